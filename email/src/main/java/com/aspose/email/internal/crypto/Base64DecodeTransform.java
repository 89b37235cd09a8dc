package com.aspose.email.internal.crypto;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

/**
 * Decodes base64 text given block by block, as bytes of ASCII characters.
 * Mode 0 skips white space; any other mode takes every byte as a base64 character.
 * Characters of an incomplete 4-character group wait for the next block.
 */
public class Base64DecodeTransform
{
    private final boolean ignoreWhiteSpace;
    private final StringBuilder pending = new StringBuilder();

    public Base64DecodeTransform(int mode)
    {
        this.ignoreWhiteSpace = mode == 0;
    }

    /** Decodes the complete groups seen so far into output; returns how many bytes were written. */
    public int transformBlock(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset)
    {
        collect(input, inputOffset, inputCount);
        int whole = pending.length() - pending.length() % 4;
        if (whole == 0)
        {
            return 0;
        }
        byte[] decoded = Base64.getDecoder().decode(pending.substring(0, whole));
        pending.delete(0, whole);
        System.arraycopy(decoded, 0, output, outputOffset, decoded.length);
        return decoded.length;
    }

    /** Decodes what is left together with the last block. */
    public byte[] transformFinalBlock(byte[] input, int inputOffset, int inputCount)
    {
        collect(input, inputOffset, inputCount);
        String rest = pending.toString();
        pending.setLength(0);
        if (rest.isEmpty())
        {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] decoded = Base64.getDecoder().decode(rest);
        out.write(decoded, 0, decoded.length);
        return out.toByteArray();
    }

    public void clear()
    {
        pending.setLength(0);
    }

    private void collect(byte[] input, int offset, int count)
    {
        for (int i = offset; i < offset + count; i++)
        {
            char c = (char) (input[i] & 0xff);
            if (ignoreWhiteSpace && Character.isWhitespace(c))
            {
                continue;
            }
            pending.append(c);
        }
    }
}
