/*
 * Keeps integer-to-string pairs that can be looked up in both directions, plus a list that
 * preserves insertion order for iteration. addEntry is the single path that fills all three
 * collections. toCollection turns the pairs, in that order, into POP3 message info objects.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class IndexedEntryList implements IGenericEnumerable<KeyValuePair<Integer, String>> {
    /**
     * This maps each string to its integer, and keyByIndex holds the reverse. Both are written
     * together on every add.
     */
    private Dictionary<String, Integer> indexByKey = new Dictionary<String, Integer>();
    private Dictionary<Integer, String> keyByIndex = new Dictionary<Integer, String>();
    private List<KeyValuePair<Integer, String>> entries = new List<KeyValuePair<Integer, String>>();

    public IndexedEntryList() {
    }

    public final int indexOf(String key) {
        // A string that was never added yields -1 rather than an exception. getValue likewise
        // yields null for an unknown integer.
        return this.indexByKey.containsKey(key) ? this.indexByKey.get_Item(key) : -1;
    }

    public final String getValue(int key) {
        return this.keyByIndex.containsKey(key) ? this.keyByIndex.get_Item(key) : null;
    }

    public final void add(int index, String key) {
        addEntry(new KeyValuePair<Integer, String>(index, key));
    }

    public final void addEntry(KeyValuePair<Integer, String> entry) {
        this.indexByKey.addItem(entry.getValue(), entry.getKey());
        this.keyByIndex.addItem(entry.getKey(), entry.getValue());
        // The list receives a clone of the pair, and iteration walks this list, so pairs come back
        // in the order they were added.
        this.entries.addItem(entry.Clone());
    }

    @Override
    public final IGenericEnumerator<KeyValuePair<Integer, String>> iterator() {
        return this.entries.iterator();
    }

    /**
     * Each pair becomes one Pop3MessageInfo built from its integer and string. An empty source
     * gives an empty collection.
     */
    public static Pop3MessageInfoCollection toCollection(IndexedEntryList source){
        Pop3MessageInfoCollection msgInfos = new Pop3MessageInfoCollection();
        IGenericEnumerator<KeyValuePair<Integer, String>> iterator = source.iterator();
        while (iterator.hasNext()) {
            KeyValuePair<Integer, String> atom = iterator.next();
            msgInfos.addItem(new Pop3MessageInfo(atom.getKey(), atom.getValue()));
        }
        return msgInfos;
    }
}
