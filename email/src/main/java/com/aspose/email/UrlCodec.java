/*
 * Static helpers for three text encodings. escapeUrl percent-escapes a fixed set of ASCII
 * punctuation plus the UTF-8 bytes of non-ASCII chars. escapeHtml and unescapeHtml convert between
 * plain text and entity or numeric character references. The encodeUrl and decodeUrl methods
 * form-encode through a chosen charset: encoding works on bytes, turning spaces into '+' and every
 * byte outside the unreserved set into lowercase %xx. Decoding collects raw bytes in DecodeBuffer,
 * so a multi-byte sequence reaches the charset in one piece.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.StringWriter;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;

final class UrlCodec
{
	/**
	 * Reference terminators: unescapeHtmlTo looks for whichever comes first after an '&', and only
	 * a ';' closes a reference.
	 */
	private static char[] SEPARATORS = new char[] { ';', '&' };
	/**
	 * Percent-escapes reserved ASCII punctuation and space with uppercase hex, then writes each
	 * char at or above 128 as its UTF-8 bytes; for example "a b" gives "a%20b" and 'é' gives
	 * "%C3%A9".
	 */
	static String escapeUrl(String s)
	{
		com.aspose.email.internal.text.TextBuilder sb1 = (new com.aspose.email.internal.text.TextBuilder(StringHelper.EMPTY));

		// '%' must be replaced first; done later, it would re-escape the '%' that the other
		// replacements insert, turning "%20" into "%2520".
		s = StringHelper.replace(s, "%", "%25");
		s = StringHelper.replace(s, "\"", "%22");
		s = StringHelper.replace(s, "#", "%23");
		s = StringHelper.replace(s, "&", "%26");
		s = StringHelper.replace(s, "\'", "%27");
		s = StringHelper.replace(s, "*", "%2A");
		s = StringHelper.replace(s, ",", "%2C");
		s = StringHelper.replace(s, ":", "%3A");
		s = StringHelper.replace(s, ";", "%3B");
		s = StringHelper.replace(s, "<", "%3C");
		s = StringHelper.replace(s, ">", "%3E");
		s = StringHelper.replace(s, "?", "%3F");
		s = StringHelper.replace(s, "[", "%5B");
		s = StringHelper.replace(s, "]", "%5D");
		s = StringHelper.replace(s, "^", "%5E");
		s = StringHelper.replace(s, "`", "%60");
		s = StringHelper.replace(s, "{", "%7B");
		s = StringHelper.replace(s, "|", "%7C");
		s = StringHelper.replace(s, "}", "%7D");
		s = StringHelper.replace(s, " ", "%20");

		// Chars below 128 that survive the replacements, such as letters, digits and '/', are
		// copied unchanged.
		for (int c = 0; c < s.length(); c++)
		{
			char ch = s.charAt(c);
			if (ch < 128)
			{
				sb1.append(ch);
			}
			else
			{
				byte[] data = ByteEncoding.getUtf8().getBytes(com.aspose.email.internal.b.CharHelper.charToString(ch));
				for (byte b : data)
				{
					sb1.append(StringHelper.concat(new String[] { "%", com.aspose.email.internal.core.ByteFormatter.format(b, "X2") }));
				}
			}
		}

		return sb1.toString();
	}

	/**
	 * Fast path: text without '&' is returned as the same instance, with no copy built.
	 */
	static String unescapeHtml(String text)
	{
		if (text == null)
			return null;
		if (StringHelper.indexOf(text, '&') < 0)
			return text;

		com.aspose.email.internal.text.TextBuilder sb = (new com.aspose.email.internal.text.TextBuilder());
		unescapeHtmlTo(text, new StringWriter(sb));
		return sb.toString();
	}

	/**
	 * Writes text with character references resolved. An '&' is decoded only when a ';' comes
	 * before the next '&'; otherwise it is written as a plain char. For example "a & b" is
	 * unchanged, and "&x&amp;" writes "&x" before the second reference is handled.
	 */
	static void unescapeHtmlTo(String text, TextWriter writer)
	{
		if (text == null)
			return;
		if ((StringHelper.indexOf(text, '&') < 0))
		{
			writer.write(text);
			return;
		}

		for (int idx = 0, len = text.length(); idx < len; idx++)
		{
			char ch = text.charAt(idx);
			if (ch == '&')
			{
				// end > 0 rules out -1, which means neither separator follows; when one is found,
				// end is always past idx because the search starts at idx + 1.
				int end = StringHelper.indexOfAny(text, SEPARATORS, idx + 1);
				if (end > 0 && (text.charAt(end) == ';'))
				{
					// code is the text between '&' and ';', for example "amp" for "&amp;".
					String code = StringHelper.substring(text, idx + 1, end - idx - 1);
					// Numeric reference: after "#x" or "#X" the digits from index 2 are parsed;
					// otherwise the decimal digits from index 1 are parsed, e.g. "&#65;" gives
					// 'A'.
					if (code.length() > 1 && (code.charAt(0) == '#'))
					{
						try
						{
							if (code.charAt(1) == 'x' || code.charAt(1) == 'X')
							{
								int cd = IntFormatter.parse(StringHelper.substring(code, 2), 512);
								ch = ObjectConverter.toChar(cd, 9);
							}
							else
							{
								int cd = IntFormatter.parse(StringHelper.substring(code, 1));
								ch = ObjectConverter.toChar(cd, 9);
							}
							// Jumps to the ';' so that the loop's idx++ resumes just after the
							// reference.
							idx = end;
						}
						catch (FormatException e)
						{
							idx++;
						}
						catch (ArgumentException e2)
						{
							idx++;
						}
					}
					else
					{
						// Both outcomes consume the whole reference: a known name yields its char,
						// and a name whose lookup gives char 0 is written back unchanged as
						// &name;.
						idx = end;
						ch = CharLookupTable.lookupChar(code);
						if (ch == ObjectConverter.toChar(Integer.valueOf(0), 9))
						{
							writer.write('&');
							writer.write(code);
							writer.write(';');
							continue;
						}
					}
				}
			}

			// Reached for ordinary chars, for an '&' not closed by ';', and for decoded numeric or
			// named chars.
			writer.write(ch);
		}
	}

	/**
	 * Returns text itself when nothing needs escaping; otherwise it copies the runs between
	 * special chars and replaces each special with an entity or numeric reference, so "a<b" gives
	 * "a&lt;b".
	 */
	static String escapeHtml(String text)
	{
		if (text == null)
			return null;

		int len;
		int idx = indexOfHtmlSpecial(text, 0);
		if (idx == -1)
			return text;

		int fromIndex = 0;
		com.aspose.email.internal.text.TextBuilder sb = (new com.aspose.email.internal.text.TextBuilder(text.length() + 5));
		for (len = text.length(); ; )
		{
			// Copies the unescaped run since the previous special char, if there is one.
			if (idx > fromIndex)
			{
				sb.append(text, fromIndex, idx - fromIndex);
			}

			char ch = text.charAt(idx);
			if (ch <= '>')
			{
				switch (ch)
				{
					case '<':
						sb.append("&lt;");
						break;
					case '>':
						sb.append("&gt;");
						break;
					case '&':
						sb.append("&amp;");
						break;
					case '"':
						sb.append("&quot;");
						break;

					default:
						com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(false, StringHelper.concat(new Object[] { "Unexpected value for ch, ch=", ObjectConverter.toObject(Character.valueOf(ch)) }));
						break;
				}
			}
			else
			{
				// other characters are written as numeric character references
				sb.append("&#");
				// Invariant culture keeps the digits ASCII, e.g. 'é' becomes "&#233;".
				sb.append(IntFormatter.format(ch, CultureInfo.getInvariantCulture()));
				sb.append(';');
			}

			// When the special char was the last char, fromIndex equals len and there is no tail
			// to copy.
			fromIndex = idx + 1;
			if (fromIndex < len)
			{
				// With no further special char, the remaining tail is copied once and the loop
				// ends.
				idx = indexOfHtmlSpecial(text, fromIndex);
				if (idx != -1)
				{
					continue;
				}
				sb.append(text, fromIndex, len - fromIndex);
			}

			break;
		}

		return sb.toString();
	}

	/**
	 * Returns the index of the first char at or after startPos that escapeHtml must replace, or
	 * -1; a startPos equal to the length returns -1.
	 */
	static int indexOfHtmlSpecial(String text, int startPos)
	{
		com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(0 <= startPos && startPos <= text.length(), "0 <= startPos && startPos <= s.Length");

		// text.length() - remaining always equals idx, the position being examined.
		int remaining = text.length() - startPos;
		for (int idx = startPos; remaining > 0; remaining--, idx++)
		{
			char ch = text.charAt(idx);
			// '<', '>', '&' and '"' count as special, as do U+00A0 to U+00FF and U+0370 to U+0D7E;
			// every other char is passed over.
			if (ch <= '>')
			{
				switch (ch)
				{
					case '<':
					case '>':
					case '&':
					case '"':
						return text.length() - remaining;
				}
			}
			else if ((ch >= '\u00a0' && ch < '\u0100') || (ch >= '\u0370' && ch < '\u0d7f'))
			{
				return text.length() - remaining;
			}
		}

		return -1;
	}

	/**
	 * UTF-8 form-encoding: spaces become '+', and other bytes outside the unreserved set become
	 * %xx.
	 */
	static String encodeUrlDefault(String url)
	{
		if (url == null)
			return null;

		return encodeUrlCharset(url, ByteEncoding.getUtf8());
	}

	static String encodeUrlCharset(String url, ByteEncoding e)
	{
		if (url == null)
			return null;

		byte[] bytes = encodeUrlBytes(url, e);
		return ByteEncoding.getAscii().getString(bytes);
	}

	static byte[] encodeUrlBytes(String url, ByteEncoding e)
	{
		if (url == null)
			return null;

		// The charset decides how non-ASCII chars become bytes before escaping, so the same url
		// can encode differently under different charsets.
		byte[] bytes = e.getBytes(url);
		return encodeFormBytes(bytes, 0, bytes.length, false);
	}

	static String decodeUrlDefault(String source)
	{
		if (source == null)
			return null;

		return decodeUrlCharset(source, ByteEncoding.getUtf8());
	}

	static String decodeUrlCharset(String source, ByteEncoding e)
	{
		if (source == null)
			return null;
		return decodeUrlChars(source, e);
	}
	/**
	 * Works in two passes: it counts the bytes that need changing, then writes the output. When
	 * nothing changes and forceCopy is false, the input array itself is returned rather than a
	 * copy.
	 */
	private static byte[] encodeFormBytes(byte[] source, int offset, int count, boolean forceCopy)
	{
		int need_free_count = 0;
		int space_count = 0;

		for (int i = 0; i < count; i++)
		{
			char ch = ObjectConverter.toChar(source[offset + i], 6);
			if (ch == ' ')
			{
				++space_count;
			}
			else if (!isUnreservedChar(ch))
			{
				++need_free_count;
			}
		}

		if (!forceCopy && space_count == 0 && need_free_count == 0)
			return source;

		// Each escaped byte grows from one byte to three, while a space stays one byte as '+'; "a
		// b/" has one space and one escape, giving 4 + 2 = 6 bytes, "a+b%2f".
		byte[] result = new byte[count + 2 * need_free_count];
		int cursor = 0;

		for (int i = 0; i < count; i++)
		{
			byte b = source[offset + i];
			char ch = ObjectConverter.toChar(b, 6);

			// Unreserved is tested before space; a space is never unreserved, so it always reaches
			// the '+' branch.
			if (isUnreservedChar(ch))
			{
				result[cursor++] = b;
			}
			else if (ch == ' ')
			{
				result[cursor++] = ObjectConverter.toByte(Character.valueOf('+'), 4);
			}
			else
			{
				result[cursor++] = ObjectConverter.toByte(Character.valueOf('%'), 4);
				// Writes the high nibble then the low nibble in lowercase hex from toHexDigit, so
				// 0x2F gives "%2f".
				result[cursor++] = ObjectConverter.toByte(Character.valueOf(toHexDigit((ObjectConverter.toInt(Byte.valueOf(b), 6) >> 4) & 0xF)), 4);
				result[cursor++] = ObjectConverter.toByte(Character.valueOf(toHexDigit(ObjectConverter.toInt(Byte.valueOf(b), 6) & 0xF)), 4);
			}
		}

		return result;
	}

	/**
	 * Turns '+' into a space, %uXXXX into one UTF-16 char and %XX into a raw byte, and keeps
	 * malformed escapes as literal chars. ASCII chars are buffered as bytes alongside the escaped
	 * bytes. So "%C3%A9" reaches the charset as two bytes and decodes as 'é' under UTF-8.
	 */
	private static String decodeUrlChars(String source, ByteEncoding e)
	{
		int length = source.length();
		// Sized to the source length, since each loop step writes either one byte or one char.
		DecodeBuffer filler = new DecodeBuffer(length, e);
		for (int i = 0; i < length; i++)
		{
			char ch = source.charAt(i);
			if (ch == '+')
			{
				ch = ' ';
			}
			else if (ch == '%' && i < length - 2)
			{
				// The i < length - 5 check guarantees four chars after "%u". A short "%u" falls to
				// the two-digit branch, where 'u' is not a hex digit, so the '%' is kept
				// literally.
				if (source.charAt(i + 1) == 'u' && i < length - 5)
				{
					int a = hexDigitValue(source.charAt(i + 2));
					int b = hexDigitValue(source.charAt(i + 3));
					int c = hexDigitValue(source.charAt(i + 4));
					int d = hexDigitValue(source.charAt(i + 5));
					if (a >= 0 && b >= 0 && c >= 0 && d >= 0)
					{
						// Four hex digits form one 16-bit char, so "%u00e9" gives 'é', written
						// directly without the charset.
						ch = ObjectConverter.toChar((a << 12) | (b << 8) | (c << 4) | d, 9);
						i += 5;
						filler.writeChar(ch);
						continue;
					}
				}
				else
				{
					int a = hexDigitValue(source.charAt(i + 1));
					int b = hexDigitValue(source.charAt(i + 2));
					if (a >= 0 && b >= 0)
					{
						// Two hex digits form one byte, so "%41" gives 0x41; the byte stays
						// pending until the next wide char or the end.
						byte b1 = ObjectConverter.toByte(Integer.valueOf((a << 4) | b), 9);
						i += 2;
						filler.writeByte(b1);
						continue;
					}
				}
			}
			// Chars below 128 join the pending bytes so they decode in order with the escaped
			// bytes; wider chars flush the pending bytes first.
			if ((ch & 0xFF80) == 0)
				filler.writeByte(ObjectConverter.toByte(Character.valueOf(ch), 4));
			else
				filler.writeChar(ch);
		}

		return filler.getResult();
	}

	/**
	 * Returns 0 to 15 for a hex digit in either case, or -1 for anything else, which the callers
	 * treat as a malformed escape.
	 */
	private static int hexDigitValue(char ch)
	{
		if (ch >= '0' && ch <= '9')
		{
			return ch - '0';
		}
		if (ch >= 'a' && ch <= 'f')
		{
			return (ch - 'a') + 10;
		}
		if (ch >= 'A' && ch <= 'F')
		{
			return (ch - 'A') + 10;
		}
		else
		{
			return -1;
		}
	}

	/**
	 * Maps 0 to 9 to '0'-'9' and 10 to 15 to lowercase 'a'-'f', so 11 gives 'b'; values of 16 or
	 * more break the asserted precondition.
	 */
	static char toHexDigit(int b)
	{
		com.aspose.email.internal.diagnostics.Debug.assertTrue(b < 16);
		if (b <= 9)
		{
			return ObjectConverter.toChar((ObjectConverter.toInt(Character.valueOf('0'), 4) + b), 9);
		}
		else
		{
			return ObjectConverter.toChar((ObjectConverter.toInt(Character.valueOf('a'), 4) + (b - 10)), 9);
		}
	}

	/**
	 * Letters, digits and !'()*-._ pass through form-encoding unchanged; space and all other chars
	 * are rewritten.
	 */
	static boolean isUnreservedChar(char ch)
	{
		if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9'))
		{
			return true;
		}
		switch (ch)
		{
			case '!':
			case '\'':
			case '(':
			case ')':
			case '*':
			case '-':
			case '.':
			case '_':
				return true;
			default:
				return false;
		}
	}

	// Collects decoded chars; raw bytes are buffered and decoded with the charset before the next char.
	private static class DecodeBuffer
	{
		/**
		 * pendingBytes holds raw bytes not yet decoded and is allocated on the first writeByte
		 * with the same capacity as buffer. count and pendingCount are the filled lengths of
		 * buffer and pendingBytes.
		 */
		private byte[] pendingBytes;
		private char[] buffer;
		private int capacity;
		private int count;
		private int pendingCount;
		private ByteEncoding decoder;

		/**
		 * Decodes all pending bytes in one call so multi-byte sequences stay whole, appends the
		 * text at count, and empties the pending bytes.
		 */
		private void flushPending()
		{
			if (pendingCount > 0)
			{
				String text = decoder.getString(pendingBytes, 0, pendingCount);
				text.getChars(0, text.length(), buffer, count);
				this.count += text.length();
				pendingCount = 0;
			}
		}

		DecodeBuffer(int capacity, ByteEncoding decoder)
		{
			this.capacity = capacity;
			this.decoder = decoder;
			buffer = new char[capacity];
		}

		/**
		 * Flushing first keeps the pending bytes ahead of this char in the output.
		 */
		void writeChar(char c)
		{
			if (pendingCount > 0)
				this.flushPending();
			this.buffer[this.count++] = c;
		}

		void writeByte(byte b)
		{
			if (pendingBytes == null)
				pendingBytes = new byte[capacity];
			pendingBytes[this.pendingCount++] = b;
		}

		/**
		 * Flushes any trailing bytes, then returns the collected chars, or an empty string when
		 * nothing was written.
		 */
		String getResult()
		{
			if (pendingCount > 0)
				this.flushPending();
			if (this.count > 0)
				return StringHelper.newString(buffer, 0, count);
			return StringHelper.EMPTY;
		}
	}

}
