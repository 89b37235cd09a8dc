/*
 * Registers the name and numeric code of each camera type, from -1 to 61, with the
 * ConstantTypeBase it extends, all inside the constructor. The codes are contiguous: NotDefined
 * -1, Isometric 0-19, LegacyOblique 20-28, LegacyPerspective 29-37, Oblique 38-45,
 * OrthographicFront 46 and Perspective 47-61.
 */
package com.aspose.slides;

import com.aspose.slides.runtime.convert.ConstantTypeBase;

final class CameraTypeConstants extends ConstantTypeBase
{
    /**
     * Both class arguments go to the base constructor before any constant is added, and the
     * constants follow ascending code order.
     */
    CameraTypeConstants(Class typeClass, Class valueClass)
    {
        super(typeClass, valueClass);

        // -1 is the code that extractCameraData and writeCameraPreset treat as having no camera to
        // copy or store.
        addConstant("NotDefined", -1L);
        addConstant("IsometricBottomDown", 0L);
        addConstant("IsometricBottomUp", 1L);
        addConstant("IsometricLeftDown", 2L);
        addConstant("IsometricLeftUp", 3L);
        addConstant("IsometricOffAxis1Left", 4L);
        addConstant("IsometricOffAxis1Right", 5L);
        addConstant("IsometricOffAxis1Top", 6L);
        addConstant("IsometricOffAxis2Left", 7L);
        addConstant("IsometricOffAxis2Right", 8L);
        addConstant("IsometricOffAxis2Top", 9L);
        addConstant("IsometricOffAxis3Bottom", 10L);
        addConstant("IsometricOffAxis3Left", 11L);
        addConstant("IsometricOffAxis3Right", 12L);
        addConstant("IsometricOffAxis4Bottom", 13L);
        addConstant("IsometricOffAxis4Left", 14L);
        addConstant("IsometricOffAxis4Right", 15L);
        addConstant("IsometricRightDown", 16L);
        addConstant("IsometricRightUp", 17L);
        addConstant("IsometricTopDown", 18L);
        addConstant("IsometricTopUp", 19L);
        // Each LegacyOblique code is nine below the LegacyPerspective code of the same direction,
        // from 20/29 through 28/37; writeCameraPreset handles each pair in one case, and
        // readCameraPreset chooses between them with the alternate flag.
        addConstant("LegacyObliqueBottom", 20L);
        addConstant("LegacyObliqueBottomLeft", 21L);
        addConstant("LegacyObliqueBottomRight", 22L);
        addConstant("LegacyObliqueFront", 23L);
        addConstant("LegacyObliqueLeft", 24L);
        addConstant("LegacyObliqueRight", 25L);
        addConstant("LegacyObliqueTop", 26L);
        addConstant("LegacyObliqueTopLeft", 27L);
        addConstant("LegacyObliqueTopRight", 28L);
        addConstant("LegacyPerspectiveBottom", 29L);
        addConstant("LegacyPerspectiveBottomLeft", 30L);
        addConstant("LegacyPerspectiveBottomRight", 31L);
        addConstant("LegacyPerspectiveFront", 32L);
        addConstant("LegacyPerspectiveLeft", 33L);
        addConstant("LegacyPerspectiveRight", 34L);
        addConstant("LegacyPerspectiveTop", 35L);
        addConstant("LegacyPerspectiveTopLeft", 36L);
        addConstant("LegacyPerspectiveTopRight", 37L);
        // Codes outside 20 to 37, these and the Isometric ones alike, have no record mapping in
        // writeCameraPreset, which only logs a warning for them, and readCameraPreset never yields
        // them.
        addConstant("ObliqueBottom", 38L);
        addConstant("ObliqueBottomLeft", 39L);
        addConstant("ObliqueBottomRight", 40L);
        addConstant("ObliqueLeft", 41L);
        addConstant("ObliqueRight", 42L);
        addConstant("ObliqueTop", 43L);
        addConstant("ObliqueTopLeft", 44L);
        addConstant("ObliqueTopRight", 45L);
        addConstant("OrthographicFront", 46L);
        addConstant("PerspectiveAbove", 47L);
        addConstant("PerspectiveAboveLeftFacing", 48L);
        addConstant("PerspectiveAboveRightFacing", 49L);
        addConstant("PerspectiveBelow", 50L);
        addConstant("PerspectiveContrastingLeftFacing", 51L);
        addConstant("PerspectiveContrastingRightFacing", 52L);
        addConstant("PerspectiveFront", 53L);
        addConstant("PerspectiveHeroicExtremeLeftFacing", 54L);
        addConstant("PerspectiveHeroicExtremeRightFacing", 55L);
        addConstant("PerspectiveHeroicLeftFacing", 56L);
        addConstant("PerspectiveHeroicRightFacing", 57L);
        addConstant("PerspectiveLeft", 58L);
        addConstant("PerspectiveRelaxed", 59L);
        addConstant("PerspectiveRelaxedModerately", 60L);
        addConstant("PerspectiveRight", 61L);
    }
}
