/*
 * Decodes one LZW-compressed frame of palette indices into ARGB rows. encode wraps the caller's
 * row processor in a FrameSink and calls decodeRegion, which seeks to the frame data and decodes
 * indices with PixelDecoder; PixelDecoder crops them to the requested clip and passes them to
 * FrameSink. FrameSink applies the graphic control's transparent index to the palette and hands
 * each tile to IndexedPixelWriter, which maps indices to colors and calls the row processor. The
 * inner classes reach the palette and graphic control through the owner reference.
 */
package com.belvovio.parser.internal.c.a.i.t.gif2;

import com.belvovio.parser.internal.core.lib.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.lib.imaging.engine.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.lib.imaging.engine.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.core.lib.imaging.engine.buffers.ImageHeader;
import com.belvovio.parser.internal.buffers.IndexedPalette;
import com.belvovio.parser.internal.buffers.MemoryUtil;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.buffers.RegionTiler;
import com.belvovio.parser.internal.buffers.SettingsRecord;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.BitstreamReader;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Consumer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Flushable;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Renderer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.deflate.LzwReader;
import com.belvovio.parser.internal.c.a.i.t.gif3.GifFrame;
import com.belvovio.parser.internal.c.a.i.t.gif3.GraphicControlExtension;
import com.belvovio.parser.internal.core.lib.imaging.engine.loading.ImageLoadException;

public class FrameDecoder implements Consumer {
    private final OffsetStream dataStream;
    private final BitstreamReader palette;
    private final int width;
    private final int height;
    private final int lzwCodeSize;
    private final boolean interlaced;
    private final long dataOffset;

    /**
     * The stream and palette are required; dataOffset is kept so that every decode starts again
     * from the frame's compressed data, which lets decodeRegion run more than once.
     */
    public FrameDecoder(OffsetStream loadPixelsDataStream, long dataOffset, boolean interlaced, BitstreamReader pixelsPalette, int width, int height, int lzwCodeSize) {
        if (loadPixelsDataStream == null) {
            throw new ArgumentNullException2("loadPixelsDataStream");
        }
        if (pixelsPalette == null) {
            throw new ArgumentNullException2("pixelsPalette");
        }
        this.dataOffset = dataOffset;
        dataStream = loadPixelsDataStream;
        palette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.lzwCodeSize = lzwCodeSize;
        this.interlaced = interlaced;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public ImageHeader getHeader() {
        throw new NotImplementedException2();
    }

    @Override
    public void writeTo(Rectangle2 clipRect, ImageHeader outputHeader, Renderer target) {
        throw new NotImplementedException2();
    }

    /**
     * Optional; when it is null or has no transparent graphic control, palette colors keep their
     * alpha.
     */
    private GifFrame graphicsControl;

    public void setGraphicsControl(GifFrame value) {
        graphicsControl = value;
    }

    @Override
    public void encode(Rectangle2 clip, RowProcessor rowHandler) {
        decodeRegion(clip, new FrameSink(clip, this, rowHandler));
    }

    /**
     * LZW data can only be decoded from its beginning, so the region always spans the full width
     * from row 0 down to the requested bottom, not just the clip; the clip is applied later in
     * PixelDecoder.finish. Width and height are masked to 16 bits. Interlaced frames go through
     * RegionTiler.processClipped with the full frame size, others through processRegion.
     */
    public void decodeRegion(Rectangle2 r, Renderer sink) {
        dataStream.seek(dataOffset, 0);
        LzwReader lzw = new LzwReader(dataStream, lzwCodeSize);
        lzw.initialize();
        PixelDecoder decoder = new PixelDecoder(lzw, sink, r);
        Rectangle2 clipRect = Rectangle2.fromLTRB(0, 0, width & 0xFFFF, r.getBottom());
        if (interlaced) {
            RegionTiler.processClipped(clipRect, width & 0xFFFF, (height & 0xFFFF), decoder);
        }
        else {
            RegionTiler.processRegion(clipRect, decoder);
        }
    }

    /**
     * Receives the rectangle to decode, reads exactly that many index bytes from the LZW reader
     * and forwards the part inside the caller's clip to the renderer.
     */
    private static class PixelDecoder implements Flushable {
        private final LzwReader lzwDecoder;
        private final Renderer pixelSink;
        private final BitstreamReader bitstreamReader;
        private final IndexedPalette indexedPalette;
        private final int[] colorTable;
        private final byte fillByte;
        private final int count;
        private final int offset;
        private final boolean flagged;
        private final Rectangle2 clipRect = new Rectangle2();

        public PixelDecoder(LzwReader lzwDecoder, Renderer pixelSink, Rectangle2 clipRect) {
            this.bitstreamReader = null;
            this.indexedPalette = null;
            this.colorTable = null;
            this.fillByte = 0;
            this.count = 0;
            this.offset = 0;
            this.flagged = false;
            // The clip is copied, so later changes to the caller's rectangle do not affect
            // decoding.
            clipRect.copyTo(this.clipRect);
            this.lzwDecoder = lzwDecoder;
            this.pixelSink = pixelSink;
        }

        @Override
        public void finish(Rectangle2 r) {
            // Each pixel is one index byte, so a 100 by 10 region needs 1000 bytes; when
            // MemoryUtil reports a positive limit and the count exceeds it, OutOfMemoryException2
            // is thrown before allocating.
            int width = r.getWidth();
            int height = r.getHeight();
            int cnt = width * height;
            if (MemoryUtil.getMaxAllocation() > 0 && cnt > MemoryUtil.getMaxAllocation())
                throw new OutOfMemoryException2();
            Rectangle2 cl = Rectangle2.intersect(r, clipRect);
            byte[] data = new byte[cnt];
            // A separate buffer for the cropped pixels is allocated only when the clip overlaps r
            // partly; when the clip covers all of r, null is passed to copyRegion.
            byte[] baseData = null;
            if (cl.getWidth() > 0 && cl.getHeight() > 0 && !(cl.equals(r))) {
                baseData = new byte[(cl.getWidth() * cl.getHeight())];
            }
            // The decoder must report exactly data.length pixels and the enabled flag set,
            // otherwise the data is treated as inconsistent.
            SettingsRecord decodedPixels = lzwDecoder.decode(data, data.length);
            if (data.length != decodedPixels.width || !decodedPixels.enabled)
                throw new ImageLoadException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
            if (cl.getWidth() > 0 && cl.getHeight() > 0) {
                // rr is the overlap relative to r for cropping, then shifted back to absolute
                // coordinates for the renderer. With r at (0, 2) sized 100 by 10 and a clip at
                // (20, 5) sized 30 by 20, the overlap is 30 by 7 at (20, 5), rr starts at (20, 3),
                // and baseData holds 210 bytes.
                Rectangle2 rr = new Rectangle2(cl.getLeft() - r.getLeft(), cl.getTop() - r.getTop(), cl.getWidth(), cl.getHeight());
                data = MemoryUtil.copyRegion(data, width, height, baseData, rr, false);
                rr.offset(r.getLocation());
                pixelSink.render(rr, data, rr.getLocation(), new Point2(rr.getRight(), rr.getBottom()));
            }
        }
    }

    /**
     * Turns decoded index buffers into ARGB through the frame's palette, limited to the rectangle
     * given to encode.
     */
    private static class FrameSink implements Renderer {
        private final Rectangle2 frameRect = new Rectangle2();
        private final FrameDecoder owner;
        private final RowProcessor frameCallback;

        public FrameSink(Rectangle2 clip, FrameDecoder owner, RowProcessor frameCallback) {
            clip.copyTo(this.frameRect);
            this.owner = owner;
            this.frameCallback = frameCallback;
        }

        @Override
        public void render(Rectangle2 r, byte[] buff, Point2 stride, Point2 t) {
            // When the graphic control marks a transparent index inside the palette range, that
            // entry's alpha byte is cleared, e.g. 0xFF00FF00 becomes 0x0000FF00; this writes into
            // the array returned by getPalette.
            int[] ct = owner.palette.getPalette();
            if (owner.graphicsControl != null) {
                GraphicControlExtension ge = owner.graphicsControl.getGraphicControl();
                if (ge != null && ge.isTransparent()) {
                    int colorIndex = (ge.getTransparentIndex() & 0xFF);
                    if (colorIndex >= 0 && colorIndex < ct.length)
                        ct[colorIndex] = ct[colorIndex] & 0x00FFFFFF;
                }
            }
            // r describes where buff lies, while frameRect, the requested clip, decides which
            // tiles are produced.
            IndexedPixelWriter pw = new IndexedPixelWriter(buff, r, ct, frameCallback);
            RegionTiler.processRegion(frameRect, pw);
        }
    }

    /**
     * Maps a buffer of index bytes laid out over frameRect to ARGB colors, one tile at a time.
     */
    private static class IndexedPixelWriter implements Flushable {
        private final int[] colors;
        private final byte[] indices;
        private final RowProcessor callback;
        private Rectangle2 frameRect = new Rectangle2();

        public IndexedPixelWriter(byte[] indices, Rectangle2 frameRect, int[] colors, RowProcessor callback) {
            this.colors = colors;
            this.indices = indices;
            frameRect.copyTo(this.frameRect);
            this.callback = callback;
        }

        @Override
        public void finish(Rectangle2 r) {
            // Only the overlap of the tile with the index buffer is converted. Source rows have
            // the stride of frameRect's width: with frameRect at (10, 4) and 50 wide, row 6
            // starting at x 12 begins at index (6 - 4) * 50 + 2 = 102. Indices are masked to 0-255
            // before lookup, so the palette needs an entry for every index that occurs.
            Rectangle2 cl = Rectangle2.intersect(frameRect, r);
            if (!cl.isEmpty()) {
                int[] buff = new int[cl.getWidth() * cl.getHeight()];
                for (int y = cl.getTop(); y < cl.getBottom(); y++) {
                    int srcOfs = (y - frameRect.getTop()) * frameRect.getWidth() + (cl.getLeft() - frameRect.getLeft());
                    int dstOfs = (y - cl.getTop()) * cl.getWidth();
                    for (int x = 0; x < cl.getWidth(); x++)
                        buff[x + dstOfs] = colors[indices[x + srcOfs] & 0xFF];
                }
                // The callback gets the overlap rectangle, the packed colors with a row stride of
                // its width, and its top-left and bottom-right corners.
                callback.process(cl, buff, cl.getLocation(), new Point2(cl.getRight(), cl.getBottom()));
            }
        }
    }
}
