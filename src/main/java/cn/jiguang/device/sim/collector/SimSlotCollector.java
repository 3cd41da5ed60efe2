/*
 * Alternative collector that reads SIM details through TelephonyManager methods taking a single
 * int, passing each one the same slot index. getValidSlots counts TelephonyManager fields whose
 * type name equals decodedStrings[0] and whose value on the manager is non-null, and returns
 * indices 0 to n-1; a reflective failure returns [0, 1] instead. collectSimInfoList resolves eight
 * methods declared on TelephonyManager, then fills one SimInfo for each index that getValidSlots
 * returns. isSupported needs three method lookups and one static field lookup to succeed, and the
 * boolean read from that field to be true. Names and log texts come from decodedStrings, built by
 * the static initializer.
 */
package cn.jiguang.device.sim.collector;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.device.sim.SimInfo;
import cn.jiguang.log.JLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Keeps no instance state; both entry points rebuild their reflective handles on every call.
 */
public class SimSlotCollector extends SimCollector {

    /**
     * Slot numbers are a running count of matching non-null fields, not field positions. For
     * example, three fields with the matching type name, two of them non-null, give [0, 1]. No
     * match gives an empty list, and then collectSimInfoList returns an empty list. A null manager
     * makes reading an instance field throw NullPointerException, which leads to the fallback.
     */
    private static ArrayList<Integer> getValidSlots(TelephonyManager tm) {
        ArrayList<Integer> slots = new ArrayList<>();
        try {
            int sim = 0;
            for (Field field : TelephonyManager.class.getDeclaredFields()) {
                // Needed to read private fields; if access is refused, the throwable sends the
                // method to the fallback.
                field.setAccessible(true);
                // The type is compared by its name string rather than by Class identity.
                if (TextUtils.equals(field.getType().getName(), decodedStrings[0])) {
                    Object readInfo = field.get(tm);
                    JLogger.warn(decodedStrings[1], field.getName() + decodedStrings[2] + readInfo);
                    if (readInfo != null) {
                        slots.add(Integer.valueOf(sim));
                        sim++;
                    }
                }
            }
        } catch (Throwable th) {
            JLogger.warn(decodedStrings[1], decodedStrings[3] + th);
            // Clearing drops any slots counted before the failure, so the fallback is exactly [0,
            // 1], whatever the number of slots actually present.
            slots.clear();
            //保底index
            slots.add(0);
            slots.add(1);
        }
        return slots;
    }


    @Override
    public final ArrayList<SimInfo> collectSimInfoList(Context context) {
        ArrayList<SimInfo> simList = new ArrayList<>();
        try {

            TelephonyManager manager = (TelephonyManager) context.getSystemService(decodedStrings[6]);
            // getDeclaredMethod finds non-public methods too, but setAccessible is never called in
            // this method. Invoking such a method throws IllegalAccessException, which the
            // per-slot catch absorbs, leaving that entry's fields unset.
            Method imeiMethod = TelephonyManager.class.getDeclaredMethod(decodedStrings[12], Integer.TYPE);
            Method iimsiMethod = TelephonyManager.class.getDeclaredMethod(decodedStrings[7], Integer.TYPE);
            Method phoneTypeMethod = TelephonyManager.class.getDeclaredMethod(decodedStrings[13], Integer.TYPE);
            Method simOperatorNameMethod = TelephonyManager.class.getDeclaredMethod(decodedStrings[14], Integer.TYPE);
            Method simSerialNumberMethod = TelephonyManager.class.getDeclaredMethod(decodedStrings[5], Integer.TYPE);
            Method simOpertorMethod = TelephonyManager.class.getDeclaredMethod(decodedStrings[4], Integer.TYPE);
            Method iccidMethod = TelephonyManager.class.getDeclaredMethod(decodedStrings[7], Integer.TYPE);
            Method imeiMethod2 = TelephonyManager.class.getDeclaredMethod(decodedStrings[11], Integer.TYPE);
            // The slots are fetched after every method lookup, so a missing method throws before
            // any slot is read and the method returns null.
            ArrayList<Integer> validSlots = getValidSlots(manager);
            for (int slot = 0; slot < validSlots.size(); slot++) {
                SimInfo simInfo = new SimInfo();
                try {
                    // The value taken from the list is what each call receives; the loop counter
                    // slot appears only in log text.
                    int slotIndex = validSlots.get(slot);
                    simInfo.subscriberId = (String) imeiMethod.invoke(manager, slotIndex);
                    simInfo.deviceId = (String) iimsiMethod.invoke(manager, slotIndex);
                    // A null Integer fails to unbox here and skips the four assignments after it;
                    // earlier fields keep their values.
                    simInfo.phoneType = ((Integer) phoneTypeMethod.invoke(manager, slotIndex)).intValue();
                    simInfo.networkOperatorName = (String) simOperatorNameMethod.invoke(manager, slotIndex);
                    simInfo.simOperatorName = (String) simOpertorMethod.invoke(manager, slotIndex);
                    simInfo.simSerialNumber = (String) simSerialNumberMethod.invoke(manager, slotIndex);
                    simInfo.imei = (String) imeiMethod2.invoke(manager, slotIndex);
                    JLogger.info(decodedStrings[1], decodedStrings[16] + imeiMethod2.invoke(manager, slotIndex));
                } catch (Throwable th) {
                    JLogger.warn(decodedStrings[1], decodedStrings[9] + slot + decodedStrings[15] + th);
                }
                // The entry is added even when the try stopped early, so the list size always
                // equals the number of valid slots.
                simList.add(simInfo);
                JLogger.info(decodedStrings[1], decodedStrings[17] + slot + "" + simInfo);
            }
            JLogger.info(decodedStrings[1], decodedStrings[8] + simList);
            // The list is returned on success; any failure outside the per-slot try ends in null,
            // unlike SimInfoCollector, which returns an empty list.
            return simList;
        } catch (Throwable th) {
            JLogger.warn(decodedStrings[1], decodedStrings[10] + th);
        }
        return null;
    }

    @Override
    public final boolean isSupported(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(decodedStrings[6]);
            getValidSlots(tm);
            Method imeiMethod = TelephonyManager.class.getDeclaredMethod(decodedStrings[12], Integer.TYPE);
            Method iimsiMethod = TelephonyManager.class.getDeclaredMethod(decodedStrings[7], Integer.TYPE);
            Method subscriberIdMethod = TelephonyManager.class.getDeclaredMethod(decodedStrings[13], Integer.TYPE);
            // getDeclaredMethod and getDeclaredField throw rather than return null, so any missing
            // member ends in the catch and false.
            Field isAvailable = TelephonyManager.class.getDeclaredField(decodedStrings[20]);
            if (imeiMethod != null && iimsiMethod != null && subscriberIdMethod != null && isAvailable != null) {
                isAvailable.setAccessible(true);
                // The null receiver needs a static field. An instance field, or a null Boolean
                // failing to unbox, throws and gives false.
                boolean isin = ((Boolean) isAvailable.get(null)).booleanValue();
                JLogger.info(decodedStrings[1], decodedStrings[18] + isin);
                if (isin) {
                    return true;
                }
            }
        } catch (Throwable th) {
            JLogger.warn(decodedStrings[1], decodedStrings[19] + th);
        }
        return false;
    }

    /**
     * Twenty-one entries, indices 0 to 20, written once by the static initializer.
     */
    private static final String[] decodedStrings;

    // Builds the string table used for reflective lookups and log messages.
    static {
        // Same scheme as the SimInfoCollector table, with a different five-key cycle. State -1
        // fills index 0, and case 19 fills index 20 and then publishes the array.
        String[] strArr = new String[21];
        String decodedString = "";
        int state = -1;
        int index = 0;
        decode:
        while (true) {
            char[] charArray = decodedString.toCharArray();
            int length = charArray.length;
            int pos = 0;
            boolean decoding = length <= 1;
            while (true) {
                if (decoding) {
                    int keyPos = pos;
                    while (true) {
                        char original = charArray[pos];
                        char key;
                        switch (keyPos % 5) {
                            case 0:
                                key = 9;
                                break;
                            case 1:
                                key = 'T';
                                break;
                            case 2:
                                key = 'L';
                                break;
                            case 3:
                                key = 'H';
                                break;
                            default:
                                key = 'F';
                                break;
                        }
                        // Each char at position p is XORed with the key chosen by p % 5 above, and
                        // the result replaces that char in place.
                        charArray[pos] = (char) (key ^ original);
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    decoding = false;
                    continue;
                }
                if (length <= pos) {
                    String intern = new String(charArray).intern();
                    // State k fills index k+1; the array is only assigned to decodedStrings after
                    // the last slot is written.
                    switch (state) {
                        case 0:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 1;
                            index = 2;
                            break;
                        case 1:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 2;
                            index = 3;
                            break;
                        case 2:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 3;
                            index = 4;
                            break;
                        case 3:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 4;
                            index = 5;
                            break;
                        case 4:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 5;
                            index = 6;
                            break;
                        case 5:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 6;
                            index = 7;
                            break;
                        case 6:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 7;
                            index = 8;
                            break;
                        case 7:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 8;
                            index = 9;
                            break;
                        case 8:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 9;
                            index = 10;
                            break;
                        case 9:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 10;
                            index = 11;
                            break;
                        case 10:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 11;
                            index = 12;
                            break;
                        case 11:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 12;
                            index = 13;
                            break;
                        case 12:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 13;
                            index = 14;
                            break;
                        case 13:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 15;
                            state = 14;
                            break;
                        case 14:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 16;
                            state = 15;
                            break;
                        case 15:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 17;
                            state = 16;
                            break;
                        case 16:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 18;
                            state = 17;
                            break;
                        case 17:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 19;
                            state = 18;
                            break;
                        case 18:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 20;
                            state = 19;
                            break;
                        case 19:
                            strArr[index] = intern;
                            decodedStrings = strArr;
                            break decode;
                        default:
                            strArr[index] = intern;
                            decodedString = "";
                            state = 0;
                            index = 1;
                            break;
                    }
                    break;
                }
                decoding = true;
            }
        }
    }
}
