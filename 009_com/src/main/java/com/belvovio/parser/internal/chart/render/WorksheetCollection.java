/*
 * Owns the worksheets of a chart data workbook in creation order. Sheets are built through
 * createSheet, which assigns the next sequential index from nextSheetNumber. A sheet still holding
 * the "*" placeholder is named "Sheet" followed by that same number. addNamedSheet overwrites that
 * generated name afterwards. Lookups go by position, with a range check, or by exact name through
 * findSheet.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.ItemCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.ItemEnumerator;
import com.belvovio.parser.internal.chart.render.exceptions.IndexOutOfRangeException2;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Parser;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

public final class WorksheetCollection implements ChartDocument , Worksheets {
    ChartDataWorkbook workbook;
    private GenericList<DataFieldInfo> worksheets;

    /**
     * Supplies both the generated name and the index. It is only incremented here, so indexes
     * handed out by createSheet are unique within this collection.
     */
    int nextSheetNumber = 0;

    @Override
    public final DataFieldInfo getWorksheetAt(int index) {
        // Valid indexes run from 0 to size-1; anything else throws IndexOutOfRangeException2
        // rather than returning null.
        if ((index >= 0) && (index < size())) {
            return worksheets.get_Item(index);
        }
        throw new IndexOutOfRangeException2(
                "Index can't be less than zero or equal to or greater than Count");
    }

    @Override
    public final int size() {
        return worksheets.size();
    }

    WorksheetCollection(ChartDataWorkbook workbook) {
        this.workbook = workbook;
        this.worksheets = new GenericList<DataFieldInfo>();
    }

    /**
     * createSheet first sets the generated name, which is then replaced, and the index still
     * advances.
     */
    final Worksheet addNamedSheet(String sheetName) {
        Worksheet worksheet = createSheet();
        worksheet.setSheetName(sheetName);
        return worksheet;
    }

    final Worksheet createSheet() {
        Worksheet worksheet = new Worksheet(this);
        // A new sheet starts with the "*" default from Worksheet, so the first sheet gets the
        // number 0 and the next gets 1.
        if ("*".equals(worksheet.getName())) {
            worksheet.setSheetName(StringHelper.concatAll("Sheet",
                    Int32Parser.toText(nextSheetNumber)));
        }
        worksheet.setIndex(nextSheetNumber++);
        worksheets.addItem(worksheet);
        return worksheet;
    }

    final ChartDataWorkbook getWorkbook() {
        return workbook;
    }

    /**
     * Returns the first sheet whose name matches exactly, or null. The enumerator is disposed in
     * the finally block when it supports disposal.
     */
    final Worksheet findSheet(String name) {
        Iterator iterator = worksheets.getEnumerator();
        try {
            while (iterator.hasNext()) {
                Worksheet worksheet = (Worksheet) iterator.next();
                if (StringHelper.equals(worksheet.getName(), name)) {
                    return worksheet;
                }
            }
            return null;
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    public final ChartDocument getParent() {
        return workbook;
    }

    @Override
    public final ItemEnumerator<DataFieldInfo> getItems() {
        return worksheets.getEnumerator();
    }

    @Override
    public final void copyTo(ArrayWrapper array, int index) {
        worksheets.copyTo(array, index);
    }

    @Override
    public final Object getSyncRoot() {
        return this;
    }

    @Override
    public ItemCollection getItemCollection() {
        return getItems();
    }

    @Override
    public Iterator iterator() {
        return getItems();
    }
}
