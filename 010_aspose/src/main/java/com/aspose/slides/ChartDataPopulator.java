/*
 * Fills a chart's data workbook from a parsed plot area. populateChart first looks for a workbook
 * part linked from the chart part. If one exists, it passes that part's bytes and the sorted,
 * de-duplicated formulas of the series to tryLoadWorkbook. Only when that call returns false, or
 * when no linked part exists, does fillWorkbook rebuild the cells from the values cached in the
 * chart XML. The rebuild walks every chart type and series, resolves each data source's formula
 * into worksheet cells, and writes into each cell the cached point whose index matches that cell's
 * position.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.CategoryData;
import com.aspose.slides.chartxml.ChartTypeChoice;
import com.aspose.slides.chartxml.ChartTypeElement;
import com.aspose.slides.chartxml.MultiLevelStringReference;
import com.aspose.slides.chartxml.NumericDataSource;
import com.aspose.slides.chartxml.NumericPointElement;
import com.aspose.slides.chartxml.NumericRef;
import com.aspose.slides.chartxml.NumericValue2;
import com.aspose.slides.chartxml.PlotAreaElement;
import com.aspose.slides.chartxml.SeriesElement;
import com.aspose.slides.chartxml.SeriesText;
import com.aspose.slides.chartxml.StringReference;

/**
 * Every member is static; the only shared state is the element-name map used by the switches.
 */
class ChartDataPopulator {
    // The switches below use the index of the element name in this list.
    private static final com.aspose.slides.runtime.util.StringSwitchMap elementNames = new com.aspose.slides.runtime.util.StringSwitchMap("strRef", "v", "multiLvlStrRef", "numRef", "numLit", "strLit");
    public static void applyChartDataDefaults(IChart chart, PlotAreaElement chartPlotArea, PresentationResourceCache resourceCache) {

    }

    /**
     * A non-null plot area is required even when the workbook is only loaded, because the formula
     * list passed to tryLoadWorkbook is built from it.
     */
    public static void populateChart(IChart chart, PlotAreaElement plotAreaElementData, ConversionContext context) {
        if (plotAreaElementData == null) throw new PptxException("plotAreaElementData must not be null.");

        // Without a chart part there are no relationships to inspect, so oleLinksPrts stays null
        // and the rebuild path is taken.
        final com.aspose.slides.opc.PackageRelationship[] oleLinksPrts = context.getChartPart() != null ? context.getChartPart().getRelationshipsByType(com.aspose.slides.opc.RelationshipTypes.PACKAGE) : null;
        boolean haveChartWorkbook = oleLinksPrts != null && oleLinksPrts.length > 0;
        if (haveChartWorkbook) {
            // Only the first package relationship is used; if its target part is null, nothing is
            // loaded, rebuilt or flagged.
            final com.aspose.slides.opc.PackagePart chartWorkbookPart = oleLinksPrts[0].getTargetPart();
            if (chartWorkbookPart != null) {
                final List<String> seriesCategoryNames = collectCategoryNames(plotAreaElementData);
                final com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream workbookStream = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream(chartWorkbookPart.getContent());
                // When tryLoadWorkbook returns false, the cells are rebuilt from the cached values
                // in the XML instead.
                if (!((ChartData)chart.getChartData()).tryLoadWorkbook(workbookStream, seriesCategoryNames))
                    fillWorkbook(chart.getChartData(), plotAreaElementData);

                // The part is flagged as modified whether the workbook was loaded or rebuilt.
                chartWorkbookPart.setModified(true);
            }
        } else fillWorkbook(chart.getChartData(), plotAreaElementData);
    }

    /**
     * Each chart-type choice must hold a ChartTypeElement; any other value type fails the cast
     * with a ClassCastException.
     */
    private static void fillWorkbook(IChartData chartData, PlotAreaElement plotAreaElementData) {
        ChartDataWorkbook wb = (ChartDataWorkbook)chartData.getChartDataWorkbook();
        for (ChartTypeChoice el : plotAreaElementData.getChartTypes()) {
            final ChartTypeElement graphicalObjectFrame = (ChartTypeElement)el.getValue();
            writeSeriesItems(graphicalObjectFrame.getSeries(), wb);
        }
    }

    /**
     * The six sources of each series are written in a fixed order, so when two sources resolve to
     * the same cell, the later write replaces the earlier one. The first unknown element name
     * throws and stops the whole rebuild, and any cells already written stay as they are.
     */
    private static void writeSeriesItems(SeriesElement[] seriesDrawingObjects, ChartDataWorkbook wb) {
        for (SeriesElement seriesDrawingObject : seriesDrawingObjects) {
            writeSeriesNames(seriesDrawingObject.getSeriesText(), wb);

            writeCategoryValues(seriesDrawingObject.getCategories(), wb);
            writeNumberCache(seriesDrawingObject.getValues(), wb);

            // X-values go through the category path; y-values and bubble sizes go through paths
            // that accept only numRef or numLit.
            writeCategoryRefs(seriesDrawingObject.getXValues(), wb);
            writeStringValues(seriesDrawingObject.getYValues(), wb);

            writeLiteralValues(seriesDrawingObject.getBubbleSizes(), wb);
        }
    }

    /**
     * Writes a series title into its cell; only a string reference with at least one cached point
     * produces a write.
     */
    private static void writeSeriesNames(SeriesText seriesText, ChartDataWorkbook wb) {
        if (seriesText == null)
            return;

        // Index 1 is the literal "v" form, which has no cell; every name other than strRef or v
        // throws.
        switch (elementNames.indexOf(seriesText.getChoice().getElementName()))
        {
            case 0:
                final StringReference stringRef = (StringReference)seriesText.getChoice().getElement();
                if (stringRef.getCache() != null) {
                    // Each resolved reference is an array of sheet name, column list and row list,
                    // where columns and rows are paired by position.
                    for (Object[] reference : (Iterable<Object[]>) wb.resolveCellReferences(stringRef.getFormula())) {
                        // Only the first cell of the first resolved reference receives the first
                        // cached point before the method returns; with an empty cache, every
                        // reference is visited and nothing is written.
                        if (stringRef.getCache().getPoints().length > 0) {
                            final ChartDataWorksheet worksheet = wb.getWorksheetByName((String)reference[0]);
                            final int col = ((List<Integer>)reference[1]).get_Item(0);
                            final int row = ((List<Integer>)reference[2]).get_Item(0);
                            IChartDataCell dataCell = worksheet.getCellCollection().getCell(col, row);
                            dataCell.setValue(stringRef.getCache().getPoints()[0].getValue());
                            return;
                        }
                    }
                }
                break;

            case 1: // "v": nothing to write
                break;

            default:
                throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", seriesText.getChoice().getElementName(), "\""));
        }
    }

    /**
     * Copies cached category labels into the cells named by the category formula. The literal
     * sources numLit and strLit have no cells and are skipped; the v form and unknown names throw.
     */
    private static void writeCategoryValues(CategoryData categoryData, ChartDataWorkbook wb) {
        if (categoryData == null)
            return;

        if (categoryData != null) {
            MultiLevelStringReference multiLevelStringRef = null;
            NumericRef numericRef = null;
            StringReference stringRef = null;
            String reference;
            switch (elementNames.indexOf(categoryData.getChoice().getElementName())) {
                case 0:
                    stringRef = (StringReference)categoryData.getChoice().getElement();
                    reference = stringRef.getFormula();
                    break;
                case 2:
                    multiLevelStringRef = (MultiLevelStringReference)categoryData.getChoice().getElement();
                    reference = multiLevelStringRef.getFormula();
                    break;
                case 3:
                    numericRef = (NumericRef)categoryData.getChoice().getElement();
                    reference = numericRef.getFormula();
                    break;
                case 4:
                case 5:
                    return;
                default:
                    throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", categoryData.getChoice().getElementName(), "\""));
            }

            // index counts the reference blocks already processed and is added to the cell
            // position when string and numeric points are matched, so in the second block, cell 0
            // looks for point 1.
            int index = 0;
            for (Object[] refs : (Iterable<Object[]>) wb.resolveCellReferences(reference)) {
                ChartDataWorksheet worksheet = wb.getWorksheetByName((String)refs[0]);
                int len = ((List<Integer>)refs[1]).size();
                // dlen is the number of label levels per category, and is 1 unless a multi-level
                // cache is present.
                int dlen = 1;
                if (multiLevelStringRef != null && multiLevelStringRef.getCache() != null) {
                    dlen = multiLevelStringRef.getCache().getLevels().length;
                }
                len = len / dlen;
                for (int i = 0; i < ((List<Integer>)refs[1]).size(); i++) {
                    final int col = ((List<Integer>)refs[1]).get_Item(i);
                    final int row = ((List<Integer>)refs[2]).get_Item(i);
                    IChartDataCell dataCell = worksheet.getCellCollection().getCell(col, row);

                    if (stringRef != null) {
                        // A cell is filled only while its position is below the cached point
                        // count, and then only if some point carries the matching index.
                        if (stringRef.getCache() != null && (i + 1) <= stringRef.getCache().getPoints().length) {
                            for (NumericPointElement pt : stringRef.getCache().getPoints()) {
                                // Masking with 0xffffffffL reads the int point index as unsigned,
                                // so -1 compares as 4294967295 and matches no cell.
                                if ((pt.getIndex() & 0xffffffffL) == i + index) {
                                    dataCell.setValue(pt.getValue());
                                    break;
                                }
                            }
                        }
                    } else if (numericRef != null) {
                        if (numericRef.getCache() != null && (i + 1) <= numericRef.getCache().getPoints().length) {
                            for (NumericValue2 nv : numericRef.getCache().getPoints()) {
                                if ((nv.getIndex() & 0xffffffffL) == i + index) {
                                    final String value = nv.getValue();
                                    double dbl;
                                    // Numeric category points are parsed with the invariant
                                    // culture, so "1.5" becomes 1.5; text that fails to parse is
                                    // logged and written as the raw string.
                                    try {
                                        dbl = com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture());
                                        dataCell.setValue(dbl);
                                    } catch (com.aspose.slides.p6a2feef8.convert.ParseException ex) {
                                        com.aspose.slides.binary.Utilities.logException(ex);
                                        dataCell.setValue(value);
                                    }

                                    break;
                                }
                            }
                        }
                    } else if (multiLevelStringRef != null) {
                        if (multiLevelStringRef.getCache() != null) {
                            // cells cycle through the levels, starting from the last one
                            int levelIndex = dlen - 1 - i % dlen;
                            // With dlen 2, cells 0, 1, 2 and 3 take level 1 point 0, level 0 point
                            // 0, level 1 point 1 and level 0 point 1, so each run of dlen cells
                            // holds one category.
                            for (NumericPointElement pt : multiLevelStringRef.getCache().getLevels()[levelIndex].getPoints()) {
                                // Multi-level lookups do not add index, so every block starts
                                // again at point 0.
                                if ((pt.getIndex() & 0xffffffffL) == i / dlen) {
                                    dataCell.setValue(pt.getValue());
                                    break;
                                }
                            }
                        }
                    }
                }

                index++;
            }
        }
    }

    /**
     * Writes a series' cached values into the cells of its value formula: numRef is written,
     * numLit is skipped, and any other name throws.
     */
    private static void writeNumberCache(NumericDataSource numericDataSource, ChartDataWorkbook wb){
        if (numericDataSource == null)
            return;

        // These are error texts; a cached point holding one of them leaves its cell untouched
        // instead of being parsed.
        final String[] costantRS = new String[] { "#DIV/0!", "#NAME?", "#VALUE!", "#NULL!", "#NUM!", "#REF!", "#N/A", "#GETTING_DATA" };

        if (numericDataSource != null) {
            NumericRef numericRef = null;
            // The index is boxed into an Object, so the branches compare it with equals against
            // the boxed constants 3 and 4.
            Object elementIndex = elementNames.indexOf(numericDataSource.getChoice().getElementName());
            if (elementIndex.equals(3)) {
                numericRef = (NumericRef)numericDataSource.getChoice().getElement();
                final String reference = numericRef.getFormula();
                    // With no cache, nothing is written, not even missing markers.
                    if (numericRef.getCache() != null) {
                        int index = 0;
                        for (Object[] refs : (Iterable<Object[]>) wb.resolveCellReferences(reference)) {
                            ChartDataWorksheet worksheet = wb.getWorksheetByName((String)refs[0]);
                            int len = ((List<Integer>)refs[1]).size();

                            // clen is the cache's declared point count, not the length of its
                            // point array. Cells at position clen and beyond are marked missing;
                            // for example, five cells with a point count of 3 leave cells 3 and 4
                            // missing.
                            long clen = numericRef.getCache().getPointCount().getValue();
                            for (int i = 0; i < len; i++) {
                                final int col = ((List<Integer>)refs[1]).get_Item(i);
                                final int row = ((List<Integer>)refs[2]).get_Item(i);
                                ChartDataCell dataCell = worksheet.getCellCollection().getCell(col, row);

                                if (i < (clen & 0xffffffffL)) {
                                        for (NumericValue2 nv : numericRef.getCache().getPoints()) {
                                        // As in writeCategoryValues, points are matched against i
                                        // + index, so each later block shifts the lookup by one
                                        // more.
                                        if ((nv.getIndex() & 0xffffffffL) == i + index) {
                                            // error values such as #N/A are not written
                                            final boolean isSpotValue = com.aspose.slides.p6a2feef8.convert.ArrayUtil2.indexOf(costantRS, nv.getValue()) < 0;
                                            if (isSpotValue) {
                                                final double dbl;
                                                    // There is no fallback here: a value that is neither
                                                    // an error text nor a number lets the parse
                                                    // exception propagate to the caller.
                                                    dbl = com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(nv.getValue(), com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture());
                                                dataCell.setValue(dbl);

                                                if (numericRef.getCache().getFormatCode() != null) {
                                                }

                                                // The break follows only a written value; after an
                                                // error text, the loop goes on checking the
                                                // remaining points.
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    dataCell.setMissing(true);
                                }

                            }

                            index++;
                        }
                    }

            } else if (elementIndex.equals(4)) { 
            //do nothing
            } else {
                throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", numericDataSource.getChoice().getElementName(), "\""));
            }
        }

    }
    /**
     * Writes x-values, which use the category source type, into the cells of their formula. Unlike
     * writeCategoryValues, each cell looks for the point whose index equals its position within
     * its own block, and there is no point-count guard.
     */
    private static void writeCategoryRefs(CategoryData categoryData, ChartDataWorkbook wb) {
        if (categoryData == null)
            return;

        if (categoryData != null) {
            MultiLevelStringReference multiLevelStringRef = null;
            NumericRef numericRef = null;
            StringReference stringRef = null;
            String reference;
            switch (elementNames.indexOf(categoryData.getChoice().getElementName())) {
                case 0:
                    stringRef = (StringReference)categoryData.getChoice().getElement();
                    reference = stringRef.getFormula();
                    break;
                case 2:
                    multiLevelStringRef = (MultiLevelStringReference)categoryData.getChoice().getElement();
                    reference = multiLevelStringRef.getFormula();
                    break;
                case 3:
                    numericRef = (NumericRef)categoryData.getChoice().getElement();
                    reference = numericRef.getFormula();
                    break;
                case 4:
                case 5:
                    return;
                default:
                    throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", categoryData.getChoice().getElementName(), "\""));
            }

            for (Object[] refs : (Iterable<Object[]>) wb.resolveCellReferences(reference)) {
                ChartDataWorksheet worksheet = wb.getWorksheetByName((String)refs[0]);
                int len = ((List<Integer>)refs[1]).size();
                for (int i = 0; i < len; i++) {
                    final int col = ((List<Integer>)refs[1]).get_Item(i);
                    final int row = ((List<Integer>)refs[2]).get_Item(i);
                    IChartDataCell dataCell = worksheet.getCellCollection().getCell(col, row);

                    if (numericRef != null) {
                        if (numericRef.getCache() != null) {
                            for (NumericValue2 nv : numericRef.getCache().getPoints()) {
                                if ((nv.getIndex() & 0xffffffffL) == i) {
                                    // Numeric x-values are parsed with the invariant culture, with
                                    // no fallback, so a parse failure propagates.
                                    double dbl = com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(nv.getValue(), com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture());
                                    dataCell.setValue(dbl);
                                    break;
                                }
                            }
                        }
                    } else if (stringRef != null) {
                        if (stringRef.getCache() != null) {
                            for (NumericPointElement pt : stringRef.getCache().getPoints()) {
                                if ((pt.getIndex() & 0xffffffffL) == i) {
                                    dataCell.setValue(pt.getValue());
                                    break;
                                }
                            }
                        }
                    } else if (multiLevelStringRef != null) {
                        // A multi-level x-value source throws at its first resolved cell; if the
                        // formula resolves to no cells, nothing is thrown.
                        throw new com.aspose.slides.p6a2feef8.convert.NotSupportedException2();
                    }
                }
            }
        }
    }

    /**
     * Writes y-values, which must be numRef or numLit, by parsing each matched cached point as a
     * number; the point sought has the cell's position within its block as its index.
     */
    private static void writeStringValues(NumericDataSource numericDataSource, ChartDataWorkbook wb){
        if (numericDataSource == null)
            return;

        if (numericDataSource != null) {
            NumericRef numericRef = null;
            Object elementIndex = elementNames.indexOf(numericDataSource.getChoice().getElementName());
            if (elementIndex.equals(3)) {
                numericRef = (NumericRef)numericDataSource.getChoice().getElement();
                final String reference = numericRef.getFormula();
                    // Unlike writeNumberCache, cells past the cached point count keep their
                    // content and are not marked missing.
                    for (Object[] refs : (Iterable<Object[]>) wb.resolveCellReferences(reference)) {
                        ChartDataWorksheet worksheet = wb.getWorksheetByName((String)refs[0]);
                        int len = ((List<Integer>) refs[1]).size();
                        for (int i = 0; i < len; i++) {
                            final int col = ((List<Integer>)refs[1]).get_Item(i);
                            final int row = ((List<Integer>)refs[2]).get_Item(i);
                            IChartDataCell dataCell = worksheet.getCellCollection().getCell(col, row);

                            if (numericRef != null) {
                                // With an empty or missing cache the cells keep their content.
                                if (numericRef.getCache() != null && numericRef.getCache().getPoints().length > 0) {
                                    for (NumericValue2 nv : numericRef.getCache().getPoints()) {
                                        if ((nv.getIndex() & 0xffffffffL) == i) {
                                            double dbl = com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(nv.getValue(), com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture());
                                            dataCell.setValue(dbl);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

            } else if (elementIndex.equals(4)) {
                //do nothing

            } else {
                throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", numericDataSource.getChoice().getElementName(), "\""));
            }
        }

    }

    /**
     * Writes bubble sizes the same way writeStringValues writes y-values: numRef cells get the
     * parsed point whose index equals their position in the block, numLit is skipped, and any
     * other name throws.
     */
    private static void writeLiteralValues(NumericDataSource numericDataSource, ChartDataWorkbook wb){
        if (numericDataSource == null)
            return;

        if (numericDataSource != null) {
            NumericRef numericRef = null;
            Object elementIndex = elementNames.indexOf(numericDataSource.getChoice().getElementName());
            if (elementIndex.equals(3)) {
                numericRef = (NumericRef)numericDataSource.getChoice().getElement();
                final String reference = numericRef.getFormula();
                    for (Object[] refs : (Iterable<Object[]>) wb.resolveCellReferences(reference)) {
                        ChartDataWorksheet worksheet = wb.getWorksheetByName((String)refs[0]);
                        int len = ((List<Integer>) refs[1]).size();
                        for (int i = 0; i < len; i++) {
                            final int col = ((List<Integer>)refs[1]).get_Item(i);
                            final int row = ((List<Integer>)refs[2]).get_Item(i);
                            IChartDataCell dataCell = worksheet.getCellCollection().getCell(col, row);

                            // An empty or missing cache leaves every cell unchanged.
                            if (numericRef.getCache() != null && numericRef.getCache().getPoints().length > 0) {
                                for (NumericValue2 nv : numericRef.getCache().getPoints()) {
                                    if ((nv.getIndex() & 0xffffffffL) == i) {
                                        double dbl = com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(nv.getValue(), com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture());
                                        dataCell.setValue(dbl);
                                        break;
                                    }
                                }
                            }
                        }
                    }

            } else if (elementIndex.equals(4)) {
                //do nothing

            } else {
                throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", numericDataSource.getChoice().getElementName(), "\""));
            }
        }

    }

    /**
     * Gathers the formulas the series refer to, sorted and with duplicates removed, for
     * tryLoadWorkbook.
     */
    private static List<String> collectCategoryNames(PlotAreaElement plotAreaElementData) {
        List<String> categories = new List<String>();
        for (ChartTypeChoice el : plotAreaElementData.getChartTypes()) {
            final ChartTypeElement graphicalObjectFrame = (ChartTypeElement)el.getValue();
            collectSeriesNames(graphicalObjectFrame.getSeries(), categories);
        }

        categories.sort();

        // After sorting, duplicates are adjacent. Removing one and stepping i back re-checks the
        // same slot, so ["A1","B1","B1","B1"] shrinks to ["A1","B1"]. With an empty list the bound
        // is -1 and the loop does not run.
        for (int i = 0; i < categories.size() - 1; i++) {
            if (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(categories.get_Item(i), categories.get_Item(i + 1))) {
                categories.removeAt(i);
                i--;
            }
        }

        return categories;
    }

    /**
     * Only a series title given as a string reference contributes its formula; a title in the v
     * form adds nothing.
     */
    private static void collectSeriesNames(SeriesElement[] seriesDrawingObjects, List<String> categories) {
        for (SeriesElement seriesDrawingObject : seriesDrawingObjects) {
            StringReference stringRef = null;
            if (seriesDrawingObject.getSeriesText() != null && seriesDrawingObject.getSeriesText().getChoice() != null) {
                Object element = seriesDrawingObject.getSeriesText().getChoice().getElement();
                if (element instanceof StringReference) {
                    stringRef = (StringReference)element;
                }
            }

            // The series' categories, values and y-values are passed in that order; x-values and
            // bubble sizes are not collected.
            categories.addRange(collectNames(stringRef, seriesDrawingObject.getCategories(), seriesDrawingObject.getValues(), seriesDrawingObject.getYValues()));
        }
    }

    /**
     * Returns up to four formulas in a fixed order, title first; each data source contributes only
     * when its choice kind is 0, and null arguments add nothing.
     */
    private static List<String> collectNames(StringReference seriesTitleRef, CategoryData cat, NumericDataSource vals, NumericDataSource bub) {
        List<String> names = new List<String>();

        if (seriesTitleRef != null)
            names.addItem(seriesTitleRef.getFormula());

        if (cat != null && cat.getChoiceKind() == 0)
            names.addItem(cat.getFormula());

        if (vals != null && vals.getChoiceKind() == 0)
            names.addItem(vals.getFormula());

        if (bub != null && bub.getChoiceKind() == 0)
            names.addItem(bub.getFormula());

        return names;
    }

}
