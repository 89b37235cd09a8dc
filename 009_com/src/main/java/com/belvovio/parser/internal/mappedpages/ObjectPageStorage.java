/*
 * Stores pages of object elements by serializing them into regions of the shared file. store
 * encodes a page as a header, one int index per cell, and then each distinct non-default element
 * serialized once. It records the region's offset with page.setAccessed and its byte length with
 * page.setVersion, then copies the bytes in. fetch maps that same region back, and parsePage
 * rebuilds the cells from it.
 */
package com.belvovio.parser.internal.mappedpages;

import com.belvovio.parser.internal.graphics.flatarray.exceptions.FlatArrayException;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.platform.runtime.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.core.common.platform.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.common.platform.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.platform.system.Exceptions.BaseException;
import com.belvovio.parser.internal.c.a.i.t.buffer.Page2;
import com.belvovio.parser.internal.core.common.platform.system.caching.SerializationOptions;
import com.belvovio.parser.internal.core.common.platform.system.collections.HashDictionary;
import com.belvovio.parser.internal.c.a.i.t.delegates.Actions.Action3;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.platform.system.serialization.FormatterSerializer;
import com.belvovio.parser.internal.core.common.platform.system.serialization.ObjectFormatter;
import com.belvovio.parser.internal.core.common.platform.system.serialization.TypeFormatter;
import com.belvovio.parser.internal.core.common.platform.system.serialization.TypeFormatterMap;
import com.belvovio.parser.internal.core.api.impl.common.memory.GrowableMemoryStream;
import com.belvovio.parser.internal.core.api.impl.common.memory.ReadOnlyMemoryStream;
import com.belvovio.parser.internal.core.common.platform.system.support.DefaultValues;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Iterator;

/**
 * <p>Serializes buffer contents and stores them in the file.</p>
 */
public class ObjectPageStorage<T> extends PageStorage
{
	private Class elementType;
	private final ObjectFormatter serializer;
	/**
	 * Extra bytes added on top of the needed size whenever reservePageSpace enlarges the file.
	 */
	private final long growthStep;
	/**
	 * End of the last reserved region; new regions are placed here, and the value only grows.
	 */
	private long offset;

	/**
	 * The three callbacks adapt the private methods to the Action3 shape that cache invokes,
	 * passing in the FileStorage.
	 */
	private final Action3<FileStorage, Page2, GrowableMemoryStream> writeCallback = new Action3<FileStorage, Page2, GrowableMemoryStream>()
	{
		@Override
		public void invoke(FileStorage fileStorage, Page2 page, GrowableMemoryStream stream)
		{
			writePageBytes(fileStorage, page, stream);
		}
	};
	private final Action3<FileStorage, Page2, GrowableMemoryStream> reserveCallback = new Action3<FileStorage, Page2, GrowableMemoryStream>()
	{
		@Override
		public void invoke(FileStorage fileStorage, Page2 page, GrowableMemoryStream stream)
		{
			reservePageSpace(fileStorage, page, stream);
		}
	};
	private final Action3<FileStorage, Integer, Page2> readCallback = new Action3<FileStorage, Integer, Page2>()
	{
		@Override
		public void invoke(FileStorage fileStorage, Integer pageIndex, Page2 page)
		{
			readPageFromFile(fileStorage, pageIndex.intValue(), page);
		}
	};


	public ObjectPageStorage(Class bufferElementType, FileStorage fileStorage, SerializationOptions serializationOptions, long fileGrowthStep)
	{
		super(fileStorage);

		this.elementType = bufferElementType;

		// A formatter is required; options without one are rejected before the serializer is
		// configured.
		if (serializationOptions.getFormatter() == null)
		{
			throw new ArgumentNullException2("serializationOptions", "formatter is null in specified serialization options.");
		}

		this.growthStep = fileGrowthStep;
		this.serializer = serializationOptions.getFormatter();
		
		// Each non-null type formatter entry is registered under its key's class, all sharing one
		// FormatterSerializer. With no entries, the serializer's type formatters are set to null.
		if (serializationOptions.getTypeFormatters() != null && serializationOptions.getTypeFormatters().size() > 0)
		{
			TypeFormatterMap formatters = new TypeFormatterMap();
			FormatterSerializer formatterSerializer = new FormatterSerializer(255);
			
			Iterator<DictionaryEntry> enumerator = serializationOptions.getTypeFormatters().getGenericEnumerator();
			try
			{
				while (enumerator.hasNext())
				{
					DictionaryEntry kvp = enumerator.next();
					if (kvp.getValue() == null)
					{
						continue;
					}
					TypeFormatter formatter = (TypeFormatter)kvp.getValue();
					formatters.add(TypeHelper.EmfAdapter((Class)kvp.getKey()), formatterSerializer, formatter);
				}
			}
			finally
			{
				if (TypeHelper.IsInstance(enumerator,
				                         Disposable.class))
				{
					((Disposable)enumerator).dispose();
				}
			}
			this.serializer.setTypeFormatters(formatters);
		}
		else
		{
			this.serializer.setTypeFormatters(null);
		}
		this.offset = 0;
	}

	@Override
	public void store(int pageIndex, Page2 page)
	{
		
		GrowableMemoryStream memoryStream = new GrowableMemoryStream();
		try
		{
			// Presizes the stream for the header plus one int per cell.
			memoryStream.setLength(12L + 4L * ((Object[]) page.getData()).length);

			BinaryWriter writer = new BinaryWriter(memoryStream);
			// Header layout is an int32 page index, then 8 bytes skipped for the int64 total
			// length written at the end, then the int32 cell count. parsePage reads them in that
			// order.
			writer.writeInt32(pageIndex);
			// place for writing length
			memoryStream.seek((long)8, 1);
			
			writer.writeInt32(((Object[]) page.getData()).length);

			// construct the buffer
			int foundIndex = 0;

			// Cells equal to the type's default are written as -1. Other values are deduplicated
			// by equality, so each distinct value gets the next index in first-seen order and is
			// serialized once. With a null default, cells [null, a, b, a] give indexes -1, 0, 1,
			// 0, and a and b are serialized.
			Object defaultBufferElementValue = DefaultValues.forType(elementType);
			HashDictionary<Object, Integer> encodedIndexes = new HashDictionary<Object, Integer>();
			ItemList<Object> encodedElements = new ItemList<Object>();
			int capacity = 0;
			for (int bufferIdx = 0; bufferIdx < ((Object[]) page.getData()).length; bufferIdx++)
			{
				Object key = (Object) ((Object[]) page.getData())[bufferIdx];
				if (ObjectHelper.objectsEqual(key, defaultBufferElementValue))
				{
					// write flag of default value
					writer.writeInt32(-1);
					continue;
				}
				int[] localVar = { foundIndex };
				boolean found = encodedIndexes.tryGetValue(key, localVar);
				foundIndex = localVar[0];
				if (found)
				{
					// write index of encoded element
					writer.writeInt32(foundIndex);
					continue;
				}

				// write index of encoded element
				writer.writeInt32(capacity);

				// push the element
				encodedIndexes.add(key, capacity);
				encodedElements.addItem(key);

				capacity++;
			}

			Iterator<Object> encodedElementsEnumerator = encodedElements.getEnumerator();
			try
			{
				while (encodedElementsEnumerator.hasNext())
				{
					Object encodedElement = encodedElementsEnumerator.next();
					serializer.serialize(memoryStream,
					                     encodedElement);
				}
			}
			finally
			{
				if (TypeHelper.IsInstance(encodedElementsEnumerator,
				                         Disposable.class))
				{
					((Disposable)encodedElementsEnumerator).dispose();
				}
			}

			// store length of content
			memoryStream.seek(4, 0);
			// The total byte length, including all serialized elements, goes into the slot that
			// follows the page index.
			writer.writeInt64(memoryStream.getLength());

			// reserve space
			if (!page.isDirty() || page.getVersion() < memoryStream.getLength())
			{
				// A new region is reserved when the page is not dirty or its bytes outgrew the
				// length recorded in version; otherwise the old region at getAccessed is
				// overwritten. Reserving changes the shared offset and file length, so it goes
				// through invokeExclusive.
				cache.invokeExclusive(reserveCallback,
				                    page,
				                    memoryStream);
			}
			// version now holds the byte length that fetch maps back. The copy goes through
			// invokeShared, since it touches only this page's region.
			page.setVersion(memoryStream.getLength());

			// write buffer
			cache.invokeShared(writeCallback,
			                    page,
			                    memoryStream);
		}
		finally
		{
			memoryStream.dispose();
		}
	}

	@Override
	public void fetch(int pageIndex, Page2 page)
	{
		// Reading uses the offset and length recorded on the page by store, so a page must be
		// stored before it is fetched.
		cache.invokeShared(readCallback,
		                    pageIndex,
		                    page);
	}

	/**
	 * Nothing to do here, because this storage grows the file itself in reservePageSpace.
	 */
	@Override
	public void resize(long newLength)
	{
	}

	private void reservePageSpace(FileStorage fileStorage, Page2 page, GrowableMemoryStream memoryStream)
	{
		// The page's region starts at the current end of the used area.
		page.setAccessed(offset);

		// The file grows only when the remaining space is too small, adding growthStep extra.
		// Example: with length 1000, offset 900 and 200 bytes needed, 100 < 200, so the length
		// becomes 1200 plus growthStep and offset ends at 1100.
		if (fileStorage.getLength() - offset < memoryStream.getLength())
		{
			fileStorage.setLength(fileStorage.getLength() + memoryStream.getLength() + growthStep);
		}
		offset += memoryStream.getLength();
	}

	private void writePageBytes(FileStorage fileStorage, Page2 page, GrowableMemoryStream memoryStream)
	{
		ByteBuffer mappedBuffer = mapRegion(fileStorage, page.getAccessed(), memoryStream.getLength(), FileChannel.MapMode.READ_WRITE);
		memoryStream.getBuffer().position(0);
		mappedBuffer.put(memoryStream.getBuffer());
	}

	private void readPageFromFile(FileStorage fileStorage, int pageIndex, Page2 page)
	{
		// Maps exactly the bytes written by the last store, as recorded in accessed and version.
		ByteBuffer mappedBuffer = mapRegion(fileStorage, page.getAccessed(), page.getVersion(), FileChannel.MapMode.READ_ONLY);
		Stream stream = new ReadOnlyMemoryStream(mappedBuffer, page.getVersion());
		try
		{
			parsePage(stream, page, pageIndex);
		}
		finally
		{
			stream.dispose();
		}
	}

	private void parsePage(Stream stream, Page2 page, int pageIndex)
	{
		BinaryReader reader = new BinaryReader(stream);

		// Header fields are checked against the page in the order store wrote them; any mismatch
		// throws a FlatArrayException.
		if (reader.readInt32() != pageIndex)
		{
			throw FlatArrayException.wrap(new BaseException(
					"Unexpected buffer page index was read from file storage. Maybe this storage was damaged."));
		}

		if (reader.readInt64() != page.getVersion())
		{
			throw FlatArrayException.wrap(new BaseException(
					"Unexpected buffer byte size was read from file storage. Maybe this storage was damaged."));
		}

		int bufferSize = reader.readInt32();
		if (bufferSize != ((Object[]) page.getData()).length)
		{
			throw FlatArrayException.wrap(new BaseException(
					"Unexpected buffer size was read from file storage. Maybe this storage was damaged."));
		}

		// read indexes
		int amount = -1;

		int[] indexes = new int[bufferSize];
		for (int bufferIndex = 0; bufferIndex < bufferSize; bufferIndex++)
		{
			int index = reader.readInt32();
			// The largest index read tells how many distinct elements follow. If every cell is -1,
			// amount stays -1 and no element is deserialized.
			if (amount < index)
				amount = index;

			indexes[bufferIndex] = index;
		}

		// read elements
		
		Object[] decodedElements = (Object[]) Array.newInstance(elementType, amount + 1);
		// Elements are deserialized in the order store serialized them, so each position matches
		// its stored index.
		for (int idx = 0; idx < decodedElements.length; idx++)
		{
			decodedElements[idx] = (Object) serializer.deserialize(stream);
		}

		// construct the buffer
		Object defaultBufferElementValue = DefaultValues.forType(elementType);
		for (int bufferIdx = 0; bufferIdx < ((Object[]) page.getData()).length; bufferIdx++)
		{
			int index = indexes[bufferIdx];
			// An index of -1 restores the type's default. Other cells share the decoded instance,
			// so equal cells refer to one object after a fetch.
			if (index == -1)
			{
				((Object[]) page.getData())[bufferIdx] = (Object) defaultBufferElementValue;
			}
			else
			{
				((Object[]) page.getData())[bufferIdx] = (Object) decodedElements[index];
			}
		}
	}
}
