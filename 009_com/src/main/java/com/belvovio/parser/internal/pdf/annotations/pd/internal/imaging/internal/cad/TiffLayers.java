/*
 * Keeps an ordered list of LayerItem objects, a layer table, a dictionary, and a cache of name
 * lookups. findLayer answers name queries by scanning the list once per name and storing every
 * match, including misses, in layerCache. The cache is thrown away when setLayerItems runs or when
 * the item count no longer matches the count seen at the last rebuild. deepClone copies the items
 * and the table structure and deep-clones the dictionary.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cad;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryDictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ListAdapter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.LayerEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.TagTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.tables.LayerItem;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.tables.TagDictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.DeepClonable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.lang.DisposableIterator;

import java.util.Iterator;

public class TiffLayers extends ListAdapter implements DeepClonable {
    /**
     * Reset to null whenever the cache is rebuilt.
     */
    private EntryList<String> names = null;
    private final EntryList<LayerItem> layerItems;
    private TagTable layerTable;
    private TagDictionary layerDictionary;
    /**
     * Maps a layer name to all items with that name, in list order; an empty list records that the
     * name has no match.
     */
    protected EntryDictionary<String, EntryList<LayerItem>> layerCache = new EntryDictionary<String, EntryList<LayerItem>>();
    /**
     * Item count seen at the last cache rebuild; a different current count makes findLayer discard
     * the cache.
     */
    private int cachedItemCount = 0;

    @Override
    public final Object deepClone() {
        TiffLayers result = new TiffLayers();
        LayerItem[] layerItems = this.layerItems.toArray(new LayerItem[0]);
        // Layer items are shared by reference with the original; only the containers are new.
        result.setLayerItems(layerItems);
        result.layerDictionary = (TagDictionary) this.layerDictionary.deepClone();

        // For each table name, the clone gets its own list and a new LayerEntry per entry with the
        // same name and the same item objects. Example: a table "T" with one entry holding two
        // items becomes a new list under "T" with one new entry holding those two same items.
        Iterator layerTables = this.layerTable.getTableMap().getKeys().keyEnumerator();
        try {
            while (layerTables.hasNext()) {
                String tableName = (String) layerTables.next();
                // The clone's table starts empty from the constructor, so this creates the list
                // for each name before entries are added to it.
                if (!result.layerTable.getTableMap().containsKey(tableName)) {
                    result.layerTable.getTableMap().addItem(tableName, new EntryList());
                }
                Iterator layerTableEnumerator = ((EntryList) this.layerTable.getTableMap().get_Item(tableName))
                        .getEnumerator();
                try {
                    while (layerTableEnumerator.hasNext()) {
                        LayerEntry entry = (LayerEntry) layerTableEnumerator.next();
                        LayerEntry layerEntryclone = new LayerEntry(entry.getName());
                        Iterator arrayListEnumerator = entry.getItems().getEnumerator();
                        try {
                            while (arrayListEnumerator.hasNext()) {
                                BarcodeProduct layerItem = (BarcodeProduct) arrayListEnumerator.next();
                                layerEntryclone.getItems().addItem(layerItem);
                            }
                        } finally {
                            // Each of the three nested iterators is disposed in its own finally
                            // block, so an exception deeper in the loop still releases the outer
                            // ones.
                            if (ImageHelper.isInstanceOf(arrayListEnumerator, DisposableIterator.class)) {
                                ((DisposableIterator) arrayListEnumerator).dispose();
                            }
                        }
                        ((EntryList) result.layerTable.getTableMap().get_Item(tableName)).addItem(layerEntryclone);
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

    public final void setLayerItems(LayerItem[] layerItems) {
        this.layerItems.addRange(ArrayUtils.asList(layerItems));
        // New items make earlier cached lookups stale, so the cache and the names list are
        // dropped.
        this.layerCache = new EntryDictionary<String, EntryList<LayerItem>>();
        this.names = null;
    }

    /**
     * Returns the first item whose name matches, or null for a null name or no match. Example:
     * items [a, b, a2] where a and a2 share the name "x": the first call scans all three, caches
     * [a, a2] under "x" and returns a; later calls return a from the cache until the count
     * changes.
     */
    public LayerItem findLayer(String name) {
        if (name != null) {
            // The cache is rebuilt only when the item count differs from the count seen at the
            // last rebuild.
            if (this.layerItems.size() != this.cachedItemCount) {
                this.layerCache = new EntryDictionary<String, EntryList<LayerItem>>();
                this.names = null;
                this.cachedItemCount = this.layerItems.size();
            }
            synchronized (this.layerCache.getSyncRoot()) {
                // The scan runs at most once per name while the cache lives, and it is done inside
                // the lock on the cache's sync root.
                if (!this.layerCache.containsKey(name)) {
                    final EntryList foundLayerItems = new EntryList<LayerItem>();

                    final Iterator se = this.layerItems.getEnumerator();
                    try {
                        while (se.hasNext()) {
                            LayerItem item = (LayerItem) se.next();
                            if (Strings.areEqual(item.getName(), name)) {
                                foundLayerItems.addItem(item);
                            }
                        }
                    } finally {
                        if (ImageHelper.isInstanceOf(se, DisposableIterator.class)) {
                            ((DisposableIterator) se).dispose();
                        }
                    }

                    // Empty results are stored too, so repeated lookups of a missing name do not
                    // scan again.
                    this.layerCache.addItem(name, foundLayerItems);
                }
            }
        } else {
            return null;
        }
        return this.layerCache.get_Item(name).size() > 0 ? this.layerCache.get_Item(name).get_Item(0) : null;
    }

    public final TagDictionary getLayerDictionary() {
        return this.layerDictionary;
    }

    public TiffLayers() {
        super(new EntryList<LayerItem>());
        // The list given to the superclass is kept here as well, so items added through this class
        // are what the adapter exposes.
        this.layerItems = (EntryList<LayerItem>) getList();
        this.layerTable = new TagTable();
        this.layerDictionary = new TagDictionary();
    }
}
