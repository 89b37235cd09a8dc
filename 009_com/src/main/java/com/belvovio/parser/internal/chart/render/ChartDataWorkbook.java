/*
 * Loads a chart's backing spreadsheet from a zip package stream, or from a bundled template, and
 * gives the chart access to its worksheets, cells and textual range references. Range text such as
 * "'My Sheet'!$A$1:$B$3" is split into a sheet part and a cell part, converted to zero-based row
 * and column bounds, and resolved through the definedNames list. A range that is repeated, empty
 * or too small is replaced by a generated single-column range. The static columnLetter counter is
 * shared by every instance. Separately, the bounds of all series cells are collected so a merged
 * table area can be registered on the series sheet, and writeTo saves the workbook back as a
 * package. Each constructor calls load, which creates the worksheet collection, so sheet and cell
 * methods depend on construction having succeeded.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericDictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.exceptions.ChartDataException;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.internal.ResourceLoader;
import com.belvovio.parser.internal.blob.BlobManager;
import com.belvovio.parser.internal.blob.BlobManagerOptions;
import com.belvovio.parser.internal.chart.render.internal.common.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.common.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.drawing.LinkRange;
import com.belvovio.parser.internal.chart.render.internal.drawing.QueryRange;
import com.belvovio.parser.internal.chart.render.internal.packaging.PackageWriter;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.internal.workbook.WorkbookAbortedException;
import com.belvovio.parser.internal.chart.render.ms.System.CharType;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.UInt32Helper;

import java.util.Iterator;

/**
 * Workbook bound to a chart data model; the model is kept as the parent element and returned by
 * getWorkbookModel.
 */
public class ChartDataWorkbook
        extends ChartChildElement<DataSourceBase> implements DataWorkbook {
    private final StyleTable styles = new StyleTable();
    /**
     * Name-to-range-text pairs in insertion order; a list rather than a map, so duplicate names
     * are kept and lookupDefinedName returns the first match.
     */
    private final GenericList<KeyValuePair<String, String>> definedNames = new GenericList();
    private final NameTable names = new NameTable();
    private final ExternalLinks externalLinks = new ExternalLinks();
    /**
     * Static, so every workbook in the process draws from and advances the same letter when
     * resolveRanges generates a replacement column.
     */
    private static char columnLetter = 'A';
    /**
     * Content type for VML drawing parts of an Open XML package.
     */
    private static final AttributeNames vmlContentType = new AttributeNames("application/vnd." + "openxmlformats-officedocument.vmlDrawing");
    /**
     * Chooses the extension reported by getFileExtension and is passed to WorkbookWriter on save:
     * 1 gives xlsm, 4 gives xlsb, anything else xlsx.
     */
    private int formatType;
    private String caption;
    private boolean loaded;
    /**
     * Assigned in each constructor before load runs.
     */
    private PartsInfo partsInfo;
    private Chart docProps;
    /**
     * Created in load only when the input is a zip package; load throws otherwise.
     */
    private WorksheetCollection worksheets;

    /**
     * Returns the collection created by load.
     */
    public final Worksheets getWorksheets() {
        return this.worksheets;
    }

    /**
     * Missing sheets named in rangeName are created because getRangeCells is called with add set
     * to true; with filtered set, hidden cells are left out.
     */
    @Override
    public final Range getRange(String rangeName, boolean filtered) {
        CellRangeCollection cellRangeCollection = new CellRangeCollection(this);
        cellRangeCollection.addRange(getRangeCells(rangeName, filtered, true));
        return cellRangeCollection;
    }

    @Override
    public final DataCell getCell(int worksheetIndex, int rowIndex, int columnIndex) {
        // Creates empty sheets up to worksheetIndex first, so an index past the end grows the
        // workbook instead of failing.
        ensureWorksheet(worksheetIndex);
        return ((Worksheet) this.getWorksheets().get_Item(worksheetIndex)).getColumns().getCell(rowIndex, columnIndex);
    }

    public final DataCell setCellValue(int worksheetIndex, int rowIndex, int columnIndex, Object value) {
        ensureWorksheet(worksheetIndex);

        // Writes the raw value into the cell and returns that cell, so the caller can read it back
        // or restyle it.
        Cell2 cell = ((Worksheet) this.getWorksheets().get_Item(worksheetIndex)).getColumns().getCell(rowIndex, columnIndex);
        cell.setRawValue(value);
        return cell;
    }

    final boolean isLoaded() {
        return loaded;
    }

    final PartsInfo getPartsInfo() {
        return partsInfo;
    }

    private void setPartsInfo(PartsInfo value) {
        partsInfo = value;
    }

    final int getFormatType() {
        return formatType;
    }

    final void setFormatType(int value) {
        formatType = value;
    }

    final StyleTable getStyles() {
        return styles;
    }

    final NameTable getNames() {
        return names;
    }

    final ExternalLinks getExternalLinks() {
        return externalLinks;
    }


    /**
     * Loads an existing workbook from the stream. An abort raised while reading is rethrown as
     * ReaderFormatException, keeping the original as the cause.
     */
    ChartDataWorkbook(ChartModel workbookModel, BaseStream baseStream, BlobManager blobManager, LockGuard lockGuard) {
        super((DataSourceBase) workbookModel);
        setPartsInfo(new PartsInfo(this));
        try {
            load(baseStream, blobManager, lockGuard);
        } catch (WorkbookAbortedException ex) {
            throw new ReaderFormatException("Workbook reading aborted.", ex);
        }
    }

    /**
     * Builds a workbook from the bundled template resource, used when no data stream is given.
     */
    ChartDataWorkbook(ChartModel workbookModel) {
        super((DataSourceBase) workbookModel);
        setPartsInfo(new PartsInfo(this));

        // The resource stream is owned here and disposed in the finally block, whether or not
        // loading succeeds.
        BaseStream resourceStream = ResourceLoader.getResource("template.xlsx");
        try {
            if (resourceStream == null) {
                throw new ReaderOperationException(
                        "Aspose.Slides.dll is broken.");
            }
            // Loads with a default blob manager and an empty lock guard, since the template needs
            // no external checks.
            load(resourceStream, new BlobManager(BlobManagerOptions.DEFAULT), LockGuard.getEmpty());
        } finally {
            if (resourceStream != null) {
                resourceStream.dispose();
            }
        }
    }

    /**
     * Rewinds or buffers the input, peeks its first byte and hands the stream to WorkbookLoader,
     * which fills this workbook.
     */
    private void load(BaseStream originalStream, BlobManager blobManager, LockGuard invalidationCheck) {
        BaseStream currentStream = originalStream;

        // A stream already read from must be brought back to its start before the format byte is
        // inspected.
        if (currentStream.getPosition() != 0) {
            // A non-seekable stream is copied from its current position into memory in 4096-byte
            // chunks until read returns 0; the memory copy is then rewound and used instead.
            if (!currentStream.canSeek()) {
                byte[] buffer = new byte[4096];
                MemoryStream tempStream = new MemoryStream((int) 0);
                int bytesRead;
                while ((bytesRead = currentStream.read(buffer, 0, buffer.length)) != 0) {
                    tempStream.write(buffer, 0, bytesRead);
                }
                tempStream.seek(0, 0);
                currentStream = tempStream;
            } else {
                currentStream.seek(0, 0);
            }
        }

        BaseStream workbookStream = currentStream;
        // Reads one byte and steps back one position from the current offset, so the loader still
        // sees the full package.
        byte firstByte = ((byte) currentStream.readByte());
        currentStream.seek(-1, 1);
        // Only zip packages (starting with 'P') are supported.
        if (firstByte == 80) {
            // The worksheet collection and chart builder are created before the loader runs,
            // because the loader populates this workbook.
            this.worksheets = new WorksheetCollection(this);
            this.chartBuilder = new ChartBuilder(this);
            new WorkbookLoader().load(this, workbookStream, blobManager, invalidationCheck);
        } else {
            throw new SerializationException2(
                    "Unsupported workbook file format");
        }
    }

    /**
     * Serialises the workbook into a new package according to formatType, then saves that package
     * to the target stream; the package writer is disposed even if writing fails.
     */
    final void writeTo(BaseStream baseStream) {
        PackageWriter package1 = new PackageWriter();
        try {
            new WorkbookWriter().write(this, package1, getFormatType());
            package1.save(baseStream);
        } finally {
            if (package1 != null) {
                package1.dispose();
            }
        }
    }

    /**
     * Maps formatType to the extension returned here: 1 gives ".xlsm", 4 gives "xlsb", and any
     * other value gives ".xlsx".
     */
    final String getFileExtension() {
        if (getFormatType() == 1) {
            return ".xlsm";
        } else if (getFormatType() == 4) {
            return "xlsb";
        } else {
            return ".xlsx";
        }
    }

    /**
     * Hands out the next free cell on the AUTO_DATA sheet and creates that sheet on first use.
     * Cell A1 stores the last row used and A2 the current column, so the position survives saving
     * and reloading.
     */
    final Cell2 appendAutoDataCell() {
        String autoDataSheetName = "AUTO_DATA";

        int i, j;
        // The two counters sit in column A, and data columns start at 1, so generated data never
        // overwrites them.
        String rowIndexCellRef = "A1", columnIndexCellRef = "A2";
        Worksheet autoDataSheet = worksheets.findSheet(autoDataSheetName);

        if (autoDataSheet == null) {
            autoDataSheet = worksheets.addNamedSheet(autoDataSheetName);
        }

        Cell2 rowIndexCell = autoDataSheet.getColumns().getCell(rowIndexCellRef);
        if (rowIndexCell.getValue() != null) {
            // On the first call A1 is empty and the row starts at 0; after that each call moves
            // one row down from the stored value.
            i = (int) (rowIndexCell.getIntValue() + 1);
        } else {
            i = 0;
        }

        Cell2 columnIndexCell = autoDataSheet.getColumns().getCell(columnIndexCellRef);
        if (columnIndexCell.getValue() != null) {
            j = columnIndexCell.getIntValue();
        } else {
            // The column starts at 1 (the second column) when A2 is empty.
            j = 1;
        }

        // Once the row passes 65535 it wraps to row 0 of the next column. If the column has
        // already reached 255, an exception is thrown instead.
        if (i > 65535) {
            if (j >= 255) {
                throw new SerializationException2(
                        "You reached the limit of worksheet, but you are able to add data using ChartDataWorkbook.GetCell method");
            } else {
                i = 0;
                j = j + 1;
            }
        }
        // The counters are stored before the cell is returned. For example, the first call stores
        // 0 and 1 and returns the cell at row 0, column 1, and the second call returns row 1,
        // column 1.
        autoDataSheet.getColumns().getCell(rowIndexCellRef).setIntValue(i);
        autoDataSheet.getColumns().getCell(columnIndexCellRef).setIntValue(j);

        return autoDataSheet.getColumns().getCell(i, j);
    }

    /**
     * Returns the first sheet whose name matches; if none matches, it creates a sheet and gives it
     * that name.
     */
    final Worksheet getOrAddWorksheet(String dataSeriesSheetName) {
        Worksheet dataSeriesSheet = null;

        Iterator<Worksheet> tempWrapEnum;
        tempWrapEnum = getWorksheets().iterator();
        try {
            Worksheet nxworksheet;
            while (tempWrapEnum.hasNext()) {

                nxworksheet = tempWrapEnum.next();
                if (StringHelper.equals(nxworksheet.getName(), dataSeriesSheetName)) {
                    dataSeriesSheet = nxworksheet;
                    break;
                }

            }
        } finally {
            // The iterator is disposed only if it implements Disposable; the same pattern is used
            // for every loop in this class.
            if (TypeHelper.isInstance(tempWrapEnum, Disposable.class)) {
                ((Disposable) tempWrapEnum).dispose();
            }
        }
        if (dataSeriesSheet == null) {
            dataSeriesSheet = worksheets.createSheet();
            dataSeriesSheet.setSheetName(dataSeriesSheetName);
        }
        return dataSeriesSheet;
    }

    /**
     * Null or empty names are ignored. The pair is stored as a copy, and an existing entry with
     * the same name is not replaced.
     */
    final void addDefinedName(String name, String sheet) {
        if (!StringHelper.isNullOrEmpty(name)) {

            KeyValuePair<String, String> defined;
            defined = new KeyValuePair<String, String>(name, sheet);
            definedNames.addItem(defined.copy());
        }
    }

    /**
     * Expands every range in rangeName into its cells, row by row and left to right within each
     * row. With add set, missing sheets are created; without it, ranges on unknown sheets are
     * skipped.
     */
    final GenericList<Cell2> getRangeCells(String rangeName, boolean filtered, boolean add) {
        GenericList<Cell2> cells = new GenericList();

        Iterator<DataRange> tempWrapEnum;
        tempWrapEnum = this.parseRanges(rangeName).iterator();
        try {
            DataRange pxRange;

            while (tempWrapEnum.hasNext()) {

                pxRange = tempWrapEnum.next();
                Worksheet worksheet = add ? getOrAddWorksheet(pxRange.getName()) : this.worksheets.findSheet(pxRange.getName());
                if (worksheet != null) {
                    for (int row = pxRange.getFirstRow(); row <= pxRange.getLastRow(); ++row) {
                        for (int col = pxRange.getFirstCol(); col <= pxRange.getLastCol(); ++col) {
                            Cell2 cell = worksheet.getColumns().getCell(row, col);
                            // A cell is kept unless it is hidden and filtering is on.
                            if (!cell.isHidden() || !filtered) {
                                cells.addItem(cell);
                            }
                        }

                    }
                }

            }
        } finally {
            if (TypeHelper.isInstance(tempWrapEnum, Disposable.class)) {
                ((Disposable) tempWrapEnum).dispose();
            }
        }
        return cells;
    }

    final String getCaption() {
        return caption;
    }

    final void setCaption(String value) {
        caption = value;
    }

    /**
     * Turns comma- or semicolon-separated range text into zero-based DataRange bounds. Parts that
     * cannot be parsed are skipped rather than reported.
     */
    final GenericList<DataRange> parseRanges(String rangeString) {
        GenericList<DataRange> list = new GenericList();
        String[] ranges = StringHelper.splitByChars(rangeString, new char[]{',', ';'}, (short) 1);

        for (int i = 0; i < ranges.length; ++i) {
            boolean err = false;
            String range = ranges[i];
            String sheetName = null;
            String cellsRange = null;

            {
                String[] outArg0, outArg1;
                outArg0 = new String[]{sheetName};
                outArg1 = new String[]{cellsRange};
                // A part without a "sheet!" prefix fails the split and is dropped.
                err = !splitSheetReference(range, outArg0, outArg1);
                sheetName = outArg0[0];
                cellsRange = outArg1[0];
            }

            if (err) {
                continue;
            }
            // Skips error references whose cell part starts with '#' and ends with '!'.
            if (cellsRange.length() > 0 && cellsRange.charAt(0) == '#' && cellsRange.charAt(cellsRange.length() - 1) == '!') {
                continue;
            }

            int firstRow, firstCol, lastRow, lastCol;
            // A cell part that matches a defined name is replaced by that name's stored range
            // text.
            String definedName = lookupDefinedName(cellsRange);

            // If a defined name is found, recursively parse it.
            if (!StringHelper.isNullOrEmpty(definedName)) {

                // The whole result becomes the parse of the defined name, so ranges already
                // collected and the parts after it are not returned.
                return parseRanges(definedName);
            }

            // Two tokens around ':' give an area; a single token gives a one-cell range whose
            // first and last bounds are equal.
            String[] tokens = StringHelper.splitByChars(cellsRange, new char[]{':'}, (short) 1);
            firstRow = firstCol = lastRow = lastCol = 0;
            if (tokens.length > 1) {
                int[] i1, i2, i3, i4;
                i1 = new int[]{firstCol};
                i2 = new int[]{firstRow};
                i3 = new int[]{lastCol};
                i4 = new int[]{lastRow};
                // If either corner is malformed, the whole part is skipped.
                if (!parseCellReference(tokens[0], i1, i2) || !parseCellReference(tokens[1], i3, i4)) {
                    continue;
                }
                firstCol = i1[0];
                firstRow = i2[0];
                lastCol = i3[0];
                lastRow = i4[0];

            } else {
                int[] i1, i2;
                i1 = new int[]{firstCol};
                i2 = new int[]{firstRow};
                if (!parseCellReference(cellsRange, i1, i2)) {
                    continue;
                }
                firstCol = i1[0];
                firstRow = i2[0];
                lastRow = firstRow;
                lastCol = firstCol;
            }

            // The constructor takes the columns before the rows.
            DataRange parsedRange = new DataRange(sheetName, firstCol, lastCol, firstRow, lastRow);
            list.addItem(parsedRange);
        }
        return list;

    }

    /**
     * Parses rangeText[0] and, when the result is unusable for recordCount records, rewrites
     * rangeText[0] in place with a generated range. The one-element array lets the caller read the
     * new text back.
     */
    final GenericList<DataRange> resolveRanges(long recordCount, String[] rangeText) {
        String sheetName = null;
        String cellsRange = null;
        GenericList<DataRange> list = new GenericList();
        // The duplicate check runs on the original text, before any rewriting.
        boolean repeated = hasDuplicateRange(rangeText[0]);
        list = parseRanges(rangeText[0]);

        String[] outArg0, outArg1;
        outArg0 = new String[]{sheetName};
        outArg1 = new String[]{cellsRange};
        splitSheetReference(rangeText[0], outArg0, outArg1);
        sheetName = outArg0[0];
        cellsRange = outArg1[0];

        int areaSize = 0;

        Iterator<DataRange> tempWrapEnum;
        tempWrapEnum = list.iterator();
        try {
            DataRange ref;

            while (tempWrapEnum.hasNext()) {

                ref = tempWrapEnum.next();
                // Sums column count times row count over all parsed ranges. Overlapping ranges are
                // counted twice.
                areaSize += MathUtil.multiply(ref.getColCount(), ref.getRowCount());
            }
        } finally {
            if (TypeHelper.isInstance(tempWrapEnum, Disposable.class)) {
                ((Disposable) tempWrapEnum).dispose();
            }
        }
        // Replace a repeated, empty or too small range by a generated column on a separate sheet.
        if (repeated || list.size() == 0 || areaSize < (recordCount & 0xFFFFFFFFL)) {
            // recordCount is compared as an unsigned 32-bit value. For example, ranges covering 6
            // cells with recordCount 10 trigger the replacement, and so do a repeated area or text
            // that parsed to nothing.
            String repairedSheetName = "Repared";
            // With columnLetter 'A' and recordCount 5, this builds "$A$1:$A$5", so the final text
            // names column A on the generated sheet, rows 1 to 5.
            String areaRange = StringHelper.concatObjects("$", columnLetter, "$1:$", columnLetter, "$", UInt32Helper.formatGeneral(recordCount));
            rangeText[0] = StringHelper.concatAll(repairedSheetName, "!", areaRange);
            list = parseRanges(rangeText[0]);

            if (StringHelper.isNullOrEmpty(cellsRange)) {
                addDefinedName(cellsRange, rangeText[0]);
            }
            // Moves the shared letter on, so the next replacement, in any workbook, gets its own
            // column.
            columnLetter = (char) (columnLetter + 1);
        }

        return list;
    }

    /**
     * Reports true when the same area text appears twice. Only parts containing ':' count, and the
     * comparison is on the exact text, so two identical single-cell references pass.
     */
    private boolean hasDuplicateRange(String rangeString) {
        String[] ranges = StringHelper.splitByChars(rangeString, new char[]{',', ';'}, (short) 1);
        GenericList<String> range_list = new GenericList();
        for (int i = 0; i < ranges.length; i++) {
            if (StringHelper.indexOfString(ranges[i], ":") >= 0) {
                if (range_list.containsItem(ranges[i])) {
                    return true;
                }
            }
            range_list.addItem(ranges[i]);
        }
        return false;
    }

    /**
     * Resolves the query's range text against the owning document's maximum record count. The new
     * text is stored on the query only when at least one range results.
     */
    final GenericList<DataRange> resolveQueryRanges(QueryRange query) {
        GenericList<DataRange> list = new GenericList();
        long recordCount = query.getOwner().getDocument()
                .getMaxCount();
        String[] outArg0;
        outArg0 = new String[]{query.getRangeText()};
        list = resolveRanges(recordCount, outArg0);
        String rangeText = outArg0[0];
        if (list.size() > 0) {
            query.setRangeText(rangeText);
        }
        return list;
    }

    /**
     * Same as resolveQueryRanges, but for a link's range text.
     */
    final GenericList<DataRange> resolveLinkRanges(LinkRange link) {
        GenericList<DataRange> list = new GenericList();
        long recordCount = link.getOwner().getDocument()
                .getMaxCount();
        String[] outArg0;
        outArg0 = new String[]{link.getRangeText()};
        list = resolveRanges(recordCount, outArg0);
        String rangeText = outArg0[0];
        if (list.size() > 0) {
            link.setRangeText(rangeText);
        }
        return list;
    }

    /**
     * Checks that every sheet-qualified part names an existing sheet. Parts without a sheet prefix
     * are passed over, and a defined name decides the result by recursion on its own text.
     */
    final boolean hasValidRanges(String rangeString) {
        String[] ranges = StringHelper.splitByChars(rangeString, new char[]{',', ';'}, (short) 1);
        for (int i = 0; i < ranges.length; ++i) {
            String range = ranges[i];
            String sheetName = null;
            String cellsRange = null;
            {
                String[] outArg0, outArg1;
                outArg0 = new String[]{sheetName};
                outArg1 = new String[]{cellsRange};
                boolean ok = splitSheetReference(range, outArg0, outArg1);
                sheetName = outArg0[0];
                cellsRange = outArg1[0];
                // Only a successful split is checked; a failed split falls through to the next
                // part.
                if (ok) {

                    String definedName = lookupDefinedName(cellsRange);
                    // If a defined name is found, recursively check it.
                    if (!StringHelper.isNullOrEmpty(definedName)) {
                        return hasValidRanges(definedName);
                    } else {
                        // An unknown sheet name makes the whole text invalid at once.
                        Worksheet sheet = worksheets.findSheet(sheetName);
                        if (sheet == null) {
                            return false;
                        }
                    }
                }
            }

            continue;

        }
        return true;
    }

    /**
     * Linear search over definedNames; returns the first matching value, or null when nothing
     * matches.
     */
    private String lookupDefinedName(String name) {

        Iterator<KeyValuePair<String, String>> tempWrapEnum;
        tempWrapEnum = definedNames.iterator();
        try {
            KeyValuePair<String, String> kvp;

            while (tempWrapEnum.hasNext()) {

                kvp = tempWrapEnum.next();
                if (StringHelper.equals(kvp.getKey(), name)) {
                    return kvp.getValue();
                }
            }
        } finally {
            if (TypeHelper.isInstance(tempWrapEnum, Disposable.class)) {
                ((Disposable) tempWrapEnum).dispose();
            }
        }
        return null;
    }

    /**
     * Creates enough sheets to make index i valid. For example, with 1 sheet and i = 3, it creates
     * 3 - 0 = 3 sheets. It then returns the entry at i.
     */
    private DataFieldInfo ensureWorksheet(int i) {
        if (i > this.getWorksheets().size() - 1) {
            int newSheetsCount = i - (this.getWorksheets().size() - 1);
            for (int j = 0; j < newSheetsCount; j++) {
                this.worksheets.createSheet();
            }
        }
        return this.getWorksheets().get_Item(i);
    }

    /**
     * Registers the area spanned by all series cells as a merged table range on the series sheet,
     * so the data stays grouped.
     */
    final void adjustDataRange() {
        // Does nothing when the owning chart data already holds a data cache.
        if (getWorkbookModel() != null && getWorkbookModel().getOwner().getChartDataInternal().getDataCache() != null) {
            return;
        }
        Worksheet chartSheet = null;
        chartSheet = findSeriesSheet(getWorkbookModel());

        int lastRow, firstCol, firstRow, lastCol;

        firstRow = firstCol = lastRow = lastCol = 0;
        int[] i1, i2, i3, i4;
        i1 = new int[]{firstCol};
        i2 = new int[]{firstRow};
        i3 = new int[]{lastCol};
        i4 = new int[]{lastRow};

        this.computeDataBounds(
                i1, i2, i3, i4);
        firstCol = i1[0];
        firstRow = i2[0];
        lastCol = i3[0];
        lastRow = i4[0];

        // An area is added only when the sheet is known, the bounds span more than one column and
        // more than one row, and the sheet has no relation target.
        if (chartSheet != null) {
            if (lastCol - firstCol > 0) {
                if (lastRow - firstRow > 0) {
                    if (chartSheet.getSheetRelations().getRelationTarget() == null) {
                        boolean mergableRangeFound = false;

                        Iterator<CellArea> tempWrapEnum;
                        tempWrapEnum = chartSheet.getTables().iterator();
                        try {
                            CellArea area;
                            while (tempWrapEnum.hasNext()) {

                                area = tempWrapEnum.next();
                                // Standard rectangle overlap test. For example, bounds over
                                // columns 0–2 with a table over columns 3–4 do not overlap,
                                // because 3 <= 2 fails.
                                if (area.getFirstCol() <= lastCol && area.getLastCol() >= firstCol && area.getFirstRow() <= lastRow && area.getLastRow() >= firstRow) {
                                    mergableRangeFound = true;
                                    break;
                                }
                            }
                        } finally {
                            if (TypeHelper.isInstance(tempWrapEnum, Disposable.class)) {
                                ((Disposable) tempWrapEnum).dispose();
                            }
                        }
                        // Series names are validated before the area is created, so a duplicate
                        // name throws and leaves the tables unchanged.
                        if (!mergableRangeFound) {
                            validateSeriesNames();
                            CellArea area = chartSheet.getTables().addMergedRange();
                            area.setFirstCol(firstCol);
                            area.setLastCol(lastCol);
                            area.setFirstRow(firstRow);
                            area.setLastRow(lastRow);
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the sheet of the first series by checking the first point's cells in a fixed order:
     * category, value, label, size, then formula for single-value chart types, then the name
     * reference for type 81. Returns null if none of these applies.
     */
    final Worksheet findSeriesSheet(DataSourceBase workbookModel) {
        if (getWorkbookModel().getSourceRef()
                .size() > 0) {
            ChartSeries2 series = (ChartSeries2) getWorkbookModel().getSourceRef().get_Item(0).getPoints();

            if (series.size() > 0) {
                // A type of 0 together with a non-null cell marks a component that reads from the
                // sheet.
                if (series.getCategoryType() == 0 && series.getPoint(0).getCategory().getCell() != null) {
                    return (Worksheet) series.getPoint(0).getCategory().getCell().getSheet();
                }
                if (series.getValueType() == 0 && series.getPoint(0).getValue().getCell() != null) {
                    return (Worksheet) series.getPoint(0).getValue().getCell().getSheet();
                }
                if (series.getLabelType() == 0 && series.getPoint(0).getLabel().getCell() != null) {
                    return (Worksheet) series.getPoint(0).getLabel().getCell().getSheet();
                }
                if (series.getSizeType() == 0 && series.getPoint(0).getSize().getCell() != null) {
                    return (Worksheet) series.getPoint(0).getSize().getCell().getSheet();
                }
                if (ChartTypes.isSingleValueType(workbookModel.getSourceRef().get_Item(0).getType())) {
                    return (Worksheet) series.getPoint(0).getFormula().getCell().getSheet();
                }
                if (workbookModel.getSourceRef().get_Item(0).getType() == 81) {
                    return (Worksheet) series.getPoint(0).getNameRef().getCell().getSheet();
                }
            }
        }
        return null;
    }

    /**
     * Fills the four one-element arrays with the smallest and largest column and row used by any
     * series cell. Bounds never touched are reported as 0.
     */
    final void computeDataBounds(
            int[] firstCol, int[] firstRow, int[] lastCol, int[] lastRow) {
        // Sentinel values let the first cell seen set every bound through expandBounds.
        firstRow[0] = Integer.MAX_VALUE;
        firstCol[0] = Integer.MAX_VALUE;
        lastRow[0] = Integer.MIN_VALUE;
        lastCol[0] = Integer.MIN_VALUE;
        // If any series with data source type 0 has no cell references, collection is skipped and
        // all four bounds end up 0.
        boolean extended = true;

        Iterator<ChartSeries3> tempWrapEnum;
        tempWrapEnum = this.getWorkbookModel().getSourceRef().iterator();
        try {
            ChartSeries3 nseries;

            while (tempWrapEnum.hasNext()) {

                nseries = tempWrapEnum.next();
                if (nseries.getDataSource().getDataSourceType() == 0) {
                    if (nseries.getDataSource().getCellRefs().getCount() == 0) {
                        extended = false;
                        break;
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(tempWrapEnum, Disposable.class)) {
                ((Disposable) tempWrapEnum).dispose();
            }
        }
        if (extended) {
            this.collectSeriesBounds(firstCol, firstRow, lastCol, lastRow);
            this.scanSeriesCells(firstCol, firstRow, lastCol, lastRow);
        }
        // For example, cells at row 1, column 0 and row 4, column 2 give firstCol 0, firstRow 1,
        // lastCol 2 and lastRow 4, and no reset happens. With no cells at all, every bound resets
        // to 0.
        if (firstCol[0] == Integer.MAX_VALUE) {
            firstCol[0] = 0;
        }
        if (firstRow[0] == Integer.MAX_VALUE) {
            firstRow[0] = 0;
        }
        if (lastCol[0] == Integer.MIN_VALUE) {
            lastCol[0] = 0;
        }
        if (lastRow[0] == Integer.MIN_VALUE) {
            lastRow[0] = 0;
        }
    }

    /**
     * Widens the bounds with each category's cells in the primary range, and also in the secondary
     * range when the model is enabled. Each category is read across the range's column count.
     */
    private void collectSeriesBounds(
            int[] firstCol, int[] firstRow, int[] lastCol, int[] lastRow) {

        ChartModel model = getWorkbookModel();

        if (model.getPrimaryRange().hasCells()) {

            Iterator<ChartCategory> tempWrapEnum;
            tempWrapEnum = model.getPrimaryRange().iterator();
            try {
                ChartCategory category;

                while (tempWrapEnum.hasNext()) {

                    category = tempWrapEnum.next();
                    for (int i = 0; i < model.getPrimaryRange().getColumnCount(); i++) {
                        expandBounds(category.getCells().getCell(i),
                                firstCol, firstRow, lastCol, lastRow);
                    }
                }
            } finally {
                if (TypeHelper.isInstance(tempWrapEnum, Disposable.class)) {
                    ((Disposable) tempWrapEnum).dispose();
                }
            }
        }

        if (model.isEnabled()) {
            if (model.getSecondaryRange().hasCells()) {

                Iterator<ChartCategory> tempWrapEnum;
                tempWrapEnum = model.getSecondaryRange().iterator();
                try {
                    ChartCategory category;

                    while (tempWrapEnum.hasNext()) {

                        category = tempWrapEnum.next();
                        for (int i = 0; i < model.getSecondaryRange().getColumnCount(); i++) {
                            expandBounds(category.getCells()
                                            .getCell(i),
                                    firstCol, firstRow, lastCol, lastRow);
                        }
                    }
                } finally {
                    if (TypeHelper.isInstance(tempWrapEnum, Disposable.class)) {
                        ((Disposable) tempWrapEnum).dispose();
                    }
                }
            }
        }

    }

    /**
     * Throws ChartDataException when a non-empty display name of a type-0 data source appears
     * again with a different alternate name. Repeats with the same alternate name are accepted,
     * and only the first occurrence's key is remembered.
     */
    private void validateSeriesNames() {
        GenericDictionary<String, String> seriesNames = new GenericDictionary();

        Iterator<ChartSeries3> tempWrapEnum;
        tempWrapEnum = getWorkbookModel().getSourceRef().iterator();
        try {
            ChartSeries3 series;

            while (tempWrapEnum.hasNext()) {

                series = tempWrapEnum.next();
                if (series.getDataSource().getDataSourceType() == 0) {
                    String displayName = series.getDataSource().toString();
                    String series_key = series.getDataSource().getAlternateName();
                    if (!StringHelper.isNullOrEmpty(displayName) && seriesNames.containsKey(displayName) && !StringHelper.equals(seriesNames.get_Item(displayName), series_key) && (!ChartTypes.isNamedSeriesType(series.getType()) || !StringHelper.equals(series_key, seriesNames.get_Item(displayName)))) {
                        throw new ChartDataException(StringHelper.concatAll("Chart series names must be unique. More than one series named as \"", series.getDataSource().toString(), "\"."));
                    }
                    if (!seriesNames.containsKey(displayName)) {
                        seriesNames.addItem(displayName, series_key);
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(tempWrapEnum, Disposable.class)) {
                ((Disposable) tempWrapEnum).dispose();
            }
        }
    }

    /**
     * Widens the bounds with each type-0 series' own cell references and with each point's
     * category, value, label and size cells, where that component's type is 0.
     */
    private void scanSeriesCells(
            int[] firstCol, int[] firstRow, int[] lastCol, int[] lastRow) {
        new GenericDictionary<>();

        Iterator<ChartSeries3> tempWrapEnum;
        tempWrapEnum = getWorkbookModel().getSourceRef().iterator();
        try {
            ChartSeries3 series;

            while (tempWrapEnum.hasNext()) {

                series = tempWrapEnum.next();
                if (series.getDataSource().getDataSourceType() == 0) {

                    Iterator<Cell2> tempWrapEnum2;
                    tempWrapEnum2 = series.getDataSource().getCellRefs().iterator();
                    try {
                        Cell2 cell;

                        while (tempWrapEnum2.hasNext()) {

                            cell = tempWrapEnum2.next();
                            expandBounds(cell, firstCol, firstRow, lastCol, lastRow);
                        }
                    } finally {
                        if (TypeHelper.isInstance(tempWrapEnum2, Disposable.class)) {
                            ((Disposable) tempWrapEnum2).dispose();
                        }
                    }
                }

                // Points are scanned for every series, whatever its data source type.
                Iterator<SeriesPoint> tempWrapEnum3;
                tempWrapEnum3 = series.getPoints().iterator();
                try {
                    SeriesPoint point;

                    while (tempWrapEnum3.hasNext()) {

                        point = tempWrapEnum3.next();
                        if (series.getPoints().getCategoryType() == 0) {
                            expandBounds(point.getCategory().getCell(),
                                    firstCol, firstRow, lastCol, lastRow);
                        }
                        if (series.getPoints().getValueType() == 0) {
                            expandBounds(point.getValue().getCell(),
                                    firstCol, firstRow, lastCol, lastRow);
                        }
                        if (series.getPoints().getLabelType() == 0) {
                            expandBounds(point.getLabel().getCell(),
                                    firstCol, firstRow, lastCol, lastRow);
                        }
                        if (series.getPoints().getSizeType() == 0) {
                            expandBounds(point.getSize().getCell(),
                                    firstCol, firstRow, lastCol, lastRow);
                        }
                    }
                } finally {
                    if (TypeHelper.isInstance(tempWrapEnum3, Disposable.class)) {
                        ((Disposable) tempWrapEnum3).dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(tempWrapEnum, Disposable.class)) {
                ((Disposable) tempWrapEnum).dispose();
            }
        }
    }

    /**
     * Takes a minimum for left and top and a maximum for right and bottom. Null cells are ignored,
     * so points without a backing cell leave the bounds unchanged.
     */
    private static void expandBounds(DataCell cell, int[] left, int[] top,
                                     int[] right, int[] bottom) {
        if (cell == null) {
            return;
        }
        if (cell.getColumn() < left[0]) {
            left[0] = cell.getColumn();
        }
        if (cell.getRow() < top[0]) {
            top[0] = cell.getRow();
        }
        if (cell.getColumn() > right[0]) {
            right[0] = cell.getColumn();
        }
        if (cell.getRow() > bottom[0]) {
            bottom[0] = cell.getRow();
        }
    }

    /**
     * Converts an A1-style reference such as "$B$3" into zero-based column 1 and row 2. Returns
     * false when either the letter part or the digit part is empty.
     */
    static boolean parseCellReference(String cell, int[] column, int[] row) {
        String rowText;
        String columnText;
        cell = StringHelper.trim(cell);

        int lastChar;
        // Walks back from the end over digits, so lastChar finishes just before the trailing
        // number.
        for (lastChar = cell.length() - 1; lastChar >= 0; lastChar--) {
            if (!CharType.isDigit(cell.charAt(lastChar))) {
                break;
            }
        }

        lastChar++;
        // The letters before the number, upper-cased, with surrounding '$' and spaces trimmed.
        // "$B$" becomes "B".
        columnText = StringHelper.toUpperCurrent(StringHelper.trimChars(StringHelper.substring(cell, 0, lastChar), '$', ' '));
        rowText = StringHelper.substring(cell, lastChar, cell.length() - lastChar);

        int BASELETTER_A = 'A';
        int BASELETTER_Z = 'Z';
        double letterCount = BASELETTER_Z - BASELETTER_A + 1.0;
        column[0] = 0;

        for (int j = 0; j < columnText.length(); j++) {
            // Base-26 letters with A as 1. "AB" gives 26 * 1 + 2 = 28, and 27 after the final
            // decrement.
            column[0] += TypeHelper.castToInt32(MathUtil.pow(letterCount, columnText.length() - j - 1.0) * ((columnText.charAt(j) - BASELETTER_A) + 1),
                    14);
        }
        column[0] -= 1;


        boolean is_negative = false;
        row[0] = 0;
        BASELETTER_A = '0';
        BASELETTER_Z = '9';

        // rowText holds only the trailing digits; a non-digit sets the row back to 0.
        if (rowText.length() > 0) {
            is_negative = rowText.charAt(0) == '-';
            for (int i = is_negative ? 1 : 0; i < rowText.length(); i += 1) {
                char c = rowText.charAt(i);
                if (c >= '0' && c <= '9') {
                    row[0] = 10 * row[0] + (c - '0');
                } else {
                    row[0] = 0;
                    break;
                }
            }
            if (is_negative) {
                row[0] *= -1;
            }
        }
        // Converts the one-based row to zero-based, so "3" gives 2 and an empty row gives -1.
        row[0] -= 1;

        return !"".equals(columnText) && !"".equals(rowText);
    }

    private static boolean splitSheetReference(String rangeName,
                                               String[] sheetName, String[] cellsRange) {
        /*
        A worksheet reference step:
          - Splits an input sheet name string into source and ranges strings.
          - Removes workbook reference (if any).
        */

        int excl, closingSquareBracketPosition, openingSquareBracketPosition;

        // All parentheses are stripped, and the first bracketed workbook reference is removed, so
        // "[1]Sheet1!A1" becomes "Sheet1!A1".
        rangeName = StringHelper.replaceString(rangeName, ")", StringHelper.EMPTY);
        rangeName = StringHelper.replaceString(rangeName, "(", StringHelper.EMPTY);
        openingSquareBracketPosition = StringHelper.indexOfChar(rangeName, '[');
        closingSquareBracketPosition = StringHelper.indexOfChar(rangeName, ']');

        if (openingSquareBracketPosition > -1 && closingSquareBracketPosition > openingSquareBracketPosition) {
            rangeName = StringHelper.removeRange(rangeName, openingSquareBracketPosition, closingSquareBracketPosition - openingSquareBracketPosition + 1);
        }
        int i = rangeName.length() - 1;

        // For a quoted sheet name, the split point is just after the last apostrophe. In "'My
        // Sheet'!A1" that is index 10, where the '!' sits.
        if (rangeName.length() > 2 && rangeName.charAt(0) == '\'') {
            // If the only apostrophe is the opening one, the name is left unterminated and the
            // split fails with both outputs empty.
            excl = StringHelper.lastIndexOfChar(rangeName, '\'') + 1;
            if (excl == 1) {
                // Name begins with but seems not ends with "'".
                sheetName[0] = cellsRange[0] = StringHelper.EMPTY;
                return false;
            }
        } else {
            excl = StringHelper.indexOfChar(rangeName, '!');
        }

        // A split point of 0, as in "!A1", counts as having no sheet name.
        if (excl > 0) {
            sheetName[0] = StringHelper.substring(rangeName, 0, excl);
            // Strips the enclosing apostrophes and turns doubled apostrophes into single ones.
            // "'Bob''s'" becomes "Bob's".
            if (sheetName[0].length() > 2 && sheetName[0].charAt(0) == '\'' && sheetName[0].charAt(sheetName[0].length() - 1) == '\'') {
                // Remove the quotes; a doubled apostrophe inside stands for one.
                sheetName[0] = StringHelper.substring(sheetName[0], 1, sheetName[0].length() - 2).replace("''", "'");
            }
            // The cell part is everything after the split point. "Sheet1!$A$1:$B$2" gives
            // "$A$1:$B$2".
            cellsRange[0] = StringHelper.substring(rangeName, excl + 1, rangeName.length() - (1 + excl));
            return true;
        }

        // No sheet name in this range.
        sheetName[0] = cellsRange[0] = StringHelper.EMPTY;
        return false;
    }

    /**
     * Finds and caches the nearest Chart ancestor of the parent. While the lookup returns null, it
     * is retried on the next call.
     */
    final Chart getDocProps() {
        if (docProps == null) {
            Chart[] outArg0;
            outArg0 = new Chart[]{docProps};
            AncestorLookup.findAncestor(Chart.class, parent,
                    outArg0);
            docProps = outArg0[0];
        }
        return docProps;
    }

    ChartBuilder chartBuilder;

    /**
     * Returns the model passed to the constructor, which is held as the parent element.
     */
    final DataSourceBase getWorkbookModel() {
        return parent;
    }

    StyleRegistry sharedStrings;
    ColorRegistry themes;
    FormulaEngine formulaEngine;
}
