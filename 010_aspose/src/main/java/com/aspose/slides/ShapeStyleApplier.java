/*
 * Moves shape data between the in-memory shape and the XML element objects, in both directions.
 * The apply methods read elements into the shape on load; applyFormatDataWithContext and the save
 * methods write the shape back. ShapeMetadata, reached through getShapeIdHolder, keeps the values
 * that have no shape property so they survive a load and save round trip. The unique id travels in
 * the custom data tags only while reading or writing. The methods that cast IShape to Shape
 * require a Shape instance.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ApplicationNonVisualProps;
import com.aspose.slides.chartxml.NonVisualDrawingProps;
import com.aspose.slides.chartxml.ShapeHandler;
import com.aspose.slides.chartxml.ShapePropertiesElement;
import com.aspose.slides.compat.system.Convert;
import com.aspose.slides.compat.system.InvalidOperationException;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

class ShapeStyleApplier {
    /**
     * Same tag text that ShapeImporter reads from binary custom data.
     */
    private final static String UNIQUE_ID_TAG = "AS_UNIQUEID";

    /**
     * Applies fill, line, effect, 3D and transform data to the shape.
     * Null shape properties are ignored.
     */
    public static void applyFormatData(IShape shape, ShapePropertiesElement shapeProperties,
            ConversionContext context) {
        if (shapeProperties == null) {
            return;
        }

        FillTypeXml.readFillElement(shape.getFillFormat(), shapeProperties.getFillFormat(),
                context);

        LineFormatMapper.readShapeLine(shape.getLineFormat(), shapeProperties.getLineFormat());

        EffectFormatConverter.applyEffects(shape.getEffectFormat(),
                shapeProperties.getEffectFormat(), context);

        ThreeDFormatConverter.applyThreeDSettings(shape.getThreeDFormat(),
                shapeProperties.getScene3D(), shapeProperties.getShape3D(), null);

        ShapeMetadata metadata = ((Shape) shape).getShapeIdHolder();

        // The transform goes into the shape's frame data. The effect color is kept only in
        // metadata so that applyFormatDataWithContext can write it back.
        TransformUtil.applyTransform(((Shape) shape).getFrameData(), shapeProperties.getTransformData());

        metadata.setEffectColor(shapeProperties.getEffectColor());
    }

    public static void applyCustomShapeData(IShape shape, ApplicationNonVisualProps
            nonVisualProperties, ShapeRegistry registry) {
        // A null element leaves the shape untouched, including its tags and metadata.
        if (nonVisualProperties == null) {
            return;
        }

        PlaceholderHelper.applyPlaceholderData(shape, nonVisualProperties.getPh(), registry);

        ShapeMetadata shapeMetadata = ((Shape) shape).getShapeIdHolder();

        CustomDataXmlMapper.readCustomData(shape.getCustomData(), nonVisualProperties.getMedia(), registry.getSlideContext());
        // The tag is read right after custom data and then removed, so user code never sees it
        // among the tags.
        if (shape.getCustomData().getTags().contains(UNIQUE_ID_TAG)) {
            ((Shape) shape).setUniqueIdFromString(shape.getCustomData().getTags().get_Item(UNIQUE_ID_TAG));
            shape.getCustomData().getTags().remove(UNIQUE_ID_TAG);
        }

        shapeMetadata.setHidden(nonVisualProperties.isPhoto());
        shapeMetadata.setLocked(nonVisualProperties.isUserDrawn());
        shapeMetadata.setFillColor(nonVisualProperties.getExtLst());
    }

    public static void applyShapeOptions(IShape shape, NonVisualDrawingProps
            nonVisualDrawingProperties, ShapeRegistry registry) {
        if (nonVisualDrawingProperties == null) {
            return;
        }

        HyperlinkXmlMapper.readHyperlinks(shape, nonVisualDrawingProperties.getHlinkClick(),
                nonVisualDrawingProperties.getHlinkHover(), registry.getSlideContext());

        shape.setHidden(nonVisualDrawingProperties.isHidden());
        shape.setAlternativeText(nonVisualDrawingProperties.getDescription());
        shape.setName(nonVisualDrawingProperties.getName());
        ShapeMetadata shapeMetadata = ((Shape) shape).getShapeIdHolder();

        // Modes 0, 1 and 3 register the drawing id; if the registry refuses it, the shape id
        // becomes 0. Mode 2 leaves the shape id unchanged. Any other mode throws before the shape
        // is added to the presentation.
        switch (registry.getSlideContext().getMode()) {
            case 0:
            case 1:
            case 3:
                // Convert.toInt gives the registry key, while the shape keeps the long id.
                if (registry.addPlaceholder(Convert.toInt(nonVisualDrawingProperties.getId()), shape)) {
                    ((Shape) shape).setShapeId(nonVisualDrawingProperties.getId());
                } else {
                    ((Shape) shape).setShapeId(0L);
                }
                break;

            case 2:
                break;

            default:
                throw new InvalidOperationException();
        }

        registry.getSlideContext().getPresentation().addItem(shape);

        shapeMetadata.setTag(nonVisualDrawingProperties.getTitle());

        shapeMetadata.setLineColor(nonVisualDrawingProperties.getExtLst());
    }

    public static void resetShapeGeometry(IShape shape) {
        ((Shape) shape).getFrameData().reset();
    }

    public static void applyFormatIfPresent(IShape shape,
            ShapeHandler shapeHandler, PresentationResourceCache context) {
        // Format data is written only when something is set: a fill type other than -1, a defined
        // line, any effect, or a non-null 3D format. Otherwise the element is left as it is.
        if (shape.getFillFormat().getFillType() != -1 ||
                !shape.getLineFormat().isFormatNotDefined() ||
                !shape.getEffectFormat().isNoEffects() ||
                shape.getThreeDFormat() != null) {

            final ShapePropertiesElement shapeProperties = shapeHandler.getProperties();

            applyFormatDataWithContext(shape, shapeProperties, context);
        }
    }

    public static void applyFormatDataWithContext(IShape shape, ShapePropertiesElement shapeProperties,
            PresentationResourceCache context) {
        FillTypeXml.writeFillElement(shape.getFillFormat(), shapeProperties.fillFormat, context);

        LineFormatMapper.writeLineFormat(shape.getLineFormat(), shapeProperties.lineFormat);

        EffectFormatConverter.writeEffects(shape.getEffectFormat(), shapeProperties.effectFormat, context);

        ThreeDFormatConverter.extractThreeDSettings(shape.getThreeDFormat(),
                shapeProperties.threeD, shapeProperties.scene, null);

        ShapeMetadata shapeMetadata = ((Shape) shape).getShapeIdHolder();

        TransformUtil.writeTransform((Shape) shape, shapeProperties.transformData);

        shapeProperties.effectColor.setValues(shapeMetadata.getEffectColor());
    }

    public static void saveCustomShapeData(IShape shape, ApplicationNonVisualProps nonVisualProperties,
            PresentationResourceCache context) {
        // A null element writes nothing.
        if (nonVisualProperties == null) {
            return;
        }

        PlaceholderHelper.readPlaceholderData(shape, nonVisualProperties.mediaPlaceholder);

        ShapeMetadata shapeMetadata = ((Shape) shape).getShapeIdHolder();

        // When the presentation has allocated ids, the unique id is added as a tag, text-formatted
        // with the format culture, for the write only. It is removed afterwards, so the id appears
        // in the written custom data while the shape's tags end as they began.
        if (((Presentation) shape.getPresentation()).hasAllocatedIds()) {
            shape.getCustomData().getTags().add(ShapeStyleApplier.UNIQUE_ID_TAG,
                    Convert.convertToString(shape.getUniqueId(), CultureInfo.getFormatCulture()));
        }
        CustomDataXmlMapper.writeCustomData(shape.getCustomData(), nonVisualProperties.customData, context);
        if (((Presentation) shape.getPresentation()).hasAllocatedIds()) {
            shape.getCustomData().getTags().remove(ShapeStyleApplier.UNIQUE_ID_TAG);
        }

        nonVisualProperties.setPhoto(shapeMetadata.isHidden());
        nonVisualProperties.setUserDrawn(shapeMetadata.isLocked());
        nonVisualProperties.extLst.setValues(shapeMetadata.getFillColor());
    }

    /**
     * Unlike saveCustomShapeData, this method has no null guard, so the element must be non-null.
     */
    public static void saveShapeOptions(IShape shape, NonVisualDrawingProps nonVisualDrawingProperties,
            PresentationResourceCache context) {
        HyperlinkXmlMapper.writeHyperlinks(shape, nonVisualDrawingProperties.hlinkClick, nonVisualDrawingProperties.hlinkHover, context);

        nonVisualDrawingProperties.setHidden(shape.getHidden());
        nonVisualDrawingProperties.setDescription(shape.getAlternativeText());
        nonVisualDrawingProperties.setName(shape.getName());
        ShapeMetadata shapeMetadata = ((Shape) shape).getShapeIdHolder();

        // The drawing id written is the metadata source id.
        nonVisualDrawingProperties.setId(shapeMetadata.getSourceId());

        nonVisualDrawingProperties.setTitle(shapeMetadata.getTag());

        nonVisualDrawingProperties.extLst.setValues(shapeMetadata.getLineColor());
    }
}
