package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

/**
 * Provides settings for the scanning of the image.
 */

public class ScanSettings {

	/**
	 * Min and max both start at the same default size. Nothing here checks that min stays at or
	 * below max.
	 */
	ScanSettings(boolean enabled) {
		this.setEnabled(enabled);
		this.setMinSize(com.belvovio.parser.internal.licensing.internal.defaults.SizeDefaults.getDefaultSize());
		this.setMaxSize(com.belvovio.parser.internal.licensing.internal.defaults.SizeDefaults.getDefaultSize());
	}

	/**
	 * Gets a value indicating whether enabled.
	 *
	 * @return <c>true</c> if enabled; otherwise, <c>false</c>.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets a value indicating whether enabled.
	 *
	 * @param value <c>true</c> if enabled; otherwise, <c>false</c>.
	 */
	public void setEnabled(boolean value) {
		enabled = value;
	}

	/**
	 * Gets the minimum size.
	 *
	 * @return The minimum size.
	 */
	public int getMinSize() {
		return minSize;
	}

	/**
	 * Sets the minimum size.
	 *
	 * @param value The minimum size.
	 */
	public void setMinSize(int value) {
		// No range check. Any int is stored, including values above the maximum size.
		minSize = value;
	}

	/**
	 * Gets the maximum size.
	 *
	 * @return The maximum size.
	 */
	public int getMaxSize() {
		return maxSize;
	}

	/**
	 * Sets the maximum size.
	 *
	 * @param value The maximum size.
	 */
	public void setMaxSize(int value) {
		maxSize = value;
	}

	private boolean enabled;

	private int minSize;

	private int maxSize;
}
