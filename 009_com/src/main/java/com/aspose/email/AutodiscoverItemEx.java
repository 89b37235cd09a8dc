package com.aspose.email;

class AutodiscoverItemEx extends AutodiscoverItem {
	/**
	 * Initializes a new instance of the class.
	 */
	public AutodiscoverItemEx() {
		super();
	}

	/**
	 * Initializes a new instance of the class.
	 *
	 * @param message The message.
	 * @param baseIds The base ids.
	 * @param indexes The indexes.
	 */
	public AutodiscoverItemEx(byte[] message, int[] baseIds, int[] indexes) {
		super(message, baseIds, indexes);
	}
}
