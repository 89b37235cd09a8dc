/*
 * Turns a PEM-encoded RSA private key into an RSACryptoServiceProvider. Both public getPrivateKey
 * overloads pass a stream to loadPrivateKey. That method reads the whole text, strips the decoded
 * header and footer strings and the surrounding CR, LF and spaces, Base64-decodes the rest and
 * walks the DER bytes. readLength is called once per key integer and leaves the reader at that
 * integer's first non-zero byte, so the eight reads must stay in the order the structure stores
 * them. An unrecognised layout yields null rather than an exception.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.y.RsaKeyParameters;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.security.RSACryptoServiceProvider;

import java.io.InputStream;

public class PemReader
{
    public static RSACryptoServiceProvider getPrivateKey(InputStream pem)
    {
        // The Java stream is wrapped as the library's Stream type, so both overloads share one
        // parsing path.
        return loadPrivateKey(Stream.fromJava(pem));
    }

    static RSACryptoServiceProvider loadPrivateKey(Stream pem)
    {
        if (pem == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // A zero-length stream raises an exception, whereas malformed content further on returns
        // null.
        if (pem.getLength() == 0)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        StreamReader pemReader = new StreamReader(pem);
        String pemstr = pemReader.readToEnd();
        String header = StringDecoder.decode(new byte[] {});
        String footer = StringDecoder.decode(new byte[] {});
        pemstr = StringHelper.replace(pemstr, header, "");
        pemstr = StringHelper.replace(pemstr, footer, "");
        pemstr = StringHelper.trim(pemstr, (char) 13, (char) 10, (char) 32);
        // Whatever is left after the replacements and the trim must be valid Base64; the decoded
        // bytes are then parsed in memory.
        byte[] binkey = ByteArrayHelper.fromBase64String(pemstr);
        MemoryStream ms = new MemoryStream(binkey);
        BinaryReader reader = new BinaryReader(ms);

        try
        {
            // DER SEQUENCE header with a one- or two-byte length
            int scanner = reader.readUInt16();
            // readUInt16 reads little-endian, so bytes 0x30 0x81 compare as 0x8130. That is a
            // SEQUENCE whose length fits in the one following byte, which is skipped. 0x8230 means
            // a two-byte length, skipped by readInt16.
            if (((short) (scanner & 0xffff)) == (short) 0x8130)
            {
                reader.readByte();
            }
            else
            {
                if (((short) (scanner & 0xffff)) == (short) 0x8230)
                {
                    reader.readInt16();
                }
                else
                {
                    return null;
                }
            }

            // Version INTEGER, which must be zero
            scanner = reader.readUInt16();

            // Bytes 0x02 0x01 read as 0x0102, an INTEGER of length one whose single byte is the
            // version checked next.
            if (((short) (scanner & 0xffff)) != (short) 0x0102)
            {
                return null;
            }

            byte bt = reader.readByte();

            if (((bt & 0xff)) != (byte) 0x00)
            {
                return null;
            }

            // Read parameters

            byte[] modulus = reader.readBytes(readLength(reader));
            // Each call consumes one INTEGER header. The order (modulus, public exponent, private
            // exponent, p, q, the two exponents for p and q, then the coefficient) must match the
            // encoded sequence.
            byte[] exponent = reader.readBytes(readLength(reader));
            byte[] privateExponent = reader.readBytes(readLength(reader));
            byte[] p = reader.readBytes(readLength(reader));
            byte[] q = reader.readBytes(readLength(reader));
            byte[] exDP = reader.readBytes(readLength(reader));
            byte[] exDQ = reader.readBytes(readLength(reader));
            byte[] coefficient = reader.readBytes(readLength(reader));
            
            // Filling RSA Parameters
            RSACryptoServiceProvider keya = new RSACryptoServiceProvider();
            RsaKeyParameters rsaParameters = new RsaKeyParameters();

            rsaParameters.modulus = modulus;
            rsaParameters.exponent = exponent;
            rsaParameters.privateExponent = privateExponent;
            rsaParameters.p = p;
            rsaParameters.q = q;
            rsaParameters.dp = exDP;
            rsaParameters.dq = exDQ;
            rsaParameters.inverseQ = coefficient;

            keya.importParameters(rsaParameters.toParameters());

            return keya;
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }

    public static RSACryptoServiceProvider getPrivateKey(String pemPath)
    {
        if (pemPath == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // A missing path raises FileNotFoundException before any stream is opened.
        if (!FileOpener.exists(pemPath))
        {
            throw new FileNotFoundException(StringDecoder.decode(new byte[] {}));
        }

        FileStream fs = new FileStream(pemPath, 3);

        try
        {
            return loadPrivateKey(fs);
        }
        finally
        {
            if (fs != null)
            {
                // The file stream is disposed even when parsing throws or returns null.
                fs.dispose();
            }
        }
    }

    // Reads the length of a DER INTEGER and skips its leading zero bytes
    private static int readLength(BinaryReader reader)
    {
        // A tag other than INTEGER (0x02) yields length 0, so the caller reads an empty array for
        // that parameter.
        if (((byte) (reader.readByte() & 0xff)) != (byte) 0x2)
        {
            return 0;
        }

        int length = 0;
        byte byteValue = reader.readByte();
        // With 0x81 the next byte is the length, and with 0x82 the next two bytes are, high byte
        // first. Any other value is itself the short-form length.
        if (((byte) (byteValue & 0xff)) == (byte) 0x81)
        {
            length = ((reader.readByte() & 0xff));
        }
        else
        {
            if (((byte) (byteValue & 0xff)) == (byte) 0x82)
            {
                byte high = reader.readByte();
                byte below = reader.readByte();
                // Passing the low byte first to the little-endian conversion rebuilds the
                // big-endian value, so 0x01 0x01 gives 257.
                length = com.aspose.email.system.BitConverter.toInt32(new byte[] { below, high, (byte) 0x0, (byte) 0x0 }, 0);
            }
            else
            {
                length = byteValue & 0xff;
            }
        }

        // Each leading 0x00 byte is dropped from the count: 02 82 01 01 00 C3 gives 257, then 256
        // after the zero. The loop also consumes the first non-zero byte, which the seek below
        // steps back over.
        while (((byte) (reader.readByte() & 0xff)) == (byte) 0x00)
        {
            length = length - 1;
        }

        // Step back to the first non-zero byte
        reader.getBaseStream().seek(-1L, 1);
        return length;
    }
}
