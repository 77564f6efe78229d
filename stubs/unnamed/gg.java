// Stand-in for okio's AsyncTimeout under the shrunk name SocketTimeout in unnamed extends; k and l are its newTimeoutException and timedOut.
package unnamed;

import java.io.IOException;

import okio.AsyncTimeout;

public abstract class gg extends AsyncTimeout {
    public abstract IOException k(IOException cause);

    public abstract void l();

    @Override
    protected final IOException newTimeoutException(IOException cause) {
        return k(cause);
    }

    @Override
    protected final void timedOut() {
        l();
    }
}
