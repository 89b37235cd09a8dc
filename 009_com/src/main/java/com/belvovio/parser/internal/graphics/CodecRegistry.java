/*
 * Keeps one process-wide list of saver factories and picks the factory that accepts a given image
 * and options pair. The static block fills the list once, when the class loads. findHandler scans
 * the list under a shared lock from the end toward the start and returns the first factory whose
 * accepts call succeeds, so a factory registered later wins over an earlier one that also accepts.
 * create wraps that lookup, asks the chosen factory for a new Saver, and returns null when no
 * factory matches.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.bitmap.BmpSaverFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.DefaultSaverFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.DicomHandlerFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.EmfHandlerFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.EpsHandlerFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.GifExporterFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.Jpeg2000ExporterFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.JpegExporterFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.PngExporterFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.PsdExporterFactory;
import com.belvovio.parser.internal.imaging.engine.graphics.system.bitmap.SvgExporterFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.SvgRendererFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.TgaRendererFactory;
import com.belvovio.parser.internal.imaging.engine.graphics.system.bitmap.TiffExporterFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.TiffHandlerFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.WebPHandlerFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmap.WmfHandlerFactory;

import java.util.ArrayList;
import java.util.List;

public class CodecRegistry {

    /**
     * The list is filled only in the static block, and findHandler reads it under lock, so the
     * registration order below is also the priority order, with the last entry asked first.
     */
    private static final List<SaverFactory> handlers = new ArrayList<SaverFactory>();
    private static final Object lock = new Object();

    static {
        // Order matters: the lookup runs backwards, so SvgExporterFactory at the end is asked
        // first and GifExporterFactory here is asked last.
        handlers.add(new GifExporterFactory());
        handlers.add(new TiffHandlerFactory());
        handlers.add(new JpegExporterFactory());
        handlers.add(new PngExporterFactory());
        handlers.add(new TgaRendererFactory());
        handlers.add(new DefaultSaverFactory());
        handlers.add(new PsdExporterFactory());
        handlers.add(new BmpSaverFactory());
        handlers.add(new Jpeg2000ExporterFactory());
        handlers.add(new SvgRendererFactory());
        handlers.add(new EpsHandlerFactory());
        handlers.add(new WebPHandlerFactory());
        handlers.add(new DicomHandlerFactory());
        handlers.add(new TiffExporterFactory());
        handlers.add(new EmfHandlerFactory());
        handlers.add(new WmfHandlerFactory());
        handlers.add(new SvgExporterFactory());
    }

    // Factories are tried from the last registered one to the first.
    public static SaverFactory findHandler(Image2 image, ImageOptionsBase format) {
        synchronized (lock) {
            // The loop stops at the first match, so any factories earlier in the list are never
            // asked.
            for (int i = handlers.size() - 1; i >= 0; i--) {
                final SaverFactory factory = handlers.get(i);
                if (factory.accepts(image, format)) {
                    return factory;
                }
            }
            // No factory accepted the pair, so callers must be ready for null.
            return null;
        }
    }

    public static Saver create(Image2 image, ImageOptionsBase format) {
        SaverFactory factory = findHandler(image, format);
        Saver saver = null;
        if (factory != null) {
            // Each call gets a new saver, while the factory instance is shared by all callers.
            saver = factory.createSaver();
        }
        return saver;
    }

}
