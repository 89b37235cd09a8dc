/*
 * Keeps the color and font settings for a ChartAxis, taking its defaults from the axis context.
 * The color stays tied to the context's color scheme and is looked up on every read until setColor
 * pins a fixed copy. The tint reads as 0 while autoColor is on, and setTintValue and setAutoColor
 * keep those two fields in step.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;

class ColorFormatWrapper implements ColorFormatSource {
	private ChartAxis owner;
	private FontSpec colorValue;
	private boolean usesThemeColor;
	private ColorValue defaultColor = new ColorValue();
	private String colorName;
	private boolean visible = true;
	private int brightness;
	private boolean autoColor = true;
	private int tintValue;
	private boolean flagValue;
	private int index = 0;

	ChartAxis getOwner() {
		return owner;
	}

	ColorFormatWrapper(ChartAxis owner) {
		this.owner = owner;
		colorValue = owner.getContext().getDefaultFont();
		usesThemeColor = true;
		// copyTo writes the "dk1" scheme color into the wrapper's own defaultColor, which
		// getThemeColor returns once setColor has cleared usesThemeColor.
		owner.getContext().getColorScheme().getColors().getColor("dk1").copyTo(defaultColor);
		colorName = "";
		brightness = 100;
		tintValue = 0;
	}

	@Override
	public FontSpec getColorValue() {
		return colorValue;
	}

	@Override
	public void setColorValue(FontSpec value) {
		colorValue = value;
	}

	@Override
	public ColorValue getThemeColor() {
		if (usesThemeColor) {
			// While theme-bound, a context level above 40 picks "lt1" and any other level picks
			// "dk1". For example, level 41 gives "lt1" and level 40 gives "dk1".
			if (owner.getContext().getLevel() > 40) {
				return owner.getContext().getColorScheme().getColors().getColor("lt1");
			}
			else {
				return owner.getContext().getColorScheme().getColors().getColor("dk1");
			}
		}
		else {
			return defaultColor;
		}
	}

	@Override
	public void setColor(ColorValue value) {
		usesThemeColor = false;
		value.copyTo(defaultColor);
	}

	@Override
	public String getColorName() {
		return colorName;
	}

	@Override
	public void setColorName(String value) {
		colorName = value;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setVisible(boolean value) {
		visible = value;
	}

	@Override
	public int getBrightness() {
		return brightness;
	}

	@Override
	public void setBrightness(int value) {
		brightness = value;
	}

	@Override
	public int getTintValue() {
		// A stored tint is hidden while autoColor is set. For example, setTintValue(20) followed
		// by setAutoColor(true) makes this return 0, because the second call also clears the
		// stored value.
		if (autoColor) {
			return 0;
		}
		return tintValue;
	}

	@Override
	public void setTintValue(int value) {
		tintValue = value;
		autoColor = false;
	}

	@Override
	public boolean getFlag() {
		return flagValue;
	}

	@Override
	public void setFlag(boolean value) {
		flagValue = value;
	}

	@Override
	public boolean isAutoColor() {
		return autoColor;
	}

	@Override
	public void setAutoColor(boolean value) {
		autoColor = value;
		if (autoColor) {
			tintValue = 0;
		}
	}

	int getIndex() {
		return index;
	}

	void setIndex(int value) {
		index = value;
	}

	float resolveSize() {
		// Looks up the size of the stored FontSpec in the context's font scheme and narrows the
		// result to float.
		return DoubleUtil.toFloat(owner.getContext().getFontScheme().getFonts().getFontSize(colorValue));
	}
}
