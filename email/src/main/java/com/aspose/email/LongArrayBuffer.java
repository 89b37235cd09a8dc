/*
 * Mutable description of a window into a long array: values is the backing array, offset its start
 * index and size its element count. The setters perform no validation.
 */
package com.aspose.email;

final class LongArrayBuffer
{
	/**
	 offset into values
	 
	*/
	private int offset;
	public final int getOffset()
	{
		return offset;
	}
	public final void setOffset(int value)
	{
		offset = value;
	}
	
	/**
	 number of elements
	 
	*/
	private int size;
	public final int getSize()
	{
		return size;
	}
	public final void setSize(int value)
	{
		size = value;
	}
	
	private long[] values;
	public final long[] getValues()
	{
		return values;
	}
	public final void setValues(long[] value)
	{
		values = value;
	}
	
	
	
}
