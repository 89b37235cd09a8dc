/*
 * Turns table rows and cells into CSV text written to the output handed to the constructor, with
 * each field quoted and its inner quotes passed through escapeQuotes. For a table,
 * visitTableRowStart clears the shared line buffer, each visitTableCellStart adds a quoted field
 * plus separator to it, and visitTableRowEnd writes the buffered row followed by newLine.
 * writeCell takes a separate path that writes one cell as a whole line of its own. The b and f
 * overrides let the csv and line fields, and several visitor methods, be set or fetched by their
 * names.
 */
package com.belvovio.parser.internal.c.a.pd.internal.export;

import com.belvovio.parser.internal.c.a.pd.internal.l28y.m;
import com.belvovio.parser.internal.core.pdf.annotations.internal.format.ExportFormat;
import com.belvovio.parser.internal.core.pdf.annotations.internal.tables.TableCell;
import com.belvovio.parser.internal.core.pdf.annotations.internal.tables.TableRow;

public class CsvExporter extends XmlVisitorBase {
    /**
     * Destination for all text; each write goes through cI, and initialize sets this field.
     */
    public com.belvovio.parser.internal.c.a.pd.internal.l28k.d csv;
    /**
     * Row buffer shared by the row and cell visitors; it stays null until visitTableRowStart runs,
     * and Java string concatenation would turn a null buffer into the text null.
     */
    public String line;
    /**
     * Set to a comma in the static block below; it follows every field, including the last one in
     * a row.
     */
    public static String separator;
    /**
     * Set to CRLF in the static block below and written after every row and after every writeCell
     * field.
     */
    public static String newLine;

    public CsvExporter(com.belvovio.parser.internal.c.a.pd.internal.l28k.d output) {
        super(com.belvovio.parser.internal.c.a.pd.internal.l28y.i.EMPTY);
        initialize(this, output);
    }

    /**
     * The constructor calls this after the base constructor: it runs XmlVisitorBase.initialize on
     * the instance first, then stores the output in csv.
     */
    protected static void initialize(final CsvExporter csv, final com.belvovio.parser.internal.c.a.pd.internal.l28k.d output) {
        XmlVisitorBase.initialize(csv);
        csv.csv = output;
    }

    /**
     * Both cell paths wrap this result in double quotes; it passes the text through dz with one
     * quote and then vV with two quotes.
     */
    public static String escapeQuotes(final String text) {
        return com.belvovio.parser.internal.c.a.pd.internal.l28y.d.dz(text, "\"").vV("\"\"");
    }

    @Override
    public void writeCell(final TableCell cell, Object borderStyleWriter, final boolean flag) {
        // Cells without content, hidden cells and cells covered by a span produce no output at
        // all, not even a blank line.
        if (cell.content == null || cell.isHidden() || cell.isSpanned()) {
            return;
        }
        // Each cell written here becomes one complete line: a quoted field followed by newLine,
        // with no separator.
        this.csv.cI(m.eE("\"" + escapeQuotes(CellTextConverter.convertRow(ExportFormat.CSV, cell, false)) + "\"" + CsvExporter.newLine));
        borderStyleWriter = null;
    }

    @Override
    public void visitTableCellStart(final TableCell cell, final Object paragraph) {
        // A skipped cell adds nothing to the row, so a row with a hidden or spanned cell ends up
        // with fewer fields than columns.
        if (cell == null || cell.isHidden() || cell.isSpanned()) {
            return;
        }
        // The quoted field and a separator are added to the end of the buffer; two cells therefore
        // leave two quoted fields, each followed by a comma.
        this.line = this.line + "\"" + escapeQuotes(CellTextConverter.convertRow(ExportFormat.CSV, cell, false)) + "\"" + CsvExporter.separator;
    }

    @Override
    public void visitTableRowStart(final TableRow row) {
        // Clears the previous row's text so that fields do not carry over between rows.
        this.line = "";
    }

    @Override
    public void visitTableRowEnd(TableRow row) {
        // An ignored row writes nothing, not even newLine, so it leaves no empty line in the file.
        if (!row.ignored) {
            // Every cell leaves a separator at the end of the buffer; a non-empty buffer is passed
            // through c with bounds 0 and length minus 1 before it is written, and an empty row
            // writes just newLine.
            this.line = this.line.isEmpty() ? this.line : com.belvovio.parser.internal.c.a.pd.internal.l28y.d.c(this.line, 0, this.line.length() - 1);
            this.csv.cI(m.eE(this.line));
            row = null;
            this.csv.cI(m.eE(CsvExporter.newLine));
            row = null;
        }
    }

    @Override
    public Object b(final String propertyName, final Object value, final boolean isCooking) {
        boolean doBaseImplementation = true;
        if (propertyName != null) {
            switch (propertyName) {
                case "csv":
                    doBaseImplementation = false;
                    // A value that is not of the l28k.d type causes a ClassCastException at this
                    // cast.
                    this.csv = (com.belvovio.parser.internal.c.a.pd.internal.l28k.d) value;
                    return value;
                case "line":
                    doBaseImplementation = false;
                    this.line = m.eE(value);
                    return value;
            }
        }

        if (doBaseImplementation) {
            return super.b(propertyName, value, isCooking);
        } else return null;
    }

    @Override
    public Object f(final String propertyName, final boolean ignoreNotChanged, final boolean includeStyleProperties, final boolean skipEmptyObjects) {
        boolean doBaseImplementation = true;
        if (propertyName != null) {
            switch (propertyName) {
                case "csv":
                    doBaseImplementation = false;
                    return this.csv;
                case "line":
                    doBaseImplementation = false;
                    return this.line;
                case "visitRegionStart":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitRegionStart");
                case "visitTableRowEnd":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableRowEnd");
                case "visitTableCellStart":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableCellStart");
                case "visitTableRowStart":
                    doBaseImplementation = false;
                    return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableRowStart");
            }
        }

        if (doBaseImplementation) {
            return super.f(propertyName, ignoreNotChanged, includeStyleProperties, skipEmptyObjects);
        } else return null;
    }

    @Override
    public void f(com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<String> results) {
        results.cU("line");
        results.cU("csv");
        super.f(results);
    }

    static {
        // Fixed for every instance; the fields are public static and not final, so changing one
        // alters the output of all exporters.
        CsvExporter.separator = ",";
        CsvExporter.newLine = "\r\n";
    }
}
