package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.drawing.Point2;

/**
 * Internal class that handles encoding JPEG-LS data to an output stream.
 */
public class JpegFrameEncoder implements RecordCallback
{

	// JPEG-LS coding specification.
	private final CodingParams frame;

	// Output stream.
	private final BinaryWriter writer;

	/**
	 * Initializes a new instance of the {@see JpegFrameEncoder} class.
	 * 
	 * @param writer
	 *            Output stream.
	 * @param frame
	 *            JPEG-LS specification.
	 */
	public JpegFrameEncoder(BinaryWriter writer, CodingParams frame)
	{
		this.writer = writer;
		this.frame = frame;
	}

	/**
	 * Encodes the component data as JPEG-LS scans to the specified writer.
	 * 
	 * @param data
	 *            The data.
	 * @param index
	 *            The index.
	 * @param output
	 *            The output.
	 * @param coding
	 *            The coding.
	 */
	public static void encodeScans(byte[][] data, int[] index, BinaryWriter output,
		CodingParams coding)
	{
		ScanPipeline scanner = new ScanPipeline(output);

		// Write the frame header
		scanner.addTask(JpegSegment.createFrameHeader(coding.getWidth(), coding.getHeight(), coding
			.getBitsPerSample(), coding.getComponentCount(), coding.getHorizontalFactors(), coding.getVerticalFactors()));

		// Handle up to all components
		if (coding.getInterleaveMode() == 0)
		{
			for (int i = 0; i < coding.getComponentCount(); i++)
			{
				// Write each component one by one
				scanner.addComponentScan(i, data[i], index[i], coding);
			}
		}
		else
		{
			// Write the components in interleaved modes
			scanner.addMultiScan(data, index, coding);
		}

		scanner.runAll();
	}

	/** {@inheritDoc} */
	@Override
	public final void onBytes(Rectangle2 rect, byte[] uncompressed, Point2
		sourceSize, Point2 destinationSize)
	{
		byte[][] comp = ComponentSampler.extractComponent(uncompressed, 0, this.frame, rect.copy());
		encodeScans(comp, new int[this.frame.getComponentCount()], this.writer, this.frame);
	}

}
