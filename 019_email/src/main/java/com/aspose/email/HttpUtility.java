/*
 * Sets up HTTPS socket factories and converts text to and from HTML entity form and URL-encoded
 * form. setSSLContext writes two static fields that every later applySslSocketFactory call reads,
 * so one context serves the whole process. HTML decoding resolves numeric and named references
 * found after '&'. HTML encoding replaces the characters that indexOfHtmlSpecial flags. URL
 * encoding turns text into bytes, escapes each byte that isUrlSafe rejects as "%xx" and writes a
 * space as '+'. URL decoding gathers bytes and characters in a DecodingBuffer, which decodes each
 * run of bytes with the charset as one unit.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.m.LocaleInfo;
import com.aspose.email.internal.n.OutputWriter;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;

import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class HttpUtility {

    /**
     * Read by applySslSocketFactory only after sslContextSet has become true.
     */
    static private SSLContext sslContext;
    HttpUtility() { }

    /**
     * Tells "never set" apart from "set to null": once true, a null context makes
     * applySslSocketFactory leave every connection untouched.
     */
    private static boolean sslContextSet = false;
    /**
     * Sets custom SSL context
     * @param context Custom SSL context
     */
    public static void setSSLContext(SSLContext context) {
        sslContext = context;
        sslContextSet = true;
    }

    /**
     * Null key and trust managers in init select the platform defaults, and a fresh SecureRandom
     * seeds it; any GeneralSecurityException is rethrown unchecked.
     */
    static SSLContext createSslContext() {
        try {
            SSLContext ctx = SSLContext.getInstance(StringDecoder.decode(new byte[]{}));
            ctx.init(null, null, new SecureRandom());
            return ctx;
        } catch (GeneralSecurityException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Applies an SSL socket factory to an HTTPS connection according to local configuration.
     *
     * @param connection connection that will be applied
     */
    static void applySslSocketFactory(final URLConnection connection) {
        SSLContext ctx;
        // There are three cases: a custom non-null context is used; a custom null context returns
        // without change; if none was ever set, a new context is built on every call.
        if (sslContextSet) {
            ctx = sslContext;
            if (HttpUtility.sslContext == null) {
                return;
            }
        } else {
            ctx = createSslContext();
        }
        // Connections that are not HTTPS get no factory, even though a context may already have
        // been built for them.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection)connection).setSSLSocketFactory(ctx.getSocketFactory());
        }
    }

    /**
     * Returns null for null, and the same instance when there is no '&', so only strings that may
     * hold entities pay for a builder.
     */
    static String decodeHtml(String value) {
        if ( value == null )
            return null;

        if ( StringHelper.indexOf(value, '&') < 0 )
            return value;

        TextBuilder sb = new TextBuilder();
        decodeHtmlTo(value, new StringBuilderWriter(sb));
        return sb.toString();
    }

    /**
     * After an '&' the scan stops at the first ';' or '&'; reaching '&' first means the earlier
     * one starts no entity and is written literally.
     */
    static private final char[] entityTerminators = { ';', '&' };

    static void decodeHtmlTo(String value, OutputWriter writer) {
        if ( value == null )
            return;
        Preconditions.requireNonNull(writer, StringDecoder.decode(new byte[]{}));

        // Fast path
        if ( StringHelper.indexOf(value, '&') < 0 ) {
            writer.write(value);
            return;
        }

        for ( int i = 0, len = value.length(); i < len; i++ ) {
            char ch = value.charAt(i);
            if ( ch == '&' ) {
                // A result that is not positive, or that points at '&', leaves ch as '&', so the
                // ampersand is copied as is.
                int pos = StringHelper.indexOfAny(value, entityTerminators, i+1);
                if ( pos > 0 && value.charAt(pos) == ';' ) {
                    // The third argument is a length: for "&amp;" at i=0 with pos=4, the entity is
                    // "amp" (4-0-1 = 3 chars).
                    String entity = StringHelper.substring(value, i+1, pos-i-1);
                    // For "&#65;" the entity "#65" parses as decimal 65, giving 'A'; a second
                    // character of 'x' or 'X' takes the other parse branch, and on success i jumps
                    // to the ';'.
                    if ( entity.length() > 1 && entity.charAt(0) == '#' ) {
                        try {
                            if ( entity.charAt(1) == 'x' || entity.charAt(1) == 'X' )
                                ch = (char)IntHelper.parseInt(StringHelper.substring(entity, 2), 0x200);
                            else
                                ch = (char)IntHelper.parseInt(StringHelper.substring(entity, 1));
                            i = pos;
                        } catch ( FormatException | ArgumentException fex ) {
                            i++;
                        }
                    } else {
                        // i moves to the ';' before the lookup, so a named reference is consumed
                        // whole whether or not it is known.
                        i = pos;
                        char entityChar = HtmlEntities.lookup(entity);
                        // An unknown name (lookup gives 0) is echoed back unchanged: "&foo;" stays
                        // "&foo;".
                        if ( entityChar == 0 ) {
                            writer.write('&');
                            writer.write(entity);
                            writer.write(';');
                            continue;
                        }
                        ch = entityChar;
                    }
                }
            }

            // Writes the decoded character, or the original one when no entity was recognised.
            writer.write(ch);
        }
    }

    /**
     * Copies the text between special characters in runs. Each special character becomes an entity
     * string, or "&#" plus IntHelper.formatChar output plus ';'.
     */
    static String encodeHtml(String value) {
        if ( value == null )
            return null;

        int mch = indexOfHtmlSpecial(value, 0);
        if ( mch == -1 ) // Fast path.
            return value;

        // The +5 is only a starting-capacity hint; the builder grows as entities are added.
        TextBuilder sb = new TextBuilder( value.length() + 5 );
        for ( int ich = 0, len = value.length(); ; ) {
            if ( mch > ich )
                sb.append(value, ich, mch-ich);

            char ch = value.charAt(mch);
            // Only '<', '>', '"' and '&' can arrive here at or below '>', because every non-ASCII
            // character that indexOfHtmlSpecial flags is at least 0xA0.
            if ( ch <= '>' ) {
                // Entity reference.
                switch ( ch ) {
                    case '<': sb.append(StringDecoder.decode(new byte[]{})); break;
                    case '>': sb.append(StringDecoder.decode(new byte[]{})); break;
                    case '\"': sb.append(StringDecoder.decode(new byte[]{})); break;
                    case '&': sb.append(StringDecoder.decode(new byte[]{})); break;

                    default:
                        // Reached only if indexOfHtmlSpecial and this switch disagree about the
                        // ASCII specials.
                        DebugChecks.check(false, StringHelper.concat(new Object[]{}));
                        break;
                }
            } else {
                // Unicode character.
                sb.append("&#");
                sb.append(IntHelper.formatChar(ch, LocaleInfo.getInvariant()));
                sb.append(';');
            }

            // Trace for "a<b": mch=1 appends "a" and the entity, then ich=2 and the search returns
            // -1, so the tail "b" is appended and the loop ends.
            ich = mch + 1;
            if ( ich >= len || (mch = indexOfHtmlSpecial(value, ich)) == -1 ) {
                if ( ich < len )
                    sb.append(value, ich, len-ich);
                break;
            }
        }

        return sb.toString();
    }


    /**
     * Returns the absolute index of the first special character at or after ich, or -1. The
     * specials are <, >, " and &, then 0xA0..0xFF and 0x370..0xD7E; other characters are never
     * flagged.
     */
    static int indexOfHtmlSpecial(String value, final int ich) {
        DebugChecks.check(0 <= ich && ich <= value.length(), StringDecoder.decode(new byte[]{}));

        // cch counts the characters left, so value.length() - cch always equals indexInString: in
        // "ab<" the '<' is found with cch=1, and 3-1 = 2.
        int cch = value.length() - ich;
        
        int indexInString = ich;
        while ( cch > 0 ) {
            char ch = value.charAt(indexInString);
            if ( ch <= 127 ) { // ASCII.
                switch ( ch ) {
                    case '<': case '>': case '\"': case '&': return value.length() - cch;
                }
            } else if ( (0xA0 <= ch && ch < 0x100) || 
                        (0x370 <= ch && ch < 0xD7F) )
            { // nbsp, Latin1 and further non-ASCII ranges.
                return value.length() - cch;
            }

            ++indexInString; --cch;
        }

        return -1;
    }



    //
    //  URL ENCODING

    static String urlEncode(String value) {
        // Null passes through; otherwise the default TextEncoding turns the text into bytes.
        return ( value == null ) ? null : urlEncodeWith(value, TextEncoding.getDefault());
    }

    static String urlEncodeWith(String value, TextEncoding encoding) {
        if ( value == null )
            return null;

        // The escaped byte array is turned back into a String through TextEncoding.getInstance().
        return TextEncoding.getInstance().decode(toUrlEncodedBytes(value, encoding));
    }

    static byte[] toUrlEncodedBytes(String value, TextEncoding encoding) {
        if ( value == null )
            return null;

        byte[] bytes = encoding.getBytes(value);
        // Passing false lets the original array come back unchanged when nothing needs escaping.
        return urlEncodeBytes(bytes, 0, bytes.length, false);
    }

    //
    //  URL DECODING

    static String urlDecode(String value) {
        return ( value == null ) ? null : urlDecodeWith(value, TextEncoding.getDefault());
    }

    static String urlDecodeWith(String value, TextEncoding encoding) {
        return ( value == null ) ? null : decodeUrl(value, encoding);
    }

	/**
	 * Works in two passes, a count and then a fill. A space becomes a single '+', so only other
	 * escapes grow, from 1 byte to 3: "a b/" needs 4 + 1*2 = 6 bytes and becomes "a+b%2f".
	 */
	private static byte[] urlEncodeBytes(
            byte[] bytes,
            int offset,
            int count,
            boolean alwaysCreateReturnValue
	) {
		int escapeSpaceCount = 0, escapeCount = 0;
        for ( int i = 0; i < count; i++ ) {
            // Masking with 0xFF maps negative bytes to 0x80..0xFF. None of those is URL-safe, so
            // byte 0xC3 is written as "%c3".
            char ch = (char)(bytes[offset+i] &0xFF);
            if ( ch == ' ' )
                escapeSpaceCount++;
            else if ( !isUrlSafe(ch) )
                escapeCount++;
        }
        
        // The whole input array is returned here, which matches the request only because
        // toUrlEncodedBytes passes offset 0 and the full length.
        if ( !alwaysCreateReturnValue && (escapeSpaceCount == 0 && escapeCount == 0) )
            return bytes;

        byte[] encoded = new byte[ count +escapeCount*2 ];

        for ( int i = 0, pos = 0; i < count; i++ ) {
            byte octet = bytes[offset+i];
            char ch = (char)(octet &0xFF);
            if ( isUrlSafe(ch) ) {
                encoded[pos++] = octet;
                continue;
            }
            if ( ch == ' ' ) {
                encoded[pos++] = '+';
                continue;
            }

            encoded[pos++] = '%';
            // High nibble first, then low nibble, both as lower-case hex digits.
            encoded[pos++] = (byte)toHexDigit((octet &0xFF) >> 4 &0x0F);
            encoded[pos++] = (byte)toHexDigit( octet &0xFF         &0x0F);
        }

        return encoded;
	}

    /**
     * Collects decoded characters, holding consecutive raw bytes back until a character is
     * appended or build is called, then decodes that whole run with the charset. This lets
     * multi-byte sequences such as UTF-8 "%C3%A9" decode together. Each input character adds at
     * most one byte or one char.
     */
    static private class DecodingBuffer {
        private final int capacity;
        private final TextEncoding charset;
        private int charCount;
        private final char[] chars;
        private int byteCount;
        private byte[] bytes;

        /**
         * decodeBytes writes at charCount and returns how many chars it produced; resetting
         * byteCount lets the byte array be reused for the next run.
         */
        private void flushBytes() {
            if ( byteCount > 0 ) {
                charCount += charset.decodeBytes(bytes, 0x0, byteCount, chars, charCount);
                byteCount = 0;
            }
        }

        DecodingBuffer(int length, TextEncoding charset) {
            this.capacity = length;
            this.charset = charset;
            chars = new char[length];
        }

        /**
         * Flushes pending bytes first so their text keeps its place ahead of this character.
         */
        final void appendChar(char ch) {
            if ( byteCount > 0 )
                flushBytes();
            chars[charCount++] = ch;
        }

        /**
         * The byte array is allocated on first use, at the same capacity as the char array.
         */
        final void appendByte(byte b) {
            if ( bytes == null )
                bytes = new byte[ capacity ];
            bytes[byteCount++] = b;
        }

        /**
         * Pending bytes are decoded before the string is built; an empty result gives
         * StringHelper.EMPTY.
         */
        final String build() {
            if ( byteCount > 0 )
                flushBytes();
            return ( charCount > 0 ) ? StringHelper.valueOf(chars, 0, charCount) : StringHelper.EMPTY;
        }
    }

	/**
	 * '+' becomes a space, "%XX" becomes one raw byte, and "%uXXXX" becomes one char from four hex
	 * digits. Any other ASCII character joins the byte run, and characters of 0x80 or above are
	 * appended directly.
	 */
	private static String decodeUrl(String value, TextEncoding encoding) {
        final int len = value.length();
        DecodingBuffer helper = new DecodingBuffer(len, encoding);

        // The later test (ch & 0xFF80) == 0 holds only for ch < 0x80. That sends ASCII, including
        // a space made from '+', into the byte run, while wider characters go in as ready chars.
        for ( int i = 0; i < len; i++ ) {
            char ch = value.charAt(i);

            if ( ch == '+' ) {
                ch = ' ';
            } else if ( ch == '%' && i < len-2 ) {
                int h1, h2, h3, h4;

                // i < len-5 ensures four characters follow "%u"; "%u00e9" yields 0x00E9.
                if ( value.charAt(i+1) == 'u' && i < len-5 ) {
                    // Note, this "%u" notation is pseudo-standard, but widely used.
                    if ( (h1 = hexDigitValue(value.charAt(i+2))) >= 0 && (h2 = hexDigitValue(value.charAt(i+3))) >= 0 
                           && (h3 = hexDigitValue(value.charAt(i+4))) >= 0 && (h4 = hexDigitValue(value.charAt(i+5))) >= 0 ) 
                    {
                        // Each nibble is shifted to its place: h1 at bits 12-15, down to h4 at
                        // bits 0-3.
                        ch = (char)( h1 << 12 | h2 << 8 | h3 << 4 | h4 );
                        i += 5;
                        helper.appendChar(ch);
                        continue;
                    }
                } else if ( (h1 = hexDigitValue(value.charAt(i+1))) >= 0 && (h2 = hexDigitValue(value.charAt(i+2))) >= 0 ) {
                    byte b = (byte)( h1 << 4 | h2 );
                    i += 2;
                    helper.appendByte(b);
                    continue;
                }
            }

            // Update the buffer
            if ( (ch & 0xFF80) == 0 )
                helper.appendByte((byte)ch); // 7 bit
            else
                helper.appendChar(ch); // 16 bit/16 bit+
        }

		return helper.build();
	}

	// Returns the value of the character as hex digit, or -1 on ill-formed input.
	private static int hexDigitValue(char ch) {
        // Trace: '7' gives 7, and 'c' or 'C' gives 12; anything else gives -1.
        return ( ch >= '0' && ch <= '9' ) ? ch - '0' :
               ( ch >= 'a' && ch <= 'f' ) ? ch - 'a' +10 :
               ( ch >= 'A' && ch <= 'F' ) ? ch - 'A' +10 :
               -1; 
	}

    // Returns HEX-digit character for 0..15 values. Uses lower case.
	static char toHexDigit(int i)
	{
        DebugChecks.check(i < 16);
        // Valid only for 0..15: 11 gives 'b' and 9 gives '9'.
        return ( i <= 9 ) ? (char)(i + '0') : (char)((i - 10) + 'a');
	}

	/**
	 * Letters, digits and _ - ! * ' ( ) . stay unescaped; a space is rejected here and is written
	 * as '+' by the caller.
	 */
	static boolean isUrlSafe(char ch) {
	    if ('a' <= ch && ch <= 'z')
	    	return true;
	    else if ('A' <= ch && ch <= 'Z')
	    	return true;
	    else if ('0' <= ch && ch <= '9')
	    	return true;
	    else {
	    	switch (ch) {
	    	case '_':
	    	case '-':
	    	case '!':
	    	case '*':
	    	case '\'':
	    	case '(':
	    	case ')':
	    	case '.':
	    		return true;
	    	}
	    }
	    return false;
	}
}
