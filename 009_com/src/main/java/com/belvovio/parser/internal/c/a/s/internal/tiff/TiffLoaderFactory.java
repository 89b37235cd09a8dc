/*
 * Recognises input that passes both JPEG checks, a JPEG header and a start-of-image marker, and
 * supplies a JpegLoader for it.
 */
package com.belvovio.parser.internal.c.a.s.internal.tiff;

import com.belvovio.parser.internal.c.a.s.internal.loaders.Decoder;
import com.belvovio.parser.internal.c.a.s.internal.loaders.ImageLoader;
import com.belvovio.parser.internal.c.a.s.internal.jpeg.JpegLoader;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadContext;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadOptions2;

public class TiffLoaderFactory implements Decoder {
    @Override
    public final boolean canLoad(LoadOptions2 options, LoadContext context) {
        return JpegHeaderChecks.isJpegHeader(options) && JpegHeaderChecks.hasStartOfImage(options);
    }

    @Override
    public final ImageLoader createLoader() {
        // A new loader is made on every call, so no decoding state is shared between loads.
        return new JpegLoader();
    }
}
