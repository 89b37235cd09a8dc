/*
 * Moves picture fill settings between a PictureFillFormat and a container of binary drawing
 * property records, in both directions. Both methods first pick the blip, blip name and blip flags
 * property ids from the owner's type (390 to 392 for a FillFormat, 260 to 262 for frames) and hand
 * the picture itself to PictureBlipMapper. Crop values travel as fixed-point fractions in
 * properties 256 to 259 and as percentages in the format, so reading multiplies by 100 and writing
 * divides by 100. The writer stores the fill mode in property 384 as 2 or 3, and the reader takes
 * the same codes as its pictureFillMode argument.
 */
package com.aspose.slides;

class PictureFillFormatSerializer {
    static void readPictureFill(PictureFillFormat pictureFillFormat, com.aspose.slides.escher.BlobHolder pictureFillPropCont, long pictureFillMode, SlideLoader context) {
        // A null container is read as an empty record collection, so each crop lookup then finds
        // nothing and every crop falls back to 0.
        com.aspose.slides.escher.RecordCollection records = pictureFillPropCont != null ? pictureFillPropCont.getRecords() : new com.aspose.slides.escher.RecordCollection();

        int blipPropertyId;
        int blipNamePropertyId;
        int blipFlagsPropertyId;

        if (pictureFillFormat.getOwner() instanceof FillFormat) {
            blipPropertyId = 390;
            blipNamePropertyId = 391;
            blipFlagsPropertyId = 392;

        } else if (pictureFillFormat.getOwner() instanceof PictureFrame) {
            blipPropertyId = 260;
            blipNamePropertyId = 261;
            blipFlagsPropertyId = 262;

        } else {
            // Owners other than FillFormat and PictureFrame are rejected here before anything is
            // read; the writer also accepts OleObjectFrame.
            throw new com.aspose.slides.p6a2feef8.convert.NotSupportedException2();
        }

        PictureBlipMapper.readPictureProperties(pictureFillFormat.getPicture(), pictureFillPropCont, blipPropertyId, blipNamePropertyId, blipFlagsPropertyId, context);

        // Only picture frames carry crops here; ids 256, 257, 258 and 259 feed top, bottom, left
        // and right, and a fixed value that fromFixed turns into 0.25 becomes a crop of 25, while
        // a missing one gives 0.
        if (pictureFillFormat.getOwner() instanceof PictureFrame) {
            com.aspose.slides.escher.PropertyValue pricRight = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(records.getItem(256), com.aspose.slides.escher.PropertyValue.class);
            pictureFillFormat.setCropTop(pricRight != null ? (float) com.aspose.slides.binary.ByteIO.fromFixed(pricRight.getValue()) * 100.0f : 0.0f);

            com.aspose.slides.escher.PropertyValue prbBottom = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(records.getItem(257), com.aspose.slides.escher.PropertyValue.class);
            pictureFillFormat.setCropBottom(prbBottom != null ? (float) com.aspose.slides.binary.ByteIO.fromFixed(prbBottom.getValue()) * 100.0f : 0.0f);

            com.aspose.slides.escher.PropertyValue pricLeft = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(records.getItem(258), com.aspose.slides.escher.PropertyValue.class);
            pictureFillFormat.setCropLeft(pricLeft != null ? (float) com.aspose.slides.binary.ByteIO.fromFixed(pricLeft.getValue()) * 100.0f : 0.0f);

            com.aspose.slides.escher.PropertyValue pricRightV = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(records.getItem(259), com.aspose.slides.escher.PropertyValue.class);
            pictureFillFormat.setCropRight(pricRightV != null ? (float) com.aspose.slides.binary.ByteIO.fromFixed(pricRightV.getValue()) * 100.0f : 0.0f);
        }

        // 2 selects tile mode, 3 selects stretch mode, 4294967295 leaves the mode unchanged
        if (pictureFillMode == 2) {
            pictureFillFormat.setPictureFillMode(0);

        } else if (pictureFillMode == 3) {
            pictureFillFormat.setPictureFillMode(1);

        } else if (pictureFillMode != 4294967295L) {
            // Any value other than 2, 3 or the all-ones 32-bit value fails the read;
            // PictureFrameConverter passes 4294967295 so the stretch mode it set beforehand stays.
            throw new com.aspose.slides.p6a2feef8.convert.ParseException();
        }
    }

    /**
     * Expects a non-null property container; the format itself is checked, and a null one throws
     * ArgumentNullException3.
     */
    static void writePictureFill(PictureFillFormat pictureFillFormat, com.aspose.slides.escher.BlobHolder pictureFillPropCont, ConversionLog conversionLog) {
        if (pictureFillFormat == null) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("pictureFillFormat");
        }
        // Clearing 384 first means owners that are not FillFormat end up with no fill mode
        // property at all.
        pictureFillPropCont.getRecords().removeById(384);

        if (pictureFillFormat.getOwner() instanceof FillFormat) {
            switch (pictureFillFormat.getPictureFillMode()) {
                case 0:
                    pictureFillPropCont.getRecords().addOrReplace(new com.aspose.slides.escher.PropertyValue(384, 2L));
                    break;

                case 1:
                    pictureFillPropCont.getRecords().addOrReplace(new com.aspose.slides.escher.PropertyValue(384, 3L));
                    break;

                // A mode other than 0 or 1 throws before any blip property is written.
                default:
                    throw new com.aspose.slides.p6a2feef8.convert.ParseException();
            }
        }

        int blipPropertyId;
        int blipNamePropertyId;
        int blipFlagsPropertyId;

        if (pictureFillFormat.getOwner() instanceof FillFormat) {
            blipPropertyId = 390;
            blipNamePropertyId = 391;
            blipFlagsPropertyId = 392;

        } else if (pictureFillFormat.getOwner() instanceof PictureFrame || pictureFillFormat.getOwner() instanceof OleObjectFrame) {
            blipPropertyId = 260;
            blipNamePropertyId = 261;
            blipFlagsPropertyId = 262;

        } else {
            throw new com.aspose.slides.p6a2feef8.convert.NotSupportedException2();
        }

        PictureBlipMapper.writePictureProperties(pictureFillFormat.getPicture(), pictureFillPropCont, blipPropertyId, blipNamePropertyId, blipFlagsPropertyId, conversionLog);

        // All four crop ids are dropped on every write, so crops left from an earlier state vanish
        // when the blip flags are identity and the method returns below.
        pictureFillPropCont.getRecords().removeById(258);
        pictureFillPropCont.getRecords().removeById(256);
        pictureFillPropCont.getRecords().removeById(259);
        pictureFillPropCont.getRecords().removeById(257);

        if (!pictureFillFormat.getFillState().getBlipFlags().isNotIdentity())
            return;

        // Non-identity blip flags are only written for picture frames; a FillFormat or
        // OleObjectFrame owner throws here after its blip properties have already been written.
        if (!(pictureFillFormat.getOwner() instanceof PictureFrame)) {
            throw new com.aspose.slides.p6a2feef8.convert.NotSupportedException2();
        }

        // Crops within 0.001 of zero are skipped, so they read back as 0; otherwise a crop of 25
        // is stored as toFixed(0.25), the reverse of the read scaling.
        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(pictureFillFormat.getCropLeft()) > 0.001) {
            com.aspose.slides.escher.PropertyValue prop = new com.aspose.slides.escher.PropertyValue(258, com.aspose.slides.binary.ByteIO.toFixed(pictureFillFormat.getCropLeft() / 100.0f));
            pictureFillPropCont.getRecords().addItem(prop);
        }

        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(pictureFillFormat.getCropTop()) > 0.001) {
            com.aspose.slides.escher.PropertyValue prop = new com.aspose.slides.escher.PropertyValue(256, com.aspose.slides.binary.ByteIO.toFixed(pictureFillFormat.getCropTop() / 100.0f));
            pictureFillPropCont.getRecords().addItem(prop);
        }

        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(pictureFillFormat.getCropRight()) > 0.001) {
            com.aspose.slides.escher.PropertyValue prop = new com.aspose.slides.escher.PropertyValue(259, com.aspose.slides.binary.ByteIO.toFixed(pictureFillFormat.getCropRight() / 100.0f));
            pictureFillPropCont.getRecords().addItem(prop);
        }

        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(pictureFillFormat.getCropBottom()) > 0.001) {
            com.aspose.slides.escher.PropertyValue prop = new com.aspose.slides.escher.PropertyValue(257, com.aspose.slides.binary.ByteIO.toFixed(pictureFillFormat.getCropBottom() / 100.0f));
            pictureFillPropCont.getRecords().addItem(prop);
        }
    }
}
