/*
 * Static helpers that turn a string or stream into bytes, push them through a stream converter
 * into a MemoryStream, and decode the output bytes back to a string; the paths differ in how the
 * input is encoded and which encoding reads the result. Memory streams are disposed in finally
 * blocks, innermost first. encodeTextWith and decodeTextWithCharset log any RuntimeException and
 * return an empty string. The class also validates a 128-byte header with a CRC-16 check and
 * splits content around length-prefixed marker blocks, rewriting bytes of 128 and above outside
 * those blocks as text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class MimeTextUtils
{
    /**
     * Decodes the text.
     * @param s The input string.
     * @return The decoded text.
     */
    
    public static String decodeText(String s)
    {
        // Uses the Unicode encoding both to produce the input bytes and as the converter's source
        // and target.
        return decodeTextWith(s, Encoding.getUnicode());
    }
    
    public static String decodeTextWith(String s, Encoding encoding)
    {
        Guard.requireNonNull(encoding, StringDecoder.decodeString(new byte[]{}));
        MemoryStream ms = new MemoryStream(encoding.encode(s));
        try
        {
            MemoryStream ms_1 = new MemoryStream();
            try
            {
                StreamFormatWriter converter = new StreamFormatWriter();
                converter.setSource(encoding);
                converter.setTarget(encoding);
                converter.transform(ms, ms_1);
                
                byte[] bytes = ms_1.toArray();
                // Read after transform, so decoding follows whatever target the converter holds at
                // the end.
                Encoding target = converter.getTarget();
                return target.decode(bytes);
            }
            finally
            {
                if (ms_1 != null)
                {
                    ms_1.dispose();
                }
            }
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }
    
    /**
     * Decodes the text.
     * @param s The input string.
     * @return The decoded text.
     */
    public static String decodeBytesText(String s)
    {
        // Passing null makes decodeStream build its decoder with the default constructor.
        return decodeBytesTextWith(s, null);
    }
    
    public static String decodeBytesTextWith(String s, Encoding encoding)
    {
        // Each char of s becomes one ASCII byte before decoding.
        MemoryStream ms = new MemoryStream(Encoding.getASCII().encode(s));
        try
        {
            return decodeStream(ms, encoding);
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }
    
    public static String decodeBytes(byte[] bytes, Encoding encoding)
    {
        MemoryStream ms = new MemoryStream(bytes);
        try
        {
            return decodeStream(ms, encoding);
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }
    
    /**
     * Decodes the stream.
     * @param stream The stream.
     * @param encoding The encoding.
     * @return The decoded stream.
     */
    public static String decodeStream(Stream stream, Encoding encoding)
    {
        Guard.requireNonNull(stream, StringDecoder.decodeString(new byte[]{}));
        MemoryStream ms_1 = new MemoryStream();
        try
        {
            // A null encoding selects the decoder's default constructor; the encoding that reads
            // the output is taken from the converter after transform.
            TextStreamDecoder converter = encoding == null ? new TextStreamDecoder() : new TextStreamDecoder(encoding);
            converter.transform(stream, ms_1);
            byte[] bytes = ms_1.toArray();
            TextBuilder result = new TextBuilder(converter.getEncoding().decode(bytes));
            // Each pair from the static replacements table is applied over the whole decoded text.
            for (KeyValuePair<String, String> current : MimeTextUtils.replacements)
            {
                result.replace(current.getKey(), current.getValue());
            }
            
            return result.toString();
        }
        finally
        {
            if (ms_1 != null)
            {
                ms_1.dispose();
            }
        }
    }
    
    /**
     * Encodes the given string.
     * @param s The input string.
     * @return The encoded text.
     */
    public static String encodeText(String s)
    {
        // Null input is turned into an empty string so the encode call gets a value.
        if (StringHelper.isNullOrEmpty(s))
        {
            s = StringHelper.EMPTY;
        }
        
        MemoryStream ms = new MemoryStream(Encoding.getUnicode().encode(s));
        try
        {
            MemoryStream ms_1 = new MemoryStream();
            try
            {
                FormatStreamWriter converter = new FormatStreamWriter();
                // The converter reads Unicode input, and its output bytes are read back as ASCII.
                converter.setCache(com.aspose.email.internal.text.Encodings.getUnicode());
                converter.transform(ms, ms_1);
                byte[] bytes = ms_1.toArray();
                return Encoding.getASCII().decode(bytes);
            }
            finally
            {
                if (ms_1 != null)
                {
                    ms_1.dispose();
                }
            }
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }
    
    /**
     * Encodes the stream.
     * @param stream The stream.
     * @param encoding The encoding.
     * @return The string.
     */
    public static String encodeStream(Stream stream, Encoding encoding)
    {
        MemoryStream ms_1 = new MemoryStream();
        try
        {
            TextStreamEncoder converter = new TextStreamEncoder();
            // Without an encoding the converter keeps its default, which also decodes the output.
            if (encoding != null)
            {
                converter.setEncoding(encoding);
            }
            
            converter.transform(stream, ms_1);
            return converter.getEncoding().decode(ms_1.toArray());
        }
        finally
        {
            if (ms_1 != null)
            {
                ms_1.dispose();
            }
        }
    }
    
    /**
     * Converts the ASCII bytes of the given string and decodes the result.
     * @param s The input string.
     * @return The decoded text.
     */
    public static String decodeUtf8Text(String s)
    {
        // Treats s as ASCII bytes and runs them through TextStreamEncoder with default settings.
        MemoryStream msOut = new MemoryStream(Encoding.getASCII().encode(s));
        try
        {
            MemoryStream ms_1 = new MemoryStream();
            try
            {
                TextStreamEncoder converter = new TextStreamEncoder();
                converter.transform(msOut, ms_1);
                byte[] bytes = ms_1.toArray();
                return converter.getEncoding().decode(bytes);
            }
            finally
            {
                if (ms_1 != null)
                {
                    ms_1.dispose();
                }
            }
        }
        finally
        {
            if (msOut != null)
            {
                msOut.dispose();
            }
        }
    }
    
    /**
     * Encodes a string with the given encoding.
     * @param s The input string.
     * @param enc The encoding.
     * @return The encoded text, or an empty string on failure.
     */
    public static String encodeTextWith(String s, Encoding enc)
    {
        try
        {
            MemoryStream msIn = new MemoryStream(enc.encode(s));
            try
            {
                MemoryStream msOut = new MemoryStream();
                try
                {
                    ConfigurableWriter converter = new ConfigurableWriter();
                    // For encodings equivalent to UTF-8, auto flush is turned off on the
                    // converter.
                    if (TextEncodingUtils.areEquivalent(enc, Encoding.getUTF8()))
                    {
                        converter.setAutoFlush(false);
                    }
                    
                    // When the target is ASCII but needsCharsetFix finds a code above 0x7E, the
                    // converter and the final decode switch to UTF-8; the input bytes were already
                    // produced with the original encoding.
                    if (TextEncodingUtils.areEquivalent(enc, Encoding.getASCII()) && needsCharsetFix(s))
                    {
                        enc = Encoding.getUTF8();
                    }
                    
                    converter.setPrimaryEncoding(enc);
                    converter.transform(msIn, msOut);
                    return enc.decode(msOut.toArray());
                }
                finally
                {
                    if (msOut != null)
                    {
                        msOut.dispose();
                    }
                }
            }
            finally
            {
                if (msIn != null)
                {
                    msIn.dispose();
                }
            }
        }
        catch (RuntimeException exc)
        {
            // Any runtime failure is logged at debug level and the method falls through to return
            // an empty string.
            Logger.debug(exc.toString());
        }
        
        return "";
    }
    
    private static boolean needsCharsetFix(String text)
    {
        // The pattern search runs through TimedRunner, and a failed run counts as no fix needed.
        TaskResult<List<PatternMatch>> results = TimedRunner.<PatternMatcher, List<PatternMatch>> runWithTimeout(new PatternMatcher(StringDecoder.decodeString(new byte[]{}), 66), new TaskOptions<String>(text));
        if (results.isFailed())
        {
            return false;
        }
        
        for (PatternMatch current : results.getOutput())
        {
            try
            {
                long code = 0;
                // Matches starting with the decoded prefix are parsed from index 3 with option
                // 0x203, others from index 2; text that fails to parse is skipped by the empty
                // catch below.
                if (StringHelper.startsWith(current.getValue(), StringDecoder.decodeString(new byte[]{})))
                {
                    code = LongParser.parse(StringHelper.trim(StringHelper.substring(current.getValue(), 3), new char[]{}), 0x203);
                }
                else
                {
                    code = LongParser.parse(StringHelper.trim(StringHelper.substring(current.getValue(), 2), new char[]{}));
                }
                
                // Only the low 32 bits are compared, and anything above 0x7E (126, the last
                // printable ASCII char) triggers the fix, e.g. 0xE9 returns true while 0x41 moves
                // on to the next match.
                if ((code & 0x00000000FFFFFFFFL) > 0x7E)
                {
                    return true;
                }
            }
            catch (RuntimeException exc)
            {
            }
            
        }
        
        return false;
    }
    
    public static String decodeTextWithCharset(String s, Encoding charset)
    {
        // A null charset falls back to Unicode, which is how decodeTextDefault calls it.
        if (charset == null)
        {
            charset = Encoding.getUnicode();
        }
        
        try
        {
            MemoryStream msIn = new MemoryStream(charset.encode(s));
            try
            {
                MemoryStream msOut = new MemoryStream();
                try
                {
                    CachedWriter bufferedWriter = new CachedWriter();
                    bufferedWriter.setEncoding(charset);
                    bufferedWriter.transform(msIn, msOut);
                    byte[] bytes = msOut.toArray();
                    // The writer's output is read back as ASCII whatever the charset.
                    return Encoding.getASCII().decode(bytes);
                }
                finally
                {
                    if (msOut != null)
                    {
                        msOut.dispose();
                    }
                }
            }
            finally
            {
                if (msIn != null)
                {
                    msIn.dispose();
                }
            }
        }
        catch (RuntimeException exc)
        {
            Logger.debug(exc.toString());
        }
        
        return "";
    }
    
    public static String decodeTextDefault(String s)
    {
        return MimeTextUtils.decodeTextWithCharset(s, null);
    }
    
    public static String normalizeText(String htmlString)
    {
        // Plain text is first placed into a decoded format string as its only argument before
        // conversion.
        if (HtmlToRtfConverter.isPlainText(htmlString))
        {
            htmlString = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] { htmlString });
        }
        
        HtmlToRtfConverter converter = new HtmlToRtfConverter();
        htmlString = converter.convert(htmlString);
        return htmlString;
    }
    
    public static boolean isValidHeader(byte[] data)
    {
        // Inputs shorter than 128 bytes are rejected; longer ones are checked on their first 128
        // bytes only.
        if (data.length < 128)
        {
            return false;
        }
        
        byte[] header = new byte[128];
        if (data.length == 128)
        {
            header = data;
        }
        else
        {
            if (data.length > 128)
            {
                ArrayUtil.copy(Array.boxing(data), 0, Array.boxing(header), 0, 128);
            }
        }
        
        // Byte 0 must be zero and byte 1 must lie in 1..63.
        if ((header[0] & 0xff) != 0)
        {
            return false;
        }
        
        if ((header[1] & 0xff) >= 64
            || (header[1] & 0xff) <= 0)
        {
            return false;
        }
        
        // Bytes 124 and 125 hold a big-endian 16-bit CRC of bytes 0..123, and a match accepts at
        // once, e.g. 0x12 and 0x34 must equal a computed 0x1234.
        if ((header[125] & 0xff) + ((header[124] & 0xff) << 8) == (crc16(header, 124) & 0xffff))
        {
            return true;
        }
        
        // Without a CRC match, the four bytes at offset 69 and then 65, read as an int and turned
        // back into bytes, must decode as ASCII to the expected constants, and bytes 74 and 82
        // must be zero.
        if (!StringDecoder.decodeString(new byte[]{}).equals(Encoding.getASCII().decode(BitConverter.getBytesInt32(BitConverter.toInt32(header, 69)))))
        {
            return false;
        }
        
        if (!StringDecoder.decodeString(new byte[]{}).equals(Encoding.getASCII().decode(BitConverter.getBytesInt32(BitConverter.toInt32(header, 65)))))
        {
            return false;
        }
        
        if ((header[74] & 0xff) != 0)
        {
            return false;
        }
        
        if ((header[82] & 0xff) != 0)
        {
            return false;
        }
        
        return true;
    }
    
    
    /**
     * Walks the marker offsets in order: bytes before each marker pass through decodeRange, the
     * marker block is copied unchanged, and the tail after the last block is decoded; all pieces
     * are concatenated.
     */
    static byte[] splitMessageParts(byte[] content)
    {
        Integer[] startIndexes = MessageUtils.findAllOffsets(content, StringDecoder.decodeString(new byte[]{}));
        
        List<byte[]> messageParts = new List<byte[]>();
        int lastIndex = 0;
        for (int startIndex : startIndexes)
        {
            byte[] part = decodeRange(content, lastIndex, startIndex);
            messageParts.addItem(part);
            
            int[] ret = new int[] { 0 };
            int partLength = parseLength(content, startIndex, ret);
            int stringLength = ret[0];
            // The block spans 4 bytes, the digits, one more byte and the stated length, e.g. a
            // marker at 100 with digits 12 ends at 100 + 4 + 2 + 1 + 12 = 119.
            int endIndex = partLength + 4 + 1 + stringLength + startIndex;
            // A stated length larger than the whole content clamps the end to content.length.
            if (partLength > content.length)
            {
                endIndex = content.length;
            }
            
            messageParts.addItem(ByteArrayCopier.copyRange(content, startIndex, endIndex));
            
            lastIndex = endIndex;
        }
        
        messageParts.addItem(decodeRange(content, lastIndex, content.length));
        
        return ByteArrayUtils.concat(messageParts);
    }
    
    /**
     * Parses the length.
     * @param content The content.
     * @param startIndex The start index.
     * @param ret_inout The ret inout.
     * @return Int.
     */
    private static int parseLength(byte[] content, int startIndex, int[] ret_inout)
    {
        // Digits start four bytes after the marker and parsing stops at the first non-digit;
        // ret_inout[0] receives the digit count, e.g. 12 gives length 12 and count 2.
        startIndex += 4;
        int len = 0;
        ret_inout[0] = 0;
        while (CharClass.isDigit((char)(content[startIndex] & 0xff)))
        {
            len = len * 10 + ((content[startIndex] & 0xff) - 48);
            ret_inout[0]++;
            startIndex++;
        }
        
        return len;
    }
    
    private static byte[] decodeRange(byte[] content, int start, int end)
    {
        // An empty or inverted range yields an empty array, which covers marker blocks that follow
        // each other directly.
        if (start >= end)
        {
            return new byte[0];
        }
        
        ByteArrayOutputStream ms = new ByteArrayOutputStream();
        
        for (int i = start; i < end; i++)
        {
            byte ch = content[i];
            // Bytes below 128 are copied as they are; the others are replaced by the ASCII bytes
            // of a text formatted from the byte.
            if ((ch & 0xff) < 128)
            {
                ms.write(ch);
            }
            else
            {
                try
                {
                    ms.write(Encoding.getASCII().encode(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] { TypeHelper.box(ch) })));
                }
                catch (IOException e)
                {
                    // write(byte[]) is declared by OutputStream to throw IOException, so the call
                    // is wrapped and rethrown as AsposeException.
                    throw new AsposeException(e);
                }
            }
        }
        
        return ms.toByteArray();
    }
    
    /**
     * CRC16 implementation.
     * @param buf Bytes.
     * @param len Length.
     * @return Ushort.
     */
    
    private static int crc16(byte[] buf, int len)
    {
        // MSB-first CRC-16 with polynomial 0x1021 and initial value 0, masked to 16 bits at each
        // step. For the single byte 0x80 the first bit XORs in the polynomial to give 0x1021, and
        // the remaining seven shifts give 0x9188.
        int crc = 0;
        final int polynomial = 0x1021;
        
        int b;
        
        for (int i = 0; i < len; i++)
        {
            b = buf[i] & 0xff;
            // Moving the byte into the high half lets its top bit be compared with the CRC's bit
            // 15.
            b <<= 8;
            b &= 0xffff;
            
            for (int bit = 8; bit > 0; --bit)
            {
                if ((((b & 0xffff) ^ (crc & 0xffff)) & 0x8000) > 0)
                {
                    crc = (((crc & 0xffff) << 1) ^ polynomial) & 0xffff;
                }
                else
                {
                    crc = ((crc & 0xffff) << 1) & 0xffff;
                }
                
                b = ((b & 0xffff) << 1) & 0xffff;
            }
        }
        
        return crc;
    }
    
    /**
     * Search and replacement pairs applied by decodeStream, filled once by the static block below.
     */
    private static Dictionary<String, String> replacements = new Dictionary<String, String>();
    
    static
    {
        MimeTextUtils.replacements.addItem(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        MimeTextUtils.replacements.addItem(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        MimeTextUtils.replacements.addItem(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
    }
}
