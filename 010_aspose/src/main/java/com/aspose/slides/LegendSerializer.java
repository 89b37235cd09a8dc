/*
 * Moves chart legend settings between the chart XML model and the live chart in both directions.
 * applyLegend reads a LegendElement into an IChart: it turns the legend on or off and copies
 * style, overlay, position, format, text format, and each entry's hide flag, text format and name.
 * extractLegend writes the same data back into a ChartSpace's legend element. Both directions go
 * through the Legend's LegendModel for geometry and overlay state, and through each
 * LegendEntryProperties wrapper for entry names.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.BoolValue;
import com.aspose.slides.chartxml.ChartSpace;
import com.aspose.slides.chartxml.LegendElement;
import com.aspose.slides.chartxml.LegendEntry;
import com.aspose.slides.p6a2feef8.convert.FormatException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class LegendSerializer   {
    public static void applyLegend(IChart chart, LegendElement legendElement, ConversionContext conversionContext) {
        if (legendElement == null) {
            chart.hasLegend(false);
            return;
        }

        chart.hasLegend(true);
        ILegend legend = chart.getLegend();
        applyLegendStyle(legend, legendElement);

        if (legendElement.getOverlay() != null) {
            legend.setOverlay(legendElement.getOverlay().getValue());
        } else {
            // Without an explicit overlay, the default depends on the major version of the saving
            // application. For example, "12.0" gives overlay true and so setOverlay(false), while
            // "16.0" gives false and so setOverlay(true). A null slide, a null or empty
            // application, or an unparseable first part leaves overlay false, which overlays the
            // legend.
            boolean overlay = false;
            final Slide slide = ValueConverter.cast(chart.getSlide(), Slide.class);
            if (slide != null) {
                final String application = ((DocumentProperties) slide.getPresentation().getDocumentProperties()).application;
                if (application != null && !StringHelper.equals(application, StringHelper.EMPTY)) {
                    // a major version of 12 or lower turns the overlay off
                    String[] details = StringHelper.split(application, '.');
                    if (details.length > 0)
                        try {
                            overlay = IntConverter.parseInt(details[0]) <= 12;
                        } catch (FormatException e) {
                            // not a number: keep the default
                        }
                }
            }
            legend.setOverlay(!overlay);
        }
        if (legendElement.getPosition() != null) {
            legend.setPosition(legendElement.getPosition().getValue());
        }
        ChartFormatConverter.applyFormat(legend.getFormat(), legendElement.getFormat(), conversionContext);
        ChartTextFormatConverter.applyTextFormat(legend.getTextFormat(), legendElement.getTextFormat(), conversionContext);

        for (LegendEntry entry : legendElement.getEntries()) {
            // The index is masked to an unsigned 32-bit value. A negative int such as -1 therefore
            // becomes 4294967295 and is skipped, like any index at or beyond the entry count.
            if ((entry.getIdx().getValue() & 0xffffffffL) < legend.getEntries().getCount()) {
                ILegendEntryProperties entryProperties =
                        legend.getEntries().get_Item((int) (entry.getIdx().getValue() & 0xffffffffL));

                // A deleted entry only gets its hide flag, and its text properties are not
                // applied. The name is copied in either case.
                if (entry.getDelete() != null) {
                    entryProperties.setHide(((BoolValue) entry.getDelete().getValue()).getValue());
                } else {
                    ChartTextFormatConverter.applyTextFormat(entryProperties.getTextFormat(), entry.getTextProperties(), conversionContext);
                }
                ((LegendEntryProperties) entryProperties).getWrapper().setEntryName(entry.getExtLst());
            }
        }
    }

    private static void applyLegendStyle(ILegend legend, LegendElement legendElement) {
        final LegendModel model = ((Legend) legend).getModel();

        GeometryConverter.applyGeometry(model, legendElement.getGeometry());
        model.setOverlayState(legendElement.getOverlayState());
    }

    public static void extractLegend(IChart chart, ChartSpace chartSpace, PresentationResourceCache cache) {
        // With no legend on the chart, the chart space's legend element is left untouched.
        if (!chart.hasLegend()) {
            return;
        }

        ILegend legend = chart.getLegend();
        
        LegendElement legendElement = chartSpace.getLegend();
        legendElement.overlay.create().setValue(legend.getOverlay());
        legendElement.position.create().setValue(legend.getPosition());
        ChartFormatConverter.applyFormatReference(legend.getFormat(), legendElement.format, cache);
        ChartTextFormatConverter.saveTextFormat(legend.getTextFormat(), legendElement.textFormat, cache);
        for (int i = 0; i < legend.getEntries().getCount(); i++) {
            ILegendEntryProperties entryProperties = legend.getEntries().get_Item(i);
            // An entry is written only when it is hidden, has custom text formatting or carries a
            // name, so default entries produce no XML.
            if (entryProperties.getHide() || ChartTextFormatConverter.hasCustomTextFormat(entryProperties.getTextFormat())
                    || ((LegendEntryProperties)entryProperties).getWrapper().getEntryName() != null) {
                LegendEntry entry = legendElement.entries.createEntry();
                
                entry.getIdx().setValue(i);
                // Hidden entries are marked for deletion and omit text properties, matching how
                // applyLegend reads them back.
                if (entryProperties.getHide()) {
                    entry.delete.setValue("delete");
                }
                else {
                    ChartTextFormatConverter.saveTextFormat(entryProperties.getTextFormat(), entry.textProperties, cache);
                }
                
                entry.extLst.setValue(((LegendEntryProperties)entryProperties).getWrapper().getEntryName());
            }
            
        }
        
        // Geometry is written after the entries and is taken from the legend's LegendModel.
        extractLegendStyle(legend, legendElement);
    }

    private static void extractLegendStyle(ILegend legend, LegendElement legendElement) {
        final LegendModel model = ((Legend) legend).getModel();

        GeometryConverter.writeGeometry(model, legendElement.geometry);
        model.setOverlayState(legendElement.getOverlayState());
    }
}
