/*
 * Holds the settings of one series trendline: its line format, label text frame, forward and
 * backward distances, intercept, display flags, name, order, type and units. It also keeps
 * coefficients, a base value, a point count and a smooth flag, which have package-level accessors.
 * The owning TrendlineCollection supplies the series used for automatic names. Most members are
 * plain field accessors; setIntercept, setName and getName add behavior.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

class TrendlineImpl implements ITrendlineItem
{
	private LineFormat format;
	private TrendlineCollection owner;
	private double forward;
	private boolean displayRSquared;
	private boolean displayEquation;
	private double backward;
	private double intercept;
	private boolean autoName;
	private String name;
	private int order;
	private int trendlineType;
	private int units;
	private DataLabelModel textFrame;
	private double[] coefficients;
	private double baseValue;
	private boolean modified = false;
	private int pointCount;
	private boolean smooth = false;
	com.aspose.slides.internal.system.drawing.PointF position = com.aspose.slides.internal.system.drawing.PointF.zero.copy();

	/**
	 * Defaults are zero forward, backward and intercept, both display flags off, an empty name
	 * with automatic naming off, order 2, type 2 and units 0.
	 */
	TrendlineImpl(ChartModel2 context, TrendlineCollection owner)
	{
		format = new LineFormat(context, 19);
		this.owner = owner;
		forward = 0.0;
		displayRSquared = false;
		displayEquation = false;
		backward = 0.0;
		intercept = 0.0;
		autoName = false;
		name = "";
		order = 2;
		trendlineType = 2;
		units = 0;
		textFrame = new DataLabelModel(context, this, 16);
	}

	TrendlineCollection getOwnerCollection()
	{
		return owner;
	}

	@Override
	public ITrendlineItemCollection getOwner()
	{
		return owner;
	}

	LineFormat getFormat()
	{
		return format;
	}

	@Override
	public ChartStyle getFormatting()
	{
		return format;
	}

	@Override
	public double getForward()
	{
		return forward;
	}

	@Override
	public void setForward(double value)
	{
		forward = value;
	}

	@Override
	public boolean isDisplayRSquared()
	{
		return displayRSquared;
	}

	@Override
	public void setDisplayRSquared(boolean value)
	{
		displayRSquared = value;
	}

	@Override
	public boolean isDisplayEquation()
	{
		return displayEquation;
	}

	@Override
	public void setDisplayEquation(boolean value)
	{
		displayEquation = value;
	}

	@Override
	public double getBackward()
	{
		return backward;
	}

	@Override
	public void setBackward(double value)
	{
		backward = value;
	}

	@Override
	public double getIntercept()
	{
		return intercept;
	}

	@Override
	public void setIntercept(double value)
	{
		intercept = value;
		// This is the only setter that raises the modified flag, and nothing in this class clears
		// it; isModified reports it.
		modified = true;
	}

	boolean isModified()
	{
		return modified;
	}

	@Override
	public boolean isAutoName()
	{
		return autoName;
	}

	@Override
	public void setAutoName(boolean value)
	{
		autoName = value;
	}

	@Override
	public String getName()
	{
		// With automatic naming on, the stored name is ignored and the text is chosen by units.
		// Units 1 with series "Sales" gives "Linear(Sales)", and units outside 0 to 5 give an
		// empty string.
		if (isAutoName())
		{
			// owner must be non-null here, since the series comes from the collection.
			Series series = owner.getChart();
			switch (getUnits())
			{
				case 0:
					return StringHelper.concat("Expon.(", series.getName(), ")");
				case 1:
					return StringHelper.concat("Linear(", series.getName(), ")");
				case 2:
					return StringHelper.concat("Log.(", series.getName(), ")");
				case 3:
					return StringHelper.concat(trendlineType, " per. Mov. Avg.(", series.getName(), ")");
				case 4:
					return StringHelper.concat("Poly.(", series.getName(), ")");
				case 5:
					return StringHelper.concat("Power(", series.getName(), ")");
				default:
					return "";
			}
		}
		return name;
	}

	@Override
	public void setName(String value)
	{
		name = value;
		// Setting a name switches automatic naming off, so an explicit name wins until
		// setAutoName(true) is called again. The stored name survives that call.
		setAutoName(false);
	}

	@Override
	public int getOrder()
	{
		return order;
	}

	@Override
	public void setOrder(int value)
	{
		order = value;
	}

	@Override
	public int getTrendlineType()
	{
		return trendlineType;
	}

	@Override
	public void setTrendlineType(int value)
	{
		trendlineType = value;
	}

	@Override
	public int getUnits()
	{
		return units;
	}

	@Override
	public void setUnits(int value)
	{
		units = value;
	}

	DataLabelModel getTextFrame()
	{
		return textFrame;
	}

	@Override
	public IDataLabelFormat getTextFormat()
	{
		return textFrame;
	}

	double[] getCoefficients()
	{
		return coefficients;
	}

	void setCoefficients(double[] value)
	{
		// Stores the caller's array itself, so later changes to that array show through
		// getCoefficients.
		coefficients = value;
	}

	double getBaseValue()
	{
		return baseValue;
	}

	void setBaseValue(double value)
	{
		baseValue = value;
	}

	@Override
	public int getPointCount()
	{
		return pointCount;
	}

	@Override
	public void setPointCount(int value)
	{
		pointCount = value;
	}

	boolean isSmooth()
	{
		return smooth;
	}

	void setSmooth(boolean value)
	{
		smooth = value;
	}
}
