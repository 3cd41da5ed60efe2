package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text can be tapped; the tap goes to a TextClickListener.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Receives the tapped view itself, so one listener can serve several texts.
     */
    public interface TextClickListener {
        void textClick(View textView);
    }
}
