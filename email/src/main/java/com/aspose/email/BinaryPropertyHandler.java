/*
 * Reads a binary property from the stream named after the property in a storage node and sets it
 * on the container; if that stream is absent, the container is left unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyHandler extends AbstractMapiValue {
    @Override
    public long getTimestamp() {
        return 9223372036854774808L;
    }

    @Override
    public void applyProperty(MapiPropertyContainer container, MsgStreamInfo info,
                              StorageNode container1) {
        ArgumentGuard.checkNotNull(container1, StringDecoder.decode(new byte[]{}));
        MemoryStream memoryStream = container1.getStream(info.getName());
        if (memoryStream != null) {
            // The length comes from the stream info, cast to int, not from the stream itself.
            byte[] buffer = new byte[(int) info.getSize()];
            memoryStream.read(buffer, 0, (int) info.getSize());
            container.setProperty(new MapiProperty(info.getName(), getTimestamp(), 6L, buffer));
        }
    }
}
