/*
 * Holds an extended font description: a FontPaint followed by a 64-char full name, a 32-char style
 * name, six 32-bit slots and a 10-byte panose array. read and write walk this layout in the same
 * order, and getSize gives its fixed length of 318 bytes. The FontPaint constructor copies that
 * description's face name as the full name, leaves the style name empty and sets the panose bytes
 * to zero.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.util.Arrays;

final class Header
{
    private static final int STYLE_NAME_LENGTH = 32;

    private static final int FULL_NAME_LENGTH = 64;

    FontPaint fontPaint;

    String fullName;

    String styleName;

    int weight;

    int italic;

    int charSet;

    int pitchAndFamily;

    int quality;

    byte[] panose;

    public Header()
    {
    }

    /**
     * weight, italic, charSet, pitchAndFamily and quality stay 0 here; they are not copied from
     * src.
     */
    public Header(FontPaint src)
    {
        fontPaint = new FontPaint(src);
        panose = new byte[10];
        fullName = src.faceName;
        styleName = "";
    }

    int read(byte[] data, int offset)
    {
        int start = offset;

        fontPaint = new FontPaint();
        // The nested FontPaint returns the number of bytes it read (92), and that count moves
        // offset to the name fields.
        offset += fontPaint.read(data, offset);

        char[] temp = new char[FULL_NAME_LENGTH];
        for (int i = 0; i < FULL_NAME_LENGTH; ++i, offset += 2)
        {
            // Each name char is built high byte first, so the bytes 0x00 and 0x41 give 'A'.
            temp[i] = (char)((BinaryUtil.readUnsignedByte(data, offset) << 8) + BinaryUtil.readUnsignedByte(data, offset + 1));
        }
        // The full name is trimmed at the first NUL, although the loop has already consumed all
        // 128 bytes.
        int length = 0;
        while (length < FULL_NAME_LENGTH)
        {
            if (temp[length] == 0)
            {
                break;
            }
            ++length;
        }
        if (length < FULL_NAME_LENGTH)
        {
            char[] shrinked = new char[length];
            for (int i = 0; i < length; ++i)
            {
                shrinked[i] = temp[i];
            }
            temp = shrinked;
        }
        fullName = new String(temp);

        temp = new char[STYLE_NAME_LENGTH];
        for (int i = 0; i < STYLE_NAME_LENGTH; ++i, offset += 2)
        {
            temp[i] = (char)((BinaryUtil.readUnsignedByte(data, offset) << 8) + BinaryUtil.readUnsignedByte(data, offset + 1));
        }
        length = 0;
        while (length < STYLE_NAME_LENGTH)
        {
            if (temp[length] == 0)
            {
                break;
            }
            ++length;
        }
        if (length < STYLE_NAME_LENGTH)
        {
            char[] shrinked = new char[length];
            for (int i = 0; i < length; ++i)
            {
                shrinked[i] = temp[i];
            }
            temp = shrinked;
        }
        styleName = new String(temp);

        weight = BinaryUtil.readInt(data, offset);
        offset += 4;
        italic = BinaryUtil.readInt(data, offset);
        offset += 4;
        charSet = BinaryUtil.readInt(data, offset);
        // also skips the reserved field that follows
        offset += 8;
        pitchAndFamily = BinaryUtil.readInt(data, offset);
        offset += 4;
        quality = BinaryUtil.readInt(data, offset);
        offset += 4;

        // The 10 panose bytes are copied one by one, which ends the record at 92 + 128 + 64 + 24 +
        // 10 = 318 bytes.
        panose = new byte[10];
        for (int i = 0; i < 10; ++i)
        {
            panose[i] = data[offset++];
        }

        return offset - start;
    }

    int getSize()
    {
        // 92 + 64 + 128 + 8 + 16 + 10 = 318, which matches the bytes that read consumes and write
        // produces.
        return fontPaint.getSize() + STYLE_NAME_LENGTH * 2
            + FULL_NAME_LENGTH * 2 + 8 + 16 + 10;
    }

    /**
     * fontPaint, fullName, styleName and panose must already be set, either by read or by the
     * FontPaint constructor; the no-argument constructor leaves them null.
     */
    int write(byte[] data, int offset)
    {
        offset = fontPaint.write(data, offset);

        // Full names over 64 chars are truncated, and shorter ones are zero-padded, so this field
        // is always 128 bytes.
        int fullNameLength = fullName.length() < FULL_NAME_LENGTH
            ? fullName.length()
            : FULL_NAME_LENGTH;
        for (int i = 0; i < fullNameLength; ++i)
        {
            BinaryUtil.writeChar(data, offset, fullName.charAt(i));
            offset += 2;
        }
        if (fullNameLength < FULL_NAME_LENGTH)
        {
            Arrays.fill(data, offset, offset + (FULL_NAME_LENGTH - fullNameLength)
                * 2, (byte)0);
        }
        offset += (FULL_NAME_LENGTH - fullNameLength) * 2;

        // The style name follows the same rule with 32 slots, so this field is always 64 bytes.
        int styleNameLength = styleName.length() < STYLE_NAME_LENGTH
            ? styleName.length()
            : STYLE_NAME_LENGTH;
        for (int i = 0; i < styleNameLength; ++i)
        {
            BinaryUtil.writeChar(data, offset, styleName.charAt(i));
            offset += 2;
        }
        if (styleNameLength < STYLE_NAME_LENGTH)
        {
            Arrays.fill(data, offset, offset + (STYLE_NAME_LENGTH - styleNameLength)
                * 2, (byte)0);
        }
        offset += (STYLE_NAME_LENGTH - styleNameLength) * 2;

        BinaryUtil.writeInt(data, offset, weight);
        offset += 4;
        BinaryUtil.writeInt(data, offset, italic);
        offset += 4;
        BinaryUtil.writeInt(data, offset, charSet);
        offset += 4;
        // reserved field
        BinaryUtil.writeInt(data, offset, 0);
        offset += 4;
        BinaryUtil.writeInt(data, offset, pitchAndFamily);
        offset += 4;
        BinaryUtil.writeInt(data, offset, quality);
        offset += 4;

        // panose must hold at least 10 bytes; exactly 10 are written.
        System.arraycopy(panose, 0, data, offset, 10);
        offset += 10;

        return offset;
    }
}
