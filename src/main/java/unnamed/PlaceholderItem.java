package unnamed;

/**
 * Stands for one duty, event, total or leave column of a pay slip; the screen keeps no value of
 * it.
 */
public final class PlaceholderItem {
}
