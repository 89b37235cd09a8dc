/*
 * Holds the fields of a frame header segment: marker, precision, dimensions and per-component
 * entries. readFrameHeader parses a segment body from a JpegInputStream into a new instance.
 * writeFrameHeader writes a 0xFF byte, the marker, a length and the same fields through a
 * BinaryWriter. The reader fills tile width and tile height; height, width and stride are separate
 * values set only through their setters.
 */
package com.aspose.email.internal.jpeg2;

public class FrameHeader2
{
	private byte precision = 8;

	public final byte getPrecision()
	{
		return precision;
	}

	public final void setPrecision(byte value)
	{
		precision = value;
	}

	private FrameHeader[] components;

	public final FrameHeader[] getComponents()
	{
		return components;
	}

	final void setComponents(FrameHeader[] value)
	{
		components = value;
	}

	private byte marker;

	public final byte getMarker()
	{
		return marker;
	}

	private int height;

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	/**
	 * Markers are bytes, so they are compared as sign-extended ints; the result is true for four
	 * marker values.
	 */
	public final boolean isProgressive()
	{
		return (marker == 0xFFFFFFC2 || marker == 0xFFFFFFC6 || marker == 0xFFFFFFCA || marker == 0xFFFFFFCE);
	}

	private int width;

	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	private int stride;

	public final int getStride()
	{
		return stride;
	}

	public final void setStride(int value)
	{
		stride = value;
	}

	private int tileWidth;

	public final int getTileWidth()
	{
		return tileWidth;
	}

	public final void setTileWidth(int value)
	{
		tileWidth = value;
	}

	private int tileHeight;

	public final int getTileHeight()
	{
		return tileHeight;
	}

	public final void setTileHeight(int value)
	{
		tileHeight = value;
	}

	public FrameHeader2(byte marker, FrameHeader[] components)
	{
		this.marker = marker;
		this.components = components;
	}

	/**
	 * Reads in order a skipped two-byte length, a one-byte precision, 16-bit Y and X, a one-byte
	 * component count, then three bytes per component. Each read fills a fresh one-element array
	 * used as an out value. Y becomes the tile height and X the tile width; a count of zero gives
	 * an empty component array.
	 */
	public static FrameHeader2 readFrameHeader(JpegInputStream stream, byte marker)
	{
		/* Lf */ stream.skip(2);
		/* P */
		int[] tempVar = new int[] { 0 };
		stream.readByte(tempVar);
		int p = tempVar[0];
		/* Y */
		tempVar = new int[] { 0 };
		stream.readUInt16(tempVar);
		int y = tempVar[0];
		/* X */
		tempVar = new int[] { 0 };
		stream.readUInt16(tempVar);
		int x = tempVar[0];
		/* Nf */
		tempVar = new int[] { 0 };
		stream.readByte(tempVar);
		int nf = tempVar[0];

		FrameHeader[] components = new FrameHeader[nf];
		for (int i = 0; i < nf; i++)
		{
			/* Ci */
			FrameHeader component = new FrameHeader();
			tempVar = new int[] { 0 };
			stream.readByte(tempVar);
			int ci = tempVar[0];
			/* HiVi */
			tempVar = new int[] { 0 };
			stream.readByte(tempVar);
			int hivi = tempVar[0];
			/* Pr */
			tempVar = new int[] { 0 };
			stream.readByte(tempVar);
			int pr = tempVar[0];

			// The first component byte is stored as the component's precision, the second whole in
			// nibbles and the third as predictor.
			component.setPrecision((byte)ci);
			component.nibbles = (byte)hivi;
			component.setPredictor((byte)pr);

			components[i] = component;
		}

		FrameHeader2 frameHeader = new FrameHeader2(marker, components);
		frameHeader.setPrecision((byte)p);
		frameHeader.setTileWidth(x & 0x0000FFFF);
		frameHeader.setTileHeight(y & 0x0000FFFF);
		frameHeader.setComponents(components);

		return frameHeader;
	}

	static void writeFrameHeader(BinaryWriter stream, FrameHeader2 header)
	{
		stream.write((byte)0xFF);
		stream.write(header.getMarker());

		// Segment length is 8 plus 3 bytes per component, masked to 16 bits; e.g. three components
		// give 17.
		stream.write((header.getComponents().length * 3) + 8 & 0xFFFF);
		stream.write(header.precision);
		stream.write(header.getTileHeight());
		stream.write(header.getTileWidth());
		stream.write((byte)header.getComponents().length);

		for (FrameHeader fh : header.getComponents())
		{
			stream.write(fh.getPrecision());
			stream.write(fh.nibbles);
			stream.write(fh.getPredictor());
		}
	}
}
