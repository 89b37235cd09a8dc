/*
 * Serializes graphics tree nodes to a binary stream and reads them back, choosing a layout by the
 * node's runtime type. Each value is written as a presence flag, a type name and a type-specific
 * body. Four node types get a body that opens with an AttributeTable of reserved (start, end)
 * position pairs. The writer back-fills those pairs once the attribute payloads are written. The
 * readers do not deserialize those payloads: they hand each start offset and type to the shape
 * collection and seek past the payload to its recorded end. Any other node is delegated to a
 * NodeSerializer inside a length-prefixed segment.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.engine.lib.rendering.bitmap.Bounds;
import com.belvovio.parser.internal.core.common.lib.rendering.shapes.AttributedShapeCollection;
import com.belvovio.parser.internal.core.common.lib.rendering.shapes.LinkedShapeCollection;
import com.belvovio.parser.internal.core.common.lib.rendering.shapes.PenBrushShapeCollection;
import com.belvovio.parser.internal.core.common.lib.rendering.shapes.SizedAttributedShapeCollection;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.CacheKey;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.Container2;
import com.belvovio.parser.internal.c.a.i.t.element.EntryList;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.element.ValueNode;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListSerializer;
import com.belvovio.parser.internal.c.a.i.t.node.NodeSerializer;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.engine.lib.rendering.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.core.engine.lib.rendering.shapes.ClippedShape;
import com.belvovio.parser.internal.c.a.i.t.streams.ReferenceHelper;
import com.belvovio.parser.internal.c.a.i.t.streams.SubStream;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.runtime.DelegateBase;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.lib.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.engine.lib.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.engine.lib.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

public class GraphicsObjectSerializer implements Serializer
{
	/**
	 * Callback handed to each shape collection built on read; every implementation below forwards
	 * (name, start) to the table's writeEntry, so the collection can move an attribute's recorded
	 * start in the stream.
	 */
	public static abstract class AttributeSink extends DelegateBase
	{
		public abstract void accept(String name, long start);
	}

	/**
	 * Fixed table of 16-byte slots, one (start, end) Int64 pair per attribute name, laid out from
	 * tableStart in the order the names were given. On write it is reserved with zeros and patched
	 * later; on read it is loaded from the stream.
	 */
	private static class AttributeTable
	{
		private static class AttributeSlot
		{
			/**
			 * Slot position in the table; the pair lives at tableStart + index * 16.
			 */
			private int index;
			private long start;
			/**
			 * Holds an absolute stream position taken from getPosition after the payload, not a
			 * byte count, even though it is reached through getLength and setLength.
			 */
			private long end;

			public final int getIndex()
			{
				return this.index;
			}

			public final void setIndex(int value)
			{
				this.index = value;
			}

			public final long getStart()
			{
				return this.start;
			}

			public final void setStart(long value)
			{
				this.start = value;
			}

			public final long getEnd()
			{
				return this.end;
			}

			public final void setEnd(long value)
			{
				this.end = value;
			}
		}

		private final Dictionary<String, AttributeSlot> slots = new Dictionary();
		/**
		 * On read this wraps the reader's own base stream, so writeEntry writes into the stream
		 * being read.
		 */
		private final BinaryWriter writer;
		private final long tableStart;

		private AttributeTable(BinaryWriter writer, long position)
		{
			this.writer = writer;
			this.tableStart = position;
		}

		/**
		 * The stream must sit at the table start, and the names must be given in the same order
		 * used when the table was created, since pairs are matched to names by position only.
		 */
		public static AttributeTable readAttributes(BinaryReader reader, String... names)
		{
			AttributeTable table = new AttributeTable(new BinaryWriter(reader.getBaseStream()), reader.getBaseStream().getPosition());

			for (int i = 0; i < names.length; i++)
			{
				long start = reader.readInt64();
				long end = reader.readInt64();

				AttributeTable.AttributeSlot slot = new AttributeTable.AttributeSlot();
				slot.setIndex(i);
				slot.setStart(start);
				slot.setEnd(end);

				table.slots.addItem(names[i], slot);
			}

			return table;
		}

		/**
		 * Writes a zero pair per name and leaves the stream just past the table; callers then
		 * record positions with setOffset and setLength and finish with writeEntries.
		 */
		public static AttributeTable createAttributes(BinaryWriter writer, String... names)
		{
			AttributeTable table = new AttributeTable(writer, writer.getBaseStream().getPosition());

			// Each attribute reserves a (start, end) pair of Int64 values in the table.
			for (int i = 0; i < names.length; i++)
			{
				writer.writeInt64(0L);
				writer.writeInt64(0L);

				AttributeTable.AttributeSlot slot = new AttributeTable.AttributeSlot();
				slot.setIndex(i);

				table.slots.addItem(names[i], slot);
			}

			return table;
		}

		public final long getOffset(String name)
		{
			return this.slots.get_Item(name).getStart();
		}

		public final void setOffset(String name, long value)
		{
			this.slots.get_Item(name).setStart(value);
		}

		/**
		 * Returns the slot's end value, which the readers use as a seek target to skip a payload.
		 */
		public final long getLength(String name)
		{
			return this.slots.get_Item(name).getEnd();
		}

		public final void setLength(String name, long value)
		{
			this.slots.get_Item(name).setEnd(value);
		}

		/**
		 * Seeks to each slot by its index, rewrites both values and then restores the saved
		 * position so writing continues after the body. Dictionary order does not matter because
		 * each slot is addressed by index; for example index 2 with tableStart 100 is written at
		 * 132.
		 */
		public final void writeEntries()
		{
			Stream baseStream = this.writer.getBaseStream();
			long position = baseStream.getPosition();

			Iterator enumerator = this.slots.values().iterator();
			try
			{
				while (enumerator.hasNext())
				{
					AttributeTable.AttributeSlot slot = (AttributeTable.AttributeSlot)enumerator.next();

					baseStream.setPosition(this.tableStart + slot.getIndex() * 2 * 8);
					this.writer.writeInt64(slot.getStart());
					this.writer.writeInt64(slot.getEnd());
				}
			}
			finally
			{
				if (TypeHelper.IsInstance(enumerator, Disposable.class))
				{
					((Disposable)enumerator).dispose();
				}
			}
			baseStream.setPosition(position);
		}

		/**
		 * Changes only the start value, both in memory and in the stream; the end value in the
		 * stream is left as it was. The stream position is restored afterwards.
		 */
		public final void writeEntry(String name, long start)
		{
			AttributeTable.AttributeSlot slot = this.slots.get_Item(name);
			slot.setStart(start);

			Stream baseStream = this.writer.getBaseStream();
			long position = baseStream.getPosition();
			baseStream.setPosition(this.tableStart + slot.getIndex() * 2 * 8);
			this.writer.writeInt64(slot.getStart());
			baseStream.setPosition(position);
		}
	}

	/**
	 * Used for every node that is not one of the four types handled directly, on both write and
	 * read.
	 */
	private final NodeSerializer fallbackSerializer = new NodeSerializer();

	/**
	 * Layout: a boolean presence flag, then the type's display string, then the body. For a
	 * ListHolder the base type's name is written instead of the value's own type.
	 */
	@Override
	public final void write(Object value, BinaryWriter writer)
	{
		writer.writeBoolean(value != null);
		if (value == null)
		{
			return;
		}

		SystemType type = ObjectHelper.getType(value);
		if (TypeHelper.IsInstance(value, ListHolder.class))
		{
			type = type.getBaseType();
		}

		writer.writeString(type.toDisplayString());

		// Values that match none of the four types go to writeFallback, which casts to BaseNode,
		// so any other value fails that cast.
		if (TypeHelper.IsInstance(value, PageSize.class))
		{
			writeGroup((PageSize)value, writer);
		}
		else if (TypeHelper.IsInstance(value, Canvas.class))
		{
			writeHyperlinkedShape((Canvas)value, writer);
		}
		else if (TypeHelper.IsInstance(value, ValueNode.class))
		{
			writeTextShape((ValueNode)value, writer);
		}
		else if (TypeHelper.IsInstance(value, CompositePath.class))
		{
			writePenBrushShape((CompositePath)value, writer);
		}
		else
		{
			writeFallback((BaseNode)value, writer);
		}
	}

	/**
	 * Mirrors write. A type name that matches none of the four types is read as a fallback body,
	 * which must start with the end position that writeFallback stores.
	 */
	@Override
	public final Object read(BinaryReader reader)
	{
		if (!reader.readBoolean())
		{
			return null;
		}

		SystemType type = SystemType.parseType(reader.readString());

		if (type == TypeHelper.getType(PageSize.class))
		{
			return readGroup(reader);
		}

		if (type == TypeHelper.getType(Canvas.class))
		{
			return readHyperlinkedShape(reader);
		}

		if (type == TypeHelper.getType(ValueNode.class))
		{
			return readTextShape(reader);
		}

		if (type == TypeHelper.getType(CompositePath.class))
		{
			return readPenBrushShape(reader);
		}

		return readFallback(reader);
	}

	/**
	 * Layout: rotation Int32, a one-slot table, the container fields, then the bounds; the table
	 * is patched last.
	 */
	private void writeGroup(PageSize value, BinaryWriter writer)
	{
		writer.writeInt32(value.getRotation());

		AttributeTable attributes = AttributeTable.createAttributes(writer, new String[] { "Attributes" });

		writeContainer(value, writer, attributes);

		ReferenceHelper.writeObject(value.getSize().getBounds(), TypeHelper.getType(Bounds.class), writer);

		attributes.writeEntries();
	}

	/**
	 * Layout: three-slot table, the clipped-shape fields, then the render transform written as a
	 * CacheKey inside the Hyperlink slot's range.
	 */
	private void writeHyperlinkedShape(Canvas value, BinaryWriter writer)
	{
		Stream baseStream = writer.getBaseStream();
		AttributeTable attributes = AttributeTable.createAttributes(writer, new String[] { "Attributes", "Clip", "Hyperlink" });

		writeClippedShape(value, writer, attributes);

		attributes.setOffset("Hyperlink", baseStream.getPosition());
		ReferenceHelper.writeObject(value.getRenderTransform(), TypeHelper.getType(CacheKey.class), writer);
		attributes.setLength("Hyperlink", baseStream.getPosition());

		attributes.writeEntries();
	}

	private void writeTextShape(ValueNode value, BinaryWriter writer)
	{
		AttributeTable attributes = AttributeTable.createAttributes(writer, new String[] { "Attributes" });

		writeContainer(value, writer, attributes);

		ReferenceHelper.writeObject(value.getValue(), TypeHelper.getType(Object.class), writer);

		attributes.writeEntries();
	}

	/**
	 * Layout: five-slot table, the clipped-shape fields, Pen and Brush payloads, a fill-mode
	 * Int32, then the fill written as a CacheKey in the Hyperlink slot's range.
	 */
	private void writePenBrushShape(CompositePath value, BinaryWriter writer)
	{
		Stream baseStream = writer.getBaseStream();
		AttributeTable attributes = AttributeTable.createAttributes(writer, new String[] { "Attributes", "Clip", "Pen", "Brush", "Hyperlink" });

		writeClippedShape(value, writer, attributes);

		attributes.setOffset("Pen", baseStream.getPosition());
		ReferenceHelper.writeObject(value.getPen(), TypeHelper.getType(Pen.class), writer);
		attributes.setLength("Pen", baseStream.getPosition());

		attributes.setOffset("Brush", baseStream.getPosition());
		ReferenceHelper.writeObject(value.getBrush(), TypeHelper.getType(Brush.class), writer);
		attributes.setLength("Brush", baseStream.getPosition());

		writer.writeInt32(value.getFillMode());

		attributes.setOffset("Hyperlink", baseStream.getPosition());
		ReferenceHelper.writeObject(value.getFill(), TypeHelper.getType(CacheKey.class), writer);
		attributes.setLength("Hyperlink", baseStream.getPosition());

		attributes.writeEntries();
	}

	/**
	 * Reserves an Int64, lets the node serializer write, then patches in the end position. For
	 * example, with the placeholder at 100 and the node ending at 150, 150 is stored at 100 and
	 * the stream is left at 150.
	 */
	private void writeFallback(BaseNode value, BinaryWriter writer)
	{
		Stream baseStream = writer.getBaseStream();
		long position = baseStream.getPosition();

		writer.writeInt64(0L);

		this.fallbackSerializer.write(writer.getBaseStream(), value);

		long finalPosition = baseStream.getPosition();
		baseStream.setPosition(position);
		writer.writeInt64(finalPosition);

		baseStream.setPosition(finalPosition);
	}

	private PageSize readGroup(BinaryReader reader)
	{
		// Rotation precedes the table here, matching writeGroup, so the table start recorded by
		// readAttributes is the position after this Int32.
		int rotation = reader.readInt32();
		AttributeTable attributes = AttributeTable.readAttributes(reader, new String[] { "Attributes" });

		GenericList children = ListSerializer.readList(BaseNode.class, reader);

		SizedAttributedShapeCollection group = new SizedAttributedShapeCollection(
				reader, children, new AttributeSink()
		{
			@Override
			public void accept(String name, long start)
			{
				attributes.writeEntry(name, start);
			}
		}, rotation);

		// Passes the payload's start offset and expected type instead of reading the payload now.
		group.writeAttribute("Attributes", attributes.getOffset("Attributes"), TypeHelper.getType(EntryList.class));
		readBaseAttributes(group, reader, attributes);

		// The bounds follow the attributes payload, which readBaseAttributes has already skipped
		// by seeking to its recorded end.
		group.setBounds(TypeHelper.cast(ReferenceHelper.readObject(TypeHelper.getType(Bounds.class), reader), Bounds.class));

		return group;
	}

	private Canvas readHyperlinkedShape(BinaryReader reader)
	{
		AttributeTable attributes = AttributeTable.readAttributes(reader, new String[] { "Attributes", "Clip", "Hyperlink" });

		GenericList children = ListSerializer.readList(BaseNode.class, reader);

		LinkedShapeCollection shape = new LinkedShapeCollection(reader, children, new AttributeSink()
		{
			@Override
			public void accept(String name, long start)
			{
				attributes.writeEntry(name, start);
			}
		});

		shape.writeAttribute("Attributes", attributes.getOffset("Attributes"), TypeHelper.getType(EntryList.class));
		shape.writeAttribute("Clip", attributes.getOffset("Clip"), TypeHelper.getType(CompositePath.class));
		shape.writeAttribute("Hyperlink", attributes.getOffset("Hyperlink"), TypeHelper.getType(CacheKey.class));

		readClippedShape(shape, reader, attributes);

		// Seeking to the Hyperlink end skips the transform payload and leaves the stream at the
		// end of this body.
		reader.getBaseStream().setPosition(attributes.getLength("Hyperlink"));

		return shape;
	}

	private ValueNode readTextShape(BinaryReader reader)
	{
		AttributeTable attributes = AttributeTable.readAttributes(reader, new String[] { "Attributes" });

		GenericList children = ListSerializer.readList(BaseNode.class, reader);

		AttributedShapeCollection shape = new AttributedShapeCollection(reader, children, new AttributeSink()
		{
			@Override
			public void accept(String name, long start)
			{
				attributes.writeEntry(name, start);
			}
		});

		shape.writeAttribute("Attributes", attributes.getOffset("Attributes"), TypeHelper.getType(EntryList.class));

		readBaseAttributes(shape, reader, attributes);

		shape.setValue(ReferenceHelper.readObject(TypeHelper.getType(Object.class), reader));

		return shape;
	}

	private CompositePath readPenBrushShape(BinaryReader reader)
	{
		AttributeTable attributes = AttributeTable.readAttributes(reader, new String[] { "Attributes", "Clip", "Pen", "Brush", "Hyperlink" });

		GenericList children = ListSerializer.readList(BaseNode.class, reader);

		PenBrushShapeCollection shape = new PenBrushShapeCollection(reader, children, new AttributeSink()
		{
			@Override
			public void accept(String name, long start)
			{
				attributes.writeEntry(name, start);
			}
		});

		shape.writeAttribute("Attributes", attributes.getOffset("Attributes"), TypeHelper.getType(EntryList.class));
		shape.writeAttribute("Clip", attributes.getOffset("Clip"), TypeHelper.getType(CompositePath.class));
		shape.writeAttribute("Pen", attributes.getOffset("Pen"), TypeHelper.getType(Pen.class));
		shape.writeAttribute("Brush", attributes.getOffset("Brush"), TypeHelper.getType(Brush.class));
		shape.writeAttribute("Hyperlink", attributes.getOffset("Hyperlink"), TypeHelper.getType(CacheKey.class));

		readClippedShape(shape, reader, attributes);

		// Skips the Pen payload and then the Brush payload; the fill mode Int32 was written right
		// after Brush, so it is read from there before the Hyperlink payload is skipped.
		reader.getBaseStream().setPosition(attributes.getLength("Pen"));
		reader.getBaseStream().setPosition(attributes.getLength("Brush"));
		shape.setFillMode(reader.readInt32());

		reader.getBaseStream().setPosition(attributes.getLength("Hyperlink"));

		return shape;
	}

	/**
	 * Reads the stored end position and limits the node serializer to the bytes between here and
	 * that end. For example, with the stored end 150 read at 100, the stream is at 108 and length
	 * is 42.
	 */
	private BaseNode readFallback(BinaryReader reader)
	{
		Stream baseStream = reader.getBaseStream();
		long endPosition = reader.readInt64();

		long length = endPosition - baseStream.getPosition();

		SubStream segment = new SubStream(baseStream, length);
		try
		{
			return this.fallbackSerializer.read(segment);
		}
		finally
		{
			baseStream.setPosition(endPosition);
		}
	}

	/**
	 * Writes the container fields and then the transform inline; only the clip is tracked in the
	 * table, under Clip.
	 */
	private void writeClippedShape(ClippedShape shape, BinaryWriter writer, AttributeTable attributes)
	{
		writeContainer((Container2)shape, writer, attributes);

		ReferenceHelper.writeObject(shape.getTransform(), TypeHelper.getType(Matrix.class), writer);

		attributes.setOffset("Clip", writer.getBaseStream().getPosition());
		ReferenceHelper.writeObject(shape.getClip(), TypeHelper.getType(CompositePath.class), writer);
		attributes.setLength("Clip", writer.getBaseStream().getPosition());
	}

	/**
	 * The transform sits between the base attributes and the clip, so it is read inline; the clip
	 * payload is then skipped by seeking to its recorded end.
	 */
	private void readClippedShape(ClippedShape shape, BinaryReader reader, AttributeTable attributes)
	{
		readBaseAttributes((BaseNode)shape, reader, attributes);

		shape.setTransform((Matrix)ReferenceHelper.readObject(TypeHelper.getType(Matrix.class), reader));

		reader.getBaseStream().setPosition(attributes.getLength("Clip"));
	}

	/**
	 * Copies the children in index order into an array so they can be written as one list before
	 * the node's own fields.
	 */
	private void writeContainer(Container2 container, BinaryWriter writer, AttributeTable attributes)
	{
		int containerLength = container.getChildCount();
		BaseNode[] containerNodes = new BaseNode[containerLength];
		for (int i = 0; i < containerLength; i++)
		{
			containerNodes[i] = container.getChild(i);
		}

		ItemList children = new ItemList(containerNodes);
		ListSerializer.writeList(BaseNode.class, children, writer);

		writeBaseAttributes(container, writer, attributes);
	}

	/**
	 * Writes the visible flag, then the name through the registered String serializer, then the
	 * attributes payload. Every caller's table has an "Attributes" slot, so the lookup by that
	 * name finds a slot.
	 */
	private void writeBaseAttributes(BaseNode node, BinaryWriter writer, AttributeTable attributes)
	{
		Serializer stringSerializer = SerializerRegistry.getSerializer(TypeHelper.getType(String.class));

		writer.writeBoolean(node.isVisible());
		stringSerializer.write(node.getName(), writer);

		attributes.setOffset("Attributes", writer.getBaseStream().getPosition());
		ReferenceHelper.writeObject(node.getAttributes(), TypeHelper.getType(EntryList.class), writer);
		attributes.setLength("Attributes", writer.getBaseStream().getPosition());
	}

	/**
	 * Reads back the visible flag and name in write order, then seeks past the attributes payload
	 * to the end recorded in the table.
	 */
	private void readBaseAttributes(BaseNode node, BinaryReader reader, AttributeTable attributes)
	{
		Serializer stringSerializer = SerializerRegistry.getSerializer(TypeHelper.getType(String.class));

		node.setVisible(reader.readBoolean());
		node.setName((String)stringSerializer.read(reader));
		reader.getBaseStream().setPosition(attributes.getLength("Attributes"));
	}
}
