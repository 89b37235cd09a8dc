/*
 * Reads a font record into the FontStyle passed as header and registers it in the document's font
 * table under the record's font ID. parse reads the ID and the weight, skips 14 bytes, and then
 * reads a zero-terminated name. The width of each name character depends on the file version. When
 * the stored weight is zero, getFontFamilyCode derives a code from substrings of the name. A
 * record whose ID is already in the table replaces the earlier entry.
 */
package com.belvovio.parser.internal.cdr.handlers;

import java.util.Iterator;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.FontStyle;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.DataReader;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.lib.imaging.core.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.lib.imaging.core.runtime.collections.Generic.DictionaryEntry;

public class FontRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext parseContext, Element2 header, int dwID) {
        // Headers of any other type are ignored before anything is read, so the stream position is
        // unchanged.
        FontStyle fontStyle = TypeHelper.as(header, FontStyle.class);
        if (fontStyle == null) {
            return;
        }
        short fontID = reader.readInt16();
        short fontWeight = reader.readInt16();
        // Skips 14 bytes that this reader does not use, between the weight and the name.
        reader.getStream().seek(14L, 1);
        String fontName = StringHelper.empty;
        // From version 1200 the name is stored as 16-bit units. Each unit is split low byte first
        // and decoded on its own with the Unicode encoding, so 0x0041 becomes the bytes {0x41,
        // 0x00}.
        if (parseContext.getVersion() >= 1200) {
            // two-byte characters up to a zero character
            while (true) {
                short charCode = reader.readInt16();
                // The terminating zero unit is consumed, so the stream ends just past the name. A
                // zero first unit gives an empty name.
                if (charCode == 0) {
                    break;
                }
                fontName = StringHelper.concat(fontName, EncodingProvider.getUnicode()
                        .getString(new byte[]{(byte) (charCode & 255), (byte) (charCode >> 8)}));
            }
        } else {
            // single-byte characters up to a zero byte
            while (true) {
                byte charByte = reader.readByte();
                // The byte is masked to 0–255 before the test, so only a zero byte ends the name.
                // Every other value, including bytes above 127, is decoded with the single-byte
                // encoding.
                if ((charByte & 255) == 0) {
                    break;
                }
                fontName = StringHelper.concat(fontName, EncodingProvider.getSingleByte().getString(new byte[]{charByte}));
            }
        }

        // Only a zero weight is replaced. The derived value is also zero when the name matches
        // nothing in the table and does not contain GOST.
        if (fontWeight == 0) {
            fontWeight = getFontFamilyCode(fontName);
        }

        fontStyle.setFontName(fontName);
        fontStyle.setFontWeight(fontWeight);
        // Calls set for an ID that is already present and add for a new one, so a repeated font ID
        // replaces the earlier style.
        if (parseContext.getDocument().getFonts().containsKey(fontID)) {
            parseContext.getDocument().getFonts().set(fontID, fontStyle);
        } else {
            parseContext.getDocument().getFonts().add(fontID, fontStyle);
        }
    }

    /**
     * Rebuilds a fixed key-to-code table on every call. It then tests each key as a substring of
     * the font name, using comparison mode 4, and returns the code of the first matching key that
     * the enumerator yields. Several keys share a code (204 and 162). If no key matches, a name
     * containing GOST gives 204; otherwise the result is 0.
     */
    private static short getFontFamilyCode(String font) {
        short fontFamily = 0;
        Dictionary<String, Short> codeTable = new Dictionary<String, Short>();

        codeTable.addItem("EC ", (short) 238);
        codeTable.addItem("cilliryC ", (short) 204);
        codeTable.addItem("ryC ", (short) 204);
        codeTable.addItem("RYC ", (short) 204);
        codeTable.addItem("citlaB ", (short) 186);
        codeTable.addItem("keerG ", (short) 161);
        codeTable.addItem("ruT ", (short) 162);
        codeTable.addItem("RUT ", (short) 162);
        codeTable.addItem("werbeH ", (short) 177);
        codeTable.addItem("cibarA ", (short) 178);
        codeTable.addItem("iahT ", (short) 222);

        // The enumerator is disposed in the finally block when it implements Disposable, including
        // when a match returns early from inside the loop.
        Iterator iterator = codeTable.getEnumerator();

        try
        {
            while (iterator.hasNext()) {
                DictionaryEntry dictionary = (DictionaryEntry) iterator.next();

                if (StringHelper.indexOfComparison(
                        font, (String) dictionary.getKey(), (short) 4)
                        >= 0) {
                    return (Short) dictionary.getValue();
                }
            }
        } finally {
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

        // This check runs only after no table key matched, so a table match takes precedence over
        // GOST.
        if (StringHelper.indexOfComparison(font, "GOST", (short) 4) >= 0) {
            fontFamily = 204;
        }

        return fontFamily;
    }
}
