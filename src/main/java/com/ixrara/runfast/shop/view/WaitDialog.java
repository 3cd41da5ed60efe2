/*
 * Shows a full-screen dialog on a transparent background, drawn at half opacity, holding one
 * prompt text. onCreate looks tvPrompt up, so setType must run after the dialog is created. Type 0
 * shows the image-recognition prompt, and any other value shows the speech-recognition prompt.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;

public class WaitDialog extends Dialog implements View.OnClickListener{
    private onDialogClickListener listener;
    private Context context;
    private TextView tvPrompt;

    public WaitDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_wait);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Window window = getWindow();
        window.setGravity( Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Window alpha applies to the whole window, content included, not only to the dimming
        // behind it.
        wl.alpha = 0.5f;
        window.setAttributes(wl);
        tvPrompt = findViewById(R.id.tv_prompt);
    }

    public void setType(int type) {
        if (type == 0) {
            tvPrompt.setText("图片识别中");
        } else {
            tvPrompt.setText("语音识别中");
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public interface onDialogClickListener {
        void onStopRecordingClick();
        void onCancelRecordingClick();
    }
}
