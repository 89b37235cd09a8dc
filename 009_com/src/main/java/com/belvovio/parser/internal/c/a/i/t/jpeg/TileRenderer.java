/*
 * Renders a source image area to a ByteRowCallback target tile by tile, converting the pixel
 * format when needed. accept checks an optional size limit, prepares the source for the area and
 * obtains its pixel buffer. renderTiles walks the buffer's blocks, passes each through a
 * PixelDecoder built by createConverter, and hands the result to the target in image coordinates.
 * createConverter picks profile-based converters for pixel format codes 4 and 5, a registry
 * converter for other conversions, or a copy when the codes match.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.impl.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.runtime.cache.ArrayCache;
import com.belvovio.parser.internal.runtime.cache.ArrayCacheBase;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.ColorConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.CopyConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.PixelConverterRegistry;
import com.belvovio.parser.internal.core.lib.imaging.impl.colorconversion.PixelFormat4Converter;
import com.belvovio.parser.internal.core.lib.imaging.impl.colorconversion.PixelFormat5Converter;
import com.belvovio.parser.internal.imaging.pixels.BufferUtils;
import com.belvovio.parser.internal.imaging.pixels.IBoundsProvider;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.lib.imaging.impl.source.ImageSource;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Arrays;
import java.util.Iterator;

public class TileRenderer implements RectangleConsumer {
    private final ImageSource source;
    private final ByteRowCallback target;
    private final RawDataSettings targetImage;
    private final IBoundsProvider colorOptions;
    private final ArrayCache<Byte> byteBufferPool;
    /**
     * True only when target settings were given and their pixel format code differs from the
     * source's.
     */
    private final boolean convertsPixels;
    /**
     * The tag of the RenderState given to the constructor, or null when none was given. It is
     * passed as the last argument to every converter.
     */
    private Object state;

    public TileRenderer(ImageSource source, ByteRowCallback target, RawDataSettings targetSettings, IBoundsProvider colorOptions, RenderState renderState) {
        this.source = source;
        this.target = target;
        this.colorOptions = colorOptions;
        // Without target settings the source's own settings are used and no conversion happens.
        if (targetSettings == null) {
            this.targetImage = this.source.getRawDataSettings();
            this.convertsPixels = false;
        } else {
            this.targetImage = targetSettings;
            this.convertsPixels = this.source.getRawDataSettings().getPixelFormat().getPixelFormat() != targetSettings.getPixelFormat().getPixelFormat();
        }
        if (renderState != null) {
            setState(renderState);
        }
        // Shared by every PixelDecoder this renderer creates.
        this.byteBufferPool = ArrayCacheBase.create(Byte.TYPE, 1);
    }

    @Override
    public void accept(Rectangle2 area) {
        // A positive BufferUtils.getLastValue() caps the area at 4 bytes per pixel, and zero or
        // less skips the check. Example: with a limit of 1,000,000, a 600 by 500 area needs
        // 1,200,000, so it throws.
        if (BufferUtils.getLastValue() > 0) {
            if ((area.getWidth() * area.getHeight()) * 4 > BufferUtils.getLastValue()) {
                throw new OutOfMemoryException2();
            }
        }
        this.source.getTarget().getOutputBuffer().reset();
        this.source.prepare(this.source.getTarget().getOutputBuffer(), area);
        ByteRectBuffer sourceBuffer = this.source.createSourceBuffer();
        // The area and the source area are the same here, so createConverter places the tile
        // rectangle at (0,0).
        renderTiles(sourceBuffer, this.source.getPixelStride(), area, area);
        sourceBuffer.dispose();
    }

    private void renderTiles(ByteRectBuffer buffer, int pixelStride, Rectangle2 area, Rectangle2 sourceArea) {
        PixelDecoder decoder = createConverter(area, sourceArea);
        Iterator it = buffer.openAll(true).iterator();
        try {
            while (it.hasNext()) {
                ArrayBlock arrayBlock = (ArrayBlock) it.next();
                // The tile position is the area origin plus the block's region origin. The block
                // width is divided by pixelStride, so 300 at stride 3 gives 100 pixels.
                Rectangle2 tileArea = new Rectangle2(area.getLeft() + arrayBlock.region.getLeft(), area.getTop() + arrayBlock.region.getTop(), arrayBlock.region.getWidth() / pixelStride, arrayBlock.region.getHeight());
                // Decoding works on the tile alone, so it uses a rectangle at (0,0) with the
                // tile's size.
                byte[] decoded = decoder.decodeInterleaved(arrayBlock.asByteArray(), new Rectangle2(Point2.getEmpty(), tileArea.getSize()));
                this.target.writeRegion(tileArea, decoded, tileArea.getLocation(), new Point2(tileArea.getRight(), tileArea.getBottom()));
            }
        } finally {
            // The iterator is disposed whenever it implements Disposable, even when decoding or
            // writing throws.
            if (TypeHelper.IsInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
    }

    private PixelDecoder createConverter(Rectangle2 area, Rectangle2 sourceArea) {
        // Makes the tile rectangle relative to the source area's origin.
        Rectangle2 copy = area.copy();
        copy.offsetBy(-sourceArea.getX(), -sourceArea.getY());
        PixelFormat sourceFormat = this.source.getRawDataSettings().getPixelFormat();
        PixelFormat targetFormat = this.targetImage.getPixelFormat();
        // the source is read with 8 bits per channel
        int[] bitsPerChannel = new int[sourceFormat.getChannelCount()];
        Arrays.fill(bitsPerChannel, 8);
        // Keeps the channel count, pixel format code and caption, so a 3-channel source becomes
        // 8,8,8.
        PixelFormat expandedFormat = PixelFormat.create(bitsPerChannel, sourceFormat.getPixelFormat(), sourceFormat.getCaption());
        if (this.convertsPixels) {
            // Codes 4 and 5 open two ICC streams. Each stream comes from colorOptions' inner or
            // outer bounds. When that bounds value is null or colorOptions is empty, the profile
            // from IccProfiles.loadRswopProfile or loadSrgbV4Profile is used instead.
            if (expandedFormat.getPixelFormat() == 4) {
                OffsetStream innerStream = new OffsetStream((this.colorOptions.getInnerBounds() == null || this.colorOptions.isEmpty()) ? IccProfiles.loadRswopProfile().toStream() : this.colorOptions.getInnerBounds().toStream());
                OffsetStream outerStream = new OffsetStream((this.colorOptions.getOuterBounds() == null || this.colorOptions.isEmpty()) ? IccProfiles.loadSrgbV4Profile().toStream() : this.colorOptions.getOuterBounds().toStream());
                try {
                    PixelFormat4Converter pixelFormat4Converter = new PixelFormat4Converter();
                    // The source stride is source width times expanded channel count, and the
                    // target stride is tile width times target channel count. For example, width
                    // 100 with 4 channels gives 400.
                    pixelFormat4Converter.initialize(sourceArea.getWidth(), sourceArea.getHeight(), sourceArea.getWidth() * expandedFormat.getChannelCount(), null, expandedFormat, copy.copy(), null, targetFormat, copy.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, this.state);
                    // Both streams are consumed before the converter is returned. The finally
                    // block releases them through SynchronizedStreamRegistry whether or not
                    // conversion succeeded.
                    pixelFormat4Converter.convertStreams(innerStream, outerStream, false, false);
                    return new PixelDecoder(pixelFormat4Converter, targetFormat.getChannelCount(), sourceArea.getWidth(), this.byteBufferPool);
                } finally {
                    SynchronizedStreamRegistry.releaseStream(innerStream);
                    SynchronizedStreamRegistry.releaseStream(outerStream);
                }
            }
            // Same setup as code 4, using PixelFormat5Converter.
            if (expandedFormat.getPixelFormat() == 5) {
                OffsetStream innerStream = new OffsetStream((this.colorOptions.getInnerBounds() == null || this.colorOptions.isEmpty()) ? IccProfiles.loadRswopProfile().toStream() : this.colorOptions.getInnerBounds().toStream());
                OffsetStream outerStream = new OffsetStream((this.colorOptions.getOuterBounds() == null || this.colorOptions.isEmpty()) ? IccProfiles.loadSrgbV4Profile().toStream() : this.colorOptions.getOuterBounds().toStream());
                try {
                    PixelFormat5Converter pixelFormat5Converter = new PixelFormat5Converter();
                    pixelFormat5Converter.initialize(sourceArea.getWidth(), sourceArea.getHeight(), sourceArea.getWidth() * expandedFormat.getChannelCount(), null, expandedFormat, copy.copy(), null, targetFormat, copy.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, this.state);
                    pixelFormat5Converter.convertStreams(innerStream, outerStream, false, false);
                    return new PixelDecoder(pixelFormat5Converter, targetFormat.getChannelCount(), sourceArea.getWidth(), this.byteBufferPool);
                } finally {
                    SynchronizedStreamRegistry.releaseStream(innerStream);
                    SynchronizedStreamRegistry.releaseStream(outerStream);
                }
            }
            // Any other conversion comes from PixelConverterRegistry and, unlike the profile
            // branches, receives the target image's raster data.
            ColorConverter converter = PixelConverterRegistry.createConverter(sourceArea.getWidth(), sourceArea.getHeight(), expandedFormat.getChannelCount() * sourceArea.getWidth(), null, expandedFormat, copy.copy(), this.targetImage.getRasterData(), targetFormat, copy.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, this.state);
            return new PixelDecoder(converter, targetFormat.getChannelCount(), sourceArea.getWidth(), this.byteBufferPool);
        }
        // Matching pixel format codes use CopyConverter with the same geometry and strides.
        ColorConverter converter = new CopyConverter();
        converter.initialize(sourceArea.getWidth(), sourceArea.getHeight(), sourceArea.getWidth() * expandedFormat.getChannelCount(), null, expandedFormat, copy.copy(), null, targetFormat, copy.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, this.state);
        // Every branch wraps its converter with the target channel count, the source width and the
        // shared byte pool.
        return new PixelDecoder(converter, targetFormat.getChannelCount(), sourceArea.getWidth(), this.byteBufferPool);
    }

    private void setState(RenderState renderState) {
        this.state = renderState.getTag();
    }
}
