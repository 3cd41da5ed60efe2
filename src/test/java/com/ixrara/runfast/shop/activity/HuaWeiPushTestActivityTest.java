/*
 * Opens HuaWeiPushTestActivity with a body extra, as a tapped push would. It checks that the
 * activity finishes at once, starts LauncherActivity and logs the body under a tag equal to its
 * class name.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiPushTestActivityTest {

    @Test
    public void aTappedPushLogsItsBodyAndOpensTheLauncher() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HuaWeiPushTestActivity.class).putExtra("body", "{\"msg\":\"订单已送达\"}");
        HuaWeiPushTestActivity activity = Robolectric.buildActivity(HuaWeiPushTestActivity.class, push).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first log entry for that tag must contain the message text from the body JSON.
        assertTrue(ShadowLog.getLogsForTag(HuaWeiPushTestActivity.class.getName()).get(0).msg.contains("订单已送达"));
    }
}
