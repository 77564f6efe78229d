package unnamed;

/**
 * One family member as a card of the family dialog. The two flags are kept as the text shown.
 */
public final class FamilyInfo {
    public String familyWith;
    public String familyName;
    public String familyBirth;
    public String highestSchool;
    public String liveWith;
    public String currentJob;
    public String dependent;
    public String regNumber;

    public FamilyInfo(String familyWith, String familyName, String familyBirth, String highestSchool, boolean liveWith, String currentJob, boolean dependent, String regNumber) {
        this.familyWith = familyWith;
        this.familyName = familyName;
        this.familyBirth = familyBirth;
        this.highestSchool = highestSchool;
        this.liveWith = yesNo(liveWith);
        this.currentJob = currentJob;
        this.dependent = yesNo(dependent);
        this.regNumber = regNumber;
    }

    public static String yesNo(boolean value) {
        return value ? "예" : "아니오";
    }
}
