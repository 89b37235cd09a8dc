/*
 * Copies a trendline between the chart model and its XML element in both directions. loadTrendline
 * reads the element's children into the model, and saveTrendline writes them back. Label layout,
 * number format, shape properties and extension lists are parked in the trendline's extra data on
 * load and read back from it on save.
 */
package com.aspose.slides;

import com.aspose.slides.chartml.TrendlineElement;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;

class TrendlineConverter
{
	public static void loadTrendline(ITrendline trendline, TrendlineElement element, ConversionContext context)
	{
		if (element == null)
		{
			return;
		}

		// Both methods cast to Trendline to reach the extra data, so the ITrendline passed in must
		// be that class.
		TrendlineExtraData extraData = ((Trendline)trendline).getExtraData();

		trendline.setTrendlineName(element.getName());
		FormatApplier.applyFormat(trendline.getFormat(), element.getSpPr(), context);
		trendline.setTrendlineType(element.getTrendlineType().getVal());
		// Optional children are copied only when present, so absent ones leave the trendline's
		// existing values in place.
		if (element.getOrder() != null)
		{
			trendline.setOrder(element.getOrder().getVal());
		}
		if (element.getPeriod() != null)
		{
			trendline.setPeriod(element.getPeriod().getVal());
		}
		if (element.getForward() != null)
		{
			trendline.setForward(element.getForward().getVal());
		}
		if (element.getBackward() != null)
		{
			trendline.setBackward(element.getBackward().getVal());
		}
		if (element.getIntercept() != null)
		{
			trendline.setIntercept(element.getIntercept().getVal());
		}
		if (element.getDispRSqr() != null)
		{
			trendline.setDisplayRSquaredValue(element.getDispRSqr().isVal());
		}
		if (element.getDispEq() != null)
		{
			trendline.setDisplayEquation(element.getDispEq().isVal());
		}
		if (element.getTrendlineLbl() != null)
		{
			TextOverrideConverter.applyTextOverride(trendline, element.getTrendlineLbl().getTx(), element.getTrendlineLbl().getTxPr(), context);
			extraData.setLabelLayout(element.getTrendlineLbl().getLayout());
			extraData.setLabelNumFmt(element.getTrendlineLbl().getNumFmt());
			extraData.setLabelSpPr(element.getTrendlineLbl().getSpPr());
			extraData.setLabelExtLst(element.getTrendlineLbl().getExtLst());
		}

		extraData.setExtLst(element.getExtLst());
	}

	public static void saveTrendline(ITrendline trendline, TrendlineElement element, PresentationResourceCache cache)
	{
		// A null trendline returns without touching the element.
		if (trendline == null)
		{
			return;
		}

		TrendlineExtraData extraData = ((Trendline)trendline).getExtraData();

		element.setName(trendline.getTrendlineName());
		FormatApplier.applyFormatReference(trendline.getFormat(), element.spPr, cache);
		element.getTrendlineType().setVal(trendline.getTrendlineType());
		// Order is written only for type 4 and period only for type 3; all other types leave both
		// out.
		if (trendline.getTrendlineType() == 4)
		{
			element.order.getOrCreate().setVal(trendline.getOrder());
		}
		if (trendline.getTrendlineType() == 3)
		{
			element.period.getOrCreate().setVal(trendline.getPeriod());
		}
		// NaN values are skipped, so forward, backward and intercept are written only when they
		// hold a number.
		if (!DoubleUtils.isNaN(trendline.getForward()))
		{
			element.forward.getOrCreate().setVal(trendline.getForward());
		}
		if (!DoubleUtils.isNaN(trendline.getBackward()))
		{
			element.backward.getOrCreate().setVal(trendline.getBackward());
		}
		if (!DoubleUtils.isNaN(trendline.getIntercept()))
		{
			element.intercept.getOrCreate().setVal(trendline.getIntercept());
		}
		// Both display flags are always written, even when false.
		element.dispRSqr.getOrCreate().setVal(trendline.getDisplayRSquaredValue());
		element.dispEq.getOrCreate().setVal(trendline.getDisplayEquation());

		// A label element is written when the text frame has paragraphs, when the text format is
		// custom, or when any label part kept in extra data is non-null. This means a label read
		// on load is written back.
		if ((trendline.getTextFrameForOverriding() != null && trendline.getTextFrameForOverriding().getParagraphs().getCount() != 0) || ChartTextFormatConverter.hasCustomTextFormat(trendline.getTextFormat()) || extraData.getLabelLayout() != null || extraData.getLabelNumFmt() != null || extraData.getLabelSpPr() != null || extraData.getLabelExtLst() != null)
		{
			// The label is created first because the lines below dereference getTrendlineLbl().
			element.trendlineLbl.getOrCreate();
			TextOverrideConverter.applyTextFrameOverride(trendline, element.getTrendlineLbl().tx, element.getTrendlineLbl().txPr, cache);
			element.getTrendlineLbl().layout.set(extraData.getLabelLayout());
			element.getTrendlineLbl().numFmt.set(extraData.getLabelNumFmt());
			element.getTrendlineLbl().spPr.set(extraData.getLabelSpPr());
			element.getTrendlineLbl().extLst.set(extraData.getLabelExtLst());
		}
		element.extLst.set(extraData.getExtLst());
	}
}
