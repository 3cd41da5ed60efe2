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
            if (r.getInt("payWay") == 1) {
                params.addProperty("appid", "wx-runfast");
                params.addProperty("prepayid", "prepay-" + orderCode);
                params.addProperty("noncestr", Integer.toHexString(orderCode.hashCode()));
                params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                params.addProperty("sign", Integer.toHexString((orderCode + params.get("timestamp").getAsString()).hashCode()));
            } else {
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
