/*
 * Keeps the ordered data points of one chart series, plus the data source types that decide how
 * new points may be filled. Each typed add method first checks the parent series' chart type. It
 * then checks that each argument's kind (worksheet cell, double literal or string literal) matches
 * the source type currently set for that dimension. Only then does it build a ChartDataPoint bound
 * to this collection, fill it and append it, so callers must set source types before adding points
 * of a given kind. Single-value series share two helpers; scatter and bubble overloads fill X, Y
 * and bubble size themselves.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * Points live in dataPoints in the order they were added. Every point created here receives this
 * collection as its owner, and the add methods never reorder or replace existing points.
 */
public class ChartDataPointCollection implements IChartDataPointCollection
{
	/**
	 * Created once per collection and handed out by getSettings; no method in this class reads or
	 * changes it.
	 */
	private ChartDataSettings settings = new ChartDataSettings();
	/**
	 * Owning series. Every chart-type check in the add methods reads its type, and the error-bars
	 * getter reads its formats. Only the constructor assigns it.
	 */
	private ChartSeries parentSeries;
	/**
	 * Source type for X values. Its setter passes any value through unchecked, so X is the only
	 * dimension that can hold StringLiterals, which the String overloads of the scatter and bubble
	 * adders require.
	 */
	private DataSourceTypeHolder xValuesHolder = new DataSourceTypeHolder();
	/**
	 * Source type for Y values, which its setter limits to Worksheet or DoubleLiterals.
	 */
	private DataSourceTypeHolder yValuesHolder = new DataSourceTypeHolder();
	/**
	 * Source type for bubble sizes, which its setter limits to Worksheet or DoubleLiterals; only
	 * the bubble adders consult it.
	 */
	private DataSourceTypeHolder bubbleSizesHolder = new DataSourceTypeHolder();
	/**
	 * Source type for the single value of line, radar, bar, area, pie and surface points. It is
	 * checked only in addDataPointFromCell and addDataPointFromDouble.
	 */
	private DataSourceTypeHolder valuesHolder = new DataSourceTypeHolder();

	/**
	 * Positions in this list are the indices that get_Item and getOrCreateDataPointByIdx use.
	 */
	private List<IChartDataPoint> dataPoints = new List<IChartDataPoint>();

	/**
	 * One shared instance. Its state is kept while the error-bars getter returns null, and the
	 * same object is seen again once an error bars format qualifies.
	 */
	private DataSourceTypeForErrorBarsCustomValues errorBarsCustomValues =
			new DataSourceTypeForErrorBarsCustomValues();

	/**
	 * Delegates straight to the list, so an out-of-range index fails there; unlike
	 * getOrCreateDataPointByIdx it never adds points.
	 */
	@Override
	public IChartDataPoint get_Item(int i)
	{
		return dataPoints.get_Item(i);
	}

	/**
	 * Reverse lookup: returns whatever position the list's indexOfItem reports for the given
	 * point.
	 */
	@Override
	public int get_Item(IChartDataPoint obj)
	{
		return dataPoints.indexOfItem(obj);
	}

	@Override
	public int getDataSourceTypeForXValues()
	{
		return xValuesHolder.getDataSourceType();
	}

	/**
	 * Stores the value without a range check. Each scatter and bubble adder later compares it with
	 * Worksheet, DoubleLiterals or StringLiterals, so any other value makes all of those adders
	 * throw ArgumentException.
	 */
	@Override
	public void setDataSourceTypeForXValues(int value)
	{
		xValuesHolder.setDataSourceType(value);
	}

	@Override
	public int getDataSourceTypeForYValues()
	{
		return yValuesHolder.getDataSourceType();
	}

	@Override
	public void setDataSourceTypeForYValues(int value)
	{
		// Rejected values throw ApplicationException before anything is stored, so the holder
		// keeps its previous type on failure.
		if (value != DataSourceType.Worksheet && value != DataSourceType.DoubleLiterals)
		{
			throw new ApplicationException(StringHelper.concat("DataSourceTypeForYValues can be ",
							"DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
		}

		yValuesHolder.setDataSourceType(value);
	}

	@Override
	public int getDataSourceTypeForBubbleSizes()
	{
		return bubbleSizesHolder.getDataSourceType();
	}

	@Override
	public void setDataSourceTypeForBubbleSizes(int value)
	{
		// Same rule as the Y setter: only Worksheet or DoubleLiterals are stored, and anything
		// else leaves the current type untouched.
		if (value != DataSourceType.Worksheet && value != DataSourceType.DoubleLiterals)
		{
			throw new ApplicationException(StringHelper.concat("DataSourceTypeForBubbleSizes can be ",
						"DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
		}

		bubbleSizesHolder.setDataSourceType(value);
	}

	@Override
	public int getDataSourceTypeForValues()
	{
		return valuesHolder.getDataSourceType();
	}

	@Override
	public void setDataSourceTypeForValues(int value)
	{
		// Same restriction again, so string values can never be used for the single value of line,
		// bar, pie and similar points.
		if (value != DataSourceType.Worksheet && value != DataSourceType.DoubleLiterals)
		{
			throw new ApplicationException(StringHelper.concat("DataSourceTypeForValues can be ",
						"DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
		}

		valuesHolder.setDataSourceType(value);
	}

	/**
	 * Each side is tested for null before its value type is read, so a series with only Y error
	 * bars still qualifies through the second clause. With neither format present, the result is
	 * null.
	 */
	@Override
	public IDataSourceTypeForErrorBarsCustomValues getDataSourceTypeForErrorBarsCustomValues()
	{
		// Only available when an error bars format uses the value type 0
		if ((getParentSeries().getErrorBarsXFormat() != null
    		&& getParentSeries().getErrorBarsXFormat().getValueType() == 0)
			|| (getParentSeries().getErrorBarsYFormat() != null
    		&& getParentSeries().getErrorBarsYFormat().getValueType() == 0))
		{
			return errorBarsCustomValues;
		}

		return null;
	}

	/**
	 * Returns the point at idx, first appending new points bound to this collection until the list
	 * is long enough. Example: with 3 points and idx 5, count is 5 - 3 + 1 = 3, so points 3, 4 and
	 * 5 are appended and point 5 is returned. With idx 1 nothing is added. On an empty list,
	 * size() - 1 is -1, so idx 0 adds exactly one point.
	 */
	@Override
	public IChartDataPoint getOrCreateDataPointByIdx(long idx)
	{
		// The index is treated as an unsigned 32-bit value
		if ((idx & 0xffffffffL) < 0L)
		{
    		throw new ArgumentOutOfRangeException();
		}

		//Add some data points if it is necessary!!!
		if ((idx & 0xffffffffL) > dataPoints.size() - 1)
		{
			// Number of points needed so that idx becomes the last valid index of the list.
			int count = (int) (idx & 0xffffffffL) - dataPoints.size() + 1;
			for (int i = 0; i < count; i++)
			{
				// Padding points are created with no value set; they count toward size() like any
				// other point.
				dataPoints.addItem(new ChartDataPoint(this));
			}
		}

		return dataPoints.get_Item((int) (idx & 0xffffffffL));
	}

	@Override
	public int size()
	{
		// Counts every point, including padding appended by getOrCreateDataPointByIdx.
		return dataPoints.size();
	}

	/**
	 * Copies through the list's non-generic collection view, placing the first point at the given
	 * index of the target array.
	 */
	@Override
	public void copyTo(ArrayUtil2 array, int index)
	{
		((ICollection)dataPoints).copyTo(array, index);
	}

	@Override
	public boolean isSynchronized()
	{
		// Reports no internal locking. Callers sharing the collection across threads must lock on
		// getSyncRoot, which is this collection itself.
		return false;
	}

	@Override
	public Object getSyncRoot()
	{
		return this;
	}

	@Override
	@com.aspose.slides.runtime.runtime.IteratorMarker
	public IGenericEnumerator<IChartDataPoint> iterator()
	{
		// Iterates the backing list directly, so the list's own rules apply if points are added or
		// cleared during iteration.
		return dataPoints.iterator();
	}

	@Override
	public IChartDataPoint addDataPointForLineSeries(IChartDataCell value)
	{
		// Only a line-type parent passes. The value's kind is then checked by addDataPointFromCell
		// against the values source type, which must be Worksheet.
		if (!ChartTypeCharacterizer.isChartTypeLine(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Line series.");
		}

		return addDataPointFromCell(value);
	}

	@Override
	public IChartDataPoint addDataPointForLineSeries(double value)
	{
		// Same line-series check, then addDataPointFromDouble, which requires the values source
		// type to be DoubleLiterals.
		if (!ChartTypeCharacterizer.isChartTypeLine(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Line series.");
		}

		return addDataPointFromDouble(value);
	}

	@Override
	public IChartDataPoint addDataPointForScatterSeries(IChartDataCell xValue, IChartDataCell yValue)
	{
		// Checks run in a fixed order: series type (ApplicationException), then X source type,
		// then Y source type (ArgumentException). The point is created and appended only after all
		// of them pass, so a failed call leaves the list unchanged. Here both X and Y are cells,
		// so both must be Worksheet.
		if (!ChartTypeCharacterizer.isChartTypeScatter(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Scatter series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.Worksheet and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.Worksheet and so ",
			"yValue cannot be of ", NumberComparer.getTypeName(yValue), " type."));

		// The point is bound to this collection before its X and Y are set, and it is appended
		// only after both are filled.
		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsCell(xValue);
		dataPoint.getYValue().setAsCell(yValue);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForScatterSeries(double xValue, IChartDataCell yValue)
	{
		// A double X needs the X source type DoubleLiterals; a cell Y needs Worksheet.
		if (!ChartTypeCharacterizer.isChartTypeScatter(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Scatter series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ",
			"xValue cannot be of ", NumberComparer.getDoubleTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.Worksheet and so ",
			"yValue cannot be of ", NumberComparer.getTypeName(yValue), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralDouble(xValue);
		dataPoint.getYValue().setAsCell(yValue);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForScatterSeries(String xValue, IChartDataCell yValue)
	{
		if (!ChartTypeCharacterizer.isChartTypeScatter(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Scatter series.");
		}

		// A string X is accepted only when the X source type is StringLiterals, a value only
		// setDataSourceTypeForXValues can store.
		if (getDataSourceTypeForXValues() != DataSourceType.StringLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.StringLiterals and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.Worksheet and so ",
			"yValue cannot be of ", NumberComparer.getTypeName(yValue), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralString(xValue);
		dataPoint.getYValue().setAsCell(yValue);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForScatterSeries(IChartDataCell xValue, double yValue)
	{
		// Mirror of the double-X overload: a cell X needs Worksheet and a double Y needs
		// DoubleLiterals.
		if (!ChartTypeCharacterizer.isChartTypeScatter(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Scatter series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.Worksheet and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ",
			"yValue cannot be of ", NumberComparer.getDoubleTypeName(yValue), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsCell(xValue);
		dataPoint.getYValue().setAsLiteralDouble(yValue);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForScatterSeries(double xValue, double yValue)
	{
		// X and Y must both be DoubleLiterals. Example: with X set to DoubleLiterals but Y left at
		// Worksheet, the X check passes, the Y check throws ArgumentException, and nothing is
		// added.
		if (!ChartTypeCharacterizer.isChartTypeScatter(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Scatter series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ",
			"xValue cannot be of ", NumberComparer.getDoubleTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ",
			"yValue cannot be of ", NumberComparer.getDoubleTypeName(yValue), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralDouble(xValue);
		dataPoint.getYValue().setAsLiteralDouble(yValue);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForScatterSeries(String xValue, double yValue)
	{
		// A string X needs StringLiterals and a double Y needs DoubleLiterals; the literal string
		// is stored on the point's X value as given.
		if (!ChartTypeCharacterizer.isChartTypeScatter(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Scatter series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.StringLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.StringLiterals and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ",
			"yValue cannot be of ", NumberComparer.getDoubleTypeName(yValue), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralString(xValue);
		dataPoint.getYValue().setAsLiteralDouble(yValue);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForRadarSeries(IChartDataCell value)
	{
		// Only a radar parent passes; the cell is then checked and stored by addDataPointFromCell.
		if (!ChartTypeCharacterizer.isChartTypeRadar(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Radar series.");
		}

		return addDataPointFromCell(value);
	}

	@Override
	public IChartDataPoint addDataPointForRadarSeries(double value)
	{
		// Radar check, then addDataPointFromDouble stores the number as a literal.
		if (!ChartTypeCharacterizer.isChartTypeRadar(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Radar series.");
		}

		return addDataPointFromDouble(value);
	}

	@Override
	public IChartDataPoint addDataPointForBarSeries(IChartDataCell value)
	{
		// Accepts a parent that is either a column or a bar type; the exception is thrown only
		// when both tests fail.
		if (!ChartTypeCharacterizer.isChartTypeColumn(parentSeries.getType()) &&
        	!ChartTypeCharacterizer.isChartTypeBar(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Column or Bar series.");
		}

		return addDataPointFromCell(value);
	}

	@Override
	public IChartDataPoint addDataPointForBarSeries(double value)
	{
		// Same column-or-bar rule, then the double goes through addDataPointFromDouble.
		if (!ChartTypeCharacterizer.isChartTypeColumn(parentSeries.getType()) &&
        	!ChartTypeCharacterizer.isChartTypeBar(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Column or Bar series.");
		}

		return addDataPointFromDouble(value);
	}

	@Override
	public IChartDataPoint addDataPointForAreaSeries(IChartDataCell value)
	{
		// Only an area parent passes; the cell is handled by addDataPointFromCell.
		if (!ChartTypeCharacterizer.isChartTypeArea(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Area series.");
		}

		return addDataPointFromCell(value);
	}

	@Override
	public IChartDataPoint addDataPointForAreaSeries(double value)
	{
		// Area check, then the literal path of addDataPointFromDouble.
		if (!ChartTypeCharacterizer.isChartTypeArea(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Area series.");
		}

		return addDataPointFromDouble(value);
	}

	@Override
	public IChartDataPoint addDataPointForPieSeries(IChartDataCell value)
	{
		// Pie and doughnut parents both pass; any other type throws before the value is examined.
		if (!ChartTypeCharacterizer.isChartTypePie(parentSeries.getType()) &&
    		!ChartTypeCharacterizer.isChartTypeDoughnut(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Pie or Doughnut series.");
		}

		return addDataPointFromCell(value);
	}

	@Override
	public IChartDataPoint addDataPointForPieSeries(double value)
	{
		// Same pie-or-doughnut rule, then addDataPointFromDouble.
		if (!ChartTypeCharacterizer.isChartTypePie(parentSeries.getType()) &&
			!ChartTypeCharacterizer.isChartTypeDoughnut(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Pie or Doughnut series.");
		}

		return addDataPointFromDouble(value);
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(IChartDataCell xValue, IChartDataCell yValue, IChartDataCell bubbleSize)
	{
		// Bubble adders check the bubble series type, then X, Y and bubble size in that order.
		// Each argument's kind must match its own source type. Here all three are cells, so all
		// three must be Worksheet.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.Worksheet and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.Worksheet and so ",
			"yValue cannot be of ", NumberComparer.getTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ",
			"bubbleSize cannot be of ", NumberComparer.getTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsCell(xValue);
		dataPoint.getYValue().setAsCell(yValue);
		// Bubble size is filled through its own value object, alongside X and Y, before the point
		// is appended.
		dataPoint.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(double xValue, IChartDataCell yValue, IChartDataCell bubbleSize)
	{
		// Double X needs DoubleLiterals; the cell Y and cell bubble size both need Worksheet.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ",
			"xValue cannot be of ", NumberComparer.getDoubleTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.Worksheet and so ",
			"yValue cannot be of ", NumberComparer.getTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ",
			"bubbleSize cannot be of ", NumberComparer.getTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralDouble(xValue);
		dataPoint.getYValue().setAsCell(yValue);
		dataPoint.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(String xValue, IChartDataCell yValue, IChartDataCell bubbleSize)
	{
		// String X needs StringLiterals; Y and bubble size as cells need Worksheet.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.StringLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.StringLiterals and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.Worksheet and so ",
			"yValue cannot be of ", NumberComparer.getTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ",
			"bubbleSize cannot be of ", NumberComparer.getTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralString(xValue);
		dataPoint.getYValue().setAsCell(yValue);
		dataPoint.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(IChartDataCell xValue, double yValue, IChartDataCell bubbleSize)
	{
		// Cell X and cell bubble size need Worksheet; the double Y needs DoubleLiterals.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.Worksheet and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ",
			"yValue cannot be of ", NumberComparer.getDoubleTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ",
			"bubbleSize cannot be of ", NumberComparer.getTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsCell(xValue);
		dataPoint.getYValue().setAsLiteralDouble(yValue);
		dataPoint.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(double xValue, double yValue, IChartDataCell bubbleSize)
	{
		// X and Y as doubles need DoubleLiterals; only the bubble size, a cell, needs Worksheet.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ",
			"xValue cannot be of ", NumberComparer.getDoubleTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ",
			"yValue cannot be of ", NumberComparer.getDoubleTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ",
			"bubbleSize cannot be of ", NumberComparer.getTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralDouble(xValue);
		dataPoint.getYValue().setAsLiteralDouble(yValue);
		dataPoint.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(String xValue, double yValue, IChartDataCell bubbleSize)
	{
		// String X needs StringLiterals, double Y needs DoubleLiterals, and cell bubble size needs
		// Worksheet.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.StringLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.StringLiterals and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ",
			"yValue cannot be of ", NumberComparer.getDoubleTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ",
			"bubbleSize cannot be of ", NumberComparer.getTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralString(xValue);
		dataPoint.getYValue().setAsLiteralDouble(yValue);
		dataPoint.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(IChartDataCell xValue, IChartDataCell yValue, double bubbleSize)
	{
		// Example of the size check: with the bubble size source still at Worksheet, this overload
		// passes the X and Y checks, throws ArgumentException on the third check, and adds
		// nothing.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.Worksheet and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.Worksheet and so ",
			"yValue cannot be of ", NumberComparer.getTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ",
			"bubbleSize cannot be of ", NumberComparer.getDoubleTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsCell(xValue);
		dataPoint.getYValue().setAsCell(yValue);
		dataPoint.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(double xValue, IChartDataCell yValue, double bubbleSize)
	{
		// Double X and double bubble size need DoubleLiterals; the cell Y needs Worksheet.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ",
			"xValue cannot be of ", NumberComparer.getDoubleTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.Worksheet and so ",
			"yValue cannot be of ", NumberComparer.getTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ",
			"bubbleSize cannot be of ", NumberComparer.getDoubleTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralDouble(xValue);
		dataPoint.getYValue().setAsCell(yValue);
		dataPoint.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(String xValue, IChartDataCell yValue, double bubbleSize)
	{
		// String X needs StringLiterals, cell Y needs Worksheet, and double bubble size needs
		// DoubleLiterals.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.StringLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.StringLiterals and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.Worksheet and so ",
			"yValue cannot be of ", NumberComparer.getTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ",
			"bubbleSize cannot be of ", NumberComparer.getDoubleTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralString(xValue);
		dataPoint.getYValue().setAsCell(yValue);
		dataPoint.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(IChartDataCell xValue, double yValue, double bubbleSize)
	{
		// Cell X needs Worksheet; the double Y and double bubble size both need DoubleLiterals.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.Worksheet and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ",
			"yValue cannot be of ", NumberComparer.getDoubleTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ",
			"bubbleSize cannot be of ", NumberComparer.getDoubleTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsCell(xValue);
		dataPoint.getYValue().setAsLiteralDouble(yValue);
		dataPoint.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(double xValue, double yValue, double bubbleSize)
	{
		// All three dimensions must be DoubleLiterals, and all three numbers are stored as
		// literals.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ",
			"xValue cannot be of ", NumberComparer.getDoubleTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ",
			"yValue cannot be of ", NumberComparer.getDoubleTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ",
			"bubbleSize cannot be of ", NumberComparer.getDoubleTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralDouble(xValue);
		dataPoint.getYValue().setAsLiteralDouble(yValue);
		dataPoint.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForBubbleSeries(String xValue, double yValue, double bubbleSize)
	{
		// String X needs StringLiterals; the double Y and double bubble size need DoubleLiterals.
		if (!ChartTypeCharacterizer.isChartTypeBubble(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != DataSourceType.StringLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForXValues != DataSourceType.StringLiterals and so ",
			"xValue cannot be of ", NumberComparer.getTypeName(xValue), " type."));
		if (getDataSourceTypeForYValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ",
			"yValue cannot be of ", NumberComparer.getDoubleTypeName(yValue), " type."));
		if (getDataSourceTypeForBubbleSizes() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ",
			"bubbleSize cannot be of ", NumberComparer.getDoubleTypeName(bubbleSize), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getXValue().setAsLiteralString(xValue);
		dataPoint.getYValue().setAsLiteralDouble(yValue);
		dataPoint.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public IChartDataPoint addDataPointForSurfaceSeries(IChartDataCell value)
	{
		// Only a surface parent passes; the cell then goes through addDataPointFromCell.
		if (!ChartTypeCharacterizer.isChartTypeSurface(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Surface series.");
		}

		return addDataPointFromCell(value);
	}

	@Override
	public IChartDataPoint addDataPointForSurfaceSeries(double value)
	{
		// Surface check, then addDataPointFromDouble.
		if (!ChartTypeCharacterizer.isChartTypeSurface(parentSeries.getType()))
		{
			throw new ApplicationException("Parent series is not Surface series.");
		}

		return addDataPointFromDouble(value);
	}

	//These two methods are the shared part of the single-value addDataPointFor...Series methods.
	//They help to avoid code duplication.
	IChartDataPoint addDataPointFromCell(IChartDataCell value)
	{
		// Checks only the values source type. The series type is checked by each public caller, so
		// package code calling this directly bypasses that check.
		if (getDataSourceTypeForValues() != DataSourceType.Worksheet) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForValues != DataSourceType.Worksheet and so ",
			"value cannot be of ", NumberComparer.getTypeName(value), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		// Only the single value is set; X, Y and bubble size are left as the new point starts
		// them.
		dataPoint.getValue().setAsCell(value);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	IChartDataPoint addDataPointFromDouble(double value)
	{
		// Double counterpart of addDataPointFromCell: requires DoubleLiterals and stores the
		// number as a literal value.
		if (getDataSourceTypeForValues() != DataSourceType.DoubleLiterals) throw new ArgumentException(StringHelper.concat(
			"DataSourceTypeForValues != DataSourceType.DoubleLiterals and so ",
			"value cannot be of ", NumberComparer.getDoubleTypeName(value), " type."));

		ChartDataPoint dataPoint = new ChartDataPoint(this);
		dataPoint.getValue().setAsLiteralDouble(value);
		dataPoints.addItem(dataPoint);

		return dataPoint;
	}

	@Override
	public void clear()
	{
		// Removes every point but keeps the source types, settings and error-bars values, so later
		// adds are still checked against the same types.
		dataPoints.clear();
	}

	ChartSeries getParentSeries()
	{
		// Package access to the owning series; the error-bars getter reads its formats through
		// this.
		return parentSeries;
	}

	/**
	 * Binds the collection to its series. The list, holders, settings and error-bars object all
	 * come from the field initializers, so the list starts empty.
	 */
	ChartDataPointCollection(ChartSeries parentSeries)
	{
		this.parentSeries = parentSeries;
	}

	ChartDataSettings getSettings()
	{
		// Hands out the same settings instance every time, so changes made through it are shared.
		return settings;
	}

	DataSourceTypeHolder getXValuesHolder()
	{
		// Returns the holder itself rather than its value, so package code setting a type through
		// it bypasses any check in the public setter.
		return xValuesHolder;
	}

	DataSourceTypeHolder getYValuesHolder()
	{
		// Returns the Y holder itself; setting it here bypasses the Worksheet-or-DoubleLiterals
		// check of setDataSourceTypeForYValues.
		return yValuesHolder;
	}

	DataSourceTypeHolder getBubbleSizesHolder()
	{
		// Returns the bubble size holder itself; setting it here bypasses the check of
		// setDataSourceTypeForBubbleSizes.
		return bubbleSizesHolder;
	}

	DataSourceTypeHolder getValuesHolder()
	{
		// Returns the values holder itself, whose type the single-value add helpers read.
		return valuesHolder;
	}
}
