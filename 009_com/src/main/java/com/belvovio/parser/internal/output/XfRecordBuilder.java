/*
 * Builds a binary style record from a CellStyle. build walks the style's flag groups (font, number
 * format, fill, alignment, borders, protection) and turns each set attribute into a small
 * byte-array property of id, size and value. It then totals their lengths, allocates the record
 * buffer, and copies in a header, the property count and the properties in order. The color and
 * border helpers build their entries in the shared buffer field, and writeColor writes there too,
 * so the record buffer must be allocated only after every property exists.
 */
package com.belvovio.parser.internal.output;

import java.util.ArrayList;
import java.util.Iterator;

class XfRecordBuilder extends BinaryRecord {

    /**
     * Properties from the latest build call, in write order; replaced on each call so entries
     * never carry over.
     */
    private ArrayList properties;

    XfRecordBuilder() {
        setRecordType(2189);
    }

    /**
     * Every property is gated by a flag test, so a style for which no tested flag holds yields
     * just the 18-byte header with a count of zero.
     */
    void build(CellStyle cellStyle, boolean setFlag, ColorContext colorContext) {
        this.properties = new ArrayList();
        // The record header takes 18 bytes; the property count is stored at offset 16.
        int i = 18;
        // Font attributes need both a font source and flag 20; each attribute below is then gated
        // by its own flag.
        if (cellStyle.getFontSource() != null && cellStyle.hasFlag(20)) {
            FontInfo font = cellStyle.getFont();
            if (cellStyle.hasFlag(3)) {
                int index = 0;
                boolean[] outFlags = {false};
                int colorIndex = font.getColorIndex(false, outFlags);
                boolean outFlag = outFlags[0];
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, colorProperty(5, font.getColor(), colorIndex, false, colorContext));
            }
            if (cellStyle.hasFlag(2) && font.getName() != null) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, stringProperty(24, font.getName()));
            }
            if (cellStyle.hasFlag(4)) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(25, font.getSize()));
            }
            if (cellStyle.hasFlag(6)) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(26, StyleConverter.toUnderlineCode(font.getUnderline())));
            }
            if (cellStyle.hasFlag(8)) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(27, font.getWeight()));
            }
            // Unlike its neighbours, the scheme entry depends only on a scheme being present, not
            // on a flag.
            if (cellStyle.getFont().getScheme() != null) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, byteProperty(37, StyleConverter.toSchemeCode(cellStyle.getFont().getScheme())));
            }
            if (cellStyle.hasFlag(5)) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(28, font.isItalic()));
            }
            if (cellStyle.hasFlag(7)) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(29, font.isStrikeout()));
            }
            if (cellStyle.hasFlag(9)) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, byteProperty(35, font.getFamily()));
            }
            if (cellStyle.hasFlag(1)) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, dwordProperty(36, font.getCharset()));
            }
        }
        if (cellStyle.hasFlag(16384)) {
            // Format string and format index are always emitted as a pair, string first.
            int formatIndex = cellStyle.getFormatIndex();
            com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, stringProperty(38, cellStyle.getFormatString()));
            com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(41, formatIndex));
        }
        if (cellStyle.hasFlag(4194304) || cellStyle.hasFlag(8388608) || cellStyle.hasFlag(16777216)) {
            // The pattern code is computed once but written as property 0 only when flag 4194304
            // is set; the two color properties do not depend on it.
            int patternCode = StyleConverter.toPatternCode(cellStyle.getPattern());
            if (cellStyle.hasFlag(4194304)) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, byteProperty(0, (byte) patternCode));
            }
            if (cellStyle.hasFlag(8388608)) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties,
                        colorProperty(1, cellStyle.foregroundColor, cellStyle.getForegroundColorIndex(), false, colorContext));
            }
            if (cellStyle.hasFlag(16777216)) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties,
                        colorProperty(2, cellStyle.backgroundColor, cellStyle.getBackgroundColorIndex(), false, colorContext));
            }
        }
        if (cellStyle.hasFlag(2097152)) {
            com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper
                    .add(this.properties, byteProperty(15, (byte) StyleConverter.toHorizontalAlignmentCode(cellStyle.getHorizontalAlignment())));
            com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper
                    .add(this.properties, byteProperty(16, (byte) StyleConverter.toVerticalAlignmentCode(cellStyle.getVerticalAlignment())));
            int rotation = cellStyle.getRotation();
            // Negative rotations are folded above 90: -45 becomes 135, while 0 to 90 pass through;
            // the byte cast keeps the low 8 bits, so 135 is stored as 0x87.
            if (rotation < 0) {
                rotation = 90 - rotation;
            }
            com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, byteProperty(17, (byte) rotation));
            com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(18, cellStyle.getIndentLevel()));
            // Only directions 1 and 2 produce property 19; any other value writes nothing.
            if (cellStyle.getTextDirection() == 1) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, byteProperty(19, (byte) 1));
            } else if (cellStyle.getTextDirection() == 2) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, byteProperty(19, (byte) 2));
            }
            com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(20, cellStyle.getWrapText()));
            com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(22, cellStyle.getShrinkToFit()));
        }
        // 16224 is the sum of the eight border flags tested below: 32, 64, 256, 512, 1024, 2048,
        // 4096 and 8192.
        if (cellStyle.hasFlag(16224) && cellStyle.getBorders() != null) {
            BorderSet borders = cellStyle.getBorders();
            BorderLine borderLine = null;
            if (cellStyle.hasFlag(1024)) {
                // Flag 1024 and border key 4 go to property 6; each following block pairs one
                // flag, one getBorder key and one property id the same way, and borderProperty
                // needs the returned line to be non-null.
                BorderLine border = borders.getBorder(4);
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, borderProperty(6, border, colorContext));
            }
            if (cellStyle.hasFlag(2048)) {
                BorderLine border = borders.getBorder(8);
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, borderProperty(7, border, colorContext));
            }
            if (cellStyle.hasFlag(256)) {
                BorderLine border = borders.getBorder(1);
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, borderProperty(8, border, colorContext));
            }
            if (cellStyle.hasFlag(512)) {
                BorderLine border = borders.getBorder(2);
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, borderProperty(9, border, colorContext));
            }
            BorderLine diagonalBorder = null;
            // Each diagonal flag adds an empty placeholder that raises the count written at offset
            // 16 but adds no bytes; if both flags are set, the border from key 16 wins because it
            // is read last, and property 10 is written once.
            if (cellStyle.hasFlag(8192)) {
                diagonalBorder = borders.getBorder(32);
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, new byte[0]);
            }
            if (cellStyle.hasFlag(4096)) {
                diagonalBorder = borders.getBorder(16);
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, new byte[0]);
            }
            if (diagonalBorder != null) {
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, borderProperty(10, diagonalBorder, colorContext));
            }
            if (cellStyle.hasFlag(64)) {
                BorderLine border = borders.getBorder(64);
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, borderProperty(11, border, colorContext));
            }
            if (cellStyle.hasFlag(32)) {
                BorderLine border = borders.getBorder(128);
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, borderProperty(12, border, colorContext));
            }
        }
        if (cellStyle.hasFlag(67108864)) {
            // Locked and hidden are written together, locked first.
            com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(43, cellStyle.isLocked()));
            com.belvovio.parser.internal.spreadsheet.format.output.system.util.collections.ListHelper.add(this.properties, property(44, cellStyle.isHidden()));
        }
        // The sum starts at the header size, so one 5-byte and one 6-byte property give a 29-byte
        // record.
        Iterator iterator = this.properties.iterator();
        while (iterator.hasNext()) {
            i += ((byte[]) iterator.next()).length;
        }
        // Allocated only after all helpers have run, because colorProperty and borderProperty
        // reassign this.buffer.
        this.buffer = new byte[i];
        // The short cast wraps totals above 32767.
        setLength(((short) i));
        // Bytes 0x8D and 0x08 are the record type 2189 set in the constructor, in little-endian
        // order.
        this.buffer[0] = -115;
        this.buffer[1] = 8;
        if (setFlag) {
            this.buffer[12] = (byte) (this.buffer[12] | 2);
        }
        this.buffer[12] = 3;
        int offset = 14;
        int countOffset = offset + 2;
        int dataOffset = countOffset + 2;
        // Only the first two bytes of the converted count are copied, so the count occupies
        // offsets 16 and 17.
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(this.properties.size()), 0, this.buffer, countOffset, 2);
        Iterator entryIterator = this.properties.iterator();
        while (entryIterator.hasNext()) {
            byte[] entry = (byte[]) entryIterator.next();
            // Properties are laid end to end from offset 18 in the order build added them, with no
            // padding between them.
            System.arraycopy(entry, 0, this.buffer, dataOffset, entry.length);
            dataOffset += entry.length;
        }
    }

    /**
     * True becomes 1 and false 0 in a 5-byte entry.
     */
    private byte[] property(int id, boolean value) {
        return byteProperty(id, (byte) (value ? 1 : 0));
    }

    /**
     * Layout: id in bytes 0-1, size 5 in byte 2, byte 3 left zero, value in byte 4; valueOffset is
     * 3, so the value lands at 3 + 1 = 4.
     */
    private byte[] byteProperty(int id, byte value) {
        byte[] entry = new byte[5];
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(id), 0, entry, 0, 2);
        int sizeOffset = 0 + 1 + 1;
        int valueOffset = sizeOffset + 1;
        entry[sizeOffset] = 5;
        entry[valueOffset + 1] = value;
        return entry;
    }

    /**
     * Layout: id in bytes 0-1, size 6 in byte 2, byte 3 zero, and the first two converted bytes of
     * the value in 4-5, so values needing more than 16 bits lose their upper part.
     */
    private byte[] property(int id, int value) {
        byte[] entry = new byte[6];
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(id), 0, entry, 0, 2);
        int sizeOffset = 0 + 1 + 1;
        int valueOffset = sizeOffset + 2;
        entry[sizeOffset] = 6;
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(value), 0, entry, valueOffset, 2);
        return entry;
    }

    /**
     * Same layout as the 6-byte form, but the size byte is 8 and the value fills four bytes at
     * offsets 4-7.
     */
    private byte[] dwordProperty(int id, int value) {
        byte[] entry = new byte[8];
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(id), 0, entry, 0, 2);
        int sizeOffset = 0 + 1 + 1;
        int valueOffset = sizeOffset + 2;
        entry[sizeOffset] = 8;
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(value), 0, entry, valueOffset, 4);
        return entry;
    }

    /**
     * Builds a 12-byte entry in a freshly allocated this.buffer: id, size 12 at byte 2, and the
     * 8-byte color at offset 4, which writeColor fills through the field; since each call
     * allocates a new array, entries already in the list are not overwritten.
     */
    private byte[] colorProperty(int id, BorderStyle color, int colorIndex, boolean useDefault, ColorContext colorContext) {
        this.buffer = new byte[12];
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(id), 0, this.buffer, 0, 2);
        int sizeOffset = 0 + 1 + 1;
        int valueOffset = sizeOffset + 2;
        this.buffer[sizeOffset] = 12;
        if (useDefault) {
            this.buffer[valueOffset] = 4;
        } else {
            writeColor(this.buffer, valueOffset, color, 64, colorContext);
        }
        return this.buffer;
    }

    /**
     * A 6-byte header (id, total length, character count) is followed by the encoded text, sized
     * at two bytes per character: for "Arial" the entry is 16 bytes, with 16 at offset 2 and 5 at
     * offset 4. The value must be non-null, and an encoding longer than two bytes per character
     * makes the copy throw IndexOutOfBoundsException.
     */
    private byte[] stringProperty(int id, String value) {
        byte[] entry = new byte[6 + (value.length() * 2)];
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(id), 0, entry, 0, 2);
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(entry.length), 0, entry, 2, 2);
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(value.length()), 0, entry, 4, 2);
        byte[] encoded = EmailAddress.getInstance().getBytes(value);
        System.arraycopy(encoded, 0, entry, 6, encoded.length);
        return entry;
    }

    /**
     * Builds a 14-byte entry in a fresh this.buffer: id, size 14, the 8-byte color at offsets 4-11
     * and the two-byte line style code at 12-13.
     */
    private byte[] borderProperty(int id, BorderLine borderLine, ColorContext colorContext) {
        this.buffer = new byte[14];
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(id), 0, this.buffer, 0, 2);
        int sizeOffset = 0 + 1 + 1;
        int valueOffset = sizeOffset + 2;
        this.buffer[sizeOffset] = 14;
        writeColor(this.buffer, valueOffset, borderLine.color, 64, colorContext);
        System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(StyleConverter.toLineStyleCode(borderLine.getLineStyle())),
                0, this.buffer, 12, 2);
        return this.buffer;
    }

    // Writes an 8-byte color value into the shared buffer at the given offset.
    void writeColor(byte[] target, int offset, BorderStyle color, int defaultIndex, ColorContext colorContext) {
        // An automatic color stores 1, then the default index (64 from every caller) in the next
        // two bytes; the remaining five bytes stay zero.
        if (color.isAutomatic()) {
            int indexOffset = offset + 1;
            this.buffer[offset] = 1;
            System.arraycopy(com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes(defaultIndex), 0, this.buffer, indexOffset, 2);
            return;
        }
        // The type byte is the mapped type shifted left one place with the low bit set: type 3
        // maps to 1, giving 3; type 1 maps to 4, giving 9.
        this.buffer[offset + 0] = (byte) (((mapColorType(color.getColorType()) & 0xff) << 1) + 1);
        this.buffer[offset + 1] = (byte) color.getIndex();
        // Tint is scaled to a signed 16-bit value: -0.5 gives -16383.5, which the int cast
        // truncates to -16383.
        System.arraycopy(
                com.belvovio.parser.internal.spreadsheet.format.output.system.util.BitConverter.getBytes((short) (int) (color.getTint() * 32767.0)), 0, this.buffer,
                offset + 2, 2);
        int rgb = color.toRgb(colorContext);
        // RGB is split into red, green and blue bytes; for 0x336699 that is 0x33, 0x66 and 0x99.
        this.buffer[offset + 4] = (byte) ((16711680 & rgb) >> 16);
        this.buffer[offset + 5] = (byte) ((65280 & rgb) >> 8);
        this.buffer[offset + 6] = (byte) (255 & rgb);
        this.buffer[offset + 7] = (byte) (this.buffer[offset + 7] | 255);
    }

    /**
     * Maps 0, 1, 2, 3 and 4 to 0, 4, 2, 1 and 3; any other value falls back to 4, the same as 1.
     */
    byte mapColorType(int i) {
        switch (i) {
            case 0:
                return (byte) 0;
            case 1:
                return (byte) 4;
            case 2:
                return (byte) 2;
            case 3:
                return (byte) 1;
            case 4:
                return (byte) 3;
            default:
                return (byte) 4;
        }
    }
}
