/*
 * Collects static helpers used during chart drawing, together with an instance part that has no
 * fields and whose copies and equality checks treat every instance alike. The drawing helpers draw
 * offset marker lines for the points of a value set, and drop data points that fall outside manual
 * axis bounds. The number helpers round values, count decimal digits and clamp stacked values to
 * axis limits. The geometry helpers clamp, square or copy rectangles and sizes. The date helpers
 * convert between serial day numbers and date values in the 1900 or 1904 system. No helper depends
 * on an instance, so the methods can be called in any order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.TimeSpan;
import com.aspose.slides.internal.convert.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.p6a2feef8.format.datetime.NumberFormatInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Extends ChartObjectBase only for the clone and compare contract; the static members carry all
 * the behaviour.
 */
class DoubleUtil extends ChartObjectBase
{
	/**
	 * Width of chart area border
	 */ 
	static int CHART_AREA_BORDER_WIDTH = 80; 
	/**
	 * Start position for drawing axis labels
	 */ 
	static int AXIS_LABEL_START = 10; 
	/**
	 * Delta difference allowed between dates in date axis for drawing. 
	 */ 
	static int DATE_AXIS_DELTA = 4; 
	/**
	 * Length of the tick mark line 
	 */ 
	static int TICK_MARK_LENGTH = 5; 
	/**
	 * The difference from the origin point in SCALE division from which we switch from the MAX scaling to MIN scaling. 
	 */ 
	static float SCALE_SWITCH_RATIO = 0.2f; 

	public DoubleUtil()
	{
	}

	/**
	 * Draws short offset lines for each point of source whose position is non-empty, and only when
	 * source.isLocked() is true; an empty canvas or a null source draws nothing. Series index 0
	 * draws both directions, 1 draws only the offsetY direction, and 2 only the offsetX direction.
	 * In the main orientation the offsets move along Y, and a point whose X lies outside the
	 * canvas is skipped; otherwise the offsets move along X, and a point whose Y lies outside is
	 * skipped.
	 */
	static void drawValueLines( GraphicsRenderer graphics, ValueSet source, int pointIndex, Rectangle2 canvasRect)
	{
		if( isEmptyRect(canvasRect.Clone()) )
		{
			return;
		}
		if( source == null)
			return;

		for( int i=0; i< source.points.size(); i++)
		{
			ChartPoint point = source.points.get_Item(i).getChartPoint();
			PointF pos = point.position.Clone();
			float diff1 = point.offsetY;
			float diff2 = point.offsetX;

			if( !pos.isEmpty() && source.isLocked())
			{
				int MARKER_SIZE = 3; 

				// The main orientation follows source visibility, but the flag test on pointIndex
				// can force the other orientation.
				boolean isMain = source.isVisible();
				if( NumberFormatUtil.isFlagSet( pointIndex))
				{
					isMain = false;
				}
				float x = pos.getX();
				float y = pos.getY();

				if( isMain)
				{
					// Here X must lie within the canvas while Y is only clamped; the else branch
					// swaps these roles.
					if( x < canvasRect.getLeft())
						continue;
					if( x > canvasRect.getRight())
						continue;
					if( y < canvasRect.getTop())
						y = (float)canvasRect.getTop();
					if( y > canvasRect.getBottom())
						y = (float)canvasRect.getBottom();

					// vertical
					if( source.getSeriesIndex() == 0 || source.getSeriesIndex() == 2)
					{
						float vx = pos.getX();
						float vy = pos.getY()- diff2;
						if( vy < canvasRect.getTop())
							vy = (float)canvasRect.getTop();
						if( vy > canvasRect.getBottom())
							vy = (float)canvasRect.getBottom();

						// The connecting line runs from the clamped marker point to the clamped
						// offset point, and it is drawn only when the offset is non-zero.
						if( diff2 != 0)
						{
							source.getStyleEditor().drawLine( x, y, vx, vy );
						}

						// The cap is a horizontal stroke 2*MARKER_SIZE wide, 6 units for a size of
						// 3, drawn only when the unclamped offset point lies inside the canvas;
						// clamping applies only to the connecting line.
						if( source.isEnabled() && pos.getY() - diff2 >= canvasRect.getTop() && pos.getY() - diff2 <= canvasRect.getBottom())
						{
							source.getStyleEditor().drawLine( pos.getX() - MARKER_SIZE, pos.getY() - diff2, pos.getX() + MARKER_SIZE, pos.getY() - diff2);
						}
					}

					// horizontal
					if( source.getSeriesIndex() == 0 || source.getSeriesIndex() == 1)
					{
						float hx = pos.getX();
						float hy = pos.getY()+ diff1;
						if( hy < canvasRect.getTop())
							hy = (float)canvasRect.getTop();
						if( hy > canvasRect.getBottom())
							hy = (float)canvasRect.getBottom();

						// connect to main marker
						if( diff1 != 0)
						{
							source.getStyleEditor().drawLine( x, y, hx, hy );
						}

						if( source.isEnabled() && pos.getY() + diff1 >= canvasRect.getTop() && pos.getY() + diff1 <= canvasRect.getBottom())
						{
							source.getStyleEditor().drawLine( pos.getX() - MARKER_SIZE, pos.getY() + diff1, pos.getX() + MARKER_SIZE, pos.getY() + diff1);
						}
					}
				}
				else
				{
					if( x < canvasRect.getLeft())
						x = canvasRect.getLeft();
					if( x > canvasRect.getRight())
						x = canvasRect.getRight();
					if( y < canvasRect.getTop())
						continue;
					if( y > canvasRect.getBottom())
						continue;

					// vertical
					if( source.getSeriesIndex() == 0 || source.getSeriesIndex() == 2)
					{
						// In this orientation offsetX shifts right and offsetY shifts left, and
						// the caps are vertical strokes.
						float vx = pos.getX()+ diff2;
						float vy = pos.getY();
						if( vx < canvasRect.getLeft())
							vx = (float)canvasRect.getLeft();
						if( vx > canvasRect.getRight())
							vx = (float)canvasRect.getRight();

						// connect to main marker
						if( diff2 != 0)
						{
							source.getStyleEditor().drawLine( x, y, vx, vy );
						}

						if( source.isEnabled() && pos.getX() + diff2 >= canvasRect.getLeft() && pos.getX() + diff2 <= canvasRect.getRight())
						{
							source.getStyleEditor().drawLine( pos.getX()+ diff2, pos.getY()- MARKER_SIZE, pos.getX()+ diff2, pos.getY()+ MARKER_SIZE);
						}
					}

					// horizontal
					if( source.getSeriesIndex() == 0 || source.getSeriesIndex() == 1)
					{
						float hx = pos.getX()- diff1;
						float hy = pos.getY();
						if( hx < canvasRect.getLeft())
							hx = (float)canvasRect.getLeft();
						if( hx > canvasRect.getRight())
							hx = (float)canvasRect.getRight();

						// connect to main marker
						if( diff1 != 0)
						{
							source.getStyleEditor().drawLine( x, y, hx, hy );
						}

						if( source.isEnabled() && pos.getX() - diff1 >= canvasRect.getLeft() && pos.getX() - diff1 <= canvasRect.getRight())
						{
							source.getStyleEditor().drawLine( pos.getX() - diff1, pos.getY() - MARKER_SIZE, pos.getX() - diff1, pos.getY() + MARKER_SIZE);
						}
					}
				}
			}
		}
	}
	/**
	 * Removes index idx from every series, but only where idx is below the last index; for a
	 * series of 5 points, idx 4 is left in place and idx 3 is removed.
	 */
	private static void removePointFromSeries( SeriesCollection threeSeries, int idx)
	{
		for( int i=0; i< threeSeries.size(); i++)
		{
			DataPointCollection currSeries = threeSeries.getSeriesAt(i).getPointsList();
			if( currSeries.size()-1 > idx)
				currSeries.removeAt(idx);
		}
	}

	/**
	 * For each series, trims its points against the primary horizontal axis when the series key
	 * group is 1, otherwise against the primary vertical axis, and only when that axis has a data
	 * table of format type 2.
	 */
	static void trimAxisValues( ChartModel2 model, ChartElements elements)
	{
		SeriesCollection series = model.getSeriesCollection();
		for( int i=0; i< series.size(); i++)
		{
			Series currSeries = series.getSeriesAt(i);
			DataPointCollection dataPoints = currSeries.getPointsList();
			int catId = 0;
			for( int j=0; j< dataPoints.size(); j++)
			{
				if( currSeries.getKeyGroup() == 1)
				{
					if( elements.getPrimaryHorizontalAxis().getDataTable() != null
						&& elements.getPrimaryHorizontalAxis().getDataTable().getFormat().getType() == 2)
					{
						// The index is passed in a one-element array so trimAxisPoints can step it
						// back after a removal, letting the following j++ revisit the same slot,
						// which now holds the next point.
						int[] rIdx = new int[]{ j };
						trimAxisPoints( model.getHorizontalAxis(), model.getSeriesCollection().getCategories(),
							series, rIdx, dataPoints, catId);
						j = rIdx[0];
					}
				}
				else
				{
					if( elements.getPrimaryVerticalAxis().getDataTable() != null
						&& elements.getPrimaryVerticalAxis().getDataTable().getFormat().getType() == 2)
					{
						int[] rIdx = new int[]{ j };
						trimAxisPoints( model.getVerticalAxis(), model.getSeriesCollection().getValues(),
							series, rIdx, dataPoints, catId);
						j = rIdx[0];
					}
				}
				// catId grows on every pass, including passes that removed a point, so it counts
				// visits rather than surviving points.
				catId++;
			}
		}
	}
	/**
	 * Removes the point at dataIndex[0], together with its axis value, when the value lies above
	 * the axis major unit or below its crossing point, and only for bounds that are set manually.
	 * The value is read as a date serial from axisValues; when the list is too short, a node with
	 * value catId+1 is appended instead, named with a date format chosen by tick mark position (0,
	 * 1 or other).
	 */
	private static void trimAxisPoints( ChartAxis axis, List<ValueItem> axisValues,
			SeriesCollection series, int[] dataIndex, DataPointCollection dataPoints, int catId)
	{
		ChartModel2 model = axis.getContext();

		if( !axis.isAutoMajorUnit())
		{
			double v = 0;
			if( axisValues.size() > dataIndex[0])
			{
				v = NumberFormatUtil.parseDateSerial( axisValues.get_Item(dataIndex[0]).getValue(), model.getCulture());
			}
			else
			{
				String key = "";
				String format = "";
				if( axis.getTickMarkPosition() == 0)
					format = "M/d/yy";
				else if( axis.getTickMarkPosition() == 1)
					format = "MMM-yy";
				else
					format = "yyyy";

				// With catId 4 and no stored axis value, v becomes 5, and a manual major unit of 3
				// then removes the point.
				v = catId + 1;
				TreeNode2 item = new TreeNode2( null, (double)v);
				item.setName( format);
				axisValues.addItem( item);
			}

			if( v > axis.getMajorUnit())
			{
				dataPoints.removeAt( dataIndex[0]);
				axisValues.removeAt( dataIndex[0]);
				dataIndex[0]--;
				// Returning here skips the minimum test, since the index now refers to a different
				// point.
				return;
			}
		}
		if( !axis.isAutoMinimum())
		{
			double v = 0;
			if( axisValues.size() > dataIndex[0])
			{
				v = NumberFormatUtil.parseDateSerial( ((TreeNode2)axisValues.get_Item(dataIndex[0])).getValue(), model.getCulture());
			}
			else
			{
				String key = "";
				String format = "";
				if( axis.getTickMarkPosition() == 0)
					format = "M/d/yy";
				else if( axis.getTickMarkPosition() == 1)
					format = "MMM-yy";
				else
					format = "yyyy";

				v = catId + 1;
				TreeNode2 item = new TreeNode2( null, (double)v);
				item.setName( format);
				axisValues.addItem( item);
			}

			// The lower bound compared against is the crossing value, not a separate minimum.
			if( v < axis.getCrossesAt())
			{
				dataPoints.removeAt( dataIndex[0]);
				axisValues.removeAt( dataIndex[0]);
				dataIndex[0]--;
			}
		}
	}
	static int floorToInt( double a)
	{
		return (int)MathHelper.floor( a);
	}
	static int roundToInt( double a)
	{
		return (int)MathHelper.round( a);
	}
	/**
	 * Adds 0.5 and truncates toward zero: 2.5 gives 3, but -2.5 gives -2.
	 */
	static int roundHalfUp( double a)
	{
		return (int)(a+0.5);
	}
	static boolean isValidPoints( PointF[] pnt)
	{
		return true;
	}

	/**
	 * Fills a square of side size around (x, y); size/2 is integer division, so size 5 spans from
	 * x-2 to x+3.
	 */
	static void fillMarker(GraphicsRenderer g, float x, float y, ColorValue color, int size)
	{
		g.insertRectFloat( new SolidBrush( color.getArgb()), x-size/2, y-size/2, size, size);
	}
	/**
	 * Works only on series that are neither bar nor line. A logarithmic primary axis with a
	 * doughnut series rescales each point's explosion value into its value, and a logarithmic
	 * secondary axis rescales each value into its bubble size. Both use the axis log base through
	 * MathHelper.scaleBy, and a point with a non-positive source is hidden instead.
	 */
	static void scaleDataPoints(ChartAxis axisPrim, ChartAxis axisSec, SeriesCollection series, Series currSeries)
	{
		if( !currSeries.isBarType() && !currSeries.isLineType())
		{
			if( axisPrim.isLogarithmic() && currSeries.isDoughnutType())
			{
				for( int i=0; i< series.size(); i++)
				{
					// The inner bound comes from the point order count, and getDataPoint may
					// return null for a slot, which the loop skips.
					for( int j=0; j< series.getSeries(i).getPointsOrder().getCount(); j++)
					{
						DataPoint dp = series.getSeriesAt(i).getPointsList().getDataPoint(j);
						if( dp != null)
						{
							if( dp.getExplosionValue() > 0)
								dp.setValue( MathHelper.scaleBy( dp.getExplosionValue(), axisPrim.getLogBase()));
							else
								dp.setHidden( true);
						}
					}
				}
			}
			if( axisSec.isLogarithmic())
			{
				for( int i=0; i< series.size(); i++)
				{
					for( int j=0; j< series.getSeries(i).getPointsOrder().getCount(); j++)
					{
						DataPoint dp = series.getSeriesAt(i).getPointsList().getDataPoint(j);
						if( dp != null)
						{
							if( dp.getValue() > 0)
								dp.setBubbleSize( MathHelper.scaleBy( dp.getValue(), axisSec.getLogBase()));
							else
								dp.setHidden( true);
						}
					}
				}
			}
		}
	}
	/**
	 * Returns 1 plus the number of characters after the decimal separator in the plain
	 * (non-exponent) text of d, capped at 15. Exponent text is first expanded by shifting the
	 * separator. For example, "1.5E-5" splits into "1.5" and "-5", the digits join as "15", five
	 * zeros are prepended to give "0000015", and the separator goes after the first character to
	 * give "0.000015", so the result is 7.
	 */
	static int countSignificantDigits( double d)
	{
		final String LEEP_SEPARATOR = "E";
		final String LEEP_SEPARATOR_LOWER_CASE = "e";
		char dp = CultureUtil.getDecimalChar(NumberFormatInfo.getInvariantInfo().getPercentDecimalSeparator());

		int cnt = 1;
		String str = "";

		str = DoubleUtils.toString(d);

		int lIdxL = StringHelper.indexOf( str, LEEP_SEPARATOR);
		int lIdxS = StringHelper.indexOf( str, LEEP_SEPARATOR_LOWER_CASE);
		// The test is > 0, not >= 0, because a mantissa always precedes the exponent letter.
		if( lIdxL > 0 || lIdxS > 0)
		{
			String[] s;
			if( lIdxL > 0)
				s = StringHelper.split( str, 'E');
			else
				s = StringHelper.split( str, 'e');

			if( s[0].charAt(0) == '-')
				s[0] = StringHelper.substringFrom( s[0], 1);

			int dIdx = StringHelper.indexOfChar( s[0], dp); // index of the decimal separator in the mantissa
			int pwr = MathHelper.toPositive( CultureUtil.parseInt(s[1])); // exponent magnitude

			if( dIdx > 0) // decimal point found
			{
				str = StringHelper.concat( StringHelper.substring(s[0], 0, dIdx), StringHelper.substringFrom( s[0], dIdx+1));
				if( s[1].charAt(0) == '-')
				{
					// Subtracting the digits left of the separator turns the exponent into the
					// number of leading zeros still needed.
					pwr = pwr- (dIdx - 1);
					if( pwr > 0)
					{
						while( pwr > 0)
						{
							str = StringHelper.concat("0", str);
							pwr--;
						}
						str = StringHelper.insertChar( CharHelper.toString( str.charAt(0)), dp, StringHelper.substringFrom( str, 1));
					}
					else if( pwr < 0)
					{
						str = StringHelper.insertChar( StringHelper.substring( str, 0, dIdx+pwr), dp, StringHelper.substringFrom( str, dIdx+pwr));
					}
				}
				else
				{
					// A positive exponent only appends zeros and leaves no separator, so the count
					// stays 1.
					while( pwr > 0)
					{
						str = StringHelper.concat( str, "0");
						pwr--;
					}
				}
			}
			else
			{
				str = s[0];
				if( s[1].charAt(0) == '-')
				{
					pwr = pwr- (str.length() - 1);
					if( pwr > 0)
					{
						while( pwr > 0)
						{
							str = StringHelper.concat("0", str);
							pwr--;
						}
						str = StringHelper.insertChar( CharHelper.toString( str.charAt(0)), dp, StringHelper.substringFrom( str, 1));
					}
					else if( pwr < 0)
					{
						str = StringHelper.insertChar( StringHelper.substring( str, 0, str.length()+pwr), dp, StringHelper.substringFrom( str, str.length()+pwr));
					}
				}
				else
				{
					while( pwr > 0)
					{
						str = StringHelper.concat( str, "0");
						pwr--;
					}
				}
			}
		}

		int idx = StringHelper.indexOfCharFrom( str, dp, 0);
		if( idx > 0)
		{
			for( int i = idx+1; i< str.length(); i++)
			{
				cnt++;
			}
		}

		// Only the exponent path can produce long strings here; the cap keeps the count within the
		// precision of a double.
		if (cnt > 15)
		{
			cnt = 15;
		}

		return cnt;
	}
	/**
	 * Returns 0 when called with no arguments, otherwise the largest per-value count.
	 */
	static int maxSignificantDigits( double ... a)
	{
		int res = 0;
		for( int i=0; i< a.length; i++)
		{
			int val = countSignificantDigits( a[i]);
			if( val > res)
				res = val;
		}
		return res;
	}
	/**
	 * Rounds the difference to the larger decimal count of its operands, which removes binary
	 * noise such as the tail of 0.3-0.1.
	 */
	static double subtractRounded( double num, double num2)
	{
		int num1Digits = countSignificantDigits( num);
		int num2Digits = countSignificantDigits( num2);
		int maxDigits = (num1Digits > num2Digits) ? num1Digits : num2Digits;
		return MathHelper.roundTo( num - num2, maxDigits);
	}
	static double addRounded( double num1, double num2)
	{
		int num1Digits = countSignificantDigits( num1);
		int num2Digits = countSignificantDigits( num2);
		int maxDigits = (num1Digits > num2Digits) ? num1Digits : num2Digits;
		
		// The counts are already between 1 and 15, so these bounds only guard the value passed to
		// roundTo.
		if (maxDigits > 15)
		{
			maxDigits = 15;
		}

		if (maxDigits < 0)
		{
			maxDigits = 0;
		}

		return MathHelper.roundTo( num1 + num2, maxDigits);
	}
	/**
	 * Rounds away from zero: 2.3 gives 3 and -2.3 gives -3, while whole values such as -4.0 stay
	 * -4.
	 */
	static int ceilSigned( double val)
	{
		double valAbs = MathHelper.abs(val);
		boolean pos = (val < 0) ? false : true;
		double fvalAbs = MathHelper.ceil(valAbs);

		int vv = roundToInt(fvalAbs);
		if (vv != fvalAbs) vv++;
		vv = pos ? vv : -vv;

		return vv;
	}

	/**
	 * Moves layout[0] inside the chart without resizing it. The left and top checks run before the
	 * right and bottom checks, so a box wider than the chart ends up right-aligned: width 120 at x
	 * -5 in a 100-wide chart becomes x 0 and then x -20.
	 */
	static void clampToLayout( ChartModel2 chart, RectangleF[] layout)
	{
		if( layout[0].getX() < 0)
			layout[0].setX( 0);
		if( layout[0].getRight() > chart.getWidth())
			layout[0].setX( chart.getWidth() - layout[0].getWidth());
		if( layout[0].getY() < 0)
			layout[0].setY( 0);
		if( layout[0].getBottom() > chart.getHeight())
			layout[0].setY( chart.getHeight() - layout[0].getHeight());
	}
	/**
	 * Removes null entries from the caller's list in place, stepping i back so adjacent nulls are
	 * all caught, and then copies each remaining point into the matching slot of a new array.
	 */
	static PointF[] toPointFArray(ArrayList points)
	{
		for( int i=0; i< points.size(); i++)
		{
			if(points.get_Item(i) == null)
			{
				points.removeAt(i);
				i--;
			}
		}

		PointF[] arr = (PointF[])ArrayUtil2.castArray(ArrayUtil2.newArray(
				ValueConverter.getTypeInfo(PointF.class), points.size()));

		for( int i=0; i< points.size(); i++)
			((PointF)points.get_Item(i)).copyTo( arr[i]);

		return arr;
	}
	/**
	 * Stacks val[0] on top of the points of the series before serIdx in category cat, and keeps
	 * the stack within [minVal, maxVal]. On return, offset[0] holds the far edge of this segment
	 * and val[0] holds the possibly trimmed height. It returns false when nothing of this value
	 * can be shown. Positive and negative values are stacked separately, and missing points are
	 * skipped.
	 */
	static boolean clampStacked(double[] val, double[] offset, List activeSeries,
								int serIdx, int cat, double maxVal, double minVal)
	{
		offset[0] = 0.0;
		if(val[0] >= 0.0)
		{
			// A positive value against a non-positive maximum, or a zero value against a negative
			// maximum, has no room at all.
			if ((val[0] > 0.0) && (maxVal <= 0.0) || ((val[0] == 0.0) && (maxVal < 0.0)))
			{
				val[0] = 0.0;
				offset[0] = 0.0;

				return false;
			}

			for(int t = 0; t < serIdx; t++)
			{
				// Skip series without a point in this category
				DataPoint point = ((Series)activeSeries.get_Item(t)).getPointsList().getDataPoint(cat);
				if (point == null)
					continue;

				// Ensure that total lower stack values doesn't exceed maxVal
				double value = point.getValue();
				if(value >= 0.0)
				{
					// With maxVal 10 and lower values 3 and 4, the offset reaches 7; a value of 5
					// would end at 12, so it is trimmed to 3 and the offset becomes 10.
					if(offset[0] + value <= maxVal)
					{
						offset[0]  += value;
					}
					else
					{
						// The lower series already fill the range, so this value is zeroed and
						// drawn nowhere.
						offset[0] = maxVal;
						val[0] = 0.0;
						return false;
					}
				}
			}

			// The stacked total must not exceed the maxVal
			if(val[0] + offset[0] <= maxVal)
			{
				offset[0]  += val[0];
			}
			else
			{
				val[0] = maxVal - offset[0];
				offset[0] = maxVal;
			}
		}
		else // val < 0
		{
			if ((val[0] < 0.0) && (minVal >= 0.0) || ((val[0] == 0.0) && (minVal > 0.0)))
			{
				val[0] = 0.0;
				offset[0] = 0.0;

				return false;
			}

			// Mirrors the positive branch, with minVal as the bound and only negative lower values
			// counted.
			for(int t = 0; t < serIdx; t++)
			{
				DataPoint point = ((Series)activeSeries.get_Item(t)).getPointsList().getDataPoint(cat);
				if (point == null)
					continue;

				double value = point.getValue();
				if(value < 0.0)
				{
					if(offset[0] + value >= minVal)
					{
						offset[0]  += value;
					}
					else
					{
						offset[0] = minVal;
						val[0] = 0.0;
						return false;
					}
				}
			}

			if(val[0] + offset[0] >= minVal)
			{
				offset[0]  += val[0];
			}
			else
			{
				val[0] = minVal - offset[0];
				offset[0] = minVal;
			}
		}
		return true;
	}

	/**
	 * Sums the values of every series at index subCat, skipping series without a point there; the
	 * result can feed the valueSum of clampStackedToAxis.
	 */
	static double sumSeriesValues( List threeSeries, int subCat)
	{
		double sum = 0;
		for( int i=0; i< threeSeries.size(); i++)
		{
			DataPoint p = ((Series)threeSeries.get_Item(i)).getPointsList().getDataPoint(subCat);
			if(p != null)
				sum += p.getValue();
		}
		return sum;
	}
	/**
	 * Treats the major unit and the crossing value as percentages of valueSum: with valueSum 200
	 * and major unit 50, the upper bound is 100.
	 */
	static boolean clampStackedToAxis( double[] val, double[] offset, List activeSeries,
										int serIdx, int cat, ChartAxis axis, double valueSum)
	{
		return clampStacked( val, offset, activeSeries, serIdx, cat, axis.getMajorUnit()*valueSum/100.0, axis.getCrossesAt()*valueSum/100.0);
	}

	/**
	 * Starts at 250 and subtracts the percentage by which the chart width (or height) exceeds a
	 * 480 by 288 base, never going below 100. Width 720 exceeds 480 by 240, which is 50 percent,
	 * so the result is 200; width 1200 gives 100 after the floor.
	 */
	static float computeZoom( ChartModel2 context, boolean horiz)
	{
		final int WIDTH_BASE = 480;
		final int HEIGHT_BASE = 288;
		SizeF baseSize = new SizeF( WIDTH_BASE,HEIGHT_BASE);
		float res = 250;
		if (horiz)
		{
			if( context.getWidth() > baseSize.getWidth())
			{
				float diff = context.getWidth() - baseSize.getWidth();
				res -= diff / baseSize.getWidth() * 100;
			}
		}
		else
		{
			if( context.getHeight() > baseSize.getHeight())
			{
				float diff = context.getHeight() - baseSize.getHeight();
				res -= diff / baseSize.getHeight() * 100;
			}
		}

		// MIN 100% MAX	250%
		if( res < 100)
		{
			res = 100f;
		}

		return res;
	}

	/**
	 * Shrinks the longer side of rect[0] to match the shorter one and centres the result: 100 by
	 * 60 at x 0 becomes 60 by 60 at x 20.
	 */
	static void makeSquare( Rectangle2[] rect)
	{
		if( rect[0].getWidth() > rect[0].getHeight())
		{
			rect[0].setX( rect[0].getX() + (rect[0].getWidth() - rect[0].getHeight())/2);
			rect[0].setWidth( rect[0].getHeight());
		}
		else if( rect[0].getHeight() > rect[0].getWidth())
		{
			rect[0].setY( rect[0].getY() + (rect[0].getHeight() - rect[0].getWidth())/2);
			rect[0].setHeight( rect[0].getWidth());
		}
	}
	/**
	 * Zero or negative width or height counts as empty, so drawValueLines draws nothing for such a
	 * canvas.
	 */
	static boolean isEmptyRect(Rectangle2 toCheck)
	{
		if( toCheck.getWidth() <= 0 || toCheck.getHeight() <= 0)
			return true;
		return false;
	}
	static void clampNonNegative( Rectangle2[] rect)
	{
		if( rect[0].getWidth() < 0)
			rect[0].setWidth( 0);
		if( rect[0].getHeight() < 0)
			rect[0].setHeight( 0);
	}
	static RectangleF toRectangleF( Rectangle2 r)
	{
		return new RectangleF( r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}
	static SizeF toSizeF( ImageSize c)
	{
		return new SizeF( c.getWidth(), c.getHeight());
	}
	/**
	 * The copy helpers build new objects from the getters, so later changes to the copy leave the
	 * source alone.
	 */
	static ImageSize copyImageSize( ImageSize src)
	{
		return new ImageSize( src.getWidth(), src.getHeight());
	}
	static SizeF copySizeF( SizeF src)
	{
		return new SizeF( src.getWidth(), src.getHeight());
	}
	static RectangleF copyRectangleF( RectangleF src)
	{
		return new RectangleF( src.getX(), src.getY(), src.getWidth(), src.getHeight());
	}
	static Rectangle2 copyRectangle2( Rectangle2 src)
	{
		return new Rectangle2( src.getX(), src.getY(), src.getWidth(), src.getHeight());
	}

	/**
	 * Converts a serial date number to a date value.
	 */ 
	static DateValue toDateValue( double serialNumber, boolean use1904Data)
	{
		// Serials above this limit return the maximum date instead of being converted.
		if (serialNumber > 2.95846599E06)
				return DateValue.MAX;
		// The 1904 shift is applied before the test below 60, so that test sees the shifted
		// serial.
		if( use1904Data)
			serialNumber += 1462;
		if( serialNumber < 60)
			serialNumber += 1;

		return DateValue.fromDouble( serialNumber);
	}
	/**
	 * Converts a date value to a serial date number, or -1 if it is out of range.
	 */ 
	static double toSerialNumber( DateValue d, boolean use1904Data)
	{
		if( use1904Data) // the 1904 system starts from 1904-Jan-01
		{
			double dd = DateValue.subtract(d, new DateValue( 1904, 1, 1)).Clone().getTotalDays();
			if (dd < 0)
				return -1;
			else
				return dd;
		}

		new DateValue();
		new DateValue();
		// Dates after 1900-03-01 count from 1899-12-30 and earlier ones from 1899-12-31, so
		// 1900-02-28 gives 59 and 1900-03-02 gives 62.
		TimeSpan diff = DateValue.subtract( d, new DateValue( 1900, 3, 1)).Clone();
		DateValue zeroDate;
		if (diff.getTotalDays() > 0)
			zeroDate = new DateValue( 1899, 12, 30);
		else
			zeroDate = new DateValue( 1899, 12, 31);

		// diff is reused through CloneTo, holding each subtraction in turn; dates beyond the end
		// of 9999 return -1.
		DateValue.subtract( new DateValue( 9999, 12, 31, 23, 59, 59, 999), d).CloneTo( diff);
		if (diff.getTotalDays() < 0)
			return -1;

		DateValue.subtract( d, zeroDate).CloneTo( diff);
		if (diff.getTotalDays() < 0)
			return -1;

		double dbNumber = diff.getTotalDays();
		// The first of March itself counts from 1899-12-31, giving 60, and this adds one to make
		// 61, so the serial 60 is never produced.
		if (d.getYear() == 1900 && d.getMonth() == 3 && d.getDay() == 1)
			dbNumber += 1;
		return dbNumber;
	}
	/**
	 * There are no fields, so copying has nothing to transfer; deepCopy and CloneTo depend on
	 * this.
	 */
	public void copyFields( DoubleUtil dst)
	{
		
	}
	/**
	 * Makes deep copy of this object
	 * @return Deep copy of this object
	 */  
	public DoubleUtil deepCopy()
	{
		DoubleUtil dst = new DoubleUtil(); 
		copyFields(dst);
		return dst; 
	}
	/**
	 * Makes deep copy of this object
	 * @return Deep copy of this object
	 */  
	@Override
	public Object clone()
	{
		return deepCopy(); 
	}
	/**
	 Compares by value.
	 @param p Object to compare with.
	 @return Always true, as this class has no state.
	*/ 
	private boolean isEqualTo(DoubleUtil p)
	{
		boolean res = true; 

		return res;
	}
	/**
	 Overrides Object.equals.
	 @param o Object to compare with.
	 @return True if the objects are equal.
	*/ 
	@Override
	public boolean equals( Object o)
	{
		assert o != null; 

		// Null and identity are checked first; after that any DoubleUtil compares equal, since
		// isEqualTo does not inspect it.
		if (NumberComparer.equals(null, o))
			return false; 
		if (NumberComparer.equals(this, o))
			return true; 

		if (!(o instanceof DoubleUtil) )
		{
			return false; 
		}
		else
		{
			return isEqualTo((DoubleUtil)o);   
		}
	}
	/**
	 Equality comparison function
	 @param self - one operand.
	 @param point - the other operand.
	 @return true if the operands are equal, by value.
	*/ 
	public static boolean areEqual(DoubleUtil self, DoubleUtil point)
	{
		// Calls equals on self, so self must not be null while point may be.
		return self.equals((Object)point); 
	}
	@Override
	public Object Clone()
	{
		return deepCopy();
	}
	@Override
	public void CloneTo(Object dst)
	{
		copyFields((DoubleUtil)dst);
	}
}
