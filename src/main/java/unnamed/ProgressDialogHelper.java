package unnamed;

/**
 * Snapshot of the inputs for which an SMS auth code was requested: (phone number, old phone
 * number, name). A later submit is refused when the fields no longer hold these values. The
 * screens read the snapshot under their own field names.
 */
public final class ProgressDialogHelper {
    public final String verifiedPhoneNumber;
    public final String verifiedNewNumber;
    public final String verifiedOldNumber;
    public final String verifiedName;
    public final String phoneNumber;
    public final String name;

    public ProgressDialogHelper(String phoneNumber, String oldNumber, String name) {
        this.verifiedPhoneNumber = phoneNumber;
        this.verifiedNewNumber = phoneNumber;
        this.verifiedOldNumber = oldNumber;
        this.verifiedName = name;
        this.phoneNumber = phoneNumber;
        this.name = name;
    }
}
