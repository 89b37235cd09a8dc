/*
 * Reads directory entries from a byte buffer into ifdEntries[0] after picking a skip length from
 * which of two registered strings the whole decoded buffer matches. A match on the first string
 * skips 8 bytes. A match on the second skips 12 when the first eight bytes decode to the literal,
 * and skips none otherwise. An unmatched preamble returns false with the list untouched, and any
 * RuntimeException also gives false.
 */
package com.aspose.ms.streamparse;

import com.aspose.ms.pbdb106a0.pf4dd765c.tiff.TiffImageReader;
import com.aspose.ms.tiff.ifd.TiffDataType2;
import com.aspose.ms.core.imaging.tiff.ifd.formats.ExifEntry;
import com.aspose.ms.core.imaging.tiff.ifd.formats.TiffImage;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.core.ArrayUtil;
import com.aspose.slides.internal.core.io.ByteArrayStream;
import com.aspose.slides.internal.core.text.ASCIIEncoding;
import com.aspose.slides.internal.util.StringSwitchMap;

class SwitchedStreamParser implements JpegScanBase {
    private final static StringSwitchMap encodingMatcher = new StringSwitchMap("",
            "");

    @Override
    public boolean parse(byte[] buffer, boolean isExif, List<TiffDataType2>[] ifdEntries) {
        try {
            String preamble = ASCIIEncoding.forHeader().getString(buffer, 0, buffer.length);
            int offset = 0;
            switch (encodingMatcher.indexOf(preamble)) {
                case 0: {
                    offset = 0x8;
                    break;
                }
                case 1: {
                    String string8 = ASCIIEncoding.forSignature().getString(buffer, 0, 0x8);

                    // For example, a match here on a 100-byte buffer starts the stream at byte 12
                    // and covers 88 bytes, while a mismatch keeps offset 0 and reads the whole
                    // buffer.
                    if ("".equals(string8)) {
                        offset = 0xC;
                    }
                    break;
                }
                default:
                    return false;
            }
            ByteArrayStream inputStream = new ByteArrayStream(buffer,
                    offset, buffer.length - offset);
            ifdEntries[0].addRange(ArrayUtil.toEnumerable(isExif
                    ? TiffImageReader.readEntries(new ExifEntry(inputStream))
                    : TiffImageReader.readEntries(new TiffImage(inputStream))));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
