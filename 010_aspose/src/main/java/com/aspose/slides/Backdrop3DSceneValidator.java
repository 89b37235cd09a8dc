/*
 * Checks whether a backdrop scene carries data that has no serialization path here and records
 * that in the conversion log.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.PropertyOptions;

class Backdrop3DSceneValidator
{
    static void readBackdropPlaceholder(IBackdrop3DScene scene, BlobHolder holder, PropertyOptions options)
    {
    }

    static void validateBackdropScene(IBackdrop3DScene scene, BlobHolder holder, PropertyOptions options,
        ConversionLog log)
    {
        scene.getAnchorPoint();
        float[] normalVector = scene.getNormalVector();
        float[] upVector = scene.getUpVector();

        // A scene whose normal and up vectors are both all zero logs nothing; any nonzero
        // component in either vector adds one message at level 2.
        if ((normalVector[0] == 0 && normalVector[1] == 0 && normalVector[2] == 0) &&
            (upVector[0] == 0 && upVector[1] == 0 && upVector[2] == 0))
            return;

        log.addMessage("Serialization of the Backdrop3DScene is not imlemented yet.",
            2);
    }
}
