/*
 * Builds a concrete decoder from the options' sample ratio and passes decoded rows on to a
 * downstream Renderer as byte buffers. process sizes a byte buffer for the area, lets the subclass
 * convert int pixels into it through convertRow, then forwards the result. render forwards bytes
 * that are already converted. Both pass copies of the area and the two points, so the downstream
 * renderer does not share those objects with the caller.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.common.api.core.imaging.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.IccProfiles;
import com.belvovio.parser.internal.common.api.core.imaging.buffers.Point;
import com.belvovio.parser.internal.common.api.core.imaging.buffers.Rectangle;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Renderer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.common.api.core.imaging.decoders.BaselineDecoder;
import com.belvovio.parser.internal.common.api.core.imaging.decoders.ColorManagedDecoder;
import com.belvovio.parser.internal.common.api.core.imaging.decoders.ExtendedDecoder;
import com.belvovio.parser.internal.common.api.core.imaging.decoders.LosslessDecoder;
import com.belvovio.parser.internal.common.api.core.imaging.decoders.ProgressiveDecoder;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.JpegOptions;

public abstract class ImageDecoder implements RowProcessor, Renderer
{
	public static ImageDecoder create(Renderer writer, JpegOptions options)
	{
		ImageDecoder decoder;
		switch (options.getSampleRatio())
		{
			case 0:
			{
				decoder = new BaselineDecoder(writer);
				break;
			}
			case 1:
			{
				decoder = new ExtendedDecoder(writer);
				break;
			}
			case 2:
			{
				decoder = new ProgressiveDecoder(writer);
				break;
			}
			// Case 3 needs two profile streams. A missing one is loaded from IccProfiles, while
			// one already present is rewound to offset 0, so a reused options object is read again
			// from its start.
			case 3:
			{
				if (options.getLumaTable() == null)
					options.setLumaTable(IccProfiles.loadSystemProfile());
				else
					options.getLumaTable().getStream().seek(0L, 0);

				if (options.getChromaTable() == null)
					options.setChromaTable(IccProfiles.loadRswopProfile());
				else
					options.getChromaTable().getStream().seek(0L, 0);

				decoder = new ColorManagedDecoder(
						writer,
						options.getLumaTable().getStream(),
						options.getChromaTable().getStream());
				break;
			}
			case 4:
			{
				decoder = new LosslessDecoder(writer);
				break;
			}
			default:
				throw new ArgumentOutOfRangeException();
		}

		return decoder;
	}

	protected Renderer writer;
	/**
	 * process reads the channel count from this field, so it has to be assigned before the first
	 * call.
	 */
	protected ColorModel2 pixelFormat;

	@Override
	public void process(Rectangle area, int[] pixels, Point pppi, Point ppi)
	{
		// One byte per channel per pixel: a 16 by 8 area with 3 channels gives 16 * 8 * 3 = 384
		// bytes.
		byte[] imageData = new byte[area.getWidth() * area.getHeight() * this.pixelFormat.getChannelCount()];

		convertRow(pixels, imageData);
		writer.render(
				area.copy(),
				imageData,
				pppi.copy(),
				ppi.copy());
	}

	@Override
	public void render(Rectangle area, byte[] pixels, Point pppi, Point ppi)
	{
		writer.render(
				area.copy(),
				pixels,
				pppi.copy(),
				ppi.copy());
	}

	protected abstract void convertRow(int[] src, byte[] dest);
}
