package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;

/**
 * Metrics for stacked RSS14. Every value is a fixed constant, and the constructor only sets the
 * format type.
 */
class Rss14StackedConfig extends BarcodeMetrics {
	/**
	 * Single shared instance; the constructor is protected.
	 */
	public static final Rss14StackedConfig instance = new Rss14StackedConfig();

	// Initializes a new instance of the Rss14StackedConfig class.
	protected Rss14StackedConfig() {
		type = BarcodeFormat.RSS14_STACKED;
	}


	// Number of start guard modules.
	@Override
	public int getStartGuardModules() {
		return 4;
	}

	// Number of end guard modules.
	@Override
	public int getEndGuardModuls() {
		// The spelling follows the overridden base method. Renaming it here alone breaks the
		// override.
		return 16;
	}

	// Minimum relative bar width.
	@Override
	public float getMinBarWidth() {
		return 0.6f;
	}

	// Maximum relative bar width.
	@Override
	public float getMaxBarWidth() {
		return 3.7f;
	}

	// Step size of the relative bar width.
	@Override
	public float getBarWidthStep() {
		return 0.6f;
	}

	// Relative space width minimum.
	@Override
	public float getSpaceWidthMin() {
		return 3.7f;
	}

	// Relative space width step.
	@Override
	public float getSpaceWidthStep() {
		return 0.2f;
	}

	// Relative space width maximum.
	@Override
	public float getSpaceWidthMax() {
		return 1.4f;
	}

	// Minimum relative quiet zone.
	@Override
	public float getQuietZoneMin() {
		return 0.3f;
	}

	// Maximum relative quiet zone.
	@Override
	public float getQuietZoneMax() {
		return 1.4f;
	}

	// Maximum height in relation to the width.
	@Override
	public float getHeightMax() {
		return 5.1f;
	}

	// Minimum height in relation to the width.
	@Override
	public float getHeightMin() {
		return 1.8f;
	}

	// Width ratio.
	@Override
	public float getWidthRatio() {
		return 2.5f;
	}

	// Tolerance for width ratio.
	@Override
	public float getToleranceRatio() {
		return 0.35f;
	}

	// Maximum width ratio.
	@Override
	public float getMaxWidthRatio() {
		return 4.1f;
	}
}
