/*
 * Represents a GIF image as a logical screen descriptor, an optional global palette and an ordered
 * list of blocks, and serializes them in that order followed by an optional trailer byte. Pixel
 * reads go through the nested FrameSource consumer and pixel writes go through savePixels, and
 * both forward to the currently active frame. Blocks that are ImageFilter instances are tied to
 * this image through their parent link. A block already parented by another image is rejected when
 * added or inserted. Palette changes are checked for a power-of-two size and mirrored into the
 * screen descriptor's global palette flag and size.
 */
package com.belvovio.parser.internal.c.a.i.t.gif2;

import com.belvovio.parser.internal.ext.lib.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.ext.lib.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.buffers.ByteSink;
import com.belvovio.parser.internal.ext.lib.imaging.core.buffers.FrameHeader;
import com.belvovio.parser.internal.buffers.ImageFilter;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.buffers.StreamFilter;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.BitstreamReader;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Consumer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Renderer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.ext.lib.imaging.core.errors.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.gif3.GifFrame;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.ext.lib.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

public final class GifImage extends ByteSink {
    private final LogicalScreenDescriptor screenDescriptor;
    /**
     * Kept in the order writeContent emits them; ImageFilter members get this image as parent when
     * they enter the list.
     */
    private final ItemList<Block> blocks = new ItemList<Block>();
    /**
     * Pixel loading, pixel saving and the readable flag forward to this frame; it is null after
     * reset or releaseBlocks, which makes savePixels and FrameSource.encode throw.
     */
    private GifFrame activeFrame;
    /**
     * When true, writeContent ends the output with the trailer byte.
     */
    private boolean writeTrailer;

    public GifImage(LogicalScreenDescriptor screenDescriptor, Block[] blocks, BitstreamReader palette, boolean writeTrailer, GifFrame activeFrame) {
        super(palette);
        this.screenDescriptor = screenDescriptor;
        for (int i = 0; i < blocks.length; i++) {
            // Each ImageFilter block is attached to this image before the array is copied into the
            // list; other blocks are added unchanged.
            ImageFilter imageFilter = TypeHelper.CastTo(blocks[i], ImageFilter.class);
            if (imageFilter != null) {
                imageFilter.setParent(this);
            }
        }
        this.blocks.addCollection(NetArray.asGenericList(blocks));
        this.writeTrailer = writeTrailer;
        this.activeFrame = activeFrame;
        // FrameSource reads activeFrame on each call, so it follows later changes to the active
        // frame without being replaced.
        this.setConsumer(new FrameSource(this));
    }

    @Override
    public int getWidth() {
        // Masks to the low 16 bits, so a value that comes back negative, e.g. -1, is reported as
        // 65535.
        return this.screenDescriptor.getWidth() & 0xffff;
    }

    @Override
    public int getHeight() {
        return this.screenDescriptor.getHeight() & 0xffff;
    }

    public Block[] getBlocks() {
        return this.blocks.toArray(new Block[]{});
    }

    @Override
    public int getBackgroundColor() {
        int bgColor = 0;
        // The index is read as an unsigned byte (-1 becomes 255) and used only if it lies inside
        // the palette; with 4 entries, index 5 yields 0, as does a missing palette.
        if (this.getPalette() != null && ((this.screenDescriptor.getBackgroundIndex() & 0xff) < this.getPalette().getCount())) {
            bgColor = this.getPalette().getColorIndex(this.screenDescriptor.getBackgroundIndex() & 0xff);
        }

        return bgColor;
    }

    @Override
    public final boolean isLoaded() {
        Block[] blocks = getBlocks();
        boolean loaded = true;
        // An image with no StreamFilter blocks counts as loaded; otherwise the first block that is
        // not rewindable ends the scan with false.
        for (int i = 0; i < blocks.length; i++) {
            if (TypeHelper.IsInstance(blocks[i], StreamFilter.class)) {
                loaded = TypeHelper.CastTo(blocks[i], StreamFilter.class).isRewindable();
                if (!loaded)
                    return loaded;
            }
        }

        return loaded;
    }

    @Override
    public boolean isReadable() {
        return this.activeFrame.isReadable();
    }

    @Override
    public void setReadable(boolean value) {
        this.activeFrame.setReadable(value);
    }

    @Override
    public int getFrameIndex() {
        return this.activeFrame.getTransparentColor();
    }

    @Override
    public boolean hasBackgroundColor() {
        // A background that resolves to color 0 is reported as absent, the same as an out-of-range
        // index or no palette.
        return this.getBackgroundColor() != 0;
    }

    @Override
    public final void flushBlocks() {
        Block[] blocks = getBlocks();
        for (int i = 0; i < blocks.length; i++) {
            // Rewinds every StreamFilter block in list order; other blocks are skipped.
            if (TypeHelper.IsInstance(blocks[i], StreamFilter.class)) {
                TypeHelper.CastTo(blocks[i], StreamFilter.class).rewind();
            }
        }

    }

    public void reset() {
        checkNotDisposed();
        // Only drops the references: blocks are neither disposed nor detached from this image,
        // unlike in releaseBlocks.
        this.blocks.clear();
        this.activeFrame = null;
    }

    public void insertBlock(int index, Block block) {
        checkNotDisposed();
        if (block == null) {
            throw new ArgumentNullException2("block");
        }
        ImageFilter castToImageBlock = TypeHelper.CastTo(block, ImageFilter.class);
        // A block with no parent, or one already parented here, is accepted; a block parented by
        // another image is rejected before the list changes.
        if ((castToImageBlock != null) && ((castToImageBlock.getParent() != null) && (castToImageBlock.getParent() != this))) {
            throw new ArgumentOutOfRangeException2("block", "The block belongs to other image and cannot be inserted into this GIF image.");
        }
        this.blocks.insertItem(index, block);
        // The parent is set only after insertItem returns, so a failed insertion leaves the block
        // unattached.
        if (castToImageBlock != null) {
            castToImageBlock.setParent(this);
        }
    }

    public void addBlock(Block item) {
        checkNotDisposed();
        if (item == null) {
            throw new ArgumentNullException2("block");
        }

        // Same ownership rule as insertBlock, but the block is appended at the end instead of
        // placed at an index.
        ImageFilter castToImageBlock = TypeHelper.CastTo(item, ImageFilter.class);
        if ((castToImageBlock != null) && ((castToImageBlock.getParent() != null) && (castToImageBlock.getParent() != this))) {
            throw new ArgumentOutOfRangeException2("block", "The block belongs to other image and cannot be added to this GIF image.");
        }
        this.blocks.addItem(item);
        if (castToImageBlock != null) {
            castToImageBlock.setParent(this);
        }
    }

    @Override
    protected void writeContent(Stream stream) {
        checkNotDisposed();
        OffsetStream ostream = new OffsetStream(stream);
        try {
            // Output order is fixed: screen descriptor, then the global palette only when one is
            // set, then every block in list order.
            this.screenDescriptor.write(ostream);
            if (this.getPalette() != null) {
                BlockWriter.writePalette(ostream, this.getPalette());
            }
            Iterator<Block> enumerator = this.blocks.getEnumerator();
            try {
                while (enumerator.hasNext()) {
                    // Blocks write to the underlying stream returned by getStream rather than
                    // through the OffsetStream wrapper.
                    enumerator.next().writeTo(ostream.getStream());
                }
            } finally {
                // The enumerator is disposed even if a block's writeTo throws.
                if (TypeHelper.IsInstance(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }

            // GIF trailer byte
            if (writeTrailer) {
                ostream.writeByte((byte) 0x3B);
            }

            // Truncates at the current position so no bytes from earlier, longer content remain
            // after the written data.
            ostream.setLength(ostream.getPosition());
        } finally {
            ostream.dispose();
        }
    }

    @Override
    protected void savePixels(final Rectangle2 rect, final int[] pixels) {
        // Saving requires an active frame; the rectangle is unwrapped with getRectangle before it
        // is passed on.
        if (this.activeFrame == null) {
            throw new InvalidOperationException2("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }
        this.activeFrame.savePixels(rect.getRectangle(), pixels);
    }

    @Override
    protected void validatePalette(BitstreamReader oldPalette, BitstreamReader newPalette) {
        if (newPalette != null) {
            int paletteSize = newPalette.getCount();
            // Accepts only the sizes 2, 4, 8, 16, 32, 64, 128 and 256: a 16-entry palette passes
            // and a 12-entry one throws; a null palette skips the check.
            if ((((((paletteSize != 2) && (paletteSize != 4)) && ((paletteSize != 8) && (paletteSize != 0x10))) && ((paletteSize != 0x20) && (paletteSize != 0x40))) && (paletteSize != 0x80)) && (paletteSize != 0x100)) {
                throw new InvalidOperationException2("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
            }
        }
        super.validatePalette(oldPalette, newPalette);
    }

    @Override
    protected void applyPalette(BitstreamReader oldPalette, BitstreamReader newPalette) {
        // The global palette flag mirrors whether a palette exists; the size is updated only for a
        // non-null palette, so removing the palette keeps the old size value in the descriptor.
        this.screenDescriptor.setGlobalPalette(newPalette != null);
        if (newPalette != null) {
            this.screenDescriptor.setPaletteSize(newPalette.getCount());
        }

        super.applyPalette(oldPalette, newPalette);
    }

    @Override
    protected void releaseBlocks() {
        Iterator<Block> enumerator = this.blocks.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                // Each Disposable block is disposed before the list is cleared; then the active
                // frame reference is dropped and the base class release runs last.
                Disposable disposable = TypeHelper.CastTo(enumerator.next(), Disposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        } finally {
            if (TypeHelper.IsInstance(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }

        this.blocks.clear();
        this.activeFrame = null;
        super.releaseBlocks();
    }

    public LogicalScreenDescriptor getScreenDescriptor() {
        return screenDescriptor;
    }

    /**
     * Consumer handed to the base class that forwards readiness, header, pixel loading and
     * rendering to the owner's current activeFrame.
     */
    private static class FrameSource implements Consumer {
        private final GifImage owner;

        public FrameSource(GifImage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isReady() {
            return this.owner.activeFrame.isReady();
        }

        @Override
        public FrameHeader getHeader() {
            return this.owner.activeFrame.getHeader();
        }

        @Override
        public void encode(Rectangle2 rect, RowProcessor encoder) {
            // Loading pixels without an active frame is reported as InvalidOperationException2.
            if (this.owner.activeFrame == null) {
                throw new InvalidOperationException2("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
            }
            this.owner.activeFrame.encode(rect.getRectangle(), encoder);
        }

        @Override
        public void writeTo(Rectangle2 codecRect, FrameHeader header, Renderer renderer) {
            this.owner.activeFrame.writeTo(codecRect.getRectangle(), header, renderer);
        }
    }

}
