/*
 * Accepts either of two 8-byte signatures, one of them GENERALE, then reads TIFF entries from 12
 * bytes past the offset, which skips the 4 bytes after the signature; a runtime exception yields
 * false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.detectors;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders.TiffReader;
import com.belvovio.parser.internal.c.a.pd.internal.tags.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class GeneraleDetector implements Detector {
    @Override
    public final boolean detect(ByteRangeReader reader, long offset, EntryList<IfdEntry> tags) {
        try {
            long length = Math.min(8, reader.getLength() - offset);
            String signature = reader.getString(offset, length);
            // Calling equals on the constant means a null signature returns false here instead of
            // throwing.
            if ("".equals(signature) || "GENERALE".equals(signature)) {
                tags.addRange(TiffReader.readEntries(reader, offset + 12));
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
    }
}
