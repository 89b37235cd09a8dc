/*
 * Builds a decoder for one prefix code and reads symbols with it from a shared BitReader. A code
 * arrives in one of two ways. readSimpleCode stores one or two literal symbols. readCodeLengths
 * first decodes a 19-symbol code for the lengths, expands the length list, then turns it into
 * canonical codes in buildCanonicalCodes. buildNodes left-aligns those codes to 32 bits and orders
 * them so that buildTable can fill an 8-bit root table and second-level tables in the single table
 * array. readSymbol then picks from the stored literals or does a one- or two-level lookup, as the
 * simpleMode flag set by the last build decides.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.huffman;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.core.BitReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.format.WebpTables;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.math.IntMath;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.util.ValueConversions;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.util.ArrayUtils;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpNamespaceException;

import java.util.Arrays;
import java.util.Comparator;

public class HuffmanDecoder {
    private final BitReader bitReader;
    /**
     * Holds the root table at indexes 0 to 255, followed by second-level tables. buildTable only
     * appends to this array and readTableSymbol reads the root at index 0, so the root must be the
     * first table built in an instance.
     */
    private TableEntry[] table;
    /**
     * Nonzero makes readSymbol answer from simpleSymbols instead of table; it is set by
     * readSimpleCode and by a one-symbol build, and cleared after a full table build.
     */
    private int simpleMode;
    /**
     * Holds 1 or 2 in simple mode, or the number of symbols with a nonzero length after a full
     * build.
     */
    private int symbolCount;
    private final short[] simpleSymbols;

    public HuffmanDecoder(BitReader bitReader) {
        this.bitReader = bitReader;
        simpleSymbols = new short[2];
    }

    /**
     * Takes canonical codes in the first array and their lengths in the second, both indexed by
     * symbol, and leaves out symbols of length zero. For example, a 3-bit code 101 becomes
     * 0xA0000000 after the left shift.
     */
    public void buildNodes(short[] codeLengths, int[] codeValues) {
        int MAX_SIMPLE_BITS = 8;

        HuffmanNode[] r = new HuffmanNode[codeLengths.length];
        for (int i = 0; i < codeLengths.length; i++) {
            r[i] = new HuffmanNode();
        }
        int nodeNum = 0;

        // Codes longer than the root table come first, sorted; the short ones follow.
        for (short i = 0; i < codeLengths.length; i++) {
            // Every slot is written here, but nodeNum only advances when the length is over 8, so
            // a shorter code is overwritten on the next pass.
            r[nodeNum].setBits((byte) codeValues[i]);
            if ((r[nodeNum].getBits() & 0xFF) > MAX_SIMPLE_BITS) {
                r[nodeNum].setCode(codeLengths[i]);
                r[nodeNum].setCode(r[nodeNum].getCode() << ((32 - (r[nodeNum].getBits() & 0xFF)) & 0x1F));
                r[nodeNum].setValue(i);
                ++nodeNum;
            }
        }

        // Sorts only the long codes, in descending order of their left-aligned value, which puts
        // all codes sharing the same top 8 bits next to each other for buildTable.
        Arrays.sort(r, 0, nodeNum, new NodeComparator());

        // The nodeNum < r.length check stops the loop once every node slot holds a used code.
        for (short i = 0; (i < codeLengths.length) && (nodeNum < r.length); i++) {
            r[nodeNum].setBits((byte) codeValues[i]);
            if ((r[nodeNum].getBits() & 0xFF) != 0 && (r[nodeNum].getBits() & 0xFF) <= MAX_SIMPLE_BITS) {
                r[nodeNum].setCode(codeLengths[i]);
                r[nodeNum].setCode(r[nodeNum].getCode() << ((32 - (r[nodeNum].getBits() & 0xFF)) & 0x1F));
                r[nodeNum].setValue(i);
                ++nodeNum;
            }
        }
        buildTable(r, nodeNum, 0, MAX_SIMPLE_BITS, 0);
    }

    public int readCodeLengths(int alphabetSize) {
        HuffmanDecoder codeLengthDecoder = new HuffmanDecoder(bitReader);

        // Lengths of the 19 code-length symbols are stored in the order given by
        // WebpTables.codeLengthOrder; entries not read stay 0.
        int[] codeLengthCodeLengths = new int[19];
        // A 4-bit count plus 4 means 4 to 19 lengths of 3 bits each follow.
        int numCodes = 4 + bitReader.readBits(4);
        if (numCodes > 19) {
            throw new XmpNamespaceException("Error code normal: incorrect numcodes");
        }

        for (int i = 0; i < numCodes; i++) {
            codeLengthCodeLengths[WebpTables.codeLengthOrder[i]] = bitReader.readBits(3);
        }
        if (codeLengthDecoder.buildCanonicalCodes(codeLengthCodeLengths, 19) < 0) {
            return 0;
        }

        int[] codeLengths = new int[alphabetSize];
        int maxSymbol;
        // This is an optional limit: n is 2 to 16 bits wide. maxSymbol counts decoded length
        // symbols rather than alphabet positions, so a repeat code uses only one of them.
        if (bitReader.readBit()) {
            int n = 2 + 2 * bitReader.readBits(3);
            maxSymbol = 2 + bitReader.readBits(n);
            if (maxSymbol > alphabetSize) {
                throw new XmpNamespaceException(String.format("Error code normal: maxSymbol (%d) > alphabetSize (%d)", maxSymbol, alphabetSize));
            }
        } else {
            maxSymbol = alphabetSize;
        }

        // A 16 that comes before any nonzero length repeats 8.
        int prevCodeLen = 8;
        int symbol = 0;
        while (symbol < alphabetSize) {
            if (maxSymbol-- == 0) {
                break;
            }

            // Lengths 0 to 15 are literal. A zero does not update prevCodeLen, so a later 16
            // repeats the last nonzero length.
            int codeLen = codeLengthDecoder.readSymbol();
            if (codeLen < 16) {
                codeLengths[symbol++] = codeLen;
                if (codeLen > 0) {
                    prevCodeLen = codeLen;
                }
            } else {
                // 16 repeats the previous length, 17 and 18 repeat zero
                int repeat = 0;
                int value = 0;
                switch (codeLen) {
                    case 16:
                        // A 16 gives 3 to 6 copies, a 17 gives 3 to 10 zeros and an 18 gives 11 to
                        // 138 zeros.
                        repeat = 3 + bitReader.readBits(2);
                        value = prevCodeLen;
                        break;
                    case 17:
                        repeat = 3 + bitReader.readBits(3);
                        break;
                    case 18:
                        repeat = 11 + bitReader.readBits(7);
                        break;
                    default:
                        break;
                }
                // Keeps the write loop below from running past the end of codeLengths.
                if (symbol + repeat > alphabetSize) {
                    throw new XmpNamespaceException("Error code normal: symbol+repeat> alphabetSize");
                }

                while (repeat-- > 0) {
                    codeLengths[symbol++] = value;
                }
            }
        }
        // Builds this decoder's own code from the expanded lengths; positions never reached stay 0
        // and count as unused symbols.
        return buildCanonicalCodes(codeLengths, alphabetSize);
    }

    public void readSimpleCode() {
        // One bit selects the symbol count: 0 gives one symbol, 1 gives two.
        symbolCount = bitReader.readBits(1) + 1;

        // The first symbol is 8 bits wide if the flag is set, otherwise a single bit, so it is
        // then 0 or 1; a second symbol is always 8 bits.
        if (bitReader.readBit()) {
            simpleSymbols[0] = (short)this.bitReader.readBits(8);
        } else {
            simpleSymbols[0] = ValueConversions.toShort(bitReader.readBits(1));
        }

        if (symbolCount == 2) {
            simpleSymbols[1] = ValueConversions.toShort(bitReader.readBits(8));
        }
        simpleMode = 1;
    }

    public int readSymbol() {
        if (simpleMode != 0) 
        {
            // A single symbol consumes no bits; with two, one bit indexes the pair.
            return (symbolCount == 1) ?simpleSymbols[0] :simpleSymbols[bitReader.readBits(1)];
        }

        return readTableSymbol();
    }

    /**
     * Returns 0 or throws. The first loop stops as soon as a second used symbol is seen, so
     * curCount ends at 0, 1 or 2.
     */
    private int buildCanonicalCodes(int[] codeLengths, int alphabetSize) {
        int symbol = 0;
        int curCount = 0;
        int maxCodeLength = 0;
        for (int i = 0; i < alphabetSize; i++) {
            if (codeLengths[i] > 0) {
                ++curCount;
                symbol = i;
                if (curCount > 1) {
                    break;
                }
            }
        }

        // a single used symbol needs no table
        if (curCount == 1) {
            symbolCount = 1;
            simpleSymbols[0] = ValueConversions.toShort(symbol);
            simpleMode = 1;
            return 0;
        }

        for (int i = 0; i < alphabetSize; i++) {
            maxCodeLength = IntMath.max(maxCodeLength, codeLengths[i]);
        }

        // Zero here means no symbol had a length, and lengths above 15 are rejected.
        if ((maxCodeLength == 0) || (maxCodeLength > 15)) {
            throw new XmpNamespaceException("Error build canonical: incorrect MaxCodeLength");
        }

        short[] codes = new short[alphabetSize];
        symbolCount = 0;
        curCount = 0;

        // Assigns canonical codes: within each length, symbols get consecutive codes in index
        // order, and the counter doubles before the next length. For example, symbols 0 to 3 with
        // lengths 2, 1, 3, 3 give symbol 1 code 0, symbol 0 code 10, symbol 2 code 110 and symbol
        // 3 code 111.
        for (int codeLength = 1; codeLength <= maxCodeLength; codeLength++) {
            for (int i = 0; i < alphabetSize; i++) {
                if (codeLengths[i] != codeLength) {
                    continue;
                }
                codes[i] = (short)curCount++;
                symbolCount++;
            }
            curCount <<= 1;
        }

        if (symbolCount == 0) {
            throw new XmpNamespaceException("Error build canonical: incorrect symbol count");
        }

        // Passes codes first and lengths second, matching how buildNodes uses its parameters.
        buildNodes(codes, codeLengths);
        simpleMode = 0;
        return 0;
    }

    private int readTableSymbol() 
    {
        // Looks at the next 8 bits without consuming them and maps them through
        // WebpTables.bitLookup to a root index.
        long code = ((long) bitReader.peekBits(8, true) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
        long n = ((long) WebpTables.bitLookup[(int) code]) & 0xFF;
        short value = table[(int) n].getValue();
        short bits = table[(int) n].getBits();
        // negative bits point to a second-level table starting at value
        if (bits < 0) {
            // Consumes the 8 root bits; the sub-table needs -bits more.
            bitReader.skipBits(8);
            n = -bits;
            code = ((long) bitReader.peekBits((int) n, true) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            // Keeps the top n bits of the mapped value and adds the sub-table start stored in the
            // root entry's value.
            n = ((((long) WebpTables.bitLookup[(int) code] & 0xFF) >> (8 - n)) + value) & 0xFFFFFFFFL;
            if (n >= table.length) {
                throw new XmpNamespaceException("Error read symbol: incorrect table index");
            }
            value = table[(int) n].getValue();
            bits = table[(int) n].getBits();
        }
        // Consumes the full code length for a root-level entry, or the bits left after the 8 root
        // bits for a second-level entry.
        bitReader.skipBits(bits);
        return value;
    }

    /**
     * Appends a table of 2^rootBits entries for nodeNum nodes starting at startNode and returns
     * its start index. The nodes must be left-aligned and ordered as buildNodes leaves them, and
     * they are modified in place.
     */
    private int buildTable(HuffmanNode[] nodes, int nodeNum, int offset, int rootBits, int startNode) {
        int tableSize = (table != null) ?table.length : 0;
        int totalSize = tableSize + (1 << rootBits);

        if (table == null) {
            table = new TableEntry[totalSize];
        } else if (table.length < totalSize) {
            // The array is wrapped in a one-element array so the resized array can be read back
            // from tableArrays[0].
            TableEntry[][] tableArrays = new TableEntry[][] {table};
            ArrayUtils.resize(tableArrays, totalSize);
            table = tableArrays[0];
        }

        // Empty slots get bits 0, which the fill step uses to detect overlapping codes.
        for (int i = tableSize; i < totalSize; i++) {
            table[i] = new TableEntry();
            table[i].setBits((short)0);
            table[i].setValue(((short) -1));
        }

        for (int i = 0; i < nodeNum; i++) {
            byte bits = nodes[startNode + i].getBits();
            long n = nodes[startNode + i].getCode();
            short value = (nodes[startNode + i].getValue());

            if ((bits & 0xFF) > rootBits) {
                // the code does not fit the root table: build a sub-table for all codes sharing its prefix
                long withMask;
                int j;

                // Handles the bits left after the root. The node's length drops by rootBits,
                // withMask becomes its root index (its top rootBits bits), and its code shifts
                // left so the remaining bits sit at the top.
                bits = ((byte)((bits & 0xFF) - (ValueConversions.toByte(rootBits) & 0xFF)));
                withMask = ((n & 0xFFFFFFFFL) >> (32 - rootBits)) & 0xFFFFFFFFL;
                nodes[startNode + i].setBits(bits);
                nodes[startNode + i].setCode(((n & 0xFFFFFFFFL) << (rootBits & 0x1F)) & 0xFFFFFFFFL);

                // Pulls in the following nodes whose top rootBits bits match withMask, shortens
                // them the same way and tracks the longest remainder in bits.
                j = i + 1;
                while (j < nodeNum) {
                    byte codeLength = ((byte)((nodes[startNode + j].getBits() & 0xFF) - rootBits));
                    if ((codeLength & 0xFF) <= 0) {
                        break;
                    }
                    long code = nodes[startNode + j].getCode();
                    if (((code >> (32 - rootBits)) & 0xFFFFFFFFL) != (withMask & 0xFFFFFFFFL)) {
                        break;
                    }

                    nodes[startNode + j].setBits(codeLength);
                    nodes[startNode + j].setCode(code << (rootBits & 0x1F));
                    bits = ((byte)IntMath.max(bits & 0xFF, codeLength & 0xFF));
                    ++j;
                }
                // The sub-table width is that remainder, capped at rootBits; the root entry stores
                // it negated so readTableSymbol knows to descend.
                byte tableBits = ((byte)IntMath.min(bits & 0xFF, rootBits));
                table[(int) (tableSize + (withMask & 0xFFFFFFFFL) & 0xFFFFFFFFL)].setBits(ValueConversions.toShort(-(tableBits & 0xFF)));
                int subnodes = j - i;
                byte subtableBits = (byte) (tableBits & 0xFF);
                // Recurses over the group that shares the prefix; the returned start index goes
                // into the root entry's value.
                int res = buildTable(nodes, subnodes, totalSize + i, subtableBits & 0xFF, startNode + i);
                if (res < 0) {
                    return res;
                }
                table[(int) (tableSize + withMask & 0xFFFFFFFFL)].setValue(ValueConversions.toShort(res));
                // Skips the nodes already placed in the sub-table.
                i = j - 1;
            } else {
                long withMask = ((n & 0xFFFFFFFFL) >> (32 - rootBits)) & 0xFFFFFFFFL;
                // A short code fills 2^(rootBits - length) consecutive slots from its root index.
                // For example, the 3-bit code 101 with rootBits 8 fills indexes 160 to 191.
                int entryCnt = (1 << (rootBits - (bits & 0xFF)));
                for (int j = 0; j < entryCnt; j++) {
                    if ((tableSize + withMask & 0xFFFFFFFFL) >= totalSize) {
                        throw new XmpNamespaceException("Error table build: incorrect codes");
                    }
                    // A slot that already holds a code or a sub-table link means two codes
                    // overlap.
                    if (table[(int)(tableSize + withMask & 0xFFFFFFFFL)].getBits() != 0) {
                        throw new XmpNamespaceException("Error table build: incorrect codes");
                    }
                    table[(int)(tableSize + withMask & 0xFFFFFFFFL)].setBits(((short)(bits & 0xFF)));
                    table[(int)(tableSize + withMask & 0xFFFFFFFFL)].setValue(ValueConversions.toShort((int) value));
                    withMask = ((withMask + 1) & 0xFFFFFFFFL);
                }
            }
        }
        return tableSize;
    }

    public static class NodeComparator implements Comparator {

        @Override
        public int compare(Object x, Object y) {
            return compareNodes((HuffmanNode) x, (HuffmanNode) y);
        }

        public int compareNodes(HuffmanNode a, HuffmanNode b) {
            // Halves both left-aligned codes so their difference fits in an int; the larger code
            // sorts first.
            return (int)(((b.getCode() >> 1) & 0xFFFFFFFFL) - ((a.getCode() >> 1) & 0xFFFFFFFFL));
        }
    }
}
