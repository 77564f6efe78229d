package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stub server's answers for the start and the log-in (common/ver, common/login, common/log, device lists). */
final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(StubServer stub) {
        // Version check: GET common/ver?lang=ko&corpId=..&devicetype=A
        stub.route("GET", "common/ver", call -> StubServer.array(stub.data.getAsJsonObject("version").deepCopy()));

        // Log-in: type B with userId and password in the body, type T with the stored token in the header.
        stub.route("POST", "common/login", call -> {
            JsonObject user;
            if ("B".equals(call.query("logintype"))) {
                user = null;
                for (JsonElement element : stub.data.getAsJsonArray("users")) {
                    JsonObject candidate = element.getAsJsonObject();
                    if (candidate.get("UserId").getAsString().equals(call.body("userId"))
                            && candidate.get("Password").getAsString().equals(call.body("password"))) {
                        user = candidate;
                    }
                }
                if (user == null) {
                    throw new StubServer.Refusal(20, "아이디 또는 비밀번호가 일치하지 않습니다.");
                }
            } else {
                user = stub.userByToken(call);
            }
            JsonObject info = user.deepCopy();
            info.remove("Password");
            info.remove("InfoMenu");
            // The user's unread pushes, counted as the push routes count them.
            info.addProperty("UnreadPush", MainRoutes.unread(MainRoutes.pushes(stub.data.getAsJsonObject("main"), user)));
            JsonObject data = new JsonObject();
            data.add("InfoUser", StubServer.array(info));
            data.add("InfoMenu", user.has("InfoMenu") ? user.get("InfoMenu").deepCopy() : stub.data.get("menus").deepCopy());
            return data;
        });

        // Tracking devices of the user's complex: GET common/loginconfiguration/{EmployeeNo}?devicetype=A&contractidx=..
        stub.route("GET", "common/loginconfiguration/", call -> {
            stub.userByToken(call);
            JsonObject devices = stub.data.getAsJsonObject("devices");
            JsonObject android = new JsonObject();
            for (String kind : new String[] {"WIFI-Data", "BT-Data", "NFC-Data", "GPS-Data"}) {
                android.add(kind, devices.has(kind) ? devices.get(kind).deepCopy() : new JsonArray());
            }
            // The GPS zones' check period goes inside Data-Android, beside the lists, where the app reads it.
            if (devices.has("GPSCheckPeriod")) {
                android.add("GPSCheckPeriod", devices.get("GPSCheckPeriod"));
            }
            JsonObject item = new JsonObject();
            item.add("Data-Android", android);
            return StubServer.array(item);
        });

        // Logs (ANR reports and the app's own): kept in received, answered with an empty Data.
        stub.route("POST", "common/log", call -> new JsonArray());
    }
}
