package com.aspose.email;

import com.aspose.email.internal.lang.LocaleSettings;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.CharsetInfo;
import com.aspose.email.internal.text.CodePageInfo;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.io.Stream;

class CodePages {
    private final static short defaultEncodingIndex = 3;

    static void ignoreText(String s) {
    }

    public static LocaleSettings getDefaultEncoding() {
        return LocaleSettings.getDefault();
    }

    public static short getDefaultEncodingIndex() {
        return defaultEncodingIndex;
    }

    public static Encoding getSystemEncoding() {
        return Encoding.getSystemDefault();
    }

    public static int getCodePageId(Encoding charset) {
        CodePageInfo codepage = CodePageInfo.fromCodePage(charset.getCodePage());
        if (codepage != null)
            return codepage.getCodePage();
        return charset.getCodePageId();
    }

    public static String getCodePageName(Encoding charset) {
        CodePageInfo codepage = CodePageInfo.fromCodePage(charset.getCodePage());
        if (codepage != null)
            return codepage.getName();
        return charset.getEncodingName();
    }

    public static String getCodePageWebName(Encoding charset) {
        CodePageInfo codepage = CodePageInfo.fromCodePage(charset.getCodePage());
        if (codepage != null)
            return codepage.getWebName();
        return charset.getWebName();
    }

    public static boolean isSameEncoding(Encoding firstEncoding, Encoding secondEncoding) {
        if (firstEncoding == null || secondEncoding == null) {
            if (firstEncoding == null && secondEncoding == null)
                return true;
        } else {
            if (StringUtil.areEqual(getCodePageName(firstEncoding), getCodePageName(secondEncoding)))
                return true;
        }
        return false;
    }


    public static Encoding getFallbackEncoding(Encoding encoding) {
        CodePageInfo codepage = CodePageInfo.fromCodePage(encoding.getCodePage());
        if (codepage != null)
            return encodingByCodePage(codepage.getCodePage());
        return null;
    }

    public static CharsetInfo[] getAllEncodings() {
        return CodePageInfo.getAll();
    }

    public static Encoding encodingByCodePage(int codepage) {
        if (codepage == 50949)
            return Encoding.getByCodePage(51949);
        if (codepage > 65535)
            return Encoding.getByCodePage(65001);
        return Encoding.getByCodePage(codepage);
    }

    public static Encoding detectEncoding(Encoding charset, Stream s) {
        if (charset == null || s == null || s.getLength() == 0)
            return charset;
        if (charset.getCodePage() == 50220) {
            // a '$' followed by '@' or 'B' keeps the charset; a byte with the high bit set switches to code page 932

            int ch = 0;
            while ((ch = s.readByte()) != -1) {
                if (ch == '$') {
                    ch = s.readByte();
                    if (ch == '@' || ch == 'B') {

                        s.setPosition(0);
                        return charset;
                    }
                }
                if (ch != -1 && (ch & 0x80) > 0) {
                    s.setPosition(0);
                    return encodingByCodePage(932);
                }
            }
        }

        s.setPosition(0);
        return charset;
    }

    public static Encoding encodingFromTable(int codePage, EncoderFallback enc, DecoderFallback dec) {
        return Encoding.getWithFallbacks(codePage, enc, dec);
    }

    public static Encoding encodingByName(String name) {
        return Encoding.getByName(name);
    }

}
