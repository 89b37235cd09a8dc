/*
 * Holds the lookup data for code-page detection. It has a fixed table of 32 code pages, each
 * tagged with its own bit and a multi-byte flag, plus per-class bit masks and extra masks. Two
 * byte tables are loaded lazily from resources through ResourceLoader2. The first maps a code page
 * number, modulo its length, to an entry index, and the second maps each char to a class index
 * into the mask arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class CodePageTables
{
	static private byte[] firstTable;

	/**
	 * Loads on the first call and caches the result, so later calls return the same array.
	 */
	static byte[] getFirstTable()
	{
		if (firstTable == null)
		{
			firstTable = ResourceLoader2.readResourceBytes(ResourceLoader2.firstResourceName);
		}

		return firstTable;
	}

	static final long[] bitMasks = new long[]{};

	/**
	 * One table row holding a code page number, its single-bit mask and the flag that decides
	 * whether the scoring detector considers it; copy and field-wise equality give it value
	 * semantics.
	 */
	static class CodePageEntry extends Struct
	{
		public CodePageEntry()
		{
		}

		public CodePageEntry(int codePage, long bit, boolean multibyte)
		{
			this.codePage = codePage;
			this.bit = bit;
			this.multiByte = multibyte;
		}

		public int codePage;
		public long bit;
		public boolean multiByte;

		public void copyTo(CodePageEntry target)
		{
			target.codePage = this.codePage;
			target.bit = this.bit;
			target.multiByte = this.multiByte;
		}

		public CodePageEntry copy()
		{
			CodePageEntry tempVar = new CodePageEntry();
			this.copyTo(tempVar);
			return tempVar;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean contentEquals(CodePageEntry other)
		{
			return other.codePage == this.codePage && other.bit == this.bit && other.multiByte == this.multiByte;
		}

		@Override
		public int hashCode()
		{
			int result = (int)1;
			result = 31 * result + this.codePage;
			result = 31 * result + java.lang.Long.hashCode(this.bit);
			result = 31 * result + java.lang.Boolean.hashCode(this.multiByte);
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

			if (!(obj instanceof CodePageEntry))
			{
				return false;
			}

			return contentEquals((CodePageEntry)obj);
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object value)
		{
			this.copyTo((CodePageEntry)value);
		}

	}
	/**
	 * Entry i carries bit 1<<i (1, 2, 4 up to 2147483648 at index 31), so a set of pages fits in
	 * one long mask and a bit position maps back to an index. Order matters because fallback
	 * searches take the first matching entry.
	 */
	static final CodePageEntry[] codePages = new CodePageEntry[]{new CodePageEntry(20127, 1, false), new CodePageEntry(28591, 2, false), new CodePageEntry(28592, 4, false), new CodePageEntry(20866, 8, false), new CodePageEntry(21866, 16, false), new CodePageEntry(28595, 32, false), new CodePageEntry(28597, 64, false), new CodePageEntry(28593, 128, false), new CodePageEntry(28594, 256, false), new CodePageEntry(28596, 512, false), new CodePageEntry(38598, 1024, false), new CodePageEntry(28605, 2048, false), new CodePageEntry(28599, 4096, false), new CodePageEntry(1252, 8192, true), new CodePageEntry(1250, 16384, true), new CodePageEntry(1251, 32768, true), new CodePageEntry(1253, 65536, true), new CodePageEntry(1254, 131072, true), new CodePageEntry(1257, 262144, true), new CodePageEntry(1258, 524288, true), new CodePageEntry(1256, 1048576, true), new CodePageEntry(1255, 2097152, true), new CodePageEntry(874, 4194304, true), new CodePageEntry(50220, 8388608, false), new CodePageEntry(932, 16777216, true), new CodePageEntry(949, 33554432, true), new CodePageEntry(950, 67108864, true), new CodePageEntry(936, 134217728, true), new CodePageEntry(51932, 268435456, false), new CodePageEntry(51949, 536870912, false), new CodePageEntry(50225, 1073741824, false), new CodePageEntry(52936, 2147483648L, false)};
	static final char[] charMap = new char[0];
	static final long[] extraMasks = new long[]{};

	static private byte[] secondTable;

	/**
	 * Same lazy caching as the first table.
	 */
	static byte[] getSecondTable()
	{
		if (secondTable == null)
		{
			secondTable = ResourceLoader2.readResourceBytes(ResourceLoader2.secondResourceName);
		}

		return secondTable;
	}

}
