package com.ixrara.runfast.shop.activity;

import android.os.Bundle;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.fragment.MemberFragment;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

/**
 * The member centre H5 page opened from the member red packet dialogs: the member tab's page
 * (MemberFragment, with its bridge and payments) under a toolbar. The "type" extra picks the page
 * as the stored memberType does: 0 the base page, 1 the package page, any other the renewal page.
 * The setting goes back to 0 when the page closes, so the main member tab starts on the base page.
 */
public class MemberWebActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_web);
        setTitle("会员中心");
        // Stored before the fragment is added so MemberFragment sees the requested type; the value
        // is 0 when the extra is missing.
        SharePreferenceUtil.getInstance().putIntValue("memberType", getIntent().getIntExtra("type", 0));
        // After recreation the fragment manager restores the existing fragment, and adding another
        // would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_member, new MemberFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharePreferenceUtil.getInstance().putIntValue("memberType", 0);
    }
}
