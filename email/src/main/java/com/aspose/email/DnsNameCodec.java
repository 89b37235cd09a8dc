package com.aspose.email;

import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class DnsNameCodec
{
    static String formatHexWords(byte[] data)
    {
        String[] output = new String[ConvertHelper.toInt32(Double.valueOf(MathUtils.ceiling(((double)data.length / 2))))];

        ByteReader reader = new ByteReader(new MemoryStream(data));
        boolean odd_number = (data.length % 2 > 0);
        int p = 0;
        while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
        {
            byte b1 = (byte)0;
            if (odd_number == true)
            {
                odd_number = false;
            }
            else
            {
                b1 = reader.readByte();
            }

            byte b2 = reader.readByte();

            int word = (((b1 << 8) & 0xFFFF) | (b2 & 0xFF)) & 0xFFFF;

            output[p++] = ConvertHelper.toString(word, 16);
        }

        return StringHelper.join(".", output);
    }

    static class DnsNameDelegate
    {
        static String readName(byte[] output, int[] length, int[] position)
        {
            return DnsNameCodec.readName(output, length, position);
        }
    }

    static void writeShortAt(byte[] output, int[] position, int value)
    {
        try
        {
            output[position[0]++] = (byte)(((value & 0xFFFF) >> 8) & 0xFF);
            output[position[0]++] = (byte)((value & 0xFFFF) & 0xFF);
        }
        catch (RuntimeException e)
        {
            throw new AsposeException(zbmn.a(new byte[]{}));
        }
    }

    static byte[] encodeDomainName(String name)
    {
        int count = name.length();
        byte[] data = new byte[count + 1];
        ArrayWriter writer = new ArrayWriter(new MemoryStream(data));
        try
        {
            writer.write((byte)name.length());
            writer.write(TextEncoding.getDefault().getBytes(name));
        }
        finally
        {
            if (writer != null)
            {
                writer.dispose();
            }
        }
        return data;
    }


    private static String readCompressedName(byte[] data, int[] length, int[] position)
    {
        ByteReader reader = new ByteReader(new MemoryStream(data, length[0], position[0]));
        int offset;

        try
        {
            offset = readUnsignedShort(reader);
            offset  &= ~(3 << 14);
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }

        // a compression pointer refers to a prior occurrence of the name
        if (offset < 0 || offset >= length[0])
        {
            throw new AsposeException();
        }

        length[0] += 2;
        position[0] -= 2;

        int compressed_end = length[0] + position[0] - offset;

        // read the rest of the name from the referenced offset
        return readName(data, new int[] { offset }, new int[] { compressed_end });
    }

    private static String readLabel(byte[] data, int[] length, int[] position)
    {
        ByteReader reader = new ByteReader(new MemoryStream(data, length[0], position[0]));
        int last = 0;
        int next = 0;

        try
        {
            last = reader.readByte() & 0xFF;
            length[0]++;
            position[0]--;

            if (last == 0)
            {
                // the ZERO octet ends the name
                return null;
            }

            next = last;
            length[0] += next;
            position[0] -= next;
            return TextEncoding.getDefault().getString(reader.readBytes(next));
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }


    static String readName(byte[] data, int[] length, int[] position)
    {
        ByteReader reader = new ByteReader(new MemoryStream(data, length[0], position[0]));
        String names_0;
        try
        {
            MessageBuilder builder = new MessageBuilder();
            do
            {
                // check if we have a compressed data
                boolean compressed = (data[length[0]] & 0xFF & (3 << 6)) != 0;

                // extract the compressed part of the domain name for
                // later lookup
                String len = null;
                if (compressed)
                {
                    len = readCompressedName(data, length, position);
                }
                else
                {
                    len = readLabel(data, length, position);
                }

                if (len != null)
                {
                    if (builder.getLength() != 0)
                    {
                        builder.append('.');
                    }

                    builder.append(len);

                }
                else
                {
                    // end of the name
                    break;
                }

                // the compressed part completes the name
                if (compressed)
                {
                    break;
                }
            }
            while (true);

            names_0 = builder.toString();


            return names_0;
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }

    static void writeShortToStream(ArrayWriter writer, int value)
    {
        writer.write((byte)(((value & 0xFFFF) >> 8) & 0xFF));
        writer.write((byte)((value & 0xFFFF) & 0xFF));
    }

    static int readUnsignedShort(ByteReader reader)
    {
        int value_b1 = ((reader.readByte() & 0xFF) << 8);
        int value_b2 = (reader.readByte() & 0xFF);
        int value = (value_b1 + value_b2);
        return value & 0xFFFF;
    }

    static int readShort(byte[] data, int[] length, int[] position)
    {
        ByteReader reader = new ByteReader(new MemoryStream(data, length[0], position[0]));
        try
        {
            int value = readUnsignedShort(reader);

            length[0] += 2;
            position[0] -= 2;

            return value;
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }

    static long readUInt32(ByteReader reader)
    {
        int value = (((reader.readByte() & 0xFF) << 24)
            + ((reader.readByte() & 0xFF) << 16)
            + ((reader.readByte() & 0xFF) << 8)
            + (reader.readByte() & 0xFF));

        return ((long)value & 0xFFFFFFFFL);

    }

    static long readUInt32At(byte[] data, int[] length, int[] position)
    {
        ByteReader reader = new ByteReader(new MemoryStream(data, length[0], position[0]));
        try
        {
            long value = readUInt32(reader);
            length[0] += 4;
            position[0] -= 4;
            return value;
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }

    static String readDomainName(byte[] data, int[] length, int[] position)
    {
        MessageBuilder builder = new MessageBuilder(255);

        while ((data[length[0]] & 0xFF) != 0)
        {
            if (((data[length[0]] & 0xFF) & (3 << 6)) == (3 << 6))
            {
                // process DNS compression:
                // the pointer takes 2 bytes, the rest of the name
                // is read recursively from the pointed offset
                int pointerStart = length[0];
                int ptr_b1 = data[length[0]++] & 0xFF;
                // just get the 6 lower bits of the higher byte
                ptr_b1 &= ((1 << 6) - 1);
                int ptr_b2 = data[length[0]++] & 0xFF;
                int ptr = (ptr_b1 << 8) | ptr_b2;
                // a compression pointer refers to a prior occurrence of the name
                if (ptr >= pointerStart)
                {
                    throw new AsposeException();
                }
                position[0] -= 2;
                int[] ind = new int[] { ptr };
                builder.append(readDomainName(data, ind, position));
                int dummy = ind[0];
                return builder.toString();
            }

            // just get the 6 lower bits of the first byte (length octet)
            int len = data[length[0]] & 0xFF;
            len &= 0x3F;

            // just skip the read octet for the length
            length[0]++;
            position[0]--;

            // copy the actual label into our buffer
            builder.append(TextEncoding.getDefault().getString(data, length[0], len));
            length[0] += len;
            position[0] -= len;

            if ((data[length[0]] & 0xFF) != 0)
            {
                builder.append('.');
            }
        } // end while

        // skip the terminating Zero octet
        if ((data[length[0]] & 0xFF) == 0)
        {
            length[0]++;
            position[0]--;
        }

        return builder.toString();
    }

    static String readCharString(byte[] data, int[] length)
    {
        String names_0 = "";
        try
        {
            int length_b = data[length[0]++] & 0xFF;
            String value = TextEncoding.getDefault().getString(data, length[0], length_b);
            length[0] += length_b;
            return value;
        }
        catch (RuntimeException e)
        {
            throw new AsposeException();
        }
    }
}
