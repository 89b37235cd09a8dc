/*
 * Read-only view of character formatting: character format, colour, highlight, style flags,
 * underline, strikethrough and cap codes, four font slots and two language ids.
 */
package com.belvovio.parser.internal.chart.render;

public interface ParagraphFormatView
{
	CharacterFormat getCharacterFormat();
	ColorFormatSettings getColorSettings();

	HighlightFormat getHighlightFormat();

	boolean isBold();

	boolean isItalic();

	boolean isKumimoji();

	boolean isNormaliseHeight();

	byte getFontUnderline();

	byte getStrikethroughType();

	byte getTextCapType();

	FontData getLatinFont();

	FontData getEastAsianFont();

	FontData getComplexScriptFont();

	FontData getSymbolFont();

	String getLanguageId();

	String getAlternativeLanguageId();
}
