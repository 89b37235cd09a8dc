package com.aspose.email;

class TextField extends ResolvedNode implements Switchable
{
	private String __text;
	
	public TextField()
	{
		super(TEXT_FIELD_KIND);
	}
	
	public TextField(NodePath key, String text)
	{
		super(TEXT_FIELD_KIND, key);
		setText(text);
	}
	
	@Override
	protected void setText(String value)
	{
		__text = value;
	}
	
	@Override
	protected String getText()
	{
		return __text;
	}
	
	private boolean __enabled = false;
	
	/**
	 Gets a value indicating whether the field is enabled.
	 
	 @return True if enabled.
	*/
	@Override
	public boolean isEnabled()
	{
		return __enabled;
	}
	
	@Override
	public void setEnabled(boolean value)
	{
		__enabled = value;
	}
}
