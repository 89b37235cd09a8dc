package com.aspose.email;

class VersionProperty extends ContentLine
{
	private DispositionHeader version;

	public DispositionHeader getVersion()
	{
		return version;
	}

	public VersionProperty()
	{
		super(ContentLine.constantUpperV);
		this.version = new DispositionHeader(DispositionHeader.KEY_FOUR, 1);
	}

	public VersionProperty(ItemCollection list, String data)
	{
		super(ContentLine.constantUpperV, list);
		setValue(data);
	}

	@Override
	protected void setValue(String value)
	{
		this.version = new DispositionHeader(value);
	}

	@Override
	protected String getValue()
	{
		return getVersion().toString();
	}
}
