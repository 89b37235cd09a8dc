/*
 * Routes raw image bytes to a chain of encoding stages chosen by the settings' interlace method.
 * Method 0 builds a ScanlineFilter that writes into the shared BackgroundColorChunk. When the bit
 * depth is under 8, an EndChunk is put in front of that filter. Method 1 hands the data to a
 * CcittReader over the same shared object, and any other value throws. Stages are rebuilt on each
 * encode call, while the shared object lives as long as the encoder and flush reaches it directly.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core.fileformats.png.coder;

import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.BigEndianWriter;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.PngSettings;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.filters.ScanlineFilter;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Png encoder
 */
public class PngEncoder implements ImageOutput 
{
	/**
	 * Created once from the writer and compression level. Every stage built in encode writes
	 * through it, so its state carries across encode calls.
	 */
	private final BackgroundColorChunk compressor;
	private final PngSettings settings;

	public PngEncoder(BigEndianWriter writer, PngSettings settings)
	{
		this.settings = settings;
		this.compressor = new BackgroundColorChunk(writer, settings.getCompressionLevel());
	}

	@Override
	public void encode(Rectangle2 rect, byte[] data, Point2 topLeft, Point2 bottomRight)
	{
		switch (settings.getInterlaceMethod())
		{
			case 0:
				{
                    ScanlineFilter scanlineFilter =
						new ScanlineFilter(
							this.compressor, 
							settings.getAdjustedWidth(TypeCast.castTo(settings.getWidth(), 10)),
							TypeCast.castTo(settings.getHeight(), 10),
							settings.getBytesPerPixel(),
							settings.getFilterType()
						);
					// Depths below 8 pass through EndChunk before the filter, while depths of 8
					// and up go straight to the filter.
					if (TypeCast.castTo(settings.getBitDepth(), 6) < 8)
						new EndChunk(settings, scanlineFilter)
							.encode(rect.copy(), data, topLeft.copy(), bottomRight.copy());
					else
						scanlineFilter.encode(rect.copy(),
											data, topLeft.copy(), bottomRight.copy());
                    break;
                }
			case 1:
				new CcittReader(this.compressor, this.settings)
						 .encode(rect.copy(),
								 data, topLeft.copy(), bottomRight.copy());
                break;
			default:
				throw new FrameworkException(
						"Unsupported png interlace mode.",
						new NotSupportedException());
        }
    }

	public void flush()
	{
		this.compressor.flush();
	}
}
