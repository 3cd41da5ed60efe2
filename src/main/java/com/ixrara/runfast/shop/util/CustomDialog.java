/*
 * Centered call-confirmation dialog with a cancel and a dial button. onCreate gives the window a
 * transparent background, inflates the layout, and sizes the window to 80% of the screen width
 * with wrapped height before initView wires the buttons. Cancel only closes the dialog; dial
 * closes it and then calls privacyDial on the callback.
 */
package com.ixrara.runfast.shop.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;

public class CustomDialog extends Dialog {

    private Context context;
    /**
     * Receiver for the dial action; it must be non-null before the dial button is tapped.
     */
    private CustomDialog.DismissCallback callback;
    private TextView tv_privacy_cancel,tv_privacy_number,tv_privacy_dial,tv_recording_reminder;
    private LinearLayout ll_privacy_success,ll_no_network;

    public CustomDialog(Context context, CustomDialog.DismissCallback callback) {
        super(context);
        this.context = context;
        this.callback=callback;
    }
    public CustomDialog(Context context, CustomDialog.DismissCallback callback,String phone) {
        super(context);
        this.context = context;
        this.callback=callback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_custom);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = this.getWindow();
        WindowManager m = getWindow().getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // This width replaces the MATCH_PARENT set above; for example, a 1080 px wide display
        // gives an 864 px wide dialog.
        lp.width = (int) (m.getDefaultDisplay().getWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        initView();

    }
    private void initView() {
        tv_privacy_number = findViewById(R.id.tv_privacy_number);
        ll_no_network=findViewById(R.id.ll_no_network);
        tv_privacy_cancel=findViewById(R.id.tv_privacy_cancel);
        tv_privacy_dial=findViewById(R.id.tv_privacy_dial);
        tv_privacy_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_privacy_dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is already gone when the
                // dial action starts.
                dismiss();
                callback.privacyDial();
            }
        });
    }

    /**
     * Of these two methods, this class itself only calls privacyDial.
     */
    public interface DismissCallback {
        void dismiss();
        void privacyDial();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
