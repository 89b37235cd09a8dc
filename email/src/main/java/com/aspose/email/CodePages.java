/*
 * Static helpers for text encodings. Code-page lookups go through the CodePageInfo table, which
 * takes priority, and fall back to the encoding's own id, name or web name. They also compare
 * encodings by name, map a few code page numbers before creating an encoding, and sniff a stream
 * to choose between code page 50220 and 932.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.CodePageInfo;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.io.Stream;

class CodePages {
    /**
     * Returned as-is by getDefaultEncodingIndex; ImapSelectCommand2 passes it as the comparison
     * option when matching folder names.
     */
    private final static short defaultEncodingIndex = 3;

    static void ignoreText(String s) {
    }

    public static TextEncoding getDefaultEncoding() {
        return TextEncoding.getDefault();
    }

    public static short getDefaultEncodingIndex() {
        return defaultEncodingIndex;
    }

    public static TextEncoding getSystemEncoding() {
        return TextEncoding.getAnsi();
    }

    /**
     * Looks up the encoding's code page in the table. A table entry supplies the id, otherwise the
     * encoding's own code page is returned. The two name methods below follow the same order.
     */
    public static int getCodePageId(TextEncoding charset) {
        CodePageInfo codepage = CodePageInfo.fromCodePage(charset.getCodePage());
        if (codepage != null)
            return codepage.getCodePage();
        return charset.getCodePage();
    }

    public static String getCodePageName(TextEncoding charset) {
        CodePageInfo codepage = CodePageInfo.fromCodePage(charset.getCodePage());
        if (codepage != null)
            return codepage.getName();
        return charset.getEncodingName();
    }

    public static String getCodePageWebName(TextEncoding charset) {
        CodePageInfo codepage = CodePageInfo.fromCodePage(charset.getCodePage());
        if (codepage != null)
            return codepage.getWebName();
        return charset.getWebName();
    }

    /**
     * Both null counts as the same, and exactly one null counts as different. Otherwise the names
     * from getCodePageName are compared, so two encodings with one table name match.
     */
    public static boolean isSameEncoding(TextEncoding firstEncoding, TextEncoding secondEncoding) {
        if (firstEncoding == null || secondEncoding == null) {
            if (firstEncoding == null && secondEncoding == null)
                return true;
        } else {
            if (StringUtil.areEqual(getCodePageName(firstEncoding), getCodePageName(secondEncoding)))
                return true;
        }
        return false;
    }


    /**
     * Returns null when the code page is not in the table, and otherwise a fresh encoding built
     * from the table's code page.
     */
    public static TextEncoding getFallbackEncoding(TextEncoding encoding) {
        CodePageInfo codepage = CodePageInfo.fromCodePage(encoding.getCodePage());
        if (codepage != null)
            return encodingByCodePage(codepage.getCodePage());
        return null;
    }

    public static CodePageInfo[] getAllEncodings() {
        return CodePageInfo.getAll();
    }

    /**
     * Code page 50949 is swapped for 51949, and any number above 65535 becomes 65001. For example,
     * 70000 yields the 65001 encoding, while 1252 is passed through unchanged.
     */
    public static TextEncoding encodingByCodePage(int codepage) {
        if (codepage == 50949)
            return TextEncoding.getEncoding(51949);
        if (codepage > 65535)
            return TextEncoding.getEncoding(65001);
        return TextEncoding.getEncoding(codepage);
    }

    /**
     * A null charset, a null stream or an empty stream returns the charset without moving the
     * stream. Every other path rewinds the stream to position 0 before returning.
     */
    public static TextEncoding detectEncoding(TextEncoding charset, Stream s) {
        if (charset == null || s == null || s.getLength() == 0)
            return charset;
        if (charset.getCodePage() == 50220) {
            // a '$' followed by '@' or 'B' keeps the charset; a byte with the high bit set switches to code page 932

            int ch = 0;
            // Scanning starts at the stream's current position and stops at -1, leaving the
            // charset unchanged when no deciding byte is found.
            while ((ch = s.readByte()) != -1) {
                if (ch == '$') {
                    // The byte after '$' is consumed here. If it is neither '@' nor 'B', it still
                    // gets the high-bit test below.
                    ch = s.readByte();
                    if (ch == '@' || ch == 'B') {

                        s.setPosition(0);
                        return charset;
                    }
                }
                // For example, the bytes 0x41 0xA4 switch to code page 932 at the second byte,
                // while "$B" returns the charset first.
                if (ch != -1 && (ch & 0x80) > 0) {
                    s.setPosition(0);
                    return encodingByCodePage(932);
                }
            }
        }

        s.setPosition(0);
        return charset;
    }

    public static TextEncoding encodingFromTable(int codePage, EncoderFallback enc, DecoderFallback dec) {
        return TextEncoding.create(codePage, enc, dec);
    }

    public static TextEncoding encodingByName(String name) {
        return TextEncoding.getEncoding(name);
    }

}
