/*
 * Loads a document by reading the base stream with a TiffPreviewReader while holding the stream's
 * lock, then copies any caller-supplied options onto the result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.preview.TiffPreviewReader;

class TiffImageLoader2 implements ImageLoader {
    @Override
    public ImageDocument load(OffsetStream stream, LoadOptions2 loadOptions) {
        ImageDocument result;

        // Code that also synchronizes on this root cannot move the shared stream while the reader
        // consumes it. Options are applied only after the lock is released.
        synchronized (stream.getSyncRoot()) {
            TiffPreviewReader reader = new TiffPreviewReader(stream.getBaseStream());
            result = reader.read();
        }

        // If the options are null, or have no inner options object, the document stays as the
        // reader produced it.
        if (loadOptions != null && loadOptions.getOptions() != null) {
            result.setOptions(loadOptions.getOptions());
        }

        return result;
    }
}
