/*
 * Holds one education entry as it was received: title, department, completion status, start and
 * end dates, and its attachments.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One education entry with the server names of its attachments.
 */
public final class EduInfo {
    public String eduTitle;
    public String eduDept;
    public String eduFinished;
    public String eduStartDate;
    public String eduEndDate;
    /**
     * The constructor stores the list reference as given, so later changes made through either
     * reference are seen by both.
     */
    public ArrayList<AttachFile> attachFiles;

    public EduInfo(String eduTitle, String eduDept, String eduFinished, String eduStartDate, String eduEndDate, ArrayList<AttachFile> attachFiles) {
        this.eduTitle = eduTitle;
        this.eduDept = eduDept;
        this.eduFinished = eduFinished;
        this.eduStartDate = eduStartDate;
        this.eduEndDate = eduEndDate;
        this.attachFiles = attachFiles;
    }
}
