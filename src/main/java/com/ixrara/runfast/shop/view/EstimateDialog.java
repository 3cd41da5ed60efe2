/*
 * Shows a full-width dialog pinned to the bottom of the screen where the user types an estimated
 * price, then passes it to the listener as a double. A text watcher checks each edit against a cap
 * of 500 and sets overLimit, and onClick reads that flag to decide whether confirm does anything.
 * Views are looked up in onCreate, so the watcher and onClick rely on the dialog having been
 * created first.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;

public class EstimateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvCancel;
    private TextView tvSure;
    private EditText etEstimate;
    private TextView tvHighest;
    /**
     * Set only on confirm, just before the value is reported.
     */
    private Double estimatePice;
    /**
     * Written only by the watcher and read only in onClick; it starts false, so an untouched
     * dialog can be confirmed.
     */
    private boolean overLimit = false;
    private OnDialogClickListener listener;

    public EstimateDialog(Context context, OnDialogClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_estimate);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        etEstimate = (EditText) findViewById(R.id.et_estimate);
        tvHighest = (TextView) findViewById(R.id.tv_highest);
        tvSure.setOnClickListener(this);
        etEstimate.setOnClickListener(this);

        // The text is cleared before the watcher is attached, so this call does not run the
        // watcher and overLimit keeps its initial value.
        etEstimate.setText("");
        etEstimate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Input above 500 marks the price as over the limit. The leading "0" lets partial
                // input such as a lone "." parse, as 0.
                if(!TextUtils.isEmpty(s) && Double.valueOf("0" + s.toString().trim()) > 500){
                    // Worked cases: "500" gives 0500 = 500, which is not above 500 and stays
                    // confirmable; "500.1" gives 500.1 and takes this branch.
                    tvHighest.setTextColor(context.getResources().getColor(R.color.text_ea1616));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_rad_highest);
                    tvHighest.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvSure.setTextColor(context.getResources().getColor(R.color.text_999999));
                    // Over the limit, confirmation is blocked. The confirm button
                    // greys out while the value exceeds 500.
                    overLimit = true;
                }else {
                    tvHighest.setTextColor(context.getResources().getColor(R.color.text_999999));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_highest);
                    tvHighest.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvSure.setTextColor(context.getResources().getColor(R.color.text_333333));
                    overLimit = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public interface OnDialogClickListener{
        /**
         * Receives the parsed price, or 0 when the field is empty.
         */
        void onDialogClick(double price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sure:
                // While over the limit the click does nothing and the dialog stays open, so the
                // user can edit the value.
                if(!overLimit){
                    if(!TextUtils.isEmpty(etEstimate.getText().toString())){
                        // Parsed as in the watcher, so a lone "." reads as 0.
                        estimatePice = Double.valueOf("0" + etEstimate.getText().toString().trim());
                        listener.onDialogClick(estimatePice);
                        dismiss();
                    }else {
                        // An empty field reports 0, so the listener gets the same value for an
                        // empty field and for a typed "0".
                        listener.onDialogClick(0);
                        dismiss();
                    }
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
