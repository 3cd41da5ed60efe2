/*
 * Dialog asking the user to enable location, with a close icon and two action buttons. onCreate
 * sets up a transparent, centred window at 80% of the display width, then binds the views and
 * their click handlers. Each control dismisses the dialog first. The close icon also stores
 * IS_SHOW_LOCATION as true in SharePreferenceUtil, and the two actions forward to
 * OnAbnormalSureListener when one is set.
 */
package com.ixrara.runfast.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.impl.constant.CustomConstant;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

public class LocationPermissionDialog extends Dialog {
    ImageView ivDelete;
    TextView tvOpenAddress;
    TextView tvOpenLocation;

    private Context context;
    private String[] permissions;
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private OnAbnormalSureListener listener;

    /**
     * Without a listener the two action buttons only dismiss the dialog; setAbnormalSureListener
     * can supply one later.
     */
    public LocationPermissionDialog(Context context){
        super(context);
        this.context = context;
    }

    public LocationPermissionDialog(Context context,OnAbnormalSureListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent background, so only the layout's own drawing shows instead of the default
        // dialog background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_location_permissions);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 80% of the display width, for example 864 on a 1080-wide display; the cast
        // drops any fraction.
        layoutParams.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Touches outside the window do not dismiss it.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initListener();
    }

    /**
     * Views can only be found after setContentView, which is why this runs inside onCreate.
     */
    private void initView() {
        tvOpenAddress = (TextView) findViewById(R.id.tv_open_address);
        tvOpenLocation = (TextView) findViewById(R.id.tv_open_location);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
    }

    private void initData() {
    }

    private void initListener(){
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close icon records IS_SHOW_LOCATION as true; the address and location
                // actions do not.
                LocationPermissionDialog.this.dismiss();
                SharePreferenceUtil.getInstance().putBooleanValue(CustomConstant.IS_SHOW_LOCATION, true);
            }
        });

        tvOpenAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationPermissionDialog.this.dismiss();
                // The callback runs only when a listener was given, after the dialog is dismissed.
                if (listener != null)
                    listener.openAddress();
            }
        });


        tvOpenLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationPermissionDialog.this.dismiss();
                if (listener != null) {
                    listener.openLocation();
                }
            }
        });
    }

    /**
     * Replaces any listener passed to the constructor; it must be set before a click for that
     * click to reach it.
     */
    public void setAbnormalSureListener(OnAbnormalSureListener listener){
        this.listener = listener;
    }

    /**
     * openAddress and openLocation are called by the address and location buttons respectively.
     */
    public interface OnAbnormalSureListener {
        void openAddress();
        void openLocation();
    }

    public interface OnCancelListener{
        void onCancel();
    }
}
