/* Part of the backend stand-in (see StubServer): the shop page and its album. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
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

        // the shop's running coupons from `coupons`, each marked picked when this user claimed it
        s.on("business/coupons", r -> {
            if (s.find("shops", "id", r.get("businessId")) == null) return StubServer.fail("商家不存在");
            JsonObject user = s.user(r);
            JsonArray answer = new JsonArray();
            for (JsonElement e : s.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (!StubServer.str(coupon, "businessId").equals(r.get("businessId")) || CouponApi.expired(coupon)) continue;
                JsonObject claim = user == null ? null : CouponApi.claim(s, user, coupon);
                boolean picked = claim != null;
                JsonObject c = new JsonObject();
                c.add("id", coupon.get("id"));
                c.add("redAmount", coupon.get("redAmount"));
                c.add("fulls", coupon.get("fulls"));
                c.add("endTime", coupon.get("endTime"));
                c.addProperty("picked", picked);
                if (picked) c.add("amountReceived", CouponApi.amount(claim, coupon));
                answer.add(c);
            }
            return StubServer.ok(answer);
        });
        // the shop's album, of one type or all ("" ), the store video first as the album's "all" tab expects
        s.on("business/imageList", r -> {
            List<JsonObject> images = new ArrayList<>();
            for (JsonElement e : s.list("albums")) {
                JsonObject image = e.getAsJsonObject();
                if (StubServer.str(image, "businessId").equals(r.get("businessId"))
                        && (r.get("type").isEmpty() || StubServer.str(image, "type").equals(r.get("type")))) {
                    images.add(image);
                }
            }
            images.sort(Comparator.comparing((JsonObject i) -> i.get("type").getAsInt() != 4).thenComparing(i -> i.get("type").getAsInt()));
            JsonArray answer = new JsonArray();
            images.forEach(answer::add);
            return StubServer.ok(answer);
        });
    }
}
