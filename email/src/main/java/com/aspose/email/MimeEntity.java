/*
 * Models a MIME entity that owns a HeaderCollection and a charset, exposing header-backed
 * properties such as subject, keywords and content type. It also carries static helpers for RFC
 * 2047-style encoded words of the form "=?charset?encoding?text?=". encodeWords builds such words
 * from plain text, using Base64 or quoted-printable. decodeHeaderValue scans a header value for
 * them, merges adjacent words that share a charset and encoding, and decodes them through
 * decodeWord. The charset is one field seen two ways: as a TextEncoding through
 * getCharset/setCharset, and as a Java Charset through IPreferredTextEncodingProvider.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.EncodingInfo;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.CharUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.Action;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class MimeEntity extends MimeElement implements IPreferredTextEncodingProvider
{
	/**
	 * Charset name used by encodeWords when the caller passes no charset.
	 */
	static final String DEFAULT_CHARSET_NAME = ByteStringDecoder.decode(new byte[] {});
	
	MimeEntity()
	{
		super();
	}
	
	/**
	 * The collection is required. It replaces the empty one made by the field initializer, which
	 * runs before this body.
	 */
	MimeEntity(HeaderCollection headers)
	{
		super();
		
		if (headers == null)
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		this.headers = headers;
	}	
	
	@Override
	public final Charset getPreferredTextEncoding()
	{
		// Converts the stored TextEncoding, so both accessor pairs read and write the same field.
		return TextEncoding.toCharset(getCharset());
	}

	@Override
	public final void setPreferredTextEncoding(Charset encoding)
	{
		setCharset(TextEncoding.fromCharset(encoding));
	}
	
	/**
	 * getHeaders returns this same object, so callers change the entity's headers directly through
	 * it.
	 */
	HeaderCollection headers = new HeaderCollection();
	
	private TextEncoding charset;
	
	@Override
	TextEncoding getCharset()
	{
		return charset;
	}
	
	@Override
	void setCharset(TextEncoding value)
	{
		charset = value;		
	}
	
	final String getSubject()
	{
		return getHeaders().get_Item(HeaderNameTable.getName(5));
	}

	final void setSubject(String value)
	{
		// A null or empty value removes the header rather than storing an empty one. setKeywords
		// follows the same rule.
		if (StringHelper.isNullOrEmpty(value))
			getHeaders().remove(HeaderNameTable.getName(5));
		else
			getHeaders().set_Item(HeaderNameTable.getName(5), value);
	}
	
	final String getContentId()
	{
		// Reads from KnownHeaderNames, a different name table from the one getSubject uses.
		return getHeaders().get_Item(KnownHeaderNames.getName(5));
	}

	final String getLocation()
	{
		return getHeaders().get_Item(KnownHeaderNames.getName(6));
	}

	final String getKeywords()
	{
		return getHeaders().get_Item(HeaderNameTable.getName(6));
	}

	final void setKeywords(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			getHeaders().remove(HeaderNameTable.getName(6));
		else
			getHeaders().set_Item(HeaderNameTable.getName(6), value);
	}
	
	final HeaderCollection getHeaders()
	{
		return headers;
	}
	
	/**
	 * Gets or sets ContentType property.
	 */
	final ContentType getContentType()
	{
		// Takes the first item under the content-type name and returns whatever TypeCaster.tryCast
		// yields for ContentType.
		return TypeCaster.tryCast(headers.getFirstItem(HeaderNameTable.getName(8)), ContentType.class);
	}

	final void setContentType(ContentType value)
	{
		// Null is rejected. replaceValue swaps the stored value under the existing name.
		if (value == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		headers.replaceValue(HeaderNameTable.getName(8), value);
	}	
	
	/**
	 * Table keyed by the case-normalized charset name. decodeHeaderValue uses a result of 0 to
	 * merge runs of words, and any other result to decode each word at once.
	 */
	private static final MediaTypeTable encodingSettings = new MediaTypeTable(ByteStringDecoder.decode(new byte[] {}));
	
    static boolean isSpecialCharset(TextEncoding charset)
    {
        // These are reference comparisons, so only these four shared instances count, not equal
        // encodings built elsewhere.
        return charset == TextEncoding.getUtf7() || charset == TextEncoding.getUtf8() ||
                  charset == TextEncoding.getUnicode() || charset == TextEncoding.getUtf32();
    }
	
	
	static String encodeHeaderValue(String value, TextEncoding defaultCharset, boolean allowEncodedWords)
	{
		// The value goes through encodeWords only if some char is above 0x80; otherwise it is
		// returned unchanged.
		for (int i = 0; i < value.length(); i++)
		{
			if ((int)value.charAt(i) > 0x80)
				return encodeWords(value, defaultCharset, allowEncodedWords);
		}

		return value;
	}
	
	static String encodeWords(String value, TextEncoding defaultCharset, boolean allowEncodedWords)
	{
		MessageBuilder sb = new MessageBuilder();
		if (defaultCharset == null && isSevenBitText(value, false))
			return value;

		if (defaultCharset == null)
			defaultCharset = CodecHelper2.getEncoding(DEFAULT_CHARSET_NAME);

		String charset = CodecHelper2.getCharsetName(defaultCharset);
		// UTF-32 gets a different label from the one getCharsetName returns.
		if(defaultCharset == TextEncoding.getUtf32())
			charset = ByteStringDecoder.decode(new byte[] {});
		sb.append("=?");
		sb.append(charset);
		sb.append("?");
		sb.append(allowEncodedWords ? "" : "");
		sb.append("?");

		// startText is the shared prefix for every output line. Its length sets the data width, so
		// a 10-char prefix leaves 65 chars of Base64 within 75.
		String startText = sb.toString();

		String encoded;
		if (allowEncodedWords)
			encoded = Base64Stream2.encode(value, defaultCharset, 75 - startText.length());
		else
		{
			byte[] raw = defaultCharset.getBytes(value);
			QuotedPrintableStream s;

			// For one specific charset name the stream gets -1; otherwise the width also reserves
			// 2 chars for the closing "?=", so a 10-char prefix leaves 63.
			if (StringHelper.equalsOrdinal(StringHelper.normalizeCase(charset), ByteStringDecoder.decode(new byte[] {})))
				s = new QuotedPrintableStream(-1);
			else
				s = new QuotedPrintableStream(75 - (startText.length() + 2));

			s.write(raw, 0, raw.length);

			byte[] data = s.getOutput().getBuffer();
			// Latin-1 maps each output byte to one char. getLength is used because getBuffer can
			// be longer than the data written.
			encoded = TextEncoding.getLatin1().getString(data, 0, s.getOutput().getLength());             

            if (StringHelper.equalsOrdinal(StringHelper.normalizeCase(charset), ByteStringDecoder.decode(new byte[] {})))
            {
                int i = StringHelper.indexOfByComparison(encoded, ByteStringDecoder.decode(new byte[] {}), StringComparison.Ordinal);
                if (i != -1)
                    encoded = StringHelper.insert(encoded, i, ByteStringDecoder.decode(new byte[] {}));
            }

			// Chars with special meaning inside an encoded word are replaced before spaces become
			// underscores, so a literal "_" is not read back as a space.
			encoded = StringHelper.replace(encoded, "_", ByteStringDecoder.decode(new byte[] {}));
			encoded = StringHelper.replace(encoded, "?", ByteStringDecoder.decode(new byte[] {}));
			encoded = StringHelper.replace(encoded, "\t", ByteStringDecoder.decode(new byte[] {}));
            encoded = StringHelper.replace(encoded, ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));

			// Spaces are written as underscores.
			encoded = StringHelper.replace(encoded, " ", "_");
		}

		// Splits the encoded text into lines and wraps each with the same prefix; the first line
		// gets no separator and later lines do.
		String[] lines = StringHelper.split(encoded, new char[] {}, (short) 1);

		MessageBuilder sb1 = new MessageBuilder();

		for (String line : lines)
		{
			sb1.appendFormat(ByteStringDecoder.decode(new byte[] {}), startText, line, (sb1.getLength() == 0) ? StringHelper.EMPTY : ByteStringDecoder.decode(new byte[] {}));
		}

		return sb1.toString();
	}

	static String decodeBytes(byte[] bytes, TextEncoding defaultEncoding)
	{
		// The bytes are first read as UTF-8 and passed through decodeHeaderValue.
		String value = TextEncoding.getUtf8().getString(bytes);
		String result = decodeHeaderValue(value);
		// If decoding changed nothing and a default encoding is given, the bytes are reread in
		// that encoding. For example, Latin-1 bytes containing "é" and no encoded words are reread
		// this way.
		if (StringHelper.areEqual(value, result) && defaultEncoding != null)
		{
			// For one named default encoding, non-ASCII bytes switch to another encoding from
			// CodecHelper2; pure ASCII bytes keep the default.
			if (StringHelper.areEqual(defaultEncoding.getName(), ByteStringDecoder.decode(new byte[] {})))
			{
				if (!isAsciiBytes(bytes))
					defaultEncoding = CodecHelper2.getEncoding(ByteStringDecoder.decode(new byte[] {}));
				return defaultEncoding.getString(bytes);
			}
			else if (!isAsciiBytes(bytes))
			{
				return defaultEncoding.getString(bytes);
			}
		}

		return result;
	}
	
	static String decodeEncodedWord(String encodedWord)
	{
		if (StringHelper.isNullOrEmpty(encodedWord))
			return StringHelper.EMPTY;
		
		// Split up the word into charset component and the encoding component
		String[] parts = StringHelper.split(encodedWord, new String[]{ "'"}, 0);

		String charset = null;
		String encoding = null;
		String text = encodedWord;
		TextEncoding encoder = TextEncoding.getUtf8();

		// Any other part count leaves charset null, so the whole input is percent-decoded as
		// UTF-8.
		if (parts.length == 2)
		{
			charset = parts[0];
			text = parts[1];
		}
		else if (parts.length == 3)
		{
			charset = parts[0];
			encoding = parts[1];
			text = parts[2];
		}

		try
		{
			if (charset != null)
			{
				// A lookup that throws makes the method return the text undecoded rather than
				// fail.
				encoder = CodecHelper2.getEncoding(parts[0]);
			}
		}
		catch (RuntimeException ignored)
		{
			// Unknown charset: return the text as-is.
			return text;
		}

		// Percent-decodes the text with the chosen charset.
		return HttpUtility.urlDecode(text, encoder == null ? null : com.aspose.email.internal.text.Encodings.fromCharset(TextEncoding.toCharset(encoder)));
	}
	
	static String decodeHeaderValue(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			return StringHelper.EMPTY;

		// Scanning works on a copy with a fixed sequence removed; the original value is kept for
		// the final comparison.
		String ccrlf = StringHelper.replace(value, ByteStringDecoder.decode(new byte[] {}), StringHelper.EMPTY);		

		MessageBuilder result = new MessageBuilder();
		// One-element arrays let the anonymous Action below reassign the builder and the previous
		// charset and encoding, since captured locals must be effectively final.
		MessageBuilder[] builder = new MessageBuilder[] { new MessageBuilder() };
		// charset and encoding of the previous encoded word
		String[] charset = new String[] { null };
		String[] encoding = new String[] { null };

		int start = 0, end;

		// Flushes pending work: it decodes the accumulated words with the previous charset and
		// encoding, appends the result, and starts a new builder. Each path calls it before
		// appending plain text so output keeps input order.
		Action encoder = new Action()
		{
			@Override
			public void invoke(Object object)
			{
				if (builder[0].getLength() > 0)
				{
					result.append(decodeWord(charset[0], encoding[0], builder[0].toString()));
				}

				builder[0] = new MessageBuilder();                 // Clear temp string
			}
		};

		// Only checked once: a "?=" right after the first "=?" is copied through first.
		boolean specialFormat = true;

		while (start < ccrlf.length())
		{
			if (specialFormat)
			{
				specialFormat = false;

				int bracketStart = StringHelper.indexOf(ccrlf, "=?", 0);
				// A "?=" that shares its '?' with the first "=?" is copied through. For "a=?=b",
				// bracketStart=1 and bracketEnd=2, so "a=?" is copied with its '?' replaced and
				// scanning resumes at index 4.
				int bracketEnd = StringHelper.indexOf(ccrlf, "?=", 0);

				if (bracketEnd == bracketStart + 1)
				{
					start = bracketEnd + 1;

					String word = StringHelper.substring(ccrlf, 0, start++);
					word = StringHelper.replace(word, "?", ByteStringDecoder.decode(new byte[] {}));
					result.append(word);
					continue;
				}
			}

			int startIndex = StringHelper.indexOf(ccrlf, "=?", start);

			// With no further word, pending words are flushed and the rest is copied literally.
			if (startIndex == -1)
			{
                encoder.invoke(null);
                result.append(StringHelper.substring(ccrlf, start));
				break;
			}

			// Text between words is copied only if it is not all whitespace, so the spaces between
			// two encoded words are dropped.
			if (startIndex > 0)
			{
				String s = StringHelper.substring(ccrlf, start, startIndex - start);
				if (!isWhitespace(s))
				{
                    encoder.invoke(null);
					result.append(s);
				}
			}

			// Each malformed shape below flushes, copies the rest from "=?" on literally and
			// stops: no '?' after the charset, an empty charset, no second '?', an unaccepted
			// encoding name, or no closing "?=".
			int charsetEnd = StringHelper.indexOf(ccrlf, '?', startIndex + 2);
			if (charsetEnd == -1)
			{
                // Need cleanup
                encoder.invoke(null);

                String word = StringHelper.substring(ccrlf, startIndex);
                result.append(word);
                break;
			}

			String charsetName = StringHelper.substring(ccrlf, startIndex + 2, charsetEnd - (startIndex + 2));
			
			if (StringHelper.isNullOrEmpty(charsetName))
			{
                // Need cleanup
                encoder.invoke(null);

                String word = StringHelper.substring(ccrlf, startIndex);
				result.append(word);
                break;
			}

			int encodingEnd = StringHelper.indexOf(ccrlf, '?', charsetEnd + 1);
			if (encodingEnd == -1)
			{
                // Need cleanup
                encoder.invoke(null);

                String word = StringHelper.substring(ccrlf, startIndex);
                result.append(word);
                break;
			}

			String encodingName = StringHelper.substring(ccrlf, charsetEnd + 1, encodingEnd - (charsetEnd + 1));
			
			// Only two encoding names, compared after case normalization, are accepted.
			if (StringHelper.isNullOrEmpty(encodingName) || !"".equals(StringHelper.normalizeCase(encodingName))
					&& !"".equals(StringHelper.normalizeCase(encodingName)))
			{
				//Need cleanup
                encoder.invoke(null);

                String word = StringHelper.substring(ccrlf, startIndex);
				result.append(word);                     
				break;
			}

			end = StringHelper.indexOf(ccrlf, "?=", encodingEnd + 1);

			int st =  StringHelper.indexOf(ccrlf, "=?", encodingEnd + 1);				
			
			// If another "=?" starts before the found "?=", the end moves to a '?' in between.
			// This stops a word that lacks its own "?=" from swallowing the next word.
			if (st > 0 && end > st)
			{
				int temp = StringHelper.indexOfInRange(ccrlf, "?", encodingEnd + 1, st - (encodingEnd + 1));
				
				if (temp > 0)
					end = temp;
			}
			if (end == -1)
			{ 
				// Need cleanup
				encoder.invoke(null);

                String word = StringHelper.substring(ccrlf, startIndex);
				result.append(word);
				break;
			}

			String word = StringHelper.substring(ccrlf, encodingEnd + 1, end - (encodingEnd + 1));

			// Need cleanup
			if (!StringHelper.areEqual(charset[0], charsetName) || !StringHelper.areEqual(encoding[0], encodingName))
			{
					encoder.invoke(null);
				
			}

			switch (encodingSettings.lookup(StringHelper.normalizeCase(charsetName)))
			{
				case 0:
					{
						// For encoded word
						if (StringHelper.areEqual(charset[0], charsetName) &&
								StringHelper.areEqual(encoding[0], encodingName))
						{
                            // A pending run ending in '=' is decoded on its own before the next
                            // word is added, so its padding is not joined to the next word's data.
                            if (builder[0].getLength() != 0 && builder[0].charAt(builder[0].getLength() - 1) == '=')
                            {
                                // Join case
	                            encoder.invoke(null);
                            }
                        }

						builder[0].append(word);
						break;
					}
				default:
					{
						result.append(decodeWord(charsetName, encodingName, word));
						break;
					}
			}

			// Remembered so the next word can decide whether to merge with the pending run.
			charset[0] = charsetName;
			encoding[0] = encodingName;

			// start moves past the closing "?=", so the next search begins after this word.
			start = end + 2; // skip "?="
		}

		// Need cleanup
		encoder.invoke(null);

		String word1 = StringHelper.replace(result.toString(), ByteStringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
		
		// If decoding changed nothing beyond removing that sequence, the original value is
		// returned with its formatting intact.
		if (StringHelper.areEqual(StringHelper.replace(value, ByteStringDecoder.decode(new byte[] {}), StringHelper.EMPTY), word1))
		{
			return value;
		}

		return word1;
	}
	
	static TextEncoding parseCharsetFromEncodedWord(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            return null;
        }

        // "=?utf-8?Q?abc?=" splits on '?' into "=", "utf-8", "Q", "abc", "=", so split[1] is the
        // charset.
        String[] split = StringHelper.split(StringHelper.trim(value), '?');
        if ((split.length >= 5) && "=".equals(split[0]) && StringHelper.beginsWith(split[4], "="))
        {
            String text = split[1];
            if (StringHelper.isNullOrEmpty(text))
            {
                return null;
            }

            TextEncoding[] encoding = new TextEncoding[1];
            encoding[0] = null;
            // A registered name is tried first; otherwise findCharset scans all known encodings
            // and falls back to a default.
            if (Charset3.tryGetEncodingByName(text, encoding))
            	return encoding[0];
            

            return findCharset(text);
        }
        return null;
    }
	
	 static String decodeWord(String charset, String encoding, String text)
	    {
	        if (StringHelper.isNullOrEmpty(charset))
	        {
	            throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
	        }
	        if (StringHelper.isNullOrEmpty(encoding))
	        {
	            throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
	        }

	        // isBase64 selects the Base64 decoder; any other encoding name goes to
	        // quoted-printable.
	        boolean isBase64 = StringHelper.areEqual(encoding, "", StringComparison.OrdinalIgnoreCase);

	        // Line breaks are allowed here, so folded text still counts as 7-bit.
	        if (!isSevenBitText(text, true))    // Text that is not 7-bit is returned as is.
	        {
	            return text;
	        }
	        
	        String source;
	        if (isBase64)
	        {
	            source = StringHelper.replace(text, "\t", "");
	        }
	        else
	        {
	            source = StringHelper.replace(text, "_", ByteStringDecoder.decode(new byte[] {}));
	        }

	        boolean bResult;
	        TextEncoding[] encoding1 = new TextEncoding[1];
	        // bResult is true when the name lookup failed; findCharset then searches by name and
	        // falls back to the default charset.
	        bResult = !Charset3.tryGetEncodingByName(charset, encoding1);
	        TextEncoding enc = encoding1[0];
	        if (bResult)
	        	enc = findCharset(charset);

	        // Latin-1 turns each char into one byte. The decoded length is then used as the number
	        // of bytes read from sourceBytes.
	        byte[] sourceBytes = TextEncoding.getLatin1().getBytes(source);
	        
	        int decodedLength;            

	        if (isBase64)
	        {
	        	Base64Stream2 decoder = new Base64Stream2();
	        	decodedLength = decoder.decode(sourceBytes, 0, sourceBytes.length);
	        }
	        else
	        {
	        	QuotedPrintableStream decoder = new QuotedPrintableStream();
	        	decodedLength = decoder.decode(sourceBytes, 0, sourceBytes.length);
	        }

	        // Empty input returns "" without consulting the encoding.
	        if ((sourceBytes.length == 0) && (decodedLength == 0))
	        {
	            return "";
	        }
	        return enc.getString(sourceBytes, 0, decodedLength);
	    }
	
	 
    static TextEncoding findCharset(String charset)
    {
    	EncodingInfo[] keys = CodecHelper2.getEncodings();
    	
        // The name is trimmed and compared case-normalized against every known encoding, so "
        // UTF-8 " matches "utf-8". The first match wins.
        String charset3 = StringHelper.trim(charset);
        for (EncodingInfo mi : keys)
        {
        	if (StringHelper.equalsOrdinal(StringHelper.normalizeCase(charset3), StringHelper.normalizeCase(mi.getName())))
            {
                return mi.getEncoding();
            }
        }
        return DefaultEncodings.defaultCharset;
    }
	
	 static boolean containsEncodedWord(String text)
    {
        if (StringHelper.isNullOrEmpty(text))
        {
            return false;
        }
        // Returns true when the regex finds at least one match; null or empty text is false.
        // containsEncodedWordMarker differs only in its pattern.
        if (com.aspose.email.internal.regex.CharsetProbe.matches(text, ByteStringDecoder.decode(new byte[] {}), 66).getCount() > 0)
        	return true;
        else
        	return false;

    }
	 
	 static boolean containsEncodedWordMarker(String text)
	 {
		 if (StringHelper.isNullOrEmpty(text))
	        {
	            return false;
	        }

	        if (com.aspose.email.internal.regex.CharsetProbe.matches(text, ByteStringDecoder.decode(new byte[] {}), 66).getCount() > 0)
	        	return true;
	        else
	        	return false;
	 }
	
	static boolean isSevenBitText(String source, boolean newLineEnabled)
    {
        if (source == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }
        int i = 0;
        while (i < source.length())
        {
        	// Any char above 0x7F makes the text non-7-bit.
        	if ((int)source.charAt(i) > 0x7F)
            {
                return false;
            }
            // A CR LF space fold placed between '=' chars (or at either end) is accepted even when
            // line breaks are off. For "a=\r\n =b", i goes from 2 to 5, then 6.
            if (source.charAt(i) == '\r'
                && i + 2 < source.length() && source.charAt(i + 1) == '\n' && source.charAt(i + 2) == ' '
                && (i == 0 || source.charAt(i -1) == '=') && (i + 3 == source.length() || source.charAt(i + 3) == '='))
            {
                i += 3;
            }
            else if (!newLineEnabled && (source.charAt(i) == '\r' || source.charAt(i) == '\n'))
            {
                return false;
            }
            i++;
        }
        return true;
    }
	
	static boolean isAsciiBytes(byte[] source)
    {
        for (byte num2: source)
        {
            // Masking reads the byte as unsigned, so 0xC3 counts as 195, above 0x7F.
            if (((int)num2 & 0xff) > 0x7f)
            {
                return false;
            }
        }
        return true;
    }
	
	 static boolean isLatin1Text(String source, boolean newLineEnabled)
    {
        if (source == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }
        for (int i = 0; i < source.length(); i++)
        {
            char ch = source.charAt(i);
            // Latin-1 covers U+0000 to U+00FF; anything above fails.
            if (ch > '\u00ff')
            {
                return false;
            }
            if (!newLineEnabled && (ch == '\r' || ch == '\n'))
            {
                return false;
            }
        }
        return true;
    }	

    void convert(HeaderWriterBase headerWriter, boolean content, boolean writeEncodingAsNeeded, ProgressEventHandlerInfo progressEventHandlerInfo, ConversionProgressEventHandler conversionProgressEventHandler)
    {
		throw new NotImplementedException();
	}
    
    private static boolean isWhitespace(String text)
    {
        if (text == null)
        {
            return false;
        }

        // Empty text counts as whitespace because the loop never runs; null does not.
        for (int i = 0; i < text.length(); i++)
        {
            if (!CharUtil.isWhiteSpace(text.charAt(i)))                
                return false;
        }

        return true;
    }
    
    final String getBodyText()
    {
        // Body text exists only for a MimeSinglePart whose content is a MemoryStream; anything
        // else gives "".
        MimeSinglePart inst = TypeCaster.tryCast(this, MimeSinglePart.class);
        if (inst == null)
        {
            return "";
        }
        MemoryStream ms = TypeCaster.tryCast(inst.getContent(), MemoryStream.class);

        if (ms == null)
        {
            return "";
        }
        // Latin-1 maps each byte to one char; the entity's charset is not applied here.
        return TextEncoding.getLatin1().getString(ms.toArray());
    } 
}
