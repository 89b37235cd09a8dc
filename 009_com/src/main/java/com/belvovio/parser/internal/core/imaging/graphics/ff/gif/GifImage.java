/*
 * Multi-frame GIF image that owns an ordered list of blocks under a single header and global
 * palette. The constructor adopts each block, makes image blocks children of this image and reads
 * XMP metadata from a matching application block; later edits go through insertBlock, addBlock and
 * removeBlock, which keep parent links and clear the cached page array. Pixel access and several
 * properties are delegated to the active frame through FrameAdapter. Saving writes the header and
 * global palette, replaces every XMP application block with one built from the current metadata,
 * writes each block in order and, if enabled, the trailer byte.
 */
package com.belvovio.parser.internal.core.imaging.graphics.ff.gif;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.MultiPageImage2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PageListener;
import com.belvovio.parser.internal.core.imaging.graphics.PagedImage;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.blocks.ApplicationBlock;
import com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks.GifFrame;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.imaging.graphics.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.imaging.graphics.tools.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.imaging.graphics.tools.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.gif.GifStreams;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.core.imaging.graphics.tools.text.EncodedStringReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.imaging.graphics.tools.xmpparser.XmpParser;
import com.belvovio.parser.internal.xmp.XmpMeta2;

import java.util.Iterator;

public final class GifImage extends MultiPageImage2 implements PagedImage, com.belvovio.parser.internal.runtime.holder.Checkable {
    @Override
    public long getMemoryUsage() {
        return 4L;
    }

    @Override
    public XmpMeta2 getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(XmpMeta2 value) {
        metadata = value;
    }

    /**
     * Written first on save; onResize updates its width and height, and palette changes update its
     * colour table.
     */
    private final com.belvovio.parser.internal.c.a.i.t.gif.GifHeader header;

    public boolean hasGlobalColorTable() {
        return header.isSorted();
    }

    /**
     * Blocks in file order; copyBlocks snapshots them under syncRoot, and every insert, add or
     * remove resets pageCache.
     */
    private final ItemList<GifBlock> blocks;
    /**
     * Frame that supplies pixels, transparency, indexing and background colour; removeBlock sets
     * it to null when that frame is removed.
     */
    private com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks.GifFrame activeFrame;
    /**
     * Decides whether saveData ends the output with the 0x3B trailer byte.
     */
    private boolean writeTrailer;

    private GifImage(com.belvovio.parser.internal.c.a.i.t.gif.GifHeader header, GifBlock[] blocks, IBrushCollection palette, boolean writeTrailer, com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks.GifFrame activeFrame) {
        super(palette);

        this.blocks = new ItemList<GifBlock>();

        this.header = header;
        for (GifBlock block : blocks) {
            // Blocks that are images become children of this GIF before the list is stored.
            Image2 image = TypeHelper.castTo(block, Image2.class);
            if (image != null) image.setParent(this);

            ApplicationBlock appBlock = TypeHelper.castTo(block, ApplicationBlock.class);
            if (appBlock != null)
                try {
                    byte[] authCodeCopy = appBlock.getAuthCode();
                    byte[] xmpAuthCode = EncodingProvider.getAscii().getBytes("XMP");
                    // A block counts as XMP only when its id is "XMP Data" and its auth code is
                    // exactly three bytes matching the ASCII bytes of "XMP", compared one by one.
                    if ("XMP Data".equals(appBlock.getApplicationId()) && authCodeCopy != null && authCodeCopy.length == "XMP".length() && (authCodeCopy[0] & 0xFFFF) == (xmpAuthCode[0] & 0xFFFF) && (authCodeCopy[1] & 0xFFFF) == (xmpAuthCode[1] & 0xFFFF) && (authCodeCopy[2] & 0xFFFF) == (xmpAuthCode[2] & 0xFFFF)) {
                        // Reading metadata
                        byte[] data = appBlock.getApplicationData();
                        // The last 257 bytes of the application data are left out of the decoded
                        // text: 1,000 bytes of data give 743 bytes of UTF-8 read from the start,
                        // and 257 bytes or fewer give no metadata.
                        int remaining = data.length - 257;
                        if (remaining > 0) {
                            EncodedStringReader xmpReader = new EncodedStringReader(EncodingProvider.getUtf8());
                            MemoryStream memStream = new MemoryStream(data);
                            try {
                                String xmpString = xmpReader.readString(memStream, remaining);
                                this.metadata = new XmpParser(xmpString).parse();
                            } finally {
                                memStream.dispose();
                            }
                        }
                    }
                } catch (RuntimeException rex) {
                    // metadata that cannot be read is ignored
                }
        }

        // Blocks are stored in the given order without the parent checks that insertBlock and
        // addBlock apply.
        this.blocks.addRange(blocks);

        this.writeTrailer = writeTrailer;
        this.activeFrame = activeFrame;

        // Init frame adapter
        FrameAdapter adapter = new FrameAdapter(this);
        // The adapter reads owner.activeFrame on every call, so a change of active frame is seen
        // without registering a new adapter.
        this.setFrameSettings(adapter);
    }

    /**
     * Pages derived from the blocks; null means stale, and the next getPages call rebuilds it.
     */
    private Image2[] pageCache;

    @Override
    public int getPageCount() {
        // Counts the cached page array, building it first when needed.
        return getPages() != null ? getPages().length : 0;
    }

    @Override
    public Image2[] getPages() {
        // The page array is built from the frame blocks on first use and kept until the blocks change.
        if (pageCache != null) return pageCache;

        ItemList<Image2> pages = new ItemList<Image2>();

        // Collect blocks
        for (GifBlock block : getBlockArray())
            if (TypeHelper.isInstance(block, Image2.class))
                pages.addItem((Image2) block);

        // Only blocks that are Image2 instances become pages, kept in block order.
        pageCache = pages.toArray(new Image2[0]);
        return pageCache;
    }

    @Override
    @Deprecated
    public Image2 getActivePage() {
        return activeFrame;
    }

    public final GifBlock[] getBlockArray() {
        // Returns a fresh array each time, so callers cannot change the block list through it.
        return copyBlocks();
    }

    @Override
    public final boolean isAvailable() {
        return activeFrame != null
                ? activeFrame.isAvailable()
                : false;
    }

    @Override
    public Color2 getPalette() {
        Color2 result = Color2.getEmpty();

        // The header's background index is read as an unsigned byte, so index 200 stays 200, and a
        // colour is copied only when that index lies inside the owner palette; otherwise the empty
        // colour is returned.
        if (getOwner() != null && ((header.getBackgroundIndex() & 0xFF) < getOwner().getBrushCount()))
            getOwner().getBrush(header.getBackgroundIndex() & 0xFF).copyTo(result);

        return result;
    }

    @Override
    public boolean isIndexed() {
        return activeFrame.isIndexed();
    }

    @Override
    public Color2 getBackgroundColor() {
        return activeFrame.getBackgroundColor();
    }

    @Override
    public boolean isMultiFrame() {
        // True exactly when getPalette yields a colour that differs from the empty colour.
        return Color2.notEqualsColor(getPalette(), Color2.getEmpty());
    }

    @Override
    public PageListener getSettings() {
        // not supported for the gif images
        return null;
    }

    @Override
    public void setSettings(PageListener value) {
        // Batch export settings cannot be set, and getSettings returns null.
        throw new NotSupportedException2("GifImage does not support batch export mode.");
    }

    @Override
    public boolean isModified() {
        // Any frame block reporting a change marks the whole image modified before the base class
        // is consulted.
        int count = getBlockArray().length;
        for (int i = 0; i < count; i++) {
            GifFrame frame = TypeHelper.castTo(getBlockArray()[i], GifFrame.class);
            if (frame != null && frame.isModified())
                return true;
        }

        return super.isModified();
    }

    public final GifBlock[] copyBlocks() {
        synchronized (syncRoot) {
            // Copies under syncRoot, the same lock setBitsPerPixel holds while it works.
            return blocks.toArray(new GifBlock[0]);
        }
    }

    @Override
    public void resizeCore(int width, int height, int method) {
        checkNotDisposed();
        // Scale factors are the requested canvas size over the current one: going from 100x50 to
        // 200x100 gives 2.0 on both axes, so a 40x20 frame at left 10 becomes 80x40 at left 20.
        double scaleX = (double) width / getWidth();
        double scaleY = (double) height / getHeight();
        // Iterate through frames and resize each frame
        for (Image2 page : getPages()) {
            GifFrame frame = TypeHelper.castTo(page, GifFrame.class);
            if (frame != null) {
                frame.resizeCore(TypeHelper.toInt(frame.getWidth() * scaleX), TypeHelper.toInt(frame.getHeight() * scaleY), method);
                // Offsets are read as unsigned 16-bit values and rounded after scaling, while
                // frame sizes are converted with toInt.
                frame.setLeft(TypeHelper.toIntRounded((frame.getLeft() & 0xFFFF) * scaleX));
                frame.setTop(TypeHelper.toIntRounded((frame.getTop() & 0xFFFF) * scaleY));
            }
        }

        // The new canvas size reaches the header only after every frame has been scaled.
        onResize(width, height);
    }

    @Override
    public void setBitsPerPixel(int value) {
        synchronized (syncRoot) {
            // The value of supportsOption(15) is captured, passed to setLocked for the duration,
            // and passed to restoreLocked in finally even if a frame throws.
            boolean originalValue = supportsOption(15);
            try {
                setLocked(originalValue);
                checkNotDisposed();
                Size2 canvasSize = getSize();
                // every frame is processed
                for (Image2 page : getPages()) {
                    GifFrame frame = TypeHelper.castTo(page, GifFrame.class);
                    if (frame != null) {
                        // Each frame is aligned to its own copy of the canvas size before it
                        // receives the new bit depth.
                        frame.alignInCanvas(value, canvasSize.copy());
                        frame.setBitsPerPixel(value);
                    }
                }

                Image2 activePage = getActivePage();
                // The header size is then taken from the active page's dimensions.
                onResize(activePage.getWidth(), activePage.getHeight());

            } finally {
                restoreLocked(originalValue);
            }
        }
    }

    public final void insertBlock(int index, GifBlock value) {
        checkNotDisposed();
        // A null block is rejected, and so is an image block whose parent is another image; an
        // image block with no parent or with this parent is adopted.
        if (value == null) throw new ArgumentNullException2("block");
        // check parent/child integrity
        Image2 image = TypeHelper.castTo(value, Image2.class);
        if (image != null && image.getParent() != null && image.getParent() != this)
            throw new ArgumentOutOfRangeException2("block", "The block belongs to other image and cannot be inserted into this GIF image.");
        // Insert block
        blocks.insertItem(index, value);
        // Dropping the page cache makes the next getPages call include the inserted block.
        pageCache = null;

        if (image != null)
            image.setParent(this);
    }

    private void addBlock(GifBlock value) {
        checkNotDisposed();
        if (value == null) throw new ArgumentNullException2("block");
        // check parent/child integrity
        Image2 image = TypeHelper.castTo(value, Image2.class);
        if (image != null && image.getParent() != null && image.getParent() != this)
            throw new ArgumentOutOfRangeException2("block", "The block belongs to other image and cannot be added to this GIF image.");
        // Add block
        blocks.addItem(value);
        pageCache = null;

        if (image != null)
            image.setParent(this);
    }

    private void removeBlock(GifBlock value) {
        checkNotDisposed();
        if (value == null) throw new ArgumentNullException2("block");
        // check parent/child integrity
        Image2 image = TypeHelper.castTo(value, Image2.class);
        // An image block must be parented to this GIF to be removed; non-image blocks are removed
        // without that check.
        if (image != null && image.getParent() != this)
            throw new ArgumentOutOfRangeException2("block", "The block does not belong to the current GIF image.");
        // Remove block
        blocks.removeItem(value);
        pageCache = null;

        if (image != null)
            image.setParent((Image2) null);

        // Once the active frame is removed, pixel reads through FrameAdapter throw BmpException.
        if (activeFrame == value)
            activeFrame = null;
    }

    /**
     * Rebuilds the XMP application block: every block matching the XMP id and auth code is
     * removed, then one new block is appended when metadata is set. Matches are gathered in a
     * separate list first so the block list is not modified while it is being iterated.
     */
    private void clearSource() {
        ItemList<GifBlock> blocksToRemove = new ItemList<GifBlock>();
        byte[] xmpAuthCode = EncodingProvider.getAscii().getBytes("XMP");

        // collect the existing XMP application blocks
        Iterator iterator = blocks.createIterator();
        try {
            while (iterator.hasNext()) {
                ApplicationBlock appBlock = TypeHelper.castTo((GifBlock) iterator.next(), ApplicationBlock.class);
                if (appBlock == null) continue;
                byte[] authCode = appBlock.getAuthCode();

                // The id and three-byte auth code test used by the constructor decides which
                // blocks are replaced.
                if ("XMP Data".equals(appBlock.getApplicationId()) && authCode.length == "XMP".length())
                    if (authCode[0] == xmpAuthCode[0] && authCode[1] == xmpAuthCode[1] && authCode[2] == xmpAuthCode[2])
                        blocksToRemove.addItem(appBlock);
            }
        } finally {
            // Iterators that are Disposable are disposed whether the loop finishes or throws.
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        // Remove blocks
        Iterator removeIterator = blocksToRemove.createIterator();
        try {
            while (removeIterator.hasNext())
                removeBlock((GifBlock) removeIterator.next());
        } finally {
            if (TypeHelper.isInstance(removeIterator, Disposable.class))
                ((Disposable) removeIterator).dispose();
        }

        if (metadata != null) {
            String metadataXml = metadata.toXmlString();
            // create an XMP application block
            byte[] metaData = EncodingProvider.getUtf8().getBytes(metadataXml);
            // Metadata is serialized to XML and stored as UTF-8 bytes under the same id and auth
            // code that the removal step matches.
            ApplicationBlock appBlock = new ApplicationBlock();
            appBlock.setApplicationId("XMP Data");
            appBlock.setAuthCode(xmpAuthCode);
            appBlock.setApplicationData(metaData);
            // addBlock appends it, so on save the XMP block is written after every other block.
            addBlock(appBlock);
        }
    }

    @Override
    protected boolean supportsOption(int option) {
        // Options 2, 1 and 13 are reported as supported here regardless of the base class.
        if (option == 2 || option == 1 || option == 13)
            return true;

        return super.supportsOption(option);
    }

    @Override
    protected void saveData(Stream stream) {
        checkNotDisposed();

        updateMetadata();

        // create offset stream
        OffsetStream offset = new OffsetStream(stream);
        try {
            try {
                // header
                header.write(offset);

                // write palette (global)
                if (getOwner() != null)
                    GifStreams.writePalette(offset, getOwner());

                // write data
                clearSource();
                // Blocks are written in list order to the base stream directly, not through the
                // offset wrapper.
                Iterator iterator = blocks.createIterator();
                try {
                    while (iterator.hasNext())
                        ((GifBlock) iterator.next()).writeBlock(offset.getBaseStream());
                } finally {
                    if (TypeHelper.isInstance(iterator, Disposable.class))
                        ((Disposable) iterator).dispose();
                }

                // trailer
                if (writeTrailer)
                    offset.writeByte((byte) 0x3B);

                // truncate
                offset.setLength(offset.getPosition());
            } finally {
                // The offset stream is released from the registry before it is closed, whether or
                // not writing succeeded.
                SynchronizedStreamRegistry.releaseStream(offset);
            }
        } finally {
            offset.close();
        }
    }

    @Override
    protected void onResize(int newWidth, int newHeight) {
        // Header dimensions are kept to 16 bits, so a width of 70,000 is stored as 4,464.
        header.setWidth(newWidth & 0xFFFF);
        header.setHeight(newHeight & 0xFFFF);
    }

    @Override
    protected void onOwnerChanged(IBrushCollection preview, IBrushCollection value) {
        // Only palettes of 2, 4, 8, 16, 32, 64, 128 or 256 entries pass; null is allowed, and a
        // 100-entry palette throws before the base class is notified.
        if (value != null && value.getBrushCount() != 2 && value.getBrushCount() != 4 && value.getBrushCount() != 8 && value.getBrushCount() != 16 && value.getBrushCount() != 32 && value.getBrushCount() != 64 && value.getBrushCount() != 128 && value.getBrushCount() != 256)
            throw new BmpException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        super.onOwnerChanged(preview, value);
    }

    @Override
    protected void onOwnerChanging(IBrushCollection preview, IBrushCollection value) {
        // set the color table for the header
        header.setColorTable(value);
        // The header's colour table takes the incoming palette before the base class handles the
        // change.
        super.onOwnerChanging(preview, value);
    }

    // factory method
    public static GifImage createImage(com.belvovio.parser.internal.c.a.i.t.gif.GifHeader header, GifBlock[] blocks, IBrushCollection palette, boolean writeTrailer, com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks.GifFrame activeFrame) {
        return new GifImage(header, blocks, palette, writeTrailer, activeFrame);
    }

    /**
     * Routes frame settings calls to whichever frame is active on the owner at call time; only
     * readPixels checks for a missing active frame, reporting it as a BmpException.
     */
    private static class FrameAdapter implements FrameSettings {
        public FrameAdapter(GifImage owner) {
            this.owner = owner;
        }

        private final GifImage owner;

        @Override
        public final boolean isTransparent() {
            return owner.activeFrame.isTransparent();
        }

        @Override
        public final RawDataSettings getRawSettings() {
            return owner.activeFrame.getRawSettings();
        }

        @Override
        public final void readPixels(Rectangle2 bounds, PixelSink sink) {
            if (owner.activeFrame == null)
                throw new BmpException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");

            owner.activeFrame.readPixels(bounds, sink);
        }

        @Override
        public final void processRectangle(Rectangle2 bounds, RawDataSettings desiredSettings, ByteRowCallback host) {
            owner.activeFrame.processRectangle(bounds, desiredSettings, host);
        }
    }
}
