package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.supportv1.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.adapter.MessageAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.message.MessageInfo;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.view.recyclerview.EmptyRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the current user's messages from the server in a recycler view, or shows a login prompt
 * when no user is stored or the server asks for a new login. Each create and each resume reads the
 * stored user again and runs refreshData, which empties the list and then requests it again. The
 * request callback parses the JSON body and, on success, replaces the list through
 * dealMessageList.
 */
public class MessageActivity extends ToolBarActivity {

    @BindView(R.id.rv_message_list)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.iv_not_order)
    ImageView ivNotOrder;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_not_login)
    LinearLayout llNotLogin;
    @BindView(R.id.ll_empty_message)
    LinearLayout llEmptyMessage;
    private ArrayList<MessageInfo> messageInfoList;
    private MessageAdapter mAdapter;
    private Integer page = 1;
    private final int FIRST_PAGE = 0;
    Unbinder unbinder;
    private UserInfo userInfo;
    private boolean isGetData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        userInfo = UserService.getUserInfo(this);
        // initData must run before refreshData, because clearing the list uses the list and the
        // adapter that initData creates.
        initData();
        refreshData();
    }

    private void initData() {
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        messageInfoList = new ArrayList<>();
        mAdapter = new MessageAdapter(this,messageInfoList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the user again on each resume picks up a login or logout made on another screen
        // before the list is fetched.
        userInfo = UserService.getUserInfo(this);
        refreshData();
    }

    private void refreshData() {
        clearRecyclerViewData();
        getNetData();
    }

    private void clearRecyclerViewData() {
        // Clearing before the request means a failed or unsuccessful request leaves an empty list,
        // not the old messages.
        messageInfoList.clear();
        mAdapter.setList(messageInfoList);
    }
    private void getNetData() {
        // With no stored user, only the login panel stays visible and no request is made.
        if (userInfo == null) {
            llNotLogin.setVisibility(View.VISIBLE);
            ivNotOrder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            llEmptyMessage.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.GONE);
            return;
        } else {
            Call<String> call = CustomApplication.getRetrofitNew().getMessageList();
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()){
                        String body = response.body().toString();
                        try {
                            // A body that is not JSON throws here, so the catch skips both
                            // branches and the empty view is not registered.
                            JSONObject jsonObject = new JSONObject(body);
                            // The relogin marker is matched as literal text with no spaces; a body
                            // containing it clears the list and shows the login panel whatever the
                            // success field says.
                            if (body.contains("{\"relogin\":1}")){
                                messageInfoList.clear();
                                mAdapter.notifyDataSetChanged();
                                llNotLogin.setVisibility(View.VISIBLE);
                                llEmptyMessage.setVisibility(View.GONE);
                            } else {
                                // When success is false or missing, nothing changes, and the list
                                // stays as refreshData cleared it.
                                if (jsonObject.optBoolean("success")&&!TextUtils.isEmpty(body)){
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    dealMessageList(jsonArray);
                                    llNotLogin.setVisibility(View.GONE);
                                }
                            }
                            recyclerView.setEmptyView(ivEmpty);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        ToastUtil.showToast("网络数据异常");
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }


    }

    private void dealMessageList(JSONArray jsonArray) {
        // A null or empty data array returns without touching the views, so the panels keep their
        // earlier visibility and the list stays cleared.
        if (jsonArray != null && jsonArray.length() > 0) {
            // Assigns a new list object to messageInfoList, so the next clear empties this one,
            // and setList hands the same object to the adapter.
            messageInfoList = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<ArrayList<MessageInfo>>() {
            }.getType());
            mAdapter.setList(messageInfoList);
            // A parsed list with at least one item shows the recycler and hides both empty views;
            // an empty parse result does the reverse.
            recyclerView.setVisibility(messageInfoList.size() > 0 ? View.VISIBLE : View.GONE);
            ivEmpty.setVisibility(messageInfoList.size() > 0 ? View.GONE : View.VISIBLE);
            llEmptyMessage.setVisibility(messageInfoList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        startActivity(new Intent(this, LoginQucikActivity.class));
    }
}
