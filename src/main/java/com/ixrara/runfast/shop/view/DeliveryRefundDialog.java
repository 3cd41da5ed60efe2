/*
 * A refund-reason picker for delivery problems offers a RadioGroup of six options, a free-text
 * field, and cancel and confirm buttons. onCheckedChanged records the chosen option as both a
 * reason string and an index from 1 to 6. Confirm reads that state and shows a toast when nothing
 * is chosen or the free-text reason is empty; otherwise it passes the reason to the listener.
 * Cancel dismisses without notifying, while confirm does not dismiss, leaving that to the
 * listener.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.ixrara.runfast.shop.R;

import java.util.List;

public class DeliveryRefundDialog extends Dialog implements RadioGroup.OnCheckedChangeListener{
    private TextView tvCancel,tvSure;
    private RadioButton rb_no_delivery,rb_damaged,rb_wrong_delivery,rb_wrong_quantity,rb_no_buy,rb_other;
    private RadioGroup rgRefund;
    private List<String> reasonList;
    /**
     * Preset to the first option's text, but it is never sent on its own, because confirm requires
     * a non-zero index.
     */
    private String reason="骑手没有给我送货";
    private LinearLayout llContainReason;
    private EditText etReason;
    /**
     * 0 means no option is chosen yet; 1 to 6 follow the radio buttons in order, with 6 being the
     * free-text option.
     */
    private int index=0;

    public DeliveryRefundDialog(@NonNull Context context, OnReasonDialogClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    private Context context;
    private OnReasonDialogClickListener listener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delivery_refund);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lp.width = (int) (width * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        initView();
    }


    private void initView() {
        rgRefund=findViewById(R.id.rg_refund);
        rb_no_delivery=findViewById(R.id.rb_no_delivery);
        rb_damaged=findViewById(R.id.rb_damaged);
        rb_wrong_delivery=findViewById(R.id.rb_wrong_delivery);
        rb_wrong_quantity=findViewById(R.id.rb_wrong_quantity);
        rb_no_buy=findViewById(R.id.rb_no_buy);
        rb_other=findViewById(R.id.rb_other);
        tvCancel=findViewById(R.id.tv_cancel);
        tvSure=findViewById(R.id.tv_sure);
        etReason=findViewById(R.id.et_reason);

        rgRefund.setOnCheckedChangeListener(this);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index==0){
                  Toast.makeText(context,"请选择退款原因",Toast.LENGTH_LONG).show();
                }else if (index==6){
                   // The free text is read again at confirm time, because typing after the radio
                   // check is not seen by onCheckedChanged.
                   DeliveryRefundDialog.this.reason= etReason.getText().toString();
                    if (reason==null||reason.isEmpty()){
                        Toast.makeText(context,"请填写退款原因",Toast.LENGTH_LONG).show();
                    }else {
                        // The listener is called without a null check, so the constructor must be
                        // given one.
                        listener.onReasonDialogClick(reason);
                    }
                }else{
                    listener.onReasonDialogClick(reason);
                }
            }
        });
    }
/**
 * Must follow onCreate, because initView looks the views up again. The next radio change replaces
 * this reason, and index 6 rereads the text field, so the value is only sent while index is 1 to
 * 5.
 */
public void setReason(String reason){
        this.reason=reason;
        initView();
}
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId){
            case R.id.rb_no_delivery:
                reason = "骑手没有给我送货";
                index=1;
                break;
            case R.id.rb_damaged:
                reason = "骑手把商品弄破损了";
                index=2;
                break;
            case R.id.rb_wrong_delivery:
                reason = "骑手错送商品";
                index=3;
                break;
            case R.id.rb_wrong_quantity:
                reason = "数量不符";
                index=4;
                break;
            case R.id.rb_no_buy:
                reason = "不想买了";
                index=5;
                break;
            case R.id.rb_other:
                reason = etReason.getText().toString();
                index=6;
                break;
        }
    }


    public interface OnReasonDialogClickListener{
        void onReasonDialogClick(String reason);
    }
}
