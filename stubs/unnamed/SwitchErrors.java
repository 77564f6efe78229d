// Stand-in for the outlined throw that AesSivKeyFormat in unnamed calls under another renamed name; the same as Unsupported.raise().
package unnamed;

public final class SwitchErrors {
    private SwitchErrors() {
    }

    public static void unexpectedCase() {
        Unsupported.raise();
    }
}
