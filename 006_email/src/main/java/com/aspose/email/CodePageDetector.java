/*
 * Counts characters by class and picks a code page that can represent them. Callers feed
 * characters through countChar, countChars or countString; each call maps a char through the
 * loadIndexBytes table to a count slot. getBestCodePage then spreads each slot's count over the
 * code page bits given in cpidKeys and returns the preferred code page with the highest total.
 * pickCodePage separately takes code pages one at a time out of a bit set. charCounts starts null,
 * so resetCounts, or copyTo from a filled detector, must run before any counting.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CodePageDetector extends Struct
{
	private int[] charCounts;

	private int[] cpBits;

	public CodePageDetector()
	{
	}

	public final void resetCounts()
	{
		// Allocates a fresh zeroed array with one count per cpidKeys slot. A detector that shared
		// the old array through copyTo keeps that old array.
		charCounts = new int[CodePageTables.cpidKeys.length];
	}

	public final void clearCounts()
	{
		// Zeroes the existing array in place, so any detector sharing it through copyTo is reset
		// too.
		for (int i = 0; i < charCounts.length; i++)
		{
			charCounts[i] = 0;
		}
	}

	public final void countChar(char ch)
	{
		// & 0xFF reads the table byte as unsigned, so slot indexes run from 0 to 255.
		this.charCounts[(int)CodePageTables.loadIndexBytes()[ch] & 0xFF]++;
	}

	public final void countChars(char[] chars, int offset, int count)
	{
		// Null input counts nothing and returns without error.
		if (chars == null)
		{
			return;
		}
		// Pre-increment then pre-decrement runs the body exactly count times: count 3 makes passes
		// at 3, 2 and 1, and count 0 makes none.
		for (++count; --count != 0;)
		{
			charCounts[(int)CodePageTables.loadIndexBytes()[chars[offset]] & 0xFF]++;
			offset++;
		}
	}

	public final void countString(String value, int offset, int count)
	{
		if (value == null)
		{
			return;
		}
		// Same loop as countChars, reading count chars of the string from offset onward.
		for (++count; --count != 0;)
		{
			charCounts[(int)CodePageTables.loadIndexBytes()[value.charAt(offset)] & 0xFF]++;
			offset++;
		}
	}

	// Prefers a hinted code page whose bit is still set, else the lowest set bit; the chosen bit is cleared.
	static int pickCodePage(long[] cpBits, int[] hintCodePageIds)
	{
		// cpBits is a one-element holder, so the caller sees the cleared bit. Only its low 32 bits
		// are tested, and they hold every entry bit.
		if (((int)cpBits[0] & 0xFFFFFFFFL) != 0)
		{
			if (hintCodePageIds != null)
			{
				for (int i = 0; i < hintCodePageIds.length; i++)
				{
					byte cpIndex = 0;
					// A hint is looked up by its id modulo the range table length, and 0xFF there
					// means no entry. The entry's bit must still be set and its code page must
					// match the hint; 38598 also accepts hint 28598, and 936 accepts 54936.
					if (((cpIndex = CodePageTables.loadRangeBytes()[hintCodePageIds[i] % (Array.boxing(CodePageTables.loadRangeBytes()).getLength())]) & 0xFF) !=
						0xFF && ((int)cpBits[0] & 0xFFFFFFFFL & ((int)CodePageTables.entries[(byte)cpIndex & 0xFF].bit & 0xFFFFFFFFL)) !=
						0L && ((CodePageTables.entries[(byte)cpIndex & 0xFF].codePage & 0xFFFF) == hintCodePageIds[i] ||
						(CodePageTables.entries[(byte)cpIndex & 0xFF].codePage & 0xFFFF) == 38598 && hintCodePageIds[i] == 28598 ||
						(CodePageTables.entries[(byte)cpIndex & 0xFF].codePage & 0xFFFF) == 936 && hintCodePageIds[i] == 54936))
					{
						cpBits[0] &= ~CodePageTables.entries[(byte)cpIndex & 0xFF].bit;
						// The hint id itself is returned, so hint 54936 returns 54936, not 936.
						return hintCodePageIds[i];
					}
				}
			}

			// With no matching hint, the lowest-indexed entry still set wins; clearing its bit
			// makes the next call return the next one.
			for (int i = 0; i < CodePageTables.entries.length; i++)
			{
				if (((int)cpBits[0] & 0xFFFFFFFFL & ((int)CodePageTables.entries[(int)i].bit & 0xFFFFFFFFL)) != 0L)
				{
					cpBits[0] &= ~CodePageTables.entries[(int)i].bit;
					return CodePageTables.entries[(int)i].codePage & 0xFFFF;
				}
			}
		}
		// 65001 is returned when no entry bit is left in the low 32 bits.
		return 65001;
	}

	// Sums the counted characters per code page bit and returns the preferred code page with the highest sum.
	public int getBestCodePage(boolean countSuspiciousMarks, boolean countAllMarks)
	{
		// cpBits is reused across calls, with one slot per entry plus one, and is zeroed each
		// time.
		if (cpBits == null)
		{
			cpBits = new int[CodePageTables.entries.length + 1];
		}
		else
		{
			for (int i = 0; i < cpBits.length; i++)
			{
				cpBits[i] = 0;
			}
		}

		for (int i = 0; i < charCounts.length; i++)
		{
			if (charCounts[i] != 0)
			{
				long cpidMask = CodePageTables.cpidKeys[i];
				// The low bit of emptyMasks acts as a flag. With countSuspiciousMarks, flagged
				// slots add their extra bits; countAllMarks adds them for every slot. & 0xFFFFFFFE
				// drops the flag bit itself.
				cpidMask |= (countAllMarks || countSuspiciousMarks && ((int)CodePageTables.emptyMasks[i] & 0xFFFFFFFFL &
					1) != 0L) ? ((int)CodePageTables.emptyMasks[i] & 0xFFFFFFFFL & 0xFFFFFFFEL) : 0;
				// 0xF7FE000 keeps only bits 13 to 22 and 24 to 27, the bits of the preferred
				// entries, so other code pages never collect counts.
				if (((int)(cpidMask &= 0xF7FE000L) & 0xFFFFFFFFL) != 0L)
				{
					// Walks the mask bit by bit: bit j adds the slot's count to cpBits[j], which
					// matches entries[j], whose bit is 2 to the power j.
					for (int j = 0; ((int)cpidMask & 0xFFFFFFFFL) != 0L; cpidMask = ((int)cpidMask & 0xFFFFFFFFL) >> 1, j++)
					{
						if ((((int)cpidMask & 0xFFFFFFFFL & 1) != 0L))
						{
							cpBits[j] += charCounts[i];
						}
					}
				}
			}
		}

		int maxCount = 0;
		int maxIndex = 0;
		// 260038656 is 0xF7FE000 again. Each pass clears entries[j].bit, so j runs from 0 to 27
		// and the loop stops once bit 27 is gone.
		for (long mask = 260038656L, j = 0; ((int)mask & 0xFFFFFFFFL) != 0L; j++)
		{
			// A strictly higher count on a preferred entry takes the lead, and a tie hands the
			// lead to 1252. With no counts at all, the result is 1252, because at j 13 its 0
			// equals maxCount 0.
			if (CodePageTables.entries[(int)j].isPreferred && cpBits[(int)j] > maxCount)
			{
				maxIndex = (int)j;
				maxCount = cpBits[(int)j];
			}
			else if (cpBits[(int)j] == maxCount && (CodePageTables.entries[(int)j].codePage & 0xFFFF) == 1252)
			{
				maxIndex = (int)j;
			}
			mask &= ~CodePageTables.entries[(int)j].bit;
		}
		return CodePageTables.entries[(int)maxIndex].codePage & 0xFFFF;
	}

	/**
	 * Holds the bits of entries whose code page resolves to a usable CodePageEncoding, computed
	 * once when the class initializes.
	 */
	static final long supportedMask = computeSupportedMask();

	private static long computeSupportedMask()
	{
		long result = 0;
		for (int i = 0; i < CodePageTables.entries.length; i++)
		{
			CodePageEncoding[] encodingOut = new CodePageEncoding[1];
			boolean found;
			found = CodePageEncoding.tryGetByCodePage(CodePageTables.entries[i].codePage & 0xFFFF, encodingOut);
			CodePageEncoding enc = encodingOut[0];
			boolean supported = found && enc.isUsable();
			if (supported)
			{

				result |= CodePageTables.entries[i].bit;
			}
		}
		return result;
	}

	public void copyTo(CodePageDetector target)
	{
		// Shares the arrays instead of copying them, so the copy and this detector count into the
		// same storage.
		target.charCounts = charCounts;
		target.cpBits = cpBits;
	}

	public CodePageDetector copy()
	{
		CodePageDetector target = new CodePageDetector();
		copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean contentEquals(CodePageDetector other)
	{
		if (com.aspose.email.internal.b.ReferenceComparer.areEqual(other.charCounts, charCounts) &&
			com.aspose.email.internal.b.ReferenceComparer.areEqual(other.cpBits, cpBits))
		{
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		int result = 1;
		result = 31 * result + Arrays.hashCode(cpBits);
		result = 31 * result + Arrays.hashCode(charCounts);

		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The assert only fires when assertions are on; otherwise a null argument reaches the next
		// check and yields false.
		assert (obj != null);
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, obj))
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
		return this.clone();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((CodePageDetector)target);
	}
}
