/*
 * Gathers per-SIM details from TelephonyManager into SimInfo objects through reflection, falling
 * back to public getters when reflection fails. collectSimInfoList first asks getPhoneCount for a
 * slot count; zero, a negative count or a failure falls back to buildSimInfo, which gives a single
 * entry. Otherwise it resolves seven int-argument methods once. For each slot it then maps the
 * slot to a subscription id and back to a slot index with getSubIdForSlot and getSlotForSubId, and
 * passes each method one of those three numbers. isSupported only checks that the count method
 * exists. Every method name, class name and log text is taken from the decodedStrings table filled
 * by the static initializer, which the JVM runs before any of these static or instance methods can
 * be called.
 */
package cn.jiguang.device.sim.collector;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.jiguang.device.sim.SimInfo;
import cn.jiguang.log.JLogger;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Keeps no instance state; everything it shares between methods lives in the static decodedStrings
 * table.
 */
public final class SimInfoCollector extends SimCollector {

    /**
     * Maps a slot index to a subscription id by invoking a single-int static method on the class
     * named by decodedStrings[6], which must return an int array; its first element is the id. An
     * empty array, or any throwable (missing class or method, a null array failing on length, a
     * ClassCastException), makes it return the slot index itself. For example, slot 1 with a
     * failed lookup yields 1, so the caller always gets a usable int.
     */
    private static int getSubIdForSlot(int index) {
        try {
            Method m = Class.forName(decodedStrings[6]).getDeclaredMethod(decodedStrings[3], Integer.TYPE);
            m.setAccessible(true);
            // The null receiver only works for a static method; an instance method makes invoke
            // throw, which leads to the fallback.
            int[] subIds = (int[]) m.invoke(null, index);
            if (subIds.length > 0) {
                JLogger.info(decodedStrings[2], decodedStrings[4] + subIds[0]);
                return subIds[0];
            }
        } catch (Throwable throwable) {
            JLogger.warn(decodedStrings[2], decodedStrings[5] + throwable);
        }
        return index;
    }

    // Returns the first argument when the reflective lookup fails.
    private static int getSlotForSubId(int slot, int subId) {
        try {
            // Same class as getSubIdForSlot but a different method name, invoked with the
            // subscription id and unboxed from Integer. Whatever int comes back, negative
            // included, is returned unchecked; only a throwable, such as a null result failing to
            // unbox, selects the fallback.
            Method m = Class.forName(decodedStrings[6]).getDeclaredMethod(decodedStrings[10], Integer.TYPE);
            m.setAccessible(true);
            int slotIndex = ((Integer) m.invoke(null, subId)).intValue();
            JLogger.info(decodedStrings[2], decodedStrings[9] + slotIndex);
            return slotIndex;
        } catch (Throwable throwable) {
            JLogger.warn(decodedStrings[2], decodedStrings[5] + throwable);
            return slot;
        }
    }

    /**
     * Single-SIM path that uses only public TelephonyManager getters. A null manager returns null,
     * and callers add that null to their list as it is. One try covers all six reads, so the first
     * one that throws (for example a SecurityException when phone-state permission is missing)
     * leaves that field and every later field at their defaults. The partly filled object is still
     * returned.
     */
    private static SimInfo buildSimInfo(TelephonyManager tm) {
        if (tm == null) {
            JLogger.warn(decodedStrings[2], decodedStrings[7]);
            return null;
        }
        SimInfo simInfo = new SimInfo();
        try {
            simInfo.deviceId = tm.getDeviceId();
            simInfo.subscriberId = tm.getSubscriberId();
            simInfo.networkOperatorName = tm.getNetworkOperatorName();
            simInfo.simOperatorName = tm.getSimOperatorName();
            simInfo.phoneType = tm.getPhoneType();
            simInfo.simSerialNumber = tm.getSimSerialNumber();
        } catch (Throwable throwable) {
            JLogger.warn(decodedStrings[2], decodedStrings[8] + throwable);
        }
        return simInfo;
    }

    /**
     * Invokes a public no-argument method named by decodedStrings[1] on the manager's runtime
     * class; getMethod also finds inherited public methods. A null manager or any reflective
     * failure returns -1, which collectSimInfoList treats the same as zero.
     */
    private static int getPhoneCount(TelephonyManager tm) {
        try {
            return ((Integer) tm.getClass().getMethod(decodedStrings[1]).invoke(tm)).intValue();
        } catch (Throwable e) {
            JLogger.warn(decodedStrings[2], decodedStrings[0] + e);
            return -1;
        }
    }

    @Override
    public final ArrayList<SimInfo> collectSimInfoList(Context context) {
        ArrayList<SimInfo> simList = new ArrayList<>();
        try {
            // A failed cast or a null context reaches the outer catch, which leaves the list
            // empty.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(decodedStrings[22]);
            int phoneCount = getPhoneCount(manager);
            JLogger.info(decodedStrings[2], decodedStrings[23] + phoneCount);
            // Both 0 and the -1 failure value take the single-entry path; that entry is null if
            // the manager was null.
            if (phoneCount <= 0) {
                simList.add(buildSimInfo(manager));
            } else {
                try {
                    // getDeclaredMethod only sees methods declared on the exact runtime class, not
                    // inherited ones. All seven lookups must succeed before any slot is read; if
                    // one is missing, the inner catch discards the whole per-slot attempt.
                    Method imeiMethod = manager.getClass().getDeclaredMethod(decodedStrings[18], Integer.TYPE);
                    imeiMethod.setAccessible(true);
                    Method subscriberIdMethod = manager.getClass().getDeclaredMethod(decodedStrings[11], Integer.TYPE);
                    subscriberIdMethod.setAccessible(true);
                    Method networkOperatorNameMethod = manager.getClass().getDeclaredMethod(decodedStrings[15], Integer.TYPE);
                    networkOperatorNameMethod.setAccessible(true);
                    Method simOperatorNameMethod = manager.getClass().getDeclaredMethod(decodedStrings[17], Integer.TYPE);
                    simOperatorNameMethod.setAccessible(true);
                    Method simSerialNumberMethod = manager.getClass().getDeclaredMethod(decodedStrings[13], Integer.TYPE);
                    simSerialNumberMethod.setAccessible(true);
                    Method phoneIccidMethod = manager.getClass().getDeclaredMethod(decodedStrings[21], Integer.TYPE);
                    phoneIccidMethod.setAccessible(true);
                    Method phoneTypeMethod = manager.getClass().getDeclaredMethod(decodedStrings[25], Integer.TYPE);
                    phoneTypeMethod.setAccessible(true);

                    for (int i = 0; i < phoneCount; i++) {
                        int slot = i;
                        // Three indices per slot. For example, if slot 1 maps to subscription
                        // array {3} and 3 maps back to 1, the calls on imeiMethod,
                        // subscriberIdMethod and simOperatorNameMethod receive 1 and the other
                        // four receive 3. If both lookups fail, all three values equal 1.
                        int subId = getSubIdForSlot(slot);
                        int slotForSubId = getSlotForSubId(slot, subId);
                        SimInfo simInfo = new SimInfo();
                        // Assignments run in the written order, so the first throwing invoke keeps
                        // the fields set before it and skips the rest; the slot's entry is still
                        // added below.
                        try {
                            simInfo.imei = (String) imeiMethod.invoke(manager, slot);
                            simInfo.deviceId = (String) subscriberIdMethod.invoke(manager, slot);
                            simInfo.simSerialNumber = (String) simSerialNumberMethod.invoke(manager, subId);
                            simInfo.networkOperatorName = (String) networkOperatorNameMethod.invoke(manager, subId);
                            simInfo.simOperatorName = (String) simOperatorNameMethod.invoke(manager, slotForSubId);
                            // A null return fails to unbox here, which also leaves subscriberId
                            // unset because it is assigned after this line.
                            simInfo.phoneType = ((Integer) phoneTypeMethod.invoke(manager, subId)).intValue();
                            simInfo.subscriberId = (String) phoneIccidMethod.invoke(manager, subId);
                        } catch (Throwable th) {
                            JLogger.warn(decodedStrings[2], decodedStrings[12] + th);
                        }
                        JLogger.info(decodedStrings[2], decodedStrings[14] + i + decodedStrings[24] + simInfo);
                        simList.add(simInfo);
                    }
                } catch (Throwable throwable) {
                    JLogger.warn(decodedStrings[2], decodedStrings[20] + throwable);
                    // Clearing drops entries already added for earlier slots, so the fallback
                    // result holds exactly one entry.
                    simList.clear();
                    simList.add(buildSimInfo(manager));
                }
            }
        } catch (Throwable throwable2) {
            JLogger.warn(decodedStrings[2], decodedStrings[19] + throwable2);
            // An outer failure gives an empty list rather than null, so callers of this collector
            // never receive null.
            simList.clear();
        }
        JLogger.info(decodedStrings[2], decodedStrings[16] + simList);
        return simList;
    }

    @Override
    public final boolean isSupported(Context context) {
        try {
            Method method = TelephonyManager.class.getMethod(decodedStrings[1], new Class[0]);
            if (method != null) {
                return true;
            }
        } catch (Throwable e) {
            JLogger.warn(decodedStrings[2], decodedStrings[26] + e);
        }
        return false;
    }

    /**
     * Twenty-seven entries, indices 0 to 26, written once by the static initializer and only read
     * afterwards.
     */
    private static final String[] decodedStrings;

    // Builds the string table used for reflective lookups and log messages.
    static {
        String[] strArr = new String[27];
        String decodedString = "";
        int state = -1;
        int index = 0;
        decode:
        while (true) {
            // Each outer pass turns the current decodedString into chars and XORs the char at
            // position p with one of five constant keys chosen by p % 5, so the key sequence
            // repeats every five characters.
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
                                key = 'i';
                                break;
                            case 1:
                                key = '0';
                                break;
                            case 2:
                                key = '<';
                                break;
                            case 3:
                                key = 'J';
                                break;
                            default:
                                key = 'O';
                                break;
                        }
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
                // Once every position has been processed, the interned result is stored at index
                // and the state moves on to the next slot.
                if (length <= pos) {
                    String intern = new String(charArray).intern();
                    // The state starts at -1, so the default branch fills index 0 and state k then
                    // fills index k+1. Case 25 fills index 26, publishes the array and leaves the
                    // labeled outer loop, so decodedStrings is assigned only once all entries are
                    // filled.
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
                            decodedString = "";
                            index = 21;
                            state = 20;
                            break;
                        case 20:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 22;
                            state = 21;
                            break;
                        case 21:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 23;
                            state = 22;
                            break;
                        case 22:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 24;
                            state = 23;
                            break;
                        case 23:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 25;
                            state = 24;
                            break;
                        case 24:
                            strArr[index] = intern;
                            decodedString = "";
                            index = 26;
                            state = 25;
                            break;
                        case 25:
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
