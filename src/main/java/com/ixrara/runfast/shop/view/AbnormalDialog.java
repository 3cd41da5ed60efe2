/*
 * A centred confirmation dialog shows an optional title, a message and one confirm button. Callers
 * pick the constructor that matches the fields they need, and may register an
 * OnAbnormalSureListener before or after showing it. onCreate inflates the layout, lets
 * ButterKnife fill the three view fields and sizes the window to three quarters of the screen
 * width. It then calls initData to fill the texts and initListener to wire the button. With type 1
 * the message passed in is replaced by a fixed delivery-fee sentence whose price part is drawn in
 * red.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.shop.R;

public class AbnormalDialog extends Dialog {
    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null until the dialog is
     * created and nothing may touch them earlier.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private Context context;
    private String title;
    private String content;
    private String originalPrice;
    /**
     * Only the six-argument constructor sets the two prices, and of these only currentPrice is
     * read, when type is 1.
     */
    private String currentPrice;
    /**
     * Stays 0 unless a type-taking constructor sets it; only the value 1 changes how the message
     * is rendered.
     */
    private int type;

    /**
     * Works before or after show, because the listener is only read when the button is clicked.
     */
    public void setAbnormalSureListener(OnAbnormalSureListener listener) {
        this.listener = listener;
    }

    public interface OnAbnormalSureListener {
        void onSure();
    }
    /**
     * Optional; when it is null, the button only dismisses the dialog.
     */
    private OnAbnormalSureListener listener;

    public interface OnCancelListener {
        void onCancel();
    }
    public AbnormalDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    public AbnormalDialog(@NonNull Context context, String title, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public AbnormalDialog(@NonNull Context context, String title, String content, int type) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.type = type;

    }

    public AbnormalDialog(@NonNull Context context, String title, String content, int type, String originalPrice, String currentPrice) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.type = type;
        this.originalPrice=originalPrice;
        this.currentPrice=currentPrice;

    }

    public AbnormalDialog(@NonNull Context context, String content) {
        super(context);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_abnormal);
        ButterKnife.bind(this);
        // setLayout first makes the window full width, then the attributes below narrow it to 75%
        // of the display width, e.g. 1080 px gives 810 px, while the height wraps the content.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lp.width = (int) (width * 0.75);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Taps outside the dialog do not close it; the back key still can, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);


        // Must run after ButterKnife.bind, because both helpers use the bound views.
        initData();
        initListener();
    }

    private void initView() {

    }

    private void initData() {
        // A null or empty title hides the title row entirely instead of leaving a blank line.
        if (title == null || title.isEmpty()) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // Without content, the text that the layout gives tv_content stays in place.
        if (content != null && !content.isEmpty()) {
            tvContent.setText(content);
        }
        // Type 1 overwrites whatever content was set just above.
        if (type==1){

            String text="地址变更后，配送费价格变为"+currentPrice;
            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(text);
            ClickableSpan priceSpan = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.text_ff2525));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {

                }
            };
            ClickableSpan secondPriceSpan = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.text_ff2525));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                }
            };
            // 13 is the length of the fixed prefix in text, so the span covers exactly the
            // appended currentPrice, e.g. price 5.00 gives a 17-character string and characters 13
            // to 17 turn red; changing the prefix means changing this number.
            mSpannableStringBuilder.setSpan(priceSpan, 13, mSpannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what routes touches to a ClickableSpan; the span's onClick is
            // empty, so the span only supplies the red, non-underlined style.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(mSpannableStringBuilder);

        }

    }

    private void initListener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (listener != null) {
                    listener.onSure();
                }
                dismiss();
            }
        });
    }
}
