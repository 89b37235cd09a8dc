/*
 * Receives decoded bytes for a tile and unpacks them into the per-channel sample arrays of a
 * ContextWriter. It then pads the right and bottom edges by repeating the last column and row, and
 * writes the result out. onBytes fills the samples row by row and replicates edges up to a tile
 * size taken from the codec's frame header. It ends in flushRows, which may emit a frame header
 * before the ContextWriter writes its samples.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imaging2.ExtendedImageOptions;
import com.aspose.email.internal.jpeg3.ContextWriter;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class RowWriter implements RecordCallback
{
	private final BinaryWriter writer;
	private final PixelFormat format;
	private ContextWriter contextWriter;

	public RowWriter(BinaryWriter writer, PixelFormat format, ContextWriter contextWriter)
	{
		this.writer = writer;
		this.format = format;
		this.contextWriter = contextWriter;
	}

	@Override
	public final void onBytes(Rectangle2 tile, byte[] data, Point2 tiles, Point2 current)
	{
		// When data holds exactly one byte per channel for every pixel of the tile, the tile is
		// moved to origin 0,0 so it indexes from the start of the sample arrays; e.g. a 4x2
		// three-channel tile with 24 bytes is treated as starting at 0,0.
		if (data.length == tile.getWidth() * tile.getHeight() * format.getChannelCount())
		{
			tile = new Rectangle2(0, 0, tile.getWidth(), tile.getHeight());
		}

		// With more than one channel, the padded width is rounded up to a multiple of the header's
		// height value and the padded height to a multiple of its stride; a single channel uses
		// the header tile sizes unchanged, masked to 16 bits.
		boolean planar = format.getChannelCount() > 1;
		int width = planar ? IntMath.roundUpToMultiple(contextWriter.getCodec().getFrameHeader().getTileWidth() & 0xFFFF,
								contextWriter.getCodec().getFrameHeader().getHeight())
						: (contextWriter.getCodec().getFrameHeader().getTileWidth() & 0xFFFF);

		int height = planar
				? IntMath.roundUpToMultiple(contextWriter.getCodec().getFrameHeader().getTileHeight() & 0xFFFF,
						contextWriter.getCodec().getFrameHeader().getStride())
				: (contextWriter.getCodec().getFrameHeader().getTileHeight() & 0xFFFF);

		// index is the start of the current row in every channel array; k walks data, which holds
		// the channels of each pixel one after another.
		int index = tile.getTop() * width;
		int k = 0;

		int coding = contextWriter.getCodec().getOptions().getBitAlignment();
		for (int i = tile.getTop(); i < tile.getBottom(); i++)
		{
			for (int j = tile.getLeft(); j < tile.getRight(); j++)
			{
				for (int c = 0; c < format.getChannelCount(); c++)
				{
					int bit = format.getChannelBits()[c];
					short[] ar = contextWriter.getSamples()[c];
					byte b = data[k];

					// Samples narrower than 8 bits are taken from each byte by bit alignment: 0
					// keeps the top bits and 1 keeps the low bits, so with 4 bits 0xAB gives 0xA
					// or 0xB. Any other alignment throws ArgumentOutOfRangeException.
					if (bit < 8)
					{
						switch (coding)
						{
							case 0:
								b = (byte)((b & 0xFF) >> (8 - bit));
								break;
							case 1:
								b = (byte)(b & 0xFF & ((1 << bit) - 1));
								break;
							default:
								throw new ArgumentOutOfRangeException();
						}
					}

					ar[index + j] = (short)(b & 0xFF);
					k++;
				}
			}

			// Right padding fills each column from the tile's right edge up to left + width with
			// the row's last sample, whose offset is end.
			int end = index + (tile.getRight() - 1);
			for (int j = tile.getRight(); j < tile.getLeft() + width; j++)
			{
				for (int c = 0; c < format.getChannelCount(); c++)
				{
					short[] ar = contextWriter.getSamples()[c];
					ar[index + j] = ar[end];
				}
			}

			index += width;
		}

		// Bottom padding copies the last filled row, one width-long copy per channel, into each
		// row from the tile bottom to top + height; stop advances one row per copy.
		int start = width * (tile.getBottom() - 1);
		int stop = width * (tile.getBottom());

		for (int i = tile.getBottom(); i < tile.getTop() + height; i++)
		{
			for (int c = 0; c < format.getChannelCount(); c++)
			{
				short[] ar = contextWriter.getSamples()[c];
				System.arraycopy(ar, start, ar, stop, width);
			}
			stop += width;
		}

		flushRows();
	}

	/**
	 * A frame header is written first only when the options report zero or one component; the
	 * ContextWriter then writes its samples to the same writer.
	 */
	private void flushRows()
	{
		ExtendedImageOptions options = contextWriter.getCodec().getOptions();

		if (options.getComponentCount() == 0 || options.getComponentCount() == 1)
		{
			FrameHeader2.writeFrameHeader(writer, contextWriter.getCodec().getFrameHeader());
		}

		contextWriter.writeTo(writer);
	}
}
