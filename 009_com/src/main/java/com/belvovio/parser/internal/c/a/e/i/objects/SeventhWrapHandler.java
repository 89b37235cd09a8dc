/*
 * Replaces slot 0 of the objects array with a SeventhWrapObject built from the object already
 * there. It reads nothing from the stream and always returns true.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.EmfPlusObject;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.SeventhWrapObject;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class SeventhWrapHandler extends RecordParser {

    @Override
    public boolean parse(EmfPlusObject[] objects, ByteStream stream) {
        objects[0] = new SeventhWrapObject(objects[0]);
        return true;
    }

}
