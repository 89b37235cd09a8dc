package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.pdf.annotations.Color2;
import com.belvovio.parser.internal.pdf.annotations.FileFormat2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfIndent;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfSecurityException;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.mime.MimeType;
import com.belvovio.parser.internal.c.a.pd.internal.text.FontShorthandParser;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.StringEncoder;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.StringEncoderException;
import com.belvovio.parser.internal.c.a.pd.internal.collections.BitArray;
import com.belvovio.parser.internal.c.a.pd.internal.color.CmykConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Random;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.UnsupportedOperationException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FormatException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextStreamReader;

import java.util.Iterator;

/**
 * Contains helper methods for different character operations.
 */
public class CharClassifier {

    static volatile PdfIndent pdfVersion1_0 = (PdfIndent) PdfObjectFactory.create(4, new Object[]{"PDF-1.0"});
    static volatile PdfIndent pdfVersion1_1 = (PdfIndent) PdfObjectFactory.create(4, new Object[]{"PDF-1.1"});
    static volatile PdfIndent pdfVersion1_2 = (PdfIndent) PdfObjectFactory.create(4, new Object[]{"PDF-1.2"});
    static volatile PdfIndent pdfVersion1_3 = (PdfIndent) PdfObjectFactory.create(4, new Object[]{"PDF-1.3"});
    static volatile PdfIndent pdfVersion1_4 = (PdfIndent) PdfObjectFactory.create(4, new Object[]{"PDF-1.4"});
    static volatile PdfIndent pdfVersion1_5 = (PdfIndent) PdfObjectFactory.create(4, new Object[]{"PDF-1.5"});
    static volatile PdfIndent pdfVersion1_6 = (PdfIndent) PdfObjectFactory.create(4, new Object[]{"PDF-1.6"});
    static volatile PdfIndent pdfVersion1_7 = (PdfIndent) PdfObjectFactory.create(4, new Object[]{"PDF-1.7"});

    private static int lineLimit = 650;

    /**
     * Returns the line limit.
     */
    public static int getLineLimit() {
        return lineLimit;
    }

    public static final Color2 sampleColor = Color2.rgb(0.3, 0.5, 1);

    public static final Color2 emptyColor = Color2.black();

    public static final String pdfaPartKey = StringUtils.concat("pdfaid", ":", "part");

    //#region RegEx Patterns
    private static volatile FontShorthandParser nonAlphaPattern = null;
    private static volatile FontShorthandParser nonHexPattern = null;
    private static volatile FontShorthandParser nonDigitPattern = null;
    //#endregion

    //#region Lock objects
    private static final Object nonAlphaLock = new Object();
    private static final Object nonHexLock = new Object();
    private static final Object nonDigitLock = new Object();
    //#endregion

    private static final byte[] objKeywordBytes = {' ', 'o', 'b', 'j', (byte) 0x0A};
    private static final byte[] endObjBytes = {0x0D, 0x0A, 'e', 'n', 'd', 'o', 'b', 'j', (byte) 0x0A};
    private static final byte[] refSuffixBytes = {' ', 'R'};
    private static char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
    private static final boolean[] whitespaceTable = {
            true, false, false, false, false, false, false, false,
            true, true, true, false, true, true
    };
    private static final ContentOperatorSet keywords = new ContentOperatorSet(
            "XYZ", // 0x00
            "Fit", // 0x01
            "FitH", // 0x02
            "FitV", // 0x03
            "FitR", // 0x04
            "FitB", // 0x05
            "FitBH", // 0x06
            "FitBV", // 0x07 
            "UseNone", // 0x08
            "UseOutlines", // 0x09
            "UseThumbs", // 0x0A
            "FullScreen", // 0x0B
            "UseOC", // 0x0C
            "UseAttachments", // 0x0D
            "Split", // 0x0E
            "Blinds", // 0x0F
            "Box", // 0x10
            "Wipe", // 0x11
            "Dissolve", // 0x12
            "Glitter", // 0x13
            "R", // 0x14
            "Fly", // 0x15
            "Push", // 0x16
            "Cover", // 0x17
            "Uncover", // 0x18 
            "Fade", // 0x19
            "H", // 0x1A
            "V", // 0x1B
            "I", // 0x1C
            "O", // 0x1D
            "LeftToRight", // 0x1E
            "BottomToTop", // 0x1F
            "RightToLeft", // 0x20
            "TopTpBottom", // 0x21
            "TopLeftToBottomRight", // 0x22
            "None", // 0x23
            "Standard", // 0x24
            "StandardEncoding", // 0x25
            "MacRomanEncoding", // 0x26
            "WinAnsiEncoding", // 0x27
            "PDFDocEncoding", // 0x28
            "MacExpertEncoding", // 0x29
            "BigEndianEncoding", // 0x2A
            "BigEndianEncodingWoBOM", // 0x2B
            "DifferencesEncoding", // 0x2C
            "CMapEncoding", // 0x2D
            "SymbolEncoding", // 0x2E
            "ZapfDingbatsEncoding", // 0x2F
            "DeviceGray", // 0x30
            "DeviceRGB", // 0x31
            "DeviceCMYK", // 0x32
            "CalGray", // 0x33
            "CalRGB", // 0x34 
            "Lab", // 0x35
            "ICCBased", // 0x36
            "Indexed", // 0x37
            "Pattern", // 0x38
            "Separation", // 0x39
            "DeviceN", // 0x3A
            "Unknown", // 0x3B
            "GoTo", // 0x3C
            "GoToR", // 0x3D
            "GoToE", // 0x3E
            "Launch", // 0x3F
            "Thread", // 0x40
            "URI", // 0x41
            "Sound", // 0x42
            "Movie", // 0x43
            "Hide", // 0x44
            "Named", // 0x45 
            "SubmitForm", // 0x46
            "ResetForm", // 0x47
            "ImportData", // 0x48
            "JavaScript", // 0x49
            "SetOCGState", // 0x4A
            "Rendition", // 0x4B 
            "Trans", // 0x4C 
            "GoTo3DView", // 0x4D 
            "NChannel" // 0x4E
    );

    /**
     * Checks that character is related to PDF delimiters.
     */
    public static boolean isDelimiter(char ch) {
        return ch == '#' || ch == '(' || ch == ')' || ch == '<' || ch == '>' || ch == '%'
                || ch == '/' || ch == '[' || ch == ']' || ch == '\\' || ch == '{' || ch == '}'
                || ch == ' ';
    }

    /**
     * Tries to convert the string hex value (0-F) into it's integer value
     */
    static int hexValue(char c) {
        final int zva = (int) '0';
        final int nva = (int) 'A';
        final int nvb = (int) 'a';
        if ((int) c >= zva && (int) c <= zva + 9) {
            return((int) c) - zva;
        }
        if ((int) c >= nva && (int) c <= nva + 5) {
            return((int) c) - nva + 10;
        }
        if ((int) c >= nvb && (int) c <= nvb + 5) {
            return((int) c) - nvb + 10; // use lowercase values
        }
        throw new FormatException();
    }

    /**
     * Decodes 2 chars into one double-byte char.
     */
    public static char decodeHexPair(char c1, char c2) {
        return (char)((hexValue(c1) << 4) + hexValue(c2));
    }

    /**
     * Checks for special characters between strings.
     */
    public static boolean isEscapeChar(char c) {
        return StringUtils.indexOf("\n\r\b()\\\t\f", c) >= 0;
    }

    /**
     * Removes all "\0" characters.
     */
    public static String cleanString(String str) {
        return removeNullChars(str);
    }

    /**
     * Removes all "\0" characters.
     */
    static String removeNullChars(String str) {
        if (StringUtils.isNullOrEmpty(str))
            return str;
        int start = -1;
        while ((start = StringUtils.indexOf(str, '\0', start + 1)) >= 0) {
            int len = str.length();
            int count = 0;
            while (start + count + 1 < len && str.charAt(start + count + 1) == '\0') {
                count++;
            }
            str = StringUtils.remove(str, start, count + 1);
            if (start >= len - count - 1)
                break;
        }
        return str;
    }

    /**
     * Checks that string is hexadecimal byte string.
     */
    public static boolean isHexString(String value) {
        if (value.length() > 3 && value.length() % 2 == 0) {
            boolean result = false;
            if (value.charAt(0) == '<' && value.charAt(value.length() - 1) == '>') {
                result = true;
                for (int i = 1; i < value.length() - 1; i++) {
                    if (!isHexChar(value.charAt(i)))
                        return false;
                }
            }
            return result;
        }
        return false;
    }

    /**
     * Checks that string contains only hex digits (0..9, A..F).
     */
    public static boolean isHexDigits(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!isHexChar(str.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * Checks that character is hex character (0..9, A..F).
     */
    public static boolean isHexChar(char ch) {
        if ((ch >= '0' && ch <= '9') ||
                (ch >= 'A' && ch <= 'F') ||
                (ch >= 'a' && ch <= 'f')) {
            return true;
        }
        return false;
    }

    public static boolean containsNonAlpha(String input) {
        final FontShorthandParser re = getNonAlphaPattern();
        boolean result = !re.isHexDigits(input);
        return result;
    }

    public static boolean containsNonHex(String input) {
        final FontShorthandParser re = getNonHexPattern();
        boolean result = !re.isHexDigits(input);
        return result;
    }

    public static boolean containsNonDigit(String input) {
        final FontShorthandParser re = getNonDigitPattern();
        boolean result = !re.isHexDigits(input);
        return result;
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private static FontShorthandParser getNonAlphaPattern() {
        if (nonAlphaPattern == null) {
            synchronized (nonAlphaLock) {
                if (nonAlphaPattern == null)
                    nonAlphaPattern = new FontShorthandParser("[^a-zA-Z]", 0);
            }
        }
        return nonAlphaPattern;
    }

    private static FontShorthandParser getNonHexPattern() {
        if (nonHexPattern == null) {
            synchronized (nonHexLock) {
                if (nonHexPattern == null)
                    nonHexPattern = new FontShorthandParser("[^a-fA-F0-9]", 0);
            }
        }
        return nonHexPattern;
    }

    private static FontShorthandParser getNonDigitPattern() {
        if (nonDigitPattern == null) {
            synchronized (nonDigitLock) {
                if (nonDigitPattern == null)
                    nonDigitPattern = new FontShorthandParser("[^0-9]", 0);
            }
        }
        return nonDigitPattern;
    }

    /**
     * C=12 -> 000C
     */
    public static String toHex(char value, int symbolCount) {
        return toHexString(value, symbolCount);
    }

    /**
     * v=12 -> 000C
     */
    public static String toHexString(int value, int symbolCount) {
        return formatHex(value, symbolCount);
    }

    private static String formatHex(int value, int length) {
        char[] result = new char[length];
        int index = length - 1;
        for (; value != 0; value >>>= 4) {
            if (index < 0) {
                // The number's width is greater than specified length:
                // widen the buffer and move the written digits to its end.
                int extra = 0;
                int rest = value;
                while (rest != 0) {
                    rest >>>= 4;
                    extra++;
                }
                length += extra;
                char[] widened = new char[length];
                int target = extra;
                int source = 0;
                while (target < length) {
                    widened[target] = result[source];
                    target++;
                    source++;
                }
                result = widened;
                index = extra - 1;
            }
            result[index] = hexDigits[value & 0xF];
            index--;
        }
        for (; index >= 0; index--) {
            result[index] = '0';
        }
        return StringUtils.newString(result);
    }

    public static byte[] toBytes(String value, boolean useUTF8) {
        byte[] bytes;
        if (useUTF8) {
            bytes = decodeBytes(value);
        } else {
            // One byte per char.
            bytes = new byte[value.length()];
            for (int i = 0; i < value.length(); i++)
                bytes[i] = (byte) value.charAt(i);
        }
        return bytes;
    }

    public static byte[] toLatin1Bytes(String value) {
        return toBytes(value, false);
    }

    public static String toLatin1String(byte[] bytes) {
        final char[] destination = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            destination[i] = (char) (bytes[i] & 0xFF);
        return StringUtils.newString(destination);
    }

    public static boolean prefixEquals(byte[] bytes, byte[] prefix, int n) {
        if (bytes.length >= n && prefix.length >= n) {
            for (int i = 0; i < n; i++) {
                if (bytes[i] != prefix[i])
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Converts the string into the byte array with the encoder.
     */
    private static byte[] decodeBytes(String value) {
        try {
            StringEncoder encoder = new StringEncoder(value);
            encoder.encode();
            return encoder.getBytes();
        } catch (StringEncoderException e) {
            throw new PdfSecurityException(e);
        }
    }

    /**
     * Converts the bit array into the bytes array.
     */
    public static byte[] toBitBytes(BitArray bits) {
        int size = (bits.size() / 8);
        if (bits.size() % 8 != 0)
            size++;
        byte[] result = new byte[size];
        int n = 0, i = 0;
        for (int b = 0; b < bits.size(); b++) {
            if (bits.get(b)) {
                result[i] |= (byte) (1 << 7 - n);
            }
            if (++n == 8) {
                n = 0;
                i++;
            }
        }
        return result;
    }

    /**
     * Decodes the escaped characters.
     */
    public static char unescapeChar(char c) {
        switch (c) {
            case 'n':
                return '\n';
            case 'r':
                return '\r';
            case 't':
                return '\t';
            case 'b':
                return '\b';
            case 'f':
                return '\f';
            case '(':
                return '(';
            case ')':
                return ')';
            case '\\':
                return '\\';
            default:
                return c;
        }
    }

    public static int parseOctal(String str) {
        return Convert.parseInt32(str, 8);
    }

    public static String formatOctal(int val) {
        return IntParser.format(Integer.parseInt(Convert.toBaseString(val, 8)), "D3");
    }

    public static double clamp01(double d) {
        return d < 0 ? 0 : d > 1 ? 1 : d;
    }

    /**
     * Returns the flag for the object's name, or 4096 when the name is not known.
     */
    public static int getDescriptorFlags(FontGlyphInfo fontDescriptor) {
        final int nonSymbolic = 0;
        final int[] flags = new int[]{nonSymbolic};
        tryGetFlag(fontDescriptor.getName(), flags);
        return flags[0] == 0 ? 4096 : flags[0];
    }

    /**
     * Checks the text for a specified substring.
     */
    public static boolean containsText(String str, String subStr) {
        if (CharClassifier.isNullOrEmpty(subStr))
            return false;
        if (CharClassifier.isNullOrEmpty(str))
            return false;
        return StringUtils.indexOf(str, subStr, (short) 4) >= 0;
    }

    /**
     * Checks that specified string is null or empty.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Checks the text for a specified character.
     */
    public static boolean containsChar(String str, char ch) {
        if (CharClassifier.isNullOrEmpty(str))
            return false;
        return StringUtils.indexOf(str, ch) >= 0;
    }

    public static boolean isEndOfStream(TextStreamReader reader) {
        return reader.getEndOfStream();
    }

    public static void setPageSize(int pageSize, double[] width, double[] height) {
        switch (pageSize) {
            case 0:
                width[0] = 2380;
                height[0] = 3368;
                break;
            case 1:
                width[0] = 1684;
                height[0] = 2380;
                break;
            case 2:
                width[0] = 1190;
                height[0] = 1684;
                break;
            case 3:
                width[0] = 842;
                height[0] = 1190;
                break;
            case 4:
                width[0] = 595;
                height[0] = 842;
                break;
            case 5:
                width[0] = 421;
                height[0] = 595;
                break;
            case 6:
                width[0] = 297;
                height[0] = 421;
                break;
            case 7:
                width[0] = 501;
                height[0] = 709;
                break;
            case 8:
                width[0] = 612;
                height[0] = 792;
                break;
            case 9:
                width[0] = 612;
                height[0] = 1008;
                break;
            case 10:
                width[0] = 792;
                height[0] = 792;
                break;
            case 11:
                width[0] = 792;
                height[0] = 1224;
                break;
            default:
                throw new UnsupportedOperationException("pageSize");
        }
    }

    public static boolean isOperatorChar(final String operator, char c) {
        if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '*' || c == '\'' || c == '"')
            return true;
        if (operator.length() == 1 && "d".equals(operator)) {
            return c == '0' || c == '1';
        }
        return false;
    }

    /**
     * Checks that character is insignificant in pdf file.
     */
    public static boolean isWhiteSpace(char ch) {
        if (ch > ' ')
            return false;
        return ch == ' ' || ch == '\n' || ch == '\r' ||
                ch == '\f' || ch == '\t' || ch == '\u0000';
    }

    public static boolean isSpaceChar(char ch) {
        if (ch > ' ')
            return false;
        return ch == ' ' || ch == '\n' || ch == '\r' || ch == '\f' || ch == '\b'
                || ch == '\t' || ch == '\u0000';
    }

    /**
     * Checks that byte is insignificant in pdf file.
     */
    public static boolean isWhiteSpaceByte(byte b) {
        if ((b & 0xFF) <= 13)
            return whitespaceTable[b & 0xFF];
        return (b & 0xFF) == ' ';
    }

    public static boolean isXmlChar(char ch) {
        if (isUnicodeSpace(ch))
            return false;
        return (ch >= ' ' && ch <= '\uD7FF') || (ch >= '\uE000' && ch <= '\uFFFD');
    }

    static boolean isUnicodeSpace(char ch) {
        return ch == 0x0009 || ch == 0x000A || ch == 0x000B || ch == 0x000C || ch == 0x000D || ch == 0x0085 ||
                ch == 0x1680 || ch == 0x180E || ch == 0x2000 || ch == 0x2001 || ch == 0x2002 || ch == 0x2003 ||
                ch == 0x2004 || ch == 0x2005 || ch == 0x2006 || ch == 0x2007 || ch == 0x2008 || ch == 0x2009 ||
                ch == 0x200A || ch == 0x2028 || ch == 0x2029 || ch == 0x202F || ch == 0x205F || ch == 0x3000;
    }

    public static boolean isHtmlSpace(char ch, FileFormat2 format) {
        if (format == FileFormat2.Html) {
            return ch == 0x00A0 || ch == 9 || ch == 0x3000;
        }
        return false;
    }

    public static boolean isCombiningMark(char ch, boolean isHmlParser) {
        return isHmlParser && (
                (ch >= 0x0F90 && ch <= 0x0FBC) ||
                        (ch >= 0x1A55 && ch <= 0x1A5E) ||
                        (ch >= 0x1A60 && ch <= 0x1A7C) ||
                        (ch >= 0x20E5 && ch <= 0x20F0) ||
                        (ch >= 0x1B6B && ch <= 0x1B73));
    }

    public static int getKeywordCode(String token) {
        switch (keywords.indexOf(token)) {
            case 35: // None
                return 12;
            case 36: // Standard
            case 37: // StandardEncoding
                return 0;
            case 38: // MacRomanEncoding
                return 1;
            case 39: // WinAnsiEncoding
                return 2;
            case 40: // PDFDocEncoding
                return 3;
            case 41: // MacExpertEncoding
                return 4;
            case 42: // BigEndianEncoding
                return 6;
            case 43: // BigEndianEncodingWoBOM
                return 7;
            case 44: // DifferencesEncoding
                return 8;
            case 45: // CMapEncoding
                return 9;
            case 46: // SymbolEncoding
                return 10;
            case 47: // ZapfDingbatsEncoding
                return 11;
            default:
                return 2;
        }
    }

    private static boolean tryGetFlag(String name, int[] flag) {
        switch (keywords.indexOf(name)) {
            case 48: // DeviceGray
                flag[0] = 1;
                return true;
            case 49: // DeviceRGB
                flag[0] = 2;
                return true;
            case 50: // DeviceCMYK
                flag[0] = 4;
                return true;
            case 51: // CalGray
                flag[0] = 16;
                return true;
            case 52: // CalRGB
                flag[0] = 32;
                return true;
            case 53: // Lab
                flag[0] = 64;
                return true;
            case 54: // ICCBased
                flag[0] = 128;
                return true;
            case 55: // Indexed
                flag[0] = 256;
                return true;
            case 56: // Pattern
                flag[0] = 512;
                return true;
            case 57: // Separation
                flag[0] = 1024;
                return true;
            case 58: // DeviceN
                flag[0] = 2048;
                return true;
            case 59: // Unknown
                flag[0] = 4096;
                return true;
        }
        flag[0] = 4096;
        return false;
    }

    public static String getDestTypeName(int destType) {
        switch (destType) {
            case 0:
                return "XYZ";
            case 1:
                return "Fit";
            case 2:
                return "FitH";
            case 3:
                return "FitV";
            case 4:
                return "FitR";
            case 5:
                return "FitB";
            case 6:
                return "FitBH";
            case 7:
                return "FitBV";
        }
        throw new UnsupportedOperationException("type");
    }

    public static String getColorSpaceName(int cs) {
        switch (cs) {
            case 1:
                return "DeviceGray";
            case 2:
                return "DeviceRGB";
            case 4:
                return "DeviceCMYK";
            case 16:
                return "CalGray";
            case 32:
                return "CalRGB";
            case 64:
                return "Lab";
            case 128:
                return "ICCBased";
            case 256:
                return "Indexed";
            case 512:
                return "Pattern";
            case 1024:
                return "Separation";
            case 2048:
                return "DeviceN";
            case 4096:
                return "Unknown";
        }
        throw new UnsupportedOperationException("colorSpaceName");
    }

    public static String makeUniqueName(PdfDictionary resources, String prefix) {
        for (int n = 0; n < Integer.MAX_VALUE; n++) {
            String name = StringUtils.concat(prefix, n);
            if (!resources.containsKey(name))
                return name;
        }

        Random random = new Random();
        return Integer.toString(random.next());
    }

    public static boolean isNbsp(int c) {
        return c == 160;
    }

    public static int clampByte(int val) {
        return val < 0 ? 0 : val > 255 ? 255 : val;
    }

    public static double[] getColorComponents(PdfArray points) {
        double[] components = new double[3];
        switch (points.getCount()) {
            case 0:
                break;
            case 1: {
                double v = points.get(0).toNumber().toDouble();
                components[0] = v;
                components[1] = v;
                components[2] = v;
                break;
            }
            case 4: {
                double[] cmyk = new double[4];
                cmyk[0] = points.get(0).toNumber().getValue();
                cmyk[1] = points.get(1).toNumber().getValue();
                cmyk[2] = points.get(2).toNumber().getValue();
                cmyk[3] = points.get(3).toNumber().getValue();
                new CmykConverter().toRgb(cmyk, components);
                break;
            }
            default: {
                components[0] = points.get(0).toNumber().toDouble();
                components[1] = points.get(1).toNumber().toDouble();
                components[2] = points.get(2).toNumber().toDouble();
                break;
            }
        }
        return components;
    }

    public static boolean startsWithString(byte[] bytes, String str) {
        if (isNullOrEmpty(str))
            return false;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if ((char) (bytes[i] & 0xFF) != str.charAt(i))
                return false;
        }
        return true;
    }

    public static boolean containsBytes(byte[] source, String str) {
        if (source == null || str == null)
            return false;

        if (StringUtils.equals(str, StringUtils.Empty))
            return true;

        boolean result = false;
        int length = str.length();

        for (int startIndex = 0; startIndex < source.length - length + 1; startIndex++) {
            boolean hasMatch = true;
            for (int position = 0; position < length; position++) {
                char character = (char) (source[startIndex + position] & 0xFF);
                if (character != str.charAt(position)) {
                    hasMatch = false;
                    break;
                }
            }
            if (hasMatch) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static byte[][] splitBytes(byte[] bytes, char ch) {
        Future2<byte[]> result = new Future2<byte[]>();
        int startIndex = 0;
        for (int i = 0; i < bytes.length; i++) {
            if ((char) (bytes[i] & 0xFF) != ch)
                continue;
            if (i > startIndex) {
                byte[] dest = new byte[i - startIndex];
                System.arraycopy(bytes, startIndex, dest, 0, i - startIndex);
                result.addItem(dest);
            }
            startIndex = i + 1;
        }
        if (bytes.length > startIndex) {
            byte[] dest = new byte[bytes.length - startIndex];
            System.arraycopy(bytes, startIndex, dest, 0, bytes.length - startIndex);
            result.addItem(dest);
        }

        byte[][] arr = new byte[result.size()][];
        int index = 0;
        Iterator iter = result.getIterator();
        while (iter.hasNext()) {
            byte[] item = (byte[]) iter.next();
            arr[index++] = item;
        }

        return arr;
    }

    public static void copyStream(Stream s1, Stream s2) {
        s1.seek(0L, 0);
        s2.seek(0L, 0);
        int length;
        byte[] buffer = new byte[4096];
        int count = 0;

        while ((length = s1.read(buffer, 0, buffer.length)) > 0) {
            s2.write(buffer, 0, length);
        }
        s1.seek(0L, 0);
        s2.seek(0L, 0);
    }

    public static byte toByte(int val) {
        val = val > 255 ? 255 : val < 0 ? 0 : val;
        byte b = (byte) (val);
        return b;
    }

    public static long packColorMasked(double[] color) {
        long result = 0;
        for (int i = 0; i < color.length; i++) {
            long colorValue = (long) (color[i] * 255);
            colorValue &= 0xFFFFFFFFl;
            result = (result & 0xFFFFFFFFl) + (((colorValue << ((i * 8) & 0x1f)) & 0xFFFFFFFFl));
        }
        return result;
    }

    public static long packColor(double[] color) {
        long result = 0;
        for (int i = 0; i < color.length; i++) {
            long colorValue = (long) (color[i] * 255);
            result += colorValue << (i * 8);
        }
        return result;
    }

    public static boolean isClose(double a, double b, double diff) {
        return Math.abs(a - b) <= diff;
    }

    public static int rotationDegrees(int state) {
        switch (state) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                return 0;
        }
    }

    public static float normalizeAngle(float angle) {
        while (angle < 0) {
            angle += 360;
        }
        while (angle >= 360) {
            angle -= 360;
        }
        return angle;
    }

    public static MimeType findByName(String mimeType) {
        MimeType[] mimeTypes = MimeType.getValues();
        for (int i = 0; i < mimeTypes.length; i++) {
            if (StringUtils.equals(mimeTypes[i].getName(), mimeType))
                return mimeTypes[i];
        }
        return null;
    }

    public static String toDecimalString(int val) {
        if (val < 0)
            throw new UnsupportedOperationException("Negative value is not allowed");
        if (val < 10) {
            return StringUtils.newString(hexDigits[val], 1);
        }

        final int zeroChar = (int) '0';
        char[] buffer = new char[10]; // int.MaxValue is a 10-symbols number.
        int index = 10;
        while (val != 0) {
            int rem = val / 10;
            buffer[--index] = (char) (zeroChar + (val - rem * 10));
            val = rem;
        }
        return StringUtils.newString(buffer, index, buffer.length - index);

    }

    public static char bytesToChar(byte b1, byte b2) {
        return (char) (((b1 & 0xFF) << 8) + (b2 & 0xFF));
    }

    public static byte[] getObjKeywordBytes() {
        return objKeywordBytes;
    }

    public static byte[] getEndObjBytesCopy() {
        return endObjBytes;
    }
}
