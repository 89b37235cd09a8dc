/*
 * Holds a fixed table of 48 header name entries and a dictionary from name to array position,
 * built once in the static initializer. Each entry has a code equal to its array position and a
 * boolean flag. Lookups by name go through that dictionary, using the table's ignoreCase comparer,
 * and then read the entry at the stored position. Lookups by position read the array directly. All
 * four methods are static, so the table is shared state that is filled before any of them can run.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class HeaderNameTable
{
	/**
	 * Order matters: the static block stores each entry's array index as its dictionary value, and
	 * nameAt and matchesIndex work with those indices, so reordering or inserting entries changes
	 * the meaning of every index that callers pass in.
	 */
	private static final HeaderNameEntry[] entries =
	{
		new HeaderNameEntry(0, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(1, "", true),
		new HeaderNameEntry(2, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(3, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(4, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(5, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(6, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(7, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(8, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(9, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(10, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(11, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(12, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(13, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(14, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(15, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(16, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(17, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(18, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(19, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(20, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(21, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(22, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(23, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(24, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(25, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(26, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(27, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(28, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(29, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(30, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(31, "", true),
		new HeaderNameEntry(32, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(33, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(34, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(35, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(36, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(37, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(38, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(39, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(40, StringDecoder.decode(new byte[]{}), false),
		new HeaderNameEntry(41, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(42, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(43, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(44, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(45, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(46, StringDecoder.decode(new byte[]{}), true),
		new HeaderNameEntry(47, StringDecoder.decode(new byte[]{}), true)

	};
	/**
	 * A capacity of 48 matches the number of entries; the comparer decides which spellings of a
	 * name count as the same key.
	 */
	private static final Dictionary indexByName = new Dictionary(48, com.aspose.email.internal.b.StringComparer.ignoreCase());

	static
	{
		// Maps each name to its array position, in order from 0 to 47.
		for (int i = 0; i < entries.length; i++)
		{
			indexByName.addItem(entries[i].name, Integer.valueOf(i));
		}
	}

	static String nameAt(int idx)
	{
		// Positions -1 and 48 lie one before and one past the table and give null instead of
		// throwing; any other value outside 0 to 47 makes the array access throw
		// ArrayIndexOutOfBoundsException.
		switch (idx)
		{
			case -1:
			case 48:
				return null;

			default:
				return entries[idx].name;

		}

	}

	static boolean hasFlag(String name)
	{
		// The one-element array acts as the out parameter that tryGetValue fills; its value is
		// read only when the lookup succeeds.
		Integer[] flag = {0};
		boolean found = indexByName.tryGetValue(name, flag);
		int idx = flag[0];
		// An unknown name gives false, the same as a known name whose flag is false, so callers
		// cannot tell those two cases apart from this result.
		if (found)
		{
			return entries[idx].flag;
		}
		else
		{
			return false;
		}

	}

	static String canonicalName(String name)
	{
		Integer[] flag = {0};
		boolean found = indexByName.tryGetValue(name, flag);
		int idx = flag[0];
		// A known name comes back in the table's own spelling, so if the comparer matches
		// regardless of case, an input that differs only in case is replaced by the stored form;
		// an unknown name is returned unchanged.
		if (found)
		{
			return entries[idx].name;
		}
		else
		{
			return name;
		}

	}

	static boolean matchesIndex(String candidate, int idx)
	{
		Integer[] flag = {0};
		boolean found = indexByName.tryGetValue(candidate, flag);
		// True only when the name is in the table and its stored position equals idx; an unknown
		// name gives false for every idx, including 0, even though the out value starts at 0.
		return found && flag[0] == idx;
	}
}
