/*
 * Header property whose text value has one fixed substring removed when it is set. It also carries
 * a boolean flag through the Toggleable interface.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class EncodedTextProperty extends NamedHeader implements Toggleable
{
	public EncodedTextProperty()
	{
		super(DEFAULT_KIND);
	}

	public EncodedTextProperty(String value)
	{
		super(DEFAULT_KIND);
		setValue(value);
	}

	public EncodedTextProperty(HeaderName name, String value)
	{
		super(DEFAULT_KIND, name);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		// A null value stays null; otherwise every occurrence of the first string is replaced by
		// the second.
		m_encodedValue = (value != null) ? StringHelper.replace(value, zbmn.a(new byte[]{-17, -11}), zbmn.a(new byte[]{})) : null;
	}

	@Override
	protected String getValue()
	{
		return m_encodedValue;
	}

	private boolean m_flag = false;

	@Override
	public boolean isFlag()
	{
		return m_flag;
	}

	@Override
	public void setFlag(boolean value)
	{
		m_flag = value;
	}

	private String m_encodedValue;
}
