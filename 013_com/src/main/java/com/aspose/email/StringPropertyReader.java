/*
 * Reads an 8-bit string property from the stream named after the header's tag. The whole stream is
 * decoded with the recorded encoding, or the default when none is set, and a missing stream leaves
 * the value null.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.MemoryStream;

class StringPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readValue(PropertyStorage root, ResultHolder encodingHolder, byte[] header)
    {
        super.readValue(root, encodingHolder, header);

        long dwPropTag = readUInt32(header);

        String name = MessageFormatHelper.formatBytes(dwPropTag);

        String value = null;
        MemoryStream valueStream = root.getStream(name);

        if (valueStream != null) {
            byte[] bytes = new byte[(int) valueStream.getLength()];
            valueStream.read(bytes, 0, (int) valueStream.getLength());

            Encodings encoding = encodingHolder.getValue();

            if (encoding == null)
                encoding = EncodingHelper.getDefaultEncoding();

            // The whole stream is decoded, so any trailing NUL bytes stay in the string.
            value = encoding.getString(bytes);

            valueStream.setPosition(0);
        }

        return new MessageObjectProperty((int) (dwPropTag >> 16), 0x001E, readType(header), value);
    }
}
