package unnamed;

/**
 * What the car recognition engine made of a car: colour, brand (and model) and direction
 * ("전면", "후면" or "알 수 없음"); empty where it found nothing.
 */
public final class CarInfo {
    public String color = "";
    public String brand = "";
    public String direction = "";
}
