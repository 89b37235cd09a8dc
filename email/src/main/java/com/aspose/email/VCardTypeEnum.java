/*
 * A Parameter subclass that carries one fixed type value, with shared instances for common vCard
 * types. Every instance passes ENUM_KIND to the superclass as its kind, and getValue returns the
 * text stored after QuoteUtil.unquote.
 */
package com.aspose.email;

class VCardTypeEnum extends Parameter
{
	static final String ENUM_KIND = StringDecoder.decode(new byte[]{});
	
	/**
	 * These instances are created while the class loads. ENUM_KIND is declared above them, so it
	 * is already set when each constructor passes it to super.
	 */
	public static final VCardTypeEnum HOME = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum WORK = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum CELL = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum FAX = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum PAGER = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum EMAIL = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum URL = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum NOTE = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum TITLE = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum ORG = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum ROLE = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum PHOTO = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum SOUND = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));
	public static final VCardTypeEnum UID = new VCardTypeEnum(StringDecoder.decode(new byte[]{}));

	private final String value;

	public VCardTypeEnum(String value)
	{
		super(ENUM_KIND);
		// The text is stored unquoted, so getValue returns what QuoteUtil.unquote produced, not
		// the raw argument.
		this.value = QuoteUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}
}
