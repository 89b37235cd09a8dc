/*
 * Moves graphic-frame data between a parsed frame element and a shape in both directions. apply
 * copies the transform, extension lists, custom data, options and locks onto the shape, and save
 * writes the same groups back. Both paths cast the shape to GraphicalObject and keep the extension
 * lists in its GraphicFrameContext, so a shape of any other class throws ClassCastException.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ChartData;
import com.aspose.slides.chartxml.ColorBase;
import com.aspose.slides.chartxml.GraphicFrame;
import com.aspose.slides.chartxml.GraphicFrameNonVisualProps;
import com.aspose.slides.chartxml.NonVisualElementBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

class ShapeDataApplier
{

    public static void apply(IGraphicalObject shape, ColorBase graphicFrame, ParseContext parseContext)
    {
        // A missing frame leaves the shape untouched. save has no such check and throws
        // NullPointerException when given a null frame.
        if (graphicFrame == null)
        {
            return;
        }
        ShapeDataApplier.applyFrameContext(shape, graphicFrame);

        NonVisualElementBase nonVisual = graphicFrame.getColor();

        ShapeStyleApplier.applyCustomShapeData(shape, nonVisual.getNonVisualProps(), parseContext);
        ShapeStyleApplier.applyShapeOptions(shape, nonVisual.getShapeOptions(), parseContext);
        GraphicFrameNonVisualProps graphicFrameNonVisual = nonVisual.getGraphicFrameProps();
        ShapeLockUtil.applyLocks(shape.getShapeLock(), graphicFrameNonVisual.getGraphicFrameLocks());
    }

    private static void applyFrameContext(IGraphicalObject shape, ColorBase graphicFrame)
    {
        GraphicFrameContext context = ((GraphicalObject) shape).getFrameContext();

        TransformUtil.applyTransform(((GraphicalObject) shape).getTransform(), graphicFrame.getColorValue());

        // The extLst of the frame's non-visual graphic-frame props goes to context.extLst, and the
        // frame's extension goes to context.extension. saveFrameContent returns extension through
        // writer.setExtLst and extLst through graphicFrameXfrmParser, so the two must stay paired
        // this way.
        context.setExtLst(graphicFrame.getColor().getGraphicFrameProps().getExtLst());
        context.setExtension(graphicFrame.getExtension());
    }

    public static void save(IGraphicalObject shape, ColorBase graphicFrame, PresentationResourceCache resourceCache)
    {
        NonVisualElementBase nonVisual = graphicFrame.getColor();

        ShapeStyleApplier.saveCustomShapeData(shape, nonVisual.getNonVisualProps(), resourceCache);
        ShapeStyleApplier.saveShapeOptions(shape, nonVisual.getShapeOptions(), resourceCache);
        GraphicFrameNonVisualProps graphicFrameNonVisual = nonVisual.getGraphicFrameProps();
        ShapeLockUtil.applyLockParser(shape.getShapeLock(), graphicFrameNonVisual.graphicFrameLocksParser);
        ShapeDataApplier.saveFrameContent(shape, graphicFrame);
    }

    private static void saveFrameContent(IGraphicalObject shape, ColorBase graphicFrame)
    {
        GraphicFrameContext context = ((GraphicalObject) shape).getFrameContext();

        // Only a GraphicFrame gets its extension written, and ChartData is skipped. Any other
        // subclass is reported through Trace, after which the transform and extLst are still
        // saved.
        if (graphicFrame instanceof GraphicFrame)
        {
            graphicFrame.writer.setExtLst(context.getExtension());
        }
        else if (graphicFrame instanceof ChartData)
        {/*ignore*/}
        else
        {
            Trace.failWithMessage("Unknown type of graphicFrameElementData");
        }

        TransformUtil.applyTransformTo((GraphicalObject) shape, graphicFrame.getColorValue());

        graphicFrame.getColor().getGraphicFrameProps().graphicFrameXfrmParser.setExtLst(context.getExtLst());
    }

}
