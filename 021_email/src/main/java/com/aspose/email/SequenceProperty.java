package com.aspose.email;

import com.aspose.email.internal.lang.Convert;
import com.aspose.email.internal.core.IntFormatter;

/**
 * SEQUENCE argument holding one integer; the parameterless constructor leaves it at 0.
 */
class SequenceProperty extends ImapArgumentCommand {
	public int getSequenceNumber() {
		return this.privateSequenceNumber;
	}

	private int privateSequenceNumber;

	public SequenceProperty() {
		super("SEQUENCE");
		this.privateSequenceNumber = 0;
	}

	public SequenceProperty(ImapCommandTarget target, String value) {
		super("SEQUENCE", target);
		// Text is parsed at construction; formatArgument writes the stored number back.
		this.parseArgument(value);
	}

	public SequenceProperty(int value) {
		super("SEQUENCE");
		this.privateSequenceNumber = value;
	}

	@Override
	protected void parseArgument(String value) {
		this.privateSequenceNumber = IntFormatter.parse(value);
	}

	@Override
	protected String formatArgument() {
		return Convert.toString(Integer.valueOf(this
				.getSequenceNumber()));
	}
}
