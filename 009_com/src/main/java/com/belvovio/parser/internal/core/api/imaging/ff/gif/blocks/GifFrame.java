package com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.core.api.imaging.ImagePage;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.core.api.imaging.Point;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.core.api.imaging.Rectangle;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.ResettableWriter;
import com.belvovio.parser.internal.core.api.imaging.Size;
import com.belvovio.parser.internal.core.api.imaging.TiffEmptyFrame;
import com.belvovio.parser.internal.core.api.imaging.errors.ImageException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlock;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifImage;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.core.common.platform.impl.binaryio.DataWriter;
import com.belvovio.parser.internal.runtime.cache.ArrayCache;
import com.belvovio.parser.internal.runtime.cache.ArrayCacheBase;
import com.belvovio.parser.internal.c.a.i.t.gif.GifImageBlock;
import com.belvovio.parser.internal.c.a.i.t.gif.GifStreams;
import com.belvovio.parser.internal.runtime.holder.Checkable;
import com.belvovio.parser.internal.core.api.imaging.system.lzw.InterlacedCodeWriter;
import com.belvovio.parser.internal.core.api.imaging.system.lzw.PixelCodeWriter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.api.imaging.system.palettes.PaletteHelper;
import com.belvovio.parser.internal.imaging.pixels.AlphaCompositor;
import com.belvovio.parser.internal.imaging.pixels.CachedPalette;
import com.belvovio.parser.internal.imaging.pixels.OffsetInterlacedSink;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.Arrays;

/**
 * Single image of animated GIF file. The frames define one by one
 * sequential motion or super position all frames at a time.
 */
public final class GifFrame extends RasterImage implements GifBlock, Checkable, TiffEmptyFrame {
    /**
     * Number of bits per pixel. The value of 8 means paletted (i.e 256 colors) GIF frame.
     */
    private byte bitsPerPixel;
    private int width;
    private int height;
    private int left;
    private int top;
    private byte packedFlags;
    /**
     * Allows to work with GIF frame first owning GifGraphicControlExtension block.
     */
    private GifGraphicControlExtension graphicControl;
    /**
     * Index of the frame from which composition of this frame starts.
     */
    private int baseIndex;
    /**
     * Index of this frame in pages.
     */
    private int frameIndex;

    /**
     * Initializes new frame for GIF image with specified dimensions.
     * 
     * @param left
     *            Left position of frame in image canvas.
     * @param top
     *            Top position of frame in image canvas.
     * @param width
     *            Width of image frame.
     * @param height
     *            Height of frame.
     */
    public GifFrame(int left, int top, int width, int height) {
        this((GifImageBlock) null, left, top, width, height, null, false, false, (byte) 8);
    }

    /**
     * Initializes new frame for GIF image with specified dimensions, palette, sort and interlace modes and pixel
     * depth.
     * 
     * @param left
     *            Left position of frame in image canvas.
     * @param top
     *            Top position of frame in image canvas.
     * @param width
     *            Width of image frame.
     * @param height
     *            Height of frame.
     * @param frameColorPalette
     *            Frame local color palette.
     * @param sorted
     *            Indicates if color palette is sorted.
     * @param interlaced
     *            Indicates whether frame lines are interlaced.
     * @param bitsPerPixel
     *            Bits per pixel, clamped to the range 2..8.
     */
    public GifFrame(int left, int top, int width, int height, IBrushCollection frameColorPalette, boolean sorted, boolean interlaced, byte bitsPerPixel) {
        this((GifImageBlock) null, left, top, width, height, frameColorPalette, sorted, interlaced, bitsPerPixel);
    }

    private GifFrame(GifImageBlock owner, int left, int top, int width, int height, IBrushCollection frameColorPalette, boolean sorted, boolean interlaced, byte bitsPerPixel) {
        super(frameColorPalette);
        // Width and height are kept to 16 bits, the size of the descriptor fields. For example,
        // 70000 becomes 4464.
        this.initialize(frameColorPalette, left, top, width & 0xFFFF, height & 0xFFFF, sorted, interlaced, bitsPerPixel);
        if (owner != null) {
            // When an owner block is given, the frame attaches to it and registers itself with it
            // as part of construction.
            this.setParent(owner);
            owner.setGraphicControl(this);
        }
    }

    /**
     * Chooses color palette for GIF frame: the explicitly set frame palette has priority over the global GIF
     * image palette.
     * 
     * @param explicitFramePalette
     *            Frame palette.
     * @param imageGlobalColorPalette
     *            Global image palette.
     * @return The chosen palette.
     * @throws BmpException
     *             If neither palette is present.
     */
    public static IBrushCollection choosePalette(IBrushCollection explicitFramePalette, IBrushCollection imageGlobalColorPalette) {
        IBrushCollection result = null;
        // The frame palette wins over the global palette. Only when both are null is an exception
        // thrown.
        if (explicitFramePalette != null) {
            result = explicitFramePalette;
        } else if (imageGlobalColorPalette != null) {
            result = imageGlobalColorPalette;
        }
        if (result == null) {
            throw new BmpException(
                    "Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }
        return result;
    }

    /**
     * Creates packed flags for GIF image descriptor.
     * 
     * @param owner
     *            Image palette.
     * @param isSorted
     *            Indicates whether palette is sorted.
     * @param isInterlaced
     *            Indicates whether frame data is interlaced.
     * @return Packed flags.
     */
    public static byte computePackedFlags(IBrushCollection owner, boolean isSorted, boolean isInterlaced) {
        int result = 0;
        if (owner != null) {
            // A single entry is rejected here explicitly because the halving loop below would
            // accept it.
            if (owner.getBrushCount() == 1) {
                throw new ArgumentOutOfRangeException(
                        "colorPalette",
                        "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }
            int size = 0;
            // Counts the halvings from the entry count down to 2, which gives log2(count) - 1, the
            // GIF color table size field. For 256 entries this is 7 and for 2 entries it is 0. Any
            // odd value above 2 met on the way, such as 3 or 6 -> 3, is rejected.
            for (int number = owner.getBrushCount(); number > 2; ++size) {
                if (((byte) number & 1) == 1) {
                    throw new ArgumentOutOfRangeException(
                            "colorPalette",
                            "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                }
                number >>= 1;
            }
            // 0x80 sets the local color table flag, and the low three bits hold the size. With no
            // palette, both the flag and the size stay 0.
            result = (byte) ((byte) (size & 0xFF) & 0xFF | 0x80);
        }
        if (isSorted) {
            result = (byte) (result & 0xFF | 0x20);
        }
        if (isInterlaced) {
            result = (byte) (result & 0xFF | 0x40);
        }
        return (byte) result;
    }

    /**
     * Initializes new frame for GIF image with specified dimensions, palette, sort and interlace modes and pixel
     * depth.
     * 
     * @param owner
     *            Frame container.
     * @param left
     *            Left position of frame in image canvas.
     * @param top
     *            Top position of frame in image canvas.
     * @param width
     *            Width of image frame.
     * @param height
     *            Height of frame.
     * @param frameColorPalette
     *            Frame local color palette.
     * @param sorted
     *            Indicates if color palette is sorted.
     * @param interlaced
     *            Indicates whether frame lines are interlaced.
     * @param bitsPerPixel
     *            Bits per pixel, clamped to the range 2..8.
     * @return The new GIF frame object.
     */
    public static GifFrame create(GifImageBlock owner, int left, int top, int width, int height, IBrushCollection frameColorPalette, boolean sorted, boolean interlaced, byte bitsPerPixel) {
        return new GifFrame(owner, left, top, width, height, frameColorPalette, sorted, interlaced, bitsPerPixel);
    }

    /**
     * Writes GIF image descriptor to provided stream.
     * 
     * @param stream
     *            Output stream.
     * @param clippingBounds
     *            Clipping bounds for image.
     * @param packedFlags
     *            Packed flags.
     */
    public static void writeImageDescriptor(OffsetStream stream, Rectangle clippingBounds, byte packedFlags) {
        // image separator
        stream.writeByte((byte) 44);
        DataWriter writer = new DataWriter(stream);
        writer.writeShort(clippingBounds.getLeft());
        writer.writeShort(clippingBounds.getTop());
        writer.writeShort(clippingBounds.getWidth());
        writer.writeShort(clippingBounds.getHeight());
        stream.writeByte(packedFlags);
    }

    /**
     * Writes GIF frame pixels after validating the palette and the color difference.
     */
    public static void writeFrame(RasterImage2 frame, OffsetStream stream, IBrushCollection palette, byte bitsPerPixel, boolean isInterlaced, Rectangle bounds, int colorDiff) {
        if (palette == null) {
            throw new ArgumentNullException("palette");
        }
        // Both the palette and the range are checked before anything is written, so a rejected
        // call leaves the stream untouched.
        if (colorDiff >= 0 && colorDiff <= 1000) {
            // This byte is the LZW minimum code size, which comes right before the encoded image
            // data in a GIF stream.
            stream.writeByte(bitsPerPixel);
            encodePixels(frame, stream, palette, bitsPerPixel, isInterlaced, bounds, colorDiff);
            return;
        }
        throw new ArgumentException("GifOptions.MaxDiff must be in range [0, 1000].");
    }

    /**
     * 
     * Gets the memory region used by image.
     * 
     * @return The memory region used by image
     */
    @Override
    public MemoryScope getRegion() {
        // A frame with a parent always uses its parent's memory scope, which is why setRegion
        // below refuses a separate one.
        return getParent() != null ? getParent().getRegion() : super.getRegion();
    }

    /**
     * Sets the memory region used by image.
     * 
     * @param region
     *            The memory region used by image.
     * @param makeCopy
     *            Creates copy of image's raw buffer, data and palette in case
     *            region changed.
     */
    @Override
    public void setRegion(MemoryScope region, boolean makeCopy) {
        if (this.getParent() != null) {
            throw new NotSupportedException(
                    "Setting a memory manager for an image-related frame is not allowed.");
        }
        super.setRegion(region, makeCopy);
    }

    /**
     * Encodes frame pixels into the stream.
     */
    private static void encodePixels(RasterImage2 frame, OffsetStream stream, IBrushCollection palette, byte bitsPerPixel, boolean isInterlaced, Rectangle bounds, int colorDiff) {
        FramePixelEncoder encoder = new FramePixelEncoder(frame, stream, palette, bitsPerPixel & 0xFF, bounds,
                colorDiff);
        try {
            // Only the part of the requested bounds inside the frame is encoded. If the
            // intersection is empty, no pixels are pushed and only finish(true) runs.
            bounds = Rectangle.intersect(frame.getBounds(), bounds);
            if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
                boolean interlaced2 = isInterlaced;
                GifFrame gf = TypeHelper.CastTo(frame, GifFrame.class);
                GifImageBlock previous = gf == null ? null : TypeHelper.CastTo(gf.getRawSource(), GifImageBlock.class);
                if (previous != null) {
                    // With a GifImageBlock source, the data is re-interlaced only when the source
                    // is not interlaced but the output must be.
                    interlaced2 = !gf.isInterlaced() && isInterlaced;
                    previous.setTransparent(!interlaced2);
                }
                if (interlaced2) {
                    PartialProcessing.processClipped(bounds, frame.getWidth(), frame.getHeight(), encoder, frame);
                } else {
                    PartialProcessing.processAll(bounds, encoder, frame);
                }
                if (previous != null) {
                    previous.setTransparent(false);
                }
            }
            encoder.finish(true);
        } finally {
            // Disposes the block writer and the LZW output stream even when encoding throws.
            encoder.close();
        }
    }

    @Override
    public long getMemoryUsage() {
        return 4;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Pixel depth of frame.
     */
    @Override
    public int getDepth() {
        this.throwIfDisposed();
        return (this.bitsPerPixel & 0xFF);
    }

    /**
     * Animation fliker interval in milliseconds.
     */
    @Override
    public final int getWidth3() {
        GifGraphicControlExtension control = getGraphicControl();
        // GIF delay time is stored in hundredths of a second, so a delay of 5 gives 50 ms. Without
        // a control, the result is 0.
        return control == null ? 0 : 10 * ((control.getDelayTime() & 0xFFFF));
    }

    /**
     * Indicates whether lines of frame are interlaced.
     */
    public boolean isInterlaced() {
        this.throwIfDisposed();
        return (this.packedFlags & 0xFF & 0x40) != 0;
    }

    @Override
    public final boolean isAvailable() {
        return this.isInterlaced();
    }

    /**
     * Indicates whether frame palette is sorted.
     */
    public boolean isSorted() {
        this.throwIfDisposed();
        return (this.packedFlags & 0xFF & 0x20) != 0;
    }

    public byte getBitsPerPixel3() {
        this.throwIfDisposed();
        return this.bitsPerPixel;
    }

    public void setBitsPerPixel(byte value) {
        this.throwIfDisposed();
        // The value is read as unsigned, so negative bytes count as 128..255 and are rejected as
        // too big. Unlike the constructor, this setter throws instead of clamping.
        if ((value & 0xFF) > 8) {
            throw new ArgumentOutOfRangeException("value", "Too big bits per pixel. The maximal allowed is 8 bits.");
        } else if ((value & 0xFF) < 2) {
            throw new ArgumentOutOfRangeException("value", "Too small bits per pixel. The minimal allowed is 2 bits.");
        }
        this.bitsPerPixel = value;
    }

    /**
     * Left position of frame in image.
     */
    public int getLeft() {
        this.throwIfDisposed();
        return this.left;
    }

    public void setLeft(int value) {
        this.throwIfDisposed();
        this.left = value;
    }

    /**
     * Top position of frame in image.
     */
    public int getTop() {
        this.throwIfDisposed();
        return this.top;
    }

    public void setTop(int value) {
        this.throwIfDisposed();
        this.top = value;
    }

    @Override
    public final int getHeight3() {
        // Returns the top position kept to 16 bits, the range of the descriptor field.
        return this.getTop() & 0xFFFF;
    }

    @Override
    public final int getBitsPerPixel2() {
        // Returns the left position kept to 16 bits, the range of the descriptor field.
        return this.getLeft() & 0xFFFF;
    }

    /**
     * Gets the frame disposal kind derived from the disposal method of the owning graphic control.
     */
    @Override
    public final int getRowBytes() {
        GifGraphicControlExtension control = getGraphicControl();
        int method = 0;
        if (control != null) {
            method = control.getDisposalMethod();
        }
        // No control is treated as disposal method 0. Methods 0 and 2 map to 1, method 3 maps to
        // 2, and any other value, including 1, maps to 0.
        switch (method) {
        case 0:
        case 2:
            return 1;
        case 3:
            return 2;
        default:
            return 0;
        }
    }

    /**
     * Gets GIF graphic control owned by this frame. Can be null.
     */
    public GifGraphicControlExtension getGraphicControl() {
        GifGraphicControlExtension control = null;
        // The control is found only when the parent is a GifImage. In that case the cached field
        // wins; otherwise the block directly before this frame in the parent's block list is used.
        // Without a GifImage parent, the result is always null, even if the field is set.
        if (getParent() instanceof GifImage) {
            if (this.graphicControl != null) {
                return this.graphicControl;
            }
            GifBlock[] staticBlocks = ((GifImage) getParent()).copyBlocks();
            for (int n = 0; n < staticBlocks.length; ++n) {
                if (staticBlocks[n] == this) {
                    if (n > 0) {
                        GifBlock block = staticBlocks[n - 1];
                        if (block instanceof GifGraphicControlExtension) {
                            return (GifGraphicControlExtension) block;
                        }
                    }
                    break;
                }
            }
        }
        return control;
    }

    /**
     * Indicates whether this image frame is indexed.
     */
    @Override
    public boolean isIndexed() {
        GifGraphicControlExtension control = getGraphicControl();
        return control == null ? false : control.hasTransparentColor();
    }

    /**
     * Gets background color (aka transparent) of this frame.
     */
    @Override
    public Color2 getBackgroundColor() {
        GifGraphicControlExtension control = getGraphicControl();
        if (control == null) {
            return Color2.getEmpty();
        }
        IBrushCollection palette = resolvePalette();
        // An index past the end of the palette yields an empty color rather than an exception.
        // With no palette at all, resolvePalette throws.
        int index = (int) (control.getTransparentColorIndex() & 0xFF);
        if (index < palette.getBrushCount()) {
            return Color2.fromArgb(palette.getLevel(index));
        }
        return Color2.getEmpty();
    }

    /**
     * Sets background color (aka transparent) of this frame.
     */
    @Override
    public void setBackgroundColor(Color2 value) {

        IBrushCollection palette = this.resolvePalette();

        // Throws if no palette can be resolved, or if the frame has no control and no GifImage
        // parent.
        this.setTransparentColor(value.getArgb(), palette);

    }

    /**
     * Gets this frame composed with the preceding frames of the parent image.
     */
    @Override
    public final RasterImage2 getPixelFormat3() {
        GifFrame stub = flattenFrame(true);
        // With fewer than two pages, flattenFrame returns this frame itself, so a composed copy is
        // made first and only the copy's cached control is replaced.
        if (stub == this) {
            GifImage image = (GifImage) this.getParent();
            stub = new GifFrame(0, 0, image.getWidth() & 0xFFFF, image.getHeight() & 0xFFFF);
            this.copyFrameInto(stub, this);
        }
        stub.graphicControl = new GifGraphicControlExtension();
        stub.graphicControl.setPackedFields(GifGraphicControlExtension.createPackedFields(false, false, 0));
        stub.graphicControl.setHasTransparentColor(false);
        return stub;
    }

    /**
     * Recomputes the frame position in a destination canvas for the specified mode. Unknown modes leave the
     * position unchanged.
     * 
     * @param alignment
     *            The positioning mode.
     * @param destinationImageSize
     *            Size of destination image.
     */
    public final void alignInCanvas(int alignment, Size destinationImageSize) {
        int newLeft;
        int newTop;
        switch (alignment) {
        case 1:
        case 15:
            // Cases 1/15, 3/13, 5/11 and 7/9 swap the axes: the new left is derived from the old
            // top and the canvas height, and the new top from the old left and the canvas width.
            newLeft = destinationImageSize.getHeight() - this.height - (this.getTop() & 0xFFFF);
            newTop = this.getLeft() & 0xFFFF;
            break;
        case 2:
        case 12:
            newLeft = destinationImageSize.getWidth() - this.width - (this.getLeft() & 0xFFFF);
            newTop = destinationImageSize.getHeight() - this.height - (this.getTop() & 0xFFFF);
            break;
        case 3:
        case 13:
            newLeft = this.getTop() & 0xFFFF;
            newTop = destinationImageSize.getWidth() - this.width - (this.getLeft() & 0xFFFF);
            break;
        case 4:
        case 10:
            // Horizontal mirror: with a canvas width of 100, a frame width of 30 and left 10, the
            // new left is 100 - 30 - 10 = 60. The top is unchanged.
            newLeft = destinationImageSize.getWidth() - this.width - (this.getLeft() & 0xFFFF);
            newTop = this.getTop() & 0xFFFF;
            break;
        case 5:
        case 11:
            newLeft = this.getTop() & 0xFFFF;
            newTop = this.getLeft() & 0xFFFF;
            break;
        case 6:
        case 8:
            newLeft = this.getLeft() & 0xFFFF;
            newTop = destinationImageSize.getHeight() - this.height - (this.getTop() & 0xFFFF);
            break;
        case 7:
        case 9:
            newLeft = destinationImageSize.getHeight() - this.height - (this.getTop() & 0xFFFF);
            newTop = destinationImageSize.getWidth() - this.width - (this.getLeft() & 0xFFFF);
            break;
        default:
            return;
        }
        // Results are kept to 16 bits, so a frame wider than the space to its right gives a
        // negative value that wraps. For example, -1 becomes 65535.
        this.setLeft(newLeft & 0xFFFF);
        this.setTop(newTop & 0xFFFF);
    }

    /**
     * Intentionally empty for frames.
     *
     * @param stream
     *            The output stream.
     */
    @Override
    public void writeTo(Stream stream) {
    }

    /**
     * Writes the image descriptor, the local palette and the pixel data of this frame.
     * 
     * @param outputStream
     *            Output stream.
     */
    @Override
    protected void writeBlock(Stream outputStream) {
        this.throwIfDisposed();
        OffsetStream stream = new OffsetStream(outputStream);
        try {
            GifFrame.writeImageDescriptor(stream, new Rectangle(this.left & 0xFFFF, this.top & 0xFFFF, this.width,
                    this.height), this.packedFlags);
            // A local color table is written only when the frame has its own palette. Otherwise
            // the encoder uses the parent image's global palette.
            IBrushCollection ownerPalette = this.getOwner();
            if (ownerPalette != null) {
                GifStreams.writePalette(stream, ownerPalette);
            }
            // A color difference of 0 selects the plain PixelCodeWriter in the encoder.
            GifFrame.writeFrame(this, stream, this.resolvePalette(), this.bitsPerPixel, this.isInterlaced(),
                    this.getBounds(), 0);
        } finally {
            stream.close();
        }
    }

    /**
     * Resizes pixels array with resetting current pixels.
     * 
     * @param width
     *            New width.
     * @param height
     *            New height.
     */
    @Override
    protected void onResize(int width, int height) {
        // Only the recorded dimensions change here.
        this.width = width;
        this.height = height;
    }

    /**
     * Just after owner changed the transparent color is set again for the new palette if GIF frame is indexed.
     * 
     * @param oldOwner
     *            Old palette.
     * @param newOwner
     *            New palette.
     */
    @Override
    protected void onOwnerChanged(IBrushCollection oldOwner, IBrushCollection newOwner) {
        // Preserve the background color set for previous owner
        if (this.isIndexed()) {
            // Re-maps the current transparent color to its index in the new palette, so the frame
            // keeps the same transparent color rather than the same index.
            int index = (int) (this.getGraphicControl().getTransparentColorIndex() & 0xFF);
            IBrushCollection oldPalette = GifFrame.choosePalette(oldOwner,
                    this.getParent() != null ? this.getParent().getOwner() : null);
            int background = index < oldPalette.getBrushCount() ? oldPalette.getLevel(index)
                    : Color2.getEmpty().getArgb();
            IBrushCollection ownerPalette = newOwner != null ? newOwner : this.resolvePalette();
            this.setTransparentColor(background, ownerPalette);
        }
        super.onOwnerChanged(oldOwner, newOwner);
    }

    /**
     * Occurs just before owner is being changed.
     * 
     * @param oldOwner
     *            Old palette.
     * @param newOwner
     *            New palette.
     */
    @Override
    protected void onOwnerChanging(IBrushCollection oldOwner, IBrushCollection newOwner) {
        // Packed flags are rebuilt from the new palette while keeping the sort and interlace bits.
        // An invalid palette size throws here, before the base class is notified.
        this.packedFlags = GifFrame.computePackedFlags(newOwner, (this.packedFlags & 0x20) > 0,
                (this.packedFlags & 0x40) > 0);
        // While the frame is locked, the pixel depth follows the new palette, or the resolved
        // palette when the new owner is null.
        if (this.isLocked()) {
            IBrushCollection paletteToSync = newOwner != null ? newOwner : this.resolvePalette();
            this.setBitsPerPixel((byte) Math.max(2, PaletteHelper.getBitsPerPixel(paletteToSync)));
        }
        super.onOwnerChanging(oldOwner, newOwner);
    }

    private IBrushCollection resolvePalette() {
        IBrushCollection imageGlobalColorPalette = null;
        if (this.getParent() != null) {
            imageGlobalColorPalette = this.getParent().getOwner();
        }
        return GifFrame.choosePalette(this.getOwner(), imageGlobalColorPalette);
    }

    private void setTransparentColor(int value, IBrushCollection palette) {
        GifGraphicControlExtension gce = getGraphicControl();
        if (gce == null) {
            if (getParent() instanceof GifImage) {
                GifBlock[] staticBlocks = ((GifImage) getParent()).copyBlocks();
                for (int n = 0; n < staticBlocks.length; ++n) {
                    if (staticBlocks[n] == this) {
                        GifImage img = (GifImage) getParent();
                        gce = new GifGraphicControlExtension();
                        gce.setTransparentColorIndex((byte) palette.getPatternIndex(value));
                        gce.setHasTransparentColor(true);
                        // The new control is inserted at this frame's own position, which places
                        // it directly before the frame, where getGraphicControl looks for it. If
                        // the frame is not in the block list, nothing is set.
                        img.insertBlock(n, gce);
                        break;
                    }
                }
            } else {
                throw new ImageException(
                        "The block does not belong to any image and transparent color could not be set.");
            }
        } else {
            gce.setTransparentColorIndex((byte) palette.getPatternIndex(value));
            gce.setHasTransparentColor(true);
        }
    }

    /**
     * Initializes new frame for GIF image with specified dimensions, palette, sort and interlace modes and pixel
     * depth.
     * 
     * @param frameColorPalette
     *            Frame color palette.
     * @param left
     *            Left position of frame in image canvas.
     * @param top
     *            Top position of frame in image canvas.
     * @param width
     *            Width of image frame.
     * @param height
     *            Height of frame.
     * @param sorted
     *            Indicates if color palette is sorted.
     * @param interlaced
     *            Indicates whether frame lines are interlaced.
     * @param bitsPerPixel
     *            Bits per pixel.
     */
    private void initialize(IBrushCollection frameColorPalette, int left, int top, int width, int height,
            boolean sorted, boolean interlaced, byte bitsPerPixel) {

        this.packedFlags = GifFrame.computePackedFlags(frameColorPalette, sorted, interlaced);
        this.left = left;
        this.top = top;
        // Out-of-range depths are clamped here rather than rejected. For example, 1 becomes 2 and
        // 12 becomes 8.
        if ((bitsPerPixel & 0xFF) > 8) {
            this.bitsPerPixel = 8;
        } else if ((bitsPerPixel & 0xFF) < 2) {
            this.bitsPerPixel = 2;
        } else {
            this.bitsPerPixel = bitsPerPixel;
        }
        this.width = width;
        this.height = height;
    }

    private void initialize() {
        GifImage image = (GifImage) this.getParent();
        int index = 0;
        int frameIndex = 0;
        ImagePage[] pages = image.getPages();
        int length = pages.length;
        for (int i = 0; i < length; i++) {
            GifFrame frame = (GifFrame) pages[i];
            if (frameIndex > 0) {
                GifGraphicControlExtension control = frame.getGraphicControl();
                // Base index rules: disposal 0 or 2 starts the composition at the current frame.
                // Any other method except 3 keeps the previous base. The first frame always has
                // base 0.
                switch (control == null ? 0 : control.getDisposalMethod()) {
                case 0:
                case 2:
                    index = frameIndex;
                    break;
                case 3:
                    index = MathHelper.min(0, frameIndex - 2);
                    break;
                default:
                    break;
                }
            }
            frame.baseIndex = index;
            frame.frameIndex = frameIndex;
            frameIndex++;
        }
    }

    private GifFrame flattenFrame(boolean initialize) {
        if (initialize) {
            this.initialize();
        }
        GifImage image = (GifImage) this.getParent();
        if (image.getPageCount() < 2) {
            return this;
        }
        GifFrame stub;
        GifGraphicControlExtension gce = this.getGraphicControl();
        // For disposal method 2, the canvas is rebuilt as the full image size and filled row by
        // row with the color from getPalette(), ignoring earlier frames.
        if (gce != null && gce.getDisposalMethod() == 2) {
            stub = new GifFrame(0, 0, image.getWidth() & 0xFFFF, image.getHeight() & 0xFFFF);
            int[] row = new int[stub.width];
            Arrays.fill(row, this.getPalette().getArgb());
            for (int i = 0; i < stub.height; i++) {
                stub.writePixels(new Rectangle(0, i, stub.width, 1), row);
            }
        } else {
            // A frame that is its own base is composed onto a blank canvas of the full image size.
            // Otherwise the previous frame is flattened recursively, so the recursion depth grows
            // with the frame index.
            if (this.baseIndex == this.frameIndex) {
                stub = new GifFrame(0, 0, image.getWidth() & 0xFFFF, image.getHeight() & 0xFFFF);
            } else {
                GifFrame prev = (GifFrame) image.getPages()[this.frameIndex - 1];
                // Passes false so that the base and frame indices computed once by the outermost
                // call are not recomputed at each level.
                stub = prev.flattenFrame(false);
            }
        }
        this.copyFrameInto(stub, this);
        return stub;
    }

    private void copyFrameInto(RasterImage2 destinationFrame, RasterImage2 frame) {
        GifFrame srcFrame = (GifFrame) frame;
        Rectangle clippingArea = new Rectangle(srcFrame.getLeft() & 0xFFFF, srcFrame.getTop() & 0xFFFF,
                srcFrame.width, srcFrame.height);
        // The source frame is blended into the destination at its own left/top position and size
        // within the canvas.
        AlphaCompositor blender = new AlphaCompositor(frame, clippingArea, destinationFrame);
        // The composed destination is attached to the same image and takes this frame's control,
        // so its transparency and disposal match this frame.
        destinationFrame.setParent(this.getParent());
        ((GifFrame) destinationFrame).graphicControl = this.getGraphicControl();
        destinationFrame.createRawBuffer(clippingArea, blender);
    }

    private static class FramePixelEncoder extends DisposableObject implements PixelSink, ByteRowCallback,
            RectangleConsumer, ResettableWriter {
        private final OffsetStream lzwOutput;
        private final IBrushCollection palette;
        private final CachedPalette indexMapper;
        private final PixelCodeWriter codeWriter;
        private final Rectangle tempRect = new Rectangle();
        private final RasterImage2 frame;
        private final ArrayCache<Byte> pixelBuffer;
        private byte[] pendingPixels;
        private int pendingCount;
        private int remainingPixels;
        private final OffsetInterlacedSink blockWriter;

        /**
         * Initializes new instance of FramePixelEncoder with object to use to push pixels of specified frame.
         * 
         * @param stream
         *            Stream writing to.
         * @param bitsPerPixel
         *            Count of bits used by one pixel.
         * @param colorDiff
         *            If set greater than 0 then uses differ encoding.
         */
        public FramePixelEncoder(RasterImage2 frame, final OffsetStream stream, IBrushCollection palette,
                int bitsPerPixel, final Rectangle bounds, int colorDiff) {
            this.frame = frame;
            this.palette = palette;
            // Encoded bytes go through a separate OffsetStream over the same base stream as the
            // descriptor writer.
            this.lzwOutput = new OffsetStream(stream.getBaseStream());
            this.lzwOutput.rewind();
            if (colorDiff > 0) {
                int transparentIndex = -1;
                GifFrame gf = TypeHelper.CastTo(this.frame, GifFrame.class);
                if (gf != null) {
                    GifGraphicControlExtension gce = gf.getGraphicControl();
                    if (gce != null) {
                        transparentIndex = (int) (gce.getTransparentColorIndex() & 0xFF);
                    }
                }
                this.codeWriter = new InterlacedCodeWriter(this, bitsPerPixel, colorDiff, palette, transparentIndex);
            } else {
                this.codeWriter = new PixelCodeWriter(this, bitsPerPixel);
            }
            this.codeWriter.start();
            bounds.copyTo(this.tempRect);
            // Counted from the bounds passed in, before encodePixels intersects them with the
            // frame. When this count reaches 0, the encoding completes.
            this.remainingPixels = bounds.getWidth() * bounds.getHeight();
            // Chooses between two buffering modes. With disposeOnce(), each incoming row goes into
            // a small reusable cached array and is looked up in the raw palette. Otherwise, one
            // buffer sized width*height of the bounds collects all indices, and lookups go through
            // a CachedPalette.
            if (this.frame.getRegion().disposeOnce()) {
                this.pixelBuffer = ArrayCacheBase.create(byte.class, 1);
                this.indexMapper = null;
            } else {
                this.pendingPixels = (byte[]) AllocatorFactory.getAllocator(0)
                        .allocate(byte.class, (long) bounds.getWidth() * bounds.getHeight());
                this.indexMapper = new CachedPalette(palette);
                this.pixelBuffer = null;
            }
            this.blockWriter = new OffsetInterlacedSink(this.frame, this.tempRect, this, palette, true);
        }

        /**
         * Pushes specified pixels to encoded stream via LZW coder.
         *
         * @param rectangle
         *            The row rectangle.
         * @param row
         *            Pixels to write.
         */
        @Override
        public void blend(Rectangle rectangle, int[] row, Point offset, Point pointCount) {
            if (this.pixelBuffer != null) {
                this.encodeDirectPixels(rectangle, row, offset, pointCount);
                return;
            }
            byte[] buffer = this.pendingPixels;
            int pos = this.pendingCount;
            CachedPalette indexer = this.indexMapper;
            // Takes only as many pixels as still fit in the buffer. The rest of the row is handled
            // after the buffer is flushed.
            int count = MathHelper.min(buffer.length - pos, row.length);
            int j = 0;

            int transparentIndex = -1;
            GifFrame gf = TypeHelper.CastTo(this.frame, GifFrame.class);
            if (gf != null && gf.getGraphicControl() != null) {
                transparentIndex = gf.getGraphicControl().getTransparentColorIndex() & 0xFF;
            }

            InterruptFlag interrupt = InterruptFlag.current();
            do {
                if (transparentIndex == -1) {
                    for (int i = 0; i < count; i++, j++) {
                        // The interrupt flag is polled only on iterations that pass the mask test,
                        // including the first one, so cancellation is noticed without checking at
                        // every pixel.
                        if ((i & 0x270F) == 0 && interrupt.isInterrupted()) {
                            throw new ValidationException(
                                    "The operation has been interrupted."); //$NON-NLS-1$
                        }
                        int color = row[j];
                        int paletteIndex = indexer.getPatternIndex(color);
                        buffer[pos++] = (byte) paletteIndex;
                    }
                } else {
                    for (int i = 0; i < count; i++, j++) {
                        if ((i & 0x270F) == 0 && interrupt.isInterrupted()) {
                            throw new ValidationException(
                                    "The operation has been interrupted."); //$NON-NLS-1$
                        }
                        int color = row[j];
                        // An ARGB value of 0 is written as the transparent index without a palette
                        // lookup. Any other color, including other fully transparent ones, goes
                        // through getPatternIndex.
                        buffer[pos++] = color == 0 ? (byte) transparentIndex
                                : (byte) indexer.getPatternIndex(color);
                    }
                }
                // When the buffer fills up, it is encoded and refilled from index 0. A row longer
                // than the free space is then processed in several passes of the do-while loop.
                if (buffer.length - pos == 0) {
                    this.codeWriter.encode(buffer, pos);
                    pos = 0;
                }

                count = MathHelper.min(buffer.length - pos, row.length - j);
            } while (count > 0);

            this.pendingCount = pos;
            this.remainingPixels -= row.length;

            if (this.remainingPixels == 0) {
                this.finish(false);
            }
        }

        @Override
        public void writeRow(Rectangle rectangle, byte[] buffer, Point offset, Point pointCount) {
            // Rows arriving here are already palette indices, so they are encoded as they are. The
            // last row completes the code writer directly, without going through finish.
            this.codeWriter.encode(buffer, buffer.length);
            this.remainingPixels -= buffer.length;
            if (this.remainingPixels == 0) {
                this.codeWriter.complete(this.tempRect.getHeight());
            }
        }

        @Override
        public void writeRow(Rectangle rectangle, byte[] buffer, Point offset, Point pointCount,
                RenderState renderState) {
            throw new NotImplementedException();
        }

        /**
         * Writes LZW-encoded bytes to stream.
         * 
         * @param buffer
         *            Encoded bytes.
         * @param lengthToWrite
         *            Count of bytes to write.
         */
        @Override
        public void writeBytes(byte[] buffer, int lengthToWrite) {
            this.lzwOutput.write(buffer, 0, lengthToWrite);
        }

        @Override
        public void reset() {
        }

        @Override
        public void setCapacity(int lengthHint) {
        }

        /**
         * Occurs when current row of target frame pixels is locked.
         * 
         * @param rectangle
         *            The row bounds.
         */
        @Override
        public void accept(Rectangle rectangle) {
            this.frame.createRawBuffer(rectangle, this.blockWriter);
        }

        public void finish(boolean incomplete) {
            // finish(false) is called automatically when remainingPixels reaches 0. By then the
            // later finish(true) from encodePixels sees no remaining pixels and does nothing, so
            // the code writer is completed only once. finish(true) flushes only when pixels are
            // still outstanding, for example when fewer rows than expected were delivered.
            if (!incomplete || this.remainingPixels > 0) {
                this.blockWriter.flush();
                this.codeWriter.encode(this.pendingPixels, this.pendingCount);
                this.codeWriter.complete(this.tempRect.getHeight());
            }
        }

        @Override
        protected void onDisposed() {
            this.blockWriter.dispose();
            this.lzwOutput.dispose();
            super.onDisposed();
        }

        private void encodeDirectPixels(Rectangle rectangle, int[] row, Point offset, Point pointCount) {
            this.pendingPixels = (byte[]) this.pixelBuffer.getArray(rectangle.getWidth() * rectangle.getHeight());
            this.pendingCount = 0;

            byte[] buffer = this.pendingPixels;
            int pos = this.pendingCount;
            IBrushCollection palette = this.palette;
            int count = MathHelper.min(buffer.length - pos, row.length);
            int j = 0;

            int transparentIndex = -1;
            GifFrame gf = TypeHelper.CastTo(this.frame, GifFrame.class);
            if (gf != null && gf.getGraphicControl() != null) {
                transparentIndex = gf.getGraphicControl().getTransparentColorIndex() & 0xFF;
            }

            InterruptFlag interrupt = InterruptFlag.current();
            do {
                if (transparentIndex == -1) {
                    for (int i = 0; i < count; i++, j++) {
                        if ((i & 0x270F) == 0 && interrupt.isInterrupted()) {
                            throw new ValidationException(
                                    "The operation has been interrupted."); //$NON-NLS-1$
                        }
                        int color = row[j];
                        int paletteIndex = palette.getPatternIndex(color);
                        buffer[pos++] = (byte) paletteIndex;
                    }
                } else {
                    for (int i = 0; i < count; i++, j++) {
                        if ((i & 0x270F) == 0 && interrupt.isInterrupted()) {
                            throw new ValidationException(
                                    "The operation has been interrupted."); //$NON-NLS-1$
                        }
                        int color = row[j];
                        buffer[pos++] = color == 0 ? (byte) transparentIndex
                                : (byte) palette.getPatternIndex(color);
                    }
                }
                if (buffer.length - pos == 0) {
                    this.codeWriter.encode(buffer, pos);
                    pos = 0;
                }

                count = MathHelper.min(buffer.length - pos, row.length - j);
            } while (count > 0);

            this.pendingCount = pos;
            this.remainingPixels -= row.length;

            if (this.remainingPixels == 0) {
                this.finish(false);
            } else {
                // In this mode the buffer is fetched again on every call, so pending bytes are
                // encoded right away rather than carried over to the next row.
                this.codeWriter.encode(this.pendingPixels, this.pendingCount);
            }
        }
    }
}
