/*
 * Turns header names and values into typed objects and back into text. createHeaderValue takes a
 * string value, while parseHeaderValue first decodes the header's bytes. Both lower-case the
 * header name and use its index in the shared headerDefaults table to choose ContentType,
 * ContentDisposition, MailAddress, MailAddressCollection, EncodedText, a priority, a sensitivity,
 * TimeStampValue or LazyDate. A name not in the table yields the plain string. parseHeaderValue
 * can also rewrite the header's stored bytes. toHeaderString converts address values back to text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.ByteArrayOutputStream;

class HeaderValueParser
{
	/**
	 * Throws for a null or empty name and returns null for a null or empty value, so typed results
	 * are only built from non-empty text.
	 */
	static Object createHeaderValue(String headerName, String headerValue)
	{
		
		if (StringUtil.isNullOrEmpty(headerName))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (StringUtil.isNullOrEmpty(headerValue))
		{
			return null;
		}

		// A name missing from headerDefaults gives an index with no case, so the switch falls
		// through and headerValue is returned unchanged.
		switch (headerDefaults.indexOf(StringUtil.toLowerInvariant(headerName)))
		{
			case 0: 
				return new ContentType(headerValue);

			case 1: 
				return new ContentDisposition(headerValue);

			case 2: 
			case 3: 
			{
				int[] idx = { (int)0 };
				MailAddress addr = MailAddressParser.parseAddress(headerValue, idx, false);
				int endIndex = idx[0];

				// When the parser yields no address, the first match of the fallback pattern
				// becomes the address. The rest of the value, passed through trimChars with '>'
				// and '<', becomes the display name. Without a match the empty-address result is
				// returned as it is.
				if (StringUtil.isNullOrEmpty(addr.getAddress()))
				{
					ParseResult match = Pattern2.match(headerValue, ByteStringDecoder.decode(new byte[] {}));

					if (match.isSuccess())
					{
						String displayName = StringUtil.replace(headerValue, match.getValue(), StringUtil.EMPTY);
						displayName = StringUtil.trimChars(displayName, (char)62, (char)60);
						addr = new MailAddress(match.getValue(), displayName);
					}
				}

				return addr;
			}

			case 5: 
			case 6: 
			case 7: 
			case 8: 
				MailAddressCollection addrCollection = new MailAddressCollection();
				addrCollection.addParsed(headerValue, false);
				return addrCollection;

			case 9: 
				return new EncodedText(headerValue);

			case 10: 
				// The value itself is looked up in the same table: for this header, indexes 17 and
				// 18 give High and Low, and any other value, including one not found, gives
				// Normal.
				switch (headerDefaults.indexOf(StringUtil.toLowerInvariant(headerValue)))
				{
					case 17: 
						return MailPriority.High;

					case 18: 
						return MailPriority.Low;

					default:
						return MailPriority.Normal;
				}

			case 11: 
				// Indexes 19 and 20 hold the literal strings "1" and "5", so a value of 1 gives
				// High, 5 gives Low, and 3 or anything else gives Normal.
				switch (headerDefaults.indexOf(StringUtil.toLowerInvariant(headerValue)))
				{
					case 19: 
						return MailPriority.High;

					case 20: 
						return MailPriority.Low;

					default:
						return MailPriority.Normal;
				}

			case 12: 
				switch (headerDefaults.indexOf(StringUtil.toLowerInvariant(headerValue)))
				{
					case 21: 
						return MailPriority.High;

					case 22: 
						return MailPriority.Low;

					default:
						return MailPriority.Normal;
				}

			case 13: 
				// Four table entries map to sensitivity levels; any other value gives
				// MailSensitivity.None rather than Normal.
				switch (headerDefaults.indexOf(StringUtil.toLowerInvariant(headerValue)))
				{
					case 23: 
						return MailSensitivity.CompanyConfidential;

					case 24: 
						return MailSensitivity.Private;

					case 25: 
						return MailSensitivity.Normal;

					case 26: 
						return MailSensitivity.Personal;

					default:
						return MailSensitivity.None;
				}

			case 14: 
			case 15: 
				return new TimeStampValue(headerValue);

			case 16: 
				return new LazyDate(headerValue);

		}

		return headerValue;
	}

	/**
	 * Unlike createHeaderValue, this returns an empty string rather than null for missing or empty
	 * data. It can also modify the header argument: after the web-name substitution below, and
	 * when a non-ASCII encoded subject is re-encoded.
	 */
	static Object parseHeaderValue(NamedData header, TextEncoding encoding)
	{
		if (header == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if (StringUtil.isNullOrEmpty(header.getName()))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}
		if ((header.getData() == null) || (header.getData().length < 1))
		{
			return StringUtil.EMPTY;
		}

		String value;

		// Pure ASCII bytes, and any bytes when no encoding is given, are decoded with
		// MessageReader.defaultCharset; only non-ASCII data uses the supplied encoding.
		if (!MimeHeaderCodec.isAsciiBytes(header.getData()) && (encoding != null))
		{
			value = encoding.getString(header.getData());
		}
		else
		{
			value = MessageReader.defaultCharset.getString(header.getData());
		}

		// When the value contains the marker string and an encoding is known, the marker is
		// replaced by text formatted with the encoding's web name. The header bytes are then
		// regenerated from the new value, using the same charset choice as above.
		if (StringUtil.contains(value, ByteStringDecoder.decode(new byte[] {})) && (encoding != null))
		{
			value = StringUtil.replace(value, ByteStringDecoder.decode(new byte[] {}), StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { CodePages.getCodePageWebName(encoding) }));
			header.setData(MimeHeaderCodec.isAsciiBytes(header.getData()) ? MessageReader.defaultCharset.getBytes(value) : encoding.getBytes(value));
		}

		// Line breaks are dropped and the result trimmed, so a value made only of whitespace and
		// breaks returns an empty string before any typed parsing.
		value = StringUtil.replace(value, "\r", StringUtil.EMPTY);
		value = StringUtil.replace(value, "\n", StringUtil.EMPTY);
		value = StringUtil.trim(value);

		if (StringUtil.isNullOrEmpty(value))
		{
			return StringUtil.EMPTY;
		}

		// The dispatch mirrors createHeaderValue with these differences: index 27 also yields an
		// address collection, addresses get no pattern fallback, index 11 returns the plain
		// string, and index 9 works from the raw bytes rather than from value.
		switch (headerDefaults.indexOf(StringUtil.toLowerInvariant(header.getName())))
		{
			case 0: 
				return new ContentType(value);

			case 1: 
				return new ContentDisposition(value);

			case 2: 
			case 3: 
				return MailAddressParser.parseAddress(value, new int[1], false);

			case 27: 
			case 5: 
			case 6: 
			case 7: 
			case 8: 
				MailAddressCollection addrCollection = new MailAddressCollection();
				addrCollection.addParsed(value, false);
				return addrCollection;

			case 9: 
				// The subject is rebuilt from the raw bytes with folding removed; an encoding
				// named inside encoded words takes precedence over the encoding argument.
				byte[] data = unfoldLines(header.getData());
				TextEncoding subjectEncoding = MimeHeaderCodec.getEncodingFromEncodedWords(MessageReader.defaultCharset.getString(data));

				if (subjectEncoding == null)
				{
					subjectEncoding = encoding;
				}

				if (!MimeHeaderCodec.isAsciiBytes(data) && (subjectEncoding != null))
				{
					String subject = subjectEncoding.getString(data);

					// Non-ASCII bytes that contain "=?" are decoded and then re-encoded as an
					// ASCII header with subjectEncoding. The header's data is replaced, so later
					// reads see this form.
					if (StringUtil.contains(subject, "=?"))
					{
						subject = MimeHeaderCodec.decodeEncodedWords(subject);
						byte[] encodedData = TextEncoding.getASCII().getBytes(MimeHeaderCodec.encodeHeader(subject, subjectEncoding, true));
						header.setData(encodedData);
						data = encodedData;
					}
				}

				EncodedText encodedText = new EncodedText(data, subjectEncoding);
				// Calling getText here forces decoding; if it throws, the text falls back to the
				// data decoded as UTF-8 instead of failing the parse.
				try
				{
					encodedText.getText();
				}
				catch (Exception e)
				{
					encodedText.setText(TextEncoding.getUTF8().getString(encodedText.getData()));
				}

				// For a non-ASCII subjectEncoding, the text is checked against the data decoded
				// directly with subjectEncoding, using option 4 of StringUtil.areEqual. When they
				// compare equal, that direct decoding is stored as the text.
				if ((subjectEncoding != null) && !ObjectUtils.areEqual(subjectEncoding, TextEncoding.getASCII()) && StringUtil.areEqual(encodedText.getText(), subjectEncoding.getString(encodedText.getData()), (short)4))
				{
					encodedText.setText(subjectEncoding.getString(encodedText.getData()));
				}

				return encodedText;

			case 10: 
				switch (headerDefaults.indexOf(StringUtil.toLowerInvariant(value)))
				{
					case 17: 
						return MailPriority.High;

					case 18: 
						return MailPriority.Low;

					default:
						return MailPriority.Normal;
				}

			case 14: 
			case 15: 
				return new TimeStampValue(value);

			case 13: 
				switch (headerDefaults.indexOf(StringUtil.toLowerInvariant(value)))
				{
					case 23: 
						return MailSensitivity.CompanyConfidential;

					case 24: 
						return MailSensitivity.Private;

					case 25: 
						return MailSensitivity.Normal;

					case 26: 
						return MailSensitivity.Personal;

					default:
						return MailSensitivity.None;
				}

			case 11: 
				return value;

			case 12: 
				switch (headerDefaults.indexOf(StringUtil.toLowerInvariant(value)))
				{
					case 21: 
						return MailPriority.High;

					case 22: 
						return MailPriority.Low;

					default:
						return MailPriority.Normal;
				}

			case 16: 
				return new LazyDate(value);

		}

		return value;
	}

	
	/**
	 * Removes each CR LF pair and keeps the byte that follows it, so "a", CR, LF, " ", "b" becomes
	 * "a b" with the folding space kept. A null source gives an empty array.
	 */
	private static byte[] unfoldLines(byte[] source)
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		int state = (int)0;
		byte[] bytes = source;

		if (bytes == null)
		{
			bytes = new byte[] {  };
		}

		for (byte b : bytes)
		{
			switch (state)
			{
				case 0:
					if ((b & 0xFF) == '\r')
					{
						state++;
						continue;
					}
					break;

				case 1:
					if ((b & 0xFF) == '\n')
					{
						state++;
						continue;
					}
					state = (int)0;
					continue;

				case 2:
					// the byte after a line break is written whether it is folding whitespace or not
					if ((b & 0xFF) != 0x9 && (b & 0xFF) != ' ')
					{
						break;
					}
					break;

				default:
					break;
			}

			state = (int)0;
			stream.write(b);
		}

		return stream.toByteArray();
	}

	/**
	Returns header to string value.

	@param obj Header value.
	@return Text.
	*/
	static String toHeaderString(Object obj)
	{
		if (obj == null)
		{
			return null;
		}

		// A collection is checked before a single address, and anything else, including a plain
		// string, falls back to toString.
		MailAddressCollection collection = TypeCaster.tryCast(obj, MailAddressCollection.class);

		if (collection != null)
		{
			return collection.toAddressString();
		}

		MailAddress address = TypeCaster.tryCast(obj, MailAddress.class);

		if (address != null)
		{
			return address.toEncodedString();
		}

		return obj.toString();
	}

	/**
	 * Lookup table shared by both parsers for header names and for priority and sensitivity
	 * values. The switch cases refer to positions in it, so inserting or reordering an entry
	 * changes what every later index produces.
	 */
	private static final ColorIndex headerDefaults = new ColorIndex(ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),"","cc",ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),"1","5",ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}),ByteStringDecoder.decode(new byte[] {}));

}
