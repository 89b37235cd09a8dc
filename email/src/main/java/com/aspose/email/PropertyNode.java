/*
 * A tree node: a sorted map, ordered by LengthOrdinalComparator, from string keys to either
 * streams or child nodes. Each node also holds its own identifier, copied from the one it was
 * built with (GuidGenerator.EMPTY by default).
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class PropertyNode extends SortedList<String, Object>
{
	public PropertyNode()
	{
		this(GuidGenerator.EMPTY);
	}

	public PropertyNode(GuidGenerator id)
	{
		// The context field initializer runs after this super call and before the next statement,
		// so context already exists when the id is copied into it.
		super(LengthOrdinalComparator.create());
		// Copy the given id into this node's context
		id.copyTo(context);
	}

	public Object getValue(String key)
	{
		// tryGetValue fills the one-element array only on a hit, so a missing key yields null.
		Object[] value = {null};
		tryGetValue(key, value);
		return value[0];
	}

	public final void addStream(String propId, Stream subStream)
	{
		super.addItem(propId, subStream);
	}

	public final void addChild(String propId, PropertyNode subTree)
	{
		super.addItem(propId, subTree);
	}

	public final MemoryStream getStream(String propId)
	{
		// A missing key gives null; a present value is converted to a MemoryStream.
		if (!containsKey(propId))
			return null;
		else 
			 return TypeConverter.convert(get_Item(propId), MemoryStream.class);
	}

	public final PropertyNode getChild(String propId)
	{
		// A missing key gives null; a key that holds a stream instead of a node fails the cast.
		if (!containsKey(propId))
			return null;
		else
			return (PropertyNode) this.get_Item(propId);
	}

	public final GuidGenerator getContext()
	{
		return context;
	}

	private GuidGenerator context = new GuidGenerator();
}
