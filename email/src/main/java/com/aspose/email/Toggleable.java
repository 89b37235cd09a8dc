package com.aspose.email;

/**
 * Determines whether an action can be performed.
 */
interface Toggleable {
	/**
	 * Gets a value indicating whether the action is enabled.
	 */
	boolean isEnabled();

	/**
	 * Sets a value indicating whether the action is enabled.
	 */
	void setEnabled(boolean value);
}
