/*
 * Turns the parameter text and extensions of a ContactPropertyEntry into a flat list of values,
 * then maps those values onto a bit mask. getTypeFlags calls getParameterValues and ORs together
 * the bits of every value found in a fixed name table.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class MapiEntryNames
{

	static List<String> getParameterValues(
			ContactPropertyEntry entry)
	{

		List<String> values = new List<String>();
		if (!StringHelper.isNullOrEmpty(entry.getParameters()))
		{

			// Parameters are split on commas into separate values, ahead of any values taken from
			// extensions.
			values.addRange(
					Array.toGenericList(StringHelper.split(entry.getParameters(),
							',')));
		}

		if (entry.getExtensions() != null)
		{

			for (String param : entry.getExtensions())
			{

				// For an extension starting with the prefix tested here, only the text after the
				// first '=' is split on commas: name=a,b adds a and b. One with no '=' or with '='
				// first adds nothing. Other extensions are split on commas whole.
				if (StringHelper.startsWith(param,
						StringDecoder.decodeString(new byte[] {}),
						StringComparison.OrdinalIgnoreCase))
				{

					if (StringHelper.indexOfChar(param, '=') > 0)
					{

						String[] parts = StringHelper.split(
								StringHelper.substring(param,
										StringHelper.indexOfChar(param, '=') + 1),
								',');

						for (String part : parts)
						{

							values.addItem(part);
						}

					}

					continue;
				}

				else
				{

					values.addRange(Array.toGenericList(StringHelper.split(param, ',')));
				}

			}

		}

		return values;
	}

	static int getTypeFlags(ContactPropertyEntry entry)
	{

		int flags = 0;
		// Seven names map to single bits from 1 to 64, so different matches never collide; the
		// table is rebuilt on every call.
		Dictionary<String, Integer> dictionary = new Dictionary<String, Integer>();
		dictionary.addItem(StringDecoder.decodeString(new byte[] {}), 2);
		dictionary.addItem(StringDecoder.decodeString(new byte[] {}), 32);
		dictionary.addItem(StringDecoder.decodeString(new byte[] {}), 16);
		dictionary.addItem(StringDecoder.decodeString(new byte[] {}), 1);
		dictionary.addItem(StringDecoder.decodeString(new byte[] {}), 4);
		dictionary.addItem(StringDecoder.decodeString(new byte[] {}), 64);
		dictionary.addItem(StringDecoder.decodeString(new byte[] {}), 8);

		// Get values
		List<String> vals = getParameterValues(entry);
		if (vals != null)
		{

			for (String val : vals)
			{

				// Values are upper-cased before lookup, and a repeated value only sets the same
				// bit again: values matching the keys for 2 and 32 give 34.
				if (!StringHelper.isNullOrEmpty(val)
						&& dictionary.containsKey(StringHelper.toUpper(val)))
				{

					flags |= dictionary.get_Item(StringHelper.toUpper(val));
				}

			}

		}

		return flags;
	}

}
