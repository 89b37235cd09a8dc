/*
 * Applies descriptor data to shape geometry: one helper delegates to ShapeImporter.importShape,
 * and two construct a ShapeGeometryBuilder over a geometry and its descriptor without keeping it.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.escher.ShapeContainer;

class ShapeConverterBase extends ShapeImporter
{
    static void applyShapeGeometry(GeometryShape objImage, ShapeContainer shape, SlideLoader loader) {
        ShapeImporter.importShape(objImage, shape, loader);
    }

    static void applyAutoShape(AutoShape autoShape, ShapeContainer shape) {
        new ShapeGeometryBuilder(autoShape.getShapeGeometry(), shape.getDescriptor());
    }

    static void applyAdjustments(ShapeGeometry sp, ShapeDescriptor descriptor) {
        new ShapeGeometryBuilder(sp, descriptor);
        if (descriptor.getAdjustValues() != null) {
            // Adjust value i replaces entry i of getPaths() as guide "adj" plus i, scaled by
            // 1000/216, so 2160 becomes 10000. The array needs at least as many entries as there
            // are adjust values.
            for (int i = 0; i < ArrayUtil2.wrap(descriptor.getAdjustValues()).length(); i++) {
                sp.getPaths()[i] = new GuideValue(StringHelper.concat("adj", IntConverter.toStringValue(i)), ValueConverter.toLong(ValueConverter.toDouble(descriptor.getAdjustValues()[i] * 1000, 9) / 216.0, 14));
            }
        }
    }
}
