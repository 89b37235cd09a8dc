/*
 * Holds one TIFF image frame (its options, size and Exif data) and encodes a source image into
 * TIFF output. writeTiff fills in the options, builds an Ifd, reserves its computed size at the
 * current stream position and has FrameWriter encode the decoded pixel rows into the bytes that
 * follow. StripLayout, which FrameWriter owns, receives the encoded bytes, writes them at its own
 * running offset and records where each strip starts and how long it is. Only after all rows are
 * written are those strip arrays copied back into the options and the Ifd; the stream then seeks
 * back and the directory is written in front of the pixel data.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.internal.common.net.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.CachedRasterImage;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.ColorReplaceFilter;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.exif.ExifTagSet;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffReaderFactory;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.ShortTagValue;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.SignedShortTagValue;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageDataSource;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.interfaces.RowSink;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/** 
 Represents IMAGE section inside a TIFF file.
*/
public final class TiffFrame extends CachedRasterImage
{
	/**
	 * Encoding settings. writeTiff changes them in place, and disposeManaged clears the reference.
	 */
	private TiffOptions options;
	private int height;
	private int width;
	private ExifTagSet exifData;
	
	public TiffFrame(TiffOptions options, int width, int height)
	{
        // Throws before any field is set, so no frame is built without options.
        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

        this.options = options;
        this.width = width;
        this.height = height;
	}
	
	public TiffFrame(TiffOptions options, int width, int height, ImageDataSource source)
	{
        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

        this.options = options;
        this.width = width;
        this.height = height;
        // A null source leaves the frame without a source instead of failing.
        if (source != null)
        {
            this.setSource(source);
        }
	}

	/**
	 * Adapts the pixel-row callbacks from decodeRows to a row encoder whose output goes into a
	 * StripLayout.
	 */
	private static class FrameWriter implements PixelOperation
	{
		private final StripLayout layout;
		private final PixelRowCodec rowCodec;
		
		public FrameWriter(TiffOptions options, long startOffset, TiffDataStream stream, int width, int height)
		{
            // The encoder is chosen from the options and the frame size; its height and fill order
            // then shape the layout.
            this.rowCodec = TiffWriterFactory.create(options, width, height);

            // A zero value here is replaced by the full height inside StripLayout.
            long rowsPerStrip = options.getRowsPerStrip();

            // Fill order 2 stores the bits of each byte in reverse order.
            this.layout = new StripLayout(
				stream,
				startOffset,
				TypeCast.castToUInt32(this.rowCodec.getHeight(), 9),
				rowsPerStrip,
				this.rowCodec.getTiffOptions().getFillOrder() == 2);
		}

		/** 
		 Gets layout information.
		 
		 @return Layout information.
		*/
		public StripLayout getLayout()
		{
			return this.layout;
		}
		
		@Override
		public void process(Rectangle2 rect, int[] colors, Point2 srcOffset, Point2 tgtOffset)
		{
		    try
		    {
		        // Encodes the rows in rect and hands the encoded bytes to the layout, which writes
		        // them to the stream.
		        this.rowCodec.writeRow(colors, rect.copy(), this.layout);
		    }
		    catch (OutOfMemoryError error)
		    {
		    	// An out-of-memory error during encoding is rethrown as a FrameworkException that
		    	// carries the original error.
		    	throw new FrameworkException("Fatal error", error);
		    }
		}
	}

	/** 
	 Tracks the strip offsets and byte counts while the rows are written.
	*/
	private static class StripLayout implements RowSink
	{
		private final TiffDataStream stream;
		private final long rowsPerStrip;
		private final long[] stripOffsets;
		private final long[] stripByteCounts;
		private final long height;
		private final boolean reverseBits;
		/**
		 * Stream position for the next write. It starts at the first strip offset and ends as the
		 * end of the pixel data.
		 */
		private long currentOffset;
		private long rowIndex;
		/**
		 * Index of the strip being filled. It equals the strip count once the last row is reached.
		 */
		private long stripIndex;
		/**
		 * Bytes written into the current strip so far. It is reset each time a strip closes.
		 */
		private long stripByteCount;

		public StripLayout(TiffDataStream stream, long startOffset, long height, long rowsPerStrip, boolean reverseBits)
		{
            this.reverseBits = reverseBits;
			this.stream = stream;
            this.currentOffset = startOffset;

            // A zero rows-per-strip puts the whole image into one strip by using the height
            // instead.
            if (TypeCast.castToUInt32(Long.valueOf(rowsPerStrip), 10) == 0L)
            {
                rowsPerStrip = height;
            }

            this.rowsPerStrip = rowsPerStrip;

            // The strip count is the height divided by rows per strip, rounded up. A height of 100
            // with 30 rows per strip gives 3 full strips plus one for the 10 leftover rows, so 4.
            long stripsCount = TypeCast.castToUInt32(TypeCast.castToUInt32(height, 10) / TypeCast.castToUInt32(rowsPerStrip, 10), 10);

            if (TypeCast.castToUInt32(Long.valueOf(TypeCast.castToUInt32(Long.valueOf(height), 10) % TypeCast.castToUInt32(Long.valueOf(rowsPerStrip), 10)), 10) != 0L)
            {
                stripsCount++;
            }

            this.stripOffsets = new long[(int) TypeCast.castToUInt32(stripsCount, 10)];
            this.stripByteCounts = new long[(int) TypeCast.castToUInt32(stripsCount, 10)];
            // The first strip begins at the start offset; later offsets are filled in as strips
            // close.
            this.stripOffsets[0] = startOffset;

            this.height = height;
		}
		
		public long[] getStripOffsets()
		{
			return this.stripOffsets;
		}
		
		public long[] getStripByteCounts()
		{
			return this.stripByteCounts;
		}
		
		public long getRowsPerStrip()
		{
			return this.rowsPerStrip;
		}
		
		public long getEndOffset()
		{
			return this.currentOffset;
		}
		
		@Override
		public void write(byte[] buffer, int length)
		{
            // Bit reversal is applied to the buffer before it is written.
            if (this.reverseBits)
            {
                CcittReader.reverseBits(buffer, 0, length);
            }

            // Each write seeks to the tracked offset first, so placement depends only on
            // currentOffset and not on where the stream was left.
            this.stream.seek(TypeCast.castToInt64(Long.valueOf(this.currentOffset), 10), 0);
            this.stream.write(buffer, 0, length);

            // Both the running offset and the current strip's size grow by the number of bytes
            // just written.
            this.currentOffset = TypeCast.castToUInt32(TypeCast.castToUInt32(this.currentOffset, 10) + TypeCast.castToUInt32(TypeCast.castToUInt32(length, 9), 10), 10);
            this.stripByteCount = TypeCast.castToUInt32(TypeCast.castToUInt32(this.stripByteCount, 10) + TypeCast.castToUInt32(TypeCast.castToUInt32(length, 9), 10), 10);
		}
		
		@Override
		public void nextRow()
		{
            this.rowIndex++;

            // Closes a strip when the row count reaches a multiple of rowsPerStrip or the full
            // height. With 100 rows and 30 rows per strip, strips close after rows 30, 60, 90 and
            // 100.
            if (TypeCast.castToUInt32(Long.valueOf(TypeCast.castToUInt32(Long.valueOf(this.rowIndex), 10) % TypeCast.castToUInt32(Long.valueOf(this.rowsPerStrip), 10)), 10) == 0L
                || TypeCast.castToUInt32(Long.valueOf(this.rowIndex), 10) == TypeCast.castToUInt32(Long.valueOf(this.height), 10))
            {
                // Records the finished strip's size and advances to the next strip.
                this.stripByteCounts[(int) this.stripIndex++] = this.stripByteCount;

                // After the final strip, stripIndex equals the array length, so no offset is
                // stored past the end.
                if (TypeCast.castToUInt32(this.stripIndex, 10) < this.stripOffsets.length)
                {
                    this.stripOffsets[(int) this.stripIndex] = this.currentOffset;
                }

                this.stripByteCount = 0;
            }
		}

		@Override
		public void skipRows(int rows)
		{
            // Advances by the whole count at once and checks for a strip boundary only at the
            // resulting row index.
            this.rowIndex = TypeCast.castToUInt32(TypeCast.castToUInt32(this.rowIndex, 10) + TypeCast.castToUInt32(TypeCast.castToUInt32(rows, 9), 10), 10);

            if (TypeCast.castToUInt32(Long.valueOf(TypeCast.castToUInt32(Long.valueOf(this.rowIndex), 10) % TypeCast.castToUInt32(Long.valueOf(this.rowsPerStrip), 10)), 10) == 0L
                || TypeCast.castToUInt32(Long.valueOf(this.rowIndex), 10) == TypeCast.castToUInt32(Long.valueOf(this.height), 10))
            {
                this.stripByteCounts[(int) this.stripIndex++] = this.stripByteCount;

                if (TypeCast.castToUInt32(this.stripIndex, 10) < this.stripOffsets.length)
                {
                    this.stripOffsets[(int) this.stripIndex] = this.currentOffset;
                }

                this.stripByteCount = 0;
            }
		}
	}

	/** 
	 Gets the TIFF file specific decoding settings.
	 
	 @return The TIFF file specific decoding settings.
	*/
	public TiffOptions getOptions()
	{
		throwIfDisposed();

		return this.options;
	}

	/** 
	 Gets the frame height, in pixels.
	 
	 @return The frame height, in pixels.
	*/
	@Override
	public int getHeight()
	{
		return this.height;
	}

	/** 
	 Gets the frame width, in pixels.
	 
	 @return The frame width, in pixels.
	*/
	@Override
	public int getWidth()
	{
		return this.width;
	}

	/** 
	 Gets or sets the TIFF specific Exif metadata.
	*/
	public ExifTagSet getExifData()
	{
		return this.exifData;
	}

	public void setExifData(ExifTagSet value)
	{
		this.exifData = value;
	}

	/** 
	 Writes the source image to the TIFF file.
	 
	 @param image The source image.
	 @param outputStream The output stream.
	 @param last True for last frame in file.
	 @param options The TIFF options.
	 @param exifData The TIFF Exif metadata.
	*/
	public static void writeTiff(BaseImageCodec image, TiffDataStream outputStream, boolean last, TiffOptions options, ExifTagSet exifData)
	{
        // Validates the caller's options first. The same object is then modified in place, so the
        // caller sees the width, height and strip values written here.
        options.validate();

        options.setImageWidth(TypeCast.castToUInt32(image.getWidth(), 9));
        options.setImageLength(TypeCast.castToUInt32(image.getHeight(), 9));

        // 7: JPEG compression
        if (options.getCompression() == 7)
        {
            // JPEG output uses a single strip that spans the full height, and adds fixed
            // subsampling and planar-configuration tags.
            options.setRowsPerStrip(TypeCast.castToUInt32(image.getHeight(), 9));

            // 530: YCbCrSubSampling
            SignedShortTagValue colorSubsampling = new SignedShortTagValue(530);
            colorSubsampling.setData(new short[] { 2, 2 });
                
            // 284: PlanarConfiguration
            ShortTagValue planarConfig = new ShortTagValue(284);
            planarConfig.setValues(new int[] { 1 });

            options.addTag(colorSubsampling);
            options.addTag(planarConfig);
        }

        // Placeholder strip arrays, so these tags are present when the Ifd is built and sized. The
        // real values replace them after the rows are written.
        options.setStripByteCounts(new long[] { 0 });
        options.setStripOffsets(new long[] { 0 });

        // 278: RowsPerStrip
        if(!options.hasTag(278))
        {
            // Without an explicit RowsPerStrip tag, a value above the image height is set.
            // StripLayout then finds height divided by rows to be 0 with a nonzero remainder,
            // which gives one strip.
            options.setRowsPerStrip(4294967295L);
        }

        TiffTag[] dateTag = null;
        TiffTag[] thumbTags = null;

        // Without Exif data, both arrays stay null and the Ifd gets only the option tags.
        if (exifData != null)
        {
            dateTag = exifData.getExifTags();
            thumbTags = exifData.getThumbnailTags();
        }

        Ifd ifd = new Ifd(options.getTags(), dateTag, thumbTags);

        // The Ifd occupies the bytes from this position onward, and the pixel data starts right
        // after its computed size.
        long ifdOffset = outputStream.getPosition();
        long size = ifd.computeSize();

        FrameWriter writer = new FrameWriter(options, TypeCast.castToUInt32(TypeCast.castToUInt32(TypeCast.castToUInt32(ifdOffset, 11), 10) + TypeCast.castToUInt32(size, 10), 10), outputStream, image.getWidth(), image.getHeight());
        
        // Images that support partial loading go through a ColorReplaceFilter that wraps the
        // writer; all others feed the writer directly.
        if (image.isPartialLoadSupported())
        {
        	ColorReplaceFilter rowCodec = new ColorReplaceFilter(image.getPaletteSize(), image.getDefaultColor(), writer);
            image.decodeRows(image.getBounds().copy(), rowCodec);
        }
        else
        {
        	image.decodeRows(image.getBounds().copy(), writer);
        }

        // Once decoding has finished, the layout holds the real strip positions and sizes, and
        // these replace the placeholders.
        options.setStripByteCounts(writer.getLayout().getStripByteCounts());
        options.setStripOffsets(writer.getLayout().getStripOffsets());
        options.setRowsPerStrip(writer.getLayout().getRowsPerStrip());

        // 278: RowsPerStrip, 279: StripByteCounts, 273: StripOffsets
        ifd.setTags(new TiffTag[] { options.getTag(278), options.getTag(279), options.getTag(273) });

        // End of the pixel data, passed to the Ifd write together with the last flag.
        long endOfData = writer.getLayout().getEndOffset();

        // Returns to the reserved position, so the directory is written in front of the pixel
        // data.
        outputStream.seek(ifdOffset, 0);
        ifd.write(outputStream, endOfData, last);
	}

	@Override
	protected void disposeManaged()
	{
		// Drops the options reference before base disposal; getOptions checks for disposal before
		// returning it.
		this.options = null;

		super.disposeManaged();
	}

	@Override
	public void writeContent(BinaryStream stream)
	{
		throwIfDisposed();

		// 0x4949 ("II"): little-endian byte order
		int byteOrder = 18761;

		// A frame inside a TiffImage uses its parent's byte order; a standalone frame keeps the
		// default.
		if (TypeCast.isOfType(getParent(), TiffImage.class))
		{
			byteOrder = TypeCast.asType(getParent(), TiffImage.class).getByteOrder();
		}

		// A frame writing itself is always treated as the single, final directory.
		writeTiff(this, TiffReaderFactory.create(stream, byteOrder), true, this.options, this.exifData);
	}

	@Override
	protected void onSizeChanged(int newWidth, int newHeight)
	{
        // Replaces the stored size that getWidth and getHeight return.
        this.width = newWidth;
        this.height = newHeight;
	}
}
