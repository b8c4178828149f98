package de.milelia.eclipse.searcheclipse.util.search;

/**
 * Where a hit stands in the text of a component.
 */
public class HitRange {
    /**
     * Immutable. The hit covers the characters from start to start + length - 1.
     */
    private final int start;

    private final int length;

    /**
     * @param start index of the first character of the hit
     * @param length number of characters of the hit
     */
    public HitRange(int start, int length) {
        this.start = start;
        this.length = length;
    }

    /** @return index of the first character of the hit */
    public int getStart() {
        return start;
    }

    /** @return number of characters of the hit */
    public int getLength() {
        return length;
    }
}
