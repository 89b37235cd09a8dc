/*
 * Writes a GUID property: after the base header, which records a length of 16, the GUID value's
 * byte array is stored as a stream named after the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ObjectPropertyWriter extends PropertyWriter
{
    @Override
    public void writeProperty(StorageNode store, Stream buf, MessageObjectProperty prop, EncodingHolder specifics)
    {
        super.writeProperty(store, buf, prop, specifics);

        MemoryStream temp = new MemoryStream((prop.getGuidValue()).toByteArray());
        store.addStream(MessageTexts.formatLong(prop.getPropertyTag()), temp);
    }
}
