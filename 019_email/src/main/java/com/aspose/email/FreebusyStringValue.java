/*
 * Header field whose value is a ContentTypeList. setValue parses raw text into a new list, and
 * getValue prints the list back.
 */
package com.aspose.email;

class FreebusyStringValue extends HeaderField
{
	/**
	 * Get freebusy content type list
	 * @return Content type list
	 */
	public ContentTypeList getValue12()
	{
		return value;
	}

	private ContentTypeList value;

	/**
	 * The empty constructor starts with an empty list, so getValue12 is non-null.
	 */
	public FreebusyStringValue()
	{
		super(literalUpperD);
		value = new ContentTypeList();
	}

	public FreebusyStringValue(NamedValueList parts, String rawValue)
	{
		super(literalUpperD, parts);
		// The list is built from rawValue by the overridden setValue.
		setValue(rawValue);
	}

	@Override
	protected void setValue(String value)
	{
		this.value = new ContentTypeList(value);
	}

	@Override
	protected String getValue()
	{
		return getValue12().toString();
	}
}
