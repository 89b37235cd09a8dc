/*
 * Holds a logical font description and converts it to and from two byte layouts. The wide layout
 * has 32-bit metrics and a 32-char, two-bytes-per-char face name; the compact layout has 16-bit
 * metrics and a 32-byte, one-byte-per-char name. read/write and readCompact/writeCompact each walk
 * the fields in the same order, and getSize and getCompactSize give the fixed lengths callers
 * reserve. A compact name that contains a byte with the high bit set is kept as raw bytes in
 * faceNameBytes instead of faceName, and writeCompact uses those bytes when they are present.
 * equals and hashCode cover every field.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Font;
import java.util.Arrays;

class FontPaint
{
    /**
     * Number of name slots in both layouts: 32 chars (64 bytes) in the wide form and 32 bytes in
     * the compact form.
     */
    protected static final int FACE_NAME_LENGTH = 32;

    int height;

    int width;

    int escapement;

    int orientation;

    int weight;

    byte italic;

    byte underline;

    byte strikeOut;

    byte charSet;

    byte outPrecision;

    byte clipPrecision;

    byte quality;

    byte pitchAndFamily;

    String faceName;

    /**
     * Set by readCompact only when the name held a negative byte; in that case readCompact does
     * not assign faceName.
     */
    byte[] faceNameBytes;

    FontPaint()
    {
    }

    /**
     * Copies every field. The faceNameBytes array reference is shared with the source, not
     * duplicated.
     */
    FontPaint(FontPaint src)
    {
        this.height = src.height;
        this.width = src.width;
        this.escapement = src.escapement;
        this.orientation = src.orientation;
        this.weight = src.weight;
        this.italic = src.italic;
        this.underline = src.underline;
        this.strikeOut = src.strikeOut;
        this.charSet = src.charSet;
        this.outPrecision = src.outPrecision;
        this.clipPrecision = src.clipPrecision;
        this.quality = src.quality;
        this.pitchAndFamily = src.pitchAndFamily;
        this.faceName = src.faceName;
        this.faceNameBytes = src.faceNameBytes;
    }

    FontPaint(Font font)
    {
        // The font size is stored negated, so a 12-point font gives -12.
        this.height = -font.getSize();
        this.width = 0;
        this.escapement = 0;
        this.orientation = 0;
        // Bold maps to weight 700; any other style gives 0.
        this.weight = (font.getStyle() & Font.BOLD) != 0 ? 700 : 0;
        this.italic = (byte)(
            (font.getStyle() & Font.ITALIC) != 0 ? 1 : 0);
        this.underline = 0;
        this.strikeOut = 0;
        this.charSet = 0;
        this.outPrecision = 0;
        this.clipPrecision = 0;
        this.quality = 0;
        this.pitchAndFamily = 0;
        // The family name of the Font is used as the face name.
        this.faceName = font.getFamily();
        this.faceNameBytes = null;
    }

    int read(byte[] data, int offset)
    {
        int start = offset;

        height = BinaryUtil.readInt(data, offset);
        offset += 4;
        width = BinaryUtil.readInt(data, offset);
        offset += 4;
        escapement = BinaryUtil.readInt(data, offset);
        offset += 4;
        orientation = BinaryUtil.readInt(data, offset);
        offset += 4;
        weight = BinaryUtil.readInt(data, offset);
        offset += 4;
        italic = data[offset++];
        underline = data[offset++];
        strikeOut = data[offset++];
        charSet = data[offset++];
        outPrecision = data[offset++];
        clipPrecision = data[offset++];
        quality = data[offset++];
        pitchAndFamily = data[offset++];

        // The whole name area is always read, so offset ends 64 bytes after the flag bytes even
        // when the name is short.
        char[] temp = new char[FACE_NAME_LENGTH];
        for (int i = 0; i < FACE_NAME_LENGTH; ++i, offset += 2)
        {
            temp[i] = BinaryUtil.readChar(data, offset);
        }
        // The name is trimmed at the first NUL. A name that fills all 32 slots is kept with no
        // terminator.
        int length = 0;
        while (length < FACE_NAME_LENGTH)
        {
            if (temp[length] == 0)
            {
                break;
            }
            ++length;
        }
        if (length < FACE_NAME_LENGTH)
        {
            char[] shrinked = new char[length];
            for (int i = 0; i < length; ++i)
            {
                shrinked[i] = temp[i];
            }
            temp = shrinked;
        }
        faceName = new String(temp);

        // Returns 92 on every call: 20 bytes of ints, 8 flag bytes and 64 name bytes.
        return offset - start;
    }

    int getSize()
    {
        // 28 bytes of metrics and flags plus 64 name bytes gives 92, which matches what read
        // consumes and write produces.
        return 28 + FACE_NAME_LENGTH * 2;
    }

    int write(byte[] data, int offset)
    {
        BinaryUtil.writeInt(data, offset, height);
        offset += 4;
        BinaryUtil.writeInt(data, offset, width);
        offset += 4;
        BinaryUtil.writeInt(data, offset, escapement);
        offset += 4;
        BinaryUtil.writeInt(data, offset, orientation);
        offset += 4;
        BinaryUtil.writeInt(data, offset, weight);
        offset += 4;
        data[offset++] = italic;
        data[offset++] = underline;
        data[offset++] = strikeOut;
        data[offset++] = charSet;
        data[offset++] = outPrecision;
        data[offset++] = clipPrecision;
        data[offset++] = quality;
        data[offset++] = pitchAndFamily;

        // Names longer than 32 chars are truncated, and shorter ones are zero-padded, so exactly
        // 64 name bytes are always written.
        int len = faceName.length() < FACE_NAME_LENGTH ? faceName.length()
            : FACE_NAME_LENGTH;
        for (int i = 0; i < len; ++i, offset += 2)
        {
            BinaryUtil.writeChar(data, offset, faceName.charAt(i));
        }
        if (len < FACE_NAME_LENGTH)
        {
            Arrays.fill(data, offset, offset + 2 * (FACE_NAME_LENGTH - len),
                (byte)0);
        }
        offset += 2 * (FACE_NAME_LENGTH - len);

        return offset;
    }

    int readCompact(byte[] data, int offset)
    {
        int start = offset;

        // In the compact layout each metric is a 16-bit value, widened to int on read.
        height = BinaryUtil.readShort(data, offset);
        offset += 2;
        width = BinaryUtil.readShort(data, offset);
        offset += 2;
        escapement = BinaryUtil.readShort(data, offset);
        // the stored orientation is skipped; it takes the escapement value
        offset += 4;
        orientation = escapement;
        weight = BinaryUtil.readShort(data, offset);
        offset += 2;
        italic = data[offset++];
        underline = data[offset++];
        strikeOut = data[offset++];
        charSet = data[offset++];
        outPrecision = data[offset++];
        clipPrecision = data[offset++];
        quality = data[offset++];
        pitchAndFamily = data[offset++];

        // Bytes are copied until a NUL, a negative byte or 32 bytes. On a NUL, offset moves past
        // it; on a negative byte, offset stays on that byte.
        char[] temp = new char[FACE_NAME_LENGTH];
        int pos = offset;
        for (int i = 0; i < FACE_NAME_LENGTH; ++i)
        {
            if (data[offset] < 0) // non-ASCII byte
            {
                temp = null;
                break;
            }
            temp[i] = (char)data[offset++];
            if (temp[i] == '\0')
            {
                break;
            }
        }
        if (temp != null) // plain ASCII name
        {
            int length = 0;
            while (length < FACE_NAME_LENGTH)
            {
                if (temp[length] == 0)
                {
                    break;
                }
                ++length;
            }
            if (length < FACE_NAME_LENGTH)
            {
                char[] shrinked = new char[length];
                for (int i = 0; i < length; ++i)
                {
                    shrinked[i] = temp[i];
                }
                temp = shrinked;
            }
            faceName = new String(temp);
        }
        else
        {
            // keep the raw bytes of the name
            int len = 0;
            // Rescans from the start of the name up to the first NUL or 32 bytes, so 5 name bytes
            // followed by a NUL give a 5-byte array.
            while (len < FACE_NAME_LENGTH)
            {
                if (data[pos + len] == 0)
                {
                    break;
                }
                ++len;
            }
            faceNameBytes = new byte[len];
            for (int i = 0; i < faceNameBytes.length; ++i)
            {
                faceNameBytes[i] = data[pos + i];
            }
        }

        // The result counts only the bytes consumed by the scan. For "Arial" followed by a NUL it
        // is 18 + 6 = 24, not the 50 of getCompactSize.
        return offset - start;
    }

    int getCompactSize()
    {
        // 18 bytes of metrics and flags plus 32 name bytes gives 50; writeCompact always advances
        // offset by this amount.
        return 18 + FACE_NAME_LENGTH;
    }

    int writeCompact(byte[] data, int offset)
    {
        // Values are narrowed to 16 bits, so a value outside the short range wraps.
        BinaryUtil.writeShort(data, offset, (short)height);
        offset += 2;
        BinaryUtil.writeShort(data, offset, (short)width);
        offset += 2;
        BinaryUtil.writeShort(data, offset, (short)escapement);
        offset += 2;
        BinaryUtil.writeShort(data, offset, (short)orientation);
        offset += 2;
        BinaryUtil.writeShort(data, offset, (short)weight);
        offset += 2;
        data[offset++] = italic;
        data[offset++] = underline;
        data[offset++] = strikeOut;
        data[offset++] = charSet;
        data[offset++] = outPrecision;
        data[offset++] = clipPrecision;
        data[offset++] = quality;
        data[offset++] = pitchAndFamily;

        // Raw bytes take precedence over faceName and are copied as they are, with no terminator
        // added.
        if (faceNameBytes != null)
        {
            System.arraycopy(faceNameBytes, 0, data, offset,
                faceNameBytes.length);
        }
        else
        {
            int len = 0;
            while (len < faceName.length() && len < FACE_NAME_LENGTH)
            {
                // Each char is cast to a byte, which keeps only its low 8 bits. When fewer than 32
                // chars were written, a single NUL follows them.
                data[offset + len] = (byte)faceName.charAt(len);
                ++len;
            }
            if (len < FACE_NAME_LENGTH)
            {
                data[offset + len++] = 0;
            }
        }
        // Offset advances by the full 32 bytes, whatever number of name bytes were written.
        offset += FACE_NAME_LENGTH;

        return offset;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Subclass instances also pass this check and can compare equal to a FontPaint.
        if (obj == null || !(obj instanceof FontPaint))
        {
            return false;
        }

        FontPaint font = (FontPaint)obj;

        if (this.height != font.height || this.width != font.width
            || this.escapement != font.escapement
            || this.orientation != font.orientation
            || this.weight != font.weight || this.italic != font.italic
            || this.underline != font.underline
            || this.strikeOut != font.strikeOut
            || this.charSet != font.charSet
            || this.outPrecision != font.outPrecision
            || this.clipPrecision != font.clipPrecision
            || this.quality != font.quality
            || this.pitchAndFamily != font.pitchAndFamily)
        {
            return false;
        }

        // The reference check comes first, so two null names count as equal.
        if (this.faceName != font.faceName)
        {
            if (this.faceName == null || font.faceName == null
                || !this.faceName.equals(font.faceName))
            {
                return false;
            }
        }

        // When the references differ, the arrays are compared by length and then element by
        // element.
        if (this.faceNameBytes != font.faceNameBytes)
        {
            if ((this.faceNameBytes != null && font.faceNameBytes == null)
                || (this.faceNameBytes == null))
            {
                return false;
            }
            if (this.faceNameBytes.length != font.faceNameBytes.length)
            {
                return false;
            }
            for (int i = 0; i < this.faceNameBytes.length; ++i)
            {
                if (this.faceNameBytes[i] != font.faceNameBytes[i])
                {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Each field is mixed in with its own multiplier. faceName and faceNameBytes contribute
        // only when non-null, which matches equals treating two nulls as equal.
        int hash = height;
        hash = hash * 11 + width;
        hash = hash * 13 + escapement;
        hash = hash * 17 + orientation;
        hash = hash * 19 + weight;
        hash = hash * 23 + italic;
        hash = hash * 29 + underline;
        hash = hash * 31 + strikeOut;
        hash = hash * 39 + charSet;
        hash = hash * 41 + outPrecision;
        hash = hash * 43 + clipPrecision;
        hash = hash * 53 + quality;
        hash = hash * 11 + pitchAndFamily;
        if (faceName != null)
        {
            hash = hash * 11 + faceName.hashCode();
        }
        if (faceNameBytes != null)
        {
            for (int i = 0; i < faceNameBytes.length; ++i)
            {
                hash = hash * 31 + faceNameBytes[i];
            }

        }
        return hash;
    }
}
