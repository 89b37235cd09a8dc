package com.aspose.email.internal.decoders;

/**
 * A decoder that does its work through a {@link ByteDecoderCore}, which keeps between calls the bytes of a
 * character split over two blocks.
 */
public abstract class DecoderBase extends com.aspose.email.internal.encoding.Decoder
{
    private final ByteDecoderCore core;

    protected DecoderBase(ByteDecoderCore core)
    {
        this.core = core;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush)
    {
        return core.decode(bytes, index, count, null, 0, flush, false);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
    {
        return core.decode(bytes, byteIndex, byteCount, chars, charIndex, flush, true);
    }

    @Override
    public void reset()
    {
        core.reset();
    }
}
