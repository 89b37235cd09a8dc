/*
 * Encodes a rectangle of image samples as a JPEG frame in horizontal strips, so the whole image is
 * never held in memory at once. initialize picks the component layout, the quantization and
 * Huffman tables and the scan list from the options. It also creates one backing stream, marker
 * stream, bit writer, coefficient buffer, symbol encoder and ScanState for each scan. Samples for
 * one strip at a time are read from the per-channel buffers exposed by getBuffers, and writeScans
 * is called once per strip, advancing every scan by that strip through its ScanState offsets. In
 * mode 0 with table optimization the calls only gather statistics and build Huffman tables, which
 * copyHuffmanTables can hand to a mode 1 Group sharing the same buffers; mode 1 writes each scan
 * into its own stream and appends them all to the frame's marker stream once the first scan
 * reaches the last block row. takeDctResult is a separate per-strip path that feeds forward DCT
 * coefficients into an accumulator.
 */
package com.belvovio.parser.internal.core.lib.imaging.toolkit.encoding;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.OperationInterruptedException;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.lib.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.blocks.CoefficientBuffer;
import com.belvovio.parser.internal.runtime.cache.ArrayCache;
import com.belvovio.parser.internal.runtime.cache.ArrayCacheBase;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.dct.DctAccumulator;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.dct.DctResult;
import com.belvovio.parser.internal.c.a.i.t.delegates.Func0;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.entropy.BaselineEncoder;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.entropy.ProgressiveEncoder;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.entropy.SymbolEncoder;
import com.belvovio.parser.internal.c.a.i.t.jpeg.HuffmanTable;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegBitWriter;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.jpeg.JpegEncoderState;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.jpeg.JpegFrameHeader;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegMarkerStream;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegScanHeader;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.jpeg.JpegTableFactory;
import com.belvovio.parser.internal.c.a.i.t.jpeg.ScanComponent;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.layout.BlockFilter;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.layout.BlockLayout;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.maps.TableMap;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.state.ImageData;
import com.belvovio.parser.internal.imaging.pixels.Helpers;
import com.belvovio.parser.internal.imaging.pixels.StreamAllocator;
import com.belvovio.parser.internal.imaging.pixels.StreamCopier;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.tables.BlockMath;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.tables.CmykTables;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.tables.FourComponentTables;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.tables.StandardTables;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.transform.ForwardDct;

import java.util.Iterator;

public class Group extends DisposableObject
{
	/**
	 * Copy of the rectangle passed in; initialize takes the frame width and height from it, masked
	 * to 16 bits.
	 */
	private final Rectangle2 bounds = new Rectangle2();
	/**
	 * One coefficient buffer per scan, index-aligned with the scan list; it turns extracted sample
	 * blocks into the values handed to that scan's encoder.
	 */
	private final ItemList<CoefficientBuffer> blockEncoders = new ItemList<CoefficientBuffer>();
	/**
	 * Rebuilt by prepareScan for the current scan; extractBlocks takes the per-component filter
	 * from it.
	 */
	private BlockLayout _blockLayout;
	/**
	 * One symbol encoder per scan, BaselineEncoder or ProgressiveEncoder, each writing through the
	 * bit writer of the same index.
	 */
	private ItemList<SymbolEncoder> encoders = new ItemList<SymbolEncoder>();
	/**
	 * Set when Huffman tables are built from collected statistics instead of the fixed tables; in
	 * mode 0 it makes prepareScan run processBlocks, and in mode 1 it makes prepareScan install
	 * the tables stored in ScanState.
	 */
	private boolean optimizeTables;
	private JpegEncoderOptions options;
	/**
	 * Shared encoder state: frame header, scans, current scan index, table maps and block grid;
	 * the encoders and coefficient buffers are constructed over it.
	 */
	private JpegEncoderState frame;
	/**
	 * Number of MCU rows in the frame, ceil(height / (maxVerticalSampling * 8)); the strip loops
	 * clip the MCU-row count of the last strip against it.
	 */
	private int blockCount;
	/**
	 * Block rows (8 sample lines each) held by one strip; after the main constructor it is
	 * maxVerticalSampling times stripHeight.
	 */
	private int stripWidth = 1;
	/**
	 * MCU rows held by one strip.
	 */
	private int stripHeight = 1;
	/**
	 * 0 gathers statistics to build Huffman tables and 1 encodes and writes the scans; with any
	 * other value writeScans only runs prepareScan.
	 */
	private final int _mode;
	/**
	 * Per-scan marker streams over the streams from createStreams; tables and scan headers are
	 * written here ahead of the encoded data, and flushToMarkers concatenates them.
	 */
	private ItemList<JpegMarkerStream> markers = new ItemList<JpegMarkerStream>();
	private ItemList<OffsetStream> streams = new ItemList<OffsetStream>();
	private ItemList<JpegBitWriter> writers = new ItemList<JpegBitWriter>();
	/**
	 * Per-scan progress and Huffman tables, index-aligned with the scans.
	 */
	private ItemList<ScanState> components = new ItemList<ScanState>();
	/**
	 * Memory scope that sets the allocation budget and from which this object is released on
	 * dispose.
	 */
	private final MemoryScope root;
	/**
	 * Created on the first takeDctResult call and kept until the last strip.
	 */
	private DctAccumulator dctBuffer;
	/**
	 * Samples of earlier strips already passed to takeDctResult; extractBlock subtracts it to turn
	 * absolute positions into positions in the strip buffer.
	 */
	private int sampleOffset = 0;
	/**
	 * Block rows already passed to takeDctResult.
	 */
	private int rowOffset = 0;
	/**
	 * False until the first writeScans call completes, so coefficient buffers, encoder start and
	 * scan headers are set up only once.
	 */
	private boolean initialized = false;

	/**
	 * Builds the strip buffers through the main constructor, then gives the frame a writer over
	 * the given marker stream, which flushToMarkers later appends every scan stream to.
	 */
	public Group(
		Rectangle2 rect,
		JpegEncoderOptions options,
		JpegMarkerStream marker,
		PixelFormat pixelFormat,
		int mode,
		ItemList<HuffmanTable[]> huffmanTables,
		MemoryScope scope)
	{
		this(rect, options, pixelFormat, mode, huffmanTables, scope);
		frame.setWriter(new JpegBitWriter(marker));
	}

	/**
	 * Sets up the frame for the rectangle and options, then sizes per-channel strip buffers
	 * against half the memory scope's limit for this object. A strip spans stripHeight MCU rows,
	 * that is stripWidth block rows of the full width. Example: 100 block rows, 50 block columns,
	 * maxVerticalSampling 2, 3 channels and a budget of 1,000,000 give 640,000 bytes per channel,
	 * ceil(3,840,000 / 1,000,000) = 4 parts, stripHeight 100 / 8 = 12, stripWidth 24 and 24 * 50 *
	 * 64 = 76,800 shorts per channel.
	 */
	public Group(
		Rectangle2 rect,
		JpegEncoderOptions options,
		PixelFormat pixelFormat,
		int mode,
		ItemList<HuffmanTable[]> huffmanTables,
		MemoryScope scope)
	{
		// The bounds must be copied before initialize, which reads the frame width and height from
		// them.
		rect.copyTo(bounds);
		this._mode = mode;
		// initialize must run before the sizing below, which reads the block grid and sampling
		// from the frame it creates.
		initialize(options, huffmanTables);
		// One slot per channel of the pixel format; the arrays themselves are allocated in the
		// loop below.
		this.buffers = new short[pixelFormat.getChannelCount()][];
		this.root = scope != null ? scope : MemoryScope.root;
		// Only half the scope's limit is budgeted, and the factor of two in the parts computation
		// below halves it again.
		int memoryLimit = (int)root.getMemoryLimit(this) / 2;
		// Bytes of one MCU row of one channel (maxVerticalSampling block rows of 64 two-byte
		// samples); with minimumTotal it bounds how far the budget can shrink.
		int minimumSize = (frame.getFrameHeader().getMaxVerticalSampling() * frame.getBlockColumns() * 64) * 2;
		int minimumTotal = minimumSize * pixelFormat.getChannelCount();
		long sizeBytes = minimumSize;
		boolean allocated = false;
		// Halves the memory budget on each failed allocation until a single MCU row is reached.
		while (!allocated)
		{
			try
			{
				// Whole-frame size of one channel in bytes; parts is how many budget-sized pieces
				// all channels need, counted twice.
				sizeBytes = (long)frame.getBlockRows() * frame.getBlockColumns() * 64L * 2L;
				long parts = Helpers.ceilDiv(sizeBytes * pixelFormat.getChannelCount() * 2L, memoryLimit);
				if (parts > 1)
				{
					// Divides the MCU rows among the parts, never fewer than one MCU row per
					// strip.
					stripHeight = MathHelper.max(1, frame.getBlockRows() / ((int)parts * frame.getFrameHeader().getMaxVerticalSampling()));
				}
				else
				{
					// The whole frame fits, so a single strip covers every block row.
					stripHeight = frame.getBlockRows();
				}

				stripWidth = frame.getFrameHeader().getMaxVerticalSampling() * stripHeight;
				// From here sizeBytes holds the element count of one channel's strip buffer (block
				// rows × block columns × 64), not bytes.
				sizeBytes = (long)stripWidth * frame.getBlockColumns() * 64L;
				for (int channel = 0; channel < pixelFormat.getChannelCount(); channel++)
				{
					getBuffers()[channel] = new short[(int)sizeBytes];
				}

				allocated = true;
			}
			catch (OutOfMemoryError error)
			{
				// Only a strip of one MCU row, or an element count equal to the one-MCU-row byte
				// size, ends in ImageException2; otherwise the next pass uses a smaller budget,
				// never below minimumTotal, and so smaller strips.
				if (stripHeight == 1 || sizeBytes == minimumSize)
					throw new ImageException2("Not enough memory to process jpeg file.", error);
				memoryLimit = MathHelper.max(memoryLimit >> 1, minimumTotal);
			}
		}
	}

	/**
	 * Builds a second Group over the same rectangle with its own frame, scans, encoders and
	 * streams, reusing the other Group's channel arrays and strip sizes instead of allocating. The
	 * outer array is new, so disposing either Group nulls only its own slots, while samples placed
	 * in a channel array are seen by both. huffmanTables, such as a list from the other Group's
	 * copyHuffmanTables, are used only when their count matches the new scan list.
	 */
	public Group(
		Group other,
		JpegEncoderOptions options,
		JpegMarkerStream marker,
		ItemList<HuffmanTable[]> huffmanTables,
		int mode)
	{
		other.bounds.copyTo(bounds);
		this._mode = mode;
		initialize(options, huffmanTables);
		short[][] otherBuffers = other.getBuffers();
		this.buffers = new short[otherBuffers.length][];
		System.arraycopy(otherBuffers, 0, this.buffers, 0, otherBuffers.length);
		this.root = other.root;
		this.stripHeight = other.stripHeight;
		this.stripWidth = other.stripWidth;
		frame.setWriter(new JpegBitWriter(marker));
	}

	/**
	 * Returns copies, made with HuffmanTable.copy, of the tables each scan holds in its ScanState.
	 * Scans without tables are skipped, so the list can be shorter than the scan count, and
	 * initialize then ignores the whole list. In mode 0 the tables are present only after
	 * processBlocks has covered the last block row of a scan.
	 */
	public final ItemList<HuffmanTable[]> copyHuffmanTables()
	{
		ItemList result = new ItemList();
		int size = frame.getScans().size();
		for (int scan = 0; scan < size; scan++)
		{
			HuffmanTable[] tables = components.get_Item(scan).huffmanTables;
			if (tables != null)
			{
				HuffmanTable[] copies = new HuffmanTable[tables.length];
				int length = tables.length;
				for (int index = 0; index < length; index++)
				{
					copies[index] = tables[index].copy();
				}

				result.addItem(copies);
			}

		}

		return result;
	}

	/**
	 * One sample array per channel, holding stripWidth * 8 lines of blockColumns * 8 samples; a
	 * position in it is the absolute sample position minus the samples of strips already consumed.
	 */
	private short[][] buffers;

	public final int getStripWidth()
	{
		return stripWidth;
	}

	public final JpegEncoderState getFrame()
	{
		return frame;
	}

	public final short[][] getBuffers()
	{
		return buffers;
	}

	public final JpegEncoderOptions getOptions()
	{
		return options;
	}

	/**
	 * Advances every scan by one strip of the buffered samples. For each scan it calls
	 * prepareScan, then in mode 1 encodes the strip's MCU rows or block rows into that scan's
	 * stream; the first call also initializes the coefficient buffer, starts the encoder and
	 * writes the scan header. Strips have to arrive in order from the top, since ScanState offsets
	 * assume each call follows the previous strip.
	 */
	public final void writeScans(JpegMarkerStream marker)
	{
		// Block rows covered by the image height, ceil(height / 8); this can be fewer than the
		// frame's block rows, which are rounded up to whole MCUs.
		int totalBlockRows = BlockMath.ceilDiv(frame.getFrameHeader().getHeight() & 0xffff, 8);
		Func0<short[]> creator = new Func0<short[]>() {
			public short[] createBlock() {
				return new short[64];
			}
			@Override
			public Object invoke() {
				return createBlock();
			}
		};
		// Supplies arrays of 64 shorts for the blocks of one MCU, while sampleCache supplies the
		// gathered samples; both go to every extractBlocks call of this strip.
		ArrayCache blockCache = ArrayCacheBase.createStrategy(short[].class, 0, creator);
		ArrayCache sampleCache = ArrayCacheBase.create(short.class, 1);
		// scanIndex is shared state: prepareScan, extractBlocks, processBlocks and the encoders
		// read the current scan from the frame.
		frame.scanIndex = 0;
		while (frame.scanIndex < frame.getScans().size())
		{
			prepareScan();
			if (this._mode == 1)
			{
				JpegScanHeader scan = (JpegScanHeader)frame.getScans().get_Item(frame.scanIndex);
				CoefficientBuffer coefficients = blockEncoders.get_Item(frame.scanIndex);
				SymbolEncoder encoder = encoders.get_Item(frame.scanIndex);
				// The scan header goes into the scan's own marker stream after any tables
				// prepareScan wrote there on this first call.
				if (!initialized)
				{
					coefficients.initialize();
					encoder.begin();
					JpegScanHeader.writeScanHeader(markers.get_Item(frame.scanIndex), frame.getFrameHeader(), (JpegScanHeader)frame.getScans().get_Item(frame.scanIndex));
				}

				ScanState state = components.get_Item(frame.scanIndex);
				// Clips the strip to what is left: blockCount 7, stripHeight 3 and colBlocks 6
				// give one MCU row; blockRows is clipped the same way against totalBlockRows.
				int mcuRows = state.colBlocks + stripHeight > blockCount ? blockCount - state.colBlocks : stripHeight;
				int blockRows = state.rowBlocks + stripWidth > totalBlockRows ? totalBlockRows - state.rowBlocks : stripWidth;
				// Interleaved scans step by MCU rows. A single-component progressive scan also
				// does when the frame has more block rows than its component, e.g. a ratio of 2,
				// so that each row index, one of the component's block rows, covers two frame
				// block rows.
				boolean byMcuRows = scan.componentIndices.length > 1;
				if (!byMcuRows)
				{
					if (frame.getFrameHeader().isProgressive())
					{
						ScanComponent component = frame.getFrameHeader().getComponents()[scan.componentIndices[0]];
						if (frame.getBlockRows() / component.getBlocksPerColumn() > 1)
							byMcuRows = true;
					}

				}

				int start = byMcuRows ? state.colBlocks : state.rowBlocks;
				int end = byMcuRows ? start + mcuRows : start + blockRows;
				InterruptFlag interruptFlag = InterruptFlag.current();
				for (int row = start; row < end; row++)
				{
					// Checked before each row, so an interruption takes effect between rows.
					if (interruptFlag != null && interruptFlag.isInterrupted())
					{
						throw new OperationInterruptedException("The operation has been interrupted.");
					}

					int mcusPerLine = frame.getFrameHeader().getMcusPerLine();
					for (int column = 0; column < mcusPerLine; column++)
					{
						// extractBlocks reads the samples, the coefficient buffer processes them,
						// and the encoder writes the result through the scan's bit writer.
						encoder.encode(coefficients.process(extractBlocks(column, row, blockCache, sampleCache)));
					}

				}

				// Offsets advance by the strip just read: index by its samples, colBlocks by MCU
				// rows and rowBlocks by block rows. extractBlocks subtracts index on the next
				// call, which lets the buffer hold the following strip.
				state.index += blockRows * frame.getBlockColumns() * 64;
				state.colBlocks += mcuRows;
				state.rowBlocks += blockRows;
				// Only the strip that reaches the last block row flushes the encoder.
				if (state.rowBlocks == totalBlockRows)
				{
					encoder.flush();
				}

			}

			frame.scanIndex++;
		}

		initialized = true;
		// Scan 0's progress stands for all scans, since every scan advances by the same strip;
		// once it reaches the last block row the per-scan streams are appended to the output in
		// scan order.
		if (components.get_Item(0).rowBlocks == totalBlockRows)
		{
			flushToMarkers();
		}

	}

	/**
	 * Forward-transforms every 8×8 block of every channel in the current strip and adds the
	 * coefficients to a lazily created accumulator. Unlike writeScans it walks the frame's
	 * rounded-up block rows and keeps its own offsets. It returns null until the strip holding the
	 * last block row, then a result sized for blockColumns × blockRows blocks of 64 coefficients,
	 * e.g. 50 × 100 = 5,000 blocks and 320,000 coefficients.
	 */
	public final DctResult takeDctResult()
	{
		int channelCount = getBuffers().length;
		// The channel count is taken from the buffers, so the accumulator matches the channels
		// actually allocated.
		frame.getImageData().getChannelInfo().setCount(channelCount);
		if (dctBuffer == null)
		{
			dctBuffer = new DctAccumulator(frame.getImageData().getChannelInfo());
		}

		// Clips the last strip: with 100 block rows, stripWidth 24 and rowOffset 96, only 4 rows
		// are read.
		int rows = this.rowOffset + stripWidth > frame.getBlockRows() ? frame.getBlockRows() - this.rowOffset : stripWidth;
		int endRow = this.rowOffset + rows;
		int rowStart = this.rowOffset;
		int channels = frame.getImageData().getChannelInfo().getCount();
		int columns = frame.getBlockColumns();
		for (int channel = 0; channel < channels; channel++)
		{
			for (int row = rowStart; row < endRow; row++)
			{
				int y = row * 8;
				for (int column = 0; column < columns; column++)
				{
					double[] coefficients = ForwardDct.transform(extractBlock(channel, column * 8, y));
					dctBuffer.addBlock(channel, coefficients);
				}

			}

		}

		// sampleOffset advances only after the loop, since extractBlock subtracts it to locate
		// this strip's samples.
		sampleOffset += rows * frame.getBlockColumns() * 64;
		this.rowOffset += rows;
		if (this.rowOffset == frame.getBlockRows())
		{
			int blockTotal = columns * frame.getBlockRows();
			return dctBuffer.createResult(blockTotal, blockTotal * 64);
		}

		return null;
	}

	/**
	 * Builds the frame state from the options: table maps, the frame header and its components,
	 * the scan list, and one stream, writer and encoder per scan. Colour type 4 with a thumbnail
	 * is handled like colour type 1. Each colour type has a sequential branch (compression 0),
	 * where precision 8 or 12 selects frame kind 192 or 193 and other precisions throw, and a
	 * progressive branch (compression 1) with kind 194; other compression values throw. It then
	 * derives the block grid and adds a CoefficientBuffer and ScanState for every scan.
	 */
	public final void initialize(
		JpegEncoderOptions options,
		ItemList<HuffmanTable[]> huffmanTables)
	{
		this.options = options;
		frame = new JpegEncoderState();
		// Options that are already ImageData are used directly; otherwise ImageData is built from
		// them.
		frame.setImageData(TypeHelper.CastTo(this.options, ImageData.class) != null ? TypeHelper.CastTo(this.options, ImageData.class) : new ImageData(this.options));
		int colorType = options.getColorType() == 4 && options.getThumbnail() != null ? 1 : options.getColorType();
		switch (colorType)
		{
			case 0:
				switch (this.options.getCompressionType())
				{
					case 0:
					{
						// setupTablesFor also replaces the Huffman map with an empty one, so the
						// fixed tables must be added after it.
						setupTablesFor(true);
						if ((options.getPrecision() & 0xff) == 8)
						{
							frame.setFrameHeader(new JpegFrameHeader((byte)192, grayComponents()));
							// Only the 8-bit sequential branches of colour types 0 and 1 use the
							// fixed tables; every other branch sets optimizeTables and relies on
							// tables built from statistics.
							setupStandardHuffmanTables();
							optimizeTables = false;
						}
						else if ((options.getPrecision() & 0xff) == 12)
						{
							frame.setFrameHeader(new JpegFrameHeader((byte)193, grayComponents()));
							optimizeTables = true;
						}
						else
						{
							throw new NotSupportedException2("Jpeg DCT supports only 8 or 12 bits per sample.");
						}

						frame.getFrameHeader().setPrecision(options.getPrecision());
						ItemList scans = grayScan();
						frame.setScans(scans);
						int size = scans.size();
						// createStreams must run before the encoders are built, since each encoder
						// takes the writer of its scan index.
						createStreams(size);
						for (int scan = 0; scan < size; scan++)
						{
							JpegBitWriter writer = writers.get_Item(scan);
							encoders.addItem(new BaselineEncoder(frame, writer));
						}

						break;
					}
					case 1:
						setupTablesFor(false);
						frame.setFrameHeader(new JpegFrameHeader((byte)194, grayComponents()));
						frame.getFrameHeader().setPrecision(options.getPrecision());
						frame.setScans(grayProgressive());
						optimizeTables = true;
						createStreams(frame.getScans().size());
						for (int scan = 0; scan < frame.getScans().size(); scan++)
						{
							JpegBitWriter writer = writers.get_Item(scan);
							encoders.addItem(new ProgressiveEncoder(frame, writer));
						}

						break;
					default:
						throw new ArgumentOutOfRangeException2("CompressionType");
				}

				break;
			case 1:
				switch (this.options.getCompressionType())
				{
					case 0:
					{
						setupTablesFor(true);
						if ((options.getPrecision() & 0xff) == 8)
						{
							frame.setFrameHeader(new JpegFrameHeader((byte)192, ycbcrComponents()));
							setupStandardHuffmanTables();
							optimizeTables = false;
						}
						else if ((options.getPrecision() & 0xff) == 12)
						{
							frame.setFrameHeader(new JpegFrameHeader((byte)193, ycbcrComponents()));
							optimizeTables = true;
						}
						else
						{
							throw new NotSupportedException2("Jpeg DCT supports only 8 or 12 bits per sample.");
						}

						frame.getFrameHeader().setPrecision(options.getPrecision());
						frame.setScans(ycbcrScan());
						createStreams(frame.getScans().size());
						int size = frame.getScans().size();
						for (int scan = 0; scan < size; scan++)
						{
							JpegBitWriter writer = writers.get_Item(scan);
							encoders.addItem(new BaselineEncoder(frame, writer));
						}

						break;
					}
					case 1:
					{
						setupTablesFor(false);
						frame.setFrameHeader(new JpegFrameHeader((byte)194, ycbcrComponents()));
						frame.getFrameHeader().setPrecision(options.getPrecision());
						frame.setScans(ycbcrFullProgressive());
						optimizeTables = true;
						createStreams(frame.getScans().size());
						int size = frame.getScans().size();
						for (int scan = 0; scan < size; scan++)
						{
							JpegBitWriter writer = writers.get_Item(scan);
							encoders.addItem(new ProgressiveEncoder(frame, writer));
						}

						break;
					}
					default:
						throw new ArgumentOutOfRangeException2("CompressionType");
				}

				break;
			case 2:
				// Colour type 2 sets optimizeTables for both compression types, so no fixed
				// Huffman tables are installed.
				setupTablesA();
				optimizeTables = true;
				switch (this.options.getCompressionType())
				{
					case 0:
					{
						if ((options.getPrecision() & 0xff) == 8)
						{
							frame.setFrameHeader(new JpegFrameHeader((byte)192, cmykComponents()));
						}
						else if ((options.getPrecision() & 0xff) == 12)
						{
							frame.setFrameHeader(new JpegFrameHeader((byte)193, cmykComponents()));
						}
						else
						{
							throw new NotSupportedException2("Jpeg DCT supports only 8 or 12 bits per sample.");
						}

						frame.getFrameHeader().setPrecision(options.getPrecision());
						frame.setScans(allComponents());
						createStreams(frame.getScans().size());
						int size = frame.getScans().size();
						for (int scan = 0; scan < size; scan++)
						{
							JpegBitWriter writer = writers.get_Item(scan);
							encoders.addItem(new BaselineEncoder(frame, writer));
						}

						break;
					}
					case 1:
					{
						frame.setFrameHeader(new JpegFrameHeader((byte)194, cmykComponents()));
						frame.getFrameHeader().setPrecision(options.getPrecision());
						frame.setScans(progressiveComponents());
						createStreams(frame.getScans().size());
						int size = frame.getScans().size();
						for (int scan = 0; scan < size; scan++)
						{
							JpegBitWriter writer = writers.get_Item(scan);
							encoders.addItem(new ProgressiveEncoder(frame, writer));
						}

						break;
					}
					default:
						throw new ArgumentOutOfRangeException2("CompressionType");
				}

				break;
			case 3:
				// Colour type 3 needs both a source and a target ICC profile; otherwise
				// ArgumentException2 is thrown before any tables are set.
				if (this.options.getSourceIccProfile() != null && this.options.getTargetIccProfile() != null)
				{
					setupTablesC();
					optimizeTables = true;
					switch (this.options.getCompressionType())
					{
						case 0:
						{
							if ((options.getPrecision() & 0xff) == 8)
							{
								frame.setFrameHeader(new JpegFrameHeader((byte)192, cmykComponents()));
							}
							else if ((options.getPrecision() & 0xff) == 12)
							{
								frame.setFrameHeader(new JpegFrameHeader((byte)193, cmykComponents()));
							}
							else
							{
								throw new NotSupportedException2("Jpeg DCT supports only 8 or 12 bits per sample.");
							}

							frame.getFrameHeader().setPrecision(options.getPrecision());
							frame.setScans(allComponents());
							createStreams(frame.getScans().size());
							int size = frame.getScans().size();
							for (int scan = 0; scan < size; scan++)
							{
								JpegBitWriter writer = writers.get_Item(scan);
								encoders.addItem(new BaselineEncoder(frame, writer));
							}

							break;
						}
						case 1:
						{
							frame.setFrameHeader(new JpegFrameHeader((byte)194, cmykComponents()));
							frame.getFrameHeader().setPrecision(options.getPrecision());
							frame.setScans(progressiveComponents());
							createStreams(frame.getScans().size());
							int size = frame.getScans().size();
							for (int scan = 0; scan < size; scan++)
							{
								JpegBitWriter writer = writers.get_Item(scan);
								encoders.addItem(new ProgressiveEncoder(frame, writer));
							}

							break;
						}
						default:
							throw new ArgumentOutOfRangeException2("CompressionType");
					}

				}
				else
					throw new ArgumentException2("Icc profiles needed to perform saving in CMYK format.");

				break;
			case 4:
				// Only one quantization table, id 0, is installed for colour type 4.
				setupTablesRgb();
				optimizeTables = true;
				switch (this.options.getCompressionType())
				{
					case 0:
						if ((options.getPrecision() & 0xff) == 8)
						{
							frame.setFrameHeader(new JpegFrameHeader((byte)192, rgbComponents()));
						}
						else if ((options.getPrecision() & 0xff) == 12)
						{
							frame.setFrameHeader(new JpegFrameHeader((byte)193, rgbComponents()));
						}
						else
						{
							throw new NotSupportedException2("Jpeg DCT supports only 8 or 12 bits per sample.");
						}

						frame.getFrameHeader().setPrecision(options.getPrecision());
						frame.setScans(rgbScanComponents());
						createStreams(frame.getScans().size());
						for (int scan = 0; scan < frame.getScans().size(); scan++)
						{
							JpegBitWriter writer = writers.get_Item(scan);
							encoders.addItem(new BaselineEncoder(frame, writer));
						}

						break;
					case 1:
						frame.setFrameHeader(new JpegFrameHeader((byte)194, rgbComponents()));
						frame.getFrameHeader().setPrecision(options.getPrecision());
						frame.setScans(rgbProgressive());
						createStreams(frame.getScans().size());
						for (int scan = 0; scan < frame.getScans().size(); scan++)
						{
							JpegBitWriter writer = writers.get_Item(scan);
							encoders.addItem(new ProgressiveEncoder(frame, writer));
						}

						break;
					default:
						throw new ArgumentOutOfRangeException2("CompressionType");
				}

				break;
			default:
				throw new ArgumentOutOfRangeException2("ColorType");
		}

		JpegFrameHeader header = frame.getFrameHeader();
		header.setWidth(bounds.getWidth() & 0xffff);
		header.setHeight(bounds.getHeight() & 0xffff);
		// The maximum sampling over all components sets the MCU size used for every derived count
		// below.
		for (ScanComponent component : header.getComponents())
		{
			header.setMaxHorizontalSampling(MathHelper.max(header.getMaxHorizontalSampling(), component.getHorizontalSampling() & 0xff));
			header.setMaxVerticalSampling(MathHelper.max(header.getMaxVerticalSampling(), component.getVerticalSampling() & 0xff));
		}

		for (ScanComponent component : header.getComponents())
		{
			// Blocks per component: ceil(width × horizontal sampling / (max horizontal sampling ×
			// 8)). For width 100 with max sampling 2, a component sampled at 2 gets ceil(200 / 16)
			// = 13 blocks per line and one sampled at 1 gets ceil(100 / 16) = 7.
			component.blocksPerLine = BlockMath.ceilDiv((header.getWidth() & 0xffff) * (component.getHorizontalSampling() & 0xff), header.getMaxHorizontalSampling() * 8);
			component.setBlocksPerColumn(BlockMath.ceilDiv((header.getHeight() & 0xffff) * (component.getVerticalSampling() & 0xff), header.getMaxVerticalSampling() * 8));
		}

		// The frame grid is rounded up to whole MCUs: height 20 with maxVerticalSampling 2 gives 2
		// MCU rows, an aligned height of 32 and 4 block rows, while writeScans covers only ceil(20
		// / 8) = 3.
		blockCount = BlockMath.ceilDiv(header.getHeight() & 0xffff, header.getMaxVerticalSampling() * 8);
		int alignedHeight = BlockMath.roundUp(header.getHeight() & 0xffff, header.getMaxVerticalSampling() * 8);
		int alignedWidth = BlockMath.roundUp(header.getWidth() & 0xffff, header.getMaxHorizontalSampling() * 8);
		frame.setBlockRows(alignedHeight / 8);
		frame.setBlockColumns(alignedWidth / 8);
		for (int scan = 0; scan < frame.getScans().size(); scan++)
		{
			blockEncoders.addItem(new CoefficientBuffer(frame));
			HuffmanTable[] tables = null;
			// Supplied tables are used only when there is one entry per scan; otherwise every
			// ScanState starts without tables.
			if (huffmanTables != null && huffmanTables.size() == frame.getScans().size())
			{
				tables = huffmanTables.get_Item(scan);
			}

			components.addItem(new ScanState(tables));
		}

	}

	/**
	 * Reports, without building anything, whether initialize would set optimizeTables for these
	 * options, that is whether Huffman tables have to be built from statistics first. It applies
	 * the same thumbnail rule for colour type 4 and the same precision check, throwing for
	 * sequential colour types 0 and 1 with a precision other than 8 or 12. Unknown colour or
	 * compression values return false instead of throwing, and colour type 3 returns true without
	 * looking at the ICC profiles.
	 */
	public static boolean checkFormat(JpegEncoderOptions options)
	{
		boolean result = false;
		int colorType = options.getColorType() == 4 && options.getThumbnail() != null ? 1 : options.getColorType();
		switch (colorType)
		{
			case 0:
			case 1:
				switch (options.getCompressionType())
				{
					case 0:
						if ((options.getPrecision() & 0xff) == 8)
						{
							result = false;
						}
						else if ((options.getPrecision() & 0xff) == 12)
						{
							result = true;
						}
						else
						{
							throw new NotSupportedException2("Jpeg DCT supports only 8 or 12 bits per sample.");
						}

						break;
					case 1:
						result = true;
						break;
					default:
						break;
				}

				break;
			case 2:
			case 3:
			case 4:
				result = true;
				break;
			default:
				break;
		}

		return result;
	}

	/**
	 * Closes every scan's marker stream and backing stream, nulls this Group's channel slots,
	 * closes the ImageData, clears and drops the per-scan lists, and releases this object from the
	 * memory scope. Channel arrays shared with another Group through the copying constructor stay
	 * reachable from that Group's own outer array.
	 */
	@Override
	protected void onDisposed()
	{
		int size = frame.getScans().size();
		for (int scan = 0; scan < size; scan++)
		{
			JpegMarkerStream marker = markers.get_Item(scan);
			if (marker != null && !marker.isDisposed())
			{
				marker.close();
			}

			OffsetStream stream = streams.get_Item(scan);
			if (stream != null && !stream.isDisposed())
			{
				stream.close();
			}

		}

		short[][] channelBuffers = getBuffers();
		int length = channelBuffers.length;
		for (int channel = 0; channel < length; channel++)
		{
			channelBuffers[channel] = null;
		}

		ImageData imageData = frame.getImageData();
		if (imageData != null)
		{
			imageData.close();
			frame.setImageData((ImageData)null);
		}

		writers.clear();
		markers.clear();
		streams.clear();
		components.clear();
		encoders.clear();
		writers = null;
		streams = null;
		markers = null;
		buffers = null;
		frame = null;
		components = null;
		encoders = null;
		_blockLayout = null;
		if (root != null)
		{
			root.release(this);
		}

		super.onDisposed();
	}

	/**
	 * Four components for colour types 2 and 3; their scan lists address them as indices 0 to 3.
	 */
	private static ScanComponent[] cmykComponents()
	{
		ScanComponent[] result = new ScanComponent[4];
		result[0] = new ScanComponent((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		result[1] = new ScanComponent((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1);
		result[2] = new ScanComponent((byte)3, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1);
		result[3] = new ScanComponent((byte)4, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		return result;
	}

	/**
	 * Three components, addressed as indices 0 to 2 by rgbScanComponents and rgbProgressive.
	 */
	private static ScanComponent[] rgbComponents()
	{
		ScanComponent[] result = new ScanComponent[3];
		result[0] = new ScanComponent((byte)0, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		result[1] = new ScanComponent((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		result[2] = new ScanComponent((byte)2, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		return result;
	}

	/**
	 * Three components for colour type 1; ycbcrScan and ycbcrFullProgressive address them as
	 * indices 0 to 2.
	 */
	private static ScanComponent[] ycbcrComponents()
	{
		ScanComponent[] result = new ScanComponent[3];
		result[0] = new ScanComponent((byte)1, (byte)2, (byte)2, (byte)0, (byte)0, (byte)0);
		result[1] = new ScanComponent((byte)2, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1);
		result[2] = new ScanComponent((byte)3, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1);
		return result;
	}

	/**
	 * The single component for colour type 0, index 0 in grayScan and grayProgressive.
	 */
	private static ScanComponent[] grayComponents()
	{
		ScanComponent[] result = new ScanComponent[1];
		result[0] = new ScanComponent((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		return result;
	}

	/**
	 * Gathers the samples of one MCU of the current scan from the strip buffers and splits them
	 * into 8×8 blocks in the order of the scan's component list. row is an absolute index;
	 * subtracting the scan's ScanState index turns it into a position in the current strip.
	 * Example: 50 block columns give a row stride of 400; an interleaved scan with maximum
	 * sampling 2 reads 16×16 areas, so row 3, column 5 and index 0 start at 3 * 16 * 400 + 5 * 16
	 * = 19,280.
	 */
	private short[][] extractBlocks(int column, int row, ArrayCache<short[]> blockCache, ArrayCache<Short> sampleCache)
	{
		JpegScanHeader scan = (JpegScanHeader)frame.getScans().get_Item(frame.scanIndex);
		int horizontal = scan.getMaxHorizontalSampling();
		int vertical = scan.getMaxVerticalSampling();
		int offset = components.get_Item(frame.scanIndex).index;
		int blockIndex = 0;
		boolean interleaved = scan.componentIndices.length != 1;
		int rowStride = frame.getBlockColumns() * 8;
		short[][] blocks = (short[][])blockCache.getArray(frame.getMcuBlockCount());
		for (int scanComponent = 0; scanComponent < scan.componentIndices.length; scanComponent++)
		{
			int target = 0;
			int componentIndex = scan.componentIndices[scanComponent];
			ScanComponent component = frame.getFrameHeader().getComponents()[componentIndex];
			BlockFilter filter = _blockLayout.getFilter(scanComponent);
			// prepareScan set the maxima of a single-component scan to 1, so the area is
			// recomputed as the ratio of the frame grid to the component grid; a component with
			// half the blocks each way reads a 16×16 area for its one block.
			if (!interleaved)
			{
				horizontal = frame.getBlockColumns() / component.blocksPerLine;
				vertical = frame.getBlockRows() / component.getBlocksPerColumn();
			}

			int height = 8 * vertical;
			int width = 8 * horizontal;
			int source = row * height * rowStride + column * width - offset;
			int sampleCount = horizontal * vertical * 64;
			short[] samples = (short[])sampleCache.getArray(sampleCount);
			for (int line = 0; line < height; line++)
			{
				System.arraycopy(buffers[componentIndex], source, samples, target, width);
				target += width;
				source += rowStride;
			}

			// A 1×1 area is already one block and needs no filtering.
			if (horizontal == 1 && vertical == 1)
			{
				System.arraycopy(samples, 0, blocks[blockIndex++], 0, 64);
			}
			else
			{
				int stride = horizontal * 8;
				// The layout's filter is applied to the gathered samples with the area's stride
				// before blocks are cut out, using the MCU width and height set by prepareScan; in
				// a single-component scan that is one block from the top-left corner.
				filter.apply(samples, 0, sampleCount, stride);
				int mcuHeight = component.getMcuHeight() * 8;
				int mcuWidth = component.getMcuWidth() * 8;
				for (int y = 0; y < mcuHeight; y += 8)
				{
					for (int x = 0; x < mcuWidth; x += 8)
					{
						short[] block = blocks[blockIndex++];
						int from = stride * y + x;
						int to = 0;
						for (int blockLine = 0; blockLine < 8; blockLine++)
						{

							System.arraycopy(samples, from, block, to, 8);
							from += stride;
							to += 8;
						}

					}

				}

			}

		}

		return blocks;
	}

	/**
	 * In mode 1, rewinds each scan's backing stream and copies it to the frame writer's marker
	 * stream in scan order, so the output holds the scans one after another.
	 */
	private void flushToMarkers()
	{
		if (_mode == 1)
		{
			JpegMarkerStream output = frame.getWriter().getMarkerStream();
			int size = frame.getScans().size();
			for (int scan = 0; scan < size; scan++)
			{
				Stream stream = markers.get_Item(scan).getBaseStream();
				stream.setPosition(0L);
				StreamCopier.copyStream(stream, output);
			}

		}

	}

	/**
	 * Statistics counterpart of the mode 1 loop in writeScans: extracts and processes the same
	 * strip of MCU rows or block rows for the current scan, but passes the results to the
	 * encoder's collect instead of encoding them. The coefficient buffer and collection are
	 * started on the first call. It advances the same ScanState offsets and returns the Huffman
	 * tables built from the collected symbols once the last block row is reached, null before
	 * that.
	 */
	private HuffmanTable[] processBlocks()
	{
		CoefficientBuffer coefficients = blockEncoders.get_Item(frame.scanIndex);
		SymbolEncoder encoder = encoders.get_Item(frame.scanIndex);
		if (!coefficients.isInitialized())
		{
			coefficients.initialize();
		}

		if (!encoder.isCollecting())
		{
			encoder.startCollecting();
		}

		JpegScanHeader scan = frame.getCurrentScan();
		ScanState state = components.get_Item(frame.scanIndex);
		int totalBlockRows = BlockMath.ceilDiv(frame.getFrameHeader().getHeight() & 0xffff, 8);
		int mcuRows = state.colBlocks + stripHeight > blockCount ? blockCount - state.colBlocks : stripHeight;
		int blockRows = state.rowBlocks + stripWidth > totalBlockRows ? totalBlockRows - state.rowBlocks : stripWidth;
		boolean byMcuRows = scan.componentIndices.length > 1;
		if (!byMcuRows)
		{
			if (frame.getFrameHeader().isProgressive())
			{
				ScanComponent component = frame.getFrameHeader().getComponents()[scan.componentIndices[0]];
				if (frame.getBlockRows() / component.getBlocksPerColumn() > 1)
					byMcuRows = true;
			}

		}

		int start = byMcuRows ? state.colBlocks : state.rowBlocks;
		int end = byMcuRows ? start + mcuRows : start + blockRows;
		InterruptFlag interruptFlag = InterruptFlag.current();
		// New caches are created on each call, which covers one strip of one scan.
		ArrayCache blockCache = ArrayCacheBase.createStrategy(short[].class, 0, new Func0<short[]>() {
			public short[] createBlock() {
				return new short[64];
			}
			@Override
			public Object invoke() {
				return createBlock();
			}
		});
		ArrayCache sampleCache = ArrayCacheBase.create(short.class, 1);
		for (int row = start; row < end; row++)
		{
			if (interruptFlag != null && interruptFlag.isInterrupted())
			{
				throw new OperationInterruptedException("The operation has been interrupted.");
			}

			for (int column = 0; column < frame.getFrameHeader().getMcusPerLine(); column++)
			{
				encoder.collect(coefficients.process(extractBlocks(column, row, blockCache, sampleCache)));
			}

		}

		state.index += blockRows * frame.getBlockColumns() * 64;
		state.colBlocks += mcuRows;
		state.rowBlocks += blockRows;
		if (state.rowBlocks == totalBlockRows)
			return encoder.buildHuffmanTables();
		return null;
	}

	/**
	 * One interleaved scan over all four components, used by the sequential branches of colour
	 * types 2 and 3.
	 */
	private static ItemList<JpegScanHeader> allComponents()
	{
		ItemList scans = new ItemList();
		JpegScanHeader scan = new JpegScanHeader();
		scan.componentIndices = new int[]{0, 1, 2, 3};
		scans.addItem(scan);
		return scans;
	}

	/**
	 * One interleaved scan over the three components for sequential colour type 4.
	 */
	private static ItemList<JpegScanHeader> rgbScanComponents()
	{
		ItemList scans = new ItemList();
		JpegScanHeader scan = new JpegScanHeader();
		scan.componentIndices = new int[]{0, 1, 2};
		scans.addItem(scan);
		return scans;
	}

	/**
	 * Six passes with one single-component scan per component in each, 24 scans in pass-major
	 * order; prepareScan gives each of them one block per MCU.
	 */
	private static ItemList<JpegScanHeader> progressiveComponents()
	{
		ItemList scans = new ItemList();
		for (int component = 0; component < 4; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)0, (byte)0, 0, 1, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		for (int component = 0; component < 4; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)1, (byte)5, 0, 2, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		for (int component = 0; component < 4; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)6, (byte)63, 0, 2, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		for (int component = 0; component < 4; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)1, (byte)63, 2, 1, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		for (int component = 0; component < 4; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)0, (byte)0, 1, 0, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		for (int component = 0; component < 4; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)1, (byte)63, 1, 0, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		return scans;
	}

	/**
	 * The same six passes as progressiveComponents for three components, 18 scans.
	 */
	private static ItemList<JpegScanHeader> rgbProgressive()
	{
		ItemList scans = new ItemList();
		for (int component = 0; component < 3; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)0, (byte)0, 0, 1, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		for (int component = 0; component < 3; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)1, (byte)5, 0, 2, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		for (int component = 0; component < 3; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)6, (byte)63, 0, 2, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		for (int component = 0; component < 3; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)1, (byte)63, 2, 1, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		for (int component = 0; component < 3; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)0, (byte)0, 1, 0, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		for (int component = 0; component < 3; component++)
		{
			JpegScanHeader scan = new JpegScanHeader((byte)1, (byte)63, 1, 0, 1);
			scan.componentIndices = new int[]{component};
			scans.addItem(scan);
		}

		return scans;
	}

	/**
	 * Replaces both table maps and adds a quantization table built from the luminance table and
	 * the options' scale factor; the Huffman map stays empty until prepareScan installs tables in
	 * mode 1.
	 */
	private void setupTablesRgb()
	{
		JpegEncoderState state = this.frame;
		state.setQuantizationTables(new TableMap<>());
		state.setHuffmanTables(new TableMap<HuffmanTable>());
		state.getQuantizationTables().put((byte)0, JpegTableFactory.createQuantizationTable((byte)0, StandardTables.LUMINANCE_QUANTIZATION, options.getScaleFactor(), true));
	}

	/**
	 * Adds four fixed tables keyed by the second constructor argument × 16 plus the first, giving
	 * keys 0, 1, 16 and 17. It must run after the setup method that creates the Huffman map.
	 */
	private void setupStandardHuffmanTables()
	{
		TableMap tables = frame.getHuffmanTables();
		tables.put((byte)0, new HuffmanTable((byte)0, (byte)0, StandardTables.DC_LUMINANCE_BITS, StandardTables.DC_LUMINANCE_VALUES));
		tables.put((byte)1, new HuffmanTable((byte)1, (byte)0, StandardTables.DC_CHROMINANCE_BITS, StandardTables.DC_CHROMINANCE_VALUES));
		tables.put((byte)16, new HuffmanTable((byte)0, (byte)1, StandardTables.AC_LUMINANCE_BITS, StandardTables.AC_LUMINANCE_VALUES));
		tables.put((byte)17, new HuffmanTable((byte)1, (byte)1, StandardTables.AC_CHROMINANCE_BITS, StandardTables.AC_CHROMINANCE_VALUES));
	}

	/**
	 * One interleaved scan over the three components for sequential colour type 1.
	 */
	private static ItemList<JpegScanHeader> ycbcrScan()
	{
		ItemList scans = new ItemList();
		JpegScanHeader scan = new JpegScanHeader();
		scan.componentIndices = new int[]{0, 1, 2};
		scans.addItem(scan);
		return scans;
	}

	/**
	 * Replaces both table maps and adds quantization tables 0 and 1 from FourComponentTables with
	 * the options' scale factor.
	 */
	private void setupTablesA()
	{
		JpegEncoderState state = this.frame;
		TableMap tables = new TableMap<>();
		state.setQuantizationTables(tables);
		state.setHuffmanTables(new TableMap<HuffmanTable>());
		tables.put((byte)0, JpegTableFactory.createQuantizationTable((byte)0, FourComponentTables.primary(), options.getScaleFactor(), true));
		tables.put((byte)1, JpegTableFactory.createQuantizationTable((byte)1, FourComponentTables.secondary(), options.getScaleFactor(), true));
	}

	/**
	 * As setupTablesA but with the CmykTables pair, for colour type 3.
	 */
	private void setupTablesC()
	{
		JpegEncoderState state = this.frame;
		TableMap tables = new TableMap<>();
		state.setQuantizationTables(tables);
		state.setHuffmanTables(new TableMap<HuffmanTable>());
		tables.put((byte)0, JpegTableFactory.createQuantizationTable((byte)0, CmykTables.PRIMARY, options.getScaleFactor(), true));
		tables.put((byte)1, JpegTableFactory.createQuantizationTable((byte)1, CmykTables.SECONDARY, options.getScaleFactor(), true));
	}

	private static ItemList<JpegScanHeader> grayScan()
	{
		ItemList scans = new ItemList();
		JpegScanHeader scan = new JpegScanHeader();
		scan.componentIndices = new int[]{0};
		scans.addItem(scan);
		return scans;
	}

	/**
	 * Six scans of the one component, in the same pass order as progressiveComponents.
	 */
	private static ItemList<JpegScanHeader> grayProgressive()
	{
		ItemList scans = new ItemList();
		scans.addItem(new JpegScanHeader((byte)0, (byte)0, 0, 1, new int[]{0}));
		scans.addItem(new JpegScanHeader((byte)1, (byte)5, 0, 2, new int[]{0}));
		scans.addItem(new JpegScanHeader((byte)6, (byte)63, 0, 2, new int[]{0}));
		scans.addItem(new JpegScanHeader((byte)1, (byte)63, 2, 1, new int[]{0}));
		scans.addItem(new JpegScanHeader((byte)0, (byte)0, 1, 0, new int[]{0}));
		scans.addItem(new JpegScanHeader((byte)1, (byte)63, 1, 0, new int[]{0}));
		return scans;
	}

	/**
	 * Replaces both table maps and adds quantization tables 0 and 1 from the standard tables; the
	 * flag goes to the factory and is true for the sequential branches, false for the progressive
	 * ones.
	 */
	private void setupTablesFor(boolean baseline)
	{
		JpegEncoderState state = this.frame;
		TableMap tables = new TableMap<>();
		state.setQuantizationTables(tables);
		state.setHuffmanTables(new TableMap<HuffmanTable>());
		tables.put((byte)0, JpegTableFactory.createQuantizationTable((byte)0, StandardTables.LUMINANCE_QUANTIZATION, options.getScaleFactor(), baseline));
		tables.put((byte)1, JpegTableFactory.createQuantizationTable((byte)1, StandardTables.CHROMINANCE_QUANTIZATION, options.getScaleFactor(), baseline));
	}

	/**
	 * Ten scans: the two that list all three components are interleaved and stepped by MCU rows in
	 * writeScans, the rest cover one component each.
	 */
	private static ItemList<JpegScanHeader> ycbcrFullProgressive()
	{
		ItemList scans = new ItemList(10);
		scans.addItem(new JpegScanHeader((byte)0, (byte)0, 0, 1, new int[]{0, 1, 2}));
		scans.addItem(new JpegScanHeader((byte)1, (byte)5, 0, 2, new int[]{0}));
		scans.addItem(new JpegScanHeader((byte)1, (byte)63, 0, 1, new int[]{2}));
		scans.addItem(new JpegScanHeader((byte)1, (byte)63, 0, 1, new int[]{1}));
		scans.addItem(new JpegScanHeader((byte)6, (byte)63, 0, 2, new int[]{0}));
		scans.addItem(new JpegScanHeader((byte)1, (byte)63, 2, 1, new int[]{0}));
		scans.addItem(new JpegScanHeader((byte)0, (byte)0, 1, 0, new int[]{0, 1, 2}));
		scans.addItem(new JpegScanHeader((byte)1, (byte)63, 1, 0, new int[]{2}));
		scans.addItem(new JpegScanHeader((byte)1, (byte)63, 1, 0, new int[]{1}));
		scans.addItem(new JpegScanHeader((byte)1, (byte)63, 1, 0, new int[]{0}));
		return scans;
	}

	/**
	 * Sets the MCU geometry of the current scan in the shared frame state before its blocks are
	 * read, then either gathers statistics (mode 0 with optimized tables) or writes tables not yet
	 * written into the scan's stream (mode 1). It runs for every scan on every writeScans call, so
	 * the geometry is recomputed each time the scan index changes.
	 */
	private void prepareScan()
	{
		JpegScanHeader scan = (JpegScanHeader)frame.getScans().get_Item(frame.scanIndex);
		ScanState state = components.get_Item(frame.scanIndex);
		ScanComponent[] frameComponents = frame.getFrameHeader().getComponents();
		// A single-component scan has one block per MCU and as many MCUs per line as the component
		// has blocks per line.
		if (scan.componentIndices.length == 1)
		{
			int componentIndex = scan.componentIndices[0];
			ScanComponent component = frameComponents[componentIndex];
			frame.getFrameHeader().setMcusPerLine(component.blocksPerLine);
			frame.setMcuRows(component.getBlocksPerColumn());
			frameComponents[componentIndex].setMcuWidth(1);
			frameComponents[componentIndex].setMcuHeight(1);
			frameComponents[componentIndex].setMcuBlocks(1);
			frameComponents[componentIndex].setVerticalFactor(component.getVerticalSampling() & 0xff);
			frameComponents[componentIndex].setLastColumnWidth(1);
			frameComponents[componentIndex].setLastRowHeight(1);
			scan.setBlockComponents(new int[]{componentIndex});
			frame.setMcuBlockCount(1);
			scan.setMaxHorizontalSampling(1);
			scan.setMaxVerticalSampling(1);
		}
		else
		{
			// Interleaved: MCUs per line and MCU rows come from the frame size and maximum
			// sampling, and each component contributes horizontal × vertical sampling blocks per
			// MCU.
			frame.getFrameHeader().setMcusPerLine(BlockMath.ceilDiv(frame.getFrameHeader().getWidth() & 0xffff, frame.getFrameHeader().getMaxHorizontalSampling() * 8));
			frame.setMcuRows(BlockMath.ceilDiv(frame.getFrameHeader().getHeight() & 0xffff, frame.getFrameHeader().getMaxVerticalSampling() * 8));
			frame.setMcuBlockCount(0);
			scan.setMaxHorizontalSampling(0);
			scan.setMaxVerticalSampling(0);
			for (int index = 0; index < scan.componentIndices.length; index++)
			{
				ScanComponent component = frameComponents[scan.componentIndices[index]];
				component.setMcuWidth(component.getHorizontalSampling() & 0xff);
				component.setMcuHeight(component.getVerticalSampling() & 0xff);
				scan.setMaxHorizontalSampling(MathHelper.max(scan.getMaxHorizontalSampling(), component.getHorizontalSampling() & 0xff));
				scan.setMaxVerticalSampling(MathHelper.max(scan.getMaxVerticalSampling(), component.getVerticalSampling() & 0xff));
				component.setMcuBlocks(component.getMcuHeight() * component.getMcuWidth());
				component.blocksPerLine = BlockMath.ceilDiv((frame.getFrameHeader().getWidth() & 0xffff) * (component.getHorizontalSampling() & 0xff), frame.getFrameHeader().getMaxHorizontalSampling() * 8);
				component.setBlocksPerColumn(BlockMath.ceilDiv((frame.getFrameHeader().getHeight() & 0xffff) * (component.getVerticalSampling() & 0xff), frame.getFrameHeader().getMaxVerticalSampling() * 8));
				// Blocks in the last, partial MCU column: 13 blocks per line with MCU width 2
				// leave 1; an exact fit gives the full width instead of 0.
				int lastColumn = component.blocksPerLine % component.getMcuWidth();
				if (lastColumn == 0)
				{
					lastColumn = component.getMcuWidth();
				}

				component.setLastColumnWidth(lastColumn);
				int lastRow = component.getBlocksPerColumn() % component.getMcuHeight();
				if (lastRow == 0)
				{
					lastRow = component.getMcuHeight();
				}

				component.setLastRowHeight(lastRow);
				int blocks = component.getMcuBlocks();
				// blockComponents lists, block by block, the component each block of an MCU
				// belongs to: with sampling 2×2, 1×1 and 1×1 it becomes 0, 0, 0, 0, 1, 2 and
				// mcuBlockCount 6.
				while (blocks-- > 0)
				{
					int position = frame.getMcuBlockCount();
					frame.setMcuBlockCount(position + 1);
					scan.getBlockComponents()[position] = scan.componentIndices[index];
				}

			}

		}

		// The layout is built after the geometry above, since extractBlocks uses its filters for
		// this scan.
		_blockLayout = new BlockLayout(frame.getCurrentScan().componentIndices, frame.getFrameHeader());
		if (optimizeTables && _mode == 0)
		{
			// Each call overwrites the stored tables; they are non-null only after the strip that
			// completes the scan.
			state.huffmanTables = processBlocks();
		}

		if (_mode == 1)
		{
			// This scan's tables replace entries of the frame map with the same table id.
			if (optimizeTables && state.huffmanTables != null)
			{
				for (HuffmanTable table : state.huffmanTables)
					frame.getHuffmanTables().put(table.getTableId(), table);
			}

			// A table reporting itself unwritten goes into the stream of the scan being prepared,
			// ahead of that scan's header on the first writeScans call.
			Iterator iterator = frame.getHuffmanTables().values().iterator();
			try
			{
				while (iterator.hasNext())
				{
					HuffmanTable table = (HuffmanTable)iterator.next();
					if (!table.isWritten())
					{
						HuffmanTable.writeTables(writers.get_Item(frame.scanIndex).getMarkerStream(), new HuffmanTable[]{table});
					}

				}

			}
			finally
			{
				// The iterator is disposed only when it implements Disposable.
				if (TypeHelper.IsInstance(iterator, Disposable.class))
				{
					((Disposable)iterator).dispose();
				}

			}

		}

	}

	/**
	 * Copies the 8×8 block whose top-left sample is at absolute (x, y) from one channel,
	 * subtracting sampleOffset so y can stay an absolute line number while the buffer holds only
	 * the current strip. The row stride is blockColumns × 8 samples.
	 */
	private short[] extractBlock(int channel, int x, int y)
	{
		short[] block = new short[64];
		int row = y;
		for (int line = 0; line < 8; line++)
		{
			int column = x;
			int index = 0;
			while (column < x + 8)
			{
				block[index + line * 8] = getBuffers()[channel][row * frame.getBlockColumns() * 8 + column - sampleOffset];
				column++;
				index++;
			}

			row++;
		}

		return block;
	}

	/**
	 * Creates, for each scan, a backing stream, a marker stream over its base stream and a bit
	 * writer over that, appending to three lists that stay index-aligned with the scan list and
	 * are read by index in initialize, prepareScan, writeScans and onDisposed.
	 */
	private void createStreams(int count)
	{
		for (int index = 0; index < count; index++)
		{
			OffsetStream stream = StreamAllocator.allocateDefault(0L);
			streams.addItem(stream);
			JpegMarkerStream marker = new JpegMarkerStream(stream.getBaseStream());
			markers.addItem(marker);
			JpegBitWriter writer = new JpegBitWriter(marker);
			writers.addItem(writer);
		}

	}

	/**
	 * Progress of one scan over the strips written so far.
	 */
	public static class ScanState
	{
		/**
		 * Samples of this scan's strips already consumed; extractBlocks subtracts it from absolute
		 * positions.
		 */
		int index;
		/**
		 * Block rows covered so far, compared with ceil(height / 8) to detect the last strip.
		 */
		int rowBlocks;
		/**
		 * MCU rows covered so far, clipped against blockCount.
		 */
		int colBlocks;
		/**
		 * Tables for this scan: passed in at construction or built by processBlocks in mode 0;
		 * prepareScan installs them in mode 1.
		 */
		HuffmanTable[] huffmanTables;

		ScanState(HuffmanTable[] huffmanTables)
		{
			this.huffmanTables = huffmanTables;
		}
	}
}
