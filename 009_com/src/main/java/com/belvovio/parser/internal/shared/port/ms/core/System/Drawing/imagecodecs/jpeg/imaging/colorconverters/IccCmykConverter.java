package com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.IccProfiles;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.icc.CachingTransform;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.icc.IccColorTransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * The ICC based CMYK converter.
 */
public class IccCmykConverter extends ColorConverter {
	/**
	 * The ICC color transform.
	 */
	protected IccColorTransform iccTransform;

	/**
	 * Instantiates a new {@link IccCmykConverter}.
	 *
	 * @param width            The image width.
	 * @param height           The image height.
	 * @param sourceStream     The source ICC profile stream.
	 * @param destinationStream The destination ICC profile stream.
	 * @param image The destination image.
	 */
	public IccCmykConverter(int width, int height, OffsetStream sourceStream, OffsetStream destinationStream, BufferedImage image) {
		super(width, height, image);
		this.iccTransform = new CachingTransform();
		// Only IccInvalidProfileException falls back to a bundled profile. Any other failure from
		// load propagates out of the constructor.
		try {
			this.iccTransform.load(sourceStream.getBaseStream());
		} catch (IccInvalidProfileException e) {
			// An invalid embedded CMYK profile is replaced by the RSWOP profile so decoding can
			// still go on.
			this.iccTransform.load(IccProfiles.loadRswopProfile().getBaseStream());
		}
		
		try {
			this.iccTransform.load(destinationStream.getBaseStream());
		} catch (IccInvalidProfileException e) {
			// An invalid destination profile is replaced by the system profile.
			this.iccTransform.load(IccProfiles.loadSystemProfile().getBaseStream());
		}
	}

	/**
	 * Converts CMYK pixels rows to RGB pixels.
	 *
	 * @param rows   The pixels rows.
	 * @param stride The row stride.
	 */
	@Override
	protected void convertRows(byte[][] rows, int stride)
	{
		int inputSize = 4;
		int outputSize = 3;
		int rowOffset = 0;
		int targetIndex = 0;
		double[] in = new double[inputSize];
		double[] out = new double[outputSize];
        byte[] targetData = ((DataBufferByte)(image.getRaster().getDataBuffer())).getData();

        for (int y = 0; y < this.height; ++y)
		{
			for (int x = 0; x < this.width; ++x)
			{
				for (int i = 0; i < inputSize; i++) {
					// Each CMYK byte is read unsigned and scaled to 0..1, so 0xFF becomes 1.0.
					in[i] = (rows[i][rowOffset] & 0xff) / 255.0;
				}

				this.iccTransform.transformDouble(in, out);
				for (int i = 0; i < outputSize; i++) {
					// The cast truncates rather than rounds: 0.999 gives 254.745, stored as 254.
					// Three bytes are written per pixel, so the target needs width*height*3.
					targetData[targetIndex++] = (byte)(out[i] * 255);
				}

				rowOffset++;
			}

			// Moves past the padding between the end of the width and the stride.
			rowOffset += stride - this.width;
		}
	}
}
