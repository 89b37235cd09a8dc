/*
 * Stores the value with its quoting removed and returns it unchanged as the field text.
 */
package com.aspose.email;

class EncodedValue extends HeaderField
{
	private final String text;
	public EncodedValue(String value)
	{
		super(TEXT_S);
		this.text = CsvUtils.unquote(value);
	}

	@Override
	protected String formatText()
	{
		return text;
	}
}
