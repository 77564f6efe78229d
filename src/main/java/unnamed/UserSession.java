/*
 * Plain holder of the signed-in user's profile fields, filled and read by callers directly; clear
 * empties it.
 */
package unnamed;

/**
 * The signed-in user's profile as the profile screens show it.
 */
public class UserSession {
    public String name;
    public String employeeNo;
    public String userId;
    public String enterDate;
    public String contractName;
    public String positionName;
    public String position;
    public String phoneNumber;
    public boolean lunar;
    public String birthDate;
    public String bloodType;
    public String postNumber;
    public String address1;
    public String address2;
    /**
     * Two bank accounts, each kept as a name, number and holder triple sharing the same suffix.
     */
    public String bankName1;
    public String accountNo1;
    public String accountHolder1;
    public String bankName2;
    public String accountNo2;
    public String accountHolder2;

    /**
     * Sets every reference field back to null and lunar to false, the same values a new instance
     * starts with.
     */
    public void clear() {
        name = null;
        employeeNo = null;
        userId = null;
        enterDate = null;
        contractName = null;
        positionName = null;
        position = null;
        phoneNumber = null;
        lunar = false;
        birthDate = null;
        bloodType = null;
        postNumber = null;
        address1 = null;
        address2 = null;
        bankName1 = null;
        accountNo1 = null;
        accountHolder1 = null;
        bankName2 = null;
        accountNo2 = null;
        accountHolder2 = null;
    }
}
