package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * The dictionary object that contains the string value which disclose the changes while reading and writing the header.
 * 
 */
public class TrackingStringDictionary
{
	// Dictionary to hold string key and values
	private List<String> keyOrder;
	private final Dictionary<String, String> values = new Dictionary<String, String>();
	private boolean modified;
	private boolean readOnly;

	TrackingStringDictionary()
	{
		keyOrder = new List<String>();
	}

	/**
	 * Gets a value indicating whether the collection contains a header with the specified name.
	 */
	public final boolean containsKey(String name)
	{
		return values.containsKey(name);
	}

	/**
	 * Gets or sets a string value for a header.
	 * 
	 * @param index
	 *            - The name of the header
	 * @return The header value
	 */
	public final String get_Item(String index)
	{
		// Return null if the key is not present
		index = StringHelper.toLower(index);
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
		if (!keyOrder.containsItem(index))
		{
			keyOrder.addItem(index);
		}
		index = StringHelper.toLower(index);
		values.set_Item(index, value);
		modified = true;
	}

	final boolean isModified()
	{
		return modified;
	}

	final void setModified(boolean value)
	{
		modified = value;
	}

	public final Iterable<String> getKeys()
	{
		return getKeyList();
	}

	List<String> getKeyList()
	{
		return keyOrder;
	}

	public final void add(String name, String value)
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}
		// Remember the key in insertion order
		keyOrder.addItem(name);
		name = StringHelper.toLower(name);
		values.addItem(name, value);
		modified = true;
	}

	public final void clear()
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}
		values.clear();
		keyOrder = new List<String>();
		modified = true;
	}

	public final void remove(String name)
	{
		if (readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}
		values.removeItemByKey(StringHelper.toLower(name));
		keyOrder.removeItem(name);
		modified = true;
	}

	/**
	 * Parses semicolon-separated name=value parameters, starting at the given index, and stores each of them.
	 * Quoted values are read up to the closing quote.
	 */
	final void parseParameters(String value, int startIndex)
	{
		String paramName;
		String unquotedValue;

		int localPos = startIndex;
		int[] forRefPos = new int[1];

		while (true)
		{
			forRefPos[0] = localPos;
			boolean breakVal = !DateTimeStringifier.skipWhiteSpace(value, forRefPos, false);
			localPos = forRefPos[0];
			if (breakVal)
			{
				break;
			}
			int semicolon = StringHelper.indexOf(value, ';', localPos);
			if (semicolon >= 0)
			{
				// Skip over any run of spaces and semicolons, keeping the last semicolon
				for (int spos = semicolon; spos < value.length(); ++spos)
				{
					if (value.charAt(spos) != ' ')
					{
						if (value.charAt(spos) != ';')
						{
							break;
						}
						semicolon = spos;
					}
				}
			}
			if (semicolon < 0)
			{
				break;
			}
			localPos = semicolon + 1;
			if (localPos >= value.length())
			{
				break;
			}
			forRefPos[0] = localPos;
			paramName = DateTimeStringifier.readToken(value, forRefPos, (TextBuffer) null);
			localPos = forRefPos[0];
			if (StringHelper.isNullOrEmpty(paramName))
			{
				throw new FormatException("An invalid character was found in header value.");
			}
			int equal = StringHelper.indexOf(value, '=', localPos);
			if (equal < 0)
			{
				break;
			}
			localPos = equal + 1;
			if (localPos >= value.length())
			{
				break;
			}
			forRefPos[0] = localPos;
			breakVal = !DateTimeStringifier.skipWhiteSpace(value, forRefPos, false);
			int epos = forRefPos[0];
			if (breakVal)
			{
				throw new FormatException("An invalid character was found in header value.");
			}
			if (value.charAt(epos) == '"')
			{
				localPos = epos + 1;
				int endQuoteIndex = StringHelper.indexOf(value, '"', localPos);
				if (endQuoteIndex < 0)
				{
					endQuoteIndex = value.length();
				}
				unquotedValue = StringHelper.trimChars(StringHelper.substring(value, localPos, endQuoteIndex - localPos), new char[] {  });
				localPos = endQuoteIndex + 1;
			}
			else
			{
				localPos = epos;
				int endQuoteIndex = StringHelper.indexOf(value, ';', localPos);
				if (endQuoteIndex < 0)
				{
					endQuoteIndex = value.length();
				}
				unquotedValue = StringHelper.trimChars(StringHelper.substring(value, localPos, endQuoteIndex - localPos), new char[] {  });
				localPos = endQuoteIndex;

			}
			set_Item(paramName, unquotedValue);

		}
	}
}
