/*
 * Reads and extends a paged tree of fixed-width records stored in a NodeChain. The constructor
 * decodes an 8-byte header: byte 1 is the key width, byte 2 the leaf value width, byte 3 the
 * number of levels above the leaves, and bytes 4-7 the pointer to the top page. Lookups read pages
 * through storage.readData and descend through pointer records down to leaf records. insert loads
 * one page per level, following the largest key, into a level-to-Page map. It places the new
 * record there, splits full pages and adds a new top level when needed, then returns the map
 * without writing to storage.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Byte;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.net.sf.retrotranslator.runtime.java.math._BigDecimal;
import com.aspose.email.private_.io.StreamHelper;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.private_.util.SortedMap;
import com.aspose.ms.System.Convert;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

final class PageTree
{
	//
	//- Statics
	//
	static final class Page
	{
		//
		//- Fields
		//
		private int size;
		/**
		 * Maps each key to a byte[] value on leaf pages or to a TagKey child pointer on higher
		 * pages; both constructors replace this initial map with the one passed in.
		 */
		private Map entries = new SortedMap();
		private TagKey pointer;

		//
		//- Constructor
		//
		public Page(int size, TagKey pointer, Map entries)
		{
			this.size = size;
			this.pointer = pointer;
			this.entries = entries;
		}

		//
		//- Constructor
		//
		public Page(int size, Map entries)
		{
			this.size = size;
			// A zero pointer is what loadPageTree treats as no page, and it is the pointer insert
			// gives to pages it rebuilds.
			this.pointer = new TagKey(((long)0));
			this.entries = entries;
		}

		//
		//- Properties
		//
		public final int getSize()
		{
			return this.size;
		}

		//
		//- Properties
		//
		public final TagKey getPointer()
		{
			return this.pointer;
		}

		//
		//- Properties
		//
		public final void setPointer(TagKey value)
		{
			this.pointer = value;
		}

		//
		//- Properties
		//
		public final Map getEntries()
		{
			return this.entries;
		}

		//
		//- Methods
		//
		public final byte[] serialize(byte keySize, byte valueSize)
		{
			// Writes the entries back to back in iteration order, each key in keySize bytes
			// followed by its value.
			com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream();
			try
			{
				BinaryWriter _writer = new BinaryWriter(ms);

				Iterator iterator = _Iterable.iterator(this.getEntries().entrySet());
				while (iterator.hasNext())
				{
					Map.Entry i = (Map.Entry)iterator.next();
					// For a keySize other than 2, 4, 8 or 16, no key bytes are written, only the
					// value.
					switch (keySize)
					{
						case 2:
							_writer.writeUInt16(Convert.toUInt16((BigDecimal)i.getKey()));
							break;
						case 4:
						{
							// round half to even; keys outside the UInt32 range are rejected
							double keyValue = ((BigDecimal)i.getKey()).doubleValue();
							// Example: 2.5 stays 2 because 2 is even, while 3.5 becomes 4. A value
							// of 2.7 has fraction 0.7 and becomes 3, and -0.4 truncates to 0 and
							// stays 0.
							if (keyValue >= -0.5 && keyValue < 4.2949672955E09)
							{
								long rounded = (long)keyValue;
								double fraction = keyValue - (rounded & 0xffffffffL);
								if (fraction > 0.5 || fraction == 0.5 && (rounded & 0xffffffffL & 1L) != 0L)
								{
									rounded += 1L;
								}
								_writer.writeUInt32(rounded);
								break;
							}
							throw new NumberFormatException("Overflow_UInt32");
						}
						case 8:
							// 8-byte keys are converted through the key's double value.
							_writer.writeInt64(com.aspose.ms.System.DoubleConvert.toInt64(((BigDecimal)i.getKey()).doubleValue()));
							break;
						case 16:
							_writer.writeDecimal((BigDecimal)i.getKey());
							break;
					}
					// Each value is cast to byte[] and written at its own length.
					_writer.writeBytes((byte[])i.getValue());
				}

				// The finally block disposes the stream even when the UInt32 range check throws.
				_writer.flush();
				return ms.toArray();
			}
			finally
			{
				ms.dispose();
			}
		}
	}

	//
	//- Constructor
	//
	public PageTree(NodeChain storage, TagKey storageTag)
	{
		this.storage = storage;

		// Bytes 0-3 are indexed directly and readUInt32 reads from offset 4, the same layout
		// buildPageHeader writes.
		byte[] bb = storage.readData(storageTag);

		ParameterBlock pb = new ParameterBlock();
		// Only byte 0 is widened without sign; minor, flags and type keep the raw signed bytes, so
		// every use masks them with 0xff.
		pb.setMajor((short)(bb[0] & 0xff));
		pb.setMinor(bb[1]);
		pb.setFlags(bb[2]);
		pb.setType(bb[3]);
		pb.setPayload(new TagKey(StreamHelper.readUInt32(bb, 4)));

		this.header = pb;
	}

	//
	//- Properties
	//
	private NodeChain storage;
	final NodeChain getStorage()
	{
		return this.storage;
	}

	//
	//- Properties
	//
	private ParameterBlock header;
	final ParameterBlock getHeader()
	{
		return this.header;
	}

	//
	//- Methods
	//
	public static void writeRootPage(ObjectCaster pages)
	{
		byte depth = 0;

		// Evaluates to 2 and goes into byte 1, which the constructor reads back as minor, the key
		// width.
		byte configBlock = (byte)(((byte)(0x0 << 4)) | (byte)0x2);

		TagKey pagePointer = new TagKey(((short)0), 2, 0);

		byte[] bb = buildPageHeader(((short)0xB5), configBlock, ((byte)6), depth, pagePointer);

		// The header holds the bits of the first TagKey, while the page is filed in the map under
		// the bits of this second one.
		pagePointer = new TagKey(((short)0), 1, 0);

		((SortedMap)(pages.target)).put((_Long.valueOf(pagePointer.getBits())), bb);
	}

	//
	//- Methods
	//
	public static void writeLeafPage(ObjectCaster pages)
	{
		byte depth = 0;

		// Evaluates to 4, the key width the constructor reads back as minor.
		byte configBlock = (byte)(((byte)(0x0 << 4)) | ((byte)4));

		TagKey rootPointer = new TagKey(((long)96));

		byte[] bb = buildPageHeader(((short)0xB5), configBlock, ((byte)4), depth, rootPointer);

		// The header holds the bits of rootPointer, while the page is filed in the map under the
		// bits of this TagKey.
		TagKey pagePointer = new TagKey(((long)32));

		((SortedMap)(pages.target)).put((_Long.valueOf(pagePointer.getBits())), bb);
	}

	//
	//- Methods
	//
	public final Object find(TagKey targetKey)
	{
		// targetKey is the storage pointer of the page to start from, read as a page at the
		// header's depth. The result is every leaf record beneath it, not a single match.
		return search(this.getHeader().getType(), targetKey);
	}

	//
	//- Methods
	//
	private SortedMap buildPageMap()
	{
		SortedMap pageMap = new SortedMap();

		TagKey root = this.getHeader().getPayload();

		// Only one page per level is loaded, so the map holds at most depth+1 pages keyed by
		// level.
		loadPageTree(root, this.getHeader().getType(), pageMap);

		return pageMap;
	}

	//
	//- Methods
	//
	public final SortedMap insert(java.math.BigDecimal key, byte[] data)
	{
		// Values have a fixed width taken from header flags; for example, flags 8 accepts only
		// 8-byte data.
		if (data.length != (this.getHeader().getFlags() & 0xff))
		{
			throw new IllegalStateException("The size of new data is incorrect.");
		}

		SortedMap pages = buildPageMap();

		// handle zero pages case
		if (pages.size() == 0)
		{
			// An empty map means the root pointer was zero, so a lone level-0 page is created,
			// sized for one record of key width plus value width.
			SortedMap entries = new SortedMap();
			entries.put(key, data);
			pages.put(_Byte.valueOf(((byte)0)), new Page((this.getHeader().getMinor() & 0xff) + (this.getHeader().getFlags() & 0xff), entries));
		}
		else
		{
			// Walks upward from the leaf. A full level is restarted with only the new key, and the
			// loop moves up to add a pointer for that key one level higher.
			for (byte level = 0; (level & 0xff) <= (this.getHeader().getType() & 0xff); ++level)
			{
				if (level == 0)
				{
					// Pages are capped at 3580 bytes. Example with key width 4 and value width 8:
					// a 3560-byte leaf takes the record (3572), but a 3576-byte leaf does not
					// (3588).
					if (((Page)pages.get(_Byte.valueOf(level))).getSize() + (this.getHeader().getMinor() & 0xff) + (this.getHeader().getFlags() & 0xff) <= 3580)
					{
						((Page)pages.get(_Byte.valueOf(level))).getEntries().put(key, data);
						break;
					}
				}
				else
				{
					// Inner records are the key plus a 4-byte pointer; the new key is given a zero
					// TagKey as its child pointer.
					if (((Page)pages.get(_Byte.valueOf(level))).getSize() + (this.getHeader().getMinor() & 0xff) + 4 <= 3580)
					{
						((Page)pages.get(_Byte.valueOf(level))).getEntries().put(key, new TagKey(((long)0)));
						break;
					}
				}

				if (level != this.getHeader().getType())
				{
					((Page)pages.get(_Byte.valueOf(level))).getEntries().clear();

					if (0 == level)
					{
						((Page)pages.get(_Byte.valueOf(level))).getEntries().put(key, data);
					}
					else
					{
						((Page)pages.get(_Byte.valueOf(level))).getEntries().put(key, new TagKey(((long)0)));
					}

					((Page)pages.get(_Byte.valueOf(level))).setPointer(new TagKey(((long)0)));
				}
				else
				{
					// The tree grows by one level: type is raised in the in-memory header. The new
					// top page gets two pointer records, one for the old top page under its
					// smallest key and one for the new key.
					this.getHeader().setType((byte)(this.getHeader().getType() + 1));

					SortedMap entries = new SortedMap();
					// minKey and getPointer must be read here, before the old top page is cleared
					// and its pointer reset below.
					entries.put(minKey(((Page)pages.get(_Byte.valueOf(level))).getEntries().keySet()),((Page)pages.get(_Byte.valueOf(level))).getPointer());
					entries.put(key, new TagKey(((long)0)));
					// Sized for two inner records: 2 × (key width + 4).
					pages.put(_Byte.valueOf(this.getHeader().getType()), new Page(2 * ((this.getHeader().getMinor() & 0xff) + 4), new TagKey(((long)0)), entries));

					((Page)pages.get(_Byte.valueOf(level))).getEntries().clear();

					if (0 == level)
					{
						((Page)pages.get(_Byte.valueOf(level))).getEntries().put(key, data);
					}
					else
					{
						((Page)pages.get(_Byte.valueOf(level))).getEntries().put(key, new TagKey(((long)0)));
					}

					((Page)pages.get(_Byte.valueOf(level))).setPointer(new TagKey(((long)0)));

					break;
				}
			}
		}
		return pages;
	}

	//
	//- Methods
	//
	private static java.math.BigDecimal minKey(Object collection)
	{
		// Starts from Long.MAX_VALUE, so an empty collection, or one whose keys all exceed that
		// value, yields Long.MAX_VALUE.
		java.math.BigDecimal minVal = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments(Long.MAX_VALUE));

		Iterator iterator = _Iterable.iterator(collection);
		while (iterator.hasNext())
		{
			minVal = minVal.min((java.math.BigDecimal)iterator.next());
		}

		return minVal;
	}

	//
	//- Methods
	//
	private void loadPageTree(TagKey pKey, byte pType, SortedMap pageMap)
	{
		// The data is read before the zero check, so readData is called even for a zero pointer.
		byte[] pData = this.storage.readData(pKey);

		// A zero in the low 32 bits marks a missing page and ends the descent; at the root this
		// leaves the map empty.
		if ((pKey.getBits() & 0xffffffffL) == 0)
		{
			return;
		}

		if ((pType & 0xff) > 0)
		{
			Map dict = readChildPointers(pData, this.getHeader().getMinor());

			// The page's byte length becomes its size, which insert compares against the 3580
			// limit.
			pageMap.put(_Byte.valueOf(pType), new Page(pData.length, pKey, dict));

			pType--;

			java.math.BigDecimal max = _BigDecimal.ZERO;

			// The loop finds the largest key, so the descent follows only the rightmost child,
			// which is the path insert extends.
			Iterator iterator = _Iterable.iterator(dict.entrySet());
			while (iterator.hasNext())
			{
				max = max.max((java.math.BigDecimal)((Map.Entry)iterator.next()).getKey());
			}

			TagKey child = (TagKey)(dict.get(max));

			loadPageTree(child, pType, pageMap);
		}
		else if (pType == 0)
		{
			Map dict = readLeafMap(pData, this.getHeader().getMinor(), this.getHeader().getFlags());

			pageMap.put(_Byte.valueOf(pType), new Page(pData.length, pKey, dict));
		}
	}

	//
	//- Methods
	//
	private static byte[] buildPageHeader(short format, byte config, byte pointerInfo, byte depth, TagKey rootPointer)
	{
		byte[] bb = new byte[8];

		// Layout that the constructor reads back: byte 0 is 0xB5, byte 1 is config (key width),
		// byte 2 is pointerInfo (value width), byte 3 is zero (depth), and bytes 4-7 hold the
		// pointer bits.
		bb[0] = (byte)0xB5;

		bb[1] = config;

		bb[2] = pointerInfo;

		bb[3] = 0;

		byte[] rp = StreamHelper.toBytes32(rootPointer.getBits());
		com.aspose.ms.System.Buffer.blockCopy(rp, 0, bb, 4, 4);

		return bb;
	}

	//
	//- Methods
	//
	private Object search(byte type, TagKey key)
	{
		// Each call reads one page, and an inner page recurses once per child record, so every
		// page below key is read.
		byte[] x = this.storage.readData(key);

		java.util.ArrayList results = new java.util.ArrayList();

		if (type == 0)
		{
			Iterator leafEntries = _Iterable.iterator(readLeafEntries(x, this.getHeader().getMinor(), this.getHeader().getFlags()));
			while (leafEntries.hasNext())
			{
				TypedValue i = (TypedValue)leafEntries.next();
				results.add(i);
			}
		}
		else if ((type & 0xff) > 0)
		{
			// Children sit one level lower; this single decrement serves every child visited in
			// the loop.
			type--;

			Iterator childEntries = _Iterable.iterator(readChildEntries(x, this.getHeader().getMinor()));
			while (childEntries.hasNext())
			{
				TypedValue g = (TypedValue)childEntries.next();

				{
					Iterator found = _Iterable.iterator(search(type, (TagKey)g.getValue()));
					while (found.hasNext())
					{
						TypedValue i = (TypedValue)found.next();
						results.add(i);
					}
				}
			}
		}
		return results;
	}

	//
	//- Methods
	//
	private static Map readChildPointers(byte[] x, byte keySize)
	{
		// Parses the page as consecutive records of key then 4-byte pointer until the stream ends.
		// Example: with key width 2, a 24-byte page holds 4 records. A repeated key keeps the last
		// pointer.
		Map dict = new SortedMap();

		com.aspose.email.system.io.MemoryStream s = new com.aspose.email.system.io.MemoryStream(x);
		try
		{
			com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(s);

			java.math.BigDecimal currentKeyValue = (java.math.BigDecimal)_BigDecimal.ZERO;
			TagKey currentPointer;
			while (s.getPosition() != s.getLength())
			{
				// An unknown key width reads no key bytes and reuses the previous key, which is
				// zero at first.
				switch (keySize)
				{
					case 2:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments((reader.readUInt16() & 0xffff)));
						break;
					case 4:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments((reader.readUInt32() & 0xffffffffL)));
						break;
					case 8:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments(reader.readInt64()));
						break;
					case 16:
						currentKeyValue = (java.math.BigDecimal)reader.readDecimal();
						break;
				}

				currentPointer = new TagKey(reader.readUInt32());
				dict.put(currentKeyValue, currentPointer);
			}
			reader.close();
		}
		finally
		{
			s.dispose();
		}
		return dict;
	}

	//
	//- Methods
	//
	private static Object readChildEntries(byte[] x, byte keySize)
	{
		// Same parsing as readChildPointers, but every record is kept, duplicates included, as
		// key/pointer TypedValues in page order.
		com.aspose.email.system.io.MemoryStream s = new com.aspose.email.system.io.MemoryStream(x);
		java.util.ArrayList results = new java.util.ArrayList();

		try
		{
			com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(s);

			java.math.BigDecimal currentKeyValue = (java.math.BigDecimal)_BigDecimal.ZERO;
			TagKey currentPointer;
			while (s.getPosition() != s.getLength())
			{
				switch (keySize)
				{
					case 2:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments((reader.readUInt16() & 0xffff)));
						break;
					case 4:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments((reader.readUInt32() & 0xffffffffL)));
						break;
					case 8:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments(reader.readInt64()));
						break;
					case 16:currentKeyValue = (java.math.BigDecimal)reader.readDecimal();
						break;
				}

				currentPointer = new TagKey(reader.readUInt32());
				results.add(new TypedValue(currentKeyValue, currentPointer));
			}
			reader.close();
		}
		finally
		{
			s.dispose();
		}
		return results;
	}

	//
	//- Methods
	//
	private static Object readLeafEntries(byte[] x, byte keySize, byte valueSize)
	{
		// Leaf records are a key followed by valueSize bytes, with the width masked to 0..255;
		// they are kept as key/data pairs in page order.
		com.aspose.email.system.io.MemoryStream s = new com.aspose.email.system.io.MemoryStream(x);
		java.util.ArrayList results = new java.util.ArrayList();

		try
		{
			com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(s);

			java.math.BigDecimal currentKeyValue = (java.math.BigDecimal)_BigDecimal.ZERO;
			byte[] currentData;
			while (s.getPosition() != s.getLength())
			{
				switch (keySize)
				{
					case 2:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments((reader.readUInt16() & 0xffff)));
						break;
					case 4:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments((reader.readUInt32() & 0xffffffffL)));
						break;
					case 8:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments(reader.readInt64()));
						break;
					case 16:
						currentKeyValue = (java.math.BigDecimal)reader.readDecimal();
						break;
				}

				currentData = reader.readBytes((valueSize & 0xff));
				results.add(new TypedValue(currentKeyValue, currentData));
			}
			reader.close();
		}
		finally
		{
			s.dispose();
		}
		return results;
	}

	//
	//- Methods
	//
	private static Map readLeafMap(byte[] x, byte keySize, byte valueSize)
	{
		// Map form of readLeafEntries, used when loading pages for insert; a repeated key keeps
		// the last value.
		Map dict = new SortedMap();

		com.aspose.email.system.io.MemoryStream s = new com.aspose.email.system.io.MemoryStream(x);
		try
		{
			com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(s);

			java.math.BigDecimal currentKeyValue = (java.math.BigDecimal)_BigDecimal.ZERO;
			byte[] currentData;
			while (s.getPosition() != s.getLength())
			{
				switch (keySize)
				{
					case 2:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments((reader.readUInt16() & 0xffff)));
						break;
					case 4:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments((reader.readUInt32() & 0xffffffffL)));
						break;
					case 8:
						currentKeyValue = new java.math.BigDecimal(_BigDecimal.convertConstructorArguments(reader.readInt64()));
						break;
					case 16:
						currentKeyValue = (java.math.BigDecimal)reader.readDecimal();
						break;
				}

				currentData = reader.readBytes((valueSize & 0xff));
				dict.put(currentKeyValue, currentData);
			}
			reader.close();
		}
		finally
		{
			s.dispose();
		}
		return dict;
	}
}
