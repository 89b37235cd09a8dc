/*
 * Wraps slot 0 as a TagObject, stores it back in slot 0 and returns true.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.EmfPlusObject;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.TagObject;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class TagReadHandler extends RecordParser {

    @Override
    public boolean parse(EmfPlusObject[] objects, ByteStream stream) {
        TagObject obj = new TagObject(objects[0]);
        // No bytes are read here, so the stream position stays where the caller left it.
        BinaryReader reader = new BinaryReader(stream);
        objects[0] = obj;
        return true;
    }

}
