/*
 * Writes an 8-bit string property: the base header records the encoded length plus one, then the
 * value holder encodes the text into a stream named from the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StringPropertyWriter extends BasePropertyWriter {
    @Override
    public void write(NamedStreamCollection storage, Stream stream,
                      MessageObjectProperty prop, ValueHolder v) {
        super.write(storage, stream, prop, v);
        MemoryStream detailes = new MemoryStream(v.getValue().getBytes(prop.toStringRepresentation()));
        storage.addStream(ImapTextFormatter.formatLong(prop.getPropertyTag()), detailes);
    }
}
