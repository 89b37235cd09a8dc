/*
 * Writes one frame's pixels as coded data into a new OffsetStream over the source's base stream,
 * using a ComponentInfo encoder built with this object and the code size. processRegion picks the
 * path. When the context is a GifImageDescriptor holding a GifFrameImage, raw index bytes arrive
 * through writeBytes and go straight to the encoder. Otherwise the context decodes colors into
 * writeIndices, which maps them to palette indices in a buffer that is flushed when full. Both
 * paths count down the remaining pixels and call endRow when the count reaches zero.
 */
package com.aspose.ms.gif;

import com.aspose.ms.common.drawing.drawing.ComponentInfo;
import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.common.drawing.ByteArrays;
import com.aspose.ms.drawing.core.ImageBase;
import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.common.drawing.ImageWriter;
import com.aspose.ms.common.drawing.IndexConsumer;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.common.drawing.RegionConsumer;
import com.aspose.ms.drawing.core.ResourceBase;
import com.aspose.slides.util.common.ArrayUtil;
import com.aspose.slides.util.common.MathUtil;

class GifFrameWriter extends ResourceBase implements
		ImageWriter,
		IndexConsumer,
		RegionConsumer,
		BlockSink
{
	private final OffsetStream stream;
	private final ImageSource palette;
	private final ComponentInfo lzwEncoder;
	private final int rowWidth;
	private byte[] buffer;
	private final ImageBase context;
	private int bufferPos;
	/**
	 * Counts the pixels still expected, starting at height times rowWidth. Reaching exactly zero
	 * triggers the final flush and endRow.
	 */
	private int remaining;

	public GifFrameWriter(ImageBase context, OffsetStream source, ImageSource palette, int colorTableSize, int
		height, int rowWidth)
	{
		this.context = context;
		this.palette = palette;
		this.stream = new OffsetStream(source.getBaseStream());
		this.stream.rewind();
		this.lzwEncoder = new ComponentInfo(this, colorTableSize);
		this.lzwEncoder.initialize();
		this.rowWidth = rowWidth;
		this.remaining = height * rowWidth;
		if (!usesDirectPixels())
		{
			// This buffer is sized for the whole frame and is used only on the writeIndices path;
			// the direct path leaves it null.
			this.buffer = ByteArrays.allocate(this.remaining);
		}
	}

	@Override
	public void writeIndices(Rectangle2 rect, int[] colors, IntDimensions size, IntDimensions location)
	{
		// Fills the buffer in chunks and flushes whenever it is full. Example: a buffer of 100
		// with bufferPos 90 and 25 colors writes 10, flushes, then writes the other 15, leaving
		// bufferPos at 15.
		int written = MathUtil.min(ArrayUtil.wrap(buffer).length() - bufferPos, ArrayUtil.wrap(colors).length());
		int consumed = 0;
		do
		{
			for (int i = 0; i < written; i++)
			{
				buffer[bufferPos++] = (byte) palette.findIndex(colors[consumed++]);
			}
			if (ArrayUtil.wrap(buffer).length() - bufferPos == 0)
			{
				lzwEncoder.write(buffer, bufferPos);
				bufferPos = 0;
			}
			written = MathUtil.min(ArrayUtil.wrap(buffer).length() - bufferPos,
				ArrayUtil.wrap(colors).length() - consumed);
		}
		while (written > 0);
		remaining -= ArrayUtil.wrap(colors).length();
		if (remaining == 0)
		{
			// The partly filled buffer is written before endRow so the last indices reach the
			// encoder.
			lzwEncoder.write(buffer, bufferPos);
			lzwEncoder.endRow(rowWidth);
		}
	}

	@Override
	public void writeBytes(Rectangle2 rect, byte[] bytes, IntDimensions size, IntDimensions location)
	{
		// On the direct path, index bytes need no mapping and are encoded as received.
		lzwEncoder.write(bytes, ArrayUtil.wrap(bytes).length());
		remaining -= ArrayUtil.wrap(bytes).length();
		if (remaining == 0)
		{
			lzwEncoder.endRow(rowWidth);
		}
	}

	@Override
	public void writeBlock(byte[] buffer, int length)
	{
		stream.writeRange(buffer, 0, length);
	}

	@Override
	public void finishStream()
	{
	}

	@Override
	public void setLength(int length)
	{
	}

	@Override
	public void processRegion(Rectangle2 rect)
	{
		// The type test runs on every region, so one frame always uses the same path throughout.
		if (usesDirectPixels())
		{
			((GifFrameImage) ((GifImageDescriptor) context).getImage()).decodeFrame(rect.unwrap(), this);
		}
		else
		{
			context.decodeTo(rect.unwrap(), this);
		}
	}

	@Override
	protected void disposeInternal()
	{
		stream.dispose();
		super.disposeInternal();
	}

	// True when the context is a GIF descriptor whose frame can hand over raw palette indices.
	private boolean usesDirectPixels()
	{
		return com.aspose.slides.util.util.TypeUtil.isInstance(context, GifImageDescriptor.class) &&
			com.aspose.slides.util.util.TypeUtil.isInstance(com.aspose.slides.util.util.TypeUtil
				.cast(context, GifImageDescriptor.class).getImage(), GifFrameImage.class);
	}
}
