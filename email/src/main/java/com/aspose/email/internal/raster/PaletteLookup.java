package com.aspose.email.internal.raster;

import java.util.HashMap;
import java.util.Map;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Maps a packed ARGB color to the index of the palette entry nearest to it. Alpha is ignored: an
 * exact RGB match gives its first index, any other color the entry with the smallest squared
 * distance over red, green and blue (the first such entry on ties). Found indices are cached.
 */
public class PaletteLookup
{
	private final int[] entries;

	private final Map<Integer, Integer> found = new HashMap<Integer, Integer>();

	public PaletteLookup(int[] entries)
	{
		if (entries == null)
			throw new ArgumentNullException("entries");
		if (entries.length == 0)
			throw new ArgumentOutOfRangeException("entries", "At least one palette entry should be specified.");

		this.entries = entries;
		for (int i = entries.length - 1; i >= 0; i--)
			found.put(entries[i] & 0xFFFFFF, i);
	}

	public int findIndex(int color)
	{
		int rgb = color & 0xFFFFFF;
		Integer index = found.get(rgb);
		if (index != null)
			return index;

		int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
		int best = 0;
		long bestDistance = Long.MAX_VALUE;
		for (int i = 0; i < entries.length; i++)
		{
			int dr = ((entries[i] >> 16) & 0xFF) - r;
			int dg = ((entries[i] >> 8) & 0xFF) - g;
			int db = (entries[i] & 0xFF) - b;
			long distance = (long) dr * dr + (long) dg * dg + (long) db * db;
			if (distance < bestDistance)
			{
				bestDistance = distance;
				best = i;
			}
		}
		found.put(rgb, best);
		return best;
	}
}
