package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Reads the TYPE values of a vCard line.
 */
class VCardTypeHelper
{
	/**
	 * The TYPE values of the line, in order (both "TYPE=HOME,WORK" and the bare vCard 2.1 form); empty when it has none.
	 */
	static List<String> getTypes(VCardProperty property)
	{
		List<String> types = new List<String>();
		String joined = property == null ? null : property.getTypes();
		if (joined != null && joined.length() > 0)
		{
			for (String type : joined.split(","))
			{
				types.addItem(type);
			}
		}
		return types;
	}
}
