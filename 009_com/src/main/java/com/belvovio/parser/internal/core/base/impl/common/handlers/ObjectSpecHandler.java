/*
 * Reads an ObjectSpec record, a list of items followed by a spacing value, and stores the result
 * in the object spec table keyed by the low 16 bits of its index.
 */
package com.belvovio.parser.internal.core.base.impl.common.handlers;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;
import com.belvovio.parser.internal.core.base.impl.fileformats.cmx.objectmodel.specs.ObjectSpec;

public class ObjectSpecHandler extends CmxRecordReader implements CmxRecordHandler<ObjectSpec> {
    @Override
    public final void parse(CmxReadContext context, ObjectSpec instance) {
        instance.setRecords(readItems(context, 0x5));
        instance.setSpacing(context.getReader().readValue());
    }

    @Override
    public final void parseFlagged(CmxReadContext context, ObjectSpec instance, byte marker, int index) {
        switch (marker) {
            case 0x1:
                // Marker 1 reads its items with 0x9 where the unmarked form passes 0x5. The
                // spacing value follows in both forms, and other markers read nothing.
                instance.setRecords(readItems(context, 0x9));
                instance.setSpacing(context.getReader().readValue());
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, ObjectSpec instance, int index) {
        context.getTables().getObjectSpecTable().add(index & 0xFFFF, instance);
    }
}
