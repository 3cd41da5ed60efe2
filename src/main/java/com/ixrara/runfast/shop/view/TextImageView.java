/*
 * Image view that, when its flag is set, paints a small "广告" label over the bottom-right corner of
 * the image after the normal drawing. The flag is set either directly or from a URL ending in
 * ".gif". onDraw builds a TextView off-screen, measures and lays it out, copies its drawing cache
 * into a bitmap and draws that bitmap. The static fields are shared by every instance, and the
 * static block reads resources through BaseApplication.APP_CONTEXT, so that context must be set
 * before the class first loads.
 */
package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.supportv1.app.BaseApplication;
import com.ixrara.runfast.shop.R;

/**
 * TextImageView
 * 在图片右下角绘制“广告”标签的ImageView
 */
public class TextImageView extends ImageView {

    private static Bitmap gifbmp = null;
    private boolean isGif = false;
    private static Paint paint;
    private static TextView textView;

    static {
        gifbmp = BitmapFactory.decodeResource(BaseApplication.APP_CONTEXT.getResources(), R.layout.item_text_advertisement);
        paint = new Paint();
        paint.setColor(Color.parseColor("#469de6"));
        paint.setStyle(Paint.Style.FILL);
    }


    public TextImageView(Context context) {
        super(context);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The check ignores case, so "a.GIF" sets the flag. Other URLs leave the flag as it was, so
     * only isGif(false) clears it.
     */
    public void isGif(String url) {
        if (url.toLowerCase().endsWith(".gif")) {
            isGif = true;
        }
    }

    public void isGif(boolean isGif) {
        this.isGif = isGif;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the flag off, only the image itself is drawn.
        if (isGif) {
            FrameLayout.LayoutParams linLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linLp.setMargins(10, 2, 10, 2);
            // A new label view is built on every draw and stored in the field that all instances
            // share.
            textView = new TextView(BaseApplication.APP_CONTEXT);
            textView.setText("  广告  ");
            textView.setLayoutParams(linLp);
            textView.setBackground(BaseApplication.APP_CONTEXT.getResources().getDrawable(R.drawable.bg_fefdfd));
            textView.setTextColor(BaseApplication.APP_CONTEXT.getResources().getColor(R.color.text_ff999999));
            textView.setTextSize(9);
            textView.setDrawingCacheEnabled(true);
            //开启测量,必须的。
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //布局
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            // Copies the cache bitmap because the cache is destroyed on the next line.
            Bitmap bitmap = Bitmap.createBitmap(textView.getDrawingCache());
            textView.destroyDrawingCache();
            // The bitmap's top-left corner goes at the canvas width minus the bitmap width and the
            // height minus the bitmap height, so the label's bottom-right touches the corner. For
            // example, a 300x200 canvas and a 40x16 label give the point (260, 184).
            canvas.drawBitmap(bitmap, (canvas.getWidth() - bitmap.getWidth()) - 0, canvas.getHeight() - bitmap.getHeight(), null);
        }
    }

}
