package com.aspose.email;

import com.aspose.email.internal.b.BoolConverter;
import com.aspose.email.internal.b.CharUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class JsonReader
{
	protected Character pendingChar;

	/// <summary>
	/// Reads string from stream. [ws] ((string, null) | 'n' | 'u' | 'l')
	/// </summary>
	public final void readString(StreamReader reader, String[] value)
	{
		value[0] = null;
		com.aspose.email.internal.text.MessageBuilder builder = new com.aspose.email.internal.text.MessageBuilder();
		char[] buffer = new char[4];
		int state = 0;
		boolean escaped = false;
		while (true)
		{
			Character ch;
			if (this.pendingChar != null)
			{
				ch = this.pendingChar;
				buffer[0] = (char)ch;
				this.pendingChar = null;
			}
			else
			{
				if (reader.read(buffer, 0, 1) == 0)
				{
					break;
				}
				ch = ((Character)buffer[0]);
			}

			switch (state)
			{
				case 0:
					if (CharUtil.isWhiteSpace((char)ch))
					{
						continue;
					}

					switch ((char)ch)
					{
						case '"':
							state = 1; //Цикл, поэтому state = 1 пока не выйдем из цикла
							continue;
						case 'N':
						case 'n':
							if (reader.read(buffer, 0, 3) != 3)
							{
								throw new GoogleClientException("Unexpected end of stream");
							}

							String word = "" + (char)ch + buffer[0] + buffer[1] + buffer[2];

							if (ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(word)))
							{
								return;
							}

							throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { word }));
						default:
							throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { TypeCaster.box((char)ch) }));
					}
				default:
					if (escaped)
					{
						switch ((char)ch)
						{
							case '"':
								builder.append("\"");
								break;
							case 'r':
								builder.append("\r");
								break;
							case 'n':
								builder.append("\n");
								break;
							case 'f':
								builder.append("\f");
								break;
							case 't':
								builder.append("\t");
								break;
							case '\\':
								builder.append("\\");
								break;
							case 'b':
								builder.append("\b");
								break;
							case 'u':
								if (reader.read(buffer, 0, 4) != 4)
								{
									throw new GoogleClientException("Unexpected end of stream");
								}
								builder.append(BoolConverter.toChar(Integer.valueOf(BoolConverter.toInt32("" + buffer[0] + buffer[1] + buffer[2] + buffer[3], 16))));
								break;
							default:
								builder.append((char)ch);
								break;
						}

						escaped = false;
						continue;
					}
					switch ((char)ch)
					{
						case '"':
							value[0] = builder.toString();
							return;
						case '\\':
							escaped = true;
							continue;
						default:
							builder.append((char)ch);
							continue;
					}
			}
		}
	}

	/// <summary>
	/// Reads integer from stream. [ws] ((number, null) | 'n' | 'u' | 'l')
	/// </summary>
	public final void readInt(StreamReader reader, int[] value)
	{
		Integer[] boxed = new Integer[1];
		readNumber(reader, boxed);

		if (boxed[0] == null)
		{
			value[0] = 0;
		}
		else
		{
			value[0] = boxed[0];
		}
	}

	/// <summary>
	/// Reads integer from stream. [ws] ((number, null) | 'n' | 'u' | 'l')
	/// </summary>
	public final void readNumber(StreamReader reader, Integer[] value)
	{
		value[0] = null;
		com.aspose.email.internal.text.MessageBuilder builder = new com.aspose.email.internal.text.MessageBuilder();
		char[] buffer = new char[4];

		while (true)
		{
			// Read one character.
			char ch = readNonSpace(reader);
			switch (ch)
			{
				case 'N':
				case 'n':
					// Check the end of stream.
					if (reader.read(buffer, 0, 3) != 3)
					{
						throw new GoogleClientException("Unexpected end of stream");
					}

					String word = "" + ch + buffer[0] + buffer[1] + buffer[2];

					if (ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(word)))
						return;
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { word }));
				case ',':
				case ':':
				case '}':
				case ']':
					String text = builder.toString();
					value[0] = BoolConverter.parseInt(text);
					this.pendingChar = Character.valueOf(ch);
					return;
				default:
					if (!CharUtil.isDigit(ch) && ch != '-' && ch != '+' && ch != '.' && ch != 'e' && ch != 'E')
					{
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { TypeCaster.box(ch) }));
					}

					builder.append(ch);
					continue;
			}
		}
	}

	/// <summary>
	/// Reads boolean from stream. [ws] ((boolean, null) | 'n' | 'u' | 'l')
	/// </summary>
	public final void readBoolean(StreamReader reader, boolean[] value)
	{
		Boolean[] boxed = new Boolean[1];
		readBoxedBoolean(reader, boxed);

		if (boxed[0] == null)
		{
			value[0] = false;
		}
		else
		{
			value[0] = boxed[0];
		}
	}

	/// <summary>
	/// Reads boolean from stream. [ws] ((boolean, null) | 'n' | 'u' | 'l')
	/// </summary>
	public final void readBoxedBoolean(StreamReader reader, Boolean[] value)
	{
		// Initialize default value.
		value[0] = null;
		char[] buffer = new char[5];

		// Read one character.
		char ch = readNonSpace(reader);

		// checking result
		switch (ch)
		{
		case 'N':
		case 'n':
			// Check null value
			if (reader.read(buffer, 0, 3) != 3)
			{
				throw new GoogleClientException("Unexpected end of stream");
			}
			String nullWord = "" + ch + buffer[0] + buffer[1] + buffer[2];
			if (!ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(nullWord)))
			{
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { nullWord }));
			}
			return;
		case 'T':
		case 't':
			if (reader.read(buffer, 0, 3) != 3)
			{
				throw new GoogleClientException("Unexpected end of stream");
			}
			String trueWord = "" + ch + buffer[0] + buffer[1] + buffer[2];
			if (!ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(trueWord)))
			{
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { trueWord }));
			}
			value[0] = true;
			return;
		case 'F':
		case 'f':
			if (reader.read(buffer, 0, 4) < 4)
			{
				throw new GoogleClientException("Unexpected end of stream");
			}
			String falseWord = "" + ch + buffer[0] + buffer[1] + buffer[2] + buffer[3];
			if (!ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(falseWord)))
			{
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { falseWord }));
			}
			value[0] = false;
			return;
		default:
			throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { TypeCaster.box(ch) }));
		}
	}

	/// <summary>
	/// Reads character from stream.
	/// </summary>
	public final char readNonSpace(StreamReader reader)
	{
		ArgumentValidator.checkNotNull(reader, ResourceStringDecoder.decode(new byte[] {}));
		if (this.pendingChar != null)
		{
			char result = this.pendingChar;
			this.pendingChar = null;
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
		while (CharUtil.isWhiteSpace((char)buffer[0]));
		return ((char)buffer[0]);
	}

	/// <summary>
	/// Reads object from stream. [ws] ('{' [ ws string ws ':' value (ws ',' ws string ws ':' value)* ] ws '}' | 'n' | 'u' | 'l')
	/// </summary>
	public final void readObject(StreamReader reader, Dictionary<String, String> values)
	{
		readMembers(reader, key ->
		{
			String[] value = new String[1];
			this.readString(reader, value);
			values.addItem(key, value[0]);
			return true;
		});
	}

	/// <summary>
	/// Reads array from stream. [ws] ('[' [ ws string ws (ws ',' ws string ws)* ] ws ']' | 'n' | 'u' | 'l')
	/// </summary>
	public final void readStringArray(StreamReader reader, String[][] arr)
	{
		ArrayList[] list = new ArrayList[1];

		list[0] = new ArrayList();
		readArray(reader, index ->
		{
			String[] value = new String[1];
			this.readString(reader, value);
			if (value[0] != null)
			{
				list[0].addItem(value[0]);
			}
		});

		arr[0] = TypeCaster.cast(list[0].toArray(TypeCaster.getType(String.class)), String[].class);

	}

	/// <summary>
	/// Reads array from stream. [ws] ('[' [ ws [value&lt;arg&gt;] ws (ws ',' ws value&lt;arg&gt;)* ] ws ']' | 'n' | 'u' | 'l')
	/// </summary>
	/// <param name="action">Action, which process one array item. This action takes int (array item index) as single argument.</param>
	public final void readArray(StreamReader reader, Action<Integer> action)
	{
		char ch = readNonSpace(reader);
		char[] buffer = new char[4];
		switch (ch)
		{
		case 'N':
		case 'n':
			if (reader.read(buffer, 0, 3) != 3)
			{
				throw new GoogleClientException("Unexpected end of stream");
			}
			String word = "" + ch + buffer[0] + buffer[1] + buffer[2];
			if (!ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(word)))
			{
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { word }));
			}
			return;
		case '[':
		{
			int index = 0;
			while (true)
			{
				// Peek at the next char: ']' means there is no item here.
				char next = readNonSpace(reader);
				this.pendingChar = Character.valueOf(next);
				if (next != ']')
				{
					action.invoke(Integer.valueOf(index++));
				}
				// Is there any item or the list is finished?
				char delimiter = readNonSpace(reader);
				switch (delimiter)
				{
					case ',':
						continue;
					case ']':
						return;
					default:
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { TypeCaster.box(delimiter) }));
				}
			}
		}
		default:
			throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { TypeCaster.box(ch) }));
		}
	}

	/// <summary>
	/// Reads members of object from stream. [ws] ('{' [ ws string ws ':' value (ws ',' ws string ws ':' value)* ] ws '}' | 'n' | 'u' | 'l')
	/// </summary>
	public final void readMembers(StreamReader reader, Predicate<String> predicate)
	{
		char ch = readNonSpace(reader);
		char[] buffer = new char[4];
		switch (ch)
		{
		case 'N':
		case 'n':
			if (reader.read(buffer, 0, 3) != 3)
			{
				throw new GoogleClientException("Unexpected end of stream");
			}
			String word = "" + ch + buffer[0] + buffer[1] + buffer[2];
			if (ResourceStringDecoder.decode(new byte[] {}).equals(StringHelper.toLower(word)))
			{
				return;
			}
			throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { word }));
		case '{':
			while (true)
			{
				// Read the name. Names are enclosed into quotes.
				String[] names = new String[1];
				this.readString(reader, names);
				String name = names[0];
				if (StringHelper.isNullOrEmpty(name))
				{
					throw new GoogleClientException("Field name is empty");
				}
				// Read delimiter between name and value.
				char delimiter = readNonSpace(reader);
				if (delimiter != ':')
				{
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { TypeCaster.box(delimiter) }));
				}
				// The predicate reads the value and tells whether to go on.
				if (!predicate.invoke(name))
				{
					break;
				}
				// Delimiter between members.
				ch = this.readNonSpace(reader);

				switch (ch)
				{
				case ',':
					break;
				case '}':
					return;
				default:
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { TypeCaster.box(ch) }));
				}
			}
			return;
		default:
			throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { TypeCaster.box(ch) }));
		}
	}
}
