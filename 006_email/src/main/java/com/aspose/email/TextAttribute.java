package com.aspose.email;

class TextAttribute extends ContentLine implements Completable
{
	private String text;
	private boolean enabled = true;
	public TextAttribute()
	{
		super(textAttributeKind);
	}
	
	public TextAttribute(ParameterCollection parameters, String value)
	{
		super(textAttributeKind, parameters);
		setValue(value);
	}
	
	@Override
	protected void setValue(String value)
	{
		text = value;
	}
	
	@Override
	protected String getValue()
	{
		return text;
	}
	
	@Override
	public boolean isDone()
	{
		return enabled;
	}

	@Override
	public void setDone(boolean value)
	{
		enabled = value;
	}
}
