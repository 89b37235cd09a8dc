/*
 * Returns the raw payload stored inside one property stream instead of the whole storage. render
 * finds the first property set whose name matches, skips a fixed layout of header fields and
 * returns every byte after them; when no entry matches, it falls back to ContentFormat.render.
 * getFormat always reports the unknown format.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class EmbeddedPayloadFormat extends ContentFormat
{
	public EmbeddedPayloadFormat()
    {
	}
	@Override
	public byte[] render(OleStorageEntry item, OleStorageEntryList propertySets, OleStorage storage)
    {
        Iterator iterator = propertySets.iterator();
        while (iterator.hasNext())
        {
            OleStorageEntry property = (OleStorageEntry)iterator.next();
            if (StringUtils.compareWithMode(property.getName(), "", (short)5) == 0)
            {
                byte[] value = new byte[8];
                Stream propertyStream = storage.getStream(property.getName());
                propertyStream.seek(0, 0);
                // skip the header fields that precede the payload
                propertyStream.read(value, 0, (int)6);
                // Each loop consumes bytes until readByte gives a value not above zero, which
                // includes the zero terminator itself. The header is therefore a 6-byte field, two
                // zero-terminated strings, an 8-byte field, another zero-terminated string and a
                // 4-byte field.
                do { } while (propertyStream.readByte() > 0);
                do { } while (propertyStream.readByte() > 0);
                propertyStream.read(value, 0, (int)8);
                do { } while (propertyStream.readByte() > 0);
                propertyStream.read(value, 0, (int)4);
                // Everything from the current position to the end is the payload; with a 100-byte
                // stream and the header ending at position 40, a 60-byte array is returned.
                byte[] data = new byte[(int)(propertyStream.getLength() - propertyStream.getPosition())];
                propertyStream.read(data, 0, data.length);
                return data;
            }
        }
        return super.render(item, propertySets, storage);
    }
	@Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getUnknown();
    }
}
