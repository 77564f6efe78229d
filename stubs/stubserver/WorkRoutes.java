package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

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

        // One work record of an employee: GET mobile/ac10/attendancereport/{emp}?idx= (a request pending on it in
        // ModifyAvailable*). A worker sees only their own.
        stub.route("GET", "mobile/ac10/attendancereport/", call -> {
            JsonObject record = record(work, allowed(stub, call, false), call.query("idx"));
            JsonObject detail = record.deepCopy();
            for (String key : new String[] {"ModifyAvailableTimeStart", "ModifyAvailableTimeEnd", "ModifyAvailableDateStart",
                    "ModifyAvailableDateEnd", "AttedNote"}) {
                if (!detail.has(key)) {
                    detail.addProperty(key, "");
                }
            }
            if (!detail.has("ApproveIdx")) {
                detail.addProperty("ApproveIdx", 0);
            }
            return StubServer.array(detail);
        });

        // A change of a record: PUT mobile/ac10/attendancereport/{emp}?idx=. A worker's is a request (ChangedRecord, or
        // DeleteRecord for a delete), kept on the record until the manager decides; the manager's applies at once: the
        // pending request's times (an approval) or the sent times (an edit).
        stub.route("PUT", "mobile/ac10/attendancereport/", call -> {
            String emp = call.lastSegment();
            JsonObject record = record(work, emp, call.query("idx"));
            boolean request = call.body.has("ChangedRecord") && call.body.get("ChangedRecord").getAsBoolean();
            boolean deleteAsked = call.body.has("DeleteRecord") && call.body.get("DeleteRecord").getAsBoolean();
            if (!manager(stub, call) || request) {
                allowed(stub, call, false);
                if (!request && !deleteAsked) {
                    throw new StubServer.Refusal(403, "근무 변경 권한이 없습니다.");
                }
                record.addProperty(deleteAsked ? "DeleteRecord" : "ChangedRecord", true);
                asked(record, call);
                record.addProperty("AttedNote", call.body("AttedNote"));
                record.addProperty("ApproveIdx", nextIdx(work, "nextApproveIdx", 900));
                record.add("Request", call.body.deepCopy());
                return new JsonArray();
            }
            boolean approval = !call.body("ModifyAvailableTimeStart").isEmpty();
            String start = approval ? call.body("ModifyAvailableTimeStart") : clock(call.body("TriggerTimeStart"));
            String end = approval ? call.body("ModifyAvailableTimeEnd") : clock(call.body("TriggerTimeEnd"));
            fill(record, call, start, end);
            for (String key : new String[] {"ModifyAvailableTimeStart", "ModifyAvailableTimeEnd", "ModifyAvailableDateStart", "ModifyAvailableDateEnd", "Request"}) {
                record.remove(key);
            }
            updateDay(dayOf(work, emp, record), record, false);
            return new JsonArray();
        });

        // The manager deletes a record: DELETE mobile/ac10/attendancereport/{emp}?idx=
        stub.route("DELETE", "mobile/ac10/attendancereport/", call -> {
            if (!manager(stub, call)) {
                throw new StubServer.Refusal(403, "근무 삭제 권한이 없습니다.");
            }
            String emp = call.lastSegment();
            JsonObject record = record(work, emp, call.query("idx"));
            JsonObject day = dayOf(work, emp, record);
            day.getAsJsonArray("WorkingData").remove(record);
            updateDay(day, record, true);
            return new JsonArray();
        });

        // A worker's request for a new record: POST mobile/ac10/attendancereport/{emp} (pending until approved);
        // the manager's new record: POST mobile/ac10/attendancereportm/{emp}.
        stub.route("POST", "mobile/ac10/attendancereport/", call -> StubServer.array(add(work, allowed(stub, call, false), call, true)));
        stub.route("POST", "mobile/ac10/attendancereportm/", call -> StubServer.array(add(work, allowed(stub, call, true), call, false)));

        // The round's checkpoints in order: GET common/refworkingarea/{contractIdx}?TrackingGroup=w
        stub.route("GET", "common/refworkingarea/", call -> {
            stub.userByToken(call);
            JsonElement list = work.getAsJsonObject("routes").get(call.lastSegment());
            return list == null ? new JsonArray() : list.deepCopy();
        });

        // Job groups of a complex before log-in: GET common/logincheck/contractinfo?lang=ko&corpId=..&Aptidx=..&Valid=1
        // -> work.jobGroups of that complex
        stub.route("GET", "common/logincheck/contractinfo", call -> {
            JsonElement groups = work.getAsJsonObject("jobGroups").get(call.query("Aptidx"));
            return groups == null ? new JsonArray() : groups.deepCopy();
        });
    }

    static JsonArray days(JsonObject work, String employeeNo) {
        JsonObject all = work.getAsJsonObject("days");
        if (!all.has(employeeNo)) {
            all.add(employeeNo, new JsonArray());
        }
        return all.getAsJsonArray(employeeNo);
    }

    /** The employee the call names, when the caller may act on them: the manager on anyone, a worker on themselves (and not where onlyManager). */
    static String allowed(StubServer stub, StubServer.Call call, boolean onlyManager) {
        JsonObject user = stub.userByToken(call);
        String emp = call.lastSegment();
        if (!manager(stub, call) && (onlyManager || !user.get("EmployeeNo").getAsString().equals(emp))) {
            throw new StubServer.Refusal(403, "권한이 없습니다.");
        }
        return emp;
    }

    static boolean manager(StubServer stub, StubServer.Call call) {
        return "M".equals(stub.userByToken(call).get("PermitCode").getAsString());
    }

    static JsonObject record(JsonObject work, String employeeNo, String idx) {
        for (JsonElement day : days(work, employeeNo)) {
            for (JsonElement record : day.getAsJsonObject().getAsJsonArray("WorkingData")) {
                if (record.getAsJsonObject().get("idx").getAsString().equals(idx)) {
                    return record.getAsJsonObject();
                }
            }
        }
        throw new StubServer.Refusal(404, "근무 정보가 없습니다.");
    }

    static int nextIdx(JsonObject work, String key, int first) {
        int idx = work.has(key) ? work.get(key).getAsInt() : first;
        work.addProperty(key, idx + 1);
        return idx;
    }

    /** "HH:mm" of a sent time ("yyyy-MM-ddTHH:mm:ss" or "HH:mm"). */
    static String clock(String time) {
        int t = time.indexOf('T');
        return t < 0 ? time : time.substring(t + 1, Math.min(time.length(), t + 6));
    }

    /** A request asks for its times in ModifyAvailable* (the record's own stay in Trigger*), which the manager's approval reads back. */
    static void asked(JsonObject record, StubServer.Call call) {
        String start = call.body("ModifyAvailableTimeStart").isEmpty() ? call.body("TriggerTimeStart") : call.body("ModifyAvailableTimeStart");
        String end = call.body("ModifyAvailableTimeEnd").isEmpty() ? call.body("TriggerTimeEnd") : call.body("ModifyAvailableTimeEnd");
        record.addProperty("ModifyAvailableTimeStart", clock(start));
        record.addProperty("ModifyAvailableTimeEnd", clock(end));
        record.addProperty("ModifyAvailableDateStart", date(start, call.body("TriggerDate")));
        record.addProperty("ModifyAvailableDateEnd", date(end, call.body("TriggerDate")));
    }

    static String date(String time, String fallback) {
        int t = time.indexOf('T');
        return t < 0 ? fallback : time.substring(0, t);
    }

    static void fill(JsonObject record, StubServer.Call call, String start, String end) {
        for (String key : new String[] {"AttendStatusCode", "AttendStatusName", "Working", "AttedNote"}) {
            record.addProperty(key, call.body(key));
        }
        for (String key : new String[] {"StatusTardy", "StatusLeave", "EndTimeDay"}) {
            record.addProperty(key, call.body.has(key) && call.body.get(key).getAsBoolean());
        }
        record.addProperty("ChangedRecord", false);
        record.addProperty("DeleteRecord", false);
        record.addProperty("TriggerTimeStart", start);
        record.addProperty("TriggerTimeEnd", end);
    }

    /**
     * A new record goes on the day its start names (a leave picked in the dialog's date rows may start on another day
     * than the calendar's, which TriggerDate names); a leave of several days gets one record on each day to its end's.
     */
    static JsonObject add(JsonObject work, String emp, StubServer.Call call, boolean request) {
        String date = date(call.body("TriggerTimeStart"), call.body("TriggerDate"));
        if (date.isEmpty()) {
            throw new StubServer.Refusal(400, "근무 일자가 없습니다.");
        }
        LocalDate first = LocalDate.parse(date);
        LocalDate last = call.body("AttendStatusCode").startsWith("H") ? LocalDate.parse(date(call.body("TriggerTimeEnd"), date)) : first;
        JsonObject record = addOn(work, emp, call, request, date);
        for (LocalDate next = first.plusDays(1); !next.isAfter(last); next = next.plusDays(1)) {
            addOn(work, emp, call, request, next.toString());
        }
        return record;
    }

    static JsonObject addOn(JsonObject work, String emp, StubServer.Call call, boolean request, String date) {
        JsonObject day = null;
        for (JsonElement element : days(work, emp)) {
            if (element.getAsJsonObject().get("WorkingDate").getAsString().equals(date)) {
                day = element.getAsJsonObject();
            }
        }
        if (day == null) {
            day = new JsonObject();
            day.addProperty("WorkingDate", date);
            day.addProperty("TimeToWork", "");
            day.addProperty("TimeToHome", "");
            day.addProperty("WorkingTime", 0);
            day.addProperty("WorkingDayoff", false);
            day.add("WorkingData", new JsonArray());
            days(work, emp).add(day);
        }
        JsonObject record = new JsonObject();
        record.addProperty("idx", nextIdx(work, "nextWorkIdx", 200));
        fill(record, call, clock(call.body("TriggerTimeStart")), clock(call.body("TriggerTimeEnd")));
        record.addProperty("ChangedRecord", request);
        day.getAsJsonArray("WorkingData").add(record);
        if (request) {
            asked(record, call);
        } else {
            updateDay(day, record, false);
        }
        return record.deepCopy();
    }

    static JsonObject dayOf(JsonObject work, String emp, JsonObject record) {
        for (JsonElement day : days(work, emp)) {
            if (day.getAsJsonObject().getAsJsonArray("WorkingData").contains(record)) {
                return day.getAsJsonObject();
            }
        }
        return null;
    }

    /** A work record (W1000) sets its day's times and minutes (deleted, it clears them). */
    static void updateDay(JsonObject day, JsonObject record, boolean deleted) {
        if (!"W1000".equals(record.get("AttendStatusCode").getAsString())) {
            return;
        }
        if (deleted) {
            day.addProperty("TimeToWork", "");
            day.addProperty("TimeToHome", "");
            day.addProperty("WorkingTime", 0);
            return;
        }
        LocalDate date = LocalDate.parse(day.get("WorkingDate").getAsString());
        LocalDateTime from = date.atTime(LocalTime.parse(record.get("TriggerTimeStart").getAsString()));
        LocalDateTime to = date.plusDays(record.get("EndTimeDay").getAsBoolean() ? 1 : 0)
                .atTime(LocalTime.parse(record.get("TriggerTimeEnd").getAsString()));
        DateTimeFormatter form = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+0900'");
        day.addProperty("TimeToWork", from.format(form));
        day.addProperty("TimeToHome", to.format(form));
        day.addProperty("WorkingTime", Duration.between(from, to).toMinutes());
    }
}
