/*
 * Header field under a fixed key that carries a raw text value plus an enabled flag for
 * FlagHolder; the flag starts false and does not depend on the text.
 */
package com.aspose.email;

class FlaggedTextField extends HeaderField implements FlagHolder
{
    private static final String flaggedTextKey = StringDecoder.decode(new byte[]{});

	public FlaggedTextField()
	{
		super(flaggedTextKey);
	}

	public FlaggedTextField(NamedValueList value, String literal)
	{
		super(flaggedTextKey, value);
		setValue(literal);
	}

	@Override
	protected void setValue(String value)
	{
		text = value;
	}
	private String text;

	@Override
	protected String getValue()
	{
		return text;
	}
	private boolean enabled = false;

	@Override
	public boolean getEnabled()
	{
		return enabled;
	}

	@Override
	public void setEnabled(boolean value)
	{
		enabled = value;
	}
}
