/*
 * Exposes a format's fill, line and effect settings.
 */
package com.belvovio.parser.internal.chart.render;

public interface FormatSource
{
	FillSettings getFill();
	LineSettings getLine();
	EffectSettings getEffect();
}
