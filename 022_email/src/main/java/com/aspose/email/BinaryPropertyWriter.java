/*
 * Writes a binary property: the base writer emits the header holding the byte length, then the raw
 * bytes are stored as a stream named after the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BinaryPropertyWriter extends PropertyWriter
{
    @Override
    public void writeProperty(PropertyStore store, Stream buf, MessageObjectProperty prop, PropertyWriteSettings specifics)
    {
        super.writeProperty(store, buf, prop, specifics);

        MemoryStream temp = new MemoryStream(prop.getBinaryValue());
        store.addStream(MessageTexts.formatLong(prop.getPropertyTag()), temp);
    }
}
