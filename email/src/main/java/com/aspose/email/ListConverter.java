/*
 * Copies every item of an Iterable, in iteration order, into a new List.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class ListConverter
{
	static List toList(Iterable source)
	{
		List list = new List();
		for (Object item : source)
			list.add(item);
		return list;
	}
}
