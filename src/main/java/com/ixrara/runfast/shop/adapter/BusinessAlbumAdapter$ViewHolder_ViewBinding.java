/*
 * Connects the holder's two fields to the views with ids iv_album and tv_album_name inside a row,
 * and clears them again on unbind. Each lookup throws, naming the field, if the view is missing or
 * of another type.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.RoundImageView;

public class BusinessAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessAlbumAdapter.ViewHolder target;

  public BusinessAlbumAdapter$ViewHolder_ViewBinding(BusinessAlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", RoundImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessAlbumAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbum = null;
    target.tvAlbumName = null;
  }
}
