/*
 * Replaces slot 0 of the objects array with a FourthWrapObject built from the object already
 * there. It reads nothing from the stream and always returns true.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.EmfPlusObject;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.FourthWrapObject;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class FourthWrapHandler extends RecordParser {

    @Override
    public boolean parse(EmfPlusObject[] objects, ByteStream stream) {
        objects[0] = new FourthWrapObject(objects[0]);
        return true;
    }

}
