/*
 * Converts fill settings between a fill format object and the property records of a binary shape
 * container. readFillFormat chooses the fill type from a fill style property when a colour-flag
 * check passes. It hands the details to the colour, pattern, picture and gradient codecs, then
 * derives the tri-state rotate-with-shape value from a flags property. writeFillFormat goes the
 * other way: it replaces the lock-flags record in the blob and sets its bits for the fill type
 * before delegating. The picture branch then calls writeRotateWithShape on the shape options.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.PropertyLookup;
import com.aspose.slides.escher.PropertyOptions;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.RecordCollection;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.escher.ShapeLockFlags;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class FillFormatSerialization {

    /**
     * -1 leaves the record alone, 1 sets the flag, and any other value clears it. An existing
     * record with id 447 is reused; otherwise a new one is added.
     */
    static void writeRotateWithShape(byte rotateWithShape, PropertyOptions options) {
        if (rotateWithShape != -1) {
            ShapeLockFlags shapeLockFlags = (ShapeLockFlags) options.getRecords().getItem(447);
            if (shapeLockFlags == null) {
                options.getRecords().addItem(shapeLockFlags = new ShapeLockFlags());
            }
            shapeLockFlags.setAspectAndCropLocked(rotateWithShape == 1);
        }
    }

    static void readFillFormat(FillFormat fill, ShapeContainer container, SlideLoader dom) {
        // This first lookup only tests whether the property exists, for the branch below; the
        // variable is reassigned before the flags are computed.
        PropertyValue autoFillFlagsProperty = ValueConverter.tryCast(PropertyLookup.getProperty(container, 447), PropertyValue.class);

        PropertyValue fillStyleProperty3 = ValueConverter.tryCast(PropertyLookup.getProperty(container, 769), PropertyValue.class);
        ShapeContainer extParams = null;

        if (ColorRecordCodec.isSystemColorFlagSet(container, extParams)) {
            //  Get fill style
            long fillStyleFlags = PropertyLookup.getUnsignedWithFallback(container, (ShapeContainer) null, 384, 0L);

            switch ((int) fillStyleFlags) {
                case 0: { // Fill with solid color
                    fill.setFillType((byte) 1);
                    ColorRecordCodec.decodeColorWithFallback(fill.solidFillColor, container, (ShapeContainer) null, 385, 386, 16777215L);
                    break;
                }
                case 1: { // Fill with pattern
                    fill.setFillType((byte) 3);
                    PatternNames.readPatternFormat(fill.patternFormat, container, dom);
                    break;
                }
                // Both style values mean picture; the raw value is passed on so the picture reader
                // can tell them apart.
                case 2:
                case 3: { // Fill with picture
                    fill.setFillType((byte) 4);
                    PictureFillFormatSerializer.readPictureFill(fill.pictureFillFormat, container.getBlob(), fillStyleFlags, dom);
                    break;
                }
                case 4:
                case 5:
                case 6:
                case 7: { // Fill with gradient
                    fill.setFillType((byte) 2);
                    GradientFormatSerializer.readGradientFormat(fill.gradientFormat, container, (ShapeContainer) null, dom);
                    break;
                }
                // Style 9 marks an AutoShape as using the background fill and leaves the fill type
                // unchanged. For other components this case does nothing.
                case 9: {
                    if (fill.getComponent() instanceof AutoShape) {
                        AutoShape autoShape = (AutoShape) fill.getComponent();
                        autoShape.setUseBackgroundFill(true);
                    }
                    break;
                }
                // Any other style value, including 8, gives fill type -1.
                default: {
                    fill.setFillType((byte) -1);
                }
            }
        } else {
            PropertyValue fillBlip = ValueConverter.tryCast(PropertyLookup.getProperty(container, 385), PropertyValue.class);
            // Without the flag, a solid fill is assumed only when colour property 385 exists and
            // no 447 property was found; otherwise the fill is none.
            if (autoFillFlagsProperty == null && fillBlip != null) {
                fill.setFillType((byte) 1);
                ColorRecordCodec.decodeColorWithFallback(fill.solidFillColor, container, (ShapeContainer) null, 385, 386, 16777215L);
            } else {
                fill.setFillType((byte) 0);
            }
        }


        PropertyOptions mainOptions = container.getOptions();
        // The records in the container's own options are searched first, cast to the lock-flags
        // type; the numeric property lookup is the fallback.
        if (mainOptions != null && mainOptions.getRecords() != null)
            autoFillFlagsProperty = ValueConverter.tryCast(mainOptions.getRecords().getItem(447), ShapeLockFlags.class);

        if (autoFillFlagsProperty == null)
            autoFillFlagsProperty = ValueConverter.tryCast(PropertyLookup.getNumericProperty(container, 447), ShapeLockFlags.class);

        PropertyValue autoFillProperty = null;
        if (extParams != null) {
            PropertyOptions secondOptions = extParams.getOptions();
            if (secondOptions != null && secondOptions.getRecords() != null)
                autoFillProperty = ValueConverter.tryCast(secondOptions.getRecords().getItem(447), PropertyValue.class);

            if (autoFillProperty == null)
                autoFillProperty = PropertyLookup.getNumericProperty(extParams, 447);
        }

        long result;
        if (autoFillFlagsProperty != null) {
            if (autoFillProperty != null) {
                // The high 16 bits of the main value act as a mask: masked low bits come from the
                // main value, and the rest come from the secondary one. For example, a main value
                // of 0x00200020 and a secondary value of 0 give a mask of 0x20, a result of 0x20,
                // and rotate-with-shape 1.
                long flags = (((0xFFFFFFFFL & autoFillFlagsProperty.getValue()) >> 16));
                long fillingStyleFlags = ((0xFFFFFFFFL & autoFillProperty.getValue()) & (long) (~flags))
                    | ((0xFFFFFFFFL & autoFillFlagsProperty.getValue()) & flags);
                result = (0xFFFF & fillingStyleFlags);
            } else {
                result = (0xFFFF & (0xFFFFFFFFL & autoFillFlagsProperty.getValue()));
            }
        } else {
            if (autoFillProperty != null) {
                result = (long) (0xFFFF & (0xFFFFFFFFL & autoFillProperty.getValue()));
            } else {
                // This all-ones value is reachable only when neither property is present, since
                // every other branch masks to 16 bits. It is what yields -1 below.
                result = 0xFFFFFFFFL;
            }
        }


        // Bit 0x20 of the merged flags decides rotate-with-shape.
        if ((0xFFFFFFFFL & result) == 0xFFFFFFFFL)
            fill.rotateWithShape = -1;
        else
            fill.rotateWithShape = ((0xFFFFFFFFL & result) & 0x20) != 0 ? (byte) 1 : (byte) 0;
    }


    /**
     * A null fill writes nothing. The cast requires the concrete FillFormat class.
     */
    static void writeFillFormat(IFillFormat fill, BlobHolder blob, PropertyOptions options, ConversionLog log) {
        if (fill == null)
            return;

        FillFormat fmt = (FillFormat) fill;
        ISlideComponent component = fmt.getComponent();

        RecordCollection records = blob.getRecords();
        // A fresh lock-flags record replaces any existing one, so bits from an earlier write are
        // not carried over.
        ShapeLockFlags shapeLockFlags = new ShapeLockFlags();
        records.addOrReplace(shapeLockFlags);

        // Backgrounds also get the selection flag and two fixed property values.
        if (component instanceof Background) {
            shapeLockFlags.setSelectionAndShapeTypeLocked(true);

            records.addItem(new PropertyValue(403, false, 9150350L));
            records.addItem(new PropertyValue(404, false, 6864350L));
        }

        if (component instanceof AutoShape) {
            AutoShape shape = (AutoShape) component;
            // A shape using the background fill is written as style 9, the value the reader maps
            // back to this flag, and returns before any fill-type records are added.
            if (shape.getUseBackgroundFill()) {
                records.addOrReplace(new PropertyValue(384, 9L));
                shapeLockFlags.setPositionOrVerticesLocked(true);
                return;
            }
        }

        switch (fill.getFillType()) {
            // Inherited and none are written alike. Table cells set the two flags the other way
            // round from other components.
            case -1: // inh
            case 0: { // none
                if (component instanceof Cell) {
                    shapeLockFlags.setTextAndHitTestLocked(true);
                    shapeLockFlags.setUngroupingOrArrowheadsLocked(false);
                } else {
                    shapeLockFlags.setTextAndHitTestLocked(false);
                    shapeLockFlags.setUngroupingOrArrowheadsLocked(true);
                }

                shapeLockFlags.setPositionOrVerticesLocked(false);
                break;
            }
            case 1: { // solid
                shapeLockFlags.setPositionOrVerticesLocked(true);

                if (component instanceof Cell) {
                    shapeLockFlags.setUngroupingOrArrowheadsLocked(false);
                } else {
                    shapeLockFlags.setUngroupingOrArrowheadsLocked(true);
                }

                ColorRecordCodec.writeColor(fill.getSolidFillColor(), records, 385, 386, log);
                break;
            }
            case 2: { // gradient
                shapeLockFlags.setPositionOrVerticesLocked(true);

                GradientFormatSerializer.writeGradientFormat((GradientFormat) fill.getGradientFormat(), blob, log);

                // Removing id 447 also drops the lock-flags record added above. For gradients the
                // stored flags are therefore exactly 0x100010, whose high half marks bit 0x10 as
                // significant and leaves bit 0x20 clear.
                records.removeById(447);
                records.addItem(new PropertyValue(447, 0x100010L));
                break;
            }
            case 3: { // pattern
                shapeLockFlags.setPositionOrVerticesLocked(true);

                PatternNames.writePatternFormat((PatternFormat) fill.getPatternFormat(), blob, log);
                break;
            }
            case 4: { // picture
                shapeLockFlags.setPositionOrVerticesLocked(true);
                PictureFillFormatSerializer.writePictureFill((PictureFillFormat) fill.getPictureFillFormat(), blob, log);
                // Rotate-with-shape goes into the shape options, not the blob, and is skipped for
                // backgrounds.
                if (!(component instanceof Background)) {
                    writeRotateWithShape(fill.getRotateWithShape(), options);
                }
                break;
            }

            // Group fills only log a message at level 3, keeping the lock flags already set.
            case 5: {
                // Not implemented
                log.add("FillType.Group PPT serialization is not implemented yet.", 3);
                break;
            }
            default:
                // Any fill type outside -1 to 5 throws.
                throw new ArgumentOutOfRangeException();
        }
    }
}
