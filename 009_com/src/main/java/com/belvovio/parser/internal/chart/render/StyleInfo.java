/*
 * Mutable holder for a kind, subtype and type byte, a long value and a boolean flag kept in a
 * FlagBits instance.
 */
package com.belvovio.parser.internal.chart.render;

public class StyleInfo implements TypedValue
{
	@Override
	public byte getKind()
	{
		return this.kind;
	}

	@Override
	public byte getSubtype()
	{
		return this.subtype;
	}

	@Override
	public byte getType()
	{
		return this.type;
	}

	@Override
	public long getLongValue()
	{
		return this.longValue;
	}

	/**
	 * readOffset and writeOffset use the same field that getLongValue returns.
	 */
	long readOffset()
	{
		return this.longValue;
	}

	void writeOffset(long offset)
	{
		this.longValue = offset;
	}

	boolean isFlagSet()
	{
		return getFlags().isSet();
	}

	FlagBits getFlags()
	{
		return this.flags;
	}
	private byte kind;
	private byte subtype;
	private byte type;
	private long longValue;
	private FlagBits flags = new FlagBits();

	/**
	 * Argument order is kind, subtype, type, long value, flag.
	 */
	StyleInfo(byte kind, byte subtype, byte type, long longValue, boolean flag)
	{
		this.type = type;
		this.subtype = subtype;
		this.kind = kind;
		this.longValue = longValue;
		getFlags().setValue(flag);
	}

	StyleInfo()
	{
	}

	void copyFrom(StyleInfo other)
	{
		this.longValue = other.longValue;
		this.subtype = other.subtype;
		this.type = other.type;
		this.kind = other.kind;
		// The flag is written into this instance's own FlagBits rather than sharing the other's
		// object.
		getFlags().setValue(other.isFlagSet());
	}
}
