/*
 * Keeps a MIME part's header collection and preferred text encoding, and provides static helpers
 * that turn header text into RFC 2047 encoded words and back. encodeEncodedWord builds an
 * '=?charset?..?' prefix, encodes the text, and emits one encoded word per resulting line.
 * decodeEncodedWords scans for '=?...?=' tokens. When encodingMap puts a word's charset in
 * category 0, it buffers consecutive words that share charset and encoding, then hands each token
 * or batch to decodeWord. decodeWord and getCharsetOfEncodedWord look up charset names through
 * CharsetResolver first and findEncodingByName second, which falls back to
 * MimeParser.defaultEncoding. The ASCII and Latin-1 checks decide when text passes through
 * unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.CodePage;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.nio.charset.Charset;

/// <summary>
/// Represents a MIME part in a mail message.
/// </summary>
class MimePart extends CodecHolder implements IPreferredTextEncodingProvider {
    /**
     * Name passed to getEncodingByName when encodeEncodedWord is given no encoding for text that
     * needs one.
     */
    static final String empty = StringDecoder.decode(new byte[]{});
	HeaderCollection headers = new HeaderCollection();
	
/**
 Initializes a new instance of the <see cref="MimePart"/> class.

*/
	MimePart() {
		
	}
	
/**
 Initializes a new instance of the <see cref="MimePart"/> class.

 @param headers The MIME part headers.

*/
	MimePart(HeaderCollection headers) {
		// A null collection is rejected so getHeaders and the header accessors never dereference
		// null.
		if (headers == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		this.headers = headers;
	}
	
/**
 Gets the preferred text encoding for this MIME part.
 Default value is <c>null</c>.

*/
	@Override
	public final Charset getPreferredTextEncoding() {
		return EncodingProvider.toCharset(getCodec());
	}
	
	/**
	 * Backs getCodec and setCodec; stays null until set, so getPreferredTextEncoding converts null
	 * unless an encoding was assigned.
	 */
	private EncodingProvider preferredEncoding;
	
	@Override
	EncodingProvider getCodec() {
		return preferredEncoding;
	}
	
/**
 Gets or sets the preferred text encoding for this MIME part.
 Default value is <c>null</c>.

*/
	@Override
	public final void setPreferredTextEncoding(Charset value) {
		setCodec(EncodingProvider.fromCharset(value));
	}
	
	@Override
	void setCodec(EncodingProvider value) {
		preferredEncoding = value;
	}
	
	final String getPrimaryTextHeader() {
		return getHeaders().get_Item(HeaderNames.getName(5));
	}
	
	final void setPrimaryTextHeader(String value) {
		// A null or empty value removes the header entirely instead of storing an empty entry.
		if (StringHelper.isNullOrEmpty(value))
			getHeaders().remove(HeaderNames.getName(5));
		else
			getHeaders().set_Item(HeaderNames.getName(5), value);
	}
	
	final String getSecondaryTextHeader() {
		return getHeaders().get_Item(HeaderNames.getName(6));
	}
	
	final void setSecondaryTextHeader(String value) {
		if (StringHelper.isNullOrEmpty(value))
			getHeaders().remove(HeaderNames.getName(6));
		else
			getHeaders().set_Item(HeaderNames.getName(6), value);
	}
	
/**
 Gets the MIME part collection of :class:`Header`.

*/
	final HeaderCollection getHeaders() {
		return headers;
	}
	
/**
 Gets or sets MIME part content type.

*/
	final ContentType getContentType() {
		// Reads the first value stored under header name 8 and casts it to ContentType through
		// tryCast.
		return com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(headers.getFirstValue(HeaderNames.getName(8)), ContentType.class);
	}
	
	final void setContentType(ContentType value) {
		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		// The ContentType object itself is stored as the raw value, which is what lets
		// getContentType cast it back.
		headers.setRawValue(HeaderNames.getName(8), value);
	}
	
	static boolean isMultiByteEncoding(EncodingProvider encoding) {
		// Compares by reference against the shared provider instances, so a distinct but
		// equivalent provider object is not counted as multi-byte.
		return encoding == EncodingProvider.getUnicode() || encoding == EncodingProvider.getUtf8() || encoding == EncodingProvider.getBigEndianUnicode() || encoding == EncodingProvider.getUtf32();
	}
	
	static String encodeIfNonAscii(String text, EncodingProvider encoding, boolean message) {
		for (int i = 0; i < text.length(); i++) {
			// A single character above 128 sends the whole text through encodeEncodedWord;
			// otherwise the text is returned as is.
			if (text.charAt(i) > 128)
				return encodeEncodedWord(text, encoding, message);
		}
		
		return text;
	}
	
	static String encodeEncodedWord(String text, EncodingProvider encoding, boolean quoted) {
		TextBuilder result = new TextBuilder();
		
		// With no encoding, text that is pure ASCII without bare CR or LF needs no encoded word
		// and is returned unchanged.
		if (encoding == null && isAsciiHeaderValue(text, false))
			return text;
		else if (encoding == null) {
			encoding = HttpListenerRequest.getEncodingByName(empty);
		}
		
		String charset = HttpListenerRequest.getEncodingName(encoding);
		
		// UTF-32 gets a fixed charset label in place of the name reported for the provider.
		if (encoding == EncodingProvider.getUtf32())
			charset = StringDecoder.decode(new byte[]{});
		
		result.append("=?");
		result.append(charset);
		result.append("?");
		result.append(quoted ? "" : "");
		result.append("?");
		
		// header is the full word prefix; its length is subtracted from the 75-character budget
		// below.
		String header = result.toString();
		String value = null;
		
		// 75 is the maximum length of a single encoded word
		if (quoted) {
			value = FoldingStream.encode(text, encoding, 75 - header.length());
		} else {
			byte[] bytes = encoding.getBytes(text);
			
			// For one specific charset the codec gets no line limit (-1); otherwise the budget
			// also reserves 2 characters for the closing '?='. For example, a 10-character prefix
			// leaves 75 - 12 = 63 characters.
			EncodedWordCodec stream = StringHelper.ordinalEquals(StringHelper.foldCase(charset), StringDecoder.decode(new byte[]{}))
				? new EncodedWordCodec(-1)
				: new EncodedWordCodec(75 - (header.length() + 2));
			
			stream.encode(bytes, 0, bytes.length);
			
			value = EncodingProvider.getAscii().getString(stream.getOutput().getBuffer(), 0, stream.getOutput().getLength());
			
			if (StringHelper.ordinalEquals(StringHelper.foldCase(charset), StringDecoder.decode(new byte[]{}))) {
				int col = StringHelper.indexOfWithComparison(value, StringDecoder.decode(new byte[]{}), (short)4);
				if (col != -1)
					value = StringHelper.insert(value, col, StringDecoder.decode(new byte[]{}));
			}
			
			// Underscores are rewritten before spaces become underscores on the last step, so
			// underscores produced from spaces are not rewritten again.
			value = StringHelper.replace(value, "_", StringDecoder.decode(new byte[]{}));
			value = StringHelper.replace(value, "?", StringDecoder.decode(new byte[]{}));
			value = StringHelper.replace(value, "\t", StringDecoder.decode(new byte[]{}));
			value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			value = StringHelper.replace(value, " ", "_");
		}
		
		String[] lines = StringHelper.split(value, new char[]{}, (short)1);
		TextBuilder folded = new TextBuilder();
		
		// Each line of the encoded value gets its own copy of header. The third format argument is
		// empty only for the first piece, because folded is still empty then.
		for (String line : lines) {
			folded.appendFormat(StringDecoder.decode(new byte[]{}),
				new Object[]{header, line, folded.length() == 0 ? StringHelper.EMPTY : StringDecoder.decode(new byte[]{})});
		}
		
		return folded.toString();
	}
	
	static String decodeHeaderBytes(byte[] bytes, EncodingProvider encoding) {
		// The bytes are first read as UTF-8 and scanned for encoded words. They are re-read with
		// the given encoding only if no encoded word changed the text.
		String raw = EncodingProvider.getUtf8().getString(bytes);
		String decoded = decodeEncodedWords(raw);
		if (StringHelper.areEqual(raw, decoded) && encoding != null) {
			
			// For this one named encoding, ASCII bytes are read with it and any other bytes with a
			// second named encoding. For every other encoding, only non-ASCII bytes are re-read,
			// since ASCII reads the same as UTF-8.
			if (StringHelper.areEqual(encoding.getName(), StringDecoder.decode(new byte[]{}))) {
				return isAsciiBytes(bytes)
				    ? encoding.getString(bytes)
				    : HttpListenerRequest.getEncodingByName(StringDecoder.decode(new byte[]{})).getString(bytes);
			} else if (!isAsciiBytes(bytes)) {
				return encoding.getString(bytes);
			}
		}
		
		return decoded;
	}
	
	static String decodeExtendedValue(String value) {
		if (StringHelper.isNullOrEmpty(value))
			return StringHelper.EMPTY;
		
		// Splits on apostrophes in the charset'language'value form. With two parts the first is
		// the charset; with three the middle is a language tag. Any other count leaves the whole
		// value to be decoded as UTF-8.
		String[] parts = StringHelper.split(value, new String[] { "'" }, 0);
		String encoding = null;
		String lang = null;
		EncodingProvider decoder = EncodingProvider.getUtf8();
		
		if (parts.length == 2) {
			encoding = parts[0];
			value = parts[1];
		} else if (parts.length == 3) {
			encoding = parts[0];
			lang = parts[1];
			value = parts[2];
		}
		
		// If the charset name cannot be resolved, the percent-encoded text after the apostrophes
		// is returned undecoded.
		try {
			
			if (encoding != null)
				decoder = HttpListenerRequest.getEncodingByName(parts[0]);
		} catch (RuntimeException e) {
			return value;
		}
		
		// Percent escapes are turned into bytes and read with decoder; for example, '%C3%A9' under
		// UTF-8 yields 'é'.
		return UrlCoder.urlDecodeWith(value, decoder);
	}
	
	static String decodeEncodedWords(String value) {
		if (StringHelper.isNullOrEmpty(value))
			return StringHelper.EMPTY;
		
		int readIndex = 0;
		String original = value;
		value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
		
		// Single-element arrays let the anonymous Action below read and replace this state, which
		// a captured local variable could not.
		final TextBuilder[] result = {new TextBuilder()};
		final TextBuilder[] encodedWordText = {new TextBuilder()};
		final String[] lastCharset = {null};
		final String[] lastEncoding = {null};
		
		int start;
		
		boolean identation = true;
		
		// Flushes the collected encoded-word text into the result
		Action<Object> decodeWordAction = new Action<Object>() {
			@Override
			public void invoke(Object state) {
				
				// Decodes everything buffered so far as one unit with the last charset and
				// encoding, then starts an empty buffer.
				if (encodedWordText[0].length() > 0) {
					result[0].append(decodeWord(lastCharset[0], lastEncoding[0], encodedWordText[0].toString()));
				}
				
				encodedWordText[0] = new TextBuilder();
			}
		};
		
		
		for (; readIndex < value.length(); ) {
			
			// Only on the first pass: when the first '?=' overlaps the first '=?' (as in '=?='),
			// the text through that question mark is copied with '?' replaced. Scanning then
			// resumes after the '?='.
			if (identation) {
				identation = false;
				start = StringHelper.indexOf(value, "=?", 0);
				int end = StringHelper.indexOf(value, "?=", 0);
				if (end == start + 1) {
					readIndex = end + 1;
					result[0].append(StringHelper.replace(StringHelper.substring(value, 0, readIndex++), "?", StringDecoder.decode(new byte[]{})));
					continue;
				}
			}
			
			start = StringHelper.indexOf(value, "=?", readIndex);
			
			// No further '=?' remains, so pending words are flushed and the rest is copied
			// literally.
			if (start == -1) {
				decodeWordAction.invoke(null);
				result[0].append(StringHelper.substring(value, readIndex));
				break;
			}
			
			if (start > 0) {
				String appendText = StringHelper.substring(value, readIndex, start - readIndex);
				
				// Whitespace-only gaps between encoded words are dropped, so adjacent words are
				// joined. Any other text first flushes the buffer so output order is kept.
				if (!isWhiteSpaceOnly(appendText)) {
					decodeWordAction.invoke(null);
					result[0].append(appendText);
				}
			}
			
			int encodedStart = start;
			
			int charsetStart = start + 2;
			int charsetEnd = StringHelper.indexOf(value, '?', charsetStart);
			
			// Each malformed case below (missing '?' separator, empty charset, bad encoding name,
			// missing terminator) flushes the buffer, copies the rest from '=?' literally and
			// stops.
			if (charsetEnd == -1)
			{
				decodeWordAction.invoke(null);
				result[0].append(StringHelper.substring(value, encodedStart));
				break;
			}
			
			String charsetValue = StringHelper.substring(value, charsetStart, charsetEnd - charsetStart);
			
			if (StringHelper.isNullOrEmpty(charsetValue)) {
				decodeWordAction.invoke(null);
				result[0].append(StringHelper.substring(value, encodedStart));
				break;
			}
			
			int encodingStart = charsetEnd + 1;
			int encodingEnd = StringHelper.indexOf(value, '?', encodingStart);
			
			if (encodingEnd == -1) {
				decodeWordAction.invoke(null);
				result[0].append(StringHelper.substring(value, encodedStart));
				break;
			}
			
			String encodingValue = StringHelper.substring(value, encodingStart, encodingEnd - encodingStart);
			
			// The encoding name must be non-empty and match one of the two accepted values after
			// case folding.
			if (StringHelper.isNullOrEmpty(encodingValue) || !"".equals(StringHelper.foldCase(encodingValue)) && !"".equals(StringHelper.foldCase(encodingValue))) {
				decodeWordAction.invoke(null);
				result[0].append(StringHelper.substring(value, encodedStart));
				break;
			}
			
			int textStart = encodingEnd + 1;
			int textEnd = StringHelper.indexOf(value, "?=", textStart);
			int nextstart = StringHelper.indexOf(value, "=?", textStart);
			
			// If another '=?' begins before the next '?=', the text is cut at the first '?' before
			// it. This keeps one unterminated word from swallowing the next.
			if (nextstart > 0 && textEnd > nextstart) {
				
				int nextQmark = StringHelper.indexOf(value, "?", textStart, nextstart - textStart);
				if (nextQmark > 0) {
					textEnd = nextQmark;
				}
			}
			
			if (textEnd == -1) {
				decodeWordAction.invoke(null);
				result[0].append(StringHelper.substring(value, encodedStart));
				break;
			}
			
			String decodingText = StringHelper.substring(value, textStart, textEnd - textStart);
			
			// A change of charset or encoding flushes the buffer, so only words sharing both are
			// ever decoded together.
			if (!StringHelper.areEqual(lastCharset[0], charsetValue) || !StringHelper.areEqual(lastEncoding[0], encodingValue))
				decodeWordAction.invoke(null);
			
			switch (encodingMap.getIndex(StringHelper.foldCase(charsetValue)))
			{
			
			case 0: {
				// Buffered text that ends in '=' is decoded on its own before more text is
				// appended.
				if (StringHelper.areEqual(lastCharset[0], charsetValue)
						&& StringHelper.areEqual(lastEncoding[0], encodingValue)
						&& encodedWordText[0].length() != 0
						&& encodedWordText[0].charAt(encodedWordText[0].length() - 1) == '=')
					decodeWordAction.invoke(null);
				
				encodedWordText[0].append(decodingText);
				break;
			}
			default: {
				// Charsets outside category 0 are decoded word by word with no buffering.
				result[0].append(decodeWord(charsetValue, encodingValue, decodingText));
				break;
			}
			
			}
			
			lastCharset[0] = charsetValue;
			lastEncoding[0] = encodingValue;
			// Moves past the two characters of '?=' (or of the cut point chosen above).
			readIndex = textEnd + 2;
		}
		
		decodeWordAction.invoke(null);
		value = StringHelper.replace(result[0].toString(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
		
		// If decoding changed nothing apart from the removed sequence, the untouched original is
		// returned.
		return StringHelper.areEqual(StringHelper.replace(original, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), value) ? original : value;
	}
	
	
	static EncodingProvider getCharsetOfEncodedWord(String value) {
	    if (StringHelper.isNullOrEmpty(value))
	        return null;
	    
	    // Splitting '=?utf-8?B?abc?=' on '?' gives '=', 'utf-8', 'B', 'abc', '='. Hence the checks
	    // on parts 0 and 4, and parts[1] as the charset.
	    String[] parts = StringHelper.split(StringHelper.trim(value), '?');
	    String temp = null;
	    
	    if (parts.length >= 5 && "=".equals(parts[0]) && StringHelper.startsWith(parts[4], "=")) {
	        temp = parts[1];
	        
	        if (StringHelper.isNullOrEmpty(temp))
	            return null;
	    } else
	        return null;
	    
	    EncodingProvider[] enc = {null};
	    
	    // A name unknown to CharsetResolver still resolves through findEncodingByName. Null
	    // therefore comes only from the format checks above.
	    if (CharsetResolver.tryGetEncodingByName(temp, enc))
	        return enc[0];
	    else
	        return findEncodingByName(temp);
	}
	
	static EncodingProvider findEncodingByName(String chars) {
	    CodePage[] existing = HttpListenerRequest.getAllEncodings();
	    
	    chars = StringHelper.trim(chars);
	    
	    // Compares the trimmed name case-insensitively with every known code page; the first match
	    // wins.
	    for (CodePage p : existing) {
	        if (StringHelper.ordinalEquals(StringHelper.foldCase(chars), StringHelper.foldCase(p.getName())))
	            return p.getEncoding();
	    }
	    
	    return MimeParser.defaultEncoding;
	}
	
	static boolean containsEncodedWord(String value)
	{
	    if (StringHelper.isNullOrEmpty(value))
	        return false;
	    
	    // Null or empty input is false; otherwise true when the pattern matches at least once with
	    // option 66.
	    if (com.aspose.email.internal.regex.HtmlTagScanner.matches(value, StringDecoder.decode(new byte[]{}), 66).getCount() > 0)
	    {
	        return true;
	    }
	    
	    return false;
	}
	
	static boolean hasEncodedWordMarker(String value)
	{
	    if (StringHelper.isNullOrEmpty(value))
	        return false;
	    
	    return com.aspose.email.internal.regex.HtmlTagScanner.matches(value,
	        StringDecoder.decode(new byte[]{}),
	        66)
	            .getCount() > 0;
	}
	
	static boolean isAsciiHeaderValue(String value, boolean sanitizeTabs) {
		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		for (int i = 0; i < value.length(); i++) {
			// Any character above 127 makes the value non-ASCII regardless of sanitizeTabs.
			if (value.charAt(i) > 127)
				return false;
			
			// A CRLF followed by a space between '=' characters is skipped
			if (value.charAt(i) == 13 && i + 2 < value.length()
				&& value.charAt(i + 1) == 10
				&& value.charAt(i + 2) == 32
				&& (i == 0 || value.charAt(i - 1) == '=')
				&& (i + 3 == value.length() || value.charAt(i + 3) == '=')) {
				// Lands on the index after the space; the loop's own increment then also skips
				// that following character.
				i += 3;
			} else if (!sanitizeTabs && (
				value.charAt(i) == '\r' || value.charAt(i) == '\n'))
				return false;
		}
		
		return true;
	}
	
	static boolean isAsciiBytes(byte[] data) {
		for (byte value : data) {
			// Masking with 0xFF undoes Java's signed bytes, so 0x80 to 0xFF count as non-ASCII. An
			// empty array is ASCII.
			if ((value & 0xFF) > 127) {
				return false;
			}
		}
		
		return true;
	}
	
	static boolean isLatin1HeaderValue(String value, boolean sanitizeTabs) {
		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			
			// Characters up to 0xFF fit Latin-1. CR and LF are rejected only when sanitizeTabs is
			// false.
			if (ch > 0xFF)
				return false;
			if (!sanitizeTabs && (ch == '\r' || ch == '\n'))
				return false;
		}
		
		return true;
	}
	
	void writeHeader(MessageWriter writer, boolean structureOnly) {
		// The base implementation always throws.
		throw new NotImplementedException();
	}
	
	private static String decodeWord(String charset, String encoding, String text) {
		if (StringHelper.isNullOrEmpty(charset)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(encoding)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		boolean quoted = StringHelper.equalsWithComparison(encoding, "", (short)5);
		
		// Text holding characters above 127 is returned raw instead of being decoded.
		if (!isAsciiHeaderValue(text, true))
			return text;
		
		String value = null;

		if (quoted)
			value = StringHelper.replace(text, "\t", "");
		else {
			value = StringHelper.replace(text, "_", StringDecoder.decode(new byte[]{}));
		}

		EncodingProvider codepage = null;
		EncodingProvider[] result = {codepage};
		// The flag is true when CharsetResolver fails, and only then is findEncodingByName
		// consulted.
		boolean tryGetEncodingByNameResult = CharsetResolver.tryGetEncodingByName(charset, result) == false;
		codepage = result[0];
		if (tryGetEncodingByNameResult)
			codepage = findEncodingByName(charset);

		byte[] bytes = EncodingProvider.getAscii().getBytes(value);
		int charsProduced = 0;

		if (quoted) {
			FoldingStream convertedChars = new FoldingStream();
			
			// After decoding, bytes is read again up to the count the decoder returned. That
			// count, not bytes.length, bounds the string built below.
			charsProduced = convertedChars.decode(bytes, 0, bytes.length);
		} else {
			EncodedWordCodec convertedChars = new EncodedWordCodec();
			
			charsProduced = convertedChars.decode(bytes, 0, bytes.length);
		}

		// Empty input yields an empty string.
		if (bytes.length == 0 && charsProduced == 0) return "";

		value = codepage.getString(bytes, 0, charsProduced);
		return value;
	}
	
	private static boolean isWhiteSpaceOnly(String text) {
		
		// Null counts as not whitespace, while an empty string counts as whitespace-only. Empty
		// gaps between words are therefore dropped too.
		if (text == null)
			return false;
		
		for (int i = 0; i < text.length(); i++)
		{
			if (!com.aspose.email.internal.lang.CharHelper.isWhiteSpace(text.charAt(i)))
				return false;
		}
		
		return true;
	}
	
	/**
	 * Maps case-folded charset names to the category index switched on in decodeEncodedWords;
	 * category 0 enables buffering across words.
	 */
	private static final com.aspose.email.internal.collections.CategoryMapping encodingMap =
		new com.aspose.email.internal.collections.CategoryMapping(StringDecoder.decode(new byte[]{}));
	
}
