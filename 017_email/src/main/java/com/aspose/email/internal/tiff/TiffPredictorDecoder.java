/*
 * Writes pixel rows through a row writer into chunked output. On the first processRegion call it
 * builds the row writer from the tags and geometry, opens the first chunk of a ChunkWriter and
 * wraps that writer in a DecodeSink. Later calls reuse both objects, so output continues across
 * calls on one instance. DecodeSink counts rows down inside each chunk, emits the chunk when the
 * count reaches zero and opens the next chunk while rows remain.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ChunkSink;
import com.aspose.email.internal.raster.ChunkWriter;
import com.aspose.email.internal.raster.RasterRegion;
import com.aspose.email.internal.util.MathUtil;

class TiffPredictorDecoder extends Rasterizer
{
	/**
	 * Created together with predictorState on the first call, and kept for later calls.
	 */
	private DecodeSink sink;
	private int samplesPerPixel;
	private int rowWidth;
	private int bitsPerRow;
	private int sampleCount;
	private int bitDepth;
	private Rasterizer.RowWriter predictorState;

	public TiffPredictorDecoder(TiffTagCollection tags, int segmentWidth, int segmentHeight)
	{
		super(tags, segmentWidth, segmentHeight);
	}

	public void setSamplesPerPixel(int samplesPerPixel)
	{
		this.samplesPerPixel = samplesPerPixel;
	}

	public void setRowWidth(int rowWidth)
	{
		this.rowWidth = rowWidth;
	}

	public void setBitsPerRow(int bitsPerRow)
	{
		this.bitsPerRow = bitsPerRow;
	}

	public void setSampleCount(int sampleCount)
	{
		this.sampleCount = sampleCount;
	}

	public void setBitDepth(int bitDepth)
	{
		this.bitDepth = bitDepth;
	}

	/** Sets up the row writer and the chunked output on first use, then writes the pixels. */
	@Override
	public void processRegion(int[] pixels, RasterRegion region, ChunkSink processor)
	{
		if (this.predictorState == null)
		{
			this.predictorState = create(this.getTags(), this.getSamplesPerPixel(), this.getRowWidth(),
				this.getBitDepth());
			ChunkWriter writer = new ChunkWriter(processor, this.rowWidth);

			// A chunk must be open before the row writer sends any bytes.
			writer.nextChunk();
			this.sink = new DecodeSink(writer, this.getRowWidth(), this.getBitDepth());
		}

		this.predictorState.write(pixels, this.sink);
	}

	private static class DecodeSink implements ChunkSink
	{
		private final ChunkWriter bitWriter;
		private final int rowBytes;
		private int remainingRows;
		private int rowCounter;

		/**
		 * remainingRows is the total row count and rowBytes is the chunk size, both taken from the
		 * arguments given at construction.
		 */
		public DecodeSink(ChunkWriter writer, int rowWidth, int rowBytes)
		{
			this.rowBytes = rowBytes;
			this.bitWriter = writer;
			this.remainingRows = rowWidth;
			this.rowCounter = rowBytes;
		}

		@Override
		public void flush()
		{
			// Each flush counts as one row.
			this.advance(1);
		}

		@Override
		public void advance(int count)
		{
			this.rowCounter -= count;
			// A chunk is emitted only when the counter reaches exactly zero, e.g. 10 rows in
			// chunks of 4 emit 4, 4, then 2, and the last chunk counter is min(4, 2).
			if (this.rowCounter == 0)
			{
				this.bitWriter.emitRows(MathUtil.min(this.rowBytes, this.remainingRows));
				this.remainingRows -= this.rowBytes;
				if (this.remainingRows > 0)
				{
					this.rowCounter = MathUtil.min(this.rowBytes, this.remainingRows);
					this.bitWriter.nextChunk();
				}
			}
		}

		@Override
		public void writeBytes(byte[] data, int count)
		{
			this.bitWriter.writeBytes(data, count);
		}
	}
}
