/*
 * Turns a workbook into a stream of text lines, produced lazily: each call to loadNextChunk
 * renders at most one worksheet row into a queue of lines and hands one queued line to the base
 * reader through loadText. A stack of index ranges tracks progress. The bottom range walks
 * worksheets and the top range walks the rows of the current sheet. Each row becomes a table row
 * of cells resolved through merged ranges and column visibility. A table builder created once per
 * sheet turns that row into text.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.engine.core.cells.Cell;
import com.belvovio.parser.internal.output.ColorContext;
import com.belvovio.parser.internal.engine.core.cells.MergedRange;
import com.belvovio.parser.internal.engine.core.cells.Row;
import com.belvovio.parser.internal.engine.core.cells.Worksheet;
import com.belvovio.parser.internal.engine.core.ms.System.Convert;
import com.belvovio.parser.internal.engine.core.ms.System.IDisposable;
import com.belvovio.parser.internal.engine.core.ms.System.MathHelper;
import com.belvovio.parser.internal.engine.core.ms.System.Nullable;
import com.belvovio.parser.internal.engine.core.ms.System.Strings;
import com.belvovio.parser.internal.engine.core.ms.System.SystemArray;
import com.belvovio.parser.internal.engine.core.ms.System.Collections.Generic.IntSet;
import com.belvovio.parser.internal.engine.core.ms.System.Collections.Generic.Queue;
import com.belvovio.parser.internal.engine.core.ms.System.Collections.Generic.Stack;
import com.belvovio.parser.internal.engine.core.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.engine.core.ms.System.IO.StringReader;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Iterator;

/**
 * Incremental spreadsheet reader that emits text lines one row at a time.
 */
final class SheetRowReader extends ChunkedTextReader {
    /**
     * Clamps the row range of each sheet; the constructor clamps the sheet range with a separate
     * instance.
     */
    private final PageLimits pageLimits;
    private final boolean keepBlankLines;
    private final ColorContext workbook;
    private final StringList formatter;
    private final IntSet<Integer> hiddenColumns;
    /**
     * Holds at most two ranges: worksheet indexes at the bottom and row indexes of the current
     * sheet on top.
     */
    private final Stack<IndexRange> pageStack;
    /**
     * Lines already rendered but not yet handed out; loadNextChunk drains this before rendering
     * more.
     */
    private final Queue<String> pendingLines;
    private final PatternBase valueFormatter;
    /**
     * Created per sheet by initSheetWriter and set back to null after that sheet's last row.
     */
    private AbstractTableBuilder sheetWriter;
    private Worksheet currentSheet;

    /**
     * Rejects a null workbook or formatter and a page index outside the worksheet count. With no
     * index, every sheet from 0 up to the clamped last index is scheduled; otherwise only that one
     * sheet is. For example, with three sheets and index 1 the range is 1..1.
     */
    public SheetRowReader(ColorContext workbook, Nullable<Integer> pageIndex, StringList formatter) {
        this.pageLimits = new PageLimits();
        this.keepBlankLines = EvaluationLimits.isEvaluation();
        if (workbook == null) {
            throw new IllegalArgumentException("workbook");
        } else if (pageIndex.hasValue() && (pageIndex.getValue() < 0 || pageIndex.getValue() >= workbook.getWorksheets().getCount())) {
            throw new IllegalArgumentException("pageIndex");
        } else if (formatter == null) {
            throw new IllegalArgumentException("formatter");
        } else {
            this.workbook = workbook;
            this.formatter = formatter;
            // While this set is empty, mapRowIndex returns each column as is and countVisibleRows
            // returns the whole span.
            this.hiddenColumns = SystemArray.toGenericWrapper(SystemArray.wrap(new int[0]));
            this.pageStack = new Stack<IndexRange>();
            this.pendingLines = new Queue<String>();
            this.currentSheet = null;
            this.valueFormatter = this.formatter.getDocumentInfo();
            if (!pageIndex.hasValue()) {
                this.pageStack.push(new IndexRange(0, (new PageLimits()).clampPageIndex(workbook.getWorksheets().getCount() - 1)));
            } else {
                this.pageStack.push(new IndexRange(pageIndex.getValue(), pageIndex.getValue()));
            }

        }
    }

    /**
     * Returns true when a line was handed to loadText. Queued lines are drained first. Otherwise
     * the top range is advanced, and the method recurses after each change of stack shape: an
     * exhausted range is popped, a freshly advanced sheet range gets a row range pushed above it,
     * and an advanced row range has its row rendered. It returns false once the stack is empty or
     * when a rendered row queued no lines.
     */
    @Override
    protected boolean loadNextChunk() {
        if (this.hasPendingLine()) {
            return true;
        } else if (this.pageStack.size() == 0) {
            return false;
        } else if (!this.pageStack.peek().moveNext()) {
            this.pageStack.pop();
            return this.loadNextChunk();
        } else if (this.pageStack.size() == 1) {
            this.currentSheet = this.workbook.getWorksheets().getSheet((Integer) this.pageStack.peek().getCurrent().getValue());
            this.pageStack.push(new IndexRange(0, this.pageLimits.clampRowIndex(this.currentSheet.getCells().getMaxDataRow())));
            return this.loadNextChunk();
        } else if (this.currentSheet == null) {
            return false;
        } else {
            IndexRange range = (IndexRange) this.pageStack.peek();
            // The first row of each sheet is preceded by the sheet name.
            if ((Integer) range.getCurrent().getValue() == range.getStartValue()) {
                this.queueSheetName();
            }

            // The row range's current value is the row index; the flag marks the sheet's final row
            // so writeSheet can close the table.
            this.writeSheet((Integer) range.getCurrent().getValue(), (Integer) range.getCurrent().getValue() == range.getMaxValue());
            // When the flag is false, the notice text is queued once, after each sheet's last row.
            if (!this.keepBlankLines && (Integer) range.getCurrent().getValue() == range.getMaxValue()) {
                this.enqueueLines(this.valueFormatter.resolve(EvaluationMessages.getEvaluationNotice()));
            }

            return this.hasPendingLine();
        }
    }

    /**
     * Adds cell unless it is null or compares equal by column to the cell added just before it.
     * Every cell of a merged range resolves to the same top-left cell, so this keeps one copy per
     * merge as long as the duplicates arrive consecutively.
     */
    private static void appendNonEmpty(TableRow row, TableCell cell) {
        boolean canAdd = cell != null;
        boolean bl = row.getCount() == 0;
        if (canAdd && !bl) {
            bl |= ColumnComparator.INSTANCE.compareColumns((TableCell) row.getCell(row.getCount() - 1), cell) != 0;
        }

        if (canAdd && bl) {
            row.addCell(cell);
        }

    }

    /**
     * Blanks the text of a cell whose column maps to a negative (hidden) position.
     */
    private static String formatValue(String value, int realIndex) {
        return realIndex < 0 ? Strings.EMPTY : value;
    }

    /**
     * Converts a sheet column into its position among visible columns: -1 if the column itself is
     * hidden, otherwise the column minus the number of hidden columns before it. Example: with
     * hidden columns {1, 3}, column 4 gives 4 - 2 = 2.
     */
    private int mapRowIndex(int col) {
        if (this.hiddenColumns == null) {
            return col;
        } else if (this.hiddenColumns.containsItem(col)) {
            return -1;
        } else {
            int mapped = col;

            for(int i = 0; i < this.hiddenColumns.size(); ++i) {
                if (col >= (Integer) this.hiddenColumns.get_Item(i)) {
                    --mapped;
                }
            }

            return mapped;
        }
    }

    /**
     * Counts how many of the colSpan columns starting at firstCol are not hidden. Example:
     * firstCol 2 and colSpan 3 cover columns 2..4; with column 3 hidden the result is 2.
     */
    private int countVisibleRows(int firstCol, int colSpan) {
        if (this.hiddenColumns == null) {
            return firstCol;
        } else {
            int visibleCount = colSpan;

            for(int i = 0; i < this.hiddenColumns.size(); ++i) {
                if (firstCol <= (Integer) this.hiddenColumns.get_Item(i) && (Integer) this.hiddenColumns.get_Item(i) < firstCol + colSpan) {
                    --visibleCount;
                }
            }

            return visibleCount;
        }
    }

    /**
     * Builds the table cell that a sheet position falls in. If a merged range contains the
     * position, the cell takes the range's top-left corner, its spans and its summed column
     * widths; otherwise it is a 1x1 cell at its own position. The value is converted with the
     * invariant culture and laid out for that width. Null is returned when no column of the span
     * is visible.
     */
    private TableCell createCell(Worksheet sheet, int row, int col) {
        int firstRow = row;
        int firstCol = col;
        int rowSpan = 1;
        int colSpan = 1;
        int width = TypeCast.toInt32(sheet.getCells().getColumns().getColumn(col).getWidth(), 14);
        Iterator iterator = sheet.getCells().getMergedCells().iterator();

        try {
            while(iterator.hasNext()) {
                MergedRange range = (MergedRange) iterator.next();
                boolean rows = range.startRow <= row && row <= range.endRow;
                boolean cols = range.startColumn <= col && col <= range.endColumn;
                // The scan never stops early, so if several merged ranges contain the position,
                // the last one wins.
                if (rows && cols) {
                    firstRow = range.startRow;
                    firstCol = range.startColumn;
                    rowSpan = range.endRow - range.startRow + 1;
                    colSpan = range.endColumn - range.startColumn + 1;
                    width = 0;

                    // The width sums all covered columns; e.g. a merge over columns of widths 10
                    // and 12 gives 22.
                    for(int i = range.startColumn; i <= range.endColumn; ++i) {
                        width += TypeCast.toInt32(sheet.getCells().getColumns().getColumn(i).getWidth(), 14);
                    }
                }
            }
        } finally {
            if (TypeCast.isOfType(iterator, IDisposable.class)) {
                ((IDisposable)iterator).dispose();
            }

        }

        Cell cell = sheet.getCells().getCell(firstRow, firstCol);
        String text = cell.getValue() == null ? Strings.EMPTY : this.valueFormatter.findIn(new StyledText(Convert.toStringWithProvider(cell.getValue(), CultureInfo.getInvariantCulture())), new ParagraphFormat(new Nullable<Integer>(width)));
        int column = this.mapRowIndex(firstCol);
        int endRow = this.countVisibleRows(firstCol, colSpan);
        // The column is clamped to 0 because a hidden start column maps to -1, whose text
        // formatValue blanks; endRow holds the visible column span.
        return endRow < 1 ? null : new TableCell(firstRow, MathHelper.max(0, column), formatValue(text, column), CellBorders.NONE, rowSpan, endRow);
    }

    /**
     * Side effect: dequeues one line and loads it as the current chunk, so each true result
     * consumes a line.
     */
    private boolean hasPendingLine() {
        if (this.pendingLines.size() > 0) {
            this.loadText(this.pendingLines.dequeue());
            return true;
        } else {
            return false;
        }
    }

    private void queueSheetName() {
        this.enqueueLines(this.valueFormatter.findIn(new StyledText(this.currentSheet.getName()), ParagraphFormat.DEFAULT));
    }

    /**
     * Renders one sheet row, whose index arrives in col. Row height is expressed in rounded units
     * of 15: a height of 30 becomes 2 and 20 becomes 1.
     */
    private void writeSheet(int col, boolean last) {
        int DefaultRowHeight = 15;
        Row sourceRow = this.currentSheet.getCells().getRows().getRow(col);
        this.initSheetWriter();
        TableRow row = new TableRow(sourceRow.getIndex(), new Nullable<Integer>((int) MathHelper.round(sourceRow.getHeight() / 15.0)));
        Iterator iterator = sourceRow.iterator();

        try {
            while(iterator.hasNext()) {
                Cell cell = (Cell)iterator.next();
                appendNonEmpty(row, this.createCell(this.currentSheet, cell.getRow(), cell.getColumn()));
            }
        } finally {
            if (TypeCast.isOfType(iterator, IDisposable.class)) {
                ((IDisposable)iterator).dispose();
            }

        }

        this.enqueueLines(this.sheetWriter.buildRow(row, ParagraphFormat.DEFAULT));
        // After the last row, the builder's closing text is queued and the builder is dropped, so
        // the next sheet gets a new builder with its own column widths.
        if (last) {
            this.enqueueLines(this.sheetWriter.getFormatName());
            this.sheetWriter = null;
        }
    }
    /**
     * Splits text at line breaks and queues each line separately so loadNextChunk can hand them
     * out one at a time.
     */
    private void enqueueLines(String text) {
        StringReader reader = new StringReader(text);

        try {
            for(String line = reader.readLine(); line != null; line = reader.readLine()) {
                this.pendingLines.enqueue(line);
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }

        }
    }
    /**
     * Creates the builder only when none exists. It then sets each visible column's width at its
     * mapped position, truncating the width to an int and skipping hidden columns.
     */
    private void initSheetWriter() {
        if (this.sheetWriter == null) {
            this.sheetWriter = this.formatter.getTextExtractor();

            for(int col = 0; col < this.currentSheet.getCells().getColumns().getCount(); ++col) {
                int mapped = this.mapRowIndex(col);
                if (mapped > -1) {
                    this.sheetWriter.getSeparators().setWidth(mapped, new Nullable<Integer>((int)this.currentSheet.getCells().getColumns().getColumn(col).getWidth()));
                }
            }
        }

    }
}
