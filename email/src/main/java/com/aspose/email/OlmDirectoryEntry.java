package com.aspose.email;

/** 
 Represents an entry in the ZIP archive folder of the OLM file. 
*/
class OlmDirectoryEntry
{
	private final String name;

	/** 
	 Gets the name of the entry.
	*/
	final String getName()
	{
		return name;
	}

	private final int index;

	/** 
	 Gets the category code assigned to the entry from its name.
	*/
	final int getIndex()
	{
		return index;
	}

	OlmDirectoryEntry(String name, int index)
	{
		this.name = name;
		this.index = index;
	}
}
