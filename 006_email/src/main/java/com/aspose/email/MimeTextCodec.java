/*
 * Static helpers that turn strings, byte arrays or streams into text by running them through one
 * of several transform objects. The input goes into a MemoryStream, convert writes into another
 * MemoryStream, and the result is read back with an encoding, with both streams disposed in
 * finally blocks. encodeStream also applies the replacements table, filled once by the static
 * initializer, and then strips a pattern. encodeCompressed and decodeDeflatedWith log any
 * RuntimeException and return an empty string instead of throwing. The class also checks a
 * 128-byte binary header with a CRC-16 and rewrites byte arrays that contain length-prefixed
 * marked runs.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.af.Formatter;
import com.aspose.email.internal.af.PatternMatch;
import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.CharUtils;
import com.aspose.email.internal.core.LongArrayMatcher;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.g.ErrorLogger;
import com.aspose.email.internal.hu.TypeCast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class MimeTextCodec
{
    /**
     * Pairs applied in order by encodeStream to the decoded text; they are set up once when the
     * class loads and not changed elsewhere in this class.
     */
    private static Dictionary replacements;
    
    /**
     * Same as encodeStringWith, using the default encoding for both the input bytes and the output
     * text.
     */
    public static String encodeString(String s)
    {
        return encodeStringWith(s, EncodingHelper.getDefaultEncoding());
    }
    
    /**
     * The encoding turns s into bytes and is also set as the transform's input and output
     * encoding; the result is read with getOutputEncoding, and the inner stream is disposed before
     * the outer one.
     */
    public static String encodeStringWith(String s, EncodingHelper encoding)
    {
        ArgumentChecks.requireNonNull(encoding, XorStringDecoder.decode(new byte[] {}));
        String result;
        final MemoryStream data = new MemoryStream(encoding.getBytes(s));
        try
        {
            final MemoryStream output = new MemoryStream();
            try
            {
                final StringEncodeTransform transform = new StringEncodeTransform();
                transform.setEncoding(encoding);
                transform.setOutputEncoding(encoding);
                transform.convert((Stream)data, (Stream)output);
                final byte[] bytes = output.toArray();
                result = transform.getOutputEncoding().getString(bytes);
            }
            finally
            {
                output.dispose();
            }
            
        }
        finally
        {
            data.dispose();
        }
        return result;
    }
    
    public static String decodeString(String s)
    {
        // Passing null makes encodeStream use StreamDecodeTransform's no-argument constructor.
        return decodeStringWith(s, null);
    }
    
    public static String decodeStringWith(String s, EncodingHelper asposeEncoding)
    {
        // s is turned into bytes with the ASCII encoding before decoding, unlike encodeString,
        // which uses the default encoding.
        final MemoryStream data = new MemoryStream(EncodingHelper.getAsciiEncoding().getBytes(s));
        try
        {
            return encodeStream((Stream)data, asposeEncoding);
        }
        finally
        {
            data.dispose();
        }
        
    }
    
    /**
     * Follows the same path as decodeStringWith but starts from raw bytes, so no text conversion
     * happens before the transform.
     */
    public static String decodeBytes(final byte[] buffer, EncodingHelper asposeEncoding)
    {
        final MemoryStream data = new MemoryStream(buffer);
        try
        {
            return encodeStream((Stream)data, asposeEncoding);
        }
        finally
        {
            data.dispose();
        }
        
    }
    
    /**
     * Does not dispose data, which stays with the caller. The output is decoded with the
     * transform's output encoding, each replacement pair is applied over the whole text, and every
     * match of a pattern is then removed.
     */
    public static String encodeStream(final Stream data, EncodingHelper asposeEncoding)
    {
        ArgumentChecks.requireNonNull(data, XorStringDecoder.decode(new byte[] {}));
        
        final MemoryStream buffer = new MemoryStream();
        try
        {
            final StreamDecodeTransform transform = (asposeEncoding == null) ? new StreamDecodeTransform() :  new StreamDecodeTransform(asposeEncoding);
            transform.convert((Stream)data, (Stream)buffer);
            byte[] bytes = buffer.toArray();
            final MessageBuilder process = new MessageBuilder(transform.getOutputEncoding().getString(bytes));
            for (final KeyValuePair pair : (Iterable<KeyValuePair>) replacements)
            {
                process.replace((String)pair.getKey(), (String)pair.getValue());
            }
            return Formatter.replaceAll(process.toString(), XorStringDecoder.decode(new byte[] {}), StringUtils.EMPTY);
        }
        finally
        {
            buffer.dispose();
        }
        
    }
    
    public static String decodeCompressed(String input)
    {
        // Null is treated as empty, so getBytes always receives a string.
        if (StringUtils.isNullOrEmpty(input))
        {
            input = StringUtils.EMPTY;
        }
        final MemoryStream data = new MemoryStream(EncodingHelper.getDefaultEncoding().getBytes(input));
        try
        {
            final MemoryStream output = new MemoryStream();
            try
            {
                final CompressedDecodeTransform transform = new CompressedDecodeTransform();
                // The input and the transform use the default encoding, but the result is read as
                // ASCII.
                transform.setEncoding(EncodingHelper.getDefaultEncoding());
                transform.convert((Stream)data, (Stream)output);
                byte[] bytes = output.toArray();
                return EncodingHelper.getAsciiEncoding().getString(bytes);
            }
            finally
            {
                output.dispose();
            }
        }
        finally
        {
            data.dispose();
        }
    }
    
    /**
     * data is neither rewound nor disposed here. The encoding is set only when one is given, so
     * null leaves the transform's own setting.
     */
    public static String compressStream(final Stream data, final EncodingHelper asposeEncoding)
    {
        final MemoryStream output = new MemoryStream();
        try
        {
            final DeflateDecodeTransform transform = new DeflateDecodeTransform();
            if (asposeEncoding != null)
            {
                transform.setEncoding(asposeEncoding);
            }
            transform.convert(data, output);
            byte[] bytes = output.toArray();
            return transform.getOutputEncoding().getString(bytes);
        }
        finally
        {
            output.dispose();
        }
    }
    
    public static String decodeDeflated(final String s)
    {
        // No encoding is set: the input is read as ASCII and the output uses whatever the
        // transform reports.
        final MemoryStream data = new MemoryStream(EncodingHelper.getAsciiEncoding().getBytes(s));
        try
        {
            final MemoryStream output = new MemoryStream();
            try
            {
                final DeflateDecodeTransform transform = new DeflateDecodeTransform();
                transform.convert(data, output);
                byte[] bytes = output.toArray();
                return transform.getOutputEncoding().getString(bytes);
            }
            finally
            {
                output.dispose();
            }
        }
        finally
        {
            data.dispose();
        }
    }
    
    public static String encodeCompressed(final String s, EncodingHelper asposeEncoding)
    {
        // Any RuntimeException, including the one thrown by asposeEncoding.getBytes when
        // asposeEncoding is null, is logged and turned into an empty string.
        try
        {
            final MemoryStream data = new MemoryStream(asposeEncoding.getBytes(s));
            try
            {
                final MemoryStream output = new MemoryStream();
                try
                {
                    final CompressedEncodeTransform transform = new CompressedEncodeTransform();
                    // The escape setting is chosen from the encoding as passed in, before the
                    // switch below, so a switch away from ASCII keeps escaping on.
                    if (sameEncoding(asposeEncoding, EncodingHelper.getFallbackEncoding()))
                    {
                        transform.setEscapeHighBytes(false);
                    }
                    // s has already been turned into bytes with ASCII; only the transform and the
                    // final decoding use the fallback encoding.
                    if (sameEncoding(asposeEncoding, EncodingHelper.getAsciiEncoding()) && hasHighByte(s))
                    {
                        asposeEncoding = EncodingHelper.getFallbackEncoding();
                    }
                    transform.setEncoding(asposeEncoding);
                    transform.convert((Stream)data, (Stream)output);
                    return asposeEncoding.getString(output.toArray());
                }
                finally
                {
                    output.dispose();
                }
            }
            finally
            {
                data.dispose();
            }
        }
        catch (RuntimeException e)
        {
            ErrorLogger.log(e.toString());
            return "";
        }
    }

    private static boolean sameEncoding(EncodingHelper first, EncodingHelper second)
    {
        // Two encodings match when both are null or when their names are equal ignoring case; a
        // single null gives false.
        if (first == null && second == null)
        {
            return true;
        }
        if (first != null && second != null && StringUtils.equalsIgnoreCase(first.getName(), second.getName()))
        {
            return true;
        }
        return false;
    }

    // True when one of the matched escapes encodes a character code above 126.
    private static boolean hasHighByte(String value)
    {
        // Each match is tested on its own: a value that fails to parse is skipped and the scan
        // goes on.
        for (final PatternMatch field : Formatter.findAll(value,
                XorStringDecoder.decode(new byte[] {}), 66))
        {
            try
            {
                long charCode;
                // Values that start with the prefix drop three leading characters and are parsed
                // with the extra argument, while others drop two and use the plain parse; in both
                // cases the text is trimmed before parsing.
                if (StringUtils.startsWith(field.getValue(),
                        XorStringDecoder.decode(new byte[] {})))
                {
                    charCode = LongArrayMatcher.parse(StringUtils.trim(
                            StringUtils.substring(field.getValue(), 3), new char[] {}), 515);
                }
                else
                {
                    charCode = LongArrayMatcher.parse(StringUtils.trim(
                            StringUtils.substring(field.getValue(), 2), new char[] {}));
                }
                if (charCode > 126)
                {
                    return true;
                }
            }
            catch (RuntimeException e)
            {
                continue;
            }
        }
        return false;
    }
    
    public static String decodeDeflatedWith(final String s, EncodingHelper asposeEncoding)
    {
        // Null selects the default encoding for both the input bytes and the transform, while the
        // result is always read as ASCII; runtime failures are logged and give an empty string.
        if (asposeEncoding == null)
        {
            asposeEncoding = EncodingHelper.getDefaultEncoding();
        }
        try
        {
            final MemoryStream data = new MemoryStream(asposeEncoding.getBytes(s));
            try
            {
                final MemoryStream output = new MemoryStream();
                try
                {
                    final DeflateWithEncodingTransform transform = new DeflateWithEncodingTransform();
                    transform.setEncoding(asposeEncoding);
                    transform.convert((Stream)data, (Stream)output);
                    byte[] bytes = output.toArray();
                    return EncodingHelper.getAsciiEncoding().getString(bytes);
                }
                finally
                {
                    output.dispose();
                }
            }
            finally
            {
                data.dispose();
            }
        }
        catch (RuntimeException e)
        {
            ErrorLogger.log(e.toString());
            return "";
        }
    }
    
    public static String decodeDefault(final String s)
    {
        // Uses the default encoding by way of decodeDeflatedWith.
        return decodeDeflatedWith(s, null);
    }
    
    public static String encodeFolded(String value)
    {
        // Text that HtmlToRtfConverter.isPlainText accepts is first put into a format string, so
        // the converter receives the wrapped form.
        if (HtmlToRtfConverter.isPlainText(value))
        {
            value = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { value });
        }
        final HtmlToRtfConverter converter = new HtmlToRtfConverter();
        return converter.convert(value);
    }
    
    // Checks a 128-byte binary header: zero first byte, name length 1..63 and either a
    // matching CRC at offset 124 or the expected type and creator fields.
    public static boolean isValidHeader(final byte[] bytes)
    {
        // Shorter input is rejected before any offset is read.
        if (bytes.length < 128)
        {
            return false;
        }
        // An array of exactly 128 bytes is used in place, while longer input has its first 128
        // bytes copied, so any trailing data is ignored.
        byte[] header = new byte[128];
        if (bytes.length == 128)
        {
            header = bytes;
        }
        else if (bytes.length > 128)
        {
            ArrayHelper.copy(Array.boxing(bytes), 0, Array.boxing(header), 0, 128);
        }
        if ((header[0] & 0xFF) != 0x0)
        {
            return false;
        }
        // The second byte must be 1 to 63.
        if ((header[1] & 0xFF) < 64 && (header[1] & 0xFF) > 0x0)
        {
            // The CRC is stored high byte first, at 124, with the low byte at 125, and covers
            // bytes 0 to 123; a match accepts the header without the field checks.
            if ((header[125] & 0xFF) + ((header[124] & 0xFF) << 8) == (crc16(header, 124) & 0xFFFF))
            {
                return true;
            }
            // Without a CRC match, the four bytes at 69 and then at 65, read as a 32-bit value and
            // turned back into bytes, must read as two fixed ASCII strings, and bytes 74 and 82
            // must be zero.
            if (!XorStringDecoder.decode(new byte[] {}).equals(EncodingHelper.getAsciiEncoding().getString(BitConverter.getBytesInt32(BitConverter.toInt32(header, 69)))))
            {
                return false;
            }
            if (!XorStringDecoder.decode(new byte[] {}).equals(EncodingHelper.getAsciiEncoding().getString(BitConverter.getBytesInt32(BitConverter.toInt32(header, 65)))))
            {
                return false;
            }
            if ((header[74] & 0xFF) != 0)
            {
                return false;
            }
            if ((header[82] & 0xFF) != 0)
            {
                return false;
            }
            return true;
        }
        else
        {
            return false;
        }
    }
    
    // Keeps each marked run with its length-prefixed payload as is and rewrites the bytes between the runs.
    static byte[] splitParts(final byte[] input)
    {
        // Offsets of each occurrence of the marker bytes.
        final Integer[] indexesOfBytes = ByteSearch.indexesOfBytes(input, XorStringDecoder.decode(new byte[] {}));
        final List result = new List();
        int i = 0;
        // i is where the previous kept run ended; the bytes from i up to the next marker are
        // rewritten, and a marker lying before i gives an empty range.
        for (final int startIndex : indexesOfBytes)
        {
            result.addItem(decodeRange(input, i, startIndex));
            final int[] digits = { 0 };
            final int length = parseLength(input, startIndex, digits);
            // The run spans the 4-byte marker, the digits, one separator byte and the payload: a
            // marker at 10 with length 12 gives 10 + 4 + 2 + 1 + 12 = 29. A length above
            // input.length stretches the run to the end of input.
            final int prefixLength = length > input.length ? input.length : startIndex + 4 + digits[0] + 1 + length;
            result.addItem(ByteRanges.copyRange(input, startIndex, prefixLength));
            i = prefixLength;
        }
        // The tail after the last run is rewritten too, or the whole input when no marker was
        // found.
        result.addItem(decodeRange(input, i, input.length));
        return ByteArrayUtils2.concatIterable(result);
    }
    
    // Reads the decimal number after the 4-byte marker; digitCount[0] receives the number of digits.
    private static int parseLength(final byte[] input, int startIndex, final int[] digitCount)
    {
        // Skips the 4-byte marker, then reads digits until a non-digit: "37" gives 37 with a count
        // of 2, and no digits give 0 with a count of 0.
        startIndex += 4;
        int value = 0;
        for (digitCount[0] = 0; CharUtils.isDigit((char)(input[startIndex] & 0xFF)); ++startIndex)
        {
            value = value * 10 + ((input[startIndex] & 0xFF) - 48);
            ++digitCount[0];
        }
        return value;
    }
    
    // Copies bytes below 128 unchanged and writes every other byte through a format string.
    private static byte[] decodeRange(final byte[] input, final int start, final int end)
    {
        // An empty or inverted range yields an empty array.
        if (start >= end)
        {
            return new byte[0];
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        for (int i = start; i < end; ++i)
        {
            final byte b;
            // Bytes are compared unsigned, so values 128 to 255 take the formatted path.
            if (((b = input[i]) & 0xFF) < 128)
            {
                byteArrayOutputStream.write(b);
            }
            else
            {
                try
                {
                    // The signed byte is boxed and formatted, and the resulting text is written as
                    // ASCII bytes; write(byte[]) declares IOException, which is wrapped in
                    // AsposeException.
                    byteArrayOutputStream.write(EncodingHelper.getAsciiEncoding().getBytes(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeCast.box(b) })));
                }
                catch (IOException nested)
                {
                    throw new AsposeException(nested);
                }
            }
        }
        return byteArrayOutputStream.toByteArray();
    }
    
    // CRC-16 with polynomial 0x1021 over the first length bytes.
    private static int crc16(final byte[] input, final int length)
    {
        // Starts from 0 and works through each byte from its high bit down.
        int crc = 0;
        int i = 0;
        while (i < length)
        {
            // The byte is signed, so the shift can sign-extend; masking to 16 bits keeps only the
            // byte in the high half, so -128 gives 0x8000.
            int shifted = input[i++] << 8;
            int leftByte = (shifted & 0xFFFF);
            int j;
            for (j = 8; j > 0; --j)
            {
                // When the top bits of the data and the CRC differ, the CRC shifts and is XORed
                // with 0x1021, otherwise it only shifts; for the single byte 1 the CRC stays 0
                // until the eighth step and ends as 0x1021.
                if (((leftByte & 0xFFFF ^ (crc & 0xFFFF)) & 0x8000) > 0)
                {
                    crc = ((crc & 0xFFFF) << 1 ^ 0x1021);
                    crc &= 0xFFFF;
                }
                else
                {
                    crc = ((crc & 0xFFFF) << 1);
                    crc &= 0xFFFF;
                }
                leftByte = ((leftByte & 0xFFFF) << 1);
                leftByte &= 0xFFFF;
            }
        }
        return crc;
    }
    
    /**
     * Runs once when the class loads, before any method can read the table.
     */
    static
    {
        MimeTextCodec.replacements = new Dictionary();
        MimeTextCodec.replacements.addItem(XorStringDecoder.decode(new byte[] {}), 
        XorStringDecoder.decode(new byte[] {}));
        MimeTextCodec.replacements.addItem(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        MimeTextCodec.replacements.addItem(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
    }
}
