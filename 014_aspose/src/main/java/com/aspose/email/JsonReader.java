/*
 * Pulls JSON values from a StreamReader one character at a time: quoted strings with escapes,
 * numbers, booleans, arrays and objects. Each of these also accepts a four-letter null literal
 * that leaves the result null. Results come back through one-element array out-parameters. The
 * pendingChar field is a one-character pushback shared by the read methods: readInteger parks the
 * delimiter that ended a number there, and readArray parks the first character of each item, so
 * the next readNonSpaceChar or readString call takes it before touching the stream. readArray and
 * readMembers walk the container syntax and hand each item or member to a callback that must read
 * exactly one value, and readStringArray and readObject are built on them.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharClass;
import com.aspose.email.internal.lang.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class JsonReader
{
	/**
	 * Null when empty; otherwise holds a non-whitespace character already taken from the stream
	 * that the next read must see, or a delimiter or an item's first character would be lost.
	 */
	protected Character pendingChar;
	/**
	 * Skips whitespace up to an opening quote, then copies characters into the builder until an
	 * unescaped closing quote and stores the text in value[0]. A null literal returns with
	 * value[0] null, and so does end of stream at any point, because the loop just breaks. For
	 * example, a quoted a, backslash-t, b yields a, a tab character, then b.
	 */
	public final void readString(StreamReader reader, String[] value)
	{
		value[0] = null;

		TextBuilder sb = new TextBuilder();

		boolean startReading = false;
		boolean escapeChar = false;

		{
			char[] buffer = new char[4];
			while (true)
			{
				char c;
				// The pushback is drained before the stream, so a character parked by another
				// method is not skipped.
				if (pendingChar != null)
				{
					buffer[0] = pendingChar;
					c = buffer[0];
					pendingChar = null;
				}
				else if (reader.read(buffer, 0, 1) != 0)
				{
					c = buffer[0];
				}
				else
				{
					break;
				}

				if (!startReading)
				{
					// Whitespace is dropped only before the opening quote; inside the string it is
					// kept as data.
					if (CharClass.isWhiteSpace(c))
					{
						continue;
					}

					switch (c)
					{
						case '"':
							startReading = true;
							break;
						case 'N':
						case 'n':
						{
							// Consider this is null
							if (reader.read(buffer, 0, 3) != 3)
							{
								throw new GoogleClientException("Unexpected end of stream");
							}

							// Lower-cased so that upper-case or mixed-case spellings compare the
							// same as the lower-case form; a mismatch reports all four characters
							// read.
							String nullString = "" + c + buffer[0] + buffer[1] + buffer[2];
							if (StringDecoder.decodeString(new byte[]{}).equals(StringHelper.toLower(nullString)))
							{
								return;
							}

							throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{nullString}));

						}
						default:
							throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.boxChar(c)}));
					}
				}
				else if (escapeChar)
				{
					// Exactly one character follows a backslash; it maps to a control character,
					// or for u to one code unit built from four hex digits.
					switch (c)
					{
						case '\"':
							sb.append("\"");
							break;
						case '\\':
							sb.append("\\");
							break;
						case 'b':
							sb.append("\b");
							break;
						case 'f':
							sb.append("\f");
							break;
						case 'n':
							sb.append("\n");
							break;
						case 'r':
							sb.append("\r");
							break;
						case 't':
							sb.append("\t");
							break;
						case 'u':
							// The four digits are read in one call, and fewer than four means the
							// stream ended mid-escape; for example 0041 parses to 65, the
							// character A.
							if (reader.read(buffer, 0, 4) != 4)
							{
								throw new GoogleClientException("Unexpected end of stream");
							}

							String hexChar = "" + buffer[0] + buffer[1] + buffer[2] + buffer[3];
							sb.append(HexParser.toChar(Integer.valueOf(HexParser.parseInt(hexChar, 16))));
							break;
						// Unknown escapes keep the character itself, so a backslash before a slash
						// yields the slash.
						default:
							sb.append(c);
							break;
					}

					// Cleared after one character so that only the character right after the
					// backslash is treated as an escape.
					escapeChar = false;
				}
				else
				{
					switch (c)
					{
						case '"':
							// The closing quote ends the value and is consumed, so nothing is left
							// in the pushback.
							value[0] = sb.toString();
							return;
						case '\\':
							escapeChar = true;
							break;
						default:
							sb.append(c);
							break;
					}
				}
			}
		}
	}


	/**
	 * Maps a null literal to 0; other results come unchanged from readInteger.
	 */
	public final void readInt(StreamReader reader, int[] value)
	{
		Integer valueInt[] = {null};

		readInteger(reader, valueInt);

		if (valueInt[0] == null)
		{
			value[0] = 0;
		}
		else
		{
			value[0] = valueInt[0];
		}
	}


	/**
	 * Accumulates digits, signs, dots and e or E until one of , : ] } appears, then parses the
	 * collected text with HexParser.parseInteger. Because each character comes from
	 * readNonSpaceChar, whitespace inside the number is skipped, so 4, a space, 2 and a comma give
	 * 42. End of stream before a delimiter throws rather than returning a partial number.
	 */
	public final void readInteger(StreamReader reader, Integer[] value)
	{
		value[0] = null;

		TextBuilder sb = new TextBuilder();

		{
			char[] buffer = new char[4];
			while (true)
			{
				char c = readNonSpaceChar(reader);

				switch (c)
				{
					case 'n':
					case 'N':
					{
						// Consider this is null
						if (reader.read(buffer, 0, 3) != 3)
						{
							throw new GoogleClientException("Unexpected end of stream");
						}

						String nullString = "" + c + buffer[0] + buffer[1] + buffer[2];
						if (StringDecoder.decodeString(new byte[]{}).equals(StringHelper.toLower(nullString)))
						{
							return;
						}

						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{nullString}));
					}
					default:
					{
						if (CharClass.isDigit(c) || c == '+' || c == '-' || c == '.' || c == 'e' || c == 'E')
						{
							sb.append(c);
							continue;
						}

						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.boxChar(c)}));
					}
					case ',':
					case ':':
					case ']':
					case '}':
						// The delimiter belongs to the enclosing array or object, so it is parked
						// in pendingChar for readArray or readMembers to read next; for example
						// 17} sets 17 and leaves } pending.
						value[0] = HexParser.parseInteger(sb.toString());
						pendingChar = c;
						return;
				}
			}
		}
	}


	/**
	 * Maps a null literal to false.
	 */
	public final void readBoolean(StreamReader reader, boolean[] value)
	{
		Boolean[] tmpValue = {null};
		readBooleanObject(reader, tmpValue);
		if (tmpValue[0] == null)
		{
			value[0] = false;
		}
		else
		{
			value[0] = tmpValue[0];
		}
	}

	/**
	 * Dispatches on the first non-space character: after f it reads four more characters, and
	 * after t or n three more. The resulting word is lower-cased before it is compared, and any
	 * other first character throws. Unlike readInteger, nothing is pushed back, since the word
	 * length is fixed.
	 */
	public final void readBooleanObject(StreamReader reader, Boolean[] value)
	{
		value[0] = null;

		char[] buffer = new char[5];

		char c = readNonSpaceChar(reader);
		String readValue = "";
		switch (c)
		{
			case 'f':
			case 'F':
			{
				if (reader.read(buffer, 0, 4) < 4)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}
				readValue = "" + c + buffer[0] + buffer[1] + buffer[2] + buffer[3];
				if (StringDecoder.decodeString(new byte[]{}).equals(StringHelper.toLower(readValue)))
				{
					value[0] = false;
				}
				else
				{
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{readValue}));
				}
				break;
			}
			case 't':
			case 'T':
			{
				if (reader.read(buffer, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}
				readValue = "" + c + buffer[0] + buffer[1] + buffer[2];
				if (StringDecoder.decodeString(new byte[]{}).equals(StringHelper.toLower(readValue)))
				{
					value[0] = true;
				}
				else
				{
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{readValue}));
				}
				break;
			}
			case 'n':
			case 'N':
			{
				if (reader.read(buffer, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}
				readValue = "" + c + buffer[0] + buffer[1] + buffer[2];
				if (StringDecoder.decodeString(new byte[]{}).equals(StringHelper.toLower(readValue)))
				{
					return;
				}

				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{readValue}));
			}
			default:
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.boxChar(c)}));

		}
	}

	/**
	 * Returns a parked character first without re-checking it, then reads single characters past
	 * whitespace; end of stream throws here, unlike readString, which stops without throwing.
	 */
	public final char readNonSpaceChar(StreamReader reader)
	{
		ArgumentValidator.checkNotNull(reader, StringDecoder.decodeString(new byte[]{}));

		if (pendingChar != null)
		{
			char ret = pendingChar;
			pendingChar = null;
			return ret;
		}

		char[] buffer = new char[1];
		while (true)
		{
			if (reader.read(buffer, 0, 1) == 0)
			{
				throw new GoogleClientException("Unexpected end of stream");
			}

			if (!CharClass.isWhiteSpace(buffer[0]))
			{
				return buffer[0];
			}
		}
	}

	/**
	 * Reads an object whose member values must be quoted strings or null literals; each name and
	 * value goes into values via addItem, and returning true keeps readMembers looping.
	 */
	public final void readObject(StreamReader reader, Dictionary<String, String> values)
	{

		readMembers(reader, new Predicate()
		{
			@Override
			public boolean invoke(Object memberName)
			{
				return readMember((String)memberName);
			}

			boolean readMember(String memberName)
			{
				String[] value = {null};
				readString(reader, value);
				values.addItem(memberName, value[0]);
				return true;
			}
		});
	}

	/**
	 * Collects the string items of an array into values[0]. Null items are dropped, so an array of
	 * one string and one null gives a one-element array, and a null array gives an empty one.
	 */
	public final void readStringArray(final StreamReader reader, String[][] values)
	{
		// The one-element array lets the anonymous Action reach the list through a final local.
		final ArrayList[] list = {new ArrayList()};

		readArray(reader, new Action()
		{
			@Override
			public void invoke(Object arrayIndex)
			{
				readItem((Integer)arrayIndex);
			}

			void readItem(Integer arrayIndex)
			{
				String[] str = {null};
				readString(reader, str);

				if (str[0] != null)
				{
					list[0].addItem(str[0]);
				}
			}
		});

		values[0] = TypeHelper.cast(list[0].toArray(TypeHelper.createArray(String.class)), String[].class);

	}

	/**
	 * Expects [ or a null literal. For each item it peeks the next non-space character, parks it
	 * in pendingChar and, unless it is ], calls action with a zero-based index; the action must
	 * consume the whole item. A comma then continues and ] ends. For [ ] the peeked ] is parked,
	 * no call is made, and the next read takes it back and returns; for [1,2] the action runs with
	 * 0, then 1.
	 */
	public final void readArray(StreamReader reader, Action<Integer> action)
	{
		char c = readNonSpaceChar(reader);
		char[] buffer = new char[4];
		switch (c)
		{
			case '[':
			{
				int index = 0;
				while (true)
				{
					c = readNonSpaceChar(reader);
					pendingChar = c;

					if (c != ']')
					{
						action.invoke(index++);
					}

					c = readNonSpaceChar(reader);
					switch (c)
					{
						case ']':
							return;
						case ',':
							break;
						default:
							throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.boxChar(c)}));
					}
				}
			}
			case 'N':
			case 'n':
			{
				// Consider this is null
				if (reader.read(buffer, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				String nullString = "" + c + buffer[0] + buffer[1] + buffer[2];
				if (StringDecoder.decodeString(new byte[]{}).equals(StringHelper.toLower(nullString)))
				{
					return;
				}

				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{nullString}));

			}
			default:
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.boxChar(c)}));
		}
	}

	/**
	 * Expects { or a null literal. Each round reads a quoted name with readString, requires a
	 * colon, then calls readMember, which must read the member's value; a comma starts the next
	 * round and } ends. If readMember returns false, the loop stops right after that value,
	 * leaving the separator and any later members unread.
	 */
	public final void readMembers(StreamReader reader, Predicate<String> readMember)
	{
		char c = readNonSpaceChar(reader);
		char[] buffer = new char[4];
		switch (c)
		{
			case '{':
			{
				String[] memberName = {null};
				while (true)
				{
					readString(reader, memberName);
					// A missing name, an empty name, or a null literal where a name belongs all
					// throw here.
					if (StringHelper.isNullOrEmpty(memberName[0]))
					{
						throw new GoogleClientException("Field name is empty");
					}

					c = readNonSpaceChar(reader);
					if (c != ':')
					{
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.boxChar(c)}));
					}

					if (!readMember.invoke(memberName[0]))
					{
						break;
					}

					c = readNonSpaceChar(reader);
					switch (c)
					{
						case ',':
							continue;
						case '}':
							return;
						default:
							throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.boxChar(c)}));
					}
				}
				return;

			}
			case 'N':
			case 'n':
			{
				// Consider this is null
				if (reader.read(buffer, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				String nullString = "" + c + buffer[0] + buffer[1] + buffer[2];
				if (StringDecoder.decodeString(new byte[]{}).equals(StringHelper.toLower(nullString)))
				{
					return;
				}

				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{nullString}));

			}
			default:
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeHelper.boxChar(c)}));
		}
	}

}
