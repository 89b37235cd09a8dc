/*
 * Recognises a format by an eight-byte signature and creates a new Signature8Loader for each
 * match.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;

public class Signature8LoaderFactory implements com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat {
    @Override
    public long getProbeLength() {
        return 8L;
    }

    @Override
    public boolean isFormat(OffsetStream stream, LoadOptions2 loadOptions) {
        // Both checks must pass, and because && stops at the first false, isValid runs only after
        // isSignature succeeds.
        return Signature8Loader.isSignature(stream) && Signature8Loader.isValid(stream);
    }

    @Override
    public com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader createLoader() {
        return new Signature8Loader();
    }
}
