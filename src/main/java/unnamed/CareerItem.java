package unnamed;

/**
 * One career entry: company, department, work, rank and the start and end dates.
 */
public final class CareerItem {
    public String title;
    public String dept;
    public String content;
    public String ranking;
    public String startDate;
    public String endDate;

    public CareerItem(String title, String dept, String content, String ranking, String startDate, String endDate) {
        this.title = title;
        this.dept = dept;
        this.content = content;
        this.ranking = ranking;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
