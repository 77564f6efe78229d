/*
 * Serves the records requests from the JSON kept under "records" in the stub's data, creating
 * missing sections and lists on first use. register() puts the JSON routes on the stub's router
 * and fills the RAW table, then starts a daemon thread that polls the stub's private server field
 * until it is set and adds one context per distinct RAW path. handle() turns each raw exchange
 * into a StubServer.Call: the query is URL-decoded, and the body is either parsed as JSON or split
 * by parseMultipart into text fields and file bytes. It then picks the matching RAW key, records
 * the call in stub.received and runs the answer while holding the stub's lock. Uploads pass
 * through keep(), which stores them as Base64 under records.files, named by prefix and running
 * count, and file() decodes them back for downloads. Signing needs the multipart POST before the
 * PUT, because the PUT finds the signature by its position among the kept files.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stub server's answers for the records area's jobs (its data under "records" in stubs/server-data.json):
 * pay slips, contracts (their PDFs, signatures and proof), work records and reports, the HR records with their
 * attachments and the requests to change personal information. What the app uploads (report photos, signatures,
 * the image of a change request) is kept under records.files and served back; what it sends is kept in the data.
 *
 * The JSON routes go through the stub's router. Downloads (raw bytes) and multipart uploads can't: the router
 * reads every body as JSON and answers JSON only, so they get their own contexts on the stub's HTTPS server,
 * added once the server runs.
 */
final class RecordsRoutes {

    /** Raw routes: path prefix (no leading '/') and method → answer. */
    interface RawRoute {
        Reply answer(StubServer.Call call, Map<String, byte[]> files);
    }

    /** A raw reply: bytes with their type and status, or a JSON envelope. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(JsonElement data) {
            JsonObject envelope = data.isJsonObject() && data.getAsJsonObject().has("ErrorCode")
                    ? data.getAsJsonObject() : StubServer.envelope(0, "", data);
            return new Reply(200, "application/json; charset=utf-8", new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Map<String, RawRoute> RAW = new LinkedHashMap<>();

    private RecordsRoutes() {
    }

    static JsonObject records(StubServer stub) {
        return stub.data.getAsJsonObject("records");
    }

    static JsonObject section(StubServer stub, String name) {
        JsonObject records = records(stub);
        if (!records.has(name)) {
            records.add(name, new JsonObject());
        }
        return records.getAsJsonObject(name);
    }

    static JsonArray list(JsonObject section, String key) {
        if (!section.has(key)) {
            section.add(key, new JsonArray());
        }
        return section.getAsJsonArray(key);
    }

    /** Keeps an uploaded file under a new server name and returns that name. */
    static synchronized String keep(StubServer stub, String prefix, String fileName, byte[] bytes) {
        JsonObject files = section(stub, "files");
        String extension = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = prefix + "_" + (files.size() + 1) + extension;
        files.addProperty(name, Base64.getEncoder().encodeToString(bytes));
        return name;
    }

    static byte[] file(StubServer stub, String name) {
        JsonObject files = section(stub, "files");
        if (!files.has(name)) {
            return null;
        }
        return Base64.getDecoder().decode(files.get(name).getAsString());
    }

    static JsonObject contract(StubServer stub, String employeeNo, int idx) {
        for (JsonElement element : list(section(stub, "contracts"), employeeNo)) {
            if (element.getAsJsonObject().get("idx").getAsInt() == idx) {
                return element.getAsJsonObject();
            }
        }
        throw new StubServer.Refusal(404, "계약서 정보가 없습니다.");
    }

    /** The contract as a PDF: its pages' lines, and the signature's file once it is signed. */
    static byte[] contractPdf(JsonObject contract) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        document.add(new Paragraph("Contract " + contract.get("idx").getAsInt() + " (" + contract.get("ContractDate").getAsString() + ")"));
        document.add(new Paragraph(contract.get("ContractTitle").getAsString()));
        if (contract.has("Pages")) {
            for (JsonElement line : contract.getAsJsonArray("Pages")) {
                document.add(new Paragraph(line.getAsString()));
            }
        }
        if (contract.has("SignedFileName")) {
            document.add(new Paragraph("Signed: " + contract.get("SignedFileName").getAsString()));
        }
        document.close();
        return out.toByteArray();
    }

    static byte[] logo() {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x1E88E5));
        graphics.fillRect(0, 0, 40, 20);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String date(String yyyyMMdd) {
        return yyyyMMdd.length() == 8 ? yyyyMMdd.substring(0, 4) + "-" + yyyyMMdd.substring(4, 6) + "-" + yyyyMMdd.substring(6) : yyyyMMdd;
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JsonObject workRecord(StubServer stub, int idx) {
        for (Map.Entry<String, JsonElement> entry : section(stub, "workRecords").entrySet()) {
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                if (element.getAsJsonObject().get("idx").getAsInt() == idx) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static void register(StubServer stub) {
        // Pay slips of a year: GET mobile/cs20/paysliplist/{EmployeeNo}?years=yyyy
        stub.route("GET", "mobile/cs20/paysliplist/", call -> {
            stub.userByToken(call);
            JsonArray slips = new JsonArray();
            for (JsonElement element : list(section(stub, "payslips"), call.lastSegment())) {
                if (element.getAsJsonObject().get("PaySlipBelong").getAsString().startsWith(call.query("years"))) {
                    slips.add(element.deepCopy());
                }
            }
            return slips;
        });

        // One pay slip: GET mobile/cs20/payslipview/{EmployeeNo}?belongdate=yyyy-MM
        stub.route("GET", "mobile/cs20/payslipview/", call -> {
            stub.userByToken(call);
            String employeeNo = call.lastSegment();
            String belong = call.query("belongdate");
            JsonObject details = section(stub, "payslipDetail").has(employeeNo)
                    ? section(stub, "payslipDetail").getAsJsonObject(employeeNo) : new JsonObject();
            for (JsonElement element : list(section(stub, "payslips"), employeeNo)) {
                JsonObject slip = element.getAsJsonObject();
                if (slip.get("PaySlipBelong").getAsString().equals(belong) && details.has(belong)) {
                    JsonObject detail = details.getAsJsonObject(belong);
                    JsonObject data = new JsonObject();
                    for (String key : new String[] {"Contractidx", "ContractName", "EmployeeNo", "EmployeeName", "DepartmentCode",
                            "DepartmentName", "CategoryCode", "CategoryName", "BirthDay", "EnterDate", "PayStartDate", "PayEndDate"}) {
                        data.add(key, slip.get(key));
                    }
                    data.addProperty("BelongDate", belong);
                    for (Map.Entry<String, JsonElement> entry : detail.entrySet()) {
                        data.add(entry.getKey(), entry.getValue().deepCopy());
                    }
                    data.addProperty("SCount", detail.getAsJsonArray("SData").size());
                    data.addProperty("ECount", detail.getAsJsonArray("EData").size());
                    data.add("S9999Value", slip.get("S9999Value"));
                    data.add("E9999Value", slip.get("E9999Value"));
                    data.add("N9999Value", slip.get("N9999Value"));
                    for (String key : new String[] {"DutyHours", "DutyEventItem", "TotalItem", "WorkLeaveStatus"}) {
                        if (!data.has(key)) {
                            data.add(key, new JsonArray());
                        }
                    }
                    return data;
                }
            }
            throw new StubServer.Refusal(404, "급여명세서가 없습니다.");
        });

        // Contracts, pages of ItemPerPage from page ItemStartPage: GET mobile/cs10/mycontractlist/{EmployeeNo}
        stub.route("GET", "mobile/cs10/mycontractlist/", call -> {
            stub.userByToken(call);
            JsonArray all = list(section(stub, "contracts"), call.lastSegment());
            int perPage = number(call.query("ItemPerPage"), 30);
            int start = number(call.query("ItemStartPage"), 0) * perPage;
            JsonArray page = new JsonArray();
            for (int i = start; i < all.size() && i < start + perPage; i++) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"idx", "ContractStatus", "ContractTitle", "ContractDate"}) {
                    item.add(key, all.get(i).getAsJsonObject().get(key));
                }
                page.add(item);
            }
            return page;
        });

        // A contract's progress: GET mobile/cs10/mycontractproof/{contractNo}
        stub.route("GET", "mobile/cs10/mycontractproof/", call -> {
            stub.userByToken(call);
            JsonObject proofs = section(stub, "contractProof");
            if (!proofs.has(call.lastSegment())) {
                return new JsonArray();
            }
            JsonObject proof = proofs.getAsJsonObject(call.lastSegment()).deepCopy();
            proof.addProperty("idx", number(call.lastSegment(), 0));
            return StubServer.array(proof);
        });

        // Work records of a day: GET mobile/ar10/workrecordstatus/{ContractIdx}?ItemPerPage&ItemStartPage[&EmployeeNo]&StartDate&EndDate[&TrackingName]
        stub.route("GET", "mobile/ar10/workrecordstatus/", call -> {
            stub.userByToken(call);
            String from = date(call.query("StartDate"));
            String to = date(call.query("EndDate").isEmpty() ? call.query("StartDate") : call.query("EndDate"));
            String location = call.query("TrackingName").isEmpty() ? ""
                    : new String(Base64.getUrlDecoder().decode(call.query("TrackingName").trim()), StandardCharsets.UTF_8);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : list(section(stub, "workRecords"), call.lastSegment())) {
                JsonObject record = element.getAsJsonObject();
                String day = record.get("TrigerTime").getAsString().substring(0, 10);
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0
                        && (call.query("EmployeeNo").isEmpty() || call.query("EmployeeNo").equals(record.get("EmployeeNo").getAsString()))
                        && (location.isEmpty() || location.equals(record.get("TrackingLocation").getAsString()))) {
                    found.add(record);
                }
            }
            found.sort((a, b) -> b.get("TrigerTime").getAsString().compareTo(a.get("TrigerTime").getAsString()));
            int perPage = number(call.query("ItemPerPage"), 30);
            int start = number(call.query("ItemStartPage"), 0) * perPage;
            JsonArray page = new JsonArray();
            for (int i = start; i < found.size() && i < start + perPage; i++) {
                page.add(found.get(i).deepCopy());
            }
            JsonObject reply = StubServer.envelope(0, "", page);
            reply.addProperty("TotalCount", found.size());
            return reply;
        });

        // The places of a contract's work records in a date range (a checkpoint's 내용 추가 offers them to its report):
        // GET mobile/ar10/workrecordlocationlist/{ContractIdx}?StartDate=yyyyMMdd&EndDate=yyyyMMdd
        stub.route("GET", "mobile/ar10/workrecordlocationlist/", call -> {
            stub.userByToken(call);
            String from = date(call.query("StartDate"));
            String to = date(call.query("EndDate").isEmpty() ? call.query("StartDate") : call.query("EndDate"));
            List<String> places = new ArrayList<>();
            JsonArray found = new JsonArray();
            for (JsonElement element : list(section(stub, "workRecords"), call.lastSegment())) {
                JsonObject record = element.getAsJsonObject();
                String day = record.get("TrigerTime").getAsString().substring(0, 10);
                String place = record.get("TrackingLocation").getAsString();
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0 && !place.isEmpty() && !places.contains(place)) {
                    places.add(place);
                    JsonObject item = new JsonObject();
                    item.addProperty("TrackingLocation", place);
                    found.add(item);
                }
            }
            return found;
        });

        // Predefined report messages: GET common/refpredefinedmsg/20?JobGroup=..
        stub.route("GET", "common/refpredefinedmsg/20", call -> records(stub).getAsJsonArray("messages").deepCopy());

        // A report's photo: GET mobile/ar10/workrecordadd/image?attachedfilename=..
        stub.route("GET", "mobile/ar10/workrecordadd/image", call -> image(stub, call));

        // A work record's report: POST (register), GET (see), DELETE (drop the record): mobile/ar10/workrecordadd/{IDX}
        stub.route("POST", "mobile/ar10/workrecordadd/", call -> {
            stub.userByToken(call);
            JsonObject report = new JsonObject();
            report.addProperty("LocaionName", call.body("LocaionName"));
            report.addProperty("ReportType", call.body("ReportType"));
            report.addProperty("Message", call.body("Message"));
            JsonArray files = new JsonArray();
            if (call.body.has("AttachedFile")) {
                for (JsonElement element : call.body.getAsJsonArray("AttachedFile")) {
                    String name = element.getAsJsonObject().get("UploadFileName").getAsString();
                    JsonObject file = new JsonObject();
                    file.addProperty("FileIdx", files.size() + 1);
                    file.addProperty("ServerFileName", name);
                    file.addProperty("FileName", name);
                    files.add(file);
                }
            }
            report.add("AttachedFile", files);
            section(stub, "reports").add(call.lastSegment(), report);
            JsonObject record = workRecord(stub, number(call.lastSegment(), -1));
            if (record != null) {
                record.addProperty("AttacheReport", 1);
            }
            return new JsonArray();
        });
        stub.route("GET", "mobile/ar10/workrecordadd/", call -> {
            stub.userByToken(call);
            JsonObject reports = section(stub, "reports");
            if (!reports.has(call.lastSegment())) {
                throw new StubServer.Refusal(404, "보고 내용이 없습니다.");
            }
            return reports.get(call.lastSegment()).deepCopy();
        });
        stub.route("DELETE", "mobile/ar10/workrecordadd/", call -> {
            for (Map.Entry<String, JsonElement> entry : section(stub, "workRecords").entrySet()) {
                JsonArray records = entry.getValue().getAsJsonArray();
                for (int i = 0; i < records.size(); i++) {
                    if (records.get(i).getAsJsonObject().get("idx").getAsString().equals(call.lastSegment())) {
                        records.remove(i);
                        return new JsonArray();
                    }
                }
            }
            throw new StubServer.Refusal(404, "작업 기록이 없습니다.");
        });

        // HR records: GET mobile/se10/{userrecord|usereducation|usercareer|userfamily}/{EmployeeNo}
        String[][] lists = {{"userrecord", "userRecords"}, {"usereducation", "userEducation"}, {"usercareer", "userCareer"}, {"userfamily", "userFamily"}};
        for (String[] pair : lists) {
            stub.route("GET", "mobile/se10/" + pair[0] + "/", call -> {
                stub.userByToken(call);
                return list(section(stub, pair[1]), call.lastSegment()).deepCopy();
            });
        }

        // A change of personal information: PUT mobile/se10/userupdate/{EmployeeNo} {PostBody, AttachedFile, AttachedServerFileName}
        stub.route("PUT", "mobile/se10/userupdate/", call -> {
            stub.userByToken(call);
            JsonObject request = call.body.deepCopy();
            request.addProperty("EmployeeNo", call.lastSegment());
            list(records(stub), "modifyRequests").add(request);
            return StubServer.array(request);
        });

        // Raw contexts: downloads and multipart uploads.
        RAW.put("GET common/refcorpinfo/downloadLogo", (call, files) -> {
            stub.userByToken(call);
            return new Reply(200, "image/png", logo());
        });
        RAW.put("GET mobile/se10/userfile", (call, files) -> {
            byte[] bytes = file(stub, call.query("attachedfilename"));
            return bytes == null ? new Reply(404, "text/plain", new byte[0]) : new Reply(200, "application/octet-stream", bytes);
        });
        RAW.put("GET mobile/cs10/mycontractdownload/", (call, files) -> {
            JsonObject user = stub.userByToken(call);
            JsonObject contract = contract(stub, user.get("EmployeeNo").getAsString(), number(call.lastSegment(), -1));
            JsonObject proof = proof(stub, call.lastSegment());
            if (proof.get("DocOpenDateTime").getAsString().isEmpty()) {
                proof.addProperty("DocOpenDateTime", now());
                proof.addProperty("DocOpener", user.get("UserNameKR").getAsString());
                proof.addProperty("DocOpenIPAddr", call.query("ipaddr"));
            }
            return new Reply(200, "application/pdf", contractPdf(contract));
        });
        RAW.put("POST mobile/ar10/workrecordadd/upload", (call, files) -> {
            stub.userByToken(call);
            return Reply.json(uploaded(stub, "report", files));
        });
        RAW.put("POST mobile/se10/userupdate/attached", (call, files) -> {
            stub.userByToken(call);
            return Reply.json(uploaded(stub, "modify", files));
        });
        // Signature: POST (multipart image) then PUT {Idx, SignedType, SignedDateTime, ..., SignedFileIdx}
        RAW.put("POST mobile/cs10/mycontractsigned/", (call, files) -> {
            JsonObject user = stub.userByToken(call);
            contract(stub, user.get("EmployeeNo").getAsString(), number(call.lastSegment(), -1));
            JsonObject data = uploaded(stub, "sign", files);
            data.addProperty("FileIdx", section(stub, "files").size());
            return Reply.json(data);
        });
        RAW.put("PUT mobile/cs10/mycontractsigned/", (call, files) -> {
            JsonObject user = stub.userByToken(call);
            JsonObject contract = contract(stub, user.get("EmployeeNo").getAsString(), number(call.lastSegment(), -1));
            int fileIdx = call.body.has("SignedFileIdx") ? call.body.get("SignedFileIdx").getAsInt() : -1;
            int n = 0;
            for (String name : section(stub, "files").keySet()) {
                if (++n == fileIdx) {
                    contract.addProperty("SignedFileName", name);
                }
            }
            if (!contract.has("SignedFileName")) {
                throw new StubServer.Refusal(400, "서명 파일이 없습니다.");
            }
            contract.addProperty("ContractStatus", "계약 완료");
            contract.add("Signed", call.body.deepCopy());
            JsonObject proof = proof(stub, call.lastSegment());
            proof.addProperty("SignedDateTime", now());
            proof.addProperty("Signer", user.get("UserNameKR").getAsString());
            proof.addProperty("SignedIPAddr", call.body("SignedIPAddr"));
            return Reply.json(new JsonArray());
        });
        Thread attach = new Thread(() -> attach(stub), "records-raw-routes");
        attach.setDaemon(true);
        attach.start();
    }

    /** A contract's progress, made at the first step the app takes on it: every step that the app reads, empty until taken. */
    static JsonObject proof(StubServer stub, String contractNo) {
        JsonObject proofs = section(stub, "contractProof");
        if (!proofs.has(contractNo)) {
            JsonObject proof = new JsonObject();
            for (String key : new String[] {"PostDateTime", "Poster", "PostedIPAddr", "CreaterSignedDateTime", "CreaterSigned", "CreaterSignedIPAddr",
                    "CreateDocDateTime", "CreateDoc", "CreateDocIPAddr", "DocOpenDateTime", "DocOpener", "DocOpenIPAddr", "SignedDateTime", "Signer",
                    "SignedIPAddr", "ContractDoneDateTime", "ContractDone", "ContractDoneIPAddr"}) {
                proof.addProperty(key, "");
            }
            proofs.add(contractNo, proof);
        }
        return proofs.getAsJsonObject(contractNo);
    }

    /** The server's time of a step, in its own form (yyyy-MM-dd'T'HH:mm:ssZ, e.g. +0900). */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new java.util.Date());
    }

    static JsonElement image(StubServer stub, StubServer.Call call) {
        byte[] bytes = file(stub, call.query("attachedfilename"));
        if (bytes == null) {
            throw new StubServer.Refusal(404, "이미지가 없습니다.");
        }
        JsonObject item = new JsonObject();
        item.addProperty("ImageData", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(bytes));
        return StubServer.array(item);
    }

    static JsonObject uploaded(StubServer stub, String prefix, Map<String, byte[]> files) {
        if (files.isEmpty()) {
            throw new StubServer.Refusal(400, "파일이 없습니다.");
        }
        Map.Entry<String, byte[]> first = files.entrySet().iterator().next();
        JsonObject data = new JsonObject();
        data.addProperty("UploadSuccess", true);
        data.addProperty("UploadFileName", keep(stub, prefix, first.getKey(), first.getValue()));
        return data;
    }

    /** Adds the raw contexts to the stub's HTTPS server once it runs (the router has no way to answer bytes). */
    private static void attach(StubServer stub) {
        try {
            Field field = StubServer.class.getDeclaredField("server");
            field.setAccessible(true);
            HttpServer server;
            while ((server = (HttpServer) field.get(stub)) == null) {
                Thread.sleep(5);
            }
            List<String> paths = new ArrayList<>();
            for (String key : RAW.keySet()) {
                String path = "/" + key.substring(key.indexOf(' ') + 1);
                if (!paths.contains(path)) {
                    paths.add(path);
                    server.createContext(path, exchange -> handle(stub, exchange));
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(StubServer stub, HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Map<String, String> query = new LinkedHashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new LinkedHashMap<>();
            JsonObject body = new JsonObject();
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), body, files);
            } else if (raw.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            String token = exchange.getRequestHeaders().getFirst("tokenId");
            StubServer.Call call = new StubServer.Call(exchange.getRequestMethod(), path, query, body, token == null ? "" : token);
            String key = null;
            for (String candidate : RAW.keySet()) {
                String exact = call.method + " " + path;
                if (exact.equals(candidate) || (candidate.endsWith("/") && exact.startsWith(candidate))) {
                    key = candidate;
                }
            }
            Reply reply;
            if (key == null) {
                reply = Reply.json(StubServer.envelope(404, "unknown path " + path, new JsonArray()));
            } else {
                synchronized (stub) {
                    stub.received.computeIfAbsent(key, k -> new ArrayList<>()).add(call);
                    try {
                        reply = RAW.get(key).answer(call, files);
                    } catch (StubServer.Refusal refusal) {
                        reply = Reply.json(StubServer.envelope(refusal.code, refusal.getMessage(), new JsonArray()));
                    }
                }
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    /** Text fields go into body, file parts (by their file name) into files; each file's name and size are kept in body too. */
    static void parseMultipart(byte[] raw, String boundary, JsonObject body, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i + delimiter.length <= raw.length; i++) {
            boolean match = true;
            for (int j = 0; j < delimiter.length && match; j++) {
                match = raw[i + j] == delimiter[j];
            }
            if (match) {
                marks.add(i);
                i += delimiter.length - 1;
            }
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + delimiter.length + 2;
            int end = marks.get(m + 1) - 2;
            String head = null;
            int content = -1;
            for (int i = start; i + 3 < end; i++) {
                if (raw[i] == '\r' && raw[i + 1] == '\n' && raw[i + 2] == '\r' && raw[i + 3] == '\n') {
                    head = new String(raw, start, i - start, StandardCharsets.UTF_8);
                    content = i + 4;
                    break;
                }
            }
            if (head == null) {
                continue;
            }
            byte[] value = java.util.Arrays.copyOfRange(raw, content, Math.max(content, end));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.put(fileName, value);
                JsonObject file = new JsonObject();
                file.addProperty("fileName", fileName);
                file.addProperty("size", value.length);
                body.add(name, file);
            } else if (name != null) {
                body.addProperty(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }
}
