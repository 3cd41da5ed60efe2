/*
 * Builds its three text views in code and keeps the bound FoodBean's selectCount as the only
 * count. Each click updates the bean, redraws through show(), then tells the listener. setData
 * must run before the first click or draw, because every path reads foodBean.
 */
package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrara.runfast.shop.bean.FoodBean;

/**
 * The "- count +" control of a product. The first add takes the product's minimum quantity, a
 * take-away below it clears the count.
 */
public class AddWidget extends LinearLayout {

    private final TextView tvSub;
    private final TextView tvCount;
    private final TextView tvAdd;
    private OnAddClick onAddClick;
    /**
     * Null until setData; the click handlers and show() read it without a check.
     */
    private FoodBean foodBean;

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Added in this order, so the row reads "-", count, "+" from left to right.
        tvSub = button("-");
        tvCount = button("");
        tvAdd = button("+");
        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = foodBean.getSelectCount() - 1;
                // Dropping below the minimum clears the count: with minNum 3 and count 3, 2 < 3
                // gives 0.
                foodBean.setSelectCount(count < foodBean.getMinNum() ? 0 : count);
                show();
                if (onAddClick != null) onAddClick.onSubClick(foodBean);
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = foodBean.getSelectCount() + 1;
                // The first add jumps to the minimum: count 0 and minNum 3 give max(1, 3) = 3;
                // later adds go 3 to 4.
                foodBean.setSelectCount(Math.max(count, foodBean.getMinNum()));
                // The bean and the view are updated before the listener is called, so the listener
                // sees the new count.
                show();
                if (onAddClick != null) onAddClick.onAddClick(v, foodBean);
            }
        });
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        // Padding is in raw pixels, not dp.
        tv.setPadding(16, 0, 16, 0);
        addView(tv);
        return tv;
    }

    public void setData(OnAddClick onAddClick, FoodBean foodBean) {
        this.onAddClick = onAddClick;
        this.foodBean = foodBean;
        show();
    }

    private void show() {
        int count = foodBean.getSelectCount();
        tvCount.setText(String.valueOf(count));
        // The "+" button is never hidden; "-" and the count show only while count > 0.
        tvSub.setVisibility(count > 0 ? VISIBLE : GONE);
        tvCount.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public interface OnAddClick {
        void onAddClick(View view, FoodBean fb);

        void onSubClick(FoodBean fb);
    }
}
