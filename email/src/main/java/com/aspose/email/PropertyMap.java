/*
 * Sorted tree of storage items keyed by name. Each entry is either a MemoryStream or a nested
 * PropertyMap, ordered by NameComparator, and the map carries a Guid naming its container.
 * getValue, getStream and getSubMap return null for a name that is absent.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;

class PropertyMap extends SortedList<String, Object>
{
	public PropertyMap()
	{
		this(Guid.Empty.copy());
	}

	public PropertyMap(Guid mapID)
	{
		super(NameComparator.getInstance());

		mapID.copyTo(container);
	}

	public final void addStream(String name, MemoryStream mem)
	{
		super.addItem(name, mem);
	}

	public final void addSubMap(String name, PropertyMap map)
	{
		super.addItem(name, map);
	}

	public final Object getValue(String name)
	{
		Object[] value = new Object[]
		{
				null
		};
		tryGetValue(name, value);
		return value[0];
	}

	public final MemoryStream getStream(String name)
	{
		if (!containsKey(name))
		{
			return null;
		}

		return TypeCast.asType(get_Item(name), MemoryStream.class);
	}

	public final PropertyMap getSubMap(String name)
	{
		if (!containsKey(name))
		{
			return null;
		}
		// This cast is direct, so a name that holds a stream raises ClassCastException.
		return (PropertyMap) get_Item(name);
	}

	public final Guid getContainer()
	{
		return container;
	}

	/**
	 * Starts as a new Guid, then the constructor copies mapID into it.
	 */
	private Guid container = new Guid();
}
