/*
 * Represents one DjVu page as a raster image whose size, region table, encoded stream, merged data
 * and ImageBlock palette are read lazily from the child chunks of its page container and cached in
 * fields. Rendering goes through DjvuRenderHelper when the page is bitonal or layered, and
 * otherwise through the table from the SJBZ chunk, which is used only when its size matches the
 * page. reset nulls these caches, clears the matching chunk contents, and disposes retired
 * thumbnails and resources so the getters rebuild on the next call. onDisposed runs the disposal
 * part and drops the bitmap references. Property changes reach subscribers of propertyChanged
 * through pageNumberListener.
 */
package com.belvovio.parser.internal.c.a.i.format.djvu;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.runtime.EventHandler;
import com.belvovio.parser.internal.runtime.MulticastDelegate;
import com.belvovio.parser.internal.runtime.NamedArgs;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.api.imaging.tools.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.api.imaging.tools.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.api.imaging.tools.buffers.Decoder;
import com.belvovio.parser.internal.core.api.imaging.tools.buffers.ImageBuffer;
import com.belvovio.parser.internal.core.api.imaging.tools.buffers.PixelBuffer;
import com.belvovio.parser.internal.core.api.imaging.tools.buffers.Rectangle;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.ContainerBlock;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.DataChunk;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.HeaderBlock;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.ImageBlock;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.IndexBlock;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.MetaChunk;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.PaddingChunk;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.StreamBlock;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;
import com.belvovio.parser.internal.codec.arithmetic.RegionSize;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.api.imaging.tools.color.ColorSet;
import com.belvovio.parser.internal.core.api.imaging.tools.data.ChunkData;
import com.belvovio.parser.internal.c.a.i.t.delegates.Func1;
import com.belvovio.parser.internal.c.a.i.t.djvu.DjvuPageRenderer;
import com.belvovio.parser.internal.core.api.imaging.tools.djvu.DjvuRenderHelper;
import com.belvovio.parser.internal.c.a.i.t.djvu.SelectorUtils;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.common.palettes.DjvuPalette;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.chunkheaders.DjvuChunkHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DjvuPage extends RasterImage {

    /**
     * Has no initializer of its own, so the value that DjvuPageEventSource's constructor writes
     * while documentEvent is being initialized is kept.
     */
    static DjvuEventBase defaultEventSource;

    public static final MulticastDelegate<DjvuEventBase> documentEvent = new DjvuPageEventSource();

    /**
     * Held while loadImageData merges data chunks, so only one thread at a time loads chunks into
     * the shared data.
     */
    private final Object lock2;
    /**
     * Thumbnails replaced by setThumbnail wait here until reset or onDisposed disposes them and
     * clears the list.
     */
    private final List<Disposable> disposables;

    private DjvuImage document;

    private final int resolution;
    private int pageNumber;
    /**
     * Becomes true once the data chunks have been merged into the first chunk's data. reset sets
     * it back to false so that the next getImageData merges again.
     */
    private boolean sharedCacheLoaded;

    private ContainerBlock pageContent;
    private HeaderBlock pageInfo;
    private StreamBlock resources;
    private PaddingChunk[] annotations;

    private final DjvuChunkHeader resourceManager;

    /**
     * A null cache means the chunk was never looked up or was not found, so a missing chunk is
     * searched for again on every call.
     */
    private RegionSize cachedGroup;
    private ChunkData cachedStream;
    private ChunkData imageData;
    private DjvuPalette pageText;
    private Decoder renderedImage;
    private DjvuRaster cachedBitmapA;
    private DjvuRaster thumbnail;
    private DjvuRaster cachedBitmapB;
    private DjvuRaster cachedBitmapC;
    private DjvuRaster cachedBitmapD;
    private DjvuRaster cachedBitmapE;

    /**
     * propertyChanged's initializer runs before the constructor body and sets this field. The
     * constructor's setPageNumber call therefore already fires a PageNumber event, but only for a
     * non-zero page number, because the field starts at 0.
     */
    EventHandler pageNumberListener;

    public final MulticastDelegate<EventHandler> propertyChanged = new PageNumberEventSource(this);

    DjvuPage(int pageNumber, DjvuImage document, DjvuChunkHeader resourceManager, StreamBlock resources, PaddingChunk[] annotations, ContainerBlock pageContent) {
        this.lock2 = new Object();
        this.disposables = new ArrayList<Disposable>();
        this.cachedGroup = null;
        this.sharedCacheLoaded = false;
        this.setPageNumber(pageNumber);
        this.setDocument(document);
        this.resourceManager = resourceManager;
        this.setResources(resources);
        this.setAnnotations(annotations);
        this.setPageContent(pageContent);
        // The renderer is created with factor 1, the same value that resolution holds.
        this.setRenderer(new DjvuPageRenderer(this, 1));
        this.resolution = 1;
        this.setParent((Image2) document);
    }

    @Override
    public void setRegion(MemoryScope region, boolean keepRegion) {
        // Assigning a region is rejected. getRegion always returns the owning document's region.
        throw new NotSupportedException2();
    }

    @Override
    public int getDepth() {
        // Depth is found by rendering the whole page at the page resolution, so it costs a full
        // render on every call. For example, a buffer with 3 bytes per pixel gives 24.
        return renderTile(new Rectangle(0, 0, getWidth(), getHeight()), resolution, null).getBytesPerPixel() * 8;
    }

    public DjvuImage getDocument() {
        return this.document;
    }

    private void setDocument(DjvuImage document) {
        if (this.document != document) {
            this.document = document;
        }
    }

    @Override
    public int getWidth() {
        // Width comes from the INFO header's left value and is 0 when the page has no INFO chunk.
        // getHeight reads top in the same way.
        HeaderBlock pageInfo = this.getPageInfo();
        return pageInfo != null ? pageInfo.getLeft() : 0;
    }

    @Override
    public int getHeight() {
        HeaderBlock pageInfo = this.getPageInfo();
        return pageInfo != null ? pageInfo.getTop() : 0;
    }

    /**
     * The replaced thumbnail is queued in disposables instead of being disposed right away.
     * Passing the current image again changes nothing and fires no event.
     */
    public void setThumbnail(DjvuRaster image) {
        if (this.thumbnail != image) {
            if (this.thumbnail != null) {
                this.disposables.add(this.thumbnail);
            }

            this.thumbnail = image;
            if (this.pageNumberListener != null) {
                this.pageNumberListener.invoke(this, new NamedArgs("ThumbnailImage"));
            }
        }
    }

    private void setPageNumber(int pageNumber) {
        if (this.pageNumber != pageNumber) {
            this.pageNumber = pageNumber;
            if (this.pageNumberListener != null) {
                this.pageNumberListener.invoke(this, new NamedArgs("PageNumber"));
            }
        }
    }

    /**
     * Decides which path renderTile takes.
     */
    public boolean isRenderable() {
        return DjvuRenderHelper.isBitonal(this) || DjvuRenderHelper.isLayered(this);
    }

    public RegionSize getGroup() {
        if (this.cachedGroup == null) {
            // Only the first SJBZ chunk that is an IndexBlock is used, and its table is cached.
            final IndexBlock indexBlock = (IndexBlock) SelectorUtils.selectFirstMatch(NetArray.asGenericList(this.pageContent.getChildren()), ChunkType.SJBZ, new Func1<Chunk, Boolean>() {
                @Override
                public Boolean invoke(Chunk p1) {
                    return TypeHelper.isInstance(p1, IndexBlock.class);
                }
            });
            if (indexBlock != null) {
                this.cachedGroup = indexBlock.getTable();
            }
        }

        return this.cachedGroup;
    }

    public ChunkData getImageStream() {
        if (this.cachedStream == null) {
            // Caches the data of the first FG44 MetaChunk. If there is no such chunk, the result
            // stays null.
            MetaChunk metaChunk = (MetaChunk) SelectorUtils.selectFirstMatch(NetArray.asGenericList(this.pageContent.getChildren()), ChunkType.FG44, new Func1<Chunk, Boolean>() {
                @Override
                public Boolean invoke(Chunk p1) {
                    return p1 instanceof MetaChunk;
                }
            });
            if (metaChunk != null) {
                this.cachedStream = metaChunk.getData();
            }
        }

        return this.cachedStream;
    }

    /**
     * Returns the first DataChunk's data after the other DataChunks have been merged into it. It
     * is null when the page has no DataChunks.
     */
    public ChunkData getImageData() {
        if (this.imageData == null) {
            this.loadImageData();
        }

        return this.imageData;
    }

    public DjvuPalette getPageText() {
        if (this.pageText == null) {
            // The loop does not stop at the first match, so when there are several ImageBlock
            // chunks, the last one's image is the one kept.
            for (Chunk chunk : this.pageContent.getChildren()) {
                if (TypeHelper.isInstance(chunk, ImageBlock.class)) {
                    this.pageText = ((ImageBlock) chunk).getImage();
                }
            }
        }

        return this.pageText;
    }

    /**
     * Needs an FG44 chunk. Without one, getImageStream returns null and this call fails with a
     * NullPointerException.
     */
    public Decoder getDecoder() {
        if (this.renderedImage == null) {
            this.renderedImage = this.getImageStream().createDecoder();
        }

        return this.renderedImage;
    }

    private void setResources(StreamBlock value) {
        if (this.resources != value) {
            this.resources = value;
        }

    }

    public PaddingChunk[] getAnnotations() {
        return this.annotations;
    }

    private void setAnnotations(PaddingChunk[] value) {
        if (this.getAnnotations() != value) {
            this.annotations = value;
        }

    }

    private void setPageContent(ContainerBlock value) {
        if (this.pageContent != value) {
            this.pageContent = value;
        }

    }

    public HeaderBlock getPageInfo() {
        if (this.pageInfo == null) {
            // Caches the INFO header, which getWidth, getHeight, renderRegion and onResize all
            // read.
            this.pageInfo = (HeaderBlock) SelectorUtils.selectOrDefault(NetArray.asGenericList(this.pageContent.getChildren()), ChunkType.INFO.intValue(), new Func1<Chunk, Boolean>() {
                @Override
                public Boolean invoke(Chunk p1) {
                    return TypeHelper.isInstance(p1, HeaderBlock.class);
                }
            });
        }

        return this.pageInfo;
    }

    @Override
    public MemoryScope getRegion() {
        return this.document.getRegion();
    }

    /**
     * Clears only cachedBitmapA. The thumbnail field is changed only through setThumbnail or
     * onDisposed.
     */
    public void clearThumbnail() {
        this.cachedBitmapA = null;
    }

    /**
     * Each cache is nulled together with the chunk contents that back it, so the lazy getters
     * decode again instead of returning stale chunk data. The flag is reset so that loadImageData
     * merges again.
     */
    public final void reset() {
        this.clearThumbnail();
        this.renderedImage = null;
        // The chunk images are cleared only if this page has fetched the palette. A page that
        // never read it leaves its chunks unchanged.
        if (this.pageText != null) {
            this.pageText = null;
            for (Chunk chunk : this.pageContent.getChildren()) {
                if (TypeHelper.isInstance(chunk, ImageBlock.class)) {
                    ((ImageBlock) chunk).setImage((DjvuPalette) null);
                }
            }
        }

        this.imageData = null;
        this.sharedCacheLoaded = false;
        if (this.cachedStream != null) {
            this.cachedStream = null;
            MetaChunk metaChunk = (MetaChunk) SelectorUtils.selectFirstMatch(NetArray.asGenericList(this.pageContent.getChildren()), ChunkType.FG44, new Func1<Chunk, Boolean>() {
                @Override
                public Boolean invoke(Chunk p1) {
                    return TypeHelper.isInstance(p1, MetaChunk.class);
                }
            });
            if (metaChunk != null) {
                metaChunk.setData(null);
            }
        }

        if (this.cachedGroup != null) {
            this.cachedGroup = null;
            IndexBlock indexBlock = (IndexBlock) SelectorUtils.selectFirstMatch(NetArray.asGenericList(this.pageContent.getChildren()), ChunkType.SJBZ, new Func1<Chunk, Boolean>() {
                @Override
                public Boolean invoke(Chunk p1) {
                    return TypeHelper.isInstance(p1, IndexBlock.class);
                }
            });
            if (indexBlock != null) {
                indexBlock.setTable((RegionSize) null);
            }
        }

        // Setting null queues the current thumbnail into disposables just before the loop below
        // disposes it. It also fires a ThumbnailImage event if a thumbnail was set.
        setThumbnail(null);
        Iterator<Disposable> disposable = this.disposables.iterator();
        try {
            while (disposable.hasNext()) {
                disposable.next().dispose();
            }
        } finally {
            if (TypeHelper.isInstance(disposable, Disposable.class)) {
                ((Disposable) disposable).dispose();
            }
        }

        this.disposables.clear();
        // Resources are disposed only once. Later calls find null and skip this step.
        if (this.resources != null) {
            this.resources.dispose();
            this.resources = null;
        }

    }

    public ImageBuffer renderRegion(Rectangle sourceRegion, int subsampleX, int subsampleY, ImageBuffer transparent) {
        // The cast to ColorSet selects the other overload, so this call does not recurse. The
        // buffer argument is not used.
        return this.renderRegion(sourceRegion, subsampleX, subsampleY, (ColorSet) null);
    }

    public ImageBuffer renderRegion(Rectangle sourceRegion, int subsampleX, int subsampleY, ColorSet colorSet) {
        // An empty region gives an empty buffer, not null.
        if (sourceRegion.isEmpty()) {
            return new ImageBuffer();
        } else {
            HeaderBlock pageInfo = this.getPageInfo();
            if (pageInfo != null) {
                int pageWidth = pageInfo.getLeft();
                int pageHeight = pageInfo.getTop();
                RegionSize image = this.getGroup();
                // The table renders only when its size equals the page size. For example, a
                // 2550x3300 page needs a 2550x3300 table. A mismatch, a zero dimension, or a
                // missing INFO or SJBZ chunk makes the method return null.
                if (pageWidth != 0 && pageHeight != 0 && image != null && image.getWidth() == pageWidth && image.getHeight() == pageHeight) {
                    return image.render(sourceRegion, subsampleX, subsampleY, 0, colorSet);
                }
            }
            return null;
        }
    }

    public PixelBuffer renderTile(Rectangle rect, int subsampleFactor, PixelBuffer transparent) {
        // Bitonal or layered pages render through DjvuRenderHelper with the buffer cast to
        // Decoder. Other pages use renderRegion with subsampleFactor horizontally, 1 vertically,
        // and the buffer cast to ImageBuffer.
        return this.isRenderable() ? DjvuRenderHelper.renderTileInto(rect, subsampleFactor, 0.0, TypeHelper.castTo(transparent, Decoder.class), this) : this.renderRegion(rect, subsampleFactor, 1, TypeHelper.castTo(transparent, ImageBuffer.class));
    }

    public Decoder renderTile(Rectangle rect, int subsampleFactor, double g, Decoder image) {
        return DjvuRenderHelper.renderTile(rect, subsampleFactor, g, image, this);
    }

    @Override
    protected void onDisposed() {
        // Performs the same disposal as reset, then drops the bitmap references before the base
        // class runs its own disposal.
        Iterator<Disposable> disposable = this.disposables.iterator();
        try {
            while (disposable.hasNext()) {
                disposable.next().dispose();
            }
        } finally {
            if (TypeHelper.isInstance(disposable, Disposable.class)) {
                ((Disposable) disposable).dispose();
            }
        }

        this.disposables.clear();
        if (this.resources != null) {
            this.resources.dispose();
            this.resources = null;
        }

        this.thumbnail = null;
        this.cachedBitmapA = null;
        this.cachedBitmapC = null;
        this.cachedBitmapB = null;
        this.cachedBitmapD = null;
        this.cachedBitmapE = null;
        super.onDisposed();
    }

    @Override
    protected void onResize(int width, int height) {
        // Writes the new size into the INFO header, so getWidth and getHeight report it. A page
        // without an INFO chunk fails here with a NullPointerException.
        HeaderBlock header = this.getPageInfo();
        header.setLeft(width);
        header.setTop(height);
    }

    @Override
    protected void loadFromStream(Stream stream) {
        throw new NotImplementedException2();
    }

    private void loadImageData() {
        // Once the merge has happened, the method returns without changing imageData.
        if (this.sharedCacheLoaded) {
            return;
        }

        DataChunk[] dataChunks = (DataChunk[]) this.pageContent.findAll(DataChunk.class);
        // With no DataChunks, imageData stays null, so every getImageData call searches again.
        if (dataChunks == null || dataChunks.length == 0) {
            return;
        } else {
            ChunkData lastData = null;
            synchronized (this.lock2) {
                // The first chunk's data is shared; the remaining chunks are loaded into it.
                for (DataChunk dataChunk : dataChunks) {
                    if (lastData == null) {
                        lastData = dataChunk.getData();
                    } else if (!this.sharedCacheLoaded) {
                        dataChunk.loadInto(lastData);
                    }
                }

                this.sharedCacheLoaded = true;
            }

            // Every thread that reaches this point stores the first chunk's data, which now holds
            // the merged content of all the chunks.
            this.imageData = lastData;
        }
    }

}
