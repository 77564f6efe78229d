// Stand-in for firebase-auth's JWT claims parser (firebase-auth is not in the build): the claims of a token's payload section.
package unnamed;

import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.zzaao;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TokenClaimsParser {
    private TokenClaimsParser() {
    }

    public static Map<String, Object> parseClaims(String jwt) throws zzaao {
        if (jwt == null || jwt.isEmpty()) {
            return new HashMap<>();
        }
        String[] parts = jwt.split("\\.", -1);
        if (parts.length < 2) {
            throw new zzaao("Invalid idToken " + jwt);
        }
        try {
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                    StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(payload);
            Map<String, Object> claims = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                claims.put(key, json.get(key));
            }
            return claims;
        } catch (IllegalArgumentException | JSONException e) {
            throw new zzaao("Failed to parse token claims", e);
        }
    }
}
