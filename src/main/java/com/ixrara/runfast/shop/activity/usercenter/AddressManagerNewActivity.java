/*
 * Lets the user pick an address and hands it back to the caller as an activity result. The address
 * arrives as "Address" in "address" and as the whole Address object in "addressLat". A map drives
 * a list of nearby places: each time the camera settles, the around request refills addresses.
 * Typing in the second search box sends searchCity with the current city code and fills poisList
 * and addressSearch. The code comes from the reverse geocode in setListener or from the city
 * picker. onCreate must run initData before setData and setListener, because those read the
 * adapters and the incoming address that initData sets up.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.supportv1.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.ToolBarActivity;
import com.ixrara.runfast.shop.adapter.AddressManagerAdapter;
import com.ixrara.runfast.shop.adapter.AddressSearchAdapter;
import com.ixrara.runfast.shop.adapter.LoadMoreAdapter;
import com.ixrara.runfast.shop.adapter.SearchAddressAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.Address;
import com.ixrara.runfast.shop.bean.address.AddressBean;
import com.ixrara.runfast.shop.bean.address.SearchAddress;
import com.ixrara.runfast.shop.citypicker.CityPicker;
import com.ixrara.runfast.shop.citypicker.adapter.OnPickListener;
import com.ixrara.runfast.shop.citypicker.model.City;
import com.ixrara.runfast.shop.citypicker.model.HotCity;
import com.ixrara.runfast.shop.citypicker.model.LocatedCity;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.view.PermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own callback for many sources: the location manager, the map camera, the
 * map's location source, row clicks from the adapters that receive this, and load-more requests
 * from the load-more wrapper.
 */
public class AddressManagerNewActivity extends ToolBarActivity implements TencentLocationListener, TencentMap.OnCameraChangeListener, HttpResponseListener, View.OnClickListener, LoadMoreAdapter.LoadMoreApi, SearchAddressAdapter.OnItemClickListener, LocationSource {


    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Taken from mMapView once in onCreate; every marker, camera move and map listener goes
     * through it.
     */
    private TencentMap aMap;
    @BindView(R.id.view_nearby_address)
    RecyclerView recyclerViewNearby;
    @BindView(R.id.view_address_list)
    RecyclerView recyclerView;
    /**
     * Read from the "Address" extra in initData and used without a null check. Its latLng seeds
     * the reverse geocode, every searchCity request and the search adapter.
     */
    private Address address;
    /**
     * City code. It is null until the reverse geocode reply or a city-picker choice sets it, and
     * it is passed to each searchCity request as it stands at send time.
     */
    private String code;
    private String search;
    /**
     * Null until the hot-city reply succeeds; chooseLocation hands whatever is present at that
     * moment to the picker.
     */
    private List<HotCity> hotCities;
    @BindView(R.id.layout_address_title)
    LinearLayout layoutAddressTitle;
    @BindView(R.id.et_search_name)
    EditText etSearchName;
    @BindView(R.id.search_recycleview)
    RecyclerView searchRecycleview;
    @BindView(R.id.tv_search_name_two)
    EditText etSearchNameTwo;
    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R.id.view_gray)
    View viewGray;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    @BindView(R.id.rl_map)
    RelativeLayout rl_map;
    /**
     * Nearby places from the around request, shown through managerAdapter. It is cleared at the
     * start of each reply.
     */
    private List<Address> addresses = new ArrayList<>();
    /**
     * Search results converted to Address, in the same order as poisList. This lets a row index
     * from either search view pick the matching entry here.
     */
    private List<Address> addressSearch = new ArrayList<>();
    /**
     * Raw search results given to searchAddressAdapter. The field is replaced by a new list when a
     * reply has items, so each change is pushed to the adapter again through setPoiList.
     */
    private List<SearchAddress> poisList = new ArrayList<>();
    private SearchAddressAdapter searchAddressAdapter;
    private AddressManagerAdapter managerAdapter;
    private LoadMoreAdapter searchAdapter;
    /**
     * Set only when mFlags is 1; initMap then reads its latitude and longitude instead of starting
     * location updates.
     */
    private AddressBean mAddressInfo;
    private LatLng latLng;
    private MyLocationStyle myLocationStyle;
    //定位需要的数据
    private OnLocationChangedListener locationChangedListener;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * isFirstLocation lets only the first fix move the camera, so later fixes every 3000 ms don't
     * pull it back after the user pans. isSearch chooses which list tv_current_address reads.
     */
    private boolean isFirstLocation = true, isSearch;
    /**
     * mFlags comes from the "gxuc" extra and is -1 when that extra is absent; 1 means an existing
     * address is being edited.
     */
    private int pageNo = 1, mFlags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        // Privacy consent is registered with the location SDK before initMap can create the
        // location manager.
        TencentLocationManager.setUserAgreePrivacy(true);
        mFlags = getIntent().getIntExtra("gxuc", -1);
        if (mFlags == 1) {//修改地址
            mAddressInfo = (AddressBean) getIntent().getSerializableExtra("addressInfo");
        }
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Only coarse location is checked here. Without it the activity shows a toast and
        // finishes, but finish() returns normally, so initData, setData and setListener still run.
        int permCoarse = ContextCompat.checkSelfPermission(AddressManagerNewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permCoarse == PackageManager.PERMISSION_GRANTED) {
            initMap();
        } else {
            //不同意权限的操作
            ToastUtil.showToast("未开启定位权限");
            finish();
        }
        // The order matters: initData creates the adapters that setData attaches and reads the
        // address that setListener uses.
        initData();
        setData();
        setListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initMap runs on any permission result, whatever the grant values are.
        initMap();
    }

    /**
     * recyclerView shows addresses through managerAdapter. recyclerViewNearby shows addressSearch
     * through the load-more wrapper. onClick tells the two apart by the row's parent.
     */
    private void setData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(AddressManagerNewActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerViewNearby.setLayoutManager(new LinearLayoutManager(AddressManagerNewActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(managerAdapter);
        recyclerViewNearby.setAdapter(searchAdapter);
    }

    /**
     * Builds every adapter and the search list before any request can fill them. The adapters get
     * this as their click listener, so row taps reach onClick or onItemClick.
     */
    private void initData() {
        address = getIntent().getParcelableExtra("Address");
        managerAdapter = new AddressManagerAdapter(addresses, this, this);
        AddressSearchAdapter addressSearchAdapter = new AddressSearchAdapter(addressSearch, this, this);
        searchAdapter = new LoadMoreAdapter(this, addressSearchAdapter);
        searchAdapter.setLoadMoreListener(this);
        searchRecycleview.setLayoutManager(new LinearLayoutManager(AddressManagerNewActivity.this, LinearLayoutManager.VERTICAL, false));
        // address must already be set here, because its latLng is read without a check.
        searchAddressAdapter = new SearchAddressAdapter(this, poisList, address.latLng, this);
        searchRecycleview.setAdapter(searchAddressAdapter);
        //请求后台获取热门城市
        requestHotCityList();
    }

    //地图初始化
    private void initMap() {
        if (mFlags == 1) { //修改 地址，不再定位中心位置，改成传入进来的值
            // For example a stored latitude 22.8 and longitude 108.3 gives the point (22.8,
            // 108.3), shown at zoom 15.
            LatLng latLng = new LatLng(mAddressInfo.latitude.doubleValue(), mAddressInfo.longitude.doubleValue());
            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newLatLngZoom(latLng, 15);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_mylocation));
            markerOption.draggable(false);
            markerOption.visible(true);
            // The marker is not draggable. Moving the map changes the camera target, not this pin.
            Marker marker = aMap.addMarker(markerOption);
            marker.showInfoWindow();
            // moveCamera jumps without animation, unlike the animated first fix in
            // onLocationChanged.
            aMap.moveCamera(cameraUpdate);
        } else {
            //初始化定位
            locationManager = TencentLocationManager.getInstance(this);
            //设置坐标系为 gcj-02, 缺省坐标为 gcj-02, 所以通常不必进行如下调用
            locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
            locationRequest = TencentLocationRequest.create();
            // A new fix is requested every 3000 ms while updates are active.
            locationRequest.setInterval(3000);

            // Registering this as the source leads the map to call activate and deactivate, which
            // start and stop the location manager.
            aMap.setLocationSource(this);//设置输出数据
            aMap.setMyLocationEnabled(true);//设置定位可见
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(2);
            //定位图标样式
            myLocationStyle.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_mylocation)));// 设置小蓝点的图标
            myLocationStyle.anchor(0.5f, 0.5f);//当前小蓝点的位置，0.5f, 0.5f代表中心点。
            // The stroke colour is semi-transparent, with alpha 180 out of 255.
            myLocationStyle.strokeColor(Color.argb(180, 63, 157, 226));
            aMap.setMyLocationStyle(myLocationStyle);//设置定位小蓝点的样式
        }
    }


    /**
     * Only advances the page counter; no request is sent from here.
     */
    @Override
    public void loadMore() {
        pageNo++;
    }

    /**
     * Registers the camera listener and runs one reverse geocode of the incoming point. Its reply
     * fills the city label and code. It also attaches the watcher and focus listener that run the
     * keyword search.
     */
    private void setListener() {

        //对地图状态进行监听
        aMap.setOnCameraChangeListener(this);
        LatLng latLng = new LatLng(address.latLng.latitude, address.latLng.longitude);
        // The POI options ask for places within a 1000 radius of the incoming point, filtered by
        // the category text "店".
        TencentSearch tencentSearch = new TencentSearch(this, "YOUR_TENCENT_MAP_KEY", "YOUR_TENCENT_MAP_SECRET");
        tencentSearch.geo2address(new Geo2AddressParam(latLng).getPoi(true)
                        .setPoiOptions(new Geo2AddressParam.PoiOptions().setRadius(1000)
                                .setCategorys("店").setPolicy(2)),
                new HttpResponseListener<BaseObject>() {
                    @Override
                    public void onSuccess(int i, BaseObject result) {
                        if (result == null) {
                            //如果没有数据则返回
                            return;
                        }

                        // The listener is typed on BaseObject, so the result is cast to the
                        // reverse-geocode shape before its fields are read.
                        Geo2AddressResultObject geoResult = (Geo2AddressResultObject) result;
                        StringBuilder data = new StringBuilder();
                        // This combined string is used only for the log line below.
                        final String address = geoResult.result.address + geoResult.result.ad_info.adcode + geoResult.result.ad_info.city;
                        data.append("\n地址：" + address);
                        Log.e("onSuccess", "--" + "逆地址解析" +  data + "\npois:");
                        // Sets the code that later searchCity requests send, and shows the city
                        // name in the label that opens the picker.
                        code = geoResult.result.ad_info.city_code;
                        tvLocationCity.setText(geoResult.result.ad_info.city);
                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {
                        Log.e("onFailure", "--" + s);
                    }
                });
        etSearchNameTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box brings back the map and hides results. Any text hides the gray
                // overlay and the map and shows the result list.
                if (TextUtils.isEmpty(s)) {
                    searchRecycleview.setVisibility(View.GONE);
                    rl_map.setVisibility(View.VISIBLE);
                } else {
                    viewGray.setVisibility(View.GONE);
                    searchRecycleview.setVisibility(View.VISIBLE);
                    rl_map.setVisibility(View.GONE);
                }
                //请求接口  获取附近地址
                final String keyword = s.toString();
                // The search always sends the incoming address's coordinates, not the current
                // camera target, plus whatever code holds at send time.
                CustomApplication.getRetrofitNew().searchCity(keyword, code, address.latLng.latitude + "", address.latLng.longitude + "").enqueue(new MyCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<String> call, Response<String> response) {
                        // An answer for a keyword the box no longer holds is dropped.
                        if (!keyword.equals(etSearchNameTwo.getText().toString())) {
                            return;
                        }
                        String body = response.body();
                        try {
                            JSONObject js = new JSONObject(body);
                            // Results are emptied before parsing. A failure flag, a missing list
                            // or a parse error therefore leaves an empty result list, not the
                            // previous one.
                            poisList.clear();
                            searchAddressAdapter.setPoiList(poisList, "");
                            if (js.optBoolean("success")) {
                                // data is read as a string and parsed again. If "data" is missing,
                                // optString gives an empty string, the constructor throws
                                // JSONException, and the catch leaves the list empty.
                                JSONObject data = new JSONObject(js.optString("data").toString());
                                JSONArray list = data.optJSONArray("list");
                                if (list != null && !list.toString().isEmpty()) {
                                    ArrayList<SearchAddress> pois = JsonUtil.fromJson(list.toString(), new TypeToken<ArrayList<SearchAddress>>() {
                                    }.getType());
                                    if (pois != null && !pois.isEmpty()) {
                                        // An empty parsed list keeps the cleared poisList, so the
                                        // adapter below still gets an empty list.
                                        poisList = pois;
                                    }
                                    searchAddressAdapter.setPoiList(poisList, s.toString());
                                    // addressSearch is rebuilt entry by entry in poisList order,
                                    // so a row index from searchAddressAdapter or the load-more
                                    // list maps to the same place.
                                    addressSearch.clear();
                                    for (SearchAddress address : poisList) {
                                        Address addressInfo = new Address();
                                        addressInfo.title = address.name;
                                        addressInfo.address = address.address;
                                        // location holds "longitude,latitude": the part before the
                                        // comma is parsed as longitude and the part after it as
                                        // latitude. For example "108.3,22.8" gives longitude 108.3
                                        // and latitude 22.8. An entry without it keeps no point, as
                                        // in the nearby list.
                                        if (address.location != null && address.location.contains(",")) {
                                            int i = address.location.indexOf(",");
                                            String startStr = address.location.substring(0, address.location.indexOf(","));
                                            String lat = address.location.substring(address.location.indexOf(",") + 1);
                                            double latitude = Double.parseDouble(lat);
                                            double longitude = Double.parseDouble(address.location.substring(0, address.location.indexOf(",")));
                                            addressInfo.latLng = new LatLng(latitude, longitude);
                                        }
                                        addressSearch.add(addressInfo);
                                    }
                                }
                            } else {
                                // When success is false, the server's errorMsg is shown, and
                                // results stay cleared.
                                ToastUtil.showToast(js.optString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailureResponse(Call<String> call, Throwable t) {
                    }
                });
            }
        });
        // Any focus change empties the results. Gaining focus hides the list and map and shows the
        // gray overlay. Losing focus shows the list and map and hides the overlay.
        etSearchNameTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                poisList.clear();
                searchAddressAdapter.setPoiList(poisList, "");
                searchRecycleview.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                rl_map.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                viewGray.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Map lifecycle calls are forwarded to MapView from each activity callback below.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断权限
        int permCoarse = ContextCompat.checkSelfPermission(AddressManagerNewActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permCoarse == PackageManager.PERMISSION_GRANTED) {
            mMapView.onResume();
        } else {
            ToastUtil.showToast("未开启定位权限");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing extra is stored. After the activity is recreated, the lists and code are rebuilt
        // by the same requests.
        super.onSaveInstanceState(outState);


    }

    /**
     * Handles row taps from the list adapters. The view tag must be an Integer index inside the
     * chosen list. For example, a tap on the third row of recyclerViewNearby carries tag 2 and
     * returns addressSearch.get(2).
     */
    @Override
    public void onClick(View v) {
        Integer tag;
        if (null != v) {
            tag = (Integer) v.getTag();
            Intent intent = new Intent();
            // The view tag is the row index. isSearch picks which list that index refers to: the
            // search list's rows set it, the nearby list's rows clear it.
            isSearch = v.getParent() == recyclerViewNearby;
            List<Address> poiItems = isSearch ? addressSearch : addresses;
            // The caller gets the title as "address" and the whole Address as "addressLat". The
            // activity then closes with RESULT_OK.
            intent.putExtra("address", poiItems.get(tag).title);
            intent.putExtra("addressLat", poiItems.get(tag));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Click handlers bound by ButterKnife for the header views. Only tv_current_address and
     * tv_location_city do more than change visibility.
     */
    @OnClick({R.id.iv_back, R.id.et_search_name, R.id.tv_location_city, R.id.tv_current_address, R.id.tv_search_name_two})
    public void onViewClicked(View view) {
        int position;
        switch (view.getId()) {
            case R.id.iv_back:
                // Back only hides the keyboard, resets isSearch and shows the title bar; it does
                // not close the activity.
                hideInput(this, etSearchName);
                isSearch = false;
                layoutAddressTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_current_address:
                // Returns the first entry of the list chosen by isSearch. isSearch starts false,
                // so this is normally addresses.get(0), the first nearby place. An empty list only
                // logs.
                if ((isSearch ? addressSearch : addresses).size() != 0) {
                    Intent intent = new Intent();
                    position = 0;
                    List<Address> poiItems = isSearch ? addressSearch : addresses;
                    intent.putExtra("address", poiItems.get(position).title);
                    intent.putExtra("addressLat", poiItems.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Log.e("tv_current_address", "addressSearch获取附近地址失败");
                }
                break;
            case R.id.tv_location_city:
                chooseLocation();
                break;
            // A tap on the first search box has no action here.
            case R.id.et_search_name:
                break;
        }
    }

    /**
     * Asks for both fine and coarse location through XXPermissions. The city picker opens only
     * when all requested permissions are granted. A partial grant shows a toast, and a denial does
     * nothing.
     */
    private void chooseLocation() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .interceptor(new PermissionInterceptor())
                .unchecked()
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtil.showToast("未开启定位权限");
                            return;
                        }
                        //  创建城市列表
                        CityPicker.from(AddressManagerNewActivity.this)
                                .enableAnimation(true)
                                .setAnimationStyle(R.style.CustomAnim)
                                .setLocatedCity(new LocatedCity(SharePreferenceUtil.getInstance().getStringValue("currentCity"), "", ""))
                                .setHotCities(hotCities)
                                .setOnPickListener(new OnPickListener() {
                                    @Override
                                    public void onPick(int position, City data) {
                                        // A pick updates the city label, clears and unfocuses the
                                        // search box, and finally sets code. The clear fires the
                                        // text watcher before code changes, so that empty-keyword
                                        // request still sends the previous code.
                                        if (data != null) {
                                            tvLocationCity.setText(data.getName());
                                            etSearchNameTwo.setText("");
                                            etSearchNameTwo.clearFocus();
                                            code = data.getCode();
                                        }
                                    }

                                    @Override
                                    public void onLocate() {
                                        //定位接口，这里要地位后的回调，
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                CityPicker.from(AddressManagerNewActivity.this)
                                                        .locateComplete(new LocatedCity(SharePreferenceUtil.getInstance().getStringValue("city"), "桂平", "101280601"), 132);
                                            }
                                        }, 2000);

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }


    /**
     * 请求热门城市列表
     */
    private void requestHotCityList() {
        CustomApplication.getRetrofitNew().getHotCityList("1").enqueue(new MyCallback<String>() {

            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optBoolean("success")) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        hotCities = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into text and parsed again as an object
                            // before its fields are read.
                            JSONObject object = new JSONObject(array.get(i).toString());
                            String name = object.optString("name");
                            String nameCode = object.optString("nameCode");
                            hotCities.add(new HotCity(name, "", nameCode, "", ""));
                        }
                    } else {
                        ToastUtil.showToast(jsonObject.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureResponse(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * 隐藏输入框
     *
     * @param mContext
     * @param mView
     */
    private void hideInput(Context mContext, View mView) {
        InputMethodManager im = (InputMethodManager) (mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        im.hideSoftInputFromWindow(mView.getWindowToken(), 0);
    }

    /**
     * Called by SearchAddressAdapter. position indexes addressSearch, which is built in the same
     * order as the poisList the adapter shows.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("address", addressSearch.get(position).title);
        intent.putExtra("addressLat", addressSearch.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Fires repeatedly while the map moves and only logs. Requests wait for
     * onCameraChangeFinished.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.e("onCameraChange", "---" + cameraPosition.target.toString());
    }

    /**
     * Each time the camera settles, the around request is sent for the new centre, and the reply
     * replaces the nearby list.
     */
    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
        Log.e("onCameraChangeFinished", "---" + cameraPosition.target.toString());
        if (cameraPosition != null) {
            CustomApplication.getRetrofitNew().around(cameraPosition.target.
                    getLatitude() + "", cameraPosition.target.getLongitude() + "").enqueue(new MyCallback<String>() {
                @Override
                public void onSuccessResponse(Call<String> call, Response<String> response) {
                    String body = response.body();
                    // The list is cleared before parsing, so a failure flag or parse error leaves
                    // it empty. The adapter is still notified after the try block.
                    addresses.clear();
                    try {
                        JSONObject js = new JSONObject(body);
                        if (js.optBoolean("success")) {
                            JSONObject data = new JSONObject(js.optString("data").toString());
                            JSONArray list = data.optJSONArray("list");
                            if (list != null && list.toString() != null && !list.toString().isEmpty()) {
                                ArrayList<SearchAddress> pois = JsonUtil.fromJson(list.toString(), new TypeToken<ArrayList<SearchAddress>>() {
                                }.getType());
                                if (pois != null && !pois.isEmpty()) {
                                    for (SearchAddress poiBean : pois) {
                                        Address address = new Address();
                                        // location uses the same "longitude,latitude" format as
                                        // the search results. Entries without a comma keep no
                                        // point.
                                        if (poiBean.location != null && poiBean.location.contains(",")) {
                                            String lat = poiBean.location.substring(poiBean.location.indexOf(",") + 1);
                                            double latitude = Double.parseDouble(lat);
                                            double longitude = Double.parseDouble(poiBean.location.substring(0, poiBean.location.indexOf(",")));
                                            address.latLng = new LatLng(latitude, longitude);
                                        }
                                        address.title = poiBean.name;
                                        address.address = poiBean.address;
                                        // isHighlight is copied from the server entry to the row.
                                        address.isHighlight = poiBean.isHighlight;
                                        addresses.add(address);
                                    }
                                }
                            } else {
                                Log.e("around", "获取周边地址为null");
                            }
                        } else {
                            ToastUtil.showToast(js.optString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    managerAdapter.notifyDataSetChanged();
                    // The wrapper is told that all data is loaded after every reply, so it shows
                    // no further paging.
                    searchAdapter.loadAllDataCompleted();
                }

                @Override
                public void onFailureResponse(Call<String> call, Throwable t) {
                }
            });
        }

    }

    /**
     * The map passes in the listener that draws the location dot. Updates arrive on the looper of
     * the calling thread, here the thread the map calls from.
     */
    @Override
    public void activate(OnLocationChangedListener locationChangedListener) {
        //激活定位
        this.locationChangedListener = locationChangedListener;
        // Uses the manager and request created in initMap, which must have run first.
        locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {
        //停止定位
        locationManager.removeUpdates(this);
        // The manager and request stay, so a later activate starts the updates again.
        locationChangedListener = null;
    }

    /**
     * Forward-geocodes addr with the region fixed to "北京". The result is only logged, with its
     * coordinates or a note that none were found.
     */
    protected void geocoder(String addr) {
        TencentSearch tencentSearch = new TencentSearch(this);
        //创建Address2GeoParam对象，参数为要解析的地址
        //region设置地址所在的城市
        Address2GeoParam geoParam = new Address2GeoParam(addr).region("北京");
        tencentSearch.address2geo(geoParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // A null result ends the callback before the cast.
                if (baseObject == null) {
                    return;
                }

                Address2GeoResultObject result = (Address2GeoResultObject) baseObject;
                StringBuilder data = new StringBuilder();
                data.append("地址解析");
                if (result.result.latLng != null) {
                    data.append("\n坐标：" + result.result.latLng.toString());
                } else {
                    data.append("\n无坐标");
                }
                Log.e("address2geo", "地址解析:" + data);

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        });
    }

    /**
     * Turns each Tencent fix into an android Location that carries the provider name, latitude and
     * longitude. It then hands that Location to the map's listener, which moves the location dot.
     * Only the first fix also animates the camera there, at zoom 15.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        //定位回调
        if (tencentLocation != null) {
            Log.d("location", "lat = " + tencentLocation.getLatitude() + "，lng = " + tencentLocation.getLongitude());
            if (isFirstLocation) {//第一次定位
                isFirstLocation = false;
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()), 15f));
            }
            // The latest fix is kept in myLocation.
            myLocation = tencentLocation;
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            locationChangedListener.onLocationChanged(location);
        }
    }

    /**
     * Last fix received; written only by onLocationChanged.
     */
    private TencentLocation myLocation;

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onSuccess(int i, Object o) {

    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {

    }
}
