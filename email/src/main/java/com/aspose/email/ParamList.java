/*
 * Keeps calendar parameters in insertion order and looks them up by name, ignoring case (the
 * compare calls pass true). filter, replace and removeByName build on that name match, parse
 * builds a list from "name=value" pieces, and toString writes the list back out as ';'-prefixed
 * text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.collections.ArrayLists;

import java.util.ArrayList;
import java.util.Iterator;

class ParamList
{

	private ArrayList items;

	public ParamList()
	{
		this(false);
	}

	/**
	 * The seed argument has no effect; both constructors give an empty list.
	 */
	ParamList(boolean seed)
	{
		items = new ArrayList();
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		Iterator iterator = items.iterator(); 

		while (iterator.hasNext())
		{
			// Each parameter is preceded by ';', so the result can be appended directly after a
			// property name; an empty list gives "".
			builder.append(';');
			builder.append(iterator.next().toString());
		}				

		return builder.toString();
	}

	public CalendarParameter find(String paramName)
	{
		for (CalendarParameter param : (ArrayList<CalendarParameter>) items )
		{
			if (StringHelper.compare(paramName, param.getName(), true) == 0)
				return param;
		}
		return null;
	}

	public ParamList filter(String paramName)
	{
		ParamList result = new ParamList();

		for (CalendarParameter param : (ArrayList<CalendarParameter>) items )
		{
			if (StringHelper.compare(param.getName(), paramName, true) == 0)
				result.add(param);
		}
		return result;
	}

	public boolean add(CalendarParameter param)
	{
		int idx = ArrayLists.append(items, param);
		return idx >= 0;
	}

	// removes all parameters with the same name, then adds the given one
	public boolean replace(CalendarParameter param)
	{
		boolean result = false;

		if (param != null)
		{
			ParamList paramList = filter(param.getName());

			Iterator iterator = paramList.iterator();

			while (iterator.hasNext())
			{
				CalendarParameter toRemove = (CalendarParameter)iterator.next();

				remove(toRemove);
			}              

			result = add(param);
		}

		return result;
	}

	public Iterator iterator()
	{
		return items.iterator(); 
	}

	public boolean remove(CalendarParameter param)
	{
		boolean removed = items.contains(param);

		items.remove(param);

		return removed;
	}

	public CalendarParameter removeByName(String paramName)
	{
		CalendarParameter param = null;

		int idx = -1;

		for (int i = 0; i < items.size(); i ++)
		{
			param = (CalendarParameter)items.get(i);

			if (StringHelper.compare(param.getName(), paramName, true) == 0)
			{
				idx = i;
				break;
			}
		}

		if (idx > -1)
			items.remove(idx);

		return param;
	}

	static ParamList parse(String[] paramPieces)
	{
		ParamList result = new ParamList();

		java.util.function.BiFunction<String, String, CalendarParameter> factory = CalendarLine::createParameter;

		for (String piece : paramPieces)
		{
			if (StringHelper.isNullOrEmpty(piece)) continue;

			CalendarParameter param = null;

			// Splits at the first '=', so "A=b=c" gives name "A" and value "b=c". Both "A=" and
			// "A" give an empty value, and null or empty pieces are skipped.
			int sep = piece.indexOf('=');

			if (sep < 0)
				param = factory.apply(piece, "");
			else if (sep >= 0 && sep < piece.length() - 1)
				param = factory.apply(piece.substring(0, 0 + sep), piece.substring(sep + 1));
			else
				param = factory.apply(piece.substring(0, 0 + sep), "");

			result.add(param);
		}

		return result;
	}
}
