/*
 * Holds one contract's index, code and name, set in the constructor and read through getters or
 * the public fields.
 */
package unnamed;

/**
 * A management contract (apartment complex): its index, code and name.
 */
public class ContractInfo {
    public int contractInfoIdx;
    public String contractCode;
    public String contractName;

    public ContractInfo(int contractInfoIdx, String contractCode, String contractName) {
        this.contractInfoIdx = contractInfoIdx;
        this.contractCode = contractCode;
        this.contractName = contractName;
    }

    public int getContractInfoIdx() {
        return contractInfoIdx;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getContractName() {
        return contractName;
    }

    /**
     * getIdx and getContractIdx both return contractInfoIdx, so callers using any of the three
     * names get the same value.
     */
    public int getIdx() {
        return contractInfoIdx;
    }

    public int getContractIdx() {
        return contractInfoIdx;
    }
}
