/*
 * Holder whose initialize resets its request once the base initialization has run.
 */
package com.aspose.email;

class ResettableNode extends ResultHolder2 {
	public ResettableNode(CompletableRequest reset) {
		super(ResourceStringDecoder.decode(new byte[]{}), reset);
	}

	@Override
	public void initialize() {
		super.initialize();
		getRequest().reset();
	}
}
