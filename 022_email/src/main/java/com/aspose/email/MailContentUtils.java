/*
 * Static helper routines for mail message content, with no instance state. They cover checking
 * GUID text, packing and unpacking little-endian integers, searching byte arrays for ASCII text,
 * choosing text encodings by code page, sniffing content type from leading bytes, and building and
 * parsing id byte blocks. They also read plain or HTML body text from a message or its alternate
 * views, and parse attachment and property blocks out of memory streams. getNormalizedBody runs
 * body text through cleanHtmlText, embedAttachmentImages and embedLinkedResources, which call
 * replaceImageReference, buildImageStyle and readJpegSize, and it ends with cleanPlainText. The
 * only shared state is the two tables filled by the static initializer: knownCodePages, and
 * encodingNames, whose positions drive detectEncodingId and mapEncodingName.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.drawing.Image2;
import com.aspose.email.internal.drawing.SizeI;
import com.aspose.email.internal.imaging4.ImageFormat;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Helper routines for MAPI and MIME message content.
/// </summary>
class MailContentUtils {
    /**
     * Sentinel -1, the same value indexOfString and indexOfStringFrom return when the ASCII text
     * is not found in the byte array.
     */
    static int notFoundIndex = -1;

    /**
     * Compiled once when the class loads, with option flag 0, so every caller shares the same
     * pattern instance.
     */
    private static final Pattern2 matcher = new Pattern2(ByteStringDecoder.decode(new byte[]{}), 0);

    /**
     * Returns false for null or empty text and judges the trimmed value. It accepts only a
     * 36-character body, or that body wrapped in braces for 38 characters, with hyphens at body
     * offsets 8, 13, 18 and 23 and only hex digits or hyphens elsewhere.
     */
    static boolean isGuidString(String text) {
        if (StringUtil.isNullOrEmpty(text))
            return false;
        String value = StringUtil.trim(text);

        // A leading brace with at least 38 characters demands the closing brace at index 37 and a
        // length of exactly 38. Any other text must be exactly 36 characters long. So "{" plus 40
        // characters fails here, while a plain 36-character value goes on to the hyphen test.
        boolean isValidLengthStringUids = (('{' == value.charAt(0) && value.length() >= 38) ? ('}' == value.charAt(37) && 38 == value.length()) : 36 == value.length());
        if (!isValidLengthStringUids) {
            return false;
        }
        // The offset of 1 skips the opening brace, so the hyphen positions and the character scan
        // are measured from the first character of the GUID body.
        int nStartIndex = '{' == value.charAt(0) ? 1 : 0;
        // Hyphens split the body into groups of 8, 4, 4, 4 and 12 characters. A value with a
        // hyphen one place off is rejected before any character is scanned.
        boolean isValidFormatStringUids = ('-' == value.charAt(nStartIndex + 8)
                && '-' == value.charAt(nStartIndex + 13) && '-' == value.charAt(nStartIndex + 18)
                && '-' == value.charAt(nStartIndex + 23));
        if (!isValidFormatStringUids) {
            return false;
        }

        // (A-F, a-f, 0-9, - )
        int m = value.length() - nStartIndex;
        // The scan runs from nStartIndex up to length minus nStartIndex. For a braced value of
        // length 38, m is 37, so indices 1 to 36 are checked and the closing brace at 37 is never
        // tested as a hex digit. The loop stops at the first bad character and the false result is
        // returned.
        for (int i = nStartIndex; i < m; i++) {
            char temp = value.charAt(i);
            isValidFormatStringUids = ((('A' <= temp && ('F' >= temp)) || (('a' <= temp && ('f' >= temp)))
                    || ('0' <= temp && ('9' >= temp)) || ('-' == temp)));

            if (!isValidFormatStringUids) {
                break;
            }
        }

        return isValidFormatStringUids;
    }

    /**
     * Tests only the upper 16 bits of the tag. For example 0x8001001F shifts to 0x8001 and gives
     * true, while 0x0037001F shifts to 0x0037 and gives false. The value 0xFFFF in the upper half
     * is excluded by the upper bound.
     */
    static boolean isUserPropertyId(long propertyId) {
        return propertyId >> 16 >= 0x8000L && propertyId >> 16 <= 0xfffeL;
    }

    /// <summary>
    /// Converts a UInt32 value to Byte Array
    /// </summary>
    /// <param name="value">Integer value to be converted</param>
    /// <returns>Corresponding Byte Array</returns>
    static byte[] encodeUInt32(long value) {
        // Writes the least significant byte first, so 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
        // Bits above the lowest 32 are masked away and do not affect the result.
        byte[] bytearr = new byte[4];
        long num = value & 0x00FFL;
        bytearr[0] = (byte) num;

        num = (value & 0xFF00L) >> 8;
        bytearr[1] = (byte) num;

        num = (value & 0xFF0000L) >> 16;
        bytearr[2] = (byte) num;

        num = (value & 0xFF000000L) >> 24;
        bytearr[3] = (byte) num;

        return bytearr;
    }

    /// <summary>
    /// Converts two UInt32 values to an 8-byte array (low word little-endian, high word big-endian).
    /// </summary>
    /// <param name="dwordLow">The lower word</param>
    /// <param name="dwordHigh">The higher word</param>
    /// <returns>Corresponding Byte Array</returns>
    static byte[] encodeUInt64Pair(long dwordLow, long dwordHigh) {
        // Worked example: dwordLow 0x01020304 and dwordHigh 0x05060708 give the bytes 04 03 02 01
        // 05 06 07 08. Each word keeps only its low 32 bits.
        byte[] bytearr = new byte[8];
        long num = dwordLow & 0x00FFL;
        bytearr[0] = (byte) num;

        num = (dwordLow & 0xFF00L) >> 8;
        bytearr[1] = (byte) num;

        num = (dwordLow & 0xFF0000L) >> 16;
        bytearr[2] = (byte) num;

        num = (dwordLow & 0xFF000000L) >> 24;
        bytearr[3] = (byte) num;

        // From here on the high word is written most significant byte first, which reverses the
        // byte order used for the low word.
        num = (dwordHigh & 0xFF000000L) >> 24;
        bytearr[4] = (byte) num;

        num = (dwordHigh & 0xFF0000L) >> 16;
        bytearr[5] = (byte) num;

        num = (dwordHigh & 0xFF00L) >> 8;
        bytearr[6] = (byte) num;

        num = dwordHigh & 0x00FFL;
        bytearr[7] = (byte) num;

        return bytearr;
    }

    /// <summary>
    /// Convert four bytes from buffer to UInt32 value
    /// </summary>
    /// <param name="buffer">byte[] buffer</param>
    /// <param name="offset">position in buffer</param>
    /// <returns></returns>
    static long readUInt32(byte[] buffer, int offset) {
        // Needs four bytes starting at offset and assembles them least significant byte first.
        // Bytes 78 56 34 12 give 0x12345678. The final mask keeps the result within the unsigned
        // 32-bit range.
        if ((offset + 4) <= buffer.length) {
            // Masking with 0xFF before widening turns a byte such as 0xFF into 255 instead of -1,
            // so the shifted value never picks up sign bits.
            long high = ((long) (buffer[offset + 3] & 0xFF)) << 24;
            high &= 0xFFFFFFFFL;

            long middleHigh = ((long) (buffer[offset + 2] & 0xFF)) << 16;
            middleHigh &= 0xFFFFFFFFL;

            long middleLow = ((long) (buffer[offset + 1] & 0xFF)) << 8;
            middleLow &= 0xFFFFFFFFL;

            long low = buffer[offset + 0] & 0xFF;
            long result = high | middleHigh | middleLow | low;
            result &= 0xFFFFFFFFL;

            return result;
        } else {
            // Reached when fewer than four bytes remain after offset; for example, a 6-byte buffer
            // read at offset 3 needs bytes 3 to 6 and has only 3 to 5.
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Gets first position of substring in array.
    /// </summary>
    /// <param name="sourceArray">Source array.</param>
    /// <param name="subString">Target String to look into byte[] .</param>
    /// <returns>Return Index of string, or -1 if not found</returns>
    static int indexOfString(byte[] sourceArray, String subString) {
        // Searches from index 0, so it returns the first full match anywhere in the array, or -1.
        return indexOfStringFrom(sourceArray, subString, 0);
    }

    /**
     * Collects the start index of every match of the ASCII bytes of subString, overlapping matches
     * included. Searching "aa" in the bytes of "aaa" yields {0, 1}. A source shorter than the
     * pattern yields an empty array.
     */
    static Integer[] findAllStrings(byte[] sourceArray, String subString) {
        List<Integer> tempResults = new List<Integer>();

        byte[] subStringArray = TextEncoding.getAsciiEncoding().getBytes(subString);
        if (sourceArray.length < subStringArray.length) {
            return tempResults.toArray(new Integer[0]);
        }

        // Jumps to the next byte equal to the pattern's first byte, so the full comparison only
        // runs at candidate positions.
        int currentPosition = com.aspose.email.system.Array.indexOf(com.aspose.email.system.Array.boxing(sourceArray), (byte) subStringArray[0]);
        while (currentPosition != -1) {
            boolean flag = true;
            // Candidates only move rightwards, so once one is too close to the end no later one
            // can fit either, and the results gathered so far are returned.
            if (sourceArray.length - currentPosition < subStringArray.length) {
                return tempResults.toArray(new Integer[0]);
            }
            for (int i = 0; i < subString.length(); i++) {
                if (sourceArray[currentPosition + i] != subStringArray[i]) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                tempResults.addItem(currentPosition);
            }

            // Resuming one byte past the candidate, rather than past the whole match, is what lets
            // overlapping matches be found.
            currentPosition = com.aspose.email.system.Array.indexOf(com.aspose.email.system.Array.boxing(sourceArray), (byte) subStringArray[0], currentPosition + 1);
        }

        return tempResults.toArray(new Integer[0]);
    }

    /// <summary>
    /// Gets first position of substring in array.
    /// </summary>
    /// <param name="sourceArray">Source array.</param>
    /// <param name="subString">Target String to look into byte[] .</param>
    /// <param name="startIndex">Start Index to read from.</param>
    /// <returns>Return Index of string.</returns>
    static int indexOfStringFrom(byte[] sourceArray, String subString, int startIndex) {
        // Returns the first full match at or after startIndex, or -1. For the bytes of "abcabc",
        // pattern "ca" and start 0, the first candidate is index 2, bytes 2 and 3 match, and 2 is
        // returned.
        byte[] subStringArray = TextEncoding.getAsciiEncoding().getBytes(subString);
        if (sourceArray.length < subStringArray.length) {
            return -1;
        }

        int start = startIndex;
        int currentPosition = com.aspose.email.system.Array.indexOf(com.aspose.email.system.Array.boxing(sourceArray), (byte) subStringArray[0], start);
        while (currentPosition != -1) {
            // A candidate too near the end means no match can follow, so -1 is returned without
            // scanning further.
            if (sourceArray.length - currentPosition < subStringArray.length) {
                return -1;
            }
            boolean flag = true;
            for (int i = 0; i < subString.length(); i++) {
                if (sourceArray[currentPosition + i] != subStringArray[i]) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                return currentPosition;
            }

            currentPosition = com.aspose.email.system.Array.indexOf(com.aspose.email.system.Array.boxing(sourceArray), (byte) subStringArray[0], currentPosition + 1);
        }

        // The loop exits normally only after indexOf has reported no further candidate, so this
        // value is always -1.
        return currentPosition;
    }

    /// <summary>
    /// Converts Range of Byte Array to String.
    /// </summary>
    /// <param name="sourceArray">Source array.</param>
    /// <param name="startIndex">Start Index to read from.</param>
    /// <param name="length">Length from StartIndex to convert.</param>
    /// <returns>Return String from Range of Byte Array</returns>
    static String decodeRange(byte[] sourceArray, int startIndex, int length) {
        // Copies length bytes starting at startIndex into a new array and decodes them as ASCII.
        // The range must lie inside sourceArray for the copy to succeed.
        byte[] byteArr = new byte[length];

        ArrayCopier.copy(com.aspose.email.system.Array.boxing(sourceArray), startIndex, com.aspose.email.system.Array.boxing(byteArr), 0, length);

        return TextEncoding.getAsciiEncoding().getString(byteArr);
    }

    /// <summary>
    /// Replaces The First Occurrence of string
    /// </summary>
    /// <param name="sourceValue">String to be replaced</param>
    /// <param name="findValue">Value to find</param>
    /// <param name="replacementValue">Value to be replaced with </param>
    /// <returns>String by replacing</returns>
    static String replaceFirstOccurrence(String sourceValue, String findValue, String replacementValue) {
        // Empty or null source gives an empty string, and empty or null findValue returns the
        // source unchanged. A null replacement is treated as empty, which turns the call into
        // deleting the first match. For example "a-b-c" with "-" and "+" gives "a+b-c".
        if (StringUtil.isNullOrEmpty(sourceValue)) {
            return StringUtil.empty;
        }
        if (StringUtil.isNullOrEmpty(findValue)) {
            return sourceValue;
        }
        if (StringUtil.isNullOrEmpty(replacementValue)) {
            replacementValue = StringUtil.empty;
        }

        int index = -1;
        index = StringUtil.indexOf(sourceValue, findValue, 0);
        if (index == -1) {
            return sourceValue;
        } else {
            // Removing the match and inserting the replacement at the same index changes only the
            // first occurrence and leaves later ones alone.
            String newValue = StringUtil.remove(sourceValue, index, findValue.length());
            return StringUtil.insert(newValue, index, replacementValue);
        }
    }

    /**
     * Null input gives false without running the regular expression; any other input is tested
     * with PatternMatcher.isMatch.
     */
    static boolean matchesPatternB(String input) {
        if (input == null)
            return false;

        return com.aspose.email.internal.regex.PatternMatcher.isMatch(input, ByteStringDecoder.decode(new byte[]{}));
    }

    /**
     * Null input gives false; otherwise it returns the result of Pattern2.matchesWith with option
     * value 66.
     */
    static boolean matchesPatternC(String input) {
        if (input == null)
            return false;

        return Pattern2.matchesWith(input, ByteStringDecoder.decode(new byte[]{}), 66);
    }

    /**
     * Same shape as matchesPatternC, with its own pattern and the same option value 66.
     */
    static boolean matchesPatternD(String input) {
        if (input == null)
            return false;

        return Pattern2.matchesWith(input, ByteStringDecoder.decode(new byte[]{}), 66);
    }

    /**
     * Same shape again, with its own pattern and option value 66.
     */
    static boolean matchesPatternE(String input) {
        if (input == null)
            return false;

        return Pattern2.matchesWith(input, ByteStringDecoder.decode(new byte[]{}), 66);
    }

    /// <summary>
    /// Encodes string based on Option Value
    /// </summary>
    /// <param name="subject">String to Be Encoded</param>
    /// <param name="valueOption">Option Value</param>
    /// <returns>Encoding Byte Array</returns>
    static byte[] encodeWithCharsetOption(String subject, int valueOption) {
        // Only option 1 selects UTF-8; every other value, including 0 and negatives, falls back to
        // ASCII.
        return valueOption == 1
                ? TextEncoding.getUtf8Encoding().getBytes(subject)
                : TextEncoding.getAsciiEncoding().getBytes(subject);
    }

    /// <summary>
    /// Encodes string based on detected code page.
    /// </summary>
    /// <param name="input">String to Be Encoded</param>
    /// <returns>Encoding Byte Array</returns>
    static byte[] encodeWithDetectedCharset(String input) {
        // The session inspects the input to pick a code page. The encoding is resolved from that
        // code page before reset is called, so the session's choice is captured before its state
        // is cleared. The bytes are then produced by that encoding.
        EncodingSession session = new EncodingSession();
        session.setSource(input);
        TextEncoding encInput = CodePages.encodingByCodePage(session.getCodePage());
        session.reset();
        return encInput.getBytes(input);
    }

    /**
     * Returns true when no code page can be derived from the locale property, since
     * getCodePageProperty then returns 0. Otherwise it compares the ids of the encodings resolved
     * from both numbers, so two different code-page numbers that resolve to the same encoding
     * still count as matching.
     */
    static boolean hasMatchingCodePage(MapiPropertyContainer mapiPropertyContainer) {
        int propertyCodePage = getCodePageProperty(mapiPropertyContainer);
        if (propertyCodePage > 0) {
            TextEncoding enc1 = CodePages.encodingByCodePage(mapiPropertyContainer.getCodePage());
            TextEncoding enc2 = CodePages.encodingByCodePage(propertyCodePage);
            return (CodePages.getCodePageId(enc1) == CodePages.getCodePageId(enc2));
        }
        return true;
    }

    /**
     * Reads int32 property 0x3FF10003 as a culture id through a one-element array used as an out
     * parameter. It maps the id to that culture's text code page. A missing property, or any
     * runtime failure in the culture lookup, yields 0.
     */
    static int getCodePageProperty(MapiPropertyContainer mapiPropertyContainer) {
        int codePageLcid = 0;
        int[] refCodePageLcid = {codePageLcid};
        boolean tryGetPropertyInt32 = mapiPropertyContainer.tryGetPropertyInt32(0x3FF10003L, refCodePageLcid);
        codePageLcid = refCodePageLcid[0];
        if (tryGetPropertyInt32) {
            try {
                CultureInfo culture = CultureInfo.getById(codePageLcid);
                return culture.getTextInfo().getCodePage();
            } catch (RuntimeException e) {
                return 0;
            }
        }

        return 0;
    }

    /// <summary>
    /// Builds encoded bytes by using defaultDecodedString, defaultEncodedString and defaultEncoding.
    /// </summary>
    /// <param name="defaultDecodedString">The Decoded String.</param>
    /// <param name="defaultEncodedString">The Encoded String.</param>
    /// <param name="defaultEncoding">The Default Encoding.</param>
    /// <returns>Returns Encoded String Bytes</returns>
    static byte[] buildEncodedPayload(String defaultDecodedString, String defaultEncodedString, String defaultEncoding) {
        // Null input gives an empty array. Otherwise the output is three prefix pieces, the middle
        // one being BomDetector.secondPrefix, followed by three UTF-8 fields, each ended by two
        // zero bytes. The fields are the encoded string (or the decoded one when it is empty), the
        // encoding name, and the trimmed decoded string.
        if (defaultDecodedString == null) {
            return new byte[0];
        }
        // Trimming happens first, so both the fallback first field and the last field use the
        // trimmed text.
        defaultDecodedString = StringUtil.trim(defaultDecodedString);
        List<byte[]> inputByteList = new List<byte[]>();
        inputByteList.add(new byte[]{});
        inputByteList.add(BomDetector.secondPrefix);
        inputByteList.add(new byte[]{});
        byte[] buffer = ByteUtils.concatAll(inputByteList);
        byte[] unicodeTerminator = new byte[]{0, 0};
        MemoryStream stream = new MemoryStream();
        try {
            stream.write(buffer, 0, buffer.length);
            byte[] tmpBuffer;
            // When no encoded form is supplied, the decoded text fills the first field too, so the
            // decoded text appears twice in the output.
            if (StringUtil.isNullOrEmpty(defaultEncodedString)) {
                tmpBuffer = TextEncoding.getUtf8Encoding().getBytes(defaultDecodedString);
            } else {
                tmpBuffer = TextEncoding.getUtf8Encoding().getBytes(defaultEncodedString);
            }
            stream.write(tmpBuffer, 0, tmpBuffer.length);
            stream.write(unicodeTerminator, 0, unicodeTerminator.length);

            tmpBuffer = TextEncoding.getUtf8Encoding().getBytes(defaultEncoding);
            stream.write(tmpBuffer, 0, tmpBuffer.length);
            stream.write(unicodeTerminator, 0, unicodeTerminator.length);

            tmpBuffer = TextEncoding.getUtf8Encoding().getBytes(defaultDecodedString);
            stream.write(tmpBuffer, 0, tmpBuffer.length);
            stream.write(unicodeTerminator, 0, unicodeTerminator.length);
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// <summary>
    /// Checks whether the first count bytes of both arrays match.
    /// The same reference, or a null array, counts as a match.
    /// </summary>
    static boolean startsWithBytes(byte[] value, byte[] prefix, int count) {
        // A count of 0 always matches, and a count larger than either array's length gives false.
        // For example {1,2,3} against prefix {1,2} with count 2 returns true.
        if (value == prefix || value == null || prefix == null) {
            return true;
        }
        if (value.length < count || prefix.length < count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (value[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    // Set the MessageItem property and makes the type compatible with the
    // Strings encoding
    static void setStringProperty(long type, String value, MapiMessageItemBase messageItem) {
        // Keeps the property id in the upper 16 bits and sets the low 16 bits to 0x001F when the
        // store accepts Unicode, or to 0x001E otherwise. For example 0x0037001E becomes 0x0037001F
        // on a Unicode store. The value is encoded with the item's string encoding.
        long realType = type;
        if (messageItem.isStoreUnicodeOk()) {
            realType = (realType & 0xFFFF0000L) | 0x001FL;
        } else {
            realType = (realType & 0xFFFF0000L) | 0x001EL;
        }

        if (!StringUtil.isNullOrEmpty(value)) {
            messageItem.setProperty(MapiProperty
                    .createMapiPropertyFromBytes(realType, messageItem.getStringEncoding().getBytes(value)));
        } else {
            // An empty or null value removes the property under the adjusted tag instead of
            // storing an empty string.
            messageItem.getProperties().remove(realType);
        }
    }

    /// <summary>
    /// Determines the encoding type from the data bytes
    /// </summary>
    /// <param name="contents">The original byte array</param>
    /// <returns>The encoding flag to use for encoding</returns>
    static int detectEncodingId(byte[] contents) {
        // Maps the detected type by its position in encodingNames: position 0 gives 3, 1 gives 1,
        // 2 gives 4 and 3 gives 0. Any name not found at positions 0 to 3 gives -1.
        String type = detectFileType(contents);
        switch (encodingNames.indexOf(type)) {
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

    /// <summary>
    /// Determines the type from the data bytes
    /// </summary>
    /// <param name="contents">The original byte array</param>
    /// <returns>The file type</returns>
    static String detectFileType(byte[] contents) {
        // Null input or input shorter than four bytes returns null. Input that matches no known
        // header returns an empty string, so callers can tell input that was too short from input
        // that was not recognized.
        if (contents == null || contents.length < 4) {
            return null;
        }
        byte[] byte04 = TextEncoding.getAsciiEncoding().getBytes("");
        byte[] byte05 = TextEncoding.getAsciiEncoding().getBytes(ByteStringDecoder.decode(new byte[]{}));

        byte[] byte08 = new byte[]{};
        byte[] byte09 = new byte[]{};
        byte[] byte10 = new byte[]{};
        byte[] byte11 = new byte[]{};
        byte[] byte12 = new byte[]{};

        byte[] byte18 = new byte[]{};

        // Reading the first four bytes as a UInt32 and converting back gives a fresh four-byte
        // copy of the header, so the comparisons below never touch the caller's array.
        byte[] header4 = BitConverter.getBytesUInt32(BitConverter.toUInt32(contents, 0));
        // The tests run in a fixed order and the first match wins, so moving a test changes which
        // type is reported when two headers overlap.
        if (startsWithBytes(header4, byte04, byte04.length)) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        if (startsWithBytes(header4, byte05, byte05.length)) {
            return ByteStringDecoder.decode(new byte[]{});
        }

        if (startsWithBytes(header4, byte08, byte08.length) || startsWithBytes(header4, byte09, byte09.length)) {
            return ByteStringDecoder.decode(new byte[]{});
        }

        if (startsWithBytes(header4, byte10, byte10.length) || startsWithBytes(header4, byte11, byte11.length)
                || startsWithBytes(header4, byte12, byte12.length)) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        // The structured checks below read the whole contents through a BinaryReader, not just the
        // four-byte header copy.
        if (isKnownDocumentFormat(contents)) {
            return ByteStringDecoder.decode(new byte[]{});
        }

        if (isSignedFormat(contents)) {
            return ByteStringDecoder.decode(new byte[]{});
        }

        if (isMagicPairFormat(contents)) {
            return ByteStringDecoder.decode(new byte[]{});
        }

        // Only inputs of at least eight bytes get this last test. header4 is reused to hold an
        // eight-byte copy of the start.
        if (contents.length >= 8) {
            header4 = BitConverter.getBytesUInt64(BitConverter.toUInt64(contents, 0));
            if (startsWithBytes(header4, byte18, byte18.length)) {
                return ByteStringDecoder.decode(new byte[]{});
            }
        }
        return StringUtil.empty;
    }

    /// <summary>
    /// Known document types.
    /// </summary>
    public static boolean isMagicPairFormat(byte[] data) {
        // True only when the first two 32-bit values read from the start of the data equal the two
        // constants, in that order. The stream is disposed in the finally block on every path.
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(stream);
            if (reader.readUInt32() != 1196314761L) {
                return false;
            }

            if (reader.readUInt32() != 169478669L) {
                return false;
            }

            return true;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// <summary>
    /// Known document types.
    /// </summary>
    public static boolean isKnownDocumentFormat(byte[] data) {
        // True when either of the two header tests accepts the data; isTypeBHeader runs first.
        return isTypeBHeader(data) || isSingleMagicFormat(data);
    }

    /// <summary>
    /// Known document types.
    /// </summary>
    public static boolean isTypeBHeader(byte[] data) {
        // Fixed layout: bytes 0 to 1 hold 0 or 1, bytes 2 to 3 hold 9, bytes 4 to 9 are skipped,
        // and bytes 10 to 11 must be 0. The whole test reads twelve bytes from the start.
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(stream);
            short marker1 = reader.readInt16();
            if (marker1 != 0x0000 && marker1 != 0x0001) {
                return false;
            }

            if (reader.readInt16() != 0x0009) {
                return false;
            }

            // These four reads skip six bytes (2 + 1 + 2 + 1) whose values are not checked, moving
            // the reader to offset 10.
            reader.readInt16();
            reader.readByte();
            reader.readInt16();
            reader.readByte();

            if (reader.readInt16() != 0x0000) {
                return false;
            }

            return true;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// <summary>
    /// Known document types.
    /// </summary>
    public static boolean isSingleMagicFormat(byte[] data) {
        // Needs the 32-bit constant at offset 0 followed by a 16-bit zero at offset 4.
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(stream);
            if (reader.readUInt32() != 2596720087L) return false;
            if (reader.readInt16() != 0x0000) return false;
            return true;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// <summary>
    /// Known document types.
    /// </summary>
    public static boolean isSignedFormat(byte[] data) {
        // The first 32-bit value must be 1 and the stream must hold at least 44 bytes before the
        // reader seeks. That ordering keeps the read of bytes 40 to 43 within the data. That read
        // is then compared with the constant.
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(stream);
            if (reader.readUInt32() != 1L || reader.getStream().getLength() < 44L) return false;
            reader.getStream().setPosition(40L);

            return reader.readUInt32() == 1179469088L;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Decides by the message body type. Type 0 is never embedded, type 1 inspects attachment flags
     * and references into the HTML body, and type 2 requires attach method property 0x37050003 to
     * equal 6. Any other body type throws ArgumentOutOfRangeException.
     */
    public static boolean isAttachmentEmbedded(MapiAttachment attachment, MapiMessageItemBase messageItem) {
        switch (messageItem.getBodyType()) {
            case 0:
                return false;
            case 1: {
                if (attachment.getProperties().containsKey(0x37140003L)) {
                    Long attachmentFlag = attachment.getPropertyLong(0x37140003L);
                    // Either flag bit is enough; for example a flag value of 0x5 has both bits
                    // set, while 0x2 has neither and takes the else branch.
                    if (attachmentFlag != null && ((attachmentFlag.longValue() & 0x4L) == 0x4L || (attachmentFlag.longValue() & 0x1L) == 0x1L)) {
                        if (attachment.getProperties().containsKey(0x3712001EL) || attachment.getProperties().containsKey(0x3712001FL)) {
                            // The 8-bit string variant is preferred when both 0x3712001E and
                            // 0x3712001F are present.
                            String cid = attachment.getProperties().containsKey(0x3712001EL) ? attachment.getProperties().get_Item(0x3712001EL).getString() : attachment.getProperties().get_Item(0x3712001FL).getString();
                            // The raw HTML is checked first, then the HTML with entities
                            // unescaped, so a cid written with character references still counts
                            // as a match.
                            if (StringUtil.contains(messageItem.getBodyHtml(), cid)) {
                                return true;
                            }
                            String content = HttpUtility.unescapeHtml(messageItem.getBodyHtml());
                            if (content.contains(cid)) {
                                return true;
                            }
                        }
                        // Presence of either string variant of 0x3713 is enough on its own, even
                        // when the cid was absent or not found in the body.
                        if (attachment.getProperties().containsKey(0x3713001EL) || attachment.getProperties().containsKey(0x3713001FL)) {
                            return true;
                        }
                    } else {
                        // && binds tighter than ||, so each tag is tested for presence and value
                        // together. A match in either the Unicode or the 8-bit variant returns
                        // true.
                        if (attachment.getProperties().containsKey(0x3716001FL)
                                && ByteStringDecoder.decode(new byte[]{}).equals(attachment.getPropertyString(0x3716001FL)) || attachment.getProperties().containsKey(0x3716001EL)
                                && ByteStringDecoder.decode(new byte[]{}).equals(attachment.getPropertyString(0x3716001EL))) {
                            return true;
                        }
                    }
                } else {
                    // Same value test as the else branch above, used when the flags property is
                    // absent.
                    if (attachment.getProperties().containsKey(0x3716001FL)
                            && ByteStringDecoder.decode(new byte[]{}).equals(attachment.getPropertyString(0x3716001FL)) || attachment.getProperties().containsKey(0x3716001EL)
                            && ByteStringDecoder.decode(new byte[]{}).equals(attachment.getPropertyString(0x3716001EL))) {
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                if (attachment.getProperties().containsKey(0x37050003L)) {
                    // A present property that holds no long value returns false instead of
                    // failing.
                    return (attachment.getPropertyLong(0x37050003L) != null) ? (attachment.getPropertyLong(0x37050003L).longValue() == 0x06L) : false;
                } else {
                    return false;
                }
            }
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /// <summary>
    /// Generates the id bytes.
    /// </summary>
    /// <returns>The id bytes.</returns>
    static byte[] generateIdBytes() {
        // Uses a freshly generated GUID's text as the replica uid and the current time, so each
        // call gives different bytes.
        return generateIdFromNow(GuidGenerator.newGuid().toString());
    }

    /// <summary>
    /// Generates the id bytes.
    /// </summary>
    /// <param name="replicaUid">The replica uid.</param>
    /// <returns>The id bytes.</returns>
    static byte[] generateIdFromNow(String replicaUid) {
        // A copy of the current time is passed, so buildIdBytes works on its own value.
        return buildIdBytes(DateTime.getNow().Clone(), replicaUid);
    }

    /// <summary>
    /// Builds the id bytes: version, 4 zero bytes, the last modification time
    /// (8 bytes, zeros for DateTime.MinValue), 8 zero bytes, the replica uid length and the replica uid.
    /// </summary>
    /// <param name="lastModificationTime">The last modification time.</param>
    /// <param name="replicaUid">The replica uid.</param>
    /// <returns>The id bytes.</returns>
    static byte[] buildIdBytes(DateTime lastModificationTime, String replicaUid) {
        // Starts from a null array that MapiUtils.concatBytes grows piece by piece. The replica
        // uid length is written as a four-byte int taken from the final uid byte array, so it
        // always matches the bytes that follow.
        byte[] inputIdArr = null;
        byte[] version = new byte[]{};
        byte[] guidDatabaseId = new byte[4];

        // Text bytes in the default encoding are the fallback. They are replaced only when the uid
        // has five pieces and parses as a GUID, and any parse failure keeps the text bytes.
        byte[] replicaUidBytes = TextEncoding.getDefaultEncoding().getBytes(replicaUid);
        if (hasFivePieces(replicaUid)) {
            try {
                replicaUidBytes = new GuidGenerator(replicaUid).toBytes();
            } catch (Throwable e) {
                // Ignore Error, use bytes
            }
        }

        inputIdArr = MapiUtils.concatBytes(inputIdArr, version);
        inputIdArr = MapiUtils.concatBytes(inputIdArr, guidDatabaseId);

        // The minimum date is written as eight zero bytes. Any other date is written as the data
        // of a date-time property built from it.
        if (DateTime.op_Equality(lastModificationTime, DateTime.MinValue)) {
            inputIdArr = MapiUtils.concatBytes(inputIdArr, new byte[8]);
        } else {
            inputIdArr = MapiUtils.concatBytes(inputIdArr, MapiProperty.createDateTimeProperty(0x30070040L, lastModificationTime.Clone()).getData());
        }

        inputIdArr = MapiUtils.concatBytes(inputIdArr, new byte[8]);

        inputIdArr = MapiUtils.concatBytes(inputIdArr, BitConverter.getBytesInt32(replicaUidBytes.length));
        inputIdArr = MapiUtils.concatBytes(inputIdArr, replicaUidBytes);
        return inputIdArr;
    }

    /**
     * True only when splitting the uid yields exactly five pieces; this decides whether GUID
     * parsing is attempted.
     */
    private static boolean hasFivePieces(String replicaUid) {
        String[] pieces = replicaUid.split("");
        return pieces.length == 5;
    }

    /// <summary>
    /// Get Base 64 string value of generatedIdBytes
    ///
    /// First retrieve generatedIds, then encode in Base 64 format
    /// </summary>
    /// <returns>Base 64 String</returns>
    static String toBase64String(String replicaUid) {
        // Base64 text of the id bytes built from the given replica uid and the current time.
        return Base64.encode(generateIdFromNow(replicaUid));
    }

    // Decodes the text
    static String decodeEmbeddedText(byte[] RawID) {
        // Reads a four-byte length at offset 36 and takes that many bytes from offset 40. For
        // example, a 56-byte array holding 16 at offset 36 gives bytes 40 to 55. Arrays shorter
        // than 40 bytes, lengths below 1, and lengths past the end all return an empty string.
        String decodedText = StringUtil.empty;

        if (RawID == null || RawID.length < 40) {
            return decodedText;
        }

        int lengthOfStringPiece = BitConverter.toInt32(RawID, 36);
        if (lengthOfStringPiece < 1 || (RawID.length - 40) < lengthOfStringPiece) {
            return decodedText;
        }

        byte[] textByte = new byte[lengthOfStringPiece];
        Array.copy(Array.boxing(RawID), 40, Array.boxing(textByte), 0, lengthOfStringPiece);

        // first try with guid
        try {
            // The bytes are first parsed as a GUID. Any runtime failure there falls back to
            // decoding them as default-encoding text, so this method does not throw for bad text
            // bytes.
            decodedText = new GuidGenerator(textByte).toString();
        } catch (RuntimeException e1) {
            // Ignore Error, use bytes
            decodedText = TextEncoding.getDefaultEncoding().getString(textByte);
        }

        return decodedText;
    }

    /**
     * For each address it appends the display name when there is one. Otherwise it appends
     * getOriginalAddressString with a replacement applied when original is true, or the plain
     * address when it is false. Every entry is followed by delim.
     */
    static String joinAddresses(MailAddressCollection mailAddressCollection, boolean original) {
        String delim = "";

        TextBuilder sb = new TextBuilder(100);
        for (int i = 0; i < mailAddressCollection.size(); i++) {
            String displayNameString = mailAddressCollection.get_Item(i).getDisplayName();
            if (displayNameString.length() > 0) {
                sb.append(displayNameString).append(delim);
            } else {
                if (original) {
                    sb.append(StringUtil.replace(mailAddressCollection.get_Item(i).getOriginalAddressString(),
                            "", " ")).append(delim);
                } else {
                    sb.append(mailAddressCollection.get_Item(i).getAddress()).append(delim);
                }
            }
        }
        // When anything was written, exactly one character is removed from the end of the builder.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    /// <summary>
    /// Gets the plain text body of the MailMessage instance.
    /// </summary>
    /// <param name="mailMessage">The mail message.</param>
    /// <returns>The plain text body of the mail message instance.</returns>
    static String getPlainBodyText(MailMessage mailMessage) {
        // A non-empty Body is returned directly. Otherwise the first alternate view whose media
        // type matches, ignoring case, is read to the end with its charset, or with the default
        // encoding when it has none. With no match the result is an empty string.
        String bodyText = mailMessage.getBody();
        if (!StringUtil.isNullOrEmpty(bodyText)) {
            return bodyText;
        } else {
            for (int i = 0; i < mailMessage.getAlternateViews().size(); i++) {
                if (StringUtil.compareIgnoreCase(mailMessage.getAlternateViews().get_Item(i).getContentType().getMediaType(),
                        ByteStringDecoder.decode(new byte[]{})) == 0) {
                    try {
                        TextEncoding encoding = mailMessage.getAlternateViews().get_Item(i).getContentTypeValue().getEncoding();

                        // fall back to the default encoding
                        if (encoding == null) {
                            encoding = TextEncoding.getDefaultEncoding();
                        }

                        // prepareContent runs before the reader is created, so the view's stream
                        // holds its content when it is read.
                        mailMessage.getAlternateViews().get_Item(i).prepareContent();
                        StreamReader sr = new StreamReader(mailMessage.getAlternateViews().get_Item(i).getStream(),
                                encoding);
                        return sr.readToEnd();

                    } finally {
                        // This finally runs after readToEnd has produced the return value and
                        // rewinds the view's stream to 0 for later readers. Any failure while
                        // seeking is swallowed so that it cannot replace the result.
                        try {
                            mailMessage.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
                        } catch (RuntimeException e) { }
                    }
                }
            }

            return StringUtil.empty;
        }
    }

    /// <summary>
    /// Gets the HTML body of the MailMessage instance.
    /// </summary>
    /// <param name="mailMessage">The mail message.</param>
    /// <returns>The HTML body of the mail message instance.</returns>
    static String getHtmlBodyText(MailMessage mailMessage) {
        // Same flow as getPlainBodyText, but it starts from HtmlBody and matches the views by its
        // own media type.
        String bodyText = mailMessage.getHtmlBody();
        if (!StringUtil.isNullOrEmpty(bodyText)) {
            return bodyText;
        } else {
            for (int i = 0; i < mailMessage.getAlternateViews().size(); i++) {
                if (StringUtil.compareIgnoreCase(mailMessage.getAlternateViews().get_Item(i).getContentType().getMediaType(),
                        ByteStringDecoder.decode(new byte[]{})) == 0) {
                    try {
                        TextEncoding encoding = mailMessage.getAlternateViews().get_Item(i).getContentTypeValue().getEncoding();

                        // fall back to the default encoding
                        if (encoding == null) {
                            encoding = TextEncoding.getDefaultEncoding();
                        }

                        mailMessage.getAlternateViews().get_Item(i).prepareContent();
                        StreamReader sr = new StreamReader(mailMessage.getAlternateViews().get_Item(i).getStream(),
                                encoding);
                        return sr.readToEnd();
                    } finally {
                        try {
                            mailMessage.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
                        } catch (RuntimeException e) { }
                    }
                }
            }

            return StringUtil.empty;
        }
    }

    /// <summary>
    /// Gets the raw data from the matching AlternateView of the MailMessage instance.
    /// </summary>
    /// <param name="mailMessage">The mail message.</param>
    /// <returns>The raw data of the first matching AlternateView, or null.</returns>
    static byte[] getHtmlViewBytes(MailMessage mailMessage) {
        // Stops at the first view whose media type matches under comparison option 5, even when
        // that view has no stream, in which case null is returned. Otherwise it seeks to 0 and
        // reads the stream's whole length into the array.
        byte[] data = null;
        for (AlternateView view : mailMessage.getAlternateViews()) {
            if (StringUtil.compare(view.getContentType().getMediaType(),
                    ByteStringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                if (view.getStream() != null) {
                    data = new byte[(int) view.getStream().getLength()];
                    view.getStream().seek(0L, 0);
                    view.getStream().read(data, 0, data.length);
                }

                break;
            }
        }
        return data;
    }

    /// <summary>
    /// Gets the max date among all the Date headers in the MailMessage.
    /// </summary>
    /// <param name="mailMessage">The mail message.</param>
    /// <returns>The max date among all the Date headers.</returns>
    static DateTime getMaxHeaderDate(MailMessage mailMessage) {
        // Starts from the minimum date and returns it unchanged when the message has no values for
        // header name 27 of NameTable or none qualify.
        DateTime maxDate = DateTime.MinValue.Clone();
        //Minimum time as per the definition of FILETIME object is January 1, 1601, 00:00:00 (UTC)
        DateTime minTime = DateTime.fromFileTime(0L).Clone();

        List headerValues = mailMessage.getHeaders().getHeaderValues(NameTable.nameAt(27));
        if (headerValues == null) {
            return maxDate;
        }

        for (Object dateHeadervalObj : headerValues) {
            // Values that are not LazyDate cast to null and are skipped. A date counts only if it
            // is later than file time zero and later than the best so far.
            LazyDate lazyDate = TypeCaster.cast(dateHeadervalObj, LazyDate.class);
            if (lazyDate != null && lazyDate.getValue() != null && (DateTime.op_GreaterThan(lazyDate.getValue(), minTime))
                    && (DateTime.op_GreaterThan(lazyDate.getValue(), maxDate))) {
                // CloneTo copies the value into maxDate, so maxDate does not share the header's
                // date object.
                lazyDate.getValue().CloneTo(maxDate);
            }
        }
        return maxDate;
    }

    /// <summary>
    /// Give the possible non empty value among the two encoded strings
    /// </summary>
    /// <param name="value1">Value 1</param>
    /// <param name="value2">Value 2</param>
    /// <returns>Non empty decoded string</returns>
    static String decodeFirstNonEmpty(String value1, String value2) {
        // value1 is tried first through encodeTextSafeAuto, then value2 through encodeText, and
        // failures in either are swallowed. If both are empty or both fail, a fixed default string
        // is returned, so the result is never null.
        String result = null;
        if (value1.length() > 0) {
            try {
                result = StringCodec.encodeTextSafeAuto(value1);
            } catch (RuntimeException e) {
                // ignore
            }
        }

        if (result == null && value2.length() > 0) {
            try {
                result = StringCodec.encodeText(value2);
            } catch (RuntimeException e) {
                // ignore
            }
        }

        if (result == null) {
            result = ByteStringDecoder.decode(new byte[]{});
        }
        return result;
    }

    /// <summary>
    /// Applies the normalizing regular expression replacements to the string.
    /// </summary>
    /// <param name="input">The input string</param>
    public static String normalizeText(String input) {
        // The first pattern is removed entirely with option 66. The second replacement runs twice,
        // so matches that only appear in the output of the first pass are replaced as well.
        String result = Pattern2.replaceAll(input, ByteStringDecoder.decode(new byte[]{}), StringUtil.empty, 66);
        String pattern = ByteStringDecoder.decode(new byte[]{});
        String replacement = ByteStringDecoder.decode(new byte[]{});
        result = Pattern2.replaceAll(result, pattern, replacement, 66);
        result = Pattern2.replaceAll(result, pattern, replacement, 66);
        return result;
    }

    private static String cleanHtmlText(String value) {
        String cleanedValue = value;
        // normalizeText runs only when the value contains the marker text. The three literal
        // replacements below always run, in order, on whichever text results.
        if (StringUtil.contains(value, ByteStringDecoder.decode(new byte[]{}))) {
            cleanedValue = normalizeText(value);
        }

        cleanedValue = StringUtil.replace(cleanedValue, ByteStringDecoder.decode(new byte[]{}), "");
        cleanedValue = StringUtil.replace(cleanedValue, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        cleanedValue = StringUtil.replace(cleanedValue, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        return cleanedValue;
    }

    /**
     * Each step works on the previous step's output: one regex removal, four literal replacements
     * and a final regex replacement with option 66. Reordering them can change the result.
     */
    private static String cleanPlainText(String value) {
        String cleanedValue = Pattern2.replaceAll(value, ByteStringDecoder.decode(new byte[]{}), StringUtil.empty);
        cleanedValue = StringUtil.replace(cleanedValue, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        cleanedValue = StringUtil.replace(cleanedValue, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        cleanedValue = StringUtil.replace(cleanedValue, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        cleanedValue = StringUtil.replace(cleanedValue, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        cleanedValue = Pattern2.replaceAll(cleanedValue, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), 66);
        return cleanedValue;
    }

    /// <summary>
    /// Returns a normalized version of the message body, with embedded
    /// images written into the text.
    /// </summary>
    /// <param name="mailMessage">The mail message.</param>
    /// <returns>The normalized body of the message.</returns>
    public static String getNormalizedBody(MailMessage mailMessage) {
        // A null Body returns an empty string for every body type. The chosen branch builds a
        // value, and cleanPlainText is applied to it last in every case.
        String normalizedValue = StringUtil.empty;

        if (mailMessage.getBody() == null) {
            return StringUtil.empty;
        }
        String htmlText = StringUtil.empty;

        switch (mailMessage.getBodyType()) {
            case 0:
                // Body type 0 just passes the Body through encodeText.
                normalizedValue = StringCodec.encodeText(mailMessage.getBody());
                break;

            case 1:
                // get the clean html text
                htmlText = cleanHtmlText(mailMessage.getHtmlBody());

                // decode the html body using the message encoding
                normalizedValue = StringCodec.encodeTextSafe(htmlText, mailMessage.getDefaultEncoding());
                normalizedValue = embedAttachmentImages(mailMessage.getAttachments(), normalizedValue);
                normalizedValue = embedLinkedResources(mailMessage.getLinkedResources(), normalizedValue);
                for (AlternateView alternateView : mailMessage.getAlternateViews()) {
                    normalizedValue = embedLinkedResources(alternateView.getLinkedResources(), normalizedValue);
                }
                break;

            case 2:
                // Body type 2 inlines attachment images straight into the Body without the HTML
                // cleaning and decoding steps.
                normalizedValue = embedAttachmentImages(mailMessage.getAttachments(), mailMessage.getBody());
                break;

            default:
                // Body types outside 0 to 2 throw ArgumentOutOfRangeException.
                throw new ArgumentOutOfRangeException();
        }

        normalizedValue = cleanPlainText(normalizedValue);
        return normalizedValue;
    }

    /**
     * An attachment qualifies only when its content type is present and its media type has the
     * required prefix. It also needs a non-empty content id, a non-empty stream, and a disposition
     * type different from the fixed value. Its reference text is built from a prefix plus the
     * content id.
     */
    private static String embedAttachmentImages(AttachmentCollection attachmentCollection, String inputHtml) {
        String returnHtml = inputHtml;
        for (Attachment attachment : attachmentCollection) {
            if ((attachment.getContentType() != null) && attachment.getContentType().getMediaType().startsWith(ByteStringDecoder.decode(new byte[]{}))
                    && !StringUtil.isNullOrEmpty(attachment.getContentId()) && attachment.getStream() != null && attachment.getStream().getLength() > 0L && !ByteStringDecoder.decode(new byte[]{}).equals(attachment.getContentDisposition().getDispositionType())) {
                String toFind = ByteStringDecoder.decode(new byte[]{}) + attachment.getContentId();
                byte[] rawData = new byte[(int) attachment.getStream().getLength()];
                // Rewinding only when needed ensures the whole stream is read from its start into
                // rawData.
                if (attachment.getStream().getPosition() != 0L) {
                    attachment.getStream().seek(0L, 0);
                }
                attachment.getStream().read(rawData, 0, rawData.length);
                returnHtml = replaceImageReference(returnHtml, toFind, attachment.getContentType().getMediaType(), rawData);
            }
        }

        return returnHtml;
    }

    /**
     * A resource qualifies when its content type name ends with neither excluded suffix and it has
     * a content id and non-empty data. Its media type must also start with one of the two allowed
     * prefixes. Its data then replaces the reference text built from the prefix and content id.
     */
    private static String embedLinkedResources(LinkedResourceCollection linkedResourceCollection,
                                               String inputHtml) {
        String returnHtml = inputHtml;
        for (LinkedResource linkedResource : linkedResourceCollection) {
            if (linkedResource.getContentType() != null
                    && !StringUtil.endsWith(linkedResource.getContentType().getName(), ByteStringDecoder.decode(new byte[]{}))
                    && !StringUtil.endsWith(linkedResource.getContentType().getName(), ByteStringDecoder.decode(new byte[]{})) && !StringUtil.isNullOrEmpty(linkedResource.getContentId())
                    && linkedResource.getStream() != null
                    && linkedResource.getStream().getLength() > 0L
                    && (StringUtil.startsWith(linkedResource.getContentType().getMediaType(), ByteStringDecoder.decode(new byte[]{}))
                    || StringUtil.startsWith(linkedResource.getContentType().getMediaType(), ByteStringDecoder.decode(new byte[]{})))) {
                String toFind = StringUtil.concat(new String[]{ByteStringDecoder.decode(new byte[]{}), linkedResource.getContentId()});
                byte[] rawData = new byte[(int) linkedResource.getStream().getLength()];
                // Same rewind as for attachments, so the full resource data is read.
                if (linkedResource.getStream().getPosition() != 0L) {
                    linkedResource.getStream().seek(0L, 0);
                }
                linkedResource.getStream().read(rawData, 0, rawData.length);
                returnHtml = replaceImageReference(returnHtml, toFind, linkedResource.getContentType().getMediaType(), rawData);
            }
        }
        return returnHtml;
    }

    /**
     * Tries to re-encode the image as JPEG. An ArgumentException while saving returns null, so the
     * reference stays unchanged. Any other failure while loading or saving keeps the input bytes
     * instead. The finally blocks still dispose the image and both streams on every path.
     */
    private static String buildImageStyle(String inputHtml, byte[] imageData, String imgReference) {
        TextBuilder imgStyle = new TextBuilder();
        byte[] bytes;

        MemoryStream iconStream = new MemoryStream();
        try {
            // convert image to Jpeg and get dimension
            MemoryStream memStream = new MemoryStream(imageData);
            try {
                Image2 image = Image2.load(memStream);
                try {
                    image.save(iconStream, ImageFormat.getJpeg());
                } catch (ArgumentException e) {
                    return null;
                } finally {
                    if (image != null) {
                        image.dispose();
                    }
                }
                // The JPEG bytes are taken before the outer finally disposes iconStream.
                bytes = iconStream.toArray();
            } catch (Exception ex) {
                bytes = imageData;
            } finally {
                if (memStream != null) {
                    memStream.dispose();
                }
            }
        } finally {
            if (iconStream != null) {
                iconStream.dispose();
            }
        }

        // Read the jpeg image size in pixels
        SizeI imageSizePx = readJpegSize(new MemoryStream(bytes)).copy();

        // Each pixel dimension is multiplied by 96 / 8, that is 12, so a 100 by 50 image gives
        // 1200.0 and 600.0. Bytes that are not a JPEG with the expected header yield a size of 0
        // by 0.
        float imageSizeW = imageSizePx.getWidth() * 96.0F / 8.0F;
        float imageSizeH = imageSizePx.getHeight() * 96.0F / 8.0F;
        String imageWidth = StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new java.lang.Object[]{imageSizeW});
        String imageHeight = StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new java.lang.Object[]{imageSizeH});

        // if no sizes set in the image style
        if (!StringUtil.contains(inputHtml, StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new java.lang.Object[]{imageWidth, imageHeight, imgReference}))) {
            imgStyle.appendFormat(ByteStringDecoder.decode(new byte[]{}), new java.lang.Object[]{imageWidth, imageHeight});
        }

        imgStyle.append(ByteStringDecoder.decode(new byte[]{}));
        if (imgStyle.length() > 0) {
            // Each image byte is formatted and appended separately, so the style text grows with
            // the size of the image data.
            for (int i = 0; i < bytes.length; i++) {
                imgStyle.append(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new java.lang.Object[]{bytes[i]}));
            }
            return imgStyle.toString();
        }

        // Reached only when the builder is still empty, which tells the caller to leave the
        // reference unchanged.
        return null;
    }

    /**
     * Formats toFind into the reference text, builds the style for it, and replaces every
     * occurrence of the reference. When the style is null the input string is returned unchanged.
     */
    private static String replaceImageReference(String normalizedstring, String toFind, String mediaType, byte[] rawData) {
        String imgReference = StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new java.lang.Object[]{toFind});
        String imgStyle = buildImageStyle(normalizedstring, rawData, imgReference);
        if (imgStyle != null) {
            return StringUtil.replace(normalizedstring, imgReference, imgStyle);
        }
        return normalizedstring;
    }

    /**
     * Positions 4 to 12 of encodingNames map in order to 1 to 9; for example the name at position
     * 7 gives 4. Any other name, including the four used by detectEncodingId, gives -1.
     */
    public static long mapEncodingName(String encodingName) {
        switch (encodingNames.indexOf(encodingName)) {
            case 4:
                return 0x1;
            case 5:
                return 0x2;
            case 6:
                return 0x3;
            case 7:
                return 0x4;
            case 8:
                return 0x5;
            case 9:
                return 0x6;
            case 10:
                return 0x7;
            case 11:
                return 0x8;
            case 12:
                return 0x9;
            default:
                return -1L;
        }
    }

    /// <summary>
    /// Reads jpeg image size in pixels.
    /// </summary>
    /// <param name="input">Stream containing jpeg image.</param>
    /// <returns>Width and height of the image in pixels.</returns>
    public static SizeI readJpegSize(Stream input) {
        byte[] imageData = new byte[4];
        input.read(imageData, 0, 4);
        // Continues only when the stream starts with the bytes FF D8 FF E0, the JPEG
        // start-of-image marker followed by an APP0 marker. Any other start gives 0 by 0.
        if (((imageData[0] & 0xFF) == 0xFF) && ((imageData[1] & 0xFF) == 0xD8) && ((imageData[2] & 0xFF) == 0xFF) && ((imageData[3] & 0xFF) == 0xE0)) {
            // basePos is the position just after the four marker bytes and serves as the base for
            // the first block length.
            long basePos = input.getPosition();
            input.read(imageData, 0, 2);
            // Lengths are big-endian; bytes 0x00 0x10 give 16.
            int blockLength = ((imageData[0] & 0xFF) << 8) + (imageData[1] & 0xFF);
            input.read(imageData, 0, 4);
            String identifier = TextEncoding.getAsciiEncoding().getString(imageData, 0, 4);
            if (ByteStringDecoder.decode(new byte[]{}).equals(identifier)) {
                // A non-zero byte after the identifier is rejected with 0 by 0.
                if (input.readByte() != 0) {
                    return new SizeI(0, 0);
                }
                // The first block's length is counted from basePos, so with basePos 4 and
                // blockLength 16 the segment walk starts at 20.
                long headerBase = basePos + blockLength;
                long pos = headerBase;
                while (pos < input.getLength()) {
                    input.setPosition(pos);
                    input.read(imageData, 0, 4);
                    int objLength = ((imageData[2] & 0xFF) << 8) + (imageData[3] & 0xFF);

                    // Only a segment with marker FF C0 and a length of at least 7 holds the
                    // dimensions. One byte is skipped before two 16-bit big-endian values are
                    // read.
                    if ((objLength >= 7) && ((imageData[0] & 0xFF) == 0xFF) && ((imageData[1] & 0xFF) == 0xC0)) {
                        input.setPosition(input.getPosition() + 1L);
                        input.read(imageData, 0, 4);
                        int width = ((imageData[0] & 0xFF) << 8) + (imageData[1] & 0xFF);
                        int height = ((imageData[2] & 0xFF) << 8) + (imageData[3] & 0xFF);
                        return new SizeI(height, width);
                    }
                    // Each step skips the segment's length plus its two marker bytes. A segment at
                    // 20 with length 67 puts the next one at 89. Even a length of 0 advances by 2,
                    // so the loop keeps moving forward.
                    pos += objLength + 2L;
                }
            }
        }
        // Reached when the header does not match or no suitable segment exists before the end of
        // the stream.
        return new SizeI(0, 0);
    }

    /**
     * Skips 6 bytes and then two zero-terminated strings, then 8 bytes and a third zero-terminated
     * string. Next it reads a four-byte length and that much data. Reaching the end of the stream
     * during any terminator scan, or reading a negative length, returns without changing the
     * attachment.
     */
    public static void readAttachmentHeader(MemoryStream ms, AttachmentBase attachment) {
        byte[] buffer = new byte[10];
        ms.read(buffer, 0, 6);

        int b = 1;
        while (b != -1) {
            b = ms.readByte();

            if (b == 0) {
                break;
            }
        }

        // readByte returns -1 at the end of the stream, so -1 here means no terminator was found.
        if (b == -1) {
            return;
        }

        while (b != -1) {
            b = ms.readByte();

            if (b == 0) {
                break;
            }
        }

        if (b == -1) {
            return;
        }

        ms.read(buffer, 0, 8);

        while (b != -1) {
            b = ms.readByte();

            if (b == 0) {
                break;
            }
        }

        if (b == -1) {
            return;
        }

        ms.read(buffer, 0, 4);

        int length = BitConverter.toInt32(buffer, 0);
        if (length < 0) {
            return;
        }
        // The declared length is clamped to the bytes left; for example 1000 declared with 300
        // remaining reads 300.
        length = (int) Math.min((long) length, Math.max(0L, ms.getLength() - ms.getPosition()));

        byte[] temp = new byte[length];
        int count = ms.read(temp, 0, length);

        // The attachment's media type is set to a fixed value before its stream is filled.
        attachment.getContentType().setMediaType(ByteStringDecoder.decode(new byte[]{}));

        // Only the count actually read is written. The stream is then rewound to 0 so later
        // readers start at the beginning.
        attachment.getStream().write(temp, 0, count);
        attachment.getStream().seek(0L, 0);

        int remaining = (int) (ms.getLength() - ms.getPosition());

        byte[] rest = new byte[remaining];
        ms.read(rest, 0, remaining);

        // The rest of the stream is decoded as UTF-8 and split on NUL characters. For an
        // Attachment, the file-name part of the last piece becomes its name; other AttachmentBase
        // types are left unnamed.
        String[] parts = StringUtil.split(TextEncoding.getUtf8Encoding().getString(rest), new char[]{'\0'}, (short) 1);

        if (parts.length > 0 && attachment instanceof Attachment) {
            ((Attachment) attachment)
                    .setName(PathUtil.getFileName(parts[parts.length - 1]));
        }
    }

    private static boolean isImageAttachment(MapiAttachment attachment) {
        // The long file name is preferred, and the short one is used when it is empty.
        String fileName = !StringUtil.isNullOrEmpty(attachment.getLongFileName()) ? attachment.getLongFileName() : attachment.getFileName();
        // The mime tag must equal one of three values under comparison option 5. The file name
        // must also end with the suffix, ignoring case under the current culture.
        return (StringUtil.areEqual(attachment.getMimeTag(), ByteStringDecoder.decode(new byte[]{}), (short) 5) ||
                StringUtil.areEqual(attachment.getMimeTag(), ByteStringDecoder.decode(new byte[]{}), (short) 5) ||
                StringUtil.areEqual(attachment.getMimeTag(), ByteStringDecoder.decode(new byte[]{}), (short) 5)) &&
                StringUtil.endsWithCulture(fileName, ByteStringDecoder.decode(new byte[]{}), true, CultureInfo.getCurrentCulture());
    }

    private static boolean hasSpecialNamedProperty(MapiMessage message) {
        String contentType = null;
        // Scans every named property, and the last one whose name id matches wins. Its string is
        // read using the message's code page.
        for (MapiNamedProperty namedProperty : (IGenericCollection<MapiNamedProperty>) message.getNamedProperties().getValues()) {
            if (StringUtil.areEqual(namedProperty.getNameId(), ByteStringDecoder.decode(new byte[]{}), (short) 5)) {
                contentType = namedProperty.getString(message.getCodePage());
            }
        }
        if (StringUtil.isNullOrEmpty(contentType)) {
            return false;
        }
        // True only when the property string contains both pieces of text; a missing or empty
        // string gives false.
        return StringUtil.contains(contentType, ByteStringDecoder.decode(new byte[]{})) && StringUtil.contains(contentType,
                ByteStringDecoder.decode(new byte[]{}));
    }

    /**
     * Needs exactly one attachment, that attachment must pass isImageAttachment, and the
     * named-property test must succeed. Unlike the two methods below, it does not check the
     * message class.
     */
    static boolean isSingleImageMessage(MapiMessage mm) {
        if (mm.getAttachments().size() != 1) {
            return false;
        }
        if (!isImageAttachment(mm.getAttachments().get_Item(0))) {
            return false;
        }
        return hasSpecialNamedProperty(mm);
    }

    /// <summary>
    /// Checks whether the message class matches and the message contains
    /// a single image attachment without the matching named property.
    /// </summary>
    /// <param name="mm"></param>
    /// <returns></returns>
    static boolean isSingleImageOnly(MapiMessage mm) {
        // The message class must both start and end with the fixed texts, ignoring case, before
        // the attachment tests run.
        if (!StringUtil.startsWithIgnoreCase(mm.getMessageClass(), ByteStringDecoder.decode(new byte[]{}), (short) 5) ||
                !StringUtil.endsWithIgnoreCase(mm.getMessageClass(), ByteStringDecoder.decode(new byte[]{}), (short) 5)) {
            return false;
        }

        if (mm.getAttachments().size() != 1) {
            return false;
        }

        if (!isImageAttachment(mm.getAttachments().get_Item(0))) {
            return false;
        }

        // The same attachment tests as isSingleImageMessage, but the named-property result is
        // inverted, so for a given message the two methods cannot both return true.
        return !hasSpecialNamedProperty(mm);
    }

    /// <summary>
    /// Checks whether the message class matches and the message contains
    /// a single attachment attached by value with a matching mime tag.
    /// </summary>
    /// <param name="mm"></param>
    /// <returns></returns>
    static boolean isSingleInlineImage(MapiMessage mm) {
        if (!StringUtil.startsWithIgnoreCase(mm.getMessageClass(), ByteStringDecoder.decode(new byte[]{}), (short) 5) ||
                !StringUtil.endsWithIgnoreCase(mm.getMessageClass(), ByteStringDecoder.decode(new byte[]{}), (short) 5)) {
            return false;
        }

        if (mm.getAttachments().size() != 1) {
            return false;
        }

        MapiAttachment attachment = mm.getAttachments().get_Item(0);
        int[] refMethod = {0};
        // A missing attach method property rejects the message, and only method value 1 is
        // accepted.
        boolean hasMethod = attachment.tryGetPropertyInt32(0x37050003L, refMethod);
        int method = refMethod[0];
        if (!hasMethod) {
            return false;
        }

        if (method != 1) {
            return false;
        }

        // The single attachment's mime tag must equal the fixed value under comparison option 5.
        if (!StringUtil.areEqual(attachment.getMimeTag(), ByteStringDecoder.decode(new byte[]{}),
                (short) 5)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the property value bytes, or null when the name header or value length is invalid.
     * The entry id, byte count and name are passed back through one-element arrays. The name slot
     * stays untouched when no name is decoded.
     */
    public static byte[] readMapiPropertyBlock(MemoryStream stream,
                                               int[] refOutEntryId, int[] refOutOutByteCount, String[] refOutNameString) {

        byte[] nameBuff = new byte[4];
        stream.read(nameBuff, 0, nameBuff.length);

        long nameValue = BitConverter.toUInt32(nameBuff, 0);

        // Values other than 0xFFFFFFFF and 0xFFFFFFFE are an ASCII name length, accepted from 1 to
        // 0x201. A length of 5, for example, reads the next 5 bytes as the name. Zero or anything
        // above 0x201 returns null.
        if (nameValue != 0xFFFFFFFFL && nameValue != 0xFFFFFFFEL) {
            if (nameValue > 0 && nameValue <= 0x201) {
                byte[] nameBytes = new byte[(int) nameValue];
                stream.read(nameBytes, 0, nameBytes.length);
                refOutNameString[0] = TextEncoding.getAsciiEncoding().getString(nameBytes);
            } else if (nameValue == 0 || nameValue > 0x201) {
                return null;
            }
        } else {
            // For the two reserved header values a kind code follows. Code 2 returns null, codes
            // 3, 8 and 0x0E set fixed names, and any other code leaves the name unset and parsing
            // continues.
            stream.read(nameBuff, 0, nameBuff.length);

            switch ((int) BitConverter.toUInt32(nameBuff, 0)) {
                case 0x02:
                    return null;
                case 0x03:
                    refOutNameString[0] = ByteStringDecoder.decode(new byte[]{});
                    break;
                case 0x08:
                    refOutNameString[0] = ByteStringDecoder.decode(new byte[]{});
                    break;
                case 0x0E:
                    refOutNameString[0] = ByteStringDecoder.decode(new byte[]{});
                    break;
                default:
                    break;
            }
        }

        // Skip the optional block whose size is given by the next four bytes
        byte[] byteArraySizeBytes = new byte[4];
        stream.read(byteArraySizeBytes, 0, byteArraySizeBytes.length);
        long byteArraySize = BitConverter.toUInt32(byteArraySizeBytes, 0);

        // Sizes below 5, including 0, skip nothing. Larger sizes skip at most the bytes left in
        // the stream.
        if (byteArraySize >= 5 && byteArraySize <= 0xFFFFFFFFL) {
            long available = Math.max(0L, stream.getLength() - stream.getPosition());
            // The array is clamped to the bytes remaining, so a declared 0x10000 with 100 bytes
            // left allocates 100.
            byte[] offSetBytes = new byte[(int) Math.min(byteArraySize, available)];
            stream.read(offSetBytes, 0, offSetBytes.length);
        }

        // The GUID is read and not used
        byte[] guidBytes = new byte[16];
        stream.read(guidBytes, 0, guidBytes.length);

        byte[] intBuffer = new byte[4];
        stream.read(intBuffer, 0, intBuffer.length);
        // The entry id and byte count are read as signed little-endian ints and returned without
        // any range check.
        refOutEntryId[0] = BitConverter.toInt32(intBuffer, 0);

        stream.read(intBuffer, 0, intBuffer.length);
        refOutOutByteCount[0] = BitConverter.toInt32(intBuffer, 0);

        stream.read(intBuffer, 0, 4);
        int valueLength = BitConverter.toInt32(intBuffer, 0);
        // A negative value length returns null. Otherwise the length is clamped to the remaining
        // bytes in the same way as the skipped block.
        if (valueLength < 0) {
            return null;
        }
        valueLength = (int) Math.min((long) valueLength, Math.max(0L, stream.getLength() - stream.getPosition()));
        byte[] valueBytes = new byte[valueLength];
        stream.read(valueBytes, 0, valueBytes.length);
        return valueBytes;
    }

    /// <summary>
    /// Returns whether the string starts with the placeholder text.
    /// </summary>
    /// <param name="str"></param>
    /// <returns></returns>
    static boolean isPlaceholderText(String str) {
        // Null or empty text never counts as a placeholder.
        if (StringUtil.isNullOrEmpty(str)) {
            return false;
        }
        return StringUtil.startsWith(str, ByteStringDecoder.decode(new byte[]{}));
    }

    /// <summary>
    /// Returns whether the ASCII text of the bytes starts with the placeholder text.
    /// </summary>
    /// <param name="str"></param>
    /// <returns></returns>
    static boolean isPlaceholderBytes(byte[] str) {
        if (str == null) {
            return false;
        }
        // Decodes the bytes as ASCII and applies the same prefix test as isPlaceholderText; null
        // bytes give false.
        return isPlaceholderText(TextEncoding.getAsciiEncoding().getString(str));
    }

    /// <summary>
    /// Returns if the input string contains control, format or unassigned characters.
    /// Exceptions are Carriage return (CR), line feed (LF) and horizontal tab character,
    /// </summary>
    /// <param name="input">Input string.</param>
    /// <returns>true if contains invalid chars, else false.</returns>
    static boolean hasControlCharacters(String input) {
        if (StringUtil.isNullOrEmpty(input)) {
            return false;
        }
        // Checks one UTF-16 char at a time, skipping carriage return, line feed and tab. It
        // returns true at the first char whose CharClass category is 29, 14 or 15.
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch == '\r' || ch == '\n' || ch == '\t') {
                continue;
            }
            if (CharClass.getCategory(ch) == 29 || CharClass.getCategory(ch) == 14
                    || CharClass.getCategory(ch) == 15) {
                return true;
            }
        }
        return false;
    }

    /// <summary>
    /// Convert Dos Date and Time to .net DateTime
    /// </summary>
    /// <param name="date">Dos Date</param>
    /// <param name="time">Dos Time</param>
    /// <returns>Date Time</returns>
    static DateTime fromDosDateTime(int date, int time) {
        // A date of 0 or below gives DateTime.MinValue. Day comes from bits 0 to 4, month from
        // bits 5 to 8 and year from bit 9 upward, so (2000 << 9) | (3 << 5) | 15, which is
        // 1024111, gives year 2000, month 3, day 15.
        if (date <= 0) {
            return DateTime.MinValue;
        }

        int seconds = 0, minutes = 0, hours = 0;
        int days = date & 0x1F;
        int months = (date >> 5) & 0xF;
        int years = (date >> 9) & 0x3FFFFF;

        // A time of 0 or below leaves midnight. Otherwise 0x1234 gives seconds 52, minutes 8 and
        // hours 1, taken from bits 0 to 5, 6 to 11 and 12 to 16.
        if (time > 0) {
            seconds = time & 0x3F;
            minutes = (time >> 6) & 0x3F;
            hours = (time >> 12) & 0x1F;
        }

        return new DateTime(years, months, days, hours, minutes, seconds, 1L);
    }

    /**
     * Code-page numbers added in ascending order, without duplicates, by the static initializer
     * below. The final reference is fixed, but the list itself can still be modified.
     */
    static final List<Integer> knownCodePages = new List<Integer>();

    /**
     * Thirteen names whose positions carry meaning. Positions 0 to 3 feed detectEncodingId and 4
     * to 12 feed mapEncodingName, so reordering the entries changes what both methods return.
     */
    private final static ColorIndex encodingNames;

    static {
        // knownCodePages is initialized at its declaration, which comes before this block in the
        // source, so the list already exists when these additions run.
        knownCodePages.addItem(37);
        knownCodePages.addItem(437);
        knownCodePages.addItem(500);
        knownCodePages.addItem(708);
        knownCodePages.addItem(720);
        knownCodePages.addItem(737);
        knownCodePages.addItem(775);
        knownCodePages.addItem(850);
        knownCodePages.addItem(852);
        knownCodePages.addItem(855);
        knownCodePages.addItem(857);
        knownCodePages.addItem(858);
        knownCodePages.addItem(860);
        knownCodePages.addItem(861);
        knownCodePages.addItem(862);
        knownCodePages.addItem(863);
        knownCodePages.addItem(864);
        knownCodePages.addItem(865);
        knownCodePages.addItem(866);
        knownCodePages.addItem(869);
        knownCodePages.addItem(870);
        knownCodePages.addItem(874);
        knownCodePages.addItem(875);
        knownCodePages.addItem(932);
        knownCodePages.addItem(936);
        knownCodePages.addItem(949);
        knownCodePages.addItem(950);
        knownCodePages.addItem(1026);
        knownCodePages.addItem(1047);
        knownCodePages.addItem(1140);
        knownCodePages.addItem(1141);
        knownCodePages.addItem(1142);
        knownCodePages.addItem(1143);
        knownCodePages.addItem(1144);
        knownCodePages.addItem(1145);
        knownCodePages.addItem(1146);
        knownCodePages.addItem(1147);
        knownCodePages.addItem(1148);
        knownCodePages.addItem(1149);
        knownCodePages.addItem(1200);
        knownCodePages.addItem(1201);
        knownCodePages.addItem(1250);
        knownCodePages.addItem(1251);
        knownCodePages.addItem(1252);
        knownCodePages.addItem(1253);
        knownCodePages.addItem(1254);
        knownCodePages.addItem(1255);
        knownCodePages.addItem(1256);
        knownCodePages.addItem(1257);
        knownCodePages.addItem(1258);
        knownCodePages.addItem(1361);
        knownCodePages.addItem(10000);
        knownCodePages.addItem(10001);
        knownCodePages.addItem(10002);
        knownCodePages.addItem(10003);
        knownCodePages.addItem(10004);
        knownCodePages.addItem(10005);
        knownCodePages.addItem(10006);
        knownCodePages.addItem(10007);
        knownCodePages.addItem(10008);
        knownCodePages.addItem(10010);
        knownCodePages.addItem(10017);
        knownCodePages.addItem(10021);
        knownCodePages.addItem(10029);
        knownCodePages.addItem(10079);
        knownCodePages.addItem(10081);
        knownCodePages.addItem(10082);
        knownCodePages.addItem(12000);
        knownCodePages.addItem(12001);
        knownCodePages.addItem(20000);
        knownCodePages.addItem(20001);
        knownCodePages.addItem(20002);
        knownCodePages.addItem(20003);
        knownCodePages.addItem(20004);
        knownCodePages.addItem(20005);
        knownCodePages.addItem(20105);
        knownCodePages.addItem(20106);
        knownCodePages.addItem(20107);
        knownCodePages.addItem(20108);
        knownCodePages.addItem(20127);
        knownCodePages.addItem(20261);
        knownCodePages.addItem(20269);
        knownCodePages.addItem(20273);
        knownCodePages.addItem(20277);
        knownCodePages.addItem(20278);
        knownCodePages.addItem(20280);
        knownCodePages.addItem(20284);
        knownCodePages.addItem(20285);
        knownCodePages.addItem(20290);
        knownCodePages.addItem(20297);
        knownCodePages.addItem(20420);
        knownCodePages.addItem(20423);
        knownCodePages.addItem(20424);
        knownCodePages.addItem(20833);
        knownCodePages.addItem(20838);
        knownCodePages.addItem(20866);
        knownCodePages.addItem(20871);
        knownCodePages.addItem(20880);
        knownCodePages.addItem(20905);
        knownCodePages.addItem(20924);
        knownCodePages.addItem(20932);
        knownCodePages.addItem(20936);
        knownCodePages.addItem(20949);
        knownCodePages.addItem(21025);
        knownCodePages.addItem(21866);
        knownCodePages.addItem(28591);
        knownCodePages.addItem(28592);
        knownCodePages.addItem(28593);
        knownCodePages.addItem(28594);
        knownCodePages.addItem(28595);
        knownCodePages.addItem(28596);
        knownCodePages.addItem(28597);
        knownCodePages.addItem(28598);
        knownCodePages.addItem(28599);
        knownCodePages.addItem(28603);
        knownCodePages.addItem(28605);
        knownCodePages.addItem(29001);
        knownCodePages.addItem(38598);
        knownCodePages.addItem(50220);
        knownCodePages.addItem(50221);
        knownCodePages.addItem(50222);
        knownCodePages.addItem(50225);
        knownCodePages.addItem(50227);
        knownCodePages.addItem(51932);
        knownCodePages.addItem(51936);
        knownCodePages.addItem(51949);
        knownCodePages.addItem(52936);
        knownCodePages.addItem(54936);
        knownCodePages.addItem(57002);
        knownCodePages.addItem(57003);
        knownCodePages.addItem(57004);
        knownCodePages.addItem(57005);
        knownCodePages.addItem(57006);
        knownCodePages.addItem(57007);
        knownCodePages.addItem(57008);
        knownCodePages.addItem(57009);
        knownCodePages.addItem(57010);
        knownCodePages.addItem(57011);
        knownCodePages.addItem(65000);
        knownCodePages.addItem(65001);
        // Built last in the initializer with entries at indices 0 to 12, matching the case labels
        // used in detectEncodingId and mapEncodingName.
        encodingNames = new ColorIndex(
                ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}), "", "",
                ByteStringDecoder.decode(new byte[]{}), "",
                ByteStringDecoder.decode(new byte[]{}), "", "",
                "", ByteStringDecoder.decode(new byte[]{}));
    }
}
