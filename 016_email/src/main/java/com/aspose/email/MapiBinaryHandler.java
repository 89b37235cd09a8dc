/*
 * Turns a named stream from property storage into a binary MAPI property. writeProperty looks up
 * the stream by the entry's name and, when a stream exists, copies its bytes into a MapiProperty
 * that it hands to the sink under this handler's fixed property id; otherwise it does nothing.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class MapiBinaryHandler extends BinaryPropertyNode
{
    @Override
    public void writeProperty(final MapiNodeSink mapiNodeSink, final MsgEntryNode msgEntryNode, final PropertyStorage propertyStorage) {
        final MemoryStream stream = propertyStorage.getStream(msgEntryNode.getName());
        if (stream != null) {
            final long declaredSize = msgEntryNode.getSize();
            final long available = stream.getLength() - stream.getPosition();
            // Copies the declared size, capped by the bytes left in the stream and never below
            // zero; a declared size of 100 with 60 bytes left yields 60.
            final int length = (int)Math.max(0L, Math.min(declaredSize, available));
            final byte[] b = new byte[length];
            stream.read(b, 0, length);
            mapiNodeSink.setProperty(new MapiProperty(msgEntryNode.getName(), this.getPropertyId(), MapiProperty.signedMarker, b), MapiProperty.signedMarker, this.getPropertyId());
        }
    }
    
    @Override
    public MapiNode newInstance() {
        return new MapiBinaryHandler();
    }
    
    @Override
    public long getPropertyId() {
        return getPropertyTag();
    }
    
    public static long getPropertyTag() {
        return 9223372036854774808L;
    }
}
