/*
 * A calendar property named VERSION that keeps its value as an unparsed string. The default
 * constructor sets "2.0", and DEFAULT is a shared instance built that way.
 */
package com.aspose.email;

class VersionProperty extends CalendarProperty
{
	static final VersionProperty DEFAULT = new VersionProperty();

	private String version;

	public String getVersion()
	{
		return version;
	}

	public VersionProperty()
	{
		super("VERSION");
		this.version = "2.0";
	}

	public VersionProperty(AddressAttributes list, String data)
	{
		super("VERSION", list);
		setValue(data);
	}

	@Override
	protected void setValue(String value)
	{
		this.version = value;
	}

	@Override
	protected String getValue()
	{
		return getVersion();
	}
}
