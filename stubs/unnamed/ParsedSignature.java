// Stand-in for the Compose runtime's parsed source information, which a fragment in unnamed builds under a renamed name.
package unnamed;

import java.util.List;

public final class ParsedSignature {
    public final boolean isCall;
    public final String packageHash;
    public final String functionName;
    public final List parameters;
    public final String dataString;
    public final List locations;

    public ParsedSignature(boolean isCall, String packageHash, String functionName, List parameters, String dataString, List locations) {
        this.isCall = isCall;
        this.packageHash = packageHash;
        this.functionName = functionName;
        this.parameters = parameters;
        this.dataString = dataString;
        this.locations = locations;
    }
}
