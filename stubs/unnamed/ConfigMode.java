// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the mode of ConfigState).
package unnamed;

public enum ConfigMode {
    INITIAL
}
