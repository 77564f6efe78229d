package stubserver;

/** The stub server's answers for the main area's jobs (its data under "main" in stubs/server-data.json). */
final class MainRoutes {

    private MainRoutes() {
    }

    static void register(StubServer stub) {
    }
}
