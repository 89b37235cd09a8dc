/*
 * Gathers a property's comma separated values into one list, first from its types text and then
 * from its parameters, in order. A parameter that starts with one prefix, compared ignoring case,
 * adds only the comma separated part after its first '=' and adds nothing without one. Every other
 * parameter is split on commas as a whole.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class VCardPropertyValues
{
	/**
	 * Collects the comma separated parameter values of the property.
	*/
	static List<String> getValues(VCardProperty property)
	{
		List<String> list = new List<String>();

		// Null or empty types text adds nothing to the list.
		if (!StringHelper.isNullOrEmpty(property.getTypes()))
		{
			list.addRange(Array.toGenericList(StringHelper.split(property.getTypes(), ',')));
		}

		if (property.getParameters() != null)
		{
			for (String extension : property.getParameters())
			{
				if (StringHelper.startsWith(extension, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase))
				{
					if (StringHelper.indexOf(extension, '=') > 0)
					{
						String[] values = StringHelper.split(StringHelper.substring(extension, StringHelper.indexOf(extension, '=') + 1), ',');
						for (String value : values)
						{
							list.addItem(value);
						}
					}
				}
				else
				{
					String[] values = StringHelper.split(extension, ',');
					list.addRange(Array.toGenericList(values));
				}
			}
		}

		return list;
	}
}
