package com.aspose.email;

class VCardCommonName extends PropertyParameter implements TextValueHolder
{
	private String value;

	public VCardCommonName(String name)
	{
		super("CN");

		// The name is decoded once here, and getValue returns the decoded form.
		this.value = StringCodec.decode(name);
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}
}
