/*
 * Wraps a JWT's parsed claims in a TokenResult. If TokenClaimsParser throws zzaao, the error is
 * logged and an empty map is used, so a bad token yields a result with no claims instead of an
 * exception.
 */
package unnamed;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzaao;

import java.util.HashMap;
import java.util.Map;

public final class GetTokenResultFactory {
    public static final Logger LOGGER = new Logger("GetTokenResultFactory");

    public static TokenResult parseTokenClaims(String jwt) {
        Map<String, Object> claims;
        try {
            claims = TokenClaimsParser.parseClaims(jwt);
        } catch (zzaao e) {
            Object[] args = new Object[0];
            LOGGER.e("Error parsing token claims", e, args);
            claims = new HashMap<>();
        }

        TokenResult tokenResult = new TokenResult(0);
        tokenResult.claims = claims;
        return tokenResult;
    }
}
