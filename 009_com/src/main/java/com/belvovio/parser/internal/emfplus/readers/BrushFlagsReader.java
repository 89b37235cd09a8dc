/*
 * Decodes the optional tail of a brush record, with the flags word given at construction deciding
 * which fields are present. readBrushData tests the bits one by one and reads only the matching
 * fields, so the flags set how many bytes the stream gives up.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.BrushData;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;

class BrushFlagsReader {
    
    /**
     * Kept from construction and only read afterwards; one reader instance decodes exactly one
     * brush layout.
     */
    private final int flags;

    public BrushFlagsReader(int flags) {
        this.flags = flags;
    }

    // Each set flag bit marks an optional field that follows in the stream
    public final BrushData readBrushData(BinaryReader reader) {
        BrushData brushData = new BrushData();

        // Bits are tested from 1 up to 4096, and the fields must be read in that order. With flags
        // = 5 (1|4), a color is read and then the wrap-mode int; all other BrushData fields stay
        // unset.
        if ((flags & 1) > 0) {
            brushData.setColor(ColorReader.readColor(reader));
        }

        if ((this.flags & 2) > 0) {
            brushData.setHatchStyle(reader.readInt());
        }

        if ((this.flags & 4) > 0) {
            brushData.setWrapMode(reader.readInt());
        }

        if ((this.flags & 8) > 0) {
            brushData.setAlignment(reader.readInt());
        }

        if ((this.flags & 16) > 0) {
            brushData.setScaleWidth(reader.readFloat());
        }

        if ((this.flags & 32) > 0) {
            brushData.setBrushType(reader.readInt());
        }

        if ((flags & 64) > 0) {
            brushData.setSecondColor(reader.readInt());
        }

        if ((flags & 128) > 0) {
            brushData.setRotationAngle(reader.readFloat());
        }

        if ((flags & 256) > 0) {
            brushData.setColorData(ArrayRecordReader.readArrayRecord(reader));
        }

        if ((flags & 512) > 0) {
            brushData.setCenterColor(reader.readInt());
        }

        if ((flags & 1024) > 0) {
            brushData.setTransform(TransformReader.readTransformRecord(reader));
        }

        if ((flags & 2048) > 0) {
            brushData.setClip(ClipRecordReader.readClipRecord(reader));
        }

        if ((flags & 4096) > 0) {
            brushData.setTexture(ObjectRecordReader.readObjectRecord(reader));
        }
        // Bits above 4096 are not tested. With flags 0 nothing is read and an empty BrushData
        // comes back.
        return brushData;
    }
}
