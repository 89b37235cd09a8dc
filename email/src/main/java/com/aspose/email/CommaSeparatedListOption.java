/*
 * A list option whose string value is parsed into a CommaSeparatedList on set and joined back with
 * commas on get; the no-argument constructor starts with an empty list.
 */
package com.aspose.email;

class CommaSeparatedListOption extends OptionBase {
	private CommaSeparatedList list;
	public CommaSeparatedList getList() 
	{ 
		return list; 
	}

	/**
	 * Initializes a new instance of the CommaSeparatedListOption class.
	 */
	public CommaSeparatedListOption() {
		super(LIST_OPTION);
		list = new CommaSeparatedList();
	}

	public CommaSeparatedListOption(VPropertyList options, String value) {
		super(LIST_OPTION, options);
		setValue(value);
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
