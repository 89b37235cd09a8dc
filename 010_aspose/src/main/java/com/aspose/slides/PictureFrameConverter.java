/*
 * Builds a PictureFrame from a binary shape container. It sets the geometry, style index and
 * stretch mode first, then reads fill, line and picture fill properties, passing the all-ones mode
 * so the stretch mode is kept. It then appends image transforms to the picture in a fixed order: a
 * colour change from property 263, colour replacements from the extension data, a Luminance built
 * from brightness and contrast, and greyscale or bilevel from property 319.
 */
package com.aspose.slides;

class PictureFrameConverter extends ShapeConverterBase {

    static void convertPictureFrame(PictureFrame pictureFrame, com.aspose.slides.escher.ShapeContainer shapeContainer, SlideLoader context) {
        applyShapeGeometry(pictureFrame, shapeContainer, context);

        pictureFrame.getStyleRef().setIndex(5);
        pictureFrame.getPictureFormat().setPictureFillMode(1);

        // Fill Format
        ShapeEffectWriter.readFillFormat(pictureFrame.fillFormat, shapeContainer, context);

        IShapeFrame frame = pictureFrame.getFrame();
        // The last argument is true when exactly one of the horizontal and vertical flips is set,
        // and false when both or neither are.
        LineFormatLoader.loadLineFormat(pictureFrame.getLineFormat(), shapeContainer, context, ColorComponentSplitter.getTypeClass(pictureFrame.getStyleRef().getIndex()), (frame.getFlipH() == 1) ^ (frame.getFlipV() == 1));
        PictureFillFormatSerializer.readPictureFill((PictureFillFormat) pictureFrame.getPictureFormat(), shapeContainer.getProperties(), 4294967295L, context);

        if (shapeContainer.getProperties() != null) {
            com.aspose.slides.escher.PropertyValue propVal = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(shapeContainer.getProperties().getRecords().getItem(263), com.aspose.slides.escher.PropertyValue.class);
            if (propVal != null) {
                com.aspose.slides.system.convert.system.ColorRef foreColor = com.aspose.slides.binary.Utilities.unpackColor(propVal.getValue()).copy();
                // The background colour is produced by ColorRef.blend with 0 from the foreground,
                // and the change is added with its flag true, unlike the replacements from the
                // extension data.
                com.aspose.slides.system.convert.system.ColorRef backColor = com.aspose.slides.system.convert.system.ColorRef.blend(0, foreColor.copy()).copy();

                pictureFrame.getPictureFormat().getPicture().getImageTransform().addItem(new ColorChange(foreColor.copy(), backColor.copy(), true));
            }
        }

        if (shapeContainer.getExtension() != null && shapeContainer.getExtension().getData() != null) {
            // Color replacement data: a 12-byte header followed by two groups of 44-byte entries
            byte[] buff = shapeContainer.getExtension().getData().getBytes();
            if (buff != null) {
                if (buff.length >= 12) {
                    int count1 = com.aspose.slides.binary.ByteIO.readUnsignedShort(buff, 2);
                    int count2 = com.aspose.slides.binary.ByteIO.readUnsignedShort(buff, 4);

                    // The data must hold at most 64 entries in each group and be exactly 12 header
                    // bytes plus 44 per entry, so counts 1 and 2 need 144 bytes; anything else is
                    // skipped without error.
                    if (count1 <= 64 && count2 <= 64 && (count1 + count2) * 44 + 12 == buff.length) {

                        int opt = 12;
                        int opts = count1;

                        // Two passes walk the two groups back to back: the first runs count1
                        // entries from offset 12, then opts is reloaded with count2 and the walk
                        // continues where it stopped.
                        for (int j = 0; j < 2; ++j) {
                            for (; opts > 0; --opts) {
                                int typeCode = com.aspose.slides.binary.ByteIO.readUnsignedShort(buff, opt);
                                opt += 2;

                                // An entry with bit 0 of its type code set is read as 6 bytes of
                                // colour whose odd bytes give red, green and blue, a 4-byte value,
                                // a second 6-byte colour, then 26 skipped bytes, which with the
                                // 2-byte code makes 44; other entries skip their 42 remaining
                                // bytes.
                                if ((typeCode & 1) != 0) {
                                    byte r1 = buff[opt + 1];
                                    byte g1 = buff[opt + 3];
                                    byte b1 = buff[opt + 5];
                                    opt += 6;

                                    long fillFK = com.aspose.slides.binary.ByteIO.readUnsignedInt(buff, opt);
                                    opt += 4;
                                    com.aspose.slides.system.convert.system.ColorRef orig = com.aspose.slides.system.convert.system.ColorRef.DEFAULT_COLOR.copy();
                                    int colorIndex = -1;
                                    // A low 16-bit part under 8 selects a colour index through
                                    // clampFinalIndex and the first RGB is ignored; 8 or more puts
                                    // that RGB into orig instead.
                                    if ((fillFK & 0xFFFFL) < 8L) {
                                        colorIndex = ColorComponentSplitter.clampFinalIndex((int) (fillFK & 0xFFFFL));
                                    } else {
                                        com.aspose.slides.system.convert.system.ColorRef.fromRgb(r1 & 0xFF, g1 & 0xFF, b1 & 0xFF).copyTo(orig);
                                    }

                                    byte r2 = buff[opt + 1];
                                    byte g2 = buff[opt + 3];
                                    byte b2 = buff[opt + 5];
                                    opt += 6;

                                    opt += 4;
                                    opt += 22;

                                    com.aspose.slides.system.convert.system.ColorRef colorB = com.aspose.slides.system.convert.system.ColorRef.fromRgb(r2 & 0xFF, g2 & 0xFF, b2 & 0xFF).copy();

                                    if (colorIndex != -1) {
                                        pictureFrame.getPictureFormat().getPicture().getImageTransform().addItem(new ColorChange(colorB.copy(), colorIndex, false));
                                    } else {
                                        pictureFrame.getPictureFormat().getPicture().getImageTransform().addItem(new ColorChange(colorB.copy(), orig.copy(), false));
                                    }
                                } else {
                                    opt += 42;
                                }
                            }
                            opts = count2;
                        }
                    }
                }
            }
        }

        if (shapeContainer != null && shapeContainer.getProperties() != null) {
            double brightness = 0;
            com.aspose.slides.escher.PropertyValue propVal = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(shapeContainer.getProperties().getRecords().getItem(265), com.aspose.slides.escher.PropertyValue.class);
            if (propVal != null) {
                // Brightness is the fixed value times 200, rounded, so 0.25 gives 50.
                brightness = com.aspose.slides.p6a2feef8.convert.MathHelper.round(com.aspose.slides.binary.ByteIO.fromFixed(propVal.getValue()) * 200.0);
            }

            double contrast = 0;
            propVal = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(shapeContainer.getProperties().getRecords().getItem(264), com.aspose.slides.escher.PropertyValue.class);
            if (propVal != null) {
                int sy = (int) (propVal.getValue() & 0xFFFFFFFFL);
                // Raw contrast above 65536 maps as 100 minus 3277300/sy times 2, so 131072 gives
                // about 49.99 and rounds to 50; exactly 65536 is 0; below it the value is
                // sy*100/65536 minus 100, clamped to -100..100, so 32768 gives -50.
                if (sy > 65536) {
                    contrast = com.aspose.slides.p6a2feef8.convert.MathHelper.round(100.0 - 3277300.0 / sy * 2.0);
                } else if (sy == 65536) {
                    contrast = 0;
                } else {
                    contrast = com.aspose.slides.binary.Utilities.clamp(com.aspose.slides.p6a2feef8.convert.MathHelper.round(sy * 100.0 / 65536.0 - 100.0), -100.0, 100.0);
                }
            }

            // With both at 0 no Luminance is added, so an absent or neutral pair leaves the
            // transform list unchanged.
            if (contrast != 0 || brightness != 0) {
                pictureFrame.getPictureFormat().getPicture().getImageTransform().addItem(new Luminance((float) brightness, (float) contrast));
            }

            propVal = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(shapeContainer.getProperties().getRecords().getItem(319), com.aspose.slides.escher.PropertyValue.class);
            if (propVal != null) {
                // Only bits 1 and 2 of property 319 are examined: both set adds GrayScale then
                // BiLevel at 50, only bit 2 adds GrayScale alone, and 0 or 2 adds nothing.
                switch ((int) (propVal.getValue() & 0xFFFFFFFFL & 6L)) {
                    case 4:
                        pictureFrame.getPictureFormat().getPicture().getImageTransform().addItem(new GrayScale()); // Grayscale
                        break;
                    case 6: // black and white
                        pictureFrame.getPictureFormat().getPicture().getImageTransform().addItem(new GrayScale());
                        pictureFrame.getPictureFormat().getPicture().getImageTransform().addItem(new BiLevel(50.0F));
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
