package com.aspose.email;

class ExtendedPropertyList extends ListPropertyBase
{
	public ExtendedPropertyList()
	{
		super(EXTENDED_LIST);
	}

	public ExtendedPropertyList(HeaderCollection2 headers)
	{
		super(EXTENDED_LIST, headers);
	}
}
