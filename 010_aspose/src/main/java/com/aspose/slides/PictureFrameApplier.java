package com.aspose.slides;

import com.aspose.slides.chartxml.FillProperties2;
import com.aspose.slides.chartxml.PictureProperties;
import com.aspose.slides.drawingml.ShapeProperties;

/**
 * Transfers picture frame properties between PictureFill objects and picture frames.
 */
class PictureFrameApplier {

    /**
     * Applies picture frame properties from PictureFill data structure to object model.
     * <p>
     * Transfers position, picture fill, custom shape data, shape options, shape lock,
     * style references and extensions from the PictureFill structure into the actual
     * picture frame object.
     *
     * @param pictureFrame The picture frame object to modify
     * @param pictureFill The PictureFill structure with extracted properties
     * @param context Parse context
     */
    public static void applyFrameProperties(IPictureFrame pictureFrame, FillProperties2 pictureFill, ParseContext context) {
        // A null PictureFill leaves the frame untouched and skips every step below, including the
        // aspect flag.
        if (pictureFill == null)
            return;

        // pictureFrame must be a PictureFrame instance; any other IPictureFrame implementation
        // fails this cast with ClassCastException.
        PictureFrameInfo frameInfo = ((PictureFrame) pictureFrame).getFrameInfo();

        // Steps run in this order: position, picture fill, custom geometry, shape options, locks,
        // style references, extensions, then the aspect flag in applyFrameExtras.
        PathCommandHolder.applyPosition(pictureFrame, pictureFill.getPositionInfo(), context.getSlideContext());

            // Apply picture fill
        PictureFillSerializer.readPictureFill(pictureFrame.getPictureFormat(), pictureFill.getFillValue(), context.getSlideContext());

        // Extract ShapeProperties from the fill
        ShapeProperties fillType = pictureFill.getFillType();

        // getFillType() is dereferenced without a check, so the PictureFill must carry
        // ShapeProperties.
        ShapeStyleApplier.applyCustomShapeData(pictureFrame, fillType.getCustomShapeData(), context);
            ShapeStyleApplier.applyShapeOptions(pictureFrame, fillType.getShapeOptions(), context);

        // pictureProperties is also dereferenced without a check, here and again in
        // applyFrameExtras.
        PictureProperties pictureProperties = fillType.getPictureProperties();

            // Apply shape lock properties
        ShapeLockApplier.applyShapeLock(pictureFrame.getShapeLock(), pictureProperties.getPicLocks());

            // Apply shape style
        ShapeStyleMapper.applyStyleReferences( pictureFrame, pictureFill.getStyleReferences());

            // Extract extension list from non-visual properties
        frameInfo.setExtensions(pictureProperties.getExtLst());

        // Kept as a separate step so the flag is read after all shared properties are applied;
        // applyFrameLayout is its export counterpart.
        applyFrameExtras(pictureFrame, pictureFill);
    }

    /**
     * Applies unique properties of picture frames not covered by common transformation logic.
     * <p>
     * Currently extracts the preferRelativeResize flag from the PictureProperties.
     *
     * @param pictureFrame The picture frame object to modify
     * @param pictureFill The PictureFill structure containing flag information
     */
    private static void applyFrameExtras(IPictureFrame pictureFrame, FillProperties2 pictureFill) {
        PictureFrameInfo frameInfo = ((PictureFrame) pictureFrame).getFrameInfo();
        // preferRelativeResize is stored as the aspect flag; applyFrameLayout writes the same flag
        // back, so the value survives a load and save.
        frameInfo.setAspectFlag((pictureFill.getFillType()).getPictureProperties().getPreferRelativeResize());
    }

    /**
     * Applies picture frame properties from object model to PictureFill data structure.
     * <p>
     * Populates the PictureFill structure with properties from the picture frame object,
     * including position, picture fill, style references, custom shape data, shape options,
     * lock settings and extensions.
     *
     * @param pictureFrame The picture frame object to read from
     * @param pictureFill The structure to populate
     * @param presentationState Export state for resource management
     */
    public static void applyFrameStyle(IPictureFrame pictureFrame, FillProperties2 pictureFill, ExportState presentationState) {
        // Same cast rule as on import: only PictureFrame instances are accepted.
        PictureFrameInfo frameInfo = ((PictureFrame) pictureFrame).getFrameInfo();

        // Unlike applyFrameProperties there is no null check, so pictureFill must not be null.
        // Style references are saved before custom geometry here, the reverse of the import order.
        PathCommandHolder.saveFrameBounds(pictureFrame, pictureFill.getPositionInfo(), presentationState);

        // Save picture fill
        PictureFillSerializer.writePictureFill( pictureFrame.getPictureFormat(), pictureFill.getFillValue(), presentationState);

        // Save shape style
        ShapeStyleMapper.readStyleReferences(pictureFrame.getShapeStyle(), pictureFill.styleReferences);

        // Extract ShapeProperties from the fill
            ShapeProperties fillType = pictureFill.getFillType();

            ShapeStyleApplier.saveCustomShapeData(pictureFrame, fillType.getCustomShapeData(), presentationState);
            ShapeStyleApplier.saveShapeOptions(pictureFrame, fillType.getShapeOptions(), presentationState);

        // Lock settings and extensions are both written into this PictureProperties, which must
        // already exist on the fill type.
        PictureProperties pictureProperties = fillType.getPictureProperties();

            // Save shape lock properties
        ShapeLockApplier.saveShapeLock(pictureFrame.getShapeLock(), pictureProperties.picLocksFactory);

        // Populate extension list
        pictureProperties.cNvFactory.applyProperties(frameInfo.getProperties());

        // Writes the aspect flag last, mirroring applyFrameExtras on import.
        applyFrameLayout(pictureFrame, pictureFill);
    }

    /**
     * Applies layout-specific properties of picture frames from object model.
     * <p>
     * Transfers the preferRelativeResize flag.
     *
     * @param pictureFrame The picture frame object to read from
     * @param pictureFill The PictureFill structure to populate
     */
    private static void applyFrameLayout(IPictureFrame pictureFrame, FillProperties2 pictureFill) {
        PictureFrameInfo frameInfo = ((PictureFrame) pictureFrame).getFrameInfo();
        ((pictureFill.getFillType()).getPictureProperties()).setPreferRelativeResize(frameInfo.getAspectFlag());
    }


}
