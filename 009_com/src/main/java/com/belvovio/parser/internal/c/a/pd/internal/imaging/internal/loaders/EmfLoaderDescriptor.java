/*
 * Registers a format that is detected by trying a CcittReader on the stream. Loading goes through
 * a new PsdLoaderFactory.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.diagnostics.Check;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.readers.CcittReader;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.text.Strings;

public class EmfLoaderDescriptor implements ImageFormat {
    @Override
    public long getSupportedFormat() {
        return 0x1000L;
    }

    @Override
    public boolean canLoad(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        boolean result = false;
        try {
            // Starts the probe at the beginning of the stream, whatever earlier probes left
            // behind.
            offsetStream.resetPosition();
            result = new CcittReader(offsetStream).canRead(loadOptions);

        } catch (RuntimeException ex) {
            Check.trace(Strings.concat("Exception on EmfLoaderDescriptor.CanLoad: ", ex.toString()));
        }
        // Rewinds on both the success and the failure path, so the next probe or loader sees the
        // stream from its start.
        offsetStream.resetPosition();
        return result;
    }

    @Override
    public ImageLoader createLoader() {
        return new PsdLoaderFactory();
    }
}
