package com.aspose.email;

import com.aspose.email.system.Array;

/**
* Optimized class for multiple checks of any unicode character in particular code page.
*/
class CodePageRangeChecker extends CodePageMapData
{
	/**
	 * Defaults to 0, so a first call of setCodePage(0) returns true at once and leaves ranges
	 * null.
	 */
	private int currentCodePage;
	private CodePageRange currentRange = new CodePageRange();
	private int rangeIndex;
	private CodePageRange ranges[];
	
	/**
	* Initializes checker ranges for specified code page.
	* 
	* @param codePage Code page ID.
	* @return If <c>true</c> current code page was set to specified; otherwise <c>false</c>.
	*/
	public boolean setCodePage(int codePage)
	{
		// A repeat of the current page keeps both the ranges and the cached position.
		if (codePage == this.currentCodePage)
			return true;
		
		this.currentCodePage = codePage;
		// Cleared first, so a page that is not found leaves isCharSupported returning false for
		// every character.
		this.ranges = null;
		
		// Code page 1200 (UTF-16) leaves no ranges set
		if (codePage == 1200)
			return true;

		// Scans from the end, so when several maps share the same low 16 bits of cpid, the last
		// one wins.
		for (int i = Array.boxing(CodePageMapData.codePageMaps).getLength() - 1; i >= 0; i--)
			if ((CodePageMapData.codePageMaps[i].cpid & 0xFFFF) == codePage)
			{
				this.ranges = CodePageMapData.codePageMaps[i].ranges;
				// The search starts at the middle range; with 9 ranges it starts at index 4.
				this.rangeIndex = Array.boxing(this.ranges).getLength() / 2;
				this.ranges[this.rangeIndex].CloneTo(this.currentRange);
				return true;
			}

		return false;
	}

	/**
	* Checks specified character for currently set code page.
	* 
	* @param c Any character.
	* @return If <c>true</c> specified character is supported by current code page; otherwise <c>false</c>.
	*/
	public boolean isCharSupported(char c)
	{
		if (this.ranges == null)
			return false;

		// Range bounds are unsigned 16-bit values and the ranges are searched in ascending order.
		// A character inside the cached range is supported when that range's offset is not 0xFFFF
		// and its maskData entry has no bit in common with the range mask.
		if (c <= (this.currentRange.last & 0xFFFF))
		{
			if (c >= (this.currentRange.first & 0xFFFF))
				return ((this.currentRange.offset & 0xFFFF) != 0xFFFF) && ((int) CodePageMapData.getMaskData()[((this.currentRange.offset & 0xFFFF) + (c - (this.currentRange.first & 0xFFFF)))] & (this.currentRange.mask & 0xFF)) == 0;
	
			int i = this.rangeIndex;
	
			// Walks down from the cached range. A character falling in a gap above a range is
			// reported supported, and one equal to a range's first is reported unsupported. A hit
			// moves the cache to that range.
			while ((--i >= 0))
			{
				if (c < (this.ranges[i].first & 0xFFFF))
					continue;
	
				if (c > (this.ranges[i].last & 0xFFFF))
					return true;
	
				if (c == (this.ranges[i].first & 0xFFFF))
					return false;
	
				this.rangeIndex = i;
				this.ranges[i].CloneTo(this.currentRange);
	
				return ((this.currentRange.offset & 0xFFFF) != 0xFFFF) && ((int) CodePageMapData.getMaskData()[((this.currentRange.offset & 0xFFFF) + (c - (this.currentRange.first & 0xFFFF)))] & (this.currentRange.mask & 0xFF)) == 0;
			}
	
			return true;
		}
		else
		{
			// Walks up from the cached range, using the same rules for gaps, for first, and for
			// moving the cache.
			for (int i = this.rangeIndex + 1; i < Array.boxing(this.ranges).getLength(); i++)
			{
				if (c > (this.ranges[i].last & 0xFFFF))
					continue;
	
				if (c < (this.ranges[i].first & 0xFFFF))
					break;
	
				if (c == (this.ranges[i].first & 0xFFFF))
					return false;
	
				this.rangeIndex = i;
				this.ranges[i].CloneTo(this.currentRange);
	
				return ((this.currentRange.offset & 0xFFFF) != 0xFFFF) && ((int) CodePageMapData.getMaskData()[((this.currentRange.offset & 0xFFFF) + (c - (this.currentRange.first & 0xFFFF)))] & (this.currentRange.mask & 0xFF)) == 0;
			}

			return true;
		}
	}
}
