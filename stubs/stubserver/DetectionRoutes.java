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

        // The one answer for the attendance routes that the work, main and detection jobs share (the button's
        // check-in/out, the home screen, the tags, the service): each worker's state is kept under
        // detection.workState (working or not) and detection.workTimes (TimeToWork, TimeToHome), the day's
        // plan under detection.day.

        // A work check (device event, button, NFC or GPS): POST mobile/ac10/attendancereport?employeeno=..
        // Accepted when its serial is a tracking device of the complex (or the aggregate "W-n"/"B-n", or an
        // attend code, which the button and the home screen send as the serial); the server's work state
        // follows: in or a check-in starts work, out or a check-out ends it, and the time is kept. Checks of
        // the round's group (W) leave it.
        stub.route("POST", "mobile/ac10/attendancereport", call -> {
            JsonObject user = stub.userByToken(call);
            String serial = call.body("SerialNo");
            String status = call.body("Status");
            JsonObject device = device(stub, serial);
            boolean known = serial.matches("[WB]-\\d+|A1000|A2000|W1000") || device != null;
            JsonObject states = own.getAsJsonObject("workState");
            String emp = user.get("EmployeeNo").getAsString();
            boolean working = states.has(emp) && states.get(emp).getAsBoolean();
            if (known && !"W".equals(call.body("TrackingGroup"))) {
                String now = RecordsRoutes.now();
                // A tag of the attendance group (N, A) toggles the day: it starts work, or ends it while working.
                boolean tag = "N".equals(call.body("TrackingType")) && "A".equals(call.body("TrackingGroup"));
                if ((("I".equals(status) || tag) && !working) || "A1000".equals(serial)) {
                    working = true;
                    times(own, emp).addProperty("TimeToWork", now);
                } else if ((("O".equals(status) || tag) && working) || "A2000".equals(serial)) {
                    working = false;
                    times(own, emp).addProperty("TimeToHome", now);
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
                // The check is one of the complex's work records (the diary lists it, a report attaches to it).
                JsonObject record = new JsonObject();
                record.addProperty("idx", recordIdx);
                record.addProperty("EmployeeNo", user.get("EmployeeNo").getAsString());
                record.addProperty("EmployeeName", user.get("UserNameKR").getAsString());
                record.addProperty("CategoryCode", user.has("CategoryCode") ? user.get("CategoryCode").getAsString() : "");
                record.add("CategoryName", user.get("CategoryName"));
                record.addProperty("TrigerType", call.body("TrackingType"));
                record.addProperty("TrackingType", call.body("TrackingType"));
                record.addProperty("TrackingGroup", call.body("TrackingGroup"));
                // Named and placed as the complex's device; a check with no device (a button's, an aggregate's) by its code.
                record.addProperty("TrackingName", device == null ? serial : device.get("TrackingName").getAsString());
                record.addProperty("TrackingLocation", device == null ? "" : device.get("TrackingLocation").getAsString());
                record.addProperty("Action", status);
                record.addProperty("TrigerTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
                record.addProperty("AttacheReport", 0);
                record.addProperty("AttacheFile", "");
                RecordsRoutes.list(RecordsRoutes.section(stub, "workRecords"), call.body("ContractIdx")).add(record);
            }
            return StubServer.array(result);
        });

        // The attendance of the asked day (today when none is asked): GET mobile/ac10/attendancedaystatus?employeeno=..&Year=&Month=&Day=
        // The planned times are that day's, in the server's form (yyyy-MM-dd'T'HH:mm:ssZ, this machine's zone).
        stub.route("GET", "mobile/ac10/attendancedaystatus", call -> {
            JsonObject user = stub.userByToken(call);
            JsonObject day = own.getAsJsonObject("day").deepCopy();
            JsonObject states = own.getAsJsonObject("workState");
            String emp = user.get("EmployeeNo").getAsString();
            day.addProperty("WorkStatus", states.has(emp) && states.get(emp).getAsBoolean());
            for (java.util.Map.Entry<String, JsonElement> time : times(own, emp).entrySet()) {
                day.add(time.getKey(), time.getValue());
            }
            String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            if (!call.query("Year").isEmpty()) {
                date = String.format("%04d-%02d-%02d", Integer.parseInt(call.query("Year")), Integer.parseInt(call.query("Month")),
                        Integer.parseInt(call.query("Day")));
            }
            String zone = new java.text.SimpleDateFormat("Z").format(new java.util.Date());
            day.addProperty("PlannedTimeStart", date + "T" + day.remove("PlannedStart").getAsString() + zone);
            day.addProperty("PlannedTimeEnd", date + "T" + day.remove("PlannedEnd").getAsString() + zone);
            day.addProperty("BaseDate", date + "T00:00:00" + zone);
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
        registerDevices(stub);
    }

    static void registerDevices(StubServer stub) {
        JsonObject own = stub.data.getAsJsonObject("detection");

        // Complexes by name, 30 a page: GET common/refcontractinfo?ItemPerPage=30&ItemStartPage=n&Name={base64url}
        stub.route("GET", "common/refcontractinfo", call -> {
            stub.userByToken(call);
            return complexes(own, call);
        });

        // The complex of a position (within 1 km): GET mobile/sa20/currentrefcontract/?Lat=&Lng=
        stub.route("GET", "mobile/sa20/currentrefcontract/", call -> {
            stub.userByToken(call);
            JsonObject result = new JsonObject();
            result.addProperty("RefContractInfoIdx", 0);
            result.addProperty("RefContractName", "");
            try {
                double lat = Double.parseDouble(call.query("Lat"));
                double lng = Double.parseDouble(call.query("Lng"));
                for (JsonElement element : own.getAsJsonArray("complexes")) {
                    JsonObject complex = element.getAsJsonObject();
                    double dLat = (complex.get("Latitude").getAsDouble() - lat) * 111000;
                    double dLng = (complex.get("Longitude").getAsDouble() - lng) * 88000;
                    if (Math.sqrt(dLat * dLat + dLng * dLng) <= 1000) {
                        result.addProperty("RefContractInfoIdx", complex.get("idx").getAsInt());
                        result.addProperty("RefContractName", complex.get("Name").getAsString());
                    }
                }
            } catch (NumberFormatException noPosition) {
                // no complex
            }
            return StubServer.array(result);
        });

        // Contracts of a complex: GET common/contractinfo?ItemPerPage=0&ItemStartPage=0&Aptidx={idx}&Valid=1
        stub.route("GET", "common/contractinfo", call -> {
            stub.userByToken(call);
            JsonArray found = new JsonArray();
            for (JsonElement element : own.getAsJsonArray("contracts")) {
                if (element.getAsJsonObject().get("Aptidx").getAsString().equals(call.query("Aptidx"))) {
                    found.add(element.deepCopy());
                }
            }
            return found;
        });

        // Devices of a complex: GET mobile/sa20/workingdevice/{aptIdx}?vaild=false or ?ContractIdx={n}&vaild={bool}
        stub.route("GET", "mobile/sa20/workingdevice/", call -> {
            stub.userByToken(call);
            JsonArray found = new JsonArray();
            for (JsonElement element : own.getAsJsonArray("workingDevices")) {
                JsonObject device = element.getAsJsonObject();
                if (device.get("RefContractInfoIdx").getAsString().equals(call.lastSegment())
                        && (call.query("ContractIdx").isEmpty() || device.get("ContractIdx").getAsString().equals(call.query("ContractIdx")))) {
                    found.add(device.deepCopy());
                }
            }
            JsonObject reply = StubServer.envelope(0, "", found);
            reply.addProperty("TotalCount", found.size());
            return reply;
        });

        // Register: POST mobile/sa20/workingdevice/ with the form; a serial already registered is refused.
        stub.route("POST", "mobile/sa20/workingdevice/", call -> {
            JsonObject user = stub.userByToken(call);
            if (call.body("SerialNo").isEmpty() || findDevice(own, "SerialNo", call.body("SerialNo")) != null) {
                throw new StubServer.Refusal(30, "이미 등록된 기기입니다.");
            }
            JsonObject device = new JsonObject();
            int idx = own.get("nextDeviceIdx").getAsInt();
            own.addProperty("nextDeviceIdx", idx + 1);
            device.addProperty("idx", idx);
            device.addProperty("RegEmployeeNo", user.get("EmployeeNo").getAsString());
            for (String key : new String[] {"GPSLatitude", "GPSLongitude", "GPSAltitude"}) {
                device.addProperty(key, "");
            }
            fill(device, call);
            own.getAsJsonArray("workingDevices").add(device);
            return StubServer.array(device.deepCopy());
        });

        // Modify: PUT mobile/sa20/workingdevice/{idx}; an unknown device is refused.
        stub.route("PUT", "mobile/sa20/workingdevice/", call -> {
            stub.userByToken(call);
            JsonObject device = findDevice(own, "idx", call.lastSegment());
            if (device == null) {
                throw new StubServer.Refusal(31, "등록되지 않은 기기입니다.");
            }
            fill(device, call);
            return StubServer.array(device.deepCopy());
        });
    }

    /** The worker's times of the day (TimeToWork, TimeToHome), as checks have set them; the day's own until then. */
    static JsonObject times(JsonObject own, String emp) {
        JsonObject all = own.getAsJsonObject("workTimes");
        if (!all.has(emp)) {
            JsonObject times = new JsonObject();
            times.add("TimeToWork", own.getAsJsonObject("day").get("TimeToWork"));
            times.add("TimeToHome", own.getAsJsonObject("day").get("TimeToHome"));
            all.add(emp, times);
        }
        return all.getAsJsonObject(emp);
    }

    static void fill(JsonObject device, StubServer.Call call) {
        for (String key : new String[] {"TrackingType", "SerialNo", "TrackingName", "TrackingLocation", "SignalRange", "TrackingGroup",
                "TrackingNote", "ContractIdx", "Major", "Minor"}) {
            device.addProperty(key, call.body(key));
        }
        device.addProperty("RefContractInfoIdx", call.body.has("RefContractInfoIdx") ? call.body.get("RefContractInfoIdx").getAsInt() : 0);
    }

    /** The complexes whose name holds the search text (Name, base64url as the app sends it), one page of them. */
    static JsonArray complexes(JsonObject own, StubServer.Call call) {
        String name = call.query("Name");
        try {
            name = new String(java.util.Base64.getUrlDecoder().decode(name.trim()), java.nio.charset.StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException notEncoded) {
            // kept as sent
        }
        int perPage = call.query("ItemPerPage").isEmpty() ? 30 : Integer.parseInt(call.query("ItemPerPage"));
        int page = call.query("ItemStartPage").isEmpty() ? 0 : Integer.parseInt(call.query("ItemStartPage"));
        JsonArray found = new JsonArray();
        for (JsonElement element : own.getAsJsonArray("complexes")) {
            if (element.getAsJsonObject().get("Name").getAsString().contains(name)) {
                found.add(element.deepCopy());
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = page * perPage; i < found.size() && i < (page + 1) * perPage; i++) {
            pageItems.add(found.get(i));
        }
        return pageItems;
    }

    static JsonObject findDevice(JsonObject own, String key, String value) {
        for (JsonElement element : own.getAsJsonArray("workingDevices")) {
            if (element.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The complex's tracking device of the serial (Wi-Fi serials with or without colons; a GPS zone by its name), or null. */
    static JsonObject device(StubServer stub, String serial) {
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
                    return device;
                }
            }
        }
        return null;
    }
}
