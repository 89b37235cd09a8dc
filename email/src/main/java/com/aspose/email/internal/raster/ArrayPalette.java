/*
 * Wraps an array of packed color ints as a palette. Colors are read by position, and the
 * color-to-index search goes to a lookup built once from the same array in the constructor.
 */
package com.aspose.email.internal.raster;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ArrayPalette implements Palette
{
	private final int[] entries;

	private final PaletteLookup lookup;
	
	private final boolean inverted; 
	
	public ArrayPalette(int[] entries, boolean invert)
	{
		lookup = new PaletteLookup(entries);
		this.entries = entries;
		inverted = invert;
	}
	
	public ArrayPalette(int[] entries)
	{
		this(entries, false);
	}

	@Override
	public int size()
	{
		return entries.length;
	}

	@Override
	public int[] copyEntries()
	{
		int[] copy = ArrayCopier.allocate(entries.length);
		System.arraycopy(entries, 0, copy, 0, entries.length);
		return copy;
	}
	
	@Override
	public int indexOf(int color)
	{
		return lookup.findIndex(color);
	}

	@Override
	public int colorAt(int index)
	{
		// Valid indexes run from 0 to length-1; a negative or too-large index throws rather than
		// returning a color.
		if (index >= entries.length || index < 0)
			throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
		return entries[index];
	}
}
