/*
 * Fills a byte buffer with packed RGB triples by passing each sample position through a converter
 * that is chosen once, at construction, from the context's current color space name. write bounds
 * the number of pixels and advances the output offset by three per pixel, and writePixel calls the
 * converter and copies its three results into place.
 */
package com.belvovio.parser.internal.pixelwriter;

import com.belvovio.parser.internal.c.a.i.t.context.ProcessingContext;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.colorspace.ColorConverter;
import com.belvovio.parser.internal.colorspace.ColorSpaceFactory;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.postscript2.PsString;

public class ColorPixelWriter {
	private final ColorConverter colorSpaceConverter;

	public ColorPixelWriter(ProcessingContext context) {
		if (context == null)
			throw new ArgumentNullException2("context");
		this.colorSpaceConverter = ColorSpaceFactory
				.create(context.getApsContext().getColorSpace().getName());
	}

	public final int write(PsString[] dataSources, byte[] pixelData, int pixelDataOffset, int pixelCount) {
		if (dataSources == null)
			throw new ArgumentNullException2("dataSources");

		if (pixelData == null)
			throw new ArgumentNullException2("pixelData");

		int offset = pixelDataOffset;
		// Each pixel takes three bytes (red, green, blue)
		int count = MathHelper.min(dataSources[0].length(), pixelCount / 3);

		for (int i = 0; i < count; i++) {
			writePixel(dataSources, pixelData, i, offset);
			offset += 3;
		}

		// The result counts bytes written, not pixels.
		return count * 3;
	}

	private void writePixel(PsString[] dataSources, byte[] pixelData, int sourceDataOffset, int pixelDataOffset) {
		byte red = 0;
		byte green = 0;
		byte blue = 0;

		// One-element arrays serve as out parameters for the converter.
		byte[] redOut = new byte[1];

		byte[] greenOut = new byte[1];

		byte[] blueOut = new byte[1];

		{

			colorSpaceConverter.convert(dataSources, sourceDataOffset, redOut, greenOut, blueOut);

			red = redOut[0];
			green = greenOut[0];
			blue = blueOut[0];
		}

		pixelData[pixelDataOffset] = red;
		pixelData[pixelDataOffset + 1] = green;
		pixelData[pixelDataOffset + 2] = blue;
	}
}
