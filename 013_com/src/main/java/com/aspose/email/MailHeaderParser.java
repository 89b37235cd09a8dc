/*
 * Turns mail header text into typed values and back. createHeaderValue builds a value from a name
 * and an already-decoded string. parseHeaderValue does the same from a raw header's bytes, after
 * it picks a charset, strips line breaks and, at one position, unfolds the bytes and decodes
 * encoded words. Both methods lower the header name, find its position in the shared
 * knownHeaderNames table and switch on that position. The priority and sensitivity cases look up
 * the lowered value in the same table, and toHeaderString writes such values back as header text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.ByteArrayOutputStream;

class MailHeaderParser {

	/**
	 * A null or empty name throws, while a null or empty value returns null rather than an empty
	 * object.
	 */
	static Object createHeaderValue(String headerName, String value) {
		if (StringHelper.isNullOrEmpty(headerName)) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] { }));
		}

		if (StringHelper.isNullOrEmpty(value)) {
			return null;
		}

		// The raw string is the result unless one of the cases below replaces it.
		Object headerValue = value;
		// Lowering the name lets "CC" and "cc" both land on position 5 and become an address
		// collection; a name at no handled position keeps its string.
		switch (knownHeaderNames.indexOf(StringHelper.toLower(headerName))) {
			case 0: {
				headerValue = new ContentType(value);
				break;
			}
			case 1: {
				headerValue = new ContentDisposition(value);
				break;
			}
			// Positions 2 and 3 hold a single address; the one-element array carries the start
			// offset, 0, into the parser.
			case 2:
			case 3: {
				headerValue = null;
				try
				{
					int[] indexHolder = new int[1];
					indexHolder[0] = 0;
					headerValue = MailAddressParser.parse(value, indexHolder, false);
				}
				catch (RuntimeException e)
				{
					// When strict parsing throws, an address can still be built if CharsetProbe
					// finds a match. The matched text becomes the first argument, and the rest of
					// the value, with '<' and '>' trimmed, becomes the second; with no match the
					// result stays null.
					headerValue = null;
					CharsetMatch charsetMatch = CharsetProbe.match(value, ByteStringDecoder.decode(new byte[] { }));
					if (charsetMatch.isSuccess())
					{
						headerValue = new MailAddress(charsetMatch.getValue(), StringHelper.trimChars(StringHelper.replace(value, charsetMatch.getValue(), StringHelper.EMPTY), '>', '<'));
					}
				}
				break;
			}
			// Positions 4 to 7 take several addresses, which addAddresses adds from the one string
			// into a new collection.
			case 4:
			case 5:
			case 6:
			case 7: {
				MailAddressCollection collection = new MailAddressCollection();
				collection.addAddresses(value, false);
				headerValue = collection;
				break;
			}
			case 8: {
				headerValue = new EncodedString(value);
				break;
			}
			case 9: {
				// The value is looked up in the same name table: entries 15 and 16 give High and
				// Low, and anything else gives Normal, so an unknown value never fails.
				switch (knownHeaderNames.indexOf(StringHelper.toLower(value))) {
					case 15: {
						headerValue = MailPriority.High;
						break;
					}
					case 16: {
						headerValue = MailPriority.Low;
						break;
					}
					default: {
						headerValue = MailPriority.Normal;
						break;
					}
				}
				break;
			}
			case 10: {
				// Here the value "1" (entry 17) gives High and "5" (entry 18) gives Low; for
				// example "3" matches neither and gives Normal.
				switch (knownHeaderNames.indexOf(StringHelper.toLower(value))) {
					case 17: {
						headerValue = MailPriority.High;
						break;
					}
					case 18: {
						headerValue = MailPriority.Low;
						break;
					}
					default: {
						headerValue = MailPriority.Normal;
						break;
					}
				}
				break;
			}
			case 11: {
				switch (knownHeaderNames.indexOf(StringHelper.toLower(value))) {
					case 19: {
						headerValue = MailPriority.High;
						break;
					}
					case 20: {
						headerValue = MailPriority.Low;
						break;
					}
					default: {
						headerValue = MailPriority.Normal;
						break;
					}
				}
				break;
			}
			case 12: {
				// Four recognised values map to sensitivity levels, and any other value gives
				// None, which differs from the Normal that entry 23 gives.
				switch (knownHeaderNames.indexOf(StringHelper.toLower(value))) {
					case 21: {
						headerValue = MailSensitivity.CompanyConfidential;
						break;
					}
					case 22: {
						headerValue = MailSensitivity.Private;
						break;
					}
					case 23: {
						headerValue = MailSensitivity.Normal;
						break;
					}
					case 24: {
						headerValue = MailSensitivity.Personal;
						break;
					}
					default:
					{
						headerValue = MailSensitivity.None;
						break;
					}
				}
				break;
			}
			case 13: {
				headerValue = new ContentTransferEncoding(value);
				break;
			}
			case 14: {
				headerValue = new LazyDateTime(value);
				break;
			}
			default: {
				headerValue = value;
				break;
			}
		}

		return headerValue;
	}

	/**
	 * Unlike createHeaderValue, empty data, or text that is empty after trimming, returns an empty
	 * string rather than null, and this method can rewrite the header's stored bytes.
	 */
	static Object parseHeaderValue(RawHeaderField header, TextEncoding encoding) {
		if (header == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
		}

		if (StringHelper.isNullOrEmpty(header.getName())) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] { }));
		}

		if (header.getData() == null || header.getData().length < 1) {
			return StringHelper.EMPTY;
		}

		String headerData = null;
		// The caller's encoding is used only for bytes that aren't all ASCII; ASCII data, or any
		// data when no encoding is given, is read with the default charset.
		if (!MimeHeaderCodec.isAscii(header.getData()) && encoding != null) {
			headerData = encoding.getString(header.getData());
		} else{
			headerData = MimeDefaults.defaultCharset.getString(header.getData());
		}

		// When the text contains a fixed substring and an encoding is known, that substring is
		// replaced by a pattern formatted with the encoding's charset name. The header's bytes are
		// then rebuilt from the new text, so later calls to getData see the substituted form.
		if (StringHelper.contains(headerData, ByteStringDecoder.decode(new byte[] { })) && encoding != null) {
			headerData = StringHelper.replace(headerData,
					ByteStringDecoder.decode(new byte[] { }),
					StringHelper.format(ByteStringDecoder.decode(new byte[] { }),
					new Object[] { CodecHelper2.getCharsetName(encoding) }));

			header.setData(MimeHeaderCodec.isAscii(header.getData())
					? MimeDefaults.defaultCharset.getBytes(headerData)
					: encoding.getBytes(headerData));
		}

		// Removing each CR and LF joins folded lines without adding anything, so only the leading
		// whitespace of continuation lines separates the pieces.
		headerData = StringHelper.trim(StringHelper.replace(StringHelper.replace(headerData, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY));

		if (StringHelper.isNullOrEmpty(headerData)) {
			return StringHelper.EMPTY;
		}

		Object headerValue = headerData;
		switch (knownHeaderNames.indexOf(StringHelper.toLower(header.getName()))) {
			case 0: {
				// Non-ASCII bytes that would be read with no encoding or as UTF-8 (code page
				// 65001) are re-read with code page 1252 instead of using headerData.
				if (!MimeHeaderCodec.isAscii(header.getData()) && (encoding == null || encoding.getCodePage() == 65001))
				{
					headerValue = new ContentDisposition(CodecHelper2.getEncoding(1252).getString(header.getData()));
				}
				else{
					headerValue = new ContentType(headerData);
				}
				break;
			}
			case 1: {
				// The same code page 1252 fallback as at position 0.
				if (!MimeHeaderCodec.isAscii(header.getData()) && (encoding == null || encoding.getCodePage() == 65001)) {
					headerValue = new ContentDisposition(CodecHelper2.getEncoding(1252).getString(header.getData()));
				}
				else{
					headerValue = new ContentDisposition(headerData);
				}
				break;
			}
			case 2:
			case 3: {
				// No try block surrounds this parse, so unlike in createHeaderValue a parse
				// failure reaches the caller.
				headerValue = MailAddressParser.parse(headerData, new int[] { 0 }, false);
				break;
			}
			case 4:
			case 5:
			case 6:
			case 7:
			// Position 25 becomes an address collection here, although createHeaderValue keeps it
			// as plain text.
			case 25: {
				MailAddressCollection collection = new MailAddressCollection();
				collection.addAddresses(headerData, false);
				headerValue = collection;
				break;
			}
			case 8: {
				// Position 8 works from the unfolded raw bytes instead of headerData, so non-ASCII
				// bytes are still there for decoding.
				byte[] subject = unfoldLines(header.getData());
				// A charset named inside an encoded word takes precedence, and the caller's
				// encoding is the fallback; both may be null.
				TextEncoding bodyEncoding = MimeHeaderCodec.getEncodedWordCharset(MimeDefaults.defaultCharset.getString(subject));
				if (bodyEncoding == null) {
					bodyEncoding = encoding;
				}

				if (!MimeHeaderCodec.isAscii(subject) && bodyEncoding != null) {
					String temp = bodyEncoding.getString(subject);
					// Raw 8-bit text that also holds encoded words is decoded and stored back in
					// the default encoding's bytes, so the header data and the EncodedString share
					// the decoded form.
					if (StringHelper.contains(temp, "=?")) {
						byte[] temp1 = TextEncoding.getDefault().getBytes(MimeHeaderCodec
								.decodeEncodedWords(MimeHeaderCodec.normalizeEncodedWords(temp), bodyEncoding, true));

						header.setData(temp1);
						subject = temp1;
					}
				}

				EncodedString value;
				headerValue = value = new EncodedString(subject, bodyEncoding);

				try {
					// getText runs only as a test; if it throws, the bytes are read again as UTF-8
					// and set as the text.
					value.getText();
				}
				catch (Exception e){
					value.setText(TextEncoding.getUtf8().getString(value.getBytes()));
				}

				// A non-default body encoding whose reading of the bytes differs from the current
				// text, under the comparison passed to notEquals, replaces that text.
				if (bodyEncoding != null && !EncodingComparer.areEqual(bodyEncoding, TextEncoding.getDefault()) &&
						StringHelper.notEquals(value.getText(), bodyEncoding.getString(value.getBytes()),
						(short) 4))
				{
					value.setText(bodyEncoding.getString(value.getBytes()));
				}
				break;
			}
			case 9: {
				switch (knownHeaderNames.indexOf(StringHelper.toLower(headerData))) {
					case 15: {
						headerValue = MailPriority.High;
						break;
					}
					case 16: {
						headerValue = MailPriority.Low;
						break;
					}
					default: {
						headerValue = MailPriority.Normal;
						break;
					}
				}
				break;
			}
			case 11: {
				switch (knownHeaderNames.indexOf(StringHelper.toLower(headerData))) {
					case 19: {
						headerValue = MailPriority.High;
						break;
					}
					case 20: {
						headerValue = MailPriority.Low;
						break;
					}
					default: {
						headerValue = MailPriority.Normal;
						break;
					}
				}
				break;
			}
			case 12: {
				switch (knownHeaderNames.indexOf(StringHelper.toLower(headerData))) {
					case 21: {
						headerValue = MailSensitivity.CompanyConfidential;
						break;
					}
					case 22: {
						headerValue = MailSensitivity.Private;
						break;
					}
					case 23: {
						headerValue = MailSensitivity.Normal;
						break;
					}
					case 24: {
						headerValue = MailSensitivity.Personal;
						break;
					}
					default: {
						headerValue = MailSensitivity.None;
						break;
					}
				}
				break;
			}
			// Unlike createHeaderValue, position 10 keeps its text here instead of mapping "1" or
			// "5" to a priority.
			case 10: {
				headerValue = headerData;
				break;
			}
			case 13: {
				headerValue = new ContentTransferEncoding(headerData);
				break;
			}
			case 14: {
				headerValue = new LazyDateTime(headerData);
				break;
			}
			default: {
				headerValue = headerData;
				break;
			}
		}

		return headerValue;
	}

	// Drops CRLF line breaks (and a CR not followed by LF together with the next byte);
	// whitespace after a line break is kept.
	private static byte[] unfoldLines(byte[] input) {
		// The state names what the loop waits for. For example, the bytes "a\r\n b" drop the CR
		// and LF, write the space after them and give "a b"; null input gives an empty array.
		final int state_CR = 0;
		final int state_LF = 1;
		final int state_WS = 2;

		byte[] _input = input;
		if (_input == null) {
			_input = new byte[0];
		}

		ByteArrayOutputStream ms = new ByteArrayOutputStream();
		int state = state_CR;
		for (byte _byte : _input) {
			switch (state) {
				case state_CR: {
					if ((_byte & 0xFF) == '\r') {
						state = state_LF;
						continue;
					}
					break;
				}
				case state_LF: {
					if ((_byte & 0xFF) == '\n') {
						state = state_WS;
						continue;
					}
					state = state_CR;
					continue;
				}
				case state_WS: {
					if ((_byte & 0xFF) != '\t' && (_byte & 0xFF) != ' ') {
						break;
					}
					break;
				}
			}

			state = state_CR;
			ms.write(_byte);
		}

		return ms.toByteArray();
	}

	/**
	 * Null stays null, and the collection check comes before the single-address check.
	 */
	static String toHeaderString(Object value) {
		if (value == null) {
			return null;
		}

		MailAddressCollection collection = TypeCaster.tryCast(value, MailAddressCollection.class);
		if (collection != null)	{
			return collection.toHeaderString();
		}

		MailAddress address = TypeCaster.tryCast(value, MailAddress.class);
		if (address != null) {
			return address.toEncodedString();
		}

		return value.toString();
	}

	/**
	 * Both parse methods switch on positions in this table, 0 to 25, so inserting or reordering an
	 * entry means renumbering every case that uses it.
	 */
	private static final MediaTypeTable knownHeaderNames = new MediaTypeTable(
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			"", //zero length string.
			"cc",
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			"1",
			"5",
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { }),
			ByteStringDecoder.decode(new byte[] { })
	);
}
