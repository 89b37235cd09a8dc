/*
 * Read and write text run formatting: fill, line and effect, a separate underline line and fill,
 * highlight areas, switch codes, four font slots, height, kerning, spacing, escapement and
 * language ids.
 */
package com.belvovio.parser.internal.chart.render;

public interface TextFormatSettings
{
	LineSettings getLine();
	FillSettings getFill();
	EffectSettings getEffect();
	PageTextAreas getHighlightAreas();
	LineSettings getUnderlineLine();
	FillSettings getUnderlineFill();
	/**
	 * Bold and the other switches, down to the underline follow-text flags, are typed byte rather
	 * than boolean, so each can hold more than two values.
	 */
	byte getFontBold();
	void setFontBold(byte value);
	byte getFontItalic();
	void setFontItalic(byte value);
	byte getKumimoji();
	void setKumimoji(byte value);
	byte getNormaliseHeight();
	void setNormaliseHeight(byte value);
	byte getProofDisabled();
	void setProofDisabled(byte value);
	byte getFontUnderline();
	void setFontUnderline(byte value);
	byte getStrikethroughType();
	void setStrikethroughType(byte value);
	byte getTextCapType();
	void setTextCapType(byte value);
	byte getUnderlineLinesFollowText();
	void setUnderlineLinesFollowText(byte value);
	byte getUnderlineFillFollowText();
	void setUnderlineFillFollowText(byte value);
	float getEscapement();

	void setEscapement(float value);
	FontData getLatinFont();
	void setLatinFont(FontData value);
	FontData getEastAsianFont();
	void setEastAsianFont(FontData value);
	FontData getComplexScriptFont();
	void setComplexScriptFont(FontData value);
	FontData getSymbolFont();
	void setSymbolFont(FontData value);
	float getFontHeight();

	void setFontHeight(float value);
	/**
	 * Kerning size, font height, spacing and escapement are floats, while the language ids are
	 * plain strings.
	 */
	float getKerningMinimalSize();
	void setKerningMinimalSize(float value);
	String getLanguageId();

	void setLanguageId(String value);
	String getAlternativeLanguageId();
	void setAlternativeLanguageId(String value);
	float getSpacing();
	void setSpacing(float value);
}
