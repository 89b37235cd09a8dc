package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Encoder;

/*
 * Decoder for ISO-2022-KR encoding.
 * 
 *
 */
class Iso2022KrDecoder extends Encoder
{
    private CodePageTables  state              = CodePageTables.INITIAL;
    private boolean         singleByte         = true;
    byte[]                  pendingBytes       = new byte[3];
    char[]                  pendingChars       = new char[3];
    int                     pendingByteCount   = 0;
    int                     pendingCharCount   = 0;

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        return getCharCountFlush(bytes, index, count, false);
    }

    @Override
    public int getCharCountFlush(byte[] bytes, int index, int count, boolean flush)
    {
        if (bytes == null)
            throw new ArgumentNullException3("bytes");

        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index");

        if (count < 0 || count > (bytes.length - index))
            throw new ArgumentOutOfRangeException("count");

        boolean savedSingleByte = singleByte;
        byte[] savedPendingBytes = pendingBytes.clone();
        char[] savedPendingChars = pendingChars.clone();
        int savedPendingByteCount = pendingByteCount;
        int savedPendingCharCount = pendingCharCount;
        try
        {
            return decodeBytes(bytes, index, count, new char[count + 3], 0, flush);
        } finally
        {
            singleByte = savedSingleByte;
            pendingBytes = savedPendingBytes;
            pendingChars = savedPendingChars;
            pendingByteCount = savedPendingByteCount;
            pendingCharCount = savedPendingCharCount;
        }
    }

    /**
     * Convert a sequence of bytes into the equivalent character array.
     */
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount,
            char[] chars, int charIndex)
    {
        return decodeBytes(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    /**
     * Convert a sequence of bytes into the equivalent character array taking in pending bytes
     */
    @Override
    public int decodeBytes(byte[] bytes, int byteIndex, int byteCount,
            char[] chars, int charIndex, boolean flush)
    {
        if (bytes == null)
            throw new ArgumentNullException3("bytes");

        if (chars == null)
            throw new ArgumentNullException3("chars");

        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");

        if (byteCount < 0 || byteIndex + byteCount > bytes.length)
            throw new ArgumentOutOfRangeException("byteCount");

        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");

        int count = 0;
        int startCharIndex = charIndex;

        while (byteCount-- > 0)
        {
            byte currByte = bytes[byteIndex++];

            if (pendingByteCount == 3)
            {
                if (singleByte)
                {
                    if (pendingBytes[0] == 0x1B && pendingBytes[1] == 0x24 && pendingBytes[2] == 0x29
                            && currByte == 0x43)
                    {
                        pendingBytes = new byte[3];
                        pendingChars = new char[3];
                        pendingByteCount = 0;
                        pendingCharCount = 0;
                        continue;
                    }
                    chars[charIndex++] = pendingChars[0];
                    if (pendingBytes[1] == 0x1B)
                    {
                        byte[] newPendingBytes = new byte[3];
                        System.arraycopy(pendingBytes, 1, newPendingBytes, 0, pendingByteCount - 1);

                        char[] newPendingChars = new char[3];
                        System.arraycopy(pendingChars, 1, newPendingChars, 0, pendingCharCount - 1);

                        pendingBytes = newPendingBytes;
                        pendingChars = newPendingChars;
                        pendingByteCount--;
                        pendingCharCount--;
                    } else
                    {
                        if (pendingBytes[2] == 0x1B)
                        {
                            if (pendingBytes[1] == 0x0E || pendingBytes[1] == 0x0F)
                            {
                                byte[] newPendingBytes = new byte[3];
                                newPendingBytes[0] = pendingBytes[2];

                                char[] newPendingChars = new char[3];
                                newPendingChars[0] = pendingChars[1];

                                pendingBytes = newPendingBytes;
                                pendingChars = newPendingChars;
                                pendingByteCount = 1;
                                pendingCharCount = 1;
                            } else
                            {
                                chars[charIndex++] = pendingChars[1];
                                byte[] newPendingBytes = new byte[3];
                                newPendingBytes[0] = pendingBytes[2];

                                char[] newPendingChars = new char[3];
                                newPendingChars[0] = pendingChars[2];

                                pendingBytes = newPendingBytes;
                                pendingChars = newPendingChars;
                                pendingByteCount = 1;
                                pendingCharCount = 1;
                            }
                        } else
                        {
                            for (int i = 1; i < pendingCharCount; i++)
                            {
                                chars[charIndex++] = pendingChars[i];
                            }
                            pendingBytes = new byte[3];
                            pendingChars = new char[3];
                            pendingByteCount = 0;
                            pendingCharCount = 0;
                        }
                    }
                } else
                {
                    if (pendingBytes[2] == 0x0E)
                    {
                        chars[charIndex++] = pendingChars[0];
                        if (pendingBytes[1] == 0x1B)
                        {
                            byte[] newPendingBytes = new byte[3];
                            newPendingBytes[0] = pendingBytes[1];
                            newPendingBytes[1] = pendingBytes[2];

                            char[] newPendingChars = new char[3];
                            newPendingChars[0] = pendingChars[1];

                            pendingBytes = newPendingBytes;
                            pendingChars = newPendingChars;
                            pendingByteCount = 2;
                            pendingCharCount = 1;
                        } else
                        {
                            for (int i = 1; i < pendingCharCount; i++)
                            {
                                chars[charIndex++] = pendingChars[i];
                            }
                            pendingBytes = new byte[3];
                            pendingChars = new char[3];
                            pendingByteCount = 0;
                            pendingCharCount = 0;
                        }
                    } else if (pendingBytes[1] == 0x0E)
                    {
                        chars[charIndex++] = pendingChars[0];
                        if (pendingBytes[2] == 0x09 || pendingBytes[2] == 0x0A || pendingBytes[2] == 0x20)
                        {
                            chars[charIndex++] = decodeSingleByte(pendingBytes[2]);
                            pendingBytes = new byte[3];
                            pendingChars = new char[3];
                            pendingByteCount = 0;
                            pendingCharCount = 0;
                        } else
                        {
                            if (currByte == 0x1B)
                            {
                                if (pendingBytes[2] == 0x1B)
                                {
                                    pendingCharCount = 0;
                                    pendingChars = new char[3];
                                    pendingChars[pendingCharCount++] = '\u001B';
                                    pendingChars[pendingCharCount++] = '?';
                                    pendingBytes = new byte[3];
                                    pendingByteCount = 0;
                                    pendingBytes[pendingByteCount++] = 0x1B;
                                    pendingBytes[pendingByteCount++] = 0x1B;
                                    continue;
                                }
                                chars[charIndex++] = decodeSingleByte(pendingBytes[2]);
                                pendingBytes = new byte[3];
                                pendingChars = new char[3];
                                pendingByteCount = 0;
                                pendingCharCount = 0;
                            } else
                            {
                                if (pendingBytes[2] == 0x1B)
                                {
                                    pendingBytes = new byte[3];
                                    pendingChars = new char[3];
                                    pendingByteCount = 0;
                                    pendingCharCount = 0;
                                    pendingBytes[pendingByteCount++] = 0x1B;
                                    pendingChars[pendingCharCount++] = '?';
                                } else
                                {
                                    chars[charIndex++] = decodeDoubleByte(pendingBytes[2], currByte);
                                    pendingBytes = new byte[3];
                                    pendingChars = new char[3];
                                    pendingByteCount = 0;
                                    pendingCharCount = 0;
                                    continue;
                                }
                            }
                        }
                    } else if (currByte == 0x1B)
                    {
                        chars[charIndex++] = pendingChars[0];
                        if (pendingBytes[2] == 0x09 || pendingBytes[2] == 0x0A || pendingBytes[2] == 0x20)
                        {
                            chars[charIndex++] = decodeSingleByte(pendingBytes[2]);
                        } else
                        {
                            chars[charIndex++] = '?';
                        }
                        pendingBytes = new byte[3];
                        pendingChars = new char[3];
                        pendingByteCount = 0;
                        pendingCharCount = 0;
                    } else
                    {
                        chars[charIndex++] = pendingChars[0];
                        if (pendingBytes[1] == 0x1B)
                        {
                            byte[] newPendingBytes = new byte[3];
                            System.arraycopy(pendingBytes, 1, newPendingBytes, 0, pendingByteCount - 1);

                            char[] newPendingChars = new char[3];
                            System.arraycopy(pendingChars, 1, newPendingChars, 0, pendingCharCount - 1);

                            pendingBytes = newPendingBytes;
                            pendingChars = newPendingChars;
                            pendingByteCount--;
                            pendingCharCount--;
                        } else if (pendingBytes[2] == 0x09 || pendingBytes[2] == 0x0A || pendingBytes[2] == 0x20)
                        {
                            chars[charIndex++] = decodeSingleByte(pendingBytes[2]);
                            pendingBytes = new byte[3];
                            pendingChars = new char[3];
                            pendingByteCount = 0;
                            pendingCharCount = 0;
                        } else
                        {
                            pendingBytes = new byte[] { pendingBytes[2], 0x00, 0x00 };
                            pendingChars = new char[] { pendingChars[1], '\u0000', '\u0000' };
                            pendingByteCount = 1;
                            pendingCharCount = 1;
                        }
                    }
                }
            }
            if (pendingByteCount == 2)
            {
                if (singleByte)
                {
                    if (currByte != 0x0E && currByte != 0x0F)
                    {
                        pendingBytes[pendingByteCount++] = currByte;
                        pendingChars[pendingCharCount++] = decodeSingleByte(currByte);
                        continue;
                    }

                    pendingBytes[pendingByteCount++] = currByte;
                } else
                {
                    if (pendingBytes[pendingByteCount - 1] == 0x1B)
                    {
                        byte leadByte = pendingBytes[pendingByteCount - 1];

                        if (currByte == 0x1B)
                        {
                            pendingChars[pendingCharCount - 1] = '\u001B';
                            pendingChars[pendingCharCount++] = '?';
                        } else
                        {
                            pendingChars[pendingCharCount - 1] = decodeDoubleByte(leadByte, currByte);
                        }
                        pendingBytes[pendingByteCount++] = currByte;
                    } else
                    {
                        if (currByte == 0x1B)
                        {
                            pendingChars[pendingCharCount++] = '?';
                        } else
                        {
                            if (currByte == 0x09 || currByte == 0x0A || currByte == 0x20)
                                pendingChars[pendingCharCount++] = decodeSingleByte(currByte);
                            else if (currByte != 0x0E && currByte != 0x0F)
                                pendingChars[pendingCharCount++] = '?';
                        }
                        pendingBytes[pendingByteCount++] = currByte;
                    }
                }

            }

            if (pendingByteCount == 1)
            {
                if (singleByte)
                {
                    if (pendingBytes[0] == 0x1B)
                    {
                        if (currByte == 0x0E || currByte == 0x0F)
                        { /* nothing to do */
                        } else
                        {
                            pendingChars[pendingCharCount++] = decodeSingleByte(currByte);
                        }
                        pendingBytes[pendingByteCount++] = currByte;
                    }
                } else
                {
                    if (pendingBytes[0] == 0x1B)
                    {
                        if (currByte == 0x1B)
                        {
                            pendingChars[pendingCharCount - 1] = '\u001B';
                            pendingChars[pendingCharCount++] = '?';
                            pendingBytes[pendingByteCount++] = currByte;
                            continue;
                        } else
                        {
                            byte leadByte = pendingBytes[pendingByteCount - 1];
                            pendingChars[pendingCharCount - 1] = decodeDoubleByte(leadByte, currByte);
                            pendingBytes[pendingByteCount++] = currByte;
                            continue;
                        }

                    } else
                    {
                        chars[charIndex++] = decodeDoubleByte(pendingBytes[0], currByte);
                        pendingBytes = new byte[3];
                        pendingByteCount = 0;
                        pendingCharCount = 0;
                        pendingChars = new char[3];
                        continue;
                    }
                }

            }

            if (currByte == 0x0E)
            {
                singleByte = false;
                continue;
            }
            if (currByte == 0x0F)
            {
                singleByte = true;
                continue;
            }

            if (pendingByteCount == 0)
            {
                if (currByte == 0x1B)
                {
                    pendingBytes[pendingByteCount++] = currByte;
                    if (singleByte)
                        pendingChars[pendingCharCount++] = decodeSingleByte(currByte);
                    else
                        pendingChars[pendingCharCount++] = '?';
                } else if (singleByte)
                {
                    chars[charIndex++] = decodeSingleByte(currByte);
                } else if (currByte == 0x09 || currByte == 0x0A || currByte == 0x20)
                {
                    chars[charIndex++] = decodeSingleByte(currByte);
                } else
                {
                    // lead byte of a double-byte character
                    pendingBytes[pendingByteCount++] = currByte;
                    pendingChars[pendingCharCount++] = '?';
                }
            }
        }

        if (flush)
        {
            for (int k = 0; k < pendingCharCount; k++)
                chars[charIndex++] = pendingChars[k];

            reset();
        }
        return charIndex - startCharIndex;
    }

    private char decodeSingleByte(byte b)
    {
        if ((b & 0xFF) < 128)
        {
            return (char) (b & 0xFF);
        }

        return '?';
    }

    private char decodeDoubleByte(byte byte1, byte byte2)
    {
        return (char) state.doubleByteTable[((byte1 & 0xFF) << 8) | (byte2 & 0xFF)];
    }

    @Override
    public void reset()
    {
        pendingBytes = new byte[3];
        pendingByteCount = 0;
        pendingCharCount = 0;
        singleByte = true;
        pendingChars = new char[3];

        super.reset();
    }
}
