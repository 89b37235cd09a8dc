package com.aspose.email;

import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.ms.System.ArraySearch;
import com.aspose.email.ms.System.ByteConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.ms.System.IO.RandomAccessStream;
import com.aspose.email.ms.System.IO.RtfTextReader;
import com.aspose.email.ms.System.StringComparisons;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.ms.System.SystemClock;
import com.aspose.email.private_.collections.MimeTypeList;
import com.aspose.email.private_.diagnostics.ExceptionLogger;
import com.aspose.email.private_.drawing.ImageSize;
import com.aspose.email.private_.drawing.ImageTranscoder;
import com.aspose.email.private_.imaging.JpegEncoderOptions;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.private_.text.Encoding;
import com.aspose.email.private_.text.TextFormatter;

import java.util.ArrayList;

/**
 * Shared helpers for message bodies, RTF data, images and addresses.
 */
class MailBodyUtils {

    /**
     * This text is the preloaded dictionary for decompressRtfBlock. Its bytes fill the start of
     * the output buffer, and its length sets where decoded data begins inside each 4096-byte
     * window. Any change to it alters how every stored reference resolves.
     */
    static byte[] rtfHeader = Encoding.ascii.getBytes("{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}{\\f0\\fnil \\froman \\fswiss \\fmodern \\fscript \\fdecor MS Sans SerifSymbolArialTimes New RomanCourier{\\colortbl\\red0\\green0\\blue0\r\n\\par \\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx");


    /// <summary>
    /// Calculates the CRC32 checksum of the specified byte array.
    /// </summary>
    /// <param name="bytes">The byte array for which the checksum is to be calculated.</param>
    /// <returns>The CRC32 checksum of the byte array as a long integer.</returns>
    static long crc32(byte[] bytes) {
        return CrcCalculator.create(0xFFFFFFFFL, 0xFFFFFFFFL).compute(bytes);
    }

    /// <summary>
    /// Wraps the specified data with a tag header containing the length and tag value.
    /// </summary>
    /// <param name="data">The data to wrap.</param>
    /// <returns>The wrapped data with the tag header.</returns>
    static byte[] wrapWithTagHeader(byte[] data) {
        MemoryStream stream = new MemoryStream();
        try {
            // Both size fields hold the same value: the three following 4-byte fields plus the
            // data. Example: 100 bytes of data give 112 in each field and a 116-byte result.
            stream.write(toLittleEndianBytes(data.length + 12), 0, 4);
            stream.write(toLittleEndianBytes(data.length + 12), 0, 4);
            // 1095517517 is 0x414C454D, the magic that decompressRtfBlock treats as stored
            // uncompressed, so this output decodes back to the data unchanged. The final zero
            // fills the field that decoder skips.
            stream.write(toLittleEndianBytes(1095517517L), 0, 4);
            stream.write(toLittleEndianBytes(0L), 0, 4);
            stream.write(data, 0, data.length);

            return stream.toArray();
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    /// <summary>
    /// Attempts to decompress a block of RTF data.
    /// </summary>
    /// <param name="rawData">The raw data to decompress.</param>
    /// <param name="decompressedData">When this method returns, contains the decompressed data if the operation succeeded.</param>
    /// <returns>true if the decompression was successful; false otherwise.</returns>
    static boolean decompressRtfBlock(byte[] rawData, byte[][] decompressedData) {
        // The slot is cleared first so that every false return leaves it null.
        decompressedData[0] = null;

        long inBytes = 0;
        long outBytes = 0;
        long dictPos = 0;
        long copyPos = 0;
        long copyLen = 0;
        long flags = 0;

        try {
            // Header layout: four unread bytes, the raw size at offset 4, the magic at offset 8,
            // then four more unread bytes at offset 12. readUint32LittleEndian throws on input
            // shorter than 12 bytes, and the catch below turns that into false.
            inBytes += 4;

            long rawSize = readUint32LittleEndian(rawData, (int) inBytes);

            inBytes += 4;
            long magic = readUint32LittleEndian(rawData, (int) inBytes);

            inBytes += 4;
            inBytes += 4; /* the payload starts after the 16-byte header */

            // Inputs of 12 to 15 bytes pass both reads but hold no complete header.
            if (rawData.length < inBytes) {
                return false;
            }

            // The stored form copies everything after the 16-byte header and ignores rawSize.
            if (magic == 0x414c454d) /* MELA: stored uncompressed */ {
                decompressedData[0] = new byte[rawData.length - (int) inBytes];
                ArrayHelper.copy(rawData, (int) inBytes, decompressedData[0], 0, decompressedData[0].length);
                return true;
            }

            if (magic != 0x75465a4c) /* LZFu */ {
                return false;
            }

            /* LZFu: a flag byte and eight 2-byte references yield at most 8 output bytes per input byte */
            if (rawSize > (rawData.length - inBytes) * 8L || rawSize > Integer.MAX_VALUE - rtfHeader.length) {
                return false;
            }

            // The guard above keeps rtfHeader.length + rawSize within int range for this
            // allocation.
            decompressedData[0] = new byte[rtfHeader.length + (int) rawSize];

            ArrayHelper.copy(rtfHeader, 0, decompressedData[0], 0, rtfHeader.length);

            dictPos = rtfHeader.length;

            while (dictPos < decompressedData[0].length) {
                outBytes++;
                // Every eighth token starts with a fresh flag byte. For the other seven, the
                // previous flags are shifted so that bit 0 always belongs to the current token.
                if ((outBytes - 1) % 8 == 0) {
                    flags = readUnsignedByte(rawData, (int) (inBytes++));
                } else {
                    flags = (0xFFFFFFFFL & flags) >> 1;
                }

                // A clear bit means one literal byte is copied from the input.
                if ((0xFFFFFFFFL & flags & 1) != 1) {
                    decompressedData[0][(int) (dictPos++)] = rawData[(int) (inBytes++)];
                    continue;
                }

                long hi = readUnsignedByte(rawData, (int) (inBytes++));
                long lo = readUnsignedByte(rawData, (int) (inBytes++));
                // A reference is two bytes. The 12-bit offset comes from hi and the top nibble of
                // lo, and the length is the low nibble plus 2, so 2 to 17 bytes. Example: hi 0x12
                // and lo 0x34 give offset 0x123 (291) and length 4 + 2 = 6.
                copyPos = 0xFFFFFFFFL & ((hi << 4) & 0xFFFFFFFFL) | (0xF0 & (lo & 0xFFFFFFFFL)) >> 4;
                copyLen = (0x0F & (lo & 0xFFFFFFFFL)) + 2;

                // Offsets are positions within 4096-byte windows aligned to index 0 of the buffer,
                // which is the start of rtfHeader. The window holding dictPos is tried first.
                // Example: offset 291 at dictPos 5000 gives 4096 + 291 = 4387.
                copyPos = 0xFFFFFFFFL & ((dictPos / 4096 * 4096) & 0xFFFFFFFFL) + (copyPos & 0xFFFFFFFFL);

                // An offset past dictPos belongs to the previous window. Example: offset 291 at
                // dictPos 4200 first gives 4387, so 291 is used. A previous window below index 0
                // gives a negative index, which throws and makes the method return false.
                if ((copyPos & 0xFFFFFFFFL) > dictPos) {
                    copyPos = (copyPos & 0xFFFFFFFFL) - 4096;
                }

                long length = (copyPos & 0xFFFFFFFFL) + (copyLen & 0xFFFFFFFFL);

                // The copy goes one byte at a time because a reference may overlap the bytes it is
                // producing. The source then reads bytes written earlier in the same copy, which
                // repeats a short run. A copy that runs past the end of the buffer throws, and the
                // block is reported as undecodable.
                while ((copyPos & 0xFFFFFFFFL) < (length & 0xFFFFFFFFL)) {
                    decompressedData[0][(int) (dictPos++)] = decompressedData[0][(int) (copyPos++)];
                }
            }

            // This drops the preloaded header so that exactly rawSize decoded bytes are returned.
            byte[] temp = decompressedData[0];

            decompressedData[0] = new byte[(int) rawSize];

            ArrayHelper.copy(temp, rtfHeader.length, decompressedData[0], 0, decompressedData[0].length);

            return true;
        } catch (IllegalArgumentException ex) {
            decompressedData[0] = null;
            return false;
        } catch (ArrayIndexOutOfBoundsException ex) {
            decompressedData[0] = null;
            return false;
        }
    }

    /// <summary>
    /// Determines whether the specified value is a GUID.
    /// </summary>
    /// <param name="value">The string value to check.</param>
    /// <returns>true if the value is a GUID; false otherwise.</returns>
    static boolean isGuid(String value) {
        if (StringUtils.isNullOrEmpty(value)) return false;

        // Surrounding whitespace is ignored. The accepted forms are 36 characters, or 38 with '{'
        // first and '}' at index 37.
        value = StringUtils.trim(value);

        boolean flag = false;
        if ('{' == value.charAt(0)) {
            if (value.length() > 37 && '}' == value.charAt(37))
                flag = 38 == value.length();
        } else {
            flag = 36 == value.length();
        }

        if (flag) {
            int start = 0;
            int end;
            if ('{' == value.charAt(0))
                start = 1;
            // Hyphens must sit at positions 8, 13, 18 and 23, each shifted by one after an opening
            // brace.
            flag = ('-' == value.charAt(8 + start))
                    && ('-' == value.charAt(13 + start))
                    && ('-' == value.charAt(18 + start))
                    && ('-' == value.charAt(23 + start));
            if (flag) {
                end = value.length() - start;
                // The closing brace is outside the checked range. Every other character must be a
                // hex digit or '-'.
                for (int i = start; i < end; i++) {
                    char c = value.charAt(i);
                    flag = (('A' <= c && 'F' >= c) || ('a' <= c && 'f' >= c) || ('0' <= c && '9' >= c) || ('-' == c));

                    if (!flag)
                        break;
                }
            }
        }

        return flag;
    }


    /// <summary>
    /// Converts the specified long integer to a byte array in little-endian order.
    /// </summary>
    /// <param name="i">The long integer to convert.</param>
    /// <returns>A byte array representing the long integer in little-endian order.</returns>
    static byte[] toLittleEndianBytes(long i) {
        // Only the low 32 bits are written, least significant first, and higher bits are dropped.
        // Example: 0x01020304 gives 04 03 02 01.
        return new byte[]{(byte) (i & 0xFF),
                (byte) ((i & 0xFF00) >> 8),
                (byte) ((i & 0xFF0000) >> 16),
                (byte) ((i & 0xFF000000) >> 24)};

    }

    /// <summary>
    /// Reads an unsigned byte from the specified byte array and index.
    /// </summary>
    /// <param name="bytes">The byte array.</param>
    /// <param name="index">The index of the byte to read.</param>
    /// <returns>The unsigned byte value as a long integer.</returns>
    private static long readUnsignedByte(byte[] bytes, int index) {
        // The mask avoids sign extension, so byte 0xF0 reads as 240, not -16.
        return bytes[index] & 0xFF;
    }

    /// <summary>
    /// Reads an unsigned 32-bit integer from the specified byte array and index in little-endian byte order.
    /// </summary>
    /// <param name="bytes">The byte array.</param>
    /// <param name="index">The index of the 32-bit integer to read.</param>
    /// <returns>The unsigned 32-bit integer value as a long.</returns>
    private static long readUint32LittleEndian(byte[] bytes, int index) {
        if (index + 4 > bytes.length)
            throw new IllegalArgumentException("Parameter name: index");

        // Each shifted byte is masked to 32 bits as a long so that a high byte of 0x80 or more
        // does not sign-extend. Example: bytes 01 00 00 80 read as 2147483649 (0x80000001), not as
        // a negative number.
        return (((bytes[3 + index] & 0xFF) << 24) & 0xFFFFFFFFL |
                ((bytes[2 + index] & 0xFF) << 16) & 0xFFFFFFFFL |
                ((bytes[1 + index] & 0xFF) << 8) & 0xFFFFFFFFL |
                (bytes[0 + index] & 0xFF)) & 0xFFFFFFFFL;
    }

    /// <summary>
    /// Finds the zero-based index of the first occurrence of the specified byte array within the data byte array.
    /// </summary>
    /// <param name="data">The byte array to search within.</param>
    /// <param name="needle">The byte array to search for.</param>
    /// <returns>The zero-based index of the first occurrence of the needle if found; otherwise, -1.</returns>
    static int indexOfBytes(byte[] data, String needle) {
        return indexOfBytesFrom(data, needle, 0);
    }

    /// <summary>
    /// Returns an array of integers representing the starting index of every occurrence of the specified byte array within the data byte array.
    /// </summary>
    /// <param name="data">The byte array to search within.</param>
    /// <param name="needle">The byte array to search for.</param>
    /// <returns>An array of integers representing the starting index of every occurrence of the needle in the data.</returns>
    static Integer[] findAllOffsets(byte[] data, String needle) {
        ArrayList<Integer> offsets = new ArrayList<Integer>();
        // The needle is ASCII-encoded before comparison.
        byte[] needleBytes = Encoding.ascii.getBytes(needle);

        if (data.length < needleBytes.length) {
            return offsets.toArray(new Integer[offsets.size()]);
        }

        int offset = ArraySearch.indexOf(data, needleBytes[0], 0, data.length);

        while (offset != -1) {
            // Later candidates lie further right, so once one is too close to the end no match can
            // follow.
            if (data.length - offset < needleBytes.length) {
                return offsets.toArray(new Integer[offsets.size()]);
            }

            boolean isFound = true;
            for (int j = 0; j < needle.length(); j++) {
                if (data[offset + j] != needleBytes[j]) {
                    isFound = false;
                    break;
                }
            }

            if (isFound) {
                offsets.add(offset);
            }

            // The next search starts one byte after the last candidate, so overlapping matches are
            // all reported. Example: "aa" in "aaa" yields 0 and 1.
            offset = ArraySearch.indexOf(data, needleBytes[0], offset + 1, data.length - (offset + 1));
        }

        return offsets.toArray(new Integer[offsets.size()]);
    }

    /// <summary>
    /// Finds the index of the first occurrence of the specified byte array within the data byte array, starting at the specified index.
    /// </summary>
    /// <param name="data">The byte array to search within.</param>
    /// <param name="needle">The byte array to search for.</param>
    /// <param name="from">The zero-based index at which to start the search.</param>
    /// <returns>The index of the first occurrence of the needle in the data if found; otherwise, -1.</returns>
    static int indexOfBytesFrom(byte[] data, String needle, int from) {
        byte[] needleBytes = Encoding.ascii.getBytes(needle);

        if (data.length < needleBytes.length) {
            return -1;
        }

        int offset = ArraySearch.indexOf(data, needleBytes[0], from, data.length - from);

        while (offset != -1) {
            // No later candidate can fit once one is too close to the end.
            if (data.length - offset < needleBytes.length) {
                return -1;
            }

            boolean isFound = true;
            for (int j = 0; j < needle.length(); j++) {
                if (data[offset + j] != needleBytes[j]) {
                    isFound = false;
                    break;
                }
            }

            if (isFound) {
                return offset;
            }

            offset = ArraySearch.indexOf(data, needleBytes[0], offset + 1, data.length - (offset + 1));
        }
        return offset;
    }

    /// <summary>
    /// Decodes the bytes within the specified range using ASCII encoding.
    /// </summary>
    /// <param name="bytes">The byte array.</param>
    /// <param name="offset">The zero-based index at which to start decoding.</param>
    /// <param name="len">The number of bytes to decode.</param>
    /// <returns>The decoded string.</returns>
    static String decodeBytesRange(byte[] bytes, int offset, int len) {
        byte[] range = new byte[len];
        ArrayHelper.copy(bytes, offset, range, 0, len);
        return Encoding.ascii.getString(range);
    }

    /// <summary>
    /// Replaces the first occurrence of a specified old string in the given string with a specified new string.
    /// </summary>
    /// <param name="str">The string to be modified.</param>
    /// <param name="oldStr">The string to be replaced.</param>
    /// <param name="newStr">The new string to replace the old string with. If null or empty, the old string is removed.</param>
    /// <returns>A new string with the first occurrence of the old string replaced with the new string.</returns>    
    static String replaceSubstring(String str, String oldStr, String newStr) {
        // A null or empty source yields an empty string rather than null, and only the first
        // occurrence is replaced.
        if (StringUtils.isNullOrEmpty(str)) return "";
        if (StringUtils.isNullOrEmpty(oldStr)) return str;
        if (StringUtils.isNullOrEmpty(newStr)) newStr = "";

        int index = str.indexOf(oldStr);
        if (index == -1) return str;

        return StringUtils.insert(StringUtils.remove(str, index, oldStr.length()), index, newStr);

    }

    /// <summary>
    /// Determines whether the given string is an email address.
    /// </summary>
    /// <param name="address">The string to check.</param>
    /// <returns>true if the string is an email address; otherwise, false.</returns>    
    static boolean isEmailAddress(String address) {
        if (address == null)
            return false;

        return RegexHelper.isMatch(address, "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*(\\.\\w+([-.]\\w+)*)*");
    }

    /// <summary>
    /// Determines whether the given string is an Exchange distinguished name (DN).
    /// </summary>
    /// <param name="address">The string to check.</param>
    /// <returns>true if the string is an Exchange DN; otherwise, false.</returns>
    static boolean isExchangeDn(String address) {
        if (address == null)
            return false;

        // Every group and both brackets are optional, so an empty string matches. The "[EX:"
        // prefix and the "]" suffix are checked independently.
        return RegexHelper.isMatchWithOptions(address, "^(\\[EX:)?(/O=['\\w\\d\\s\\-\\&amp;.]+)*(/OU=['\\w\\d\\s\\-\\&amp;.]+)*(/CN=['\\w\\d\\s\\-\\&amp;.]+)*\\]?$", 66);
    }

    /// <summary>
    /// Determines whether the given string is a fax address.
    /// </summary>
    /// <param name="address">The string to check.</param>
    /// <returns>true if the string is a fax address; otherwise, false.</returns>
    static boolean isFaxAddress(String address) {
        if (address == null)
            return false;

        // The "[FAX:" prefix and the "]" suffix are each optional and need not appear together.
        return RegexHelper.isMatchWithOptions(address, "^(\\[FAX:)?(['\\w\\d\\s\\-\\&amp;.]+@)?['\\w\\d\\s\\-\\&amp;.]+\\]?$", 66);
    }

    /// <summary>
    /// Determines whether the given string is a remote fax address.
    /// </summary>
    /// <param name="address">The string to check.</param>
    /// <returns>true if the string is a remote fax address; otherwise, false.</returns>
    static boolean isRemoteFaxAddress(String address) {
        if (address == null)
            return false;

        // After the '@', zero or more /FN=, /SMS=, /VN=, /CO= or /CI= parts may follow. '#' is
        // allowed only inside those values.
        return RegexHelper.isMatchWithOptions(address, "^(\\[RFAX:)?['\\w\\d\\s\\-\\&amp;.]+@((/(FN|SMS|VN|CO|CI)=)['\\w\\d\\s\\-\\&amp;.#]+)*\\]?$", 66);
    }

    // 1 selects the Unicode encoding, anything else ASCII
    static byte[] encodeText(String text, int codePage) {
        return (codePage == 1) ? Encoding.unicode.getBytes(text) : Encoding.ascii.getBytes(text);
    }

    /// <summary>
    /// Encodes a string containing RTF markup with the encoding of the code page reported for that markup.
    /// </summary>
    /// <param name="rtf">String containing RTF markup.</param>
    /// <returns>A byte array representing the encoded RTF markup.</returns>
    static byte[] toCompressedRtf(String rtf) {
        RtfBuffer rtfBuffer = new RtfBuffer();
        rtfBuffer.load(rtf);
        // The buffer is parsed only to learn the code page; the whole original string is then
        // encoded with it.
        Encoding rtfEncoding = Encoding.getEncoding(rtfBuffer.getCodePage());
        rtfBuffer.clear();
        return rtfEncoding.getBytes(rtf);
    }

    /// <summary>
    /// Returns a byte array representing a recipient block with the specified name, display name, and addresses.
    /// </summary>
    /// <param name="name">The recipient's name.</param>
    /// <param name="address">The recipient's email address.</param>
    /// <param name="displayname">The display name of the recipient.</param>
    /// <returns>A byte array representing the recipient block.</returns>
    static byte[] buildRecipientBlock(String name, String address, String displayname) {
        name = StringUtils.trim(name);
        byte[] recipHeader = new byte[]{0x00, 0x00, 0x00, 0x00, (byte) 0x81, 0x2B, 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3,
                0x10, 0x19, (byte) 0x9D, 0x6E, 0x00, (byte) 0xDD, 0x01, 0x0F, 0x54, 0x02, 0x00, 0x00, 0x01, (byte) 0x80};

        byte[] terminator = new byte[]{0x00, 0x00};

        MemoryStream recipData = new MemoryStream();
        try {
            recipData.write(recipHeader, 0, recipHeader.length);

            // The first string is the address, or the trimmed name when the address is null or
            // empty.
            byte[] buffer = Encoding.unicode.getBytes(StringUtils.isNullOrEmpty(address) ? name : address);

            recipData.write(buffer, 0, buffer.length);
            // Each string is closed by two zero bytes.
            recipData.write(terminator, 0, terminator.length);

            buffer = Encoding.unicode.getBytes(displayname);
            recipData.write(buffer, 0, buffer.length);
            recipData.write(terminator, 0, terminator.length);

            buffer = Encoding.unicode.getBytes(name);
            recipData.write(buffer, 0, buffer.length);
            recipData.write(terminator, 0, terminator.length);

            return recipData.toArray();
        } finally {
            if (recipData != null) recipData.dispose();
        }
    }

    /// <summary>
    /// Returns true if the beginning of the specified byte array starts with the same bytes as the specified prefix byte array.
    /// </summary>
    /// <param name="bytes">The byte array to search.</param>
    /// <param name="prefixBytes">The prefix byte array to match.</param>
    /// <param name="len">The length of the prefix byte array to compare.</param>
    /// <returns>True if the beginning of the byte array starts with the prefix, otherwise - false.</returns>
    static boolean bytesStartWith(byte[] bytes, byte[] prefixBytes, int len) {
        // Identical references, including two nulls, count as a match whatever len is.
        if (bytes == prefixBytes) return true;
        if (bytes == null || prefixBytes == null) return false;

        // If either array is shorter than len, the check fails instead of indexing past the end.
        if (bytes.length < len || prefixBytes.length < len) return false;

        for (int j = 0; j < len; j++) {
            if (bytes[j] != prefixBytes[j]) {
                return false;
            }
        }

        return true;
    }

    /// <summary>
    /// Sets the value of a string property in the given MapiMessage object.
    /// </summary>
    /// <param name="propTag">The property tag of the string property.</param>
    /// <param name="value">The new value of the string property.</param>
    /// <param name="message">The MapiMessage object to modify.</param>    
    static void setMapiStringProperty(long propTag, String value, MapiMessage message) {
        if (!StringUtils.isNullOrEmpty(value)) {
            message.setProperty(MapiProperty.fromBytes(propTag, Encoding.unicode.getBytes(value)));
        }
    }

    /// <summary>
    /// Determines the type of image represented by the given image data.
    /// </summary>
    /// <param name="data">The image data to determine the type of.</param>
    /// <returns>An integer code representing the type of image represented by the data.
    /// 3 - BMP, 1 - GIF, 4 - TIFF, 0 - JPEG or PNG, -1 - other.</returns>
    static int imageTypeCode(byte[] data) {
        String mimeType = detectImageMimeType(data);

        // image/png keeps the JPEG code 0. application/octet-stream and any value not in the
        // list fall to -1. This includes application/x-ole-storage and the empty string returned
        // for unknown data.
        switch (imageMimeTypes.indexOf(mimeType)) {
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
     * The order is relied upon: imageTypeCode and buildImageRtf switch on the index into this
     * list. Inserting or reordering entries changes their results.
     */
    private static final MimeTypeList imageMimeTypes = new MimeTypeList(
            "image/bmp",
            "image/gif",
            "image/tiff",
            "image/jpeg",
            "image/png",
            "application/octet-stream"
    );

    /// <summary>
    /// Detects the MIME type of an image based on its binary data.
    /// </summary>
    /// <param name="bytes">The binary data of the image.</param>
    /// <returns>A string representing the MIME type of the image.
    /// Null is returned for data shorter than four bytes, an empty string if the type is not recognized.</returns>
    static String detectImageMimeType(byte[] bytes) {
        if (bytes == null || bytes.length < 4) return null;

        byte[] bitmapBytes = Encoding.ascii.getBytes("BM");
        byte[] gifBytes = Encoding.ascii.getBytes("GIF");

        byte[] tiffRIIBytes = new byte[]{0x49, 0x49, 0x2a};
        byte[] tiffMMIBytes = new byte[]{0x4d, 0x4d, 0x2a};

        byte[] pngBytes = new byte[]{(byte) 137, 80, 78, 71};
        byte[] jpeg1Bytes = new byte[]{(byte) 255, (byte) 216, (byte) 255, (byte) 224};
        byte[] jpeg2Bytes = new byte[]{(byte) 255, (byte) 216, (byte) 255, (byte) 225};

        byte[] oleDocBytes = new byte[]{0x6c, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00};

        // buf holds the first four bytes, and each signature below is compared as a prefix of
        // them.
        byte[] buf = ByteConverter.fromUInt32(ByteConverter.toUInt32(bytes, 0));

        if (bytesStartWith(buf, bitmapBytes, bitmapBytes.length))
            return "image/bmp";

        if (bytesStartWith(buf, gifBytes, gifBytes.length))
            return "image/gif";

        if (bytesStartWith(buf, tiffRIIBytes, tiffRIIBytes.length) ||
                bytesStartWith(buf, tiffMMIBytes, tiffMMIBytes.length))
            return "image/tiff";

        if (bytesStartWith(buf, pngBytes, pngBytes.length))
            return "image/png";

        if (bytesStartWith(buf, jpeg1Bytes, jpeg1Bytes.length) ||
                bytesStartWith(buf, jpeg2Bytes, jpeg2Bytes.length))
            return "image/jpeg";

        // The OLE signature is eight bytes long, so the first eight bytes are taken here.
        buf = ByteConverter.fromUInt64(ByteConverter.toUInt64(bytes, 0));

        if (bytesStartWith(buf, oleDocBytes, oleDocBytes.length))
            return "application/x-ole-storage";

        // Unknown data gives an empty string, which differs from the null returned for data under
        // four bytes.
        return "";
    }

    /// <summary>
    /// Builds a binary object (BLOB) containing a MAPI creation time property for the current date and time and a new GUID.
    /// </summary>
    /// <returns>A byte array representing the creation time BLOB.</returns>    
    static byte[] buildCreationTimeBlob() {
        byte[] blob = null,
                middle = new byte[]{0x04, 0x00, 0x00, 0x00, (byte) 0x82, 0x00, (byte) 0xE0, 0x00, 0x74, (byte) 0xC5, (byte) 0xB7, 0x10, 0x1A, (byte) 0x82, (byte) 0xE0, 0x08},
                zeros = new byte[4];

        // The creation time is taken in UTC at the moment the blob is built.
        MapiProperty timeProp = MapiProperty.fromDateTime(MapiPropertyTag.PR_CREATION_TIME, SystemClock.now().toUniversalTime());

        byte[] quadZeros = new byte[8];

        // A new GUID is made on each call, so each call yields different bytes.
        byte[] guid = GuidGenerator.newGuid().toByteArray();
        byte[] guidLen = ByteConverter.fromInt32(guid.length);

        // Layout: the fixed 16-byte prefix, four zero bytes, the time property data, eight zero
        // bytes, the GUID length, then the GUID.
        blob = ByteArrayJoiner.concat(blob, middle);
        blob = ByteArrayJoiner.concat(blob, zeros);
        blob = ByteArrayJoiner.concat(blob, timeProp.getData());
        blob = ByteArrayJoiner.concat(blob, quadZeros);
        blob = ByteArrayJoiner.concat(blob, guidLen);
        blob = ByteArrayJoiner.concat(blob, guid);

        return blob;
    }

    /// <summary>
    /// Joins the display names of all the email addresses in the provided <paramref name="mailAddressCollection"/> with a semicolon delimiter.
    /// </summary>
    /// <param name="mailAddressCollection">A collection of email addresses.</param>
    /// <returns>A string containing the display names of all the email addresses in the <paramref name="mailAddressCollection"/> separated by semicolons.
    /// If an email address does not have a display name, its email address is used instead.</returns>    
    static String joinAddressDisplayNames(MailAddressCollection mailAddressCollection) {
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < mailAddressCollection.size(); i++) {
            String dn = mailAddressCollection.get(i).getDisplayName();

            // An empty display name falls back to the address. Example: names "A" and "" with
            // address "b" give "A;b".
            if (dn.length() > 0) {
                builder.append(dn).append(";");
            } else {
                builder.append(mailAddressCollection.get(i).getAddress()).append(";");
            }
        }
        // This drops the trailing ';'. An empty collection yields an empty string.
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }


    /// <summary>
    /// Returns a plain text body for the specified <paramref name="message"/>.
    /// </summary>
    /// <param name="message">The <see cref="MailMessage"/> object that represents an email message.</param>
    /// <returns>The plain text body for the specified <paramref name="message"/> object.</returns>    
    static String getPlainTextBody(MailMessage message) {
        String body = message.getTextBody();

        if (!StringUtils.isNullOrEmpty(body))
            return body;

        if (!StringUtils.isNullOrEmpty(message.getBody()))
            return message.getBody();

        // Only the first text/plain view is read, because the method returns from inside the loop.
        for (int i = 0; i < message.getAlternateViews().size(); i++) {
            if (StringUtils.compare(message.getAlternateViews().get(i).getContentType().getMediaType(), "text/plain") == 0) {
                try {

                    Encoding defaultEncoding = (message.getAlternateViews().get(i).getCharsetInfo().getEncoding() != null)
                            ? message.getAlternateViews().get(i).getCharsetInfo().getEncoding() : Encoding.defaultEncoding;

                    RtfTextReader rtfReader = new RtfTextReader(message.getAlternateViews().get(i).getContentStream(), defaultEncoding);
                    return rtfReader.readToEnd();
                } finally {
                    try {
                        // The view's stream is rewound even after a failed read so that later
                        // readers start at the beginning. A rewind failure is logged, not thrown.
                        message.getAlternateViews().get(i).getContentStream().seek(0L, 0);
                    } catch (Exception e) {
                        ExceptionLogger.log(e);
                    }
                }
            }
        }

        return "";
    }

    /// <summary>
    /// Returns the HTML body of an e-mail message, falling back to its text/html alternate view.
    /// </summary>
    /// <param name="msg">The e-mail message to extract the HTML body from.</param>
    /// <returns>The HTML body of the e-mail message, or an empty string if none could be found.</returns>    
    static String getHtmlBodyText(MailMessage msg) {
        String body = msg.getHtmlBody();
        if (!StringUtils.isNullOrEmpty(body)) {
            return body;
        }

        for (int i = 0; i < msg.getAlternateViews().size(); i++) {
            if (StringUtils.compare(msg.getAlternateViews().get(i).getContentType().getMediaType(), "text/html") == 0) {
                try {
                    Encoding defaultEncoding = (msg.getAlternateViews().get(i).getCharsetInfo().getEncoding() != null)
                            ? msg.getAlternateViews().get(i).getCharsetInfo().getEncoding() : Encoding.defaultEncoding;

                    RtfTextReader rtfReader = new RtfTextReader(msg.getAlternateViews().get(i).getContentStream(), defaultEncoding);
                    return rtfReader.readToEnd();
                } finally {
                    try {
                        // As in getPlainTextBody, the stream is rewound and rewind errors are only
                        // logged.
                        msg.getAlternateViews().get(i).getContentStream().seek(0L, 0);
                    } catch (Exception e) {
                        ExceptionLogger.log(e);
                    }
                }
            }
        }

        return "";
    }

    /// <summary>
    /// Gets the RTF body bytes from the given MailMessage object.
    /// </summary>
    /// <param name="message">The MailMessage object to extract the RTF body bytes from.</param>
    /// <returns>A byte array containing the RTF body of the email message.</returns>    
    static byte[] getRtfBodyBytes(MailMessage message) {
        byte[] result = null;

        AlternateViewCollection alternateViews = message.getAlternateViews();

        for (AlternateView av : alternateViews) {
            // The media type is matched case-insensitively.
            if (StringUtils.compareUsing(av.getContentType().getMediaType(), "text/rtf", StringComparisons.OrdinalIgnoreCase) == 0) {
                if (av.getContentStream() != null) {
                    result = new byte[(int) av.getContentStream().getLength()];
                    av.getContentStream().seek(0L, 0);
                    av.getContentStream().read(result, 0, result.length);
                }

                // Only the first text/rtf view is considered, even when its stream is null, in
                // which case null is returned. The stream is left where the read ended.
                break;
            }
        }
        return result;
    }

    /// <summary>
    /// Attempts to extract the RTF text from the given text body, and if unsuccessful uses the provided default body text to extract the RTF.
    /// </summary>
    /// <param name="textBody">The text body from which to extract the RTF text.</param>
    /// <param name="defaultBody">The default body text to use if unable to extract the RTF text from the text body.</param>
    /// <returns>The extracted RTF text, if successful; otherwise, a default RTF template.</returns>    
    static String extractRtfOrDefault(String textBody, String defaultBody) {
        String result = null;
        if (textBody.length() > 0) {
            try {
                result = RtfConverter.convert(textBody);
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }

        // This is reached when the first conversion failed, returned null, or was skipped for
        // empty text. Both conversions log and swallow their exceptions.
        if (result == null && defaultBody.length() > 0) {
            try {
                result = RtfConverter.fromPlainText(defaultBody);
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }

        if (result != null) {
            return result;
        }
        // This fixed RTF document is returned when neither conversion produced a result.
        return "{\\rtf1\\fromtext\\ansi\\ansicpg936\\deff0\\deflang1033\\deflangfe2052{\\fonttbl{\\f0\\fswiss\\fcharset0 Arial;}}\r\n" +
                "{\\*\\generator Msftedit 5.41.15.1507;}\\viewkind4\\uc1\\pard\\f0\\fs20\\par\r\n" +
                "}";
    }

    /// <summary>
    /// Strips unnecessary Microsoft Word markup from the input HTML.
    /// </summary>
    /// <param name="input">The HTML input containing Microsoft Word markup.</param>
    /// <returns>The input HTML with the unnecessary Word markup removed.</returns>            
    public static String stripWordMarkup(String input) {
        String expressionFindFontTags = "<[/]?(font|xml|del|ins|[ovwxp]:\\w+)[^>]*?>";
        String expressionValidTag1 = "<([^>]*)(?:lang|size|face|[ovwxp]:\\w+)=(?:'[^']*'|\"[^\"]*\"|[^\\s>]+)([^>]*)>";
        String expressionValidTag2 = expressionValidTag1;

        // This removes the matching open and close tags themselves; the text between them is kept.
        String temp = RegexHelper.replace(input, expressionFindFontTags, "", 66);
        temp = RegexHelper.replace(temp, expressionValidTag1, "<$1$2>", 66);
        // Each pass removes only one matching attribute per tag, and it removes the last one
        // because the leading group is greedy. That is why the pattern runs twice. Example: in
        // <span lang=a size=b face=c>, only lang=a survives both passes.
        temp = RegexHelper.replace(temp, expressionValidTag2, "<$1$2>", 66);

        return temp;
    }

    /// <summary>
    /// Builds the RTF body of a MailMessage object from its plain text, HTML or text body, embedding inline images.
    /// </summary>
    /// <param name="msg">The MailMessage object to convert.</param>
    /// <returns>The RTF body, or an empty string if the message has no body.</returns>    
    public static String getBodyAsText(MailMessage msg) {
        // A null body returns before the body type is read.
        if (msg.getBody() == null) {
            return "";
        }

        String result;
        switch (msg.getBodyType()) {
            case 0:
                result = RtfConverter.fromPlainText(msg.getBody());
                break;
            case 1: {
                String replaced = null;

                String htmlBody = msg.getHtmlBody();
                // Only HTML that carries the Word generator meta tag is stripped before
                // conversion.
                if (htmlBody.contains("meta name=\"Generator\" content=\"Microsoft Word")) {
                    // Clean up Word-generated HTML
                    htmlBody = stripWordMarkup(htmlBody);
                }

                String html = RtfConverter.fromHtml(htmlBody, msg.getPreferredEncoding());
                // Attachments are applied first, then the message's linked resources, then each
                // view's. Once a token is replaced, later sources with the same content id find
                // nothing to replace, so the earlier source wins.
                html = replaceAttachmentImages(msg.getAttachments(), html);
                html = replaceLinkedImages(msg.getLinkedResources(), html);
                for (AlternateView av : msg.getAlternateViews()) {
                    html = replaceLinkedImages(av.getLinkedResources(), html);
                }

                // The formatted pattern is \trwWidth5000\cellx8856; the cell boundary after the
                // table width is removed.
                String patn = StringUtils.format("\\trwWidth5000\\cellx{0}", new Object[]{Integer.valueOf(8856)});
                replaced = html.replace(patn, "\\trwWidth5000");

                // This removes first-line indent keywords of the form \fi167 followed by five
                // digits, for example \fi16712345.
                replaced = RegexHelper.replaceAll(replaced, "\\\\fi167\\d\\d\\d\\d\\d", "");
                result = replaced;
                break;
            }
            case 2: {
                String body = replaceAttachmentImages(msg.getAttachments(), msg.getTextBody());
                result = body;
                break;
            }
            default:
                // Any other body type throws.
                throw new IllegalArgumentException();
        }

        // This replacement applies to all three body types.
        return result.replace("www..", "www.");
    }

    private static String replaceAttachmentImages(AttachmentCollection attachments, String html) {
        for (Attachment att : attachments) {
            // Only image attachments with a content id and a stream are embedded. The stream is
            // rewound before it is read.
            if (att.getContentType() != null && att.getContentType().getMediaType().startsWith("image/") && (!StringUtils.isNullOrEmpty(att.getContentId()) && att.getContentStream() != null)) {
                String contentId = StringUtils.concat(new String[]{"cid:", att.getContentId()});

                byte[] buffer = new byte[(int) att.getContentStream().getLength()];
                if (att.getContentStream().getPosition() != 0L)
                    att.getContentStream().seek(0L, 0);
                att.getContentStream().read(buffer, 0, buffer.length);

                html = replaceInlineImage(html, contentId, att.getContentType().getMediaType(), buffer);
            }
        }
        return html;
    }

    private static String replaceLinkedImages(LinkedResourceCollection linkedResources, String html) {
        for (LinkedResource lr : linkedResources) {
            if (lr.getContentType() != null && ((lr.getContentType().getMediaType().startsWith("image/")) || lr.getContentType().getMediaType().startsWith("application/")) && (!StringUtils.isNullOrEmpty(lr.getContentId()) && lr.getContentStream() != null)) {
                String contentId = StringUtils.concat(new String[]{"cid:", lr.getContentId()});

                byte[] buffer = new byte[(int) lr.getContentStream().getLength()];
                // The stream is rewound first so that one already read elsewhere is still copied
                // whole.
                if (lr.getContentStream().getPosition() != 0L)
                    lr.getContentStream().seek(0L, 0);
                lr.getContentStream().read(buffer, 0, buffer.length);
                html = replaceInlineImage(html, contentId, lr.getContentType().getMediaType(), buffer);
            }
        }
        return html;
    }

    private static String buildImageRtf(String html, String contentType, byte[] imgBytes, String inlineImgToken) {
        StringBuilder rtfBuilder = new StringBuilder();

        // Dispatch is by position in imageMimeTypes. BMP, GIF and octet-stream data are sniffed,
        // JPEG is measured directly, and PNG is embedded without size goals. TIFF and anything
        // else produce no RTF, which leaves the token in place.
        switch (imageMimeTypes.indexOf(contentType)) {
            case 0:
            case 1:
            case 5: // "application/octet-stream"
            {
                String type = detectImageMimeType(imgBytes);
                // Sniffed GIF or BMP data is re-encoded as JPEG so it can be written as \jpegblip.
                // Sniffed PNG data is written as \pngblip. Other sniffed types add nothing and
                // yield null.
                if ("image/gif".equals(type) || "image/bmp".equals(type)) {
                    MemoryStream imageStream = new MemoryStream();
                    try {
                        MemoryStream memoryStream = new MemoryStream(imgBytes);
                        try {
                            ImageTranscoder metafiles = ImageTranscoder.load(memoryStream);
                            metafiles.save(imageStream, JpegEncoderOptions.getDefault());
                            imgBytes = imageStream.toArray();
                            type = "image/jpeg";
                        } finally {
                            if (memoryStream != null) memoryStream.dispose();
                        }
                    } finally {
                        if (imageStream != null) imageStream.dispose();
                    }
                }
                if ("image/jpeg".equals(type)) {
                    RandomAccessStream stream = new MemoryStream(imgBytes);
                    ImageSize size = readJpegSize(stream).copy();
                    // Goals are pixels * 96 / 8, so a 100-pixel width gives 1200. readJpegSize
                    // returns 0 x 0 for data it cannot measure, and those zeros are still written.
                    String widthGoal = StringUtils.format("\\picwgoal{0}", new Object[]{Float.valueOf(size.getWidth() * 96.0F / 8.0F)});
                    String heightGoal = StringUtils.format("\\pichgoal{0}", new Object[]{Float.valueOf(size.getHeight() * 96.0F / 8.0F)});

                    // Goals already written immediately before this token are not added a second
                    // time.
                    if (!html.contains(StringUtils.format("{0}{1}{2}", new Object[]{widthGoal, heightGoal, inlineImgToken})))
                        TextFormatter.appendFormat(rtfBuilder, "{0}{1}", widthGoal, heightGoal);

                    rtfBuilder.append("\\jpegblip\\hex ");
                } else if ("image/png".equals(type)) {
                    rtfBuilder.append("\\pngblip\\hex ");
                }
            }
            break;
            case 3: {
                RandomAccessStream stream2 = new MemoryStream(imgBytes);
                ImageSize size2 = readJpegSize(stream2).copy();
                String widthGoal = StringUtils.format("\\picwgoal{0}", new Object[]{Float.valueOf(size2.getWidth() * 96.0F / 8.0F)});
                String heightGoal = StringUtils.format("\\pichgoal{0}", new Object[]{Float.valueOf(size2.getHeight() * 96.0F / 8.0F)});

                if (!html.contains(StringUtils.format("{0}{1}{2}", new Object[]{widthGoal, heightGoal, inlineImgToken})))
                    TextFormatter.appendFormat(rtfBuilder, "{0}{1}", widthGoal, heightGoal);

                rtfBuilder.append("\\jpegblip\\hex ");
            }
            break;
            case 4: {
                rtfBuilder.append("\\pngblip\\hex ");
            }
        }

        String rtfImg = null;
        // An empty builder means the type is not embedded, and the null result tells
        // replaceInlineImage to leave the token alone.
        if (rtfBuilder.length() > 0) {
            // Each byte becomes two uppercase hex digits, so the hex text is twice the image size.
            for (int i = 0; i < imgBytes.length; i++)
                rtfBuilder.append(StringUtils.format("{0:X2}", new Object[]{Byte.valueOf(imgBytes[i])}));

            rtfImg = rtfBuilder.toString();
        }

        return rtfImg;
    }

    private static String replaceInlineImage(String html, String contentIdRef, String contentType, byte[] imgBytes) {
        String inlineImgToken;
        String rtfImage;

        // Doubled braces are literal, so the token reads {\*\InlineImg cid:<id>;}.
        inlineImgToken = StringUtils.format("{{\\*\\InlineImg {0};}}", new Object[]{contentIdRef});
        rtfImage = buildImageRtf(html, contentType, imgBytes, inlineImgToken);

        // Every occurrence of the token is replaced with the same picture data.
        if (rtfImage != null) {
            html = html.replace(inlineImgToken, rtfImage);
        }
        return html;
    }

    /// <summary>
    /// Reads the size of the JPEG image from the specified stream.
    /// </summary>
    /// <param name="stream">The stream containing the JPEG image data.</param>
    /// <returns>An <see cref="ImageSize"/> object representing the width and height of the JPEG image.</returns>    
    public static ImageSize readJpegSize(RandomAccessStream stream) {
        byte[] u = new byte[4];

        stream.read(u, 0, 4);

        // Only data that starts with SOI followed by an APP0 marker is measured. Anything else,
        // including an APP1 start, gives 0 x 0.
        if ((u[0] & 0xFF) != 0xFF || (u[1] & 0xFF) != 0xD8 || (u[2] & 0xFF) != 0xFF || (u[3] & 0xFF) != 0xE0)
            return new ImageSize(0, 0);

        // startIndex points at the APP0 length field, and that length counts its own two bytes, so
        // the next marker sits at startIndex + nbr. Example: a length of 16 at position 4 puts the
        // next marker at 20.
        long startIndex = stream.getPosition();
        stream.read(u, 0, 2);
        int nbr = ((u[0] & 0xFF) << 8) + (u[1] & 0xFF);
        stream.read(u, 0, 4);

        // The APP0 identifier must be "JFIF" followed by a zero byte.
        if (!"JFIF".equals(Encoding.ascii.decodeRange(u, 0, 4)) || stream.readByte() != 0)
            return new ImageSize(0, 0);

        // Each step skips the two marker bytes plus the segment length just read.
        for (long pos = startIndex + nbr; pos < stream.getLength(); pos += (2 + nbr)) {
            stream.setPosition(pos);
            stream.read(u, 0, 4);
            nbr = ((u[2] & 0xFF) << 8) + (u[3] & 0xFF);

            // Segments with a length under 7, or positions not holding 0xFF, are stepped over.
            if (nbr < 7 || (u[0] & 0xFF) != 0xFF)
                continue;

            // Only a baseline SOF0 frame is measured. An image with no such frame ends with 0 x 0
            // once the stream is exhausted.
            if ((u[1] & 0xFF) != 0xC0)
                continue;

            // This skips the sample-precision byte; height and then width follow as big-endian
            // 16-bit values.
            stream.setPosition(stream.getPosition() + 1);
            stream.read(u, 0, 4);
            int height = ((u[0] & 0xFF) << 8) + (u[1] & 0xFF);
            int width = ((u[2] & 0xFF) << 8) + (u[3] & 0xFF);
            return new ImageSize(width, height);
        }
        return new ImageSize(0, 0);
    }
}
