/*
 * Bundles culture and formatting objects: invariant and current CultureInfo, invariant
 * NumberFormatInfo, a new DateTimeFormatInfo, a RegionInfo for "US" and default ShapingSettings.
 * All are set when an instance is created, and the class shows no methods to read or change them.
 */
package com.aspose.charts.layout;

import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.format.datetime.DateTimeFormatInfo;
import com.aspose.slides.p6a2feef8.format.datetime.NumberFormatInfo;
import com.aspose.slides.p6a2feef8.format.datetime.RegionInfo;
import com.aspose.slides.internal.convert.datetime.ShapingSettings;

public class TextRenderSettings
{
	private CultureInfo primaryFont = CultureInfo.getInvariant();
	/**
	 * Read from the current culture at construction, so instances made under different current
	 * cultures can differ.
	 */
	private CultureInfo secondaryFont = CultureInfo.getCurrent();
	private NumberFormatInfo alignment = NumberFormatInfo.getInvariantInfo();
	private DateTimeFormatInfo spacing = new DateTimeFormatInfo();
	private RegionInfo locale = new RegionInfo("US");
	private ShapingSettings shaping = new ShapingSettings();
}
