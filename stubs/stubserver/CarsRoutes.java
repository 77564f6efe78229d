package stubserver;

/** The stub server's answers for the cars area's jobs (its data under "cars" in stubs/server-data.json). */
final class CarsRoutes {

    private CarsRoutes() {
    }

    static void register(StubServer stub) {
    }
}
