/*
 * Stores EntryList2 items in CollectionBase's inner list and reads them back by index, casting
 * each one to EntryList2; the untyped get_Item delegates to getItemAt.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.lib.runtime.Collections.CollectionBase;

public class FontItemList extends CollectionBase {
    public final void addItem(EntryList2 entry2) {
        getInnerList().addItem(entry2);
    }

    public final EntryList2 getItemAt(int index) {
        return (EntryList2) getInnerList().get_Item(index);
    }

    @Override
    public Object get_Item(int index) {
        return getItemAt(index);
    }
}
