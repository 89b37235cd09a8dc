/*
 * Encodes this encoder's whole width × height area as a single JPEG through one JpegStripEncoder.
 * The strip encoder is created on the first writePixels call with that call's writer, receives
 * every later rectangle, and is disposed with this encoder.
 */
package com.belvovio.parser.internal.imaging.encoders;

import com.belvovio.parser.internal.shaded.vendor.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.tiffwriter.PixelSizeChunk;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.ResettableWriter;

public class JpegTileEncoder extends PixelSizeChunk
{
	private final int width;
	private final int height;
	private JpegStripEncoder writer;

	public JpegTileEncoder(final TiffOptions options, final int width, final int height)
	{
		super(options, width, height);
		this.width = width;
		this.height = height;
	}

	@Override
	public void writePixels(final int[] pixels, final Rectangle2 rect, final ResettableWriter output)
	{
		if (writer == null)
		{
			// The strip height is the full height, so bytes reach the output only after every
			// pixel has arrived.
			writer = new JpegStripEncoder(width, height, output, getOptions(), getMemoryScope());
		}
		writer.writePixels(pixels, rect);
	}

	@Override
	public void writeBytes(final byte[] bytes, final Rectangle2 rect, final ResettableWriter writer, final RawDataSettings settings)
	{
		throw new NotImplementedException2();
	}

	@Override
	protected void onDisposed()
	{
		if (writer != null)
		{
			writer.dispose();
			writer = null;
		}
		super.onDisposed();
	}

}
