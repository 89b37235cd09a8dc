package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents a collection of MapiContact items.
*/
public final class MapiContactCollection extends List
{
	public MapiContactCollection()
	{
		super();
	}

	/** 
	 Create a contact collection with the specified items.
	 
	 @param items Items to be added to the collection.
	*/
	public MapiContactCollection(IGenericEnumerable<MapiContact> items)
	{
		super(items);
	}

	public static MapiContactCollection to_MapiContactCollection(MapiContact[] items)
	{
		return new MapiContactCollection(Array.toGenericList(items == null ? new MapiContact[0] : items));
	}
}
