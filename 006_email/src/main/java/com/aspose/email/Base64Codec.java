package com.aspose.email;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class Base64Codec
{
    /** The base 64 alphabet used to encode 6-bit groups. */
    protected static final byte[] encodeTable = new byte[]
            {
                    (byte) 'A',
                    (byte) 'B',
                    (byte) 'C',
                    (byte) 'D',
                    (byte) 'E',
                    (byte) 'F',
                    (byte) 'G',
                    (byte) 'H',
                    (byte) 'I',
                    (byte) 'J',
                    (byte) 'K',
                    (byte) 'L',
                    (byte) 'M',
                    (byte) 'N',
                    (byte) 'O',
                    (byte) 'P',
                    (byte) 'Q',
                    (byte) 'R',
                    (byte) 'S',
                    (byte) 'T',
                    (byte) 'U',
                    (byte) 'V',
                    (byte) 'W',
                    (byte) 'X',
                    (byte) 'Y',
                    (byte) 'Z',
                    (byte) 'a',
                    (byte) 'b',
                    (byte) 'c',
                    (byte) 'd',
                    (byte) 'e',
                    (byte) 'f',
                    (byte) 'g',
                    (byte) 'h',
                    (byte) 'i',
                    (byte) 'j',
                    (byte) 'k',
                    (byte) 'l',
                    (byte) 'm',
                    (byte) 'n',
                    (byte) 'o',
                    (byte) 'p',
                    (byte) 'q',
                    (byte) 'r',
                    (byte) 's',
                    (byte) 't',
                    (byte) 'u',
                    (byte) 'v',
                    (byte) 'w',
                    (byte) 'x',
                    (byte) 'y',
                    (byte) 'z',
                    (byte) '0',
                    (byte) '1',
                    (byte) '2',
                    (byte) '3',
                    (byte) '4',
                    (byte) '5',
                    (byte) '6',
                    (byte) '7',
                    (byte) '8',
                    (byte) '9',
                    (byte) '+',
                    (byte) '/'
            };

    /** Maps each byte value to its 6-bit code, or to a negative marker for other characters. */
    protected static final byte[] decodeTable = new byte[ 0x100];

    static
    {
        // Fill decode table with -1 (illegal char).

        for (int i = 0;
             i < decodeTable.length; i++)
        {
            decodeTable[ i] = -1;
        }

        // Fill valid entries.

        for (byte i = 0;
             i < encodeTable.length; i++)
        {
            decodeTable[ encodeTable[ i]] = i;
        }

        // Fill the whitespace characters and boundary character with no valid codes
        decodeTable['\u0020'] = -2;
        decodeTable['\n'] = -2;
        decodeTable['\r'] = -2;
        decodeTable['\t'] = -2;
        decodeTable['\f'] = -2;
        decodeTable['='] = -3;
    }

    /**
     * Encodes the buffer using base 64 algorithm.
     * @param buff the buffer.
     * @return the encoded bytes.
     */
    public static byte[] encode(byte[] buff)
    {
        return encodeBytes(buff, false);
    }

    /**
     * Encodes the buffer, optionally breaking the lines, using base 64 algorithm.
     * @param buff the buffer.
     * @param rowBreak the line break flag.
     * @return the encoded bytes.
     */
    public static byte[] encodeBytes(byte[] buff, boolean rowBreak)
    {
        ByteArrayInputStream inStream = new ByteArrayInputStream(buff);

        int sz = 0;
        if ((sz = buff.length) % 3 != 0)
        {
            sz += 3 - (sz % 3);
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream(4 * sz / 3);

        try
        {
            encodeStream(inStream, outStream, rowBreak);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }

        return outStream.toByteArray();
    }

    /**
     * Encodes the stream, optionally breaking the lines, using base 64 algorithm.
     * @param inStream the buffer stream.
     * @param outStream the output stream.
     * @param rowBreak the line break flag.
     */
    public static void encodeStream(InputStream inStream, OutputStream outStream, boolean rowBreak) throws IOException
    {
        int[] bytes = new int[3];
        int charCounter = 0;
        boolean done = false;

        while ( !done && (( bytes[ 0] = inStream.read()) != -1))
        {
            // Get the next two bytes if possible.
            bytes[ 1] = inStream.read();
            bytes[ 2] = inStream.read();

            outStream.write(encodeTable[ bytes[ 0] >> 2]);  // c1

            if (bytes[ 1] != -1)
            {
                outStream.write(encodeTable[((bytes[ 0] << 4) & 0x30) |
                                         (bytes[ 1] >> 4)]);     // c2
                if (bytes[ 2] != -1)
                {
                    outStream.write(encodeTable[((bytes[ 1] << 2) & 0x3c) |
                                             (bytes[ 2] >> 6)]); // c3
                    outStream.write(encodeTable[bytes[ 2] & 0x3f]);     // c4
                }
                else
                {
                    outStream.write(encodeTable[ (bytes[ 1] << 2) & 0x3c]); // c3
                    outStream.write(  '=');                                 // p

                    done = true;
                }
            }
            else
            {
                outStream.write( encodeTable[ (bytes[ 0] << 4) & 0x30]);    // c2
                outStream.write( '=');                                      // p1
                outStream.write( '=');                                      // p2

                done = true;
            }

            charCounter += 4;

            // If output 76 chars produce a line break.
            if (( rowBreak) && (charCounter >= 76))
            {
                outStream.write( '\n');
                charCounter = 0;
            }
        }

        if ((rowBreak) && (charCounter > 0))
        {
            outStream.write( '\n');
        }

        outStream.flush();
    }
}
