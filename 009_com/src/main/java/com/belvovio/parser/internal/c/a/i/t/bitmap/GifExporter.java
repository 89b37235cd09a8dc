/*
 * Writes images as GIF data. initialize chooses the global palette and bit depth, then writes the
 * header and any global palette to an offset stream. writeFrames (for GIF sources) or
 * writeSingleImage (for other rasters) then appends image data to that same stream. finish may
 * write one closing byte and cuts the stream to the written length. initialize must run first,
 * since the other methods read the options, palette, depth and output it stores.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.ColorPalette2;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageDefaults;
import com.belvovio.parser.internal.graphics.ImageInfo;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlock;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifImage;
import com.belvovio.parser.internal.lib.core.imaging.fileformats.gif.blocks.GifApplicationBlock;
import com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks.GifFrame;
import com.belvovio.parser.internal.lib.core.imaging.fileformats.gif.blocks.GifGraphicControlBlock;
import com.belvovio.parser.internal.lib.core.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.gif.GifHeader;
import com.belvovio.parser.internal.c.a.i.t.gif.GifStreams;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.FlagOptions;
import com.belvovio.parser.internal.io2.Stream;

public class GifExporter extends ImageRendererBase {
    /**
     * Global bits per pixel, 2 to 8 once a palette is chosen; 0 means no global palette, so each
     * frame or raster supplies its own depth.
     */
    private byte colorBits;
    private GifHeader writer;
    private FlagOptions options;
    /**
     * Global palette used by frames without their own table and by writeSingleImage; null when no
     * global table is written.
     */
    private IBrushCollection palette;
    /**
     * Header, palettes, descriptors and pixel data go through this wrapper, while whole blocks go
     * to its base stream.
     */
    private OffsetStream output;

    @Override
    protected String getFormatName() {
        return "Gif";
    }

    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase exportOptions) {
        // Frames are written one by one only for GIF sources with no clip settings or a clip in
        // mode 4.
        return TypeHelper.isInstance(image, GifImage.class) && (exportOptions.getClip() == null || exportOptions.getClip() != null && exportOptions.getClip().getMode() == 4);
    }

    @Override
    protected boolean isSinglePageOnly() {
        return false;
    }

    @Override
    protected void writeFrames(Image2 image, Stream stream, ImageOptionsBase exportOptions, Rectangle2 canvas) {
        // Walks a copy of the source's blocks in order, so the output keeps their sequence.
        for (GifBlock block : TypeHelper.castTo(image, GifImage.class).copyBlocks()) {
            if (TypeHelper.isInstance(block, GifFrame.class)) {
                byte packedFields;
                byte bitsPerPixel;
                IBrushCollection localPalette;
                GifFrame frame = TypeHelper.castTo(block, GifFrame.class);
                // Offsets are read as unsigned 16-bit values, so -1 becomes 65535.
                Rectangle2 frameRect = new Rectangle2(frame.getLeft() & 0xFFFF, frame.getTop() & 0xFFFF, frame.getWidth(), frame.getHeight());
                // Frames with no area produce no output, not even a descriptor.
                if (frameRect.getWidth() <= 0 || frameRect.getHeight() <= 0) continue;
                // An explicit palette in the options, or a frame without its own palette, means
                // encoding against the global palette with no local table flag; when colorBits is
                // 0 the frame's own depth is used.
                if (this.options.getPalette() != null || frame.getOwner() == null) {
                    localPalette = null;
                    packedFields = GifFrame.computePackedFlags(null, false, this.options.isFlagged());
                    bitsPerPixel = (byte) (this.colorBits & 0xFF) != 0 ? this.colorBits : frame.getBitsPerPixel3();
                } else {
                    localPalette = frame.getOwner();
                    // Otherwise the frame keeps its palette as a local table, with its sorted flag
                    // and its own depth.
                    packedFields = GifFrame.computePackedFlags(frame.getOwner(), frame.isSorted(), this.options.isFlagged());
                    bitsPerPixel = frame.getBitsPerPixel3();
                }
                // Size is clipped to the canvas while the offset is kept: a 300x200 frame on a
                // 250x250 canvas is written as 250x200.
                int clippedWidth = MathHelper.min(frameRect.getWidth(), canvas.getWidth());
                int clippedHeight = MathHelper.min(frameRect.getHeight(), canvas.getHeight());
                Rectangle2 rectangle22 = new Rectangle2(0, 0, clippedWidth, clippedHeight);
                GifFrame.writeImageDescriptor(this.output, new Rectangle2(frameRect.getX(), frameRect.getY(), clippedWidth, clippedHeight), packedFields);
                // A local palette must directly follow the descriptor, before the pixel data.
                if (localPalette != null) {
                    GifStreams.writePalette(this.output, localPalette);
                    GifFrame.writeFrame(frame, this.output, localPalette, bitsPerPixel, this.options.isFlagged(), rectangle22, this.options.getCounter());
                    continue;
                }
                GifFrame.writeFrame(frame, this.output, this.palette, bitsPerPixel, this.options.isFlagged(), rectangle22, this.options.getCounter());
                continue;
            }
            if (TypeHelper.isInstance(block, GifApplicationBlock.class)) {
                GifApplicationBlock applicationblock = TypeHelper.castTo(block, GifApplicationBlock.class);
                // The id must be "XMP Data" and the data exactly the three ASCII bytes "XMP"; any
                // other application block, or any block when no metadata is set, is copied
                // unchanged.
                byte[] marker = EncodingProvider.getAscii().getBytes("XMP");
                // An existing XMP application block is refreshed with the metadata from the options
                if ("XMP Data".equals(applicationblock.getApplicationId()) && applicationblock.getData().length == "XMP".length() && applicationblock.getData()[0] == marker[0] && applicationblock.getData()[1] == marker[1] && applicationblock.getData()[2] == marker[2] && this.options.getMetadata() != null) {
                    String xmpPayload = this.options.getMetadata().toXml();
                    // The metadata XML, encoded as UTF-8, replaces the three-byte payload.
                    applicationblock.setData(EncodingProvider.getUtf8().getBytes(xmpPayload));
                }
                applicationblock.writeBlock(this.output.getBaseStream());
                continue;
            }
            block.writeBlock(this.output.getBaseStream());
        }
    }

    @Override
    protected void initialize(Image2 image, Stream stream, ImageOptionsBase exportOptions, ExportState state, Rectangle2 canvas, boolean animated) {
        boolean globalColorTableFlag;
        // A null result means the options are not of the required type.
        this.options = TypeHelper.castTo(exportOptions, FlagOptions.class);
        if (this.options == null) {
            throw new ArgumentException2("Expected GifSaveOptions.", "optionsBase");
        }
        // writeFrames and writeSingleImage read 0 and null as no global palette, so both are reset
        // before choosing.
        this.colorBits = 0;
        this.palette = null;
        globalColorTableFlag = false;
        IBrushCollection colorPalette = this.options.getPalette();
        // When enabled, a raster with no palette or the default one gets a palette built from its
        // pixels, replacing any palette given in the options.
        if (this.options.isEnabled2() && (image.getOwner() == null || ImageDefaults.isDefaultPalette(image.getOwner())) && image instanceof RasterImage2) {
            colorPalette = ImageDefaults.createPalette((RasterImage2) image, image.getBounds(), 256, false);
        }
        if (colorPalette != null) {
            // The palette size must be an exact power of two between 2 and 256
            int brushCount = colorPalette.getBrushCount();
            // Halving counts doublings: 16 entries give exponent 3 and 2 << 3 == 16 passes; 12
            // also gives 3 but fails; 512 gives 8, past the limit of 7.
            int exponent = 0;
            while (brushCount > 2) {
                brushCount >>= 1;
                ++exponent;
            }
            if (colorPalette.getBrushCount() == 1 || exponent > 7 || 2 << exponent != colorPalette.getBrushCount()) {
                throw new BmpException("The color palette should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
            }
            // 16 entries give 4 bits, 256 give 8; a 2-entry palette gives 1, raised to 2 just
            // below.
            this.colorBits = (byte) (exponent + 1);
            this.palette = colorPalette;
            globalColorTableFlag = this.options.isAllowed();
            if ((this.colorBits & 0xFF) < 2) {
                this.colorBits = 2;
            }
        } else if (image.getOwner() != null) {
            // Round the image palette up to the next power of two, at most 256 entries
            this.colorBits = 1;
            // Each doubling from 2 adds a bit: 5 entries end at capacity 8 with 3 bits; 300 reach
            // 512 with 9 bits and are capped to 256 with 8.
            int neededCapacity = 2;
            while (neededCapacity < image.getOwner().getBrushCount()) {
                neededCapacity <<= 1;
                ++this.colorBits;
            }
            if ((this.colorBits & 0xFF) > 8) {
                this.colorBits = 8;
                neededCapacity = 256;
            }
            // A palette whose size is not a power of two is copied into one of the rounded size,
            // zero-padded or cut at 256; 5 entries become 8, the last three 0.
            if (neededCapacity != image.getOwner().getBrushCount()) {
                int[] sourceOffsets = image.getOwner().getOffsets();
                int[] fittedOffsets = new int[neededCapacity];
                System.arraycopy(sourceOffsets, 0, fittedOffsets, 0, MathHelper.min(fittedOffsets.length, sourceOffsets.length));
                this.palette = new ColorPalette2(fittedOffsets);
            } else {
                this.palette = image.getOwner();
            }
            if ((this.colorBits & 0xFF) < 2) {
                this.colorBits = 2;
            }
            if (TypeHelper.isInstance(image, GifImage.class)) {
                // GIF sources keep their own choice of whether a global table is flagged.
                globalColorTableFlag = TypeHelper.castTo(image, GifImage.class).hasGlobalColorTable();
            }
        } else if (!TypeHelper.isInstance(image, GifImage.class)) {
            // Non-GIF images with no palette get the default palette at 8 bits; a GIF source with
            // none keeps no global palette.
            this.palette = ImageDefaults.createDefaultPalette();
            this.colorBits = 8;
        }
        byte lsd;
        if (this.palette == null) {
            lsd = GifHeader.packFields(0, false, false, this.options.getMode());
        } else {
            lsd = GifHeader.packFields(this.palette.getBrushCount(), true, globalColorTableFlag, this.options.getMode());
        }
        // Canvas dimensions are cut to 16 bits, so 70000 is stored as 4464; for multi-frame images
        // with a palette the fourth argument is the global-palette position of the image's palette
        // index.
        this.writer = image.isMultiFrame() && this.palette != null ? new GifHeader(canvas.getWidth() & 0xFFFF, canvas.getHeight() & 0xFFFF, lsd, (byte) this.palette.getPatternIndex(image.getPalette().getIndex()), this.options.getFlagsB()) : new GifHeader(canvas.getWidth() & 0xFFFF, canvas.getHeight() & 0xFFFF, lsd, this.options.getFlagsA(), this.options.getFlagsB());
        // The header and global palette must precede all frame data, so they are written here.
        this.output = new OffsetStream(stream);
        this.writer.write(this.output);
        if (this.palette != null) {
            GifStreams.writePalette(this.output, this.palette);
        }
    }

    @Override
    protected void finish(boolean multiframe, ExportState state) {
        // The closing byte 59 is written only when the options ask for it.
        if (this.options.isActive()) {
            this.output.writeByte((byte) 59);
        }
        // Truncating at the current position drops older bytes when the target already held longer
        // data.
        this.output.setLength(this.output.getPosition());
        this.output.dispose();
    }

    @Override
    protected void writeSingleImage(ExportState state, RasterImage2 raster, Stream stream, ImageOptionsBase exportOptions, Rectangle2 canvas) {
        // colorBits of 0 means no global depth was chosen, so the raster's own depth is used.
        byte bitsPerPixel = this.colorBits;
        byte packedFlags = GifFrame.computePackedFlags(null, false, this.options.isFlagged());
        if ((byte) (bitsPerPixel & 0xFF) == 0) {
            bitsPerPixel = (byte) raster.getDepth();
        }
        int posX = canvas.getLeft();
        int posY = canvas.getTop();
        if (raster instanceof ImageInfo) {
            // Frame timing and disposal go into a graphic control block ahead of the image
            ImageInfo imageInfo = (ImageInfo) raster;
            GifGraphicControlBlock graphicControlBlock = new GifGraphicControlBlock();
            // With ImageInfo, the position comes from the raster instead of the canvas corner.
            posX = imageInfo.getBitsPerPixel2();
            posY = imageInfo.getHeight3();
            // The delay is divided by ten and masked to 16 bits, so 1000 becomes 100.
            graphicControlBlock.setDelay(imageInfo.getWidth3() / 10 & 0xFFFF);
            graphicControlBlock.setTransparent(raster.isIndexed());
            switch (imageInfo.getRowBytes()) {
                case 0: {
                    graphicControlBlock.setDisposalMethod(1);
                    break;
                }
                case 1: {
                    graphicControlBlock.setDisposalMethod(2);
                    break;
                }
                case 2: {
                    graphicControlBlock.setDisposalMethod(3);
                    break;
                }
                default: {
                    break;
                }
            }
            // The transparent index is the background color's position in the global palette.
            if (graphicControlBlock.isTransparent()) {
                graphicControlBlock.setTransparentIndex((byte) this.palette.indexOf(raster.getBackgroundColor()));
            }
            graphicControlBlock.setDisposalMethod(2);
            graphicControlBlock.writeBlock(this.output.getBaseStream());
        }
        // The same rectangle is both the descriptor's placement and the area whose pixels are
        // encoded.
        Rectangle2 rectangle2 = new Rectangle2(posX, posY, canvas.getWidth(), canvas.getHeight());
        GifFrame.writeImageDescriptor(this.output, rectangle2, packedFlags);
        GifFrame.writeFrame(raster, this.output, this.palette, bitsPerPixel, this.options.isFlagged(), rectangle2, this.options.getCounter());
    }
}
