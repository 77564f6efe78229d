package unnamed;

/**
 * One entry of a contract or job-group list: its id or code, the shown name and the extra text.
 */
public final class ContractItem2 {
    public final String id;
    public final String name;
    public final String etc;

    public ContractItem2(String id, String name, String etc) {
        this.id = id;
        this.name = name;
        this.etc = etc;
    }

    public String getId() {
        return id;
    }

    /** The id as a number; an id that is not a number (a placeholder entry) gives -1. */
    public int getIdx() {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The id, as the device form's type spinner reads it. */
    public String getType() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEtc() {
        return etc;
    }

    @Override
    public String toString() {
        return name;
    }
}
