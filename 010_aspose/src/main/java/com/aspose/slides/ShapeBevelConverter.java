/*
 * Copies bevel width, height and preset type between an IShapeBevel and 3D preset geometry in both
 * directions. applyBevel does nothing when the geometry is null. extractBevel does nothing when
 * the bevel type is -1, and otherwise writes into the preset geometry it gets from the attributes.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.PresetGeometry3;
import com.aspose.slides.chartxml.Shape3DAttributes;

class ShapeBevelConverter {
    public static void applyBevel(IShapeBevel bevel, PresetGeometry3 geometry) {
        if (geometry == null) {
            return;
        }

        bevel.setWidth(geometry.getWidth());
        bevel.setHeight(geometry.getHeight());
        bevel.setBevelType(geometry.getPreset());
    }

    public static void extractBevel(IShapeBevel bevel, Shape3DAttributes attributes) {
        if (bevel.getBevelType() == -1) {
            return;
        }

        PresetGeometry3 geometry3 = attributes.getPresetGeometry();
        geometry3.setWidth(bevel.getWidth());
        geometry3.setHeight(bevel.getHeight());
        geometry3.setPreset(bevel.getBevelType());
    }
}
