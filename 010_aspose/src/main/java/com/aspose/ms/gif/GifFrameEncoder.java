/*
 * Bridges PixelRegionRunner and GifLzwEncoder: the runner calls decode, and the pixels then arrive
 * through one of two sink methods as palette indexes. The LZW encoder sends its compressed bytes
 * back through write into a fresh SubStream on the output's base stream. decode either re-reads
 * indexes from a GifFrameSource, which arrive at writeIndexedPixels, or reads colors from the
 * raster image, which arrive at writePixels and are mapped to palette indexes. Both paths count
 * pixels down from width*height and call finish when the count reaches zero.
 */
package com.aspose.ms.gif;

import com.aspose.ms.pbdb106a0.lzw.GifLzwEncoder;
import com.aspose.ms.drawing.imaging.ByteAllocator;
import com.aspose.ms.palette.DisposableBase;
import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.ExtendedByteWriter;
import com.aspose.ms.palette.ImageDecoder;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class GifFrameEncoder extends DisposableBase implements PixelSink, ImageDecoder, ExportContext, ExtendedByteWriter
{
	private byte[] buffer;
	private int bufferPosition;
	private int remainingPixels;
	private final int height;
	private final Palette palette;
	private final RasterImage sourceImage;
	private final SubStream stream;
	private final GifLzwEncoder encoder;

	public GifFrameEncoder(RasterImage sourceImage, SubStream outputStream, Palette palette, int bitsPerPixel, int width, int height)
	{
		this.sourceImage = sourceImage;
		this.palette = palette;
		this.stream = new SubStream(outputStream.getBaseStream());
		this.stream.reset();
		this.encoder = new GifLzwEncoder(this, bitsPerPixel);
		this.encoder.initialize();
		this.height = height;
		// finish runs only when this count hits exactly zero.
		this.remainingPixels = width * height;

		// Only the color path needs a buffer; indexed arrays go straight to the encoder.
		if (!usesPreEncodedData())
		{
			this.buffer = ByteAllocator.allocate(remainingPixels);
		}
	}

	@Override
	public void writePixels(Rectangle2 bounds, int[] pixels, Point2 topLeft, Point2 bottomRight)
	{
		// Colors are converted in chunks. Each chunk is the smaller of the space left in the
		// buffer and the pixels not yet copied, and the buffer is encoded whenever it fills.
		int indexR = 0, countR = MathHelper.min(ArrayUtil2.wrap(buffer).length() - bufferPosition, ArrayUtil2.wrap(pixels).length());
		do
		{
			for (int i = 0; i < countR; ++i)
				buffer[bufferPosition++] = (byte)palette.indexOf(pixels[indexR++]);

			if (ArrayUtil2.wrap(buffer).length() - bufferPosition == 0)
			{
				encoder.encode(buffer, bufferPosition);
				bufferPosition = 0;
			}

			countR = MathHelper.min(ArrayUtil2.wrap(buffer).length() - bufferPosition, ArrayUtil2.wrap(pixels).length() - indexR);
		} while (countR > 0);

		// The whole array length is subtracted, whatever the bounds say.
		remainingPixels -= ArrayUtil2.wrap(pixels).length();
		if (remainingPixels == 0)
		{
			encoder.encode(buffer, bufferPosition);
			encoder.finish(height);
		}
	}

	@Override
	public void writeIndexedPixels(Rectangle2 bounds, byte[] pixels, Point2 topLeft, Point2 bottomRight)
	{
		encoder.encode(pixels, ArrayUtil2.wrap(pixels).length());
		remainingPixels -= ArrayUtil2.wrap(pixels).length();
		if (remainingPixels == 0)
		{
			encoder.finish(height);
		}
	}

	@Override
	public void write(byte[] buffer, int count)
	{
		stream.writeRaw(buffer, 0, count);
	}

	@Override
	public void flush()
	{
	}

	/**
	 * Single bytes are ignored; the LZW output reaches the stream only through write.
	 */
	@Override
	public void writeByte(int value)
	{
	}

	@Override
	public void decode(Rectangle2 region)
	{
		// On the pre-encoded path this encoder itself is the ExportContext, so indexes skip
		// TransparencyRowFilter and the color lookup entirely.
		if (usesPreEncodedData())
		{
			((GifFrameSource)((GifFrame)sourceImage).getDelegate()).writeFrame(region.copy(), this);
		}
		else
		{
			sourceImage.readRegion(region.copy(), this);
		}
	}

	@Override
	protected void onDispose()
	{
		// Only the encoder's own substream is disposed, not the caller's stream.
		stream.dispose();
		super.onDispose();
	}

	// True when the source is a loaded GIF frame whose pixels can be read back as palette indexes
	private boolean usesPreEncodedData()
	{
		return ValueConverter.isInstanceOf(sourceImage, GifFrame.class) && ValueConverter.isInstanceOf(ValueConverter.cast(sourceImage, GifFrame.class).getDelegate(), GifFrameSource.class);
	}
}
