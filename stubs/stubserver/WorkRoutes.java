package stubserver;

/** The stub server's answers for the work area's jobs (its data under "work" in stubs/server-data.json). */
final class WorkRoutes {

    private WorkRoutes() {
    }

    static void register(StubServer stub) {
    }
}
