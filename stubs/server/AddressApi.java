/* Part of the backend stand-in (see StubServer): places, cities. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class AddressApi {

    static void register(StubServer s) {
        // the places of the data, nearest to the point first
        s.on("address/around", r -> {
            if (r.get("lat").isEmpty() || r.get("lng").isEmpty()) return StubServer.fail("缺少坐标");
            return StubServer.ok(places(s, r.getDouble("lat"), r.getDouble("lng"), "", ""));
        });
        // the places of the city whose name holds the keyword, nearest to the point first
        s.on("address/searchCity", r -> StubServer.ok(places(s, r.getDouble("lat"), r.getDouble("lng"), r.get("cityCode"), r.get("keyword"))));
        s.on("address/hotCity", r -> {
            JsonArray cities = new JsonArray();
            for (JsonElement e : s.list("hotCities")) {
                JsonObject city = e.getAsJsonObject();
                if (!r.get("type").equals(StubServer.str(city, "type"))) continue;
                JsonObject out = new JsonObject();
                out.addProperty("name", StubServer.str(city, "name"));
                out.addProperty("nameCode", StubServer.str(city, "nameCode"));
                cities.add(out);
            }
            return StubServer.ok(cities);
        });
    }

    /** {list: [{name, cityname, address, location "lng,lat", distance (m), isHighlight}]} sorted by distance */
    private static JsonObject places(StubServer s, double lat, double lng, String cityCode, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("places")) {
            JsonObject place = e.getAsJsonObject();
            if (!cityCode.isEmpty() && !cityCode.equals(StubServer.str(place, "cityCode"))) continue;
            if (!StubServer.str(place, "name").contains(keyword)) continue;
            double plat = place.get("lat").getAsDouble();
            double plng = place.get("lng").getAsDouble();
            JsonObject out = new JsonObject();
            out.addProperty("name", StubServer.str(place, "name"));
            out.addProperty("cityname", StubServer.str(place, "cityname"));
            out.addProperty("address", StubServer.str(place, "address"));
            out.addProperty("location", plng + "," + plat);
            out.addProperty("distance", (double) Math.round(meters(lat, lng, plat, plng)));
            out.addProperty("isHighlight", place.get("isHighlight").getAsInt());
            found.add(out);
        }
        found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** great-circle distance in metres */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
