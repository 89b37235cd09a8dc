/*
 * Builds a type-30 string property by decoding the whole stream named for the descriptor. It uses
 * the context's encoding, or the default charset when none is set, and a missing stream leaves the
 * value null.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.system.io.d;

class StringPropertyReader extends PropertyReader {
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
            l encoding = context.getEncoding();
            if (encoding == null)
                encoding = EncodingUtils.getDefaultCharset();
            data = encoding.a(stringEntry);
            stream.setPosition(0);
        }
        // The stored type is fixed at 30, whatever the descriptor's low 16 bits say.
        MessageObjectProperty result = new MessageObjectProperty((int) (descriptor >> 16), 30,
                getPropertyType(entry), data);
        return result;
    }
}
