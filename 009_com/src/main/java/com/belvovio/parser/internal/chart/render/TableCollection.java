/*
 * Keeps one worksheet's tables in insertion order and creates new tables with a unique TableN
 * name. createTable picks N by scanning every existing table, gives the new table default formats
 * and stripe flags, and appends it. addTable appends an existing table without any check.
 * getGenericEnumerator, getTableCollection and iterator all walk the same list.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.model.Collections.Collection;
import com.belvovio.parser.internal.chart.render.model.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.model.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.model.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.model.internal.drawing.ChartFillFormat;
import com.belvovio.parser.internal.chart.render.model.internal.drawing.ChartLineFormat;
import com.belvovio.parser.internal.chart.render.model.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.model.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.model.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.model.ms.System.UInt32Helper;

import java.util.Iterator;

final class TableCollection implements CacheCollection<CellArea> {
    private final GenericList<CellArea> tables = new GenericList<>();
    private String tableStyleXml = StringHelper.concatAll("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>", "<table xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" totalsRowShown=\"0\"><tableColumns/><tableStyleInfo showFirstColumn=\"0\" showLastColumn=\"0\" showRowStripes=\"1\" showColumnStripes=\"0\" /></table>");
    private final Worksheet styleContext;

    TableCollection(Worksheet styleContext) {
        this.styleContext = styleContext;
    }

    /**
     * There is no uniqueness check here, so a table added this way can share a name, label or
     * index with another.
     */
    final void addTable(CellArea table) {
        tables.addItem(table);
    }

    @Override
    public final GenericEnumerator<CellArea> getGenericEnumerator(){
        return tables.enumerator();
    }
    public final CellArea createTable() {
        CellArea table = new CellArea(this.styleContext);
        // The candidate starts at the current count and is incremented before the first test, so
        // with two tables the first number tried is 3.
        long index = tables.size() & 0xFFFFFFFFL;
        {
            // Look for the first number that no existing table uses as name, label or index
            boolean again;
            // Each collision restarts the full scan with the next number. For example, with Table1
            // at index 1 and Table3 at index 3, the number 3 clashes, so 4 is chosen and the new
            // table becomes Table4.
            do {
                again = false;
                index++;
                GenericEnumerator<CellArea> enumerator = tables.enumerator();
                try {
                    while (enumerator.hasNext()) {
                        CellArea current = enumerator.next();
                        // A number is taken if any table's name or label equals TableN for that
                        // number, or if its start index equals the number.
                        if (StringHelper.equals(current.getSeries().getName(), StringHelper.concatAll("Table", UInt32Helper.formatGeneral(index))) || StringHelper.equals(current.getSeries().getLabel(), StringHelper.concatAll("Table", UInt32Helper.formatGeneral(index))) || current.getSeries().getStartIndex() == index) {
                            again = true;
                            break;
                        }
                    }
                } finally {
                    if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                        ((Disposable) enumerator).dispose();
                    }
                }
            }
            while (again);
        }
        // The name, label and start index all use the same number, so the next createTable call
        // sees it taken in all three checks.
        table.getSeries().setName(StringHelper.concatAll("Table", UInt32Helper.formatGeneral(index)));
        table.getSeries().setLabel(StringHelper.concatAll("Table", UInt32Helper.formatGeneral(index)));
        table.getSeries().setStartIndex(index);
        table.getSeries().setFillFormat(new ChartFillFormat());
        table.getSeries().setLineFormat(new ChartLineFormat());
        table.getSeries().getFlags().setShowFirstColumn((byte) 0);
        table.getSeries().getFlags().setShowLastColumn((byte) 0);
        table.getSeries().getFlags().setShowRowStripes((byte) 1);
        table.getSeries().getFlags().setShowColumnStripes((byte) 0);
        // The table is appended only after all its fields and flags are set.
        tables.addItem(table);
        return table;
    }

    @Override
    public Collection getTableCollection() {
        return getGenericEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getGenericEnumerator();
    }
}
