/*
 * Holds the store metadata that MessageReader loads once. The constructor calls the reader in a
 * fixed order: header keys, key lists from the block map, the table map from the node map, then
 * entry ranges from the pending field that readTableMap has just set. keysA lists tables to
 * iterate, and keysB resolves 1-based section indexes in fixRecordOffset. current is the only
 * mutable field and is replaced by the reader's loadTable.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class PropertyIndex {
    private final KeyTable source;
    private final List<Long> keysA;
    private final List<Long> keysB;
    private final List<IndexEntry> entries = new List<IndexEntry>();
    private final Dictionary<Integer, TableValue> tableMap;
    private TableEntry2 current;

    PropertyIndex(MessageReader reader) {
        source = reader.readHeaderKeys();
        List<List<Long>> tableParts = reader.readKeyLists(source.getBlockMap().getKeys());
        keysA = tableParts.get_Item(0);
        keysB = tableParts.get_Item(1);
        tableMap = reader.readTableMap(source.getNodeMap().getKeys());
        for (UInt32Pair range : reader.pending) {
            reader.readEntryRange(range.first, entries);
        }
    }

    final List<Long> getKeysA() {
        return keysA;
    }

    final List<Long> getKeysB() {
        return keysB;
    }

    final List<IndexEntry> getEntries() {
        return entries;
    }

    final Dictionary<Integer, TableValue> getTableMap() {
        return tableMap;
    }

    public final TableEntry2 getCurrent() {
        return current;
    }

    public final void setCurrent(TableEntry2 value) {
        current = value;
    }
}
