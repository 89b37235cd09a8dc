/*
 * Holds the xf cell-format records of a chart data workbook and converts them to and from
 * spreadsheetml xf elements. readXfElements appends one record per xf child, and writeXfElements
 * emits one xf child per record in list order. A record's list position is therefore also the
 * position of its element on output. The enumeration and ICollection members delegate to the
 * backing list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ICollection;

class CellXfCollection implements IGenericEnumerable<CellXfRecord>, ICollection<CellXfRecord> {
    private List<CellXfRecord> items = new List<CellXfRecord>();
    private ChartDataWorkbook wb;

    CellXfCollection(ChartDataWorkbook wb) {
        this.wb = wb;
    }

    public void clearItems() {
        items.clear();
    }

    //ICollection
    @Override
    public int size() {
        return items.size();
    }

    public CellXfRecord getItem(int i) {
        return items.get_Item(i);
    }

    /**
     * Returns the position indexOfItem reports for the record just added. Because writing follows
     * list order, that is also where its xf element will appear.
     */
    int addItemAndGetIndex(CellXfRecord item) {
        items.addItem(item);
        int index = items.indexOfItem(item);
        return index;
    }

    /**
     * Appends without clearing, so call clearItems first when re-reading or records will be
     * duplicated.
     */
    void readXfElements(com.aspose.slides.dom.SheetElement parent) {
        // A null parent leaves the list unchanged.
        if (parent == null) {
            return;
        }

        String xfPath = "xf";
        String xfUri = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
        com.aspose.slides.dom.SheetElement[] nodes =
                parent.getChildrenNamed(xfPath, xfUri);

        // Each xf child is cast to CellFormat; a child of another DOM type raises
        // ClassCastException.
        for (int ind = 0; ind < nodes.length; ++ind) {
            com.aspose.slides.dom.CellFormat cf =
                    (com.aspose.slides.dom.CellFormat) nodes[ind];

            CellXfRecord record = new CellXfRecord();
            record.readFrom(cf);
            items.addItem(record);
        }
    }

    void writeXfElements(com.aspose.slides.dom.SheetElement parent) {
        for (CellXfRecord record : items) {
            String xfNodeLocalName = "xf";
            String xfNodeNamespaceUri =
                    "http://schemas.openxmlformats.org/spreadsheetml/2006/main";

            com.aspose.slides.dom.SheetElement node =
                    parent.addChild(xfNodeLocalName, xfNodeNamespaceUri);
            // The empty prefix writes the xf element unprefixed, in the namespace it was created
            // with.
            node.setPrefix("");

            com.aspose.slides.dom.CellFormat cf =
                    (com.aspose.slides.dom.CellFormat) node;

            record.writeTo(cf);
        }
    }

    @Override
    public IGenericEnumerator<CellXfRecord> iterator() {
        return items.iterator();
    }

    @Override
    public void copyTo(com.aspose.slides.p6a2feef8.convert.ArrayUtil2 array, int index) {
        ((ICollection) items).copyTo(array, index);
    }

    /**
     * No locking is done; the sync root is the collection itself.
     */
    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }
}
