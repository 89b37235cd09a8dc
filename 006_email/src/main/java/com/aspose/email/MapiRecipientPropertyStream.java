/*
 * Serialises a recipient's properties into a fixed-layout stream: an 8-byte zero header, then one
 * entry per property whose stream bytes are not null. Each entry holds a 4-byte tag, a flags byte
 * (6 when signed, else 2), three zero bytes, and the value zero-padded to 8 bytes.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * Represents a stream of recipient's properties.
 * 
 */
public class MapiRecipientPropertyStream extends MapiPropertyStream {
    /**
     * Keeps the given collection; nothing is serialised until _getContent runs.
     */
    MapiRecipientPropertyStream(MapiPropertyCollection propCol) {
        this.properties = propCol;
    }
   
    /**
     * Gets the property stream content in MemoryStream format.
     * 
     * @return System.IO.MemoryStream.
     */
    @Override
    protected MemoryStream _getContent() {
        MemoryStream ms = new MemoryStream();

        byte[] data = new byte[8];
        ms.write(data, 0, data.length);

        for (MapiProperty prop : (Iterable<MapiProperty>) this.properties.getValues()) {
            byte[] bdata= getPropertyStreamBytes(prop);

            if (bdata != null) {
                // property tag
                ms.write(longToBytes(prop.getTag()), 0, 4);

                if (prop.isSigned()) {
                    // 6 - flags
                    ms.writeByte((byte) 0x06);
                } else {
                    // 2 - flags
                    ms.writeByte((byte) 0x02);
                }

                // 3 zeroes - flags
                ms.writeByte((byte) 0x00);
                ms.writeByte((byte) 0x00);
                ms.writeByte((byte) 0x00);

                // write value
                ms.write(bdata, 0, bdata.length);

                // write 0 padding
                ByteArrayUtils2.writeZeros(ms, 8 - bdata.length);
            }
        }
        
         return ms;

    }

}
