/*
 * Tests SlientService's playback of the no_notice raw clip and its restart after destroy. Each
 * test first registers the clip's length with ShadowMediaPlayer under the android.resource URI of
 * the clip, because the shadow player needs media info for a data source. shippedClipMs reads that
 * length from the WAV header. The service's private mMediaPlayer and thread are read through
 * field.
 */
package com.ixrara.runfast.shop.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.ixrara.runfast.shop.R;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SlientServiceTest {

    @Test
    public void playsTheSilentSoundAndLoopsItOnceItEnded() throws Exception {
        String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.no_notice;
        int clipMs = shippedClipMs();
        // The duration is the clip's length in milliseconds, with a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(clipMs, 0));
        SlientService service = Robolectric.buildService(SlientService.class).create().startCommand(0, 1).get();
        MediaPlayer player = (MediaPlayer) field(service, "mMediaPlayer");
        Thread thread = (Thread) field(service, "thread");
        // The clip plays on while the service waits 2 s before it sets its completion listener.
        while (thread.getState() != Thread.State.TIMED_WAITING && thread.isAlive()) {
            Thread.sleep(5);
        }
        // Advances the main looper's clock by the 2 s the service waits. join then blocks until
        // the worker finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        thread.join();
        assertTrue(player.isPlaying());
        // After one more full clip length the player still plays, which shows that looping is on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clipMs));
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
    }

    @Test
    public void theServiceRestartedAfterItIsDestroyedRunsInTheForeground() throws Exception {
        String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.no_notice;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(shippedClipMs(), 0));
        Robolectric.buildService(SlientService.class).create().destroy();
        // Destroying the service started a restart intent, which is read back here and used to
        // build the second service.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        SlientService service = Robolectric.buildService(SlientService.class, restart).create().startCommand(0, 1).get();
        // A non-null foreground notification means the restarted service called startForeground.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        ((Thread) field(service, "thread")).join();
    }

    /** The length of the shipped WAV: its data size over its byte rate, from the canonical header. */
    private static int shippedClipMs() throws Exception {
        byte[] header = new byte[44];
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.no_notice)) {
            new DataInputStream(in).readFully(header);
        }
        ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        // Reads the data size at offset 40 and the byte rate at offset 28. For example, 88200
        // bytes at 44100 bytes per second gives 88200 * 1000 / 44100 = 2000 ms. The long multiply
        // avoids int overflow for data sizes above about 2.1 million bytes. Only the canonical
        // 44-byte header layout gives these offsets.
        return (int) (buffer.getInt(40) * 1000L / buffer.getInt(28));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException if the field is renamed.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
