package com.aspose.email;

class UnquotedEnum extends EnumBase
{
	private final String value;
	
	public UnquotedEnum(String value)
	{
		super(TYPE_NAME);
		
		this.value = ContentLine.unquote(value);
	}
	
	@Override
	protected String getValue()
	{
		return this.value;
	}
}
