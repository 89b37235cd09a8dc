/*
 * An option of TEXT_ITEM_KIND that holds one string value and a Switchable enabled flag that
 * starts true. The two-argument constructor passes the headers to the base class.
 */
package com.aspose.email;

class TextPropertyItem extends OptionBase implements Switchable
{
	public TextPropertyItem()
	{
		super(TEXT_ITEM_KIND);
	}

	public TextPropertyItem(HeaderList headers, String value)
	{
		super(TEXT_ITEM_KIND, headers);
		setValue(value);
	}

	private String _value;

	@Override
	protected void setValue(String value)
	{
		this._value = value;
	}

	@Override
	protected String getValue()
	{
		return _value;
	}

	private boolean _enabled = true;

	@Override
	public boolean isEnabled()
	{
		return _enabled;
	}

	@Override
	public void setEnabled(boolean value)
	{
		_enabled = value;
	}
}
