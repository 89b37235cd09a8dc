/*
 * Collects a multi-valued string property. The main stream's length divided by the per-type size
 * sets how many indexed value streams to try, and each one found is decoded through readValue into
 * a String.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.g.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.system.io.d;

class MultiStringPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty createProperty(PropertyBag bag, ReaderContext context, byte[] entry) {
        super.createProperty(bag, context, entry);
        long descriptor = readUnsignedInt(entry);
        int type = PropertyTypeUtils.getPropertyType(descriptor);

        d stream = bag.getStream(PropertyNameFormatter.streamName(descriptor));
        long length = 0;
        // For example, a 12-byte main stream with a type size of 4 makes the loop try indices 0, 1
        // and 2.
        if (stream != null)
            length = stream.getLength() / PropertyTypeUtils.getTypeSize(type);
        else
            a_2.a(StringDecoder.decode(new byte[]{}));

        i<String> values = new i<String>();
        for (int i = 0; i < length; i++) {
            d valueStream = bag.getStream(PropertyNameFormatter.streamName(descriptor, i));
            // Indices with no stream are skipped, which leaves the list shorter than length.
            if (valueStream != null) {
                byte[] valueEntry = new byte[(int) valueStream.getLength()];
                valueStream.read(valueEntry, 0, (int) valueStream.getLength());
                values.addItem((String) readValue(valueEntry, 0, PropertyTypeUtils.getPropertyId(type), context));
                valueStream.setPosition(0);
            }
        }
        return new MessageObjectProperty((int) (descriptor >> 16), type, getPropertyType(entry), values);
    }
}
