/*
 * A name/value pair under the default name whose value is a lowercased boolean, with shared ON and
 * OFF instances.
 */
package com.aspose.email;

class BooleanNameValue extends NameValuePair
{
	public static final BooleanNameValue ON = new BooleanNameValue((StringDecoder.decode(new byte[] {}))
	);
	public static final BooleanNameValue OFF = new BooleanNameValue((StringDecoder.decode(new byte[] {}))
	);

	private final boolean flag;

	public BooleanNameValue(String value)
	{
		super(DEFAULT_NAME);

		// Set to true when the input contains a fixed substring, ignoring case.
		flag =
			StringMatcher.containsIgnoreCase(value, (StringDecoder.decode(new byte[] {}))
			);
	}

	private boolean isFlag()
	{
		return flag;
	}

	@Override
	protected String getValue()
	{
		// Lowercased so the output never depends on how the converter capitalizes.
		return com.aspose.ms.System.StringHelper.toLower(com.aspose.email.internal.lang.BooleanConverter.format(isFlag()));
	}
}
