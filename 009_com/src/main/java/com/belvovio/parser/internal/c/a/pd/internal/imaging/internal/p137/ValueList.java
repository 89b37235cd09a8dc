/*
 * A list of PointF values backed by a new EntryList, with deepClone copying every point reference
 * in iteration order into a fresh ValueList.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p137;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ListAdapter;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.objects.PointF;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.common.DeepCloneable;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

import java.util.Iterator;

public class ValueList extends ListAdapter<PointF> implements DeepCloneable {
    public ValueList() {
        super(new EntryList<PointF>());
    }

    @Override
    public final Object deepClone() {
        ValueList cloned = new ValueList();
        // The PointF objects are shared, not cloned, so altering a point changes it in both lists.
        Iterator<PointF> values = iterator();
        while (values.hasNext()) {
            cloned.addItem(values.next());
        }
        return cloned;
    }
}
