package com.aspose.slides.font.subset;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.ms.convert.text.TextBuilder;

/**
 * Parses CFF DICTs.
 */
public class CffDictParser {


    /**
     * The data.
     */
    private final byte[] data;

    /**
     * The current position.
     */
    private int position;

    /**
     * DICT operators as keys and sequences of operands as values.
     */
    private final Hashtable topDict;


    /**
     * A list to record operands preceding an operator.
     */
    private List<Double> operands = new List<>();

    /**
     * <p>Decimal point</p>
     * <p>a decimal point "."</p>
     */
    private static final short DECIMAL = 10;

    /**
     * Exponent.
     */
    private static final short EXPONENT = 11;

    /**
     * Negative exponent.
     */
    private static final short EXPONENT_NEG = 12;

    /**
     * Reserved.
     */
    private static final short RESERVED = 13;

    /**
     * Minus.
     */
    private static final short MINUS = 14;

    /**
     * End of number.
     */
    private static final short END = 15;


    public CffDictParser(byte[] data) {
        this.data = data;
        this.topDict = new Hashtable();
    }


    /**
     * Parses the ToP DICT.
     *
     * @return Operators and their corresponding sequences
     * of operands.
     */
    public Hashtable parseTopDict() {
        // The whole buffer is one DICT. An entry cut off at the end makes readByte index past the
        // array and throw.
        while (this.position < ArrayUtil2.wrap(this.data).length()) {
            readEntry();
        }

        return this.topDict;
    }


    /**
     * Reads the next operator or operand at the current position.
     */
    private void readEntry() {
        byte[] buf = new byte[5];

        buf[0] = readByte();

        if ((buf[0] & 0xFF) >= 0 && (buf[0] & 0xFF) <= 21) {
            /*
             * An operator: it is stored together with the operands read before it.
             */

            if (buf[0] == 12) {
                /*
                 * Two-byte operators are stored as 1200 plus the value of the second byte.
                 */
                this.topDict.addItem(1200 + (readByte() & 0xFF), this.operands);
            } else {
                // The operands gathered so far are stored under the operator.
                this.topDict.addItem( buf[0] & 0xFF, this.operands);
            }
            // A fresh list is used so the stored operand list is not changed by later entries.
            this.operands = new List<>();
        } else if (buf[0] == 30) {
            /*
             * Byte 30 starts a real number encoded as nibbles.
             */
            this.operands.addItem(readReal());
        } else if ((buf[0] & 0xFF) >= 32 && (buf[0] & 0xFF) <= 246) {
            // One-byte integers give value minus 139, from -107 to 107: 139 gives 0.
            this.operands.addItem((buf[0] & 0xFF) - 139.0);
        } else {
            buf[1] = readByte();

            if ((buf[0] & 0xFF) >= 247 && (buf[0] & 0xFF) <= 250) {
                // Two-byte positive integers range from 108 to 1131: 247 0 gives 108, and 250 255
                // gives 1131.
                this.operands.addItem(((buf[0] & 0xFF) - 247) * 256.0 + (buf[1] & 0xFF) + 108.0);
            } else if ((buf[0] & 0xFF) >= 251 && (buf[0] & 0xFF) <= 254) {
                // Two-byte negative integers range from -108 to -1131: 251 0 gives -108.
                this.operands.addItem((double) (-1 * ((buf[0] & 0xFF) - 251) * 256 - (buf[1] & 0xFF) - 108));
            } else {
                buf[2] = readByte();

                if (buf[0] == 28) {
                    // Byte 28 combines the next two bytes big-endian, giving 0 to 65535.
                    this.operands.addItem((double) ((buf[1] & 0xFF) << 8 | buf[2] & 0xFF));
                } else {
                    buf[3] = readByte();
                    buf[4] = readByte();

                    if (buf[0] == 29) {
                        // Byte 29 combines four bytes big-endian into an int, so a set top bit
                        // gives a negative value.
                        this.operands.addItem((double) ((buf[1] & 0xFF) << 24 | (buf[2] & 0xFF) << 16 |
                                (buf[3] & 0xFF) << 8 | buf[4] & 0xFF));
                    } else {
                        // The remaining lead bytes (22–27, 31, 255) fail here after four more
                        // bytes have been read.
                        throw new ArgumentException("DICT operand does not fall in either of acceptable values.");
                    }
                }
            }
        }
    }

    /**
     * Reads a real number encoded as nibbles at the current position.
     *
     * @return The read real number.
     */
    private double readReal() {
        boolean end = false;

        TextBuilder sb = new TextBuilder();

        // Nibbles are turned into text until the end nibble appears. Bytes E2 A2 5F give "-2.25".
        while (end == false) {
            int b = readByte() & 0xFF;

            int[] nibbles = new int[2];
            nibbles[0] = (b & 0xF0) >> 4;
            nibbles[1] = b & 0x0F;

            for (int i = 0; i < 2; i++) {
                if (nibbles[i] >= 0 && nibbles[i] <= 9) {
                    sb.append(ValueFormatter.formatInteger(nibbles[i]));
                } else {
                    switch (nibbles[i]) {
                        case DECIMAL:
                            sb.append(".");
                            break;
                        case EXPONENT:
                            sb.append("E");
                            break;
                        case EXPONENT_NEG:
                            sb.append("E-");
                            break;
                        case MINUS:
                            sb.append("-");
                            break;
                        case RESERVED:
                            throw new ArgumentException("Reserved nibble value.");
                        case END:
                            end = true;
                            break;
                    }
                }
            }
        }
        return ValueFormatter.parseDoubleOrZero(sb.toString());
    }


    /**
     * Return the byte at the current position
     * and step to the next.
     */
    private byte readByte() {
        return this.data[this.position++];
    }
}
