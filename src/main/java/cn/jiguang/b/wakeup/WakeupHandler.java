package cn.jiguang.b.wakeup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class WakeupHandler extends Handler {

    final WakeupManager mWakeupManager; // Reference to the WakeupManager instance

    public WakeupHandler(WakeupManager wakeupManager, Looper looper) {
        super(looper);
        mWakeupManager = wakeupManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // If the Message's 'what' value is 1,
        // call the tcpConnectTimeout method of the WakeupManager instance
        if (msg.what == 1) {
            mWakeupManager.tcpConnectTimeout(msg);
        }
        // If the Message's 'what' value is 2,
        // call the waitDnsTimeout method of the WakeupManager instance
        else if (msg.what == 2) {
            mWakeupManager.waitDnsTimeout();
        }
    }
}
