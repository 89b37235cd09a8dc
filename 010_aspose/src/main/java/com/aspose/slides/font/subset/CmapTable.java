/*
 * Parses a font's cmap table into subtables grouped by platform and encoding, picks one of them
 * for glyph lookup, and writes that one subtable back out. The constructor reads each encoding
 * record, jumps to its subtable and stores the supported ones as TableBuffer entries in a
 * Hashtable keyed by platform and encoding. Each key holds a list because a font may repeat a
 * pair. getGlyph, ensureUnicodeSubtable and write all start from the subtable
 * findPreferredSubtable returns. ensureUnicodeSubtable can add a Windows format 4 subtable to the
 * same map before write runs.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.binaryio.DataWriter;
import com.aspose.slides.binaryio.SortedIntMap;
import com.aspose.slides.font.subset.cmap.CmapFormat10;
import com.aspose.slides.cmap.CmapFormat2;
import com.aspose.slides.cmap.CmapFormat4;
import com.aspose.slides.font.subset.cmap.CmapFormat6;
import com.aspose.slides.cmap.CmapSubtable;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.util.Iterator;

public class CmapTable extends FontTable {
	
	private static final int FORMAT_4 = 4;
	
	public static final int PLATFORM_UNICODE = 0;

	public static final int PLATFORM_MACINTOSH = 1;

	public static final int PLATFORM_WINDOWS = 3;

	public static final int ENCODING_UNICODE_DEFAULT = 0;

	public static final int ENCODING_UNICODE_11 = 1;

	public static final int ENCODING_UNICODE_FULL = 10;

	public static final int MAC_ENCODING_ROMAN = 0;

	public static final int MAC_ENCODING_JAPANESE = 1;

	public static final int MAC_ENCODING_TRADITIONAL_CHINESE = 2;

	public static final int MAC_ENCODING_KOREAN = 3;

	public static final int MAC_ENCODING_ARABIC = 4;

	public static final int MAC_ENCODING_HEBREW = 5;

	public static final int MAC_ENCODING_20 = 20;

	public static final int MAC_ENCODING_25 = 25;

	public static final int WINDOWS_LANGUAGE_EN_US = 1033;

	public static final int LANGUAGE_NONE = 0;

	public static final String TABLE_TAG = "cmap";

	public static final String TABLE_NAME = "cmap";

	/**
	 * Key pattern for the subtable map: platform id, then encoding id, so platform 3 with encoding
	 * 1 gives the key "3_1".
	 */
	private String formatPattern = "{0}_{1}";
	
	/**
	 * Maps each key to an ArrayList of TableBuffer. A list is created only when its first buffer
	 * is added, so no stored list is empty.
	 */
	private Hashtable subtables = new Hashtable();
	
	public CmapTable(DataReader data) {
		// Subtable offsets in the records count from the start of the cmap table, so the starting
		// position is kept as the base.
		int base = (int) data.getBaseStream().getPosition();

		int version = data.readUnsignedShort() & 0xFFFF;
		if (version != 0)
			throw new ApplicationException("Unexpected cmap table version.");

		int numberOfSubtables = data.readUnsignedShort() & 0xFFFF;
		for (int i = 0; i < numberOfSubtables; i++) {
			int platformId = data.readUnsignedShort() & 0xFFFF;
			int encodingId = data.readUnsignedShort() & 0xFFFF;
			int rawSubtableOffset = data.readInt();

			// The next record follows this one, so the position after this record is saved and
			// restored once the subtable has been read or skipped.
			int position = (int) data.getBaseStream().getPosition();
			data.getBaseStream().setPosition(base + rawSubtableOffset);
			int format = data.readUnsignedShort() & 0xFFFF;
			// In the OpenType layout, formats above 6 carry a second 16-bit field after the format
			// number; it is read and dropped so the subtable reader starts past it.
			if ((format & 0xFFFF) > 6)
				data.readUnsignedShort();

			CmapSubtable table = null;
			switch (format) {
			case 2:
				table = new CmapFormat2(platformId, encodingId, this);
				break;
			case 4:
			// Format 4 is kept only for platform 0, or for Windows with encoding 0 or 1; a format
			// 4 subtable of any other platform leaves table null and is skipped.
			if ((platformId & 0xFFFF) == 0 || (((platformId & 0xFFFF) == PLATFORM_WINDOWS) && 
					((encodingId & 0xFFFF) == ENCODING_UNICODE_11 || (encodingId & 0xFFFF) == ENCODING_UNICODE_DEFAULT)))
			    table = new CmapFormat4(platformId, encodingId, this);
				break;
			case 6:
				table = new CmapFormat6(platformId, encodingId, this);
				break;
			case 10:
				table = new CmapFormat10(platformId, encodingId, this);
				break;
			}

			// Subtables of unsupported formats are skipped.
			if (table == null) {
                data.getBaseStream().setPosition(position);
			    continue;
			}

			table.read(data);

			TableBuffer buffer = new TableBuffer(platformId, encodingId, format & 0xFFFF, this);
			buffer.content = table;

			String key = subtableKey(platformId, encodingId);
			if (!subtables.containsKey(key))
				subtables.set_Item(key, new ArrayList());

			((ArrayList) subtables.get_Item(key)).addItem(buffer);
			data.getBaseStream().setPosition(position);
		}

		// Fails when no record had a supported format, so the later methods always find at least
		// one stored subtable.
		if (subtables.size() == 0)
			throw new ApplicationException("Cannot find a required cmap table.");
	}

	/**
	 * Unwraps the buffers stored for one pair, in the order they were read or added, or returns an
	 * empty array when the pair never occurred.
	 */
	public CmapSubtable[] getSubtables(int platformId, int encodingId) {
		String key = subtableKey(platformId, encodingId);
		if (!subtables.containsKey(key))
			return new CmapSubtable[0];

		TableBuffer[] rawTables = (TableBuffer[]) ArrayUtil2.castArray(((ArrayList) subtables.get_Item(key))
		    .toArray(ValueConverter.createArray(TableBuffer.class)));
		
		ArrayList tables = new ArrayList();
		for (TableBuffer table : rawTables)
			tables.addItem(table.content);
		
		return (CmapSubtable[]) ArrayUtil2.castArray(tables.toArray(ValueConverter.createArray(CmapSubtable.class)));
	}	
	
	/**
	 * Tries the preferred subtable first, then whichever one findAnySubtable meets first; the last
	 * fallback builds a GlyphTable from hasGlyphs.
	 */
	public GlyphTable getGlyph(GlyphSource source) {
		CmapSubtable table = findPreferredSubtable();
		if (table != null)
			return table.getGlyphs(source);

		table = findAnySubtable();
		if (table != null)
			return table.getGlyphs(source);

		return new GlyphTable(hasGlyphs());
	}

	/**
	 * A preferred subtable that already uses format 4 is refilled from body. Otherwise a new
	 * Windows encoding 1 format 4 subtable is built from body and appended under "3_1", beside any
	 * subtables already stored there, not in place of them.
	 */
	public void ensureUnicodeSubtable(SortedIntMap body) {
		CmapSubtable table = findPreferredSubtable();
		if (table instanceof CmapFormat4) {
			((CmapFormat4) table).loadFromTable(body);
		} else {
			CmapFormat4 sub = new CmapFormat4(PLATFORM_WINDOWS, ENCODING_UNICODE_11, this);
			sub.loadFromTable(body);
			
			TableBuffer buffer = new TableBuffer(PLATFORM_WINDOWS, ENCODING_UNICODE_11, FORMAT_4, this);
			buffer.content = sub;
			
			String key = subtableKey(PLATFORM_WINDOWS, ENCODING_UNICODE_11);
			if (!subtables.containsKey(key))
				subtables.set_Item(key, new ArrayList());
			
			((ArrayList) subtables.get_Item(key)).addItem(buffer);
		}
	}

	// A Windows subtable with encoding 0 or 1 goes first and ends the search.
	public CmapSubtable findPreferredSubtable() {
		// Platform 0 and 2 subtables, and Windows ones with encoding 10 or 4, are appended in the
		// order the Hashtable yields them, so among those the first one met wins. For example,
		// with only "0_3" and "3_10" stored, whichever key the Hashtable yields first supplies the
		// result. Subtables of any other platform, Macintosh included, are never chosen here.
		ArrayList priority = new ArrayList();		
		boolean isBreak = false;
		for (String key : (ICollection<String>) subtables.getKeys()) {
			Iterator iterator = ((ArrayList) subtables.get_Item(key)).iterator();
			while (iterator.hasNext()) {
				TableBuffer subtable = (TableBuffer) iterator.next();
				CmapSubtable actualSubtable = subtable.content;
				
				switch (actualSubtable.getPlatformId()) {
					case PLATFORM_UNICODE:
						priority.addItem(actualSubtable);
						break;
					case 2:
						priority.addItem(actualSubtable);
						break;					
					case PLATFORM_WINDOWS:
						if ((actualSubtable.getEncodingId() & 0xFFFF) == ENCODING_UNICODE_DEFAULT) {
							priority.insertItem(0, actualSubtable);
							isBreak = true;
						} else if ((actualSubtable.getEncodingId() & 0xFFFF) == ENCODING_UNICODE_11) {
							priority.insertItem(0, actualSubtable);
							isBreak = true;
						} else if ((actualSubtable.getEncodingId() & 0xFFFF) == ENCODING_UNICODE_FULL) {
							priority.addItem(actualSubtable);
						} else if ((actualSubtable.getEncodingId() & 0xFFFF) == 4) {
							priority.addItem(actualSubtable);
						}
						break;
					default: break;
				}
				if (isBreak)
					break;
			}
			if (isBreak)
				break;
		}
		// Null when nothing matched, for example when only Macintosh subtables exist; getGlyph
		// then falls back to findAnySubtable.
		if (priority.size() > 0)
			return (CmapSubtable) priority.get_Item(0);

		return null;
	}

	public CmapSubtable findAnySubtable() {		
		// Returns the first buffer's subtable under the first key the Hashtable yields, whatever
		// its platform.
		for (DictionaryEntry pair : (Iterable<DictionaryEntry>) subtables) {
			ArrayList tables = (ArrayList) pair.getValue();
			if (tables.size() != 0)
				return ((TableBuffer) tables.get_Item(0)).content;
		}
			
		return null;
	}

	// Only the preferred subtable is written.
	@Override
	public void write(DataWriter w) {
		// When no subtable qualifies, nothing at all is written, not even the header.
		CmapSubtable subtable = findPreferredSubtable();
		if (subtable == null)
			return;

		// The chosen subtable is matched back to the buffer that holds it, because the buffer
		// supplies the record fields and the bytes written below.
		TableBuffer[] tables = new TableBuffer[] {findSubtableFor(subtable)};
		// Header: version 0, then the record count, which is always 1 here.
		w.writeShort(0);
		w.writeShort(ArrayUtil2.wrap(tables).getLength() & 0xFFFF);

		int position = 0;
		for (int i = 0; i < ArrayUtil2.wrap(tables).getLength(); i++) {
			// serialize runs before the buffer's fields and data bytes are read.
			tables[i].serialize();
			w.writeShort(tables[i].glyphCount & 0xFFFF);
			w.writeShort(tables[i].locaFormat & 0xFFFF);
			// The offset counts from the start of the table: 4 header bytes plus 8 bytes per
			// record, so with one record the data starts at 4 + 8 * 1 + 0 = 12.
			w.writeInt(4 + 8 * ArrayUtil2.wrap(tables).getLength() + position);
			position += (int) (tables[i].checksum & 0xffffffffL);
		}
		
		// Subtable bytes follow all records, in record order.
		for (int i = 0; i < ArrayUtil2.wrap(tables).getLength(); i++)
			w.writeBytes(tables[i].data, 0, ArrayUtil2.wrap(tables[i].data).getLength());
	}
	
	/**
	 * Finds the buffer whose content NumberComparer.areEqual deems equal to the given subtable, or
	 * null when no buffer matches.
	 */
	private TableBuffer findSubtableFor(CmapSubtable subtable) {		
		for (String key : (ICollection<String>) subtables.getKeys()) {
			for (TableBuffer t : (Iterable<TableBuffer>) (ArrayList) subtables.get_Item(key)) {
				if (NumberComparer.areEqual(t.content, subtable))
					return t;
			}
		}
		return null;
	}

	/**
	 * True only when at least one Windows encoding 0 subtable was stored.
	 */
	public boolean hasGlyphs() {
		return ArrayUtil2.wrap(getSubtables(PLATFORM_WINDOWS, ENCODING_UNICODE_DEFAULT)).getLength() > 0;
	}
	
	private String subtableKey(int platformId, int encodingId) {
		return StringHelper.format(formatPattern, platformId, encodingId);
	}
}
