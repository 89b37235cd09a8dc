/*
 * Reads and writes a font's post table and, for version 2.0, its per-glyph name indexes and stored
 * glyph names. The constructor parses the fixed header and the version 2.0 name data. readGlyphs
 * renumbers that data for a subset glyph map, and write emits the header plus whatever name data
 * it then holds. Only versions 1.0, 2.0 and 3.0 are handled; all three methods throw on any other
 * value, VERSION_2_5 included.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.binaryio.DataWriter;
import com.aspose.slides.binaryio.SortedIntMap;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class PostTable extends FontTable {
	public int format;
	
	public int italicAngle;
	
	public short underlinePosition;
	
	public short underlineThickness;
	
	public int isFixedPitch;
	
	public int minMemType42;
	
	public int maxMemType42;
	
	public int minMemType1;
	
	public int maxMemType1;
	
	/**
	 * Versions are 16.16 fixed-point numbers: 65536 is 1.0 and 151552 (0x25000) is 2.5.
	 */
	public static final int VERSION_1_0 = 65536;
	
	public static final int VERSION_2_0 = 131072;
	
	public static final int VERSION_2_5 = 151552;
	
	public static final int VERSION_3_0 = 196608;
	
	public int glyphCount;
	
	public int[] glyphNameIndexes;
	
	public List<String> glyphNames;
	
	// Name indexes from this value up refer to the names stored in the table.
	private static final int FIRST_CUSTOM_GLYPH_INDEX = 258;
	
	public PostTable(DataReader data) {
		this.format = data.readInt();
		this.italicAngle = data.readInt();
		this.underlinePosition = data.readShort();
		this.underlineThickness = data.readShort();
		this.isFixedPitch = data.readInt();
		this.minMemType42 = data.readInt();
		this.maxMemType42 = data.readInt();
		this.minMemType1 = data.readInt();
		this.maxMemType1 = data.readInt();
		switch (this.format) {
		case VERSION_2_0:
			this.glyphCount = data.readUnsignedShort() & 0xFFFF;
			this.glyphNameIndexes = new int[this.glyphCount];
			
			int maxIndex = 0;
			for (int i = 0; i < ArrayUtil2.wrap(this.glyphNameIndexes).getLength(); i++) {
				int n = data.readUnsignedShort();
				this.glyphNameIndexes[i] = n & 0xFFFF;
				// Only indexes up to 32767 count toward the highest custom name index; larger
				// values stay in the array but are ignored here.
				if ((n & 0xFFFF) <= 32767)
					maxIndex = MathHelper.max(n & 0xFFFF, maxIndex);
			}
			
			// Names stored = highest index - 258 + 1, so a highest index of 260 means three names.
			// If every index is below 258, the size is negative and no names are read.
			int size = maxIndex - FIRST_CUSTOM_GLYPH_INDEX + 1;
			int count = (size < 0) ? 0 : size;
			this.glyphNames = new List(count);
			for (int j = 0; j < count; j++)
				this.glyphNames.addItem(readPascalString(data));
			break;
		case VERSION_1_0:
		case VERSION_3_0:
			break;
		default:
			throw new ApplicationException("Unexpected PostScript table version.");
		}
	}
	
	@Override
	public void write(DataWriter data) {
		// Writes the same layout the constructor reads. For version 2.0, glyphCount must match the
		// length of the index array, as both the constructor and readGlyphs keep it.
		data.writeInt(this.format);
		data.writeInt(this.italicAngle);
		data.writeShort(this.underlinePosition);
		data.writeShort(this.underlineThickness);
		data.writeInt(this.isFixedPitch);
		data.writeInt(this.minMemType42);
		data.writeInt(this.maxMemType42);
		data.writeInt(this.minMemType1);
		data.writeInt(this.maxMemType1);
		switch (this.format) {
		case VERSION_2_0:
			data.writeShort(this.glyphCount);
			int[] indexes = this.glyphNameIndexes;
			for (int i : indexes)
				data.writeShort(i);
			
			for (int j = 0; j < glyphNames.size(); j++)
				writePascalString((String) this.glyphNames.get_Item(j), data);
			
			return;
		case VERSION_1_0:
		case VERSION_3_0:
			return;
		default:
			throw new ApplicationException("Unexpected PostScript table version.");
		}
	}
	
	public void readGlyphs(SortedIntMap body) {
		// The four memory fields are zeroed before the version check, so they are 0 even when an
		// unknown version then throws.
		this.minMemType42 = 0;
		this.maxMemType42 = 0;
		this.minMemType1 = 0;
		this.maxMemType1 = 0;
		switch (this.format) {
		case VERSION_2_0:
			rebuildNames(body);
			return;
		case VERSION_1_0:
		case VERSION_3_0:
			return;
		default:
			throw new ApplicationException("Unexpected PostScript table version.");
		} 
	}
	
	/**
	 * body maps each kept old glyph index (key) to its new index (value). Every new index must be
	 * below body.size(), and every old index must lie within glyphNameIndexes. Indexes outside
	 * 258..32767 are copied unchanged. Custom names are copied in body's order and renumbered from
	 * 258: if old glyphs 5 and 9 carry custom indexes 300 and 270 and come in that order, glyph 5
	 * gets 258 and glyph 9 gets 259.
	 */
	private void rebuildNames(SortedIntMap body) {
		int[] newIndexes = new int[body.size()];
		List newGlyphNames = new List();
		for (int i = 0; i < body.size(); i++) {
			int oldIndex = body.keyAt(i);
			int newIndex = ((Integer) body.valueAt(i)).intValue();
			int nameIndex = this.glyphNameIndexes[oldIndex];
			if (nameIndex >= FIRST_CUSTOM_GLYPH_INDEX && nameIndex <= 32767) {
				// A custom name used by two kept glyphs is copied twice, once for each glyph.
				newGlyphNames.addItem(this.glyphNames.get_Item(nameIndex - FIRST_CUSTOM_GLYPH_INDEX));
				newIndexes[newIndex] = (newGlyphNames.size() - 1 + FIRST_CUSTOM_GLYPH_INDEX & 0xFFFF);
			} else {
				newIndexes[newIndex] = (nameIndex & 0xFFFF);
			}
		} 
		this.glyphCount = body.size() & 0xFFFF;
		this.glyphNameIndexes = newIndexes;
		this.glyphNames = newGlyphNames;
	}
	
	/**
	 * Pascal string: one length byte (0 to 255) followed by that many ASCII bytes.
	 */
	private static String readPascalString(DataReader data) {
		int length = data.readByte() & 0xFF;
		byte[] buffer = data.readBytes(length);
		return CodePageEncoding.getAsciiEncoding().getString(buffer);
	}
	
	private static void writePascalString(String s, DataWriter w) {
		// The single length byte holds at most 255; with ASCII the character count equals the byte
		// count.
		if (s.length() > 255)
			throw new ApplicationException("The PostScript glyph name is too long.");
		
		byte[] data = CodePageEncoding.getAsciiEncoding().getBytes(s);
		w.writeByte((byte) ArrayUtil2.wrap(data).getLength());
		w.writeBytes(data, 0, ArrayUtil2.wrap(data).getLength());
	}
}
