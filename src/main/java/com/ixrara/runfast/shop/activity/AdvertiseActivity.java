/*
 * Shows a splash advertisement screen with a three-second countdown label, then opens MainActivity
 * when the countdown ends. onCreate starts the timer, the inner timer rewrites the label on each
 * one-second tick, and onDestroy cancels it.
 */
package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.supportv1.activity.BaseActivity;
import com.ixrara.runfast.shop.R;

/**
 * 启动页广告界面
 **/

public class AdvertiseActivity extends BaseActivity {

    private TextView mCountDownTextView;//倒计时
    private MyCountDownTimer mCountDownTimer;//倒计时定时器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);

        mCountDownTextView = (TextView) findViewById(R.id.start_skip_count_down);
        mCountDownTextView.setText("3s 跳过");
        mCountDownTimer = new MyCountDownTimer(3000,1000);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from opening MainActivity after this screen is gone.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    class MyCountDownTimer extends CountDownTimer{
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCountDownTextView.setText("0s 跳过");
            startActivity(new Intent(AdvertiseActivity.this,MainActivity.class));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2999 ms left shows "2s 跳过" and 999 ms shows "0s 跳过".
            mCountDownTextView.setText(millisUntilFinished / 1000 + "s 跳过");
        }
    }
}
