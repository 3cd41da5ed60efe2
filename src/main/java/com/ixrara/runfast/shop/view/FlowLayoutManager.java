/*
 * Lays out RecyclerView items left to right in rows that wrap, centres each item vertically within
 * its row, and scrolls the rows vertically. onLayoutChildren measures every item, gives it a frame
 * in content coordinates and groups the items into Row objects. formatAboveRow closes a row by
 * centring its items and moving it into lineRows. fillLayout then adds the views and places them
 * at their frames shifted up by verticalScrollOffset, and scrollVerticallyBy clamps each scroll to
 * the content height before calling fillLayout again. The row width comes from values read from
 * SharePreferenceUtil, and the layout writes a "remainingWidth" value back as it goes.
 */
package com.ixrara.runfast.shop.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private static final String TAG = FlowLayoutManager.class.getSimpleName();
    final FlowLayoutManager self = this;
    protected int height;//容器高度
    protected int width;//容器宽度
    protected int totalHeight = 0;//内容高度
    private int verticalScrollOffset = 0;//竖直偏移量
    /**
     * Width available to a row: the stored width minus the left and right padding; an item wraps
     * once the summed width would reach it.
     */
    private int usedMaxWidth;
    private int left;
    private int top;
    private int right;
    /**
     * Row being filled during a layout pass; formatAboveRow moves it into lineRows and replaces it
     * with a new one.
     */
    private Row row = new Row();
    private List<Row> lineRows = new ArrayList<>();
    /**
     * When true, fillLayout adds only the first row's views, so later rows get frames but are not
     * shown.
     */
    private boolean isShowRow = true;
    /**
     * Frame of each visible item keyed by adapter position, in content coordinates before the
     * scroll offset is applied; gone items have no entry.
     */
    private SparseArray<Rect> allItemFrames = new SparseArray<>();
    protected  int ivActAll;
    /**
     * One laid-out view with its frame; useHeight is the decorated height that formatAboveRow
     * centres within the row.
     */
    public class Item {
        View view;
        Rect rect;
        int useHeight;

        public Item(int useHeight, View view, Rect rect) {
            this.useHeight = useHeight;
            this.view = view;
            this.rect = rect;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }
    }

    /**
     * Items of one row, with the row's top (cuTop) and the height of its tallest item (maxHeight).
     */
    public class Row {
        List<Item> views = new ArrayList<>();
        float cuTop;
        float maxHeight;

        public void setCuTop(float cuTop) {
            this.cuTop = cuTop;
        }

        public void setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
        }

        public void addViews(Item line) {
            views.add(line);
        }
    }

    /**
     * Content height from the last layout pass, never less than the vertical space.
     */
    public int getTotalHeight() {
        return totalHeight;
    }

    public FlowLayoutManager(boolean isShowRow) {
        super();
        // Auto-measure lets the RecyclerView take its wrap_content size from this layout.
        setAutoMeasureEnabled(true);
        this.isShowRow = isShowRow;
    }

    /**
     * 默认的Item布局参数（宽高自适应）
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    //通过, onLayoutChildren() 方法摆放每一个子View，并且需要自己管理需要显示的View。并负责将View进行排列、缩放、位移等操作来达到想要的视觉效果。
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass rebuilds rows and frames from scratch, so nothing from the previous pass
        // carries over.
        totalHeight = 0;
        int cuTop = getPaddingTop();
        row = new Row();
        lineRows.clear();
        allItemFrames.clear();//key 为item的位置   Rect  描述该item的矩形
        removeAllViews();
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            // With no items the scroll offset is reset, so a later data set starts at the top.
            verticalScrollOffset = 0;
            return;
        }
        if (getChildCount() == 0 && state.isPreLayout()) {//state.isPreLayout()是支持动画的
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Sizes and padding are captured here; width is the stored "width" value minus the stored
        // "ivActAll" value.
        if (getChildCount() == 0) {
            ivActAll = SharePreferenceUtil.getInstance().getIntValue("ivActAll");
            width = SharePreferenceUtil.getInstance().getIntValue("width")-ivActAll;
            height = getHeight();
            left = getPaddingLeft();
            right = getPaddingRight();
            top = getPaddingTop();
            // Example: stored width 1000, ivActAll 200 and padding 20 on each side give
            // usedMaxWidth 760.
            usedMaxWidth = width - left - right;
        }
        // currentWidth is the width already used in the current row, currentHeight the height of
        // its tallest item so far.
        int currentWidth = 0;
        int currentHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            // Gone items get no frame and take no row width; a gone last item
            // still closes the last row.
            if (View.GONE == view.getVisibility()) {
                if (i == getItemCount() - 1) {
                    formatAboveRow();
                    totalHeight += currentHeight;
                }
                continue;
            }
            measureChildWithMargins(view, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(view);
            int childHeight = getDecoratedMeasuredHeight(view);
            // remainingWidth is reset for each item and then set below to the row width used so
            // far, or to the width of the item that starts a new row.
            SharePreferenceUtil.getInstance().putIntValue("remainingWidth",0);//记录上一次控件自适用留下的剩余位置大小
            // The comparison is strict, so an item that exactly fills the row wraps. Example:
            // usedMaxWidth 300, currentWidth 200, childWidth 100 gives 300, which is not below
            // 300, so it wraps. An item never wraps away from an empty row.
            if ((currentWidth + childWidth) < usedMaxWidth || row.views.isEmpty()) {
                SharePreferenceUtil.getInstance().putIntValue("remainingWidth",currentWidth + childWidth);
                // Frames are offset by the left padding, and their top is the current row's top
                // before centring.
                int cl = currentWidth + left;
                Rect frame = allItemFrames.get(i);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(cl, cuTop
                        , cl + childWidth, cuTop + childHeight);
                allItemFrames.put(i, frame);
                currentWidth += childWidth;
                currentHeight = Math.max(currentHeight, childHeight);
                row.addViews(new Item(childHeight, view, frame));
                row.setCuTop(cuTop);
                row.setMaxHeight(currentHeight);
            } else {
                SharePreferenceUtil.getInstance().putIntValue("remainingWidth",childWidth);//记录上一次记起留下来的剩余位置的大小
                // The finished row is closed before the row top moves down by its height. Example:
                // cuTop 10 and currentHeight 40 put the new row at 50.
                formatAboveRow();//对上一行进行对齐
                cuTop = cuTop + currentHeight;
                totalHeight = totalHeight + currentHeight;
                currentWidth = 0;//换行时，重新设置currentWidth为0、currentHeight为当前item高度
                currentHeight = childHeight;
                int cl = currentWidth + left;
                Rect frame = allItemFrames.get(i);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(cl, cuTop
                        , cl + childWidth, cuTop + childHeight);
                allItemFrames.put(i, frame);
                currentWidth += childWidth;
                row.addViews(new Item(childHeight, view, frame));
                row.setCuTop(cuTop);
                row.setMaxHeight(childHeight);
            }
            // The last item closes its row, so that row reaches lineRows and its height is
            // counted.
            if (i == getItemCount() - 1) {//最后一个元素布局
                formatAboveRow();//对上一行进行对齐
                totalHeight += currentHeight;
            }
        }
        SharePreferenceUtil.getInstance().putIntValue("remainingWidth",0);
        // Clamping to the visible height keeps the scroll limit, totalHeight minus the vertical
        // space, from going negative.
        totalHeight = Math.max(totalHeight, getVerticalSpace());
        fillLayout(recycler, state);
    }

    /**
     * 布局Childlayout
     *
     * @param recycler
     * @param state
     */
    private void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Views are added only in the real layout pass, not in pre-layout.
        if (state.isPreLayout() || getItemCount() == 0) { // 跳过preLayout，preLayout主要用于支持动画
            return;
        }
        Rect displayFrame = new Rect(getPaddingLeft(), getPaddingTop() + verticalScrollOffset,
                getWidth() - getPaddingRight(), verticalScrollOffset + (getHeight() - getPaddingBottom()));
        // 布局Childlayout
        for (int i = 0; i < lineRows.size(); i++) {
            if (isShowRow && i > 0) {
                return;
            }
            Row row = lineRows.get(i);
            float cuTop = row.cuTop;
            float maxHeight = row.maxHeight;
            List<Item> views = row.views;
            for (int j = 0; j < views.size(); j++) {
                View view = views.get(j).view;
                // Each view is measured again, added, and placed at its frame moved up by the
                // scroll offset, so the stored frames stay in content coordinates.
                measureChildWithMargins(view, 0, 0);
                addView(view);
                Rect frame = views.get(j).rect;
                layoutDecoratedWithMargins(view, frame.left, frame.top - verticalScrollOffset, frame.right, frame.bottom - verticalScrollOffset);
            }
        }

    }

    /**
     * 对当前行的item进行垂直居中对齐
     */
    private void formatAboveRow() {
        // Each item's top becomes cuTop + (maxHeight - useHeight) / 2 when that is lower than its
        // current top. Example: in a row at top 0 with maxHeight 40, a 20-high item moves to top
        // 10 and bottom 30. The row then goes into lineRows and a fresh Row replaces it, so each
        // call closes exactly one row.
        List<Item> views = row.views;
        for (int i = 0; i < views.size(); i++) {
            Item line = views.get(i);
            View view = line.view;
            // Frames are looked up by adapter position, which getPosition reads from the view.
            int position = getPosition(view);
            if (allItemFrames.get(position).top < row.cuTop + (row.maxHeight - views.get(i).useHeight) / 2) {
                Rect frame = allItemFrames.get(position);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(allItemFrames.get(position).left, (int) (row.cuTop + (row.maxHeight - views.get(i).useHeight) / 2), allItemFrames.get(position).right, (int) (row.cuTop + (row.maxHeight - views.get(i).useHeight) / 2 + getDecoratedMeasuredHeight(view)));
                allItemFrames.put(position, frame);
                line.setRect(frame);
                views.set(i, line);
            }
        }
        row.views = views;
        lineRows.add(row);
        row = new Row();
    }

    /**
     * 监听竖直方向的相对偏移量
     *
     * @param dy
     * @param recycler
     * @param state
     * @return
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //实际要滑动的距离
        int travel = dy;
        //如果滑动到最顶部
        if (verticalScrollOffset + dy < 0) {
            // Example: offset 30 and dy -50 give travel -30, which stops the scroll at the top.
            travel = -verticalScrollOffset;
        } else if (verticalScrollOffset + dy > totalHeight - getVerticalSpace()) {//如果滑动到最底部
            // Example: totalHeight 1000, vertical space 400, offset 550 and dy 100 give travel 50,
            // which stops the offset at 600.
            travel = totalHeight - getVerticalSpace() - verticalScrollOffset;
        }
        //将竖直方向的偏移量+travel
        verticalScrollOffset += travel;
        //平移容器内的item
        offsetChildrenVertical(-travel);
        // Attached children have already been shifted opposite to the travel; fillLayout lays the
        // rows out again at the new offset.
        fillLayout(recycler, state);
        // Returning less than dy tells RecyclerView that the scroll reached an edge.
        return travel;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Width inside the padding, based on the RecyclerView's current size.
     */
    public int getHorizontalSpace() {
        return self.getWidth() - self.getPaddingLeft() - self.getPaddingRight();
    }

    private int getVerticalSpace() {
        return self.getHeight() - self.getPaddingBottom() - self.getPaddingTop();
    }
}
