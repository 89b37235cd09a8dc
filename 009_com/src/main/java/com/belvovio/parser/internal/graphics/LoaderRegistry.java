/*
 * Keeps a fixed list of format loader descriptors and finds the one that recognizes a stream's
 * content, or the one with a given header size. detectFormat locks the list and the stream's sync
 * root and moves an open, file-backed synchronized stream back to position zero. It then wraps the
 * stream in an OffsetStream and lets each descriptor probe it, newest registration first. Whatever
 * the outcome, the reader is rewound and disposed, and its synchronized stream goes back to the
 * registry when release is set and the reader does not own it. detectResult builds a FormatLoader
 * from the chosen descriptor.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStream;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.ApngFormat;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.BmpFormat;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.CmxFormat;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.DicomLoaderDescriptor;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.DjvuLoaderDescriptor;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.DngLoaderDescriptor;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.EmfLoaderDescriptor;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.EpsLoaderDescriptor;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.FormatLoaderDescriptor;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.GifLoaderDescriptor;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.GmFormat;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.Jpeg2000LoaderDescriptor;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.OdfSignatureDetector;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.OdfZipDetector;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.PngSignatureDetector;
import com.belvovio.parser.internal.imaging.engine.graphics.system.imagehandlers.PsdFormat;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.SvgSignatureDetector;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.TgaLoaderFactory;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.TiffLoaderFactory;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.WebpFormat;

import java.util.ArrayList;
import java.util.List;

public class LoaderRegistry {

    /**
     * The list is filled once in the static block. Its order sets detection priority:
     * OdfZipDetector is tried first and SvgSignatureDetector last.
     */
    private static final List<CipherStep> loaders = new ArrayList<CipherStep>();
    private static final Object lock = new Object();

    static {
        loaders.add(new SvgSignatureDetector());
        loaders.add(new DicomLoaderDescriptor());
        loaders.add(new PngSignatureDetector());

        loaders.add(new TgaLoaderFactory());
        loaders.add(new ApngFormat());
        loaders.add(new FormatLoaderDescriptor());
        loaders.add(new TiffLoaderFactory());
        loaders.add(new BmpFormat());
        loaders.add(new GifLoaderDescriptor());
        loaders.add(new Jpeg2000LoaderDescriptor());
        loaders.add(new DjvuLoaderDescriptor());

        loaders.add(new WebpFormat());

        loaders.add(new EmfLoaderDescriptor());

        loaders.add(new DngLoaderDescriptor());

        loaders.add(new EpsLoaderDescriptor());

        loaders.add(new GmFormat());

        loaders.add(new OdfSignatureDetector());
        loaders.add(new PsdFormat());
        loaders.add(new CmxFormat());

        loaders.add(new OdfZipDetector());
    }

    /**
     * The loop keeps overwriting result instead of returning. When several descriptors share a
     * header size, the last one found, which is the earliest registered, is returned; the result
     * is null if none matches.
     */
    public static CipherStep findById(long headerSize) {
        CipherStep result = null;
        synchronized (lock) {
            for (int i = loaders.size() - 1; i >= 0; i--) {
                final CipherStep descriptor = loaders.get(i);
                if (descriptor.getHeaderSize() == headerSize) {
                    result = descriptor;
                }
            }
        }
        return result;
    }

    public static CipherStep detect(Stream stream, RenderState progressEventHandlerInfo) {
        // Shortcut that always releases the synchronized stream after detection.
        return detectFormat(stream, progressEventHandlerInfo, true);
    }

    // Loaders are tried from the last registered one to the first.
    public static CipherStep detectFormat(Stream stream, RenderState progressEventHandlerInfo, boolean release) {
        synchronized (lock) // loaders
        {
            // Both the list lock and the stream's sync root are held for the whole probe, so
            // detections run one at a time.
            synchronized (SynchronizedStream.resolveSyncRoot(stream, new Object()))
            {
                SynchronizedStream[] syncStreamOut = new SynchronizedStream[1];
                // The one-element array serves as an out parameter for the SynchronizedStream that
                // is found.
                boolean isSyncFound = SynchronizedStream.findSyncStream((Object) stream, syncStreamOut);
                SynchronizedStream syncStream = syncStreamOut[0];

                if (isSyncFound) {
                    Stream baseStream = syncStream.getBaseStream();
                    // Only a still-open synchronized stream over a file is moved back to position
                    // zero.
                    if (baseStream instanceof FileStream && !syncStream.isDisposed()) {
                        stream.setPosition(0);
                    }
                }
                OffsetStream reader = new OffsetStream(stream);
                try {
                    for (int i = loaders.size() - 1; i >= 0; i--) {
                        final CipherStep descriptor = loaders.get(i);
                        synchronized (reader.getSyncRoot()) {
                            // The reader is rewound before every canLoad, so each descriptor
                            // starts from the same point and a probe that reads ahead cannot
                            // affect the next one.
                            reader.rewind();
                            if (descriptor.canLoad(reader, progressEventHandlerInfo)) {
                                // Returning here still runs the finally block, so the reader is
                                // rewound and disposed before the caller gets the descriptor.
                                return descriptor;
                            }
                        }
                    }
                } finally {
                    synchronized (reader.getSyncRoot()) {
                        // Release is skipped when the reader owns the stream or the caller passed
                        // false, which leaves the stream registered.
                        if (!reader.isOwner() && release) {
                            SynchronizedStream[] stub = new SynchronizedStream[1];
                            boolean isSyncStream = SynchronizedStream.findSyncStream(reader, stub);
                            SynchronizedStream baseStream = stub[0];
                            if (isSyncStream) {
                                SynchronizedStreamRegistry.getInstance().releaseStream(baseStream);
                            }
                        }
                    }

                    // The reader is rewound before it is disposed, on every exit path, whether a
                    // match was found, none was, or a probe threw.
                    reader.rewind();
                    reader.dispose();
                }
            }
            // This is reached only when no descriptor accepted the stream.
            return null;
        }
    }

    public static FormatLoader detectResult(Stream stream, RenderState progressEventHandlerInfo,
                                            boolean release) {
        final CipherStep descriptor = LoaderRegistry.detectFormat(stream, progressEventHandlerInfo,
                release);

        FormatLoader loader = null;
        if (descriptor != null) {
            // Each call creates a new loader; the result stays null when detection found nothing.
            loader = descriptor.createLoader();
        }
        return loader;
    }

}
