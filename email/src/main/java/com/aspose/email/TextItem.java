package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TextItem extends ContentLine implements Toggleable
{
	private String value;

	public TextItem()
	{
		super(stringConstCapS);
	}

	public TextItem(String value)
	{
		super(stringConstCapS);
		this.setValue(value);
	}

	public TextItem(HeaderCollection2 headers, String value)
	{
		super(stringConstCapS, headers);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value != null ? StringHelper.replace(value, StringDecoder.decode(new byte[] { 105, 117 }), StringDecoder.decode(new byte[] {})) : null;
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	private boolean enabled = false;

	/**
	*  Gets or sets a value indicating whether this instance is enabled.
	*/
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	*  Gets or sets a value indicating whether this instance is enabled.
	*/
	@Override
	public void setEnabled(boolean value)
	{
		enabled = value;
	}
}
