/*
 * Encodes a buffer of interleaved 8-bit samples as JPEG scans. encode looks at the QualitySettings
 * mode and sample count to pick the scan writer, frame header, component layout, scan list and
 * tables, then derives the sampling maxima and the MCU row count from the rectangle's size.
 * writeScans must follow, and it handles each scan in turn: buildScan lays out the MCU grid and
 * writes pending tables, the header is written, and every MCU goes through extractBlock, the
 * transformer and the scan writer. The frame's currentIndex and the scanIndex field are shared
 * cursors that the helpers read, so the helpers only work inside that loop. When the progressive
 * flag is set, buildScan first runs a counting pass that builds the Huffman tables used for the
 * scan.
 */
package com.aspose.ms.imaging.codec.jpeg.codec.decoder;

import com.aspose.ms.system.drawing.Rectangle;
import com.aspose.ms.jpeg.codec.CoefficientBuffer;
import com.aspose.ms.jpeg.codec.ComponentList;
import com.aspose.ms.jpeg.codec.Frame;
import com.aspose.ms.jpeg.codec.FrameComponent;
import com.aspose.ms.jpeg.codec.FrameHeader;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.JpegStream;
import com.aspose.ms.jpeg.codec.QualitySettings;
import com.aspose.ms.jpeg.codec.QuantTable;
import com.aspose.ms.jpeg.codec.ScanHeader;
import com.aspose.ms.jpeg.huffman.HuffmanScanEncoder;
import com.aspose.ms.jpeg.huffman.ProgressiveHuffmanEncoder;
import com.aspose.ms.jpeg.huffman.ScanCodec;
import com.aspose.ms.system.drawing.imaging.drawing.drawing.DefaultQuantTables;
import com.aspose.ms.system.drawing.imaging.drawing.drawing.DefaultTables;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.IntMath;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.ms.convert.jpeg.codec.jpeg.sampling.SamplerTable;
import com.aspose.ms.convert.jpeg.codec.jpeg.internal.JpegBlockDecoder;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;

/**
 * State flows from encode into writeScans, so one encode must come before each writeScans; the
 * constructor only stores the samples and the size.
 */
public class JpegEncoder {
    /**
     * Row-major, interleaved pixels with one byte per frame component; component index c, counted
     * from 1, is at byte offset c - 1 inside each pixel.
     */
    private final byte[] imageData;
    /**
     * Holds the image size; encode copies its width into the header's QTableId and its height into
     * RestartCount, and the rest of the class reads those as pixel width and height.
     */
    private final Rectangle bitWriter = new Rectangle();
    /**
     * Current MCU row, driven by encodeBlocks and buildHuffmanTables and read by updateScanEnd to
     * tell the last row from the others.
     */
    private int scanIndex;
    private JpegBlockDecoder transformer;
    /**
     * Rebuilt by buildScan for every scan from that scan's components; extractBlock picks a
     * handler from it by component BlockWidth.
     */
    private SamplerTable subsampler;
    /**
     * Either a HuffmanScanEncoder or a ProgressiveHuffmanEncoder; it counts symbol frequencies for
     * table building and also writes the coded blocks.
     */
    private ScanCodec scanWriter;
    /**
     * When true, buildScan runs the frequency pass; modes 2 and 3 set it for both sample counts
     * and get their Huffman tables only from that pass.
     */
    private boolean progressive;
    private QualitySettings options;
    private Frame context;
    /**
     * MCU rows of the image, ceil(height / (VSampling * Limits.BitsPerByte)), computed once in
     * encode.
     */
    private int scanCount;
    /**
     * Horizontal factor per component index, kept aside before buildScan overwrites McuCount;
     * component indexes must stay below Limits.MaxComponents.
     */
    private final int[] horizontalFactors = new int[Limits.MaxComponents];

    /**
     * The sample array is kept by reference; of rect, only width and height are read later, in
     * encode.
     */
    public JpegEncoder(byte[] imageData, Rectangle rect) {
        this.imageData = imageData;
        rect.copyTo(bitWriter);
    }

    public Frame getContext() {
        return context;
    }

    public void setContext(Frame value) {
        this.context = value;
    }

    /**
     * Needs encode first for the scan writer, transformer, scan list and scanCount. The frame's
     * currentIndex is the loop counter because buildScan, extractBlock and updateScanEnd all read
     * the current scan through it.
     */
    public void writeScans(JpegStream stream) {
        for (context.currentIndex = 0; context.currentIndex < context.getScans().size(); context.currentIndex++) {
            // Has to come before the header and the blocks: it sets the grid and block fields the
            // block loop reads and writes any unwritten Huffman tables.
            buildScan();
            transformer.prepareTables();
            scanWriter.prepareTables();
            // The header goes to the stream passed in, while buildScan sends tables to the
            // quantizer's stream.
            ScanHeader.writeHeader(stream, getContext().getFrameHeader(), getContext().getScans().get_Item(context.currentIndex));
            encodeBlocks();
            scanWriter.flush();
        }
        finish();
    }

    /**
     * Configures the frame without writing anything. Mode 0 with count 0 gives one component in
     * one scan. Mode 1 gives three components in one scan for count 0, or ten scans for count 1.
     * Modes 2 and 3 give four components in four or 24 scans, and mode 3 also requires luma and
     * chroma tables. Mode 4, mode 0 with count 1 and any other values throw.
     */
    public void encode(QualitySettings options) {
        // Stored first because the table initializers read the quality from this field.
        this.options = options;
        setContext(new Frame());
        context.setSettings(this.options);
        transformer = new JpegBlockDecoder(getContext());
        // (byte) -64 is the SOF0 marker, (byte) -62 the SOF2 marker
        switch (options.getMode()) {
            case 0:
                // Quantization tables go into the AC map; the DC map starts empty and is filled
                // either by initHuffmanLookup or by the progressive pass.
                initDcHuffmanTables();
                progressive = false;
                switch (this.options.getSampleCount()) {
                    case 0:
                        scanWriter = new HuffmanScanEncoder(getContext());
                        context.setFrameHeader(new FrameHeader((byte) -64));
                        progressive = false;
                        // The header gets a single component with index 1, and the single scan
                        // below lists only that index.
                        context.getFrameHeader().getComponents().set_Item(1, new FrameComponent((byte) (1 & 0xFF), (byte) (2 & 0xFF), (byte) (2 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF)));
                        context.setScans(new List<ScanHeader>());
                        context.getScans().addItem(new ScanHeader());
                        context.getScans().get_Item(0).componentIndexes = new int[] {1};
                        initHuffmanLookup();
                        break;

                    case 1:
                        throw new NotSupportedException2();

                    default:
                        throw new ArgumentOutOfRangeException();
                }
                break;

            case 1:
                initDcHuffmanTables();
                progressive = false;
                switch (this.options.getSampleCount()) {
                    case 0:
                        scanWriter = new HuffmanScanEncoder(getContext());
                        context.setFrameHeader(new FrameHeader((byte) -64));
                        progressive = false;
                        initSimpleScan();
                        initHuffmanLookup();
                        break;

                    case 1:
                        // No initHuffmanLookup on this path: progressive is set, so buildScan
                        // fills the DC map with tables built from counted frequencies.
                        scanWriter = new ProgressiveHuffmanEncoder(getContext());
                        context.setFrameHeader(new FrameHeader((byte) -62));
                        initComplexScans();
                        progressive = true;
                        break;

                    default:
                        throw new ArgumentOutOfRangeException();
                }
                break;

            case 2:
                // Tables are scaled from DefaultQuantTables rather than DefaultTables, and no
                // default Huffman tables are loaded, so both sample counts rely on the progressive
                // pass.
                initQuantTables();
                progressive = true;
                switch (this.options.getSampleCount()) {
                    case 0:
                        scanWriter = new HuffmanScanEncoder(getContext());
                        context.setFrameHeader(new FrameHeader((byte) -64));
                        initInterleavedScans();
                        break;

                    case 1:
                        scanWriter = new ProgressiveHuffmanEncoder(context);
                        context.setFrameHeader(new FrameHeader((byte) -62));
                        initProgressiveScans();
                        break;

                    default:
                        throw new ArgumentOutOfRangeException();
                }
                break;

            case 3:
                // Only the presence of the two tables is checked; the tables stored below are
                // scaled from DefaultQuantTables, as in mode 2.
                if ((this.options.getLumaTable() != null) && (this.options.getChromaTable() != null)) {
                    initQuantTables();
                    progressive = true;
                    switch (this.options.getSampleCount()) {
                        case 0:
                            scanWriter = new HuffmanScanEncoder(getContext());
                            context.setFrameHeader(new FrameHeader((byte) -64));
                            initInterleavedScans();
                            break;

                        case 1:
                            scanWriter = new ProgressiveHuffmanEncoder(context);
                            context.setFrameHeader(new FrameHeader((byte) -62));
                            initProgressiveScans();
                            break;
                        default:
                            throw new ArgumentOutOfRangeException();
                    }
                } else {
                    throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
                }
                break;

            case 4:

                throw new NotSupportedException2();

            default:
                throw new ArgumentOutOfRangeException();
        }
        // Readers mask both values with 0xffff, so width and height are taken in the 0–65535
        // range.
        context.getFrameHeader().setQTableId(bitWriter.getWidth());
        context.getFrameHeader().setRestartCount(bitWriter.getHeight());

        // Takes frame-wide maxima: the header's Height gets the largest McuCount, used as the
        // horizontal factor, and VSampling gets the largest vertical factor. Each McuCount is also
        // saved in horizontalFactors under the component's BlockWidth, which buildScan reads back
        // by component index. All values are masked with 0xff so they count as unsigned.
        for (FrameComponent component : context.getFrameHeader().getComponents().getValues()) {
            context.getFrameHeader().setHeight(MathHelper.max(context.getFrameHeader().getHeight(), component.getMcuCount() & 0xff));
            horizontalFactors[component.getBlockWidth() & 0xff] = component.getMcuCount() & 0xff;
            context.getFrameHeader().setVSampling(MathHelper.max(context.getFrameHeader().getVSampling(), component.getVerticalFactor() & 0xff));
        }
        // Example: a 100-pixel-high image with VSampling 2 and BitsPerByte 8 gives ceil(100 / 16)
        // = 7 rows, and the last row runs past the bottom edge.
        scanCount = IntMath.divideCeil(context.getFrameHeader().getRestartCount() & 0xffff, context.getFrameHeader().getVSampling() * Limits.BitsPerByte);
    }

    // Collects the samples of one MCU; past the image edge the last sample is repeated.
    private ComponentList extractBlock(int mcuX, int mcuY, int subIndex) {
        // Needs buildScan to have set this scan's QuantIndex and RestartInterval and the frame's
        // NumScans.
        ScanHeader scan = context.getScans().get_Item(context.currentIndex);
        // Component count, used as the byte stride of one pixel in imageData.
        int size = context.getFrameHeader().getComponents().size();
        // Capacity comes from NumScans, which buildScan sets to the scan's block count per MCU.
        ComponentList result = new ComponentList(context.getNumScans());
        // One full-resolution buffer per listed component index, QuantIndex * RestartInterval *
        // BitsPerByteSquared long and allocated only once per index.
        short[][] blocks = new short[Limits.MaxComponents][];
        // Last in-image sample per component, used to pad positions past the right or bottom edge;
        // it starts at zero for each call.
        short[] lastSample = new short[Limits.MaxComponents];
        int sampleIndex = 0;

        for (int i = 0; i < scan.componentIndexes.length; i++) {
            int comp = scan.componentIndexes[i];
            if (blocks[comp] == null)
                blocks[comp] = new short[scan.getRestartInterval() * scan.getQuantIndex() * Limits.BitsPerByteSquared];
        }

        // The start row is scaled by QuantIndex and the end row by RestartInterval. Example for a
        // one-component scan, where both are 1, with BitsPerByte 8 and precision 1: mcuY 2 reads
        // rows 16 up to 23.
        for (int j = ((mcuY * context.getPrecision()) + subIndex) * Limits.BitsPerByte * scan.getQuantIndex(); j < (((mcuY * context.getPrecision()) + subIndex) + 1) * Limits.BitsPerByte * scan.getRestartInterval(); j++) {
            // Example: mcuX 3 with QuantIndex 2 and BitsPerByte 8 reads columns 48 up to 63.
            for (int i = mcuX * Limits.BitsPerByte * scan.getQuantIndex(); i < (mcuX + 1) * Limits.BitsPerByte * scan.getQuantIndex(); i++) {
                // sampleIndex advances in both branches, so every component buffer stays on the
                // same row-major grid.
                if ((i < (context.getFrameHeader().getQTableId() & 0xffff)) && (j < (context.getFrameHeader().getRestartCount() & 0xffff))) {
                    for (int k = 0; k < scan.componentIndexes.length; k++) {
                        int comp = scan.componentIndexes[k];
                        // Offset = row * width * stride + column * stride + (comp - 1). Example:
                        // width 10, three components, column 2, row 1, component 2 gives 30 + 6 +
                        // 1 = 37.
                        byte sample = imageData[j * (context.getFrameHeader().getQTableId() & 0xffff) * size + i * size + comp - 1];
                        // Masked with 0xFF so each sample is stored as 0–255 rather than a
                        // negative short.
                        blocks[comp][sampleIndex] = (short) (sample & 0xFF);
                        lastSample[comp] = (short) (sample & 0xFF);
                    }
                    sampleIndex++;
                } else {
                    for (int k = 0; k < scan.componentIndexes.length; k++) {
                        int comp = scan.componentIndexes[k];
                        blocks[comp][sampleIndex] = lastSample[comp];
                    }
                    sampleIndex++;
                }
            }
        }
        // A one-component scan passes its buffer through whole; an interleaved scan is cut into
        // tiles per component.
        if (scan.componentIndexes.length == 1) {
            result.getComponents()[0] = new CoefficientBuffer();
            result.getComponents()[0].setCoefficients(blocks[scan.componentIndexes[0]]);
        } else {
            int l = 0;

            for (int m = 0; m < scan.componentIndexes.length; m++) {
                FrameComponent component = context.getFrameHeader().getComponents().get_Item(scan.componentIndexes[m]);
                // Row j gets QuantIndex * BitsPerByte samples starting at j * RestartInterval *
                // BitsPerByte in the buffer stored under the component's BlockWidth.
                short[][] rows = new short[scan.getRestartInterval() * Limits.BitsPerByte][];
                for (int j = 0; j < (scan.getRestartInterval() * Limits.BitsPerByte); j++) {
                    rows[j] = new short[scan.getQuantIndex() * Limits.BitsPerByte];
                    System.arraycopy(blocks[component.getBlockWidth() & 0xff], j * scan.getRestartInterval() * Limits.BitsPerByte, rows[j], 0, scan.getQuantIndex() * Limits.BitsPerByte);
                }

                // The rows go through the SamplerTable handler chosen by BlockWidth, and its
                // output is read as a grid of BitsPerByte-square tiles.
                short[][] arr2d = subsampler.getHandler(component.getBlockWidth() & 0xff).sample(rows);
                // l keeps counting across components, so all tiles of the first listed component
                // come first. That is the same order in which buildScan fills the predictors.
                for (int j = 0; j < component.getMaxHorizontalFactor(); j++) {
                    for (int k = 0; k < component.getMaxHorizontal(); k++) {
                        int p = 0;
                        result.getComponents()[l] = new CoefficientBuffer();

                        // Copies tile (j, k) row by row: coefficient p = i * BitsPerByte + n comes
                        // from row j * BitsPerByte + i and column k * BitsPerByte + n.
                        for (int i = 0; i < Limits.BitsPerByte; i++) {
                            for (int n = 0; n < Limits.BitsPerByte; n++) {
                                result.getComponents()[l].getCoefficients()[p] = arr2d[j * Limits.BitsPerByte + i][k * Limits.BitsPerByte + n];
                                p++;
                            }
                        }
                        l++;
                    }
                }
            }
        }
        return result;
    }

    /**
     * scanIndex is a field rather than a local so that updateScanEnd can see whether the current
     * row is the last one.
     */
    private void encodeBlocks() {
        for (scanIndex = 0; scanIndex < scanCount; scanIndex++) {
            // The scan step must be set for this row before any of its blocks are extracted.
            updateScanEnd();
            encodeScan(scanIndex);
        }
        scanWriter.flush();
    }

    /**
     * Goes over each of context.getPrecision() sub-rows and each MCU column, taking the column
     * count from the header's Width set by buildScan, so blocks reach the scan writer in raster
     * order.
     */
    private void encodeScan(int mcuRow) {
        for (int subIndex = 0; subIndex < context.getPrecision(); subIndex++)
            for (int mcuCol = 0; mcuCol < context.getFrameHeader().getWidth(); mcuCol++) {
                ComponentList testResult = extractBlock(mcuCol, mcuRow, subIndex);
                CoefficientBuffer[] components = transformer.inverseTransform(testResult);
                scanWriter.encodeBlocks(components);
            }
    }

    /**
     * Runs the same traversal as encodeBlocks but counts symbol frequencies instead of writing,
     * then has the scan writer build tables from the counts. Frequencies are reset first, and
     * scanIndex is left at scanCount until encodeBlocks resets it.
     */
    private HuffmanTable[] buildHuffmanTables() {
        scanIndex = 0;
        transformer.prepareTables();
        scanWriter.resetFrequencies();
        while (scanIndex < scanCount) {
            updateScanEnd();

            for (int subIndex = 0; subIndex < context.getPrecision(); subIndex++)
                for (int mcuCol = 0; mcuCol < context.getFrameHeader().getWidth(); mcuCol++) {
                    ComponentList testResult = extractBlock(mcuCol, scanIndex, subIndex);
                    CoefficientBuffer[] components = transformer.inverseTransform(testResult);
                    scanWriter.countFrequencies(components);
                }
            scanIndex++;
        }
        return scanWriter.buildHuffmanTables();
    }

    private void finish() {
    }

    /**
     * Multi-component scans use step 1. A one-component scan uses the component's vertical factor
     * on every row except the last (scanIndex == scanCount - 1), where it uses PixelWidth.
     */
    private void updateScanEnd() {
        if (context.getScans().get_Item(context.currentIndex).componentIndexes.length > 1)
            context.setScanStep(1);
        else
            if (scanIndex < (scanCount - 1))
                context.setScanStep(context.getFrameHeader().getComponents().get_Item(context.getScans().get_Item(context.currentIndex).componentIndexes[0]).getVerticalFactor());
            else
                context.setScanStep(context.getFrameHeader().getComponents().get_Item(context.getScans().get_Item(context.currentIndex).componentIndexes[0]).getPixelWidth());
    }

    /**
     * Component 1 gets the arguments 1, 2, 2, 0, 0, 0, and components 2 and 3 get all ones after
     * their id; the single scan interleaves indexes 1, 2 and 3.
     */
    private void initSimpleScan() {
        context.getFrameHeader().getComponents().set_Item(1, new FrameComponent((byte) (1 & 0xFF), (byte) (2 & 0xFF), (byte) (2 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF)));
        context.getFrameHeader().getComponents().set_Item(2, new FrameComponent((byte) (2 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF)));
        context.getFrameHeader().getComponents().set_Item(3, new FrameComponent((byte) (3 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF)));
        context.setScans(new List<ScanHeader>());
        context.getScans().addItem(new ScanHeader());
        context.getScans().get_Item(0).componentIndexes = new int[] {1, 2, 3};
    }

    /**
     * Used by modes 2 and 3. Both maps are replaced, and only the AC map gets entries: tables 0
     * and 1, scaled from LUMA and CHROMA by the quality setting.
     */
    private void initQuantTables() {
        context.setAcTables(new Dictionary<>());
        context.setDcTables(new Dictionary<>());
        context.getAcTables().set_Item((byte) 0, QuantTable.scaleTable((byte) 0, DefaultQuantTables.LUMA, options.getQuality(), true));
        context.getAcTables().set_Item((byte) 1, QuantTable.scaleTable((byte) 1, DefaultQuantTables.CHROMA, options.getQuality(), true));
    }

    /**
     * One component, all ones after its id, in a single scan with default header settings.
     */
    private void initGrayScan() {
        context.getFrameHeader().getComponents().set_Item(1, new FrameComponent((byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF)));
        context.setScans(new List<ScanHeader>());
        ScanHeader scan1 = new ScanHeader();
        scan1.componentIndexes = new int[] {1};
        context.getScans().addItem(scan1);
    }

    /**
     * Six scans over component 1, whose first two constructor arguments run 0–0, 1–5, 6–63, 1–63,
     * 0–0 and 1–63.
     */
    private void initBaselineScan() {
        context.getFrameHeader().getComponents().set_Item(1, new FrameComponent((byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF)));
        context.setScans(new List<ScanHeader>());
        ScanHeader scan1 = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
        scan1.componentIndexes = new int[] {1};
        context.getScans().addItem(scan1);
        ScanHeader scan2 = new ScanHeader((byte) 1, (byte) 5, 0, 0, 2);
        scan2.componentIndexes = new int[] {1};
        context.getScans().addItem(scan2);
        ScanHeader scan3 = new ScanHeader((byte) 6, (byte) 63, 0, 0, 2);
        scan3.componentIndexes = new int[] {1};
        context.getScans().addItem(scan3);
        ScanHeader scan4 = new ScanHeader((byte) 1, (byte) 63, 0, 2, 1);
        scan4.componentIndexes = new int[] {1};
        context.getScans().addItem(scan4);
        ScanHeader scan5 = new ScanHeader((byte) 0, (byte) 0, 1, 1, 0);
        scan5.componentIndexes = new int[] {1};
        context.getScans().addItem(scan5);
        ScanHeader scan6 = new ScanHeader((byte) 1, (byte) 63, 0, 1, 0);
        scan6.componentIndexes = new int[] {1};
        context.getScans().addItem(scan6);
    }

    /**
     * Scales DefaultTables.lumaQuant and chromaQuant into AC slots 0 and 1; modes 0 and 1 use it.
     */
    private void initDcHuffmanTables() {
        context.setAcTables(new Dictionary<>());
        context.setDcTables(new Dictionary<>());
        context.getAcTables().set_Item((byte) 0, QuantTable.scaleTable((byte) 0, DefaultTables.lumaQuant, options.getQuality(), true));
        context.getAcTables().set_Item((byte) 1, QuantTable.scaleTable((byte) 1, DefaultTables.chromaQuant, options.getQuality(), true));
    }

    /**
     * Ten scans for three components. Scans 0 and 6 interleave all three with the 0–0 pair, and
     * the others carry one component each with 1–5, 6–63 or 1–63. get_Item(n) picks the scan that
     * was just added only because the list starts empty and scans are appended in this order.
     */
    private void initComplexScans() {
        context.getFrameHeader().getComponents().set_Item(1, new FrameComponent((byte) (1 & 0xFF), (byte) (2 & 0xFF), (byte) (2 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF)));
        context.getFrameHeader().getComponents().set_Item(2, new FrameComponent((byte) (2 & 0xFF), (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.getFrameHeader().getComponents().set_Item(3, new FrameComponent((byte) (3 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF)));
        context.setScans(new List<ScanHeader>(10));
        context.getScans().addItem(new ScanHeader((byte) 0, (byte) 0, 0, 1, 3));
        context.getScans().get_Item(0).componentIndexes = new int[] {1, 2, 3};
        context.getScans().addItem(new ScanHeader((byte) 1, (byte) 5, 0, 2, 1));
        context.getScans().get_Item(1).componentIndexes = new int[] {1};
        context.getScans().addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, 1));
        context.getScans().get_Item(2).componentIndexes = new int[] {3};
        context.getScans().addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, 1));
        context.getScans().get_Item(3).componentIndexes = new int[] {2};
        context.getScans().addItem(new ScanHeader((byte) 6, (byte) 63, 0, 2, 1));
        context.getScans().get_Item(4).componentIndexes = new int[] {1};
        context.getScans().addItem(new ScanHeader((byte) 1, (byte) 63, 2, 1, 1));
        context.getScans().get_Item(5).componentIndexes = new int[] {1};
        context.getScans().addItem(new ScanHeader((byte) 0, (byte) 0, 1, 0, 3));
        context.getScans().get_Item(6).componentIndexes = new int[] {1, 2, 3};
        context.getScans().addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, 1));
        context.getScans().get_Item(7).componentIndexes = new int[] {3};
        context.getScans().addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, 1));
        context.getScans().get_Item(8).componentIndexes = new int[] {2};
        context.getScans().addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, 1));
        context.getScans().get_Item(9).componentIndexes = new int[] {1};
    }

    /**
     * Components 1 and 4 get the 1, 2, 2, 0, 0, 0 arguments and components 2 and 3 get all ones;
     * each component has its own scan, so buildScan always takes its one-component branch for this
     * layout.
     */
    private void initInterleavedScans() {
        context.getFrameHeader().getComponents().set_Item(1, new FrameComponent((byte) (1 & 0xFF), (byte) (2 & 0xFF), (byte) (2 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF)));
        context.getFrameHeader().getComponents().set_Item(2, new FrameComponent((byte) (2 & 0xFF), (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.getFrameHeader().getComponents().set_Item(3, new FrameComponent((byte) (3 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF)));
        context.getFrameHeader().getComponents().set_Item(4, new FrameComponent((byte) (4 & 0xFF), (byte) (2 & 0xFF), (byte) (2 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF)));
        context.setScans(new List<ScanHeader>());
        for (int i = 1; i <= 4; i++) {
            ScanHeader scan = new ScanHeader();
            scan.componentIndexes = new int[] {i};
            context.getScans().addItem(scan);
        }
    }

    /**
     * The same four components in 24 one-component scans, made of six passes each added for
     * components 1 to 4; scan s covers component s % 4 + 1 in pass s / 4.
     */
    private void initProgressiveScans() {
        context.getFrameHeader().getComponents().set_Item(1, new FrameComponent((byte) (1 & 0xFF), (byte) (2 & 0xFF), (byte) (2 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF)));
        context.getFrameHeader().getComponents().set_Item(2, new FrameComponent((byte) (2 & 0xFF), (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.getFrameHeader().getComponents().set_Item(3, new FrameComponent((byte) (3 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF), (byte) (1 & 0xFF)));
        context.getFrameHeader().getComponents().set_Item(4, new FrameComponent((byte) (4 & 0xFF), (byte) (2 & 0xFF), (byte) (2 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF), (byte) (0 & 0xFF)));
        context.setScans(new List<ScanHeader>());

        for (int i = 1; i <= 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIndexes = new int[] {i};
            context.getScans().addItem(scan);
        }

        for (int i = 1; i <= 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 5, 0, 0, 2);
            scan.componentIndexes = new int[] {i};
            context.getScans().addItem(scan);
        }

        for (int i = 1; i <= 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 6, (byte) 63, 0, 0, 2);
            scan.componentIndexes = new int[] {i};
            context.getScans().addItem(scan);
        }

        for (int i = 1; i <= 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 0, 2, 1);
            scan.componentIndexes = new int[] {i};
            context.getScans().addItem(scan);
        }

        for (int i = 1; i <= 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 1, 1, 0);
            scan.componentIndexes = new int[] {i};
            context.getScans().addItem(scan);
        }

        for (int i = 1; i <= 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 0, 1, 0);
            scan.componentIndexes = new int[] {i};
            context.getScans().addItem(scan);
        }
    }

    /**
     * The key is the second constructor argument times 16 plus the first, so the keys are DC luma
     * 0, DC chroma 1, AC luma 16 and AC chroma 17; buildScan writes each entry that is not yet
     * written.
     */
    private void initHuffmanLookup() {
        getContext().getDcTables().set_Item((byte) 0, new HuffmanTable((byte) 0, (byte) 0, DefaultTables.dcLumaBits, DefaultTables.dcLumaValues));
        getContext().getDcTables().set_Item((byte) 1, new HuffmanTable((byte) 1, (byte) 0, DefaultTables.dcChromaBits, DefaultTables.dcChromaValues));
        getContext().getDcTables().set_Item((byte) 16, new HuffmanTable((byte) 0, (byte) 1, DefaultTables.acLumaBits, DefaultTables.acLumaValues));
        getContext().getDcTables().set_Item((byte) 17, new HuffmanTable((byte) 1, (byte) 1, DefaultTables.acChromaBits, DefaultTables.acChromaValues));
    }

    /**
     * Must run first for each scan, because extractBlock and encodeScan read the Width,
     * QuantIndex, RestartInterval, NumScans and block fields it sets.
     */
    private void buildScan() {
        ScanHeader scan = this.context.getScans().get_Item(this.context.currentIndex);
        if (scan.componentIndexes.length == 1) {
            // One block per MCU: there are ceil(width / BitsPerByte) MCU columns, for example 13
            // for a 100-pixel width with BitsPerByte 8.
            this.context.getFrameHeader().setWidth(IntMath.divideCeil(this.context.getFrameHeader().getQTableId() & 0xffff, Limits.BitsPerByte));
            this.context.setMcuRows(this.context.getFrameHeader().getComponents().get_Item(scan.componentIndexes[0]).getVerticalFactor());
            this.context.getFrameHeader().getComponents().get_Item(scan.componentIndexes[0]).setMaxHorizontal(1);
            this.context.getFrameHeader().getComponents().get_Item(scan.componentIndexes[0]).setPixelHeight(1);
            this.context.getFrameHeader().getComponents().get_Item(scan.componentIndexes[0]).setBlockWidth(1);

            // A zero remainder maps to the factor itself, which keeps BlockHeight in 1..factor;
            // for example id 3 with factor 2 gives 1, and id 2 with factor 2 gives 2.
            int blockHeight = this.context.getFrameHeader().getComponents().get_Item(scan.componentIndexes[0]).getComponentId() % (this.context.getFrameHeader().getComponents().get_Item(scan.componentIndexes[0]).getVerticalFactor() & 0xff);
            if (blockHeight == 0) {
                blockHeight = this.context.getFrameHeader().getComponents().get_Item(scan.componentIndexes[0]).getVerticalFactor() & 0xff;
            }
            this.context.getFrameHeader().getComponents().get_Item(scan.componentIndexes[0]).setBlockHeight(blockHeight);
            scan.setPredictors(new int[10]);
            scan.getPredictors()[0] = scan.componentIndexes[0];
            // A single block, and with QuantIndex and RestartInterval both 1, extractBlock reads
            // one BitsPerByte-square region.
            this.context.setNumScans(1);
            scan.setQuantIndex(1);
            scan.setRestartInterval(1);
        } else {
            // Example: a 100 by 60 image with both maxima at 2 and BitsPerByte 8 gives ceil(100 /
            // 16) = 7 columns and ceil(60 / 16) = 4 rows.
            this.context.getFrameHeader().setWidth(IntMath.divideCeil(this.context.getFrameHeader().getQTableId() & 0xffff, this.context.getFrameHeader().getHeight() * Limits.BitsPerByte));
            this.context.setMcuRows(IntMath.divideCeil(this.context.getFrameHeader().getRestartCount() & 0xffff, this.context.getFrameHeader().getVSampling() * Limits.BitsPerByte));
            // Starts at zero so the loop can raise QuantIndex and RestartInterval to the scan's
            // largest factors and count its blocks in NumScans.
            this.context.setNumScans(0);
            scan.setQuantIndex(0);
            scan.setRestartInterval(0);
            for (int i = 0; i < scan.componentIndexes.length; i++) {
                FrameComponent component = this.context.getFrameHeader().getComponents().get_Item(scan.componentIndexes[i]);
                // setMaxHorizontal, the quantIndex maximum and componentOrder below use the
                // horizontal factor saved in encode(), because setMcuCount overwrites getMcuCount()
                // with the row count.
                int hFactor = horizontalFactors[scan.componentIndexes[i]];
                component.setMaxHorizontal(hFactor);
                component.setPixelHeight(component.getVerticalFactor());
                scan.setQuantIndex(MathHelper.max(scan.getQuantIndex(), hFactor));
                scan.setRestartInterval(MathHelper.max(scan.getRestartInterval(), component.getVerticalFactor() & 0xff));
                // The same product bounds the predictors loop below and the tile loops in
                // extractBlock.
                component.setBlockCount(component.getMaxHorizontalFactor() * component.getMaxHorizontal());
                // ceil(width * hFactor / (Height * BitsPerByte)); for example width 100, hFactor
                // 1, Height 2 and BitsPerByte 8 give 7.
                component.componentOrder = IntMath.divideCeil((this.context.getFrameHeader().getQTableId() & 0xffff) * hFactor, this.context.getFrameHeader().getHeight() * Limits.BitsPerByte);
                // ceil(height * vertical factor / (VSampling * BitsPerByte)); for example 60
                // pixels, factor 1, VSampling 2 and BitsPerByte 8 give 4.
                component.setMcuCount(IntMath.divideCeil((this.context.getFrameHeader().getRestartCount() & 0xffff) * (component.getVerticalFactor() & 0xff), this.context.getFrameHeader().getVSampling() * Limits.BitsPerByte));

                // A zero remainder maps to MaxHorizontal, so for example 7 with factor 2 gives 1
                // and the value stays in 1..MaxHorizontal.
                int blockWidth = component.componentOrder % component.getMaxHorizontal();
                if (blockWidth == 0) {
                    blockWidth = component.getMaxHorizontal();
                }
                component.setBlockWidth(blockWidth);
                int blockHeight = component.getComponentId() % component.getMaxHorizontalFactor();
                if (blockHeight == 0) {
                    blockHeight = component.getMaxHorizontalFactor();
                }
                component.setBlockHeight(blockHeight);
                // Writes BlockWidth once per block, with NumScans as the running slot, so NumScans
                // ends as the scan's total block count; the predictors array must hold that many
                // entries.
                int remaining = component.getMaxHorizontalFactor() * component.getMaxHorizontal();
                while (remaining-- > 0) {
                    int blockIndex = this.context.getNumScans();
                    this.context.setNumScans(blockIndex + 1);
                    scan.getPredictors()[blockIndex] = component.getBlockWidth() & 0xff;
                }
            }
        }
        // The sampler gets the scan's components in scan order along with the frame maxima, and it
        // is rebuilt for each scan.
        FrameComponent[] scanComponents = new FrameComponent[this.context.getCurrentScan().componentIndexes.length];
        for (int i = 0; i < this.context.getCurrentScan().componentIndexes.length; i++) {
            scanComponents[i] = this.context.getFrameHeader().getComponents().get_Item(this.context.getCurrentScan().componentIndexes[i]);
        }
        this.subsampler = new SamplerTable(scanComponents, this.context.getFrameHeader().getHeight(), this.context.getFrameHeader().getVSampling());
        // The counting pass runs before coding, and each built table replaces whatever is stored
        // under its tableInfo key.
        if (this.progressive) {
            for (HuffmanTable i : buildHuffmanTables()) {
                this.context.getDcTables().set_Item(i.tableInfo, i);
            }
        }
        // Tables go to the quantizer's stream one per call; entries whose isWritten() is true are
        // skipped.
        for (HuffmanTable i : this.context.getDcTables().getValues()) {
            if (!i.isWritten()) {
                HuffmanTable.writeHuffmanTables(this.context.getQuantizer().getStream(), new HuffmanTable[] { i });
            }
        }
    }
}
