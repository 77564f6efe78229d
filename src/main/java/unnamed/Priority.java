/*
 * Five priority levels declared from lowest to highest, so ordinal and compareTo rank them in that
 * order.
 */
package unnamed;

public enum Priority {
    LOWEST,
    LOW,
    MEDIUM,
    HIGH,
    HIGHEST
}
