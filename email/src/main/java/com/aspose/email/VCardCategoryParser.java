/*
 * Collects category strings from a vCard property. The value, split on commas, comes first, then
 * each parameter in order. A parameter that starts with a fixed prefix, ignoring case, contributes
 * only the comma-split text after its first '='. Any other parameter is split on commas whole.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class VCardCategoryParser {
	static List parseCategories(VCardProperty property) {
		List categories = new List();
		if (!StringUtils.isNullOrEmpty(property.getValue())) {
			categories.addRange(Array.toGenericList(StringUtils.split(property.getValue(), (char) 44)));
		}

		if (property.getParameters() != null) {
			Iterator iterator = java.util.Arrays.asList(property.getParameters()).iterator();

			while (iterator.hasNext()) {
				String parameter;
				if (StringUtils.startsWith(parameter = (String) iterator.next(), XorStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)) {
					// only the comma-separated part after '=' is taken
					if (StringUtils.indexOf(parameter, (char) 61) > 0) {
						String[] values;
						// The text after the first '=' is split on commas, so a matching parameter
						// ending in "=a,b" adds "a" and "b".
						String[] valuesAlias = values = StringUtils.split(StringUtils.substring(parameter, StringUtils.indexOf(parameter, (char) 61) + 1), (char) 44);
						String[] items = values;
						int count = values.length;

						for (int index = 0; index < count; ++index) {
							categories.addItem(items[index]);
						}
					}
				} else {
					// Nothing filters the list, so a category found both in the value and in a
					// parameter appears twice.
					categories.addRange(Array.toGenericList(StringUtils.split(parameter, (char) 44)));
				}
			}
		}

		return categories;
	}
}
