/*
 * Converts chart markers between the object model and chart XML. applyMarker copies symbol, size,
 * format and extensions from a parsed ChartMarker into an IMarker, and writeMarker does the
 * reverse, skipping markers that hasMarker reports as carrying nothing.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ChartMarker;
import com.aspose.slides.chartxml.MarkerHolder;
import com.aspose.slides.binary.Utilities;

class MarkerConverter {
    public static void applyMarker(IMarker marker, ChartMarker symbol, ConversionContext context) {
        if (symbol == null) {
            // A missing XML marker becomes symbol -1 (NotDefined), which hasMarker treats as
            // unset.
            marker.setSymbol(-1);
            return;
        }

        if (symbol.getSymbol() != null)
            marker.setSymbol(symbol.getSymbol().getValue());
        if (symbol.getSize() != null)
            marker.setSize(symbol.getSize().getValue());
        FormatApplier.applyFormat(marker.getFormat(), symbol.getShapeProperties(), context);

        ((com.aspose.slides.chartxml.Marker) marker).getMarkerOptions().setExtensions(symbol.getExtensions());
    }

    public static void writeMarker(IMarker marker, MarkerHolder parent, PresentationResourceCache cache) {
        if (parent == null || !hasMarker(marker))
            return;

        ChartMarker marker2 = parent.getMarker();
        if (marker.getSymbol() != -1)
            marker2.symbol.getOrCreate().setValue(marker.getSymbol());
        // Sizes 5 and 0 are not written, so size 7 creates the XML size element but size 5 leaves
        // it out.
        if (marker.getSize() != 5 && marker.getSize() != 0)
            marker2.size.getOrCreate().setValue(Utilities.unsignedShortFromInt(marker.getSize()));

        FormatApplier.applyFormatReference(marker.getFormat(), marker2.shapeProperties, cache);

        MarkerOptions markerOptions = ((com.aspose.slides.chartxml.Marker) marker).getMarkerOptions();
        marker2.extensions.set(markerOptions.getExtensions());
    }

    static boolean hasMarker(IMarker marker) {
        // True when any one of format, size or symbol is set; size 0 and symbol -1 count as unset.
        return FormatApplier.isFormatDefined(marker.getFormat()) || marker.getSize() != 0 || marker.getSymbol() != -1;
    }
}
