/*
 * Gathers a vCard property's values into one list, first the types split at commas, then each
 * parameter in order. Duplicates are kept.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/** 
 Provides collection methods for property parameters.
*/
class ParameterCollector
{

	static List<String> collectParameterValues(VCardProperty property)
	{
		List<String> result = new List<String>();

		if (!StringHelper.isNullOrEmpty(property.getTypes()))
		{
			result.addRange(Array.toGenericList(StringHelper.split(property.getTypes(), ',')));
		}

		if (property.getParameters() != null)
		{
			for (String parameter : property.getParameters())
			{
				// Parameters starting with a fixed prefix, ignoring case, contribute only the text
				// after their first '='. Every other parameter is split whole at commas.
				if (StringHelper.startsWith(parameter, EncodedStrings.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
				{
					// If '=' is absent or at index 0, the parameter adds nothing. If '=' is at
					// index 4, the text from index 5 onward is split at commas.
					if (StringHelper.indexOf(parameter, '=') > 0)
					{
						String[] values = StringHelper.split(StringHelper.substringFrom(parameter, StringHelper.indexOf(parameter, '=') + 1), ',');
						for (String value : values)
						{
							result.addItem(value);
						}

					}

				}
				else
				{
					result.addRange(Array.toGenericList(StringHelper.split(parameter, ',')));
				}

			}

		}

		return result;
	}
}
