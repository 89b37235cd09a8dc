/*
 * Reads the 12-byte EMF+ record header (short type, short flags, int size, int payload size);
 * subclasses read the payload that follows.
 */
package com.belvovio.parser.internal.c.a.i.t.records4;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.graphics.recordtypes.EmfPlusRecordType;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.io2.Stream;

public abstract class EmfPlusRecordHandler {
    public static boolean readHeader(Shape2 record, Stream stream) {
        boolean isRecordTypeValidated = true;

        BinaryReader reader = new BinaryReader(stream);

        short type = reader.readShort();

        // An undefined type leaves the kind unset, yet flags and both sizes are still read, so the
        // stream still moves 12 bytes on.
        if (EnumHelper.isDefinedValue(TypeHelper.EmfAdapter(EmfPlusRecordType.class), type)) {
            record.kind(type);
        }
        else {
            isRecordTypeValidated = false;
        }

        record.setFlags(reader.readShort());
        // Record size
        record.setSize(reader.readInt());
        // Size of the record payload
        record.setDepth(reader.readInt());

        return isRecordTypeValidated;
    }

    /**
     * Slot 0 holds the header Shape2 on entry and the record to keep on return; true means keep
     * it.
     */
    public abstract boolean readRecord(Shape2[] recordWrapper, Stream stream);
}
