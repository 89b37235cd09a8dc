/*
 * Text format element that raises change notifications and exposes its type code, fill, effect,
 * text areas, level and paragraph source.
 */
package com.belvovio.parser.internal.chart.render;

public interface TextFormat extends FormatElement, ChangeNotifier
{
	byte getType();
	void setType(byte value);

	FillSettings getFill();
	EffectSettings getEffect();
	PageTextAreas getTextAreas();

	int getLevel();
	void setLevel(int value);

	ParagraphSource getParagraphSource();
}
