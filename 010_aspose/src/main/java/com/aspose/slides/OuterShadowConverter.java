/*
 * Converts an outer shadow effect between an IOuterShadow and the shape property records of the
 * binary format, reading in applyOuterShadowEffect and writing in saveOuterShadowEffect. Blur
 * radius lives in the shape's PropertyOptions, while distance, direction, color, alignment, scale
 * and skew live in the BlobHolder records. Both methods use the same property ids, divisors and
 * offset patterns, so a loaded shadow can be written back. Distance and direction pass through
 * ShadowHelper, and color passes through ColorRecordCodec.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.PropertyOptions;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.RecordCollection;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;

class OuterShadowConverter {
    static void applyOuterShadowEffect(IEffectFormat effect, ShapeContainer shape, SlideLoader loader) {
        BlobHolder records = shape.getRecords();
        PropertyOptions properties = shape.getProperties();

        // Each lookup yields null when the property is absent or is not a PropertyValue, and the
        // defaults below then apply.
        PropertyValue xDistance = ValueConverter.cast(records.getRecords().getItem(517), PropertyValue.class);
        PropertyValue yDistance = ValueConverter.cast(records.getRecords().getItem(518), PropertyValue.class);
        PropertyValue shadowOffsetX = ValueConverter.cast(records.getRecords().getItem(528), PropertyValue.class);
        PropertyValue shadowOffsetY = ValueConverter.cast(records.getRecords().getItem(529), PropertyValue.class);
        PropertyValue scaleX = ValueConverter.cast(records.getRecords().getItem(521), PropertyValue.class);
        PropertyValue scaleY = ValueConverter.cast(records.getRecords().getItem(524), PropertyValue.class);
        PropertyValue skewX = ValueConverter.cast(records.getRecords().getItem(522), PropertyValue.class);
        PropertyValue skewY = ValueConverter.cast(records.getRecords().getItem(523), PropertyValue.class);
        PropertyValue blurRadius = properties == null ? null : ValueConverter.cast(properties.getRecords().getItem(540), PropertyValue.class);

        effect.enableOuterShadowEffect();

        IOuterShadow outerShadow = effect.getOuterShadowEffect();

        // The value is read as an unsigned 32-bit number and divided by 12700: 25400 gives a blur
        // radius of 2.0, and a missing property gives 0.
        outerShadow.setBlurRadius(blurRadius != null ? (int)(blurRadius.getValue() & 0xffffffffL) / 12700.0 : 0.0);
        ShadowDistanceDirection distanceDir = ShadowHelper.fromProperties(xDistance, yDistance).toDistanceDirection();
        outerShadow.setDistance(distanceDir.distance);
        outerShadow.setDirection(distanceDir.direction);

        // 0x808080 is passed as the fallback color for when none is stored.
        ColorRecordCodec.decodeColor(outerShadow.getShadowColor(), shape, 513, 516, 0x808080L);

        long xVal = 0;
        long yVal = 0;

        if (shadowOffsetX != null) {
            xVal = shadowOffsetX.getValue();
        }

        if (shadowOffsetY != null) {
            yVal = shadowOffsetY.getValue();
        }

        // Offsets are compared as unsigned 32-bit values, so a sign-extended negative long also
        // matches. Each axis takes one of three values (0xffff8000, 0 or 0x8000), which give
        // column 0, 1 or 2 for x and row 0, 1 or 2 for y. The alignment is row times 3 plus
        // column, so x 0x8000 with y 0 gives 5. A missing offset counts as 0.
        if (((xVal & 0xffffffffL)) == 0xffff8000L && ((yVal & 0xffffffffL)) == 0xffff8000L) {
            outerShadow.setRectangleAlign(0);
        } else if (((xVal & 0xffffffffL)) == 0x00000000L && ((yVal & 0xffffffffL)) == 0xffff8000L) {
            outerShadow.setRectangleAlign(1);
        } else if (((xVal & 0xffffffffL)) == 0x00008000L && ((yVal & 0xffffffffL)) == 0xffff8000L) {
            outerShadow.setRectangleAlign(2);
        } else if (((xVal & 0xffffffffL)) == 0xffff8000L && ((yVal & 0xffffffffL)) == 0x00000000L) {
            outerShadow.setRectangleAlign(3);
        } else if (((xVal & 0xffffffffL)) == 0x00000000L && ((yVal & 0xffffffffL)) == 0x00000000L) {
            outerShadow.setRectangleAlign(4);
        } else if (((xVal & 0xffffffffL)) == 0x00008000L && ((yVal & 0xffffffffL)) == 0x00000000L) {
            outerShadow.setRectangleAlign(5);
        } else if (((xVal & 0xffffffffL)) == 0xffff8000L && ((yVal & 0xffffffffL)) == 0x00008000L) {
            outerShadow.setRectangleAlign(6);
        } else if (((xVal & 0xffffffffL)) == 0x00000000L && ((yVal & 0xffffffffL)) == 0x00008000L) {
            outerShadow.setRectangleAlign(7);
        } else if (((xVal & 0xffffffffL)) == 0x00008000L && ((yVal & 0xffffffffL)) == 0x00008000L) {
            outerShadow.setRectangleAlign(8);
        } else {
            // Any other pair of offsets leaves the alignment unchanged and only logs a warning.
            loader.getPresentation().getContext().getLog().warn("Loading of non-predefined OuterShadow.RectangleAlign ppt data is not implemented yet.", 3);
        }

        // Scale defaults to 0x10000, which maps to 100 percent; skew defaults to 0.
        int scaleXDirection = scaleX != null ? (int)(scaleX.getValue() & 0xffffffffL) : 0x10000;
        int scaleYDirection = scaleY != null ? (int)(scaleY.getValue() & 0xffffffffL) : 0x10000;
        int skewXDirection = skewX != null ? (int)(skewX.getValue() & 0xffffffffL) : 0;
        int skewYDirection = skewY != null ? (int)(skewY.getValue() & 0xffffffffL) : 0;

        // Scale is stored as a fraction of 65536, so 98304 gives 150 percent.
        outerShadow.setScaleHorizontal(scaleXDirection * 100d / 65536);
        outerShadow.setScaleVertical(scaleYDirection * 100d / 65536);
        // Skew is stored relative to the scale on the same axis and turned into degrees with atan,
        // so a skew equal to the scale gives 45 degrees.
        outerShadow.setSkewHorizontal(MathHelper.atan(skewXDirection/(double)scaleXDirection) * 180 / Math.PI);
        outerShadow.setSkewVertical(MathHelper.atan(skewYDirection/(double)scaleYDirection) * 180 / Math.PI);
    }

    /**
     * Writes nothing for a null effect. Values equal to their defaults are not written, so a later
     * load falls back to the same defaults.
     */
    static void saveOuterShadowEffect(IOuterShadow shadowEffect, BlobHolder blobHolder, PropertyOptions propertyOptions, ConversionLog log) {
        if (shadowEffect == null) return;

        RecordCollection escherShapeRecords = blobHolder.getRecords();
        RecordCollection escherPropertyRecords = propertyOptions.getRecords();

        // This is the inverse of the load: 2.0 times 12700 plus 0.5 truncates to 25400. A zero
        // blur writes no property.
        if (shadowEffect.getBlurRadius() != 0)
            escherPropertyRecords.addOrReplace(new PropertyValue(540, (long)(shadowEffect.getBlurRadius() * 12700 + 0.5)));

        ShadowHelper.writeProperties(new ShadowDistanceDirection(shadowEffect.getDistance(), shadowEffect.getDirection()), blobHolder);

        ColorRecordCodec.writeColor(shadowEffect.getShadowColor(), escherShapeRecords, 513, 516, log);

        // Only the non-zero offsets of the alignment's grid cell are written, because load treats
        // a missing offset as 0; alignment 4 writes none. Alignment -1 is written like 7, so it
        // loads back as 7. Any value outside -1 to 8 throws ParseException.
        switch (shadowEffect.getRectangleAlign()) {
            case -1:
            case 7:
                escherShapeRecords.addOrReplace(new PropertyValue(529, 0x00008000L));
                break;
            case 0:
                escherShapeRecords.addOrReplace(new PropertyValue(528, 0xFFFF8000L));
                escherShapeRecords.addOrReplace(new PropertyValue(529, 0xFFFF8000L));
                break;
            case 1:
                escherShapeRecords.addOrReplace(new PropertyValue(529, 0xFFFF8000L));
                break;
            case 2:
                escherShapeRecords.addOrReplace(new PropertyValue(528, 0x00008000L));
                escherShapeRecords.addOrReplace(new PropertyValue(529, 0xFFFF8000L));
                break;
            case 3:
                escherShapeRecords.addOrReplace(new PropertyValue(528, 0xFFFF8000L));
                break;
            case 4:
                break;
            case 5:
                escherShapeRecords.addOrReplace(new PropertyValue(528, 0x00008000L));
                break;
            case 6:
                escherShapeRecords.addOrReplace(new PropertyValue(528, 0xFFFF8000L));
                escherShapeRecords.addOrReplace(new PropertyValue(529, 0x00008000L));
                break;
            case 8:
                escherShapeRecords.addOrReplace(new PropertyValue(528, 0x00008000L));
                escherShapeRecords.addOrReplace(new PropertyValue(529, 0x00008000L));
                break;
            default:
                throw new ParseException();
        }

        // Both start at 0x10000 and are replaced when a non-default scale is written, because the
        // skew values below are stored relative to the scale actually written.
        int scaleX = 0x10000;
        int scaleY = 0x10000;

        if (shadowEffect.getScaleHorizontal() != 100) {
            // The percent is multiplied by 0x10000/100 and truncated after half an ulp is added,
            // so 150 gives 98304.
            escherShapeRecords.addOrReplace(new PropertyValue(521, scaleX = (int)(shadowEffect.getScaleHorizontal()*0x10000/100 + MathHelper.ulp(shadowEffect.getScaleHorizontal())*0.5)));
        }

        if (shadowEffect.getScaleVertical() != 100) {
            escherShapeRecords.addOrReplace(new PropertyValue(524, scaleY = (int)(shadowEffect.getScaleVertical()*0x10000/100 + MathHelper.ulp(shadowEffect.getScaleVertical())*0.5)));
        }

        if (shadowEffect.getSkewHorizontal() != 0) {
            // Stores the tangent of the skew angle times the scale on that axis, so 45 degrees at
            // the default scale gives about 0x10000.
            escherShapeRecords.addOrReplace(new PropertyValue(522, (long)(scaleX * MathHelper.tan(shadowEffect.getSkewHorizontal()*Math.PI/180)+ MathHelper.ulp(shadowEffect.getSkewHorizontal())*0.5)));
        }

        if (shadowEffect.getSkewVertical() != 0) {
            escherShapeRecords.addOrReplace(new PropertyValue(523, (long)(scaleY * MathHelper.tan(shadowEffect.getSkewVertical()*Math.PI/180) + MathHelper.ulp(shadowEffect.getSkewVertical())*0.5)));
        }
    }
}
