/*
 * Copies a 3D backdrop's anchor point, normal vector and up vector between an IBackdrop3DScene and
 * its XML element. readBackdropScene fills the scene from the element's three coordinate triples,
 * narrowing each double to float. writeBackdropScene pushes the scene's three float arrays into
 * the backdrop taken from a CameraAccessor.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationTargetElement;
import com.aspose.slides.chartxml.CameraAccessor;

class Backdrop3DSceneMapper
{
    /**
     * A null element leaves the scene untouched; otherwise each vector is replaced with a new
     * three-element array in x, y, z order.
     */
    public static void readBackdropScene(IBackdrop3DScene p3DScene, AnimationTargetElement xmlBackdrop)
    {
        if (xmlBackdrop == null)
            return;
        p3DScene.setAnchorPoint(new float[]{
            (float) xmlBackdrop.getAnchor().getX(),
            (float) xmlBackdrop.getAnchor().getY(),
            (float) xmlBackdrop.getAnchor().getZ()});
        p3DScene.setNormalVector(new float[]{
            (float) xmlBackdrop.getNorm().getX(),
            (float) xmlBackdrop.getNorm().getY(),
            (float) xmlBackdrop.getNorm().getZ()});
        p3DScene.setUpVector(new float[]{
            (float) xmlBackdrop.getUp().getX(),
            (float) xmlBackdrop.getUp().getY(),
            (float) xmlBackdrop.getUp().getZ()});
    }

    public static void writeBackdropScene(IBackdrop3DScene p3DScene, CameraAccessor cameraHandler)
    {
        float[] anchorPoint = p3DScene.getAnchorPoint();
        float[] normalVector = p3DScene.getNormalVector();
        float[] upVector = p3DScene.getUpVector();
        // When both the normal and up vectors are all zero, the backdrop is never requested from
        // the camera, so no backdrop element is written; a nonzero anchor alone does not count.
        if ((normalVector[0] == 0 && normalVector[1] == 0 && normalVector[2] == 0) &&
            (upVector[0] == 0 && upVector[1] == 0 && upVector[2] == 0))
            return;

        AnimationTargetElement backdrop = cameraHandler.getBackdrop();

        backdrop.getAnchor().setX(anchorPoint[0]);
        backdrop.getAnchor().setY(anchorPoint[1]);
        backdrop.getAnchor().setZ(anchorPoint[2]);

        backdrop.getNorm().setX(normalVector[0]);
        backdrop.getNorm().setY(normalVector[1]);
        backdrop.getNorm().setZ(normalVector[2]);

        backdrop.getUp().setX(upVector[0]);
        backdrop.getUp().setY(upVector[1]);
        backdrop.getUp().setZ(upVector[2]);
    }
}
