/*
 * Turns a workbook into a flat sequence of ContentToken values, returned one per getContent call
 * from the pendingEvents queue. sheetRange walks sheet indexes and rowRange walks the rows of the
 * current sheet. Whenever the queue is empty, getContent advances a cursor or refills the queue
 * through emitSheetStart and emitRow. For each sheet the queue gets a section token carrying the
 * sheet name, its shape text, then a table of tr, td, p, run and br tokens, all inside document
 * tokens.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.internal.output.E;
import com.belvovio.parser.internal.output.bF;
import com.belvovio.parser.internal.output.bH;
import com.belvovio.parser.internal.output.cf;
import com.belvovio.parser.internal.output.ev;
import com.belvovio.parser.internal.output.fg;
import com.belvovio.parser.internal.output.hg;
import com.belvovio.parser.internal.c.a.ms.System.D;
import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.x;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.l;

import java.util.Iterator;

/// <summary>
/// Sequential reader for a workbook.
/// 
/// Worksheets are represented by tables.
/// </summary>
final class WorkbookEventReader implements ResettableResource {
    private final l<ContentToken> pendingEvents;
    private final IntRangeCursor sheetRange;
    private IntRangeCursor rowRange;
    private hg workbook;

    /// <summary>
    /// Instantiates a new instance of this class.
    /// </summary>
    public WorkbookEventReader(hg workbook) {
        if (workbook == null)
            throw new IllegalArgumentException("workbook");
        this.workbook = workbook;
        this.sheetRange = new IntRangeCursor(0, workbook.aul().getCount() - 1);
        this.rowRange = null;
        this.pendingEvents = new l<ContentToken>();
    }

    @Override
    protected void finalize() throws Throwable {
        // dispose(false) changes nothing, because the workbook reference is cleared only when
        // disposing.
        try {
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    /// <summary>
    /// Disposes the instance of this class.
    /// </summary>
    @Override
    public final void dispose() {
        dispose(true);
        x.cr(this);
    }

    /// <summary>
    /// Gets content token.
    /// </summary>
    @Override
    public final ContentToken getContent() {
        // Recursion repeats until a token is queued or sheetRange cannot move, so a null return
        // means every sheet has been read.
        if (pendingEvents.size() > 0)
            return pendingEvents.dequeue();
        if (rowRange == null) {
            if (!sheetRange.moveNext())
                return null;
            emitSheetStart();
            enterSheet();
            return getContent();
        }
        // Once rowRange is exhausted it is set to null, so the next pass moves to the next sheet.
        if (rowRange.moveNext())
            emitRow();
        else
            rowRange = null;
        return getContent();
    }

    private void enterSheet() {
        int lastRowIndex = workbook.aul().kN((Integer) this.sheetRange.getCurrent().getValue()).avj().TM();
        // For a sheet whose TM value is negative no row cursor is made: table and section close at
        // once and rowRange stays null. If this is the last sheet the document token closes here,
        // because emitRow never runs for it.
        if (lastRowIndex > -1)
            rowRange = new IntRangeCursor(0, lastRowIndex);
        else {
            emitTableEnd();
            if (this.sheetRange.getCurrent().hasValue() && this.sheetRange.getMaxValue() == (Integer) this.sheetRange.getCurrent().K(int.class))
                pendingEvents.enqueue(new ContentToken(2, "document"));
        }
    }

    /// <summary>
    /// Resets the state of instance of this class.
    /// </summary>
    @Override
    public final void reset() {
        sheetRange.reset();
        // Clearing rowRange and the queue makes the next getContent start from the reset sheet
        // cursor with no leftover tokens; the workbook is kept.
        rowRange = null;
        pendingEvents.clear();
    }

    private void dispose(boolean disposing) {
        if (disposing && workbook != null) {
            workbook = null;
        }
    }

    private void emitSheetStart() {
        // The kind-1 document token is queued only for the sheet at the cursor's start value, so
        // it appears once per pass.
        if ((Integer) this.sheetRange.getCurrent().getValue() == this.sheetRange.getStartValue())
            pendingEvents.enqueue(new ContentToken(1, "document"));
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i sheetInfoMetaData = MetadataHelper.addMetadataItem(null, "name", workbook.aul().kN((Integer) this.sheetRange.getCurrent().getValue()).getName());
        pendingEvents.enqueue(new ContentToken(1, "section", null, sheetInfoMetaData));
        // Shapes are queued after the section token but before the table token, so shape text
        // precedes the sheet's rows.
        emitShapes();
        pendingEvents.enqueue(new ContentToken(1, "table"));
    }

    private void emitShapes()
    {
        try {
            for (fg sheetShape : (Iterable<fg>)workbook.aul().kN((Integer)this.sheetRange.getCurrent().getValue()).Uo()) {
                String text = sheetShape.getText();
                if (!U.sB(text)) {
                    pendingEvents.enqueue(new ContentToken(1, "shape"));
                    cf sheetHyperlink = sheetShape.anS();
                    if (sheetHyperlink != null)
                        pendingEvents.enqueue(new ContentToken(0, "hyperlink", new MetadataItem("url", sheetHyperlink.getAddress())));
                    pendingEvents.enqueue(new ContentToken(1, "p"));
                    // Each run of the shape gets its own Ri() font and the text U.v takes at its
                    // start index and length.
                    Iterator shapeRuns = sheetShape.apb().iterator();
                    try {
                        while (shapeRuns.hasNext()) {
                            bH shapeRun = (bH) shapeRuns.next();
                            emitRun(shapeRun.Ri(), U.v(text, shapeRun.getStartIndex(), shapeRun.getLength()));
                        }
                    } finally {
                        // The iterator is disposed in finally when the c.l check against D passes,
                        // even if emitRun throws.
                        if (com.belvovio.parser.internal.c.a.ms.lang.c.l(shapeRuns, D.class))
                            ((D) shapeRuns).dispose();
                    }
                    pendingEvents.enqueue(new ContentToken(2, "p"));
                    pendingEvents.enqueue(new ContentToken(2, "shape"));
                }
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    private void emitRow() {
        boolean isRowRangeCurrentNull = !this.rowRange.getCurrent().hasValue();
        // getContent calls this only after rowRange.moveNext returned true, so a current row
        // exists.
        if (rowRange == null || isRowRangeCurrentNull)
            throw new UnsupportedOperationException();
        pendingEvents.enqueue(new ContentToken(1, "tr"));
        Iterator cells = workbook.aul().kN((Integer)this.sheetRange.getCurrent().getValue()).avj().Tw().iX((Integer)this.rowRange.getCurrent().getValue()).iterator();
        try {
            while (cells.hasNext()) {
                emitCell((E) cells.next());
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.ms.lang.c.l(cells, D.class))
                ((D) cells).dispose();
        }
        pendingEvents.enqueue(new ContentToken(2, "tr"));
        // End tokens are decided per row: the last row of a sheet closes table and section, and
        // the last row of the last sheet also closes the document.
        boolean isLastRow = (int) this.rowRange.getCurrent().getValue() == this.rowRange.getMaxValue();
        boolean isLastSheet = (Integer) this.sheetRange.getCurrent().getValue() == this.sheetRange.getMaxValue();
        if (isLastRow)
            emitTableEnd();
        if (isLastRow && isLastSheet)
            pendingEvents.enqueue(new ContentToken(2, "document"));
    }

    private void emitTableEnd() {
        pendingEvents.enqueue(new ContentToken(2, "table"));
        pendingEvents.enqueue(new ContentToken(2, "section"));
    }

    private void emitCell(E cell) {
        String v = cell.getStringValue();
        // Cells whose string value U.sB accepts produce no td, so gaps in a row show only through
        // the columnIndex metadata.
        if (U.sB(v))
            return;
        ev dsd = cell.Tn();
        // Without a Tn value the span is 1 by 1; with one, a value covering 2 rows and 3 columns
        // gives rowSpan 2 and columnSpan 3.
        int dsdRows = dsd == null ? 1 : dsd.getRowCount();
        int dsdCells = dsd == null ? 1 : dsd.getColumnCount();
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i cellProperties = MetadataHelper.addMetadataItem(null, "rowIndex", cell.getRow());
        cellProperties = MetadataHelper.addMetadataItem(cellProperties, "columnIndex", cell.getColumn());
        cellProperties = MetadataHelper.addMetadataItem(cellProperties, "rowSpan", dsdRows);
        cellProperties = MetadataHelper.addMetadataItem(cellProperties, "columnSpan", dsdCells);
        pendingEvents.enqueue(new ContentToken(1, "td", null, cellProperties));
        cf sheetHyperlink = findHyperlink((int)cell.getRow(), (int)cell.getColumn());
        if (sheetHyperlink != null)
            pendingEvents.enqueue(new ContentToken(0, "hyperlink", new MetadataItem("url", sheetHyperlink.getAddress())));
        pendingEvents.enqueue(new ContentToken(1, "p"));
        // With no Tk runs the whole string is one run in Tb().Ri()'s font, otherwise each run gets
        // its slice. Text here comes from getStringValue, while SheetTextReader uses
        // WorkbookLoader.getCellText.
        if (cell.Tk() == null)
            emitRun(cell.Tb().Ri(), v);
        else {
            for (bH runInfo : cell.Tk()) {
                emitRun(runInfo.Ri(), U.v(v, runInfo.getStartIndex(), runInfo.getLength()));
            }
        }
        pendingEvents.enqueue(new ContentToken(2, "p"));
        pendingEvents.enqueue(new ContentToken(2, "td"));
    }

    private cf findHyperlink(int rowIndex, int columnIndex) {
        // Ranges are inclusive on all four bounds and the first match in avz order wins. For
        // aJW=2, aJX=4, aJY=0, aJZ=1, a cell at row 3, column 1 matches and one at row 5 does not.
        // Every hyperlink of the sheet is scanned for each cell.
        for (cf sheetHyperlink : (Iterable<cf>) workbook.aul().kN((Integer)this.sheetRange.getCurrent().getValue()).avz()) {
            boolean isFirstRow = sheetHyperlink.acJ().aJW <= rowIndex;
            boolean isLastRow = rowIndex <= sheetHyperlink.acJ().aJX;
            boolean isFirstCell = sheetHyperlink.acJ().aJY <= columnIndex;
            boolean isLastCell = columnIndex <= sheetHyperlink.acJ().aJZ;
            if (isFirstRow && isLastRow && isFirstCell && isLastCell) {
                return sheetHyperlink;
            }
        }
        return null;
    }

    private void emitRun(bF fontInfo, String text) {
        // All run tokens queued by one call share the same fontProperties collection.
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i fontProperties = MetadataHelper.addMetadataItem(null, "isItalic", fontInfo.isItalic());
        fontProperties = MetadataHelper.addMetadataItem(fontProperties, "isBold", fontInfo.isBold());

        String[] tokens = U.i(text, '\n');
        // A br token follows every piece except the last, so three pieces from U.i give two br
        // tokens; a piece U.sB accepts gets no run token but keeps its br.
        for (int i = 0; i < tokens.length; i++) {
            if (!U.sB(tokens[i]))
                pendingEvents.enqueue(new ContentToken(0, "run", tokens[i], fontProperties));
            if (i + 1 < tokens.length)
                pendingEvents.enqueue(new ContentToken(0, "br"));
        }
    }
}
