/*
 * Decodes a byte array in the DICT operand-then-operator encoding into a map from operator code to
 * the numbers that came before it. parse calls readOperator until the shared position reaches the
 * end. Each call consumes one token through readByte. Numbers collect in the operands list, and
 * each operator stores that list under its code and starts a new one. Operands after the last
 * operator are never stored.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.shared.runtime.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.runtime.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.shared.runtime.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.shared.runtime.internal.convert.NumberConvert;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;

public class DictParser {

    private final byte[] data;
    private int position;
    private final Dictionary<Integer, GenericList<Double>> dictionary;
    /**
     * Pending operands. After each operator this list is replaced rather than cleared, because the
     * old list object is now held in the dictionary.
     */
    private GenericList<Double> operands = new GenericList<Double>();

    public DictParser(byte[] data) {
        super();
        this.data = data;
        this.dictionary = new Dictionary<Integer, GenericList<Double>>();

    }

    /**
     * Makes a single pass over the data; a second call returns the same map without reading,
     * because position already sits at the end.
     */
    public final Dictionary<Integer, GenericList<Double>> parse() {
        while (position < data.length) {
            readOperator();
        }
        return this.dictionary;
    }

    private void readOperator() {
        byte[] buffer = new byte[5];
        buffer[0] = readByte();
        // Dispatches on the first byte. 0–21 is an operator, 30 is a real number, and 32–246 is a
        // one-byte integer b0−139 (−107 to 107). Every other value reads more bytes.
        if ((buffer[0] & 0xFF) >= 0 && (buffer[0] & 0xFF) <= 21) {
            // Operator.

            if ((buffer[0] & 0xFF) == 12) {
                // Escape byte 12 folds the next byte into a key above 1200, so 12 followed by 30
                // gives 1230 and never collides with the one-byte keys 0–21.
                dictionary.addItem(1200 + (readByte() & (int) (0xFF)), operands);

            } else {
                dictionary.addItem((buffer[0] & (int) (0xFF)), operands);
            }

            // Start a new operands list.
            operands = new GenericList<Double>();
        } else if ((buffer[0] & 0xFF) == 30) {
            // Real number.
            operands.addItem(readRealNumber());
        } else if ((buffer[0] & 0xFF) >= 32 && (buffer[0] & 0xFF) <= 246) {
            // b₀−139
            operands.addItem((double) ((buffer[0] & 0xFF) - 139));
        } else {
            // Read one more byte.
            buffer[1] = readByte();
            // Two-byte integers. 247–250 give 108 to 1131 (250, 255 → 3×256+255+108 = 1131), and
            // 251–254 give −108 to −1131 by the mirrored formula.
            if ((buffer[0] & 0xFF) >= 247 && (buffer[0] & 0xFF) <= 250) {
                // (b₀−247)×256+b₁+108
                operands.addItem(
                        (double)
                                (((buffer[0] & 0xFF) - 247) * 256 + (buffer[1] & 0xFF) + 108));
            } else if ((buffer[0] & 0xFF) >= 251 && (buffer[0] & 0xFF) <= 254) {
                // −(b₀−251)×256−b₁−108
                operands.addItem((double)
                        (-1 * ((buffer[0] & 0xFF) - 251) * 256 - (buffer[1] & 0xFF) - 108));
            } else {
                // Read one more byte.
                buffer[2] = readByte();
                // Byte 28 takes two big-endian bytes, and the short cast sign-extends them, so
                // 0xFF 0x38 gives −200.
                if ((buffer[0] & 0xFF) == 28) {
                    // shortint
                    operands.addItem(
                            (double) (short) (((buffer[1] & 0xFF) << 8) | (buffer[2] & 0xFF)));
                } else {
                    // Read two more bytes.
                    buffer[3] = readByte();
                    buffer[4] = readByte();
                    // Byte 29 takes four big-endian bytes as a signed 32-bit value.
                    if ((buffer[0] & 0xFF) == 29) {
                        // longint
                        operands.addItem((double) (((buffer[1] & 0xFF) << 24) | ((buffer[2] & 0xFF) << 16) |
                                ((buffer[3] & 0xFF) << 8) | (buffer[4] & 0xFF)));
                    } else {
                        // The remaining first bytes (22–27, 31, 255) have already consumed four
                        // more bytes when this is thrown.
                        throw new ArgumentException("DICT operand does not fall in either of acceptable values.");
                    }
                }
            }
        }
    }

    /**
     * Each byte supplies a high nibble and then a low nibble. Digits append as text, A adds the
     * point, B and C start a positive or negative exponent, E adds a minus sign, D throws, and F
     * ends the number; both nibbles of the byte holding F are still handled. Example: 0xE2 0xA2
     * 0x5F builds "-2.25" and returns −2.25.
     */
    private double readRealNumber() {
       boolean done = false;
       PathDataBuilder result = new PathDataBuilder();
        while (!done) {
            // Read one byte and it consists of exactly two nibbles.
            int b = (int) (readByte() & 0xFF);
            int[] nibbles = new int[2];
            nibbles[0] = (int) ((b & 0xF0) >> 4);
            nibbles[1] = (int) (b & 0x0F);
            for (int i = 0; i < 2; i++) {
                if ((nibbles[i]) >= 0 && (nibbles[i]) <= 9) {
                    result.append(NumberConvert.intToString((int) (nibbles[i])));
                } else {
                    switch ((int) (nibbles[i])) {
                        case 0xA:
                            result.append(".");
                            break;
                        case 0xB:
                            // This is E for positive exponent
                            result.append("E");
                            break;
                        case 0xC:
                            //This is E- for negative exponent
                            result.append("E-");
                            break;
                        case 0xD:
                            throw new ArgumentException("Reserved nibble value.");
                        case 0xE:
                            result.append("-");
                            break;
                        case 0xF:
                            done = true;
                            break;
                    }
                }
            }
        }
        return NumberConvert.parseDouble(result.toString());
    }

    /**
     * This is the only source of bytes for the parser; reading past the end of the data throws
     * ArgumentException instead of indexing out of bounds.
     */
    private byte readByte() {
        if (position >= data.length) {
            throw new ArgumentException("Unexpected end of DICT data.");
        }
        return data[position++];
    }
}
