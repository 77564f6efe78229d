package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The stub server's answers for the account area's jobs (its data under "account" in stubs/server-data.json). */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer stub) {
        // Company search before log-in: GET common/logincheck/currentcorp?lang=ko&IP=..&Lat=..&Lng=..[&Name=..]
        stub.route("GET", "common/logincheck/currentcorp", call -> corps(stub, call));

        // Company logo for the log-in screen: GET common/logodownloaddata?corpid=..&devicetype=A&imagetype=1
        stub.route("GET", "common/logodownloaddata", call -> {
            JsonObject logos = account(stub).getAsJsonObject("logos");
            String corp = call.query("corpid");
            if (!logos.has(corp)) {
                throw new StubServer.Refusal(404, "등록된 로고가 없습니다.");
            }
            JsonObject item = new JsonObject();
            item.add("ImageData", logos.get(corp));
            return StubServer.array(item);
        });
    }

    /** Complexes by name (base64url of the words, as the app sends it) or, without a name, within 2 km of Lat/Lng. */
    static JsonArray corps(StubServer stub, StubServer.Call call) {
        String name = call.query("Name").isEmpty() ? ""
                : new String(Base64.getUrlDecoder().decode(call.query("Name")), StandardCharsets.UTF_8).trim();
        JsonArray found = new JsonArray();
        for (JsonElement element : stub.data.getAsJsonArray("corps")) {
            JsonObject corp = element.getAsJsonObject();
            boolean hit;
            if (!name.isEmpty()) {
                hit = corp.get("CorpName").getAsString().contains(name) || corp.get("Address1").getAsString().contains(name);
            } else {
                hit = near(corp, call.query("Lat"), call.query("Lng"));
            }
            if (hit) {
                JsonObject item = corp.deepCopy();
                item.remove("Latitude");
                item.remove("Longitude");
                found.add(item);
            }
        }
        return found;
    }

    private static boolean near(JsonObject corp, String lat, String lng) {
        try {
            double dLat = Math.toRadians(Double.parseDouble(lat) - corp.get("Latitude").getAsDouble());
            double dLng = Math.toRadians(Double.parseDouble(lng) - corp.get("Longitude").getAsDouble())
                    * Math.cos(Math.toRadians(corp.get("Latitude").getAsDouble()));
            return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng) <= 2000;
        } catch (NumberFormatException | NullPointerException e) {
            return false; // "null" while the device has no fix
        }
    }

    private static JsonObject account(StubServer stub) {
        return stub.data.getAsJsonObject("account");
    }
}
