/*
 * Computes rectangles for cell text, free text blocks, pictures and hyperlinks, treating each
 * sheet of a loaded spreadsheet as a page. A page is as wide as the sum of its column widths up to
 * the last column index, and as tall as the sum of its row heights up to the last row index. A
 * cell's x is the sum of the widths of all columns before it, and its y is the sum of the heights
 * of all rows before it. Each public method takes an optional page number: with no value it covers
 * sheets 0 to count - 1, and with a value it covers only that index. Every candidate rectangle
 * must pass RectangleFilter.intersectsArea, and text must also pass matchesExpression. Only the
 * hyperlink path uses the pageMetrics cache; the text and image paths recompute the sums on each
 * call.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.Page;
import com.belvovio.parser.data.PageHyperlinkArea;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.internal.output.ev;
import com.belvovio.parser.internal.output.fg;
import com.belvovio.parser.internal.output.hg;
import com.belvovio.parser.internal.output.hj;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageTextAreaOptions;

/**
 * Extracts areas from a document page.
 */
final class PageAreaExtractor2 {
    /**
     * Per-page column widths, row heights and page size, created on first use by getPageMetrics
     * and used only by getHyperlinkAreas.
     */
    private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<Integer, PageMetrics> pageMetrics;
    private final hg document;

    /**
     * Initializes a new instance of the PageAreaExtractor2 class.
     *
     * @param document A loaded spreadsheet document instance.
     */
    public PageAreaExtractor2(hg document) {
        this.document = document;
        this.pageMetrics = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<Integer, PageMetrics>();
    }

    /**
     * Extracts text areas from a document page.
     *
     * @param pageNumber The page number, if null, all pages are processed.
     * @param options    Options to extract text areas.
     */
    public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<com.belvovio.parser.data.PageTextArea> getTextAreas(com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageNumber, PageAreaOptions options) {
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea> areas = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea>();
        // With no page number, a document of 3 sheets gives startIndex 0 and endIndex 2. With page
        // number 1, both bounds are 1. The value is used directly as a sheet index, with no range
        // check here.
        int startIndex = !pageNumber.hasValue() ? 0 : pageNumber.getValue();
        int endIndex = !pageNumber.hasValue() ? this.document.aul().getCount() - 1 : pageNumber.getValue();

        for (int i = startIndex; i <= endIndex; i++) {
            areas.e(this.extractTextAreas(this.document.aul().kN(i), options));
        }

        return areas;
    }

    /**
     * Extracts images from a document page.
     *
     * @param pageNumber The page number, if null, all document images are processed.
     * @param options    Options to extract page areas.
     */
    public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageImageArea> getImageAreas(com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageNumber, PageAreaOptions options) {
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea> areas = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea>();
        int startIndex = !pageNumber.hasValue() ? 0 : pageNumber.getValue();
        int endIndex = !pageNumber.hasValue() ? this.document.aul().getCount() - 1 : pageNumber.getValue();

        for (int i = startIndex; i <= endIndex; i++) {
            areas.e(this.extractImages(this.document.aul().kN(i), options));
        }

        return areas;
    }

    /**
     * Extracts hyperlink areas from a document page.
     *
     * @param pageNumber The page number, if null, all document hyperlink areas are processed.
     * @param options    Options to extract page areas.
     */
    public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageHyperlinkArea> getHyperlinkAreas(com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageNumber, PageAreaOptions options) {
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageHyperlinkArea> areas = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageHyperlinkArea>();
        // Same bounds as the other getters, but pages are visited through IndexRange, and
        // coordinates come from cached PageMetrics instead of being summed again.
        int startIndex = pageNumber.hasValue() ? pageNumber.getValue() : 0;
        int endIndex = pageNumber.hasValue() ? pageNumber.getValue() : this.document.aul().getCount() - 1;

        IndexRange indexRange = new IndexRange(startIndex, endIndex);
        while (indexRange.moveNext()) {
            int pgidx = (Integer) indexRange.getCurrent().getValue();
            PageMetrics metrics = this.getPageMetrics(pgidx);
            hj sheet = this.document.aul().kN(pgidx);
            for (com.belvovio.parser.internal.c.a.c.cf link : (Iterable<com.belvovio.parser.internal.c.a.c.cf>) sheet.avz()) {
                // aJY and aJW are used as the link's starting column and row indexes. With column
                // widths 10, 20, 30, a link starting at column 1 gets x = 10.
                Point position = new Point(metrics.getXAt(link.acJ().aJY), metrics.getYAt(link.acJ().aJW));
                // Width and height include both end indexes. A link spanning columns 1 to 2 with
                // widths 20 and 30 gets width 50.
                Size size = new Size(metrics.getWidthBetween(link.acJ().aJY, link.acJ().aJZ), metrics.getHeightBetween(link.acJ().aJW, link.acJ().aJX));
                Rectangle position2 = new Rectangle(position, size);
                // Links whose rectangle fails the area filter are skipped.
                if (!RectangleFilter.intersectsArea(position2, options)) {
                    continue;
                }

                // The page comes from the cached metrics, so every hyperlink on a sheet shares one
                // Page instance.
                areas.addItem(new PageHyperlinkArea(link.acI(), link.getAddress(), metrics.getPage(), position2));
            }
        }

        return areas;
    }

    /**
     * Visits every cell from row 0 to the last row and from column 0 to the last column. x and y
     * are summed again for each cell, so the cost grows with the square of the grid size.
     */
    private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageTextArea> extractTextAreas(hj sheet, PageAreaOptions options) {
        Page page = new Page(sheet.getIndex(), new Size(this.getPageWidth(sheet), this.getPageHeight(sheet)));
        int endColumn = this.getLastColumn(sheet);
        int endRow = this.getLastRow(sheet);
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea> areas = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea>();

        for (int row = 0; row <= endRow; row++) {
            for (int column = 0; column <= endColumn; column++) {
                com.belvovio.parser.internal.output.E cell = sheet.avj().ay(row, column);
                double width = 0, height = 0;

                if (cell.Tm()) {
                    ev mergedCells = cell.Tn();
                    // only the top-left cell of a merged range is processed
                    if (mergedCells.getFirstRow() != row || mergedCells.getFirstColumn() != column) {
                        continue;
                    }

                    // A merged range's width is the sum of the widths of the columns it spans. For
                    // example, three columns of widths 8, 8 and 10 give 26; the height is summed
                    // the same way over its rows.
                    for (int c = 0; c < mergedCells.getColumnCount(); c++) {
                        width += sheet.avj().fj(mergedCells.getFirstColumn() + c);
                    }

                    for (int r = 0; r < mergedCells.getRowCount(); r++) {
                        height += sheet.avj().fh(mergedCells.getFirstRow() + r);
                    }
                } else {
                    // An unmerged cell is exactly one column wide and one row tall.
                    width = sheet.avj().fj(column);
                    height = sheet.avj().fh(row);
                }

                double xpos = 0;
                for (int colnum = 0; colnum < column; colnum++) {
                    xpos += sheet.avj().fj(colnum);
                }

                double ypos = 0;
                for (int rownum = 0; rownum < row; rownum++) {
                    ypos += sheet.avj().fh(rownum);
                }

                String text = com.belvovio.parser.internal.c.a.ms.System.i.k(cell.getValue(),
                        com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb());
                if (com.belvovio.parser.internal.c.a.ms.System.U.sB(text)) {
                    continue;
                }

                Rectangle position = new Rectangle(new Point(xpos, ypos), new Size(width, height));
                // Text is matched using the options viewed as PageTextAreaOptions; an area is
                // added only if it passes both the area check and the text check.
                if (!RectangleFilter.intersectsArea(position, options) || !RectangleFilter.matchesExpression(text, com.belvovio.parser.internal.c.a.ms.lang.c.i(options, PageTextAreaOptions.class))) {
                    continue;
                }

                areas.addItem(new PageTextArea(text, page, position));
            }
        }

        // The sheet's free text blocks are gathered here as well, so getTextAreas covers both
        // cells and blocks.
        areas.e(this.extractTextBlocks(sheet, options));
        return areas;
    }

    /**
     * Text blocks carry their own position and size rather than grid sums, but they pass the same
     * text and area checks as cells.
     */
    private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageTextArea> extractTextBlocks(hj sheet, PageAreaOptions options) {
        Page page = new Page(sheet.getIndex(), new Size(this.getPageWidth(sheet), this.getPageHeight(sheet)));
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea> areas = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea>();
        for (fg block : (Iterable<fg>) sheet.Uo()) {

            Rectangle position = new Rectangle(new Point(block.aoF(), block.aoH()), new Size(block.getWidth(), block.getHeight()));
            String text = block.getText();
            if (com.belvovio.parser.internal.c.a.ms.System.U.sB(text)) {
                continue;
            }

            if (!RectangleFilter.intersectsArea(position, options)
                    || !RectangleFilter.matchesExpression(text, com.belvovio.parser.internal.c.a.ms.lang.c.i(options, PageTextAreaOptions.class))) {
                continue;
            }

            areas.addItem(new PageTextArea(text, page, position));
        }

        return areas;
    }

    /**
     * A memory stream is built from each picture's data, wrapped as an input stream for the
     * PageImageArea, and disposed in the finally block even if construction throws. Checked
     * exceptions are rethrown unchecked.
     */
    private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageImageArea> extractImages(hj sheet, PageAreaOptions options) {
        try {
            Page page = new Page(sheet.getIndex(), new Size(this.getPageWidth(sheet), this.getPageHeight(sheet)));
            com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea> areas = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea>();
            for (com.belvovio.parser.internal.c.a.c.dG picture : (Iterable<com.belvovio.parser.internal.c.a.c.dG>) sheet.avI()) {
                Rectangle position = new Rectangle(new Point(picture.getX(), picture.getY()), new Size(picture.getWidth(), picture.getHeight()));
                if (!RectangleFilter.intersectsArea(position, options)) {
                    continue;
                }

                com.belvovio.parser.internal.c.a.ms.System.IO.l imageStream = RectangleFilter.toMemoryStream(picture.getData());
                try {
                    areas.add(new PageImageArea(StreamConverter.toInputStream(imageStream), WorkbookLoader.toFileType(picture.getImageType()), picture.anQ(), page, position));
                } finally {
                    if (imageStream != null)
                        imageStream.dispose();
                }
            }

            return areas;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private int getLastColumn(hj sheet) {
        return sheet.avj().TO();
    }

    private int getLastRow(hj sheet) {
        return sheet.avj().TM();
    }

    /**
     * Sums widths from column 0 through the last column inclusive; getLastColumn is called again
     * on each iteration.
     */
    private double getPageWidth(hj sheet) {
        double width = 0;
        for (int column = 0; column <= this.getLastColumn(sheet); column++) {
            width += sheet.avj().fj(column);
        }

        return width;
    }

    private double getPageHeight(hj sheet) {
        double height = 0;
        for (int row = 0; row <= this.getLastRow(sheet); row++) {
            height += sheet.avj().fh(row);
        }

        return height;
    }

    /**
     * The first call for an index builds and stores its metrics; later calls with the same index
     * return the same object.
     */
    private PageMetrics getPageMetrics(int pageNumber) {
        if (!this.pageMetrics.containsKey(pageNumber)) {
            this.pageMetrics.set_Item(pageNumber, new PageMetrics(this, pageNumber));
        }

        return this.pageMetrics.get_Item(pageNumber);
    }

    /**
     * Holds one sheet's column widths and row heights, precomputed so that hyperlink positions are
     * sums over arrays. Indexes beyond the last column or row throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final class PageMetrics {
        private final double[] columnWidths;
        private final double[] rowHeights;
        private final Page page;

        public PageMetrics(PageAreaExtractor2 extractor, int pageIndex) {
            hj sheet = extractor.document.aul().kN(pageIndex);
            double pageWidth = 0;
            // The length is the last column index + 1, so indexes 0 to last are valid.
            this.columnWidths = new double[sheet.avj().TO() + 1];
            for (int i = 0; i < this.columnWidths.length; i++) {
                this.columnWidths[i] = sheet.avj().fj(i);
                pageWidth += this.columnWidths[i];
            }

            double pageHeight = 0;
            this.rowHeights = new double[sheet.avj().TM() + 1];
            for (int i = 0; i < this.rowHeights.length; i++) {
                this.rowHeights[i] = sheet.avj().fh(i);
                pageHeight += this.rowHeights[i];
            }

            // The page size is computed the same way as getPageWidth and getPageHeight, so both
            // paths agree.
            this.page = new Page(pageIndex, new Size(pageWidth, pageHeight));
        }

        public final Page getPage() {
            return this.page;
        }

        /**
         * Sums the widths before columnIndex. With widths 10, 20, 30, getXAt(2) returns 30 and
         * getXAt(0) returns 0.
         */
        public final double getXAt(int columnIndex) {
            double x = 0;
            for (int i = 0; i < columnIndex; i++) {
                x += this.columnWidths[i];
            }

            return x;
        }

        public final double getYAt(int rowIndex) {
            double y = 0;
            for (int i = 0; i < rowIndex; i++) {
                y += this.rowHeights[i];
            }

            return y;
        }

        /**
         * Includes both end columns. If startColumnIndex is greater than endColumnIndex, the loop
         * does not run and the width is 0.
         */
        public final double getWidthBetween(int startColumnIndex, int endColumnIndex) {
            double width = 0;
            for (int i = startColumnIndex; i <= endColumnIndex; i++) {
                width += this.columnWidths[i];
            }

            return width;
        }

        public final double getHeightBetween(int startRowIndex, int endRowIndex) {
            double height = 0;
            for (int i = startRowIndex; i <= endRowIndex; i++) {
                height += this.rowHeights[i];
            }

            return height;
        }
    }
}
