/*
 * Encodes a rectangle of image samples, held as per-channel planes of shorts, into JPEG scans,
 * with the component layout, quantization tables, Huffman tables and scan list chosen from a
 * JpegOptions value. Construction copies the source bounds and runs configure, which builds a
 * fresh JpegFrameState and sizes everything from the image width and height; it then allocates one
 * plane per pixel-format channel for callers to fill through getCoefficients. writeScans walks the
 * context's scan list, and for each scan prepareScan sets sampling, the block map and a per-scan
 * Quantizer. Each MCU is then cut from the planes, passed through the BlockTransformer and handed
 * to the entropy encoder. The context is shared by the transformer, the encoder and this class, so
 * its fields carry state from one step to the next.
 */
package com.belvovio.parser.internal.image.jpeg.encode;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.PixelFormat;
import com.belvovio.parser.internal.vendor.media.engine.imaging.entropy.BaselineEncoder;
import com.belvovio.parser.internal.vendor.media.engine.imaging.entropy.EntropyEncoder;
import com.belvovio.parser.internal.vendor.media.engine.imaging.entropy.ProgressiveEncoder;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegdata.HuffmanTable;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegdata.ImageStream;
import com.belvovio.parser.internal.jpeg.markers.JpegBitWriter;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegdata.JpegBlock;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegdata.JpegComponent;
import com.belvovio.parser.internal.jpeg.markers.JpegComponentList;
import com.belvovio.parser.internal.jpeg.markers.JpegFrameHeader;
import com.belvovio.parser.internal.jpeg.markers.JpegFrameState;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegdata.QuantizationTable;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegdata.ScanHeader;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegtables.AdobeTables;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegtables.JpegConstants;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegtables.JpegUtils;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegtables.StandardTables;
import com.belvovio.parser.internal.vendor.media.engine.imaging.jpegtables.TwoChannelTables;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.JpegOptions;
import com.belvovio.parser.internal.vendor.media.engine.imaging.quantization.Quantizer;
import com.belvovio.parser.internal.vendor.media.engine.imaging.transform.BlockTransformer;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException2;
import java.util.HashMap;

/**
 * Each writeScans call reuses what configure built, while prepareScan overwrites the quantizer and
 * the scan-dependent context fields before every scan.
 */
public class JpegEncoder {

    /**
     * Options from the last configure call; the table initializers read its scale factor after it
     * is stored here.
     */
    private JpegOptions saveOptions;
    /**
     * Passed to the BlockTransformer and entropy encoder built in configure, and replaced by each
     * configure call.
     */
    private JpegFrameState context;
    /**
     * Baseline or progressive encoder, chosen by the block-count option. writeScans drives it with
     * beginScan, writeBlocks and endScan, and encodeBlocks drives it with beginCollecting and
     * collectBlocks.
     */
    private EntropyEncoder entropyEncoder;
    private BlockTransformer blockTransformer;
    /**
     * Rebuilt in prepareScan from the current scan's components; getInterleavedMcu looks up its
     * table by each component's quant index.
     */
    private Quantizer quantizer;
    /**
     * Count of MCU rows for interleaved scans: the image height divided through divCeil by the
     * largest vertical sampling times 8.
     */
    private int mcuRows;
    /**
     * When true, prepareScan runs a full collecting pass through encodeBlocks before each scan and
     * stores the Huffman tables it returns.
     */
    private boolean progressive;
    /**
     * One plane per pixel-format channel, read row by row with a stride of mcuCount * 8 shorts.
     * Scans index it by component index, so a scan can only name components below the channel
     * count.
     */
    private short[][] coefficients;
    /**
     * Copy of the source bounds; configure reads its width and height for the frame header.
     */
    private Bounds buffer = new Bounds();
    /**
     * Sampling factors a component had before a single-component scan forced them to 1, keyed by
     * component index as {horizontal, vertical}. Only the first value seen per index is kept.
     */
    private HashMap<Integer, int[]> savedSampling = new HashMap<Integer, int[]>();

    public JpegFrameState getContext() {
        return context;
    }

    public void setContext(JpegFrameState context) {
        this.context = context;
    }

    public short[][] getCoefficients() {
        return coefficients;
    }

    public void setCoefficients(short[][] coefficients) {
        this.coefficients = coefficients;
    }

    public Bounds getBuffer() {
        return buffer;
    }

    /**
     * Works like the three-argument form, but reads the bounds through source.getBounds() and
     * attaches a JpegBitWriter on the stream; prepareScan uses that writer's stream to write
     * Huffman tables.
     */
    public JpegEncoder(Bounds source, JpegOptions options, ImageStream stream, PixelFormat pixelFormat) {
        this(source.getBounds(), options, pixelFormat);
        // This must follow the delegated call, because configure creates a new context and a
        // writer attached earlier would be dropped. A later configure call drops this writer too.
        context.setBitWriter(new JpegBitWriter(stream));
    }

    /**
     * The bounds are copied first because configure reads the buffer's width and height. configure
     * must run before the allocation loop because it sets the scan-line and MCU counts that size
     * each plane.
     */
    public JpegEncoder(Bounds source, JpegOptions options, PixelFormat pixelFormat) {
        source.copyTo(buffer);
        configure(options);

        setCoefficients(new short[pixelFormat.getChannelCount()][]);

        try {
            for (int channel = 0; channel < pixelFormat.getChannelCount(); channel++) {
                // Each plane holds scanLines * mcuCount * BLOCK_SIZE shorts; for example, a
                // context reporting 7 scan lines and 13 MCUs gives 7 * 13 * BLOCK_SIZE.
                getCoefficients()[channel] = new short[getContext().getScanLines() * getContext().getMcuCount() * JpegConstants.BLOCK_SIZE];
            }
        } catch (OutOfMemoryError ex) {
            // An OutOfMemoryError from a large image is rethrown as OutOfMemoryException2 with the
            // original error as its cause.
            throw new OutOfMemoryException2("FrameworkException: Not enough memory to process jpeg file.", ex);
        }
    }

    /**
     * Emits every scan in the context's list in order. The scan index lives on the context as
     * itemIndex, so prepareScan and both MCU readers read the same scan. Scan headers go to the
     * given stream, while the tables from prepareScan go to the context's bit writer stream.
     */
    public void writeScans(ImageStream stream) {
        context.itemIndex = 0;
        while (context.itemIndex < context.getBlockList().size()) {
            // This must run before the reset and the header, because it sets the column count,
            // block map, sampling and quantizer that the loops below read. In progressive mode it
            // also makes a full collecting pass, which is why the transformer is reset again
            // afterwards.
            prepareScan();
            blockTransformer.reset();
            entropyEncoder.beginScan();

            // A scan with more than one component index uses interleaved MCUs; a scan with exactly
            // one index uses one block per MCU.
            boolean interleaved = context.getCurrentBlock().componentIndices.length != 1;

            ScanHeader.writeScanHeader(stream, getContext().getFrameHeader(), (ScanHeader) getContext().getBlockList().get_Item(context.itemIndex));
            // Interleaved scans step through mcuRows bands. A single-component scan steps one
            // 8-line block row at a time, divCeil(height, 8).
            int mcuRowCount = interleaved ? mcuRows : JpegUtils.divCeil(context.getFrameHeader().getImageHeight() & 0xffff, 8);

            for (int mcuY = 0; mcuY < mcuRowCount; mcuY++) {
                // The column bound is the value prepareScan stored through setComponentIndex. That
                // is the width over 8 for a single component, or the width over the largest
                // horizontal sampling times 8 when interleaved.
                for (int mcuX = 0; mcuX < context.getFrameHeader().getComponentIndex(); mcuX++) {
                    JpegComponentList components = interleaved ? getInterleavedMcu(mcuX, mcuY) : getSingleComponentMcu(mcuX, mcuY);
                    JpegBlock[] blocks = blockTransformer.transform(components);
                    entropyEncoder.writeBlocks(blocks);
                }
            }
            entropyEncoder.endScan();
            // Advancing after endScan points prepareScan and the MCU readers at the next scan.
            context.itemIndex++;
        }
        finishScans();
    }

    /**
     * Resets all per-encode state: the options, the saved sampling, the context and a transformer
     * bound to that context. The outer switch on getScanCount picks the component layout and
     * quantization tables, and the inner switch on getBlockCount picks baseline (0) or progressive
     * (1). Any other value of either throws ArgumentOutOfRangeException2.
     */
    public void configure(JpegOptions options) {

        saveOptions = options;
        // Saved sampling refers to the previous context's components, so it is dropped along with
        // that context.
        savedSampling.clear();
        setContext(new JpegFrameState());

        // setColorSpace runs before the transformer is built, and the transformer receives this
        // same context.
        context.setColorSpace(saveOptions);
        blockTransformer = new BlockTransformer(getContext());

        switch (saveOptions.getScanCount()) {
            // One-component layout. The table initializer runs first because it creates the
            // dictionaries that initBaselineHuffmanTables fills.
            case 0:

                initYcbcrTables();
                progressive = false;

                switch (saveOptions.getBlockCount()) {
                    case 0:

                        entropyEncoder = new BaselineEncoder(getContext());
                        // Every baseline branch builds its frame header with code -64, and every
                        // progressive branch uses -62.
                        context.setFrameHeader(new JpegFrameHeader((byte) -64, new JpegComponent[1]));

                        progressive = false;
                        context.getFrameHeader().getComponents()[0] = new JpegComponent((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
                        context.setBlockList(new GenericList<ScanHeader>());

                        context.getBlockList().addItem(new ScanHeader());
                        ((ScanHeader) context.getBlockList().get_Item(0)).componentIndices = new int[]{0};
                        initBaselineHuffmanTables();

                        break;

                    case 1:
                        throw new NotImplementedException2();

                    default:
                        throw new ArgumentOutOfRangeException2("CompressionType");
                }
                break;

            // Three-component layout from createYcbcrComponents. Baseline writes all three
            // components in one scan from createDefaultScan with fixed Huffman tables. Progressive
            // uses the ten scans from createScanDescriptors and gets its tables from the
            // collecting pass.
            case 1:

                initYcbcrTables();
                progressive = false;
                switch (saveOptions.getBlockCount()) {
                    case 0:

                        entropyEncoder = new BaselineEncoder(getContext());
                        context.setFrameHeader(new JpegFrameHeader((byte) -64, createYcbcrComponents()));

                        progressive = false;
                        context.setBlockList(createDefaultScan());

                        initBaselineHuffmanTables();

                        break;

                    case 1:

                        entropyEncoder = new ProgressiveEncoder(getContext());
                        context.setFrameHeader(new JpegFrameHeader((byte) -62, createYcbcrComponents()));

                        context.setBlockList(new GenericList<ScanHeader>(SystemArray.asEnumerable(createScanDescriptors())));
                        progressive = true;

                        break;

                    default:
                        throw new ArgumentOutOfRangeException2("CompressionType");
                }
                break;

            // Four-component layout with the TwoChannelTables quantization tables. Baseline writes
            // one scan per component, and progressive uses the 24 scans from
            // createProgressiveScansCmyk. progressive is set true for both, so even the baseline
            // branch collects Huffman tables in prepareScan.
            case 2:

                initTwoChannelTables();
                progressive = true;

                switch (saveOptions.getBlockCount()) {
                    case 0:

                        entropyEncoder = new BaselineEncoder(getContext());
                        context.setFrameHeader(new JpegFrameHeader((byte) -64, createColorComponents()));

                        context.setBlockList(createComponentScans());

                        break;

                    case 1:

                        entropyEncoder = new ProgressiveEncoder(context);
                        context.setFrameHeader(new JpegFrameHeader((byte) -62, createColorComponents()));

                        context.setBlockList(createProgressiveScansCmyk());

                        break;

                    default:
                        throw new ArgumentOutOfRangeException2("CompressionType");
                }
                break;

            // Same layout and scan lists as case 2, but with the AdobeTables quantization tables.
            // Both the luminance and chrominance tables in the options must be non-null, or
            // ArgumentException2 is thrown before any tables are installed.
            case 3:

                if (saveOptions.getLuminanceTable() == null || saveOptions.getChrominanceTable() == null) {
                    throw new ArgumentException2("Icc profiles needed to perform saving in CMYK format.");
                }
                initAdobeTables();
                progressive = true;
                switch (saveOptions.getBlockCount()) {
                    case 0:

                        entropyEncoder = new BaselineEncoder(getContext());
                        context.setFrameHeader(new JpegFrameHeader((byte) -64, createColorComponents()));

                        context.setBlockList(createComponentScans());
                        break;

                    case 1:

                        entropyEncoder = new ProgressiveEncoder(context);
                        context.setFrameHeader(new JpegFrameHeader((byte) -62, createColorComponents()));

                        context.setBlockList(createProgressiveScansCmyk());
                        break;

                    default:
                        throw new ArgumentOutOfRangeException2("CompressionType");
                }
                break;

            // Three-component layout from createRgbComponents with only quantization table 0
            // installed. Baseline writes one interleaved scan over components 0, 1 and 2, and
            // progressive uses the 18 scans from createProgressiveScansRgb.
            case 4:

                initCmykTables();
                progressive = true;
                switch (saveOptions.getBlockCount()) {
                    case 0:

                        entropyEncoder = new BaselineEncoder(context);
                        context.setFrameHeader(new JpegFrameHeader((byte) -64, createRgbComponents()));

                        context.setBlockList(createSingleScan());
                        break;

                    case 1:

                        entropyEncoder = new ProgressiveEncoder(context);
                        context.setFrameHeader(new JpegFrameHeader((byte) -62, createRgbComponents()));

                        context.setBlockList(createProgressiveScansRgb());
                        break;

                    default:
                        throw new ArgumentOutOfRangeException2("CompressionType");
                }
                break;

            default:
                throw new ArgumentOutOfRangeException2("ColorType");
        }
        // Width and height keep only their low 16 bits, so a bound of 70000 is stored as 4464.
        context.getFrameHeader().setImageWidth(getBuffer().getWidth() & 0xffff);
        context.getFrameHeader().setImageHeight(getBuffer().getHeight() & 0xffff);

        // Takes the largest sampling over all components: getLineCount ends as the maximum
        // horizontal sampling and getMcuWidth as the maximum vertical sampling. With both maxima
        // at 2, the arithmetic below works in 16-pixel MCU steps.
        for (JpegComponent component : context.getFrameHeader().getComponents()) {
            context.getFrameHeader().setLineCount(MathHelper.max(context.getFrameHeader().getLineCount(), component.getHorizontalSampling() & 0xff));
            context.getFrameHeader().setMcuWidth(MathHelper.max(context.getFrameHeader().getMcuWidth(), component.getVerticalSampling() & 0xff));
        }

        // mcuRows counts MCU rows, while scanLines and mcuCount are the height and width brought
        // by roundUp to whole MCUs. Height uses getMcuWidth() * 8 as its step and width uses
        // getLineCount() * 8.
        mcuRows = JpegUtils.divCeil(context.getFrameHeader().getImageHeight() & 0xffff, context.getFrameHeader().getMcuWidth() * 8);
        int scanLines = JpegUtils.roundUp(context.getFrameHeader().getImageHeight() & 0xffff, context.getFrameHeader().getMcuWidth() * 8);
        int mcuCount = JpegUtils.roundUp(context.getFrameHeader().getImageWidth() & 0xffff, context.getFrameHeader().getLineCount() * 8);

        // These are stored in 8-pixel block units, so scanLines becomes block rows and mcuCount
        // block columns. The constructor uses them to size each plane, and the MCU readers use
        // mcuCount as the row stride.
        context.setScanLines(JpegUtils.divCeil(scanLines, 8));
        context.setMcuCount(JpegUtils.divCeil(mcuCount, 8));
    }

    /**
     * Four components with first arguments 1 to 4, used by cases 2 and 3, whose scan lists address
     * them as indices 0 to 3.
     */
    private static JpegComponent[] createColorComponents() {
        JpegComponent[] components = new JpegComponent[4];

        components[0] = new JpegComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new JpegComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
        components[2] = new JpegComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
        components[3] = new JpegComponent((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);

        return components;
    }

    /**
     * Three components with first arguments 0 to 2 and all other arguments equal; only case 4 uses
     * this layout.
     */
    private static JpegComponent[] createRgbComponents() {
        JpegComponent[] components = new JpegComponent[3];

        components[0] = new JpegComponent((byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new JpegComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[2] = new JpegComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);

        return components;
    }

    /**
     * Three components with first arguments 1 to 3. The first is built with 2, 2 where the others
     * have 1, 1, and with zeros in the last three arguments where the others have ones.
     */
    private static JpegComponent[] createYcbcrComponents() {
        JpegComponent[] components = new JpegComponent[3];
        components[0] = new JpegComponent((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new JpegComponent((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);
        components[2] = new JpegComponent((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);
        return components;
    }

    /**
     * Builds one interleaved MCU. It copies 8 * maxVertical rows of 8 * maxHorizontal samples per
     * scan component into scratch buffers, passes each component's rows to its quantization
     * table's forward method, and cuts the result into 8x8 blocks. The list is sized by context
     * precision, which prepareScan set to the total blocks per MCU.
     */
    private JpegComponentList getInterleavedMcu(int mcuX, int mcuY) {
        ScanHeader scan = (ScanHeader) context.getBlockList().get_Item(context.itemIndex);

        JpegComponentList components = new JpegComponentList(context.getPrecision());

        // Indexed by component index rather than by position in the scan, so there is room for
        // MAX_COMPONENTS planes. A component listed twice shares one buffer.
        short[][] componentSamples = new short[JpegConstants.MAX_COMPONENTS][];

        int offset = 0;

        for (int k = 0; k < scan.componentIndices.length; k++) {
            int component = scan.componentIndices[k];
            if (componentSamples[component] == null) {
                componentSamples[component] = new short[scan.getMaxVertical() * scan.getMaxHorizontal() * JpegConstants.BLOCK_SIZE];
            }
        }

        // Source rows start at mcuY * 8 * maxVertical. With mcuCount 13, mcuX 1 and maxHorizontal
        // 2, row 16 reads from (16 * 13 + 2) * 8 = 1680 and copies 16 samples.
        for (int row = mcuY * 8 * scan.getMaxVertical(); row < (mcuY + 1) * 8 * scan.getMaxVertical(); row++) {
            for (int k = 0; k < scan.componentIndices.length; k++) {
                int component = scan.componentIndices[k];
                System.arraycopy(coefficients[component], (row * context.getMcuCount() + mcuX * scan.getMaxHorizontal()) * 8, componentSamples[scan.componentIndices[k]], offset, 8 * scan.getMaxHorizontal());
            }
            // The offset advances once per row, after all components, because each component
            // writes at the same offset in its own buffer.
            offset += 8 * scan.getMaxHorizontal();
        }

        int blockIndex = 0;
        for (int k = 0; k < scan.componentIndices.length; k++) {

            int component = scan.componentIndices[k];
            JpegComponent frameComponent = context.getFrameHeader().getComponents()[scan.componentIndices[k]];

            short[][] rows = new short[scan.getMaxVertical() * 8][];
            for (int r = 0; r < scan.getMaxVertical() * 8; r++) {
                rows[r] = new short[scan.getMaxHorizontal() * 8];
                // Row r is read from offset r * maxVertical * 8 of the scratch buffer into a fresh
                // array of maxHorizontal * 8 samples.
                System.arraycopy(componentSamples[component & 0xff], r * scan.getMaxVertical() * 8, rows[r], 0, scan.getMaxHorizontal() * 8);
            }

            // The table is chosen by the frame component's quant index, from the Quantizer that
            // prepareScan built for this scan's components.
            short[][] transformed = quantizer.getTable(frameComponent.getQuantIndex() & 0xff).forward(rows);

            // Blocks run bx outer and by inner. Coefficient n = y * 8 + x takes transformed[bx * 8
            // + y][by * 8 + x], so bx picks the row band and by the column band.
            for (int bx = 0; bx < frameComponent.getHorizontalBlocks(); bx++) {
                for (int by = 0; by < frameComponent.getVerticalBlocks(); by++) {

                    components.getComponents()[blockIndex] = new JpegBlock();

                    int n = 0;
                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) {
                            components.getComponents()[blockIndex].getCoefficients()[n] = transformed[bx * 8 + y][by * 8 + x];
                            n++;
                        }
                    }
                    // The block index runs on across components, so blocks per MCU of 4, 1 and 1
                    // fill list slots 0 to 5.
                    blockIndex++;
                }
            }
        }
        return components;
    }

    /**
     * Cuts one 8x8 block straight from the component's plane without calling the quantizer. Block
     * (mcuX, mcuY) starts at (mcuY * 8 * mcuCount + mcuX) * 8, which is 848 for mcuY 1, mcuX 2 and
     * mcuCount 13. Eight copies of 8 samples fill 64 entries of the BLOCK_SIZE buffer.
     */
    private JpegComponentList getSingleComponentMcu(int mcuX, int mcuY) {
        int component = ((ScanHeader) context.getBlockList().get_Item(context.itemIndex)).componentIndices[0];

        int offset = 0;
        JpegComponentList components = new JpegComponentList(1);
        short[] samples = new short[JpegConstants.BLOCK_SIZE];

        for (int row = mcuY * 8; row < (mcuY + 1) * 8; row++) {
            System.arraycopy(coefficients[component], (row * context.getMcuCount() + mcuX) * 8, samples, offset, 8);
            offset += 8;
        }

        components.getComponents()[0] = new JpegBlock();
        components.getComponents()[0].setCoefficients(samples);

        return components;
    }

    private void finishScans() {
    }

    /**
     * Runs the same MCU walk as writeScans for the current scan, but feeds blocks to collectBlocks
     * and returns the Huffman tables the encoder derives from them. It relies on the column count,
     * block map and quantizer that prepareScan sets just before calling it.
     */
    private HuffmanTable[] encodeBlocks() {

        blockTransformer.reset();
        entropyEncoder.beginCollecting();

        int mcuRowCount = context.getCurrentBlock().componentIndices.length != 1 ? mcuRows : JpegUtils.divCeil(context.getFrameHeader().getImageHeight() & 0xffff, 8);
        boolean interleaved = context.getCurrentBlock().componentIndices.length != 1;

        for (int mcuY = 0; mcuY < mcuRowCount; mcuY++) {
            for (int mcuX = 0; mcuX < context.getFrameHeader().getComponentIndex(); mcuX++) {

                JpegComponentList components = interleaved ? getInterleavedMcu(mcuX, mcuY) : getSingleComponentMcu(mcuX, mcuY);
                JpegBlock[] blocks = blockTransformer.transform(components);
                entropyEncoder.collectBlocks(blocks);
            }
        }
        return entropyEncoder.getCollectedBlocks();
    }

    /**
     * One single-component scan for each index 0 to 3, used for baseline output of the
     * four-component layouts.
     */
    private GenericList<ScanHeader> createComponentScans() {
        GenericList list = new GenericList();

        for (int index = 0; index < 4; index++) {
            ScanHeader scan = new ScanHeader();
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        return list;
    }

    /**
     * One interleaved scan over the three components of createRgbComponents.
     */
    private GenericList<ScanHeader> createSingleScan() {
        GenericList list = new GenericList();

        ScanHeader scan = new ScanHeader();
        scan.componentIndices = new int[]{
                    0, 1, 2
                };
        list.addItem(scan);

        return list;
    }

    /**
     * Six rounds of one scan per component, 24 scans in all, with each round using the same header
     * arguments for components 0 to 3. No scan groups two components, so every scan goes through
     * getSingleComponentMcu and the single-component branch of prepareScan.
     */
    private GenericList<ScanHeader> createProgressiveScansCmyk() {
        GenericList list = new GenericList();

        for (int index = 0; index < 4; index++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        for (int index = 0; index < 4; index++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        for (int index = 0; index < 4; index++) {
            ScanHeader scan = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        for (int index = 0; index < 4; index++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        for (int index = 0; index < 4; index++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        for (int index = 0; index < 4; index++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }
        return list;
    }

    /**
     * Uses the same six rounds of header arguments as createProgressiveScansCmyk, for components 0
     * to 2, giving 18 single-component scans.
     */
    private GenericList<ScanHeader> createProgressiveScansRgb() {
        GenericList list = new GenericList();

        for (int index = 0; index < 3; index++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        for (int index = 0; index < 3; index++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        for (int index = 0; index < 3; index++) {
            ScanHeader scan = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        for (int index = 0; index < 3; index++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        for (int index = 0; index < 3; index++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }

        for (int index = 0; index < 3; index++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            scan.componentIndices = new int[]{
                        index
                    };
            list.addItem(scan);
        }
        return list;
    }

    /**
     * Installs only quantization table 0, built from the luma table and scaled by the options'
     * scale factor, alongside a new, empty Huffman dictionary; both replace what the context held.
     */
    private void initCmykTables() {
        getContext().setHuffmanTables(new ObjectDictionary<Byte, QuantizationTable>());
        getContext().setComponentTable(new ObjectDictionary<Byte, HuffmanTable>());

        getContext().getHuffmanTables().set_Item((byte) 0, QuantizationTable.create((byte) 0, StandardTables.LUMA_QUANT, saveOptions.getScaleFactor(), true));
    }

    /**
     * Fills the Huffman dictionary that an init*Tables call created, so it must run after one of
     * them. Keys 0 and 1 get tables from the DC_ arrays with second argument 0, and keys 16 and 17
     * get tables from the AC_ arrays with second argument 1.
     */
    private void initBaselineHuffmanTables() {
        getContext().getComponentTable().set_Item((byte) 0, new HuffmanTable((byte) 0, (byte) 0, StandardTables.DC_LUMA_BITS, StandardTables.DC_LUMA_VALUES));
        getContext().getComponentTable().set_Item((byte) 1, new HuffmanTable((byte) 1, (byte) 0, StandardTables.DC_CHROMA_BITS, StandardTables.DC_CHROMA_VALUES));
        getContext().getComponentTable().set_Item((byte) 16, new HuffmanTable((byte) 0, (byte) 1, StandardTables.AC_LUMA_BITS, StandardTables.AC_LUMA_VALUES));
        getContext().getComponentTable().set_Item((byte) 17, new HuffmanTable((byte) 1, (byte) 1, StandardTables.AC_CHROMA_BITS, StandardTables.AC_CHROMA_VALUES));
    }

    /**
     * A single scan over components 0, 1 and 2, used by the baseline branch of case 1.
     */
    private GenericList<ScanHeader> createDefaultScan() {
        GenericList list = new GenericList();
        ScanHeader scan = new ScanHeader();
        scan.componentIndices = new int[]{
                    0, 1, 2
                };

        list.addItem(scan);

        return list;
    }

    /**
     * Quantization tables 0 and 1 from TwoChannelTables, scaled by the options' scale factor. The
     * Huffman dictionary starts empty and is filled by the collecting pass in prepareScan.
     */
    private void initTwoChannelTables() {
        getContext().setHuffmanTables(new ObjectDictionary<Byte, QuantizationTable>());
        getContext().setComponentTable(new ObjectDictionary<Byte, HuffmanTable>());

        getContext().getHuffmanTables().set_Item((byte) 0, QuantizationTable.create((byte) 0, TwoChannelTables.QUANT_TABLE_0, saveOptions.getScaleFactor(), true));
        getContext().getHuffmanTables().set_Item((byte) 1, QuantizationTable.create((byte) 1, TwoChannelTables.QUANT_TABLE_1, saveOptions.getScaleFactor(), true));
    }

    /**
     * Quantization tables 0 and 1 from AdobeTables, scaled the same way, with a new empty Huffman
     * dictionary.
     */
    private void initAdobeTables() {
        getContext().setHuffmanTables(new ObjectDictionary<Byte, QuantizationTable>());
        getContext().setComponentTable(new ObjectDictionary<Byte, HuffmanTable>());

        getContext().getHuffmanTables().set_Item((byte) 0, QuantizationTable.create((byte) 0, AdobeTables.QUANT_TABLE_0, saveOptions.getScaleFactor(), true));
        getContext().getHuffmanTables().set_Item((byte) 1, QuantizationTable.create((byte) 1, AdobeTables.QUANT_TABLE_1, saveOptions.getScaleFactor(), true));
    }

    /**
     * Quantization tables 0 and 1 from the standard luma and chroma tables, with a new empty
     * Huffman dictionary for initBaselineHuffmanTables or the collecting pass to fill.
     */
    private void initYcbcrTables() {
        getContext().setHuffmanTables(new ObjectDictionary<Byte, QuantizationTable>());
        getContext().setComponentTable(new ObjectDictionary<Byte, HuffmanTable>());

        getContext().getHuffmanTables().set_Item((byte) 0, QuantizationTable.create((byte) 0, StandardTables.LUMA_QUANT, saveOptions.getScaleFactor(), true));
        getContext().getHuffmanTables().set_Item((byte) 1, QuantizationTable.create((byte) 1, StandardTables.CHROMA_QUANT, saveOptions.getScaleFactor(), true));
    }

    /**
     * Ten scans for the three-component progressive case. The two scans that list 0, 1 and 2 go
     * through getInterleavedMcu, and every other scan names one component.
     */
    private ScanHeader[] createScanDescriptors() {
        GenericList list = new GenericList(10);
        // DC interleaved
        list.addItem(new ScanHeader((byte) 0, (byte) 0, 0, 1, new int[]{
                    0, 1, 2
                }));

        // Y - low freq.
        list.addItem(new ScanHeader((byte) 1, (byte) 5, 0, 2, new int[]{
                    0
                }));

        // Cr
        list.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[]{
                    2
                }));

        // Cb
        list.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[]{
                    1
                }));

        // Y - high freq.
        list.addItem(new ScanHeader((byte) 6, (byte) 63, 0, 2, new int[]{
                    0
                }));

        // Y - high freq.(bit-refine)
        list.addItem(new ScanHeader((byte) 1, (byte) 63, 2, 1, new int[]{
                    0
                }));

        // DC interleaved (bit-refine)
        list.addItem(new ScanHeader((byte) 0, (byte) 0, 1, 0, new int[]{
                    0, 1, 2
                }));

        // Cr (bit-refine)
        list.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{
                    2
                }));

        // Cb (bit-refine)
        list.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{
                    1
                }));

        // Y - all freqs.(bit-refine)
        list.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{
                    0
                }));

        return (ScanHeader[]) list.toArray(new ScanHeader[0]);
    }

    /**
     * Sets up the context for the scan at itemIndex, then builds the per-scan quantizer, runs the
     * collecting pass when progressive, and writes the Huffman tables. The order matters, because
     * encodeBlocks needs the block map and column count to walk the MCUs.
     */
    private void prepareScan() {
        ScanHeader scan = (ScanHeader) context.getBlockList().get_Item(context.itemIndex);
        if (scan.componentIndices.length == 1) {
            // A single component has one block per MCU, so the column count is the width over 8.
            // The restart interval comes from the component's vertical sampling before the reset
            // below.
            context.getFrameHeader().setComponentIndex(JpegUtils.divCeil(context.getFrameHeader().getImageWidth() & 0xffff, 8));
            context.setRestartInterval(context.getFrameHeader().getComponents()[scan.componentIndices[0]].getVerticalSampling() & 0xff);

            // These writes change the shared frame component. Its frame values are kept so a later
            // interleaved scan that includes this component restores them.
            JpegComponent single = context.getFrameHeader().getComponents()[scan.componentIndices[0]];
            // Saving only when absent keeps the frame value even when the same component has
            // several single scans, since later ones would otherwise save the forced 1s.
            if (!savedSampling.containsKey(scan.componentIndices[0])) {
                savedSampling.put(scan.componentIndices[0], new int[] { single.getHorizontalSampling() & 0xff, single.getVerticalSampling() & 0xff });
            }
            context.getFrameHeader().getComponents()[scan.componentIndices[0]].setHorizontalSampling(1);
            context.getFrameHeader().getComponents()[scan.componentIndices[0]].setVerticalSampling(1);
            context.getFrameHeader().getComponents()[scan.componentIndices[0]].setMcuOffsetX(1);
            context.getFrameHeader().getComponents()[scan.componentIndices[0]].setMcuOffsetY(1);

            // The block map has one entry, and precision, used here as the block count, is 1.
            scan.setBlockIndices(new int[1]);
            scan.getBlockIndices()[0] = scan.componentIndices[0];
            context.setPrecision(1);

            scan.setMaxHorizontal(1);
            scan.setMaxVertical(1);
        } else {
            // Interleaved columns are the width over maxH * 8, and the restart interval is the MCU
            // row count, the same value as mcuRows.
            context.getFrameHeader().setComponentIndex(JpegUtils.divCeil(context.getFrameHeader().getImageWidth() & 0xffff, context.getFrameHeader().getLineCount() * 8));
            context.setRestartInterval(JpegUtils.divCeil(context.getFrameHeader().getImageHeight() & 0xffff, context.getFrameHeader().getMcuWidth() * 8));
            // Precision is reset to 0 because the loop below uses it as a running block counter;
            // the scan maxima also restart at 0 and grow per component.
            context.setPrecision(0);
            scan.setMaxHorizontal(0);
            scan.setMaxVertical(0);

            for (int k = 0; k < scan.componentIndices.length; k++) {
                JpegComponent component = context.getFrameHeader().getComponents()[scan.componentIndices[k]];
                int[] saved = savedSampling.get(scan.componentIndices[k]);
                // Restores sampling saved by an earlier single-component scan, so interleaved
                // scans see the frame factors.
                if (saved != null) {
                    component.setHorizontalSampling(saved[0]);
                    component.setVerticalSampling(saved[1]);
                }

                component.setHorizontalSampling(component.getHorizontalSampling() & 0xff);
                component.setVerticalSampling(component.getVerticalSampling() & 0xff);
                scan.setMaxHorizontal(MathHelper.max(scan.getMaxHorizontal(), component.getHorizontalSampling() & 0xff));
                scan.setMaxVertical(MathHelper.max(scan.getMaxVertical(), component.getVerticalSampling() & 0xff));
                // blocksPerMcu is horizontal blocks times vertical blocks, read after any restore
                // above.
                component.setBlocksPerMcu(component.getHorizontalBlocks() * component.getVerticalBlocks());

                // Per-component block counts: the width scaled by the component's horizontal
                // sampling over the largest horizontal sampling times 8, and the height likewise
                // with vertical sampling.
                component.blockX = JpegUtils.divCeil((context.getFrameHeader().getImageWidth() & 0xffff) * (component.getHorizontalSampling() & 0xff), context.getFrameHeader().getLineCount() * 8);
                component.setBlockY(JpegUtils.divCeil((context.getFrameHeader().getImageHeight() & 0xffff) * (component.getVerticalSampling() & 0xff), context.getFrameHeader().getMcuWidth() * 8));

                // This is the remainder of blockX against getVerticalBlocks, with zero turned into
                // the full count. blockX 13 against 2 gives 1, and 12 gives 2.
                int mcuOffsetX = component.blockX % component.getVerticalBlocks();

                if (mcuOffsetX == 0) {
                    mcuOffsetX = component.getVerticalBlocks();
                }

                component.setMcuOffsetX(mcuOffsetX);

                // This is the same rule on the rows: blockY 7 against getHorizontalBlocks 2 gives
                // 1, and 8 gives 2.
                int mcuOffsetY = component.getBlockY() % component.getHorizontalBlocks();
                if (mcuOffsetY == 0) {
                    mcuOffsetY = component.getHorizontalBlocks();
                }
                component.setMcuOffsetY(mcuOffsetY);

                // map every block of the MCU to the component it belongs to
                int blockCount = component.getBlocksPerMcu();
                // Blocks per MCU of 4, 1 and 1 give a map of 0, 0, 0, 0, 1, 2 and leave precision
                // at 6, the capacity getInterleavedMcu uses for its list.
                while (blockCount-- > 0) {
                    int index = context.getPrecision();
                    context.setPrecision(index + 1);
                    scan.getBlockIndices()[index] = scan.componentIndices[k];
                }
            }
        }

        // Gathers the frame components named by the current scan, so the new Quantizer sees the
        // sampling set above.
        JpegComponent[] components = new JpegComponent[context.getCurrentBlock().componentIndices.length];
        for (int i = 0; i < context.getCurrentBlock().componentIndices.length; i++) {
            components[i] = context.getFrameHeader().getComponents()[context.getCurrentBlock().componentIndices[i]];
        }

        quantizer = new Quantizer(components, context.getFrameHeader().getLineCount(), context.getFrameHeader().getMcuWidth());

        if (progressive) {
            // Each collected table replaces the dictionary entry with its id, so entries from
            // earlier scans remain unless a later table reuses the id.
            for (HuffmanTable table : encodeBlocks()) {
                context.getComponentTable().set_Item(table.id, table);
            }
        }

        // Writes each table not marked optimal, one per call, to the bit writer's stream. This
        // runs for every scan, so a table still in the dictionary is written again before each
        // scan.
        for (HuffmanTable table : context.getComponentTable().getValues()) {
            if (!table.isOptimal()) {
                HuffmanTable.writeTables(context.getBitWriter().getStream(), new HuffmanTable[]{table});
            }
        }
    }
}
