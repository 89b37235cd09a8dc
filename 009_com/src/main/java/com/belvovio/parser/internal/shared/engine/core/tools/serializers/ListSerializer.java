/*
 * Keeps a list as a linked chain inside a seekable stream and exposes it as a GenericList that
 * reads items on demand. One constructor writes a whole list, the other scans an existing chain;
 * both record each item's data position in offsets, which every later operation indexes. Edits
 * only rewrite the 8-byte link slots and append new items at the stream end, so removed or cleared
 * items stay in the stream but drop out of the chain.
 */
package com.belvovio.parser.internal.shared.engine.core.tools.serializers;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.shared.engine.core.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.shared.engine.core.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.shared.engine.core.tools.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.delegates.Functions.Func1;
import com.belvovio.parser.internal.shared.engine.core.tools.indexing.OffsetIndex;
import com.belvovio.parser.internal.core.common.imaging.toolkit.query.Enumerables;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.streams.ReferenceHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.util.Iterator;

/**
 * List stored in a stream: the end position and a head pointer come first, then each item
 * is preceded by a pointer to the position after the next item's pointer slot.
 */
public class ListSerializer<T> implements GenericList<T>
{
	/**
	 * Data position of each item in chain order; size() is its count.
	 */
	private final OffsetIndex offsets;
	private final BinaryReader reader;
	/**
	 * Where the end-position slot sits; the head link is at startPosition + 8.
	 */
	private final long startPosition;
	private final long endPosition;
	private final Class<T> itemType;

	private ListSerializer(Class<T> itemType, GenericList<T> list, BinaryWriter writer)
	{
		this.itemType = itemType;
		{
			int count = list.size();
			this.offsets = new OffsetIndex();
			Stream stream = writer.getBaseStream();
			this.startPosition = stream.getPosition();

			this.reader = new BinaryReader(stream);

			// Placeholder for the end position, patched once the whole list is written.
			writer.writeInt64(0L);
			long offsetPosition = stream.getPosition();
			writer.writeInt64(0L);

			if (count > 0)
			{
				SystemType elementType = TypeHelper.EmfAdapter(itemType);
				for (int i = 0; i < count; i++)
				{
					// Example with start 0 and two 4-byte items: end slot 0 holds 48, head 8 holds
					// 24, slot 16 holds 36, item0 at 24, slot 28 holds 48, item1 at 36, terminal 0
					// at 40.
					long nextOffset = stream.getPosition() + 8L;

					stream.setPosition(offsetPosition);
					writer.writeInt64(nextOffset);
					offsetPosition = nextOffset - 8L;

					stream.setPosition(offsetPosition);
					writer.writeInt64(0L);
					this.offsets.add(nextOffset);

					ReferenceHelper.writeObject(list.get_Item(i), elementType, writer);
					long followingOffset = stream.getPosition() + 8L;

					// Links the slot before this item to the next item's data position, one slot
					// past the current end.
					stream.setPosition(nextOffset - 8L);
					writer.writeInt64(followingOffset);
					stream.setPosition(followingOffset - 8L);
				}
				// The terminal slot holding 0 ends the chain; an empty list writes none and leaves
				// the head at 0.
				writer.writeInt64(0L);
			}

			// endPosition is written back into the first slot, and the stream is left just after
			// the list.
			this.endPosition = stream.getPosition();
			stream.setPosition(this.startPosition);
			writer.writeInt64(this.endPosition);
			stream.setPosition(this.endPosition);
		}
	}

	private ListSerializer(Class<T> itemType, BinaryReader reader)
	{
		this.itemType = itemType;
		Stream stream = reader.getBaseStream();
		this.startPosition = stream.getPosition();
		this.endPosition = reader.readInt64();
		this.offsets = new OffsetIndex();
		this.reader = reader;

		long nextOffset;
		// Starting at the head, an item counts only when the slot before it holds a positive link;
		// a 0 or negative slot, or a 0 head, ends the scan.
		for (long offset = reader.readInt64(); offset > 0L; offset = nextOffset)
		{
			stream.setPosition(offset - 8L);
			nextOffset = reader.readInt64();
			if (nextOffset <= 0L)
				break;

			this.offsets.add(offset);
		}
		stream.setPosition(this.endPosition);
	}

	@Override
	public final int size()
	{
		return this.offsets.count();
	}

	@Override
	public final T get_Item(int index)
	{
		// Seeks to the item's data and reads it, restoring the caller's stream position in finally
		// even if the read throws.
		long offset = this.offsets.getOffset(index);
		long position = this.reader.getBaseStream().getPosition();
		this.reader.getBaseStream().setPosition(offset);
		try
		{
			return (T) ReferenceHelper.readObject(TypeHelper.EmfAdapter(itemType), this.reader);
		}
		finally
		{
			this.reader.getBaseStream().setPosition(position);
		}
	}

	@Override
	public final void set_Item(int index, T value)
	{
		// Removes then reinserts at the same index; when index was the last item, insertItem sees
		// index == size and appends.
		this.removeAt(index);
		this.insertItem(index, value);
	}

	@Override
	public final GenericEnumerator<T> getGenericEnumerator()
	{
		// The enumerator maps 0..size-1 through get_Item, so each item is read only when
		// enumeration reaches it.
		return Enumerables.createRange(0, this.size()).select(new Func1()
		{
			public T getItemAt(Integer index)
			{
				return ListSerializer.this.get_Item(index);
			}

			@Override
			public Object invoke(Object value)
			{
				return getItemAt((Integer) value);
			}
		}).getGenericEnumerator();
	}

	@Override
	public Cursor iterator2() {
		return this.getGenericEnumerator();
	}

	@Override
	public Iterator iterator() {
		return this.getGenericEnumerator();
	}

	@Override
	public final void copyToTArray(T[] array, int arrayIndex)
	{
		// Throws when fewer than size() slots remain from arrayIndex to the end of the array.
		if ((array.length - arrayIndex) < this.size())
		{
			throw new ArgumentOutOfRangeException2("There are not enough elements in the specified array to copy this collection");
		}
		
		Iterator iterator = this.getGenericEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				Object item = iterator.next();
				array[arrayIndex++] = (T) item;
			}
		}
		finally
		{
			if (TypeHelper.IsInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	public final int indexOfItem(T item)
	{
		int index = 0;
		Iterator iterator = this.getGenericEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				if (ObjectHelper.objectsEqual(iterator.next(), item))
					return index;

				index++;
			}
			return -1;
		}
		finally
		{
			if (TypeHelper.IsInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	@Override
	public final void addItem(T item)
	{
		Stream stream = this.reader.getBaseStream();
		BinaryWriter writer = new BinaryWriter(this.reader.getBaseStream());
		int count = this.size();
		// The new item's data starts one slot past the current stream end; that slot is written
		// just before it.
		long newPosition = stream.getLength() + 8L;
		if (count > 0)
		{
			// Redirects the link that led to the old terminal (or the head, for an empty list) to
			// the new item.
			stream.setPosition(this.offsets.getOffset(count - 1) - 8L);
		}
		else
		{
			stream.setPosition(this.startPosition + 8L);
		}

		writer.writeInt64(newPosition);

		stream.setPosition(newPosition - 8L);
		writer.writeInt64(0L);

		ReferenceHelper.writeObject(item, TypeHelper.EmfAdapter(this.itemType), writer);
		// New terminal slot; the slot before the item is then patched with the position just after
		// it, so the scan sees one more item.
		writer.writeInt64(0L);

		long length = stream.getPosition();
		stream.setPosition(newPosition - 8L);
		writer.writeInt64(length);

		stream.setPosition(length);
		this.offsets.add(newPosition);
	}

	@Override
	public final void clear()
	{
		Stream stream = this.reader.getBaseStream();
		BinaryWriter writer = new BinaryWriter(this.reader.getBaseStream());
		long length = stream.getPosition();
		// Zeroing the head empties the chain; item bytes stay in the stream, and the caller's
		// position is restored.
		stream.setPosition(this.startPosition + 8L);
		writer.writeInt64(0L);
		stream.setPosition(length);
		this.offsets.clear();
	}

	@Override
	public final void insertItem(int index, T item)
	{

		// Any index outside 0..size-1, negative included, appends instead.
		if (index >= 0 && index < this.size())
		{
			Stream stream = this.reader.getBaseStream();
			BinaryWriter writer = new BinaryWriter(this.reader.getBaseStream());
			long newItemOffset = stream.getLength() + 8L;

			if (index > 0)
			{
				stream.setPosition(this.offsets.getOffset(index - 1) - 8L);
			}
			else
			{
				stream.setPosition(this.startPosition + 8L);
			}

			long targetOffset = this.offsets.getOffset(index);
			// Points the predecessor link (or the head) at the new item, which is appended at the
			// stream end.
			writer.writeInt64(newItemOffset);

			stream.setPosition(newItemOffset - 8L);
			// The new item's slot links to the item that was at index, which moves to index + 1.
			writer.writeInt64(targetOffset);

			ReferenceHelper.writeObject(item, TypeHelper.EmfAdapter(this.itemType), writer);
			this.offsets.insert(index, newItemOffset);
		}
		else
		{
			this.addItem(item);
		}
	}

	public static <T> GenericList<T> create(Class<T> itemType, GenericList<T> list, BinaryWriter writer)
	{
		return new ListSerializer<T>(itemType, list, writer);
	}

	@Override
	public final boolean removeItem(T item)
	{
		int index = this.indexOfItem(item);
		if (index < 0)
		{
			return false;
		}
		else
		{
			this.removeAt(index);
			return true;
		}
	}

	@Override
	public final void removeAt(int index)
	{

		if (index >= 0 && index < this.size())
		{
			Stream stream = this.reader.getBaseStream();
			BinaryWriter writer = new BinaryWriter(this.reader.getBaseStream());
			stream.setPosition(this.offsets.getOffset(index) - 8L);

			// Reads the link stored before the removed item and copies it into the predecessor's
			// slot (or the head), skipping the item.
			long nextOffset = this.reader.readInt64();
			if (index > 0)
			{
				stream.setPosition(this.offsets.getOffset(index - 1) - 8L);
			}
			else
			{
				stream.setPosition(this.startPosition + 8L);
			}

			writer.writeInt64(nextOffset);
			this.offsets.removeAt(index);
		}
		else
		{
			throw new ArgumentOutOfRangeException2();
		}
	}

	public static <T> GenericList<T> create(Class<T> itemType, BinaryReader reader)
	{
		return new ListSerializer<T>(itemType, reader);
	}
}
