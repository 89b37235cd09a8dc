/*
 * A header value labelled by passwordType whose value is the string form of the argument list,
 * written without quoting; a string argument is first wrapped in a CommaSeparatedList4.
 */
package com.aspose.email;

class PasswordCommand extends HeaderValue {
	static final String passwordType = ByteStringHelper.decode(new byte[] {});

	private final CommaSeparatedList4 argument;

	public CommaSeparatedList4 getArgument() {
		return argument;
	}

	public PasswordCommand(String inValue) {
		this(new CommaSeparatedList4(inValue));
	}

	public PasswordCommand(CommaSeparatedList4 inValue) {
		super(passwordType);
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
