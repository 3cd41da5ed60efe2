package com.ixrara.runfast.shop.impl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.ixrara.runfast.shop.R;

/**
 * Keeps a player running in the background from a raw sound resource, and tries to start itself
 * again when destroyed.
 */
public class SlientService extends Service {

    private MediaPlayer mMediaPlayer;
    private Thread thread;
    private int count;
    private volatile boolean destroyed;
    public static final String TAG = "SlientServicetag";


    @Override
    public void onCreate() {
        super.onCreate();
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.no_notice);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onDestroy starts the service again with startForegroundService, which on Android O and
        // later must be answered with startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(TAG, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            startForeground(1, new Notification.Builder(this, TAG).setSmallIcon(R.drawable.mytel_app_launcher).build());
        }
        // Every start command spawns a new thread, so repeated starts take turns in startPlaySong
        // on one shared player.
        MyThread myThread = new MyThread();
        thread = new Thread(myThread);
        thread.start();
        Log.d(TAG, "播放时 线程名称：" + thread.getName());
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    public class MyThread implements Runnable {
        @Override
        public void run() {
            startPlaySong();
        }
    }

    /**
     * Stops and releases the player, then starts the service again; from Android O onward that has
     * to go through startForegroundService.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "恢复播放 时当前播放器对象：" + mMediaPlayer.hashCode());
        destroyed = true;
        stopPlaySong();

        Log.d(TAG, "应用播放服务被杀死，正在重启");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), com.ixrara.runfast.shop.impl.SlientService.class));
        } else {
            startService(new Intent(getApplicationContext(), com.ixrara.runfast.shop.impl.SlientService.class));
        }
    }


    private synchronized void startPlaySong() {
        // A thread that comes after onDestroy starts no player: nothing would release it.
        if (destroyed) {
            return;
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.no_notice);
            Log.d(TAG, "音乐停止播放,播放对象为：" + mMediaPlayer.hashCode());
            mMediaPlayer.start();
        } else {
            mMediaPlayer.start();
        }

        try {
            // Waits 2000 ms before attaching the completion listener; a clip that ends within that
            // time never gets the listener, so the shipped no_notice lasts 3 s. The wait lets
            // stopPlaySong run meanwhile.
            wait(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Checks for null so a completion that arrives after stopPlaySong doesn't
                    // touch a released player.
                    if (mMediaPlayer == null) {
                        return;
                    }
                    // On completion playback restarts and looping is turned on, so from then on
                    // the clip repeats until stopPlaySong.
                    mMediaPlayer.start();
                    mMediaPlayer.setLooping(true);
                    Log.d(TAG, "音乐启动播放,播放对象为： " + mMediaPlayer.hashCode());
                    Log.d(TAG, "音乐暂停，播放进度：" + mMediaPlayer.getCurrentPosition());
                }
            });
        }
    }


    private synchronized void stopPlaySong() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();

            Log.d(TAG, "音乐停止播放,播放对象为：" + mMediaPlayer.hashCode());
            Log.d(TAG, "音乐播放器是否在循环：" + mMediaPlayer.isLooping());
            Log.d(TAG, "音乐播放器是否还在播放：" + mMediaPlayer.isPlaying());

            // After release the instance can't be reused, so the field is set to null; startPlaySong
            // creates no fresh one once the service is destroyed.
            mMediaPlayer.release();
            Log.d(TAG, "音乐停止播放,播放对象为：" + mMediaPlayer.hashCode());
            mMediaPlayer = null;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
