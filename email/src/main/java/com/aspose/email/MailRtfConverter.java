package com.aspose.email;

import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.drawing.Size;
import com.aspose.email.internal.drawing.ImageFormat;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.io.StringEncoder;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Static helpers that build RTF, OLE and TNEF data from mail messages and parse embedded object
 * streams.
 */
class MailRtfConverter
{
    /**
     *Checks the supplied string to be a GUID.
     *
     *@param guid String to check.
     *@return True if supplied string can be converted to a Guid.
    */
    static boolean isGuid(String guid)
    {
        if (StringArrayUtil.isNullOrEmpty(guid))
            return false;
		guid = StringArrayUtil.trim(guid);
		boolean b;
        // A braced form must be 38 characters ending in '}', and an unbraced form must be 36.
        // Input is trimmed first. Null, empty or blank input returns false.
        b = (guid.length() > 0 && '{' == guid.charAt(0)) ? (38 == guid.length()) && ('}' == guid.charAt(37)) : 36 == guid.length();
        if (b)
        {
			int betweenBraces = ('{' == guid.charAt(0)) ? 1 : 0;
            // Hyphens must sit at 8, 13, 18 and 23, each shifted by one past an opening brace.
            b = ('-' == guid.charAt(betweenBraces + 8)) && ('-' == guid.charAt(betweenBraces + 13)) &&
                ('-' == guid.charAt(betweenBraces + 18)) && ('-' == guid.charAt(betweenBraces + 23));
            if (b)
            {
				// The loop skips both braces. Hyphens pass the loop anywhere, because their fixed
				// positions were already checked.
				int endLoopIndex = guid.length() - betweenBraces;
				char i;
                for (int index = betweenBraces; index < endLoopIndex; index++)
                {
                    i = guid.charAt(index);
                    b = ('A' <= i && 'F' >= i) || ('a' <= i && 'f' >= i) || ('0' <= i && '9' >= i) || ('-' == i);
                    if (!b)
                        break;

                }
            }
        }
        return b;
    }

    /**
     *Converts a long into a byte array.
     *
     *@param l Long to convert.
     *@return Byte array representing the long.
    */
    static byte[] longToBytes(long l)
    {
        // Only the low 32 bits survive: 0x0102030405 gives 05 04 03 02.
        byte[] b = new byte[4];
        //Stored in the little-endian format
        b[0] = (byte) (l & 0x00000000000000FFL);
        b[1] = (byte) ((l & 0x000000000000FF00L) >> 8);
        b[2] = (byte) ((l & 0x0000000000FF0000L) >> 16);
        b[3] = (byte) ((l & 0x00000000FF000000L) >> 24);
        return b;
    }

    /**
     *Reads an unsigned byte as a long.
     *
     *@param sequence Source bytes array.
     *@param startIndex Start position.
     *@return Unsigned byte value.
    */
    static long readUnsignedByte(byte[] sequence, int startIndex)
    {
        // The mask stops sign extension, so byte -1 reads as 255.
        return (sequence[startIndex] & 0xff);
    }

    /**
     *Reads an unsigned int as a long.
     *
     *@param sequence Source bytes array.
     *@param index Start position.
     *@return Unsigned int value.
    */
    static long readUInt32(byte[] sequence, int index)
    {
        // Needs four bytes from index on, otherwise it throws. Bytes 78 56 34 12 give 0x12345678.
        // Masking keeps a set top bit positive, so 00 00 00 80 gives 2147483648.
        if (index + 4 <= Array.boxing(sequence).getLength())
        {
            long unsignedInteger = (long) (sequence[3 + index] & 0xff) << 24 & 0xFFFFFFFFL
                         | (long) (sequence[2 + index] & 0xff) << 16 & 0xFFFFFFFFL
                         | (long) (sequence[1 + index] & 0xff) << 8 & 0xFFFFFFFFL
                         | (long) (sequence[index] & 0xff);
            return unsignedInteger & 0xFFFFFFFFL;
        }
        else
            throw new ArgumentOutOfRangeException("index");

    }

    /**
     *Finds the index of a string in specified bytes array.
     *
     *@param sequence Array of bytes that represents a string.
     *@param sequencePart String to find.
     *@return Index of the found string or -1.
    */
    static int indexOf(byte[] sequence, String sequencePart)
    {
        return MailRtfConverter.indexOf(sequence, sequencePart, 0);
    }

    /**
     *Finds the indexes of a string in specified bytes array.
     *
     *@param sequence Array of bytes that contains a string.
     *@param stringToFind String to find.
     *@return Indexes of the found string or an empty array.
    */
    static Integer[] findAllIndexes(byte[] sequence, String stringToFind)
    {
        // Matches may overlap, because the scan resumes one byte after each candidate: "aa" in
        // "aaa" gives 0 and 1.
        List list = new List();
        byte[] patternASCII = CodePage.getAscii().getBytes(stringToFind);
        if (Array.boxing(sequence).getLength() < Array.boxing(patternASCII).getLength())
        {
            return (Integer[])list.toArray(new Integer[0]);
        }

        int index = Array.indexOf(Array.boxing(sequence), Byte.valueOf(patternASCII[0]));
        while (index != -1)
        {
            if (Array.boxing(sequence).getLength() - index < Array.boxing(patternASCII).getLength())
            {
                return (Integer[])list.toArray(new Integer[0]);
            }

            boolean found = true;
            for (int j = 0; j < stringToFind.length(); j++)
                if (sequence[index + j] != patternASCII[j])
                {
                    found = false;
                    break;
                }

            if (found)
                list.addItem(index);

            index = Array.indexOf(Array.boxing(sequence), Byte.valueOf(patternASCII[0]), index + 1);
        }

        return (Integer[])list.toArray(new Integer[0]);
    }

    /**
     *Finds the index of a string in specified bytes array.
     *
     *@param sequence Array of bytes that contains a string.
     *@param stringToFind String to find.
     *@param startIndex Start position.
     *@return Index of the found string or -1.
    */
    static int indexOf(byte[] sequence, String stringToFind, int startIndex)
    {
        // Returns the first match at or after startIndex. stringToFind must be non-empty, because
        // its first byte is read unconditionally.
        byte[] patternASCII = CodePage.getAscii().getBytes(stringToFind);
        if (Array.boxing(sequence).getLength() < Array.boxing(patternASCII).getLength())
        {
            return -1;
        }

        int index = Array.indexOf(Array.boxing(sequence), Byte.valueOf(patternASCII[0]), startIndex);
        while (index != -1)
        {
            // A candidate this close to the end cannot match, and later candidates are closer
            // still, so the search stops.
            if (Array.boxing(sequence).getLength() - index < Array.boxing(patternASCII).getLength())
            {
                return -1;
            }

            boolean found = true;
            for (int j = 0; j < stringToFind.length(); j++)
                if (sequence[index + j] != patternASCII[j])
                {
                    found = false;
                    break;
                }

            if (found)
                return index;

            index = Array.indexOf(Array.boxing(sequence), Byte.valueOf(patternASCII[0]), index + 1);
        }

        return index;
    }

    /**
     *Decodes a byte sequence into string.
     *
     *@param bytesToDecode Bytes to decode.
     *@param index Start position.
     *@param count Number of bytes to use for decoding.
     *@return String decoded from bytes array.
    */
    static String decodeBytes(byte[] bytesToDecode, int index, int count)
    {
        // index + count must lie within the array. The copied bytes are decoded as ASCII.
        byte[] decodedBytes = new byte[count];
        ArrayCopy.copy(Array.boxing(bytesToDecode), index, Array.boxing(decodedBytes), 0, count);
        return CodePage.getAscii().getString(decodedBytes);
    }

    /**
     *Replaces the first occurrence of a string with the another string.
     *
     *@param source Source string.
     *@param pattern The String to be replaced.
     *@param replacement The String to replace.
     *@return Modified source string.
    */
    static String replaceFirst(String source, String pattern, String replacement)
    {
        // A null or empty source gives "". An empty pattern leaves the source unchanged. A null
        // replacement just removes the match. Example: ("a-b-c", "-", "+") gives "a+b-c".
        if (StringArrayUtil.isNullOrEmpty(source))
            return StringArrayUtil.EMPTY;
        if (StringArrayUtil.isNullOrEmpty(pattern))
            return source;
        if (StringArrayUtil.isNullOrEmpty(replacement))
            replacement = StringArrayUtil.EMPTY;

        int strPosition = StringArrayUtil.indexOf(source, pattern);
        return strPosition == -1 ? source
            : StringArrayUtil.insert(StringArrayUtil.remove(source, strPosition, pattern.length()), strPosition, replacement);


    }


    /**
     *Checks whether the string is a valid e-mail address.
     *
     *@param value String to check
     *@return <c>true</c> if string is an e-mail address; otherwise, <c>false</c>.
    */
    static boolean isEmailAddress(String value)
    {
        return (value == null) ? false : RegexHelper.isMatch(value, "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*(\\.\\w+([-.]\\w+)*)*");
    }

    /**
     *Checks whether the string is a valid X.400 address.
     *
     *@param value String to check
     *@return <c>true</c> if string is an X.400 address; otherwise, <c>false</c>.
    */
    static boolean isX400Address(String value)
    {
        return (value == null) ? false : RegexHelper.isMatch(value,
                "^(\\[EX:)?(/O=['\\w\\d\\s\\-\\&amp;.]+)*(/OU=['\\w\\d\\s\\-\\&amp;.]+)*(/CN=['\\w\\d\\s\\-\\&amp;.]+)*\\]?$", 66);
    }

    /**
     *Checks whether the string is a valid Fax address.
     *
     *@param value String to check
     *@return <c>true</c> if string is a Fax address; otherwise, <c>false</c>.
    */
    static boolean isFaxAddress(String value)
    {
        return (value == null) ? false : RegexHelper.isMatch(value, "^(\\[FAX:)?(['\\w\\d\\s\\-\\&amp;.]+@)?['\\w\\d\\s\\-\\&amp;.]+\\]?$", 66);
    }

    /**
     *Checks whether the string is a valid RemoteFax address.
     *
     *@param value String to check
     *@return <c>true</c> if string is a RemoteFax address; otherwise, <c>false</c>.
    */
    static boolean isRemoteFaxAddress(String value)
    {
        return (value == null) ? false
                : RegexHelper.isMatch(
                value, "^(\\[RFAX:)?['\\w\\d\\s\\-\\&amp;.]+@((/(FN|SMS|VN|CO|CI)=)['\\w\\d\\s\\-\\&amp;.#]+)*\\]?$", 66);
    }

    /**
     *Converts a string to the byte array using valid INTERNET_CODEPAGE.
     *
     *@param input Source string.
     *@param inputCodepage Codepage.
     *@return Bytes resulting byte array.
    */
    static byte[] encodeString(String input, int inputCodepage)
    {
        // Only codepage 1 selects Unicode; every other value encodes as ASCII.
        return inputCodepage == 1 ? CodePage.getUnicode().getBytes(input)
                                  : CodePage.getAscii().getBytes(input);
    }

    /**
     *Encodes string to byte array with appropriate codepage.
     *
     *@param input String to encode.
     *@return Byte array encoded from string.
    */
    static byte[] encodeCodePage(String input)
    {
		TextSink textSink = new TextSink();
        textSink.write(input);
        // The code page depends on the written text, so it is read only after write. The sink is
        // disposed before encoding.
        CodePage encoding = CodePage.getEncoding(textSink.getCodePage());
        textSink.dispose();
        return encoding.getBytes(input);
    }

    /**
     *Creates MsgHeader byte sequence.
     *
     *@param class1 Class name.
     *@param oleName OLE name.
     *@param msgHeaderName MsgHeader name.
     *@return Byte sequence with MSG header.
    */
    static byte[] buildOleHeader(String class1, String oleName, String msgHeaderName)
    {
        // Layout: a fixed prefix, then the OLE name (or the class name when oleName is null or
        // empty), the header name and the class name. Each name is UTF-16 and followed by two zero
        // bytes. class1 is trimmed before both uses; oleName is not trimmed.
        byte[] oleHeader;
        class1 = StringArrayUtil.trim(class1);
        oleHeader = new byte[]{0, 0, 0, 0, -0x7f, 0x2b, 0x1f, -0x5c, -0x42, -0x5d, 0x10, 0x19, -0x63, 0x6e, 0x00, -0x23, 0x01, 0x0f, 0x54, 0x02, 0x00, 0x00, 0x01, -0x80};
        byte[] sequence = new byte[]{0, 0};

        byte[] bytes = new byte[0];
        MemoryStream ms = new MemoryStream();

        try
        {
            //First - Header prefix. always same
            ms.write(oleHeader, 0, Array.boxing(oleHeader).getLength());

            //Second - OLE name, or the class name when it is empty
            byte[] antecedentBytes = CodePage.getUnicode().getBytes(StringArrayUtil.isNullOrEmpty(oleName) ? class1 : oleName);
            ms.write(antecedentBytes, 0, Array.boxing(antecedentBytes).getLength());
            ms.write(sequence, 0, Array.boxing(sequence).getLength());
            //Third - MsgHeader name
            byte[] postfixBytes = CodePage.getUnicode().getBytes(msgHeaderName);
            ms.write(postfixBytes, 0, Array.boxing(postfixBytes).getLength());
            ms.write(sequence, 0, Array.boxing(sequence).getLength());
            //Fourth - class name
            byte[] oleBytes = CodePage.getUnicode().getBytes(class1);
            ms.write(oleBytes, 0, Array.boxing(oleBytes).getLength());
            ms.write(sequence, 0, Array.boxing(sequence).getLength());
            bytes = ms.toArray();

        }
        finally
        {
            if (ms != null) ms.dispose();
        }

        return bytes;
    }

    /**
     *Compares the prefix of different sequences.
     *
     *@param sequence1 Collection of bytes.
     *@param sequence2 Collection of bytes.
     *@param prefixLength Check prefix length.
     *@return <c>true</c> if the specified sequences has the same prefix; otherwise, <c>false</c>.
    */
    static boolean arePrefixEqual(byte[] sequence1, byte[] sequence2, int prefixLength)
    {
        // The same reference, including both null, counts as equal; one null does not. A
        // prefixLength of 0 matches any two non-null arrays. If either array is shorter than the
        // prefix, the check fails.
        if (sequence1 == sequence2)
            return true;

        if ((sequence1 == null) || (sequence2 == null))
            return false;

        if ((Array.boxing(sequence1).getLength() < prefixLength) || (Array.boxing(sequence2).getLength() < prefixLength))
            return false;

        for (int i = 0; i < prefixLength; i++)
        {
            if (sequence1[i] != sequence2[i])
                return false;
        }

        return true;
    }

    /**
     *Sets the property value.
     *
     *@param propertyID ID of the property to set.
     *@param value Property value.
     *@param msg Mapi message to set the property in.
    */
    static void setMapiStringProperty(long propertyID, String value, MapiMessage msg)
    {
        // A null or empty value leaves the property unset instead of writing an empty one. Values
        // are stored as UTF-16 bytes.
        if (!StringArrayUtil.isNullOrEmpty(value))
            msg.setProperty(MapiProperty.createMapiPropertyFromBytes(propertyID, CodePage.getUnicode().getBytes(value)));
    }

    /**
     *Returns the format id of the image with the specified bytes array.
     *
     *@param data Byte array with the image data.
     *@return Format id of the image.
     */
    static int getImageFormatId(byte[] data)
    {
        String mediaType = detectImageMediaType(data);

        // Maps the position of the media type in the supported list to the format id
        int index = supportedImageTypes.indexOf(mediaType);
        // Positions 0 to 3 (bmp, gif, tiff, jpeg) map to 3, 1, 4 and 0, and png keeps the jpeg id
        // 0. Every other position, including octet-stream, gives -1.
        switch (index)
        {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
            case 4:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * getImageFormatId and buildPictureRtf both switch on positions in this list, so reordering or
     * inserting entries changes both mappings.
     */
    private static final StringIndexMap supportedImageTypes = new StringIndexMap("image/bmp", "image/gif", "image/tiff", "image/jpeg", "image/png", "application/octet-stream");

    /**
     * <p>Detects the image media type in the specified bytes array.</p>
     *
     * @param data Byte array with the image data.
     * @return The detected media type.
     */
    static String detectImageMediaType(byte[] data)
    {
        // Null or fewer than four bytes yields null. Four or more bytes with no matching signature
        // yields the empty string. The checks run in order and the first match wins.
        if (data != null && Array.boxing(data).getLength() >= 4)
        {
            byte[] bitmatMagic = CodePage.getAscii().getBytes("BM");
            byte[] gifMagic = CodePage.getAscii().getBytes("GIF");
            byte[] ascTiffMagic = new byte[]{73, 73, 42};
            byte[] descTiffMagic = new byte[]{77, 77, 42};
            byte[] pngMagic = new byte[]{-119, 80, 78, 71};
            byte[] jpegMagic1 = new byte[]{-1, -40, -1, -32};
            byte[] jpegMagic2 = new byte[]{-1, -40, -1, -31};
            byte[] oleMagic = new byte[]{108, 0, 0, 0, 1, 0, 0, 0};
            // Converting the first four bytes to a uint32 and back yields a four-byte copy, so the
            // signatures here are compared against four bytes at most.
            byte[] imageHeader = BitConverter.getUInt32Bytes(BitConverter.toUInt32(data, 0));

            if (arePrefixEqual(imageHeader, bitmatMagic, Array.boxing(bitmatMagic).getLength())) return "image/bmp";
            if (arePrefixEqual(imageHeader, gifMagic, Array.boxing(gifMagic).getLength())) return "image/gif";
            if (arePrefixEqual(imageHeader, ascTiffMagic, Array.boxing(ascTiffMagic).getLength()) || arePrefixEqual(imageHeader, descTiffMagic, Array.boxing(descTiffMagic).getLength()))
                return "image/tiff";
            if (arePrefixEqual(imageHeader, pngMagic, Array.boxing(pngMagic).getLength())) return "image/png";
            if (arePrefixEqual(imageHeader, jpegMagic1, Array.boxing(jpegMagic1).getLength()) || arePrefixEqual(imageHeader, jpegMagic2, Array.boxing(jpegMagic2).getLength()))
                return "image/jpeg";

            // The OLE signature is eight bytes long, so it needs this separate eight-byte read;
            // the four-byte header above is too short for it.
            imageHeader = BitConverter.getUInt64Bytes(BitConverter.toUInt64(data, 0));
            if (arePrefixEqual(imageHeader, oleMagic, Array.boxing(oleMagic).getLength())) return "application/x-ole-storage";

            return StringArrayUtil.EMPTY;
        }
        else
        {
            return null;
        }
    }

    /**
     *Returns TNEF message header.
     *
     *@return TNEF message header.
    */
    static byte[] buildTnefHeader()
    {
        // The result holds the fixed header, four zero bytes, the current-time date property data,
        // eight zero bytes, the GUID byte count, then a new GUID. The output therefore varies per
        // call.
        byte[] message = null;

        byte[] tnefHeader =
                {
                        0x04, 0x00, 0x00, 0x00
                        , (byte) 0x82, 0x00, (byte) 0xE0, 0x00
                        , 0x74, (byte) 0xC5, (byte) 0xB7, 0x10, 0x1A, (byte) 0x82, (byte) 0xE0, 0x08
                };

        MapiProperty datePropValue = MapiProperty.createDateTimeProperty(805765184L, DateTime.getNow().Clone());
        byte[] wrappedDate = datePropValue.getData();

        byte[] eightEmptyBytes = new byte[8];

        byte[] additionalBytes = new byte[4];

        byte[] guid = Guid.newGuid().toByteArray();

        // Holds the byte count of guid, which is written just ahead of it.
        byte[] rawCodePage = BitConverter.getBytes(Array.boxing(guid).getLength());

        message = ConversionUtils.concat(message, tnefHeader);
        message = ConversionUtils.concat(message, additionalBytes);
        message = ConversionUtils.concat(message, wrappedDate);
        message = ConversionUtils.concat(message, eightEmptyBytes);
        message = ConversionUtils.concat(message, rawCodePage);
        message = ConversionUtils.concat(message, guid);

        return message;
    }

    /**
     *Formats the given address collection to a single string.
     *
     *@param addresses Mail address collection to format.
     *@return Formatted string of mail address collection.
    */
    static String formatAddressList(MailAddressCollection addresses)
    {
        // Each entry contributes its display name, or its address when the name is empty, followed
        // by ';'. The final ';' is cut, so "Ann" and "Bob" give "Ann;Bob", and an empty collection
        // gives "". Display names must be non-null.
        StringBuilderWriter addressBuilder = new StringBuilderWriter(100);
        for (int i = 0; i < addresses.size(); i++) {
            String displayName = addresses.get_Item(i).getDisplayName();
            if (displayName.length() > 0)
                addressBuilder.append(displayName).append(";");
            else
                addressBuilder.append(addresses.get_Item(i).getAddress()).append(";");
        }

        if (addressBuilder.length() > 0)
            addressBuilder.setLength(addressBuilder.length() - 1);

        return addressBuilder.toString();
    }

    /**
     * Returns the text body, else the body, else the first text/plain alternate view decoded with
     * its part encoding or the default. Returns the empty string when none exists.
     */
    static String getPlainTextBody(MailMessage message)
    {
        String plainText = message.getBody();
        if (!StringArrayUtil.isNullOrEmpty(plainText))
            return plainText;

        if (!StringArrayUtil.isNullOrEmpty(message.getBody()))
            return message.getBody();

        int entry = 0;
        while (entry < message.getAlternateViews().size())
        {
            if (StringArrayUtil.compare(message.getAlternateViews().get_Item(entry).getContentType().getMediaType(), "text/plain") == 0)
                break;

            entry++;
        }

        if (entry < message.getAlternateViews().size())
        {
            try
            {
                CodePage preferredEncoding = message.getAlternateViews().get_Item(entry).getContentType().getCharSet() == null ? null : CodePage.getEncoding(message.getAlternateViews().get_Item(entry).getContentType().getCharSet());
                if (preferredEncoding == null)
                    preferredEncoding = CodePage.getDefault();
                StreamReader viewReader = new StreamReader(message.getAlternateViews().get_Item(entry).getStream(), preferredEncoding);
                plainText = viewReader.readToEnd();
            }
            finally
            {
                try
                {
                    // The view stream is rewound afterwards so later readers start from the
                    // beginning. A failure to rewind is ignored.
                    message.getAlternateViews().get_Item(entry).getStream().seek(0L, 0);
                }
                catch (RuntimeException ignored)
                {

                }
            }

            return plainText;
        }

        return StringArrayUtil.EMPTY;
    }

    /**
     * Same fallback as getPlainTextBody, using the HTML body and the first text/html view.
     */
    static String getHtmlBodyText(MailMessage message)
    {
        String htmlBody = message.getHtmlBody();
        if (!StringArrayUtil.isNullOrEmpty(htmlBody))
            return htmlBody;

        int entry = 0;
        while (entry < message.getAlternateViews().size())
        {
            if (StringArrayUtil.compare(message.getAlternateViews().get_Item(entry).getContentType().getMediaType(), "text/html") == 0)
                break;

            entry++;
        }

        if (entry < message.getAlternateViews().size())
        {
            try
            {
                CodePage preferredEncoding = message.getAlternateViews().get_Item(entry).getContentType().getCharSet() == null ? null : CodePage.getEncoding(message.getAlternateViews().get_Item(entry).getContentType().getCharSet());
                if (preferredEncoding == null)
                    preferredEncoding = CodePage.getDefault();
                StreamReader viewReader = new StreamReader(message.getAlternateViews().get_Item(entry).getStream(), preferredEncoding);
                htmlBody = viewReader.readToEnd();
            }
            finally
            {
                try
                {
                    message.getAlternateViews().get_Item(entry).getStream().seek(0L, 0);
                }
                catch (RuntimeException ignored)
                {

                }
            }

            return htmlBody;
        }

        return StringArrayUtil.EMPTY;
    }

    /**
     * Only the first text/rtf view is used. Null is returned when there is none or when its stream
     * is null. The stream is rewound before the full read.
     */
    static byte[] getRtfBody(MailMessage message)
    {
        byte[] rtfBody = null;

        for (AlternateView entity : message.getAlternateViews())
        {
            if (StringArrayUtil.compare(entity.getContentType().getMediaType(), "text/rtf", StringComparison.OrdinalIgnoreCase) != 0)
                continue;

            if (entity.getStream() != null)
            {
				rtfBody = new byte[(int) entity.getStream().getLength()];
                entity.getStream().seek(0L, 0);
                entity.getStream().read(rtfBody, 0, Array.boxing(rtfBody).getLength());
            }
            break;
        }

        return rtfBody;
    }

    /**
     * Tries rtfBody first and then rtfMeta, swallowing failures of each. If both are empty or
     * fail, a fixed minimal RTF document is returned, so the result is never null. Both arguments
     * must be non-null.
     */
    static String convertToRtf(String rtfBody, String rtfMeta)
    {
        String str = null;
        if (rtfBody.length() > 0)
        {
            try
            {
                str = RtfCodec.deflate(rtfBody);
            }
            catch (RuntimeException ignored)
            {

            }
        }
        if ((str == null) && (rtfMeta.length() > 0))
        {
            try
            {
                str = RtfCodec.inflate(rtfMeta);
            }
            catch (RuntimeException ignored)
            {

            }
        }
        if (str == null)
        {
            str =
                    "{\\rtf1\\fromtext\\ansi\\ansicpg936\\deff0\\deflang1033\\deflangfe2052{\\fonttbl{\\f0\\fswiss\\fcharset0 Arial;}}\r\n" +
                    "{\\*\\generator Msftedit 5.41.15.1507;}\\viewkind4\\uc1\\pard\\f0\\fs20\\par\r\n}";
        }
        return str;
    }

    /// <summary>
    /// Removes all unnecessary Word Html tags from the specified html string.
    /// </summary>
    /// <param name="html">Html string to clean.</param>
    /// <returns>The string that contains the specified html without unnecessary tags.</returns>
    public static String cleanWordHtml(String html)
    {
        String str = null;
        // Removes font, xml, del and ins tags and single-letter prefixed tags such as o:p, both
        // opening and closing, while keeping the text between them.
        str = RegexHelper.replace(html, "<[/]?(font|xml|del|ins|[ovwxp]:\\w+)[^>]*?>", "", 66);
        str = RegexHelper.replace(str, "<([^>]*)(?:lang|size|face|[ovwxp]:\\w+)=(?:'[^']*'|\"[^\"]*\"|[^\\s>]+)([^>]*)>", "<$1$2>", 66);
        // The pattern drops one lang, size, face or prefixed attribute per tag per pass, because
        // the greedy first group ends at the last such attribute. Running it twice strips two.
        // Example: <p lang=en size=2> becomes <p lang=en > and then <p  >. A tag with three such
        // attributes keeps one.
        str = RegexHelper.replace(str, "<([^>]*)(?:lang|size|face|[ovwxp]:\\w+)=(?:'[^']*'|\"[^\"]*\"|[^\\s>]+)([^>]*)>", "<$1$2>", 66);
        return str;
    }

    /**
     * A null body gives the empty string. Body type 0 is inflated, 1 is HTML converted to RTF, and
     * 2 is the text body with images. Any other type throws.
     */
    public static String getBodyText(MailMessage message)
    {
        if (message.getBody() == null)
        {
            return StringArrayUtil.EMPTY;
        }

        String pattern = StringArrayUtil.EMPTY;
		String encoding;
        String str7;

        switch (message.getBodyType())
        {
            case BodyContentType.PlainText:
                str7 = RtfCodec.inflate(message.getBody());
                break;
            // Order matters here. Word cleanup runs on the HTML before deflation to RTF.
            // Placeholders are replaced only once the RTF exists: first from attachments, then
            // from message linked resources, then from each alternate view's resources.
            case BodyContentType.Html:
                // Clean up HTML generated by Microsoft Word before conversion.
                String htmlBody = message.getHtmlBody();
                if (StringArrayUtil.contains(message.getHtmlBody(), "meta name=\"Generator\" content=\"Microsoft Word"))
                {
                    htmlBody = cleanWordHtml(htmlBody);
                }
                htmlBody = RtfCodec.deflate(htmlBody, CodePage.getEncoding(message.getMessageEncoding().getCodePage()));
                pattern = embedImageAttachments(message.getAttachments(), htmlBody);
                String str3 = embedLinkedResources(message.getLinkedResources(), pattern);
                String str4 = str3;
                for (AlternateView view : message.getAlternateViews())
                {
                    str4 = embedLinkedResources(view.getLinkedResources(), str4);
                }
                // Drops the \cellx8856 that follows \trwWidth5000. The next line removes every
                // \fi167 followed by five digits.
                encoding = StringArrayUtil.replace(str4, StringArrayUtil.format("\\trwWidth5000\\cellx{0}", new Object[]{8856}), "\\trwWidth5000");
                str7 = RegexHelper.replace(encoding, "\\\\fi167\\d\\d\\d\\d\\d", StringArrayUtil.EMPTY);
                break;
            case BodyContentType.Rtf:
                str7 = embedImageAttachments(message.getAttachments(), message.getBody());
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        return StringArrayUtil.replace(str7, "www..", "www.");
    }

    /**
     * Only image attachments with a non-empty content id and a stream are embedded. The
     * placeholder key is "cid:" plus the id.
     */
    private static String embedImageAttachments(AttachmentCollection coll, String rtf)
    {
        for (Attachment attachment : coll)
        {
            if ((attachment.getContentType() != null) && StringArrayUtil.startsWith(attachment.getContentType().getMediaType(), "image/") && (!StringArrayUtil.isNullOrEmpty(attachment.getContentId()) && (attachment.getStream() != null)))
            {
                String str = StringArrayUtil.concat(new String[]{"cid:", attachment.getContentId()});
                byte[] bytes = new byte[(int) attachment.getStream().getLength()];
                if (attachment.getStream().getPosition() != 0L) attachment.getStream().seek(0L, 0);
                attachment.getStream().read(bytes, 0, Array.boxing(bytes).getLength());
                rtf = embedImage(rtf, str, attachment.getContentType().getMediaType(), bytes);
            }
        }
        return rtf;
    }

    /**
     * Unlike attachments, application/ resources qualify too. The stream is rewound first, so a
     * resource that was already read is still read in full.
     */
    private static String embedLinkedResources(LinkedResourceCollection coll, String rtf)
    {
        for (LinkedResource res : coll)
        {
            if ((res.getContentType() != null) && (StringArrayUtil.startsWith(res.getContentType().getMediaType(), "image/")
                    || StringArrayUtil.startsWith(res.getContentType().getMediaType(), "application/")) && ((!StringArrayUtil.isNullOrEmpty(res.getContentId()) && (res.getStream() != null))))
            {
                String str = StringArrayUtil.concat(new String[]{"cid:", res.getContentId()});
                byte[] bytes = new byte[(int) res.getStream().getLength()];
                if (res.getStream().getPosition() != 0L) res.getStream().seek(0L, 0);
                res.getStream().read(bytes, 0, Array.boxing(bytes).getLength());
                rtf = embedImage(rtf, str, res.getContentType().getMediaType(), bytes);
            }
        }
        return rtf;
    }

    /**
     * Returns the RTF that replaces the placeholder. Tiff and types missing from
     * supportedImageTypes give null, and embedImage then leaves the placeholder in place.
     */
    private static String buildPictureRtf(String rtf, String mediaType, byte[] data, String pattern)
    {
        StringBuilderWriter builder = new StringBuilderWriter();

        switch (supportedImageTypes.indexOf(mediaType))
        {
            case 0:
            case 1:
            case 5:
                // bmp, gif and octet-stream are re-detected from the data. A detected type other
                // than bmp, gif, jpeg or png leaves the builder empty and yields null.
                mediaType = detectImageMediaType(data);

                if ("image/bmp".equals(mediaType))
                {
                    MemoryStream writeArg = new MemoryStream();
                    try
                    {
                        MemoryStream ms = new MemoryStream(data);
                        try
                        {
                            // BMP data is re-encoded as JPEG, so from here the data and the media
                            // type both describe the JPEG.
                            Image.fromStream(ms).save(writeArg, ImageFormat.getJpeg());
                            data = writeArg.toArray();
                            mediaType = "image/jpeg";
                        }
                        finally
                        {
                            if (ms != null) ms.dispose();
                        }
                    }
                    finally
                    {
                        if (writeArg != null) writeArg.dispose();
                    }
                }
                if ("image/gif".equals(mediaType)) mediaType = "image/jpeg";
                if ("image/jpeg".equals(mediaType))
                {
                    Size size = readJpegSize(new MemoryStream(data));
                    // The goal size is the pixel size times 96 / 8, so 100 pixels gives 1200.
                    String picWidth = StringArrayUtil.format("\\picwgoal{0}", new Object[]{(size.getWidth() * 96.0F / 8.0F)});
                    String picHeight = StringArrayUtil.format("\\pichgoal{0}", new Object[]{(size.getHeight() * 96.0F / 8.0F)});
                    String pattern2 = StringArrayUtil.format("{0}{1}{2}", new Object[]{picWidth, picHeight, pattern});
                    // The replacement keeps any text already in front of the placeholder. Size
                    // controls already sitting there are therefore not written a second time.
                    if (!StringArrayUtil.contains(rtf, pattern2))
                    {
                        builder.appendFormat("{0}{1}", new Object[]{picWidth, picHeight});
                    }
                    builder.append("\\jpegblip\\hex ");
                }
                else if ("image/png".equals(mediaType))
                {
                    builder.append("\\pngblip\\hex ");
                }
                break;
            case 3:
                Size imageSize = readJpegSize(new MemoryStream(data));
                String pictureWidth = StringArrayUtil.format("\\picwgoal{0}", new Object[]{(imageSize.getWidth() * 96.0F / 8.0F)});
                String pictureHeight = StringArrayUtil.format("\\pichgoal{0}", new Object[]{(imageSize.getHeight() * 96.0F / 8.0F)});
                String placeHolder = StringArrayUtil.format("{0}{1}{2}", new Object[]{pictureWidth, pictureHeight, pattern});
                if (!StringArrayUtil.contains(rtf, placeHolder))
                {
                    builder.appendFormat("{0}{1}", new Object[]{pictureWidth, pictureHeight});
                }
                builder.append("\\jpegblip\\hex ");
                break;
            case 4:
                builder.append("\\pngblip\\hex ");
                break;
        }

        if (builder.length() > 0)
        {
            for (byte b : data)
            {
                // Each byte becomes two hex digits after the blip control word.
                builder.append(StringArrayUtil.format("{0:X2}", new Object[]{b}));
            }
            return builder.toString();
        }
        else
            return null;
    }

    /**
     * The doubled braces are format escapes, so the placeholder is {\*\InlineImg cid:<id>;} with
     * single braces.
     */
    private static String embedImage(String rtf, String contentId, String type, byte[] content)
    {
        String format = StringArrayUtil.format("{{\\*\\InlineImg {0};}}", new Object[]{contentId});
        String pictureRtf = buildPictureRtf(rtf, type, content, format);
        if (pictureRtf != null)
        {
            rtf = StringArrayUtil.replace(rtf, format, pictureRtf);
        }
        return rtf;
    }

    /**
     * Returns 0x0 unless the stream, read from its current position, starts with FF D8 FF E0 and a
     * JFIF segment whose identifier is followed by a zero byte. Only an FF C0 segment supplies the
     * size. Other frame types are skipped, and the result stays 0x0 if no FF C0 segment is found.
     */
    public static Size readJpegSize(Stream stream)
    {
        Size size = new Size(0, 0);
        byte[] marker = new byte[4];
        stream.read(marker, 0, 4);

        if ((marker[0] & 0xff) != 0xFF || (marker[1] & 0xff) != 0xD8)
        {
            return size;
        }

        if ((marker[2] & 0xff) != 0xFF || (marker[3] & 0xff) != 0xE0)
        {
            return size;
        }

        // rollback is the offset of the JFIF segment length, and that length counts its own two
        // bytes. Adding it lands on the next marker. Example: length 16 read at offset 4 puts the
        // next marker at 20.
        long rollback = stream.getPosition();

        stream.read(marker, 0, 2);
        int length = ((marker[0] & 0xff) << 8) + (marker[1] & 0xff);

        stream.read(marker, 0, 4);
        String header = CodePage.getAscii().getString(marker, 0, 4);
        if ("JFIF".equals(header))
        {
            if (stream.readByte() == 0)
            {
                rollback += length;
            }
            else
            {
                return size;
            }
        }
        else
        {
            return size;
        }

        // Each pass advances by at least two bytes, so the loop always reaches the end of the
        // stream.
        while (rollback < stream.getLength())
        {
            stream.setPosition(rollback);
            stream.read(marker, 0, 4);

            //word is big endian
            length = ((marker[2] & 0xff) << 8) + (marker[3] & 0xff);

            // A segment is skipped by its two marker bytes plus its length. A length below 7
            // cannot hold the precision byte, height and width, so such a segment is skipped even
            // under FF C0.
            if (length < 7 || !((marker[0] & 0xff) == 0xFF) || !((marker[1] & 0xff) == 0xC0))
            {
                rollback += 2 + length;
            }
            else
            {
                //advance one byte in a steam
                stream.setPosition(stream.getPosition() + 1);

                // Height comes before width, and each is a big-endian 16-bit value.
                stream.read(marker, 0, 4);

                int height = ((marker[0] & 0xff) << 8) + (marker[1] & 0xff);
                int width = ((marker[2] & 0xff) << 8) + (marker[3] & 0xff);

                return new Size(width, height);
            }

        }
        return size;
    }

    /**
     * Reads, in order: six header bytes, a NUL-terminated file name and full path, eight bytes, a
     * NUL-terminated temp path, a four-byte data length, the data, and a trailing UTF-16 name.
     * Only the data and the name are kept.
     */
    public static void readOlePackage(MemoryStream stream, AttachmentBase base)
    {
        byte[] word = new byte[10];
        byte[] data;

        //read length and type of data
        stream.read(word, 0, 6);

        //read FILENAME
        while (stream.readByte() > 0x00)
        {

        }

        //read FULLPATH
        while (stream.readByte() > 0x00)
        {
        }

        //read size of temp file
        stream.read(word, 0, 8);

        //read garbage. this is path to temp file on originating system
        while (stream.readByte() > 0x00)
        {
        }

        //read length of file
        stream.read(word, 0, 4);

        //copy binary data
        int len = boundedLength(stream, BitConverter.toInt32(word, 0));

        data = new byte[len];
        // len becomes the count actually read, so only bytes present in the stream are written.
        len = stream.read(data, 0, len);

        base.getContentType().setMediaType("application/octet-stream");
        base.getStream().write(data, 0, len);
        base.getStream().seek(0L, 0);

        //try to read ucs-2 name enclosed with 0x00 0x00
        long remainedBytes = stream.getLength() - stream.getPosition();
        data = new byte[(int) remainedBytes];
        stream.read(data, 0, (int) remainedBytes);

        // Whatever follows the data is decoded as UTF-16 and split on NUL. The last part becomes
        // the name, and only an Attachment receives it.
        String[] asciiParts = StringArrayUtil.split(CodePage.getUnicode().getString(data), new char[]{'\0'}, (short) 1);

        if (Array.boxing(asciiParts).getLength() > 0)
        {
            if (base instanceof Attachment)
            {
                String nameToSet = StringEncoder.getFileName(asciiParts[Array.boxing(asciiParts).getLength() - 1]);
                ((Attachment) base).setName(nameToSet);
            }
        }
    }

    /**
     * Clamps a declared length to the bytes left in the stream, so a corrupt length field cannot
     * allocate more than the stream holds. A negative length or an exhausted stream gives 0.
     * Example: 1000 declared with 200 bytes left gives 200.
     */
    private static int boundedLength(Stream stream, long length)
    {
        long remaining = stream.getLength() - stream.getPosition();
        if (length < 0 || remaining <= 0)
            return 0;
        return (int) Math.min(length, remaining);
    }

    /**
     * Reads, in order: a type dword, then a format id or an ASCII extension, a class name, a
     * 16-byte GUID, two further dwords, and a length-prefixed data block that becomes the content.
     */
    public static void readEmbeddedObject(MemoryStream stream, AttachmentBase base)
    {
        byte[] lenBytes = new byte[4];

        stream.read(lenBytes, 0, Array.boxing(lenBytes).getLength());
        long type = BitConverter.toUInt32(lenBytes, 0);
		String fileExtension = StringArrayUtil.EMPTY;
		// Both of these values mean a numeric id follows. Ids other than 2, 3, 8 and 14 leave the
		// extension empty and still read the data.
		if (((type & 0xFFFFFFFFL) == 4294967295L) | ((type & 0xFFFFFFFFL) == 4294967294L))
        {
            stream.read(lenBytes, 0, Array.boxing(lenBytes).getLength());
            switch ((int) BitConverter.toUInt32(lenBytes, 0))
            {
                case 2:
                    //Bitmap - not supported
                    return;
                case 3:
                    fileExtension = "wmf";
                    break;
                case 8:
                    fileExtension = "dib";
                    break;
                case 14:
                    fileExtension = "emf";
                    break;
            }
        }
        else if ((type & 0xFFFFFFFFL) > 0)
        {
            // Any other non-zero type is the byte count of an ASCII extension name, bounded by the
            // bytes left.
            byte[] nameBytes = new byte[boundedLength(stream, type & 0xFFFFFFFFL)];
            stream.read(nameBytes, 0, Array.boxing(nameBytes).getLength());
            String str = CodePage.getAscii().getString(nameBytes);
            fileExtension = str;
        }
        else if ((type & 0xFFFFFFFFL) == 0 || (type & 0xFFFFFFFFL) > 0x00000201)
        {
            // Reached only for a zero type, since every non-zero value is handled above. Such an
            // object is ignored.
            return;
        }

        stream.read(lenBytes, 0, Array.boxing(lenBytes).getLength());

        // The class name is skipped only when its length is at least five. The upper bound always
        // holds after the mask.
        long len = BitConverter.toUInt32(lenBytes, 0);
        //pass class name
        if ((len & 0xFFFFFFFFL) >= 5 && (len & 0xFFFFFFFFL) <= 0xffffffffL)
        {
            byte[] nameBuffer = new byte[boundedLength(stream, len & 0xFFFFFFFFL)];
            stream.read(nameBuffer, 0, Array.boxing(nameBuffer).getLength());
        }

        //Pass GUID for object type
        byte[] dataGuid = new byte[16];
        stream.read(dataGuid, 0, Array.boxing(dataGuid).getLength());

        byte[] dwords = new byte[4];

        // Reserved and StrLen are read only to advance past them.
        stream.read(dwords, 0, Array.boxing(dwords).getLength());
        int Reserved = BitConverter.toInt32(dwords, 0);
        stream.read(dwords, 0, Array.boxing(dwords).getLength());
        int StrLen = BitConverter.toInt32(dwords, 0);

        stream.read(dwords, 0, 4);
        int length = boundedLength(stream, BitConverter.toInt32(dwords, 0));
        byte[] dataBuffer = new byte[length];
        stream.read(dataBuffer, 0, Array.boxing(dataBuffer).getLength());

        base.getContentType().setMediaType("application/octet-stream");
        base.getStream().write(dataBuffer, 0, Array.boxing(dataBuffer).getLength());
        base.getStream().seek(0L, 0);

        if (base instanceof Attachment)
        {
            Attachment att = (Attachment) base;
            // The extension is appended only to a non-empty name, so "pic" with "emf" becomes
            // "pic.emf". An empty extension leaves a trailing dot.
            if (!StringArrayUtil.isNullOrEmpty(att.getName()))
            {
                att.setName(att.getName() + StringArrayUtil.format(".{0}", new Object[]{fileExtension}));
            }
        }
    }

}
