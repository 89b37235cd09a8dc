package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.h.Image;
import com.aspose.email.internal.h.ImageSize;
import com.aspose.email.internal.imaging4.ImageFormat;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

/** Helper routines for MAPI properties, message bodies and binary signatures */
class MapiPropertyWriter
{
    /** Checks if string is guid string
     @param s The s value.
     @return True if IsGuidString; otherwise, false.*/
    static boolean isGuidString(String s) {
        if (StringHelper.isNullOrEmpty(s))
            return false;
        s = StringHelper.trim(s);
        boolean result = false;
        if ((('{' == s.charAt(0)) && (s.length() >= 38)) ? ('}' == s.charAt(37)) && (38 == s.length()) : 36 == s.length())
            result = true;
        if (result == false)
            return false;
        int offset = 0;
        offset = ('{' == s.charAt(0)) ? 1 : 0;
        result = '-' == s.charAt(offset + 8);
        result = ('-' == s.charAt(offset + 13)) && result;
        result = ('-' == s.charAt(offset + 18)) && result;
        result = ('-' == s.charAt(offset + 23)) && result;
        if (result == false)
            return false;
        for (int i = offset; i < s.length() - offset; i++)
        {
            result = ((('A' <= s.charAt(i)) && ('F' >= s.charAt(i))) || (('a' <= s.charAt(i)) && ('f' >= s.charAt(i))) || (('0' <= s.charAt(i)) && ('9' >= s.charAt(i)))) || ('-' == s.charAt(i));
            if (result == false)
                break;
        }
        return result;
    }

    /** Checks if local property tag
     @param propTag The property tag value.
     @return True if the property id of the tag lies in the range 0x8000 to 0xFFFE; otherwise, false.*/
    static boolean isLocalPropertyTag(long propTag) {
        return (propTag >> 16) >= 32768 &&
                (propTag >> 16) <= 65534;
    }

    /** Converts 32 bit value to byte array
     @param value 32 bit integer value.
     @return Returns byte array representation.*/
    static byte[] toLittleEndian4(long value) {
        byte[] arr = new byte[4];
        arr[0] = (byte) (value & 0x000000ff);
        arr[1] = (byte) ((value & 0x0000ff00) >> 8);
        arr[2] = (byte) ((value & 0x00ff0000) >> 16);
        arr[3] = (byte) ((value & 0xff000000L) >> 24);
        return arr;
    }

    /** Converts 2 32 bit value to byte array
     @param v1 First 32 bit integer value.
     @param v2 Second 32 bit integer value.
     @return Returns byte array representation.*/
    static byte[] toLittleEndian8(long v1, long v2) {
        byte[] arr = new byte[8];
        arr[0] = (byte) (v1 & 0x000000ff);
        arr[1] = (byte) ((v1 & 0x0000ff00) >> 8);
        arr[2] = (byte) ((v1 & 0x00ff0000) >> 16);
        arr[3] = (byte) ((v1 & 0xff000000L) >> 24);
        arr[4] = (byte) ((v2 & 0xff000000L) >> 24);
        arr[5] = (byte) ((v2 & 0x00ff0000) >> 16);
        arr[6] = (byte) ((v2 & 0x0000ff00) >> 8);
        arr[7] = (byte) (v2 & 0x000000ff);
        return arr;
    }

    /** Reads a 4 bytes byte array to a 32 bit integer value
     @param data The data.
     @param index index of the byte array.
     @return Returns 32 bit integer value.*/
    static long readUInt32(byte[] data, int index) {
        if ((index + 4) > data.length)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));

        long value = (long) (data[3 + index] & 0xff) << 24;
        value = value & 0xffffffffL;
        value = value | (long) (data[2 + index] & 0xff) << 16;
        value = value & 0xffffffffL;
        value = value | (long) (data[1 + index] & 0xff) << 8;
        value = value & 0xffffffffL;
        value = value | (long) (data[0 + index] & 0xff);
        value = value & 0xffffffffL;
        return value;
    }

    /** Finds first occurrence of a sructure in a byte array.
     @param contents byte array.
     @param subString Structure byte array.
     @return Returns first occurrence of a sructure in byte array.*/
    static int findBytes(byte[] contents, String subString) {
        return findBytesFrom(contents, subString, 0);
    }

    /** Finds all occurrence of a sructure in a byte array.
     @param contents byte array.
     @param subString Structure byte array.
     @return Returns the indexes of all occurrences of a sructure in byte array.*/
    static Integer[] findAllBytes(byte[] contents, String subString) {
        List<Integer> indexesList = new List<Integer>();
        byte[] temp = com.aspose.email.internal.text.Encoding.getASCII().encode(subString);
        if (contents.length < temp.length)
            return indexesList.toArray(new Integer[0]);
        int findIndex = Array.indexOf(Array.boxing(contents), temp[0]);
        while (findIndex != -1) {

            if ((contents.length - findIndex) < temp.length)
                return indexesList.toArray(new Integer[0]);
            boolean isEqual = true;
            for (int j = 0; j < subString.length(); j++) {
                if (contents[findIndex + j] != temp[j]) {
                    isEqual = false;
                    break;
                }
            }
            if (isEqual) {

                indexesList.addItem(findIndex);
            }

            findIndex = Array.indexOf(Array.boxing(contents), temp[0], findIndex + 1);

        }
        return indexesList.toArray(new Integer[0]);
    }

    /** Finds first occurrence of a structure in a byte array.
     @param contents byte array.
     @param subString Structure byte array.
     @return Returns first occurrence of a structure in byte array.*/
    static int findBytesFrom(byte[] contents, String subString, int start) {
        byte[] temp = com.aspose.email.internal.text.Encoding.getASCII().encode(subString);
        if (contents.length < temp.length)
            return -1;
        int findIndex = Array.indexOf(Array.boxing(contents), temp[0], start);
        while (findIndex != -1) {
            boolean isEqual = true;
            for (int j = 0; j < subString.length(); j++) {
                if (contents[findIndex + j] != temp[j]) {
                    isEqual = false;
                    break;
                }
            }
            if (isEqual) {
                return findIndex;
            }

            findIndex = Array.indexOf(Array.boxing(contents), temp[0], findIndex + 1);

        }
        return findIndex;
    }

    /** Converts a byte array to a string
     @param contents Bytes array.
     @param start Starting index of byte array.
     @param length Ending index of byte array.
     @return Returns byte converted to string.*/
    static String decodeBytes(byte[] contents, int start, int length) {
        byte[] dest = new byte[length];
        com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(contents), start, Array.boxing(dest), 0, length);
        return com.aspose.email.internal.text.Encoding.getASCII().decode(dest);
    }

    /** Replaces the first occurrence of a structure in a string
     @param contents String to be replaced.
     @param oldValue old structure to be replaced.
     @param newValue new structure to be replaced.
     @return Returns string value.*/
    static String replaceFirst(String contents, String oldValue, String newValue) {
        String theStr = contents;
        if (StringHelper.isNullOrEmpty(theStr))
            return StringHelper.EMPTY;
        if (StringHelper.isNullOrEmpty(oldValue))
            return theStr;
        if (StringHelper.isNullOrEmpty(newValue))
            newValue = StringHelper.EMPTY;

        int indexOld = StringHelper.indexOf(theStr, oldValue, 0);
        if (indexOld == -1)
            return theStr;
        String removed = StringHelper.remove(theStr, indexOld, oldValue.length());
        return StringHelper.insert(removed, indexOld, newValue);
    }

    /** Checks for RFC2047 data in a String representation.
     @param s The string to be verified.
     @return Returns true if the string is only an RFC2047 string.*/
    static boolean isRfc2047Encoded(String s) {
        if (s == null)
            return false;
        return PatternMatcher.matches(s, StringDecoder.decodeString(new byte[]{}));
    }

    /** Checks for RFC2047 markup in a String representation.
     @param s The string to be verified.
     @return Returns true if the string is marked.*/
    static boolean isRfc2047Marked(String s) {
        if (s == null)
            return false;
        return (PatternMatcher.isMatch(s, StringDecoder.decodeString(new byte[]{}), 66) == true);
    }

    /** Checks for RFC2047 encodings in a String representation.
     @param s The string to be verified.
     @return Returns true if the string was flagged.*/
    static boolean isRfc2047Flagged(String s) {
        if (s == null)
            return false;
        return PatternMatcher.isMatch(s, StringDecoder.decodeString(new byte[]{}), 66);
    }

    /** Checks for RFC2047 quoted string in a String representation.
     @param s The string to be verified.
     @return Returns true if the string is quoted
     string.*/
    static boolean isRfc2047Quoted(String s) {
        if (s == null)
            return false;
        return PatternMatcher.isMatch(s, StringDecoder.decodeString(new byte[]{}), 66);
    }

    /** Returns a byte array for the code page
     @param text String to be encoded.
     @param codePage the string code page value.
     @return Returns the String code page value.*/
    static byte[] encodeWithCodePage(String text, int codePage) {
        if (codePage == 1) {
            return com.aspose.email.internal.text.Encoding.getUnicode().encode(text);
        } else {
            return com.aspose.email.internal.text.Encoding.getASCII().encode(text);
        }
    }

    /** Returns a byte array for the charset
     @param value String to be encoded.
     @return Returns the String charset value.*/
    static byte[] encodeWithCharset(String value) {
        TextBuffer temp = new TextBuffer();
        temp.appendString(value);
        com.aspose.email.internal.text.Encoding encoding = TextEncodingUtils.fromCodePage(temp.getLength());
        temp.reset();
        return encoding.encode(value);

    }

    /** Checks that a message`s code page matches inheritng objects
     @param container MapiPropertyContainer with a code page value.
     @return Returns the MapiPropertyContainer`s code page value.*/
    static boolean hasSameCodePage(MapiPropertyContainer container) {
        int cachedValue = getCodePage(container);
        if (cachedValue > 0) {
            com.aspose.email.internal.text.Encoding cacheCodePageEncoding = TextEncodingUtils.fromCodePage(container.getCodePage());
            com.aspose.email.internal.text.Encoding codePageEncoding = TextEncodingUtils.fromCodePage(cachedValue);
            return TextEncodingUtils.getCodePage(cacheCodePageEncoding) == TextEncodingUtils.getCodePage(codePageEncoding);
        }
        return true;

    }

    /** Returns the code page value
     @param container Object with a code page value.
     @return Returns the objects`s code page value.*/
    static int getCodePage(MapiPropertyContainer container) {
        int cachedValue = 0;
        int[] temp2 = new int[]{cachedValue};
        boolean temp = container.tryGetPropertyInt32(1072758787L, temp2);
        cachedValue = temp2[0];
        if (temp) {
            try {
                return com.aspose.email.internal.globalization.CodePageRecordInfo.fromLocaleId(cachedValue).getEncodingInfo().getCodePage();
            } catch (RuntimeException exp) {
                return 0;
            }
        }
        return 0;

    }

    static byte[] buildHeaderBytes(String mapiTag, String headerName, String guidStr) {
        if (mapiTag == null) {
            return new byte[0];
        }
        String trimmedTag = StringHelper.trim(mapiTag);
        List<byte[]> arrayList = new List<byte[]>();
        arrayList.add(new byte[]{});
        arrayList.add(BomDetector.secondPrefix);
        arrayList.add(new byte[]{});
        byte[] bytes = ByteArrayUtils.concat(arrayList);
        byte[] nullbytes = new byte[]{0, 0};
        MemoryStream m = new MemoryStream();
        try {
            m.write(bytes, 0, bytes.length);
            byte[] helperName = null;
            if (StringHelper.isNullOrEmpty(headerName)) {
                helperName = com.aspose.email.internal.text.Encoding.getUnicode().encode(trimmedTag);
            } else {
                helperName = com.aspose.email.internal.text.Encoding.getUnicode().encode(headerName);
            }
            m.write(helperName, 0, helperName.length);
            m.write(nullbytes, 0, nullbytes.length);
            byte[] encodedBytes = com.aspose.email.internal.text.Encoding.getUnicode().encode(guidStr);
            m.write(encodedBytes, 0, encodedBytes.length);
            m.write(nullbytes, 0, nullbytes.length);
            encodedBytes = com.aspose.email.internal.text.Encoding.getUnicode().encode(trimmedTag);
            m.write(encodedBytes, 0, encodedBytes.length);
            m.write(nullbytes, 0, nullbytes.length);
            return m.toArray();
        } finally {
            if (m != null) {
                m.dispose();
            }
        }
    }

    static byte[] buildEmbeddedBlob(String embeddedValue) {
        if (StringHelper.isNullOrEmpty(embeddedValue)) {
            return new byte[0];
        }
        String trimmedValue = StringHelper.trim(embeddedValue);
        MemoryStream m = new MemoryStream();
        try {
            byte[] temp = new byte[]{0x00, 0x00, 0x00, 0x00};
            m.write(temp, 0, temp.length);
            m.write(BomDetector.firstPrefix, 0, BomDetector.firstPrefix.length);
            byte[] size = BitConverter.getBytesUInt32(1L);
            m.write(size, 0, 4);
            size = BitConverter.getBytesUInt32(0L);
            m.write(size, 0, 4);
            byte[] encodedBytes = com.aspose.email.internal.text.Encoding.getASCII().encode(trimmedValue);
            m.write(encodedBytes, 0, encodedBytes.length);
            m.writeByte((byte) 0x00);
            byte[] aligned = m.toArray();
            return aligned;
        } finally {
            if (m != null) {
                m.dispose();
            }
        }
    }

    /** Checks that the byte array starts with another
     @param x Base byte array.
     @param y Byte array to be contained.
     @param length Length of the byte array to compare.
     @return Returns true if the base byte array starts with the same values as the byte array to compare.*/
    static boolean startsWith2(byte[] x, byte[] y, int length) {
        if (x == y) {
            return true;
        } else if ((x == null) || (y == null)) {
            return true;
        }
        if ((x.length < length) || (y.length < length)) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;

    }

    /** Sets a string property on a Mapi item given a tag whose property type is chosen by the item's unicode support.
     @param tag The property tag.
     @param s The string value.
     @param item The MapiMessageItemBase value.*/
    static void setStringProperty(long tag, String s, MapiMessageItemBase item) {
        long actualTag;
        if (item.isStoreUnicodeOk()) {
            actualTag = 0x1fL | (0xffff0000L & tag);
        } else {
            actualTag = 0x1eL | (0xffff0000L & tag);
        }

        if (!StringHelper.isNullOrEmpty(s)) {
            MapiProperty prop = MapiProperty.createMapiPropertyFromBytes(actualTag, item.getItemEncoding().encode(s));
            item.setProperty(prop);
        } else {
            item.getProperties().remove(actualTag);
        }
    }

    /** Gets a content type code from the file stream signature
     @param data A byte array file stream. Header read only.
     @return Content type code, or -1 if unknown.*/
    static int detectContentType(byte[] data) {
        String ext = detectFileSignature(data);
        switch (lookupTable.indexOf(ext)) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 0;
            case 4:
                return 5;
            default:
                return -1;
        }
    }

    /** Gets the file stream signature from the file extension
     @param data A byte array file stream. Header read only.
     @return File stream signature extension.*/
    static String detectFileSignature(byte[] data) {
        if ((data == null) || (data.length < 4)) {
            return null;
        }
        byte[] firstPrefix = com.aspose.email.internal.text.Encoding.getASCII().encode("");
        byte[] secondPrefix = com.aspose.email.internal.text.Encoding.getASCII().encode(StringDecoder.decodeString(new byte[]{}));
        byte[] officeblob = new byte[]{};
        byte[] pdfHeader = new byte[]{};
        byte[] embeddedObjectHeader = new byte[]{};
        byte[] oleHeader = new byte[]{};
        byte[] xlsHeader = new byte[]{};

        byte[] header = BitConverter.getBytesUInt32(BitConverter.toUInt32(data, 0));

        if (startsWith2(header, firstPrefix, firstPrefix.length)) {
            return StringDecoder.decodeString(new byte[]{});
        }
        if (startsWith2(header, secondPrefix, secondPrefix.length)) {
            return StringDecoder.decodeString(new byte[]{});
        }
        if (startsWith2(header, officeblob, officeblob.length)
                || startsWith2(header, pdfHeader, pdfHeader.length)) {
            return StringDecoder.decodeString(new byte[]{});
        }
        if (startsWith2(header, embeddedObjectHeader, embeddedObjectHeader.length)
                || startsWith2(header, oleHeader, oleHeader.length)
                || startsWith2(header, xlsHeader, xlsHeader.length)) {
            return StringDecoder.decodeString(new byte[]{});
        }
        if (isEncodedBinary(data)) {
            return StringDecoder.decodeString(new byte[]{});
        }
        if (isDocumentStream(data)) {
            return StringDecoder.decodeString(new byte[]{});
        }
        if (isTnefData(data)) {
            return StringDecoder.decodeString(new byte[]{});
        }
        if (data.length >= 8) {
            header = BitConverter.getBytesUInt64(BitConverter.toUInt64(data, 0));
            byte[] jfifHeader = new byte[]{};
            if (startsWith2(header, jfifHeader, jfifHeader.length)) {
                return StringDecoder.decodeString(new byte[]{});
            }
        }
        return StringHelper.EMPTY;
    }

    /** Checks the data for an 8-byte image file signature.
     @param data The data.
     @return True if the signature was found; otherwise, false.*/
    public static boolean isTnefData(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader sr = new BinaryReader(ms);
            if (sr.readUInt32() != 1196314761L)
            {
                return false;
            } else if (sr.readUInt32() != 169478669L)
            {
                return false;
            }
            return true;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /** Checks for either of the two metafile-like headers.
     @param data The data.
     @return True if one of the headers was found; otherwise, false.*/
    public static boolean isEncodedBinary(byte[] data) {
        return isLegacyBinary(data) || isMsgSignature(data);
    }

    /** Checks for a header of type 0 or 1 with a header size of 9.
     @param data The data.
     @return True if the header was found; otherwise, false.*/
    public static boolean isLegacyBinary(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader sr = new BinaryReader(ms);
            short two = sr.readInt16();
            if ((two != 0) && (two != 1)) {
                return false;
            } else if (sr.readInt16() != 9) {
                return false;
            }

            two = sr.readInt16();
            two = (short) sr.readUInt16();
            two = sr.readInt16();
            two = (short) sr.readUInt16();
            two = sr.readInt16();
            if (two != 0) {
                return false;
            }
            return true;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /** Checks for a 4-byte signature followed by a zero 16 bit value.
     @param data Stream data.
     @return True if the signature was found; otherwise, false.*/
    public static boolean isMsgSignature(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader sr = new BinaryReader(ms);
            if (sr.readUInt32() != 2596720087L) {
                return false;
            } else if (sr.readInt16() != 0) {
                return false;
            }
            return true;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /** Checks for a record of type 1 with a signature at offset 40.
     @param data Stream data.
     @return True if the signature was found; otherwise, false.*/
    public static boolean isDocumentStream(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader sr = new BinaryReader(ms);
            if (sr.readUInt32() != 1L) {
                return false;
            } else if (sr.getBaseStream().getLength() < 44L) {
                return false;
            }
            sr.getBaseStream().setPosition(40L);
            if (sr.readUInt32() != 1179469088L) {
                return false;
            }
            return true;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /** Checks if mapi atachment is inline
     @param att MapiAttachment.
     @return True if mapi attachment in inline; otherwise, false.*/
    public static boolean isInlineAttachment(MapiAttachment att, MapiMessageItemBase messageItem) {
        switch (messageItem.getBodyType()) {
            case 1:
                if (att.getProperties().containsKey(MapiPropertyTag.PR_ATTACH_FLAGS)) {
                    Long flags = att.getPropertyLong(MapiPropertyTag.PR_ATTACH_FLAGS);
                    if ((flags != null) && ((((flags & 4)) == 4) || (((flags & 1)) == 1))) {
                        if ((att.getProperties().containsKey(923926558L))
                                || (att.getProperties().containsKey(923926559L))) {
                            String contentBase = att.getProperties().containsKey(923926558L)
                                    ? att.getProperties().get_Item(923926558L).getString()
                                    : att.getProperties().get_Item(923926559L).getString();
                            if (StringHelper.contains(messageItem.getBodyHtml(), contentBase))
                                return true;
                            String html = HttpUtility.htmlDecode(messageItem.getBodyHtml());
                            if (html.contains(contentBase))
                                return true;
                        }
                        if ((att.getProperties().containsKey(923992094L))
                                || (att.getProperties().containsKey(923992095L))) {
                            return true;
                        }
                    } else if ((att.getProperties().containsKey(924188703L)) && (StringDecoder.decodeString(new byte[]{}).equals(att.getPropertyString(924188703L))))
                        return true;
                    else if ((att.getProperties().containsKey(924188702L)) && (StringDecoder.decodeString(new byte[]{}).equals(att.getPropertyString(924188702L))))
                        return true;
                } else if ((att.getProperties().containsKey(924188703L)) && (StringDecoder.decodeString(new byte[]{}).equals(att.getPropertyString(924188703L))))
                    return true;
                else if ((att.getProperties().containsKey(924188702L)) && (StringDecoder.decodeString(new byte[]{}).equals(att.getPropertyString(924188702L))))
                    return true;
                return false;
            case 2:
                if (att.getProperties().containsKey(MapiPropertyTag.PR_ATTACH_METHOD))
                    return (att.getPropertyLong(MapiPropertyTag.PR_ATTACH_METHOD) != null) && att.getPropertyLong(MapiPropertyTag.PR_ATTACH_METHOD) == 6;
                return false;
            case 0:
                return false;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /** Generate a new unique byte array
     @return Returns an unique byte array.*/
    static byte[] newUniqueBytes() {
        String computerName = EnvironmentInfo.create().toString();
        return buildTimestampedBytes(computerName);
    }

    /** Generate a byte array with the current timestamp
     @param computerId Computer ID value.
     @return Returns a byte array.*/
    static byte[] buildTimestampedBytes(String computerId) {
        return buildBytesWithTime(DateTime.getNow().Clone(), computerId);
    }

    /** Generate a byte array with a custom timestamp
     @param timeStamp Timestamp value.
     @param computerId Computer ID value.
     @return Returns a byte array.*/
    static byte[] buildBytesWithTime(DateTime timeStamp, String computerId) {
        byte[] result = null;

        byte[] header = new byte[]{};
        byte[] data = com.aspose.email.internal.text.Encoding.getUTF8().encode(computerId);

        if (isFiveSegmented(computerId)) {
            try {
                data = new EnvironmentInfo(computerId).toByteArray();
            } catch (Throwable ex) {
            }
        }

        result = BinaryUtils.concat(result, header);
        header = new byte[4];
        result = BinaryUtils.concat(result, header);
        if (DateTime.op_Equality(timeStamp, DateTime.MinValue)) {
            header = new byte[8];
            result = BinaryUtils.concat(result, header);
        } else {
            MapiProperty time = MapiProperty.fromDateTime(MapiPropertyTag.PR_CREATION_TIME, timeStamp.Clone());
            header = time.getData();
            result = BinaryUtils.concat(result, header);
        }
        header = new byte[8];
        result = BinaryUtils.concat(result, header);
        header = BitConverter.getBytesInt32(data.length);
        result = BinaryUtils.concat(result, header);
        result = BinaryUtils.concat(result, data);
        return result;
    }

    /** Determines whether the specified stringvalue is five segmented.
     @param stringvalue The stringvalue.
     @return Returns true when the specified stringvalue is five segmented; otherwise false.*/
    private static boolean isFiveSegmented(String stringvalue) {
        return stringvalue.split("").length == 5;
    }

    /** Generate a byte array encoded to a string
     @param computerId Computer name.
     @return Returns a string encoded byte array.*/
    static String toEncodedString(String computerId) {
        byte[] bytes = buildTimestampedBytes(computerId);
        return com.aspose.email.internal.b.HexParser.toHex(bytes);
    }

    /** Reads a byte array into a string
     @param data The data.
     @return Returns byte array read to string.*/
    static String readEmbeddedString(byte[] data) {
        if ((data == null) || (data.length < 40))
            return StringHelper.EMPTY;
        // length of the trailing value is stored at offset 36
        int size = BitConverter.toInt32(data, 36);
        if ((size < 1) || ((data.length - 40) < size))
            return StringHelper.EMPTY;
        byte[] buffer = new byte[size];
        Array.copy(Array.boxing(data), 40, Array.boxing(buffer), 0, size);

        try {
            EnvironmentInfo vd = new EnvironmentInfo(buffer);
            return vd.toString();
        } catch (RuntimeException innerExp) {
            com.aspose.email.internal.text.Encoding encoding = com.aspose.email.internal.text.Encoding.getUTF8();
            return encoding.decode(buffer);
        }
    }

    /** Returns a string with the original display or address values
     @param ma MailAddressCollection value.
     @param original Use original display name or address.
     @return Returns joined address string if a name exists undter the display name or the address value.*/
    static String joinAddresses(MailAddressCollection ma, boolean original) {
        TextBuilder buff = new TextBuilder(100);
        for (int i = 0; i < ma.size(); i++) {
            String displayName = ma.get_Item(i).getDisplayName();
            if (displayName.length() > 0)
                buff.append(displayName).append("");
            else {
                if (original) {
                    displayName = ma.get_Item(i).getOriginalAddressString();
                    buff.append(StringHelper.replace(displayName, "", " ")).append("");
                } else
                    buff.append(ma.get_Item(i).getAddress()).append("");
            }

        }
        if (buff.getLength() > 0)
            buff.setLength(buff.getLength() - 1);
        return buff.toString();
    }

    /** Returns a plain body string
     @param msg MailMessage value.
     @return The plain body string.*/
    static String getPlainBody(MailMessage msg) {
        String ret = msg.getBody();
        com.aspose.email.internal.text.Encoding cpp_encoding = null;
        if (!StringHelper.isNullOrEmpty(ret))
            return ret;
        int len = msg.getAlternateViews().size();
        for (int i = 0; i < len; i++) {
            if (StringHelper.compare(msg.getAlternateViews().get_Item(i).getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{})) == 0) {
                try {
                    cpp_encoding = msg.getAlternateViews().get_Item(i).getMimePart().getEncoding();
                    if (cpp_encoding == null)
                        cpp_encoding = com.aspose.email.internal.text.Encoding.getUTF8();
                    msg.getAlternateViews().get_Item(i).clearContent();
                    StreamReader sr = new StreamReader(msg.getAlternateViews().get_Item(i).getStream(), cpp_encoding);
                    String body = sr.readToEnd();
                    return body;
                } finally {
                    try {
                        msg.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
                    } catch (RuntimeException innerExp) { }
                }
            }
        }
        return StringHelper.EMPTY;
    }

    /** Returns a html body string
     @param msg MailMessage value.
     @return The html body string.*/
    static String getHtmlBodyText(MailMessage msg) {
        String ret = msg.getHtmlBody();
        com.aspose.email.internal.text.Encoding cpp_encoding = null;
        if (!StringHelper.isNullOrEmpty(ret))
            return ret;
        int len = msg.getAlternateViews().size();
        for (int i = 0; i < len; i++) {
            if (StringHelper.compare(msg.getAlternateViews().get_Item(i).getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{})) == 0) {
                try {
                    cpp_encoding = msg.getAlternateViews().get_Item(i).getMimePart().getEncoding();
                    if (cpp_encoding == null)
                        cpp_encoding = com.aspose.email.internal.text.Encoding.getUTF8();
                    msg.getAlternateViews().get_Item(i).clearContent();
                    StreamReader sr = new StreamReader(msg.getAlternateViews().get_Item(i).getStream(), cpp_encoding);
                    String retstr = sr.readToEnd();
                    return retstr;
                } finally {
                    try {
                        msg.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
                    } catch (RuntimeException innerExp) { }
                }
            }
        }
        return StringHelper.EMPTY;
    }

    /** Returns the content of the first alternate view with a matching media type
     @param msg Mail message value.
     @return The content bytes, or null if none.*/
    static byte[] getAlternateViewBytes(MailMessage msg) {
        byte[] result = null;
        AlternateView view = null;

        for (Iterator<AlternateView> enumerator2 = msg.getAlternateViews().iterator(); enumerator2.hasNext(); ) {
            view = enumerator2.next();

            if (StringHelper.compare(view.getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{}), (short) 5) == 0) {
                if (view.getStream() != null) {
                    result = new byte[(int) view.getStream().getLength()];
                    view.getStream().seek(0L, 0);
                    view.getStream().read(result, 0, result.length);
                }
                break;
            }
        }

        return result;
    }

    /** Returns a DateTime value from the Mail message.
     @param msg Mail message value.
     @return DateTime value.*/
    static DateTime getHeaderDate(MailMessage msg) {
        DateTime dateTime = DateTime.MinValue.Clone();
        DateTime max = DateTime.fromFileTime(0L).Clone();
        List headers = msg.getHeaders().getParsedValues(HeaderNameTable.getName(27));
        DateHeaderValue headerDate = null;
        if (headers == null)
            return dateTime;
        for (Object obj : headers) {
            headerDate = com.aspose.email.internal.ky.TypeHelper.tryCast(obj, DateHeaderValue.class);
            if ((headerDate != null) && (headerDate.getDate() != null) && DateTime.op_GreaterThan(headerDate.getDate(), max) && DateTime.op_GreaterThan(headerDate.getDate(), dateTime))
                headerDate.getDate().CloneTo(dateTime);
        }
        return dateTime;
    }

    static String decodeEither(String x, String y) {
        String decoded = null;

        if (x.length() > 0) {
            try {
                decoded = MimeTextUtils.decodeTextDefault(x);
            } catch (RuntimeException ex) {
                decoded = null;
            }
        }
        if ((decoded == null) && (y.length() > 0)) {
            try {
                decoded = MimeTextUtils.encodeText(y);
            } catch (RuntimeException ex) {
                decoded = null;
            }
        }

        if (decoded == null) {
            decoded = StringDecoder.decodeString(new byte[]{});
        }
        return decoded;
    }

    /** Returns a normalized string
     @param str The str value.
     @return normalized text.*/
    public static String normalizeText(String str) {
        String cleaned = PatternMatcher.replace(str, StringDecoder.decodeString(new byte[]{}), StringHelper.EMPTY, 66);
        String pattern = StringDecoder.decodeString(new byte[]{});
        String replacement = StringDecoder.decodeString(new byte[]{});
        cleaned = PatternMatcher.replace(cleaned, pattern, replacement, 66);
        cleaned = PatternMatcher.replace(cleaned, pattern, replacement, 66);
        return cleaned;
    }

    private static String cleanHtmlBody(String htmlBody) {
        String temp = htmlBody;
        if (StringHelper.contains(temp, StringDecoder.decodeString(new byte[]{}))) {
            temp = normalizeText(temp);
        }
        temp = StringHelper.replace(temp, StringDecoder.decodeString(new byte[]{}), "");
        temp = StringHelper.replace(temp, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        temp = StringHelper.replace(temp, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        return temp;
    }

    private static String cleanFinalText(String textBody) {
        String temp = textBody;
        temp = PatternMatcher.replace(temp, StringDecoder.decodeString(new byte[]{}), StringHelper.EMPTY);
        temp = StringHelper.replace(temp, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        temp = StringHelper.replace(temp, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        temp = StringHelper.replace(temp, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        temp = StringHelper.replace(temp, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        temp = PatternMatcher.replace(temp, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), 66);
        return temp;
    }

    /** Returns a normalized string from the specified mail message.
     @param message The message value.
     @return normalized text.*/
    public static String getMessageText(MailMessage message) {
        String temp = null;
        if (message.getBody() == null) {
            return StringHelper.EMPTY;
        }
        switch (message.getBodyType()) {
            case 0:
                temp = MimeTextUtils.encodeText(message.getBody());
                break;
            case 1:
                temp = cleanHtmlBody(message.getHtmlBody());
                temp = MimeTextUtils.decodeTextWithCharset(temp, message.getValue());
                temp = inlineAttachmentImages(message.getAttachments(), temp);
                temp = inlineLinkedResources(message.getLinkedResources(), temp);
                for (AlternateView view : message.getAlternateViews()) {
                    temp = inlineLinkedResources(view.getLinkedResources(), temp);
                }
                break;
            case 2:
                temp = message.getBody();
                temp = inlineAttachmentImages(message.getAttachments(), temp);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
        return cleanFinalText(temp);
    }

    private static String inlineAttachmentImages(AttachmentCollection attached, String input) {
        String result = input;
        for (Attachment a : attached) {
            if ((a.getContentType() != null)
                    && a.getContentType().getMediaType().startsWith(StringDecoder.decodeString(new byte[]{}))
                    && !StringHelper.isNullOrEmpty(a.getContentId())
                    && (a.getStream() != null)
                    && (a.getStream().getLength() > 0L)
                    && !StringDecoder.decodeString(new byte[]{}).equals(a.getContentDisposition().getDispositionType())) {
                String imageId = StringDecoder.decodeString(new byte[]{}) + a.getContentId();
                byte[] buffer = new byte[(int) a.getStream().getLength()];
                if (a.getStream().getPosition() != 0L)
                    a.getStream().seek(0L, 0);
                a.getStream().read(buffer, 0, buffer.length);
                result = replaceImageReference(result, imageId, a.getContentType().getMediaType(), buffer);
            }
        }
        return result;
    }

    private static String inlineLinkedResources(LinkedResourceCollection resources, String input) {
        String result = input;
        for (LinkedResource r : resources) {
            if ((r.getContentType() != null)
                    && !StringHelper.equalsIgnoreCase(r.getContentType().getName(), StringDecoder.decodeString(new byte[]{}))
                    && !StringHelper.equalsIgnoreCase(r.getContentType().getName(), StringDecoder.decodeString(new byte[]{}))
                    && !StringHelper.isNullOrEmpty(r.getContentId())
                    && (r.getStream() != null)
                    && (r.getStream().getLength() > 0L)
                    && (StringHelper.endsWith(r.getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{}))
                    || StringHelper.endsWith(r.getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{})))) {
                String imageId = StringHelper.concat(new String[]{StringDecoder.decodeString(new byte[]{}), r.getContentId()});
                byte[] buffer = new byte[(int) r.getStream().getLength()];
                if (r.getStream().getPosition() != 0L) {
                    r.getStream().seek(0L, 0);
                }

                r.getStream().read(buffer, 0, buffer.length);

                result = replaceImageReference(result, imageId, r.getContentType().getMediaType(), buffer);
            }
        }
        return result;
    }

    private static String replaceImageReference(String oldStr, String imageId, String mediaType, byte[] buffer) {
        String result = oldStr;
        String reference = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{imageId});
        String compressedImage = compressImage(result, buffer, reference);
        if (compressedImage != null) {
            result = StringHelper.replace(result, reference, compressedImage);
        }

        return result;
    }

    private static String compressImage(String oldStr, byte[] buffer, String imageId) {
        byte[] compressed;

        TextBuilder compressedBuilder = new TextBuilder();
        MemoryStream ms = new MemoryStream();

        try {

            MemoryStream rms = new MemoryStream(buffer);
            try {
                Image image = Image.fromStream(rms);
                try {
                    image.save(ms, ImageFormat.getJpeg());
                } catch (ArgumentException ex) {
                    return null;
                } finally {
                    if (image != null) {
                        image.dispose();
                    }
                }

                compressed = ms.toArray();
            } catch (Exception e) {
                compressed = buffer;
            } finally {
                if (rms != null) {
                    rms.dispose();
                }
            }
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        ImageSize imageDimensions = readJpegDimensions(new MemoryStream(compressed));

        String width = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{Float.valueOf(imageDimensions.getWidth() * 96.0f / 8.0f)});
        String height = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{Float.valueOf(imageDimensions.getHeight() * 96.0f / 8.0f)});

        if (!StringHelper.contains(oldStr, StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{width, height, imageId}))) {
            compressedBuilder.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{width, height});
        }

        compressedBuilder.append(StringDecoder.decodeString(new byte[]{}));

        if (compressedBuilder.getLength() > 0) {
            for (byte b : compressed) {
                compressedBuilder.append(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{Byte.valueOf(b)}));
            }
            return compressedBuilder.toString();
        }

        return null;
    }

    public static long mapCharsetToLcid(String charset) {
        switch (lookupTable.indexOf(charset)) {
            case 5:
                return 1L;
            case 6:
                return 2L;
            case 7:
                return 3L;
            case 8:
                return 4L;
            case 9:
                return 5L;
            case 10:
                return 6L;
            case 11:
                return 7L;
            case 12:
                return 8L;
            case 13:
                return 9L;
            default:
                return -1L;
        }
    }

    public static ImageSize readJpegDimensions(Stream stream) {
        byte[] header = new byte[4];
        stream.read(header, 0, 4);

        if (((header[0] & 0xff) == 0xff) && ((header[1] & 0xff) == 0xd8)
                && ((header[2] & 0xff) == 0xff) && ((header[3] & 0xff) == 0xe0)) {
            long pos = stream.getPosition();
            stream.read(header, 0, 2);
            int headerLength = ((header[0] & 0xff) << 8) + (header[1] & 0xff);
            pos += headerLength;

            stream.read(header, 0, 4);

            if (StringDecoder.decodeString(new byte[]{}).equals(com.aspose.email.internal.text.Encoding.getASCII().decode(header, 0, 4)) && stream.readByte() == 0) {
                while (pos < stream.getLength()) {
                    stream.setPosition(pos);
                    stream.read(header, 0, 4);
                    headerLength = ((header[2] & 0xff) << 8) + (header[3] & 0xff);
                    if (headerLength >= 7) {
                        if (((header[0] & 0xff) == 0xff) && ((header[1] & 0xff) == 0xc0)) {
                            stream.setPosition(stream.getPosition() + 1L);
                            stream.read(header, 0, 4);
                            int height = ((header[0] & 0xff) << 8) + (header[1] & 0xff);
                            int width = ((header[2] & 0xff) << 8) + (header[3] & 0xff);
                            return new ImageSize(width, height);
                        }
                    }
                    pos += (headerLength + 2);
                }
            }
        }

        return new ImageSize(0, 0);
    }

    /** Reads an attachment byte array with a header to the specific object type.
     @param data MemoryStream value.
     @param bt AttachmentBase value.*/
    public static void readAttachmentHeader(MemoryStream data, AttachmentBase bt) {
        int next = 0;
        byte[] buff = new byte[10];

        data.read(buff, 0, 6);

        // skip two zero-terminated fields; stop if the stream ends
        while ((next = data.readByte()) != 0) {
            if (next == -1) {
                return;
            }
        }

        while ((next = data.readByte()) != 0) {
            if (next == -1) {
                return;
            }
        }

        data.read(buff, 0, 8);

        while ((next = data.readByte()) != 0) {
            if (next == -1) {
                return;
            }
        }

        data.read(buff, 0, 4);

        int buffSize = BitConverter.toInt32(buff, 0);
        if (buffSize < 0) {
            return;
        }
        long remaining = data.getLength() - data.getPosition();
        if (buffSize > remaining) {
            buffSize = (int) Math.max(0L, remaining);
        }
        byte[] buffer = new byte[buffSize];

        int bytesRead = data.read(buffer, 0, buffSize);
        bt.getContentType().setMediaType(StringDecoder.decodeString(new byte[]{}));

        // the remaining bytes hold the name
        bt.getStream().write(buffer, 0, bytesRead);
        bt.getStream().seek(0L, 0);

        buffSize = (int) (data.getLength() - data.getPosition());
        byte[] nameBytes = new byte[buffSize];
        data.read(nameBytes, 0, buffSize);

        String nameString = com.aspose.email.internal.text.Encoding.getUnicode().decode(nameBytes);

        String[] tokens = StringHelper.split(nameString, new char[]{'\0'}, (short) 1);

        if (tokens.length > 0 && bt instanceof Attachment) {
            ((Attachment) bt).setName(PathUtils.getFileName(tokens[tokens.length - 1]));
        }

    }

    private static boolean isDocumentAttachment(MapiAttachment att) {
        String fileName = null;
        if (!StringHelper.isNullOrEmpty(att.getLongFileName())) {
            fileName = att.getLongFileName();
        } else {
            fileName = att.getFileName();
        }

        return (StringHelper.areEqual(att.getMimeTag(), StringDecoder.decodeString(new byte[]{}), (short) 5)
                || StringHelper.areEqual(att.getMimeTag(), StringDecoder.decodeString(new byte[]{}), (short) 5)
                || StringHelper.areEqual(att.getMimeTag(), StringDecoder.decodeString(new byte[]{}), (short) 5))
                && StringHelper.endsWith(fileName, StringDecoder.decodeString(new byte[]{}), true, com.aspose.email.internal.globalization.CodePageRecordInfo.getDefault());
    }

    private static boolean hasSpecialNamedProperty(MapiMessage message) {
        String value = null;
        for (MapiNamedProperty pro : (IGenericCollection<MapiNamedProperty>) message.getNamedProperties().getValues()) {
            if (StringHelper.areEqual(pro.getNameId(), StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                value = pro.getString(message.getCodePage());
            }
        }
        if (StringHelper.isNullOrEmpty(value)) {
            return false;
        }
        return StringHelper.contains(value, StringDecoder.decodeString(new byte[]{})) && StringHelper.contains(value, StringDecoder.decodeString(new byte[]{}));
    }

    /** Checks if msg is a single document file representation
     @param message MapiMessage value.
     @return True if a single document message; otherwise, false.*/
    static boolean isSingleDocumentMessage(MapiMessage message) {
        if (message.getAttachments().size() != 1) {
            return false;
        }
        if (!isDocumentAttachment(message.getAttachments().get_Item(0))) {
            return false;
        }

        return hasSpecialNamedProperty(message);
    }

    /** Checks if msg has a document attachment
     @param message MapiMessage value.
     @return True if message has a document attachement; otherwise, false.*/
    static boolean isMessageClassWithAttachment(MapiMessage message) {
        if (!(StringHelper.startsWith(message.getMessageClass(), StringDecoder.decodeString(new byte[]{}), (short) 5)
                && StringHelper.endsWith(message.getMessageClass(), StringDecoder.decodeString(new byte[]{}), (short) 5)))
            return false;
        if (message.getAttachments().size() != 1) {
            return false;
        }
        if (!isDocumentAttachment(message.getAttachments().get_Item(0))) {
            return false;
        }
        return ((hasSpecialNamedProperty(message) == false));
    }

    /** Checks if msg is an attachment type representation
     @param message MapiMessage value.
     @return True if a message is an attachment type structure; otherwise, false.*/
    static boolean isSingleTypedAttachment(MapiMessage message) {
        if (!(StringHelper.startsWith(message.getMessageClass(), StringDecoder.decodeString(new byte[]{}), (short) 5)
                && StringHelper.endsWith(message.getMessageClass(), StringDecoder.decodeString(new byte[]{}), (short) 5)))
            return false;
        if (message.getAttachments().size() != 1) {
            return false;
        }
        MapiAttachment att = message.getAttachments().get_Item(0);
        int type = 0;
        boolean isDefined = false;
        int[] temp = new int[]{0};
        isDefined = (att.tryGetPropertyInt32(MapiPropertyTag.PR_ATTACH_METHOD, temp) == false);
        type = temp[0];

        if (isDefined == true) {
            return false;
        } else {
            switch (type) {
                case 1:

                    if (!StringHelper.areEqual(att.getMimeTag(), StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                        return false;
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /** Reads a stream header
     @param data The data.
     @param offset The offset.
     @param size The size.
     @param charset The charset.
     @return MemoryStream value.*/
    public static byte[] readStreamHeader(MemoryStream data, int[] offset, int[] size, String[] charset) {
        byte[] buff = new byte[4];
        byte[] buff1 = null;

        data.read(buff, 0, buff.length);

        long byteSize = BitConverter.toUInt32(buff, 0);

        if (byteSize == 0xFFFFFFFFL || byteSize == 0xFFFFFFFEL) {
            data.read(buff, 0, buff.length);

            switch ((int) (BitConverter.toUInt32(buff, 0))) {
                case 0x02:
                    return null;
                case 0x03:
                    charset[0] = StringDecoder.decodeString(new byte[]{});
                    break;
                case 0x08:
                    charset[0] = StringDecoder.decodeString(new byte[]{});
                    break;
                case 0x0e:
                    charset[0] = StringDecoder.decodeString(new byte[]{});
                    break;
                default:
                    break;
            }

        } else if ((byteSize & 0xFFFFFFFFL) == 0x00) {
            return null;
        } else {
            if ((byteSize & 0xFFFFFFFFL) <= 513) {
                buff1 = new byte[(int) (byteSize & 0xFFFFFFFFL)];
                data.read(buff1, 0, buff1.length);

                charset[0] = com.aspose.email.internal.text.Encoding.getASCII().decode(buff1);

            } else {
                return null;
            }
        }

        buff1 = new byte[4];

        data.read(buff1, 0, buff1.length);

        long encodingSize = BitConverter.toUInt32(buff1, 0);
        if ((encodingSize & 0xFFFFFFFFL) >= 5 && (encodingSize & 0xFFFFFFFFL) <= 0xFFFFFFFFL) {
            long available = Math.max(0L, data.getLength() - data.getPosition());
            buff1 = new byte[(int) Math.min(encodingSize & 0xFFFFFFFFL, available)];

            data.read(buff1, 0, buff1.length);
        }

        buff1 = new byte[16];

        data.read(buff1, 0, buff1.length);

        buff1 = new byte[4];
        data.read(buff1, 0, buff1.length);
        offset[0] = BitConverter.toInt32(buff1, 0);

        data.read(buff1, 0, buff1.length);
        size[0] = BitConverter.toInt32(buff1, 0);

        data.read(buff1, 0, 4);

        int dataSize = BitConverter.toInt32(buff1, 0);
        if (dataSize < 0) {
            return null;
        }
        long remainingData = data.getLength() - data.getPosition();
        if (dataSize > remainingData) {
            dataSize = (int) Math.max(0L, remainingData);
        }

        byte[] buffer = new byte[dataSize];
        data.read(buffer, 0, buffer.length);
        return buffer;
    }

    /** Checks the string against a marker value.
     @param chkValue string value.
     @return True if the marker matched; othewise, false.*/
    static boolean containsText(String chkValue) {
        if (StringHelper.isNullOrEmpty(chkValue))
            return false;
        return StringHelper.endsWith(chkValue, StringDecoder.decodeString(new byte[]{}));
    }

    static boolean isStringContent(byte[] contents) {
        if (contents == null)
            return false;
        String t = com.aspose.email.internal.text.Encoding.getASCII().decode(contents);
        return containsText(t);
    }

    /** Checks for control characters in a layered string.
     @param chkValue string value.
     @return True if control characters were found; othewise, false.*/
    static boolean hasControlCharacters(String chkValue) {
        if (StringHelper.isNullOrEmpty(chkValue))
            return false;
        for (int i = 0; i < chkValue.length(); i++) {
            char c = chkValue.charAt(i);
            if ((c != '\r') && (c != '\n') && (c != '\t') && ((com.aspose.email.internal.b.CharClass.getCategory(c) == 29) || (com.aspose.email.internal.b.CharClass.getCategory(c) == 14)
                    || (com.aspose.email.internal.b.CharClass.getCategory(c) == 15))) {
                return true;
            }
        }
        return false;
    }

    /** Creates a DateTime object from DOS date/time value
     @param datepart The datepart.
     @param timepart The timepart.
     @return DateTime object*/
    static DateTime fromDosDateTime(int datepart, int timepart) {
        if (datepart <= 0)
            return DateTime.MinValue;

        int hour = 0;
        int minute = 0;
        int second = 0;

        int day = datepart & 0x1f;
        int month = (datepart >> 5) & 0xf;
        int year = ((datepart >> 9) & 0x3fffff);

        if (timepart > 0) {
            second = timepart & 0x3f;
            minute = (timepart >> 6) & 0x3f;
            hour = (timepart >> 12) & 0x1f;
        }

        return new DateTime(year, month, day, hour, minute, second, 1L);
    }

    /** Sets a named string property
     @param value The value.
     @param name The name.
     @param item The MapiMessageItemBase value.*/
    static void setNamedStringProperty(String value, String name, MapiMessageItemBase item) {
        MapiProperty property = null;
        com.aspose.email.internal.text.Encoding itemEncoding = null;
        for (KeyValuePair property1 : item.getNamedProperties()) {
            MapiNamedProperty temp = com.aspose.email.internal.ky.TypeHelper.tryCast(property1.getValue(), MapiNamedProperty.class);
            if (StringHelper.areEqual(temp.getNameId(), name)) {
                property = (MapiProperty) property1.getValue();
            }
        }

        if (item.isStoreUnicodeOk()) {
            itemEncoding = com.aspose.email.internal.text.Encoding.getUnicode();
        } else {
            itemEncoding = com.aspose.email.internal.text.Encoding.getEncoding(item.getCodePage());
        }

        if (property != null) {
            if (value == null) {
                item.getProperties().remove(property.getTag());
            } else {
                property.setData(itemEncoding.encode(value));
                item.setProperty(property);
            }
        } else if (value != null) {
            int type = item.isStoreUnicodeOk() ? 31 : 30;
            item.setNamedPropertyByName(type, itemEncoding.encode(value), name, ConstantTable.ConstantTwo.getValue());
        }

    }

    /** Gets a contacts name property
     @param name The name.
     @param item The MapiMessageItemBase value.
     @return The MapiMessageItemBase objets name string.*/
    static String getNamedStringProperty(String name, MapiMessageItemBase item) {
        com.aspose.email.internal.text.Encoding itemEncoding = null;
        if (item.isStoreUnicodeOk()) {
            itemEncoding = com.aspose.email.internal.text.Encoding.getUnicode();
        } else {
            itemEncoding = com.aspose.email.internal.text.Encoding.getEncoding(item.getCodePage());
        }

        for (KeyValuePair property : item.getNamedProperties()) {
            if (property.getValue() != null && ((MapiProperty) property.getValue()).getData() != null && StringHelper.areEqual(com.aspose.email.internal.ky.TypeHelper.tryCast(property.getValue(), MapiNamedProperty.class).getNameId(), name)) {
                return itemEncoding.decode(((MapiProperty) property.getValue()).getData());
            }
        }
        return null;
    }

    static final List<Integer> codePages = new List<Integer>();

    static {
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
    }



    private static final DayNameTable lookupTable = new DayNameTable(
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            "",
            "",
            StringDecoder.decodeString(new byte[]{}),
            "",
            StringDecoder.decodeString(new byte[]{}),
            "",
            "",
            "",
            StringDecoder.decodeString(new byte[]{}));

    static final ThreadLocal<Integer> noValueHolder = new ThreadLocal<Integer>() {
        protected Integer defaultValue() {
            return Integer.valueOf(-1);
        }

        @Override
        protected Integer initialValue() {
            return defaultValue();
        }
    };
    private static final PatternMatcher pattern = new PatternMatcher(
            StringDecoder.decodeString(new byte[]{}), 0);
}
