/*
 * Tests whether a character can be decoded in a chosen code page, using the range tables from
 * CodePageMapData. setCodePage selects a table and caches one range from it. canDecode then moves
 * that cache up or down the ranges, which it expects sorted by character, so runs of nearby
 * characters avoid a fresh search. setCodePage must run before canDecode.
 */
package com.aspose.email;

class CodePageDecoder extends CodePageMapData
{
	private int currentCodePage;

	private CodePageRange currentRange = new CodePageRange();

	private int rangeIndex;

	private CodePageRange[] ranges;

	public final boolean setCodePage(int codePage)
	{
		// Asking again for the current code page keeps the cached range and index as they are.
		if (codePage == currentCodePage)
		{
			return true;
		}

		currentCodePage = codePage;
		ranges = null;
		// For 1200, ranges stays null, so canDecode answers false for every character.
		if (codePage == 1200)
		{
			return true;
		}

		// Searches from the last table down; the low 16 bits of cpid hold the code page.
		for (int i = CodePageMapData.getCodePages().length - 1; i >= 0; i--)
		{
			if ((CodePageMapData.getCodePages()[i].cpid & 0xFFFF) == codePage)
			{
				ranges = CodePageMapData.getCodePages()[i].ranges;
				// Starting in the middle keeps the first scan short in either direction.
				rangeIndex = ranges.length / 2;
				ranges[rangeIndex].CloneTo(currentRange);
				return true;
			}
		}

		return false;
	}

	public final boolean canDecode(char ch)
	{
		if (ranges == null)
		{
			return false;
		}

		if (ch <= (currentRange.last & 0xFFFF))
		{
			if (ch >= (currentRange.first & 0xFFFF))
			{
				// A character is decodable when the range offset is not 0xFFFF and the mask byte
				// at offset plus (ch minus first), ANDed with the range mask, is zero.
				return ((currentRange.offset & 0xFFFF) != 0xFFFF && (CodePageMapData.getCharMasks()[(currentRange.offset & 0xFFFF) +
					(ch - (currentRange.first & 0xFFFF))] & 0xff & (currentRange.mask & 0xff)) ==
					0);
			}

			// Scans down from the cached range to the nearest range that starts at or below ch; if
			// ch lies past that range's end, the loop breaks.
			for (int i = rangeIndex; --i >= 0;)
			{
				if (ch >= (ranges[i].first & 0xFFFF))
				{
					if (ch <= (ranges[i].last & 0xFFFF))
					{
						if (ch == (ranges[i].first & 0xFFFF))
						{
							return false;
						}

						rangeIndex = i;
						ranges[i].CloneTo(currentRange);
						return ((currentRange.offset & 0xFFFF) != 0xFFFF && (CodePageMapData.getCharMasks()[(currentRange.offset & 0xFFFF) +
							(ch - (currentRange.first & 0xFFFF))] & 0xff & (currentRange.mask & 0xff)) ==
							0);
					}

					break;
				}
			}
		}
		else
		{
			for (int i = rangeIndex + 1; i < ranges.length; i++)
			{
				if (ch <= (ranges[i].last & 0xFFFF))
				{
					if (ch >= (ranges[i].first & 0xFFFF))
					{
						if (ch == (ranges[i].first & 0xFFFF))
						{
							return false;
						}

						rangeIndex = i;
						ranges[i].CloneTo(currentRange);
						return ((currentRange.offset & 0xFFFF) != 0xFFFF && (CodePageMapData.getCharMasks()[(currentRange.offset & 0xFFFF) +
							(ch - (currentRange.first & 0xFFFF))] & 0xff & (currentRange.mask & 0xff)) ==
							0);
					}

					break;
				}
			}
		}

		// Characters in a gap between ranges, or outside every range, count as decodable.
		return true;
	}
}
