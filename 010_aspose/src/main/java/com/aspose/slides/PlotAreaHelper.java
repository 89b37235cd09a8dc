/*
 * Moves plot area data between the chart XML element and the plot area model. applyPlotAreaData
 * reads shape properties, layout geometry and the extension list into the model.
 * applyPlotAreaLayout writes the same three back into the element, using the resource cache for
 * the format.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.PlotAreaElement;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.ParseException;

class PlotAreaHelper {
    public static void applyPlotAreaData(IChartPlotArea area, PlotAreaElement element, ConversionContext context) {
        if (element == null) {
            // A null element is rejected with ParseException before anything is applied.
            throw new ParseException("plotAreaElementData must not be null.");
        } else {
            FormatApplier.applyFormat(area.getFormat(), element.getShapeProperties(), context);
            PlotAreaLayout layout = ((ChartPlotArea)area).getPlotAreaLayout();
            GeometryConverter.applyGeometry(layout, element.getLayout());
            // Width, height, x and y all unset (NaN): the plot area has no explicit layout.
            if (FloatUtil.isNaN(layout.getWidth()) && FloatUtil.isNaN(layout.getHeight()) && FloatUtil.isNaN(layout.getX()) && FloatUtil.isNaN(layout.getY())) {
                ((ChartPlotArea)area).autoLayout = true;
            }

            // The extension list is copied after the geometry, whether or not auto layout was
            // switched on.
            layout.setExtensionList(element.getExtensionList());
        }
    }

    public static void applyPlotAreaLayout(IChartPlotArea area, PlotAreaElement element, PresentationResourceCache cache) {
        // Mirrors applyPlotAreaData, filling the element's fields from the model.
        FormatApplier.applyFormatReference(area.getFormat(), element.shapeProperties, cache);
        PlotAreaLayout layout = ((ChartPlotArea)area).getPlotAreaLayout();
        GeometryConverter.writeGeometry(layout, element.layout);
        element.extensionList.setValue(layout.getExtensionList());
    }
}
