/*
 * Binds MessageActivity's views. The constructor finds each required view by id under source,
 * casts it and stores it in the target's field, and gives tv_login a debouncing listener that
 * calls onViewClicked. unbind clears those fields and the listener, and a second unbind throws.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.recyclerview.EmptyRecyclerView;

/**
 * Binding for MessageActivity (what ButterKnife's processor makes from its annotations).
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view_tv_login;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Without a source view, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of this type; the quoted text names the field
    // in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'recyclerView'", EmptyRecyclerView.class);
    target.ivNotOrder = Utils.findRequiredViewAsType(source, R.id.iv_not_order, "field 'ivNotOrder'", ImageView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    // Kept so unbind can remove the listener.
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llNotLogin = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'llNotLogin'", LinearLayout.class);
    target.llEmptyMessage = Utils.findRequiredViewAsType(source, R.id.ll_empty_message, "field 'llEmptyMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target doubles as the bound flag: null means already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivNotOrder = null;
    target.ivEmpty = null;
    target.tvLogin = null;
    target.llNotLogin = null;
    target.llEmptyMessage = null;

    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
  }
}
