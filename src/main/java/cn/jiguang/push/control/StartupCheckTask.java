/*
 * Decides the value of `ServiceController.state` in the background. It sets 0 when the push
 * service is not declared. Otherwise it polls the app's files directory for a marker file, setting
 * 1 when the file appears, and falls back to 0 after ten misses.
 */
package cn.jiguang.push.control;

import android.content.Context;

import cn.jiguang.push.ActionConstants;
import cn.jiguang.log.JLogger;
import cn.jiguang.e.DeviceUtils;

import java.io.File;

final class StartupCheckTask implements Runnable{

	@Override
    public final void run() {
        Context context = ActionConstants.appContext;
        boolean declared = DeviceUtils.isPushServiceDeclared(context);

        if(!declared) {
            ServiceController.state = 0;
        }else {
            int retries = 10;

            // polls for the marker file, up to ten times 100 ms apart
            while(retries > 0) {
                try {
                	File markerFile = new File(context.getFilesDir(), ServiceController.strings[7]);
                    JLogger.verbose(ServiceController.strings[1],ServiceController.strings[6] + retries);
                    if(!markerFile.exists()) {
                        --retries;
                        Thread.sleep(100L);
                        continue;
                    }
                    // Found: mark ready, then the `break` below ends the loop.
                    ServiceController.state = 1;
                } catch (InterruptedException e) {
                	// The retry count is left unchanged, so `continue` re-polls. Because `state`
                	// is already 1, the final fallback cannot reset it.
                	ServiceController.state = 1;
                	continue;
                } catch (Exception e) {
                	JLogger.warn(ServiceController.strings[1], ServiceController.strings[8]);
                	// Any other failure still counts as ready.
                	ServiceController.state = 1;
                }
                break;
            }

            // Reached only after all ten polls miss (about one second, 10 × 100 ms), which leaves
            // `state` at -1, so it becomes 0.
            if(ServiceController.state == -1) {
            	ServiceController.state = 0;
            }
            JLogger.verbose(ServiceController.strings[1], ServiceController.strings[9] +ServiceController.state);
        }
    }
}
