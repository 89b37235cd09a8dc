/*
 * Builds a property of type 72 from the whole stream that PropertyNameFormatter names for the
 * entry's descriptor; the descriptor's high 16 bits become the property id.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.system.io.d;

class BinaryPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty createProperty(PropertyBag bag, ReaderContext context, byte[] entry) {
        super.createProperty(bag, context, entry);
        // Kept as the value when the bag has no stream under that name.
        W data = W.a.c();
        long descriptor = readUnsignedInt(entry);
        String name = PropertyNameFormatter.streamName(descriptor);
        d stream = bag.getStream(name);
        if (stream != null) {
            byte[] guidEntry = new byte[(int) stream.getLength()];
            stream.read(guidEntry, 0, (int) stream.getLength());
            data = new W(guidEntry);
            // Rewinds so the next read of this stream object starts at zero.
            stream.setPosition(0);
        }
        MessageObjectProperty result = new MessageObjectProperty((int) (descriptor >> 16), 72,
                getPropertyType(entry), data.c());

        return result;
    }
}
