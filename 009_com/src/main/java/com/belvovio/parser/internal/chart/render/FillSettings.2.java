package com.belvovio.parser.internal.chart.render;

/*
* <p>Provides fill settings and line settings</p>
*/
public interface FillSettings {
	/**
	 * Fill settings and line settings come from the same provider.
	 */
	FillStyle getFillSettings();
	LineStyle getLineSettings();
}
