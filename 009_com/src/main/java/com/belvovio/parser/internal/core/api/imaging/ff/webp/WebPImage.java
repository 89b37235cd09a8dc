/*
 * Models a WebP image as an ordered list of WebPFrame pages plus WebPOptions settings. One path
 * builds it from explicit dimensions, adding a single blank frame. The other is load, which reads
 * chunks from a stream into frames and then copies header values back into the options. Both paths
 * end in initializeFirstFrame, which needs a frame at index 0 and installs a WebPFrameOwner for
 * it. writeTo goes the other way: it builds a WebPFileHeader from the options and image size, then
 * writes one chunk per frame between the header and the end marker.
 */
package com.belvovio.parser.internal.core.api.imaging.ff.webp;

import com.belvovio.parser.internal.core.api.imaging.ExportSettings;
import com.belvovio.parser.internal.core.api.imaging.Image;
import com.belvovio.parser.internal.core.api.imaging.MultipageImage;
import com.belvovio.parser.internal.core.api.imaging.MultipageRasterImage;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.ImageFormatException;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.core.api.imaging.impl.geometry.Rectangle;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.imaging.impl.webpchunks.WebPChunk;
import com.belvovio.parser.internal.core.api.imaging.impl.webpcodec.WebPFileHeader;
import com.belvovio.parser.internal.core.api.imaging.impl.webpcodec.WebPFileWriter;
import com.belvovio.parser.internal.core.api.imaging.impl.webpcodec.WebPFrameOwner;
import com.belvovio.parser.internal.core.api.imaging.impl.webpreading.WebPChunkEnumerable;
import com.belvovio.parser.internal.core.api.imaging.options.WebPOptions;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

public final class WebPImage extends MultipageRasterImage implements MultipageImage  {
    /**
     * Pages in insertion order; addBlock is the only place that adds to it, and onDisposed clears
     * it.
     */
    private final GenericList<WebPFrame> frames = new GenericList<>();
    /**
     * Returned by getActivePage; set only by initializeFirstFrame, so it is null until a
     * constructor finishes.
     */
    private WebPFrame firstFrame;
    /**
     * Encoding settings that writeTo reads and readFrames fills from the file header; never null,
     * because the private constructor substitutes a default.
     */
    private final WebPOptions metadata4;

    public WebPImage(int width, int height, WebPOptions webPMetadataInfo) {
        this(width, height, webPMetadataInfo, null);
    }

    public WebPImage(int width, int height, WebPOptions webPMetadataInfo, RenderState renderState) {
        this(webPMetadataInfo, renderState);
        addBlock(new WebPFrame(width, height));
        initializeFirstFrame();
    }

    /**
     * Order matters: the region is set before reading so frames see it, and initializeFirstFrame
     * must run after readFrames has added frames.
     */
    WebPImage(Stream iVOStream, RenderState iAsyncResult, Rectangle rectangle) {
        this(new WebPOptions(), iAsyncResult);
        setRegion(rectangle, true);
        readFrames(iVOStream, iAsyncResult);
        initializeFirstFrame();
    }

    /**
     * Shared start of every constructor: a null options argument becomes a default WebPOptions,
     * and a null render state leaves the inherited one untouched.
     */
    private WebPImage(WebPOptions webPMetadataInfo2, RenderState iAsyncResult) {
        if (webPMetadataInfo2 == null) {
            webPMetadataInfo2 = new WebPOptions();
        }
        this.metadata4 = webPMetadataInfo2;
        if (iAsyncResult != null) {
            setRenderState(iAsyncResult);
        }
    }

    public static WebPImage load(Stream iVOStream, RenderState iAsyncResult, Rectangle rectangle) {
        return new WebPImage(iVOStream, iAsyncResult, rectangle);
    }

    @Override
    public Image[] getPages() {
        // Copies into a new array whose runtime type is WebPFrame[], which is why the cast to
        // Image[] holds.
        return (Image[]) this.frames.toArray(new WebPFrame[0]);
    }

    @Override
    public int getPageCount() {
        return this.frames.size();
    }

    @Override
    @Deprecated
    public Image getActivePage() {
        return this.firstFrame;
    }

    @Override
    public long getMemoryUsage() {
        return 2048L;
    }

    @Override
    public boolean hasAlpha() {
        return super.hasAlpha();
    }

    @Override
    public ExportSettings getSettings() {
        return null;
    }

    @Override
    public void setSettings(ExportSettings settings) {
        throw new NotSupportedException("WebPImage does not support batch export mode.");
    }

    /**
     * Accepts any WebPBlock, but after the null check only WebPFrame instances are stored; other
     * block types are ignored. Each stored frame gets this image as parent, which makes its
     * getRegion return this image's region.
     */
    public final void addBlock(WebPBlock webPBlock) {
        throwIfDisposed();
        if (webPBlock == null) {
            throw new ArgumentNullException("block");
        }
        WebPFrame webPFrame = (WebPFrame) TypeHelper.tryCast(webPBlock, WebPFrame.class);
        if (webPFrame != null) {
            this.frames.addItem(webPFrame);
            webPFrame.setParent((Image) this);
        }
    }

    @Override
    protected boolean supportsOption(int option) {
        return true;
    }

    @Override
    protected void writeTo(Stream iVOStream) {
        // Header values come from metadata4 and the current size, and animation is inferred from
        // the page count. For example, three frames set animated, which also selects the extended
        // chunk and writes the loop count and background.
        WebPFileHeader waveFileHeader = new WebPFileHeader();
        waveFileHeader.setLossless(this.metadata4.isLossless());
        waveFileHeader.setWidth(getWidth());
        waveFileHeader.setHeight(getHeight());
        waveFileHeader.setAnimated(getPageCount() > 1);
        waveFileHeader.setQuality(this.metadata4.getQuality());
        waveFileHeader.setAlphaCompression(this.metadata4.getAlphaCompression());
        waveFileHeader.setAlphaFiltering(this.metadata4.getAlphaFiltering());
        // Alpha is signalled only when the alpha compression setting is positive; the frames' own
        // hasAlpha is not consulted.
        waveFileHeader.setHasAlpha(this.metadata4.getAlphaCompression() > 0);
        // The plain header cannot signal alpha or animation, so either one switches to the
        // extended chunk.
        if (waveFileHeader.hasAlpha() || waveFileHeader.isAnimated()) {
            // "VP8X" as a big-endian FourCC
            waveFileHeader.setChunkFourCC(1448097880);
        }
        if (waveFileHeader.isAnimated()) {
            // Background is kept as a long in the options and narrowed to int here; the loop count
            // is narrowed to short, and readFrames masks both back to unsigned values.
            waveFileHeader.setAnimBackgroundColor((int) this.metadata4.getAnimBackgroundColor());
            waveFileHeader.setAnimLoopCount((short) this.metadata4.getAnimLoopCount());
        }
        WebPFileWriter webPFileWriter = new WebPFileWriter(iVOStream, waveFileHeader, getRegion());
        webPFileWriter.writeHeader();
        // Each non-null frame is loaded into a temporary WebPChunk sized to the image region,
        // written, and then disposed even if writing fails; the enumerator is disposed afterwards
        // when it supports that.
        Iterator genericEnumerator = this.frames.getEnumerator();
        try {
            while (genericEnumerator.hasNext()) {
                WebPFrame webPFrame = (WebPFrame) genericEnumerator.next();
                if (webPFrame != null) {
                    WebPChunk webPChunk = new WebPChunk(getRegion());
                    try {
                        webPChunk.load(webPFrame, false);
                        webPFileWriter.writeChunk(webPChunk);
                    } finally {
                        webPChunk.dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(genericEnumerator, Disposable.class)) {
                ((Disposable) genericEnumerator).dispose();
            }
        }
        // Reached only after every chunk is written; an exception in the loop skips the end
        // marker.
        webPFileWriter.writeEnd();
    }

    @Override
    protected void onDisposed() {
        super.onDisposed();
        this.frames.clear();
    }

    @Override
    protected void onResize(int width, int height) {
    }

    private void initializeFirstFrame() {
        // Requires a non-null frame at index 0, otherwise the image is rejected as having no
        // frames.
        if (this.frames.get_Item(0) == null) {
            throw new ImageFormatException("The image don't contain frames");
        }
        this.firstFrame = this.frames.get_Item(0);
        // The owner wraps the first frame only, whatever the total page count.
        setOwner(new WebPFrameOwner(this.firstFrame));
    }

    private void readFrames(Stream iVOStream, RenderState iAsyncResult) {
        WebPFileHeader waveFileHeader = new WebPFileHeader();
        // The header object is handed to the enumerable and read only after enumeration, so the
        // option values copied below come from whatever the enumeration stored in it.
        WebPChunkEnumerable webPChunkEnumerable = new WebPChunkEnumerable(iVOStream, this, waveFileHeader);
        Iterator genericEnumerator = webPChunkEnumerable.getGenericEnumerator();
        try {
            while (genericEnumerator.hasNext()) {
                // Each frame is added (which sets its parent) and given the render state before
                // loadData, so loading sees both.
                WebPFrame webPFrame = new WebPFrame((WebPChunk) genericEnumerator.next());
                addBlock(webPFrame);
                if (iAsyncResult != null) {
                    webPFrame.setRenderState(iAsyncResult);
                }
                webPFrame.loadData();
            }
        } finally {
            if (TypeHelper.isInstance(genericEnumerator, Disposable.class)) {
                ((Disposable) genericEnumerator).dispose();
            }
        }
        // The masks turn signed values into unsigned ones; for example, a loop count of -1 becomes
        // 65535 and a background of -1 becomes 4294967295.
        this.metadata4.setAnimBackgroundColor(waveFileHeader.getAnimBackgroundColor() & 0xffffffffL);
        this.metadata4.setAnimLoopCount(waveFileHeader.getAnimLoopCount() & 65535);
        this.metadata4.setLossless(waveFileHeader.isLossless());
        this.metadata4.setQuality(waveFileHeader.getQuality());
        this.metadata4.setAlphaCompression(waveFileHeader.getAlphaCompression());
        this.metadata4.setAlphaFiltering(waveFileHeader.getAlphaFiltering());
        // lengthValue goes through a one-element array so that notifyLoad can replace it; the
        // possibly updated value is copied back.
        long[] values = new long[]{this.lengthValue};
        Image.notifyLoad(values, iVOStream);
        this.lengthValue = values[0];
    }

    @Override
    public void resizeCore(int width, int height, int rotate) {
        super.resizeCore(width, height, rotate);
    }

    @Override
    public void setBitsPerPixel(int bpp) {
        super.setBitsPerPixel(bpp);
    }
}
