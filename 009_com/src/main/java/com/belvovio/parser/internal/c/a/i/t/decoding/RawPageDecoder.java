/*
 * Decodes uncompressed frames that sit back to back after the image data offset, then copies
 * rectangular regions of one frame straight from the stream. readHeader splits the data into
 * fixed-size pages. readPage has to run before decodeRawData, because decodeRawData seeks into the
 * stream and uses the sample width that readPage stores. decodeRawData gets a tile size from the
 * shared context and splits the rectangle into tiles. It fills one buffer per tile, row by row,
 * passes it to the callback and finally releases the context.
 */
package com.belvovio.parser.internal.c.a.i.t.decoding;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.shaded.library.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.shaded.library.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.imaging.pixels.RectangleUtils;
import com.belvovio.parser.internal.shaded.library.imaging.core.processing.Skippable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

class RawPageDecoder extends DicomFrameDecoder {

    private Stream dataStream;
    private int bytesPerSample;

    public RawPageDecoder(DicomInfo imageInfo) {
        super(imageInfo);
    }

    @Override
    public boolean usesRawData() {
        return true;
    }

    @Override
    public void readHeader(Stream stream) {
        long dataOffset = imageInfo.getOffset();
        // Page size is the product of width, height and samples per pixel, divided by 8; for
        // example 512 × 512 × 16 / 8 gives 524288 bytes per page.
        long pageSize = imageInfo.getWidth() * imageInfo.getHeight() * imageInfo.getSamplesPerPixel() / 8;
        // A frame count of zero is treated as a single page.
        pages = new DicomPage[imageInfo.getFrameCount() == 0 ? 1 : imageInfo.getFrameCount()];
        for (int pageIndex = 0; pageIndex < pages.length; pageIndex++) {
            // Stops at the first page that would run past the end of the stream, so that page and
            // all later entries stay null.
            if (dataOffset + pageSize > stream.getLength()) {
                return;
            }
            pages[pageIndex] = new DicomPage();
            pages[pageIndex].setDataOffset(dataOffset);
            pages[pageIndex].setDataLength(pageSize);
            dataOffset += pageSize;
        }
    }

    @Override
    protected void decodeRawData(Rectangle2 rectangle, int frameIndex, ByteRowCallback callback) {
        // Right and bottom may equal the image width and height, so a rectangle that touches the
        // image edge is accepted.
        if (!((rectangle.getRight() <= imageInfo.getWidth()) && (rectangle.getLeft() >= 0)
                && (rectangle.getBottom() <= imageInfo.getHeight()) && (rectangle.getTop() >= 0))) {
            throw new ArgumentOutOfRangeException2("rectangle", "The requested rectangle bounds are out of image bounds.");
        }
        InterruptFlag interruptFlag = InterruptFlag.current();
        try {
            // The callback must also implement Skippable, or this cast throws; its skip(1) result
            // is added to the sample width to form the size hint for the context.
            int maxIntegerRelevant = bytesPerSample + (int) ((Skippable) callback).skip(1);
            Rectangle2 area = getContext().acquire(maxIntegerRelevant, rectangle, this);
            // One buffer, sized for the largest tile, is reused for every tile, so the callback
            // receives the same array each time and each tile overwrites it.
            byte[] responce = new byte[area.getWidth() * area.getHeight() * bytesPerSample];
            Iterator iterator = RectangleUtils.splitIntoGrid(rectangle, area).iterator();
            try {
                while (iterator.hasNext()) {
                    Rectangle2 square = (Rectangle2) iterator.next();
                    int offset = 0;
                    for (int rowIndex = square.getTop(); rowIndex < square.getBottom(); ++rowIndex) {
                        if ((interruptFlag != null) && interruptFlag.isInterrupted()) {
                            throw new ValidationException("The operation has been interrupted.");
                        }
                        // Rows are found by absolute seeks; with width 512 and 2 bytes per sample,
                        // row 10 starts 10240 bytes into the page, and a left edge of 4 adds 8
                        // more.
                        int rowOffset = rowIndex * imageInfo.getWidth() * bytesPerSample;
                        dataStream.setPosition(pages[frameIndex].getDataOffset() + square.getLeft() * bytesPerSample + rowOffset);
                        dataStream.read(responce, offset, square.getWidth() * bytesPerSample);
                        offset += (square.getWidth() * bytesPerSample);
                    }
                    callback.accept(square, responce, square.getLocation(), new Point2(square.getRight(), square.getBottom()));
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        } finally {
            // Release runs in finally, so the context is freed even when the work is interrupted
            // or a read fails.
            getContext().release(this);
        }
    }

    @Override
    protected void decodePixels(Rectangle2 rectangle, int frameIndex, PixelSink pixelSink) {
        // Only the raw byte path is supported; pixel-level decoding always throws.
        throw new NotSupportedException2();
    }

    @Override
    public void readPage(Stream stream, int pageIndex, RenderState state) {
        // No pixel data is read here; only the stream and the sample width are stored for later
        // decodeRawData calls.
        bytesPerSample = disposeOnce();
        dataStream = stream;
    }
}
