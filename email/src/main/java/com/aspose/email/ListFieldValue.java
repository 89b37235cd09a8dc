/*
 * Header value held as a StringList2, parsed from and turned back into text through that class.
 * Both string constructors go through setValue(), which replaces the list with one parsed from the
 * text; the list constructor keeps the given list object itself.
 */
package com.aspose.email;

class ListFieldValue extends NamedHeader
{
	static final String LIST_VALUE_KIND = StringDecoder.decode(new byte[] {});
	private StringList2 values;

	public ListFieldValue()
	{
		super(LIST_VALUE_KIND);
		values = new StringList2();
	}

	public ListFieldValue(String value)
	{
		super(LIST_VALUE_KIND);

		setValue(value);
	}

	public ListFieldValue(VPropertyList parameters, String value)
	{
		super(LIST_VALUE_KIND, parameters);

		setValue(value);
	}

	public ListFieldValue(StringList2 values)
	{
		super(LIST_VALUE_KIND);

		this.values = values;
	}

	@Override
	protected void setValue(String value)
	{
		values = new StringList2(value);
	}

	public final StringList2 getValues()
	{
		return values;
	}

	@Override
	protected String getValue()
	{
		// Serializes through StringList2.toString(), which escapes each item and joins them with
		// commas.
		return getValues().toString();
	}
}
