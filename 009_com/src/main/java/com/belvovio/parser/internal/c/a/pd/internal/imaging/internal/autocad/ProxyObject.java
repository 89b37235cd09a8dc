/*
 * A proxy object, entity type 34, that writes itself to an OffsetStream through an ObjectWriter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dxf.ObjectWriter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;

public class ProxyObject extends PatternNode {
    public ProxyObject() {
        this.setEntityType(34);
    }

    @Override
    public void write(final ObjectWriter objectWriter, final OffsetStream stream) {
        // Base fields go first and the data block after them, so the order of these two calls
        // fixes the layout in the stream.
        this.writeBase(objectWriter, stream);
        objectWriter.write(stream, this.getData());
    }
}
