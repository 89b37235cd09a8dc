/*
 * Keeps a sorted set of distinct integer positions and counts how many stored positions fall
 * inside a range. add sorts after every insert; getSpan and findEndIndex rely on that order
 * because they scan forward from a start index.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList;

/**
 * Sorted list of text positions
 */
final class PositionList {

    private final GenericList<Integer> positions;

    public PositionList() {
        this.positions = new GenericList<>();
    }

    public final int getCount() {
        return this.positions.size();
    }

    public final boolean add(int position) {
        if (!contains(position)) {
            this.positions.addItem(position);
            // A full sort after each insert keeps the list ordered for the forward scan in
            // findEndIndex.
            this.positions.sort();
            return true;
        }
        return false;
    }

    public final int getPosition(int index) {
        return this.positions.get_Item(index);
    }

    public final int getIndex(int position) {
        return this.positions.indexOf(position);
    }

    /**
     * Counts stored positions from startPosition up to, but not including, startPosition + length.
     * Example: with positions 2, 5 and 9, getSpan(5, 4) finds start index 1, finds 9 >= 9 at index
     * 2, and returns 1. The result is -1 when startPosition is not stored or length is negative.
     * If no position reaches the end, the count runs to the end of the list.
     */
    public final int getSpan(int startPosition, int length) {
        int startIndex = this.positions.indexOf(startPosition);
        if (startIndex == -1 || length < 0) {
            return -1;
        }
        int endIndex = findEndIndex(startIndex, startPosition + length);
        if (endIndex == -1) {
            return this.positions.size() - startIndex;
        }
        return endIndex - startIndex;
    }

    private int findEndIndex(int startIndex, int endPosition) {
        for (int i = startIndex; i < getCount(); i++) {
            if (this.positions.get_Item(i) >= endPosition) {
                return i;
            }
        }
        return -1;
    }

    private boolean contains(int position) {
        return this.positions.containsItem(position);
    }
}
