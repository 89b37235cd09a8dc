/*
 * Gathers one strip's pixels in a JpegImage. Once the whole strip has arrived, it encodes the
 * strip to JPEG in memory, writes the bytes to the output and reports stripHeight rows with
 * setCapacity. The encoder settings come from the TIFF options given to the constructor.
 */
package com.belvovio.parser.internal.imaging.encoders;

import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImage;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.ShortArrayTag;
import com.belvovio.parser.internal.external.libs.imaging.core.tiffjpeg.YCbCrTags;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.jpegsettings.CcittReader;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.ResettableWriter;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pixels.ColorSpaces;
import com.belvovio.parser.internal.io2.MemoryStream;

class JpegStripEncoder extends DisposableObject
{
	private final ResettableWriter output;
	private final int stripHeight;
	private JpegImage jpegImage;
	private final int width;
	private int remainingPixels;

	JpegStripEncoder(final int width, final int stripHeight, final ResettableWriter output,
			final TiffOptions options, final MemoryScope capacity)
	{
		super();
		this.width = width;
		this.stripHeight = stripHeight;
		this.output = output;
		// Pixels still missing from the strip; width 100 and strip height 16 start it at 1600.
		remainingPixels = this.stripHeight * this.width;
		final CcittReader saveOptions = new CcittReader();
		saveOptions.setColorSpace(ColorSpaces.fromPhotometric(options.getPhotometricInterpretation()));
		saveOptions.setQuality(options.getQuality());
		if (options.getPhotometricInterpretation() == 6)
		{
			// Tag 530 holds the YCbCr subsampling factors
			saveOptions.setSubsampling(
					YCbCrTags.createSubsamplingTags(((ShortArrayTag) options.getTag(530))
							.getValues()));
		}
		// Precision is the first sample's bit depth, stored as a byte and read back unsigned.
		// Colour transform 0 is chosen only for 8-bit precision, otherwise 2.
		saveOptions.setPrecision((byte) options.getBitsPerSample()[0]);
		saveOptions.setColorTransform((saveOptions.getPrecision() & 0xFF) == 8 ? 0 : 2);
		jpegImage = new JpegImage(saveOptions, width, stripHeight);
		jpegImage.setMemoryScope(capacity, false);
	}

	public void writePixels(final int[] pixels, final Rectangle2 rect)
	{
		jpegImage.writePixels(rect, pixels);

		remainingPixels -= rect.getWidth() * rect.getHeight();
		// Output happens only when the rectangles delivered add up to exactly width × stripHeight,
		// so each instance writes one strip.
		if (remainingPixels == 0)
		{
			final MemoryStream memoryStream = new MemoryStream();
			try
			{
				jpegImage.writeTo(memoryStream);
				final byte[] bytes = memoryStream.toArray();
				output.writeBytes(bytes, bytes.length);
				output.setCapacity(stripHeight);
			}
			finally
			{
				// The memory stream is closed even when encoding or writing throws.
				memoryStream.close();
			}
		}
	}

	@Override
	protected void releaseManagedResources()
	{
		if (jpegImage != null)
		{
			jpegImage.dispose();
			jpegImage = null;
		}
		super.releaseManagedResources();
	}

}
