/*
 * Links a chart graphic frame to its separate chart package part in both directions. Reading
 * resolves the frame's relationship id to an existing part and lets ChartPart read the chart from
 * it. Writing creates a new chart part, lets ChartPart fill it, and then stores the new
 * relationship id back on the frame.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ChartRelId;
import com.aspose.slides.chartxml.GraphicFrame;
import com.aspose.slides.opc.Holder;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class ChartBuilder {
    public static IChart createChart(IShapeCollection shapes, GraphicFrame frame, ShapeRegistry registry) {
        if (frame == null) {
            // A null frame yields no chart instead of an exception.
            return null;
        } else {
            String relId = frame.getTransform().getChartData().getChartReference().getRelId();
            PackagePart packagePart = registry.getSlideContext().getRelationships().getRelationship(relId).getPart();
            ChartPart chartPart = new ChartPart(packagePart, registry.getSlideContext());
            return chartPart.readChart(shapes, null, frame, registry);
        }
    }

    public static void writeChart(IChart chart, GraphicFrame frame, VmlDrawingAllocator allocator) {
        ChartRelId chartRelId = frame.getTransform().getChartData().attributeNames.getRelId();
        PresentationResourceCache cache = allocator.getOwner();
        // The part name joins /ppt/charts/chart, the index from cache.nextParagraphIndex() and
        // .xml, so index 3 gives /ppt/charts/chart3.xml.
        PackagePart packagePart = cache.getContext().createPart(StringHelper.appendItemsAt("/ppt/charts/chart", cache.nextParagraphIndex(), ".xml"), new Holder());
        ChartPart chartPart = new ChartPart(packagePart, cache);
        chartPart.writeChart(chart, frame, allocator);
        // The id is set only after the chart is written, and it comes from the current part's
        // relationship to the new chart part.
        chartRelId.setRelId(cache.getCurrentPart().getOrCreateRelationship(packagePart).getId());
    }
}
