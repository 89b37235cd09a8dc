/*
 * Wraps slot 0 as a SizedListObject and, when its length is positive, reads one float value from
 * the stream. The wrapped object goes back into slot 0, and the method always returns true.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.EmfPlusObject;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.SizedListObject;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class SizedListHandler extends RecordParser {

    @Override
    public boolean parse(EmfPlusObject[] objects, ByteStream stream) {
        SizedListObject obj = new SizedListObject(objects[0]);
        BinaryReader reader = new BinaryReader(stream);
        // A length of zero or less consumes no bytes and leaves the value unset.
        if (obj.getLength() > 0) {
            obj.setValue(reader.readFloat());
        }
        objects[0] = obj;
        return true;
    }

}
