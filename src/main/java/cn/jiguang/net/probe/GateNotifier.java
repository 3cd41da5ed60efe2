/*
 * Marks one segment of a NetProbeTask as finished when its callback fires, then wakes the threads
 * waiting on the task's shared lock. Each instance is bound to one task and one segment index.
 */
package cn.jiguang.net.probe;

import cn.jiguang.util.Logger;

final class GateNotifier implements GateCallback {

    final Logger logger;
    final NetProbeTask gate;
    /**
     * Position in gate.segmentDone that this notifier sets. It must lie within that array, or
     * onDone throws ArrayIndexOutOfBoundsException.
     */
    final int index;

    GateNotifier(NetProbeTask gate, Logger logger, int index) {
        this.gate = gate;
        this.logger = logger;
        this.index = index;
    }

    @Override
    public final void onDone() {
        // Setting the flag and calling notifyAll while holding NetProbeTask.lock lets a thread
        // waiting on that lock see the flag as soon as it wakes. Calling notifyAll outside the
        // monitor would throw IllegalMonitorStateException.
        synchronized (NetProbeTask.lock) {
            logger.log(STRINGS[1], STRINGS[0] + index);
            gate.segmentDone[index] = true;
            // notifyAll rather than notify, so every waiter on the shared lock wakes and can
            // recheck the flags, whichever segment it waits for.
            NetProbeTask.lock.notifyAll();
        }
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
                                ? keyIndex != 3 ? 90 : 25 : 84 : 44 : 53));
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
