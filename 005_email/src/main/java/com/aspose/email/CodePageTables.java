/*
 * Static tables for charset detection and code page selection. The codePages list pairs each code
 * page number with one bit and a flag, and two byte maps are read lazily from embedded resources.
 * CharsetDetector indexes getByteMapB by character to pick a counter. It indexes getByteMap by
 * code page number modulo its length to find a codePages slot, and it combines the bits of
 * codePages entries into masks.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class CodePageTables
{
	/**
	 * Value-style entry: copy, clone and CloneTo produce field-by-field copies, and equals and
	 * hashCode use all three fields.
	 */
	static class CodePageEntry extends Struct
	{
		public int codePage;

		public long bitMask;

		public boolean multiByte;


		public void copyTo(CodePageEntry target)
		{
			target.codePage = this.codePage;
			target.bitMask = this.bitMask;
			target.multiByte = this.multiByte;
		}

		public CodePageEntry copy()
		{
			CodePageEntry target = new CodePageEntry();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		private boolean contentEquals(CodePageEntry other)
		{
			return other.codePage == this.codePage && other.bitMask == this.bitMask && other.multiByte == this.multiByte;
		}

		@Override
		public int hashCode()
		{
			int hash = 1;
			hash = (31 * hash) + codePage;
			// Folds the 64-bit mask into an int by XORing its two halves, the same scheme as
			// Long.hashCode.
			hash = (31 * hash) + ((int)(bitMask ^ (bitMask >>> 32)));
			hash = (31 * hash) + (multiByte ? 1231 : 1237);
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
			if (!(obj instanceof CodePageEntry))
				return false;

			return this.contentEquals((CodePageEntry)obj);
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyTo((CodePageEntry)target);
		}

		public CodePageEntry()
		{
		}

		/**
		 * Used by the codePages table; the no-argument constructor leaves codePage 0, bitMask 0
		 * and multiByte false.
		 */
		public CodePageEntry(int codePage, long bitMask, boolean multiByte)
		{
			this.codePage = codePage;
			this.bitMask = bitMask;
			this.multiByte = multiByte;
		}

	}

	static byte[] getByteMap()
	{
		// The array is loaded on the first call and reused afterwards, so each later call returns
		// the same array.
		if (cachedByteMap == null)
		{
			cachedByteMap = EmbeddedResourceReader.readResource(EmbeddedResourceReader.tableResourceName);
		}

		return cachedByteMap;
	}

	private static byte[] cachedByteMap;

	static final long[] bitMasks = new long[]
		{
		};
	/**
	 * Thirty-two entries, each with a distinct single bit from 0x1 to 0x80000000, so entry i owns
	 * bit 1 << i. CharsetDetector's masks address entries through these bits.
	 */
	static final CodePageEntry[] codePages = new CodePageEntry[]
		{
			new CodePageEntry(20127, 0x00000001L, false), new CodePageEntry(28591, 0x00000002L, false), new CodePageEntry(28592, 0x00000004L, false), new CodePageEntry(20866, 0x00000008L, false), new CodePageEntry(21866, 0x00000010L, false), new CodePageEntry(28595, 0x00000020L, false), new CodePageEntry(28597, 0x00000040L, false), new CodePageEntry(28593, 0x00000080L, false), new CodePageEntry(28594, 0x00000100L, false), new CodePageEntry(28596, 0x00000200L, false), new CodePageEntry(38598, 0x00000400L, false), new CodePageEntry(28605, 0x00000800L, false), new CodePageEntry(28599, 0x00001000L, false), new CodePageEntry(1252, 0x00002000L, true), new CodePageEntry(1250, 0x00004000L, true), new CodePageEntry(1251, 0x00008000L, true), new CodePageEntry(1253, 0x00010000L, true), new CodePageEntry(1254, 0x00020000L, true), new CodePageEntry(1257, 0x00040000L, true), new CodePageEntry(1258, 0x00080000L, true), new CodePageEntry(1256, 0x00100000L, true), new CodePageEntry(1255, 0x00200000L, true), new CodePageEntry(874, 0x00400000L, true), new CodePageEntry(50220, 0x00800000L, false), new CodePageEntry(932, 0x01000000L, true), new CodePageEntry(949, 0x02000000L, true), new CodePageEntry(950, 0x04000000L, true), new CodePageEntry(936, 0x08000000L, true), new CodePageEntry(51932, 0x10000000L, false), new CodePageEntry(51949, 0x20000000L, false), new CodePageEntry(50225, 0x40000000L, false), new CodePageEntry(52936, 0x80000000L, false)
		};
	static final char[] unusedChars = new char[]
		{
		};
	static final long[] charMasks = new long[]
		{
		};

	static byte[] getByteMapB()
	{
		// Read once from the second table resource, in the same way as getByteMap.
		if (cachedByteMapB == null)
		{
			cachedByteMapB = EmbeddedResourceReader.readResource(EmbeddedResourceReader.tableResourceNameB);
		}

		return cachedByteMapB;
	}

	private static byte[] cachedByteMapB;
}
