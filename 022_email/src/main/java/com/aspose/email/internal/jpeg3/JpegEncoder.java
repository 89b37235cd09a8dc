/*
 * Encodes per-channel sample buffers into JPEG scans, one band of 8x8 block rows per call.
 * initialize picks the frame kind, components, scan list and starting tables from the save
 * options, and the constructor then sizes the band so every channel buffer fits the memory budget.
 * No sample is written here; the buffers are reached through getCoefficients, and each
 * encodeNextPass or encodeScans call consumes one band. The shared ScanContext.currentIndex and
 * per-scan ScanState counters link prepareComponents, extractBlocks and the scan encoders. In
 * scanMode 0 with highPrecision the bands only gather table statistics, which getTables copies
 * out; scanMode 1 writes each scan to its own memory stream and appends them all to the output
 * after the last band.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.sampling.ComponentFilterSet;
import com.aspose.email.internal.sampling.ShortRowFilter;
import com.aspose.email.internal.imaging2.ExtendedImageOptions;
import com.aspose.email.internal.imaging2.ImageSaveOptions;
import com.aspose.email.internal.imagedata.DisposableObject;
import com.aspose.email.internal.imagedata.DivisionUtils;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.StreamAllocator;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imagedata.StreamCopier;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.jpeg2.CodeTable;
import com.aspose.email.internal.jpeg2.ComponentInfo;
import com.aspose.email.internal.jpeg2.FrameHeader;
import com.aspose.email.internal.jpeg2.FrameHeader2;
import com.aspose.email.internal.jpeg2.JpegBitWriter;
import com.aspose.email.internal.jpeg2.ScanContext;
import com.aspose.email.internal.jpeg2.ScanInfo;
import com.aspose.email.internal.jpegdct.ForwardDct;
import com.aspose.email.internal.jpegentropy.ProgressiveScanEncoder;
import com.aspose.email.internal.jpegentropy.ScanEncoder;
import com.aspose.email.internal.jpegentropy.SequentialScanEncoder;
import com.aspose.email.internal.jpegsampling.SampleEncoder;
import com.aspose.email.internal.jpegtables.CmykTables;
import com.aspose.email.internal.jpegtables.JpegMath;
import com.aspose.email.internal.jpegtables.StandardTables;
import com.aspose.email.internal.jpegtables.YcckTables;
import com.aspose.email.internal.quantization.ComponentTables;
import com.aspose.email.internal.quantization.QuantizationTableBuilder;
import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.internal.typeutils.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Provides encoding of jpeg stream.
 */
public class JpegEncoder extends DisposableObject {
    /**
     * One sample array per channel, holding only the current band: rowsPerPass block rows, each
     * restartInterval blocks of 64 samples, so one sample row is restartInterval*8 wide. Readers
     * subtract bytesEncoded or ScanState.rowOffset to turn image positions into band positions.
     */
    private short[][] coefficients;
    /**
     * Copy of the image bounds; initialize takes the tile width and height from it.
     */
    private Rectangle2 headerStream = new Rectangle2();
    private List<SampleEncoder> sampleEncoders = new List<SampleEncoder>();
    /**
     * Sampling filters for the scan at frame.currentIndex, rebuilt by prepareComponents for every
     * scan and read by extractBlocks through getFilter.
     */
    private ComponentFilterSet entropyCoder;
    private List<ScanEncoder> scanEncoders = new List<ScanEncoder>();
    /**
     * True when scan tables must come from a statistics pass instead of fixed tables; set in
     * initialize and tested in prepareComponents.
     */
    private boolean highPrecision;
    private ImageSaveOptions source;
    private ScanContext frame;
    /**
     * MCU rows in the tile: tile height over eight times the header stride, rounded up; it caps
     * ScanState.columnIndex.
     */
    private int totalRows;
    /**
     * Block rows per band, blocksPerPass times the header stride; both stay 1 until the
     * constructor sizes them.
     */
    private int rowsPerPass = 1;
    private int blocksPerPass = 1;
    /**
     * With 0, prepareComponents gathers statistics when highPrecision is set; with 1, encodeScans
     * writes scan data and flushStreams copies it out; any other value does neither.
     */
    private int scanMode = 0;
    /**
     * scanStreams, streamSources and scanWriters are parallel lists filled by createScanStreams,
     * one entry per scan at that scan's index.
     */
    private List<BinaryWriter> scanStreams = new List<BinaryWriter>();
    private List<StreamContainer> streamSources = new List<StreamContainer>();
    private List<JpegBitWriter> scanWriters = new List<JpegBitWriter>();
    /**
     * One ScanState per scan, holding its progress through the image and any tables it gathered or
     * was given.
     */
    private List<ScanState> scanStates = new List<ScanState>();
    /**
     * Created on the first encodeNextPass call and fed DCT blocks from every band after that.
     */
    private QuantizationTableBuilder transformer;
    /**
     * Samples per channel already consumed by encodeNextPass, i.e. the image offset of the current
     * band's first sample; rowsEncoded counts the same progress in block rows.
     */
    private int bytesEncoded = 0;
    private int rowsEncoded = 0;
    /**
     * Set after the first encodeScans call, so later bands skip encoder setup and the scan header.
     */
    private boolean headersWritten = false;

    /**
     * Same as the other constructor, plus a bit writer on stream stored as the frame's quant
     * table; flushStreams takes its underlying writer as the destination for every scan stream.
     */
    public JpegEncoder(Rectangle2 bounds, ImageSaveOptions source, BinaryWriter stream, PixelFormat bitsPerPixel, int scanMode, List<ComponentInfo[]> tables)
    {
        this(bounds.copy(), source, bitsPerPixel, scanMode, tables);
        this.getFrame().setQuantTable(new JpegBitWriter(stream));
    }

    public JpegEncoder(Rectangle2 bounds, ImageSaveOptions source, PixelFormat bitsPerPixel, int scanMode, List<ComponentInfo[]> tables)
    {
        bounds.copyTo(this.headerStream);
        this.scanMode = scanMode;
        this.initialize(source, tables);
        // Only the outer array is made here, one slot per channel; the loop below fills the slots
        // once the band size is known.
        this.setCoefficients(new short[bitsPerPixel.getChannelCount()][]);
        int maxMemorySize = source.getMaxMemory();
        // Blocks in one MCU row: header stride block rows times restartInterval blocks across.
        // bitsNeeded, that row's all-channel size, is the floor the budget may drop to, and
        // allChannelsBytesNeeded keeps the one-channel figure for the give-up test;
        // TypeCaster.sizeOf(7) scales both.
        int stride = this.frame.getFrame().getStride() * this.getFrame().getRestartInterval();
        long outputStreamBytesNeeded = stride * 64 * TypeCaster.sizeOf(7);
        int bitsNeeded = (int) outputStreamBytesNeeded * bitsPerPixel.getChannelCount();
        long allChannelsBytesNeeded = outputStreamBytesNeeded;

        boolean memoryFilled = false;

        // halve the memory budget on each allocation failure until a single block row no longer fits
        while (!memoryFilled) {
            try {
                outputStreamBytesNeeded = this.getFrame().getHeight() * this.getFrame().getRestartInterval() * 64 * TypeCaster.sizeOf(7);
                long requestedPasses = DivisionUtils.ceilDivide((outputStreamBytesNeeded * bitsPerPixel.getChannelCount()), maxMemorySize);

                // More than one pass needed: the frame height is split evenly. Example: 4 passes
                // over a frame 50 block rows high with stride 1 give blocksPerPass 50/4 = 12 and
                // rowsPerPass 12, so with restartInterval 100 each channel array holds 12*100*64 =
                // 76800 shorts.
                if (requestedPasses > 1) {
                    this.blocksPerPass = MathHelper.max(1, this.getFrame().getHeight() / ((int) requestedPasses * this.frame.getFrame().getStride()));
                    this.rowsPerPass = this.blocksPerPass * this.frame.getFrame().getStride();
                    outputStreamBytesNeeded = this.rowsPerPass * this.getFrame().getRestartInterval() * 64;
                } else {
                    // One band covers the whole image; the clamps in encodeScans and
                    // encodeNextPass cut each band to the rows that remain.
                    this.blocksPerPass = this.getFrame().getHeight();
                    this.rowsPerPass = this.blocksPerPass * this.frame.getFrame().getStride();
                    outputStreamBytesNeeded = this.rowsPerPass * this.getFrame().getRestartInterval() * 64;
                }

                // An allocation failure here lands in the catch, which retries with a smaller
                // budget and so more passes.
                for (int i = 0; i < bitsPerPixel.getChannelCount(); i++) {
                    this.getCoefficients()[i] = new short[(int) outputStreamBytesNeeded];
                }

                memoryFilled = true;
            } catch (OutOfMemoryError ex) {
                // Gives up when the band is already one block row, or when the failed size equals
                // the one-row size, since halving could not shrink it further.
                if (this.blocksPerPass == 1 || outputStreamBytesNeeded == allChannelsBytesNeeded) {
                    throw new XmpException("Not enough memory to process jpeg file.", ex);
                }

                // Halve the budget, but not below the size of one MCU row for all channels.
                maxMemorySize = MathHelper.max(maxMemorySize >> 1, bitsNeeded);
            }
        }
    }

    /**
     * Deep-copies, per scan, the tables held in its ScanState, skipping scans that have none; in
     * scanMode 0 a scan has tables only after its final band. The list lines up with scans only
     * when every scan has tables, and initialize uses a supplied list only when its size equals
     * the scan count.
     */
    public final List<ComponentInfo[]> getTables()
    {
        List<ComponentInfo[]> newTables = new List<ComponentInfo[]>();
        for (int i = 0; i < getFrame().getScans().size(); i++) {
            ComponentInfo[] tables = this.scanStates.get_Item(i).tables;
            if (tables != null) {
                ComponentInfo[] newArray = new ComponentInfo[tables.length];
                for (int j = 0; j < tables.length; j++) {
                    newArray[j] = tables[j].copy();
                }
                newTables.addItem(newArray);
            }
        }

        return newTables;
    }

    public final int getRowsPerPass()
    {
        return rowsPerPass;
    }

    public final ScanContext getFrame()
    {
        return frame;
    }

    public final short[][] getCoefficients()
    {
        return coefficients;
    }

    public final void setCoefficients(short[][] value)
    {
        coefficients = value;
    }

    public final Rectangle2 getHeaderStream()
    {
        return headerStream;
    }

    public final ImageSaveOptions getSource()
    {
        return this.source;
    }

    public final void encodeScans(BinaryWriter output)
    {
        // Block rows in the tile, its pixel height over 8 rounded up; each scan's rowIndex counts
        // toward it.
        int tileHeight = JpegMath.divideRoundUp((frame.getFrame().getTileHeight() & 0xffff), 8);
        // frame.currentIndex is shared state: prepareComponents, extractBlocks and
        // encodePassTables all read the scan at this index, so it has to be set before they run.
        for (frame.currentIndex = 0; frame.currentIndex < frame.getScans().size(); frame.currentIndex++) {
            // Runs in both modes: it sets the component layout for the scan, gathers statistics in
            // scanMode 0, and in scanMode 1 writes pending tables to the scan's stream ahead of
            // the header written below.
            this.prepareComponents();
            if (this.scanMode == 1) {

                ScanInfo currentScan = frame.getScans().get_Item(frame.currentIndex);
                SampleEncoder currentSampleEncoder = this.sampleEncoders.get_Item(frame.currentIndex);
                ScanEncoder currentScanEncoder = this.scanEncoders.get_Item(frame.currentIndex);

                // Only the first call sets up each scan's encoders and writes its header;
                // headersWritten changes after the loop, so every scan gets its header on that
                // first call.
                if (!this.headersWritten) {
                    currentSampleEncoder.initialize();
                    currentScanEncoder.start();
                    ScanInfo.writeHeader(this.scanStreams.get_Item(frame.currentIndex), getFrame().getFrame(), getFrame().getScans().get_Item(frame.currentIndex));
                }

                ScanState scanState = this.scanStates.get_Item(frame.currentIndex);

                // columnIndex becomes the MCU rows in this band and rowCount its block rows, both
                // clamped to what is left. Example: tileHeight 10 with rowsPerPass 4 gives
                // rowCount 4, 4, then 2, moving rowIndex to 4, 8 and 10, where the scan encoder is
                // finished.
                int columnIndex = 0;
                if (scanState.columnIndex + this.blocksPerPass > totalRows) {
                    columnIndex = totalRows - scanState.columnIndex;
                } else {
                    columnIndex = this.blocksPerPass;
                }

                int rowCount = 0;
                if (scanState.rowIndex + this.rowsPerPass > tileHeight) {
                    rowCount = tileHeight - scanState.rowIndex;
                } else {
                    rowCount = this.rowsPerPass;
                }

                // Interleaved scans step by MCU row; a single-component scan steps by block row,
                // unless the frame is progressive and the frame's block rows are at least twice
                // the component's own, when it also steps by MCU row.
                boolean iterateColumns = currentScan.componentIds.length > 1;

                if (!iterateColumns) {
                    if (frame.getFrame().isProgressive()) {
                        FrameHeader currComp = frame.getFrame().getComponents()[currentScan.componentIds[0]];
                        int val = frame.getRestartInterval() / currComp.scanCount;
                        if ((frame.getHeight() / currComp.getOffsetX()) > 1) {
                            iterateColumns = true;
                        }
                    }
                }

                int index = iterateColumns ? scanState.columnIndex : scanState.rowIndex;
                int limit = iterateColumns ? index + columnIndex : index + rowCount;

                // At each step, every one of the frame width units set by prepareComponents is
                // extracted, then passed through the sample encoder and the scan encoder in that
                // order.
                for (; index < limit; index++) {
                    for (int component = 0; component < frame.getFrame().getWidth(); component++) {
                        currentScanEncoder.encode(currentSampleEncoder.encode(this.extractBlocks(component, index)));
                    }
                }

                // rowOffset moves by the samples just consumed, matching the next band's start, so
                // extractBlocks can keep subtracting it.
                scanState.rowOffset += rowCount * this.getFrame().getRestartInterval() * 64;
                scanState.columnIndex += columnIndex;
                scanState.rowIndex += rowCount;

                // if encoding has finished for this scan/file, then complete the encoding
                if (scanState.rowIndex == tileHeight) {
                    currentScanEncoder.finish();
                }
            }
        }

        this.headersWritten = true;

        // if encoding has finished for this scan/file, then flush the bitstream
        if (this.scanStates.get_Item(0).rowIndex == tileHeight) {
            this.flushStreams();
        }
    }

    public final ComponentTables encodeNextPass()
    {
        // Channel count is the length of the coefficient array's outer dimension.
        int componentCount = Array.boxing(this.getCoefficients(), 1, true).getLength(0);
        frame.getColorInfo().getPixelSource().setComponentCount(componentCount);
        // Built once and reused, so blocks from every band pile up in the same builder.
        if (this.transformer == null) {
            this.transformer = new QuantizationTableBuilder(frame.getColorInfo().getPixelSource());
        }

        ForwardDct fdct = new ForwardDct();
        int rowCount = 0;
        // Clamp the band to the block rows left, as in encodeScans; example: frame height 50 with
        // rowsPerPass 12 gives bands of 12, 12, 12, 12 and 2.
        if (this.rowsEncoded + this.rowsPerPass > this.getFrame().getHeight()) {
            rowCount = this.getFrame().getHeight() - this.rowsEncoded;
        } else {
            rowCount = this.rowsPerPass;
        }

        // Each block of the band, channel by channel, goes through the forward DCT into the
        // builder under its channel index; x*8 and rowOffset are pixel positions.
        for (int componentIndex = 0; componentIndex < frame.getColorInfo().getPixelSource().getComponentCount(); componentIndex++) {
            int limit = this.rowsEncoded + rowCount;
            for (int y = this.rowsEncoded; y < limit; y++) {
                int rowOffset = y * 8;
                for (int x = 0; x < frame.getRestartInterval(); x++) {
                    short[] block = extractBlock(componentIndex, x * 8, rowOffset);
                    double[] fdctBlock = fdct.transform(block);
                    this.transformer.addSamples(componentIndex, fdctBlock);
                }
            }
        }

        // Each block row holds restartInterval*64 samples, so with restartInterval 100 and 12 rows
        // bytesEncoded grows by 76800, the start of the next band.
        this.bytesEncoded += rowCount * this.getFrame().getRestartInterval() * 64;
        this.rowsEncoded += rowCount;

        // Tables are built only after the last band; earlier calls return null. numSamples counts
        // the frame's blocks, restartInterval across times frame height, and the second argument
        // is their 64 samples each.
        if (this.rowsEncoded == this.getFrame().getHeight() && this.transformer != null) {
            int numSamples = frame.getRestartInterval() * frame.getHeight();
            return this.transformer.buildTablesRange(numSamples, numSamples * 64);
        }

        return null;
    }

    public final void initialize(ImageSaveOptions source, List<ComponentInfo[]> tables)
    {
        // Color info is the source itself when it already is ExtendedImageOptions, otherwise a
        // wrapper built from it.
        this.source = source;
        this.frame = new ScanContext();
        frame.setColorInfo(
            (TypeCaster.castAs(this.source, ExtendedImageOptions.class) != null) ? TypeCaster.castAs(this.source, ExtendedImageOptions.class) : new ExtendedImageOptions(this.source));

        // color type 4 with a profile is encoded like color type 1
        int colorType = source.getSamplingFactor() == 0x4 && source.getProfile() != null ? 1 : source.getSamplingFactor();
        // Each color type sets the frame marker (0xC0 baseline 8-bit, 0xC1 12-bit, 0xC2
        // progressive), components, scan list and starting tables; sequential paths accept only an
        // 8- or 12-bit depth, read as unsigned through the mask.
        switch (colorType) {
        case 0:
            {
                switch (this.source.getPredictor()) {
                case 0:
                    // disposeInternal replaces both table dictionaries, so it has to run before
                    // initBaselineTables, which only adds entries to the byte table dictionary.
                    this.disposeInternal(true);
                    if ((source.getBitDepth() & 0xff) == 8) {
                        frame.setFrame(new FrameHeader2((byte) 0xc0 /* 192 */, createGrayComponents()));

                        this.initBaselineTables();
                        // 8-bit baseline uses the fixed standard tables and needs no statistics
                        // pass; every other path sets highPrecision.
                        this.highPrecision = false;
                    } else if ((source.getBitDepth() & 0xff) == 12) {
                        frame.setFrame(new FrameHeader2((byte) 0xc1 /* 193 */, createGrayComponents()));
                        this.highPrecision = true;
                    } else {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }

                    frame.getFrame().setPrecision(source.getBitDepth());
                    // Huffman GrayScale Jpeg
                    frame.setScans(createSingleScan());
                    // A memory stream and bit writer per scan have to exist before the scan
                    // encoders are built, since each encoder takes the writer at its scan's index.
                    this.createScanStreams(frame.getScans().size());
                    for (int i = 0; i < frame.getScans().size(); i++) {
                        JpegBitWriter writer = this.scanWriters.get_Item(i);
                        scanEncoders.addItem(new SequentialScanEncoder(this.getFrame(), writer));
                    }
                    break;
                case 1:
                    this.disposeInternal(false);

                    frame.setFrame(new FrameHeader2((byte) 0xc2 /* 194 */, createGrayComponents()));
                    frame.getFrame().setPrecision(source.getBitDepth());
                    frame.setScans(createProgressiveGrayScans());
                    // Progressive GrayScale Jpeg
                    this.highPrecision = true;
                    this.createScanStreams(frame.getScans().size());
                    for (int i = 0; i < frame.getScans().size(); i++) {
                        JpegBitWriter writer = this.scanWriters.get_Item(i);
                        scanEncoders.addItem(new ProgressiveScanEncoder(frame, writer));
                    }
                    break;
                default:
                    throw new ArgumentOutOfRangeException("CompressionType");
                }
            }
            break;
        case 1:
            {
                switch (this.source.getPredictor()) {
                case 0:
                    this.disposeInternal(true);

                    if ((source.getBitDepth() & 0xff) == 8) {
                        frame.setFrame(new FrameHeader2((byte) 0xc0 /* 192 */, createYccComponents()));

                        this.initBaselineTables();
                        this.highPrecision = false;
                    } else if ((source.getBitDepth() & 0xff) == 12) {
                        frame.setFrame(new FrameHeader2((byte) 0xc1 /* 193 */, createYccComponents()));
                        this.highPrecision = true;
                    } else {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }

                    frame.getFrame().setPrecision(source.getBitDepth());
                    // Huffman Ycc Jpeg
                    frame.setScans(createYccScan());
                    this.createScanStreams(this.getFrame().getScans().size());
                    for (int i = 0; i < this.getFrame().getScans().size(); i++) {
                        JpegBitWriter writer = this.scanWriters.get_Item(i);
                        scanEncoders.addItem(new SequentialScanEncoder(this.getFrame(), writer));
                    }
                    break;
                case 1:
                    this.disposeInternal(false);
                    frame.setFrame(new FrameHeader2((byte) 0xc2 /* 194 */, createYccComponents()));
                    frame.getFrame().setPrecision(source.getBitDepth());
                    // Progressive Ycc Jpeg
                    frame.setScans(createYccProgressiveScans());
                    this.highPrecision = true;
                    this.createScanStreams(this.getFrame().getScans().size());
                    for (int i = 0; i < this.getFrame().getScans().size(); i++) {
                        JpegBitWriter writer = this.scanWriters.get_Item(i);
                        scanEncoders.addItem(new ProgressiveScanEncoder(this.getFrame(), writer));
                    }
                    break;
                default:
                    throw new ArgumentOutOfRangeException("CompressionType");
                }
            }
            break;
        case 2:
            {
                // Color types 2, 3 and 4 always set highPrecision, so their scan tables always
                // come from a statistics pass.
                this.initCmykHuffmanTables();
                this.highPrecision = true;
                switch (this.source.getPredictor()) {
                case 0:
                    if ((source.getBitDepth() & 0xff) == 8) {
                        frame.setFrame(new FrameHeader2((byte) 0xc0 /* 192 */, createCmykComponents()));
                    } else if ((source.getBitDepth() & 0xff) == 12) {
                        frame.setFrame(new FrameHeader2((byte) 0xc1 /* 193 */, createCmykComponents()));
                    } else {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }

                    frame.getFrame().setPrecision(source.getBitDepth());
                    frame.setScans(createCmykScan());
                    this.createScanStreams(this.getFrame().getScans().size());
                    for (int i = 0; i < this.getFrame().getScans().size(); i++) {
                        JpegBitWriter writer = this.scanWriters.get_Item(i);
                        scanEncoders.addItem(new SequentialScanEncoder(this.getFrame(), writer));
                    }
                    break;
                case 1:
                    frame.setFrame(new FrameHeader2((byte) 0xc2 /* 194 */, createCmykComponents()));
                    frame.getFrame().setPrecision(source.getBitDepth());
                    frame.setScans(createProgressiveScans());
                    this.createScanStreams(this.getFrame().getScans().size());
                    for (int i = 0; i < this.getFrame().getScans().size(); i++) {
                        JpegBitWriter writer = this.scanWriters.get_Item(i);
                        scanEncoders.addItem(new ProgressiveScanEncoder(this.getFrame(), writer));
                    }
                    break;
                default:
                    throw new ArgumentOutOfRangeException("CompressionType");
                }
            }
            break;
        case 3:
            {
                // Icc profiles are required for this color type.
                if ((this.source.getLumaTable() == null || this.source.getChromaTable() == null)) {
                    throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
                }

                this.initYcckTables();
                this.highPrecision = true;
                switch (this.source.getPredictor()) {
                case 0:
                    if ((source.getBitDepth() & 0xff) == 8) {
                        frame.setFrame(new FrameHeader2((byte) 0xc0 /* 192 */, createCmykComponents()));
                    } else if ((source.getBitDepth() & 0xff) == 12) {
                        frame.setFrame(new FrameHeader2((byte) 0xc1 /* 193 */, createCmykComponents()));
                    } else {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }

                    frame.getFrame().setPrecision(source.getBitDepth());
                    frame.setScans(createCmykScan());
                    this.createScanStreams(this.getFrame().getScans().size());
                    for (int i = 0; i < this.getFrame().getScans().size(); i++) {
                        JpegBitWriter writer = this.scanWriters.get_Item(i);
                        scanEncoders.addItem(new SequentialScanEncoder(this.getFrame(), writer));
                    }
                    break;
                case 1:
                    frame.setFrame(new FrameHeader2((byte) 0xc2 /* 194 */, createCmykComponents()));
                    frame.getFrame().setPrecision(source.getBitDepth());
                    frame.setScans(createProgressiveScans());
                    this.createScanStreams(this.getFrame().getScans().size());
                    for (int i = 0; i < this.getFrame().getScans().size(); i++) {
                        JpegBitWriter writer = this.scanWriters.get_Item(i);
                        scanEncoders.addItem(new ProgressiveScanEncoder(this.getFrame(), writer));
                    }
                    break;
                default:
                    throw new ArgumentOutOfRangeException("CompressionType");
                }
            }
            break;
        case 4:
            {
                // Huffman Rgb Jpeg
                this.initCmykTables();
                this.highPrecision = true;
                switch (this.source.getPredictor()) {
                case 0:
                    if ((source.getBitDepth() & 0xff) == 8) {
                        frame.setFrame(new FrameHeader2((byte) 0xc0 /* 192 */, createRgbComponents()));
                    } else if ((source.getBitDepth() & 0xff) == 12) {
                        frame.setFrame(new FrameHeader2((byte) 0xc1 /* 193 */, createRgbComponents()));
                    } else {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }

                    frame.getFrame().setPrecision(source.getBitDepth());
                    // Huffman Rgb Jpeg
                    frame.setScans(createRgbScan());
                    this.createScanStreams(this.getFrame().getScans().size());
                    for (int i = 0; i < this.getFrame().getScans().size(); i++) {
                        JpegBitWriter writer = this.scanWriters.get_Item(i);
                        scanEncoders.addItem(new SequentialScanEncoder(this.getFrame(), writer));
                    }
                    break;
                case 1:
                    frame.setFrame(new FrameHeader2((byte) 0xc2 /* 194 */, createRgbComponents()));
                    frame.getFrame().setPrecision(source.getBitDepth());
                    // Progressive Rgb Jpeg
                    frame.setScans(createProgressiveRgbScans());
                    this.createScanStreams(this.getFrame().getScans().size());
                    for (int i = 0; i < this.getFrame().getScans().size(); i++) {
                        JpegBitWriter  writer = this.scanWriters.get_Item(i);
                        scanEncoders.addItem(new ProgressiveScanEncoder(this.getFrame(), writer));
                    }
                    break;
                default:
                    throw new ArgumentOutOfRangeException("CompressionType");
                }
            }
            break;
        default:
            throw new ArgumentOutOfRangeException("ColorType");
        }

        // Largest factors first: header height becomes the largest packedHigh and header stride
        // the largest packedLow, before any per-component size is derived from them.
        FrameHeader2 header = frame.getFrame();

        header.setTileWidth(this.getHeaderStream().getWidth() & 0xffff);
        header.setTileHeight(this.getHeaderStream().getHeight() & 0xffff);

        for (FrameHeader component : header.getComponents()) {
            header.setHeight(MathHelper.max(header.getHeight(), (component.getPackedHigh() & 0xff)));
            header.setStride(MathHelper.max(header.getStride(), (component.getPackedLow() & 0xff)));
        }

        // Per-component block counts, scanCount across and offsetX down, scale the tile by the
        // component's factor over the largest. Example: a 100x50 tile with every factor 1 gives
        // scanCount ceil(100/8) = 13 and offsetX ceil(50/8) = 7; with a largest factor 2 and this
        // component's 1, scanCount is ceil(100/16) = 7.
        for (FrameHeader component : header.getComponents()) {
            component.scanCount = JpegMath.divideRoundUp((header.getTileWidth() & 0xffff) * (component.getPackedHigh() & 0xff), header.getHeight() * 8);
            component.setOffsetX(JpegMath.divideRoundUp((header.getTileHeight() & 0xffff) * (component.getPackedLow() & 0xff), header.getStride() * 8));
        }

        // Example: a 100x50 tile with factors 1 gives totalRows 7 and a padded size of 104x56, so
        // frame height is 7 block rows and restartInterval 13 blocks across; 13*8 = 104 is the row
        // width of the coefficient buffers.
        totalRows = JpegMath.divideRoundUp(header.getTileHeight() & 0xffff, header.getStride() * 8);
        int tileHeight = JpegMath.roundUp(header.getTileHeight() & 0xffff, header.getStride() * 8);
        int tileWidth = JpegMath.roundUp(header.getTileWidth() & 0xffff, header.getHeight() * 8);

        frame.setHeight(tileHeight / 8);
        frame.setRestartInterval(tileWidth / 8);

        // Every scan gets a sample encoder and a state; supplied tables attach only when the list
        // size equals the scan count, so a mismatched list is dropped whole.
        for (int i = 0; i < frame.getScans().size(); i++) {
            this.sampleEncoders.addItem(new SampleEncoder(this.getFrame()));
            ComponentInfo[] infos = null;
            if (tables != null && tables.size() == frame.getScans().size()) {
                infos = tables.get_Item(i);
            }

            scanStates.addItem(new ScanState(infos));
        }
    }

    /**
     * Checks whether the options need the scan tables to be built in a separate pass.
     */
    public static boolean needsColorTransform(ImageSaveOptions options)
    {
        // Matches the highPrecision value initialize sets for every combination it accepts; an
        // unknown color type or predictor yields false here instead of an exception.
        boolean useArithmetic = false;
        int colorType = options.getSamplingFactor() == 0x4 && options.getProfile() != null ? 1 : options.getSamplingFactor();
        switch (colorType) {
        case 0:
        case 1:
            {
                switch (options.getPredictor()) {
                case 0:
                    if ((options.getBitDepth() & 0xff) == 8) {
                        useArithmetic = false;
                    } else if ((options.getBitDepth() & 0xff) == 12) {
                        useArithmetic = true;
                    } else {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }
                    break;
                case 1:
                    useArithmetic = true;
                    break;
                }
            }
            break;
        case 2:
        case 3:
        case 4:
            useArithmetic = true;
            break;
        }
        return useArithmetic;
    }

    @Override
    protected void releaseResources()
    {
        // Each scan's writer and backing container are disposed unless already disposed; the
        // indexes match because createScanStreams filled both lists scan by scan.
        for (int i = 0; i < this.getFrame().getScans().size(); i++) {
            BinaryWriter stream = this.scanStreams.get_Item(i);
            if (stream != null && !stream.isDisposed()) {
                stream.dispose();
                stream = null;
            }

            StreamContainer sourceStream = this.streamSources.get_Item(i);
            if (sourceStream != null && !sourceStream.isDisposed()) {
                sourceStream.dispose();
                sourceStream = null;
            }

        }

        int componentCount = Array.boxing(this.getCoefficients(), 1, true).getLength(0);
        for (int i = 0; i < componentCount; i++) {
            this.getCoefficients()[i] = null;
        }

        if (frame.getColorInfo() != null) {
            frame.getColorInfo().dispose();
            frame.setColorInfo((ExtendedImageOptions) null);
        }

        // With streams, channel buffers and color info released, the lists are emptied and the
        // fields nulled, so methods that read frame or these lists cannot run afterwards; the base
        // class release comes last.
        this.scanWriters.clear();
        this.scanStreams.clear();
        this.streamSources.clear();
        this.scanStates.clear();
        this.scanEncoders.clear();

        scanWriters = null;
        scanStreams = null;
        streamSources = null;
        this.coefficients = null;
        frame = null;
        this.scanStates = null;
        this.scanEncoders = null;
        this.entropyCoder = null;

        super.releaseResources();
    }

    /**
     * Four components with ids 1 to 4, used by color types 2 and 3; the middle two differ from the
     * outer two only in the last two arguments.
     */
    private static FrameHeader[] createCmykComponents()
    {
        FrameHeader[] components = new FrameHeader[4];
        components[0] = new FrameHeader((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new FrameHeader((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
        components[2] = new FrameHeader((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
        components[3] = new FrameHeader((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        return components;
    }

    /**
     * Ids start at 0 here, unlike the other component sets; all three share the remaining
     * arguments.
     */
    private static FrameHeader[] createRgbComponents()
    {
        FrameHeader[] components = new FrameHeader[3];
        components[0] = new FrameHeader((byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new FrameHeader((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[2] = new FrameHeader((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        return components;
    }

    /**
     * The first component has 2 in its second and third arguments where the other two have 1; the
     * other two also carry 1 in the last three.
     */
    private static FrameHeader[] createYccComponents()
    {
        FrameHeader[] components = new FrameHeader[3];
        components[0] = new FrameHeader((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new FrameHeader((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);
        components[2] = new FrameHeader((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);
        return components;
    }

    private static FrameHeader[] createGrayComponents()
    {
        FrameHeader[] components = new FrameHeader[1];
        components[0] = new FrameHeader((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        return components;
    }

    /**
     * Builds the 8x8 blocks for one MCU of the current scan, or one block of a single-component
     * scan, from the current band: index picks the row of MCUs or blocks and component the
     * position along it. The result has frame.getDepth() entries, which prepareComponents set to
     * the blocks per MCU.
     */
    private short[][] extractBlocks(int component, int index)
    {
        ScanInfo currentScan = this.frame.getScans().get_Item(this.frame.currentIndex);
        int columnCount = currentScan.getColumnCount();
        int rowCount = currentScan.getRowCount();

        // Image offset of the band's first sample for this scan; subtracting it maps image
        // positions into the band buffer.
        int rowOffset = this.scanStates.get_Item(this.frame.currentIndex).rowOffset;
        int channelIndex = 0;
        boolean compressed = currentScan.componentIds.length != 1;
        short[][] blockResult = new short[this.frame.getDepth()][];
        int stride = frame.getRestartInterval() * 8;
        for (int s = 0; s < currentScan.componentIds.length; s++) {
            int bufferIndex = 0;
            int componentIndex = currentScan.componentIds[s];
            FrameHeader component0 = frame.getFrame().getComponents()[componentIndex];
            ShortRowFilter sampleFilter = this.entropyCoder.getFilter(s);
            // For a single-component scan the counts become how many frame block columns and rows
            // lie behind one of the component's blocks, e.g. restartInterval 14 over scanCount 7
            // gives 2, so a 16-sample-wide area is read and reduced.
            if (!compressed) {
                columnCount = frame.getRestartInterval() / component0.scanCount;
                rowCount = frame.getHeight() / component0.getOffsetX();
            }
            int columnResolution = 8 * rowCount;
            int rowResolution = 8 * columnCount;
            // Example: restartInterval 13 (row width 104), a 1x1 area, index 3, component 5 and
            // rowOffset 0 start at 3*8*104 + 5*8 = 2536, then step 104 per sample row.
            int srcOffset = (index * columnResolution * stride) + (component * rowResolution) - rowOffset;
            short[] buffer = new short[columnCount * rowCount * 64];
            for (int row = 0; row < columnResolution; row++) {
                System.arraycopy(this.coefficients[componentIndex], srcOffset, buffer, bufferIndex, rowResolution);
                bufferIndex += rowResolution;
                srcOffset += stride;
            }
            // A 1x1 area is already one block and is used as is.
            if (columnCount == 1 && rowCount == 1) {
                blockResult[channelIndex++] = buffer;
            } else {
                // Otherwise the buffer and its row width go to the component's filter, and blocks
                // are cut from its top-left corner: getQuality() rows by getRestartInterval()
                // columns, which prepareComponents sets to 1 for single-component scans and to the
                // component's factors for interleaved ones.
                int dstStride = columnCount * 8;
                sampleFilter.filter(buffer, dstStride);
                int rowLimit = component0.getQuality() * 8;
                int columnLimit = component0.getRestartInterval() * 8;
                for (int rowOffset2 = 0; rowOffset2 < rowLimit; rowOffset2 += 8) {
                    for (int columnOffset = 0; columnOffset < columnLimit; columnOffset += 8) {
                        int bufferIndex2 = 0;
                        short[] currBlock = new short[64];
                        int srcOffset2 = (rowOffset2 * dstStride) + columnOffset;
                        for (int row = 0; row < 8; row++) {
                            System.arraycopy(buffer, srcOffset2, currBlock, bufferIndex2, 8);
                            srcOffset2 += dstStride;
                            bufferIndex2 += 8;
                        }
                        blockResult[channelIndex++] = currBlock;
                    }
                }
            }
        }
        return blockResult;
    }

    /**
     * Each scan stream is rewound and copied whole, in scan order, to the writer behind the
     * frame's quant table, set by the stream-taking constructor.
     */
    private void flushStreams()
    {
        if (this.scanMode == 1) {
            BinaryWriter output = this.getFrame().getQuantTable().getOutput();
            for (int i = 0; i < frame.getScans().size(); i++) {
                Stream source = this.scanStreams.get_Item(i).getBaseStream();
                source.setPosition(0L);
                StreamCopier.copyTo(source, output);
            }
        }
    }

    /**
     * Statistics side of encodeScans: it advances the same ScanState counters over one band but
     * feeds encoded blocks to gatherStatistics, and returns the scan encoder's tables once the
     * scan's last block row is done, null before. Encoders start lazily here instead of through
     * headersWritten, since no header is written.
     */
    private ComponentInfo[] encodePassTables()
    {
        SampleEncoder currentSampleEncoder = this.sampleEncoders.get_Item(frame.currentIndex);
        ScanEncoder currentScanEncoder = this.scanEncoders.get_Item(frame.currentIndex);

        if (!currentSampleEncoder.isInitialized()) {
            currentSampleEncoder.initialize();
        }

        if (!currentScanEncoder.isGathering()) {
            currentScanEncoder.startGathering();
        }

        ScanInfo currentScan = frame.getCurrentScan();
        ScanState scanState = this.scanStates.get_Item(frame.currentIndex);

        // Clamps and step choice match encodeScans, so the statistics come from the same sequence
        // of blocks the writing pass encodes.
        int tileHeight = JpegMath.divideRoundUp(frame.getFrame().getTileHeight() & 0xffff, 8);
        int columnIndex = 0;
        if (scanState.columnIndex + this.blocksPerPass > totalRows) {
            columnIndex = totalRows - scanState.columnIndex;
        } else {
            columnIndex = this.blocksPerPass;
        }

        int rowCount = 0;
        if (scanState.rowIndex + this.rowsPerPass > tileHeight) {
            rowCount = tileHeight - scanState.rowIndex;
        } else {
            rowCount = this.rowsPerPass;
        }

        boolean iterateColumns = currentScan.componentIds.length > 1;
        if (!iterateColumns) {
            if (frame.getFrame().isProgressive()) {
                FrameHeader currComp = frame.getFrame().getComponents()[currentScan.componentIds[0]];
                int val = frame.getRestartInterval() / currComp.scanCount;
                if ((frame.getHeight() / currComp.getOffsetX()) > 1) {
                    iterateColumns = true;
                }
            }
        }

        int index = iterateColumns ? scanState.columnIndex : scanState.rowIndex;
        int limit = iterateColumns ? index + columnIndex : index + rowCount;
        for (; index < limit; index++) {
            for (int component = 0; component < frame.getFrame().getWidth(); component++) {
                currentScanEncoder.gatherStatistics(currentSampleEncoder.encode(this.extractBlocks(component, index)));
            }
        }

        scanState.rowOffset += rowCount * this.getFrame().getRestartInterval() * 64;
        scanState.columnIndex += columnIndex;
        scanState.rowIndex += rowCount;

        if (scanState.rowIndex == tileHeight) {
            return currentScanEncoder.buildTables();
        }

        return null;
    }

    /**
     * One interleaved scan over all four components, for sequential CMYK and YCCK.
     */
    private List<ScanInfo> createCmykScan()
    {
        List<ScanInfo> scans = new List<ScanInfo>();
        ScanInfo info = new ScanInfo();
        info.componentIds = new int[] {0, 1, 2, 3};
        scans.addItem(info);
        return scans;
    }

    /**
     * One interleaved scan over the three RGB components.
     */
    private List<ScanInfo> createRgbScan()
    {
        List<ScanInfo> scans = new List<ScanInfo>();
        ScanInfo info = new ScanInfo();
        info.componentIds = new int[] {0, 1, 2};
        scans.addItem(info);
        return scans;
    }

    /**
     * 24 single-component scans in six groups; each group repeats one parameter set for components
     * 0 to 3, so every component finishes a stage before the next stage starts. The byte pairs
     * span coefficients 0..63, starting with the 0..0 band.
     */
    private List<ScanInfo> createProgressiveScans()
    {
        List<ScanInfo> scans = new List<ScanInfo>();
        for (int i = 0; i < 4; i++) {
            ScanInfo scan = new ScanInfo((byte) 0, (byte) 0, 0, 1, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        for (int i = 0; i < 4; i++) {
            ScanInfo scan = new ScanInfo((byte) 1, (byte) 5, 0, 2, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        for (int i = 0; i < 4; i++) {
            ScanInfo scan = new ScanInfo((byte) 6, (byte) 63, 0, 2, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        for (int i = 0; i < 4; i++) {
            ScanInfo scan = new ScanInfo((byte) 1, (byte) 63, 2, 1, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        for (int i = 0; i < 4; i++) {
            ScanInfo scan = new ScanInfo((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        for (int i = 0; i < 4; i++) {
            ScanInfo scan = new ScanInfo((byte) 1, (byte) 63, 1, 0, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        return scans;
    }

    /**
     * Same six-stage order as the CMYK list over three components, giving 18 scans.
     */
    private List<ScanInfo> createProgressiveRgbScans()
    {
        List<ScanInfo> scans = new List<ScanInfo>();
        for (int i = 0; i < 3; i++) {
            ScanInfo scan = new ScanInfo((byte) 0, (byte) 0, 0, 1, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        for (int i = 0; i < 3; i++) {
            ScanInfo scan = new ScanInfo((byte) 1, (byte) 5, 0, 2, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        for (int i = 0; i < 3; i++) {
            ScanInfo scan = new ScanInfo((byte) 6, (byte) 63, 0, 2, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        for (int i = 0; i < 3; i++) {
            ScanInfo scan = new ScanInfo((byte) 1, (byte) 63, 2, 1, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        for (int i = 0; i < 3; i++) {
            ScanInfo scan = new ScanInfo((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        for (int i = 0; i < 3; i++) {
            ScanInfo scan = new ScanInfo((byte) 1, (byte) 63, 1, 0, 1);
            scan.componentIds = new int[] {i};
            scans.addItem(scan);
        }
        return scans;
    }

    /**
     * Starts both dictionaries empty and installs only code table 0, from the standard luminance
     * quantization scaled by the quality; byte tables stay empty until prepareComponents installs
     * gathered ones.
     */
    private void initCmykTables()
    {
        frame.setByteAcTables(new Dictionary<Byte, CodeTable>());
        frame.setByteTables(new Dictionary<Byte, ComponentInfo>());
        this.getFrame().getByteAcTables().set_Item((byte) 0x0, CodeTable
                .create((byte) 0, StandardTables.luminanceQuantization, source.getQualityScale(), true)
                .build());
    }

    /**
     * Keys combine the two leading ComponentInfo arguments as second*16 + first: 0x00 and 0x01 for
     * the DC tables, 0x10 and 0x11 for the AC tables. The dictionary has to exist already.
     */
    private void initBaselineTables()
    {
        this.getFrame().getByteTables().set_Item((byte) 0, new ComponentInfo((byte) 0, (byte) 0, StandardTables.dcLuminanceBits, StandardTables.dcLuminanceValues));
        this.getFrame().getByteTables().set_Item((byte) 1, new ComponentInfo((byte) 1, (byte) 0, StandardTables.dcChrominanceBits, StandardTables.dcChrominanceValues));
        this.getFrame().getByteTables().set_Item((byte) 0x10, new ComponentInfo((byte) 0, (byte) 1, StandardTables.acLuminanceBits, StandardTables.acLuminanceValues));
        this.getFrame().getByteTables().set_Item((byte) 0x11, new ComponentInfo((byte) 1, (byte) 1, StandardTables.acChrominanceBits, StandardTables.acChrominanceValues));
    }

    /**
     * One interleaved scan over the three components, for sequential YCC.
     */
    private List<ScanInfo> createYccScan()
    {
        List<ScanInfo> scans = new List<ScanInfo>();
        ScanInfo info = new ScanInfo();
        info.componentIds = new int[] {0, 1, 2};
        scans.addItem(info);
        return scans;
    }

    /**
     * Installs code tables 0 and 1 from CmykTables scaled by the quality; byte tables start empty
     * and are filled from the statistics pass.
     */
    private void initCmykHuffmanTables()
    {
        //high resolution tables
        frame.setByteAcTables(new Dictionary<Byte, CodeTable>());
        frame.setByteTables(new Dictionary<Byte, ComponentInfo>());
        this.getFrame().getByteAcTables().set_Item((byte) 0x0, CodeTable
                .create((byte) 0, CmykTables.table0, source.getQualityScale(), true)
                .build());
        this.getFrame().getByteAcTables().set_Item((byte) 0x1, CodeTable
                .create((byte) 1, CmykTables.table1, source.getQualityScale(), true)
                .build());
    }

    /**
     * Same layout as initCmykHuffmanTables, built from YcckTables.
     */
    private void initYcckTables()
    {
        //high resolution tables
        frame.setByteAcTables(new Dictionary<Byte, CodeTable>());
        frame.setByteTables(new Dictionary<Byte, ComponentInfo>());
        this.getFrame().getByteAcTables().set_Item((byte) 0x0, CodeTable.create((byte) 0, YcckTables.table0, source.getQualityScale(), true).build());
        this.getFrame().
            getByteAcTables().set_Item((byte) 0x1, CodeTable.create((byte) 1, YcckTables.table1, source.getQualityScale(), true).build());
    }

    /**
     * One scan over the only gray component.
     */
    private List<ScanInfo> createSingleScan()
    {
        List<ScanInfo> scans = new List<ScanInfo>();
        ScanInfo info = new ScanInfo();
        info.componentIds = new int[] {0};
        scans.addItem(info);
        return scans;
    }

    /**
     * Six scans of the one component, following the same stage order as the color progressive
     * lists.
     */
    private List<ScanInfo> createProgressiveGrayScans()
    {
        List<ScanInfo> scans = new List<ScanInfo>();
        scans.addItem(new ScanInfo((byte) 0, (byte) 0, 0, 1, new int[] {0}));
        scans.addItem(new ScanInfo((byte) 1, (byte) 5, 0, 2, new int[] {0}));
        scans.addItem(new ScanInfo((byte) 6, (byte) 63, 0, 2, new int[] {0}));
        scans.addItem(new ScanInfo((byte) 1, (byte) 63, 2, 1, new int[] {0}));
        scans.addItem(new ScanInfo((byte) 0, (byte) 0, 1, 0, new int[] {0}));
        scans.addItem(new ScanInfo((byte) 1, (byte) 63, 1, 0, new int[] {0}));
        return scans;
    }

    /**
     * Replaces both table dictionaries with empty ones and installs code tables 0 and 1 from the
     * standard luminance and chrominance quantization scaled by the quality; the flag goes to
     * CodeTable.create unchanged, true on sequential paths and false on progressive ones.
     */
    private void disposeInternal(boolean disposeBlocks)
    {
        this.getFrame().setByteAcTables(new Dictionary<Byte, CodeTable>());
        this.getFrame().setByteTables(new Dictionary<Byte, ComponentInfo>());
        this.getFrame().getByteAcTables().set_Item((byte) 0x0, CodeTable.create((byte) 0, StandardTables.luminanceQuantization, source.getQualityScale(), disposeBlocks).build());
        this.getFrame().getByteAcTables().set_Item((byte) 0x1, CodeTable.create((byte) 1, StandardTables.chrominanceQuantization, source.getQualityScale(), disposeBlocks).build());
    }

    /**
     * Ten scans: the first and seventh interleave all three components over the 0..0 band, the
     * rest cover one component each, with component 2 always before component 1.
     */
    private List<ScanInfo> createYccProgressiveScans()
    {
        List<ScanInfo> scans = new List<ScanInfo>(10);

        scans.addItem(new ScanInfo((byte) 0, (byte) 0, 0, 1, new int[] {0, 1, 2}));
        scans.addItem(new ScanInfo((byte) 1, (byte) 5, 0, 2, new int[] {0}));
        scans.addItem(new ScanInfo((byte) 1, (byte) 63, 0, 1, new int[] {2}));
        scans.addItem(new ScanInfo((byte) 1, (byte) 63, 0, 1, new int[] {1}));
        scans.addItem(new ScanInfo((byte) 6, (byte) 63, 0, 2, new int[] {0}));
        scans.addItem(new ScanInfo((byte) 1, (byte) 63, 2, 1, new int[] {0}));
        scans.addItem(new ScanInfo((byte) 0, (byte) 0, 1, 0, new int[] {0, 1, 2}));
        scans.addItem(new ScanInfo((byte) 1, (byte) 63, 1, 0, new int[] {2}));
        scans.addItem(new ScanInfo((byte) 1, (byte) 63, 1, 0, new int[] {1}));
        scans.addItem(new ScanInfo((byte) 1, (byte) 63, 1, 0, new int[] {0}));

        return scans;
    }

    private void prepareComponents()
    {
        ScanInfo scan = this.frame.getScans().get_Item(this.frame.currentIndex);
        ScanState state = this.scanStates.get_Item(this.frame.currentIndex);

        // Single-component scan: the component is coded block by block, so its per-MCU counts are
        // forced to 1 and frame width and row count become its own block columns and rows. These
        // values stay on the shared FrameHeader, which is why the interleaved branch recomputes
        // them for every component it uses.
        if (scan.componentIds.length == 1) {
            FrameHeader component = this.frame.getFrame().getComponents()[scan.componentIds[0]];
            frame.getFrame().setWidth(component.scanCount);
            this.frame.setRowBytes(component.getOffsetX());
            this.frame.getFrame().getComponents()[scan.componentIds[0]].setRestartInterval(1);
            this.frame.getFrame().getComponents()[scan.componentIds[0]].setQuality(1);
            this.frame.getFrame().getComponents()[scan.componentIds[0]].setStride(1);
            this.frame.getFrame().getComponents()[scan.componentIds[0]].setThreshold(component.getPackedLow() & 0xff);
            this.frame.getFrame().getComponents()[scan.componentIds[0]].setWidth(1);
            this.frame.getFrame().getComponents()[scan.componentIds[0]].setHeight(1);
            scan.setMcuComponents(new int[1]);
            scan.getMcuComponents()[0] = scan.componentIds[0];
            this.frame.setDepth(1);
            scan.setColumnCount(1);
            scan.setRowCount(1);
        } else {
            // Interleaved scan: frame width and row count become MCU columns and rows, each
            // component's factors become its blocks per MCU, and depth adds them up.
            frame.getFrame().setWidth(JpegMath.divideRoundUp(frame.getFrame().getTileWidth() & 0xffff, this.frame.getFrame().getHeight() * 8));
            frame.setRowBytes(JpegMath.divideRoundUp(this.frame.getFrame().getTileHeight() & 0xffff, this.frame.getFrame().getStride() * 8));
            frame.setDepth(0);
            scan.setColumnCount(0);
            scan.setRowCount(0);
            for (int i = 0; i < scan.componentIds.length; i++) {
                FrameHeader component = frame.getFrame().getComponents()[scan.componentIds[i]];
                component.setRestartInterval((component.getPackedHigh() & 0xff));
                component.setQuality((component.getPackedLow() & 0xff));
                scan.setColumnCount(MathHelper.max(scan.getColumnCount(), (component.getPackedHigh() & 0xff)));
                scan.setRowCount(MathHelper.max(scan.getRowCount(), (component.getPackedLow() & 0xff)));
                component.setStride(component.getQuality() * component.getRestartInterval());
                component.scanCount = JpegMath.divideRoundUp((this.frame.getFrame().getTileWidth() & 0xffff) * (component.getPackedHigh() & 0xff), this.frame.getFrame().getHeight() * 8);
                component
                    .setOffsetX(JpegMath.divideRoundUp((this.frame.getFrame().getTileHeight() & 0xffff) * (component.getPackedLow() & 0xff), this.frame.getFrame().getStride() * 8));
                // Blocks in the last, partial MCU column and row: scanCount 7 with factor 2 leaves
                // 1, while 8 leaves a full 2.
                int val = component.scanCount % component.getRestartInterval();
                component.setWidth((val == 0) ? component.getRestartInterval() : val);
                val = component.getOffsetX() % component.getQuality();
                component.setHeight((val == 0) ? component.getQuality() : val);
                // Adds the component id once per block it contributes; e.g. componentIds {0,1,2}
                // with getStride() 4, 1 and 1 give depth 6 and entries 0,0,0,0,1,2.
                for (int j = component.getStride(); j-- > 0;) {
                    int ix = this.frame.getDepth();
                    this.frame.setDepth(ix + 1);
                    scan.getMcuComponents()[ix] = scan.componentIds[i];
                }
            }
        }

        // Filters built from the current scan and frame layout; extractBlocks uses them for this
        // scan only.
        this.entropyCoder = new ComponentFilterSet(this.frame.getCurrentScan().componentIds, this.frame.getFrame());
        // state.tables is replaced on every band, so it holds null until the band that completes
        // the scan.
        if (this.highPrecision && this.scanMode == 0) {
            state.tables = this.encodePassTables();
        }

        // Gathered tables replace existing ones with the same key, then every table not flagged as
        // written goes to this scan's stream; encodeScans writes the scan header after this call.
        if (this.scanMode == 1) {
            if (this.highPrecision) {
                if (state.tables != null) {
                    for (ComponentInfo table : state.tables) {
                        this.frame.getByteTables().set_Item(table.tableKey, table);
                    }
                }
            }
            Iterator iterator = this.frame.getByteTables().getValues().iterator();
            try {
                while (iterator.hasNext()) {
                    ComponentInfo componentInfo = (ComponentInfo) iterator.next();
                    if (!componentInfo.isWritten()) {
                        ComponentInfo.write(this.scanWriters.get_Item(this.getFrame().currentIndex).getOutput(), new ComponentInfo[] {componentInfo});
                    }
                }
            } finally {
                // The iterator is disposed only if it implements IDisposable.
                if (TypeCaster.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Copies one 8x8 block at pixel column x and row y of a channel; positions are image-wide and
     * subtracting bytesEncoded maps them into the band. Example: restartInterval 100 and
     * bytesEncoded 76800, block row 12 gives y 96 and index 96*800 - 76800 = 0, the band's first
     * sample.
     */
    private short[] extractBlock(int colorChannel, int x, int y)
    {
        short[] result = new short[64];
        for (int j = y; j < y + 8; j++) {
            int r = 0;
            for (int i = x; i < x + 8; i++) {
                // Fill a block of 8x8 from a 2-dimension array of sample.
                result[r + ((j - y) * 8)] = this.getCoefficients()[colorChannel][(j * frame.getRestartInterval() * 8) + i - this.bytesEncoded];
                r++;
            }
        }

        return result;
    }

    /**
     * For each scan adds an in-memory container allocated with size 0, a binary writer on its
     * stream and a bit writer on that, all at the scan's index.
     */
    private void createScanStreams(int scanCount)
    {
        for (int i = 0; i < scanCount; i++) {
            StreamContainer streamSource = StreamAllocator.allocate(0L);
            this.streamSources.addItem(streamSource);

            BinaryWriter binaryWriter = new BinaryWriter(streamSource.getStream());
            scanStreams.addItem(binaryWriter);

            JpegBitWriter writer = new JpegBitWriter(binaryWriter);
            this.scanWriters.addItem(writer);
        }
    }

    /**
     * Per-scan progress: rowOffset is the image offset of the current band's first sample,
     * rowIndex the block rows done (checked against the tile's block rows), columnIndex the MCU
     * rows done (capped by totalRows); tables holds gathered or supplied tables, null when there
     * are none.
     */
    static class ScanState {
        public int rowOffset;
        public int rowIndex;
        public int columnIndex;
        public ComponentInfo[] tables;

        public ScanState(ComponentInfo[] infos)
        {
            this.tables = infos;
        }
    }
}
