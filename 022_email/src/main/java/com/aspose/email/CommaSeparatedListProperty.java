/*
 * A content line whose value is a comma-separated list: setting text parses it into a new list,
 * and reading the value joins the current list with commas.
 */
package com.aspose.email;

class CommaSeparatedListProperty extends ContentLine
{
	static final String COMMA_LIST_KIND = StringDecoder.decode(new byte[]{});
	private CommaSeparatedList2 values;
	public final CommaSeparatedList2 getValues()
	{
		return values;
	}
	
	public CommaSeparatedListProperty()
	{
		super(COMMA_LIST_KIND);
		this.values = new CommaSeparatedList2();
	}
	
	public CommaSeparatedListProperty(HeaderCollection2 ok, String text)
	{
		super(COMMA_LIST_KIND, ok);
		setValue(text);
	}
	
	@Override
	protected void setValue(String value)
	{
		// The old list is replaced rather than appended to, so each call keeps only the items of
		// the latest text.
		this.values = new CommaSeparatedList2(value);
	}
	
	@Override
	protected String getValue()
	{
		return getValues().toString();
	}
}
