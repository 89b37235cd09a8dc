/*
 * A header value labelled by stringConstE whose value is the string form of the
 * CommaSeparatedList4 argument, never quoted; a string argument is first wrapped in that list.
 */
package com.aspose.email;

class UserNameCommand extends HeaderValue {
	private final CommaSeparatedList4 argument;

	public CommaSeparatedList4 getArgument() {
		return argument;
	}

	public UserNameCommand(String inValue) {
		this(new CommaSeparatedList4(inValue));
	}

	public UserNameCommand(CommaSeparatedList4 inValue) {
		super(stringConstE);
		this.argument = inValue;
	}

	@Override
	protected boolean needsQuoting() {
		return false;
	}

	@Override
	protected String getValue() {
		return getArgument().toString();
	}
}
