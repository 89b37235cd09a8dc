/*
 * Writes a CacheKey hyperlink as a presence flag, an owner written through the registered
 * Rectangle3 serializer, its text, three Int32 values and a flag, and rebuilds it on read. The
 * CacheKey constructor used on read depends on the kind value and, for non-zero kinds, on whether
 * index is -1.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.element.CacheKey;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class HyperlinkSerializer implements Serializer
{
	@Override
	public final void write(Object value, BinaryWriter writer)
	{
		writer.writeBoolean(value != null);
		if (value == null)
		{
			return;
		}

		Serializer rectangleSerializer = SerializerRegistry.getSerializer(TypeHelper.getType(Rectangle3.class));
		Serializer stringSerializer = SerializerRegistry.getSerializer(TypeHelper.getType(String.class));

		CacheKey hyperlink = (CacheKey)value;

		// The owner's node is written through the Rectangle3 serializer; read turns the result
		// back into a node with getNode.
		rectangleSerializer.write(hyperlink.getOwner().getNode(), writer);
		stringSerializer.write(hyperlink.getText(), writer);

		// All three integers and the flag are written for every kind, so read can consume a fixed
		// layout before choosing a constructor.
		writer.writeInt32(hyperlink.getKind());
		writer.writeInt32(hyperlink.getExtra());
		writer.writeInt32(hyperlink.getIndex());
		writer.writeBoolean(hyperlink.isFlagged());
	}

	@Override
	public final Object read(BinaryReader reader)
	{
		if (!reader.readBoolean())
		{
			return null;
		}

		Serializer rectangleSerializer = SerializerRegistry.getSerializer(TypeHelper.getType(Rectangle3.class));
		Serializer stringSerializer = SerializerRegistry.getSerializer(TypeHelper.getType(String.class));

		Rectangle3 owner = TypeHelper.cast(rectangleSerializer.read(reader), Rectangle3.class);
		String text = (String)stringSerializer.read(reader);

		int kind = reader.readInt32();
		int extra = reader.readInt32();
		int index = reader.readInt32();
		boolean flagged = reader.readBoolean();

		// Kind 0 builds a text-based key; for example, text "a" with flagged true becomes "#a".
		if (kind == 0)
		{
			if (flagged)
			{
				text = StringHelper.concatAll(new String[] { "#", text });
			}

			return new CacheKey(owner.getNode(), text);
		}

		// For non-zero kinds, an index of -1 selects extra; for example, kind 1, index -1 and
		// extra 5 build a key from 5, while index 3 builds one from 3.
		if (index == -1)
		{
			return new CacheKey(owner.getNode(), extra);
		}

		return new CacheKey(owner.getNode(), index);
	}
}
