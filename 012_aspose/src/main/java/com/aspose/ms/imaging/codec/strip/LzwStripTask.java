/*
 * Decodes one rectangle of an LZW-compressed strip image into an int pixel array and writes it to
 * the pixel sink once every pixel is set. A StripInflater yields rows and is replaced, together
 * with a freshly prepared ScanContext, at each strip boundary. When the inflater runs dry, up to
 * one strip's bytes are decompressed by that ScanContext into a buffer and fed back. Corrupt data
 * throws with the scanner's message, or, if skipping is allowed, sets a row boundary below which
 * rows get the fill value. Decoder, scanner and position state sit in fields and carry over
 * between decode calls.
 */
package com.aspose.ms.imaging.codec.strip;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.drawing.core.ByteAllocator;
import com.aspose.ms.drawing.core.DecodeTask;
import com.aspose.ms.drawing.core.LoadOptions;
import com.aspose.ms.drawing.core.NamedOption;
import com.aspose.ms.drawing.core.PixelSink;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.Segment;
import com.aspose.ms.drawing.core.compression.ScanContext;
import com.aspose.ms.drawing.core.imaging.tiff.CodeTableFactory;
import com.aspose.ms.drawing.core.imaging.tiff.codec.StripInflater;
import com.aspose.ms.drawing.core.imaging.tiff.codec.layout.TileMap;
import com.aspose.ms.drawing.core.imaging.tiff.image.TiffImage;
import com.aspose.slides.internal.util.FrameworkException;
import com.aspose.slides.internal.util.IntUtil;
import com.aspose.slides.internal.util.MathUtil;
import com.aspose.slides.internal.util.StringUtil;

class LzwStripTask implements DecodeTask {
    final private Rectangle2 outputBuffer;
    final private PixelSink output;
    private final LzwStripDecoder owner;
    private final TileMap tileMap;
    private final int[][] codeTables;
    private final int bytesPerRow;
    /**
     * Rows per strip rather than a strip count; it sizes the buffer and caps bitOffset.
     */
    private final int stripCount;
    private final LoadOptions predictor;
    private StripInflater decoder;
    private int firstRow;
    /**
     * Bytes of decoded data in the current strip; reaching it at a non-last position starts a new
     * strip.
     */
    private int bitOffset;
    private boolean needReset;
    private ScanContext lzw;

    public LzwStripTask(LzwStripDecoder owner, TiffImage image, PixelSink output, Rectangle2 bounds) {
        outputBuffer = new Rectangle2();
        bounds.copyTo(outputBuffer);
        this.output = output;
        this.owner = owner;
        long[] offsets = owner.getStripLayout().getOffsets();
        stripCount = owner.getRowsPerStrip();
        int bitsPerPixel = this.owner.getStripLayout().getBitsPerPixel();
        bytesPerRow = (this.owner.getWidth() * bitsPerPixel + 7) / 8;
        tileMap = new TileMap(image.getStream(), owner.getStripLayout(), owner.getHeight(), offsets.length, stripCount);
        codeTables = CodeTableFactory.create(owner.getStripLayout());
        predictor = owner.predictor;
    }

    @Override
    public void decode(Rectangle2 rect) {
        int pixelCount = rect.getWidth() * rect.getHeight();
        // a positive maximum size limits the area decoded at once
        if (LzwStripDecoder.maxSize > 0 && pixelCount > LzwStripDecoder.maxSize) {
            // Thrown without a message before any buffer is allocated: with maxSize 10000, a 200
            // by 100 rectangle is refused.
            throw new FrameworkException();
        }

        int[] pixels = ArrayAllocator.allocateInts(pixelCount);
        int index = 0;
        byte[] buffer = ByteAllocator.allocateBytes(bytesPerRow * stripCount);
        try {
            while (index < pixelCount) {
                int position = 0;
                // Width 100, top 20 and index 250 give row 22.
                int row = index / rect.getWidth() + rect.getY();
                if (row < firstRow) {
                    // rows of a strip skipped as corrupt are filled with the fill value
                    if (decoder != null) {
                        int[] indexRef = new int[]{index};
                        decoder.decodeRow(pixels, indexRef);
                        index = indexRef[0];
                        if (index == pixelCount) {
                            continue;
                        }
                    }

                    int fillValue = predictor.getFillValue();
                    // Top 0, width 10, row start 3 and index 5 fill min(25, pixelCount - 5)
                    // pixels.
                    int fillCount = MathUtil.min((tileMap.getRowStart(row) - rect.getY()) * rect.getWidth() - index, pixelCount - index);
                    for (int i = 0; i < fillCount; pixels[index++] = fillValue, i++) {
                    }

                    needReset = true;
                    continue;
                }

                boolean last = false;
                if (decoder != null) {
                    position = decoder.getBitPosition();
                    last = decoder.isLast();
                }

                // With no decoder yet, position and bitOffset are both 0, so the first row sets
                // one up.
                if (needReset || position == bitOffset && !last) {
                    int stripOffset = tileMap.getStripOffset(row);
                    // The same scanner serves every chunk of a strip, and a new one is prepared
                    // for the next strip.
                    lzw = new ScanContext(tileMap, owner.sampleCount);
                    lzw.prepare();
                    decoder = owner.createInflater(owner.getStripLayout(), codeTables, outputBuffer.copy());
                    // A short final strip: height 100, offset 96 and 8 rows per strip give 4 rows
                    // of bytes.
                    bitOffset = MathUtil.min(owner.getHeight() - stripOffset, stripCount) * bytesPerRow;
                    decoder.seek(stripOffset);
                    needReset = false;
                }

                int[] indexRef = new int[]{index};
                decoder.decodeRow(pixels, indexRef);
                index = indexRef[0];
                if (index < pixelCount) {
                    // Caps the request at bitOffset: position 0, buffer 1200 and bitOffset 600
                    // give 600 bytes.
                    int length = MathUtil.min(decoder.getBitPosition() + buffer.length, bitOffset) - decoder.getBitPosition();
                    // level is the byte count handed on, enabled false marks corrupt data, and
                    // label gives the error text.
                    NamedOption result = lzw.scan(buffer, length).duplicate();
                    int count = result.level;
                    indexRef[0] = index;
                    // Bytes are handed over before enabled is checked, so a failed scan's output
                    // is still decoded.
                    decoder.decodeBytes(buffer, count, pixels, indexRef);
                    index = indexRef[0];
                    if (!result.enabled) {
                        if (predictor == null || predictor.getSkipCorrupt() == 0) {
                            throw new IllegalStateException(StringUtil.concat("LzwCompressorException: The strip ", IntUtil.toString(tileMap.getStripNumber()), " has corrupt data and cannot be decoded. Error: ", result.label));
                        }

                        // Skipping sets the boundary from getRowStart and forces a new decoder and
                        // scanner.
                        firstRow = tileMap.getRowStart(row);
                        needReset = true;
                    }
                }
            }
            output.write(rect.copy(), pixels, rect.getBounds().getStride(), new Segment(rect.getSegmentStart(), rect.getSegmentLength()));
        } catch (OutOfMemoryError e) {
            // Allocation failure becomes a FrameworkException holding the original error.
            throw new FrameworkException("FrameworkException: Fatal error", e);
        }
    }
}
