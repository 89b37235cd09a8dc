/*
 * Resolved node of a fixed kind that keeps its value as plain text, with an enable switch that
 * starts off.
 */
package com.aspose.email;

class TextField extends ResolvedNode implements Switchable
{
	static final String TEXT_FIELD_KIND = StringDecoder.decode(new byte[]{});
	private String __text;
	
	public TextField()
	{
		super(TEXT_FIELD_KIND);
	}
	
	public TextField(HeaderCollection2 key, String text)
	{
		super(TEXT_FIELD_KIND, key);
		// The text goes through the overridable setValue, which stores it as is.
		setValue(text);
	}
	
	@Override
	protected void setValue(String value)
	{
		__text = value;
	}
	
	@Override
	protected String getValue()
	{
		return __text;
	}
	
	/**
	 * Starts as false, so a new field stays disabled until setEnabled(true) is called.
	 */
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
