/*
 * One-shot signal listener for CellInfoCollector. On the first signal-strength event, it stores
 * the reading in the collector and runs the legacy cell-location collection, which builds and
 * announces the results. It then unregisters itself through the collector.
 */
package cn.jiguang.cell;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import cn.jiguang.log.JLogger;

import org.json.JSONArray;

final class PhoneSignalListener extends PhoneStateListener {

    /**
     * The collector whose signalStrength this writes. The collector also holds this instance as
     * its listener, which lets stopListening remove it.
     */
    final CellInfoCollector collector;

    public PhoneSignalListener(CellInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // Stored before collectCellLocation because that method reads this field as the serving
        // cell's signal.
        collector.signalStrength = signalStrength.getGsmSignalStrength();
        JSONArray cellArray = new JSONArray();
        // The array is discarded here. collectCellLocation copies the unique cells into the
        // collector, where getCells reads them.
        CellInfoCollector.collectCellLocation(collector, cellArray);
        JLogger.warn(STRINGS[1], STRINGS[0] + collector.signalStrength);
        // Unregistering after one event keeps collection from repeating on every later signal
        // change.
        collector.stopListening();
    }

    private static final String[] STRINGS;

    // Builds the string table by XOR-decoding each entry with a five-value key.
    static {
        // Two slots: the loop ends when step is 0, which happens after slot 1 is filled.
        String[] decoded = new String[2];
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
                        chars[pos] = (char) (chars[pos] ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2
                                ? keyIndex != 3 ? 38 : 96 : 126 : 103 : 89));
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
                    if (step == 0) {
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
