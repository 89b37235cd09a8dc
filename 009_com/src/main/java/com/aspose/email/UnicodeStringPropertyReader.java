/*
 * Builds a type-31 string property from the whole stream named for the descriptor. It decodes
 * through l.t() rather than the context encoding, and with no stream the value stays null.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.system.io.d;

class UnicodeStringPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty createProperty(PropertyBag bag, ReaderContext context, byte[] entry) {
        super.createProperty(bag, context, entry);
        long descriptor = readUnsignedInt(entry);
        String name = PropertyNameFormatter.streamName(descriptor);
        String data = null;
        d stream = bag.getStream(name);
        if (stream != null) {
            byte[] stringEntry = new byte[(int) stream.getLength()];
            stream.read(stringEntry, 0, (int) stream.getLength());
            data = l.t().a(stringEntry);
            stream.setPosition(0);
        }
        // Type is fixed at 31; the descriptor's high 16 bits give the id.
        MessageObjectProperty result = new MessageObjectProperty((int) (descriptor >> 16), 31,
                getPropertyType(entry), data);
        return result;
    }
}
