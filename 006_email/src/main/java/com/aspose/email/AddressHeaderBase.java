/*
 * Holds a content line whose value is an AddressList. setValue parses text into a fresh list, and
 * getValue renders the current list back through TextEscaper.
 */
package com.aspose.email;

abstract class AddressHeaderBase extends ContentLine
{
	private AddressList list;

	public AddressList getList()
	{
		return list;
	}

	private com.aspose.email.TimeZoneInfo2 charset;

	protected AddressHeaderBase(String name)
	{
		super(name);
		this.list = new AddressList(VCardStringEnum.DATE_TIME);
	}

	protected AddressHeaderBase(String name, AttributeSet attributes)
	{
		super(name, attributes);
	}

	protected AddressHeaderBase(String name, AddressList list)
	{
		super(name);
		this.list = list;
	}

	@Override
	protected void setValue(String value)
	{
			// Builds a new list on every call, dropping earlier entries; the VALUE_TYPE attribute
			// decides how each comma token is parsed.
			this.list = new AddressList(value, (VCardStringEnum)this.getAttribute(HeaderField.VALUE_TYPE), charset);
	}

	@Override
	protected String getValue()
	{
		return TextEscaper.toStringOrEmpty(list);
	}
}
