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
	default boolean isEnabled() { return getEnabled(); }

	/**
	 * Sets a value indicating whether this instance is enabled.
	 * 
	 * @param enabled
	 *            Is enabled.
	 */
	void setEnabled(boolean enabled);

	// One implementer names the getter getEnabled; each default hands on to the other.
	default boolean getEnabled() { return isEnabled(); }
}
