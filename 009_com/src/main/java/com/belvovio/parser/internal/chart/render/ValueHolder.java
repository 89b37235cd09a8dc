/*
 * Supplies colour settings through a single accessor.
 */
package com.belvovio.parser.internal.chart.render;

public interface ValueHolder
{
	ColorFormatSettings getColorSettings();
}
