/*
 * Classifies the ASCII decoding of the bytes with its own DrawingElementNames matcher and picks a
 * header length from the result, then parses TIFF entries into the caller's list. It follows
 * SignatureSwitchLoader's steps but uses offsets 6 and 10 in place of 8 and 12. Any result other
 * than 0 or 1 returns false without reading. The registry tries it sixth.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.pa5e0ff62.formats;

import com.aspose.ms.system.drawing.readers.TiffReader;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.ArrayBinaryStream;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

class SignatureSwitchShortLoader implements FormatLoader {
    /**
     * This is a separate static instance built from the same literal arguments as
     * SignatureSwitchLoader's matcher.
     */
    private static final DrawingElementNames signatureMatcher = new DrawingElementNames("", "");

    @Override
    public boolean load(byte[] bytes, boolean littleEndian, List<TiffTagValue> tags) {
        try {
            String ascii = CodePageEncoding.getAsciiEncoding().getString(bytes, 0, ArrayUtil2.toStream(bytes).getLength());
            int offset = 0;
            switch (signatureMatcher.match(ascii)) {
                case 0:
                    // Example: a result of 0 on a 64-byte array gives a stream over bytes 6 to 63,
                    // a length of 58.
                    offset = 6;
                    break;
                case 1: {
                    // The UTF-8 check covers only the first 8 bytes. When it fails, the offset
                    // stays 0 and the whole array is parsed.
                    String utf8 = CodePageEncoding.getUtf8Encoding().getString(bytes, 0, 8);
                    if ("".equals(utf8)) {
                        offset = 10;
                    }
                    break;
                }
                default: {
                    // An unrecognised match result rejects the input before any parsing.
                    return false;
                }
            }
            TiffTagValue[] loaded = littleEndian
                    ? TiffReader.readEntries(new ArrayBinaryStream(new MemoryStream(bytes, offset, ArrayUtil2.toStream(bytes).getLength() - offset)))
                    : TiffReader.readEntries(new BinaryStream(new MemoryStream(bytes, offset, ArrayUtil2.toStream(bytes).getLength() - offset)));
            for (TiffTagValue tag : loaded) {
                tags.addItem(tag);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
