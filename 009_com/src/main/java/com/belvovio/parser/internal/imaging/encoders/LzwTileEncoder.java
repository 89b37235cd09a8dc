/*
 * Compresses rows through a BaseProduct, one strip at a time. The first writePixels or writeBytes
 * call builds a RowEncoder.RowPacker and a TileCounter around a BaseProduct bound to that call's
 * writer, and later calls of either kind reuse them. The packer turns input into row bytes, and
 * TileCounter forwards them to the compressor and counts rows. Each time a strip is full,
 * TileCounter reports the strip's row count through writeValue and reopens the compressor.
 */
package com.belvovio.parser.internal.imaging.encoders;

import com.belvovio.parser.internal.shaded.vendor.imaging.core.compression.BaseProduct;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.streams.RowSink;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.ResettableWriter;

public class LzwTileEncoder extends RowEncoder
{

	/**
	 * blockSize is rows per strip and totalCount the image height. currentBlock counts rows still
	 * due in the current strip, and remaining the rows not yet closed.
	 */
	private static class TileCounter implements RowSink, ResettableWriter
	{
		private final int blockSize;
		private final BaseProduct encoder;
		private final int totalCount;
		private int initialBlock;
		private int remaining;
		private int currentBlock;

		public TileCounter(final BaseProduct encoder, final int totalCount, final int blockSize)
		{
			super();
			this.blockSize = blockSize;
			this.encoder = encoder;
			this.totalCount = totalCount;
			open();
		}

		@Override
		public void reset()
		{
			// Each reset counts as one finished row.
			setCapacity(1);
		}

		@Override
		public void setCapacity(final int value)
		{
			currentBlock -= value;
			// For example, 10 rows in strips of 4 report 4, 4, then 2; remaining ends at −2, and
			// no compressor is reopened.
			if (currentBlock == 0)
			{
				encoder.writeValue(MathHelper.min(initialBlock, remaining));
				remaining -= initialBlock;
				if (remaining > 0)
				{
					currentBlock = MathHelper.min(initialBlock, remaining);
					encoder.open();
				}
			}
		}

		@Override
		public void writeBytes(final byte[] src, final int srcLength)
		{
			encoder.writeBytes(src, srcLength);
		}

		@Override
		public void open()
		{
			initialBlock = blockSize;
			remaining = totalCount;
			currentBlock = initialBlock;
			encoder.open();
		}
	}

	private int columns;
	private int predictor;
	private int samplesPerPixel;
	private int bitsPerPixel;
	private int rowPadding;
	private TileCounter tileWriter;
	private RowEncoder.RowPacker encoderState;

	public LzwTileEncoder(final TiffOptions options, final int width, final int height)
	{
		super(options, width, height);
	}

	public void setColumns(final int value)
	{
		columns = value;
	}

	public void setPredictor(final int value)
	{
		// The predictor is read only when the compressor is built on the first write, so it has to
		// be set before then.
		predictor = value;
	}

	public void setSamplesPerPixel(final int value)
	{
		samplesPerPixel = value;
	}

	public void setBitsPerPixel(final int value)
	{
		bitsPerPixel = value;
	}

	public void setRowPadding(final int value)
	{
		rowPadding = value;
	}

	@Override
	public void writePixels(final int[] pixels, final Rectangle2 rect, final ResettableWriter output)
	{
		if (encoderState == null)
		{
			encoderState = RowEncoder.create(getOptions(), getWidth(), getHeight(), getRowsPerStrip(), getMemoryScope());
			final BaseProduct lzwWriter = new BaseProduct(output, predictor);
			lzwWriter.open();
			tileWriter = new TileCounter(lzwWriter, getHeight(), getRowsPerStrip());
		}
		encoderState.encode(pixels, tileWriter);
	}

	@Override
	public void writeBytes(final byte[] bytes, final Rectangle2 rect, final ResettableWriter output, final RawDataSettings settings)
	{
		if (encoderState == null)
		{
			// This variant passes the raw-data settings to the packer; whichever write call comes
			// first decides which packer is built.
			encoderState = RowEncoder.create(getOptions(), getWidth(), getHeight(), getRowsPerStrip(), settings,
					getMemoryScope());
			final BaseProduct lzwWriter = new BaseProduct(output, predictor);
			lzwWriter.open();
			tileWriter = new TileCounter(lzwWriter, getHeight(), getRowsPerStrip());
		}
		encoderState.encode(bytes, tileWriter);
	}

	@Override
	protected void onDisposed()
	{
		if (encoderState != null)
		{
			encoderState.dispose();
			encoderState = null;
		}
		super.onDisposed();
	}
}
