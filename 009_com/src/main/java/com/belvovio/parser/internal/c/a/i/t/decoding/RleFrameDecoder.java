/*
 * Decodes RLE-compressed DICOM frames with the same header parsing and tiled rendering as the JPEG
 * decoder. Its readPage hands the loader registered under id 8 an OffsetStream built on the source
 * stream instead of a copied buffer. Loading is first tried without options; if that throws
 * ColorModelException, it is retried with a color model chosen from imageInfo.getTransferSyntax.
 * Raw-row decoding is not supported.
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
import com.belvovio.parser.internal.core.imaging.graphics.common.colors.ColorModelOptions;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ColorModelException;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.imaging.pixels.ImageLockManager;
import com.belvovio.parser.internal.imaging.pixels.RectangleUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.imaging.graphics.common.sinks.Skippable;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.InvalidDataException;
import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

class RleFrameDecoder extends DicomFrameDecoder {
    public RleFrameDecoder(DicomInfo imageInfo) {
        super(imageInfo);
    }

    @Override
    public void readHeader(Stream imageStream) {
        imageStream.setPosition(0L);
        // Rewinds, then skips to 4 bytes past the absolute image offset, where the offset-table
        // length is read.
        skipBytes(imageInfo.getOffset() + 4, imageStream);
        int frameCount = imageInfo.getFrameCount();
        if (frameCount < 0 || frameCount > imageStream.getLength()) {
            throw new InvalidDataException("The frame count is out of range.");
        }
        // Zero frames still yields one page; a frame count above the stream length is rejected
        // before the array is allocated.
        pages = new DicomPage[frameCount == 0 ? 1 : frameCount];

        // Gives the first byte after the table: the position before the read, plus the 4-byte
        // length field, plus its value.
        long nextOffset = imageStream.getPosition() + 4 + readUInt32(imageStream);

        if (pages.length == 1) {
            DicomPage page = new DicomPage();
            page.setDataOffset(nextOffset);
            pages[0] = page;
        } else {
            int imageIndex = 0;
            while (imageStream.getPosition() < nextOffset && imageStream.getPosition() < imageStream.getLength()) {
                // Entries are relative to nextOffset; with nextOffset 200 and entries 0 and 3000,
                // pages start at 200 and 3200. More entries than frames throw, and fewer leave
                // null pages at the end.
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
        // Only data from readPage passes, recognised by getMemoryUsage equal to 8, the id readPage
        // uses to find the loader.
        if (image != null && image.getMemoryUsage() == 8L) {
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
        // Seeks to 4 bytes past the page offset; the next 4-byte value is read and discarded, so
        // the frame data starts 8 bytes past the offset.
        skipBytes(pages[imageIndex].getDataOffset() + 4, imageStream);
        readUInt32(imageStream);
        OffsetStream encoded = new OffsetStream(imageStream);
        RasterImage2 source;
        ImageLoader loader = LoaderRegistry.findById(8L).createLoader();
        if (TypeHelper.IsInstance(loader, ContextAware.class)) {
            ((ContextAware) loader).setContext(getContext());
        }

        try {
            // Attempt decoding the image without options
            source = (RasterImage2) loader.load(encoded, null);
            source.bindContext(getContext(), false);
            pages[imageIndex].setData(source);
            return;
        } catch (ColorModelException ignored) {
        }

        // If the image decoding failed and not guessed from stream, then use dicom information

        ColorModelOptions options = new ColorModelOptions();
        // Any value other than the three listed leaves the options at their default color model,
        // and a failure of this second load propagates to the caller.
        String photometricInterpretation = imageInfo.getTransferSyntax();

        if ("RGB".equals(photometricInterpretation)) {
            options.setColorModel(4);
        } else if ("MONOCHROME2".equals(photometricInterpretation)) {
            options.setColorModel(0);
        } else if ("YBR_PARTIAL_420".equals(photometricInterpretation)) {
            options.setColorModel(1);
        }

        source = (RasterImage2) loader.load(encoded, options);
        source.bindContext(getContext(), false);
        pages[imageIndex].setData(source);
    }
}
