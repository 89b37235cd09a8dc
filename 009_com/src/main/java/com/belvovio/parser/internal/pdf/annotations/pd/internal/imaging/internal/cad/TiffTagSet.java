/*
 * Keeps an ordered list of TagEntry objects together with a TagTable and a TagDictionary.
 * deepClone builds a new set: it shares the entry objects, deep-clones the dictionary, and
 * rebuilds the table with new lists and new LayerEntry wrappers around the same items.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cad;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ListAdapter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.LayerEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.TagTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.tables.TagDictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.tables.TagEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.DeepClonable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.lang.DisposableIterator;

import java.util.Iterator;

public class TiffTagSet extends ListAdapter implements DeepClonable {
    /**
     * Holds the same EntryList the constructor passes to the superclass.
     */
    private final EntryList<TagEntry> tagEntries;
    private TagTable tagTable;
    private TagDictionary tagDictionary;

    public final TagDictionary getTagDictionary() {
        return this.tagDictionary;
    }

    public final TagTable getTagTable() {
        return this.tagTable;
    }

    /**
     * Appends the array's elements after any existing entries.
     */
    public final void setTagEntries(TagEntry[] tagEntries) {
        this.tagEntries.addRange(ArrayUtils.asList(tagEntries));
    }

    @Override
    public final Object deepClone() {
        TiffTagSet result = new TiffTagSet();
        // The clone holds the same TagEntry instances, in the same order.
        TagEntry[] tagEntries = this.tagEntries.toArray(new TagEntry[0]);
        result.setTagEntries(tagEntries);
        result.tagDictionary = (TagDictionary) this.tagDictionary.deepClone();

        // Walks every table name and gives the clone its own list, filled with new LayerEntry
        // objects that keep each source entry's name and its same item objects. Example: a name
        // "A" mapped to two entries gives the clone a new list under "A" with two new entries that
        // share their items with the originals.
        Iterator layerTables = this.tagTable.getTableMap().getKeys().keyEnumerator();
        try {
            while (layerTables.hasNext()) {
                String tableName = (String) layerTables.next();
                // The clone's table starts empty from its constructor, so the list for each name
                // is created before any entry is added to it.
                if (!result.tagTable.getTableMap().containsKey(tableName)) {
                    result.tagTable.getTableMap().addItem(tableName, new EntryList());
                }
                Iterator layerTableEnumerator = ((EntryList) this.tagTable.getTableMap().get_Item(tableName))
                        .getEnumerator();
                try {
                    while (layerTableEnumerator.hasNext()) {
                        LayerEntry entry = (LayerEntry) layerTableEnumerator.next();
                        LayerEntry layerEntryClone = new LayerEntry(entry.getName());
                        Iterator arrayListEnumerator = entry.getItems().getEnumerator();
                        try {
                            while (arrayListEnumerator.hasNext()) {
                                BarcodeProduct layerItem = (BarcodeProduct) arrayListEnumerator.next();
                                layerEntryClone.getItems().addItem(layerItem);
                            }
                        } finally {
                            // Each nested iterator is disposed in a finally block, so a failure
                            // while copying still releases the outer iterators.
                            if (ImageHelper.isInstanceOf(arrayListEnumerator, DisposableIterator.class)) {
                                ((DisposableIterator) arrayListEnumerator).dispose();
                            }
                        }
                        ((EntryList) result.getTagTable().getTableMap().get_Item(tableName)).addItem(layerEntryClone);
                    }
                } finally {
                    if (ImageHelper.isInstanceOf(layerTableEnumerator, DisposableIterator.class)) {
                        ((DisposableIterator) layerTableEnumerator).dispose();
                    }
                }
            }
        } finally {
            if (ImageHelper.isInstanceOf(layerTables, DisposableIterator.class)) {
                ((DisposableIterator) layerTables).dispose();
            }
        }

        return result;
    }

    public TiffTagSet() {
        super(new EntryList<TagEntry>());
        // The superclass keeps the list, and this field points to the same object so entries set
        // here appear through the adapter.
        this.tagEntries = (EntryList<TagEntry>) getList();
        this.tagTable = new TagTable();
        this.tagDictionary = new TagDictionary();
    }
}
