/*
 * Renders table rows as a Markdown pipe table, one formatRow call per row, in order. The first
 * row, recognised by a null getPreviousRow, sets headerPending and columnCount and is followed by
 * a "| --- |" separator line. Later rows are padded with blank cells up to columnCount. Cell text
 * is flattened to one line and has '|' escaped, so a cell cannot split a column.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.IO.o;
import com.belvovio.parser.internal.c.a.ms.System.Text.w;
import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.t;

final class MarkdownTableWriter extends AbstractTableBuilder {
    /**
     * True while the last row formatted was the first one; it is recomputed at the start of every
     * formatRow.
     */
    private boolean headerPending;
    /**
     * The width taken from the header row; later rows are padded to it.
     */
    private int columnCount;

    public MarkdownTableWriter() {
    }

    @Override
    public String getFormatName() {
        if (this.isEmpty()) {
            return U.hdK;
        }
        if (this.headerPending) {
            w output = new w();
            output.sM("|");
            // With columnCount 2 this yields "| | |", one blank cell per header column.
            for (int i = 0; i < this.columnCount; ++i) {
                output.sM(" |");
            }
            output.cZQ();
            output.cZQ();
            return output.toString();
        }
        return t.cVX();
    }

    @Override
    protected String formatTableResource(Object resource, ParagraphFormat ctx) {
        return this.formatRow((TableRow)resource, ctx);
    }

    protected String formatRow(TableRow row, ParagraphFormat ctx) {
        int rowEnd = 0;
        this.headerPending = this.getPreviousRow() == null;
        w output = new w();
        output.sM("|");
        for (int cellIndex = 0; cellIndex < row.getCount(); ++cellIndex) {
            TableCell cell = row.getCell(cellIndex);
            output.sM(" ");
            // A cell whose row index differs from this row's, such as a cell spanning down from an
            // earlier row, gives U.hdK instead of its text.
            if (cell.getRowIndex() == row.getRowIndex()) {
                output.sM(MarkdownTableWriter.escapeCell(cell.getText()));
            } else {
                output.sM(U.hdK);
            }
            // Each cell is closed by one " |" per spanned column, so a cell spanning 2 columns
            // leaves an extra blank column slot.
            for (int i = 0; i < cell.getColumnSpan(); ++i) {
                output.sM(" |");
            }
            // After the loop this holds the last cell's column index plus its span; a last cell at
            // column 2 spanning 2 gives 4.
            rowEnd = cell.getColumnSpan() + cell.getColumnIndex();
        }
        // The header row is not padded because columnCount is about to be taken from it.
        if (!this.headerPending && rowEnd < this.columnCount) {
            for (int i = rowEnd; i < this.columnCount; ++i) {
                output.sM(" |");
            }
        }
        output.cZQ();
        // The first row is the header; it is followed by the separator line.
        if (this.headerPending) {
            this.columnCount = rowEnd;
            output.sM("|");
            // rowEnd is reused as the loop index only after its value has been copied into
            // columnCount.
            for (rowEnd = 0; rowEnd < this.columnCount; ++rowEnd) {
                output.sM(" --- |");
            }
            output.cZQ();
        }
        return output.toString();
    }

    private static String escapeCell(String cellText) {
        String text;
        if (U.sB(cellText)) {
            text = U.hdK;
        } else if (U.bl(cellText, t.cVX())) {
            w output = new w();
            o reader = new o(cellText);
            try {
                String line = reader.readLine();
                while (line != null) {
                    // Lines are joined with single spaces, because a Markdown table cell must stay
                    // on one line.
                    if (output.getLength() > 0) {
                        output.sM(" ");
                    }
                    if (!U.equals(line, U.hdK)) {
                        output.sM(line);
                    }
                    line = reader.readLine();
                }
            }
            finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
            // Pipes become "\|" in both branches so they are not read as cell borders.
            text = U.replace(output.toString(), "|", "\\|");
        } else {
            text = U.replace(cellText, "|", "\\|");
        }
        return U.trim(text);
    }
}
