/*
 * Decides where TIFF entries begin from the text of up to 8 bytes at the offset. A prefix match
 * starts them 6 bytes in, an exact match of the whole signature starts them 10 bytes in, and
 * anything else, or a runtime exception, returns false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.detectors;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders.TiffReader;
import com.belvovio.parser.internal.c.a.pd.internal.tags.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

/** Variant that skips 6 or 10 bytes depending on the matched signature. */
public class OffsetDetector implements Detector {
    @Override
    public final boolean detect(ByteRangeReader reader, long offset, EntryList<IfdEntry> tags) {
        try {
            long length = Math.min(8, reader.getLength() - offset);
            String signature = reader.getString(offset, length);
            int offs;
            // The prefix test runs first, so a signature that passes both tests takes the 6-byte
            // skip.
            if (signature.startsWith("")) {
                offs = 6;
            } else if ("".equals(signature)) {
                offs = 10;
            } else {
                return false;
            }
            tags.addRange(TiffReader.readEntries(reader, offset + offs));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
