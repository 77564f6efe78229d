package unnamed;

/**
 * One family member as a row of the family table. The two flags are kept as the text shown.
 */
public final class FamilyMember {
    public String relation;
    public String name;
    public String birth;
    public String highestSchool;
    public String liveWith;
    public String currentJob;
    public String dependent;
    public String regNumber;

    public FamilyMember(String relation, String name, String birth, String highestSchool, boolean liveWith, String currentJob, boolean dependent, String regNumber) {
        this.relation = relation;
        this.name = name;
        this.birth = birth;
        this.highestSchool = highestSchool;
        this.liveWith = FamilyInfo.yesNo(liveWith);
        this.currentJob = currentJob;
        this.dependent = FamilyInfo.yesNo(dependent);
        this.regNumber = regNumber;
    }
}
