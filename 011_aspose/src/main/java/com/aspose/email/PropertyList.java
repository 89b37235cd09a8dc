/*
 * List of CalendarComponent items with lookup by name; add casts every item, so adding any other
 * type throws ClassCastException.
 */
package com.aspose.email;

import java.util.ArrayList;

final class PropertyList extends ArrayList
{
    public PropertyList()
    {
    }

    /**
     * Joins each item's text in list order with no separator.
     */
    public final String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (Object prop : this)
        {
            sb.append(prop.toString());
        }
        return sb.toString();
    }

    /**
     * Linear, case-sensitive search that returns the first item whose name matches, or null.
     */
    public final CalendarComponent findByName(String name)
    {
        for (CalendarComponent prop : (Iterable<CalendarComponent>) this)
        {
            CalendarComponent cc = prop;
            if (cc.getName().equals(name))
            {
                return cc;
            }
        }

        return null;
    }

    public final boolean addProperty(CalendarComponent prop)
    {
        return super.add(prop);
    }

    public final boolean add(Object item) {
        return super.add((CalendarComponent)item);
    }
}
