package unnamed;

/**
 * One row of the contract list. status holds the server's label until a click replaces it with
 * the code P or S.
 */
public final class ContractItem {
    public String status;
    public String title;
    public int idx;
    public String date;
    public String fileName;

    public ContractItem(String status, String title, int idx, String date) {
        this.status = status;
        this.title = title;
        this.idx = idx;
        this.date = date;
    }
}
