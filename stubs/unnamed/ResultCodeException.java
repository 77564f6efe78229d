// Stand-in for the exception with a result code that the Play services / ONE store service fragments in unnamed throw.
package unnamed;

public class ResultCodeException extends Exception {
    public final int code;

    public ResultCodeException(int code) {
        super("Result code: " + code);
        this.code = code;
    }
}
