/*
 * Four scope kinds declared in the order CURRENT, ISOLATION, GLOBAL, COMBINED, which fixes their
 * ordinals at 0 to 3.
 */
package unnamed;

public enum ScopeType {
    CURRENT, ISOLATION, GLOBAL, COMBINED;
}
