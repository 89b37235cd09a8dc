/*
 * Static helpers turn strings, byte arrays and streams into text by pushing bytes through a stream
 * coder (Base64Encoder, Base64Decoder, ByteEncoder, QuotedPrintableCodec, DeflateEncoder or
 * DeflateDecoder) from one MemoryStream into another, then reading the output bytes back through a
 * charset. Each helper disposes the MemoryStreams it creates in nested finally blocks, and
 * compress and decompress also catch runtime failures, log them and return an empty string.
 * decodeStream also applies the shared replacements table and one regex removal to its result.
 * Separate byte-level helpers check a 128-byte header with a 16-bit CRC and split a raw buffer
 * around occurrences of a marker.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.CharClassifier;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 
 * string codecs for mail messages.
 *
 */
class StringCodec
{
    /**
     * The replacements applied to decoded text.
     */
    private static Dictionary<String, String> replacements;
    
    /**
     * Fills the shared table once, at class initialization, with three fixed key and value pairs
     * that decodeStream applies to every result.
     */
    static
    {
    	replacements = new Dictionary<String, String>();
    	replacements.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
    	replacements.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
    	replacements.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
    }

    
    /**
     * Decodes a string using the default charset.
     * 
     * @param input the input
     * @return the string
     */
    public static String decodeDefault(String input)
    {
    	// Passes the default encoder, which decode then uses for the input bytes, for the coder's
    	// input and output, and for reading the result.
    	return decode(input, AsciiEncoder.getDefault());    	
    }
    
    /**
     * Decodes a string using the given charset.
     * 
     * @param input the input
     * @param charset the charset
     * @return the string
     */
    public static String decode(String input, AsciiEncoder charset)
    {
        // Checks charset before it is used to turn input into bytes, so no stream is created when
        // the check fails.
        Guard.requireNonNull(charset, zbfi.a(new byte[]{}));
        
        MemoryStream source = new MemoryStream(charset.getBytes(input));

        try
        {
            MemoryStream output = new MemoryStream();

            try
            {
                // The same charset is set as both encoding and output encoding, and the result is
                // read back with getEncoding, which was just set to charset.
                Base64Encoder decoder = new Base64Encoder();

                decoder.setEncoding(charset);
                decoder.setOutputEncoding(charset);

                decoder.process(source, output);

                byte[] buf = output.toArray();
                return decoder.getEncoding().getString(buf);
            }
            finally
            {
                // Disposes output even when process or getString throws; source is disposed
                // afterwards by the outer finally, so streams are released in reverse order of
                // creation.
                if (output != null)
                {
                    output.dispose();
                }
            }
        }
        finally
        {
            if (source != null)
            {
                source.dispose();
            }
        }
    }
    
    public static String encodeDefault(String input)
    {
        // A null encoding makes decodeStream build its ByteEncoder with the no-argument
        // constructor.
        return encode(input, null);
    }
    
    public static String encode(String input, AsciiEncoder encoding)
    {
        // The input is always turned into bytes with the ASCII encoder; encoding only decides
        // which ByteEncoder decodeStream builds and how it reads the result.
        MemoryStream ms = new MemoryStream(AsciiEncoder.getAscii().getBytes(input));
    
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
     * Decodes bytes to a string using the given charset.
     * 
     * @param encoding the bytes to decode.
     */
    public static String decodeBytes(byte[] encoding, AsciiEncoder charset)
    {    	
    	// Wraps the caller's array; the stream is disposed whether decodeStream returns or throws.
    	MemoryStream stream = new MemoryStream(encoding);    	
    	try
    	{
    		return decodeStream(stream, charset);
    	}
    	finally
    	{
    		if (stream != null)
    		{
    			stream.dispose();
    		}
    	}
    }
    
    /**
     * Unlike decode, charset may be null here; only source is checked, and the caller's stream is
     * read but not disposed.
     */
    public static String decodeStream(Stream source, AsciiEncoder charset)
    {
        Guard.requireNonNull(source, zbfi.a(new byte[]{}));
        
        MemoryStream output = new MemoryStream();

        try
        {
            // A null charset leaves the choice of encoding to ByteEncoder's no-argument
            // constructor, and that encoding also reads the output at the end.
            ByteEncoder decoder = charset == null ? new ByteEncoder() : new ByteEncoder(charset);

            decoder.process(source, output);

            byte[] buf = output.toArray();

        	// The decoded text goes into an HtmlStringBuilder so each replacement pair can be
        	// applied in place.
        	HtmlStringBuilder html = new HtmlStringBuilder(decoder.getEncoding().getString(buf));

            // Pairs are applied in the dictionary's iteration order, so a later pair sees text
            // already changed by earlier ones.
            for (KeyValuePair item : replacements)
            {
                html.replace((String) item.getKey(), (String) item.getValue());
            }

        	// Every match of a fixed pattern is then deleted from the text before it is returned.
        	return RegexHelper.replace(html.toString(), zbfi.a(new byte[]{}), StringHelper.EMPTY);
	    }
	    finally
	    {
            if (output != null)
            {
                output.dispose();
            }
        }
      
    }

    /**
     * Converts the string which represents a byte array in BASE64
     * to an 8-bit string.
     *
     * @param base64 The BASE64 string.
     * @return The 8-bit string.
     */
    public static String decodeBase64(String base64)
    {
    	// Null input is mapped to the empty string here, so getBytes never receives null.
    	if (StringHelper.isNullOrEmpty(base64))
    	{
    		base64 = StringHelper.EMPTY;
    	}

    	MemoryStream ms = new MemoryStream(AsciiEncoder.getDefault().getBytes(base64));

	    try
	    {
    		MemoryStream output = new MemoryStream();
    		
    		try
    		{
                // The input is read with the default encoder, but the output bytes are always
                // turned into text with the ASCII encoder.
                Base64Decoder decoder = new Base64Decoder();
                decoder.setEncoding(AsciiEncoder.getDefault());
                decoder.process(ms, output);

                byte[] buf = output.toArray();
                return AsciiEncoder.getAscii().getString(buf);
	        }
	        finally
	        {
	            if (output != null)
	            {
	                output.dispose();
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
    
    public static String encodeStream(Stream stream, AsciiEncoder charset)
    {
        // Declared as Stream and cast back to MemoryStream to read its bytes.
        Stream output = new MemoryStream();
        try
        {
            QuotedPrintableCodec coder = new QuotedPrintableCodec();

            // Without a charset the coder keeps its own default encoding, which also reads the
            // result.
            if (charset != null)
            {
                coder.setEncoding(charset);
            }

            coder.process(stream, output);

            byte[] buf = ((MemoryStream) output).toArray();
            return coder.getEncoding().getString(buf);
        }
        finally
        {
            if (output != null)
            {
                output.dispose();
            }
        }
    }
    
    /**
     * Takes no charset: the input bytes come from the ASCII encoder and the output is read with
     * the coder's default encoding.
     */
    public static String decodeQuotedPrintable(String value)
    {
        MemoryStream ms = new MemoryStream(AsciiEncoder.getAscii().getBytes(value));

	    try
	    {
    		MemoryStream output = new MemoryStream();
    		
    		try
    		{
                QuotedPrintableCodec coder = new QuotedPrintableCodec();
                coder.process(ms, output);

                byte[] buf = output.toArray();
                return coder.getEncoding().getString(buf);
	        }
	        finally
	        {
	            if (output != null)
	            {
	                output.dispose();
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
     * Decompresses the given string using the given encoding.
     * Returns an empty string on failure.
     *
     * @param s the compressed string
     * @return decompressed string
     */
    public static String decompress(String s, AsciiEncoder encoding)
    {
	    // One catch around all the nested blocks turns any runtime failure, including a
	    // NullPointerException from a null encoding at getBytes, into a logged error and an empty
	    // result; the finally blocks dispose both streams before the catch runs.
	    try
	    {
            MemoryStream ms = new MemoryStream(encoding.getBytes(s));

    	    try
    	    {
        		MemoryStream output = new MemoryStream();
        		
        		try
        		{
        			DeflateEncoder decompressor = new DeflateEncoder();

        			 // Strict mode is turned off only when the caller passed the extended encoder;
        			 // an encoder switched to extended below keeps the default setting.
        			 if(EncodingUtils.areEncodingsEqual(encoding, AsciiEncoder.getExtended()))
        			 {
                         decompressor.setStrict(false);
            		 }

        			// When the caller asked for ASCII but the text holds an escaped code above
        			// 0x7E, the extended encoder is used both for the decompressor and for reading
        			// its output.
        			if(EncodingUtils.areEncodingsEqual(encoding, AsciiEncoder.getAscii()) && hasNonAsciiChars(s))
        			{
        				encoding = AsciiEncoder.getExtended();
        			}
 
    				decompressor.setEncoding(encoding);
	                decompressor.process(ms, output);
	                
	                // The result is read with the same, possibly switched, encoding that was given
	                // to the decompressor.
	                return encoding.getString(((MemoryStream) output).toArray());
    	        }
    	        finally
    	        {
    	            if (output != null)
    	            {
    	                output.dispose();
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
    	catch (RuntimeException ex)
    	{
    		Logger2.error(ex.toString());
    		return "";
    	}
    }

    /**
     * Returns true if any matched code in the string is above 0x7E.
     */
    private static boolean hasNonAsciiChars(String chunk)
    {
        long charSetValue; 
        // Scans each match of a fixed pattern with regex options 0x42; a match with a given prefix
        // is parsed from offset 3 with number style 0x203, any other from offset 2 with the plain
        // parser, each after trimming.
        for (RegexMatch match : RegexHelper.matches(chunk, zbfi.a(new byte[]{}), 0x42))
        {
         		// A match that fails to parse is skipped by the empty catch, so it never counts as
         		// non-ASCII.
         		try
                {
         			if (StringHelper.startsWith(match.getValue(), zbfi.a(new byte[]{})))
                        charSetValue = NumberParser.parseWithStyle(StringHelper.trim(StringHelper.substring(match.getValue(), 0x3), new char[] {}), 0x203);
                    else
                        charSetValue = NumberParser.parse(StringHelper.trim(StringHelper.substring(match.getValue(), 2), new char[] {}));

            		// Returns on the first code above 0x7E (126); a parsed 0xE9 (233) gives true,
            		// while 0x41 (65) lets the scan go on.
            		if(charSetValue > 0x7E)
            			return true;
         		}
         		catch (RuntimeException e)
                {
         		}
         	}
    	
    	// No match, or no match above 0x7E, gives false.
    	return false;    	
    }
    
    /**
     * Compresses the given string using the given encoding.
     * Returns an empty string on failure.
     *
     * @param s incoming uncompressed string
     * @param encoding the encoding
     */
    public static String compress(String s, AsciiEncoder encoding)
    {
    	// A null encoding falls back to the default encoder, so this method, unlike decompress,
    	// accepts a null encoding.
    	if (encoding == null)
    	{
    		encoding = AsciiEncoder.getDefault();
    	}
    	
    	try
	    {
            MemoryStream ms = new MemoryStream(encoding.getBytes(s));

    	    try
    	    {
        		MemoryStream output = new MemoryStream();
        		
        		try
        		{
                    // The input bytes come from encoding, but the output is always read back as
                    // ASCII.
                    DeflateDecoder coder = new DeflateDecoder();
                    coder.setEncoding(encoding);
                    coder.process(ms, output);

                    byte[] buf = output.toArray();
                    return AsciiEncoder.getAscii().getString(buf);
    	        }
    	        finally
    	        {
    	            if (output != null)
    	            {
    	                output.dispose();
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
    	catch (RuntimeException ex)
    	{
    		// Logs and returns an empty string on any runtime failure, after the finally blocks
    		// have disposed both streams.
    		Logger2.error(ex.toString());
    		return "";
    	}
    }
    
    public static String encodeUrl(String input)
    {
        // Passes null, so compress uses the default encoder.
        return compress(input, null);
    }

    public static String decodeUrl(String html)
    {
        // Text the converter reports as plain is first placed into a fixed format template; other
        // input goes to a new HtmlToRtfConverter unchanged.
        if (HtmlToRtfConverter.isPlainText(html))
            html = StringHelper.format(zbfi.a(new byte[]{}), new Object[]{html});

        return new HtmlToRtfConverter().convert(html);
    }
       

    /**
     * Checks whether the first 128 bytes form a valid header.
     * @param bytes the data to check
     * @return true if the header is valid
     */
    public static boolean isValidHeader(byte[] bytes)
    {
	    // Fewer than 128 bytes is rejected before any index is read.
	    if (bytes.length < 128)
	        return false;
	
	    byte[] hdr = new byte[128];
	
	    // Exactly 128 bytes are used in place; longer input has its first 128 bytes copied into
	    // hdr, so every later check sees only those bytes.
	    if (bytes.length == 128)
	    {
	        hdr = bytes;
	    }
	    else
	    {
	        if (bytes.length > 128)
	            ArrayCopier.copy(Array.boxing(bytes), 0, Array.boxing(hdr), 0, 128);
	    }
	
	    // Byte 0 must be zero and byte 1 must lie in 1 to 63.
	    if ((hdr[0] & 0xff)  != 0)
	        return false;
	    if ((hdr[1] & 0xff) >= 64 || (hdr[1] & 0xff)  <= 0)
	        return false;
	    // If the CRC stored high byte first at 124 and low byte at 125 equals crc16 over bytes 0
	    // to 123, the header is accepted at once; hdr[124] = 0x12 and hdr[125] = 0x34 store
	    // 0x1234.
	    if (((hdr[125] & 0xff) + ((hdr[124] & 0xff) << 8)) == (crc16(hdr, 124) & 0xffff))
	        return true;
	    // Otherwise the four bytes at offsets 69 and 65, passed through BitConverter and read as
	    // ASCII text, must each equal a fixed tag, and bytes 74 and 82 must be zero.
	    if (!zbfi.a(new byte[]{}).equals(AsciiEncoder.getAscii().getString(BitConverter.getBytesInt32(BitConverter.toInt32(hdr, 69)))))
	        return false;
	    if (!zbfi.a(new byte[]{}).equals(AsciiEncoder.getAscii().getString(BitConverter.getBytesInt32(BitConverter.toInt32(hdr, 65)))))
	        return false;
	    if ((hdr[74] & 0xff) != 0)
	        return false;
	    if ((hdr[82] & 0xff) != 0)
	        return false;
	    return true;
    }


    /**
     * Split binary parts
     */
    static byte[] splitParts(byte[] rawTnef)
    {
        // Each occurrence of a fixed byte pattern starts an embedded part whose length is the run
        // of decimal digits found 4 bytes after it.
        Integer[] entries = ByteSearch.indexesOf(rawTnef, zbfi.a(new byte[]{}));
        List<byte[]> rawParts = new List<byte[]>();
        int previousIndex = 0;

        int entry;

        for (int i = 0; i < entries.length; ++i)
        {
            entry = entries[i];
            // The gap between the previous part and this entry goes through sliceBytes, which
            // rewrites bytes of 0x80 and above.
            rawParts.addItem(sliceBytes(rawTnef, previousIndex, entry));

            int[] to = new int[]
                       {
            	0, 
            };    
            // Returns the parsed length and, through to[0], how many digits were read.
            int partLen = parseNumber(rawTnef, entry, to);
            int nextEntry = to[0];

            // a length larger than the whole buffer ends the part at the buffer's end
            int end = partLen > rawTnef.length ? rawTnef.length : entry + 4 + nextEntry + 1 + partLen;
            // Copies from entry up to end without rewriting; the part covers 4 bytes, the digits,
            // one more byte and partLen bytes, so entry 10, 3 digits and partLen 50 give end 10 +
            // 4 + 3 + 1 + 50 = 68.
            byte[] message = ByteArrayCopier.copyRange(rawTnef, entry, end);
            rawParts.addItem(message);

            // The next gap starts where this part ended.
            previousIndex = end;
        }

    	// The tail after the last part, or the whole buffer when no entry matched, is rewritten
    	// and appended, then all pieces are concatenated in order.
    	rawParts.addItem(sliceBytes(rawTnef, previousIndex, rawTnef.length));    	
        byte[] allParts = ByteArrayUtils.concatenate(rawParts);

        return allParts;
    }

    private static int parseNumber(byte[] value, int start, int[] to)
    {
        // Digits are read from 4 bytes past start until the first non-digit byte, so no digits
        // gives 0 with to[0] = 0.
        start += 4;
        int d = 0;
        
        int i = start;
        to[0] = 0;
        while (CharClassifier.isDigit((char) (value[i] & 0xff)))
        {
            // Builds the number in base 10: the bytes '4' then '2' give 0 * 10 + 4 = 4, then 4 *
            // 10 + 2 = 42.
            d = d * 10 + ((value[i] & 0xff) - 0x30);
            ++to[0];
            i++;
        }
    
        return d;
    }
    
    private static byte[] sliceBytes(byte[] bytes, int start, int end)
    {
        // An empty or reversed range yields an empty array.
        if (start >= end)
        {
        	return new byte[0];
        }
        
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        
        byte b;
        
        for (int i = start; i < end; i++)
        {
        	b = bytes[i];
	        
	        // Bytes below 0x80 are copied as they are; any other byte is replaced by the ASCII
	        // bytes of a fixed format applied to its value.
	        if (((int) b & 0xff) < 0x80)
	        {
	            output.write(b); // ASCII byte
	        }
	        else
	        {
	        	try
		        {
		        	output.write(AsciiEncoder.getAscii().getBytes(StringHelper.format(zbfi.a(new byte[]{}), new Object[]{TypeCast.fromByte(b)})));
		        }
		        catch (IOException e)
		        {
			    	// ByteArrayOutputStream.write(byte[]) declares IOException, which is rethrown
			    	// wrapped in an unchecked exception.
			    	throw new AsposeException(e);
				}
	        }
        }
        
        return output.toByteArray();
    }

    /**
     * Calculate a CRC across count bytes of data
     */
    private static int crc16(byte[] data, int count)
    {
        // A 16-bit CRC with polynomial 0x1021, initial value 0, most significant bit first and no
        // final XOR.
        final int CRC_16 = 0x1021;
	
	    int crc = 0;
	    int i = 0;
	    int mask;
	
	    while (i < count)
	    {
	        // Each byte is moved into the top 8 bits of mask so its bits can be compared with bit
	        // 15 of crc one at a time.
	        mask = ((data[i++] & 0xff) << 8) & 0xffff;
	
	        for (int b = 8; b > 0; b--)
	        {
	            // When the top bits of mask and crc differ, the shifted crc is XORed with the
	            // polynomial; masking with 0xffff keeps each step within 16 bits.
	            if ((((mask & 0xffff) ^ (crc & 0xffff)) & 0x8000) > 0)
	                crc = (((crc & 0xffff) << 1) ^ CRC_16) & 0xffff;
	            else
	                crc = ((crc & 0xffff) << 1) & 0xffff;
	            mask = ((mask & 0xffff) << 1) & 0xffff;
	        }
	    }
	
	    // Only the first count bytes are covered; isValidHeader passes 124.
	    return crc;
    }
}
