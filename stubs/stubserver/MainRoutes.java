package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/** The stub server's answers for the main area's jobs (its data under "main" in stubs/server-data.json). */
final class MainRoutes {

    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private MainRoutes() {
    }

    static void register(StubServer stub) {
        JsonObject main = stub.data.getAsJsonObject("main");

        // Today's attendance and the work checks are DetectionRoutes' (one state of each worker's day).

        // Notices: GET mobile/da10/boardlist/1?ItemPerPage=&ItemStartPage= (page index), and one notice:
        // GET mobile/da10/boardlist/1/{idx}?employeeno=.. which marks it read.
        stub.route("GET", "mobile/da10/boardlist/1", call -> {
            stub.userByToken(call);
            return page(main.getAsJsonArray("notices"), call);
        });
        stub.route("GET", "mobile/da10/boardlist/1/", call -> {
            stub.userByToken(call);
            JsonObject notice = byIdx(main.getAsJsonArray("notices"), call.lastSegment(), "해당 게시글이 없습니다.");
            notice.addProperty("PostRead", true);
            notice.addProperty("PostViewCount", notice.get("PostViewCount").getAsInt() + 1);
            return StubServer.array(notice.deepCopy());
        });

        // To-dos: GET mobile/da10/todolist?ItemPerPage=&ItemStartPage= lists them (FunctionOffset "key=value?...");
        // GET ?idx= opens one (its page, the MenuCode, as FunctionOffset, PostView and Data beside the envelope's
        // fields, and it is read); PUT ?idx= checks it done.
        stub.route("GET", "mobile/da10/todolist", call -> {
            stub.userByToken(call);
            JsonArray todos = main.getAsJsonArray("todos");
            if (call.query.containsKey("idx")) {
                JsonObject todo = byIdx(todos, call.query("idx"), "해당 할일이 없습니다.");
                todo.addProperty("PostRead", true);
                JsonObject reply = StubServer.envelope(0, "", todo.get("Data").deepCopy());
                reply.add("FunctionOffset", todo.get("MenuCode"));
                reply.add("PostView", todo.get("PostView"));
                return reply;
            }
            return page(todos, call);
        });
        stub.route("PUT", "mobile/da10/todolist", call -> {
            stub.userByToken(call);
            JsonObject todo = byIdx(main.getAsJsonArray("todos"), call.query("idx"), "해당 할일이 없습니다.");
            todo.addProperty("PostDone", true);
            return new JsonArray();
        });

        // Push history: GET mobile/com/pushlist?ItemPerPage=&ItemStartPage=&logindevice=A&employeeno=..;
        // marking read: PUT mobile/com/pushlist?employeeno=..&idx={idx|all}; both give the unread count.
        stub.route("GET", "mobile/com/pushlist", call -> {
            JsonArray pushes = pushes(main, stub.userByToken(call));
            JsonObject item = new JsonObject();
            item.add("PushList", page(pushes, call));
            item.addProperty("UnreadPush", unread(pushes));
            return StubServer.array(item);
        });
        stub.route("PUT", "mobile/com/pushlist", call -> {
            JsonArray pushes = pushes(main, stub.userByToken(call));
            String idx = call.query("idx");
            String now = ZonedDateTime.now().format(SERVER_TIME);
            boolean found = false;
            for (JsonElement element : pushes) {
                JsonObject push = element.getAsJsonObject();
                if ("all".equals(idx) || push.get("idx").getAsString().equals(idx)) {
                    found = true;
                    if (push.get("ReadDateTime").getAsString().isEmpty()) {
                        push.addProperty("ReadDateTime", now);
                    }
                }
            }
            if (!found && !"all".equals(idx)) {
                throw new StubServer.Refusal(40, "해당 알림이 없습니다.");
            }
            JsonObject item = new JsonObject();
            item.addProperty("UnreadPush", unread(pushes));
            return StubServer.array(item);
        });

        // The complex's camera settings for plate checks: GET mobile/cv10/checkconfiguarion/{contractIdx}
        stub.route("GET", "mobile/cv10/checkconfiguarion/", call -> {
            stub.userByToken(call);
            return StubServer.array(main.getAsJsonObject("cameraConfig").deepCopy());
        });

        // The user's own details: GET common/refuser/{EmployeeNo}
        stub.route("GET", "common/refuser/", call -> {
            JsonObject user = stub.userByToken(call);
            JsonObject info = user.deepCopy();
            info.remove("Password");
            info.remove("TokenID");
            info.remove("InfoMenu");
            JsonObject extra = main.getAsJsonObject("profiles").getAsJsonObject(user.get("EmployeeNo").getAsString());
            if (extra != null) {
                for (String key : extra.keySet()) {
                    info.add(key, extra.get(key).deepCopy());
                }
            }
            return StubServer.array(info);
        });

        // Profile photo: GET mobile/se10/userimage?attachedfilename=.. gives it as base64; POST (or PUT)
        // mobile/se10/userimage stores a new one for the caller under its FileName.
        stub.route("GET", "mobile/se10/userimage", call -> {
            stub.userByToken(call);
            JsonObject images = main.getAsJsonObject("images");
            String name = call.query("attachedfilename");
            if (!images.has(name)) {
                throw new StubServer.Refusal(404, "이미지가 없습니다.");
            }
            JsonObject item = new JsonObject();
            item.add("ImageData", images.get(name));
            return StubServer.array(item);
        });
        StubServer.Route upload = call -> {
            JsonObject user = stub.userByToken(call);
            String name = call.body("FileName");
            if (name.isEmpty() || call.body("ImageData").isEmpty()) {
                throw new StubServer.Refusal(30, "이미지 정보가 없습니다.");
            }
            main.getAsJsonObject("images").addProperty(name, call.body("ImageData"));
            JsonObject profiles = main.getAsJsonObject("profiles");
            String emp = user.get("EmployeeNo").getAsString();
            if (!profiles.has(emp)) {
                profiles.add(emp, new JsonObject());
            }
            profiles.getAsJsonObject(emp).addProperty("UserImage", name);
            return new JsonArray();
        };
        stub.route("POST", "mobile/se10/userimage", upload);
        stub.route("PUT", "mobile/se10/userimage", upload);

        // Log-off: GET common/logoff
        stub.route("GET", "common/logoff", call -> {
            stub.userByToken(call);
            return new JsonArray();
        });

    }

    static JsonArray pushes(JsonObject main, JsonObject user) {
        JsonObject all = main.getAsJsonObject("pushes");
        String emp = user.get("EmployeeNo").getAsString();
        if (!all.has(emp)) {
            all.add(emp, new JsonArray());
        }
        return all.getAsJsonArray(emp);
    }

    static int unread(JsonArray pushes) {
        int count = 0;
        for (JsonElement element : pushes) {
            if (element.getAsJsonObject().get("ReadDateTime").getAsString().isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /** The page that ItemPerPage and ItemStartPage (a page index) name. */
    private static JsonArray page(JsonArray items, StubServer.Call call) {
        int perPage = Integer.parseInt(call.query("ItemPerPage"));
        int start = Integer.parseInt(call.query("ItemStartPage")) * perPage;
        JsonArray page = new JsonArray();
        for (int i = start; i < items.size() && i < start + perPage; i++) {
            page.add(items.get(i).deepCopy());
        }
        return page;
    }

    private static JsonObject byIdx(JsonArray items, String idx, String missing) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("idx").getAsString().equals(idx)) {
                return element.getAsJsonObject();
            }
        }
        throw new StubServer.Refusal(404, missing);
    }
}
