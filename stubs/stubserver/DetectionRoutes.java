package stubserver;

/** The stub server's answers for the detection area's jobs (its data under "detection" in stubs/server-data.json). */
final class DetectionRoutes {

    private DetectionRoutes() {
    }

    static void register(StubServer stub) {
    }
}
