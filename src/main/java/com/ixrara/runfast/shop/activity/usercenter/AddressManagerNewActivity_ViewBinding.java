/*
 * Finds the address screen's map, lists, search boxes and labels in source by id and stores them
 * in 12 fields of AddressManagerNewActivity. Five views forward clicks to the same onViewClicked:
 * the back icon, both search boxes, the city and the current address. Those five are also kept
 * here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

/**
 * Binds the address screen's views to the activity's fields and sends the clicks of the back icon,
 * both search boxes, the city and the current address to target.onViewClicked.
 */
public class AddressManagerNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the binding as cleared.
   */
  private AddressManagerNewActivity target;

  /**
   * Only the back icon is kept here without a matching activity field.
   */
  private View ivBackView;
  private View etSearchNameView;
  private View tvLocationCityView;
  private View tvCurrentAddressView;
  private View tvSearchNameTwoView;

  /**
   * Uses the window's decor view, so it must run after the activity has set its layout.
   */
  public AddressManagerNewActivity_ViewBinding(AddressManagerNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagerNewActivity_ViewBinding(final AddressManagerNewActivity target, View source) {
    this.target = target;

    View view;
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    // The map view's type comes from the Tencent map SDK; a layout view of another class makes
    // binding fail.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.recyclerViewNearby = Utils.findRequiredViewAsType(source, R.id.view_nearby_address, "field 'recyclerViewNearby'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_address_list, "field 'recyclerView'", RecyclerView.class);
    target.layoutAddressTitle = Utils.findRequiredViewAsType(source, R.id.layout_address_title, "field 'layoutAddressTitle'", LinearLayout.class);
    // The search box is an EditText but its clicks also go to onViewClicked, alongside any text
    // input.
    view = Utils.findRequiredView(source, R.id.et_search_name, "field 'etSearchName' and method 'onViewClicked'");
    target.etSearchName = Utils.castView(view, R.id.et_search_name, "field 'etSearchName'", EditText.class);
    etSearchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRecycleview = Utils.findRequiredViewAsType(source, R.id.search_recycleview, "field 'searchRecycleview'", RecyclerView.class);
    // The id tv_search_name_two is cast to EditText, so the layout must declare an EditText there
    // despite the tv_ prefix.
    view = Utils.findRequiredView(source, R.id.tv_search_name_two, "field 'etSearchNameTwo' and method 'onViewClicked'");
    target.etSearchNameTwo = Utils.castView(view, R.id.tv_search_name_two, "field 'etSearchNameTwo'", EditText.class);
    tvSearchNameTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity' and method 'onViewClicked'");
    target.tvLocationCity = Utils.castView(view, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    tvLocationCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewGray is only needed as a plain View, so it is not cast.
    target.viewGray = Utils.findRequiredView(source, R.id.view_gray, "field 'viewGray'");
    view = Utils.findRequiredView(source, R.id.tv_current_address, "field 'tvCurrentAddress' and method 'onViewClicked'");
    target.tvCurrentAddress = Utils.castView(view, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
    tvCurrentAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_map = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rl_map'", RelativeLayout.class);
    // Only the click handler needs iv_back, so it gets no activity field; its description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // As for the other four views, onViewClicked must tell the back icon apart by p0's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagerNewActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, and then the five kept views lose their listeners.
    target.ivSign = null;
    target.mMapView = null;
    target.recyclerViewNearby = null;
    target.recyclerView = null;
    target.layoutAddressTitle = null;
    target.etSearchName = null;
    target.searchRecycleview = null;
    target.etSearchNameTwo = null;
    target.tvLocationCity = null;
    target.viewGray = null;
    target.tvCurrentAddress = null;
    target.rl_map = null;

    // The kept views are still needed at this point, because the matching activity fields were
    // already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etSearchNameView.setOnClickListener(null);
    etSearchNameView = null;
    tvLocationCityView.setOnClickListener(null);
    tvLocationCityView = null;
    tvCurrentAddressView.setOnClickListener(null);
    tvCurrentAddressView = null;
    tvSearchNameTwoView.setOnClickListener(null);
    tvSearchNameTwoView = null;
  }
}
