/*
 * Base for DICOM frame decoders. create picks a subclass from the format code. readHeader fills
 * the pages table with per-frame offsets, readPage loads one frame's data into its DicomPage, and
 * decode passes a region of a loaded page to either a pixel sink or a raw-row callback. Subclasses
 * share the pages array and the MemoryScope context, so readHeader must run before readPage,
 * decode or disposePage, and setContext must run before any call that uses getContext.
 */
package com.belvovio.parser.internal.c.a.i.t.decoding;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.imaging.graphics.common.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.imaging.graphics.common.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.imaging.graphics.common.Exceptions.OverflowException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.io2.Stream;

public abstract class DicomFrameDecoder extends DisposableObject implements ContextAware {
    /**
     * Supplied by the owner through setContext and null until then; subclasses call methods on it
     * while loading and decoding.
     */
    private MemoryScope decodeContext;
    protected final DicomInfo imageInfo;
    /**
     * One entry per frame, built by readHeader; entries can stay null when the header lists fewer
     * offsets than frames.
     */
    protected DicomPage[] pages;

    protected DicomFrameDecoder(DicomInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * Picks the branch decode takes: false sends requests to decodePixels, and a subclass
     * returning true gets decodeRawData instead.
     */
    public boolean usesRawData() {
        return false;
    }

    @Override
    public final MemoryScope getContext() {
        return decodeContext;
    }

    @Override
    public final void setContext(MemoryScope value) {
        decodeContext = value;
    }

    /**
     * Format code 0 maps to raw pages, 1 to RLE, 2 to JPEG and 3 to tiled; any other code throws
     * an exception naming the format.
     */
    public static DicomFrameDecoder create(DicomInfo imageInfo) {
        switch (imageInfo.getTags().getFormatCode()) {
            case 0:
                return new RawPageDecoder(imageInfo);
            case 1:
                return new RleFrameDecoder(imageInfo);
            case 2:
                return new JpegFrameDecoder(imageInfo);
            case 3:
                return new TiledPageDecoder(imageInfo);
            default:
                throw new NotSupportedException2(StringHelper.formatWithArgs("This format:'{0}', is not supported", new Object[]{imageInfo.getTags().getFormatName()}));
        }
    }

    /**
     * Only the target that matches usesRawData is required and checked for null, and the other
     * argument is ignored; the subclass receives area.copy() rather than the caller's rectangle.
     */
    public final void decode(Rectangle2 area, int pageIndex, PixelSink pixelSink, ByteRowCallback rawDataCallback) {
        if (usesRawData()) {
            if (rawDataCallback == null) throw new ArgumentNullException2("rawDataLoader");
            decodeRawData(area.copy(), pageIndex, rawDataCallback);
        } else {
            if (pixelSink == null) throw new ArgumentNullException2("pixelLoader");
            decodePixels(area.copy(), pageIndex, pixelSink);
        }
    }

    /**
     * Drops the page's loaded data but keeps the DicomPage and its offset, so readPage can load
     * the same index again; a null entry is left alone.
     */
    public final void disposePage(int index) {
        DicomPage page = pages[index];
        if (page != null) page.releaseData();
    }

    public abstract void readPage(Stream stream, int i, RenderState renderState);

    public abstract void readHeader(Stream stream);

    protected abstract void decodePixels(Rectangle2 area, int pageIndex, PixelSink pixelSink);


    protected abstract void decodeRawData(Rectangle2 area, int pageIndex, ByteRowCallback rawDataCallback);

    @Override
    protected void onDisposed() {
        if (pages != null) {
            for (DicomPage page : pages) {
                if (page != null) {
                    page.dispose();
                }
            }
        }
        super.onDisposed();
    }

    protected static int readUInt32(Stream imageStream) {
        byte[] buffer = new byte[4];
        imageStream.read(buffer, 0, buffer.length);
        return ByteConverter.getInt32(buffer, 0);
    }

    protected static void skipBytes(long bytes, Stream imageStream) {
        seekTo(imageStream.getPosition() + bytes, imageStream);
    }

    protected static void seekTo(long offset, Stream imageStream) {
        // An offset equal to the length is accepted and leaves the stream at its end.
        if (offset > imageStream.getLength()) {
            throw new OverflowException2("The stream position out of range.");
        }
        imageStream.setPosition(offset);
    }

    /**
     * Copies up to count bytes in chunks of at most 1024, stopping at the end of the source, and
     * sizes the last chunk's buffer to what remains. From position 0 with count 2500 in a longer
     * stream, it copies 1024, 1024 and then 452 bytes.
     */
    protected static void copyBytes(Stream imageStream, OffsetStream outStream, long count) {
        long bufferSize = 1024;
        long endOffset = Math.min(imageStream.getPosition() + count, imageStream.getLength());
        byte[] buffer = new byte[(int) bufferSize];

        while (imageStream.getPosition() < endOffset) {
            bufferSize = imageStream.getPosition() + bufferSize < count
                    ? bufferSize
                    : endOffset - imageStream.getPosition();

            if (bufferSize != buffer.length) {
                buffer = new byte[(int) bufferSize];
            }

            imageStream.read(buffer, 0, buffer.length);
            outStream.write(buffer, 0, buffer.length);
        }
    }

    /**
     * Shifts samples per pixel right by three, dropping any remainder, then multiplies by bits
     * stored; 24 samples and 8 bits stored give 3 * 8 = 24.
     */
    protected final int disposeOnce() {
        return (imageInfo.getSamplesPerPixel() >> 3) * imageInfo.getBitsStored();
    }
}
