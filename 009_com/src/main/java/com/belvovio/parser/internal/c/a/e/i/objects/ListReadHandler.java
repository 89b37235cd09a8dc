/*
 * Wraps the object in slot 0 of the objects array as a ListObject. It fills the object's rectangle
 * from one rectangle record read off the stream, then stores the result back in slot 0 and returns
 * true.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.EmfPlusObject;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.ListObject;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ListReadHandler extends RecordParser {

    @Override
    public boolean parse(EmfPlusObject[] objects, ByteStream stream) {
        ListObject obj = new ListObject(objects[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Only the rectangle held inside the record is kept on the object.
        obj.setRectangle(RectangleRecordReader.readRectangle(reader).getRectangle());
        objects[0] = obj;
        return true;
    }

}
