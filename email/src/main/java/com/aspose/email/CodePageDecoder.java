package com.aspose.email;

/// <summary>
/// Checks characters against the code page maps.
/// </summary>
final class CodePageDecoder extends CodePageMapData
{
	/// <summary>
	/// Cached code page id to avoid frequent searches for the range.
	/// </summary>
	private int currentCodePage;

	/// <summary>
	/// Cached range to work with.
	/// </summary>
	private CodePageRange currentRange = new CodePageRange();

	/// <summary>
	/// Cached index of the range table statics to work with.
	/// </summary>
	private int rangeIndex;

	/// <summary>
	/// Cached range table static to work with.
	/// </summary>
	private CodePageRange[] ranges;
	
	/// <summary>
	/// Selects codepage to operate on.
	/// </summary>
	/// <param name="codepage">Id of code page to operate on.</param>
	/// <returns>True if there is a map for specified code page, otherwise false.</returns>
	public final boolean selectCodePage(int codepage)
	{
		// A repeat of the last code page returns true without searching, even if that selection
		// found no map.
		if (codepage == currentCodePage)
		{
			return true;
		}

		currentCodePage = codepage;

		ranges = null;
		// No ranges are set for 1200, so containsChar returns false for every character.
		if (codepage == 1200)
		{
			return true;
		}

		// Searched from the end, so the last map with this id wins; only the low 16 bits of cpid
		// are compared.
		for (int i = CodePageMapData.codePageMaps.length - 1; i >= 0; i--)
		{
			if ((CodePageMapData.codePageMaps[i].cpid & 0xFFFF) == codepage)
			{
				ranges = CodePageMapData.codePageMaps[i].ranges;
				// The lookup starts at the middle range, and later calls walk from the last range
				// hit.
				rangeIndex = ranges.length >> 1;
				ranges[rangeIndex].CloneTo(currentRange);
				return true;
			}
		}

		return false;
	}
	
	/// <summary>
	/// Test whether particular character can be mapped for current codepage.
	/// </summary>
	/// <param name="c">Character to test.</param>
	public final boolean containsChar(char c)
	{
		if (ranges == null)
		{
			return false;
		}

		// Ranges are walked as sorted ascending. Characters between ranges give true, a range with
		// offset 0xFFFF gives false, and otherwise the masked flag byte must be zero.
		if (c <= (char)(currentRange.last & 0xFFFF))
		{
			if (c < (char)(currentRange.first & 0xFFFF))
			{
				int i = rangeIndex;
				while (--i >= 0)
				{
					if (c >= (char)(ranges[i].first & 0xFFFF))
					{
						if (c <= (char)(ranges[i].last & 0xFFFF))
						{
							if (c == (char)(ranges[i].first & 0xFFFF))
							{
								return false;
							}

							rangeIndex = i;
							ranges[i].CloneTo(currentRange);
							if ((currentRange.offset & 0xFFFF) != 0xFFFF)
							{
								// With offset 100, first 0x41 and c 0x43, the flag at index 102 is
								// tested.
								return (CodePageMapData.charFlags[(currentRange.offset & 0xFFFF) + (c - (currentRange.first & 0xFFFF))] & 0xFF & (currentRange.mask & 0xFF)) == 0;
							}

							return false;
						}

						return true;
					}
				}

				return true;
			}

			if ((currentRange.offset & 0xFFFF) != 0xFFFF)
			{
				return (CodePageMapData.charFlags[(currentRange.offset & 0xFFFF) + (c - (currentRange.first & 0xFFFF))] & 0xFF & (currentRange.mask & 0xFF)) == 0;
			}

			return false;        
		}

		for (int i = rangeIndex + 1; i < ranges.length; i++)
		{
			if (c <= (char)(ranges[i].last & 0xFFFF))
			{
				if (c >= (char)(ranges[i].first & 0xFFFF))
				{
					if (c == (char)(ranges[i].first & 0xFFFF))
					{
						return false;
					}

					rangeIndex = i;
					ranges[i].CloneTo(currentRange);
					if ((currentRange.offset & 0xFFFF) != 0xFFFF)
					{
						return (CodePageMapData.charFlags[(currentRange.offset & 0xFFFF) + (c - (currentRange.first & 0xFFFF))] & 0xFF & (currentRange.mask & 0xFF)) == 0;
					}

					return false;
				}

				return true;
			}
		}

		return true;
	}
}
