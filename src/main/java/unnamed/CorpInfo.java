package unnamed;

/**
 * One company (complex operator) found by the company search.
 */
public class CorpInfo {
    public String corpId;
    public String corpName;
    public String contractName;
    public String address1;
    public String address2;

    /** Address1 and Address2 on one line. */
    public String getAddress() {
        if (address2 == null || address2.isEmpty()) {
            return address1;
        }
        return address1 + " " + address2;
    }
}
