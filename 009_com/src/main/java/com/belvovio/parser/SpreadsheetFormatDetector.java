/*
 * Identifies a spreadsheet's file type from a binary stream. detect first asks WorkbookLoader for
 * workbook metadata and translates its numeric format code through a fixed table. A password error
 * without a supplied password yields an encrypted result with no type. When the code is not in the
 * table, the stream is rewound and scanned as text by CsvDetector. The stream is accepted as CSV
 * only if the first comma, semicolon or tab found outside quotes occurs equally often, outside
 * quotes, on every line read.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.internal.engine.core.cells.WorkbookInfo;
import com.belvovio.parser.internal.engine.core.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.engine.core.ms.System.IO.LineReader;
import com.belvovio.parser.internal.engine.core.ms.System.IO.StringReader;
import com.belvovio.parser.internal.engine.core.ms.System.Nullable;
import com.belvovio.parser.internal.engine.core.ms.System.Strings;
import com.belvovio.parser.internal.engine.core.ms.System.SystemArray;
import com.belvovio.parser.internal.engine.core.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.engine.core.ms.System.Collections.Generic.IntSet;
import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

/**
 * Detects spreadsheet files by inspecting workbook metadata and falling back
 * to CSV detection when no workbook type is found.
 */
final class SpreadsheetFormatDetector extends FormatDetectorBase {
    /**
     * Maps format codes reported by WorkbookInfo to file types; several codes can share one type.
     */
    private final Dictionary<Integer, FileType> fileTypesByCode;

    /**
     * Fills the inherited MIME and extension tables with keys exactly as written here, then builds
     * the format-code table.
     */
    public SpreadsheetFormatDetector() {
        this.mimeTypes.set_Item("APPLICATION/VND.MS-EXCEL", FileType.XLS);
        this.mimeTypes.set_Item(
                "APPLICATION/VND.OPENXMLFORMATS-OFFICEDOCUMENT.SPREADSHEETML",
                FileType.XLSX);
        this.mimeTypes.set_Item(
                "APPLICATION/VND.OPENXMLFORMATS-OFFICEDOCUMENT.SPREADSHEETML.SHEET",
                FileType.XLSX);
        this.mimeTypes.set_Item(
                "APPLICATION/VND.MS-EXCEL.SHEET.BINARY.MACROENABLED.12",
                FileType.XLSB);
        this.mimeTypes.set_Item(
                "APPLICATION/VND.OASIS.OPENDOCUMENT.SPREADSHEET",
                FileType.ODS);
        this.mimeTypes.set_Item(
                "application/x-iwork-numbers-sffnumbers",
                FileType.NUMBERS);
        this.mimeTypes.set_Item("TEXT/CSV", FileType.CSV);

        this.extensionTypes.set_Item(".XLS", FileType.XLS);
        this.extensionTypes.set_Item(".XLSX", FileType.XLSX);
        this.extensionTypes.set_Item(".XLSB", FileType.XLSB);
        this.extensionTypes.set_Item(".ODS", FileType.ODS);
        this.extensionTypes.set_Item(".OTS", FileType.OTS);
        this.extensionTypes.set_Item(".XLSM", FileType.XLSM);
        this.extensionTypes.set_Item(".XLAM", FileType.XLAM);
        this.extensionTypes.set_Item(".XLA", FileType.XLA);
        this.extensionTypes.set_Item(".XLT", FileType.XLT);
        this.extensionTypes.set_Item(".XLTX", FileType.XLTX);
        this.extensionTypes.set_Item(".XLTM", FileType.XLTM);
        this.extensionTypes.set_Item(".NUMBERS", FileType.NUMBERS);
        this.extensionTypes.set_Item(".CSV", FileType.CSV);

        this.fileTypesByCode = new Dictionary<Integer, FileType>();
        this.fileTypesByCode.set_Item(22, FileType.XLS);
        this.fileTypesByCode.set_Item(5, FileType.XLS);
        this.fileTypesByCode.set_Item(52, FileType.XLT);
        this.fileTypesByCode.set_Item(15, FileType.XLSX);
        this.fileTypesByCode.set_Item(6, FileType.XLSX);
        this.fileTypesByCode.set_Item(10, FileType.XLAM);
        this.fileTypesByCode.set_Item(16, FileType.XLSB);
        this.fileTypesByCode.set_Item(7, FileType.XLSM);
        this.fileTypesByCode.set_Item(8, FileType.XLTX);
        this.fileTypesByCode.set_Item(9, FileType.XLTM);
        this.fileTypesByCode.set_Item(46, FileType.XLSX);
        this.fileTypesByCode.set_Item(14, FileType.ODS);
        this.fileTypesByCode.set_Item(55, FileType.OTS);
        this.fileTypesByCode.set_Item(56, FileType.NUMBERS);
    }

    /**
     * Returns the type, stream length and encryption flag; a null document is rejected before any
     * reading.
     */
    @Override
    public FileInfo detect(BinaryStream document, LoadOptions options) {
        if (document == null) {
            throw new IllegalArgumentException("document");
        }

        WorkbookInfo info = null;
        try {
            info = WorkbookLoader.detectFormat(document, options);
        } catch (InvalidPasswordException ok) {
            if (options == null || Strings.isNullOrEmpty(options.getPassword())) {
                return new FileInfo(null, document.getLength(), true);
            }

            throw ok;
        }

        // Known codes carry the encryption flag from the metadata, while a CSV result is always
        // marked unencrypted.
        if (this.fileTypesByCode.containsKey(info.getFileFormatType())) {
            return new FileInfo(this.fileTypesByCode.get_Item(info.getFileFormatType()), document.getLength(), info.isEncrypted());
        }
        // isCsv rewinds the stream to position 0 first, so earlier reads by the workbook loader do
        // not affect the text scan.
        if (CsvDetector.isCsv(document)) {
            return new FileInfo(FileType.CSV, document.getLength(), false);
        }

        return this.unknownFileInfo;
    }

    /**
     * Scans lines of text for a delimiter used consistently. Each isCsv call uses a new instance.
     * The candidate is the first comma, semicolon or tab seen outside quotes and stays fixed for
     * the rest of the scan unless a check clears it, which leaves the result empty.
     */
    private static final class CsvDetector {
        private static final IntSet<Integer> delimiters;
        private Nullable<Integer> maxLineLength;
        private Nullable<Integer> stopLine;
        private Nullable<Integer> candidate;
        private boolean inQuotes;
        private boolean fieldOpen;
        private int lineNumber;
        private int fieldLength;
        private int delimiterCount;
        private int lastDelimiterCount;

        private CsvDetector() {
            this.maxLineLength = new Nullable<Integer>();
            this.stopLine = new Nullable<Integer>();
            this.candidate = new Nullable<Integer>();
            this.inQuotes = false;
            this.fieldOpen = false;
            this.fieldLength = 0;
            this.delimiterCount = 0;
            this.lineNumber = 0;
        }

        /**
         * True only when a candidate survived every line check.
         */
        public static boolean isCsv(BinaryStream stream) {
            stream.setPosition(0L);
            Nullable<Integer> delimiter = new CsvDetector().detectDelimiter(stream);
            return delimiter.hasValue() && delimiters.containsItem(delimiter.getValue());
        }

        /**
         * Reads one line character by character. A double quote (code 34) goes to handleQuote,
         * which may consume one more character for an escaped quote. Every other character goes to
         * processChar.
         */
        private void scanFields(StringReader reader) {
            int current = reader.read();
            while (current != -1) {
                if (current == 34) {
                    this.handleQuote(reader);
                } else {
                    this.processChar(current);
                }

                current = reader.read();
            }

        }

        /**
         * Characters inside quotes only lengthen the field. Outside quotes, only the three
         * delimiters matter: the first one seen becomes the candidate, each occurrence of the
         * candidate is counted and ends the field, and any other delimiter is treated as field
         * text. Other characters outside quotes change nothing.
         */
        private void processChar(int ch) {
            if (this.inQuotes) {
                this.fieldLength++;
            } else if (delimiters.containsItem(ch)) {
                if (!this.candidate.hasValue()) {
                    this.candidate = new Nullable<Integer>(ch);
                }

                if (this.candidate.hasValue() && this.candidate.getDefault(int.class) == ch) {
                    this.delimiterCount++;
                    this.fieldLength = 0;
                    this.fieldOpen = !this.fieldOpen;
                } else if (ch != 32 || this.fieldLength > 0) {
                    this.fieldOpen = true;
                    this.fieldLength++;
                }
            }

        }

        /**
         * A quote opens a quoted field only at the start of a field and is otherwise ignored
         * outside quotes. Inside quotes, two quotes in a row are one literal quote, and a single
         * quote closes the field. Example: in "a""b",c the inner pair is kept as text and the
         * comma after the closing quote is counted.
         */
        private void handleQuote(StringReader reader) {
            if (this.fieldLength == 0 && !this.inQuotes) {
                this.inQuotes = true;
            } else if (this.inQuotes) {
                if (reader.peek() == 34) {
                    reader.read();
                    this.fieldLength++;
                } else {
                    this.inQuotes = false;
                    this.fieldOpen = false;
                    this.fieldLength = 0;
                }
            }

        }

        /**
         * Compares this line's delimiter count with the previous line's; the first line always
         * passes and records its count. A mismatch clears the candidate and returns true, ending
         * the scan with no delimiter. Example: a,b followed by 1;2 gives counts 1 and 0, so the
         * stream is not taken as CSV.
         */
        private boolean shouldStop() {
            boolean successful = this.lineNumber == 0 || this.lastDelimiterCount == this.delimiterCount;
            if (!successful) {
                this.candidate = new Nullable<Integer>();
            } else {
                this.lastDelimiterCount = this.delimiterCount;
            }

            return !successful;
        }

        /**
         * Clears per-line counters but keeps lastDelimiterCount, which shouldStop compares
         * against.
         */
        private void resetLineState() {
            this.inQuotes = false;
            this.fieldOpen = false;
            this.fieldLength = 0;
            this.delimiterCount = 0;
        }

        /**
         * Reads the stream line by line and resets quote state for each line, so a quoted field
         * never spans a line break. The candidate is returned early when a limit is hit or a
         * line's count differs, and otherwise after the last line. A stream with no unquoted
         * delimiter returns empty.
         */
        private Nullable<Integer> detectDelimiter(BinaryStream stream) {
            LineReader reader = new LineReader(new StreamWrapper(stream, true));

            StringReader fieldReader;
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    this.inQuotes = false;
                    this.fieldOpen = false;
                    if (this.exceedsLimit(line)) {
                        return this.candidate;
                    }

                    fieldReader = new StringReader(line);

                    try {
                        this.resetLineState();
                        this.scanFields(fieldReader);
                        if (this.shouldStop()) {
                            return this.candidate;
                        }
                    } finally {
                        if (fieldReader != null) {
                            fieldReader.dispose();
                        }

                    }

                    // Only lines that passed the checks are counted, and a count of zero is what
                    // exempts the first line in shouldStop.
                    ++this.lineNumber;
                }

                return this.candidate;
            } finally {
                if (reader != null) {
                    reader.dispose();
                }

            }
        }

        /**
         * With maxLineLength set, a longer line clears the candidate and stops the scan, so the
         * stream is not taken as CSV. With stopLine set, the scan stops once that many lines have
         * been checked and returns the candidate found so far. Both start empty in the
         * constructor.
         */
        private boolean exceedsLimit(String line) {
            boolean tooLongLine = this.maxLineLength.hasValue() && line.length() > this.maxLineLength.getValue();
            boolean stopLineDefined = this.stopLine.hasValue();
            boolean limit = this.stopLine.hasValue() && this.lineNumber >= this.stopLine.getDefault(int.class);
            boolean stop = stopLineDefined && limit;
            if (tooLongLine) {
                this.candidate = new Nullable<Integer>();
            }

            return tooLongLine || stop;
        }

        static {
            // The accepted delimiters: comma, semicolon and tab.
            delimiters = SystemArray.toGenericWrapper(SystemArray.wrap(new int[]{',', ';', '\t'}));
        }
    }
}
