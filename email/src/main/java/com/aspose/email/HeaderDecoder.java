/*
 * Decodes and encodes text for HTML and URL use. htmlDecodeTo replaces references running from '&'
 * to ';', either numeric or named through CharLookupTable. htmlEncode uses indexOfEncodable to
 * jump between characters that need escaping. URL encoding turns text into bytes with a chosen
 * encoding, UTF-8 by default, and escapes bytes outside the unreserved set. URL decoding gathers
 * %XX bytes in DecodeBuffer and decodes them with the encoding, so multi-byte sequences rebuild
 * whole characters.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;

final class HeaderDecoder
{
	private static final char[] ENTITY_TERMINATORS = new char[] { ';', '&' };

	static String htmlDecode(String value)
	{
		if (value == null)
        {
            return null;
        }

        // Without any '&' there is nothing to decode, so the same string is returned.
        if (com.aspose.ms.System.StringHelper.indexOf(value, '&') < 0)
        {
            return value;
        }

        com.aspose.email.internal.text.TextBuilder result = new com.aspose.email.internal.text.TextBuilder();
        com.aspose.email.internal.io.TextWriter output = new com.aspose.email.internal.io.StringWriter(result);
        htmlDecodeTo(value, output);

        return result.toString();
	}

	static void htmlDecodeTo(String value, com.aspose.email.internal.io.TextWriter output)
	{
		if (value == null)
		{
			return;
		}

		Checks.checkNotNull(output, StringDecoder.decode(new byte[]{}));

		if (com.aspose.ms.System.StringHelper.indexOf(value, '&') < 0)
		{
			output.write(value);
			return;
		}

		int length = value.length();

		for (int i = 0; i < length; i++)
		{
			char chValue;

			if ((chValue = value.charAt(i)) == '&')
			{
				int nextEntity;

				// Looks for the next ';' or '&' after this '&'; if a '&' comes first, or neither
				// is found, this '&' is written literally.
				if ((nextEntity = com.aspose.ms.System.StringHelper.indexOfAny(value, ENTITY_TERMINATORS, i + 1)) > 0)
				{
					if (value.charAt(nextEntity) == ';')
					{
						String entity;

						// The entity is the text strictly between '&' and ';', such as "#233" in
						// "&#233;".
						entity = com.aspose.ms.System.StringHelper.substring(value, i + 1, nextEntity - i - 1);

						// A '#' followed by at least one character is numeric; a lone "#" falls
						// through to the named lookup.
						if (entity.length() > 1 && entity.charAt(0) == '#')
                        {
                            try
                            {
                                // An 'x' or 'X' after '#' selects a parse of the text after that
                                // letter with an extra argument, otherwise the text after '#' is
                                // parsed plainly; the cast to char keeps only the low 16 bits.
                                chValue = (char)(entity.charAt(1) == 'x' || entity.charAt(1) == 'X'
                                    ? com.aspose.email.internal.lang.IntConverter.parse(com.aspose.ms.System.StringHelper.substring(entity, 2), 512)
                                    : com.aspose.email.internal.lang.IntConverter.parse(com.aspose.ms.System.StringHelper.substring(entity, 1)));
                                i = nextEntity;
                            }
                            catch (FormatException e)
                            {
                                // On a failed parse chValue is still '&', which gets written, and
                                // the loop resumes two characters past the '&'.
                                i++;
                            }
                            catch (ArgumentException e)
                            {
                                i++;
                            }
                        }
						else
						{
							// For a named entity i jumps to the ';' first; a lookup result of 0
							// writes the entity back unchanged, so an unknown "&foo;" stays
							// "&foo;".
							i = nextEntity;

							if ((chValue = CharLookupTable.lookupChar(entity)) == 0)
							{
								output.write('&');
								output.write(entity);
								output.write(';');
								continue;
							}
						}
					}
				}
			}

			output.write(chValue);
		}
	}

	static String htmlEncode(String value)
	{
		if (value == null)
		{
			return null;
		}

		int prevStart;
		int start;

		// When no character needs encoding the input is returned unchanged.
		if ((start = indexOfEncodable(value, 0)) == -1)
		{
			return value;
		}

		com.aspose.email.internal.text.ItemTarget sb;
		int valueLen;

		sb = new com.aspose.email.internal.text.ItemTarget(value.length() + 5);

		prevStart = 0;
		valueLen = value.length();

		while (true)
		{
			char ch;

			// Copies the plain run between the previous encoded character and this one.
			if (start > prevStart)
			{
				sb.append(value, prevStart, start - prevStart);
			}

			ch = value.charAt(start);

			// The four markup characters get fixed replacements; indexOfEncodable returns no other
			// character at or below '>'.
			if (ch <= '>')
			{
				switch (ch)
				{
					case '>':
						sb.append(StringDecoder.decode(new byte[]{}));
						break;

					case '<':
						sb.append(StringDecoder.decode(new byte[]{}));
						break;

					case '"':
						sb.append(StringDecoder.decode(new byte[]{}));
						break;

					case '&':
						sb.append(StringDecoder.decode(new byte[]{}));
						break;

					default:
						// This should never ever happen
	                    com.aspose.email.internal.diagnostics.Logger.assertTrue(false, com.aspose.ms.System.StringHelper.concat(new Object[]{}));
						break;
				}
			}
			else
			{
				// Other characters are written as numeric character references
                sb.append("&#");
				// Characters above '>' reach here only from the ranges accepted by
				// indexOfEncodable and are written as "&#", their code formatted with the
				// invariant culture, then ';'.
				sb.append(com.aspose.email.internal.lang.IntConverter.format(ch, com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture()));
				sb.append(';');
			}

			// Stops if the encoded character was the last one; otherwise searches again and, when
			// nothing more needs encoding, appends the tail and stops.
			if ((prevStart = start + 1) < valueLen)
			{
				if ((start = indexOfEncodable(value, prevStart)) == -1)
				{
					sb.append(value, prevStart, valueLen - prevStart);
					break;
				}
			}
			else
			{
				break;
			}
		}

		return sb.toString();
	}

	static int indexOfEncodable(String s, int startPos)
	{
		int length;
		// Returns the index of the first '<', '>', '&' or '"', or character in 0xA0–0xFF or
		// 0x0370–0x0D7E, at or after startPos, else -1.
		com.aspose.email.internal.diagnostics.Logger.assertTrue(startPos >= 0 && startPos <= s.length(), StringDecoder.decode(new byte[]{}));
		length = s.length() - startPos;

		for (int i = startPos; length > 0; length--, i++)
		{
			char ch = s.charAt(i);

			if (ch <= '>')
			{
				switch (ch)
				{
					case '<':
					case '>':
					case '&':
					case '"':
						// The index is rebuilt from the countdown: for length 10, startPos 3 and a
						// hit at index 4, length is 6 there, giving 10 - 6 = 4.
						return s.length() - length;

					default:
						break;
				}
			}
			else if ((ch >= (char)0xa0 && ch < (char)0x100) || (ch >= (char)0x0370 && ch < (char)0x0d7f))
			{
				// Latin-1 and a range of non-Latin scripts are encoded as well
                return s.length() - length;
			}
		}

		return -1;
	}

	static String urlEncode(String s)
	{
        if (s == null)
        {
            return null;
        }

        return urlEncode(s, com.aspose.email.internal.text.TextEncoding.getUtf8());
	}

	static String urlEncode(String s, com.aspose.email.internal.text.TextEncoding encoding)
	{
        if (s == null)
        {
            return null;
        }

        // Every encoded byte is printable ASCII, so decoding it as ASCII loses nothing.
        return com.aspose.email.internal.text.TextEncoding.getAscii().getString(urlEncodeBytes(s, encoding));
	}

	static byte[] urlEncodeBytes(String s, com.aspose.email.internal.text.TextEncoding encoding)
	{
        if (s == null)
        {
            return null;
        }

        byte[] bytes = encoding.getBytes(s);
        // Passing false lets the byte array from getBytes come back as is when nothing needs
        // escaping.
        return encodeUrlBytes(bytes, 0, bytes.length, false);
	}

	static String urlDecode(String s)
	{
        if (s == null)
            return null;
        return urlDecode(s, com.aspose.email.internal.text.TextEncoding.getUtf8());
	}

	static String urlDecode(String value, com.aspose.email.internal.text.TextEncoding encoding)
	{
        if (value == null)
            return null;

        return decodeUrl(value, encoding);
	}

    private static byte[] encodeUrlBytes(byte[] bytes, int offset, int count, boolean alwaysCreateNewReturnValue)
    {
        int cSpaces = 0;
        int cUnsafe = 0;

        // count them first
        for (int i = 0; i < count; i++)
        {
            // A byte of 0x80 or more casts to a char at 0xFF80 or above, so it always counts as
            // unsafe.
            char ch = (char)bytes[offset + i];

            if (ch == ' ')
            {
                cSpaces++;
            }
            else if (!isUnreservedChar(ch))
            {
                cUnsafe++;
            }
        }

        // nothing to expand?
        if (!alwaysCreateNewReturnValue && cSpaces == 0 && cUnsafe == 0)
        {
            return bytes;
        }

        // expand not 'safe' characters into %XX, spaces to +s
        byte[] expandedBytes = new byte[count + cUnsafe*2];
        int pos = 0;

        for (int i = 0; i < count; i++)
        {
            byte b = bytes[offset + i];
            char ch = (char)b;

            if (isUnreservedChar(ch))
            {
                expandedBytes[pos++] = b;
            }
            else if (ch == ' ')
            {
                expandedBytes[pos++] = (byte)'+';
            }
            else
            {
                expandedBytes[pos++] = (byte)'%';
                // High nibble then low nibble, each masked to 0–15 so the sign of negative bytes
                // is dropped; 0xE9 gives "%e9".
                expandedBytes[pos++] = (byte)HeaderDecoder.toHexDigit((b >> 4) & 0xf);
                expandedBytes[pos++] = (byte)HeaderDecoder.toHexDigit(b & 0x0f);
            }
        }

        return expandedBytes;
    }

    private static String decodeUrl(String s, com.aspose.email.internal.text.TextEncoding encoding)
    {
        int len = s.length();
        // Each character read from the input adds at most one char or byte, so both buffer arrays
        // get capacity len.
        DecodeBuffer helper = new DecodeBuffer(len, encoding);

        for (int i = 0; i < len; i++)
        {
            char ch = s.charAt(i);

            if (ch == '+')
            {
                ch = ' ';
            }
            else if (ch == '%' && i < len-2)
            {
                int h1, h2, h3, h4;
                // %uXXXX needs five characters after '%', and its four hex digits form one UTF-16
                // unit; "%u00e9" yields U+00E9.
                if (s.charAt(i+1) == 'u' && i < len-5 &&
                    (h1=hexDigitValue(s.charAt(i+2)))>=0 && (h2=hexDigitValue(s.charAt(i+3)))>=0 &&
                    (h3=hexDigitValue(s.charAt(i+4)))>=0 && (h4=hexDigitValue(s.charAt(i+5)))>=0)
                {
                    ch = (char)((h1 << 12) | (h2 << 8) | (h3 << 4) | h4);
                    i += 5;
                    helper.appendChar(ch);
                    continue;
                }
                else if ((h1=hexDigitValue(s.charAt(i+1)))>=0 && (h2=hexDigitValue(s.charAt(i+2)))>=0)
                {
                    byte b = (byte)((h1 << 4) | h2);
                    i += 2;
                    helper.appendByte(b);
                    continue;
                }
            }

            // A '%' not followed by valid hex also lands here literally; characters below 0x80
            // join the pending bytes, and wider ones flush those bytes first.
            if ((ch & 0xFF80) == 0)
                helper.appendByte((byte)ch); // 7 bit ASCII
            else
                helper.appendChar(ch); // 16 bit Unicode
        }

        return helper.getString();
    }

    /**
     * Maps 0–9, a–f and A–F to 0–15 and anything else to -1, which callers test with >= 0.
     */
    private static int hexDigitValue(char ch)
    {
        if (ch >= '0' && ch <= '9')
            return ch - '0';
        if (ch >= 'a' && ch <='f')
            return 10 + (ch - 'a');
        if (ch >= 'A' && ch <='F')
            return 10 + (ch - 'A');
        return -1;
    }

    static char toHexDigit(int i)
    {
        com.aspose.email.internal.diagnostics.Logger.assertTrue(i < 16);

        // Produces lowercase digits: 10 gives 'a' and 15 gives 'f'.
        if (i <= 9)
            return (char)('0' + i);
        else
            return (char)('a' + (i - 10));
    }

    static boolean isUnreservedChar(char ch)
    {
        // Letters, digits and - _ . ! * ' ( ) stay as they are; space and every other character
        // are left for the caller to handle.
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9'))
            return true;

        switch (ch)
        {
            case '-':
            case '_':
            case '.':
            case '!':
            case '*':
            case '\'':
            case '(':
            case ')':
                return true;
            default:
                return false;
        }
    }

    // Collects decoded chars; raw bytes are buffered and decoded with the encoding before the next char.
    private static class DecodeBuffer
    {
        private final int capacity;
        private final char[] chars;
        private int charCount;
        /**
         * Allocated on the first appendByte, so input without byte escapes never creates it.
         */
        private byte[] bytes;
        private int byteCount;
        private final com.aspose.email.internal.text.TextEncoding encoding;

        DecodeBuffer(int capacity, com.aspose.email.internal.text.TextEncoding encoding)
        {
            this.capacity = capacity;
            this.encoding = encoding;
            this.chars = new char[capacity];
        }

        /**
         * Decodes all pending bytes as one run so multi-byte sequences stay whole, then clears
         * them; calling it before each char and at the end keeps output in input order.
         */
        private void flushBytes()
        {
            if (byteCount > 0)
            {
                String text = encoding.getString(bytes, 0, byteCount);
                text.getChars(0, text.length(), chars, charCount);
                charCount += text.length();
                byteCount = 0;
            }
        }

        void appendChar(char ch)
        {
            flushBytes();
            chars[charCount++] = ch;
        }

        void appendByte(byte b)
        {
            if (bytes == null)
                bytes = new byte[capacity];
            bytes[byteCount++] = b;
        }

        String getString()
        {
            flushBytes();
            return charCount > 0 ? new String(chars, 0, charCount) : "";
        }
    }
}
