/*
 * Holds a field value unquoted once at construction and returned unchanged by getValue.
 */
package com.aspose.email;

class EncodedField extends NameValuePair
{
	final private String encoded;

	public EncodedField(String value)
	{
		super(QUOTED_KIND);
		encoded = CsvUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return encoded;
	}

}
