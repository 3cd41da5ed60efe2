/*
 * Shows a list of tags as small coloured labels in a wrapping FlexboxLayout and folds it to one
 * line when the tags need more room. setData rebuilds the labels, then posts a check that runs
 * after layout. If the measured height is more than one line, the toggle icon appears, and clicks
 * on ll_tags switch between full and one-line height through showExpandView and report the new
 * state to ToggleListener. isExpand is shared by setIsExpand, that check and the click handler.
 */
package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.TagBean;
import com.ixrara.runfast.shop.util.ViewUtils;

import java.util.List;

/***
 * 下拉展开收起流式自动换行TagGroup
 */
public class GoodsTagGroupView extends LinearLayout {
    private LinearLayout ll_tags;
    private FlexboxLayout flexLayout;
    private ImageView iv_toggle;
    /**
     * Read when the posted check runs and flipped by each click, so a value set before setData
     * decides whether the list starts folded.
     */
    private boolean isExpand = false;
    private ToggleListener listener;
    public List<TagBean> tagBeanList;

    public GoodsTagGroupView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsTagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with attach set to true, so the returned view is this layout and the child
        // lookups search it.
        View v = LayoutInflater.from(context).inflate(R.layout.goods_tag_group_view, this, true);
        ll_tags = (LinearLayout) v.findViewById(R.id.ll_tags);
        flexLayout = (FlexboxLayout) v.findViewById(R.id.flexLayout);
        iv_toggle = (ImageView) v.findViewById(R.id.iv_toggle);
    }

    //设置是否展开的监听
    public void setToggleListener(ToggleListener toggleListener) {
        listener = toggleListener;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    //设置tags数据
    public void setData(List<TagBean> _tagBeanList) {
        // The list is kept by reference and must not be null; each call replaces every label.
        tagBeanList = _tagBeanList;
        flexLayout.removeAllViews();//先清空标签
        //可重设默认高度
        LinearLayout.LayoutParams childParam = (LinearLayout.LayoutParams) flexLayout.getLayoutParams();
        // Height goes back to wrap_content so the posted check measures every line, even after an
        // earlier collapse set a fixed height.
        childParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < tagBeanList.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setIncludeFontPadding(false);
            textView.setGravity(Gravity.CENTER);
            // Text size 10 is in sp and the 4, 2 padding is in pixels, as TextView applies them.
            textView.setTextSize(10);
            textView.setPadding(4, 2, 4, 2);
            FlexboxLayout.LayoutParams mTvLP = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT
                    , FlexboxLayout.LayoutParams.WRAP_CONTENT);
            mTvLP.topMargin = ViewUtils.dip2px(getContext(), 5);
            mTvLP.rightMargin = ViewUtils.dip2px(getContext(), 5);
            // Styles 1 and 2 each have their own colour; any other value uses the third colour.
            if (1 == tagBeanList.get(i).style) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d15964));
            } else if (2 == tagBeanList.get(i).style) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.bank_FF6C6C6C));
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.saddlebrown));
            }
            textView.setText(tagBeanList.get(i).name);
            flexLayout.addView(textView, mTvLP);
        }
        // Posted so the measured sizes exist after layout. With no tag there is no line to fold.
        flexLayout.post(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = flexLayout.getMeasuredHeight();
                int measuredWidth = flexLayout.getMeasuredWidth();
                // One line's height is the first label's height plus its 5dp top margin. Example:
                // a 30px label with a 10px margin gives 40, so a measured height of 90 shows the
                // toggle.
                int defaultHeight = flexLayout.getChildCount() == 0 ? measuredHeight : flexLayout.getChildAt(0).getMeasuredHeight() + ViewUtils.dip2px(getContext(), 5);
                if (measuredHeight > defaultHeight) {//如果内容显示不完再显示控制展开按钮
                    iv_toggle.setVisibility(VISIBLE);
                    showExpandView(isExpand, measuredHeight, defaultHeight);
                    // The heights captured here are reused on every click, so they reflect the
                    // layout at the time of this setData call.
                    ll_tags.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isExpand = !isExpand;
                            showExpandView(isExpand, measuredHeight, defaultHeight);
                            if (null != listener) {
                                listener.onToggleClick(isExpand);
                            }
                        }
                    });
                } else {
                    iv_toggle.setVisibility(GONE);
                    // Clearing the listener stops a handler from an earlier setData from folding a
                    // list that now fits.
                    ll_tags.setOnClickListener(null);
                }
            }
        });

    }

    /**
     * Sets the flex layout to full or one-line height and swaps the arrow icon; requestLayout
     * applies the new height.
     */
    private void showExpandView(boolean isExpand, int measuredHeight, int defaultHeight) {
        ViewGroup.LayoutParams childParam = flexLayout.getLayoutParams();
        if (isExpand) {
            childParam.height = measuredHeight;
            iv_toggle.setImageResource(R.drawable.icon_bottom_up);
        } else {
            childParam.height = defaultHeight;
            iv_toggle.setImageResource(R.drawable.icon_bottom_down);
        }
        flexLayout.requestLayout();
    }

    //显示与隐藏内容
    public interface ToggleListener {
        /**
         * Receives the state after each click on the tag row; true means expanded.
         */
        void onToggleClick(boolean isExpand);
    }
}
