package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.PaletteImage;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.PixelFormatInfo;
import com.aspose.email.internal.raster.PixelProcessor;
import com.aspose.email.internal.raster.RasterCodec;
import com.aspose.email.internal.raster.RasterImage;
import com.aspose.email.internal.raster.RasterRegion;
import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.io.IOException;

/**
 * Represents an image in Graphics Interchange Format (GIF).
*/
public class GifImage extends PaletteImage {
    /**
     * Header.
     */
    private final GifHeader header;

    /**
     * Blocks list.
     */
    private final List<ExtensionWriter> blocks = new List<ExtensionWriter>();

    /**
     * Active frame.
     */
    private GifFrameBlock activeFrame;

    /**
     * Indicates if image must end with trailer.
     */
    private boolean trailer;

    /**
     * Initializes a new instance of the <see cref="GifImage"/> class.
     * 
     * @param header
     *            GIF header data block.
     * @param uncastedBlocks
     *            The blocks to add.
     * @param globalPalette
     *            The global palette to use.
     * @param trailer
     *            Indicates if image must end with trailer.
     * @param activeFrame
     *            The active frame.
     */
    public GifImage(GifHeader header, ExtensionWriter[] uncastedBlocks, Palette globalPalette, boolean trailer,
            GifFrameBlock activeFrame) {
        // The palette handed to the base class is the global palette.
        super(globalPalette);

        this.header = header;

        // Iterate through each of the blocks and add them.
        for (int index = 0; index < uncastedBlocks.length; index++) {
            ExtensionWriter dataBlock = uncastedBlocks[index];

            // Give raster blocks a reference to this image.
            RasterImage rasterData = TypeUtils.tryCast(dataBlock, RasterImage.class);
            if (rasterData != null) {
                rasterData.setParent(this);
            }

            this.blocks.addItem(dataBlock);
        }

        this.trailer = trailer;
        this.activeFrame = activeFrame;
    }

    /**
     * Gets the width, in pixels, of this image.
     * 
     * @return The width, in pixels, of this image.
     */
    @Override
    public int getWidth() {
    	// Masked to the unsigned 16-bit range of the header field.
    	return (int) (this.header.getWidth() & 0xffff);
    }

    /**
     * Gets the height, in pixels, of this image.
     * 
     * @return The height, in pixels, of this image.
     */
    @Override
    public int getHeight() {
    	return (int) (this.header.getHeight() & 0xffff);
    }

    /**
     * Gets the blocks of this image.
     * 
     * @return The blocks of this image.
     */
    public ExtensionWriter[] getBlocks() {
        return blocks.toArray(new ExtensionWriter[0]);
    }

    /**
     * Gets the pixel format data for current active frame.
     * 
     * @return The pixel format data for current active frame.
     */
    @Override
    public PixelFormatInfo getPixelFormatInfo() {
        return activeFrame.getPixelFormatInfo();
    }

    /**
     * Gets the index of the background color in global palette. Used if one of the input frames doesn't cover the
     * whole logical screen.
     * 
     * @return the backgroundColorIndex
     */
    public byte getBackgroundColorIndex() {
        return this.header.getBackgroundColorIndex();
    }

    @Override
    public final boolean isDirectWrite() {
        // Returns true only when every RasterCodec block reports direct write, stopping at the
        // first one that does not; with no codec blocks it returns true.
        ExtensionWriter[] blocks = getBlocks();

        boolean result = true;
        for (int i = 0; i < Array.boxing(blocks).getLength(); i++) {
            if (blocks[i] instanceof RasterCodec) {
                result = TypeUtils.tryCast(blocks[i], RasterCodec.class).isDirectWrite();
                if (!result) {
                    return result;
                }
            }
        }
        return result;
    }

    @Override
    public final void processPass() {
        // Forwards the pass to every codec block in list order.
        ExtensionWriter[] blocks = getBlocks();
        for (int i = 0; i < Array.boxing(blocks).getLength(); i++) {
            if (blocks[i] instanceof RasterCodec) {
                TypeUtils.tryCast(blocks[i], RasterCodec.class).processPass();
            }
        }
    }

    /**
     * Writes the data of the current instance to the specified stream.
     * 
     * @param stream
     *            The stream to write to.
     */
    @Override
    protected void writeData(Stream stream) {
        this.checkNotDisposed();
        StreamContainer streamContainer = new StreamContainer(stream);

        try {
            // Write header
            this.header.write(streamContainer);

            // Write global palette
            if (this.getPalette() != null) {
                GifBlockIO.writePalette(streamContainer, this.getPalette());
            }

            for (ExtensionWriter block : this.blocks) {
                GifFrameBlock frameBlock = TypeUtils.tryCast(block, GifFrameBlock.class);

                // Pass the background color index to frame blocks.
                if (frameBlock != null) {
                    frameBlock.setDelay(this.getBackgroundColorIndex());
                }

                try {
                    block.write(streamContainer.getStream());
                } catch (IOException e) {
                    // IOException is wrapped because writeData does not declare it.
                    throw new IllegalStateException(e);
                }
            }

            // Write trailer if needed.
            if (this.trailer) {
                // 0x3b is the trailer byte that ends the GIF stream.
                streamContainer.writeByte((byte) 0x3b);
            }
            streamContainer.restorePosition(streamContainer.getPosition());
        } finally {
            // The container is disposed even when a block write throws.
            if (streamContainer != null)
                streamContainer.dispose();
        }
    }

    @Override
    protected void readPixels(RasterRegion region, PixelProcessor processor) {
        if (activeFrame == null)
            throw new ExtensionException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
        activeFrame.readPixels(region.copy(), processor);
    }

    @Override
    protected void writePixels(RasterRegion region, int[] pixels) {
        if (activeFrame == null) {
            throw new ExtensionException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }
        activeFrame.writePixels(region.copy(), pixels);
    }

    @Override
    protected void onPaletteChanging(Palette oldPalette, Palette newPalette) {
        // A null palette is allowed. Otherwise the size must be a power of two from 2 to 256,
        // because the header stores it as 2 << n in three bits.
        if ((newPalette != null) && (newPalette.size() != 2) && (newPalette.size() != 4) && (newPalette.size() != 8) && (newPalette.size() != 16) && (newPalette.size() != 32) && (newPalette.size() != 64) && (newPalette.size() != 128) && (newPalette.size() != 256)) {
            throw new ExtensionException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }

        super.onPaletteChanging(oldPalette, newPalette);
    }

    @Override
    protected void onPaletteChanged(Palette oldPalette, Palette newPalette) {
        // Keeps the header's flag and size exponent in step with the new global palette.
        this.header.setHasGlobalPalette(newPalette != null);
        if (newPalette != null) {
            this.header.setPaletteSize(newPalette.size());
        }

        super.onPaletteChanged(oldPalette, newPalette);
    }

    @Override
    protected void releaseManaged() {
        // Disposes every disposable block, then clears the list. After the active frame is
        // dropped, readPixels and writePixels throw the no-active-frame exception.
        for (ExtensionWriter block : this.blocks) {
            IDisposable disposableBlock = TypeUtils.tryCast(block, IDisposable.class);
            if (disposableBlock != null)
                disposableBlock.dispose();
        }

        this.blocks.clear();
        this.activeFrame = null;

        super.releaseManaged();
    }
}
