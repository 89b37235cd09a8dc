/*
 * Models a frame header segment: its marker byte, sample precision, component list and size
 * fields, plus public tuning fields. readFrom parses a segment body from a JpegMarkerReader, and
 * write emits the same fields back in the same order, so the two must change together. readFrom
 * does not fill width and height; they change only through their setters.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

public class FrameHeader
{
	private byte precision = 8;
	private FrameComponent[] components;
	private byte marker;
	private int width;
	private int height;
	private int maxHorizontal;
	private int maxVertical;
	private int restartInterval;

	public int tileX;
	public int tileY;
	public int scaleX = 1;
	public int scaleY = 1;
	public int depth = 8;
	public boolean enabled = true;

	public int padX;
	public int padY;

	public FrameHeader(byte marker, FrameComponent[] components)
	{
		this.marker = marker;
		this.components = components;
	}

	public byte getPrecision()
	{
		return precision;
	}

	public void setPrecision(byte precision)
	{
		this.precision = precision;
	}

	public FrameComponent[] getComponents()
	{
		return components;
	}

	private void setComponents(FrameComponent[] components)
	{
		this.components = components;
	}

	public byte getMarker()
	{
		return marker;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public boolean isProgressive()
	{
		// SOF2, SOF6, SOF10 and SOF14 markers
		return marker == -62 || marker == -58 || marker == -54 || marker == -50;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getMaxHorizontal() {
		return maxHorizontal;
	}

	public void setMaxHorizontal(int maxHorizontal) {
		this.maxHorizontal = maxHorizontal;
	}

	public int getMaxVertical() {
		return maxVertical;
	}

	public void setMaxVertical(int maxVertical) {
		this.maxVertical = maxVertical;
	}

	public int getRestartInterval()
	{
		return restartInterval;
	}

	public void setRestartInterval(int restartInterval)
	{
		this.restartInterval = restartInterval;
	}

	public static FrameHeader readFrom(JpegMarkerReader reader, byte marker)
	{
		// Single-element arrays serve as out parameters, and each read call stores its value in
		// slot 0.
		int[] precision = {0};
		int[] count = {0};
		int[] restartInterval = {0};
		int[] height = {0};
		int[] id = {0};
		int[] samplingFactor = {0};
		int[] quantTableId = {0};

		// Skips the 16-bit segment length; the component count read below decides how many entries
		// follow.
		reader.skip(2);
		reader.readByte(precision);
		// The first 16-bit value after precision is stored as the restart interval and the second
		// as the max vertical value, which matches the order write uses.
		reader.readShort(restartInterval);
		reader.readShort(height);
		reader.readByte(count);

		FrameComponent[] components = new FrameComponent[count[0]];
		for (int i = 0; i < count[0]; i++)
		{
			FrameComponent component = new FrameComponent();

			reader.readByte(id);
			reader.readByte(samplingFactor);
			reader.readByte(quantTableId);

			component.setId((byte) id[0]);
			component.samplingFactor = (byte) samplingFactor[0];
			component.setQuantTableId((byte) quantTableId[0]);

			components[i] = component;
		}

		FrameHeader header = new FrameHeader(marker, components);
		header.setPrecision((byte)precision[0]);
		// Masking with 0xffff keeps the low 16 bits, so the stored value falls in 0 to 65535.
		header.setMaxVertical(0xffff & height[0]);
		header.setRestartInterval(0xffff & restartInterval[0]);
		header.setComponents(components);

		return header;
	}

	static void write(JpegWriter writer, FrameHeader value)
	{
		writer.writeByte((byte)0xFF);
		writer.writeByte(value.getMarker());
		// The length counts itself and the fixed fields, plus three bytes per component: with 3
		// components it is 8 + 3 * 3 = 17.
		writer.writeShort(0xFFFF & (0x08 + 0x03 * value.getComponents().length));
		writer.writeByte(value.precision);
		writer.writeShort(value.getRestartInterval());
		writer.writeShort(value.getMaxVertical());
		writer.writeByte((byte) value.getComponents().length);
		for (FrameComponent component : value.getComponents())
		{
			writer.writeByte(component.getId());
			writer.writeByte(component.samplingFactor);
			writer.writeByte(component.getQuantTableId());
		}
	}
}
