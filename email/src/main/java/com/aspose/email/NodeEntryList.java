package com.aspose.email;

/** 
 Represents a list of ChunkDescriptor elements.
 
*/
final class NodeEntryList extends com.aspose.email.system.collections.generic.List
{
	/** 
	 <p>Adds a chunk element to list</p>
	 
	 @param chunk
	*/
	public final void addChunk(Entry chunk)
	{
		addItem(chunk);
	}
	
	/** 
	 <p>Checks if list contains a chunk element with specified name</p>
	 
	 @param name 
	 @return value that indicates whether chunk is in the list or not
	*/
	public final boolean containsName(String name)
	{
		for (Object chunk : this)
		{
			if (com.aspose.ms.System.StringHelper.areEqual(((Entry)chunk).getName(), name))
			{
				return true;
			}
		}

		return false;
	}

}
