package unnamed;

/**
 * One attachment of a record or an education entry, kept by its server file name.
 */
public final class AttachFile {
    public String serverFileName;

    public AttachFile(String serverFileName) {
        this.serverFileName = serverFileName;
    }
}
