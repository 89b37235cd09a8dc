package com.aspose.email;

class FlaggedTextProperty extends ContentLine implements FlagHolder
{
	static final String FLAGGED_TEXT_PROPERTY = StringDecoder.decode(new byte[]{});
	private String text;

	public FlaggedTextProperty()
	{
		super(FLAGGED_TEXT_PROPERTY);
	}

	/** Initializes a new instance of the FlaggedTextProperty class.
		
		@param value The property value. */
	public FlaggedTextProperty(String value)
	{
		super(FLAGGED_TEXT_PROPERTY);

		setValue(value);
	}

	/** Initializes a new instance of the FlaggedTextProperty class.
		
		@param parent The host object.
		@param value The property value. */
	public FlaggedTextProperty(HeaderCollection2 parent, String value)
	{
		super(FLAGGED_TEXT_PROPERTY, parent);

		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		this.text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}

	private boolean flagged = false;

	@Override
	public boolean isFlagged()
	{
		return flagged;
	}

	@Override
	public void setFlagged(boolean flagged)
	{
		this.flagged = flagged;
	}
}
