/*
 * Holds ten strings describing a contract's workflow as pairs of a timestamp and the person who
 * did the step, all filled through the constructor.
 */
package unnamed;

/**
 * Who did each step of a contract and when: creator's signature, document creation, opening,
 * signing and completion.
 */
public final class ContractInfo2 {
    /**
     * Fields come in pairs, the DateTime string first and the matching name second; the
     * constructor takes them in that same order.
     */
    public String createrSignedDateTime;
    public String createrSigned;
    public String createDocDateTime;
    public String createDoc;
    public String docOpenDateTime;
    public String docOpener;
    public String signedDateTime;
    public String signer;
    public String contractDoneDateTime;
    public String contractDone;

    /**
     * Every parameter is a String, so swapping two adjacent arguments still compiles but stores a
     * time where a name belongs; keep the pair order.
     */
    public ContractInfo2(String createrSignedDateTime, String createrSigned, String createDocDateTime, String createDoc,
                         String docOpenDateTime, String docOpener, String signedDateTime, String signer,
                         String contractDoneDateTime, String contractDone) {
        this.createrSignedDateTime = createrSignedDateTime;
        this.createrSigned = createrSigned;
        this.createDocDateTime = createDocDateTime;
        this.createDoc = createDoc;
        this.docOpenDateTime = docOpenDateTime;
        this.docOpener = docOpener;
        this.signedDateTime = signedDateTime;
        this.signer = signer;
        this.contractDoneDateTime = contractDoneDateTime;
        this.contractDone = contractDone;
    }

    /**
     * Getters return the stored strings unchanged, null included, without parsing any date.
     */
    public String getCreaterSignedDateTime() {
        return createrSignedDateTime;
    }

    public String getCreaterSigned() {
        return createrSigned;
    }

    public String getCreateDoc() {
        return createDoc;
    }

    public String getDocOpenDateTime() {
        return docOpenDateTime;
    }

    public String getDocOpener() {
        return docOpener;
    }

    public String getSignedDateTime() {
        return signedDateTime;
    }

    public String getSigner() {
        return signer;
    }

    public String getContractDoneDateTime() {
        return contractDoneDateTime;
    }
}
