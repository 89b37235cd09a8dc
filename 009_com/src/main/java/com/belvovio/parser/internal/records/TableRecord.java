/*
 * Holds table layout data: row and column counts, a cell count, per-cell PointF values, a short
 * code array, a level, a border AffineMatrix and a label. An italic switch is read from bit 15 of
 * the inherited flags. Every setter assigns its value as given, so the record does not tie
 * cellCount to rows times columns or tie the array lengths to the counts.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.AffineMatrix;
import com.belvovio.parser.internal.core.common.engine.imaging.drawing.PointF;

public class TableRecord extends AbstractGraphicRecord
{
    public TableRecord(Record flags)
    {
        super(flags);
    }

    private int rows;
    private int columns;
    private int cellCount;
    private PointF[] cellStyles;
    private short[] codes;
    private int level;
    private AffineMatrix border;
    private String label;

    public final int getRows()
    {
        return rows;
    }

    public final void setRows(int value)
    {
        rows = value;
    }

    public final int getColumns()
    {
        return columns;
    }

    public final void setColumns(int value)
    {
        columns = value;
    }

    public final int getCellCount()
    {
        return cellCount;
    }

    public final void setCellCount(int value)
    {
        cellCount = value;
    }

    public final PointF[] getCellStyles()
    {
        return cellStyles;
    }

    /**
     * The array is stored by reference, so replacing an element in the caller's array changes what
     * getCellStyles returns.
     */
    public final void setCellStyles(PointF[] value)
    {
        cellStyles = value;
    }

    public final short[] getCodes()
    {
        return codes;
    }

    public final void setCodes(short[] value)
    {
        codes = value;
    }

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String value)
    {
        label = value;
    }

    /**
     * Placed among the field accessors but reads the flags, not a field, so it tracks any later
     * change to them.
     */
    public final boolean isItalic()
    {
        return this.isBitSet(15);
    }

    public final int getLevel()
    {
        return level;
    }

    public final void setLevel(int value)
    {
        level = value;
    }

    public final AffineMatrix getBorder()
    {
        return border;
    }

    public final void setBorder(AffineMatrix value)
    {
        border = value;
    }
}
