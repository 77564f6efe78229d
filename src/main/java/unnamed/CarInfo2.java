package unnamed;

/**
 * A registered car of the apartment complex, as the server lists it and car_info_table keeps it.
 * carFlag: R registered, T forbidden, A visitor, D registered for a period, N not registered.
 */
public final class CarInfo2 {
    public String idx;
    public String regEmployeeNo;
    public String employeeName;
    public String carNo;
    public String carFlag;
    public String address1;
    public String address2;
    public String ownerName;
    public String ownerPhone;
    public String carRegDate;
    public String carExpireDate;
    public String carPurpose;
    public String carMemo;

    public CarInfo2(String idx, String regEmployeeNo, String employeeName, String carNo, String carFlag, String address1,
                    String address2, String ownerName, String ownerPhone, String carRegDate, String carExpireDate,
                    String carPurpose, String carMemo) {
        this.idx = idx;
        this.regEmployeeNo = regEmployeeNo;
        this.employeeName = employeeName;
        this.carNo = carNo;
        this.carFlag = carFlag;
        this.address1 = address1;
        this.address2 = address2;
        this.ownerName = ownerName;
        this.ownerPhone = ownerPhone;
        this.carRegDate = carRegDate;
        this.carExpireDate = carExpireDate;
        this.carPurpose = carPurpose;
        this.carMemo = carMemo;
    }
}
