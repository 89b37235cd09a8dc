/*
 * Represents one WebP frame as a raster image. It is built either blank from given dimensions or
 * from a parsed WebPChunk, whose decoded WebPFrameData becomes the raw source. WebPImage adds
 * frames through addBlock, which sets the parent, so getRegion then reports the owning image's
 * region. Dimensions live in fields that onResize overwrites. Alpha is read from the raw source
 * when one is set, falling back to the flag captured at construction.
 */
package com.belvovio.parser.internal.core.api.imaging.ff.webp;

import com.belvovio.parser.internal.core.api.imaging.DataSource;
import com.belvovio.parser.internal.core.api.imaging.Image;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.core.api.imaging.RawImage;
import com.belvovio.parser.internal.core.api.imaging.RawImageProvider;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.api.imaging.impl.geometry.Rectangle;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.imaging.impl.webpchunks.WebPChunk;
import com.belvovio.parser.internal.core.api.imaging.impl.webpcodec.WebPFrameData;
import com.belvovio.parser.internal.io2.Stream;

public class WebPFrame extends RasterImage implements WebPBlock, RawImageProvider {
    private int width;
    private int height;
    private boolean alpha;
    private short left;
    private short top;
    private short right;
    /**
     * Reported by getDepth: 32 for a frame built from dimensions, otherwise the value of
     * WebPFrameData.getBitDepth().
     */
    private final int headerSize;

    public WebPFrame(int width, int height) {
        this.width = width;
        this.height = height;
        headerSize = 32;
    }

    /**
     * Used by WebPImage.readFrames for each chunk; only width, height, alpha and left are taken
     * from the chunk, so top and right stay zero.
     */
    WebPFrame(WebPChunk webPChunk) {
        WebPFrameData chunkData = new WebPFrameData(webPChunk);
        width = webPChunk.getWidth();
        height = webPChunk.getHeight();
        alpha = chunkData.hasAlpha();
        left = (short) webPChunk.getLeft();
        headerSize = WebPFrameData.getBitDepth();
        setRawSource(chunkData);
    }

    @Override
    public int getDepth() {
        return headerSize;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean hasAlpha() {
        // The raw source is tried first as WebPFrameData, then as any RawImage. Only when there is
        // no source, or neither cast succeeds, is the stored flag used, and that flag is false for
        // frames built from dimensions.
        DataSource rootImage = getRawSource();
        if (rootImage != null) {
            WebPFrameData chunk = (WebPFrameData) TypeHelper.tryCast(rootImage, WebPFrameData.class);
            if (chunk != null) {
                return chunk.hasAlpha();
            }
            RawImage rrawImage = (RawImage) TypeHelper.tryCast(rootImage, RawImage.class);
            if (rrawImage != null) {
                return rrawImage.hasAlpha();
            }
        }
        return alpha;
    }

    @Override
    public Rectangle getRegion() {
        // Frames added through WebPImage.addBlock have that image as parent, so they share its
        // region instead of their own.
        Image parent = getParent();
        return parent != null ? parent.getRegion() : super.getRegion();
    }

    public short getLeft() {
        return left;
    }

    public short getTop() {
        return top;
    }

    public short getRight() {
        return right;
    }

    @Override
    public final int getWidth3() {
        return left;
    }

    @Override
    public final int getHeight3() {
        return right;
    }

    @Override
    public final int getBitsPerPixel2() {
        return top;
    }

    @Override
    public final int getRowBytes() {
        return 1;
    }

    @Override
    public final RawImage getPixelFormat3() {
        return this;
    }

    @Override
    protected void writeTo(Stream iVOStream) {
        throw new NotImplementedException();
    }

    @Override
    protected void onResize(int width, int height) {
        // Only the stored size changes; no pixel data is touched here.
        this.width = width;
        this.height = height;
    }
}
