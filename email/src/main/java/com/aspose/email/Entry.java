package com.aspose.email;

/// <summary>
/// Base class for property entries.
/// </summary>
abstract class Entry
{
	protected Entry(PropertyRecord info)
	{
		info.copyTo(this.info);
	}
	
	/// <summary>
	/// Stores the property record.
	/// </summary>
	private PropertyRecord info = new PropertyRecord();
	
	/// <summary>
	/// gets the property name.
	/// </summary>
	public String getName()
	{
		return info.label;
	}
	
	/// <summary>
	/// gets the size of the property.
	/// </summary>
	public long getSize()
	{
		return info.size;
	}
}
