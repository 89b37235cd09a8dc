/*
 * Reads up to 20 bytes at the offset as text and tests three prefixes in turn. The first prefix
 * puts the entries 8 bytes past the offset and the other two put them 12 bytes past it; no match,
 * or a runtime exception, gives false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.detectors;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders.TiffReader;
import com.belvovio.parser.internal.c.a.pd.internal.tags.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

/** Variant that matches one of several prefixes and skips a prefix-specific number of bytes. */
public class PrefixDetector implements Detector {
    @Override
    public final boolean detect(ByteRangeReader reader, long offset, EntryList<IfdEntry> tags) {
        try {
            long length = Math.min(20, reader.getLength() - offset);
            String sign = reader.getString(offset, length);
            // Branch order matters: when the text satisfies more than one test, the earliest
            // branch wins and sets the skip.
            if (sign.startsWith("")) {
                tags.addRange(TiffReader.readEntries(reader, offset + 8));
                return true;
            } else if (sign.startsWith("")) {
                tags.addRange(TiffReader.readEntries(reader, offset + 12));
                return true;
            } else if (sign.startsWith("")) {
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
