/*
 * Holds message-number and unique-id pairs in two dictionaries, one for lookup in each direction,
 * plus a list that keeps insertion order for iteration. addEntry writes to all three. Iteration
 * and toCollection walk the list, so Pop3MessageInfo items come out in the order they were added.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class UidlMap implements IGenericEnumerable<KeyValuePair<Integer, String>> {
    private Dictionary<String, Integer> idByUid = new Dictionary<String, Integer>();
    private Dictionary<Integer, String> uidById = new Dictionary<Integer, String>();
    private List<KeyValuePair<Integer, String>> entries = new List<KeyValuePair<Integer, String>>();

    /**
     * Returns -1 when the uid is absent, so callers need no separate containment check.
     */
    public final int indexOfUid(String uid) {
        return idByUid.containsKey(uid) ? idByUid.get_Item(uid) : -1;
    }

    /**
     * Returns null for an unknown message number.
     */
    public final String getUidById(int id) {
        return uidById.containsKey(id) ? uidById.get_Item(id) : null;
    }

    public final void add(int id, String uid) {
        addEntry(new KeyValuePair<Integer, String>(id, uid));
    }

    /**
     * Each entry goes into both dictionaries and the list so the three stay in step; for example,
     * add(2, "abc") makes indexOfUid("abc") return 2 and getUidById(2) return "abc".
     */
    public final void addEntry(KeyValuePair<Integer, String> entry) {
        idByUid.addItem(entry.getValue(), entry.getKey());
        uidById.addItem(entry.getKey(), entry.getValue());
        entries.addItem(entry.Clone());
    }

    @Override
    public final IGenericEnumerator<KeyValuePair<Integer, String>> iterator() {
        return entries.iterator();
    }

    /**
     * Items follow insertion order because the loop enumerates the list, not a dictionary.
     */
    public static Pop3MessageInfoCollection toCollection(UidlMap uidlMap) {
        Pop3MessageInfoCollection collection = new Pop3MessageInfoCollection();
        for (KeyValuePair<Integer, String> kvp : uidlMap) {
            collection.addItem(new Pop3MessageInfo(kvp.getKey(), kvp.getValue()));
        }
        return collection;
    }
}
