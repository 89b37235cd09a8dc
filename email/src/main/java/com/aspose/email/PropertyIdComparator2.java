package com.aspose.email;

import java.util.Comparator;

// Orders property tags by their property id (bits 16..31 of the tag).
class PropertyIdComparator2 implements Comparator
{

    public static Comparator getInstance()
    {
        return new PropertyIdComparator2();
    }

    public int compareKeys(Long l1, Long l2)
    {
        return Long.valueOf((l1.longValue() & 0xffff0000L) >> 16).compareTo(Long.valueOf((l2.longValue() & 0xffff0000L) >> 16));
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareKeys((Long)obj, (Long)obj1);
    }
}
