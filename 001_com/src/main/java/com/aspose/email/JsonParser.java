/*
 * Reads JSON-style values (strings, integers, booleans, string arrays and string-keyed objects)
 * from a StreamReader one character at a time. All readers share the single pushback field.
 * nextChar hands it back before reading fresh non-whitespace input, and readInteger and readArray
 * store a peeked or terminating character there so the next reader sees it. readArray and
 * readObjectEntries walk the brackets and separators and call a callback, which must consume one
 * element or value before the separator is checked. Malformed input throws GoogleClientException.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.CharClassifier;
import com.aspose.email.internal.convert.Converter2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.BitHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class JsonParser
{
	// Character read ahead; returned first by the next read.
	protected Character pushback = null;

	/**
	 * Skips whitespace up to an opening quote, then gathers characters up to the first unescaped
	 * quote into result[0]. result[0] stays null if the stream ends before the closing quote, or
	 * if the case-insensitive literal branch is taken.
	 */
	public void readString(StreamReader reader, String[] result)
	{
		result[0] = null;

		TextBuilder builder = new TextBuilder();
		int i;
		char[] a = new char[4];
		char c;
		boolean inString = false;
		boolean escaped = false;

		while (true)
		{
			// A pending pushback is used first, so the character that readArray peeked can be this
			// string's opening quote.
			if (pushback != null)
			{
				a[0] = pushback;
				c = a[0];
				pushback = null;
			}
			else
			{
				// A read of zero characters means end of input; it leaves the loop quietly instead
				// of throwing as nextChar does.
				i = reader.read(a, 0, 1);
				if (i == 0) break;

				c = a[0];
			}

			if (!inString)
			{
				if (CharClassifier.isWhitespace(c)) continue;

				switch (c)
				{
					case '"':
						inString = true;
						continue;

					// The letter and the next three characters are joined, lowercased and compared
					// with a fixed word, so any mix of upper and lower case matches.
					case 'n':
					case 'N':
						{
							i = reader.read(a, 0, 3);
							if (i != 3) throw new GoogleClientException(ExtendedPropertiesComparisonField$Appointment.w(""));
							String literal = bcj.a(new byte[0]) + c + a[0] + a[1] + a[2];
							if (!bcj.a(new byte[]{}).equals(StringUtil.toLowerCurrent(literal)))
							{
								throw new GoogleClientException(StringUtil.format(ExtendedPropertiesComparisonField$Appointment.w(""), literal));
							}
						}
						return;

					default:
						// Any other character before the opening quote is rejected and reported in
						// hex.
						throw new GoogleClientException(StringUtil.format(ExtendedPropertiesComparisonField$Appointment.w(""), BitHelper.toHex(c)));
				}
			}

			// The escaped flag covers only the single character after a backslash; each escape
			// letter appends its own fixed replacement.
			if (escaped)
			{
				escaped = false;

				switch (c)
				{
					case '"': builder.appendString(bcj.a(new byte[]{})); break;
					case '\\': builder.appendChar(c); break;
					case 'b': builder.appendString(bcj.a(new byte[]{})); break;
					case 'f': builder.appendString(bcj.a(new byte[]{})); break;
					case 'n': builder.appendString(bcj.a(new byte[]{})); break;
					case 'r': builder.appendString(bcj.a(new byte[]{})); break;
					case 't': builder.appendString(bcj.a(new byte[]{})); break;

					// Exactly four more characters are read and parsed in base 16, so the text
					// 00e9 becomes 233 and is appended as that single character.
					case 'u':
						i = reader.read(a, 0, 4);
						if (i != 4) throw new GoogleClientException(ExtendedPropertiesComparisonField$Appointment.w(""));
						String hex = bcj.a(new byte[0]) + a[0] + a[1] + a[2] + a[3];
						char ch = Converter2.toChar(Converter2.parseInt32(hex, 16));
						builder.appendChar(ch);
						break;

					// Unlisted escape letters are kept as the bare letter, so a backslash before a
					// slash appends just the slash.
					default:
						builder.appendChar(c);
						break;
				}
			}
			else
			{
				switch (c)
				{
					// The closing quote is consumed and not pushed back, so the next reader starts
					// on fresh input.
					case '"':
						result[0] = builder.toString();
						return;

					case '\\':
						escaped = true;
						break;

					default:
						builder.appendChar(c);
						break;
				}
			}
		}
	}

	/**
	 * An absent value, as from the literal branch, becomes 0.
	 */
	public void readInt(StreamReader reader, int[] i)
	{
		Integer[] j = new Integer[1];
		readInteger(reader, j);
		i[0] = j[0] == null ? 0 : j[0];
	}

	/**
	 * Gathers number characters until a delimiter and converts the text with Converter2.toInt32.
	 * nextChar skips whitespace, so spaces inside the number are dropped.
	 */
	public void readInteger(StreamReader reader, Integer[] result)
	{
		result[0] = null;

		TextBuilder builder = new TextBuilder();
		int i;
		char[] a = new char[4];
		char c;
		boolean inString = false;

		while (true)
		{
			c = nextChar(reader);

			switch (c)
			{
				case ',':
				case '}':
				case ']':
				case ':':
					result[0] = Converter2.toInt32(builder.toString());
					// The delimiter is pushed back so that readArray or readObjectEntries finds
					// its comma or closing bracket.
					pushback = c;
					return;

				case 'n':
				case 'N':
					{
						i = reader.read(a, 0, 3);
						if (i != 3) throw new GoogleClientException(hx.afm.Q(""));
						String inf = bcj.a(new byte[0]) + c + a[0] + a[1] + a[2];
						if (!bcj.a(new byte[]{}).equals(StringUtil.toLowerCurrent(inf)))
						{
							throw new GoogleClientException(StringUtil.format(hx.afm.Q(""), inf));
						}
					}
					return;

				default:
					if (CharClassifier.isDigit(c) ||
							c == '+' || c == '-' ||
							c == '.' ||
							c == 'e' || c == 'E')
					{
						builder.appendChar(c);
					}
					else throw new GoogleClientException(StringUtil.format(hx.afm.Q(""), BitHelper.toHex(c)));
					break;
			}
		}
	}

	/**
	 * An absent value becomes false.
	 */
	public void readBool(StreamReader reader, boolean[] b)
	{
		Boolean[] j = new Boolean[1];
		readBoolean(reader, j);
		b[0] = j[0] == null ? false : j[0];
	}

	/**
	 * Dispatches on the first non-whitespace letter. After f four more characters are read, and
	 * after n or t three more, each group checked case-insensitively against a fixed word.
	 */
	public void readBoolean(StreamReader reader, Boolean[] result)
	{
		result[0] = null;

		int i;
		char[] a = new char[5];
		char c;
		String text = null;
		int o = 0;

		c = nextChar(reader);

		switch (c)
		{
			case 'f':
			case 'F':
				i = reader.read(a, 0, 4);
				if (i != 4) throw new GoogleClientException(anh.dn.P(""));
				text = bcj.a(new byte[0]) + c + a[0] + a[1] + a[2] + a[3];
				if (!bcj.a(new byte[]{}).equals(StringUtil.toLowerCurrent(text)))
				{
					throw new GoogleClientException(StringUtil.format(anh.dn.P(""), text));
				}
				result[0] = false;
				return;

			case 'n':
			case 'N':
				i = reader.read(a, 0, 3);
				if (i != 3) throw new GoogleClientException(anh.dn.P(""));
				text = bcj.a(new byte[0]) + c + a[0] + a[1] + a[2];
				if (!bcj.a(new byte[]{}).equals(StringUtil.toLowerCurrent(text)))
				{
					throw new GoogleClientException(StringUtil.format(anh.dn.P(""), text));
				}
				// The n branch returns with result[0] still null.
				return;

			case 't':
			case 'T':
				i = reader.read(a, 0, 3);
				if (i != 3) throw new GoogleClientException(anh.dn.P(""));
				text = bcj.a(new byte[0]) + c + a[0] + a[1] + a[2];
				if (!bcj.a(new byte[]{}).equals(StringUtil.toLowerCurrent(text)))
				{
					throw new GoogleClientException(StringUtil.format(anh.dn.P(""), text));
				}
				result[0] = true;
				return;

			default:
				throw new GoogleClientException(StringUtil.format(anh.dn.P(""), BitHelper.toHex(c)));
		}
	}

	/**
	 * Every assignment to pushback in this class stores a value that nextChar returned, so a
	 * pending character is never whitespace and is returned without a check.
	 */
	public char nextChar(StreamReader reader)
	{
		int i;
		char[] a = new char[1];
		char c;

		if (pushback != null)
		{
			c = pushback;
			pushback = null;
			return c;
		}

		do
		{
			i = reader.read(a, 0, 1);
			if (i == 0) throw new GoogleClientException(ExtendedPropertiesComparisonField$Appointment.w(""));
			if (!CharClassifier.isWhitespace(a[0]))
				return a[0];
		}
		while (true);
	}

	/**
	 * Every value is read as a string, and the callback always returns true, so all entries are
	 * stored under their keys.
	 */
	public void readObject(StreamReader reader, Dictionary<String, String> result)
	{
		readObjectEntries(
			reader,
			new Predicate<String>()
			{
				public boolean invoke(String key)
				{
					String[] value = new String[1];
					readString(reader, value);
					result.set_Item(key, value[0]);
					return true;
				}
			}
		);
	}

	/**
	 * The list sits in a one-element array that the anonymous Action adds to. If readArray takes
	 * its literal branch, the callback never runs and result[0] is an empty array.
	 */
	public void readStringArray(StreamReader reader, String[][] result)
	{
		ArrayList[] list = new ArrayList[1];
		list[0] = new ArrayList();

		readArray(
			reader,
			new Action<Integer>()
			{
				public void invoke(Integer index)
				{
					String[] s = new String[1];
					readString(reader, s);
					list[0].add(s[0]);
				}
			}
		);

		result[0] = BitHelper.cast(list[0].toArray(BitHelper.classToken(String.class)), String[].class);
	}

	/**
	 * After the opening bracket, the next character is peeked. If it is not the closing bracket,
	 * the callback runs with a running index, starting at 0, and must read one element. For the
	 * input [] the peeked bracket is pushed back, no callback runs, and nextChar then returns that
	 * bracket. A comma followed by the closing bracket ends the loop in the same way.
	 */
	public void readArray(StreamReader reader, Action<Integer> callback)
	{
		char c = nextChar(reader);

		char[] a = new char[4];
		switch (c)
		{
			case '[':
				int index = 0;

				while (true)
				{
					c = nextChar(reader);
					// Pushing the peeked character back lets readString or readInteger see the
					// element's first character.
					pushback = c;

					if (c != ']')
					{
						callback.invoke(index++);
					}

					c = nextChar(reader);

					switch (c)
					{
						case ',': break;
						case ']': return;

						default:
							throw new GoogleClientException(StringUtil.format(axa.MimeException.g(""), BitHelper.toHex(c)));
					}
				}

			case 'N':
			case 'n':
				{
					int i = reader.read(a, 0, 3);
					if (i != 3) throw new GoogleClientException(axa.MimeException.g(""));
					String text = bcj.a(new byte[0]) + c + a[0] + a[1] + a[2];
					if (!bcj.a(new byte[]{}).equals(StringUtil.toLowerCurrent(text)))
					{
						throw new GoogleClientException(StringUtil.format(axa.MimeException.g(""), text));
					}
				}
				return;

			default:
				throw new GoogleClientException(StringUtil.format(axa.MimeException.g(""), BitHelper.toHex(c)));
		}
	}

	/**
	 * After the opening brace, each key is read with readString and must be non-empty, then a
	 * colon is required before the callback gets the key. The callback must consume the value.
	 */
	public void readObjectEntries(StreamReader reader, Predicate<String> callback)
	{
		char c = nextChar(reader);

		String n = null;
		char[] a = new char[4];

		switch (c)
		{
			case '{':
				do
				{
					String[] s = new String[1];
					s[0] = n;
					readString(reader, s);
					n = s[0];
					// n is null when readString hit end of input or took its literal branch, and
					// empty for two adjacent quotes; both are rejected.
					if (StringUtil.isNullOrEmpty(n)) throw new GoogleClientException(hx.afm.Q(""));

					c = nextChar(reader);
					if (c != ':') throw new GoogleClientException(StringUtil.format(hx.afm.Q(""), BitHelper.toHex(c)));
					// A false return stops at once and leaves the rest of the object, including
					// its closing brace, unread.
					if (!callback.invoke(n)) return;

					// After the value is consumed, only a comma (next entry) or a closing brace
					// (end) may follow.
					c = nextChar(reader);

					switch (c)
					{
						case ',': break;
						case '}': return;

						default:
							throw new GoogleClientException(StringUtil.format(hx.afm.Q(""), BitHelper.toHex(c)));
					}
				}
				while (true);

			case 'N':
			case 'n':
				{
					int i = reader.read(a, 0, 3);
					if (i != 3) throw new GoogleClientException(hx.afm.Q(""));
					String text = bcj.a(new byte[0]) + c + a[0] + a[1] + a[2];
					if (!bcj.a(new byte[]{}).equals(StringUtil.toLowerCurrent(text)))
					{
						throw new GoogleClientException(StringUtil.format(hx.afm.Q(""), text));
					}
				}
				return;

			default:
				throw new GoogleClientException(StringUtil.format(hx.afm.Q(""), BitHelper.toHex(c)));
		}
	}
}
