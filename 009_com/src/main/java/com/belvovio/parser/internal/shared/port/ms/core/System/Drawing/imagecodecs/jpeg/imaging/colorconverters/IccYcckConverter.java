package com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.IccProfiles;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.icc.CachingTransform;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.icc.IccColorTransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * The ICC YCCK converter.
 */
public class IccYcckConverter extends ColorConverter {
	/**
	 * The ICC color transform.
	 */
	protected IccColorTransform iccTransform;

	/**
	 * Instantiates a new {@link IccYcckConverter}.
	 *
	 * @param width            The image width.
	 * @param height           The image height.
	 * @param sourceStream     The source ICC profile stream.
	 * @param destinationStream The destination ICC profile stream.
	 * @param image The image.
	 */
	public IccYcckConverter(int width, int height, OffsetStream sourceStream, OffsetStream destinationStream, BufferedImage image) {
		super(width, height, image);
		this.iccTransform = new CachingTransform();
		try {
			this.iccTransform.load(sourceStream.getBaseStream());
		} catch (IccInvalidProfileException e) {
			this.iccTransform.load(IccProfiles.loadRswopProfile().getBaseStream());
		}

		try {
			this.iccTransform.load(destinationStream.getBaseStream());
		} catch (IccInvalidProfileException e) {
			this.iccTransform.load(IccProfiles.loadSystemProfile().getBaseStream());
		}
	}

	/**
	 * Converts YCCK pixels rows to RGB pixels.
	 *
	 * @param rows    The pixels rows.
	 * @param stride  The row stride.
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
				// Every stored component is inverted first, so a stored 0 becomes 255.
				int yy = 255 - (rows[0][rowOffset] & 0xff);
				int cb = 255 - (rows[1][rowOffset] & 0xff);
				int cr = 255 - (rows[2][rowOffset] & 0xff);
				int k = 255 - (rows[3][rowOffset] & 0xff);
				// 179.456 is 1.402*128, which recenters Cr around zero.
				double r = 255.0 - (yy + cr * 1.402 - 179.456);
				// 135.45984 is (0.34414 + 0.71414)*128.
				double g = 255.0 - (yy - 0.34414 * cb - 0.71414 * cr + 135.45984);
				// Subtracting from 255 turns each RGB value into its CMY complement, so the
				// transform receives CMY plus K.
				double b = 255.0 - (yy + 1.7718 * cb - 226.816);
				double kk = k;

				in[0] = r / 255.0;
				in[1] = g / 255.0;
				in[2] = b / 255.0;
				in[3] = kk / 255.0;
				
				this.iccTransform.transformDouble(in, out);
				for (int i = 0; i < outputSize; i++) {
					// Truncating cast, as in the CMYK path. Three bytes are written per pixel.
					targetData[targetIndex++] = (byte)(out[i] * 255);
				}

				rowOffset++;
			}

			rowOffset += stride - this.width;
		}
	}
}
