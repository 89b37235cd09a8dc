/*
 * Keeps a list of segments (index plus cost) and four positions into it: minIndex and lastIndex
 * point at the smallest and largest index, maxIndex at the lowest cost, and endIndex at the
 * current segment. addPoint builds the list, swapBuffers sets it aside and starts an empty one,
 * and flushPending merges the set-aside segments back around those added since. Glyphs are
 * attached to segments by position and read back from the current segment.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class SegmentCursor {
    private ArrayList segments = new ArrayList();

    private ArrayList previousSegments = new ArrayList();

    private int minIndex;

    /**
     * Stays -1 until the first point is added.
     */
    private int maxIndex = -1;

    private int lastIndex;

    private int endIndex;

    private int startIndex;

    public void addPoint(int index, double cost) {
        segments.addItem(new Segment(index, cost));
        // The first point sets all four positions to 0. Later points move a position only on a
        // strict improvement, so ties keep the earlier segment.
        if (segments.size() == 1) {
            minIndex = 0;
            maxIndex = 0;
            lastIndex = 0;
            endIndex = 0;
        } else {
            // Moving the lowest-cost position also makes that segment current.
            if (cost < ((Segment) segments.get_Item(maxIndex)).getCost()) {
                maxIndex = segments.size() - 1;
                endIndex = maxIndex;
            }
            if (index < ((Segment) segments.get_Item(minIndex)).getIndex()) {
                minIndex = segments.size() - 1;
            }
            if (index > ((Segment) segments.get_Item(lastIndex)).getIndex()) {
                lastIndex = segments.size() - 1;
            }
        }
    }

    /**
     * With retain set, startIndex remembers the index value of the lowest-cost segment; otherwise
     * it is 0. flushPending uses it to choose the current segment.
     */
    public void swapBuffers(boolean retain) {
        if (retain) {
            startIndex = maxValue();
        } else {
            startIndex = 0;
        }
        previousSegments = segments;
        segments = new ArrayList();
    }

    /**
     * Smaller indices are prepended and larger ones appended. An index in between must match an
     * existing index exactly, or merging returns with the remaining segments left in
     * previousSegments. fromIndex only moves forward, so in-between segments are matched in the
     * order they arrive.
     */
    public void flushPending() {
        int fromIndex = 0;
        while (previousSegments.size() > 0) {
            Segment segment = ((Segment) previousSegments.get_Item(0));
            previousSegments.removeItem(previousSegments.get_Item(0));
            if (segment.getIndex() < minValue()) {
                // Prepending shifts every stored position by one, so the other positions are
                // incremented while minIndex becomes 0.
                segments.insertItem(0, segment);
                minIndex = 0;
                maxIndex++;
                lastIndex++;
                endIndex++;
            } else if (segment.getIndex() > endValue()) {
                segments.insertItem(segments.size(), segment);
                fromIndex = lastIndex = segments.size() - 1;
            } else {
                while (fromIndex < lastIndex && valueAt(fromIndex) < segment.getIndex()) {
                    fromIndex++;
                }
                if (valueAt(fromIndex) != segment.getIndex()) {
                    return;
                }
                // The segment from the earlier buffer replaces the existing one at that index,
                // along with its cost and glyphs.
                segments.set_Item(fromIndex, segment);
            }
            // Without a retained start, the lowest cost wins; with one, the segment whose index
            // equals startIndex becomes current.
            if ((startIndex == 0 && costAt(maxIndex) > segment.getCost())
                    || (startIndex != 0 && segment.getIndex() == startIndex)) {
                maxIndex = fromIndex;
                endIndex = maxIndex;
            }
        }
    }

    public void attachGlyph(LayoutCallback glyph, int index) {
        ((Segment) segments.get_Item(index)).addGlyph(glyph);
    }

    public int valueAt(int index) {
        return ((Segment) segments.get_Item(index)).getIndex();
    }

    public void reset() {
    }

    public boolean isAfterStart() {
        return minValue() < maxValue();
    }

    public boolean isBeforeEnd() {
        return maxValue() < endValue();
    }

    public LayoutCallback getGlyph(int index) {
        return ((Segment) segments.get_Item(endIndex)).getGlyphAt(index);
    }

    public double costAt(int index) {
        return ((Segment) segments.get_Item(index)).getCost();
    }

    /**
     * Moves the current position by delta only if the target stays within the smallest and largest
     * index values and the segment delta places away has an index exactly delta larger. It returns
     * the delta applied, or 0 when the move is refused. Example: at index 5 with segments 5, 6 and
     * 7 in a row, delta 2 lands on index 7.
     */
    public int advanceBy(int delta) {
        if (delta < minValue() - startValue() || delta > endValue() - startValue()
                || valueAt(endIndex + delta) != startValue() + delta) {
            return 0;
        } else {
            endIndex += delta;
            return delta;
        }
    }

    public int minValue() {
        return valueAt(minIndex);
    }

    public int maxValue() {
        return valueAt(maxIndex);
    }

    public int endValue() {
        return valueAt(lastIndex);
    }

    public int startValue() {
        return valueAt(endIndex);
    }

    public double costAtEnd() {
        return costAt(endIndex);
    }

    public int size() {
        return segments.size();
    }
}
