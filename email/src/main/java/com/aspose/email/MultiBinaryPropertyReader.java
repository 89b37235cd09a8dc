/*
 * Reads a multi-valued binary property: the length of the stream named after the tag, divided by
 * the element size, sets the expected count. Each element comes from its own sub-stream named by
 * the tag and index and passes through readValue to become a byte array. Missing sub-streams are
 * skipped, so the list may be shorter than the count.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MultiBinaryPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage root, PropertyReadContext encodingHolder, byte[] header)
    {
        super.readPropertyHeader(root, encodingHolder, header);

        long dwPropTag = readUInt32(header);
        int type = PropertyTypes.getPropertyType(dwPropTag);

        MemoryStream memoryStream = root.getStream(MessageFormatHelper.formatBytes(dwPropTag));

        long count = 0;
        if (memoryStream != null) {
            count = memoryStream.getLength() / PropertyTypes.getTypeSize(type);
        } else {
            // When the main stream is missing, this is logged and the count stays 0, giving an
            // empty list.
            Logger.log(ResourceStringDecoder.decode(new byte[]{}));
        }

        List<byte[]> value = new List<byte[]>();

        for (int i = 0; i < count; i++) {
            MemoryStream subStream = root.getStream(MessageFormatHelper.formatBytesPadded(dwPropTag, i));

            if (subStream != null) {
                byte[] bytes = new byte[(int) subStream.getLength()];
                subStream.read(bytes, 0, (int) subStream.getLength());

                byte[] binaryPart = (byte[]) readValue(bytes, 0, PropertyTypes.getPropertyId(type), encodingHolder);

                value.addItem(binaryPart);
                subStream.setPosition(0);
            }
        }

        return new MessageObjectProperty((int) (dwPropTag >> 16), type, readKind(header), (List) value);
    }
}
