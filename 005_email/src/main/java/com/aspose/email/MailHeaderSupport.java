/*
 * Holds a message's header collection and a preferred text encoding, exposes subject, sender and
 * content type as entries of that collection, and supplies static helpers for building and parsing
 * encoded-word header values. encodeHeaderIfNeeded hands text with high chars to encodeWords,
 * which emits one prefixed encoded word per line. decodeHeaderBytes and decodeEncodedWords go the
 * other way: adjacent words sharing a charset and encoding are gathered before decodeWord turns
 * them into text. Charset names are resolved through CodePage first, then by a case-insensitive
 * scan of all known encodings, and finally MimeParser.defaultEncoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.ae.EncodingEntry;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.b.CharClassifier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Action;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.nio.charset.Charset;

class MailHeaderSupport extends EncodingHolder2 implements IPreferredTextEncodingProvider
{
	/**
	 * Starts as an empty collection so instances made by the no-argument constructor can read and
	 * write headers at once; the other constructor replaces it.
	 */
	HeaderCollection headers = new HeaderCollection();
	/**
	 * Null until setEncoding or setPreferredTextEncoding runs, so getPreferredTextEncoding
	 * converts null before then.
	 */
	private AsciiEncoder preferredEncoding;
	static final String defaultCharsetName = EncodedStrings.decode(new byte[] {});
	
	/**
	 * decodeEncodedWords looks up lowercased charset names here; index 0 sends the word text into
	 * the pending buffer, any other result decodes the word at once.
	 */
	private static final CategoryMapper fallbackCharset = new CategoryMapper(EncodedStrings.decode(new byte[] {}));
	
	MailHeaderSupport()
	{
	}
	
	MailHeaderSupport(HeaderCollection headers)
	{
		// Rejecting null keeps getHeaders from returning null for this instance.
		if (headers == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));

		this.headers = headers;
	}
	
	@Override
	public final Charset getPreferredTextEncoding() {
		return AsciiEncoder.toCharset(getEncoding());
	}
	
	@Override
	AsciiEncoder getEncoding() {
		return this.preferredEncoding;
	}
	
	@Override
	public final void setPreferredTextEncoding(Charset value) {
		setEncoding(AsciiEncoder.fromCharset(value));
	}
	
	@Override
	void setEncoding(AsciiEncoder encoding) {
		this.preferredEncoding = encoding;
	}
	
	final String getSubject() {
		return getHeaders().get_Item(KnownTagTable.getName(5));
	}
	
	final void setSubject(String value) {
		// A null or empty subject removes the header instead of storing an empty value.
		if (StringHelper.isNullOrEmpty(value))
			getHeaders().remove(KnownTagTable.getName(5));
		else
			getHeaders().set_Item(KnownTagTable.getName(5), value);
	}
	
	final String getSender() {
		return getHeaders().get_Item(KnownTagTable.getName(6));
	}
	
	final void setSender(String value) {
		// Same rule as setSubject: null or empty removes the header.
		if (StringHelper.isNullOrEmpty(value))
			getHeaders().remove(KnownTagTable.getName(6));
		else
			getHeaders().set_Item(KnownTagTable.getName(6), value);
	}
	
	final HeaderCollection getHeaders() {
		return headers;
	}
	
	final ContentType getContentType() {
		// Reads the first object stored under the content-type tag; setContentType writes with
		// putObject under the same tag, so the two stay paired.
		return TypeCast.cast(headers.getFirstValue(KnownTagTable.getName(8)), ContentType.class);
	}
	
	final void setContentType(ContentType value) {
		if (value == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));

		this.headers.putObject(KnownTagTable.getName(8), value);
	}
	
	static boolean isUnicodeEncoding(AsciiEncoder encoding) {
		// Compared by identity, so only the shared instances returned by these factory methods
		// match.
		return encoding == AsciiEncoder.utf7() || encoding == AsciiEncoder.utf8() || encoding == AsciiEncoder.utf16() || encoding == AsciiEncoder.noCharset();
	}
	
	static String encodeHeaderIfNeeded(String value, AsciiEncoder encoding, boolean BEncode) {
		// Value must not be null. A single char above 128 sends the whole value to encodeWords;
		// otherwise it is returned unchanged, and char 128 itself does not trigger encoding.
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) > 128)
		        return encodeWords(value, encoding, BEncode);
		}

		return value;
	}
	
	static String encodeWords(String value, AsciiEncoder encoding, boolean base64) {
		HtmlStringBuilder result = new HtmlStringBuilder();
		// With no encoding given, text passing the non-strict ASCII check (no char above 127, no
		// CR or LF outside a folded break) is returned as is; otherwise the default charset is
		// used.
		if (encoding == null) {
			if (isValidAsciiHeader(value, false)) {
				return value;
			}
		}
		if (encoding == null) {
			encoding = EncodingUtils.getEncodingByName(defaultCharsetName);
		}

		String charset = EncodingUtils.getWebName(encoding);
		
		// The noCharset encoder gets a fixed charset label in place of its web name.
		if (encoding == AsciiEncoder.noCharset()) {
			charset = EncodedStrings.decode(new byte[] {});
		}

		// Encoded-word prefix: =?charset?encoding?
		result.append("=?");
		result.append(charset);
		result.append("?");
		result.append(base64 ? "" : "");
		result.append("?");

		// prefix holds everything through the third question mark and is repeated at the start of
		// every output line.
		String prefix = result.toString();
		String[] lines;

		if (base64) {
			// Leaves room for the prefix inside a 75-char word: with a 12-char prefix each folded
			// piece may hold 63 chars.
			int lineLength = 75 - prefix.length();
			String encoded = FoldingStream.foldString(value, encoding, lineLength);
			// Each piece of the split becomes one encoded word in the loop below.
			lines = StringHelper.split(encoded, new char[] { }, (short) 1);
		} else {
			byte[] bufUnicode = encoding.encodeString(value);
			byte[] buf = bufUnicode;

			int lineLength;
			// One charset name gets line length -1 and is cut at a marker further down; every
			// other charset reserves two more chars than the other branch, e.g. 75 - (12 + 2) = 61
			// for a 12-char prefix.
			if (StringHelper.equalsIgnoreCase(StringHelper.toLower(charset), EncodedStrings.decode(new byte[] {}))) {
				lineLength = -1;
			} else {
				lineLength = 75 - (prefix.length() + 2);
			}

			Base64Encoder base64Encoder = new Base64Encoder(lineLength);
			base64Encoder.write(buf, 0, buf.length);

			byte[] encodedStringData = base64Encoder.getOutput().getBytes();
			// The decoded range is bounded by getLength(), not by the array's length.
			String encoded = AsciiEncoder.ascii().decodeRange(encodedStringData, 0, base64Encoder.getOutput().getLength());

			if (StringHelper.equalsIgnoreCase(StringHelper.toLower(charset), EncodedStrings.decode(new byte[] {}))) {
				int idx = StringHelper.indexOf(encoded, EncodedStrings.decode(new byte[] {}), (short) 4);
				if (idx != -1) {
					encoded = StringHelper.truncateAt(encoded, idx, EncodedStrings.decode(new byte[] {}));
				}
			}

			// Underscores, question marks, tabs and one further sequence are replaced first and
			// spaces become underscores last, so underscores made from spaces are not rewritten
			// again.
			String encWithValidCharacters = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(encoded, "_", EncodedStrings.decode(new byte[] {})), "?", EncodedStrings.decode(new byte[] {})), "\t", EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {})), " ", "_");

			String[] encWithValidCharactersLines = StringHelper.split(encWithValidCharacters, new char[] { }, (short) 1);

			lines = encWithValidCharactersLines;
		}


		HtmlStringBuilder joinedLines = new HtmlStringBuilder();

		// The third format argument is empty only for the first line, because joinedLines has no
		// content yet at that point.
		for (String line : lines) {
			joinedLines.appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { prefix, line, joinedLines.length() == 0 ? StringHelper.EMPTY : EncodedStrings.decode(new byte[] {}) });
		}

		return joinedLines.toString();
	}
	
	static String decodeHeaderBytes(byte[] bytes, AsciiEncoder encoding) {
		// The bytes are first read as UTF-8 and any encoded words decoded; the given encoding is
		// applied to the raw bytes only when that step changed nothing.
		String result = AsciiEncoder.utf8().decodeBytes(bytes);
		String decoded = decodeEncodedWords(result);
		if (StringHelper.equal(result, decoded)) {
			if (encoding != null) {
				// For one named encoding, bytes above 127 switch to a second encoding looked up by
				// name; all-ASCII bytes are decoded with the given one.
				if (StringHelper.equal(encoding.getName(), EncodedStrings.decode(new byte[] {}))) {
					if (!isAllAscii(bytes)) {
						encoding = EncodingUtils.getEncodingByName(EncodedStrings.decode(new byte[] {}));
					}

					return encoding.decodeBytes(bytes);
				} else {
					// Any other encoding is applied only when some byte is above 127; all-ASCII
					// input keeps the UTF-8 result.
					if (!isAllAscii(bytes)) {
						return encoding.decodeBytes(bytes);
					}
				}
			}
		}

		return decoded;

	}
	
	static String decodeCharsetPrefixed(String value) {
		if (StringHelper.isNullOrEmpty(value)) {
			return StringHelper.EMPTY;
		}

		// Two quote-separated parts give charset and text, three give charset, language and text;
		// any other count keeps the whole value as text with UTF-8.
		String[] parts = StringHelper.split(value, new String[] { "'" }, 0);


		String charset = null;
		String language = null;
		String text = value;
		AsciiEncoder encoding = AsciiEncoder.utf8();

		if (parts.length == 2) {
			charset = parts[0];
			text = parts[1];
		} else if (parts.length == 3) {
			charset = parts[0];
			language = parts[1];
			text = parts[2];
		}

		try {
			if (charset != null) {
				// If the lookup throws, the text is returned without URL decoding.
				encoding = EncodingUtils.getEncodingByName(parts[0]);
			}
		} catch (RuntimeException e) {
			return text;
		}

		return HttpUtility.urlDecode(text, com.aspose.email.internal.text.Encodings.fromCharset(encoding.getJavaCharset()));
	}
	
	static String decodeEncodedWords(String value) {
		if (StringHelper.isNullOrEmpty(value)) {
			return StringHelper.EMPTY;
		}
		int pos = 0;
		String original = value;
		// A fixed sequence is removed before scanning, so all positions below refer to the reduced
		// string; original is kept for the final comparison.
		value = StringHelper.replace(value, EncodedStrings.decode(new byte[] {}), StringHelper.EMPTY);

		// One-element arrays let the flush action replace the builder and read the charset and
		// encoding last set by the loop.
		HtmlStringBuilder[] result = new HtmlStringBuilder[] { new HtmlStringBuilder() };

		HtmlStringBuilder[] word = new HtmlStringBuilder[] { new HtmlStringBuilder() };

		String[] lastCharset = new String[] { null };
		String[] lastEncoding = new String[] { null };

		// Decodes the pending word with the last charset and encoding, then starts a new one
		Action flush = new Action<Object>() {

			@Override
			public void invoke(Object value) {
				if (word[0].length() > 0) {
					result[0].append(MailHeaderSupport.decodeWord(lastCharset[0], lastEncoding[0], word[0].toString()));
				}

				word[0] = new HtmlStringBuilder();
			}};

			boolean first = true;



			while (pos < value.length()) {
				if (first) {
					first = false;
					// On the first pass only, if the first "?=" begins one char after the first
					// "=?" (as in "=?="), the text through that "=?" is copied with question marks
					// replaced and scanning resumes after the following '='.
					int start = StringHelper.indexOf(value, "=?", 0);
					int end = StringHelper.indexOf(value, "?=", 0);
					if (end == start + 1) {
						pos = end + 1;
						result[0].append(StringHelper.replace(StringHelper.substring(value, 0, pos++), "?", EncodedStrings.decode(new byte[] {})));
						continue;
					}
				}

				int start = StringHelper.indexOf(value, "=?", pos);

				if (start == -1) {
					flush.invoke(null);
					result[0].append(StringHelper.substring(value, pos));
					break;
				} else if (start > 0) {
					String leadChunk = StringHelper.substring(value, pos, start - pos);
					if (!isBlank(leadChunk)) {
						flush.invoke(null);
						result[0].append(leadChunk);
					}
				}

				int wordStart = start;
				start += 2;

				// A missing second or third question mark, an empty charset or an encoding token
				// failing the check below each flush pending text, copy the rest from wordStart
				// unchanged and end the loop.
				int end = StringHelper.indexOfChar(value, '?', start);
				if (end == -1) {
					flush.invoke(null);
					result[0].append(StringHelper.substring(value, wordStart));
					break;
				}

				String charset = StringHelper.substring(value, start, end - start);

				if (StringHelper.isNullOrEmpty(charset)) {
					flush.invoke(null);
					result[0].append(StringHelper.substring(value, wordStart));
					break;
				}

				start = end + 1;

				end = StringHelper.indexOfChar(value, '?', start);
				if (end == -1) {
					flush.invoke(null);
					result[0].append(StringHelper.substring(value, wordStart));
					break;
				}

				String cte = StringHelper.substring(value, start, end - start);


				if (StringHelper.isNullOrEmpty(cte) || !"".equals(StringHelper.toLower(cte)) && !"".equals(StringHelper.toLower(cte))) {
					flush.invoke(null);
					result[0].append(StringHelper.substring(value, wordStart));
					break;
				}

				start = end + 1;

				end = StringHelper.indexOf(value, "?=", start);

				// A following encoded word before the terminator means this one is malformed
				int nextEnd = StringHelper.indexOf(value, "=?", start);
				// When another "=?" comes before the terminator, the text is cut at the first '?'
				// between here and that opening, if one is found at a positive index.
				if (nextEnd > 0 && end > nextEnd) {
					int qpos = StringHelper.indexOf(value, "?", start , nextEnd - start);
					if (qpos > 0) {                   
						end = qpos;
					}
				}

				if (end == -1) {
					flush.invoke(null);
					result[0].append(StringHelper.substring(value, wordStart));
					break;
				}

				String text = StringHelper.substring(value, start, end - start);


				// A change of charset or encoding decodes the buffered group first, so only
				// consecutive words with the same pair are joined before decoding.
				if (!StringHelper.equal(lastCharset[0], charset) || !StringHelper.equal(lastEncoding[0], cte)) {
					flush.invoke(null);
				}

				switch (fallbackCharset.getIndex(StringHelper.toLower(charset))) {
				default:
					result[0].append(decodeWord(charset, cte, text));
					break;
				case 0:
					// If the buffered text of the same group already ends with '=', it is decoded
					// on its own before this text is added.
					if (StringHelper.equal(lastCharset[0], charset) && StringHelper.equal(lastEncoding[0], cte) && word[0].length() != 0 && word[0].charAt(word[0].length() - 1) == '=') {
						flush.invoke(null);
					}

					word[0].append(text);
					break;
				}

				lastCharset[0] = charset;
				lastEncoding[0] = cte;
				// Skips the two chars of the "?=" terminator.
				pos = end + 2;
			}

			flush.invoke(null);

			// If removing the fixed sequence leaves both strings equal, nothing was decoded and
			// the untouched original is returned.
			String strippedResult = StringHelper.replace(result[0].toString(), EncodedStrings.decode(new byte[] {}), StringHelper.EMPTY);
			String strippedOriginal = StringHelper.replace(original, EncodedStrings.decode(new byte[] {}), StringHelper.EMPTY);

			return StringHelper.equal(strippedOriginal, strippedResult) ? original : strippedResult;
	}
	
	static AsciiEncoder getEncodedWordCharset(String value) {
		if (StringHelper.isNullOrEmpty(value)) {
			return null;
		}

		String trimmed = StringHelper.trim(value);

		String[] parts = StringHelper.split(trimmed, '?');

		// The trimmed value must split on '?' into at least five parts, "=" first and the fifth
		// ending in '='; "=?cs?x?text?=" gives =, cs, x, text, =.
		if (parts.length < 5 || !"=".equals(parts[0]) || !StringHelper.endsWith(parts[4], "=")) {
			return null;
		}

		String charsetName = parts[1];

		if (StringHelper.isNullOrEmpty(charsetName)) {
			return null;
		}

		AsciiEncoder[] encodingHolder = new AsciiEncoder[] { null };
		// CodePage is tried first; only when it reports no match is the name scanned against all
		// encodings.
		boolean found = CodePage.findCodePage(charsetName, encodingHolder);
		AsciiEncoder encoding = encodingHolder[0];
		if (found) {
			return encoding;
		}

		return findEncodingByName(charsetName);

	}
	
	static AsciiEncoder findEncodingByName(String charsetName) {
		EncodingEntry[] encodings = EncodingUtils.getAllEncodings();
		String charset = StringHelper.trim(charsetName);

		for (EncodingEntry pair : encodings) {
			// Case-insensitive comparison on the trimmed name; with no match the parser's default
			// encoding is returned instead of null.
			if (StringHelper.equalsIgnoreCase(StringHelper.toLower(charset), StringHelper.toLower(pair.getName()))) {		
				return pair.getEncoding();
			}
		}

		return MimeParser.defaultEncoding;
	}
	
	/**
	 * This and hasMultiByteText run the same pattern with the same options; null or empty input is
	 * false without matching.
	 */
	static boolean containsMultiByte(String value) {
		if (StringHelper.isNullOrEmpty(value)) {
			return false;
		}

		return (ImageTagPattern.findMatches(value, EncodedStrings.decode(new byte[] {}), 66).count() > 0);
	}

	static boolean hasMultiByteText(String text) {
		if (StringHelper.isNullOrEmpty(text)) {
			return false;
		}

		return ImageTagPattern.findMatches(text, EncodedStrings.decode(new byte[] {}), 66).count() > 0;
	}
	
	static boolean isValidAsciiHeader(String value, boolean strict) {
		if (value == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}

		for (int i = 0; i < value.length(); i++) {
			// Any char above 127 fails. A CR LF space run at the start or after '=' is skipped
			// together with the following '=' (three here plus the loop step), so folded encoded
			// words pass; other CR or LF fail only when strict is false.
			if (value.charAt(i) > 127) {
				return false;
			} else if (value.charAt(i) == '\r' && i + 2 < value.length() && value.charAt(i + 1) == '\n' && value.charAt(i + 2) == ' ' && (i == 0 || value.charAt(i - 1) == '=') && (i == value.length() - 1 || value.charAt(i + 3) == '=')) {
				// skip a folded line break between encoded words
				i += 3;
			} else if (!(strict) && (value.charAt(i) == '\r' || value.charAt(i) == '\n')) {
				return false;
			}
		}

		return true;
	}
	
	static boolean isAllAscii(byte[] buf) {
		for (byte v : buf) {
			// Masking reads the signed byte as 0..255, so a byte of -1 counts as 255 and fails.
			if ((v & 0xff) > 127) {
				return false;
			}
		}

		return true;
	}
	
	static boolean isLatin1Text(String value, boolean isHeader) {
		if (value == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}

		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);

			// Chars up to 255 pass; CR and LF fail only when isHeader is false.
			if (c > 255) {
				return false;
			} else if (!isHeader && (c == '\r' || c == '\n')) {
				return false;
			}
		}

		return true;
	}
	
	void save(SaveOptions2 options, boolean isAsync, ProgressEventHandlerInfo handlerInfo, ConversionProgressEventHandler handler) {
		throw new NotImplementedException();
	}
	
	private static String decodeWord(String charset, String cte, String value) {
		if (StringHelper.isNullOrEmpty(charset)) {
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(cte)) {
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}

		boolean qp = StringHelper.startsWith(cte, "", (short) 5);

		// Strict mode lets line breaks through, but any char above 127 returns the text undecoded.
		if (!isValidAsciiHeader(value, true)) {
			return value;
		}

		if (qp) {
			value = StringHelper.replace(value, "\t", "");
		} else {
			value = StringHelper.replace(value, "_", EncodedStrings.decode(new byte[] {}));
		}

		AsciiEncoder[] encodingHolder = new AsciiEncoder[] { null };
		boolean notFound = !CodePage.findCodePage(charset, encodingHolder);
		AsciiEncoder encoding = encodingHolder[0];
		if (notFound) {
			encoding = findEncodingByName(charset);
		}

		// The text becomes ASCII bytes, encode(...) runs on that same array, and its returned
		// count bounds the range handed to the charset decoder.
		byte[] bytes = AsciiEncoder.ascii().encodeString(value);

		int len;
		if (qp) {
			FoldingStream temp = new FoldingStream();
			len = temp.encode(bytes, 0, bytes.length);
		} else {
			Base64Encoder temp = new Base64Encoder();
			len = temp.encode(bytes, 0, bytes.length);
		}

		// Empty input yields an empty string without touching the charset.
		if (bytes.length == 0 && len == 0) {
			return "";
		}

		return encoding.decodeRange(bytes, 0, len);

	}
	
	private static boolean isBlank(String value) {
		// Null is not blank, while an empty string is, because the loop never runs.
		if (value == null) {
			return false;
		}

		for (int i = 0; i < value.length(); i++) {
			if (!(CharClassifier.isWhitespace(value.charAt(i)))) {
				return false;
			}
		}

		return true;
	}

}
