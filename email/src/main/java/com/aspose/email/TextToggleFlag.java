/*
 * A ContentLine with a fixed decoded kind and a text value that also carries a done flag for
 * Completable. The flag starts true, and isDone and setDone read and write it.
 */
package com.aspose.email;

class TextToggleFlag extends ContentLine implements Completable
{
	private static final String TOGGLE_TEXT_KIND = StringDecoder.decode(new byte[]{});
	private String text;
	private boolean enabled = true;

	public TextToggleFlag()
	{
		super(TOGGLE_TEXT_KIND);
	}
	public TextToggleFlag(HeaderCollection2 parameters, String value)
	{
		super(TOGGLE_TEXT_KIND, parameters);
		// Stores the value through the overridable setValue rather than writing the field
		// directly.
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
	public void setDone(boolean newValue)
	{
		enabled = newValue;
	}
}
