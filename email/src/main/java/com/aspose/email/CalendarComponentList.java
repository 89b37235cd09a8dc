/*
 * A list of CalendarComponent objects with name lookup. findByName returns the first match or
 * null, filterByName copies all matches into a new list in their original order, and toString
 * joins each component's text with no separator.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;

class CalendarComponentList extends ArrayList
{
	public CalendarComponentList()
	{
	}

	@Override public String toString()
	{
		StringBuilderWriter out = new StringBuilderWriter();

		IEnumerator enumerator = iterator();
		while (enumerator.hasNext())
			out.append(enumerator.next().toString());

		return out.toString();
	}

	public CalendarComponent findByName(String name)
	{
		IEnumerator enumerator = iterator();
		while (enumerator.hasNext())
		{
			CalendarComponent property = (CalendarComponent)enumerator.next();
			if (StringArrayUtil.equals(property.getName(), name))
				return property;
		}

		return null;
	}

	public CalendarComponentList filterByName(String name)
	{
		CalendarComponentList list = new CalendarComponentList();
		IEnumerator enumerator = iterator();
		while (enumerator.hasNext())
		{
			CalendarComponent property = (CalendarComponent) enumerator.next();
			if (StringArrayUtil.equals(property.getName(), name))
				list.addProperty(property);
		}

		return list;
	}

	public boolean addProperty(CalendarComponent item)
	{
		// Reports success as true whenever the base list returns a non-negative index.
		return super.addItem(item) >= 0;
	}

	@Override
	public int addItem(Object item)
	{
		// The cast makes adding any object that is not a CalendarComponent fail with
		// ClassCastException before it reaches the list.
		return super.addItem((CalendarComponent) item);
	}
}
