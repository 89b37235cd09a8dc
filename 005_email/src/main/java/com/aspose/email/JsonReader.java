/*
 * Reads JSON values from a StreamReader one character at a time, without building a tree. readChar
 * skips whitespace and first hands back the single lookahead character held in pushedBack;
 * readInteger and readArray store a character there so the next read sees it. readArray and
 * readMembers walk array elements and object members, handing each index or member name to a
 * callback that must consume exactly that value, and readObject and readStringArray are such
 * callers for string-valued objects and string arrays. Malformed input throws an exception naming
 * the unexpected text, and truncated input throws too except in readString, which then leaves its
 * result null.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClassifier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ValueConverter;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Implements base JSON reader.
/// </summary>
class JsonReader
{
	/**
	 * One character of lookahead shared by every read method: readChar and readString consume and
	 * clear it before touching the stream, while readInteger stores the delimiter that ended a
	 * number and readArray stores the peeked start of an element, so neither character is lost; a
	 * second push before a read replaces the first.
	 */
	protected Character pushedBack;
	
	/**
	 * Reads a quoted string into result[0], leaving it null when the stream ends before the
	 * closing quote or when the value is a matching n-token; the closing quote is consumed but
	 * nothing after it.
	 */
	public final void readString(StreamReader reader, final String[] result)
	{
		result[0] = null;
		HtmlStringBuilder sb = new HtmlStringBuilder();
		boolean inString = false;
		boolean escape = false;
		char[] buff = new char[4];
		char ch;
		while(true)
		{
			// A pushed-back character is taken as is; outside the string, whitespace is still
			// skipped below.
			if (this.pushedBack != null)
			{
				buff[0] = this.pushedBack;
				ch = buff[0];
				this.pushedBack = null;
			}
			else
			{
				// A read of zero characters ends the loop with result[0] still null, whether or
				// not an opening quote was seen.
				if (reader.read(buff, 0, 1) == 0)
				{
					break;
				}
				ch = buff[0];
			}
			if (!inString)
			{
				if (CharClassifier.isWhitespace(ch))
				{
					continue;
				}
				switch(ch)
				{
					case '"': 
						inString = true; 
						break;
					case 'N': 
					case 'n':
					{
						// The token's other three characters come straight from the stream, and
						// fewer than three means truncated input.
						if (reader.read(buff, 0, 3) != 3)
						{
							throw new GoogleClientException("Unexpected end of stream");
						}
						StringBuilder token = new StringBuilder();
						token.append(ch).append(buff[0]).append(buff[1]).append(buff[2]);
						// The normalized four-character token is compared with a decoded constant;
						// on a match result[0] stays null.
						if (EncodedStrings.decode(new byte[]{}).equals(StringHelper.normalize(token.toString())))
						{
							//No nulled fields
							return;
						}
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{token.toString()}));
					}
					// Outside a string only whitespace, a quote or the n-token is accepted, so for
					// example a digit here throws.
					default: 
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.charToString(ch)}));
				}
			}
			else
			{
				// The character after a backslash is translated once and escape is cleared;
				// unknown escapes such as a slash are appended unchanged by the default branch.
				if (escape)
				{
					switch(ch)
					{
						case '"': sb.append("\""); break;
						case 'b': sb.append("\b"); break;
						case '\\': sb.append("\\"); break;
						case 'f': sb.append("\f"); break;
						case 'n': sb.append("\n"); break;
						case 'r': sb.append("\r"); break;
						case 't': sb.append("\t"); break;
						case 'u':
						{
							// Exactly four hex digits must follow the u escape; for example 0041
							// parses in radix 16 to 65, which ValueConverter.toText turns into the
							// appended text.
							if (reader.read(buff, 0, 4) != 4)
							{
								throw new GoogleClientException("Unexpected end of stream");
							}
							StringBuilder token = new StringBuilder();
							token.append(buff[0]).append(buff[1]).append(buff[2]).append(buff[3]);
							sb.append(ValueConverter.toText(ValueConverter.parseRadix(token.toString(), 16)));
							break;
						}
						default:
							sb.append(ch);
							break;
					}
					escape = false;
					continue;
				}
				switch(ch)
				{
					// Because the first quote only opens the string, two adjacent quotes give an
					// empty string rather than null.
					case '"':
						result[0] = sb.toString();
						return;
					case '\\': escape = true; break;
					default: sb.append(ch); break;
				}
			}
		}
	}

	/**
	 * Unwraps readInteger and maps a null value to 0, so callers cannot tell null from zero.
	 */
	public final void readInt(StreamReader reader, final int[] result)
	{
		Integer[] res = new Integer[]{ null };
		readInteger(reader, res);
		if (res[0] == null)
		{
			result[0] = 0;
		}
		else
		{
			result[0] = (int)res[0];
		}
	}

	/**
	 * Collects number characters until a delimiter, parses them with ValueConverter.parseInteger,
	 * and pushes the delimiter back for the enclosing readArray or readMembers.
	 */
	public final void readInteger(StreamReader reader, final Integer[] result)
	{
		result[0] = null;
		HtmlStringBuilder sb = new HtmlStringBuilder();
		char[] buff = new char[4];
		while(true)
		{
			// readChar skips whitespace and throws at end of stream, so a number must be followed
			// by a comma, a closing brace or bracket, or a colon.
			char ch = readChar(reader);
			switch (ch)
			{
				case 'N':
				case 'n':
				{
					if (reader.read(buff, 0, 3) != 3)
					{
						throw new GoogleClientException("Unexpected end of stream");
					}
					StringBuilder token = new StringBuilder();
					token.append(ch).append(buff[0]).append(buff[1]).append(buff[2]);
					if (EncodedStrings.decode(new byte[]{}).equals(StringHelper.normalize(token.toString())))
					{
						//No nulled fields
						return;
					}
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{token.toString()}));
				}
				case ',':
				case '}':
				case ']':
				case ':':
				{
					// Example: for 42 followed by a comma, sb holds 42, result[0] becomes the
					// parsed 42 and the comma waits in pushedBack.
					result[0] = ValueConverter.parseInteger(sb.toString());
					this.pushedBack = ch;
					return;	
				}
				default:
				// Signs, a decimal point and exponent letters are collected here; deciding whether
				// the text is a valid integer is left to ValueConverter.parseInteger.
				if (CharClassifier.isDigit(ch) || ch == '+' || ch == '-' || ch == '.' || ch == 'e' || ch == 'E')
				{
					sb.append(ch);
				}
				else
				{
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.charToString(ch)}));
				}
				break;
			}
		}
	}


	/**
	 * Unwraps readBoolean and maps a null value to false.
	 */
	public final void readBool(StreamReader reader, final boolean[] result)
	{
		Boolean[] res = new Boolean[]{ null };
		readBoolean(reader, res);
		if (res[0] == null)
		{
			result[0] = false;
		}
		else
		{
			result[0] = (boolean)res[0];
		}
	}


	/**
	 * Reads an unquoted literal chosen by its first letter: f with four more characters sets
	 * false, t with three more sets true, and n with three more leaves null, each only when the
	 * normalized token matches its decoded constant; the delimiter after the literal stays in the
	 * stream.
	 */
	public final void readBoolean(StreamReader reader, Boolean[] result)
	{
		result[0] = null;
		char[] buff = new char[5];
		char ch = readChar(reader);
		switch (ch)
	   	{
		   	case 'F':
			case 'f':
			{
				if (reader.read(buff, 0, 4) != 4)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}
				StringBuilder token = new StringBuilder();
				token.append(ch).append(buff[0]).append(buff[1]).append(buff[2]).append(buff[3]);
				if (EncodedStrings.decode(new byte[]{}).equals(StringHelper.normalize(token.toString())))
				{
					result[0] = false;
					return;
				}
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{token.toString()}));
			}
			case 'N':
	      	case 'n':
			{
				if (reader.read(buff, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}
				StringBuilder token = new StringBuilder();
				token.append(ch).append(buff[0]).append(buff[1]).append(buff[2]);
				if (EncodedStrings.decode(new byte[]{}).equals(StringHelper.normalize(token.toString())))
				{
					//No nulled fields
					return;
				}
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{token.toString()}));
			}
			case 'T':
			case 't':
			{
				if (reader.read(buff, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}
				StringBuilder token = new StringBuilder();
				token.append(ch).append(buff[0]).append(buff[1]).append(buff[2]);
				if (EncodedStrings.decode(new byte[]{}).equals(StringHelper.normalize(token.toString())))
				{
					result[0] = true;
					return;
				}
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{token.toString()}));
			}
			default:
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.charToString(ch)}));
		}
	}

	/**
	 * Returns pushedBack if set, otherwise the next non-whitespace character; unlike readString,
	 * reaching end of stream here throws. The non-null check on reader runs even when a
	 * pushed-back character is ready.
	 */
	public final char readChar(StreamReader reader)
	{
		MessageValidator.requireNonNull(reader, EncodedStrings.decode(new byte[]{}));
		char ch;
		if (this.pushedBack != null)
		{
			ch = this.pushedBack;
			this.pushedBack = null;
			return ch;
		}
		char[] buff = new char[1];
		while (true)
		{
			if (reader.read(buff, 0, 1) == 0)
			{
				throw new GoogleClientException("Unexpected end of stream");
			}
			if (CharClassifier.isWhitespace(buff[0]))
			{
				continue;
			}
			ch = buff[0];
			break;
		}
		return ch;
	}

	/**
	 * Reads an object whose member values are all strings into map, keyed by member name; the
	 * predicate always returns true, so every member is read, and a number or nested object as a
	 * value throws from readString.
	 */
	public final void readObject(final StreamReader reader, final Dictionary<String, String> map)
	{
		readMembers(reader, new Predicate<String>()
		{
			@Override
			public boolean invoke(String name)
			{
				String[] value = new String[] { null };
				readString(reader, value);
				map.addItem(name, value[0]);
				return true;
			}
		});
	}

	/**
	 * Collects the array's string elements and skips those readString returns as null; when
	 * readArray returns early on its n-token the list stays empty, so result[0] becomes an empty
	 * array rather than null.
	 */
	public final void readStringArray(final StreamReader reader, final String[][] result)
	{
		final ArrayList[] list = new ArrayList[] { new ArrayList() };
		readArray(reader, new Action<Integer>()
		{
			@Override
			public void invoke(Integer idx)
			{
				String[] str = new String[] { null };
				readString(reader, str);
				if (str[0] != null)
				{
					list[0].addItem(str[0]);
				}
			}
		});
		result[0] = TypeCast.toArrayOf(list[0].toArray(TypeCast.typeOf(String.class)), String[].class);
	}

	/**
	 * Calls action once per element with a 0-based index, and the action must read exactly one
	 * element value; an n-token returns without calls, and any other first character but an
	 * opening bracket throws.
	 */
	public final void readArray(StreamReader reader, final Action<Integer> action)
	{
		int index = 0;
		char ch = readChar(reader);
		char[] buff = new char[4];
		switch(ch)
		{
			case 'N':
			case 'n':
			{
				if (reader.read(buff, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}
				StringBuilder token = new StringBuilder();
				token.append(ch).append(buff[0]).append(buff[1]).append(buff[2]);
				if (EncodedStrings.decode(new byte[]{}).equals(StringHelper.normalize(token.toString())))
				{
					return;
				}
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{token.toString()}));
			}
		}
		if (ch != '[')
		{
			throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.charToString(ch)}));
		}
		while (true)
		{
			// Peeks at the next character and pushes it back so the element reader starts from it;
			// a closing bracket here means no element, which lets an empty array end after zero
			// calls.
			ch = readChar(reader);
			this.pushedBack = ch;
			if (ch != ']')
			{
				action.invoke(index++);
			}
			// After each element only a comma or a closing bracket may follow; for example an
			// array of two strings calls action(0) and action(1), then returns on the closing
			// bracket.
			ch = readChar(reader);
			switch (ch)
			{
			case ',':
				continue;
			case ']':
				return;
			default:
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.charToString(ch)}));
			}
		}
	}

	/**
	 * Walks an object's members: each name is read with readString and must be followed by a
	 * colon, then predicate gets the name and must consume that member's value itself. A false
	 * return stops at once and leaves the remaining members and the closing brace unread; an
	 * n-token instead of an opening brace returns without calling predicate.
	 */
	public final void readMembers(StreamReader reader, Predicate<String> predicate)
	{
		char ch = readChar(reader);
		char[] buff = new char[4];
		switch(ch)
		{
			case 'N':
			case 'n':
			{
				if (reader.read(buff, 0, 3) != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}
				StringBuilder token = new StringBuilder();
				token.append(ch).append(buff[0]).append(buff[1]).append(buff[2]);
				if (EncodedStrings.decode(new byte[]{}).equals(StringHelper.normalize(token.toString())))
				{
					//No nulled fields
					return;
				}
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{token.toString()}));
			}
			case '{':
				break;
			default:
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.charToString(ch)}));
		}
		while (true)
		{
			String[] strs = new String[] { null };
			readString(reader, strs);
			String name = strs[0];
			// A name read as null or empty throws, for example when the stream ends where a name
			// should start.
			if (StringHelper.isNullOrEmpty(name))
			{
				throw new GoogleClientException("Field name is empty");
			}
			ch = readChar(reader);
			if (ch != ':')
			{
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.charToString(ch)}));
			}
			boolean continueRead = predicate.invoke(name);
			if (!continueRead)
			{
				return;
			}
			// After the value only a comma, for the next member, or a closing brace, for the end,
			// is accepted.
			ch = readChar(reader);
			switch (ch)
			{
			case ',':
				continue;
			case '}':
				return;
			default:
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.charToString(ch)}));
			}
		}
	}
}
