package com.aspose.ms.jpeg.codec;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.ParseException;

/**
 Describes SOF segment.
 */
public class FrameHeader
{
		/**
		 Map between bloc with and its descriptor.
		 */
	private final Dictionary<Integer, FrameComponent> components = new Dictionary<Integer, FrameComponent>();

		/**
		 Bits per pixels.
		 */
	private byte precision = 8;

		/**
		 SOF Marker.
		 */
	private byte marker;

		/**
		 Image height.
		 */
	private int height;

		/**
		 Image width.
		 */
	private int width;

		/**
		 Horizontal sampling.
		 */
	private int hSampling;

		/**
		 Vertical sampling.
		 */
	private int vSampling;

		/**
		 Quant table id.
		 */
	private int qTableId;

		/**
		 Restart count.
		 */
	private int restartCount;

		/**
		 Creates frame header.
		 */
	public FrameHeader(byte marker)
	{
		this.marker = marker;
	}

		/**
		 Gets or sets bits per pixels.
		 */
	public byte getPrecision()
	{
		return precision;
	}

	public void setPrecision(byte value)
	{
		precision = value;
	}

		/**
		 Returns map between bloc with and its descriptor.
		 */
	public Dictionary<Integer, FrameComponent> getComponents()
	{
		return components;
	}

		/**
		 Gets or sets SOF marker.
		 */
	public byte getMarker()
	{
		return marker;
	}

	public void setMarker(byte value)
	{
		marker = value;
	}

		/**
		 Gets or sets image height.
		 */
	public int getHeight()
	{
		return height;
	}

	public void setHeight(int value)
	{
		height = value;
	}

	public boolean isStartOfFrame()
	{
		// Compares against the signed byte forms of 0xC2, 0xC6, 0xCA and 0xCE, the progressive SOF
		// markers in the JPEG standard. Any other marker, including baseline 0xC0, returns false.
		return (marker == ((byte) 194) || marker == ((byte) 198) || marker == ((byte) 202) || marker == ((byte) 206));
	}

		/**
		 Gets or sets image width.
		 */
	public int getWidth()
	{
		return width;
	}

	public void setWidth(int value)
	{
		width = value;
	}

		/**
		 Gets or sets horizontal sampling.
		 */
	public int getHSampling()
	{
		return hSampling;
	}

	public void setHSampling(int value)
	{
		hSampling = value;
	}

		/**
		 Gets or sets vertical sampling.
		 */
	public int getVSampling()
	{
		return vSampling;
	}

	public void setVSampling(int value)
	{
		vSampling = value;
	}

		/**
		 Gets or sets quant table id.
		 */
	public int getQTableId()
	{
		return qTableId;
	}

	public void setQTableId(int value)
	{
		qTableId = value;
	}

		/**
		 Gets or sets restart count.
		 */
	public int getRestartCount()
	{
		return restartCount;
	}

	public void setRestartCount(int value)
	{
		restartCount = value;
	}

		/**
		 Read jpeg segment.
		  @param stream Bit stream;
		 */
	public static FrameHeader read(JpegStream stream)
	{
		// The first byte must be 0xFF and the second a defined FrameMarkerType value; anything
		// else throws ParseException before more is read.
		byte marker = (byte) stream.readByte();
		byte segmentId = (byte) stream.readByte();
		if ((marker & 0xFF) != 0xFF || !EnumBase.isDefined(ValueConverter.getTypeInfo(FrameMarkerType.class), segmentId))
		{
			throw new ParseException("Corrupt frame segment.");
		}

		// (byte) 0xFF has all bits set, so the mask leaves segmentId unchanged.
		FrameHeader frameHeader = new FrameHeader((byte) (segmentId & (byte) 0xFF));

			// The segment length is read and not used.

		stream.readUInt16();

		// Field order after the length is a precision byte, two 16-bit values kept as restart
		// count and quant table id, a component count, then 3 bytes per component. write must emit
		// the same order.
		frameHeader.setPrecision((byte) (byte) stream.readByte());

		frameHeader.setRestartCount(stream.readUInt16());

		frameHeader.qTableId = stream.readUInt16();

		// A count of zero yields an empty component map.
		int numComponent = stream.readByte();

			// Iterate through components.

		for (int i = 0; i < numComponent; i++)
		{
				// Create components.

			FrameComponent component = new FrameComponent();

			component.setComponentId((byte) (byte) stream.readByte());
			component.samplingFactors = (byte) stream.readByte();
			component.setQuantTableIndex((byte) (byte) stream.readByte());

			// Entries are keyed by the unsigned value of getBlockWidth(), not by the id byte just
			// read.
			frameHeader.getComponents().addItem((component.getBlockWidth() & 0xFF), component);
		}

		return frameHeader;
	}

	static void write(JpegStream stream, FrameHeader frameHeader)
	{
		stream.writeByte((byte) 255);

		// SOF
		stream.writeByte(frameHeader.getMarker());

		// The length counts itself but not the marker: 2 + 1 + 2 + 2 + 1 = 8 fixed bytes plus 3
		// per component, so 3 components give 17.
		stream.writeUInt16(frameHeader.getComponents().size() * 3 + 8);

		stream.writeByte(frameHeader.precision);

		stream.writeUInt16(frameHeader.getRestartCount());

		stream.writeUInt16(frameHeader.getQTableId());

		stream.writeByte((byte) frameHeader.getComponents().size());

		for (FrameComponent component : frameHeader.getComponents().getValues())
		{
			// The id slot carries getBlockWidth(), the same value read uses as the map key.
			stream.writeByte(component.getBlockWidth());

			stream.writeByte(component.samplingFactors);

			stream.writeByte(component.getQuantTableIndex());

		}
	}
}
