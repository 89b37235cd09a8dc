/*
 * Decodes frames stored as PackBits-compressed strips, found through a page offset table and a
 * per-page strip table. readHeader reads the page table, and readPage builds one PackBitsStream
 * per strip for a page and stores the strips on that page. decodeRawData resets those strips and
 * skips forward to the region start. It then reads the region row by row, either from one
 * interleaved strip or from three strips into separate planes, and hands each tile to the
 * callback. Because PackBits data is read strictly in order, every call begins again from the
 * start of each strip.
 */
package com.belvovio.parser.internal.c.a.i.t.decoding;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.shaded.library.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.shaded.library.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.InvalidDataException;
import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.imaging.pixels.RectangleUtils;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.PackBitsStream;
import com.belvovio.parser.internal.shaded.library.imaging.core.processing.Skippable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

class TiledPageDecoder extends DicomFrameDecoder {

    private boolean awaitingFirstRow = true;
    private int bytesPerSample;

    public TiledPageDecoder(DicomInfo imageInfo) {
        super(imageInfo);
    }

    @Override
    public boolean usesRawData() {
        return true;
    }

    @Override
    public void readHeader(Stream stream) {
        stream.setPosition(0);
        skipBytes(imageInfo.getOffset() + 4, stream);
        pages = new DicomPage[(imageInfo.getFrameCount() == 0) ? 1 : imageInfo.getFrameCount()];
        // getPosition is evaluated before the length is read, so the end is the position after the
        // length field plus the length; with the length field at 132 and a length of 16, the table
        // ends at 152 and holds four offsets.
        long pageListEnd = stream.getPosition() + 4 + readUInt32(stream);
        int pageIndex = 0;
        // Reading also stops at the end of the stream, which guards against a table length that is
        // too large.
        while ((stream.getPosition() < pageListEnd) && (stream.getPosition() < stream.getLength())) {
            long pageOffset = readUInt32(stream);
            DicomPage dicomPage = new DicomPage();
            // Page offsets count from the end of the table, so an offset of 0 puts the page at 152
            // in the example above.
            pageOffset += pageListEnd;
            dicomPage.setDataOffset(pageOffset);
            // A table that holds more offsets than there are frames is rejected instead of growing
            // the array.
            if (pageIndex >= pages.length) {
                throw new ArgumentOutOfRangeException2("Page index out of range.");
            }
            pages[pageIndex] = dicomPage;
            pageIndex++;
        }
    }

    @Override
    protected void decodePixels(Rectangle2 rectangle, int frameIndex, PixelSink pixelSink) {
        throw new NotSupportedException2();
    }

    @Override
    protected void decodeRawData(Rectangle2 rectangle, int pageIndex, ByteRowCallback callback) {
        // Strips are reset first because they can only be read forward and an earlier call may
        // have consumed them.
        releaseStrips(pageIndex);
        awaitingFirstRow = true;
        // The strips come from readPage; if readPage has not run for this page there is no strip
        // data and this throws.
        PackBitsStream[] strips = TypeHelper.CastTo(pages[pageIndex].getData(), PackBitsStream[].class);
        if (strips == null) {
            throw new InvalidDataException("The Decoder data is missing");
        }
        if ((rectangle.getRight() <= imageInfo.getWidth()) && (rectangle.getLeft() >= 0) && (rectangle.getBottom() <= imageInfo.getHeight()) && (rectangle.getTop() >= 0)) {
            int regionStride, imageStride;
            // With several strips each one holds a single plane, so strides count pixels; a single
            // strip holds interleaved samples, so strides count bytes.
            if (strips.length > 1) {
                regionStride = rectangle.getWidth();
                imageStride = imageInfo.getWidth();
            } else {
                regionStride = rectangle.getWidth() * bytesPerSample;
                imageStride = imageInfo.getWidth() * bytesPerSample;
            }
            // For a single strip with image width 100 and 3 bytes per sample, the image stride is
            // 300, so a region at (10, 5) starts at 30 + 1500 = 1530 bytes.
            int regionOffset = rectangle.getX() * bytesPerSample + (rectangle.getY() * imageStride);
            // Every call skips to the region start, since the strips were reset above.
            if (awaitingFirstRow) {
                skipBytes(strips[0], regionOffset);
                if (strips.length == 3) {
                    skipBytes(strips[1], regionOffset);
                    skipBytes(strips[2], regionOffset);
                }
            }
            // This is the gap between the end of one row of the region and the start of the next;
            // a 40-pixel region in that image skips 300 − 120 = 180 bytes per row.
            int skippedPerRow = imageStride - regionStride;
            byte[] singleRow = new byte[regionStride];
            try {
                int maxIntegerRelevant = bytesPerSample + (int) ((Skippable) callback).skip(1);
                // The context is asked for an area measured in stride units rather than pixels.
                Rectangle2 area = getContext().acquire(maxIntegerRelevant, new Rectangle2(0, 0, regionStride, rectangle.getHeight()), this);
                byte[] responce = new byte[area.getWidth() * area.getHeight() * bytesPerSample];
                Iterator iterator = RectangleUtils.splitIntoGrid(rectangle, area).iterator();
                try {
                    while (iterator.hasNext()) {
                        Rectangle2 square = (Rectangle2) iterator.next();
                        int offset = 0;
                        // with three strips each one fills its own plane of the buffer
                        int offset1 = square.getWidth() * square.getHeight();
                        int offset2 = offset1 + square.getWidth() * square.getHeight();
                        for (int rowIndex = square.getY(); rowIndex < square.getBottom(); ++rowIndex) {
                            // The first row of the rectangle needs no gap because the initial skip
                            // already left the strips at the region start.
                            if (rowIndex > rectangle.getY()) {
                                skipBytes(strips[0], skippedPerRow);
                                if (strips.length == 3) {
                                    skipBytes(strips[1], skippedPerRow);
                                    skipBytes(strips[2], skippedPerRow);
                                }
                            }
                            // A full region row is always read, whatever the tile width.
                            strips[0].read(singleRow, 0, regionStride);
                            System.arraycopy(singleRow, 0, responce, offset, regionStride);
                            offset += regionStride;
                            if (strips.length == 3) {
                                strips[1].read(singleRow, 0, regionStride);
                                System.arraycopy(singleRow, 0, responce, offset1, regionStride);
                                strips[2].read(singleRow, 0, regionStride);
                                System.arraycopy(singleRow, 0, responce, offset2, regionStride);
                                offset1 += regionStride;
                                offset2 += regionStride;
                            }
                        }
                        callback.accept(square, responce, square.getLocation(), new Point2(square.getRight(), square.getBottom()));
                    }
                } finally {
                    if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            } finally {
                getContext().release(this);
            }
            // The flag is cleared only after a successful pass; the strips are reset again on the
            // next call anyway.
            awaitingFirstRow = false;
        } else {
            // The strips were already reset before this bounds check.
            throw new ArgumentOutOfRangeException2("rectangle", "The requested rectangle bounds are out of image bounds.");
        }
    }

    @Override
    public void readPage(Stream stream, int pageIndex, RenderState state) {
        bytesPerSample = disposeOnce();
        // Old strip data is released before new strips are built, so reading a page again replaces
        // its strip set.
        pages[pageIndex].releaseData();
        pages[pageIndex].setData(readStrips(stream, pages[pageIndex]));
    }

    private static PackBitsStream[] readStrips(Stream stream, DicomPage dicomPage) {
        // The strip table starts 8 bytes after the page offset, and strip offsets are measured
        // from the position reached here.
        seekTo(dicomPage.getDataOffset() + 8, stream);
        long dataOffset = stream.getPosition();
        int[] stripOffsets = readStripOffsets(stream);
        PackBitsStream[] strips = new PackBitsStream[stripOffsets.length];
        for (int stripIdx = 0; stripIdx < stripOffsets.length; ++stripIdx) {
            stream.setPosition(dataOffset + (long) stripOffsets[stripIdx]);
            long stripLength;
            // Each strip but the last runs up to the next offset; for offsets 64 and 1064 the
            // first strip is 1000 bytes. The last strip runs to 8 bytes before the end of the
            // stream.
            if (stripIdx == stripOffsets.length - 1) {
                stripLength = stream.getLength() - 8 - stream.getPosition();
            } else {
                stripLength = stripOffsets[stripIdx + 1] - stripOffsets[stripIdx];
            }
            strips[stripIdx] = new PackBitsStream(new OffsetStream(stream), stripLength);
        }
        return strips;
    }

    private static int[] readStripOffsets(Stream stream) {
        int stripCount = readUInt32(stream);
        // The table has room for at most 15 strips, so any count outside 0 to 15 is treated as
        // corrupt data.
        if ((stripCount < 0) || (stripCount > 15)) {
            throw new InvalidDataException("The strip count is out of range");
        }
        int[] stripOffsets = new int[stripCount];
        for (int stripIdx = 0; stripIdx < stripCount; ++stripIdx) {
            stripOffsets[stripIdx] = readUInt32(stream);
        }
        // the header has room for 15 offsets; skip the unused ones
        stream.setPosition(stream.getPosition() + (15 - stripCount) * 4);
        return stripOffsets;
    }

    /**
     * Bytes are skipped by decoding them into a null buffer; a count of zero or less does nothing,
     * for example when the region spans the full width.
     */
    private static void skipBytes(PackBitsStream strip, int bytes) {
        if (bytes > 0) {
            strip.read(null, 0, bytes);
        }
    }

    /**
     * Does nothing for a frame with no strip data yet, so a first decode before any strips exist
     * does not fail here.
     */
    private void releaseStrips(int frame) {
        PackBitsStream[] strips = TypeHelper.CastTo(pages[frame].getData(), PackBitsStream[].class);
        if (strips == null) {
            return;
        }
        for (PackBitsStream strip : strips) {
            strip.reset();
        }
    }
}
