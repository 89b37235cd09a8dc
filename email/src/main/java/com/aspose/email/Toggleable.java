package com.aspose.email;

/**
 * Determines whether an action can be performed.
 */
interface Toggleable {
	/**
	 * Gets a value indicating whether the action is enabled.
	 */
	default boolean isEnabled() { return getEnabled(); }

	/**
	 * Sets a value indicating whether the action is enabled.
	 */
	default void setEnabled(boolean value) { setFlag(value); }

	// The implementers name the flag differently (getEnabled, isFlag, isActive, isQuoted); each
	// default hands on to the next name, so a call by any name reaches the one that is overridden.
	default boolean getEnabled() { return isFlag(); }

	default boolean isFlag() { return isActive(); }

	default boolean isActive() { return isQuoted(); }

	default boolean isQuoted() { return isEnabled(); }

	default void setFlag(boolean value) { setActive(value); }

	default void setActive(boolean value) { setQuoted(value); }

	default void setQuoted(boolean value) { setEnabled(value); }
}
