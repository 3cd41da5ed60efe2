/*
 * Clips the image to a rounded rectangle whose top-left corner curves over 14 pixels while the
 * other three corners curve over 4. The size is saved in onLayout and read in onDraw, so no
 * clipping happens until a layout pass has stored a width and height above 14.
 */
package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class DiscountRoundImageView extends ImageView {


    private float width, height;

    public DiscountRoundImageView(Context context) {
        this(context, null);
    }

    public DiscountRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // 关闭硬件加速
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both values start at 0, so any draw before the first layout skips the clip and paints
        // the full rectangle.
        width = getWidth();
        height = getHeight();
    }

    protected void onDraw(Canvas canvas) {

        // The 14-pixel corner needs room: with a width of 10, moveTo(14, 0) would start beyond the
        // right edge.
        if (width > 14 && height > 14) {
            Path path = new Path();
            // The path runs clockwise from the end of the large corner; each quadTo uses the
            // corner point as its control, so every corner is a curve between its two tangent
            // points.
            path.moveTo(14, 0);
            path.lineTo(width - 4, 0);
            path.quadTo(width, 0, width, 4);

            path.lineTo(width, height - 4);
            path.quadTo(width, height, width - 4, height);

            path.lineTo(4, height);
            path.quadTo(0, height, 0, height - 4);

            path.lineTo(0, 14);
            path.quadTo(0, 0, 14, 0);

            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }

}
