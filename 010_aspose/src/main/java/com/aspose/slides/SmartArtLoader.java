/*
 * Moves SmartArt between package parts and the shape model. Loading resolves the colors, data,
 * layout and quick style parts through the slide's relationships and reads each one into the
 * shape's SmartArtDataHolder. It then reads an optional drawing part and builds the shape while
 * the data part's relationships are current. Saving writes new drawing, data, layout, quick style
 * and colors parts that share one name index, adds each part to the cache's current part, and
 * stores the new ids in the frame's id set.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.chartxml.DiagramRelationshipIds;
import com.aspose.slides.chartxml.ExtensionLookup;
import com.aspose.slides.chartxml.ExtensionPart;
import com.aspose.slides.chartxml.GraphicFrame;
import com.aspose.slides.opc.ColorsPartType;
import com.aspose.slides.opc.DataPartType;
import com.aspose.slides.opc.DrawingPartType;
import com.aspose.slides.opc.LayoutPartType;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.opc.QuickStylePartType;
import com.aspose.slides.opc.Relationship;
import com.aspose.slides.opc.RelationshipCollection;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;

class SmartArtLoader
{
    /**
     * Returns null for a null frame. Otherwise the four relationship ids must each resolve in the
     * slide context. shapes must be a ShapeCollection because of the cast.
     */
    public static SmartArt loadSmartArt(IShapeCollection shapes, GraphicFrame graphicFrame,
                                        ShapeRegistry shapeRegistration)
    {
        if (graphicFrame == null)
            return null;

        // 创建SmartArt和SmartArtDataHolder
        SmartArt smartArt = (SmartArt) ((ShapeCollection) shapes).createSmartArt();
        SmartArtDataHolder dataHolder = smartArt.getDataHolder();

        // 装载基础的Shape属性
        ShapeDataApplier.load(smartArt, graphicFrame, shapeRegistration);

        // get the slide context.
        ConversionContext context = shapeRegistration.getSlideContext();

        // get relationship ids from the GraphicFrame.
        DiagramRelationshipIds relationshipIds =
            graphicFrame.getTransform().getGraphicData().getRelationshipIds();

        //  colors part.
        String colorPartId = relationshipIds.getColorsId();
        RelationshipCollection rels = context.getRelationships();
        PackagePart sourceColorPart = rels.getById(colorPartId).getTargetPart();

        ColorsDefPart colorsDefPart = new ColorsDefPart(sourceColorPart, context);
        colorsDefPart.read(dataHolder);

        // get the data part.
        String dataModelPartId = relationshipIds.getDataId();
        // rels is fetched again before each lookup, but always from the same slide context, so all
        // four ids resolve against the slide relationships.
        rels = context.getRelationships();
        PackagePart sourceDataModelPart = rels.getById(dataModelPartId).getTargetPart();
        DataModelPart dataModelPart = new DataModelPart(sourceDataModelPart, context);
        dataModelPart.read(dataHolder);

        // relationships of the data part, used while reading the background and line.
        RelationshipCollection dataModelRels = sourceDataModelPart.getRelationships();

        // get layout part.
        String layoutDefPartId = relationshipIds.getLayoutId();
        rels = context.getRelationships();
        PackagePart sourceLayoutDefPart = rels.getById(layoutDefPartId).getTargetPart();
        LayoutDefPart layoutDefPart = new LayoutDefPart(sourceLayoutDefPart, context);
        layoutDefPart.read(dataHolder);

        //  style part.
        String quickStylePartId = relationshipIds.getQuickStyleId();
        rels = context.getRelationships();
        PackagePart sourceQuickStylePart = rels.getById(quickStylePartId).getTargetPart();

        QuickStylePart quickStylePart = new QuickStylePart(sourceQuickStylePart, context);
        quickStylePart.readStyle(dataHolder);

        // look for the drawing part in the extensions of the data model.
        String extensionNs = "http://schemas.microsoft.com/office/drawing/2008/diagram";
        // The drawing is located through the extension list of the holder's layout model, so the
        // reads above must have set that model. When no matching extension exists, drawingPartNode
        // stays null and the drawing step is skipped.
        ExtensionPart extensionPart =
            ExtensionLookup.find(dataHolder.getLayoutModel().getExtensionList(),
                                                    extensionNs);
        XmlElement drawingPartNode = null;
        if (extensionPart != null)
        {
            // Looks for a dataModelExt child of the extension's root element in the same
            // namespace. Its relId attribute names the drawing part.
            drawingPartNode = (XmlElement)XmlAttributeHelper.findChild(extensionPart.getDocument()
                                                                                             .getDocumentElement(),
                                                                                     "dataModelExt", extensionNs);
        }

        if (drawingPartNode != null)
        {
            String drawingPartId = drawingPartNode.getAttribute("relId");
            PackagePart drawingPart = context.getRelationships().getById(drawingPartId).getTargetPart();
            // The drawing is read only when the target is a DrawingPartType. However, the shape is
            // added to the holder's group shape whenever drawingPartNode exists, so the group
            // shape must already be set at that point.
            if (drawingPart != null && drawingPart.getPartType() instanceof DrawingPartType)
            {
                DrawingPart lDrawingPart = new DrawingPart(drawingPart, context);
                lDrawingPart.read(dataHolder, shapeRegistration);
            }
            ((GroupShape) dataHolder.getGroupShape()).getShapesInternal().addShape(smartArt);
        }

        // Saves the slide relationships for the restore below. While dataModelRels is current,
        // fill reading and the model steps resolve ids against the data part.
        RelationshipCollection shapeRels = context.getRelationships();
        context.setRelationships(dataModelRels);

        // The fill is read only when both the background and its fill exist. Otherwise
        // smartArt.fillFormat is left untouched. The same rule applies to the whole element and
        // its line below.
        if(dataHolder.getLayoutModel().getBackground()!=null&&dataHolder.getLayoutModel().getBackground().getFill()!=null)
        {
            FillTypeXml.read(smartArt.fillFormat, dataHolder.getLayoutModel().getBackground().getFill(),context);
        }
        if(dataHolder.getLayoutModel().getWhole()!=null&&dataHolder.getLayoutModel().getWhole().getLine()!=null)
        {
            LineFormatMapper.read(smartArt.lineFormat,dataHolder.getLayoutModel().getWhole().getLine());
        }

        // Build, resolve and finish run in this order, all before the restore, so each step sees
        // the data part's relationships.
        smartArt.buildModel(context);
        smartArt.resolveRelationships(context);
        smartArt.finishLoading(context);
        context.setRelationships(shapeRels);

        return smartArt;
    }

    /**
     * Each new relationship is added to whatever resCache.getCurrentPart() returns at that moment,
     * except for the short switch to the data part.
     */
    public static void saveSmartArt(SmartArt modelShape, GraphicFrame openedShape, VmlDrawingAllocator drawingWriter){
        SmartArtDataHolder dataHolder = modelShape.getDataHolder();
        PresentationResourceCache resCache = drawingWriter.getOwner();
        // A fresh context over the holder's stored parts lets resolveRelationships look up ids in
        // that collection instead of the slide's.
        ConversionContext context = new ConversionContext(modelShape.getPresentation());
        context.setRelationships(dataHolder.getParts());
        modelShape.resolveRelationships(context);
        ShapeDataApplier.save(modelShape,openedShape, resCache);

        // index used in the names of the new parts.
        int index=resCache.nextFontIndex();

        // create a new drawing part.
        PackagePart newDrawingPart = null;
        // Stays null when the holder has no drawing part, and the data model write below then
        // receives that null.
        Relationship newDrawingRel = null;
        // All new part names share the same index. For index 3 they are drawing3.xml, data3.xml,
        // layout3.xml, quickStyle3.xml and colors3.xml under /ppt/diagrams.
        if(dataHolder.getDrawingPart()!=null){
            // create new drawing part
            newDrawingPart = resCache.getContext().createPart(StringHelper.concat("/ppt/diagrams/drawing", IntConverter.toString(index), ".xml"), new DrawingPartType());

            // populate the new drawing part.
            DrawingPart drawingPart = new DrawingPart(newDrawingPart, resCache);
            drawingPart.write(dataHolder, drawingWriter);
            RelationshipCollection beforeRels = resCache.getCurrentPart();
            newDrawingRel = beforeRels.add(newDrawingPart);
        }
        // The setDataId, setLayoutId, setQuickStyleId and setColorsId calls below write the new
        // ids into this object.
        DiagramRelationshipIds relationshipIds = openedShape.getTransform().getGraphicData().relationshipIdsRef.get();

        // create a new data model part
        PackagePart newDataModelPart = resCache.getContext().createPart(StringHelper.concat("/ppt/diagrams/data", IntConverter.toString(index), ".xml"), new DataPartType());

        // switch the current part to the data model part while saving the SmartArt relationships.
        RelationshipCollection currentRel=resCache.getCurrentPart();
        // While the data part's collection is current, saveRelationships adds the shape's
        // relationships to the data part. The previous collection is restored before any further
        // add.
        resCache.setCurrentPart(newDataModelPart.getRelationships());
        modelShape.saveRelationships(resCache);

        resCache.setCurrentPart(currentRel);

        // populate the new part.
        DataModelPart newDataModel = new DataModelPart(newDataModelPart, resCache);
        newDataModel.write(dataHolder, newDrawingRel);

        // update data model relation id.
        RelationshipCollection beforeRels = resCache.getCurrentPart();
        // This add happens after the restore, so the data part is related from the original
        // current part. The returned id replaces the data id.
        Relationship newDataRel = beforeRels.add(newDataModelPart);
        String newDataPartId = newDataRel.getId();
        relationshipIds.setDataId(newDataPartId);

        // create a new layout part.
        PackagePart newLayoutPart = resCache.getContext().createPart(StringHelper.concat("/ppt/diagrams/layout", IntConverter.toString(index), ".xml"), new LayoutPartType());

        // populate the new LayoutPart from the SmartArtDataHolder.
        LayoutDefPart newLayoutDefPart = new LayoutDefPart(newLayoutPart, resCache);
        newLayoutDefPart.write(dataHolder);

        // update layout relation id.
        beforeRels = resCache.getCurrentPart();
        // Layout, quick style and colors repeat the same steps: create the part with the shared
        // index, write it from the holder, add it to the current part, and store the returned id.
        Relationship newLayoutRel = beforeRels.add(newLayoutPart);
        String newLayoutPartId = newLayoutRel.getId();
        relationshipIds.setLayoutId(newLayoutPartId);

        // create a new quick style part.
        PackagePart newQuickStylePart = resCache.getContext().createPart(StringHelper.concat("/ppt/diagrams/quickStyle", IntConverter.toString(index), ".xml"), new QuickStylePartType());

        // populate the new quick style part.
        QuickStylePart newStylePart = new QuickStylePart(newQuickStylePart, resCache);
        // writeStyle writes the holder's style definition as the styleDef element, so that
        // definition must be set.
        newStylePart.writeStyle(dataHolder);

        // update quick style relation id.
        beforeRels = resCache.getCurrentPart();
        Relationship newStyleRel = beforeRels.add(newQuickStylePart);
        String newQuickStylePartId = newStyleRel.getId();
        relationshipIds.setQuickStyleId(newQuickStylePartId);

        // create a new color part.
        PackagePart newColorPart = resCache.getContext().createPart(StringHelper.concat("/ppt/diagrams/colors", IntConverter.toString(index), ".xml"), new ColorsPartType());

        // populate the new color part.
        ColorsDefPart newColorsDefPart = new ColorsDefPart(newColorPart, resCache);
        newColorsDefPart.write(dataHolder);

        // update colors relation id.
        beforeRels = resCache.getCurrentPart();
        Relationship newColorsRel = beforeRels.add(newColorPart);
        String newColorsPartId = newColorsRel.getId();
        relationshipIds.setColorsId(newColorsPartId);
    }

    /**
     * Maps each relationship whose type ends in "image", ignoring case, to the image loaded from
     * its target part.
     */
    private static Dictionary<Relationship, IPPImage> collectImages(ConversionContext context,
                                                                    RelationshipCollection rels)
    {
        Dictionary<Relationship, IPPImage> outImages = new Dictionary<Relationship, IPPImage>();

        for (Relationship rel : (Iterable<Relationship>) rels)
        {
            final String t = rel.getRelationshipType();
            final int pos = StringHelper.lastIndexOf(t, '/');
            // Takes the text after the last slash, passing the start after that slash and the
            // count of remaining characters. For example, "x/y/Image" has pos 3 and gives
            // substring(4, 5) = "Image", which is lowercased to "image". With no slash the whole
            // type is used.
            final String ts = StringHelper.toLower(pos < 0 ? t : StringHelper.substring(t, pos + 1, t.length() - pos - 1));

            if ("image".equals(ts))
            {
                outImages.addItem(rel, context.loadImage(rel.getTargetPart()));
            }
        }

        return outImages;
    }
}
