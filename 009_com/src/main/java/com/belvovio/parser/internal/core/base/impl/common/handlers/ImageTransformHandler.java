/*
 * Reads an image transform record, made of width, aspect, angle and matrix, into an ImageTransform
 * and stores it in the image transform table under the low 16 bits of its index.
 */
package com.belvovio.parser.internal.core.base.impl.common.handlers;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.drawing.model.ImageTransform;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;

public class ImageTransformHandler extends CmxRecordReader implements CmxRecordHandler<ImageTransform> {
    @Override
    public final void parse(CmxReadContext context, ImageTransform instance) {
        instance.setWidth(context.getReader().readValue());
        // The aspect is stored as an unsigned 16-bit count of hundredths, so 150 becomes 1.5f.
        instance.setAspect((context.getReader().readUInt16() & 0xFFFF) / 100.0f);
        instance.setAngle(context.getReader().readAngle());
        // The unmarked layout has 2 bytes between the angle and the matrix, which are skipped
        // here. The marker 1 layout below has no such gap, so the two paths must not be merged.
        context.getStream().seek(0x2, 1);
        instance.setMatrix(context.getReader().readTransform());
    }

    @Override
    public final void parseFlagged(CmxReadContext context, ImageTransform instance, byte marker, int index) {
        switch (marker) {
            case (byte) 0x1:
                instance.setWidth(context.getReader().readValue());
                instance.setAspect((context.getReader().readUInt16() & 0xFFFF) / 100.0f);
                instance.setAngle(context.getReader().readAngle());
                instance.setMatrix(context.getReader().readTransform());
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, ImageTransform instance, int index) {
        context.getTables().getImageTransformTable().add(index & 0xFFFF, instance);
    }

}
