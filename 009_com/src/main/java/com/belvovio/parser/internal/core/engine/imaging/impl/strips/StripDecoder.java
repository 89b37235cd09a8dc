/*
 * Decodes TIFF strips into int pixels, one strip per tile request. decodeInto splits the region
 * with an IntTileSplitter and passes this decoder as the tile source. readIntTile then picks
 * chunky or planar decoding from the planar configuration. The chunky path reads a single strip,
 * may pass it through a block codec when photometric is 6 with a compression other than 6 or 7,
 * and then runs the pixel decoder and any active post-processing. The planar path reads strip num
 * from each plane's run of strips, upsamples planes 1 and 2 under that same condition, interleaves
 * them and decodes the result.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.strips;

import com.belvovio.parser.internal.core.engine.imaging.PointF;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.core.engine.imaging.impl.codec.PixelDecoder;
import com.belvovio.parser.internal.core.engine.imaging.impl.codec.PixelPostProcessor;
import com.belvovio.parser.internal.core.engine.imaging.impl.decoding.IntTileDecoderBase;
import com.belvovio.parser.internal.imaging.pixels.StrokeStyle;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.engine.imaging.impl.readers.BitReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.BaseRenderer;
import com.belvovio.parser.internal.core.engine.imaging.impl.samples.SampleLayout;
import com.belvovio.parser.internal.core.engine.imaging.impl.settings.PaddingSettings;
import com.belvovio.parser.internal.core.engine.imaging.impl.storage.ByteArrayStorage;
import com.belvovio.parser.internal.common.core.imaging.impl.subsampling.BlockCodec;
import com.belvovio.parser.internal.common.core.imaging.impl.subsampling.SubsampledBase;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles.IntTileSource;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles.IntTileSplitter;

public class StripDecoder
        extends IntTileDecoderBase
        implements IntTileSource {
    private final BaseRenderer source;
    private final PointF options;
    /**
     * A single reader shared by all strips; each decode selects the strip it needs with
     * setStripIndex before reading.
     */
    private final BitReader stripReader;
    private final Rectangle2 buffer = new Rectangle2();
    private final int[][] sampleBits;
    private final RenderState planeInfo;
    /**
     * Set when photometric is 6 and the compression is neither 7 nor 6. It selects the block codec
     * on the chunky path and upsampling on the planar path.
     */
    private final boolean hasPredictor;
    /**
     * Null whenever hasPredictor is false, and read only when it is true.
     */
    private final BlockCodec predictorDecoder;
    /**
     * Null when a render state exists and is not visible. Otherwise it is applied on the chunky
     * path and disposed in onDispose.
     */
    private final PixelPostProcessor postProcessor;
    private PixelDecoder decoder;

    public StripDecoder(BaseRenderer source, TiffDataReader reader, PointF options, Rectangle2 region, MemoryScope memoryScope) {
        super(source.getOptions(), memoryScope);
        region.copyTo(this.buffer);

        this.options = options;
        this.source = source;
        int stripHeight = source.getRowsPerStrip();
        this.stripReader = new BitReader(reader, source.getOptions(), source.getHeight(), source.getStripOffsets(),
                source.getStripByteCounts(), stripHeight);
        this.sampleBits = SampleLayout.getSampleBits(this.getImageInfo());

        this.planeInfo = source.getRenderState();

        this.hasPredictor = (getImageInfo().photometric == 6)
                && ((this.source.getCompression() != 7) && (this.source.getCompression() != 6));

        if (hasPredictor) {
            this.predictorDecoder = SubsampledBase.createBlockCodec(this.source.getOptions(),
                    this.source.getTileWidth(), this.source.getTileHeight(), getMemoryScope());
        } else {
            this.predictorDecoder = null;
        }

        // An invisible render state skips post-processing entirely.
        if (planeInfo != null && !planeInfo.isVisible()) {
            this.postProcessor = null;
        } else {
            this.postProcessor = createPostProcessor(getImageInfo(),
                    region.copy(),
                    planeInfo);
        }
    }

    @Override
    public void decodeInto(Rectangle2 region) {
        // The splitter is built from the image width, tile sizes and options, and this decoder is
        // handed to it as the tile source.
        IntTileSplitter splitter = new IntTileSplitter(this.source.getWidth(),
                this.source.getTileWidth(), this.source.getTileHeight(), this.options);
        splitter.split(region.copy(), this);
    }

    @Override
    public long getPixelStride() {
        // Each output pixel is one int of 4 bytes.
        return 4L;
    }

    @Override
    public final int[] readIntTile(int num, int x, int y, Rectangle2 region) {
        // Planar configuration 1 stores all samples of a pixel together; every other value reads
        // each plane's strip separately.
        return getImageInfo().planarConfiguration == 1 ? decodeChunky(num, region) : decodePlanar(
                num, region);
    }

    @Override
    protected void onDispose() {
        // The post-processor is released before the base class disposes.
        if (postProcessor != null)
            postProcessor.dispose();

        super.onDispose();
    }

    private int[] decodeChunky(int num, Rectangle2 region) {
        final int length = region.getWidth() * region.getHeight();
        // Counted in bytes, using long arithmetic: 100 x 50 pixels give 20000 bytes before any
        // padding.
        long outBufferSize = length * 4l;

        // get information about additional padding from settings object
        PaddingSettings settings = TypeHelper

                .CastTo(options, PaddingSettings.class);

        // Padding is added only when the options convert to PaddingSettings.
        if (settings != null) {
            outBufferSize += settings.getPadding(outBufferSize);
        }

        // reserve memory resources - required for pre-allocate memory
        this.source.reserveMemory(outBufferSize);

        // allocate memory resources - required for decoded image
        int[] resultBuffer = new int[length];

        int rawDataLength = 0;
        // Raw buffer for one strip, scaled by the source's quality value.
        final int bufferLength = source.getTileHeight() * source.getTileWidth()
                * source.getQuality();

        /*
         * Use the allocator to indicate a requested allocation.
         */
        byte[] rawData = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class,
                bufferLength);

        stripReader.setStripIndex(num);
        source.prepare(stripReader);
        // With the block codec, only its total byte count is read; otherwise the whole raw buffer
        // is filled.
        final int numberOfBytesToReadFromSource = hasPredictor ? (int) predictorDecoder
                .getTotalBytes() : rawData.length;
        final StrokeStyle readResult = source.decodeBytes(
                rawData, numberOfBytesToReadFromSource).copy();

        // A failed read aborts this tile with the read result's label.
        if (!readResult.isEnabled()) {
            throw new ExifCodeException(readResult.getLabel());
        }

        // The block codec turns the raw bytes into the stream the pixel decoder reads; without it,
        // the raw bytes are wrapped unchanged.
        final ByteBuffer2 streamSource = hasPredictor ? predictorDecoder
                .decode(rawData) : new ByteArrayStorage(rawData);

        decoder = this.source.createPixelDecoder(this.getImageInfo(),
                this.sampleBits, region.copy(), false);
        // Decoding starts at row 0 because the stream holds only this strip.
        decoder.setStartRow(0);
        final int[] maxOffsetParam = {0};
        decoder.decodeFromBuffer(streamSource, streamSource.getLength(),
                resultBuffer, length, maxOffsetParam);
        // Applied only when the post-processor exists and reports itself active.
        if (postProcessor != null && postProcessor.isActive()) {
            postProcessor.apply(resultBuffer, region.copy());
        }
        if (this.source.hasPostProcessing()) {
            this.source.postProcess(resultBuffer, 0,
                    resultBuffer.length);
        }
        return resultBuffer;
    }

    private int[] decodePlanar(int num, Rectangle2 region) {
        final int length = region.getWidth() * region.getHeight();
        long outBufferSize = length * 4l;

        // get information about additional padding from settings object
        PaddingSettings settings = TypeHelper

                .CastTo(options, PaddingSettings.class);

        if (settings != null) {
            outBufferSize += settings.getPadding(outBufferSize);
        }

        // reserve memory resources - required for pre-allocate memory
        this.source.reserveMemory(outBufferSize);

        // allocate memory resources - required for decoded image
        int[] resultBuffer = new int[length];

        int rawDataLength = 0;
        // One byte per pixel of a tile, which is the size of one plane's strip.
        final int rawSize = source.getTileHeight()
                * source.getTileWidth();
        final int numberOfPlanes = getImageInfo().samplesPerPixel & 0xffff;
        // Rejecting zero here keeps the division below from failing.
        if (numberOfPlanes == 0) {
            throw new ExifCodeException("Invalid samples count 0");
        }
        final byte[][] planarDecoded = new byte[numberOfPlanes][];
        SubsampledBase codec = null;
        if (hasPredictor)
            codec = new SubsampledBase(this.source.getOptions(),
                    this.source.getTileWidth(), this.source.getTileHeight());

        // Strips per plane. Plane p reads strip p * offset + num, so 12 offsets, 3 planes and num
        // 2 read strips 2, 6 and 10.
        int offset = source.getStripOffsets().length / numberOfPlanes;
        for (int plane = 0; plane < numberOfPlanes; plane++) {

            stripReader.setStripIndex((plane * offset) + num);
            source.prepare(stripReader);

            int bufferSize = rawSize;
            // With the codec, planes 1 and 2 read only the codec's block count and are upsampled
            // afterwards.
            if ((plane == 1) || (plane == 2)) {
                bufferSize = hasPredictor ? codec.getBlockCount()
                        : rawSize;
            }
            byte[] rawData = (byte[]) AllocatorFactory
                    .getAllocator(0).allocate(byte.class, bufferSize);
            final StrokeStyle readResult = source.decodeBytes(rawData,
                    bufferSize).copy();

            // Any plane that fails to read aborts the whole tile.
            if (!readResult.isEnabled()) {
                throw new ExifCodeException(readResult.getLabel());
            }

            if ((plane == 1) || (plane == 2)) {
                planarDecoded[plane] = hasPredictor ? codec.upsample(rawData)
                        : rawData;
            } else {
                planarDecoded[plane] = rawData;
            }
        }
        // Sized with long arithmetic for every plane of the tile.
        byte[] interleaved = (byte[]) AllocatorFactory
                .getAllocator(0).allocate(byte.class, (long) rawSize
                        * numberOfPlanes);

        // Samples are placed pixel by pixel, one byte from each plane in plane order.
        for (long b = 0l; b < rawSize; b++) {
            for (long f = 0l; f < numberOfPlanes; f++) {
                interleaved[(int) ((b * numberOfPlanes) + f)] = planarDecoded[(int) f][(int) b];
            }
        }

        this.decoder = this.source.createPixelDecoder(this.getImageInfo(),
                this.sampleBits,
                region, false);
        this.decoder.setStartRow(0);
        final int[] maxOffsetParam = {0};
        this.decoder.decodeFromArray(interleaved,
                interleaved.length, resultBuffer, length, maxOffsetParam);

        return resultBuffer;
    }
}
