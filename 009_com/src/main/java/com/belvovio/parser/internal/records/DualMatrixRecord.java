/*
 * Carries an order, a depth and two ValueBuffer objects owned by the record, plus an enabled flag
 * taken from bit 14. Each buffer is created once, and its setter fills it through copyTo instead
 * of replacing it.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.ValueBuffer;

public class DualMatrixRecord extends AbstractGraphicRecord
{
    public DualMatrixRecord(Record flags)
    {
        super(flags);
    }

    private int order;
    /**
     * Created here and never reassigned, so a reference obtained from getFirstMatrix stays tied to
     * this record across later setFirstMatrix calls.
     */
    private ValueBuffer firstMatrix = new ValueBuffer();
    private ValueBuffer secondMatrix = new ValueBuffer();
    private int depth;

    public final boolean isEnabled()
    {
        return this.isBitSet(14);
    }

    public final int getOrder()
    {
        return order;
    }

    public final void setOrder(int value)
    {
        order = value;
    }

    public final ValueBuffer getFirstMatrix()
    {
        return firstMatrix;
    }

    /**
     * A null argument fails with NullPointerException because copyTo is called on it.
     */
    public final void setFirstMatrix(ValueBuffer value)
    {
        value.copyTo(firstMatrix);
    }

    public final ValueBuffer getSecondMatrix()
    {
        return secondMatrix;
    }

    public final void setSecondMatrix(ValueBuffer value)
    {
        value.copyTo(secondMatrix);
    }

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }
}
