/*
 * Lays all children out in a single row. onMeasure measures each child with its margins; when a
 * plain child would overflow, it removes the children from there up to the last one, which it
 * expects to be tagged More. It then drops one or two preceding children if More still does not
 * fit, and pushes More to the right. The kept views and the row height go into mLineViews and
 * mLineHeight, which onLayout reads, so layout depends on the last measure pass.
 */
package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 只有一行的layout。
 * 当一行中放不下所有child时，删除多余的child，并显示tag为More的布局。
 */
public class SingleLineFlowLayout extends ViewGroup {
    private static final String TAG = "FlowLayout";
    public int position = -1;
    public boolean alignRight;
    /**
     * Stays false until a measure pass has put More in place of removed children; while false, a
     * More child that fits is counted in lineWidth but left out of the row.
     */
    public boolean countMore;


    /**
     * Rebuilt on every onMeasure; only one row is ever recorded.
     */
    private List<List<View>> mLineViews = new ArrayList<>();

    private List<Integer> mLineHeight = new ArrayList<>();

    public SingleLineFlowLayout(Context context) {
        super(context);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //需要重置
        mLineViews.clear();
        mLineHeight.clear();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = availableWidth;
        int childWidth = 0;
        // 上一个放入的子布局宽度
        int lastChildWidth = 0;
        // 上上个放入的子布局宽度
        int secondLastChildWidth = 0;
        int height = getPaddingTop() + getPaddingBottom();
        // Children are always measured and collected; exact sizes only set the result below.
        if (getChildCount() > 0) {

            int lineHeight = 0;
            int lineWidth = 0;

            List<View> viewList = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {

                View child = getChildAt(i);

                // Each child is measured against the parent's whole spec, not against the width
                // left in the row; the sum below decides whether it fits.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                childWidth = child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin
                        + lp.bottomMargin;

                // Margins are included in the test. For example, availableWidth 500 and lineWidth
                // 420 reject a child 100 wide, since 520 > 500.
                if ((lineWidth + childWidth) > availableWidth) {

                    String moreTag = (String) child.getTag();
                    // An overflowing More child adds only its height and is not put in viewList,
                    // so onLayout does not place it.
                    if (moreTag != null && moreTag.equals("More")) {
                        lineHeight = Math.max(lineHeight, childHeight);

                    } else {
                        // Removes from i up to, but not including, the last child. With 6 children
                        // and i = 3 this removes indices 3 and 4, so the old index 5 slides to
                        // index 3, where the next line reads it.
                        removeViews(i, getChildCount() - 1 - i);//先删除从当前位置到More之前的布局
                        child = getChildAt(i);//获取More布局
                        String tag = (String) child.getTag();

                        if (tag != null && tag.equals("More")) {
                            measureChild(child, widthMeasureSpec, heightMeasureSpec);//重新测量More布局
                            lp = (MarginLayoutParams) child.getLayoutParams();
                            childWidth = child.getMeasuredWidth() + lp.leftMargin
                                    + lp.rightMargin;
                            int moreHeight = child.getMeasuredHeight() + lp.topMargin
                                    + lp.bottomMargin;
                            // Dropping the previous child frees lastChildWidth, the width of the last
                            // child placed.
                            if (lineWidth + childWidth > availableWidth) { //当More插入后还是超过布局宽度
                                // Taken out of viewList before removeViewAt, because after the
                                // removal index i - 1 holds More instead.
                                viewList.remove(getChildAt(i - 1));
                                removeViewAt(i - 1); //删除导致超出的前一个布局，以显示增加的More布局
                                lineWidth = lineWidth - lastChildWidth;
                            }
                            // This repeats the test above, and lineWidth only changes if a child
                            // was just dropped, so a second removal can only follow a first. More
                            // then sits at i - 1, so i - 2 is the child placed before the one
                            // removed.
                            if ((i - 1) > 0) {
                                if (lineWidth + childWidth > availableWidth) { //当删除上一个布局还是超过布局宽度
                                    lineWidth = lineWidth - secondLastChildWidth;
                                    viewList.remove(getChildAt(i - 2));
                                    removeViewAt(i - 2); //继续删除上上个布局
                                }
                            }

                            lineWidth = lineWidth + childWidth;
                            lineHeight = Math.max(lineHeight, moreHeight);

                            // 是否右对齐
                            if (alignRight) {
                                int rightMargin = lp.rightMargin;
                                lp.setMargins(lp.leftMargin, lp.topMargin, 0, lp.bottomMargin);
                                child.setLayoutParams(lp);

                                View firstChild = getChildAt(0);
                                MarginLayoutParams firstLayoutParams = (MarginLayoutParams) firstChild.getLayoutParams();
                                // The leftover width goes into the first child's left margin,
                                // pushing the whole row right. For example, availableWidth 500 with
                                // lineWidth 420 adds 80 plus More's old right margin. The line is
                                // then full, so the closing alignment below adds nothing more.
                                int surplusMargin = availableWidth - lineWidth;
                                firstLayoutParams.setMargins(firstLayoutParams.leftMargin + surplusMargin + rightMargin, firstLayoutParams.topMargin,
                                        firstLayoutParams.rightMargin, firstLayoutParams.bottomMargin);
                                firstChild.setLayoutParams(firstLayoutParams);
                                lineWidth += surplusMargin;
                            } else {
                                // Without right alignment, the leftover width becomes More's left
                                // margin, e.g. 500 - 420 = 80, which moves it toward the right
                                // edge in onLayout.
                                lp.setMargins(availableWidth - lineWidth, lp.topMargin, 0, lp.bottomMargin);
                                child.setLayoutParams(lp);
                            }
                            viewList.add(child);
                            // More now stands for the removed children, so later passes lay it
                            // out too.
                            countMore = true;
                        } else {
                            // If the child now at i is not tagged More, only its height counts and
                            // it is not placed.
                            lineHeight = Math.max(lineHeight, childHeight);
                        }
                    }
                } else {
                    // At the first child no child was placed before, so both widths start at 0.
                    if (i == 0) {
                        lastChildWidth = secondLastChildWidth;
                    }
                    lineWidth = lineWidth + childWidth;
                    lineHeight = Math.max(lineHeight, childHeight);
                    String tag = (String) child.getTag();

                    if (tag != null && tag.equals("More")) {
                        if (countMore){
                            viewList.add(child);
                        }
                    } else {
                        viewList.add(child);
                    }
                    // Keeps the widths of the last two fitted children, which the More branch
                    // subtracts when it drops them.
                    secondLastChildWidth = lastChildWidth;
                    lastChildWidth = childWidth;

                }


                if (i >= getChildCount() - 1) { //当child遍历到最后一个节点时
                    // 是否右对齐
                    if (alignRight) {
                        int rightMargin = lp.rightMargin;
                        lp.setMargins(lp.leftMargin, lp.topMargin, 0, lp.bottomMargin);
                        child.setLayoutParams(lp);

                        View firstChild = getChildAt(0);
                        MarginLayoutParams firstLayoutParams = (MarginLayoutParams) firstChild.getLayoutParams();
                        // For example, availableWidth 500 and lineWidth 460 add 40, plus the last
                        // child's old right margin, to the first child's left margin.
                        int surplusMargin = availableWidth - lineWidth;
                        firstLayoutParams.setMargins(firstLayoutParams.leftMargin + surplusMargin + rightMargin, firstLayoutParams.topMargin,
                                firstLayoutParams.rightMargin, firstLayoutParams.bottomMargin);
                        firstChild.setLayoutParams(firstLayoutParams);
                    }
                    mLineViews.add(viewList);
                    width = Math.max(childWidth, availableWidth);
                    height += lineHeight;
                    mLineHeight.add(lineHeight);

                }

            }
        }
        // Only when both sizes are exact does the spec decide the result. Otherwise the height is
        // the vertical padding plus the row height, or the padding alone when there are no
        // children.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {

            width = availableWidth;

            height = heightSize;

        }
        // width excludes padding, so padding is added back here; height already includes it from
        // the start, or is the exact size.
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cl = getPaddingLeft();
        int ct = getPaddingTop();
        int lineCount = mLineViews.size();
        for (int i = 0; i < lineCount; i++) {
            int h = mLineHeight.get(i);
            List<View> views = mLineViews.get(i);
            int childCount = views.size();
            for (int j = 0; j < childCount; j++) {
                View child = views.get(j);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Without alignRight, the first child's left margin is ignored and the row starts
                // at the padding. With alignRight it is kept, since that margin holds the leftover
                // width: left padding 10, margin 80 and width 100 give left 90 and right 190.
                int leftMargin = (j == 0 ? 0 : lp.leftMargin);//第一个布局忽略leftMargin
                int childLeft = cl + leftMargin;
                if (alignRight) {
                    childLeft = cl + lp.leftMargin;
                }
                int childTop = ct + lp.topMargin;
                int childRight = childLeft + child.getMeasuredWidth();
                int childBottom = childTop + child.getMeasuredHeight();
                child.layout(childLeft, childTop, childRight, childBottom);
                // cl advances past this child's width and margins, skipping the first child's left
                // margin exactly when it was skipped above.
                if (alignRight) {
                    cl = cl + child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                } else {
                    cl = cl + child.getMeasuredWidth() + (j == 0 ? 0 : lp.leftMargin) + lp.rightMargin;
                }
            }
            cl = getPaddingLeft();
            ct = ct + h;
        }

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get MarginLayoutParams here, and the casts in onMeasure and onLayout
        // rely on that.
        return new MarginLayoutParams(getContext(), attrs);
    }

}
