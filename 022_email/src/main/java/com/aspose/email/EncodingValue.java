/*
 * A header field holding one string that is unquoted once at construction and returned unchanged;
 * the three shared constants are instances built the same way.
 */
package com.aspose.email;

class EncodingValue extends HeaderField
{
	public static final EncodingValue HEADER_NAME = new EncodingValue(emailz.To(new byte[] {  }));
	public static final EncodingValue HEADER_VALUE = new EncodingValue(emailz.To(new byte[] {  }));
	public static final EncodingValue HEADER_ALT = new EncodingValue(emailz.To(new byte[] {  }));

	public EncodingValue(String value)
	{
		super(ENCODING_VALUE_KIND);
		this.value = CsvUtils.unquote(value);
	}

	private final String value;

	@Override
	protected String getValue()
	{
		return value;
	}
}
