/*
 * Parses TIFF tag entries from the whole byte array with no header skipped and appends them to the
 * caller's list, returning whether the read succeeded.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.pa5e0ff62.formats;

import com.aspose.ms.system.drawing.readers.TiffReader;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.ArrayBinaryStream;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class DirectLoader implements FormatLoader {
    @Override
    public boolean load(byte[] bytes, boolean littleEndian, List<TiffTagValue> tags) {
        try {
            // When littleEndian is true the bytes are read through an ArrayBinaryStream, otherwise
            // through a BinaryStream; readEntries finishes before any tag is appended.
            TiffTagValue[] loaded = littleEndian
                    ? TiffReader.readEntries(new ArrayBinaryStream(new MemoryStream(bytes)))
                    : TiffReader.readEntries(new BinaryStream(new MemoryStream(bytes)));
            for (TiffTagValue tag : loaded) {
                tags.addItem(tag);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
