package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;

class NameValueUtil
{
	/// Gets value by its name from list of name-value pairs. Case-insensitive.
	// nameValues - list of NameValue pairs
	// name - name string to find associated value
	// returns associated value or null (if not found)
	public static String findValue(List<NameValuePair> nameValues, String name)
	{
		if ((nameValues == null) || (name == null))
		{
			return null;
		}
		for (NameValuePair nameValue : nameValues)
		{
			if (name.equalsIgnoreCase(nameValue.getName()))
			{
				return nameValue.getValue();
			}
		}
		return null;
	}

	/// Checks whether list of name-value pairs contains name. Case-insensitive.
	// nameValues - list of NameValue pairs
	// name - name string to check
	// returns true when name-value list contains name, otherwise false
	public static boolean containsName(List<NameValuePair> nameValues, String name)
	{
		if ((nameValues == null) || (name == null))
		{
			return false;
		}
		for (NameValuePair itemName : nameValues)
		{
			if (name.equalsIgnoreCase(itemName.getName()))
			{
				return true;
			}
		}
		return false;
	}

	/// Removes name-value items by its name from list of name-value pairs.
	// Does nothing when no name-value item with given name is included within given list.
	// nameValues - list of NameValue pairs
	// name - name string to find items to be removed
	// returns number of removed items
	public static int removeByName(List<NameValuePair> nameValues, String name)
	{
		int removedCount = 0;

		for (int i = nameValues.size() - 1; i >= 0; i--)
		{
			if (StringHelper.areEqual(nameValues.get_Item(i).getName(), name, StringComparison.OrdinalIgnoreCase))
			{
				nameValues.removeAt(i);
				removedCount++;
			}
		}
		return removedCount;
	}


}
