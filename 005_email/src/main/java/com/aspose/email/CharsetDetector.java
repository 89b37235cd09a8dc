package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/** <summary>
/// A CharsetDetector can be used to detect the probable character set of
/// a piece of text.
/// </summary>
*/
class CharsetDetector extends Struct
{
	/** <summary>
	/// Bitmask of the code pages available for detection.
	/// </summary>
	*/
	static final long supportedMask;

	static
	{
		supportedMask = buildSupportedMask();
	}

	public CharsetDetector()
	{

	}

	/** <summary>
	/// Creates and initializes internal data.
	/// </summary>
	*/
	public final void allocate()
	{
		charCounts = new int[CodePageTables.bitMasks.length];
	}

	/** <summary>
	/// Reset the counts to all zeros.
	/// </summary>
	/// <remarks>
	/// Counts are preserved by {@code getDetectedCodePage} so that it may be
	/// called multiple times.
	/// </remarks>
	*/
	public final void clear()
	{
		for (int i = 0; i < charCounts.length; i++)
		{
			charCounts[i] = 0;
		}
	}

	/** <summary>
	/// Add a single character to be considered when detecting the code page.
	/// </summary>
	/// <param name="c">The character.</param>
	*/
	public final void addChar(char c)
	{
		charCounts[CodePageTables.getByteMapB()[c] & 0xff]++;
	}

	/** <summary>
	/// Add characters to be considered when detecting the code page.
	/// </summary>
	/// <param name="chars">The characters.</param>
	/// <param name="index">Position of first character within array.</param>
	/// <param name="length">Number of characters from array.</param>
	*/
	public final void addChars(char[] chars, int index, int length)
	{
		if (chars == null)
		{
			return;
		}

		length++;

		while (--length != 0)
		{
			charCounts[CodePageTables.getByteMapB()[chars[index]] & 0xff]++;
			index++;
		}
	}

	/** <summary>
	/// Add a characters to be considered when detecting the code page.
	/// </summary>
	/// <param name="s">The string.</param>
	/// <param name="index">Position of first character within array.</param>
	/// <param name="length">Number of characters from array.</param>
	*/
	public final void addString(String s, int index, int length)
	{
		if (s == null)
		{
			return;
		}

		length++;
		while (--length != 0)
		{
			charCounts[CodePageTables.getByteMapB()[s.charAt(index)] & 0xff]++;
			index++;
		}
	}

	/** <summary>
	/// Select a code page from a bitmask and CP_* identifiers.
	/// </summary>
	/// <param name="mask">A bitmask of supported CP_* identifiers.</param>
	/// <param name="codes">A table of CP identifiers.</param>
	/// <returns>The selected code page identifier, or CP_UTF8 if no match was
	/// found.</returns>
	*/
	static int selectCodePage(long[] mask, int[] codes)
	{
		if ((mask[0] & 0xffffffffL) != 0)

		{
			if (codes != null)
			{
				for (int i = 0; i < codes.length; i++)
				{
					byte slot = CodePageTables.getByteMap()[codes[i] % Array.boxing(CodePageTables.getByteMap()).getLength()];

					if ((slot & 0xff) != 0xff && ((mask[0] & 0xffffffffL) & CodePageTables.codePages[slot & 0xff].bitMask & 0xffffffffL) != 0)
					{
						if ((CodePageTables.codePages[slot & 0xff].codePage & 0xffff) == codes[i] || ((CodePageTables.codePages[slot & 0xff].codePage & 0xffff) == 38598 && codes[i] == 28598) || ((CodePageTables.codePages[slot & 0xff].codePage & 0xffff) == 936 && codes[i] == 54936))
						{
							mask[0] &= ~(CodePageTables.codePages[slot & 0xff].bitMask & 0xffffffffL);

							return codes[i];
						}
					}
				}
			}

			for (int j = 0; j < CodePageTables.codePages.length; j++)
			{
				if (((mask[0] & 0xffffffffL) & (CodePageTables.codePages[j].bitMask & 0xffffffffL)) != 0)

				{
					mask[0] &= ~(CodePageTables.codePages[j].bitMask & 0xffffffffL);

					return CodePageTables.codePages[j].codePage & 0xffff;
				}
			}
		}

		return 65001;
	}

	/** <summary>
	/// Returns the most likely code page determined from the current state.
	/// </summary>
	/// <returns>The most likely code page.</returns>
	*/
	public int getDetectedCodePage(boolean firstInCodePageGroup, boolean specifiedAllowMasc)
	{
		int bitIndex = 0;
		long bitMask = 0L;
		int highestScore = 0;
		int matchBits = 0;
		int totalMatches = 0;
		int currCount = 0;

		int byteIndex;

		if (rangeCounts == null)
		{
			rangeCounts = new int[CodePageTables.codePages.length + 1];
		}
		else
		{
			for (byteIndex = 0; byteIndex < rangeCounts.length; byteIndex++)
			{
				rangeCounts[byteIndex] = 0;
			}
		}

		for (byteIndex = 0; byteIndex < charCounts.length; byteIndex++)
		{
			currCount = charCounts[byteIndex];

			if (currCount != 0)
			{
				int byteValue = byteIndex;

				bitMask = CodePageTables.bitMasks[byteValue];

				if (specifiedAllowMasc || (firstInCodePageGroup && ((CodePageTables.charMasks[byteValue] & 0xffffffffL) & 1) != 0))

				{
					bitMask |= (CodePageTables.charMasks[byteValue] & 0xffffffffL) & 0xfffffffe;
				}

				bitMask &= 0xf7fe000L;

				if ((bitMask & 0xffffffffL) != 0)
				{
					bitIndex = 0;

					while ((bitMask & 0xffffffffL) != 0)
					{
						if ((bitMask & 0xffffffffL & 1) != 0)
						{
							rangeCounts[bitIndex] += currCount;
						}

						bitIndex++;

						bitMask = (int)((bitMask & 0xffffffffL) >> 1);
					}
				}

				totalMatches += currCount;
			}
		}
		highestScore = 0;

		bitIndex = 0;
		bitMask = 260038656L;

		byteIndex = 0;

		while ((bitMask & 0xffffffffL) != 0)
		{
			if (CodePageTables.codePages[byteIndex].multiByte && rangeCounts[byteIndex] > highestScore)
			{
				highestScore = rangeCounts[byteIndex];
				matchBits = byteIndex;
			}
			else if (rangeCounts[byteIndex] == highestScore && (CodePageTables.codePages[byteIndex].codePage & 0xffff) == 1252)
			{
				matchBits = byteIndex;
			}

			bitMask = (int)((bitMask & 0xffffffffL) & ~(CodePageTables.codePages[byteIndex].bitMask & 0xffffffffL));
			byteIndex++;
		}
		return CodePageTables.codePages[matchBits].codePage & 0xffff;
	}

	private int[] charCounts;
	
	private int[] rangeCounts;


	public void copyTo(CharsetDetector target)
	{
		target.charCounts = charCounts;
		target.rangeCounts = rangeCounts;
	}

	public CharsetDetector copy()
	{
		CharsetDetector target = new CharsetDetector();
		copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean contentEquals(CharsetDetector other)
	{
		return ObjectComparer.areEqual(other.charCounts, charCounts) && ObjectComparer.areEqual(other.rangeCounts, rangeCounts);
	}

	@Override
	public int hashCode()
	{
		int hash = 1;
		hash = (31 * hash) + Arrays.hashCode(rangeCounts);
		hash = (31 * hash) + Arrays.hashCode(charCounts);
		return hash;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		if (ObjectComparer.referenceEquals(null, obj))
			return false;
		if (ObjectComparer.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof CharsetDetector))
			return false;

		return contentEquals((CharsetDetector)obj);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((CharsetDetector)target);
	}

	private static long buildSupportedMask()
	{
		long mask = 0;

		for (int i = 0; i < CodePageTables.codePages.length; i++)
		{
			CodePage[] codePage = new CodePage[] {null};

			boolean toMerge = CodePage.tryGet(CodePageTables.codePages[i].codePage & 0xffff, codePage) && codePage[0].isAvailable();
			codePage[0] = null;

			if (toMerge)
			{
				mask |= CodePageTables.codePages[i].bitMask;
			}
		}

		return mask;
	}

}
