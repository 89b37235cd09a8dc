/*
 * Answers whether a char is defined in a selected code page, using range tables from
 * CodePageMapData. selectCodePage must be called first: it finds the page's range list and puts a
 * cursor on the middle range. isCharDefined then moves the cursor up or down from the last range
 * used, so runs of nearby chars need little searching.
 */
package com.aspose.email;

class CodePageCharChecker extends CodePageMapData
{
	private int currentCodePage;
	private CodePageRange currentRange = new CodePageRange();
	private int rangeIndex;
	private CodePageRange[] ranges;

	public final boolean selectCodePage(int codePage)
	{
		// Reselecting the current page returns at once and keeps the cursor where it is.
		if (codePage == this.currentCodePage)
		{
			return true;
		}

		this.currentCodePage = codePage;
		this.ranges = null;
		// Code page 1200 leaves ranges null, so isCharDefined returns false for every char while
		// this still reports success.
		if (codePage == 1200)
		{
			return true;
		}

		// Searching from the end means the last map with a matching id wins.
		for (int i = CodePageMapData.getCodePageMaps().length - 1; i >= 0; i--)
		{
			if ((CodePageMapData.getCodePageMaps()[i].cpid & 0xFFFF) == codePage)
			{
				this.ranges = CodePageMapData.getCodePageMaps()[i].ranges;
				rangeIndex = this.ranges.length / 2;
				this.ranges[rangeIndex].CloneTo(this.currentRange);
				return true;
			}
		}

		return false;
	}

	public final boolean isCharDefined(char c)
	{
		if (this.ranges == null)
		{
			return false;
		}

		// The range walks below rely on ranges being sorted ascending and non-overlapping.
		if (c <= (this.currentRange.last & 0xFFFF))
		{
			if (c >= (this.currentRange.first & 0xFFFF))
			{
				// A char in the current range is defined unless the range offset is 0xFFFF or the
				// flag byte at offset plus (c minus first) shares a bit with the range mask. For
				// example, first 0x40, offset 100 and c 0x43 read flags[103].
				return ((this.currentRange.offset & 0xFFFF) != 0xFFFF && (CodePageMapData.getCharFlags()[(this.currentRange.offset & 0xFFFF) + (c - (this.currentRange.first & 0xFFFF))] & 0xFF & (this.currentRange.mask & 0xFF)) == 0);
			}

			int i = this.rangeIndex;
			do
			{
				// Walks down to the nearest range starting at or below c; falling off the start
				// means c precedes every range and counts as defined.
				if (--i < 0)
				{
					return true;
				}
			}
			while (c < (this.ranges[i].first & 0xFFFF));
			// A char in the gap between two ranges counts as defined.
			if (c > (this.ranges[i].last & 0xFFFF))
			{
				return true;
			}

			// The first char of a range reached by moving counts as not defined without reading
			// flags.
			if (c == (this.ranges[i].first & 0xFFFF))
			{
				return false;
			}

			// Moving the cursor here makes the next lookup start from this range.
			this.rangeIndex = i;
			this.ranges[i].CloneTo(this.currentRange);
			return ((this.currentRange.offset & 0xFFFF) != 0xFFFF && (CodePageMapData.getCharFlags()[(this.currentRange.offset & 0xFFFF) + (c - (this.currentRange.first & 0xFFFF))] & 0xFF & (this.currentRange.mask & 0xFF)) == 0);
		}
		else
		{
			// Finds the first later range whose last reaches c; a char before that range's first
			// falls in a gap and breaks out, and a char beyond every range also counts as defined.
			for (int i = this.rangeIndex + 1; i < this.ranges.length; i++)
			{
				if (c <= (this.ranges[i].last & 0xFFFF))
				{
					if (c >= (this.ranges[i].first & 0xFFFF))
					{
						if (c == (this.ranges[i].first & 0xFFFF))
						{
							return false;
						}

						this.rangeIndex = i;
						this.ranges[i].CloneTo(this.currentRange);
						return ((this.currentRange.offset & 0xFFFF) != 0xFFFF && (CodePageMapData.getCharFlags()[(this.currentRange.offset & 0xFFFF) + (c - (this.currentRange.first & 0xFFFF))] & 0xFF & (this.currentRange.mask & 0xFF)) == 0);
					}

					break;
				}
			}

			return true;
		}
	}

}
