package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/*package*/ abstract class CalendarComponent
{
	static final String openingKeyword = zbpi.a(new byte[]{});
	static final String closingKeyword = zbpi.a(new byte[]{});
	static final String firstKind = zbpi.a(new byte[]{});
	static final String secondKind = zbpi.a(new byte[]{});
	static final String thirdKind = zbpi.a(new byte[]{});
	static final String fourthKind = zbpi.a(new byte[]{});
	static final String fifthKind = zbpi.a(new byte[]{});
	static final String sixthKind = zbpi.a(new byte[]{});
	static final String seventhKind = zbpi.a(new byte[]{});
	private final String name;
	public String getName()
	{
		return name;
	}
	
	private final PropertyList propertyList;
	
	protected CalendarComponent(String name)
	{
		this(name, new PropertyList());
	}
	
	protected CalendarComponent(String name, PropertyList properties)
	{
		this.name = name;
		this.propertyList = properties != null ? properties : new PropertyList();
	}
	
	@Override
	public String toString()
	{
		TextBuilder text = new TextBuilder();
		text.append(openingKeyword);
		text.append(':');
		text.append(this.getName());
		text.append(CalendarSyntax.lineTerminator);
		text.append(this.getPropertyList());
		text.append(closingKeyword);
		text.append(':');
		text.append(this.getName());
		text.append(CalendarSyntax.lineTerminator);
		return text.toString();
	}
	
	public final PropertyList getPropertyList()
	{
		return propertyList;
	}
	
	public final PropertyList getProperties(String name)
	{
		return getPropertyList().findAll(name);
	}
	
	public final PropertyBase getProperty(String name)
	{
		return getPropertyList().find(name);
	}
}
