/*
 * Fills a FontDescriptor from marked fields of a record and registers it in the font descriptor
 * table under the low 16 bits of its index. The unmarked parse form is not supported and always
 * throws.
 */
package com.belvovio.parser.internal.core.base.impl.common.handlers;

import com.belvovio.parser.internal.core.base.impl.common.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.drawing.model.FontDescriptor;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;

public class FontDescriptorHandler implements CmxRecordHandler<FontDescriptor> {
    @Override
    public final void parse(CmxReadContext context, FontDescriptor instance) {
        throw new NotSupportedException2();
    }

    @Override
    public final void parseFlagged(CmxReadContext context, FontDescriptor instance, byte marker, int index) {
        switch (marker) {
            case (byte) 0x1:
                instance.setName(context.getReader().readString());
                break;
            case (byte) 0x2:
                // Marker 2 skips 2 bytes, reads a weight byte scaled by 100 (4 becomes 400), skips
                // 4 more, and treats a final byte of 9 as bold; it consumes 8 bytes in all.
                context.getStream().seek(0x2, 1);
                instance.setWeight((context.getReader().readByte() & 0xFF) * 100);
                context.getStream().seek(0x4, 1);
                instance.setBold((context.getReader().readByte() & 0xFF) == 0x9);
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, FontDescriptor instance, int index) {
        context.getTables().getFontDescriptorTable().add(index & 0xFFFF, instance);
    }
}
