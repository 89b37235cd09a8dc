/*
 * A header field whose value is a content type name held in typeName. setValue and getValue read
 * and write only that field, bypassing any storage in the base class. The static instances are
 * shared presets built once with fixed names; changing one through setValue affects every user.
 */
package com.aspose.email;

class MailContentType extends HeaderField
{
	private static final String MAIL_CONTENT_TYPE = StringDecoder.decode(new byte[]{});
	public static final MailContentType textType = new MailContentType(StringDecoder.decode(new byte[]{}));
	
	public static final MailContentType htmlType = new MailContentType(StringDecoder.decode(new byte[]{}));
	
	public static final MailContentType calendarType = new MailContentType(StringDecoder.decode(new byte[]{}));
	
	public static final MailContentType vcardType = new MailContentType(StringDecoder.decode(new byte[]{}));
	
	public static final MailContentType noteType = new MailContentType(StringDecoder.decode(new byte[]{}));
	
	public static final MailContentType taskType = new MailContentType(StringDecoder.decode(new byte[]{}));
	
	public static final MailContentType journalType = new MailContentType(StringDecoder.decode(new byte[]{}));
	
	public static final MailContentType contactType = new MailContentType(StringDecoder.decode(new byte[]{}));

	/**
	 * typeName stays null until setValue is called.
	 */
	public MailContentType()
	{
		super(MAIL_CONTENT_TYPE);
	}
	
	public MailContentType(String value)
	{
		super(MAIL_CONTENT_TYPE);
		this.typeName = value;
	}
	
	/**
	 * The key list goes to the base constructor together with the field name, while the value is
	 * kept locally.
	 */
	public MailContentType(NamedValueList key, String value)
	{
		super(MAIL_CONTENT_TYPE, key);
		this.typeName = value;
	}
	
	private String typeName;
	
	@Override
	protected void setValue(String value)
	{
		typeName = value;
	}
	
	@Override
	protected String getValue()
	{
		return typeName;
	}
}
