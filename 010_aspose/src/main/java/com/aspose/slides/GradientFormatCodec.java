/*
 * Converts a GradientFormat to and from numbered shape properties. Reads try the shape container
 * first and fall back to a master container. readGradient builds stops from the property 407 array
 * or from end-colour properties. It then sets shape, angle or focus rectangle from property 384,
 * and remaps stop positions by property 396. writeGradient clears the same properties and writes
 * them back from the format. Positions, angles and bounds are stored as 16.16 fixed point, so a
 * value divides by 65536.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.port.core.UnsupportedValueException;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.port.port.PptFileFormat;
import com.aspose.slides.escher.ArrayProperty;
import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.EscherBinaryAtom;
import com.aspose.slides.ppt.LookupDistanceOf2;
import com.aspose.slides.ppt.PropertyMap;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.util.BoundsF;
import com.aspose.slides.binary.ByteIO;
import com.aspose.slides.util.NumberConvert;

class GradientFormatCodec {
    static void readGradient(GradientFormat gradient, ShapeContainer sp, ShapeContainer master, SlideLoader loader) {
        EscherBinaryAtom values = LookupDistanceOf2.getObjectPropertyFallback(sp, master, 407);
        PropertyValue ghs = LookupDistanceOf2.getNumericPropertyFallback(sp, master, 412);

        // The array starts with a 6-byte header, holding the stop count as a short at offset 0 and
        // the item size at offset 4.
        if (values != null && values.getDataLength() > 6) {
            // Properties 386 and 388 default to 65536, which is 1.0, and set the range each stop's
            // alpha is taken from.
            float prevStop = (LookupDistanceOf2.getUnsignedWithFallback(sp, master, 386, 65536) & 0xFFFFFFFFL) / 65536.0f;
            float lastStop = (LookupDistanceOf2.getUnsignedWithFallback(sp, master, 388, 65536) & 0xFFFFFFFFL) / 65536.0f;
            float stopRange = lastStop - prevStop;

            byte[] arr = values.getData();

            int stopsCount = ByteIO.readShort(arr, 0);
            int itemSize = ByteIO.readShort(arr, 4);

            // The data must hold 6 + 8 * count bytes with 8-byte items, or reading fails with
            // PptReadException.
            if (values.getDataLength() < 6 + itemSize * stopsCount || itemSize != 8) {
                throw new PptReadException("Error reading gradient stops.");
            }

            for (int f = 0; f < stopsCount; f++) {
                int pos = 6 + itemSize * f;
                // Item bytes 0 to 2 give RGB and bytes 4 to 7 the position; stops outside 0..1 are
                // skipped.
                float posFloat = ByteIO.readInt(arr, pos + 4) / 65536.0f;

                if (posFloat >= 0 && posFloat <= 1) {
                    // Alpha runs from prevStop to lastStop along the position: with prevStop 0.5,
                    // lastStop 1 and position 0.5, 255 * 0.75 rounds to 191. It is clamped to
                    // 0..255.
                    int a = (int) MathHelper.roundValue(255.0f * (prevStop + (posFloat) * stopRange));

                    if (a > 255)
                        a = 255;

                    if (a < 0)
                        a = 0;

                    gradient.getGradientStops().add(posFloat, ColorValue.toColor(ColorValue.fromArgb(a, arr[pos] & 0xff, arr[pos + 1] & 0xff, arr[pos + 2] & 0xff)));
                }
            }

            // Missing end stops are filled from the start colour (385/386) at 0 or the end colour
            // (387/388) at 1, each defaulting to 0xFFFFFF.
            if (gradient.gradientStops.findStop((float) 0) == null) {
                ColorFormat cf = new ColorFormat(gradient);

                ColorRecordCodec.decodeColorWithFallback(cf, sp, master, 385, 386, (long) 0xFFFFFF);
                gradient.gradientStops.insertStop(0, (float) 0, cf);
            }

            if (gradient.gradientStops.findStop((float) 1) == null) {
                ColorFormat cf = new ColorFormat(gradient);

                ColorRecordCodec.decodeColorWithFallback(cf, sp, master, 387, 388, (long) 0xFFFFFF);
                gradient.gradientStops.addStop((float) 1, cf);
            }
        } else if ((ghs == null) || ((ghs.getValue() & 0xFFFFFFFFL) == 1073741827L)) {
            gradient.getGradientStops().add(0, ColorValue.toColor(ColorValue.getDefaultStartColor()));
            gradient.getGradientStops().add(1, ColorValue.toColor(ColorValue.getDefaultEndColor()));
            ColorRecordCodec.decodeColorWithFallback((ColorFormat) gradient.getGradientStops().get_Item(0).getColor(), sp, master, 385, 386, (long) 0xFFFFFF);
            ColorRecordCodec.decodeColorWithFallback((ColorFormat) gradient.getGradientStops().get_Item(1).getColor(), sp, master, 387, 388, (long) 0xFFFFFF);
        } else if ((ghs.getValue() & 0xFFFFFFFFL) == 1073741835L) {
            gradient.getGradientStops().add(0, ColorValue.toColor(ColorValue.getDefaultStartColor()));
            gradient.getGradientStops().add(1, ColorValue.toColor(ColorValue.getDefaultEndColor()));
            ColorRecordCodec.decodeColorWithFallback((ColorFormat) gradient.getGradientStops().get_Item(0).getColor(), sp, master, 385, 386, (long) 0xFFFFFF);
            PropertyValue rawColorHighData = LookupDistanceOf2.getNumericPropertyFallback(sp, master, 387);
            int mod;
            // The end colour starts as a copy of the start colour without its removable
            // transforms, then gets operations derived from 387 and 388.
            ColorFormat effetColor = (ColorFormat) gradient.getGradientStops().get_Item(1).getColor();
            effetColor.copyState(gradient.getGradientStops().get_Item(0).getColor());

            int i = 0;
            while ((i < effetColor.getColorTransform().size())) {
                if (((ColorOperation) effetColor.getColorTransform().get_Item(i)).isRemovable()) {
                    effetColor.getColorTransform().removeAt(i);
                } else {
                    i++;
                }
            }

            long shade = LookupDistanceOf2.getUnsignedWithFallback(sp, master, 388, 65536);

            // Added only when below 1.0: a raw 32768 adds operation 5 with 0.5.
            if ((shade & 0xFFFFFFFFL) < 65536) {
                effetColor.getColorTransform().add(5, (shade & 0xFFFFFFFFL) / 65536.0f);
            }

            if (rawColorHighData != null) {
                effetColor.getColorTransform().add(26, 0.0f);
                // Bits 16 to 23 of property 387 give the level, and the low 16 bits choose
                // operation 1 or 0: level 128 adds 128/255, about 0.502. Operations 26 and 27
                // bracket it.
                int level = (int) (((rawColorHighData.getValue() & 0xFFFFFFFFL) >> 16) & 0xFF);
                if ((rawColorHighData.getValue() & 0xFFFFFFFFL & 0xFFFFL) == 496L) {
                    effetColor.getColorTransform().add(1, level / 255.0f);
                } else if ((rawColorHighData.getValue() & 0xFFFFFFFFL & 0xFFFFL) == 752L) {
                    effetColor.getColorTransform().add(0, level / 255.0f);
                }

                effetColor.getColorTransform().add(27, 0.0f);
            }
        }

        // Properties 384 and 397 to 400 are read from the shape only, without the master fallback.
        PropertyValue pv = PptFileFormat.cast(LookupDistanceOf2.getProperty(sp, 384), PropertyValue.class);
        PropertyMap properties = LookupDistanceOf2.getPropertyMap(sp);
        // The int cast reads 396 as signed, so a raw 0xFFFFFFCE (-50) gives -0.5; the default 0
        // gives 0.
        float oldOpacity1 = (int) ((LookupDistanceOf2.getUnsignedWithFallback(sp, master, 396, 0) & 0xFFFFFFFFL)) / 100.0f;

        switch ((int) pv.getValue()) {
            case 4:
            case 7:
                gradient.setGradientShape((byte) 0);

                PropertyValue angleProp = PptFileFormat.cast(properties.getItem(395), PropertyValue.class);
                int ang = angleProp != null ? (int) (angleProp.getValue() & 0xFFFFFFFFL) : -5898240;
                gradient.linearGradientAngle = ang / 65536.0f;
                // The stored angle is turned into 90 minus its value and wrapped to be
                // non-negative. A stored 45 gives 45, and 180 gives -90, which becomes 270.
                ang = (int) LookupDistanceOf2.getIntWithFallback(sp, master, 395, 0);
                gradient.linearGradientAngle = 90.0f - ang / 65536.0f;

                if (gradient.linearGradientAngle < 0) {
                    gradient.linearGradientAngle += 360;
                }
                gradient.linearGradientScaled = 1;

                break;
            case 5:
                gradient.setGradientShape((byte) 1);

                PropertyValue leftProp = PptFileFormat.cast(properties.getItem(397), PropertyValue.class);
                PropertyValue topProp = PptFileFormat.cast(properties.getItem(398), PropertyValue.class);
                PropertyValue rightProp = PptFileFormat.cast(properties.getItem(399), PropertyValue.class);
                PropertyValue bottomProp = PptFileFormat.cast(properties.getItem(400), PropertyValue.class);

                // Absent sides count as 0, and width and height are right minus left and bottom
                // minus top.
                float left = (leftProp != null ? leftProp.getValue() & 0xFFFFFFFFL : 0L) / 65536.0f;
                float top = (topProp != null ? topProp.getValue() & 0xFFFFFFFFL : 0L) / 65536.0f;
                float width = (rightProp != null ? rightProp.getValue() & 0xFFFFFFFFL : 0L) / 65536.0f - left;
                float height = (bottomProp != null ? bottomProp.getValue() & 0xFFFFFFFFL : 0L) / 65536.0f - top;

                gradient.setComponents(left, top, width, height);

                break;
            case 6:
                gradient.setGradientShape((byte) 3);
                // Shape 3 is centred at 0.5, 0.5 with zero size. Any 384 value outside 4 to 7
                // leaves the shape unchanged.
                gradient.setComponents((float) 0.5, (float) 0.5, (float) 0, (float) 0);
                gradient.setGradientDirection(4);
                break;
        }

        // A value of exactly 1.0 keeps the stops. From 0 to 1, the stops except the last are
        // squeezed into 0..f, then all stops are added in reverse at 1 - p * (1 - f). With f 0.5
        // and stops A at 0, B at 1, this gives A 0, B 0.5, A 1.
        if (oldOpacity1 != 1.0) {
            if ((oldOpacity1 >= 0)) {
                GradientStopCollection result = new GradientStopCollection(gradient);
                if (oldOpacity1 > 0) {
                    for (int i = 0; i < gradient.getGradientStops().size() - 1; i++) {
                        ColorFormat stopColor = new ColorFormat(gradient, (ColorFormat) gradient.getGradientStops().get_Item(i).getColor());

                        result.addStop(gradient.getGradientStops().get_Item(i).getPosition() * oldOpacity1, stopColor);
                    }
                }
                for (int i = gradient.getGradientStops().size() - 1; i >= 0; i--) {
                    ColorFormat stopColor = new ColorFormat(gradient, (ColorFormat) gradient.getGradientStops().get_Item(i).getColor());
                    result.addStop(1 - gradient.getGradientStops().get_Item(i).getPosition() * (1 - oldOpacity1), stopColor);
                }

                gradient.gradientStops = result;
            } else if ((oldOpacity1 < 0)) {
                GradientStopCollection result = new GradientStopCollection(gradient);
                if (oldOpacity1 > -1) {
                    for (int i = gradient.getGradientStops().size() - 1; i > 0; i--) {
                        ColorFormat stopColor = new ColorFormat(gradient, (ColorFormat) gradient.getGradientStops().get_Item(i).getColor());
                        result.addStop((1 - gradient.getGradientStops().get_Item(i).getPosition()) * (1 + oldOpacity1), stopColor);
                    }
                }

                for (int i = 0; i < gradient.getGradientStops().size(); i++) {
                    ColorFormat stopColor = new ColorFormat(gradient, (ColorFormat) gradient.getGradientStops().get_Item(i).getColor());
                    result.addStop(1 - (1 - gradient.getGradientStops().get_Item(i).getPosition()) * (-oldOpacity1), stopColor);
                }

                gradient.gradientStops = result;
            }
        }
    }

    /**
     * Each property this method manages is removed before being rewritten, so no stale value
     * survives. Shape -1 and shape 2 leave property 384 absent, and an unknown shape throws.
     */
    static void writeGradient(GradientFormat gradient, BlobHolder parent, ConversionLog log) {
        PropertyMap container = parent.getRecords();

        FloatRect rc = gradient.getColorData();

        container.removeById(384);
        container.removeById(395);

        switch (gradient.getGradientShape()) {
            case -1:
                break;
            case 0:
                container.addItem(new PropertyValue(384, 4));
                // This is the inverse of reading. An angle of 90 writes nothing and reads back
                // from the default 0 as 90. An angle of 0 is stored as 90 * 65536.
                if (gradient.getLinearGradientAngle() != 90) {
                    float angle = 90 - (float) gradient.getLinearGradientAngle();
                    if (angle < 0)
                        angle += 360;

                    if (angle != 0)
                        container.addItem(new PropertyValue(395, (long) (angle * 65536)));
                }
                break;
            case 2:
                log.warn("Radial gradient is not implemented for saving to PPT yet.", 2);
                break;
            case 1:
                container.addItem(new PropertyValue(384, 5));
                break;
            case 3:
                container.addItem(new PropertyValue(384, 6));
                break;
            default:
                throw new UnsupportedValueException();
        }

        container.removeById(385);
        container.removeById(386);
        container.removeById(387);
        container.removeById(388);
        container.removeById(407);

        boolean removeStart = false;
        boolean removeEnd = false;
        int count = gradient.getGradientStops().size();
        // The first and last stops always supply the end colours, which the reader uses to
        // recreate missing end stops.
        if (count > 0) {
            ColorRecordCodec.writeColor(gradient.getGradientStops().get_Item(0).getColor(), container, 385, 386, log);
            ColorRecordCodec.writeColor(gradient.getGradientStops().get_Item(count - 1).getColor(), container, 387, 388, log);

            removeStart = gradient.getGradientStops().get_Item(0).getPosition() == 0;
            removeEnd = gradient.getGradientStops().get_Item(count - 1).getPosition() == 1;
        }

        // The array is skipped only for exactly two stops at 0 and 1, which the end colours fully
        // describe. Otherwise a last stop at 1 is dropped and recreated on reading; no stops give
        // an empty array.
        if (!(removeStart && removeEnd && count == 2)) {
            int startTrim = 0;
            int endTrim = 0;
            if (removeEnd)
                endTrim = 1;

            ArrayProperty apv = new ArrayProperty(407, NumberConvert.unsignedShortFromInt(count - endTrim - startTrim), 8);

            for (int i = startTrim; i < count - endTrim; i++) {
                // Each 64-bit item holds the encoded colour in the low 32 bits and the 16.16
                // position above them, so position 0.5 puts 32768 in the high half.
                apv.setItem(i - startTrim, ColorRecordCodec.encodeColor(gradient.getGradientStops().get_Item(i - startTrim).getColor(), log) & 0xFFFFFFFFL | ((long) (gradient.getGradientStops().get_Item(i - startTrim).getPosition() * 65536) << 32));
            }

            container.addItem(apv);
        }

        // A value of 100 reads back as 1.0, so the reader does no position remapping.
        container.addOrReplace(new PropertyValue(396, 100));

        container.removeById(397);
        container.removeById(398);
        container.removeById(399);
        container.removeById(400);

        // Only shape 1 writes the focus rectangle, as 16.16 left, top, right and bottom taken from
        // getColorData.
        if (gradient.getGradientShape() == 1) {
            BoundsF bounds = rc.getBounds();

            container.addItem(new PropertyValue(397, (long) (bounds.getX() * 65536)));
            container.addItem(new PropertyValue(398, (long) (bounds.getY() * 65536)));
            container.addItem(new PropertyValue(399, (long) ((bounds.getX() + bounds.getWidth()) * 65536)));
            container.addItem(new PropertyValue(400, (long) ((bounds.getY() + bounds.getHeight()) * 65536)));
        }

        // Tile flips other than 0 and -1 are not written, only logged.
        if (gradient.getTileFlip() != 0 && gradient.getTileFlip() != -1)
            log.warn("Non default GradientFormat.TileFlip is not implemented for saving to PPT yet.", 2);
    }
}
