package com.aspose.email;

class ModelItem extends ContentLine
{
	public ModelItem()
	{
		super(stringConstCapT);
		model = new CommaSeparatedList3();
	}

	public ModelItem(HeaderCollection2 headers, String value)
	{
		super(stringConstCapT, headers);
		setValue(value);
	}

	public ModelItem(CommaSeparatedList3 model)
	{
		super(stringConstCapT);
		this.model = model;
	}

	@Override
	protected void setValue(String value)
	{
		model = new CommaSeparatedList3(value);
	}

	private CommaSeparatedList3 model;

	public final CommaSeparatedList3 getModel()
	{
		return model;
	}

	@Override
	protected String getValue()
	{
		return getModel().toString();
	}
}
