package unnamed;

/**
 * One row of the pay slip list. belong is the month the slip belongs to (yyyy-MM) and amount the
 * net pay.
 */
public final class PaySlip {
    public String title;
    public String type;
    public String contractName;
    public String day;
    public String belong;
    public int amount;
}
