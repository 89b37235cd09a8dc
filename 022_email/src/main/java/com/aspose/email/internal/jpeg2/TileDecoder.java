/*
 * Decodes a requested rectangle of a JPEG frame band by band and passes the pixels, converted to
 * the target pixel format, to a RecordCallback. finish clamps the area to the frame and splits it
 * into bands of whole MCU rows. For each band it sets bufferRect and regionRect, builds the
 * converter in prepareDecoder, allocates per-component buffers on the TileSource and asks it to
 * decode. release, given that TileSource as sender, transforms the buffers, converts them and
 * emits the band through TileCopier. bufferRect, regionRect and decoderState are shared between
 * these calls and must be set before decodeTiles runs. A band that cannot be allocated is retried
 * with half as many MCU rows.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.color.CmykToRgbConverter;
import com.aspose.email.internal.color.CmykToRgbTransformConverter;
import com.aspose.email.internal.color.ColorConverterBase;
import com.aspose.email.internal.color.ConverterFactory;
import com.aspose.email.internal.color.PlanarToChunkyConverter;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.diagnostics.Trace;
import com.aspose.email.internal.imagedata.ColorProfileProvider;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.MemoryLimit;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imagedata.StreamPool;
import com.aspose.email.internal.imagedata.TileSplitter;
import com.aspose.email.internal.jpeg3.TileSource;
import com.aspose.email.internal.jpegcore.JpegMath;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.io.Stream;

public class TileDecoder implements RecordFinisher {
    /**
     * Area of the current band in buffer coordinates: x 0, width the aligned stride, and rows from
     * the first to the last decoded MCU row. finish sets it before each decode.
     */
    private Rectangle2 bufferRect = new Rectangle2();
    /**
     * Part of the requested area covered by the current band, in image coordinates. Offsetting it
     * by bufferRect's origin locates it inside the buffers.
     */
    private Rectangle2 regionRect = new Rectangle2();
    /**
     * True only when explicit raw settings were given and their color mode differs from the
     * source's. It selects a color-converting path in prepareDecoder and adds conversion memory in
     * estimateMemory.
     */
    private final boolean resampling;
    private final TileSource source;
    private final RecordCallback output;
    private final ColorProfileProvider streamSource;
    /**
     * Target settings: the constructor's rawSettings, or the source's own settings when
     * rawSettings is null.
     */
    private final RawDataSettings sourceSpec;
    /**
     * Value taken from the PixelState and passed unchanged to every converter's initialize.
     */
    private Object context;
    /**
     * Converter that prepareDecoder builds for the current band and emitTile uses.
     */
    private ScanlineConverter decoderState;

    /**
     * A null rawSettings means output in the source's own format, with resampling off.
     */
    public TileDecoder(TileSource source, RecordCallback output,
            RawDataSettings rawSettings, ColorProfileProvider colorSource,
            PixelState converterContext) {
        this.source = source;
        this.output = output;
        this.streamSource = colorSource;

        RawDataSettings tmpSpec = rawSettings;
        if (tmpSpec == null) {
            tmpSpec = this.source.getSettings();
        }
        this.sourceSpec = tmpSpec;

        this.resampling = (rawSettings != null &&
                this.source.getSettings().getFormat().getColorMode() != rawSettings.getFormat().getColorMode());

        if (converterContext != null) {
            setContextFrom(converterContext);
        }
    }

    /**
     * Decodes areaRect, and also overwrites it with its intersection with the frame. All work runs
     * while holding the reader's lock. The source is unregistered in the finally block, even when
     * decoding throws.
     */
    @Override
    public final void finish(Rectangle2 areaRect) {
        try {
            DecodeState state = source.getDecodeState();
            // Keeps the reader's stream locked across the reset, the begin/end pass and every
            // band's decode.
            synchronized (state.getReader().getValue()) {
                state.getReader().reset();

                source.register(this);
                source.beginDecode(state.getReader(), areaRect.copy(), -1, -1, -1, false);
                source.endDecode();

                // Frame width and height are masked to 16 bits, so the clamp treats them as
                // unsigned.
                Rectangle2 innRect = Rectangle2
                        .intersect(new Rectangle2(0, 0, state.getFrame().getWidth() & 0xffff,
                                state.getFrame().getHeight() & 0xffff),
                                areaRect.copy());
                innRect.copyTo(areaRect);

                // Row stride, rounded up to a multiple of 8 times the bytes per sample. For
                // example, width 100 with 1 byte per sample gives 104.
                int stride = JpegMath.alignUp(state.getFrame().getWidth() & 0xffff, 8 * state.getFrame().getBytesPerSample());
                // Rows per MCU row: 8 times the frame's block size, for example 16 for a block
                // size of 2.
                int maxHeight = 8 * state.getFrame().getBlockSize();
                // Index of the frame's last MCU row, passed to McuLayout and decodeTiles. For
                // example, height 100 with 16 rows per MCU row gives ceil(100/16) - 1 = 6.
                int lastIndex = JpegMath.ceilDiv(state.getFrame().getHeight() & 0xffff, maxHeight) - 1;

                // The first attempt covers the whole area in one band; blockBot and the MCU range
                // shrink only after an OutOfMemoryError.
                int blockTop = areaRect.getTop();
                int blockBot = areaRect.getBottom();
                int firstMcu = areaRect.getTop() / maxHeight;
                int lastMcu = JpegMath.ceilDiv(areaRect.getBottom(), maxHeight) - 1;
                // Upper bound for lastMcu in every later band.
                int lastMcuMax = lastMcu;

                int nMcu = lastMcu - firstMcu + 1;

                Rectangle2 rect = new Rectangle2();
                // Example with area rows 10 to 100 and 16 rows per MCU row: the first try spans
                // MCU rows 0 to 6 (nMcu 7). If that fails, nMcu becomes 3 and the bands are rows
                // 10 to 48, then 48 to 96 (MCU rows 3 to 5). The last band is 96 to 100, where
                // lastMcu is capped at 6 and nMcu drops to 1.
                while (blockTop < areaRect.getBottom()) {
                    try {
                        rect.setX(areaRect.getLeft());
                        rect.setY(blockTop);
                        rect.setWidth(areaRect.getWidth());
                        rect.setHeight(blockBot - blockTop);

                        // Only a positive limit enables the check; zero or less skips it.
                        int memoryLimit = MemoryLimit.getLimit();
                        if (memoryLimit > 0) {
                            long requiredMemory = estimateMemory(firstMcu, lastMcu, lastIndex, stride, maxHeight,
                                    rect.copy());
                            if (requiredMemory > MemoryLimit.getLimit()) {
                                // A single MCU row cannot be split further, so only warn.
                                if (firstMcu == lastMcu) {
                                    Trace.writeLine("WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT processing buffer {1}x{2} and related structures which require {3} bytes.",
                                            MemoryLimit.getLimit(), stride, maxHeight, requiredMemory);
                                } else {
                                    throw new OutOfMemoryException();
                                }
                            }
                        }

                        // The buffer starts at column 0 and on an MCU-row boundary, so regionRect
                        // is offset by this origin in prepareDecoder and emitTile.
                        this.bufferRect = new Rectangle2(0, maxHeight * firstMcu, stride, maxHeight * nMcu);
                        rect.copyTo(regionRect);

                        // Order matters here. The converter is sized from bufferRect and
                        // regionRect, so both are set first, and the buffers must exist before
                        // decodeTiles fills them.
                        prepareDecoder();
                        allocateBuffers(nMcu, stride, maxHeight);
                        source.decodeTiles(firstMcu, lastMcu, lastIndex, rect.copy());
                    } catch (OutOfMemoryError e) {
                        // Drops the component buffers allocated so far, so the source holds no
                        // reference to them during the retry.
                        if (source.getBuffers() != null) {
                            for (int i = 0; i < state.getFrame().getComponents().length; i++) {
                                if (source.getBuffers()[i] != null) {
                                    source.getBuffers()[i] = null;
                                }
                            }
                        }

                        // Retry the same block with half as many MCU rows.
                        if (nMcu > 1) {
                            nMcu = nMcu >> 1;
                            lastMcu = firstMcu + nMcu - 1;
                            Debug.assertTrue(lastMcu <= lastMcuMax);
                            // blockTop is unchanged, so continue retries from the same row with
                            // the smaller band.
                            blockBot = MathHelper.min((lastMcu + 1) * maxHeight, areaRect.getBottom());
                            continue;
                        }
                        // A band of a single MCU row that still cannot be allocated is rethrown.
                        throw e;
                    }

                    // Moves to the next band, keeping the nMcu that last succeeded.
                    blockTop = blockBot;
                    if (blockTop < areaRect.getBottom()) {
                        firstMcu = blockTop / maxHeight;
                        lastMcu = firstMcu + nMcu - 1;
                        // Trims the final band so it never reaches past the MCU row that holds the
                        // area's bottom.
                        if (lastMcu > lastMcuMax) {
                            lastMcu = lastMcuMax;
                            nMcu = lastMcuMax - firstMcu + 1;
                        }
                        blockBot = MathHelper.min((lastMcu + 1) * maxHeight, areaRect.getBottom());
                    }
                }
            }
        } finally {
            source.unregister(this);
        }
    }

    /**
     * Estimates the bytes needed for one band as a sum of terms. First come the component sample
     * buffers and a per-component term built from packed fields, the MCU count and a type size.
     * Then come the block area from the first to the last MCU row times another type size and,
     * when resampling, a converted copy.
     */
    private long estimateMemory(int firstMcu, int lastMcu, int lastIndex, int stride, int maxHeight, Rectangle2 rect) {
        DecodeState state = source.getDecodeState();
        long requiredMemory = 0;

        int nMcu = lastMcu - firstMcu + 1;
        int nComp = state.getFrame().getComponents().length;
        // Component sample buffers.
        requiredMemory += (nMcu * maxHeight * stride * nComp);

        long t = 0;
        int sizeInBits = 8 * com.aspose.email.internal.reflection.TypeCaster.sizeOf(7);

        for (int i = 0; i < state.getFrame().getComponents().length; i++) {
            FrameHeader comp = state.getFrame().getComponents()[i];
            t += (long) ((comp.getPackedLow() & 0xff) * nMcu * ((comp.getPackedHigh() & 0xff) *
                    state.getMcuCount())
                    * sizeInBits);
        }

        requiredMemory += t;

        // The block rectangle runs from the top of the first MCU row's block to the bottom of the
        // last one's, and takes the last one's width.
        Rectangle2 startBlockRect = McuLayout.getMcuRect(firstMcu, lastIndex, state.getFrame().getBlockSize(), rect.copy()).copy();
        Rectangle2 endBlockRect = McuLayout.getMcuRect(lastMcu, lastIndex, state.getFrame().getBlockSize(), rect.copy()).copy();
        Rectangle2 resultRect = new Rectangle2(startBlockRect.getX(), startBlockRect.getY(), endBlockRect.getWidth(),
                endBlockRect.getBottom() - startBlockRect.getTop());

        long blockCost = resultRect.getWidth() * resultRect.getHeight() * nComp * com.aspose.email.internal.reflection.TypeCaster.sizeOf(6);
        requiredMemory += blockCost;

        // Extra buffer for the color conversion.
        long c = 0;
        if (resampling) {
            PixelFormat destFormat = source.getSettings().getFormat();
            // Scales blockCost by target channels over source channels. For example, 4 source
            // channels and 3 target channels add 3/4 of blockCost.
            c = sourceSpec.getFormat().getChannelCount() * blockCost / destFormat.getChannelCount();
        }
        requiredMemory += c;
        return requiredMemory;
    }

    /**
     * Does nothing; bands are emitted from release.
     */
    public final void onTileReady(Object sender, int tileCol, Rectangle2 tileRect) {
    }

    /**
     * Handles a decoded band; a sender that is not a TileSource is ignored. The finally block
     * clears every component slot, even when conversion throws, so the source no longer references
     * the band's buffers.
     */
    public final void release(Object sender, int tileIndex) {
        TileSource sourceTile = com.aspose.email.internal.reflection.TypeCaster.safeCast(sender, TileSource.class);
        if (sourceTile == null) {
            return;
        }

        try {
            transformComponents(sourceTile.getBuffers());
            emitTile(sourceTile.getBuffers());
        } finally {
            for (int k = 0; k < sourceTile.getDecodeState().getFrame().getComponents().length; k++) {
                sourceTile.getBuffers()[k] = null;
            }
        }
    }

    private void setContextFrom(PixelState source) {
        context = source.getValue();
    }

    /**
     * Replaces each component's buffer with the result of its exif block's apply, sized by
     * bufferRect's width and height.
     */
    private void transformComponents(byte[][] buffers) {
        DecodeState state = source.getDecodeState();
        for (int i = 0; i < state.getFrame().getComponents().length; i++) {
            buffers[i] = state.getFrame().getComponents()[i].getExifBlock().apply(buffers[i], bufferRect.getWidth(),
                    bufferRect.getHeight());
        }
    }

    /**
     * Converts only the region part of the buffers, found by offsetting regionRect by bufferRect's
     * origin. TileSplitter then splits the region, and each tile reaches output through
     * TileCopier, which uses the target channel count as bytes per pixel.
     */
    private void emitTile(byte[][] buffers) {
        Rectangle2 rect = regionRect.copy();
        rect.offset(-bufferRect.getX(), -bufferRect.getY());
        byte[] emitBuffer = decoderState.convert(buffers, rect.copy());
        TileCopier copier = new TileCopier(emitBuffer, regionRect.copy(), sourceSpec.getFormat().getChannelCount(), output);
        TileSplitter.processTiled(regionRect.copy(), copier);
    }

    /**
     * Builds decoderState for the current band. Source rows are bufferRect's width times source
     * channels times frame precision bits over 8, for example 104 x 3 x 8 / 8 = 312 bytes. Target
     * rows are regionRect's width times target channels. Color modes 5 and 4 use CMYK-to-RGB
     * converters with ICC profiles, other modes use ConverterFactory with the target's profile,
     * and no resampling means PlanarToChunkyConverter.
     */
    public final void prepareDecoder() {
        Rectangle2 rect = regionRect.copy();
        rect.offset(-bufferRect.getX(), -bufferRect.getY());

        PixelFormat sourceFmt = source.getSettings().getFormat();
        PixelFormat targetFmt = sourceSpec.getFormat();
        if (resampling) {
            if (sourceFmt.getColorMode() == 5) {
                // The provider's profile streams are used only when it has them and isEmbedded is
                // false; otherwise the profiles are loaded from DefaultColorProfiles.
                Stream src = streamSource.getEmbeddedProfile() != null && !streamSource.isEmbedded()
                        ? streamSource.getEmbeddedProfile().getStream()
                        : DefaultColorProfiles.loadDefaultProfile().getStream();

                Stream dest = streamSource.getDefaultProfile() != null && !streamSource.isEmbedded()
                        ? streamSource.getDefaultProfile().getStream()
                        : DefaultColorProfiles.loadEmbeddedProfile().getStream();

                StreamContainer srcProfile = new StreamContainer(src);
                StreamContainer destProfile = new StreamContainer(dest);

                try {
                    CmykToRgbConverter converter = new CmykToRgbConverter();
                    converter.initialize(bufferRect.getWidth(), bufferRect.getHeight(),
                            bufferRect.getWidth() * sourceFmt.getChannelCount() * (source.getDecodeState().getFrame()
                                    .getPrecision() & 0xff) / 8,
                            null, sourceFmt,

                            rect.copy(), null, targetFmt,
                            regionRect.getWidth() * targetFmt.getChannelCount(),
                            0, null, null, 0, context);
                    converter.setProfiles(srcProfile, destProfile, true, true);
                    decoderState = new ScanlineConverter(converter, targetFmt.getChannelCount(), bufferRect.getWidth());
                } finally {
                    // Both profile containers are closed through the default StreamPool whether or
                    // not converter setup succeeds.
                    StreamPool streamPool = (StreamPool) StreamPool.getDefault();
                    streamPool.close(srcProfile);
                    streamPool.close(destProfile);
                }
            } else if (sourceFmt.getColorMode() == 4) {
                // Same profile choice as the mode 5 branch, but with the transform-based
                // converter.
                Stream src = streamSource.getEmbeddedProfile() != null && !streamSource.isEmbedded()
                        ? streamSource.getEmbeddedProfile().getStream()
                        : DefaultColorProfiles.loadDefaultProfile().getStream();

                Stream dest = streamSource.getDefaultProfile() != null && !streamSource.isEmbedded()
                        ? streamSource.getDefaultProfile().getStream()
                        : DefaultColorProfiles.loadEmbeddedProfile().getStream();

                StreamContainer srcProfile = new StreamContainer(src);

                StreamContainer destProfile = new StreamContainer(dest);

                try {
                    CmykToRgbTransformConverter converter = new CmykToRgbTransformConverter();
                    converter.initialize(bufferRect.getWidth(), bufferRect.getHeight(),
                            bufferRect.getWidth() * sourceFmt.getChannelCount() * (source.getDecodeState().getFrame()
                                    .getPrecision() & 0xff) / 8,
                            null, sourceFmt,
                            rect.copy(), null, targetFmt,
                            regionRect.getWidth() * targetFmt.getChannelCount(),
                            0, null, null, 0, context);
                    converter.setProfiles(srcProfile, destProfile, true, true);
                    decoderState = new ScanlineConverter(converter, targetFmt.getChannelCount(), bufferRect.getWidth());
                } finally {
                    StreamPool streamPool = (StreamPool) StreamPool.getDefault();
                    streamPool.close(srcProfile);
                    streamPool.close(destProfile);
                }
            } else {
                ColorConverterBase converter = ConverterFactory.create(bufferRect.getWidth(), bufferRect.getHeight(),
                        bufferRect.getWidth() * sourceFmt.getChannelCount() * (source.getDecodeState().getFrame().getPrecision()
                                & 0xff) / 8,
                        null,
                        sourceFmt, rect.copy(), sourceSpec.getColorProfile(), targetFmt,
                        regionRect.getWidth() * targetFmt.getChannelCount(),
                        0, null, null, 0, context);
                decoderState = new ScanlineConverter(converter, targetFmt.getChannelCount(), bufferRect.getWidth());
            }
        } else {
            ColorConverterBase converter = new PlanarToChunkyConverter();
            converter.initialize(bufferRect.getWidth(), bufferRect.getHeight(),
                    bufferRect.getWidth() * sourceFmt.getChannelCount() * (source.getDecodeState().getFrame().getPrecision()
                            & 0xff) / 8,
                    null, sourceFmt,
                    rect.copy(), null, targetFmt,
                    regionRect.getWidth() * targetFmt.getChannelCount(),
                    0, null, null, 0, context);
            decoderState = new ScanlineConverter(converter, targetFmt.getChannelCount(), bufferRect.getWidth());
        }
    }

    /**
     * Gives each frame component a new buffer of stride x nMcu x maxHeight bytes, for example 640
     * x 2 x 16 = 20480. The buffers go in a new 10-slot array, whose unused slots stay null. Each
     * component's vertical offset is reset to 0.
     */
    private void allocateBuffers(int nMcu, int stride, int maxHeight) {
        DecodeState state = source.getDecodeState();
        int blockSize = nMcu * maxHeight;
        source.setBuffers(new byte[10][]);
        for (int i = 0; i < state.getFrame().getComponents().length; i++) {
            source.getBuffers()[i] = new byte[stride * blockSize];
            state.getFrame().getComponents()[i].setOffsetY(0);
        }
    }

    /**
     * Hands tiles of one interleaved region buffer to a RecordCallback. bounds is the region in
     * image coordinates and pixelSize is the bytes per pixel.
     */
    static class TileCopier implements RecordFinisher {
        private final byte[] data;
        private final Rectangle2 bounds = new Rectangle2();
        private final int pixelSize;
        private final RecordCallback consumer;

        public TileCopier(byte[] data, Rectangle2 bufferBounds, int pixelSize, RecordCallback consumer) {
            this.data = data;
            bufferBounds.copyTo(bounds);
            this.pixelSize = pixelSize;
            this.consumer = consumer;
        }

        @Override
        public final void finish(Rectangle2 tileRect) {
            // A tile equal to the whole region is passed on without copying.
            if (tileRect.getX() == bounds.getX() && tileRect.getY() == bounds.getY() && tileRect.getWidth() == bounds.getWidth() && tileRect.getHeight() == bounds.getHeight()) {
                consumer.onBytes(tileRect.copy(), data, new com.aspose.email.internal.drawing.Point2(tileRect.getX(),
                        tileRect.getY()), new com.aspose.email.internal.drawing.Point2(tileRect.getRight(), tileRect.getBottom()));
            } else {
                // Copy the tile's rows out of the larger buffer.
                int i = tileRect.getY() - bounds.getY();
                int j = tileRect.getX() - bounds.getX();
                // Byte offset of the tile's first pixel. For example, bounds at 0,0 with width
                // 100, pixelSize 3 and a tile at 10,5 give (5 x 100 + 10) x 3 = 1530. Each tile
                // row then copies width x 3 bytes and steps 300 bytes.
                int z = (i * bounds.getWidth() + j) * pixelSize;
                int z2 = 0;
                int stride = bounds.getWidth() * pixelSize;
                int length = tileRect.getWidth() * pixelSize;
                int size = tileRect.getWidth() * tileRect.getHeight() * pixelSize;
                byte[] newData = new byte[size];
                for (int y = 0; y < tileRect.getHeight(); y++) {
                    System.arraycopy(data, z, newData, z2, length);
                    z += stride;
                    z2 += length;
                }

                consumer.onBytes(tileRect.copy(), newData,
                        new com.aspose.email.internal.drawing.Point2(tileRect.getX(), tileRect.getY()),
                        new com.aspose.email.internal.drawing.Point2(tileRect.getRight(), tileRect.getBottom()));
            }
        }
    }

}
