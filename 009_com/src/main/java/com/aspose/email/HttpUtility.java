/*
 * Static helpers for HTML entity escaping and unescaping, form-style URL encoding and decoding,
 * and installing a new SSL socket factory on HTTPS connections. unescapeHtml delegates to
 * unescapeHtmlTo, and escapeHtml alternates between findEscapeIndex and writing replacements.
 * encodeUrl runs through encodeUrlWith and encodeUrlBytes to urlEncodeBytes, which relies on
 * isUnreserved and hexDigit; decodeUrl runs through decodeUrlWith to decodeUrlChars, which uses
 * hexValue and a per-call DecodeBuffer. No mutable state is shared between calls, and null strings
 * yield null, or no output for unescapeHtmlTo.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.m.j;
import com.belvovio.parser.internal.core.compat.runtime.system.io.k;
import com.belvovio.parser.internal.core.compat.runtime.system.io.n;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.exceptions.z;

import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

final class HttpUtility
{
	/**
	 * Passed to r.a when looking for the end of an entity; only a returned position that holds ';'
	 * starts an entity, so any other result leaves the '&' as literal text.
	 */
	private static final char[] entityTerminators = { ';', '&' };
	
	/**
	 * Builds a new SSLContext for the protocol name from StringDecoder and initialises it with
	 * null key and trust managers, which JSSE takes as the installed defaults, plus a fresh
	 * SecureRandom. Any GeneralSecurityException, such as an unknown protocol, is rethrown
	 * unchecked inside a RuntimeException.
	 */
	static SSLContext createSslContext()
	{
		try
		{
			SSLContext ctx = SSLContext.getInstance(StringDecoder.decode(new byte[]{}));
			ctx.init(null, null, new SecureRandom());
			return ctx;
		}
		catch (GeneralSecurityException gse)
		{
			throw new RuntimeException(gse);
		}
	}
	
	/**
	 * Non-HTTPS connections are left untouched; each HTTPS connection gets a factory from a newly
	 * built context, so nothing is shared between calls. It must run before the connection is
	 * opened for the factory to take effect.
	 */
	static void applySslFactory(URLConnection connection)
	{
		if (connection instanceof HttpsURLConnection)
		{
			SSLContext sslContext = HttpUtility.createSslContext();
			HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
			SSLSocketFactory factory = sslContext.getSocketFactory();
			httpsConnection.setSSLSocketFactory(factory);
		}
	}
    
    /**
     * Null gives null, and when r.d reports no '&' the same instance is returned; otherwise the
     * text is written by unescapeHtmlTo into a t wrapped by k and returned as a new string.
     */
    static String unescapeHtml(String value)
    {
        if (value == null)
            return null;
        if (r.d(value, '&') < 0)
            return value;

        t sb = new t();
        unescapeHtmlTo(value, new k(sb));

        return sb.toString();
    }
    
    /**
     * A null value returns before output is checked; otherwise a null output is rejected by
     * ArgumentGuard, and every character is written in one pass with references from '&' to ';'
     * replaced.
     */
    static void unescapeHtmlTo(String value, n output)
    {
        if (value == null)
            return;
        ArgumentGuard.requireNonNull(output, StringDecoder.decode(new byte[]{}));

        if (r.d(value, '&') < 0)
        {
            output.write(value);
            return;
        }

        final int length = value.length();
        for (int i = 0; i < length; i++)
        {
            char ch = value.charAt(i);

            // Check if this could be the start of an entity reference
            if (ch == '&')
            {
                // Check for terminators
                final int semicolon = r.a(value, entityTerminators, i + 1);
                // Only a positive position that holds ';' opens an entity; otherwise the '&' falls
                // through and is written as itself.
                if (semicolon > 0 && value.charAt(semicolon) == ';')
                {
                    // Start i + 1 and length semicolon - i - 1 cover the text strictly between '&'
                    // and ';': for "a&lt;b", i = 1 and semicolon = 4 give start 2, length 2, which
                    // is "lt".
                    String entityPart = r.b(value, i + 1, semicolon - i - 1);

                    // A '#' with at least one more character is numeric; a lone "#" goes to the
                    // named lookup.
                    if (entityPart.length() > 1 && entityPart.charAt(0) == '#')
                    {

                        try
                        {
                            char entityValue;
                            // An x or X after '#' parses the text from index 2 with an extra
                            // argument of 512; any other form parses the text after '#'. The
                            // result is cast to char.
                            if (entityPart.charAt(1) == 'x' || entityPart.charAt(1) == 'X')
                                entityValue = (char)ab.a(r.b(entityPart, 2), 512);
                            else
                                entityValue = (char)ab.a(r.b(entityPart, 1));

                            // The decoded char replaces '&' and i jumps to the ';', so the loop's
                            // i++ resumes after the reference.
                            ch = entityValue;
                            i = semicolon;

                        }
                        catch (z | d ex)
                        {
                            // keep the '&' as text and skip the '#'
                            i++;
                        }

                    }
                    else
                    {
                        // i moves to the ';' before the lookup, so both outcomes continue after
                        // the reference.
                        i = semicolon;
                        char entityValue = HtmlEntities.lookup(entityPart);
                        // A 0 from lookup marks an unknown name and the reference is copied back
                        // verbatim: if lookup returns 0 for "foo", "&foo;" stays "&foo;".
                        if (entityValue != 0)
                        {
                            // add the translated entity to the string
                            ch = entityValue;

                        }
                        else
                        {
                            output.write('&');
                            output.write(entityPart);
                            output.write(';');
                            continue;
                        }
                    }
                }
            }

            // Reached for ordinary characters, decoded references and an '&' that opened no
            // reference.
            output.write(ch);
        }
    }
	
	/**
	 * Null gives null, and the same instance is returned when findEscapeIndex finds nothing.
	 * Otherwise the characters from pos to the next escapable index i go out first, the character
	 * at i is replaced, and the search resumes at i + 1; when it fails, the tail is written. For
	 * "a<b": i = 1, "a" goes out, '<' is replaced, pos = 2, the search from 2 returns -1 and "b"
	 * is written.
	 */
	static String escapeHtml(String value)
	{
		if (value == null)
            return null;


        int i = findEscapeIndex(value, 0);
		if (i == -1)
            return value;

		int length = value.length();
        t sb = new t(length + 5);

        int pos = 0;

        while (true)
        {
            if (i > pos)
                sb.p(value, pos, i - pos);
			
			char c = value.charAt(i);
			// At or below '>', findEscapeIndex stops only on the four characters in the switch, so
			// its results never reach the default branch.
			if (c <= '>')
			{
				switch (c)
				{
					case '"':
						sb.jv(StringDecoder.decode(new byte[]{}));
						break;
					case '&':
						sb.jv(StringDecoder.decode(new byte[]{}));
						break;
					case '<':
						sb.jv(StringDecoder.decode(new byte[]{}));
						break;
					case '>':
						sb.jv(StringDecoder.decode(new byte[]{}));
						break;
					default:
						// This should never happen
						AssertHelper.assertTrue(false, r.a(new Object[] {}));
						break;
				}
			}
			else
			{
				// write other characters as numeric character references
				sb.jv("&#");
				// These are the characters from the two ranges above '>' that findEscapeIndex
				// accepts.
				sb.jv(ab.a(c, j.bnl()));
				sb.V(';');
			}
			
			// When the escaped character was the last one, nothing remains and the loop ends
			// without another search.
			pos = i + 1;
			if (pos >= length)
            {
                break;
            }
			
			i = findEscapeIndex(value, pos);
            if (i != -1)
				continue;
			
			sb.p(value, pos, length - pos);
			break;
        }
		
		return sb.toString();
	}
	
	/**
	 * Returns the index of the first character at or after start that escapeHtml must rewrite, or
	 * -1: '<', '>', '"', '&', U+00A0 to U+00FF and U+0370 to U+0D7E. start may equal the length,
	 * which gives -1 at once. length - remaining always equals i: for "ab&" from 0, '&' is met
	 * with remaining 1, returning 3 - 1 = 2.
	 */
	static int findEscapeIndex(String value, int start)
	{
		AssertHelper.assertTrue(0 <= start && start <= value.length(), StringDecoder.decode(new byte[]{}));
		
		int i = start;
        for (int remaining = value.length() - i; remaining > 0; remaining--)
        {   
			char c = value.charAt(i);
            boolean escaped;

            if (c <= '>')
            {
                switch (c)
                {
                    case '>':
                    case '<':
                    case '"':
                    case '&':
                        escaped = true;
                        break;
                    default:
                        escaped = false;
                        break;
                }
            }
            else
            {
                escaped = (
					(c >= '\u00A0' && c < '\u0100') ||
					(c >= '\u0370' && c < '\u0D7f'));
            }
			
			if (escaped)
				return value.length() - remaining;
			
			i++;
        }
		
		return -1;
	}
	
	/**
	 * Null gives null; otherwise encodes with the l from l.r() through encodeUrlWith.
	 */
	public static String encodeUrl(String s)
	{
		if (s == null)
			return null;
			
		return encodeUrlWith(s, l.r());
	}
	
	/**
	 * Turns s into bytes with e, escapes them, then turns the result back into a string with the l
	 * from l.n(); the escaped bytes hold only unreserved characters, '+', '%' and lowercase hex
	 * digits.
	 */
	static String encodeUrlWith(String s, l e)
	{
		if (s == null)
			return null;
			
		byte[] encodedBytes = encodeUrlBytes(s, e);
		return l.n().a(encodedBytes);
	}
	
	static byte[] encodeUrlBytes(String s, l e)
	{
		if (s == null)
			return null;
			
		// Passing false lets urlEncodeBytes hand back this same array when nothing needs escaping.
		byte[] bytes = e.c(s);
		return urlEncodeBytes(bytes, 0, bytes.length, false /* alwaysCreateNewReturnValue */);
	}
	
	public static String decodeUrl(String s)
	{
		if (s == null)
			return null;
			
		return decodeUrlWith(s, l.r());
	}
	
	static String decodeUrlWith(String s, l e)
	{
		if (s == null)
			return null;
		else
			return decodeUrlChars(s, e);
	}
	
	/**
	 * Two passes: the first counts spaces and bytes outside isUnreserved; the second writes
	 * unreserved bytes as they are, a space as '+', and any other byte as '%' plus two lowercase
	 * hex digits. Each unsafe byte grows by two and spaces keep their size, hence count + 2 *
	 * cUnsafe. Example: "a b/" has one space and one unsafe '/', giving 4 + 2 = 6 bytes, "a+b%2f".
	 */
	private static byte[] urlEncodeBytes(byte[] bytes, int offset, int count, boolean alwaysEncode)
	{
		int cSpaces = 0;
        int cUnsafe = 0;
		for (int i = 0; i < count; i++)
        {
			// Masking with 0xFF maps bytes 0x80 to 0xFF to 128 to 255, none of them unreserved, so
			// a byte 0xC3 becomes "%c3".
			char ch = (char) (bytes[offset + i] & 0xFF);
            if (ch == ' ')
                cSpaces++;
            else if (!isUnreserved(ch))
                cUnsafe++;
        }
		
		// With nothing to change, the input array itself is returned, not a copy.
		if (!alwaysEncode && cSpaces == 0 && cUnsafe == 0)
			return bytes;
		
		byte[] expandedBytes = new byte[count + cUnsafe*2];
		int pos = 0;
		for(int i = 0; i < count; i++)
        {
			byte b = bytes[offset + i];
			char ch = (char)(b & 0xFF);
            if (isUnreserved(ch))
            {
				expandedBytes[pos++] = b;
            }
            else if (ch == ' ')
            {
				expandedBytes[pos++] = (byte) '+';
            }
            else
            {
				expandedBytes[pos++] = (byte)'%';
				expandedBytes[pos++] = (byte) hexDigit(((b & 0xFF) >> 4) & 0xF);
				expandedBytes[pos++] = (byte) hexDigit((b & 0xFF) & 0xF);
            }
		}
		
		return expandedBytes;    
	}
	
	/**
	 * One pass: '+' becomes a space, "%u" with four hex digits becomes that UTF-16 char, "%" with
	 * two hex digits becomes one raw byte, and other chars are kept. Raw bytes collect in
	 * DecodeBuffer and reach e only when a char is added or at build, so consecutive bytes are
	 * converted as one run. Example: "a%20b+c" yields bytes a, 0x20, b, 0x20, c, converted at
	 * build.
	 */
	private static String decodeUrlChars(String s, l e)
	{
		int length = s.length();
		DecodeBuffer buffer = new DecodeBuffer(length, e);
		
		for(int i = 0; i < length; i++)
		{
			char ch = s.charAt(i);
			if (ch == '+')
			{
				ch = ' ';
			}
			else if(ch == '%' && i < length - 2)
			{
				// If 'u' follows but fewer than four characters come after it, the else branch
				// runs and hexValue rejects 'u', so the '%' is kept.
				if (s.charAt(i+1) == 'u' && i < length - 5)
				{
					int h1 = hexValue(s.charAt(i+2));
					int h2 = hexValue(s.charAt(i+3));
					int h3 = hexValue(s.charAt(i+4));
					int h4 = hexValue(s.charAt(i+5));					
					if (h1 >= 0 && h2 >= 0 && h3 >= 0 && h4 >= 0)
					{
						// valid 4 hex chars
						ch = (char)((h1 << 12) | (h2 << 8) | (h3 << 4) | h4);
						i += 5;
						
						// only add as char
						buffer.appendChar(ch);
						continue;
					}
				}
				else
				{
					int h1 = hexValue(s.charAt(i+1));
					int h2 = hexValue(s.charAt(i+2));
					if (h1 >= 0 && h2 >= 0)
					{
						// valid 2 hex chars
						byte b = (byte)((h1 << 4) | h2);
						i += 2;		
						
						// don't add as char
						buffer.appendByte(b);
						continue;
					}
				}
			}
			
			// A char below 0x80 has no bits in 0xFF80 and joins the pending byte run next to any
			// %XX bytes; a wider char goes in as a char, which first flushes those bytes.
			if ((ch & 0xFF80) == 0)
			{
				buffer.appendByte((byte) ch); // write directly for small chars
			}
			else
			{
				buffer.appendChar(ch);
			}
		}
		
		return buffer.build();    
	}
	
	/**
	 * Gives 0 to 15 for 0-9, a-f or A-F, and -1 for anything else, which callers use to reject an
	 * escape.
	 */
	private static int hexValue(char ch)
	{
		return (ch >= '0' && ch <= '9') ? ch - '0' : 
			(ch >= 'a' && ch <= 'f') ? ch - 'a' + 10 : 
			(ch >= 'A' && ch <= 'F') ? ch - 'A' + 10 : -1;
	}   
	
	/**
	 * Maps 0 to 9 to '0' to '9' and 10 to 15 to lowercase letters, e.g. 11 gives 'a' + 1 = 'b'; 16
	 * or more fails the assertion.
	 */
	static char hexDigit(int digit)
	{
		AssertHelper.assertTrue(digit < 16);
		return (char)( (digit <= 9) ? ('0' + digit) : ('a' + digit - 10) );  
	}
	
	/**
	 * Letters, digits and - _ . ! * ' ( ) pass through URL encoding unchanged; a space is handled
	 * separately as '+'.
	 */
	static boolean isUnreserved(char c)
	{
		return (
				(c >= 'a' && c <= 'z') || 
				(c >= 'A' && c <= 'Z') ||                
				(c >= '0' && c <= '9') ||
                (c == '-') ||
                (c == '_') ||
                (c == '.') ||
                (c == '!') ||
                (c == '*') ||
                (c == '\'') ||
                (c == '(') ||
                (c == ')')
				);
	}
	
	/**
	 * Collects decoded output as chars plus a pending run of raw bytes, converting the run with
	 * converter whenever a char must follow it, so output order matches input order.
	 */
	private static class DecodeBuffer
	{
		private final int capacity;
		private final char[] charBuf;
		private final l converter;
		
		private byte[] byteBuf;
		private int charCount;
		private int byteCount;
		
		/**
		 * decodeUrlChars makes at most one append per input character, so the appends alone never
		 * exceed capacity, the encoded length.
		 */
		DecodeBuffer(int capacity, l converter)
		{
			this.capacity = capacity;
			this.converter = converter;    
			this.charBuf = new char[capacity];
		}
		
		final void appendChar(char ch)
		{
			//If there are any pending bytes that were added,
			//we need to convert them to characters before
			//adding this new character.
			if (byteCount > 0)
			{
				flushBytes();
			}
			
			charBuf[charCount++] = ch;
		}
        
		/**
		 * byteBuf is created only when the first byte arrives.
		 */
		final void appendByte(byte b)
		{
			if(byteBuf == null)
			{
				byteBuf = new byte[capacity];
			}
			byteBuf[byteCount++] = b;
		}
		
		/**
		 * Passes the pending bytes to converter.a with charBuf and charCount as destination, adds
		 * the returned count to charCount and empties the byte run.
		 */
		private void flushBytes()
		{
			if (byteCount > 0)
            {
				charCount += converter.a(byteBuf, 0, byteCount, charBuf, charCount);			
				byteCount = 0;
            }        
		}
		
		final String build()
		{
			//If there are any pending bytes that were added,
			//we need to convert them to characters first.
			if(byteCount > 0)
			{
				flushBytes();
			}
			
			// When nothing was produced, the r.a field is returned instead of a string from
			// charBuf.
			if(charCount > 0)
			{            
				// string length may be less or equal than current buffer capacity
				return r.a(charBuf, 0, charCount);
			}    
			
			return r.a;
		}
	}
}
