/*
 * Decodes a JPEG stream into per-component DCT coefficient blocks and renders them as interleaved
 * samples. decode reads markers in a loop through the DecoderState's MarkerReader. Table segments
 * fill the Huffman and quantization maps, a frame header triggers prepare, and a scan header
 * triggers buildBlockLayout and then, on the next pass, computeScanLayout and one of the two scan
 * decoders. Decoded blocks build up in the coefficients array, and blocks already there are passed
 * back in, so later scans add to the same blocks. renderPixels then runs the inverse DCT and the
 * resampler over one MCU row of that array.
 */
package com.aspose.email.internal.jpeg;

import com.aspose.email.internal.common.ColorMath;
import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.imaging.FrameHeader;
import com.aspose.email.internal.imaging.ImageData;
import com.aspose.email.internal.imaging.DecodeContext;
import com.aspose.email.internal.jpeg3.JpegArrays;
import com.aspose.email.internal.jpegmodel.Coefficient;
import com.aspose.email.internal.jpegmodel.Component;
import com.aspose.email.internal.jpegmodel.DecoderState;
import com.aspose.email.internal.jpegmodel.FrameParser;
import com.aspose.email.internal.jpegmodel.BlockGroup;
import com.aspose.email.internal.jpegmodel.MarkerReader;
import com.aspose.email.internal.jpegmodel.ScanParser;
import com.aspose.email.internal.jpegmodel.ByteSource;
import com.aspose.email.internal.jpegmodel.QuantTable;
import com.aspose.email.internal.jpegmodel.HuffmanTable;
import com.aspose.email.internal.jpegmodel.RestartMarker;
import com.aspose.email.internal.jpegmath.JpegConstants;
import com.aspose.email.internal.jpegmath.FixedMath;
import com.aspose.email.internal.idct.IdctTransform;
import com.aspose.email.internal.jpegscan.ProgressiveBlockDecoder;
import com.aspose.email.internal.jpegscan.ScanDecoder;
import com.aspose.email.internal.jpegscan.ScanCodec;
import com.aspose.email.internal.sampling.Resampler;
import com.aspose.email.internal.conversion.IntMath;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;

public class JpegDecoder
{
    // Attributes
    private int precision;

    // Fields
    private DecoderState decoderState;
    /**
     * Indexed by component index, then block row, then block column. The outer array is created
     * per frame by prepare, and each component's matrix is created when its first scan is decoded.
     */
    private Coefficient[][][] coefficients;
    /**
     * Chosen in prepare from the frame's progressive flag; decodeMcu fills one group of blocks per
     * call.
     */
    private ScanCodec filter;
    private IdctTransform idct;
    /**
     * Absolute stream position that resetStream seeks back to.
     */
    private long offset;
    private FrameHeader frame;
    private Resampler resampler;

    // Accessors
    public int getPrecision()
    {
        return this.precision;
    }

    public void setPrecision(int value)
    {
        this.precision = value;
    }

    public DecoderState getDecoderState()
    {
        return this.decoderState;
    }

    public void setDecoderState(DecoderState value)
    {
        this.decoderState = value;
    }

    public ScanCodec getFilter()
    {
        return this.filter;
    }

    public void setFilter(ScanCodec value)
    {
        this.filter = value;
    }

    public void setOffset(long value)
    {
        this.offset = value;
    }

    public FrameHeader getFrame()
    {
        return this.frame;
    }

    public void setFrame(FrameHeader value)
    {
        this.frame = value;
    }

    public static HuffmanTables createStandardTables()
    {
        HuffmanTables tables = new HuffmanTables();
        // Builds a 1408-byte table based at 256. Bytes 0-255 are zero, 256-511 hold 0..255,
        // 512-895 hold 0xFF and 896 onward is zero. So data[base + v] gives 0 for v from -256 to
        // -1, v itself for 0-255, and 255 (as 0xFF) for 256-639.
        byte[] data = new byte[1408];
        int offset = 256;
        tables.setOffset(offset);
        for (int value = 0; value <= 255; value++)
        {
            data[offset + value] = (byte)value;
        }
        // offset becomes 384 and i starts at 128, so the first 0xFF lands at 512, just after the
        // identity run.
        offset += 128;
        for (int i = 128; i < 512; i++)
        {
            data[offset + i] = (byte)~0;
        }
        // Zeroes 896-1279; bytes 1280-1407 are already zero from allocation.
        ArrayUtils.clear(data, offset + 512, 384);
        tables.setData(data);
        return tables;
    }

    public static HuffmanTable[] readHuffmanTables(ByteSource reader)
    {
        MarkerReader markReader = new MarkerReader(reader);
        List<HuffmanTable> tables = new List<HuffmanTable>();
        // Scans every marker to the end of the source and collects the tables of every DHT
        // segment, in stream order.
        while (reader.getPosition() < reader.getLength())
        {
            byte marker = markReader.readMarker();
            switch (marker)
            {
                // SOI has no length field, so there is nothing to skip.
                case -40: // SOI
                    continue;

                case -60: // DHT
                    // Steps back two bytes from the current position so HuffmanTable.read starts
                    // at the marker itself.
                    markReader.getSource().seek(-2L, 1);
                    tables.addRange(Array.toGenericList(HuffmanTable.read(reader)));
                    break;

                default:
                    // Big-endian segment length that counts its own two bytes, so 0x00 0x10 gives
                    // 16 and the seek skips the remaining 14.
                    int length = (markReader.getSource().readByte() << 8 | markReader.getSource().readByte()) & 0xffff;
                    checkSegmentLength(length & 0xffff);
                    markReader.getSource().seek((length & 0xffff) - 2, 1);
                    break;
            }
        }
        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Same marker walk as readHuffmanTables, but it collects the tables of DQT segments.
     */
    public static QuantTable[] readQuantTables(ByteSource reader)
    {
        MarkerReader markReader = new MarkerReader(reader);
        List<QuantTable> tables = new List<QuantTable>();
        while (reader.getPosition() < reader.getLength())
        {
            byte marker = markReader.readMarker();
            switch (marker)
            {
                case -40: // SOI
                    continue;

                case -37: // DQT
                    markReader.getSource().seek(-2L, 1);
                    tables.addRange(Array.toGenericList(QuantTable.read(reader)));
                    break;

                default:
                    int length = (markReader.getSource().readByte() << 8 | markReader.getSource().readByte()) & 0xffff;
                    checkSegmentLength(length & 0xffff);
                    markReader.getSource().seek((length & 0xffff) - 2, 1);
                    break;
            }
        }
        return tables.toArray(new QuantTable[0]);
    }

    /**
     * The length includes its own two bytes. A smaller value would make the skip of length - 2
     * move backward and re-read earlier bytes.
     */
    private static void checkSegmentLength(long length)
    {
        if (length < 2)
        {
            throw new IllegalArgumentException("Invalid JPEG marker segment length.");
        }
    }

    /**
     * Scan component ids index the coefficients array, which has maxComponents slots, so each id
     * must lie in [0, maxComponents).
     */
    private void checkScanComponents()
    {
        for (int id : this.decoderState.getScan().componentIds)
        {
            if (id < 0 || id >= JpegConstants.maxComponents)
            {
                throw new IllegalArgumentException("Invalid JPEG scan component.");
            }
        }
    }

    /**
     * Processes markers until EOI. Any scan found along the way is decoded into the coefficients
     * array; pixels are produced later by renderPixels.
     */
    public void decode(DecodeContext context, ImageData result)
    {
        byte marker = 0;
        boolean loadNextMarker = false;
        boolean scanMode = false;
        // Register preset Huffman and quantization tables
        if (this.decoderState.getPresetTables() != null)
        {
            if (this.decoderState.getPresetTables().getHuffmanTables() != null)
            {
                for (HuffmanTable table : this.decoderState.getPresetTables().getHuffmanTables())
                {
                    // Preset tables are stored before any marker is read, so a DHT or DQT segment
                    // in the stream can replace an entry under the same key.
                    this.decoderState.getHuffmanTableMap().set_Item(table.slot & 0xff, table);
                }
            }

            if (this.decoderState.getPresetTables().getQuantTables() != null)
            {
                for (QuantTable table : this.decoderState.getPresetTables().getQuantTables())
                {
                    this.decoderState.getQuantTableMap().set_Item(table.id & 0xff, table);
                }
            }
        }

        // scanMode is set after an SOS header, because the entropy-coded data follows it directly
        // and must be decoded before the next marker is read.
        do
        {
            if (scanMode)
            {
                this.computeScanLayout();
                if (this.decoderState.getScan().componentIds.length == 1)
                {
                    this.decodeSingleComponentScan();
                }
                else
                {
                    this.decodeInterleavedScan();
                }

                // Cleared so the next pass reads the marker that ends the scan data.
                scanMode = false;
            }
            else
            {
                marker = this.decoderState.getMarkerReader().readMarker();
                switch (marker)
                {
                    case -60: // DHT
                        this.decoderState.getMarkerReader().getSource().seek(-2L, 1);
                        for (HuffmanTable table : HuffmanTable.read(this.decoderState.getMarkerReader().getSource()))
                        {
                            this.decoderState.getHuffmanTableMap().set_Item(IntMath.convertUnsigned(table.slot, 6), table);
                        }
                        break;
                    case -64: // SOF0
                    case -63: // SOF1
                        this.decoderState.getMarkerReader().getSource().seek(-2L, 1);
                        this.decoderState.setFrame(FrameParser.parse(this.decoderState.getMarkerReader().getSource()));
                        // prepare picks the block decoder from the parsed frame's own progressive
                        // flag. This flag feeds the multi-scan test at SOS.
                        this.decoderState.setProgressive(false);
                        this.prepare(this.decoderState);
                        break;

                    case -62: // SOF2
                        this.decoderState.getMarkerReader().getSource().seek(-2L, 1);
                        this.decoderState.setFrame(FrameParser.parse(this.decoderState.getMarkerReader().getSource()));
                        this.decoderState.setProgressive(true);
                        this.prepare(this.decoderState);
                        break;

                    case -38: // SOS
                        this.decoderState.getMarkerReader().getSource().seek(-2L, 1);
                        // ScanParser needs the frame, so a frame header must come before the first
                        // SOS.
                        this.decoderState.setScan(ScanParser.parse(this.decoderState.getMarkerReader().getSource(), this.decoderState.getFrame()));

                        // A scan is one of several when it covers fewer components than the frame,
                        // or when the image is progressive.
                        this.getDecoderState().setMultiScan(this.getDecoderState().getScan().componentIds.length < this.getDecoderState().getFrame().getComponents().size() || this.getDecoderState().isProgressiveMode());
                        // buildBlockLayout resets the filter created by prepare, which is one more
                        // reason SOF must precede SOS.
                        this.buildBlockLayout();
                        scanMode = true;
                        break;

                    case -37: // DQT
                        this.decoderState.getMarkerReader().getSource().seek(-2L, 1);
                        for (QuantTable table : QuantTable.read(this.decoderState.getMarkerReader().getSource()))
                        {
                            this.decoderState.getQuantTableMap().set_Item(IntMath.convertUnsigned(table.id, 6), table);
                        }
                        break;
                    case -39: // EOI
                        // Ends the loop after this pass; bytes after EOI are not read.
                        loadNextMarker = true;
                        break;
                    case -36: // DNL
                        throw new NotSupportedException("This feature is not supported yet.");
                    case -35: // DRI
                        this.decoderState.getMarkerReader().getSource().seek(-2L, 1);
                        RestartMarker restartMarker = RestartMarker.read(this.decoderState.getMarkerReader().getSource());
                        // Stored on the frame, so a DRI segment before SOF would find no frame.
                        this.decoderState.getFrame().setRestartInterval(IntMath.convertUnsigned(Integer.valueOf(restartMarker.getInterval()), 8));
                        break;
                    default:
                        // Skip unhandled marker segment
                        int length = IntMath.convertSigned(Integer.valueOf(this.decoderState.getMarkerReader().getSource().readByte() << 8 | this.decoderState.getMarkerReader().getSource().readByte()), 9);
                        checkSegmentLength(IntMath.convertUnsigned(Integer.valueOf(length), 8));
                        this.decoderState.getMarkerReader().getSource().seek(IntMath.convertUnsigned(Integer.valueOf(length), 8) - 2, 1);
                        break;
                }
            }
        } while (!loadNextMarker);
    }

    /**
     * Sets up per-frame state. It picks the decoder, validates components, derives the maximum
     * sampling and per-component block counts, and allocates fresh coefficient storage and a
     * resampler.
     */
    public void prepare(DecoderState state)
    {
        this.setDecoderState(state);
        if (this.getDecoderState().getFrame().isProgressive())
        {
            this.setFilter(new ProgressiveBlockDecoder(this.getDecoderState()));
        }
        else
        {
            this.setFilter(new ScanDecoder(this.getDecoderState()));
        }
        for (Component component : this.getDecoderState().getFrame().getComponents().getValues())
        {
            int horizontal = component.getHorizontalSampling() & 0xff;
            int vertical = component.getVerticalSampling() & 0xff;
            // Sampling factors outside 1-4 are rejected before any of the divisions and modulos
            // below use them.
            if (horizontal < 1 || horizontal > 4 || vertical < 1 || vertical > 4)
            {
                throw new IllegalArgumentException("Invalid JPEG sampling factor.");
            }
            if ((component.getIndex() & 0xff) >= JpegConstants.maxComponents)
            {
                throw new IllegalArgumentException("Invalid JPEG component index.");
            }
        }
        for (Component component : this.getDecoderState().getFrame().getComponents().getValues())
        {
            // Starts from the frame's current maxima, so the result is the largest factor across
            // all components.
            this.getDecoderState().getFrame().setMaxHorizontalSampling(ColorMath.max(component.getHorizontalSampling() & 0xff, this.getDecoderState().getFrame().getMaxHorizontalSampling()));
            this.getDecoderState().getFrame().setMaxVerticalSampling(ColorMath.max(component.getVerticalSampling() & 0xff, this.getDecoderState().getFrame().getMaxVerticalSampling()));
        }
        for (Component component : this.decoderState.getFrame().getComponents().getValues())
        {
            // Block columns and rows are rounded up. A component with h 1 in a frame whose maximum
            // h is 2 gets half as many block columns, rounded up, as one with h 2.
            component.columns = FixedMath.divideCeiling((this.getDecoderState().getFrame().getWidth() & 0xffff) * (component.getHorizontalSampling() & 0xff),
                this.getDecoderState().getFrame().getMaxHorizontalSampling() * JpegConstants.blockSize);
            component.setBlockRows(FixedMath.divideCeiling((this.getDecoderState().getFrame().getHeight() & 0xffff) * (component.getVerticalSampling() & 0xff),
                (this.getDecoderState().getFrame().getMaxVerticalSampling() * JpegConstants.blockSize)));

            // Blocks used in the last, partial MCU: with 7 columns and h 2 this gives 1, and with
            // 8 columns it gives 2 rather than 0.
            int B = component.columns % (component.getHorizontalSampling() & 0xff);
            component.setLastColumnBlocks(B == 0 ? component.getHorizontalSampling() & 0xff : B);

            B = component.getBlockRows() % (component.getVerticalSampling() & 0xff);
            component.setLastRowBlocks(B == 0 ? component.getVerticalSampling() & 0xff : B);
        }

        this.decoderState.setLookupTables(createStandardTables());
        // Replacing the array drops any coefficients from an earlier frame.
        this.coefficients = new Coefficient[JpegConstants.maxComponents][][];
        this.resampler = new Resampler(this.getDecoderState().getFrame().getComponents(), this.getDecoderState().getFrame().getMaxHorizontalSampling(),
                this.decoderState.getFrame().getMaxVerticalSampling());
    }

    /**
     * Returns the source to the stored offset and clears the end flag so markers can be read
     * again.
     */
    public void resetStream()
    {
        this.decoderState.getMarkerReader().getSource().seek(this.offset, 0);
        this.decoderState.getMarkerReader().setEndOfStream(false);
    }

    /**
     * Fixes the MCU shape for the current scan. A single-component scan uses one block per MCU;
     * otherwise each component adds h × v blocks, and the membership array records which component
     * owns each block.
     */
    public void buildBlockLayout()
    {
        this.checkScanComponents();
        if (this.getDecoderState().getScan().componentIds.length == 1)
        {
            int index = this.getDecoderState().getScan().componentIds[0];
            Component component = (Component) this.getDecoderState().getFrame().getComponents().get_Item(index);
            component.setMcuWidth(1);
            component.setMcuHeight(1);
            component.setBlocksPerMcu(1);
            // In a single-component scan one MCU is one block, so a line holds as many MCUs as the
            // component has block columns.
            this.decoderState.setMcusPerLine(component.columns);
            this.getDecoderState().getScan().setMcuMembership(new int[]{1});
            this.getDecoderState().setBlocksInMcu(1);
        }
        else
        {
            // Interleaved MCUs cover maxH × blockSize pixels across, rounded up over the frame
            // width.
            this.decoderState.setMcusPerLine(FixedMath.divideCeiling(((int)this.decoderState.getFrame().getWidth()) & 0xffff,
                    this.decoderState.getFrame().getMaxHorizontalSampling() * JpegConstants.blockSize));
            this.decoderState.setBlocksInMcu(0);
            // Goes over every frame component. With factors 2×2, 1×1 and 1×1, blocksInMcu ends at
            // 6 and membership at the indexes [c0,c0,c0,c0,c1,c2]. The scan's membership array
            // must already hold that many entries.
            for (Component component : this.getDecoderState().getFrame().getComponents().getValues())
            {
                component
                    .setBlocksPerMcu((component.getHorizontalSampling() & 0xff) * (component.getVerticalSampling() & 0xff));
                component.setMcuWidth(component.getHorizontalSampling() & 0xff);
                component.setMcuHeight(component.getVerticalSampling() & 0xff);
                int h = component.getBlocksPerMcu();
                while (h-- > 0)
                {
                    int acTableIndex = this.getDecoderState().getBlocksInMcu();
                    this.getDecoderState().setBlocksInMcu(acTableIndex + 1);
                    this.getDecoderState().getScan().getMcuMembership()[acTableIndex] = component.getIndex() & 0xff;
                }
            }
        }
        // Runs after the MCU counts and membership are in place.
        this.getFilter().reset();
    }

    /**
     * Sets the MCU row count from the frame height and the row span used to map MCU rows to block
     * rows in the scan decoders.
     */
    public void computeScanLayout()
    {
        this.getDecoderState().setMcuRowSpan(this.decoderState.getScan().componentIds.length == 1 ? this.decoderState.getFrame().getMaxVerticalSampling() : 1);
        this.getDecoderState().setMcuRows(FixedMath.divideCeiling(this.getDecoderState().getFrame().getHeight() & 0xffff,
                this.getDecoderState().getFrame().getMaxVerticalSampling() * JpegConstants.blockSize));
        // This assignment overrides the one above, so the span ends up as 1 for interleaved scans
        // and as the component's vertical sampling for single-component scans.
        if (this.decoderState.getScan().componentIds.length > 1)
        {
            this.decoderState.setMcuRowSpan(1);
        }
        else
        {
            Component component = (Component) this.decoderState.getFrame().getComponents().get_Item(this.decoderState.getScan().componentIds[0]);
            this.decoderState.setMcuRowSpan(component.getVerticalSampling() & 0xff);
        }
    }

    /**
     * Renders one strip, MCU row offset, of already decoded blocks. Each block is
     * inverse-transformed, resampled and placed on a full-resolution grid per component. The grids
     * are then interleaved into bytes, one per component per pixel.
     */
    public byte[] renderPixels(ImageData result, int offset, boolean adjusted)
    {
        this.idct = new IdctTransform(this.getDecoderState());

        // Sized for the whole result image; only as many bytes as the strip yields are written,
        // from the start.
        byte[] rgbData = new byte[result.getWidth() * result.getHeight() * this.decoderState.getFrame().getComponents().size()];
        // Render interleaved color data
        int pos = 0;

        short[][][] renderer = new short[JpegConstants.maxComponents][][];
        // Strip width is the frame width rounded up to whole MCUs; its height is one MCU row.
        int columns = FixedMath.alignUp(this.decoderState.getFrame().getWidth() & 0xffff,
                (JpegConstants.blockSize * this.decoderState.getFrame().getMaxHorizontalSampling()));
        int rows = (this.decoderState.getFrame().getMaxVerticalSampling() * JpegConstants.blockSize);
        for (Component component : this.decoderState.getFrame().getComponents().getValues())
        {
            renderer[component.getIndex() & 0xff] = JpegArrays.newShortMatrix(rows, columns);
            // With adjusted set, the component's scan rows decide how many block rows are rendered
            // instead of its vertical sampling.
            int max_v = adjusted ? component.getScanRows() : component.getVerticalSampling() & 0xff;
            for (int i = 0; i < max_v; i++)
            {
                for (int x = 0; x < component.columns; x++)
                {
                    // Block row offset × v + i selects block row i inside this MCU row of the
                    // component.
                    short[][] values = this.resampler.forComponent(component).resample(JpegArrays.toSquareMatrix(
                        this.idct.inverse(this.coefficients[component.getIndex() & 0xff][offset *
                        (component.getVerticalSampling() & 0xff) + i][x].getValues(), component.getIndex() & 0xff)));
                    // copyBlock takes the target inside a one-element array, and the matrix it
                    // leaves there is written back afterwards.
                    short[][][] rv = new short[][][]
                    {
                        renderer[component.getIndex()]
                    };
                    // Subsampled blocks are spaced by the sampling ratio. With maxV 2 and v 1,
                    // block row i starts at pixel row 2 × i × blockSize, and columns scale the
                    // same way.
                    JpegArrays.copyBlock(rv, values,
                        JpegConstants.blockSize * i * (this.decoderState.getFrame().getMaxVerticalSampling() / (component.getVerticalSampling() & 0xff)),
                        JpegConstants.blockSize * x * (this.decoderState.getFrame().getMaxHorizontalSampling() / (component.getHorizontalSampling() & 0xff)));
                    renderer[component.getIndex()] = rv[0];
                }
            }
        }
        for (int i = 0; i < rows; i++)
        {
            for (int k = 0; k < (this.getDecoderState().getFrame().getWidth() & 0xffff); k++)
            {
                for (Component component : this.decoderState.getFrame().getComponents().getValues())
                {
                    // Keeps the low 8 bits of each sample, in component order.
                    rgbData[pos++] = (byte)renderer[component.getIndex() & 0xff][i][k];
                }
                // Stops once the buffer is full, which happens when the image is shorter than the
                // strip.
                if (pos == rgbData.length)
                {
                    return rgbData;
                }
            }
        }
        return rgbData;
    }

    /**
     * Decodes every MCU of a multi-component scan. Each MCU's blocks are gathered in scan
     * component order, row by row within the component. decodeMcu gets them all at once, and they
     * are stored back in the same order.
     */
    private void decodeInterleavedScan()
    {
        for (int i : this.decoderState.getScan().componentIds)
        {
            Component component = (Component) this.decoderState.getFrame().getComponents().get_Item(i);
            // Created once per component and kept, so later scans reuse the blocks decoded by
            // earlier ones.
            if (this.coefficients[i] == null)
            {
                this.coefficients[i] = JpegArrays.newComponentMatrix(((int)component.getVerticalSampling() & 0xff) * this.decoderState.getMcuRows(),
                    ((int)component.getHorizontalSampling() & 0xff) * this.decoderState.getMcusPerLine());
            }
        }
        for (int row = 0; row < this.decoderState.getMcuRows(); row++)
        {
            for (int col = 0; col < this.decoderState.getMcusPerLine(); col++)
            {
                // One group holds blocksInMcu blocks, which must cover every block gathered below.
                BlockGroup mcu = new BlockGroup(this.decoderState.getBlocksInMcu());
                int n = 0;
                for (int m = 0; m < this.decoderState.getScan().componentIds.length; m++)
                {
                    Component component = (Component) this.decoderState.getFrame().getComponents().get_Item(
                        this.decoderState.getScan().componentIds[m]);
                    for (int y = 0; y < component.getMcuHeight(); y++)
                    {
                        for (int x = 0; x < component.getMcuWidth(); x++)
                        {
                            // mcuRowSpan is 1 here, so for v 2 and h 2 the block (y 1, x 0) of the
                            // MCU at row 1, column 3 is [3][6].
                            Coefficient blockCoefficient = this.coefficients[component.getIndex() & 0xff][row *
                                this.decoderState.getMcuRowSpan() * component.getMcuHeight() + y][x + col * component.getMcuWidth()];
                            if (blockCoefficient == null)
                            {
                                blockCoefficient = new Coefficient();
                            }
                            mcu.getBlocks()[n++] = blockCoefficient;
                        }
                    }
                }
                // A failed MCU ends the whole scan; that MCU's blocks are not written back.
                if (!this.filter.decodeMcu(mcu))
                {
                    return;
                }
                // Write-back walks the same order as gathering, so block j returns to the cell it
                // came from.
                int j = 0;
                for (int q = 0; q < this.decoderState.getScan().componentIds.length; q++)
                {
                    Component component = (Component) this.decoderState.getFrame().getComponents().get_Item(
                        this.decoderState.getScan().componentIds[q]);
                    for (int y = 0; y < component.getMcuHeight(); y++)
                    {
                        for (int x = 0; x < component.getMcuWidth(); x++)
                        {
                            this.coefficients[component.getIndex() & 0xff][row * this.decoderState.getMcuRowSpan() *
                                component.getMcuHeight() + y][x + col * component.getMcuWidth()] = mcu.getBlocks()[j++];
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes a single-component scan block by block over the component's own block rows and
     * columns, not over padded MCUs.
     */
    private void decodeSingleComponentScan()
    {
        int index = this.decoderState.getScan().componentIds[0];
        Component component = (Component) this.decoderState.getFrame().getComponents().get_Item(index);
        // Allocated with the same padded size as in the interleaved path, so either kind of scan
        // can fill the matrix first.
        if (this.coefficients[index] == null)
        {
            this.coefficients[index] = JpegArrays.newComponentMatrix(
                ((int)component.getVerticalSampling() & 0xff) * this.decoderState.getMcuRows(),
                ((int)component.getHorizontalSampling() & 0xff) * this.decoderState.getMcusPerLine());
        }
        for (int y = 0; y < component.getBlockRows(); y++)
        {
            for (int x = 0; x < component.columns; x++)
            {
                BlockGroup group = new BlockGroup(1);
                Coefficient coefficient = this.coefficients[index][y][x];
                if (coefficient == null)
                {
                    coefficient = new Coefficient();
                }
                group.getBlocks()[0] = coefficient;
                // Unlike the interleaved path, the result is not checked, so every block of the
                // component is visited.
                this.filter.decodeMcu(group);
                this.coefficients[index][y][x] = group.getBlocks()[0];
            }
        }
    }
}
