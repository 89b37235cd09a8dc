package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class TrackingStringDictionary
{
	private List<String> keys = new List<String>();
	private final Dictionary<String, String> values = new Dictionary<String, String>();

	TrackingStringDictionary()
	{
	}

	public final boolean containsKey(String key)
	{
		return values.containsKey(key);
	}

	/** 
	 Gets the value of parsed parameters. Keys are case insensitive. Do not allow adding new values. If a key is not found, the value returned is null
	*/
	public final String get_Item(String index)
	{
		index = StringUtil.normalizeKey(index);
		if (!values.containsKey(index))
		{
			return null;
		}

		return values.get_Item(index);
	}
	public final void set_Item(String index, String value)
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}
		//keep the original, non-normalized key in the keys collection.
		if (!keys.containsItem(index))
		{
			keys.addItem(index);
		}
		index = StringUtil.normalizeKey(index);
		values.set_Item(index, value);

		modified = true;
	}

	/** 
	 Indicates whether this collection is modified
	 
	*/
	private boolean modified;
	final boolean isModified()
	{
		return modified;
	}
	final void setModified(boolean value)
	{
		modified = value;
	}

	/** 
	 Indicates whether this collection is read-only
	 
	*/
	private boolean readOnly;
	public final Iterable<String> getKeys()
	{
		return keyList();
	}

	List<String> keyList()
	{
		return keys;
	}

	public final void add(String key, String value)
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}
		//set string representation first.
		keys.addItem(key);
		key = StringUtil.normalizeKey(key);
		values.addItem(key, value);

		modified = true;
	}

	/** 
	 Removes all keys and values from the dictionary.
	 
	*/
	public final void clear()
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}
		values.clear();
		keys = new List<String>();

		modified = true;
	}

	public final void remove(String key)
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}
		values.removeItemByKey(StringUtil.normalizeKey(key));

		keys.removeItem(key);
		modified = true;
	}

	// Parses ';'-separated name=value parameters beginning at the given position.
	final void parseParameters(String text, int start)
	{
		while (true)
		{
			String token;
			int[] position = { start };
			boolean failed = !DateTimeStringifier.tryParseToken(text, position, false);
			int index = position[0];
			if (failed)
			{
				break;
			}

			index = StringUtil.indexOf(text, ';', index);
			if (index >= 0)
			{
				// skip spaces and repeated semicolons after the separator
				for (int j = index; j < text.length(); j++)
				{
					char c = text.charAt(j);
					if (c == ' ')
					{
						continue;
					}

					if (c != ';')
					{
						break;
					}

					index = j;
				}

			}

			if (index < 0 || ++index >= text.length())
			{
				break;
			}
			position[0] = index;

			token = DateTimeStringifier.parseToken(text, position, (TextBuilder) null);
			start = position[0];

			if (StringUtil.hasInvalidChar(token))
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			index = StringUtil.indexOf(text, '=', start);
			if (index < 0)
			{
				break;
			}

			if ((++index) >= text.length())
			{
				break;
			}
			position[0] = index;

			failed = !DateTimeStringifier.tryParseToken(text, position, false);
			index = position[0];
			if (failed)
			{
				throw new FormatException("An invalid character was found in header value.");
			}
			//value can be in quotes ("value2") or without quotes (value2)
			String value2;
			if (text.charAt(index) == '"')
			{
				index += 1;
				start = StringUtil.indexOf(text, '"', index);
				if (start < 0)
				{
					start = text.length();
				}

				value2 = StringUtil.trimChars(StringUtil.substring(text, index, start - index), new char[]{});

				start++;
			}
			else
			{
				start = StringUtil.indexOf(text, ';', index);
				if (start < 0)
				{
					start = text.length();
				}

				value2 = StringUtil.trimChars(StringUtil.substring(text, index, start - index), new char[]{});
			}

			this.set_Item(token, value2);
		}
	}
}
