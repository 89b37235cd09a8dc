package com.aspose.email;

/// Represents an entry described by <see cref="EntryInfo"/>.
abstract class PropertyEntry
{
	/** 
	 Initializes class instance.
	 
	 <param name="entryInfo">Describes the entry.</param>
	*/
	protected PropertyEntry(EntryInfo entryInfo)
	{
		entryInfo.copyTo(this.entryInfo);
	}
	

	private EntryInfo entryInfo = new EntryInfo();
	/** 
	 Gets entry name.
	*/
	public String getName()
	{
		return entryInfo.name;

	}
	

	/** 
	 Gets the entry size.
	*/
	public long getSize()
	{
		return entryInfo.size;
	}

	

}
