/*
 * Decoder size limits held as public static, non-final fields, so any code may reassign them.
 */
package com.belvovio.parser.internal.c.a.i.t.marker;

public class DecoderLimits
{
	public static int maxBlockSize = 64;
	public static int maxTables = 10;
	public static int dcTableCount = 4;
	public static int acTableCount = 4;
	public static int maxComponents = 8;
}
