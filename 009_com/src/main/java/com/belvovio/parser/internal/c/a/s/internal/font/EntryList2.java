/*
 * A typed list of EntryItem objects built on ObjectList's untyped item store. add and getEntry
 * cast to and from that store. get_Item is overridden to go through getEntry, so indexed reads
 * return EntryItem. containsTag scans the items for one whose runtime ClrType equals the given
 * one.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.ObjectList;
import com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.ClrType;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;

import java.util.Iterator;

public class EntryList2 extends ObjectList {
    public final void add(EntryItem entry) {
        getItems().addItem(entry);
    }

    public final EntryItem getEntry(int i) {
        return (EntryItem) getItems().get_Item(i);
    }

    public final boolean containsTag(ClrType tagClrType) {
        Iterator it = getItems().iterator();
        try {
            while (it.hasNext()) {
                if (ObjectUtil.getClrType((EntryItem) it.next()) == tagClrType) {
                    return true;
                }
            }
            return false;
        } finally {
            // The iterator is disposed on every exit path, including the early true return, but
            // only when it implements Disposable.
            if (TypeHelper.isInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
    }

    @Override
    public Object get_Item(int index) {
        return getEntry(index);
    }
}
