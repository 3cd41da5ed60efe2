package com.ixrara.runfast.shop.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.impl.constant.CustomConstant;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionDialogTest {

    @Test
    public void closingRemembersThatTheUserSawIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LocationPermissionDialog dialog = new LocationPermissionDialog(activity);
        dialog.show();
        // With a default of false, this passes whether the key is absent or stored as false.
        // Showing the dialog alone must not set it.
        assertFalse(SharePreferenceUtil.getInstance().getBooleanValue(CustomConstant.IS_SHOW_LOCATION, false));
        dialog.findViewById(R.id.iv_delete).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharePreferenceUtil.getInstance().getBooleanValue(CustomConstant.IS_SHOW_LOCATION, false));
    }
}
