/*
 * Picks a code page for text by tallying how many characters fall into each character class, where
 * each class's bit mask tells which CodePageTables entries can encode it. Callers feed text
 * through addText or the count methods, then call one of two detectCodePage overloads. The first
 * intersects the masks of all used classes and picks a page that covers everything. The second
 * scores multi-byte pages by how many characters each covers and takes the best. The count arrays
 * are the only state, and copy shares them rather than duplicating them.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CodePageDetector extends Struct
{
	public CodePageDetector()
	{
	}

	/**
	 * Holds the bits of the table entries whose code page CharsetResolver reports as usable,
	 * computed once at class load; the covering search starts from it, so that search only returns
	 * such a page or the UTF-8 fallback.
	 */
	static final long DEFAULT_MASK = buildMask();

	public final void resetCounts()
	{
		// Allocates a fresh array with one counter per class, which also detaches it from any copy
		// sharing the old array; clearCounts instead zeroes the current array in place.
		this.charCounts = new int[CodePageTables.bitMasks.length];
	}

	public final void clearCounts()
	{
		for (int i = 0; i < charCounts.length; i++)
		{
			charCounts[i] = (int)0;
		}
	}

	public final void countChar(char c)
	{
		// The second table maps the char to its class index, read as an unsigned byte; charCounts
		// must already exist.
		this.charCounts[CodePageTables.getSecondTable()[c] & 0xFF]++;
	}

	public final void countChars(char[] chars, int offset, int len)
	{
		if (chars == null)
		{
			return;
		}
		// Counts len down, so a len of 0 counts nothing; offset plus len must stay inside the
		// array or indexing fails.
		while (len-- != 0)
		{
			charCounts[CodePageTables.getSecondTable()[chars[offset++]] & 0xFF]++;
		}
	}

	public final void countString(java.lang.String str, int offset, int len)
	{
		if (str == null)
		{
			return;
		}
		while (len-- != 0)
		{
			charCounts[CodePageTables.getSecondTable()[str.charAt(offset++)] & 0xFF]++;
		}
	}

	/**
	 * Counts the characters of the whole text (a null text counts nothing).
	 */
	public final void addText(java.lang.String text)
	{
		if (text == null)
		{
			return;
		}
		if (this.charCounts == null)
		{
			resetCounts();
		}
		countString(text, 0, text.length());
	}

	/**
	 * The code page that can hold every counted character: the first such one of the preferred
	 * code pages, else the first such one of the table, else UTF-8. Strict mode also takes the
	 * extra masks of the characters into account, as detectCodePage(boolean, boolean) does.
	 */
	public int detectCodePage(int[] preferredCodePages, boolean strictMode)
	{
		// Starts from the usable pages, and each class with a nonzero count narrows the set to
		// pages that encode it. For example, classes allowing bits 1|2 and 2|4 leave mask 2, which
		// is entry 1 only.
		long mask = DEFAULT_MASK & 0xFFFFFFFFL;
		if (this.charCounts != null)
		{
			for (int i = 0; i < charCounts.length; ++i)
			{
				if (charCounts[i] != 0)
				{
					long bits = CodePageTables.bitMasks[i];
					if (strictMode)
					{
						// The lowest extra bit is dropped because the other overload reads it as a
						// flag, not as a page.
						bits |= (CodePageTables.extraMasks[i] & 0xFFFFFFFFL & 0xFFFFFFFEL);
					}
					mask &= bits & 0xFFFFFFFFL;
				}
			}
		}
		// The one-element array exists because pickCodePage clears the chosen bit in it; here that
		// change is discarded.
		return pickCodePage(new long[]{mask}, preferredCodePages);
	}

	/**
	 * Precedence is the first preferred page whose entry bit is still in the mask, then the first
	 * table entry still in the mask, else 65001. Because the chosen bit is cleared in the caller's
	 * array, calling again yields the next candidate.
	 */
	static int pickCodePage(long[] mask, int[] codePages)
	{
		if ((mask[0] & 0xFFFFFFFFL) != 0L)
		{
			if (codePages != null)
			{
				for (int i = 0; i < codePages.length; ++i)
				{
					// The first table maps the requested number, modulo its length, to an entry
					// index, and 0xFF means no entry. The modulo can land on an entry for a
					// different number, which is why the match test below is needed.
					byte index = CodePageTables.getFirstTable()[codePages[i] % Array.boxing(CodePageTables.getFirstTable()).getLength()];
					if ((index & 0xFF) != 0xFF)
					{
						if ((mask[0] & 0xFFFFFFFFL & (CodePageTables.codePages[(index & 0xFF)].bit & 0xFFFFFFFFL)) != 0L)
						{
							// Accepts an exact match, entry 38598 for request 28598, or entry 936
							// for request 54936, and returns the requested number rather than the
							// entry's.
							if ((CodePageTables.codePages[(index & 0xFF)].codePage & 0xFFFF) == codePages[i] || (CodePageTables.codePages[(index & 0xFF)].codePage & 0xFFFF) == 38598 && codePages[i] == 28598 || (CodePageTables.codePages[(index & 0xFF)].codePage & 0xFFFF) == 936 && codePages[i] == 54936)
							{
								mask[0] &= ~(CodePageTables.codePages[(index & 0xFF)].bit & 0xFFFFFFFFL);
								return codePages[i];
							}
						}
					}
				}
			}

			for (int i = 0; i < CodePageTables.codePages.length; ++i)
			{
				if ((mask[0] & 0xFFFFFFFFL & (CodePageTables.codePages[i].bit & 0xFFFFFFFFL)) != 0L)
				{
					mask[0] &= ~(CodePageTables.codePages[i].bit & 0xFFFFFFFFL);
					return CodePageTables.codePages[i].codePage & 0xFFFF;
				}
			}
		}

		// UTF-8 code page
		return 65001;
	}

	/**
	 * Scores instead of intersecting: each multi-byte page gets the summed counts of the classes
	 * it can encode. charCounts must already be created by addText or resetCounts, since this
	 * overload has no null check.
	 */
	public int detectCodePage(boolean parserMode, boolean strictMode)
	{
		int total = (int)0;
		if (this.maskScores == null)
		{
			this.maskScores = new int[CodePageTables.codePages.length + 1];
		}
		else
		{
			for (int i = 0; i < maskScores.length; i++)
			{
				maskScores[i] = (int)0;
			}
		}

		for (int i = 0; i < charCounts.length; ++i)
		{
			if (charCounts[i] != 0)
			{
				long bits = CodePageTables.bitMasks[i];
				// Strict mode always adds the extra masks; parser mode adds them only when the
				// class's lowest extra bit is set.
				if (strictMode || parserMode && (CodePageTables.extraMasks[i] & 0xFFFFFFFFL & 0x01L) != 0L)
				{
					bits |= (CodePageTables.extraMasks[i] & 0xFFFFFFFFL & 0xFFFFFFFEL);
				}

				// 0x0F7FE000 keeps exactly the bits of the entries marked multiByte (indices 13–22
				// and 24–27), so only those can score.
				bits &= 0x0F7FE000L;
				if ((bits & 0xFFFFFFFFL) != 0L)
				{
					int codePageIndex = 0;
					// Bit i stands for entry i, because entry i has bit 1<<i; shifting right walks
					// the entries in order.
					while ((bits & 0xFFFFFFFFL) != 0L)
					{
						if ((bits & 0xFFFFFFFFL & 0x01L) != 0L)
						{
							maskScores[codePageIndex] += charCounts[i];
						}

						codePageIndex++;
						bits = (bits & 0xFFFFFFFFL) >> 1;
					}
				}

				total += charCounts[i];
			}
		}

		int bestScore = (int)0;
		int bestCodePageIndex = (int)0;

		int code = 0;
		// Each pass clears the visited entry's bit, and the loop stops once every multi-byte bit
		// is gone, so code runs from 0 to 27.
		for (long mask = 0x0F7FE000L; (mask & 0xFFFFFFFFL) != 0L; mask &= ~(CodePageTables.codePages[code].bit & 0xFFFFFFFFL), code++)
		{
			// Strict greater-than keeps the earliest entry among equal scores. Entry 13, page
			// 1252, is reached with bestScore still 0, so it is selected when nothing scores above
			// zero. If 1250 and 1251 both score 5, the result is 1250.
			if (CodePageTables.codePages[code].multiByte && maskScores[code] > bestScore)
			{
				bestScore = maskScores[code];
				bestCodePageIndex = code;
			}
			else if (maskScores[code] == bestScore && (CodePageTables.codePages[code].codePage & 0xFFFF) == 1252)
			{
				bestCodePageIndex = code;
			}
		}

		return CodePageTables.codePages[bestCodePageIndex].codePage & 0xFFFF;
	}

	private int[] charCounts;
	private int[] maskScores;

	/**
	 * ORs in the bit of each entry whose code page tryGetByCodePage resolves and whose resolver is
	 * usable; the short-circuit skips isUsable when the lookup fails.
	 */
	private static long buildMask()
	{
		long result = 0;
		for (int i = 0; i < CodePageTables.codePages.length; i++)
		{
			CharsetResolver[] resolverHolder = new CharsetResolver[]{null};
			final boolean usable = CharsetResolver.tryGetByCodePage(CodePageTables.codePages[i].codePage & 0xFFFF, resolverHolder) && resolverHolder[0].isUsable();
			final CharsetResolver resolver = resolverHolder[0];
			if (usable)
			{
				result |= CodePageTables.codePages[i].bit;
			}
		}

		return result;
	}

	public void copyTo(CodePageDetector target)
	{
		// Assigns the array references, so the source and the target count into the same arrays
		// afterwards.
		target.charCounts = charCounts;
		target.maskScores = maskScores;
	}

	public CodePageDetector copy()
	{
		CodePageDetector tempVar = new CodePageDetector();
		this.copyTo(tempVar);
		return tempVar;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean contentEquals(CodePageDetector other)
	{
		return ObjectComparer.arrayEquals(other.charCounts, this.charCounts) && ObjectComparer.arrayEquals(other.maskScores, this.maskScores);
	}

	@Override
	public int hashCode()
	{
		int result = (int)1;
		result = 31 * result + Arrays.hashCode(maskScores);
		result = 31 * result + Arrays.hashCode(charCounts);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof CodePageDetector))
		{
			return false;
		}

		return contentEquals((CodePageDetector)obj);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object value)
	{
		this.copyTo((CodePageDetector)value);
	}

}
