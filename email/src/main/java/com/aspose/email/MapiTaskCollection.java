package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>This collection represents embedded copies of tasks associated with another task</p>
*/
public final class MapiTaskCollection extends List<MapiTask>
{
	/** 
	 Creates an instance of <code>MapiTaskCollection</code> class.
	*/
	public MapiTaskCollection()
	{
	}

	/** 
	 Creates an instance of <code>MapiTaskCollection</code> class.
	 
	 @param collection Elements to copy from.
	*/
	public MapiTaskCollection( IGenericEnumerable<MapiTask> collection)
	{
		super(collection);
	}

	/** 
	 Converts array to collection.
	 
	 @param array Array to convert.
	 @return Collection containing the same elements as input array.
	*/
	public static MapiTaskCollection to_MapiTaskCollection( MapiTask[] array)
	{
		if (array == null)
			array = new MapiTask[0];

		return new MapiTaskCollection(Array.toGenericList(array));
	}
}
