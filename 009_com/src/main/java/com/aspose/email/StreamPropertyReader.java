/*
 * Loads the whole stream named for the descriptor into a byte array as a type-258 property. The
 * value is left null when the bag has no such stream.
 */
package com.aspose.email;

import com.belvovio.parser.internal.system.io.d;

class StreamPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty createProperty(PropertyBag bag, ReaderContext context, byte[] entry) {
        super.createProperty(bag, context, entry);
        long descriptor = readUnsignedInt(entry);
        String name = PropertyNameFormatter.streamName(descriptor);
        byte[] data = null;
        d stream = bag.getStream(name);
        if (stream != null) {
            data = new byte[(int) stream.getLength()];
            stream.read(data, 0, (int) stream.getLength());
            // Rewinds so the next read of this stream object starts at zero.
            stream.setPosition(0);
        }
        MessageObjectProperty result = new MessageObjectProperty((int) (descriptor >> 16), 258,
                getPropertyType(entry), data);

        return result;
    }
}
