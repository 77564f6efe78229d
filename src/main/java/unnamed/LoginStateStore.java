/*
 * Static helpers for preferences and strings. saveLoginState writes the five login values to
 * PreferenceUtils in a fixed order. save, saveState, setLoginState and update forward to it
 * unchanged, so all of them have the same effect. The remaining helpers append an int to a base
 * string.
 */
package unnamed;

import com.weldazo.hrstudio.utils.PreferenceUtils;

/**
 * Writes the login state kept in the preferences (token, added work day, employee number, work
 * thread flag, work status); the callers use several names for the same write.
 */
public final class LoginStateStore {
    private LoginStateStore() {
    }

    /**
     * Each setter runs on its own, so a failure part-way through leaves the earlier values written
     * and the later ones as they were.
     */
    public static void saveLoginState(String token, String workDayAdd, String employeeNo, boolean checkThread, boolean workStatus) {
        PreferenceUtils.setUserToken(token);
        PreferenceUtils.setWorkDayAdd(workDayAdd);
        PreferenceUtils.setEmployeeNo(employeeNo);
        PreferenceUtils.setCheckThread(checkThread);
        PreferenceUtils.setWorkStatus(workStatus);
    }

    public static void save(String token, String workDayAdd, String employeeNo, boolean checkThread, boolean workStatus) {
        saveLoginState(token, workDayAdd, employeeNo, checkThread, workStatus);
    }

    public static void saveState(String token, String workDayAdd, String employeeNo, boolean checkThread, boolean workStatus) {
        saveLoginState(token, workDayAdd, employeeNo, checkThread, workStatus);
    }

    public static void setLoginState(String token, String workDayAdd, String employeeNo, boolean checkThread, boolean workStatus) {
        saveLoginState(token, workDayAdd, employeeNo, checkThread, workStatus);
    }

    public static void update(String token, String workDayAdd, String employeeNo, boolean checkThread, boolean workStatus) {
        saveLoginState(token, workDayAdd, employeeNo, checkThread, workStatus);
    }

    /**
     * base + index, written into the given builder.
     */
    public static String buildUrl(int index, String base, StringBuilder sb) {
        // The builder is appended to, not cleared: a builder already holding "x", base "a/" and
        // index 3 give "xa/3".
        sb.append(base);
        sb.append(index);
        return sb.toString();
    }

    public static String buildContractUrl(int index, String base, StringBuilder sb) {
        // Returns exactly what buildUrl returns.
        return buildUrl(index, base, sb);
    }

    /**
     * prefix + value.
     */
    public static String join(int value, String prefix) {
        // The int goes after the prefix even though it is the first argument: join(7, "No.") gives
        // "No.7".
        return prefix + value;
    }
}
