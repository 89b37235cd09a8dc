/*
 * Holds one property section as a sorted map from numeric id to a writable value, plus a name
 * table that maps string names to ids. Id 0 holds the name table and id 1 the code page, which is
 * needed to decode the name table and typed values. The stream constructor reads an id/offset
 * table, slices each value by the gap to the next offset, then decodes the name table last once
 * the code page is known. serialize writes the same table-then-values layout back, and the
 * named-value methods keep the name table and the property map in step.
 */
package com.aspose.slides.binary;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.PptReadException;

public class PropertyStorage
{
	static String hyperlinksKey = "_PID_HLINKS";
	public static String linkBaseKey = "_PID_LINKBASE";

	private SortedList properties = new SortedList();

	private NameTable dictionary;
	private SummaryInformation summaryInfo;
	/**
	 * Defaults to 1252 and is replaced by the code page property when one is read or created.
	 */
	private int codePage = 1252;

	int getCodePage()
	{
		return codePage;
	}

	public SortedList<Long,BinaryWritable> getProperties()
	{
		return properties;
	}

	public NameTable getDictionary()
	{
		return dictionary;
	}

	/**
	 * Keys are kept sorted, so the last key is the highest id in use.
	 */
	public long nextKey()
	{
		long lastKey = (Long)properties.getKeys().get_Item(properties.size() - 1) & 0xffffffffL;
		return lastKey + 1;
	}

	public PropertyStorage()
	{
		dictionary = new NameTable();
		// New storages put the name table at id 0, code page 1200 at id 1, and map the hyperlink
		// name to id 2, which holds a SummaryInformation.
		properties.set_Item(0L, dictionary);

        codePage = 1200;
        properties.set_Item(1L, new TypedValue((short)(codePage & 0xFFFF)));

		dictionary.getNames().set_Item(hyperlinksKey, 2L);

		summaryInfo = new SummaryInformation();
		properties.set_Item(2L, summaryInfo);
	}

	public void resetDictionary()
	{
		dictionary = new NameTable();
		properties.set_Item(0L, dictionary);
	}

	PropertyStorage(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream stream, long pos, int storageIndex)
	{
		stream.seek(pos & 0xffffffffL, 0);
		com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader reader = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader(stream);
		long size = reader.readUInt32();
		long constCount = reader.readUInt32();

		// A size or count with the low mask bits clear but high mask bits set is taken as a
		// big-endian section and rejected.
		if ((size & 0xffffffffL & 0x1111L) == 0 && (size & 0xffffffffL & 0x11110000L) != 0)
			throw new PptReadException("Property set stored in BigEndian format");

		if ((constCount & 0xffffffffL & 0x1111L) == 0 && (constCount & 0xffffffffL & 0x11110000L) != 0)
			throw new PptReadException("Property set stored in BigEndian format");

		SortedList offsetsById = new SortedList();
		SortedList sizesById = new SortedList();
		for (int i_id = 0; i_id < (constCount & 0xffffffffL); i_id++)
		{
			long id = reader.readUInt32();
			long offset = reader.readUInt32();
			// Keyed by offset so iteration runs in file order; if two ids share an offset, the
			// later one replaces the earlier.
			offsetsById.set_Item(offset, id);
		}

		for (int i = 0; i < offsetsById.size(); i++)
		{
			long currentOffset = (Long)offsetsById.getKeys().get_Item(i);
			long id = (Long)offsetsById.get_Item(currentOffset);
			// Each value's length is the gap to the next offset, and the last one runs to the
			// section size; e.g. offsets 24 and 40 with size 100 give lengths 16 and 60.
			long nextOffset = i + 1 < offsetsById.size() ? ((Long)offsetsById.getKeys().get_Item(i + 1) & 0xffffffffL) : (size & 0xffffffffL);
			long length = nextOffset - (currentOffset & 0xffffffffL);
			if (length < 0 || length > (size & 0xffffffffL) || length > Integer.MAX_VALUE)
				throw new PptReadException("Property set contains invalid property offset");
			sizesById.set_Item(id, length);
		}

		for (KeyValuePair kvp : (Iterable<KeyValuePair>)offsetsById)
		{
			long currentOffset = (Long)kvp.getKey();
			long id = (Long)kvp.getValue();
			long length = (Long)sizesById.get_Item(id);

			stream.seek((pos & 0xffffffffL) + (currentOffset & 0xffffffffL), 0);
			byte[] bytes = reader.readBytes((int)(length & 0xffffffffL));
			// Id 0 is skipped here because the name table needs the code page, which is only known
			// after all typed values are read.
			if ((id & 0xffffffffL) != 0)
			{
				properties.set_Item(id, new TypedValue(bytes));
			}
		}

		BinaryWritable[] codePageOut = new BinaryWritable[] {null};
		properties.tryGetValue(1L, codePageOut);
		BinaryWritable codePageProp = codePageOut[0];
		// Falls back to 1252 when there is no code page property or it does not decode.
		codePage = 1252;
		if (codePageProp != null)
		{
			Object cp = TypedValue.toObject((TypedValue)codePageProp, 0);
			if (cp != null)
				codePage = ((Short)cp).shortValue();
		}

		for (KeyValuePair kvp : (Iterable<KeyValuePair>)offsetsById)
		{
			long id = (Long)kvp.getValue();
			if ((id & 0xffffffffL) == 0)
			{
				long currentOffset = (Long)kvp.getKey();
				long length = (Long)sizesById.get_Item(id);
				stream.seek((pos & 0xffffffffL) + (currentOffset & 0xffffffffL), 0);
				byte[] bytes = reader.readBytes((int)(length & 0xffffffffL));

				dictionary = new NameTable(bytes, codePage);
				properties.set_Item(id, dictionary);
			}
		}

		// Only the second section turns the value named by the hyperlink key into a
		// SummaryInformation.
		if (storageIndex == 1 && dictionary != null)
		{
			Long link = null;
			if (dictionary.getNames().containsKey(hyperlinksKey))
			{
				link = (Long)dictionary.getNames().get_Item(hyperlinksKey) & 0xffffffffL;
			}

			if (link != null)
			{
				long rawLink = link;
				TypedValue value = (TypedValue)properties.get_Item(rawLink);
				summaryInfo = new SummaryInformation(value);
				properties.set_Item(rawLink, summaryInfo);
			}
		}

	}

	public byte[] serialize()
	{
		com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream ms = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream();
		com.aspose.slides.runtime.convert.io.BinaryWriter writer = new com.aspose.slides.runtime.convert.io.BinaryWriter(ms);

		// The header and the 8-byte-per-entry id/offset table are written as zeros first and
		// filled in after the values, because offsets depend on each value's serialized length.
		writer.writeUInt32(0);
		writer.writeUInt32(0);

		int totalPropertiesSize = properties.size() * 8;

		writer.writeBytes(new byte[totalPropertiesSize]);

		int index = 0;
		int[] lengths = new int[properties.size()];
		for (KeyValuePair pair : (Iterable<KeyValuePair>)properties)
		{
			byte[] propertyBytes = ((BinaryWritable)pair.getValue()).toBytes();
			writer.writeBytes(propertyBytes);
			lengths[index++] = propertyBytes.length;
		}

		ms.seek(0, 0);
		writer.writeUInt32(ms.getLength());
		writer.writeUInt32(properties.size());

		// Offsets are relative to the section start, so with 3 properties the first value sits at
		// 8 + 24 = 32.
		int position = 8 + totalPropertiesSize;

		index = 0;
		for (KeyValuePair pair : (Iterable<KeyValuePair>)properties)
		{
			writer.writeUInt32((Long)pair.getKey());
			writer.writeUInt32(position);
			position += lengths[index++];
		}

		writer.flush();
		return ms.toArray();
	}

	/**
	 * Typed values are decoded with the storage's code page; other value kinds such as the name
	 * table are returned as stored, and a missing id gives null.
	 */
	public Object getPropertyValue(long id)
	{
		Object value = null;
		if (properties.containsKey(id))
			value = properties.get_Item(id);

		if (value != null)
		{
			if (value instanceof TypedValue)
			{
				Object obj = TypedValue.toObject((TypedValue)value, codePage & 0xFFFF);
				return obj;
			}
			return value;
		}
		return null;
	}

	public Object getNamedValue(String name)
	{
		if (dictionary != null && dictionary.getNames().containsKey(name))
		{
			Object result = getPropertyValue((Long)dictionary.getNames().get_Item(name));
			return result;
		}
		return null;
	}

	public void setNamedValue(String key, BinaryWritable value)
	{
		if (dictionary == null)
		{
			resetDictionary();
		}

		if (dictionary.getNames().containsKey(key))
		{
			long id = (Long)dictionary.getNames().get_Item(key);
			properties.set_Item(id, value);
		}
		else
		{
			// A new name takes the lowest free id from 2 upward, since 0 and 1 hold the name table
			// and code page; ids {0, 1, 2, 4} give 3.
			long id = 2;
			while (properties.containsKey(id))
				id++;
			dictionary.getNames().addItem(key, id);
			properties.addItem(id, value);
		}
	}

	/**
	 * Removes both the name mapping and the value; an unknown name changes nothing.
	 */
	public void removeNamedValue(String key)
	{
		if (dictionary != null && dictionary.getNames().containsKey(key))
		{
			long id = (Long)dictionary.getNames().get_Item(key);
			dictionary.getNames().removeItemByKey(key);
			properties.removeItemByKey(id);
		}
	}
}
