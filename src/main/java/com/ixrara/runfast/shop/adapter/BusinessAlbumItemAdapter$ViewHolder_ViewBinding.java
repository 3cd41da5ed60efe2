/*
 * Connects the holder's image view and its three text views to the views with matching ids in a
 * row, and nulls all four fields on unbind. A missing or wrongly typed view makes the lookup
 * throw, naming the field that needed it.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.RoundImageView;

public class BusinessAlbumItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessAlbumItemAdapter.ViewHolder target;

  public BusinessAlbumItemAdapter$ViewHolder_ViewBinding(BusinessAlbumItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", RoundImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    target.tvAlbumType = Utils.findRequiredViewAsType(source, R.id.tv_album_type, "field 'tvAlbumType'", TextView.class);
    target.tvAlbumTime = Utils.findRequiredViewAsType(source, R.id.tv_album_time, "field 'tvAlbumTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessAlbumItemAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbum = null;
    target.tvAlbumName = null;
    target.tvAlbumType = null;
    target.tvAlbumTime = null;
  }
}
