/*
 * Keeps a fixed, lock-guarded list of image formats and picks the one that accepts a set of save
 * options. createImage in Image2 uses that choice to get a factory for a new image. Formats are
 * tried from the last registered to the first, and the first that accepts wins. When no format
 * accepts, createFactory returns null.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.imagecodecs.ApngImageFormat;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.BmpImageFormat;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.DicomImageFormat;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.EpsImageFormat;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.GifImageFormat;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.Jpeg2000ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.JpegImageFormat;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.PngImageFormat;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.PsdImageFormat;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.SvgLoaderInfo;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.TgaLoaderInfo;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.TiffLoaderInfo;
import com.belvovio.parser.internal.c.a.i.t.imagecodecs.WebpImageFormat;

import java.util.ArrayList;
import java.util.List;

public class ImageFormatRegistry {
    private static final List<ImageFormat> formats;
    private static final Object lock;

    /**
     * Null options raise NullPointerException. Because the scan runs backwards, the SVG entry is
     * tried first and the JPEG entry last. So when both accept the same options, SVG is chosen.
     */
    public static ImageFormat findFormat(final ImageOptionsBase imageOptionsBase) {
        if (imageOptionsBase == null) {
            throw new NullPointerException("imageOptions");
        }
        synchronized (ImageFormatRegistry.lock) {
            // later registrations take precedence
            for (int i = ImageFormatRegistry.formats.size() - 1; i >= 0; --i) {
                final ImageFormat imageFormat = ImageFormatRegistry.formats.get(i);
                if (imageFormat.accepts(imageOptionsBase)) {
                    return imageFormat;
                }
            }
            return null;
        }
    }

    /**
     * Returns the creator of the chosen format, or null when no format matches.
     */
    public static IImageFactory createFactory(final ImageOptionsBase imageOptionsBase) {
        IImageFactory createCreator = null;
        final ImageFormat format = findFormat(imageOptionsBase);
        if (format != null) {
            createCreator = format.createCreator();
        }
        return createCreator;
    }

    static {
        // The order of these additions decides the priority in findFormat. An entry added later is
        // checked earlier.
        formats = new ArrayList<ImageFormat>();
        lock = new Object();
        ImageFormatRegistry.formats.add(new JpegImageFormat());
        ImageFormatRegistry.formats.add(new PngImageFormat());
        ImageFormatRegistry.formats.add(new TgaLoaderInfo());
        ImageFormatRegistry.formats.add(new ApngImageFormat());
        ImageFormatRegistry.formats.add(new TiffLoaderInfo());
        ImageFormatRegistry.formats.add(new BmpImageFormat());
        ImageFormatRegistry.formats.add(new PsdImageFormat());
        ImageFormatRegistry.formats.add(new GifImageFormat());
        ImageFormatRegistry.formats.add(new Jpeg2000ImageFormat());
        ImageFormatRegistry.formats.add(new WebpImageFormat());
        ImageFormatRegistry.formats.add(new EpsImageFormat());
        ImageFormatRegistry.formats.add(new DicomImageFormat());
        ImageFormatRegistry.formats.add(new SvgLoaderInfo());
    }
}
