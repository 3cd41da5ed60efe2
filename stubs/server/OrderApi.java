/* Part of the backend stand-in (see StubServer): orders. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

class OrderApi {

    static void register(StubServer s) {
        // the user's latest order of this agent that is still under way, or null
        s.on("order/recently", r -> {
            JsonObject user = s.user(r);
            if (user == null) return StubServer.fail("请先登录");
            JsonObject latest = null;
            for (JsonElement e : s.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (StubServer.str(order, "userId").equals(StubServer.str(user, "id"))
                        && StubServer.str(order, "agentId").equals(r.get("agentId"))
                        && order.get("status").getAsInt() < 8
                        && (latest == null || StubServer.str(order, "createTime").compareTo(StubServer.str(latest, "createTime")) > 0)) {
                    latest = order;
                }
            }
            return StubServer.ok(latest == null ? JsonNull.INSTANCE : latest);
        });
    }
}
