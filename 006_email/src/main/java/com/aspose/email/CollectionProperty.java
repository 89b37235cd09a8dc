package com.aspose.email;

class CollectionProperty extends ContentLine
{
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

	public CollectionProperty(ItemList parent, String value)
	{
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
