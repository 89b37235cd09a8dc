/*
 * Decodes JPEG scans into per-block coefficient buffers and renders them into interleaved pixel
 * bytes. decodeFrames reads markers from the state's bit stream one at a time. It stores Huffman
 * and quantization tables in the state and reads frame headers through initialize; on a scan
 * header it calls prepareLookup, then on the next loop pass prepareFrameSize and a single- or
 * multi-component decode. initialize must run before any scan, since it sets the entropy decoder,
 * the per-component block counts and the tiles array that decoding and rendering share. The static
 * parsers walk a stream only to collect Huffman or quantization tables.
 */
package com.aspose.ms.imaging.codec.jpeg.codec.decoder;

import com.aspose.ms.palette.RasterOptions;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.SubStream;
import com.aspose.ms.jpeg.codec.ArrayUtils;
import com.aspose.ms.jpeg.codec.BitReader;
import com.aspose.ms.jpeg.codec.CoefficientBuffer;
import com.aspose.ms.jpeg.codec.ComponentList;
import com.aspose.ms.jpeg.codec.FrameComponent;
import com.aspose.ms.jpeg.codec.FrameHeader;
import com.aspose.ms.jpeg.codec.FrameState;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.JpegStream;
import com.aspose.ms.jpeg.codec.QuantTable;
import com.aspose.ms.jpeg.codec.RestartMarker;
import com.aspose.ms.jpeg.codec.ScanHeader;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.IntMath;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.ms.jpeg.huffman.BaselineScanDecoder;
import com.aspose.ms.jpeg.huffman.EntropyCodec;
import com.aspose.ms.jpeg.huffman.ProgressiveHuffmanDecoder;
import com.aspose.ms.convert.jpeg.codec.jpeg.sampling.SamplerRegistry;
import com.aspose.ms.imaging.codec.jpeg.codec.support.Dequantizer;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;

public class ImageTileDecoder
{
	private int position;

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int value)
	{
		position = value;
	}

	private FrameState state;

	public FrameState getState()
	{
		return state;
	}
		
	public void setState(FrameState value)
	{
		state = value;
	}

	private EntropyCodec table;

	public EntropyCodec getTable()
	{
		return table;
	}

	public void setTable(EntropyCodec value)
	{
		table = value;
	}

	/**
	 * Absolute stream offset that rewind seeks back to.
	 */
	private long length;

	public long getLength()
	{
		return length;
	}

	public void setLength(long value)
	{
		length = value;
	}

	private RasterOptions header;

	public RasterOptions getHeader()
	{
		return header;
	}

	public void setHeader(RasterOptions value)
	{
		header = value;
	}

	/**
	 * Per-component upsampling handlers, rebuilt by initialize from the frame's components.
	 */
	private SamplerRegistry codebook;
	/**
	 * Coefficient blocks, indexed by component slot, then block row, then block column; filled by
	 * the decode methods and read by renderPixels.
	 */
	private CoefficientBuffer[][][] tiles;
	/**
	 * Recreated on each renderPixels call from the current state.
	 */
	private Dequantizer scratch;
	/**
	 * Builds a 1408-byte table with count 256. The first 256 bytes are not written here. Offsets
	 * 256-511 hold their own offset minus 256, so index 456 holds 200. Offsets 512-895 hold 0xFF.
	 * ArrayUtil2.fillRange is then called with 896 and 384.
	 */
	public static DataBlock createTable()
	{
		DataBlock block = new DataBlock();
		byte[] data = new byte[1408];
		int size = 256;
		block.setCount(size);
		for (int i = 0; i <= 255; ++i)
		{
			data[size + i] = (byte)i;
		}
		// Moves the base to 384, so the next loop, starting at i = 128, writes offsets 512 through
		// 895.
		size += 128;
		for (int i = 128; i < 512; ++i)
		{
			data[size + i] = (byte)-1;
		}
		ArrayUtil2.fillRange(ArrayUtil2.asSigned(data), size + 512, 384);
		block.setData(data);
		return block;
	}

	/**
	 * Walks the whole stream and returns every Huffman table found in 0xC4 segments, in stream
	 * order. 0xD8 has no length and is passed over. For any other marker, the two-byte big-endian
	 * length counts its own two bytes, so a length of 0x0011 skips 15 more bytes.
	 */
	public static HuffmanTable[] parseDescriptors(JpegStream stream)
	{
		BitReader reader = new BitReader(stream);
		List<HuffmanTable> tables = new List<HuffmanTable> ();
		while (stream.getPosition() < stream.getLength())
		{
			byte symbol = reader.readSymbol();
			switch ((byte)(symbol & 0xff))
			{
				case (byte)0xD8:				break;

				case (byte)0xC4:
					// Steps back over the two marker bytes just read so the table reader sees the
					// whole segment.
					reader.getStream().seek(-2L, 1);
					tables.addRange(HuffmanTable.readHuffmanTables(stream));
					break;

					default:
						int length = reader.getStream().readByte3() << 8;
						length |= reader.getStream().readByte3();
						reader.getStream().seek((length & 0xFFFF) - 2, 1);
						break;
			}
		}
		return tables.toArray(new HuffmanTable[0]);
	}

	/**
	 * Same walk as parseDescriptors, but collects quantization tables from 0xDB segments.
	 */
	public static QuantTable[] parseRecords(JpegStream stream)
	{
		BitReader reader = new BitReader(stream);
		List<QuantTable> tables = new List<QuantTable> ();
		while (stream.getPosition() < stream.getLength())
		{
			byte symbol = reader.readSymbol();
			switch ((byte)(symbol & 0xff))
			{
				case (byte)0xD8:				break;

				case (byte)0xDB:
					reader.getStream().seek(-2L, 1);
					tables.addRange(QuantTable.readTables(stream));
					break;

					default:
						int length = reader.getStream().readByte3() << 8;
						length |= reader.getStream().readByte3();
						reader.getStream().seek((length & 0xFFFF) - 2, 1);
						break;
			}
		}
		return tables.toArray(new QuantTable[0]);
	}

	public void decodeFrames(SubStream stream, Rectangle2 rect)
	{
		boolean prepared = false;
		boolean complete = false;
		byte tempMark;
		// Register Huffman and quantization tables already held by the state
		if (getState().getIccProfile() != null)
		{
			if (getState().getIccProfile().getHuffmanTables() != null)
			{
				// Huffman tables are keyed by the whole tableInfo byte, and quantization tables by
				// the whole precisionAndId byte, both here and when read from markers below.
				for (HuffmanTable table : getState().getIccProfile().getHuffmanTables())
				{
					getState().getHuffmanDcTables().set_Item((table.tableInfo & 0xFF), table);
				}
			}
			if (getState().getIccProfile().getQuantTables() != null)
			{
				for (QuantTable table : getState().getIccProfile().getQuantTables())
				{
					getState().getAcTables().set_Item((table.precisionAndId & 0xFF), table);
				}
			}
		}
		while (!complete)
		{
			if (prepared)
			{
				/* 
					Data preparation and decoding
				*/
				prepareFrameSize();
				// A one-component scan is decoded block by block; a scan with several components
				// is decoded in groups of getRestartInterval() buffers.
				if (getState().getScanHeader().componentIndexes.length == 1)
				{
					decodeSingleTile();
				}
				else
				{
					decodeMultiTile();
				}
				prepared = false;
			}
			else
			{
				tempMark = (byte)(getState().getBitStream().readSymbol() & 0xFF);
				switch (tempMark)
				{
					case (byte)0xC0:
					case (byte)0xC1:
						/* 
							Baseline header
						*/
						getState().getBitStream().getStream().seek(-2L, 1);
						getState().setFrameHeader(FrameHeader.read(getState().getBitStream().getStream()));
						// Baseline and extended frames clear the progressive flag. initialize
						// comes after the header is read because it derives block counts from it.
						getState().setProgressive(false);
						initialize(getState());
						break;
					case (byte)0xC2:
						/* 
							Progressive header
						*/
						getState().getBitStream().getStream().seek(-2L, 1);
						getState().setFrameHeader(FrameHeader.read(getState().getBitStream().getStream()));
						getState().setProgressive(true);
						initialize(getState());
						break;
					case (byte)0xC4:
						/* 
							Huffman tables
						*/
						getState().getBitStream().getStream().seek(-2L, 1);
						for (HuffmanTable table : HuffmanTable.readHuffmanTables(getState().getBitStream().getStream()))
						{
							getState().getHuffmanDcTables().set_Item((table.tableInfo & 0xFF), table);
						}
						break;
					case (byte)0xDD:
						/* 
							Restart interval
						*/
						getState().getBitStream().getStream().seek(-2L, 1);
						RestartMarker rst = RestartMarker.read(getState().getBitStream().getStream());
						// The interval read from the 0xDD segment is stored through the frame
						// header's setHSampling.
						getState().getFrameHeader().setHSampling(rst.getRestartInterval());
						break;
					case (byte)0xDA:
						getState().getBitStream().getStream().seek(-2L, 1);
						getState().setScanHeader(ScanHeader.readScanHeader(getState().getBitStream().getStream(), getState().getFrameHeader()));
						// The scan counts as partial when it names fewer components than the frame
						// has, or when the state reports an Adobe marker.
						getState().setPartialScan(getState().getScanHeader().componentIndexes.length < getState().getFrameHeader().getComponents().size() || getState().hasAdobeMarker());
						// prepareLookup needs the entropy decoder that initialize creates, so a
						// frame header marker must come before the first scan.
						prepareLookup();
						prepared = true;
						break;
					case (byte)0xD9:
						complete = true;
						break;
					case (byte)0xDB:
						/* 
							Quantization tables
						*/
						getState().getBitStream().getStream().seek(-2L, 1);
						for (QuantTable table : QuantTable.readTables(getState().getBitStream().getStream()))
						{
							getState().getAcTables().set_Item((table.precisionAndId & 0xFF), table);
						}
						break;
					case (byte)0xDC:
						// DNL marker is not supported
						throw new NotOverriddenException("This feature is not supported yet.");
					// Any other marker is taken to carry a two-byte big-endian length that
					// includes itself; the remaining bytes are skipped.
					default:
						int header = getState().getBitStream().getStream().readByte3() << 8;
						header |= getState().getBitStream().getStream().readByte3();
						getState().getBitStream().getStream().seek((header & 0xFFFF) - 2, 1);
						break;
				}
			}
		}
	}

	/**
	 * Picks ProgressiveHuffmanDecoder when the frame header's isStartOfFrame() is true and
	 * BaselineScanDecoder otherwise. It then derives per-component block geometry, resets tiles
	 * and builds the samplers.
	 */
	public void initialize(FrameState state)
	{
		setState(state);

		if (getState().getFrameHeader().isStartOfFrame())
		{
			setTable(new ProgressiveHuffmanDecoder(getState()));
		}
		else
		{
			setTable(new BaselineScanDecoder(getState()));
		}

		// Each component in turn updates the header's height and V sampling through ceilDiv of its
		// own factor and the current header value. The results therefore depend on every component
		// and on the values held before the call.
		for (FrameComponent component : getState().getFrameHeader().getComponents().getValues())
		{
			getState().getFrameHeader().setHeight(MathHelper.ceilDiv((int)(component.getMcuCount() & 0xFF),
				getState().getFrameHeader().getHeight()));
			getState()
				.getFrameHeader().setVSampling(MathHelper.ceilDiv((int)(component.getVerticalFactor() & 0xFF),
					getState()
						.getFrameHeader().getVSampling()));
		}

		for (FrameComponent component : state.getFrameHeader().getComponents().getValues())
		{

			// Blocks across: ceil(QTableId × MCU count / (height × 8)). With QTableId 100, MCU
			// count 2 and height 2, that is ceil(200 / 16) = 13.
			component.componentOrder = IntMath.divideCeil(
				((int)(getState().getFrameHeader().getQTableId() & 0xFFFF) * (int)(component.getMcuCount() & 0xFF)),
				(getState().getFrameHeader().getHeight() * Limits.BitsPerByte));
			// Block rows are found the same way from the restart count, the vertical factor and V
			// sampling.
			component.setBlockRows(IntMath.divideCeil((int)(getState().getFrameHeader().getRestartCount() & 0xFFFF)
				* (int)(component.getVerticalFactor() & 0xFF), getState().getFrameHeader().getVSampling()
				* Limits.BitsPerByte));
			// The remainder of the block count over the vertical factor, or the factor itself when
			// that remainder is zero: 13 blocks with factor 2 give 1, and 12 give 2. This block
			// width is also the slot that indexes tiles and the output planes.
			int blockWidthTemp = component.componentOrder % (int)(component.getVerticalFactor() & 0xFF);
			component.setBlockWidth(blockWidthTemp == 0 ? (int)(component.getVerticalFactor() & 0xFF) : (int)blockWidthTemp);
			// Same remainder rule, applied to the block row count.
			int blockHeightTemp = component.getBlockRows() % (int)(component.getVerticalFactor() & 0xFF);
			component.setBlockHeight(blockHeightTemp == 0 ? (int)(component.getVerticalFactor() & 0xFF) : (int)blockHeightTemp);
		}

		state.setDataBlock(createTable());
		// Drops coefficients from any earlier frame; the decode methods allocate slots as they are
		// needed.
		tiles = new CoefficientBuffer[Limits.TenLimit][][];
		// Runs after the loops above, so components are compared with the updated header height
		// and V sampling.
		computeSubsamplingModes();
		codebook = new SamplerRegistry(getState().getFrameHeader().getComponents());

	}

	/**
	 * Seeks from the stream start (origin 0) to length and clears the end-of-image flag, so
	 * reading can resume from there.
	 */
	public void rewind()
	{
		state.getBitStream().getStream().seek(length, 0);
		state.getBitStream().setEndOfImage(false);
	}

	/**
	 * A one-component scan uses one block per unit: every size is 1, MCUs per line equal the
	 * component's block count, and a single predictor of 1 is used.
	 */
	public void prepareLookup()
	{
		if (getState().getScanHeader().componentIndexes.length == 1)
		{
			int componentLength = getState().getScanHeader().componentIndexes[0];
			FrameComponent component = getState().getFrameHeader().getComponents().get_Item(componentLength);

			component.setMaxHorizontal((int)1);
			component.setPixelHeight((int)1);
			component.setPixelWidth((int)1);

			state.setMcusPerLine(component.componentOrder);

			getState().getScanHeader().setPredictors(new int[]{1});
			getState().setRestartInterval((int)1);
		}
		else
		{
			// Interleaved scan: MCUs per line are QTableId divided by height × 8, rounded up.
			int value = IntMath.divideCeil((int)(state.getFrameHeader().getQTableId() & 0xFFFF),
				(state.getFrameHeader().getHeight() * Limits.BitsPerByte));
			state.setMcusPerLine((int)value);
			// The restart interval serves as a running counter. Each component adds MCU count ×
			// vertical factor entries holding its block width to the existing predictors array,
			// which must be long enough. Components of 4, 1 and 1 blocks end at 6, with predictors
			// [w0, w0, w0, w0, w1, w2].
			state.setRestartInterval((int)0);
			for (FrameComponent component : getState().getFrameHeader().getComponents().getValues())
			{
				component.setPixelWidth((component.getMcuCount() & 0xFF) * (component.getVerticalFactor() & 0xFF));
				component.setMaxHorizontal(component.getMcuCount());
				component.setPixelHeight((int)component.getVerticalFactor());
				for (int index = component.getPixelWidth(); index-- > 0;)
				{
					int intervalLength = getState().getRestartInterval();
					getState().setRestartInterval(intervalLength + 1);
					getState().getScanHeader().getPredictors()[intervalLength] = (int)(component.getBlockWidth() & 0xFF);
				}
			}
		}
		// Requires the entropy decoder created in initialize.
		getTable().initTables();
	}

	/**
	 * MCU rows are ceil(restart count / (V sampling × 8)). Max V sampling ends as 1 for an
	 * interleaved scan, or as the single component's vertical factor.
	 */
	public void prepareFrameSize()
	{
		getState().setMaxVSampling(state.getScanHeader().componentIndexes.length == 1 ? (int)state.getFrameHeader()
			.getVSampling() : 1);
		getState().setMcuRows(IntMath.divideCeil((int)(getState().getFrameHeader().getRestartCount() & 0xFFFF),
			(getState().getFrameHeader().getVSampling() * Limits.BitsPerByte)));
		if (state.getScanHeader().componentIndexes.length > 1)
		{
			state.setMaxVSampling(1);
		}
		else
		{
			FrameComponent component = state.getFrameHeader().getComponents().get_Item(state.getScanHeader().componentIndexes[0]);
			state.setMaxVSampling(component.getVerticalFactor());
		}
	}

	/**
	 * Dequantizes and upsamples the blocks of one band at offsetY and pastes them into planes of 8
	 * × V sampling rows, then reads the planes pixel by pixel. With simpleDecoder the band spans
	 * the component's pixel width in block rows; otherwise it spans the vertical factor.
	 */
	public byte[] renderPixels(Rectangle2 rectangle, int offsetY, boolean simpleDecoder)
	{
		scratch = new Dequantizer(getState());
		// One byte per component for each pixel of the rectangle.
		byte[] result = new byte[rectangle.getWidth() * rectangle.getHeight() * state.getFrameHeader().getComponents().size()];
		int index = 0;
		short[][][] outputs = new short[Limits.TenLimit][][];
		// width rounded up to whole MCUs
		int size = IntMath.alignUp(state.getFrameHeader().getQTableId() & 0xFFFF, Limits.BitsPerByte * state.getFrameHeader().getHeight());
		int vSize = Limits.BitsPerByte * state.getFrameHeader().getVSampling();
		for (FrameComponent component : state.getFrameHeader().getComponents().getValues())
		{
			// Planes are kept by block width, the same slot used in tiles.
			outputs[component.getBlockWidth() & 0xFF] = ArrayUtils.newShortMatrix(vSize, size);
			int i = simpleDecoder ? (int)component.getPixelWidth() : (int)(component.getVerticalFactor() & 0xFF);
			for (int row = 0; row < i; row++)
			{
				for (int col = 0; col < component.componentOrder; col++)
				{
					// The block row is offset by offsetY × vertical factor, so band 2 of a
					// component with factor 2 starts at row 4.
					CoefficientBuffer buffer = tiles[component.getBlockWidth() & 0xFF][offsetY * (component.getVerticalFactor() & 0xFF) + row][col];
					// dequantize component
					short[][] tempPixels32 = ArrayUtils.toSquareMatrix(scratch.dequantize(buffer.getCoefficients(), component
						.getBlockWidth() & 0xFF));

					tempPixels32 = codebook.getHandler(component).upsample(tempPixels32);

					// Integer division scales positions for subsampled components: with height 2
					// and MCU count 1, block column 3 lands at x = 8 × 3 × 2 = 48.
					int x = Limits.BitsPerByte * col * (state.getFrameHeader().getHeight() / (component.getMcuCount() & 0xFF));
					int y = Limits.BitsPerByte * row * (state.getFrameHeader().getVSampling() / (component
						.getVerticalFactor() & 0xFF));
					// The plane is wrapped in a one-element array so pasteShortBlock can return a
					// replaced plane, which is stored back afterwards.
					short[][][] tileArr2 =
					{
						outputs[component.getBlockWidth()]
					};
					int tempVar = component.getBlockWidth();
					ArrayUtils.pasteShortBlock(tileArr2, tempPixels32, y, x);
					outputs[tempVar] = tileArr2[0];
				}
			}
		}
		// write pixels to buffer
		for (int row = 0; row < vSize; row++)
		{
			int y = (int)row;
			for (int col = 0; col < (state.getFrameHeader().getQTableId() & 0xFFFF); col++)
			{
				int x = (int)col;
				for (FrameComponent component : state.getFrameHeader().getComponents().getValues())
				{
					// A pixel's components sit side by side in frame order, so with three
					// components pixel 1 of row 0 fills result[3] to result[5]. Only the low 8
					// bits of each sample are kept.
					result[index++] = (byte)(outputs[component.getBlockWidth() & 0xFF][y][x] & 0xFF);
				}
				// Stops once the rectangle's bytes are filled; if the planes hold fewer samples,
				// the rest stays zero.
				if (index == result.length)
				{
					return result;
				}
			}
		}

		return result;
	}

	/** 
	 Computes the subsampling mode of each component.
	*/
	private void computeSubsamplingModes()
	{
		// Cases are tested in order, so a component matching several gets the first, and one
		// matching none keeps its earlier mode. With header height and V sampling both 2, MCU
		// count and vertical factor of 2 and 2 give 3, 1 and 2 give 2, and 1 and 1 give 1.
		for (FrameComponent component : getState().getFrameHeader().getComponents().getValues())
		{
			if ((component.getMcuCount() & 0xFF) == getState().getFrameHeader().getHeight()
				&& (component.getVerticalFactor() & 0xFF) == getState().getFrameHeader().getVSampling())
			{
				/* 
					Full resolution
				*/
				component.setMaxVertical((int)3);
			}
			else if ((component.getMcuCount() & 0xFF) * 2 == getState().getFrameHeader().getHeight()
				&& (component.getVerticalFactor() & 0xFF) == getState().getFrameHeader().getVSampling())
			{
				/* 
					Half horizontal resolution
				*/
				component.setMaxVertical((int)2);
			}
			else if ((component.getMcuCount() & 0xFF) * 2 == getState().getFrameHeader().getHeight()
				&& (component.getVerticalFactor() & 0xFF) * 2 == getState().getFrameHeader().getVSampling())
			{
				/* 
					Half resolution in both directions
				*/
				component.setMaxVertical((int)1);
			}
			else if (getState().getFrameHeader().getHeight() % (component.getMcuCount() & 0xFF) == 0
				&& getState().getFrameHeader().getVSampling() % (component.getVerticalFactor() & 0xFF) == 0)
			{
				/* 
					Any integer subsampling factor
				*/
				component.setMaxVertical((int)0);
			}
		}
	}

	/**
	 * Decodes an interleaved scan one unit at a time. The buffers of all the scan's components for
	 * a unit are gathered in scan order, decoded together, then written back in the same order.
	 */
	private void decodeMultiTile()
	{
		for (int i : state.getScanHeader().componentIndexes)
		{
			FrameComponent component = state.getFrameHeader().getComponents().get_Item(i);
			// Allocated only when empty, so later scans pass existing buffers back into
			// decodeScan.
			if (tiles[i] == null)
			{
				tiles[i] = ArrayUtils.newCoefficientMatrix((component.getVerticalFactor() & 0xFF)
					* state.getRestartMarker(),
					(component.getMcuCount() & 0xFF) * state.getMaxVSampling());
			}
		}

		for (int mcuRow = 0; mcuRow < state.getRestartMarker(); mcuRow++)
		{
			for (int mcuCol = 0; mcuCol < state.getMaxVSampling(); mcuCol++)
			{
				// Sized by the restart interval, which prepareLookup set to the total blocks per
				// unit across the scan's components.
				ComponentList components = new ComponentList(state.getRestartInterval());
				int componentIndex = 0;
				for (int scanIndex = 0; scanIndex < state.getScanHeader().componentIndexes.length; scanIndex++)
				{
					FrameComponent component = state.getFrameHeader().getComponents().get_Item(state.getScanHeader()
						.componentIndexes[scanIndex]);
					for (int v = 0; v < component.getVerticalBlocks(); v++)
					{
						for (int h = 0; h < component.getMaxHorizontal(); h++)
						{
							// The row is mcuRow × max H sampling × vertical blocks + v. With max H
							// sampling 1, 2 vertical blocks, unit row 3 and v = 1, that is row 7.
							CoefficientBuffer buffer = tiles[component.getBlockWidth() & 0xFF][mcuRow
								* state.getMaxHSampling() * component.getVerticalBlocks() + v][mcuCol
									* component.getMaxHorizontal() + h];
							if (buffer == null)
							{
								buffer = new CoefficientBuffer();
							}
							components.getComponents()[componentIndex] = buffer;
							componentIndex++;
						}
					}
				}
				// On failure this unit's buffers are not written back, and the rest of the scan is
				// left undecoded.
				if (!table.decodeScan(components))
				{
					return;
				}
				// Written back because decodeScan may leave different buffer objects in the list.
				componentIndex = 0;
				for (int scanIndex = 0; scanIndex < state.getScanHeader().componentIndexes.length; scanIndex++)
				{
					FrameComponent component = state.getFrameHeader().getComponents().get_Item(state.getScanHeader()
						.componentIndexes[scanIndex]);
					for (int v = 0; v < component.getVerticalBlocks(); v++)
					{
						for (int h = 0; h < component.getMaxHorizontal(); h++)
						{
							tiles[component.getBlockWidth() & 0xFF][mcuRow * state.getMaxHSampling()
								* component.getVerticalBlocks() + v][h + mcuCol * component.getMaxHorizontal()] = components
									.getComponents()[componentIndex];
							componentIndex++;
						}
					}
				}
			}
		}
	}

	/**
	 * Passes each block alone to decodeScan, walking its block rows and block count, and stores
	 * whatever ends up in the list.
	 */
	private void decodeSingleTile()
	{
		int componentIndex = state.getScanHeader().componentIndexes[0];

		FrameComponent component = state.getFrameHeader().getComponents().get_Item(componentIndex);
		if (tiles[componentIndex] == null)
		{
			tiles[componentIndex] = ArrayUtils.newCoefficientMatrix((component.getVerticalFactor() & 0xFF)
				* state.getRestartMarker(),
				(component.getMcuCount() & 0xFF) * state.getMaxVSampling());
		}

		for (int v = 0; v < component.getBlockRows(); v++)
		{
			for (int h = 0; h < component.componentOrder; h++)
			{
				// decode single value
				ComponentList components = new ComponentList(1);
				CoefficientBuffer buffer = tiles[componentIndex][v][h];
				if (buffer == null)
				{
					buffer = new CoefficientBuffer();
				}
				components.getComponents()[0] = buffer;

				/* 
					Regardless of the return value, copy the block even if it fails
				*/
				table.decodeScan(components);
				tiles[componentIndex][v][h] = components.getComponents()[0];
			}
		}
	}
}
