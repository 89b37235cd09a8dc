/*
 * Models a slide table as a grid of Cell objects that sit in both a row list and a column list. A
 * merged block is one anchor cell with colSpan and rowSpan, and every other cell in the block
 * points at it through mergedInto. Structural edits (inserting, removing, merging and splitting at
 * an offset) keep the two lists and the span bookkeeping in step, then call invalidateLayout,
 * which drops the cached per-cell text styles and marks the layout stale. computeCellFormats
 * resolves fills, text styles and border lines by applying table style parts in a fixed order,
 * later parts overwriting earlier ones, and then lets explicit cell formatting win. draw runs
 * computeCellFormats and layoutCellText before painting fills, merged border runs and text, and
 * layoutContent lays out text and sizes the frame from the row at index rows.size() and the column
 * at index columns.size().
 */
package com.aspose.slides;

import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.internal.annotations.AsInterface;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import java.util.Iterator;

/**
 * Cell (c, r) is reachable both as columns[c].cells[r] and as rows[r].cells[c]; the code below
 * that adds or removes cells updates both lists so the two views stay in step.
 */
public final class Table extends GraphicalObject implements ITable
{

    /**
     * Bit set for the boolean table options: 1 right-to-left, 2 first row, 4 first column, 8 last
     * row, 16 last column, 32 horizontal banding, 64 vertical banding. The getters mask with 0xFF
     * before testing a bit, and each setter changes only its own bit.
     */
    private byte flags;
    RowCollection rows = new RowCollection();
    ColumnCollection columns = new ColumnCollection();
    /**
     * DEFAULT here means no preset is selected from the presentation's style list; any other value
     * is the id of the chosen style, which getStylePreset turns back into an index.
     */
    FieldTypeId stylePreset = FieldTypeId.DEFAULT.getTypeId();
    /**
     * Cached matrix of resolved text styles indexed [row][column], built lazily by getCellGrid;
     * null means it must be recomputed, and invalidateLayout sets it back to null.
     */
    private CharacterFormatState[][] cellGrid;
    Merger merger = new Merger();
    /**
     * Becomes true only at the end of layoutContent; invalidateLayout and setBorders reset it so
     * the next layoutContent call redoes text layout and frame sizing.
     */
    boolean layoutValid = false;

    /**
     * Set while layoutContent runs, so a nested call made during that work returns at once instead
     * of starting a second layout.
     */
    private boolean layoutInProgress = false;

    /**
     * Message of the PptxEditException that mergeCells throws when an existing merged cell crosses
     * the merge rectangle and breakIfRequired is false.
     */
    private static final String BREAK_MERGED_ERROR = "Can't break merged cells";

    /**
     * Tolerance used by insertColumnAtOffset and insertRowAtOffset: an existing grid line closer
     * than this to the requested offset is reused rather than split.
     */
    static final double EPSILON = 3.937007874015748e-05;

    private static final double MIN_ROW_HEIGHT = 1.0;

    /**
     * Initializes a new instance of the Table class.
     *
     * @param slide The slide that contains the table.
     */
    Table(IBaseSlide slide)
    {
        // Stores a new TableData as the shape metadata; getTableData relies on this when it casts
        // the metadata back.
        super(slide, new TableData());
        fillFormat = new FillFormat(this);
        effectFormat = new EffectFormat(this);
    }

    /**
     * Gets the shape metadata for tables.
     *
     * @return TableData structure.
     */
    TableData getTableData()
    {
        // Reads the superclass metadata directly, because getShapeMetadata in this class is
        // overridden to call getTableData, so going through the override would recurse without
        // end.
        return (TableData)super.getShapeMetadata();
    }

    TableStyleNode getTableStyle()
    {
        // A null style node means the table has no style; getStylePreset reports that case as 0,
        // and computeCellFormats then applies only explicit cell formatting.
        return getTableData().getStyle();
    }

    void setTableStyle(TableStyleNode value)
    {
        getTableData().setStyle(value);
    }

    /**
     * Deletes grid row pos. For each column the cell in that row is first detached from any merge.
     * If it is covered and the anchor's first column is this column, the anchor loses one row of
     * span, so a block spanning several columns is shortened once rather than once per column. If
     * the cell is itself an anchor spanning more rows, its span shrinks by one. The cell is then
     * dropped from its column, and the row object last.
     */
    private void removeRow(int pos)
    {
        for (Iterator<Column> iter = columns.items.iterator(); iter.hasNext();)
        {
            Column column = iter.next();
            Cell cell = column.getCellAt(pos);
            if (cell.getMergedInto() != null)
            {
                Cell mergedCell = cell.getMergedInto();
                if (mergedCell.getFirstColumn() == column)
                    mergedCell.rowSpan--;

            }
            if (cell.getRowSpan() > 1)
                cell.shrinkRowSpan(1);
            column.cells.removeAt(pos);
        }
        // The row's own cell list is not cleared; the row object is discarded as a whole once
        // every column has let go of its cell.
        rows.items.removeAt(pos);
        invalidateLayout();
    }


    /**
     * Mirror of removeRow for grid column pos. Covered cells shorten the anchor's column span only
     * in the anchor's first row, anchors spanning several columns shrink by one, and each row
     * drops its cell before the column object is removed.
     */
    private void removeColumn(int pos)
    {
        for (Iterator<Row> iter = rows.items.iterator(); iter.hasNext();)
        {
            Row row = iter.next();
            Cell cell = row.getCellAt(pos);
            if (cell.getMergedInto() != null)
            {
                Cell mergedCell = cell.getMergedInto();
                if (mergedCell.getFirstRow() == row)
                    mergedCell.colSpan--;

            }
            if (cell.getColSpan() > 1)
                cell.shrinkColSpan(1);
            row.cells.removeAt(pos);
        }
        columns.items.removeAt(pos);
        invalidateLayout();
    }

    /**
     * Inserts a row at index pos, which must address an existing row because that row's offset is
     * read first. The new row takes that offset, and if height is positive every later row moves
     * down by height. Example: rows at 0, 20 and 40, with pos 1 and height 10, give a new row at
     * 20 and the old rows at 30 and 50. One fresh cell per column is inserted at pos in that
     * column's list and appended to the new row's list, so the row list ends up in column order.
     */
    void insertRow(int pos, double height)
    {
        Row row = new Row(this);
        row.setMinimalHeight(height);
        row.offset = rows.getRowAt(pos).offset;
        rows.items.insertItem(pos, row);

        // With height 0 no offsets move; insertRowAtOffset relies on this and sets the new row's
        // offset itself.
        if (height > 0)
            for (int i = pos + 1; i < rows.items.size(); i++)
                rows.getRowAt(i).offset += height;

        for (int i = 0; i < columns.items.size(); i++)
        {
            Column column = columns.getColumnAt(i);
            Cell cell = new Cell(row, column);
            column.cells.insertItem(pos, cell);
            row.cells.add(cell);
        }

        invalidateLayout();
    }

    /**
     * Column counterpart of insertRow. The new column takes the offset of the column at pos, later
     * columns shift right by width when it is positive, and each row gets a new cell inserted at
     * pos while the column's list is filled in row order. insertColumnAtOffset calls this with
     * width 0 and then sets the new column's offset.
     */
    private void insertColumn(int pos, double width)
    {
        Column column = new Column(this);
        column.offset = columns.getColumnAt(pos).offset;
        columns.items.insertItem(pos, column);

        if (width > 0)
        {
            for (int i = pos + 1; i < columns.items.size(); i++)
                columns.getColumnAt(i).offset += width;
        }

        for (int i = 0; i < rows.items.size(); i++)
        {
            Row row = rows.getRowAt(i);
            Cell cell = new Cell(row, column);
            row.cells.insertItem(pos, cell);
            column.cells.add(cell);
        }

        invalidateLayout();
    }

    /**
     * Merges the rectangle spanned by both cells into one anchor cell and returns it; merging a
     * cell with itself returns it unchanged. firstColumn and firstRow are the smaller starting
     * indices, and lastColumn and lastRow serve below as exclusive bounds. Before any content
     * moves, existing merged cells that cross the rectangle's edges are either shrunk or cause an
     * exception, depending on breakIfRequired.
     */
    @Override
    public ICell mergeCells(ICell origin, ICell cellToMerge, boolean breakIfRequired)
    {
        Cell a = (Cell)origin;
        Cell b = (Cell)cellToMerge;
        if (a == b)
            return a;

        int firstColumn = MathHelper.min(a.getFirstColumnIndex(), b.getFirstColumnIndex());
        int firstRow = MathHelper.min(a.getFirstRowIndex(), b.getFirstRowIndex());
        int lastColumn = MathHelper.max(a.getLastColumnCell().getFirstColumnIndex(), b.getLastColumnCell().getFirstColumnIndex());
        int lastRow = MathHelper.max(a.getLastRowCell().getFirstRowIndex(), b.getLastRowCell().getFirstRowIndex());

        // Walks the top and bottom edges column by column. A cell at firstRow that starts higher
        // crosses the top edge, and shrinkRowSpan gets the number of rows above that edge. A cell
        // at lastRow - 1 whose span runs past lastRow crosses the bottom edge, and gets the number
        // of rows from its start up to lastRow. Either case throws unless breakIfRequired is true.
        for (int i = firstColumn; i < lastColumn; )
        {
            IColumn column = columns.get_Item(i);
            Cell cell = (Cell)column.get_Item(firstRow);
            int first = cell.getFirstRowIndex();
            if (first < firstRow)
            {
                if (!breakIfRequired)
                    throw new PptxEditException(BREAK_MERGED_ERROR);

                cell.shrinkRowSpan(firstRow - first);
            }
            cell = (Cell)column.get_Item(lastRow - 1);
            first = cell.getFirstRowIndex();
            if (first + cell.getRowSpan() > lastRow)
            {
                if (!breakIfRequired)
                    throw new PptxEditException(BREAK_MERGED_ERROR);

                cell.shrinkRowSpan(lastRow - first);
            }

            // Steps by the column span of the cell just checked at the bottom edge, so a wide cell
            // is examined once rather than once per column it covers.
            i += cell.getColSpan();
        }

        // Same check for the left and right edges, walking down the rows. A cell at firstColumn
        // that starts further left, or a cell at lastColumn - 1 that reaches past lastColumn,
        // either throws or is cut with shrinkColSpan.
        for (int i = firstRow; i < lastRow; )
        {
            Row row = (Row)rows.get_Item(i);
            Cell cell = (Cell)row.get_Item(firstColumn);
            int first = cell.getFirstColumnIndex();
            if (first < firstColumn)
            {
                if (!breakIfRequired)
                    throw new PptxEditException(BREAK_MERGED_ERROR);

                cell.shrinkColSpan(firstColumn - first);
            }
            cell = (Cell)row.get_Item(lastColumn - 1);
            first = cell.getFirstColumnIndex();
            if (first + cell.getColSpan() > lastColumn)
            {
                if (!breakIfRequired)
                    throw new PptxEditException(BREAK_MERGED_ERROR);

                cell.shrinkColSpan(lastColumn - first);
            }

            // Steps by the row span of the cell last checked at the right edge.
            i += cell.getRowSpan();
        }

        // The top-left cell of the rectangle becomes the anchor. Content moves in reading order:
        // first the rest of the top row, then every later row from left to right, so the anchor's
        // paragraphs follow the cells' visual order.
        Cell mergedCell = getCell(firstColumn, firstRow);

        for (int i = firstColumn + 1; i < lastColumn; i++)
            moveCellContent(((Row)rows.get_Item(firstRow)).getCellAt(i), mergedCell);
        for (int i = firstRow + 1; i < lastRow; i++)
        {
            Row row = (Row)rows.get_Item(i);
            for (int j = firstColumn; j < lastColumn; j++)
                moveCellContent(row.getCellAt(j), mergedCell);
        }

        // Clearing mergedInto turns the anchor back into a standalone cell if an earlier merge had
        // covered it; its spans then cover the rectangle exactly. Example: exclusive bounds of
        // columns 1 to 3 and rows 2 to 5 give colSpan 2 and rowSpan 3.
        mergedCell.mergedInto = null;
        mergedCell.colSpan = lastColumn - firstColumn;
        mergedCell.rowSpan = lastRow - firstRow;

        // Grid columns and rows left with only covered cells are dropped, so a merge leaves no
        // grid lines that no cell starts on.
        removeEmptyColumnsInRange(firstColumn, lastColumn);
        removeEmptyRowsInRange(firstRow, lastRow);

        invalidateLayout();

        return mergedCell;
    }

    /**
     * Moves one cell into a merge: its paragraphs are appended to the anchor, its own text is
     * emptied, and it is marked covered by pointing mergedInto at the anchor. The append comes
     * first, because emptying the source beforehand would leave nothing to carry over.
     */
    private void moveCellContent(Cell cell, Cell mergedCell)
    {
        mergedCell.getTextFrame().getParagraphs().add(cell.getTextFrame().getParagraphs());
        ((TextFrame)cell.getTextFrame()).setTextInternal("");
        cell.mergedInto = mergedCell;
        invalidateLayout();
    }

    /**
     * Merges a block described through two index maps: columnOffsets and rowOffsets translate
     * positions into grid column and row indices, and the block begins at grid position
     * (columnOffsets[firstColumn], rowOffsets[firstRow]). The loops set anchor spans and move the
     * covered cells' content into the anchors, then grid columns and rows in the covered range
     * that no cell starts on are removed. No invalidateLayout call is made here because
     * moveCellContent and both removal helpers each make one.
     */
    void mergeCellRange(int[] columnOffsets, int firstColumn, int columnSpan, int[] rowOffsets, int firstRow, int rowSpan)
    {
        int lastColumn = firstColumn + columnSpan;
        int lastRow = firstRow + rowSpan;
        int left = columnOffsets[firstColumn];
        for (int c = firstColumn + 1; c < lastColumn; c++)
        {
            int right = columnOffsets[c];
            int top = rowOffsets[firstRow];
            for (int r = firstRow + 1; r < lastRow; r++)
            {
                int bottom = rowOffsets[r];
                Cell mergedCell = getCell(left, top);
                mergedCell.colSpan = right - left;
                mergedCell.rowSpan = bottom - top;

                for (int i = left + 1; i < right; i++)
                    moveCellContent(getCell(i, top), mergedCell);

                for (int j = top + 1; j < bottom; j++)
                    for (int column = left; column < right; column++)
                        moveCellContent(getCell(column, j), mergedCell);
            }
            left = right;
        }
        removeEmptyColumnsInRange(columnOffsets[firstColumn], columnOffsets[lastColumn - 1]);
        removeEmptyRowsInRange(rowOffsets[firstRow], rowOffsets[lastRow - 1]);
    }

    /**
     * Rebuilds the whole grid: lengths gives the distance between successive column offsets, and
     * widths gives each row's value for the Row constructor. Example: lengths {100, 50} yields
     * columns at 0, 100 and 150, the last being the trailing one. widths {20, 0.5} yields rows at
     * 0 and 20 and a trailing row at 21, because each step adds at least 1 while the row is built
     * with 0.5 as given. The old cell (0, 0) is read before the lists are cleared, so the table
     * must already have it.
     */
    void setGridSizes(double[] lengths, double[] widths)
    {
        Cell origin = (Cell)this.get_Item(0, 0);
        columns.items.clear();
        rows.items.clear();

        double left = 0;
        for (int i = 0; i < lengths.length; i++)
        {
            columns.items.add(new Column(this, left));
            left += lengths[i];
        }
        columns.items.add(new Column(this, left));
        double top = 0;
        for (int i = 0; i < widths.length; i++)
        {
            rows.items.add(new Row(this, top, widths[i]));
            top += MathHelper.atLeast(widths[i], 1.0);
        }
        // trailing row and column hold the outer right and bottom borders
        rows.items.add(new Row(this, top, 0.0));

        // Cells are created column by column, so each row list grows in column order and matches
        // lookups through either list; every new cell, trailing row and column included, copies
        // the old origin cell's format.
        for (int i = 0; i <= lengths.length; i++)
        {
            Column column = columns.getColumnAt(i);
            for (int j = 0; j <= widths.length; j++)
            {
                Row row = rows.getRowAt(j);
                Cell cell = new Cell(row, column);
                cell.copyFormatFrom(origin);
                row.cells.add(cell);
                column.cells.add(cell);
            }
        }

        invalidateLayout();
    }


    /**
     * Removes each column in [firstColumn, lastColumn) whose cells are all covered. After a
     * removal the later columns shift left, so the index steps back to re-examine the same
     * position and the bound shrinks by one. Example: for range [1, 4) with column 2 empty, column
     * 2 is removed, old column 3 becomes 2, the bound becomes 3, and column 2 is checked again.
     */
    private void removeEmptyColumnsInRange(int firstColumn, int lastColumn)
    {
        for (int i = firstColumn; i < lastColumn; i++)
        {
            Column column = (Column)columns.get_Item(i);
            boolean remove = true;
            for (int j = 0; j < column.size(); j++)
            {
                if (column.getCellAt(j).getMergedInto() == null)
                {
                    remove = false;
                    break;
                }
            }

            if (remove)
            {
                removeColumn(i);
                lastColumn--;
                i--;
            }
        }

        invalidateLayout();
    }

    /**
     * Applies the row check to every row index from 0 up to rows.size().
     */
    void removeEmptyRows()
    {
        removeEmptyRowsInRange(0, rows.size());
    }

    /**
     * Same scan as removeEmptyColumnsInRange over rows: a row whose cells are all covered is
     * removed, the index steps back and the bound shrinks.
     */
    private void removeEmptyRowsInRange(int firstRow, int lastRow)
    {
        for (int i = firstRow; i < lastRow; i++)
        {
            Row row = (Row)rows.get_Item(i);
            boolean remove = true;
            for (int j = 0; j < row.size(); j++)
            {
                if (row.getCellAt(j).getMergedInto() == null)
                {
                    remove = false;
                    break;
                }
            }

            if (remove)
            {
                removeRow(i);
                lastRow--;
                i--;
            }
        }

        invalidateLayout();
    }

    /**
     * Ensures a grid column boundary exists at offset pos and returns its index. pos is rounded to
     * the nearest multiple of 1/12700, so 10.00001 becomes round(127000.127) / 12700 = 10.0. The
     * first row's indexAtOffset locates the position, and a negative result throws.
     */
    int insertColumnAtOffset(double pos)
    {
        double points = MathHelper.round(pos * 12700.0) / 12700.0;

        Row row = (Row)rows.get_Item(0);
        int idx = row.indexAtOffset(points);
        if (idx < 0)
            throw new PptxEditException("Invalid offset");

        // A boundary already within EPSILON of the point is reused, and the table is left
        // unchanged.
        if (MathHelper.abs(row.getOffsetAt(idx) - points) < EPSILON)
            return idx;

        // If the boundary found lies beyond the point, the column before it is the one being
        // split, so idx ends on the column whose range contains the point.
        if (row.getOffsetAt(idx) > points)
            idx--;

        Column column1 = (Column)columns.get_Item(idx);

        // A zero-width column is inserted right after the split column so no other offsets move;
        // the new column's offset is then set to the split point. Example: with columns at 0, 100
        // and 200 and pos 150, column 1 is split and the new column 2 starts at 150.
        insertColumn(idx + 1, 0.0);
        Column column2 = ((Column)columns.get_Item(idx + 1));
        column2.offset = points;

        // Every new cell is covered rather than given content, so the split does not change what
        // the table shows. A standalone cell in the split column becomes an anchor one column
        // wider. A covered cell sends the new cell to the same anchor, and that anchor's span
        // grows only in the row where it starts, so a block several rows tall widens by exactly
        // one.
        for (int i = 0; i < column1.size(); i++)
        {
            Cell cell1 = column1.getCellAt(i), mergedCell = null;
            if (cell1.getMergedInto() == null)
            {
                mergedCell = cell1;
                mergedCell.colSpan++;
            }
            else
            {
                mergedCell = cell1.getMergedInto();
                if (mergedCell.getFirstRow() == cell1.getFirstRow())
                    mergedCell.colSpan++;
            }
            column2.getCellAt(i).mergedInto = mergedCell;
        }
        invalidateLayout();
        // Returns the index of the inserted column, which is the new boundary.
        return idx + 1;
    }

    /**
     * Row counterpart of insertColumnAtOffset. The position is rounded the same way and located in
     * the first column, an existing boundary within EPSILON is reused, and otherwise a zero-height
     * row is inserted after the row containing the point.
     */
    int insertRowAtOffset(double pos)
    {
        double points = MathHelper.round(pos * 12700.0) / 12700.0;

        Column column = (Column)columns.get_Item(0);
        int idx = column.indexAtOffset(points);
        if (idx < 0)
            throw new PptxEditException("Invalid offset");

        if (MathHelper.abs(column.getOffsetAt(idx) - points) < EPSILON)
            return idx;

        if (column.getOffsetAt(idx) > points)
            idx--;

        Row row1 = (Row)rows.get_Item(idx);

        insertRow(idx + 1, 0.0);
        Row row2 = (Row)rows.get_Item(idx + 1);
        // The new row copies the minimal height of the row it splits from, and its offset is set
        // to the split point.
        row2.setMinimalHeight(row1.getMinimalHeight());
        row2.offset = points;

        // As for columns, every new cell is covered: standalone cells above become anchors one row
        // taller, and a covered cell's anchor grows only in the anchor's first column.
        for (int i = 0; i < row1.size(); i++)
        {
            Cell cell1 = row1.getCellAt(i), mergedCell = null;
            if (cell1.getMergedInto() == null)
            {
                mergedCell = cell1;
                mergedCell.rowSpan++;
            }
            else
            {
                mergedCell = cell1.getMergedInto();
                if (mergedCell.getFirstColumn() == cell1.getFirstColumn())
                    mergedCell.rowSpan++;
            }
            row2.getCellAt(i).mergedInto = mergedCell;
        }
        invalidateLayout();
        return idx + 1;
    }

    /**
     * Gets the style preset for the Table.
     * 
     * @return The style preset for the table.
     */
    @Override
    public int getStylePreset()
    {
        // With no preset id, 0 means the table has no style node and -1 means it carries a style
        // node of its own. Otherwise the result is the index of the preset id in the presentation
        // part's list.
        if (FieldTypeId.isEqual(stylePreset, FieldTypeId.DEFAULT))
            return getTableStyle() == null ? 0 : -1;
        else
        {
            return (((Presentation)getPresentation()).getPresentationPart()).indexOf(stylePreset.getTypeId());
        }
    }

    /**
     * Sets the style preset for the Table.
     * 
     * @param value
     * The style preset for the table.
     */
    @Override
    public void setStylePreset(int value) 
    {
        // 0 removes the style node, and -1 creates a default node only if none exists. Both leave
        // the preset id at DEFAULT, so getStylePreset tells them apart from the style node alone.
        if (value == 0)
        {
            setTableStyle(null);
            FieldTypeId.DEFAULT.assign(stylePreset);
        }
        else if (value == -1)
        {
            if (getTableStyle() == null)
                setTableStyle(new TableStyleNode(this, FieldTypeId.DEFAULT.getTypeId(), null));
            FieldTypeId.DEFAULT.assign(stylePreset);
        }
        else
        {
            // Other values select the style at that index in the presentation part. A style whose
            // id is DEFAULT is ignored and the method returns before invalidating anything.
            // Otherwise its id is copied into stylePreset, and the node looked up by that id
            // becomes the table style.
            FieldTypeId typeId = (((Presentation)getPresentation()).getPresentationPart()).getStyleAt(value).getTypeId();
            if (FieldTypeId.isEqual(typeId, FieldTypeId.DEFAULT))
                return;
            typeId.assign(stylePreset);

            setTableStyle((((Presentation)getPresentation()).getPresentationPart()).getStyleById(typeId.getTypeId()));
        }
        invalidateLayout();
    }


    /**
     * Returns the ICell at the specified indexes.
     * 
     * @param column
     * Number of column (first column is 0).
     * @param row
     * Number of row (first row is 0).
     * 
     * @return ICell at the specified indexes.
     */
    @Override
    public ICell get_Item(int column, int row) 
    {
        // Looks up through the column first, so column is the first index and row the second, the
        // reverse of the borders and colors arrays in computeCellFormats, which are indexed
        // [row][column].
        return columns.get_Item(column).get_Item(row);
    }


    /**
     * Same lookup without the interface types, returning the concrete Cell that the code here
     * edits directly.
     */
    Cell getCell(int column, int row)
    {
        return columns.getColumnAt(column).getCellAt(row);
    }


    /**
     * Gets table rows collection.
     * 
     * @return Collection of rows, consisting of cells.
     */
    @Override
    public IRowCollection getRows() 
    {
         return rows;
    }


    /**
     * Gets table columns collection.
     * 
     * @return Collection of columns, consisting of cells.
     */
    @Override
    public IColumnCollection getColumns() 
    {
        return columns;
    }


    @Override
    public boolean getRightToLeft() 
    {
        // Each getter masks the byte with 0xFF and tests one bit; the bit values are listed at the
        // flags field.
        return (flags & 0xFF & 1) != 0;
    }


    @Override
    public void setRightToLeft(boolean value) 
    {
        // computeCellFormats reads the other six bits to choose style parts, but not this one.
        if (value)
            flags |= 1;
        else
            flags &= (byte)~1;
    }


    @Override
    public boolean getFirstRow() 
    {
        return (flags & 0xFF & 2) != 0;
    }


    @Override
    public void setFirstRow(boolean value) 
    {
        if (value)
            flags |= 2;
        else
            flags &= (byte)~2;
        // The style option setters invalidate the layout because each of these bits decides which
        // table style parts computeCellFormats applies.
        invalidateLayout();
    }


    @Override
    public boolean getFirstCol() 
    {
        return (flags & 0xFF & 4) != 0;
    }


    @Override
    public void setFirstCol(boolean value) 
    {
        if (value)
            flags |= 4;
        else
            flags &= (byte)~4;
        invalidateLayout();
    }


    @Override
    public boolean getLastRow() 
    {
        return (flags & 0xFF & 8) != 0;
    }


    @Override
    public void setLastRow(boolean value) 
    {
        if (value)
            flags |= 8;
        else
            flags &= (byte)~8;
        invalidateLayout();
    }


    @Override
    public boolean getLastCol() 
    {
        return (flags & 0xFF & 16) != 0;
    }


    @Override
    public void setLastCol(boolean value) 
    {
        if (value)
            flags |= 16;
        else
            flags &= (byte)~16;
        invalidateLayout();
    }


    @Override
    public boolean getHorizontalBanding() 
    {
        return (flags & 0xFF & 32) != 0;
    }


    @Override
    public void setHorizontalBanding(boolean value) 
    {
        if (value)
            flags |= 32;
        else
            flags &= (byte)~32;
        invalidateLayout();
    }


    @Override
    public boolean getVerticalBanding() 
    {
        return (flags & 0xFF & 64) != 0;
    }


    @Override
    public void setVerticalBanding(boolean value) 
    {
        if (value)
            flags |= 64;
        else
            flags &= (byte)~64;
        invalidateLayout();
    }


    @Override
    Borders getBorders()
    {
        return super.getBorders();
    }


    @Override
    void setBorders(Borders value)
    {
        super.setBorders(value);
        // Only the layout flag is reset here; the cached cell text styles in cellGrid stay as they
        // are.
        layoutValid = false;
    }

    /**
     * Returns the resolved text styles, computing them on first use after an invalidation.
     * computeCellFormats is called with an identity matrix and no render state, and single-element
     * arrays serve as its out parameters. Only the text style result is kept in cellGrid; the
     * border and fill results are dropped.
     */
    CharacterFormatState[][] getCellGrid()
    {
        CharacterFormatState[][] retVal = cellGrid;
        if (retVal == null)
        {
            LineStyle[][][] borders = null;
            FillConverter[][] colors = null;
            LineStyle[][][][] bordersResult = new LineStyle[][][][] {borders};
            FillConverter[][][] colorsResult = new FillConverter[][][] {colors};
            CharacterFormatState[][][] fontAttrsResult = new CharacterFormatState[][][] {retVal};

            computeCellFormats(new Matrix(), null, bordersResult, colorsResult, fontAttrsResult);

            LineStyle[][][] bordersValue = bordersResult[0];
            FillConverter[][] colorsValue = colorsResult[0];
            retVal = fontAttrsResult[0];
            cellGrid = retVal;
        }
        return retVal;
    }

    /**
     * Called after structural and style changes: dropping cellGrid forces getCellGrid to
     * recompute, and clearing layoutValid makes layoutContent run again.
     */
    void invalidateLayout()
    {
        cellGrid = null;
        layoutValid = false;
    }

    /**
     * Resolves fills, text styles and borders of all cells from the table style and the cell formats.
     * Border slots per grid point: 0 - left, 1 - top, 2 - diagonal down, 3 - diagonal up.
     */
    void computeCellFormats(
            Matrix matrix,
            RenderState state,
            LineStyle[][][][] borders,
            FillConverter[][][] colors,
            CharacterFormatState[][][] fontAttrs)
    {
        int rowCount = this.rows.size();
        int colCount = this.columns.size();

        // borders has one more row and column than the grid. Index rowCount holds the bottom edge
        // and index colCount the right edge. The right edge of cell j is stored as the left edge
        // of j + 1, and the bottom edge of row i as the top edge of i + 1.
        borders[0] = new LineStyle[rowCount + 1][colCount + 1][4];
        colors[0] = new FillConverter[rowCount][colCount];
        fontAttrs[0] = new CharacterFormatState[rowCount][colCount];

        BaseSlide slide = (BaseSlide)getSlide();
        IThemeEffectiveData theme = slide.createThemeEffective();

        FillConverter fill = null;
        CharacterFormatState textStyle = null;
        LineStyle left = null;
        LineStyle top = null;
        LineStyle right = null;
        LineStyle bottom = null;
        LineStyle insideH = null;
        LineStyle insideV = null;
        LineStyle diagonalDown = null;
        LineStyle diagonalUp = null;
        // A fixed 72 by 72 frame at the origin is the reference frame for every fill and line
        // resolved here.
        ShapeFrame frame = new ShapeFrame(0.0F, 0.0F, 72.0F, 72.0F, (byte)0, (byte)0, 0.0F);
        if (getTableStyle() != null)
        {
            // Single-element arrays pass the ten values in and out of fillStyleSlots. That method
            // writes every slot, either a resolved value or null, so after each call the locals
            // hold only the part just resolved; later parts do not inherit earlier values.
            FillConverter[] fillSlot = new FillConverter[] {fill};
            CharacterFormatState[] textStyleSlot = new CharacterFormatState[] {textStyle};
            LineStyle[] leftSlot = new LineStyle[] {left};
            LineStyle[] topSlot = new LineStyle[] {top};
            LineStyle[] rightSlot = new LineStyle[] {right};
            LineStyle[] bottomSlot = new LineStyle[] {bottom};
            LineStyle[] insideHSlot = new LineStyle[] {insideH};
            LineStyle[] insideVSlot = new LineStyle[] {insideV};
            LineStyle[] diagonalDownSlot = new LineStyle[] {diagonalDown};
            LineStyle[] diagonalUpSlot = new LineStyle[] {diagonalUp};

            boolean haveStyle = fillStyleSlots(getTableStyle().getWholeTableBorder(), getTableStyle()
                    .getWholeTableFormat(), slide, state, theme, frame, fillSlot, textStyleSlot, leftSlot, topSlot,
                    rightSlot, bottomSlot, insideHSlot, insideVSlot, diagonalDownSlot, diagonalUpSlot);
            fill = fillSlot[0];
            textStyle = textStyleSlot[0];
            left = leftSlot[0];
            top = topSlot[0];
            right = rightSlot[0];
            bottom = bottomSlot[0];
            insideH = insideHSlot[0];
            insideV = insideVSlot[0];
            diagonalDown = diagonalDownSlot[0];
            diagonalUp = diagonalUpSlot[0];

            // The whole-table part seeds every position. The first row gets the top line and later
            // rows the inside horizontal line; the first column gets the left line and later
            // columns the inside vertical line. The right edge at index colCount gets the right
            // line, and the bottom edge at index rowCount gets the bottom line. Example for a 2 by
            // 2 table: borders[0][j][1] is top, borders[1][j][1] is insideH, and borders[2][j][1]
            // is bottom.
            if (haveStyle)
            {
                LineStyle cellTop = top;
                for (int i = 0; i < rowCount; i++)
                {
                    LineStyle cellLeft = left;
                    for (int j = 0; j < colCount; j++)
                    {
                        colors[0][i][j] = fill;
                        fontAttrs[0][i][j] = textStyle;
                        borders[0][i][j][2] = diagonalDown;
                        borders[0][i][j][3] = diagonalUp;
                        borders[0][i][j][0] = cellLeft;
                        borders[0][i][j][1] = cellTop;
                        cellLeft = insideV;
                    }
                    borders[0][i][colCount][0] = right;
                    cellTop = insideH;
                }
                for (int i = 0; i < colCount; i++)
                    borders[0][rowCount][i][1] = bottom;
            }

            // Banding skips the rows and columns claimed by the first and last options. Example:
            // with 5 rows and both first and last row set, bands cover rows 1 to 3, and lastRow is
            // the exclusive 4.
            int firstRow = getFirstRow() ? 1 : 0;
            int lastRow = getLastRow() ? rowCount - 1 : rowCount;
            int firstCol = getFirstCol() ? 1 : 0;
            int lastCol = getLastCol() ? colCount - 1 : colCount;

            if (getHorizontalBanding())
            {
                fillSlot[0] = fill;
                textStyleSlot[0] = textStyle;
                leftSlot[0] = left;
                topSlot[0] = top;
                rightSlot[0] = right;
                bottomSlot[0] = bottom;
                insideHSlot[0] = insideH;
                insideVSlot[0] = insideV;
                diagonalDownSlot[0] = diagonalDown;
                diagonalUpSlot[0] = diagonalUp;

                // Band 1 starts at firstRow and band 2 at firstRow + 1, each stepping by two, so
                // the bands alternate. Example: firstRow 1 and lastRow 4 give band 1 rows 1 and 3
                // and band 2 row 2.
                haveStyle = fillStyleSlots(getTableStyle().getHorizontalBand1Border(), getTableStyle()
                        .getHorizontalBand1Format(), slide, state, theme, frame, fillSlot, textStyleSlot, leftSlot,
                        topSlot, rightSlot, bottomSlot, insideHSlot, insideVSlot, diagonalDownSlot, diagonalUpSlot);
                fill = fillSlot[0];
                textStyle = textStyleSlot[0];
                left = leftSlot[0];
                top = topSlot[0];
                right = rightSlot[0];
                bottom = bottomSlot[0];
                insideH = insideHSlot[0];
                insideV = insideVSlot[0];
                diagonalDown = diagonalDownSlot[0];
                diagonalUp = diagonalUpSlot[0];

                if (haveStyle)
                    applyHorizontalBanding(firstRow, lastRow, colors[0], fontAttrs[0], borders[0], fill, textStyle,
                            left, top, right, bottom, insideH, insideV, diagonalDown, diagonalUp);

                fillSlot[0] = fill;
                textStyleSlot[0] = textStyle;
                leftSlot[0] = left;
                topSlot[0] = top;
                rightSlot[0] = right;
                bottomSlot[0] = bottom;
                insideHSlot[0] = insideH;
                insideVSlot[0] = insideV;
                diagonalDownSlot[0] = diagonalDown;
                diagonalUpSlot[0] = diagonalUp;

                haveStyle = fillStyleSlots(getTableStyle().getHorizontalBand2Border(), getTableStyle()
                        .getHorizontalBand2Format(), slide, state, theme, frame, fillSlot, textStyleSlot, leftSlot,
                        topSlot, rightSlot, bottomSlot, insideHSlot, insideVSlot, diagonalDownSlot, diagonalUpSlot);
                fill = fillSlot[0];
                textStyle = textStyleSlot[0];
                left = leftSlot[0];
                top = topSlot[0];
                right = rightSlot[0];
                bottom = bottomSlot[0];
                insideH = insideHSlot[0];
                insideV = insideVSlot[0];
                diagonalDown = diagonalDownSlot[0];
                diagonalUp = diagonalUpSlot[0];

                if (haveStyle)
                    applyHorizontalBanding(firstRow + 1, lastRow, colors[0], fontAttrs[0], borders[0], fill, textStyle,
                            left, top, right, bottom, insideH, insideV, diagonalDown, diagonalUp);
            }

            // Vertical banding is resolved after horizontal banding, so where both apply the
            // column band values win. The same two-part alternation runs across columns.
            if (getVerticalBanding())
            {
                fillSlot[0] = fill;
                textStyleSlot[0] = textStyle;
                leftSlot[0] = left;
                topSlot[0] = top;
                rightSlot[0] = right;
                bottomSlot[0] = bottom;
                insideHSlot[0] = insideH;
                insideVSlot[0] = insideV;
                diagonalDownSlot[0] = diagonalDown;
                diagonalUpSlot[0] = diagonalUp;

                haveStyle = fillStyleSlots(getTableStyle().getVerticalBand1Border(), getTableStyle()
                        .getVerticalBand1Format(), slide, state, theme, frame, fillSlot, textStyleSlot, leftSlot,
                        topSlot, rightSlot, bottomSlot, insideHSlot, insideVSlot, diagonalDownSlot, diagonalUpSlot);
                fill = fillSlot[0];
                textStyle = textStyleSlot[0];
                left = leftSlot[0];
                top = topSlot[0];
                right = rightSlot[0];
                bottom = bottomSlot[0];
                insideH = insideHSlot[0];
                insideV = insideVSlot[0];
                diagonalDown = diagonalDownSlot[0];
                diagonalUp = diagonalUpSlot[0];

                if (haveStyle)
                    applyVerticalBanding(firstCol, lastCol, colors[0], fontAttrs[0], borders[0], fill, textStyle,
                            left, top, right, bottom, insideH, insideV, diagonalDown, diagonalUp);

                fillSlot[0] = fill;
                textStyleSlot[0] = textStyle;
                leftSlot[0] = left;
                topSlot[0] = top;
                rightSlot[0] = right;
                bottomSlot[0] = bottom;
                insideHSlot[0] = insideH;
                insideVSlot[0] = insideV;
                diagonalDownSlot[0] = diagonalDown;
                diagonalUpSlot[0] = diagonalUp;

                haveStyle = fillStyleSlots(getTableStyle().getVerticalBand2Border(), getTableStyle()
                        .getVerticalBand2Format(), slide, state, theme, frame, fillSlot, textStyleSlot, leftSlot,
                        topSlot, rightSlot, bottomSlot, insideHSlot, insideVSlot, diagonalDownSlot, diagonalUpSlot);
                fill = fillSlot[0];
                textStyle = textStyleSlot[0];
                left = leftSlot[0];
                top = topSlot[0];
                right = rightSlot[0];
                bottom = bottomSlot[0];
                insideH = insideHSlot[0];
                insideV = insideVSlot[0];
                diagonalDown = diagonalDownSlot[0];
                diagonalUp = diagonalUpSlot[0];

                if (haveStyle)
                    applyVerticalBanding(firstCol + 1, lastCol, colors[0], fontAttrs[0], borders[0], fill, textStyle,
                            left, top, right, bottom, insideH, insideV, diagonalDown, diagonalUp);
            }
            // Parts are applied in the order last column, first column, last row, first row, then
            // corners. Each non-null value overwrites what came before, so a first-row cell in the
            // first column ends with the first-row values unless a corner part applies.
            if (getLastCol())
            {
                fillSlot[0] = fill;
                textStyleSlot[0] = textStyle;
                leftSlot[0] = left;
                topSlot[0] = top;
                rightSlot[0] = right;
                bottomSlot[0] = bottom;
                insideHSlot[0] = insideH;
                insideVSlot[0] = insideV;
                diagonalDownSlot[0] = diagonalDown;
                diagonalUpSlot[0] = diagonalUp;

                haveStyle = fillStyleSlots(getTableStyle().getLastColumnBorder(), getTableStyle()
                        .getLastColumnFormat(), slide, state, theme, frame, fillSlot, textStyleSlot, leftSlot, topSlot,
                        rightSlot, bottomSlot, insideHSlot, insideVSlot, diagonalDownSlot, diagonalUpSlot);
                fill = fillSlot[0];
                textStyle = textStyleSlot[0];
                left = leftSlot[0];
                top = topSlot[0];
                right = rightSlot[0];
                bottom = bottomSlot[0];
                insideH = insideHSlot[0];
                insideV = insideVSlot[0];
                diagonalDown = diagonalDownSlot[0];
                diagonalUp = diagonalUpSlot[0];

                if (haveStyle)
                {
                    // Walks the rightmost grid column cell by cell, stepping by row span, and
                    // styles the cell that starts at index col. It puts the left line at that
                    // cell's first column for every row it spans, the right line at the outer edge
                    // colCount, and the fill, text style and diagonals at the cell's position.
                    Column rightColumn = columns.getColumnAt(colCount - 1);
                    int prevColSpan = rightColumn.get_Item(0).getColSpan();
                    LineStyle cellTop = top;
                    int nextRow;
                    for (int i = 0; i < rowCount; i = nextRow)
                    {
                        Cell ic = (Cell)rightColumn.get_Item(i);
                        int colSpan = ic.getColSpan();
                        int col = ic.getFirstColumnIndex();
                        for (int k = 0; k < ic.getRowSpan(); k++)
                        {
                            if (left != null)
                                borders[0][i + k][col][0] = left;
                            if (right != null)
                                borders[0][i + k][colCount][0] = right;
                        }
                        if (fill != null)
                            colors[0][i][col] = fill;
                        if (textStyle != null)
                            fontAttrs[0][i][col] = textStyle;
                        if (diagonalDown != null)
                            borders[0][i][col][2] = diagonalDown;
                        if (diagonalUp != null)
                            borders[0][i][col][3] = diagonalUp;

                        nextRow = i + ic.getRowSpan();

                        // The top edge of this cell is split by comparing its column span with the
                        // previous cell's. Example: with 5 columns, previous span 1 and current
                        // span 3, columns 2 and 3 take the part's top line and column 4 takes
                        // cellTop. cellTop is the top line for the first cell and the inside
                        // horizontal line afterwards.
                        int spanMin = MathHelper.min(prevColSpan, colSpan);
                        int spanMax = MathHelper.max(prevColSpan, colSpan);

                        if (left != null)
                            for (int j = colCount - spanMax; j < colCount - spanMin; j++)
                                borders[0][i][j][1] = top;

                        if (cellTop != null)
                            for (int j = colCount - spanMin; j < colCount; j++)
                                borders[0][i][j][1] = cellTop;

                        cellTop = insideH;
                        prevColSpan = colSpan;
                    }
                    // The table's bottom edge gets the bottom line under the columns spanned by
                    // the last cell of the rightmost column.
                    if (bottom != null)
                        for (int i = colCount - ((Cell)rightColumn.get_Item(rowCount - 1)).getColSpan(); i < colCount; i++)
                            borders[0][rowCount][i][1] = bottom;
                }
            }
            if (getFirstCol())
            {
                fillSlot[0] = fill;
                textStyleSlot[0] = textStyle;
                leftSlot[0] = left;
                topSlot[0] = top;
                rightSlot[0] = right;
                bottomSlot[0] = bottom;
                insideHSlot[0] = insideH;
                insideVSlot[0] = insideV;
                diagonalDownSlot[0] = diagonalDown;
                diagonalUpSlot[0] = diagonalUp;

                haveStyle = fillStyleSlots(getTableStyle().getFirstColumnBorder(), getTableStyle()
                        .getFirstColumnFormat(), slide, state, theme, frame, fillSlot, textStyleSlot, leftSlot, topSlot,
                        rightSlot, bottomSlot, insideHSlot, insideVSlot, diagonalDownSlot, diagonalUpSlot);
                fill = fillSlot[0];
                textStyle = textStyleSlot[0];
                left = leftSlot[0];
                top = topSlot[0];
                right = rightSlot[0];
                bottom = bottomSlot[0];
                insideH = insideHSlot[0];
                insideV = insideVSlot[0];
                diagonalDown = diagonalDownSlot[0];
                diagonalUp = diagonalUpSlot[0];

                // Mirror of the last-column pass on grid column 0. The left line goes on the
                // table's left edge, the right line on the cell's right edge at index colSpan, and
                // the fill, text style and diagonals at position [i][0].
                if (haveStyle)
                {
                    Column leftColumn = columns.getColumnAt(0);
                    int prevColSpan = leftColumn.getCellAt(0).getColSpan();
                    LineStyle cellTop = top;
                    int nextRow;
                    for (int i = 0; i < rowCount; i = nextRow)
                    {
                        Cell ic = leftColumn.getCellAt(i);
                        int colSpan = ic.getColSpan();
                        for (int k = 0; k < ic.getRowSpan(); k++)
                        {
                            if (left != null)
                                borders[0][i + k][0][0] = left;
                            if (right != null)
                                borders[0][i + k][colSpan][0] = right;
                        }
                        if (fill != null)
                            colors[0][i][0] = fill;
                        if (textStyle != null)
                            fontAttrs[0][i][0] = textStyle;
                        if (diagonalDown != null)
                            borders[0][i][0][2] = diagonalDown;
                        if (diagonalUp != null)
                            borders[0][i][0][3] = diagonalUp;

                        nextRow = i + ic.getRowSpan();

                        int spanMin = MathHelper.min(prevColSpan, colSpan);
                        int spanMax = MathHelper.max(prevColSpan, colSpan);

                        // On the top edge, columns shared with the previous cell take cellTop, and
                        // columns covered by only one of the two spans take the part's right line.
                        // Example: previous span 1 and current span 3 give column 0 cellTop and
                        // columns 1 and 2 the right line.
                        if (cellTop != null)
                            for (int j = 0; j < spanMin; j++)
                                borders[0][i][j][1] = cellTop;

                        if (right != null)
                            for (int j = spanMin; j < spanMax; j++)
                                borders[0][i][j][1] = right;

                        cellTop = insideH;
                        prevColSpan = colSpan;
                    }
                    // The bottom edge gets the bottom line across the span of the last cell in
                    // column 0.
                    if (bottom != null)
                    {
                        Cell ic = (Cell)leftColumn.get_Item(rowCount - 1);
                        for (int j = 0; j < ic.getColSpan(); j++)
                            borders[0][rowCount][j][1] = bottom;
                    }
                }
            }
            if (getLastRow())
            {
                fillSlot[0] = fill;
                textStyleSlot[0] = textStyle;
                leftSlot[0] = left;
                topSlot[0] = top;
                rightSlot[0] = right;
                bottomSlot[0] = bottom;
                insideHSlot[0] = insideH;
                insideVSlot[0] = insideV;
                diagonalDownSlot[0] = diagonalDown;
                diagonalUpSlot[0] = diagonalUp;

                haveStyle = fillStyleSlots(getTableStyle().getLastRowBorder(), getTableStyle().getLastRowFormat(), slide,
                        state, theme, frame, fillSlot, textStyleSlot, leftSlot, topSlot, rightSlot, bottomSlot,
                        insideHSlot, insideVSlot, diagonalDownSlot, diagonalUpSlot);
                fill = fillSlot[0];
                textStyle = textStyleSlot[0];
                left = leftSlot[0];
                top = topSlot[0];
                right = rightSlot[0];
                bottom = bottomSlot[0];
                insideH = insideHSlot[0];
                insideV = insideVSlot[0];
                diagonalDown = diagonalDownSlot[0];
                diagonalUp = diagonalUpSlot[0];

                // Walks the bottom grid row by column span. It puts the top line at the row where
                // each cell starts, the bottom line on the table's bottom edge, and the fill and
                // text style at that starting row.
                if (haveStyle)
                {
                    Row bottomRow = rows.getRowAt(rowCount - 1);
                    int prevRowSpan = bottomRow.get_Item(0).getRowSpan();
                    LineStyle cellLeft = left;
                    int nextColumn;
                    for (int i = 0; i < colCount; i = nextColumn)
                    {
                        Cell ic = (Cell)bottomRow.get_Item(i);
                        int rowSpan = ic.getRowSpan();
                        int row = ic.getFirstRowIndex();
                        for (int k = 0; k < ic.getColSpan(); k++)
                        {
                            if (top != null)
                                borders[0][row][i + k][1] = top;
                            if (bottom != null)
                                borders[0][rowCount][i + k][1] = bottom;
                        }
                        if (fill != null)
                            colors[0][row][i] = fill;
                        if (textStyle != null)
                            fontAttrs[0][row][i] = textStyle;
                        if (diagonalDown != null)
                            borders[0][row][i][2] = diagonalDown;
                        if (diagonalUp != null)
                            borders[0][row][i][3] = diagonalUp;

                        nextColumn = i + ic.getColSpan();

                        // Left edges are split by comparing the row spans of neighbouring cells.
                        // Rows covered by only one of the two spans take the top line, and shared
                        // rows take cellLeft, which is the left line for the first cell and the
                        // inside vertical line after it.
                        int spanMin = MathHelper.min(prevRowSpan, rowSpan);
                        int spanMax = MathHelper.max(prevRowSpan, rowSpan);

                        if (top != null)
                            for (int j = rowCount - spanMax; j < rowCount - spanMin; j++)
                                borders[0][j][i][0] = top;

                        if (cellLeft != null)
                            for (int j = rowCount - spanMin; j < rowCount; j++)
                                borders[0][j][i][0] = cellLeft;

                        cellLeft = insideV;
                        prevRowSpan = rowSpan;
                    }
                    // The right line goes on the outer edge over the rows spanned by the bottom
                    // row's last cell.
                    if (right != null)
                        for (int j = rowCount - ((Cell)bottomRow.get_Item(colCount - 1)).getRowSpan(); j < rowCount; j++)
                            borders[0][j][colCount][0] = right;
                }
            }
            if (getFirstRow())
            {
                fillSlot[0] = fill;
                textStyleSlot[0] = textStyle;
                leftSlot[0] = left;
                topSlot[0] = top;
                rightSlot[0] = right;
                bottomSlot[0] = bottom;
                insideHSlot[0] = insideH;
                insideVSlot[0] = insideV;
                diagonalDownSlot[0] = diagonalDown;
                diagonalUpSlot[0] = diagonalUp;

                haveStyle = fillStyleSlots(getTableStyle().getFirstRowBorder(), getTableStyle().getFirstRowFormat(),
                        slide, state, theme, frame, fillSlot, textStyleSlot, leftSlot, topSlot, rightSlot, bottomSlot,
                        insideHSlot, insideVSlot, diagonalDownSlot, diagonalUpSlot);
                fill = fillSlot[0];
                textStyle = textStyleSlot[0];
                left = leftSlot[0];
                top = topSlot[0];
                right = rightSlot[0];
                bottom = bottomSlot[0];
                insideH = insideHSlot[0];
                insideV = insideVSlot[0];
                diagonalDown = diagonalDownSlot[0];
                diagonalUp = diagonalUpSlot[0];

                // Walks grid row 0 by column span. It puts the top line on the table's top edge,
                // the bottom line at row index rowSpan under each cell, and the fill and text
                // style at [0][i].
                if (haveStyle)
                {
                    Row topRow = rows.getRowAt(0);
                    int prevRowSpan = topRow.getCellAt(0).getRowSpan();
                    LineStyle cellLeft = left;
                    int nextColumn;
                    for (int i = 0; i < colCount; i = nextColumn)
                    {
                        Cell ic = topRow.getCellAt(i);
                        int rowSpan = ic.getRowSpan();
                        for (int k = 0; k < ic.getColSpan(); k++)
                        {
                            if (top != null)
                                borders[0][0][i + k][1] = top;
                            if (bottom != null)
                                borders[0][rowSpan][i + k][1] = bottom;
                        }
                        if (fill != null)
                            colors[0][0][i] = fill;
                        if (textStyle != null)
                            fontAttrs[0][0][i] = textStyle;
                        if (diagonalDown != null)
                            borders[0][0][i][2] = diagonalDown;
                        if (diagonalUp != null)
                            borders[0][0][i][3] = diagonalUp;

                        nextColumn = i + ic.getColSpan();

                        int spanMin = MathHelper.min(prevRowSpan, rowSpan);
                        int spanMax = MathHelper.max(prevRowSpan, rowSpan);

                        // Left edges: rows shared with the previous cell take cellLeft, and rows
                        // covered by only one of the two spans take the bottom line.
                        if (cellLeft != null)
                            for (int j = 0; j < spanMin; j++)
                                borders[0][j][i][0] = cellLeft;

                        if (bottom != null)
                            for (int j = spanMin; j < spanMax; j++)
                                borders[0][j][i][0] = bottom;

                        cellLeft = insideV;
                        prevRowSpan = rowSpan;
                    }
                    // The right line goes on the outer edge for the rows spanned by the top row's
                    // last cell.
                    if (right != null)
                    {
                        Cell ic = (Cell)topRow.get_Item(colCount - 1);
                        for (int i = 0; i < ic.getRowSpan(); i++)
                            borders[0][i][colCount][0] = right;
                    }
                }
            }
            // Corner parts are applied last among the style parts, and only where both matching
            // options are on; each styles one cell and its edges.
            if (getFirstRow() && getFirstCol())
                applyCornerStyle(0, 0, colors[0], fontAttrs[0], borders[0], getTableStyle().getTopLeftBorder(),
                        getTableStyle().getTopLeftFormat(), slide, state, theme, frame);
            if (getFirstRow() && getLastCol())
                applyCornerStyle(0, colCount - 1, colors[0], fontAttrs[0], borders[0], getTableStyle().getTopRightBorder(),
                        getTableStyle().getTopRightFormat(), slide, state, theme, frame);
            if (getLastRow() && getFirstCol())
                applyCornerStyle(rowCount - 1, 0, colors[0], fontAttrs[0], borders[0], getTableStyle().getBottomLeftBorder(),
                        getTableStyle().getBottomLeftFormat(), slide, state, theme, frame);
            if (getLastRow() && getLastCol())
                applyCornerStyle(rowCount - 1, colCount - 1, colors[0], fontAttrs[0], borders[0], getTableStyle()
                        .getBottomRightBorder(), getTableStyle().getBottomRightFormat(), slide, state, theme, frame);
        }

        // explicit cell formatting overrides the table style
        Row prevRow = null;
        // Walks each row by anchor cells. A fill or border whose fill type is not -1 replaces
        // whatever the style left, and -1 keeps the style value. A covered cell makes the walk
        // jump past its anchor's columns.
        for (int i = 0; i < rowCount; i++)
        {
            Row row = rows.getRowAt(i);
            IColumn prevColumn = null;
            for (int j = 0; j < colCount;)
            {
                Cell cell = row.getCellAt(j);

                if (cell.getMergedInto() == null)
                {
                    if (((FillFormat)cell.getFillFormat()).fillType.byteValue() != -1)
                        colors[0][i][j] = new FillConverter(new LineContext(frame, matrix, null, slide, state),
                                cell.getFillFormat());

                    if (cell.getBorderDiagonalDown().getFillFormat().getFillType() != -1)
                        borders[0][i][j][2] = new LineStyle(new LineContext(frame, matrix, null, slide, state),
                                (LineFormat)cell.getBorderDiagonalDown());

                    if (cell.getBorderDiagonalUp().getFillFormat().getFillType() != -1)
                        borders[0][i][j][3] = new LineStyle(new LineContext(frame, matrix, null, slide, state),
                                (LineFormat)cell.getBorderDiagonalUp());

                    if (cell.getBorderTop().getFillFormat().getFillType() != -1)
                        borders[0][i][j][1] = new LineStyle(new LineContext(frame, matrix, null, slide, state),
                                (LineFormat)cell.getBorderTop());

                    // When a cell spans several columns below a previous row, its top edge is
                    // written in segments that end where the cells above end, clipped to this
                    // cell's span. The first segment takes this cell's top border, and each later
                    // segment takes the top border of the cell in this row at the segment start.
                    // Example: a cell spanning columns 2 to 5, under cells ending at 3 and 6,
                    // gives segments [2, 3) and [3, 6).
                    if (prevRow != null && cell.getColSpan() > 1)
                    {
                        Cell topCell = cell;
                        for (int k = 0; k < cell.getColSpan();)
                        {
                            Cell subCell = (Cell)prevRow.get_Item(j + k);
                            int ld = subCell.getFirstColumnIndex() + subCell.getColSpan();
                            ld = MathHelper.min(j + cell.getColSpan(), ld);

                            if (cell.getBorderTop().getFillFormat().getFillType() != -1)
                            {
                                LineStyle line = new LineStyle(new LineContext(frame, matrix, null, slide, state),
                                        (LineFormat)topCell.getBorderTop());
                                for (int m = j + k; m < ld; m++)
                                {
                                    borders[0][i][m][1] = line;
                                }
                            }
                            k = ld - j;
                            topCell = row.getCellAt(ld);
                        }
                    }
                    else
                    {
                        if (cell.getBorderTop().getFillFormat().getFillType() != -1)
                        {
                            LineStyle line = new LineStyle(new LineContext(frame, matrix, null, slide, state),
                                    (LineFormat)cell.getBorderTop());
                            // Without a previous row, or with a one-column span, one LineStyle
                            // object is stored across the whole span, which lets draw join it into
                            // a single line.
                            for (int k = 0; k < cell.getColSpan(); k++)
                                borders[0][i][j + k][1] = line;
                        }
                    }

                    // Left edges of cells spanning several rows are split the same way, by where
                    // the cells in the previous column end. Each segment takes the left border of
                    // the cell in this cell's first column at the segment start.
                    if (prevColumn != null && cell.getRowSpan() > 1)
                    {
                        Cell leftCell = cell;
                        for (int k = 0; k < cell.getRowSpan();)
                        {
                            Cell subCell = (Cell)prevColumn.get_Item(i + k);
                            int ld = subCell.getFirstRowIndex() + subCell.getRowSpan();
                            ld = MathHelper.min(i + cell.getRowSpan(), ld);

                            if (cell.getBorderLeft().getFillFormat().getFillType() != -1)
                            {
                                LineStyle line = new LineStyle(new LineContext(frame, matrix, null, slide, state),
                                        (LineFormat)leftCell.getBorderLeft());
                                for (int m = i + k; m < ld; m++)
                                {
                                    borders[0][m][j][0] = line;
                                }
                            }
                            k = ld - i;
                            leftCell = ((Column)cell.getFirstColumn()).getCellAt(ld);
                        }
                    }
                    else
                    {
                        if (cell.getBorderLeft().getFillFormat().getFillType() != -1)
                        {
                            LineStyle line = new LineStyle(new LineContext(frame, matrix, null, slide, state),
                                    (LineFormat)cell.getBorderLeft());
                            for (int k = 0; k < cell.getRowSpan(); k++)
                                borders[0][i + k][j][0] = line;
                        }
                    }

                    j += cell.getColSpan();
                    prevColumn = cell.getFirstColumn();
                }
                else
                {
                    // A covered cell moves j past its anchor's columns and records the anchor's
                    // column as the previous one.
                    j = cell.getMergedInto().getFirstColumnIndex() + cell.getMergedInto().getColSpan();
                    prevColumn = cell.getMergedInto().getFirstColumn();
                }
            }

            // The cell at index colCount, in the trailing column, supplies the row's right edge
            // through its left border, and the top line at that edge position.
            Cell cell = row.getCellAt(colCount);
            if (cell.getBorderLeft().getFillFormat().getFillType() != -1)
                borders[0][i][colCount][0] = new LineStyle(new LineContext(frame, matrix, null, slide, state),
                        (LineFormat)cell.getBorderLeft());
            if (cell.getBorderTop().getFillFormat().getFillType() != -1)
                borders[0][i][colCount][1] = new LineStyle(new LineContext(frame, matrix, null, slide, state),
                        (LineFormat)cell.getBorderTop());

            prevRow = row;
        }

        // The bottom edge comes from the bottom borders of the last row's cells, one per column
        // span.
        Row bottomRow = ((RowCollection)this.getRows()).getRowAt(rowCount - 1);
        for (int j = 0; j < colCount;)
        {
            Cell cell = (Cell)bottomRow.get_Item(j);
            if (cell.getBorderBottom().getFillFormat().getFillType() != -1)
                borders[0][rowCount][j][1] = new LineStyle(new LineContext(frame, matrix, null, slide, state),
                        (LineFormat)cell.getBorderBottom());
            j += cell.getColSpan();
        }
    }

    /**
     * Styles one band of rows. Rows firstRow, firstRow + 2 and so on below lastRow are visited, so
     * prevRow is the row two places up, the previous row of the same band. Only anchor cells whose
     * row span ends by lastRow are styled. bi holds the parity of firstRow and is compared with
     * the starting row of neighbouring cells.
     */
    private void applyHorizontalBanding(
            int firstRow,
            int lastRow,
            FillConverter[][] colors,
            CharacterFormatState[][] fontAttrs,
            LineStyle[][][] borders,
            FillConverter fill,
            CharacterFormatState textStyle,
            LineStyle borderLeft,
            LineStyle borderTop,
            LineStyle borderRight,
            LineStyle borderBottom,
            LineStyle borderInsideH,
            LineStyle borderInsideV,
            LineStyle borderDiagonalDown,
            LineStyle borderDiagonalUp)
    {
        int cols = this.getColumns().size();

        Row prevRow = null;
        int bi = firstRow & 1;
        // every second row starting at firstRow gets the band style
        for (int i = firstRow; i < lastRow; i += 2)
        {
            Row row = rows.getRowAt(i);
            for (int j = 0; j < cols;)
            {
                Cell cell = row.getCellAt(j);
                if (cell.getMergedInto() == null && i + cell.getRowSpan() <= lastRow)
                {
                    int rowSpan = cell.getRowSpan();
                    int colSpan = cell.getColSpan();

                    for (int k = 0; k < colSpan; k++)
                    {
                        // For the top edge, the inside horizontal line is used when the cell in
                        // prevRow at that column has an even row span; otherwise, and for the
                        // first visited row, the top line is used. The bottom line is written
                        // under cells with an odd row span.
                        if (prevRow != null && (prevRow.get_Item(j + k).getRowSpan() & 1) != 1)
                        {
                            if (borderInsideH != null)
                                borders[i][j + k][1] = borderInsideH;
                        }
                        else
                        {
                            if (borderTop != null)
                                borders[i][j + k][1] = borderTop;
                        }

                        if (borderBottom != null && ((rowSpan & 1) == 1))
                            borders[i + rowSpan][j + k][1] = borderBottom;
                    }

                    Column prevColumn = j > 0 ? columns.getColumnAt(j - 1) : null;
                    Column nextColumn = j + colSpan < cols ? columns.getColumnAt(j + colSpan) : null;

                    // For left and right edges on each spanned row, the inside vertical line is
                    // used when the neighbouring cell starts on a row of parity bi, and otherwise
                    // the left or right line. On the table's right edge the right line is used.
                    for (int k = 0; k < rowSpan; k++)
                    {
                        if (prevColumn != null && (prevColumn.get_Item(i + k).getFirstRowIndex() & 1) == bi)
                        {
                            if (borderInsideV != null)
                                borders[i][j + k][0] = borderInsideV;
                        }
                        else
                        {
                            if (borderLeft != null)
                                borders[i + k][j][0] = borderLeft;
                        }

                        if (borderRight != null && (nextColumn == null ||
                                (nextColumn.get_Item(i + k).getFirstRowIndex() & 1) != bi))
                            borders[i + k][j + colSpan][0] = borderRight;
                    }

                    if (fill != null)
                        colors[i][j] = fill;

                    if (textStyle != null)
                        fontAttrs[i][j] = textStyle;

                    if (borderDiagonalDown != null)
                        borders[i][j][2] = borderDiagonalDown;
                    if (borderDiagonalUp != null)
                        borders[i][j][3] = borderDiagonalUp;

                    j += colSpan;
                }
                else
                    j += cell.getMergedInto() == null ? cell.getColSpan() : cell.getMergedInto().getColSpan();
            }
            prevRow = row;
        }
    }

    /**
     * Column-band counterpart of applyHorizontalBanding. Columns firstCol, firstCol + 2 and so on
     * below lastCol are visited, and prevColumn is the column two places left. Only anchors whose
     * column span ends by lastCol are styled, and bi holds the parity of firstCol.
     */
    private void applyVerticalBanding(
            int firstCol,
            int lastCol,
            FillConverter[][] colors,
            CharacterFormatState[][] fontAttrs,
            LineStyle[][][] borders,
            FillConverter fill,
            CharacterFormatState textStyle,
            LineStyle borderLeft,
            LineStyle borderTop,
            LineStyle borderRight,
            LineStyle borderBottom,
            LineStyle borderInsideH,
            LineStyle borderInsideV,
            LineStyle borderDiagonalDown,
            LineStyle borderDiagonalUp)
    {
        int rowCount = this.getRows().size();

        Column prevColumn = null;
        int bi = firstCol & 1;
        // every second column starting at firstCol gets the band style
        for (int j = firstCol; j < lastCol; j += 2)
        {
            Column column = columns.getColumnAt(j);
            for (int i = 0; i < rowCount;)
            {
                Cell cell = column.getCellAt(i);
                if (cell.getMergedInto() == null && j + cell.getColSpan() <= lastCol)
                {
                    int colSpan = cell.getColSpan();
                    int rowSpan = cell.getRowSpan();
                    for (int k = 0; k < colSpan; k++)
                    {
                        // For the left edge, the inside vertical line is used when the cell in
                        // prevColumn has an even column span, and otherwise the left line. The
                        // right line goes after cells with an odd column span.
                        if (prevColumn != null && (prevColumn.get_Item(i + k).getColSpan() & 1) != 1)
                        {
                            if (borderInsideV != null)
                                borders[i + k][j][0] = borderInsideV;
                        }
                        else
                        {
                            if (borderLeft != null)
                                borders[i + k][j][0] = borderLeft;
                        }

                        if (borderRight != null && ((colSpan & 1) == 1))
                            borders[i + k][j + colSpan][0] = borderRight;
                    }

                    // Top and bottom edges compare the neighbouring rows' cells against parity bi,
                    // choosing between the inside horizontal line and the top or bottom line.
                    Row prevRow = i > 0 ? rows.getRowAt(i - 1) : null;
                    Row nextRow = i + colSpan < rowCount ? rows.getRowAt(i + rowSpan) : null;

                    for (int k = 0; k < colSpan; k++)
                    {
                        if (prevRow != null && (prevRow.get_Item(j + k).getFirstColumnIndex() & 1) == bi)
                        {
                            if (borderInsideH != null)
                                borders[i + k][j][1] = borderInsideH;
                        }
                        else
                        {
                            if (borderTop != null)
                                borders[i][j + k][1] = borderTop;
                        }

                        if (borderBottom != null && (nextRow == null ||
                                (nextRow.get_Item(j + k).getFirstColumnIndex() & 1) != bi))
                            borders[i + rowSpan][j + k][1] = borderBottom;
                    }

                    if (fill != null)
                        colors[i][j] = fill;

                    if (textStyle != null)
                        fontAttrs[i][j] = textStyle;

                    if (borderDiagonalDown != null)
                        borders[i][j][2] = borderDiagonalDown;
                    if (borderDiagonalUp != null)
                        borders[i][j][3] = borderDiagonalUp;
                    i += rowSpan;
                }
                else
                {
                    // Cells that are not styled advance i by their own row span, or by their
                    // anchor's when covered.
                    i += cell.getMergedInto() == null ?
                            cell.getRowSpan() : cell.getMergedInto().getRowSpan();
                }
            }

            prevColumn = column;
        }
    }

    /**
     * Resolves one corner part and applies it to the cell at (row, column); nothing is written
     * when the part defines nothing. Each defined line runs along the cell's whole span: top and
     * bottom lines across its columns, left and right lines down its rows. Fill, text style and
     * diagonals go at its first position. Example: an anchor at row 0, column 3 spanning 2 columns
     * gets its top line at [0][3] and [0][4] and its right line at index 5.
     */
    private void applyCornerStyle(
            int row,
            int column,
            FillConverter[][] colors,
            CharacterFormatState[][] fontAttrs,
            LineStyle[][][] borders,
            CellPropertiesWriter propertiesWriter,
            CharacterFormatState textStyle,
            BaseSlide base,
            RenderState rState,
            IThemeEffectiveData theme,
            ShapeFrame frame)
    {
        FillConverter cornerFill = null;
        CharacterFormatState cornerTextStyle = null;
        LineStyle cornerLeft = null;
        LineStyle cornerTop = null;
        LineStyle cornerRight = null;
        LineStyle cornerBottom = null;
        LineStyle cornerInsideH = null;
        LineStyle cornerInsideV = null;
        LineStyle cornerDiagonalDown = null;
        LineStyle cornerDiagonalUp = null;
        FillConverter[] fillSlot = new FillConverter[] {cornerFill};
        CharacterFormatState[] textStyleSlot = new CharacterFormatState[] {cornerTextStyle};
        LineStyle[] leftSlot = new LineStyle[] {cornerLeft};
        LineStyle[] topSlot = new LineStyle[] {cornerTop};
        LineStyle[] rightSlot = new LineStyle[] {cornerRight};
        LineStyle[] bottomSlot = new LineStyle[] {cornerBottom};
        LineStyle[] insideHSlot = new LineStyle[] {cornerInsideH};
        LineStyle[] insideVSlot = new LineStyle[] {cornerInsideV};
        LineStyle[] diagonalDownSlot = new LineStyle[] {cornerDiagonalDown};
        LineStyle[] diagonalUpSlot = new LineStyle[] {cornerDiagonalUp};

        boolean noStyle = !fillStyleSlots(propertiesWriter, textStyle, base, rState, theme, frame, fillSlot, textStyleSlot,
                leftSlot, topSlot, rightSlot, bottomSlot, insideHSlot, insideVSlot, diagonalDownSlot, diagonalUpSlot);
        cornerFill = fillSlot[0];
        cornerTextStyle = textStyleSlot[0];
        cornerLeft = leftSlot[0];
        cornerTop = topSlot[0];
        cornerRight = rightSlot[0];
        cornerBottom = bottomSlot[0];
        cornerInsideH = insideHSlot[0];
        cornerInsideV = insideVSlot[0];
        cornerDiagonalDown = diagonalDownSlot[0];
        cornerDiagonalUp = diagonalUpSlot[0];

        if (noStyle)
            return;

        ICell cell = get_Item(column, row);
        int col = cell.getFirstColumnIndex();
        int r = cell.getFirstRowIndex();

        for (int i = 0; i < cell.getColSpan(); i++)
        {
            if (cornerTop != null)
                borders[r][col + i][1] = cornerTop;
            if (cornerBottom != null)
                borders[r + cell.getRowSpan()][col + i][1] = cornerBottom;
        }

        for (int i = 0; i < cell.getRowSpan(); i++)
        {
            if (cornerLeft != null)
                borders[r + i][col][0] = cornerLeft;
            if (cornerRight != null)
                borders[r + i][col + cell.getColSpan()][0] = cornerRight;
        }

        if (cornerFill != null)
            colors[r][col] = cornerFill;

        if (cornerTextStyle != null)
            fontAttrs[r][col] = cornerTextStyle;

        if (cornerDiagonalDown != null)
            borders[r][col][2] = cornerDiagonalDown;
        if (cornerDiagonalUp != null)
            borders[r][col][3] = cornerDiagonalUp;
    }

    /**
     * Resolves one table style part into the given slots.
     *
     * @return true if the part defines anything.
     */
    static boolean fillStyleSlots(
            CellPropertiesWriter style,
            CharacterFormatState textStyle,
            BaseSlide base,
            RenderState rstate,
            IThemeEffectiveData theme,
            ShapeFrame frame,
            FillConverter[] colors,
            CharacterFormatState[] fontAttrs,
            LineStyle[] borderLeft,
            LineStyle[] borderTop,
            LineStyle[] borderRight,
            LineStyle[] borderBottom,
            LineStyle[] borderInsideH,
            LineStyle[] borderInsideV,
            LineStyle[] borderDiagonalDown,
            LineStyle[] borderDiagonalUp)
    {
        // Converts one style part into the ten slot values. A fill type value of 0, or a line type
        // of 0, means the part sets nothing for that slot, which is then null; any other value is
        // resolved against the slide and theme inside the given frame. The text style counts only
        // when its case mode is nonzero. The result is true when at least one slot was set, and
        // callers skip applying a part when it is false.
        boolean hasStyle = false;

        if (style.getFill().getFillTypeValue() == 0)
            colors[0] = null;
        else
        {
            colors[0] = new FillConverter(new LineContext(frame, null, null, base, rstate), style.getFill().resolve(base, theme));
            hasStyle = true;
        }

        if (style.getLeft().getType() == 0)
            borderLeft[0] = null;
        else
        {
            borderLeft[0] = new LineStyle(new LineContext(frame, null, null, base, rstate), style.getLeft().resolve(base, theme));
            hasStyle = true;
        }

        if (style.getTop().getType() == 0)
            borderTop[0] = null;
        else
        {
            borderTop[0] = new LineStyle(new LineContext(frame, null, null, base, rstate), style.getTop().resolve(base, theme));
            hasStyle = true;
        }

        if (style.getRight().getType() == 0)
            borderRight[0] = null;
        else
        {
            borderRight[0] = new LineStyle(new LineContext(frame, null, null, base, rstate), style.getRight().resolve(base, theme));
            hasStyle = true;
        }

        if (style.getBottom().getType() == 0)
            borderBottom[0] = null;
        else
        {
            borderBottom[0] = new LineStyle(new LineContext(frame, null, null, base, rstate), style.getBottom().resolve(base, theme));
            hasStyle = true;
        }

        if (style.getInsideHorizontal().getType() == 0)
            borderInsideH[0] = null;
        else
        {
            borderInsideH[0] = new LineStyle(new LineContext(frame, null, null, base, rstate), style.getInsideHorizontal().resolve(base, theme));
            hasStyle = true;
        }

        if (style.getInsideVertical().getType() == 0)
            borderInsideV[0] = null;
        else
        {
            borderInsideV[0] = new LineStyle(new LineContext(frame, null, null, base, rstate), style.getInsideVertical().resolve(base, theme));
            hasStyle = true;
        }

        if (style.getDiagonalDown().getType() == 0)
            borderDiagonalDown[0] = null;
        else
        {
            borderDiagonalDown[0] = new LineStyle(new LineContext(frame, null, null, base, rstate), style.getDiagonalDown().resolve(base, theme));
            hasStyle = true;
        }

        if (style.getDiagonalUp().getType() == 0)
            borderDiagonalUp[0] = null;
        else
        {
            borderDiagonalUp[0] = new LineStyle(new LineContext(frame, null, null, base, rstate), style.getDiagonalUp().resolve(base, theme));
            hasStyle = true;
        }

        if (textStyle.getCaseMode() != 0)
        {
            fontAttrs[0] = textStyle;
            hasStyle = true;
        }
        else
            fontAttrs[0] = null;

        return hasStyle;
    }

    /**
     * Paints the table. Hidden tables and frames with any NaN coordinate are skipped; otherwise
     * the drawing origin moves to the frame's top-left, so all cell and border coordinates below
     * are table-local offsets.
     */
    @Override
    void draw(GraphicsRenderer2 renderer, RenderState state)
    {
        if (getHidden())
            return;

        ShapeFrame frame = getFrameInternal();
        float frameX = frame.getX();
        float frameY = frame.getY();
        float frameWidth = frame.getWidth();
        float frameHeight = frame.getHeight();
        if (FloatUtil.isNaN(frameX) ||
                FloatUtil.isNaN(frameY) ||
                FloatUtil.isNaN(frameWidth) ||
                FloatUtil.isNaN(frameHeight))
            return;

        Matrix matrix = createMatrix(frame);
        matrix.translate(frameX, frameY);
        renderer.setCurrentPath(matrix);

        int rowCount = this.rows.size();
        int colCount = this.columns.size();
        BaseSlide slide = (BaseSlide)getSlide();

        IThemeEffectiveData theme = slide.createThemeEffective();
        TableStyleNode style = getTableStyle();
        FillConverter tableFill = null;
        // The style's default fill paints the whole table area first and is also used for cells
        // without their own fill. Without a style, or when that fill type value is 0, the
        // background is drawn with a null fill.
        if (style != null && style.getDefaults().getFill().getFillTypeValue() != 0)
            tableFill = new FillConverter(
                    new LineContext(new ShapeFrame(0.0F, 0.0F, frame.getWidth(), frame.getHeight(), frame.getFlipH(), frame.getFlipV(), frame.getRotation()),
                            null, null, slide, state),
                    style.getDefaults().getFill().resolve(slide, theme));

        renderer.fillRect(new RectangleF(0.0F, 0.0F, frame.getWidth(), frame.getHeight()), null, tableFill);

        LineStyle[][][] borders = null;
        FillConverter[][] colors = null;
        CharacterFormatState[][] fontAttrs = null;
        LineStyle[][][][] bordersResult = new LineStyle[][][][] {borders};
        FillConverter[][][] colorsResult = new FillConverter[][][] {colors};
        CharacterFormatState[][][] fontAttrsResult = new CharacterFormatState[][][] {fontAttrs};
        // Formats are recomputed with the renderer's current matrix. Text is laid out before
        // painting because layoutCellText sets the row offsets from which the cell frames below
        // are built.
        computeCellFormats(renderer.getCurrentPath(), state, bordersResult, colorsResult, fontAttrsResult);

        borders = bordersResult[0];
        colors = colorsResult[0];

        layoutCellText(fontAttrsResult[0], state);

        // fill cells
        for (int i = 0; i < rowCount; i++)
        {
            Row row = this.rows.getRowAt(i);
            for (int j = 0; j < colCount; j++)
            {
                Cell cell = row.getCellAt(j);
                // Only anchor cells are painted here: each gets its fill, fitted to its own frame,
                // and then its diagonal lines drawn over the fill.
                if (cell.getMergedInto() == null)
                {
                    ShapeFrame cellFrame = new ShapeFrame(cell.getOffsetX(), cell.getRow().offset, cell.getWidth(),
                            cell.getHeight(), (byte)0, (byte)0, 0.0F);
                    RectangleF cellBounds = RectangleF.fromRectangle2D(cellFrame.getRectangle());

                    FillConverter cellFill = colors[i][j];
                    FillConverter fillForCell;
                    if (cellFill != null)
                        fillForCell = cellFill.withFrame(cellFrame);
                    else
                        fillForCell = tableFill;

                    renderer.fillRect(cellBounds.copy(), null, fillForCell);

                    LineStyle diagonalDown = borders[i][j][2];
                    if (diagonalDown != null)
                        renderer.drawLine(diagonalDown, new PointF(cellBounds.getLeft(), cellBounds.getTop()),
                                new PointF(cellBounds.getRight(), cellBounds.getBottom()));

                    LineStyle diagonalUp = borders[i][j][3];
                    if (diagonalUp != null)
                        renderer.drawLine(diagonalUp, new PointF(cellBounds.getRight(), cellBounds.getTop()),
                                new PointF(cellBounds.getLeft(), cellBounds.getBottom()));
                }
            }
        }

        // vertical borders: consecutive segments with the same style are drawn as one line
        int[] span = new int[MathHelper.max(rowCount, colCount) + 1];
        // Each vertical grid line is walked top to bottom, and adjacent segments with the same
        // LineStyle are drawn as one line. Styles are compared by reference, so a run continues
        // only while the very same object was stored, as with style part values and the single
        // object written across a spanning cell's edge. span[k] keeps the row span of the cell
        // that started at row k in the column walked before, so the walk also stops where the left
        // neighbour's cells change. span[0] starts at rowCount, so on the first line only its own
        // cells' boundaries count.
        span[0] = rowCount;
        for (int i = 0; i < colCount; i++)
        {
            Column column = columns.getColumnAt(i);
            int j = 0;
            int k = span[0];
            int startRow = 0;
            LineStyle current = column.getCellAt(j).getMergedInto() == null ? borders[0][i][0] : null;
            while (j < rowCount)
            {
                Cell cell = column.getCellAt(j);
                int cellStart = j;
                // Covered cells have no left edge of their own here: the walk jumps past them and
                // starts a fresh run after them.
                if (cell.getMergedInto() != null)
                {
                    span[j] = column.get_Item(j).getRowSpan();
                    j += span[j];
                    current = null;
                    k = j;
                    continue;
                }

                int cellEnd = j + cell.getRowSpan();
                for (; k < cellEnd; k += span[k])
                {
                    LineStyle border = borders[k][i][0];
                    if (border != current)
                    {
                        if (current != null)
                        {
                            float curRowTop = (float)rows.getRowAt(startRow).offset;
                            float curRowBottom = (float)rows.getRowAt(k).offset;
                            renderer.drawLine(current, new PointF((float)column.offset, curRowTop),
                                    new PointF((float)column.offset, curRowBottom));
                        }
                        startRow = k;
                        current = border;
                    }
                }
                j = cellEnd;
                span[cellStart] = cell.getRowSpan();
                // At the cell's lower boundary the next segment's style is compared, and the run
                // is closed with a drawn line whenever the style changes.
                LineStyle border = borders[j][i][0];
                if (border != current)
                {
                    if (current != null)
                    {
                        float curRowTop = (float)rows.getRowAt(startRow).offset;
                        float curRowBottom = (float)rows.getRowAt(j).offset;
                        renderer.drawLine(current, new PointF((float)column.offset, curRowTop),
                                new PointF((float)column.offset, curRowBottom));
                    }
                    startRow = j;
                    current = border;
                }
            }
        }
        // The table's right edge uses the spans left from the last grid column. span[rowCount] is
        // set to 1 so the loop also reaches index rowCount and can close a run still open at the
        // bottom when that slot holds a different style.
        span[rowCount] = 1;
        int lastColIdx = colCount;
        Column lastCol = columns.getColumnAt(lastColIdx);
        int firstRowIdx = 0;
        LineStyle lastBorder = borders[0][lastColIdx][0];
        for (int i = 0; i <= rowCount; i += span[i])
        {
            LineStyle border = borders[i][lastColIdx][0];
            if (border != lastBorder)
            {
                if (lastBorder != null)
                {
                    float curRowTop = (float)rows.getRowAt(firstRowIdx).offset;
                    float curRowBottom = (float)rows.getRowAt(i).offset;
                    renderer.drawLine(lastBorder, new PointF((float)lastCol.offset, curRowTop),
                            new PointF((float)lastCol.offset, curRowBottom));
                }
                firstRowIdx = i;
                lastBorder = border;
            }
        }

        // horizontal borders
        span[0] = colCount;
        // Horizontal lines are joined the same way, walking each row left to right, with span[k]
        // holding the column spans recorded from the row above.
        for (int i = 0; i < rowCount; i++)
        {
            Row row = rows.getRowAt(i);
            int j = 0;
            int k = span[0];
            int startCol = 0;
            LineStyle current = row.getCellAt(j).getMergedInto() == null ? borders[i][0][1] : null;
            while (j < colCount)
            {
                Cell cell = row.getCellAt(j);
                int cellStart = j;
                if (cell.getMergedInto() != null)
                {
                    span[j] = row.get_Item(j).getColSpan();
                    j += span[j];
                    current = null;
                    k = j;
                    continue;
                }

                int cellEnd = j + cell.getColSpan();
                for (; k < cellEnd; k += span[k])
                {
                    LineStyle border = borders[i][k][1];
                    if (border != current)
                    {
                        if (current != null)
                        {
                            float curColLeft = (float)columns.getColumnAt(startCol).offset;
                            float curColRight = (float)columns.getColumnAt(k).offset;
                            renderer.drawLine(current, new PointF(curColLeft, (float)row.offset),
                                    new PointF(curColRight, (float)row.offset));
                        }
                        startCol = k;
                        current = border;
                    }
                }
                j = cellEnd;
                span[cellStart] = cell.getColSpan();
                LineStyle border = borders[i][j][1];
                if (border != current)
                {
                    if (current != null)
                    {
                        float curColLeft = (float)columns.getColumnAt(startCol).offset;
                        float curColRight = (float)columns.getColumnAt(j).offset;
                        renderer.drawLine(current, new PointF(curColLeft, (float)row.offset),
                                new PointF(curColRight, (float)row.offset));
                    }
                    startCol = j;
                    current = border;
                }
            }
        }
        // The bottom edge closes its runs the same way as the right edge, with span[colCount] set
        // to 1 so index colCount is reached.
        span[colCount] = 1;
        int lastRowIdx = rowCount;
        Row lastRow = rows.getRowAt(lastRowIdx);
        int firstColIdx = 0;
        lastBorder = borders[lastRowIdx][0][1];
        for (int i = 0; i <= colCount; i += span[i])
        {
            LineStyle border = borders[lastRowIdx][i][1];
            if (border != lastBorder)
            {
                if (lastBorder != null)
                {
                    float curColLeft = (float)columns.getColumnAt(firstColIdx).offset;
                    float curColRight = (float)columns.getColumnAt(i).offset;
                    renderer.drawLine(lastBorder, new PointF(curColLeft, (float)lastRow.offset),
                            new PointF(curColRight, (float)lastRow.offset));
                }
                firstColIdx = i;
                lastBorder = border;
            }
        }

        // draw text
        for (int i = 0; i < rowCount; i++)
        {
            Row row = this.rows.getRowAt(i);
            for (int j = 0; j < colCount; j++)
            {
                Cell cell = row.getCellAt(j);
                if (cell.getMergedInto() == null)
                {
                    RectangleF cellBounds = RectangleF.fromRectangle2D(new ShapeFrame(cell.getOffsetX(),
                            cell.getRow().offset, cell.getWidth(), cell.getHeight(), (byte)0, (byte)0, 0.0F)
                            .getRectangle());

                    // Each anchor's text is drawn from its own origin. Vertical types 1, 4 and 5
                    // start at the top-right inside the margins, rotated by 90 degrees. Type 2
                    // starts at the bottom-left, rotated by 270. Other types start at the top-left
                    // inside the margins.
                    Matrix path2 = renderer.getCurrentPath();
                    // rotate the text origin for vertical text types
                    switch (cell.getTextVerticalType())
                    {
                        case 1:
                        case 4:
                        case 5:
                            path2.translate(cellBounds.getX() + cellBounds.getWidth() - (float)cell.getMarginRight(),
                                    cellBounds.getY() + (float)cell.getMarginTop());
                            path2.rotate(90.0F);
                            break;
                        case 2:
                            path2.translate(cellBounds.getX() + (float)cell.getMarginLeft(),
                                    cellBounds.getY() + cellBounds.getHeight() - (float)cell.getMarginBottom());
                            path2.rotate(270.0F);
                            break;
                        default:
                            path2.translate(cellBounds.getX() + (float)cell.getMarginLeft(),
                                    cellBounds.getY() + (float)cell.getMarginTop());
                            break;
                    }

                    renderer.setCurrentPath(path2);
                    ((TextFrame)cell.getTextFrame()).render(renderer, state);
                    // The table matrix is restored after each cell, so the next cell's translation
                    // starts from the table origin.
                    renderer.setCurrentPath(matrix);
                }
            }
        }
    }

    /**
     * Lays out the cell texts and recalculates the row offsets.
     */
    private void layoutCellText(CharacterFormatState[][] fontAttrs, RenderState state)
    {
        // Works in two passes. The first sets each row's offset from the running total of minimal
        // heights, counting each as at least 1, lays out horizontal text at the cell's inner
        // width, and raises the running total wherever a cell's text needs more room. The second
        // gives every anchor the height between its top and its lower boundary, minus margins.
        int rowCount = this.rows.size();
        int colCount = this.columns.size();

        double top = 0.0;
        for (int i = 0; i < rowCount; i++)
        {
            Row row = this.rows.getRowAt(i);
            row.offset = top;
            top += MathHelper.atLeast(row.getMinimalHeight(), 1.0);

            for (int j = 0; j < colCount; j++)
            {
                Cell cell = row.getCellAt(j);
                if (cell.getMergedInto() == null)
                {
                    // Vertical text types drop their layout here and are laid out in the second
                    // pass, once the height is known. Horizontal text is laid out again only when
                    // the cell is dirty or has no layout yet.
                    switch (cell.getTextVerticalType())
                    {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                            ((TextFrame)cell.getTextFrame()).textLayout = null;
                            break;
                        default:
                            if (!cell.isDirty() && ((TextFrame)cell.getTextFrame()).textLayout != null)
                                break;
                            ((TextFrame)cell.getTextFrame()).layoutText(
                                    (float)(cell.getWidth() - cell.getMarginLeft() - cell.getMarginRight()), 0.0F, fontAttrs[i][j], state);
                            break;
                    }
                    cell.setDirty(false);
                }
                else
                {
                    cell = cell.getMergedInto();
                }

                // When row i is the last row of a cell, or of the anchor that covers it, the
                // bottom of that row must reach the anchor's top offset plus its text height plus
                // its top and bottom margins. Example: an anchor at offset 0, with text height 30
                // and margins of 5 and 5, raises a running total of 20 to 40. Vertical text has no
                // layout at this point, so it does not raise the total.
                int prevRowIndex = i - cell.getRowSpan() + 1;
                if (((TextFrame)cell.getTextFrame()).textLayout != null && prevRowIndex >= 0 &&
                        cell.getFirstRow() == this.rows.getRowAt(prevRowIndex))
                {
                    double minHeight = ((Row)cell.getFirstRow()).offset + ((TextFrame)cell.getTextFrame()).textLayout.getTextHeight() +
                            cell.getMarginTop() + cell.getMarginBottom();
                    if (minHeight > top)
                        top = minHeight;
                }
            }
        }
        // The trailing row's offset becomes the table's total height.
        this.rows.getRowAt(rowCount).offset = top;

        for (int i = 0; i < rowCount; i++)
        {
            Row row = this.rows.getRowAt(i);
            for (int j = 0; j < colCount;)
            {
                Cell cell = row.getCellAt(j);
                if (cell.getMergedInto() == null)
                {
                    // total is the height from this row to the row after the cell's span, minus
                    // the vertical margins. Vertical text is laid out with total as its first size
                    // and the inner width as its second; horizontal text is resized to that
                    // height.
                    float total = (float)(this.rows.getRowAt(i + cell.getRowSpan()).offset - row.offset -
                            cell.getMarginTop() - cell.getMarginBottom());
                    switch (cell.getTextVerticalType())
                    {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                            ((TextFrame)cell.getTextFrame()).layoutText(total,
                                    (float)(cell.getWidth() - cell.getMarginLeft() - cell.getMarginRight()), fontAttrs[i][j], state);
                            break;
                        default:
                            ((TextFrame)cell.getTextFrame()).textLayout.resize(total, 0.0F);
                            break;
                    }

                    j += cell.getColSpan();
                }
                else
                {
                    j += cell.getMergedInto().getColSpan();
                }
            }
        }
    }


    @Override
    void layoutContent()
    {
        // Returns early when the layout is current or already running; the in-progress flag stops
        // calls made during the work from starting over.
        if (layoutValid || layoutInProgress)
            return;

        layoutInProgress = true;
        // Lays out text from the cached text styles with no render state, then sets the frame's
        // width and height to the trailing column and row offsets so the shape's size follows the
        // grid. Example: a trailing column at 300 and a trailing row at 120 give a 300 by 120
        // frame, with position, flips and rotation kept.
        layoutCellText(getCellGrid(), null);
        ShapeFrame frame = getFrameInternal();
        setFrameInternal(new ShapeFrame(frame.getX(), frame.getY(),
                this.columns.getColumnAt(columns.size()).offset,
                this.rows.getRowAt(rows.size()).offset,
                frame.getFlipH(), frame.getFlipV(), frame.getRotation()));
        layoutValid = true;
        layoutInProgress = false;
    }

    @Override
    @AsInterface
    public IGraphicalObject getAsIGraphicalObject() 
    {
        return this;
    }

    @Override
    ShapeMetadata getShapeMetadata()
    {
        // Returns the table's metadata through getTableData, which reads the superclass value
        // directly.
        return getTableData();
    }
}
