package unnamed;

/**
 * A car check already sent to the server, as the day's list of sent records shows it: how often
 * the car was seen (repeatCnt) and flagged (flagCnt), its status, address, owner, photo file name
 * on the server, check time, colour, model and memo.
 */
public final class CarInfo3 {
    public int idx;
    public String carNum;
    public int repeatCnt;
    public int flagCnt;
    public String status;
    public String dong;
    public String ho;
    public String name;
    public String phoneNum;
    public String fileName;
    public String endDate;
    public String carColor;
    public String carType;
    public String memo;

    public CarInfo3(int idx, String carNum, int repeatCnt, int flagCnt, String status, String dong, String ho, String name,
                    String phoneNum, String fileName, String endDate, String carColor, String carType, String memo) {
        this.idx = idx;
        this.carNum = carNum;
        this.repeatCnt = repeatCnt;
        this.flagCnt = flagCnt;
        this.status = status;
        this.dong = dong;
        this.ho = ho;
        this.name = name;
        this.phoneNum = phoneNum;
        this.fileName = fileName;
        this.endDate = endDate;
        this.carColor = carColor;
        this.carType = carType;
        this.memo = memo;
    }
}
