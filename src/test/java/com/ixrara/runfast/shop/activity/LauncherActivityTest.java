/*
 * Checks the launch sequence under Robolectric. The launcher finishes at once and starts an advert
 * screen whose skip counter text ends as checked below. The advert opens the main screen only
 * after the main looper's clock passes a point between 2 and 3.1 seconds.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void startOpensAdvertThenMainAfterCountdown() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        Activity advert = TestSupport.next(launcher);
        TextView counter = advert.findViewById(R.id.start_skip_count_down);
        assertTrue(counter.getText().toString().endsWith("s 跳过"));
        // The main looper is paused, so time is advanced by hand. Nothing may start at 2000 ms,
        // and after 1100 ms more the main screen must have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(null, shadowOf(advert).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(TestSupport.next(advert) instanceof MainActivity);
    }
}
