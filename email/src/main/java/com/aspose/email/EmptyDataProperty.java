package com.aspose.email;

/// <summary>
	/// Internal class Property class extended without much logic to be taken from outside source.
	/// </summary>
class EmptyDataProperty extends MapiProperty
{
	
	public EmptyDataProperty(String nodeName, long description, long flag, byte[] data)
	{
		super(nodeName, description, flag, data);
	}
	
	@Override
	public byte[] getData()
	{
		return new byte[0];
	}
	
	SeekableStream parent;
	
	public SeekableStream getParent()
	{
		return parent;
	}
	
	void setParent(SeekableStream value)
	{
		parent = value;
	}
}
