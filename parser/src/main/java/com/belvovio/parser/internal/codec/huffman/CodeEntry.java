/*
 * One prefix code for HuffmanDecoder: its length, read unsigned via & 255, the symbol it decodes
 * to, and its bits.
 */
package com.belvovio.parser.internal.codec.huffman;

public class CodeEntry
{
	private byte length;

	public byte getLength()
	{
		return length;
	}
	public void setLength(byte value)
	{
		this.length = value;
	}

	private short symbol;

	public short getSymbol()
	{
		return symbol;
	}
	public void setSymbol(short value)
	{
		this.symbol = value;
	}

	private long code;

	public long getCode()
	{
		return this.code;
	}
	public void setCode(long value)
	{
		// Masking keeps an unsigned 32-bit value, trimming bits that left shifts push above bit
		// 31.
		this.code = value & 0xffffffffL;
	}
}
