/*
 * Recognises PNG data by its eight-byte signature and creates a fresh PngReader for each load.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;

public class PngReaderFactory implements com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat {
    @Override
    public long getProbeLength() {
        // Asks for 16 bytes, more than the eight that the signature check reads.
        return 16;
    }

    @Override
    public boolean isFormat(OffsetStream stream, LoadOptions2 loadOptions) {
        // The check consumes the signature bytes; PngReader.load resets the position before
        // reading again.
        return PngReader.isPngSignature(stream);
    }

    @Override
    public com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader createLoader() {
        return new PngReader();
    }
}
