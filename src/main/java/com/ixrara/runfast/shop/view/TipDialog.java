/*
 * Builds its content in onCreate from dialog_tip and sends both buttons to onClick. onClick calls
 * the listener and then dismisses, so the listener runs while the dialog is still showing.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;

/**
 * Bottom-anchored dialog for the rider's tip in whole yuan. Confirm reports the entered tip (an
 * empty field is 0) as positive; "不加小费" reports 0 as negative.
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    /**
     * Called without a null check, so it must be supplied.
     */
    private OnDialogClickListener listener;
    private EditText etTip;

    public TipDialog(Context context, OnDialogClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog's default background is made transparent, so only the layout's own drawing
        // shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_tip);
        // Set after setContentView, giving a full-width dialog sized to its content and anchored
        // to the bottom.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        etTip = findViewById(R.id.et_tip);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Surrounding spaces are trimmed, so " 5 " reads as 5.
                String text = etTip.getText().toString().trim();
                // parseInt throws NumberFormatException on text that is not a whole number in int
                // range, such as "12.5".
                listener.onDialogClick(TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text), true);
                dismiss();
                break;
            case R.id.tv_cancel:
                listener.onDialogClick(0, false);
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnDialogClickListener {
        void onDialogClick(int tip, boolean isPositive);
    }
}
