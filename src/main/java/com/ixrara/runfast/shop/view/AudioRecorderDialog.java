/*
 * A bottom-anchored recording panel shows a running time label and two buttons, cancel and stop.
 * The caller passes an onDialogClickListener to the constructor, shows the dialog, then pushes the
 * elapsed seconds through setTvTime. Each of the two buttons reports to its listener method and
 * then dismisses the dialog.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrara.runfast.shop.R;

public class AudioRecorderDialog extends Dialog implements View.OnClickListener {

    private onDialogClickListener listener;
    private Context context;
    private TextView tvCancelRecording;
    private TextView tvTime;
    private TextView tvStopRecording;
    private int select;

    /**
     * The listener is called without a null check, so a non-null one is required.
     */
    public AudioRecorderDialog(@NonNull Context context,onDialogClickListener listener) {
        super(context);
        this.context=context;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_audio_recorder);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        tvCancelRecording = findViewById(R.id.tv_cancel_recording);
        tvCancelRecording.setOnClickListener(this);
        tvTime = findViewById(R.id.tv_time);
        tvStopRecording = findViewById(R.id.tv_stop_recording);
        tvStopRecording.setOnClickListener(this);
    }

    /**
     * Only valid after onCreate has found tvTime, which means after show. A fixed suffix is
     * appended, so 12 reads 12s/55s.
     */
    public void setTvTime(String mTime){
        tvTime.setText(mTime+"s/55s");

    }

    /**
     * Ids other than the two buttons fall through the switch and nothing happens.
     */
    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id){
            case R.id.tv_cancel_recording:
                // The listener is notified before dismiss, so it runs while the dialog is still
                // showing.
                listener.onCancelRecordingClick();
                dismiss();
                break;
            case R.id.tv_stop_recording:
                listener.onStopRecordingClick();
                dismiss();
                break;
        }
    }
    public interface onDialogClickListener{
        void onCancelRecordingClick();
        void onStopRecordingClick();

    }
}
