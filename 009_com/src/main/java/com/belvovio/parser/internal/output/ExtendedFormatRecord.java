/*
 * Serializes a cell style into a record body made of tagged chunks. serialize checks the style's
 * modified flags in a fixed order (font, number format, fill or gradient, alignment, borders,
 * protection) and appends one byte array per property to chunks. It then sums their lengths and
 * copies them behind a six-byte header. Every chunk starts with its two-byte id at offset 0 and
 * its length at offset 2.
 */
package com.belvovio.parser.internal.output;

import com.belvovio.parser.internal.spreadsheet.xls.output.util.system.ByteConverter;
import com.belvovio.parser.internal.spreadsheet.xls.output.util.system.collections.ListUtils;

import java.util.ArrayList;

class ExtendedFormatRecord extends RecordBase
{
	/**
	 * Rebuilt at the start of each serialize call; it holds only byte[] chunks.
	 */
	private ArrayList chunks;

	ExtendedFormatRecord()
	{
		// Default type; the other constructor picks the type, which matters because gradient index
		// chunks are written only for type 2102.
		recordType = 507;
	}

	ExtendedFormatRecord(int id)
	{
		recordType = id;
	}

	/**
	 * Fills data; top sets 0x80 in byte 1. Chunks appear in the order of the checks below, so a
	 * style with nothing modified yields only the header.
	 */
	void serialize(CellStyle cellStyle, boolean top, ColorContext colorContext)
	{
		chunks = new ArrayList();
		// Header: two flag bytes, two zero bytes, then the two-byte chunk count.
		int totalByte = 6;
		// Font chunks need both a font source and flag 20, and then each property's own flag.
		if (cellStyle.getFontSource() != null && cellStyle.isModified(20))
		{
			FontInfo font = cellStyle.getFont();
			if (cellStyle.isModified(3))
			{
				boolean[] changed = { false };
				int fallbackColor = font.getColorIndex(false, changed);
				boolean auto = changed[0];
				ListUtils.add(chunks, encodeColorRef(0x05, font.getColor(), fallbackColor, false, colorContext));
			}
			if (cellStyle.isModified(2) && font.getName() != null)
				ListUtils.add(chunks, encodeText(0x18, font.getName()));
			if (cellStyle.isModified(4))
				ListUtils.add(chunks, encodeShort(0x19, font.getSize()));
			if (cellStyle.isModified(6))
				ListUtils.add(chunks, encodeShort(0x1A, StyleConverter.toUnderlineCode(font.getUnderline())));
			if (cellStyle.isModified(8))
				ListUtils.add(chunks, encodeShort(0x1B, font.getEscapement()));
			// Unlike its neighbours, this chunk depends only on a scheme being set, not on a
			// modified flag.
			if (cellStyle.getFont().getFontScheme() != null)
				ListUtils.add(chunks, encodeByte(0x25, StyleConverter.toSchemeCode(cellStyle.getFont().getFontScheme())));
			if (cellStyle.isModified(5))
				ListUtils.add(chunks, encodeBoolean(0x1C, font.isItalic()));
			if (cellStyle.isModified(7))
				ListUtils.add(chunks, encodeBoolean(0x1D, font.isBold()));
			if (cellStyle.isModified(9))
				ListUtils.add(chunks, encodeByte(0x23, font.getFamily()));
			if (cellStyle.isModified(1))
				ListUtils.add(chunks, encodeInt(0x24, font.getCharset()));
		}
		if (cellStyle.isModified(16384))
		{
			int style = cellStyle.getFormatIndex();
			ListUtils.add(chunks, encodeText(0x26, cellStyle.getFormatString()));
			ListUtils.add(chunks, encodeShort(0x29, style));
		}
		// A gradient style enters this block even when none of the three fill flags is set.
		if (cellStyle.isModified(4194304) || cellStyle.isModified(8388608) || cellStyle.isModified(16777216) || cellStyle.isGradient())
		{
			if (cellStyle.isGradient())
			{
				Bounds bounds = ShapeInfo.from(cellStyle).bounds;
				ListUtils.add(chunks, encodeBounds(0x03, bounds));
				// Each stop chunk pairs stops[i] with colors[i], so colors must be at least as
				// long as stops.
				if (bounds.stops != null)
					for (int i = 0, length = bounds.stops.length; i < length; i++)
						ListUtils.add(chunks, encodeDouble(0x04, bounds.stops[i], bounds.colors[i], colorContext));
				// For any other record type a gradient writes no fill color chunks.
				if (recordType == 2102)
				{
					if (cellStyle.isModified(8388608))
						ListUtils.add(chunks, encodeIndex(0x01, 0x40, false, colorContext));
					if (cellStyle.isModified(16777216))
						ListUtils.add(chunks, encodeIndex(0x02, 0x41, true, colorContext));
				}
			}
			else
			{
				int pattern = StyleConverter.toPatternCode(cellStyle.getPattern());
				if (cellStyle.isModified(4194304))
					ListUtils.add(chunks, encodeByte(0x00, (byte)pattern));
				if (cellStyle.isModified(8388608))
					ListUtils.add(chunks, encodeColorRef(0x01, cellStyle.foregroundColor, cellStyle.getForegroundIndex(), false, colorContext));
				if (cellStyle.isModified(16777216))
					ListUtils.add(chunks, encodeColorRef(0x02, cellStyle.backgroundColor, cellStyle.getBackgroundIndex(), false, colorContext));
			}
		}
		if (cellStyle.isModified(2097152))
		{
			// The alignment chunks are written as one group; direction chunk 0x13 is left out
			// unless the direction is 1 or 2.
			ListUtils.add(chunks, encodeByte(0x0F, (byte)StyleConverter.toHorizontalAlignmentCode(cellStyle.getHorizontalAlignment())));
			ListUtils.add(chunks, encodeByte(0x10, (byte)StyleConverter.toVerticalAlignmentCode(cellStyle.getVerticalAlignment())));
			int rotation = cellStyle.getRotation();
			// negative angles are stored above 90
			if (rotation < 0)
				rotation = 90 - rotation;
			// Example: -45 becomes 90 - (-45) = 135 before the byte cast.
			ListUtils.add(chunks, encodeByte(0x11, (byte)rotation));
			ListUtils.add(chunks, encodeShort(0x12, cellStyle.getIndentLevel()));
			if (cellStyle.getTextDirection() == 1)
				ListUtils.add(chunks, encodeByte(0x13, (byte)1));
			else if (cellStyle.getTextDirection() == 2)
				ListUtils.add(chunks, encodeByte(0x13, (byte)2));
			ListUtils.add(chunks, encodeShort(0x14, cellStyle.getWrapTextValue()));
			ListUtils.add(chunks, encodeShort(0x16, cellStyle.getShrinkToFitValue()));
		}
		// 16224 is the sum of the border flags tested below (32, 64, 256, 512, 1024, 2048, 4096,
		// 8192), so any one of them opens this block.
		if (cellStyle.isModified(16224) && cellStyle.getBorders() != null)
		{
			BorderSet borderSet = cellStyle.getBorders();
			BorderLine borderLine = borderSet.getBorder(0x04);
			if (cellStyle.isModified(1024))
				ListUtils.add(chunks, encodeBorderLine(0x06, 0x04, borderLine, cellStyle, false, colorContext));
			borderLine = borderSet.getBorder((0x08));
			if (cellStyle.isModified(2048))
				ListUtils.add(chunks, encodeBorderLine(0x07, 0x08, borderLine, cellStyle, false, colorContext));
			borderLine = borderSet.getBorder(0x01);
			if (cellStyle.isModified(256))
				ListUtils.add(chunks, encodeBorderLine(0x08, 0x01, borderLine, cellStyle, false, colorContext));
			borderLine = borderSet.getBorder(0x02);
			if (cellStyle.isModified(512))
				ListUtils.add(chunks, encodeBorderLine(0x09, 0x02, borderLine, cellStyle, false, colorContext));
			// Chunk 0x0A holds one diagonal: flag 8192 picks border 0x20 and wins over 4096
			// (border 0x10); chunks 0x0D and 0x0E below still record each flag.
			if (cellStyle.isModified(8192))
			{
				borderLine = borderSet.getBorder(0x20);
				ListUtils.add(chunks, encodeBorderLine(0x0A, 0x20, borderLine, cellStyle, false, colorContext));
			}
			else if (cellStyle.isModified(4096))
			{
				borderLine = borderSet.getBorder(0x10);
				ListUtils.add(chunks, encodeBorderLine(0x0A, 0x10, borderLine, cellStyle, false, colorContext));
			}
			if (cellStyle.isModified(64))
			{
				borderLine = borderSet.getBorder(0x40);
				ListUtils.add(chunks, encodeBorderLine(0x0B, 0x40, borderLine, cellStyle, false, colorContext));
			}
			if (cellStyle.isModified(32))
			{
				borderLine = borderSet.getBorder(0x80);
				ListUtils.add(chunks, encodeBorderLine(0x0C, 0x80, borderLine, cellStyle, false, colorContext));
			}
			if (cellStyle.isModified(8192))
				ListUtils.add(chunks, encodeBoolean(0x0D, true));
			if (cellStyle.isModified(4096))
				ListUtils.add(chunks, encodeBoolean(0x0E, true));
		}
		if (cellStyle.isModified(67108864))
		{
			ListUtils.add(chunks, encodeBoolean(0x2B, cellStyle.isLocked()));
			ListUtils.add(chunks, encodeBoolean(0x2C, cellStyle.isHidden()));
		}
		// Sizing waits until every chunk exists, because the color, index and border encoders
		// write into data and this allocation replaces it.
		for (Object chunk : chunks)
			totalByte += ((byte[])chunk).length;
		data = new byte[totalByte];
		if (top)
			data[0x01] = (byte)0x80;
		// skip the two leading header fields, then write the chunk count
		int offset = 2;
		offset += 2;
		System.arraycopy(ByteConverter.toBytes(chunks.size()), 0, data, offset, 2);
		offset += 2;
		for (byte[] chunk : (ArrayList<byte[]>)chunks)
		{
			System.arraycopy(chunk, 0, data, offset, chunk.length);
			offset += chunk.length;
		}
	}

	/**
	 * 22 bytes: the stop position as an 8-byte double at offset 6, its color from offset 14.
	 */
	private byte[] encodeDouble(int id, double value, ColorRef colorRef, ColorContext colorContext)
	{
		byte[] chunk = new byte[22];
		System.arraycopy(ByteConverter.toBytes(id), 0, chunk, 0, 2);
		chunk[2] = 22;
		System.arraycopy(ByteConverter.toBytes(value), 0, chunk, 6, 8);
		RecordBase.writeColor(chunk, 14, colorRef, 0x40, colorContext);
		return chunk;
	}

	/**
	 * 48 bytes: bytes 4-7 hold 1 only for a "path" type, then the angle widened to double and
	 * left, right, top, bottom as doubles from offset 8.
	 */
	private byte[] encodeBounds(int id, Bounds bounds)
	{
		byte[] chunk = new byte[48];
		System.arraycopy(ByteConverter.toBytes(id), 0, chunk, 0, 2);
		chunk[2] = 48;
		if ("path".equals(bounds.type))
			System.arraycopy(ByteConverter.toBytes(1), 0, chunk, 4, 4);
		System.arraycopy(ByteConverter.toBytes((double)bounds.angle), 0, chunk, 8, 8);
		System.arraycopy(ByteConverter.toBytes(bounds.left), 0, chunk, 16, 8);
		System.arraycopy(ByteConverter.toBytes(bounds.right), 0, chunk, 24, 8);
		System.arraycopy(ByteConverter.toBytes(bounds.top), 0, chunk, 32, 8);
		System.arraycopy(ByteConverter.toBytes(bounds.bottom), 0, chunk, 40, 8);
		return chunk;
	}

	private byte[] encodeBoolean(int id, boolean value)
	{
		return encodeByte(id, (value ? (byte)1 : (byte)0));
	}

	private byte[] encodeByte(int id, byte value)
	{
		byte[] chunk = new byte[5];
		System.arraycopy(ByteConverter.toBytes(id), 0, chunk, 0, 2);
		chunk[2] = 5;
		chunk[4] = value;
		return chunk;
	}

	/**
	 * Only the first two converted bytes of value are kept, at offsets 4-5.
	 */
	private byte[] encodeShort(int id, int value)
	{
		byte[] chunk = new byte[6];
		System.arraycopy(ByteConverter.toBytes(id), 0, chunk, 0, 2);
		chunk[2] = 6;
		System.arraycopy(ByteConverter.toBytes(value), 0, chunk, 4, 2);
		return chunk;
	}

	private byte[] encodeInt(int id, int value)
	{
		byte[] chunk = new byte[8];
		System.arraycopy(ByteConverter.toBytes(id), 0, chunk, 0, 2);
		chunk[2] = 8;
		System.arraycopy(ByteConverter.toBytes(value), 0, chunk, 4, 4);
		return chunk;
	}

	/**
	 * 12 bytes: auto writes only 0x04 at byte 4; otherwise the color goes from byte 4, and a
	 * type-2 color then gets 0xFF forced into byte 5.
	 */
	private byte[] encodeColorRef(int id, ColorRef colorRef, int fallbackColor, boolean auto, ColorContext colorContext)
	{
		data = new byte[12];
		System.arraycopy(ByteConverter.toBytes(id), 0, data, 0, 2);
		data[2] = 12;
		if (auto)
			data[4] = 0x04;
		else
		{
			RecordBase.writeColor(data, 4, colorRef, 0x40, colorContext);
			if (colorRef.getType() == 2)
				data[5] = (byte)0xFF;
		}
		return data;
	}

	/**
	 * Color by index: byte 4 is 3 and byte 5 the index; auto also fills bytes 8-10 with 0xFF,
	 * while byte 11 is 0xFF either way.
	 */
	private byte[] encodeIndex(int id, int value, boolean auto, ColorContext colorContext)
	{
		data = new byte[12];
		System.arraycopy(ByteConverter.toBytes(id), 0, data, 0, 2);
		data[2] = 12;
		data[4] = 3;
		data[5] = (byte)value;
		if (auto)
		{
			data[8] = (byte)0xFF;
			data[9] = (byte)0xFF;
			data[10] = (byte)0xFF;
		}
		data[11] = (byte)0xFF;
		return data;
	}

	/**
	 * Sized at two bytes per character, with total length in bytes 2-3, character count in 4-5 and
	 * the text from 6; "Arial" gives 6 + 5 * 2 = 16 bytes.
	 */
	private byte[] encodeText(int id, String value)
	{
		byte[] chunk = new byte[6 + value.length() * 2];
		System.arraycopy(ByteConverter.toBytes(id), 0, chunk, 0, 2);
		System.arraycopy(ByteConverter.toBytes(chunk.length), 0, chunk, 2, 2);
		System.arraycopy(ByteConverter.toBytes(value.length()), 0, chunk, 4, 2);
		byte[] bytes = EmailAddress.getEncoding().getBytes(value);
		System.arraycopy(bytes, 0, chunk, 6, bytes.length);
		return chunk;
	}

	/**
	 * 14 bytes: color from byte 4, or 0x04 when auto, and the line-style code in bytes 12-13.
	 */
	private byte[] encodeBorderLine(int id, int setOption, BorderLine borderLine, CellStyle cellStyle, boolean auto, ColorContext colorContext)
	{
		data = new byte[14];
		System.arraycopy(ByteConverter.toBytes(id), 0, data, 0, 2);
		data[2] = 14;
		if (auto)
			data[4] = 0x04;
		else
			RecordBase.writeColor(data, 4, borderLine.color, 0x40, colorContext);
		System.arraycopy(ByteConverter.toBytes(StyleConverter.toLineStyleCode(borderLine.getLineStyle())), 0, data, 12, 2);
		return data;
	}
}
