/*
 * Image frame that writes itself as one TIFF directory, with optional extra sub-directories.
 * writeStream picks the byte order and hands the frame to writeIfds. There, StripWriterTask
 * reserves the directory header, and rendering the raster through the codec makes StripLayout
 * write the strip data and record strip offsets and sizes. The tags are then updated, sorted and
 * written. Their out-of-line data and any items from the two item kinds follow the strip data. The
 * second writeIfds overload keeps three offsets in a caller-owned array so several pages can be
 * chained across calls.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ChunkSink;
import com.aspose.email.internal.raster.ImageFrame;
import com.aspose.email.internal.raster.PixelProcessor;
import com.aspose.email.internal.raster.Point;
import com.aspose.email.internal.raster.RasterSource;
import com.aspose.email.internal.raster.Region;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class TiffWriter extends ImageFrame
{
	private TiffTagCollection _options;
	private int _width;
	private int _height;
	private ItemCollection _extraIfds;

	public TiffWriter(TiffTagCollection options, int width, int height)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		_options = options;
		_width = width;
		_height = height;
	}

	/// <summary>
	/// Initializes a new instance of the TiffWriter class.
	/// </summary>
	/// <param name="options">The options.</param>
	/// <param name="width">The width.</param>
	/// <param name="height">The height.</param>
	/// <param name="decoder">The decoder.</param>
	public TiffWriter(TiffTagCollection options, int width, int height, ImageDataDecoder decoder)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		_options = options;
		_width = width;
		_height = height;

		initialize(decoder);
	}

	/// <summary>
	/// Gets the options.
	/// </summary>
	/// <value>
	/// The options.
	/// </value>
	public TiffTagCollection getOptions()
	{
		// The options may load lazily, so they are loaded before being returned.
		ensureLoaded();
		return _options;
	}

	/// <summary>
	/// Gets the height.
	/// </summary>
	/// <value>
	/// The height.
	/// </value>
	@Override public int getHeight()
	{
		return _height;
	}

	/// <summary>
	/// Gets the width.
	/// </summary>
	/// <value>
	/// The width.
	/// </value>
	@Override public int getWidth()
	{
		return _width;
	}

	/// <summary>
	/// Gets the extra ifds.
	/// </summary>
	/// <value>
	/// The ExtraIfds.
	/// </value>
	public ItemCollection getExtraIfds()
	{
		return _extraIfds;
	}

	public void setExtraIfds(ItemCollection value)
	{
		_extraIfds = value;
	}

	/// <summary>
	/// Drops the options and releases the base resources.
	/// </summary>
	@Override protected void release()
	{
		// Options are cleared before the base release, so getOptions after release has nothing to
		// return.
		_options = null;
		super.release();
	}

	/// <summary>
	/// Writes the stream.
	/// </summary>
	/// <param name="stream">The stream.</param>
	@Override protected void writeStream(Stream stream)
	{
		ensureLoaded();

		// Default byte order 18761, used unless the container is a TiffImage that supplies its
		// own.
		int byteOrder = 18761;
		if (getContainer() instanceof TiffImage)
		{
			byteOrder = TypeUtils.tryCast(getContainer(), TiffImage.class).getByteOrder();
		}

		writeIfds(this,
			TiffReaderFactory.create(stream, byteOrder),
			true,
			_options,
			_extraIfds);
	}

	/**
	 * Writes one directory whose next-directory field is 0 when isLast is set. Otherwise that
	 * field points just past this directory's value data and sub-directories.
	 */
	public static void writeIfds(RasterSource raster,
								 TiffDataReader dataStream,
								 boolean isLast,
								 TiffTagCollection options,
								 ItemCollection items)
	{
		// Validation runs first, before any bytes are written, and the size tags are then forced
		// to the raster's actual dimensions.
		options.validate();

		options.setImageWidth(raster.getWidth());
		options.setImageLength(raster.getHeight());

		TiffTag[] gpsItems = null;
		TiffTag[] exifItems = null;
		if (items != null)
		{
			gpsItems = items.getKindOneItems();
			exifItems = items.getKindTwoItems();
		}

		// The task constructor already writes the entry count and reserves header space, so it
		// must exist before rendering starts.
		final StripWriterTask task = new StripWriterTask(options,
			dataStream,
			raster.getWidth(),
			raster.getHeight(),
			exifItems != null,
			gpsItems != null);

		// Rendering pushes every row through the codec into the strip layout, and only afterwards
		// are the strip offsets, byte counts and rows per strip known.
		raster.render(raster.getDataSource().getRegion(), task);
		options.setStripByteCounts(task.getLayout().getStripByteCounts());
		options.setStripOffsets(task.getLayout().getStripOffsets());
		options.setRowsPerStrip(task.getLayout().getRowsPerStrip());

		TiffTag[] entries = options.getTags();
		Array.sort(entries);

		// End of the strip data, where out-of-line tag values begin.
		long offset = task.getLayout().getCurrentOffset();
		long gpsOffset = 0;
		long exifOffset = 0;
		long exifIfdOffset = 0;
		long valueOffset = 0;

		// Scratch in-memory stream: the tag values are written here only to learn where they end.
		final TiffDataReader length = new TiffDataReader(new MemoryStream());

		if (items != null)
		{
			int gpsItemIndex = -1;
			int exifItemIndex = -1;

			for (int i = 0; i < Array.boxing(entries).getLength(); i++)
			{
				// Records where tags 34665 and 34853 already sit among the sorted entries. They
				// are appended below when missing.
				if ((entries[ i ].getId() & 0xffff) == 34665)
					gpsItemIndex = i;
				if ((entries[ i ].getId() & 0xffff) == 34853)
					exifItemIndex = i;
			}

			if (gpsItems != null)
			{
				// Size of the first item block: 6 bytes of count and next-link plus 12 per entry
				// and each tag's data size. The second block starts this far past valueOffset.
				// E.g. two tags of sizes 0 and 8 give 6 + 12 + 20 = 38.
				exifOffset = 6;

				for (TiffTag tag : gpsItems)
				{
					exifOffset += (tag.getSize() & 0xffffffffL) + 12;
				}

				// The pointer tag is missing, so the entries array grows by one through a holder
				// array, because Array.resize replaces the array it is given.
				if (gpsItemIndex < 0)
				{
					gpsItemIndex = Array.boxing(entries).getLength();
					TiffTag[][] tempEntries = new TiffTag[][] { entries };
					Array.resize(tempEntries, Array.boxing(entries).getLength() + 1);
					entries = tempEntries[ 0 ];

					entries[ gpsItemIndex ] = new TiffLongArrayTag(34665);
				}
			}

			if (exifItems != null)
			{
				for (TiffTag tag : exifItems)
				{
					exifIfdOffset += (tag.getSize() & 0xffffffffL) + 12;

				}
				// Same block size rule for the second item kind, used only to push the
				// next-directory offset further out.
				exifIfdOffset += 6;
				if (exifItemIndex < 0)
				{
					exifItemIndex = Array.boxing(entries).getLength();
					TiffTag[][] tempEntries = new TiffTag[][] { entries };
					Array.resize(tempEntries, Array.boxing(entries).getLength() + 1);
					entries = tempEntries[ 0 ];

					entries[ exifItemIndex ] = new TiffLongArrayTag(34853);
				}
			}

			// Dry run into the scratch stream: it returns the offset just past all value data,
			// which is where the first item block will start.
			valueOffset = writeValues(length, entries, offset);

			// With both kinds present, 34665 points at the first block and 34853 points exifOffset
			// bytes further. With only one kind, its tag points straight at valueOffset.
			if (gpsItems != null && exifItems != null)
			{
				((TiffLongArrayTag)entries[ gpsItemIndex ]).setLongValues(new long[] { valueOffset });
				((TiffLongArrayTag)entries[ exifItemIndex ]).setLongValues(new long[] { (valueOffset & 0xffffffffL) + exifOffset });
			}
			else if (gpsItems != null)
			{
				((TiffLongArrayTag)entries[ gpsItemIndex ]).setLongValues(new long[] { valueOffset });
			}
			else if (exifItems != null)
			{
				((TiffLongArrayTag)entries[ exifItemIndex ]).setLongValues(new long[] { valueOffset });
			}
		}

		// Next directory lies past the value data plus both item blocks. With no items both sizes
		// stay 0.
		long nextIfdOffset = exifOffset + exifIfdOffset;

		// Goes back to just after the entry count written by the task, so each tag's entry lands
		// in the reserved header space.
		dataStream.seek(task.getPosition(), 0);
		nextIfdOffset += (writeValues(dataStream, entries, offset) & 0xffffffffL);

		// The 4-byte next-directory field follows the entries directly.
		dataStream.writeLong(isLast ? 0 : nextIfdOffset);

		// External tag data is written at the end of the strip data, matching the offsets that
		// writeValues handed out.
		dataStream.seek(offset & 0xffffffffL, 0);
		writeEntries(dataStream, entries);

		if (gpsItems != null)
		{
			dataStream.writeUnsignedShort(Array.boxing(gpsItems).getLength());
			// Block layout is count (2), entries (12 each), a zero next link (4), then data, so
			// the data offset is valueOffset + 6 + 12n.
			writeValues(dataStream, gpsItems, (valueOffset & 0xffffffffL) + 6 + 12L * gpsItems.length);
			dataStream.writeLong(0);
			writeEntries(dataStream, gpsItems);
		}

		if (exifItems != null)
		{
			dataStream.writeUnsignedShort(Array.boxing(exifItems).getLength());
			// Second block sits after the first, offset by exifOffset, with the same internal
			// layout.
			writeValues(dataStream, exifItems, (valueOffset & 0xffffffffL) + exifOffset + 6 + 12L * exifItems.length);
			dataStream.writeLong(0);
			writeEntries(dataStream, exifItems);
		}
	}

	/**
	 * Chained variant for multi-page output. nextIfdOffset[0] carries three values from one call
	 * to the next: where this page's zero next-directory field was written, the offset computed
	 * for the following directory, and where this call left the stream.
	 */
	public static void writeIfds(RasterSource raster,
								 TiffDataReader dataStream,
								 TiffTagCollection options,
								 ItemCollection items,
								 long[][] nextIfdOffset)
	{
		options.validate();

		// On a later call the three saved values are handed back to the stream in order before
		// this page is written. A saved array of any other length than 3 is rejected.
		if (nextIfdOffset[ 0 ] != null)
		{
			if (nextIfdOffset[ 0 ].length != 3)
			{
				throw new IllegalStateException("wrong nextIfdOffset data");
			}

			dataStream.writeOffset(nextIfdOffset[ 0 ][ 0 ]);
			dataStream.writeLong(nextIfdOffset[ 0 ][ 1 ]);
			dataStream.writeOffset(nextIfdOffset[ 0 ][ 2 ]);
		}
		else
		{
			// First page: there is nothing to replay yet, so fresh slots are made for this call to
			// fill.
			nextIfdOffset[ 0 ] = new long[ 3 ];
		}

		options.setImageWidth(raster.getWidth());
		options.setImageLength(raster.getHeight());

		TiffTag[] gpsItems = null;
		TiffTag[] exifItems = null;
		if (items != null)
		{
			gpsItems = items.getKindOneItems();
			exifItems = items.getKindTwoItems();
		}

		final StripWriterTask task = new StripWriterTask(options,
			dataStream,
			raster.getWidth(),
			raster.getHeight(),
			exifItems != null,
			gpsItems != null);

		raster.render(raster.getDataSource().getRegion(), task);
		options.setStripByteCounts(task.getLayout().getStripByteCounts());
		options.setStripOffsets(task.getLayout().getStripOffsets());
		options.setRowsPerStrip(task.getLayout().getRowsPerStrip());

		TiffTag[] entries = options.getTags();
		Array.sort(entries);

		long offset = task.getLayout().getCurrentOffset();
		long gpsOffset = 0;
		long exifOffset = 0;
		long exifIfdOffset = 0;
		long valueOffset = 0;

		final TiffDataReader length = new TiffDataReader(new MemoryStream());

		if (items != null)
		{
			int gpsItemIndex = -1;
			int exifItemIndex = -1;

			for (int i = 0; i < Array.boxing(entries).getLength(); i++)
			{
				if ((entries[ i ].getId() & 0xffff) == 34665)
					gpsItemIndex = i;
				if ((entries[ i ].getId() & 0xffff) == 34853)
					exifItemIndex = i;
			}

			if (gpsItems != null)
			{
				exifOffset = 6;

				for (TiffTag tag : gpsItems)
				{
					exifOffset += (tag.getSize() & 0xffffffffL) + 12;
				}

				if (gpsItemIndex < 0)
				{
					gpsItemIndex = Array.boxing(entries).getLength();
					TiffTag[][] tempEntries = new TiffTag[][] { entries };
					Array.resize(tempEntries, Array.boxing(entries).getLength() + 1);
					entries = tempEntries[ 0 ];

					entries[ gpsItemIndex ] = new TiffLongArrayTag(34665);
				}
			}

			if (exifItems != null)
			{
				for (TiffTag tag : exifItems)
				{
					exifIfdOffset += (tag.getSize() & 0xffffffffL) + 12;

				}
				exifIfdOffset += 6;
				if (exifItemIndex < 0)
				{
					exifItemIndex = Array.boxing(entries).getLength();
					TiffTag[][] tempEntries = new TiffTag[][] { entries };
					Array.resize(tempEntries, Array.boxing(entries).getLength() + 1);
					entries = tempEntries[ 0 ];

					entries[ exifItemIndex ] = new TiffLongArrayTag(34853);
				}
			}

			valueOffset = writeValues(length, entries, offset);

			if (gpsItems != null && exifItems != null)
			{
				((TiffLongArrayTag)entries[ gpsItemIndex ]).setLongValues(new long[] { valueOffset });
				((TiffLongArrayTag)entries[ exifItemIndex ]).setLongValues(new long[] { (valueOffset & 0xffffffffL) + exifOffset });
			}
			else if (gpsItems != null)
			{
				((TiffLongArrayTag)entries[ gpsItemIndex ]).setLongValues(new long[] { valueOffset });
			}
			else if (exifItems != null)
			{
				((TiffLongArrayTag)entries[ exifItemIndex ]).setLongValues(new long[] { valueOffset });
			}
		}

		long nextIfd = exifOffset + exifIfdOffset;

		dataStream.seek(task.getPosition(), 0);
		nextIfd += (writeValues(dataStream, entries, offset) & 0xffffffffL);

		// Saves where the placeholder goes and the offset meant for it, so the next call can write
		// them.
		nextIfdOffset[ 0 ][ 0 ] = dataStream.position();
		nextIfdOffset[ 0 ][ 1 ] = nextIfd;
		// A zero is written here even for a non-final page. Only the next call, through the saved
		// values, can supply the real link.
		dataStream.writeLong(0);
		dataStream.seek(offset & 0xffffffffL, 0);
		writeEntries(dataStream, entries);

		if (gpsItems != null)
		{
			dataStream.writeUnsignedShort(Array.boxing(gpsItems).getLength());
			writeValues(dataStream, gpsItems, (valueOffset & 0xffffffffL) + 6 + 12L * gpsItems.length);
			dataStream.writeLong(0);
			writeEntries(dataStream, gpsItems);
		}

		if (exifItems != null)
		{
			dataStream.writeUnsignedShort(Array.boxing(exifItems).getLength());
			writeValues(dataStream, exifItems, (valueOffset & 0xffffffffL) + exifOffset + 6 + 12L * exifItems.length);
			dataStream.writeLong(0);
			writeEntries(dataStream, exifItems);
		}

		// End of everything this page wrote, replayed as the third value on the next call.
		nextIfdOffset[ 0 ][ 2 ] = dataStream.position();
	}

	/**
	 * Writes each tag's entry field, passing the running offset where its out-of-line data will
	 * go, and returns the offset after the last tag. Sizes add as unsigned 32-bit values, e.g. o =
	 * 1000 and size 24 give 1024. Null, valueless and UnknownTiffValue tags are skipped.
	 */
	static long writeValues(TiffDataReader dataStream, TiffTag[] entries, long o)
	{
		for (TiffTag tag : entries)
		{
			// Every counted tag gets an entry, as in getTagCount; inline values add no data size.
			if (tag != null && tag.hasValue() && !(tag instanceof UnknownTiffValue))
			{
				tag.writeValueField(dataStream, o);
				o = (o & 0xffffffffL) + (tag.getSize() & 0xffffffffL);
			}
		}

		return o;
	}

	/**
	 * Writes the data of external tags only, in array order. That order must match the order
	 * writeValues used, so that each tag lands at the offset it was given.
	 */
	static void writeEntries(TiffDataReader dataStream, TiffTag[] entries)
	{
		for (TiffTag tag : entries)
		{
			if (tag != null && tag.isExternal() && !(tag instanceof UnknownTiffValue))
			{
				tag.writeTo(dataStream);
			}
		}
	}

	/**
	 * Sink for encoded bytes that writes them one after another from the first data offset. It
	 * counts finished rows to close strips and record each strip's offset and byte count.
	 */
	private static class StripLayout implements ChunkSink
	{
		private TiffDataReader _writer;
		private long _rowsPerStrip;
		private long[] _stripOffsets;
		private long[] _stripByteCounts;
		private long _totalRows;
		private boolean _horizontalPredictor;
		private long _currentOffset;
		private long _rowCounter;
		private long _stripIndex;
		private long _stripBytes;

		/// <summary>
		/// Initializes a new instance of the StripLayout class.
		/// </summary>
		/// <param name="writer">The writer.</param>
		/// <param name="firstIfdOffset">The first ifd offset.</param>
		/// <param name="height">The height.</param>
		/// <param name="rowsPerStrip">The rows per strip.</param>
		/// <param name="horizontalPredictor">if set to <c>true</c> [horizontal predictor].</param>
		public StripLayout(TiffDataReader writer, long firstIfdOffset, long height, long rowsPerStrip, boolean horizontalPredictor)
		{
			_horizontalPredictor = horizontalPredictor;
			_writer = writer;
			_currentOffset = firstIfdOffset;

			// Rows per strip of 0 means the whole image is one strip.
			if ((rowsPerStrip & 0xffffffffL) == 0)
			{
				rowsPerStrip = height;
			}

			_rowsPerStrip = rowsPerStrip;
			// Strip count is the height divided by rows per strip, rounded up, e.g. height 20 with
			// 8 rows per strip gives 2 plus 1 = 3 strips.
			long rows = (height & 0xffffffffL) / (rowsPerStrip & 0xffffffffL);
			if ((height & 0xffffffffL) % (rowsPerStrip & 0xffffffffL) != 0)
			{
				rows++;
			}

			_stripOffsets = new long[ (int)(rows & 0xffffffffL) ];
			_stripByteCounts = new long[ (int)(rows & 0xffffffffL) ];
			// First strip starts at the data offset. Later starts are filled in as strips close.
			_stripOffsets[0] = firstIfdOffset;

			_totalRows = height;
		}

		/// <summary>
		/// Gets the strip offsets.
		/// </summary>
		/// <value>
		/// The strip offsets.
		/// </value>
		public long[] getStripOffsets()
		{
			return _stripOffsets;
		}

		/// <summary>
		/// Gets the strip byte counts.
		/// </summary>
		/// <value>
		/// The strip byte counts.
		/// </value>
		public long[] getStripByteCounts()
		{
			return _stripByteCounts;
		}

		/// <summary>
		/// Gets the rows per strip.
		/// </summary>
		/// <value>
		/// The rows per strip.
		/// </value>
		public long getRowsPerStrip()
		{
			return _rowsPerStrip;
		}

		public long getCurrentOffset()
		{
			return _currentOffset;
		}

		/// <summary>
		/// Writes the bytes.
		/// </summary>
		/// <param name="data">The data.</param>
		/// <param name="count">The count.</param>
		@Override
		public void writeBytes(byte[] data, int count)
		{
			if (_horizontalPredictor)
			{
				// The horizontal predictor rewrites the caller's buffer in place before it is
				// written.
				TiffStripLayout.applyPredictor(data, 0, count);
			}

			// Seeks every time because other code may move the shared stream between chunks. The
			// data always continues at the layout's own offset.
			_writer.seek(_currentOffset & 0xffffffffL, 0);
			_writer.write(data, 0, count);
			_currentOffset = (_currentOffset & 0xffffffffL) + (count & 0xffffffffL);
			_stripBytes = (_stripBytes & 0xffffffffL) + (count & 0xffffffffL);
		}

		/// <summary>
		/// Counts a finished row and closes the strip when it is full.
		/// </summary>
		@Override
		public void flush()
		{
			_rowCounter += 1;
			// A strip closes on each multiple of rows per strip and on the last row. E.g. 8 rows
			// per strip and height 20 close strips after rows 8, 16 and 20.
			if ((_rowCounter & 0xffffffffL) % (_rowsPerStrip & 0xffffffffL) == 0 || _rowCounter == _totalRows)
			{
				_stripByteCounts[ (int)_stripIndex++ ] = _stripBytes;
				// The start of the next strip is recorded only while one remains, so closing the
				// last strip does not index past the array.
				if ((_stripIndex & 0xffffffffL) < _stripOffsets.length)
				{
					_stripOffsets[ (int)_stripIndex ] = _currentOffset;
				}

				_stripBytes = 0;
			}
		}

		/// <summary>
		/// Advances the specified delta rows.
		/// </summary>
		/// <param name="rows">The delta rows.</param>
		@Override
		public void advance(int rows)
		{
			// Same strip closing as flush, but it can count several rows at once; a strip closes
			// only when the new total lands exactly on a boundary or the last row.
			_rowCounter = (_rowCounter & 0xffffffffL) + (rows & 0xffffffffL);
			if ((_rowCounter & 0xffffffffL) % (_rowsPerStrip & 0xffffffffL) == 0 || _rowCounter == _totalRows)
			{
				_stripByteCounts[ (int)_stripIndex++ ] = _stripBytes;
				if ((_stripIndex & 0xffffffffL) < _stripOffsets.length)
					_stripOffsets[ (int)_stripIndex ] = _currentOffset;

				_stripBytes = 0;
			}

		}
	}

	/**
	 * Pixel processor that encodes each rendered region with the codec chosen for the options and
	 * feeds the encoded bytes into a StripLayout. Its constructor writes the directory's entry
	 * count.
	 */
	private static class StripWriterTask implements PixelProcessor
	{
		private final StripLayout _layout;
		private final CcittCodec _codec;
		private int _position;
		private final long _dataStart;

		/// <summary>
		/// Initializes a new instance of the StripWriterTask class.
		/// </summary>
		/// <param name="options">The options.</param>
		/// <param name="dataStream">The data stream.</param>
		/// <param name="width">The width.</param>
		/// <param name="height">The height.</param>
		/// <param name="rebuildExif">if set to <c>true</c> [rebuild exif].</param>
		/// <param name="rebuildGps">if set to <c>true</c> [rebuild GPS].</param>
		public StripWriterTask(TiffTagCollection options,
							   TiffDataReader dataStream,
							   int width,
							   int height,
							   boolean rebuildExif,
							   boolean rebuildGps)
		{
			final long rowsPerStrip = options.getRowsPerStrip();
			_codec = TiffCodecFactory.createCodec(options, width, height);
			// Directory header starts at the stream's current position.
			_position = (int)dataStream.position();

			// One extra entry is counted for each item kind that is present, for the pointer tag
			// writeIfds adds for it.
			int tagsCount = options.getTagCount()
				+ (rebuildExif ? 1 : 0)
				+ (rebuildGps ? 1 : 0);

			// Reserves 2 bytes of count plus 12 per entry, with room for 3 more entries than
			// counted. E.g. position 8 and 10 tags give 8 + 156 + 2 = 166.
			_dataStart = (_position + (tagsCount + 3) * 12 & 0xffffffffL) + 2;

			// Strip data starts 4 bytes after that, past the next-directory field, e.g. 170.
			final long firstIfdOffset = (_dataStart & 0xffffffffL) + 4;
			int optionalTagsCount = 0;

			// Tags 273, 279 and 278 are filled in after rendering, so each missing one is added to
			// the count written now.
			if (!options.hasTag(273)) optionalTagsCount++;
			if (!options.hasTag(279)) optionalTagsCount++;
			if (!options.hasTag(278)) optionalTagsCount++;

			tagsCount += optionalTagsCount;

			dataStream.seek(_position, 0);
			dataStream.writeUnsignedShort(tagsCount);

			// Position moves past the count, so later writes of the entries start right after it.
			_position += 2;

			_layout = new StripLayout(dataStream,
				firstIfdOffset,
				_codec.getHeight(),
				rowsPerStrip,
				_codec.getConfig().getMode() == 2);
		}

		/// <summary>
		/// Gets the layout.
		/// </summary>
		/// <value>
		/// The layout.
		/// </value>
		public StripLayout getLayout()
		{
			return _layout;
		}

		/// <summary>
		/// Gets the position.
		/// </summary>
		/// <value>
		/// The position.
		/// </value>
		public int getPosition()
		{
			return _position;
		}

		/// <summary>Processes the region.</summary>
		/// <param name="rectangle">The rectangle.</param>
		/// <param name="pixels">The pixels.</param>
		/// <param name="offset">The offset.</param>
		/// <param name="size">The size.</param>
		@Override
		public void processRegion(Region rectangle, int[] pixels, Point offset, Point size)
		{
			try
			{
				// Encodes straight into the layout. An out-of-memory error is rethrown as a new
				// error that carries only the message.
				_codec.encode(pixels, rectangle.getRegion(), _layout);
			}
			catch (OutOfMemoryError error)
			{
				throw new OutOfMemoryError(error.getMessage());
			}
		}
	}
}
