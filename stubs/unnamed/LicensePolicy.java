/*
 * Stand-in for a ONE store licensing SDK internal: the policy object the checker keeps.
 * Why: the ONE store SDK is not served by any registry. It holds nothing; the stand-in checker
 * refuses every query.
 */
package unnamed;

public final class LicensePolicy {
}
