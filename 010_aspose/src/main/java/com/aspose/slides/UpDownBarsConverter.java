/*
 * Moves up/down bar settings both ways between an IUpDownBarsManager and the parsed UpDownBars
 * element. The extension list is kept in the manager's UpDownBarsState between loading and saving.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.UpDownBars;
import com.aspose.slides.chartxml.UpDownBarsHolder;

class UpDownBarsConverter
{
	/**
	 * A null element only turns the bars off. Otherwise just the parts present are copied, so a
	 * missing gap width or bar format leaves the manager's current value, and the bars are
	 * switched on after the formats are applied.
	 */
	public static void applyUpDownBars(IUpDownBarsManager upDownBarsManager, UpDownBars upDownBars, ConversionContext conversionContext)
	{
		if (upDownBars == null)
		{
			upDownBarsManager.hasUpDownBars(false);
			return;
		}
		if (upDownBars.getGapWidth() != null)
		{
			upDownBarsManager.setGapWidth(upDownBars.getGapWidth().getValue());
		}
		if (upDownBars.getUpBars() != null)
		{
			FormatConverter.applyFormat(upDownBarsManager.getUpBarsFormat(), upDownBars.getUpBars().getFormat(), conversionContext);
		}
		if (upDownBars.getDownBars() != null)
		{
			FormatConverter.applyFormat(upDownBarsManager.getDownBarsFormat(), upDownBars.getDownBars().getFormat(), conversionContext);
		}
		upDownBarsManager.hasUpDownBars(true);
		((com.aspose.slides.UpDownBarsManager)upDownBarsManager).getState().setExtLst(upDownBars.getExtLst());
	}

	/**
	 * Does nothing while the bars are off. The gap width passes through unsignedShortFromInt, and
	 * each bar format is written only when isFormatDefined reports it set.
	 */
	public static void extractUpDownBars(IUpDownBarsManager upDownBarsManager, UpDownBarsHolder upDownBarsHolder, PresentationResourceCache presentationResourceCache)
	{
		if (!upDownBarsManager.hasUpDownBars())
		{
			return;
		}
		UpDownBars upDownBars = upDownBarsHolder.getUpDownBars();
		upDownBars.ser.getSeries().setValue(com.aspose.slides.binary.Utilities.unsignedShortFromInt(upDownBarsManager.getGapWidth()));
		if (FormatConverter.isFormatDefined(upDownBarsManager.getUpBarsFormat()))
		{
			FormatConverter.applyFormatReference(upDownBarsManager.getUpBarsFormat(), upDownBars.lineFormat.getShapeProperties().nvPr, presentationResourceCache);
		}
		if (FormatConverter.isFormatDefined(upDownBarsManager.getDownBarsFormat()))
		{
			FormatConverter.applyFormatReference(upDownBarsManager.getDownBarsFormat(), upDownBars.dropLines.getShapeProperties().nvPr, presentationResourceCache);
		}
		// The cast throws ClassCastException for any other IUpDownBarsManager implementation.
		UpDownBarsState state = ((com.aspose.slides.UpDownBarsManager)upDownBarsManager).getState();
		upDownBars.dropLinesAxis.setValue(state.getExtLst());
	}
}
