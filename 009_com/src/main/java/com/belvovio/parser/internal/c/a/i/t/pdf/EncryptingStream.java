/*
 * Encrypts every byte written through it before forwarding it to the wrapped stream. The cipher is
 * set up once in the constructor from the key and the object and generation numbers, and that one
 * instance serves every write, so bytes pass through it in write order.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.t.crypto.StreamCipher;

/**
 * Реализует шифрование потока.
 */
class EncryptingStream extends ForwardingStream
{
    private final StreamCipher cipher;
    private final byte[] oneByte = new byte[1];

    public EncryptingStream(Stream target, byte[] key, int objectNumber, int generationNumber)
    {
        super(target);
        cipher = new StreamCipher();
        cipher.init(key, objectNumber, generationNumber);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        // The scratch buffer holds at most 4192 bytes, so a 10000-byte write goes out in chunks of
        // 4192, 4192 and 1616. A zero count allocates an empty buffer and writes nothing.
        byte[] outBuffer = new byte[MathHelper.min(count, 4192)];

        while (count > 0)
        {
            int len = MathHelper.min(count, outBuffer.length);
            cipher.process(buffer, offset, len, outBuffer, 0);
            inner.write(outBuffer, 0, len);
            count -= len;
            offset += len;
        }
    }

    @Override
    public void writeByte(byte b)
    {
        // A single byte reuses the shared one-byte array and goes through the chunked path.
        oneByte[0] = b;
        write(oneByte, 0, 1);
    }
}
