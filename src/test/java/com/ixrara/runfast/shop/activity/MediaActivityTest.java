/*
 * Opens the media viewer with type "4" and two video URLs. It checks that the viewer shows a
 * single page titled "门店实拍" whose video view is visible and playing.
 */
package com.ixrara.runfast.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrara.runfast.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

    @Test
    public void storeVideoPlaysThroughTheAndroidPlayer() {
        String url = "http://img.example.com/a101-4.mp4";
        // Robolectric's media player plays only data sources registered with it. This registers
        // the first URL with a 10 000 ms duration and no preparation delay, so it can prepare and
        // start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Intent intent = new Intent().putExtra("type", "4").putExtra("imageUrl", new String[]{url, "http://img.example.com/other.mp4"});
        MediaActivity viewer = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        // Runs the work posted to the paused main looper, so the page is built and playback has
        // started before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // Two URLs were passed, but with type "4" the adapter holds only one page.
        assertEquals(1, pager.getAdapter().getCount());
        VideoView video = pager.getChildAt(0).findViewById(R.id.playerView);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("门店实拍", ((TextView) viewer.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertTrue(video.isPlaying());
    }
}
