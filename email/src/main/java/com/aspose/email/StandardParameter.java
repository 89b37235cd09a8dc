/*
 * Parameter with one fixed name whose value is unquoted by CsvText.unquote when it is built. Five
 * shared instances hold standard values.
 */
package com.aspose.email;

class StandardParameter extends NamedValue2
{
	private static final String STANDARD_PARAMETER_NAME = StringDecoder.decode(new byte[]{});
	public static final StandardParameter STANDARD_VALUE_1 = new StandardParameter(
			StringDecoder.decode(new byte[] {}));

	public static final StandardParameter STANDARD_VALUE_2 = new StandardParameter(
			StringDecoder.decode(new byte[] {}));

	public static final StandardParameter STANDARD_VALUE_3 = new StandardParameter(
			StringDecoder.decode(new byte[] {}));
	
	public static final StandardParameter STANDARD_VALUE_4 = new StandardParameter(
	        StringDecoder.decode(new byte[] {}));

	public static final StandardParameter STANDARD_VALUE_5 = new StandardParameter(
	        StringDecoder.decode(new byte[] {}));

	/**
	 * Stored already unquoted, so getValue returns the stripped form and not the text passed in.
	 */
	private final String value;

	public StandardParameter(String value)
	{
		super(STANDARD_PARAMETER_NAME);
		this.value = CsvText.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}
}
