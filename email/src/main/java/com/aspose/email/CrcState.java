/*
 * Narrows code page candidates from text. Each character's flag word from CodePageTables is
 * inverted and ORed into bits. When computeIndex inverts again, it gets the AND of the flags of
 * every character seen. Updates can be spread over several calls before computeIndex lets
 * CodePageDetector pick a code page.
 */
package com.aspose.email;

class CrcState extends com.aspose.email.system.Struct
{
	private long bits;

	public CrcState()
	{
	}

	public void update(String text)
	{
		if (text == null)
		{
			return;
		}

		// Only the first 1000 characters are considered; shorter text is read in full, and null
		// text leaves the state unchanged.
		updateRange(text, 0, com.aspose.email.internal.core.IntMath.min(1000, text.length()));
	}

	public void updateRange(String text, int index, int length)
	{
		// The pre-increment followed by --length != 0 runs the loop exactly length times: length 3
		// becomes 4, characters are processed at 3, 2 and 1, and 0 stops the loop.
		length++;
		while (--length != 0)
		{
			// combine the inverted table entry of each character
			bits |= ~(com.aspose.email.CodePageTables.lookupFlags[com.aspose.email.CodePageTables.detectIndex[text.charAt(index)] & 0xFF] & 0xFFFFFFFFL);
			index++;
		}
	}

	public int computeIndex(int[] mappedBytes, boolean restrictToSupported)
	{
		// Only the low 32 bits take part in the inversion. The result's upper 32 bits are always
		// set, and with no prior updates every bit is set.
		long[] cpids =
			{
				~(bits & 0xFFFFFFFFL)
			};
		if (restrictToSupported)
		{
			// Candidates are kept only where presentFlags also has the bit set.
			cpids[0] &= com.aspose.email.CodePageDetector.presentFlags;
		}
		return com.aspose.email.CodePageDetector.pickCodePage(cpids, mappedBytes);
	}
	public void copyTo(CrcState dest)
	{
		dest.bits = bits;
	}

	public CrcState copy()
	{
		CrcState result = new CrcState();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean equalsState(CrcState other)
	{
		return other.bits == bits;
	}

	@Override
	public int hashCode()
	{
		return 0x1f + Long.hashCode(bits);
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof CrcState))
		{
			return false;
		}

		CrcState other = (CrcState)obj;

		return equalsState(other);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object dest)
	{
		copyTo((CrcState) dest);
	}
}
