package com.aspose.email;

/**
 * Defines methods to support enabling/disabling state functionality.
 * 
 */
interface Switchable {

	/**
	 * Gets a value indicating whether this instance is enabled.
	 * 
	 * @return Is enabled.
	 */
	boolean isEnabled();

	/**
	 * Sets a value indicating whether this instance is enabled.
	 * 
	 * @param enabled
	 *            Is enabled.
	 */
	void setEnabled(boolean enabled);
}
