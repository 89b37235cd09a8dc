/*
 * Lists the callbacks an exporter receives as a document is walked: document start and end, pages,
 * regions, text lines, segments and runs, images, tables with their rows and cells, and the style
 * and text-setting hooks. Table events arrive in nested start and end pairs, and the shown
 * exporters build state between them: CsvExporter fills a row buffer between row start and row
 * end, and HtmlExporter opens and closes tr and td elements. Parameters are unnamed here, so their
 * meaning comes from the implementations.
 */
package com.belvovio.parser.internal.c.a.pd.internal.export;

import com.belvovio.parser.internal.core.pdf.annotations.internal.document.Document;
import com.belvovio.parser.internal.core.pdf.annotations.internal.document.Image;
import com.belvovio.parser.internal.core.pdf.annotations.internal.document.Page;
import com.belvovio.parser.internal.core.pdf.annotations.internal.document.TextLine;
import com.belvovio.parser.internal.core.pdf.annotations.internal.document.TextRun;
import com.belvovio.parser.internal.core.pdf.annotations.internal.document.TextSegment;
import com.belvovio.parser.internal.core.pdf.annotations.internal.fonts.FontStyle;
import com.belvovio.parser.internal.core.pdf.annotations.internal.regions.Region;
import com.belvovio.parser.internal.core.pdf.annotations.internal.settings.TextSettings;
import com.belvovio.parser.internal.core.pdf.annotations.internal.tables.CellStyle;
import com.belvovio.parser.internal.core.pdf.annotations.internal.tables.Table;
import com.belvovio.parser.internal.core.pdf.annotations.internal.tables.TableCell;
import com.belvovio.parser.internal.core.pdf.annotations.internal.tables.TableRow;

public interface ExportHandler extends com.belvovio.parser.internal.c.a.pd.internal.l28y.h {
    /**
     * HtmlExporter ignores the boolean and uses this call to create a fresh body writer, reset its
     * style counter to zero and start a new stylesheet.
     */
    void startDocument(final Document p0, final boolean p1);

    /**
     * HtmlExporter writes its whole page during this call, so nothing reaches its output before
     * the document ends.
     */
    void endDocument(final Document p0);

    void visitPage(final Page p0);

    void visitRegionStart(final Region p0);

    void writeValue(final Object p0);

    void write(final Object p0);

    /**
     * HtmlExporter numbers each CSS rule by the order of these calls and ignores the list
     * argument.
     */
    void addCellStyle(final Object p0, final com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<CellStyle> p1);

    void addFontStyle(final com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<FontStyle> p0);

    void addBackground(final CellStyle p0);

    void visitImage(final Image p0);

    void visitTextLine(final TextLine p0);

    void visitTextSegment(final TextSegment p0);

    /**
     * CsvExporter writes one quoted field per line here; HtmlExporter calls this from
     * visitTableCellStart with the paragraph object and false.
     */
    void writeCell(final TableCell p0, final Object p1, final boolean p2);

    void visitTextRun(final com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<TextRun> p0);

    void visitTableStart(final Table p0);

    void visitTableEnd(final Table p0);

    void applyTextSettings(final TextSettings p0);

    void visitTableRowStart(final TableRow p0);

    void visitTableRowEnd(final TableRow p0);

    /**
     * Paired with visitTableCellEnd, which receives no cell, so anything an implementation needs
     * at the end must be kept from this call.
     */
    void visitTableCellStart(final TableCell p0, final Object p1);

    void visitTableCellEnd();
}
