/*
 * Exports an embedded object's bytes by finding a matching stream among the entries and stripping
 * its leading header; when no entry matches, the base exporter handles it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class UnknownObjectExporter extends ByteSignatureExporter
{

    @Override
    public byte[] export(PropertyEntry root, PropertyEntryCollection parent, NamedStreamCollection streams)
    {
        for (PropertyEntry entry : parent)
        {
            // Entry names are matched with StringHelper.compare using option 5, and the first
            // matching entry is the one used.
            if (StringHelper.compare(entry.getName(), "", (short) (5)) == 0)
            {
                byte[] buffer = new byte[8];
                Stream fileStream = streams.getMemoryStream(entry.getName());
                fileStream.seek(0L, 0);
                fileStream.read(buffer, 0, 6);
                // Each empty loop skips one zero-terminated string, stopping at the first byte
                // read that is not positive.
                while (fileStream.readByte() > 0)
                {
                }
                while (fileStream.readByte() > 0)
                {
                }
                fileStream.read(buffer, 0, 8);
                while (fileStream.readByte() > 0)
                {
                }
                fileStream.read(buffer, 0, 4);
                // Whatever follows the last fixed-size read, up to the stream length, is returned
                // as the payload.
                byte[] bufferb = new byte[(int) (fileStream.getLength() - (long) fileStream.getPosition())];
                fileStream.read(bufferb, 0, bufferb.length);
                return bufferb;
            }
        }
        return super.export(root, parent, streams);
    }


    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getUnknown();
    }
}
