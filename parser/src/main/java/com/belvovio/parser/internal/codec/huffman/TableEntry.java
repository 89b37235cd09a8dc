/*
 * A lookup slot: positive bits give a code length with its symbol in value, and negative bits give
 * a sub-table width starting at value.
 */
package com.belvovio.parser.internal.codec.huffman;

public class TableEntry
{
	private short value;

	public short getValue()
	{
		return value;
	}
	public void setValue(short value)
	{
		this.value = value;
	}

	private short bits;

	public short getBits()
	{
		return bits;
	}
	public void setBits(short value)
	{
		this.bits = value;
	}
}
