/*
 * A list of DXF objects whose deepClone builds a new ObjectList holding the same element
 * references in iteration order; the DxfObject items are not cloned, so a change to an item shows
 * in both lists.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p137;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.DxfObject;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.common.DeepCloneable;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

import java.util.Iterator;

public class ObjectList extends EntryList<DxfObject> implements DeepCloneable {

    @Override
    public final Object deepClone() {
        ObjectList cloned = new ObjectList();
        Iterator<DxfObject> objects = itemIterator();
        while (objects.hasNext()) {
            cloned.addItem(objects.next());
        }
        return cloned;
    }
}
