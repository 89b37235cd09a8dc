/*
 * Keeps the font's character-to-glyph subtables in a hashtable keyed by a "platform_encoding"
 * string, each key holding a list of SubtableEntry objects so one key can carry several entries.
 * The font-based constructor seeds three default entries, while the entry-based constructor starts
 * empty and loadFrom fills the hashtable by walking the subtable directory stored in the font
 * bytes. getSubtables and getDefaultSubtable call ensureLoaded before reading the hashtable, and
 * getDefaultSubtable caches its pick. For a root table, loadData writes every entry back out as a
 * directory followed by each entry's encoded bytes, and adjustSubtables passes a
 * character-to-glyph change to every subtable.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.ICollection;

import java.util.Iterator;

/** Character to glyph index translation table &lt;see cref="Tag"/&gt; */
public class CmapTable extends FontTable
{
	
	final static String DEFAULT_TAG = "cmap";
	
	/** True Type Font tag of the table. */
	public static final String TABLE_TAG = DEFAULT_TAG;
	
	/**
	 * makeKey fills this pattern with platform then encoding, so platform 3 and encoding 1 give
	 * the key "3_1".
	 */
	private String keyFormat = "{0}_{1}";
	/**
	 * Maps each key to an ArrayList of SubtableEntry; entries that share a key are appended, not
	 * replaced.
	 */
	private com.aspose.slides.Collections.Hashtable subtables = new com.aspose.slides.Collections.Hashtable();
	/**
	 * Only getDefaultSubtable assigns this, and only with a non-null pick, so once chosen it stays
	 * for the life of the table.
	 */
	private CmapSubtable defaultSubtable = null;
	
	CmapTable(TrueTypeFont font, FontProgram2 fontProgram)
	{
		super(font, fontProgram);
		// The third argument, 4, reaches SubtableEntry as its third constructor argument, and each
		// entry starts with its own SegmentSubtable.
		addSubtable(0, 3, 4);
		addSubtable(1, 0, 4);
		addSubtable(3, 1, 4);
	}
	
	private void addSubtable(int platformId, int encodingId, int format)
	{
		SubtableEntry entry = new SubtableEntry(platformId, encodingId, format, this);
		final String key = makeKey(platformId, encodingId);
		// Creates the list the first time a key is seen, so later entries with the same platform
		// and encoding join the same list.
		if (!subtables.containsKey(key))
			subtables.set_Item(key, new com.aspose.slides.Collections.ArrayList());
		((com.aspose.slides.Collections.ArrayList) subtables.get_Item(key)).addItem(entry);
	}
	
	CmapTable(TableEntry entry, long position, long length, long checksum)
	{
		// Adds no subtables here; they come from loadFrom when the table is read.
		super(entry, position, length, checksum);
	}
	
	/** Returns subtables of specified type. */
	public CmapSubtable[] getSubtables(int platformId, int encodingId)
	{
		// Runs any pending load before the lookup, so the hashtable holds the parsed subtables and
		// not only the constructor defaults.
		ensureLoaded();
		final String key = makeKey(platformId, encodingId);
		if (!subtables.containsKey(key))
			return new CmapSubtable[0];
		
		// Copies the key's list into a typed array and then collects each entry's subtable in the
		// order the entries were added.
		SubtableEntry[] entries = (SubtableEntry[]) (SubtableEntry[]) com.aspose.slides.p6a2feef8.convert.ArrayUtil2.unbox(((com.aspose.slides.Collections.ArrayList) subtables.get_Item(key)).toArray(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(SubtableEntry.class)));
		
		com.aspose.slides.Collections.ArrayList result = new com.aspose.slides.Collections.ArrayList();
		for (SubtableEntry entry : entries)
		{
			result.addItem(entry.subtable);
		}
		return (com.aspose.type1font.CmapSubtable[]) (com.aspose.type1font.CmapSubtable[]) com.aspose.slides.p6a2feef8.convert.ArrayUtil2.unbox(result.toArray(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(CmapSubtable.class)));
	}
	
	/** Returns the default &lt;see cref="CmapSubtable"/&gt;. */
	public CmapSubtable getDefaultSubtable()
	{
		// Picks the first element of a candidate list: platform 3 encodings 0 and 10 and platform
		// 0 encoding 4 go to the front, platform 2, platform 3 encodings 1 and 4 and other
		// platform 0 encodings go to the back, and other platforms are ignored. For example, with
		// keys 3_1 and 3_10, 3_1 is appended and 3_10 is inserted ahead of it, so 3_10 is chosen
		// whichever is met first.
		ensureLoaded();
		if (defaultSubtable != null)
			return defaultSubtable;
		
		com.aspose.slides.Collections.ArrayList sarray = new com.aspose.slides.Collections.ArrayList();
		boolean preferredFound = false;
		
		for (String key : (ICollection<String>) subtables.getKeys())
		{
			Iterator iterator = ((com.aspose.slides.Collections.ArrayList) subtables.get_Item(key)).iterator();
			while (iterator.hasNext())
			{
				CmapSubtable subtable = ((SubtableEntry) iterator.next()).subtable;
				switch (subtable.getPlatformId())
				{
					case 2: 
					{
						sarray.addItem(subtable);
						break;
					}
					
					case 3: 
					{
						if ((subtable.getEncodingId() & 0xffff) == 0)
						{
							// A platform 3 encoding 0 or 10 subtable ends the scan of both loops
							// at once, so subtables not yet visited are never considered.
							sarray.insertItem(0, subtable);
							preferredFound = true;
						}
						else if ((subtable.getEncodingId() & 0xffff) == 1)
						{
							sarray.addItem(subtable);
						}
						else if ((subtable.getEncodingId() & 0xffff) == 10)
						{
							sarray.insertItem(0, subtable);
							preferredFound = true;
						}
						else if ((subtable.getEncodingId() & 0xffff) == 4)
						{
							sarray.addItem(subtable);
						}
						
						break;
					}
					
					case 0: 
					{
						switch (subtable.getEncodingId())
						{
							case 4: 
							{
								// Platform 0 encoding 4 moves to the front but does not stop the
								// scan, so a later platform 3 encoding 0 or 10 subtable is
								// inserted ahead of it and wins.
								sarray.insertItem(0, subtable);
								break;
								
							}
							
							default: 
							{
								sarray.addItem(subtable);
								break;
								
							}
						}
						
						break;
					}
				}
				
				if (preferredFound)
					break;
			}
			
			if (preferredFound)
				break;
		}
		
		// If nothing qualified the field stays null and null is returned, so the next call scans
		// again.
		if (sarray.size() > 0)
			defaultSubtable = (CmapSubtable) sarray.get_Item(0);
		
		return defaultSubtable;
	}
	
	@Override
	void writeContent(FontReader writer)
	{
		super.writeContent(writer);
	}
	
	@Override
	void loadFrom(FontReader parent)
	{
		super.loadFrom(parent);
		// Only a table read from font bytes parses the stored directory; a root table keeps the
		// subtables already in memory.
		if (!isRoot())
		{
			parent.seek(getOffset() & 0xffffffffL);
			
			// version
			parent.readUInt16();
			// Each directory record that follows is 8 bytes: platform, encoding and a 32-bit
			// offset measured from the start of this table.
			int tablesCount = parent.readUInt16();
			for (int i = 0; i < tablesCount; i++)
			{
				int platformId = parent.readUInt16();
				int encodingId = parent.readUInt16();
				long offset = parent.readUInt32Long() & 0xffffffffL;
				// Saves the position just past this record so the directory walk can resume after
				// the subtable body is read.
				long pos = parent.getPosition();
				
				parent.seek((getOffset() & 0xffffffffL) + (offset & 0xffffffffL));
				
				int subtableFormatId = parent.readUInt16();
				if ((subtableFormatId & 0xffff) > 6)
				{
					// formats above 6 carry an extra header word
					parent.readUInt16();
				}
				
				CmapSubtable subtable = null;
				// Formats not listed here leave subtable null, so that record is skipped and
				// nothing is added for it.
				switch (subtableFormatId)
				{
					case 0: 
					{
						subtable = new ByteEncodingSubtable(platformId, encodingId, this);
						break;
					}
					
					case 2: 
					{
						subtable = new HighByteSubtable(platformId, encodingId, this);
						break;
					}
					
					case 4: 
					{
						subtable = new SegmentSubtable(platformId, encodingId, this);
						break;
					}
					
					case 6: 
					{
						subtable = new TrimmedSubtable(platformId, encodingId, this);
						break;
					}
					
					case 8: 
					{
						subtable = new Format8Subtable(platformId, encodingId, this);
						break;
					}
					
					case 10: 
					{
						subtable = new Format10Subtable(platformId, encodingId, this);
						break;
					}
					
					case 12: 
					{
						subtable = new SegmentedCoverageSubtable(platformId, encodingId, this);
						break;
					}
				}
				
				if (subtable != null)
				{
					// readBody continues from the current position, which is already past the
					// format word and, for formats above 6, the extra word.
					subtable.readBody(parent);
					// The entry's constructor creates a SegmentSubtable that is replaced by the
					// parsed subtable on the next line; the format number goes in as the third
					// argument.
					SubtableEntry entry = new SubtableEntry(platformId, encodingId, (subtableFormatId & 0xffff), this);
					entry.subtable = subtable;
					final String key = makeKey(platformId, encodingId);
					if (!subtables.containsKey(key))
						subtables.set_Item(key, new com.aspose.slides.Collections.ArrayList());
					((com.aspose.slides.Collections.ArrayList) subtables.get_Item(key)).addItem(entry);
				}
				
				// Returns to the directory; without this the next record would be read from inside
				// the subtable body.
				parent.seek(pos);
			}
		}
	}
	
	void adjustSubtables(int ch, int glyphIndex)
	{
		// Sends the change to the subtable of every entry under every key, not only the default
		// subtable.
		for (String key : (ICollection<String>) subtables.getKeys())
		{
			Iterator iterator = ((com.aspose.slides.Collections.ArrayList) subtables.get_Item(key)).iterator();
			while (iterator.hasNext())
			{
				((SubtableEntry) iterator.next()).subtable.adjust(ch, glyphIndex);
			}
		}
	}
	
	@Override
	void loadData(byte[][] data, long[] offset, long[] length)
	{
		if (isRoot())
		{
			com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream stream = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream();
			try
			{
				FontStreamWriter writer = new FontStreamWriter(stream, true);
				try
				{
					com.aspose.slides.Collections.ArrayList sarray = new com.aspose.slides.Collections.ArrayList();
					// Collecting entries in a SortedList keyed by the string key writes them in
					// key order, so "0_3" comes before "1_0" and "1_0" before "3_1".
					com.aspose.slides.Collections.SortedList stable = new com.aspose.slides.Collections.SortedList();
					for (String key : (ICollection<String>) subtables.getKeys())
					{
						Iterator iterator = ((com.aspose.slides.Collections.ArrayList) subtables.get_Item(key)).iterator();
						while (iterator.hasNext())
						{
							stable.addItem(key, (SubtableEntry) iterator.next());
						}
					}
					
					Iterator keys = stable.getKeys().iterator();
					while (keys.hasNext())
					{
						sarray.addItem((SubtableEntry) stable.get_Item((String) keys.next()));
					}
					
					SubtableEntry[] array = (SubtableEntry[]) (SubtableEntry[]) com.aspose.slides.p6a2feef8.convert.ArrayUtil2.unbox(sarray.toArray(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(SubtableEntry.class)));
					
					// Header is version 0 and then the entry count, followed by one 8-byte record
					// per entry.
					writer.writeUnsignedShort(0);
					writer.writeUnsignedShort(com.aspose.slides.p6a2feef8.convert.ArrayUtil2.box(array).getLength());
					int dataOffset = 0;
					for (int i = 0; i < com.aspose.slides.p6a2feef8.convert.ArrayUtil2.box(array).getLength(); i++)
					{
						// Encodes first so that length holds the current size before it is added
						// to the running offset.
						array[i].encode();
						writer.writeUnsignedShort(array[i].platformId);
						writer.writeUnsignedShort(array[i].encodingId);
						// The offset counts from the table start: 4 header bytes, 8 bytes per
						// record, then the lengths of earlier entries; three entries of 100, 50
						// and 60 bytes get offsets 28, 128 and 178.
						writer.writeUInt32Value(4 + (com.aspose.slides.p6a2feef8.convert.ArrayUtil2.box(array).getLength() * 8) + dataOffset);
						dataOffset += (int) (array[i].length & 0xffffffffL);
					}
					
					for (int i = 0; i < com.aspose.slides.p6a2feef8.convert.ArrayUtil2.box(array).getLength(); i++)
					{
						// Writes the bodies in the same order as the records so each stored offset
						// points at its own entry's bytes.
						writer.writeBytes(array[i].data);
					}
					
					// Passes the writer, the stream and the single-element output arrays to
					// finishWrite.
					finishWrite(writer, stream, data, offset, length);
				}
				finally
				{
					if (writer != null) writer.dispose();
				}
			}
			finally
			{
				if (stream != null) stream.dispose();
			}
		}
		else
		{
			// A table read from font bytes leaves the output to the base class.
			super.loadData(data, offset, length);
		}
	}
	
	private String makeKey(int platformId, int encodingId)
	{
		return com.aspose.slides.p6a2feef8.convert.StringHelper.format(keyFormat, platformId, encodingId);
	}
}
