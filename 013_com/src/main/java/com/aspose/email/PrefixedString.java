/*
 * Reads a record whose data is a two-byte unsigned value followed by a name decoded by
 * DnsNameCodec. The constructor lets RecordBase parse the header, then moves the shared cursor
 * arrays back by the data length to read that data. Afterwards it restores them, so the caller
 * continues where the base constructor left off.
 */
package com.aspose.email;

import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.system.io.MemoryStream;

class PrefixedString extends RecordBase
{
	private String value;
	
	@SuppressWarnings("unused")
	private int dataLength2;

    public PrefixedString()
    {
    }

    public PrefixedString(byte[] buffer, int[] position, int[] length)
    {
        super(buffer, position, length);
        int pos0 = position[0];
        int len0 = length[0];
        position[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        ByteReader reader = new ByteReader(new MemoryStream(buffer, position[0], length[0]));
        try
        {
            dataLength2 = DnsNameCodec.readUnsignedShort(reader);
            position[0] += 2;
            length[0] -= 2;
            value = DnsNameCodec.DnsNameDelegate.readName(buffer, position, length);
        }
        finally
        {
            if (reader != null)
                reader.dispose();
        }

        position[0] = pos0;
        length[0] = len0;
    }
   
}
