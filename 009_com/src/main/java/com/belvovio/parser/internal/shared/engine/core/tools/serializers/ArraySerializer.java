/*
 * Stores an array as an Int32 length followed by each element written through ReferenceHelper. A
 * length of -1 marks a null array, and reading builds a Java array of the element's native class.
 */
package com.belvovio.parser.internal.shared.engine.core.tools.serializers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.c.a.i.t.streams.ReferenceHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.lang.reflect.Array;

public class ArraySerializer implements Serializer
{
	/**
	 * Holds the type given at construction; per-item reads and writes use its getUnderlyingType().
	 */
	private final SystemType elementType;
	public ArraySerializer(SystemType type)
	{
		this.elementType = type;
	}

	@Override
	public final void write(Object value, BinaryWriter writer)
	{
		NetArray input = TypeHelper.CastTo(value, NetArray.class);
		if (input == null)
		{
			// Used when the cast to NetArray yields null; read turns any negative length back into
			// null.
			writer.writeInt32(-1);
		}
		else
		{
			int length = input.getLength();
			writer.writeInt32(length);
			if (length > 0)
			{
				SystemType effectiveType = elementType.getUnderlyingType();
				for (int i = 0; i < length; i++)
				{
					ReferenceHelper.writeObject(input.getAt(i), effectiveType, writer);
				}
			}
		}
	}

	@Override
	public final Object read(BinaryReader reader)
	{
		int length = reader.readInt32();
		if (length < 0)
			return null;

		SystemType effectiveType = elementType.getUnderlyingType();
		// For length 0 this returns an empty array and reads nothing more; for length 3 it reads
		// three elements in order.
		Object primitiveArray = Array.newInstance(effectiveType.getNativeClass(), length);
		if (length > 0)
		{
			for (int i = 0; i < length; i++)
			{
				Array.set(primitiveArray, i, ReferenceHelper.readObject(effectiveType, reader));
			}
		}
		return primitiveArray;
	}
}
