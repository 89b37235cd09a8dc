/*
 * Encodes sample planes into JPEG scans. configure builds a ScanContext from JpegOptions:
 * components, quantization and Huffman tables, the scan list and the sequential or progressive
 * entropy encoder. It also sizes the per-channel planes that the constructor allocates.
 * encodeScans then walks the scans by frame.currentIndex. For each scan, prepareScan resets
 * component sampling and, for progressive output, runs a statistics pass to build Huffman tables.
 * The scan header is then written, and every MCU is cut from the planes, passed through
 * BlockProcessor and handed to the entropy encoder. Nothing in this class writes samples into the
 * planes that getCoefficients exposes; encodeScans only reads them.
 */
package com.belvovio.parser.internal.jpeg.encoder;

import com.belvovio.parser.internal.core.common.imaging.codec.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.codec.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.imaging.codec.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.common.imaging.codec.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.frame.BitWriter;
import com.belvovio.parser.internal.core.common.imaging.codec.frame.DctBlock;
import com.belvovio.parser.internal.c.a.i.t.frame.FrameComponent;
import com.belvovio.parser.internal.c.a.i.t.frame.FrameHeader;
import com.belvovio.parser.internal.core.common.imaging.codec.frame.HuffmanTable;
import com.belvovio.parser.internal.c.a.i.t.frame.JpegWriter;
import com.belvovio.parser.internal.c.a.i.t.frame.QuantizationTable;
import com.belvovio.parser.internal.c.a.i.t.frame.ScanContext;
import com.belvovio.parser.internal.c.a.i.t.frame.ScanHeader;
import com.belvovio.parser.internal.c.a.i.t.frame.TileSet;
import com.belvovio.parser.internal.core.common.imaging.codec.marker.CmykTables;
import com.belvovio.parser.internal.c.a.i.t.marker.CodeTables;
import com.belvovio.parser.internal.c.a.i.t.marker.DecoderLimits;
import com.belvovio.parser.internal.c.a.i.t.marker.IntMath;
import com.belvovio.parser.internal.core.common.imaging.codec.marker.StandardTables;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.JpegOptions;
import com.belvovio.parser.internal.core.common.imaging.codec.block.BlockProcessor;
import com.belvovio.parser.internal.core.common.imaging.codec.transform.QuantizerSet;
import com.belvovio.parser.internal.core.common.imaging.codec.entropy.EntropyEncoder;
import com.belvovio.parser.internal.core.common.imaging.codec.entropy.ProgressiveEntropyEncoder;
import com.belvovio.parser.internal.core.common.imaging.codec.entropy.SequentialEntropyEncoder;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.ItemList;
import java.util.HashMap;

public class JpegEncoder {
    /**
     * Private copy of the source rectangle; configure reads its width and height to size the frame
     * and the planes.
     */
    private Rectangle2 stream = new Rectangle2();
    /**
     * Set by configure; when true, prepareScan runs encodeAndCollect before each scan to rebuild
     * the Huffman tables.
     */
    private boolean progressive;
    private BlockProcessor blockProcessor;
    private EntropyEncoder entropyEncoder;
    private QuantizerSet forwardTransformer;
    private JpegOptions saveOptions;
    /**
     * Number of interleaved MCU rows, computed at the end of configure and used as the row bound
     * of interleaved scans.
     */
    private int mcuRows;
    /**
     * One sample plane per colour-model channel, each laid out row by row with a stride of
     * getPendingCount() * 8 entries.
     */
    private short[][] coefficients;
    private ScanContext frame;
    /**
     * Original horizontal and vertical sampling factors per component id, kept while
     * single-component scans force them to 1. configure clears it because it builds fresh
     * components.
     */
    private HashMap<Integer, int[]> savedSampling = new HashMap<Integer, int[]>();

    /**
     * Delegates to the three-argument constructor, then attaches a BitWriter over writer to the
     * frame. prepareScan writes undefined Huffman tables through that object's output.
     */
    public JpegEncoder(Rectangle2 source, JpegOptions options, JpegWriter writer, ColorModel2 colorModel) {
        this(source.getRectangle(), options, colorModel);
        frame.setHuffmanDecoder(new BitWriter(writer));
    }

    /**
     * configure must run before the allocation loop because it sets the sample and pending counts
     * that size each plane.
     */
    public JpegEncoder(Rectangle2 source, JpegOptions options, ColorModel2 colorModel) {
        source.copyTo(stream);
        configure(options);
        setCoefficients(new short[colorModel.getChannelCount()][]);
        int i = 0;
        try {
            for (; i < colorModel.getChannelCount(); i++) {
                // Each plane gets getSampleCount() * getPendingCount() *
                // DecoderLimits.maxBlockSize entries. Every channel uses the same size whatever
                // its sampling factors.
                getCoefficients()[i] = new short[getFrame().getSampleCount() * getFrame().getPendingCount()
                        * DecoderLimits.maxBlockSize];
            }
        } catch (OutOfMemoryError exception) {
            // Only a JVM OutOfMemoryError during the plane allocation is turned into the codec's
            // OutOfMemoryException2, with the original error kept as its cause.
            throw new OutOfMemoryException2("FrameworkException: Not enough memory to process jpeg file.", exception);
        }
    }



    public ScanContext getFrame() {
        return frame;
    }

    public void setFrame(ScanContext frame) {
        this.frame = frame;
    }

    public short[][] getCoefficients() {
        return coefficients;
    }

    public void setCoefficients(short[][] coefficients) {
        this.coefficients = coefficients;
    }

    public Rectangle2 getStream() {
        return stream;
    }

    /**
     * Encodes every scan in list order. prepareScan must run first for each scan, because it sets
     * the frame height, block index and the scan's block sizes that the MCU readers and loop
     * bounds use.
     */
    public void encodeScans(JpegWriter writer) {
        frame.currentIndex = 0;
        while (frame.currentIndex < frame.getScans().size()) {
            prepareScan();
            // The reset comes after prepareScan so that state left by a progressive statistics
            // pass in encodeAndCollect is not carried into the real encoding pass.
            blockProcessor.reset();
            entropyEncoder.beginScan();
            // A scan naming one component is non-interleaved and is read one 8x8 block at a time
            // by getSingleMcu. A scan naming several components is read in whole MCUs by
            // getSubsampledMcu.
            boolean interleaved = frame.getCurrentScan().componentIds.length != 1;
            // The scan header for the current index goes to the writer before any block data of
            // that scan.
            ScanHeader.read(writer, getFrame().getFrame(),
                    (ScanHeader) getFrame().getScans().get_Item(frame.currentIndex));
            // Interleaved scans use mcuRows. Single-component scans use the restartInterval value,
            // which configure set to the stream height, divided into rows of 8. The mask keeps the
            // low 16 bits as a non-negative int.
            int lineCount = interleaved ? mcuRows : IntMath.divideCeil(frame.getFrame().getRestartInterval() & 0xFfff, 8);
            for (int blockY = 0; blockY < lineCount; blockY++) {
                // The frame height value is what prepareScan set for this scan: the block or MCU
                // count across the stream width, which configure stored in maxVertical.
                for (int blockX = 0; blockX < frame.getFrame().getHeight(); blockX++) {
                    TileSet tileSet = interleaved ? getSubsampledMcu(blockX, blockY) : getSingleMcu(blockX, blockY);
                    DctBlock[] blocks = blockProcessor.process(tileSet);
                    entropyEncoder.encodeBlocks(blocks);
                }
            }
            entropyEncoder.endScan();
            // Advancing the shared index also moves getCurrentScan, which prepareScan and
            // encodeAndCollect read for the next scan.
            frame.currentIndex++;
        }
        finishFrame();
    }

    /**
     * The sample ratio selects the component set and quantization tables; the predictor selects
     * the encoder, with 0 sequential and 1 progressive. Any other value throws
     * ArgumentOutOfRangeException2. The trailing block then derives all frame and MCU sizes from
     * the stream rectangle.
     */
    public void configure(JpegOptions saveOptions) {
        this.saveOptions = saveOptions;
        // The saved factors belong to the components of the previous configuration, which are
        // replaced below.
        savedSampling.clear();
        // The ScanContext is recreated, so the BitWriter attached by the four-argument constructor
        // has to be set after configure returns, as that constructor does.
        setFrame(new ScanContext());
        frame.setInputReader(this.saveOptions);
        blockProcessor = new BlockProcessor(getFrame());
        switch (saveOptions.getSampleRatio()) {
        case 0: {
            // The init*Tables methods create the quantization and Huffman dictionaries. They have
            // to run before initHuffmanTables, which stores into the Huffman dictionary they
            // create.
            initDefaultTables();
            progressive = false;
            switch (this.saveOptions.getPredictor()) {
            case 0: {
                entropyEncoder = new SequentialEntropyEncoder(getFrame());
                // 0xc0 is the JPEG baseline sequential frame marker and 0xc2 the progressive one.
                // A single component is built here and coded by one scan.
                frame.setFrame(new FrameHeader((byte) 0xc0, new FrameComponent[1]));
                progressive = false;
                frame.getFrame().getComponents()[0] = new FrameComponent((byte) 1,
                        (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
                frame.setScans(new ItemList<ScanHeader>());
                frame.getScans().addItem(new ScanHeader());
                ((ScanHeader) frame.getScans().get_Item(0)).componentIds = new int[] { 0 };
                initHuffmanTables();
                break;
            }
            // Progressive output with a single component is not supported in this branch.
            case 1: {
                throw new NotImplementedException2();
            }
            default:
                throw new ArgumentOutOfRangeException2("CompressionType");
            }
            break;
        }
        case 1: {
            initDefaultTables();
            progressive = false;
            switch (this.saveOptions.getPredictor()) {
            case 0: {
                entropyEncoder = new SequentialEntropyEncoder(getFrame());
                // Three components are coded together in one interleaved scan; the default luma
                // and chroma quantization tables are used.
                frame.setFrame(new FrameHeader((byte) 0xc0, getSubsampledComponents()));
                progressive = false;
                frame.setScans(createSequentialScans());
                initHuffmanTables();
                break;
            }
            case 1: {
                // No fixed Huffman tables are installed for this branch; with progressive set,
                // prepareScan builds them per scan from a statistics pass.
                entropyEncoder = new ProgressiveEntropyEncoder(getFrame());
                frame.setFrame(new FrameHeader((byte) 0xc2, getSubsampledComponents()));
                frame.setScans(new ItemList<ScanHeader>(NetArray.asGenericList(getScanDefinitions())));
                progressive = true;
                break;
            }
            default:
                throw new ArgumentOutOfRangeException2("CompressionType");
            }
            break;
        }
        case 2: {
            // Four components are built here. Sequential output uses one scan per component and
            // progressive output uses the 24-scan list. Progressive is set to true for both
            // predictors, so both run the statistics pass.
            initYccTables();
            progressive = true;
            switch (this.saveOptions.getPredictor()) {
            case 0: {
                entropyEncoder = new SequentialEntropyEncoder(getFrame());
                frame.setFrame(new FrameHeader((byte) 0xc0, getCmykComponents()));
                frame.setScans(createOneComponentScans());
                break;
            }
            case 1: {
                entropyEncoder = new ProgressiveEntropyEncoder(frame);
                frame.setFrame(new FrameHeader((byte) 0xc2, getCmykComponents()));
                frame.setScans(createProgressiveScans());
                break;
            }
            default:
                throw new ArgumentOutOfRangeException2("CompressionType");
            }
            break;
        }
        case 3: {
            // Both table sources in the options must be non-null; otherwise the branch throws
            // ArgumentException2 instead of configuring.
            if (this.saveOptions.getLumaTable() != null && this.saveOptions.getChromaTable() != null) {
                initAltTables();
                progressive = true;
                switch (this.saveOptions.getPredictor()) {
                case 0: {
                    entropyEncoder = new SequentialEntropyEncoder(getFrame());
                    frame.setFrame(new FrameHeader((byte) 0xc0, getCmykComponents()));
                    frame.setScans(createOneComponentScans());
                    break;
                }
                case 1: {
                    entropyEncoder = new ProgressiveEntropyEncoder(frame);
                    frame.setFrame(new FrameHeader((byte) 0xc2, getCmykComponents()));
                    frame.setScans(createProgressiveScans());
                    break;
                }
                default:
                    throw new ArgumentOutOfRangeException2("CompressionType");
                }
                break;
            } else {
                throw new ArgumentException2("Icc profiles needed to perform saving in CMYK format.");
            }
        }
        case 4: {
            // Three components with ids 0 to 2 are built here; only quantization table 0 is
            // installed.
            initCmykTables();
            progressive = true;
            switch (this.saveOptions.getPredictor()) {
            case 0: {
                entropyEncoder = new SequentialEntropyEncoder(frame);
                frame.setFrame(new FrameHeader((byte) 0xc0, getRgbComponents()));
                frame.setScans(createSingleScan());
                break;
            }
            case 1: {
                entropyEncoder = new ProgressiveEntropyEncoder(frame);
                frame.setFrame(new FrameHeader((byte) 0xc2, getRgbComponents()));
                frame.setScans(createCmykProgressiveScans());
                break;
            }
            default:
                throw new ArgumentOutOfRangeException2("CompressionType");
            }
            break;
        }
        default:
            throw new ArgumentOutOfRangeException2("ColorType");
        }
        // The stream width is stored in maxVertical and the stream height in restartInterval.
        // Every later size computation in this class reads them from those two fields.
        frame.getFrame().setMaxVertical(getStream().getWidth() & 0xFfff);
        frame.getFrame().setRestartInterval(getStream().getHeight() & 0xFfff);
        // The frame width becomes the largest horizontal factor and maxHorizontal the largest
        // vertical factor, each starting from the value the new FrameHeader already holds.
        for (FrameComponent component : frame.getFrame().getComponents()) {
            frame.getFrame().setWidth(MathHelper.max(frame.getFrame().getWidth(), component.getHorizontalSampling() & 0xFf));
            frame.getFrame().setMaxHorizontal(
                    MathHelper.max(frame.getFrame().getMaxHorizontal(), component.getVerticalSampling() & 0xFf));
        }
        // The same size fields feed the MCU row count, the padded plane dimensions and the sample
        // and pending counts. With factors 2 and 1, blocks are grouped in 16-sample units;
        // otherwise they are grouped in 8-sample units.
        mcuRows = IntMath.divideCeil(frame.getFrame().getRestartInterval() & 0xFfff, frame.getFrame().getMaxHorizontal() * 8);
        int mcuWidth = IntMath.alignUp(frame.getFrame().getRestartInterval() & 0xFfff,
                frame.getFrame().getMaxHorizontal() * 8);
        int mcuHeight = IntMath.alignUp(frame.getFrame().getMaxVertical() & 0xFfff, frame.getFrame().getWidth() * 8);
        // The sample count sizes the plane in rows of 8 and the pending count sets the row stride
        // in units of 8 samples. The constructor multiplies the two to size each plane.
        frame.setSampleCount(IntMath.divideCeil(mcuWidth, 8));
        frame.setPendingCount(IntMath.divideCeil(mcuHeight, 8));
    }



    /**
     * Four components with ids 1 to 4, all with factors 1; the two middle components differ from
     * the outer ones in their last two arguments.
     */
    private static FrameComponent[] getCmykComponents() {
        return new FrameComponent[] {
                new FrameComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                new FrameComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1),
                new FrameComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1),
                new FrameComponent((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0) };
    }

    /**
     * Three components with ids 0 to 2, all with factors 1 and the same remaining arguments.
     */
    private static FrameComponent[] getRgbComponents() {
        return new FrameComponent[] {
                new FrameComponent((byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                new FrameComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                new FrameComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0) };
    }


    /**
     * The first component uses factors 2 and 2 and the other two use 1 and 1, so one interleaved
     * MCU spans 16x16 samples of the first plane.
     */
    private static FrameComponent[] getSubsampledComponents() {
        return new FrameComponent[] {
                new FrameComponent((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0),
                new FrameComponent((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1),
                new FrameComponent((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1) };
    }


    /**
     * Builds one interleaved MCU at column mcuX and row mcuY. It copies the MCU area of each scan
     * component into scratch space, transforms it with that component's quantizer, then slices the
     * result into 8x8 tiles stored one after another across components.
     */
    private TileSet getSubsampledMcu(int mcuX, int mcuY) {
        ScanHeader scan = (ScanHeader) frame.getScans().get_Item(frame.currentIndex);
        TileSet dataUnit = new TileSet(frame.getBlockIndex());
        // Scratch space is indexed by component id, so every id in the scan must be below
        // DecoderLimits.maxTables.
        short[][] componentScratch = new short[DecoderLimits.maxTables][];
        int rowOffset = 0;
        for (int cIndex = 0; cIndex < scan.componentIds.length; cIndex++) {
            int component = scan.componentIds[cIndex];
            if (componentScratch[component] == null) {
                componentScratch[component] = new short[scan.getLastDcCb() * scan.getLastDcY()
                        * DecoderLimits.maxBlockSize];
            }
        }
        // The MCU covers 8 * lastDcCb plane rows, for example rows 16 to 31 when mcuY is 1 and
        // lastDcCb is 2. Each row copies 8 * lastDcY samples starting at column mcuX * lastDcY *
        // 8.
        for (int line = mcuY * 8 * scan.getLastDcCb(); line < (mcuY + 1) * 8 * scan.getLastDcCb(); line++) {
            for (int cIndex = 0; cIndex < scan.componentIds.length; cIndex++) {
                int component = scan.componentIds[cIndex];
                System.arraycopy(coefficients[component], (line * frame.getPendingCount() + mcuX * scan.getLastDcY())
                        * 8, componentScratch[component], rowOffset, 8 * scan.getLastDcY());
            }
            // The offset advances once per plane row, not once per component, because each
            // component has its own scratch array laid out the same way.
            rowOffset += 8 * scan.getLastDcY();
        }


        int blockId = 0;
        for (int scanIndex = 0; scanIndex < scan.componentIds.length; scanIndex++) {
            int compId = scan.componentIds[scanIndex];
            FrameComponent component = frame.getFrame().getComponents()[compId];
            int padding = 8;
            // The square working matrix is sized from the scan-wide block counts rather than the
            // component's own factors, so every component in the scan is transformed over the same
            // area.
            short[][] paddedMatrix = new short[scan.getLastDcCb() * padding][];
            for (int y = 0; y < scan.getLastDcCb() * padding; y++) {
                paddedMatrix[y] = new short[scan.getLastDcY() * padding];
                System.arraycopy(componentScratch[compId & 0xFf], y * scan.getLastDcCb() * padding, paddedMatrix[y], 0,
                        scan.getLastDcY() * padding);
            }


            // The quantizer is chosen by the component's quantization id from the QuantizerSet
            // that prepareScan built for this scan.
            short[][] paddedCoefficients = forwardTransformer.getQuantizer(component.getQuantizationId() & 0xFF)
                    .transform(paddedMatrix);
            // Tiles follow component order and then row-major block order within each component.
            // This matches the order in which prepareScan filled the scan's predictor entries.
            for (int blockY = 0; blockY < component.getBlockRows(); blockY++) {
                for (int blockX = 0; blockX < component.getBlockColumns(); blockX++) {
                    dataUnit.getTiles()[blockId] = new DctBlock();
                    int coeffPtr = 0;
                    // Each tile takes 8 rows of 8 coefficients from the transformed matrix,
                    // starting at row blockY * 8 and column blockX * 8, stored row by row.
                    for (int x = 0, offset = blockY * 8; x < 8; x++, offset++) {
                        for (int y = 0, offsetX = blockX * 8; y < 8; y++, offsetX++) {
                            dataUnit.getTiles()[blockId].getData()[coeffPtr] = paddedCoefficients[offset][offsetX];
                            coeffPtr++;
                        }
                    }


                    // blockId is not reset between components, so the tile array must hold the
                    // total set into the frame block index by prepareScan.
                    blockId++;
                }
            }
        }


        return dataUnit;
    }


    /**
     * Builds a one-tile unit for a non-interleaved scan from the 8x8 sample block at block column
     * mcuX and block row mcuY of the scan's only component. The samples are not transformed here.
     */
    private TileSet getSingleMcu(int mcuX, int mcuY) {
        int componentId = ((ScanHeader) frame.getScans().get_Item(frame.currentIndex)).componentIds[0];
        int rowOffset = 0;
        TileSet dataUnit = new TileSet(1);
        short[] tempMcu = new short[DecoderLimits.maxBlockSize];
        // Reads plane rows mcuY * 8 to mcuY * 8 + 7, each starting at column mcuX * 8 with the
        // plane's row stride. The temporary array therefore needs room for 64 samples.
        for (int line = mcuY * 8; line < (mcuY + 1) * 8; line++) {
            System.arraycopy(coefficients[componentId], (line * frame.getPendingCount() + mcuX) * 8, tempMcu,
                    rowOffset, 8);
            rowOffset += 8;
        }
        dataUnit.getTiles()[0] = new DctBlock();
        dataUnit.getTiles()[0].setData(tempMcu);
        return dataUnit;
    }


    private void finishFrame() {
        // Nothing is written after the last scan.
    }

    /**
     * Statistics pass for progressive output. It walks the current scan with the same bounds and
     * MCU readers as encodeScans, but calls collectBlocks instead of encodeBlocks, then returns
     * the tables the encoder built.
     */
    private HuffmanTable[] encodeAndCollect() {
        blockProcessor.reset();
        // beginFrame is used here where encodeScans uses beginScan; encodeScans resets the block
        // processor again before the real pass.
        entropyEncoder.beginFrame();
        boolean interleaved = frame.getCurrentScan().componentIds.length != 1;
        int lineCount = interleaved ? mcuRows : IntMath.divideCeil(frame.getFrame().getRestartInterval() & 0xFfff, 8);
        for (int blockY = 0; blockY < lineCount; blockY++) {
            for (int blockX = 0; blockX < frame.getFrame().getHeight(); blockX++) {
                TileSet tileSet = interleaved ? getSubsampledMcu(blockX, blockY) : getSingleMcu(blockX, blockY);
                DctBlock[] blocks = blockProcessor.process(tileSet);
                entropyEncoder.collectBlocks(blocks);
            }
        }
        return entropyEncoder.getTables();
    }

    /**
     * Four one-component scans, one for each component index 0 to 3, in index order.
     */
    private ItemList<ScanHeader> createOneComponentScans() {
        ItemList<ScanHeader> result = new ItemList<ScanHeader>();
        for (int i = 0; i < 4; i++) {
            ScanHeader scan = new ScanHeader();
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        return result;
    }

    /**
     * One interleaved scan over component indices 0, 1 and 2.
     */
    private ItemList<ScanHeader> createSingleScan() {
        ItemList<ScanHeader> result = new ItemList<ScanHeader>();
        ScanHeader scan = new ScanHeader();
        scan.componentIds = new int[] { 0, 1, 2 };
        result.addItem(scan);
        return result;
    }

    /**
     * Builds 24 one-component scans in six groups of four. Within a group only the component index
     * changes, and every group finishes before the next begins. The groups differ only in their
     * constructor arguments, and the scans are encoded in this list order.
     */
    private ItemList<ScanHeader> createProgressiveScans() {
        ItemList<ScanHeader> result = new ItemList<ScanHeader>();
        for (int i = 0; i < 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        return result;
    }

    /**
     * The same six constructor-argument groups as createProgressiveScans, but for component
     * indices 0 to 2, giving 18 scans.
     */
    private ItemList<ScanHeader> createCmykProgressiveScans() {
        ItemList<ScanHeader> result = new ItemList<ScanHeader>();
        for (int i = 0; i < 3; i++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader scan = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            scan.componentIds = new int[] { i };
            result.addItem(scan);
        }
        return result;
    }

    /**
     * Creates both dictionaries, leaves the Huffman dictionary empty and installs only
     * quantization table 0 from the luma base, scaled by the options.
     */
    private void initCmykTables() {
        frame.setColumnTable(new Dictionary<Byte, QuantizationTable>());
        frame.setRowTable(new Dictionary<Byte, HuffmanTable>());
        frame.getColumnTable().set_Item((byte) 0,
                QuantizationTable.createScaled((byte) 0, StandardTables.LUMA_QUANT_TABLE, saveOptions.getScale(), true));
    }

    /**
     * Installs four fixed Huffman tables under keys 0, 1, 16 and 17. A statistics pass in
     * prepareScan can replace any of them by id.
     */
    private void initHuffmanTables() {
        frame.getRowTable().set_Item(
                (byte) 0,
                new HuffmanTable((byte) 0, (byte) 0, StandardTables.DC_TABLE0_BITS, StandardTables.DC_TABLE0_VALUES));
        frame.getRowTable().set_Item(
                (byte) 1,
                new HuffmanTable((byte) 1, (byte) 0, StandardTables.AC_TABLE0_BITS, StandardTables.AC_TABLE0_VALUES));
        frame.getRowTable().set_Item(
                (byte) 16,
                new HuffmanTable((byte) 0, (byte) 1, StandardTables.DC_TABLE1_BITS, StandardTables.DC_TABLE1_VALUES));
        frame.getRowTable().set_Item(
                (byte) 17,
                new HuffmanTable((byte) 1, (byte) 1, StandardTables.AC_TABLE1_BITS, StandardTables.AC_TABLE1_VALUES));
    }

    /**
     * One interleaved scan over component indices 0, 1 and 2, built the same way as
     * createSingleScan.
     */
    private ItemList<ScanHeader> createSequentialScans() {
        ItemList<ScanHeader> result = new ItemList<ScanHeader>();
        ScanHeader scan = new ScanHeader();
        scan.componentIds = new int[] { 0, 1, 2 };
        result.addItem(scan);
        return result;
    }

    /**
     * Installs quantization tables 0 and 1 from the CodeTables arrays, each scaled by the options'
     * scale.
     */
    private void initYccTables() {
        frame.setColumnTable(new Dictionary<Byte, QuantizationTable>());
        frame.setRowTable(new Dictionary<Byte, HuffmanTable>());
        frame.getColumnTable().set_Item((byte) 0,
                QuantizationTable.createScaled((byte) 0, CodeTables.bitLengths, saveOptions.getScale(), true));
        frame.getColumnTable().set_Item((byte) 1,
                QuantizationTable.createScaled((byte) 1, CodeTables.codeLimits, saveOptions.getScale(), true));
    }

    /**
     * Installs quantization tables 0 and 1 from the two CmykTables bases, each scaled by the
     * options' scale.
     */
    private void initAltTables() {
        frame.setColumnTable(new Dictionary<Byte, QuantizationTable>());
        frame.setRowTable(new Dictionary<Byte, HuffmanTable>());
        frame.getColumnTable().set_Item((byte) 0,
                QuantizationTable.createScaled((byte) 0, CmykTables.QUANT_TABLE_0, saveOptions.getScale(), true));
        frame.getColumnTable().set_Item((byte) 1,
                QuantizationTable.createScaled((byte) 1, CmykTables.QUANT_TABLE_1, saveOptions.getScale(), true));
    }


    /**
     * Installs quantization tables 0 and 1 from the standard luma and chroma bases, each scaled by
     * the options' scale.
     */
    private void initDefaultTables() {
        frame.setColumnTable(new Dictionary<Byte, QuantizationTable>());
        frame.setRowTable(new Dictionary<Byte, HuffmanTable>());
        frame.getColumnTable().set_Item(
                (byte) 0,
                QuantizationTable.createScaled((byte) 0, StandardTables.LUMA_QUANT_TABLE, saveOptions.getScale(),
                        true));
        frame.getColumnTable().set_Item(
                (byte) 1,
                QuantizationTable.createScaled((byte) 1, StandardTables.CHROMA_QUANT_TABLE, saveOptions.getScale(),
                        true));
    }


    /**
     * Ten scan definitions for the three-component progressive frame. Two scans cover components
     * 0, 1 and 2 together; the other eight each name one component, in the order listed.
     */
    private ScanHeader[] getScanDefinitions() {
        final int scanCount = 10;
        ItemList<ScanHeader> layers = new ItemList<ScanHeader>(scanCount);
        layers.addItem(new ScanHeader((byte) 0, (byte) 0, 0, 1, new int[] { 0, 1, 2 }));
        layers.addItem(new ScanHeader((byte) 1, (byte) 5, 0, 2, new int[] { 0 }));
        layers.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[] { 2 }));
        layers.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[] { 1 }));
        layers.addItem(new ScanHeader((byte) 6, (byte) 63, 0, 2, new int[] { 0 }));
        layers.addItem(new ScanHeader((byte) 1, (byte) 63, 2, 1, new int[] { 0 }));
        layers.addItem(new ScanHeader((byte) 0, (byte) 0, 1, 0, new int[] { 0, 1, 2 }));
        layers.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] { 2 }));
        layers.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] { 1 }));
        layers.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] { 0 }));
        // Converts the list to an array for the ItemList constructor in configure.
        return (ScanHeader[]) layers.toArray(new ScanHeader[0]);
    }


    /**
     * Sets up the frame and the current scan before it is encoded. It fixes the loop width, the
     * per-scan block layout and the predictor entries, and builds the scan's quantizer set. In
     * progressive mode it also runs the statistics pass, then writes any Huffman table not yet
     * marked defined.
     */
    private void prepareScan() {
        ScanHeader scan = (ScanHeader) frame.getScans().get_Item(frame.currentIndex);
        if (scan.componentIds.length == 1) {
            // A single-component scan spans the stream width in 8-sample blocks, for example 13
            // block columns when maxVertical holds a width of 100.
            frame.getFrame().setHeight(IntMath.divideCeil(frame.getFrame().getMaxVertical() & 0xFfff, 8));
            // Reads the vertical factor before the next lines overwrite it with 1. The frame values
            // are kept so a later interleaved scan over this component restores them.
            frame.setLineIndex(frame.getFrame().getComponents()[scan.componentIds[0]].getVerticalSampling() & 0xFf);
            FrameComponent single = frame.getFrame().getComponents()[scan.componentIds[0]];
            // The factors are recorded only on the first single-component scan of a component. A
            // later single scan of the same component would otherwise record the 1 and 1 set below
            // and lose the original factors.
            if (!savedSampling.containsKey(scan.componentIds[0])) {
                savedSampling.put(scan.componentIds[0], new int[] { single.getHorizontalSampling() & 0xff, single.getVerticalSampling() & 0xff });
            }
            frame.getFrame().getComponents()[scan.componentIds[0]].setHorizontalSampling(1);
            frame.getFrame().getComponents()[scan.componentIds[0]].setVerticalSampling(1);
            frame.getFrame().getComponents()[scan.componentIds[0]].setColumnStep(1);
            frame.getFrame().getComponents()[scan.componentIds[0]].setRowStep(1);
            // Exactly one predictor entry and one block per MCU, so getSingleMcu and
            // getSubsampledMcu both see 1 x 1 block units.
            scan.setPredictors(new int[1]);
            scan.getPredictors()[0] = scan.componentIds[0];
            frame.setBlockIndex(1);
            scan.setLastDcY(1);
            scan.setLastDcCb(1);
        } else {
            // The interleaved width is measured in MCUs, using the largest horizontal factor that
            // configure stored in the frame width.
            frame.getFrame().setHeight(
                    IntMath.divideCeil(frame.getFrame().getMaxVertical() & 0xFfff, frame.getFrame().getWidth() * 8));
            frame.setLineIndex(IntMath.divideCeil(frame.getFrame().getRestartInterval() & 0xFfff, frame.getFrame()
                    .getMaxHorizontal() * 8));
            frame.setBlockIndex(0);
            // The scan-wide block counts restart at 0 and take the largest horizontal and vertical
            // factors of this scan's components.
            scan.setLastDcY(0);
            scan.setLastDcCb(0);
            for (int k = 0; k < scan.componentIds.length; k++) {
                FrameComponent c = frame.getFrame().getComponents()[scan.componentIds[k]];
                // Factors saved by an earlier single-component scan are put back, because that
                // scan left this component at 1 and 1.
                int[] saved = savedSampling.get(scan.componentIds[k]);
                if (saved != null) {
                    c.setHorizontalSampling(saved[0]);
                    c.setVerticalSampling(saved[1]);
                }
                c.setHorizontalSampling(c.getHorizontalSampling() & 0xff);
                c.setVerticalSampling(c.getVerticalSampling() & 0xff);
                scan.setLastDcY(MathHelper.max(scan.getLastDcY(), c.getHorizontalSampling() & 0xFf));
                scan.setLastDcCb(MathHelper.max(scan.getLastDcCb(), c.getVerticalSampling() & 0xFf));
                // The component's per-MCU block count comes from its block rows and columns.
                // blocksAcross and blocksDown cover the full stream width and height, each scaled
                // by the component's factor.
                c.setMcuBlockCount(c.getBlockRows() * c.getBlockColumns());
                c.blocksAcross = IntMath.divideCeil((frame.getFrame().getMaxVertical() & 0xFfff)
                        * (c.getHorizontalSampling() & 0xff), frame.getFrame().getWidth() * 8);
                c.setBlocksDown(IntMath.divideCeil((frame.getFrame().getRestartInterval() & 0xFfff)
                        * (c.getVerticalSampling() & 0xff), frame.getFrame().getMaxHorizontal() * 8));
                // The column step is the number of blocks in the last partial MCU column. A zero
                // remainder means the last column is full, so blocksAcross of 7 with 2 columns
                // gives 1, and 8 gives 2.
                int blocksX = c.blocksAcross % c.getBlockColumns();
                if (blocksX == 0) {
                    blocksX = c.getBlockColumns();
                }


                c.setColumnStep(blocksX);
                // The same remainder rule applied to the MCU block count and the component's block
                // rows gives the row step.
                int blocksY = c.getMcuBlockCount() % c.getBlockRows();
                if (blocksY == 0) {
                    blocksY = c.getBlockRows();
                }


                c.setRowStep(blocksY);
                // Gives this component one predictor entry per block in the MCU, continuing from
                // the entries of earlier components. The final block index is the tile count that
                // getSubsampledMcu passes to TileSet.
                int blockStep = c.getScanBlockCount();
                while (blockStep-- > 0) {
                    int blockIndex = frame.getBlockIndex();
                    frame.setBlockIndex(blockIndex + 1);
                    scan.getPredictors()[blockIndex] = scan.componentIds[k];
                }
            }
        }
        // The components are collected in scan order, so the QuantizerSet lines up with the ids
        // that getSubsampledMcu looks quantizers up by.
        FrameComponent[] propertySets = new FrameComponent[frame.getCurrentScan().componentIds.length];
        for (int componentIds = 0; componentIds < frame.getCurrentScan().componentIds.length; componentIds++) {
            propertySets[componentIds] = frame.getFrame().getComponents()[frame.getCurrentScan().componentIds[componentIds]];
        }
        forwardTransformer = new QuantizerSet(propertySets, frame.getFrame().getWidth(), frame.getFrame()
                .getMaxHorizontal());
        // The statistics pass needs the layout set above, so it must come last. The tables it
        // returns replace any dictionary entry with the same id.
        if (progressive) {
            for (HuffmanTable table : encodeAndCollect()) {
                frame.getRowTable().set_Item(table.id, table);
            }
        }


        // Only tables whose isDefined() is false are written, each through the attached
        // BitWriter's output, before encodeScans writes the scan header.
        for (HuffmanTable t : frame.getRowTable().getValues()) {
            if (!t.isDefined()) {
                HuffmanTable.write(frame.getHuffmanDecoder().getOutput(), new HuffmanTable[] { t });
            }
        }
    }
}
