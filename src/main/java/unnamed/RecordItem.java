/*
 * Holds one record's text fields and its attachment list, all set in the constructor and left
 * public for the screens that read them.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One HR record (실적) with the server names of its attachments.
 */
public final class RecordItem {
    public String recordContent;
    public String recordNo;
    public String recordIssued;
    public String regDate;
    /**
     * The list the caller passed is stored as is, not copied.
     */
    public ArrayList<AttachFile> attachFiles;

    public RecordItem(String recordContent, String recordNo, String recordIssued, String regDate, ArrayList<AttachFile> attachFiles) {
        this.recordContent = recordContent;
        this.recordNo = recordNo;
        this.recordIssued = recordIssued;
        this.regDate = regDate;
        this.attachFiles = attachFiles;
    }
}
