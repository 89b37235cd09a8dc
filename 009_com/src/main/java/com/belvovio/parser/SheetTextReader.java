/*
 * Turns a workbook's worksheets into plain text for ChunkedTextReader, one queued string per
 * loadNextChunk call. A page cursor walks the selected sheet indexes. For each sheet with rows, a
 * SheetPosition walks rows 0 through the value TM returned. The sheet name, a U.hdK separator
 * between sheets and one string per row are queued in pendingText and handed to loadText by
 * flushPending.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.output.E;
import com.belvovio.parser.internal.output.eT;
import com.belvovio.parser.internal.output.hg;
import com.belvovio.parser.internal.output.hj;
import com.belvovio.parser.internal.c.a.ms.System.L;
import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.l;
import com.belvovio.parser.internal.c.a.ms.System.Text.w;

/// <summary>
/// Plain text reader for workbooks.
/// 
/// A document is represented as a sequence of pages.
/// 
/// Each page represents a worksheet.
/// </summary>
final class SheetTextReader extends ChunkedTextReader {
    private final IntRangeCursor pageRange;
    private final l<String> pendingText;
    private hg workbook;
    private SheetPosition currentSheet;

    public SheetTextReader(hg workbook, L<Integer> pageIndex) {
        if (workbook == null) throw new IllegalArgumentException("workbook");
        if (pageIndex.hasValue() && (pageIndex.getValue() < 0 || pageIndex.getValue() >= workbook.aul().getCount()))
            throw new IllegalArgumentException("pageIndex");

        this.workbook = workbook;
        this.pendingText = new l<String>();
        // With no pageIndex every sheet from 0 to getCount()-1 is read; with one, the cursor spans
        // only that index.
        this.pageRange = !pageIndex.hasValue() ? new IntRangeCursor(0, workbook.aul().getCount() - 1) : new IntRangeCursor(pageIndex.getValue(), pageIndex.getValue());
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            this.workbook = null;
        }
        super.dispose(disposing);
    }

    @Override
    protected boolean loadNextChunk() {
        // Queued text is drained first, one string per call, before any cursor moves.
        if (flushPending())
            return true;
        if (currentSheet == null) {
            // Read before moveNext, so the separator is queued whenever the page cursor already
            // held a value, even if no earlier sheet produced text.
            boolean isCurrentNull = !this.pageRange.getCurrent().hasValue();
            if (!this.pageRange.moveNext())
                return false;
            hj sheet = workbook.aul().kN((Integer) this.pageRange.getCurrent().getValue());
            int lastRowIndex = sheet.avj().TM();
            // A negative last row index skips the sheet by recursing to the next one; each skipped
            // sheet adds a stack frame.
            if (lastRowIndex < 0)
                return loadNextChunk();
            if (!isCurrentNull)
                pendingText.enqueue(U.hdK);
            currentSheet = new SheetPosition(sheet, lastRowIndex);
        }
        boolean isCurrentNull = !currentSheet.getCurrent().hasValue();
        // When the rows run out the sheet is dropped, and the recursive call moves the page cursor
        // on.
        if (!currentSheet.moveNext())
        {
            currentSheet = null;
            return loadNextChunk();
        }
        // The name goes out just before the first row, because only then did the row cursor lack a
        // value.
        if (isCurrentNull)
            pendingText.enqueue(currentSheet.getName());
        appendRowText();
        return flushPending();
    }

    private void appendRowText() {
        eT row = currentSheet.getCurrentRow();
        w sb = new w();
        // Columns 0 through getLastIndex are visited inclusively, and null cells and cells whose
        // string value U.sB accepts are left out. A string is still queued for a row with no kept
        // cell.
        for (int i = 0; i <= currentSheet.getLastIndex(); i++) {
            E cell = row.iT(i);
            if (cell == null || U.sB(cell.getStringValue()))
                continue;
            if (sb.getLength() > 0)
                sb.am(' ');
            sb.sM(WorkbookLoader.getCellText(cell));
        }
        pendingText.enqueue(sb.toString());
    }

    private boolean flushPending() {
        if (pendingText.size() > 0) {
            loadText(pendingText.dequeue());
            return true;
        }
        return false;
    }

    private static class SheetPosition extends IntRangeCursor {
        private final hj sheet;
		private int lastIndex;
		private String sheetName;

        public SheetPosition(hj sheet, int lastRowIndex) {
            super(0, lastRowIndex);
            this.sheet = sheet;
            this.setLastIndex(this.sheet.avj().TO());
            this.setName(this.sheet.getName());
        }

        public final eT getCurrentRow() {
            return !this.getCurrent().hasValue() ? null : sheet.avj().Tw().iX((int) this.getCurrent().getValue());
        }

		public final int getLastIndex() {
			return lastIndex;
		}

		private void setLastIndex(int lastIndex) {
			this.lastIndex = lastIndex;
		}

        public final String getName() {
            return sheetName;
        }
		private void setName(String value) {
			sheetName = value;
		}
	}
}
