/*
 * A parameter whose value is a CommaSeparatedList4, built from the given string or passed in, and
 * written out as that list's text without quoting.
 */
package com.aspose.email;

class PropertyNameException extends Parameter {
	private final CommaSeparatedList4 privateName3;

	public CommaSeparatedList4 getName3() {
		return privateName3;
	}

	public PropertyNameException(String input) {
		this(new CommaSeparatedList4(input));
	}

	public PropertyNameException(CommaSeparatedList4 raw) {
		super(Parameter.constant11);
		this.privateName3 = raw;
	}

	@Override
	protected boolean needsQuoting() {
		return false;
	}

	@Override
	protected String getValue() {
		return getName3().toString();
	}
}
