/* Part of the backend stand-in (see StubServer): the shop page and its album. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class ShopApi {

    static void register(StubServer s) {
        // a shop and its page details (opening hours, delivery, activities)
        s.on("business/detail", r -> {
            JsonObject shop = s.find("shops", "id", r.get("businessId"));
            if (shop == null) return StubServer.fail("商家不存在");
            JsonObject detail = shop.deepCopy();
            JsonObject more = s.find("shopDetails", "businessId", r.get("businessId"));
            if (more != null) {
                for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                    if (!e.getKey().equals("businessId")) detail.add(e.getKey(), e.getValue());
                }
            }
            return StubServer.ok(detail);
        });

        // the shop's coupons, each marked picked when this user claimed it
        s.on("business/coupons", r -> {
            if (s.find("shops", "id", r.get("businessId")) == null) return StubServer.fail("商家不存在");
            JsonObject user = s.user(r);
            JsonArray answer = new JsonArray();
            for (JsonElement e : s.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (!StubServer.str(coupon, "businessId").equals(r.get("businessId"))) continue;
                JsonObject c = coupon.deepCopy();
                boolean picked = user != null && c.has("receivers") && c.getAsJsonArray("receivers").contains(user.get("id"));
                c.remove("receivers");
                c.addProperty("picked", picked);
                c.addProperty("canPicked", !picked);
                c.addProperty("pickFailCause", picked ? "已领取" : "");
                answer.add(c);
            }
            return StubServer.ok(answer);
        });
    }
}
