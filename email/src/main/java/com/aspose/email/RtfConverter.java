/*
 * Converts text or bytes by placing the input in a MemoryStream, running one transformer into a
 * second MemoryStream, and turning the output bytes back into a string. Both streams are disposed
 * in finally blocks. The charset parameter decides how the input is turned into bytes, which codec
 * the transformer uses, or both, and this differs from method to method. decodeStream then applies
 * the static replacements table to its decoded text. The byte helpers validate a 128-byte header
 * against a CRC-16 or fixed fields, and rebuild data around marker-delimited segments.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.CharUtil;
import com.aspose.email.internal.util.NumberFormatter2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/// <summary>
/// Static helpers that run text through the format readers and writers.
/// </summary>

class RtfConverter {
    public static String decode(String rtfText) {
        return decodeWith(rtfText, Encodings.getDefault());
    }

    public static String decodeWith(String rtfText, Encodings defaultCharset) {
        Checks.requireNonNull(defaultCharset, ByteStringHelper.decode(new byte[]{}));
        // The input is encoded with the given charset, and the same charset is set as both caches
        // of the adapter.
        MemoryStream buffer = new MemoryStream(defaultCharset.getBytes(rtfText));
        try {
            MemoryStream result = new MemoryStream();
            try {
                StreamWriterAdapter streamWriterAdapter = new StreamWriterAdapter();
                streamWriterAdapter.setPrimaryCache(defaultCharset);
                streamWriterAdapter.setSecondaryCache(defaultCharset);
                streamWriterAdapter.transform(buffer, result);

                // Output bytes are decoded with whatever secondary cache the adapter reports once
                // transform has run.
                return streamWriterAdapter.getSecondaryCache()
                        .getString(result.toArray());
            } finally {
                if (result != null) {
                    result.dispose();
                }
            }
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    public static String decodeDefault(String rtfText) {
        return decodeCharset(rtfText, null);
    }

    public static String decodeCharset(String rtfText, Encodings charset) {
        // The input is always turned into bytes as UTF-8, whatever charset is given; the charset
        // only selects the decoder's codec.
        MemoryStream buffer = new MemoryStream(Encodings.getUtf8().getBytes(rtfText));
        try {
            return decodeStream(buffer, charset);
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    public static String decodeBytes(byte[] buffer, Encodings charset) {
        MemoryStream stream = new MemoryStream(buffer);
        try {
            return decodeStream(stream, charset);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public static String decodeStream(Stream stream, Encodings charset) {
        Checks.requireNonNull(stream, ByteStringHelper.decode(new byte[]{}));
        MemoryStream result = new MemoryStream();
        try {
            // A null charset keeps the decoder's default codec; otherwise the codec is looked up
            // by the charset's code page.
            StreamDecoder rtfReader = (charset == null) ? new StreamDecoder() : new StreamDecoder(EncodingProvider.getEncoding(charset.getCodePage()));
            rtfReader.transcode(stream, result);
            TextBuffer buffer = new TextBuffer(rtfReader.getCodec().toText(result.toArray()));

            // Each replacement pair is applied to the whole decoded text, in the dictionary's
            // iteration order.
            for (KeyValuePair<String, String> entry : replacements) {
                buffer.replace(entry.getKey(), entry.getValue());
            }

            return buffer.toString();
        } finally {
            if (result != null) {
                result.dispose();
            }
        }
    }

    public static String encode(String rtf) {
        // Null becomes the empty string so that getBytes never receives null. The input is read in
        // the default encoding and the output in UTF-8.
        if (StringHelper.isNullOrEmpty(rtf)) {
            rtf = StringHelper.EMPTY;
        }
        MemoryStream buffer = new MemoryStream(Encodings.getDefault().getBytes(rtf));
        try {
            MemoryStream result = new MemoryStream();
            try {
                FormatStreamWriter rtfWriter = new FormatStreamWriter();
                rtfWriter.setCache(Encodings.getDefault());
                rtfWriter.transform(buffer, result);
                return Encodings.getUtf8().getString(result.toArray());
            } finally {
                if (result != null) {
                    result.dispose();
                }
            }
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    public static String encodeStream(Stream rtfStream, Encodings charset) {
        MemoryStream result = new MemoryStream();
        try {
            StreamTranscoder rtfwriter = new StreamTranscoder();
            // Without a charset the transcoder keeps its own codec, and that same codec decodes
            // the output.
            if (charset != null) {
                rtfwriter.setCodec(EncodingProvider.getEncoding(charset.getCodePage()));

            }
            rtfwriter.transcode(rtfStream, result);
            return rtfwriter.getCodec()
                    .toText(result.toArray());
        } finally {
            if (result != null) {
                result.dispose();
            }
        }
    }

    public static String encodeUtf8(String text) {
        MemoryStream buffer = new MemoryStream(Encodings.getUtf8().getBytes(text));
        try {
            MemoryStream result = new MemoryStream();
            try {
                StreamTranscoder rtfWriter = new StreamTranscoder();
                rtfWriter.transcode(buffer, result);
                return rtfWriter.getCodec()
                        .toText(result.toArray());
            } finally {
                if (result != null) {
                    result.dispose();
                }
            }
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    public static String compressText(String text, Encodings charset) {
        try {

            // The input bytes are made with the caller's charset before any switch below. A null
            // charset throws NullPointerException here, which the outer catch turns into an empty
            // result.
            MemoryStream buffer = new MemoryStream(charset.getBytes(text));
            try {
                MemoryStream result = new MemoryStream();
                try {
                    StreamReaderFactory rtfCompressor = new StreamReaderFactory();
                    if (EncodingHelper.sameEncoding(charset, Encodings.getUnicode())) {
                        rtfCompressor.setEnabled(false);
                    }

                    // For UTF-8 input containing a value above 126, output and decoding switch to
                    // Unicode, while the input bytes stay UTF-8.
                    if (EncodingHelper.sameEncoding(charset, Encodings.getUtf8()) && hasEncodedWord(text)) {
                        charset = Encodings.getUnicode();
                    }

                    rtfCompressor.setOutput(EncodingProvider.getEncoding(charset.getCodePage()));
                    rtfCompressor.transform(buffer, result);
                    return charset.getString(result.toArray());
                } finally {
                    if (result != null) {
                        result.dispose();
                    }
                }
            } finally {
                if (buffer != null) {
                    buffer.dispose();
                }
            }
        } catch (RuntimeException ex) {
            // Any runtime failure is logged at debug level and returned as an empty string, so
            // callers cannot tell a failure from empty output.
            Logger.debug(ex.toString());
            return "";
        }
    }

    private static boolean hasEncodedWord(String input) {
        // A match search that times out counts as finding nothing.
        TaskResult encodedWordTask = TimeoutRunner.runWithTimeout(new Regex(ByteStringHelper.decode(new byte[]{}), 66), new ExecutionOptions(input));
        if (!encodedWordTask.isTimedOut()) {
            for (Match word : encodedWordTask.getResult()) {
                try {
                    long value;
                    // Depending on a fixed prefix, the number starts after 3 or after 2 characters
                    // and is parsed with different settings.
                    if (StringHelper.startsWith(word.getValue(), ByteStringHelper.decode(new byte[]{}))) {
                        value = NumberFormatter2.parse(StringHelper.trim(StringHelper.substring(word.getValue(), 3), new char[]{}), 515);
                    } else {
                        value = NumberFormatter2.parse(StringHelper.trim(StringHelper.substring(word.getValue(), 2), new char[]{}));
                    }
                    // Only the low 32 bits are compared. A parsed 200 returns true, while 65 keeps
                    // scanning; matches that fail to parse are skipped.
                    if ((value & 0xffffffffL) > 126L) {
                        return true;
                    }
                } catch (RuntimeException ex) {
                }
            }
        }
        return false;
    }

    public static String encodeText(String text, Encodings charset) {
        // A null charset falls back to the default encoding, which is then used both for the input
        // bytes and as the writer's cache.
        if (charset == null) {
            charset = Encodings.getDefault();
        }
        try {
            MemoryStream buffer = new MemoryStream(charset.getBytes(text));
            try {
                MemoryStream result = new MemoryStream();
                try {
                    FormatStreamWriter rtfCompressor = new FormatStreamWriter();
                    rtfCompressor.setCache(charset);
                    rtfCompressor.transform(buffer, result);

                    byte[] bytes = result.toArray();
                    return Encodings.getUtf8().getString(bytes);
                } finally {
                    if (result != null) {
                        result.dispose();
                    }
                }
            } finally {
                if (buffer != null) {
                    buffer.dispose();
                }
            }
        } catch (java.lang.RuntimeException ex) {
            Logger.debug(ex.toString());
            return "";
        }
    }

    public static String encodeTextDefault(String text) {
        return encodeText(text, null);
    }

    public static String normalizeAddress(String addressList) {
        String rtf = addressList;
        // Input that TagFormatter treats as plain text is first wrapped in a fixed format string,
        // so format always receives the wrapped form.
        if (TagFormatter.isPlainText(rtf)) {
            rtf = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{rtf});
        }

        TagFormatter parser = new TagFormatter();
        return parser.format(rtf);
    }

    public static boolean isValidHeader(byte[] bytes) {
        // Only the first 128 bytes are examined; anything shorter is rejected.
        if (bytes.length < 128) {
            return false;
        }

        byte[] headers = new byte[128];
        if (bytes.length == 128) {
            headers = bytes;
        } else if (bytes.length > 128) {
            ArrayCopier.copy(Array.boxing(bytes), 0, Array.boxing(headers), 0, 128);
        }

        if ((headers[0] & 0xFF) != 0) {
            return false;
        }

        // The second byte must fall between 1 and 63 inclusive.
        if ((headers[1] & 0xFF) >= 64 || (headers[1] & 0xFF) <= 0) {
            return false;
        }

        // The stored checksum is big-endian at offsets 124 and 125, so bytes 0x12 and 0x34 give
        // 0x1234.
        int crc = (headers[125] & 0xFF) + ((headers[124] & 0xFF) << 8);

        // A checksum match over the first 124 bytes accepts the header at once; only a mismatch
        // falls through to the field checks below.
        if (crc == (crc16(headers, 124) & 0xFFFF)) {
            return true;
        }
        // The four bytes at offset 69, converted to an int and back to bytes, are decoded as UTF-8
        // and must equal a fixed string. Offset 65 is checked the same way next.
        if (!ByteStringHelper.decode(new byte[]{})
                .equals(Encodings.getUtf8()
                        .getString(BitConverter.getBytesInt32(BitConverter.toInt32(headers, 69))))) {
            return false;
        }
        if (!ByteStringHelper.decode(new byte[]{})
                .equals(Encodings.getUtf8()
                        .getString(BitConverter.getBytesInt32(BitConverter.toInt32(headers, 65))))) {
            return false;
        }
        if ((headers[74] & 0xFF) != 0) {
            return false;
        }
        if ((headers[82] & 0xFF) != 0) {
            return false;
        }
        return true;
    }

    static byte[] splitParts(byte[] data) {
        // At each marker, the bytes before it go through subBytes and the marked segment goes
        // through SegmentConverter, and the pieces are joined in order. If a marker falls inside
        // the previous segment, subBytes returns an empty prefix for it.
        Integer[] indexes = MailMessageUtils.indexesOf(data, ByteStringHelper.decode(new byte[]{}));
        int prefixLen = 4;
        int massageLen = 1;
        List<byte[]> list = new List<byte[]>();

        int startIndex = 0;
        for (final int index : indexes) {
            list.addItem(subBytes(data, startIndex, index));

            final int[] digitCount = new int[]{0};
            final int number = parseNumber(data, index, digitCount);
            final int realDigitCount = digitCount[0];
            // The segment covers the marker index, 4 bytes, the digits, 1 more byte and the parsed
            // number of bytes. A marker at 10 followed by the digits "12" ends at 10+4+2+1+12 =
            // 29. A number larger than the data length ends the segment at the end of the data.
            int end = (number > data.length) ? (data.length) : (index + prefixLen + realDigitCount + massageLen + number);
            list.addItem(SegmentConverter.convert(data, index, end));
            startIndex = end;
        }
        list.addItem(subBytes(data, startIndex, data.length));
        return ByteUtils.concatAll(list);
    }

    private static int parseNumber(byte[] input, int offset, int[] digitCount) {
        // Reads ASCII decimal digits starting 4 bytes past the offset and returns the count
        // through digitCount[0]. If no digit follows, it returns 0 with a count of 0.
        offset = offset + 4;
        int result = 0;
        digitCount[0] = 0;
        int index = offset;
        while (CharUtil.isDigit((char) (input[index] & 0xFF))) {
            result = result * 10 + ((input[index] & 0xFF) - '0');
            digitCount[0]++;
            index++;
        }
        return result;
    }

    private static byte[] subBytes(byte[] input, int startIndex, int endIndex) {
        if (startIndex >= endIndex) {
            return new byte[]{};
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        for (int index = startIndex; index < endIndex; index++) {
            final byte bb = input[index];
            // Bytes below 0x80 are copied unchanged. Higher bytes are passed through a format
            // string, and the result is written as UTF-8 bytes.
            if ((bb & 0xFF) < 0x80) {
                output.write(bb);
            } else {
                try {
                    output.write(Encodings.getUtf8()
                            .getBytes(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.box(bb)})));
                } catch (IOException e) {
                    throw new AsposeException(e);
                }
            }
        }
        return output.toByteArray();
    }

    private static int crc16(byte[] data, int length) {

        // Bitwise CRC-16 with polynomial 0x1021, initial value 0, most significant bit first and
        // no final XOR. The single byte 0x80 yields 0x1021 on its first bit, then keeps shifting
        // and, once the top bit comes round again, XORs in the polynomial, ending at 0x9188. A
        // length of 0 returns 0.
        final int poly = 0x1021;
        int crc = 0x0000;
        int i = 0;
        int j = length;

        while (i < j) {
            int b = (data[i++] & 0x00FF) << 8;
            b = b & 0x0000FFFF;
            for (int c = 8; c > 0; --c) {
                int v1 = crc & 0x0000FFFF;
                int v2 = b & 0x0000FFFF;
                final int v3 = v1 ^ v2;
                if ((v3 & 0x00008000) > 0) {
                    final int v4 = (crc & 0x0000FFFF) << 1;
                    crc = v4 ^ poly;
                } else {
                    crc = (crc & 0x0000FFFF) << 1;
                }
                crc = crc & 0x0000FFFF;
                b = (b & 0x0000FFFF) << 1;
                b = b & 0x0000FFFF;
            }
            crc = crc & 0x0000FFFF;
        }
        crc = crc & 0x0000FFFF;
        return crc;
    }

    /**
     * Filled once by the static block below; only decodeStream reads it.
     */
    private static Dictionary<String, String> replacements = new Dictionary<String, String>();

    static {
        replacements.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        replacements.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        replacements.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
    }
}
