/*
 * Turns per-channel sample planes in pixelRows into a sequence of coded scans. encode reads the
 * options' sampling factor and restart interval and uses them to choose the channel layout, scan
 * list, block parameters, Huffman tables and row writer. It then sizes the frame from the
 * rectangle held in buffer. writeRows walks the scan list in order, using image.scanIndex as the
 * shared cursor. For each scan, computeRowLayout sets sampling and block counts, may derive
 * Huffman tables with a dry run, and writes the tables; each block position is then gathered,
 * passed through rowFilter.decode and handed to rowWriter. encode must run before writeRows, and
 * buffer's size must be set before encode.
 */
package com.aspose.ms.drawing.core.jpeg.codec.frame;

import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.jpeg.codec.BlockMatrix;
import com.aspose.ms.jpeg.codec.BlockParams;
import com.aspose.ms.jpeg.codec.ChannelInfo;
import com.aspose.ms.jpeg.codec.ChunkHeader;
import com.aspose.ms.jpeg.codec.DecoderContext;
import com.aspose.ms.jpeg.codec.EncoderOptions;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.JpegStream;
import com.aspose.ms.jpeg.codec.RowData;
import com.aspose.ms.jpeg.codec.ScanHeader;
import com.aspose.ms.jpeg.markers.IntMath;
import com.aspose.ms.jpeg.markers.JpegLimits;
import com.aspose.ms.system.drawing.imaging.jpeg.common.StandardTables;
import com.aspose.ms.system.drawing.imaging.jpeg.common.TableKind;
import com.aspose.ms.drawing.core.imaging.jpeg.sampling.SampleHandlerMap;
import com.aspose.ms.internal.codec.jpeg.codec.dct.BlockDecoder;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.InterlacedRowWriter;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.ScanlineWriter;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.SequentialRowWriter;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.system.ArgumentException2;
import com.aspose.slides.runtime.system.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.system.ArrayUtil;
import com.aspose.slides.runtime.system.BufferUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.system.UnsupportedOperation;
import java.util.HashMap;

public class PngEncoder
{
	/**
	 * One flat sample array per channel, indexed by channel id minus indexBase; a pixel row starts
	 * at row * mcuColumns * BITS_PER_BYTE samples, as the offsets in the pass builders show.
	 */
	private short[][] pixelRows;
	private Rectangle2 buffer = new Rectangle2();
	/**
	 * Subtracted from scan channel ids to index pixelRows. It is 1 when channels are numbered from
	 * 1, and encode sets it to 0 for sampling factor 4, whose channels are numbered 0 to 2.
	 */
	private int indexBase = 1;
	/**
	 * Maps a channel id to its {h, v} sampling from before a single-channel scan forced both to 1.
	 * Only the first value per channel is kept, so the layout set by encode can be restored for a
	 * later interleaved scan.
	 */
	private HashMap<Integer, int[]> savedSampling = new HashMap<Integer, int[]>();
	/**
	 * Rebuilt by each encode on the new image; buildBlockParams runs once per scan, and decode
	 * transforms each gathered BlockMatrix.
	 */
	private BlockDecoder rowFilter;
	/**
	 * Rebuilt for every scan in computeRowLayout from that scan's channels; buildInterlacedPass
	 * looks handlers up by quant table id.
	 */
	private SampleHandlerMap channelMapper;
	private ScanlineWriter rowWriter;
	/**
	 * When true, computeRowLayout runs buildFilters to derive Huffman tables from the data. When
	 * false, the tables put in place by initFilterMap are used.
	 */
	private boolean hasPalette;
	private EncoderOptions options;
	private DecoderContext image;
	/**
	 * Number of MCU rows walked by an interleaved scan, computed as ceil(height / (maxVSampling *
	 * BITS_PER_BYTE)); with height 100, maxV 2 and a block edge of 8 that is ceil(100 / 16) = 7.
	 */
	private int bytesPerRow;

	public DecoderContext getImage()
	{
		return image;
	}

	public void setImage(DecoderContext value)
	{
		image = value;
	}

	public short[][] getPixelRows()
	{
		return this.pixelRows;
	}

	public void setPixelRows(short[][] value)
	{
		this.pixelRows = value;
	}

	/**
	 * Returns the live rectangle, so a caller sets its width and height here before calling
	 * encode.
	 */
	public Rectangle2 getBuffer()
	{
		return this.buffer;
	}

	/**
	 * Copies into the caller's rectangle; the internal one is left as it is.
	 */
	public void copyBufferTo(Rectangle2 value)
	{
		value.copyFrom(this.buffer);
	}

	/**
	 * Requires encode to have run and pixelRows to be set. The scan header goes to output, while
	 * computeRowLayout writes Huffman tables to the image writer's stream.
	 */
	public void writeRows(JpegStream output)
	{
		// Restarts from the first scan; computeRowLayout and both pass builders read the scan at
		// this index.
		image.scanIndex = 0;
		while (image.scanIndex < getImage().getScanHeaders().size())
		{
				// Must come before buildBlockParams and startScan, because it sets sampling,
				// blocksPerMcu and table indices for this scan and may replace the Huffman tables.
				computeRowLayout();
				rowFilter.buildBlockParams();
				rowWriter.startScan();
				// A scan is interleaved when it covers more than one channel.
				int interleaved = getImage().getCurrentScan().iterator.length != 1
						          ? 1
						          : 0;
				ScanHeader.write(output, getImage().getFrameHeader(), getImage().getScanHeaders().get_Item(image.scanIndex));
				// A single-channel scan walks block rows of one channel, ceil(height /
				// BITS_PER_BYTE), so height 100 gives 13 rows with an edge of 8; an interleaved
				// scan walks the MCU rows in bytesPerRow.
				int rowCount = interleaved != 0
							   ? bytesPerRow
							   : IntMath.ceilDivide(image.getFrameHeader().getHeight() & 0xffff, JpegLimits.BITS_PER_BYTE);
				for (int row = 0; row < rowCount; row++)
				{
					for (int col = 0; col < image.getFrameHeader().getMcuColumns(); col++)
					{
						BlockMatrix matrix = interleaved != 0
											 ? buildInterlacedPass(col, row)
											 : buildSequentialPass(col, row);
						// Each matrix is transformed by the block decoder and its rows are passed
						// straight to the writer, one block column at a time.
						RowData[] rows = rowFilter.decode(matrix);

						rowWriter.encodeRows(rows);
					}
				}
				// finishScan runs before the index advances, so the writer closes the scan it
				// started.
				rowWriter.finishScan();
				image.scanIndex++;
		}
		clearState();
	}

	/**
	 * The outer switch on getSamplingFactor picks the channel layout and rejects values outside 0
	 * to 4. Each inner switch on getRestartInterval picks a sequential writer for 0 and an
	 * interlaced writer for 1, and rejects every other value.
	 */
	public void encode(EncoderOptions options)
	{
		this.options = options;
		// Reset on every call so a reused encoder keeps no channel base or saved sampling from an
		// earlier run.
		indexBase = 1;
		savedSampling.clear();

		// A fresh context drops the frame, scans and tables of any earlier encode.
		setImage(new DecoderContext());
		image.applyOptions(this.options);
		rowFilter = new BlockDecoder(getImage());
		switch (this.options.getSamplingFactor())
		{
			// One channel with id 1 and one scan, using the standard Huffman tables. An interlaced
			// writer is not supported for this layout and throws UnsupportedOperation.
			case 0:
				initTransparencyTable();
				hasPalette = false;
				switch (this.options.getRestartInterval())
				{
					case 0:
						rowWriter = new SequentialRowWriter(getImage());
						image.setFrameHeader(new ChunkHeader((byte)0xC0));
						hasPalette = false;
						image.getFrameHeader().getChannels().set_Item(1, new ChannelInfo((byte)1, (byte)2, (byte)2, (byte)0, (byte)0, (byte)0));
						image.setScanHeaders(new List<ScanHeader>());
						image.getScanHeaders().addItem(new ScanHeader());
						image.getScanHeaders().get_Item(0).iterator = new int[] { 1 };
						initFilterMap();
						break;

					case 1:
						throw new UnsupportedOperation();

					default:
						throw new ArgumentOutOfRangeException2("CompressionType");
				}
				break;
			// The sequential case uses one interleaved scan over channels 1 to 3 with the standard
			// tables. The interlaced case uses the ten-scan list from initCmykTable and sets
			// hasPalette, so its tables are derived from the data.
			case 1:
				initTransparencyTable();
				hasPalette = false;
				switch (this.options.getRestartInterval())
				{
					case 0:
						rowWriter = new SequentialRowWriter(getImage());
						image.setFrameHeader(new ChunkHeader((byte)0xC0));
						hasPalette = false;
						initGrayAlphaTable();
						initFilterMap();
						break;

					case 1:
						rowWriter = new InterlacedRowWriter(getImage());
						image.setFrameHeader(new ChunkHeader((byte)0xC2));
						initCmykTable();
						hasPalette = true;
						break;

					default:
						throw new ArgumentOutOfRangeException2("CompressionType");
				}
				break;
			// Four channels with ids 1 to 4. The sequential case gets one scan per channel; the
			// interlaced case gets six passes of four scans, 24 in all, and both derive their
			// tables.
			case 2:
				initRgbPalette();
				hasPalette = true;
				switch (this.options.getRestartInterval())
				{
					case 0:
						rowWriter = new SequentialRowWriter(getImage());
						image.setFrameHeader(new ChunkHeader((byte)0xC0));
						initPaletteTable();
						break;

					case 1:
						rowWriter = new InterlacedRowWriter(image);
						image.setFrameHeader(new ChunkHeader((byte)0xC2));
						initRgbaTable();
						break;

					default:
						throw new ArgumentOutOfRangeException2("CompressionType");
				}
				break;
			case 3:
				// This case matches case 2 except that both the luminance and the chrominance
				// tables must be present in the options.
				if (this.options.getLuminanceTable() == null || this.options.getChrominanceTable() == null)
				{
					throw new ArgumentException2("Icc profiles needed to perform saving in CMYK format.");
				}
				initRgbPalette();
				hasPalette = true;
				switch (this.options.getRestartInterval())
				{
					case 0:
						rowWriter = new SequentialRowWriter(getImage());
						image.setFrameHeader(new ChunkHeader((byte)0xC0));
						initPaletteTable();
						break;

					case 1:
						rowWriter = new InterlacedRowWriter(image);
						image.setFrameHeader(new ChunkHeader((byte)0xC2));
						initRgbaTable();
						break;

					default:
						throw new ArgumentOutOfRangeException2("CompressionType");
				}
				break;
			// Channels are numbered 0 to 2 here, so indexBase becomes 0. The sequential case has
			// three scans and the interlaced case has six passes of three, 18 in all.
			case 4:
				indexBase = 0;
				initPaletteColors();
				hasPalette = true;
				switch (this.options.getRestartInterval())
				{
					case 0:
						rowWriter = new SequentialRowWriter(image);
						image.setFrameHeader(new ChunkHeader((byte)0xC0));
						initRgbTable();
						break;

					case 1:
						rowWriter = new InterlacedRowWriter(image);
						image.setFrameHeader(new ChunkHeader((byte)0xC2));
						initGrayTable();
						break;

					default:
						throw new ArgumentOutOfRangeException2("CompressionType");
				}
				break;

			default:
				throw new ArgumentOutOfRangeException2("ColorType");
		}

		// Init the frame header height and width.
		image.getFrameHeader().setWidth(buffer.getWidth() & 0xffff);
		// Width and height must be set before the maximum sampling and MCU sizes below are derived
		// from them.
		image.getFrameHeader().setHeight(buffer.getHeight() & 0xffff);

		// Find the maximum sampling factors over all channels.
		for (ChannelInfo channel : image.getFrameHeader().getChannels().getValues())
		{
			image.getFrameHeader().setMaxHSampling(MathHelper.max(image.getFrameHeader().getMaxHSampling(), channel.getHSampling() & 0xff));
			image.getFrameHeader().setMaxVSampling(MathHelper.max(image.getFrameHeader().getMaxVSampling(), channel.getVSampling() & 0xff));
		}

		bytesPerRow = IntMath.ceilDivide(image.getFrameHeader().getHeight() & 0xffff,
		                                 image.getFrameHeader().getMaxVSampling() * JpegLimits.BITS_PER_BYTE);

        	// Init the frame MCU rows and columns.
		int scaledHeight = IntMath.roundUpTo(image.getFrameHeader().getHeight() & 0xffff,
		                                     image.getFrameHeader().getMaxVSampling() * JpegLimits.BITS_PER_BYTE);
		int scaledWidth = IntMath.roundUpTo(image.getFrameHeader().getWidth() & 0xffff,
		                                    image.getFrameHeader().getMaxHSampling() * JpegLimits.BITS_PER_BYTE);

        image.setMcuRows(IntMath.ceilDivide(scaledHeight, JpegLimits.BITS_PER_BYTE));
        image.setMcuColumns(IntMath.ceilDivide(scaledWidth, JpegLimits.BITS_PER_BYTE));
	}

	/**
	 * Gathers one MCU of an interleaved scan. acTableId and dcTableId hold the scan's largest
	 * vertical and horizontal sampling as set in computeRowLayout. Samples are first copied into
	 * one buffer per channel id, then split into planeRows, resampled, and cut into
	 * BITS_PER_BYTE-square blocks. Blocks are stored in channel order, and within a channel the mx
	 * band moves more slowly than the my band.
	 */
	private BlockMatrix buildInterlacedPass(int col, int row)
	{
		ScanHeader scan = image.getScanHeaders().get_Item(image.scanIndex);
		BlockMatrix matrix = new BlockMatrix(image.getBlocksPerMcu());
		// Indexed directly by channel id, so any id in the scan must be below DECIMAL_BASE_2.
		short[][] componentBuffers = new short[JpegLimits.DECIMAL_BASE_2][];
		int offset = 0;
		int c;
		int r;

		for (c = 0; c < scan.iterator.length; c++)
		{
			int id = scan.iterator[c];
			if (componentBuffers[id] == null)
			{
				// Each buffer holds the whole MCU area, acTableId * dcTableId * BYTE_SQUARED
				// samples; a 2x2 MCU with a square of 64 needs 256.
				componentBuffers[id] = new short[scan.getAcTableId() * scan.getDcTableId() * JpegLimits.BYTE_SQUARED];
			}
		}

		// Walks the pixel rows of MCU row `row`: BITS_PER_BYTE * acTableId rows starting at row
		// times that count.
		for (r = row * JpegLimits.BITS_PER_BYTE * scan.getAcTableId();
		     r < (row + 1) * JpegLimits.BITS_PER_BYTE * scan.getAcTableId();
		     r++)
		{
			for (c = 0; c < scan.iterator.length; c++)
			{
				int index = scan.iterator[c] - indexBase;

				// ArrayUtil.copy counts in samples here, so no factor of 2 appears. Each copy
				// takes BITS_PER_BYTE * dcTableId samples from the MCU's column start in that
				// pixel row.
				ArrayUtil.copy(
				ArrayUtil.wrap(pixelRows[index]),
				(r * image.getMcuColumns() + col * scan.getDcTableId()) * JpegLimits.BITS_PER_BYTE,
				ArrayUtil.wrap(componentBuffers[scan.iterator[c]]),
				offset,
				JpegLimits.BITS_PER_BYTE * scan.getDcTableId());
			}

			// The offset is shared by all channels and advances once per pixel row, so each buffer
			// is filled row after row.
			offset += JpegLimits.BITS_PER_BYTE * scan.getDcTableId();
		}

		int blockIndex = 0;
		for (c = 0; c < scan.iterator.length; c++)
		{
			ChannelInfo channel = image.getFrameHeader().getChannels().get_Item(scan.iterator[c]);
			short[][] planeRows = new short[scan.getAcTableId() * JpegLimits.BITS_PER_BYTE][];
			for (r = 0; r < scan.getAcTableId() * JpegLimits.BITS_PER_BYTE; r++)
			{
				planeRows[r] = new short[scan.getDcTableId() * JpegLimits.BITS_PER_BYTE];
				// blockCopy offsets and lengths carry a factor of 2, the byte size of a short. The
				// source buffer is chosen by the channel's quant table id.
				BufferUtil.blockCopy(ArrayUtil.wrap(componentBuffers[channel.getQuantTableId() & 0xff]),
					               r * scan.getAcTableId() * JpegLimits.BITS_PER_BYTE * 2,
					               ArrayUtil.wrap(planeRows[r]),
					               0,
					               scan.getDcTableId() * JpegLimits.BITS_PER_BYTE * 2);
			}

			// Resampling brings each channel plane to the grid its handler gives, and the blocks
			// are then cut from the result.
			short[][] upsampled = channelMapper.getHandler(channel.getQuantTableId() & 0xff).resample(planeRows);
			for (int mx = 0; mx < channel.getMcuBlocksX(); mx++)
			{
				for (int my = 0; my < channel.getMcuBlocksY(); my++)
				{
					matrix.getRows()[blockIndex] = new RowData();
					int n = 0;
					for (int i = 0; i < JpegLimits.BITS_PER_BYTE; i++)
					{
						for (int j = 0; j < JpegLimits.BITS_PER_BYTE; j++)
						{
							// mx picks the band of rows and my the band of columns, each
							// BITS_PER_BYTE wide, so n runs through a block in row order.
							matrix.getRows()[blockIndex].getValues()[n] = upsampled[mx * JpegLimits.BITS_PER_BYTE + i][my * JpegLimits.BITS_PER_BYTE + j];
							n++;
						}
					}

					blockIndex++;
				}
			}
		}

		return matrix;
	}

	/**
	 * Builds a one-block matrix for a single-channel scan from block row `row` and block column
	 * `col`. k and the offsets count bytes, twice the sample count. With an edge of 8 and 13
	 * mcuColumns, row 1 and col 2 copy first from sample (8 * 13 + 2) * 8 = 848, which is byte
	 * 1696.
	 */
	private BlockMatrix buildSequentialPass(int col, int row)
	{
		int index = image.getScanHeaders().get_Item(image.scanIndex).iterator[0] - indexBase;

		int k = 0;
		BlockMatrix matrix = new BlockMatrix(1);
		short[] block = new short[JpegLimits.BYTE_SQUARED];
		for (int j = row * JpegLimits.BITS_PER_BYTE; j < (row + 1) * JpegLimits.BITS_PER_BYTE; j++)
		{
			BufferUtil.blockCopy(ArrayUtil.wrap(pixelRows[index]),
						  (j * image.getMcuColumns() + col) * JpegLimits.BITS_PER_BYTE * 2,
						  ArrayUtil.wrap(block),
						  k,
						  JpegLimits.BITS_PER_BYTE * 2);
			k += JpegLimits.BITS_PER_BYTE * 2;
		}

		matrix.getRows()[0] = new RowData();
		matrix.getRows()[0].setValues(block);

		return matrix;
	}

	private void clearState()
	{
	}

	/**
	 * A dry run over the current scan, using the same loop as writeRows but calling collectRows
	 * instead of encodeRows. It returns the Huffman tables the writer builds from what it
	 * collected. rowWriter.reset clears the writer first, and writeRows later calls
	 * buildBlockParams and startScan again for the real pass.
	 */
	private HuffmanTable[] buildFilters()
	{
		rowFilter.buildBlockParams();
		rowWriter.reset();
		int interleaved = getImage().getCurrentScan().iterator.length != 1 ? 1 : 0;
		int rowCount = interleaved != 0 ? bytesPerRow : IntMath.ceilDivide(image.getFrameHeader().getHeight() & 0xffff, JpegLimits.BITS_PER_BYTE);
		for (int row = 0; row < rowCount; row++)
		{
			for (int col = 0; col < image.getFrameHeader().getMcuColumns(); col++)
			{
				BlockMatrix matrix = interleaved != 0 ? buildInterlacedPass(col, row) : buildSequentialPass(col, row);

				RowData[] rows = rowFilter.decode(matrix);
				rowWriter.collectRows(rows);
			}
		}

		return rowWriter.getHuffmanTables();
	}

	/**
	 * Four channels with ids 1 to 4, each coded in its own scan with a default ScanHeader, in id
	 * order.
	 */
	private void initPaletteTable()
	{
		image.getFrameHeader().getChannels().set_Item(1, new ChannelInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0));
		image.getFrameHeader().getChannels().set_Item(2, new ChannelInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1));
		image.getFrameHeader().getChannels().set_Item(3, new ChannelInfo((byte)3, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1));
		image.getFrameHeader().getChannels().set_Item(4, new ChannelInfo((byte)4, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0));
		image.setScanHeaders(new List<ScanHeader>());
		for (int id = 1; id <= 4; id++)
		{
			ScanHeader scan = new ScanHeader();
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}
	}

	/**
	 * Three channels with ids 0 to 2, one default scan each; this matches indexBase 0 set for
	 * sampling factor 4.
	 */
	private void initRgbTable()
	{
		image.getFrameHeader().getChannels().set_Item(0, new ChannelInfo((byte)0, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0));
		image.getFrameHeader().getChannels().set_Item(1, new ChannelInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1));
		image.getFrameHeader().getChannels().set_Item(2, new ChannelInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1));
		image.setScanHeaders(new List<ScanHeader>());
		for (int id = 0; id < 3; id++)
		{
			ScanHeader scan = new ScanHeader();
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}
	}

	/**
	 * Builds six passes, each holding one single-channel scan for every channel from 1 to 4. The
	 * ScanHeader arguments change only between passes, and the list order is the order writeRows
	 * emits the scans.
	 */
	private void initRgbaTable()
	{
		image.getFrameHeader().getChannels().set_Item(1, new ChannelInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0));
		image.getFrameHeader().getChannels().set_Item(2, new ChannelInfo((byte)2, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1));
		image.getFrameHeader().getChannels().set_Item(3, new ChannelInfo((byte)3, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1));
		image.getFrameHeader().getChannels().set_Item(4, new ChannelInfo((byte)4, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0));
		image.setScanHeaders(new List<ScanHeader>());
		for (int id = 1; id <= 4; id++)
		{
			ScanHeader scan = new ScanHeader((byte)0, (byte)0, 1, 0, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}

		for (int id = 1; id <= 4; id++)
		{
			ScanHeader scan = new ScanHeader((byte)1, (byte)5, 0, 0, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}

		for (int id = 1; id <= 4; id++)
		{
			ScanHeader scan = new ScanHeader((byte)6, (byte)0x3f, 0, 0, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}

		for (int id = 1; id <= 4; id++)
		{
			ScanHeader scan = new ScanHeader((byte)1, (byte)0x3f, 0, 2, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}

		for (int id = 1; id <= 4; id++)
		{
			ScanHeader scan = new ScanHeader((byte)0, (byte)0, 1, 1, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}

		for (int id = 1; id <= 4; id++)
		{
			ScanHeader scan = new ScanHeader((byte)1, (byte)0x3f, 0, 1, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}
	}

	/**
	 * Builds six passes over channels 0 to 2, 18 single-channel scans, with the same list order
	 * rule as initRgbaTable but different per-pass arguments.
	 */
	private void initGrayTable()
	{
		image.getFrameHeader().getChannels().set_Item(0, new ChannelInfo((byte)0, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0));
		image.getFrameHeader().getChannels().set_Item(1, new ChannelInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1));
		image.getFrameHeader().getChannels().set_Item(2, new ChannelInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1));
		image.setScanHeaders(new List<ScanHeader>());
		for (int id = 0; id < 3; id++)
		{
			ScanHeader scan = new ScanHeader((byte)0, (byte)0, 0, 1, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}

		for (int id = 0; id < 3; id++)
		{
			ScanHeader scan = new ScanHeader((byte)1, (byte)5, 0, 2, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}

		for (int id = 0; id < 3; id++)
		{
			ScanHeader scan = new ScanHeader((byte)6, (byte)0x3f, 0, 2, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}

		for (int id = 0; id < 3; id++)
		{
			ScanHeader scan = new ScanHeader((byte)1, (byte)0x3f, 2, 1, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}

		for (int id = 0; id < 3; id++)
		{
			ScanHeader scan = new ScanHeader((byte)0, (byte)0, 1, 0, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}

		for (int id = 0; id < 3; id++)
		{
			ScanHeader scan = new ScanHeader((byte)1, (byte)0x3f, 1, 0, 1);
			scan.iterator = new int[] { id };
			image.getScanHeaders().addItem(scan);
		}
	}

	/**
	 * Only block parameter slot 0 is set here, of kind DC; the row and column maps start empty.
	 */
	private void initPaletteColors()
	{
		image.setRowMap(new Dictionary<>());
		image.setColumnMap(new Dictionary<>());
		image.getBlockParamsMap().set_Item((byte)0, BlockParams.create((byte)0, TableKind.DC, options.getScale(), true));
	}

	/**
	 * Each map key is 16 times the second constructor byte plus the first, so (0,0) gives 0, (1,0)
	 * gives 1, (0,1) gives 16 and (1,1) gives 17.
	 */
	private void initFilterMap()
	{
		image.getHuffmanTableMap().set_Item((byte)0, new HuffmanTable((byte)0, (byte)0, StandardTables.TABLE0_COUNTS, StandardTables.TABLE0_VALUES));
		image.getHuffmanTableMap().set_Item((byte)1, new HuffmanTable((byte)1, (byte)0, StandardTables.TABLE1_COUNTS, StandardTables.TABLE1_VALUES));
		image.getHuffmanTableMap().set_Item((byte)16, new HuffmanTable((byte)0, (byte)1, StandardTables.TABLE2_COUNTS, StandardTables.TABLE2_VALUES));
		image.getHuffmanTableMap().set_Item((byte)17, new HuffmanTable((byte)1, (byte)1, StandardTables.TABLE3_COUNTS, StandardTables.TABLE3_VALUES));
	}

	/**
	 * Three channels and a single interleaved scan over ids 1, 2 and 3, so every MCU of that scan
	 * carries all three channels.
	 */
	private void initGrayAlphaTable()
	{
		image.getFrameHeader().getChannels().set_Item(1, new ChannelInfo((byte)1, (byte)2, (byte)2, (byte)0, (byte)0, (byte)0));
		image.getFrameHeader().getChannels().set_Item(2, new ChannelInfo((byte)2, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1));
		image.getFrameHeader().getChannels().set_Item(3, new ChannelInfo((byte)3, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1));
		image.setScanHeaders(new List<ScanHeader>());
		image.getScanHeaders().addItem(new ScanHeader());
		image.getScanHeaders().get_Item(0).iterator = new int[] { 1, 2, 3 };
	}

	/**
	 * Sets two block parameter slots: 0 of kind DC and 1 of kind AC, both scaled by the options'
	 * scale.
	 */
	private void initRgbPalette()
	{
		image.setRowMap(new Dictionary<>());
		image.setColumnMap(new Dictionary<>());
		image.getBlockParamsMap().set_Item((byte)0, BlockParams.create((byte)0, TableKind.DC, options.getScale(), true));
		image.getBlockParamsMap().set_Item((byte)1, BlockParams.create((byte)1, TableKind.AC, options.getScale(), true));
	}

	/**
	 * One channel with id 1, coded in a single default scan.
	 */
	private void initSingleTable()
	{
		image.getFrameHeader().getChannels().set_Item(1, new ChannelInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0));
		image.setScanHeaders(new List<ScanHeader>());
		ScanHeader scan = new ScanHeader();
		scan.iterator = new int[] { 1 };
		image.getScanHeaders().addItem(scan);
	}

	/**
	 * Six scans over channel 1, using the same per-pass ScanHeader arguments as initRgbaTable.
	 */
	private void initInterlacedTable()
	{
		image.getFrameHeader().getChannels().set_Item(1, new ChannelInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0));
		image.setScanHeaders(new List<ScanHeader>());

		ScanHeader scan1 = new ScanHeader((byte)0, (byte)0, 1, 0, 1);
		scan1.iterator = new int[] { 1 };
		image.getScanHeaders().addItem(scan1);

		ScanHeader scan2 = new ScanHeader((byte)1, (byte)5, 0, 0, 1);
		scan2.iterator = new int[] { 1 };
		image.getScanHeaders().addItem(scan2);

		ScanHeader scan3 = new ScanHeader((byte)6, (byte)0x3f, 0, 0, 1);
		scan3.iterator = new int[] { 1 };
		image.getScanHeaders().addItem(scan3);

		ScanHeader scan4 = new ScanHeader((byte)1, (byte)0x3f, 0, 2, 1);
		scan4.iterator = new int[] { 1 };
		image.getScanHeaders().addItem(scan4);

		ScanHeader scan5 = new ScanHeader((byte)0, (byte)0, 1, 1, 1);
		scan5.iterator = new int[] { 1 };
		image.getScanHeaders().addItem(scan5);

		ScanHeader scan6 = new ScanHeader((byte)1, (byte)0x3f, 0, 1, 1);
		scan6.iterator = new int[] { 1 };
		image.getScanHeaders().addItem(scan6);
	}

	/**
	 * Block parameter slots 0 and 1 are built from the LUMA and CHROMA standard tables, both
	 * scaled by the options' scale.
	 */
	private void initTransparencyTable()
	{
		image.setRowMap(new Dictionary<>());
		image.setColumnMap(new Dictionary<>());

		image.getBlockParamsMap().set_Item((byte)0, BlockParams.create((byte)0, StandardTables.LUMA, options.getScale(), true));
		image.getBlockParamsMap().set_Item((byte)1, BlockParams.create((byte)1, StandardTables.CHROMA, options.getScale(), true));
	}

	/**
	 * Three channels and ten scans. Scans 0 and 6 interleave channels 1 to 3, while the rest each
	 * cover one channel, so writeRows switches between its two pass builders across this list.
	 */
	private void initCmykTable()
	{
		image.getFrameHeader().getChannels().set_Item(1, new ChannelInfo((byte)1, (byte)2, (byte)2, (byte)0, (byte)0, (byte)0));
		image.getFrameHeader().getChannels().set_Item(2, new ChannelInfo((byte)2, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1));
		image.getFrameHeader().getChannels().set_Item(3, new ChannelInfo((byte)3, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1));

		image.setScanHeaders(new List<ScanHeader>(10));
			// Scan 0: Coefficients 0 - 0, Successive approximation 0 - 1.
		image.getScanHeaders().addItem(new ScanHeader((byte)0, (byte)0, 0, 1, 3));
		image.getScanHeaders().get_Item(0).iterator = new int[] { 1, 2, 3 };
			// Scan 1: Coefficients 1 - 5, Successive approximation 0 - 2.
		image.getScanHeaders().addItem(new ScanHeader((byte)1, (byte)5, 0, 2, 1));
		image.getScanHeaders().get_Item(1).iterator = new int[] { 1 };
			// Scan 2: Coefficients 1 - 63, Successive approximation 0 - 1.
		image.getScanHeaders().addItem(new ScanHeader((byte)1, (byte)0x3f, 0, 1, 1));
		image.getScanHeaders().get_Item(2).iterator = new int[] { 3 };
			// Scan 3: Coefficients 1 - 63, Successive approximation 0 - 1.
		image.getScanHeaders().addItem(new ScanHeader((byte)1, (byte)0x3f, 0, 1, 1));
		image.getScanHeaders().get_Item(3).iterator = new int[] { 2 };
			// Scan 4: Coefficients 6 - 63, Successive approximation 0 - 2.
		image.getScanHeaders().addItem(new ScanHeader((byte)6, (byte)0x3f, 0, 2, 1));
		image.getScanHeaders().get_Item(4).iterator = new int[] { 1 };
			// Scan 5: Coefficients 1 - 63, Successive approximation 2 - 1.
		image.getScanHeaders().addItem(new ScanHeader((byte)1, (byte)0x3f, 2, 1, 1));
		image.getScanHeaders().get_Item(5).iterator = new int[] { 1 };
			// Scan 6: Coefficients 0 - 0, Successive approximation 1 - 0.
		image.getScanHeaders().addItem(new ScanHeader((byte)0, (byte)0, 1, 0, 3));
		image.getScanHeaders().get_Item(6).iterator = new int[] { 1, 2, 3 };
			// Scan 7: Coefficients 1 - 63, Successive approximation 1 - 0.
		image.getScanHeaders().addItem(new ScanHeader((byte)1, (byte)0x3f, 1, 0, 1));
		image.getScanHeaders().get_Item(7).iterator = new int[] { 3 };
			// Scan 8: Coefficients 1 - 63, Successive approximation 1 - 0.
		image.getScanHeaders().addItem(new ScanHeader((byte)1, (byte)0x3f, 1, 0, 1));
		image.getScanHeaders().get_Item(8).iterator = new int[] { 2 };
			// Scan 9: Coefficients 1 - 63, Successive approximation 1 - 0.
		image.getScanHeaders().addItem(new ScanHeader((byte)1, (byte)0x3f, 1, 0, 1));
		image.getScanHeaders().get_Item(9).iterator = new int[] { 1 };
	}

	/**
	 * Prepares the scan at scanIndex. A single-channel scan gets sampling forced to 1 and one
	 * block per MCU. An interleaved scan restores saved sampling, sets per-channel block counts
	 * and fills the table index list. Both paths then rebuild channelMapper, may derive Huffman
	 * tables, and write every non-derived table.
	 */
	private void computeRowLayout()
	{
		ScanHeader scan = image.getScanHeaders().get_Item(image.scanIndex);
		if (scan.iterator.length == 1)
		{
			image.getFrameHeader().setBlocksAcross(IntMath.ceilDivide(image.getFrameHeader().getWidth() & 0xffff, JpegLimits.BITS_PER_BYTE));
			// blocksHigh takes the vertical sampling before it is forced to 1 below. If an earlier
			// single scan over the same channel already forced it, the value read is 1.
			image.setBlocksHigh(image.getFrameHeader().getChannels().get_Item(scan.iterator[0]).getVSampling() & 0xff);

			// These writes persist in the frame header. The values set up in encode are kept so
			// a later interleaved scan over the same channel restores them. The maximum sampling
			// factors computed in encode are not changed.
			ChannelInfo single = image.getFrameHeader().getChannels().get_Item(scan.iterator[0]);
			if (!savedSampling.containsKey(scan.iterator[0]))
			{
				savedSampling.put(scan.iterator[0], new int[] { single.getHSampling() & 0xff, single.getVSampling() & 0xff });
			}
			image.getFrameHeader().getChannels().get_Item(scan.iterator[0]).setHSampling(1);
			image.getFrameHeader().getChannels().get_Item(scan.iterator[0]).setVSampling(1);
			image.getFrameHeader().getChannels().get_Item(scan.iterator[0]).setStepX(1);
			image.getFrameHeader().getChannels().get_Item(scan.iterator[0]).setStepY(1);

			// A fresh ten-slot index array; slot 0 holds the channel id, and the other slots stay
			// 0.
			scan.setTableIndices(new int[10]);

			scan.getTableIndices()[0] = scan.iterator[0];

			image.setBlocksPerMcu(1);
			scan.setDcTableId(1);
			scan.setAcTableId(1);
		}
		else
		{
			// Interleaved scans count MCUs, so width and height are divided by the maximum
			// sampling times the block edge.
			image.getFrameHeader().setBlocksAcross(IntMath.ceilDivide(image.getFrameHeader().getWidth() & 0xffff,
			                                              image.getFrameHeader().getMaxHSampling() * JpegLimits.BITS_PER_BYTE));
			image.setBlocksHigh(IntMath.ceilDivide(image.getFrameHeader().getHeight() & 0xffff,
			                                     image.getFrameHeader().getMaxVSampling() * JpegLimits.BITS_PER_BYTE));

			image.setBlocksPerMcu(0);
			scan.setDcTableId(0);
			scan.setAcTableId(0);

			for (int k = 0; k < scan.iterator.length; k++)
			{
				ChannelInfo channel = image.getFrameHeader().getChannels().get_Item(scan.iterator[k]);
				int[] saved = savedSampling.get(scan.iterator[k]);
				if (saved != null)
				{
					channel.setHSampling(saved[0]);
					channel.setVSampling(saved[1]);
				}

				channel.setHSampling(channel.getHSampling() & 0xff);
				channel.setVSampling(channel.getVSampling() & 0xff);
				// dcTableId and acTableId end as the largest horizontal and vertical sampling
				// among the scan's channels, and buildInterlacedPass uses them as the MCU size.
				scan.setDcTableId(MathHelper.max(scan.getDcTableId(), channel.getHSampling() & 0xff));
				scan.setAcTableId(MathHelper.max(scan.getAcTableId(), channel.getVSampling() & 0xff));

				// Uses the MCU block counts as they are before blocksAcross and blocksDown are
				// recomputed below.
				channel.setBlocksAcrossTotal(channel.getMcuBlocksX() * channel.getMcuBlocksY());
				// Width 100, h sampling 1, maxH 2 and an edge of 8 give ceil(100 / 16) = 7 blocks
				// across.
				channel.blocksAcross =
				IntMath.ceilDivide((image.getFrameHeader().getWidth() & 0xffff) * (channel.getHSampling() & 0xff),
				                   image.getFrameHeader().getMaxHSampling() * JpegLimits.BITS_PER_BYTE);
				channel.setBlocksDown(IntMath.ceilDivide((image.getFrameHeader().getHeight() & 0xffff) * (channel.getVSampling() & 0xff),
				                                           image.getFrameHeader().getMaxVSampling() * JpegLimits.BITS_PER_BYTE));
				// A remainder of 0 is replaced so the step stays between 1 and the divisor: 13
				// blocks with a divisor of 2 give 1, and 12 give 2.
				int stepX = channel.blocksAcross % channel.getMcuBlocksY();
				if (stepX == 0)
				{
					stepX = channel.getMcuBlocksY();
				}
				channel.setStepX(stepX);

				int stepY = channel.getBlocksDown() % channel.getMcuBlocksX();
				if (stepY == 0)
				{
					stepY = channel.getMcuBlocksX();
				}
				channel.setStepY(stepY);

				int remaining = channel.getTableLength();

		        // The post-decrement runs the body exactly getTableLength times; a length of 0 or
		        // less adds nothing. Each pass appends the channel's quant table id and raises
		        // blocksPerMcu by one.
		        while (remaining-- > 0)
		        {
		            int slot = image.getBlocksPerMcu();
		            image.setBlocksPerMcu(slot + 1);
					scan.getTableIndices()[slot] = channel.getQuantTableId() & 0xff;
		        }
			}
		}

		// The handler map is built from the channels of the current scan and the frame's maximum
		// sampling factors.
		ChannelInfo[] channels = new ChannelInfo[image.getCurrentScan().iterator.length];
		for (int k = 0; k < image.getCurrentScan().iterator.length; k++)
		{
			channels[k] = image.getFrameHeader().getChannels().get_Item(image.getCurrentScan().iterator[k]);
		}

		channelMapper = new SampleHandlerMap(channels, image.getFrameHeader().getMaxHSampling(), image.getFrameHeader().getMaxVSampling());

		if (hasPalette)
		{
			// Derived tables are stored under their tableInfo key and replace any entry already
			// stored there.
			for (HuffmanTable table : buildFilters())
			{
				image.getHuffmanTableMap().set_Item(table.tableInfo, table);
			}
		}

		// Runs for every scan, so the non-derived tables are written again to the image writer's
		// stream each time a scan is prepared.
		for (HuffmanTable table : image.getHuffmanTableMap().getValues())
		{
			if (!table.isDerived())
			{
				HuffmanTable.writeHuffmanTables(image.getWriter().getJpegStream(), new HuffmanTable[] { table });
			}
		}
	}
}
