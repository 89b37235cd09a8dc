/*
 * Decodes up to 14 bytes at the offset as ASCII and requires a prefix. It then reads TIFF entries
 * 8 bytes in, or 18 bytes in when bytes 12 and 13 are both 0xFF; a runtime exception returns
 * false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.detectors;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders.TiffReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.Encodings;
import com.belvovio.parser.internal.c.a.pd.internal.tags.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class SignatureDetector implements Detector {
    @Override
    public final boolean detect(ByteRangeReader reader, long offset, EntryList<IfdEntry> tags) {
        try {
            long length = Math.min(14, reader.getLength() - offset);
            byte[] bytes = reader.getBytes(offset, length);
            String signature = Encodings.ascii().getString(bytes, 0, bytes.length);
            if (!signature.startsWith("")) {
                return false;
            }

            int offs = 8;
            // With fewer than 14 bytes left the array is short, so this indexing throws
            // ArrayIndexOutOfBoundsException, which the catch turns into false; the 0xFF masks
            // compare the bytes as unsigned values.
            if ((bytes[12] & 0xFF) == 0xFF && (bytes[13] & 0xFF) == 0xFF) {
                offs = 18;
            }

            tags.addRange(TiffReader.readEntries(reader, offset + offs));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
