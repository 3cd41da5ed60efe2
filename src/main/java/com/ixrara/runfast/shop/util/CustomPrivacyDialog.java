/*
 * Call-confirmation dialog whose content is chosen by status. Status 1 shows the normal number
 * view with a recording hint. Statuses 2 and 3 show the invalid view with a tappable "still call"
 * link for the merchant or the rider. Status 4 shows a field for typing a number. The modify,
 * cancel and confirm buttons each dismiss the dialog and report to DismissCallback, and confirm
 * passes on the entered text, which is checked only in status 4. The window is sized to 80% of the
 * screen width and centered, and telA is shown with dashes.
 */
package com.ixrara.runfast.shop.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.JustifyTextView;

public class CustomPrivacyDialog extends Dialog implements JustifyTextView.TextClickListener {
    private Context context;
    private CustomPrivacyDialog.DismissCallback callback;
    private TextView tv_privacy_cancel, tv_privacy_number,tv_modify_number,tv_recording_hint,tv_call_hint,tv_sure;
    private LinearLayout normal, invalid, enter;
    private EditText edit_enter;
    /**
     * Number shown in the header; it is formatted only when it has between 1 and 11 characters.
     */
    private String telA;
    /**
     * Selects the layout variant from 1 to 4. Any other value, including the 0 left by the first
     * constructor, matches no case, so the views keep the visibility set in the layout file.
     */
    private int status;
    private LinearLayout ll_entry;
    /**
     * This constructor sets neither status nor telA, so the number text is left as it is and no
     * status case applies.
     */
    public CustomPrivacyDialog(Context context, CustomPrivacyDialog.DismissCallback callback) {
        super(context);
        this.context = context;
        this.callback=callback;
    }
    public CustomPrivacyDialog(Context context, CustomPrivacyDialog.DismissCallback callback,  int status,String telA) {
        super(context);
        this.context = context;
        this.callback=callback;
        this.status=status;
        this.telA=telA;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_privacy_custom);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = this.getWindow();
        WindowManager m = getWindow().getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (m.getDefaultDisplay().getWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        initView();
    }
    private void initView() {
        tv_privacy_number = findViewById(R.id.tv_privacy_number);
        tv_modify_number = findViewById(R.id.tv_modify_number);
        tv_privacy_cancel = findViewById(R.id.tv_privacy_cancel);
        tv_recording_hint=findViewById(R.id.tv_recording_hint);
        tv_call_hint=findViewById(R.id.tv_call_hint);
        edit_enter=findViewById(R.id.edit_enter);
        tv_sure=findViewById(R.id.tv_sure);
        normal=findViewById(R.id.ll_normal);
        invalid=findViewById(R.id.ll_invalid);
        enter=findViewById(R.id.ll_enter);

        // Formats the number as 3-4-rest, so 13812345678 becomes 138-1234-5678. A number shorter
        // than 7 characters, too short for the second dash, is shown as it is.
        if (telA!=null && !telA.isEmpty() && telA.length()<=11){
            StringBuffer sb = new StringBuffer(telA);
            if (telA.length()>=7){
                sb.insert(3,"-");
                // The index is 8 rather than 7 because the first dash has already shifted the
                // later digits one place right.
                sb.insert(8,"-");
            }
            // An empty number, or one longer than 11 characters, leaves the layout's own text in
            // place.
            tv_privacy_number.setText(sb.toString());
        }
        tv_modify_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The modify button reports through callHint, the same method that the "still
                // call" links in statuses 2 and 3 trigger.
                callback.callHint();
            }
        });
        tv_privacy_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.privacyCancelClick();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("edit_enter","edit_enter---"+edit_enter.getText().toString());
                if (status==4){
                    // Input is accepted only if it has at least 11 characters and begins with 1.
                    // For example, 13812345678 passes, while 23812345678 or 1381234 shows a toast
                    // and keeps the dialog open. On success sureClick runs before dismiss.
                    if (edit_enter.getText().toString().length()>=11 && "1".equals(edit_enter.getText().toString().substring(0,1))){
                        callback.sureClick(edit_enter.getText().toString());
                        dismiss();
                    }else {
                        ToastUtil.showToast("请输入正确的11位手机号码");
                    }
                }else {
                    // Other statuses pass the field's text unchecked, so it may be empty.
                    callback.sureClick(edit_enter.getText().toString());
                    dismiss();
                }

            }
        });
        // Each case sets every one of the five views explicitly, so the result does not depend on
        // what the layout file shows by default.
        switch (status){
           case 4:
               normal.setVisibility(View.GONE);
               invalid.setVisibility(View.GONE);
               tv_recording_hint.setVisibility(View.GONE);
               tv_call_hint.setVisibility(View.GONE);
               enter.setVisibility(View.VISIBLE);
               tv_sure.setText("立即呼叫");
               break;
           case 3:
               normal.setVisibility(View.GONE);
               invalid.setVisibility(View.VISIBLE);
               tv_recording_hint.setVisibility(View.GONE);
               tv_call_hint.setVisibility(View.VISIBLE);
               enter.setVisibility(View.GONE);
               tv_sure.setText("呼叫客服");
               SpannableStringBuilder builder=new SpannableStringBuilder("或者您仍想 呼叫骑手");
               ClickableSpan clickableSpan = new ClickableSpan() {
                   @Override
                   public void onClick(View widget) {
                       dismiss();
                       callback.callHint();
                   }

                   @Override
                   public void updateDrawState(TextPaint ds) {
                       super.updateDrawState(ds);
                       // The link is drawn in the app's orange text color and underlined, on top
                       // of the default link style.
                       ds.setColor(context.getResources().getColor(R.color.text_ff8724));
                       ds.setUnderlineText(true);
                   }
               };
               // Indices 6 to 10 cover the last four characters after the space: the ten-character
               // string has the space at index 5. Changing the text means recomputing these
               // bounds.
               builder.setSpan(clickableSpan,6,10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               StrikethroughSpan strikethroughSpan=new StrikethroughSpan();
               UnderlineSpan underlineSpan=new UnderlineSpan();
               // Without LinkMovementMethod the ClickableSpan would be drawn but taps on it would
               // not reach onClick.
               tv_call_hint.setMovementMethod(LinkMovementMethod.getInstance());
               tv_call_hint.setText(builder);
               break;
           case 2:
               normal.setVisibility(View.GONE);
               invalid.setVisibility(View.VISIBLE);
               tv_recording_hint.setVisibility(View.GONE);
               tv_call_hint.setVisibility(View.VISIBLE);
               enter.setVisibility(View.GONE);
               tv_sure.setText("呼叫客服");
               SpannableStringBuilder builder1=new SpannableStringBuilder("或者您仍想 呼叫商家");
               ClickableSpan clickableSpan1 = new ClickableSpan() {
                   @Override
                   public void onClick(View widget) {
                       dismiss();
                       callback.callHint();
                   }

                   @Override
                   public void updateDrawState(TextPaint ds) {
                       super.updateDrawState(ds);
                       ds.setColor(context.getResources().getColor(R.color.text_ff8724));
                       ds.setUnderlineText(true);
                   }
               };
               // Same 6 to 10 span as in status 3, here over the call-merchant words.
               builder1.setSpan(clickableSpan1,6,10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               StrikethroughSpan strikethroughSpan1=new StrikethroughSpan();
               UnderlineSpan underlineSpan1=new UnderlineSpan();
               tv_call_hint.setMovementMethod(LinkMovementMethod.getInstance());
               tv_call_hint.setText(builder1);
               break;
            case 1:
                normal.setVisibility(View.VISIBLE);
                invalid.setVisibility(View.GONE);
                tv_recording_hint.setVisibility(View.VISIBLE);
                tv_call_hint.setVisibility(View.GONE);
                enter.setVisibility(View.GONE);
                tv_sure.setText("立即呼叫");
               break;

       }
    }


    /**
     * sureClick receives the raw text of the input field, callHint the request to call the other
     * party anyway, and privacyCancelClick the cancel tap; the dialog is dismissed around each
     * call.
     */
    public interface DismissCallback {
        void sureClick(String edit);
        void callHint();
        void privacyCancelClick();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void textClick(View textView) {
        // Handles a tap reported by a JustifyTextView by showing a long toast.
        Toast.makeText(context,"ok",Toast.LENGTH_LONG).show();
    }
}
