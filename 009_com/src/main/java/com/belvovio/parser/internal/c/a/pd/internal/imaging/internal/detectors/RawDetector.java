/*
 * Fallback with no signature check: reads TIFF entries directly at the offset and returns false
 * only if that read throws a runtime exception.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.detectors;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders.TiffReader;
import com.belvovio.parser.internal.c.a.pd.internal.tags.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class RawDetector implements Detector {
    @Override
    public final boolean detect(ByteRangeReader reader, long offset, EntryList<IfdEntry> tags) {
        try {
            // Any offset where readEntries does not throw is accepted, which is why the registry
            // tries this detector last.
            tags.addRange(TiffReader.readEntries(reader, offset));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
