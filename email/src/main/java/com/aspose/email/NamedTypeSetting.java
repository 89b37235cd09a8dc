package com.aspose.email;

class NamedTypeSetting extends ReadOnlyItem
{
	private static final String headerCache = StringDecoder.decode(new byte[]{});
	/**
	 * Instantiates a new instance of a header field.
	 */
	public NamedTypeSetting()
	{
		super(headerCache);
	}

	public NamedTypeSetting(NamedValueList collection, String value)
	{
		super(headerCache, collection);
		this.setValue(value);
	}

}
