/*
 * Binds the image and the name view of a BusinessDesignatedAdapter.ViewHolder by id inside source
 * and clears both in unbind. A missing id or a wrong view type throws in the constructor, and a
 * second unbind throws IllegalStateException.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.ixrara.runfast.shop.R;

public class BusinessDesignatedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessDesignatedAdapter.ViewHolder target;

  public BusinessDesignatedAdapter$ViewHolder_ViewBinding(BusinessDesignatedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBusinessImage = Utils.findRequiredViewAsType(source, R.id.iv_business_image, "field 'ivBusinessImage'", RoundedImageView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessDesignatedAdapter.ViewHolder target = this.target;
    // The null target marks this binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBusinessImage = null;
    target.tvBusinessName = null;
  }
}
