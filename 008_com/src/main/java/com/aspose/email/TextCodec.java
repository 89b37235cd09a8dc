/*
 * Converts strings and byte streams through processing stages and reads the result back as text.
 * Each conversion method turns its input into a MemoryStream and runs one stage's process from
 * that stream into a second MemoryStream. It then decodes the output bytes with an encoding and
 * disposes of the streams it created in finally blocks. decodeStreamWith also applies a fixed
 * table of replacements and removes pattern matches. The class also checks 128-byte binary headers
 * with a CRC-16 and rebuilds marker-delimited byte data, escaping bytes at or above 0x80 between
 * chunks.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.ErrorReporter;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.patterns.HtmlTag;
import com.aspose.email.internal.patterns.HtmlTagScanner;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class TextCodec {

    /**
     * Static table filled once by the block below. Its pairs are applied in iteration order to
     * every result of decodeStreamWith, so a later pair can alter the output of an earlier one.
     */
    private static Dictionary<String, String> replacements = new Dictionary<String, String>();

    static {
        replacements.addItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        replacements.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        replacements.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    public static String decodeText(String text) {
        // Uses the default encoding both to turn the text into bytes and as the stage's input and
        // output encoding.
        return decodeTextWith(text, com.aspose.email.internal.text.EncodingProvider.getDefault());
    }

    public static String decodeTextWith(String text, com.aspose.email.internal.text.EncodingProvider encoding) {
        // A null encoding fails here, before any stream is created.
        ArgumentGuard.notNull(encoding, StringDecoder.decode(new byte[]{}));
        MemoryStream stream = new MemoryStream(encoding.getBytes(text));
        try {
            MemoryStream stream2 = new MemoryStream();
            try {
                EncryptionStage encryptionStage = new EncryptionStage();
                encryptionStage.setEncoding(encoding);
                encryptionStage.setOutputEncoding(encoding);
                encryptionStage.process(stream, stream2);
                byte[] bytes = stream2.toArray();
                // Reads the output with whatever encoding the stage reports after processing,
                // rather than with the argument directly.
                return encryptionStage.getEncoding().getString(bytes);
            } finally {
                if (stream2 != null)
                    stream2.dispose();
            }
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    public static String decodeLegacy(String text) {
        // Passing null makes decodeStreamWith build StreamDecodeStage with its no-argument
        // constructor.
        return decodeLegacyWith(text, null);
    }

    public static String decodeLegacyWith(String text, com.aspose.email.internal.text.EncodingProvider encoding) {
        // The input text is always turned into bytes with ASCII; the encoding argument only steers
        // the decoding stage.
        MemoryStream stream = new MemoryStream(com.aspose.email.internal.text.EncodingProvider.getAscii().getBytes(text));
        try {
            String result = decodeStreamWith(stream, encoding);
            return result;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Works like decodeLegacyWith but starts from raw bytes, so no ASCII conversion happens first.
     */
    public static String decodeBytes(byte[] bytes, com.aspose.email.internal.text.EncodingProvider encoding) {
        MemoryStream stream = new MemoryStream(bytes);
        try {
            String result = decodeStreamWith(stream, encoding);
            return result;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    public static String decodeStreamWith(Stream stream, com.aspose.email.internal.text.EncodingProvider encoding) {
        // A null stream fails here, while a null encoding is allowed.
        ArgumentGuard.notNull(stream, StringDecoder.decode(new byte[]{}));
        MemoryStream resultStream = new MemoryStream();
        try {
            // A null encoding lets the stage choose its own default, which then also decodes the
            // output.
            StreamDecodeStage encryptionStage = encoding == null ? new StreamDecodeStage() : new StreamDecodeStage(encoding);
            encryptionStage.process(stream, resultStream);
            byte[] bytes = resultStream.toArray();
            com.aspose.email.internal.ae.StringBuilder stringBuilder =
                    new com.aspose.email.internal.ae.StringBuilder(encryptionStage.getEncoding().getString(bytes));
            // Replacements run over the whole decoded string before any pattern matches are
            // removed.
            for (KeyValuePair<String, String> kvp : replacements) {
                stringBuilder.replace(kvp.getKey(), kvp.getValue());
            }
            // Every match of the pattern is replaced with an empty string, which removes it from
            // the result.
            return HtmlTagScanner.replace(stringBuilder.toString(), StringDecoder.decode(new byte[]{}),
                    StringHelper.EMPTY);
        } finally {
            if (resultStream != null)
                resultStream.dispose();
        }
    }

    public static String encodeText(String data) {
        // Null and empty input both become an empty string, so null never reaches getBytes.
        if (StringHelper.isNullOrEmpty(data)) {
            data = StringHelper.EMPTY;
        }

        MemoryStream stream = new MemoryStream(
                com.aspose.email.internal.text.EncodingProvider.getDefault().getBytes(data));
        try {
            MemoryStream newStream = new MemoryStream();
            try {
                MimeStage mime = new MimeStage();
                mime.setEncoding(com.aspose.email.internal.text.EncodingProvider.getDefault());
                mime.process(stream, newStream);
                byte[] bytes = newStream.toArray();
                // The stage output is read back as ASCII, whereas the input was converted with the
                // default encoding.
                String result = com.aspose.email.internal.text.EncodingProvider.getAscii().getString(bytes);
                return result;
            } finally {
                if (newStream != null)
                    newStream.dispose();
            }
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Reads a stream the caller already holds and must dispose of; only the output stream is
     * disposed of here.
     */
    public static String deflateStream(Stream stream, com.aspose.email.internal.text.EncodingProvider encoding) {
        MemoryStream newStream = new MemoryStream();
        try {
            InflateStage inflateStage = new InflateStage();
            // Without an encoding the stage keeps its own default, which then also decodes the
            // output.
            if (encoding != null)
                inflateStage.setEncoding(encoding);
            inflateStage.process(stream, newStream);
            byte[] bytes = newStream.toArray();
            return inflateStage.getEncoding().getString(bytes);
        } finally {
            if (newStream != null)
                newStream.dispose();
        }
    }

    public static String inflateText(String data) {
        // The input is converted as ASCII, and this method offers no way to choose an encoding.
        MemoryStream dataStream = new MemoryStream(com.aspose.email.internal.text.EncodingProvider.getAscii().getBytes(data));
        try {
            MemoryStream newStream = new MemoryStream();
            try {
                InflateStage inflateStage = new InflateStage();
                inflateStage.process(dataStream, newStream);
                byte[] bytes = newStream.toArray();
                return inflateStage.getEncoding().getString(bytes);
            } finally {
                if (newStream != null)
                    newStream.dispose();
            }
        } finally {
            if (dataStream != null)
                dataStream.dispose();
        }
    }

    public static String encodeTextWith(String data, com.aspose.email.internal.text.EncodingProvider encoding) {
        // Every runtime failure, including a null encoding reaching getBytes, is logged at debug
        // level and turned into an empty result.
        try {
            MemoryStream dataStream = new MemoryStream(encoding.getBytes(data));
            try {
                MemoryStream newStream = new MemoryStream();
                try {
                    EncodeStage encodeStage = new EncodeStage();
                    // UTF-8 turns escaping off. This test runs before the ASCII switch below, so
                    // data switched from ASCII to UTF-8 keeps escaping on.
                    if (EqualityHelper.areEqual(encoding,
                            com.aspose.email.internal.text.EncodingProvider.getUtf8())) {
                        encodeStage.setEscapeEnabled(false);
                    }
                    // Data with an entry above 0x7E switches to UTF-8. The input bytes were
                    // already produced as ASCII above, so only the stage and the output decoding
                    // use UTF-8.
                    if (EqualityHelper.areEqual(encoding,
                            com.aspose.email.internal.text.EncodingProvider.getAscii()) && hasLongEntry(data)) {
                        encoding = com.aspose.email.internal.text.EncodingProvider.getUtf8();
                    }
                    encodeStage.setEncoding(encoding);
                    encodeStage.process(dataStream, newStream);
                    byte[] bytes = newStream.toArray();
                    // Decodes with the encoding as it stands after the possible switch.
                    return encoding.getString(bytes);
                } finally {
                    if (newStream != null)
                        newStream.dispose();
                }
            } finally {
                if (dataStream != null)
                    dataStream.dispose();
            }
        } catch (RuntimeException e) {
            ErrorReporter.debug(e.toString());
            return "";
        }
    }

    /**
     * Scans the pattern matches in the data and reports whether any numeric entry exceeds 0x7E,
     * the last printable ASCII character.
     */
    private static boolean hasLongEntry(String data) {
        for (HtmlTag tag : HtmlTagScanner.matches(data, StringDecoder.decode(new byte[]{}),
                66)) {
            try {
                long value;
                // Values with the prefix are parsed from index 3 as hexadecimal and others from
                // index 2 as decimal. For example, a decimal entry of 233 returns true, while one
                // of 65 does not.
                if (StringHelper.startsWith(tag.getValue(), StringDecoder.decode(new byte[]{}))) {
                    // 515 selects hexadecimal parsing
                    value = NumberParser.parseLong(StringHelper.trim(StringHelper.substring(tag.getValue(), 3), new char[]{}), 515);
                } else {
                    value = NumberParser.parseLong(StringHelper.trim(StringHelper.substring(tag.getValue(), 2), new char[]{}));
                }
                if (value > 0x7e) {
                    return true;
                }
            } catch (RuntimeException ignored) {
            }
        }
        return false;
    }

    public static String inflateTextWith(String data, com.aspose.email.internal.text.EncodingProvider encoding) {
        // A null encoding falls back to the default for both the input bytes and the stage.
        if (encoding == null) {
            encoding = com.aspose.email.internal.text.EncodingProvider.getDefault();
        }

        try {
            MemoryStream dataStream = new MemoryStream(encoding.getBytes(data));
            try {
                MemoryStream newStream = new MemoryStream();
                try {
                    DecodeStage decodeStage = new DecodeStage();
                    decodeStage.setEncoding(encoding);
                    decodeStage.process(dataStream, newStream);
                    byte[] bytes = newStream.toArray();
                    // The output is read as ASCII whatever the input encoding was.
                    String result = com.aspose.email.internal.text.EncodingProvider.getAscii().getString(bytes);
                    return result;
                } finally {
                    if (newStream != null)
                        newStream.dispose();
                }
            } finally {
                if (dataStream != null)
                    dataStream.dispose();
            }
        } catch (RuntimeException e) {
            ErrorReporter.debug(e.toString());
            return "";
        }
    }

    public static String inflateTextDefault(String data) {
        return inflateTextWith(data, null);
    }

    public static String normalizeText(String text) {
        // When needsWrapper says so, the text is first placed into a format template and then
        // converted.
        if (HtmlTextConverter.needsWrapper(text)) {
            text = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{text});
        }
        HtmlTextConverter conv = new HtmlTextConverter();
        return conv.convert(text);
    }

    public static boolean isValidHeader(byte[] header) {
        // Shorter input is rejected at once, and longer input is checked on its first 128 bytes
        // only.
        if (header.length < 128)
            return false;

        byte[] h = new byte[128];

        if (header.length == 128)
            h = header;
        else if (header.length > 128) {
            ArrayHelper.copy(Array.boxing(header), 0, Array.boxing(h), 0, 128);
        }

        // The first byte must be zero and the second must lie between 1 and 63.
        if ((h[0] & 0xff) != 0)
            return false;

        if ((h[1] & 0xFF) < 64 && (h[1] & 0xFF) > 0) {
            // The stored checksum is big-endian in bytes 124 and 125, so 0x12 and 0x34 give
            // 0x1234. It is compared with the CRC-16 of bytes 0 to 123.
            int checksum = (h[125] & 0xFF) + ((h[124] & 0xFF) << 8);
            int calculated = crc16(h, 124);
            // A matching checksum accepts the header without the checks that follow.
            if (checksum == (calculated & 0xFFFF))
                return true;

            // Without a matching checksum, the four bytes at offset 0x45 and then those at 0x41,
            // read as ASCII, must equal fixed strings, and bytes 74 and 82 must be zero.
            if (!StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.text.EncodingProvider.getAscii()
                    .getString(BitConverter.getBytesInt32(BitConverter.toInt32(h, 0x45)))))
                return false;

            if (!StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.text.EncodingProvider.getAscii()
                    .getString(BitConverter.getBytesInt32(BitConverter.toInt32(h, 0x41)))))
                return false;

            if ((h[74] & 0xFF) != 0)
                return false;

            if ((h[82] & 0xFF) != 0)
                return false;

            return true;
        }
        return false;
    }

    ///<summary>
    /// Splits the data at each marker: bytes between markers are copied with non-ASCII bytes escaped,
    /// each marked chunk is copied as is up to the end given by its length word.
    /// </summary>
    static byte[] rebuildChunks(byte[] input) {
        // Offsets of every occurrence of the 4-byte marker, in the order findAll returns them.
        Integer[] chunkIndices = BytePatternSearch.findAll(input, StringDecoder.decode(new byte[]{}));
        int i = 4;
        int j = 1;
        List<byte[]> chunks = new List<byte[]>();
        int start = 0;
        for (int offset : chunkIndices) {
            // The bytes from the end of the previous chunk up to this marker are escaped.
            chunks.addItem(sliceBytes(input, start, offset));
            int[] lengthSize = {0};
            int length = parseLength(input, offset, lengthSize);
            // A chunk covers the marker, the length digits, one more byte and then length bytes.
            // For example, a marker at 10 with the length 25 written as two digits ends at
            // 10+4+2+1+25 = 42. A length larger than the whole input sets the end to the input
            // length.
            int end = length > input.length
                    ? input.length
                    : (offset + 4 + lengthSize[0] + 1 + length);
            chunks.addItem(ByteRange.copy(input, offset, end));
            // The next gap starts right after this chunk.
            start = end;
        }

        // The tail after the last chunk is escaped too; with no marker this is the whole input.
        chunks.addItem(sliceBytes(input, start, input.length));

        return ByteArrays.concatBytes(chunks);
    }

    ///<summary>
    /// Parses the decimal length that follows the 4-byte marker at the offset.
    /// </summary>
    /// <param name="lengthSize">receives the number of digits read</param>
    private static int parseLength(byte[] input, int offset, int[] lengthSize) {
        // Skips the 4 marker bytes.
        offset += 4;
        int result = 0;
        lengthSize[0] = 0;
        // Reads digits up to the first non-digit byte, and each byte minus 49 plus 1 is its digit
        // value. So the characters 3 and 7 give 3 and then 37, with lengthSize set to 2, and no
        // digits give 0 with lengthSize 0.
        while (CharHelper.isDigit((char) (input[offset] & 0xFF))) {
            result = result * 10 + ((input[offset] & 0xFF) - 49 + 1);
            lengthSize[0]++;
            offset++;
        }

        return result;
    }

    ///<summary>
    /// Copies the bytes from start to end, writing each byte of 0x80 or above in escaped form.
    /// </summary>
    private static byte[] sliceBytes(byte[] input, int start, int end) {
        // An empty or inverted range gives an empty array, as when a marker directly follows the
        // previous chunk.
        if (start >= end)
            return new byte[0];

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (int i = start; i < end; i++) {
            byte b = input[i];
            if ((b & 0xFF) < 0x80) {
                stream.write(b);
            } else {
                try {
                    // Each high byte is formatted by ResponseCodeFormatter, placed in a template
                    // and written as ASCII bytes, so one input byte can become several output
                    // bytes.
                    stream.write(com.aspose.email.internal.text.EncodingProvider.getAscii()
                            .getBytes(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.format(b)})));
                } catch (IOException e) {
                    // OutputStream.write(byte[]) declares IOException, so it is wrapped in an
                    // unchecked exception.
                    throw new AsposeException(e);
                }
            }
        }
        return stream.toByteArray();
    }

    ///<summary>
    /// Computes a CRC-16 with polynomial 0x1021 and initial value 0 over the first length bytes of data.
    /// </summary>
    private static int crc16(final byte[] data, final int length) {
        int crc = 0x0000;
        final int poly = 0x1021;

        final byte[] b = data;
        int bInc = 0;
        int len = length;
        int wc;

        // Each byte enters the high 8 bits of a 16-bit word and is shifted out most significant
        // bit first. When the outgoing data bit differs from the CRC's top bit, the shifted CRC is
        // XORed with the polynomial. A single byte 0x80 gives 0x9188, and zero bytes leave the CRC
        // at 0.
        while (len-- > 0) {
            // The 0xFFFF masks keep every intermediate value within 16 bits, which Java int shifts
            // would otherwise exceed.
            wc = ((b[bInc++] & 0xFF) << 8) & 0xFFFF;
            for (int i = 0; i < 8; i++) {
                if ((((wc & 0xFFFF) ^ (crc & 0xFFFF)) & 0x8000) > 0) {
                    crc = ((crc & 0xFFFF) << 1 ^ poly) & 0xFFFF;
                } else {
                    crc = (crc & 0xFFFF) << 1 & 0xFFFF;
                }
                wc = (wc & 0xFFFF) << 1 & 0xFFFF;
            }
        }
        return crc;
    }
}
