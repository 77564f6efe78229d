package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stub server's answers for the work area's jobs (its data under "work" in stubs/server-data.json). */
final class WorkRoutes {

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

        // Today's attendance and the work checks (GET attendancedaystatus, POST attendancereport, POST servicereport)
        // are DetectionRoutes': one state of each worker's day for the button, the tags and the service.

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
}
