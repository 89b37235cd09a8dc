/*
 * A mutable record: an array of shorts, a TagKey reference, a code, a flag and an index, each with
 * a plain getter and setter.
 */
package com.aspose.email;

final class TableEntry implements IntCursor
{
	/**
	 * Starts as eight zeros. setEntries stores the array it is given without copying it.
	 */
	private short[] privateEntries = new short[8];
	public final short[] getEntries()
	{
		return privateEntries;
	}
	public final void setEntries(short[] value)
	{
		privateEntries = value;
	}
	private TagKey privateRef;
	public final TagKey getRef()
	{
		return privateRef;
	}
	public final void setRef(TagKey value)
	{
		privateRef = value;
	}
	private short privateCode;
	public final short getCode()
	{
		return privateCode;
	}
	public final void setCode(short value)
	{
		privateCode = value;
	}
	private byte privateFlag;
	public final byte getFlag()
	{
		return privateFlag;
	}
	public final void setFlag(byte value)
	{
		privateFlag = value;
	}
	private int privateIndex;
	public final int getIndex()
	{
		return privateIndex;
	}
	public final void setIndex(int value)
	{
		privateIndex = value;
	}
	/**
	 * Always returns 12, whatever the entries array holds.
	 */
	public final int getCount()
	{
		return 4 * 3;
	}
}
