package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stub server's answers for the cars area's jobs (its data under "cars" in stubs/server-data.json):
 * "cars" (the registered cars of each contract, each with the stub's own "Updated" time yyyyMMddHHmmss),
 * "deleted" (cars deleted since, for the incremental sync), "records" (sent check records) and "photos"
 * (the photos the app uploaded, by record idx: FileName and ImageData, the Base64 of the file).
 */
final class CarsRoutes {

    private static final String[] CAR_FIELDS = {"Addr1", "Addr2", "CarExpireDate", "CarFlag", "CarNo", "CreateDateTime",
            "EmployeName", "OwnerName", "OwnerPhone", "RegEmployeeNo", "idx", "CarRegPurpose", "Note"};

    private CarsRoutes() {
    }

    private static JsonObject cars(StubServer stub) {
        return stub.data.getAsJsonObject("cars");
    }

    private static JsonArray list(StubServer stub, String name, String contract) {
        JsonObject byContract = cars(stub).getAsJsonObject(name);
        if (!byContract.has(contract)) {
            byContract.add(contract, new JsonArray());
        }
        return byContract.getAsJsonArray(contract);
    }

    /** The contract index: the path's segment after the route's prefix. */
    private static String contract(StubServer.Call call, String prefix) {
        return call.path.substring(prefix.length()).replace("/", "");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    /** A car as the app reads it (without the stub's own fields). */
    private static JsonObject forApp(JsonObject car) {
        JsonObject out = new JsonObject();
        for (String field : CAR_FIELDS) {
            if (car.has(field)) {
                out.add(field, car.get(field));
            }
        }
        return out;
    }

    private static JsonObject sentCar(StubServer.Call call) {
        JsonArray sent = call.body.has("Data") ? call.body.getAsJsonArray("Data") : new JsonArray();
        if (sent.size() == 0) {
            throw new StubServer.Refusal(400, "차량 정보가 없습니다.");
        }
        return sent.get(0).getAsJsonObject();
    }

    /** A sent record as the day's list gives it, with the registered car's owner and address. */
    private static JsonObject sentRecord(StubServer stub, String contract, JsonObject record) {
        JsonObject car = new JsonObject();
        for (JsonElement element : list(stub, "cars", contract)) {
            if (element.getAsJsonObject().get("CarNo").getAsString().equals(record.get("CarNo").getAsString())) {
                car = element.getAsJsonObject();
            }
        }
        int repeat = 0;
        for (JsonElement element : list(stub, "records", contract)) {
            if (element.getAsJsonObject().get("CarNo").getAsString().equals(record.get("CarNo").getAsString())) {
                repeat++;
            }
        }
        JsonObject photos = cars(stub).getAsJsonObject("photos");
        String idx = record.get("idx").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("idx", record.get("idx").getAsInt());
        out.addProperty("AddAction", "");
        out.addProperty("AddMessage", "");
        out.addProperty("Addr1", car.has("Addr1") ? car.get("Addr1").getAsString() : "");
        out.addProperty("Addr2", car.has("Addr2") ? car.get("Addr2").getAsString() : "");
        out.addProperty("AttImgSvrFile", photos.has(idx) ? photos.getAsJsonObject(idx).get("FileName").getAsString() : "");
        out.add("CarNo", record.get("CarNo"));
        out.addProperty("CarRegDate", car.has("CreateDateTime") ? car.get("CreateDateTime").getAsString() : "");
        out.add("CarFlag", record.get("Result"));
        out.addProperty("CategoryCode", "");
        out.addProperty("CategoryName", "");
        out.add("CheckingDateTime", record.get("DateTime"));
        out.addProperty("EmployeName", stub.userByEmployeeNo(record.get("EmployeeNo").getAsString()).get("UserNameKR").getAsString());
        out.add("Flag", record.get("Flag"));
        out.addProperty("FlagCnt", "M".equals(record.get("Flag").getAsString()) ? 1 : 0);
        out.add("GPSAltitude", record.get("GpsAlt"));
        out.add("GPSLatitude", record.get("GpsLat"));
        out.add("GPSLongitude", record.get("GpsLong"));
        out.addProperty("OwnerName", car.has("OwnerName") ? car.get("OwnerName").getAsString() : "");
        out.addProperty("OwnerPhone", car.has("OwnerPhone") ? car.get("OwnerPhone").getAsString() : "");
        out.add("RegEmployeeNo", record.get("EmployeeNo"));
        out.addProperty("RepeatCnt", repeat);
        out.add("CarColor", record.get("CarColor"));
        out.add("CarModel", record.get("CarModel"));
        out.add("CarDirection", record.get("CarDirection"));
        out.add("Note", record.get("Note"));
        return out;
    }

    static void register(StubServer stub) {
        String carList = "mobile/cv10/regcarmanage/";
        // The whole car list of a contract: GET regcarmanage/{contractIdx}?date=yyyyMMdd
        stub.route("GET", carList, call -> {
            stub.userByToken(call);
            JsonArray out = new JsonArray();
            for (JsonElement car : list(stub, "cars", contract(call, carList))) {
                out.add(forApp(car.getAsJsonObject()));
            }
            return out;
        });
        // A visitor's car registered: POST regcarmanage/{contractIdx} {"Data":[{...}]}
        stub.route("POST", carList, call -> {
            stub.userByToken(call);
            JsonObject car = sentCar(call).deepCopy();
            if (car.get("CarNo").getAsString().isEmpty()) {
                throw new StubServer.Refusal(400, "차량번호가 없습니다.");
            }
            int idx = cars(stub).get("nextIdx").getAsInt();
            cars(stub).addProperty("nextIdx", idx + 1);
            car.addProperty("idx", idx);
            car.addProperty("CreateDateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            car.addProperty("EmployeName", stub.userByToken(call).get("UserNameKR").getAsString());
            car.addProperty("Updated", now());
            list(stub, "cars", contract(call, carList)).add(car);
            return new JsonArray();
        });
        // A visitor's car edited: PUT regcarmanage/{contractIdx} {"Data":[{idx, ...}]}
        stub.route("PUT", carList, call -> {
            stub.userByToken(call);
            JsonObject sent = sentCar(call);
            for (JsonElement element : list(stub, "cars", contract(call, carList))) {
                JsonObject car = element.getAsJsonObject();
                if (car.get("idx").getAsString().equals(sent.get("idx").getAsString())) {
                    for (String field : sent.keySet()) {
                        if (!field.equals("idx") && !field.equals("CreateDateTime")) {
                            car.add(field, sent.get(field));
                        }
                    }
                    car.addProperty("Updated", now());
                    return new JsonArray();
                }
            }
            throw new StubServer.Refusal(404, "차량 정보가 없습니다.");
        });
        // A visitor's car deleted: DELETE regcarmanage/{contractIdx} {"Data":[{idx}]}
        stub.route("DELETE", carList, call -> {
            stub.userByToken(call);
            String idx = sentCar(call).get("idx").getAsString();
            JsonArray list = list(stub, "cars", contract(call, carList));
            for (int i = 0; i < list.size(); i++) {
                JsonObject car = list.get(i).getAsJsonObject();
                if (car.get("idx").getAsString().equals(idx)) {
                    list.remove(i);
                    car.addProperty("Updated", now());
                    list(stub, "deleted", contract(call, carList)).add(car);
                    return new JsonArray();
                }
            }
            throw new StubServer.Refusal(404, "차량 정보가 없습니다.");
        });

        // What changed since the last sync: GET regcarcheckupdate/{contractIdx}?lastdatetime=yyyyMMddHHmmss
        String update = "mobile/cv10/regcarcheckupdate/";
        stub.route("GET", update, call -> {
            stub.userByToken(call);
            String since = call.query("lastdatetime");
            JsonArray added = new JsonArray();
            JsonArray deleted = new JsonArray();
            JsonArray all = list(stub, "cars", contract(call, update));
            for (JsonElement car : all) {
                if (car.getAsJsonObject().get("Updated").getAsString().compareTo(since) > 0) {
                    added.add(forApp(car.getAsJsonObject()));
                }
            }
            for (JsonElement car : list(stub, "deleted", contract(call, update))) {
                if (car.getAsJsonObject().get("Updated").getAsString().compareTo(since) > 0) {
                    deleted.add(forApp(car.getAsJsonObject()));
                }
            }
            JsonObject status = new JsonObject();
            status.addProperty("New", added.size());
            status.addProperty("Del", deleted.size());
            status.add("NewData", added);
            status.add("DelData", deleted);
            status.addProperty("Total", all.size());
            return StubServer.array(status);
        });

        // Pending check records sent together: POST checkcarparkingbatch/{contractIdx} {"Total":n,"Data":[...]}
        String batch = "mobile/cv10/checkcarparkingbatch/";
        stub.route("POST", batch, call -> {
            JsonObject user = stub.userByToken(call);
            JsonArray out = new JsonArray();
            for (JsonElement element : call.body.getAsJsonArray("Data")) {
                JsonObject sent = element.getAsJsonObject().deepCopy();
                int idx = cars(stub).get("nextIdx").getAsInt();
                cars(stub).addProperty("nextIdx", idx + 1);
                sent.addProperty("idx", idx);
                sent.addProperty("EmployeeNo", user.get("EmployeeNo").getAsString());
                list(stub, "records", contract(call, batch)).add(sent);
                JsonObject answer = new JsonObject();
                answer.addProperty("idx", idx);
                answer.add("CarNo", sent.get("CarNo"));
                answer.add("DateTime", sent.get("DateTime"));
                out.add(answer);
            }
            return out;
        });
        // The sent records of a day, 30 a page: GET checkcarmanage/{contractIdx}?ItemPerPage&ItemStartPage&StartDate
        // &EndDate (yyyyMMdd)&Type&CarNo (a kind code, or the Base64 of a searched text)[&EmployeeNo]
        String sentRecords = "mobile/cv10/checkcarmanage/";
        stub.route("GET", sentRecords, call -> {
            stub.userByToken(call);
            String contract = contract(call, sentRecords);
            String carNo = call.query("CarNo").trim();
            String search = carNo.length() > 1 ? new String(java.util.Base64.getMimeDecoder().decode(carNo), java.nio.charset.StandardCharsets.UTF_8).trim() : "";
            JsonArray day = new JsonArray();
            for (JsonElement element : list(stub, "records", contract)) {
                JsonObject record = element.getAsJsonObject();
                String date = record.get("DateTime").getAsString().replace("-", "");
                if (date.length() < 8 || date.substring(0, 8).compareTo(call.query("StartDate")) < 0
                        || date.substring(0, 8).compareTo(call.query("EndDate")) > 0
                        || carNo.length() == 1 && !carNo.equals(record.get("Result").getAsString())
                        || !search.isEmpty() && !record.get("CarNo").getAsString().contains(search)
                        || !call.query("EmployeeNo").isEmpty() && !call.query("EmployeeNo").equals(record.get("EmployeeNo").getAsString())) {
                    continue;
                }
                day.add(sentRecord(stub, contract, record));
            }
            int perPage = Integer.parseInt(call.query("ItemPerPage"));
            int page = Integer.parseInt(call.query("ItemStartPage"));
            JsonArray out = new JsonArray();
            for (int i = page * perPage; i < Math.min(day.size(), (page + 1) * perPage); i++) {
                out.add(day.get(i));
            }
            JsonObject reply = StubServer.envelope(0, "", out);
            reply.addProperty("TotalCount", day.size());
            return reply;
        });
        // A sent record's photo: POST checkcarmanage/upload/{idx} (multipart, part "file": {contractIdx}_{millis}.jpg),
        // kept by the record's idx with its file name (the records' AttImgSvrFile) and bytes (Base64).
        stub.route("POST", "mobile/cv10/checkcarmanage/upload/", call -> {
            stub.userByToken(call);
            Map<String, byte[]> files = new LinkedHashMap<>();
            String type = call.contentType == null ? "" : call.contentType;
            if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                RecordsRoutes.parseMultipart(call.raw, type.substring(type.indexOf("boundary=") + 9), new JsonObject(), files);
            }
            if (files.isEmpty()) {
                throw new StubServer.Refusal(400, "사진이 없습니다.");
            }
            String idx = call.lastSegment();
            boolean sent = false;
            for (Map.Entry<String, JsonElement> contract : cars(stub).getAsJsonObject("records").entrySet()) {
                for (JsonElement record : contract.getValue().getAsJsonArray()) {
                    sent |= record.getAsJsonObject().get("idx").getAsString().equals(idx);
                }
            }
            if (!sent) {
                throw new StubServer.Refusal(404, "차량 기록이 없습니다.");
            }
            Map.Entry<String, byte[]> file = files.entrySet().iterator().next();
            JsonObject photo = new JsonObject();
            photo.addProperty("FileName", file.getKey());
            photo.addProperty("ImageData", Base64.getEncoder().encodeToString(file.getValue()));
            cars(stub).getAsJsonObject("photos").add(idx, photo);
            JsonObject answer = new JsonObject();
            answer.addProperty("idx", Integer.parseInt(idx));
            answer.addProperty("AttImgSvrFile", file.getKey());
            return StubServer.array(answer);
        });
    }
}
