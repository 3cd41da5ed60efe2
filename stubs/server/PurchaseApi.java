/* Part of the backend stand-in (see StubServer): errands, payment, order page. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

class PurchaseApi {

    static void register(StubServer s) {
        // the user's delivery addresses
        s.on("address/userList", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.list("userAddresses")) {
                if (StubServer.str(e.getAsJsonObject(), "userId").equals(StubServer.str(user, "id"))) mine.add(e);
            }
            return StubServer.ok(mine);
        });
        // the agent's errand base cost (yuan) and the distance it covers (km)
        s.on("purchase/baseFee", r -> {
            JsonObject agent = s.find("purchaseAgents", "agentId", r.get("agentId"));
            if (agent == null) return StubServer.fail("该地区暂未开通代购");
            JsonObject data = new JsonObject();
            data.addProperty("daigoubasecost", new BigDecimal(agent.get("baseCost").getAsInt()).movePointLeft(2).stripTrailingZeros().toPlainString());
            data.addProperty("basedistance", StubServer.str(agent, "baseDistance"));
            return StubServer.ok(data);
        });
        // prices an errand order from its distance and the agent's fees
        s.on("purchase/orderInfo", r -> {
            Object quote = quote(s, r);
            return quote instanceof String ? StubServer.fail((String) quote) : StubServer.ok(quote);
        });
        // creates the errand order, unpaid, priced as the quote
        s.on("purchase/confirm", r -> {
            if (r.get("goodsDescription").trim().isEmpty()) return StubServer.fail("请输入你的商品要求");
            Object quote = quote(s, r);
            if (quote instanceof String) return StubServer.fail((String) quote);
            JsonObject priced = (JsonObject) quote;
            JsonObject to = s.find("userAddresses", "id", r.get("toId"));
            int max = 0;
            for (JsonElement e : s.list("orders")) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            Date now = new Date();
            int fee = priced.get("deliveryFee").getAsInt();
            int tip = r.getInt("tip");
            JsonObject order = new JsonObject();
            order.addProperty("id", max + 1);
            order.addProperty("orderCode", "RF" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (max + 1));
            order.add("userId", s.user(r).get("id"));
            order.add("agentId", priced.get("agentId"));
            order.addProperty("type", r.get("type"));
            order.addProperty("status", 0);
            order.addProperty("statusName", "待支付");
            order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            order.addProperty("goodsDescription", r.get("goodsDescription"));
            order.addProperty("fromType", r.get("fromType"));
            order.addProperty("fromName", r.get("fromName"));
            order.addProperty("fromAddress", r.get("fromAddress"));
            order.addProperty("fromLng", r.getDouble("fromLng"));
            order.addProperty("fromLat", r.getDouble("fromLat"));
            order.add("toUserAddress", to);
            order.addProperty("suggestionCost", r.getInt("suggestionCost"));
            order.addProperty("tip", tip);
            order.addProperty("deliveryFee", fee);
            order.addProperty("amountPayable", fee + tip * 100);
            order.addProperty("totalPrice", new BigDecimal(fee + tip * 100).movePointLeft(2));
            order.addProperty("receiverName", StubServer.str(to, "name"));
            order.addProperty("receiverPhone", StubServer.str(to, "phone"));
            order.addProperty("receiverAddress", StubServer.str(to, "userAddress") + StubServer.str(to, "address"));
            order.addProperty("userLat", to.get("latitude").getAsDouble());
            order.addProperty("userLng", to.get("longitude").getAsDouble());
            s.list("orders").add(order);
            JsonObject data = new JsonObject();
            data.add("id", order.get("id"));
            data.add("amountPayable", order.get("amountPayable"));
            data.add("orderNo", order.get("orderCode"));
            data.add("createTime", order.get("createTime"));
            return StubServer.ok(data);
        });
        // a pay-for-me order as the friend's page shows it: owner, shop, amount, goods
        s.on("order/friendPay", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            JsonObject order = s.find("orders", "id", r.get("orderId"));
            if (order == null || !order.has("friendPay")) return StubServer.fail("代付订单不存在");
            JsonObject owner = s.find("users", "id", StubServer.str(order, "userId"));
            JsonObject shop = s.find("shops", "id", StubServer.str(order, "businessId"));
            JsonObject record = new JsonObject();
            record.addProperty("isMyselfPay", StubServer.str(owner, "id").equals(StubServer.str(user, "id")));
            record.add("orderId", order.get("id"));
            record.add("orderCode", order.get("orderCode"));
            record.add("orderStatus", order.get("status"));
            record.add("orderCreate", order.get("createTime"));
            record.add("totalPrice", order.get("totalPrice"));
            record.add("payPrice", order.get("totalPrice"));
            record.add("pic", owner.get("pic"));
            record.add("nickName", owner.get("nickname"));
            record.add("shopName", shop.get("name"));
            record.add("shopImages", shop.get("mini_imgPath"));
            record.add("orderGoodsDtoList", goodsLines(order));
            JsonObject data = new JsonObject();
            data.add("orderRecord", record);
            return StubServer.ok(data);
        });
        // the order page: the order with its shop, goods lines and amount to pay
        s.on("order/detail", r -> {
            JsonObject order = ownOrder(s, r, "orderId");
            if (order == null) return StubServer.fail("订单不存在");
            JsonObject detail = order.deepCopy();
            JsonObject shop = s.find("shops", "id", StubServer.str(order, "businessId"));
            if (shop != null) {
                detail.add("businessName", shop.get("name"));
                detail.add("businessImg", shop.get("mini_imgPath"));
                detail.add("businessMobile", shop.get("mobile"));
                detail.add("shopLat", shop.get("lat"));
                detail.add("shopLng", shop.get("lng"));
            }
            JsonObject owner = s.find("users", "id", StubServer.str(order, "userId"));
            detail.add("nickName", owner.get("nickname"));
            detail.add("pic", owner.get("pic"));
            detail.add("goodsList", goodsLines(order));
            BigDecimal total = order.has("totalPrice") ? order.get("totalPrice").getAsBigDecimal() : BigDecimal.ZERO;
            BigDecimal coupon = order.has("couponPrice") ? order.get("couponPrice").getAsBigDecimal() : BigDecimal.ZERO;
            detail.addProperty("payPrice", total.subtract(coupon));
            detail.add("servicePhone", s.data.get("servicePhone"));
            return StubServer.ok(detail);
        });
        // cancels an order that no rider has taken yet
        s.on("order/cancel", r -> {
            JsonObject order = ownOrder(s, r, "orderId");
            if (order == null) return StubServer.fail("订单不存在");
            if (order.get("status").getAsInt() > 1) return StubServer.fail("订单已被接单，不能取消，请申请退款");
            setStatus(order, 9, "已取消");
            return StubServer.ok(order.get("id"), "订单已取消");
        });
        // asks for a refund of a paid order, with its reason
        s.on("order/refund", r -> {
            JsonObject order = ownOrder(s, r, "orderId");
            if (order == null) return StubServer.fail("订单不存在");
            int status = order.get("status").getAsInt();
            if (status < 2 || status > 8) return StubServer.fail("该订单不能申请退款");
            if (order.has("refundStatus") && order.get("refundStatus").getAsInt() != 0) return StubServer.fail("已申请过退款");
            if (r.get("reason").trim().isEmpty()) return StubServer.fail("请填写退款原因");
            order.addProperty("refundStatus", 1);
            order.addProperty("refundReason", r.get("reason"));
            order.addProperty("refundTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return StubServer.ok(order.get("id"), "退款申请已提交");
        });
        // withdraws a pending refund
        s.on("order/cancelRefund", r -> {
            JsonObject order = ownOrder(s, r, "orderId");
            if (order == null) return StubServer.fail("订单不存在");
            if (!order.has("refundStatus") || order.get("refundStatus").getAsInt() != 1) return StubServer.fail("没有待处理的退款申请");
            order.addProperty("refundStatus", 0);
            order.remove("refundReason");
            order.remove("refundTime");
            return StubServer.ok(order.get("id"), "已取消退款申请");
        });
        // the user confirms that the rider delivered
        s.on("order/confirm", r -> {
            JsonObject order = ownOrder(s, r, "orderId");
            if (order == null) return StubServer.fail("订单不存在");
            if (order.get("status").getAsInt() != 3) return StubServer.fail("订单不在配送中");
            setStatus(order, 8, "已完成");
            return StubServer.ok(order.get("id"), "已确认收货");
        });
        // the signed parameters for paying the user's unpaid order: WeChat (payWay 1) or Alipay (2)
        s.on("pay/orderParams", r -> {
            JsonObject order = ownOrder(s, r, "orderId");
            if (order == null) return StubServer.fail("订单不存在");
            if (order.get("status").getAsInt() != 0) return StubServer.fail("订单无需支付");
            String orderCode = StubServer.str(order, "orderCode");
            JsonObject params = new JsonObject();
            // In WeChat Pay, prepayid is issued by WeChat's own order API and sign is an MD5 or
            // HMAC-SHA256 signature over the parameters made with the merchant key. This stub
            // builds prepayid from the order code and sets noncestr and sign to hex Java string
            // hashes, so these fields only have the shape of WeChat's.
            if (r.getInt("payWay") == 1) {
                params.addProperty("appid", "wx-runfast");
                params.addProperty("prepayid", "prepay-" + orderCode);
                params.addProperty("noncestr", Integer.toHexString(orderCode.hashCode()));
                params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                params.addProperty("sign", Integer.toHexString((orderCode + params.get("timestamp").getAsString()).hashCode()));
            } else {
                // Alipay's app payment expects orderInfo to carry an RSA signature over the
                // request parameters. In this stub, sign is a hex Java string hash of the order
                // code and is not made from those parameters.
                params.addProperty("orderInfo", "app_id=runfast&biz_content={\"out_trade_no\":\"" + orderCode
                        + "\",\"total_amount\":\"" + StubServer.str(order, "totalPrice") + "\"}&sign=" + Integer.toHexString(orderCode.hashCode()));
            }
            return StubServer.ok(params);
        });
        // the WeChat mini program that a friend pays in
        s.on("pay/wxMiniParams", r -> StubServer.ok(s.data.get("wxMiniProgram")));
        // rates the rider of the user's finished order, once
        s.on("order/evaluateRider", r -> {
            JsonObject order = ownOrder(s, r, "orderId");
            if (order == null) return StubServer.fail("订单不存在");
            if (order.get("status").getAsInt() != 8) return StubServer.fail("订单未完成，不能评价");
            if (order.has("riderRate")) return StubServer.fail("订单已评价");
            int rate = r.getInt("orderRate");
            if (rate < 1 || rate > 5) return StubServer.fail("请先给骑手打分");
            order.addProperty("riderRate", rate);
            order.addProperty("riderTag", r.get("tag"));
            order.addProperty("riderComment", r.get("content"));
            return StubServer.ok(order.get("id"), "评价成功");
        });
    }

    /**
     * The quote of an errand request: from the purchase place (SPECIFIED) or the buyer's own point
     * (NEARBY) to the user's address; the fee (cents) is the nearest agent's base cost plus its cost
     * per started km past the base distance. A refusal comes back as its message.
     */
    static Object quote(StubServer s, StubServer.Request r) {
        JsonObject user = s.user(r);
        if (user == null) return "请先登录";
        JsonObject to = s.find("userAddresses", "id", r.get("toId"));
        if (to == null || !StubServer.str(to, "userId").equals(StubServer.str(user, "id"))) return "请选择收货地址";
        double toLat = to.get("latitude").getAsDouble();
        double toLng = to.get("longitude").getAsDouble();
        boolean specified = "SPECIFIED".equals(r.get("fromType"));
        double fromLat = specified ? r.getDouble("fromLat") : r.getDouble("userLat");
        double fromLng = specified ? r.getDouble("fromLng") : r.getDouble("userLng");
        if (specified && fromLat == 0 && fromLng == 0) return "请指定地址购买";
        JsonObject agent = null;
        for (JsonElement e : s.list("purchaseAgents")) {
            JsonObject a = e.getAsJsonObject();
            if (agent == null || metres(toLat, toLng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble())
                    < metres(toLat, toLng, agent.get("lat").getAsDouble(), agent.get("lng").getAsDouble())) agent = a;
        }
        long distance = specified || fromLat != 0 || fromLng != 0 ? Math.round(metres(fromLat, fromLng, toLat, toLng)) : 0;
        if (distance > agent.get("maxDistance").getAsInt() * 1000L) return "超出代购配送范围";
        long extraKm = Math.max(0, (distance + 999) / 1000 - agent.get("baseDistance").getAsInt());
        JsonObject quote = new JsonObject();
        quote.addProperty("deliveryFee", agent.get("baseCost").getAsInt() + extraKm * agent.get("perKmCost").getAsInt());
        quote.addProperty("distance", distance);
        quote.addProperty("deliveryDuration", 30 + 5 * ((distance + 999) / 1000));
        quote.add("agentId", agent.get("agentId"));
        return quote;
    }

    /** the distance between two points on the earth, in metres */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** the order's goods as the order pages list them */
    static JsonArray goodsLines(JsonObject order) {
        JsonArray goods = new JsonArray();
        if (!order.has("goods")) return goods;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.add("goodsImagesUrl", g.get("img"));
            line.add("goodsName", g.get("name"));
            line.add("goodsCount", g.get("count"));
            line.addProperty("goodsTotalPrice", g.get("price").getAsBigDecimal().multiply(g.get("count").getAsBigDecimal()));
            line.add("goodsOptions", g.get("options"));
            goods.add(line);
        }
        return goods;
    }

    static void setStatus(JsonObject order, int status, String name) {
        order.addProperty("status", status);
        order.addProperty("statusName", name);
    }

    /** the order named by the request's field, if it belongs to the request's user */
    static JsonObject ownOrder(StubServer s, StubServer.Request r, String field) {
        JsonObject user = s.user(r);
        if (user == null) return null;
        JsonObject order = s.find("orders", "id", r.get(field));
        if (order == null || !StubServer.str(order, "userId").equals(StubServer.str(user, "id"))) return null;
        return order;
    }
}
