/*
 * Fills FilterView's view fields from children of a source view, found by resource id, and sets
 * them back to null on unbind. The one-argument constructor uses the FilterView itself as the
 * source, so every id is looked up in the view's own hierarchy. Each lookup is required, so a
 * missing id or a view of the wrong type makes construction throw instead of leaving a field null.
 * unbind works once; a second call throws.
 */
package com.ixrara.runfast.shop.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class FilterView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private FilterView target;

  public FilterView_ViewBinding(FilterView target) {
    // FilterView is itself a View, so it serves as both the object that gets the fields and the
    // root that is searched.
    this(target, target);
  }

  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    // Each Butterknife Utils.findRequiredViewAsType call finds the id under source and casts it to
    // the given class. The quoted field description goes into the exception message when the view
    // is missing or of another type.
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvCategoryTitle'", TextView.class);
    target.ivCategoryArrow = Utils.findRequiredViewAsType(source, R.id.iv_category_arrow, "field 'ivCategoryArrow'", ImageView.class);
    target.tvSortTitle = Utils.findRequiredViewAsType(source, R.id.tv_sort_title, "field 'tvSortTitle'", TextView.class);
    target.tvSpeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_speed_title, "field 'tvSpeedTitle'", TextView.class);
    target.ivSortArrow = Utils.findRequiredViewAsType(source, R.id.iv_sort_arrow, "field 'ivSortArrow'", ImageView.class);
    target.ivSpeedArrow = Utils.findRequiredViewAsType(source, R.id.iv_speed_arrow, "field 'ivSpeedArrow'", ImageView.class);
    target.tvNearbyTitle = Utils.findRequiredViewAsType(source, R.id.tv_nearby_title, "field 'tvNearbyTitle'", TextView.class);
    target.tvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_filter_title, "field 'tvFilterTitle'", TextView.class);
    target.ivFilterArrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'", ImageView.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    target.llNearby = Utils.findRequiredViewAsType(source, R.id.ll_nearby, "field 'llNearby'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.rlFilterContent = Utils.findRequiredViewAsType(source, R.id.rl_filter_content, "field 'rlFilterContent'", RelativeLayout.class);
    // The list and grid views are bound like the others, so each one must exist in the layout even
    // while the filter content is not in use.
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.gvBusinessFeature = Utils.findRequiredViewAsType(source, R.id.gv_business_feature, "field 'gvBusinessFeature'", GridView.class);
    target.gvBusinessAct = Utils.findRequiredViewAsType(source, R.id.gv_business_act, "field 'gvBusinessAct'", GridView.class);
    target.gvBusinessCategory = Utils.findRequiredViewAsType(source, R.id.gv_business_category, "field 'gvBusinessCategory'", GridView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
    target.llHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
    target.llContentListView = Utils.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
    // viewMaskBg is bound through findRequiredView without a type, so any View subclass in the
    // layout is accepted for it.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated unbind fails at
    // the null check with "Bindings already cleared."
    FilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the FilterView no longer refers
    // to its child views through them. A binding added above needs a matching line below, and a
    // field not cleared keeps its view.
    target.tvCategoryTitle = null;
    target.ivCategoryArrow = null;
    target.tvSortTitle = null;
    target.tvSpeedTitle = null;
    target.ivSortArrow = null;
    target.ivSpeedArrow = null;
    target.tvNearbyTitle = null;
    target.tvFilterTitle = null;
    target.ivFilterArrow = null;
    target.llCategory = null;
    target.llSort = null;
    target.llSpeed = null;
    target.llNearby = null;
    target.llFilter = null;
    target.rlFilterContent = null;
    target.lvLeft = null;
    target.gvBusinessFeature = null;
    target.gvBusinessAct = null;
    target.gvBusinessCategory = null;
    target.lvRight = null;
    target.llHeadLayout = null;
    target.llContentListView = null;
    target.viewMaskBg = null;
    target.tvClear = null;
    target.tvSure = null;
  }
}
