/*
 * Turns integer pixels into encoded colour bytes and passes them to an inner ExportContext. create
 * picks a converter subclass from the settings mode. writePixels converts with the subclass's
 * convertPixels before forwarding, while encodeBytes forwards bytes that are already encoded
 * without converting them.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.converters.CmykToYccKConverter;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.converters.RgbToCmykConverter;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.converters.RgbToLumaConverter;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.converters.RgbToYCbCrConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

public abstract class PixelEncoder implements PixelSink, ExportContext
{

	protected ExportContext innerEncoder;
	protected PixelFormat colorModel;

	public static PixelEncoder create(ExportContext innerEncoder, QualitySettings settings)
	{
		switch (settings.getMode())
		{

			case 0:
                return new RgbToLumaConverter(innerEncoder);

			case 1:
                return new RgbToYCbCrConverter(innerEncoder);

			case 2:
                return new RgbToCmykConverter(innerEncoder);

			case 3:
				// YCCK needs both profile streams; if either is missing, the method throws before
				// building a converter.
				if (settings.getLumaTable() == null || settings.getChromaTable() == null)
					throw new IllegalArgumentException("CMYK-YCCK format requires icc profiles for proper color conversion.",
							new ArgumentException());
			    return new CmykToYccKConverter(innerEncoder, settings.getLumaTable().getStream(), settings.getChromaTable().getStream());

			default:
				throw new ArgumentOutOfRangeException();

		}
	}

	@Override
	public void writePixels(Rectangle2 targetRect, int[] pixels, Point2 sampleStart, Point2 rowDelta)
	{
		// The buffer holds width × height × bytes per pixel; for example, an 8×8 rectangle at 4
		// bytes per pixel needs 256 bytes. colorModel must be set by the subclass before this
		// runs.
		byte[] imageData = new byte[targetRect.getWidth() * targetRect.getHeight() * this.colorModel.getBytesPerPixel()];
		this.convertPixels(pixels, imageData);
		this.innerEncoder.encodeBytes(targetRect.copy(), imageData, sampleStart.copy(), rowDelta.copy());
	}

	@Override
	public void encodeBytes(Rectangle2 targetRect, byte[] imageData, Point2 sampleStart, Point2 rowDelta)
	{
		// The bytes are passed on unchanged; only the rectangle and points are replaced by their
		// copy() results.
		this.innerEncoder.encodeBytes(targetRect.copy(), imageData, sampleStart.copy(), rowDelta.copy());
	}

	protected abstract void convertPixels(int[] pixels, byte[] newData);

}
