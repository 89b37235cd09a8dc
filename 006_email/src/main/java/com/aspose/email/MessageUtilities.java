/*
 * Static helpers for message conversion code: packing and searching bytes, guessing a content type
 * from leading bytes, building and reading small binary records, and pulling body text out of a
 * MailMessage. detectMimeType feeds mapContentType, which turns the detected type's position in
 * signatureTable into a numeric id; prefixMatches and the isLegacy and isOfficeDocument checks are
 * its tests. extractBodyText decodes the body by body type and inlines images through
 * embedAttachments, embedLinkedResources, replaceCidReference, buildImageDataUri and readJpegSize,
 * then runs normalizeBody. The only shared state is the two static final fields, built once at
 * class load. Several methods read or rewind streams owned by the message or attachment, so stream
 * positions change as a side effect.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formats.ImageFormats;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.imaging.ImageSize;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.runtime.TypeUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * Every member is static, and the class is visible only inside its package.
 */
class MessageUtilities
{
    
    /** 
     Verifies if a string is a GUID.
     
     @param text The text to verify.
     @return <c>true</c> if <i>text</i> is a GUID; otherwise, <c>false</c>.
    */
    static boolean isGuidString(String text)
    {
        // Null or empty text is rejected here, before the charAt(0) calls below could run on an
        // empty string.
        if (StringUtils.isNullOrEmpty(text))
            return false;

        String temp = StringUtils.trim(text);

        boolean result;
        // The braced form must be exactly 38 characters with '}' at index 37. Any other text must
        // be exactly 36 characters.
        if ('{' == temp.charAt(0) && temp.length() >= 38)
        {
            result = ('}' == temp.charAt(37) && 38 == temp.length());
        }
        else
        {
            result = (36 == temp.length());
        }

        if (!result)
            return false;

        // offset moves every later position past the opening brace. In the 38-character form the
        // dashes are expected at 9, 14, 19 and 24 instead of 8, 13, 18 and 23.
        int offset = ('{' == temp.charAt(0)) ? 1 : 0;

        result = ('-' == temp.charAt(offset + 8)
            && '-' == temp.charAt(offset + 13)
            && '-' == temp.charAt(offset + 18)
            && '-' == temp.charAt(offset + 23));
        if (!result)
            return false;

        // The loop runs from offset up to length minus offset, exclusive, so both braces of the
        // 38-character form are skipped: it checks indexes 1 through 36. Dashes are accepted here
        // as well, because their positions were already fixed above.
        for (int i = offset, len = temp.length() - offset; i < len; i++)
        {
            char ch = temp.charAt(i);

            result = ('A' <= ch && 'F' >= ch) || ('a' <= ch && 'f' >= ch) || ('0' <= ch && '9' >= ch) || ('-' == ch);
            if (!result)
                break;
        }

        return result;

    }

    /**
     * Example: tag 0x80010003 shifts right 16 bits to 0x8001, which is inside the range, so the
     * result is true. Tag 0x0037001F gives 0x0037, so the result is false.
     */
    static boolean isNamedPropertyRange(long propertyTag)
    {
        // The property id (upper 16 bits) must lie in 0x8000..0xFFFE
        if ((propertyTag >> 16) < 0x8000 ||
            (propertyTag >> 16) > 0xFFFE)
            return false;
        else
            return true;
    }

    
    /**
     * Writes the low 32 bits in little-endian order. Example: 0x12345678 becomes bytes 78 56 34
     * 12, and any bits above 32 are dropped.
     */
    static byte[] toBytes32(long value)
    {
        byte[] returnByteArray = new byte[4];

        returnByteArray[0] = (byte) (value & 0x000000FF);
        returnByteArray[1] = (byte) ((value & 0x0000FF00) >> 8);
        returnByteArray[2] = (byte) ((value & 0x00FF0000) >> 16);
        returnByteArray[3] = (byte) ((value & 0xFF000000) >> 24);

        return returnByteArray;
    }

    
    /**
     * The two halves use opposite byte orders. The low 32 bits of right go little-endian into
     * bytes 0 to 3, and the low 32 bits of left go big-endian into bytes 4 to 7. Example: right =
     * 1 and left = 1 give 01 00 00 00 00 00 00 01.
     */
    static byte[] toBytes64(long right, long left)
    {
        byte[] returnByteArray = new byte[8];

        returnByteArray[0] = (byte) (right & 0x000000FF);
        returnByteArray[1] = (byte) ((right & 0x0000FF00) >> 8);
        returnByteArray[2] = (byte) ((right & 0x00FF0000) >> 16);
        returnByteArray[3] = (byte) ((right & 0xFF000000) >> 24);
        returnByteArray[4] = (byte) ((left & 0xFF000000) >> 24);
        returnByteArray[5] = (byte) ((left & 0x00FF0000) >> 16);
        returnByteArray[6] = (byte) ((left & 0x0000FF00) >> 8);
        returnByteArray[7] = (byte) (left & 0x000000FF);

        return returnByteArray;
    }

    
    static long readUInt32(byte[] pDataBlk, int pos)
    {
        long value;
        // Precondition: four bytes must be available from pos. For example, pos 6 in an 8-byte
        // block throws, because 6 + 4 > 8.
        if (pos + 4 > pDataBlk.length)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

        // Make sure the value fits in a long
        value =
          ((long)(pDataBlk[pos+3] & 0xFF) << 24) & 0xFFFFFFFFL |
          ((long)(pDataBlk[pos+2] & 0xFF) << 16) & 0xFFFFFFFFL |
          ((long)(pDataBlk[pos+1] & 0xFF) << 8)  & 0xFFFFFFFFL |
           (long)(pDataBlk[pos+0] & 0xFF);

        // Each byte is masked with 0xFF so that Java's signed bytes do not sign-extend. Bytes 78
        // 56 34 12 read as 0x12345678 (305419896), and FF FF FF FF reads as 4294967295, never -1.
        return (value & 0xFFFFFFFFL);
    }

    
    static int indexOfBytes(byte[] sourceObj, String search)
    {
        // Same search as indexOfBytesFrom, starting at index 0.
        return indexOfBytesFrom(sourceObj, search, 0);
    }

    
    /**
     * The search text is encoded as ASCII. The result holds the start index of every match, in
     * ascending order.
     */
    static Integer[] indexesOfBytes(byte[] sourceObj, String search)
    {
        List<Integer> indexesList = new List<Integer>();
        byte[] byteValues = EncodingHelper.getAscii().getBytes(search);

        // When the source is shorter than the pattern, an empty array is returned rather than
        // null.
        if (sourceObj.length < byteValues.length)
            return indexesList.toArray(new Integer[0]);

        // Candidates are the positions of the pattern's first byte. Each candidate is then
        // compared in full.
        int offset = Array.indexOf(Array.boxing(sourceObj), Byte.valueOf(byteValues[0]));

        while (offset != -1)
        {
            // Once fewer bytes remain than the pattern needs, no later match is possible, so the
            // list built so far is returned.
            if (sourceObj.length - offset < byteValues.length)
                return indexesList.toArray(new Integer[0]);

            boolean equals = true;

            for (int i = 0; i < search.length(); ++i)
            {
                if (sourceObj[offset + i] != byteValues[i])
                {
                    equals = false;
                    break;
                }
            }

            if (equals)
            {
                indexesList.addItem(offset);
            }

            // The next search restarts one byte after the current candidate, not after the match,
            // so overlapping matches are all reported. Example: "aa" in "aaa" gives 0 and 1.
            offset = Array.indexOf(Array.boxing(sourceObj), Byte.valueOf(byteValues[0]), offset + 1);
        }
        return indexesList.toArray(new Integer[0]);
    }

    
    /**
     * Returns the first index at or after start where the ASCII bytes of search occur in
     * sourceObj, or -1 when there is none.
     */
    static int indexOfBytesFrom(byte[] sourceObj, String search, int start)
    {
        byte[] byteValues = EncodingHelper.getAscii().getBytes(search);

        if (sourceObj.length < byteValues.length)
            return -1;

        // The search for the pattern's first byte starts at start, so earlier matches are ignored.
        int offset = Array.indexOf(Array.boxing(sourceObj), Byte.valueOf(byteValues[0]), start);

        while (offset != -1)
        {
            // not enough bytes left for a full match
            if (sourceObj.length - offset < byteValues.length)
                return -1;

            boolean equals = true;

            for (int i = 0; i < search.length(); ++i)
            {
                if (sourceObj[offset + i] != byteValues[i])
                {
                    equals = false;
                    break;
                }
            }

            if (equals)
            {
                return offset;
            }

            offset = Array.indexOf(Array.boxing(sourceObj), Byte.valueOf(byteValues[0]), offset + 1);
        }
        // The loop only ends when offset is -1, so this returns -1.
        return offset;
    }

    /**
     * Copies length bytes beginning at start and decodes them as ASCII. The range must lie inside
     * buffer.
     */
    static String decodeBytes(byte[] buffer, int start, int length)
    {
        byte[] bytes;
        bytes = new byte[length];
        ArrayHelper.copy(Array.boxing(buffer), start, Array.boxing(bytes), 0, bytes.length);
        return EncodingHelper.getAscii().getString(bytes);
    }

    static String replaceFirst(String text, String search, String replace)
    {
        // Null or empty text yields an empty string rather than null, an empty search returns the
        // text unchanged, and a null replacement is treated as empty.
        if (StringUtils.isNullOrEmpty(text))
            return StringUtils.EMPTY;

        if (StringUtils.isNullOrEmpty(search))
            return text;

        if (StringUtils.isNullOrEmpty(replace))
            replace = StringUtils.EMPTY;

        int startIndex = StringUtils.indexOf(text, search);
        if (startIndex == -1)
            return text;

        // Only the first occurrence is replaced: the match is cut out and the replacement is
        // inserted at the same index. Example: ("a-b-c", "-", "+") gives "a+b-c".
        return StringUtils.insert(StringUtils.remove(text, startIndex, search.length()), startIndex, replace);
    }

    
    static boolean isPlainTextType(String baseType)
    {
        // A null type gives false. Otherwise the type is tested against a pattern produced by
        // StringDecoder.
        if (baseType == null)
            return false;
        return Formatter.isMatch(baseType, StringDecoder.decode(new byte[] {}));
    }

    static boolean isHtmlType(String baseType)
    {
        if (baseType == null)
            return false;

        // Uses the precompiled stringMatcher field instead of building a pattern on each call.
        return stringMatcher.isMatch(baseType);
    }

    static boolean isRtfType(String baseType)
    {
        if (baseType == null)
            return false;

        // Like isPlainTextType, but also passes the option value 66 to Formatter.isMatch, as
        // isEnrichedType and isTnefType do.
        return Formatter.isMatch(baseType, StringDecoder.decode(new byte[] {}), 66);
    }

    static boolean isEnrichedType(String baseType)
    {
        if (baseType == null)
            return false;

        return Formatter.isMatch(baseType, StringDecoder.decode(new byte[] {}), 66);
    }

    static boolean isTnefType(String baseType)
    {
        if (baseType == null)
            return false;

        return Formatter.isMatch(baseType, StringDecoder.decode(new byte[] {}), 66);
    }

    
    static byte[] encodeText(String text, int codePage)
    {
        // Only code page 1 selects the Unicode encoding. Every other value, including 0 and
        // negative numbers, encodes as ASCII.
        EncodingHelper encoding = (codePage == 1) ? EncodingHelper.getUnicode() : EncodingHelper.getAscii();

        return encoding.getBytes(text);

    }

    static byte[] encodeWithDetectedCharset(String text)
    {
        CharsetDetector detector = new CharsetDetector();

        // The detector examines the whole text first, and its chosen code page is then mapped to
        // an encoding through CodepageDefaults.
        detector.detect(text);

        EncodingHelper encoding = CodepageDefaults.getEncoding(detector.getCodePage());

        // The detector is reset once its code page has been read, after which it plays no further
        // part in the result.
        detector.reset();

        return encoding.getBytes(text);
    }

    
    static boolean hasCompatibleCodePage(MapiPropertyContainer properties)
    {
        // A result of 0 means that no usable code page property exists. In that case the container
        // counts as compatible.
        int candidateCodePage = getCodePageProperty(properties);
        if (candidateCodePage > 0)
        {
            // The stored value is compared with the code page of the encoding that
            // CodepageDefaults chooses for the container's own code page. Both sides must be
            // equal.
            int defaultCodePage = CodepageDefaults.getEncoding(properties.getCodePage()).getCodePage();
            return candidateCodePage == defaultCodePage;
        }

        return true;
    }

    
    static int getCodePageProperty(MapiPropertyContainer properties)
    {
        int codePage = 0;

        // The one-element array serves as an out parameter. It keeps 0 when the property is
        // absent.
        int[] value = new int[]{codePage};
        boolean success = properties.tryGetPropertyInt32(0x3FF10003L, value);
        codePage = value[0];

        if (success)
        {
            try
            {
                // The stored number is passed to DateFormats.get, and the ANSI code page of its
                // text info is returned. Any runtime failure in that lookup yields 0, the same as
                // a missing property.
                DateFormats dateformatItem = DateFormats.get(codePage);
                return dateformatItem.getTextInfo().getAnsiCodePage();
            }
            catch (RuntimeException e)
            {
                return 0;
            }
        }

        return 0;
    }

    // Builds a record of a header followed by the name, the value and the guid,
    // each encoded and followed by a two-byte terminator
    static byte[] buildRecordBytes(String guid, String nameOfProp, String valueOfProp)
    {
        // The trimmed guid is used both as the fallback name, when nameOfProp is null or empty,
        // and as the final field.
        guid = StringUtils.trim(guid);

        List<byte[]> parts = new List<byte[]>();
        // Header: four zero bytes from toBytes32(0), then MarkerDetector.markerB, then an empty
        // array, joined by ByteArrayUtils2.concatIterable.
        parts.add(toBytes32(0));
        parts.add(MarkerDetector.markerB);
        parts.add(new byte[0]);
        byte[] buffer = ByteArrayUtils2.concatIterable(parts);
        // Two zero bytes, written after each Unicode-encoded field as its terminator.
        byte[] delimBuf = new byte[2];
        MemoryStream ms;
        ms = new MemoryStream();
        try
        {
            byte[] itemData;
            ms.write(buffer, 0, buffer.length);

            // Write name
            itemData = EncodingHelper.getUnicode().getBytes(StringUtils.isNullOrEmpty(nameOfProp) ? guid : nameOfProp);
            ms.write(itemData, 0, itemData.length);
            ms.write(delimBuf, 0, 2);

            // Write value
            itemData = EncodingHelper.getUnicode().getBytes(valueOfProp);
            ms.write(itemData, 0, itemData.length);
            ms.write(delimBuf, 0, 2);

            // Write guid
            itemData = EncodingHelper.getUnicode().getBytes(guid);
            ms.write(itemData, 0, itemData.length);
            ms.write(delimBuf, 0, 2);

            // The array is taken before the finally block disposes the stream.
            return ms.toArray();
        }
        finally
        {
            ms.dispose();
        }
    }

    static boolean prefixMatches(byte[] left, byte[] right, int prefixLength)
    {
        // The same reference, including both null, counts as a match. A single null also returns
        // true.
        if (left == right)
            return true;

        if (left == null || right == null)
            return true;

        // An array shorter than prefixLength cannot match. A prefixLength of 0 matches any two
        // arrays.
        if (left.length < prefixLength)
            return false;

        if (right.length < prefixLength)
            return false;

        for (int i = 0; i < prefixLength; i++)
        {
            if (left[i] != right[i])
                return false;
        }

        return true;
    }

    
    static void setStringProperty(long propertyID, String value, MapiMessage message)
    {
        // Null or empty values are skipped, so an existing property is left untouched rather than
        // cleared.
        if (!StringUtils.isNullOrEmpty(value))
        {
            // The value is encoded with the message's own text encoding before the property is
            // built from the raw bytes.
            MapiProperty prop = MapiProperty.createMapiPropertyFromBytes(propertyID, message.getTextEncoding().getBytes(value));

            message.setProperty(prop);
        }
    }

    
    static int mapContentType(byte[] data)
    {
        int contentId = -1;

        String mimeType = detectMimeType(data);

        // The detected type's position in signatureTable selects the id: positions 0, 1, 2 and 3
        // map to 3, 1, 4 and 0. Any other position leaves -1.
        switch (signatureTable.indexOf(mimeType))
        {
            case 0:
                contentId = 3;
                break;

            case 1:
                contentId = 1;
                break;

            case 2:
                contentId = 4;
                break;

            case 3:
                contentId = 0;
                break;
        }

        return contentId;
    }

    static String detectMimeType(byte[] data)
    {
        // Fewer than four bytes, or null data, gives null, which is different from the empty
        // string returned when nothing matches.
        if (data == null || data.length < 4)
            return null;

        byte[] bitmap = EncodingHelper.getAscii().getBytes("");

        byte[] wam = EncodingHelper.getAscii().getBytes(StringDecoder.decode(new byte[] {}));

        byte[] jpeg = new byte[] {};
        byte[] jpeg2 = new byte[] {};

        byte[] bmp = new byte[] {};
        byte[] microsoftDocNormal = new byte[] {};
        byte[] microsoftDocModified = new byte[] {};

        byte[] gif = new byte[] {};

        // The first four bytes are read as an unsigned 32-bit value and turned back into bytes,
        // and the signature checks below use this hdr4 copy.
        long test1 = BitConverter.toUInt32(data, 0);

        byte[] hdr4 = BitConverter.getBytesUInt32(test1);

        // Checks run in a fixed order and the first match wins. The first three tests compare hdr4
        // with fixed byte signatures, using each signature's own length or a prefix of 3 or 4
        // bytes.
        if (prefixMatches(hdr4, bitmap, bitmap.length))
        {
            return StringDecoder.decode(new byte[] {});
        }
        else if (prefixMatches(hdr4, wam, wam.length))
        {
            return StringDecoder.decode(new byte[] {});
        }
        else if (prefixMatches(hdr4, jpeg, 3) || prefixMatches(hdr4, jpeg2, 3))
        {
            return StringDecoder.decode(new byte[] {});
        }
        else if (prefixMatches(hdr4, bmp, 4) || prefixMatches(hdr4, microsoftDocNormal, 4) || prefixMatches(hdr4, microsoftDocModified, 4))
        {
            return StringDecoder.decode(new byte[] {});
        }
        else if (isOfficeDocument(data))
        {
            return StringDecoder.decode(new byte[] {});
        }
        else if (isLegacyWordProcessor(data))
        {
            return StringDecoder.decode(new byte[] {});
        }
        else if (isLegacyDocument(data))
        {
            return StringDecoder.decode(new byte[] {});
        }
        else if (data.length >= 8 && prefixMatches(BitConverter.getBytesUInt64(BitConverter.toUInt64(data, 0)), gif, 8))
        {
            return StringDecoder.decode(new byte[] {});
        }

        return StringUtils.EMPTY;
    }

    public static boolean isLegacyDocument(byte[] greenBytes)
    {
        // The data is read through a BinaryReader over a MemoryStream. The finally block disposes
        // the stream on every path.
        com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream(greenBytes);

        try
        {
            BinaryReader reader = new BinaryReader(ms);

            long firstInt = reader.readUInt32();

            // The first 32-bit value must equal the first constant. Only then is the second value
            // read.
            if (firstInt != 0x474E5089L)
                return false;

            long secondInt = reader.readUInt32();

            // The second 32-bit value, at offset 4, must match for the result to be true. Any
            // other value falls through to false.
            if (secondInt == 0x0a1a0a0dL)
                return true;
        }
        finally
        {
            ms.dispose();
        }

        return false;
    }

    public static boolean isOfficeDocument(byte[] bytes)
    {
        // True when either the presentation check or the workbook check accepts the bytes. The
        // workbook check runs only if the first one fails.
        boolean result = isLegacyPresentation(bytes) || isLegacyWorkbook(bytes);

        return result;
    }

    public static boolean isLegacyPresentation(byte[] bytes)
    {
        com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream(bytes);
        try
        {
            BinaryReader reader = new BinaryReader(ms);

            short firstShort = reader.readInt16();

            // The 16-bit value at offset 0 must be 0 or 1, and the one at offset 2 must be 9.
            if (firstShort != 0x0 && firstShort != 0x1)
                return false;

            firstShort = reader.readInt16();

            if (firstShort != 0x09)
                return false;

            // These reads skip offsets 4 to 15, 12 bytes in all, so that the final 16-bit value
            // comes from offset 16 and must be zero.
            reader.readInt16();
            reader.readInt32();

            reader.readInt16();
            reader.readInt32();

            firstShort = reader.readInt16();

            if (firstShort == 0x00)
                return true;
        }
        finally
        {
            ms.dispose();
        }
        return false;
    }

    public static boolean isLegacyWorkbook(byte[] bytes)
    {
        com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream(bytes);
        try
        {
            BinaryReader reader = new BinaryReader(ms);

            long firstInt = reader.readUInt32();

            // The 32-bit value at offset 0 must equal the constant, and the 16-bit value at offset
            // 4 must be zero.
            if (firstInt != 0x9AC6CDD7L)
                return false;

            short secondInt = reader.readInt16();

            if (secondInt == 0x00)
                return true;
        }
        finally
        {
            ms.dispose();
        }

        return false;
    }

    public static boolean isLegacyWordProcessor(byte[] bytes)
    {
        com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream(bytes);
        try
        {
            BinaryReader reader = new BinaryReader(ms);

            long firstInt = reader.readUInt32();

            // The 32-bit value at offset 0 must be 1.
            if (firstInt != 0x01)
                return false;

            // At least 0x2C (44) bytes are needed so that the 32-bit value at 0x28 (offset 40)
            // fits: 40 + 4 = 44.
            if (reader.getBaseStream().getLength() < 0x2c)
                return false;

            reader.getBaseStream().setPosition(0x28);
            long secondPart = reader.readUInt32();

            return (secondPart == 0x464D4520L);
        }
        finally
        {
            ms.dispose();
        }
    }

    static byte[] newIdentifierBytes()
    {
        // A fresh Guid string is stamped with the current local time by encodeWithCurrentTime.
        String uuid = Guid.newGuid().toString();

        return encodeWithCurrentTime(uuid);
    }

    
    static byte[] encodeWithCurrentTime(String guid)
    {
        DateTime now = com.aspose.email.system.DateTime.getNow().Clone();

        return buildStampedBytes(now, guid);
    }

    
    static byte[] buildStampedBytes(DateTime timeStamp, String guid)
    {
        byte[] result = new byte[0];

        // The payload defaults to the UTF-8 bytes of the text. If the text has five dash-separated
        // parts and the Guid constructor accepts it, the Guid's binary bytes are used instead. A
        // parse failure silently keeps the UTF-8 bytes.
        byte[] buffer = EncodingHelper.getUtf8().getBytes(guid);

        if (hasFiveParts(guid))
        {
            try
            {
                Guid g = new Guid(guid);

                buffer = g.toByteArray();
            }
            catch (Throwable e)
            {
                // keep the encoded text
            }
        }

        result = MessageFilters.append((byte[]) null, result);

        // Layout built here: four zero bytes, then a time field, then eight zero bytes, then a
        // 32-bit payload length, then the payload.
        result = MessageFilters.append(result, new byte[4]);

        // get times
        if (com.aspose.email.system.DateTime.op_Equality(timeStamp, DateTime.MinValue))
        {
            // DateTime.MinValue is written as eight zero bytes instead of a converted date.
            result = MessageFilters.append(result, new byte[8]);
        }
        else
        {
            // Any other time is stored as the data of a date-time MapiProperty built for this
            // timestamp.
            result = MessageFilters.append(result, MapiProperty.createDateTimeProperty(805765184L, timeStamp.Clone()).getData());
        }

        result = MessageFilters.append(result, new byte[8]);

        // The length written is that of the chosen payload, so a parsed Guid records its binary
        // length rather than its text length.
        result = MessageFilters.append(result, BitConverter.getBytesInt32(buffer.length));

        result = MessageFilters.append(result, buffer);

        return result;
    }

    private static boolean hasFiveParts(String guid)
    {
        String[] parts;

        // Java's split drops trailing empty strings, so "a-b-c-d-" yields four parts and fails,
        // while "a-b-c-d-e" yields five and passes.
        parts = guid.split("-");
        if (parts.length == 5)
            return true;
        else
            return false;
    }

    static String toEncodedString(String guid)
    {
        byte[] buffer = encodeWithCurrentTime(guid);
        // The stamped bytes from encodeWithCurrentTime are handed to BooleanConverter.toText to
        // produce the string.
        return BooleanConverter.toText(buffer);
    }

    static String readTextPayload(byte[] record)
    {
        // Records under 40 bytes, or null, give an empty string.
        if (record == null || record.length < 40)
            return StringUtils.EMPTY;

        // The payload length is the 32-bit value at offset 36. The payload starts at offset 40.
        int length = BitConverter.toInt32(record, 36);

        // A length that is zero, negative or larger than the bytes left after offset 40 gives an
        // empty string. Example: a 56-byte record allows a length of up to 16.
        if (length <= 0 || (record.length - 40) < length)
            return StringUtils.EMPTY;

        byte[] payload = new byte[length];
        Array.copy(Array.boxing(record), 40, Array.boxing(payload), 0, payload.length);

        try
        {
            // The payload is first read as a Guid. If the Guid constructor throws, the same bytes
            // are decoded as UTF-8 text.
            return new Guid(payload).toString();
        }
        catch (RuntimeException e)
        {
            return EncodingHelper.getUtf8().getString(payload);
        }
    }

    // Join email address collection.
    
    static String joinAddresses(MailAddressCollection addresses, boolean real)
    {
        MessageBuilder addrBuild = new MessageBuilder(100);
        for (int i = 0; i < addresses.size(); i++)
        {
            // Each entry contributes its display name when it has one. Otherwise it contributes
            // the original address string with double quotes replaced by spaces when real is true,
            // or the bare address when real is false. Display names must be non-null, because
            // length() is called on them.
            String displayName = addresses.get_Item(i).getDisplayName();
            if (displayName.length() > 0)
            {
                addrBuild.append(displayName).append(";");
            }
            else
            {
                if (real)
                {
                    addrBuild.append(StringUtils.replace(addresses.get_Item(i).getOriginalAddressString(), "\"", " ")).append(";");
                }
                else
                {
                    addrBuild.append(addresses.get_Item(i).getAddress()).append(";");
                }
            }
        }
        // Every entry adds a ';', so the last one is removed. Entries "X" and "Y" give "X;Y", and
        // an empty collection gives an empty string.
        if (addrBuild.getLength() > 0)
            addrBuild.setLength(addrBuild.getLength() - 1);

        return addrBuild.toString();
    }

    static String getPlainBody(MailMessage mail)
    {
        String currentText = null;
        currentText = mail.getBody();
        // A non-empty body wins. The alternate views are searched only when it is null or empty.
        if (!StringUtils.isNullOrEmpty(currentText))
            return currentText;

        for (int i = 0; i < mail.getAlternateViews().size(); i++)
        {
            String alternateType = mail.getAlternateViews().get_Item(i).getContentType().getMediaType();

            // Only the first view whose media type equals the decoded type is read. The method
            // returns from inside the loop.
            if (StringUtils.compare(alternateType, StringDecoder.decode(new byte[] {})) == 0)
            {
                try
                {
                    // The view's content encoding is used when it has one, otherwise UTF-8.
                    EncodingHelper ce = mail.getAlternateViews().get_Item(i).getContentHolder().getEncoding();
                    if (ce == null)
                        ce = EncodingHelper.getUtf8();
                    mail.getAlternateViews().get_Item(i).clearContent();
                    StreamReader reader = new StreamReader(mail.getAlternateViews().get_Item(i).getStream(), ce);

                    return reader.readToEnd();
                }
                finally
                {
                    try
                    {
                        // The view's stream is rewound in the finally block so that later readers
                        // start at byte 0. Any runtime failure while rewinding is ignored so that
                        // it does not hide the text just read.
                        mail.getAlternateViews().get_Item(i).getStream().seek(0, 0);
                    }
                    catch (RuntimeException e)
                    {
                    }
                }
            }
        }

        return StringUtils.EMPTY;
    }

    // Returns html content or empty string if it is not available
    static String getHtmlBodyText(MailMessage mail)
    {
        String currentText = null;
        currentText = mail.getHtmlBody();
        // Same procedure as getPlainBody, but it starts from the HTML body and matches a different
        // media type.
        if (!StringUtils.isNullOrEmpty(currentText))
            return currentText;

        for (int i = 0; i < mail.getAlternateViews().size(); i++)
        {
            String alternateType = mail.getAlternateViews().get_Item(i).getContentType().getMediaType();

            if (StringUtils.compare(alternateType, StringDecoder.decode(new byte[] {})) == 0)
            {
                try
                {
                    EncodingHelper ce = mail.getAlternateViews().get_Item(i).getContentHolder().getEncoding();
                    if (ce == null)
                        ce = EncodingHelper.getUtf8();
                    mail.getAlternateViews().get_Item(i).clearContent();
                    StreamReader reader = new StreamReader(mail.getAlternateViews().get_Item(i).getStream(), ce);

                    return reader.readToEnd();
                }
                finally
                {
                    try
                    {
                        mail.getAlternateViews().get_Item(i).getStream().seek(0, 0);
                    }
                    catch (RuntimeException e)
                    {
                    }
                }
            }
        }

        return StringUtils.EMPTY;
    }

    // Returns the content of the first alternate view of the matching media type, or null
    static byte[] getAlternateViewBytes(MailMessage mail)
    {
        byte[] buffer = null;
        for (AlternateView collectionItem : mail.getAlternateViews())
        {
            // Views whose media type differs from the decoded type are skipped. The loop stops at
            // the first matching view.
            if (StringUtils.compare(collectionItem.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) != 0)
                continue;

            // The whole stream is read from position 0. A matching view without a stream still
            // ends the loop, and the result is then null.
            if (collectionItem.getStream() != null)
            {
                buffer = new byte[(int) collectionItem.getStream().getLength()];
                collectionItem.getStream().seek(0, 0);
                collectionItem.getStream().read(buffer, 0, buffer.length);
            }

            break;
        }

        return buffer;
    }

    static DateTime getLatestDate(MailMessage mail)
    {
        // Starts at DateTime.MinValue, which is also the result when the header is absent or holds
        // no date.
        DateTime maxDate = DateTime.MinValue.Clone();
        List values = mail.getHeaders().getValues(HeaderNames.nameAt(27));
        if (values == null)
            return maxDate;

        DateHeaderValue dateValue;

        for (Object value : values)
        {
            // Values that are not DateHeaderValue become null through castAs and are skipped, as
            // are values without a date.
            dateValue = (DateHeaderValue) TypeUtils.castAs(value, DateHeaderValue.class);

            if (dateValue != null && dateValue.getDate() != null)
            {
                // A later date is copied into maxDate with CloneTo rather than assigning the
                // reference, so maxDate stays a separate object.
                if (com.aspose.email.system.DateTime.op_GreaterThan(dateValue.getDate(), maxDate))
                    dateValue.getDate().CloneTo(maxDate);
            }
        }

        return maxDate;
    }

    static String firstNonEmpty(
        String first,
        String second)
    {
        String result = null;

        // Both arguments must be non-null, because length() is called on each. An empty argument
        // is skipped.
        if (first.length() > 0)
        {
            try
            {
                // A runtime failure in either decoder is swallowed, and result stays null, so the
                // next source gets its turn.
                result = MimeTextCodec.decodeDefault(first);
            }
            catch (RuntimeException e)
            {
            }
        }

        if (result == null && second.length() > 0)
        {
            try
            {
                result = MimeTextCodec.decodeCompressed(second);
            }
            catch (RuntimeException e)
            {
            }
        }

        // When both sources fail or are empty, a fixed fallback string from StringDecoder is
        // returned, never null.
        if (result == null)
            result = StringDecoder.decode(new byte[] {});

        return result;
    }

    static public String normalizeText(String text)
    {
        // Three replacements run in this order on the result of the one before. Each passes the
        // option value 66 to Formatter.replace.
        text = Formatter.replace(text, StringDecoder.decode(new byte[] {}), "", 66);
        text = Formatter.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 66);
        text = Formatter.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 66);

        return text;
    }

    static private String normalizeHtmlText(String text)
    {
        // normalizeText runs only when the text contains the decoded marker. The three literal
        // replacements after it run in every case, and the first of them puts a double quote in
        // place of its match.
        if (StringUtils.contains(text, StringDecoder.decode(new byte[] {})))
            text = normalizeText(text);

        text = StringUtils.replace(text, StringDecoder.decode(new byte[] {}), "\"");
        text = StringUtils.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        text = StringUtils.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        return text;
    }

    static private String normalizeBody(String text)
    {
        // One pattern removal first, then four literal replacements, then a final pattern
        // replacement with option 66. The order matters, because each step sees the output of the
        // step before.
        text = Formatter.replace(text, StringDecoder.decode(new byte[] {}), StringUtils.EMPTY);
        text = StringUtils.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        text = StringUtils.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        text = StringUtils.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        text = StringUtils.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        text = Formatter.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 66);

        return text;
    }

    public static String extractBodyText(MailMessage mail)
    {
        // A null body gives an empty string before the body type is read, even for body type 1,
        // which reads the HTML body instead.
        if (null == mail.getBody())
            return StringUtils.EMPTY;

        String body;
        switch (mail.getBodyType())
        {
            case 0:

                // Type 0 decodes the stored body through decodeCompressed.
                body = MimeTextCodec.decodeCompressed(mail.getBody());
                break;
            case 1:

                // Type 1 normalizes and decodes the HTML body with the message encoding, then
                // inlines the attachments, then the message's linked resources, then each
                // alternate view's linked resources, in that order.
                body = MimeTextCodec.decodeDeflatedWith(normalizeHtmlText(mail.getHtmlBody()), mail.getEncoding());
                body = embedAttachments(mail.getAttachments(), body);
                body = embedLinkedResources(mail.getLinkedResources(), body);

                for (AlternateView view : mail.getAlternateViews())
                {
                    body = embedLinkedResources(view.getLinkedResources(), body);
                }
                break;
            case 2:
                // Type 2 inlines attachments into the raw body without decoding it.
                body = embedAttachments(mail.getAttachments(), mail.getBody());
                break;
            default:

                // Any other body type throws ArgumentOutOfRangeException.
                throw new ArgumentOutOfRangeException();
        }

        // Every accepted body type ends with the same normalizeBody pass.
        return normalizeBody(body);
    }

    static private String embedAttachments(AttachmentCollection attachments, String body)
    {
        for (Attachment attachment : attachments)
        {
            // An attachment is inlined only when it has a content type whose media type starts
            // with the decoded prefix, a non-empty content id, and a non-null, non-empty stream,
            // and when its disposition type differs from the decoded value.
            if (attachment.getContentType() != null && attachment.getContentType().getMediaType().startsWith(StringDecoder.decode(new byte[] {})) && !StringUtils.isNullOrEmpty(attachment.getContentId()) && attachment.getStream() != null && attachment.getStream().getLength() > 0 && !StringDecoder.decode(new byte[] {}).equals(attachment.getContentDisposition().getDispositionType()))
            {

                // The lookup key is a decoded prefix followed by the content id.
                String cid = StringDecoder.decode(new byte[] {}) + attachment.getContentId();

                byte[] imageData = new byte[(int) attachment.getStream().getLength()];
                // The stream is rewound only if it is not already at 0. It is left at its end
                // after the read.
                if (attachment.getStream().getPosition() != 0)
                    attachment.getStream().seek(0, 0);

                attachment.getStream().read(imageData, 0, imageData.length);

                body = replaceCidReference(body, cid, attachment.getContentType().getMediaType(), imageData);
            }
        }
        return body;
    }

    static private String embedLinkedResources(LinkedResourceCollection linkedResources, String body)
    {
        for (LinkedResource linkedResource : linkedResources)
        {
            // A linked resource qualifies when it has a content type whose name differs from two
            // decoded names, a non-empty content id and a non-empty stream. Its media type must
            // also match one of the two decoded patterns below.
            if (linkedResource.getContentType() != null && !StringUtils.areEqual(linkedResource.getContentType().getName(), StringDecoder.decode(new byte[] {})) && !StringUtils.areEqual(linkedResource.getContentType().getName(), StringDecoder.decode(new byte[] {})) && !StringUtils.isNullOrEmpty(linkedResource.getContentId()) && linkedResource.getStream() != null && linkedResource.getStream().getLength() > 0)
            {
                if (StringUtils.matches(linkedResource.getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) || StringUtils.matches(linkedResource.getContentType().getMediaType(), StringDecoder.decode(new byte[] {})))
                {

                    // The key is built like the attachment key, and the stream is read the same
                    // way from position 0.
                    String cid = StringUtils.concat(new String[] {StringDecoder.decode(new byte[] {}), linkedResource.getContentId()});

                    byte[] imageData = new byte[(int) linkedResource.getStream().getLength()];
                    if (linkedResource.getStream().getPosition() != 0)
                        linkedResource.getStream().seek(0, 0);

                    linkedResource.getStream().read(imageData, 0, imageData.length);

                    body = replaceCidReference(body, cid, linkedResource.getContentType().getMediaType(), imageData);
                }
            }
        }
        return body;
    }

    private static String buildImageDataUri(String body, byte[] imageData, String cid)
    {
        // try to handle images
        MessageBuilder content = new MessageBuilder();

        // convert to jpeg
        MemoryStream ms = new MemoryStream();
        byte [] convertedImageData;
        try
        {
            MemoryStream ims = new MemoryStream(imageData);
            try
            {
                // The image is loaded and saved as JPEG into ms. An ArgumentException from the
                // save returns null, which leaves the body unchanged. Any other failure while
                // loading keeps the original bytes unconverted.
                RasterImage bmp = RasterImage.load(ims);
                try
                {
                    bmp.save(ms, ImageFormats.getJpeg());
                }
                catch (ArgumentException e)
                {
                    return null;
                }
                finally
                {
                    if (bmp != null)
                        bmp.dispose();
                }
                // The converted bytes are taken before the outer finally block disposes ms.
                convertedImageData = ms.toArray();
            }
            catch (Exception e)
            {
                convertedImageData = imageData;
            }
            finally
            {
                ims.dispose();
            }
        }
        finally
        {
            ms.dispose();
        }

        // get the size
        MemoryStream imStream = new MemoryStream(convertedImageData);
        // The size comes from the JPEG header of the bytes actually used. For unconverted or
        // unrecognized data readJpegSize returns 0 by 0.
        ImageSize size = readJpegSize(imStream).copy();

        // Each dimension is multiplied by 96 and divided by 8, so a width of 100 pixels is
        // formatted from 1200.0.
        String width = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {Float.valueOf(size.getWidth() * 96.0F / 8.0F)});

        String height = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {Float.valueOf(size.getHeight() * 96.0F / 8.0F)});

        // The size text is added only if the body does not already contain the formatted width,
        // height and reference. This avoids duplicating attributes that are already present.
        if (!StringUtils.contains(body, StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {width, height, cid})))
        {
            content.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {width, height});
        }

        content.append(StringDecoder.decode(new byte[] {}));

        if (content.getLength() > 0)
        {
            // Each byte of the image is appended through a per-byte format string, so the output
            // grows with the image size.
            for (byte b : convertedImageData)
            {
                content.append(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {Byte.valueOf(b)}));
            }

            return content.toString();
        }

        return null;
    }

    private static String replaceCidReference(String body, final String cid, String mediaType, byte[] imageData)
    {
        String content = null;

        // cid is wrapped in a format to make the reference searched for in the body. The same
        // reference is passed on to buildImageDataUri.
        String cidReference = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {cid});
        content = buildImageDataUri(body, imageData, cidReference);

        // When no content could be built, the body is returned unchanged.
        if (content != null)
            return StringUtils.replace(body, cidReference, content);

        return body;
    }

    public static ImageSize readJpegSize(Stream imageStream)
    {
        byte[] buffer = new byte[4];

        imageStream.read(buffer, 0, 4);

        // Only streams starting with FF D8 FF E0 are parsed. Anything else gives a size of 0 by 0.
        if ((buffer[0] & 0xff) == 0xFF && (buffer[1] & 0xff) == 0xD8 &&
            (buffer[2] & 0xff) == 0xFF && (buffer[3] & 0xff) == 0xE0)
        {

            // pos is 4 here, the start of the first block's two-byte big-endian length.
            long pos = imageStream.getPosition();

            imageStream.read(buffer, 0, 2);

            int block_length = ((buffer[0] & 0xff) << 8) +  (buffer[1] & 0xff);

            imageStream.read(buffer, 0, 4);

            // The block must carry the decoded four-byte identifier followed by a zero byte. The
            // next marker is then at 4 plus the block length; a length of 16 puts it at 20.
            if (StringDecoder.decode(new byte[] {}).equals(EncodingHelper.getAscii().getString(buffer, 0, 4)) && imageStream.readByte() == 0)
            {

                pos += block_length;

                while (pos < imageStream.getLength())
                {
                    // Read next block length
                    imageStream.setPosition(pos);

                    imageStream.read(buffer, 0, 4);

                    // Each block is read as a two-byte marker followed by a two-byte big-endian
                    // length.
                    block_length = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);

                    // An FF C0 block of at least 7 bytes holds the size. One byte is skipped, then
                    // height and width follow, each as a big-endian 16-bit value.
                    if (block_length >= 7 && (buffer[0] & 0xff) == 0xFF && (buffer[1] & 0xff) == 0xC0)
                    {
                        imageStream.setPosition(imageStream.getPosition() + 1);

                        imageStream.read(buffer, 0, 4);

                        int height = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
                        int width = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
                        return new ImageSize(width, height);
                    }
                    else
                    {
                        // Other blocks are skipped: the length excludes the two marker bytes, so 2
                        // is added.
                        pos += block_length + 2;
                    }
                }
            }
        }

        return new ImageSize(0, 0);
    }

    public static void parseAttachmentStream(MemoryStream ms, AttachmentBase attachment)
    {
        byte[] buffer1 = new byte[6];
        byte[] buffer4 = new byte[8];

        // The first six bytes are skipped.
        ms.read(buffer1, 0, 6);

        // skip a null-terminated string
        int b;
        // Three zero-terminated strings are skipped, with eight bytes read between the second and
        // the third. End of stream during any of them returns without touching the attachment.
        do
        {
            b = ms.readByte();

            if (b == -1)
                return;
        } while (b != 0);

        // skip a null-terminated string
        do
        {
            b = ms.readByte();

            if (b == -1)
                return;
        } while (b != 0);

        ms.read(buffer4, 0, 8);

        // skip a null-terminated string
        do
        {
            b = ms.readByte();

            if (b == -1)
                return;
        } while (b != 0);

        // Only four bytes are read into the eight-byte buffer, and toInt32 takes them from offset
        // 0 as the content size.
        ms.read(buffer4, 0, 4);

        int streamSize = BitConverter.toInt32(buffer4, 0);

        // A negative size aborts. A size larger than what remains is cut down to the remaining
        // bytes.
        if (streamSize < 0)
            return;

        long available = ms.getLength() - ms.getPosition();
        if (streamSize > available)
            streamSize = (int) Math.max(0L, available);

        byte[] attach = new byte[streamSize];
        int readBytes = ms.read(attach, 0, attach.length);

        // The media type is set, the bytes read are copied into the attachment's stream, and that
        // stream is rewound for later readers.
        attachment.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
        attachment.getStream().write(attach, 0, readBytes);
        attachment.getStream().seek(0, 0);

        int remainingBytes = (int) (ms.getLength() - ms.getPosition());
        byte[] remainingBuffer = new byte[remainingBytes];
        ms.read(remainingBuffer, 0, remainingBuffer.length);
        // All remaining bytes are decoded as Unicode and split at NUL characters. For an
        // Attachment, the file-name part of the last piece becomes its name.
        String remaining = EncodingHelper.getUnicode().getString(remainingBuffer);

        String[] parts = StringUtils.split(remaining, new char[]{0x00}, (short)1);
        if (parts.length > 0 && attachment instanceof Attachment)
        {
            ((Attachment) attachment).setName(PathUtils.getFileName(parts[parts.length - 1]));
        }
    }

    static boolean isSingleAttachmentMessage(MapiMessage msg)
    {
        long attachNum = 0;

        // Each check below must pass in turn: the message class, exactly one attachment, an
        // integer property on it that is present and equal to 1, and the attachment's mime tag.
        if (!StringUtils.areEqual(msg.getMessageClass(), StringDecoder.decode(new byte[] {}), (short) 5))
            return false;

        // Exactly one attachment is expected
        if (msg.getAttachments().size() != 1)
            return false;

        MapiAttachment att = (MapiAttachment) msg.getAttachments().get_Item(0);
        int[] value = new int[]{0};
        // result is true when the property is missing. In that case the method returns false.
        boolean result = !att.tryGetPropertyInt32(0x37050003L, value);
        attachNum = value[0];

        if (result)
            return false;

        // Just a sanity check the method
        if (attachNum != 1)
            return false;

        // One last check for the mime tag
        if (!StringUtils.areEqual(att.getMimeTag(), StringDecoder.decode(new byte[] {}), (short) 5))
            return false;

        return true;
    }

    public static void parseOleAttachment(MemoryStream ms, AttachmentBase attachment)
    {
        byte[] buffer4 = new byte[4];

        ms.read(buffer4, 0, 4);

        // The first 32-bit value selects how the extension is found: FFFFFFFF or FFFFFFFE means a
        // compound type follows, 1 to 513 gives a name of that many bytes, and 0 returns early.
        long sz = BitConverter.toUInt32(buffer4, 0);

        String extension = StringUtils.EMPTY;

        if ((sz & 0xffffffffL) == 0xffffffffL || (sz & 0xffffffffL) == 0xfffffffeL)
        {
            ms.read(buffer4, 0, 4);

            // get compound type
            int compoundType = (int) BitConverter.toUInt32(buffer4, 0);
            // Compound type 2 returns without changing the attachment. Types 3, 8 and 14 choose a
            // decoded extension, and any other type leaves the extension empty.
            switch (compoundType)
            {
                case 2:
                    return;
                case 3:
                    extension = StringDecoder.decode(new byte[] {});
                    break;
                case 8:
                    extension = StringDecoder.decode(new byte[] {});
                    break;
                case 14:
                    extension = StringDecoder.decode(new byte[] {});
                    break;
            }
        }
        else if (sz > 0 && sz <= 513)
        {
            // The whole ASCII name is kept as the extension text. Example: a length of 12 reads
            // the next 12 bytes.
            byte[] fileNameChars = new byte[(int) sz];
            ms.read(fileNameChars, 0, fileNameChars.length);

            String fileName = EncodingHelper.getAscii().getString(fileNameChars);
            extension = fileName;
        }
        else if ((sz & 0xffffffffL) == 0 || (sz & 0xffffffffL) > 513)
        {
            return;
        }

        // content length
        byte[] buffer4content = new byte[4];
        ms.read(buffer4content, 0, 4);

        // A content block of 5 bytes or more is skipped by reading it into a throwaway array. Its
        // length is cut down to the bytes remaining so the allocation cannot exceed the stream.
        sz = BitConverter.toUInt32(buffer4content, 0);
        if ((sz & 0xffffffffL) >= 5 && (sz & 0xffffffffL) <= 0xffffffffL)
        {
            long contentAvailable = Math.max(0L, ms.getLength() - ms.getPosition());
            if ((sz & 0xffffffffL) > contentAvailable)
                sz = contentAvailable;
            byte[] contentChars = new byte[(int) sz];
            ms.read(contentChars, 0, contentChars.length);
        }

        // skip 16 bytes
        byte[] buffer16 = new byte[16];
        // The next 16 bytes and two 32-bit fields are read only to move the stream position. Their
        // values are not used.
        ms.read(buffer16, 0, 16);

        // unknown
        byte[] buffer4unknown = new byte[4];
        ms.read(buffer4unknown, 0, 4);
        int unknown = BitConverter.toInt32(buffer4unknown, 0);

        // data header [size]
        byte[] buffer4header = new byte[4];
        ms.read(buffer4header, 0, 4);
        int size = BitConverter.toInt32(buffer4header, 0);

        // data length
        byte[] buffer4data = new byte[4];
        ms.read(buffer4data, 0, 4);
        int length = BitConverter.toInt32(buffer4data, 0);

        // A negative data length aborts. A length larger than what remains is cut down to the
        // remaining bytes.
        if (length < 0)
            return;

        long dataAvailable = ms.getLength() - ms.getPosition();
        if (length > dataAvailable)
            length = (int) Math.max(0L, dataAvailable);

        byte[] data = new byte[length];
        ms.read(data, 0, data.length);

        // The media type is set, the data is written to the attachment's stream, and that stream
        // is rewound to 0.
        attachment.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
        attachment.getStream().write(data, 0, data.length);
        attachment.getStream().seek(0, 0);

        Attachment att = (Attachment) TypeUtils.castAs(attachment, Attachment.class);
        // The formatted extension is appended only to an Attachment that already has a non-empty
        // name.
        if (att != null && !StringUtils.isNullOrEmpty(att.getName()))
            att.setName(att.getName() + StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {extension}));
    }

    static boolean containsText(String text)
    {
        // Null or empty text gives false. Otherwise the result is whether the text matches the
        // decoded pattern.
        if (StringUtils.isNullOrEmpty(text))
            return false;

        return StringUtils.matches(text, StringDecoder.decode(new byte[] {}));
    }

    /**
     * Pattern used by isHtmlType, built once at class load with option value 0.
     */
    private static final Formatter stringMatcher = new Formatter(StringDecoder.decode(new byte[] {}), 0);

    /**
     * Ordered table for mapContentType: the index of the detected type in these four entries
     * selects the content id.
     */
    private static final ValueMapper signatureTable = new ValueMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
