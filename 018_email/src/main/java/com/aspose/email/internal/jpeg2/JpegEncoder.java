/*
 * Turns a buffer of interleaved 8-bit samples into entropy-coded scans, one scan per ScanSpec in
 * the shared EncodeContext. configure must run first: it builds the context, the block
 * transformer, the Huffman writer, the component and scan layout, and the MCU-row count. writeData
 * then walks the scans through state.scanIndex, which every helper reads to find the current scan.
 * For each scan, prepareScan derives block counts, MCU size and samplers, then rows of MCUs are
 * extracted, passed through BlockReconstructor and handed to the writer. When the progressive flag
 * is set, prepareScan first runs a full statistics pass over the image and stores the tables it
 * returns.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.codec.Block;
import com.aspose.email.internal.codec.ByteSink;
import com.aspose.email.internal.codec.ComponentInfo;
import com.aspose.email.internal.codec.ComponentTable;
import com.aspose.email.internal.codec.EncodeContext;
import com.aspose.email.internal.codec.EncoderOptions;
import com.aspose.email.internal.codec.FrameMarker;
import com.aspose.email.internal.codec.HuffmanTable;
import com.aspose.email.internal.codec.MacroBlock;
import com.aspose.email.internal.codec.ScanSpec;
import com.aspose.email.internal.jpeg.BitMath;
import com.aspose.email.internal.jpeg.HuffmanConstants;
import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpeg.TableConstants;
import com.aspose.email.internal.jpeg.huffman.HuffmanCodec;
import com.aspose.email.internal.jpeg.huffman.HuffmanEncoder;
import com.aspose.email.internal.jpeg.huffman.HuffmanScanEncoder;
import com.aspose.email.internal.bf.ComponentSamplers;
import com.aspose.email.internal.jpeg.decode.BlockReconstructor;
import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

public class JpegEncoder {
    /**
     * Samples are stored row by row with one byte per component per pixel, in component-key order;
     * extractBlock reads them unsigned. The array is kept by reference, not copied.
     */
    private final byte[] imageData;
    /**
     * The constructor fills this private copy of the caller's rectangle; configure takes the frame
     * width and height from it.
     */
    private final FrameRectangle outputState = new FrameRectangle();
    /**
     * Index of the MCU row now being processed. encodeRows and collectCoefficients both reset it
     * to 0, and updateRestart compares it with blockCount.
     */
    private int blockRow;
    private BlockReconstructor transformer;
    /**
     * Rebuilt by prepareScan for each scan from that scan's components. extractBlock picks a
     * sampler from it by each component's sampler index.
     */
    private ComponentSamplers entropyEncoder;
    /**
     * A HuffmanEncoder or a HuffmanScanEncoder, chosen by the entropy mode in configure.
     */
    private HuffmanCodec writer;
    /**
     * When true, prepareScan runs collectCoefficients before each scan and stores the tables it
     * builds.
     */
    private boolean progressive;
    private EncoderOptions options;
    private EncodeContext state;
    /**
     * Number of MCU rows: the frame height divided by the maximum vertical sampling times the
     * block size, rounded up. It is set at the end of configure.
     */
    private int blockCount;

    /**
     * The rectangle is copied into outputState, so later changes to the caller's rectangle do not
     * affect the frame size.
     */
    public JpegEncoder(byte[] imageData, FrameRectangle rectangle) {
        this.imageData = imageData;
        rectangle.copyTo(this.outputState);
    }

    public EncodeContext getState() {
        return this.state;
    }

    public void setState(EncodeContext state) {
        this.state = state;
    }

    /**
     * Requires configure first, since state, transformer, writer and blockCount are all created
     * there. The loop variable is state.scanIndex itself, so prepareScan, extractBlock and
     * updateRestart all see the scan being written. prepareScan must come first in each pass: it
     * sets the block counts and MCU size, and it may replace component tables before the
     * dequantization and writer tables are built from them.
     */
    public void writeData(ByteSink sink) {
        for (this.state.scanIndex = 0; this.state.scanIndex < this.state.getScans().size(); this.state.scanIndex++) {
            prepareScan();
            transformer.buildDequantTables();
            writer.prepareTables();

            // Actual output begins here - scan header and payload.
            ScanSpec.writeHeader(sink, getState().getFrame(), getState().getScans().get_Item(this.state.scanIndex));
            encodeRows();
            writer.flush();
        }

        // Called once, after the last scan.
        finish();
    }

    /**
     * Replaces any previous context with a new EncodeContext. Each color mode picks its Huffman
     * specs, its components and its scan list, and the entropy mode picks the writer class and
     * frame marker. Every unsupported mode combination throws before the frame size is set.
     */
    public void configure(EncoderOptions options) {
        this.options = options;
        setState(new EncodeContext());
        this.state.setOptions(this.options);

        transformer = new BlockReconstructor(getState());

        // Color mode 0 has a single component. Mode 1 has three, and modes 2 and 3 have four; mode
        // 3 also needs both ICC profiles. Mode 4 throws NotImplementedException, and any other
        // value throws ArgumentOutOfRangeException.
        switch (options.getColorMode()) {
            case 0: {
                setupDefaultTables();
                progressive = false;

                switch (this.options.getEntropyMode()) {
                    case 0:
                        writer = new HuffmanEncoder(getState());
                        // Entropy mode 0 pairs HuffmanEncoder with frame marker byte -64 in every
                        // color mode. Entropy mode 1 pairs HuffmanScanEncoder with -62.
                        state.setFrame(new FrameMarker((byte) -64));
                        progressive = false;
                        // Components are keyed from 1, and scans list these keys in
                        // componentIndices. extractBlock subtracts 1 from a key to find the
                        // sample's offset within a pixel.
                        getState().getFrame().getComponents()
                                .set_Item(1, new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
                        getState().setScans(new List<ScanSpec>());
                        getState().getScans().addItem(new ScanSpec());
                        getState().getScans().get_Item(0).componentIndices = new int[]{1};
                        // In color modes 0 and 1 with entropy mode 0, the component tables are
                        // this fixed set. The progressive flag stays false here, so no statistics
                        // pass replaces them.
                        setupQuantTables();
                        break;
                    case 1:
                        throw new NotImplementedException();
                    default:
                        throw new ArgumentOutOfRangeException();
                }
                break;
            }
            case 1:
                setupDefaultTables();
                progressive = false;


                switch (this.options.getEntropyMode()) {
                    case 0:
                        writer = new HuffmanEncoder(getState());
                        state.setFrame(new FrameMarker((byte) -64));
                        progressive = false;
                        setupColorScan();
                        setupQuantTables();
                        break;
                    case 1:
                        writer = new HuffmanScanEncoder(getState());
                        this.state.setFrame(new FrameMarker((byte) -62));
                        setupInterleavedScans();
                        // The ten-scan list gets no fixed component tables. Setting progressive
                        // makes prepareScan build them from collected statistics before each scan.
                        progressive = true;
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
                break;
            case 2: {
                setupTables();
                // Set for both entropy modes in this color mode. Even the four single-component
                // scans of entropy mode 0 get their component tables from collectCoefficients.
                progressive = true;


                switch (this.options.getEntropyMode()) {
                    case 0:
                        writer = new HuffmanEncoder(getState());
                        state.setFrame(new FrameMarker((byte) -64));
                        setupComponents();
                        break;
                    case 1:
                        writer = new HuffmanScanEncoder(this.state);
                        this.state.setFrame(new FrameMarker((byte) -62));
                        setupProgressiveScans();
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
                break;
            }
            case 3: {
                // CMYK output requires both icc profiles.
                if (options.getIccProfile() != null && options.getCmykIccProfile() != null) {
                    setupTables();
                    progressive = true;


                    switch (this.options.getEntropyMode()) {
                        case 0:
                            writer = new HuffmanEncoder(getState());
                            this.state.setFrame(new FrameMarker((byte) -64));
                            setupComponents();
                            break;
                        case 1:
                            writer = new HuffmanScanEncoder(this.state);
                            this.state.setFrame(new FrameMarker((byte) -62));
                            setupProgressiveScans();
                            break;
                        default:
                            throw new ArgumentOutOfRangeException();
                    }
                } else {
                    throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
                }
                break;
            }
            case 4:
                throw new NotImplementedException();
            default:
                throw new ArgumentOutOfRangeException();
        }

        // Frame/scan layouts are now certain. Analyze them to find MCU dimensions and other layout parameters.
        getState().getFrame().setWidth(this.outputState.getWidth());
        // Width and height must be set before the loop below and blockCount, which both read them.
        getState().getFrame().setHeight(this.outputState.getHeight());

        // Takes the largest sampling factors over all components. For example, components sampled
        // 2x2, 1x1 and 1x1 give a maximum of 2 both ways.
        for (ComponentInfo component : getState().getFrame().getComponents().getValues()) {
            getState().getFrame().setMaxHorizontal(BitUtils.max(getState().getFrame().getMaxHorizontal(), component.getHorizontalSampling() & 0xFF));
            getState().getFrame().setMaxVertical(BitUtils.max(getState().getFrame().getMaxVertical(), component.getVerticalSampling() & 0xFF));
        }

        // The height is masked as an unsigned 16-bit value. With a block size of 8, a height of
        // 100 and a maximum vertical sampling of 2 give ceil(100 / 16) = 7 MCU rows.
        this.blockCount = BitMath.divideCeil(getState().getFrame().getHeight() & 0xFFFF, getState().getFrame().getMaxVertical() * JpegConstants.blockSize);
    }

    /**
     * Builds one MacroBlock for the current scan. Samples for each scan component go into a flat
     * plane, and pixels past the right or bottom edge repeat that component's last sample. A
     * single-component scan uses its plane directly as block 0. Otherwise each plane is resampled
     * and then cut into 8x8 blocks, stored one component after another.
     */
    private MacroBlock extractBlock(int block, int row, int column) {
        ScanSpec scan = getState().getScans().get_Item(getState().scanIndex);
        int scanned = 0;
        final int componentCount = getState().getFrame().getComponents().size();
        MacroBlock result = new MacroBlock(getState().getBlocksInMcu());
        // Both arrays are indexed by component key, so every key must be smaller than
        // maxCoefficientBits.
        short[][] planes = new short[JpegConstants.maxCoefficientBits][];
        short[] prev = new short[JpegConstants.maxCoefficientBits];
        // One write position is shared by all components. It advances once per pixel, so each
        // plane holds the samples in pixel scan order.
        int z = 0;

        for (int i = 0; i < Array.boxing(scan.componentIndices).getLength(); i++) {
            int c = scan.componentIndices[i];
            if (planes[c] == null) {
                planes[c] = new short[scan.getMcuHeight() * scan.getMcuWidth() * JpegConstants.blockArea];
            }
        }

        // The row range starts at (row * mcusPerRow + column) * blockSize * mcuWidth. The column
        // range is set by block, and each pixel is visited once.
        for (int y = (row * getState().getMcusPerRow() + column) * JpegConstants.blockSize * scan.getMcuWidth(); y < (row * getState().getMcusPerRow() + column + 1) * JpegConstants.blockSize * scan.getMcuHeight(); y++) {

            for (int x = block * JpegConstants.blockSize * scan.getMcuWidth(); x < (block + 1) * JpegConstants.blockSize * scan.getMcuWidth(); x++) {
                if (x < (getState().getFrame().getWidth() & 0xFFFF) && y < (getState().getFrame().getHeight() & 0xFFFF)) {
                    for (int i = 0; i < Array.boxing(scan.componentIndices).getLength(); i++) {
                        int c = scan.componentIndices[i];
                        // Offset is (y * width + x) * componentCount + key - 1. For example, with
                        // width 10, 3 components, pixel (2, 1) and key 2, the offset is (10 + 2) *
                        // 3 + 1 = 37.
                        byte val = this.imageData[(y * (getState().getFrame().getWidth() & 0xFFFF)) * componentCount + x * componentCount + c - 1];
                        planes[c][z] = (short) (val & 0xFF);
                        // Remembered so that padding pixels later in this MCU can repeat it.
                        prev[c] = (short) (val & 0xFF);
                    }
                    z++;
                } else {
                    // Outside the image: repeat the last sample of each component
                    for (int i = 0; i < Array.boxing(scan.componentIndices).getLength(); i++) {
                        // prev starts at zero, so padding that comes before any in-image pixel is
                        // 0.
                        int c = scan.componentIndices[i];
                        planes[c][z] = prev[c];
                    }
                    z++;
                }
            }
        }

        // A single-component scan has a 1x1 MCU (set in prepareScan), so its plane becomes the
        // coefficients of the only block without resampling.
        if (Array.boxing(scan.componentIndices).getLength() == 1) {
            result.getBlocks()[0] = new Block();
            result.getBlocks()[0].setCoefficients(planes[scan.componentIndices[0]]);
            return result;
        }

        for (int i = 0; i < Array.boxing(scan.componentIndices).getLength(); i++) {
            ComponentInfo component = getState().getFrame().getComponents().get_Item(scan.componentIndices[i]);
            // Splits the flat plane into mcuHeight * blockSize rows, each mcuWidth * blockSize
            // samples wide. This is the 2-D layout the sampler takes.
            short[][] blocks = new short[scan.getMcuHeight() * JpegConstants.blockSize][];

            for (int z1 = 0; z1 < scan.getMcuHeight() * JpegConstants.blockSize; z1++) {
                blocks[z1] = new short[scan.getMcuWidth() * JpegConstants.blockSize];
                Array.copy(Array.boxing(planes[scan.componentIndices[i]]), z1 * scan.getMcuHeight() * JpegConstants.blockSize, Array.boxing(blocks[z1]), 0, scan.getMcuWidth() * JpegConstants.blockSize);
            }

            // Uses the sampler at this component's sampler index. prepareScan sets that index to
            // the component's vertical sampling for multi-component scans.
            short[][] upsample = entropyEncoder.getSampler(component.getSamplerIndex() & 0xFF).resample(blocks);

            // scanned keeps counting across components, so each component's blocks follow those of
            // the previous one in the MacroBlock. The number of blocks must fit the blocksInMcu
            // size chosen in prepareScan.
            for (int x = 0; x < component.getWidthInMcus(); x++) {
                for (int y = 0; y < component.getHeightInMcus(); y++) {
                    result.getBlocks()[scanned] = new Block();
                    int p = 0;

                    for (int y1 = 0; y1 < JpegConstants.blockSize; y1++) {
                        for (int x1 = 0; x1 < JpegConstants.blockSize; x1++) {
                            // Each 8x8 block is read row by row from the resampled grid, at row x
                            // * blockSize + y1 and column y * blockSize + x1.
                            result.getBlocks()[scanned].getCoefficients()[p] = upsample[x * JpegConstants.blockSize + y1][y * JpegConstants.blockSize + x1];
                            p++;
                        }
                    }

                    scanned++;
                }
            }
        }

        return result;
    }

    /**
     * Resets blockRow, so it can run after collectCoefficients has used the same counter. The step
     * size is refreshed before each row, because the last row of a single-component scan may use a
     * different step.
     */
    private void encodeRows() {
        blockRow = 0;

        while (blockRow < blockCount) {
            updateRestart();
            encodeRow(blockRow);
            blockRow++;
        }

        writer.flush();
    }

    /**
     * The outer counter runs to mcusPerRow and is passed as extractBlock's column argument. The
     * inner counter runs to mcusPerLine and is passed as its block argument. Each MCU goes through
     * dequantizeBlocks and then straight to the writer.
     */
    private void encodeRow(int row) {
        for (int y = 0; y < getState().getMcusPerRow(); y++) {
            for (int x = 0; x < getState().getFrame().getMcusPerLine(); x++) {
                MacroBlock block = extractBlock(x, row, y);
                Block[] result = transformer.dequantizeBlocks(block);
                writer.encodeBlocks(result);
            }
        }
    }

    /**
     * Has no body, so writeData ends with the last scan's flush.
     */
    private void finish() {
    }

    /**
     * Walks the image exactly as encodeRows does, but passes blocks to writeBlocks after resetting
     * the writer's statistics, then returns the tables built from them. It builds the
     * dequantization tables itself, because writeData only builds them after prepareScan returns.
     * It leaves blockRow at blockCount, which encodeRows later resets.
     */
    private ComponentTable[] collectCoefficients() {
        blockRow = 0;
        transformer.buildDequantTables();
        writer.resetStats();

        while (blockRow < blockCount) {
            updateRestart();

            for (int y = 0; y < getState().getMcusPerRow(); y++) {
                for (int x = 0; x < getState().getFrame().getMcusPerLine(); x++) {
                    MacroBlock block = extractBlock(x, blockRow, y);
                    Block[] result = transformer.dequantizeBlocks(block);
                    writer.writeBlocks(result);
                }
            }

            blockRow++;
        }

        return writer.buildTables();
    }

    /**
     * Four components: keys 1 and 4 sampled 2x2, keys 2 and 3 sampled 1x1. Each key gets its own
     * single-component scan, giving four scans in key order.
     */
    private void setupComponents() {
        getState().getFrame().getComponents().set_Item(1, new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        getState().getFrame().getComponents().set_Item(2, new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        getState().getFrame().getComponents().set_Item(3, new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        getState().getFrame().getComponents().set_Item(4, new ComponentInfo((byte) 4, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        getState().setScans(new List<ScanSpec>());

        for (int i = 1; i <= 4; i++) {
            ScanSpec scan = new ScanSpec();
            scan.componentIndices = new int[]{i};
            getState().getScans().addItem(scan);
        }
    }

    /**
     * Uses the same four components as setupComponents, but with 24 single-component scans. Six
     * groups, each applying one ScanSpec parameter set to keys 1 to 4 in turn, are added in the
     * order written.
     */
    private void setupProgressiveScans() {
        getState().getFrame().getComponents().set_Item(1, new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        getState().getFrame().getComponents().set_Item(2, new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        getState().getFrame().getComponents().set_Item(3, new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        getState().getFrame().getComponents().set_Item(4, new ComponentInfo((byte) 4, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        getState().setScans(new List<ScanSpec>());

        for (int i = 1; i <= 4; i++) {
            ScanSpec scan = new ScanSpec((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIndices = new int[]{i};
            getState().getScans().addItem(scan);
        }

        for (int i = 1; i <= 4; i++) {
            ScanSpec scan = new ScanSpec((byte) 1, (byte) 5, 0, 0, 2);
            scan.componentIndices = new int[]{i};
            getState().getScans().addItem(scan);
        }

        for (int i = 1; i <= 4; i++) {
            ScanSpec scan = new ScanSpec((byte) 6, (byte) 63, 0, 0, 2);
            scan.componentIndices = new int[]{i};
            getState().getScans().addItem(scan);
        }

        for (int i = 1; i <= 4; i++) {
            ScanSpec scan = new ScanSpec((byte) 1, (byte) 63, 0, 2, 1);
            scan.componentIndices = new int[]{i};
            getState().getScans().addItem(scan);
        }

        for (int i = 1; i <= 4; i++) {
            ScanSpec scan = new ScanSpec((byte) 0, (byte) 0, 1, 1, 0);
            scan.componentIndices = new int[]{i};
            getState().getScans().addItem(scan);
        }

        for (int i = 1; i <= 4; i++) {
            ScanSpec scan = new ScanSpec((byte) 1, (byte) 63, 0, 1, 0);
            scan.componentIndices = new int[]{i};
            getState().getScans().addItem(scan);
        }
    }

    /**
     * Table keys put the second constructor argument in the high nibble and the first in the low
     * nibble. This gives keys 0, 1, 0x10 and 0x11. A statistics pass later replaces entries by
     * each table's id.
     */
    private void setupQuantTables() {
        getState().getComponentTables().set_Item((byte) 0, new ComponentTable((byte) 0, (byte) 0, TableConstants.dcLumaBits, TableConstants.dcLumaValues));
        getState().getComponentTables().set_Item((byte) 1, new ComponentTable((byte) 1, (byte) 0, TableConstants.dcChromaBits, TableConstants.dcChromaValues));
        getState().getComponentTables().set_Item((byte) ((byte) 1 << 4), new ComponentTable((byte) 0, (byte) 1, TableConstants.acLumaBits, TableConstants.acLumaValues));
        getState().getComponentTables().set_Item((byte) (((byte) 1 << 4) | 0x01), new ComponentTable((byte) 1, (byte) 1, TableConstants.acChromaBits, TableConstants.acChromaValues));
    }

    /**
     * Three components with key 1 sampled 2x2 and keys 2 and 3 sampled 1x1, all in one scan.
     * prepareScan takes its interleaved branch for this scan.
     */
    private void setupColorScan() {
        getState().getFrame().getComponents().set_Item(1, new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        getState().getFrame().getComponents().set_Item(2, new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        getState().getFrame().getComponents().set_Item(3, new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        getState().setScans(new List<ScanSpec>());
        getState().getScans().addItem(new ScanSpec());
        getState().getScans().get_Item(0).componentIndices = new int[]{1, 2, 3};
    }

    /**
     * Replaces both dictionaries. The component-table dictionary is left empty, to be filled by
     * setupQuantTables or by collectCoefficients through prepareScan.
     */
    private void setupTables() {
        getState().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        getState().setComponentTables(new Dictionary<Byte, ComponentTable>());
        getState().getHuffmanTables().set_Item((byte) 0, HuffmanTable.create((byte) 0, HuffmanConstants.lumaSpec, options.getSamplingMode(), true));
        getState().getHuffmanTables().set_Item((byte) 1, HuffmanTable.create((byte) 1, HuffmanConstants.chromaSpec, options.getSamplingMode(), true));
    }

    /**
     * Same as setupTables except that the Huffman specs come from TableConstants instead of
     * HuffmanConstants. Both use the options' sampling mode.
     */
    private void setupDefaultTables() {
        getState().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        getState().setComponentTables(new Dictionary<Byte, ComponentTable>());
        getState().getHuffmanTables().set_Item((byte) 0, HuffmanTable.create((byte) 0, TableConstants.defaultLumaSpec, options.getSamplingMode(), true));
        getState().getHuffmanTables().set_Item((byte) 1, HuffmanTable.create((byte) 1, TableConstants.defaultChromaSpec, options.getSamplingMode(), true));
    }

    /**
     * The same three components as setupColorScan, with ten scans. Scans 0 and 6 cover all three
     * keys. The rest each cover one key, in the order 1, 3, 2, 1, 1, 3, 2, 1.
     */
    private void setupInterleavedScans() {
        getState().getFrame().getComponents().set_Item(1, new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        getState().getFrame().getComponents().set_Item(2, new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        getState().getFrame().getComponents().set_Item(3, new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        getState().setScans(new List<ScanSpec>(10));

        getState().getScans().addItem(new ScanSpec((byte) 0, (byte) 0, 0, 1, 3));
        getState().getScans().get_Item(0).componentIndices = new int[]{1, 2, 3};

        getState().getScans().addItem(new ScanSpec((byte) 1, (byte) 5, 0, 2, 1));
        getState().getScans().get_Item(1).componentIndices = new int[]{1};

        getState().getScans().addItem(new ScanSpec((byte) 1, (byte) 63, 0, 1, 1));
        getState().getScans().get_Item(2).componentIndices = new int[]{3};

        getState().getScans().addItem(new ScanSpec((byte) 1, (byte) 63, 0, 1, 1));
        getState().getScans().get_Item(3).componentIndices = new int[]{2};

        getState().getScans().addItem(new ScanSpec((byte) 6, (byte) 63, 0, 2, 1));
        getState().getScans().get_Item(4).componentIndices = new int[]{1};

        getState().getScans().addItem(new ScanSpec((byte) 1, (byte) 63, 2, 1, 1));
        getState().getScans().get_Item(5).componentIndices = new int[]{1};

        getState().getScans().addItem(new ScanSpec((byte) 0, (byte) 0, 1, 0, 3));
        getState().getScans().get_Item(6).componentIndices = new int[]{1, 2, 3};

        getState().getScans().addItem(new ScanSpec((byte) 1, (byte) 63, 1, 0, 1));
        getState().getScans().get_Item(7).componentIndices = new int[]{3};

        getState().getScans().addItem(new ScanSpec((byte) 1, (byte) 63, 1, 0, 1));
        getState().getScans().get_Item(8).componentIndices = new int[]{2};

        getState().getScans().addItem(new ScanSpec((byte) 1, (byte) 63, 1, 0, 1));
        getState().getScans().get_Item(9).componentIndices = new int[]{1};
    }

    /**
     * Sets the frame and scan layout that extractBlock, encodeRow and updateRestart read. It then
     * rebuilds the samplers, may run the statistics pass, and finally writes any component table
     * not yet written.
     */
    private void prepareScan() {
        ScanSpec scan = getState().getScans().get_Item(getState().scanIndex);
        ComponentInfo component;
        int index;
        int last;
        int mcuRows;

        if (Array.boxing(scan.componentIndices).getLength() == 1) {
            // A single-component scan counts blocks at full width, ignoring the maximum horizontal
            // sampling. Its MCU is one block, 1x1, and its sampler index is 1.
            getState().getFrame().setBlocksAcross(BitMath.divideCeil(getState().getFrame().getWidth() & 0xFFFF, JpegConstants.blockSize));
            getState().setBlocksDown(getState().getFrame().getComponents().get_Item(scan.componentIndices[0]).getVerticalSampling());
            getState().getFrame().getComponents().get_Item(scan.componentIndices[0]).setHorizontalStep(1);
            getState().getFrame().getComponents().get_Item(scan.componentIndices[0]).setSamplerIndex(1);
            getState().getFrame().getComponents().get_Item(scan.componentIndices[0]).setBlockColumn(1);
            // Wraps the remainder into 1..vertical sampling instead of 0..sampling-1. For example,
            // a block count of 7 with sampling 2 gives 1, and 8 gives 2.
            last = getState().getFrame().getComponents().get_Item(scan.componentIndices[0]).getBlockCount() % (getState().getFrame().getComponents().get_Item(scan.componentIndices[0]).getVerticalSampling() & 0xFF);

            if (last == 0) {
                last = getState().getFrame().getComponents().get_Item(scan.componentIndices[0]).getVerticalSampling() & 0xFF;
            }

            getState().getFrame().getComponents().get_Item(scan.componentIndices[0]).setBlockRow(last);
            // Only the single-component branch creates blockIndices here. The interleaved branch
            // writes into the array the ScanSpec already holds, which must have room for the
            // summed blocks per MCU.
            scan.setBlockIndices(new int[10]);
            scan.getBlockIndices()[0] = scan.componentIndices[0];
            getState().setBlocksInMcu(1);
            scan.setMcuWidth(1);
            scan.setMcuHeight(1);
        } else {
            // Interleaved scans count MCUs: the width and height are divided by the maximum
            // sampling times the block size, rounded up.
            getState().getFrame().setBlocksAcross(BitMath.divideCeil(getState().getFrame().getWidth() & 0xFFFF, getState().getFrame().getMaxHorizontal() * JpegConstants.blockSize));
            getState().setBlocksDown(BitMath.divideCeil(getState().getFrame().getHeight() & 0xFFFF, getState().getFrame().getMaxVertical() * JpegConstants.blockSize));
            getState().setBlocksInMcu(0);
            scan.setMcuWidth(0);
            scan.setMcuHeight(0);

            for (int i = 0; i < Array.boxing(scan.componentIndices).getLength(); i++) {
                component = getState().getFrame().getComponents().get_Item(scan.componentIndices[i]);
                component.setHorizontalStep(component.getHorizontalSampling());
                component.setSamplerIndex(component.getVerticalSampling());
                // The MCU size is the largest sampling among this scan's components, not among all
                // frame components.
                scan.setMcuWidth(BitUtils.max(scan.getMcuWidth(), component.getHorizontalSampling() & 0xFF));
                scan.setMcuHeight(BitUtils.max(scan.getMcuHeight(), component.getVerticalSampling() & 0xFF));
                component.setBlockCount(component.getWidthInMcus() * component.getHeightInMcus());
                // Blocks of this component across the frame. With a block size of 8, a width of
                // 100 and a maximum horizontal sampling of 2, sampling 1 gives ceil(100 / 16) = 7
                // and sampling 2 gives ceil(200 / 16) = 13.
                component.blockStride = BitMath.divideCeil((getState().getFrame().getWidth() & 0xFFFF) * (component.getHorizontalSampling() & 0xFF), getState().getFrame().getMaxHorizontal() * JpegConstants.blockSize);
                component.setBlockHeight(BitMath.divideCeil((getState().getFrame().getHeight() & 0xFFFF) * (component.getVerticalSampling() & 0xFF), getState().getFrame().getMaxVertical() * JpegConstants.blockSize));
                // The same 1..n wrap as in the single-component branch: a remainder of 0 becomes
                // the full count.
                last = component.blockStride % component.getHeightInMcus();

                if (last == 0) {
                    last = component.getHeightInMcus();
                }

                component.setBlockColumn(last);
                last = component.getBlockCount() % component.getWidthInMcus();

                if (last == 0) {
                    last = component.getWidthInMcus();
                }

                component.setBlockRow(last);
                mcuRows = component.getBlocksPerMcu();

                // Adds one entry per block this component contributes to an MCU. blocksInMcu
                // therefore ends as the sum over all the scan's components.
                while (mcuRows-- > 0) {
                    index = getState().getBlocksInMcu();
                    getState().setBlocksInMcu(index + 1);
                    scan.getBlockIndices()[index] = component.getSamplerIndex() & 0xFF;
                }
            }
        }

        ComponentInfo[] info = new ComponentInfo[Array.boxing(getState().getCurrentScan().componentIndices).getLength()];

        for (int i = 0; i < Array.boxing(getState().getCurrentScan().componentIndices).getLength(); i++) {
            info[i] = getState().getFrame().getComponents().get_Item(getState().getCurrentScan().componentIndices[i]);
        }

        // Samplers are built from the frame-wide maximum sampling, so subsampled components are
        // resampled relative to the largest one.
        entropyEncoder = new ComponentSamplers(info, getState().getFrame().getMaxHorizontal(), getState().getFrame().getMaxVertical());

        if (progressive) {
            // Must follow the layout steps above, because the statistics pass extracts MCUs with
            // the block counts and samplers just set.
            ComponentTable[] tables = collectCoefficients();

            for (ComponentTable table : tables) {
                getState().getComponentTables().set_Item(table.id, table);
            }
        }

        // Writes each table that is not yet marked as written to the table writer's sink, one
        // table per call.
        for (ComponentTable table : getState().getComponentTables().getValues()) {
            if (!table.isWritten()) {
                ComponentTable.writeTables(getState().getTableWriter().getSink(), new ComponentTable[]{table});
            }
        }
    }

    /**
     * Sets the step size before each MCU row. Interleaved scans always use 1. Single-component
     * scans use the component's vertical sampling on every row but the last, and its horizontal
     * step on the last row, which prepareScan sets to 1. For example, with sampling 2 and 7 rows,
     * rows 0 to 5 step by 2 and row 6 steps by 1.
     */
    private void updateRestart() {
        if (Array.boxing(getState().getScans().get_Item(getState().scanIndex).componentIndices).getLength() > 1) {
            getState().setStepSize(1);
        } else if (blockRow < blockCount - 1) {
            getState().setStepSize(getState().getFrame().getComponents().get_Item(getState().getScans().get_Item(getState().scanIndex).componentIndices[0]).getVerticalSampling());
        } else {
            getState().setStepSize(getState().getFrame().getComponents().get_Item(getState().getScans().get_Item(getState().scanIndex).componentIndices[0]).getHorizontalStep());
        }
    }
}
