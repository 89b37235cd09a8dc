/*
 * Moves the fill format and lock flags between chart shapes and their format records, in both
 * directions. Each copy method pushes a record onto a shape. A null record leaves the shape
 * unchanged; otherwise the fill goes into the shape's format store and each lock flag is set from
 * the matching record flag. Each pull method reads a shape back, asking dataFactory for a record
 * only when there is something to store and filling that record in place, since nothing is
 * returned. The copy and pull methods for each kind map the same flag pairs in opposite
 * directions.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.internal.drawing.AxisFormat;
import com.belvovio.parser.internal.chart.core.render.internal.drawing.ChartFormatData;
import com.belvovio.parser.internal.chart.core.render.internal.drawing.FillFormat;
import com.belvovio.parser.internal.chart.core.render.internal.drawing.LabelFormat;
import com.belvovio.parser.internal.chart.core.render.internal.drawing.LineFormat;
import com.belvovio.parser.internal.chart.core.render.internal.drawing.TickFormat;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;

class ChartPropertyCopier
{
	/**
	 * The fill is stored before the flags. A null source touches nothing, so the shape keeps its
	 * earlier fill and locks.
	 */
	public static void copyChartFormat( ChartShape target, ChartFormatData source )
	{
		if ( source == null )
		{
			return;
		}
		copyFillFormat( target, source.getFillFormat() );
		target.setAspectRatioLocked( source.getLockAspectRatio() );
		target.setGroupingLocked( source.getLockGrouping() );
		target.setPositionLocked( source.getLockPosition() );
		target.setRotationLocked( source.getLockRotation() );
		target.setSelectLocked( source.getLockSelect() );
		target.setSizeLocked( source.getLockSize() );
		target.setUngroupingLocked( source.getLockUngrouping() );
	}
	
	/**
	 * The record's rotation lock feeds setRotateLocked here. This is the only copy method that
	 * sets a text lock.
	 */
	public static void copyTickFormat( ShapeLockSettings target, TickFormat source )
	{
		if ( source == null )
		{
			return;
		}
		copyFillFormat( target, source.getFillFormat() );
		target.setAdjustHandlesLocked(source.getLockAdjustHandles() );
		target.setArrowheadsLocked(source.getLockArrowheads() );
		target.setAspectRatioLocked(source.getLockAspectRatio() );
		target.setShapeTypeLocked(source.getLockShapeType() );
		target.setEditPointsLocked(source.getLockEditPoints() );
		target.setGroupingLocked(source.getLockGrouping() );
		target.setPositionLocked(source.getLockPosition() );
		target.setSizeLocked(source.getLockSize() );
		target.setRotateLocked(source.getLockRotation() );
		target.setSelectLocked(source.getLockSelect() );
		target.setTextLocked(source.getLockText() );
	}

	/**
	 * This is the only copy method that sets the crop lock.
	 */
	public static void copyAxisFormat( ViewSettings target, AxisFormat source )
	{
		if ( source == null )
		{
			return;
		}
		copyFillFormat( target, source.getFillFormat() );
		target.setAdjustHandlesLocked(source.getLockAdjustHandles() );
		target.setArrowheadsLocked(source.getLockArrowheads() );
		target.setAspectRatioLocked(source.getLockAspectRatio() );
		target.setCropLocked(source.getLockCrop() );
		target.setEditPointsLocked(source.getLockEditPoints() );
		target.setGroupingLocked(source.getLockGrouping() );
		target.setPositionLocked(source.getLockPosition() );
		target.setRotationLocked(source.getLockRotation() );
		target.setSelectLocked(source.getLockSelect() );
		target.setShapeTypeLocked(source.getLockShapeType() );
		target.setSizeLocked(source.getLockSize() );
	}
	
	/**
	 * Label shapes get a drilldown lock and no rotation lock.
	 */
	public static void copyLabelFormat( LabelShape target, LabelFormat source )
	{
		if ( source == null )
		{
			return;
		}
		copyFillFormat( target, source.getFillFormat() );
		target.setAspectRatioLocked( source.getLockAspectRatio() );
		target.setDrilldownLocked( source.getLockDrilldown() );
		target.setGroupingLocked( source.getLockGrouping() );
		target.setPositionLocked( source.getLockPosition() );
		target.setSelectLocked( source.getLockSelect() );
		target.setSizeLocked( source.getLockSize() );
	}

	/**
	 * The record's position lock maps to the shape's move lock, and its rotation lock maps to
	 * setRotateLocked.
	 */
	public static void copyLineFormat( LineShape target, LineFormat source )
	{
		if ( source == null )
		{
			return;
		}
		copyFillFormat( target, source.getFillFormat() );
		target.setAdjustHandlesLocked( source.getLockAdjustHandles() );
		target.setArrowheadsLocked( source.getLockArrowheads() );
		target.setAspectRatioLocked( source.getLockAspectRatio() );
		target.setEditPointsLocked( source.getLockEditPoints() );
		target.setGroupingLocked( source.getLockGrouping() );
		target.setMoveLocked( source.getLockPosition() );
		target.setRotateLocked( source.getLockRotation() );
		target.setSelectLocked( source.getLockSelect() );
		target.setShapeTypeLocked( source.getLockShapeType() );
		target.setSizeLocked( source.getLockSize() );
	}

	/**
	 * Every copy method stores its fill through here. The target is cast to IndexRange to reach
	 * its format store, so targets must also be IndexRange instances or the cast throws
	 * ClassCastException. A null fill is passed on unchanged.
	 */
	private static void copyFillFormat( ShapeMarker target, FillFormat source )
	{
		( ( IndexRange ) target ).getFormatStore().setFillFormat( source );
	}

	/**
	 * A null shape does nothing. A default shape with no fill also does nothing and never calls
	 * dataFactory. A default shape with a fill gets a record holding only the fill. A non-default
	 * shape gets its seven lock flags plus the fill, which may be null.
	 */
	public static void pullChartFormat( ShapeFlags shape, NoArgFunction<ChartFormatData> dataFactory )
	{
		if ( shape == null )
		{
			return;
		}
		// The fill is read first because it decides, together with isDefault, whether a record is
		// needed at all.
		FillFormat fillFormat = shape.getFormatStore().getFillFormat();
		if ( shape.isDefault() && fillFormat == null )
		{
			return;
		}
		ChartFormatData data = dataFactory.invoke();

		// Flags are written only for non-default shapes, so a default shape's record keeps
		// whatever flags the factory gave it.
		if ( !shape.isDefault() )
		{
			data.setLockAspectRatio( shape.getAspectRatioLocked() );
			data.setLockGrouping( shape.getGroupingLocked() );
			data.setLockPosition( shape.getPositionLocked() );
			data.setLockRotation( shape.getRotationLocked() );
			data.setLockSelect( shape.getSelectLocked() );
			data.setLockSize( shape.getSizeLocked() );
			data.setLockUngrouping( shape.getUngroupingLocked() );
		}
		// The fill is written whenever a record was created, even when it is null for a
		// non-default shape.
		data.setFillFormat( fillFormat );
	}
	
	/**
	 * Follows the same steps as pullChartFormat with eleven flags. The shape's rotate lock fills
	 * the record's rotation lock.
	 */
	public static void pullTickFormat( TiffRgbFrame shape, NoArgFunction<TickFormat> dataFactory )
	{
		if ( shape == null )
		{
			return;
		}
		FillFormat fillFormat = shape.getFormatStore().getFillFormat();
		if ( shape.isDefault() && fillFormat == null )
		{
			return;
		}
		TickFormat data = dataFactory.invoke();

		if ( !shape.isDefault() )
		{
			data.setLockAdjustHandles(shape.getAdjustHandlesLocked() );
			data.setLockArrowheads(shape.getArrowheadsLocked() );
			data.setLockAspectRatio(shape.getAspectRatioLocked() );
			data.setLockShapeType(shape.getShapeTypeLocked() );
			data.setLockEditPoints(shape.getEditPointsLocked() );
			data.setLockGrouping(shape.getGroupingLocked() );
			data.setLockPosition(shape.getPositionLocked() );
			data.setLockSize(shape.getSizeLocked() );
			data.setLockRotation(shape.getRotateLocked() );
			data.setLockSelect(shape.getSelectLocked() );
			data.setLockText(shape.getTextLocked() );
		}
		data.setFillFormat( fillFormat );
	}

	/**
	 * Follows the same steps as pullChartFormat with six flags, including the drilldown lock.
	 */
	public static void pullLabelFormat( ShapeFlagsImpl shape, NoArgFunction<LabelFormat> dataFactory )
	{
		if ( shape == null )
		{
			return;
		}
		FillFormat fillFormat = shape.getFormatStore().getFillFormat();
		if ( shape.isDefault() && fillFormat == null )
		{
			return;
		}
		LabelFormat data = dataFactory.invoke();

		if ( !shape.isDefault() )
		{
			data.setLockAspectRatio( shape.getAspectRatioLocked() );
			data.setLockDrilldown( shape.getDrilldownLocked() );
			data.setLockGrouping( shape.getGroupingLocked() );
			data.setLockPosition( shape.getPositionLocked() );
			data.setLockSelect( shape.getSelectLocked() );
			data.setLockSize( shape.getSizeLocked() );
		}
		data.setFillFormat( fillFormat );
	}

	/**
	 * Follows the same steps with ten flags. The shape's move lock feeds the record's position
	 * lock, mirroring copyLineFormat.
	 */
	public static void pullLineFormat( FlagSettings2 shape, NoArgFunction<LineFormat> dataFactory )
	{
		if ( shape == null )
		{
			return;
		}
		FillFormat fillFormat = shape.getFormatStore().getFillFormat();
		if ( shape.isDefault() && fillFormat == null )
		{
			return;
		}
		LineFormat data = dataFactory.invoke();

		if ( !shape.isDefault() )
		{
			data.setLockAdjustHandles( shape.getAdjustHandlesLocked() );
			data.setLockArrowheads( shape.getArrowheadsLocked() );
			data.setLockAspectRatio( shape.getAspectRatioLocked() );
			data.setLockEditPoints( shape.getEditPointsLocked() );
			data.setLockGrouping( shape.getGroupingLocked() );
			data.setLockPosition( shape.getMoveLocked() );
			data.setLockRotation( shape.getRotateLocked() );
			data.setLockSelect( shape.getSelectLocked() );
			data.setLockShapeType( shape.getShapeTypeLocked() );
			data.setLockSize( shape.getSizeLocked() );
		}
		data.setFillFormat( fillFormat );
	}

	/**
	 * Follows the same steps with eleven flags, including the crop lock.
	 */
	public static void pullAxisFormat( PictureLocks shape, NoArgFunction<AxisFormat> dataFactory )
	{
		if ( shape == null )
		{
			return;
		}
		FillFormat fillFormat = shape.getFormatStore().getFillFormat();
		if ( shape.isDefault() && fillFormat == null )
		{
			return;
		}
		AxisFormat data = dataFactory.invoke();

		if ( !shape.isDefault() )
		{
			data.setLockAdjustHandles( shape.getAdjustHandlesLocked() );
			data.setLockArrowheads( shape.getArrowheadsLocked() );
			data.setLockAspectRatio( shape.getAspectRatioLocked() );
			data.setLockCrop( shape.getCropLocked() );
			data.setLockEditPoints( shape.getEditPointsLocked() );
			data.setLockGrouping( shape.getGroupingLocked() );
			data.setLockPosition( shape.getPositionLocked() );
			data.setLockRotation( shape.getRotationLocked() );
			data.setLockSelect( shape.getSelectLocked() );
			data.setLockShapeType( shape.getShapeTypeLocked() );
			data.setLockSize( shape.getSizeLocked() );
		}
		data.setFillFormat( fillFormat );
	}
}
