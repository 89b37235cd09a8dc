/*
 * Stores the row, column, weight, span and fill array of one record, and reads an enabled switch
 * from bit 14 of the inherited flags. Every setter stores its value as given with no checks, and
 * the fill array is kept by reference.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class CellSpanRecord extends AbstractGraphicRecord
{
    public CellSpanRecord(Record flags)
    {
        super(flags);
    }

    private int rowIndex;
    private int columnIndex;
    private float weight;
    private int span;
    private SystemArray fill;

    /**
     * Not stored separately: it calls isBitSet(14) each time, so changing the flags changes the
     * answer.
     */
    public final boolean isEnabled()
    {
        return this.isBitSet(14);
    }

    public final float getWeight()
    {
        return weight;
    }

    public final void setWeight(float value)
    {
        weight = value;
    }

    public final int getRowIndex()
    {
        return rowIndex;
    }

    public final void setRowIndex(int value)
    {
        rowIndex = value;
    }

    public final int getColumnIndex()
    {
        return columnIndex;
    }

    public final void setColumnIndex(int value)
    {
        columnIndex = value;
    }

    public final int getSpan()
    {
        return span;
    }

    public final void setSpan(int value)
    {
        span = value;
    }

    public final SystemArray getFill()
    {
        return fill;
    }

    /**
     * No copy and no null check, so the caller's SystemArray object is exactly what getFill later
     * returns.
     */
    public final void setFill(SystemArray value)
    {
        fill = value;
    }
    
}
