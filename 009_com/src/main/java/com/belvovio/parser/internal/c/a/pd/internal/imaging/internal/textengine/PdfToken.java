/*
 * Splits a byte source into typed tokens for dictionary parsing. readToken reads one character,
 * chooses a branch by it and returns a PdfToken that pairs a TokenKind code with a parsed value,
 * or null once the source is empty. Literal strings go to readLiteralString, which consumes input
 * through the closing parenthesis. Callers loop on readToken, and each call advances the shared
 * TokenSource past the returned token; whitespace comes back as tokens too.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.textengine;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.globalization.Culture;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.CharClass;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ExtractOptions;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.NumberFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.StringAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.io.ByteArrayStream;
import com.belvovio.parser.internal.c.a.pd.internal.lang.EnumHelper;

/**
 * Token Data
 */
class PdfToken {
	// Data
	private Object value;
	/**
	 * Integer code from TokenKind (0 Binary through 9 Boolean); toString resolves it to a name
	 * through EnumHelper.
	 */
	private int type;

	/**
	 * Initializes an empty token
	 */
	public PdfToken() {
	}

	/**
	 * Initializes binary token with values
	 * 
	 * @param rawBytes
	 *            Unprocessed bytes
	 */
	public PdfToken(byte[] rawBytes) {
		// Kind 0 is Binary; readToken uses this constructor for the bytes of a literal string.
		type = 0;
		value = rawBytes;
	}

	/**
	 * Initializes token
	 *
	 * @param tokenType
	 *            Token kind
	 * @param totalValue
	 *            Parsed value
	 */
	public PdfToken(int tokenType, Object totalValue) {
		this.type = tokenType;
		this.value = totalValue;
	}

	/**
	 * Checks whether current token is simple (Boolean, Binary, Integer or Double)
	 */
	public boolean isSimple() {
		return this.type == 9
				|| this.type == 0
				|| this.type == 7
				|| this.type == 8;
	}

	/**
	 * Gets stored value
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Gets token type
	 * 
	 * @return type
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * Scans literal string up to the closing parenthesis
	 * 
	 * @param reader
	 *            Binary reader to scan strings and binary data
	 */
	public static byte[] readLiteralString(TokenSource reader) {
		// Bytes are written one step late: each byte waits in prev until the next byte shows
		// whether it was a backslash escaping ')'. For input a\)b) the output is a)b: the
		// backslash is discarded, the escaped ')' becomes the held byte, and the last ')' ends the
		// scan.
		ByteArrayStream stream = new ByteArrayStream(128);
		byte prev = 0;
		boolean pendingPrevWrite = false;
		while (reader.hasNext()) {
			byte cur = reader.readByte();
			if ((char) (cur & 0xFF) == ')') {
				if (!pendingPrevWrite || (char) (prev & 0xFF) != '\\') {
					if (pendingPrevWrite) {
						stream.writeByte(prev);
					}

					return stream.toArray();
				}

				// Escaped parenthesis: the backslash is dropped
				prev = 0;
				pendingPrevWrite = false;
			}

			if (pendingPrevWrite) {
				stream.writeByte(prev);
			}

			prev = cur;
			pendingPrevWrite = true;
		}

		// Reaching the end of input before an unescaped ')' is an error, not a truncated string.
		throw new DictionaryParseException("Hit end of stream without finding closing parenthesis!");
	}

	/**
	 * Reads next token from a stream.
	 * Recognizes whitespace, boolean and numeric typed values,
	 * identifiers, literal strings, arrays and dictionaries.
	 * 
	 * @param reader
	 *            Binary reader to scan strings and binary data
	 */
	public static PdfToken readToken(TokenSource reader) {
		if (!reader.hasNext())
			return null;

		// The switch handles strings, names and delimiters, and the if chain after it handles
		// numbers, booleans and whitespace.
		char c = reader.readChar();
		try {
			switch (c) {
			case '(':
				return new PdfToken(readLiteralString(reader));
			case '<':
			case '>': {
				// Dictionary start or end
				char nc = reader.readChar();
				// Only doubled angle brackets are accepted, so a single '<' or '>' is rejected.
				if (nc != c) {
					throw new DictionaryParseException(Strings.concat("Unrecognized token: ", c, nc), reader);
				}

				if (c == '<') {
					return new PdfToken(3, "<<");
				} else {
					return new PdfToken(4, ">>");
				}
			}
			case '/': {
				// The leading slash is not stored; the name ends before whitespace, a bracket, an
				// angle bracket or another slash, which stays unread for the next call.
				StringAccumulator sb = new StringAccumulator(40);
				while (reader.hasNext()) {
					char wc = (char) reader.peekChar();
					if (CharClass.isWhitespace(wc) || wc == '\n'
							|| wc == '[' || wc == ']'
							|| wc == '<' || wc == '>'
							|| wc == '/') {
						return new PdfToken(5, sb.toString());
					}

					sb.append(reader.readChar());
				}
				// A name that runs to the end of input leaves the switch, and since '/' matches no
				// later branch it ends in the unrecognized-token exception.
				break;
			}
			case '[':
				return new PdfToken(1, c);
			case ']':
				return new PdfToken(2, c);
			}

			if (CharClass.isDigit(c) || c == '-' || c == '.') {
				StringAccumulator sb = new StringAccumulator(40);
				sb.append(c);
				while (reader.hasNext()) {
					char wc = (char) reader.peekChar();
					// The terminator is only peeked, so a ']' or '>' right after a number is
					// returned by the next call.
					if (CharClass.isWhitespace(wc) || wc == '\n' || wc == ']' || wc == '>') {
						String str = sb.toString();

						// A dot selects Double (kind 8), otherwise Integer (kind 7); for example
						// -12 becomes Integer and 3.5 becomes Double, both parsed with the
						// invariant culture.
						if (Strings.contains(str, ".")) {
							// Drop a trailing ".0" after an exponent marker, as in 6.e.0
							if (Strings.contains(Strings.toLower(str), "e") && Strings.endsWith(str, ".0")) {
								str = Strings.substring(str, 0, str.length() - 2);
							}
							return new PdfToken(8,
									ExtractOptions.parse(str, 231, Culture.invariant()));
						} else {
							return new PdfToken(7,
									NumberFormatter.parse(str, 7, Culture.invariant()));
						}
					}
					
					if (CharClass.isDigit(c) || c == '-' || c == '.') {
						sb.append(reader.readChar());
					} else {
						throw new DictionaryParseException(Strings.concat(new Object[] { "Unrecognized character in numeric sequence: ",
								sb.toString(), wc }), reader);
					}
				}
			}

			if (c == 't' || c == 'T' || c == 'f' || c == 'F') {
				// Four characters are read unconditionally; for false, the fifth is peeked and
				// consumed only when it is e or E.
				String boolStr = Strings.concat(c,
						CharClass.toChar(reader.readChar()),
						CharClass.toChar(reader.readChar()),
						CharClass.toChar(reader.readChar()));
				char charAfter = (char) reader.peekChar();
				if (Strings.startsWith(boolStr, "true", (short) 5)) {
					return new PdfToken(9, true);
				} else if (Strings.startsWith(boolStr, "fals", (short) 5) && (charAfter == 'e' || charAfter == 'E')) {
					reader.readChar();
					return new PdfToken(9, false);
				} else {
					throw new DictionaryParseException(Strings.concat(new Object[] { "Unrecognized boolean value: ", boolStr, charAfter }), reader);
				}
			} else if (CharClass.isWhitespace(c) || c == '\n' || c == '\0') {
				// Whitespace is returned as its own token
				StringAccumulator sb = new StringAccumulator(40);
				sb.append(c);
				while (reader.hasNext()) {
					char wc = (char) reader.peekChar();
					if (CharClass.isWhitespace(wc) || wc == '\n') {
						sb.append(reader.readChar());
					} else {
						break;
					}
				}

				return new PdfToken(6, sb.toString());
			} else {
				throw new DictionaryParseException(Strings.concat("Unrecognized token: ", c), reader);
			}
		} catch (DictionaryParseException ex) {
			// Parse errors pass through unchanged; any other runtime failure is wrapped together
			// with the starting character and the reader.
			throw ex;
		} catch (RuntimeException ex) {
			throw new DictionaryParseException(Strings.concat("Error occurred when recognizing token", c), reader, ex);
		}
	}

	/**
	 * Gets the token textual representation
	 * 
	 * @return String representation
	 */
	@Override
	public String toString() {
		// Output has the form (Kind):value, such as (Integer):42, with numbers formatted in the
		// invariant culture.
		if (ImageHelper.isInstance(value, Integer.class)) {
			return Strings.append("(", EnumHelper.getName(TokenKind.class, type), "):",
					NumberFormatter.format((int) (Integer) ImageHelper.cast(value, int.class), Culture.invariant()));
		} else if (ImageHelper.isInstance(value, Double.class)) {
			return Strings.append("(", EnumHelper.getName(TokenKind.class, type), "):",
					ExtractOptions.format((double) (Double) ImageHelper.cast(value, double.class), Culture.invariant()));
		} else {
			return Strings.concat("(", EnumHelper.getName(TokenKind.class, type), "):", value);
		}
	}
}
