/*
 * Base for serializers that write a value through a SerializerMap backed by a TypeMap, inside a
 * segment prefixed by its end position. Subclasses add codecs with registerType. Reading always
 * ends with the stream at the stored end position, so a following value starts in the right place.
 */
package com.belvovio.parser.internal.c.a.i.t.serialization;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.engine.lib.rendering.objectmap.SerializerMap;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.core.engine.lib.rendering.typing.Codec;
import com.belvovio.parser.internal.core.engine.lib.rendering.typing.LengthLimit;
import com.belvovio.parser.internal.core.engine.lib.rendering.typing.TypeMap;
import com.belvovio.parser.internal.io2.Stream;

public abstract class AbstractObjectSerializer implements Serializer
{
	/**
	 * Does the actual object writing and reading; the type map below is attached to it in the
	 * constructor.
	 */
	private final SerializerMap serializerRegistry = new SerializerMap();
	private final TypeMap typeRegistry = new TypeMap();

	/**
	 * The type map is linked before any subclass can call registerType, so added codecs are
	 * visible to the serializer map.
	 */
	protected AbstractObjectSerializer()
	{
		this.serializerRegistry.setTypeMap(this.typeRegistry);
	}

	@Override
	public final void write(Object obj, BinaryWriter writer)
	{
		writer.writeBoolean(obj != null);
		if (obj == null)
		{
			return;
		}

		Stream baseStream = writer.getBaseStream();
		long position = baseStream.getPosition();
		// Placeholder for the end position, patched once the object is written.
		writer.writeInt64(0L);

		this.serializerRegistry.write(baseStream, obj);

		// For example, with the placeholder at 10 and the object ending at 60, 60 is written at
		// offset 10 and the stream returns to 60.
		long finalPosition = baseStream.getPosition();
		baseStream.setPosition(position);
		writer.writeInt64(finalPosition);
		baseStream.setPosition(finalPosition);
	}

	@Override
	public final Object read(BinaryReader reader)
	{
		if (!reader.readBoolean())
		{
			return null;
		}

		// Stored end position, used to resynchronise the stream once the object has been read.
		long endPosition = reader.readInt64();

		Stream baseStream = reader.getBaseStream();
		try
		{
			return this.serializerRegistry.read(baseStream);
		}
		finally
		{
			// Runs even if the inner read throws or stops early, so the stream is always placed
			// after this value's segment.
			baseStream.setPosition(endPosition);
		}
	}

	/**
	 * Adds a codec for the given class to the shared type map, with a LengthLimit of 255.
	 */
	protected final <T> void registerType(Class<T> type, Codec serializer)
	{
		this.typeRegistry.add(TypeHelper.getType(type), new LengthLimit(255), serializer);
	}
}
