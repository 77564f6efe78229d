package stubserver;

/** The stub server's answers for the account area's jobs (its data under "account" in stubs/server-data.json). */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer stub) {
    }
}
