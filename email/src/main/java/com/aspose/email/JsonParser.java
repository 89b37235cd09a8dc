/*
 * Reads JSON values from a character stream one token at a time, returns results through
 * one-element arrays, and throws GoogleClientException on malformed or truncated input. The
 * pending field is a one-character pushback shared by all methods. nextChar and readString consume
 * it first, readNumber stores in it the delimiter that ended a number, and readArray pushes back
 * the first character of each item there. readMembers and readArray walk object and array
 * structure and hand each member or item to a callback. That callback must consume exactly one
 * value so the following comma or closing bracket can be read. The value readers also accept a
 * case-insensitive null literal and leave their result null for it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.core.CharUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

/**
 * Represents Json parser
 */
class JsonParser {

	/**
	 * A character already read from the stream that the next read returns first.
	 */
	protected Character pending;

	/**
	 * Reads the string.
	 *
	 * @param stream
	 *            The stream.
	 * @param result
	 *            Receives the string; stays null for a null literal or an
	 *            empty stream.
	 */
	public final void readString(StreamReader stream, String[] result) {
		// Cleared first so that end of stream and a null literal both report null.
		result[0] = null;

		// Two-state scanner: before the opening quote, whitespace is skipped and only a quote or a
		// null literal is accepted; after it, characters accumulate until an unescaped quote.
		final int STATE_INITIAL = 0;
		final int STATE_STRING_CONTENT = 1;

		int state = STATE_INITIAL;
		// Set by a backslash so that the next character is decoded as an escape instead of being
		// taken literally.
		boolean isInEscapeSequence = false;
		TextBuffer buffer = new TextBuffer();
		char[] tmp = new char[4];

		while (true) {
			Character ch = null;

			// A pushed-back character is consumed before the stream is read, so a quote pushed
			// back by readArray still opens the string.
			if (pending != null) {
				tmp[0] = pending;
				ch = tmp[0];
				pending = null;
			} else {
				// Reading zero characters means end of stream; the method returns with result
				// still null, even in the middle of a string.
				if (stream.read(tmp, 0, 1) == 0) {
					return;
				}

				ch = tmp[0];
			}

			switch (state) {
			case STATE_INITIAL:
				if (CharUtil.isWhiteSpace(ch)) {
					break;
				}

				switch (ch) {
				case 'n':
				case 'N':
					// Reads the remaining three letters in one call; a short read throws rather
					// than matching a partial literal.
					if (stream.read(tmp, 0, 3) != 3) {
						throw new GoogleClientException("Unexpected end of stream");
					}
					String nul = new StringBuilder().append(ch).append(tmp[0]).append(tmp[1]).append(tmp[2])
							.toString();

					// Lowercasing makes the match case-insensitive; a mismatch throws with the
					// four characters read.
					if (ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(nul))) {
						return;
					}

					throw new GoogleClientException(
							StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { nul }));
				case '"':
					state = STATE_STRING_CONTENT;
					break;
				default:
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'",
							new Object[] { TypeConverter.box(ch) }));
				}

				break;
			case STATE_STRING_CONTENT:
				// The escape flag is checked before the quote and backslash cases, so an escaped
				// quote or backslash is appended instead of ending the string or starting another
				// escape.
				if (isInEscapeSequence) {
					isInEscapeSequence = false;

					switch (ch) {
					case '"':
						buffer.append("\"");
						break;

					case '\\':
						buffer.append("\\");
						break;

					case 'b':
						buffer.append("\b");
						break;
					case 'f':
						buffer.append("\f");
						break;
					case 'n':
						buffer.append("\n");
						break;
					case 'r':
						buffer.append("\r");
						break;
					case 't':
						buffer.append("\t");
						break;
					// Four hex digits follow; for example, the digits 0041 parse as 0x41 = 65 and
					// append 'A'.
					case 'u':
						if (stream.read(tmp, 0, 4) != 4) {
							throw new GoogleClientException("Unexpected end of stream");
						}
						String code = new StringBuilder().append(tmp[0]).append(tmp[1]).append(tmp[2]).append(tmp[3])
								.toString();
						buffer.append(ByteStringConverter
								.toChar(Integer.valueOf(ByteStringConverter.toInt32(code, 16))));
						break;
					// Any other escaped character is kept as is, so a backslash followed by /
					// yields /.
					default:
						buffer.append(ch);
						break;
					}

					break;
				}
				switch (ch) {
				case '"':
					// An unescaped quote ends the string; the character after it stays in the
					// stream for the caller.
					result[0] = buffer.toString();
					return;
				case '\\':
					isInEscapeSequence = true;
					break;
				default:
					buffer.append(ch);
					break;
				}

				break;
			}
		}
	}

	/**
	 * Reads the number.
	 *
	 * @param stream
	 *            The stream.
	 * @param result
	 *            Receives the number; stays null for a null literal.
	 */
	public final void readNumber(StreamReader stream, Integer[] result) {
		result[0] = null;

		TextBuffer buffer = new TextBuffer();
		char[] tmp = new char[4];

		while (true) {
			// nextChar skips whitespace, returns any pending character first and throws at end of
			// stream, so a number must be followed by a delimiter.
			char ch = nextChar(stream);

			switch (ch) {
			case 'n':
			case 'N':
				if (stream.read(tmp, 0, 3) != 3) {
					throw new GoogleClientException("Unexpected end of stream");
				}
				String nul = new StringBuilder().append(ch).append(tmp[0]).append(tmp[1]).append(tmp[2]).toString();

				if (ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(nul))) {
					return;
				}

				throw new GoogleClientException(
						StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { nul }));
			// A delimiter ends the number and is kept in pending so that the caller's next
			// nextChar sees it; for example, 42 followed by a comma converts the text 42 and
			// leaves the comma pending.
			case ',':
			case '}':
			case ':':
			case ']':
				result[0] = ByteStringConverter.toNullableInt32(buffer.toString());
				pending = ch;
				return;
			default:
				// Digits, signs, decimal points and exponent letters are collected without
				// checking their order; turning the text into a value is left to toNullableInt32.
				if (CharUtil.isDigit(ch) || (ch == '+') || (ch == '-') || (ch == '.') || (ch == 'e') || (ch == 'E')) {
					buffer.append(ch);
				} else {
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'",
							new Object[] { TypeConverter.box(ch) }));
				}

				break;
			}
		}
	}

	/**
	 * Reads the int.
	 *
	 * @param stream
	 *            The stream.
	 * @param result
	 *            Receives the number, or 0 for a null literal.
	 */
	public final void readInt(StreamReader stream, int[] result) {
		Integer[] number = new Integer[] { null };

		readNumber(stream, number);
		if (number[0] == null) {
			result[0] = 0;
			return;
		}

		result[0] = number[0];
	}

	/**
	 * Reads the bool.
	 *
	 * @param stream
	 *            The stream.
	 * @param result
	 *            Receives the value, or false for a null literal.
	 */
	public final void readBoolean(StreamReader stream, boolean[] result) {
		Boolean[] value = new Boolean[] { null };

		readBoxedBoolean(stream, value);

		if (value[0] == null) {
			result[0] = false;
			return;
		}

		result[0] = value[0];
	}

	/**
	 * Reads true, false or a null literal, case-insensitively, and leaves result null for the null
	 * literal; any other first character throws. The buffer has room for the four letters that
	 * follow f.
	 */
	public final void readBoxedBoolean(StreamReader stream, Boolean[] result) {
		result[0] = null;
		char[] tmp = new char[5];

		char ch = nextChar(stream);

		switch (ch) {
		case 't':
		case 'T':
			if (stream.read(tmp, 0, 3) != 3) {
				throw new GoogleClientException("Unexpected end of stream");
			}
			String true_ = new StringBuilder().append(ch).append(tmp[0]).append(tmp[1]).append(tmp[2]).toString();
			if (ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(true_))) {
				result[0] = true;
				return;
			}

			throw new GoogleClientException(
					StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { true_ }));
		case 'f':
		case 'F':
			// The f branch needs four more letters, one more than the t and n branches.
			if (stream.read(tmp, 0, 4) < 4) {
				throw new GoogleClientException("Unexpected end of stream");
			}
			String false_ = new StringBuilder().append(ch).append(tmp[0]).append(tmp[1]).append(tmp[2]).append(tmp[3])
					.toString();
			if (ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(false_))) {
				result[0] = false;
				return;
			}

			throw new GoogleClientException(
					StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { false_ }));
		case 'n':
		case 'N':
			if (stream.read(tmp, 0, 3) != 3) {
				throw new GoogleClientException("Unexpected end of stream");
			}
			String nul = new StringBuilder().append(ch).append(tmp[0]).append(tmp[1]).append(tmp[2]).toString();
			if (ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(nul))) {
				return;
			}

			throw new GoogleClientException(
					StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { nul }));
		default:
			throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'",
					new Object[] { TypeConverter.box(ch) }));
		}
	}

	/**
	 * Returns a pending character without a whitespace check; otherwise it skips whitespace and
	 * throws at end of stream, whereas readString returns quietly there.
	 */
	public final char nextChar(StreamReader stream) {
		Checks.requireNonNull(stream,
				ResourceStringDecoder.decode(new byte[] {}));

		// Clearing pending makes the pushback good for one read only.
		if (pending != null) {
			char ch = pending;
			pending = null;
			return ch;
		}

		char[] tmp = new char[1];

		while (true) {
			if (stream.read(tmp, 0, 1) == 0) {
				throw new GoogleClientException("Unexpected end of stream");
			}

			if (CharUtil.isWhiteSpace(tmp[0])) {
				continue;
			}

			return tmp[0];
		}
	}

	/**
	 * Reads an object whose member values are strings.
	 *
	 * @param reader
	 *            The stream.
	 * @param dictionary
	 *            Receives the members by name.
	 */
	public final void readObject(StreamReader reader, Dictionary<String, String> dictionary) {
		// The callback always returns true, so every member is read; each value must be a string
		// or a null literal, and a null literal is passed to addItem as null.
		readMembers(reader, new Predicate<String>() {
			public boolean invoke(String memberName) {
				String[] value = new String[] { null };
				readString(reader, value);
				dictionary.addItem(memberName, value[0]);
				return true;
			}
		});
	}

	/**
	 * Reads the array of strings.
	 *
	 * @param reader
	 *            The stream.
	 * @param results
	 *            Receives the non-null strings of the array.
	 */
	public final void readStringArray(StreamReader reader, String[][] results) {
		ArrayList[] items = new ArrayList[] { new ArrayList() };

		readArray(reader, new Action<Integer>() {
			public void invoke(Integer index) {
				String[] item = new String[] { null };
				readString(reader, item);

				// Null items are dropped, so the result can be shorter than the array; for
				// example, the items "a", null, "b" yield two strings.
				if (item[0] != null) {
					items[0].addItem(item[0]);
				}
			}
		});

		// A null literal or an empty array yields an empty array, not null.
		results[0] = TypeConverter.castTo(items[0].toArray(TypeConverter.newArray(String.class)), String[].class);
	}

	/**
	 * Reads the array.
	 *
	 * @param reader
	 *            The stream.
	 * @param itemParser
	 *            The method to parse each item, given its index.
	 */
	public final void readArray(StreamReader reader, Action<Integer> itemParser) {
		char[] tmp = new char[4];

		char ch = nextChar(reader);
		switch (ch) {
		case 'n':
		case 'N':
			if (reader.read(tmp, 0, 3) != 3) {
				throw new GoogleClientException("Unexpected end of stream");
			}
			String nul = new StringBuilder().append(ch).append(tmp[0]).append(tmp[1]).append(tmp[2]).toString();
			if (ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(nul))) {
				return;
			}

			throw new GoogleClientException(
					StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { nul }));
		// Each pass peeks at the next nonblank character and pushes it back so the item parser
		// starts on it; the index counts only the items actually parsed.
		case '[':
			int index = 0;
			while (true) {
				ch = nextChar(reader);

				pending = ch;

				// A ] here means there is nothing to parse, so an empty array returns with no
				// callback once the pushed-back ] is read again below.
				if (ch != ']') {
					itemParser.invoke(index++);
				}

				// The item parser must stop just before the separator, as readNumber does by
				// leaving the delimiter in pending; for [1,2] read by readInt, the callbacks get
				// indexes 0 and 1.
				ch = nextChar(reader);
				switch (ch) {
				case ',':
					continue;
				case ']':
					return;
				default:
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'",
							new Object[] { TypeConverter.box(ch) }));
				}
			}
		default:
			throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'",
					new Object[] { TypeConverter.box(ch) }));
		}
	}

	/**
	 * Reads the members of an object.
	 *
	 * @param reader
	 *            The stream.
	 * @param readValue
	 *            Reads the value of the named member; returning false stops
	 *            reading.
	 */
	public final void readMembers(StreamReader reader, Predicate<String> readValue) {
		char[] tmp = new char[4];

		char ch = nextChar(reader);
		switch (ch) {
		case 'n':
		case 'N':
			if (reader.read(tmp, 0, 3) != 3) {
				throw new GoogleClientException("Unexpected end of stream");
			}

			String nul = new StringBuilder().append(ch).append(tmp[0]).append(tmp[1]).append(tmp[2]).toString();
			if (ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(nul))) {
				return;
			}

			throw new GoogleClientException(
					StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { nul }));
		// Each member is a quoted name, a colon and a value read by the callback, followed by a
		// comma or a closing brace.
		case '{':
			while (true) {
				String[] value = new String[] { null };
				// readString skips whitespace and requires an opening quote; a name read as a null
				// literal, or an empty name, throws below.
				readString(reader, value);
				String memberName = value[0];

				if (StringHelper.isNullOrEmpty(memberName)) {
					throw new GoogleClientException("Field name is empty");
				}

				ch = nextChar(reader);
				if (ch != ':') {
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'",
							new Object[] { TypeConverter.box(ch) }));
				}

				// A false result stops at once and leaves the remaining members unread.
				if (!readValue.invoke(memberName)) {
					return;
				}

				ch = nextChar(reader);
				switch (ch) {
				case ',':
					continue;
				case '}':
					return;
				default:
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'",
							new Object[] { TypeConverter.box(ch) }));
				}
			}
		default:
			throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'",
					new Object[] { TypeConverter.box(ch) }));
		}
	}

}
