/*
 * Copies picture fill settings between an IPictureFillFormat and a parsed blipFill element of the
 * XML drawing model. Reading imports the picture, copies crops unscaled from the source rectangle,
 * decodes the dpi and then takes tile offsets, scales and flags or stretch margins into the
 * format's PictureFillState; writing does the reverse into the tile or stretch entry of
 * colorEffects. Both methods cast the interface to PictureFillFormat to reach that state, so other
 * implementations fail with ClassCastException.
 */
package com.aspose.slides;

class PictureFillSerializer {
    /**
     * Index 0 is tile and 1 is stretch, matching the switch in readPictureFill; a lookup result
     * outside these falls to the default branch and throws.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames fillModeLookup = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("tile", "stretch");

    public static void readPictureFill(IPictureFillFormat pictureFillFormat, com.aspose.slides.chartxml.BlipFill2 blipFill, ConversionContext context) {
        // With no blipFill the format is left exactly as it was, including its fill mode.
        if (blipFill == null)
            return;

        PictureFillState fillingState = ((PictureFillFormat) pictureFillFormat).getFillState();
        PictureConverter.importPicture(pictureFillFormat.getPicture(), blipFill.getBlip(), context);

        if (blipFill.getSrcRect() != null) {
            pictureFillFormat.setCropLeft(blipFill.getSrcRect().getLeft());
            pictureFillFormat.setCropTop(blipFill.getSrcRect().getTop());
            pictureFillFormat.setCropRight(blipFill.getSrcRect().getRight());
            pictureFillFormat.setCropBottom(blipFill.getSrcRect().getBottom());
        }

        // 4294967295, all ones in 32 bits, is mapped to -1 and back again by writePictureFill;
        // other values keep their low 32 bits, so 96 stays 96.
        pictureFillFormat.setDpi(blipFill.getDpi() == 4294967295L ? -1 : (int) (blipFill.getDpi() & 0xFFFFFFFFL));

        // Default is stretch
        pictureFillFormat.setPictureFillMode(1);

        // Fill margins are reset before the mode is parsed, so a tile fill or a missing mode
        // element leaves them cleared rather than holding an earlier stretch's values.
        fillingState.getFillFlags().reset();

        // BlipFill can contain either a tile or a stretch element
        if (blipFill.getFillMode() != null) {
            switch (PictureFillSerializer.fillModeLookup.lookup(blipFill.getFillMode().getName())) {
                case 0: // "a:tile":
                    com.aspose.slides.chartxml.Tile tile = (com.aspose.slides.chartxml.Tile) blipFill.getFillMode().getContent();

                    pictureFillFormat.setPictureFillMode(0);

                    fillingState.setOffsetX(
                            com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(tile.getTranslateX()) ? com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toDouble(0, 9) : tile.getTranslateX()
                    );
                    fillingState.setOffsetY(
                            com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(tile.getTranslateY()) ? com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toDouble(0, 9) : tile.getTranslateY()
                    );
                    // A NaN scale defaults to 1, otherwise the stored value is divided by 100, so
                    // 50 becomes 0.5; writePictureFill multiplies by 100 again.
                    fillingState.setScaleX(
                            com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(tile.getScaleX()) ? com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(1, 9) : tile.getScaleX() / 100.0f
                    );
                    fillingState.setScaleY(
                            com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(tile.getScaleY()) ? com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(1, 9) : tile.getScaleY() / 100.0f
                    );

                    // The tile's flip goes into alignment and its align into mirror type, with -1
                    // read as 0; writePictureFill swaps them back the same way.
                    fillingState.setAlignment((tile.getFlip() == -1) ? 0 : tile.getFlip());
                    fillingState.setMirrorType((tile.getAlign() == -1) ? 0 : tile.getAlign());

                    break;

                case 1: // "a:stretch":
                    com.aspose.slides.chartxml.BackgroundProperties stretch = (com.aspose.slides.chartxml.BackgroundProperties) blipFill.getFillMode().getContent();

                    pictureFillFormat.setPictureFillMode(1);

                    MarginsConverter.applyMargins(fillingState.getFillFlags(), stretch.getFillRect());
                    break;
                default:
                    throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", blipFill.getFillMode().getName(), "\""));
            }
        }
    }

    public static void writePictureFill(IPictureFillFormat pictureFillFormat, com.aspose.slides.chartxml.BlipFill2 blipFill, PresentationResourceCache resCache) {
        PictureFillState fillingState = ((PictureFillFormat) pictureFillFormat).getFillState();

        // -1 is written as 4294967295; any other value is masked to its unsigned 32-bit form, so
        // -2 would become 4294967294.
        blipFill.setDpi(pictureFillFormat.getDpi() == -1 ? 4294967295L : pictureFillFormat.getDpi() & 0xFFFFFFFFL);

        PictureConverter.exportPicture(pictureFillFormat.getPicture(), blipFill.extensions, resCache);

        // Crops and the cleared luminance effects are only written when the blip flags are not
        // identity, mirroring the binary writer; crops go out unscaled.
        if (fillingState.getBlipFlags().isNotIdentity()) {
            blipFill.lumEffects.clear();

            blipFill.getSrcRect().setLeft(pictureFillFormat.getCropLeft());
            blipFill.getSrcRect().setTop(pictureFillFormat.getCropTop());
            blipFill.getSrcRect().setRight(pictureFillFormat.getCropRight());
            blipFill.getSrcRect().setBottom(pictureFillFormat.getCropBottom());
        }

        // Only modes 0 and 1 write anything; each expects colorEffects to already hold a "tile" or
        // "stretch" entry, and tile scales go back to percent, 0.5 to 50.
        if (pictureFillFormat.getPictureFillMode() == 0) {
            com.aspose.slides.chartxml.Tile tile = (com.aspose.slides.chartxml.Tile) blipFill.colorEffects.get("tile").getContent();
            tile.setTranslateX(fillingState.getOffsetX());
            tile.setTranslateY(fillingState.getOffsetY());
            tile.setScaleX(fillingState.getScaleX() * 100.0f);
            tile.setScaleY(fillingState.getScaleY() * 100.0f);
            tile.setFlip(fillingState.getAlignment());
            tile.setAlign(fillingState.getMirrorType());

        } else if (pictureFillFormat.getPictureFillMode() == 1) {
            com.aspose.slides.chartxml.BackgroundProperties stretch = (com.aspose.slides.chartxml.BackgroundProperties) blipFill.colorEffects.get("stretch").getContent();
            MarginsConverter.extractMargins(fillingState.getFillFlags(), stretch.fillRect);
        }
    }
}
