/*
 * Loads and saves a chart title between the ChartTitleElement XML form and IChartTitle: overlay
 * flag, shape format, layout geometry, text override and extension list. Geometry and extension
 * list live in the ChartTitleExtraData returned by getTextOverride, which both directions share.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ChartTitleElement;
import com.aspose.slides.chartxml.ChartTitleHolder;

class ChartTitleConverter {

    public static void applyTitle(
        IChartTitle title,
        ChartTitleElement data,
        ConversionContext context) {
        if (data == null) {
            return;
        }

        ChartTitleExtraData titleState = ((ChartTitle)title).getTextOverride();

        // A missing overlay element counts as true.
        title.setOverlay(data.getOverlay() == null ? true : data.getOverlay().getBooleanValue());

        FormatApplier.applyFormat(title.getFormat(), data.getSpPr(), context);
        GeometryConverter.applyGeometry(titleState, data.getLayout());
        TextOverrideConverter.applyTextOverride(title, data.getTx(), data.getTxPr(), context);

        titleState.setExtensionList(data.getExtLst());
    }

    public static void saveTitle(
            IChartTitle title,
            ChartTitleHolder titleHolder,
            PresentationResourceCache cache) {
        // Saving always creates the title element and always writes overlay, whereas loading
        // ignores a null element.
        ChartTitleElement data = titleHolder.getOrCreate();

        ChartTitleExtraData titleState = ((ChartTitle)title).getTextOverride();

        data.overlay.getOrCreate().setBooleanValue(title.getOverlay());
        FormatApplier.applyFormatReference(title.getFormat(), data.spPr, cache);

        GeometryConverter.writeGeometry(titleState, data.layout);

        // Setting forceSave on each override paragraph must happen before applyTextFrameOverride
        // writes those paragraphs.
        if (title.getTextFrameForOverriding() != null) {
            for (IParagraph paragraph : title.getTextFrameForOverriding().getParagraphs()) {
                ((ParagraphFormat)paragraph.getParagraphFormat()).getPptxUnsupportedProps().setForceSave(true);
            }
        }
        TextOverrideConverter.applyTextFrameOverride(title, data.tx, data.txPr, cache);

        data.extLst.setValue(titleState.getExtensionList());
    }
}
