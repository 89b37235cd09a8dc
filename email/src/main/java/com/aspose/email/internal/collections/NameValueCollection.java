package com.aspose.email.internal.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Names with one or more string values each, in the order the names were first added. Names are
 * compared ignoring case; iteration yields the names as first added. get joins a name's values with
 * commas, or gives null for a name not in the collection.
 */
public class NameValueCollection implements Iterable<String>
{
	private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>();

	private static String keyOf(String name)
	{
		return name == null ? null : name.toLowerCase(Locale.ROOT);
	}

	/**
	 * Adds the value to those of the name.
	 */
	public void add(String name, String value)
	{
		Entry entry = entries.get(keyOf(name));
		if (entry == null)
		{
			entry = new Entry(name);
			entries.put(keyOf(name), entry);
		}
		if (value != null)
			entry.values.add(value);
	}

	public String get(String name)
	{
		Entry entry = entries.get(keyOf(name));
		if (entry == null || entry.values.isEmpty())
			return null;
		return String.join(",", entry.values);
	}

	/**
	 * Makes the value the only one of the name.
	 */
	public void set(String name, String value)
	{
		Entry entry = new Entry(name);
		Entry old = entries.get(keyOf(name));
		if (old != null)
			entry = new Entry(old.name);
		if (value != null)
			entry.values.add(value);
		entries.put(keyOf(name), entry);
	}

	public void remove(String name)
	{
		entries.remove(keyOf(name));
	}

	public Iterator<String> iterator()
	{
		final Iterator<Entry> it = entries.values().iterator();
		return new Iterator<String>()
		{
			public boolean hasNext()
			{
				return it.hasNext();
			}

			public String next()
			{
				return it.next().name;
			}
		};
	}

	private static final class Entry
	{
		final String name;
		final ArrayList<String> values = new ArrayList<String>();

		Entry(String name)
		{
			this.name = name;
		}
	}
}
