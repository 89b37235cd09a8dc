/*
 * Static helpers for reading and building mail message data: GUID text checks, little-endian
 * integer packing, searches for encoded strings inside byte arrays, MAPI string property writing
 * and code page checks, magic-number sniffing of binary content, identifier blob building, and
 * parsing of embedded binary records. Nearly all methods are independent of each other. The shared
 * state is the codePages list and the codePageInfo map, which the static initializer at the end
 * fills once at class load; detectEncodingType and getLocaleIndex read codePageInfo.
 * buildFormattedBody is the longest chain: it cleans the HTML, inlines attachment and
 * linked-resource images through replaceImageReference, buildImageBlock and readJpegDimensions,
 * and then runs cleanFinalText. Several methods read from streams owned by the caller and leave
 * those streams at a different position.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.b.CharClassifier;
import com.aspose.email.internal.b.PropertySetId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.private_.drawing.ImageContainer;
import com.aspose.email.internal.h.ImageSize;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.private_.imaging.ImageFormat;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

/**
 * Every member is static, so the class is used only through its methods, and the static tables at
 * the end are its only state.
 */
class MessageUtils {
    /**
     * Sentinel for a missing index, the same -1 that the byte searches below return; it is not
     * final, so any code in the package can reassign it.
     */
    static int undefinedIndex = -1;

    /**
     * Accepts the 36-character form and the 38-character form wrapped in braces, after trimming.
     * It checks the length, the hyphens at positions 8, 13, 18 and 23 (shifted by one after a
     * brace) and that every other character is a hex digit. Null, empty or whitespace-only input
     * returns false.
     */
    static boolean isGuidString(String input) {
        boolean guidCheck;
        if (StringHelper.isNullOrEmpty(input)) {
            return false;
        }

        String tempInput = StringHelper.trim(input);
        // A leading brace is only accepted when at least 38 characters follow, and the next check
        // pins the length to exactly 38 with the closing brace at index 37.
        guidCheck = (('{' == tempInput.charAt(0)) && (tempInput.length() >= 38));
        if (guidCheck) {
            guidCheck = ('}' == tempInput.charAt(37)) && (38 == tempInput.length());
        } else {
            // Without a brace the trimmed text must be exactly 36 characters, so "{" with the
            // wrong length and bare text of any other length both fail here.
            guidCheck = (36 == tempInput.length());
        }

        if (!guidCheck) {
            return false;
        }

        // i is the index of the first hex digit: 1 when a brace is present, otherwise 0. It shifts
        // both the hyphen positions and the range of the character loop.
        int i = ('{' == tempInput.charAt(0)) ? 1 : 0;
        guidCheck = ('-' == tempInput.charAt(i + 8)) && ('-' == tempInput.charAt(i + 13)) && ('-' == tempInput.charAt(i + 18)) && ('-' == tempInput.charAt(i + 23));
        if (!guidCheck) {
            return false;
        }

        // The upper bound also drops the closing brace. For a 38-character input i is 1 and length
        // is 37, so indexes 1 to 36 are checked. For 36 characters i is 0 and all 36 are checked.
        int length = tempInput.length() - i;
        for (int cnt = i; cnt < length; ++cnt) {
            char c = tempInput.charAt(cnt);
            // The character loop also accepts hyphens, so a hyphen in an extra position passes
            // this test; only the four fixed hyphen positions are checked separately.
            guidCheck = (('A' <= c) && ('F' >= c)) || (('a' <= c) && ('f' >= c)) || (('0' <= c) && ('9' >= c)) || ('-' == c);
            if (!guidCheck) {
                return false;
            }
        }

        return guidCheck;
    }

    /**
     * The upper 16 bits of a property tag are its id, and the id must lie in 0x8000 to 0xFFFE
     * inclusive. For example, 0x8001001F shifted right by 16 gives 0x8001 (32769), which is inside
     * the range, while 0xFFFF0003 gives 65535, which is outside it.
     */
    static boolean isNamedPropertyId(long num) {
        return (((num >> 16)) >= 32768) && (((num >> 16)) <= 65534);
    }

    /**
     * Writes the low 32 bits in little-endian order and ignores any higher bits. For example,
     * 0x12345678 becomes the bytes 78 56 34 12.
     */
    static byte[] toBytes32(long dwValue) {
        byte[] b32 = new byte[4];

        b32[0] = (byte) (dwValue & 0xFF);
        b32[1] = (byte) ((dwValue & 0xFF00) >> 8);
        b32[2] = (byte) ((dwValue & 0xFF0000) >> 16);
        b32[3] = (byte) ((dwValue & 0xFF000000) >> 24);

        return b32;
    }

    /**
     * The first half holds incomingValue in little-endian order, but the second half holds
     * incomingHigherValue with its most significant byte first. For example, a higher value of
     * 0x01020304 fills bytes 4 to 7 with 01 02 03 04.
     */
    static byte[] toBytes64(long incomingValue, long incomingHigherValue) {
        byte[] returnBytes = new byte[8];
        returnBytes[0] = (byte) (incomingValue & 0xFF);
        returnBytes[1] = (byte) ((incomingValue & 0xFF00) >> 8);
        returnBytes[2] = (byte) ((incomingValue & 0xFF0000) >> 16);
        returnBytes[3] = (byte) ((incomingValue & 0xFF000000) >> 24);

        returnBytes[4] = (byte) ((incomingHigherValue & 0xFF000000) >> 24);
        returnBytes[5] = (byte) ((incomingHigherValue & 0xFF0000) >> 16);
        returnBytes[6] = (byte) ((incomingHigherValue & 0xFF00) >> 8);
        returnBytes[7] = (byte) (incomingHigherValue & 0xFF);
        return returnBytes;
    }

    /**
     * Reads four bytes at offset as an unsigned little-endian value and returns it in a long, so
     * values at or above 2^31 stay positive. For example, 01 00 00 80 gives 0x80000001, which is
     * 2147483649.
     */
    static long readUInt32(byte[] array, int offset) {
        if ((offset + 4) <= array.length) {
            return ((((long) (array[3 + offset] & 0xFF) << 24) & 0xFFFFFFFFL) |
                    (((long) (array[2 + offset] & 0xFF) << 16) & 0xFFFFFFFFL) |
                    (((long) (array[1 + offset] & 0xFF) << 8) & 0xFFFFFFFFL) |
                    (array[0 + offset] & 0xFF)) &
                    0xFFFFFFFFL;
        } else {
            // Thrown when fewer than four bytes remain from offset to the end of the array.
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Search from the start of the array; returns -1 when there is no match.
     */
    static int indexOfBytes(byte[] sourceBytes, String searchString) {
        return indexOfBytesFrom(sourceBytes, searchString, 0);
    }

    /**
     * The search text is encoded with the default encoding. The method then jumps from one
     * occurrence of the first encoded byte to the next and compares the rest of the pattern in
     * place. Every matching start offset is collected in ascending order.
     */
    static Integer[] findAllOffsets(byte[] sourceBytes, String searchString) {
        List<Integer> occurences = new List<Integer>();

        EncodingProvider encoding = EncodingProvider.getDefault();
        byte[] searchBytes = encoding.getBytes(searchString);
        int firstMatchingByte = searchBytes[0];
        // When the source array is shorter than the encoded pattern, the result is an empty array;
        // it is never null.
        if (sourceBytes.length < searchBytes.length) return occurences.toArray(new Integer[0]);
        int index = Array.indexOf(Array.boxing(sourceBytes), (byte) firstMatchingByte);

        while (index != -1) {
            // A candidate this close to the end cannot hold the whole pattern, and every later
            // first-byte hit lies even closer to the end, so the scan can stop here.
            if (sourceBytes.length - index < searchBytes.length) {
                return occurences.toArray(new Integer[0]);
            }

            boolean match = true;
            for (int count = 0; count < searchString.length(); count++) {
                if (sourceBytes[index + count] != searchBytes[count]) {
                    match = false;
                    break;
                }
            }

            if (match) {
                occurences.addItem(index);
            }

            // The next search starts one byte after the current candidate, not after the match, so
            // overlapping matches are reported. For example, searching "aa" in "aaa" yields
            // offsets 0 and 1.
            index = Array.indexOf(Array.boxing(sourceBytes), (byte) firstMatchingByte, index + 1);
        }

        return occurences.toArray(new Integer[0]);
    }

    /**
     * Same first-byte scan as findAllOffsets, but it starts at startPosition and returns the first
     * match only. It returns -1 when the pattern is longer than the data, when no first byte is
     * found, or when the remaining data cannot hold a match.
     */
    static int indexOfBytesFrom(byte[] sourceBytes, String searchString, int startPosition) {
        EncodingProvider encoding = EncodingProvider.getDefault();
        byte[] searchBytes = encoding.getBytes(searchString);

        if (sourceBytes.length < searchBytes.length) {
            return -1;
        }

        int firstMatchingByte = searchBytes[0];

        int index = Array.indexOf(Array.boxing(sourceBytes), (byte) firstMatchingByte, startPosition);
        while (index != -1) {
            // a match can no longer fit into the rest of the data
            if (sourceBytes.length - index < searchBytes.length) {
                return -1;
            }

            boolean match = true;
            for (int count = 0; count < searchString.length(); count++) {
                if (sourceBytes[index + count] != searchBytes[count]) {
                    match = false;
                    break;
                }
            }

            if (match) {
                return index;
            }

            index = Array.indexOf(Array.boxing(sourceBytes), (byte) firstMatchingByte, index + 1);
        }

        // At this point index is -1, because the loop only ends once the first-byte search is
        // exhausted.
        return index;
    }

    /**
     * Copies length bytes starting at startIndex into a fresh array and decodes them with the
     * default encoding.
     */
    static String readString(byte[] data, int startIndex, int length) {
        byte[] resultByteArray = new byte[length];

        ArrayHelper.copy(Array.boxing(data), startIndex, Array.boxing(resultByteArray), 0, length);

        EncodingProvider encoding = EncodingProvider.getDefault();
        return encoding.getString(resultByteArray);
    }

    /**
     * Replaces only the first occurrence, by removing it and inserting the replacement at the same
     * index. For example, ("a-b-c", "-", "+") gives "a+b-c". Null or empty original text yields an
     * empty string, and an empty pattern returns the original unchanged.
     */
    static String replaceFirstOccurrence(String original, String pattern, String replacement) {
        if (StringHelper.isNullOrEmpty(original)) {
            return StringHelper.EMPTY;
        }

        if (StringHelper.isNullOrEmpty(pattern)) {
            return original;
        }

        if (StringHelper.isNullOrEmpty(replacement)) {
            // A null replacement becomes empty, so the found pattern is simply deleted.
            replacement = StringHelper.EMPTY;
        }

        int index = StringHelper.indexOf(original, pattern, 0);
        if (index == -1) {
            return original;
        }

        String modifiedString = StringHelper.removeRange(original, index, pattern.length());
        modifiedString = StringHelper.insertAt(modifiedString, index, replacement);

        return modifiedString;
    }

    /**
     * Null input returns false instead of reaching the matcher; other input is tested for a match
     * anywhere in the text.
     */
    static boolean isPatternMatch(String source) {
        if (source == null) {
            return false;
        }

        return PatternMatcher.containsMatch(source, StringDecoder.decode(new byte[]{}));
    }

    /**
     * Null returns false; other input goes to matchesWithOptions with option value 66.
     */
    static boolean isOptionPatternMatch(String source) {
        if (source == null) {
            return false;
        }

        return PatternMatcher.matchesWithOptions(source, StringDecoder.decode(new byte[]{}), 66);
    }

    /**
     * Same null guard and option value 66 as isOptionPatternMatch, but with its own pattern.
     */
    static boolean isSecondOptionPatternMatch(String value) {
        if (value == null) {
            return false;
        }

        return PatternMatcher.matchesWithOptions(value, StringDecoder.decode(new byte[]{}), 66);
    }

    /**
     * Same null guard and option value 66 as the two methods above, with a third pattern.
     */
    static boolean isThirdOptionPatternMatch(String source) {
        if (source == null) {
            return false;
        }

        return PatternMatcher.matchesWithOptions(source, StringDecoder.decode(new byte[]{}), 66);
    }

    /**
     * A stringType of exactly 1 selects UTF-8; every other value, including 0 and negative
     * numbers, uses the default encoding.
     */
    static byte[] encodeString(String input, int stringType) {
        return stringType == 1 ? EncodingProvider.getUtf8().getBytes(input) : EncodingProvider.getDefault().getBytes(input);
    }

    /**
     * The builder only copies input, so the same text is used both as the charset name looked up
     * in CharsetRegistry and as the text encoded with the encoding found.
     */
    static byte[] encodeWithCodePage(String input) {
        StringBuilderWrapper sb = new StringBuilderWrapper();
        sb.append(input);

        EncodingProvider encoding = CharsetRegistry.getEncoding(sb.toString());
        // Clearing the builder has no effect on the result, because its text has already been
        // copied into the lookup.
        sb.setLength(0);
        return encoding.getBytes(input);
    }

    /**
     * Resolves both the container's code page and the locale-derived code page to encodings and
     * compares the code pages of those encodings. Two ids that CharsetRegistry maps to the same
     * encoding therefore count as matching. When getCodePageId yields 0 (no locale property, or
     * the culture lookup failed), the method returns true.
     */
    static boolean hasMatchingCodePage(MapiPropertyContainer dictionary) {
        int generalCodePage = getCodePageId(dictionary);

        if (generalCodePage > 0) {
            EncodingProvider enc = CharsetRegistry.getEncoding(dictionary.getCodePage());
            EncodingProvider enc2 = CharsetRegistry.getEncoding(generalCodePage);
            return CharsetRegistry.getCodePage(enc) == CharsetRegistry.getCodePage(enc2);
        }

        return true;
    }

    /**
     * Reads the 32-bit property with tag 1072758787 as a locale id and returns the code page of
     * that culture's text info. The one-element array acts as an out parameter for
     * tryGetPropertyInt32.
     */
    static int getCodePageId(MapiPropertyContainer dictionary) {
        int[] codId = {0};
        boolean res = dictionary.tryGetPropertyInt32(1072758787L, codId);
        int localeId = codId[0];
        if (res) {
            try {
                return CultureInfoProvider.getCultureInfo(localeId).getTextInfo().getCodePage();
            } catch (RuntimeException t) {
                // An unknown or unsupported locale id makes the culture lookup throw; it is
                // reported as 0, the same value used when the property is absent.
                return 0;
            }
        }

        return 0;
    }

    /**
     * Builds a blob in this order: a header (three concatenated parts), the field name, the
     * charset name and the trimmed item, each followed by two zero bytes, all encoded in UTF-8.
     * The field name is charsetTag, or the trimmed item when the tag is null or empty. For
     * example, item " x ", tag null and charset "utf-8" give the header, "x", 00 00, "utf-8", 00
     * 00, "x", 00 00.
     */
    static byte[] buildContentBlob(String item, String charsetTag, String charsetName) {
        final byte[] prefixBytes = new byte[]{};

        // Trimming happens before both uses, so the item text and the fallback field name never
        // carry surrounding whitespace.
        item = StringHelper.trim(item);
        byte[] itemBytes = EncodingProvider.getUtf8().getBytes(item);

        byte[] fieldNameBytes = EncodingProvider.getUtf8().getBytes(StringHelper.isNullOrEmpty(charsetTag) ? item : charsetTag);

        byte[] delimiterBytes = new byte[]{};

        byte[] fieldValueBytes = EncodingProvider.getUtf8().getBytes(charsetName);

        List<byte[]> parts = new List<>();
        parts.add(prefixBytes);
        parts.add(BomDetector.secondPrefix);
        parts.add(delimiterBytes);

        byte[] result;
        // serial1 is the header: prefixBytes, BomDetector.secondPrefix and delimiterBytes
        // concatenated in list order.
        byte[] serial1 = ByteArrayUtils.concat(parts);

        // Two zero bytes end each variable-length field, which lets a reader split the blob after
        // the header.
        byte[] delimiter2 = new byte[]{0, 0};

        MemoryStream resultStream = new MemoryStream();
        try {
            resultStream.write(serial1, 0, serial1.length);
            resultStream.write(fieldNameBytes, 0, fieldNameBytes.length);
            resultStream.write(delimiter2, 0, delimiter2.length);
            resultStream.write(fieldValueBytes, 0, fieldValueBytes.length);
            resultStream.write(delimiter2, 0, delimiter2.length);
            resultStream.write(itemBytes, 0, itemBytes.length);
            resultStream.write(delimiter2, 0, delimiter2.length);

            result = resultStream.toArray();
        } finally {
            if (resultStream != null) {
                resultStream.dispose();
            }
        }
        return result;
    }

    /**
     * Compares the first searchedBytesLength bytes of both arrays. It returns false as soon as
     * either array is shorter than that length or a byte differs. detectContentType passes each
     * signature's own length, which makes this a prefix test.
     */
    static boolean startsWithBytes(byte[] fileData, byte[] searchedBytes, int searchedBytesLength) {
        if (fileData == searchedBytes) return true;
        if (fileData == null || searchedBytes == null) return true;
        if (fileData.length < searchedBytesLength || searchedBytes.length < searchedBytesLength)
            return false;

        for (int counter = 0; counter < searchedBytesLength; counter++) {
            if (fileData[counter] != searchedBytes[counter]) return false;
        }

        return true;
    }

    /**
     * Keeps the property id from the upper 16 bits of tagId and sets the type to 0x001F when the
     * store accepts Unicode, or 0x001E otherwise. For example, tagId 0x0037001F on a non-Unicode
     * store becomes 0x0037001E. A non-empty value is encoded with the item's string encoding.
     */
    static void setStringProperty(long tagId, String pValue, MapiMessageItemBase item) {
        long pTag;
        if (item.isStoreUnicodeOk()) {
            pTag = 0x1FL;
        } else {
            pTag = 0x1EL;
        }

        pTag = (tagId & 0xFFFF0000L) | pTag;

        if (!StringHelper.isNullOrEmpty(pValue)) {
            MapiProperty stringProperty = MapiProperty.createMapiPropertyFromBytes(pTag, item.getStringEncoding().getBytes(pValue));
            item.setProperty(stringProperty);
        } else {
            // A null or empty value removes only the tag with the type just chosen; a property
            // stored under the other string type is left in place.
            item.getProperties().remove(pTag);
        }
    }

    /**
     * Maps the position of the detected content type in codePageInfo to a small code: position 0
     * gives 3, 1 gives 1, 2 gives 4 and 3 gives 0. Any other position gives -1.
     */
    static int detectEncodingType(byte[] data) {
        String contentType = detectContentType(data);
        switch (codePageInfo.getIndex(contentType)) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Tests the data against fixed signatures in a set order, and the first hit decides the
     * result. The 4-byte signatures come first, then the structured header checks, the platform
     * signature, the signature pair, and finally an 8-byte signature when at least eight bytes
     * exist. It returns null for null input or fewer than four bytes, and an empty string when
     * nothing matches.
     */
    static String detectContentType(byte[] data) {
        if (data == null || data.length < 4) return null;

        byte[] signature1 = EncodingProvider.getDefault().getBytes("");
        byte[] signature2 = EncodingProvider.getDefault().getBytes(StringDecoder.decode(new byte[]{}));
        byte[] signature3 = new byte[]{};
        byte[] signature4 = new byte[]{};
        byte[] signature5 = new byte[]{};
        byte[] signature6 = new byte[]{};
        byte[] signature7 = new byte[]{};
        byte[] signature8 = new byte[]{};

        // Converting to UInt32 and back with the same BitConverter yields a copy of the first four
        // bytes. Because startsWithBytes fails when its data is shorter than the signature, only
        // signatures of at most four bytes can match against headers.
        byte[] headers = BitConverter.getBytesUInt32(BitConverter.toUInt32(data, 0));

        if (startsWithBytes(headers, signature1, signature1.length)) {
            return StringDecoder.decode(new byte[]{});
        }

        if (startsWithBytes(headers, signature2, signature2.length)) {
            return StringDecoder.decode(new byte[]{});
        }

        if (startsWithBytes(headers, signature3, signature3.length) || startsWithBytes(headers, signature4, signature4.length)) {
            return StringDecoder.decode(new byte[]{});
        }

        if (startsWithBytes(headers, signature5, signature5.length) || startsWithBytes(headers, signature6, signature6.length)
                || startsWithBytes(headers, signature7, signature7.length)) {
            return StringDecoder.decode(new byte[]{});
        }

        // These helper checks read further into data than the four bytes guaranteed above;
        // hasShortHeader, for example, reads 18 bytes.
        if (isStructuredFormat(data)) {
            return StringDecoder.decode(new byte[]{});
        }

        if (hasPlatformSignature(data)) {
            return StringDecoder.decode(new byte[]{});
        }

        if (hasSignaturePair(data)) {
            return StringDecoder.decode(new byte[]{});
        }

        // The length guard keeps toUInt64 within the array; the 8-byte copy is then compared the
        // same way as the 4-byte one.
        if (data.length >= 8
                && startsWithBytes(BitConverter.getBytesUInt64(BitConverter.toUInt64(data, 0)), signature8, signature8.length)) {
            return StringDecoder.decode(new byte[]{});
        }

        return StringHelper.EMPTY;
    }

    /**
     * True only when the first two unsigned 32-bit values read from the data equal the two
     * constants in sequence. The stream is disposed on every path, including the early false
     * returns.
     */
    public static boolean hasSignaturePair(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(stream);

            long signature1 = reader.readUInt32();
            if (signature1 != 1196314761L) {
                return false;
            }

            long signature2 = reader.readUInt32();
            if (signature2 != 169478669L) {
                return false;
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        return true;
    }

    /**
     * Either header layout counts as a match, and the short header is tried first.
     */
    public static boolean isStructuredFormat(byte[] data) {
        return hasShortHeader(data) || hasSingleSignature(data);
    }

    /**
     * Layout checked: a 16-bit value of 0 or 1 at offset 0, then 9 at offset 2, then 12 bytes
     * (offsets 4 to 15) skipped, and a 16-bit value of 0 at offset 16. At least 18 bytes are
     * therefore read.
     */
    public static boolean hasShortHeader(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(stream);

            int signature = reader.readInt16();
            if ((signature != 0) && (signature != 1)) {
                return false;
            }

            signature = reader.readInt16();
            if (signature != 9) {
                return false;
            }

            // fields that are skipped without checking
            reader.readInt16();
            reader.readInt32();
            reader.readInt16();
            reader.readInt32();

            short language = reader.readInt16();
            if (language != 0) {
                return false;
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        return true;
    }

    /**
     * True when the unsigned 32-bit value at offset 0 equals the constant and the 16-bit value at
     * offset 4 is 0.
     */
    public static boolean hasSingleSignature(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(stream);

            long signature1 = reader.readUInt32();
            if (signature1 != 2596720087L) {
                return false;
            }

            short signature2 = reader.readInt16();
            if (signature2 != 0) {
                return false;
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        return true;
    }

    /**
     * Requires an unsigned 32-bit value of 1 at offset 0 and then reads a second value at offset
     * 40. The 44-byte minimum guarantees that bytes 40 to 43 exist before the seek.
     */
    public static boolean hasPlatformSignature(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(stream);

            long signature1 = reader.readUInt32();
            if (signature1 != 0x00000001L) {
                return false;
            }

            // The length is checked on the stream after the first read, so short data still has
            // its first value read before this test rejects it.
            if (reader.getStream().getLength() < 44) {
                return false;
            }

            // Offset 40 => 28h
            reader.getStream().setPosition(0x28);

            long extSignature = reader.readUInt32();
            // " EMF" signature
            if (extSignature == 0x464D4520L) {
                return true;
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        return false;
    }

    /**
     * kind 0 is always false, and kind 2 tests whether the attach method property equals 6; any
     * other kind throws. For kind 1, an attachment without the flags property is judged only by
     * two string properties, and one with the flags property needs bit 0x4 set plus one of four
     * other properties.
     */
    static boolean isAttachmentOfKind(MapiAttachment attachment, int kind) {
        switch (kind) {
            case 0:
                return false;
            case 1:
                if (!attachment.getProperties().containsKey(KnownPropertyList.ATTACH_FLAGS.getTag())) {
                    // Tags 924188703 and 924188702 are one property id (0x3716) in its 0x001F and
                    // 0x001E string types, so either stored variant is compared.
                    return StringDecoder.decode(new byte[]{}).equals(attachment.getPropertyString(924188703L))
                            || StringDecoder.decode(new byte[]{}).equals(attachment.getPropertyString(924188702L));
                } else if ((attachment.getPropertyLong(KnownPropertyList.ATTACH_FLAGS.getTag()) & 0x4) != 4) {
                    return false;
                }
                // These four tags are two property ids (0x3712 and 0x3713), each in its 0x001E and
                // 0x001F types; the presence of any one of them is enough.
                if (attachment.getProperties().containsKey(923926558L)
                        || attachment.getProperties().containsKey(923926559L)) {
                    return true;
                } else if (attachment.getProperties().containsKey(923992094L)
                        || attachment.getProperties().containsKey(923992095L)) {
                    return true;
                }

                return false;
            case 2:
                return attachment.getPropertyLong(MapiPropertyTag.PR_ATTACH_METHOD) == 0x6;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Creates a fresh id, formats it as text and builds the identifier blob stamped with the
     * current time.
     */
    static byte[] newGuidBytes() {
        PropertySetId guid = PropertySetId.generate();
        return generateIdBytesNow(guid.toString());
    }

    /**
     * The current local time is cloned, so buildIdBytes works on its own copy of the value.
     */
    static byte[] generateIdBytesNow(String guidString) {
        DateTime dateTime = (DateTime.getNow()).Clone();
        return buildIdBytes(dateTime, guidString);
    }

    /**
     * Concatenates the blob in order: guidBytes, conversionFlag, four zero bytes, an 8-byte
     * creation time, eight zero bytes, a 32-bit length, and the id bytes. The creation time is all
     * zeros for DateTime.MinValue. Otherwise it is the data of a date-time property (type 0x0040)
     * created for that moment.
     */
    static byte[] buildIdBytes(DateTime creationDate, String guidString) {
        byte[] guidBytes = null;
        byte[] conversionFlag = new byte[]{};

        EncodingProvider encoding = EncodingProvider.getFallback();

        // By default the id is stored as text in the fallback encoding; the length field below
        // always describes whichever byte form is finally kept.
        byte[] guidStringBytes = encoding.getBytes(guidString);

        if (hasFiveParts(guidString)) {
            try {
                PropertySetId guid = new PropertySetId(guidString);
                guidStringBytes = guid.getBytes();
            } catch (Throwable ignored) {
            }
        }

        byte[] result_1 = MapiPropertyHelper.concatTwo(guidBytes, conversionFlag);
        byte[] result_2 = MapiPropertyHelper.concatTwo(result_1, new byte[4]);

        byte[] creationDateBytes;
        if (DateTime.op_Equality(creationDate, DateTime.MinValue)) {
            creationDateBytes = new byte[8];
        } else {
            MapiProperty prop = MapiProperty.createDateTimeProperty(0x30070040, creationDate.Clone());

            creationDateBytes = prop.getData();
        }

        byte[] result_3 = MapiPropertyHelper.concatTwo(result_2, creationDateBytes);
        byte[] lastModifiedDateBytes = new byte[8];

        byte[] result_4 = MapiPropertyHelper.concatTwo(result_3, lastModifiedDateBytes);

        // The length field holds the byte count of the stored id, in BitConverter's byte order,
        // and directly precedes the id bytes.
        byte[] guidStringLengthBytes = BitConverter.getBytesInt32(guidStringBytes.length);
        byte[] result_5 = MapiPropertyHelper.concatTwo(result_4, guidStringLengthBytes);

        return MapiPropertyHelper.concatTwo(result_5, guidStringBytes);
    }

    private static boolean hasFiveParts(String fileSector) {
        return fileSector.split("").length == 5;
    }

    /**
     * Base64 of the identifier blob. Because the blob embeds the current time, two calls with the
     * same id produce different text.
     */
    static String toEncodedId(String id) {
        byte[] idBytes = generateIdBytesNow(id);
        return Base64Codec.encode(idBytes);
    }

    /**
     * Reads a 32-bit length at offset 36 and takes that many bytes starting at offset 40. It first
     * tries to read them as a binary GUID, and otherwise decodes them as text in the fallback
     * encoding. Data under 40 bytes, a length below 1, or a length larger than the bytes after
     * offset 40 all give an empty string. For example, a length of 16 in a 56-byte array reads
     * bytes 40 to 55.
     */
    static String extractEmbeddedString(byte[] streamBytes) {
        if (streamBytes == null || streamBytes.length < 40) {
            return StringHelper.EMPTY;
        }

        final int OffsetToGuid = 4 * 9;

        int nameLength = BitConverter.toInt32(streamBytes, OffsetToGuid);
        if (nameLength < 1 || (streamBytes.length - (OffsetToGuid + 4)) < nameLength) {
            return StringHelper.EMPTY;
        }

        byte[] nameData = new byte[nameLength];
        Array.copy(Array.boxing(streamBytes), OffsetToGuid + 4, Array.boxing(nameData), 0, nameLength);
        String name = null;

        try {
            PropertySetId guid = new PropertySetId(nameData);
            name = guid.toString();
        } catch (RuntimeException e) {
            EncodingProvider encoding = EncodingProvider.getFallback();
            name = encoding.getString(nameData);
        }
        return name;
    }

    /**
     * For each address, in collection order, it uses the display name when it is not empty.
     * Otherwise it uses the original address string when preferOriginalEncoding is set, or the
     * plain address when it is not.
     */
    static String joinAddresses(MailAddressCollection addresses, boolean preferOriginalEncoding) {
        StringBuilderWrapper stringBuilder = new StringBuilderWrapper(100);

        for (int i = 0; i < addresses.size(); i++) {
            String displayName = addresses.get_Item(i).getDisplayName();

            if (displayName.length() > 0) {
                stringBuilder.append(displayName).append("");
            } else {
                if (preferOriginalEncoding) {
                    stringBuilder.append(StringHelper.replace(addresses.get_Item(i).getOriginalAddressString(), "", " ")).append("");
                } else {
                    stringBuilder.append(addresses.get_Item(i).getAddress()).append("");
                }
            }
        }

        // When anything was appended, the final character of the built text is dropped.
        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }

        return stringBuilder.toString();
    }

    /**
     * A non-empty body is returned directly. Otherwise the first alternate view whose media type
     * matches, ignoring case, is reset and read to the end with the encoding named by its charset,
     * or the fallback encoding when none resolves. Only that first match is read, and the result
     * is an empty string when no view matches.
     */
    static String getPlainTextBody(MailMessage mailMessage) {
        String plainTextBody = mailMessage.getBody();

        if (!StringHelper.isNullOrEmpty(plainTextBody)) {
            return plainTextBody;
        }

        for (int i = 0; i < mailMessage.getAlternateViews().size(); i++) {
            if (StringHelper.compareIgnoreCase(mailMessage.getAlternateViews().get_Item(i).getContentType().getMediaType(), StringDecoder.decode(new byte[]{})) == 0) {
                try {
                    EncodingProvider encoding = EncodingUtils.fromEncodings(mailMessage.getAlternateViews().get_Item(i).getData2().getValue());
                    if (encoding == null) {
                        // in case no other encoding is specified use the fallback encoding
                        encoding = EncodingProvider.getFallback();
                    }
                    EncodingProvider encoding2 = encoding;

                    // The view is reset before its stream is wrapped, so the reader sees the
                    // content from the start rather than from wherever an earlier read stopped.
                    mailMessage.getAlternateViews().get_Item(i).reset();
                    StreamReader streamReader = new StreamReader(mailMessage.getAlternateViews().get_Item(i).getStream(), encoding2);

                    return streamReader.readToEnd();
                } finally {
                    try {
                        // The rewind runs after the read and also when reading throws; a failing
                        // seek is swallowed, so it cannot hide the method's own result or
                        // exception.
                        mailMessage.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     * Same search as getPlainTextBody but starting from the HTML body and matching a different
     * media type. The matching view is read with the same charset fallback and then rewound.
     */
    static String getHtmlTextBody(MailMessage mailMessage) {
        String htmlString = mailMessage.getHtmlBody();
        if (!StringHelper.isNullOrEmpty(htmlString)) {
            return htmlString;
        }

        for (int i = 0; i < mailMessage.getAlternateViews().size(); i++) {
            if (StringHelper.compareIgnoreCase(mailMessage.getAlternateViews().get_Item(i).getContentType().getMediaType(), StringDecoder.decode(new byte[]{})) == 0) {
                try {
                    EncodingProvider encoding = EncodingUtils.fromEncodings(mailMessage.getAlternateViews().get_Item(i).getData2().getValue());
                    if (encoding == null) {
                        // in case no other encoding is specified use the fallback encoding
                        encoding = EncodingProvider.getFallback();
                    }
                    EncodingProvider encoding2 = encoding;

                    mailMessage.getAlternateViews().get_Item(i).reset();
                    StreamReader streamReader = new StreamReader(mailMessage.getAlternateViews().get_Item(i).getStream(), encoding2);

                    return streamReader.readToEnd();
                } finally {
                    try {
                        mailMessage.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     * Returns the raw bytes of the first alternate view whose media type matches, ignoring case,
     * after seeking its stream to 0. The loop stops at the first match even when that view has no
     * stream. In that case, or when no view matches, the result is null.
     */
    static byte[] getFirstAlternateViewBytes(MailMessage mailMessage) {
        byte[] bodyContent = null;
        for (AlternateView av : mailMessage.getAlternateViews()) {
            if (StringHelper.compare(av.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) == 0) {
                if (av.getStream() != null) {
                    // The stream length is narrowed to int, and the whole buffer is filled with a
                    // single read call.
                    bodyContent = new byte[(int) av.getStream().getLength()];
                    av.getStream().seek(0L, 0);
                    av.getStream().read(bodyContent, 0, bodyContent.length);
                }
                break;
            }
        }

        return bodyContent;
    }

    /**
     * Scans every value stored under the date header name and keeps the latest date that is later
     * than the file-time epoch. Items that do not cast to DateHeaderValue or carry no date are
     * skipped. DateTime.MinValue is returned when the header list is absent or no date qualifies.
     */
    static DateTime getLatestHeaderDate(MailMessage mailMessage) {
        DateTime latestDateHeader = DateTime.MinValue.Clone();
        DateTime oldestGoodDate = DateTime.fromFileTime(0).Clone();
        List headers = mailMessage.getHeaders().getList(HeaderNames.getName(27));
        if (headers == null) return latestDateHeader;

        for (Object item : headers) {
            DateHeaderValue dateHeader = TypeCaster.cast(item, DateHeaderValue.class);

            if (dateHeader != null) {
                if (dateHeader.getDate() == null) continue;

                if (DateTime.op_GreaterThan(dateHeader.getDate(), oldestGoodDate) && DateTime.op_GreaterThan(dateHeader.getDate(), latestDateHeader)) {
                    // CloneTo copies the value into latestDateHeader, so the returned date does
                    // not share state with the header object.
                    dateHeader.getDate().CloneTo(latestDateHeader);
                }
            }
        }

        return latestDateHeader;
    }

    /**
     * Tries compressText on the first argument, and if that yields nothing, encodeText on
     * cleanBody. Empty input skips a step, and a RuntimeException in either step is swallowed.
     * When neither step produces text, a fixed fallback string is returned, so the result is never
     * null.
     */
    static String parseWithFallback(String compressedString, String cleanBody) {
        String htmlBody = null;
        if (compressedString.length() > 0) {
            try {
                htmlBody = TextCodec.compressText(compressedString);
            } catch (RuntimeException ignored) {
            }
        }

        if (htmlBody == null && cleanBody.length() > 0) {
            try {
                htmlBody = TextCodec.encodeText(cleanBody);
            } catch (RuntimeException ignored) {
            }
        }

        if (htmlBody == null) {
            return StringDecoder.decode(new byte[]{});
        }

        return htmlBody;
    }

    /**
     * First removes every match of one pattern, then applies a second pattern and its replacement
     * twice. The second pass catches matches that only appear after the first replacement has
     * changed the text. All three passes use option value 66.
     */
    public static String normalizeHeaderText(String html) {
        String result = PatternMatcher.replaceRegex(html, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY, 66);
        String regularExpression = StringDecoder.decode(new byte[]{});
        String replacementString = StringDecoder.decode(new byte[]{});

        result = PatternMatcher.replaceRegex(result, regularExpression, replacementString, 66);

        result = PatternMatcher.replaceRegex(result, regularExpression, replacementString, 66);

        return result;
    }

    /**
     * The header normalisation runs only when the body contains the marker. The three literal
     * replacements then always run, in order, each on the output of the previous one.
     */
    private static String cleanHtmlBody(String mailBody) {
        String resultHtml = mailBody;
        String marker = StringDecoder.decode(new byte[]{});
        String tempString = "";
        if (StringHelper.contains(resultHtml, marker)) {
            resultHtml = normalizeHeaderText(mailBody);
        }

        resultHtml = StringHelper.replace(resultHtml, StringDecoder.decode(new byte[]{}), tempString);
        resultHtml = StringHelper.replace(resultHtml, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        resultHtml = StringHelper.replace(resultHtml, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        return resultHtml;
    }

    /**
     * Removes matches of one pattern, applies four literal replacements in sequence, and ends with
     * a regex replacement using option value 66. Later steps see the output of earlier ones, so
     * reordering them changes the result.
     */
    private static String cleanFinalText(String text) {
        text = PatternMatcher.replacePattern(text, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        text = StringHelper.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        text = StringHelper.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        text = StringHelper.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        text = StringHelper.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        return PatternMatcher.replaceRegex(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 66);
    }

    /**
     * Returns an empty string when the body is null; otherwise the work depends on the body type.
     * Plain text is passed through encodeText. HTML is cleaned, transcoded with the message
     * charset's encoding, and has attachment images, message linked resources and each alternate
     * view's linked resources inlined, in that order. RTF gets attachment images only. Any other
     * body type throws, and every result goes through cleanFinalText.
     */
    public static String buildFormattedBody(MailMessage message) {
        if (message.getBody() == null) {
            return StringHelper.EMPTY;
        }

        String body;
        switch (message.getBodyType()) {
            case BodyContentType.PlainText:
                body = TextCodec.encodeText(message.getBody());
                break;
            case BodyContentType.Html: {
                // The null check above tests getBody, but this branch reads getHtmlBody.
                String converted = TextCodec.transcodeTextWith(cleanHtmlBody(message.getHtmlBody()), EncodingUtils.fromEncodings(message.getValue()));
                String withAttachments = embedAttachmentImages(message.getAttachments(), converted);
                body = embedLinkedResourceImages(message.getLinkedResources(), withAttachments);
                Iterator iterator = message.getAlternateViews().iterator();
                // Each alternate view's resources are applied to the body produced by the previous
                // step, so images from every view end up in the one result.
                while (iterator.hasNext()) {
                    body = embedLinkedResourceImages(((AlternateView) iterator.next()).getLinkedResources(), body);
                }
                break;
            }
            case BodyContentType.Rtf:
                body = embedAttachmentImages(message.getAttachments(), message.getBody());
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        return cleanFinalText(body);
    }

    /**
     * For each attachment that has a content type with the required media-type prefix, a content
     * id, a non-empty stream and an allowed disposition, the whole stream is read from position 0.
     * Its bytes then replace the reference made from a fixed prefix plus the content id. Each
     * attachment works on the body left by the previous one, and its stream is left at the end.
     */
    private static String embedAttachmentImages(AttachmentCollection attachments, String body) {
        for (Attachment attachment : attachments) {
            if (attachment.getContentType() != null
                    && attachment.getContentType().getMediaType().startsWith(StringDecoder.decode(new byte[]{}))
                    && !StringHelper.isNullOrEmpty(attachment.getContentId())
                    && attachment.getStream() != null && attachment.getStream().getLength() > 0L
                    && !StringDecoder.decode(new byte[]{}).equals(attachment.getContentDisposition().getDispositionType())) {
                String reference = StringDecoder.decode(new byte[]{}) + attachment.getContentId();
                byte[] data = new byte[(int) attachment.getStream().getLength()];
                if (attachment.getStream().getPosition() != 0L) {
                    attachment.getStream().seek(0L, 0);
                }
                attachment.getStream().read(data, 0, data.length);
                body = replaceImageReference(body, reference, attachment.getContentType().getMediaType(), data);
            }
        }

        return body;
    }

    /**
     * Same inlining as embedAttachmentImages, for linked resources. A resource is skipped when its
     * content type name equals either excluded name, and its media type must start with one of two
     * prefixes. The stream is read from position 0 and left at the end.
     */
    private static String embedLinkedResourceImages(LinkedResourceCollection resources, String body) {
        for (LinkedResource resource : resources) {
            if (resource.getContentType() != null
                    && !StringHelper.areEqual(resource.getContentType().getName(), StringDecoder.decode(new byte[]{}))
                    && !StringHelper.areEqual(resource.getContentType().getName(), StringDecoder.decode(new byte[]{}))
                    && !StringHelper.isNullOrEmpty(resource.getContentId())
                    && resource.getStream() != null && resource.getStream().getLength() > 0L
                    && (StringHelper.startsWith(resource.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))
                    || StringHelper.startsWith(resource.getContentType().getMediaType(), StringDecoder.decode(new byte[]{})))) {
                String reference = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), resource.getContentId()});
                byte[] data = new byte[(int) resource.getStream().getLength()];
                if (resource.getStream().getPosition() != 0L) {
                    resource.getStream().seek(0L, 0);
                }
                resource.getStream().read(data, 0, data.length);
                body = replaceImageReference(body, reference, resource.getContentType().getMediaType(), data);
            }
        }

        return body;
    }

    /**
     * Re-encodes the image as JPEG, measures it with readJpegDimensions and returns text made of
     * an optional size part and a fixed part, followed by each image byte formatted separately. An
     * ArgumentException while saving returns null, which leaves the body unchanged. Any other
     * failure to open or convert keeps the original bytes, which then measure 0 by 0 unless they
     * are already JPEG.
     */
    private static String buildImageBlock(String body, byte[] imageBytes, String placeholder) {
        StringBuilderWrapper builder = new StringBuilderWrapper();
        MemoryStream convertedStream = new MemoryStream();
        byte[] imageData;
        try {
            MemoryStream sourceStream = new MemoryStream(imageBytes);
            try {
                ImageContainer image = ImageContainer.open(sourceStream);
                try {
                    image.save(convertedStream, ImageFormat.getJpeg());
                } catch (ArgumentException e) {
                    // Returning from inside the nested try still runs the image and stream
                    // disposals in the finally blocks.
                    return null;
                } finally {
                    if (image != null) {
                        image.dispose();
                    }
                }
                imageData = convertedStream.toArray();
            } catch (Exception e) {
                // keep the original bytes when the image cannot be converted
                imageData = imageBytes;
            } finally {
                if (sourceStream != null) {
                    sourceStream.dispose();
                }
            }
        } finally {
            if (convertedStream != null) {
                convertedStream.dispose();
            }
        }

        ImageSize size = readJpegDimensions(new MemoryStream(imageData)).Clone();
        // Each pixel dimension is multiplied by 96/8, which is 12. A 100-pixel width, for example,
        // is formatted from 1200.0.
        String width = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Float.valueOf(size.getWidth() * 96.0F / 8.0F)});
        String height = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Float.valueOf(size.getHeight() * 96.0F / 8.0F)});
        // The size part is added only when the body does not already contain the formatted width,
        // height and placeholder, so the same size is not written twice.
        if (!StringHelper.contains(body, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{width, height, placeholder}))) {
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{width, height});
        }
        builder.append(StringDecoder.decode(new byte[]{}));
        if (builder.length() > 0) {
            for (byte b : imageData) {
                builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Byte.valueOf(b)}));
            }
            return builder.toString();
        }

        return null;
    }

    /**
     * The placeholder is built from the reference and replaced with the image block. A null block,
     * meaning the image could not be saved, returns the body unchanged.
     */
    private static String replaceImageReference(String body, String reference, String mediaType, byte[] imageBytes) {
        String placeholder = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{reference});
        String imageBlock = buildImageBlock(body, imageBytes, placeholder);
        if (imageBlock != null) {
            return StringHelper.replace(body, placeholder, imageBlock);
        }

        return body;
    }

    /**
     * Positions 4 to 12 in codePageInfo map to 1 to 9 (position minus 3), and every other position
     * gives -1. For example, position 7 gives 4.
     */
    public static long getLocaleIndex(String charsetName) {
        switch (codePageInfo.getIndex(charsetName)) {
            case 4:
                return 1L;
            case 5:
                return 2L;
            case 6:
                return 3L;
            case 7:
                return 4L;
            case 8:
                return 5L;
            case 9:
                return 6L;
            case 10:
                return 7L;
            case 11:
                return 8L;
            case 12:
                return 9L;
            default:
                return -1L;
        }
    }

    /**
     * Reads from the stream's current position. It requires the JPEG start-of-image and APP0
     * markers (FF D8 FF E0), then checks the APP0 identifier and the zero byte after it. It then
     * walks the segments until it finds an FF C0 frame header and returns its width and height.
     * Anything else, or running off the end, gives 0 by 0.
     */
    public static ImageSize readJpegDimensions(Stream im) {
        byte[] buffer = new byte[4];

        im.read(buffer, 0, 4);

        if (buffer[0] != (byte) 0xFF || buffer[1] != (byte) 0xD8 || buffer[2] != (byte) 0xFF || buffer[3] != (byte) 0xE0) {
            return new ImageSize(0, 0);
        }

        // offset is where the APP0 length field starts. Adding that length, which counts its own
        // two bytes, gives the position of the next marker: with a length of 16 and offset 4, the
        // next marker is at 20.
        long offset = im.getPosition();
        im.read(buffer, 0, 2);
        // Segment lengths are 16-bit big-endian values, high byte first.
        int blockLength = ((buffer[0] & 0xFF) << 8) + (buffer[1] & 0xFF);

        im.read(buffer, 0, 4);

        if (!(StringDecoder.decode(new byte[]{})).equals(EncodingProvider.getDefault().getString(buffer, 0, 4))
                || im.readByte() != 0) {
            return new ImageSize(0, 0);
        }

        offset += blockLength;
        while (offset < im.getLength()) {
            im.setPosition(offset);

            im.read(buffer, 0, 4);
            // buffer holds the two marker bytes followed by the two length bytes of the segment at
            // offset.
            blockLength = ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);

            // A frame header needs at least 7 bytes (length, precision, height, width), so shorter
            // segments are never read as one.
            if (blockLength >= 7) {
                if (buffer[0] == (byte) 0xFF && buffer[1] == (byte) 0xC0) {
                    // Skips the one-byte sample precision, so the next four bytes are height then
                    // width, each big-endian.
                    im.setPosition(im.getPosition() + 1);

                    im.read(buffer, 0, 4);
                    int height = ((buffer[0] & 0xFF) << 8) + (buffer[1] & 0xFF);
                    int width = ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);

                    return new ImageSize(width, height);
                }
            }

            // The extra 2 covers the marker bytes, which the segment length does not count.
            offset = offset + blockLength + 2;
        }

        return new ImageSize(0, 0);
    }

    /**
     * Skips 6 bytes, two zero-terminated strings, 8 bytes and a third zero-terminated string, then
     * reads a 32-bit data size. It copies that many bytes, or fewer if the stream runs out, into
     * the attachment's stream, sets its media type and rewinds that stream. The remaining bytes
     * are read as UTF-8 path text, and the file name from the last part becomes the attachment's
     * name when it is an Attachment.
     */
    public static void readEmbeddedAttachment(MemoryStream stream, AttachmentBase attachment) {
        byte[] b = new byte[10];

        stream.read(b, 0, 6);

        int current;
        do {
            current = stream.readByte();
            // Reaching the end of the input while skipping a terminated string abandons parsing,
            // leaving the attachment untouched.
            if (current == -1) {
                return;
            }
        } while (current != 0);

        do {
            current = stream.readByte();
            if (current == -1) {
                return;
            }
        } while (current != 0);

        stream.read(b, 0, 8);

        do {
            current = stream.readByte();
            if (current == -1) {
                return;
            }
        } while (current != 0);

        stream.read(b, 0, 4);

        int dataSize = BitConverter.toInt32(b, 0);
        // A negative size also stops parsing before the attachment is changed.
        if (dataSize < 0) {
            return;
        }

        long available = Math.max(0L, stream.getLength() - stream.getPosition());
        // Clamping to the bytes left protects against a size field larger than the data. For
        // example, a size of 1000 with 400 bytes remaining copies 400.
        byte[] imageData = new byte[(int) Math.min((long) dataSize, available)];
        int readBytes = stream.read(imageData, 0, imageData.length);

        // The media type is set even when zero bytes were copied.
        attachment.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
        attachment.getStream().write(imageData, 0, readBytes);
        attachment.getStream().seek(0L, 0);

        int unknowDataSize = (int) (stream.getLength() - stream.getPosition());
        byte[] unknowData = new byte[unknowDataSize];

        stream.read(unknowData, 0, unknowData.length);

        String filePath = EncodingProvider.getUtf8().getString(unknowData);

        // The path text is split on NUL characters and only the last resulting part is used for
        // the name.
        String[] filePathParts = StringHelper.split(filePath, new char[]{0}, (short) 1);

        if (filePathParts.length > 0) {
            if (attachment instanceof Attachment) {
                ((Attachment) attachment).setName(PathUtil.getFileName(filePathParts[filePathParts.length - 1]));
            }
        }
    }

    /**
     * Uses the long file name when present, else the short one. True when the MIME tag starts with
     * one of three prefixes (option 5) and the file name contains the given text, compared
     * ignoring case in the invariant culture.
     */
    private static boolean isImageAttachment(MapiAttachment attachment) {
        String fileName = !StringHelper.isNullOrEmpty(attachment.getLongFileName()) ? attachment.getLongFileName() : attachment.getFileName();
        return (StringHelper.startsWithPrefixIgnoreCase(attachment.getMimeTag(), StringDecoder.decode(new byte[]{}), (short) 5) ||
                StringHelper.startsWithPrefixIgnoreCase(attachment.getMimeTag(), StringDecoder.decode(new byte[]{}), (short) 5) ||
                StringHelper.startsWithPrefixIgnoreCase(attachment.getMimeTag(), StringDecoder.decode(new byte[]{}), (short) 5))
                && StringHelper.containsWithCulture(fileName, StringDecoder.decode(new byte[]{}), true, CultureInfoProvider.getInvariant());
    }

    /**
     * Looks through every named property and keeps the string value of the last one whose name id
     * starts with the prefix; later matches overwrite earlier ones. The value is read with the
     * message code page. It returns false when nothing matched or the value is empty, and
     * otherwise requires both substrings to be present.
     */
    private static boolean hasMatchingNamedProperty(MapiMessage message) {
        String nameId = null;

        for (MapiNamedProperty property : (IGenericCollection<MapiNamedProperty>) message.getNamedProperties().getValues()) {
            if (StringHelper.startsWithPrefixIgnoreCase(property.getNameId(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                nameId = property.getString(message.getCodePage());
            }
        }

        if (StringHelper.isNullOrEmpty(nameId)) {
            return false;
        } else {
            return StringHelper.contains(nameId, StringDecoder.decode(new byte[]{})) && StringHelper.contains(nameId, StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Requires exactly one attachment, that it passes isImageAttachment, and that the named
     * property check succeeds.
     */
    static boolean isSingleImageMessage(MapiMessage message) {
        if (message.getAttachments().size() != 1) {
            return false;
        }

        if (!isImageAttachment(message.getAttachments().get_Item(0))) {
            return false;
        }

        return hasMatchingNamedProperty(message);
    }

    /**
     * Needs a message class with the required prefix and suffix and a single image attachment.
     * Unlike isSingleImageMessage, it requires the named property check to fail, so a message
     * passes at most one of the two.
     */
    static boolean isPlainImageMessage(MapiMessage message) {
        if (!StringHelper.startsWithPrefix(message.getMessageClass(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)
                || !StringHelper.endsWithIgnoreCase(message.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return false;
        }

        if (message.getAttachments().size() != 1) {
            return false;
        }

        if (!isImageAttachment(message.getAttachments().get_Item(0))) {
            return false;
        }

        return !hasMatchingNamedProperty(message);
    }

    /**
     * Needs the same message class checks and exactly one attachment. That attachment must carry
     * an attach method of 1 and a MIME tag with the given prefix; isImageAttachment is not
     * consulted.
     */
    static boolean isInlineImageMessage(MapiMessage message) {
        if (!StringHelper.startsWithPrefix(message.getMessageClass(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)
                || !StringHelper.endsWithIgnoreCase(message.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return false;
        }

        if (message.getAttachments().size() != 1) {
            return false;
        }

        MapiAttachment attachment = message.getAttachments().get_Item(0);

        int[] attachBehaviour = {0};
        // result is true when the attach method property is missing, so a missing property rejects
        // the message before its value is inspected.
        boolean result = !attachment.tryGetPropertyInt32(MapiPropertyTag.PR_ATTACH_METHOD, attachBehaviour);

        if (result) {
            return false;
        }

        if (attachBehaviour[0] != 1) {
            return false;
        }

        return StringHelper.startsWithPrefixIgnoreCase(attachment.getMimeTag(), StringDecoder.decode(new byte[]{}), (short) 5);
    }

    /**
     * Parses one record. It reads an id (a coded section for a length field of 0xFFFFFFFF or
     * 0xFFFFFFFE, else up to 513 bytes of default-encoded text), skips an optional sized block,
     * skips 16 header bytes and reads two 32-bit offsets. Finally it reads a length and returns
     * that many bytes, or fewer when the stream runs out. The id and offsets are passed back
     * through one-element arrays, and null means the record was rejected.
     */
    public static byte[] readDataBlock(MemoryStream stream, int[] hrOffset, int[] rdOffset, String[] id) {
        byte[] intBytes = new byte[4];

        stream.read(intBytes, 0, intBytes.length);
        long blockLength = BitConverter.toUInt32(intBytes, 0);
        if (Long.compare(blockLength, 0xffffffffL) == 0 ||
                Long.compare(blockLength, 0xfffffffeL) == 0) {
            stream.read(intBytes, 0, intBytes.length);
            long rdSection = BitConverter.toUInt32(intBytes, 0);

            // Section codes 3, 8 and 14 set a fixed id, and code 2 rejects the record. Any other
            // code leaves id[0] as the caller set it and carries on.
            switch ((int) rdSection) {
                case 3:
                    id[0] = StringDecoder.decode(new byte[]{});
                    break;
                case 8:
                    id[0] = StringDecoder.decode(new byte[]{});
                    break;
                case 14:
                    id[0] = StringDecoder.decode(new byte[]{});
                    break;
                case 2:
                    return null;
                default:
                    break;
            }
        } else {
            // An inline id must be 1 to 513 bytes long; a length of 0x10, for example, reads a
            // 16-byte id.
            if (Long.compare((blockLength & 0xffffffffL), 0L) > 0 && Long.compare((blockLength & 0xffffffffL), 513) <= 0) {
                byte[] stringBytes = new byte[(int) (blockLength & 0xffffffffL)];
                stream.read(stringBytes, 0, stringBytes.length);
                id[0] = EncodingProvider.getDefault().getString(stringBytes);
            } else if (Long.compare(blockLength & 0xffffffffL, 0L) == 0 || Long.compare(blockLength & 0xffffffffL, 513L) > 0) {
                return null;
            }
        }

        byte[] rdLengthBytes = new byte[4];
        stream.read(rdLengthBytes, 0, rdLengthBytes.length);
        long rdLength = BitConverter.toUInt32(rdLengthBytes, 0);
        // The upper bound is always met for a masked 32-bit value, so only the minimum of 5
        // decides whether the sized block is skipped. Smaller values consume just the length
        // field.
        if (Long.compare(rdLength & 0xffffffffL, 5) >= 0 && Long.compare(rdLength & 0xffffffffL, 0xffffffffL) <= 0) {
            long rdAvailable = Math.max(0L, stream.getLength() - stream.getPosition());
            // The skipped block is clamped to the bytes left, so an oversized length stops at the
            // end of the stream.
            byte[] rdDataBytes = new byte[(int) Math.min(rdLength & 0xffffffffL, rdAvailable)];

            stream.read(rdDataBytes, 0, rdDataBytes.length);
        }

        byte[] headerData = new byte[16];
        stream.read(headerData, 0, headerData.length);

        byte[] hrArray = new byte[4];
        stream.read(hrArray, 0, hrArray.length);
        // The offsets are stored even if the returned block later turns out to be rejected by a
        // negative length.
        hrOffset[0] = BitConverter.toInt32(hrArray, 0);

        stream.read(hrArray, 0, hrArray.length);
        rdOffset[0] = BitConverter.toInt32(hrArray, 0);

        stream.read(hrArray, 0, 4);
        int rdBlockDataLength = BitConverter.toInt32(hrArray, 0);
        if (rdBlockDataLength < 0) {
            return null;
        }

        long blockAvailable = Math.max(0L, stream.getLength() - stream.getPosition());
        byte[] rdBlockData = new byte[(int) Math.min((long) rdBlockDataLength, blockAvailable)];
        stream.read(rdBlockData, 0, rdBlockData.length);

        return rdBlockData;
    }

    /**
     * Despite the name, this tests whether the text starts with the tag, not whether it contains
     * it anywhere. Null or empty input gives false.
     */
    static boolean containsTag(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return false;
        }

        return StringHelper.startsWith(value, StringDecoder.decode(new byte[]{}));
    }

    /**
     * Null gives false; other bytes are decoded with the default encoding and checked with
     * containsTag.
     */
    static boolean containsTagBytes(byte[] uriBytes) {
        if (uriBytes == null) {
            return false;
        }

        String uri;
        EncodingProvider encoding = EncodingProvider.getDefault();
        uri = encoding.getString(uriBytes);

        return containsTag(uri);
    }

    /**
     * Carriage return, line feed and tab are always allowed. Any other character whose
     * CharClassifier type is 29, 14 or 15 returns true at once, and empty or null text returns
     * false.
     */
    static boolean hasControlCharacters(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            return false;
        }

        for (int index = 0; index < text.length(); index++) {
            char subChar = text.charAt(index);

            if (subChar != '\r' && subChar != '\n' && subChar != '\t') {
                switch (CharClassifier.getCharType(subChar)) {
                    case 29:
                    case 14:
                    case 15:
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * A date value of zero or below gives DateTime.MinValue. A time of zero or below keeps
     * 00:00:00, and the result is built as a UTC DateTime.
     */
    static DateTime decodeDosDateTime(int fatDate, int fatTime) {
        if (fatDate <= 0) {
            return DateTime.MinValue;
        }

        // Decoding the FAT.
        int year = 0;
        int month = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;

        // Put the first 5 bits of fatDate in day and so on.
        int day = fatDate & 0x1F;
        month = (fatDate >> 5) & 0x0F;
        // The year is taken from bit 9 upward and used as stored, without any offset.
        year = (fatDate >> 9) & 0x3FFFFF;

        // Time bits: seconds in bits 0 to 5, minutes in 6 to 11, hours in 12 to 16. For example,
        // 62942 decodes to 15:23:30.
        if (fatTime > 0) {
            second = fatTime & 0x3F;
            minute = (fatTime >> 6) & 0x3F;
            hour = (fatTime >> 12) & 0x1F;
        }
        return new DateTime(year, month, day, hour, minute, second, DateTimeKind.Utc);
    }

    /**
     * Code page ids filled once by the static initializer, in ascending order. The reference is
     * final, but the list itself can still be changed by any code in the package.
     */
    static final List<Integer> codePages = new List<>();
    /**
     * Name table whose getIndex positions drive detectEncodingType (positions 0 to 3) and
     * getLocaleIndex (positions 4 to 12); it is built from 13 entries.
     */
    private static final CodeMap codePageInfo;

    static {
        // Runs once when the class loads, before any method can read codePages or codePageInfo.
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

        // Argument order defines each entry's position, so inserting or moving an entry shifts the
        // codes returned by detectEncodingType and getLocaleIndex.
        codePageInfo = new CodeMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "", "",
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}), "", "", "", StringDecoder.decode(new byte[]{}));
    }

    /**
     * Created once at class load with option value 0; it is private and shared by the whole class.
     */
    private static final PatternMatcher textCodec = new PatternMatcher(StringDecoder.decode(new byte[]{}), 0);
}
