/*
 * Reads, once, the eight property records that the preset shadow matchers compare, copying them
 * from a blob's record collection into public fields that PresetShadowHelper reads directly.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.RecordCollection;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Parameters for preset shadow.
 */
class PresetShadowParams {
    public PropertyValue shapeType;
    public PropertyValue size;
    public PropertyValue offsetX;
    public PropertyValue offsetY;
    public PropertyValue colorA;
    public PropertyValue colorB;
    public PropertyValue distanceX;
    public PropertyValue distanceY;

    /**
     * A field is null whenever the cast yields null, and every matcher checks for null before
     * reading a value, so a missing record only makes the patterns that need it fail.
     */
    PresetShadowParams(BlobHolder blob) {
        RecordCollection rc = blob.getRecords();

        // load generic info
        shapeType = ValueConverter.cast(rc.getItem(0x200), PropertyValue.class);
        // load preset info
        size = ValueConverter.cast(rc.getItem(0x20A), PropertyValue.class);
        offsetX = ValueConverter.cast(rc.getItem(0x20C), PropertyValue.class);
        offsetY = ValueConverter.cast(rc.getItem(0x20E), PropertyValue.class);
        colorA = ValueConverter.cast(rc.getItem(0x210), PropertyValue.class);
        colorB = ValueConverter.cast(rc.getItem(0x211), PropertyValue.class);

        // will be used for inner and outer box shadows 3D
        distanceX = ValueConverter.cast(rc.getItem(0x0205), PropertyValue.class);
        distanceY = ValueConverter.cast(rc.getItem(0x0206), PropertyValue.class);
    }
}
