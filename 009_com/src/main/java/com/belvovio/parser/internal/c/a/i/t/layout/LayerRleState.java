/*
 * Holds the mutable counters for one layout pass: the run list, plus start, end, width, height,
 * baseline, used, spacing and count, which callers set through accessors, while columns, rows and
 * total are fixed by the constructor.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.ItemList;

public class LayerRleState {
    /**
     * Capacity that getRemaining measures against; it is set only by the constructor.
     */
    private int total;
    private ItemList<StyledRun> runs;
    private int columns;
    private int start;
    private int end;
    private int width;
    private int height;
    private int baseline;
    private int used;
    private int spacing;
    private int count;
    private int rows;

    public LayerRleState(int columns, int rows, int total) {
        this.columns = columns;
        this.rows = rows;
        this.runs = new ItemList<>();
        this.total = total;
    }

    public ItemList<StyledRun> getRuns() {
        return runs;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBaseline() {
        return baseline;
    }

    public void setBaseline(int baseline) {
        this.baseline = baseline;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public int getRows() {
        return this.rows;
    }

    /**
     * Example: total 80 and used 30 leave 50; the value goes negative if used exceeds total.
     */
    public final int getRemaining() {
        return total - used;
    }


    /**
     * Zeroes every counter but keeps columns, rows and total as constructed; runs is replaced by a
     * new list rather than cleared, so a list obtained earlier from getRuns keeps its items.
     */
    void reset() {
        count = width = end = 0;
        baseline = used = height = start = spacing = 0;
        runs = new ItemList<>();
    }
}
