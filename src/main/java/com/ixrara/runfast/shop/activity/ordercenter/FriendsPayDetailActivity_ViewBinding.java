/*
 * Connects the activity's annotated fields and its click handler to views in the layout, following
 * ButterKnife's generated binding pattern. The constructor looks up each view by id, casts it to
 * the field's type and stores it on the activity, and attaches debounced click listeners to the
 * back and send views that both call onViewClicked. It keeps those two clickable views so unbind
 * can detach their listeners and clear every field it set.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.CircleImageView;

public class FriendsPayDetailActivity_ViewBinding implements Unbinder {
    private FriendsPayDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View ivBackView;
    private View tvSendFriendPayView;

    @UiThread
    public FriendsPayDetailActivity_ViewBinding(FriendsPayDetailActivity target) {
        // Binding against the window's decor view lets an activity be bound without passing a root
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendsPayDetailActivity_ViewBinding(final FriendsPayDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field and method when the id is
        // missing from the layout, rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced listener, so rapid repeated taps do not trigger onViewClicked more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvFriendPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_friend_pay_amount, "field 'tvFriendPayAmount'", TextView.class);
        target.tvTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
        target.tvTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
        target.ivBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_business_logo, "field 'ivBusinessLogo'", CircleImageView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.llContainGoods = Utils.findRequiredViewAsType(source, R.id.ll_contain_goods, "field 'llContainGoods'", LinearLayout.class);
        // Only a listener is bound here; the activity keeps no field for the send view.
        view = Utils.findRequiredView(source, R.id.tv_send_friend_pay, "method 'onViewClicked'");
        tvSendFriendPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsPayDetailActivity target = this.target;
        // A second call throws, because target is cleared on the first call; fields are nulled
        // only after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvFriendPayAmount = null;
        target.tvTimeSecond = null;
        target.tvTimeMinute = null;
        target.ivBusinessLogo = null;
        target.tvBusinessName = null;
        target.llContainGoods = null;

        // Detaching the listeners stops the views from keeping a reference to the activity through
        // the click callbacks.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSendFriendPayView.setOnClickListener(null);
        tvSendFriendPayView = null;
    }
}
