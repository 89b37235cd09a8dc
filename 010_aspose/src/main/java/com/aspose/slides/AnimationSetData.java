/*
 * Holds one animate behavior's values between reading and writing. ParagraphStyleSerializer copies
 * an AnimateElement's time list, by, from and to strings, calc mode and value type into these
 * fields and back again; StyledElementState keeps the rest of the state.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.TimeAnimateValueList;

class AnimationSetData extends StyledElementState {
	private TimeAnimateValueList textStyleSource;
	/**
	 * Both byte fields start at -1 and keep that value until a reader sets them.
	 */
	private byte levelValue = -1;
	private byte indentLevel = -1;
	private String fontNameValue;
	private String bulletChar;
	private String bulletFont;

	public TimeAnimateValueList getTextStyleSource() {
		return textStyleSource;
	}

	public void setTextStyleSource(TimeAnimateValueList value) {
		textStyleSource = value;
	}

	public String getFontNameValue() {
		return fontNameValue;
	}

	public void setFontNameValue(String value) {
		fontNameValue = value;
	}

	public String getBulletChar() {
		return bulletChar;
	}

	public void setBulletChar(String value) {
		bulletChar = value;
	}

	public String getBulletFont() {
		return bulletFont;
	}

	public void setBulletFont(String value) {
		bulletFont = value;
	}

	public byte getIndentLevel() {
		return indentLevel;
	}

	public void setIndentLevel(byte value) {
		indentLevel = value;
	}

	public byte getLevelValue() {
		return levelValue;
	}

	public void setLevelValue(byte value) {
		levelValue = value;
	}

	public AnimationSetData(SlideContext ctx) {
		super(ctx);
	}
}
