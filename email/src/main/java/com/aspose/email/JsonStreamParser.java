/*
 * Reads JSON values one character at a time from a StreamReader, with one character of pushback
 * held in peekedChar that every reader consumes first. The scalar readers skip whitespace and
 * treat a four-letter keyword starting with n or N as an absent value, which leaves the result
 * null. Anything else unexpected throws GoogleClientException. readArray and readObjectEntries
 * check the brackets and separators and hand each element or field to a callback. That callback
 * must consume the value through this same parser, so the shared pushback stays consistent.
 * Results come back through one-element arrays used as out parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.interop.Operators;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

/**
 * Provides functions to parse a JSON stream.
 * 
 */
class JsonStreamParser
{
	/**
	 * Set when a reader has consumed a delimiter that belongs to its caller, or when readArray
	 * peeks ahead. The next read clears it, so the character is returned exactly once.
	 */
	protected Character peekedChar;

	/** 
	 Reads a string from a JSON stream.
	 
	 @param reader Content reader.
	 @param value String that has been read.
	*/
	public final void readString(StreamReader reader, String[] value)
	{
		// The result stays null if the stream ends before the closing quote or if the value is the
		// n-keyword.
		value[0] = null;
		TextBuilder builder = new TextBuilder();
		boolean isInStringLiteral = false;
		boolean isEscapeSequence = false;
		char[] buffer = new char[4];
		while (true)
		{
			char ch;
			if (peekedChar != null)
			{
				buffer[0] = peekedChar;
				ch = buffer[0];

				peekedChar = null;
			}
			else
			{
				int bufferLength = reader.read(buffer, 0, 1);
				// Reaching the end of the stream returns with value[0] still null instead of
				// throwing, unlike the other readers here.
				if (bufferLength == 0)
				{
					return;
				}

				ch = buffer[0];
			}

			// Before the opening quote only whitespace, a quote or the n-keyword are accepted; any
			// other character throws.
			if (isInStringLiteral == false)
			{
				if (CharHelper.isWhiteSpace(ch))
				{
					continue;
				}

				switch (ch)
				{
					case '"':
						isInStringLiteral = true;
						continue;
					case 'n':
					case 'N':
						// The three characters read here, together with ch, make four letters that
						// are compared after toLowerInvariant with a keyword constant, so case
						// does not matter; a match returns a null value.
						int r = reader.read(buffer, 0, 3);
						if (r != 3)
						{
							throw new GoogleClientException("Unexpected end of stream");
						}

						String str = (new StringBuilder()).append(ch).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
						if (XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(str)))
						{

							return;
						}

						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
								, new Object[] {str}));
					default:
						break;
				}

				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
						, new Object[] {Operators.box(ch)}));
			}

			// The previous character was a backslash, so this one selects the replacement, and the
			// flag is cleared after this single character.
			if (isEscapeSequence)
			{
				switch (ch)
				{
					case '"':
						builder.append("\"");
						break;
					case '\\':
						builder.append("\\");
						break;
					case 'b':
						builder.append("\b");
						break;
					case 'f':
						builder.append("\f");
						break;
					case 'n':
						builder.append("\n");
						break;
					case 'r':
						builder.append("\r");
						break;
					case 't':
						builder.append("\t");
						break;
					case 'u':
						int r = reader.read(buffer, 0, 4);
						if (r != 4)
						{
							throw new GoogleClientException("Unexpected end of stream");
						}

						String value16byte = (new StringBuilder()).append(buffer[0]).append(buffer[1]).append(buffer[2]).append(buffer[3]).toString();
						int number = ConvertHelper.parseInt(value16byte, 16);
						builder.append(ConvertHelper.toChar(number));
						break;
					// An escape not listed keeps its character, so "\/" yields "/".
					default:
						builder.append(ch);
						break;
				}

				isEscapeSequence = false;
				continue;
			}

			switch (ch)
			{
				// An unescaped quote closes the literal, and this is the only path that sets a
				// non-null string.
				case '"':
					value[0] = builder.toString();
					return;
				case '\\':
					isEscapeSequence = true;
					break;
				default:
					builder.append(ch);
					break;
			}
		}
	}

	/** 
	 Reads an integer from a JSON stream.
	 
	 @param reader Content reader.
	 @param value Integer that has been read.
	*/
	public final void readInt(StreamReader reader, int[] value)
	{
		Integer[] nullableValue = new Integer[] {null};
		readInteger(reader, nullableValue);
		if (nullableValue[0] == null)
		{
			// An absent value becomes 0, so callers of readInt cannot tell the n-keyword apart
			// from a literal zero.
			value[0] = 0;
		}
		else
		{
			value[0] = (int)nullableValue[0];
		}
	}

	/** 
	 Reads a nullable integer from a JSON stream.
	 
	 @param reader Content reader.
	 @param value Integer that has been read.
	*/
	public final void readInteger(StreamReader reader, Integer[] value)
	{
		value[0] = null;
		TextBuilder builder = new TextBuilder();
		char[] buffer = new char[4];
		while (true)
		{
			// Each character, including a delimiter pushed back earlier, comes through
			// nextNonWhitespaceChar. A number must therefore be followed by a delimiter, because
			// reaching the end of the stream throws there.
			char ch = nextNonWhitespaceChar(reader);
	
			switch (ch)
			{
				case ']':
				case ',':
				case '}':
				case ':':
					// The delimiter ends the number but belongs to the enclosing array or object,
					// so it is pushed back for readArray or readObjectEntries to read next.
					value[0] = com.aspose.email.internal.b.Base64.parseInteger(builder.toString());
					peekedChar = ch;
					return;
				case 'n':
				case 'N':
					int r = reader.read(buffer, 0, 3);
					if (r != 3)
					{
						throw new GoogleClientException("Unexpected end of stream");
					}
	
					String str = (new StringBuilder()).append(ch).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
					if (XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(str)))
					{
						return;
					}
	
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
							, new Object[] {str}));
				default:
					// Only which characters appear is checked here; whether they form a valid
					// number is left to parseInteger.
					if (CharHelper.isDigit(ch) || ch == '+' || ch == '-' || ch == '.' || ch == 'e' || ch == 'E')
					{
						builder.append(ch);
					}
					else
					{
	
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
								, new Object[] {Operators.box(ch)}));
					}
	
					break;
			}
		}
	}

	/** 
	 Reads a Boolean value from a JSON stream.
	 
	 @param reader Content reader.
	 @param value Boolean that has been read.
	*/
	public final void readBoolean(StreamReader reader, boolean[] value)
	{
		Boolean[] nullableValue = new Boolean[] {null};
		readBoxedBoolean(reader, nullableValue);
		if (nullableValue[0] == null)
		{
			// An absent value becomes false, as readInt does with 0.
			value[0] = false;
		}
		else
		{
			value[0] = (boolean)nullableValue[0];
		}
	}

	/** 
	 Reads a nullable Boolean value from a JSON stream.
	 
	 @param reader Content reader.
	 @param value Nullable Boolean that has been read.
	*/
	public final void readBoxedBoolean(StreamReader reader, Boolean[] value)
	{
		value[0] = null;
		char[] buffer = new char[5];
		char ch = nextNonWhitespaceChar(reader);
		switch (ch)
		{
			case 't':
			case 'T':
				// The letter t or T plus the three characters read here are compared
				// case-insensitively with a keyword constant; a match yields true.
				int r = reader.read(buffer, 0, 3);
				if (r != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				String str = (new StringBuilder()).append(ch).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
				if (XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(str)))
				{
					value[0] = true;
					return;
				}

				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
						, new Object[] {str}));
			case 'f':
			case 'F':
				// The letter f or F takes four more characters, five in all; a match yields false.
				r = reader.read(buffer, 0, 4);
				if (r != 4)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				str = (new StringBuilder()).append(ch).append(buffer[0]).append(buffer[1]).append(buffer[2]).append(buffer[3]).toString();
				if (XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(str)))
				{
					value[0] = false;
					return;
				}

				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
						, new Object[] {str}));
			case 'n':
			case 'N':
				r = reader.read(buffer, 0, 3);
				if (r != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				str = (new StringBuilder()).append(ch).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
				if (XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(str)))
				{

					return;
				}

				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
						, new Object[] {str}));
			default:
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
						, new Object[] {Operators.box(ch)}));
		}
	}

	/**
	 * Returns the next character that matters, throwing if the stream ends first.
	 */
	public final char nextNonWhitespaceChar(StreamReader reader)
	{
		ArgumentChecks.requireNonNull(reader, XorStringDecoder.decode(new byte[]{}));
	
		// The pushed-back character is returned as stored, without a whitespace test, and cleared
		// so it is seen only once.
		if (peekedChar != null)
		{
			char result = peekedChar;
			peekedChar = null;
	
			return result;
		}
	
		char[] buffer = new char[1];
	
		do
		{
			if (reader.read(buffer, 0, 1) == 0)
			{
	
				throw new GoogleClientException("Unexpected end of stream");
			}
		}
		while (CharHelper.isWhiteSpace(buffer[0]));
	
		return buffer[0];
	}

	public final void readObject(StreamReader reader, Dictionary dictionary)
	{
		// Each field value is read as a string by ObjectEntryReader and added to the dictionary
		// under its field name.
		readObjectEntries(reader, new ObjectEntryReader(this, reader, dictionary));
	}

	public final void readStringArray(StreamReader reader, String[][] value)
	{
		ArrayList[] entries = {new ArrayList()};
		// Elements that read as null are not added, so the result can be shorter than the JSON
		// array.
		readArray(reader, new StringArrayElementAction(this, reader, entries));
		value[0] = Operators.cast(entries[0].toArray(Operators.typeOf(String.class))
				, String[].class);
	}

	public final void readArray(StreamReader reader, Action element)
	{
		char ch = nextNonWhitespaceChar(reader);
		char[] buffer = new char[4];
		switch (ch)
		{
			case 'n':
			case 'N':
				int r = reader.read(buffer, 0, 3);
				if (r != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				String str = (new StringBuilder()).append(ch).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
				if (XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(str)))
				{

					return;
				}

				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
						, new Object[] {str}));
			case '[':
				int index = 0;
				while (true)
				{
					ch = nextNonWhitespaceChar(reader);
					// The peeked character is pushed back so that the element callback's first
					// read sees it.
					peekedChar = ch;
	
					// An immediate ']' means there are no elements, so "[]" invokes the callback
					// zero times; index numbers the elements from 0.
					if (ch != ']')
					{
						element.invoke(index++);
					}
	
					// After each element only ']' or ',' may follow.
					ch = nextNonWhitespaceChar(reader);
					switch (ch)
					{
						case ']':
							return;
						case ',':
							break;
						default:
							throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
									, new Object[] {Operators.box(ch)}));
					}
				}
			default:
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
						, new Object[] {Operators.box(ch)}));
		}
	}

	public final void readObjectEntries(StreamReader reader, Predicate entry)
	{
		char ch = nextNonWhitespaceChar(reader);
		char[] buffer = new char[4];
		switch (ch)
		{
			case 'n':
			case 'N':
				int r = reader.read(buffer, 0, 3);
				if (r != 3)
				{
					throw new GoogleClientException("Unexpected end of stream");
				}

				String str = (new StringBuilder()).append(ch).append(buffer[0]).append(buffer[1]).append(buffer[2]).toString();
				if (XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(str)))
				{

					return;
				}

				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
						, new Object[] {str}));
			case '{':
				while (true)
				{
					String[] fieldName = new String[] {null};
					// The field name is read with readString, which skips leading whitespace. An
					// object therefore needs at least one field, because a '}' where a name is
					// expected makes readString throw.
					readString(reader, fieldName);
	
					// An empty name, or the n-keyword (which leaves it null), is rejected.
					if (StringHelper.isNullOrEmpty(fieldName[0]))
					{
						throw new GoogleClientException("Field name is empty");
					}
	
					ch = nextNonWhitespaceChar(reader);
					if (ch != ':')
					{
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
								, new Object[] {Operators.box(ch)}));
					}
	
					// The callback must consume the field's value. Returning false stops reading
					// and leaves the rest of the object, including its closing brace, unread.
					if (!entry.invoke(fieldName[0]))
					{
						return;
					}
	
					ch = nextNonWhitespaceChar(reader);
					switch (ch)
					{
						case '}':
							return;
						case ',':
							break;
						default:
							throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
									, new Object[] {Operators.box(ch)}));
					}
				}
			default:
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'"
						, new Object[] {Operators.box(ch)}));
		}
	}
}
