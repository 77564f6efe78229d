/*
 * Registers the stub server's account-area routes, each a handler that reads and changes the JSON
 * under "account" and the shared "users" and "corps" arrays in stub.data. A phone-number change,
 * temporary registration or password reset needs a six-digit code that issue stores under
 * issuedCodes by number and hands back in the requestauth answer's AuthMessage. checkCode accepts
 * that code once and then removes it, so requestauth must come first for that number. Routes for a
 * logged-in user go through own, which refuses with 403 unless the token's user has the EmployeeNo
 * in the path's last segment. Failures throw StubServer.Refusal with a code and a Korean message,
 * or, for registration and reset, come back as ResultCode 2 or 3 in a normal answer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The stub server's answers for the account area's jobs (its data under "account" in stubs/server-data.json). */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer stub) {
        // SMS code: POST common/logincheck/requestauth?lang=ko&corpId=..[&oldnumber=..] {UserName, Number}
        stub.route("POST", "common/logincheck/requestauth", call -> {
            String number = call.body("Number");
            JsonObject item = new JsonObject();
            item.addProperty("ExpireSecond", account(stub).get("authExpireSecond").getAsInt());
            if (!number.matches("01\\d{8,9}")) {
                item.addProperty("SendAuthMessage", false);
                item.addProperty("AuthMessage", "");
                item.addProperty("ResultMessage", "휴대폰 번호를 확인해 주세요.");
            } else {
                item.addProperty("SendAuthMessage", true);
                item.addProperty("AuthMessage", issue(stub, number));
                item.addProperty("ResultMessage", "");
            }
            return StubServer.array(item);
        });

        // Log-in id: GET common/usercheckid?UserId=.. -> Exist; PUT mobile/se10/useridupdate/{EmployeeNo}?userid=..
        stub.route("GET", "common/usercheckid", call -> {
            stub.userByToken(call);
            JsonObject item = new JsonObject();
            item.addProperty("Exist", userBy(stub, "UserId", call.query("UserId")) != null);
            return StubServer.array(item);
        });
        stub.route("PUT", "mobile/se10/useridupdate/", call -> {
            JsonObject user = own(stub, call);
            String id = call.query("userid");
            if (id.isEmpty() || userBy(stub, "UserId", id) != null) {
                throw new StubServer.Refusal(22, "사용할 수 없는 아이디입니다.");
            }
            user.addProperty("UserId", id);
            return new JsonArray();
        });

        // Password: PUT common/logincheck/userpassword/{EmployeeNo} {CurrentPassword, NewPassword}
        stub.route("PUT", "common/logincheck/userpassword/", call -> {
            JsonObject user = own(stub, call);
            if (!user.get("Password").getAsString().equals(call.body("CurrentPassword"))) {
                throw new StubServer.Refusal(21, "현재 비밀번호가 일치하지 않습니다.");
            }
            user.addProperty("Password", call.body("NewPassword"));
            return StubServer.array(result(0, "비밀번호가 변경되었습니다."));
        });

        // Phone number while logged in: PUT common/logincheck/changenumber/{EmployeeNo} {UserName, OldNumber, Number, AuthMessage}
        stub.route("PUT", "common/logincheck/changenumber/", call -> {
            JsonObject user = own(stub, call);
            if (!user.get("PhoneNumber").getAsString().equals(call.body("OldNumber"))) {
                throw new StubServer.Refusal(23, "기존 휴대폰 번호가 일치하지 않습니다.");
            }
            changeNumber(stub, user, call.body("Number"), call.body("AuthMessage"));
            return StubServer.array(result(0, "휴대폰 번호가 변경되었습니다."));
        });

        // Phone number before log-in: POST common/logincheck/changenumber?lang=ko&corpId=..&logintype=N
        // {UserName, RegNumber, OldNumber, Number, AuthMessage}
        stub.route("POST", "common/logincheck/changenumber", call -> {
            JsonObject user = userBy(stub, "PhoneNumber", call.body("OldNumber"));
            JsonObject regNumbers = account(stub).getAsJsonObject("regNumbers");
            if (user == null || !user.get("UserNameKR").getAsString().equals(call.body("UserName"))
                    || !regNumbers.has(user.get("EmployeeNo").getAsString())
                    || !regNumbers.get(user.get("EmployeeNo").getAsString()).getAsString().equals(call.body("RegNumber"))) {
                throw new StubServer.Refusal(24, "일치하는 사용자 정보가 없습니다.");
            }
            changeNumber(stub, user, call.body("Number"), call.body("AuthMessage"));
            return StubServer.array(result(0, "휴대폰 번호가 변경되었습니다."));
        });

        // Temporary user: POST common/logincheck/userregistration?lang=ko&corpId=.. {UserName, Regnumber, Number,
        // AuthMessage, ResetPassword, RefContractInfoIdx, RefJobGroupCode}; kept under account.registered
        stub.route("POST", "common/logincheck/userregistration", call -> {
            String number = call.body("Number");
            if (userBy(stub, "PhoneNumber", number) != null) {
                return StubServer.array(result(2, "이미 등록된 휴대폰 번호입니다."));
            }
            try {
                checkCode(stub, number, call.body("AuthMessage"));
            } catch (StubServer.Refusal refusal) {
                return StubServer.array(result(3, refusal.getMessage()));
            }
            JsonObject user = call.body.deepCopy();
            user.remove("AuthMessage");
            user.addProperty("CorpID", call.query("corpId"));
            account(stub).getAsJsonArray("registered").add(user);
            return StubServer.array(result(0, "임시 사용자로 등록되었습니다."));
        });

        // Password reset: POST common/logincheck/resetpassword {username, regnumber, number, AuthMessage, resetPassword}
        stub.route("POST", "common/logincheck/resetpassword", call -> {
            String number = call.body("number");
            JsonObject user = userBy(stub, "PhoneNumber", number);
            JsonObject regNumbers = account(stub).getAsJsonObject("regNumbers");
            if (user == null || !user.get("UserNameKR").getAsString().equals(call.body("username"))
                    || !regNumbers.has(user.get("EmployeeNo").getAsString())
                    || !regNumbers.get(user.get("EmployeeNo").getAsString()).getAsString().equals(call.body("regnumber"))) {
                return StubServer.array(result(2, "일치하는 사용자 정보가 없습니다."));
            }
            try {
                checkCode(stub, number, call.body("AuthMessage"));
            } catch (StubServer.Refusal refusal) {
                return StubServer.array(result(3, refusal.getMessage()));
            }
            user.addProperty("Password", call.body("resetPassword"));
            return StubServer.array(result(0, "비밀번호가 변경되었습니다."));
        });

        // Company search before log-in: GET common/logincheck/currentcorp?lang=ko&IP=..&Lat=..&Lng=..[&Name=..]
        stub.route("GET", "common/logincheck/currentcorp", call -> corps(stub, call));

        // Registration's location check: GET common/logincheck/currentrefcontract?lang=ko&corpId=..&Lat=..&Lng=..
        // -> the company's complexes within 2 km
        stub.route("GET", "common/logincheck/currentrefcontract", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : corps(stub, call)) {
                if (element.getAsJsonObject().get("CorpID").getAsString().equals(call.query("corpId"))) {
                    found.add(element);
                }
            }
            return found;
        });

        // The registration's complex search, before log-in: GET common/logincheck/refcontractinfo?ItemPerPage=30
        // &ItemStartPage=n&Name={base64url} -> the complexes whose name holds the search text, one page of them
        stub.route("GET", "common/logincheck/refcontractinfo",
                call -> DetectionRoutes.complexes(stub.data.getAsJsonObject("detection"), call));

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

    /** A six-digit code for the number, kept (issuedCodes) until it is used. */
    static String issue(StubServer stub, String number) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        account(stub).getAsJsonObject("issuedCodes").addProperty(number, code);
        return code;
    }

    /** The code sent to the number must be the one given back; it is used up. */
    static void checkCode(StubServer stub, String number, String code) {
        JsonObject issued = account(stub).getAsJsonObject("issuedCodes");
        if (!issued.has(number) || !issued.get(number).getAsString().equals(code)) {
            throw new StubServer.Refusal(30, "인증번호가 올바르지 않습니다.");
        }
        issued.remove(number);
    }

    /** The caller's own record: the token's user, who must be the employee the path names. */
    static JsonObject own(StubServer stub, StubServer.Call call) {
        JsonObject user = stub.userByToken(call);
        if (!user.get("EmployeeNo").getAsString().equals(call.lastSegment())) {
            throw new StubServer.Refusal(403, "권한이 없습니다.");
        }
        return user;
    }

    static void changeNumber(StubServer stub, JsonObject user, String number, String code) {
        JsonObject holder = userBy(stub, "PhoneNumber", number);
        if (holder != null && holder != user) {
            throw new StubServer.Refusal(25, "이미 등록된 휴대폰 번호입니다.");
        }
        checkCode(stub, number, code);
        user.addProperty("PhoneNumber", number);
    }

    static JsonObject userBy(StubServer stub, String key, String value) {
        for (JsonElement element : stub.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has(key) && user.get(key).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    static JsonObject result(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultCode", code);
        result.addProperty("ResultMessage", message);
        return result;
    }

    /** Complexes by name (base64url of the words, as the app sends it) or, without a name, within 2 km of Lat/Lng. */
    static JsonArray corps(StubServer stub, StubServer.Call call) {
        String name = call.query("Name").isEmpty() ? ""
                : new String(Base64.getUrlDecoder().decode(call.query("Name")), StandardCharsets.UTF_8).trim();
        JsonArray found = new JsonArray();
        for (JsonElement element : stub.data.getAsJsonArray("corps")) {
            JsonObject corp = element.getAsJsonObject();
            boolean hit;
            if (!name.isEmpty()) {
                hit = corp.get("CorpName").getAsString().contains(name) || corp.get("Address1").getAsString().contains(name);
            } else {
                hit = near(corp, call.query("Lat"), call.query("Lng"));
            }
            if (hit) {
                JsonObject item = corp.deepCopy();
                item.remove("Latitude");
                item.remove("Longitude");
                found.add(item);
            }
        }
        return found;
    }

    private static boolean near(JsonObject corp, String lat, String lng) {
        try {
            double dLat = Math.toRadians(Double.parseDouble(lat) - corp.get("Latitude").getAsDouble());
            double dLng = Math.toRadians(Double.parseDouble(lng) - corp.get("Longitude").getAsDouble())
                    * Math.cos(Math.toRadians(corp.get("Latitude").getAsDouble()));
            return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng) <= 2000;
        } catch (NumberFormatException | NullPointerException e) {
            return false; // "null" while the device has no fix
        }
    }

    private static JsonObject account(StubServer stub) {
        return stub.data.getAsJsonObject("account");
    }
}
