/*
 * Serializes the attachment's property collection into a memory stream: eight zero header bytes,
 * then per property its four-byte tag, a flag byte (6 if signed, else 2), three zero bytes and its
 * value bytes. Properties with null value bytes are skipped.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public class MapiAttachmentPropertyStream extends MapiPropertyStream {
	public MapiAttachmentPropertyStream() {
	}

	MapiAttachmentPropertyStream(MapiPropertyCollection properties) {
		this.properties = properties;
	}

	/**
	 * Gets the content of stream.
	 */
	@Override
	protected MemoryStream _getContent() {
		MemoryStream ms = new MemoryStream();
        ms.write(new byte[8], 0, 8);

        for (MapiProperty oldProperty : (IGenericCollection<MapiProperty>) properties.getValues()) {
            byte[] value = getValueBytes(oldProperty);

            if (value == null)
                continue;

            MapiObjectProperty objProp = TypeHelper.as(oldProperty, MapiObjectProperty.class);
            // For object properties, byte 4 of the value becomes 1 for an Outlook message,
            // otherwise 4.
            if (objProp != null) {
                if (objProp.isOutlookMessage())
                    value[4] = 1;
                else
                    value[4] = 4;
            }

            ms.write(toFourBytes(oldProperty.getTag()), 0, 4);
            if (oldProperty.isSigned())
                ms.writeByte((byte)6);
            else
                ms.writeByte((byte)2);
            ms.writeByte((byte)0); ms.writeByte((byte)0); ms.writeByte((byte)0);

            ms.write(value, 0, value.length);
            // Zero-pads the value to eight bytes; a 4-byte value gets 4 zeros.
            ByteArrays.writeZeroBytes(ms, 8 - value.length);
        }

        return ms;
	}
}
