/*
 * Content line whose value is held as a comma-separated list: setting the value parses it into a
 * new list, and reading it joins the list back into text.
 */
package com.aspose.email;

class ListArgument extends ContentLine {
	private CommaSeparatedList list;

	public CommaSeparatedList getList() {
		return list;
	}

	public ListArgument() {
		super(ContentLine.stringConstAg);
		list = new CommaSeparatedList();
	}

	public ListArgument(HeaderCollection2 defaultHeaders, String initialValue) {
		super(ContentLine.stringConstAg, defaultHeaders);
		setValue(initialValue);
	}

	@Override
	protected void setValue(String value) {
		list = new CommaSeparatedList(value);
	}

	@Override
	protected String getValue() {
		return getList().toString();
	}
}
