package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/** The stub server's answers for the work area's jobs (its data under "work" in stubs/server-data.json). */
final class WorkRoutes {

    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");

    private WorkRoutes() {
    }

    static void register(StubServer stub) {
        JsonObject work = stub.data.getAsJsonObject("work");

        // Attend status codes: GET common/refattendstatus
        stub.route("GET", "common/refattendstatus", call -> {
            stub.userByToken(call);
            return work.get("statusCodes").deepCopy();
        });

        // The employees of a contract (a manager's spinner): GET common/contractinfo/{contractIdx}
        stub.route("GET", "common/contractinfo/", call -> {
            stub.userByToken(call);
            JsonElement list = work.getAsJsonObject("employees").get(call.lastSegment());
            if (list == null) {
                throw new StubServer.Refusal(404, "계약 정보가 없습니다.");
            }
            JsonObject item = new JsonObject();
            item.add("EmployeeList", list.deepCopy());
            return StubServer.array(item);
        });

        // One month of an employee's days: GET mobile/ac10/attendancestatus/{emp}?year=&month=&day=
        stub.route("GET", "mobile/ac10/attendancestatus/", call -> {
            stub.userByToken(call);
            JsonObject user = stub.userByEmployeeNo(call.lastSegment());
            String prefix = String.format("%04d-%02d-", Integer.parseInt(call.query("year")), Integer.parseInt(call.query("month")));
            JsonArray days = new JsonArray();
            int total = 0;
            for (JsonElement element : days(work, call.lastSegment())) {
                JsonObject day = element.getAsJsonObject();
                if (day.get("WorkingDate").getAsString().startsWith(prefix)) {
                    days.add(day.deepCopy());
                    total += day.get("WorkingTime").getAsInt();
                }
            }
            JsonObject item = new JsonObject();
            for (String key : new String[] {"UserId", "UserNameKR", "EmployeeNo", "DepartmentCode", "DepartmentName", "JobCode", "JobName", "PositionCode", "PositionName"}) {
                item.add(key, user.get(key));
            }
            JsonObject limits = work.getAsJsonObject("limits");
            item.add("MaxWorkingTime", limits.get("MaxWorkingTime"));
            item.add("MinWorkingTime", limits.get("MinWorkingTime"));
            item.addProperty("WorkingTime", total);
            item.addProperty("OverWorkingTime", Math.max(0, total - limits.get("MaxWorkingTime").getAsInt()));
            item.add("WorkingDate", days);
            return StubServer.array(item);
        });

        // Today's attendance of the caller: GET mobile/ac10/attendancedaystatus?employeeno={emp}&Year=&Month=&Day=
        stub.route("GET", "mobile/ac10/attendancedaystatus", call -> {
            JsonObject user = stub.userByToken(call);
            return StubServer.array(today(work, user.get("EmployeeNo").getAsString()).deepCopy());
        });

        // A check-in, check-out or round check: POST mobile/ac10/attendancereport?employeeno={emp}
        stub.route("POST", "mobile/ac10/attendancereport", call -> {
            JsonObject user = stub.userByToken(call);
            String type = call.body("TrackingType");
            if (!"D".equals(type) && !"G".equals(type) && !knownSerial(stub, call.body("SerialNo"))) {
                throw new StubServer.Refusal(30, "해당 단지에 등록되지 않은 기기입니다.");
            }
            JsonObject today = today(work, user.get("EmployeeNo").getAsString());
            // A check by button (D) sends its attend code where the others send the device's serial.
            String status = "D".equals(type) ? call.body("SerialNo") : call.body("Status");
            String group = call.body("TrackingGroup");
            if ("A".equals(group) || "D".equals(type)) {
                boolean start = "A1000".equals(status) || ("I".equals(status) && !today.get("WorkStatus").getAsBoolean());
                boolean end = "A2000".equals(status) || ("I".equals(status) && today.get("WorkStatus").getAsBoolean());
                if (start) {
                    today.addProperty("WorkStatus", true);
                    today.addProperty("TimeToWork", call.body("DateTime"));
                } else if (end) {
                    today.addProperty("WorkStatus", false);
                    today.addProperty("TimeToHome", call.body("DateTime"));
                }
            }
            int recordIdx = work.has("nextRecordIdx") ? work.get("nextRecordIdx").getAsInt() : 500;
            work.addProperty("nextRecordIdx", recordIdx + 1);
            JsonObject item = new JsonObject();
            item.addProperty("ResultAtt", true);
            item.add("ResultWork", today.get("WorkStatus"));
            item.addProperty("RecordIdx", recordIdx);
            return StubServer.array(item);
        });

        // The app's service state (R running, T stopped): POST mobile/com/servicereport
        stub.route("POST", "mobile/com/servicereport", call -> {
            stub.userByToken(call);
            return new JsonArray();
        });

        // The round's checkpoints in order: GET common/refworkingarea/{contractIdx}?TrackingGroup=w
        stub.route("GET", "common/refworkingarea/", call -> {
            stub.userByToken(call);
            JsonElement list = work.getAsJsonObject("routes").get(call.lastSegment());
            return list == null ? new JsonArray() : list.deepCopy();
        });

        // Job groups of a complex before log-in: GET common/logincheck/contractinfo?lang=ko&corpId=..&Aptidx=..&Valid=1
        stub.route("GET", "common/logincheck/contractinfo", call -> work.get("jobGroups").deepCopy());
    }

    static JsonArray days(JsonObject work, String employeeNo) {
        JsonObject all = work.getAsJsonObject("days");
        if (!all.has(employeeNo)) {
            all.add(employeeNo, new JsonArray());
        }
        return all.getAsJsonArray(employeeNo);
    }

    /** The employee's state today (kept in the data under "today"), planned 09:00 to 18:00 in Korean time. */
    static JsonObject today(JsonObject work, String employeeNo) {
        if (!work.has("today")) {
            work.add("today", new JsonObject());
        }
        JsonObject all = work.getAsJsonObject("today");
        if (!all.has(employeeNo)) {
            LocalDate date = LocalDate.now(ZoneOffset.ofHours(9));
            JsonObject today = new JsonObject();
            today.addProperty("WorkStatus", false);
            today.addProperty("TimeToWork", "");
            today.addProperty("TimeToHome", "");
            today.addProperty("PlannedTimeStart", date.atTime(9, 0).atOffset(ZoneOffset.ofHours(9)).format(SERVER_TIME));
            today.addProperty("PlannedTimeEnd", date.atTime(18, 0).atOffset(ZoneOffset.ofHours(9)).format(SERVER_TIME));
            today.addProperty("PlannedTimeNextday", false);
            today.add("WorkingData", new JsonArray());
            all.add(employeeNo, today);
        }
        return all.getAsJsonObject(employeeNo);
    }

    static boolean knownSerial(StubServer stub, String serial) {
        JsonObject devices = stub.data.getAsJsonObject("devices");
        for (String kind : new String[] {"WIFI-Data", "BT-Data", "NFC-Data"}) {
            if (devices.has(kind)) {
                for (JsonElement device : devices.getAsJsonArray(kind)) {
                    if (device.getAsJsonObject().get("SerialNo").getAsString().equalsIgnoreCase(serial)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
