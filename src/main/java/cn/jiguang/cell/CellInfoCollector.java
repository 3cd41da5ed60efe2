/*
 * Gathers the device's serving and neighbouring cell towers into a JSON array with duplicates
 * removed, then signals a callback once the array is ready. refreshCells resets the operator
 * fields and derives the radio type, network type name and MCC/MNC. It then reads getAllCellInfo.
 * On API 17 and below, or when that list is empty, it instead registers a PhoneSignalListener,
 * whose first signal event calls collectCellLocation to read the legacy CellLocation and neighbour
 * list. Both paths build entries with buildCell, which copies in the shared operator fields, so
 * those must be set before any cell is built.
 */
package cn.jiguang.cell;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jiguang.data.prefs.ConnectionPrefs;
import cn.jiguang.log.JLogger;
import cn.jiguang.e.ContextUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellInfoCollector {
    /**
     * Raw value from SignalStrength.getGsmSignalStrength, written by PhoneSignalListener. It is
     * used only as the serving cell's signal in collectCellLocation and stays 0 until a signal
     * event arrives.
     */
    int signalStrength;
    private PhoneSignalListener listener;
    /**
     * -1 means unknown. It is reset at each refresh before the operator string is parsed, and mnc
     * follows the same rule.
     */
    private int mcc;
    private int mnc;
    private String radioType;
    private String operatorName;
    private String networkTypeName;
    private CellCallback callback;
    TelephonyManager phoneManager;
    private Context context;
    /**
     * Null until dedupeCells completes a pass, then replaced as a whole on each successful
     * collection.
     */
    private JSONArray cells;

    public CellInfoCollector(Context context, CellCallback callback) {
        this.mcc = -1;
        this.mnc = -1;
        this.radioType = "";
        this.operatorName = "";
        this.networkTypeName = "";
        this.phoneManager = null;
        this.context = null;
        this.signalStrength = 0;
        this.cells = null;
        this.context = context;

        try {
            // If this lookup throws, the constructor returns before callback is stored, so a later
            // refreshCells only logs warnings.
            this.phoneManager = (TelephonyManager) context.getSystemService(STRINGS[6]);
        } catch (Exception e) {
            JLogger.debug(STRINGS[1], STRINGS[5], e);
            return;
        }

        this.callback = callback;
    }

    /**
     * Takes everything after the three-digit MCC, so "310260" gives 260. A string longer than six
     * characters, a non-numeric tail or a null operator leaves -1. The caller checks length > 3
     * first, so the tail is never empty.
     */
    private static int parseMnc(String operator) {
        int mnc = -1;

        try {
            if (operator.length() <= 6) {
                mnc = Integer.parseInt(operator.substring(3, operator.length()));
            }
        } catch (Exception e) {
            JLogger.info(STRINGS[1], STRINGS[17], e);
        }

        return mnc;
    }

    /**
     * Combines the per-cell arguments with the operator fields from the latest refresh and a long
     * read from ConnectionPrefs. If a put fails, the exception is printed and the partly filled
     * object is still returned, so the result is never null.
     */
    final JSONObject buildCell(int signal, int cellId, int areaCode) {
        JSONObject cell = new JSONObject();

        try {
            cell.put(STRINGS[8], this.mnc);
            cell.put(STRINGS[9], cellId);
            cell.put(STRINGS[10], this.radioType);
            cell.put(STRINGS[7], signal);
            cell.put(STRINGS[16], this.mcc);
            cell.put(STRINGS[15], this.operatorName);
            cell.put(STRINGS[11], areaCode);
            cell.put(STRINGS[12], this.networkTypeName);
            long stored = ConnectionPrefs.getStoredLong();
            JLogger.debug(STRINGS[1], STRINGS[14] + stored);
            cell.put(STRINGS[13], stored);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cell;
    }

    // Kinds 0 and 3 accept 28-bit cell ids, kinds 1 and 2 only 16-bit ones.
    private JSONObject buildValidCell(int signal, int cellId, int areaCode, int kind) {
        // With kind 1 and id 70000, the first test is true because kind is not 0 or 3. The second
        // test is also true because 70000 >= 65535, so null is returned and the caller skips the
        // cell. With kind 0 and id 5000, the else branch builds the cell. Both limits are
        // exclusive: 268435455 and 65535 themselves are rejected.
        if (cellId >= 268435455 || kind != 0 && kind != 3) {
            if (cellId >= '\uffff' || kind != 1 && kind != 2) {
                return null;
            }

            return this.buildCell(signal, cellId, areaCode);
        } else {
            return this.buildCell(signal, cellId, areaCode);
        }
    }

    /**
     * Static so PhoneSignalListener can drive it. It appends the serving cell (GSM cid and lac, or
     * CDMA base station and network id) and then the neighbours to cellArray. When getCellLocation
     * throws or returns null, nothing is stored and the callback is not notified from this path.
     */
    static void collectCellLocation(CellInfoCollector collector, JSONArray cellArray) {
        CellLocation cellLocation;

        try {
            cellLocation = collector.phoneManager.getCellLocation();
        } catch (Exception e) {
            e.printStackTrace();
            cellLocation = null;
        }

        if (cellLocation != null) {
            try {
                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
                    int cellId = gsmLocation.getCid();
                    int lac = gsmLocation.getLac();
                    // Uses the signalStrength the listener stored just before calling this method.
                    JSONObject cellDetail = collector.buildCell(collector.signalStrength, cellId, lac);
                    cellArray.put(cellDetail);
                } else if (cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation cdmaLocation = (CdmaCellLocation) cellLocation;
                    int baseStationId = cdmaLocation.getBaseStationId();
                    int networkId = cdmaLocation.getNetworkId();
                    JSONObject cellDetail = collector.buildCell(collector.signalStrength, baseStationId, networkId);
                    cellArray.put(cellDetail);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<NeighboringCellInfo> neighbors = collector.phoneManager.getNeighboringCellInfo();
            if (neighbors != null) {
                for (NeighboringCellInfo neighbor : neighbors) {
                    // Neighbour RSSI arrives in ASU and is converted to dBm, so 20 ASU gives
                    // 20*2-113 = -73.
                    int rssi = neighbor.getRssi() * 2 - 113;
                    int cellId = neighbor.getCid();
                    int lac = neighbor.getLac();
                    // Only 16-bit neighbour ids are kept, the same bound buildValidCell applies to
                    // GSM and CDMA cells.
                    if (cellId < 65535) {
                        cellArray.put(collector.buildCell(rssi, cellId, lac));
                    }
                }
            }

            collector.dedupeCells(cellArray);
            collector.notifyCallback();
        }
    }

    /**
     * Keeps the first occurrence of each cell whose JSON text matches one already kept, found by
     * searching the kept array's text, so two identical GSM entries collapse to one. The cost
     * grows quadratically with the array size. cells is replaced only when the whole pass
     * succeeds: on null input or a JSONException, the earlier value stays.
     */
    private void dedupeCells(JSONArray cellArray) {
        if (cellArray == null) {
            return;
        }

        JSONArray unique = new JSONArray();

        try {
            for (int i = 0; i < cellArray.length(); ++i) {
                JSONObject cell = cellArray.getJSONObject(i);
                if (!unique.toString().contains(cell.toString())) {
                    unique.put(cell);
                }
            }

            this.cells = unique;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared end point of the collection paths. It passes no data, so the callback must read the
     * results through getCells.
     */
    final void notifyCallback() {
        JLogger.debug(STRINGS[1], STRINGS[4]);
        if (this.callback != null) {
            this.callback.onCellsReady();
        } else {
            JLogger.warn(STRINGS[1], STRINGS[3]);
        }
    }

    /**
     * If registration fails, the callback is notified at once so the caller is not left waiting.
     * On success, notification waits for the listener's first signal event.
     */
    private void startPhoneListener() {
        try {
            this.listener = new PhoneSignalListener(this);
            this.phoneManager.listen(this.listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e) {
            JLogger.warn(STRINGS[1], STRINGS[2] + e.getMessage());
            this.notifyCallback();
        }
    }

    public final void refreshCells() {
        // A null callback means construction failed or none was given. The method still reaches
        // notifyCallback at the end, which only logs.
        if (this.callback == null) {
            JLogger.warn(STRINGS[1], STRINGS[32]);
        } else {
            List<CellInfo> cellInfos = null;
            CellLocation cellLocation;

            try {
                cellLocation = this.phoneManager.getCellLocation();
            } catch (Exception e) {
                JLogger.info(STRINGS[1], STRINGS[28], e);
                cellLocation = null;
            }

            // Without a CellLocation, nothing is collected and cells keeps its previous content,
            // but the callback is still notified below.
            if (cellLocation == null) {
                JLogger.warn(STRINGS[1], STRINGS[21]);
            } else {
                // Resetting first keeps operator values from an earlier refresh out of the cells
                // built now.
                this.mcc = -1;
                this.mnc = -1;
                this.radioType = "";
                this.networkTypeName = "";
                this.operatorName = "";
                this.operatorName = this.phoneManager.getNetworkOperatorName();
                int networkType = this.phoneManager.getNetworkType();
                JLogger.verbose(STRINGS[20], STRINGS[27] + networkType);
                String radio;
                // CDMA-family types (CDMA, 1xRTT, EVDO 0/A/B, eHRPD) map to one radio label, LTE
                // to a second, and every other type to a third.
                if (networkType != TelephonyManager.NETWORK_TYPE_CDMA && networkType != TelephonyManager.NETWORK_TYPE_1xRTT && networkType != TelephonyManager.NETWORK_TYPE_EVDO_0 && networkType != TelephonyManager.NETWORK_TYPE_EVDO_A
                        && networkType != TelephonyManager.NETWORK_TYPE_EVDO_B && networkType != TelephonyManager.NETWORK_TYPE_EHRPD) {
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        radio = STRINGS[25];
                    } else {
                        radio = STRINGS[23];
                    }
                } else {
                    radio = STRINGS[24];
                }

                JLogger.verbose(STRINGS[20], STRINGS[31] + radio);
                this.radioType = radio;
                this.networkTypeName = ContextUtil.getNetworkTypeName(this.context, this.phoneManager.getNetworkType());
                JLogger.verbose(STRINGS[1], STRINGS[30] + this.radioType + STRINGS[19] + this.operatorName
                        + STRINGS[29] + this.networkTypeName);

                try {
                    String networkOperator = this.phoneManager.getNetworkOperator();
                    // Needs more than three characters so that an MNC follows the MCC. If parsing
                    // fails, mcc and mnc stay -1, or only mnc does when just the tail is bad.
                    if (networkOperator.length() > 3) {
                        this.mcc = Integer.parseInt(networkOperator.substring(0, 3));
                        this.mnc = parseMnc(networkOperator);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray cellArray = new JSONArray();
                // On API 17 and below, the listener path collects the cells and notifies later, so
                // this return skips the notify at the end.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    this.startPhoneListener();
                    return;
                }

                try {
                    cellInfos = this.phoneManager.getAllCellInfo();
                } catch (Exception e) {
                    JLogger.error(STRINGS[1], STRINGS[26] + e);
                }

                JLogger.verbose(STRINGS[1], STRINGS[18] + (cellInfos != null ? cellInfos.size() : 0));
                // A null or empty list, including one from a failed call, also falls back to the
                // listener.
                if (cellInfos == null || cellInfos.size() == 0) {
                    this.startPhoneListener();
                    return;
                }

                for (CellInfo info : cellInfos) {
                    // A null entry is only logged here. It matches none of the instanceof tests
                    // below and is dropped by the final continue.
                    if (info == null) {
                        JLogger.warn(STRINGS[1], STRINGS[22]);
                    }

                    JSONObject cellDetail;
                    if (info instanceof CellInfoLte) {
                        CellInfoLte lte = (CellInfoLte) info;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            continue;
                        }

                        CellSignalStrengthLte lteSignal = lte.getCellSignalStrength();
                        CellIdentityLte lteIdentity = lte.getCellIdentity();
                        // Kind codes passed to buildValidCell are 0 for LTE, 1 for GSM, 2 for CDMA
                        // and 3 for WCDMA, which select the id limits.
                        cellDetail = this.buildValidCell(lteSignal.getDbm(), lteIdentity.getCi(), lteIdentity.getTac(), 0);
                        if (cellDetail == null) {
                            continue;
                        }
                    } else if (info instanceof CellInfoGsm) {
                        CellInfoGsm gsm = (CellInfoGsm) info;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            continue;
                        }

                        CellSignalStrengthGsm gsmSignal = gsm.getCellSignalStrength();
                        CellIdentityGsm gsmIdentity = gsm.getCellIdentity();
                        cellDetail = this.buildValidCell(gsmSignal.getDbm(), gsmIdentity.getCid(), gsmIdentity.getLac(), 1);
                        if (cellDetail == null) {
                            continue;
                        }
                    } else if (info instanceof CellInfoCdma) {
                        CellInfoCdma cdma = (CellInfoCdma) info;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            continue;
                        }

                        CellSignalStrengthCdma cdmaSignal = cdma.getCellSignalStrength();
                        CellIdentityCdma cdmaIdentity = cdma.getCellIdentity();
                        cellDetail = this.buildValidCell(cdmaSignal.getDbm(), cdmaIdentity.getBasestationId(),
                                cdmaIdentity.getNetworkId(), 2);
                        if (cellDetail == null) {
                            continue;
                        }
                    } else {
                        // Cell types other than the four handled here are dropped.
                        if (!(info instanceof CellInfoWcdma)) {
                            continue;
                        }

                        CellInfoWcdma wcdma = (CellInfoWcdma) info;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            continue;
                        }

                        CellSignalStrengthWcdma wcdmaSignal = wcdma.getCellSignalStrength();
                        CellIdentityWcdma cellIdentityWcdma = wcdma.getCellIdentity();
                        cellDetail = this.buildValidCell(
                                wcdmaSignal.getDbm(), cellIdentityWcdma.getCid(), cellIdentityWcdma.getLac(), 3);
                        if (cellDetail == null) {
                            continue;
                        }
                    }

                    cellArray.put(cellDetail);
                }

                // Only this branch, and the listener path, replace cells.
                this.dedupeCells(cellArray);
            }
        }
        this.notifyCallback();
    }

    /**
     * Returns the field itself: null before the first successful collection or after clearCells.
     */
    public final JSONArray getCells() {
        return this.cells;
    }

    public final void clearCells() {
        this.cells = null;
    }

    /**
     * Does nothing before startPhoneListener has created a listener. LISTEN_NONE stops every event
     * for that listener, ending the one-shot wait.
     */
    public final void stopListening() {
        JLogger.debug(STRINGS[1], STRINGS[0]);
        try {
            if (this.phoneManager != null && this.listener != null) {
                this.phoneManager.listen(this.listener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String[] STRINGS;

    // Builds the string table by XOR-decoding each entry with a five-value key.
    static {
        // Each outer pass fills one slot, and the loop stops when step reaches 31. step starts at
        // -1 for slot 0, so that happens at slot 32 and all 33 entries are set.
        String[] decoded = new String[33];
        String encoded = "";
        int step = -1;
        int slot = 0;
        decodeLoop:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean pending = length <= 1;
            while (true) {
                if (pending) {
                    int next = pos;
                    while (true) {
                        int keyIndex = next % 5;
                        // The key value is picked by the character's position modulo 5, so
                        // positions 0, 5, 10 and so on share one value.
                        chars[pos] = (char) (chars[pos] ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2
                                ? keyIndex != 3 ? 31 : 84 : 13 : 104 : 71));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    pending = false;
                    continue;
                }
                if (length <= pos) {
                    decoded[slot] = new String(chars).intern();
                    if (step == 31) {
                        STRINGS = decoded;
                        break decodeLoop;
                    }
                    encoded = "";
                    step++;
                    slot++;
                    break;
                }
                pending = true;
            }
        }
    }
}
