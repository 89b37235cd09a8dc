package com.aspose.email.internal.ky;

import java.util.HashMap;
import java.util.Map;

/**
 * Numbers a fixed list of strings so that callers can switch on a string: each lookup returns the position of the
 * string in the list the table was made with (exact, case-sensitive match), or -1 for a string not in it.
 */
public class DayNameTable
{
    private final Map<String, Integer> positions = new HashMap<String, Integer>();

    public DayNameTable(String... names)
    {
        for (int i = 0; i < names.length; i++)
        {
            if (names[i] != null && !positions.containsKey(names[i]))
            {
                positions.put(names[i], i);
            }
        }
    }

    public int indexOf(String name)
    {
        if (name == null)
        {
            return -1;
        }
        Integer position = positions.get(name);
        return position == null ? -1 : position;
    }

    public int lookup(String name)
    {
        return indexOf(name);
    }

    public int getIndex(String name)
    {
        return indexOf(name);
    }

    public int get(String name)
    {
        return indexOf(name);
    }

    public int a(String name)
    {
        return indexOf(name);
    }

    public int indexOfKey(String name)
    {
        return indexOf(name);
    }

    public int classify(String name)
    {
        return indexOf(name);
    }

    public int lookupIndex(String name)
    {
        return indexOf(name);
    }

    public int getCode(String name)
    {
        return indexOf(name);
    }
}
