/*
 * Shows a slide-to-verify dialog. The user drags the SeekBar to its maximum, and the dialog then
 * shows a success title, swaps the thumb image and calls onProgressOnBack on the callback.
 * onCreate sets up the window, binds the views, fills the title and wires the listeners, so
 * setProgress only works after the dialog has been created. Releasing the thumb short of the end
 * snaps it back to 0, or to 10 once setProgress has run. The delete text calls onDisappear and
 * dismisses.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.shop.R;

public class SeekBarDialog extends Dialog implements SeekBar.OnSeekBarChangeListener{
    @BindView(R.id.sb)
    SeekBar seekBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_del)
    TextView tvDel;
    private String title;
    /**
     * Null when the title constructor is used, which is why every call through it is null-checked.
     */
    private onProgressOk onProgressOk;
    private Context context;
    /**
     * Set by setProgress; makes onStopTrackingTouch return a short release to 10 instead of 0.
     */
    private boolean isSetProgress = false;

    public SeekBarDialog(Context context, onProgressOk onProgressOk) {
        super(context);
        this.context = context;
        this.onProgressOk = onProgressOk;
    }

    public SeekBarDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The content view must be set before ButterKnife.bind looks the views up, and binding
        // must finish before initData and initListener touch them.
        setContentView(R.layout.dialog_seek_bar);
        ButterKnife.bind(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = getWindow();
        window.setGravity( Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        double widthRatio = 0.75; // 对话框宽度对屏幕宽度的占比
        // Overrides the width set above with 75% of the display width, e.g. 810 px on a 1080 px
        // wide display.
        wl.width = (int)(getWindow().getWindowManager().getDefaultDisplay().getWidth() * widthRatio); // 设置宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置高度
        window.setAttributes(wl);
        setCanceledOnTouchOutside(false);
        initData();
        initListener();
    }

    private void initView() {

    }

    private void initData() {
        // A null or empty title keeps whatever text the layout gives tvTitle.
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        }
    }

    private void initListener() {
        seekBar.setOnSeekBarChangeListener(this);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProgressOk != null) {
                    onProgressOk.onDisappear();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int prog, boolean fromUser) {
        // Tests the bar's own progress rather than prog. The callback fires on each change that
        // lands on max, so dragging off the end and back calls it again.
        if (seekBar.getProgress() == seekBar.getMax()) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(context.getResources().getColor(R.color.text_ff9f14));
            tvTitle.setText("验证通过");
            seekBar.setThumb(context.getResources().getDrawable(R.drawable.icon_seek_bar_button_ok));
            if (onProgressOk != null) {
                onProgressOk.onProgressOnBack();
            }
        } else {
            // Below max the title is hidden while dragging; onStopTrackingTouch shows it again on
            // release.
            tvTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void setProgress() {
        seekBar.setProgress(10);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(Color.GRAY);
        tvTitle.setText("向右拖动验证");
        isSetProgress = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() != seekBar.getMax()) {
            if (isSetProgress) {
                seekBar.setProgress(10);
            } else {
                seekBar.setProgress(0);
            }
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(Color.GRAY);
            tvTitle.setText("向右拖动验证");
        }
    }

    public interface onProgressOk {
        void onProgressOnBack();
        void onDisappear();
    }
}
