/*
 * Keeps tab stops in a map keyed by position, so each position holds at most one stop, and
 * index-based access follows the map's value order. Adding attaches a stop through
 * TabStop4.attachTo, while removing and clearing detach it by passing null. Each add, clear or
 * removeAt that completes increments a version counter and, when the owner is a
 * DataLabelFormatBase, notifies the owner. TabStop4.setPosition calls back into removeAtPosition
 * and add to re-key a moved stop.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.ICollection;
import com.belvovio.parser.internal.chart.render.Collections.IEnumerator;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.IDisposable;

import java.util.Iterator;

public final class TabStopCollection2 implements ChartDocument, TabStopCollection
{
    /**
     * Keyed by position. The value order supplies the indices used by getItemAt, removeAt, equals
     * and copyFrom.
     */
    Dictionary2<Double, TabStop3> tabStops;

    TabStopCollection2(ChartDocument owner)
    {
        this.owner = owner;
        tabStops = new Dictionary2<Double, TabStop3>();
    }

    @Override
    public final int size()
    {
        return tabStops.size();
    }

    @Override
    public final TabStop3 getItemAt(int index)
    {
        return tabStops.getValues().get_Item(index);
    }

    @Override
    public final TabStop3 addAt(double position, int alignment)
    {
        // The new stop has no parent yet, so add accepts it. If a stop with a non-zero alignment
        // already sits at this position, the returned stop is not stored.
        TabStop4 a = new TabStop4(position, alignment);
        add(a);
        return a;
    }

    @Override
    public final int add(TabStop3 item)
    {
        // Any stop that reports a parent is refused before the map is touched.
        if (((ChartDocument) item).getParent() != null)
        {
            throw new ReaderArgumentException("Can't add already used tab");
        }

        // On a duplicate position, the stored stop is replaced only when its alignment is 0.
        // Otherwise the new item is neither attached nor stored, and the returned index is that
        // of the existing stop.
        if (tabStops.containsKey(item.getPosition()))
        {
            // Example: with a stop of alignment 0 at 2.0, adding another stop at 2.0 detaches the
            // old one and stores the new one. If the old stop's alignment were 1, the old stop
            // would stay.
            TabStop4 old = (TabStop4) tabStops.get_Item(item.getPosition());
            if (old.getAlignment() == 0)
            {
                old.attachTo((TabStopCollection2) null);
                ((TabStop4) item).attachTo(this);
                tabStops.set_Item(item.getPosition(), item);
            }
        }
        else
        {
            ((TabStop4) item).attachTo(this);
            tabStops.set_Item(item.getPosition(), item);
        }

        // The version is incremented even when a duplicate was ignored, so the owner is notified
        // in that case too.
        incrementVersion();
        return tabStops.indexOfKey(item.getPosition());
    }

    @Override
    public final void clear()
    {
        // Each stop is detached from this collection before the entries are dropped.
        Iterator iterator = tabStops.getValues().getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                ((TabStop4) iterator.next()).attachTo((TabStopCollection2) null);
            }
        }
        finally
        {
            // The enumerator is disposed in the finally block when it supports disposal, even if
            // detaching throws.
            if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        tabStops.clear();

        incrementVersion();
    }

    public final void removeAt(int index)
    {
        ((TabStop4) tabStops.getValues().get_Item(index)).attachTo((TabStopCollection2) null);
        // The stop is detached before it is removed, and it is looked up by the same index in the
        // value order.
        tabStops.removeAt(index);

        incrementVersion();
    }

    final void removeAtPosition(double position)
    {
        // A negative index means no stop exists at this position. Then nothing changes and the
        // version is not incremented.
        int index = tabStops.indexOfKey(position);
        if (index >= 0)
        {
            removeAt(index);
        }
    }

    private ChartDocument owner;

    @Override
    public final ChartDocument getParent()
    {
        return owner;
    }

    final void incrementVersion()
    {
        version++;
        // Only an owner that is a DataLabelFormatBase is notified. Any other owner can detect
        // changes only through getVersion.
        if (TypeHelper.isAssignableTo(owner, DataLabelFormatBase.class))
        {
            ((DataLabelFormatBase) owner).notifyChanged();
        }
    }

    long version;

    final long getVersion()
    {
        return version;
    }

    @Override
    public boolean equals(Object obj)
    {
        // castTo gives null for other types, which falls back to super.equals; since this class
        // extends nothing, that is Object identity.
        TabStopCollection2 b = TypeHelper.castTo(obj, TabStopCollection2.class);
        if (b != null)
        {
            int s1 = size();
            if (s1 != b.size())
            {
                return false;
            }

            // Compares pairs by index in value order, using exact equality. For example, stops
            // 1.0/0 and 2.0/1 match only a collection holding the same pairs in the same order.
            for (int i = 0; i < s1; i++)
            {
                TabStop3 tab1 = tabStops.getValues().get_Item(i);
                TabStop3 tab2 = b.tabStops.getValues().get_Item(i);
                if (tab1.getPosition() != tab2.getPosition() || tab1.getAlignment() != tab2.getAlignment())
                {
                    return false;
                }
            }
            return true;
        }
        return super.equals(obj);
    }

    final void copyFrom(TabStopCollection2 value)
    {
        // Each source stop is copied as a fresh TabStop4, so the source collection keeps its own
        // attached stops and add accepts every copy.
        clear();

        int length = value.size();
        for (int i = 0; i < length; i++)
        {
            TabStop3 t = value.tabStops.getValues().get_Item(i);
            add(new TabStop4(t.getPosition(), t.getAlignment()));
        }
    }

    @Override
    public final IGenericEnumerator<TabStop3> getEnumerator()
    {
        return tabStops.getValues().getEnumerator();
    }

    @Override
    public final void copyTo(ArrayWrapper array, int fromIndex)
    {
        ((ICollection) tabStops.getValues()).copyTo(array, fromIndex);
    }

    @Override
    public final Object getSyncRoot()
    {
        return this;
    }

    @Override
    public IEnumerator getEnumeratorObject()
    {
        // Both untyped entry points return the same typed enumerator over the map's values.
        return getEnumerator();
    }

    @Override
    public Iterator iterator()
    {
        return getEnumerator();
    }
}
