/*
 * Static helpers used in reading and writing mail and MAPI messages. The byte helpers search and
 * pack byte arrays, and the format sniffers in detectFormat check the leading bytes of attachment
 * data; getFileTypeCode turns that result into a code through the defaults mapping. Id records are
 * built by buildIdBytes, and readEmbeddedString reads a string back out of a record.
 * getMessageText runs a body through normalizeHtml and the embed helpers, which call embedImage,
 * buildImageTag and readJpegDimensions, and then cleanText. parseAttachmentStream and
 * readOleAttachment unpack two binary payload layouts into an attachment's stream; the only shared
 * state is the two static final fields, pattern and defaults.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BufferHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.drawing.Size;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.drawing.ImageFormat;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.regex.Pattern;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class MessageHelper {
    private static final Pattern pattern = new Pattern(JavaStringDecoder.decode(new byte[] {}), 0);
    
    /**
     * Accepts a trimmed 36-character form or a 38-character form wrapped in braces, then checks
     * hyphen positions and that every other character is a hexadecimal digit; null, empty and any
     * other length return false.
     */
    static boolean isGuid(String guid) {
        if (StringExtensions.isNullOrEmpty(guid)) {
            return false;
        }
        
        guid = StringExtensions.trim(guid);
        
        boolean isMatch = false;
        int initialIndex = 0;
        
        // The braced form needs length exactly 38 with the closing brace at index 37, and
        // initialIndex 1 shifts every later offset past the opening brace.
        if (('{' == guid.charAt(0)) && ((guid.length() >= 38))) {
            if (('}' == guid.charAt(37)) && (38 == guid.length())) {
                isMatch = true;
                initialIndex = 1;
            }
        } else if (36 == guid.length()) {
            isMatch = true;
        }
        
        if (false == isMatch) {
            return false;
        }
        
        // A leading brace moves all the hyphen offsets and the scan start by one, so they are
        // measured from the first character after the brace.
        if (('{' == guid.charAt(0))) {
            initialIndex = 1;
        }
        
        // Hyphens must sit at offsets 8, 13, 18 and 23 from initialIndex, which matches groups of
        // 8-4-4-4-12 characters.
        isMatch = (('-' == guid.charAt(initialIndex + 8)) && ('-' == guid.charAt(initialIndex + 13)) && ('-' == guid.charAt(initialIndex + 18))) && ('-' == guid.charAt(initialIndex + 23));
        if (!isMatch) {
            return false;
        }
        
        // For the braced form the scan runs from 1 to 36 inclusive, so neither brace is tested as
        // a hex digit; for the plain form it covers all 36 characters.
        int finalIndex = guid.length() - initialIndex;
        for (int i = initialIndex; i < finalIndex; i++) {
            char c = guid.charAt(i);
            isMatch = (('A' <= c) && ('F' >= c)) || (('a' <= c) && ('f' >= c)) || (('0' <= c) && ('9' >= c)) || '-' == c;
            
            if (!isMatch) {
                break;
            }
        }
        
        return isMatch;
    }
    
    /**
     * Tests the bits above the low 16 as a number: 0x80000000 shifts to 32768 and passes, while
     * 0xFFFF0000 shifts to 65535 and fails, as does anything below 0x80000000.
     */
    static boolean isHighWordInRange(long value) {
        return ((value >> 16) >= 32768) && ((value >> 16) <= 65534);
    }
    
    /**
     * Writes the low 32 bits least significant byte first; 0x12345678 becomes 78 56 34 12, and
     * higher bits of value are dropped by the masks.
     */
    static byte[] uint32ToBytes(long value) {
        byte[] result = new byte[4];
        
        result[0] = (byte) (value & 0xFF);
        result[1] = (byte) ((value & 0xFF00) >> 8);
        result[2] = (byte) ((value & 0xFF0000) >> 16);
        result[3] = (byte) ((value & 0xFF000000) >> 24);
        return result;
    }
    
    /**
     * The first word is written least significant byte first and the second most significant byte
     * first; word1 = 1 and word2 = 1 give 01 00 00 00 00 00 00 01.
     */
    static byte[] twoWordsToBytes(long word1, long word2) {
        byte[] result = new byte[8];
        
        result[0] = (byte) (word1 & 0xFF);
        result[1] = (byte) ((word1 & 0xFF00) >> 8);
        result[2] = (byte) ((word1 & 0xFF0000) >> 16);
        result[3] = (byte) ((word1 & 0xFF000000) >> 24);
        
        result[4] = (byte) ((word2 & 0xFF000000) >> 24);
        result[5] = (byte) ((word2 & 0xFF0000) >> 16);
        result[6] = (byte) ((word2 & 0xFF00) >> 8);
        result[7] = (byte) (word2 & 0xFF);
        
        return result;
    }
    
    /**
     * Reads four bytes at position as an unsigned little-endian value in a long, so 78 56 34 12
     * yields 0x12345678; it throws ArgumentOutOfRangeException when fewer than four bytes remain
     * at position.
     */
    static long readUInt32(byte[] bytes, int position) {
        long result = 0;
        
        if (position + 4 <= bytes.length) {
            result |= (((long) (bytes[position + 3] & 0xFF)) << 24) & 0xFFFFFFFFL;
            result |= (((long) (bytes[position + 2] & 0xFF)) << 16) & 0xFFFFFFFFL;
            result |= (((long) (bytes[position + 1] & 0xFF)) << 8) & 0xFFFFFFFFL;
            result |= (((long) (bytes[position + 0] & 0xFF)) << 0);
            result &= 0xFFFFFFFFL;
        } else {
            throw new ArgumentOutOfRangeException(JavaStringDecoder.decode(new byte[] {}));
        }
        
        return result;
    }
    
    static int indexOf(byte[] sourceBytes, String valueToFind) {
        return indexOfFrom(sourceBytes, valueToFind, 0);
    }
    
    /**
     * The search text is converted to ASCII bytes, and each occurrence of its first byte is tried
     * as a start point; the next probe begins at i + 1, so overlapping matches are all reported.
     */
    static Integer[] findAllOccurrences(byte[] sourceBytes, String valueToFind) {
        List<Integer> result = new List<Integer>();
        
        byte[] valueBytes = EncodingProvider.ascii().getBytes(valueToFind);
        if (sourceBytes.length < valueBytes.length) {
            return result.toArray(new Integer[0]);
        }
        int i = Array.indexOf(Array.boxing(sourceBytes), Byte.valueOf(valueBytes[0]));
        while (i != -1) {
            // Stops once the tail is shorter than the sought bytes; for source "aaa" and "aa",
            // matches are found at 0 and 1, and at i = 2 only one byte remains, so the result is
            // [0, 1].
            if (sourceBytes.length - i < valueBytes.length) {
                return result.toArray(new Integer[0]);
            }
            
            boolean allEqual = true;
            for (int j = 0; j < valueToFind.length(); j++) {
                if (sourceBytes[i + j] != valueBytes[j]) {
                    allEqual = false;
                    break;
                }
            }
            
            if (allEqual) {
                result.addItem(i);
            }
            
            i = Array.indexOf(Array.boxing(sourceBytes), Byte.valueOf(valueBytes[0]), i + 1);
        }
        
        return result.toArray(new Integer[0]);
    }
    
    /**
     * Returns the first index at or after startIndex where the ASCII bytes of valueToFind occur,
     * or -1; for source "abcab" and "ab" from 0 the result is 0, and from 1 it is 3.
     */
    static int indexOfFrom(byte[] sourceBytes, String valueToFind, int startIndex) {
        byte[] valueBytes = EncodingProvider.ascii().getBytes(valueToFind);
        
        if (sourceBytes.length < valueBytes.length) {
            return -1;
        }
        
        // Array.indexOf over a boxed copy of the whole source finds the next candidate start byte;
        // each miss continues from the following index until the search returns -1.
        int i = Array.indexOf(Array.boxing(sourceBytes), Byte.valueOf(valueBytes[0]), startIndex);
        while (i != -1) {
            boolean allEqual = true;
            for (int j = 0; j < valueToFind.length(); j++) {
                if (sourceBytes[i+j] != valueBytes[j]) {
                    allEqual = false;
                    break;
                }
            }
            
            if (allEqual) {
                return i;
            }
            
            i = Array.indexOf(Array.boxing(sourceBytes), Byte.valueOf(valueBytes[0]), i + 1);
        }
        
        return i;
    }
    
    /**
     * Copies length bytes from startIndex into a new array and decodes them as ASCII.
     */
    static String decodeString(byte[] bytes, int startIndex, int length) {
        byte[] newBytes = new byte[length];
        
        BufferHelper.blockCopy(Array.boxing(bytes), startIndex, Array.boxing(newBytes), 0, length);
        
        return EncodingProvider.ascii().getString(newBytes);
    }
    
    /**
     * Only the first occurrence is replaced: ("a-b-c", "-", "+") gives "a+b-c". A null or empty
     * source gives an empty string, an empty oldValue returns source unchanged, and a null
     * newValue is treated as empty, so the match is removed.
     */
    static String replaceFirst(String source, String oldValue, String newValue) {
        if (StringExtensions.isNullOrEmpty(source)) {
            return StringExtensions.EMPTY;
        }
        
        if (StringExtensions.isNullOrEmpty(oldValue)) {
            return source;
        }
        
        if (StringExtensions.isNullOrEmpty(newValue)) {
            newValue = StringExtensions.EMPTY;
        }
        
        int first = StringExtensions.indexOf(source, oldValue);
        if (first == -1)
            return source;
        
        source = StringExtensions.remove(source, first, oldValue.length());
        source = StringExtensions.insert(source, first, newValue);
        
        return source;
    }
    
    /**
     * Null gives false; otherwise the expression is tested against a pattern built on each call.
     */
    static boolean isSimpleMatch(String expression) {
        if (expression == null) {
            return false;
        }
        
        return Pattern.isMatch(expression,
                JavaStringDecoder.decode(new byte[] {}));
    }
    
    /**
     * Uses the static pattern field, compiled once with option value 0, so repeated calls do not
     * rebuild it; null gives false.
     */
    static boolean matchesPattern(String str) {
        if (str == null) {
            return false;
        }
        
        return pattern.isMatch(str);
    }
    
    /**
     * Null gives false; the pattern is compiled per call with option value 66, the same shape that
     * matchesAlternate and matchesAnother use with their own patterns.
     */
    static boolean matchesPatternCase(String str) {
        if (str == null) {
            return false;
        }
        
        return Pattern.isMatch(str, JavaStringDecoder.decode(new byte[] {}), 66);
    }
    
    static boolean matchesAlternate(String str) {
        if (str == null) {
            return false;
        }
        
        return Pattern.isMatch(str, JavaStringDecoder.decode(new byte[] {}), 66);
    }
    
    static boolean matchesAnother(String str) {
        if (str == null) {
            return false;
        }
        
        return Pattern.isMatch(str, JavaStringDecoder.decode(new byte[] {}), 66);
    }
    
    /**
     * Encoding id 1 selects the unicode encoding; every other id, including 0 and negatives, falls
     * back to ASCII.
     */
    static byte[] encodeString(String value, int encodingId) {
        if (encodingId == 1) {
            return EncodingProvider.unicode().getBytes(value);
        } else {
            return EncodingProvider.ascii().getBytes(value);
        }
    }

    /** The value in Unicode (format 1) or ASCII bytes, as {@link #encodeString(String, int)}. */
    static byte[] encodeStringValue(String value, int format) {
        return encodeString(value, format);
    }
    
    static byte[] encodeText(String str) {
        TextAppender sb = new TextAppender();
        sb.append(str);
        
        EncodingProvider enc = EncodingUtils.getEncodingByCodePage(sb.getLength());
        sb.clear();
        
        return enc.getBytes(str);
    }
    
    /**
     * With no usable historical code page (0 from getCodePage) the container counts as matching;
     * otherwise both code pages are resolved to encodings and their code pages are compared.
     */
    static boolean hasMatchingCodePage(MapiPropertyContainer mapiMessage2) {
        int historicalCodePage = getCodePage(mapiMessage2);
        
        if (historicalCodePage > 0) {
            EncodingProvider currEnc = EncodingUtils.getEncodingByCodePage(mapiMessage2.getCodePage());
            EncodingProvider histEnc = EncodingUtils.getEncodingByCodePage(historicalCodePage);
            
            // Comparing the resolved encodings means two different ids that map to the same
            // encoding still count as a match.
            return EncodingUtils.getCodePage(currEnc) == EncodingUtils.getCodePage(histEnc);
        }
        
        return true;
    }
    
    /**
     * Reads the Int32 property with tag 0x3FF10003; when it is absent the result is 0, and when
     * present its value is looked up as a culture id and that culture's ANSI code page is
     * returned.
     */
    static int getCodePage(MapiPropertyContainer container) {
        int codePage = 0;
        
        int[] nummyVal = { 0 };
        boolean hasHistoricalCodepage = container.tryGetPropertyInt32(0x3FF10003L, nummyVal);
        codePage = nummyVal[0];
        
        if (hasHistoricalCodepage) {
            int historicalCodePage = 0;
            // An unknown culture id makes the lookup throw; the exception is swallowed and the
            // method returns 0, the same value as a missing property.
            try {
                historicalCodePage = CultureInfo.getCultureInfo(codePage).getTextInfo().getAnsiCodePage();
            } catch (RuntimeException x) {
            }
            
            return historicalCodePage;
        }
        
        return 0;
    }
    
    /**
     * Assembles the concatenated prefix bytes followed by three unicode strings, each closed by
     * two zero bytes: the display name (or the trimmed message class when the display name is null
     * or empty), the address, and the trimmed message class.
     */
    static byte[] buildBlob(String messageClass, String displayName, String address) {
        String normalizedMessageClass = StringExtensions.trim(messageClass);
        
        List<byte[]> prefixBytes = new List<byte[]>();
        prefixBytes.add(new byte[] {});
        prefixBytes.add(MarkerDetector.markerB);
        prefixBytes.add(new byte[] {});
        byte[] requiredBytes = ByteArrays.concatBytes(prefixBytes);
        
        byte[] separator = new byte[] { 0x00, 0x00 };
        
        MemoryStream stream = new MemoryStream();
        try {
            stream.write(requiredBytes, 0, requiredBytes.length);
            
            // The fallback uses the trimmed class, so leading or trailing spaces in messageClass
            // never reach the blob.
            byte[] bytesToAppend = EncodingProvider.unicode().getBytes(
                    StringExtensions.isNullOrEmpty(displayName) ? normalizedMessageClass : displayName);
            stream.write(bytesToAppend, 0, bytesToAppend.length);
            stream.write(separator, 0, separator.length);
            
            bytesToAppend = EncodingProvider.unicode().getBytes(address);
            stream.write(bytesToAppend, 0, bytesToAppend.length);
            stream.write(separator, 0, separator.length);
            
            bytesToAppend = EncodingProvider.unicode().getBytes(normalizedMessageClass);
            stream.write(bytesToAppend, 0, bytesToAppend.length);
            stream.write(separator, 0, separator.length);
            
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
    
    /**
     * Returns true when both arguments are the same array or either is null; otherwise false if
     * either array is shorter than count, else true only when the first count bytes agree.
     */
    static boolean startsWith2(byte[] sourceBytes, byte[] firstBytes, int count) {
        boolean resultSoFar = true;
        if ((sourceBytes == firstBytes) || (sourceBytes == null) || (firstBytes == null)) {
            return resultSoFar;
        }
        
        if ((sourceBytes.length < count) || (firstBytes.length < count)) {
            return false;
        }
        
        for (int i = 0; i < count; i++) {
            if (sourceBytes[i] != firstBytes[i]) {
                resultSoFar = false;
                break;
            }
        }
        
        return resultSoFar;
    }
    
    /**
     * Null or empty values leave the message untouched; otherwise the text is encoded with the
     * message's own string encoding and stored as a binary property under propId.
     */
    static void setBinaryProperty(long propId, String value, MapiMessage mapiMessage2) {
        if (!StringExtensions.isNullOrEmpty(value)) {
            mapiMessage2.setProperty(MapiProperty.createMapiPropertyFromBytes(propId, mapiMessage2.getStringEncoding().getBytes(value)));
        }
    }
    
    /**
     * Maps the detectFormat result by its position in defaults: position 0 gives 3, 1 gives 1, 2
     * gives 4 and 3 gives 0; a format not in the mapping, including null or the empty string,
     * gives -1.
     */
    static int getFileTypeCode(byte[] data) {
        String type = detectFormat(data);
        switch (defaults.indexOf(type)) {
            case 0:
                return 3;
                
            case 1:
                return 1;
                
            case 2:
                return 4;
                
            case 3:
                return 0;
                
            default:
                break;
        }
        
        return -1;
    }

    /**
     * Null data gives null and data shorter than four bytes also gives null; otherwise the
     * signature checks run in a fixed order and the first one that succeeds decides the result.
     */
    static String detectFormat(byte[] data) {
        if (data != null) {
            if (data.length < 4) {
                return null;
            }
            
            byte[] rtf = EncodingProvider.ascii().getBytes("");
            byte[] pdf = EncodingProvider.ascii().getBytes(JavaStringDecoder.decode(new byte[] {}));
            byte[] oleFile = new byte[] {};
            byte[] docFormat = new byte[] {};
            byte[] zipFormat = new byte[] {};
            byte[] docFormat2 = new byte[] {};
            byte[] archiveFormat = new byte[] {};
            byte[] imageSig3 = new byte[] {};
            
            // Only the first four bytes are taken, converted to an unsigned 32-bit value and back,
            // which keeps the byte order so the prefix comparisons see the original leading bytes.
            byte[] dataSlice = BitConverter.getBytesUInt32(BitConverter.toUInt32(data, 0));
            
            // Order matters: the four-byte prefix checks run before the structural WMF, EMF and
            // PNG readers, and the eight-byte signature is tried last.
            if (startsWith2(dataSlice, rtf, rtf.length)) {
                return JavaStringDecoder.decode(new byte[] {});
            } else if (startsWith2(dataSlice, pdf, pdf.length)) {
                return JavaStringDecoder.decode(new byte[] {});
            } else if (startsWith2(dataSlice, oleFile, oleFile.length) || startsWith2(dataSlice, docFormat, docFormat.length)) {
                return JavaStringDecoder.decode(new byte[] {});
            } else if (startsWith2(dataSlice, zipFormat, zipFormat.length) || startsWith2(dataSlice, docFormat2, docFormat2.length)
                    || startsWith2(dataSlice, archiveFormat, archiveFormat.length)) {
                return JavaStringDecoder.decode(new byte[] {});
            } else if (isBinaryDocument(data)) {
                return JavaStringDecoder.decode(new byte[] {});
            } else if (isEmf(data)) {
                return JavaStringDecoder.decode(new byte[] {});
            } else if (isPng(data)) {
                return JavaStringDecoder.decode(new byte[] {});
            } else if ((data.length >= 8) && startsWith2(BitConverter.getBytesUInt64(BitConverter.toUInt64(data, 0)), imageSig3, imageSig3.length)) {
                return JavaStringDecoder.decode(new byte[] {});
            } else {
                // Unrecognised data yields the empty string, which callers can tell apart from the
                // null returned for missing or too-short input.
                return StringExtensions.EMPTY;
            }
        }
        
        return null;
    }
    
    /**
     * Reads the first eight bytes as two unsigned 32-bit values and requires both to equal fixed
     * constants; the first mismatch returns false, and the stream is disposed on every path.
     */
    public static boolean isPng(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            long value_private_L;
            BinaryReader reader = new BinaryReader(ms);
            value_private_L = reader.readUInt32();
            if (value_private_L != 0x474E5089L)
                return false;
            value_private_L = reader.readUInt32();
            if (value_private_L != 0x0A1A0A0DL)
                return false;
            return true;
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }
    
    /**
     * True when either WMF reader accepts the data; the plain form is tried first.
     */
    public static boolean isBinaryDocument(byte[] data) {
        return isWmf(data) || isPlaceableWmf(data);
    }
    
    /**
     * The first 16-bit value must be 0 or 1 and the second must be 9; the 12 bytes after them are
     * skipped, and the 16-bit value at offset 16 must be 0.
     */
    public static boolean isWmf(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            short value_private_W;
            
            BinaryReader reader = new BinaryReader(ms);
            value_private_W = reader.readInt16();
            if (value_private_W != 0 &&
                value_private_W != 1)
                return false;
            value_private_W = reader.readInt16();
            if (value_private_W != 9)
                return false;
            // These reads only advance the reader past fields whose values are not checked: 2 + 4
            // + 2 + 4 bytes.
            reader.readInt16();
            reader.readInt32();
            reader.readInt16();
            reader.readInt32();
            value_private_W = reader.readInt16();
            if (value_private_W != 0)
                return false;
            
            return true;
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }
    
    /**
     * Requires a fixed 32-bit constant at offset 0 followed by a zero 16-bit value at offset 4.
     */
    public static boolean isPlaceableWmf(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            short value_private_W;
            long value_private_L;
            
            BinaryReader reader = new BinaryReader(ms);
            value_private_L = reader.readUInt32();
            if (value_private_L != 0x9AC6CDD7L)
                return false;
            value_private_W = reader.readInt16();
            if (value_private_W != 0)
                return false;
            
            return true;
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }
    
    /**
     * Requires the first 32-bit value to be 1 and a fixed constant at offset 40, so at least 44
     * bytes are needed.
     */
    public static boolean isEmf(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(ms);
            long value_private_L;
            value_private_L = reader.readUInt32();
            if (value_private_L != 0x00000001L)
                return false;
            
            // The length check comes before the seek, so short data returns false instead of
            // reading past the end.
            if (reader.getBaseStream().getLength() < 44)
                return false;
            reader.getBaseStream().setPosition(40);
            value_private_L = reader.readUInt32();
            if (value_private_L != 0x464D4520L)
                return false;
            
            return true;
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }
    
    /**
     * Builds an id record around a freshly generated blob's text form and the current time.
     */
    static byte[] newIdBytes() {
        return createIdBytes(ByteBlob.newBlob().toString());
    }
    
    /**
     * Stamps the record with the current time; buildIdBytes takes an explicit time.
     */
    static byte[] createIdBytes(String guid) {
        return buildIdBytes(DateTime.getNow().Clone(), guid);
    }
    
    /**
     * Appends, in order, the entropy and provider parts, four zero bytes, eight date bytes, eight
     * zero bytes, a four-byte length of the payload and then the payload itself.
     */
    static byte[] buildIdBytes(DateTime creationTime, String guid) {
        byte[] entropy = null;
        byte[] provider = new byte[0];
        byte[] raw = EncodingProvider.utf8().getBytes(guid);
        // A five-part hyphenated string is parsed into its binary form; if parsing throws, the
        // UTF-8 bytes computed above are kept, and any other string is always stored as UTF-8.
        if (hasFiveParts(guid)) {
            try {
                ByteBlob blob = new ByteBlob(guid);
                raw = blob.toByteArray();
            } catch (Throwable x) {
            }
        }
        
        byte[] zero = new byte[] { 0x00, 0x00, 0x00, 0x00 };
        byte[] temp = MapiUtils.concatBytes(entropy, provider);
        
        temp = MapiUtils.concatBytes(temp, zero);
        
        byte[] dates = new byte[8];
        
        // DateTime.MinValue is written as eight zero bytes; any other time is stored as the data
        // of a date property built under tag 0x30070040.
        if (DateTime.op_Equality(creationTime, DateTime.MinValue)) {
            dates = MapiUtils.concatBytes(temp, dates);
        } else {
            dates = MapiUtils.concatBytes(temp, MapiProperty.createDateTimeProperty(0x30070040L, creationTime.Clone()).getData());
        }
        
        // Eight zero bytes follow the date, then the length prefix, which covers the payload only.
        temp = MapiUtils.concatBytes(dates, new byte[8]);
        
        temp = MapiUtils.concatBytes(temp, BitConverter.getBytesInt32(raw.length));
        
        return MapiUtils.concatBytes(temp, raw);
    }
    
    private static boolean hasFiveParts(String guid) {
        return guid.split("-").length == 5;
    }
    
    /**
     * The record is built with the current time, then turned to text by
     * ByteStringConverter.toBase64.
     */
    static String toIdString(String guid) {
        return com.aspose.email.internal.core.ByteStringConverter.toBase64(createIdBytes(guid));
    }
    
    /**
     * Needs at least 40 bytes; the Int32 at offset 36 is the payload length and the payload starts
     * at offset 40. For a 56-byte array whose length field is 16, bytes 40 to 55 are read.
     */
    static String readEmbeddedString(byte[] bytes) {
        if ((bytes == null) || (bytes.length < 40)) {
            return StringExtensions.EMPTY;
        }
        
        int length = BitConverter.toInt32(bytes, 36);
        // A zero or negative length, or one that runs past the end of the array, gives an empty
        // string instead of an exception.
        if ((length < 0x01) || (bytes.length - 40 < length)) {
            return StringExtensions.EMPTY;
        }
        
        byte[] newBytes = new byte[length];
        Array.copy(Array.boxing(bytes), 40, Array.boxing(newBytes), 0, length);
        
        // The payload is first parsed as a blob and returned as its text form; if that throws, the
        // same bytes are decoded as UTF-8.
        try {
            return new ByteBlob(newBytes).toString();
        } catch (RuntimeException x) {
            return EncodingProvider.utf8().getString(newBytes);
        }
    }
    
    /**
     * Joins addresses with semicolons, preferring the display name; without one it uses either the
     * original address string with double quotes turned into spaces (when showAddresses is set) or
     * the bare address.
     */
    static String joinAddresses(MailAddressCollection addresses, boolean showAddresses) {
        TextBuilder sb = new TextBuilder(100);
        for (int i = 0; i < addresses.size(); i++) {
            String dispName = addresses.get_Item(i).getDisplayName();
            if (dispName.length() > 0) {
                sb.append(dispName).append(";");
            } else if (showAddresses) {
                sb.append(StringExtensions.replace(addresses.get_Item(i).getOriginalAddressString(), "\"", " ")).append(";");
            } else {
                sb.append(addresses.get_Item(i).getAddress()).append(";");
            }
        }
        
        // Drops the trailing separator, so one entry named "Ann" yields "Ann" and an empty
        // collection yields an empty string.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        
        return sb.toString();
    }
    
    /**
     * A non-empty plain body is returned directly; otherwise the first alternate view whose media
     * type compares equal is read in full, and with no such view the result is the empty string.
     */
    static String getPlainBody(MailMessage message) {
        String plainBody = message.getBody();
        if (!StringExtensions.isNullOrEmpty(plainBody)) {
            return plainBody;
        }
        
        String body = StringExtensions.EMPTY;
        for (int i = 0; i < message.getAlternateViews().size(); i++) {
            if (StringExtensions.compare(message.getAlternateViews().get_Item(i).getContentType().getMediaType(),
                    JavaStringDecoder.decode(new byte[] {})) == 0) {
                try {
                    EncodingProvider encoding = EncodingProvider.fromCharset(message.getAlternateViews().get_Item(i).getData2().getPreferredTextEncoding());
                    if (encoding == null) {
                        encoding = EncodingProvider.utf8();
                    }
                    // The view is reset before reading so the reader starts from the beginning of
                    // its content, whatever earlier reads did.
                    message.getAlternateViews().get_Item(i).reset();
                    StreamReader reader = new StreamReader(message.getAlternateViews().get_Item(i).getStream(),
                            encoding);
                    body = reader.readToEnd();
                } finally {
                    // The stream is rewound to 0 in any case, and a failed seek is ignored, so
                    // later readers of the view start from the beginning.
                    try {
                        message.getAlternateViews().get_Item(i).getStream().seek(0, 0);
                    } catch (RuntimeException euex) {
                    }
                }
                
                // Only the first matching view is used, even if more follow.
                break;
            }
        }
        
        return body;
    }
    
    /**
     * Works the same way as getPlainBody, using the HTML body and a different media type; the
     * charset lookup falls back to UTF-8 when it yields null.
     */
    static String getHtmlBody(MailMessage message) {
        String htmlBody = message.getHtmlBody();
        if (!StringExtensions.isNullOrEmpty(htmlBody)) {
            return htmlBody;
        }
        
        String body = StringExtensions.EMPTY;
        for (int i = 0; i < message.getAlternateViews().size(); i++) {
            if (StringExtensions.compare(message.getAlternateViews().get_Item(i).getContentType().getMediaType(),
                    JavaStringDecoder.decode(new byte[] {})) == 0) {
                try {
                    EncodingProvider encoding = EncodingProvider.fromCharset(message.getAlternateViews().get_Item(i).getData2().getPreferredTextEncoding());
                    if (encoding == null) {
                        encoding = EncodingProvider.utf8();
                    }
                    message.getAlternateViews().get_Item(i).reset();
                    StreamReader reader = new StreamReader(message.getAlternateViews().get_Item(i).getStream(),
                            encoding);
                    body = reader.readToEnd();
                } finally {
                    try {
                        message.getAlternateViews().get_Item(i).getStream().seek(0, 0);
                    } catch (RuntimeException euex) {
                    }
                }
                
                break;
            }
        }
        
        return body;
    }
    
    /**
     * Returns the whole stream of the first view whose media type matches ignoring case, read from
     * position 0; null means no such view or a view without a stream.
     */
    static byte[] getAlternateViewBytes(MailMessage message) {
        byte[] htmlBytes = null;
        for (AlternateView view : message.getAlternateViews()) {
            if (StringExtensions.compare(view.getContentType().getMediaType(),
                    JavaStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase) != 0) {
                continue;
            }
            if (view.getStream() != null) {
                htmlBytes = new byte[(int) view.getStream().getLength()];
                view.getStream().seek(0, 0);
                view.getStream().read(htmlBytes, 0, htmlBytes.length);
            }
            // The loop ends at the first matching view even when that view has no stream, so later
            // views are never considered.
            break;
        }
        
        return htmlBytes;
    }
    
    /**
     * Scans the values of one header and keeps the latest date; DateTime.MinValue is returned when
     * the header is absent or no value qualifies.
     */
    static DateTime getLatestDate(MailMessage message) {
        DateTime latestDate = DateTime.MinValue.Clone();
        DateTime minDate = DateTime.fromFileTime(0).Clone();
        
        List<?> headers = message.getHeaders().getList(HeaderNames.getName(27));
        if (headers == null) {
            return latestDate;
        }
        
        for (Object obj : headers) {
            DateTimeSpanValue vdt = ResponseCodeFormatter.tryCast(obj, DateTimeSpanValue.class);
            
            if ((vdt != null) && (vdt.getDateTime() != null)) {
                // Dates at or before file time zero are ignored, so placeholder values cannot win;
                // each later date is copied into latestDate in place.
                if (DateTime.op_GreaterThan(vdt.getDateTime(), minDate)) {
                    if (DateTime.op_GreaterThan(vdt.getDateTime(), latestDate)) {
                        vdt.getDateTime().CloneTo(latestDate);
                    }
                }
            }
        }
        
        return latestDate;
    }
    
    /**
     * Tries compressText on primary, then encodeText on secondary, and finally a fixed default; a
     * step is skipped when its input is empty or an earlier step produced a value, and exceptions
     * only move on to the next step. Both arguments must be non-null because their lengths are
     * read.
     */
    static String decodeEither(String primary, String secondary) {
        String res = null;
        if (primary.length() > 0) {
            try {
                res = TextCodec.compressText(primary);
            } catch (RuntimeException euex) {
            }
        }
        
        if ((res == null) && (secondary.length() > 0)) {
            try {
                res = TextCodec.encodeText(secondary);
            } catch (RuntimeException euex) {
            }
        }
        
        if (res == null) {
            res = JavaStringDecoder.decode(new byte[] {});
        }
        
        return res;
    }
    
    /**
     * Applies three regular-expression replacements in turn with option value 66; each works on
     * the output of the one before, so reordering them can change the result.
     */
    public static String sanitize(String body) {
        body = Pattern.replace(body,
                JavaStringDecoder.decode(new byte[] {}),
                "", 66);
        body = Pattern.replace(body,
                JavaStringDecoder.decode(new byte[] {}),
                JavaStringDecoder.decode(new byte[] {}), 66);
        body = Pattern.replace(body,
                JavaStringDecoder.decode(new byte[] {}),
                JavaStringDecoder.decode(new byte[] {}), 66);
        
        return body;
    }
    
    /**
     * The sanitize pass runs only when the body contains a marker string; the literal replacements
     * that follow always run.
     */
    private static String normalizeHtml(String body) {
        body = (StringExtensions.contains(body, JavaStringDecoder.decode(new byte[] {}))) ? sanitize(body) : body;
        
        body = StringExtensions.replace(body, JavaStringDecoder.decode(new byte[] {}), "\"");
        body = StringExtensions.replace(body, JavaStringDecoder.decode(new byte[] {}), JavaStringDecoder.decode(new byte[] {}));
        body = StringExtensions.replace(body, JavaStringDecoder.decode(new byte[] {}), JavaStringDecoder.decode(new byte[] {}));
        
        return body;
    }
    
    /**
     * Runs one pattern removal, four literal replacements and a final pattern replacement with
     * option value 66, each on the output of the previous step.
     */
    private static String cleanText(String text) {
        text = Pattern.replace(text, JavaStringDecoder.decode(new byte[] {}), StringExtensions.EMPTY);
        text = StringExtensions.replace(text, JavaStringDecoder.decode(new byte[] {}), JavaStringDecoder.decode(new byte[] {}));
        text = StringExtensions.replace(text, JavaStringDecoder.decode(new byte[] {}), JavaStringDecoder.decode(new byte[] {}));
        text = StringExtensions.replace(text, JavaStringDecoder.decode(new byte[] {}), JavaStringDecoder.decode(new byte[] {}));
        text = StringExtensions.replace(text, JavaStringDecoder.decode(new byte[] {}), JavaStringDecoder.decode(new byte[] {}));
        text = Pattern.replace(text, JavaStringDecoder.decode(new byte[] {}), JavaStringDecoder.decode(new byte[] {}), 66);
        return text;
    }
    
    /**
     * A null body gives the empty string; otherwise body type 0, 1 or 2 chooses the route, any
     * other type throws ArgumentOutOfRangeException, and every route ends in cleanText.
     */
    public static String getMessageText(MailMessage message) {
        String text;
        if (message.getBody() == null) {
            return StringExtensions.EMPTY;
        }
        switch (message.getBodyType()) {
            case 0:
                text = TextCodec.encodeText(message.getBody());
                break;
            case 1:
                // The HTML route uses the HTML body rather than getBody, transcodes it with the
                // message's own charset, then embeds attachment images before linked-resource
                // images.
                text = normalizeHtml(message.getHtmlBody());
                text = TextCodec.transcodeTextWith(text, EncodingProvider.fromCharset(message.getMessageEncoding().getJavaCharset()));
                text = embedAttachments(message.getAttachments(), text);
                text = embedLinkedResources(message.getLinkedResources(), text);
                // Linked resources inside alternate views are embedded as well, one view after
                // another in collection order.
                for (AlternateView altView : message.getAlternateViews()) {
                    text = embedLinkedResources(altView.getLinkedResources(), text);
                }
                
                break;
            case 2:
                text = embedAttachments(message.getAttachments(), message.getBody());
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
        
        // cleanText runs last, so it also sees the tags the embed helpers inserted.
        return cleanText(text);
    }
    
    /**
     * Each attachment qualifies only if it has a content type whose media type starts with the
     * required prefix, a non-empty content id, a non-empty stream and a different disposition
     * type; its bytes then replace matching references in text.
     */
    private static String embedAttachments(AttachmentCollection attachments, String text) {
        for (Attachment att : attachments) {
            if ((att.getContentType() != null) &&
                    att.getContentType().getMediaType().startsWith(JavaStringDecoder.decode(new byte[] {}))) {
                if (!StringExtensions.isNullOrEmpty(att.getContentId())) {
                    if ((att.getStream() != null) && (att.getStream().getLength() > 0)) {
                        if (!JavaStringDecoder.decode(new byte[] {}).equals(att.getContentDisposition()
                                .getDispositionType())) {
                            String id = JavaStringDecoder.decode(new byte[] {}) + att.getContentId();
                            byte[] bytes = new byte[(int) att.getStream().getLength()];
                            // The stream is rewound only when it is not already at 0 and is left
                            // at its end after the read, so other readers of the attachment must
                            // seek first.
                            if (att.getStream().getPosition() != 0) {
                                att.getStream().seek(0, 0);
                            }
                            
                            att.getStream().read(bytes, 0, bytes.length);
                            
                            text = embedImage(text, id, att.getContentType().getMediaType(), bytes);
                        }
                    }
                }
            }
        }
        
        return text;
    }
    
    /**
     * A resource is skipped when its content-type name ends with either of two suffixes; otherwise
     * it needs a content id, a non-empty stream and a media type starting with one of two
     * prefixes.
     */
    private static String embedLinkedResources(LinkedResourceCollection resources, String text) {
        for (LinkedResource res : resources) {
            if (res.getContentType() != null) {
                if (!StringExtensions.endsWith(res.getContentType().getName(), JavaStringDecoder.decode(new byte[] {})))
                {
                    if (!StringExtensions.endsWith(res.getContentType().getName(), JavaStringDecoder.decode(new byte[] {})))
                    {
                        if (!StringExtensions.isNullOrEmpty(res.getContentId())) {
                            if ((res.getStream() != null) && (res.getStream().getLength() > 0)) {
                                if (StringExtensions.startsWith(res.getContentType().getMediaType(), JavaStringDecoder.decode(new byte[] {})) ||
                                        StringExtensions.startsWith(res.getContentType().getMediaType(), JavaStringDecoder.decode(new byte[] {}))) {
                                    String id = StringExtensions.concat(new String[] { JavaStringDecoder.decode(new byte[] {}), res.getContentId() });
                                    byte[] bytes = new byte[(int) res.getStream().getLength()];
                                    if (res.getStream().getPosition() != 0) {
                                        res.getStream().seek(0, 0);
                                    }
                                    
                                    res.getStream().read(bytes, 0, bytes.length);
                                    
                                    text = embedImage(text, id, res.getContentType().getMediaType(), bytes);
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return text;
    }
    
    /**
     * Re-encodes the image as JPEG, reads its size, and builds a tag from optional size text,
     * fixed text and every image byte formatted in turn.
     */
    private static String buildImageTag(String text, byte[] imageBytes, String imgId) {
        TextBuilder sb = new TextBuilder();
        
        MemoryStream imgBytesMod = new MemoryStream();
        
        try {
            MemoryStream imgBytesOld = new MemoryStream(imageBytes);
            try {
                Image bmp = Image.fromStream(imgBytesOld);
                try {
                    // Failure to save as JPEG returns null, which tells embedImage to leave the
                    // text unchanged.
                    bmp.save(imgBytesMod, ImageFormat.getJpeg());
                } catch (ArgumentException iaex) {
                    // the image could not be converted: no tag
                    return null;
                } finally {
                    if (bmp != null) {
                        bmp.dispose();
                    }
                }
                
                // Reached only after a successful save; other exceptions, such as an unreadable
                // image, skip this line and keep the original bytes.
                imageBytes = imgBytesMod.toArray();
            } catch (Exception exception) {
                // keep the original bytes
            } finally {
                if (imgBytesOld != null) {
                    imgBytesOld.dispose();
                }
            }
        } finally {
            if (imgBytesMod != null) {
                imgBytesMod.dispose();
            }
        }
        
        // Non-JFIF bytes give a size of 0 by 0, which happens when the JPEG conversion was
        // skipped.
        Size size = readJpegDimensions(new MemoryStream(imageBytes)).deepClone();
        
        // Each dimension is scaled by 96 / 8 = 12, so a 100-pixel width is formatted from 1200.0.
        String width = StringExtensions.format(
                JavaStringDecoder.decode(new byte[] {}),
                new Object[] { Float.valueOf(size.getWidth() * 96.0f / 8.0f) });
        String height = StringExtensions.format(
                JavaStringDecoder.decode(new byte[] {}),
                new Object[] { Float.valueOf(size.getHeight() * 96.0f / 8.0f) });
        
        // The size text is appended only when text does not already contain the formatted width,
        // height and id, which keeps dimensions already present in the document.
        if (!StringExtensions.contains(text, StringExtensions.format(
                JavaStringDecoder.decode(new byte[] {}),
                new Object[] { width, height, imgId }))) {
            sb.appendFormat(JavaStringDecoder.decode(new byte[] {}), new Object[] { width, height });
        }
        
        sb.append(JavaStringDecoder.decode(new byte[] {}));
        
        if (sb.length() > 0) {
            // Every byte of the image is formatted and appended, so the tag grows in proportion to
            // the image size.
            for (byte imgByte : imageBytes) {
                sb.append(StringExtensions.format(JavaStringDecoder.decode(new byte[] {}), new Object[] { Byte.valueOf(imgByte) }));
            }
            
            return sb.toString();
        }
        
        return null;
    }
    
    /**
     * Formats the id into the reference text, then replaces it with the built tag; a null tag
     * leaves text as it was.
     */
    private static String embedImage(String text, String id, String contentType, byte[] imageBytes) {
        String imgId = StringExtensions.format(JavaStringDecoder.decode(new byte[] {}),
                new Object[] { id });
        final String tag = buildImageTag(text, imageBytes, imgId);
        if (tag != null) {
            text = StringExtensions.replace(text, imgId, tag);
        }
        
        return text;
    }
    
    // Reads the width and height of a JFIF image; returns an empty size for other data.
    public static Size readJpegDimensions(Stream image) {
        // Reads from the stream's current position and moves it; zeros are returned unless a JFIF
        // header is followed by an SOF0 segment.
        int width = 0;
        int height = 0;
        byte[] b = new byte[4];
        image.read(b, 0, 4);
        if ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 &&
                (b[2] & 0xff) == 0xff && (b[3] & 0xff) == 0xe0) // JFIF
        {
            long start = image.getPosition(); // store position
            image.read(b, 0, 2);
            // Segment lengths are big-endian and include the two length bytes themselves but not
            // the two-byte marker.
            int blocklength = ((b[0] & 0xff) << 8) + (b[1] & 0xff);
            image.read(b, 0, 4);
            if (JavaStringDecoder.decode(new byte[] {}).equals(EncodingProvider.ascii().getString(b, 0, 4)) &&
                    image.readByte() == 0) // terminated
            {
                // start was saved just after the four-byte signature, at position 4, so with an
                // APP0 length of 16 the next marker is looked for at 20.
                start = start + blocklength;
                while ((start < image.getLength())) {
                    image.setPosition(start);
                    image.read(b, 0, 4);
                    // b[0] and b[1] hold the marker and b[2] and b[3] the segment length; a
                    // segment at 20 with length 17 moves the next check to 20 + 17 + 2 = 39.
                    blocklength = ((b[2] & 0xff) << 8) + (b[3] & 0xff);
                    
                    if (blocklength >= 7) // need 7 bytes to get image size
                    {
                        if ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xc0) // SOF
                        {
                            image.setPosition(image.getPosition() + 1); // skip 1 byte
                            
                            image.read(b, 0, 4);
                            height = ((b[0] & 0xff) << 8) + (b[1] & 0xff);
                            width = ((b[2] & 0xff) << 8) + (b[3] & 0xff);
                            break;
                        }
                    }
                    // Segments shorter than seven bytes and markers other than SOF0 are stepped
                    // over; if the end is reached without SOF0, the size stays 0 by 0.
                    start = start + blocklength + 2; // skip 2 bytes too
                }
                return new Size(width, height);
            }
        }
        
        return new Size(0, 0);
    }
    
    /**
     * Skips a six-byte header and two zero-terminated fields, skips eight bytes and a third
     * zero-terminated field, then reads an Int32 content size; reaching the end while skipping
     * returns with the attachment unchanged.
     */
    public static void parseAttachmentStream(MemoryStream ms, AttachmentBase attachment) {
        // Ten bytes is enough for the largest fixed-size read here, the eight-byte skip.
        byte[] buffer = new byte[6 + 4];
        ms.read(buffer, 0, 6);
        
        int c;
        // skip up to 0x00
        do {
            c = ms.readByte();
            
            if (c == -1) {
                return;
            }
            
        } while (c != 0x00);
        
        // skip up to 0x00
        do {
            c = ms.readByte();
            
            if (c == -1) {
                return;
            }
        } while (c != 0x00);
        
        // These eight bytes are read only to move past them; their values are not used.
        ms.read(buffer, 0, 8);
        
        // skip up to 0x00
        do {
            c = ms.readByte();
            
            if (c == -1) {
                return;
            }
        } while (c != 0x00);
        
        // A negative size stops processing before the attachment is touched; a size larger than
        // what remains is clamped to the remaining bytes.
        ms.read(buffer, 0, 4);
        int contentSize = BitConverter.toInt32(buffer, 0);
        
        if (contentSize < 0) {
            return;
        }
        
        long available = ms.getLength() - ms.getPosition();
        if (contentSize > available) {
            contentSize = (int) Math.max(0, available);
        }
        
        byte[] body = new byte[contentSize];
        int num = ms.read(body, 0, contentSize);
        
        attachment.getContentType().setMediaType(JavaStringDecoder.decode(new byte[] {}));
        attachment.getStream().write(body, 0, num);
        attachment.getStream().seek(0, 0);
        
        // Everything after the content is read as one trailing chunk.
        num = (int) (ms.getLength() - ms.getPosition());
        
        byte[] chunk = new byte[num];
        
        ms.read(chunk, 0, num);
        
        // The trailing chunk is decoded as unicode and split on NUL characters; the file-name part
        // of the last piece becomes the name, and only for Attachment instances.
        String[] s = StringExtensions.split(EncodingProvider.unicode().getString(chunk), new char[] { '\0' },
                (short) 1);
        if ((s.length > 0) && (attachment instanceof Attachment)) {
            ((Attachment) attachment).setName(FileNameHelper.getFileName(s[s.length - 1]));
        }
    }
    
    /**
     * True only when the message class matches ignoring case, there is exactly one attachment,
     * that attachment's Int32 property 0x37050003 exists and equals 1, and its MIME tag matches
     * ignoring case.
     */
    static boolean isInlineMessage(MapiMessage msg) {
        if (StringExtensions.equals(msg.getMessageClass(), JavaStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase) == false) {
            return false;
        }
        
        if (msg.getAttachments().size() != 1) {
            return false;
        }
        
        MapiAttachment att = msg.getAttachments().get_Item(0);
        
        int[] intVal = { 0 };
        // The output slot is read even when the property is missing, but the missing case returns
        // false before the value is used.
        boolean willBreak = att.tryGetPropertyInt32(0x37050003L, intVal) == false;
        
        int messageFlags = intVal[0];
        
        if (willBreak) {
            return false;
        }
        
        if (messageFlags != 0x1) {
            return false;
        }
        
        if (StringExtensions.equals(att.getMimeTag(), JavaStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase) == false) {
            return false;
        }
        
        return true;
    }
    
    /**
     * A leading unsigned value either marks a coded name (0xFFFFFFFF or 0xFFFFFFFE) or gives the
     * length of an ASCII name; then come a skippable block, fixed fields and a length-prefixed
     * payload copied into the attachment's stream.
     */
    public static void readOleAttachment(MemoryStream ms, AttachmentBase attachment) {
        byte[] buffer = new byte[4];
        ms.read(buffer, 0, buffer.length);
        long flag = BitConverter.toUInt32(buffer, 0);
        
        String fileName = StringExtensions.EMPTY;
        
        // After a marker, a second value of 2 stops processing, while 3, 8 and 14 each pick a
        // fixed name and any other code leaves the name empty.
        if ((flag & 0xFFFFFFFFL) == 0xFFFFFFFFL || (flag & 0xFFFFFFFFL) == 0xFFFFFFFEL)
        {
            ms.read(buffer, 0, buffer.length);
            
            switch ((int) BitConverter.toUInt32(buffer, 0)) {
                case 2:
                    return;
                
                case 3:
                    fileName = JavaStringDecoder.decode(new byte[] {});
                    break;
                
                case 8:
                    fileName = JavaStringDecoder.decode(new byte[] {});
                    break;
                
                case 14:
                    fileName = JavaStringDecoder.decode(new byte[] {});
                    break;                
                default:
                    break;
            }
        } else
        {
            // A length from 1 to 0x201 reads that many ASCII bytes as the name, so 0x0C reads 12
            // bytes; 0 or anything above 0x201 stops processing.
            if (flag > 0 && flag <= 0x201) {
                byte[] buf = new byte[(int) (flag & 0xFFFFFFFFL)];
                ms.read(buf, 0, buf.length);
                
                fileName = EncodingProvider.ascii().getString(buf);
            } else if ((flag & 0xFFFFFFFFL) == 0 || (flag & 0xFFFFFFFFL) > 0x201) {
                return;
            }
        }
        
        // When the next value is 5 or more, that many bytes are skipped, clamped to what remains
        // so the position cannot pass the end; values below 5 skip nothing.
        buffer = new byte[4];
        ms.read(buffer, 0, buffer.length);
        long permissions = BitConverter.toUInt32(buffer, 0);
        
        if ((permissions & 0xFFFFFFFFL) >= 0x05 && (permissions & 0xFFFFFFFFL) <= 0xFFFFFFFFL) {
            long remaining = Math.max(0, ms.getLength() - ms.getPosition());
            ms.setPosition(ms.getPosition() + Math.min(permissions & 0xFFFFFFFFL, remaining));
        }
        
        // The 16 bytes and the two Int32 values after them are read only to reach the size field.
        buffer = new byte[16];
        ms.read(buffer, 0, buffer.length);
        
        buffer = new byte[4];
        ms.read(buffer, 0, buffer.length);
        
        BitConverter.toInt32(buffer, 0);
        
        ms.read(buffer, 0, buffer.length);
        
        BitConverter.toInt32(buffer, 0);
        
        ms.read(buffer, 0, 4);  // size of data
        
        // A negative size stops processing before the attachment is changed; a size larger than
        // the remaining bytes is clamped to them.
        int length = BitConverter.toInt32(buffer, 0);
        
        if (length < 0) {
            return;
        }
        
        long dataAvailable = ms.getLength() - ms.getPosition();
        if (length > dataAvailable) {
            length = (int) Math.max(0, dataAvailable);
        }
        
        buffer = new byte[length];
        ms.read(buffer, 0, buffer.length);
        
        attachment.getContentType().setMediaType(JavaStringDecoder.decode(new byte[] {}));
        attachment.getStream().write(buffer, 0, buffer.length);
        attachment.getStream().seek(0, 0);
        
        // Only an Attachment that already has a name gets the formatted file name appended to it;
        // unnamed attachments keep no name.
        Attachment a = ResponseCodeFormatter.tryCast(attachment, Attachment.class);
        if (a != null && StringExtensions.isNullOrEmpty(a.getName()) == false) {
            a.setName(a.getName() + StringExtensions.format(JavaStringDecoder.decode(new byte[] {}), new Object[] { fileName }));
        }
    }
    
    /**
     * Null or empty text gives false; otherwise true when the text starts with a fixed prefix.
     */
    static boolean isMatchingText(String str) {
        if (StringExtensions.isNullOrEmpty(str)) {
            return false;
        }
        return StringExtensions.startsWith(str, JavaStringDecoder.decode(new byte[] {}));
    }
    
    /**
     * Null gives false; otherwise the bytes are decoded as ASCII and checked with isMatchingText.
     */
    static boolean isMatchingBytes(byte[] bytes) {
        return bytes == null ? false : isMatchingText(EncodingProvider.ascii().getString(bytes));
    }
    
    /**
     * The order of these four entries fixes the positions that getFileTypeCode maps to its codes,
     * so reordering them changes the codes returned.
     */
    private static final CategoryMapping defaults = new CategoryMapping(
            JavaStringDecoder.decode(new byte[] {}),
            JavaStringDecoder.decode(new byte[] {}),
            JavaStringDecoder.decode(new byte[] {}),
            JavaStringDecoder.decode(new byte[] {}));
}
