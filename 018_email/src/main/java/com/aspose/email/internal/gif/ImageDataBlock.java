/*
 * Holds the position and parameters of one GIF frame's LZW-compressed pixel data and decodes it on
 * demand. loadPixels wraps the caller's listener in DecodedFrameHandler and calls decodePixels,
 * which seeks to the data, starts an LzwDecoder and lets FrameEncoderDriver feed rectangles,
 * interlaced or not, to FrameDecoder. FrameDecoder decodes each rectangle into palette indices. It
 * either hands them straight to its sink or, when the frame has dither parameters, turns them into
 * ARGB colours, dithers them and maps them back to indices through PixelRemapper.
 * DecodedFrameHandler then converts the indices to ARGB with the transparent entry cleared, and
 * FrameRegionCopier crops them to the requested rectangle. setFrame must be called before
 * decoding, because FrameDecoder reads the dither parameters and graphics control block from the
 * frame.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.FrameEncoderDriver;
import com.aspose.email.internal.imaging.FrameInfo;
import com.aspose.email.internal.imaging.FrameRectangle;
import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.imaging.ColorPaletteImpl;
import com.aspose.email.internal.imaging.FrameCompleteListener;
import com.aspose.email.internal.imaging.FrameDataListener;
import com.aspose.email.internal.imaging.FrameWriteListener;
import com.aspose.email.internal.imaging.ImageBlock;
import com.aspose.email.internal.imaging.ImageSource;
import com.aspose.email.internal.imaging.PixelBuffers;
import com.aspose.email.internal.imaging.ReadResult;
import com.aspose.email.internal.compression.LzwDecoder;
import com.aspose.email.internal.dither.DitherParams;
import com.aspose.email.internal.dither.Ditherer;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

class ImageDataBlock implements ImageBlock {

    private final ByteStreamWrapper dataStream;
    private final ColorPalette palette;
    private final int width, height, lzwMinCodeSize;
    private final boolean interlaced;
    /**
     * Stream position of the first LZW sub-block, just after the minimum code size byte. Every
     * decode seeks back here, so the block can be decoded more than once.
     */
    private final long dataOffset;
    /**
     * Set after construction because the frame and the block refer to each other. FrameDecoder and
     * DecodedFrameHandler read the graphics control block and dither parameters from it.
     */
    private GifFrame frame;

    public ImageDataBlock(ByteStreamWrapper loadPixelsDataStream, long dataOffset, boolean interlaced, ColorPalette pixelsPalette,
        int width, int height, int lzwMinCodeSize) {
        if(loadPixelsDataStream == null) {
            throw new ArgumentNullException("loadPixelsDataStream");
        }

        if(pixelsPalette == null) {
            throw new ArgumentNullException("pixelsPalette");
        }

        this.dataOffset = dataOffset;
        dataStream = loadPixelsDataStream;
        this.palette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.lzwMinCodeSize = lzwMinCodeSize;
        this.interlaced = interlaced;
    }

    @Override
    public boolean isSourceLoadingSupported() {
        return false;
    }

    @Override
    public void loadWithSource(FrameRectangle rect, ImageSource source, FrameCompleteListener sink) {
        throw new NotImplementedException();
    }

    public void setFrame(GifFrame frame) {
        this.frame = frame;
    }

    @Override
    public void loadPixels(FrameRectangle rect, FrameDataListener listener) {
        // The handler keeps its own copy of the requested rectangle so it can crop each decoded
        // region back to it.
        final DecodedFrameHandler handler = new DecodedFrameHandler(rect.copy(), this, listener);
        decodePixels(rect.copy(), handler);
    }

    public void decodePixels(FrameRectangle rect, FrameCompleteListener sink) {
        // Each decode restarts at the first sub-block, so a fresh LzwDecoder is built every time.
        dataStream.seek(dataOffset, 0);
        final LzwDecoder lzwDecoder = new LzwDecoder(dataStream, lzwMinCodeSize);
        lzwDecoder.initialize();
        FrameWriteListener frameWriteListener = new FrameDecoder(palette, frame, lzwDecoder, sink);
        // Interlaced frames are walked by iterateInterlaced using the frame width and height
        // masked to 16 bits; other frames are walked as plain rectangles.
        if(interlaced) {
            FrameEncoderDriver.iterateInterlaced(rect.copy(), width & 0xFFFF, height & 0xFFFF, frameWriteListener);
        } else {
            FrameEncoderDriver.iterateRectangles(rect.copy(), frameWriteListener);
        }
    }

    /**
     * Converts dithered ARGB colours back to palette indices for the sink. With an index map, a
     * colour equal to transparentIndex (an ARGB value here) becomes the byte transparentValue. Any
     * other colour takes its nearest entry in the reduced palette, which the map turns back into
     * an index of the full palette. Without a map, the nearest index in the given palette is used
     * directly.
     */
    private static class PixelRemapper implements FrameDataListener {

        private final FrameCompleteListener sink;
        private final ColorPalette palette;
        private final int[] indexMap;
        private final byte transparentValue;
        private final int transparentIndex;

        private boolean hasIndexMap = true;

        public PixelRemapper(FrameCompleteListener sink, ColorPalette palette, int[] indexMap, byte transparentValue,
            int transparentIndex) {
            this.sink = sink;
            this.palette = palette;
            this.indexMap = indexMap;
            this.transparentValue = transparentValue;
            this.transparentIndex = transparentIndex;
            if(indexMap == null) {
                hasIndexMap = false;
            }
        }

        @Override
        public void processPixels(FrameRectangle rect, int[] colors, FrameInfo offset, FrameInfo size) {
            final byte[] pixels = new byte[colors.length];
            if(hasIndexMap) {
                for(int i = 0; i < colors.length; i++) {
                    // FrameDecoder passes the transparent entry's ARGB colour as transparentIndex
                    // and its palette index as transparentValue.
                    if(colors[i] == transparentIndex) {
                        pixels[i] = transparentValue;
                    } else {
                        // Example: with four entries and transparent index 2, the reduced palette
                        // holds entries 0, 1 and 3 and indexMap is {0, 1, 3}, so a colour nearest
                        // reduced entry 2 is written as index 3.
                        pixels[i] = (byte) indexMap[palette.getNearestColorIndex(colors[i])];
                    }
                }
            } else {
                for(int i = 0; i < Array.boxing(colors).getLength(); i++) {
                    pixels[i] = (byte) palette.getNearestColorIndex(colors[i]);
                }
            }

            sink.processIndexes(rect.copy(), pixels, offset.copy(), size.copy());
        }

    }

    /**
     * Turns LZW output into palette indices for each rectangle. Its transparency state is built
     * once in the constructor, and only when the frame has dither parameters and its graphics
     * control block flags a transparent colour.
     */
    private static class FrameDecoder implements FrameWriteListener {

        private final DitherParams colorFormat;
        private final LzwDecoder lzwDecoder;
        private final FrameCompleteListener sink;

        private ColorPalette palette;
        private ColorPaletteImpl reducedPalette;
        private int[] indexTable;
        private byte transparentIndex;
        private int transparentPaletteIndex;
        /**
         * ARGB colour of the reduced-palette entry nearest to the transparent colour; it is passed
         * to Ditherer.createTransparent.
         */
        private int startCode = 0;
        private boolean hasTransparency;


        public FrameDecoder(ColorPalette palette, GifFrame frame, LzwDecoder lzwDecoder, FrameCompleteListener sink) {
            colorFormat = frame.getDitherParams();
            if(colorFormat != null) {
                this.palette = palette;
                hasTransparency = frame.getGraphicControl() != null && frame.getGraphicControl().hasTransparentColor();

                if(hasTransparency) {
                    // palette without the transparent entry, along with the original index of each kept entry
                    List<Integer> colors = new List<Integer>();
                    List<Integer> indices = new List<Integer>();

                    for(int i = 0; i < palette.getEntriesCount(); i++) {
                        // The transparent entry is left out of the reduced palette and its index
                        // is kept in transparentIndex. Every other entry records its original
                        // index in indices, in order.
                        if(hasTransparency && (frame.getGraphicControl().getTransparentIndex() & 0xff) == i) {
                            transparentIndex = frame.getGraphicControl().getTransparentIndex();
                        } else {
                            colors.addItem(palette.getEntries()[i]);
                            indices.addItem(i);
                        }
                    }

                    reducedPalette = new ColorPaletteImpl(toIntArray(colors.toArray(new Integer[0])));
                    // transparentPaletteIndex ends up holding the transparent entry's ARGB colour,
                    // not an index; PixelRemapper compares dithered colours against it.
                    int transparentValue = palette.getArgb32Color(transparentIndex & 0xff);
                    // The nearest index is cut to a byte and read back unsigned, so it stays
                    // within 0-255.
                    int paletteIndex = (byte) reducedPalette.getNearestColorIndex(transparentValue) & 0xFF;
                    startCode = reducedPalette.getArgb32Color(paletteIndex);
                    transparentPaletteIndex = transparentValue;
                    indexTable = toIntArray(indices.toArray(new Integer[0]));
                }

            }

            this.lzwDecoder = lzwDecoder;
            this.sink = sink;
        }

        private int[] toIntArray(Integer[] integers) {
            int[] ret = new int[integers.length];
            for (int i = 0; i < ret.length; i++) {
                ret[i] = integers[i];
            }
            return ret;
        }


        @Override
        public void processRectangle(FrameRectangle frame) {
            Ditherer ditherer = null;
            if(colorFormat != null) {
                if(hasTransparency) {
                    ditherer = Ditherer.createTransparent(colorFormat.getBits(), colorFormat.getLevels(), colorFormat.getQuantizer(),
                        frame.getWidth(), frame.getHeight(), new PixelRemapper(sink, reducedPalette, indexTable, transparentIndex,
                            transparentPaletteIndex), true, transparentPaletteIndex, startCode);
                }
                else {
                    ditherer = Ditherer.create(colorFormat.getBits(), colorFormat.getLevels(), colorFormat.getQuantizer(),
                        frame.getWidth(), frame.getHeight(), new PixelRemapper(sink, palette, null, (byte) 0, 0));
                }
            }

            // One byte per pixel of the rectangle. The decoder must fill all of it, or the frame
            // data is treated as corrupt.
            final byte[] indices = new byte[frame.getWidth() * frame.getHeight()];
            final ReadResult readResult = lzwDecoder.decode(indices, Array.boxing(indices).getLength()).getResult();
            final int count = readResult.bytesRead;
            if(Array.boxing(indices).getLength() != count || !readResult.success) {
                throw new GifException(
                    "Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }

            // Out-of-range indices become colour 0 before dithering, so a bad index cannot read
            // past the palette.
            if(colorFormat != null && ditherer != null) {
                final int[] colors = PixelBuffers.allocate(frame.getWidth() * frame.getHeight());
                final int entriesCount = palette.getEntriesCount();
                for(int i = 0; i < indices.length; i++) {
                    final int index = indices[i] & 0xff;
                    colors[i] = index < entriesCount ? palette.getArgb32Color(index) : 0;
                }

                // The ditherer sends its output to PixelRemapper, which forwards indices to the
                // same sink as the undithered branch. The last argument here carries the
                // rectangle's right and bottom edge coordinates.
                ditherer.dither(frame.copy(), colors, frame.getLocation().copy(),
                    new FrameInfo(frame.getRight(), frame.getBottom()));
            } else {
                sink.processIndexes(frame.copy(), indices, frame.getLocation().copy(),
                    new FrameInfo(frame.getWidth(), frame.getHeight()));
            }
        }

    }

    /**
     * Final stage of loadPixels. It receives decoded indices for a region, converts them to ARGB
     * with the frame's palette and hands them to FrameRegionCopier, which crops them to the
     * rectangle given to loadPixels.
     */
    private static class DecodedFrameHandler implements FrameCompleteListener {

        private final FrameDataListener frameSink;
        private final ImageDataBlock imageBlock;
        private final FrameRectangle frameInfo = new FrameRectangle();

        public DecodedFrameHandler(FrameRectangle source, ImageDataBlock block, FrameDataListener sink) {
            source.copyTo(frameInfo);
            imageBlock = block;
            frameSink = sink;
        }

        @Override
        public void processIndexes(FrameRectangle rect, byte[] pixels, FrameInfo offset, FrameInfo size) {
            final int[] colors = imageBlock.palette.getEntries();
            if(imageBlock.frame != null) {
                final GraphicsControlBlock control = imageBlock.frame.getGraphicControl();
                if(control != null && control.hasTransparentColor()) {
                    int index = control.getTransparentIndex() & 0xFF;
                    if(index >= 0 && index < Array.boxing(colors).getLength()) {
                        // The transparent entry becomes 0, an ARGB colour with zero alpha, so
                        // those pixels come out fully transparent.
                        colors[index] = 0;
                    }
                }
            }

            final FrameRegionCopier copier = new FrameRegionCopier(pixels, rect.copy(), colors, frameSink);
            // The driver walks the requested rectangle, and the copier clips each piece against
            // the decoded region.
            FrameEncoderDriver.iterateRectangles(frameInfo.copy(), copier);
        }

    }

    /**
     * Copies the part of a decoded region that overlaps each requested rectangle into a new ARGB
     * buffer and passes it to the frame listener. pixelBuffer is laid out row by row, using the
     * width of canvasInfo.
     */
    private static class FrameRegionCopier implements FrameWriteListener {

        private final byte[] pixelBuffer;
        private final FrameDataListener frameSink;
        private final int[] colorTable;
        private FrameRectangle canvasInfo = new FrameRectangle();

        public FrameRegionCopier(byte[] pixelBuffer, FrameRectangle canvas, int[] colorTable, FrameDataListener frameSink) {
            this.colorTable = colorTable;
            this.pixelBuffer = pixelBuffer;
            canvas.copyTo(canvasInfo);
            this.frameSink = frameSink;
        }


        @Override
        public void processRectangle(FrameRectangle rect) {
            // crop the frame against the canvas
            final FrameRectangle clipped = FrameRectangle.intersect(canvasInfo.copy(), rect.copy()).copy();

            // With no overlap, nothing is sent for this rectangle.
            if(clipped.isEmpty()) {
                return;
            }

            final int[] colors = PixelBuffers.allocate(clipped.getWidth() * clipped.getHeight());
            for(int y = clipped.getTop(); y < clipped.getBottom(); y++) {
                // this loop performs pixel-by-pixel copying
                final int srcRow = (y - canvasInfo.getTop()) * canvasInfo.getWidth() + (clipped.getLeft() - canvasInfo.getLeft());
                final int dstRow = (y - clipped.getTop()) * clipped.getWidth();
                for(int x = 0; x < clipped.getWidth(); x++) {
                    // we use x variable as the x coord in the both source and dest arrays
                    final int index = pixelBuffer[x + srcRow] & 0xFF;
                    // Indices past the end of the colour table become 0 rather than throwing.
                    colors[x + dstRow] = index < colorTable.length ? colorTable[index] : 0;
                }
            }

            frameSink.processPixels(clipped.copy(), colors, clipped.getLocation().copy(),
                new FrameInfo(clipped.getRight(), clipped.getBottom()));
        }

    }

}
