/*
 * Reads a GUID property from the stream named after the header's tag, building the GUID from all
 * of that stream's bytes. The stream is then rewound so later reads begin at offset zero.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.io.MemoryStream;

class BlobPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readValue(PropertyStorage root, ResultHolder encodingHolder, byte[] header)
    {
        super.readValue(root, encodingHolder, header);

        // Starting from the empty GUID means a missing stream yields that value rather than null.
        GuidGenerator blobId = GuidGenerator.empty.copy();

        long dwPropTag = readUInt32(header);
        MemoryStream stream = root.getStream(MessageFormatHelper.formatBytes(dwPropTag));

        if (stream != null) {
            byte[] guidBytes = new byte[(int) stream.getLength()];
            stream.read(guidBytes, 0, (int) stream.getLength());
            blobId = new GuidGenerator(guidBytes);

            stream.setPosition(0);
        }

        return new MessageObjectProperty((int) (dwPropTag >> 16), 0x0048, readType(header), blobId.copy());
    }
}
