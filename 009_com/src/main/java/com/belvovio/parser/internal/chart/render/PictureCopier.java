/*
 * Moves picture data in both directions between DocumentSettings and a drawing Picture.
 * applyPicture reads the picture into the settings in a fixed order: shape properties, picture
 * fill, non-visual drawing and application properties, style, and then, only when picture
 * properties exist, locks, extensions and visibility. applyPictureDeferred writes the settings
 * back into the picture. For the style and the picture locks it passes callbacks, so those child
 * elements are created only when the copier invokes them. Both methods cast the settings to
 * PictureFrame2 to reach the shared FlagSettings holding extensions and visibility.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;

class PictureCopier {

    public static void applyPicture(DocumentSettings documentSettings, com.belvovio.parser.internal.chart.render.slides.internal.drawing.Picture propPicture, ContentContext context) {
        // A null picture leaves the settings untouched.
        if (propPicture == null) {
            return;
        }

        // This throws ClassCastException unless the settings object is a PictureFrame2. The same
        // FlagSettings instance later receives extensions and visibility.
        FlagSettings frameCore = ((PictureFrame2) documentSettings).getFrameCore();
        ShapePropertiesCopier.copy(documentSettings, propPicture.getShapeProperties(), context.getContext());
        // The resolution object is cast to PictureFillFormat and serves as the target of the fill
        // copy.
        PictureFillCopier.copy((PictureFillFormat) documentSettings.getResolution(), propPicture.getPictureFill(), context.getContext());

        com.belvovio.parser.internal.chart.render.slides.internal.drawing.NonVisualPicture propPictureNonVisual = propPicture.getNonVisualPicture();
        NonVisualPropertiesCopier.copy(documentSettings, propPictureNonVisual.getDrawingProperties(), context);
        NonVisualPropertiesCopier.copy(documentSettings, propPictureNonVisual.getApplicationProperties(), context);

        StyleCopier.copy(documentSettings, propPicture.getShapeStyle());

        com.belvovio.parser.internal.chart.render.slides.internal.drawing.NonVisualPictureProperties propNonVisualPicture = propPictureNonVisual.getPictureProperties();
        // Without picture properties, locks, extensions and visibility are all skipped. This check
        // also guards applyPictureStyle, which dereferences those properties again.
        if (propNonVisualPicture != null) {
            AxisApplier.applyAxis(documentSettings.getViewSettings(), propNonVisualPicture.getPicLocks());
            frameCore.setExtensions(propNonVisualPicture.getExtensions());

            applyPictureStyle(documentSettings, propPicture);
        }
    }

    private static void applyPictureStyle(DocumentSettings documentSettings, com.belvovio.parser.internal.chart.render.slides.internal.drawing.Picture propPicture) {
        ((PictureFrame2) documentSettings).getFrameCore().setVisible(propPicture.getNonVisualPicture().getPictureProperties().getVisible());
    }

    /**
     * Unlike applyPicture, this has no null check. The picture and its non-visual picture
     * properties are dereferenced directly and must be present.
     */
    public static void applyPictureDeferred(DocumentSettings documentSettings, final com.belvovio.parser.internal.chart.render.slides.internal.drawing.Picture propPicture, PptxImageContext imageContext) {
        final FlagSettings frameCore = ((PictureFrame2) documentSettings).getFrameCore();

        ShapePropertiesCopier.copy(documentSettings, propPicture.getShapeProperties(), imageContext);
        PictureFillCopier.copy((PictureFillFormat) documentSettings.getResolution(), propPicture.getPictureFill(), imageContext);

        // The style is not built here. The callback calls addStyle only when the copier invokes
        // it, so a picture gets a style element only if one is needed.
        StyleCopier.copy(documentSettings.getStyleTarget(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                // The id combines the picture's identity hash with a fixed label, so the callback
                // is distinguished per target picture instance.
                return System.identityHashCode(propPicture)
                        + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_PictureElementData.AddStyle()";
            }

            public com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeStyle createStyle() {
                return propPicture.addStyle();
            }

            @Override
            public Object invoke() {
                return createStyle();
            }
        });

        com.belvovio.parser.internal.chart.render.slides.internal.drawing.NonVisualPicture propPictureNonVisual = propPicture.getNonVisualPicture();
        NonVisualPropertiesCopier.copy(documentSettings, propPictureNonVisual.getDrawingProperties(), imageContext);
        NonVisualPropertiesCopier.copy(documentSettings, propPictureNonVisual.getApplicationProperties(), imageContext);

        final com.belvovio.parser.internal.chart.render.slides.internal.drawing.NonVisualPictureProperties propNonVisualPicture = propPictureNonVisual.getPictureProperties();
        // As with the style, the picture-locks element is created only if the axis applier invokes
        // the callback.
        AxisApplier.applyAxis(documentSettings.getViewSettings(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(propNonVisualPicture)
                        + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualPicturePropertiesElementData.AddPicLocks()";
            }

            public com.belvovio.parser.internal.chart.render.slides.internal.drawing.PictureLocks createPicLocks() {
                return propNonVisualPicture.addPicLocks();
            }

            @Override
            public Object invoke() {
                return createPicLocks();
            }
        });
        // Extensions are copied from the shared frame flags onto the picture properties, which is
        // the reverse of applyPicture.
        propNonVisualPicture.setExtensions(frameCore.getExtensions());

        applyPictureReference(documentSettings, propPicture);
    }

    private static void applyPictureReference(DocumentSettings documentSettings, com.belvovio.parser.internal.chart.render.slides.internal.drawing.Picture propPicture) {
        FlagSettings frameCore = ((PictureFrame2) documentSettings).getFrameCore();
        // Writes the frame's visibility back into the picture, mirroring applyPictureStyle.
        propPicture.getNonVisualPicture().getPictureProperties().setVisible(frameCore.getVisible());
    }
}
