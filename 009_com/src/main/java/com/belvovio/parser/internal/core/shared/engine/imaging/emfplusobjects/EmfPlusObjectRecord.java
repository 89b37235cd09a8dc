/*
 * Brush-typed record that carries a TiffEmptyFrame reference, a raw byte payload and a ByteBuffer2
 * accumulator, each set independently.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public final class EmfPlusObjectRecord extends AbstractBrush {
    private TiffEmptyFrame emptyFrame;
    private byte[] payload;
    private ByteBuffer2 buffer;

    public final void setEmptyFrame(TiffEmptyFrame value) {
        emptyFrame = value;
    }

    public final byte[] getPayload() {
        return payload;
    }

    /**
     * Stores the array itself, so later writes to it by the caller show through getPayload.
     */
    public final void setPayload(byte[] value) {
        payload = value;
    }

    public final ByteBuffer2 getBuffer() {
        return buffer;
    }

    public final void setBuffer(ByteBuffer2 value) {
        buffer = value;
    }
}
