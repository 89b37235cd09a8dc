package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Internal class providing the ability to decode images from the given filter input data.
 */
public class JpegDecoder
{
	private CodingParams frame;
	// Location of the tiles in source and destination coordinates.
	private Rectangle2 region = new Rectangle2();

	/**
	 * Initializes a new instance of the {@see JpegDecoder} class.
	 */
	public JpegDecoder()
	{
		frame = new CodingParams();
	}

	/**
	 * Gets the frame.
	 * 
	 * <value> The frame. </value>
	 */
	public final CodingParams getFrame()
	{
		return frame;
	}

	public final Rectangle2 getRegion()
	{
		return region;
	}

	/**
	 * Copies the specified rectangle into the region.
	 * 
	 * @param value
	 *            Source rectangle.
	 */
	public final void copyRegion(Rectangle2 value)
	{
		value.cloneTo(region);
	}

	/**
	 * Decodes the specified input.
	 * 
	 * @param input
	 *            The input.
	 * @return Decoded result.
	 */
	public final byte[][] decode(StreamContainer input)
	{
		// Skip the segments before the first scan
		skipSegments(input);

		// Process as a whole image if not specified differently
		if (region.isEmpty())
		{
			region = new Rectangle2(0, 0, this.frame.getWidth(), this.frame.getHeight());
		}

		byte[][] comp = new byte[this.frame.getComponentCount()][];

		// Start the scan section
		this.readScanHeader(true, input);

		// Decode each component individually
		if (this.frame.getInterleaveMode() == 0)
		{
			for (int c = 0; c < this.frame.getComponentCount(); c++)
			{
				// Allocate the component buffer
				int wx = com.aspose.email.internal.core.IntMath.ceilDiv((this.frame.getHorizontalFactors()[c] & 0xff) * region.getWidth(), this.frame.getMaxHorizontalFactor() & 0xff);
				int wy = com.aspose.email.internal.core.IntMath.ceilDiv((this.frame.getVerticalFactors()[c] & 0xff) * region.getHeight(), this.frame.getMaxVerticalFactor() & 0xff);

				comp[c] = new byte[wx * wy * ((this.frame.getBitsPerSample() + 7) / 8)];

				BitStreamReader reader = new BitStreamReader(input);
				PredictiveDecoder decoder = this.createDecoder(this.frame, this.frame.getPresets(), reader);
				decoder.encodeLine(c, ScanTask.createSink(c, comp[c], 0, this.frame, wx), region.copy());

				// Unread the unused buffered bytes.
				input.setPosition(input.getPosition() - reader.remaining());

				if (c < this.frame.getComponentCount() - 1)
				{
					this.readScanHeader(false, input);
				}
			}
		}
		else
		{
			// Create sinks for all components
			TileSink[] sink = new TileSink[this.frame.getComponentCount()];
			for (int c = 0; c < this.frame.getComponentCount(); c++)
			{
				// Allocate the component buffer
				int wx = com.aspose.email.internal.core.IntMath.ceilDiv((this.frame.getHorizontalFactors()[c] & 0xff) * region.getWidth(), this.frame.getMaxHorizontalFactor() & 0xff);
				int wy = com.aspose.email.internal.core.IntMath.ceilDiv((this.frame.getVerticalFactors()[c] & 0xff) * region.getHeight(), this.frame.getMaxVerticalFactor() & 0xff);

				comp[c] = new byte[wx * wy * ((this.frame.getBitsPerSample() + 7) / 8)];

				sink[c] = ScanTask.createSink(c, comp[c], 0, this.frame, wx);
			}

			BitStreamReader reader = new BitStreamReader(input);
			JpegLsCodec decoder = this
				.createDecoder(this.frame, this.frame.getPresets(), reader);


			switch (this.frame.getInterleaveMode())
			{
				case 1:
					decoder.encodeScan(sink, region.copy());
					break;
				case 2:
					decoder.encodeScanRuns(sink, region.copy());
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}

			// Unread the unused buffered bytes.
			input.setPosition(input.getPosition() - reader.remaining());
		}
		return comp;
	}

	/**
	 * Seeks the scan position.
	 * 
	 * @param input
	 *            The input.
	 */
	public final void skipSegments(StreamContainer input)
	{
		// The first marker has to be SOI (0xD8)
		if (this.readMarker(input) != -40)
		{
			throw new XmpException("Invalid compressed data");
		}

		for (;;)
		{
			// Get the current segment
			byte marker = this.readMarker(input);

			// Stop at the start of scan marker (0xDA)
			if (marker == -38)
			{
				break;
			}

			// Get segment length
			int length = readUint16(input);
			int read = this.readSegment(marker, input);
			// Remove already read field length from segment length
			length = length - (read + 2);

			// There should not be any other data
			if (length < 0)
			{
				throw new XmpException("InvalidCompressedData");
			}

			input.seek(length, 1);
		}
	}

	/**
	 * Reads the header for the next scan.
	 * 
	 * @param first
	 *            First.
	 * @param input
	 *            The input.
	 */
	public final void readScanHeader(boolean first, StreamContainer input)
	{
		if (!first)
		{
			// Expect SOS
			if (input.readByte() != 0xff)
			{
				throw new XmpException("Missing JPEG SOS marker");
			}

			if (input.readByte() != 0xda)
			{
				throw new XmpException("Missing JPEG SOS marker");
			}

		}

		// Get segment length
		this.readUint16(input);

		// Get number of components
		int componentCount = input.readByte();

		// Either one component or all components per scan are supported
		if (componentCount != 1 && componentCount != this.frame.getComponentCount())
		{
			throw new XmpException("Parameter value not supported");
		}

		// Get component selectors
		for (int i = 0; i < componentCount; i++)
		{
			input.readByte();
			input.readByte();
		}

		// Get predictor
		this.frame.setPredictor(input.readByte());

		// Get interleave mode
		this.frame.setInterleaveMode(input.readByte());

		// Get point transform
		if (input.readByte() != 0)
		{
			throw new XmpException("InvalidCompressedData");
		}

		// Prepare coding specification
		if (this.frame.getStride() == 0)
		{
			int iw = region.getWidth();
			int componentCount2 = this.frame.getInterleaveMode() == 0 ? 1 : this.frame.getComponentCount();
			this.frame.setStride(componentCount2 * iw * ((this.frame.getBitsPerSample() + 7) / 8));
		}
	}

	/**
	 * Creates the decoder.
	 * 
	 * @param frame
	 *            The spec.
	 * @param preset
	 *            The preset.
	 * @param reader
	 *            The reader.
	 * @return Created decoder.
	 */
	private static PredictiveDecoder createDecoder(CodingParams frame,
		JpegLsePresets preset, TileCodec reader)
	{
		JpegFrameInfo info = JpegLsCodec.createCodingSpec(frame);
		PredictiveDecoder decoder = new PredictiveDecoder(info, frame, reader);
		decoder.setPresetParams(preset);
		return decoder;
	}

	private static int readUint16(StreamContainer input)
	{
		return (input.readByte() << 8) | input.readByte();
	}

	private byte readMarker(StreamContainer input)
	{
		if (input.readByte() != 0xFF)
		{
			throw new XmpException("Expected JPEG Marker start byte 0xFF ");
		}

		// Skip any further 0xFF fill bytes
		int b;
		do
		{
			b = input.readByte();
		}
		while (b == 0xFF);

		if (com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(com.aspose.email.internal.eq.JpegMarker.class), (byte) b))
		{
			// Known marker
			return (byte) b;
		}

		// Not a known marker
		return 0x1;
	}

	private int readSegment(byte marker, StreamContainer stream)
	{
		switch (marker)
		{
			// 0xF7
			case -9:
				return this.readSofSegment(stream);
			// 0xF8
			case -8:
				return this.readLseSegment(stream);
			// 0xE2, 0xEE
			case -30:
			case -18:
				// Not processed for now - return as processed
				return 0;
			default:
				throw new XmpException(StringHelper.concat(new Object[]{"Unknown/unsupported JPEG marker ", marker&0xff
					, " encountered."}));

		}
	}

	private int readLseSegment(StreamContainer input)
	{
		int format = input.readByte();

		switch (format)
		{
			case 1:
				{
					// Get parameters
					this.frame.setPresets(new JpegLsePresets());
					this.frame.getPresets().setMaxValue(this.readUint16(input));
					this.frame.getPresets().setThreshold1(this.readUint16(input));
					this.frame.getPresets().setThreshold2(this.readUint16(input));
					this.frame.getPresets().setThreshold3(this.readUint16(input));
					this.frame.getPresets().setResetValue(this.readUint16(input));
					return 11;
				}
			default:
				throw new XmpException(StringHelper.concatStrings(new String[]{"Unknown/unsupported LSE type ", Int32Parser.toString
					(format), " encountered. Only X'01' is supported."}));

		}
	}

	private int readSofSegment(StreamContainer input)
	{
		// Get the number of bits in a sample
		this.frame.setBitsPerSample(input.readByte());
		// Get the number of lines
		this.frame.setHeight(this.readUint16(input));
		// Get the number of samples per line
		this.frame.setWidth(this.readUint16(input));
		// Get number of components
		this.frame.setComponentCount(input.readByte());

		if (this.frame.getComponentCount() <= 0)
		{
			throw new XmpException("InvalidCompressedData");
		}

		this.frame.setHorizontalFactors(new byte[this.frame.getComponentCount()]);
		this.frame.setVerticalFactors(new byte[this.frame.getComponentCount()]);

		// Get component selectors and sampling factors
		for (int i = 0; i < this.frame.getComponentCount(); i++)
		{
			input.readByte();

			// Get both sampling factors (combined into one byte)
			int componentScalingFactor = input.readByte();

			// Get quantization table selector
			input.readByte();

			this.frame.getHorizontalFactors()[i] = (byte) ((componentScalingFactor >> 4) & 0x0F);
			this.frame.getVerticalFactors()[i] = (byte) (componentScalingFactor &
				0x0F);

			// Sampling factors are used as divisors
			if (this.frame.getHorizontalFactors()[i] == 0 || this.frame.getVerticalFactors()[i] == 0)
			{
				throw new XmpException("InvalidCompressedData");
			}
		}

		// Update the values derived from the sampling factors.
		this.frame.computeSampling();

		return 6 + (this.frame.getComponentCount() * 3);
	}
}
