package com.aspose.email;

import com.aspose.email.internal.lang.CharClassifier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class MailHeaderCodec extends MailItemBase implements IPreferredTextEncodingProvider
{
	static final String DEFAULT_CHARSET = StringDecoder.decode(new byte[]{});
	HeaderCollection headers = new HeaderCollection();
	private EncodingProvider encoding;

	/** 
	 Initializes a new instance of class.
	*/
	MailHeaderCodec()
	{
	}

	/** 
	 Initializes a new instance of class using the specified header collection.
	 
	 @param collection Initial header collection.
	*/
	MailHeaderCodec(HeaderCollection collection)
	{
		if (collection == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.headers = collection;
	}

	/** 
	 Gets the preferred text encoding.
	*/
	@Override
	public final Charset getPreferredTextEncoding()
	{
		return CharsetResolver2.getCharset(getEncoding());
	}
	@Override
	EncodingProvider getEncoding()
	{
		return encoding;
	}

	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		setEncoding(EncodingProvider.fromCharset(value));
	}
	@Override
	void setEncoding(EncodingProvider value)
	{
		encoding = value;
	}

	final String getPrimaryHeader()
	{
		return getHeaders().get_Item(KnownHeaders.getName(5));
	}

	final void setPrimaryHeader(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			getHeaders().remove(KnownHeaders.getName(5));
		}
		else
		{
			getHeaders().set_Item(KnownHeaders.getName(5), value);
		}
	}

	final String getSecondaryHeader()
	{
		return getHeaders().get_Item(KnownHeaders.getName(6));
	}

	final void setSecondaryHeader(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			getHeaders().remove(KnownHeaders.getName(6));
		}
		else
		{
			getHeaders().set_Item(KnownHeaders.getName(6), value);
		}
	}

	/** 
	 Returns the header collection.
	*/
	final HeaderCollection getHeaders()
	{
		return headers;
	}

	/** 
	 Gets or sets the content type stored in the headers.
	*/
	final ContentType getContentType()
	{
		return TypeCaster.safeCast(getHeaders().getFirstObject(KnownHeaders.getName(8)), ContentType.class);
	}

	final void setContentType(ContentType value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		getHeaders().replaceValue(KnownHeaders.getName(8), value);
	}

	static boolean isMultiByteEncoding(EncodingProvider encoding)
	{
		return encoding == EncodingProvider.getUnicode() || encoding == EncodingProvider.getUtf8() || encoding == EncodingProvider.getBigEndianUnicode() || encoding == EncodingProvider.getUtf32() || encoding == CharsetRegistry.getByCodePage(50220);
	}

	static String encodeIfNonAscii(String text, EncodingProvider defaultCharset, boolean quotedPrintable)
	{
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) > 128)
			{
				return encodeWords(text, defaultCharset, quotedPrintable);
			}
		}

		return text;
	}

	/** 
	 Encodes the text as MIME encoded words.
	*/
	static String encodeWords(String text, EncodingProvider defaultCharset, boolean quotedPrintable)
	{
		StringBuilderWrapper encoded = new StringBuilderWrapper();
		if (defaultCharset == null && isSafeAscii(text, false))
		{
			return text;
		}

		if (defaultCharset == null)
		{
			defaultCharset = CharsetRegistry.getByName(DEFAULT_CHARSET);
		}

		String charsetName = CharsetRegistry.getCharsetName(defaultCharset);
		if (defaultCharset == EncodingProvider.getUtf32())
		{
			charsetName = StringDecoder.decode(new byte[]{});
		}

		encoded.append("=?");
		encoded.append(charsetName);
		encoded.append("?");
		encoded.append((quotedPrintable) ? "" : "");
		encoded.append("?");

		String prefix = encoded.toString();
		String twoByteEncoded;
		if (quotedPrintable)
		{
			twoByteEncoded = QuotedPrintableEncoder.encode(text, defaultCharset, (75 - prefix.length()));
		}
		else
		{
			byte[] bytes = defaultCharset.getBytes(text);
			Base64Encoder base64Encoder = (StringHelper.contains(StringHelper.toLower(charsetName), StringDecoder.decode(new byte[]{}))) ? new Base64Encoder(-1) : new Base64Encoder((75 - (prefix.length() + 2)));
			base64Encoder.encode(bytes, 0, bytes.length);
			String base64Encoded = EncodingProvider.getLatin1().getString(base64Encoder.getOutput().getBuffer(), 0, base64Encoder.getOutput().getLength());
			if (StringHelper.contains(StringHelper.toLower(charsetName), StringDecoder.decode(new byte[]{})))
			{
				int index = StringHelper.indexOf(base64Encoded, StringDecoder.decode(new byte[]{}), (short)4);
				if (index != -1)
				{
					base64Encoded = StringHelper.insert(base64Encoded, index, StringDecoder.decode(new byte[]{}));
				}
			}

			// Replace special characters
			String temp1 = StringHelper.replace(base64Encoded, "_", StringDecoder.decode(new byte[]{}));
			String temp2 = StringHelper.replace(temp1, "?", StringDecoder.decode(new byte[]{}));
			String temp3 = StringHelper.replace(temp2, "\t", StringDecoder.decode(new byte[]{}));
			String temp4 = StringHelper.replace(temp3, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			twoByteEncoded = StringHelper.replace(temp4, " ", "_");
		}

		String[] bsstrip = StringHelper.split(twoByteEncoded, (new char[]{}), (short)1);
		StringBuilderWrapper sb = new StringBuilderWrapper();
		for (String element : bsstrip)
		{
			sb.appendFormat(StringDecoder.decode(new byte[]{}), prefix, element, (sb.length() == 0) ? StringHelper.EMPTY : StringDecoder.decode(new byte[]{}));
		}

		return sb.toString();
	}

	/** 
	 Decodes the given bytes as header text, including any encoded words.
	 If no encoded word was decoded, the bytes may be decoded with the given charset instead.
	 
	 @param blob The blob to be processed.
	 @param defaultCharset The charset to use when no encoded word was decoded.
	 @return Processed string.
	*/
	static String decodeBytes(byte[] blob, EncodingProvider defaultCharset)
	{
		String decoded = EncodingProvider.getUtf8().getString(blob);
		String ncr = decodeEncodedWords(decoded);
		if (StringHelper.areEqual(decoded, ncr) && defaultCharset != null)
		{
			if (StringHelper.areEqual(defaultCharset.getWebName(), StringDecoder.decode(new byte[]{})))
			{
				if (!(isAscii(blob)))
				{
					defaultCharset = CharsetRegistry.getByName(StringDecoder.decode(new byte[]{}));
				}

				return defaultCharset.getString(blob);
			}
			else
			{
				if (!(isAscii(blob)))
				{
					return defaultCharset.getString(blob);
				}
			}
		}

		return ncr;
	}

	static String decodeParameterValue(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return StringHelper.EMPTY;
		}

		String[] split = StringHelper.split(value, new String[]{"'"}, 0);
		String charsetName = null;
		EncodingProvider charset = null;
		String v = value;
		EncodingProvider encoding = EncodingProvider.getUtf8();
		if (split.length == 2)
		{
			charsetName = split[0];
			v = split[1];
		}
		else if (split.length == 3)
		{
			charsetName = split[0];
			String language = split[1];
			v = split[2];
		}
		try
		{
			if (charsetName != null)
			{
				encoding = CharsetRegistry.getByName(split[0]);
			}
		}
		catch(RuntimeException ex)
		{
			return v;
		}

		return HttpUtility.urlDecode(v, encoding);
	}

	static String decodeEncodedWords(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return StringHelper.EMPTY;
		}

		final String[] interim = {StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY)};
		// Data of encoded words whose decoding is deferred until the end.
		StringBuilderWrapper deferredData = new StringBuilderWrapper();
		final StringBuilderWrapper decoded = new StringBuilderWrapper();
		final StringBuilderWrapper[] segment = {new StringBuilderWrapper()};
		// Charset of the current segment.
		final String[] currentCharset = {null};
		// Encoding of the current segment.
		final String[] currentMimeSchemeEncoding = {null};
		// Charset of the current encoded-word.
		String wordCharset = null;
		// Encoding of the current encoded-word.
		String mimeSchemeEncoding = null;
		// Current scan position.
		int position = 0;
		// Position of the marker found last.
		int end = 0;
		boolean firstIteration = true;
		Action<Object> flushSegment = new Action<Object>()
		{
				@Override
				public void invoke(Object state)
				{
					if (segment[0].length() > 0)
					{
						decoded.append(encodeWordText(currentCharset[0], currentMimeSchemeEncoding[0], segment[0].toString()));
					}

					segment[0] = new StringBuilderWrapper();
				}
			};
		while (position < interim[0].length())
		{
			// Only at the first run.
			if (firstIteration)
			{
				firstIteration = false;
				int startIndex = StringHelper.indexOf(interim[0], "=?", 0);
				int endIndex = StringHelper.indexOf(interim[0], "?=", 0);
				if (endIndex == (startIndex + 1))
				{
					position = endIndex + 1;
					decoded.append(StringHelper.replace(StringHelper.substring(interim[0], 0, position++), "?", StringDecoder.decode(new byte[]{})));
					continue;
				}
			}

			end = StringHelper.indexOf(interim[0], "=?", position);
			if (end == -1)
			{
				flushSegment.invoke(null);
				// Add last unencoded part of the string
				decoded.append(StringHelper.substring(interim[0], position));
				break;
			}

			if (end > 0)
			{
				// Those are unencoded parts of the string, this can contain anything
				// except the beginning of an encoded word.
				String unencodedWord = StringHelper.substring(interim[0], position, (end - position));
				if (!isBlankText(unencodedWord))
				{
					flushSegment.invoke(null);
					decoded.append(unencodedWord);
				}
			}

			int mimeStartIndex = end;
			position = end + 2;
			// Now search for a part of an encoded word.
			// The beginning is matched, find the next question mark.
			end = StringHelper.indexOf(interim[0], '?', position);
			if (end == -1)
			{
				flushSegment.invoke(null);
				// Add last unencoded part of the string, this is actually broken (no terminator for the encoded word.
				decoded.append(StringHelper.substring(interim[0], mimeStartIndex));
				break;
			}

			wordCharset = StringHelper.substring(interim[0], position, (end - position));
			if (StringHelper.isNullOrEmpty(wordCharset))
			{
				// Something is wrong here, ignore this encoded word.
				flushSegment.invoke(null);
				decoded.append(StringHelper.substring(interim[0], mimeStartIndex));
				break;
			}

			position = end + 1;
			end = StringHelper.indexOf(interim[0], '?', position);
			if (end == -1)
			{
				flushSegment.invoke(null);
				// Add last unencoded part of the string, this is actually broken (no terminator for the encoded word.
				decoded.append(StringHelper.substring(interim[0], mimeStartIndex));
				break;
			}

			mimeSchemeEncoding = StringHelper.substring(interim[0], position, (end - position));
			if (StringHelper.isNullOrEmpty(mimeSchemeEncoding) || !"".equals(StringHelper.toLower(mimeSchemeEncoding)) && !"".equals(StringHelper.toLower(mimeSchemeEncoding)))
			{
				flushSegment.invoke(null);
				decoded.append(StringHelper.substring(interim[0], mimeStartIndex));
				break;
			}

			position = end + 1;
			end = StringHelper.indexOf(interim[0], "?=", position);
			int nextEnd = StringHelper.indexOf(interim[0], "=?", position);
			// If we have another encoded word end marker and there's also another
			// start of an encoded word, check if we should correct the end position
			// of the current encoded word yet.
			if (nextEnd > 0 && end > nextEnd)
			{
				int whiteSpaceBetween = StringHelper.findInRange(interim[0], "?", position, (nextEnd - position));
				if (whiteSpaceBetween > 0)
				{
					end = whiteSpaceBetween;
				}
			}

			if (end == -1)
			{
				flushSegment.invoke(null);
				// Add last unencoded part of the string, this is actually broken (no terminator for the encoded word.
				decoded.append(StringHelper.substring(interim[0], mimeStartIndex));
				break;
			}

			// Grab the raw data from the current encoded word.
			String bno = StringHelper.substring(interim[0], position, (end - position));
			if (currentCharset[0] != null && currentMimeSchemeEncoding[0] != null && (!StringHelper.areEqual(currentCharset[0], wordCharset) || !StringHelper.areEqual(currentMimeSchemeEncoding[0], mimeSchemeEncoding)))
			{
				// This is a new segment.
				// Deliver previous segment and start a new one.
				flushSegment.invoke(null);
			}
			else if (!StringHelper.isNullOrEmpty(mimeSchemeEncoding) && "".equals(StringHelper.toLower(mimeSchemeEncoding)) && (!StringHelper.endsWith(bno, "=") || end == interim[0].length() - 2) && !StringHelper.isNullOrEmpty(wordCharset) && StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(wordCharset)))
			{
				deferredData.append(bno);
				currentCharset[0] = wordCharset;
				currentMimeSchemeEncoding[0] = mimeSchemeEncoding;
				position = end + 2;
				continue;
			}

			switch (encodingMap.getCode(StringHelper.toLower(wordCharset)))
			{
				case 0:
				{
					// Collect the raw data in the segment; it is decoded when the segment is flushed.
					if (StringHelper.areEqual(currentCharset[0], wordCharset) && StringHelper.areEqual(currentMimeSchemeEncoding[0], mimeSchemeEncoding) && segment[0].length() != 0 && segment[0].charAt(segment[0].length() - 1) == '=')
					{
						flushSegment.invoke(null);
					}

					segment[0].append(bno);
					break;
				}
				default:
				{
					// Decode any other segment immediately.
					decoded.append(encodeWordText(wordCharset, mimeSchemeEncoding, bno));
					break;
				}
			}

			currentCharset[0] = wordCharset;
			currentMimeSchemeEncoding[0] = mimeSchemeEncoding;
			position = end + 2;
		}

		flushSegment.invoke(null);
		String ncrFixed = (deferredData.length() > 0) ? StringHelper.concat(new String[]{StringHelper.replace(decoded.toString(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), encodeWordText(wordCharset, mimeSchemeEncoding, deferredData.toString())}) : StringHelper.replace(decoded.toString(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
		if (StringHelper.areEqual(StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), ncrFixed))
		{
			return value;
		}
		else
		{
			return ncrFixed;
		}
	}

	/** 
	 Get the Encoding instance from a string in format &quot;=?encoding?ddd?=&quot;.
	 
	 @param str String with a supposed mail encoded word.
	 @return Returns the Encoding object used in the provided text.
	*/
	static EncodingProvider getWordEncoding(String str)
	{
		if (StringHelper.isNullOrEmpty(str))
		{
			return null;
		}

		String wordEncoding = StringHelper.trim(str);
		String[] parts = StringHelper.split(wordEncoding, '?');
		if (parts.length < 5 || ! "=".equals(parts[0]) || !StringHelper.startsWith(parts[4], "="))
		{
			return null;
		}

		String charsetName = parts[1];
		if (StringHelper.isNullOrEmpty(charsetName))
		{
			return null;
		}

		final EncodingProvider[] enc = {null};
		boolean foundEncoding = CharsetResolver.tryGetEncoding(charsetName, enc);
		EncodingProvider encoding = enc[0];
		if (foundEncoding)
		{
			return encoding;
		}
		else
		{
			return findEncodingByName(charsetName);
		}
	}

	static EncodingProvider findEncodingByName(String name)
	{
		EncodingInfo[] all = CharsetRegistry.getEncodings();
		String cleanKey = StringHelper.trim(name);
		for (EncodingInfo enc1 : all)
		{
			if (StringHelper.contains(StringHelper.toLower(cleanKey), StringHelper.toLower(enc1.getName())))
			{
				return enc1.getEncoding();
			}
		}

		return MimeParser.defaultCharset;
	}

	/** 
	 Determines if the given string contains a token.
	 
	 @param text Text in MIME format.
	 @return Returns true if there is a token embedded in the text.
	*/
	static boolean hasTokenMatch(String text)
	{
		// Check if there is a token embedded in the string.
		if(StringHelper.isNullOrEmpty(text))
			return false;
		PatternMatcher tokenRegex = new PatternMatcher(StringDecoder.decode(new byte[]{}), (int)0x42);
		RegexMatchResult tokenMatch = RegexHelper.match(tokenRegex, new RegexInput(text));
		if (!tokenMatch.isFailed() && tokenMatch.getMatches().getCount() > 0)
			return true;
		else
			return false;
	}

	/** 
	 Returns if the string contains a token.
	*/
	static boolean isTokenMatch(String s)
	{
		if (StringHelper.isNullOrEmpty(s))
		{
			return false;
		}

		RegexMatchResult m = RegexHelper.match(new PatternMatcher(StringDecoder.decode(new byte[]{}), (int)0x42), new RegexInput(s));
		return !m.isFailed() && m.getMatches().getCount() > 0;
	}

	/** 
	 Decides if the given string is safe ASCII: it contains no characters above 0x7F.
	 A carriage-return line-feed followed by a space, placed between '=' characters, is skipped.
	 If multiline headers are not allowed, any other carriage-return or line-feed is rejected.
	 
	 @param t The string to check.
	 @param multilineHeader A flag indicating whether the string may contain line breaks.
	 @return true if the string is safe ASCII; else false.
	*/
	static boolean isSafeAscii(String t, boolean multilineHeader)
	{
		if (t == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		for (int i = 0; i < t.length(); i++)
		{
			if (t.charAt(i) > 127)
			{
				return false;
			}

			if (t.charAt(i) == '\r')
			{
				if (i + 2 < t.length() && t.charAt(i + 1) == '\n' && t.charAt(i + 2) == ' ')
				{
					if (i == 0 || t.charAt(i - 1) == '=')
					{
						if (i + 3 == t.length() || t.charAt(i + 3) == '=')
						{
							i += 3;
							continue;
						}
					}
				}
			}

			if (!multilineHeader && (t.charAt(i) == '\r' || t.charAt(i) == '\n'))
			{
				// We found a carriage return or a new line that is not ignored.
				return false;
			}
		}

		return true;
	}

	static boolean isAscii(byte[] blob)
	{
		for (byte element : blob)
		{
			if ((element & 255) > 127)
			{
				return false;
			}
		}

		return true;
	}

	/** 
	 Decides if the given string is latin-1, that is, contains no characters above 0xFF.
	 If multiline headers are not allowed, the string must not contain \r or \n.
	 
	 @param t The string to check.
	 @param multilineHeader A flag indicating whether the string may contain line breaks.
	 @return true if the string is latin-1; else false.
	*/
	static boolean isLatin1(String t, boolean multilineHeader)
	{
		if (t == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		for (int i = 0; i < t.length(); i++)
		{
			char ch = t.charAt(i);
			if (ch > 255)
			{
				return false;
			}

			if (!multilineHeader && (ch == '\r' || ch == '\n'))
			{
				// We found a carriage return or a new line that is not ignored.
				return false;
			}
		}

		return true;
	}

	void convertWithProgress(ConversionSource2 source, boolean optimizeImages, boolean flush, ProgressEventHandlerInfo progressHandler, ConversionProgressEventHandler cancelHandler)
	{
		throw new NotImplementedException();
	}

	/** 
	 Decodes the data of an encoded-word.
	 
	 @param originalCharset Original charset.
	 @param originalEncoding The original encoding used.
	 @param encoded The original encoded-word data.
	 @return Processed string.
	*/
	private static String encodeWordText(String originalCharset, String originalEncoding, String encoded)
	{
		if (StringHelper.isNullOrEmpty(originalCharset))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// There must be an encoding set, otherwise the encoded-word is invalid.
		if (StringHelper.isNullOrEmpty(originalEncoding))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		boolean isQuotedPrintable = StringHelper.areEqual(originalEncoding, "", (short)5);
		// Data that is not safe ASCII is returned without modifications.
		if (!isSafeAscii(encoded, true))
		{
			return encoded;
		}
		String replacedSpaces;
		if (isQuotedPrintable)
		{
			replacedSpaces = StringHelper.replace(encoded, "\t", "");
			if (needsQuoting(replacedSpaces))
			{
				return replacedSpaces;
			}
		}
		else
		{
			replacedSpaces = StringHelper.replace(encoded, "_", StringDecoder.decode(new byte[]{}));
		}

		EncodingProvider[] safecharset = {null};
		// Fall back to a lookup by name if the charset is not known directly.
		boolean unknownCharset = !CharsetResolver.tryGetEncoding(originalCharset, safecharset);
		EncodingProvider charset = safecharset[0];
		if (unknownCharset)
		{
			charset = findEncodingByName(originalCharset);
		}

		byte[] originalData = EncodingProvider.getLatin1().getBytes(replacedSpaces);
		byte[] byteSegment;
		int offset = 0;
		int decodedLength;
		if (isQuotedPrintable)
		{
			decodedLength = new QuotedPrintableEncoder().decode(originalData, offset, originalData.length);
		}
		else
		{
			decodedLength = new Base64Encoder().decode(originalData, offset, originalData.length);
		}

		byteSegment = new byte[decodedLength];
		Array.copy(Array.boxing(originalData), Array.boxing(byteSegment), decodedLength);
		if (charset.getCodePage() == 50220)
		{
			charset = CharsetRegistry.refineEncoding(charset, new MemoryStream(byteSegment));
		}
		return charset.getString(byteSegment);
	}

	/** 
	 Determines whether the string contains a double quote, an asterisk or a semicolon.
	*/
	private static boolean needsQuoting(String str)
	{
		return StringHelper.contains(str, "\"") || StringHelper.contains(str, "*") || StringHelper.contains(str, ";");
	}

	private static boolean isBlankText(String unencodedWord)
	{
		// Returns true only if every character is whitespace.
		if(unencodedWord == null)
			return false;
		for(int i = 0; i < unencodedWord.length(); i++)
		{
			if(!CharClassifier.isWhiteSpace(unencodedWord.charAt(i)))
				return false;
		}
		return true;
	}

	private static final CodeMap encodingMap = new CodeMap(StringDecoder.decode(new byte[]{}));

	/** 
	 Returns the content stream of the body part as text.
	 
	 @return The text, or an empty string if there is no memory stream.
	*/
	final String getDecodedBody()
	{
		MimeBodyPart mb = TypeCaster.safeCast(this, MimeBodyPart.class);
		if (mb == null)
		{
			return "";
		}

		MemoryStream stream = TypeCaster.safeCast(mb.getContentStream(), MemoryStream.class);
		if (stream == null)
		{
			return "";
		}

		return EncodingProvider.getLatin1().getString(stream.toArray());
	}
}
