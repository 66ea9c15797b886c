package com.brabetor.ltq.detail;

import java.util.Comparator;

/**
 * Orders season numbers ascending, so the rows read Season 1, Season 2, ...
 */
final class SeasonComparator implements Comparator<Integer> {
    @Override
    public final int compare(Integer a, Integer b) {
        return Integer.compare(a, b);
    }
}
