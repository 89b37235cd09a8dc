/*
 * Holds a header field's string value and an enabled flag. Every constructor passes the same
 * constant name to the superclass. setValue replaces each occurrence of one fixed decoded string
 * with another and keeps null as null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class NamedSetting extends HeaderField2 implements Toggleable
{
	private static final String S = ResourceStringDecoder.decode(new byte[]{});

	public NamedSetting()
	{
		super(S);
	}

	public NamedSetting(String value)
	{
		super(S);
		setValue(value);
	}

	public NamedSetting(HeaderCollection headers, String value)
	{
		super(S, headers);
		setValue(value);
	}

	/**
	 * Setting Value
	 * 
	 */
	private String value;

	@Override
	protected void setValue(String value)
	{
		this.value = value != null ? StringHelper.replace(value, StringDecoder.decode(new byte[]{ -24, 18 }), StringDecoder.decode(new byte[]{ -71, 118 })) : null;
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	/**
	 * Starts false, so a new setting stays off until setEnabled(true) is called.
	 */
	private boolean enabled = false;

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
}
