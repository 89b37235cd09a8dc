/*
 * Reads GIF data through the javax.imageio ImageReader API, parsing the stream once on first use
 * and serving frame counts, sizes, type specifiers, metadata and decoded frames from the cached
 * result. setInput stores the source and clears all cached state, and every query then calls init.
 * init loads the file with GifLoader, gathers FrameBlocks in order, and records each
 * GraphicControlBlock's transparent index under the position of the frame that follows it. When
 * the file holds several frames and no other blocks, they are first flattened into one
 * screen-sized frame. combinedFrames then makes read and getImageTypes produce ARGB images instead
 * of palette-indexed ones.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.gif;

import com.belvovio.parser.internal.common.port.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.common.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.Imaging.ImageStreamUtils;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.awt.colormodel.ColorModelUtils;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlock;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifImage;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.LogicalScreenDescriptor;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.FrameBlock;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.GraphicControlBlock;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.loaders.GifLoader;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class GifImageReader extends javax.imageio.ImageReader {

    /**
     * Palette data for one frame: three 256-entry colour channel arrays, their size, the bit depth
     * for an IndexColorModel, and the transparent palette index, where -1 means no transparent
     * entry.
     */
    private static class ColorInfo {

        private int transparentIndex = -1;
        private byte[] reds, greens, blues;
        private int paletteSize;
        private int bitDepth;
    }

    /**
     * Source stream set by setInput; init fails while it is null.
     */
    private BinaryStream input = null;
    /**
     * Makes init parse the stream only once per input; setInput clears it.
     */
    private boolean initialized = false;
    private GifImage gifFile = null;
    private LogicalScreenDescriptor screenDescriptor;
    /**
     * Frames in file order; a frame's position in this list is the imageIndex used by the public
     * queries.
     */
    private GenericList<FrameBlock> frames = new GenericList<FrameBlock>();
    private int frameCount = 0;
    /**
     * True when init merged the frames, or when more than one frame exists and any has
     * transparency; selects ARGB output in read and getImageTypes.
     */
    private boolean combinedFrames = false;
    /**
     * Transparent palette index per frame position, filled only for frames preceded by a
     * transparent GraphicControlBlock.
     */
    private Map<Integer, Integer> transparentIndices = new HashMap<Integer, Integer>();

    public GifImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input) {
        // A BinaryStream is used directly; an ImageInputStream is converted and also registered
        // with the superclass so the standard input accessors see it.
        if (input instanceof BinaryStream) {
            this.input = (BinaryStream) input;
        } else if (input instanceof ImageInputStream) {
            try {
                this.input = ImageStreamUtils.toStream((ImageInputStream) input);
            } catch (IOException e) {
                // A failed conversion leaves input null so the check below rejects it.
                this.input = null;
            }
            super.setInput(input, false, false);
        }
        if (this.input == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
        // Clearing every cached parse result forces the next query to re-run init against the new
        // stream.
        this.initialized = false;
        this.gifFile = null;
        this.screenDescriptor = null;
        this.frames = new GenericList<FrameBlock>();
        this.frameCount = 0;
        this.combinedFrames = false;
        this.transparentIndices.clear();
    }

    @Override
    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
        // Non-null input goes through the one-argument overload for conversion and reset; the
        // superclass is then given null or ImageInputStream input with the caller's seek and
        // metadata flags.
        if (input != null) {
            setInput(input);
        }
        if (input == null || input instanceof ImageInputStream) {
            super.setInput(input, seekForwardOnly, ignoreMetadata);
        }
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        // Parsing happens here on the first call, so the count reflects frames after any merging:
        // a file of only frame blocks with more than one frame reports 1.
        init();
        return this.frameCount;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        init();
        return this.frames.get_Item(imageIndex).getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        init();
        return this.frames.get_Item(imageIndex).getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        init();
        List<ImageTypeSpecifier> results = new ArrayList<ImageTypeSpecifier>(1);
        // Merged or transparent multi-frame files are described as 4-byte ABGR; every other frame
        // is described as an indexed image built from its palette.
        if (this.combinedFrames) {
            results.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR));
        } else {
            ColorInfo colorInfo = getColorInfo(imageIndex);
            byte[] alpha = null;
            // The alpha table is opaque except for the recorded transparent entry; with no such
            // entry, alpha stays null and the specifier carries no alpha.
            if (colorInfo.transparentIndex >= 0) {
                alpha = new byte[colorInfo.paletteSize];
                Arrays.fill(alpha, (byte) 255);
                alpha[colorInfo.transparentIndex] = 0;
            }

            results.add(ImageTypeSpecifier.createIndexed(colorInfo.reds, colorInfo.greens, colorInfo.blues, alpha, colorInfo.bitDepth, 0));
        }
        return results.iterator();
    }


    /**
     * A transparentIndex of -1 lies outside the palette, so the IndexColorModel gets no
     * transparent pixel.
     */
    private IndexColorModel createColorModel(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ColorInfo colorInfo = getColorInfo(imageIndex);
        return new IndexColorModel(colorInfo.bitDepth, colorInfo.paletteSize, colorInfo.reds, colorInfo.greens, colorInfo.blues, colorInfo.transparentIndex);
    }

    /**
     * Takes the frame's local palette, falling back to the file's global palette, and expands it
     * into fixed 256-entry channel arrays.
     */
    private ColorInfo getColorInfo(int imageIndex) {
        ColorPalette palette = null;
        if (this.frames.get_Item(imageIndex).getLocalPalette() != null) {
            palette = this.frames.get_Item(imageIndex).getLocalPalette();
        } else {
            palette = this.gifFile.getGlobalPalette();
        }

        if (palette == null) {
            throw new IllegalArgumentException("palette == null");
        }

        // The arrays are always 256 long: at most 256 colours are copied, and entries past the
        // palette's component count stay zero.
        int paletteSize = 256;
        byte[] reds = new byte[paletteSize];
        byte[] greens = new byte[paletteSize];
        byte[] blues = new byte[paletteSize];
        int componentCount = Math.min(palette.getComponentCount(), paletteSize);
        for (int i = 0; i < componentCount; ++i) {
            // Each colour is a packed int with red in bits 16-23, green in 8-15 and blue in 0-7;
            // for example 0x336699 gives red 0x33, green 0x66, blue 0x99.
            int color = palette.getComponentHeight(i);
            reds[i] = (byte) ((color >> 16) & 0xFF);
            greens[i] = (byte) ((color >> 8) & 0xFF);
            blues[i] = (byte) ((color >> 0) & 0xFF);
        }
        int bits;
        // With paletteSize fixed at 256, the default case applies and the depth is 8 bits.
        switch (paletteSize) {
            case 4:
                bits = 2;
                break;
            case 2:
                bits = 1;
                break;
            case 8:
            case 16:
                bits = 4;
                break;
            default:
                bits = 8;
        }
        // Frames without a transparent GraphicControlBlock get -1.
        boolean hasTransparency = transparentIndices.containsKey(imageIndex);
        ColorInfo colorInfo = new ColorInfo();
        colorInfo.transparentIndex = hasTransparency ? transparentIndices.get(imageIndex) : -1;
        colorInfo.reds = reds;
        colorInfo.greens = greens;
        colorInfo.blues = blues;
        colorInfo.paletteSize = paletteSize;
        colorInfo.bitDepth = bits;
        return colorInfo;
    }


    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        // No stream-level metadata is provided.
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        init();
        FrameBlock block = this.frames.get_Item(imageIndex);

        // The map lookup yields null for frames without transparency; GifMetadata stores that as
        // -1.
        return new GifMetadata(this.transparentIndices.get(imageIndex), block, this.screenDescriptor, this.gifFile);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        checkImageIndex(imageIndex);
        init();

        if (param == null) {
            param = getDefaultReadParam();
        }
        
        // An index past the last frame returns null rather than throwing, since checkImageIndex
        // rejects only negative values.
        if (imageIndex >= frames.size()) {
        	return null;
        }

        FrameBlock frameBlock = this.frames.get_Item(imageIndex);
        // The frame's pixels are converted to ARGB ints, indexed below in row-major order.
        int[] argb = frameBlock.toArgb(frameBlock.getPixels());

        BufferedImage bufferedImage = null;
        // The canvas is the logical screen size, not the frame size. It is ARGB when
        // combinedFrames is set; otherwise it is an indexed image whose colour model comes from
        // the frame's palette.
        if (this.combinedFrames) {
            bufferedImage = ColorModelUtils.createImage(this.screenDescriptor.getWidth(), this.screenDescriptor.getHeight(), 2498570);
        } else {
            IndexColorModel icm = createColorModel(imageIndex);
            WritableRaster raster = icm.createCompatibleWritableRaster(screenDescriptor.getWidth(), screenDescriptor.getHeight());
            bufferedImage = new BufferedImage(icm, raster, false, null);
        }
        // The frame's rectangle is placed at its offset on the canvas and clipped to the canvas
        // bounds, so a frame partly or wholly outside contributes only its visible part or
        // nothing.
        int top = frameBlock.getTop();
        int bottom = frameBlock.getHeight() + top;
        int left = frameBlock.getLeft();
        int right = frameBlock.getWidth() + left;
        int rowStart = Math.max(top, 0);
        int rowEnd = Math.min(bottom, bufferedImage.getHeight());
        int colStart = Math.max(left, 0);
        int colEnd = Math.min(right, bufferedImage.getWidth());
        for (int i = rowStart; i < rowEnd; i++) {
            for (int j = colStart; j < colEnd; j++) {
                // The position in the frame's pixel array is computed as a long so large offsets
                // cannot overflow; for example, left 10, top 5, width 20 and canvas pixel (12, 6)
                // give 2 + 1 * 20 = 22. Out-of-range positions are skipped.
                long index = (long) (j - left) + (long) (i - top) * frameBlock.getWidth();
                if (index < 0 || index >= argb.length) {
                    continue;
                }
                bufferedImage.setRGB(j, i, argb[(int) index]);
            }
        }
        return bufferedImage;
    }

    /**
     * Parses the input once: it loads the GIF, merges frames where it can, then indexes frames and
     * transparency.
     */
    private void init() throws IOException {
        if (!this.initialized) {
            if (input == null) {
                throw new IllegalArgumentException("input object was not set");
            }

            // The loader reads through an OffsetStream wrapped around the stored stream.
            OffsetStream stream = new OffsetStream(input);
            this.gifFile = (GifImage) (new GifLoader().load(stream, null));
            this.screenDescriptor = gifFile.getDescriptor();

            GifBlock[] blocks = gifFile.getBlocks();
            // Only a file made entirely of frame blocks, with at least two of them, is merged: its
            // blocks are replaced by a default GraphicControlBlock followed by one frame composed
            // from all of them.
            if (containsOnlyImages(blocks) && blocks.length > 1) {
                gifFile.clearBlocks();
                gifFile.addBlock(new GraphicControlBlock());
                gifFile.addBlock(composeFrames(gifFile, blocks));
                this.combinedFrames = true;
            }
            // A GraphicControlBlock is recorded under the current frameCount, which is the index
            // of the next frame to be added; blocks [control(transparent 5), frame, control,
            // frame] give the map {0: 5}.
            for (GifBlock block : gifFile.getBlocks()) {
                if (block instanceof FrameBlock) {
                    this.frames.addItem((FrameBlock) block);
                    this.frameCount++;
                } else if (block instanceof GraphicControlBlock) {
                    if (((GraphicControlBlock) block).isTransparent()) {
                        // Masking with 0xFF keeps the stored index in 0..255, the range of the
                        // 256-entry palettes.
                        this.transparentIndices.put(this.frameCount, ((GraphicControlBlock) block).getTransparentColorIndex() & 0xFF);
                    }
                }
            }

            // Any transparency in a file with more than one frame switches output to ARGB, so
            // transparent pixels carry alpha rather than a palette entry.
            if (!this.transparentIndices.isEmpty()) {
                if (this.frames.size() > 1) {
                    this.combinedFrames = true;
                }
            }
            this.initialized = true;
        }
    }

    /**
     * Also returns true for an empty array, which the length check in init excludes.
     */
    private boolean containsOnlyImages(GifBlock[] blocks) {
        for (GifBlock block : blocks) {
            if (!(block instanceof FrameBlock)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Paints each frame's ARGB pixels into one buffer the size of the GIF, in block order, so
     * later frames overwrite earlier ones where they overlap.
     */
    private FrameBlock composeFrames(GifImage gifImage, GifBlock[] blocks) {
        FrameBlock combinedFrame = new FrameBlock(gifImage.getWidth(), gifImage.getHeight());
        int[] combinedPixels = new int[gifImage.getWidth() * gifImage.getHeight()];
        for (GifBlock block : blocks) {
            if (block instanceof FrameBlock) {
                FrameBlock frameBlock = (FrameBlock) block;
                int[] argb = frameBlock.toArgbPixels(frameBlock.getPixels());
                int top = frameBlock.getTop();
                int bottom = frameBlock.getHeight() + top;
                int left = frameBlock.getLeft();
                int right = frameBlock.getWidth() + left;
                int combinedWidth = combinedFrame.getWidth();
                // Height is derived from the buffer length; max guards against division by zero
                // for a zero-width image.
                int combinedHeight = combinedPixels.length / Math.max(combinedWidth, 1);
                int rowStart = Math.max(top, 0);
                int rowEnd = Math.min(bottom, combinedHeight);
                int colStart = Math.max(left, 0);
                int colEnd = Math.min(right, combinedWidth);
                // Frames entirely left or right of the canvas are skipped; frames above or below
                // simply run no rows.
                int length = colEnd - colStart;
                if (length <= 0) {
                    continue;
                }
                for (int i = rowStart; i < rowEnd; i++) {
                    // Each row is copied as one slice. For example, with canvas width 100 and a
                    // frame at left -5, top 2, width 20, row 2 has colStart 0 and length 15, so
                    // sourcePos is 0 * 20 + 5 = 5 and destPos is 200. Rows whose slice would fall
                    // outside either array are skipped.
                    long sourcePos = (long) (i - top) * frameBlock.getWidth() + (colStart - left);
                    long destPos = (long) i * combinedWidth + colStart;
                    if (sourcePos < 0 || sourcePos + length > argb.length
                            || destPos < 0 || destPos + length > combinedPixels.length) {
                        continue;
                    }
                    System.arraycopy(argb, (int) sourcePos, combinedPixels, (int) destPos, length);
                }
            }
        }
        combinedFrame.setPixels(combinedFrame.getPixels(), combinedPixels);
        return combinedFrame;
    }

    /**
     * Only negative indices are rejected here; read returns null for an index past the last frame.
     */
    private void checkImageIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
    }
}
