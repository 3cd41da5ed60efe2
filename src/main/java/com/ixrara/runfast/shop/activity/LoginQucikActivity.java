/*
 * Logs in with a mobile number and password. login checks both trimmed fields, then posts them
 * with a plain Retrofit Callback, so a non-2xx response and a transport failure show the same
 * toast. dealLogin reads the success body and stores the user, the mobile and the token. It then
 * sets RESULT_OK and finishes, first opening MainActivity unless the screen was opened for a
 * relogin.
 */
package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.supportv1.utils.JsonUtil;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机号密码登录：登录成功保存用户和token，非重新登录时进入首页。
 */
public class LoginQucikActivity extends ToolBarActivity {
    private EditText etMobile;
    private EditText etPassword;
    /**
     * From the isRelogin extra, false when absent; true means the caller only wants the result and
     * no new home screen.
     */
    private boolean isRelogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_quick);
        setTitle("登录");
        isRelogin = getIntent().getBooleanExtra("isRelogin", false);
        etMobile = findViewById(R.id.et_mobile);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // final so the callback can pass it to dealLogin; the stored mobile is the trimmed one.
        final String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Empty fields stop here with a toast and send nothing; the mobile is checked first.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        CustomApplication.getRetrofitNew().login(mobile, password).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit calls onResponse for error statuses too, so they are caught here before
                // the body is read.
                if (!response.isSuccessful()) {
                    ToastUtil.showToast("网络数据异常");
                    return;
                }
                dealLogin(response.body(), mobile);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtil.showToast("网络数据异常");
            }
        });
    }

    private void dealLogin(String json, String mobile) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optBoolean("success")) {
                ToastUtil.showToast(jsonObject.optString("msg"));
                JSONObject data = jsonObject.optJSONObject("data");
                // The user object comes as nested JSON text under data.user and is saved through
                // UserService.
                UserInfo userInfo = JsonUtil.fromJson(data.optString("user"), UserInfo.class);
                UserService.saveUserInfo(userInfo);
                SharePreferenceUtil.getInstance().putStringValue("mobile", mobile);
                // optString gives an empty string if the token key is absent, and that is what
                // gets stored.
                SharePreferenceUtil.getInstance().putStringValue("token", data.optString("token"));
                // Set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                if (!isRelogin) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
            } else {
                ToastUtil.showToast(jsonObject.optString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
