/*
 * Mutable holder for a fill record's values: a rectangle of points, four edge coordinates, flags,
 * a count and an index, a brush matrix, an offset and length, and bitmap info. Setters store
 * values with no checks. The rectangle is created once and only ever filled in, never replaced.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

public final class FillRecord extends RecordBase {
    // fields
    private final Rectangle2 points = new Rectangle2();
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int flags;
    private int count;
    private int index;
    private Matrix brush;
    private int offset;
    private int length;
    private WmfBitmapInfo palette;

    // c'tor
    public FillRecord(EmfRecord source) {
        super(source);
    }

    // properties
    public Rectangle2 getPoints()
    {
        // Returns the live rectangle, not a copy, so changes made by the caller alter this record.
        return this.points;
    }

    public void copyPointsTo(Rectangle2 points)
    {
        // Passes the record's own rectangle as the target of the argument's copyTo, keeping the
        // same instance that getPoints hands out.
        points.copyTo(this.points);
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int value) {
        this.left = value;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int value) {
        this.top = value;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int value) {
        this.right = value;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int value) {
        this.bottom = value;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public Matrix getBrush() {
        return this.brush;
    }

    /**
     * Keeps the reference as given; the matrix is not copied.
     */
    public void setBrush(Matrix value) {
        this.brush = value;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int value) {
        this.length = value;
    }

    public WmfBitmapInfo getPalette() {
        return this.palette;
    }

    public void setPalette(WmfBitmapInfo value) {
       this.palette = value;
    }
}
