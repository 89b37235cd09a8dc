/*
 * Holds one chart series' settings: its Series data source, category and value lists, gap width,
 * series index, level, a visible, an enabled and a locked flag, and a LineFormat style. It also
 * holds a list of ChartPoint entries filled through addPoint. Most members are plain getters and
 * setters that implement ChartSeriesProperties.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.internal.system.drawing.PointF;

class ValueSet implements ChartSeriesProperties {
	private Series dataSource;
	private IList categories = new ArrayList();
	private IList values = new ArrayList();
	private double gapWidth;
	private int seriesIndex;
	private int level;
	private boolean visible;
	private boolean enabled = true;
	private boolean locked = false;
	private LineFormat style;

	/**
	 * Package-visible so other chart code can read the points; entries are added in call order by
	 * addPoint.
	 */
	IGenericList<ChartPoint> points = new List<ChartPoint>();

	void addPoint(PointF pt, float value, float previousValue) {
		// Stores copy() of a ChartPoint that was built from copy() of pt, rather than the caller's
		// objects.
		ChartPoint chartPoint = new ChartPoint(pt.copy(), value, previousValue);
		points.addItem(chartPoint.copy());
	}

	public ValueSet(ChartModel2 chart, Series source) {
		style = new LineFormat(chart, 18);
		dataSource = source;
		gapWidth = 0;
		seriesIndex = 0;
		level = 1;
		visible = true;
	}

	LineFormat getStyleEditor() {
		return style;
	}

	/**
	 * Returns the same LineFormat object as getStyleEditor, typed as a ChartStyle.
	 */
	@Override
	public ChartStyle getStyle() {
		return style;
	}

	Series getChartData() {
		return dataSource;
	}

	@Override
	public ChartDataProvider getDataProvider() {
		return dataSource;
	}

	@Override
	public double getGapWidth() {
		return gapWidth;
	}

	@Override
	public void setGapWidth(double value) {
		gapWidth = value;
	}

	@Override
	public int getSeriesIndex() {
		return seriesIndex;
	}

	@Override
	public void setSeriesIndex(int value) {
		seriesIndex = value;
	}

	@Override
	public IList getCategories() {
		return categories;
	}

	@Override
	public void setCategories(IList value) {
		// Replaces the list reference itself; later addCategories calls append to this list, and a
		// null here makes them throw NullPointerException.
		categories = value;
	}

	@Override
	public IList getValues() {
		return values;
	}

	@Override
	public void setValues(IList value) {
		values = value;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void setLevel(int value) {
		level = value;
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
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}

	@Override
	public void addCategories(Object... items) {
		for (Object item : items)
			categories.addItem(item);
	}

	@Override
	public void addValues(Object... items) {
		for (Object item : items)
			values.addItem(item);
	}

	/**
	 * Not part of ChartSeriesProperties; false until setLocked changes it.
	 */
	boolean isLocked() {
		return locked;
	}

	void setLocked(boolean value) {
		locked = value;
	}
}
