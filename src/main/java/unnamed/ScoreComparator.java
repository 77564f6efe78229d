package unnamed;

import java.util.Comparator;

/**
 * Orders plate-car matches by score, best first, for the greedy one-to-one assignment.
 */
public final class ScoreComparator implements Comparator<PlateCarMatcher.Match> {
    @Override
    public int compare(final PlateCarMatcher.Match lhs, final PlateCarMatcher.Match rhs) {
        return Float.compare(rhs.score, lhs.score);
    }
}
