/*
 * A header field with one fixed type id whose value is kept in a local field through the setValue
 * and getValue overrides. Three shared constant labels are also provided.
 */
package com.aspose.email;

class GmailLabel extends HeaderField2
{
	/**
	 * Must stay declared above the label constants: static fields initialize in textual order, and
	 * those constructors read fieldTypeId.
	 */
	static final String fieldTypeId = StringDecoder.decode(new byte[]{});
	public GmailLabel()
	{
		super(fieldTypeId);
	}
	public GmailLabel(java.lang.String value)
	{
		super(fieldTypeId);
		this.value = value;
	}
	public GmailLabel(HeaderCollection type, java.lang.String value)
	{
		super(fieldTypeId, type);
		this.value = value;
	}

	@Override
	protected void setValue(java.lang.String value)
	{
		this.value = value;
	}
	@Override
	protected java.lang.String getValue()
	{
		return this.value;
	}
	private java.lang.String value;

	/**
	 * Shared instances built once when the class loads, each with the common fieldTypeId and its
	 * own value.
	 */
	public static final GmailLabel PRIMARY_LABEL = new GmailLabel(StringDecoder.decode(new byte[]{}));
	public static final GmailLabel SECONDARY_LABEL = new GmailLabel(StringDecoder.decode(new byte[]{}));
	public static final GmailLabel TERTIARY_LABEL = new GmailLabel(StringDecoder.decode(new byte[]{}));
}
