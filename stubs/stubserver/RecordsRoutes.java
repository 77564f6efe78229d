package stubserver;

/** The stub server's answers for the records area's jobs (its data under "records" in stubs/server-data.json). */
final class RecordsRoutes {

    private RecordsRoutes() {
    }

    static void register(StubServer stub) {
    }
}
