/*
 * Reads TIFF entries from 12 bytes past the offset, but only when the text made from up to 12
 * bytes at the offset equals one fixed signature; any runtime exception during the read is
 * reported as false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.detectors;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders.TiffReader;
import com.belvovio.parser.internal.c.a.pd.internal.tags.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

/** Variant that requires an exact 12-byte signature and skips 12 bytes. */
public class FixedDetector implements Detector {
    @Override
    public final boolean detect(ByteRangeReader reader, long offset, EntryList<IfdEntry> tags) {
        try {
            // The length is clamped to the bytes that remain, so a read near the end is shorter;
            // for example, with 5 bytes left the length is 5.
            long length = Math.min(12, reader.getLength() - offset);
            String sig = reader.getString(offset, length);
            if (!sig.equals("")) {
                return false;
            }
            tags.addRange(TiffReader.readEntries(reader, offset + 12));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
