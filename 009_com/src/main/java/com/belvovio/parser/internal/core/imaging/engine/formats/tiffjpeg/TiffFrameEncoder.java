/*
 * Encodes per-component 16-bit sample planes as one predictively coded JPEG scan for a TIFF frame.
 * The constructor copies the bounds and then calls configure, which leads into setup. Setup builds
 * the frame header, scan list, per-scan streams and encoders, and after that allocateBuffers
 * creates one sample plane per component from the MCU grid that setup computed. encode turns the
 * planes into prediction differences and runs a first pass through the scan encoder to obtain
 * Huffman tables. Depending on the options mode it then writes the tables, or the scan header and
 * coded data, or both, into a temporary per-scan stream, which finalizeStreams copies into the
 * frame output. frameInfo is the shared state every step reads and mutates, and onDisposed
 * releases the streams and buffers and nulls all references.
 */
package com.belvovio.parser.internal.core.imaging.engine.formats.tiffjpeg;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;
import com.belvovio.parser.internal.core.imaging.engine.formats.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.imaging.engine.formats.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.imaging.engine.formats.arithmetic.SamplingMath;
import com.belvovio.parser.internal.buffer.ResizableBuffer;
import com.belvovio.parser.internal.buffer.ShortBuffer;
import com.belvovio.parser.internal.buffer.ShortRectBuffer;
import com.belvovio.parser.internal.runtime.cache.ArrayCache;
import com.belvovio.parser.internal.runtime.cache.ArrayCacheBase;
import com.belvovio.parser.internal.c.a.i.t.jpeg.HuffmanTable;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegBitWriter;
import com.belvovio.parser.internal.core.imaging.engine.formats.jpeg.JpegFrameHeader;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegMarkerStream;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegScanHeader;
import com.belvovio.parser.internal.c.a.i.t.jpeg.ScanComponent;
import com.belvovio.parser.internal.core.imaging.engine.formats.jpeg.StringList;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.imaging.engine.formats.sampling.ComponentSampler;
import com.belvovio.parser.internal.core.imaging.engine.formats.sampling.ComponentWriter;
import com.belvovio.parser.internal.core.imaging.engine.formats.scanning.ScanEncoder;
import com.belvovio.parser.internal.core.imaging.engine.formats.settings.ColorSettings;
import com.belvovio.parser.internal.imaging.pixels.StreamAllocator;
import com.belvovio.parser.internal.imaging.pixels.StreamCopier;
import com.belvovio.parser.internal.core.imaging.engine.formats.tables.HuffmanTableMap;
import com.belvovio.parser.internal.core.imaging.engine.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Encodes a TIFF frame using JPEG encoding.
 */
public class TiffFrameEncoder extends DisposableObject
{
    /**
     * Own rectangle filled by copyTo in the constructor, so later changes to the caller's
     * rectangle do not alter the encoded width and height.
     */
    private final Rectangle2 bounds = new Rectangle2();
    /**
     * Allocator for both the per-component planes and the temporary difference buffers created in
     * each encode call.
     */
    private final MemoryScope memoryScope;
    /**
     * One plane per frame component, mcuColumns × mcuRows samples each; the same objects sit in
     * resizableBuffers, which is where onDisposed releases them.
     */
    private ShortBuffer[] channelBuffers;
    /**
     * Same buffer objects as channelBuffers, held under their resizable type so each can be
     * disposed once.
     */
    private ResizableBuffer<?>[] resizableBuffers;
    /**
     * Shared encoding state: frame header, scans, current scan index, MCU counts, component index,
     * Huffman table map and options.
     */
    private StringList frameInfo;
    /**
     * These four lists are filled in step, one item per scan, by setup and createScanStreams, so
     * item i of each belongs to scan i.
     */
    private ItemList<ScanEncoder> scanEncoders = new ItemList<ScanEncoder>();
    private ItemList<JpegMarkerStream> markerStreams = new ItemList<JpegMarkerStream>();
    private ItemList<OffsetStream> offsetStreams = new ItemList<OffsetStream>();
    private ItemList<JpegBitWriter> bitWriters = new ItemList<JpegBitWriter>();

    /**
     * Gets frame information.
     *
     * @return The frame information.
     */
    public StringList getFrameInfo()
    {
        return frameInfo;
    }

    /**
     * Gets the channel buffers.
     *
     * @return The channel buffers.
     */
    public ShortBuffer[] getChannelBuffers()
    {
        // Returns the live array rather than a copy; computePredictedSamples reads its samples
        // during encode.
        return channelBuffers;
    }

    /**
     * Gets encoding bounds.
     *
     * @return Bounding rectangle.
     */
    public final Rectangle2 getBounds() { return bounds; }

    /**
     * Initializes a new instance of the {@link TiffFrameEncoder} class.
     *
     * @param bounds        The bounds.
     * @param settings      The JPEG encoder settings.
     * @param stream        The target stream.
     * @param memoryContext The memory scope.
     */
    public TiffFrameEncoder(Rectangle2 bounds, JpegEncoderOptions settings, JpegMarkerStream stream, MemoryScope memoryContext)
    {
        // Copied first because setup reads this.bounds for the frame width and height.
        bounds.copyTo(this.bounds);

        // Must be set before allocateBuffers, which allocates from it.
        memoryScope = memoryContext;
        // configure ends in setup, which creates frameInfo and the MCU counts that allocateBuffers
        // needs, so this order is required.
        configure(settings);
        allocateBuffers();

        // Hands frameInfo a bit writer over the target stream; finalizeStreams later writes into
        // the output of frameInfo's bit writer.
        frameInfo.addItem(new JpegBitWriter(stream));
    }

    /**
     * Encodes the frame.
     *
     * @param stream The marker stream; not used.
     */
    public void encode(JpegMarkerStream stream)
    {
        // setup rejects more than one scan, so index 0 is the only scan.
        frameInfo.scanIndex = 0;
        JpegScanHeader si = (JpegScanHeader)frameInfo.getScans().get_Item(frameInfo.scanIndex);
        // More than one component means interleaved blocks built by gatherBlock; a single
        // component is written sample by sample.
        boolean multiScan = si.componentIndices.length > 1;
        if (multiScan)
        {
            // Only the interleaved case runs the component sampler over each channel plane before
            // prediction.
            ComponentSampler scanSampler = new ComponentSampler(frameInfo);
            encodeScanPass(scanSampler);
        }

        // Differences come from the channel planes; the buffers are allocated from memoryScope and
        // released in the finally block even if encoding throws.
        ShortRectBuffer[] tmp = computePredictedSamples();
        try
        {
            ShortBuffer[] buffers = new ShortBuffer[tmp.length];
            for (int i = 0; i < buffers.length; i++)
            {
                buffers[i] = tmp[i].asShortBuffer();
            }

            // Must precede collectScanData because it sets the sampling, block counts, DC
            // predictor slots and the component index that gatherBlock reads.
            adjustScanLayout();
            // First pass: feeds every difference to the scan encoder and returns the Huffman
            // tables it yields; output is written in the second pass below.
            HuffmanTable[] tables = collectScanData(buffers);
            for (HuffmanTable table : tables)
            {
                // Each table is stored under its header value, in the map that initScanBuffers
                // seeded with four null entries.
                frameInfo.getHuffmanTables().put(table.getHeader(), table);
            }

            // Tables go to the scan's own bit writer, not the caller's stream; finalizeStreams
            // moves them over later.
            JpegBitWriter bitWriter = bitWriters.get_Item(frameInfo.scanIndex);
            // Modes 0 and 2 write table definitions, and modes 0 and 1 write the scan. Mode 0
            // therefore writes both, 2 writes only tables, 1 writes only scan data, and any other
            // value writes neither.
            if (frameInfo.getOptions().getMode() == 0 ||
                    frameInfo.getOptions().getMode() == 2)
            {
                for (HuffmanTable table : tables)
                {
                    // Each table is written in its own call as a one-element array.
                    HuffmanTable.writeTables(bitWriter.getOutput(), new HuffmanTable[] { table });
                }
            }

            if (frameInfo.getOptions().getMode() == 0 ||
                    frameInfo.getOptions().getMode() == 1)
            {
                ScanEncoder encoder = scanEncoders.get_Item(frameInfo.scanIndex);
                // Order is begin, scan header, data, then flush.
                encoder.begin();
                // The header goes to the same per-scan marker stream that this scan's bit writer
                // wraps, ahead of the coded data.
                JpegScanHeader.writeScanHeader(markerStreams.get_Item(frameInfo.scanIndex), frameInfo.getFrame(), si);
                if (multiScan)
                {
                    // Block grid of MCU rows and columns; for example, height 12 with maximum
                    // vertical sampling 2 gives 6 block rows.
                    int blockRows = SamplingMath.divideCeil(frameInfo.getFrame().getHeight() & 0xffff, frameInfo.getFrame().getMaxVerticalSampling());
                    int blockColumns = SamplingMath.divideCeil(frameInfo.getFrame().getWidth() & 0xffff, frameInfo.getFrame().getMaxHorizontalSampling());
                    int componentIndex = 0;
                    // Arrays for gatherBlock come from this cache, created once per pass rather
                    // than once per block.
                    ArrayCache<Short> blocks = ArrayCacheBase.create(short.class, 1);
                    for (int vb = 0; vb < blockRows; vb++)
                    {
                        for (int hb = 0; hb < blockColumns; hb++)
                        {
                            // The single-element array acts as an out parameter; gatherBlock sets
                            // it to frameInfo's component index, which is then passed to writeRow.
                            int[] refComponentIndex = new int[] { componentIndex };
                            short[] dataCu = gatherBlock(hb, vb, buffers, blocks, refComponentIndex);
                            componentIndex = refComponentIndex[0];
                            encoder.writeRow(dataCu, componentIndex);
                        }
                    }
                }
                else
                {
                    // Single component: every difference of the one plane goes out in storage
                    // order, row by row.
                    int length = buffers[0].getLength();
                    for (int i = 0; i < length; i++)
                    {
                        encoder.writeSample(buffers[0].getShort(i));
                    }
                }

                // Must run before finalizeStreams copies the scan stream, so everything the
                // encoder still holds reaches it.
                encoder.flush();
            }
        }
        finally
        {
            // Only buffers from a completed computePredictedSamples call reach this loop, since
            // that call sits before the try.
            for (ShortRectBuffer buffer : tmp)
            {
                buffer.dispose();
            }
        }

        // Runs only when the try block finished without an exception.
        finalizeStreams();
    }

    /**
     * Configures the encoder parameters.
     *
     * @param settings The settings to apply.
     */
    public void configure(JpegEncoderOptions settings)
    {
        JpegFrameHeader fr;
        ItemList<JpegScanHeader> sc;

        // Null when settings is not a ColorSettings; mode 1 then falls back to the default
        // three-component samplings.
        ColorSettings cs = TypeHelper.CastTo(settings, ColorSettings.class);

        int colorMode = settings.getSampling();
        // Mode 4 with a thumbnail is encoded as mode 1 instead of the YCC layout.
        if (colorMode == 4 && settings.getThumbnail() != null)
            colorMode = 1;

        // Mode to layout: 0 gives one component, 1 and 4 give three, 2 and 3 give four; any other
        // value throws before setup runs.
        switch (colorMode)
        {
            case 0:
                // Every branch uses the same header type byte; only the component list and scan
                // differ.
                fr = new JpegFrameHeader((byte)-61, createGraySamplings());
                sc = buildGrayScan();
                break;

            case 1:
                // Components from the color settings replace the default three-component list when
                // present.
                if (cs == null || cs.getComponents() == null)
                    fr = new JpegFrameHeader((byte)-61, createRgbSamplings());
                else
                    fr = new JpegFrameHeader((byte)-61, cs.getComponents());
                sc = buildRgbScan();
                break;

            case 2:
            case 3:
                fr = new JpegFrameHeader((byte)-61, createCmykSamplings());
                sc = buildCmykScan();
                break;

            case 4:
                fr = new JpegFrameHeader((byte)-61, createYccSamplings());
                sc = buildYccScan();
                break;

            default:
                throw new ArgumentOutOfRangeException2("ColorType");
        }

        // setup builds the encoding state from this header and scan list.
        setup(settings, fr, sc);
    }

    /**
     * Sets up the encoder parameters.
     *
     * @param settings  The JPEG encoder settings.
     * @param fr        The JPEG frame header.
     * @param scanInfos The collection of scan definitions.
     */
    public void setup(JpegEncoderOptions settings, JpegFrameHeader fr, ItemList<JpegScanHeader> scanInfos)
    {
        // A new state object; everything below fills it.
        frameInfo = new StringList();

        // Reuses settings when they already are ColorSettings, otherwise wraps them in a new one.
        frameInfo.setColorSettings(TypeHelper.CastTo(settings, ColorSettings.class) != null ?
                TypeHelper.CastTo(settings, ColorSettings.class) : new ColorSettings(settings));
        frameInfo.setFrame(fr);
        frameInfo.setScans(scanInfos);

        int scanCount = frameInfo.getScans().size();
        // Multi-scan frames are rejected before any streams are allocated.
        if (scanCount > 1)
            throw new NotSupportedException2("Only one scan is supported at the moment.");

        // Seeds the Huffman table map before the scan encoders receive frameInfo.
        initScanBuffers();
        // Creates each scan's stream, marker stream and bit writer; the loop below pairs encoder i
        // with bit writer i.
        createScanStreams(scanCount);

        for (int scanIndex = 0; scanIndex < scanCount; scanIndex++)
        {
            JpegBitWriter bitWriter = bitWriters.get_Item(scanIndex);
            scanEncoders.addItem(new ScanEncoder(frameInfo, bitWriter));
        }

        JpegFrameHeader frame = frameInfo.getFrame();
        // Precision feeds the first-sample offset in computePredictedSamples, 1 << (precision −
        // 1), which is 128 for 8 bits.
        frame.setPrecision(frameInfo.getOptions().getPrecision());

        // Masked to 16 bits, so a width of 70000 is stored as 4464; every later read masks the
        // same way.
        frame.setWidth(bounds.getWidth() & 0xffff);
        frame.setHeight(bounds.getHeight() & 0xffff);

        // The stored maxima only grow here; sampling factors are read as unsigned bytes, so a
        // component with factor 2 raises a maximum of 1 to 2.
        for (ScanComponent component : frame.getComponents())
        {
            if (frame.getMaxHorizontalSampling() < (component.getHorizontalSampling() & 0xff))
            {
                frame.setMaxHorizontalSampling(component.getHorizontalSampling() & 0xff);
            }

            if (frame.getMaxVerticalSampling() < (component.getVerticalSampling() & 0xff))
            {
                frame.setMaxVerticalSampling(component.getVerticalSampling() & 0xff);
            }
        }

        // With several components the MCU grid is the image size divided by the maximum sampling,
        // for example width 12 and maximum 2 gives 6 columns; a single component uses one MCU per
        // pixel.
        if (frame.getComponents().length > 1)
        {
            frameInfo.setMcuColumns(SamplingMath.divideRoundUp(frame.getWidth() & 0xffff, frame.getMaxHorizontalSampling()));
            frameInfo.setMcuRows(SamplingMath.divideRoundUp(frame.getHeight() & 0xffff, frame.getMaxVerticalSampling()));
        }
        else
        {
            frameInfo.setMcuColumns(frame.getWidth() & 0xffff);
            frameInfo.setMcuRows(frame.getHeight() & 0xffff);
        }
    }

    /**
     * Called when the object gets disposed.
     */
    @Override
    protected void onDisposed()
    {
        // Streams are released per scan by index, each only when present and not already disposed.
        int scanCount = frameInfo.getScans().size();
        for (int i = 0; i < scanCount; i++)
        {
            JpegMarkerStream markerStream = markerStreams.get_Item(i);
            if (markerStream != null && !markerStream.isDisposed())
            {
                markerStream.dispose();
            }

            OffsetStream offsetStream = offsetStreams.get_Item(i);
            if (offsetStream != null && !offsetStream.isDisposed())
            {
                offsetStream.dispose();
            }
        }

        // channelBuffers and resizableBuffers hold the same objects, so disposing through
        // resizableBuffers alone releases every plane once.
        final int length = channelBuffers.length;
        for (int i = 0; i < length; i++)
        {
            channelBuffers[i] = null;
            resizableBuffers[i].dispose();
            resizableBuffers[i] = null;
        }

        // Lists are cleared and fields nulled so the encoder keeps no references after disposal.
        bitWriters.clear();
        markerStreams.clear();
        offsetStreams.clear();
        scanEncoders.clear();

        bitWriters = null;
        offsetStreams = null;
        markerStreams = null;
        channelBuffers = null;
        resizableBuffers = null;
        frameInfo = null;
        scanEncoders = null;

        // Base disposal runs last, after this class has released its own resources.
        super.onDisposed();
    }

    private static ItemList<JpegScanHeader> buildGrayScan()
    {
        JpegScanHeader scan = new JpegScanHeader();
        scan.componentIndices = new int[] { 0 };
        // computePredictedSamples reads spectralStart as the predictor for interior samples, so 7
        // selects the average of the left and upper neighbours.
        scan.spectralStart = 7;
        scan.spectralEnd = 0;

        ItemList<JpegScanHeader> list = new ItemList<JpegScanHeader>();
        list.addItem(scan);
        return list;
    }

    /**
     * Same as the gray scan but over components 0, 1 and 2; buildYccScan returns an identical
     * scan.
     */
    private static ItemList<JpegScanHeader> buildRgbScan()
    {
        JpegScanHeader scan = new JpegScanHeader();
        scan.componentIndices = new int[] { 0, 1, 2 };
        scan.spectralStart = 7;
        scan.spectralEnd = 0;

        ItemList<JpegScanHeader> list = new ItemList<JpegScanHeader>();
        list.addItem(scan);
        return list;
    }

    private static ItemList<JpegScanHeader> buildYccScan()
    {
        JpegScanHeader scan = new JpegScanHeader();
        scan.componentIndices = new int[] { 0, 1, 2 };
        scan.spectralStart = 7;
        scan.spectralEnd = 0;

        ItemList<JpegScanHeader> list = new ItemList<JpegScanHeader>();
        list.addItem(scan);
        return list;
    }

    private static ItemList<JpegScanHeader> buildCmykScan()
    {
        JpegScanHeader scan = new JpegScanHeader();
        // Four components for the two CMYK modes.
        scan.componentIndices = new int[] { 0, 1, 2, 3 };
        scan.spectralStart = 7;
        scan.spectralEnd = 0;

        ItemList<JpegScanHeader> list = new ItemList<JpegScanHeader>();
        list.addItem(scan);
        return list;
    }

    private static ScanComponent[] createGraySamplings()
    {
        ScanComponent[] list = new ScanComponent[1];
        list[0] = new ScanComponent((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
        return list;
    }

    /**
     * The RGB and YCC factories build identical lists; within a list the components differ only in
     * the first argument, counting from 1, and the fifth, counting from 0.
     */
    private static ScanComponent[] createRgbSamplings()
    {
        ScanComponent[] list = new ScanComponent[3];
        list[0] = new ScanComponent((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
        list[1] = new ScanComponent((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)0);
        list[2] = new ScanComponent((byte)3, (byte)1, (byte)1, (byte)0, (byte)2, (byte)0);
        return list;
    }

    private static ScanComponent[] createYccSamplings()
    {
        ScanComponent[] list = new ScanComponent[3];
        list[0] = new ScanComponent((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
        list[1] = new ScanComponent((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)0);
        list[2] = new ScanComponent((byte)3, (byte)1, (byte)1, (byte)0, (byte)2, (byte)0);
        return list;
    }

    private static ScanComponent[] createCmykSamplings()
    {
        ScanComponent[] list = new ScanComponent[4];
        list[0] = new ScanComponent((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
        list[1] = new ScanComponent((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)0);
        list[2] = new ScanComponent((byte)3, (byte)1, (byte)1, (byte)0, (byte)2, (byte)0);
        list[3] = new ScanComponent((byte)4, (byte)1, (byte)1, (byte)0, (byte)3, (byte)0);
        return list;
    }

    /**
     * Computes samples using predictive coding.
     *
     * @return An array of prediction buffers.
     */
    private ShortRectBuffer[] computePredictedSamples()
    {
        // For each scan component, builds a plane of differences between each sample and a
        // prediction from neighbours already visited, stepping through the source by the
        // component's subsampling ratio.
        JpegScanHeader scanInfo = (JpegScanHeader)frameInfo.getScans().get_Item(frameInfo.scanIndex);
        int mcuColumns = frameInfo.getMcuColumns();
        int mcuRows = frameInfo.getMcuRows();
        ShortRectBuffer[] channels = new ShortRectBuffer[scanInfo.componentIndices.length];

        for (int componentIndex = 0; componentIndex < scanInfo.componentIndices.length; componentIndex++)
        {
            int component = scanInfo.componentIndices[componentIndex];

            JpegFrameHeader frame = frameInfo.getFrame();
            ScanComponent scanComponent = frame.getComponents()[component];
            // Ratio of maximum to own sampling; a ratio of 2 reads every second sample and halves
            // that dimension of the output plane.
            int horzSampling = frame.getMaxHorizontalSampling() / (scanComponent.getHorizontalSampling() & 0xff);
            int vertSampling = frame.getMaxVerticalSampling() / (scanComponent.getVerticalSampling() & 0xff);

            // Indexed by component number, not scan position; size is the subsampled grid, so 10 ×
            // 8 MCUs with ratios 1 gives 80 entries.
            channels[component] = memoryScope.allocateShortBuffer((long)(mcuColumns / horzSampling) * (mcuRows / vertSampling));

            ShortBuffer buffer = channels[component];
            ShortBuffer channelBuffer = channelBuffers[component];

            for (int y = 0, vb = 0; y < mcuRows; y += vertSampling, vb++)
            {
                // position starts the output row, channelOffset starts the source row in the
                // full-width plane, and previousRowOffset is one sampling step above, read only
                // when y > 0.
                int position = vb * (mcuColumns / horzSampling);
                int channelOffset = y * mcuColumns;
                int previousRowOffset = channelOffset - (vertSampling * mcuColumns);
                for (int mcuColumn = 0, hb = 0; mcuColumn < mcuColumns; mcuColumn += horzSampling, hb++)
                {
                    short value = channelBuffer.getShort(channelOffset + mcuColumn);
                    // The first sample has no neighbour and is shifted by half the range: at 8-bit
                    // precision a value of 200 becomes 200 − 128 = 72.
                    if (mcuColumn == 0 && y == 0)
                    {
                        buffer.setShort(0, (short)(value - (short)(1 << ((frame.getPrecision() & 0xff) - 1))));
                    }
                    else
                    {
                        // The first row predicts from the left, the first column from above.
                        int predictor = ((mcuColumn > 0 && y == 0) ? 1 : ((mcuColumn == 0 && y > 0) ? 2 : (int)scanInfo.spectralStart));
                        // Predictor numbers: 1 is left, 2 is above, 3 is upper-left, 4 is left +
                        // above − upper-left, 5 and 6 blend in half a difference, and 7 averages
                        // left and above; any other value throws.
                        short neighbor;
                        switch (predictor)
                        {
                            case 1:
                                neighbor = channelBuffer.getShort(channelOffset + mcuColumn - horzSampling);
                                break;

                            case 2:
                                neighbor = channelBuffer.getShort(previousRowOffset + mcuColumn);
                                break;

                            case 3:
                                neighbor = channelBuffer.getShort(previousRowOffset + mcuColumn - horzSampling);
                                break;

                            case 4:
                                neighbor = (short)(channelBuffer.getShort(channelOffset + mcuColumn - horzSampling) +
                                        channelBuffer.getShort(previousRowOffset + mcuColumn) -
                                        channelBuffer.getShort(previousRowOffset + mcuColumn - horzSampling));
                                break;

                            case 5:
                                neighbor = (short)(channelBuffer.getShort(channelOffset + mcuColumn - horzSampling) +
                                        (channelBuffer.getShort(previousRowOffset + mcuColumn) -
                                                channelBuffer.getShort(previousRowOffset + mcuColumn - horzSampling)) / 2);
                                break;

                            case 6:
                                short tmp = channelBuffer.getShort(channelOffset + mcuColumn - horzSampling);
                                neighbor = (short)(channelBuffer.getShort(previousRowOffset + mcuColumn) +
                                        (tmp - channelBuffer.getShort(previousRowOffset + mcuColumn - horzSampling)) / 2);
                                break;

                            case 7:
                                // Example: left 100 and above 104 give 102, so a sample of 105
                                // stores 3; integer division truncates, so left 100 and above 103
                                // give 101.
                                neighbor = (short)((channelBuffer.getShort(channelOffset + mcuColumn - horzSampling) +
                                        channelBuffer.getShort(previousRowOffset + mcuColumn)) / 2);
                                break;

                            default:
                                throw new NotSupportedException2("predictor");
                        }

                        // The difference is computed in int and cast to short, so results outside
                        // the 16-bit range wrap.
                        buffer.setShort(position + hb, (short)(value - neighbor));
                    }
                }
            }
        }

        return channels;
    }

    /**
     * Finalizes the streams.
     */
    private void finalizeStreams()
    {
        // Destination is the output of frameInfo's bit writer.
        JpegMarkerStream stream = frameInfo.getBitWriter().getOutput();

        int scanCount = frameInfo.getScans().size();
        for (int i = 0; i < scanCount; i++)
        {
            Stream scanStream = markerStreams.get_Item(i).getBaseStream();
            // Rewinds before copying, since writing moved the position forward.
            scanStream.setPosition(0L);
            StreamCopier.copyStream(scanStream, stream);
        }
    }

    private short[] gatherBlock(int blockX, int blockY, ShortBuffer[] channelBuffers, ArrayCache<Short> blockCache, int[] refComponentIndex)
    {
        // Reports frameInfo's component index, set by adjustScanLayout, back through the one-slot
        // array and uses it to pick the cache array.
        refComponentIndex[0] = frameInfo.getComponentIndex();
        short[] blocks = (short[])blockCache.getArray(refComponentIndex[0]);
        JpegScanHeader scan = (JpegScanHeader)frameInfo.getScans().get_Item(frameInfo.scanIndex);
        int mcuColumns = frameInfo.getMcuColumns();
        int blockCu = 0;
        ScanComponent[] components = frameInfo.getFrame().getComponents();
        int maxHorizontalSampling = frameInfo.getFrame().getMaxHorizontalSampling();
        // Packs the blocks of every scan component one after another into one array; blockCu keeps
        // counting across components.
        for (int componentIndex = 0; componentIndex < scan.componentIndices.length; componentIndex++)
        {
            int i = scan.componentIndices[componentIndex];
            ScanComponent component = components[i];

            int blockWidth = component.getBlockWidth();
            int x = blockX * blockWidth;
            int blockHeight = component.getBlockHeight();
            // Start offset is the block row × block height × the component's scaled row width,
            // plus the column offset. For 1×1 blocks, equal sampling, 10 MCU columns, blockX 3 and
            // blockY 2 this gives 2·1·10 + 3 = 23.
            int y = blockY * blockHeight * (mcuColumns * (component.getHorizontalSampling() & 0xff) / maxHorizontalSampling) + x;

            for (int j = 0; j < blockHeight; j++)
            {
                for (int k = 0; k < blockWidth; k++)
                {
                    blocks[blockCu++] = channelBuffers[i].getShort(y + k);
                }

                // Each block row is a full mcuColumns row further on.
                y += mcuColumns;
            }
        }

        return blocks;
    }

    private void encodeScanPass(ComponentSampler componentSample)
    {
        // Visits every component's MCU grid in steps of the maximum sampling and passes the
        // component's plane, with MCU column and row, to that component's writer from the sampler.
        JpegScanHeader scan = (JpegScanHeader)frameInfo.getScans().get_Item(frameInfo.scanIndex);
        for (int i = 0; i < scan.componentIndices.length; i++)
        {
            int channelId = scan.componentIndices[i];
            ScanComponent component = frameInfo.getFrame().getComponents()[channelId];
            ShortBuffer buffer = channelBuffers[channelId];
            // The writer is looked up by component id read as an unsigned byte.
            ComponentWriter bufferSampler = componentSample.getComponentSampler(component.getComponentId() & 0xff);

            int mcusPerColumn = frameInfo.getMcuRows();
            int mcusPerRow = frameInfo.getMcuColumns();
            int vertSampling = frameInfo.getFrame().getMaxVerticalSampling();
            int horzSampling = frameInfo.getFrame().getMaxHorizontalSampling();
            for (int j = 0; j < mcusPerColumn; j += vertSampling)
            {
                for (int k = 0; k < mcusPerRow; k += horzSampling)
                {
                    bufferSampler.write(buffer, k, j);
                }
            }
        }
    }

    private void adjustScanLayout()
    {
        JpegScanHeader scan = (JpegScanHeader)frameInfo.getScans().get_Item(frameInfo.scanIndex);
        if (scan.componentIndices.length == 1)
        {
            // Single component: one MCU per pixel column, and the MCU row count comes from the
            // component's vertical sampling before that sampling is forced to 1.
            frameInfo.getFrame().setMcusPerLine(frameInfo.getFrame().getWidth() & 0xffff);
            frameInfo.setMcusPerColumn(frameInfo.getFrame().getComponents()[scan.componentIndices[0]].getVerticalSampling() & 0xff);

            frameInfo.getFrame().getComponents()[scan.componentIndices[0]].setVerticalSampling(1);
            frameInfo.getFrame().getComponents()[scan.componentIndices[0]].setSampleRows(1);

            scan.setComponentIndexArray(new int[1]);
            // DC predictor slot 0 names the single component, and a component index of 1 marks one
            // slot used.
            scan.getDcPredictors()[0] = scan.componentIndices[0];

            frameInfo.setComponentIndex(1);
        }
        else
        {
            int[] dcPredictors = scan.getDcPredictors();

            // Interleaved: the MCU grid is the image size over the maximum sampling, for example
            // width 12 and maximum 2 gives 6.
            frameInfo.getFrame().setMcusPerLine(SamplingMath.divideCeil(frameInfo.getFrame().getWidth() & 0xffff, frameInfo.getFrame().getMaxHorizontalSampling()));
            frameInfo.setMcusPerColumn(SamplingMath.divideCeil(frameInfo.getFrame().getHeight() & 0xffff, frameInfo.getFrame().getMaxVerticalSampling()));

            // Reset to 0 and used below as a running slot counter.
            frameInfo.setComponentIndex(0);
            for (int j = 0; j < scan.componentIndices.length; j++)
            {
                ScanComponent component = frameInfo.getFrame().getComponents()[scan.componentIndices[j]];
                // Vertical sampling is set equal to horizontal, then sample rows and block count
                // follow from it.
                component.setVerticalSampling(component.getHorizontalSampling() & 0xff);
                component.setSampleRows(component.getVerticalSampling() & 0xff);
                component.setBlockCount(component.getBlockHeight() * component.getBlockWidth());

                int count = component.getRepeatCount();
                // Each repeat adds one DC predictor slot naming this component; three components
                // repeating once each fill slots 0, 1 and 2 and leave the index at 3.
                while (count-- > 0)
                {
                    int componentIndex = frameInfo.getComponentIndex();
                    frameInfo.setComponentIndex(componentIndex + 1);
                    dcPredictors[componentIndex] = scan.componentIndices[j];
                }
            }
        }
    }

    private HuffmanTable[] collectScanData(ShortBuffer[] channelBuffers)
    {
        ScanEncoder scanEncoder = scanEncoders.get_Item(frameInfo.scanIndex);
        // Reset before this pass; encode uses the same encoder again for the output pass.
        scanEncoder.reset();

        boolean multiScan = frameInfo.getScanInfo().componentIndices.length > 1;
        if (multiScan)
        {
            int blockRows = SamplingMath.divideCeil(frameInfo.getFrame().getHeight() & 0xffff, frameInfo.getFrame().getMaxVerticalSampling());
            int blockColumns = SamplingMath.divideCeil(frameInfo.getFrame().getWidth() & 0xffff, frameInfo.getFrame().getMaxHorizontalSampling());
            int componentIndex = 0;
            ArrayCache<Short> blocks = ArrayCacheBase.create(short.class, 1);

            for (int vb = 0; vb < blockRows; vb++)
            {
                for (int hb = 0; hb < blockColumns; hb++)
                {
                    int[] refComponentIndex = new int[] { componentIndex };
                    short[] dataCu = gatherBlock(hb, vb, channelBuffers, blocks, refComponentIndex);
                    componentIndex = refComponentIndex[0];
                    // Same block order as the output pass in encode, so both passes see identical
                    // data.
                    scanEncoder.writeBlock(dataCu);
                }
            }
        }
        else
        {
            ShortBuffer buffer = channelBuffers[0];
            int length = buffer.getLength();
            for (int i = 0; i < length; i++)
            {
                // Single component: each difference is fed on its own in buffer order.
                scanEncoder.writeValue(buffer.getShort(i));
            }
        }

        // encode stores these tables and, in modes 0 and 2, writes them out.
        return scanEncoder.getEncodedData();
    }

    private void allocateBuffers()
    {
        // Needs the frameInfo built by setup; one plane per frame component.
        final int channelCount = frameInfo.getFrame().getComponents().length;
        channelBuffers = new ShortBuffer[channelCount];
        resizableBuffers = new ResizableBuffer[channelCount];

        // Full MCU grid per plane, for example 12 × 6 gives 72 samples.
        int bufferLength = frameInfo.getMcuColumns() * frameInfo.getMcuRows();
        for (int i = 0; i < channelCount; i++)
        {
            ShortRectBuffer buffer = memoryScope.allocateShortBuffer(bufferLength);
            channelBuffers[i] = buffer;
            resizableBuffers[i] = buffer;
        }
    }

    private void initScanBuffers()
    {
        frameInfo.setHuffmanTables(new HuffmanTableMap<HuffmanTable>());
        HuffmanTableMap map = frameInfo.getHuffmanTables();
        // Keys 0 to 3 are present with null values until encode stores real tables.
        map.put((byte)0, null);
        map.put((byte)1, null);
        map.put((byte)2, null);
        map.put((byte)3, null);
    }

    private void createScanStreams(int scanCount)
    {
        for (int i = 0; i < scanCount; i++)
        {
            // Each scan gets its own stream from the allocator, so its bytes can be assembled
            // before finalizeStreams copies them to the output.
            OffsetStream scanOffsetStream = StreamAllocator.allocateDefault(0L);
            offsetStreams.addItem(scanOffsetStream);

            // Marker stream and bit writer chain over that stream, and all three objects are added
            // at the same list index.
            JpegMarkerStream scanStream = new JpegMarkerStream(scanOffsetStream.getBaseStream());
            markerStreams.addItem(scanStream);

            JpegBitWriter bitWriter = new JpegBitWriter(scanStream);
            bitWriters.addItem(bitWriter);
        }
    }
}
