package com.aspose.email.internal.gifblocks;

import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifUtils;
import com.aspose.email.system.io.Stream;

/**
 * A GIF Plain Text Extension: a text grid (position and size in pixels), its cell size, the
 * foreground and background color indexes and the text, kept as the data of its sub-blocks.
 */
public class PlainText implements GifBlock
{
	/** Introducer, label, block size and the 12 fixed bytes. */
	public static final byte HEADER_SIZE = 15;
	
	private final int gridLeft;
	private final int gridTop;
	private final int gridWidth;
	private final int gridHeight;
	private final byte cellWidth;
	private final byte cellHeight;
	private final byte foreground;
	private final byte background;
	private final byte[] text;
	
	public PlainText(int gridLeft, int gridTop, int gridWidth, int gridHeight, byte cellWidth, byte cellHeight,
			byte foreground, byte background, byte[] text)
	{
		this.gridLeft = gridLeft;
		this.gridTop = gridTop;
		this.gridWidth = gridWidth;
		this.gridHeight = gridHeight;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.foreground = foreground;
		this.background = background;
		this.text = text;
	}
	
	public void writeTo(Stream stream)
	{
		stream.writeByte((byte) 0x21);
		stream.writeByte((byte) 0x01);
		stream.writeByte((byte) 0x0C);
		writeUInt16(stream, gridLeft);
		writeUInt16(stream, gridTop);
		writeUInt16(stream, gridWidth);
		writeUInt16(stream, gridHeight);
		stream.writeByte(cellWidth);
		stream.writeByte(cellHeight);
		stream.writeByte(foreground);
		stream.writeByte(background);
		GifUtils.writeSubBlocks(text, stream);
	}
	
	private static void writeUInt16(Stream stream, int value)
	{
		stream.writeByte((byte) value);
		stream.writeByte((byte) (value >> 8));
	}
}
