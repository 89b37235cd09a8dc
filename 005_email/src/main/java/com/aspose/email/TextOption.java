package com.aspose.email;

class TextOption extends OptionBase implements Switchable
{
    public TextOption()
    {
        super(TEXT_OPTION_ID);
    }
    public TextOption(HeaderList headers, String value)
    {
        super(TEXT_OPTION_ID, headers);
        setValue(value);
    }

    /**
     Sets the value of the option.
	 @param value The value of the option as string.
	*/
	@Override
	protected void setValue(String value) 
	{
		this.text = value;
	}

	/**
     Gets the option value.
	 @return value The value of the option as string.
	*/
	@Override
	protected String getValue() 
	{
		return text;
	}
	private String text;

    private boolean enabled = true;
    @Override
    public boolean isEnabled()
    {
        return enabled;
    }
    @Override
    public void setEnabled(boolean value)
    {
        enabled = value;
    }


	public TextOption(String value)
	{
		super(TEXT_KIND);
		setValue(value);
	}
}
