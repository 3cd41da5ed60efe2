/* Part of the backend stand-in (see StubServer): errands, payment, order page. */
package server;

import com.google.gson.JsonObject;

class PurchaseApi {

    static void register(StubServer s) {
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

    /** the order named by the request's field, if it belongs to the request's user */
    static JsonObject ownOrder(StubServer s, StubServer.Request r, String field) {
        JsonObject user = s.user(r);
        if (user == null) return null;
        JsonObject order = s.find("orders", "id", r.get(field));
        if (order == null || !StubServer.str(order, "userId").equals(StubServer.str(user, "id"))) return null;
        return order;
    }
}
