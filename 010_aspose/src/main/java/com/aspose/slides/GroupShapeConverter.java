package com.aspose.slides;

import com.aspose.slides.chartxml.GraphicDataContainer;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

/**
 * Reads and writes DrawingML group shapes and their children.
 */
class GroupShapeConverter {
    private static final String TABLE_NAMESPACE = "http://schemas.openxmlformats.org/drawingml/2006/table";

    /**
     * The switches in createShape rely on these positions. 0-4 are child element names, 5-8 are
     * graphic data URIs and 9-13 are media link kinds. Reordering or inserting entries changes
     * which branch runs.
     */
    private static final DrawingElementNames SHAPE_ELEMENT_NAMES = new DrawingElementNames(
            "sp",
            "grpSp",
            "graphicFrame",
            "cxnSp",
            "pic",
            GroupShapeConverter.TABLE_NAMESPACE,
            "http://schemas.openxmlformats.org/presentationml/2006/ole",
            "http://schemas.openxmlformats.org/drawingml/2006/chart",
            "http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "audioCd",
            "wavAudioFile",
            "audioFile",
            "videoFile",
            "quickTimeFile");

    /**
     * A null element leaves the group untouched.
     */
    public static void loadGroup(IGroupShape group, com.aspose.slides.chartxml.ShapeTreeBase element, ShapeRegistry refs) {
        if (element == null)
            return;

        GroupShapeData origin = ((com.aspose.slides.GroupShape) group).getGroupData();
        com.aspose.slides.chartxml.GroupProperties props2 = element.getGroupProperties();
        FillTypeXml.readFillElement(group.getFillFormat(), props2.getFillElement(), refs.getSlideContext());
        EffectFormatConverter.readEffectFormat(group.getEffectFormat(), props2.getEffectElement(), refs.getSlideContext());
        ThreeDFormatConverter.applyThreeDSettings(group.getThreeDFormat(), props2.getThreeDElement(), null, null);
        com.aspose.slides.chartxml.NonVisualGroupBase nvGroup = element.getNonVisualGroup();
        ShapeStyleApplier.applyCustomShapeData(group, nvGroup.getCustomShapeData(), refs);
        ShapeStyleApplier.applyShapeOptions(group, nvGroup.getShapeOptions(), refs);
        com.aspose.slides.chartxml.GroupShapeNonVisualProps props = nvGroup.getGroupNonVisualProps();
        ShapeLockXml.readShapeLock(group.getShapeLock(), props.getGrpSpLocks());
        origin.setExtLst(props.getExtLst());
        origin.setTransform(element.getGroupTransform());
        ((com.aspose.slides.ShapeCollection) group.getShapes()).clear();
        for (com.aspose.slides.chartxml.NamedElement e : element.getChildren()) {
            createShape(e, group, refs);
        }

        // Bounds are read only after all children have been created.
        ShapeBoundsHelper.readBounds(((com.aspose.slides.GroupShape) group).getBounds(), element);
    }

    /**
     * Adds a shape for one child element to ctx and returns it. Returns null only for an sp whose
     * text matches a watermark text; in that case nothing is added. Names outside indexes 0-4 end
     * in ParseException.
     */
    static IShape createShape(com.aspose.slides.chartxml.NamedElement element, IGroupShape ctx, ShapeRegistry refs) {
        switch (SHAPE_ELEMENT_NAMES.indexOf(element.getName())) {
            case 0:
                com.aspose.slides.chartxml.ShapeElementBase shape = (com.aspose.slides.chartxml.ShapeElementBase) element.getElement();
                // The check runs before addAutoShape, so a skipped shape leaves no empty
                // placeholder in the collection.
                if (hasExternalRelationship(shape))
                    return null;

                AutoShape autoShape = (AutoShape) ctx.getShapes().addAutoShape(~0, 0.0F, 0.0F, 0.0F, 0.0F, false);
                ShapeStyleApplier.resetShapeGeometry(autoShape);
                AutoShape retValue = autoShape;
                AutoShapeSerializer.readAutoShape(retValue, shape, refs);
                return retValue;

            case 1:
                com.aspose.slides.chartxml.ShapeTreeBase grp = (com.aspose.slides.chartxml.ShapeTreeBase) element.getElement();
                GroupShape group = (GroupShape) ctx.getShapes().addGroupShape();
                loadGroup(group, grp, refs);
                return group;

            case 2:
                com.aspose.slides.chartxml.GraphicFrame frame = (com.aspose.slides.chartxml.GraphicFrame) element.getElement();
                // Every branch of this inner switch returns, so control never falls into case 3.
                switch (SHAPE_ELEMENT_NAMES.indexOf(frame.getTransform().getGraphicData().getUri())) {
                    case 5:
                        return TableSerializer.readTable(ctx.getShapes(), frame, refs);
                    case 6:
                        OleObjectFrame oleFrame = (OleObjectFrame) ctx.getShapes().addOleObjectFrame(0.0F, 0.0F, 0.0F, 0.0F, "", ValueConverter.<byte[]>coerce(null, byte[].class));
                        ShapeStyleApplier.resetShapeGeometry(oleFrame);
                        OleObjectFrame retValue1 = oleFrame;
                        OleObjectHelper.importOleObject(retValue1, frame, refs);
                        return retValue1;
                    case 7:
                        return ChartBuilder.createChart(ctx.getShapes(), frame, refs);
                    case 8:
                        return SmartArtLoader.loadSmartArt(ctx.getShapes(), frame, refs);
                    // An unknown graphic data URI is kept as a GraphicalObject with its raw data
                    // and transform, so it can be written back by saveShape.
                    default:
                        GraphicalObject obj = (GraphicalObject) ((com.aspose.slides.ShapeCollection) ctx.getShapes()).addGraphicalObject();
                        ShapeDataApplier.applyGraphicData(obj, frame, refs);
                        obj.getGraphicProperties().setTransform(frame.getTransform());
                        return obj;
                }

            case 3:
                com.aspose.slides.chartxml.ThemeElementBase thmShape = (com.aspose.slides.chartxml.ThemeElementBase) element.getElement();
                Connector connector = (Connector) ctx.getShapes().addConnector(1, 0.0F, 0.0F, 0.0F, 0.0F, false);
                ShapeStyleApplier.resetShapeGeometry(connector);
                Connector retValue2 = connector;
                ConnectorSerializer.readConnector(retValue2, thmShape, refs);
                return retValue2;

            case 4:
                com.aspose.slides.chartxml.FillProperties2 pic = (com.aspose.slides.chartxml.FillProperties2) element.getElement();
                IPictureFrame viewFrame;
                // A picture without a media link becomes a plain picture frame. With a link, its
                // kind must be one of indexes 9-13, or ArgumentOutOfRangeException is thrown.
                if (pic.getShapeFill().getBlip().getLink() != null) {
                    switch (SHAPE_ELEMENT_NAMES.indexOf(pic.getShapeFill().getBlip().getLink().getKind())) {
                        case 9:
                            com.aspose.slides.chartxml.AnimationTimeRange atimeRange = (com.aspose.slides.chartxml.AnimationTimeRange) pic.getShapeFill().getBlip().getLink().getElement();
                            viewFrame = RecordVisitor.createTimeRangeFrame(ctx, atimeRange);
                            break;
                        case 10: {
                            com.aspose.slides.chartxml.SoundFileRef srcId = (com.aspose.slides.chartxml.SoundFileRef) pic.getShapeFill().getBlip().getLink().getElement();
                            viewFrame = RecordVisitor.createAudioFrame(ctx, srcId, refs.getSlideContext());
                            break;
                        }
                        case 11:
                            com.aspose.slides.chartxml.AnimationMediaLink mediaLink = (com.aspose.slides.chartxml.AnimationMediaLink) pic.getShapeFill().getBlip().getLink().getElement();
                            viewFrame = RecordVisitor.createVideoFrame(ctx, pic, mediaLink, refs.getSlideContext());
                            break;
                        case 12: {
                            com.aspose.slides.chartxml.LinkedObject obj2 = (com.aspose.slides.chartxml.LinkedObject) pic.getShapeFill().getBlip().getLink().getElement();
                            viewFrame = VideoFrameSerializer.readVideoFrame(ctx, pic, obj2, refs.getSlideContext());
                            break;
                        }
                        case 13:
                            com.aspose.slides.chartxml.RelationshipLink rel = (com.aspose.slides.chartxml.RelationshipLink) pic.getShapeFill().getBlip().getLink().getElement();
                            IPictureFrame pictureFrame = ctx.getShapes().addPictureFrame(~0, 0.0F, 0.0F, 0.0F, 0.0F, null);
                            ShapeStyleApplier.resetShapeGeometry(pictureFrame);
                            viewFrame = pictureFrame;
                            // quickTimeFile media is not loaded: the frame gets a newly added
                            // image and a level 1 warning is reported.
                            viewFrame.getPictureFormat().getPicture().setImage(((ImageCollection) refs.getSlideContext().nextLineIndex().getImages()).addImage());
                            refs.getSlideContext().warn("Loading of the quickTimeFile media type is not implemented yet.", 1);
                            break;
                        default:
                            throw new ArgumentOutOfRangeException();
                    }
                } else {
                    IPictureFrame pictureFrame = ctx.getShapes().addPictureFrame(~0, 0.0F, 0.0F, 0.0F, 0.0F, null);
                    ShapeStyleApplier.resetShapeGeometry(pictureFrame);
                    viewFrame = pictureFrame;
                }

                // Applied to every variant, media frames included, after the frame has been
                // created.
                PictureFrameApplier.applyFrameProperties(viewFrame, pic, refs);
                return viewFrame;
        }

        throw new ParseException(StringHelper.concat("Unknown element \"", element.getName(), "\""));
    }

    // True when the shape's text runs contain any of the watermark texts
    private static boolean hasExternalRelationship(com.aspose.slides.chartxml.ShapeElementBase sp) {
        if (sp.getTextBody() == null)
            return false;

        String str = "";
        for (com.aspose.slides.chartxml.ChartParagraphData p : sp.getTextBody().getParagraphs()) {
            for (com.aspose.slides.chartxml.NamedElement e : p.getChildren()) {
                if ("r".equals(e.getName()))
                    str = StringHelper.concat(str, ((com.aspose.slides.chartxml.TextRun) e.getElement()).getText());
            }
        }

        for (int i = 0; i < WatermarkTexts.watermarkText.length; i++)
            if (StringHelper.contains(str, WatermarkTexts.watermarkText[i]))
                return true;

        return false;
    }

    /**
     * A null srcGroup leaves outGroup untouched. Children are written in the group's collection
     * order.
     */
    public static void saveGroup(IGroupShape srcGroup, com.aspose.slides.chartxml.ShapeTreeBase outGroup, VmlDrawingAllocator context, ChartSaveOptions chartOptions) {
        if (srcGroup == null)
            return;

        com.aspose.slides.chartxml.GroupProperties props2 = outGroup.getGroupProperties();
        GroupShapeData origin = ((com.aspose.slides.GroupShape) srcGroup).getGroupData();
        PresentationResourceCache resources = context.getOwner();
        if (ValueConverter.isInstanceOf(outGroup, com.aspose.slides.chartxml.ShapeTreeRoot.class)) {
            outGroup.elementKinds.indexOf(origin.getElementName());
        } else if (ValueConverter.isInstanceOf(outGroup, com.aspose.slides.chartxml.ShapeTreeElement.class)) {
            outGroup.elementKinds.indexOf(origin.getElementName());
        } else if (ValueConverter.isInstanceOf(outGroup, com.aspose.slides.chartxml.ShapeTreeGroup.class)) {
            ;
        }

        FillTypeXml.writeFillElement(srcGroup.getFillFormat(), props2.fillElement, resources);
        EffectFormatConverter.writeEffectFormat(srcGroup.getEffectFormat(), props2.effectElement, resources);
        ThreeDFormatConverter.extractThreeDSettings(srcGroup.getThreeDFormat(), props2.threeDElement, null, null);
        // The frame is written from the group's own bounds and not from the transform stored in
        // origin.
        ShapeBoundsHelper.writeFrame((com.aspose.slides.GroupShape) srcGroup, outGroup.getGroupProperties().transform);
        com.aspose.slides.chartxml.NonVisualGroupBase nonVizualProps = outGroup.getNonVisualGroup();
        ShapeStyleApplier.saveCustomShapeData(srcGroup, nonVizualProps.getCustomShapeData(), resources);
        ShapeStyleApplier.saveShapeOptions(srcGroup, nonVizualProps.getShapeOptions(), resources);
        com.aspose.slides.chartxml.GroupShapeNonVisualProps props = nonVizualProps.getGroupNonVisualProps();
        props.grpSpExtParser.write(origin.getExtent());
        ShapeLockXml.writeShapeLock(srcGroup.getShapeLock(), props.grpSpLocksParser);
        Iterator iterator = srcGroup.getShapes().iterator();
        while (iterator.hasNext()) {
            saveShape((IShape) iterator.next(), outGroup, context, chartOptions);
        }
    }

    /**
     * The first matching type wins, so a type must be tested before any type it extends. A shape
     * of none of these types writes nothing.
     */
    static void saveShape(IShape srcShape, com.aspose.slides.chartxml.ShapeTreeBase outShapes, VmlDrawingAllocator context, ChartSaveOptions chartOptions) {
        PresentationResourceCache resources = context.getOwner();
        if (ValueConverter.isInstanceOf(srcShape, AutoShape.class)) {
            com.aspose.slides.chartxml.ShapeElementBase autoObj = (com.aspose.slides.chartxml.ShapeElementBase) outShapes.childElements.getChild("sp").getElement();
            AutoShapeSerializer.writeAutoShape((AutoShape) srcShape, autoObj, context, chartOptions);
        } else if (ValueConverter.isInstanceOf(srcShape, Connector.class)) {
            com.aspose.slides.chartxml.ThemeElementBase conObj = (com.aspose.slides.chartxml.ThemeElementBase) outShapes.childElements.getChild("cxnSp").getElement();
            ConnectorSerializer.writeConnector((Connector) srcShape, conObj, resources);
        } else if (ValueConverter.isInstanceOf(srcShape, AudioFrame.class)) {
            com.aspose.slides.chartxml.Picture2 audioObj = (com.aspose.slides.chartxml.Picture2) outShapes.childElements.getChild("pic").getElement();
            RecordVisitor.writeAudioFrame((AudioFrame) srcShape, audioObj, resources);
        } else if (ValueConverter.isInstanceOf(srcShape, VideoFrame.class)) {
            com.aspose.slides.chartxml.Picture2 videoObj = (com.aspose.slides.chartxml.Picture2) outShapes.childElements.getChild("pic").getElement();
            VideoFrameSerializer.writeVideoFrame((VideoFrame) srcShape, videoObj, resources);
        } else if (ValueConverter.isInstanceOf(srcShape, IChart.class)) {
            com.aspose.slides.chartxml.GraphicFrame chartObj = (com.aspose.slides.chartxml.GraphicFrame) outShapes.childElements.getChild("graphicFrame").getElement();
            // The URI is set before the writer runs, so the frame is marked as a chart even if the
            // writer leaves the graphic data alone.
            chartObj.getTransform().getGraphicData().setUri("http://schemas.openxmlformats.org/drawingml/2006/chart");
            ChartBuilder.writeChart((IChart) srcShape, chartObj, context);
        } else if (ValueConverter.isInstanceOf(srcShape, SmartArt.class)) {
            com.aspose.slides.chartxml.GraphicFrame diagramObj = (com.aspose.slides.chartxml.GraphicFrame) outShapes.childElements.getChild("graphicFrame").getElement();
            diagramObj.getTransform().getGraphicData().setUri("http://schemas.openxmlformats.org/drawingml/2006/diagram");
            SmartArtLoader.saveSmartArt((SmartArt) srcShape, diagramObj, context);
        } else if (ValueConverter.isInstanceOf(srcShape, OleObjectFrame.class)) {
            com.aspose.slides.chartxml.GraphicFrame oleObj = (com.aspose.slides.chartxml.GraphicFrame) outShapes.childElements.getChild("graphicFrame").getElement();
            oleObj.getTransform().getGraphicData().setUri("http://schemas.openxmlformats.org/presentationml/2006/ole");
            OleObjectHelper.exportOleObject((OleObjectFrame) srcShape, oleObj, context);
        } else if (ValueConverter.isInstanceOf(srcShape, Table.class)) {
            com.aspose.slides.chartxml.GraphicFrame tableObj = (com.aspose.slides.chartxml.GraphicFrame) outShapes.childElements.getChild("graphicFrame").getElement();
            tableObj.getTransform().getGraphicData().setUri("http://schemas.openxmlformats.org/drawingml/2006/table");
            TableSerializer.writeTable((Table) srcShape, tableObj, resources);
        } else if (ValueConverter.isInstanceOf(srcShape, GroupShape.class)) {
            com.aspose.slides.chartxml.ShapeTreeBase grObj = (com.aspose.slides.chartxml.ShapeTreeBase) outShapes.childElements.getChild("grpSp").getElement();
            saveGroup((GroupShape) srcShape, grObj, context, chartOptions);
        } else if (ValueConverter.isInstanceOf(srcShape, PictureFrame.class)) {
            com.aspose.slides.chartxml.FillProperties2 picObj = (com.aspose.slides.chartxml.FillProperties2) outShapes.childElements.getChild("pic").getElement();
            PictureFrameApplier.applyFrameStyle((PictureFrame) srcShape, picObj, resources);
        } else if (ValueConverter.isInstanceOf(srcShape, GraphicalObject.class)) {
            // The URI and content stored on load are copied back only when a graphic data
            // container exists; otherwise only saveGraphicData fills the element.
            com.aspose.slides.chartxml.ColorBase gObj = (com.aspose.slides.chartxml.ColorBase) outShapes.childElements.getChild("graphicFrame").getElement();
            ShapeDataApplier.saveGraphicData((GraphicalObject) srcShape, gObj, resources);
            GraphicDataContainer cont = ((GraphicalObject) srcShape).getGraphicProperties().getGraphicDataContainer();
            if (cont != null) {
                gObj.getTransform().getGraphicData().setUri(cont.getGraphicData().getUri());
                gObj.getTransform().getGraphicData().setContent(cont.getGraphicData().getContent());
            }
        }
    }
}
