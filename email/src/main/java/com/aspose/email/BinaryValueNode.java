/*
 * Reads the stream that the storage writer holds under the context's name and stores its bytes on
 * the MAPI container as a property, stamped with the fixed value getTimestamp returns.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryValueNode extends AbstractValueNode
{
    @Override
    public void applyProperty(MapiPropertyContainer mapi, MsgStreamInfo context, StorageNode writer)
    {
        Checks.requireNonNull(writer, ResourceStringDecoder.decode(new byte[]{}));

        MemoryStream stream = writer.getStream(context.getName());
        if (stream != null)
        {
            // The buffer size comes from context.getSize(), cast to int. When the writer has no
            // stream under that name, no property is set.
            byte[] bytes = new byte[(int) context.getSize()];
            stream.read(bytes, 0, (int) context.getSize());

            mapi.setProperty(new MapiProperty(context.getName(), getTimestamp(), 6L, bytes));
        }
    }

    @Override
    public long getTimestamp()
    {
        return 9223372036854774808L;
    }

}
