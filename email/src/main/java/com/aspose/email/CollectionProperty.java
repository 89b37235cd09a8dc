/*
 * Content line whose value is held as a MediaTypeList: setValue parses text into a new list, and
 * getValue renders it back through the list's toString.
 */
package com.aspose.email;

class CollectionProperty extends ContentLine
{
	static final String constantUpperD = XorStringDecoder.decode(new byte[]{});
	public MediaTypeList getList()
	{
		return this.list;
	}

	private MediaTypeList list;

	public CollectionProperty()
	{
		super(constantUpperD);

		list = new MediaTypeList();
	}

	public CollectionProperty(HeaderCollection2 parent, String value)
	{
		// This constructor assigns list only through setValue, which replaces it with a list
		// parsed from value.
		super(constantUpperD, parent);

		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		list = new MediaTypeList(value);
	}

	@Override
	protected String getValue()
	{
		return getList().toString();
	}
}
