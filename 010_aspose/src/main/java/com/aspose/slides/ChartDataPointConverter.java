/*
 * Copies per-point chart settings between a DataPoint XML element and an IChartDataPoint model in
 * both directions. Loading applies each optional child only when it is present. Saving fills the
 * holder's element only when the model point has at least one non-default setting. Both directions
 * cast the model point to ChartDataPoint to reach its DataPointExtension, so they need that
 * concrete type.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.DataPoint;
import com.aspose.slides.chartxml.DataPointHolder;

class ChartDataPointConverter
{
	// === Load (XML → Model) ===
	public static void loadPointProperties(final IChartDataPoint dp, final DataPoint point, ConversionContext ctx)
	{
		// A missing element leaves every model property at its current value.
		if (point == null)
			return;

		if (point.getBubble3D() != null)
			dp.isBubble3D(point.getBubble3D().getVal());

		if (point.getExplosion() != null)
			dp.setExplosion((int) (point.getExplosion().getValue() & 0xFFFFFFFFL));

		FormatApplier.applyFormat(dp.getFormat(), point.getShapeProperties(), ctx);
		MarkerConverter.applyMarker(dp.getMarker(), point.getMarker(), ctx);
		// The extras step needs the same non-null point as the lines above.
		loadPointExtras(dp, point);
	}

	private static void loadPointExtras(final IChartDataPoint dp, final DataPoint point)
	{
		DataPointExtension ext = ((ChartDataPoint) dp).getExtendedData();

		if (point.getInvertIfNegative() != null)
			ext.setInvertIfNegative(point.getInvertIfNegative().getVal());

		ext.setPictureOptions(point.getPictureOptions());
		ext.setExtLst(point.getExtLst());
	}

	// === Save (Model → XML) ===
	public static void savePointProperties(final IChartDataPoint dp, final DataPointHolder holder, long index,
		final PresentationResourceCache cache)
	{
		// A point whose settings are all defaults is left untouched, so no index or child values
		// are written for it.
		if (holder == null || !hasCustomProperties(dp))
			return;

		DataPoint point = holder.getDataPoint();
		point.getIdx().setIndex(index);

		if (dp.isBubble3D())
			point.bubble3D.reset();

		// -1 stands for no explosion, the same sentinel hasCustomProperties tests.
		if (dp.getExplosion() != -1)
			point.explosionHolder.getValue().setValue(dp.getExplosion());

		FormatApplier.applyFormatReference(dp.getFormat(), point.shapeProperties, cache);
		MarkerConverter.writeMarker(dp.getMarker(), point.marker, cache);
		savePointExtras(dp, point);
	}

	private static void savePointExtras(final IChartDataPoint dp, DataPoint point)
	{
		DataPointExtension ext = ((ChartDataPoint) dp).getExtendedData();

		if (ext.isInvertIfNegative())
			point.invertFlag.reset();

		point.pointName.setValue(ext.getName());
		point.dataLabel.setValue(ext.getLabelText());
	}

	/**
	 * Must cover every property the save path writes; a property left out here would be lost
	 * whenever it is the only one set on a point.
	 */
	private static boolean hasCustomProperties(final IChartDataPoint dp)
	{
		DataPointExtension ext = ((ChartDataPoint) dp).getExtendedData();
		return dp.isBubble3D() || dp.getExplosion() != -1 || FormatApplier.isFormatDefined(dp.getFormat()) ||
			MarkerConverter.hasMarker(dp.getMarker()) || ext.isInvertIfNegative() || ext.getName() != null ||
			ext.getLabelText() != null;
	}
}
