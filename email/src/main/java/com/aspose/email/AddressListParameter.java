/*
 * A header parameter whose value is the text of a comma-separated list; needsQuoting reports false
 * for it.
 */
package com.aspose.email;

class AddressListParameter extends HeaderValue
{
	private final CommaSeparatedList4 name2;

	public CommaSeparatedList4 getName2()
	{
		return name2;
	}

	public AddressListParameter(String propKeyName)
	{
		// The key name becomes a new list, which is then kept as the value.
		this(new CommaSeparatedList4(propKeyName));
	}

	public AddressListParameter(CommaSeparatedList4 name2)
	{
		super(stringConstK);
		this.name2 = name2;
	}

	@Override
	protected boolean needsQuoting()
	{
		return false;
	}

	@Override
	protected String getValue()
	{
		return getName2().toString();
	}
}
