/*
 * Encodes interleaved 8-bit pixel bytes as a JPEG stream, either baseline or progressive depending
 * on the options. configure must run first. It picks quantization and Huffman tables, builds the
 * frame's components and the list of scans from the colour and compression types, and derives the
 * frame's maximum sampling and its MCU row count. encode then walks the scans in order. For each
 * scan, prepareScan sets up the MCU geometry, samplers and tables (building Huffman tables with a
 * statistics pass when required), and writes any pending tables. The scan header is then written,
 * the scan's pixels are gathered into 8x8 blocks MCU by MCU, and the blocks pass through the
 * shared BlockTransformer into the current Huffman encoder. All of these steps share one
 * EncodeState, which holds the frame, the scans, the table dictionaries and the index of the
 * current scan.
 */
package com.aspose.email.internal.jpeg;

import com.aspose.email.internal.common.ColorMath;
import com.aspose.email.internal.imaging.ImageData;
import com.aspose.email.internal.jpegmodel.BlockGroup;
import com.aspose.email.internal.jpegmodel.ByteSource;
import com.aspose.email.internal.jpegmodel.Coefficient;
import com.aspose.email.internal.jpegmodel.Component;
import com.aspose.email.internal.jpegmodel.EncodeState;
import com.aspose.email.internal.jpegmodel.FrameParser;
import com.aspose.email.internal.jpegmodel.HuffmanTable;
import com.aspose.email.internal.jpegmodel.QuantTable;
import com.aspose.email.internal.jpegmodel.SaveOptions;
import com.aspose.email.internal.jpegmodel.ScanParser;
import com.aspose.email.internal.jpegcommon.FixedMath;
import com.aspose.email.internal.jpegcommon.JpegConstants;
import com.aspose.email.internal.jpegcommon.StandardQuant;
import com.aspose.email.internal.jpegcommon.StandardTables;
import com.aspose.email.internal.jpegscan.HuffmanEncoder;
import com.aspose.email.internal.jpegscan.HuffmanEncoderBase;
import com.aspose.email.internal.jpegscan.ProgressiveHuffmanEncoder;
import com.aspose.email.internal.jpegsampling.SamplerSet;
import com.aspose.email.internal.jpegtransform.BlockTransformer;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

public class JpegEncoder
{
    /**
     * Pixel bytes stored one pixel after another, with one byte per frame component; the byte for
     * a component is found from its id minus indexOffset.
     */
    private final byte[] data;
    private final ImageData imageData = new ImageData();
    /**
     * Subtracted from a component id to get that component's byte within a pixel. It is 1 when ids
     * start at 1 and 0 for colour type 4, whose components are numbered from 0.
     */
    private int indexOffset = 1;
    private BlockTransformer blockTransformer;
    private SamplerSet samplers;
    private HuffmanEncoderBase encoder;
    /**
     * When true, prepareScan replaces the Huffman tables with ones built from a statistics pass
     * over the scan before writing it; when false, the standard tables loaded by initHuffmanTables
     * are used.
     */
    private boolean collectTables;
    private SaveOptions options;
    private EncodeState state;
    /**
     * Number of MCU rows in an interleaved scan, fixed by configure as ceil(height / (8 * frame
     * max vertical sampling)).
     */
    private int mcuRows;

    /**
     * @param data       Uncompressed image pixels.
     * @param sourceData Image data, described with {@link ImageData}.
     */
    public JpegEncoder(byte[] data, ImageData sourceData)
    {
        // The array is held as given; configure and the gather methods index into it using the
        // frame width and component count, so its length must be at least width * height *
        // component count.
        this.data = data;
        // Width and height are later read from this encoder-owned ImageData by configure, not from
        // sourceData.
        sourceData.copyTo(this.imageData);
    }

    public EncodeState getState()
    {
        return state;
    }

    public void setState(EncodeState state)
    {
        this.state = state;
    }

    /**
     * Requires configure to have set up the state, encoder and transformer. Scans are processed
     * strictly in list order because prepareScan and the gather methods all read
     * state.currentScan.
     */
    public void encode(ByteSource output)
    {
        state.currentScan = 0;
        for(state.currentScan = 0; state.currentScan < getState().getScans().size(); state.currentScan++)
        {
            // Must come before the scan header is written, since it may emit Huffman tables and it
            // sets mcusPerLine, which the loop below depends on.
            prepareScan();
            // When collectTables is set, prepareScan has already run the transformer over this
            // scan for statistics, so it is reset again to start the real pass from the same
            // point.
            blockTransformer.reset();
            encoder.beginScan();

            // A scan naming more than one component stores its blocks grouped by MCU, while a
            // single-component scan stores them one 8x8 block at a time.
            boolean interleaving = getState().getCurrentScan().componentIds.length != 1;
            ScanParser.write(output, getState().getFrame(), getState().getScans().get_Item(state.currentScan));
            // Example: a 100x50 frame with max vertical sampling 2 gives 4 interleaved rows
            // (ceil(50/16)), but 7 block rows (ceil(50/8)) for a single-component scan.
            int hLim = interleaving ? mcuRows : FixedMath.ceilDiv(
                state.getFrame().getHeight() & 0xFFFF,
                JpegConstants.BLOCK_SIZE);

            for(int row = 0; row < hLim; row++)
            {
                for(int col = 0; col < state.getFrame().getMcusPerLine(); col++)
                {
                    // Each group covers one MCU, or one block, at (col,row) in MCU units. It is
                    // transformed into coefficients and handed straight to the encoder, so block
                    // order in the output follows this row-major walk.
                    BlockGroup group = interleaving ? gatherInterleavedBlock(col, row) : gatherSingleBlock(col, row);
                    Coefficient[] blockGroup = blockTransformer.transform(group);
                    encoder.encodeBlocks(blockGroup);
                }
            }
            encoder.endScan();
        }
        finish();
    }

    /**
     * Rebuilds the whole state, so any previous frame, scans and tables are discarded. Colour type
     * selects the tables and component layout, and compression type 0 selects the baseline encoder
     * and type 1 the progressive one; unsupported pairs throw.
     */
    public void configure(SaveOptions saveOptions)
    {
        options = saveOptions;
        // Reset because only colour type 4 lowers it, and a configure call reused on the same
        // encoder must not inherit that value.
        indexOffset = 1;
        setState(new EncodeState());
        state.setOptions(options);
        blockTransformer = new BlockTransformer(getState());
        switch(options.getColorType())
        {
            case 0:
                initQuantTablesStandard();
                collectTables = false;
                switch(options.getCompressionType())
                {
                    case 0:
                        encoder = new HuffmanEncoder(getState());
                        // 0xC0 is the JPEG start-of-frame marker for baseline coding; 0xC2, used
                        // for the progressive branches, is the one for progressive coding.
                        state.setFrame(new FrameParser((byte) 0xC0));
                        collectTables = false;

                        // Single component with id 1, so pixelSize is 1 and the raster index
                        // reduces to y * width + x.
                        state.getFrame().getComponents().set_Item(1, new Component(
                            (byte)0x01, (byte)0x02, (byte)0x02,
                            (byte)0x00, (byte)0x00, (byte)0x00));

                        state.setScans(new List<ScanParser>());
                        state.getScans().addItem(new ScanParser());
                        state.getScans().get_Item(0).componentIds = new int[]{1};
                        // The standard Huffman tables are loaded here because collectTables is
                        // false for this branch; the quant-table init above created the empty
                        // dictionary they go into.
                        initHuffmanTables();
                        break;
                    case 1:
                        throw new NotImplementedException();
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            case 1:
                initQuantTablesStandard();
                collectTables = false;
                switch(options.getCompressionType())
                {
                    case 0:
                        encoder = new HuffmanEncoder(getState());
                        state.setFrame(new FrameParser((byte) 0xC0));
                        collectTables = false;
                        setupSingleScan();
                        initHuffmanTables();
                        break;
                    case 1:
                        encoder = new ProgressiveHuffmanEncoder(getState());
                        state.setFrame(new FrameParser((byte) 0xC2));
                        setupProgressiveScans();
                        // Progressive scans get no preset Huffman tables; every one comes from the
                        // statistics pass in prepareScan.
                        collectTables = true;
                        break;
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            case 2:
                initQuantTablesColor();
                collectTables = true;
                switch(options.getCompressionType())
                {
                    case 0:
                        encoder = new HuffmanEncoder(getState());
                        state.setFrame(new FrameParser((byte) 0xC0));
                        setupFourComponents();
                        break;
                    case 1:
                        encoder = new ProgressiveHuffmanEncoder(state);
                        state.setFrame(new FrameParser((byte) 0xC2));
                        setupFourComponentsProgressive();
                        break;
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            case 3:
                // Colour type 3 differs from type 2 only in this check: both profiles must be
                // present, and the frame layout and scans are otherwise identical.
                if(options.getRgbIccProfile() == null || options.getCmykIccProfile() == null)
                {
                    throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
                }
                initQuantTablesColor();
                collectTables = true;
                switch(options.getCompressionType())
                {
                    case 0:
                        encoder = new HuffmanEncoder(getState());
                        state.setFrame(new FrameParser((byte) 0xC0));
                        setupFourComponents();
                        break;
                    case 1:
                        encoder = new ProgressiveHuffmanEncoder(state);
                        state.setFrame(new FrameParser((byte) 0xC2));
                        setupFourComponentsProgressive();
                        break;
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            case 4:
                // Components for this type are numbered 0 to 2, so the id itself is the byte
                // offset within a pixel.
                indexOffset = 0;
                initQuantTablesCmyk();
                collectTables = true;
                switch(options.getCompressionType())
                {
                    case 0:
                        encoder = new HuffmanEncoder(state);
                        state.setFrame(new FrameParser((byte) 0xC0));
                        setupThreeComponents();
                        break;
                    case 1:
                        encoder = new ProgressiveHuffmanEncoder(state);
                        state.setFrame(new FrameParser((byte) 0xC2));
                        setupThreeComponentsProgressive();
                        break;
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            default:
                throw new ArgumentOutOfRangeException("ColorType");
        }

        // Keeps the low 16 bits, the size of the width and height fields in a JPEG frame header.
        state.getFrame().setWidth(imageData.getWidth() & 0xFFFF);
        state.getFrame().setHeight(imageData.getHeight() & 0xFFFF);

        // The frame maxima are raised to the largest horizontal and vertical sampling factors
        // among all components; prepareScan and the samplers use them to size MCUs.
        for(Component c : state.getFrame().getComponents().getValues())
        {
            state.getFrame().setMaxHorizontalSampling(ColorMath.max(
                state.getFrame().getMaxHorizontalSampling(),
                c.getHorizontalSampling() & 0xFF));

            state.getFrame().setMaxVerticalSampling(ColorMath.max(
                state.getFrame().getMaxVerticalSampling(),
                c.getVerticalSampling() & 0xFF));
        }

        mcuRows = FixedMath.ceilDiv(
            state.getFrame().getHeight() & 0xFFFF,
            state.getFrame().getMaxVerticalSampling() * JpegConstants.BLOCK_SIZE);
    }

    /**
     * Builds one interleaved MCU at (currentMcuX, currentMcuY). It first copies every pixel of the
     * (8 * maxH) x (8 * maxV) area for each scan component into a flat per-component buffer. It
     * then resamples each component and cuts it into mcuHeight x mcuWidth blocks. Blocks are laid
     * out component by component, in the same order prepareScan used for the membership list.
     */
    private BlockGroup gatherInterleavedBlock(int currentMcuX, int currentMcuY)
    {
        ScanParser component = state.getScans().get_Item(state.currentScan);
        int pixelSize = state.getFrame().getComponents().size();
        BlockGroup group = new BlockGroup(state.getBlocksInMcu());

        // Both arrays are indexed by component id, not by position in the scan, so ids must be
        // below MAX_COMPONENTS.
        short[][] componentPartials = new short[JpegConstants.MAX_COMPONENTS][];
        short[] lastPixelsOfComponent = new short[JpegConstants.MAX_COMPONENTS];
        int mcuBlockIndex = 0;
        int c;

        for(c = 0; c < component.componentIds.length; c++)
        {
            int componentIndex = component.componentIds[c];
            if(componentPartials[componentIndex] == null)
            {
                // Sized from the scan's maximum sampling as set by prepareScan. Example: 2x2 gives
                // 2 * 2 * 64 = 256 samples, one per pixel of a 16x16 MCU.
                componentPartials[componentIndex] = new short[component.getMaxVerticalSampling() * component.getMaxHorizontalSampling() * JpegConstants.BLOCK_LENGTH];
            }
        }

        final int limitX = state.getFrame().getWidth() & 0xFFFF;
        int rasterizedPixelIndex;

        for(int blockY = currentMcuY * JpegConstants.BLOCK_SIZE * component.getMaxVerticalSampling();
            blockY < (currentMcuY + 1) * JpegConstants.BLOCK_SIZE * component.getMaxVerticalSampling();
            blockY++)
        {
            for(int blockX = currentMcuX * JpegConstants.BLOCK_SIZE * component.getMaxHorizontalSampling();
                blockX < (currentMcuX + 1) * JpegConstants.BLOCK_SIZE * component.getMaxHorizontalSampling();
                blockX++)
            {
                if(blockX < (state.getFrame().getWidth() & 0xFFFF) && blockY < (state.getFrame().getHeight() & 0xFFFF))
                {
                    for(c = 0; c < component.componentIds.length; c++)
                    {
                        int componentIndex = component.componentIds[c];

                        // Example: width 10, three components and indexOffset 1. Component 2 at
                        // x=3, y=2 reads byte ((2 * 10) + 3) * 3 + 2 - 1 = 70.
                        rasterizedPixelIndex = ((blockY * limitX) + blockX) * pixelSize + componentIndex - indexOffset;

                        byte pixel = data[rasterizedPixelIndex];

                        componentPartials[componentIndex][mcuBlockIndex] = (short)(pixel & 0xFF);
                        lastPixelsOfComponent[componentIndex] = (short)(pixel & 0xFF);
                    }

                    // mcuBlockIndex advances once per pixel position whether the pixel is inside
                    // or padded, so each buffer stays in raster order over the whole MCU area.
                    mcuBlockIndex++;
                    continue;
                }

                // Outside the image: repeat the last sample of each component.
                for(c = 0; c < component.componentIds.length; c++)
                {
                    int componentIndex = component.componentIds[c];
                    componentPartials[componentIndex][mcuBlockIndex] = lastPixelsOfComponent[componentIndex];
                }

                mcuBlockIndex++;
            }
        }

        mcuBlockIndex = 0;

        for(c = 0; c < component.componentIds.length; c++)
        {
            Component comp = state.getFrame().getComponents().get_Item(component.componentIds[c]);
            // Rebuilds the flat buffer as rows of 8 * maxH samples, the 2-D shape the component's
            // sampler takes.
            short[][] componentOriginal = new short[component.getMaxVerticalSampling() * JpegConstants.BLOCK_SIZE][];

            for(int s = 0; s < component.getMaxVerticalSampling() * JpegConstants.BLOCK_SIZE; s++)
            {
                componentOriginal[s] = new short[component.getMaxHorizontalSampling() * JpegConstants.BLOCK_SIZE];
                System.arraycopy(
                    componentPartials[comp.getId() & 0xFF],
                    (s * component.getMaxVerticalSampling()) * JpegConstants.BLOCK_SIZE,
                    componentOriginal[s], 0,
                    component.getMaxHorizontalSampling() * JpegConstants.BLOCK_SIZE);
            }

            // The sampler for this component id comes from the SamplerSet that prepareScan built
            // for the current scan.
            short[][] upSampled = samplers.getSampler(comp.getId() & 0xFF).sample(componentOriginal);

            //Simple gather sub-blocks for each component.
            for(int blockY = 0; blockY < comp.getMcuHeight(); blockY++)
            {
                for(int blockX = 0; blockX < comp.getMcuWidth(); blockX++)
                {
                    group.getBlocks()[mcuBlockIndex] = new Coefficient();

                    int blockPixelIndex = 0;
                    for(int localY = 0; localY < JpegConstants.BLOCK_SIZE; localY++)
                    {
                        for(int localX = 0; localX < JpegConstants.BLOCK_SIZE; localX++)
                        {
                            // Block (blockX, blockY) takes the 8x8 square starting at row blockY*8
                            // and column blockX*8 of the resampled plane, stored row by row in 64
                            // entries.
                            group.getBlocks()[mcuBlockIndex].getData()[blockPixelIndex] =
                                upSampled[blockY*JpegConstants.BLOCK_SIZE + localY][blockX*JpegConstants.BLOCK_SIZE + localX];

                            blockPixelIndex++;
                        }
                    }
                    mcuBlockIndex++;
                }
            }
        }
        return group;
    }

    /**
     * Builds the single 8x8 block at block column currentMcuX and block row currentMcuY for a scan
     * that names one component. Positions past the right or bottom edge repeat the previous sample
     * in raster order. The block's top-left pixel is always inside the image because mcusPerLine
     * and the row limit are rounded up from the image size.
     */
    private BlockGroup gatherSingleBlock(int currentMcuX, int currentMcuY)
    {
        ScanParser component = state.getScans().get_Item(state.currentScan);
        int pixelSize = state.getFrame().getComponents().size();
        int componentIndex = component.componentIds[0];

        BlockGroup group = new BlockGroup(1);
        int rasterizedImageSize = state.getFrame().getWidth();

        short[] singleBlockS = new short[JpegConstants.BLOCK_LENGTH];

        int mcuBlockIndex = 0;
        short lastSampleOfComponent = 0;

        for(int blockY = currentMcuY * JpegConstants.BLOCK_SIZE;
            blockY < (currentMcuY+1) * JpegConstants.BLOCK_SIZE;
            blockY++)
        {
            for(int blockX = currentMcuX * JpegConstants.BLOCK_SIZE;
                blockX < (currentMcuX+1) * JpegConstants.BLOCK_SIZE;
                blockX++)
            {
                if(blockX < (state.getFrame().getWidth() & 0xFFFF) && blockY < (state.getFrame().getHeight() & 0xFFFF))
                {
                    // Same addressing as the interleaved path. Example: with one component, id 1
                    // and indexOffset 1, pixel (x=5, y=3) of a 20-wide image is byte 3 * 20 + 5 =
                    // 65.
                    int rasterizedPixelIndex = ((blockY * (rasterizedImageSize & 0xFFFF)) + blockX) * pixelSize + componentIndex - indexOffset;
                    byte pixel = data[rasterizedPixelIndex];

                    singleBlockS[mcuBlockIndex] = (short)(pixel & 0xFF);
                    lastSampleOfComponent = (short)(pixel & 0xFF);

                    mcuBlockIndex++;
                }
                else
                {
                    singleBlockS[mcuBlockIndex] = lastSampleOfComponent;
                    mcuBlockIndex++;
                }
            }
        }

        group.getBlocks()[0] = new Coefficient();
        group.getBlocks()[0].setData(singleBlockS);
        return group;
    }

    private void finish()
    {
    }

    /**
     * Statistics pass: walks the current scan exactly as encode does, but feeds the coefficients
     * to collectStatistics instead of writing them, then returns the tables the encoder builds
     * from the counts. It runs the transform a second time for every scan that uses it.
     */
    private HuffmanTable[] computeTables()
    {
        blockTransformer.reset();
        encoder.beginStatistics();

        boolean interleaving = state.getCurrentScan().componentIds.length != 1;
        // Must match the limits encode uses so that the statistics cover the same blocks that are
        // later encoded.
        int hLim = interleaving ? mcuRows : FixedMath.ceilDiv(
            state.getFrame().getHeight() & 0xFFFF,
            JpegConstants.BLOCK_SIZE);

        for(int row = 0; row < hLim; row++)
        {
            for(int col = 0; col < state.getFrame().getMcusPerLine(); col++)
            {
                BlockGroup group = interleaving ? gatherInterleavedBlock(col, row) : gatherSingleBlock(col, row);
                Coefficient[] blockGroup = blockTransformer.transform(group);
                encoder.collectStatistics(blockGroup);
            }
        }
        return encoder.buildTables();
    }

    /**
     * Four components with ids 1 to 4, each given its own scan, so every scan takes the
     * single-block path with pixelSize 4 and indexOffset 1.
     */
    private void setupFourComponents()
    {
        state.getFrame().getComponents().set_Item(1, new Component(
            (byte)0x01,
            (byte)0x01, (byte)0x01,
            (byte)0x00, (byte)0x00, (byte)0x00));

        state.getFrame().getComponents().set_Item(2, new Component(
            (byte)0x02,
            (byte)0x01, (byte)0x01,
            (byte)0x00,
            (byte)0x01,
            (byte)0x01));

        state.getFrame().getComponents().set_Item(3, new Component(
            (byte)0x03,
            (byte)0x01, (byte)0x01,
            (byte)0x00,
            (byte)0x01,
            (byte)0x01));

        state.getFrame().getComponents().set_Item(4, new Component(
            (byte)0x04, (byte)0x01, (byte)0x01,
            (byte)0x00, (byte)0x00, (byte)0x00));

        // Four scans, one per component in id order; a fresh ScanParser is created for each.
        state.setScans(new List<ScanParser>());

        for(int i = 1; i <= 4; i++)
        {
            ScanParser parser = new ScanParser();
            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }
    }

    /**
     * Three components with ids 0 to 2, matching indexOffset 0 set for colour type 4; one scan per
     * component.
     */
    private void setupThreeComponents()
    {
        state.getFrame().getComponents().set_Item(0, new Component(
            (byte)0x00,
            (byte)0x01, (byte)0x01,
            (byte)0x00, (byte)0x00, (byte)0x00));

        state.getFrame().getComponents().set_Item(1, new Component(
            (byte)0x01,
            (byte)0x01, (byte)0x01,
            (byte)0x00,
            (byte)0x01,
            (byte)0x01));

        state.getFrame().getComponents().set_Item(2, new Component(
            (byte)0x02,
            (byte)0x01, (byte)0x01,
            (byte)0x00,
            (byte)0x01,
            (byte)0x01));

        state.setScans(new List<ScanParser>());

        for(int i = 0; i < 3; i++)
        {
            ScanParser parser = new ScanParser();
            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }
    }

    /**
     * Same components as setupFourComponents. The scan list is six passes over all four components
     * in turn, 24 scans in total, each for a single component and each built with a different
     * argument set.
     */
    private void setupFourComponentsProgressive()
    {
        state.getFrame().getComponents().set_Item(1, new Component(
            (byte)0x01,
            (byte)0x01, (byte)0x01,
            (byte)0x00, (byte)0x00, (byte)0x00));

        state.getFrame().getComponents().set_Item(2, new Component(
            (byte)0x02,
            (byte)0x01, (byte)0x01,
            (byte)0x01,
            (byte)0x01,
            (byte)0x01));

        state.getFrame().getComponents().set_Item(3, new Component(
            (byte)0x03,
            (byte)0x01, (byte)0x01,
            (byte)0x01,
            (byte)0x01,
            (byte)0x01));

        state.getFrame().getComponents().set_Item(4, new Component(
            (byte)0x04,
            (byte)0x01, (byte)0x01,
            (byte)0x00, (byte)0x00, (byte)0x00));

        state.setScans(new List<ScanParser>());

        // Within each group the components run in id order 1 to 4, and the groups run in the order
        // added here; encode follows this list exactly.
        int i;
        for(i = 1; i <= 4; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x00, (byte)0x00, 0, 1, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }

        for(i = 1; i <= 4; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x01, (byte)0x05, 0, 0, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }

        for(i = 1; i <= 4; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x06, (byte)0x3F, 0, 0, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }

        for(i = 1; i <= 4; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x01, (byte)0x3F, 0, 2, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }

        for(i = 1; i <= 4; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x00, (byte)0x00, 1, 1, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }

        for(i = 1; i <= 4; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x01, (byte)0x3F, 0, 1, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }
    }

    /**
     * Three components numbered 0 to 2, each scanned alone in six groups, 18 scans in total; the
     * argument sets differ from the four-component script in several groups.
     */
    private void setupThreeComponentsProgressive()
    {
        state.getFrame().getComponents().set_Item(0, new Component(
            (byte)0x00,
            (byte)0x01, (byte)0x01,
            (byte)0x00, (byte)0x00, (byte)0x00));

        state.getFrame().getComponents().set_Item(1, new Component(
            (byte)0x01,
            (byte)0x01, (byte)0x01,
            (byte)0x00,
            (byte)0x01,
            (byte)0x01));

        state.getFrame().getComponents().set_Item(2, new Component(
            (byte)0x02,
            (byte)0x01, (byte)0x01,
            (byte)0x00,
            (byte)0x01,
            (byte)0x01));

        state.setScans(new List<ScanParser>());

        int i;
        for(i = 0; i < 3; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x00, (byte)0x00, 0, 1, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }

        for(i = 0; i < 3; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x01, (byte)0x05, 0, 2, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }

        for(i = 0; i < 3; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x06, (byte)0x3F, 0, 2, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }

        for(i = 0; i < 3; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x01, (byte)0x3F, 2, 1, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }

        for(i = 0; i < 3; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x00, (byte)0x00, 1, 0, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }

        for(i = 0; i < 3; i++)
        {
            ScanParser parser = new ScanParser(
                (byte)0x01, (byte)0x3F, 1, 0, 1);

            parser.componentIds = new int[]{i};
            state.getScans().addItem(parser);
        }
    }

    /**
     * Creates fresh quantization and Huffman dictionaries and adds only quant table 0; the Huffman
     * dictionary is left empty for the statistics pass to fill.
     */
    private void initQuantTablesCmyk()
    {
        getState().setQuantTables(new Dictionary<Byte, QuantTable>());

        getState().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());

        getState().getQuantTables().set_Item((byte) 0, QuantTable.create(
            (byte) 0,
            StandardQuant.LUMINANCE_TABLE,
            options.getQuality(), true));
    }

    /**
     * Loads the four standard tables. Each key is 16 times the second constructor argument plus
     * the first, which gives keys 0 and 1 for the DC tables and 16 and 17 for the AC ones, so a
     * built table stored by key replaces its standard counterpart.
     */
    private void initHuffmanTables()
    {
        getState().getHuffmanTables().set_Item((byte) 0, new HuffmanTable(
            (byte) 0, (byte) 0,
            StandardTables.DC_LUMINANCE_BITS,
            StandardTables.DC_LUMINANCE_VALUES));

        getState().getHuffmanTables().set_Item((byte) 1, new HuffmanTable(
            (byte) 1, (byte) 0,
            StandardTables.DC_CHROMINANCE_BITS,
            StandardTables.DC_CHROMINANCE_VALUES));

        getState().getHuffmanTables().set_Item((byte) 16, new HuffmanTable(
            (byte) 0, (byte) 1,
            StandardTables.AC_LUMINANCE_BITS,
            StandardTables.AC_LUMINANCE_VALUES));

        getState().getHuffmanTables().set_Item((byte) 17, new HuffmanTable(
            (byte) 1, (byte) 1,
            StandardTables.AC_CHROMINANCE_BITS,
            StandardTables.AC_CHROMINANCE_VALUES));
    }

    /**
     * Three components, ids 1 to 3, all placed in one interleaved scan. If component 1 samples 2x2
     * and components 2 and 3 sample 1x1, each MCU holds 6 blocks.
     */
    private void setupSingleScan()
    {
        state.getFrame().getComponents().set_Item(1, new Component(
            (byte)0x01,
            (byte)0x02,
            (byte)0x02, (byte)0x00, (byte)0x00, (byte)0x00));

        state.getFrame().getComponents().set_Item(2, new Component(
            (byte)0x02, (byte)0x01, (byte)0x01,
            (byte)0x01,
            (byte)0x01,
            (byte)0x01));

        state.getFrame().getComponents().set_Item(3, new Component(
            (byte)0x03, (byte)0x01, (byte)0x01,
            (byte)0x01,
            (byte)0x01,
            (byte)0x01));

        state.setScans(new List<ScanParser>());

        state.getScans().addItem(new ScanParser());
        state.getScans().get_Item(0).componentIds = new int[]{1, 2, 3};
    }

    /**
     * Creates fresh dictionaries and adds quant tables 0 and 1 from the StandardQuant set, scaled
     * by the quality option.
     */
    private void initQuantTablesColor()
    {
        getState().setQuantTables(new Dictionary<Byte, QuantTable>());

        getState().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());

        getState().getQuantTables().set_Item((byte) 0, QuantTable.create(
            (byte) 0,
            StandardQuant.LUMINANCE_TABLE,
            options.getQuality(), true));

        getState().getQuantTables().set_Item((byte) 1, QuantTable.create(
            (byte) 1,
            StandardQuant.CHROMINANCE_TABLE,
            options.getQuality(), true));
    }

    /**
     * Like initQuantTablesColor, but the base values come from the StandardTables quantization
     * arrays.
     */
    private void initQuantTablesStandard()
    {
        getState().setQuantTables(new Dictionary<Byte, QuantTable>());

        getState().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());

        getState().getQuantTables().set_Item((byte) 0, QuantTable.create(
            (byte)0,
            StandardTables.LUMINANCE_QUANTIZATION,
            options.getQuality(), true));

        getState().getQuantTables().set_Item((byte)1, QuantTable.create(
            (byte)1,
            StandardTables.CHROMINANCE_QUANTIZATION,
            options.getQuality(), true));
    }

    /**
     * Ten scans over three components. Scans 0 and 6 interleave all three, and the rest each cover
     * one component in the mixed order set below. The fifth constructor argument equals the number
     * of ids given to each scan.
     */
    private void setupProgressiveScans()
    {
        state.getFrame().getComponents().set_Item(1, new Component(
            (byte)0x01,
            (byte)0x02,
            (byte)0x02,
            (byte)0x00, (byte)0x00, (byte)0x00));

        state.getFrame().getComponents().set_Item(2, new Component(
            (byte)0x02,
            (byte)0x01, (byte)0x01, (byte)0x01,
            (byte)0x01,
            (byte)0x01));

        state.getFrame().getComponents().set_Item(3, new Component(
            (byte)0x03,
            (byte)0x01, (byte)0x01, (byte)0x01,
            (byte)0x01,
            (byte)0x01));

        // The initial capacity of 10 matches the number of scans added below.
        state.setScans(new List<ScanParser>(10));

        state.getScans().addItem(new ScanParser(
            (byte)00, (byte)00, 0, 1, 3));

        state.getScans().get_Item(0).componentIds = new int[]{1, 2, 3};

        state.getScans().addItem(new ScanParser(
            (byte)0x01, (byte)0x05, 0, 2, 1));

        state.getScans().get_Item(1).componentIds = new int[]{1};

        state.getScans().addItem(new ScanParser(
            (byte)0x01, (byte)0x3F, 0, 1, 1));

        state.getScans().get_Item(2).componentIds = new int[]{3};

        state.getScans().addItem(new ScanParser(
            (byte)0x01, (byte)0x3F, 0, 1, 1));

        state.getScans().get_Item(3).componentIds = new int[]{2};

        state.getScans().addItem(new ScanParser(
            (byte)6, (byte)63, 0, 2, 1));

        state.getScans().get_Item(4).componentIds = new int[]{1};

        state.getScans().addItem(new ScanParser(
            (byte)0x01, (byte)0x3F, 2, 1, 1));

        state.getScans().get_Item(5).componentIds = new int[]{1};

        state.getScans().addItem(new ScanParser(
            (byte)0x00, (byte)0x00, 1, 0, 3));

        state.getScans().get_Item(6).componentIds = new int[]{1, 2, 3};

        state.getScans().addItem(new ScanParser(
            (byte)0x01, (byte)0x3F, 1, 0, 1));

        state.getScans().get_Item(7).componentIds = new int[]{3};

        state.getScans().addItem(new ScanParser(
            (byte)0x01, (byte)0x3F, 1, 0, 1));

        state.getScans().get_Item(8).componentIds = new int[]{2};

        state.getScans().addItem(new ScanParser(
            (byte)0x01, (byte)0x3F, 1, 0, 1));

        state.getScans().get_Item(9).componentIds = new int[]{1};
    }

    /**
     * Sets up the current scan's MCU geometry, resamplers and Huffman tables. It must run before
     * the scan header and blocks are written, because encode and the gather methods read
     * mcusPerLine, blocksInMcu, the scan maximum sampling and the samplers it sets.
     */
    private void prepareScan()
    {
        ScanParser component = state.getScans().get_Item(state.currentScan);

        if(component.componentIds.length == 1)
        {
            // A single-component scan is walked in plain 8x8 blocks. Example: width 100 gives
            // ceil(100/8) = 13 blocks per line, whatever the component's sampling.
            state.getFrame().setMcusPerLine(FixedMath.ceilDiv(
                state.getFrame().getWidth() & 0xFFFF,
                JpegConstants.BLOCK_SIZE));

            state.setMcuRows(
                state.getFrame().getComponents().get_Item(component.componentIds[0]).getVerticalSampling() & 0xFF);

            state.getFrame().getComponents().get_Item(component.componentIds[0]).setMcuWidth(1);
            state.getFrame().getComponents().get_Item(component.componentIds[0]).setMcuHeight(1);
            state.getFrame().getComponents().get_Item(component.componentIds[0]).setLastColumnWidth(1);
            state.getFrame().getComponents().get_Item(component.componentIds[0]).setLastRowHeight(1);

            component.setMcuMembership(new int[10]);
            component.getMcuMembership()[0] = component.componentIds[0];

            state.setBlocksInMcu(1);
            // The scan maximum is set to 1 so that the sampling-based sizes used for this scan
            // describe one block.
            component.setMaxHorizontalSampling(1);
            component.setMaxVerticalSampling(1);
        }
        else
        {
            // Example: width 100 and frame max horizontal sampling 2 give ceil(100/16) = 7 MCUs
            // per line.
            state.getFrame().setMcusPerLine(FixedMath.ceilDiv(
                state.getFrame().getWidth() & 0xFFFF,
                state.getFrame().getMaxHorizontalSampling() * JpegConstants.BLOCK_SIZE));

            state.setMcuRows(FixedMath.ceilDiv(
                state.getFrame().getHeight() & 0xFFFF,
                state.getFrame().getMaxVerticalSampling() * JpegConstants.BLOCK_SIZE));

            // Counters start at zero and are raised by the loop below as each component is added.
            state.setBlocksInMcu(0);
            component.setMaxHorizontalSampling(0);
            component.setMaxVerticalSampling(0);

            for(int i = 0; i < component.componentIds.length; i++)
            {
                Component comp = state.getFrame().getComponents().get_Item(component.componentIds[i]);
                comp.setMcuWidth(comp.getHorizontalSampling() & 0xFF);
                comp.setMcuHeight(comp.getVerticalSampling() & 0xFF);

                component.setMaxHorizontalSampling(ColorMath.max(
                    component.getMaxHorizontalSampling(),
                    comp.getHorizontalSampling() & 0xFF));

                component.setMaxVerticalSampling(ColorMath.max(
                    component.getMaxVerticalSampling(),
                    comp.getVerticalSampling() & 0xFF));

                comp.setMcuBlocks(comp.getMcuHeight() * comp.getMcuWidth());

                // The component's width in its own blocks. Example: width 100, sampling 1 and
                // frame max 2 give ceil(100/16) = 7.
                comp.widthInBlocks = FixedMath.ceilDiv(
                    (state.getFrame().getWidth() & 0xFFFF) * (comp.getHorizontalSampling() & 0xFF),
                    state.getFrame().getMaxHorizontalSampling() * JpegConstants.BLOCK_SIZE);

                comp.setHeightInBlocks(FixedMath.ceilDiv(
                    (state.getFrame().getHeight() & 0xFFFF) * (comp.getVerticalSampling() & 0xFF),
                    state.getFrame().getMaxVerticalSampling() * JpegConstants.BLOCK_SIZE));

                // Blocks in the last MCU column: the remainder, or a full MCU when it divides
                // evenly. Example: 7 blocks with mcuWidth 2 leaves 1; 8 blocks leaves 2.
                int hBl = comp.widthInBlocks % comp.getMcuWidth();
                if(hBl == 0)
                {
                    hBl = comp.getMcuWidth();
                }

                comp.setLastColumnWidth(hBl);

                int vBl = comp.getHeightInBlocks() % comp.getMcuHeight();
                if(vBl == 0)
                {
                    vBl = comp.getMcuHeight();
                }

                comp.setLastRowHeight(vBl);

                // Adds one membership entry per block of this component, so for 2x2, 1x1 and 1x1
                // sampling the list reads 1,1,1,1,2,3 and blocksInMcu ends at 6.
                for(int vv = comp.getMcuBlocks(); vv-- > 0;)
                {
                    int back = state.getBlocksInMcu();
                    state.setBlocksInMcu(back + 1);

                    component.getMcuMembership()[back] = comp.getId() & 0xFF;
                }
            }
        }

        Component[] arr = new Component[state.getCurrentScan().componentIds.length];
        for(int i = 0; i < state.getCurrentScan().componentIds.length; i++)
        {
            arr[i] = state.getFrame().getComponents().get_Item(state.getCurrentScan().componentIds[i]);
        }

        // Samplers are rebuilt per scan, from that scan's components and the frame-wide maximum
        // sampling.
        samplers = new SamplerSet(arr, state.getFrame().getMaxHorizontalSampling(), state.getFrame().getMaxVerticalSampling());

        if(collectTables)
        {
            // Each built table is stored under its own key, replacing any table already held
            // there.
            for(HuffmanTable table : computeTables())
            {
                state.getHuffmanTables().set_Item(table.key, table);
            }
        }

        // Every table in the dictionary is checked; those reporting isWritten are skipped, and the
        // rest are written one at a time to the state's output stream.
        for(HuffmanTable table : state.getHuffmanTables().getValues())
        {
            if(table.isWritten())
            {
                continue;
            }

            HuffmanTable.write(state.getOutput().getStream(), new HuffmanTable[]{table});
        }
    }
}
