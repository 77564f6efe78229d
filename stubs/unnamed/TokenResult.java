// Stand-in for firebase-auth's GetTokenResult (firebase-auth is not in the build), as the fragments in unnamed build it: a token's claims.
package unnamed;

import java.util.Map;

public class TokenResult {
    public final int source;
    public Map<String, Object> claims;

    public TokenResult(int source) {
        this.source = source;
    }
}
