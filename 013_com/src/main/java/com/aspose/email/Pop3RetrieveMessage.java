/*
 * A POP3 command that takes the formatted message number as its argument; initialize also prepares
 * the response after the base initialization.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;

class Pop3RetrieveMessage extends Pop3Command {
	public Pop3RetrieveMessage(CompletableRequest request, int messageNumber) {
		super(ResourceStringDecoder.decode(new byte[]{}), request, NumberFormatter
				.format(messageNumber));
	}

	@Override
	public void initialize() {
		super.initialize();
		this.getResponse().prepare();
	}
}
