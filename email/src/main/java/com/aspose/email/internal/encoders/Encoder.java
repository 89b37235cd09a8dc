package com.aspose.email.internal.encoders;

/**
 * An encoder that does its work through a {@link CharEncoderCore}, which keeps between calls a high surrogate
 * at the end of a block.
 */
public abstract class Encoder extends com.aspose.email.internal.encoding.Decoder2
{
    private final CharEncoderCore core;

    protected Encoder(CharEncoderCore core)
    {
        this.core = core;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush)
    {
        return core.encode(chars, index, count, null, 0, flush, false);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
    {
        return core.encode(chars, charIndex, charCount, bytes, byteIndex, flush, true);
    }

    @Override
    public void reset()
    {
        core.reset();
    }
}
