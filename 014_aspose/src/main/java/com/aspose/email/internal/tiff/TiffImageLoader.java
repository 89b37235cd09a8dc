/*
 * Decodes strip-organised TIFF pixel data from a DataSource into int or long sample buffers and
 * writes them to an ImageContext. The loader's decode picks one of three nested TileDecoder
 * readers and hands it to Dispatcher: PlanarReader when scanlineMode is set, StripReader for
 * planar configuration 1, and SubsampledStripReader for any other value. Each reader locates strip
 * bytes from tag 273 offsets, optionally runs them through PredictorDecoder or PredictorTransform
 * when compression is 6 and photometric is neither 6 nor 7, interleaves separately stored planes,
 * and feeds the bytes to the decompressor built by the owner. Buffer sizes are charged through
 * owner.reserveMemory before allocation. A failing strip either raises DecodeException or, when an
 * error mode is set, is filled with a fill value up to the end of that strip.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.lang.Alignment;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.imaging.DecodeOptions;
import com.aspose.email.internal.imaging.DefaultFill;
import com.aspose.email.internal.imaging.Dispatcher;
import com.aspose.email.internal.imaging.StripResult;
import com.aspose.email.internal.errors.DecodeException;
import com.aspose.email.internal.fa.ImageDecoder;
import com.aspose.email.internal.fa.TiffTags;
import com.aspose.email.internal.compression.Decompressor;
import com.aspose.email.internal.compression.StripIndex;
import com.aspose.email.internal.compression.StripRequest;
import com.aspose.email.internal.tiles.TileDecoder;
import com.aspose.email.internal.scanlines.ScanlineDispatcher;
import com.aspose.email.internal.scanlines.ScanlineListener;
import com.aspose.email.internal.sources.DataSource;
import com.aspose.email.internal.streams.ImageStream;
import com.aspose.email.internal.predictors.PredictorDecoder;
import com.aspose.email.internal.predictors.PredictorTransform;
import com.aspose.email.internal.sinks.Int16Sink;
import com.aspose.email.internal.sinks.ImageContext;
import com.aspose.email.internal.sinks.StripSizer;
import com.aspose.email.internal.pooling.BytePool;
import com.aspose.email.internal.geometry.Size;
import com.aspose.email.internal.geometry.TileRequest;
import com.aspose.email.internal.interop.Factory;
import com.aspose.email.internal.interop.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

/**
 * Image decoder bound to one stream and image size; the nested readers reach back through their
 * owner reference for tags, dimensions, strip tables, the decompressor factory and these options.
 */
public class TiffImageLoader extends ImageDecoder
{
	/**
	 * The stream and dimensions go to the ImageDecoder base; options may be null, which the
	 * readers treat as error mode 0, so strip failures throw.
	 */
	public TiffImageLoader(ImageStream stream, int width, int height, DecodeOptions options)
	{
		super(stream, width, height);
		this.options = options;
	}

	/**
	 * Shared by reference with every StripReader and SubsampledStripReader created from this
	 * loader; read for error mode, fill value and the isEnabled switch.
	 */
	private final DecodeOptions options;

	@Override
	public void decode(DataSource source, TileRequest request, ImageContext context)
	{
		int planar = getTags().getPlanarConfiguration();
		// scanlineMode takes priority over the planar configuration, so a planar-2 image still
		// goes through PlanarReader when it is set.
		TileDecoder decoder = scanlineMode ?
			new PlanarReader(this, source, context) :
				planar == 1 ?
					new StripReader(this, source, context, request.getIndex()) :
					new SubsampledStripReader(this, source, context, request.getIndex());
		Dispatcher.dispatch(request.getIndex(), decoder);
	}

	/**
	 * Pixel cap per request buffer, checked after memory is reserved; a value of zero or below
	 * disables the check.
	 */
	private static int maxPixels;

	/**
	 * Scanline reader: ScanlineDispatcher calls readScanline back for each unit of work, and each
	 * call decodes one whole strip (or one strip per plane) into a fresh int buffer.
	 */
	static class PlanarReader extends TileDecoder implements ScanlineListener
	{
		private final DataSource source;
		private final ImageContext context;
		private final TiffImageLoader owner;
		private final int[][] sampleFormats;
		/**
		 * Fixed at construction, so a reader created before the tags change keeps its original
		 * choice of chroma handling.
		 */
		private final boolean transformChroma;
		private PredictorTransform jpegDecoder;
		private int samplesPerPixel;

		public PlanarReader(TiffImageLoader owner, DataSource stream, ImageContext context)
		{
			this.context = context;
			this.source = stream;
			this.owner = owner;
			this.sampleFormats = TiffTags.getSampleFormats(owner.getTags());
			// Masking with 0xFFFF reads the tag as unsigned 16-bit, so a stored short of -1
			// becomes 65535 instead of a negative count.
			this.samplesPerPixel = this.owner.getTags().getSamplesPerPixel() & 0xFFFF;
			this.transformChroma = this.owner.getTags().getCompression() == 6 && this.owner.getPhotometric() != 7 && this.owner.getPhotometric() != 6;

			if (transformChroma)
			{
				// The transform is sized to the whole image, not to a strip, and is reused for
				// every contiguous strip this reader decodes.
				jpegDecoder = PredictorDecoder.create(
					this.owner.getTags(),
					this.owner.width,
					this.owner.height);
			}
		}

		@Override
		public void decode(TileRequest request)
		{
			// A new dispatcher per request, sized from the owner's width and image dimensions; it
			// calls readScanline on this listener.
			new ScanlineDispatcher(owner.getWidth(), owner.width, owner.height, context).dispatch(request.getIndex(), this);
		}

		@Override
		public final int[] readScanline(int row, int column, int count, TileRequest request)
		{
			// The planar configuration is re-read on every call, so contiguous and separate
			// layouts are told apart per scanline rather than once per reader.
			return owner.getTags().getPlanarConfiguration() == 1 ?
				decodeContiguous(row, column, count, request.getIndex()) :
				decodeSeparate(row, column, count, request.getIndex());
		}

		/**
		 * Returns the raw, still compressed bytes of one strip. The index must be valid for both
		 * the offset and the byte-count arrays.
		 */
		private byte[] readStrip(int index)
		{
			if (index < 0 || index >= owner.stripOffsets.length || index >= owner.stripByteCounts.length)
				throw new DecodeException("Invalid strip index " + index);
			// Both values are unsigned 32-bit in the file, so masking keeps a stored int of -16 as
			// offset 4294967280 instead of a negative position.
			long byteCount = owner.stripByteCounts[index] & 0xFFFFFFFFL;
			long offset = owner.stripOffsets[index] & 0xFFFFFFFFL;
			// Java arrays are int-indexed, so a count above Integer.MAX_VALUE cannot be allocated
			// and is rejected before any memory is reserved.
			if (byteCount > Integer.MAX_VALUE)
				throw new DecodeException("Invalid strip byte count " + byteCount);
			// Charging the budget before `new byte[]` lets reserveMemory refuse an oversized strip
			// before the allocation happens.
			owner.reserveMemory(byteCount);

			byte[] data = new byte[(int)byteCount];
			source.read(data, 0, offset, byteCount);
			return data;
		}

		/**
		 * The row argument is used directly as the strip index. The output buffer holds request
		 * width times height samples, whatever the strip's own row count.
		 */
		private int[] decodeContiguous(int row, int column, int count, TileRequest request)
		{
			byte[] data = readStrip(row);

			byte[] decoded = transformChroma ? jpegDecoder.apply(data) : data;

			int stripSize = request.getWidth() * request.getHeight();
			owner.reserveMemory(stripSize);
			int[] dataStrip = new int[stripSize];

			int position = 0;
			Decompressor decompressor = owner.createDecompressor(owner.getTags(), sampleFormats, request.getIndex(), false);
			// The one-element array passes the write position in and out of the decompressor.
			int[] out = new int[] { position };
			decompressor.decompress(decoded, decoded.length, dataStrip, stripSize, out);
			position = out[0];

			return dataStrip;
		}

		/**
		 * For separately stored planes, each plane owns stripsPerPlane consecutive offsets, so
		 * plane p's strip for this row is p * stripsPerPlane + row. Example: 3 samples and 30
		 * offsets give 10 per plane, and plane 2, row 4 reads strip 24.
		 */
		private int[] decodeSeparate(int row, int column, int count, TileRequest request)
		{
			byte[][] data = new byte[samplesPerPixel][];
			PredictorDecoder predictor = null;
			if (transformChroma)
			{
				predictor = new PredictorDecoder(owner.getTags(), owner.width, owner.height);
			}
			int stripsPerPlane = owner.stripOffsets.length / samplesPerPixel;
			for (int p = 0; p < samplesPerPixel; p++)
			{
				int index = p * stripsPerPlane + row;
				byte[] sample = readStrip(index);

				// Only planes 1 and 2 go through the predictor when transformChroma is set; plane
				// 0 and any further planes stay as read.
				data[p] = p == 1 || p == 2 ? (transformChroma ? predictor.decode(sample) : sample) : sample;
			}

			// Interleave the separately stored planes sample by sample
			long pixelsCount = (long)owner.width * owner.height;
			// Each plane must supply at least width*height bytes, because the interleave below
			// indexes every plane up to pixelsCount - 1. The product is checked first so the int
			// cast of the merged length cannot wrap.
			if (pixelsCount * samplesPerPixel > Integer.MAX_VALUE)
				throw new DecodeException("Invalid image size");
			for (int p = 0; p < samplesPerPixel; p++)
			{
				if (data[p] == null || data[p].length < pixelsCount)
					throw new DecodeException("Invalid strip data length for plane " + p);
			}
			// Interleaved layout is pixel-major: merged[j * samples + p]. Example: 3 planes and
			// pixel j = 2 fill merged[6], merged[7] and merged[8] from data[0][2], data[1][2] and
			// data[2][2].
			byte[] merged = BytePool.pool(0).rent((int)(pixelsCount * samplesPerPixel));
			for (long j = 0; j < pixelsCount; j++)
			{
				for (long p = 0; p < samplesPerPixel; p++)
					merged[(int)(j * samplesPerPixel + p)] = data[(int)p][(int)j];
			}

			int stripSize = request.getWidth() * request.getHeight();
			// The reservation covers strip pixels times the size of type code 9, plus whatever
			// extra a StripSizer context reports for the same pixel count.
			long byteSize = stripSize * TypeHelper.sizeOf(9);
			StripSizer sizer = TypeHelper.tryCast(context, StripSizer.class);
			if (sizer != null)
				byteSize += sizer.sizeFor(stripSize);
			owner.reserveMemory(byteSize);
			int[] dataStrip = new int[stripSize];

			int position = 0;
			Decompressor decompressor = owner.createDecompressor(owner.getTags(), sampleFormats, request.getIndex(), false);
			int[] out = new int[] { position };
			decompressor.decompress(merged, merged.length, dataStrip, stripSize, out);
			position = out[0];

			return dataStrip;
		}
	}

	/**
	 * Reader for contiguous (chunky) strips. The geometry and decompressor are fixed in the
	 * constructor, while lastStartRow and skipUntilRow carry state from one decode call to the
	 * next.
	 */
	static class StripReader extends TileDecoder
	{
		private final DataSource source;
		private final long[] stripOffsets;
		private final ImageContext context;
		private final StripIndex strips;
		/**
		 * Rounds the bits of one image row up to whole bytes. Example: 1 bit per sample and width
		 * 10 give (10 + 7) / 8 = 2 bytes.
		 */
		private final int bytesPerRow;
		private final Decompressor decompressor;
		private final DecodeOptions options;
		private int fillValue = DefaultFill.getDefault();
		private final int bitsPerSample;
		private final int initialX;
		private final int initialY;
		/**
		 * Index of the byte that holds a row's last sample. With 1 bit and width 10 it is (10 - 1)
		 * / 8 = 1; a read from byte 0 to this byte covers whole rows.
		 */
		private final int lastByte;
		/**
		 * Start row of the previous decode; when a new request starts on the same row, the
		 * decompressor's pending output is drained first.
		 */
		private int lastStartRow;
		/**
		 * First row past a strip that failed in error-tolerant mode; rows below it are filled
		 * rather than read again.
		 */
		private int skipUntilRow;
		private final TiffImageLoader owner;

		public StripReader(TiffImageLoader owner, DataSource stream, ImageContext context, TileRequest request)
		{
			this.initialY = request.getY();
			this.initialX = request.getX();
			this.context = context;
			this.source = stream;
			this.owner = owner;
			this.stripOffsets = owner.getTags().getLongValues(273);
			// Maps rows to strip indices from rows-per-strip, the strip count and the image
			// height; indexOf and rowOf are used for every strip step below.
			this.strips = new StripIndex(owner.getRowsPerStrip(), this.stripOffsets.length, owner.getImageHeight());

			int[][] formats = TiffTags.getSampleFormats(owner.getTags());
			// is16Bit reads context, so context has to be assigned before this call; otherwise the
			// 16-bit check would always see null.
			this.decompressor = owner.createDecompressor(owner.getTags(), formats, request.getIndex(), is16Bit());
			this.bitsPerSample = owner.getTags().getBitsPerSample();
			this.bytesPerRow = (this.bitsPerSample * owner.getWidth() + 7) / 8;
			this.options = owner.options;
			this.lastByte = (this.bitsPerSample * owner.getWidth() - 1) / 8;

			// The default fill is replaced only under a nonzero error mode, the same condition
			// that makes fetch failures fill instead of throw.
			if (this.options != null && this.options.getErrorMode() != 0)
				this.fillValue = this.options.getFill().getValue();
		}

		/**
		 * True only when the context is an Int16Sink and every bits-per-sample entry equals 16
		 * read as unsigned; an Int16Sink with an empty array also yields true.
		 */
		private boolean is16Bit()
		{
			if (TypeHelper.isInstance(context, Int16Sink.class))
			{
				int[] src = owner.getContext().getTags().getBitsPerSampleArray();
				for (int i = 0; i < src.length; i++)
				{
					if ((src[i] & 0xFFFF) != 16)
						return false;
				}
				return true;
			}
			return false;
		}

		@Override
		public void decode(TileRequest request)
		{
			Object output = null;
			int row = request.getStartRow();

			// Same compression and photometric test PlanarReader uses, evaluated per request from
			// the live tags.
			output = owner.getTags().getCompression() == 6 && owner.getPhotometric() != 7 && owner.getPhotometric() != 6 ?
				decodeSubsampled(request.getIndex()) :
				decodeStrips(request.getIndex());

			// The 16-bit path writes long samples through Int16Sink and does not call fillMissing;
			// the int path calls fillMissing when options are null or enabled.
			if (is16Bit())
			{
				long[] data = TypeHelper.cast(output, long[].class);
				if (this.options != null && this.options.isEnabled())
				{
				}

				if (this.owner.needsPostProcess())
					this.owner.postProcess(data, 0, data.length);

				// Recorded before the write, so the next request starting on this row drains the
				// decompressor instead of re-reading strip data.
				lastStartRow = row;
				((Int16Sink)context).write(request.getIndex(), data, request.getTarget().getStride(), new Size(request.getX(), request.getEndRow()));
			}
			else
			{
				int[] data = TypeHelper.cast(output, int[].class);
				if (this.options == null || this.options.isEnabled())
					fillMissing(this.owner.getTags(), data, request.getIndex(), options);

				if (this.owner.needsPostProcess())
					this.owner.postProcess(data, 0, data.length);

				lastStartRow = row;
				context.write(request.getIndex(), data, request.getTarget().getStride(), new Size(request.getX(), request.getEndRow()));
			}
		}

		/**
		 * Writes fillValue from output[0] up to the smaller of size and freeSpace, advancing
		 * output[0]. Example: size 100, freeSpace 40 and position 25 write 15 values and leave the
		 * position at 40. A negative count writes nothing, and a dst that is neither int[] nor
		 * long[] is left untouched.
		 */
		private void fillRun(Object dst, int size, int freeSpace, int[] output)
		{
			int count = Alignment.minOf(size - output[0], freeSpace - output[0]);
			int[] i = TypeHelper.tryCast(dst, int[].class);
			if (i != null)
			{
				int fill = fillValue;
				for (int j = 0; j < count; j++)
					i[output[0]++] = fill;
			}
			else
			{
				long[] l = TypeHelper.tryCast(dst, long[].class);
				if (l != null)
				{
					long fill = DefaultFill.toLong(fillValue);
					for (int j = 0; j < count; j++)
						l[output[0]++] = fill;
				}
			}
		}

		/**
		 * Fills a width*h buffer for the request by walking strips from startRow and decompressing
		 * until the buffer or endRow is reached.
		 */
		private Object decodeStrips(TileRequest request)
		{
			int width = request.getWidth();
			int y = request.getY();
			int h = request.getHeight();
			int x = request.getX();
			int startRow = request.getStartRow();
			int endRow = request.getEndRow();
			int size = width * h;

			// 16-bit buffers are charged at the size of type code 11 per pixel; int buffers at
			// type code 9 plus any StripSizer extra.
			long reserveSize = is16Bit() ? size * TypeHelper.sizeOf(11) :
				size * TypeHelper.sizeOf(9) + (TypeHelper.tryCast(context, StripSizer.class) == null ?
					0 :
					TypeHelper.tryCast(context, StripSizer.class).sizeFor(size));
			owner.reserveMemory(reserveSize);

			// The cap is checked only after memory has already been reserved for the request.
			if (TiffImageLoader.maxPixels > 0 && size > TiffImageLoader.maxPixels)
				throw new OutOfMemoryException();

			int position = 0;

			Object dst = is16Bit() ? (Object)new long[size] : (Object)new int[size];

			// Output left in the decompressor from the previous request on the same start row is
			// taken first and may fill the buffer without any strip reads.
			if (lastStartRow == startRow)
			{
				int[] valPosition = new int[] { position };
				this.decompressor.decompress(dst, size, valPosition);
				position = valPosition[0];
			}

			if (position < size)
			{
				// Byte window within a row. Example: 8 bits, y = 0 and position 0 give startByte
				// 0; x = 10 gives endByte 9, so lineSize is 10 bytes.
				int startByte = this.bitsPerSample * (y + position) / 8;
				int endByte = (this.bitsPerSample * x - 1) / 8;
				int lineSize = endByte - startByte + 1;
				int stripIndex = 0;
				// At startRow 0 the strip index stays 0 without a lookup.
				if (startRow > 0)
					stripIndex = this.strips.indexOf(startRow);

				int row = startRow;

				while (position < size && row < endRow)
				{
					// Moves on by at most one strip per pass, when the row reaches the first row
					// of the next strip.
					if (row == this.strips.rowOf(stripIndex + 1))
						stripIndex++;

					// Inside a failed strip, fills up to width * (skipUntilRow - startRow) and
					// derives the row from the new position. Example: width 10, startRow 0,
					// skipUntilRow 8 and position 30 write 50 fills and land on row 8.
					if (row < this.skipUntilRow)
					{
						int free = width * (this.skipUntilRow - startRow);
						int[] valPosition = new int[] { position };
						this.fillRun(dst, size, free, valPosition);
						position = valPosition[0];
						row = position / width + startRow;
						continue;
					}

					// Seeks only while y still equals the value captured when the reader was
					// built.
					if (y == this.initialY)
						this.decompressor.seek(y, row);

					// Unsigned strip start, plus whole rows already past in this strip, plus the
					// byte offset of the window inside the row.
					long offset = (this.stripOffsets[stripIndex] & 0xFFFFFFFFL) +
						(row - this.strips.rowOf(stripIndex)) * this.bytesPerRow + startByte;
					int rowsInStrip = 1;
					// When the window spans full rows, the rest of the strip is read in one
					// request, capped at h rows. Example: 16 rows per strip, row 5 and h 40 read
					// 11 rows, up to row 16.
					if (startByte == 0 && endByte == this.lastByte)
						rowsInStrip = Alignment.minOf(this.strips.rowOf(stripIndex + 1) - row, h);

					// Buffer position this read must reach before the loop moves on to the next
					// row group.
					long nextRow = (row + rowsInStrip - startRow) * width;
					StripRequest stripRequest = new StripRequest(this.source, offset, rowsInStrip * lineSize);
					// Fetches repeatedly from one request: a failure either throws (no options, or
					// error mode 0) or fills to the end of the strip and marks it skipped, while
					// success decompresses and loops again until nextRow is reached.
					while (true)
					{
						StripResult result = stripRequest.getFetcher().fetch();
						if (result.errorCode != 0)
						{
							if (this.options == null || this.options.getErrorMode() == 0)
								throw new DecodeException(StringHelper.concat(
									new String[] {
									"Failed to decode the image strip " , Formatter.formatInt(stripIndex) , ". Details: " , result.details }));
							this.skipUntilRow = this.strips.rowOf(stripIndex + 1);

							int free = width * (this.skipUntilRow - startRow);
							int[] valPosition = new int[] { position };
							this.fillRun(dst, size, free, valPosition);
							position = valPosition[0];
						}
						else
						{
							int[] valPosition = new int[] { position };
							this.decompressor.decompress(result.data, result.length, dst, size, valPosition);
							position = valPosition[0];

							if (position < nextRow)
								continue;
						}
						// Advances by the planned row count even after a fill, and the skip check
						// then resynchronises the row from the position.
						row += rowsInStrip;
						break;
					}
				}
			}
			return dst;
		}

		/**
		 * Variant for chroma data held in subsampled blocks: each fetch reads a whole block,
		 * PredictorTransform expands it, and the rows covering the request window are cut out and
		 * decompressed.
		 */
		private Object decodeSubsampled(TileRequest request)
		{
			if (is16Bit()) throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
			int width = request.getWidth();
			int y = request.getY();
			int h = request.getHeight();
			int x = request.getX();
			int startRow = request.getStartRow();
			int endRow = request.getEndRow();
			int size = width * h;

			int samplesPerPixel = owner.getTags().getSamplesPerPixel() & 0xFFFF;
			// Both subsampling factors are read as unsigned 16-bit; index 0 is the horizontal
			// factor and index 1 the vertical one.
			int hsubsampling = owner.getTags().getSubsampling()[0] & 0xffff;
			int vsubsampling = owner.getTags().getSubsampling()[1] & 0xffff;
			// The rows-per-strip value is divided by the horizontal factor, not the vertical one.
			int rowsPerStrip = (int)owner.getTags().getRowsPerStrip() / hsubsampling;
			int blockColumn = y / hsubsampling;
			int blockColumnLast = Alignment.maxOf(y, x - 1) / hsubsampling;
			long byteSize = is16Bit() ? size * TypeHelper.sizeOf(11) :
				size * TypeHelper.sizeOf(9) + (TypeHelper.tryCast(context, StripSizer.class) == null ?
					0 :
					TypeHelper.tryCast(context, StripSizer.class).sizeFor(size));
			owner.reserveMemory(byteSize);

			if (TiffImageLoader.maxPixels > 0 && size > TiffImageLoader.maxPixels)
				throw new OutOfMemoryException();

			int position = 0;

			Object dst = is16Bit() ? (Object)new long[size] : (Object)new int[size];

			// On a repeated start row the decompressor is drained twice into the same buffer;
			// otherwise dst is replaced by a fresh int buffer.
			if (lastStartRow == startRow)
			{
				int[] valPosition = new int[] { position };
				this.decompressor.decompress(dst, size, valPosition);
				position = valPosition[0];
			}
			else
			{
				dst = new int[size];
			}

			if (lastStartRow == startRow)
			{
				int[] valPosition = new int[] { position };
				this.decompressor.decompress(dst, size, valPosition);
				position = valPosition[0];
			}

			if (position < size)
			{
				int startByte = this.bitsPerSample * (y + position) / 8;
				int endByte = (this.bitsPerSample * x - 1) / 8;
				int lineSize = endByte - startByte + 1;
				int stripIndex = 0;
				if (startRow > 0)
					stripIndex = this.strips.indexOf(startRow);

				int row = startRow;

				while (position < size && row < endRow)
				{
					if (row == this.strips.rowOf(stripIndex + 1))
						stripIndex++;

					if (row < this.skipUntilRow)
					{
						int free = width * (this.skipUntilRow - startRow);
						int[] valPosition = new int[] { position };
						this.fillRun(dst, size, free, valPosition);
						position = valPosition[0];
						row = position / width + startRow;
						continue;
					}

					if (y == this.initialY)
						this.decompressor.seek(y, row);

					// Index of the vertical subsampling block that holds the current row.
					int rowSub = row / vsubsampling;
					long strip = this.stripOffsets[stripIndex] & 0xFFFFFFFFL;
					long offset = strip + (row - this.strips.rowOf(stripIndex)) * this.bytesPerRow + startByte;
					// Takes the smaller of the rows left up to the last requested row and the rows
					// left in the current vertical block. Example: vsub 2, row 5, startRow 0 and
					// endRow 10 give min(5, 1) = 1 row.
					int rowsInBlock = Alignment.minOf(Alignment.maxOf(startRow, endRow - 1) + 1 - row, (rowSub + 1) * vsubsampling - row);
					boolean wholeRows = false;
					if (startByte == 0 && endByte == this.lastByte)
					{
						rowsInBlock = Alignment.minOf(this.strips.rowOf(stripIndex + 1) - row, h);
						wholeRows = true;
					}
					int rowSubLast = (row + rowsInBlock - 1) / vsubsampling;
					// Storage covers whole subsampling blocks. Example: hsub 2, blockColumn 0 and
					// blockColumnLast 4 give width 10; a single vertical block with vsub 2 gives
					// height 2.
					int width_storage = (blockColumnLast - blockColumn + 1) * hsubsampling;
					int height_storage = (rowSubLast - rowSub + 1) * vsubsampling;

					// A new transform is built for every block, sized to that block's storage
					// dimensions.
					PredictorTransform tr = PredictorDecoder.create(this.owner.getTags(), width_storage,
						height_storage);

					int bytesPerSample = tr.bytesPerSample();
					// Block start in the strip, counted in samples of tr.bytesPerSample bytes,
					// less the bytes of rows before the strip's first row.
					long blockOffset = strip + (rowSub * rowsPerStrip + blockColumn) * bytesPerSample - this.strips.rowOf(stripIndex) * this.bytesPerRow;
					long blockLength = width_storage * height_storage * bytesPerSample;
					long nextRow = (row + rowsInBlock - startRow) * width;
					long lineBytes = rowsInBlock * lineSize;
					StripRequest stripRequest = new StripRequest(this.source, blockOffset, blockLength);
					while (true)
					{
						StripResult result = stripRequest.getFetcher().fetch();
						if (result.errorCode != 0)
						{
							if (this.options == null || this.options.getErrorMode() == 0)
								throw new DecodeException(StringHelper.concat(
									new String[] {
									"Failed to decode the image strip " , Formatter.formatInt(stripIndex) , ". Details: " , result.details }));
							this.skipUntilRow = this.strips.rowOf(stripIndex + 1);

							int free = width * (this.skipUntilRow - startRow);
							int[] valPosition = new int[] { position };
							this.fillRun(dst, size, free, valPosition);
							position = valPosition[0];
						}
						else
						{
							// A whole-row read whose expanded length equals the expected bytes is
							// decompressed as is. Otherwise each row is copied out of the expanded
							// block at ((row + r - rowSub * vsub) * width_storage + y -
							// blockColumn * hsub) * samplesPerPixel and decompressed on its own.
							byte[] data = tr.apply(result.data);
							long rowBytes = wholeRows ? lineBytes : lineSize;
							int rowCount = wholeRows ? 1 : rowsInBlock;
							boolean direct = wholeRows && data.length == rowBytes;
							byte[] line = direct ? data : new byte[(int)rowBytes];
							if (direct)
							{
								int[] valPosition = new int[] { position };
								this.decompressor.decompress(line, line.length, dst, size, valPosition);
								position = valPosition[0];
							}
							else
							{
								for (int r = 0; r < rowCount; r++)
								{
									// Take one row of the upsampled block
									Array.copy(data, ((row + r - rowSub * vsubsampling) * width_storage + y - blockColumn * hsubsampling) * samplesPerPixel,
										line, 0, line.length);
									int[] valPosition = new int[] { position };
									this.decompressor.decompress(line, line.length, dst, size, valPosition);
									position = valPosition[0];
								}
							}

							if (position < nextRow)
								continue;
						}
						row += rowsInBlock;
						break;
					}
				}
			}
			return dst;
		}
	}

	/**
	 * Reader for separately stored planes. Each fetch reads the same row span from every plane's
	 * strip, interleaves the planes byte-wise or in 16-bit pairs, and decompresses the result as
	 * if it were chunky data.
	 */
	static class SubsampledStripReader extends TileDecoder
	{
		private final DataSource source;
		/**
		 * Per-plane strip offset tables: stripOffsets[p][s] is strip s of plane p.
		 */
		private final long[][] stripOffsets;
		private final ImageContext context;
		private final StripIndex strips;
		private final int bytesPerRow;
		private final Decompressor decompressor;
		private final DecodeOptions options;
		private int fillValue = DefaultFill.getDefault();
		private final int bitsPerSample;
		private final int initialX;
		private final int initialY;
		private final int lastByte;
		private int lastStartRow;
		private int skipUntilRow;
		private final TiffImageLoader owner;

		/**
		 * Number of planes, from samples-per-pixel read as unsigned; row widths, byte windows and
		 * the strip count are all divided by it.
		 */
		private int planeCount = 1;

		public SubsampledStripReader(TiffImageLoader owner, DataSource stream, ImageContext context, TileRequest request)
		{
			this.initialY = request.getY();
			this.initialX = request.getX();
			this.context = context;
			this.source = stream;
			this.owner = owner;
			long[] stripOffsets = owner.getTags().getLongValues(273);
			this.planeCount = owner.getTags().getSamplesPerPixel() & 0xFFFF;
			int samplesPerPlane = stripOffsets.length / planeCount;
			int[][] formats = TiffTags.getSampleFormats(owner.getTags());
			this.decompressor = owner.createDecompressor(owner.getTags(), formats, request.getIndex(), is16Bit());
			this.bitsPerSample = owner.getTags().getBitsPerSample();
			// Row bytes are split evenly across planes, since each plane's strip holds only its
			// own samples.
			this.bytesPerRow = (this.bitsPerSample * owner.getWidth() + 7) / 8 / planeCount;
			this.options = owner.options;
			this.lastByte = (this.bitsPerSample * owner.getWidth() - 1) / 8 / planeCount;

			if (this.options != null && this.options.getErrorMode() != 0)
				this.fillValue = this.options.getFill().getValue();

			this.strips = new StripIndex(owner.getRowsPerStrip(), stripOffsets.length / this.planeCount, owner.getImageHeight());

			// The offset count must be an exact multiple of the plane count, or the plane tables
			// would not line up.
			if (stripOffsets.length % this.planeCount != 0)
				throw new DecodeException(StringHelper.format("Invalid strip offsets value {0} for samples count {1}",
					new Object[] { stripOffsets.length, owner.getTags().getSamplesPerPixel() }));

			this.stripOffsets = new long[this.planeCount][];

			long[] rawStripOffsets = owner.getTags().getLongValues(273);

			// Splits the flat offset list into consecutive runs. Example: 6 offsets and 3 planes
			// give plane 1 the offsets at positions 2 and 3.
			for (int i = 0; i < this.planeCount; i++)
			{
				long[] s = new long[samplesPerPlane];
				Array.copy(rawStripOffsets, i * samplesPerPlane, s, 0, samplesPerPlane);
				this.stripOffsets[i] = s;
			}
		}

		/**
		 * Registers a factory with TypeHelper so StripResult instances can be created through it.
		 */
		static
		{
			TypeHelper.register(StripResult.class, new Factory()
			{
				public StripResult createResult()
				{
					return new StripResult();
				}

				@Override
				public Object create()
				{
					return createResult();
				}
			});
		}

		/**
		 * Same rule as StripReader.is16Bit: true only when the context is an Int16Sink and every
		 * bits-per-sample entry is 16.
		 */
		private boolean is16Bit()
		{
			if (TypeHelper.isInstance(context, Int16Sink.class))
			{
				int[] src = owner.getContext().getTags().getBitsPerSampleArray();
				for (int i = 0; i < src.length; i++)
				{
					if ((src[i] & 0xFFFF) != 16)
						return false;
				}
				return true;
			}
			return false;
		}

		@Override
		public void decode(TileRequest request)
		{
			Object output = null;
			int row = request.getStartRow();

			// Chroma planes go through decodeSubsampled, and every other layout goes through
			// decodeStrips.
			output = owner.getTags().getCompression() == 6 && owner.getPhotometric() != 7 && owner.getPhotometric() != 6 ?
				decodeSubsampled(request.getIndex()) :
				decodeStrips(request.getIndex());

			if (is16Bit())
			{
				long[] data = TypeHelper.cast(output, long[].class);
				if (this.options != null && this.options.isEnabled())
				{
				}

				if (this.owner.needsPostProcess())
					this.owner.postProcess(data, 0, data.length);

				// Same draining contract as StripReader: stored before the write, then compared by
				// the next request.
				lastStartRow = row;
				((Int16Sink)context).write(request.getIndex(), data, request.getTarget().getStride(), new Size(request.getX(), request.getEndRow()));
			}
			else
			{
				int[] data = TypeHelper.cast(output, int[].class);
				if (this.options == null || this.options.isEnabled())
					fillMissing(this.owner.getTags(), data, request.getIndex(), options);

				if (this.owner.needsPostProcess())
					this.owner.postProcess(data, 0, data.length);

				lastStartRow = row;
				context.write(request.getIndex(), data, request.getTarget().getStride(), new Size(request.getX(), request.getEndRow()));
			}
		}

		/**
		 * Strip walk like StripReader.decodeStrips, except that every row group is fetched once
		 * per plane and the fetched planes are interleaved before decompression.
		 */
		private Object decodeStrips(TileRequest request)
		{
			int width = request.getWidth();
			int y = request.getY();
			int h = request.getHeight();
			int x = request.getX();
			int startRow = request.getStartRow();
			int endRow = request.getEndRow();
			int size = width * h;

			long byteSize = 0;
			if (is16Bit()) byteSize = size * TypeHelper.sizeOf(11);
			else byteSize = size * TypeHelper.sizeOf(9) + (TypeHelper.tryCast(context, StripSizer.class) == null ?
						0 :
						TypeHelper.tryCast(context, StripSizer.class).sizeFor(size));
			owner.reserveMemory(byteSize);

			if (TiffImageLoader.maxPixels > 0 && size > TiffImageLoader.maxPixels)
				throw new OutOfMemoryException();

			int position = 0;

			Object dst = is16Bit() ? (Object)new long[size] : (Object)new int[size];

			if (lastStartRow == startRow)
			{
				int[] valPosition = new int[] { position };
				this.decompressor.decompress(dst, size, valPosition);
				position = valPosition[0];
			}

			// op is 1 when every bits-per-sample entry is 16, whatever the sink type; it selects
			// two-byte interleaving below.
			int op = 1;
			int[] src = owner.getTags().getBitsPerSampleArray();
			for (int y1 = 0; y1 < src.length; y1++)
			{
				if ((src[y1] & 0xFFFF) != 16)
				{
					op = 0;
					break;
				}
			}

			if (position < size)
			{
				// The byte window is computed for all samples and then divided by the plane count
				// to give the window inside one plane's row.
				int startByte = (this.bitsPerSample * (y + position) >> 3) / this.planeCount;
				int endByte = (this.bitsPerSample * x - 1 >> 3) / this.planeCount;
				int lineSize = endByte - startByte + 1;
				int stripIndex = 0;
				if (startRow > 0)
					stripIndex = this.strips.indexOf(startRow);

				int row = startRow;

				while (position < size && row < endRow)
				{
					if (row == this.strips.rowOf(stripIndex + 1))
						stripIndex++;

					if (row < this.skipUntilRow)
					{
						int free = width * (this.skipUntilRow - startRow);
						int[] valPosition = new int[] { position };
						this.fillRun(dst, size, free, valPosition);
						position = valPosition[0];
						row = position / width + startRow;
						continue;
					}

					if (y == this.initialY)
						this.decompressor.seek(y, row);

					int rowsInStrip = 1;
					if (startByte == 0 && endByte == this.lastByte)
						rowsInStrip = Alignment.minOf(this.strips.rowOf(stripIndex + 1) - row, h);

					long nextRow = (row + rowsInStrip - startRow) * width;
					long bytesInStrip = rowsInStrip * lineSize;
					// Fresh result objects and requests for each row group, one per plane, all at
					// the same row position in that plane's strip.
					StripResult[] states = allocateStates(this.planeCount);
					StripRequest[] requests = new StripRequest[this.planeCount];
					for (int p = 0; p < this.planeCount; p++)
					{
						long offset = (this.stripOffsets[p][stripIndex] & 0xFFFFFFFFL) +
							(row - this.strips.rowOf(stripIndex)) * this.bytesPerRow + startByte;
						requests[p] = new StripRequest(this.source, offset, bytesInStrip);
					}
					boolean retry;
					// Retries every plane's fetch while the decompressed position is short of
					// nextRow.
					do
					{
						retry = false;
						for (int p = 0; p < this.planeCount; p++)
							requests[p].getFetcher().fetch(states[p]);

						// One failed plane fails the whole group: it throws with the first failing
						// plane's details, or fills to the end of the strip.
						if (!Array.trueForAll(
							states,
							new Predicate()
							{
								public boolean test(StripResult s)
								{
									return s.errorCode == 0;
								}

								@Override
								public boolean invoke(Object t) { return test((StripResult)t); }
							}))
						{
							if (this.options == null || this.options.getErrorMode() == 0)
							{
								int erroredIndex = Array.findIndex(
									states, new Predicate()
									{
										public boolean test(StripResult s)
										{
											return s.errorCode != 0;
										}

										@Override
										public boolean invoke(Object t) { return test((StripResult)t); }
									});
								throw new DecodeException(StringHelper.concat(
									new String[] {
									"Failed to decode the image strip " , Formatter.formatInt(stripIndex) , ". Details: " , states[erroredIndex].details }));
							}
							this.skipUntilRow = this.strips.rowOf(stripIndex + 1);

							int free = width * (this.skipUntilRow - startRow);
							int[] valPosition0 = new int[] { position };
							this.fillRun(dst, size, free, valPosition0);
							position = valPosition0[0];
						}
						else
						{
							// Room for the same span from every plane.
							byte[] bytes = BytePool.pool(0).rent((int)(bytesInStrip * this.planeCount));
							if (op == 1)
							{
								// 16-bit samples are interleaved two bytes at a time
								int outIdx = 0;
								// Interleaves two bytes at a time. Example: planes A and B become
								// A0 A1 B0 B1 A2 A3 B2 B3.
								for (long j = 0; j < bytesInStrip; j += 2)
								{
									for (int p = 0; p < this.planeCount; p++)
									{
										bytes[outIdx++] = states[p].data[(int)j];
										bytes[outIdx++] = states[p].data[(int)(j + 1)];
									}
								}
							}
							else
							{
								int outIdx = 0;
								// Single-byte interleave: byte j of each plane in plane order.
								for (long j = 0; j < bytesInStrip; j++)
								{
									for (int p = 0; p < this.planeCount; p++)
									{
										bytes[outIdx++] = states[p].data[(int)j];
									}
								}
							}

							int[] valPosition = new int[] { position };
							this.decompressor.decompress(bytes, bytes.length, dst, size, valPosition);
							position = valPosition[0];

							if (position < nextRow)
								retry = true;
						}
					} while (retry);
					// Advances after the retry loop ends, including after a fill.
					row += rowsInStrip;
				}
			}
			return dst;
		}

		/**
		 * Separate-plane chroma path: planes 1 and 2 are read as subsampled blocks and expanded,
		 * the other planes are read at full resolution, and everything is interleaved one byte per
		 * plane.
		 */
		private Object decodeSubsampled(TileRequest request)
		{
			if (is16Bit()) throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
			int width = request.getWidth();
			int y = request.getY();
			int h = request.getHeight();
			int x = request.getX();
			int startRow = request.getStartRow();
			int endRow = request.getEndRow();
			int size = width * h;

			int hsubsampling = owner.getTags().getSubsampling()[0] & 0xffff;
			int vsubsampling = owner.getTags().getSubsampling()[1] & 0xffff;
			// The rows-per-strip value is divided by the horizontal factor, as in
			// StripReader.decodeSubsampled.
			int rowsPerStrip = (int)owner.getTags().getRowsPerStrip() / hsubsampling;
			int blockColumn = y / hsubsampling;
			int blockColumnLast = Alignment.maxOf(y, x - 1) / hsubsampling;
			long byteSize = size * TypeHelper.sizeOf(9) + (TypeHelper.tryCast(context, StripSizer.class) == null ?
					0 :
					TypeHelper.tryCast(context, StripSizer.class).sizeFor(size));
			owner.reserveMemory(byteSize);

			if (TiffImageLoader.maxPixels > 0 && size > TiffImageLoader.maxPixels)
				throw new OutOfMemoryException();

			int position = 0;

			int[] dst = new int[size];

			if (lastStartRow == startRow)
			{
				int[] valPosition = new int[] { position };
				this.decompressor.decompress(dst, size, valPosition);
				position = valPosition[0];
			}

			if (position < size)
			{
				int startByte = this.bitsPerSample * (y + position) / 8 / this.planeCount;
				int endByte = (this.bitsPerSample * x - 1) / 8 / this.planeCount;
				int lineSize = endByte - startByte + 1;
				int stripIndex = 0;
				if (startRow > 0)
					stripIndex = this.strips.indexOf(startRow);

				int row = startRow;

				while (position < size && row < endRow)
				{
					if (row == this.strips.rowOf(stripIndex + 1))
						stripIndex++;

					if (row < this.skipUntilRow)
					{
						int free = width * (this.skipUntilRow - startRow);
						int[] valPosition = new int[] { position };
						this.fillRun(dst, size, free, valPosition);
						position = valPosition[0];
						row = position / width + startRow;
						continue;
					}

					if (y == this.initialY)
						this.decompressor.seek(y, row);

					int rowSub = row / vsubsampling;
					// Without full-row coverage, a single row is handled per pass.
					int rowsInBlock = 1;
					boolean wholeRows = false;
					if (startByte == 0 && endByte == this.lastByte)
					{
						rowsInBlock = Alignment.minOf(this.strips.rowOf(stripIndex + 1) - row, h);
						wholeRows = true;
					}
					// Storage for the chroma block spans whole subsampling blocks, computed as in
					// StripReader.decodeSubsampled.
					int rowSubLast = (row + rowsInBlock - 1) / vsubsampling;
					int width_storage = (blockColumnLast - blockColumn + 1) * hsubsampling;
					int height_storage = (rowSubLast - rowSub + 1) * vsubsampling;
					long nextRow = (row + rowsInBlock - startRow) * width;
					long bytesInStrip = rowsInBlock * lineSize;
					StripResult[] states = allocateStates(this.planeCount);
					StripRequest[] requests = new StripRequest[this.planeCount];
					for (int p = 0; p < this.planeCount; p++)
					{
						// Planes other than 1 and 2 are fetched at full resolution with the same
						// byte window.
						if (p != 1 && p != 2)
						{
							long offset = (this.stripOffsets[p][stripIndex] & 0xFFFFFFFFL) +
								(row - this.strips.rowOf(stripIndex)) * this.bytesPerRow + startByte;
							requests[p] = new StripRequest(this.source, offset, bytesInStrip);
						}
						else
						{
							// Chroma planes are stored subsampled
							long offset = (this.stripOffsets[p][stripIndex] & 0xFFFFFFFFL) +
								(rowSub * rowsPerStrip + blockColumn) - rowsPerStrip * this.strips.rowOf(stripIndex) / vsubsampling;
							// The chroma block offset is strip start + rowSub * rowsPerStrip +
							// blockColumn - rowsPerStrip * firstRowOfStrip / vsub, and the length
							// is width_storage * height_storage bytes.
							requests[p] = new StripRequest(this.source, offset, width_storage * height_storage);
						}
					}
					boolean retry;
					do
					{
						retry = false;
						for (int p = 0; p < this.planeCount; p++)
							requests[p].getFetcher().fetch(states[p]);

						if (!Array.trueForAll(
							states,
							new Predicate()
							{
								public boolean test(StripResult s)
								{
									return s.errorCode == 0;
								}

								@Override
								public boolean invoke(Object t) { return test((StripResult)t); }
							}))
						{
							if (this.options == null || this.options.getErrorMode() == 0)
							{
								int erroredIndex = Array.findIndex(
									states, new Predicate()
									{
										public boolean test(StripResult s)
										{
											return s.errorCode != 0;
										}

										@Override
										public boolean invoke(Object t) { return test((StripResult)t); }
									});
								throw new DecodeException(StringHelper.concat(
									new String[] {
									"Failed to decode the image strip " , Formatter.formatInt(stripIndex) , ". Details: " , states[erroredIndex].details }));
							}
							this.skipUntilRow = this.strips.rowOf(stripIndex + 1);

							int free = width * (this.skipUntilRow - startRow);
							int[] valPosition0 = new int[] { position };
							this.fillRun(dst, size, free, valPosition0);
							position = valPosition0[0];
						}
						else
						{
							byte[][] planes = new byte[this.planeCount][];
							for (int p = 0; p < this.planeCount; p++)
							{
								if (p != 1 && p != 2)
								{
									planes[p] = states[p].data;
								}
								else
								{
									// Expands the fetched chroma block to storage dimensions; only
									// planes 1 and 2 take this path.
									byte[] upsampled = new PredictorDecoder(owner.getTags(), width_storage, height_storage).decode(states[p].data);
									long rowBytes = wholeRows ? bytesInStrip : lineSize;
									int rowCount = wholeRows ? 1 : rowsInBlock;
									boolean direct = wholeRows && upsampled.length == rowBytes;
									byte[] plane = direct ? upsampled : new byte[(int)(rowBytes * rowCount)];
									if (!direct)
									{
										for (int r = 0; r < rowCount; r++)
										{
											// The source offset within the expanded block is (row
											// + r - rowSub * vsub) * width_storage + y -
											// blockColumn * hsub, one byte per sample.
											Array.copy(upsampled, (row + r - rowSub * vsubsampling) * width_storage + y - blockColumn * hsubsampling,
												plane, (int)(r * rowBytes), (int)rowBytes);
										}
									}
									planes[p] = plane;
								}
							}

							// Byte-wise interleave, bytes[j * planeCount + p] = planes[p][j]; this
							// path has no 16-bit pair mode.
							byte[] bytes = BytePool.pool(0).rent((int)(bytesInStrip * this.planeCount));
							for (long j = 0; j < bytesInStrip; j++)
							{
								for (long p = 0; p < this.planeCount; p++)
									bytes[(int)(j * this.planeCount + p)] = planes[(int)p][(int)j];
							}

							int[] valPosition = new int[] { position };
							this.decompressor.decompress(bytes, bytes.length, dst, size, valPosition);
							position = valPosition[0];

							if (position < nextRow)
								retry = true;
						}
					} while (retry);
					row += rowsInBlock;
				}
			}
			return dst;
		}

		/**
		 * One new result per plane, so each fetch writes its data and error state into its own
		 * object.
		 */
		private StripResult[] allocateStates(int count)
		{
			StripResult[] result = new StripResult[count];
			for (int i = 0; i < count; i++)
				result[i] = new StripResult();
			return result;
		}

		/**
		 * Same fill rule as StripReader.fillRun: it writes up to min(size, freeSpace) from
		 * output[0] and advances output[0].
		 */
		private void fillRun(Object dst, int size, int freeSpace, int[] output)
		{
			int count = Alignment.minOf(size - output[0], freeSpace - output[0]);
			int[] i = TypeHelper.tryCast(dst, int[].class);
			if (i != null)
			{
				int fill = fillValue;
				for (int j = 0; j < count; j++)
					i[output[0]++] = fill;
			}
			else
			{
				long[] l = TypeHelper.tryCast(dst, long[].class);
				if (l != null)
				{
					long fill = DefaultFill.toLong(fillValue);
					for (int j = 0; j < count; j++)
						l[output[0]++] = fill;
				}
			}
		}
	}
}
