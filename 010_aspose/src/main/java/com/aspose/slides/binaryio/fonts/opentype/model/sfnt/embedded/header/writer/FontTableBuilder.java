/*
 * Builds one byte block for a font record: a header of lengths, version and flags, fields from the
 * record's OS/2 and head tables, four length-prefixed name strings, an optional 20-byte trailing
 * block, and last the serialized or compressed record data. build computes the total size first,
 * allocates a FontTable of exactly that size, then writes fields at a running offset advanced by
 * the count each write returns. As it writes, it copies the same values into the fields of
 * tables[0].
 */
package com.aspose.slides.binaryio.fonts.opentype.model.sfnt.embedded.header.writer;

import com.aspose.slides.pa2137a2a.p6a2feef8.pbdb106a0.pf4dd765c.pbdb106a0.records.ByteUtil;
import com.aspose.slides.pa2137a2a.p6a2feef8.pbdb106a0.pf4dd765c.pbdb106a0.records.Record;
import com.aspose.slides.pa2137a2a.p6a2feef8.pbdb106a0.pf4dd765c.pbdb106a0.records.RecordReader;
import com.aspose.slides.binaryio.fonts.opentype.model.sfnt.records.buffers.FontTable;
import com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core.FontDirectory;
import com.aspose.type1font.HeadTable;
import com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core.TableReader;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class FontTableBuilder {
	private RecordReader reader = RecordReader.create();
	/**
	 * When true, build sets compressedFlag in the flags word and replaces the serialized record
	 * with the output of FontCompressor.
	 */
	private boolean alternate;
	private static long zeroValue = 0L;
	private static short shortZero = 0;
	/**
	 * Compared against 131073 in both computeLength and build; at 131074 both count and write the
	 * 20-byte trailing block.
	 */
	private static long version = 131074L;
	private static short magic = 20556;
	private static long flags = 0L;
	private static long compressedFlag = 4L;
	private static byte format = 1;
	private static long signature = 1346851650L;

	public FontTableBuilder() {
		this.alternate = false;
	}

	public FontTableBuilder(boolean alternate) {
		this.alternate = alternate;
	}

	/**
	 * tables needs at least one slot; its first entry is replaced by a new TableRecord, so any
	 * earlier entry there is discarded.
	 */
	public FontTable build(Record record, TableRecord[] tables) {
		tables[0] = new TableRecord();
		LineReader memoryStream = new LineReader(new MemoryStream());
		memoryStream.setLeaveOpen(true);
		// Serializes the whole record into the memory stream; data keeps these bytes unless
		// alternate replaces them below.
		this.reader.writeRecord(record, memoryStream);
		byte[] data = ((MemoryStream) memoryStream.getBaseStream()).toArray();

		FontDirectory directory = (FontDirectory) record.getTable(ByteUtil.NAME_TABLE);
		// Fetches four name entries, ids 1, 2, 5 and 4, with the same other arguments; each is
		// byte-swapped in place, and a missing one becomes an empty array whose length prefix
		// below is zero.
		byte[] byte_Family = swapByteOrder(directory.getNameBytes(3, 1, 1033, 1));

		byte[] byte_Weight = swapByteOrder(directory.getNameBytes(3, 1, 1033, 2));

		byte[] byte_Style = swapByteOrder(directory.getNameBytes(3, 1, 1033, 5));

		byte[] byte_Line = swapByteOrder(directory.getNameBytes(3, 1, 1033, 4));

		long flags2 = flags;

		if (this.alternate) {
			flags2 |= compressedFlag;
			data = (new FontCompressor()).compress(record);
		}

		// The buffer is allocated once at this size, so every later write has to fit inside it.
		long length = computeLength(ArrayUtil2.wrap(byte_Family).getLength(),
				ArrayUtil2.wrap(byte_Weight).getLength(),
				ArrayUtil2.wrap(byte_Style).getLength(),
				ArrayUtil2.wrap(byte_Line).getLength(),
				ArrayUtil2.wrap(data).getLength());

		FontTable ttf = createTable((int) length);

		TableReader raw = (TableReader) record.getTable(ByteUtil.OS2_TABLE);
		int offset = 0;

		// The first word holds the total length and the second the length of the data appended at
		// the end.
		offset += ttf.writeUInt(offset, length);
		tables[0].flags = length;
		offset += ttf.writeUInt(offset, ArrayUtil2.wrap(data).getLength());
		tables[0].format = ArrayUtil2.wrap(data).getLength();
		offset += ttf.writeUInt(offset, version);
		tables[0].checksum = version;
		offset += ttf.writeUInt(offset, flags2);
		tables[0].length = flags2;
		offset += writeTableBytes(offset, raw, ttf);
		tables[0].data = raw.getPanose();
		offset += ttf.writeByte(offset, format);
		tables[0].major = format;
		// Only the lowest bit of the selection value is kept.
		offset += ttf.writeByte(offset, (byte) (raw.getSelection() & 0x1));
		tables[0].minor = (byte) (raw.getSelection() & 0x1);
		offset += ttf.writeUInt(offset, raw.getWeight());
		tables[0].timestamp = raw.getWeight();
		offset += ttf.writeUShort(offset, (short) raw.getEmbeddingType());
		tables[0].glyphCount = raw.getEmbeddingType();
		offset += ttf.writeUShort(offset, magic);
		offset += writeStyleFlags(offset, raw, ttf);
		tables[0].locaOffsets = new long[] { raw.getUnicodeRange1(), raw.getUnicodeRange2(), raw.getUnicodeRange3(),
				raw.getUnicodeRange4() };
		offset += writeVolatileFlags(offset, raw, ttf);
		tables[0].glyphOffsets = new long[] { raw.getCodePageRange1(), raw.getCodePageRange2() };
		HeadTable headTable = (HeadTable) record.getTable(ByteUtil.HEAD_TABLE);
		offset += ttf.writeUInt(offset, headTable.getChecksumAdjustment());
		tables[0].size = headTable.getChecksumAdjustment();
		offset += writeLongPadding(offset, ttf);
		offset += writeShortZero(offset, ttf);
		tables[0].advanceWidth = shortZero;
		offset += writeNamedBytes(offset, byte_Family, ttf);
		tables[0].sideBearing = ArrayUtil2.wrap(byte_Family).getLength();
		tables[0].nameBytes = byte_Family;
		offset += writeShortZero(offset, ttf);
		tables[0].nameCount = shortZero;
		offset += writeNamedBytes(offset, byte_Weight, ttf);
		tables[0].stringOffset = ArrayUtil2.wrap(byte_Weight).getLength();
		tables[0].stringBytes = byte_Weight;
		offset += writeShortZero(offset, ttf);
		tables[0].weightClass = shortZero;
		offset += writeNamedBytes(offset, byte_Style, ttf);
		tables[0].styleFlags = ArrayUtil2.wrap(byte_Style).getLength();
		tables[0].styleBytes = byte_Style;
		offset += writeShortZero(offset, ttf);
		tables[0].ascent = shortZero;
		offset += writeNamedBytes(offset, byte_Line, ttf);
		tables[0].descent = ArrayUtil2.wrap(byte_Line).getLength();
		tables[0].lineGap = byte_Line;
		offset += writeShortZero(offset, ttf);
		tables[0].lineCount = shortZero;
		offset += writeShortZero(offset, ttf);
		tables[0].lastIndex = shortZero;

		// The block is 4 + 4 + 2 + 2 + 4 + 4 = 20 bytes, the same 20 that computeLength adds.
		if (version > 131073L) {
			offset += ttf.writeUInt(offset, signature);
			offset += ttf.writeUInt(offset, 0L);
			offset += writeShortZero(offset, ttf);
			offset += writeShortZero(offset, ttf);
			offset += ttf.writeUInt(offset, 0L);
			offset += ttf.writeUInt(offset, 0L);
		}

		// The data fills the remaining bytes and ends exactly at the allocated length when the
		// fixed part matches computeLength.
		ttf.writeBytes(offset, data, 0, ArrayUtil2.wrap(data).getLength());
		return ttf;
	}

	/**
	 * The 100 fixed bytes are 90 bytes of header fields and 16-bit prefixes plus the panose bytes,
	 * so they match the writes only when getPanose returns 10 bytes; names of 10, 8, 14 and 20
	 * bytes with 1000 data bytes give 100 + 52 + 1000 + 20 = 1172.
	 */
	private static long computeLength(int length1, int length2, int length3, int length4, int length5) {
		return 100 + 1 * length1 + 1 * length2 + 1 * length3 + 1 * length4 + 1 * length5
				+ ((version > 131073L) ? 20 : 0);
	}

	private static int writeTableBytes(int offset, TableReader raw, FontTable ttf) {
		byte[] data = raw.getPanose();
		int written = ttf.writeBytes(offset, data, 0, ArrayUtil2.wrap(data).getLength());
		return written;
	}

	/**
	 * Writes 16 zero bytes as four zero words.
	 */
	private static int writeLongPadding(int offset, FontTable ttf) {
		int bytesWritten = 0;
		for (int i = 0; i < 4; i++)
			bytesWritten += ttf.writeUInt(offset + bytesWritten, zeroValue);
		return bytesWritten;
	}

	private static int writeStyleFlags(int offset, TableReader raw, FontTable ttf) {
		int bytesWritten = 0;
		bytesWritten += ttf.writeUInt(offset + bytesWritten, raw.getUnicodeRange1());
		bytesWritten += ttf.writeUInt(offset + bytesWritten, raw.getUnicodeRange2());
		bytesWritten += ttf.writeUInt(offset + bytesWritten, raw.getUnicodeRange3());
		bytesWritten += ttf.writeUInt(offset + bytesWritten, raw.getUnicodeRange4());
		return bytesWritten;
	}

	private static int writeVolatileFlags(int offset, TableReader raw, FontTable ttf) {
		int bytesWritten = 0;
		bytesWritten += ttf.writeUInt(offset + bytesWritten, raw.getCodePageRange1());
		bytesWritten += ttf.writeUInt(offset + bytesWritten, raw.getCodePageRange2());
		return bytesWritten;
	}

	private static int writeShortZero(int offset, FontTable ttf) {
		return ttf.writeUShort(offset, shortZero);
	}

	/**
	 * Prefixes the bytes with their length as a 16-bit value; an empty array writes only a zero
	 * prefix.
	 */
	private static int writeNamedBytes(int offset, byte[] namedBytes, FontTable ttf) {
		int bytesWritten = 0;
		bytesWritten += ttf.writeUShort(offset + bytesWritten,
				(short) ArrayUtil2.wrap(namedBytes).getLength());
		bytesWritten += ttf.writeBytes(offset + bytesWritten, namedBytes, 0,
				ArrayUtil2.wrap(namedBytes).getLength());
		return bytesWritten;
	}

	// Swaps each pair of bytes in place; a missing value yields an empty array.
	private static byte[] swapByteOrder(byte[] samples) {
		if (samples == null)
			return new byte[0];
		// Expects an even length: with an odd length, i + 1 runs past the end on the last pass and
		// the index is out of range.
		for (int i = 0; i < ArrayUtil2.wrap(samples).getLength(); i += 2) {
			byte temp = samples[i];
			samples[i] = samples[i + 1];
			samples[i + 1] = temp;
		}
		return samples;
	}

	private static FontTable createTable(int fileSize) {
		return FontTable.allocate(fileSize);
	}
}
