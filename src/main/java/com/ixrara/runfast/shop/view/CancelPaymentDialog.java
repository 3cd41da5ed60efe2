/*
 * A centred two-choice dialog, 80% of the screen wide, reports its agree and refuse buttons as
 * true or false to an OnDialogClickListener and then dismisses. The six-argument constructor
 * stores the message, the two button labels and a layout type, and onCreate applies them once the
 * views exist. The two-argument constructor keeps type 0 and the texts from the layout. The three
 * setters write straight to the views, so they only take effect once the dialog has been created.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrara.runfast.shop.R;

public class CancelPaymentDialog extends Dialog implements View.OnClickListener {

    private OnDialogClickListener listener;
    private TextView tv_cancel_order_title, tv_cancel_order_content, tv_cancel_order_refuse, tv_dividing, tv_cancel_order_agree;
    /**
     * 0 shows refuse and agree with the divider but no title; 1 shows agree only; any other value
     * shows the title as well as both buttons.
     */
    private int type = 0;
    private String content;
    private String refuseText;
    private String agreeText;

    private Context context;

    public CancelPaymentDialog(@NonNull Context context, OnDialogClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public CancelPaymentDialog(@NonNull Context context, OnDialogClickListener listener, String content, String refuseText, String agreeText, int type) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.refuseText = refuseText;
        this.agreeText = agreeText;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_cancel_payment);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // For example, a 1080 px wide display gives a 864 px wide dialog.
        lp.width = (int) (width * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        tv_cancel_order_title = findViewById(R.id.tv_cancel_order_title);
        tv_cancel_order_content = findViewById(R.id.tv_cancel_order_content);
        tv_cancel_order_refuse = findViewById(R.id.tv_cancel_order_refuse);
        tv_cancel_order_agree = findViewById(R.id.tv_cancel_order_agree);
        tv_dividing = findViewById(R.id.tv_dividing);
        tv_cancel_order_refuse.setOnClickListener(this);
        tv_cancel_order_agree.setOnClickListener(this);
        if (type == 0) {
            tv_dividing.setVisibility(View.VISIBLE);
            tv_cancel_order_refuse.setVisibility(View.VISIBLE);
            tv_cancel_order_title.setVisibility(View.GONE);
        } else if (type == 1) {
            // With type 1 the divider and the refuse button both disappear, leaving agree, or the
            // back key, as the only way out.
            tv_dividing.setVisibility(View.GONE);
            tv_cancel_order_refuse.setVisibility(View.GONE);
            tv_cancel_order_title.setVisibility(View.GONE);
        } else {
            tv_dividing.setVisibility(View.VISIBLE);
            tv_cancel_order_refuse.setVisibility(View.VISIBLE);
            tv_cancel_order_title.setVisibility(View.VISIBLE);
        }
        // Null or empty strings leave the layout's own texts in place.
        if (content != null && !content.isEmpty()) {
            tv_cancel_order_content.setText(content);
        }
        if (refuseText != null && !refuseText.isEmpty()) {
            tv_cancel_order_refuse.setText(refuseText);
        }
        if (agreeText != null && !agreeText.isEmpty()) {
            tv_cancel_order_agree.setText(agreeText);
        }
    }

    /**
     * Before onCreate the views are null and the call is dropped; the value is not stored in
     * content, so it will not appear when the dialog is shown later.
     */
    public void setContent(String content) {
        if (tv_cancel_order_content != null) {
            tv_cancel_order_content.setText(content);
        }
    }

    public void setRefuseText(String refuseText) {
        if (tv_cancel_order_refuse != null) {
            tv_cancel_order_refuse.setText(refuseText);
        }
    }

    public void setAgreeText(String agreeText) {
        if (tv_cancel_order_agree != null) {
            tv_cancel_order_agree.setText(agreeText);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_cancel_order_refuse:
                if (listener != null) {
                    // false means refuse and true means agree; with a null listener the button
                    // only dismisses.
                    listener.onDialogClick(false);
                }
                dismiss();
                break;
            case R.id.tv_cancel_order_agree:
                if (listener != null) {
                    listener.onDialogClick(true);
                }
                dismiss();
                break;
        }
    }

    public interface OnDialogClickListener {
        void onDialogClick(boolean b);
    }
}
