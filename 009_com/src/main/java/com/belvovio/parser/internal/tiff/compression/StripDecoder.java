/*
 * Base for decoders whose data is split into strips of rows; subclasses supply decompression
 * through prepareDecoder and decodeStrip. decode lets RectangleProcessor drive a StripReader
 * callback over the requested rectangle. For each tile, the callback seeks the StripStream to the
 * needed row and has the subclass rebuild its decompressor when required. It decompresses at most
 * one strip window into a scratch buffer, and a RowDecoder turns those bytes into int pixels. The
 * StripReader keeps the row decoder, window size and recovery state across tiles, so later tiles
 * in the same strip continue the current decompressor.
 */
package com.belvovio.parser.internal.tiff.compression;

import com.belvovio.parser.internal.imaging.codecs.engine.internal.buffers.IntArrayFactory;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.decoding.LookupTables;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.decoding.TiffDataDecoder;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.exceptions.FrameworkException;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.exceptions.TiffImageException;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.io.ImageStream;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ByteArrayFactory;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DataRecoveryOptions;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Rectangle;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RectangleProcessor;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.processing.PixelSink;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.processing.TileCallback;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.reading.StreamReader;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.rows.RowDecoder;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.runtime.IntConverter;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.runtime.IntMath;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.runtime.StringUtil;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.strips.StripStream;

abstract class StripDecoder extends TiffDataDecoder {
    /**
     * When positive, caps the pixel count of a single tile, and process throws FrameworkException
     * above it. Its default of zero turns the check off.
     */
    private static int maxPixelCount;
    /**
     * Recovery settings. When this is null or its mode is 0, a corrupt strip throws instead of
     * being filled.
     */
    private final DataRecoveryOptions bitReader;
    private int width;
    private int height;
    private int rowBytes;
    private int sampleCount;

    public StripDecoder(ImageStream stream, int width, int height, DataRecoveryOptions bitReader2) {
        super(stream, width, height);
        this.bitReader = bitReader2;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRowBytes(int imageRowBytes) {
        this.rowBytes = imageRowBytes;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    @Override
    public void decode(StreamReader reader, Rectangle imageDataInfo, PixelSink canvas) {
        StripReader stripReader = new StripDecoder.StripReader(this, reader, canvas, imageDataInfo.copy());
        RectangleProcessor.process(imageDataInfo.copy(), stripReader);
    }

    protected abstract void prepareDecoder(StripStream stripData);

    /**
     * Must decompress up to i bytes into bytes, using the decompressor built by the last
     * prepareDecoder, and report the count written and whether it succeeded.
     */
    protected abstract DecodeResult decodeStrip(byte[] bytes, int i);

    private static class StripReader implements TileCallback {
        private final StripDecoder stripDecoder;
        private final PixelSink output;
        private final StripStream stripData;
        private final int stripHeight;
        private final Rectangle frameCopy = new Rectangle();
        private final int rowBytes;
        private final int[][] lookupTables;
        private final DataRecoveryOptions bitReader;
        private int resumeRow;
        private RowDecoder rowDecoder;
        private int windowBytes;
        private boolean needsReset;

        public StripReader(StripDecoder stripDecoder, StreamReader reader, PixelSink canvas, Rectangle sourceFrame) {
            sourceFrame.copyTo(this.frameCopy);
            this.output = canvas;
            this.stripDecoder = stripDecoder;
            long[] offsets = stripDecoder.getFrameOptions().getStripOffsets();
            this.stripHeight = stripDecoder.getRowsPerStrip();
            int bpp = stripDecoder.getFrameOptions().getBitsPerPixel();
            // Rounds up to whole bytes, so width 10 at 1 bit per pixel gives (10 + 7) / 8 = 2
            // bytes per row.
            this.rowBytes = (stripDecoder.getWidth() * bpp + 7) / 8;
            this.stripData = new StripStream(reader.getStream(), stripDecoder.getFrameOptions(), stripDecoder.getHeight(), offsets.length, this.stripHeight);
            this.lookupTables = LookupTables.create(stripDecoder.getFrameOptions());
            this.bitReader = stripDecoder.bitReader;
        }

        public void process(Rectangle frame) {
            int size = frame.getWidth() * frame.getHeight();
            if (StripDecoder.maxPixelCount > 0 && size > StripDecoder.maxPixelCount) {
                throw new FrameworkException();
            }
            int[] intBuffer = IntArrayFactory.create(size);
            int segmentOffset = 0;
            // The scratch buffer holds exactly one strip, so no decodeStrip request ever exceeds
            // one strip of bytes.
            byte[] buffer = ByteArrayFactory.create(this.rowBytes * this.stripHeight);
            try {
                while (segmentOffset < size) {
                    int lastRead = 0;
                    // segmentOffset counts pixels already placed in the tile, so dividing by the
                    // width gives the tile-relative row; width 100 and offset 250 give row 2.
                    int offset = segmentOffset / frame.getWidth();
                    int rowIndex = offset + frame.getTop();
                    // Rows before resumeRow belong to a strip that failed under recovery mode.
                    if (rowIndex < this.resumeRow) {
                        // The rest of a corrupt strip: flush what was decoded, then fill the remaining pixels
                        if (this.rowDecoder != null) {
                            int[] position = {segmentOffset};
                            this.rowDecoder.writeBuffered(intBuffer, position);
                            segmentOffset = position[0];
                            if (segmentOffset == size) {
                                continue;
                            }
                        }

                        int fillColor = this.bitReader.getFillColor();
                        // This is a pixel count that ends at the failed strip's end or the tile's
                        // end, whichever comes first. For a strip ending at row 64, tile top 0,
                        // width 100 and offset 5000, it gives min(6400 - 5000, size - 5000).
                        int missingRows = IntMath.min((this.stripData.getStripEndRow(rowIndex) - frame.getTop()) * frame.getWidth() - segmentOffset,
                                size - segmentOffset);

                        for (int i = 0; i < missingRows; ++i) {
                            intBuffer[segmentOffset++] = fillColor;
                        }

                        // Forces a fresh decompressor and row decoder for the next strip.
                        this.needsReset = true;
                        continue;
                    }

                    boolean endOfRowReached = false;
                    if (this.rowDecoder != null) {
                        lastRead = this.rowDecoder.getBytesConsumed();
                        endOfRowReached = this.rowDecoder.isComplete();
                    }

                    // Rebuilds after a fill, or when the row decoder has consumed its whole window
                    // without finishing. On the first call, both lastRead and windowBytes are 0
                    // and rowDecoder is null, so this also creates the first row decoder.
                    if (this.needsReset || lastRead == this.windowBytes && !endOfRowReached) {
                        int rowStart = this.stripData.seekToRow(rowIndex);
                        this.stripDecoder.prepareDecoder(this.stripData);
                        this.rowDecoder = this.stripDecoder.createRowDecoder(this.stripDecoder.getFrameOptions(), this.lookupTables,
                                this.frameCopy.copy());
                        // The window ends at the strip's end or the image's end: image height 100,
                        // strip height 32 and rowStart 96 give min(4, 32) rows of bytes.
                        this.windowBytes = IntMath.min(this.stripDecoder.getHeight() - rowStart,
                                this.stripHeight) * this.rowBytes;
                        this.rowDecoder.setStartRow(rowStart);
                        this.needsReset = false;
                    }

                    int[] position = {segmentOffset};
                    // Flushes pixels the row decoder already holds before asking for more bytes;
                    // the one-element array carries the updated offset back.
                    this.rowDecoder.writeBuffered(intBuffer, position);
                    segmentOffset = position[0];
                    if (segmentOffset < size) {
                        int skip = this.rowDecoder.getBytesConsumed() + buffer.length;
                        // Asks for one buffer's worth, but no more than what is left of the
                        // window. With 1000 bytes consumed, a 4096-byte buffer and a 3000-byte
                        // window, this gives min(5096, 3000) - 1000 = 2000.
                        skip = IntMath.min(skip, this.windowBytes) - this.rowDecoder.getBytesConsumed();
                        DecodeResult segmentBuffer = this.stripDecoder.decodeStrip(buffer, skip).copy();
                        int remaining = segmentBuffer.count;

                        position[0] = segmentOffset;
                        // Bytes are turned into pixels even when the strip reports failure, so
                        // partial data is kept before the fill covers the rest.
                        this.rowDecoder.decode(buffer, remaining, intBuffer, position);
                        segmentOffset = position[0];
                        if (!segmentBuffer.success) {
                            if (this.bitReader != null && this.bitReader.getMode() != 0) {
                                // Marks the rest of this strip for filling. The next pass flushes
                                // what the row decoder buffered and then fills the remaining
                                // pixels.
                                this.resumeRow = this.stripData.getStripEndRow(rowIndex);
                                this.needsReset = true;
                                continue;
                            }

                            // Without recovery, a failure aborts the whole tile, naming the strip
                            // index and the decompressor's message.
                            throw new TiffImageException(StringUtil.concat(new String[]{"TiffImageException: The strip ",
                                    IntConverter.format(this.stripData.getStripIndex()), " has corrupt data and cannot be decoded. Error: ",
                                    segmentBuffer.errorMessage}));
                        }
                    }
                }

                this.output.setPixels(frame.copy(), intBuffer, frame.getLocation().copy(),
                        new Point(frame.getRight(), frame.getBottom()));
                return;
            } catch (OutOfMemoryError error) {
                // Running out of memory during the loop is rethrown as FrameworkException, with
                // the error kept as its cause.
                throw new FrameworkException("FrameworkException: Fatal error", error);
            }
        }
    }
}
