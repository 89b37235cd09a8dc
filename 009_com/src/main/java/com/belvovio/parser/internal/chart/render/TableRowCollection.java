/*
 * Owns a table's ordered rows and its column collection, and keeps two lazy flags: layoutValid
 * says every row's rowIndex is current, and heightsValid says every row's top and the totalHeight
 * are current. Inserts and removals clear the flags. updateRowIndices and recalculateHeights
 * rebuild the values only while a flag is false, whenever TableRow2 asks for them.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Enumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CellsProduct;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.exceptions.IndexOutOfRangeException2;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.StringExtensions;

import java.util.Iterator;

public final class TableRowCollection extends ChartChildElement<Table2> implements ICollection
{
    private final GenericList<TableRow> rows = new GenericList<TableRow>();

    private boolean layoutValid = true;
    boolean heightsValid = true;
    double totalHeight = 0;
    final ColumnCollection columns;

    TableRowCollection(Table2 parent)
    {
        super(parent);
        columns = new ColumnCollection(this);
    }

    final Table2 getDocumentFrame()
    {
        return this.parent;
    }

    final double getTotalHeight()
    {
        recalculateHeights();
        return totalHeight;
    }

    @Override
    public final int size()
    {
        return rows.size();
    }

    @Override
    public final TableRow getRow(int i)
    {
        // With no rows the range 0..-1 is empty, so every index throws; asking for index 5 of 3
        // rows reports "out of range 0..2".
        if (i >= 0 && i <= size() - 1)
        {
            return getRowAt(i);
        }
        else
        {
            throw new IndexOutOfRangeException2(StringExtensions.format("value of index = {0} is out of range 0..{1}", i, size() - 1));
        }
    }

    final TableRow2 getRowAt(final int i)
    {
        return (TableRow2)rows.get_Item(i);
    }

    final TableRow2 addRow(double height)
    {
        return insertRow(-1, height);
    }

    final TableRow2 insertRow(int index, double height)
    {
        TableRow2 row = new TableRow2(this, height);

        // Inserting before existing rows shifts their indexes, so layoutValid is cleared;
        // appending sets rowIndex directly and keeps it valid.
        if (index >= 0 && index < size())
        {
            rows.insertItem(index, row);
            layoutValid = false;
        }
        else
        {
            row.rowIndex = rows.size();
            rows.addItem(row);
        }

        heightsValid = false;
        // Gives the new row one cell for each current column.
        row.ensureCellCount(columns.size());
        return row;
    }

    final void invalidate()
    {
        // The flags can be set true afterwards because no rows remain whose values could be stale.
        removeRowRange(0, size());
        layoutValid = true;
        heightsValid = true;
        totalHeight = 0.0;
    }

    private void removeRowRange(int index, int count)
    {
        if (count == 0)
        {
            return;
        }

        // Row indexes only go stale when rows remain after the removed range.
        if (index + count < size())
        {
            layoutValid = false;
        }

        heightsValid = false;

        int i = index;
        int columns = this.columns.size();

        for (int j = 0; j < count; ++j)
        {
            // Removes as many cells from each row as there are columns, so a row with fewer cells
            // throws NullReferenceException2.
            getRowAt(i++).removeCells(0, columns);
        }

        if (index == 0 && count == size())
        {
            rows.clear();
        }
        else
        {
            rows.removeRange(index, count);
        }
    }

    final void updateRowIndices()
    {
        if (layoutValid)
        {
            return;
        }

        for (int i = 0; i< size(); i++)
        {
            getRowAt(i).rowIndex = i;
        }

        layoutValid = true;
    }

    final void recalculateHeights()
    {
        if (heightsValid)
        {
            return;
        }

        getDocumentFrame().getLayoutManager().invalidate();

        // Tops are running sums: heights of 10, 20 and 15 give tops of 0, 10 and 30 and a
        // totalHeight of 45. Indexes are renumbered in the same pass.
        double total = 0;
        for (int i = 0; i < size(); ++i)
        {
            TableRow2 row = getRowAt(i);
            row.rowIndex = i;
            row.top = total;
            total += row.getHeight();
        }

        this.totalHeight = total;
        heightsValid = true;
        layoutValid = true;
    }

    @Override
    public final CellsProduct<TableRow> getRowEnumerator()
    {
        return rows.getCollection();
    }

    @Override
    public final  void copyTo(ArrayWrapper array, int index)
    {
        rows.copyTo(array, index);
    }

    @Override
    public final Object getSyncRoot()
    {
        // Returns the collection itself as the lock object.
        return this;
    }

    @Override
    public Enumerator getRowsCollection()
    {
        return getRowEnumerator();
    }

    @Override
    public Iterator iterator()
    {
        return getRowEnumerator();
    }
}
