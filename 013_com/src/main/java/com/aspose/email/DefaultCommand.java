/*
 * A LabeledCommand using the inherited stringLabel, with or without a content line collection.
 */
package com.aspose.email;

class DefaultCommand extends LabeledCommand {
	public DefaultCommand() {
		super(stringLabel);
	}

	public DefaultCommand(ContentLineCollection kvp) {
		super(stringLabel, kvp);
	}
}
