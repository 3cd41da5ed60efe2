/* Part of the backend stand-in (see StubServer): coupons and red packets. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ThreadLocalRandom;

class CouponApi {

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static boolean expired(JsonObject o) {
        return StubServer.str(o, "endTime").compareTo(now()) < 0;
    }

    /** the user's claim of the coupon, or null */
    static JsonObject claim(StubServer s, JsonObject user, JsonObject coupon) {
        for (JsonElement e : s.list("couponClaims")) {
            JsonObject claim = e.getAsJsonObject();
            if (StubServer.str(claim, "userId").equals(StubServer.str(user, "id"))
                    && StubServer.str(claim, "couponId").equals(StubServer.str(coupon, "id"))) {
                return claim;
            }
        }
        return null;
    }

    /** what a claim got: the amount drawn for a random coupon (redAmount "a/b"), else the coupon's amount */
    static JsonElement amount(JsonObject claim, JsonObject coupon) {
        return claim.has("amount") ? claim.get("amount") : coupon.get("redAmount");
    }

    /** the user's member red packets of the agent (all agents for null), available or invalid */
    static JsonArray memberPackets(StubServer s, JsonObject user, String agentId, boolean available) {
        JsonArray packets = new JsonArray();
        for (JsonElement e : s.list("memberRedPackets")) {
            JsonObject p = e.getAsJsonObject();
            if (StubServer.str(p, "userId").equals(StubServer.str(user, "id"))
                    && (agentId == null || StubServer.str(p, "agentId").equals(agentId))
                    && expired(p) != available) {
                JsonObject bean = p.deepCopy();
                bean.addProperty("expired", !available);
                packets.add(bean);
            }
        }
        return packets;
    }

    static void register(StubServer s) {
        // the agent's coupons still running, each with whether this user may claim it and why not
        s.on("coupon/forPick", r -> {
            JsonObject user = s.user(r);
            JsonArray offers = new JsonArray();
            for (JsonElement e : s.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (!StubServer.str(coupon, "agentId").equals(r.get("agentId")) || expired(coupon)) continue;
                JsonObject claim = user == null ? null : claim(s, user, coupon);
                boolean picked = claim != null;
                JsonObject offer = new JsonObject();
                offer.add("id", coupon.get("id"));
                offer.add("redAmount", coupon.get("redAmount"));
                offer.add("fulls", coupon.get("fulls"));
                offer.add("endTime", coupon.get("endTime"));
                offer.addProperty("picked", picked);
                if (picked) offer.add("amountReceived", amount(claim, coupon));
                offer.addProperty("canPicked", !picked && coupon.get("stock").getAsInt() > 0);
                offer.addProperty("pickFailCause", picked ? "已领取" : coupon.get("stock").getAsInt() > 0 ? "" : "已抢光");
                offers.add(offer);
            }
            return StubServer.ok(offers);
        });

        // claim: once a user, while in stock and running
        s.on("coupon/receive", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            JsonObject coupon = s.find("coupons", "id", r.get("id"));
            if (coupon == null) return StubServer.fail("优惠券不存在");
            if (expired(coupon)) return StubServer.fail("优惠券已过期");
            if (claim(s, user, coupon) != null) return StubServer.fail("您已领取过该优惠券，每人限领一次");
            int stock = coupon.get("stock").getAsInt();
            if (stock <= 0) return StubServer.fail("优惠券已抢光");
            coupon.addProperty("stock", stock - 1);
            JsonObject claim = new JsonObject();
            claim.add("userId", user.get("id"));
            claim.add("couponId", coupon.get("id"));
            claim.addProperty("time", now());
            String[] range = StubServer.str(coupon, "redAmount").split("/");
            if (range.length == 2) {
                // a random coupon: a whole amount within its range, drawn once for this claim
                int amount = ThreadLocalRandom.current().nextInt(Integer.parseInt(range[0]), Integer.parseInt(range[1]) + 1);
                claim.addProperty("amount", String.valueOf(amount));
            }
            s.list("couponClaims").add(claim);
            return StubServer.ok(coupon.get("id"), "领取成功");
        });

        s.on("coupon/agentSetting", r -> {
            JsonObject setting = s.find("couponSettings", "agentId", r.get("agentId"));
            JsonObject data = new JsonObject();
            data.addProperty("shareCouponStatu", setting == null ? "0" : StubServer.str(setting, "shareCouponStatu"));
            return StubServer.ok(data);
        });

        // the coupons the user claimed, newest first, a page of `size` from page 0
        s.on("coupon/mine", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            JsonArray mine = new JsonArray();
            JsonArray claims = s.list("couponClaims");
            for (int i = claims.size() - 1; i >= 0; i--) {
                JsonObject claim = claims.get(i).getAsJsonObject();
                if (!StubServer.str(claim, "userId").equals(StubServer.str(user, "id"))) continue;
                JsonObject coupon = s.find("coupons", "id", StubServer.str(claim, "couponId"));
                JsonObject bean = new JsonObject();
                bean.add("id", coupon.get("id"));
                bean.add("businessId", coupon.get("businessId"));
                bean.add("businessName", coupon.get("businessName"));
                bean.add("imgPath", coupon.get("imgPath"));
                bean.add("less", amount(claim, coupon));
                bean.add("full", coupon.get("fulls"));
                bean.add("endTime", coupon.get("endTime"));
                bean.add("regulation", coupon.get("regulation"));
                bean.add("shared", coupon.get("shared"));
                bean.addProperty("expired", expired(coupon));
                mine.add(bean);
            }
            int size = r.getInt("size");
            JsonArray page = new JsonArray();
            for (int i = r.getInt("page") * size; i < mine.size() && i < (r.getInt("page") + 1) * size; i++) {
                page.add(mine.get(i));
            }
            return StubServer.ok(page);
        });

        s.on("redPackage/count", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            return StubServer.ok(String.valueOf(memberPackets(s, user, null, true).size()));
        });

        // the member's red packets of the agent: the member packets on show, available and invalid ones;
        // the show's action and count follow the account as member/businessDetail's do
        s.on("member/list", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            JsonArray available = memberPackets(s, user, r.get("agentId"), true);
            JsonArray invalid = memberPackets(s, user, r.get("agentId"), false);
            JsonObject account = ShopListApi.account(s, user);
            int left = account.get("count").getAsInt();
            int type = !account.get("member").getAsBoolean() ? 0 : left <= 0 ? 1 : 2;
            JsonArray shows = new JsonArray();
            for (JsonElement e : s.list("memberRedPacketShows")) {
                JsonObject show = e.getAsJsonObject();
                if (StubServer.str(show, "userId").equals(StubServer.str(user, "id"))
                        && StubServer.str(show, "agentId").equals(r.get("agentId"))) {
                    JsonObject fake = show.deepCopy();
                    fake.addProperty("showOperationType", type);
                    fake.addProperty("operationName", new String[]{"去开通", "去购买", "去兑换"}[type]);
                    fake.addProperty("validRedPacketRecordNumber", left);
                    shows.add(fake);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("availableCount", available.size());
            data.addProperty("invalidCount", invalid.size());
            data.add("showRedPacketList", shows);
            data.add("available", available);
            data.add("invalid", invalid);
            return StubServer.ok(data);
        });
    }
}
