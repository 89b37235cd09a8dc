/*
 * Represents one table row as a list of cells and lays it out together with TableRowCollection,
 * which owns the row order, renumbers rowIndex and computes each row's top. Each cell is created
 * bound to the column at its position, and inserting or removing cells invalidates the owning
 * table's layout. Height comes in two forms: requestedHeight is set by callers, and actualHeight
 * is set by layout through setActualHeight, which clears the collection's heightsValid when the
 * value changes.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CellsProduct;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.NullReferenceException2;
import com.belvovio.parser.internal.chart.render.internal.common.ReadOnlyCollection;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;

public final class TableRow2 extends ShapeCollection2 implements TableRow
{
    /**
     * rowIndex and top are written by TableRowCollection; read them through getRowIndex and
     * getTop, which refresh them first.
     */
    int rowIndex = -1;
    double top = 0;
    GenericList<TableCell> cells = new GenericList<TableCell>();

    private double requestedHeight;
    private double actualHeight;
    /**
     * Once this is set, updateLayout returns at once; nothing in this class sets it back to false.
     */
    boolean dirty = false;
    private TableRowFormat format;

    TableRow2(TableRowCollection container, double height)
    {
        super(container);
        this.requestedHeight = height;
        this.actualHeight = this.requestedHeight;
        this.format = new TableRowFormat(this);
    }

    public final double getHeight()
    {
        // Every read marks the container's layout state invalid, including the read that
        // recalculateHeights makes for each row.
        getContainer().getLayoutState().setValid(false);
        return this.actualHeight;
    }

    public final double getRequestedHeight()
    {
        return requestedHeight;
    }

    @Override
    public final void setRequestedHeight(double value)
    {
        // Positive or negative infinity becomes 0. A changed value only triggers updateLayout;
        // actualHeight is updated later through setActualHeight.
        if (!DoubleHelper.isInfinity(value))
        {
            this.requestedHeight = value;
        }
        else
        {
            this.requestedHeight = 0;
        }

        if (this.requestedHeight != this.actualHeight)
        {
            updateLayout();
        }
    }

    final TableRowCollection getTable()
    {
        return TypeHelper.as(getParent(), TableRowCollection.class);
    }

    final int getRowIndex()
    {
        getTable().updateRowIndices();
        return rowIndex;
    }

    final double getTop()
    {
        getTable().recalculateHeights();
        return top;
    }

    @Override
    Table2 getContainer()
    {
        return getTable().getDocumentFrame();
    }

    @Override
    int getCount()
    {
        return cells.size();
    }

    final void ensureCellCount(int count)
    {
        if (cells.size() < count)
        {
            insertCells(-1, count - cells.size());
        }
    }

    final void insertCells(int index, int count)
    {
        if (count < 1)
        {
            return;
        }

        // With an index inside the row, the new cells go in at index, index+1 and so on: inserting
        // 2 at index 1 into 3 cells places the new cells at 1 and 2 and moves the old cells 1 and
        // 2 to 3 and 4.
        if (index >= 0 && index < size())
        {
            int attachIndex = index;
            while (count > 0)
            {
                --count;
                ShapeElement cell = new ShapeElement(this, (TableColumn)getTable().columns.getColumn(attachIndex));
                cells.insertItem(attachIndex++, cell);
            }
        }
        else
        {
            // Any other index, -1 included, appends; each new cell is bound to the column at its
            // new position and given empty text.
            while (count > 0)
            {
                --count;
                ShapeElement cell = new ShapeElement(this, (TableColumn)getTable().columns.getColumn(cells.size()));
                cells.addItem(cell);
                cell.getTextFrame().setText("");
            }
        }

        getContainer().invalidateLayout();
    }

    @Override
    ShapeElement getItemAt(int i)
    {
        if (i >= 0 && i < size())
        {
            return (ShapeElement)cells.get_Item(i);
        }
        else
        {
            return null;
        }
    }

    final void removeCells(int from, int count)
    {
        int index = from;

        // Every cell in from..from+count-1 must exist; a missing one throws
        // NullReferenceException2 after the earlier cells were detached but before any of them
        // leave the list.
        for (int i = 0; i < count; ++i)
        {
            ShapeElement cell = getItemAt(index++);
            if (cell == null)
            {
                throw new NullReferenceException2("Cell couldn't be empty.");
            }

            cell.detach();
        }

        cells.removeRange(from, count);
        getContainer().invalidateLayout();
    }


    @Override
    CellsProduct<TableCell> getItems()
    {
        return new ReadOnlyCollection<TableCell>(cells.getCollection().getSnapshot(), comparer, null);
    }

    @Override
    void writeTo(ArrayWrapper destinationArray, int destinationIndex)
    {
        if (size() < 1)
        {
            return;
        }

        cells.copyTo(destinationArray, destinationIndex);
    }

    final void setActualHeight(double value)
    {
        if (this.actualHeight != value)
        {
            getTable().heightsValid = false;
        }

        this.actualHeight = value;
    }

    final void updateLayout()
    {
        if (dirty)
        {
            return;
        }

        dirty = true;

        ShapeElement cell;
        // The loop steps by the merged cell's column span, so covered cells are skipped: spans of
        // 2 and 1 over 3 cells visit indexes 0 and 2.
        for (int i = 0; i < size(); i += cell.getColSpan())
        {
            if (getItemAt(i) == null)
            {
                throw new NullReferenceException2("Cell couldn't be empty.");
            }

            cell = getItemAt(i).getMergedCell();
            cell.normalizeSpan();
        }

        getContainer().invalidateLayout();
    }
}
