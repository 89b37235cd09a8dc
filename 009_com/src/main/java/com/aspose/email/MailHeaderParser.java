/*
 * Parses and writes the parts of mail headers: addresses and display names, quoted strings,
 * comments and dates. Every reader shares a one-element int array as its cursor, so each call
 * moves pos[0] past what it consumed and the caller carries on from there. Address parsing runs
 * from parseMailbox through readWord or readAngleAddress to readDomainSection, then readDotAtom or
 * readDomainLiteral, and finally readToken, with one buffer handed down the chain. Date parsing
 * reads the fields in a fixed order, and formatDate writes them back in that order. With strict
 * set, malformed input throws z; otherwise many readers return what they have read so far.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.c.a.e.i.af.d;
import com.belvovio.parser.internal.c.a.e.i.af.f;
import com.belvovio.parser.internal.conversion.I;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.s;
import com.belvovio.parser.internal.c.a.e.i.m.b;
import com.belvovio.parser.internal.exceptions.z;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.k;
import com.belvovio.parser.internal.c.a.e.system.x;

import java.util.TimeZone;

class MailHeaderParser {
	// Flag bits per ASCII character code, tested by the is*Char helpers
	private static final byte[] EMPTY_BYTES = {};
	/**
	 * Slot 0 is null, so the twelve names that follow take indexes 1 to 12, which is the value
	 * formatDate uses to index this array.
	 */
	private static final String[] MONTH_NAMES = {null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})};
	/**
	 * skipDayName tests the three characters at the cursor against each of these seven entries in
	 * turn.
	 */
	private static final String[] DAY_NAMES = {StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})};

	/**
	 * Comma (44) and semicolon (59) end an address in a list. readDomainSection and parseMailbox
	 * stop at them but never consume them.
	 */
	static boolean isSeparator(char ch)
	{
		switch (ch) {
			case 44:
			case 59:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Uses the same two characters as isSeparator but also moves past one. At the end of text, or
	 * on any other character, it returns false and leaves pos[0] where it was.
	 */
	static boolean consumeSeparator(String text, int[] pos) {
		if (pos[0] < text.length()) {
			switch (text.charAt(pos[0])) {
				case 44:
				case 59:
					++pos[0];
					return true;
				default:
					break;
			}
		}

		return false;
	}

	/**
	 * Characters above 127 are allowed here as long as isUtf8Char accepts them.
	 */
	static boolean skipWhitespace(String text, int[] pos)
	{
		return skipCommentsToToken(text, pos, true);
	}

	// Skips whitespace and parenthesized comments; returns true when a token starts at pos[0]
	static boolean skipCommentsToToken(String text, int[] pos, boolean allowUtf8) {
		int depth;
		// depth counts how deep the parentheses are nested. The cursor moves in the loop header,
		// so on a true return pos[0] points at the first token character.
		for (depth = 0; pos[0] < text.length(); ++pos[0]) {
			char ch = text.charAt(pos[0]);
			if (ch > 127) {
				if (!allowUtf8) {
					throw new z("An invalid character was found in the mail header.");
				}

				if (!isUtf8Char(ch)) {
					throw new z("An invalid character was found in the mail header.");
				}
			}

			// A backslash is an escape only inside a comment. At depth 0 it falls through to the
			// default branch and counts as the start of a token.
			if (ch != 92 || depth <= 0) {
				switch (ch) {
					case 40:
						++depth;
						break;
					case 41:
						--depth;
						break;
					default:
						// Space, tab, LF and CR are skipped only outside comments. Inside a
						// comment, every character is passed over until depth returns to 0.
						if (ch != 32 && ch != 9 && ch != 10 && ch != 13 && depth == 0) {
							return true;
						}
				}
			} else {
				pos[0] += 2;
			}
		}

		// Reaching the end, including inside a comment that was never closed, returns false with
		// pos[0] equal to the text length.
		return false;
	}

	/**
	 * Unlike skipWhitespace, this skips only spaces and tabs, and treats line breaks and
	 * parentheses as content. It returns true when a non-blank character remains.
	 */
	static boolean skipSpaces(String text, int[] pos) {
		while (pos[0] < text.length()) {
			if (text.charAt(pos[0]) != 32 && text.charAt(pos[0]) != 9) {
				return true;
			}

			++pos[0];
		}

		return false;
	}

	/**
	 * Every character must carry the quoted-special flag, bit 32. An empty name fails the index ==
	 * 0 check and throws the same z.
	 */
	static void validateHeaderName(String name) {
		int index;
		for (index = 0; index < name.length(); ++index) {
			if (name.charAt(index) > 128 || !isQuotedSpecial(name.charAt(index))) {
				throw new z("An invalid character was found in header name.");
			}
		}

		if (index == 0) {
			throw new z("An invalid character was found in header name.");
		}
	}

	static void readQuotedString(String text, int[] pos, t sb, boolean strict, boolean keepQuotes) {
		int start = pos[0];
		String pattern = StringDecoder.decode(new byte[] {});
		try {
			// In strict mode the match from f is tried first. From the position match.a() gives,
			// the code scans back to the nearest double quote after pos[0], and the span from
			// start through that quote goes to sb.
			if (strict) {
				d match = (new f(pattern, 70)).ag(text, pos[0]);
				if (match.d()) {
					int index = match.a();
					while (index > pos[0]) {
						if (text.charAt(index) == 34) {
							pos[0] = index;
							sb.p(text, start, ++pos[0] - start);
							return;
						}

						--index;
					}
				}
			}

			// end becomes one past the last double quote found by scanning back from this point.
			// If no quote lies after the cursor, end stays at pos[0].
			int end = r.g(text, "\"", (short)4);
			if (end < 0) {
				end = text.length() - 1;
			}

			for (; end > pos[0]; --end) {
				if (text.charAt(end) == 34) {
					++end;
					break;
				}
			}

			// An opening quote goes to sb on its own, and start moves past it, so the loop below
			// works only on the inner text.
			if (text.charAt(pos[0]) == 34) {
				sb.p(text, start, ++pos[0] - start);
				start = pos[0];
			}

			while (true) {
				// Running into end without a closing quote throws in strict mode. Otherwise the
				// partial text read so far is kept.
				if (pos[0] >= end) {
					if (strict) {
						throw new z("The mail header is malformed.");
					}

					sb.p(text, start, pos[0] - start);
					return;
				}

				// A quote ends the string only if it is not preceded by a backslash or another
				// quote, and it is either followed by something other than '@' or is the last
				// quote. For example, in "\"a\"@x", end is 3, so the quote at index 2 still closes
				// the string even though '@' follows it.
				if (pos[0] > 0 && text.charAt(pos[0]) == 34 && text.charAt(pos[0] - 1) != 92 && text.charAt(pos[0] - 1) != 34 && (pos[0] + 1 < text.length() && text.charAt(pos[0] + 1) != 64 || pos[0] + 1 == end)) {
					break;
				}

				// The step of 3 plus the ++ below moves past CR, LF, space and the following '='.
				// These characters stay in the span but are not tested as a closing quote.
				if (isFoldingAt(text, pos[0])) {
					pos[0] += 3;
				}

				++pos[0];
			}

			sb.p(text, start, ++pos[0] - start);
		}
		finally {
			// Runs on every exit, even when a z is thrown. With keepQuotes false, the quote tests
			// look at sb as a whole, so a quote that sb held before this call is treated the same
			// as one this call added.
			if (!keepQuotes) {
				if (sb.b() > 1 && sb.b(0) == 34) {
					sb.bO(0, 1);
				}

				if (sb.b() > 1 && sb.b(sb.b() - 1) == 34) {
					sb.bO(sb.b() - 1, 1);
				}
			}
		}
	}

	/**
	 * Reads raw text up to the character just before '<', or to the last character of the text. A
	 * backslash is dropped, and the character it escapes is stepped over so it cannot end the
	 * read.
	 */
	static String readAtom(String text, int[] pos, t sb, boolean strict) {
		int start = pos[0];
		t out = sb != null ? sb : new t();

		while (pos[0] < text.length()) {
			if (text.charAt(pos[0]) == 92) {
				out.p(text, start, pos[0] - start);
				start = ++pos[0];
			}
			else if (isFoldingAt(text, pos[0])) {
				pos[0] += 3;
			}
			else if (text.length() == pos[0] + 1 || text.charAt(pos[0] + 1) == 60) {
				if (text.charAt(pos[0]) != 32) {
					out.p(text, start, pos[0] + 1 - start);
				}
				else {
					out.p(text, start, pos[0] - start);
				}

				++pos[0];
				// When the caller supplied sb, the text has gone into it and null is returned.
				// Otherwise the new buffer's text is returned.
				return sb != null ? null : out.toString();
			}

			++pos[0];
		}

		// Reached only when a backslash or folding skip moves the cursor past the last character.
		throw new z("The mail header is malformed.");
	}

	static String readWord(String text, int[] pos, t sb, boolean strict) {
		t out = sb != null ? sb : new t();
		boolean separate = false;
		// start records where the phrase begins after blanks and comments. Only a quote at exactly
		// that spot is read as a quoted string. A later quote is not an atom character, so it ends
		// the loop.
		skipWhitespace(text, pos);
		int start = pos[0];

		while (true) {
			if (skipWhitespace(text, pos)) {
				if (start == pos[0] && text.charAt(pos[0]) == 34) {
					readQuotedString(text, pos, out, strict, false);
					continue;
				}

				if (!isAtomChar(text.charAt(pos[0]))) {
					break;
				}

				// Words after the first are joined with one space, however much whitespace or
				// comment text separated them.
				if (separate) {
					out.V(' ');
				}

				// The range scanned for '<' runs from the cursor to the next comma, or close to
				// the end of the text when there is no comma. If a '<' lies ahead, readAtom
				// collects the whole name up to it. For example, "Bob Smith <b@x>" yields "Bob
				// Smith".
				int length = r.b(text, ',', pos[0]);
				length = length != -1 ? length - pos[0] : text.length() - (pos[0] + 1);
				if (r.b(text, '<', pos[0], length) == -1 && !isInEncodedWord(text, pos[0])) {
					readToken(text, pos, out, strict);
				}
				else {
					readAtom(text, pos, out, strict);
				}

				separate = true;
				continue;
			}
			break;
		}

		// In strict mode, an empty phrase throws instead of returning an empty string.
		if (start == pos[0] && strict) {
			throw new z("An invalid character was found in the mail header.");
		}
		else {
			return out.toString();
		}
	}

	// True when the index lies between the first "=?" and the first "?=" of the text
	private static boolean isInEncodedWord(String text, int index) {
		// When the text has no "=?", indexOf gives -1, so this test fails for every index and the
		// result rests on the "?=" search alone.
		if (index < text.indexOf("=?")) {
			return false;
		}
		else {
			int end = text.indexOf("?=");
			return end < 0 ? false : index <= end;
		}
	}

	/**
	 * Reads a run of atom characters. On the first other character the run so far is the token,
	 * and that character is left unconsumed for the caller.
	 */
	static String readToken(String text, int[] pos, t sb, boolean strict) {
		int start = pos[0];

		while (true) {
			String token;
			for (; pos[0] < text.length(); ++pos[0]) {
				if (text.charAt(pos[0]) > 128 && !isUtf8Char(text.charAt(pos[0]))) {
					throw new z("An invalid character was found in the mail header.");
				}

				if (isAtomChar(text.charAt(pos[0]))) {
					continue;
				}

				// A non-atom character right at the start throws, with one exception: a leading
				// space gives an empty token. In non-strict mode a leading '@' returns null
				// without moving, so the caller can still see the '@'.
				if (pos[0] == start && text.charAt(pos[0]) != 32) {
					if (strict || text.charAt(pos[0]) != 64) {
						throw new z("An invalid character was found in the mail header.");
					}

					return null;
				}

				token = r.b(text, start, pos[0] - start);
				if (sb == null) {
					return token;
				}

				sb.jv(token);
				return null;
			}

			// Hitting the end of text with nothing read throws even in non-strict mode. From index
			// 0, the token is the whole text itself.
			if (pos[0] == start) {
				throw new z("An invalid character was found in the mail header.");
			}

			token = start == 0 ? text : r.b(text, start);
			if (sb == null) {
				return token;
			}

			sb.jv(token);
			return null;
		}
	}

	/**
	 * The stop character is not consumed, and each earlier character is handed to sb.V. With an
	 * empty stopChars array, everything up to the end is taken.
	 */
	static String readUntil(String text, int[] pos, t sb, char[] stopChars) {
		while (pos[0] < text.length()) {
			char ch = text.charAt(pos[0]);
			char[] stops = stopChars;
			int count = stopChars.length;

			for (int i = 0; i < count; ++i) {
				char stop = stops[i];
				if (ch == stop) {
					return sb.toString();
				}
			}

			sb.V(ch);
			++pos[0];
		}

		return sb.toString();
	}

	/**
	 * Reads a token, then any number of dot-plus-token pairs. In non-strict mode, runs of dots are
	 * kept as they stand, so "a..b" passes as a, "..", b. A leading dot skips the first token.
	 */
	static String readDotAtom(String text, int[] pos, t sb, boolean strict) {
		boolean appendOnly = true;
		if (sb == null) {
			appendOnly = false;
			sb = new t();
		}

		if (text.charAt(pos[0]) != 46) {
			readToken(text, pos, sb, strict);
		}

		while (pos[0] < text.length() && text.charAt(pos[0]) == 46) {
			sb.V(text.charAt(pos[0]++));
			if (!strict) {
				while (pos[0] < text.length() && text.charAt(pos[0]) == 46) {
					sb.V(text.charAt(pos[0]++));
				}
			}

			readToken(text, pos, sb, strict);
		}

		return appendOnly ? null : sb.toString();
	}

	/**
	 * Expects the cursor on '['. The bracket is skipped, backslashes are dropped while the
	 * character after each stays, and the closing ']' is consumed but not kept. Text with no
	 * closing ']' throws even in non-strict mode.
	 */
	static String readDomainLiteral(String text, int[] pos, t sb, boolean strict) {
		int start = pos[0];
		++start;
		pos[0] = start;
		t out = sb != null ? sb : new t();

		while (pos[0] < text.length()) {
			if (text.charAt(pos[0]) == 92) {
				out.p(text, start, pos[0] - start);
				start = ++pos[0];
			}
			else {
				if (text.charAt(pos[0]) == 93) {
					out.p(text, start, pos[0] - start);
					++pos[0];
					return sb != null ? null : out.toString();
				}

				if (text.charAt(pos[0]) > 128 || !isDomainChar(text.charAt(pos[0]))) {
					throw new z("An invalid character was found in the mail header.");
				}
			}

			++pos[0];
		}

		throw new z("The mail header is malformed.");
	}

	/**
	 * Reads the local part, '@', the domain and the closing '>' into sb, and returns the text of
	 * sb. start, the point just inside a leading '<', is used only by the non-strict fallback
	 * below.
	 */
	static String readAngleAddress(String text, int[] pos, t sb, boolean strict) {
		if (pos[0] >= text.length()) {
			if (!strict) {
				return r.a;
			}

			throw new z("The specified string is not in the form required for an e-mail address.");
		}

		int start = text.charAt(pos[0]) == 60 ? pos[0] + 1 : pos[0];

		try {
			skipWhitespace(text, pos);
			// A quoted local part keeps its quotes, because keepQuotes is true.
			if (text.charAt(pos[0]) == 34) {
				readQuotedString(text, pos, sb, strict, true);
			}
			else {
				if (text.charAt(pos[0]) == 60) {
					++pos[0];
				}

				readUntil(text, pos, sb, new char[] {});
			}

			skipWhitespace(text, pos);
			if (strict && (pos[0] >= text.length() || text.charAt(pos[0]) != 64)) {
				throw new z("The specified string is not in the form required for an e-mail address.");
			}
			else {
				// In non-strict mode, whatever character sits here is stepped over even when it is
				// not '@'.
				++pos[0];
				skipWhitespace(text, pos);
				String result = readDomainSection(text, pos, sb, strict, true);
				// The '>' test consumes one character even when that character is not '>'.
				if (skipWhitespace(text, pos) && text.charAt(pos[0]++) == 62) {
					return result;
				}
				else if (strict) {
					throw new z("The specified string is not in the form required for an e-mail address.");
				}
				else {
					return result;
				}
			}
		}
		catch (RuntimeException e) {
			// In non-strict mode, any failure above falls back to the raw text from start to the
			// next '>', with the cursor placed after that '>'. If the search gives a position
			// before start, the cursor goes to the end of the text.
			if (strict) {
				throw e;
			}
			else {
				pos[0] = r.b(text, '>', start) + 1;
				if (pos[0] < start) {
					pos[0] = text.length();
				}

				return r.b(text, start, pos[0] - start - 1);
			}
		}
	}

	static String readDomain(String text, int[] pos, t sb, boolean strict) {
		return readDomainSection(text, pos, sb, strict, false);
	}

	/**
	 * sb already holds the local part, so the returned text is the whole address, such as "bob" +
	 * "@" + "x.org". Trailing characters up to '>' (when untilAngle is set) or up to a separator
	 * are added as they stand.
	 */
	static String readDomainSection(String text, int[] pos, t sb, boolean strict, boolean untilAngle) {
		if (pos[0] >= text.length()) {
			if (!strict) {
				return sb.toString();
			}
			throw new z("The specified string is not in the form required for an e-mail address.");
		}

		sb.V('@');
		skipWhitespace(text, pos);
		if (text.length() == pos[0]) {
			return sb.toString();
		}

		if (text.charAt(pos[0]) == 91) {
			readDomainLiteral(text, pos, sb, strict);
		}
		else {
			readDotAtom(text, pos, sb, strict);
		}

		if (untilAngle) {
			while (pos[0] < text.length() && text.charAt(pos[0]) != 62) {
				sb.V(text.charAt(pos[0]));
				++pos[0];
			}
		}
		else {
			while (pos[0] < text.length() && !isSeparator(text.charAt(pos[0]))) {
				sb.V(text.charAt(pos[0]));
				++pos[0];
			}
		}

		return sb.toString();
	}

	/**
	 * Always strict. The display name comes back through displayName[0] and the address as the
	 * return value.
	 */
	static String parseNameAndAddress(String text, int[] pos, String[] displayName) {
		t name = new t();
		t address = new t();
		parseMailbox(text, pos, name, address, true);
		displayName[0] = name.toString();
		return address.toString();
	}

	/**
	 * Returns true when a mailbox was read. It returns false when non-strict parsing gives up, or
	 * after a group name ending in ':'. The words read first go into buffer, and the character
	 * that stops them decides whether they are a name or a local part.
	 */
	static boolean parseMailbox(String text, int[] pos, t displayName, t address, boolean strict) {
		t buffer = new t();
		skipWhitespace(text, pos);
		if (pos[0] >= text.length()) {
			if (!strict) {
				return false;
			}
			throw new z("The specified string is not in the form required for an e-mail address.");
		}

		// A bare "<...>" address has no display name.
		if (text.charAt(pos[0]) == 60) {
			++pos[0];
			address.jv(readAngleAddress(text, pos, buffer, strict));
			return true;
		}

		readWord(text, pos, buffer, strict);
		// Text made only of words becomes a display name in non-strict mode.
		if (pos[0] >= text.length()) {
			if (strict) {
				throw new z("The specified string is not in the form required for an e-mail address.");
			}

			displayName.jv(buffer.toString());
			return true;
		}

		String namePart;
		mailbox:
		switch (text.charAt(pos[0])) {
			// A quote left after the words is skipped. What follows is either an angle address,
			// which makes the words the name, or more words ended by '@', which makes them the
			// local part.
			case 34:
				++pos[0];
				if (pos[0] >= text.length()) {
					if (!strict) {
						return false;
					}

					throw new z("The specified string is not in the form required for an e-mail address.");
				}

				skipWhitespace(text, pos);
				if (pos[0] >= text.length()) {
					if (!strict) {
						return false;
					}

					throw new z("The specified string is not in the form required for an e-mail address.");
				}

				if (pos[0] < text.length() && text.charAt(pos[0]) == 60) {
					++pos[0];
					namePart = buffer.toString();
					buffer.a(0);
					displayName.jv(namePart);
					address.jv(readAngleAddress(text, pos, buffer, strict));
				}
				else {
					readWord(text, pos, buffer, strict);
					if (pos[0] >= text.length()) {
						if (strict) {
							throw new z("The specified string is not in the form required for an e-mail address.");
						}

						displayName.jv(buffer.toString());
						break;
					}

					switch (text.charAt(pos[0])) {
						case 64:
							++pos[0];
							address.jv(readDomain(text, pos, buffer, strict));
					}
				}
				break;
			// A dot means the words were a dotted local part. The dot atom goes on into the same
			// buffer before '<' or '@' decides its role.
			case 46:
				readDotAtom(text, pos, buffer, strict);
				skipWhitespace(text, pos);
				if (pos[0] >= text.length()) {
					if (!strict) {
						return false;
					}

					throw new z("The specified string is not in the form required for an e-mail address.");
				}

				switch (text.charAt(pos[0])) {
					case 60:
						displayName.jv(r.c(buffer.toString(), new char[0]));
						buffer = new t();
						++pos[0];
						address.jv(readAngleAddress(text, pos, buffer, strict));
						break mailbox;
					case 64:
						++pos[0];
						address.jv(readDomain(text, pos, buffer, strict));
						break mailbox;
					default:
						if (strict) {
							throw new z("The specified string is not in the form required for an e-mail address.");
						} else {
							displayName.jv(r.c(buffer.toString(), new char[0]));
						}
				}
				break;
			// Group syntax such as "team:". Strict mode rejects it. Non-strict mode returns the
			// name with ':' appended and false, with the cursor after the colon.
			case 58:
				if (strict) {
					throw new z("The specified e-mail address is currently not supported.");
				}

				++pos[0];
				namePart = buffer.V(':').toString();
				displayName.jv(namePart);
				return false;
			// The cursor still sits on '<' here. readAngleAddress handles it with its own check
			// for a leading '<'.
			case 60:
				displayName.jv(r.c(buffer.toString(), new char[0]));
				buffer = new t();
				address.jv(readAngleAddress(text, pos, buffer, strict));
				break;
			// The words were the local part. readDomain appends "@domain" to the same buffer, so
			// address receives the full address.
			case 64:
				++pos[0];
				address.jv(readDomain(text, pos, buffer, strict));
				break;
			default:
				if (strict) {
					throw new z("The specified string is not in the form required for an e-mail address.");
				}

				// When nothing was read, stepping one character makes sure the caller's loop still
				// moves forward.
				if (buffer.b() == 0) {
					++pos[0];
				}

				displayName.jv(r.c(buffer.toString(), new char[0]));
		}

		if (pos[0] >= text.length()) {
			return true;
		}
		else if (!skipWhitespace(text, pos)) {
			return true;
		}
		else if (text.charAt(pos[0]) == 60) {
			displayName.jv(r.c(buffer.toString(), new char[0]));
			++pos[0];
			address.jv(readAngleAddress(text, pos, new t(), true));
			return true;
		}
		else if (pos[0] < text.length() && !isSeparator(text.charAt(pos[0]))) {
			if (strict) {
				throw new z("The specified string is not in the form required for an e-mail address.");
			}
			else {
				return false;
			}
		}
		else {
			return true;
		}
	}

	static MailAddress parseMailAddress(String text, int[] pos, boolean strict) {
		ArgumentGuard.notNull(text, StringDecoder.decode(new byte[] {}));
		int start = pos[0];
		t name = new t();
		t address = new t();
		parseMailbox(text, pos, name, address, strict);
		MailAddress mailAddress = new MailAddress(address.toString(), name.toString(), 0);
		// The original text covers exactly the characters this call consumed, from the saved start
		// to the final cursor.
		if (pos[0] <= text.length()) {
			mailAddress.setOriginalText(r.b(r.b(text, start, pos[0] - start)));
		}

		return mailAddress;
	}

	/**
	 * Reads an optional three-letter day name with its comma, then the day (up to 2 digits), the
	 * month name, the year (up to 4 digits), hour:minute and an optional :second, then a '+' or
	 * '-'. Only the sign is consumed. The zone digits after it are left at the cursor.
	 */
	static g parseDate(String text, int[] pos) {
		if (!skipCommentsToToken(text, pos, false)) {
			throw new z("The date is in an invalid format.");
		}
		else {
			// Parentheses and characters above 127 are rejected here, because allowUtf8 is false.
			if (skipDayName(text, pos)) {
				if (pos[0] >= text.length() || text.charAt(pos[0]) != 44) {
					throw new z("The date is in an invalid format.");
				}

				++pos[0];
			}

			if (!skipSpaces(text, pos)) {
				throw new z("The date is in an invalid format.");
			}
			else {
				int day = parseDigits(text, pos, 2);
				if (pos[0] < text.length() && (text.charAt(pos[0]) == 32 || text.charAt(pos[0]) == 9)) {
					if (!skipSpaces(text, pos)) {
						throw new z("The date is in an invalid format.");
					}
					else {
						int month = parseMonth(text, pos);
						if (pos[0] < text.length() && (text.charAt(pos[0]) == 32 || text.charAt(pos[0]) == 9)) {
							if (!skipSpaces(text, pos)) {
								throw new z("The date is in an invalid format.");
							}
							else {
								int year = parseDigits(text, pos, 4);
								if (pos[0] < text.length() && (text.charAt(pos[0]) == 32 || text.charAt(pos[0]) == 9)) {
									if (!skipSpaces(text, pos)) {
										throw new z("The date is in an invalid format.");
									}
									else {
										int hour = parseDigits(text, pos, 2);
										if (pos[0] < text.length() && text.charAt(pos[0]) == 58) {
											++pos[0];
											int minute = parseDigits(text, pos, 2);
											int second = 0;
											if (pos[0] < text.length() && text.charAt(pos[0]) == 58) {
												++pos[0];
												second = parseDigits(text, pos, 2);
											}

											if (!skipSpaces(text, pos)) {
												throw new z("The date is in an invalid format.");
											}
											else {
												if (pos[0] < text.length() && (text.charAt(pos[0]) == 45 || text.charAt(pos[0]) == 43)) {
													++pos[0];
													return new g(year, month, day, hour, minute, second, 1L);
												}
												else {
													throw new z("The date is in an invalid format.");
												}
											}
										}
										else {
											// A missing colon after the hour gives the
											// header-character message, not the date-format
											// message.
											throw new z("An invalid character was found in the mail header.");
										}
									}
								}
								else {
									throw new z("The date is in an invalid format.");
								}
							}
						}
						else {
							throw new z("The date is in an invalid format.");
						}
					}
				}
				else {
					throw new z("The date is in an invalid format.");
				}
			}
		}
	}

	/**
	 * Writes the day name, the day without padding, the month name, the year, zero-padded
	 * hh:mm:ss, and then the offset. If the summed bAN() values are negative, the code uses g.dRe
	 * instead of shifting.
	 */
	static String formatDate(g date, x offset, t sb) {
		g normalized = date.bAK() == 1L ? date : date.bAY().bAZ();
		g shifted;
		if (normalized.bAN() + offset.bAN() < 0L) {
			shifted = g.dRe.bAZ();
		}
		else {
			shifted = g.a(normalized, offset).bAZ();
		}

		t result = sb != null ? sb : new t();
		t out = result;
		// The day name is the first three characters of the DayOfWeek name of the shifted date.
		out.jv(r.b(k.toString(DayOfWeek.class, shifted.getDayOfWeek()), 0, 3));
		out.V(',');
		out.V(' ');
		out.qU(shifted.getDay());
		out.V(' ');
		out.jv(MONTH_NAMES[shifted.getMonth()]);
		out.V(' ');
		out.qU(shifted.getYear());
		out.V(' ');
		if (shifted.getHour() <= 9) {
			out.V('0');
		}

		out.qU(shifted.getHour());
		out.V(':');
		if (shifted.getMinute() <= 9) {
			out.V('0');
		}

		out.qU(shifted.getMinute());
		out.V(':');
		if (shifted.getSecond() <= 9) {
			out.V('0');
		}

		out.qU(shifted.getSecond());
		// Signs are written from the offset text. If offset.toString() gives "05:30", the output
		// ends " +0530". If it gives "-08:00", it ends " -0800".
		String offsetText = offset.toString();
		out.jv(offsetText.charAt(0) != '-' ? " +" : " ");
		String[] parts = r.a(offsetText, ':');
		out.jv(parts[0]);
		out.jv(parts[1]);
		return sb != null ? null : result.toString();
	}

	static String formatDateLocal(g date, t sb) {
		// The offset is the JVM default time zone's offset at this date.
		TimeZone zone = TimeZone.getDefault();
		return formatDate(date.bAZ(), s.a(zone, date.bAZ()).bBj(), sb);
	}

	/**
	 * Text in which every character is a phrase character and none is a space is used as it
	 * stands. Otherwise the whole text is wrapped in double quotes.
	 */
	static String quoteString(String text, t sb) {
		for (int index = 0; index < text.length(); ++index) {
			if (text.charAt(index) > 128) {
				throw new z("An invalid character was found in the mail header.");
			}

			if (!isPhraseChar(text.charAt(index)) || text.charAt(index) == 32) {
				t out = sb != null ? sb : new t();
				out.V('"');
				// start is 0, so the characters before the first offending one are kept too. From
				// that point on, each non-text character gets a backslash before it, while folding
				// sequences pass through unchanged.
				int start = 0;

				while (index < text.length()) {
					if (text.charAt(index) > 128 && !isUtf8Char(text.charAt(index))) {
						throw new z("An invalid character was found in the mail header.");
					}

					if (!isTextChar(text.charAt(index))) {
						if (isFoldingAt(text, index)) {
							index += 3;
						} else {
							out.p(text, start, index - start);
							out.V('\\');
							start = index;
						}
					}

					++index;
				}

				out.p(text, start, index - start);
				out.V('"');
				return sb != null ? null : out.toString();
			}
		}

		if (text.length() == 0) {
			if (sb == null) {
				return StringDecoder.decode(new byte[] {});
			}

			sb.jv(StringDecoder.decode(new byte[] {}));
		}

		if (sb == null) {
			return text;
		} else {
			sb.jv(!r.e(text, r.a) ? r.a(StringDecoder.decode(new byte[] {}), new Object[] {text}) : text);
			return null;
		}
	}

	// CRLF followed by a space, placed between two encoded words
	private static boolean isFoldingAt(String text, int index) {
		return text.charAt(index) == 13 && index + 2 < text.length() && text.charAt(index + 1) == 10 && text.charAt(index + 2) == 32 && (index == 0 || text.charAt(index - 1) == 61) && (index == text.length() - 1 || text.charAt(index + 3) == 61);
	}

	/**
	 * A local part made only of atom characters and dots is written bare. Otherwise the whole text
	 * goes inside double quotes with no escaping, and any character above 128 throws.
	 */
	static void appendLocalPart(String text, t sb) {
		int start = 0;

		for (int index = 0; index < text.length(); ++index) {
			if (text.charAt(index) > 128 && !isUtf8Char(text.charAt(index))) {
				throw new z("An invalid character was found in the mail header.");
			}

			if (text.charAt(index) != 46 && !isAtomChar(text.charAt(index)) || text.charAt(index) == 32) {
				sb.V('"');

				while (index < text.length()) {
					if (text.charAt(index) > 128) {
						throw new z("An invalid character was found in the mail header.");
					}

					++index;
				}

				sb.p(text, start, index - start);
				sb.V('"');
				return;
			}
		}

		sb.jv(text);
	}

	/**
	 * Like appendLocalPart, but the text goes in brackets, with a backslash before each character
	 * that fails isDomainChar.
	 */
	static void appendDomainLiteral(String text, t sb) {
		int start = 0;

		for (int index = 0; index < text.length(); ++index) {
			if (text.charAt(index) > 128 && !isUtf8Char(text.charAt(index))) {
				throw new z("An invalid character was found in the mail header.");
			}

			if (text.charAt(index) != 46 && !isAtomChar(text.charAt(index))) {
				sb.V('[');

				while (index < text.length()) {
					if (text.charAt(index) > 128) {
						throw new z("An invalid character was found in the mail header.");
					}

					if (!isDomainChar(text.charAt(index))) {
						sb.p(text, start, index - start);
						sb.V('\\');
						start = index;
					}

					++index;
				}

				sb.p(text, start, index - start);
				sb.V(']');
				return;
			}
		}

		sb.jv(text);
	}

	/**
	 * Returns true at the first CR or LF anywhere in the text, and false for empty text.
	 */
	static boolean containsLineBreak(String text) {
		for (int index = 0; index < text.length(); ++index) {
			if (text.charAt(index) == 13 || text.charAt(index) == 10) {
				return true;
			}
		}

		return false;
	}

	// True when the character encodes to a well-formed multi-byte UTF-8 sequence
	static boolean isUtf8Char(char ch) {
		// Any character that encodes to a single byte returns false, so ASCII is never counted
		// here. The multi-byte branches check each lead byte and continuation byte against fixed
		// ranges, such as C2–DF followed by 80–BF for two bytes.
		if (I.b(ch)) {
			return false;
		} else {
			byte[] bytes = l.r().b(new char[] { ch });

			switch (bytes.length) {
				case 1:
					return false;
				case 2:
					if ((bytes[0] & 255) >= 194 && (bytes[0] & 255) <= 223 && (bytes[1] & 255) >= 128 && (bytes[1] & 255) <= 191) {
						return true;
					}
					break;
				case 3:
					if ((bytes[0] & 255) != 224 || (bytes[1] & 255) < 160 || (bytes[1] & 255) > 191 || (bytes[2] & 255) < 128 || (bytes[2] & 255) > 191) {
						if ((bytes[0] & 255) >= 225 && (bytes[0] & 255) <= 236 && (bytes[1] & 255) >= 128 && (bytes[1] & 255) <= 191 && (bytes[2] & 255) >= 128 && (bytes[2] & 255) <= 191) {
							return true;
						}

						if ((bytes[0] & 255) != 237 || (bytes[1] & 255) < 128 || (bytes[1] & 255) > 159 || (bytes[2] & 255) < 128 || (bytes[2] & 255) > 191) {
							if ((bytes[0] & 255) < 238 || (bytes[0] & 255) > 255 || (bytes[1] & 255) < 128 || (bytes[1] & 255) > 191 || (bytes[2] & 255) < 128 || (bytes[2] & 255) > 191) {
								break;
							}

							return true;
						}

						return true;
					}

					return true;
				case 4:
					if ((bytes[0] & 255) != 240 || (bytes[1] & 255) < 144 || (bytes[1] & 255) > 191 || (bytes[2] & 255) < 128 || (bytes[2] & 255) > 191 || (bytes[3] & 255) < 128 || (bytes[3] & 255) > 191) {
						if ((bytes[0] & 255) >= 241 && (bytes[0] & 255) <= 243 && (bytes[1] & 255) >= 128 && (bytes[1] & 255) <= 191 && (bytes[2] & 255) >= 128 && (bytes[2] & 255) <= 191 && (bytes[3] & 255) >= 128 && (bytes[3] & 255) <= 191) {
							return true;
						}

						if ((bytes[0] & 255) != 244 || (bytes[1] & 255) < 128 || (bytes[1] & 255) > 143 || (bytes[2] & 255) < 128 || (bytes[2] & 255) > 191 || (bytes[3] & 255) < 128 || (bytes[3] & 255) > 191) {
							break;
						}

						return true;
					}
					return true;
				default:
					break;
			}

			return false;
		}
	}

	/**
	 * Needs three characters at the cursor. It moves past them only when they parse as a month,
	 * and returns that month's number.
	 */
	static int parseMonth(String text, int[] pos) {
		if (pos[0] > text.length() - 3) {
			throw new z("The date is in an invalid format.");
		}
		else {
			String monthText = r.b(text, pos[0], 3);
			g month = new g();
			g[] result = new g[] {month};
			boolean parsed = g.a(monthText, StringDecoder.decode(new byte[] {}), b.c(), 0, result);
			result[0].F(month);
			if (parsed) {
				pos[0] += 3;
				return month.getMonth();
			}
			else {
				throw new z("The date is in an invalid format.");
			}
		}
	}

	/**
	 * Needs at least four characters from the cursor, or it throws. When no name matches, it
	 * returns false without moving, and parseDate then expects the day digits.
	 */
	private static boolean skipDayName(String text, int[] pos) {
		if (pos[0] + 3 >= text.length()) {
			throw new z("The date is in an invalid format.");
		} else {
			for (int i = 0; i < DAY_NAMES.length; ++i) {
				if (r.a(DAY_NAMES[i], 0, text, pos[0], 3, true, b.c()) == 0) {
					pos[0] += 3;
					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Reads at least one and at most maxDigits digits. With maxDigits 2 on "123", it returns 12
	 * and leaves the cursor on '3'. A short year such as "99" comes back as 99 with no century
	 * added.
	 */
	private static int parseDigits(String text, int[] pos, int maxDigits) {
		int value = 0;
		int end = pos[0] + maxDigits;
		if (pos[0] >= text.length()) {
			throw new z("The date is in an invalid format.");
		} else {
			boolean found = false;

			while (pos[0] < text.length() && pos[0] < end && text.charAt(pos[0]) >= 48 && text.charAt(pos[0]) <= 57) {
				value = value * 10 + (text.charAt(pos[0]) - 48);
				found = true;
				++pos[0];
			}

			if (!found) {
				throw new z("The date is in an invalid format.");
			} else {
				return value;
			}
		}
	}

	/**
	 * Characters above 127 that pass isUtf8Char count as atom characters, and so does any code at
	 * or beyond the table's length.
	 */
	private static boolean isAtomChar(int ch) {
		if (ch <= 127 || !isUtf8Char((char)ch)) {
			return ch >= EMPTY_BYTES.length ? true : (EMPTY_BYTES[ch] & 1) == 1;
		} else {
			return true;
		}
	}

	private static boolean isTextChar(int ch) {
		// Characters accepted by isUtf8Char count as text without a table lookup.
		return isUtf8Char((char)ch) ? true : (EMPTY_BYTES[ch] & 4) == 4;
	}

	private static boolean isDomainChar(int ch) {
		return (EMPTY_BYTES[ch] & 16) == 16;
	}

	private static boolean isQuotedSpecial(int ch) {
		return (EMPTY_BYTES[ch] & 32) == 32;
	}

	private static boolean isPhraseChar(int ch) {
		// Every character above 127 counts as a phrase character, with no UTF-8 check.
		if (ch <= 127) {
			return (EMPTY_BYTES[ch] & 64) == 64;
		} else {
			return true;
		}
	}

	static String tryReadWord(String text, int[] pos, t sb) {
		// sb is not used. It returns null when only blanks or comments remain, and a character
		// above 127 throws during the skip.
		return !skipCommentsToToken(text, pos, false) ? null : readPhrase(text, pos, null);
	}

	static String readPhrase(String text, int[] pos, t sb) {
		if (r.a(text)) {
			return r.a;
		} else {
			int start = pos[0];

			// The phrase is the run of phrase characters at the cursor. An empty run throws
			// instead of returning an empty string.
			while (pos[0] < text.length() && isPhraseChar(text.charAt(pos[0]))) {
				++pos[0];
			}

			if (start == pos[0]) {
				throw new z("An invalid character was found in the mail header.");
			} else {
				return r.b(text, start, pos[0] - start);
			}
		}
	}
}
