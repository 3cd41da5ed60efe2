/* Part of the backend stand-in (see StubServer): login, device facts, messages. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

class AccountApi {

    static void register(StubServer s) {
        // one-key login (the carrier token names the number; a new number makes a new user) and
        // third-party login (the platform uid must be bound to a user, or a mobile number is given to bind it)
        s.on("user/thirdLogin", r -> {
            if ("sec_verify".equals(r.get("loginMode"))) {
                String mobile = mobileOf(r.get("accessToken"));
                if (mobile == null) return StubServer.fail("一键登录验证失败");
                return login(userByMobile(s, mobile));
            }
            String field = "QQ".equals(r.get("thirdLoginType")) ? "qqId" : "WEIXIN".equals(r.get("thirdLoginType")) ? "weixinId" : null;
            if (field == null || r.get("thirdLoginId").isEmpty()) return StubServer.fail("登录方式不支持");
            JsonObject user = s.find("users", field, r.get("thirdLoginId"));
            if (user == null) {
                if (r.get("mobile").isEmpty()) return StubServer.fail("请先绑定手机号");
                user = userByMobile(s, r.get("mobile"));
                user.addProperty(field, r.get("thirdLoginId"));
            }
            return login(user);
        });
        // quick login with the mobile number and password
        s.on("user/login", r -> {
            JsonObject user = s.find("users", "mobile", r.get("mobile"));
            if (user == null || r.get("password").isEmpty() || !r.get("password").equals(StubServer.str(user, "password"))) {
                return StubServer.fail("手机号或密码错误");
            }
            return login(user);
        });
        // the device facts collected at login, kept on the user
        s.on("user/infoCollection", r -> {
            JsonObject user = s.user(r);
            if (user == null) return relogin();
            JsonArray facts = JsonParser.parseString(r.get("userInfoCollection")).getAsJsonObject().getAsJsonArray("userInfoCollections");
            user.add("infoCollection", facts);
            return StubServer.ok(facts.size());
        });
        // the user's messages, newest first
        s.on("message/list", r -> {
            JsonObject user = s.user(r);
            if (user == null) return relogin();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("messages")) {
                if (StubServer.str(e.getAsJsonObject(), "userId").equals(StubServer.str(user, "id"))) mine.add(e.getAsJsonObject());
            }
            mine.sort((a, b) -> StubServer.str(b, "createTime").compareTo(StubServer.str(a, "createTime")));
            JsonArray list = new JsonArray();
            mine.forEach(list::add);
            return StubServer.ok(list);
        });
    }

    /** the number a one-key sign-in token was issued for, or null */
    private static String mobileOf(String token) {
        try {
            String text = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
            return text.startsWith("sec_verify:") && text.length() > 11 ? text.substring(11) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** the user of this mobile number, made the first time */
    private static JsonObject userByMobile(StubServer s, String mobile) {
        JsonObject user = s.find("users", "mobile", mobile);
        if (user != null) return user;
        int id = 0;
        for (JsonElement e : s.list("users")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("mobile", mobile);
        s.list("users").add(user);
        return user;
    }

    private static JsonObject login(JsonObject user) {
        if (StubServer.str(user, "token").isEmpty()) user.addProperty("token", "token-" + UUID.randomUUID());
        JsonObject shown = user.deepCopy();
        shown.remove("token");
        shown.remove("password");
        shown.remove("infoCollection");
        JsonObject data = new JsonObject();
        data.add("user", shown);
        data.addProperty("token", StubServer.str(user, "token"));
        return StubServer.ok(data, "登录成功");
    }

    private static JsonObject relogin() {
        JsonObject answer = StubServer.fail("请先登录");
        JsonObject data = new JsonObject();
        data.addProperty("relogin", 1);
        answer.add("data", data);
        return answer;
    }
}
