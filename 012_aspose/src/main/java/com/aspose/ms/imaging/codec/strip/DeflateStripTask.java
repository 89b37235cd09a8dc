/*
 * Decodes one rectangle of a deflate-compressed strip image into an int pixel array and writes it
 * to the pixel sink once every pixel is set. A StripInflater yields rows and is replaced at each
 * strip boundary. When it runs out of pixels, up to one strip's bytes are inflated by a fresh
 * ZlibInflater into a buffer and fed back to it. On corrupt data it throws, or, when skipping is
 * allowed, sets a row boundary below which rows get the fill value. The inflater, bitOffset,
 * firstRow and needReset live in fields, so they carry over between decode calls on the same task.
 */
package com.aspose.ms.imaging.codec.strip;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.drawing.core.ByteAllocator;
import com.aspose.ms.drawing.core.DecodeTask;
import com.aspose.ms.drawing.core.LoadOptions;
import com.aspose.ms.drawing.core.PixelSink;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.Segment;
import com.aspose.ms.compression.deflate.ZlibInflater;
import com.aspose.ms.drawing.core.imaging.tiff.CodeTableFactory;
import com.aspose.ms.drawing.core.imaging.tiff.codec.StripInflater;
import com.aspose.ms.drawing.core.imaging.tiff.codec.layout.TileMap;
import com.aspose.ms.drawing.core.imaging.tiff.image.TiffImage;
import com.aspose.slides.internal.util.FrameworkException;
import com.aspose.slides.internal.util.IntUtil;
import com.aspose.slides.internal.util.MathUtil;
import com.aspose.slides.internal.util.StringUtil;

class DeflateStripTask implements DecodeTask {
    final private Rectangle2 outputBuffer;
    final private PixelSink output;
    private final DeflateStripDecoder owner;
    private final TileMap tileMap;
    private final int[][] codeTables;
    private final int bytesPerRow;
    /**
     * Holds the rows per strip, not a strip count; it sizes the byte buffer and caps bitOffset.
     */
    private final int stripCount;
    private final LoadOptions source;
    private StripInflater inflater;
    /**
     * Row set when a corrupt strip is skipped; any later row below this number takes the fill path
     * instead of being decoded.
     */
    private int firstRow;
    /**
     * Byte count of the current strip's data, rows left times bytesPerRow; a new inflater is made
     * when the inflater's bit position equals it.
     */
    private int bitOffset;
    private boolean needReset;
    private ZlibInflater decompressor;

    public DeflateStripTask(DeflateStripDecoder owner, TiffImage image, PixelSink output, Rectangle2 bounds) {
        outputBuffer = new Rectangle2();
        bounds.copyTo(outputBuffer);
        this.output = output;
        this.owner = owner;
        long[] offsets = owner.getStripLayout().getOffsets();
        stripCount = owner.getRowsPerStrip();
        int bitsPerPixel = this.owner.getStripLayout().getBitsPerPixel();
        // Rounds bits up to whole bytes: width 10 at 12 bits per pixel gives (120 + 7) / 8 = 15.
        bytesPerRow = (this.owner.getWidth() * bitsPerPixel + 7) / 8;
        tileMap = new TileMap(image.getStream(), owner.getStripLayout(), owner.getHeight(), offsets.length, stripCount);
        codeTables = CodeTableFactory.create(owner.getStripLayout());
        source = owner.source;
    }

    @Override
    public void decode(Rectangle2 rect) {
        int pixelCount = rect.getWidth() * rect.getHeight();
        int[] pixels = ArrayAllocator.allocateInts(pixelCount);
        int index = 0;
        byte[] buffer = ByteAllocator.allocateBytes(bytesPerRow * stripCount);
        try {
            while (index < pixelCount) {
                int position = 0;
                // Maps the pixel index to an image row: width 100, top 20 and index 250 give row
                // 22.
                int row = index / rect.getWidth() + rect.getY();
                if (row < firstRow) {
                    // rows of a strip skipped as corrupt are filled with the fill value
                    if (inflater != null) {
                        int[] indexRef = new int[]{index};
                        inflater.decodeRow(pixels, indexRef);
                        index = indexRef[0];
                        if (index == pixelCount) {
                            continue;
                        }
                    }

                    int fillValue = source.getFillValue();
                    // Fills up to the row from getRowStart, capped at the array end: top 0, width
                    // 10, row start 3 and index 5 give min(25, pixelCount - 5).
                    int fillCount = MathUtil.min((tileMap.getRowStart(row) - rect.getY()) * rect.getWidth() - index, pixelCount - index);
                    for (int i = 0; i < fillCount; pixels[index++] = fillValue, i++) {
                    }

                    needReset = true;
                    continue;
                }

                boolean last = false;
                if (inflater != null) {
                    position = inflater.getBitPosition();
                    last = inflater.isLast();
                }

                // With no inflater yet, position and bitOffset are both 0, so the first row sets
                // one up; later an inflater is replaced once it reaches bitOffset and is not
                // marked last.
                if (needReset || position == bitOffset && !last) {
                    int stripOffset = tileMap.getStripOffset(row);
                    inflater = owner.createInflater(owner.getStripLayout(), codeTables, outputBuffer.copy());
                    // A final strip may be short: height 100, strip offset 96 and 8 rows per strip
                    // give min(4, 8) = 4 rows of bytes.
                    bitOffset = MathUtil.min(owner.getHeight() - stripOffset, stripCount) * bytesPerRow;
                    inflater.seek(stripOffset);
                    needReset = false;
                }

                int[] indexRef = new int[]{index};
                inflater.decodeRow(pixels, indexRef);
                index = indexRef[0];
                if (index < pixelCount) {
                    // Asks for at most the bytes left before bitOffset: position 0, buffer 1200
                    // and bitOffset 600 give 600.
                    int length = MathUtil.min(inflater.getBitPosition() + buffer.length, bitOffset) - inflater.getBitPosition();
                    decompressor = new ZlibInflater(tileMap, owner.reversed);
                    int count = decompressor.inflate(buffer, 0, length).offset;
                    indexRef[0] = index;
                    // The inflated bytes are handed over before count is checked, so a negative
                    // count reaches decodeBytes too.
                    inflater.decodeBytes(buffer, count, pixels, indexRef);
                    index = indexRef[0];
                    if (count < 0) {
                        if (source == null || source.getSkipCorrupt() == 0) {
                            throw new IllegalStateException(StringUtil.concat("DeflateCompressorException: The strip ", IntUtil.toString(tileMap.getStripNumber()), " has corrupt data and cannot be decoded."));
                        }

                        // Skipping records the boundary from getRowStart and forces a new
                        // inflater, so the rows up to it are filled on the next passes.
                        firstRow = tileMap.getRowStart(row);
                        needReset = true;
                    }
                }
            }
            output.write(rect.copy(), pixels, rect.getBounds().getStride(), new Segment(rect.getSegmentStart(), rect.getSegmentLength()));
        } catch (OutOfMemoryError e) {
            throw new FrameworkException("FrameworkException: Fatal error", e);
        }
    }
}
