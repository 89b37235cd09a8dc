/*
 * Read and write contract for one chart axis: scale bounds and units, tick marks and labels,
 * gridlines, title, crossing, position, number format, colours and visibility switches. Values are
 * plain numbers and codes rather than objects, with colours as long and tick, position and scale
 * settings as int codes. Minor unit, major unit, maximum and log base each pair with an automatic
 * flag; the minimum has none here.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartAxis extends ChartObject
{
	float getLabelOffset();

	void setLabelOffset(float mof);

	int getCrossCoefficient();

	void setCrossCoefficient(int coe);

	boolean isHidden();

	void setHidden(boolean hide);

	double getMinValue();

	void setMinValue(double min);

	double getMinorUnit();

	void setMinorUnit(double value);

	boolean isAutomaticMinorUnit();

	void setAutomaticMinorUnit(boolean auto);

	double getMajorUnit();

	void setMajorUnit(double value);

	boolean isAutomaticMajorUnit();

	void setAutomaticMajorUnit(boolean auto);

	boolean isPlotOrderReversed();

	void setPlotOrderReversed(boolean reverse);

	double getMaxValue();

	void setMaxValue(double max);

	boolean isAutomaticMaxValue();

	void setAutomaticMaxValue(boolean auto);

	double getLogBase();

	void setLogBase(double value);

	boolean isAutomaticLogBase();

	void setAutomaticLogBase(boolean auto);

	/**
	 * Visibility is exposed here and also as isHidden/setHidden above, and the interface does not
	 * tie the two together.
	 */
	boolean isVisible();

	void setVisible(boolean value);

	int getMajorTickMark();

	void setMajorTickMark(int type);

	int getMinorTickMark();

	void setMinorTickMark(int type);

	int getTickLabelPosition();

	void setTickLabelPosition(int value);

	int getMajorUnitScale();

	void setMajorUnitScale(int value);

	int getMinorUnitScale();

	void setMinorUnitScale(int value);

	int getRotationAngle();

	void setRotationAngle(int  angle);

	GridLinesFormat getMajorGridLines();

	GridLinesFormat getMinorGridLines();

	/**
	 * Presence tests for gridlines, separate from the GridLinesFormat getters above and from the
	 * colour and visible switches below.
	 */
	boolean hasMajorGridLines();

	boolean hasMinorGridLines();

	FormatSource getFormat();

    AxisTitle getTitle();

	int getCrossType();

	void setCrossType(int crossType);

	int getPosition();

	void setPosition(int value);

	boolean isTranslucent();

	void setTranslucent(boolean translucent);

	String getNumberFormat();

	void setNumberFormat(String value);

	boolean isNumberFormatLinked();

	void setNumberFormatLinked(boolean linked);

	long getMajorGridLinesColor();

	void setMajorGridLinesColor(long color);

	boolean isMajorGridLinesVisible();

	void setMajorGridLinesVisible(boolean visible);

	long getMinorGridLinesColor();

	void setMinorGridLinesColor(long color);

	boolean isMinorGridLinesVisible();

	void setMinorGridLinesVisible(boolean visible);

	int getMajorTickSize();

	void setMajorTickSize(int size);

	int getMinorTickSize();

	void setMinorTickSize(int size);

	/**
	 * Only the minor tick size has a reset; the major tick size can only be set.
	 */
	void resetMinorTickSize();

	int getLabelFontSize();

	void setLabelFontSize(int size);

	/**
	 * Display minimum and maximum are declared apart from getMinValue and getMaxValue, and neither
	 * has an automatic flag.
	 */
	double getDisplayMaxValue();

	void setDisplayMaxValue(double max);

	long getLineColor();

	void setLineColor(long color);

	boolean isLineVisible();

	void setLineVisible(boolean visible);

	boolean isLabelsVisible();

	void setLabelsVisible(boolean visible);

	double getDisplayMinValue();

	void setDisplayMinValue(double min);

	boolean isTitleVisible();

	void setTitleVisible(boolean visible);

	boolean isTickLabelsVisible();

	void setTickLabelsVisible(boolean visible);

	/**
	 * Its setter's parameter is named max, like setMaxValue's, but this is a separate property
	 * with no automatic flag.
	 */
	double getUpperLimit();

	void setUpperLimit(double max);
}
