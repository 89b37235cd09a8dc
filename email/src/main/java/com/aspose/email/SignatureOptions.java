package com.aspose.email;

/**
 * Signature options.
 */
public class SignatureOptions {
	private boolean detached;

	/**
	 * Defines whether signature detached or not.
	 * 
	 * @return Defines whether signature detached or not.
	 */
	public final boolean getDetached() {
		return detached;
	}

	public final void setDetached(boolean value) {
		detached = value;
	}
}
