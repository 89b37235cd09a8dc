/*
 * Serializes an EntryList of string pairs as a presence flag, an Int32 count and then each key and
 * value through the registered String serializer. Reading rebuilds the list by adding the pairs
 * back in stream order.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.element.EntryList;
import com.belvovio.parser.internal.core.engine.lib.rendering.element.StringEntry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

public class StringMapSerializer implements Serializer
{
	@Override
	public final void write(Object value, BinaryWriter writer)
	{
		writer.writeBoolean(value != null);
		if (value == null)
		{
			return;
		}

		Serializer stringSerializer = SerializerRegistry.getSerializer(TypeHelper.getType(String.class));

		EntryList obj = (EntryList)value;
		// The count precedes the pairs so read knows how many to take.
		writer.writeInt32(obj.size());

		Iterator enumerator = obj.getGenericEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				StringEntry entry = (StringEntry)enumerator.next();
				stringSerializer.write(entry.getKey(), writer);
				stringSerializer.write(entry.getValue(), writer);
			}
		}
		finally
		{
			// The enumerator is disposed only when it implements Disposable.
			if (TypeHelper.IsInstance(enumerator, Disposable.class))
			{
				((Disposable)enumerator).dispose();
			}
		}
	}

	@Override
	public final Object read(BinaryReader reader)
	{
		if (!reader.readBoolean())
		{
			return null;
		}

		Serializer stringSerializer = SerializerRegistry.getSerializer(TypeHelper.getType(String.class));

		EntryList obj = new EntryList(null);
		int count = reader.readInt32();
		// A count of zero or less leaves the list empty.
		while (count-- > 0)
		{
			// Java evaluates arguments left to right, so the key is read before the value,
			// matching the write order.
			obj.add((String)stringSerializer.read(reader), (String)stringSerializer.read(reader));
		}
		return obj;
	}
}
