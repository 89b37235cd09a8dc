/*
 * Static tables for code page detection. In entries, entry i carries bit 2 to the power i, up to
 * bit 31, along with its preferred flag. The two byte tables are read through CodePageDataLoader
 * on first use and then cached in static fields.
 */
package com.aspose.email;

class CodePageTables
{
	static final long[] cpidKeys = {};
	static final CodePageEntry[] entries = {new CodePageEntry(20127, 1L, false), new CodePageEntry(28591, 2L, false),
		new CodePageEntry(28592, 4L, false), new CodePageEntry(20866, 8L, false), new CodePageEntry(21866, 16L, false),
		new CodePageEntry(28595, 32L, false), new CodePageEntry(28597, 64L, false), new CodePageEntry(28593, 128L, false),
		new CodePageEntry(28594, 256L, false), new CodePageEntry(28596, 512L, false), new CodePageEntry(38598, 1024L, false),
		new CodePageEntry(28605, 2048L, false), new CodePageEntry(28599, 4096L, false), new CodePageEntry(1252, 8192L, true),
		new CodePageEntry(1250, 16384L, true), new CodePageEntry(1251, 32768L, true), new CodePageEntry(1253, 65536L, true),
		new CodePageEntry(1254, 131072L, true), new CodePageEntry(1257, 262144L, true), new CodePageEntry(1258, 524288L, true),
		new CodePageEntry(1256, 1048576L, true), new CodePageEntry(1255, 2097152L, true), new CodePageEntry(874, 4194304L, true),
		new CodePageEntry(50220, 8388608L, false), new CodePageEntry(932, 16777216L, true), new CodePageEntry(949, 33554432L, true),
		new CodePageEntry(950, 67108864L, true), new CodePageEntry(936, 134217728L, true), new CodePageEntry(51932, 268435456L, false),
		new CodePageEntry(51949, 536870912L, false), new CodePageEntry(50225, 1073741824L, false),
		new CodePageEntry(52936, 2147483648L, false)};
	private static byte[] rangeBytes;

	/**
	 * pickCodePage indexes rangeBytes by code page id modulo its length to get an index into
	 * entries, where 0xFF means no entry.
	 */
	static byte[] loadRangeBytes()
	{
		if (rangeBytes == null)
		{
			rangeBytes = CodePageDataLoader.readResource(CodePageDataLoader.primaryResource);
		}
		return rangeBytes;
	}
	private static byte[] indexBytes;

	/**
	 * CodePageDetector indexes this table by char to get its count slot.
	 */
	static byte[] loadIndexBytes()
	{
		if (indexBytes == null)
		{
			indexBytes = CodePageDataLoader.readResource(CodePageDataLoader.secondaryResource);
		}
		return indexBytes;
	}

	static final char[] emptyChars = {};
	/**
	 * getBestCodePage reads one mask per count slot here: the low bit is a flag, and the other
	 * bits name extra code pages.
	 */
	static final long[] emptyMasks = {};
}
