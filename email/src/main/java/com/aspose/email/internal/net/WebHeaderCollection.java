package com.aspose.email.internal.net;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP headers by name (names compared without regard to case, kept in the order first added).
 * A name added more than once holds its values joined with commas.
 */
public class WebHeaderCollection
{
    private final Map<String, String> names = new LinkedHashMap<String, String>();
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public WebHeaderCollection()
    {
    }

    private static String key(String name)
    {
        if (name == null)
        {
            throw new IllegalArgumentException("name");
        }
        return name.trim().toLowerCase(java.util.Locale.ROOT);
    }

    /** The value of the header, or null when it is absent. */
    public final String get(String name)
    {
        return values.get(key(name));
    }

    public final String getHeader(String name)
    {
        return get(name);
    }

    /** Replaces the header's value. */
    public final void set(String name, String value)
    {
        String k = key(name);
        names.put(k, name.trim());
        values.put(k, value == null ? "" : value);
    }

    /** Adds a value to the header (joined to an existing one with a comma). */
    public final void add(String name, String value)
    {
        String k = key(name);
        String old = values.get(k);
        if (old == null)
        {
            set(name, value);
        }
        else
        {
            values.put(k, old + "," + (value == null ? "" : value));
        }
    }

    public final void remove(String name)
    {
        String k = key(name);
        names.remove(k);
        values.remove(k);
    }

    public final int getCount()
    {
        return values.size();
    }

    public final String[] getAllKeys()
    {
        return names.values().toArray(new String[0]);
    }

    public final Iterable<String> getKeys()
    {
        return new ArrayList<String>(names.values());
    }

    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : names.entrySet())
        {
            text.append(e.getValue()).append(": ").append(values.get(e.getKey())).append("\r\n");
        }
        return text.append("\r\n").toString();
    }
}
