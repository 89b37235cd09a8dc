/*
 * Copies 3-D settings between an IThreeDFormat and its DrawingML parts: a scene, a shape
 * description and a z coordinate. extractThreeDSettings writes only the parts that differ from
 * their defaults, and asks each holder for its object only at that point. needsThreeDExport tells
 * whether any such part exists. Each method casts the format to ThreeDFormat to reach its
 * ThreeDFormatState.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.Scene3d;
import com.aspose.slides.chartxml.Shape3D;
import com.aspose.slides.chartxml.ZCoordinate;
import com.aspose.slides.chartxml.SceneHolder;
import com.aspose.slides.chartxml.ShapeHolder;
import com.aspose.slides.chartxml.ZCoordinateHolder;

class ThreeDFormatConverter {

    public static void applyThreeDSettings(IThreeDFormat dest, Scene3d scene, Shape3D shape, ZCoordinate zCoord) {
        ThreeDFormatState state = ((ThreeDFormat) dest).getState();

        // Apply Shape3D properties
        if (shape != null) {
            dest.setContourWidth(shape.getContourWidth());
            dest.setExtrusionHeight(shape.getExtrusionHeight());
            dest.setDepth(shape.getDepth());
            dest.setMaterial(shape.getMaterial());

            ShapeBevelConverter.applyBevel(dest.getBevelTop(), shape.getBevelTop());
            ShapeBevelConverter.applyBevel(dest.getBevelBottom(), shape.getBevelBottom());

            DrawingMlColorMapper.applyColorFromNode(dest.getContourColor(), shape.getContourColor());
            DrawingMlColorMapper.applyColorFromNode(dest.getExtrusionColor(), shape.getExtrusionColor());
        }

        // Apply Scene3d properties
        if (scene != null) {
            CameraDataConverter.applyCameraData(dest.getCamera(), scene.getCamera());
            LightRigConverter.applyLightRig(dest.getLightRig(), scene.getLightRig());
            Backdrop3DSceneMapper.readBackdropScene(state.getBackdropScene(), scene.getBackdrop());
        }

        // Apply extrusion state
        state.setExtrusionEnabled(false);
        // Extrusion is turned on only when a z coordinate is present, so reading a format without
        // one clears a flag left by an earlier read. The z value is cast to float and stored as
        // the bevel depth.
        if (zCoord != null) {
            state.setExtrusionEnabled(true);
            state.setBevelDepth((float) zCoord.getZValue());
        }
    }

    public static void extractThreeDSettings(IThreeDFormat source, SceneHolder sceneHolder, ShapeHolder shapeHolder, ZCoordinateHolder zCoordHolder) {
        if (source == null)
            return;

        ThreeDFormatState state = ((ThreeDFormat) source).getState();

        // A scene is written only when the camera type or the light rig type is not -1. The
        // backdrop is written into that scene's cameraAccess.
        if (source.getCamera().getCameraType() != -1 || source.getLightRig().getLightType() != -1) {
            Scene3d scene = sceneHolder.getScene();
            CameraDataConverter.extractCameraData(source.getCamera(), scene.getCamera());
            LightRigConverter.extractLightRig(source.getLightRig(), scene.getLightRig());
            Backdrop3DSceneMapper.writeBackdropScene(state.getBackdropScene(), scene.cameraAccess);
        }

        // The shape part counts as set if the material is neither -1 nor 14, if the contour width
        // or extrusion height is nonzero, or if either bevel type is not -1; depth alone does not
        // count. For example, material 14 with zero widths and no bevels writes no shape.
        boolean shape3DFound = source.getMaterial() != -1 && source.getMaterial() != 14
                || source.getContourWidth() != 0 || source.getExtrusionHeight() != 0
                || source.getBevelTop().getBevelType() != -1 || source.getBevelBottom().getBevelType() != -1;
        if (shape3DFound) {
            Shape3D shape = shapeHolder.getShape3D();
            shape.setContourWidth(source.getContourWidth());
            shape.setExtrusionHeight(source.getExtrusionHeight());
            shape.setDepth(source.getDepth());
            // An unset material of -1 is written as 14, so a shape kept only for its contour width
            // gets material 14.
            shape.setMaterial(source.getMaterial() == -1 ? 14 : source.getMaterial());

            ShapeBevelConverter.extractBevel(source.getBevelTop(), shape.attributes);
            ShapeBevelConverter.extractBevel(source.getBevelBottom(), shape.bevelBottomAccessor);

            DrawingMlColorMapper.applyColorSpec(source.getExtrusionColor(), shape.bevelTopChild);
            DrawingMlColorMapper.applyColorSpec(source.getContourColor(), shape.extrusionColorChild);
        }

        // The z coordinate is written only when extrusion is enabled, which mirrors how reading
        // sets that flag.
        if (state.isExtrusionEnabled()) {
            ZCoordinate zCoord = zCoordHolder.getZCoordinate();
            zCoord.setZValue(state.getBevelDepth());
        }
    }

    static boolean needsThreeDExport(IThreeDFormat tdObject, boolean hasUserContent) {
        ThreeDFormatState s = ((ThreeDFormat) tdObject).getState();
        // The material counts only when hasUserContent is true. The camera, the light rig or the
        // extrusion flag forces export on its own.
        boolean hasNonDefaultShape3D = hasUserContent && tdObject.getMaterial() != -1 && tdObject.getMaterial() != 14;
        return hasNonDefaultShape3D
                || tdObject.getCamera().getCameraType() != -1
                || tdObject.getLightRig().getLightType() != -1
                || s.isExtrusionEnabled();
    }

}
