/*
 * A content line named stringConstCapT whose value is held as a CsvList. setValue parses text into
 * a new CsvList, and getValue renders it back with toString. The default constructor starts with
 * an empty CsvList.
 */
package com.aspose.email;

class ModelItem extends ContentLine
{
	public ModelItem()
	{
		super(stringConstCapT);
		model = new CsvList();
	}

	public ModelItem(HeaderCollection2 headers, String value)
	{
		super(stringConstCapT, headers);
		setValue(value);
	}

	public ModelItem(CsvList model)
	{
		super(stringConstCapT);
		this.model = model;
	}

	@Override
	protected void setValue(String value)
	{
		model = new CsvList(value);
	}

	private CsvList model;

	public final CsvList getModel()
	{
		return model;
	}

	@Override
	protected String getValue()
	{
		return getModel().toString();
	}
}
