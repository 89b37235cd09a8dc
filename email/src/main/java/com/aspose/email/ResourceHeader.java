/*
 * DNS record whose data is a 16-byte value read as an IPAddress. It reads that value from the
 * caller's buffer and then restores the caller's offset and length.
 */
package com.aspose.email;

import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class ResourceHeader extends DnsRecord {
    private IPAddress header;

    public ResourceHeader() {
        // A record built this way has no header until setHeader is called.
        setHeader((IPAddress) null);
    }

    /**
     * offset and length are one-element arrays used as in/out parameters. They leave this
     * constructor holding the values the base constructor set.
     */
    public ResourceHeader(byte[] buffer, int[] offset, int[] length) {
        super(buffer, offset, length);

        // step back to the record start, read the 16-byte header, then restore the caller's position
        int offsetSave = offset[0];
        int lenSave = length[0];
        offset[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        BinaryReader reader = new BinaryReader(new MemoryStream(buffer, offset[0], length[0]));
        try {
            setHeader(new IPAddress(reader.readBytes(16)));
        } finally {
            // The reader is disposed even when reading the 16 bytes fails.
            if (reader != null)
                reader.dispose();
        }

        offset[0] = offsetSave;
        length[0] = lenSave;
    }

    public final void setHeader(IPAddress value) {
        header = value;
    }
}
