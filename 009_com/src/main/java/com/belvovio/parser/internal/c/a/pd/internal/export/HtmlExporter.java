/*
 * Builds an HTML page from the document walk. startDocument creates a fresh body writer, style
 * counter and stylesheet. The table, row, cell and text-run callbacks write markup into the body
 * writer, while addCellStyle adds numbered .cellStyle-N rules to the stylesheet. Only endDocument
 * writes to htmlWriter, in this order: doctype and head, the stylesheet CSS, the buffered body,
 * and the closing tags. Buffering the body this way lets the stylesheet, which is complete only
 * after every addCellStyle call, appear in the head ahead of the cells that use it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.export;

import com.belvovio.parser.internal.c.a.pd.internal.l28y.m;
import com.belvovio.parser.internal.core.pdf.annotations.internal.css.StyleSheet;
import com.belvovio.parser.internal.core.pdf.annotations.internal.document.Document;
import com.belvovio.parser.internal.core.pdf.annotations.internal.document.TextRun;
import com.belvovio.parser.internal.core.pdf.annotations.internal.format.ExportFormat;
import com.belvovio.parser.internal.core.pdf.annotations.internal.regions.Region;
import com.belvovio.parser.internal.core.pdf.annotations.internal.settings.TextSettings;
import com.belvovio.parser.internal.core.pdf.annotations.internal.tables.CellStyle;
import com.belvovio.parser.internal.core.pdf.annotations.internal.tables.Table;
import com.belvovio.parser.internal.core.pdf.annotations.internal.tables.TableCell;
import com.belvovio.parser.internal.core.pdf.annotations.internal.tables.TableRow;

public class HtmlExporter extends HtmlFormatter {
    public HtmlExporter(final com.belvovio.parser.internal.c.a.pd.internal.l28k.d output) {
        super(com.belvovio.parser.internal.c.a.pd.internal.l28y.i.EMPTY);
        initialize(this, output);
    }

    /**
     * The output is passed unchanged to HtmlFormatter.initWriter; endDocument later writes to
     * htmlWriter.
     */
    protected static void initialize(final HtmlExporter html, final com.belvovio.parser.internal.c.a.pd.internal.l28k.d htmlExporter) {
        HtmlFormatter.initWriter(html, htmlExporter);
    }

    /**
     * Builds the class attribute value for a td: any of border-left, border-right, border-top and
     * border-bottom in that order, then cellStyle- with the cell's styleIndex. For styleIndex 3
     * the name is cellStyle-3, which matches the rule that addCellStyle registers on its fourth
     * call, since the counter starts at zero. A null cell yields an empty string, and that is the
     * only way the result can be empty.
     */
    public static String getBorderStyle(final TableCell cell) {
        if (cell == null) {
            return "";
        }
        String mode = "";
        if (cell.hasLeftBorder()) {
            mode += "border-left ";
        }
        if (cell.hasRightBorder()) {
            mode += "border-right ";
        }
        if (cell.hasTopBorder()) {
            mode += "border-top ";
        }
        if (cell.hasBottomBorder()) {
            mode += "border-bottom ";
        }
        if (!m.J(mode, "")) {
            // Each border word ends in a space, so once at least one was added, mode goes through
            // d with bounds 0 and length minus 1 before the style class is appended.
            mode = com.belvovio.parser.internal.c.a.pd.internal.l28y.d.d(mode, 0, mode.length() - 1);
        }
        return mode + " " + "cellStyle-" + cell.styleIndex;
    }

    @Override
    public void visitRegionStart(Region region) {
    }

    @Override
    public void startDocument(final Document document, final boolean useParagraphs) {
        // startDocument must run before any other callback, because it creates the writer and
        // stylesheet that those callbacks use; calling it again discards the earlier body and
        // styles.
        this.bodyWriter = new com.belvovio.parser.internal.c.a.pd.internal.l28k.d();
        this.cellStyleIndex = 0;
        this.embeddedCss = new StyleSheet();
    }

    @Override
    public void endDocument(Document document) {
        // The head text uses \n line breaks, while the body and closing tags use \r\n.
        this.htmlWriter.cI(m.eE("<!DOCTYPE html>\n<html>\n<head>\n\t<meta charset=\"utf-8\"/>\n"));
        document = null;
        // The stylesheet is written here, after all addCellStyle calls, so it holds every rule
        // referenced by the body.
        this.htmlWriter.cI(m.eE(this.embeddedCss.toCss()));
        document = null;
        this.htmlWriter.cI(m.eE("</head>\n<body>\r\n\r\n"));
        document = null;
        this.htmlWriter.cI(this.bodyWriter);
        document = null;
        this.htmlWriter.cI(m.eE("</body>\r\n</html>"));
        document = null;
    }

    @Override
    public void applyTextSettings(final TextSettings ts) {
    }

    @Override
    public void write(Object text) {
    }

    @Override
    public void addCellStyle(final Object cellStyle, final com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<CellStyle> cellStyles) {
        // The rule name comes from the counter, not from anything in the cell style, so cells must
        // carry a styleIndex that matches the call order here.
        this.embeddedCss.addRule(".cellStyle-" + this.cellStyleIndex, this.getCellStyleProps(cellStyle));
        ++this.cellStyleIndex;
    }

    @Override
    public void visitTextRun(com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<TextRun> textRun) {
        // Each text run becomes its own p element followed by a newline, with the HTML text from
        // CellTextConverter.convertCells.
        this.bodyWriter.cI(m.eE("<p>" + CellTextConverter.convertCells(textRun, true, false, false, ExportFormat.HTML) + "</p>\n"));
        textRun = null;
    }

    @Override
    public void writeSpan(String text, Object span) {
        // The span argument is ignored; the text is wrapped in a bare span with no attributes.
        this.bodyWriter.cI(m.eE("<span>"));
        this.bodyWriter.cI(m.eE(text));
        text = null;
        this.bodyWriter.cI(m.eE("</span>"));
        text = null;
    }

    @Override
    public void visitTableCellStart(final TableCell cell, final Object paragraph) {
        // This value is empty only for a null cell, so a non-null cell always gets a class
        // attribute.
        final String class1 = getBorderStyle(cell);
        String borderStyleId = "";
        final boolean isMerged = cell != null && cell.getColSpan() > 1;
        this.bodyWriter.cI(m.eE("\t\t<td" + borderStyleId));
        borderStyleId = null;
        if (!m.J(class1, "")) {
            final boolean hasBorders = cell != null;
            this.bodyWriter.cI(m.eE(" class=\"" + class1 + "\">"));
            borderStyleId = null;
        } else {
            this.bodyWriter.cI(m.eE(">"));
            borderStyleId = null;
        }
        // Content is written only for a cell that is non-null, not merged and not blank; otherwise
        // the td stays empty. writeCell is not overridden in this class.
        if (cell != null && !cell.merged && !cell.isBlank()) {
            this.bodyWriter.cI(m.eE("\n\t\t\t"));
            borderStyleId = null;
            // The extra newline and tabs around the content only indent the markup.
            this.writeCell(cell, paragraph, false);
            this.bodyWriter.cI(m.eE("\t\t"));
            borderStyleId = null;
        }
    }

    @Override
    public void visitTableCellEnd() {
        // Always closes the td, even when visitTableCellStart wrote no content, so each cell start
        // must be matched by exactly one call to this method.
        this.bodyWriter.cI(m.eE("\t\t</td>\r\n"));
        final String s = null;
    }

    @Override
    public void visitTableStart(final Table table) {
        // The fixed inline top margin separates each table from the content above it.
        this.bodyWriter.cI(m.eE("<table style=\"margin-top:20px;\">\r\n"));
        final Table table2 = null;
    }

    @Override
    public void visitTableEnd(final Table table) {
        this.bodyWriter.cI(m.eE("</table>\r\n"));
        final boolean border = false;
    }

    @Override
    public void visitTableRowStart(final TableRow row) {
        this.bodyWriter.cI(m.eE("\t<tr>\r\n"));
        final boolean border = false;
    }

    @Override
    public void visitTableRowEnd(final TableRow row) {
        this.bodyWriter.cI(m.eE("\t</tr>\r\n"));
        final boolean border = false;
    }

    @Override
    public Object f(final String propertyName, final boolean ignoreNotChanged, final boolean includeStyleProperties, final boolean skipEmptyObjects) {
        boolean doBaseImplementation = true;
        if (propertyName != null) {
            switch (propertyName) {
                case "visitImage":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitImage");
                case "addFontStyle":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "addFontStyle");
                case "addBackground":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "addBackground");
                case "endDocument":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "endDocument");
                case "visitTableStart":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableStart");
                case "visitTableRowStart":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableRowStart");
                case "visitTableRowEnd":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableRowEnd");
                case "visitTextLine":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTextLine");
                case "visitTableEnd":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableEnd");
                case "startDocument":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "startDocument");
                case "visitTextRun":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTextRun");
                case "visitTableCellEnd":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableCellEnd");
                case "addCellStyle":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "addCellStyle");
                case "visitTableCellStart":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableCellStart");
            }
        }

        if (doBaseImplementation) {
            return super.f(propertyName, ignoreNotChanged, includeStyleProperties, skipEmptyObjects);
        } else return null;
    }
}
