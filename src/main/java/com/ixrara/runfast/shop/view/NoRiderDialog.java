/*
 * Shows a centered two-button confirmation dialog and reports which button was pressed to an
 * OnDialogClickListener. The caller sets a type string with setType, and a tap on the yes button
 * passes that string back unchanged in clickRiderYes.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixrara.runfast.shop.R;

public class NoRiderDialog extends Dialog {

    private OnDialogClickListener listener;
    private Button btnRiderYes;
    private Button btnRiderNo;
    /**
     * Public and also settable through setType; it is read when the yes button is tapped, not when
     * the dialog is built, so setting it after show still takes effect.
     */
    public String type;

    public NoRiderDialog(Context context) {
        super(context);
    }

    public NoRiderDialog(Context context, OnDialogClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_no_rider);
        Window window = getWindow();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // This replaces the width given to setLayout with 90 percent of the display width, e.g.
        // 1080 px gives 972 px, while the height keeps wrapping its content.
        lp.width = (int)(getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.9);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // Must follow setContentView because findViewById searches the inflated dialog_no_rider
        // layout.
        initView();
    }

    private void initView() {
        btnRiderYes = (Button) findViewById(R.id.btn_rider_yes);
        btnRiderNo = (Button) findViewById(R.id.btn_rider_no);
        btnRiderYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                     // Neither button dismisses the dialog; closing it is left to the listener.
                     listener.clickRiderYes(type);
            }
        });
        btnRiderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickRiderNo();
            }
        });
    }

    public interface OnDialogClickListener {

        void clickRiderYes(String type);

        void clickRiderNo();

    }

    public void setType(String type) {
        this.type = type;
    }
}
