/*
 * Mutable record tying a name to an offset, a data length and an end offset.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class SeekEntry
{
	public String name;
	public long offset;
	public long dataLength;
	public long endOffset;
}
