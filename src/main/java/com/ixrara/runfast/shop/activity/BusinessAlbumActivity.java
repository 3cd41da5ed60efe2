/*
 * Shows a store's photo album in a two-column grid, filtered by category tabs, and opens a
 * full-screen media viewer when an item is tapped. The launching intent supplies the store through
 * its "id" extra and the categories to offer through its "type" extra. Every load goes through
 * getBusinessImageList. Mode 0 refills the grid, while mode 1 turns the response into a URL array,
 * checks storage permission and launches MediaActivity for a result. An OK result refills the grid
 * in onActivityResult.
 */
package com.ixrara.runfast.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.supportv1.utils.JsonUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.adapter.BusinessAlbumItemAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.business.BusinessAlbum;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.TabLayoutHelper;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.view.PermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessAlbumActivity extends ToolBarActivity {

    @BindView(R.id.rl_business_album)
    TabLayout tabs;
    @BindView(R.id.rv_business_album)
    RecyclerView recyclerView;

    /**
     * Passed to the grid adapter when it is built; every update clears and refills this same
     * instance and then notifies the adapter.
     */
    private ArrayList<BusinessAlbum> businessAlbums = new ArrayList<>();
    private BusinessAlbumItemAdapter businessAlbumItemAdapter;
    private Activity context;
    private UserInfo userInfo;
    /**
     * Store id read from the intent in configTabLayout; every album request sends it, so no
     * request should run before that method.
     */
    private String id;
    private int selectedType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_album);
        // Binding must come before configTabLayout, which uses tabs and recyclerView.
        ButterKnife.bind(this);
        context = this;
        initData();
        configTabLayout();
        // Initial grid load for the all tab; it runs after configTabLayout because that is where
        // id is set.
        getBusinessImageList("", 0);
    }


    private void configTabLayout() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        businessAlbumItemAdapter = new BusinessAlbumItemAdapter(this, businessAlbums, new BusinessAlbumItemAdapter.OnClickItem() {
            @Override
            public void onClickItem(String type) {
                // On the all tab, tapping a non-video item re-requests the full list so the viewer
                // gets every photo; a video item, or any item on a category tab, requests only its
                // own type. Example: selectedType 0 and type "2" sends ""; selectedType 2 and type
                // "2" sends "2".
                if (selectedType == 0 && !"4".equals(type)) {
                    getBusinessImageList("", 1);
                } else {
                    getBusinessImageList(type, 1);
                }


            }
        });
        recyclerView.setAdapter(businessAlbumItemAdapter);
        TabLayoutHelper.setIndicatorWidth(tabs, 30, 30);
        // The category codes are checked with contains, so a value such as "3,1" gives the tabs
        // 全部, 门店, 菜品实拍, always in this fixed order whatever the order of the codes.
        String type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        tabs.addTab(tabs.newTab().setText("全部"));
        if (type.contains("4")) {
            tabs.addTab(tabs.newTab().setText("门店实拍"));
        }
        if (type.contains("1")) {
            tabs.addTab(tabs.newTab().setText("门店"));
        }
        if (type.contains("2")) {
            tabs.addTab(tabs.newTab().setText("店内"));
        }
        if (type.contains("3")) {
            tabs.addTab(tabs.newTab().setText("菜品实拍"));
        }

        // Attached after the tabs are added, so the automatic selection of the first tab during
        // addTab raises no callback and onCreate makes the first request itself.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by label text, so these cases must stay in step with the labels
                // added above.
                String text = tab.getText().toString();

                switch (text) {
                    case "全部":
                        getBusinessImageList("", 0);
                        // selectedType records the selected category code (0 for all), and the click
                        // handler reads it to pick the request type.
                        selectedType = 0;
                        break;
                    case "门店":
                        getBusinessImageList("1", 0);
                        selectedType = 1;
                        break;
                    case "店内":
                        getBusinessImageList("2", 0);
                        selectedType = 2;
                        break;
                    case "菜品实拍":
                        getBusinessImageList("3", 0);
                        selectedType = 3;
                        break;
                    case "门店实拍":
                        getBusinessImageList("4", 0);
                        selectedType = 4;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Fetches the store's entries of one type, with an empty type meaning all, then refills the
     * grid (mode 0) or opens the viewer (mode 1). A body that is not valid JSON is only logged,
     * and a false success flag does nothing.
     */
    public void getBusinessImageList(String type, final int mode) {

        CustomApplication.getRetrofitNew().getBusinessImageList(id, type).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());


                    if (jsonObject.optBoolean("success")) {
                        String data = jsonObject.optJSONArray("data").toString();
                        ArrayList<BusinessAlbum> images = JsonUtil.fromJson(data, new TypeToken<ArrayList<BusinessAlbum>>() {
                        }.getType());

                        // Grid mode keeps every entry, videos included.
                        if (mode == 0) {
                            businessAlbums.clear();
                            businessAlbums.addAll(images);
                            businessAlbumItemAdapter.notifyDataSetChanged();
                        } else {

                            String[] imageUrl;
                            // A video request passes every URL, though MediaActivity shows only
                            // the first.
                            if ("4".equals(type)) {
                                imageUrl = new String[images.size()];
                                for (int i = 0; i < images.size(); i++) {
                                    imageUrl[i] = images.get(i).url;
                                }
                            } else {
                                // on the "all" tab the store video entries are left out of the gallery
                                int videoCount = 0;
                                for (BusinessAlbum businessAlbum : images) {
                                    if (selectedType == 0 && businessAlbum.type == 4) {
                                        videoCount++;
                                    }
                                }
                                // j advances only on kept entries, so the array fills without
                                // gaps. Example: selectedType 0 and entry types [1, 4, 2] give
                                // videoCount 1, an array of length 2, and the URLs of the first
                                // and third entries.
                                imageUrl = new String[images.size() - videoCount];
                                for (int i = 0, j = 0; i < images.size(); i++) {
                                    if (selectedType == 0 && images.get(i).type == 4) continue;
                                    imageUrl[j++] = images.get(i).url;
                                }
                            }

                            // 获取文件读写权限
                            XXPermissions.with(context).permission(Permission.WRITE_EXTERNAL_STORAGE).interceptor(new PermissionInterceptor())
                                    .unchecked().request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // The viewer opens only when every requested permission was
                                    // granted; a partial grant just shows a toast.
                                    if (!allGranted) {
                                        ToastUtil.showToast("未开启文件访问权限");
                                        return;
                                    }
                                    // On Android 11 and later all-files access is also needed;
                                    // without it the user is sent to the system settings screen
                                    // and the viewer is not opened, so the item must be tapped
                                    // again afterwards.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        if (!Environment.isExternalStorageManager()) {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                            startActivity(intent);
                                            return;
                                        }
                                    }
                                    Intent intent = new Intent(context, MediaActivity.class);
                                    intent.putExtra("type", type);
                                    intent.putExtra("imageUrl", imageUrl);
                                    // Request code 9999 ties this launch to the check in
                                    // onActivityResult.
                                    context.startActivityForResult(intent, 9999);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    Toast.makeText(context, "未开存储权限", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the viewer launch replaces the grid contents with the list sent
        // back under "new_data"; any other result leaves the grid unchanged.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            List<BusinessAlbum> businessAlbumList = (List<BusinessAlbum>) data.getSerializableExtra("new_data");
            businessAlbums.clear();
            businessAlbums.addAll(businessAlbumList);
            businessAlbumItemAdapter.notifyDataSetChanged();
        }
    }


}
