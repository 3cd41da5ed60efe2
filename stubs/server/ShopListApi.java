/* Part of the backend stand-in (see StubServer): shop lists, footprints, member red packets. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ShopListApi {

    static void register(StubServer s) {
        // recommended shops (channel 2, best rated first) or nearby food (channel 3, nearest first) of the agent
        s.on("business/more", r -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement e : s.list("shops")) {
                JsonObject shop = e.getAsJsonObject();
                JsonObject extra = extra(s, shop);
                if (StubServer.str(shop, "agentId").equals(r.get("agentId")) && extra != null
                        && extra.getAsJsonArray("channels").contains(new com.google.gson.JsonPrimitive(r.getInt("channelId")))) {
                    shops.add(card(s, r, shop));
                }
            }
            shops.sort(r.getInt("channelId") == 2
                    ? Comparator.comparingDouble((JsonObject c) -> -c.get("scoreAvg").getAsDouble())
                    : Comparator.comparingDouble((JsonObject c) -> c.get("distance").getAsDouble()));
            return StubServer.ok(array(shops));
        });

        // the agent's shops by popularity, the ten most popular
        s.on("business/charts", r -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement e : s.list("shops")) {
                if (StubServer.str(e.getAsJsonObject(), "agentId").equals(r.get("agentId"))) {
                    shops.add(card(s, r, e.getAsJsonObject()));
                }
            }
            shops.sort(Comparator.comparingInt((JsonObject c) -> -c.get("popularity").getAsInt()));
            return StubServer.ok(array(shops.subList(0, Math.min(10, shops.size()))));
        });

        // the user's footprints, last viewed first, pages from 1
        s.on("footprint/list", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("footprints")) {
                JsonObject f = e.getAsJsonObject();
                if (StubServer.str(f, "userId").equals(StubServer.str(user, "id"))) mine.add(f);
            }
            mine.sort(Comparator.comparing((JsonObject f) -> StubServer.str(f, "lastViewed")).reversed());
            int from = (Math.max(r.getInt("page"), 1) - 1) * r.getInt("size");
            JsonArray list = new JsonArray();
            for (int i = from; i < mine.size() && i < from + r.getInt("size"); i++) {
                JsonObject shop = s.find("shops", "id", StubServer.str(mine.get(i), "businessId"));
                JsonObject card = card(s, r, shop);
                card.addProperty("foodid", StubServer.str(shop, "id"));
                card.addProperty("lastViewed", StubServer.str(mine.get(i), "lastViewed"));
                list.add(card);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StubServer.ok(data);
        });

        // deletes the user's footprints of the given shops ("101,103")
        s.on("footprint/delete", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            Set<String> ids = new HashSet<>(Arrays.asList(r.get("ids").split(",")));
            int removed = 0;
            for (java.util.Iterator<JsonElement> it = s.list("footprints").iterator(); it.hasNext(); ) {
                JsonObject f = it.next().getAsJsonObject();
                if (StubServer.str(f, "userId").equals(StubServer.str(user, "id")) && ids.contains(StubServer.str(f, "businessId"))) {
                    it.remove();
                    removed++;
                }
            }
            return removed == 0 ? StubServer.fail("足迹不存在") : StubServer.ok(removed, "删除成功");
        });

        // the shops of an exclusive offer, pages from 0
        s.on("member/exclusiveBusiness", r -> {
            JsonObject offer = null;
            for (JsonElement e : s.list("exclusiveOffers")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsInt() == r.getInt("id") && o.get("activityId").getAsInt() == r.getInt("activityId")) offer = o;
            }
            if (offer == null) return StubServer.fail("活动已结束");
            JsonArray ids = offer.getAsJsonArray("businessIds");
            JsonArray records = new JsonArray();
            int from = r.getInt("page") * r.getInt("size");
            for (int i = from; i < ids.size() && i < from + r.getInt("size"); i++) {
                JsonObject shop = s.find("shops", "id", ids.get(i).getAsString());
                JsonObject record = new JsonObject();
                record.add("id", shop.get("id"));
                record.add("name", shop.get("name"));
                record.add("imgPath", shop.get("imgPath"));
                records.add(record);
            }
            JsonObject data = new JsonObject();
            data.add("records", records);
            return StubServer.ok(data);
        });

        // what the user can do with the member red packet of this shop
        s.on("member/businessDetail", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            JsonObject shop = s.find("shops", "id", r.get("businessId"));
            JsonObject extra = shop == null ? null : extra(s, shop);
            if (extra == null || !extra.has("memberBusinessRedPacketMax")) return StubServer.fail("该商家暂无会员红包");
            JsonObject account = account(s, user);
            List<JsonObject> held = held(s, user);
            JsonObject here = null;
            for (JsonObject p : held) {
                if (StubServer.str(p, "businessId").equals(r.get("businessId"))) here = p;
            }
            JsonObject bean = new JsonObject();
            bean.add("userId", user.get("id"));
            bean.addProperty("businessName", StubServer.str(shop, "name"));
            bean.addProperty("businessImage", StubServer.str(shop, "mini_imgPath"));
            bean.addProperty("commonRedmoney", StubServer.str(account, "commonRedmoney"));
            bean.addProperty("memberBusinessRedPacketMax", StubServer.str(extra, "memberBusinessRedPacketMax"));
            int type;
            if (!account.get("member").getAsBoolean()) {
                type = 0;
            } else if (here != null) {
                type = 4;
                bean.add("redId", here.get("id"));
            } else if (account.get("count").getAsInt() > 0) {
                type = 2;
            } else if (!held.isEmpty()) {
                // no member red packet left: the shop red packet got last can be returned for one
                JsonObject last = held.get(held.size() - 1);
                JsonObject other = s.find("shops", "id", StubServer.str(last, "businessId"));
                bean.addProperty("businessName", StubServer.str(other, "name"));
                bean.addProperty("businessImage", StubServer.str(other, "mini_imgPath"));
                bean.addProperty("memberBusinessRedPacketMax", StubServer.str(last, "less"));
                bean.add("redId", last.get("id"));
                type = 3;
            } else {
                type = 1;
            }
            bean.addProperty("showOperationType", type);
            return StubServer.ok(bean);
        });

        // exchanges one member red packet for this shop's red packet (the id sent is the shop's)
        s.on("member/upgradeRedPacket", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            JsonObject account = account(s, user);
            JsonObject shop = s.find("shops", "id", r.get("redPacketId"));
            JsonObject extra = shop == null ? null : extra(s, shop);
            if (extra == null || !extra.has("memberBusinessRedPacketMax")) return StubServer.fail("该商家暂无会员红包");
            if (!account.get("member").getAsBoolean()) return StubServer.fail("您还未开通会员");
            for (JsonObject p : held(s, user)) {
                if (StubServer.str(p, "businessId").equals(r.get("redPacketId"))) return StubServer.fail("您已经兑换过该会员商家红包");
            }
            if (account.get("count").getAsInt() <= 0) return StubServer.fail("会员红包已用完");
            account.addProperty("count", account.get("count").getAsInt() - 1);
            int id = 0;
            for (JsonElement e : s.list("memberRedPackets")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            JsonObject packet = new JsonObject();
            packet.addProperty("id", id + 1);
            packet.add("userId", user.get("id"));
            packet.add("agentId", shop.get("agentId"));
            packet.add("businessId", shop.get("id"));
            packet.add("businessName", shop.get("name"));
            packet.add("imgPath", shop.get("mini_imgPath"));
            packet.addProperty("less", extra.get("memberBusinessRedPacketMax").getAsInt());
            packet.add("full", extra.get("memberBusinessRedPacketFull"));
            packet.addProperty("endTime", LocalDate.now().plusDays(30) + " 23:59:59");
            packet.addProperty("regulation", "会员商家红包，仅限" + StubServer.str(shop, "name") + "使用");
            s.list("memberRedPackets").add(packet);
            return StubServer.ok(r.getInt("redPacketId"), "兑换成功");
        });

        // returns a shop red packet the user holds: the member red packet comes back
        s.on("member/returnRedPacket", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            for (JsonObject p : held(s, user)) {
                if (p.get("id").getAsInt() == r.getInt("redPacketId")) {
                    s.list("memberRedPackets").remove(p);
                    JsonObject account = account(s, user);
                    account.addProperty("count", account.get("count").getAsInt() + 1);
                    return StubServer.ok(null, "退回成功");
                }
            }
            return StubServer.fail("红包不存在");
        });
    }

    /** the user's membership and member red packets left (memberAccounts); none kept: no membership */
    static JsonObject account(StubServer s, JsonObject user) {
        JsonObject account = s.find("memberAccounts", "userId", StubServer.str(user, "id"));
        if (account == null) {
            account = new JsonObject();
            account.add("userId", user.get("id"));
            account.addProperty("member", false);
            account.addProperty("count", 0);
            account.addProperty("commonRedmoney", "0");
            s.list("memberAccounts").add(account);
        }
        return account;
    }

    /** the shop red packets the user holds and may still use (memberRedPackets, shared with the coupon lists) */
    static List<JsonObject> held(StubServer s, JsonObject user) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonElement e : s.list("memberRedPackets")) {
            JsonObject p = e.getAsJsonObject();
            if (StubServer.str(p, "userId").equals(StubServer.str(user, "id")) && StubServer.str(p, "endTime").compareTo(LocalDateTime.now().toString().replace('T', ' ')) > 0) {
                held.add(p);
            }
        }
        return held;
    }

    /** the list facts of a shop (shopCards), or null */
    static JsonObject extra(StubServer s, JsonObject shop) {
        return s.find("shopCards", "businessId", StubServer.str(shop, "id"));
    }

    /** a shop as the lists show it: the shop, its list facts, its distance in metres and the user's visits and orders */
    static JsonObject card(StubServer s, StubServer.Request r, JsonObject shop) {
        JsonObject card = shop.deepCopy();
        JsonObject extra = extra(s, shop);
        if (extra != null) {
            for (String key : extra.keySet()) {
                if (!key.equals("businessId") && !key.equals("channels")) card.add(key, extra.get(key));
            }
        }
        card.addProperty("distance", String.valueOf(distance(r, shop)));
        JsonObject user = s.user(r);
        String userId = user == null ? "" : StubServer.str(user, "id");
        boolean visited = false;
        for (JsonElement e : s.list("footprints")) {
            JsonObject f = e.getAsJsonObject();
            visited |= StubServer.str(f, "userId").equals(userId) && StubServer.str(f, "businessId").equals(StubServer.str(shop, "id"));
        }
        int orders = 0;
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (StubServer.str(o, "userId").equals(userId) && StubServer.str(o, "businessId").equals(StubServer.str(shop, "id"))) orders++;
        }
        card.addProperty("isVisit", visited);
        card.addProperty("purchasedNumber", orders);
        // the top three of the agent's shops by popularity carry their rank
        int rank = 1;
        for (JsonElement e : s.list("shops")) {
            JsonObject other = e.getAsJsonObject();
            if (StubServer.str(other, "agentId").equals(StubServer.str(shop, "agentId"))
                    && other.get("popularity").getAsInt() > shop.get("popularity").getAsInt()) rank++;
        }
        if (rank <= 3) {
            card.addProperty("popularityArea", "人气榜");
            card.addProperty("popularityTop", String.valueOf(rank));
        }
        return card;
    }

    /** metres from the request's lng/lat to the shop, 0 without a position */
    static long distance(StubServer.Request r, JsonObject shop) {
        if (r.get("lng").isEmpty() || r.get("lat").isEmpty()) return 0;
        double lat1 = Math.toRadians(r.getDouble("lat")), lat2 = Math.toRadians(shop.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(shop.get("lng").getAsDouble() - r.getDouble("lng"));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
