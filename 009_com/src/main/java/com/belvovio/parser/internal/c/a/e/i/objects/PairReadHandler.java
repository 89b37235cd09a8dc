/*
 * Wraps the object in slot 0 as a PairObject and reads two consecutive integers from the stream.
 * The result is stored back in slot 0, and the method always returns true.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.EmfPlusObject;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.PairObject;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class PairReadHandler extends RecordParser {

    @Override
    public boolean parse(EmfPlusObject[] objects, ByteStream stream) {
        PairObject obj = new PairObject(objects[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The order is fixed: the first integer becomes the width and the second becomes the
        // height.
        obj.setWidth(reader.readInt());
        obj.setHeight(reader.readInt());
        objects[0] = obj;
        return true;
    }

}
