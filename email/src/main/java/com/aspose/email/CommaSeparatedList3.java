/*
 * Holds a comma-separated property value as a list of DateTimeValue2 items. Each added item is
 * normalised by kind: with KNOWN_NAME_4 it stays a plain date, and otherwise it becomes a
 * DateTimeWithZone given either UTC or the list's zone context. The string constructor splits on
 * commas and builds items the same way. toString joins them again with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class CommaSeparatedList3 extends List
{
	private VCardKnownName kind;
	private ClientSession context;
	private boolean privateFlagged;
	
	public CommaSeparatedList3()
	{
	}
	
	public CommaSeparatedList3(VCardKnownName kind)
	{
		this(kind, null);
	}
	
	public CommaSeparatedList3(VCardKnownName kind, ClientSession context)
	{
		this.kind = kind;
		this.context = context;
	}
	
	/**
	 * Null value is rejected. Each token is parsed as a plain date when kind is KNOWN_NAME_4, and
	 * as a zoned date with context otherwise.
	 */
	public CommaSeparatedList3(String value, VCardKnownName kind, ClientSession context)
	{
		this(kind, context);
		Checks.checkNotNull(value, StringDecoder.decode(new byte[]{}));
		CharTokenizer tokenizer = new CharTokenizer(value, ",");
		while (tokenizer.hasMoreTokens())
		{
			if (VCardKnownName.KNOWN_NAME_4.isSameAs(this.kind))
				addValue(new DateTimeValue2(DateTimeWithZone.parseDateTime(tokenizer.nextToken()).Clone()));
			else
				addValue(new DateTimeWithZone(tokenizer.nextToken(), context));
		}
	}
	
	public VCardKnownName getKind()
	{
		return kind;
	}
	
	public boolean isFlagged()
	{
		return privateFlagged;
	}
	
	public ClientSession getContext()
	{
		return context;
	}
	
	@Override
	public String toString()
	{
		ItemTarget builder = new ItemTarget();
		Iterator iterator = iterator();
		while (iterator.hasNext())
		{
			// Each item is cast to DateTimeValue2, so the list must only hold that type. add and
			// addValue make sure of this.
			builder.append((DateTimeValue2) iterator.next()).append(',');
		}
		
		// Removing the last unneeded comma
		if (builder.length() > 0)
			return builder.substring(0, builder.length() - 1);
		return builder.toString();
	}
	
	public final boolean addValue(DateTimeValue2 value)
	{
		Checks.checkNotNull(value, StringDecoder.decode(new byte[]{}));
		
		// Converting value to the Flagged or to the Unflagged.
		DateTimeWithZone zoned ;
		// A zoned value is changed in place, made UTC when flagged or given the context zone
		// otherwise, and then stored as it is.
		if ((zoned = ResponseCodeFormatter.tryCast(value, DateTimeWithZone.class)) != null)
		{
			if (isFlagged())
				zoned.setUtc(true);
			else
				zoned.setTimeZone(getContext());
		}
		else if (!VCardKnownName.KNOWN_NAME_4.isSameAs(getKind()))
		{
			// Wrapping a plain value into a zoned one.
			DateTimeWithZone converted = new DateTimeWithZone(value.getDateTime().Clone());
			converted.setTimeZone(getContext());
			
			super.addItem(converted);
			return true;
		}
		super.addItem(value);
		return true;
	}
	
	@Override
	public boolean add(Object item)
	{
		// Sends generic adds through addValue so every item is normalised. A non-DateTimeValue2
		// item throws ClassCastException.
		return addValue(((DateTimeValue2) item));
	}
}
