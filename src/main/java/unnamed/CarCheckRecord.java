package unnamed;

/**
 * One recognised car waiting to be sent (a row of car_send_info_table): server idx ("0" until
 * sent), result (the car's flag or "N"), type, device uid and phone number, flag ("N" recognised,
 * "M" exception), GPS, check time, plate, the registered car's address and owner, checked state,
 * recognition time in ms, detect area, confidences, and the recognised car type, colour, model,
 * direction and memo.
 */
public final class CarCheckRecord {
    public String idx;
    public String result;
    public String type;
    public String uid;
    public String num;
    public String flag;
    public String gpsLat;
    public String gpsLng;
    public String gpsAlt;
    public String dateTime;
    public String carNum;
    public String address1;
    public String address2;
    public String ownerName;
    public String ownerPhone;
    public boolean isChecked;
    public int rTime;
    public String detArea;
    public double confidence;
    public double regionConfidence;
    public String carType;
    public String carColor;
    public String carName;
    public String carDirection;
    public String carMemo;

    public CarCheckRecord(String idx, String result, String type, String uid, String num, String flag, String gpsLat,
                          String gpsLng, String gpsAlt, String dateTime, String carNum, String address1, String address2,
                          String ownerName, String ownerPhone, boolean isChecked, int rTime, String detArea,
                          double confidence, double regionConfidence, String carType, String carColor, String carName,
                          String carDirection) {
        this(idx, result, type, uid, num, flag, gpsLat, gpsLng, gpsAlt, dateTime, carNum, address1, address2, ownerName,
                ownerPhone, isChecked, rTime, detArea, confidence, regionConfidence, carType, carColor, carName,
                carDirection, "");
    }

    public CarCheckRecord(String idx, String result, String type, String uid, String num, String flag, String gpsLat,
                          String gpsLng, String gpsAlt, String dateTime, String carNum, String address1, String address2,
                          String ownerName, String ownerPhone, boolean isChecked, int rTime, String detArea,
                          double confidence, double regionConfidence, String carType, String carColor, String carName,
                          String carDirection, String carMemo) {
        this.idx = idx;
        this.result = result;
        this.type = type;
        this.uid = uid;
        this.num = num;
        this.flag = flag;
        this.gpsLat = gpsLat;
        this.gpsLng = gpsLng;
        this.gpsAlt = gpsAlt;
        this.dateTime = dateTime;
        this.carNum = carNum;
        this.address1 = address1;
        this.address2 = address2;
        this.ownerName = ownerName;
        this.ownerPhone = ownerPhone;
        this.isChecked = isChecked;
        this.rTime = rTime;
        this.detArea = detArea;
        this.confidence = confidence;
        this.regionConfidence = regionConfidence;
        this.carType = carType;
        this.carColor = carColor;
        this.carName = carName;
        this.carDirection = carDirection;
        this.carMemo = carMemo;
    }
}
