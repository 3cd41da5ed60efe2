package com.ixrara.runfast.shop.activity.ordercenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StubServer;

/** The stand-in's order with this id, as the tests read and change it. */
final class OrderTestData {

    private OrderTestData() {
    }

    /**
     * Returns the element held in server.data itself, so tests change it in place. An unknown id
     * fails the test.
     */
    static JsonObject order(StubServer server, int id) {
        for (JsonElement e : server.data.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }
}
