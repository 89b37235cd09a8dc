/*
 * Holds flags, a mode and a set of long values plus two int arrays; each accessor reads or writes
 * its field directly, with no checks, conversions or derived values.
 */
package com.belvovio.parser.internal.core.graphics.imaging.system.rawimage;

public class PixelSizeChunk {

    /**
     * flags is a short, so callers must narrow wider values themselves, and values above 32767
     * wrap when cast.
     */
    private short flags;
    /**
     * Both arrays start zero-filled, with four and three entries.
     */
    private int[] values = new int[4];
    private int[] colors = new int[3];
    private long offset;
    /**
     * The long fields have no range rules here; each keeps whatever value is set, including
     * negatives.
     */
    private long size;
    private long count;
    private long depth;
    private long stride;
    private long limit;
    private long scale;
    private long bias;
    private long ratio;
    private long start;
    private long end;
    private long total;
    private long step;
    private long index;
    private int mode;

    public short getFlags() {
        return flags;
    }

    public void setFlags(short value) {
        flags = value;
    }

    /**
     * Replaces the array reference rather than copying it, so the holder and the caller then share
     * one array, whose length need not stay 3.
     */
    public void setColors(int[] value) {
        colors = value;
    }

    public void setOffset(long value) {
        offset = value;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long value) {
        size = value;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long value) {
        count = value;
    }

    public long getDepth() {
        return depth;
    }

    public void setDepth(long value) {
        depth = value;
    }

    public void setStride(long value) {
        stride = value;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long value) {
        limit = value;
    }

    public long getScale() {
        return scale;
    }

    public long getBias() {
        return bias;
    }

    public void setBias(long value) {
        bias = value;
    }

    public long getRatio() {
        return ratio;
    }

    public void setRatio(long value) {
        ratio = value;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long value) {
        start = value;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long value) {
        end = value;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long value) {
        total = value;
    }

    public long getStep() {
        return step;
    }

    public void setStep(long value) {
        step = value;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long value) {
        index = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }
}
