/*
 * Label item that starts with one series level, built from the first series and made active.
 */
package com.belvovio.parser.internal.chart.render;

class ItemSequence extends LabelItem {
	ItemSequence(ChartSeriesItem[] series, AxisRef upperBound, AxisRef lowerBound) {
		super(upperBound, lowerBound);
		SeriesLevel level = new SeriesLevel(this, series[0]);
		levels.addItem(level);
		setActiveLevel(level);
	}
}
