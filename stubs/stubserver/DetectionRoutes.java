package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stub server's answers for the detection area's jobs (its data under "detection" in stubs/server-data.json). */
final class DetectionRoutes {

    private DetectionRoutes() {
    }

    static void register(StubServer stub) {
        JsonObject own = stub.data.getAsJsonObject("detection");

        // A work check (device event, button, NFC or GPS): POST mobile/ac10/attendancereport?employeeno=..
        // Accepted when its serial is a tracking device of the complex (or the aggregate "W-n"/"B-n", or an
        // attend code); the server's work state follows: in or a check-in starts work, out or a check-out ends it.
        stub.route("POST", "mobile/ac10/attendancereport", call -> {
            JsonObject user = stub.userByToken(call);
            String serial = call.body("SerialNo");
            String status = call.body("Status");
            boolean known = serial.matches("[WB]-\\d+|A1000|A2000|W1000") || isDevice(stub, serial);
            JsonObject states = own.getAsJsonObject("workState");
            String emp = user.get("EmployeeNo").getAsString();
            boolean working = states.has(emp) && states.get(emp).getAsBoolean();
            if (known && !"W".equals(call.body("TrackingGroup"))) {
                if ("I".equals(status) || "A1000".equals(serial)) {
                    working = true;
                } else if ("O".equals(status) || "A2000".equals(serial)) {
                    working = false;
                }
                states.addProperty(emp, working);
            }
            JsonObject result = new JsonObject();
            result.addProperty("ResultAtt", known);
            result.addProperty("ResultWork", working);
            int recordIdx = own.get("nextRecordIdx").getAsInt();
            result.addProperty("RecordIdx", known ? recordIdx : 0);
            if (known) {
                own.addProperty("nextRecordIdx", recordIdx + 1);
            }
            return StubServer.array(result);
        });

        // Today's attendance: GET mobile/ac10/attendancedaystatus?employeeno=..&Year=&Month=&Day=
        stub.route("GET", "mobile/ac10/attendancedaystatus", call -> {
            JsonObject user = stub.userByToken(call);
            JsonObject day = own.getAsJsonObject("day").deepCopy();
            JsonObject states = own.getAsJsonObject("workState");
            String emp = user.get("EmployeeNo").getAsString();
            day.addProperty("WorkStatus", states.has(emp) && states.get(emp).getAsBoolean());
            // Today's planned times in the server's form (yyyy-MM-dd'T'HH:mm:ssZ).
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            String zone = new java.text.SimpleDateFormat("Z").format(new java.util.Date());
            day.addProperty("PlannedTimeStart", today + "T" + day.remove("PlannedStart").getAsString() + zone);
            day.addProperty("PlannedTimeEnd", today + "T" + day.remove("PlannedEnd").getAsString() + zone);
            day.addProperty("BaseDate", today + "T00:00:00" + zone);
            return StubServer.array(day);
        });

        // The service's state (R running / T terminated with the trigger type) and push receipts: kept in received.
        stub.route("POST", "mobile/com/servicereport", call -> {
            stub.userByToken(call);
            return new JsonArray();
        });
        stub.route("POST", "mobile/com/pushchecked", call -> {
            stub.userByToken(call);
            return new JsonArray();
        });
    }

    /** Whether the serial is one of the complex's tracking devices (Wi-Fi serials with or without colons). */
    static boolean isDevice(StubServer stub, String serial) {
        String wanted = serial.replace(":", "");
        JsonObject devices = stub.data.getAsJsonObject("devices");
        for (String kind : new String[] {"WIFI-Data", "BT-Data", "NFC-Data", "GPS-Data"}) {
            if (!devices.has(kind)) {
                continue;
            }
            for (JsonElement element : devices.getAsJsonArray(kind)) {
                JsonObject device = element.getAsJsonObject();
                String id = device.has("SerialNo") ? device.get("SerialNo").getAsString() : device.get("TrackingName").getAsString();
                if (id.replace(":", "").equalsIgnoreCase(wanted)) {
                    return true;
                }
            }
        }
        return false;
    }
}
