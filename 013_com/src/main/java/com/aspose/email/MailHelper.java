/*
 * Static helpers for the mail library that work on bytes, text and message objects. They check
 * GUID text, pack and read little-endian integers, search ASCII patterns in byte arrays, and sniff
 * binary signatures to name a content type. They also build and read binary stamp blobs, turn
 * message bodies into HTML text with images placed inline, parse binary attachment records and
 * encoded blocks, and format dates and XML. Body extraction runs extractText, then normalizeInput,
 * inlineAttachments and inlineLinkedResources, then replaceImageReference, buildInlineImageTag and
 * readJpegSize, and ends in normalizeOutput. The only shared state is static lookup tables and
 * constant strings that are built once when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.common.BoolConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.drawing.Size;
import com.aspose.email.internal.globalization.CodePageFactory;
import com.aspose.email.internal.drawing.ImageFormat;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.internal.io.FileNameDecoder;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.xml.HeaderWriter;
import com.aspose.email.internal.xml.ReaderSettings;
import com.aspose.email.internal.xml.VCardWriter;
import com.aspose.email.internal.xml.XmlPullReader;
import com.aspose.email.internal.b.ContactItem;
import com.aspose.email.internal.core.NewLines;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.XmlException;

/**
 * Every member is static, and the tables and constant texts below are filled by field initializers
 * and static blocks when the class is first loaded.
 */
class MailHelper
{
    /**
     * Returns true only for a 36-character GUID text, or a 38-character one wrapped in braces,
     * with hyphens at offsets 8, 13, 18 and 23 from the first digit and hex digits elsewhere. Null
     * or empty input gives false, and surrounding whitespace is trimmed before the checks.
     */
    static boolean isGuid(String guidString)
    {
        if (StringHelper.isNullOrEmpty(guidString))
        {
            return false;
        }
        // Accepted forms: 36 characters, or 38 characters enclosed in braces
        guidString = StringHelper.trim(guidString);
        // If the text starts with '{' and is at least 38 characters long, the closing brace must
        // be at index 37 and the length exactly 38. Otherwise the length must be exactly 36, so a
        // 37-character text starting with '{' goes to the 36 test and fails.
        if (!(('{' == guidString.charAt(0) && guidString.length() >= 38)
                ? '}' == guidString.charAt(37) && 38 == guidString.length()
                : 36 == guidString.length()))
        {
            return false;
        }
        // Verify the hyphen placement
        boolean result;
        // The offset of the first digit is 1 after an opening brace and 0 otherwise, so in the
        // braced form the first hyphen is checked at index 9.
        int hyphenPosition = '{' == guidString.charAt(0) ? 1 : 0;
        result = '-' == guidString.charAt(8 + hyphenPosition);
        result = result && '-' == guidString.charAt(13 + hyphenPosition);
        result = result && '-' == guidString.charAt(18 + hyphenPosition);
        result = result && '-' == guidString.charAt(23 + hyphenPosition);
        if (!result)
        {
            return false;
        }
        // Verify the characters
        int size = guidString.length() - hyphenPosition;
        // The scan runs from the offset to length minus offset, which covers indices 1 to 36 in
        // the braced form (skipping both braces) and 0 to 35 in the bare form. '-' passes the
        // character test at any index, so the four required hyphens rely on the checks above.
        for (int i = hyphenPosition; i < size && result; i++)
        {
            char ch = guidString.charAt(i);
            result = result && ((('A' <= ch && 'F' >= ch)
                    || ('a' <= ch && 'f' >= ch)
                    || ('0' <= ch && '9' >= ch))
                    || '-' == ch);
        }

        return result;
    }

    /**
     * Drops the low 16 bits and accepts the remaining high part when it lies in 32768..65534
     * inclusive. For example 0x80000003 gives 32768 and passes, 0xFFFF0000 gives 65535 and fails,
     * and any value above 32 bits fails.
     */
    static boolean isInPrivateRange(long value)
    {
        return value >> 16 >= 32768L && value >> 16 <= 65534L;
    }

    /**
     * Writes the low 32 bits least significant byte first and discards higher bits. For example
     * 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
     */
    static byte[] toBytes32(long value)
    {
        byte[] arr = new byte[4];
        arr[0] = (byte)(value & 0x00000000000000FFL);
        arr[1] = (byte)((value & 0x000000000000FF00L) >> 8);
        arr[2] = (byte)((value & 0x0000000000FF0000L) >> 16);
        arr[3] = (byte)((value & 0x00000000FF000000L) >> 24);
        return arr;
    }

    /**
     * Puts the low 32 bits of valueA into bytes 0-3 least significant byte first, and the low 32
     * bits of valueB into bytes 4-7 most significant byte first. For example valueA = 1 and valueB
     * = 1 give {1, 0, 0, 0, 0, 0, 0, 1}.
     */
    static byte[] toBytes64(long valueA, long valueB)
    {
        byte[] arr = new byte[8];
        // valueA
        arr[0] = (byte)(valueA & 0x00000000000000FFL);
        arr[1] = (byte)((valueA & 0x000000000000FF00L) >> 8);
        arr[2] = (byte)((valueA & 0x0000000000FF0000L) >> 16);
        arr[3] = (byte)((valueA & 0x00000000FF000000L) >> 24);
        // valueB
        arr[4] = (byte)((valueB & 0x00000000FF000000L) >> 24);
        arr[5] = (byte)((valueB & 0x0000000000FF0000L) >> 16);
        arr[6] = (byte)((valueB & 0x000000000000FF00L) >> 8);
        arr[7] = (byte)(valueB & 0x00000000000000FFL);
        return arr;
    }

    /**
     * Reads four bytes at index as an unsigned little-endian 32-bit value held in a long, and
     * throws ArgumentOutOfRangeException when fewer than four bytes remain from index. For example
     * {0x01, 0x00, 0x00, 0x80} at index 0 gives 0x80000001 = 2147483649.
     */
    static long readUInt32(byte[] arr, int index)
    {
        long ret = 0L;
        if (index + 4 <= arr.length)
        {
            // The top byte is shifted in int arithmetic and can turn negative, which sign-extends
            // when it is merged into the long. The 0xFFFFFFFF mask at the return removes those
            // extra bits again.
            ret |= (arr[index + 3] & 0xFF) << 24;
            ret |= (arr[index + 2] & 0xFF) << 16;
            ret |= (arr[index + 1] & 0xFF) << 8;
            ret |= (arr[index + 0] & 0xFF);
        } else
        {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }
        return ret & 0xFFFFFFFFL;
    }

    /**
     * Searches from offset 0, under the same rules as the three-argument overload.
     */
    static int indexOf(byte[] input, String pattern)
    {
        return indexOf(input, pattern, 0);
    }

    /**
     * Collects each start offset where the ASCII bytes of pattern occur in input. Overlapping
     * matches are included, because the next search starts one byte after the previous candidate.
     * For example input "aaa" with pattern "aa" yields {0, 1}. Input shorter than the pattern
     * gives an empty array.
     */
    static Integer[] indicesOf(byte[] input, String pattern)
    {

        int offset = 0;
        int lastIndex = -1;
        List indicies = new List();

        byte[] bytePattern = TextEncoding.getAscii().getBytes(pattern);

        if (input.length < bytePattern.length)
            return (Integer[])indicies.toArray(new Integer[0]);

        // Candidates are the positions of the pattern's first byte, and each candidate is then
        // compared byte by byte.
        lastIndex = Array.indexOf(Array.boxing(input), bytePattern[0]);
        while (lastIndex != -1)
        {
            // Once a candidate starts too near the end to hold the whole pattern, every later
            // candidate does too, so the matches found so far are returned.
            if (input.length - lastIndex < bytePattern.length)
                return (Integer[])indicies.toArray(new Integer[0]);

            boolean found = true;
            // The bound is the pattern's character count, which matches its byte count because
            // ASCII encoding gives one byte per character.
            for (offset = 0; offset < pattern.length(); offset++)
                if (input[lastIndex + offset] != bytePattern[offset])
                {
                    found = false;
                    break;
                }

            if (found)
                indicies.addItem(lastIndex);

            lastIndex = Array.indexOf(Array.boxing(input), bytePattern[0], lastIndex + 1);
        }

        return (Integer[])indicies.toArray(new Integer[0]);
    }

    /**
     * Returns the first offset at or after startIndex where the pattern's ASCII bytes occur in
     * input, or -1 when there is none. For example input "xabab" with pattern "ab" and startIndex
     * 2 returns 3, because the 'a' at index 1 lies before the start.
     */
    static int indexOf(byte[] input, String pattern, int startIndex)
    {

        int offset = 0;
        int lastIndex = -1;

        byte[] bytePattern = TextEncoding.getAscii().getBytes(pattern);

        if (input.length < bytePattern.length)
            return -1;

        // The scan jumps from one occurrence of the pattern's first byte to the next and never
        // tests other positions.
        lastIndex = Array.indexOf(Array.boxing(input), bytePattern[0], startIndex);
        while (lastIndex != -1)
        {
            // The rest of the input is too short to hold the pattern
            if (input.length - lastIndex < bytePattern.length)
                return -1;

            boolean found = true;
            for (offset = 0; offset < pattern.length(); offset++)
                if (input[lastIndex + offset] != bytePattern[offset])
                {
                    found = false;
                    break;
                }

            if (found)
                return lastIndex;

            lastIndex = Array.indexOf(Array.boxing(input), bytePattern[0], lastIndex + 1);
        }

        // This line is reached only when no first-byte candidate is left, so the value returned is
        // -1.
        return lastIndex;
    }

    /**
     * Copies count bytes starting at index into a fresh buffer and decodes them as ASCII, so index
     * + count must not exceed the array length.
     */
    static String decodeBytes(byte[] arr, int index, int count)
    {
        byte[] result = new byte[count];
        ArrayCopy.copy(Array.boxing(arr), index, Array.boxing(result), 0, count);
        return TextEncoding.getAscii().getString(result);
    }

    /**
     * Replaces only the first occurrence of oldValue. Null or empty value gives the empty string,
     * null or empty oldValue returns value unchanged, and null newValue is treated as empty. For
     * example ("a-b-c", "-", "+") gives "a+b-c".
     */
    static String replaceFirst(String value, String oldValue, String newValue)
    {
        String str;

        if (StringHelper.isNullOrEmpty(value))
        {
            str = StringHelper.EMPTY;
            return str;
        }

        if (StringHelper.isNullOrEmpty(oldValue))
            return value;

        if (StringHelper.isNullOrEmpty(newValue))
            newValue = StringHelper.EMPTY;

        // Get index of old string
        int index = StringHelper.indexOf(value, oldValue, 0);
        // If oldValue is not found, the original string is returned itself, not a copy.
        if (index == -1)
            return value;

        // Remove old string
        str = StringHelper.remove(value, index, oldValue.length());
        // Insert new string
        str = StringHelper.insert(str, index, newValue);
        return str;
    }

    /**
     * Null text never matches. Any other text is tested against a pattern string produced by
     * ResourceStringDecoder.
     */
    static boolean matchesFirst(String text)
    {
        if (text == null)
            return false;
        String regex = ResourceStringDecoder.decode(new byte[]{});
        return CharsetProbe.isMatch(text, regex);
    }

    /**
     * Same as matchesFirst, except that the match call also receives the argument 66. The next two
     * methods follow the same form, each with its own pattern.
     */
    static boolean matchesSecond(String text)
    {
        if (text == null)
            return false;
        String regex = ResourceStringDecoder.decode(new byte[]{});
        return CharsetProbe.isMatchUsing(text, regex, 66);
    }

    static boolean matchesThird(String text)
    {
        if (text == null)
            return false;
        String regex = ResourceStringDecoder.decode(new byte[]{});
        return CharsetProbe.isMatchUsing(text, regex, 66);
    }

    static boolean matchesFourth(String text)
    {
        if (text == null)
            return false;
        String regex = ResourceStringDecoder.decode(new byte[]{});
        return CharsetProbe.isMatchUsing(text, regex, 66);
    }

    /**
     * bodyType 1 selects the Unicode encoding, and every other value, 0 included, selects ASCII.
     */
    static byte[] encodeText(String text, int bodyType)
    {
        byte[] encodedBytes;
        if (bodyType == 1)
            encodedBytes = TextEncoding.getUnicode().getBytes(text);
        else
            encodedBytes = TextEncoding.getAscii().getBytes(text);
        return encodedBytes;
    }

    /**
     * The builder only measures the text: its length is passed to CodecHelper2.getEncoding to pick
     * the encoder, the builder is reset, and the original text is then encoded.
     */
    static byte[] encodeWithCharset(String text)
    {
        // Calculate CodePage
        TextBuilder aSB = new TextBuilder();
        aSB.append(text);
        TextEncoding encoder = CodecHelper2.getEncoding(aSB.getLength());
        aSB.reset();
        return encoder.getBytes(text);
    }

    /**
     * Returns true when the locale gives no usable code page (0 or less). Otherwise it compares
     * the group of the container's own code page encoding with the group of the locale's ANSI code
     * page encoding and returns true only if they are equal.
     */
    static boolean hasMatchingCodePage(MapiPropertyContainer container)
    {

        // Get the code page of the locale property
        int bodyCodePageId = getCodePage(container);
        if (bodyCodePageId <= 0)
            return true;

        // Check if provided codepages belong to the same group
        TextEncoding bodyEncoder = CodecHelper2.getEncoding(container.getCodePage());
        TextEncoding targetEncoder = CodecHelper2.getEncoding(bodyCodePageId);
        return CodecHelper2.getGroup(bodyEncoder) == CodecHelper2.getGroup(targetEncoder);
    }

    /**
     * Returns 0 when the int32 property under the fixed tag is absent, or when mapping it through
     * CodePageFactory.getByLocale or reading its ANSI code page throws a RuntimeException.
     */
    static int getCodePage(MapiPropertyContainer container)
    {

        // One-element array used as the out value for tryGetPropertyInt32; it keeps 0 when the
        // property is missing.
        int[] intValue = new int[] { 0 };
        // Map the locale property to its ANSI code page
        if (container.tryGetPropertyInt32(1072758787L, intValue))
        {
            try
            {
                return CodePageFactory.getByLocale(intValue[0]).getTextInfo().getAnsiCodePage();
            }
            catch (RuntimeException error)
            {
                return 0;
            }
        }

        return 0;
    }

    /**
     * Writes into one memory stream, in this order: the delimiter; messageId (or the trimmed
     * boundary when messageId is null or empty); the HTML text; and the boundary. Each of the last
     * three is Unicode-encoded and followed by the two-byte CRLF array. Returns the collected
     * bytes, and the stream is disposed in finally whether or not a write throws.
     */
    static byte[] buildMimeData(String boundary, String messageId, String htmlText)
    {
        // Trimming first means the same trimmed value serves both as the message-id fallback and
        // as the final boundary.
        boundary = StringHelper.trim(boundary);

        List<byte[]> headerParts = new List<byte[]>();
        headerParts.add(new byte[] { });
        headerParts.add(MimeBytes.SEPARATOR);
        headerParts.add(new byte[] { });
        // DELIMITER is the concatenation of the three parts in list order, with
        // MimeBytes.SEPARATOR in the middle.
        byte[] DELIMITER = ByteArrayUtils.concat(headerParts);
        byte[] CRLF = new byte[] { 0x00, 0x00 };

        byte[] mimeBody = null;

        MemoryStream mimeData = new MemoryStream();
        try
        {
            // Separator
            mimeData.write(DELIMITER, 0, DELIMITER.length);

            // MessageId
            byte[] buffer = TextEncoding.getUnicode().getBytes(StringHelper.isNullOrEmpty(messageId) ? boundary : messageId);
            mimeData.write(buffer, 0, buffer.length);
            // The same two-byte CRLF array follows each text field, so a reader can split the
            // fields at these markers.
            mimeData.write(CRLF, 0, CRLF.length);

            // Html body
            byte[] bodyText = TextEncoding.getUnicode().getBytes(htmlText);
            mimeData.write(bodyText, 0, bodyText.length);
            mimeData.write(CRLF, 0, CRLF.length);

            // Boundary
            byte[] boundaryBytes = TextEncoding.getUnicode().getBytes(boundary);
            mimeData.write(boundaryBytes, 0, boundaryBytes.length);
            mimeData.write(CRLF, 0, CRLF.length);

            // Finalize the mime
            mimeBody = mimeData.toArray();
        }
        finally
        {
            if (mimeData != null)
                mimeData.dispose();
        }
        return mimeBody;
    }

    /**
     * Compares the first length bytes of both arrays. Returns true when the references are the
     * same or either one is null, false when either array is shorter than length, and true when
     * length is 0. For example ({1,2,3}, {1,2}, 2) is true and ({1,2,3}, {1,2}, 3) is false.
     */
    static boolean startsWithBytes(byte[] arr1, byte[] arr2, int length)
    {
        if (arr1 == arr2 || ((arr1 == null) || (arr2 == null)))
        {
            return true;
        }

        if (arr1.length < length || arr2.length < length)
        {
            return false;
        }

        for (int i = 0; i < length; i++)
        {
            if (arr1[i] != arr2[i])
                return false;
        }

        return true;
    }

    /**
     * Encodes the value with the message's own text encoding and stores it as a byte-based
     * property under propertyTag. A null or empty value leaves the message untouched, so an
     * existing property under that tag is kept.
     */
    static void setStringProperty(long propertyTag, String propertyValue, MapiMessage msg)
    {
        if (!StringHelper.isNullOrEmpty(propertyValue))
            msg.setProperty(MapiProperty.createMapiPropertyFromBytes(propertyTag, msg.getTextEncoding().getBytes(propertyValue)));
    }

    /**
     * Names the data with detectContentType, then maps that name's index in typeLookup to a small
     * id: indices 0, 1, 2 and 3 give 3, 1, 4 and 0, and any other index gives -1.
     */
    static int detectCharsetId(byte[] data)
    {

        String contentType = detectContentType(data);
        switch(typeLookup.getIndex(contentType))
        {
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
     * Returns null for null data or data under 4 bytes, the type name of the first signature that
     * matches, or the empty string when none does. The order is fixed: the 4-byte prefix patterns,
     * then isKnownFormat, isStorageHeader and isValidHeaderPair, then an 8-byte prefix. Because
     * the first hit wins, reordering changes the result for data that fits several checks.
     */
    static String detectContentType(byte[] data)
    {

        // Not enough data to identify any known format
        if (data == null || data.length < 4)
            return null;

        byte[] bytePattern01 = TextEncoding.getAscii().getBytes("");
        byte[] bytePattern02 = TextEncoding.getAscii().getBytes(ResourceStringDecoder.decode(new byte[]{}));

        byte[] bytePatternC_1 = new byte[] { };
        byte[] bytePatternC_2 = new byte[] { };

        byte[] bytePatternG_1 = new byte[] { };
        byte[] bytePatternG_2 = new byte[] { };
        byte[] bytePatternG_3 = new byte[] { };

        byte[] bytePatternW_1 = new byte[] { };

        // The first four bytes are read as a UInt32 and turned back into bytes, giving a 4-byte
        // header copy that the prefix patterns are compared against.
        byte[] headerBytes = BitConverter.getBytesUInt32(BitConverter.toUInt32(data, 0));

        if (startsWithBytes(headerBytes, bytePattern01, bytePattern01.length))
            return ResourceStringDecoder.decode(new byte[]{});

        if (startsWithBytes(headerBytes, bytePattern02, bytePattern02.length))
            return ResourceStringDecoder.decode(new byte[]{});

        if (startsWithBytes(headerBytes, bytePatternC_1, bytePatternC_1.length)
                || startsWithBytes(headerBytes, bytePatternC_2, bytePatternC_2.length))
            return ResourceStringDecoder.decode(new byte[]{});

        if (startsWithBytes(headerBytes, bytePatternG_1, bytePatternG_1.length)
                || startsWithBytes(headerBytes, bytePatternG_2, bytePatternG_2.length)
                || startsWithBytes(headerBytes, bytePatternG_3, bytePatternG_3.length))
            return ResourceStringDecoder.decode(new byte[]{});

        if (isKnownFormat(data))
            return ResourceStringDecoder.decode(new byte[]{});

        if (isStorageHeader(data))
            return ResourceStringDecoder.decode(new byte[]{});

        if (isValidHeaderPair(data))
            return ResourceStringDecoder.decode(new byte[]{});

        // Compare the first 8 bytes
        if (data.length >= 8 && startsWithBytes(BitConverter.getBytesUInt64(BitConverter.toUInt64(data, 0)), bytePatternW_1, bytePatternW_1.length))
            return ResourceStringDecoder.decode(new byte[]{});

        return StringHelper.EMPTY;
    }

    /**
     * Reads two 32-bit values from the start of data and returns true only when the first and the
     * second each equal their own fixed constant. The stream is disposed in finally on every path.
     */
    public static boolean isValidHeaderPair(byte[] data)
    {
        MemoryStream ms = new MemoryStream(data);
        try
        {
            ByteReader br = new ByteReader(ms);
            long magic = br.readUInt32();
            if (magic != 1196314761L)
            {
                return false;
            }
            long magic2 = br.readUInt32();
            if (magic2 != 169478669L)
            {
                return false;
            }
            return true;
        }
        finally
        {
            if(ms!= null)
            {
                ms.dispose();
            }
        }
    }


    /**
     * The structured-header probe runs first; if it fails, the typed-header probe decides.
     */
    public static boolean isKnownFormat(byte[] data)
    {
        if (isStructuredHeader(data))
            return true;

        return isTypedHeader(data);
    }


    /**
     * Accepts data whose first 16-bit field is 0 or 1, whose second 16-bit field is 9, and whose
     * 16-bit field at byte offset 16 is 0.
     */
    public static boolean isStructuredHeader(byte[] data)
    {
        MemoryStream ms = new MemoryStream(data);
        try
        {
            ByteReader br = new ByteReader(ms);

            // Byte offsets: 0-1 is this field, 2-3 the header size, 4-15 the skipped fields, and
            // 16-17 the flags, so the data must be at least 18 bytes long.
            short magic = br.readInt16();
            if (magic != 0 && magic != 1)
                return false;

            short headerSize = br.readInt16();
            if (headerSize != 9)
                return false;

            // Skip the fields that are not checked
            br.readInt16();
            br.readInt32();
            br.readInt16();
            br.readInt32();

            // The reads above moved the reader past 2 + 4 + 2 + 4 = 12 bytes after the header
            // size, so this read is at offset 16.
            short flags = br.readInt16();
            if (flags != 0)
                return false;

            return true;
        }
        finally
        {
            if(ms!= null)
            {
                ms.dispose();
            }
        }

    }

    /**
     * Accepts data whose first 32-bit value equals one fixed constant and whose following 16-bit
     * field at offset 4 is zero.
     */
    public static boolean isTypedHeader(byte[] data)
    {
        MemoryStream ms = new MemoryStream(data);
        try
        {
            ByteReader br = new ByteReader(ms);
            long magic = br.readUInt32();

            if (magic != 2596720087L)
            {
                return false;
            }
            short flags = br.readInt16();
            if (flags != 0)
            {
                return false;
            }

            return true;
        }
        finally
        {
            if(ms!= null)
            {
                ms.dispose();
            }
        }
    }

    /**
     * Requires the first 32-bit field to equal 1, a total length of at least 44 bytes, and a fixed
     * 32-bit constant at offset 40, which the reader reaches by moving the underlying stream's
     * position.
     */
    public static boolean isStorageHeader(byte[] data)
    {
        MemoryStream ms = new MemoryStream(data);
        try
        {
            ByteReader br = new ByteReader(ms);
            long magic = br.readUInt32();

            if (magic != 1L)
                return false;

            // Checked before the seek so that the read at offset 40 has four bytes available; 43
            // bytes of data return false here.
            if (br.getBaseStream().getLength() < 44L)
                return false;

            // Setting the base stream's position also moves the ByteReader, because it reads from
            // that same stream.
            br.getBaseStream().setPosition(40L);
            magic = br.readUInt32();
            if (magic != 1179469088L)
                return false;

            return true;
        }
        finally
        {
            if(ms!= null)
            {
                ms.dispose();
            }
        }

    }

    /**
     * Uses the text of a freshly created BinaryValue as the reference, together with the current
     * time supplied by buildStamp.
     */
    static byte[] buildNowStamp()
    {
        return buildStamp(BinaryValue.newValue().toString());
    }

    // Builds a stamp for the current time with the given reference.
    static byte[] buildStamp(String stampReference)
    {
        return buildStampAt(DateTime.getNow().Clone(), stampReference);
    }

    /**
     * Concatenates, in order: dataSize, four zero bytes, eight bytes for the time, eight zero
     * bytes, a 32-bit length and the reference bytes. The reference is stored as UTF-8 unless it
     * passes hasFiveSegments and parses as a BinaryValue, in which case its binary form is stored;
     * a parse failure keeps the UTF-8 bytes.
     */
    static byte[] buildStampAt(DateTime timeStamp, String stampReference)
    {
        byte[] data = null;
        byte[] dataSize = new byte[] { };

        byte[] dateTimeBytes = TextEncoding.getUtf8().getBytes(stampReference);
        if (hasFiveSegments(stampReference))
        {
            try
            {
                BinaryValue binaryvalue1 = new BinaryValue(stampReference);
                dateTimeBytes = binaryvalue1.toByteArray();
            }
            catch (Throwable exception1)
            { }

        }

        // data starts as null and grows only by concatenation, so the order of the calls below is
        // the byte order of the stamp.
        data = ConversionUtils.concat(data, dataSize);
        data = ConversionUtils.concat(data, new byte[4]);
        // A MinValue timestamp is stored as eight zero bytes in place of the date-time property
        // data.
        if (DateTime.op_Equality(timeStamp, DateTime.MinValue))
        {
            data = ConversionUtils.concat(data, new byte[8]);
        }
        else
        {
            byte[] mspThumbPropBytes = MapiProperty.createFromDateTime(805765184L, timeStamp.Clone()).getData();
            data = ConversionUtils.concat(data, mspThumbPropBytes);
        }
        data = ConversionUtils.concat(data, new byte[8]);
        // The length of the reference bytes goes immediately before them, and readStampText uses
        // it to size its copy.
        data = ConversionUtils.concat(data, BitConverter.getBytesInt32(dateTimeBytes.length));
        data = ConversionUtils.concat(data, dateTimeBytes);

        return data;
    }

    /**
     * The test that decides whether buildStampAt tries to parse the reference as a BinaryValue:
     * the split must yield exactly five pieces.
     */
    private static boolean hasFiveSegments(String value)
    {
        return value.split("").length == 5;
    }

    /**
     * Builds a stamp for the current time and renders its bytes as text with BoolConverter.format.
     */
    static String formatStamp(String stampReference)
    {
        byte[] stampBytes = buildStamp(stampReference);
        return BoolConverter.format(stampBytes);
    }

    /**
     * Reads back a stamp's reference: a 32-bit length at offset 36 and that many bytes from offset
     * 40, returned as BinaryValue text or, if BinaryValue throws, as UTF-8 text. Null input, fewer
     * than 40 bytes, a length under 1, or a length larger than the bytes after offset 40 give the
     * empty string. For example 56 bytes with length 16 at offset 36 use bytes 40 to 55.
     */
    static String readStampText(byte[] stampBytes)
    {
        // Check length
        if (stampBytes == null || stampBytes.length < 40)
            return StringHelper.EMPTY;

        // Read length of the keys
        int keysSize = BitConverter.toInt32(stampBytes, 36);
        // The bound check runs before the copy, so a corrupt length such as 100 in a 60-byte stamp
        // returns empty instead of throwing.
        if (keysSize < 1 || stampBytes.length - 40 < keysSize)
            return StringHelper.EMPTY;

        // Copy the keys
        byte[] keysBuffer = new byte[keysSize];
        Array.copy(Array.boxing(stampBytes), 40, Array.boxing(keysBuffer), 0, keysSize);

        try
        {
            BinaryValue binaryvalue1 = new BinaryValue(keysBuffer);
            return binaryvalue1.toString();
        }
        catch (RuntimeException exception)
        {
            return TextEncoding.getUtf8().getString(keysBuffer);
        }

    }

    /**
     * First replaces one pattern with the empty string, then applies a second pattern and its
     * replacement twice. The second run works on the output of the first, so a match left over or
     * newly formed by the first run is also replaced.
     */
    public static String normalizeText(String text)
    {
        text = CharsetProbe.replaceUsing(text,
                ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.EMPTY,
                66);
        String pattern = ResourceStringDecoder.decode(new byte[]{});
        String replacement = ResourceStringDecoder.decode(new byte[]{});
        // The same replacement is applied twice
        text = CharsetProbe.replaceUsing(text, pattern, replacement, 66);
        text = CharsetProbe.replaceUsing(text, pattern, replacement, 66);
        return text;
    }

    /**
     * Returns false for null or empty input, and otherwise true only when the text starts with a
     * fixed prefix.
     */
    static boolean isStructuredHeaderSafe(String property)
    {
        if (StringHelper.isNullOrEmpty(property))
        {
            return false;
        }
        return (StringHelper.startsWith(property, ResourceStringDecoder.decode(new byte[]{})));
    }

    /**
     * Decodes the bytes as ASCII and applies the prefix test above; null bytes give false rather
     * than an exception.
     */
    static boolean isEmptyText(byte[] propertyValue)
    {
        if (propertyValue == null)
            return false;

        String value = TextEncoding.getAscii().getString(propertyValue);
        return isStructuredHeaderSafe(value);

    }

    // Maps the header to a numeric code; returns -1 if no match is found.
    public static long mapHeaderId(String header)
    {
        // typeLookup indices 4 to 12 map in order to 1 to 9, that is, index minus 3. Indices 0 to
        // 3 are the ones detectCharsetId uses, and they fall to -1 here, the same as an unknown
        // header.
        switch (typeLookup.getIndex(header))
        {
        case 4:
            return 1;
        case 5:
            return 2;
        case 6:
            return 3;
        case 7:
            return 4;
        case 8:
            return 5;
        case 9:
            return 6;
        case 10:
            return 7;
        case 11:
            return 8;
        case 12:
            return 9;
        default:
            return -1;
        }
    }

    /**
     * Prepares the HTML body before decoding. normalizeText runs only when the content contains a
     * fixed marker substring, and three literal replacements then follow in sequence. Each step
     * sees the previous step's output, so their order matters.
     */
    private static String normalizeInput(String content)
    {
        if (StringHelper.contains(content, ResourceStringDecoder.decode(new byte[]{})))
        {
            content = normalizeText(content);
        }

        content = StringHelper.replace(content, ResourceStringDecoder.decode(new byte[]{}), "");

        return StringHelper.replace(StringHelper.replace(content,
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{})),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Final clean-up of extracted text: a pattern replacement, four literal replacements, and a
     * last pattern replacement with argument 66, applied strictly in this order.
     */
    private static String normalizeOutput(String content)
    {
        String result = CharsetProbe.replace(content,
                ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.EMPTY);
        result = StringHelper.replace(result, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        result = CharsetProbe.replaceUsing(result, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), 66);
        return result;
    }

    /**
     * Returns the empty string when getBody() is null, even for body type 1, which otherwise reads
     * getHtmlBody(). Type 0 passes the body through CodecHelper.compressString. Type 1 normalizes
     * and decodes the HTML body with the message's internal encoding, then inlines images from
     * attachments, from the message's linked resources and from each alternate view's linked
     * resources. Type 2 inlines attachment images into the plain body. Any other type throws.
     * Every result then goes through normalizeOutput.
     */
    public static String extractText(MailMessage message)
    {
        if (message.getBody() == null)
            return StringHelper.EMPTY;

        String result = null;

        // Only body types 0, 1 and 2 are handled; any other value reaches the default branch and
        // throws ArgumentOutOfRangeException.
        switch (message.getBodyType())
        {
        case 0:
            result = CodecHelper.compressString(message.getBody());
            break;
        case 1:
            String htmlBody = CodecHelper.decompressWith(normalizeInput(message.getHtmlBody()), message.getInternalEncoding());
            // Repair images present in the HTML body
            htmlBody = inlineAttachments(message.getAttachments(), htmlBody);
            htmlBody = inlineLinkedResources(message.getLinkedResources(), htmlBody);
            // Now repair images owned by alternate views
            for (AlternateView av : message.getAlternateViews())
            {
                htmlBody = inlineLinkedResources(av.getLinkedResources(), htmlBody);
            }

            result = htmlBody;
            break;
        case 2:
            result = inlineAttachments(message.getAttachments(), message.getBody());
            break;
        default:
            throw new ArgumentOutOfRangeException();
        }

        result = normalizeOutput(result);
        return result;
    }


    /**
     * Skips an attachment when its content type is missing, its media type lacks the required
     * prefix, it has no content id, its stream is null or empty, or its disposition type equals
     * the excluded value. For every remaining attachment, the whole stream is read into memory and
     * the reference built from the content id is replaced in result.
     */
    private static String inlineAttachments(
            AttachmentCollection attachments, String result)
    {
        for (Attachment item : attachments)
        {
            if (item.getContentType() == null)
                continue;

            if (!item.getContentType().getMediaType().startsWith(ResourceStringDecoder.decode(new byte[]{})))
                continue;

            if (StringHelper.isNullOrEmpty(item.getContentId()))
                continue;

            if (item.getStream() == null || item.getStream().getLength() <= 0L)
                continue;

            if (ResourceStringDecoder.decode(new byte[]{}).equals(item.getContentDisposition().getDispositionType()))
                continue;

            String tag = ResourceStringDecoder.decode(new byte[]{}) + item.getContentId();
            // The buffer is sized from the stream length, which is cast to int.
            byte[] imageBytes = new byte[(int)item.getStream().getLength()];
            // Rewinds only when the stream is not at the start, so the read begins at the first
            // byte; afterwards the stream is left at its end.
            if (item.getStream().getPosition() != 0)
                item.getStream().seek(0L, 0);

            item.getStream().read(imageBytes, 0, imageBytes.length);

            result = replaceImageReference(result, tag, item.getContentType().getMediaType(), imageBytes);
        }
        return result;
    }

    /**
     * Works like inlineAttachments, but for linked resources. It skips two excluded content-type
     * names, a missing content id, a null or empty stream, and media types that start with neither
     * of two accepted prefixes. The reference is built with StringHelper.concat.
     */
    private static String inlineLinkedResources(LinkedResourceCollection linkedResources, String result)
    {
        for (LinkedResource resource : linkedResources)
        {
            if (resource.getContentType() == null)
            {
                continue;
            }

            if (StringHelper.areEqual(resource.getContentType().getName(), ResourceStringDecoder.decode(new byte[]{})))
            {
                continue;
            }

            if (StringHelper.areEqual(resource.getContentType().getName(), ResourceStringDecoder.decode(new byte[]{})))
            {
                continue;
            }

            if (StringHelper.isNullOrEmpty(resource.getContentId()))
            {
                continue;
            }

            if (resource.getStream() == null || resource.getStream().getLength() <= 0L)
            {
                continue;
            }

            // A resource passes this check when its media type starts with either accepted prefix.
            if (!StringHelper.startsWith(resource.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}))
                    && !StringHelper.startsWith(resource.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{})))
            {
                continue;
            }

            String tag = StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[]{}), resource.getContentId() });
            byte[] imageBytes = new byte[(int)resource.getStream().getLength()];
            if (resource.getStream().getPosition() != 0)
                resource.getStream().seek(0L, 0);

            resource.getStream().read(imageBytes, 0, imageBytes.length);

            result = replaceImageReference(result, tag, resource.getContentType().getMediaType(), imageBytes);
        }
        return result;
    }

    /**
     * Re-encodes the image as JPEG and returns text holding size attributes followed by each image
     * byte formatted in turn. An ArgumentException from save returns null, which makes
     * replaceImageReference leave the HTML unchanged. Any other exception while loading or
     * converting keeps the original bytes instead.
     */
    private static String buildInlineImageTag(String htmlBody, byte[] imageBytes, String buffer)
    {

        MessageBuilder builder = new MessageBuilder();
        byte[] resizedImage;

        // Convert the image into JPEG format
        MemoryStream jpegStream = new MemoryStream();
        try
        {
            MemoryStream imageStream = new MemoryStream(imageBytes);
            try
            {
                // Read the image
                Image image = Image.fromStream(imageStream);
                // This inner try is the one that turns a failed save into a null return; the image
                // is disposed in finally on both paths.
                try
                {
                    // Save to another stream
                    image.save(jpegStream, ImageFormat.getJpeg());
                }
                catch(ArgumentException e)
                {
                    // The image cannot be converted
                    return null;
                }
                finally
                {
                    if (image != null)
                        image.dispose();

                }
                // Reached only when save succeeded, so resizedImage then holds the JPEG encoding
                // and not the input bytes.
                resizedImage = jpegStream.toArray();
            }
            catch (Exception argumentException)
            {
                // The original image does not seem to be in a recognizable format,
                // so it is transferred as is
                resizedImage = imageBytes;
            }
            finally
            {
                if (imageStream != null)
                    imageStream.dispose();
            }
        }
        finally
        {
            if (jpegStream != null)
                jpegStream.dispose();
        }

        // readJpegSize returns 0 by 0 for bytes that do not start with the SOI and APP0 markers,
        // for example when the original non-JPEG bytes were kept, and both sizes then format as 0.
        Size imageMetrics = readJpegSize(new MemoryStream(resizedImage)).Clone();

        // Encode image dimensions
        String imageWidth =
                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Float.valueOf(imageMetrics.getWidth() * 96.0f / 8.0f)});
        // Each dimension is multiplied by 96 and divided by 8 in float, which scales it by 12. For
        // example a width of 100 becomes 1200.0 and a height of 50 becomes 600.0.
        String imageHeight =
                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Float.valueOf(imageMetrics.getHeight() * 96.0f / 8.0f)});

        String decodedImage = null;

        // The size attributes are added only when the body does not already contain the reference
        // text formatted with these sizes and the buffer pattern.
        if (!StringHelper.contains(htmlBody,
                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{imageWidth, imageHeight, buffer})))
            builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{imageWidth, imageHeight});

        builder.append(ResourceStringDecoder.decode(new byte[]{}));

        // Returns null only when nothing has been appended to the builder at this point.
        if (builder.getLength() <= 0)
        {
            return null;
        }

        // Adds one formatted piece per image byte, so the output grows in step with the image
        // size.
        for (byte image : resizedImage)
        {
            builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Byte.valueOf(image)}));
        }

        decodedImage = builder.toString();
        return decodedImage;
    }

    /**
     * Formats imageId into the reference pattern, builds the replacement from the image, and
     * replaces every occurrence of the pattern in htmlBody. When the image cannot be converted,
     * the replacement is null and htmlBody is returned as it was.
     */
    private static String replaceImageReference(String htmlBody, String imageId, String mediaType, byte[] imageBytes)
    {
        String pattern = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{imageId});
        String substitute = buildInlineImageTag(htmlBody, imageBytes, pattern);

        if (substitute != null)
            htmlBody = StringHelper.replace(htmlBody, pattern, substitute);
        return htmlBody;
    }

    /**
     * Reads from the stream's current position. It requires FF D8 FF E0, then a 4-character ASCII
     * identifier equal to a fixed string and a zero byte. It then walks segment by segment from
     * the end of that APP0 segment to the first FF C0 segment and returns its width and height.
     * Any failed check, or reaching the end without that segment, returns 0 by 0.
     */
    public static Size readJpegSize(Stream aStream)
    {
        Stream fis = aStream;
        byte[] lengthBuffer = new byte[4];
        fis.read(lengthBuffer, 0, 4);
        if (((lengthBuffer[0] & 0xFF) != 0xFF )|| ((lengthBuffer[1] & 0xFF) != 0xD8) || ((lengthBuffer[2] & 0xFF) != 0xFF) ||
                ((lengthBuffer[3] & 0xFF) != 0xe0))
        {
            //not a jpeg
            return new Size(0, 0);
        }
        // startPos is just after the APP0 marker, where the segment length begins. The length
        // counts its own two bytes, so startPos + segmentLength is the next marker; for example a
        // startPos of 4 and a length of 16 give 20.
        long startPos = fis.getPosition();
        fis.read(lengthBuffer, 0 ,  2);

        // JPEG segment lengths are big-endian, so the first byte is the high byte.
        int segmentLength = ((lengthBuffer[0] & 0xFF) << 8) + (lengthBuffer[1] & 0xFF);

        fis.read(lengthBuffer, 0, 4);
        String val = TextEncoding.getAscii().getStringPart(lengthBuffer, 0, 4);
        if (!ResourceStringDecoder.decode(new byte[]{}).equals(val))
        {
            //not a valid JPEG Segment
            return new Size(0, 0);
        }
        int data = fis.readByte();
        if (data != 0)
        {
            return new Size(0, 0);
        }
        long currentPosition = startPos + segmentLength;

        while (currentPosition < fis.getLength())
        {
            fis.setPosition(currentPosition);
            fis.read(lengthBuffer, 0, 4);
            // Each step reads a 2-byte marker and a 2-byte big-endian length, and the next marker
            // is length + 2 bytes further on. For example FF DB 00 43 at offset 20 moves
            // currentPosition to 20 + 67 + 2 = 89.
            int thisSegmentLength = ((lengthBuffer[2] & 0xFF) << 8)  + (lengthBuffer[3] & 0xFF);
            currentPosition += thisSegmentLength + 2;
            // A frame header needs 2 length bytes, 1 precision byte and 2 bytes each for height
            // and width, so segments under 7 bytes are skipped. currentPosition has already been
            // advanced past them.
            if (thisSegmentLength < 7)
            {
                continue;
            }
            // Only the FF C0 frame marker is used; every other marker is stepped over by its
            // length.
            if (!((lengthBuffer[0] & 0xFF) == 0xFF && (lengthBuffer[1] & 0xFF) == 0xC0))
            {
                continue;
            }
            // Skips the one-byte sample precision, so the next four bytes are height and then
            // width, each big-endian.
            fis.setPosition(fis.getPosition() + 1);
            fis.read(lengthBuffer, 0, 4);
            int height = ((lengthBuffer[0] & 0xFF) << 8) + (lengthBuffer[1] & 0xFF);
            int width = ((lengthBuffer[2] & 0xFF) << 8) + (lengthBuffer[3] & 0xFF);
            return new Size(width, height);
        }
        return new Size(0,0);
    }

    /**
     * Parses a binary record. It skips 6 header bytes, two null-terminated strings, 8 more bytes
     * and a third null-terminated string, then reads a 32-bit size and up to that many data bytes
     * into the attachment's stream, sets the media type and rewinds the stream. The rest of the
     * input is decoded as Unicode and split at null characters, and the last piece, run through
     * FileNameDecoder.decode, becomes the name when the target is an Attachment.
     */
    public static void readEmbeddedAttachment(MemoryStream stream, AttachmentBase attachment)
    {
        MemoryStream inputStream = stream;
        int b;

        // Skip the version and flags
        byte[] tmp = new byte[10];
        inputStream.read(tmp, 0, 6);

        // Skip the path
        do
        {
            b = inputStream.readByte();
            // readByte returns -1 at the end of the stream, so a record that ends inside any of
            // the strings returns here with the attachment untouched.
            if (b == -1)
                return;
        } while (b != 0);

        // Skip the second path
        do
        {
            b = inputStream.readByte();
            if (b == -1)
                return;
        } while (b != 0);

        // Skip the unknown blocks
        inputStream.read(tmp, 0, 8);

        // Skip the next zero-terminated string
        do
        {
            b = inputStream.readByte();
            if (b == -1)
                return;
        } while (b != 0);

        // Read the data size
        inputStream.read(tmp, 0, 4);
        // A negative size also returns before anything is written to the attachment.
        int dataSize = BitConverter.toInt32(tmp, 0);
        if (dataSize < 0)
            return;
        long remainingData = inputStream.getLength() - inputStream.getPosition();
        // A size larger than the bytes left is cut down; for example, with 100 bytes left, a
        // declared 500 reads 100.
        if (dataSize > remainingData)
            dataSize = (int)Math.max(0L, remainingData);

        // Read the data
        byte[] buffer = new byte[dataSize];
        // The write below is bounded by totalRead, not dataSize, so only bytes actually read reach
        // the attachment.
        int totalRead = inputStream.read(buffer, 0, dataSize);

        attachment.getContentType().setMediaType(ResourceStringDecoder.decode(new byte[]{}));
        attachment.getStream().write(buffer, 0, totalRead);
        attachment.getStream().seek(0L, 0);

        // Read the file name
        int filenameSize = (int)(stream.getLength() - stream.getPosition());
        // stream and inputStream are the same object, so the name buffer covers every byte after
        // the data block.
        byte[] nameInfo = new byte[filenameSize];
        inputStream.read(nameInfo, 0, nameInfo.length);

        String[] fileNameSegments = StringHelper.split(TextEncoding.getUnicode().getString(nameInfo), new char[]{'\0'}, (short) 1);
        if (fileNameSegments.length > 0
                && attachment instanceof Attachment)
            ((Attachment)attachment).setName(FileNameDecoder.decode(fileNameSegments[fileNameSegments.length - 1]));
    }

    /**
     * True only when the message class matches a fixed class under comparison mode 5, there is
     * exactly one attachment, its MIME tag equals one of three fixed values, and its file name
     * ends with a fixed suffix, compared ignoring case under the invariant culture.
     */
    static boolean isSingleEmbeddedMessage(MapiMessage msg)
    {
        // Check the message class
        if (!(StringHelper.equalsUsing(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)))
            return false;

        // and a single attachment
        if (msg.getAttachments().size() != 1)
            return false;

        MapiAttachment attachment = msg.getAttachments().get_Item(0);

        // Prefers the long file name and falls back to the short name when the long one is null or
        // empty.
        String attachmentName = !StringHelper.isNullOrEmpty(attachment.getLongFileName()) ? attachment.getLongFileName() : attachment.getFileName();

        boolean isSupportedType = (StringHelper.equalsUsing(attachment.getMimeTag(), ResourceStringDecoder.decode(new byte[]{}), (short) 5))
                || (StringHelper.equalsUsing(attachment.getMimeTag(), ResourceStringDecoder.decode(new byte[]{}), (short) 5))
                || (StringHelper.equalsUsing(attachment.getMimeTag(), ResourceStringDecoder.decode(new byte[]{}), (short) 5));

        return isSupportedType
                && StringHelper.endsWith(
                attachmentName,
                ResourceStringDecoder.decode(new byte[]{}),
                true,
                CodePageFactory.getInvariant());
    }

    /**
     * Requires the fixed message class, exactly one attachment, an int32 property on that
     * attachment equal to 1, and a MIME tag equal to a fixed value. A missing property counts as a
     * failed check.
     */
    static boolean isSingleAttachmentMessage(MapiMessage msg)
    {
        // Check the message class
        if (!(StringHelper.equalsUsing(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)))
        {
            return false;
        }

        // and a single attachment
        if (msg.getAttachments().size() != 1)
        {
            return false;
        }

        MapiAttachment attachment = msg.getAttachments().get_Item(0);
        int[] val = new int[]{ 0 };
        boolean valueNotFound = !attachment.tryGetPropertyInt32(923074563L, val);
        if ((valueNotFound))
        {
            return false;
        }
        if (val[0] != 1)
        {
            return false;
        }

        return StringHelper.equalsUsing(attachment.getMimeTag(), ResourceStringDecoder.decode(new byte[]{}), (short) 5);
    }

    /**
     * Reads one block and returns its data bytes, passing back the index, code page and charset
     * through one-element arrays. The block holds a 32-bit charset field, a 32-bit key size, a
     * 16-byte block, a 32-bit index, a 32-bit code page, a 32-bit data size and then the data. The
     * key bytes, when the size is 5 or more, and the 16-byte block are read and discarded.
     */
    public static byte[] readEncodedBlock(MemoryStream stream, int[] resultIndex, int[] resultCodePage,
                                          String[] resultCharset)
    {
        byte[] tmp = new byte[4];
        byte[] aBuffer;
        long charSize;

        // char size prefix
        stream.read(tmp, 0, tmp.length);
        charSize = BitConverter.toUInt32(tmp, 0);
        // 0xFFFFFFFF or 0xFFFFFFFE means a 32-bit code follows. Codes 8, 14 and 3 set the charset,
        // code 2 returns null, and any other code leaves resultCharset as the caller set it.
        if (charSize == 4294967295L || charSize == 4294967294L)
        {
            stream.read(tmp, 0, tmp.length);

            // Code Page
            switch ((int)BitConverter.toUInt32(tmp, 0))
            {
            case 8:
                resultCharset[0] = ResourceStringDecoder.decode(new byte[]{});
                break;

            case 14:
                resultCharset[0] = ResourceStringDecoder.decode(new byte[]{});
                break;

            case 3:
                resultCharset[0] = ResourceStringDecoder.decode(new byte[]{});
                break;

            case 2:
                return null;
            }
        }
        else if ((charSize & 0xFFFFFFFFL) > 0 && (charSize & 0xFFFFFFFFL) <= 513L)
        {
            // A field from 1 to 513 is the byte length of an ASCII charset name that follows
            // directly; 0 or more than 513 makes the method return null.
            aBuffer = new byte[(int)(charSize & 0xFFFFFFFFL)];
            stream.read(aBuffer, 0, aBuffer.length);

            resultCharset[0] = TextEncoding.getAscii().getString(aBuffer);
        }
        else if ((charSize & 0xFFFFFFFFL) == 0 || (charSize & 0xFFFFFFFFL) > 513L)
        {
            return null;
        }

        // key number size prefix
        tmp = new byte[4];
        stream.read(tmp, 0, tmp.length);
        charSize = BitConverter.toUInt32(tmp, 0);

        // The masked value can never exceed 0xFFFFFFFF, so only the lower bound of 5 decides. The
        // skip is capped at the bytes left, so a huge size cannot read past the end.
        if ((charSize & 0xFFFFFFFFL) >= 5 && (charSize & 0xFFFFFFFFL) <= 0xFFFFFFFFL)
        {
            long remainingKey = Math.max(0L, stream.getLength() - stream.getPosition());
            aBuffer = new byte[(int)Math.min(charSize & 0xFFFFFFFFL, remainingKey)];
            stream.read(aBuffer, 0, aBuffer.length);
        }

        // 16-byte block
        aBuffer = new byte[16];
        stream.read(aBuffer, 0, aBuffer.length);

        // Key index
        tmp = new byte[4];
        stream.read(tmp, 0, tmp.length);

        // The key index and code page are stored even if the method returns null afterwards
        // because of the data size check.
        resultIndex[0] = BitConverter.toInt32(tmp, 0);

        // Code page
        stream.read(tmp, 0, tmp.length);
        resultCodePage[0] = BitConverter.toInt32(tmp, 0);

        // Data block size
        stream.read(tmp, 0, 4);
        int dataSize = BitConverter.toInt32(tmp, 0);
        // Rejects a negative size or one larger than the bytes left; for example a size of 10 with
        // 8 bytes remaining returns null instead of a short buffer.
        if (dataSize < 0 || dataSize > stream.getLength() - stream.getPosition())
            return null;

        // Data block
        aBuffer = new byte[dataSize];
        stream.read(aBuffer, 0, aBuffer.length);

        return aBuffer;
    }

    /**
     * Unpacks bit fields: day from bits 0-4, month from bits 5-8 and year from bit 9 upward, with
     * the year taken as it is stored. When entryTime is positive, seconds come from bits 0-5,
     * minutes from bits 6-11 and hours from bits 12-16. A date of 0 or less returns
     * DateTime.MinValue, and a time of 0 or less gives 00:00:00.
     */
    static DateTime decodeDosDateTime(int entryDate, int entryTime)
    {
        if (entryDate <= 0)
            return DateTime.MinValue;

        int day = entryDate & 0x1F;
        int month = (entryDate >> 5) & 0xF;
        int year = (entryDate >> 9) & 0x3FFFFF;
        int sec = 0, minute = 0, hour = 0;
        // For example entryTime 42925 = (10 << 12) | (30 << 6) | 45 decodes to hour 10, minute 30,
        // second 45.
        if (entryTime > 0)
        {
            sec = entryTime & 0x3F;
            minute = (entryTime >> 6) & 0x3F;
            hour = (entryTime >> 12) & 0x1F;
        }

        return new DateTime(year, month, day, hour, minute, sec, 1L);
    }

    /**
     * Tries CodecHelper.decompress on the HTML text first. If that gives null or throws, it tries
     * CodecHelper.compressString on the plain text, and if both fail or both inputs are empty it
     * returns a fixed message. Both arguments must be non-null because their lengths are read.
     */
    static String decodeWithFallback(String htmlBodyText, String bodyText)
    {
        String body = null;
        if (htmlBodyText.length() > 0)
            try
            {
                // Create body
                body = CodecHelper.decompress(htmlBodyText);
            }
            catch (RuntimeException error)
            {
                body = null;
            }
        // The plain-text attempt runs whenever the HTML attempt left body null, whether the HTML
        // text was empty or decompressing it threw.
        if (body == null && bodyText.length() > 0)
        {
            // Try setting body property as plain text.
            try
            {
                body = CodecHelper.compressString(bodyText);
            }
            catch (RuntimeException error)
            {
                body = null;
            }
        }
        // If body text could not be set then return explanatory message
        return body != null ? body : ResourceStringDecoder.decode(new byte[]{});
    }

    /**
     * Builds one line from the addresses in order. It uses the display name when it is non-empty;
     * otherwise, with drop set, the original address string after a replacement, and without drop
     * the bare address. A literal follows each entry.
     */
    static String joinDisplayNames(MailAddressCollection addr, boolean drop)
    {
        MessageBuilder builder = new MessageBuilder(100);
        for (int i = 0; i < addr.size(); i++)
        {
            String displayName = addr.get_Item(i).getDisplayName();
            if (displayName.length() > 0)
                builder.append(displayName).append("");
            else if (drop)
                builder.append(StringHelper.replace(addr.get_Item(i).getOriginalAddressString(), "", " ")).append("");
            else
                builder.append(addr.get_Item(i).getAddress()).append("");
        }

        // When anything was written, the final character of the whole result is removed.
        if (builder.getLength() > 0)
            builder.setLength(builder.getLength() - 1);
        return builder.toString();
    }

    /**
     * Returns getBody() when it is non-empty. Otherwise it reads the first alternate view whose
     * media type compares equal to a fixed type, decoding its stream with the content's encoding
     * or UTF-8 when none is set. Returns the empty string when no view matches.
     */
    static String getPlainBody(MailMessage msg)
    {
        String bodyContent = msg.getBody();

        if (!StringHelper.isNullOrEmpty(bodyContent))
            return bodyContent;

        for (int i = 0; i < msg.getAlternateViews().size(); i++)
        {
            if (StringHelper.compare(msg.getAlternateViews().get_Item(i).getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{})) != 0)
                continue;

            try
            {
                TextEncoding bodyEncoding = msg.getAlternateViews().get_Item(i).getContent().getEncoding();

                if (bodyEncoding == null)
                    bodyEncoding = TextEncoding.getUtf8();

                // The view is flushed before a reader is opened on its stream, and the return
                // below happens inside the try, so the finally block still rewinds the stream
                // after a successful read.
                msg.getAlternateViews().get_Item(i).flush();
                StreamReader sr = new StreamReader(msg.getAlternateViews().get_Item(i).getStream(), bodyEncoding);
                return sr.readToEnd();
            }
            finally
            {
                // Re-seek the stream to the beginnig
                try
                {
                    // Rewinding leaves the view's stream at position 0 for later readers; a
                    // RuntimeException from the seek is swallowed so it cannot hide the read
                    // result.
                    msg.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
                }
                catch (RuntimeException error)
                { }
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     * Works like getPlainBody, but starts from getHtmlBody() and compares each view's media type
     * with the fixed string given here. It uses the same UTF-8 fallback and the same rewind in
     * finally.
     */
    static String getHtmlBodyText(MailMessage msg)
    {
        String bodyContent = msg.getHtmlBody();

        if (!StringHelper.isNullOrEmpty(bodyContent))
            return bodyContent;

        for (int i = 0; i < msg.getAlternateViews().size(); i++)
        {
            if (StringHelper.compare(msg.getAlternateViews().get_Item(i).getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{})) != 0)
                continue;

            try
            {
                TextEncoding bodyEncoding = msg.getAlternateViews().get_Item(i).getContent().getEncoding();
                if (bodyEncoding == null)
                    bodyEncoding = TextEncoding.getUtf8();

                msg.getAlternateViews().get_Item(i).flush();
                StreamReader sr = new StreamReader(msg.getAlternateViews().get_Item(i).getStream(), bodyEncoding);
                return sr.readToEnd();
            }
            finally
            {
                // Re-seek the stream to the beginnig
                try
                {
                    msg.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
                }
                catch (RuntimeException error)
                { }
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     * Returns all stream bytes of the first alternate view whose media type matches a fixed type
     * under comparison mode 5. Returns null when no view matches or the matching view has no
     * stream, and the stream is left at its end after the read.
     */
    static byte[] getAlternateViewBytes(MailMessage msg)
    {
        byte[] messageBytes = null;

        for (AlternateView alternateView : msg.getAlternateViews())
        {
            if (StringHelper.compareUsing(alternateView.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) != 0)
                continue;
            if (alternateView.getStream() != null)
            {
                messageBytes = new byte[(int)alternateView.getStream().getLength()];
                alternateView.getStream().seek(0L, 0);
                alternateView.getStream().read(messageBytes, 0, messageBytes.length);
            }

            // The loop stops at the first matching view even when that view has no stream, so
            // later views are never looked at.
            break;
        }
        return messageBytes;
    }

    /**
     * Scans every value under the header name with id 27 and keeps only LazyDateTime entries later
     * than the file-time zero point. Returns the latest of them, or DateTime.MinValue when the
     * list is missing or no entry qualifies.
     */
    static DateTime getLatestHeaderDate(MailMessage msg)
    {
        DateTime date = DateTime.MinValue.Clone();
        // Values at or before the file-time zero point are treated as unset and never chosen.
        DateTime boundary = DateTime.fromFileTime(0L).Clone();

        List values = msg.getHeaders().getList(HeaderNameTable.getName(27));

        if (values == null)
        {
            return date;
        }

        for (Object value : values)
        {
            LazyDateTime dt = TypeCaster.castAs(value, LazyDateTime.class);

            if (dt != null && dt.getValue() != null && DateTime.op_GreaterThan(dt.getValue(), boundary))
            {
                // CloneTo copies the value into date, so the result does not share the header's
                // DateTime object.
                if (DateTime.op_GreaterThan(dt.getValue(), date))
                    dt.getValue().CloneTo(date);
            }
        }

        return date;
    }

    /**
     * List of code page numbers, filled once by the static block below when the class loads.
     */
    final static List<Integer> codePages = new List<>();
    static
    {
        // Take over pre-known or widely used code pages
        codePages.addItem(37); // IBM EBCDIC (US - Canada)
        codePages.addItem(437); // OEM United States
        codePages.addItem(500); // IBM EBCDIC (International)
        codePages.addItem(708); // Arabic (ASMO 708)
        codePages.addItem(720); // Arabic (Transparent ASMO)
        codePages.addItem(737); // OEM Greek (formerly 437G)
        codePages.addItem(775); // OEM Baltic
        codePages.addItem(850); // OEM Multilingual Latin I
        codePages.addItem(852); // OEM Latin II
        codePages.addItem(855); // OEM Cyrillic
        codePages.addItem(857); // OEM Turkish
        codePages.addItem(858); // OEM Multilingual Latin I + Euro symbol
        codePages.addItem(860); // OEM Portuguese
        codePages.addItem(861); // OEM Icelandic
        codePages.addItem(862); // OEM Hebrew
        codePages.addItem(863); // OEM French Canadian
        codePages.addItem(864); // OEM Arabic
        codePages.addItem(865); // OEM Nordic
        codePages.addItem(866); // OEM Russian
        codePages.addItem(869); // OEM Modern Greek
        codePages.addItem(870); // IBM EBCDIC (Multilingual Latin-2)
        codePages.addItem(874); // ANSI/OEM Thai
        codePages.addItem(875); // IBM EBCDIC (Modern Greek)
        codePages.addItem(932); // ANSI/OEM Japanese; Japanese (Shift-JIS)
        codePages.addItem(936); // ANSI/OEM Simplified Chinese (PRC, Singapore); Chinese Simplified (GB2312)
        codePages.addItem(949); // ANSI/OEM Korean (Unified Hangul Code)
        codePages.addItem(950); // ANSI/OEM Traditional Chinese (Taiwan; Hong Kong SAR, PRC); Chinese Traditional (Big5)
        codePages.addItem(1026); // IBM EBCDIC (Turkish Latin-5)
        codePages.addItem(1047); // IBM EBCDIC (Latin 1/Open System)
        codePages.addItem(1140); // IBM EBCDIC (US-Canada-Euro)
        codePages.addItem(1141); // IBM EBCDIC (Germany-Euro)
        codePages.addItem(1142); // IBM EBCDIC (Denmark-Norway-Euro)
        codePages.addItem(1143); // IBM EBCDIC (Finland-Sweden-Euro)
        codePages.addItem(1144); // IBM EBCDIC (Italy-Euro)
        codePages.addItem(1145); // IBM EBCDIC (Latin America-Spain-Euro)
        codePages.addItem(1146); // IBM EBCDIC (United Kingdom-Euro)
        codePages.addItem(1147); // IBM EBCDIC (France-Euro)
        codePages.addItem(1148); // IBM EBCDIC (International-Euro)
        codePages.addItem(1149); // IBM EBCDIC (Icelandic-Euro)
        codePages.addItem(1200); // Unicode UTF-16, little endian byte order
        codePages.addItem(1201); // Unicode UTF-16, big endian byte order; available only to managed applications
        codePages.addItem(1250); // ANSI Central European; Central European (Windows)
        codePages.addItem(1251); // ANSI Cyrillic; Cyrillic (Windows)
        codePages.addItem(1252); // ANSI Latin 1; Western European (Windows)
        codePages.addItem(1253); // ANSI Greek; Greek (Windows)
        codePages.addItem(1254); // ANSI Turkish; Turkish (Windows)
        codePages.addItem(1255); // ANSI Hebrew; Hebrew (Windows)
        codePages.addItem(1256); // ANSI Arabic; Arabic (Windows)
        codePages.addItem(1257); // ANSI Baltic; Baltic (Windows)
        codePages.addItem(1258); // ANSI/OEM Vietnamese; Vietnamese (Windows)
        codePages.addItem(1361); // Korean (Johab)
        codePages.addItem(10000); // MAC Roman; Western European (Mac)
        codePages.addItem(10001); // Japanese (Mac)
        codePages.addItem(10002); // MAC Traditional Chinese (Big5); Chinese Traditional (Mac)
        codePages.addItem(10003); // Korean (Mac)
        codePages.addItem(10004); // Arabic (Mac)
        codePages.addItem(10005); // Hebrew (Mac)
        codePages.addItem(10006); // Greek (Mac)
        codePages.addItem(10007); // Cyrillic (Mac)
        codePages.addItem(10008); // MAC Simplified Chinese (GB 2312); Chinese Simplified (Mac)
        codePages.addItem(10010); // Romanian (Mac)
        codePages.addItem(10017); // Ukrainian (Mac)
        codePages.addItem(10021); // Thai (Mac)
        codePages.addItem(10029); // MAC Latin II; Central European (Mac)
        codePages.addItem(10079); // Icelandic (Mac)
        codePages.addItem(10081); // Turkish (Mac)
        codePages.addItem(10082); // Croatian (Mac)
        codePages.addItem(12000); // Unicode UTF-32, little endian byte order; available only to managed applications
        codePages.addItem(12001); // Unicode UTF-32, big endian byte order; available only to managed applications
        codePages.addItem(20000); // CNS Taiwan; Chinese Traditional (CNS)
        codePages.addItem(20001); // TCA Taiwan
        codePages.addItem(20002); // Eten Taiwan; Chinese Traditional (Eten)
        codePages.addItem(20003); // IBM5550 Taiwan
        codePages.addItem(20004); // TeleText Taiwan
        codePages.addItem(20005); // Wang Taiwan
        codePages.addItem(20105); // IA5 IRV International Alphabet No. 5 (7-bit); Western European (IA5)
        codePages.addItem(20106); // IA5 German (7-bit)
        codePages.addItem(20107); // IA5 Swedish (7-bit)
        codePages.addItem(20108); // IA5 Norwegian (7-bit)
        codePages.addItem(20127); // US-ASCII (7-bit)
        codePages.addItem(20261); // T.61
        codePages.addItem(20269); // ISO 6937 Non-Spacing Accent
        codePages.addItem(20273); // IBM EBCDIC (Germany)
        codePages.addItem(20277); // IBM EBCDIC (Denmark-Norway)
        codePages.addItem(20278); // IBM EBCDIC (Finland-Sweden)
        codePages.addItem(20280); // IBM EBCDIC (Italy)
        codePages.addItem(20284); // IBM EBCDIC (Latin America-Spain)
        codePages.addItem(20285); // IBM EBCDIC (United Kingdom)
        codePages.addItem(20290); // IBM EBCDIC (Japanese katakana)
        codePages.addItem(20297); // IBM EBCDIC (France)
        codePages.addItem(20420); // IBM EBCDIC (Arabic)
        codePages.addItem(20423); // IBM EBCDIC (Greek)
        codePages.addItem(20424); // IBM EBCDIC (Hebrew)
        codePages.addItem(20833); // IBM EBCDIC (Korean Extended)
        codePages.addItem(20838); // IBM EBCDIC (Thai)
        codePages.addItem(20866); // Russian (KOI8-R); Cyrillic (KOI8-R)
        codePages.addItem(20871); // IBM EBCDIC (Icelandic)
        codePages.addItem(20880); // IBM EBCDIC (Cyrillic Russian)
        codePages.addItem(20905); // IBM EBCDIC (Turkish)
        codePages.addItem(20924); // IBM EBCDIC (Latin-1/Open System [1047] + Euro symbol)
        codePages.addItem(20932); // JIS X 0208-1990 & 0212-1990
        codePages.addItem(20936); // Simplified Chinese (GB2312); Chinese Simplified (GB2312-80)
        codePages.addItem(20949); // Korean Wansung
        codePages.addItem(21025); // IBM EBCDIC (Cyrillic Serbian-Bulgarian)
        codePages.addItem(21866); // Ukrainian (KOI8-U); Cyrillic (KOI8-U)
        codePages.addItem(28591); // ISO 8859-1 Latin 1; Western European (ISO)
        codePages.addItem(28592); // ISO 8859-2 Central European; Central European (ISO)
        codePages.addItem(28593); // ISO 8859-3 Latin 3
        codePages.addItem(28594); // ISO 8859-4 Baltic
        codePages.addItem(28595); // ISO 8859-5 Cyrillic
        codePages.addItem(28596); // ISO 8859-6 Arabic
        codePages.addItem(28597); // ISO 8859-7 Greek
        codePages.addItem(28598); // ISO 8859-8 Hebrew; Hebrew (ISO-Visual)
        codePages.addItem(28599); // ISO 8859-9 Turkish
        codePages.addItem(28603); // ISO 8859-13 Estonian
        codePages.addItem(28605); // ISO 8859-15 Latin 9
        codePages.addItem(29001); // Europa 3
        codePages.addItem(38598); // ISO 8859-8 Hebrew; Hebrew (ISO-Logical)
        codePages.addItem(50220); // ISO 2022 Japanese with no halfwidth Katakana; Japanese (JIS)
        codePages.addItem(50221); // ISO 2022 Japanese with halfwidth Katakana; Japanese (JIS-Allow 1 byte Kana)
        codePages.addItem(50222); // ISO 2022 Japanese JIS X 0201-1989; Japanese (JIS-Allow 1 byte Kana - SO/SI)
        codePages.addItem(50225); // ISO 2022 Korean
        codePages.addItem(50227); // ISO 2022 Simplified Chinese; Chinese Simplified (ISO 2022)
        codePages.addItem(51932); // EUC Japanese
        codePages.addItem(51936); // EUC Simplified Chinese; Chinese Simplified (EUC)
        codePages.addItem(51949); // EUC Korean
        codePages.addItem(52936); // HZ-GB2312 Simplified Chinese; Chinese Simplified (HZ)
        codePages.addItem(54936); // GB18030 Simplified Chinese (4 byte); Chinese Simplified (GB18030)
        codePages.addItem(57002); // ISCII Devanagari
        codePages.addItem(57003); // ISCII Bengali
        codePages.addItem(57004); // ISCII Tamil
        codePages.addItem(57005); // ISCII Telugu
        codePages.addItem(57006); // ISCII Assamese
        codePages.addItem(57007); // ISCII Oriya
        codePages.addItem(57008); // ISCII Kannada
        codePages.addItem(57009); // ISCII Malayalam
        codePages.addItem(57010); // ISCII Gujarati
        codePages.addItem(57011); // ISCII Punjabi
        codePages.addItem(65000); // Unicode (UTF-7)
        codePages.addItem(65001); // Unicode (UTF-8)
    }

    /**
     * Thirteen names. detectCharsetId switches on the positions of the first four and mapHeaderId
     * on the remaining nine, so inserting or reordering entries changes both mappings.
     */
    private static final MediaTypeTable typeLookup = new MediaTypeTable(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            "",
            "",
            ResourceStringDecoder.decode(new byte[]{}),
            "",
            ResourceStringDecoder.decode(new byte[]{}),
            "",
            "",
            "",
            ResourceStringDecoder.decode(new byte[]{})
    );

    /**
     * Pattern object built once at class load from a decoded pattern string with option 0.
     */
    private static final CharsetProbe emptyValue = new CharsetProbe(ResourceStringDecoder.decode(new byte[]{}), 0);


    /**
     * The text boolToText returns for false; the next field is the text for true.
     */
    static final String falseText = ResourceStringDecoder.decode(new byte[] {});

static final String trueText = ResourceStringDecoder.decode(new byte[] {});

/**
 * attributePrefix through commentPrefix are the prefixes getPrefixForNodeType returns for node
 * types 4 to 9.
 */
static final String attributePrefix = ResourceStringDecoder.decode(new byte[] {});

static final String elementPrefix = ResourceStringDecoder.decode(new byte[] {});

static final String textPrefix = ResourceStringDecoder.decode(new byte[] {});

static final String cdataPrefix = ResourceStringDecoder.decode(new byte[] {});

static final String commentPrefix = ResourceStringDecoder.decode(new byte[] {});

static final String piPrefix = ResourceStringDecoder.decode(new byte[] {});

static final String declarationPrefix = ResourceStringDecoder.decode(new byte[] {});

/**
 * Names returned by getTypeNameForNodeType for node types 1 to 10. typeNameTwo is declared before
 * typeNameOne but still maps to type 2.
 */
static final String typeNameTwo = ResourceStringDecoder.decode(new byte[] {});

static final String typeNameOne = ResourceStringDecoder.decode(new byte[] {});

static final String typeNameThree = ResourceStringDecoder.decode(new byte[] {});

static final String typeNameFour = ResourceStringDecoder.decode(new byte[] {});

static final String typeNameFive = ResourceStringDecoder.decode(new byte[] {});

static final String typeNameSix = ResourceStringDecoder.decode(new byte[] {});

static final String typeNameSeven = ResourceStringDecoder.decode(new byte[] {});

static final String typeNameEight = ResourceStringDecoder.decode(new byte[] {});

static final String typeNameNine = ResourceStringDecoder.decode(new byte[] {});

static final String typeNameTen = ResourceStringDecoder.decode(new byte[] {});

static final String spareText1 = ResourceStringDecoder.decode(new byte[] {});

static final String spareText2 = ResourceStringDecoder.decode(new byte[] {});

    /**
     * Assigned in the static block at the end of the class; getNodeTypeCode switches on a name's
     * position in this table.
     */
    private static final MediaTypeTable nodeTypeMap;

    /**
     * A String argument must be non-null and non-empty, and any other argument only non-null.
     * Otherwise the argument-null exception is thrown with parameterName. For example an empty
     * string fails, while an empty list passes.
     */
    static void requireNonNull(Object valueToTest, String parameterName)
    {
        String test = TypeCaster.castOrNull(valueToTest, String.class);
        // castOrNull gives null for non-String values, so those fall through to the plain null
        // test.
        boolean valid = test != null ?  !StringHelper.isNullOrEmpty(test) : valueToTest != null;
        if (!valid)
        {
            throw new AsposeArgumentNullException(parameterName);
        }
    }

    /**
     * Passes the condition to Logger2.check, with a message built by formatting parameterName and
     * valueName into a fixed template.
     */
    static void checkArgument(boolean expectedCondition, String parameterName, String valueName)
    {
        Logger2.check(expectedCondition, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { parameterName, valueName }));
    }

    /**
     * Node types 4 and 5 share the attribute prefix; types 1, 2, 3 and 10 return inline literals,
     * and any unknown type gives the empty string.
     */
    static String getPrefixForNodeType(int nodeType)
    {
        switch (nodeType)
        {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
            case 5:
                return MailHelper.attributePrefix;
            case 6:
                return MailHelper.elementPrefix;
            case 7:
                return MailHelper.textPrefix;
            case 8:
                return MailHelper.cdataPrefix;
            case 9:
                return MailHelper.commentPrefix;
            case 10:
                return "";
            default:
                break;
        }

        return StringHelper.EMPTY;
    }

    /**
     * Node types 1 to 10 map to the typeName constant of the same number, and any other value
     * gives the empty string.
     */
    static String getTypeNameForNodeType(int nodeType)
    {
        switch (nodeType)
        {
            case 1:
                return MailHelper.typeNameOne;
            case 2:
                return MailHelper.typeNameTwo;
            case 3:
                return MailHelper.typeNameThree;
            case 4:
                return MailHelper.typeNameFour;
            case 5:
                return MailHelper.typeNameFive;
            case 6:
                return MailHelper.typeNameSix;
            case 7:
                return MailHelper.typeNameSeven;
            case 8:
                return MailHelper.typeNameEight;
            case 9:
                return MailHelper.typeNameNine;
            case 10:
                return MailHelper.typeNameTen;
            default:
                break;
        }

        return StringHelper.EMPTY;
    }

    /**
     * The name's position 0 to 8 in nodeTypeMap maps to codes 3, 2, 1, 4, 5, 6, 7, 8, 9, so the
     * first three positions run in reverse. An unknown name gives 0.
     */
    static int getNodeTypeCode(String type)
    {
        switch (MailHelper.nodeTypeMap.indexOf(type))
        {
            case 0:
                return 3;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
        }

        return 0;
    }

    /**
     * For enum types the text is parsed case-sensitively with Enum.parse and the numeric value
     * comes back as an Integer cast to T. Other types are converted by BoolConverter.changeType
     * under the invariant culture. A caller asking for an enum class therefore gets an Integer,
     * not an enum constant.
     */
    static <T> T parseValue(String text, Class<T> type)
    {
        if (TypeCaster.typeOf(type).isEnum())
        {
            return (T) Integer.valueOf((int) com.aspose.email.system.Enum.parse(TypeCaster.typeOf(type), text, Boolean.valueOf(false)));
        }

        return (T) BoolConverter.changeType(text, TypeCaster.typeOf(type), CodePageFactory.getInvariantCulture());
    }

    static String enumName(com.aspose.email.system.Enum e)
    {
        return e.toString();
    }

    static String boolToText(boolean b)
    {
        return b ? MailHelper.trueText : MailHelper.falseText;
    }

    /**
     * Starts from a fixed format string and appends a suffix literal for kind 1 or kind 2; other
     * kinds keep the base format. Formatting uses the invariant culture, so the output does not
     * depend on the current locale.
     */
    static String formatDateTime(DateTime time)
    {
        String format = ResourceStringDecoder.decode(new byte[] {});
        switch ((int)time.getKind())
        {
            case 1:
                format = StringHelper.concat(format, "");
                break;
            case 2:
                format = StringHelper.concat(format, ResourceStringDecoder.decode(new byte[] {}));
                break;
            default:
                break;
        }
        return time.toString(format, CodePageFactory.getInvariantCulture());
    }

    /**
     * Converts a copy of time into tz. An argument exception from the conversion is rethrown as
     * AutodiscoverException, with the formatted time and the zone id in the message and the
     * original exception kept as the cause.
     */
    static DateTime convertDateTime(DateTime time, TimeZoneInfo tz)
    {
        try
        {
            return tz.convertTime(time.Clone());
        }
        catch (AsposeArgumentException e)
        {
            throw new AutodiscoverException(StringHelper.format("Unable to convert {0} from {1} to {2}.", new Object[] { formatDateTime(time.Clone()), tz.getId(), ResourceStringDecoder.decode(new byte[] {}) }), e);
        }
    }

    /**
     * Kind 0 values are converted into tz, kind 2 values into the local zone from
     * TimeZoneRegistry, and any other kind is copied unchanged. The result is formatted with a
     * fixed format under the invariant culture.
     */
    static String convertDateTimeToString(DateTime time, TimeZoneInfo tz)
    {
        DateTime converted = new DateTime();
        switch ((int)time.getKind())
        {
            case 0:
                convertDateTime(time.Clone(), tz).CloneTo(converted);

                break;
            case 2:
                convertDateTime(time.Clone(), TimeZoneRegistry.getLocalZone()).CloneTo(converted);

                break;
            default:
                time.CloneTo(converted);

                break;
        }

        return converted.toString(ResourceStringDecoder.decode(new byte[] {}), CodePageFactory.getInvariantCulture());
    }

    /**
     * Opens an element, then writes child elements for the version, the current thread id and the
     * current UTC time formatted with invariant info. When writeMessageId is set it also writes
     * one more fixed element. The opened element is still open on return, so the caller's later
     * writes go inside it.
     */
    private static void writeHeaders(HeaderWriter writer, String version, boolean writeMessageId)
    {
        writer.writeStartElement(ResourceStringDecoder.decode(new byte[] {}));

        writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), version);

        writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), "" + ThreadIds.currentThreadId());

        writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), DateTime.getUtcNow().toString("", CultureProvider.getInvariantInfo()));

        if (writeMessageId)
        {
            writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Rewrites the XML held in the stream as formatted output, preceded by the elements from
     * writeHeaders, with comments and processing instructions dropped. Reading starts at position
     * 0, and the caller's position is restored at the end. If the reader throws XmlException, the
     * partial output is discarded and the raw bytes are decoded with the default encoding instead.
     */
    static String toXmlString(MemoryStream stream)
    {
        MessageBuilder result = new MessageBuilder();
        ReaderSettings settings = new ReaderSettings();
        settings.setConformanceLevel(1);
        settings.setIgnoreComments(true);
        settings.setIgnoreProcessingInstructions(true);
        settings.setCheckCharacters(false);
        // The caller's position is saved here and set back at the end, so callers can keep using
        // the stream from where they were.
        long currentPosition = stream.getPosition();
        stream.setPosition(0L);

        try
        {
            XmlPullReader reader = XmlPullReader.create(stream, settings);

            try
            {
                TextWriter writer = new TextWriter(result);

                try
                {
                    VCardWriter w = new VCardWriter(writer);

                    try
                    {
                        w.setFormatting(1);

                        MailHelper.writeHeaders(w, "", true);

                        while (!reader.isEof())
                        {
                            w.writeNode(reader, true);
                        }

                        w.writeEndDocument();

                        w.writeWhitespace(NewLines.getNewLine());
                    }
                    finally
                    {
                        w.dispose();
                    }
                }
                finally
                {
                    writer.dispose();
                }
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
        }
        catch (XmlException e)
        {
            // Not well-formed XML: fall back to the raw text of the stream.
            result.setLength(0);

            stream.setPosition(0L);

            // Decoding is limited to getLength() bytes because the internal buffer can be larger
            // than the data written.
            result.append(TextEncoding.getDefaultEncoding().getString(stream.getBuffer(), 0, (int) stream.getLength()));
        }

        stream.setPosition(currentPosition);

        return result.toString();
    }

    /**
     * Writes thread-id and UTC-time elements, then content as raw text, then ends the document,
     * with newlines between the parts. The content is not escaped, so it must already be
     * well-formed markup.
     */
    static String buildXmlDocument(String content)
    {
        MessageBuilder result = new MessageBuilder();
        TextWriter writer = new TextWriter(result);

        try
        {
            VCardWriter w = new VCardWriter(writer);

            try
            {
                w.setFormatting(1);

                w.writeElementString(ResourceStringDecoder.decode(new byte[] {}), "" + ThreadIds.currentThreadId());

                w.writeElementString(ResourceStringDecoder.decode(new byte[] {}), DateTime.getUtcNow().toString("", CultureProvider.getInvariantInfo()));

                w.writeWhitespace(NewLines.getNewLine());

                w.writeRaw(content);

                w.writeWhitespace(NewLines.getNewLine());

                w.writeEndDocument();

                w.writeWhitespace(NewLines.getNewLine());
            }
            finally
            {
                w.dispose();
            }
        }
        finally
        {
            writer.dispose();
        }

        return result.toString();
    }

    static String getText(HttpRequest request)
    {
        return request.getText();
    }

    /**
     * When the descriptor reports an XML body, the raw content is reformatted with toXmlString.
     * Otherwise a fixed text is wrapped by buildXmlDocument and rawContent is not read.
     */
    static String getContent(ContentDescriptor descriptor, MemoryStream rawContent)
    {
        return descriptor.hasXmlBody() ? MailHelper.toXmlString(rawContent) : MailHelper.buildXmlDocument(ResourceStringDecoder.decode(new byte[] {}));
    }

    static String getContentType(ContentDescriptor descriptor)
    {
        return descriptor.getContentType();
    }

    static ContentDescriptor getFormat(ResponseInfo info)
    {
        return info.getDescriptor();
    }

    static boolean isEncoded(ContentDescriptor descriptor)
    {
        return descriptor.isEncoded();
    }

    static String extractDomain(String address)
    {
        String[] mailParts = StringHelper.split(address, '@');

        if ((mailParts.length != 2) || StringHelper.isNullOrEmpty(mailParts[1]))
        {
            throw new FormatException("The e-mail address is formed incorrectly.");
        }

        return mailParts[1];
    }

    /**
     * Cuts the value at the first occurrence of a fixed separator, found with comparison mode 5,
     * and wraps the part before it in a new item. Without the separator, the whole value is
     * wrapped in a new item.
     */
    static ContactItem getBaseAddress(ContactItem item)
    {
        String value = item.getValue();

        int pos = StringHelper.indexOf(value, ResourceStringDecoder.decode(new byte[] {}), (short)5);

        return pos != -1 ? new ContactItem(StringHelper.substring(value, 0, pos)) : new ContactItem(value);
    }
    static {
        // Nine names whose positions 0 to 8 getNodeTypeCode maps to node codes. This block runs
        // after every earlier static initializer of the class.
        nodeTypeMap = new MediaTypeTable(
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {})
        );
    }
}
