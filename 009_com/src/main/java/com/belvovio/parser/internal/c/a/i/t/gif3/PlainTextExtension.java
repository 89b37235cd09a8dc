/*
 * Stores a GIF plain text extension: the grid position and size, the character cell size, the
 * foreground and background palette indices, and the text bytes. writeTo emits them as one
 * extension block, with the fixed fields first and then the text as data sub-blocks.
 */
package com.belvovio.parser.internal.c.a.i.t.gif3;

import com.belvovio.parser.internal.c.a.i.t.gif2.BlockWriter;
import com.belvovio.parser.internal.c.a.i.t.gif2.FrameBase;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.ext.lib.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.io2.Stream;

public class PlainTextExtension extends FrameBase {
	private int left;

	private int top;

	private int width;

	private int height;

	private byte cellWidth;

	private byte cellHeight;

	private byte foregroundColor;

	private byte backgroundColor;

	/**
	 * It defaults to a single space, so a block built with the empty constructor still writes one
	 * text sub-block.
	 */
	private byte[] text = new byte[]{(byte) ' '};

	public PlainTextExtension()
	{
	}

	public PlainTextExtension(int left, int top, int width, int height, byte cellWidth, byte cellHeight, byte foregroundColor, byte backgroundColor, byte[] text)
	{
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
		this.text = text;
	}

	@Override
	public void writeTo(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException2("stream");
		}

		stream.writeByte((byte) 0x21);
		stream.writeByte((byte) 0x01);
		// 0x0C is the byte count of the fixed part that follows: four 16-bit values plus four
		// single bytes, 8 + 4 = 12.
		stream.writeByte((byte) 0xC);
		byte[] gdtbytes = new byte[2];
		stream.write(ByteConverter.getBytesUInt16(this.left), 0, 2);
		stream.write(ByteConverter.getBytesUInt16(this.top), 0, 2);
		stream.write(ByteConverter.getBytesUInt16(this.width), 0, 2);
		stream.write(ByteConverter.getBytesUInt16(this.height), 0, 2);
		stream.writeByte(this.cellWidth);
		stream.writeByte(this.cellHeight);
		stream.writeByte(this.foregroundColor);
		stream.writeByte(this.backgroundColor);

		// The text comes after the fixed part, split into data sub-blocks by BlockWriter.
		BlockWriter.writeSubBlocks(this.text, stream);
	}
}
