package com.aspose.email.internal.ky;

import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}. a, classify and lookupIndex are further names
 * of indexOf that callers of this name use.
 */
public class DayNameTable extends StringSwitchMap
{
    public DayNameTable(String... names)
    {
        super(names);
    }

    public int a(String name)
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
}
