package stubserver;

import com.google.gson.JsonObject;

/** The stub server's answers for the account area's jobs (its data under "account" in stubs/server-data.json). */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer stub) {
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

    private static JsonObject account(StubServer stub) {
        return stub.data.getAsJsonObject("account");
    }
}
