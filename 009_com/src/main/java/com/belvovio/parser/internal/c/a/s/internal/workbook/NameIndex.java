package com.belvovio.parser.internal.c.a.s.internal.workbook;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.s.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions;

/// <summary>
/// Maps names to indices which start at a given start index.
/// </summary>
public class NameIndex
{
	/// <summary>
	/// Array of names.
	/// </summary>
	String[] names;
	
	/// <summary>
	/// Index of a starting element.
	/// </summary>
	private int startIndex = 0;
	
	/// <summary>
	/// Map of indices.
	/// </summary>
	private Dictionary<String, Integer> indexMap;
	
	/// <summary>
	/// Use ignorecase comparison.
	/// </summary>
	private boolean ignoreCase = false;

	/// <summary>
	/// Creates a mapper starting at index 0 with case-sensitive comparison.
	/// </summary>
	/// <param name="names">Names of elements.</param>
	public NameIndex(String... names)
	{
		initialize(0, false, names);
	}

	/// <summary>
	/// Creates a mapper with case-sensitive comparison.
	/// </summary>
	/// <param name="startIndex">Index of a first element.</param>
	/// <param name="names">Names of elements.</param>
	public NameIndex(int startIndex, String... names)
	{
		initialize(startIndex, false, names);
	}

	/// <summary>
	/// Creates a mapper.
	/// </summary>
	/// <param name="startIndex">Index of a first element.</param>
	/// <param name="names">Names of elements.</param>
	/// <param name="ignoreCase">Use ignorecase comparison.</param>
	public NameIndex(int startIndex, boolean ignoreCase, String... names)
	{
		initialize(startIndex, ignoreCase, names);
	}

	/// <summary>
	/// Initializes the mapper.
	/// </summary>
	/// <param name="startIndex">Index of a first element.</param>
	/// <param name="ignoreCase">Use ignorecase comparison.</param>
	/// <param name="names">Names of elements.</param>
	private void initialize(int startIndex, boolean ignoreCase, String[] names)
	{
		// Each name's index is startIndex plus its position. With startIndex 5 and names {"A",
		// "B"}, A maps to 5 and B to 6, and nameAt(6) returns "B".
		this.startIndex = startIndex;
		// The array is stored as given. Later changes to it affect nameAt but not the index map
		// built below.
		this.names = names;
		this.ignoreCase = ignoreCase;
		indexMap = new Dictionary<String, Integer>();
		if (this.ignoreCase)
		{
			for (int i = 0; i < names.length; i++)
			{
				// Keys are lower-cased with the invariant culture so that results do not depend on
				// the system locale. nameAt still returns the original casing.
				indexMap.addItem(StringExtensions.toLowerCase(names[i], CultureProvider.getInvariantCulture()), i + startIndex);
			}
		}
		else
		{
			for (int i = 0; i < names.length; i++)
			{
				indexMap.addItem(names[i], i + startIndex);
			}
		}
	}

	/// <summary>
	/// Finds an index of a specific element.
	/// </summary>
	/// <param name="name">Name of an element to search.</param>
	/// <returns>Index of an element.</returns>
	public int indexOf(String name)
	{
		// Lower-cases the query the same way the keys were built. Use contains first to test
		// whether a name is present.
		return (this.ignoreCase ? indexMap.get_Item(StringExtensions.toLowerCase(name, CultureProvider.getInvariantCulture())) : indexMap.get_Item(name));
	}

	/// <summary>
	/// Finds a name of an element at specific index.
	/// </summary>
	/// <param name="index">Index of an element.</param>
	/// <returns>Name of an element.</returns>
	public String nameAt(int index)
	{
		// An index below startIndex, or at or beyond startIndex plus the name count, throws
		// ArrayIndexOutOfBoundsException.
		return names[index - startIndex];
	}

	/// <summary>
	/// Checks if element exists.
	/// </summary>
	/// <param name="name">Name of an element to find.</param>
	/// <returns>Whether the name exists in mapper.</returns>
	public boolean contains(String name)
	{
		return (this.ignoreCase ? indexMap.containsKey(StringExtensions.toLowerCase(name, CultureProvider.getInvariantCulture())) : indexMap.containsKey(name));
	}
}
