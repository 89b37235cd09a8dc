/*
 * Decodes the table directory and table data of a WOFF2 font from an already decompressed buffer,
 * and turns a transformed glyf/loca pair back into ordinary TrueType glyf and loca bytes. Entries
 * are read first with readTableEntry; readTableData then walks the buffer with a shared position,
 * copying plain tables as they are and, for a transformed glyf table, parsing every glyph through
 * FontDataReader's separate substreams into the shared glyphTables state. rebuildGlyphTables has
 * to run after all entries are processed: it checks that glyf and loca come as a pair, re-encodes
 * the parsed glyphs with writeGlyphTables and replaces the glyf and loca data in the table
 * dictionary. Nested types hold parsed glyphs, bounding boxes, per-stream read offsets and
 * directory entries.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.helpers.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.SfntTables.TableData;
import java.io.IOException;
import java.io.InputStream;

/**
 * Subclasses drive the calls in order (header, entries, table data, length check, rebuild) and
 * must assign glyphTables before any transformed glyf, loca or hmtx entry reaches readTableData,
 * because those branches write into it.
 */
abstract class Woff2TableReader {
	private static final String locaLengthMessage =
			StringUtils.concat("Incorrect original length for loca table. Calculated value is {0} bytes,",
																												 " when actual length is {1} bytes");
	/**
	 * Format template for a glyf/loca pairing failure: {0} is the tag found in transformed form
	 * and {1} is the tag whose transformed form is absent; rebuildGlyphTables fills it in both
	 * directions.
	 */
	private static final String transformedTableMessage =
			StringUtils.concat("Transformed version for '{0}' table was found, but at the same time ",
																												"transformed version for  '{1}' table was not found");
	/**
	 * The position of each name is the case number in readTableData's switch (glyf 0, loca 1, hmtx
	 * 2), so reordering these names changes which branch handles each tag.
	 */
	private static final ContentOperatorSet transformedTableNames =
			new ContentOperatorSet("glyf", "loca", "hmtx");
	/**
	 * Shared between readTableData, which fills it while the entries are walked, and
	 * rebuildGlyphTables, which reads it afterwards; the -1 index fields mark tables that were not
	 * seen in transformed form.
	 */
	protected GlyphTables glyphTables;

	/**
	 *	Reads WOFF2 font header into supplied writer
	 */
	public static void readHeaderFields(BigEndianReader r, TableHeaderWriter writer)  {
		// Each value comes straight off the sequential reader, so the writer calls must stay in
		// exactly this order; moving one shifts every following field by the size of the moved
		// read.
		writer.writeVersion(r.readUInt32());
		writer.writeNumGlyphs(r.readUInt32());
		writer.writeIndexFormat(ValueConverter.toLong(r.readUInt16(), 8));
		writer.writeHeaderFlags(r.readUInt16());
		writer.writeNContoursSize(r.readUInt32());
		writer.writeNPointsSize(r.readUInt32());
		writer.writeFlagsSize(ValueConverter.toLong(r.readUInt16(), 8));
		writer.writeGlyphsSize(ValueConverter.toLong(r.readUInt16(), 8));
		writer.writeCompositeSize(r.readUInt32());
		writer.writeBboxSize(r.readUInt32());
		writer.writeInstructionsSize(r.readUInt32());
		writer.writeReserved1(r.readUInt32());
		writer.writeReserved2(r.readUInt32());
	}
	
	/**
	 *	Reads next WOFF2 table entry
	 */
	protected TableEntry readTableEntry(BigEndianReader r)  {
		// Reads flags, then the tag, then one or two Base128 lengths; the order matters because
		// isTransformed inspects the tag, so the tag must be assigned before the transform length
		// is decided.
		TableEntry entry = new TableEntry();
		entry.setFlags(r.readUInt8());
		// For a flags value whose low six bits are 63 this also consumes a four-byte explicit tag
		// from the reader; every other index maps to a fixed name without reading.
		assignTableTag(r, entry);
		long zero = 0L;
		// One-element array used as an out parameter, because readBase128 returns only success or
		// failure and writes the decoded value into slot 0.
		long[] lengths = new long[] {zero};
		// A false result means the encoding was malformed (a leading 0x80 byte, a value that would
		// exceed 32 bits, or more than five bytes); this is reported as a missing field.
		final boolean missing = !readBase128(r, lengths);
		long origLength = lengths[0];
		if (missing) {
			throw new Woff2Exception(StringUtils.format("Original length field is absent for table '{0}'", new Object[] {entry.getTag()}));
		} else {
			entry.setOrigLength(origLength);
		}
		// Only transformed entries carry a second length; for glyf and loca that means any
		// transform version except 0xc0, for other tags any nonzero version.
		if (entry.isTransformed()) {
			// readBase128 clears slot 0 before decoding, so the value stored here does not reach
			// transformLength.
			lengths[0] = origLength;
			final boolean missingTransform = !readBase128(r, lengths);
			long transformLength = lengths[0];
			if (missingTransform) {
				throw new Woff2Exception(StringUtils.format("Transform length field is absent for table '{0}'", new Object[] {entry.getTag()}));
			} else {
				entry.setTransformLength(transformLength);
			}
		}
		return entry;
	}
	
	/**
	 *	Retrieves table data from decompresses stream
	 */
	protected TableData readTableData(byte[] data, TableEntry entry, int offset, int[] pos)  {
		// pos is a one-element in/out position into the decompressed buffer; after the call pos[0]
		// points at the next table, so entries must be passed in directory order. offset is the
		// entry's index in the directory, not a byte offset.
		TableData tableData = new TableData();
		tableData.tag = entry.getTag();
		if (!entry.isTransformed()) {
			// Plain tables occupy origLength bytes in the buffer; the bounds check runs before the
			// array is allocated so a bad length fails with a Woff2Exception instead of an
			// out-of-range copy.
			checkTableBounds(data, pos[0], entry.getOrigLength(), entry.getTag());
			tableData.data = new byte[(int)entry.getOrigLength()];
			// Copies the table unchanged from the current position into a fresh array of exactly
			// origLength bytes.
			ArrayHelper.copy(ArrayHelper.wrap(data), pos[0], ArrayHelper.wrap(tableData.data), 0L, ValueConverter.toLongValue(Long.valueOf(entry.getOrigLength()), 10));
			tableData.origLength = ValueConverter.toLong(tableData.data.length, 9);
			// The checksum is computed over the copied bytes, so it matches the data that will be
			// written out.
			tableData.checksum = ChecksumCalculator.calculate(tableData.data);
			pos[0] += ValueConverter.toUnsignedInt(entry.getOrigLength(), 10);
		} else {
			// Transformed tables occupy transformLength bytes rather than origLength; the check
			// uses that length for every transformed tag, including loca whose length must be
			// zero.
			checkTableBounds(data, pos[0], entry.getTransformLength(), entry.getTag());
			// Any tag that is not glyf, loca or hmtx has no case here; its bytes are skipped by
			// the position update below and tableData.data is left unset.
			switch (transformedTableNames.indexOf(entry.getTag())) {
				case 0:
					// The glyf bytes are parsed into glyph objects now, but tableData.data stays
					// empty until rebuildGlyphTables re-encodes the glyphs and fills it in.
					glyphTables.glyphs = readGlyphs(entry, data, pos[0], tableData);
					break;
				case 1:
					// A transformed loca carries no bytes of its own because it is rebuilt from
					// the glyph sizes; any nonzero length is rejected.
					if (ValueConverter.toLong(Long.valueOf(entry.getTransformLength()), 10) != 0L) {
						throw new Woff2Exception(StringUtils.format("Transformed length for loca table must be zero, but actually this length is {0}", new Object[] {ValueConverter.toText(Long.valueOf(entry.getTransformLength()))}));
					}
					// Stores the directory index so rebuildGlyphTables can read the entry's
					// origLength and check it against the rebuilt size.
					glyphTables.locaIndex = offset;
					break;
				case 2:
					// Transformed hmtx is only recorded here; rebuildGlyphTables later rejects it
					// when hmtxIndex is no longer -1.
					glyphTables.hmtxIndex = offset;
					glyphTables.hmtxOffset = pos[0];
					break;
			}
			// Advances past the transformed bytes, which for loca adds zero.
			pos[0] += ValueConverter.toUnsignedInt(entry.getTransformLength(), 10);
		}
		return tableData;
	}
	
	/**
	 * Rejects a negative position, a negative length, or a length that runs past the end of the
	 * buffer; the subtraction is done in long so a large position cannot wrap around. Example: a
	 * 100-byte buffer, position 90 and length 20 gives 20 > 10 and throws.
	 */
	private static void checkTableBounds(byte[] data, int position, long length, String tag) {
		if (position < 0 || length < 0L || length > (long)data.length - position) {
			throw new Woff2Exception(StringUtils.format("Table '{0}' with length {1} does not fit into decompressed buffer of {2} bytes at position {3}",
					new Object[] {tag, ValueConverter.toText(Long.valueOf(length)), ValueConverter.toText(Integer.valueOf(data.length)), ValueConverter.toText(Integer.valueOf(position))}));
		}
	}

	/**
	 *	Make internal consistency check on decompressed data
	 */
	protected void checkDecompressedLength(TableEntry[] entries, long expected)  {
		// Sums what each table occupies in the decompressed buffer: origLength for plain tables,
		// transformLength for transformed ones. Example: plain tables of 40 and 60 bytes plus a
		// transformed glyf of 200 give 300, which must equal expected exactly.
		long total = 0L;
		for (TableEntry entry : entries) {
			total = ValueConverter.toLong(ValueConverter.toLong(total, 10) + ValueConverter.toLong(!entry.isTransformed() ? entry.getOrigLength() : entry.getTransformLength(), 10), 10);
		}
		if (ValueConverter.toLong(Long.valueOf(total), 10) != ValueConverter.toLong(Long.valueOf(expected), 10)) {
			throw new Woff2Exception(StringUtils.format("Incorrect decompressed buffer. Size of buffer is {0}, when size required by font tables is {1}", ValueConverter.toText(Long.valueOf(expected)), ValueConverter.toText(Long.valueOf(total))));
		}
	}
	
	protected Future2<Glyph> readGlyphs(TableEntry entry, byte[] data, int offset, TableData tableData)  {
		// The reader covers transformLength bytes starting at offset and parses the transformed
		// glyf header at construction, which fixes where each substream starts.
		FontDataReader reader = new FontDataReader(data, offset, ValueConverter.toUnsignedInt(entry.getTransformLength(), 10));
		// One cursor is shared by every glyph, so each substream is consumed in glyph order;
		// glyphs cannot be read out of order or skipped.
		ReadCursor cursor = new ReadCursor();
		FontDataReader.ReaderCursor glyphCursor = new FontDataReader.ReaderCursor(reader, cursor);
		Future2<Glyph> glyphs = new Future2<Glyph>();
		// numGlyphs comes from the transformed glyf header, and one Glyph is added per index so
		// list position equals glyph id.
		int count = ValueConverter.toUnsignedInt(reader.getNumGlyphs(), 8);
		for (int i = 0; i < count; i++) {
			// The contour count is read by glyph index from the nContours stream, not through the
			// cursor, so it does not depend on earlier glyphs having been parsed.
			short numContours = reader.readNumberOfContours(i);
			Glyph glyph = null;
			// Positive counts are simple outlines, negative counts are composites, and zero is an
			// empty glyph.
			if (numContours > 0) {
				glyph = new SimpleGlyph(numContours);
				readSimpleGlyph(reader, cursor, glyphCursor, i, ValueConverter.cast(glyph, SimpleGlyph.class));
			}
			else if (numContours < 0) {
				glyph = new CompositeGlyph(numContours);
				readCompositeGlyph(reader, cursor, glyphCursor, i, ValueConverter.cast(glyph, CompositeGlyph.class));
			}
			else {
				// An empty glyph has no outline to box, so a set bbox bit is treated as corrupt
				// data.
				if (reader.hasBbox(i)) {
					throw new Woff2Exception(StringUtils.format("Incorrect bbox flag for glyph #{0}", new Object[] {ValueConverter.toText(Integer.valueOf(i))}));
				}
				// Empty glyphs keep null points and bounds; writeGlyphTables gives them a size of
				// zero and writes no bytes, so nothing else reads those fields.
				glyph = new SimpleGlyph(numContours);
			}
			glyphs.addItem(glyph);
		}
		// Taken from the transformed glyf header; rebuildGlyphTables accepts only 0 (16-bit loca)
		// or 1 (32-bit loca).
		glyphTables.indexFormat = reader.getIndexFormat();
		return glyphs;
	}

	protected void readSimpleGlyph(FontDataReader reader, ReadCursor cursor, FontDataReader.ReaderCursor glyphCursor, int index, SimpleGlyph glyph)  {
		// Steps are ordered to match the substreams: point counts first, then one flag and its
		// coordinate bytes per point, then instructions, then the bounding box.
		glyph.endPtsOfContours = new int[glyph.numberOfContours];
		int totalPoints = 0;
		for (int contour = 0; contour < glyph.numberOfContours; contour++) {
			// Each contour's point count is a 255UShort pulled from the nPoints stream through the
			// glyph cursor.
			int repeatCount = read255UShort(new ByteSource() { @Override public byte readByte() { return glyphCursor.readPointCountByte(); }});
			// Adds repeatCount to totalPoints one step at a time; a count of zero leaves the total
			// unchanged.
			for (int repeat = 0; repeat < ValueConverter.toInt(repeatCount, 8); repeat++) {
				totalPoints++;
			}
			// End points are cumulative and zero-based. Example: contours with 3 and 4 points give
			// totalPoints 7 and end points 2 and 6.
			glyph.endPtsOfContours[contour] = ValueConverter.toInt(totalPoints - 1, 9);
		}
		glyph.points = new GlyphPoint[totalPoints];
		for (int point = 0; point < totalPoints; point++) {
			// Each point takes its flag from the flags stream and its coordinate bytes from the
			// glyph stream; both streams advance through the shared cursor.
			readPointTriplet(reader, cursor, glyph, point, reader.readNextFlag(cursor));
		}
		// Instructions follow the points for every simple glyph; a zero length reads only the
		// length field.
		readGlyphInstructions(glyph, glyphCursor);
		// The bitmap says whether an explicit box is stored; otherwise the box is derived from the
		// decoded point deltas.
		if (reader.hasBbox(index)) {
			glyph.bounds = reader.readBoundingBox(cursor);
		}
		else {
			glyph.bounds = computeBounds(glyph);
		}
	}

	protected void readCompositeGlyph(FontDataReader reader, ReadCursor cursor, FontDataReader.ReaderCursor glyphCursor, int index, CompositeGlyph glyph)  {
		// Each pass reads one component: a 16-bit flags word from the composite stream, then the
		// glyph index, arguments and scale as raw bytes whose count is worked out from the flags.
		int component;
		boolean hasInstructions = false;
		do {
			component = reader.readCompositeUShort(cursor);
			// The 2 covers the component's glyph index, which sits before the arguments.
			int argSize = 2;
			// bit 0: arguments are words
			if ((ValueConverter.toUnsignedInt(Integer.valueOf(component), 8) & ValueConverter.toUnsignedInt(Integer.valueOf(1), 8)) != 0) {
				// Word arguments take 4 bytes (two 16-bit values); otherwise the two arguments
				// take 2 bytes together.
				argSize += 4;
			} else {
				argSize += 2;
			}
			// bits 3, 6, 7: simple scale, x and y scale, 2x2 transform
			if ((ValueConverter.toUnsignedInt(Integer.valueOf(component), 8) & ValueConverter.toUnsignedInt(Integer.valueOf(8), 8)) != 0) {
				// The scale options are checked in this order and only the first set bit counts:
				// one 2-byte scale, two values (4 bytes), or a 2x2 matrix (8 bytes). Example:
				// flags 0x0021 give 2 + 4 = 6 argument bytes and, with bit 5 set, another
				// component follows.
				argSize += 2;
			}
			else if ((ValueConverter.toUnsignedInt(Integer.valueOf(component), 8) & ValueConverter.toUnsignedInt(Integer.valueOf(64), 8)) != 0) {
				argSize += 4;
			}
			else if ((ValueConverter.toUnsignedInt(Integer.valueOf(component), 8) & ValueConverter.toUnsignedInt(Integer.valueOf(128), 8)) != 0) {
				argSize += 8;
			}
			GlyphComponent item = new GlyphComponent();
			item.flags = component;
			// The bytes are kept as read and written back unchanged by writeCompositeGlyph.
			item.argumentBytes = reader.readCompositeBytes(cursor, argSize);
			glyph.components.addItem(item);
			// bit 8: instructions follow the last component
			if (!hasInstructions && (ValueConverter.toUnsignedInt(Integer.valueOf(component), 8) & ValueConverter.toUnsignedInt(Integer.valueOf(256), 8)) != 0) {
				hasInstructions = true;
			}
		}
		// bit 5: more components follow
		while ((ValueConverter.toUnsignedInt(Integer.valueOf(component), 8) & ValueConverter.toUnsignedInt(Integer.valueOf(32), 8)) != 0);
		// When no component asked for instructions, instructionLength stays 0 and
		// writeCompositeGlyph writes no instruction field.
		if (hasInstructions) {
			readGlyphInstructions(glyph, glyphCursor);
		}
		// A composite cannot be bounded from its own data, so its box has to be stored explicitly;
		// a missing bbox bit raises an exception.
		if (reader.hasBbox(index)) {
			glyph.bounds = reader.readBoundingBox(cursor);
		}
		else {
			throw new Woff2Exception(StringUtils.format("Incorrect bbox flag for glyph #{0}", new Object[] {ValueConverter.toText(Integer.valueOf(index))}));
		}
	}

	protected void readPointTriplet(FontDataReader reader, ReadCursor cursor, SimpleGlyph glyph, int index, byte flag)  {
		// Bit 7 of the flag cleared means on-curve, and the low seven bits select one of 128
		// encodings that fix how many coordinate bytes follow and how they become dx and dy.
		boolean onCurve = (ValueConverter.toUnsignedInt(Byte.valueOf(flag), 6) & 0x80) == 0;
		int mask = 0x7f;
		int code = ValueConverter.toUnsignedInt(flag, 6) & ValueConverter.toUnsignedInt((byte)mask, 6);
		byte[] flags;
		short dx = 0;
		short dy = 0;
		// Cases 0-9 move only in y and 10-19 only in x, using one byte plus a base of 0, 256, 512,
		// 768 or 1024 chosen by code/2, with even codes negative. Example: code 4 with byte 10
		// gives dy = -(512 + 10) = -522.
		switch (code) {
			case 0:
				dx = 0;
				dy = ValueConverter.toShort(-ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6), 9);
				break;
			case 1:
				dx = 0;
				dy = ValueConverter.toShort(reader.readGlyphBytes(cursor, 1)[0], 6);
				break;
			case 2:
				dx = 0;
				dy = ValueConverter.toShort(-(256 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6)), 9);
				break;
			case 3:
				dx = 0;
				dy = ValueConverter.toShort(256 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6), 9);
				break;
			case 4:
				dx = 0;
				dy = ValueConverter.toShort(-(512 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6)), 9);
				break;
			case 5:
				dx = 0;
				dy = ValueConverter.toShort(512 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6), 9);
				break;
			case 6:
				dx = 0;
				dy = ValueConverter.toShort(-(768 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6)), 9);
				break;
			case 7:
				dx = 0;
				dy = ValueConverter.toShort(768 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6), 9);
				break;
			case 8:
				dx = 0;
				dy = ValueConverter.toShort(-(1024 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6)), 9);
				break;
			case 9:
				dx = 0;
				dy = ValueConverter.toShort(1024 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6), 9);
				break;
			case 10:
				dx = ValueConverter.toShort(-ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6), 9);
				dy = 0;
				break;
			case 11:
				dx = ValueConverter.toShort(reader.readGlyphBytes(cursor, 1)[0], 6);
				dy = 0;
				break;
			case 12:
				dx = ValueConverter.toShort(-(256 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6)), 9);
				dy = 0;
				break;
			case 13:
				dx = ValueConverter.toShort(256 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6), 9);
				dy = 0;
				break;
			case 14:
				dx = ValueConverter.toShort(-(512 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6)), 9);
				dy = 0;
				break;
			case 15:
				dx = ValueConverter.toShort(512 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6), 9);
				dy = 0;
				break;
			case 16:
				dx = ValueConverter.toShort(-(768 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6)), 9);
				dy = 0;
				break;
			case 17:
				dx = ValueConverter.toShort(768 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6), 9);
				dy = 0;
				break;
			case 18:
				dx = ValueConverter.toShort(-(1024 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6)), 9);
				dy = 0;
				break;
			case 19:
				dx = ValueConverter.toShort(1024 + ValueConverter.toUnsignedInt(reader.readGlyphBytes(cursor, 1)[0], 6), 9);
				dy = 0;
				break;
			case 20:
			{
				// Cases 20-83 read one byte split into two nibbles: the high nibble adds to an x
				// base and the low nibble to a y base (each 1, 17, 33 or 49); bit 0 of (code-20)
				// makes x positive and bit 1 makes y positive. Example: code 25 with byte 0x23
				// gives dx = 1 + 2 = 3 and dy = -(17 + 3) = -20.
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(1 + xBits), 9);
				dy = ValueConverter.toShort(-(1 + yBits), 9);
				break;
			}
			case 21:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(1 + xBits, 9);
				dy = ValueConverter.toShort(-(1 + yBits), 9);
				break;
			}
			case 22:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(1 + xBits), 9);
				dy = ValueConverter.toShort(1 + yBits, 9);
				break;
			}
			case 23:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(1 + xBits, 9);
				dy = ValueConverter.toShort(1 + yBits, 9);
				break;
			}
			case 24:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(1 + xBits), 9);
				dy = ValueConverter.toShort(-(17 + yBits), 9);
				break;
			}
			case 25:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(1 + xBits, 9);
				dy = ValueConverter.toShort(-(17 + yBits), 9);
				break;
			}
			case 26:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(1 + xBits), 9);
				dy = ValueConverter.toShort(17 + yBits, 9);
				break;
			}
			case 27:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(1 + xBits, 9);
				dy = ValueConverter.toShort(17 + yBits, 9);
				break;
			}
			case 28:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(1 + xBits), 9);
				dy = ValueConverter.toShort(-(33 + yBits), 9);
				break;
			}
			case 29:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(1 + xBits, 9);
				dy = ValueConverter.toShort(-(33 + yBits), 9);
				break;
			}
			case 30:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(1 + xBits), 9);
				dy = ValueConverter.toShort(33 + yBits, 9);
				break;
			}
			case 31:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(1 + xBits, 9);
				dy = ValueConverter.toShort(33 + yBits, 9);
				break;
			}
			case 32:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(1 + xBits), 9);
				dy = ValueConverter.toShort(-(49 + yBits), 9);
				break;
			}
			case 33:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(1 + xBits, 9);
				dy = ValueConverter.toShort(-(49 + yBits), 9);
				break;
			}
			case 34:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(1 + xBits), 9);
				dy = ValueConverter.toShort(49 + yBits, 9);
				break;
			}
			case 35:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(1 + xBits, 9);
				dy = ValueConverter.toShort(49 + yBits, 9);
				break;
			}
			case 36:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(17 + xBits), 9);
				dy = ValueConverter.toShort(-(1 + yBits), 9);
				break;
			}
			case 37:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(17 + xBits, 9);
				dy = ValueConverter.toShort(-(1 + yBits), 9);
				break;
			}
			case 38:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(17 + xBits), 9);
				dy = ValueConverter.toShort(1 + yBits, 9);
				break;
			}
			case 39:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(17 + xBits, 9);
				dy = ValueConverter.toShort(1 + yBits, 9);
				break;
			}
			case 40:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(17 + xBits), 9);
				dy = ValueConverter.toShort(-(17 + yBits), 9);
				break;
			}
			case 41:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(17 + xBits, 9);
				dy = ValueConverter.toShort(-(17 + yBits), 9);
				break;
			}
			case 42:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(17 + xBits), 9);
				dy = ValueConverter.toShort(17 + yBits, 9);
				break;
			}
			case 43:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(17 + xBits, 9);
				dy = ValueConverter.toShort(17 + yBits, 9);
				break;
			}
			case 44:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(17 + xBits), 9);
				dy = ValueConverter.toShort(-(33 + yBits), 9);
				break;
			}
			case 45:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(17 + xBits, 9);
				dy = ValueConverter.toShort(-(33 + yBits), 9);
				break;
			}
			case 46:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(17 + xBits), 9);
				dy = ValueConverter.toShort(33 + yBits, 9);
				break;
			}
			case 47:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(17 + xBits, 9);
				dy = ValueConverter.toShort(33 + yBits, 9);
				break;
			}
			case 48:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(17 + xBits), 9);
				dy = ValueConverter.toShort(-(49 + yBits), 9);
				break;
			}
			case 49:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(17 + xBits, 9);
				dy = ValueConverter.toShort(-(49 + yBits), 9);
				break;
			}
			case 50:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(17 + xBits), 9);
				dy = ValueConverter.toShort(49 + yBits, 9);
				break;
			}
			case 51:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(17 + xBits, 9);
				dy = ValueConverter.toShort(49 + yBits, 9);
				break;
			}
			case 52:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(33 + xBits), 9);
				dy = ValueConverter.toShort(-(1 + yBits), 9);
				break;
			}
			case 53:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(33 + xBits, 9);
				dy = ValueConverter.toShort(-(1 + yBits), 9);
				break;
			}
			case 54:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(33 + xBits), 9);
				dy = ValueConverter.toShort(1 + yBits, 9);
				break;
			}
			case 55:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(33 + xBits, 9);
				dy = ValueConverter.toShort(1 + yBits, 9);
				break;
			}
			case 56:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(33 + xBits), 9);
				dy = ValueConverter.toShort(-(17 + yBits), 9);
				break;
			}
			case 57:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(33 + xBits, 9);
				dy = ValueConverter.toShort(-(17 + yBits), 9);
				break;
			}
			case 58:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(33 + xBits), 9);
				dy = ValueConverter.toShort(17 + yBits, 9);
				break;
			}
			case 59:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(33 + xBits, 9);
				dy = ValueConverter.toShort(17 + yBits, 9);
				break;
			}
			case 60:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(33 + xBits), 9);
				dy = ValueConverter.toShort(-(33 + yBits), 9);
				break;
			}
			case 61:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(33 + xBits, 9);
				dy = ValueConverter.toShort(-(33 + yBits), 9);
				break;
			}
			case 62:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(33 + xBits), 9);
				dy = ValueConverter.toShort(33 + yBits, 9);
				break;
			}
			case 63:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(33 + xBits, 9);
				dy = ValueConverter.toShort(33 + yBits, 9);
				break;
			}
			case 64:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(33 + xBits), 9);
				dy = ValueConverter.toShort(-(49 + yBits), 9);
				break;
			}
			case 65:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(33 + xBits, 9);
				dy = ValueConverter.toShort(-(49 + yBits), 9);
				break;
			}
			case 66:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(33 + xBits), 9);
				dy = ValueConverter.toShort(49 + yBits, 9);
				break;
			}
			case 67:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(33 + xBits, 9);
				dy = ValueConverter.toShort(49 + yBits, 9);
				break;
			}
			case 68:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(49 + xBits), 9);
				dy = ValueConverter.toShort(-(1 + yBits), 9);
				break;
			}
			case 69:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(49 + xBits, 9);
				dy = ValueConverter.toShort(-(1 + yBits), 9);
				break;
			}
			case 70:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(49 + xBits), 9);
				dy = ValueConverter.toShort(1 + yBits, 9);
				break;
			}
			case 71:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(49 + xBits, 9);
				dy = ValueConverter.toShort(1 + yBits, 9);
				break;
			}
			case 72:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(49 + xBits), 9);
				dy = ValueConverter.toShort(-(17 + yBits), 9);
				break;
			}
			case 73:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(49 + xBits, 9);
				dy = ValueConverter.toShort(-(17 + yBits), 9);
				break;
			}
			case 74:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(49 + xBits), 9);
				dy = ValueConverter.toShort(17 + yBits, 9);
				break;
			}
			case 75:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(49 + xBits, 9);
				dy = ValueConverter.toShort(17 + yBits, 9);
				break;
			}
			case 76:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(49 + xBits), 9);
				dy = ValueConverter.toShort(-(33 + yBits), 9);
				break;
			}
			case 77:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(49 + xBits, 9);
				dy = ValueConverter.toShort(-(33 + yBits), 9);
				break;
			}
			case 78:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(49 + xBits), 9);
				dy = ValueConverter.toShort(33 + yBits, 9);
				break;
			}
			case 79:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(49 + xBits, 9);
				dy = ValueConverter.toShort(33 + yBits, 9);
				break;
			}
			case 80:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(49 + xBits), 9);
				dy = ValueConverter.toShort(-(49 + yBits), 9);
				break;
			}
			case 81:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(49 + xBits, 9);
				dy = ValueConverter.toShort(-(49 + yBits), 9);
				break;
			}
			case 82:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(-(49 + xBits), 9);
				dy = ValueConverter.toShort(49 + yBits, 9);
				break;
			}
			case 83:
			{
				byte operand = reader.readGlyphBytes(cursor, 1)[0];
				int xBits = (ValueConverter.toUnsignedInt(operand, 6) & 0xf0) >> 4;
				int yBits = ValueConverter.toUnsignedInt(operand, 6) & 0x0f;
				dx = ValueConverter.toShort(49 + xBits, 9);
				dy = ValueConverter.toShort(49 + yBits, 9);
				break;
			}
			case 84:
				// Cases 84-119 read one byte for x and then one for y, each added to a base of 1,
				// 257 or 513 with signs picked by the code's low two bits as above. Example: code
				// 89 with bytes 4 and 6 gives dx = 5 and dy = -(257 + 6) = -263.
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 85:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 86:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 87:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 88:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 89:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 90:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 91:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 92:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 93:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 94:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 95:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 96:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 97:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 98:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 99:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 100:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 101:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 102:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 103:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 104:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 105:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 106:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 107:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 108:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 109:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(1 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 110:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 111:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(1 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 112:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 113:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(257 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 114:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 115:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(257 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 116:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 117:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				break;
			case 118:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(-(513 + ValueConverter.toUnsignedInt(flags[0], 6)), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 119:
				flags = reader.readGlyphBytes(cursor, 1);
				dx = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				flags = reader.readGlyphBytes(cursor, 1);
				dy = ValueConverter.toShort(513 + ValueConverter.toUnsignedInt(flags[0], 6), 9);
				break;
			case 120:
			{
				// Cases 120-123 pack two 12-bit magnitudes into three bytes: the first byte and
				// the high nibble of the second form x, the low nibble of the second and the third
				// byte form y. Example: bytes 0x12 0x34 0x56 give x 0x123 = 291 and y 0x456 =
				// 1110, so code 120 yields dx = -291 and dy = -1110.
				byte[] bytes = reader.readGlyphBytes(cursor, 3);
				// The & binds tighter than |, so only the high nibble of the second byte joins
				// before the shift by 4.
				int xValue = (ValueConverter.toUnsignedInt(bytes[0], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[1], 6) & 0xf0) >> 4;
				int yValue = ((ValueConverter.toUnsignedInt(bytes[1], 6) & 0x0f) << 8)
						+ ValueConverter.toUnsignedInt(bytes[2], 6);
				dx = ValueConverter.toShort(-xValue, 9);
				dy = ValueConverter.toShort(-yValue, 9);
				break;
			}
			case 121:
			{
				byte[] bytes = reader.readGlyphBytes(cursor, 3);
				int xValue = (ValueConverter.toUnsignedInt(bytes[0], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[1], 6) & 0xf0) >> 4;
				int yValue = ((ValueConverter.toUnsignedInt(bytes[1], 6) & 0x0f) << 8)
						+ ValueConverter.toUnsignedInt(bytes[2], 6);
				dx = ValueConverter.toShort(xValue, 9);
				dy = ValueConverter.toShort(-yValue, 9);
				break;
			}
			case 122:
			{
				byte[] bytes = reader.readGlyphBytes(cursor, 3);
				int xValue = (ValueConverter.toUnsignedInt(bytes[0], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[1], 6) & 0xf0) >> 4;
				int yValue = ((ValueConverter.toUnsignedInt(bytes[1], 6) & 0x0f) << 8)
						+ ValueConverter.toUnsignedInt(bytes[2], 6);
				dx = ValueConverter.toShort(-xValue, 9);
				dy = ValueConverter.toShort(yValue, 9);
				break;
			}
			case 123:
			{
				byte[] bytes = reader.readGlyphBytes(cursor, 3);
				int xValue = (ValueConverter.toUnsignedInt(bytes[0], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[1], 6) & 0xf0) >> 4;
				int yValue = ((ValueConverter.toUnsignedInt(bytes[1], 6) & 0x0f) << 8)
						+ ValueConverter.toUnsignedInt(bytes[2], 6);
				dx = ValueConverter.toShort(xValue, 9);
				dy = ValueConverter.toShort(yValue, 9);
				break;
			}
			case 124:
			{
				// Cases 124-127 read two full big-endian 16-bit magnitudes, x first, with signs
				// from the code's low two bits.
				byte[] bytes = reader.readGlyphBytes(cursor, 4);
				int xValue = ValueConverter.toUnsignedInt(bytes[0], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[1], 6);
				int yValue = ValueConverter.toUnsignedInt(bytes[2], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[3], 6);
				dx = ValueConverter.toShort(-xValue, 9);
				dy = ValueConverter.toShort(-yValue, 9);
				break;
			}
			case 125:
			{
				byte[] bytes = reader.readGlyphBytes(cursor, 4);
				int xValue = ValueConverter.toUnsignedInt(bytes[0], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[1], 6);
				int yValue = ValueConverter.toUnsignedInt(bytes[2], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[3], 6);
				dx = ValueConverter.toShort(xValue, 9);
				dy = ValueConverter.toShort(-yValue, 9);
				break;
			}
			case 126:
			{
				byte[] bytes = reader.readGlyphBytes(cursor, 4);
				int xValue = ValueConverter.toUnsignedInt(bytes[0], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[1], 6);
				int yValue = ValueConverter.toUnsignedInt(bytes[2], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[3], 6);
				dx = ValueConverter.toShort(-xValue, 9);
				dy = ValueConverter.toShort(yValue, 9);
				break;
			}
			case 127:
			{
				byte[] bytes = reader.readGlyphBytes(cursor, 4);
				int xValue = ValueConverter.toUnsignedInt(bytes[0], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[1], 6);
				int yValue = ValueConverter.toUnsignedInt(bytes[2], 6) << 8
						| ValueConverter.toUnsignedInt(bytes[3], 6);
				dx = ValueConverter.toShort(xValue, 9);
				dy = ValueConverter.toShort(yValue, 9);
				break;
			}
		}
		// The point stores relative movement from the previous point, not an absolute position.
		glyph.points[index] = new GlyphPoint(dx, dy, onCurve);
	}

	protected BoundingBox computeBounds(SimpleGlyph glyph)  {
		// Running absolute position, starting at the origin and moved by each delta in point
		// order; the short additions wrap on overflow.
		short x = 0;
		short y = 0;
		// Min and max start at the opposite extremes so the first point sets both; a glyph with no
		// points returns xMin and yMin at Short.MAX_VALUE and xMax and yMax at Short.MIN_VALUE.
		short xMin = Short.MAX_VALUE;
		short yMin = Short.MAX_VALUE;
		short xMax = Short.MIN_VALUE;
		short yMax = Short.MIN_VALUE;
		for (GlyphPoint point : glyph.points) {
			// x and y are accumulated separately, so the box is the range of absolute positions
			// reached. Example: deltas (10,0), (5,20), (-30,-5) visit x 10, 15, -15 and y 0, 20,
			// 15, giving the box (-15, 0) to (15, 20).
			x += point.deltaX;
			if (x < xMin) {
				xMin = x;
			}
			if (x > xMax) {
				xMax = x;
			}
			y += point.deltaY;
			if (y < yMin) {
				yMin = y;
			}
			if (y > yMax) {
				yMax = y;
			}
		}
		return new BoundingBox(xMin, yMin, xMax, yMax);
	}

	/**
	 *	Rebuilds the glyf and loca tables from transformed glyph data
	 */
	protected void rebuildGlyphTables(byte[] data, TableEntry[] entries, Dictionary<String, TableData> tables) {
		// A parsed glyph list means a transformed glyf was seen; it is only valid together with a
		// transformed loca, and the else branch rejects a transformed loca without glyf.
		if (glyphTables.glyphs != null) {
			if (glyphTables.locaIndex == -1) {
				throw new Woff2Exception(StringUtils.format(transformedTableMessage, new Object[] {"glyf", "loca"}));
			}
			// Only formats 0 and 1 are accepted, because writeLocaEntry knows only 16-bit halved
			// offsets and 32-bit offsets.
			if (ValueConverter.toInt(Integer.valueOf(glyphTables.indexFormat), 8) != 0
					&& ValueConverter.toInt(Integer.valueOf(glyphTables.indexFormat), 8) != 1) {
				throw new Woff2Exception(StringUtils.format(StringUtils.concat("Incorrect index format for font, {0} when acceptable",
						" values are [0,1]"),
						new Object[] {ValueConverter.toText(Integer.valueOf(glyphTables.indexFormat))}));
			}
			// loca holds one offset per glyph plus a final end offset. Example: 10 glyphs in
			// format 0 need (10 + 1) * 2 = 22 bytes, and the loca entry's origLength must equal
			// that.
			int entrySize = ValueConverter.toInt(Integer.valueOf(glyphTables.indexFormat), 8) == 0 ? 2 : 4;
			int expectedLength = (glyphTables.glyphs.size() + 1) * entrySize;
			if (expectedLength != ValueConverter.toLong(Long.valueOf(entries[glyphTables.locaIndex].getOrigLength()), 10)) {
				throw new Woff2Exception(StringUtils.format(StringUtils.concat("Original length for transformed 'loca' table must be {0}",
						", but acual value is {1}"),
						ValueConverter.toText(Integer.valueOf(expectedLength)),
						ValueConverter.toText(Long.valueOf(entries[glyphTables.locaIndex].getOrigLength()))));
			}
			// The nested try blocks dispose each stream even when encoding or a lookup throws.
			MemoryStream glyfStream = new MemoryStream();
			try {
				MemoryStream locaStream = new MemoryStream();
				try {
					writeGlyphTables(glyfStream, locaStream, glyphTables, glyphTables.glyphs.size());
					locaStream.close();
					glyfStream.close();
					// Both tags must already be in the dictionary with TableData objects; their
					// data, length and checksum are overwritten with the rebuilt bytes.
					TableData locaData = tables.get_Item("loca");
					TableData glyfData = tables.get_Item("glyf");
					locaData.data = locaStream.toArray();
					locaData.origLength = ValueConverter.toLong(locaData.data.length, 9);
					locaData.checksum = ChecksumCalculator.calculate(locaData.data);
					glyfData.data = glyfStream.toArray();
					glyfData.origLength = ValueConverter.toLong(glyfData.data.length, 9);
					glyfData.checksum = ChecksumCalculator.calculate(glyfData.data);
				} finally {
					if (locaStream != null) {
						locaStream.dispose();
					}
				}
			} finally {
				if (glyfStream != null) {
					glyfStream.dispose();
				}
			}
		} else if (glyphTables.locaIndex != -1) {
			throw new Woff2Exception(StringUtils.format(transformedTableMessage, new Object[] {"loca", "glyf"}));
		}
		// Transformed hmtx was only recorded during reading, so its presence ends the rebuild with
		// an exception.
		if (glyphTables.hmtxIndex != -1) {
			throw new Woff2Exception(StringUtils.concat("'hmtx' table presented in font in transformed version, which is not supported",
					" by current version of Aspose.Font"));
		}
	}

	protected void readGlyphInstructions(Glyph glyph, FontDataReader.ReaderCursor cursor)  {
		// The instruction length is a 255UShort read from the glyph stream, while the instruction
		// bytes themselves come from the separate instruction stream.
		int length = read255UShort(new ByteSource() { @Override public byte readByte() { return cursor.readGlyphByte(); }});
		glyph.instructionLength = length;
		if (ValueConverter.toInt(Integer.valueOf(length), 8) != 0) {
			// A nonzero length with an empty instruction stream means the streams disagree, so
			// reading stops with an exception instead of reading other data.
			if (cursor.getReader().hasNoInstructions()) {
				throw new Woff2Exception("Attempt to read instructions when instruction stream is empty");
			}
			// Bytes are taken at the cursor's running offset into the instruction stream, so
			// instructions are consumed glyph by glyph in order.
			glyph.instructions = cursor.getReader().readInstructionBytes(cursor.getCursor(), ValueConverter.toUnsignedInt(Integer.valueOf(length), 8));
		}
	}

	protected void assignTableTag(BigEndianReader r, TableEntry entry) {
		// The index is the flags byte masked to six bits, so only 0-63 can occur and each has a
		// case; 0-62 map to fixed four-character tags and 63 reads an explicit tag from the
		// reader.
		switch ((int)entry.getKnownTagIndex()) {
			case 0:
				entry.setTag("cmap");
				return;
			case 1:
				entry.setTag("head");
				return;
			case 2:
				entry.setTag("hhea");
				return;
			case 3:
				entry.setTag("hmtx");
				return;
			case 4:
				entry.setTag("maxp");
				return;
			case 5:
				entry.setTag("name");
				return;
			case 6:
				entry.setTag("OS/2");
				return;
			case 7:
				entry.setTag("post");
				return;
			case 8:
				// Tags are always four characters, so shorter names carry a trailing space.
				entry.setTag("cvt ");
				return;
			case 9:
				entry.setTag("fpgm");
				return;
			case 10:
				entry.setTag("glyf");
				return;
			case 11:
				entry.setTag("loca");
				return;
			case 12:
				entry.setTag("prep");
				return;
			case 13:
				entry.setTag("CFF ");
				return;
			case 14:
				entry.setTag("VORG");
				return;
			case 15:
				entry.setTag("EBDT");
				return;
			case 16:
				entry.setTag("EBLC");
				return;
			case 17:
				entry.setTag("gasp");
				return;
			case 18:
				entry.setTag("hdmx");
				return;
			case 19:
				entry.setTag("kern");
				return;
			case 20:
				entry.setTag("LTSH");
				return;
			case 21:
				entry.setTag("PCLT");
				return;
			case 22:
				entry.setTag("VDMX");
				return;
			case 23:
				entry.setTag("vhea");
				return;
			case 24:
				entry.setTag("vmtx");
				return;
			case 25:
				entry.setTag("BASE");
				return;
			case 26:
				entry.setTag("GDEF");
				return;
			case 27:
				entry.setTag("GPOS");
				return;
			case 28:
				entry.setTag("GSUB");
				return;
			case 29:
				entry.setTag("EBSC");
				return;
			case 30:
				entry.setTag("JSTF");
				return;
			case 31:
				entry.setTag("MATH");
				return;
			case 32:
				entry.setTag("CBDT");
				return;
			case 33:
				entry.setTag("CBLC");
				return;
			case 34:
				entry.setTag("COLR");
				return;
			case 35:
				entry.setTag("CPAL");
				return;
			case 36:
				entry.setTag("SVG ");
				return;
			case 37:
				entry.setTag("sbix");
				return;
			case 38:
				entry.setTag("acnt");
				return;
			case 39:
				entry.setTag("avar");
				return;
			case 40:
				entry.setTag("bdat");
				return;
			case 41:
				entry.setTag("bloc");
				return;
			case 42:
				entry.setTag("bsln");
				return;
			case 43:
				entry.setTag("cvar");
				return;
			case 44:
				entry.setTag("fdsc");
				return;
			case 45:
				entry.setTag("feat");
				return;
			case 46:
				entry.setTag("fmtx");
				return;
			case 47:
				entry.setTag("fvar");
				return;
			case 48:
				entry.setTag("gvar");
				return;
			case 49:
				entry.setTag("hsty");
				return;
			case 50:
				entry.setTag("just");
				return;
			case 51:
				entry.setTag("lcar");
				return;
			case 52:
				entry.setTag("mort");
				return;
			case 53:
				entry.setTag("morx");
				return;
			case 54:
				entry.setTag("opbd");
				return;
			case 55:
				entry.setTag("prop");
				return;
			case 56:
				entry.setTag("trak");
				return;
			case 57:
				entry.setTag("Zapf");
				return;
			case 58:
				entry.setTag("Silf");
				return;
			case 59:
				entry.setTag("Glat");
				return;
			case 60:
				entry.setTag("Gloc");
				return;
			case 61:
				entry.setTag("Feat");
				return;
			case 62:
				entry.setTag("Sill");
				return;
			case 63:
				// Only this case consumes input, so the reader position after assignTableTag
				// depends on the known-tag index.
				entry.setTag(r.readTag(4));
				return;
			default:
				return;
		}
	}

	protected void writeGlyphTables(Stream glyfStream, Stream locaStream, GlyphTables tables, int glyphCount) {
		// glyphOffset is the start of the current glyph and glyphSize the size of the previous
		// one, so adding before writing turns sizes into starting offsets. Example: glyph sizes
		// 12, 0 and 20 produce loca entries 0, 12, 12 and the final 32.
		int glyphOffset = 0;
		int glyphSize = 0;
		BigEndianWriter glyfWriter = new BigEndianWriter(glyfStream, false);
		try {
			BigEndianWriter locaWriter = new BigEndianWriter(locaStream, false);
			try {
				for (int i = 0; i < glyphCount; i++) {
					Glyph glyph = tables.glyphs.get_Item(i);
					glyphOffset += glyphSize;
					// Empty glyphs are simple glyphs with zero contours and write no bytes, so
					// their loca entry equals the next glyph's.
					if (ValueConverter.isInstance(glyph, SimpleGlyph.class)) {
						if (glyph.numberOfContours == 0) {
							glyphSize = 0;
						} else {
							glyphSize = writeSimpleGlyph(glyfWriter, ValueConverter.cast(glyph, SimpleGlyph.class));
						}
					} else {
						glyphSize = writeCompositeGlyph(glyfWriter, ValueConverter.cast(glyph, CompositeGlyph.class));
					}
					writeLocaEntry(locaWriter, tables.indexFormat, ValueConverter.toLong(Integer.valueOf(glyphOffset), 9));
				}
				// The extra entry marks the end of the last glyph and brings the entry count to
				// glyphCount + 1, the size rebuildGlyphTables checked.
				writeLocaEntry(locaWriter, tables.indexFormat, ValueConverter.toLong(Integer.valueOf(glyphOffset + glyphSize), 9));
			} finally {
				// Each writer is disposed in its own finally block; the streams themselves stay
				// open for the caller to collect.
				if (locaWriter != null) {
					locaWriter.dispose();
				}
			}
		} finally {
			if (glyfWriter != null) {
				glyfWriter.dispose();
			}
		}
	}
	
	protected int writeGlyphHeader(BigEndianWriter writer, Glyph glyph) {
		// Writes the contour count and the four box values in glyf order (xMin, yMin, xMax, yMax)
		// and returns the sum of the byte counts reported by the writer.
		return writer.writeInt16(glyph.numberOfContours) + writer.writeInt16(glyph.bounds.getXMin()) + writer.writeInt16(glyph.bounds.getYMin()) + writer.writeInt16(glyph.bounds.getXMax()) + writer.writeInt16(glyph.bounds.getYMax());
	}

	protected int writeSimpleGlyph(BigEndianWriter writer, SimpleGlyph glyph) {
		// The layout follows the TrueType simple glyph: header, end points, instruction length and
		// bytes, one flag per point, then all x deltas and then all y deltas.
		int size = writeGlyphHeader(writer, glyph);
		short contourCount = glyph.numberOfContours;
		for (int i = 0; i < contourCount; i++) {
			size += writer.writeUInt16(glyph.endPtsOfContours[i]);
		}
		// instructionLength is stored as an unsigned 16-bit field, so the loop writes exactly that
		// many bytes from instructions.
		int instructionLength = ValueConverter.toUnsignedInt(glyph.instructionLength, 8);
		size += writer.writeUInt16(ValueConverter.toInt(instructionLength, 9));
		for (int i = 0; i < instructionLength; i++) {
			writer.writeByte(glyph.instructions[i]);
			size++;
		}
		GlyphPoint[] points = glyph.points;
		for (GlyphPoint point : points) {
			// One flag byte per point with no repeat compression, so the flag array has the same
			// length as the point list.
			writer.writeByte(encodeFlag(point));
			size++;
		}
		for (GlyphPoint point : points) {
			// Deltas are written as full 16-bit values, which matches the flag from encodeFlag
			// leaving the short-vector bits clear.
			size += writer.writeInt16(point.deltaX);
		}
		for (GlyphPoint point : points) {
			size += writer.writeInt16(point.deltaY);
		}
		// Padding to an even size keeps every glyph offset even, which format 0 loca needs because
		// it stores offset/2.
		if ((size % 2) != 0) {
			writer.writeByte((byte)0);
			size++;
		}
		return size;
	}

	protected int writeCompositeGlyph(BigEndianWriter writer, CompositeGlyph glyph) {
		int size = writeGlyphHeader(writer, glyph);
		// Components are written in read order with their raw argument bytes, so the flags still
		// describe the bytes that follow them.
		for (GlyphComponent component : glyph.components) {
			size += writer.writeUInt16(component.flags);
			writer.writeBytes(component.argumentBytes);
			size += component.argumentBytes.length;
		}
		// The length field and bytes appear only when instructions were read; a composite without
		// them ends right after its last component.
		if (ValueConverter.toInt(Integer.valueOf(glyph.instructionLength), 8) != 0) {
			size += writer.writeUInt16(ValueConverter.toInt(glyph.instructionLength, 8));
			for (byte b : glyph.instructions) {
				writer.writeByte(b);
				size++;
			}
		}
		if ((size % 2) != 0) {
			writer.writeByte((byte)0);
			size++;
		}
		return size;
	}

	protected byte encodeFlag(GlyphPoint point) {
		// Only the on-curve bit is set; in the TrueType flag byte the x-short, y-short and
		// same-or-positive bits stay clear, so each coordinate is read back as a signed 16-bit
		// delta, matching writeSimpleGlyph.
		return ValueConverter.toByte((point.onCurve ? 1 : 0), 9);
	}

	protected void writeLocaEntry(BigEndianWriter writer, int indexFormat, long offset) {
		// Format 0 stores the offset divided by two as a 16-bit value and format 1 stores the full
		// offset as 32 bits. Example: offset 32 becomes 16 in format 0 and 32 in format 1.
		if (ValueConverter.toInt(Integer.valueOf(indexFormat), 8) == 0) {
			writer.writeUInt16(ValueConverter.toInt(ValueConverter.toLong(ValueConverter.toLong(offset, 10) / 2L, 10), 10));
		} else {
			writer.writeUInt32(offset);
		}
	}

	protected long remainingLength(BigEndianReader r)  {
		// Bytes left between the reader's current position and its end.
		return r.getLength() - r.getPosition();
	}

	protected boolean readBase128(BigEndianReader r, long[] lengths)  {
		// Decodes WOFF2 UIntBase128: each byte supplies seven bits, most significant group first,
		// and a clear high bit ends the number. Example: bytes 0x81 0x00 give (1 << 7) | 0 = 128.
		long accum = 0L;
		// The output slot is cleared first, so a failed decode never leaves an earlier value
		// looking valid.
		lengths[0] = 0L;
		for (int i = 0; i < 5; i++) {
			byte value = r.readInt8();
			// a leading 0x80 byte is not allowed
			if (i == 0 && ValueConverter.toUnsignedInt(Byte.valueOf(value), 6) == 128) {
				return false;
			}
			// If any of the top seven bits of the 32-bit range are already set, shifting by seven
			// more would exceed 32 bits, so the value is rejected.
			if (ValueConverter.toLong(Long.valueOf(ValueConverter.toLong(Long.valueOf(accum), 10) & 0xfe000000L), 10) != 0L) {
				return false;
			}
			accum = ValueConverter.toLong(ValueConverter.toLong(ValueConverter.toLong(ValueConverter.toLong(ValueConverter.toLong(accum, 10) << 7, 10), 10), 10)
					| ValueConverter.toLong(ValueConverter.toLong(ValueConverter.toUnsignedInt(value, 6) & 0x7f, 9), 10), 10);
			// A byte with bit 7 clear ends the number; reaching five bytes without one returns
			// false.
			if ((ValueConverter.toUnsignedInt(Byte.valueOf(value), 6) & 0x80) == 0) {
				lengths[0] = accum;
				return true;
			}
		}
		return false;
	}

	protected int read255UShort(ByteSource source)  {
		// 253 means the next two bytes hold the value big-endian, 255 means next byte + 253, and
		// 254 means next byte + 506; any other code byte is the value itself. Example: 255, 10
		// gives 263; 254, 10 gives 516; 253, 0x01, 0x02 gives 258.
		final int oneMoreByteCode1 = 255;
		final int oneMoreByteCode2 = 254;
		final int wordCode = 253;
		final int lowestUCode = 253;
		byte code = source.readByte();
		int value;
		if (ValueConverter.toUnsignedInt(Byte.valueOf(code), 6) == ValueConverter.toInt(Integer.valueOf(wordCode), 8)) {
			int highByte = ValueConverter.toInt(ValueConverter.toUnsignedInt(ValueConverter.toInt(ValueConverter.toInt(ValueConverter.toInt(source.readByte(), 6), 8) << 8, 9), 8) & 0xff00, 9);
			int lowByte = ValueConverter.toInt(source.readByte(), 6);
			value = ValueConverter.toInt(ValueConverter.toUnsignedInt(highByte, 8)
					| ValueConverter.toUnsignedInt(ValueConverter.toInt(ValueConverter.toUnsignedInt(lowByte, 8) & 0xff, 9), 8), 9);
		} else if (ValueConverter.toUnsignedInt(Byte.valueOf(code), 6) == ValueConverter.toInt(Integer.valueOf(oneMoreByteCode1), 8)) {
			value = ValueConverter.toInt(ValueConverter.toUnsignedInt(ValueConverter.toInt(source.readByte(), 6), 8) + ValueConverter.toUnsignedInt(lowestUCode, 8), 9);
		} else if (ValueConverter.toUnsignedInt(Byte.valueOf(code), 6) == ValueConverter.toInt(Integer.valueOf(oneMoreByteCode2), 8)) {
			value = ValueConverter.toInt(ValueConverter.toUnsignedInt(ValueConverter.toInt(source.readByte(), 6), 8) + ValueConverter.toUnsignedInt(lowestUCode, 8) * 2, 9);
		} else {
			value = ValueConverter.toInt(code, 6);
		}
		return value;
	}

	/**
	 * Lets read255UShort pull bytes from whichever substream the caller wraps, so the same decoder
	 * serves both the point-count stream and the glyph stream.
	 */
	protected abstract static class ByteSource extends DelegateBase {
		public abstract byte readByte();
	}

	/**
	 * Constructor arguments go in the order xMin, yMin, xMax, yMax, the same order the glyf header
	 * stores them and readBoundingBox reads them.
	 */
	protected static class BoundingBox
	{
		private short xMin;
		private short xMax;
		private short yMin;
		private short yMax;

		public BoundingBox(short xMin, short yMin, short xMax, short yMax) {
			this.xMin = xMin;
			this.xMax = xMax;
			this.yMin = yMin;
			this.yMax = yMax;
		}

		public short getXMin() {
			return this.xMin;
		}

		public short getYMin() {
			return this.yMin;
		}

		public short getXMax() {
			return this.xMax;
		}

		public short getYMax() {
			return this.yMax;
		}
	}

	/**
	 * Deltas are relative to the previous point in the glyph, and the first point is relative to
	 * the origin.
	 */
	protected static class GlyphPoint
	{
		public short deltaX;
		public short deltaY;
		public boolean onCurve;

		public GlyphPoint(short deltaX, short deltaY, boolean onCurve) {
			this.deltaX = deltaX;
			this.deltaY = deltaY;
			this.onCurve = onCurve;
		}
	}

	/**
	 * flags is the component's 16-bit flags word and argumentBytes holds the glyph index,
	 * arguments and any scale values exactly as read.
	 */
	protected static class GlyphComponent
	{
		public int flags;
		public byte[] argumentBytes;
	}

	protected static class CompositeGlyph extends Glyph
	{
		/**
		 * Components are kept in read order, which is also the order they are written back.
		 */
		public Future2<GlyphComponent> components;

		public CompositeGlyph(short numberOfContours) {
			super(numberOfContours);
			components = new Future2<GlyphComponent>();
		}
	}

	protected static class SimpleGlyph extends Glyph
	{
		/**
		 * endPtsOfContours holds zero-based cumulative indexes of each contour's last point;
		 * points holds one delta per point. Both stay null for an empty glyph.
		 */
		public int[] endPtsOfContours;
		public GlyphPoint[] points;

		public SimpleGlyph(short numberOfContours) {
			super(numberOfContours);
		}
	}

	protected static class Glyph
	{
		public short numberOfContours;
		public BoundingBox bounds;
		/**
		 * Starts at 0, and instructions stays null until readGlyphInstructions reads a nonzero
		 * length.
		 */
		public int instructionLength;
		public byte[] instructions;

		public Glyph(short numberOfContours) {
			instructionLength = 0;
			this.numberOfContours = numberOfContours;
		}
	}

	/**
	 * Reads the transformed glyf header and then pulls values from its substreams by seeking to an
	 * absolute position for every read; the substreams are nContours, nPoints, flags, glyph,
	 * composite, bbox bitmap, bbox and instructions. Apart from per-index lookups, all running
	 * positions live in a ReadCursor that the caller passes in.
	 */
	protected static class FontDataReader implements Disposable
	{
		private byte[] data;
		private int offset;
		private int length;
		private boolean disposed;
		private BigEndianReader reader;
		private GlyphTable source;
		private float version;
		private int numGlyphs;
		private int indexFormat;
		private long nContoursSize;
		private long nPointsSize;
		private long flagsSize;
		private long glyphsSize;
		private long compositeSize;
		private long bboxSize;
		private long instructionsSize;
		private long bboxBitmapSize;
		private int nContoursStart;
		private int nPointsStart;
		private int flagsStart;
		private int glyphsStart;
		private int compositeStart;
		private int bboxBitmapStart;
		private int bboxStart;
		private int instructionsStart;

		public FontDataReader(byte[] data, int offset, int length) {
			this.disposed = false;
			this.data = data;
			this.offset = offset;
			this.length = length;
			// The reader works over the whole decompressed buffer, so every seek adds offset to a
			// stream's start.
			source = new ByteArraySource(data);
			reader = new BigEndianReader(source);
			reader.seek(this.offset);
			version = reader.readFixed();
			numGlyphs = reader.readUInt16();
			indexFormat = reader.readUInt16();
			nContoursSize = reader.readUInt32();
			nPointsSize = reader.readUInt32();
			flagsSize = reader.readUInt32();
			glyphsSize = reader.readUInt32();
			compositeSize = reader.readUInt32();
			bboxSize = reader.readUInt32();
			instructionsSize = reader.readUInt32();
			// Stream starts are relative to offset and laid end to end in header order, each one
			// after the previous stream's size.
			nContoursStart = ValueConverter.toUnsignedInt(reader.getPosition(), 11) - this.offset;
			nPointsStart = nContoursStart + ValueConverter.toUnsignedInt(nContoursSize, 10);
			flagsStart = nPointsStart + ValueConverter.toUnsignedInt(nPointsSize, 10);
			glyphsStart = flagsStart + ValueConverter.toUnsignedInt(flagsSize, 10);
			compositeStart = glyphsStart + ValueConverter.toUnsignedInt(glyphsSize, 10);
			bboxBitmapStart = compositeStart + ValueConverter.toUnsignedInt(compositeSize, 10);
			// The bbox bitmap has one bit per glyph, rounded up to whole 32-bit words. Example:
			// 100 glyphs give floor((100 + 31) / 32) = 4 words, so 16 bytes.
			bboxBitmapSize = ValueConverter.toLong(4.0 * MathUtils.floor(ValueConverter.toDouble(ValueConverter.toUnsignedInt(numGlyphs, 8) + 31, 9) / 32.0), 14);
			bboxStart = bboxBitmapStart + ValueConverter.toUnsignedInt(bboxBitmapSize, 10);
			// bboxSize includes the bitmap, so the explicit boxes take bboxSize minus the bitmap
			// size and the instructions stream starts right after them.
			instructionsStart = bboxStart + ValueConverter.toUnsignedInt(ValueConverter.toLong(bboxSize, 10) - ValueConverter.toLong(bboxBitmapSize, 10), 10);
		}

		public int getNumGlyphs() {
			return numGlyphs;
		}

		public int getIndexFormat() {
			return indexFormat;
		}

		public boolean hasNoInstructions() {
			return ValueConverter.toLong(Long.valueOf(instructionsSize), 10) == 0L;
		}

		public short readNumberOfContours(int index) {
			// Contour counts are 16-bit values indexed directly by glyph, so this read needs no
			// cursor.
			reader.seek((offset + nContoursStart) + (2 * (index)));
			return reader.readInt16();
		}

		public byte readFlagAt(int index) {
			reader.seek((offset + flagsStart) + index);
			return reader.readInt8();
		}

		public byte readPointCount(ReadCursor cursor) {
			// The nPoints stream position lives in cursor.flagOffset and advances one byte per
			// call.
			reader.seek((offset + nPointsStart) + cursor.flagOffset);
			byte value = reader.readInt8();
			cursor.flagOffset++;
			return value;
		}

		public byte[] readInstructionBytes(ReadCursor cursor, int count) {
			// The instruction stream position lives in cursor.coordinateOffset and advances by the
			// number of bytes read.
			reader.seek((offset + instructionsStart) + cursor.coordinateOffset);
			byte[] bytes = reader.readBytes(count);
			cursor.coordinateOffset += bytes.length;
			return bytes;
		}

		public byte readNextFlag(ReadCursor cursor) {
			// The flags stream position lives in cursor.glyphOffset; one flag byte is consumed per
			// point.
			byte flag = readFlagAt(cursor.glyphOffset);
			cursor.glyphOffset++;
			return flag;
		}

		public byte[] readGlyphBytes(ReadCursor cursor, int count) {
			// The glyph stream position lives in cursor.compositeOffset and serves both coordinate
			// bytes and 255UShort instruction lengths.
			reader.seek((offset + glyphsStart) + cursor.compositeOffset);
			byte[] bytes = reader.readBytes(count);
			cursor.compositeOffset += bytes.length;
			return bytes;
		}

		public boolean hasBbox(int index)  {
			// Bits are taken most significant first within each byte. Example: glyph 9 reads byte
			// 1 and tests bit position 7 - 1 = 6.
			int byteIndex = ValueConverter.toUnsignedInt(MathUtils.floor(ValueConverter.toDouble(index, 9) / 8.0), 14);
			int position = (offset + bboxBitmapStart) + byteIndex;
			reader.seek(position);
			return BitOps.testBit(reader.readInt8(), 7 - (index % 8));
		}

		public byte[] readCompositeBytes(ReadCursor cursor, int count)  {
			// The composite stream position lives in cursor.instructionOffset and is shared with
			// readCompositeUShort, so flags and argument bytes are consumed in the order they were
			// written.
			reader.seek((offset + compositeStart) + cursor.instructionOffset);
			byte[] bytes = reader.readBytes(count);
			cursor.instructionOffset += bytes.length;
			return bytes;
		}

		public BoundingBox readBoundingBox(ReadCursor cursor)  {
			// Each explicit box takes 8 bytes, and boxes are stored only for glyphs whose bitmap
			// bit is set, so they must be read in glyph order.
			reader.seek((offset + bboxStart) + cursor.bboxOffset);
			short xMin = reader.readInt16();
			short yMin = reader.readInt16();
			short xMax = reader.readInt16();
			short yMax = reader.readInt16();
			cursor.bboxOffset += 8;
			return new BoundingBox(xMin, yMin, xMax, yMax);
		}

		public int readCompositeUShort(ReadCursor cursor) {
			reader.seek((offset + compositeStart) + cursor.instructionOffset);
			int value = reader.readUInt16();
			cursor.instructionOffset += 2;
			return value;
		}

		@Override
		public void dispose() {
			// The disposed flag makes repeated calls do nothing; an IOException from closing the
			// stream is rethrown unchecked.
			if (!disposed) {
				reader = null;
				if (source.hasStream()) {
					InputStream stream = source.getStream();
					try {
						stream.close();
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				}
				disposed = true;
			}
		}

		/**
		 * Pairs a reader with its cursor so a ByteSource can pull single bytes from one stream
		 * without being handed both objects.
		 */
		public static class ReaderCursor
		{
			private FontDataReader reader;
			private ReadCursor cursor;

			public ReaderCursor(FontDataReader reader, ReadCursor cursor) {
				this.reader = reader;
				this.cursor = cursor;
			}

			public FontDataReader getReader() {
				return this.reader;
			}

			public ReadCursor getCursor() {
				return this.cursor;
			}

			/**
			 * Reads from the glyph stream, which is where readGlyphInstructions expects the
			 * instruction length.
			 */
			public byte readGlyphByte()  {
				return reader.readGlyphBytes(cursor, 1)[0];
			}

			/**
			 * Reads one byte from the nPoints stream for readSimpleGlyph's point counts.
			 */
			public byte readPointCountByte()  {
				return reader.readPointCount(cursor);
			}
		}
	}

	/**
	 * -1 in the index fields means no transformed table of that kind was seen; locaIndex and
	 * hmtxIndex are positions in the entry array.
	 */
	protected static class GlyphTables
	{
		public Future2<Glyph> glyphs;
		/**
		 * Position of the transformed hmtx data in the decompressed buffer, recorded alongside
		 * hmtxIndex.
		 */
		public int hmtxOffset;
		public int hmtxIndex;
		public int locaIndex;
		public int indexFormat;

		public GlyphTables() {
			hmtxOffset = -1;
			hmtxIndex = -1;
			locaIndex = -1;
			indexFormat = 0;
		}
	}

	/**
	 * Each field is the running byte offset into one substream and is advanced only by the
	 * FontDataReader method that reads that stream: flagOffset for nPoints, glyphOffset for flags,
	 * compositeOffset for glyph data, instructionOffset for composite data, coordinateOffset for
	 * instructions, bboxOffset for boxes.
	 */
	protected static class ReadCursor
	{
		public int flagOffset;
		public int compositeOffset;
		public int glyphOffset;
		public int coordinateOffset;
		public int instructionOffset;
		public int bboxOffset;

		public ReadCursor() {
			flagOffset = 0;
			compositeOffset = 0;
			glyphOffset = 0;
			coordinateOffset = 0;
			instructionOffset = 0;
			bboxOffset = 0;
		}
	}

	protected static class TableEntry
	{
		/**
		 * The low six bits select a known tag and the top two bits are the transform version; both
		 * are read by masking this byte.
		 */
		private byte flags;
		private String tag;
		private long origLength;
		private long transformLength;

		public String getTag() {
			return tag;
		}

		public void setTag(String value) {
			this.tag = value;
		}

		public void setFlags(byte value) {
			this.flags = value;
		}

		public long getOrigLength() {
			return origLength;
		}

		public void setOrigLength(long value) {
			this.origLength = value;
		}

		public long getTransformLength() {
			return transformLength;
		}

		public void setTransformLength(long value) {
			this.transformLength = value;
		}

		public long getKnownTagIndex() {
			// Values 0-62 select a fixed tag in assignTableTag and 63 means an explicit tag
			// follows in the input.
			return ValueConverter.toLong(flags, 6) & ValueConverter.toLong(0x3fL, 10);
		}

		public long getTransformVersion() {
			// The version is kept in place rather than shifted down, so its possible values are 0,
			// 0x40, 0x80 and 0xc0.
			return ValueConverter.toLong(flags, 6) & ValueConverter.toLong(0xc0L, 10);
		}

		/**
		 * The meaning of the version depends on the tag, so the tag must be set before this is
		 * called. Example: glyf with version 0 counts as transformed and with 0xc0 does not, while
		 * cmap with 0 does not and with 0x40 does.
		 */
		public boolean isTransformed() {
			long transformVersion = getTransformVersion();
			if (!(StringUtils.equals(tag, "glyf")) && !(StringUtils.equals(tag, "loca"))) {
				if (ValueConverter.toLong(Long.valueOf(transformVersion), 10) == 0L) {
					return false;
				}
				return true;
			}
			if (ValueConverter.toLong(Long.valueOf(transformVersion), 10) == ValueConverter.toLong(Long.valueOf(0xc0L), 10)) {
				return false;
			}
			return true;
		}
	}
}
