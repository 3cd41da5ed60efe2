/*
 * Wraps every subclass layout in a shared toolbar shell, wiring the back arrow to finish and
 * keeping the title text in step with setTitle.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixrara.runfast.shop.R;

/**
 * A screen under a toolbar: back arrow, title and an optional right-hand action text.
 */
public class ToolBarActivity extends AppCompatActivity {

    /**
     * The runtime subclass's simple name, e.g. ChartsShopActivity.
     */
    protected String TAG = getClass().getSimpleName();
    protected Toolbar toolbar;
    protected TextView tvToolbarTitle;
    protected TextView rightTitle;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_tool_bar);
        ViewGroup content = findViewById(R.id.fl_content);
        // The subclass layout is inflated into fl_content and attached there.
        getLayoutInflater().inflate(layoutResID, content, true);
        toolbar = findViewById(R.id.toolbar);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        rightTitle = findViewById(R.id.tv_right_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Copies the current title once; later setTitle calls arrive through onTitleChanged.
        tvToolbarTitle.setText(getTitle());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // onTitleChanged can run before setContentView has found the view, so a null view is
        // skipped.
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(title);
        }
    }

    public void setRightMsg(String msg) {
        // Needs setContentView first, since rightTitle is null until then.
        rightTitle.setText(msg);
        rightTitle.setVisibility(View.VISIBLE);
    }
}
