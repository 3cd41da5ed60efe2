/*
 * Binds a mobile number to a third-party login and signs the user in. onCreate reads thirdLoginId
 * and thirdLoginType from the starting Intent and wires the bind button to bind. bind checks the
 * number and posts it with those ids through postThirdLogin. dealBind then parses the reply. On
 * success it stores the user, the third-party ids and the token, opens MainActivity and closes
 * this screen; otherwise it shows the server's error text.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.supportv1.utils.JsonUtil;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.MainActivity;
import com.ixrara.runfast.shop.activity.ToolBarActivity;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.SystemUtil;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定手机号：第三方账号（thirdLoginId、thirdLoginType）未绑定时，绑定手机号后登录。
 */
public class BindMobileActivity extends ToolBarActivity {
    private EditText etMobile;
    private String thirdLoginId;
    private String thirdLoginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        setTitle("绑定手机号");
        // Both extras are kept in fields because dealBind writes them to the preferences once the
        // server accepts the binding; a missing extra is null.
        thirdLoginId = getIntent().getStringExtra("thirdLoginId");
        thirdLoginType = getIntent().getStringExtra("thirdLoginType");
        etMobile = findViewById(R.id.et_mobile);
        findViewById(R.id.tv_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void bind() {
        // trim makes a number typed as only spaces count as empty, so it is rejected below.
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        // The push SDK's registration id goes to the server as the deviceToken field.
        String deviceToken = PushAgent.getInstance(this).getRegistrationId();
        // Arguments map to the form fields by position: loginMode is "third", accessToken and code
        // are empty, the typed number is the mobile, and deviceType is 1.
        CustomApplication.getRetrofitNew()
                .postThirdLogin(thirdLoginId, thirdLoginType, CustomApplication.alias, SystemUtil.getIMEI(this), "third", "", mobile, "", deviceToken, 1)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A non-2xx status gets the same generic network-error toast as a failed
                        // call, and its body is not parsed.
                        if (!response.isSuccessful()) {
                            ToastUtil.showToast("网络数据异常");
                            return;
                        }
                        dealBind(response.body());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ToastUtil.showToast("网络数据异常");
                    }
                });
    }

    private void dealBind(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or false "success" counts as failure, and the server's "errorMsg" is shown
            // instead of "msg".
            if (jsonObject.optBoolean("success")) {
                ToastUtil.showToast(jsonObject.optString("msg"));
                JSONObject data = jsonObject.optJSONObject("data");
                UserInfo userInfo = JsonUtil.fromJson(data.optString("user"), UserInfo.class);
                UserService.saveUserInfo(userInfo);
                // The user info, both ids and the token are all written before MainActivity
                // starts; finish then drops this screen so Back does not return to it.
                SharePreferenceUtil.getInstance().putStringValue("thirdLoginId", thirdLoginId);
                SharePreferenceUtil.getInstance().putStringValue("thirdLoginType", thirdLoginType);
                SharePreferenceUtil.getInstance().putStringValue("token", data.optString("token"));
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                ToastUtil.showToast(jsonObject.optString("errorMsg"));
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }
}
