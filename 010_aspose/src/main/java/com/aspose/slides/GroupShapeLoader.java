package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

import java.util.Iterator;

class GroupShapeLoader extends ShapeImporter {

    // Loads group shape from its container record
    static void loadGroupShape(GroupShape tgtShape,
                               com.aspose.slides.escher.GroupShapeContainer grpCont,
                               SlideLoader loader) {
        // Common shape data is imported first, so the fill and children below are applied on top
        // of it.
        ShapeImporter.importShape(tgtShape, grpCont, loader);

        // The fill is applied only when shape properties, a background record and its blip are all
        // present and a render context was registered for this container.
        if (grpCont.getShapeProperties() != null && grpCont.getBackgroundRecord() != null
                && grpCont.getBackgroundRecord().getBlip() != null) {
            PlaceholderRenderContext[] renderContextTmp = {null};
            boolean exists = loader.getPresentationParts().tryGetValue(grpCont, renderContextTmp);
            PlaceholderRenderContext renderContext = renderContextTmp[0];
            if (exists) {
                ShapeStyleHelper.applyFillStyle(tgtShape, renderContext, loader);
            }
        }

        // Child 0 is never dispatched; only children from index 1 become shapes of the group.
        for (int i = 1; i < grpCont.getChildren().size(); i++) {
            ShapeDispatcher.dispatchShape(tgtShape.shapes, (com.aspose.slides.escher.EscherContainer) grpCont.getChildren().get_Item(i), loader);
        }

        // Borders are set last, after all children have been added.
        tgtShape.setBorders(ShapeBorders.createMargins(grpCont));
    }

    //
    // Updates GroupShape shapes.
    //
    static void updateShapes(GroupShape master, SlideLoader loader, Dictionary<Long, IShape> hsId) {
        Iterator iterator = master.getShapes().iterator();
        while (iterator.hasNext()) {
            Shape shape = (Shape) iterator.next();
            if (shape instanceof AutoShape) {
                AutoShapeStyleReader.applyTextStyles((AutoShape) shape);
            } else if (shape instanceof Table) {
                TableLoader.applyTextStyles((Table) shape, loader);
            } else if (shape instanceof VideoFrame) {
                VideoFrameHelper.restorePlayMode((VideoFrame) shape);
            } else if (shape instanceof Connector) {
                ConnectorLoader.resolveConnections((Connector) shape, loader, hsId);
            } else if (shape instanceof GroupShape) {
                updateShapes((GroupShape) shape, loader, hsId);
            } else if (shape instanceof AudioFrame) {
                AudioFrameFiller.resetPlayMode((AudioFrame) shape);
            }
        }
    }

    // Initializes group shape.
    static void initGroupShape(GroupShape tgtShape, List<com.aspose.slides.escher.EscherRecord> data, SlideLoader loader) {
        // The shape ID is always 1 here. As in loadGroupShape, entry 0 of data is skipped.
        tgtShape.lineFormat = new LineFormat(tgtShape);
        tgtShape.setShapeId(1);

        for (int i = 1; i < data.size(); i++)
            ShapeDispatcher.dispatchShape(tgtShape.shapes, (com.aspose.slides.escher.EscherContainer) data.get_Item(i), loader);
    }
}
