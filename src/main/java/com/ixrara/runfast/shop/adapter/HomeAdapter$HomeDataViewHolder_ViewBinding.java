/*
 * Attaches thirteen views from one item layout to a HomeAdapter.HomeDataViewHolder. The
 * constructor finds each view by resource id inside the source view and writes it into the
 * matching holder field. unbind later nulls the same fields so the holder stops referencing that
 * view tree. The holder's fields are only valid between construction and unbind, and unbind can
 * run once per binding.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.DiscountRoundImageView;
import com.ixrara.runfast.shop.view.FilterView;
import com.ixrara.runfast.shop.view.HorizontalListView;
import com.ixrara.runfast.shop.view.IndicatorView;
import com.youth.banner.Banner;

public class HomeAdapter$HomeDataViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeDataViewHolder target;

  public HomeAdapter$HomeDataViewHolder_ViewBinding(HomeAdapter.HomeDataViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the requested class. So a layout change that drops or retypes one of
    // these views fails here, at construction, and leaves the later fields unset.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.vpHomeEntrance = Utils.findRequiredViewAsType(source, R.id.vp_home_entrance, "field 'vpHomeEntrance'", ViewPager.class);
    target.idvHomeEntrance = Utils.findRequiredViewAsType(source, R.id.idv_home_entrance, "field 'idvHomeEntrance'", IndicatorView.class);
    target.llHomeEntrance = Utils.findRequiredViewAsType(source, R.id.ll_home_entrance, "field 'llHomeEntrance'", LinearLayout.class);
    target.tvPreferentialBuisness = Utils.findRequiredViewAsType(source, R.id.tv_preferential_buisness, "field 'tvPreferentialBuisness'", TextView.class);
    target.llPreferentialBuisness = Utils.findRequiredViewAsType(source, R.id.ll_preferential_buisness, "field 'llPreferentialBuisness'", LinearLayout.class);
    target.ivPreferentialBuisnessOne = Utils.findRequiredViewAsType(source, R.id.iv_preferential_buisness_one, "field 'ivPreferentialBuisnessOne'", DiscountRoundImageView.class);
    target.ivPreferentialBuisnessTwo = Utils.findRequiredViewAsType(source, R.id.iv_preferential_buisness_two, "field 'ivPreferentialBuisnessTwo'", DiscountRoundImageView.class);
    // ivHomeFarm is checked against Banner, not an image view, so the layout entry for this id
    // must be a Banner or a subclass of it.
    target.ivHomeFarm = Utils.findRequiredViewAsType(source, R.id.iv_home_farm, "field 'ivHomeFarm'", Banner.class);
    target.rlPreferentialMore = Utils.findRequiredViewAsType(source, R.id.rl_preferential_more, "field 'rlPreferentialMore'", RelativeLayout.class);
    target.tvPreferentialMore = Utils.findRequiredViewAsType(source, R.id.tv_preferential_more, "field 'tvPreferentialMore'", TextView.class);
    target.preferentialGridview = Utils.findRequiredViewAsType(source, R.id.preferential_gridview, "field 'preferentialGridview'", HorizontalListView.class);
    // The filter view is bound like the others; whatever class is placed under this id must extend
    // FilterView.
    target.fakeFilterView = Utils.findRequiredViewAsType(source, R.id.fake_filterView, "field 'fakeFilterView'", FilterView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HomeDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a repeated unbind fails at the check above. The
    // fields below mirror the constructor's list, so a view added there must also be nulled here.
    this.target = null;

    target.banner = null;
    target.vpHomeEntrance = null;
    target.idvHomeEntrance = null;
    target.llHomeEntrance = null;
    target.tvPreferentialBuisness = null;
    target.llPreferentialBuisness = null;
    target.ivPreferentialBuisnessOne = null;
    target.ivPreferentialBuisnessTwo = null;
    target.ivHomeFarm = null;
    target.rlPreferentialMore = null;
    target.tvPreferentialMore = null;
    target.preferentialGridview = null;
    target.fakeFilterView = null;
  }
}
