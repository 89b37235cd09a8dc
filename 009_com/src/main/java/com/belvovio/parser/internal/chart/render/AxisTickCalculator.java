/*
 * Lays out a logarithmic value axis. prepareAxis sets minValue, maxValue and stepSize in log units
 * from the axis settings, and computeMajorUnit walks that range to build the major ticks, storing
 * each one back in data units. clampCrossValue picks where the other axis crosses, and
 * getMajorUnitFloat turns that into a coordinate. The grid-position methods map visible major
 * ticks and the minor multiples between them to offsets along the plot width or height.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.core.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.core.render.internal.runtime.TypeHelper;
import java.util.Iterator;

abstract class AxisTickCalculator extends ChartAxisScaler
{
	
	AxisTickCalculator( ValueAxis chartAxis )
	{
		super( chartAxis );
	}
	
	/**
	 * Rebuilds the ticks from the fields prepareAxis sets. With min 0, max 3 and step 2, ticks go
	 * at the data values for 0 and 2 and the loop leaves d at 4. The tick for 3 is still appended
	 * but hidden because the step overshot it. With step 1, d ends at exactly 3 and that tick
	 * stays visible.
	 */
	@Override
	protected void computeMajorUnit()
	{
		( super.ticks ).clear();
		
		initializeTicks();
		
		// one tick per step of the logarithmic range
		double d = minValue;
		while ( d < maxValue )
		{
			double nd = getAxis().fromLogScale( d );
			addTick( nd );
			d += stepSize;
		}
		// The last tick always sits on maxValue. Rounding here, and at 4 places in the overshoot
		// test, keeps float drift from the log round-trip and the summed steps out of the result.
		addTick( MathUtil.round( getAxis().fromLogScale( maxValue ), 10 ) );
		if ( MathUtil.round( d, 4 ) > MathUtil.round( maxValue, 4 ) )
		{
			( super.ticks).get_Item(  ( super.ticks).size() - 1 ).setVisible( false );
		}
	}

	/**
	 * The step defaults to one log unit. A manual major unit is converted to log units and never
	 * drops below 1.
	 */
	@Override
	protected void prepareAxis()
	{
		
		autoMin = getAxis().getSettings().isAutoMin();
		autoMax = getAxis().getSettings().isAutoMax();
		tickOrigin = 1;
		stepSize = 1d;
		if ( !getAxis().getSettings().isAutoMajorUnit() )
		{
			stepSize = MathUtil.max( getAxis().toLogScale( getAxis().getSettings().getMajorUnit() ), 1.0 );
		}
		
		// Rounds the range outward to whole log units, so 0.3 to 2.7 becomes 0 to 3. The branches
		// below then replace whichever end the user fixed; an end fixed alone is rounded to 10
		// places, while fixing both ends uses the raw log values.
		minValue = floorToUnit( minValue );
		maxValue = ceilToUnit( maxValue );
		if ( getAxis().getSettings().isAutoMax() && getAxis().getSettings().isAutoMin() )
		{
			tickOrigin = 1;
		}
		else if ( !getAxis().getSettings().isAutoMax() && getAxis().getSettings().isAutoMin() )
		{
			tickOrigin = 1;
			maxValue = MathUtil.round( getAxis().toLogScale( getAxis().getSettings().getMaximum() ), 10 );
		}
		else if ( getAxis().getSettings().isAutoMax() && !getAxis().getSettings().isAutoMin() )
		{
			tickOrigin = 1;
			minValue = MathUtil.round( getAxis().toLogScale( getAxis().getSettings().getMinimum() ), 10 );
		}
		else
		{
			minValue = getAxis().toLogScale( getAxis().getSettings().getMinimum() );
			maxValue = getAxis().toLogScale( getAxis().getSettings().getMaximum() );
		}
		
		// Doubles the step until at most about 1000 steps remain. A range of 3000 with step 1 goes
		// to step 2 (1500 steps), then to step 4 (750 steps).
		while ( ( maxValue - minValue ) / stepSize > 1000 )
		{
			stepSize *= 2;
		}
	}
	
	/**
	 * Ceiling to a whole number: 2.3 gives 3, and negatives drop their fraction toward zero, so
	 * -2.5 gives -2.
	 */
	private double ceilToUnit( double d )
	{
		boolean isPositive = d >= 0;
		double ad = MathUtil.abs( d );
		if ( isPositive )
		{
			double ad4 = StackMath.floor( ad );
			
			if ( ad4 != ad )
			{
				ad4++;
			}
			return ad4;
		}
		else
		{
			return -( double ) StackMath.floor( ad );
		}
	}
	
	/**
	 * Floor to a whole number, the mirror of ceilToUnit: 2.7 gives 2 and -2.5 gives -3.
	 */
	private double floorToUnit( double d )
	{
		boolean isPositive = d >= 0;
		double ad = MathUtil.abs( d );
		if ( !isPositive )
		{
			double ad4 = StackMath.floor( ad );
			
			if ( ad4 != ad )
			{
				ad4++;
			}
			return -ad4;
		}
		else
		{
			return StackMath.floor( ad );
		}
	}
	
	@Override
	public float getMajorUnitFloat()
	{
		return toCoordinate( clampCrossValue() );
	}
	
	/**
	 * Zero has no logarithm, so when the range starts between 0 and 1 a cross at 0 moves to 1.
	 * Cross type 1 forces the maximum, and the result is then clamped into the range. With cross
	 * type 0, any date-axis series also forces the maximum.
	 */
	@Override
	public double clampCrossValue()
	{
		double crossV;
		if ( getAxis().getSettings().getCrossesAt() == 0 && minValue > 0 && minValue < 1 )
		{
			crossV = getAxis().toLogScale( 1.0 );
		}
		else
		{
			crossV = getAxis().toLogScale( getAxis().getSettings().getCrossesAt() );
		}
		
		double maxv = maxValue;
		double minv = minValue;
		
		if ( getAxis().getSettings().getCrossType() == 1 )
		{
			crossV = maxv;
		}
		
		if ( crossV > maxv )
		{
			crossV = maxv;
		}
		if ( crossV < minv )
		{
			crossV = minv;
		}
		
		if ( getAxis().getSettings().getCrossType() == 0 )
		{
			boolean dataAxis = hasDateAxisItems();
			
			if ( dataAxis )
			{
				crossV = maxv;
			}
		}
		
		return crossV;
		
	}
	
	/**
	 * Stops at the first date-axis series. The finally block disposes the iterator on that early
	 * return too.
	 */
	private boolean hasDateAxisItems()
	{
		Iterator iterator = ( super.seriesItems).getItemIterator();
		try
		{
			while ( iterator.hasNext() )
			{
				ChartSeriesItem item = ( ChartSeriesItem ) iterator.next();
				if ( ChartTypes.isDateAxisType( item.getSeries().getType() ) )
				{
					return true;
				}
			}
		}
		finally
		{
			if ( TypeHelper.isInstance( iterator, Disposable.class ) )
			{
				( ( Disposable ) iterator ).dispose();
			}
		}
		
		return false;
	}
	
	/**
	 * The fraction (maxv - tick) / (maxv - minv) is 0 at the top value and 1 at the bottom. With
	 * min 1, max 100 and base 10, a tick at 10 gives 0.5, which is 100 on a 200-pixel length.
	 * Horizontal non-reversed and vertical reversed axes subtract from the length, so the tick at
	 * 1 maps to 0 rather than 200.
	 */
	@Override
	public GenericList<Float> getGridPositions()
	{
		GenericList<Float> gridPositions = new GenericList<Float>();
		double maxv = getAxis().toLogScale( getMaxValue() );
		double minv = getAxis().toLogScale( getMinValue() );
		float length1 = ( isVertical() ) ? getPlotHeight()
				: getPlotWidth();
		for ( int i = 0; i < ( super.ticks).size(); i++ )
		{
			
			if ( ( super.ticks).get_Item( i ).isVisible() )
			{
				double tickPosition = getAxis()
						.toLogScale( TypeHelper.cast( ( super.ticks).get_Item( i ).getValue(), double.class )
						.doubleValue() );
				if ( ( !getAxis().getSettings().isReversed() && !isVertical() )
						|| ( getAxis().getSettings().isReversed() && isVertical() ) )
				{
					gridPositions.addItem( ( length1
							- ( float ) ( ( ( maxv - tickPosition ) / ( maxv - minv ) ) * length1 ) ) );
				}
				else
				{
					gridPositions.addItem( ( ( float ) ( ( ( maxv - tickPosition ) / ( maxv - minv ) )
							* length1 ) ) );
				}
			}
		}
		
		return gridPositions;
	}
	
	/**
	 * Inside each band it steps by the band's start value, from twice that start up to the start
	 * times the base. With min 1, max 100 and base 10 this gives 2 to 9, then 20 to 90. Because
	 * the test is strict, 10 and 100 are not added.
	 */
	@Override
	public GenericList<Float> getMinorGridPositions()
	{
		GenericList<Float> minorGridPositions = new GenericList<Float>();
		double maxv = getAxis().toLogScale( getMaxValue() );
		double minv = getAxis().toLogScale( getMinValue() );
		float length1 = ( isVertical() ) ? getPlotHeight()
				: getPlotWidth();
		// minor ticks at the multiples of each power of the log base
		double logBaseTick = getMinValue() * 2;
		double oldLogBaseTick = getMinValue();
		
		while ( logBaseTick < getMaxValue() )
		{
			while ( logBaseTick < oldLogBaseTick * getAxis().getSettings().getLogBase()
					&& logBaseTick < getMaxValue() )
			{
				double tickPosition = getAxis().toLogScale( logBaseTick );
				logBaseTick += oldLogBaseTick;
				if ( ( !getAxis().getSettings().isReversed() && !isVertical() )
						|| ( getAxis().getSettings().isReversed() && isVertical() ) )
				{
					minorGridPositions.addItem( ( length1
							- ( float ) ( ( ( maxv - tickPosition ) / ( maxv - minv ) )
									* length1 ) ) );
				} else
				{
					minorGridPositions.addItem(
							( ( float ) ( ( ( maxv - tickPosition ) / ( maxv - minv ) )
									* length1 ) ) );
				}
			}
			
			oldLogBaseTick *= getAxis().getSettings().getLogBase();
			logBaseTick = oldLogBaseTick * 2;
		}
		
		return minorGridPositions;
	}
}
