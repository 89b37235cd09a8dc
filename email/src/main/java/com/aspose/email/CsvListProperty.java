/*
 * Content line whose value is a CsvList. Setting the value parses a new list, and reading it
 * prints the current list back as comma-separated text.
 */
package com.aspose.email;

class CsvListProperty extends ContentLine
{
	static final String LIST_PROPERTY = StringDecoder.decode(new byte[]{});

	private CsvList list;

	public CsvListProperty()
	{
		super(LIST_PROPERTY);

		list = new CsvList();
	}

	public CsvListProperty(String value)
	{
		super(LIST_PROPERTY);

		setValue(value);
	}

	public CsvListProperty(HeaderCollection2 parameters, String value)
	{
		super(LIST_PROPERTY, parameters);

		setValue(value);
	}

	/**
	 * Keeps the given list reference, so later changes to that list show up in getValue.
	 */
	public CsvListProperty(CsvList list)
	{
		super(LIST_PROPERTY);

		this.list = list;
	}

	@Override
	protected void setValue(String value)
	{
		list = new CsvList(value);
	}

	public final CsvList getList()
	{
		return list;
	}

	@Override
	protected String getValue()
	{
		return getList().toString();
	}

}
