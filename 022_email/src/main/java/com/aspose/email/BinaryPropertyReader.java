/*
 * Reads a property whose value lives in its own stream of the top storage and turns that stream's
 * bytes into a GUID. The result is always reported as type 72, whatever the tag's own low word
 * says.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty openProperty(PropertyStorage topStorage, PropertyReadContext context, byte[] electronicId)
    {
        super.openProperty(topStorage, context, electronicId);
        GuidGenerator guid = GuidGenerator.EMPTY.copy();
        long tag = readTag(electronicId);
        MemoryStream property = topStorage.getStream(GlobalNames.formatLong(tag));
        if (property != null)
        {
            byte[] data = new byte[(int) property.getLength()];
            property.read(data, 0, data.length);
            guid = new GuidGenerator(data);
            // Rewinds the stream so the next reader of it starts at the beginning.
            property.setPosition(0);
        }

        return new MessageObjectProperty((int) (tag >> 16), 72, getFlags(electronicId), guid.copy());
    }
}
