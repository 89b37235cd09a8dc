package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Provides a collection to represent the MIME header.
 */
class HeaderCollection2 extends NameValueCollection
{

	/**
	 * Gets the value stored under the specified key.
	 * 
	 * @param key
	 *            The key to look up.
	 * @return The stored value.
	 */
	@Override
	public String get(String key)
	{
		return super.get(key);
	}

	/**
	 * Inserts a new header into the collection. Throws if the collection is read-only.
	 * 
	 * @param key
	 *            A key that identifies the new value to add.
	 * @param value
	 *            The new value to add to the collection.
	 */
	@Override
	public void add(String key, String value)
	{
		if (this.readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}
		super.add(key, value);
		// The flag is set only after the base call returns, so a throwing base call leaves it
		// unchanged, as in set and remove.
		this.modified = true;
	}
	

	/**
	 * Returns <b>true</b> if this collection has been modified, <b>false</b> otherwise
	 * 
	 * @return Is modified
	 */
	boolean isModified()
	{
		return modified;
	}

	/**
	 * Sets whether the collection is marked as modified.
	 * 
	 * @param value
	 *            <b>true</b> to mark the collection as modified.
	 */
	void setModified(boolean value)
	{
		modified = value;
	}

	private boolean modified;
	private boolean readOnly;

	/**
	 * Sets a header in the collection. Throws if the collection is read-only.
	 * 
	 * @param key
	 *            A key that identifies the value to set.
	 * @param value
	 *            The value to store in the collection.
	 */
	@Override
	public void set(String key, String value)
	{
		if (this.readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}
		super.set(key, value);
		this.modified = true;
	}
	

	/**
	 * Removes a header from the collection. Throws if the collection is read-only.
	 * 
	 * @param key
	 *            A key that identifies the value to remove.
	 */
	@Override
	public void remove(String key)
	{
		if (this.readOnly)
		{
			throw new InvalidOperationException("The collection is read-only.");
		}
		super.remove(key);
		this.modified = true;
	}


	/**
	 * Parses the parameters.
	 * 
	 * @param headerValue
	 *            The header value.
	 * @param startIndex
	 *            The start index.
	 */
	void parseParameters(String headerValue, int startIndex)
	{
		// Reads ";name=value" pairs starting at startIndex. It returns quietly when no ';'
		// remains, nothing follows the ';', or a name has no '='. It throws FormatException for an
		// empty name, nothing significant after '=', or an unclosed quote.
		int position = startIndex;
		while (true)
		{
			int[] argIndex = {position};
			boolean result1 = !MailHeaderParser.findNextSignificant(headerValue, argIndex, false);
			int index = argIndex[0];
			if (result1)
			{
				return;
			}

			int nextDelimPos = StringArrayUtil.indexOf(headerValue, ';', index);
			if (nextDelimPos >= 0)
			{
				int scanStart = nextDelimPos;
				// skip spaces and repeated ';' to the last delimiter
				for (int j = scanStart; j < headerValue.length(); j++)
				{
					if (!(headerValue.charAt(j) == ' '))
					{
						if (headerValue.charAt(j) == ';')
						{
							// For "a; ;b=1", nextDelimPos ends on the second ';', so the name is
							// read from 'b'.
							nextDelimPos = j;
						}
						else
						{
							break;
						}
					}

				}
			}
			if (nextDelimPos < 0)
			{
				return;
			}

			index = nextDelimPos + 1;
			if (index >= headerValue.length())
			{
				return;
			}

			argIndex[0] = index;
			String parameterName = MailHeaderParser.readOptionalToken(headerValue, argIndex, null);
			index = argIndex[0];
			if (StringArrayUtil.isNullOrEmpty(parameterName))
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			nextDelimPos = StringArrayUtil.indexOf(headerValue, '=', index);
			if (nextDelimPos < 0)
			{
				return;
			}

			index = nextDelimPos + 1;
			if (index >= headerValue.length())
			{
				break;
			}

			argIndex[0] = index;
			result1 = !MailHeaderParser.findNextSignificant(headerValue, argIndex, false);
			index = argIndex[0];
			if (result1)
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			String parameterValue = null;
			if (headerValue.charAt(index) == '"')
			{
				int quotedValueStartIndex = index + 1;
				// Look for ending quote
				nextDelimPos = StringArrayUtil.indexOf(headerValue, '"', quotedValueStartIndex);
				if (nextDelimPos < 0)
				{
					throw new FormatException("An invalid character was found in header value.");
				}

				String temp =
						StringArrayUtil.substring(headerValue, quotedValueStartIndex, nextDelimPos - quotedValueStartIndex);
				parameterValue = StringArrayUtil.trim(temp, ' ', '\t', '\r', '\n');
				position = nextDelimPos + 1;
			}
			else
			{
				nextDelimPos = StringArrayUtil.indexOf(headerValue, ';', index);
				if (nextDelimPos < 0)
				{
					nextDelimPos = headerValue.length();
				}
				String temp = StringArrayUtil.substring(headerValue, index, nextDelimPos - index);

				parameterValue = StringArrayUtil.trim(temp, ' ', '\t', '\r', '\n');
				// position stays on the ';' so the next pass finds it as the delimiter.
				position = nextDelimPos;
			}
			if (parameterValue == null)
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			// This goes through add, so on a read-only collection it throws here after any earlier
			// pairs were already added.
			this.add(parameterName , parameterValue);
		}
	}
}
