package com.aspose.email;

class WrappedValueProperty extends NamedValue2
{
	private static final String ARRAY_VALUE = StringDecoder.decode(new byte[]{});
	private final CommaSeparatedList2 value;

	public CommaSeparatedList2 needsQuoting()
	{
		return value;
	}

	/** Tries to parse the specified value as a comma-separated list.
	 */
	public WrappedValueProperty(String value)
	{
		this(new CommaSeparatedList2(CsvText.unquote(value)));
	}

	/**
	 Initializes a new instance of the <c>WrappedValueProperty</c> class, on behalf
	 of the specified <paramref name="value"/> element.
	 @param value Array managed by the property.
	*/
	public WrappedValueProperty(CommaSeparatedList2 value)
	{
		super(ARRAY_VALUE);
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return needsQuoting().toString();
	}
}
