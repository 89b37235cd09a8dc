/*
 * Decodes JPEG-compressed DICOM frames. readHeader turns the offset table after the image offset
 * into one DicomPage per frame, and readPage copies a frame's bytes into a separate buffer and
 * loads them with the loader registered under id 512. decodePixels then renders that image into a
 * pixel sink in tiles sized to the available memory. Raw-row decoding is not supported.
 */
package com.belvovio.parser.internal.c.a.i.t.decoding;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.core.imaging.graphics.ImageLoader;
import com.belvovio.parser.internal.graphics.LoaderRegistry;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.imaging.graphics.common.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.imaging.graphics.common.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.imaging.pixels.ImageLockManager;
import com.belvovio.parser.internal.imaging.pixels.RectangleUtils;
import com.belvovio.parser.internal.imaging.pixels.StreamAllocator;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.imaging.graphics.common.sinks.Skippable;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.InvalidDataException;
import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

class JpegFrameDecoder extends DicomFrameDecoder {
    public JpegFrameDecoder(DicomInfo imageInfo) {
        super(imageInfo);
    }

    @Override
    public void readHeader(Stream imageStream) {
        // The image offset is absolute, so the stream is rewound before skipping to 4 bytes past
        // it.
        imageStream.setPosition(0L);
        skipBytes(imageInfo.getOffset() + 4, imageStream);
        int frameCount = imageInfo.getFrameCount();
        // A frame count larger than the stream length is rejected; zero frames still gets one
        // page.
        if (frameCount < 0 || frameCount > imageStream.getLength()) {
            throw new InvalidDataException("The frame count is out of range.");
        }
        pages = new DicomPage[frameCount == 0 ? 1 : frameCount];

        // Adds the position before the read, the 4-byte length field and the value read; with
        // position 132 and a value of 8, nextOffset is 144.
        long nextOffset = imageStream.getPosition() + 4 + readUInt32(imageStream);

        // With a single page the table entries are not read and the frame starts at nextOffset.
        if (pages.length == 1) {
            DicomPage page = new DicomPage();
            page.setDataOffset(nextOffset);
            pages[0] = page;
        } else {
            int imageIndex = 0;
            while (imageStream.getPosition() < nextOffset && imageStream.getPosition() < imageStream.getLength()) {
                // Entries are relative to nextOffset, so entries 0 and 5000 with nextOffset 144
                // give pages at 144 and 5144. The loop stops at the table end or the stream end;
                // fewer entries than frames leave trailing null pages, and more entries throw.
                long currentOffset = readUInt32(imageStream) + nextOffset;

                DicomPage page = new DicomPage();
                page.setDataOffset(currentOffset);

                if (imageIndex >= pages.length) throw new ArgumentOutOfRangeException2("Page index out of range.");
                pages[imageIndex++] = page;
            }
        }
    }

    @Override
    protected void decodePixels(Rectangle2 area, int pageIndex, PixelSink pixelSink) {
        DicomPage page = pages[pageIndex];
        RasterImage2 image = TypeHelper.CastTo(page.disposeOnce(), RasterImage2.class);
        // Accepts only data whose getMemoryUsage equals 512, the id readPage uses to find the
        // loader; anything else counts as not loaded.
        if (image != null && image.getMemoryUsage() == 512L) {
            ImageLockManager manager = ImageLockManager.getInstance();
            manager.addReference(image, manager.hashCode() ^ image.hashCode());

            // Divide area to process into multiple areas according to free space.

            int freeSpace = (int) ((Skippable) pixelSink).getFreeSpace(1L);
            Rectangle2 limit = getContext().fitRectToMemory(freeSpace, area, this);
            try {
                Iterator iter = RectangleUtils.splitIntoGrid(area, limit).getIterator();
                try {
                    while (iter.hasNext()) {
                        Rectangle2 item = (Rectangle2) iter.next();
                        manager.renderGuarded(image, item, pixelSink);
                    }
                } finally {
                    if (TypeHelper.IsInstance(iter, Disposable.class)) {
                        ((Disposable) iter).dispose();
                    }
                }
            } finally {
                // Runs even when rendering a tile throws.
                getContext().releaseMemoryProcessor(this);
            }
        } else throw new InvalidDataException("The Decoder data is missing");
    }

    @Override
    protected void decodeRawData(Rectangle2 area, int pageIndex, ByteRowCallback rawDataCallback) {
        throw new NotSupportedException2();
    }

    @Override
    public void readPage(Stream imageStream, int imageIndex, RenderState renderState) {
        imageStream.setPosition(0L);
        // Frame data begins 8 bytes past the page offset: 4 bytes are skipped here and 4 are read
        // and discarded below.
        skipBytes(pages[imageIndex].getDataOffset() + 4, imageStream);
        readUInt32(imageStream);
        // Everything from there up to 8 bytes before the end of the stream is taken as the encoded
        // frame.
        long encodedBytes = imageStream.getLength() - imageStream.getPosition() - 8;
        OffsetStream encoded = StreamAllocator.allocateDefault(encodedBytes);
        copyBytes(imageStream, encoded, encodedBytes);
        ImageLoader loader = LoaderRegistry.findById(512L).createLoader();
        if (TypeHelper.IsInstance(loader, ContextAware.class)) {
            ((ContextAware) loader).setContext(getContext());
        }

        RasterImage2 source = (RasterImage2) loader.load(encoded, new RenderState());
        // The copied buffer is attached to the loaded image rather than disposed here.
        source.attachStream(encoded);
        source.bindContext(getContext(), false);
        // Any data this page already holds is disposed before it is replaced, so calling readPage
        // twice on one index does not keep two images.
        Disposable disposable = TypeHelper.CastTo(pages[imageIndex].disposeOnce(), Disposable.class);
        if (disposable != null) disposable.dispose();
        pages[imageIndex].setData(source);
    }
}
