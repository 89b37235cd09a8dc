/*
 * Holds a table of code page descriptors and lazily caches two byte arrays that ResourceLoader2
 * reads from resources. In the table, each descriptor gets its own single-bit flag, doubling from
 * 1 up to 2147483648. The last flag is beyond int range, so flags are stored as long. The byte
 * arrays are loaded only on the first request and kept in static fields for every later call.
 */
package com.aspose.email;

/**
 * Static uility class
 */
class CodePages
{
	static final long[] flagValues = {};

	/**
	 * An array of code page descriptors, each with its bit flag.
	 */

	static final CodePageInfo[] codePageTable = {new CodePageInfo(20127, 1L, false), new CodePageInfo(28591, 2L, false), new CodePageInfo(28592, 4L, false), new CodePageInfo(20866, 8L, false), new CodePageInfo(21866, 16L, false), new CodePageInfo(28595, 32L, false), new CodePageInfo(28597, 64L, false), new CodePageInfo(28593, 128L, false), new CodePageInfo(28594, 256L, false), new CodePageInfo(28596, 512L, false), new CodePageInfo(38598, 1024L, false), new CodePageInfo(28605, 2048L, false), new CodePageInfo(28599, 4096L, false), new CodePageInfo(1252, 8192L, true), new CodePageInfo(1250, 16384L, true), new CodePageInfo(1251, 32768L, true), new CodePageInfo(1253, 65536L, true), new CodePageInfo(1254, 131072L, true), new CodePageInfo(1257, 262144L, true), new CodePageInfo(1258, 524288L, true), new CodePageInfo(1256, 1048576L, true), new CodePageInfo(1255, 2097152L, true), new CodePageInfo(874, 4194304L, true), new CodePageInfo(50220, 8388608L, false), new CodePageInfo(932, 16777216L, true), new CodePageInfo(949, 33554432L, true), new CodePageInfo(950, 67108864L, true), new CodePageInfo(936, 134217728L, true), new CodePageInfo(51932, 268435456L, false), new CodePageInfo(51949, 536870912L, false), new CodePageInfo(50225, 1073741824L, false), new CodePageInfo(52936, 2147483648L, false)};

	static final char[] charBuffer = {};

	static final long[] flagMasks = {};

	private static byte[] secondaryBytes;

	/**
	 * Stays null until getPrimaryBytes first runs; after that it holds the whole primary resource.
	 */
	private static byte[] primaryBytes;

	/**
	 * Lazily loads the primary code page data.
	 * 
	 * @return The cached bytes.
	 */
	static byte[] getPrimaryBytes()
	{
		// Only the first call reads the resource. Later calls return the same array instance, so a
		// change made by one caller is seen by all later callers.
		if (CodePages.primaryBytes == null)
		{
			CodePages.primaryBytes = ResourceLoader2.readResourceBytes(ResourceLoader2.primaryResourceName);
		}

		return CodePages.primaryBytes;
	}

	/**
	 * Lazily loads the secondary code page data.
	 * 
	 * @return The cached bytes.
	 */
	static byte[] getSecondaryBytes()
	{
		// Works the same way as getPrimaryBytes, but with its own field and resource name, so each
		// array loads independently of the other.
		if (CodePages.secondaryBytes == null)
		{
			CodePages.secondaryBytes = ResourceLoader2.readResourceBytes(ResourceLoader2.secondaryResourceName);
		}

		return CodePages.secondaryBytes;
	}
}
