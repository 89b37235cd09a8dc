/*
 * Holds a comma-separated list of date or date-time properties, parsed from text and written back
 * with commas. Each token is parsed according to the context parameters and stored through add,
 * which accepts only DateValueProperty items.
 */
package com.aspose.email;

import java.util.ArrayList;

/**
 * Comma-separated list of date or date-time values.
 */
final class CommaList2 extends ArrayList 
{
	private ParamSet context;
	private ConfigInfo settings;

	public CommaList2() 
	{
	}

	public CommaList2(ParamSet context) 
	{
		this(context, null);
	}

	private CommaList2(ParamSet context, ConfigInfo settings) 
	{
		this.context = context;
		this.settings = settings;
	}

	public CommaList2(String value, ParamSet context, ConfigInfo settings) 
	{
		this(context, settings);
		for (TextTokenizer st = new TextTokenizer(value, ","); st.hasMoreTokens();) 
		{
			// With a DATE value context, only the date part of each parsed token is kept;
			// otherwise the token becomes a DateTimeProperty built with the given settings.
			if (ParamSet.DATE_VALUE.matches(this.context)) 
			{
				DateValueProperty p = new DateValueProperty(DateTimeProperty.parseDateTime(st.nextToken()).getDate());
				if (p instanceof DateTimeProperty) 
				{
					((DateTimeProperty)p).setTimeZone(this.settings);
				}
				else if (!ParamSet.DATE_VALUE.matches(this.context)) 
				{
					p = new DateTimeProperty(p.getDateTime().getDate());
					((DateTimeProperty)p).setTimeZone(this.settings);
				}
				add(p);
			}
			else 
			{
				DateTimeProperty dtProp = new DateTimeProperty(st.nextToken(), settings);
				add(dtProp);
			}
		}
	}

	public final String toString() 
	{
		StringBuffer buf = new StringBuffer();
		for (java.util.Iterator iterator = super.iterator(); iterator.hasNext();) 
		{
			Object o = iterator.next();
			buf.append(o).append(',');
		}

		// Drops the trailing comma: items a and b build "a,b," and return "a,b"; an empty list
		// returns an empty string.
		return (buf.length() > 0) ? buf.substring(0, 0 + (buf.length() - 1)) : buf.toString();
	}

	public final boolean add(Object o) 
	{
		if (o instanceof DateValueProperty) 
		{
			return super.add(o);
		}
		throw new com.aspose.ms.System.IllegalArgumentException("Argument not a " + DateValueProperty.class.getName());
	}
}
