/*
 * Loads chart categories from parsed chart XML into a category collection and writes them back. On
 * read, fillCategories chooses by data kind between cells addressed by a worksheet formula and
 * literal cached points. On write, writeCategories chooses a reference or literal element by the
 * useCells flag. Within each, a numeric form is used when all values parse as numbers and a string
 * form otherwise. Element names are matched by their position in refKindNames.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.CategoryData;
import com.aspose.slides.chartxml.CategoryDataSource;
import com.aspose.slides.chartxml.MultiLevelStringCache;
import com.aspose.slides.chartxml.MultiLevelStringReference;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.NumberCache;
import com.aspose.slides.chartxml.NumberCache2;
import com.aspose.slides.chartxml.NumericPointElement;
import com.aspose.slides.chartxml.NumericRef;
import com.aspose.slides.chartxml.NumericValue2;
import com.aspose.slides.chartxml.StringCache;
import com.aspose.slides.chartxml.StringReference;

import java.util.Arrays;
import java.util.Iterator;

class ChartCategoryHelper {

    /**
     * The switch statements compare indexOf results with the CategoryRefKind constants, so these
     * names must keep the same order as those constants, multiLvlStrRef 0 through strLit 4.
     */
    private static final com.aspose.slides.runtime.util.StringSwitchMap refKindNames
            = new com.aspose.slides.runtime.util.StringSwitchMap("multiLvlStrRef", "numRef", "strRef", "numLit", "strLit");

    public static void fillCategories(IChartCategoryCollection metadata, CategoryData data, ChartDataWorkbook workbook) {
        if (data == null) {
            return;
        }

        // Data kind 0 takes the cell-reference path; any other value is read as literal data.
        if (data.getDataKind() == 0) {
            fillFromReference(metadata, data, workbook);
        } else {
            fillFromLiterals(metadata, data);
        }
    }

    private static void fillFromReference(IChartCategoryCollection metadata, CategoryData data, ChartDataWorkbook workbook) {
        // useCells is set so that writeCategories later writes a reference element for this
        // collection.
        metadata.setUseCells(true);

        String formula = data.getFormula();
        NamedElement element = data.getNamedElement();

        // A literal name under reference data raises ParseException without a message; a name
        // missing from refKindNames raises one that quotes the name.
        switch (refKindNames.indexOf(element.getName())) {
            case CategoryRefKind.multiLvlStrRef:
                fillFromWorkbookRange(metadata, formula, workbook);
                break;
            case CategoryRefKind.numRef:
            case CategoryRefKind.strRef:
                fillFromCellCollection(metadata, formula, workbook);
                break;
            case CategoryRefKind.numLit:
            case CategoryRefKind.strLit:
                throw new com.aspose.slides.p6a2feef8.convert.ParseException();
            default:
                throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", element.getName(), "\""));
        }

        // Only numRef copies a format code, taken from its number cache into the collection's
        // number format; the cast needs a ChartCategoryCollection.
        if ("numRef".equals(element.getName())) {
            NumericRef nRef = (NumericRef) element.getElement();
            ChartCategoryCollection cc = (ChartCategoryCollection) metadata;
            cc.getNumberFormat().setFormatCode(nRef.getNumCache().getFormatCode());
        }
    }

    /**
     * Each grouping block holds a sheet name in block[0], parallel row and column lists in
     * block[1] and block[2], and an Integer in block[3] that divides the cell count to give
     * levelCount. Cells come in consecutive runs of levelCount per category, with the highest
     * level first and the leaf last.
     */
    public static void fillFromWorkbookRange(IChartCategoryCollection metadata, String formula, ChartDataWorkbook workbook) {
        metadata.clear();
        for (Object[] block : workbook.getGroupingBlocks(formula)) {
            String sheetName = (String) block[0];
            ChartDataWorksheet worksheet = workbook.getWorksheets().getWorksheet(sheetName);
            int groupedCellCount = ((List<Integer>) block[1]).size();
            // Example: 6 cells with block[3] equal to 2 give a levelCount of 3, so cells 0 to 2
            // form the first category and cells 3 to 5 the second.
            int levelCount = groupedCellCount / ((Integer) block[3]).intValue();
            int[] categoryIndex = new int[groupedCellCount];
            // -1 marks a group whose leaf is hidden, so no category exists for its outer levels to
            // attach to.
            Arrays.fill(categoryIndex, -1);

            for (int i = 0; i < groupedCellCount; ++i) {
                int row = ((List<Integer>) block[1]).get_Item(i);
                int col = ((List<Integer>) block[2]).get_Item(i);

                IChartDataCell cell = worksheet.getCells().getCell(row, col);

                if (!cell.isHidden()) {
                    // With levelCount 3, i=2 and i=5 give level 0. They become categories, and
                    // categoryIndex[0] and categoryIndex[1] record their positions in the
                    // collection.
                    if (levelCount - 1 - i % levelCount == 0) {
                        categoryIndex[i / levelCount] = metadata.size();
                        metadata.add(cell);
                    }
                }
            }

            // A second pass is needed because a group's outer-level cells come before its leaf, so
            // the category has to exist before they can attach.
            for (int i = 0; i < groupedCellCount; ++i) {
                int row = ((List<Integer>) block[1]).get_Item(i);
                int col = ((List<Integer>) block[2]).get_Item(i);

                IChartDataCell cell = worksheet.getCells().getCell(row, col);

                if (!cell.isHidden()) {
                    int level = levelCount - 1 - i % levelCount;
                    // With levelCount 3, i=0 gives level 2 and i=1 gives level 1, and both are set
                    // on the category stored at categoryIndex[0].
                    if (level != 0 && categoryIndex[i / levelCount] >= 0) {
                        // categoryIndex maps this group to its category, or -1 if its leaf is hidden.
                        metadata.get_Item(categoryIndex[i / levelCount]).getGroupingLevels().setGroupingItem(level, cell);
                    }
                }
            }
        }
    }

    /**
     * Clears the collection, then adds every cell getCellCollection yields for the formula, in its
     * iteration order.
     */
    public static void fillFromCellCollection(IChartCategoryCollection metadata, String formula, IChartDataWorkbook workbook) {
        metadata.clear();
        Iterator<IChartDataCell> iterator = workbook.getCellCollection(formula, true).iterator();
        while (iterator.hasNext()) {
            IChartDataCell cell = iterator.next();
            metadata.add(cell);
        }
    }

    private static void fillFromLiterals(IChartCategoryCollection metadata, CategoryData data) {
        // useCells is cleared so that writeCategories later writes a literal element.
        metadata.setUseCells(false);

        NamedElement element = data.getNamedElement();

        switch (refKindNames.indexOf(element.getName())) {
            case CategoryRefKind.multiLvlStrRef:
            case CategoryRefKind.numRef:
            case CategoryRefKind.strRef:
                throw new com.aspose.slides.p6a2feef8.convert.ParseException();
            case CategoryRefKind.numLit: {
                NumberCache2 numCache = (NumberCache2) element.getElement();

                // Points are added in cache order and their indexes are never read, so gaps in the
                // point indexes close up.
                for (NumericValue2 pt : numCache.getPtArray()) {
                    metadata.add(pt.getValue());
                }
                break;
            }
            case CategoryRefKind.strLit: {
                StringCache strCache = (StringCache) element.getElement();

                for (NumericPointElement pt : strCache.getPtArray()) {
                    metadata.add(pt.getValue());
                }
                break;
            }
            default:
                throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", element.getName(), "\""));
        }
    }

    public static void writeCategories(IChartCategoryCollection metadata, CategoryDataSource source) {
        // Nothing is written for an absent source or an empty collection.
        if (source == null || metadata.size() == 0) {
            return;
        }

        CategoryData data = source.getData();

        if (metadata.getUseCells()) {
            writeReference(metadata, data);
        } else {
            writeLiteral(metadata, data);
        }
    }

    private static void writeReference(IChartCategoryCollection metadata, CategoryData data) {
        String formula = ((ChartCategoryCollection) metadata).getFormula();

        // A single grouping level writes numRef or strRef; more than one level writes a
        // multiLvlStrRef.
        if (metadata.getGroupingLevelCount() == 1) //simple
        {
            boolean isNumeric = true;

            String[] strings = new String[metadata.size()];
            for (int i = 0; i < metadata.size(); ++i) {
                // Values are formatted with the invariant culture, so the text written does not
                // depend on the machine locale.
                strings[i] = (metadata.get_Item(i).getValue() != null) ? com.aspose.slides.p6a2feef8.convert.CultureUtil.toCultureString(metadata.get_Item(i).getValue(), com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture())
                        : null;

                double value = 0.0;
                // Null values do not count against numeric, but a single non-parsing string such
                // as "North" turns the whole series into strRef. The parsed number is discarded;
                // only success matters.
                isNumeric &= (metadata.get_Item(i).getValue() == null) || com.aspose.slides.p6a2feef8.convert.DoubleUtils.tryParse(strings[i], 511, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture(), new double[]{value});
            }

            if (isNumeric) {
                NumericRef nRef = (NumericRef) data.refs.getOrCreate("numRef").getElement();

                nRef.setFormula(formula);

                NumberCache2 numCache = nRef.numCacheNode.getOrCreate();

                numCache.setFormatCode(((ChartCategoryCollection) metadata).getNumberFormat().getFormatCode());

                int pointCount = metadata.size();
                // ptCount covers every category, while points are written only for non-null ones,
                // keeping each pt index equal to its category position. For example, values 1,
                // null, 3 give ptCount 3 and points with indexes 0 and 2.
                numCache.ptCountNode.getOrCreate().setVal(pointCount);

                for (int i = 0; i < metadata.size(); ++i) {
                    if (strings[i] != null) {
                        NumericValue2 pt = numCache.ptNode.getOrCreate();
                        pt.setIndex(i);
                        pt.setValue(strings[i]);
                    }
                }
            } else {
                StringReference sRef = (StringReference) data.refs.getOrCreate("strRef").getElement();

                sRef.setFormula(formula);

                StringCache strCache = sRef.strCacheNode.getOrCreate();

                int pointCount = metadata.size();
                strCache.ptCountNode.getOrCreate().setVal(pointCount);

                for (int i = 0; i < metadata.size(); ++i) {
                    if (strings[i] != null) {
                        NumericPointElement pt = strCache.ptNode.getOrCreate();
                        pt.setIndex(i);
                        pt.setValue(strings[i]);
                    }
                }
            }
        } else {
            MultiLevelStringReference mlsRef = (MultiLevelStringReference) data.refs.getOrCreate("multiLvlStrRef").getElement();

            mlsRef.setFormula(formula);

            MultiLevelStringCache mlsCache = mlsRef.formulaNode.getOrCreate();
            int pointCount = metadata.size();
            mlsCache.ptCountAccessor.getOrCreate().setVal(pointCount);

            // One level element is written per grouping level, from level 0 upward. Each holds
            // points only for categories whose cell at that level exists and has a value.
            for (int lvl = 0; lvl < metadata.getGroupingLevelCount(); ++lvl) {
                NumberCache strCache = mlsCache.lvlAccessor2.getOrCreate();

                for (int i = 0; i < metadata.size(); ++i) {
                    IChartDataCell cell = metadata.get_Item(i).getGroupingLevels().get_Item(lvl);

                    if (cell != null && cell.getValue() != null) {
                        NumericPointElement pt = strCache.formatCode.getOrCreate();
                        pt.setIndex(i);
                        pt.setValue(com.aspose.slides.p6a2feef8.convert.CultureUtil.toCultureString(cell.getValue(), com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture()));
                    }
                }
            }
        }
    }

    private static void writeLiteral(IChartCategoryCollection metadata, CategoryData data) {
        // Unlike writeReference, null values are not exempt: every string, null included, goes
        // through tryParse.
        boolean isNumeric = true;
        String[] strings = new String[metadata.size()];

        for (int i = 0; i < metadata.size(); ++i) {
            strings[i] = (metadata.get_Item(i).getValue() != null) ? com.aspose.slides.p6a2feef8.convert.CultureUtil.toCultureString(metadata.get_Item(i).getValue(), com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture())
                    : null;

            double value = 0.0;
            isNumeric &= com.aspose.slides.p6a2feef8.convert.DoubleUtils.tryParse(strings[i], 511, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture(), new double[]{value});
        }

        if (isNumeric) {
            NumberCache2 numLit = (NumberCache2) data.refs.getOrCreate("numLit").getElement();

            // Numeric literals always get the format code "General", not the collection's number
            // format.
            numLit.setFormatCode("General");

            numLit.ptCountNode.getOrCreate().setVal(metadata.size());

            // numLit writes a point for every index, while the strLit branch below skips null
            // strings.
            for (int i = 0; i < metadata.size(); ++i) {
                NumericValue2 pt = numLit.ptNode.getOrCreate();
                pt.setIndex(i);
                pt.setValue(strings[i]);
            }
        } else {
            StringCache strLit = (StringCache) data.refs.getOrCreate("strLit").getElement();

            strLit.ptCountNode.getOrCreate().setVal(metadata.size());

            for (int i = 0; i < metadata.size(); ++i) {
                if (strings[i] != null) {
                    NumericPointElement pt = strLit.ptNode.getOrCreate();
                    pt.setIndex(i);
                    pt.setValue(strings[i]);
                }
            }
        }
    }
}
