/*
 * Static helpers for message data: they recognise binary formats from their leading bytes,
 * validate GUID text and property tags, and pack or unpack little-endian integers. They also
 * search byte arrays for encoded strings, build and read length-prefixed body blocks, and turn a
 * message body into text with inline images written in. Finally they parse attachment and
 * attribute records from streams. The only shared state is three static tables filled once in the
 * static initializer; all other state arrives in arguments, and several helpers move stream
 * positions as a side effect. Call chains matter here: detectContentEncoding runs detectMimeType
 * and looks its result up in charsetIds, and extractBodyText cleans text, embeds attachments
 * through replaceCidReference, buildImageTag and readJpegDimensions, then cleans again.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.c.a.e.i.af.f;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.drawing.stroke.B;
import com.belvovio.parser.internal.drawing.stroke.h;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.imaging.raster.k;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.d;

/**
 * Holds no instance state; every member is static and works only on its arguments and the three
 * tables below.
 */
class MessageTextHelper {

    /**
     * Built once from a decoded string and option 0.
     */
    private static final f emptyPattern;
    /**
     * Package-visible list of integers, filled once in the static block and not changed anywhere
     * in this class.
     */
    static final i<Integer> codePages;
    private static final e charsetIds;
    static {
        emptyPattern = new f(StringDecoder.decode(new byte[] {}), 0);
        codePages = new i<Integer>();
        // Entries are added in ascending numeric order, which later additions can keep.
        codePages.addItem(37);
        codePages.addItem(437);
        codePages.addItem(500);
        codePages.addItem(708);
        codePages.addItem(720);
        codePages.addItem(737);
        codePages.addItem(775);
        codePages.addItem(850);
        codePages.addItem(852);
        codePages.addItem(855);
        codePages.addItem(857);
        codePages.addItem(858);
        codePages.addItem(860);
        codePages.addItem(861);
        codePages.addItem(862);
        codePages.addItem(863);
        codePages.addItem(864);
        codePages.addItem(865);
        codePages.addItem(866);
        codePages.addItem(869);
        codePages.addItem(870);
        codePages.addItem(874);
        codePages.addItem(875);
        codePages.addItem(932);
        codePages.addItem(936);
        codePages.addItem(949);
        codePages.addItem(950);
        codePages.addItem(1026);
        codePages.addItem(1047);
        codePages.addItem(1140);
        codePages.addItem(1141);
        codePages.addItem(1142);
        codePages.addItem(1143);
        codePages.addItem(1144);
        codePages.addItem(1145);
        codePages.addItem(1146);
        codePages.addItem(1147);
        codePages.addItem(1148);
        codePages.addItem(1149);
        codePages.addItem(1200);
        codePages.addItem(1201);
        codePages.addItem(1250);
        codePages.addItem(1251);
        codePages.addItem(1252);
        codePages.addItem(1253);
        codePages.addItem(1254);
        codePages.addItem(1255);
        codePages.addItem(1256);
        codePages.addItem(1257);
        codePages.addItem(1258);
        codePages.addItem(1361);
        codePages.addItem(10000);
        codePages.addItem(10001);
        codePages.addItem(10002);
        codePages.addItem(10003);
        codePages.addItem(10004);
        codePages.addItem(10005);
        codePages.addItem(10006);
        codePages.addItem(10007);
        codePages.addItem(10008);
        codePages.addItem(10010);
        codePages.addItem(10017);
        codePages.addItem(10021);
        codePages.addItem(10029);
        codePages.addItem(10079);
        codePages.addItem(10081);
        codePages.addItem(10082);
        codePages.addItem(12000);
        codePages.addItem(12001);
        codePages.addItem(20000);
        codePages.addItem(20001);
        codePages.addItem(20002);
        codePages.addItem(20003);
        codePages.addItem(20004);
        codePages.addItem(20005);
        codePages.addItem(20105);
        codePages.addItem(20106);
        codePages.addItem(20107);
        codePages.addItem(20108);
        codePages.addItem(20127);
        codePages.addItem(20261);
        codePages.addItem(20269);
        codePages.addItem(20273);
        codePages.addItem(20277);
        codePages.addItem(20278);
        codePages.addItem(20280);
        codePages.addItem(20284);
        codePages.addItem(20285);
        codePages.addItem(20290);
        codePages.addItem(20297);
        codePages.addItem(20420);
        codePages.addItem(20423);
        codePages.addItem(20424);
        codePages.addItem(20833);
        codePages.addItem(20838);
        codePages.addItem(20866);
        codePages.addItem(20871);
        codePages.addItem(20880);
        codePages.addItem(20905);
        codePages.addItem(20924);
        codePages.addItem(20932);
        codePages.addItem(20936);
        codePages.addItem(20949);
        codePages.addItem(21025);
        codePages.addItem(21866);
        codePages.addItem(28591);
        codePages.addItem(28592);
        codePages.addItem(28593);
        codePages.addItem(28594);
        codePages.addItem(28595);
        codePages.addItem(28596);
        codePages.addItem(28597);
        codePages.addItem(28598);
        codePages.addItem(28599);
        codePages.addItem(28603);
        codePages.addItem(28605);
        codePages.addItem(29001);
        codePages.addItem(38598);
        codePages.addItem(50220);
        codePages.addItem(50221);
        codePages.addItem(50222);
        codePages.addItem(50225);
        codePages.addItem(50227);
        codePages.addItem(51932);
        codePages.addItem(51936);
        codePages.addItem(51949);
        codePages.addItem(52936);
        codePages.addItem(54936);
        codePages.addItem(57002);
        codePages.addItem(57003);
        codePages.addItem(57004);
        codePages.addItem(57005);
        codePages.addItem(57006);
        codePages.addItem(57007);
        codePages.addItem(57008);
        codePages.addItem(57009);
        codePages.addItem(57010);
        codePages.addItem(57011);
        codePages.addItem(65000);
        codePages.addItem(65001);
        // Thirteen strings at positions 0 to 12. detectContentEncoding switches on positions 0 to
        // 3 and getLanguageId on positions 4 to 12, so reordering these arguments changes the
        // results of both methods.
        charsetIds = new e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "", "", StringDecoder.decode(new byte[] {}), "", StringDecoder.decode(new byte[] {}), "", "", "", StringDecoder.decode(new byte[] {}));
    }

    /**
     * Accepts 36-character text, or 38-character text that opens with '{' and has '}' at index 37.
     * In both forms dashes must sit at offsets 8, 13, 18 and 23 after the optional brace, and
     * every other character must be a hex digit.
     */
    static boolean isGuidString(final String value) {
        if (r.a(value)) {
            return false;
        }
        final String trim = r.b(value);
        // A value starting with '{' that has at least 38 characters must be exactly 38 with '}' at
        // index 37; anything else must be exactly 36 long.
        boolean b = ('{' == trim.charAt(0) && trim.length() >= 38) ? ('}' == trim.charAt(37) && 38 == trim.length()) : (36 == trim.length());
        if (!b) {
            return false;
        }
        // n is 1 when the text opens with a brace, so the dash offsets shift by one, e.g. 9, 14,
        // 19 and 24 for the braced form.
        final int n = ('{' == trim.charAt(0)) ? 1 : 0;
        b = ('-' == trim.charAt(n + 8) && '-' == trim.charAt(n + 13) && '-' == trim.charAt(n + 18) && '-' == trim.charAt(n + 23));
        if (!b) {
            return false;
        }
        // The scan runs from n to length - n, which skips both braces in the 38-character form
        // (indices 1 to 36). It stops at the first character that is not a hex digit or a dash.
        for (int n2 = trim.length() - n, i = n; i < n2; ++i) {
            final char char1 = trim.charAt(i);
            b = (('A' <= char1 && 'F' >= char1) || ('a' <= char1 && 'f' >= char1) || ('0' <= char1 && '9' >= char1) || '-' == char1);
            if (!b) {
                break;
            }
        }
        return b;
    }

    /**
     * Tests whether the upper 16 bits of the tag fall in 32768..65534. For example, 0x80010003
     * shifts to 32769 and passes, while 0xFFFF0003 shifts to 65535 and fails. Negative inputs stay
     * negative after the arithmetic shift and so fail.
     */
    static boolean isNamedPropertyRange(final long n) {
        return n >> 16 >= 32768L && n >> 16 <= 65534L;
    }

    /**
     * Writes the low 32 bits least significant first; n = 0x12345678 gives bytes 78 56 34 12, and
     * bits above 31 are dropped.
     */
    static byte[] toBytes32(final long n) {
        final byte[] array = new byte[4];
        array[0] = (byte)(n & 0xFFL);
        array[1] = (byte)((n & 0xFF00L) >> 8);
        array[2] = (byte)((n & 0xFF0000L) >> 16);
        array[3] = (byte)((n & 0xFF000000L) >> 24);
        return array;
    }

    // first value little-endian, second value big-endian
    static byte[] toBytes64(final long n, final long n2) {
        final byte[] array = new byte[8];
        array[0] = (byte)(n & 0xFFL);
        array[1] = (byte)((n & 0xFF00L) >> 8);
        array[2] = (byte)((n & 0xFF0000L) >> 16);
        array[3] = (byte)((n & 0xFF000000L) >> 24);
        // The second half reverses the order: n2 = 0x01020304 produces bytes 01 02 03 04 at
        // indices 4 to 7.
        array[4] = (byte)((n2 & 0xFF000000L) >> 24);
        array[5] = (byte)((n2 & 0xFF0000L) >> 16);
        array[6] = (byte)((n2 & 0xFF00L) >> 8);
        array[7] = (byte)(n2 & 0xFFL);
        return array;
    }

    // little-endian unsigned 32-bit value
    static long readUInt32(final byte[] array, final int n) {
        // Needs four bytes starting at n: with a 6-byte array, n = 2 is the last accepted offset
        // and n = 3 throws.
        if (n + 4 > array.length) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.f(StringDecoder.decode(new byte[] {}));
        }
        // Each byte is masked with 0xFF before shifting so that negative Java bytes do not
        // sign-extend. The final mask keeps the result in 0..4294967295, so bytes FF FF FF FF
        // yield 4294967295 rather than -1.
        return (long)(((array[3 + n] & 0xFF) << 24 & 0xFFFFFFFFL) | ((array[2 + n] & 0xFF) << 16 & 0xFFFFFFFFL) | ((array[1 + n] & 0xFF) << 8 & 0xFFFFFFFFL) | (array[0 + n] & 0xFF)) & 0xFFFFFFFFL;
    }

    /**
     * Same search as indexOfFrom, starting at offset 0.
     */
    static int indexOfAscii(final byte[] array, final String s) {
        return indexOfFrom(array, s, 0);
    }

    /**
     * Collects every offset where the bytes from l.n().c(s) occur. A too-short array returns an
     * empty array instead of searching.
     */
    static Integer[] findAllOffsets(final byte[] array, final String s) {
        final i<Integer> list = new i<Integer>();
        final byte[] array2 = l.n().c(s);
        if (array.length < array2.length) {
            return (Integer[]) list.toArray(new Integer[0]);
        }
        // Candidate positions are found by the pattern's first byte; each candidate is then
        // compared in full.
        int i = b.b(b.bG(array), Byte.valueOf(array2[0]));
        while (i != -1) {
            // A candidate too close to the end cannot match, and no later candidate can either, so
            // the offsets collected so far are returned.
            if (array.length - i < array2.length) {
                return (Integer[]) list.toArray(new Integer[0]);
            }
            boolean matched = true;
            // The comparison runs for s.length() positions against the encoded pattern bytes.
            for (int j = 0; j < s.length(); ++j) {
                if (array[i + j] != array2[j]) {
                    matched = false;
                    break;
                }
            }
            if (matched) {
                list.addItem(i);
            }
            // The next search starts one byte past the candidate rather than past the match, so
            // overlapping matches are all reported. For example, bytes 61 61 61 with a pattern
            // encoding to 61 61 yield offsets 0 and 1.
            i = b.a(b.bG(array), Byte.valueOf(array2[0]), i + 1);
        }
        return (Integer[]) list.toArray(new Integer[0]);
    }

    /**
     * Returns the first offset at or after n where the encoded bytes of s occur, or -1.
     * findAllOffsets repeats the same candidate-and-compare loop without stopping at the first
     * hit.
     */
    static int indexOfFrom(final byte[] array, final String s, final int n) {
        final byte[] array2 = l.n().c(s);
        if (array.length < array2.length) {
            return -1;
        }
        // Candidates are positions of the pattern's first byte, searched from n onward.
        int indexOfElement = b.a(b.bG(array), Byte.valueOf(array2[0]), n);
        while (indexOfElement != -1) {
            // too few bytes left for a full match
            if (array.length - indexOfElement < array2.length) {
                return -1;
            }
            boolean matched = true;
            for (int i = 0; i < s.length(); ++i) {
                if (array[indexOfElement + i] != array2[i]) {
                    matched = false;
                    break;
                }
            }
            if (matched) {
                return indexOfElement;
            }
            // A mismatch resumes the search one byte after the failed candidate.
            indexOfElement = b.a(b.bG(array), Byte.valueOf(array2[0]), indexOfElement + 1);
        }
        return indexOfElement;
    }

    /**
     * Copies n2 bytes starting at offset n into a new array and decodes them with l.n(). The
     * caller must keep n + n2 within the array.
     */
    static String readString(final byte[] array, final int n, final int n2) {
        final byte[] array2 = new byte[n2];
        G.a(b.bG(array), n, b.bG(array2), 0, n2);
        return l.n().a(array2);
    }

    /**
     * Replaces only the first occurrence of s. For example, "abcabc" with s = "bc" and s2 = "X"
     * finds index 1, removes two characters to get "aabc", then inserts at 1 to get "aXabc". When
     * s is rejected by r.a the input comes back unchanged.
     */
    static String replaceFirst(String insertAt, final String s, String s2) {
        if (r.a(insertAt)) {
            return r.a;
        }
        if (r.a(s)) {
            return insertAt;
        }
        // A replacement rejected by r.a is swapped for r.a, so the removal still happens with that
        // value inserted.
        if (r.a(s2)) {
            s2 = r.a;
        }
        final int indexOfStringAt = r.b(insertAt, s, 0);
        if (indexOfStringAt == -1) {
            return insertAt;
        }
        // Removal and insertion both use the same index, so the replacement lands exactly where
        // the match started.
        insertAt = r.a(insertAt, indexOfStringAt, s.length());
        insertAt = r.a(insertAt, indexOfStringAt, s2);
        return insertAt;
    }

    /**
     * Null input yields false without calling f.e.
     */
    static boolean isFormattedBoolean(final String s) {
        return s != null && f.e(s, StringDecoder.decode(new byte[] {}));
    }

    /**
     * containsMarker, isBinaryText and isStructuredText each call f.i with a decoded pattern and
     * option 66, and return false for null input.
     */
    static boolean containsMarker(final String s) {
        return s != null && f.i(s, StringDecoder.decode(new byte[] {}), 66);
    }

    static boolean isBinaryText(final String s) {
        return s != null && f.i(s, StringDecoder.decode(new byte[] {}), 66);
    }

    static boolean isStructuredText(final String s) {
        return s != null && f.i(s, StringDecoder.decode(new byte[] {}), 66);
    }

    /**
     * Mode 1 selects l.t() for the bytes; every other mode value falls back to l.n().
     */
    static byte[] encodeText(final String s, final int n) {
        return (n == 1) ? l.t().c(s) : l.n().c(s);
    }

    /**
     * The code page must be read from the session before reset is called, because reset clears the
     * session. The encoding obtained beforehand is then used to encode the same string that was
     * passed to detect.
     */
    static byte[] encodeWithCharset(final String s) {
        final CodePageSession codePageSession = new CodePageSession();
        codePageSession.detect(s);
        final l encoding = EncodingUtils.getEncoding(codePageSession.getCodePage());
        codePageSession.reset();
        return encoding.c(s);
    }

    /**
     * When the container carries no usable code page property (getCodePage returns 0), this
     * returns true. Otherwise both numbers are resolved through EncodingUtils.getEncoding and the
     * resolved code pages are compared, so two different inputs that map to the same encoding
     * still count as a match.
     */
    static boolean hasMatchingCodePage(final MapiPropertyContainer mapiPropertyContainer) {
        final int codePage = getCodePage(mapiPropertyContainer);
        if (codePage > 0) {
            final l encoding = EncodingUtils.getEncoding(mapiPropertyContainer.getCodePage());
            final l encodingByValue = EncodingUtils.getEncoding(codePage);
            return EncodingUtils.getCodePage(encoding) == EncodingUtils.getCodePage(encodingByValue);
        }
        return true;
    }

    /**
     * Returns 0 both when the Int32 property is missing and when the conversion chain throws a
     * RuntimeException, so callers treat 0 as "no code page".
     */
    static int getCodePage(final MapiPropertyContainer mapiPropertyContainer) {
        final int[] array = { 0 };
        // tryGetPropertyInt32 writes into the one-element array; its first slot stays 0 when the
        // property is absent.
        final boolean found = mapiPropertyContainer.tryGetPropertyInt32(1072758787L, array);
        final int codePage = array[0];
        if (found) {
            try {
                return com.belvovio.parser.internal.c.a.e.i.m.b.su(codePage).bnd().a();
            }
            catch (RuntimeException ex) {}
        }
        return 0;
    }

    /**
     * Output layout: a prefix made of an empty array, ByteMarkers.MARKER and another empty array,
     * followed by three l.t()-encoded strings, each followed by two zero bytes. The strings are s2
     * (or the r.b result of s when r.a rejects s2), then s3, then the r.b result of s again.
     */
    static byte[] buildHeaderBytes(final String s, final String s2, final String s3) {
        final String trim = r.b(s);
        final i<byte[]> list = new i<byte[]>();
        list.add(new byte[] {});
        list.add(ByteMarkers.MARKER);
        list.add(new byte[] {});
        final byte[] concatIterable = ByteArrayUtils.concatIterable(list);
        // Two zero bytes written after each string as its terminator; the same array is reused for
        // all three writes.
        final byte[] array = new byte[2];
        final d memoryObjectStream = new d();
        try {
            memoryObjectStream.write(concatIterable, 0, concatIterable.length);
            byte[] c;
            if (!r.a(s2)) {
                c = l.t().c(s2);
            }
            else {
                c = l.t().c(trim);
            }
            memoryObjectStream.write(c, 0, c.length);
            memoryObjectStream.write(array, 0, array.length);
            final byte[] c2 = l.t().c(s3);
            memoryObjectStream.write(c2, 0, c2.length);
            memoryObjectStream.write(array, 0, array.length);
            final byte[] c3 = l.t().c(trim);
            memoryObjectStream.write(c3, 0, c3.length);
            memoryObjectStream.write(array, 0, array.length);
            return memoryObjectStream.toArray();
        }
        finally {
            if (memoryObjectStream != null) {
                memoryObjectStream.dispose();
            }
        }
    }

    /**
     * Compares only the first n bytes of the two arrays. n = 0 always matches, and an array
     * shorter than n fails even when the bytes it does hold agree.
     */
    static boolean startsWithPrefix(final byte[] array, final byte[] array2, final int n) {
        if (array == array2) {
            return true;
        }
        if (array == null || array2 == null) {
            return true;
        }
        if (array.length < n || array2.length < n) {
            return false;
        }
        for (int i = 0; i < n; ++i) {
            if (array[i] != array2[i]) {
                return false;
            }
        }
        return true;
    }

    static void setStringProperty(long n, final String s, final MapiMessageItemBase mapiMessageItemBase) {
        // Keeps the upper 16 bits of the tag and replaces the lower 16 bits with 31 or 30,
        // depending on isStoreUnicodeOk. For example, 0x12340003 becomes 0x1234001F or 0x1234001E.
        n = ((mapiMessageItemBase.isStoreUnicodeOk() ? 31 : 30) | (n & 0xFFFF0000L));
        if (!r.a(s)) {
            // The value is encoded with the item's own string encoding, so the stored bytes follow
            // the type chosen above.
            mapiMessageItemBase.setProperty(MapiProperty.createMapiPropertyFromBytes(n, mapiMessageItemBase.getStringEncoding().c(s)));
        }
        else {
            // A value rejected by r.a removes the property under the adjusted tag only; the same
            // tag with the other low-16-bit type is left in place.
            mapiMessageItemBase.getProperties().remove(n);
        }
    }

    /**
     * Maps the detectMimeType result through positions 0 to 3 of charsetIds: position 0 gives 3, 1
     * gives 1, 2 gives 4 and 3 gives 0. Every other lookup result gives -1.
     */
    static int detectContentEncoding(final byte[] array) {
        switch (MessageTextHelper.charsetIds.a(detectMimeType(array))) {
            case 0: {
                return 3;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 4;
            }
            case 3: {
                return 0;
            }
            default: {
                return -1;
            }
        }
    }

    static String detectMimeType(final byte[] array) {
        // Input under four bytes yields null, which differs from the r.a returned when nothing
        // matches.
        if (array == null || array.length < 4) {
            return null;
        }
        final byte[] c = l.n().c("");
        final byte[] c2 = l.n().c(StringDecoder.decode(new byte[] {}));
        final byte[] prefix3 = {};
        final byte[] prefix4 = {};
        final byte[] prefix5 = {};
        final byte[] prefix6 = {};
        final byte[] prefix7 = {};
        final byte[] prefix8 = {};
        // Builds the header from the first four bytes of the input, and every leading prefix check
        // runs against this header.
        final byte[] header = com.belvovio.parser.internal.c.a.e.s.d.bv(com.belvovio.parser.internal.c.a.e.s.d.aj(array, 0));
        // Checks run in a fixed order and the first one that succeeds decides the result, so
        // reordering them changes what overlapping inputs report.
        if (startsWithPrefix(header, c, c.length)) {
            return StringDecoder.decode(new byte[] {});
        }
        if (startsWithPrefix(header, c2, c2.length)) {
            return StringDecoder.decode(new byte[] {});
        }
        if (startsWithPrefix(header, prefix3, prefix3.length) || startsWithPrefix(header, prefix4, prefix4.length)) {
            return StringDecoder.decode(new byte[] {});
        }
        if (startsWithPrefix(header, prefix5, prefix5.length) || startsWithPrefix(header, prefix6, prefix6.length) || startsWithPrefix(header, prefix7, prefix7.length)) {
            return StringDecoder.decode(new byte[] {});
        }
        // The structural checks run only after every leading prefix has failed; the eight-byte
        // check comes last.
        if (isMsgFormat(array)) {
            return StringDecoder.decode(new byte[] {});
        }
        if (isEmbeddedObject(array)) {
            return StringDecoder.decode(new byte[] {});
        }
        if (isTnefData(array)) {
            return StringDecoder.decode(new byte[] {});
        }
        // The length test keeps the eight-byte read inside the array.
        if (array.length >= 8 && startsWithPrefix(com.belvovio.parser.internal.c.a.e.s.d.bx(com.belvovio.parser.internal.c.a.e.s.d.ak(array, 0)), prefix8, prefix8.length)) {
            return StringDecoder.decode(new byte[] {});
        }
        return r.a;
    }

    /**
     * Returns true only when the first two 32-bit values read from the data both equal their
     * constants; a mismatch in either one gives false.
     */
    public static boolean isTnefData(final byte[] array) {
        final d memoryObjectStream = new d(array);
        try {
            final com.belvovio.parser.internal.c.a.e.i.n.b binaryReader = new com.belvovio.parser.internal.c.a.e.i.n.b(memoryObjectStream);
            if (binaryReader.l() != 1196314761L || binaryReader.l() != 169478669L) {
                return false;
            }
            return true;
        }
        finally {
            if (memoryObjectStream != null) {
                memoryObjectStream.dispose();
            }
        }
    }

    /**
     * True when either the legacy header check or the compound header check succeeds; the legacy
     * check runs first.
     */
    public static boolean isMsgFormat(final byte[] array) {
        return isLegacyFormat(array) || isCompoundFile(array);
    }

    /**
     * Reads a sequence of fields in order: the first 16-bit value must be 0 or 1 and the second
     * must be 9. Four further fields are then read and ignored, and the next 16-bit value must be
     * 0.
     */
    public static boolean isLegacyFormat(final byte[] array) {
        final d memoryObjectStream = new d(array);
        try {
            final com.belvovio.parser.internal.c.a.e.i.n.b binaryReader = new com.belvovio.parser.internal.c.a.e.i.n.b(memoryObjectStream);
            final short g = binaryReader.g();
            if (g != 0 && g != 1) {
                return false;
            }
            if (binaryReader.g() != 9) {
                return false;
            }
            // These reads only advance the reader past fields whose values do not matter for the
            // check.
            binaryReader.g();
            binaryReader.h();
            binaryReader.g();
            binaryReader.h();
            if (binaryReader.g() != 0) {
                return false;
            }
            return true;
        }
        finally {
            if (memoryObjectStream != null) {
                memoryObjectStream.dispose();
            }
        }
    }

    /**
     * Requires a fixed 32-bit constant followed by a 16-bit zero.
     */
    public static boolean isCompoundFile(final byte[] array) {
        final d memoryObjectStream = new d(array);
        try {
            final com.belvovio.parser.internal.c.a.e.i.n.b binaryReader = new com.belvovio.parser.internal.c.a.e.i.n.b(memoryObjectStream);
            if (binaryReader.l() != 2596720087L) {
                return false;
            }
            final short g = binaryReader.g();
            if (g != 0) {
                return false;
            }
            return true;
        }
        finally {
            if (memoryObjectStream != null) {
                memoryObjectStream.dispose();
            }
        }
    }

    /**
     * Requires the first 32-bit value to be 1 and a fixed constant at byte offset 40.
     */
    public static boolean isEmbeddedObject(final byte[] array) {
        final d memoryObjectStream = new d(array);
        try {
            final com.belvovio.parser.internal.c.a.e.i.n.b binaryReader = new com.belvovio.parser.internal.c.a.e.i.n.b(memoryObjectStream);
            if (binaryReader.l() != 1L) {
                return false;
            }
            // 44 = 40 + 4, so the 32-bit read at offset 40 stays inside the stream.
            if (binaryReader.a().getLength() < 44L) {
                return false;
            }
            binaryReader.a().setPosition(40L);
            if (binaryReader.l() != 1179469088L) {
                return false;
            }
            return true;
        }
        finally {
            if (memoryObjectStream != null) {
                memoryObjectStream.dispose();
            }
        }
    }

    /**
     * Mode 0 always gives false. Mode 2 checks whether a Long property equals 6. Mode 1 checks
     * flags and the presence of properties. Any other mode throws.
     */
    static boolean isEmbeddedMessageAttachment(final MapiAttachment mapiAttachment, final int n) {
        switch (n) {
            case 0: {
                return false;
            }
            case 2: {
                return mapiAttachment.getPropertyLong(923074563L) == 6L;
            }
            case 1: {
                // When the flags property is missing, the decision falls back to comparing two
                // string properties with a decoded constant.
                if (!mapiAttachment.getProperties().containsKey(924057603L)) {
                    return StringDecoder.decode(new byte[] {}).equals(mapiAttachment.getPropertyString(924188703L)) || StringDecoder.decode(new byte[] {}).equals(mapiAttachment.getPropertyString(924188702L));
                }
                // Bit 0x4 of the flags must be set; for example, flags 0x5 pass and 0x3 fail.
                // After that, any one of four properties in two pairs is enough.
                if ((mapiAttachment.getPropertyLong(924057603L) & 0x4L) != 0x4L) {
                    return false;
                }
                if (mapiAttachment.getProperties().containsKey(923926558L) || mapiAttachment.getProperties().containsKey(923926559L)) {
                    return true;
                }
                if (mapiAttachment.getProperties().containsKey(923992094L) || mapiAttachment.getProperties().containsKey(923992095L)) {
                    return true;
                }
                return false;
            }
            default: {
                throw new com.belvovio.parser.internal.c.a.e.s.exceptions.f(StringDecoder.decode(new byte[] {}));
            }
        }
    }

    /**
     * Encodes the string form of W.baQ() through the same block layout as encodeBodyText.
     */
    static byte[] getEmptyMessageBytes() {
        return encodeBodyText(W.baQ().toString());
    }

    /**
     * Uses g.bAM().bAZ() as the timestamp, so each call can yield different date bytes.
     */
    static byte[] encodeBodyText(final String s) {
        return buildContentBlock(g.bAM().bAZ(), s);
    }

    /**
     * Block layout: an empty prefix, four zero bytes, then eight date bytes (all zero when the
     * date equals g.dRe). These are followed by eight zero bytes, the content length from d.sT and
     * finally the content bytes.
     */
    static byte[] buildContentBlock(final g dateTimeValue, final String s) {
        byte[] array = null;
        final byte[] a = new byte[] {};
        byte[] c = l.r().c(s);
        // For five-part strings the bytes come from W instead; any Throwable from W keeps the
        // l.r() bytes.
        if (isFiveChars(s)) {
            try {
                c = new W(s).a();
            }
            catch (Throwable t) {}
        }
        // appendArray starts from null here, so the first append sets up the array.
        array = MapiPropertyHelper.appendArray(array, a);
        array = MapiPropertyHelper.appendArray(array, new byte[4]);
        if (g.h(dateTimeValue, g.dRe)) {
            array = MapiPropertyHelper.appendArray(array, new byte[8]);
        }
        else {
            array = MapiPropertyHelper.appendArray(array, MapiProperty.createFromDateTime(805765184L, dateTimeValue.bAZ()).getData());
        }
        array = MapiPropertyHelper.appendArray(array, new byte[8]);
        // The length is taken from the final content bytes, after any substitution by W.
        array = MapiPropertyHelper.appendArray(array, com.belvovio.parser.internal.c.a.e.s.d.sT(c.length));
        array = MapiPropertyHelper.appendArray(array, c);
        return array;
    }

    private static boolean isFiveChars(final String s) {
        return s.split("").length == 5;
    }

    /**
     * Runs the text through encodeBodyText first, so K.a receives the full block including its
     * header bytes, not the raw text.
     */
    static String decodeText(final String s) {
        return K.a(encodeBodyText(s));
    }

    /**
     * Expects at least 40 bytes, with a 32-bit length at offset 36 and the content starting at
     * offset 40.
     */
    static String readEmbeddedText(final byte[] array) {
        if (array != null && array.length >= 40) {
            final int am = com.belvovio.parser.internal.c.a.e.s.d.am(array, 36);
            // The length must be at least 1 and fit in the bytes after offset 40. For example, a
            // 50-byte array accepts lengths up to 10, and length 11 returns r.a.
            if (am < 1 || array.length - 40 < am) {
                return r.a;
            }
            final byte[] array2 = new byte[am];
            b.b(b.bG(array), 40, b.bG(array2), 0, am);
            try {
                // Content is parsed through W first; if that throws a RuntimeException, the same
                // bytes are decoded with l.r() instead.
                return new W(array2).toString();
            }
            catch (RuntimeException ex) {
                return l.r().a(array2);
            }
        }
        return r.a;
    }

    /**
     * For each address it appends the display name when one is set. Otherwise, when b is true, it
     * appends the original address string passed through r.a, and when b is false, the plain
     * address.
     */
    static String formatAddresses(final MailAddressCollection mailAddressCollection, final boolean b) {
        final t t = new t(100);
        for (int i = 0; i < mailAddressCollection.size(); ++i) {
            final String displayName = mailAddressCollection.get_Item(i).getDisplayName();
            if (displayName.length() > 0) {
                t.jv(displayName).jv("");
            }
            else if (b) {
                t.jv(r.a(mailAddressCollection.get_Item(i).getOriginalAddressString(), "", " ")).jv("");
            }
            else {
                t.jv(mailAddressCollection.get_Item(i).getAddress()).jv("");
            }
        }
        // Runs only when the buffer is non-empty, so an empty collection returns the buffer's
        // string without this trailing adjustment.
        if (t.b() > 0) {
            t.a(t.b() - 1);
        }
        return t.toString();
    }

    /**
     * Returns the message body when r.a accepts it. Otherwise it reads the first alternate view
     * whose media type compares equal to a decoded constant. When no view matches, it returns r.a.
     */
    static String getPlainBody(final MailMessage mailMessage) {
        final String body = mailMessage.getBody();
        if (!r.a(body)) {
            return body;
        }
        for (int i = 0; i < mailMessage.getAlternateViews().size(); ++i) {
            if (r.f(mailMessage.getAlternateViews().get_Item(i).getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) == 0) {
                try {
                    // A view without a charset encoding is read with l.r().
                    l a = mailMessage.getAlternateViews().get_Item(i).getCharsetInfo().getEncoding();
                    if (a == null) {
                        a = l.r();
                    }
                    final l l = a;
                    // The content stream must be prepared before reading, because the reader takes
                    // getDataStream() right after this call.
                    mailMessage.getAlternateViews().get_Item(i).prepareContentStream();
                    return new com.belvovio.parser.internal.c.a.e.s.io.f(mailMessage.getAlternateViews().get_Item(i).getDataStream(), l).readToEnd();
                }
                finally {
                    // The stream is rewound in the finally block even after a successful return,
                    // so later readers start at offset 0; a RuntimeException from the seek is
                    // ignored.
                    try {
                        mailMessage.getAlternateViews().get_Item(i).getDataStream().seek(0L, 0);
                    }
                    catch (RuntimeException ex) {}
                }
            }
        }
        return r.a;
    }

    /**
     * Same search as getPlainBody, but it starts from the HTML body and compares media types with
     * a different decoded constant.
     */
    static String extractHtmlBody(final MailMessage mailMessage) {
        final String htmlBody = mailMessage.getHtmlBody();
        if (!r.a(htmlBody)) {
            return htmlBody;
        }
        for (int i = 0; i < mailMessage.getAlternateViews().size(); ++i) {
            if (r.f(mailMessage.getAlternateViews().get_Item(i).getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) == 0) {
                try {
                    l a = mailMessage.getAlternateViews().get_Item(i).getCharsetInfo().getEncoding();
                    if (a == null) {
                        a = l.r();
                    }
                    final l l = a;
                    mailMessage.getAlternateViews().get_Item(i).prepareContentStream();
                    return new com.belvovio.parser.internal.c.a.e.s.io.f(mailMessage.getAlternateViews().get_Item(i).getDataStream(), l).readToEnd();
                }
                finally {
                    try {
                        mailMessage.getAlternateViews().get_Item(i).getDataStream().seek(0L, 0);
                    }
                    catch (RuntimeException ex) {}
                }
            }
        }
        return r.a;
    }

    /**
     * Looks only at the first view whose media type matches; if that view has no data stream, null
     * is returned without checking later views.
     */
    static byte[] getFirstTextViewBytes(final MailMessage mailMessage) {
        for (final AlternateView alternateView : mailMessage.getAlternateViews()) {
            if (r.f(alternateView.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short)5) != 0) {
                continue;
            }
            byte[] array = null;
            if (alternateView.getDataStream() != null) {
                // The buffer is sized from the stream length, and the stream is rewound before
                // reading. Reading leaves the stream at its end.
                array = new byte[(int)alternateView.getDataStream().getLength()];
                alternateView.getDataStream().seek(0L, 0);
                alternateView.getDataStream().read(array, 0, array.length);
                return array;
            }
            return array;
        }
        return null;
    }

    /**
     * Reads the parsed values of header 27 and, for each non-null LazyValue that passes both g.b
     * comparisons, calls F with g.dRe.bAZ(). The method returns that same value whether or not the
     * header exists.
     */
    static g normalizeRecipientFlags(final MailMessage mailMessage) {
        final g bazAndSetUtc = g.dRe.bAZ();
        final g zeroDate = g.bz(0L).bAZ();
        final i c = mailMessage.getHeaders().getParsedValues(HeaderNames.getName(27));
        if (c == null) {
            return bazAndSetUtc;
        }
        for (final Object value : c) {
            // Values that are not LazyValue come back null from the cast helper and are skipped.
            final LazyValue lazyValue = com.belvovio.parser.internal.c.a.e.i.ht.b.a(value, LazyValue.class);
            if (lazyValue != null && lazyValue.getValue() != null && g.b(lazyValue.getValue(), zeroDate) && g.b(lazyValue.getValue(), bazAndSetUtc)) {
                lazyValue.getValue().F(bazAndSetUtc);
            }
        }
        return bazAndSetUtc;
    }

    /**
     * Both arguments must be non-null because their lengths are read. Markup conversion of s is
     * tried first; plain-text conversion of s2 is tried only when the first attempt yielded null
     * or threw. A decoded constant is returned when both attempts fail.
     */
    static String firstNonNullDecoded(final String s, final String s2) {
        String c = null;
        if (s.length() > 0) {
            try {
                c = RtfConverter.convertMarkup(s);
            }
            catch (RuntimeException ex) {}
        }
        if (c == null && s2.length() > 0) {
            try {
                c = RtfConverter.convertPlainText(s2);
            }
            catch (RuntimeException ex2) {}
        }
        final String s3 = c;
        if (s3 == null) {
            return StringDecoder.decode(new byte[] {});
        }
        return s3;
    }

    /**
     * Runs three f.a replacements with option 66. The first one uses r.a as its replacement, and
     * the second pattern and replacement are applied twice in a row.
     */
    public static String normalizeName(final String s) {
        final String s1 = f.a(s, StringDecoder.decode(new byte[] {}), r.a, 66);
        final String s2 = StringDecoder.decode(new byte[] {});
        final String s3 = StringDecoder.decode(new byte[] {});
        return f.a(f.a(s1, s2, s3, 66), s2, s3, 66);
    }

    /**
     * normalizeName runs only when r.j matches a decoded constant, and its output then goes
     * through three replacements.
     */
    private static String cleanHtmlText(String a) {
        if (r.j(a, StringDecoder.decode(new byte[] {}))) {
            a = normalizeName(a);
        }
        a = r.a(a, StringDecoder.decode(new byte[] {}), "");
        a = r.a(a, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        a = r.a(a, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        return a;
    }

    /**
     * Applies six replacements in a fixed order, each working on the output of the one before, so
     * changing the order changes the result.
     */
    private static String cleanText(String a) {
        a = f.a(a, StringDecoder.decode(new byte[] {}), r.a);
        a = r.a(a, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        a = r.a(a, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        a = r.a(a, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        a = r.a(a, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        a = f.a(a, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 66);
        return a;
    }

    /**
     * A null body yields r.a before the body type is read. Types 0, 1 and 2 each produce text that
     * is passed through cleanText; any other type throws.
     */
    public static String extractBodyText(final MailMessage mailMessage) {
        if (mailMessage.getBody() == null) {
            return r.a;
        }
        switch (mailMessage.getBodyType()) {
            case 0: {
                String s = RtfConverter.convertPlainText(mailMessage.getBody());
                return cleanText(s);
            }
            // The HTML path converts the cleaned HTML body with the message's body encoding. It
            // then embeds message attachments, message linked resources and each alternate view's
            // linked resources, in that order.
            case 1: {
                String s = RtfConverter.convertHtml(cleanHtmlText(mailMessage.getHtmlBody()), mailMessage.getBodyEncoding());
                s = embedInlineAttachments(mailMessage.getAttachments(), s);
                s = embedLinkedResources(mailMessage.getLinkedResources(), s);
                for (final AlternateView alternateView : mailMessage.getAlternateViews()) {
                    s = embedLinkedResources(alternateView.getLinkedResources(), s);
                }
                return cleanText(s);
            }
            // Type 2 skips conversion and embeds attachments directly into the raw body.
            case 2: {
                String s = embedInlineAttachments(mailMessage.getAttachments(), mailMessage.getBody());
                return cleanText(s);
            }
            default: {
                throw new com.belvovio.parser.internal.c.a.e.s.exceptions.f();
            }
        }
    }

    /**
     * For each qualifying attachment, its full data is read and its key is passed to
     * replaceCidReference. The key is a decoded prefix followed by the content id.
     */
    private static String embedInlineAttachments(final AttachmentCollection attachmentCollection, String replaceCidReference) {
        for (final Attachment attachment : attachmentCollection) {
            // An attachment qualifies only when it has a content type whose media type starts with
            // a decoded constant, a content id accepted by r.a, and a non-empty data stream. Its
            // disposition type must also differ from a decoded constant.
            if (attachment.getContentType() != null && attachment.getContentType().getMediaType().startsWith(StringDecoder.decode(new byte[] {})) && !r.a(attachment.getContentId()) && attachment.getDataStream() != null && attachment.getDataStream().getLength() > 0L && !StringDecoder.decode(new byte[] {}).equals(attachment.getContentDisposition().getDispositionType())) {
                final String s = StringDecoder.decode(new byte[] {}) + attachment.getContentId();
                final byte[] array = new byte[(int)attachment.getDataStream().getLength()];
                // The stream is rewound only when it is not already at 0; reading then leaves it
                // at its end.
                if (attachment.getDataStream().getPosition() != 0L) {
                    attachment.getDataStream().seek(0L, 0);
                }
                attachment.getDataStream().read(array, 0, array.length);
                replaceCidReference = replaceCidReference(replaceCidReference, s, attachment.getContentType().getMediaType(), array);
            }
        }
        return replaceCidReference;
    }

    /**
     * Same flow as embedInlineAttachments for linked resources. Here the content-type name must
     * match neither of two constants, and the media type must satisfy r.b with one of two
     * constants.
     */
    private static String embedLinkedResources(final LinkedResourceCollection linkedResourceCollection, String replaceCidReference) {
        for (final LinkedResource linkedResource : linkedResourceCollection) {
            if (linkedResource.getContentType() != null && !r.c(linkedResource.getContentType().getName(), StringDecoder.decode(new byte[] {})) && !r.c(linkedResource.getContentType().getName(), StringDecoder.decode(new byte[] {})) && !r.a(linkedResource.getContentId()) && linkedResource.getDataStream() != null && linkedResource.getDataStream().getLength() > 0L && (r.b(linkedResource.getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) || r.b(linkedResource.getContentType().getMediaType(), StringDecoder.decode(new byte[] {})))) {
                final String concatAll = r.a(new String[] { StringDecoder.decode(new byte[] {}), linkedResource.getContentId() });
                final byte[] array = new byte[(int)linkedResource.getDataStream().getLength()];
                if (linkedResource.getDataStream().getPosition() != 0L) {
                    linkedResource.getDataStream().seek(0L, 0);
                }
                linkedResource.getDataStream().read(array, 0, array.length);
                replaceCidReference = replaceCidReference(replaceCidReference, concatAll, linkedResource.getContentType().getMediaType(), array);
            }
        }
        return replaceCidReference;
    }

    /**
     * The image is rewritten into memoryObjectStream and its size is read from the result. If a
     * size string is not already present in s it is written first, then a fixed text, then one
     * formatted entry for each byte of the image.
     */
    private static String buildImageTag(final String s, final byte[] array, final String format) {
        byte[] toArray = null;
        final t textBuffer = new t();
        final d memoryObjectStream = new d();
        try {
            final d memoryObjectStream2 = new d(array);
            try {
                final B v = B.v(memoryObjectStream2);
                try {
                    // An exception of type d during the save returns null, so the caller leaves
                    // the text unchanged.
                    v.a(memoryObjectStream, k.bmO());
                }
                catch (com.belvovio.parser.internal.c.a.e.s.exceptions.d argumentException) {
                    return null;
                }
                finally {
                    if (v != null) {
                        v.dispose();
                    }
                }
                toArray = memoryObjectStream.toArray();
            }
            catch (Exception ex) {
                toArray = array;
            }
            finally {
                if (memoryObjectStream2 != null) {
                    memoryObjectStream2.dispose();
                }
            }
        }
        finally {
            if (memoryObjectStream != null) {
                memoryObjectStream.dispose();
            }
        }
        // Size reading starts at the beginning of the chosen bytes; when the header check there
        // fails, both dimensions are 0.
        final h bjd = readJpegDimensions(new d(toArray)).bjd();
        // Each dimension is multiplied by 96 / 8 = 12; for example, 640 becomes 7680.0.
        final float n = bjd.a() * 96.0f / 8.0f;
        final float n2 = bjd.b() * 96.0f / 8.0f;
        final String format1 = r.a(StringDecoder.decode(new byte[] {}), new Object[] { n });
        final String format2 = r.a(StringDecoder.decode(new byte[] {}), new Object[] { n2 });
        // The formatted sizes plus the format key are searched in s, so a size string that is
        // already present is not written again.
        final boolean containsIgnoreCase = r.j(s, r.a(StringDecoder.decode(new byte[] {}), new Object[] { format1, format2, format }));
        if (!containsIgnoreCase) {
            textBuffer.d(StringDecoder.decode(new byte[] {}), new Object[] { format1, format2 });
        }
        textBuffer.jv(StringDecoder.decode(new byte[] {}));
        // The buffer always holds at least the fixed text appended above, so this branch writes
        // the byte entries whenever that text is non-empty.
        if (textBuffer.b() > 0) {
            final byte[] array2 = toArray;
            for (int length = array2.length, i = 0; i < length; ++i) {
                textBuffer.jv(r.a(StringDecoder.decode(new byte[] {}), new Object[] { array2[i] }));
            }
            return textBuffer.toString();
        }
        return null;
    }

    /**
     * Formats s2 into a key, builds the tag for that key and, when a tag results, hands s, the key
     * and the tag to r.a. A null tag returns s unchanged.
     */
    private static String replaceCidReference(final String s, final String s2, final String s3, final byte[] array) {
        String s4 = s2;
        s4 = r.a(StringDecoder.decode(new byte[] {}), new Object[] { s4 });
        final String buildImageTag = buildImageTag(s, array, s4);
        if (buildImageTag != null) {
            return r.a(s, s4, buildImageTag);
        }
        return s;
    }

    /**
     * Positions 4 to 12 of charsetIds map to 1 to 9 in order, e.g. position 7 gives 4; every other
     * lookup result gives -1.
     */
    public static long getLanguageId(final String s) {
        switch (MessageTextHelper.charsetIds.a(s)) {
            case 4: {
                return 1L;
            }
            case 5: {
                return 2L;
            }
            case 6: {
                return 3L;
            }
            case 7: {
                return 4L;
            }
            case 8: {
                return 5L;
            }
            case 9: {
                return 6L;
            }
            case 10: {
                return 7L;
            }
            case 11: {
                return 8L;
            }
            case 12: {
                return 9L;
            }
            default: {
                return -1L;
            }
        }
    }

    /**
     * Returns h(0, 0) whenever a header check fails or no matching segment is found before the end
     * of the stream.
     */
    public static h readJpegDimensions(final com.belvovio.parser.internal.c.a.e.s.io.e byteStream) {
        final byte[] array = new byte[4];
        byteStream.read(array, 0, 4);
        // The stream must start with bytes FF D8 FF E0.
        if ((array[0] & 0xFF) != 0xFF || (array[1] & 0xFF) != 0xD8 || (array[2] & 0xFF) != 0xFF || (array[3] & 0xFF) != 0xE0) {
            return new h(0, 0);
        }
        // The position after the first four bytes, which is where the first segment length is
        // counted from.
        final long position = byteStream.getPosition();
        byteStream.read(array, 0, 2);
        // Two-byte length, most significant byte first: bytes 00 10 give 16.
        int n = (array[0] & 0xFF) << 8;
        n += (array[1] & 0xFF);
        byteStream.read(array, 0, 4);
        final byte[] array2 = array;
        int i = 0;
        // The next four bytes must decode to a constant and be followed by a zero byte.
        if (!StringDecoder.decode(new byte[] {}).equals(l.n().a(array2, 0, 4)) || byteStream.readByte() != 0) {
            return new h(0, 0);
        }
        // walk the segments until the start-of-frame marker
        for (long n3 = position + n; n3 < byteStream.getLength(); n3 += i + 2) {
            // Each step reads a two-byte marker and a two-byte big-endian length, then advances by
            // length + 2. For example, a first length of 16 read after position 4 puts the first
            // scanned segment at 20.
            byteStream.setPosition(n3);
            byteStream.read(array2, 0, 4);
            i = ((array2[2] & 0xFF) << 8);
            i += (array2[3] & 0xFF);
            // Only marker FF C0 with a length of at least 7 is accepted; any other segment is
            // skipped.
            if (i >= 7 && (array2[0] & 0xFF) == 0xFF && (array2[1] & 0xFF) == 0xC0) {
                // One byte is skipped, then two big-endian 16-bit values are read; the second one
                // is passed first to h.
                byteStream.setPosition(byteStream.getPosition() + 1L);
                byteStream.read(array2, 0, 4);
                int n4 = (array2[0] & 0xFF) << 8;
                n4 += (array2[1] & 0xFF);
                int n5 = (array2[2] & 0xFF) << 8;
                n5 += (array2[3] & 0xFF);
                return new h(n5, n4);
            }
        }
        return new h(0, 0);
    }

    /**
     * Record layout: 6 skipped bytes, two zero-terminated strings, 8 skipped bytes, one more
     * zero-terminated string, a 32-bit data length, the data, and trailing text. Reaching the end
     * of the stream during any terminator scan returns before the attachment is touched.
     */
    public static void parseAttachmentRecord(final d memoryObjectStream, final AttachmentBase attachmentBase) {
        // A 10-byte scratch buffer reused for the 6-, 8- and 4-byte reads.
        final byte[] array = new byte[10];
        memoryObjectStream.read(array, 0, 6);
        while (true) {
            final int byte1 = memoryObjectStream.readByte();
            if (byte1 == -1) {
                return;
            }
            if (byte1 == 0) {
                break;
            }
        }
        while (true) {
            final int byte2 = memoryObjectStream.readByte();
            if (byte2 == -1) {
                return;
            }
            if (byte2 == 0) {
                break;
            }
        }
        memoryObjectStream.read(array, 0, 8);
        while (true) {
            final int byte3 = memoryObjectStream.readByte();
            if (byte3 == -1) {
                return;
            }
            if (byte3 == 0) {
                break;
            }
        }
        memoryObjectStream.read(array, 0, 4);
        // A negative length returns before the media type or data are written.
        final int am = com.belvovio.parser.internal.c.a.e.s.d.am(array, 0);
        if (am < 0) {
            return;
        }
        // The length is clamped to the bytes left, so a truncated record still copies what is
        // there.
        final byte[] array2 = new byte[(int)Math.min((long)am, remainingBytes(memoryObjectStream))];
        final int read = memoryObjectStream.read(array2, 0, array2.length);
        attachmentBase.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
        // Writes exactly the number of bytes read, then rewinds so the data can be read from the
        // start.
        attachmentBase.getDataStream().write(array2, 0, read);
        attachmentBase.getDataStream().seek(0L, 0);
        final byte[] array3 = new byte[(int)(memoryObjectStream.getLength() - memoryObjectStream.getPosition())];
        memoryObjectStream.read(array3, 0, array3.length);
        // The rest of the stream is decoded with l.t() and split on NUL characters with option 1.
        final String[] splitCharsOptions = r.a(l.t().a(array3), new char[] { '\0' }, (short)1);
        // Only Attachment instances receive a name, taken from the last split part; other
        // AttachmentBase types keep their data only.
        if (splitCharsOptions.length > 0 && attachmentBase instanceof Attachment) {
            ((Attachment)attachmentBase).setName(com.belvovio.parser.internal.c.a.e.i.n.i.a(splitCharsOptions[splitCharsOptions.length - 1]));
        }
    }

    /**
     * Uses the long file name when r.a accepts it, otherwise the short file name. The name is
     * tested with r.b only when the MIME tag matches one of three constants; any other tag gives
     * false.
     */
    private static boolean isInlineImageAttachment(final MapiAttachment mapiAttachment) {
        final String s = (!r.a(mapiAttachment.getLongFileName())) ? mapiAttachment.getLongFileName() : mapiAttachment.getFileName();
        if (r.h(mapiAttachment.getMimeTag(), StringDecoder.decode(new byte[] {}), (short)5) || r.h(mapiAttachment.getMimeTag(), StringDecoder.decode(new byte[] {}), (short)5) || r.h(mapiAttachment.getMimeTag(), StringDecoder.decode(new byte[] {}), (short)5)) {
            return r.b(s, StringDecoder.decode(new byte[] {}), true, com.belvovio.parser.internal.c.a.e.i.m.b.c());
        }
        return false;
    }

    /**
     * When several named properties match, the last one wins because each match overwrites s.
     */
    private static boolean hasSpecialProperty(final MapiMessage mapiMessage) {
        String s = null;
        for (final MapiNamedProperty mapiNamedProperty : (com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiNamedProperty>) mapiMessage.getNamedProperties().getValues()) {
            if (r.h(mapiNamedProperty.getNameId(), StringDecoder.decode(new byte[] {}), (short)5)) {
                s = mapiNamedProperty.getString(mapiMessage.getCodePage());
            }
        }
        if (r.a(s)) {
            return false;
        }
        // Returns true only when both r.j checks succeed on the same string.
        if (r.j(s, StringDecoder.decode(new byte[] {}))) {
            if (!r.j(s, StringDecoder.decode(new byte[] {}))) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Requires exactly one attachment that passes isInlineImageAttachment, plus a positive
     * hasSpecialProperty result.
     */
    static boolean isDocumentMessage(final MapiMessage mapiMessage) {
        return mapiMessage.getAttachments().size() == 1 && isInlineImageAttachment(mapiMessage.getAttachments().get_Item(0)) && hasSpecialProperty(mapiMessage);
    }

    /**
     * Matches the same single-attachment condition as isDocumentMessage but requires
     * hasSpecialProperty to fail, so one message can never satisfy both. The message class must
     * also pass two checks with option 5.
     */
    static boolean isNonSignedAttachmentMessage(final MapiMessage mapiMessage) {
        return r.a(mapiMessage.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5) && r.b(mapiMessage.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5) && mapiMessage.getAttachments().size() == 1 && isInlineImageAttachment(mapiMessage.getAttachments().get_Item(0)) && !hasSpecialProperty(mapiMessage);
    }

    /**
     * Requires the two message-class checks, exactly one attachment, an Int32 property equal to 1
     * on it, and a matching MIME tag.
     */
    static boolean isFlaggedAttachmentMessage(final MapiMessage mapiMessage) {
        if (r.a(mapiMessage.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5) && r.b(mapiMessage.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5)) {
            if (mapiMessage.getAttachments().size() != 1) {
                return false;
            }
            final MapiAttachment value = mapiMessage.getAttachments().get_Item(0);
            final int[] array = { 0 };
            if (!value.tryGetPropertyInt32(923074563L, array)) {
                return false;
            }
            final int n = array[0];
            if (n != 1) {
                return false;
            }
            if (!r.h(value.getMimeTag(), StringDecoder.decode(new byte[] {}), (short)5)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads one attribute record. The name goes into array3[0] and two 32-bit values into array[0]
     * and array2[0]. The record's data is returned, or null for rejected records, which may leave
     * the stream partly consumed.
     */
    public static byte[] readTnefAttribute(final d memoryObjectStream, final int[] array, final int[] array2, final String[] array3) {
        byte[] array4 = new byte[4];
        memoryObjectStream.read(array4, 0, array4.length);
        long a = com.belvovio.parser.internal.c.a.e.s.d.aj(array4, 0);
        // The values 0xFFFFFFFF and 0xFFFFFFFE introduce a second 32-bit code instead of an inline
        // name. Codes 3, 8 and 14 set a decoded name, code 2 returns null, and any other code
        // leaves array3[0] as it was.
        if (a == 4294967295L || a == 4294967294L) {
            memoryObjectStream.read(array4, 0, array4.length);
            switch ((int)com.belvovio.parser.internal.c.a.e.s.d.aj(array4, 0)) {
                case 3: {
                    array3[0] = StringDecoder.decode(new byte[] {});
                    break;
                }
                case 8: {
                    array3[0] = StringDecoder.decode(new byte[] {});
                    break;
                }
                case 14: {
                    array3[0] = StringDecoder.decode(new byte[] {});
                    break;
                }
                case 2: {
                    return null;
                }
            }
        }
        else {
            // An inline name must be 1 to 513 bytes long, so 513 is read while 514 or 0 returns
            // null.
            if ((a & 0xFFFFFFFFL) > 0L && (a & 0xFFFFFFFFL) <= 513L) {
                final byte[] nameBytes = new byte[(int)(a & 0xFFFFFFFFL)];
                memoryObjectStream.read(nameBytes, 0, nameBytes.length);
                array3[0] = l.n().a(nameBytes);
            }
            else if ((a & 0xFFFFFFFFL) == 0L || (a & 0xFFFFFFFFL) > 513L) {
                return null;
            }
        }
        array4 = new byte[4];
        memoryObjectStream.read(array4, 0, array4.length);
        a = com.belvovio.parser.internal.c.a.e.s.d.aj(array4, 0);
        // A block length of 5 or more is skipped after checking that it fits in the remaining
        // bytes; lengths 0 to 4 skip nothing beyond the length field.
        if ((a & 0xFFFFFFFFL) >= 5L && (a & 0xFFFFFFFFL) <= 4294967295L) {
            if ((a & 0xFFFFFFFFL) > remainingBytes(memoryObjectStream)) {
                return null;
            }
            array4 = new byte[(int)(a & 0xFFFFFFFFL)];
            memoryObjectStream.read(array4, 0, array4.length);
        }
        // 16 bytes are skipped unconditionally.
        array4 = new byte[16];
        memoryObjectStream.read(array4, 0, array4.length);
        array4 = new byte[4];
        memoryObjectStream.read(array4, 0, array4.length);
        array[0] = com.belvovio.parser.internal.c.a.e.s.d.am(array4, 0);
        memoryObjectStream.read(array4, 0, array4.length);
        array2[0] = com.belvovio.parser.internal.c.a.e.s.d.am(array4, 0);
        memoryObjectStream.read(array4, 0, 4);
        final int dataLength = com.belvovio.parser.internal.c.a.e.s.d.am(array4, 0);
        // The data length must be non-negative and must fit in what is left of the stream.
        if (dataLength < 0 || dataLength > remainingBytes(memoryObjectStream)) {
            return null;
        }
        array4 = new byte[dataLength];
        memoryObjectStream.read(array4, 0, array4.length);
        return array4;
    }

    /**
     * Clamped at 0 so a position beyond the length never gives a negative count.
     */
    private static long remainingBytes(final d memoryObjectStream) {
        return Math.max(0L, memoryObjectStream.getLength() - memoryObjectStream.getPosition());
    }

    static boolean hasKnownPrefix(final String s) {
        return !r.a(s) && r.b(s, StringDecoder.decode(new byte[] {}));
    }

    /**
     * The bytes are decoded with l.n() and then tested by hasKnownPrefix; null gives false.
     */
    static boolean bytesHaveKnownPrefix(final byte[] array) {
        return array != null && hasKnownPrefix(l.n().a(array));
    }

    // day, month and year are bit fields of the first value; second, minute and hour of the second
    static g fromPackedDateTime(final int n, final int n2) {
        // A non-positive first value returns g.dRe and the second value is not read. Worked
        // example: n = 1057 gives n3 = 1057 & 31 = 1, n4 = (1057 >> 5) & 15 = 1 and n5 = 1057 >> 9
        // = 2, with no offset added to n5.
        if (n <= 0) {
            return g.dRe;
        }
        final int n3 = n & 0x1F;
        final int n4 = n >> 5 & 0xF;
        final int n5 = n >> 9 & 0x3FFFFF;
        int n6 = 0;
        int n7 = 0;
        int n8 = 0;
        // The time part is decoded only for a positive second value; otherwise all three fields
        // stay 0. For example, n2 = 4161 (4096 + 64 + 1) gives n8 = 1, n7 = 1 and n6 = 1.
        if (n2 > 0) {
            n8 = (n2 & 0x3F);
            n7 = (n2 >> 6 & 0x3F);
            n6 = (n2 >> 12 & 0x1F);
        }
        // Arguments go to g in the order n5, n4, n3, n6, n7, n8, followed by the constant 1L.
        return new g(n5, n4, n3, n6, n7, n8, 1L);
    }
}
