/*
 * Two-way lookup between message indexes and UIDs, plus an ordered list of entries for iteration.
 * add writes each pair into both maps and the list. getIndex returns -1 and getUid returns null
 * for unknown keys. toCollection turns each entry, in list order, into a Pop3MessageInfo.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.d;
import com.belvovio.parser.internal.collections.generic.e;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;

class Pop3UidlMap implements d<h<Integer, String>> {
    private a_2<String, Integer> uidToIndex = new a_2<>();
    private a_2<Integer, String> indexToUid = new a_2<>();
    private i<h<Integer, String>> entries = new i<>();


    public final int getIndex(String uid) {
        // containsKey is checked first, so an unknown UID yields -1 without calling get_Item on an
        // absent key.
        return uidToIndex.containsKey(uid) ? uidToIndex.get_Item(uid) : -1;
    }

    public final String getUid(int index) {
        return indexToUid.containsKey(index) ? indexToUid.get_Item(index) : null;
    }

    public final void addEntry(int index, String uid) {
        add(new h<Integer, String>(index, uid));
    }

    public final void add(h<Integer, String> item) {
        uidToIndex.addItem(item.getValue(), item.getKey());
        indexToUid.addItem(item.getKey(), item.getValue());
        entries.addItem(item.bBv());
    }

    @Override
    public final e<h<Integer, String>> iterator() {
        return entries.iterator();
    }

    public Pop3UidlMap() {

    }

    /**
     * Keys become message numbers and values become UIDs of the infos, in the order the entries
     * were added.
     */
    public static Pop3MessageInfoCollection toCollection(Pop3UidlMap uidlMap) {
        Pop3MessageInfoCollection infos = new Pop3MessageInfoCollection();
        for (h<Integer, String> entry : uidlMap) {
            infos.addItem(new Pop3MessageInfo(entry.getKey(), entry.getValue()));
        }
        return infos;
    }
}
