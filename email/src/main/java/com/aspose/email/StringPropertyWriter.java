/*
 * Writes a single string property: after the base header, the string is encoded with the settings'
 * encoding, which must be non-null, and stored as a stream named after the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StringPropertyWriter extends PropertyWriter
{
    @Override
    public void writeProperty(StorageNode store, Stream buf, MessageObjectProperty prop, EncodingHolder specifics)
    {
        super.writeProperty(store, buf, prop, specifics);

        byte[] arr = specifics.getEncoding().getBytes(prop.toStringRepresentation());
        MemoryStream temp = new MemoryStream(arr);
        store.addStream(MessageTexts.formatLong(prop.getPropertyTag()), temp);
    }
}
