/*
 * Reads a color model byte and a 4-byte value into a ModelValue and stores it in the model value
 * table under the low 16 bits of its index.
 */
package com.belvovio.parser.internal.core.base.impl.common.handlers;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.c.a.i.t.readers.ColorConverter;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;

public class ModelValueHandler extends CmxRecordReader implements CmxRecordHandler<ModelValue> {
    @Override
    public final void finish(CmxReadContext context, ModelValue instance, int index) {
        context.getTables().getModelValueTable().add(index & 0xFFFF, instance);
    }

    @Override
    public final void parse(CmxReadContext context, ModelValue instance) {
        // The int from readByteAsInt is cast to byte and then masked, which leaves a value from 0
        // to 255 (0xFF stays 255) before the model is normalized.
        instance.setModel(ColorConverter.normalizeColorModel((byte) context.getReader().readByteAsInt() & 0xFF));
        readModelValue(context, instance);
    }

    @Override
    public final void parseFlagged(CmxReadContext context, ModelValue instance, byte marker, int index) {
        switch (marker) {
            case (byte) 0x1:
                instance.setModel(ColorConverter.normalizeColorModel(context.getReader().readByte() & 0xFF));
                // The model byte under marker 1 is followed by one byte that is skipped, so marker
                // 1 takes 2 bytes. The unmarked form reads model and value back to back.
                context.getStream().seek(0x1, 1);
                break;

            case (byte) 0x2:
                readModelValue(context, instance);
                break;
        }
    }

    private static void readModelValue(CmxReadContext context, ModelValue instance) {
        // ByteConverter decodes the 4 bytes as an unsigned 32-bit number from offset 0, so the
        // stored value lies between 0 and 4294967295.
        instance.setValue(ByteConverter.getUInt32(context.getReader().readBytes(4), 0));
    }

}
