/*
 * Adds a raster image to a PDF page as cache entries that write the data later, when the page asks
 * for it. A JPEG callback saves the image with its background colour swapped out and then
 * restored. A second callback writing one alpha byte per pixel is added only when a scan finds a
 * pixel that is not fully opaque. IdTable, kept per instance, gives images with equal hashCode the
 * same id, so repeat drawImage calls on one PageDrawer reuse entries.
 */
package com.belvovio.parser.internal.c.a.i.t.rendering;

import com.belvovio.parser.internal.lib.vendor.imaging.ArgbColor;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.lib.vendor.imaging.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.ids.IdTable;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.pdf.PdfPage;
import com.belvovio.parser.internal.c.a.i.t.streams.SubStream;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class PageDrawer
{

    private final IdTable idTable = new IdTable();

    public final void drawImage(RasterImage2 image, PdfPage page, SizeF sizeF, int quality)
    {
        SizeF iSize = Size2.toSizeF(image.getSize());
        // A non-empty sizeF sets the page size; otherwise the image's pixel size is used.
        if (SizeF.isNotEqual(sizeF, SizeF.getEmpty()))
        {
            sizeF.copyTo(iSize);
        }

        page.setSize(iSize.getWidth(), iSize.getHeight());
        Callback<Stream> streams = null;

        Callback<Stream> alphaStreams = null;
        
        streams = new Callback<Stream>()
        {
            @Override
            public void invoke(Stream output)
            {
                // The original background colour is saved so the finally block can restore it even
                // if encoding fails.
                ArgbColor colour = image.getBackgroundColor();
                try
                {
                    image.copyBackgroundColorTo(ArgbColor.getNamedColorC());
                    JpegEncoderOptions imageOptions = new JpegEncoderOptions();
                    try
                    {
                        imageOptions.setQuality(quality);
                        image.saveToSource(new SubStream(output, 0L), imageOptions, image.getBounds());
                    }
                    finally
                    {
                        imageOptions.close();
                    }
                }
                finally
                {
                    image.copyBackgroundColorTo(colour);
                }
            }
        };

        // Left null for opaque images, so the cache entry gets no alpha stream.
        if (needsAlphaPass(image))
        {
            alphaStreams = new Callback<Stream>()
            {
                @Override
                public void invoke(Stream output)
                {
                    StreamPixelWriter streamWriter = new StreamPixelWriter(output);
                	(image).sendPixels(image.getBounds(), streamWriter);
                }
            };
        }

        // Entries are keyed by id, with the image's pixel size and the page size in points.
        page.getCache().put(
        		lookupId(image),
        		new ElementInfo(image.getWidth(), image.getHeight()),
        		new Bounds(iSize.getWidth(), iSize.getHeight()),
        		streams,
        		alphaStreams);

        // The page is ended after the entry is stored, so the cache holds the callbacks before end
        // runs.
        page.end();
    }

    private int lookupId(RasterImage2 image)
    {
        int newId;
        // The id depends only on hashCode: an image seen before with the same hash gets its
        // earlier id, and a new hash gets the next id.
        int hashCode = image.hashCode();

        int[] output = new int[]{0};
        boolean found = idTable.tryGetId(hashCode, output);
        {
        	newId = output[0];
        }
        
        if (found)
        {
            return newId;
        }

        newId = idTable.nextId();
        idTable.put(hashCode, newId);
       
        return newId;
    }

    private static boolean needsAlphaPass(RasterImage2 image)
    {
        // Images that have no alpha and are not indexed are never scanned.
        if (!image.hasAlpha() && !image.isIndexed())
        {
            return false;
        }

        AlphaDetector alphaDetector = new AlphaDetector();
        try
        {
            try
            {
        		(image).sendPixels(image.getBounds(), alphaDetector);
            }
            catch (ValidationException ignored)
            {
                // Ignored; the result gathered so far is used.
            }

            // If the scan stops with ValidationException, which may follow the early interrupt,
            // the flag found so far is used.
            return alphaDetector.isTransparent();
        }
        finally
        {
            // Dispose restores the previous interrupt flag, so it must run even when the scan
            // throws.
            alphaDetector.dispose();
        }
    }

    private static class AlphaDetector implements PixelSink, Disposable
    {

        /**
         * Once set, later pixel batches are skipped.
         */
        private boolean foundTransparent;
        private final InterruptFlag sharedLock;
        private final InterruptFlag worker;

        /// Initializes a new instance of the <see cref="AlphaDetector"/> class.
        public AlphaDetector()
        {
            this.foundTransparent = false;

            // Install a fresh interrupt flag so the scan can be stopped early.
            this.sharedLock = InterruptFlag.current();
            this.worker = new InterruptFlag();
            InterruptFlag.setCurrent(this.worker);
        }

        /// Gets a value indicating whether this instance is transparent.
        public final boolean isTransparent()
        {
            return foundTransparent;
        }

        /// <inheritdoc />
        @Override
        public final void receivePixels(Rectangle2 rect, int[] pixels, Point2 sub, Point2 sup)
        {
            if (isTransparent())
            {
                return;
            }

            for (int n = 0; n < pixels.length; n++)
            {
                int pixel = pixels[n];
                // The unsigned shift gives the alpha byte from 0 to 255, so any value other than
                // 255 counts as transparent.
                if ((pixel >>> 24) != 255)
                {
                    foundTransparent = true;

                    // Fast stop in case of semi-transparency.
                    worker.interrupt();
                    break;
                }
            }
        }

        /// <inheritdoc />
        @Override
        public final void dispose()
        {
            InterruptFlag.setCurrent(sharedLock);
        }
    }

    //------------------------------------------------------------------------------------------------------------------

    /**
     * Writes the alpha channel of ARGB pixels to a stream, one byte per pixel.
     */
    private static class StreamPixelWriter implements PixelSink
    {
        private final Stream output;
        private final byte[] buffer;

        /**
         * Initializes a new instance of the <see cref="StreamPixelWriter"/> class.
         */
        public StreamPixelWriter(Stream output)
        {
            this.output = output;
            // A fixed 85 * 1024 = 87040-byte buffer is reused across batches.
            this.buffer = (byte[]) AllocatorFactory.createAllocator(0x0).allocate(byte.class, 85 * 1024L);
        }

        /// <inheritdoc />
        @Override
        public final void receivePixels(Rectangle2 rect, int[] pixels, Point2 sub, Point2 sup)
        {
            final int length = pixels.length;
            // Pixels are written in chunks no larger than the buffer: for example, 200000 pixels
            // go out as 87040, 87040 and 25920 bytes.
            for (int r = 0; r < length;)
            {
                int c = MathHelper.min(buffer.length, length - r);
                for (int i = 0; i < c; i++)
                {
                    // Keeps bits 24 to 31, the alpha channel; the byte cast removes the sign
                    // extension from the arithmetic shift.
                    buffer[i] = ((byte) (pixels[r + i] >> 24));
                }

                output.write(buffer, 0, c);
                r += c;
            }
        }
    }
}
