/*
 * Static helpers that turn strings, byte arrays and streams into text through several stream
 * converters, plus two byte-level helpers. Most methods follow one pattern: get the input bytes
 * with one encoding, run a converter from a source MemoryStream into a target MemoryStream, then
 * read the target bytes back as text, disposing both streams in finally blocks, inner stream
 * first. decodeStream also rewrites the decoded text through the charsetAliases table. The byte
 * helpers check a 128-byte header block against a CRC-16 and fixed fields, and rebuild a byte
 * array around marked parts, turning the bytes outside those parts into ASCII.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.lang.CharClassifier;
import com.aspose.email.internal.b.NumberFormat;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.DiagnosticLog;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class TextCodec
{
    public static String decodeText(String value)
    {
        // Uses the default provider both to get the input bytes and, through its code page, to
        // choose the converter's caches.
        return decodeTextWith(value, EncodingProvider.getDefault());
    }

    public static String decodeTextWith(String value, EncodingProvider encoding)
    {
        // A null encoding is rejected here, before getBytes or getCodePage is called on it.
        Preconditions.requireNonNull(encoding, StringDecoder.decode(new byte[] {}));

        MemoryStream source = new MemoryStream(encoding.getBytes(value));
        try
        {
            MemoryStream memoryStream = new MemoryStream();
            try
            {
                // Both caches come from the same code page, so the output is read back with the
                // encoding that produced the input.
                StreamWriterAdapter decoder = new StreamWriterAdapter();
                decoder.setPrimaryCache(Encodings.getEncoding(encoding.getCodePage()));
                decoder.setSecondaryCache(Encodings.getEncoding(encoding.getCodePage()));

                decoder.transform(source, memoryStream);
                // The result is decoded with the secondary cache, not with the provider that was
                // passed in.
                return decoder.getSecondaryCache().getString(memoryStream.toArray());
            }
            finally
            {
                if (memoryStream != null)
                    memoryStream.dispose();
            }
        }
        finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static String decodeLegacy(String value)
    {
        // A null encoding makes decodeStream use a StreamDecoder built with no arguments.
        return decodeLegacyWith(value, null);
    }

    public static String decodeLegacyWith(String value, EncodingProvider encoding)
    {
        // The input bytes are always UTF-8, whatever encoding is given; encoding only picks the
        // decoder.
        MemoryStream source = new MemoryStream(EncodingProvider.getUtf8().getBytes(value));
        try
        {
            return decodeStream(source, encoding);
        }
        finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static String decodeBytes(byte[] buffer, EncodingProvider encoding)
    {
        // The caller's array backs the source stream; only the stream is disposed here.
        MemoryStream source = new MemoryStream(buffer);
        try
        {
            return decodeStream(source, encoding);
        }
        finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static String decodeStream(com.aspose.email.system.io.Stream value, EncodingProvider encoding)
    {
        // value is not disposed here; callers that open their own stream, such as decodeBytes and
        // decodeLegacyWith, dispose it themselves.
        Preconditions.requireNonNull(value, StringDecoder.decode(new byte[] {}));

        MemoryStream memoryStream = new MemoryStream();
        try
        {
            StreamDecoder decoder;
            if (encoding == null)
            {
                decoder = new StreamDecoder();
            }
            else
            {
                decoder = new StreamDecoder(encoding);
            }

            // The decoder's own codec, set by whichever constructor ran, turns the output bytes
            // back into text.
            decoder.transcode(value, memoryStream);
            StringBuilderWrapper text = new StringBuilderWrapper(decoder.getCodec().toText(memoryStream.toArray()));
            // Each alias pair replaces every occurrence of its key with its value, one pair after
            // another in the dictionary's order, so text produced by one pair can still be
            // rewritten by a later key.
            for (KeyValuePair<String, String> alias : charsetAliases)
            {
                text.replace(alias.getKey(), alias.getValue());
            }
            return text.toString();
        }
        finally
        {
            if (memoryStream != null)
                memoryStream.dispose();
        }
    }

    public static String encodeText(String value)
    {
        // Null and empty both become the empty string, so getBytes never receives null.
        if (StringHelper.isNullOrEmpty(value))
        {
            value = StringHelper.EMPTY;
        }

        MemoryStream source = new MemoryStream(EncodingProvider.getDefault().getBytes(value));
        try
        {
            MemoryStream memoryStream = new MemoryStream();
            try
            {
                FormatStreamWriter encoder = new FormatStreamWriter();
                encoder.setCache(Encodings.getDefault());
                encoder.transform(source, memoryStream);

                // The input bytes come from the default provider, but the converter output is read
                // back as UTF-8.
                return EncodingProvider.getUtf8().toText(memoryStream.toArray());
            }
            finally
            {
                if (memoryStream != null)
                    memoryStream.dispose();
            }
        }
        finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static String encodeStream(com.aspose.email.system.io.Stream source, EncodingProvider encoding)
    {
        MemoryStream memoryStream = new MemoryStream();
        try
        {
            StreamTranscoder encoder = new StreamTranscoder();
            // Without an encoding the transcoder keeps the codec it starts with, and that same
            // codec decodes the result.
            if (encoding != null)
            {
                encoder.setCodec(encoding);
            }

            encoder.transcode(source, memoryStream);
            return encoder.getCodec().toText(memoryStream.toArray());
        }
        finally
        {
            if (memoryStream != null)
                memoryStream.dispose();
        }
    }

    public static String decompressText(String value)
    {
        // Works like encodeStream with no encoding, except that the input is the UTF-8 bytes of
        // value and both streams are owned and disposed here.
        MemoryStream source = new MemoryStream(EncodingProvider.getUtf8().getBytes(value));
        try
        {
            MemoryStream memoryStream = new MemoryStream();
            try
            {
                StreamTranscoder decoder = new StreamTranscoder();
                decoder.transcode(source, memoryStream);

                return decoder.getCodec().toText(memoryStream.toArray());
            }
            finally
            {
                if (memoryStream != null)
                    memoryStream.dispose();
            }
        }
        finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static String compressTextWith(String value, EncodingProvider encoding)
    {
        // Any RuntimeException in this block, including the NullPointerException a null encoding
        // causes at getBytes, is logged and turned into an empty string.
        try
        {
            MemoryStream source = new MemoryStream(encoding.getBytes(value));
            try
            {
                MemoryStream memoryStream = new MemoryStream();
                try
                {
                    StreamReaderFactory encoder = new StreamReaderFactory();
                    // This check runs before the swap below, so when UTF-8 is replaced by the
                    // fallback the encoder stays enabled.
                    if (CharsetRegistry.isSameCharset(encoding, EncodingProvider.getFallback()))
                    {
                        encoder.setEnabled(false);
                    }
                    // The source bytes were already taken as UTF-8; only the output encoding and
                    // the final decoding switch to the fallback.
                    if (CharsetRegistry.isSameCharset(encoding, EncodingProvider.getUtf8()) && requiresUnicodeEscape(value))
                    {
                        encoding = EncodingProvider.getFallback();
                    }

                    encoder.setOutput(encoding);
                    encoder.transform(source, memoryStream);
                    return encoding.toText(memoryStream.toArray());

                }
                finally
                {
                    if (memoryStream != null)
                        memoryStream.dispose();
                }
            }
            finally
            {
                if (source != null)
                    source.dispose();
            }
        }
        catch (RuntimeException e)
        {
            DiagnosticLog.log(e.toString());
            return "";
        }

    }

    // True when a matched numeric reference has a code above 126.
    private static boolean requiresUnicodeEscape(String value)
    {
        // If the regex run times out, no match is examined and the method returns false.
        TaskResult matches = TimeoutRunner.runWithTimeout(new com.aspose.email.internal.regex.Regex(StringDecoder.decode(new byte[] {}), 66), new ExecutionOptions(value));
        if (!matches.isTimedOut())
        {
            for (com.aspose.email.internal.regex.Match m : matches.getResult())
            {
                try
                {
                    // Matches that start with the fixed prefix are parsed from index 3 with the
                    // extra argument 515, the others from index 2; a match that fails to parse is
                    // skipped by the empty catch.
                    long code = StringHelper.startsWith(m.getValue(), StringDecoder.decode(new byte[] {})) ? NumberFormat.parseLong(StringHelper.trim(StringHelper.substring(m.getValue(), 3), new char[] {}), 515) : NumberFormat.parseLong(StringHelper.trim(StringHelper.substring(m.getValue(), 2), new char[] {}));
                    // The mask reads the low 32 bits as unsigned, so a parsed -1 becomes
                    // 4294967295 and counts as above 126.
                    if ((code & 0xFFFFFFFFL) > 126)
                    {
                        return true;
                    }
                }
                catch (RuntimeException ex)
                {
                }
            }
        }

        return false;
    }

    public static String transcodeTextWith(String value, EncodingProvider encoding)
    {
        // A null encoding falls back to the default provider, which then also picks the
        // converter's code page.
        if (encoding == null)
        {
            encoding = EncodingProvider.getDefault();
        }

        try
        {
            MemoryStream source = new MemoryStream(encoding.getBytes(value));
            try
            {
                MemoryStream memoryStream = new MemoryStream();
                try
                {
                    FormatStreamWriter converter = new FormatStreamWriter();
                    converter.setCache(Encodings.getEncoding(encoding.getCodePage()));
                    converter.transform(source, memoryStream);

                    return EncodingProvider.getUtf8().toText(memoryStream.toArray());
                }
                finally
                {
                    if (memoryStream != null)
                        memoryStream.dispose();
                }
            }
            finally
            {
                if (source != null)
                    source.dispose();
            }
        }
        catch (RuntimeException e)
        {
            // Failures are logged and return an empty string instead of propagating.
            DiagnosticLog.log(e.toString());
            return "";
        }
    }

    public static String compressText(String value)
    {
        // Passing null makes transcodeTextWith use the default provider.
        return transcodeTextWith(value, null);
    }

    public static String encodeHeaderWord(String data)
    {
        // Only text that isPlainText accepts is first put into the fixed format; TagFormatter then
        // formats the result either way.
        if (TagFormatter.isPlainText(data))
        {
            data = StringHelper.format(StringDecoder.decode(new byte[] {}), data);
        }
        return new TagFormatter().format(data);
    }

    public static boolean isValidHeaderBlock(byte[] block)
    {
        // Blocks shorter than 128 bytes fail at once; longer blocks are judged on their first 128
        // bytes only.
        if (block.length < 128)
        {
            return false;
        }
        byte[] bl = new byte[128];
        if (block.length == 128)
        {
            // An exact 128-byte block is used directly rather than copied; it is only read
            // afterwards.
            bl = block;
        }
        else if (block.length > 128)
        {
            ArrayCopier.copy(Array.boxing(block), 0, Array.boxing(bl), 0, 128);
        }
        // Byte 0 must be zero and byte 1 must lie in 1..63.
        if ((bl[0] & 0xFF) != 0)
        {
            return false;
        }
        if ((bl[1] & 0xFF) >= 0x40 || (bl[1] & 0xff) <= 0)
        {
            return false;
        }
        // The stored CRC is big-endian in bytes 124 and 125, so 0x12 and 0x34 give 0x1234; it is
        // compared with the CRC of bytes 0..123.
        int v = (bl[125] & 0xFF) + ((bl[124] & 0xff) << 8);
        int v2 = TextCodec.computeCrc16(bl, 124) & 0xFFFF;
        if (v == v2)
        {
            // A matching CRC accepts the block without the field checks below.
            return true;
        }
        // Otherwise the four bytes at offset 69, then the four at offset 65, must read as fixed
        // UTF-8 texts, and bytes 74 and 82 must be zero; the toInt32 and getBytesInt32 round trip
        // yields the same four bytes.
        if (!StringDecoder.decode(new byte[] {}).equals(
                EncodingProvider.getUtf8().toText(BitConverter.getBytesInt32(BitConverter.toInt32(bl, 69)))))
        {
            return false;
        }
        if (!StringDecoder.decode(new byte[] {}).equals(
                EncodingProvider.getUtf8().toText(BitConverter.getBytesInt32(BitConverter.toInt32(bl, 65)))))
        {
            return false;
        }
        if ((bl[74] & 0xFF) != 0)
            return false;
        return (bl[82] & 0xFF) == 0;
    }

    static byte[] splitMimeParts(byte[] data)
    {
        // Offsets of every occurrence of the fixed marker, in the order findAllOffsets returns
        // them.
        Integer[] indices = MessageUtils.findAllOffsets(data, StringDecoder.decode(new byte[] {}));
        int pos = 0;
        // Each marked part is the 4-byte marker, a run of decimal digits, one terminator byte,
        // then as many message bytes as the digits state.
        int magicLength = 4;
        int terminatorLength = 1;
        List<byte[]> buffers = new List<>();

        for (Integer index : indices)
        {
            // Bytes between the previous part and this marker go through sliceToAscii; a reversed
            // range, as when a marker lies inside the previous part, adds an empty array.
            buffers.addItem(TextCodec.sliceToAscii(data, pos, index));
            int[] length = new int[] { 0 };
            int messageLength = TextCodec.parseLength(data, index, length);
            // Marker at 10 with digits 25: length[0] is 2, messageLength is 25, so end is 10 + 4 +
            // 2 + 1 + 25 = 42; a length larger than the whole array sets end to data.length.
            int end = messageLength > data.length ? data.length : index + magicLength + length[0] + terminatorLength + messageLength;
            buffers.addItem(ByteArrayCopier.copyRange(data, index, end));
            pos = end;
        }
        // The tail after the last part is converted the same way, and all pieces are concatenated
        // in order.
        buffers.addItem(TextCodec.sliceToAscii(data, pos, data.length));
        return ByteArrayUtils.concat(buffers);
    }

    /**
     * Reads the decimal digits that start 4 bytes after index, returns their value and stores
     * their count in size[0]; bytes '1', '2', 'x' give 12 with size 2, and a non-digit at once
     * gives 0 with size 0.
     */
    private static int parseLength(byte[] data, int index, int[] size)
    {
        int start = index + 4;
        int length = 0;
        size[0] = 0;
        while (CharClassifier.isDigit((char) (data[start] & 0xFF)))
        {
            length = 10 * length + ((data[start] & 0xFF) - '0');
            size[0]++;
            start++;
        }
        return length;
    }

    private static byte[] sliceToAscii(byte[] data, int startIndex, int endIndex)
    {
        // An empty or reversed range yields an empty array.
        if (startIndex >= endIndex)
        {
            return new byte[] {};
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        for (int p = startIndex; p < endIndex; p++)
        {
            byte b = data[p];
            // ASCII bytes pass through; a byte of 128 or more is replaced by the UTF-8 bytes of
            // the fixed format applied to its unsigned value, so 0xE9 is formatted as 233.
            if ((b & 0xFF) < 128)
            {
                buffer.write(b);
            }
            else
            {
                try
                {
                    buffer.write(EncodingProvider.getUtf8().getBytes(StringHelper.format(StringDecoder.decode(new byte[] {}), TypeCaster.toUnsignedByte(b))));
                }
                catch (IOException e)
                {
                    // OutputStream.write(byte[]) declares IOException, so it is rethrown wrapped
                    // in AsposeException.
                    throw new AsposeException(e);
                }
            }
        }
        return buffer.toByteArray();
    }

    /**
     * Bitwise CRC-16 over data[0..length-1] with polynomial 0x1021, start value 0 and no final
     * XOR, most significant bit first. Each byte is shifted into the high half of d; for each of
     * its 8 bits, when the top bit of crc XOR d is set, crc is shifted and XORed with the
     * polynomial, otherwise only shifted.
     */
    private static int computeCrc16(byte[] data, int length)
    {
        int i = 0;
        int crc = 0;
        int bitMask = 0x1021;
        while (i < length)
        {
            int d = (data[i] & 0xFF) << 8;
            d &= 0xFFFF;
            i++;
            for (int k = 8; k > 0; k--)
            {
                if (((crc ^ d) & 0x8000L) > 0)
                {
                    // Masking to 16 bits around each shift keeps crc within 0..0xFFFF despite the
                    // int arithmetic.
                    crc &= 0xFFFF;
                    crc = (crc << 1) ^ bitMask;
                    crc &= 0xFFFF;
                }
                else
                {
                    crc &= 0xFFFF;
                    crc = crc << 1;
                    crc &= 0xFFFF;
                }
                d &= 0xFFFF;
                d = d << 1;
                d &= 0xFFFF;
            }
        }

        return crc;
    }

    /**
     * Text pairs that decodeStream substitutes into every decoded string; filled once by the
     * static block below.
     */
    private static Dictionary<String, String> charsetAliases = new Dictionary<String, String>();

    static
    {
        charsetAliases.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        charsetAliases.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        charsetAliases.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    }
}
