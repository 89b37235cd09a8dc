/*
 * Builds the spreadsheet behind a chart's data and keeps its cells in step with the chart model.
 * populateChartData does one of two things. It loads an embedded workbook part into the
 * worksheet's data source, or, when there is none, it creates a ChartDataWorkbook and copies
 * cached chart values into its cells from either the plot area's series references or a cache
 * source's collections. Cached points are placed by walking each parsed range row by row and
 * column by column, matching a running index against each point's stored index, so missing points
 * leave their cells untouched. populateSeriesFromData copies model values back into workbook
 * ranges, and writeSeriesValues writes the source with the sorted, de-duplicated list of ranges
 * the series refer to.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.exceptions.UnexpectedElementException;
import com.belvovio.parser.internal.chart.render.exceptions.UnknownElementException;
import com.belvovio.parser.internal.blob.BlobManager;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CacheCollectionSource;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CacheKey;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CacheSource;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DataSourceElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ErrBarsElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.FormulaGroup;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LevelData;
import com.belvovio.parser.internal.chart.render.internal.drawing.MultiLevelRef;
import com.belvovio.parser.internal.c.a.s.internal.drawing.MultiLevelStringData;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.internal.drawing.NumericCache;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NumericCacheItem;
import com.belvovio.parser.internal.chart.render.internal.drawing.NumericPoint;
import com.belvovio.parser.internal.chart.render.internal.drawing.NumericRef;
import com.belvovio.parser.internal.c.a.s.internal.drawing.PlotArea;
import com.belvovio.parser.internal.chart.render.internal.drawing.SeriesData;
import com.belvovio.parser.internal.chart.render.internal.drawing.SeriesNode;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringCache;
import com.belvovio.parser.internal.chart.render.internal.drawing.StringCacheData;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringCacheItem;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringCacheRows;
import com.belvovio.parser.internal.chart.render.internal.drawing.StringRef;
import com.belvovio.parser.internal.chart.render.internal.drawing.StringRefCache;
import com.belvovio.parser.internal.c.a.s.internal.drawing.TextBody2;
import com.belvovio.parser.internal.chart.render.internal.drawing.TextDataElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.TextElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.XValElement;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.internal.io.PathHelper;
import com.belvovio.parser.internal.chart.render.internal.lang.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.lang.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageEntry;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageRelationshipPart;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.CharType;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import java.util.Iterator;

/**
 * Class responsible for populating chart data source with values based on chart
 * cache data.
 */
 class ChartSeriesFiller {
 /**
  * Element names for the kinds of data reference a series part can hold. The switch statements in
  * fillFormulaReference, fillDataReference and fillTypedReference branch on the position indexOf
  * returns for a name, so reordering these entries changes which branch each name takes.
  */
 private static final AttributeNames refElementKinds = new AttributeNames("strRef", // 0 
            "v", // 1 
            "multiLvlStrRef", // 2 
            "numRef", // 3 
            "numLit", // 4 
            "strLit"); // 5
 /**
  * Spreadsheet error literals. findStrPointAt passes over any cached string point whose value
  * equals one of these, so such points leave their cells unset instead of being parsed as numbers.
  */
 static final String [] errorValues = new String [] {"#DIV/0!", "#NAME?", "#VALUE!", "#NULL!", "#NUM!", "#REF!", "#N/A", "#GETTING_DATA"};
 /**
  * Acts only when the data source type is not 1. With an embedded workbook relationship, the first
  * related part's bytes become the source stream. Otherwise a fresh workbook is filled from the
  * plot area, or from cacheSource when plotArea is null, and is serialized into a new stream.
  */
 public static void populateChartData(Worksheet2 worksheet, PresentationContext presentation, PlotArea plotArea, CacheSource cacheSource)
{
    // Stays null when the presentation has no relationships, which sends control to the branch
    // that rebuilds the workbook from cached values.
    PackageEntry[] dataRelationships = null;
    // Look up the embedded workbook relationship
    if (presentation.getRelationships() != null)
    {
        dataRelationships = presentation.getRelationships().getByType(
                PackageRelationshipPart.relationshipType);
    }
    
    // The cast requires the worksheet's data source to be a DataSourceBase; its source object
    // receives the stream and format settings below.
    DataSourceBase dataSource = (DataSourceBase) worksheet.getDataSource();
    if (worksheet.getDataSource().getDataSourceType() != 1)
    {
        // A non-empty array is required, so an empty result is treated like no relationship at
        // all. When several parts match, only element 0 is used.
        if (dataRelationships != null && dataRelationships.length > 0)
        {
            // Load the data source from the embedded workbook package part
            dataSource.getSource().setStream(new MemoryStream(dataRelationships[0].getPart().getContentBytes()));
            // Flags the part as processed once its bytes have been copied into the source stream.
            dataRelationships[0].getPart().setProcessed(true);
            ((ExcelDataSource) dataSource.getSource()).setFormula(PathHelper.normalize(dataRelationships[0].getPart().getPartName()));
            // The format type is chosen from the part's content type: the macro-enabled sheet type
            // gives 1, the binary macro-enabled type gives 4, and any other type gives 0.
            String contentType = dataRelationships[0].getPart().getPartType().getContentType();
            if ("application/vnd.ms-excel.sheet.macroEnabled.12".equals(contentType))
                dataSource.getSource().setFormatType(1);
            else if ("application/vnd.ms-excel.sheet.binary.macroEnabled.12".equals(contentType))
                dataSource.getSource().setFormatType(4);
            else dataSource.getSource().setFormatType(0);
        }
        else
        {            
            // otherwise build a new workbook from the chart's cached data
            ChartDataWorkbook workbook = new ChartDataWorkbook((DataSourceBase) worksheet.getDataSource());                
            // The plot-area path reads each series' reference caches, while the cache-source path
            // reads formula groups, string caches and cache keys.
            if (plotArea != null)
            {
                fillCellsFromSheets(workbook, plotArea);
            }
            else
            {
                fillCellsFromSheets(workbook, cacheSource);
            }
            // store workbook
            dataSource.getSource().setStream(new MemoryStream());
            // Writes the filled workbook into the source's data, which follows the empty
            // MemoryStream assigned just above.
            workbook.writeTo(dataSource.getSource().getData());
        }
    }
}
/**
 * Does nothing for a null stream. Otherwise the worksheet's context is cast to Presentation to
 * reach its reader, and the data source is written together with the ranges its series and
 * category ranges refer to.
 */
public static void writeSeriesValues(Worksheet2 worksheet, MemoryStream stream)
{
    if (stream != null)
    {
        BlobManager blobManager = TypeHelper.cast(worksheet.getContext(), Presentation.class).getReader();
        GenericList<String> referencedRanges = collectReferencedRanges((DataSourceBase) worksheet.getDataSource());
        ((DataSourceBase) worksheet.getDataSource()).getSource().write(stream, referencedRanges, blobManager, LockGuard.getEmpty());
    }
}
/**
 * Visits every entry of every cache collection, filling numeric cells for FormulaGroup content and
 * string cells for StringCache content. The two checks are independent, so an entry matching
 * neither is skipped. After all collections, each cache key's text body is written as a cell.
 */
private static void fillCellsFromSheets(ChartDataWorkbook workbook, CacheSource cacheSource)
{
    for (CacheCollectionSource collection : cacheSource.getCollectionHolder().getCollections())
    {
        Iterator iterator = collection.getEntries().iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedChoice entry = (NamedChoice) iterator.next();
                if (TypeHelper.isInstance(entry.getContent(), FormulaGroup.class))
                    fillNumericCells(collection, workbook, TypeHelper.cast(entry.getContent(), FormulaGroup.class));
                if (TypeHelper.isInstance(entry.getContent(), StringCache.class))
                    fillStringCells(collection, workbook, TypeHelper.cast(entry.getContent(), StringCache.class));
            }
        }
        finally
        {
            // The iterator is disposed only when it implements Disposable. The same finally
            // pattern recurs through this class, so disposal runs even when filling throws.
            if (TypeHelper.isOfType(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }
    // Text data is written after the collections, so a name cell written here replaces any value a
    // collection already put in the same cell.
    for (CacheKey key : cacheSource.getRoot().getSeriesNode().getKeyNode().getCacheKeys())
    {
        writeTextData(key, workbook);
    }
}
/**
 * Builds an absolute single-row Sheet1 reference for a formula group that has no parsable formula.
 * The row is the collection index plus one, and the columns run from 1 to the last point's index
 * plus one. For example, a collection at index 2 whose last point has index 3 spans columns 1 to 4
 * of row 3. Returns an empty string when there are no levels or the first level has no points.
 */
private static String buildNumericRangeRef(CacheCollectionSource collection, FormulaGroup formulaGroup, ChartDataWorkbook workbook)
{
    if (formulaGroup.getLevels().length == 0)
        return "";
    if (formulaGroup.getLevels()[0].getPoints().length == 0)
        return "";
    NumericCacheItem[] points = formulaGroup.getLevels()[0].getPoints();
    int row = (int) collection.getIndex() + 1;
    int col = 1;
    // Length comes from the last array element's index rather than the largest index, so it relies
    // on points being stored in index order.
    int length = (int) points[points.length - 1].getIndex() + 1;
    String refValue;
    // A single point yields a one-cell reference instead of a first:last range.
    if (length == 1)
    {
        // The loop puts a dollar sign before the first digit and the return adds one at the front,
        // making the reference absolute; a cell name such as b3 becomes B3, then B$3, then $B$3.
        String cellName = CellGrid.toCellName(col, row);
        refValue = StringHelper.toUpperCurrent(cellName);
        for (int i = 0; i < refValue.length(); i++)
        {
            if (CharType.isDigit(cellName.charAt(i)))
            {
                refValue = StringHelper.insertAt(refValue, i, "$");
                break;
            }
        }
        return StringHelper.format("Sheet1!{0}", new Object[] { StringHelper.insertAt(refValue, 0, "$") });

    }
    else
    {
        String cellName = CellGrid.toCellName(1, row);
        refValue = StringHelper.toUpperCurrent(cellName);
        for (int i = 0; i < refValue.length(); i++)
        {
            if (CharType.isDigit(cellName.charAt(i)))
            {
                refValue = StringHelper.insertAt(refValue, i, "$");
                break;
            }
        }
        // The end cell sits length minus one columns after col, on the same row.
        String cellName2 = CellGrid.toCellName(col + length - 1, row);
        String refValue2 = StringHelper.toUpperCurrent(cellName2);
        for (int i = 0; i < refValue2.length(); i++)
        {
            if (CharType.isDigit(cellName2.charAt(i)))
            {
                refValue2 = StringHelper.insertAt(refValue2, i, "$");
                break;
            }
        }

        return StringHelper.format("Sheet1!{0}:{1}", new Object[] { StringHelper.insertAt(refValue, 0, "$"), StringHelper.insertAt(refValue2, 0, "$") });
    }

}
/**
 * String counterpart of buildNumericRangeRef. It produces an absolute Sheet1 reference whose span
 * grows along the first argument of CellGrid.toCellName, from row up to row plus length minus one,
 * while the second argument stays at col. Returns an empty string when there are no levels or no
 * points in the first level.
 */
private static String buildStringRangeRef(CacheCollectionSource collection, StringCache stringCache, ChartDataWorkbook workbook)
{
    if (stringCache.getLevels().length == 0)
        return "";
    if (stringCache.getLevels()[0].getPoints().length == 0)
        return "";
    StringCacheItem[] points = stringCache.getLevels()[0].getPoints();
    int col = 0;
    int row = 1;
    // As in the numeric case, the span is the last stored point's index plus one, so four points
    // ending at index 3 give a length of 4.
    int length = (int) points[points.length - 1].getIndex() + 1;
    String refValue;
    if (length == 1)
    {
        String cellName = CellGrid.toCellName(1, col);
        refValue = StringHelper.toUpperCurrent(cellName);
        for (int i = 0; i < refValue.length(); i++)
        {
            if (CharType.isDigit(cellName.charAt(i)))
            {
                refValue = StringHelper.insertAt(refValue, i, "$");
                break;
            }
        }
        return StringHelper.format("Sheet1!{0}", new Object[] { StringHelper.insertAt(refValue, 0, "$") });

    }
    else
    {
        String cellName = CellGrid.toCellName(row, col);
        refValue = StringHelper.toUpperCurrent(cellName);
        for (int i = 0; i < refValue.length(); i++)
        {
            if (CharType.isDigit(cellName.charAt(i)))
            {
                refValue = StringHelper.insertAt(refValue, i, "$");
                break;
            }
        }
        // With row 1 and length 4, the end cell uses 4 as its first argument, giving a span of
        // four cells from the start cell.
        String cellName2 = CellGrid.toCellName(row + length - 1, col);
        String refValue2 = StringHelper.toUpperCurrent(cellName2);
        for (int i = 0; i < refValue2.length(); i++)
        {
            if (CharType.isDigit(cellName2.charAt(i)))
            {
                refValue2 = StringHelper.insertAt(refValue2, i, "$");
                break;
            }
        }
        return StringHelper.format("Sheet1!{0}:{1}", new Object[] { StringHelper.insertAt(refValue, 0, "$"), StringHelper.insertAt(refValue2, 0, "$") });
    }
}
/**
 * Writes one cache key's text as a cell value. A key without a text body is ignored. A txData
 * element is written into the first cell of the first range its formula names, and any other
 * element name throws UnknownElementException.
 */
private static void writeTextData(CacheKey key, ChartDataWorkbook workbook)
{
    TextBody2 textBody = key.getTextBody();
    if (textBody == null)
        return;
    String cellRef = "";
    if ("txData".equals(textBody.getElement().getName()))
    {
        GenericList<DataRange> ranges = workbook.parseRanges(TypeHelper.cast(textBody.getElement().getContent(), TextDataElement.class).getFormulaRef().getName());
        // When the formula names no range, falls back to a one-cell absolute Sheet1 reference in
        // column index 0 on the row after the key's row index, so a key with row index 0 targets
        // row 1.
        if (ranges.size() == 0)
        {
            String cellName = CellGrid.toCellName(0, (int) key.getRowIndex().getIndex() + 1);
            String rowName = StringHelper.toUpperCurrent(cellName);
            for (int i = 0; i < rowName.length(); i++)
            {
                if (CharType.isDigit(cellName.charAt(i)))
                {
                    rowName = StringHelper.insertAt(rowName, i, "$");
                    break;
                }
            }
            ranges = workbook.parseRanges(StringHelper.format("Sheet1!{0}", new Object[] { StringHelper.insertAt(rowName, 0, "$") }));
        }

        // Only the top-left cell of the first range receives the text; other cells of a multi-cell
        // range keep their values.
        workbook.getOrAddWorksheet(ranges.get_Item(0).getName())
                .getColumns().getCellAt(ranges.get_Item(0).getFirstRow(), ranges.get_Item(0).getFirstCol())
                .setValue(TypeHelper.cast(textBody.getElement().getContent(), TextDataElement.class).getValue());
    }
    else
    {
        throw new UnknownElementException(StringHelper.concatAll("Unknown element \"", textBody.getElement().getName(), "\""));
    }
}
/**
 * Copies a formula group's first-level numeric points into the cells its formula refers to,
 * parsing each value with the invariant culture so the decimal separator does not depend on the
 * current locale. When the formula is missing or names no range, a reference from
 * buildNumericRangeRef is stored back into the group, so the model keeps the reference that was
 * used.
 */
private static void fillNumericCells(CacheCollectionSource collection, ChartDataWorkbook workbook, FormulaGroup formulaGroup)
{
    if (formulaGroup == null) return;
    // A missing reference is created with an empty formula, which parses to no ranges and so falls
    // into the generated-reference step below.
    if (formulaGroup.getFormulaRef() == null)
        formulaGroup.createFormulaRef().setFormula(StringHelper.EMPTY);
    GenericList<DataRange> ranges = workbook.parseRanges(formulaGroup.getFormulaRef().getName());
    if (ranges.size() == 0)
    {
        formulaGroup.getFormulaRef().setFormula(buildNumericRangeRef(collection, formulaGroup, workbook));
        // Parses again after the generated formula is stored. An empty generated formula still
        // gives no ranges, so the loop below writes nothing.
        ranges = workbook.parseRanges(formulaGroup.getFormulaRef().getName());
    }

    NumericCacheItem point;
    int pointIndex = 0;
    // ptCount caps how many cells are filled; cells beyond it are only counted.
    long totalPoitns = formulaGroup.getLevels()[0].getPtCount();
    NumericCacheItem[] points = formulaGroup.getLevels()[0].getPoints();
    
    Iterator iterator = ranges.iterator();
    try
    {
        while (iterator.hasNext())
        {
            DataRange range = (DataRange) iterator.next();
            Worksheet sheet = workbook.getOrAddWorksheet(range.getName());
            for (int rowIndex = range.getFirstRow(); rowIndex <= range.getLastRow(); rowIndex++)
            {
                for (int colIndex = range.getFirstCol(); colIndex <= range.getLastCol(); colIndex++)
                {
                    // The mask keeps the low 32 bits of the count and compares them as a
                    // non-negative long.
                    if (pointIndex < (totalPoitns & 0xffffffffL))
                    {
                        // Cells are taken in row-major order across all ranges, and the running
                        // index is matched against each point's stored index. For a range of three
                        // cells with points only at indexes 0 and 2, the first and third cells are
                        // set and the middle one stays unchanged.
                        point = findNumericPointByIndex(points, pointIndex);
                        if (point != null) {
                            sheet.getColumns().getCellAt(rowIndex, colIndex).setValue(DoubleHelper.parseWithProvider(point.getValue(), CultureProvider.getInvariant()));
                        }
                    }
                    // Incremented for every cell, filled or not, so later points keep their
                    // positions relative to the range.
                    pointIndex++;
                }
            }
        }
    }
    finally
    {
        if (TypeHelper.isOfType(iterator, Disposable.class))
            ((Disposable) iterator).dispose();
    }
}
/**
 * String counterpart of fillNumericCells. With more than one level, the cache is treated as a
 * block of multi-level labels written across several rows or columns. With one level, each point
 * goes to one cell in row-major order, limited by ptCount.
 */
private static void fillStringCells(CacheCollectionSource collection, ChartDataWorkbook workbook, StringCache stringCache)
{
    if (stringCache == null) return;
    // A reference is created only when the cache has at least one level.
    if (stringCache.getFormulaRef() == null && stringCache.getLevels().length > 0)
    {
        stringCache.createFormulaRef();
        stringCache.getFormulaRef().setFormula(StringHelper.EMPTY);
    }
    GenericList<DataRange> ranges = workbook.parseRanges(stringCache.getFormulaRef().getName());
    if (ranges.size() == 0)
    {
        stringCache.getFormulaRef().setFormula(buildStringRangeRef(collection, stringCache, workbook));
        ranges = workbook.parseRanges(stringCache.getFormulaRef().getName());
    }
    int index;
    int row;
    int col;
    if (stringCache.getLevels().length > 1)
    {
        StringCacheRows[] levels = stringCache.getLevels();
        StringCacheItem[][] points = new StringCacheItem[levels.length][];
        for (int i = 0; i < points.length; i++)
        {
            points[i] = levels[i].getPoints();
        }
        index = 0;
        Iterator iterator = ranges.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DataRange range = (DataRange) iterator.next();
                Worksheet sheet = workbook.getOrAddWorksheet(range.getName());
                // A range whose column count equals the level count gets one row per label and one
                // column per level; otherwise each column is a label and the rows hold the levels.
                // Here row and col hold the first and last position along the label direction.
                boolean rowBased = (range.getColCount() == levels.length);
                row = rowBased ? range.getFirstRow() : range.getFirstCol();
                col = rowBased ? range.getLastRow() : range.getLastCol();
                for (int i = row; i <= col; i++)
                {
                    for (int k = 0; k < points.length; k++)
                    {
                        // Level k is written k cells before the last column, or the last row. With
                        // two levels over a two-column range covering rows 2 to 4, level 0 fills
                        // the right column and level 1 the left column on each row.
                        StringCacheItem point = findStringPointByIndex(points[k], index);
                        // A level with no point at this index leaves its cell unchanged, but the
                        // index still advances once per label position.
                        if (point == null) continue;
                        (rowBased ? sheet.getColumns().getCellAt(i, range.getLastCol() - k)
                            : sheet.getColumns().getCellAt(range.getLastRow() - k, i)).setValue(point.getValue());
                    }
                    // The index counts label positions, not cells, and carries on across ranges.
                    index++;
                }
            }
        }
        finally
        {
            if (TypeHelper.isOfType(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }
    else
    {
        // The single-level branch reads level 0 only.
        StringCacheItem[] points = stringCache.getLevels()[0].getPoints();
        StringCacheItem point;
        index = 0;
        long totalPoints = stringCache.getLevels()[0].getPtCount();
        Iterator iterator = ranges.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DataRange range = (DataRange) iterator.next();
                Worksheet sheet = workbook.getOrAddWorksheet(range.getName());
                for (row = range.getFirstRow(); row <= range.getLastRow(); row++)
                {
                    for (col = range.getFirstCol(); col <= range.getLastCol(); col++)
                    {
                        // Positions at or past ptCount are passed over but still advance the
                        // index.
                        if (index < (totalPoints & 0xffffffffL))
                        {
                            point = findStringPointByIndex(points, index);
                            if (point != null)
                                sheet.getColumns().getCellAt(row, col).setValue(point.getValue());
                        }
                        index++;
                    }
                }
            }
        }
        finally
        {
            if (TypeHelper.isOfType(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }
}
/**
 * Linear search returning the first point whose index, read as unsigned 32 bits, equals index, or
 * null when none matches. Each call scans the whole array, so filling n points costs on the order
 * of n squared comparisons.
 */
private static StringCacheItem findStringPointByIndex(StringCacheItem[] points, int index)
{
    // find the point with the given index
    for (StringCacheItem point : points)
    {
        // The low 32 bits of the stored index are compared as a non-negative number against the
        // loop's index.
        if ((point.getIndex() & 0xffffffffL) == index) return point;
    }
    return null;
}
/**
 * Same search as findStringPointByIndex, for numeric cache items.
 */
private static NumericCacheItem findNumericPointByIndex(NumericCacheItem[] points, int index)
{
    // find the point with the given index
    for (NumericCacheItem point : points)
    {
        if ((point.getIndex() & 0xffffffffL) == index) return point;
    }
    return null;
}
/**
 * Writes values held by the chart model back into workbook cells in this order: each series'
 * category values, each per-point property whose formula is set, data label values, then the
 * primary and secondary category ranges. Each formula is resolved with workbook.getRange, and
 * writes stop at the shorter of the range and the source collection.
 */
static void populateSeriesFromData(ChartDataWorkbook workbook, ChartModel chart)
{
    Iterator iterator = chart.getSourceRef().iterator();
    try
    {
        while (iterator.hasNext())
        {
            Series series = (Series) iterator.next();
            ChartSeries2 sourceRef = (ChartSeries2) series.getDataSeries();
            Range range;
            int valueCount;
            // Category values are copied only for series of type 0 on a data source of type 0. If
            // the range has exactly as many cells as series.values, the values go in one per cell;
            // otherwise only the series name is written, into the first cell.
            if (series.getType() == 0 && series.getDataSource().getDataSourceType() == 0 && !StringHelper.isNullOrEmpty(series.getCategoryFormula()))
            {
                range = workbook.getRange(series.getCategoryFormula(), false);
                if (range.getCount() > 0)
                {
                    if (range.getCount() == series.values.size())
                    {
                        for (int i = 0; i < range.getCount(); i++)
                        {
                            range.getCell(i).setValue(series.values.get_Item(i));
                        }
                    }
                    else
                    {
                        range.getCell(0).setValue(series.getSeriesName());
                    }
                }
            }

            // Each block below runs only when the data series reports a point count of 0 and its
            // formula is non-empty. It copies one tag per point into the formula's range, so a
            // range of 5 cells over 3 points writes 3 cells.
            if (series.getDataSeries().getPointCount() == 0 && !StringHelper.isNullOrEmpty(sourceRef.getXValuesFormula()))
            {
                range = workbook.getRange(sourceRef.getXValuesFormula(), false);
                valueCount = MathUtil.min(range.getCount(), series.getDataSeries().size());
                for (int i = 0; i < valueCount; i++)
                {
                    range.getCell(i).setValue(TypeHelper.cast(series.getDataSeries().getItem(i), ChartSeries.class).getBorderLine().getTag());
                }
            }


            if (series.getDataSeries().getPointCount() == 0 && !StringHelper.isNullOrEmpty(sourceRef.getValuesFormula()))
            {
                range = workbook.getRange(sourceRef.getValuesFormula(), false);
                valueCount = MathUtil.min(range.getCount(), series.getDataSeries().size());
                for (int i = 0; i < valueCount; i++)
                {
                    range.getCell(i).setValue(TypeHelper.cast(series.getDataSeries().getItem(i), ChartSeries.class).getShadowLine().getTag());
                }
            }


            if (series.getDataSeries().getPointCount() == 0 && !StringHelper.isNullOrEmpty(sourceRef.getCategoryFormula()))
            {
                range = workbook.getRange(sourceRef.getCategoryFormula(), false);
                valueCount = MathUtil.min(range.getCount(), series.getDataSeries().size());
                for (int i = 0; i < valueCount; i++)
                {
                    range.getCell(i).setValue(TypeHelper.cast(series.getDataSeries().getItem(i), ChartSeries.class).getMarkerLine().getTag());
                }
            }

            if (series.getDataSeries().getPointCount() == 0 && !StringHelper.isNullOrEmpty(sourceRef.getBubbleSizesFormula()))
            {
                range = workbook.getRange(sourceRef.getBubbleSizesFormula(), false);
                valueCount = MathUtil.min(range.getCount(), series.getDataSeries().size());
                for (int i = 0; i < valueCount; i++)
                {
                    range.getCell(i).setValue(TypeHelper.cast(series.getDataSeries().getItem(i), ChartSeries.class).getGlowLine().getTag());
                }
            }

            if (series.getDataSeries().getPointCount() == 0 && !StringHelper.isNullOrEmpty(sourceRef.getSeriesNameFormula()))
            {
                range = workbook.getRange(sourceRef.getSeriesNameFormula(), false);
                valueCount = MathUtil.min(range.getCount(), series.getDataSeries().size());
                for (int i = 0; i < valueCount; i++)
                {
                    range.getCell(i).setValue(TypeHelper.cast(series.getDataSeries().getItem(i), ChartSeries.class).getSoftEdges().getTag());
                }
            }

            if (series.getDataSeries().getPointCount() == 0 && !StringHelper.isNullOrEmpty(sourceRef.getSeriesTitle()))
            {
                range = workbook.getRange(sourceRef.getSeriesTitle(), false);
                valueCount = MathUtil.min(range.getCount(), series.getDataSeries().size());
                for (int i = 0; i < valueCount; i++)
                {
                    range.getCell(i).setValue(TypeHelper.cast(series.getDataSeries().getItem(i), ChartSeries.class).getReflection().getTag());
                }
            }
            if (series.getDataSeries().getPointCount() == 0 && !StringHelper.isNullOrEmpty(sourceRef.getColorFormula()))
            {
                // The color range is the only one here resolved with true as getRange's second
                // argument.
                range = workbook.getRange(sourceRef.getColorFormula(), true);
                valueCount = MathUtil.min(range.getCount(), series.getDataSeries().size());
                for (int i = 0; i < valueCount; i++)
                {
                    range.getCell(i).setValue(TypeHelper.cast(series.getDataSeries().getItem(i), ChartSeries.class).getSceneFormat().getTag());
                }
            }
            if (series.getDataSeries().getPointCount() == 0 && !StringHelper.isNullOrEmpty(sourceRef.getErrorBarFormula()))
            {
                range = workbook.getRange(sourceRef.getErrorBarFormula(), false);
                valueCount = MathUtil.min(range.getCount(), series.getDataSeries().size());
                for (int i = 0; i < valueCount; i++)
                {
                    range.getCell(i).setValue(TypeHelper.cast(series.getDataSeries().getItem(i), ChartSeries.class).getBevel().getTag());
                }
            }
            if (series.getDataSeries().getPointCount() == 0 && !StringHelper.isNullOrEmpty(sourceRef.getTrendlineFormula()))
            {
                range = workbook.getRange(sourceRef.getTrendlineFormula(), false);
                valueCount = MathUtil.min(range.getCount(), series.getDataSeries().size());
                for (int i = 0; i < valueCount; i++)
                {
                    range.getCell(i).setValue(TypeHelper.cast(series.getDataSeries().getItem(i), ChartSeries.class).getOutline().getTag());
                }
            }
            // Data labels use getRangeCells instead of getRange. They copy each label point's held
            // value, up to the shorter of the cell list and the label count.
            if (!StringHelper.isNullOrEmpty(TypeHelper.cast(series.getDataLabels(), DataLabelCollection.class).getName()))
            {
                GenericList<Cell2> cells = workbook.getRangeCells(TypeHelper.cast(series.getDataLabels(), DataLabelCollection.class).getName(), true, true);
                valueCount = MathUtil.min(cells.size(), series.getDataLabels().getCount());
                for (int i = 0; i < valueCount; i++)
                {
                    cells.get_Item(i).setValue(series.getDataLabels().getPoint(i).getValueHolder().getValue());
                }
            }
        }
    }
    finally
    {
        if (TypeHelper.isOfType(iterator, Disposable.class))
            ((Disposable) iterator).dispose();
    }

    // populate primary range
    if (chart.getPrimaryRange() != null && chart.getPrimaryRange().size() > 0)
    {
        // The primary range is processed after every series, so where a category cell overlaps a
        // series range, the category value written here is the one kept.
        ChartCategoryCollection primary = (ChartCategoryCollection) chart.getPrimaryRange();
        String sourceRef = primary.getName();
        int cnt = primary.getLevelCount();
        Range range = workbook.getRange(sourceRef, true);
        // With several levels, values are written level by level in reverse, from level cnt-1 down
        // to 0, for each category in turn. Two categories with two levels fill cells 0 to 3 as
        // category 0 level 1, category 0 level 0, category 1 level 1, category 1 level 0. The
        // range is expected to hold at least size times cnt cells.
        if (cnt > 1)
        {
            int idx = 0;
            for (int k = 0; k < chart.getPrimaryRange().size(); k++)
            {
                for (int i = cnt - 1; i >= 0; i--)
                {
                    ChartCategory category = TypeHelper.cast(chart.getPrimaryRange().getItem(k), ChartCategory.class);
                    range.getCell(idx).setValue(category.getValueList().getValueAt(i));
                    idx++;
                }
            }
        }
        else
        {
            // A single level copies one tag per category.
            int vcnt = MathUtil.min(range.getCount(), chart.getPrimaryRange().size());
            for (int i = 0; i < vcnt; i++)
            {
                range.getCell(i).setValue(TypeHelper.cast(chart.getPrimaryRange().getItem(i), ChartCategory.class).getTag());
            }
        }
    }

    // populate secondary range when it uses cells
    if (chart.getSecondaryRange() != null && chart.getSecondaryRange().size() > 0 && chart.getSecondaryRange().isUseCells())
    {
        // Runs only when the secondary range uses cells. Unlike the primary range, it binds
        // workbook cells into the model instead of only writing values.
        String sourceRef = ((ChartCategoryCollection) chart.getSecondaryRange()).getName();
        int cnt = chart.getSecondaryRange().getLevelCount();
        Range range = workbook.getRange(sourceRef, true);
        // With levels, cell idx is attached to level i of category k, in order 0 to cnt-1,
        // advancing idx per level; no value is written in this branch.
        if (cnt > 0)
        {
            int idx = 0;
            for (int k = 0; k < chart.getSecondaryRange().size(); k++)
            {
                for (int i = 0; i < cnt; i++)
                {
                    chart.getSecondaryRange().getItem(k).getCells().setAt(i, range.getCell(idx));
                    idx++;
                }
            }
        }
        else
        {
            // Without levels, each category's tag is written and the same cell is attached to that
            // category.
            int vcnt = MathUtil.min(range.getCount(), chart.getSecondaryRange().size());
            for (int i = 0; i < vcnt; i++)
            {
                range.getCell(i).setValue(TypeHelper.cast(chart.getSecondaryRange().getItem(i), ChartCategory.class).getTag());
                chart.getSecondaryRange().getItem(i).setCell(range.getCell(i));
            }
        }
    }
}
/**
 * Walks the plot area entries and fills every data reference of each entry's series. Each entry's
 * content is cast to SeriesNode, so content of another type raises ClassCastException.
 */
static void fillCellsFromSheets(ChartDataWorkbook workbook, PlotArea plotArea)
{
    Iterator iterator = plotArea.getEntries().iterator();
    try
    {
        while (iterator.hasNext())
        {
            fillLevelData(((SeriesNode) ((NamedChoice) iterator.next()).getContent()).getSeriesArray(), workbook);
        }

    }
    finally
    {
        if (TypeHelper.isOfType(iterator, Disposable.class))
            ((Disposable) iterator).dispose();
    }
}
/**
 * For each series, the name, category, value, x-value and bubble-size references are filled in
 * turn, then the error bars. The error-bar array is used when present; otherwise a single error
 * bar is wrapped in a one-element array.
 */
private static void fillLevelData(SeriesData[] series, ChartDataWorkbook workbook)
{
    for (int i = 0; i < series.length; i++)
    {
        fillFormulaReference(series[i].getNameRef(), workbook);
        fillMultiLevelRef(series[i].getCategoryRef(), workbook);
        fillNumericRangeRef(series[i].getStringValueRef(), workbook);
        fillStringRangeRef(series[i].getNumberValueRef(), workbook);
        fillDataReference(series[i].getXValueRef(), workbook);
        fillTypedReference(series[i].getBubbleSizeRef(), workbook);

        if (series[i].getErrBars() != null)
        {
            fillMultiLevelData(series[i].getErrBars(), workbook);
        }
        else if (series[i].getErrBar() != null)
        {
            fillMultiLevelData(new ErrBarsElement[] { series[i].getErrBar() }, workbook);
        }
    }
}
/**
 * Null is ignored. The element at position 0 of refElementKinds has its cache copied into cells,
 * the element at position 1 holds no reference and is skipped, and any other name throws
 * UnexpectedElementException.
 */
private static void fillFormulaReference(TextElement textElement, ChartDataWorkbook workbook)
{
    if (textElement == null) return;
    switch (refElementKinds.indexOf(textElement.getElement().getName()))
    {
        case 0: // strRef
            fillNumericRangeRef((NumericRef)textElement.getElement().getContent(), workbook);
            break;
        case 1:
            break;
        default:
            throw new UnexpectedElementException(StringHelper.concatAll("Unknown element \"", textElement.getElement().getName(), "\""));
    }
}
/**
 * Fills the plus and minus references of each error bar. A null array is ignored, and null
 * references are ignored inside fillTypedReference.
 */
private static void fillMultiLevelData(ErrBarsElement[] errorBarsElements, ChartDataWorkbook workbook)
{
    if (errorBarsElements == null) return;
    for (ErrBarsElement bar : errorBarsElements)
    {
        fillTypedReference(bar.getPlusRef(), workbook);
        fillTypedReference(bar.getMinusRef(), workbook);
    }
}
/**
 * Positions 0, 2 and 3 copy their caches into cells, and positions 4 and 5 hold literals and need
 * nothing. Any other name, position 1 included, throws UnexpectedElementException.
 */
private static void fillDataReference(XValElement ds, ChartDataWorkbook workbook)
{
    if (ds == null) return;
    switch (refElementKinds.indexOf(ds.getDataSource().getName()))
    {
        case 0: // strRef
            fillNumericRangeRef((NumericRef)ds.getDataSource().getContent(), workbook);
            break;
        case 2: // multiLvlStrRef
            fillMultiLevelRef((MultiLevelRef)ds.getDataSource().getContent(), workbook);
            break;
        case 3: // numRef
            fillStringRangeRef((StringRef)ds.getDataSource().getContent(), workbook);
            break;
        case 4: // numLit
        case 5: // strLit
            break;
        default:
            throw new UnexpectedElementException(StringHelper.concatAll("Unknown element \"", ds.getDataSource().getName(), "\""));
    }
}
/**
 * Accepts only position 3, which fills cells, and position 4, which is a literal; every other name
 * throws.
 */
private static void fillTypedReference(DataSourceElement ds, ChartDataWorkbook workbook)
{
    if (ds == null) return;
    switch (refElementKinds.indexOf(ds.getDataSource().getName()))
    {
        case 3: // numRef
            fillStringRangeRef((StringRef) ds.getDataSource().getContent(), workbook);
            break;
        case 4: // numLit
            break;
        default:
            throw new UnexpectedElementException(StringHelper.concatAll("Unknown element \"", ds.getDataSource().getName(), "\""));
    }
}
/**
 * Copies a numeric cache into the ranges returned by resolveQueryRanges. A missing cache or point
 * count returns without change. Nothing is written unless the count, read as unsigned 32 bits, is
 * positive and at least one point exists. Values are stored as the points return them, without
 * parsing.
 */
private static void fillNumericRangeRef(NumericRef numRef, ChartDataWorkbook workbook)
{
    NumericCache numericCache = numRef.getNumericCache();
    if (numericCache == null) return;
    if (numericCache.getPtCount() == null) return;
    NumericPoint[] points = numericCache.getPoints();
    long totalPoints = numericCache.getPtCount().getIndex();
    if ((totalPoints & 0xffffffffL) > 0L && points.length > 0)
    {
        GenericList<DataRange> ranges = workbook.resolveQueryRanges(numRef);
        int pntIndex = 0;
        Iterator iterator = ranges.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DataRange range = (DataRange) iterator.next();
                Worksheet sheet = workbook.getOrAddWorksheet(range.getName());
                for (int row = range.getFirstRow(); row <= range.getLastRow(); row++)
                {
                    for (int col = range.getFirstCol(); col <= range.getLastCol(); col++)
                    {
                        // Cells are visited row-major across ranges and the running index advances
                        // per cell, so an index with no point leaves its cell unchanged.
                        if (pntIndex < (totalPoints & 0xffffffffL))
                        {
                            NumericPoint point = findNumPointAt(points, pntIndex);
                            if (point != null)
                            {
                                sheet.getColumns().getCellAt(row, col).setValue(point.getValue());
                            }
                        }
                        pntIndex++;
                    }
                }
            }
        }
        finally
        {
            if (TypeHelper.isOfType(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }
}
/**
 * Copies a string-typed cache into the ranges from resolveLinkRanges, parsing each value as a
 * number with the invariant culture. Empty values and spreadsheet error literals are skipped,
 * leaving their cells untouched.
 */
private static void fillStringRangeRef(StringRef strRef, ChartDataWorkbook workbook)
{
    StringRefCache strCache = strRef.getStringCache();
    if (strCache == null) return;
    if (strCache.getPtCount() == null) return;
    final StringCacheData[] points = strCache.getPoints();
    long totalPoints = strCache.getPtCount().getIndex();
    if ((totalPoints & 0xffffffffL) > 0L && points.length > 0)
    {
        // The cache's default format. A point's own format code is applied to its cell only when
        // it is non-empty and differs from this, so cells sharing the default get no per-cell
        // format.
        String format = strCache.getDefaultFormat();
        GenericList<DataRange> ranges = workbook.resolveLinkRanges(strRef);
        int pntIndex = 0;
        StringCacheData point;
        Iterator iterator = ranges.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DataRange range = (DataRange) iterator.next();
                Worksheet sheet = workbook.getOrAddWorksheet(range.getName());
                for (int row = range.getFirstRow(); row <= range.getLastRow(); row++)
                {
                    for (int col = range.getFirstCol(); col <= range.getLastCol(); col++)
                    {
                        if (pntIndex < (totalPoints & 0xffffffffL))
                        {
                            point = findStrPointAt(points, pntIndex);
                            if (point != null && !StringHelper.isNullOrEmpty(point.getValue()))
                            {
                                Cell2 cell = sheet.getColumns().getCellAt(row, col);
                                cell.setValue(DoubleHelper.parseWithProvider(point.getValue(), CultureProvider.getInvariant()));
                                if (!StringHelper.isNullOrEmpty(point.getFormatCode()) && !StringHelper.equals(point.getFormatCode(), format))
                                    cell.setFormat(point.getFormatCode());
                            }
                        }
                        pntIndex++;
                    }
                }
            }
        }
        finally
        {
            if (TypeHelper.isOfType(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }
}
/**
 * Copies multi-level label points into the cells named by the formula. Ranges whose row count and
 * column count both differ from the level count are skipped. For the rest, orientation and
 * placement match the multi-level branch of fillStringCells, with pntIndex advancing once per
 * label position across ranges.
 */
private static void fillMultiLevelRef(MultiLevelRef labels, ChartDataWorkbook workbook)
{
    if (labels == null) return;
    MultiLevelStringData mlData = labels.getMultiLevelData();
    if (mlData == null) return;
    if (mlData.getPtCount() == null) return;
    LevelData[] levels = mlData.getLevels();
    long totalPoints = mlData.getPtCount().getIndex();
    if ((totalPoints & 0xffffffffL) > 0L && levels.length > 0)
    {
        NumericPoint[][] allPoints = new NumericPoint[levels.length][];
        for (int i = 0; i < allPoints.length; i++)
            allPoints[i] = levels[i].getPoints();
        GenericList<DataRange> ranges = workbook.parseRanges(labels.getFormula());
        int pntIndex = 0;
        Iterator iterator = ranges.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DataRange range = (DataRange) iterator.next();
                if (range.getRowCount() != levels.length && range.getColCount() != levels.length)
                    continue;
                Worksheet sheet = workbook.getOrAddWorksheet(range.getName());
                boolean rowBased = (range.getColCount() == levels.length);
                int row = rowBased ? range.getFirstRow() : range.getFirstCol();
                int col = rowBased ? range.getLastRow() : range.getLastCol();
                for (int i = row; i <= col; i++)
                {
                    for (int k = 0; k < allPoints.length; k++)
                    {
                        NumericPoint point = findNumPointAt(allPoints[k], pntIndex);
                        if (point == null)
                            continue;
                        (rowBased ? sheet.getColumns().getCellAt(i, range.getLastCol() - k)
                            : sheet.getColumns().getCellAt(range.getLastRow() - k, i)).setValue(point.getValue());
                    }
                    pntIndex++;
                }
            }
        }
        finally
        {
            if (TypeHelper.isOfType(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }
}
/**
 * Returns the first point whose unsigned index equals pntIndex and whose value is not in
 * errorValues. A matching point holding an error literal is passed over, and null is returned when
 * no acceptable point exists.
 */
private static StringCacheData findStrPointAt(StringCacheData[] points, int pntIndex)
{
    for (StringCacheData point : points)
    {
        if ((point.getIndex() & 0xffffffffL) == pntIndex && ArrayWrapper.indexOfElement(errorValues, point.getValue()) < 0)
            return point;
    }
    return null;
}
/**
 * Returns the first numeric point whose index, read as unsigned 32 bits, equals pntIndex, or null.
 */
private static NumericPoint findNumPointAt(NumericPoint[] points, int pntIndex)
{
    for (NumericPoint point : points)
    {
        if ((point.getIndex() & 0xffffffffL) == pntIndex)
            return point;
    }
    return null;
}
/**
 * Gathers every non-empty formula referred to by the series, their data labels, and the primary
 * and secondary category ranges, then sorts and de-duplicates the list for writeSeriesValues.
 */
private static GenericList<String> collectReferencedRanges(DataSourceBase dataSource)
{
    GenericList<String> referencedRanges = new GenericList<String>();
    // Append value for chart series where reference is used
    Iterator iterator = dataSource.getSourceRef().iterator();
    try
    {
        while (iterator.hasNext())
        {
            Series series = (Series) iterator.next();
            // Append category names
            if (!StringHelper.isNullOrEmpty(series.getCategoryFormula()))
            {
                referencedRanges.addItem(series.getCategoryFormula());
            }

            ChartSeries2 sourceRef = (ChartSeries2) series.getDataSeries();
            if (!StringHelper.isNullOrEmpty(sourceRef.getXValuesFormula()))
            {
                referencedRanges.addItem(sourceRef.getXValuesFormula());
            }

            // Append series reference
            if (!StringHelper.isNullOrEmpty(sourceRef.getValuesFormula()))
            {
                referencedRanges.addItem(sourceRef.getValuesFormula());
            }

            // Append category names reference
            if (!StringHelper.isNullOrEmpty(sourceRef.getCategoryFormula()))
            {
                referencedRanges.addItem(sourceRef.getCategoryFormula());
            }

            // Append bubble size values
            if (!StringHelper.isNullOrEmpty(sourceRef.getBubbleSizesFormula()))
            {
                referencedRanges.addItem(sourceRef.getBubbleSizesFormula());
            }

            // Append series name
            if (!StringHelper.isNullOrEmpty(sourceRef.getSeriesNameFormula()))
            {
                referencedRanges.addItem(sourceRef.getSeriesNameFormula());
            }

            // Append series header
            if (!StringHelper.isNullOrEmpty(sourceRef.getSeriesTitle()))
            {
                referencedRanges.addItem(sourceRef.getSeriesTitle());
            }

            // Append color formatting
            if (!StringHelper.isNullOrEmpty(sourceRef.getColorFormula()))
            {
                referencedRanges.addItem(sourceRef.getColorFormula());
            }

            // Append error bars
            if (!StringHelper.isNullOrEmpty(sourceRef.getErrorBarFormula()))
            {
                referencedRanges.addItem(sourceRef.getErrorBarFormula());
            }

            if (!StringHelper.isNullOrEmpty(TypeHelper.cast(series.getDataLabels(), DataLabelCollection.class).getName()))
            {
                referencedRanges.addItem(TypeHelper.cast(series.getDataLabels(), DataLabelCollection.class).getName());
            }
        }
    }
    finally
    {
        if (TypeHelper.isOfType(iterator, Disposable.class))
            ((Disposable) iterator).dispose();
    }

    // Primary range
    if (dataSource.getPrimaryRange() != null && !StringHelper.isNullOrEmpty(TypeHelper.cast(dataSource.getPrimaryRange(), ChartCategoryCollection.class).getName()))
        referencedRanges.addItem(TypeHelper.cast(dataSource.getPrimaryRange(), ChartCategoryCollection.class).getName());

    // Secondary range
    if (dataSource.getSecondaryRange() != null && !StringHelper.isNullOrEmpty(TypeHelper.cast(dataSource.getSecondaryRange(), ChartCategoryCollection.class).getName()))
        referencedRanges.addItem(TypeHelper.cast(dataSource.getSecondaryRange(), ChartCategoryCollection.class).getName());

    // Sorting puts equal strings next to each other, so comparing neighbours below is enough to
    // drop repeats.
    referencedRanges.sort();

    // Remove duplicate references
    for (int i = 0; i < referencedRanges.size() - 1; i++)
    {
        // After a removal, i steps back so the same position is checked against its new neighbour;
        // [A, A, A, B] becomes [A, B] after two removals at index 0.
        if (StringHelper.equals(referencedRanges.get_Item(i), referencedRanges.get_Item(i + 1)))
        {
            referencedRanges.removeAt(i);
            i--;
        }
    }

    return referencedRanges;
}
}
