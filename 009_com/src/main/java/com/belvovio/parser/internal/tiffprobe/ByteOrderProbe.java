/*
 * Reads 14 bytes at the offset and decodes them with the default encoding. When the text equals
 * the comparison literal, the IFD entries are read 8 bytes further on, and otherwise at the offset
 * itself. A failed read or parse returns false.
 */
package com.belvovio.parser.internal.tiffprobe;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.TiffReader;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.ItemList;

public class ByteOrderProbe implements TiffProbe {
    @Override
    public final boolean probe(TiffDataReader tiffDataReader, long offset, ItemList<TiffTag>[] result) {
        try {
            byte[] buffer = tiffDataReader.readByteArray(offset, 14L);
            String content = EncodingProvider.getDefault().getString(buffer, 0, buffer.length);
            int correction = "".equals(content) ? 8 : 0;
            if (correction > 0) {
                // two 0xFF bytes after the header move the start ten bytes further
                if ((buffer[12] & 0xFF) == 255 && (buffer[13] & 0xFF) == 255) {
                    // Example: text matches and bytes 12 and 13 are both 0xFF gives offset + 18;
                    // text matches without them gives offset + 8; no match reads at the offset.
                    correction += 10;
                }
            }

            result[0].addCollection(NetArray.asGenericList(TiffReader.readIfdEntries(tiffDataReader, offset + correction)));
        }
        catch (RuntimeException ex) {
            return false;
        }

        return true;
    }
}
