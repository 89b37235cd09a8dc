package com.aspose.email;

class ContentField extends ValueField
{
	//region Members fields
	private FieldValue content;

	//endregion

	//region Properties
	public final FieldValue getContent()
	{
		return this.content;
	}

	//endregion

	//region Constructor
	public ContentField()
	{
		super(constantUpperX);
		this.content = new FieldValue();
	}

	public ContentField(ImapServerContext imapServer, String uri)
	{
		super(constantUpperX, imapServer);
		setValue(uri);
	}

	//endregion

	//region Methods

	//region protected void setValue(String value)
	@Override
	protected void setValue(String value)
	{
		this.content = new FieldValue(value);
	}

	//endregion

	//region protected String getValue()
	@Override
	protected String getValue()
	{
		return getContent().toString();
	}

	//endregion

	//endregion
}
