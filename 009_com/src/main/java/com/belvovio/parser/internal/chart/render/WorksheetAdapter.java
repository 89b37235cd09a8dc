/*
 * Exposes a Worksheet as a CellRange, translating the range's 1-based row and column numbers into
 * the worksheet's 0-based cell indexes and returning each cell's reference.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.Collections.Generic.CellCollection;
import com.belvovio.parser.internal.chart.core.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.core.render.ms.System.ArrayWrapper;

class WorksheetAdapter implements CellRange
{
    private Worksheet worksheet;

    @Override
    public final DataType getDataType()
    {
        // The data type comes from the owning workbook, not from the sheet.
        return this.worksheet.getWorkbook().getType();
    }

    @Override
    public final String getFunctionName()
    {
        return this.worksheet.getName();
    }

    public WorksheetAdapter(Worksheet worksheet)
    {
        this.worksheet = worksheet;
    }

    @Override
    public final CellValueSource getReference(int rowIndex, int columnIndex)
    {
        // Row 1, column 1 reads the cell at index (0, 0); the cell must be a Cell2 for the cast.
        return TypeHelper.cast(this.worksheet.getColumns().getCellAt(rowIndex - 1, columnIndex - 1), Cell2.class).getCellRef();
    }

    @Override
    public final CellValueSource getRelativeReference(int row, int column)
    {
        // Unlike getReference, a position with no existing cell yields null.
        Cell2 c = this.worksheet.getColumns().getCellIfExists(row - 1, column - 1);
        if (c != null)
        {
            return TypeHelper.cast(c, Cell2.class).getCellRef();
        }
        return null;
    }

    @Override
    public final CellCollection<CellValueSource> getReferences(int firstRow, int firstColumn, int lastRow, int lastColumn)
    {
        CellCollection range = this.worksheet.getColumns().getRange(firstRow - 1, firstColumn - 1, lastRow - 1, lastColumn - 1);
        // References are copied, in the range's own order, into an array of the same size.
        CellValueSource[] r = new CellValueSource[range.size()];
        for (int i = 0; i < r.length; i++)
        {
            r[i] = ((Cell2) range.get_Item(i)).getCellRef();
        }

        return ArrayWrapper.wrapGeneric(r);
    }

    @Override
    public final PathCollection resolve(Item expression)
    {
        // The expression resolves against the sheet's properties node, wrapped in a
        // SheetPropertiesAdapter.
        SheetPropertiesAdapter provider = new SheetPropertiesAdapter(this.worksheet.getSheetPropertiesNode());
        return expression.resolve(provider);
    }
}
