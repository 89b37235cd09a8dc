/*
 * Holds a color mode together with level and tint, both clamped to the range 0 to 1. Both values
 * count as neutral within the open range 0.49 to 0.51. The default constructor yields the identity
 * adjustment: mode 0, level 0.5 and tint 0.5.
 */
package com.aspose.slides.imaging.codec;

/**
 * Immutable value object bundling color mode, brightness level, and tint
 * for image color adjustment operations.
 */
public class ColorAdjustment {
	private final int mode;
	private final float level;
	private final float tint;

	public ColorAdjustment() {
		this(0, 0.5f, 0.5f);
	}

	public ColorAdjustment(int mode, float level, float tint) {
		// Mode is stored as given; ColorFilters throws for any value other than 0, 1 and 2.
		this.mode = mode;
		// A NaN fails both comparisons and is stored unclamped.
		this.level = level > 1.0f ? 1.0f : (level < 0.0f ? 0.0f : level);
		this.tint = tint > 1.0f ? 1.0f : (tint < 0.0f ? 0.0f : tint);
	}

	public int getMode() {
		return mode;
	}

	public float getLevel() {
		return level;
	}

	public float getTint() {
		return tint;
	}

	public boolean isIdentity() {
		return isModeZero(getMode()) && isHalfwayValue(getLevel()) && isHalfway(getTint());
	}

	public static boolean isModeZero(int colorFormat) {
		return colorFormat == 0;
	}

	public static boolean isHalfway(float tint) {
		return tint > 0.49f && tint < 0.51f;
	}

	public static boolean isHalfwayValue(float level) {
		return level > 0.49f && level < 0.51f;
	}
}
