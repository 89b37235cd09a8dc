package com.aspose.email;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Utility class for Base64 encoding and decoding.
 */
class Base64Codec
{
    /**
    This array is a lookup table that translates 6-bit positive integer index values into their "Base64 Alphabet" equivalents as specified in Table 1 of RFC 2045.
    */
    protected static final byte[] ENCODE_TABLE =
    { (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F',
            (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K',
            (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P',
            (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U',
            (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y', (byte) 'Z',
            (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e',
            (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
            (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o',
            (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't',
            (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y',
            (byte) 'z', (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8',
            (byte) '9', (byte) '+', (byte) '/' };

    /**
    This array is a lookup table that translates Unicode characters drawn from the "Base64 Alphabet" (as specified in Table 1 of RFC 2045) into their 6-bit positive integer equivalents.  Characters that are not in the Base64 alphabet but fall within the bounds of the array are translated to -1.
    */
    protected static final byte[] DECODE_TABLE = new byte[256];

    // static initialization for the decode table
    static
    {
        for (int i = 0; i < DECODE_TABLE.length; i++)
        {
            DECODE_TABLE[i] = -1;
        }
        for (byte i = 0; i < ENCODE_TABLE.length; i++)
        {
            DECODE_TABLE[ENCODE_TABLE[i]] = i;
        }

        // characters not used in encoding but allowed in base64 encoded data
        DECODE_TABLE[' '] = (byte) -2; // space
        DECODE_TABLE[0x0a] = (byte) -2; // \n
        DECODE_TABLE[0x0d] = (byte) -2; // \r
        DECODE_TABLE[0x09] = (byte) -2; // \t
        DECODE_TABLE[0x0c] = (byte) -2; // <FF>
        DECODE_TABLE['='] = (byte) -3;
    }

    /**
     * Encodes arbitrary binary data into a base64 string.
     * 
     * @param src - the source to be encoded into a string.
     * @return a encoded base64 string copy of the source.
     */
    public static String encodeToString(byte[] src)
    {
        return encodeToString(src, false);
    }

    /**
     * Encodes arbitrary binary data into a base64 string.
     * 
     * @param src - the source to be encoded into a string.
     * @param lineBreak - true to add a \n character every 76 output chars.
     * @return a encoded base64 string copy of the source.
     */
    public static String encodeToString(byte[] src, boolean lineBreak)
    {
        try
        {
            return new String(encode(src, lineBreak), StringDecoder.decode(new byte[] {}));
        }
        catch (UnsupportedEncodingException ex)
        {
            // impossible
            throw new RuntimeException(ex);
        }
    }

    /**
     * Encodes arbitrary binary data into a base64 string.
     * 
     * @param src - the source to be encoded into a string.
     * @return a encoded base64 string copy of the source.
     */
    public static byte[] encode(byte[] src)
    {
        return encode(src, false);
    }

    /**
     * Encodes arbitrary binary data into a base64 string.
     * 
     * @param src is the source to be encoded into a string.
     * @param lineBreak true to add a \n character every 76 output chars.
     * @return a encoded base64 string copy of the source.
     */
    public static byte[] encode(byte[] src, boolean lineBreak)
    {
        ByteArrayInputStream input = new ByteArrayInputStream(src);
        // allocate an output stream with a maximum possible length.
        int len = src.length;
        if (( len % 3 ) != 0)
        {
            len += ( 3 - ( len % 3 ) );
        }
        len = len * 4 / 3;
        ByteArrayOutputStream output = new ByteArrayOutputStream(len);
        try
        {
            encodeStream(input, output, lineBreak);
        }
        catch (IOException ex)
        {
            // impossible, no IO problems
            throw new RuntimeException(ex);
        }
        return output.toByteArray();
    }

    /**
     * Encodes arbitrary binary data into a base64 string.
     * 
     * @param in is the source InputStream.
     * @param out is the destination OutputStream (base64 encoded data)
     * @param lineBreak true to add a \n character every 76 output chars.
     * @throws IOException
     */
    public static void encodeStream(InputStream in, OutputStream out, boolean lineBreak) throws IOException
    {
        int[] buf = new int[3];
        boolean done = false;
        int totalBytes = 0;
        while (!done && ( buf[0] = in.read() ) != -1)
        {
            buf[1] = in.read();
            buf[2] = in.read();
            out.write(ENCODE_TABLE[buf[0] >> 2]);

            if (buf[1] != -1)
            {
                out.write(ENCODE_TABLE[(( buf[0] << 4 ) & 0x30) | ( buf[1] >> 4 )]);
                if (buf[2] != -1)
                {
                    out.write(ENCODE_TABLE[(( buf[1] << 2 ) & 0x3c) | ( buf[2] >> 6 )]);
                    out.write(ENCODE_TABLE[buf[2] & 0x3f]);
                }
                else
                {
                    out.write(ENCODE_TABLE[(buf[1] << 2) & 0x3c]);
                    out.write('=');
                    done = true;
                }
            }
            else
            {
                out.write(ENCODE_TABLE[(buf[0] << 4) & 0x30]);
                out.write('=');
                out.write('=');
                done = true;
            }
            totalBytes += 4;

            if (lineBreak && totalBytes >= 76)
            {
                out.write('\n');
                totalBytes = 0;
            }
        }

        if (lineBreak && totalBytes >= 1)
        {
            out.write('\n');
            totalBytes = 0;
        }

        out.flush();
    }

    /**
     * Decodes a base64 encoded string into a byte array.
     * 
     * @param src - the base64 encoded string to be decoded
     * @return the decoded data
     */
    public static byte[] decodeString(String src)
    {
        return decode(src.getBytes());
    }

    /**
     * Decodes a base64 encoded string into a byte array.
     * 
     * @param src - the base64 encoded string to be decoded
     * @return the decoded data
     */
    public static byte[] decode(byte[] src)
    {
        ByteArrayInputStream input = new ByteArrayInputStream(src);
        // allocate an output stream with a maximum possible length.
        int len = src.length;
        if (( len % 4 ) != 0)
        {
            len += ( 4 - ( len % 4 ) );
        }
        len = ( len * 3 ) / 4;
        ByteArrayOutputStream output = new ByteArrayOutputStream(len);
        try
        {
            decodeStream(input, output, false);
        }
        catch (IOException ex)
        {
            // impossible
            throw new RuntimeException(ex);
        }
        return output.toByteArray();
    }

    private final static int readDecodeChar(InputStream in, boolean strict) throws IOException
    {
        int equals = 0;
        while (true)
        {
            int bits = in.read();
            if (bits == -1)
            {
                return -1;
            }

            byte b= DECODE_TABLE[bits];

             if (strict && (b == -1 || (equals > 0 && b > -1)))
             {
                 throw new IOException(StringDecoder.decode(new byte[] {}));
             }

            if (b == -3)
            {
                equals++;
            }
            if (b > -1)
            {
                return b;
            }
        }
    }

    /**
     * Decodes a base64 encoded string into an OutputStream.
     * 
     * @param in is the source stream of base64 encoded data.
     * @param out is the output stream for the decoded data.
     * @throws IOException
     */
    public static void decodeStream(InputStream in, OutputStream out, boolean strict) throws IOException
    {
        int[] buf = new int[4];
        boolean done = false;

        while (!done && ( buf[0] = readDecodeChar(in, strict) ) != -1 && ( buf[1] = readDecodeChar(in, strict) ) != -1)
        {
            buf[2] = readDecodeChar(in, strict);
            buf[3] = readDecodeChar(in, strict);
            out.write((buf[0] << 2 | buf[1] >> 4));
            if (buf[2] != -1)
            {
                out.write((buf[1] << 4 | buf[2] >> 2));
                if (buf[3] != -1)
                {
                    out.write((buf[2] << 6 | buf[3]));
                }
                else
                {
                    done = true;
                }
            }
            else
            {
                done = true;
            }
        }
        out.flush();
    }
}
