/*
 * Decompresses a Huffman-coded LZ77 stream into a byte array sized from the offset table's total
 * size, and later writes any range of that array to a stream. All decoding runs inside the
 * constructor: decodeBlocks alternates between reading a block header, when no bytes remain in the
 * current block, and decodeChunk, which dispatches on the block type in contextA (1 and 2 decode
 * Huffman symbols, 3 copies raw bytes). Lookup tables built by buildHuffmanTable and
 * fillCodeTable, the three recent match distances and the block counters all live in the
 * DecoderState. Matches that reach before position 0 read from the parent's output, and each chunk
 * may finish by rewriting the four bytes after each 0xE8 byte.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.CorruptedDocumentException;
import com.belvovio.parser.internal.core.runtime.ms.System.BigEndianConverter;
import com.belvovio.parser.internal.core.runtime.ms.System.MathHelper;
import com.belvovio.parser.internal.core.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.core.runtime.ms.System.Objects2;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

final class LzxDecompressor {

    /**
     * Number of extra bits read for each position slot, indexed by slot; for example slot 6 reads
     * 2 bits.
     */
    private static final short[] positionSlots = { 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17,
            17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17 };

    /**
     * Base distance for each slot; decodeDistance adds the extra bits to base minus 2, so slot 8
     * (base 16, 3 extra bits) yields distances 14 to 21.
     */
    private static final int[] positionBases = { 0, 1, 2, 3, 4, 6, 8, 12, 16, 24, 32, 48, 64, 96, 128, 192, 256, 384, 512, 768, 1024, 1536, 2048, 3072, 4096, 6144, 8192, 12288, 16384,
            24576, 32768, 49152, 65536, 98304, 131072, 196608, 262144, 393216, 524288, 655360, 786432, 917504, 1048576, 1179648, 1310720, 1441792, 1572864, 1703936, 1835008, 1966080,
            2097152 };

    /**
     * Single source of compressed bits for headers, trees, symbols and raw bytes; every read
     * advances it.
     */
    private final BitReader bitReader;

    /**
     * Only getTotalSize is used: it sizes outputBuffer and caps how far decoding goes.
     */
    private final OffsetTable streamInfo;

    /**
     * Optional; when present it supplies the starting decoder state, the block type used when a
     * header's type exceeds 3, and the bytes that matches read from before position 0.
     */
    private final LzxDecompressor parent;

    private final DecoderState context;

    /**
     * Fixed at the total size; contentLength marks how much of it is filled.
     */
    private final byte[] outputBuffer;

    /**
     * Bytes decoded so far, and also the position where the next decoder writes.
     */
    private int contentLength;

    /**
     * Throws CorruptedDocumentException before allocating when the total size is negative or
     * beyond int range; contextSetting is stored before decoding starts.
     */
    public LzxDecompressor(int contextSetting, BinaryStream input, OffsetTable streamInfo, LzxDecompressor parent) {
        this.streamInfo = streamInfo;
        this.parent = parent;
        this.bitReader = new BitReader(input);
        if (streamInfo.getTotalSize() < 0 || streamInfo.getTotalSize() > Integer.MAX_VALUE) {
            throw new CorruptedDocumentException("Invalid content size.");
        }
        this.outputBuffer = new byte[(int) streamInfo.getTotalSize()];
        // With a parent, the state starts as a copy of the parent's, so the trees and recent
        // distances it holds carry over into this stream.
        this.context = parent == null ? new DecoderState() : parent.context.copy();
        this.context.setContextB(contextSetting);
        decodeBlocks();
    }

    public final int getContentLength() {
        return contentLength;
    }

    public final void setContentLength(int value) {
        contentLength = value;
    }

    public final void writeAll(BinaryStream output) {
        writeRange(output, new Nullable<Integer>(), new Nullable<Integer>());
    }

    public final void writeFrom(BinaryStream output, int start) {
        writeRange(output, new Nullable<Integer>(start), new Nullable<Integer>());
    }

    /**
     * A missing start defaults to 0 and a missing end to contentLength; the end is exclusive, so
     * start 10 with contentLength 100 writes 90 bytes, followed by one flush.
     */
    public final void writeRange(BinaryStream output, Nullable<Integer> startPos, Nullable<Integer> endPos) {
        int from = !startPos.hasValue() ? 0 : startPos.getValue().intValue();
        int to = !endPos.hasValue() ? getContentLength() : endPos.getValue().intValue();
        for (int index = from; index < to; index++) {
            output.writeByte(outputBuffer[index]);
        }
        output.flush();
    }

    /**
     * Builds a canonical Huffman lookup table: for each code length from 1 to bits, symbols in
     * ascending order take consecutive ranges, and a symbol of length L fills 2^(bits-L) entries.
     * With bits 6, a length-2 symbol fills 16 of the 64 direct entries. Symbols with length 0, or
     * outside the lengths array, get no entry. tableSize must be at least 2^bits; the entries
     * beyond that hold the tree built for longer codes.
     */
    private static short[] buildHuffmanTable(int tableSize, int bits, int symbolCount, short[] lengths) {
        short[] table = new short[tableSize];
        // maxCode is 2^bits, the number of direct entries; step starts at half of it, the span of
        // a length-1 code.
        long maxCode = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(1, 9), 10) << (bits & 31), 10);
        long step = TypeCast.toUInt32(TypeCast.toUInt32(maxCode, 10) >> 1, 10);
        long code = 0;
        long length = 1;
        for (; TypeCast.toUInt32(length, 10) <= bits; length++) {
            for (short symbol = 0; symbol < symbolCount; symbol++) {
                if ((lengths.length > symbol) && (lengths[symbol] == TypeCast.toUInt32(Long.valueOf(length), 10))) {
                    long tablePos = TypeCast.toInt64(Long.valueOf(code), 10);
                    code = TypeCast.toUInt32(TypeCast.toUInt32(code, 10) + TypeCast.toUInt32(step, 10), 10);
                    // Equality with maxCode is allowed, since that is a table filled exactly; only
                    // going past it throws.
                    checkTableOverflow(maxCode, code);
                    for (long count = TypeCast.toInt64(Long.valueOf(step), 10); count-- > 0;) {
                        table[(int) (tablePos++)] = symbol;
                    }
                }
            }
            step = TypeCast.toUInt32(TypeCast.toUInt32(step, 10) >> 1, 10);
        }
        // When the codes up to bits do not fill the table, the rest is built as a tree; length is
        // bits + 1 here, the first code length that still needs placing.
        if (TypeCast.toUInt32(Long.valueOf(code), 10) != TypeCast.toUInt32(Long.valueOf(maxCode), 10)) {
            fillCodeTable(bits, symbolCount, lengths, table, new CursorPosition(code, length));
        }
        return table;
    }

    // Codes longer than the direct lookup width are stored as a binary tree after the lookup entries.
    private static void fillCodeTable(int tableBits, int symbolCount, short[] lengths, short[] table, CursorPosition cursor) {
        long total = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(1, 9), 10) << (tableBits & 31), 10);
        long step = TypeCast.toUInt32(0x8000, 9);
        long nextFree = TypeCast.toUInt32(TypeCast.toUInt32(total, 10) >> 1, 10);
        long outPos = cursor.getOutputPos();
        long bitPos = cursor.getBitPos();
        // The remaining direct entries must be 0 because the loop below reads 0 as a slot with no
        // node yet.
        clearRange(table, total, outPos);
        long posA = TypeCast.toUInt32(TypeCast.toUInt32(outPos, 10) << 16, 10);
        long posB = TypeCast.toUInt32(TypeCast.toUInt32(total, 10) << 16, 10);
        for (; TypeCast.toUInt32(bitPos, 10) <= 16; bitPos++) {
            for (short sym = 0; sym < symbolCount; sym++) {
                if ((lengths.length > sym) && (lengths[sym] == TypeCast.toUInt32(Long.valueOf(bitPos), 10))) {
                    // The integer part of posA picks the direct entry that holds this code's first
                    // bits.
                    long slot = TypeCast.toInt64(Long.valueOf(TypeCast.toUInt32(Long.valueOf(posA), 10) >> 16), 10);
                    // One tree level per bit beyond tableBits, taking the bits below the integer
                    // part from the highest down.
                    for (int j = 0; j < TypeCast.toUInt32(TypeCast.toInt64(Long.valueOf(bitPos), 10) - tableBits, 11); j++) {
                        // A new node is allocated only when both of its child slots fit inside the
                        // table.
                        if (table[(int) slot] == 0
                                && TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(nextFree, 10) << 1, 10) + 1L, 10) < table.length) {
                            table[TypeCast.toInt32(TypeCast.toUInt32(nextFree, 10) << 1, 10)] = 0;
                            table[TypeCast.toInt32(TypeCast.toUInt32(nextFree, 10) << 1, 10) + 1] = 0;
                            table[(int) slot] = TypeCast.toInt16(nextFree++, 10);
                        }
                        // Moves to the child pair of the node; the next bit of posA picks the left
                        // or right child.
                        slot = table[(int) slot] << 1;
                        if (TypeCast.toUInt32(Long.valueOf(TypeCast.toUInt32(Long.valueOf(TypeCast.toUInt32(Long.valueOf(posA), 10) >> (15 - j)), 10) & 1L), 10) != 0L) {
                            slot += 1;
                        }
                    }
                    table[(int) slot] = sym;
                    posA = TypeCast.toUInt32(TypeCast.toUInt32(posA, 10) + TypeCast.toUInt32(step, 10), 10);
                    // posB is 2^bits shifted left by 16, the full code space in the same
                    // fixed-point scale.
                    checkTableOverflow(posB, posA);
                }
            }
            step = TypeCast.toUInt32(TypeCast.toUInt32(step, 10) >> 1, 10);
        }
    }

    /**
     * Throws only when value is strictly greater than limit, so a code space filled exactly
     * passes.
     */
    private static void checkTableOverflow(long limit, long value) {
        if (TypeCast.toUInt32(value, 10) > TypeCast.toUInt32(limit, 10)) {
            throw new CorruptedDocumentException("Table overflow");
        }
    }

    /**
     * Clears from start inclusive to end exclusive; note the argument order is end, then start,
     * and nothing happens when start is not below end.
     */
    private static void clearRange(short[] table, long end, long start) {
        for (long index = start; TypeCast.toUInt32(index, 10) < TypeCast.toUInt32(end, 10); index++) {
            table[(int) index] = 0;
        }
    }

    /**
     * Writes up to count copies and stops at the array's end, returning the next position: table
     * length 256, start 250 and count 20 fill 6 entries and return 256.
     */
    private static int fillRange(short[] table, int start, int count, short value) {
        int pos = start;
        int filled = 0;
        for (; (filled < count) && (pos < table.length); pos++, filled++) {
            table[pos] = value;
        }
        return pos;
    }

    /**
     * A header is read only when contextD, the bytes left in the current block, is 0; decoding
     * stops once a chunk adds no bytes or the output is full.
     */
    private void decodeBlocks() {
        int count = 0;
        do {
            if (context.getContextD() == 0) {
                readBlockHeader();
            }
        }
        while ((decodeChunk() > 0) && (getContentLength() < streamInfo.getTotalSize()));
    }

    /**
     * toDecode is an absolute end position, not a count: with total 1000, contentLength 900 and
     * contextD 300 it becomes 1000, and 200 stays in contextD. Returns the number of bytes this
     * chunk added, which decodeBlocks uses to decide whether to go on.
     */
    private int decodeChunk() {
        int toDecode;
        if (getContentLength() + context.getContextD() > streamInfo.getTotalSize()) {
            toDecode = (int) streamInfo.getTotalSize();
            context.setContextD(getContentLength() + context.getContextD() - (int) streamInfo.getTotalSize());
        } else {
            toDecode = getContentLength() + context.getContextD();
            context.setContextD(0);
        }
        int startLength = getContentLength();
        decodeByType(toDecode);
        context.setTableIndex(context.getTableIndex() + 1);
        // Post-processing runs only while the chunk counter is at most 32767 and a nonzero valueA
        // came from the size header.
        if (context.getTableIndex() <= 32767 && context.getValueA() != 0) {
            postProcess();
        }
        return getContentLength() - startLength;
    }

    /**
     * Any other type writes nothing, so decodeChunk returns 0 and decoding ends.
     */
    private void decodeByType(int target) {
        switch(context.getContextA()) {
            case 1:
                decodeVerbatim(target, getData());
                break;
            case 2:
                decodeAligned(target, getData());
                break;
            case 3:
                copyUncompressed();
                break;
            default:
                break;
        }
    }

    /**
     * Field order: the one-time size header, a 3-bit type, then a 24-bit block size read as 16
     * high bits and 8 low bits (16-bit 1 and 8-bit 0 give 256). Type 2 reads its aligned tree
     * before the two trees shared with type 1. Type 3 instead reads three 32-bit values as the
     * recent distances sizeA, sizeB and sizeC.
     */
    private void readBlockHeader() {
        readSizeHeader();
        context.setContextA(bitReader.readBits(3));
        context.setContextC((bitReader.readBits(16) << 8) + bitReader.readBits(8));
        context.setContextD(context.getContextC());
        if (context.getContextA() > 3 && parent != null) {
            context.setContextA(parent.context.getContextA());
        }
        if (context.getContextA() == 2) {
            readAlignedTree();
        }
        if (context.getContextA() == 2 || context.getContextA() == 1) {
            readMainTree();
            readSecondaryTree();
            // A nonzero code length for byte 0xE8 means that byte can occur, which enables
            // translateE8.
            if (context.getTableF()[0xe8] != 0)
                context.setFlagB(true);
        }
        if (context.getContextA() == 3) {
            context.setFlagB(true);
            if (bitReader.getBitCount() > 16) {
                bitReader.skipBits(-1);
            }
            context.setSizeA(BigEndianConverter.toInt32(bitReader.readBytes(4, 4), 0));
            context.setSizeB(BigEndianConverter.toInt32(bitReader.readBytes(4, 4), 0));
            context.setSizeC(BigEndianConverter.toInt32(bitReader.readBytes(4, 4), 0));
        }
    }

    /**
     * Read only once per state: a 1 bit is followed by a 32-bit value built from two 16-bit
     * halves, clamped to 0 or more; this valueA enables postProcess and bounds translateE8.
     */
    private void readSizeHeader() {
        if (!context.isFlagA()) {
            context.setFlagA(true);
            if (bitReader.readBits(1) == 1) {
                context.setValueA(MathHelper.max(0, (bitReader.readBits(16) << 16) + bitReader.readBits(16)));
            }
        }
    }

    /**
     * Source for matches that start before position 0: the parent's output when there is one,
     * otherwise the reader's data.
     */
    private byte[] getData() {
        return parent != null && parent.outputBuffer != null ? parent.outputBuffer : bitReader.getData();
    }

    /**
     * Code lengths for 249 symbols go into tableB; the 12-bit table has 4112 entries, 4096 direct
     * plus room for a tree, and readLength uses it for long matches.
     */
    private void readSecondaryTree() {
        short[] pretreeLengths = readPretreeLengths();
        short[] pretreeTable = buildHuffmanTable(104, 6, 20, pretreeLengths);
        readCodeLengths(0, 249, context.getTableB(), pretreeTable, pretreeLengths);
        context.setTableA(buildHuffmanTable(4112, 12, 249, context.getTableB()));
    }

    /**
     * Two passes with separate pretrees: symbols 0 to 255, then 256 to the end of tableF; the
     * 12-bit table has 4596 entries, 4096 direct plus 500 for the tree.
     */
    private void readMainTree() {
        short[] pretreeLengths = readPretreeLengths();
        short[] pretreeTable = buildHuffmanTable(104, 6, 20, pretreeLengths);
        readCodeLengths(0, 256, context.getTableF(), pretreeTable, pretreeLengths);
        short[] pretreeLengths2 = readPretreeLengths();
        short[] pretreeTable2 = buildHuffmanTable(104, 6, 20, pretreeLengths2);
        readCodeLengths(256, context.getTableF().length, context.getTableF(), pretreeTable2, pretreeLengths2);
        context.setTableE(buildHuffmanTable(4596, 12, 512, context.getTableF()));
    }

    /**
     * Eight 3-bit code lengths; the 7-bit table has 144 entries, 128 direct plus 16 for the tree.
     */
    private void readAlignedTree() {
        context.setTableD(new short[8]);
        for (int i = 0; i < context.getTableD().length; i++) {
            context.getTableD()[i] = (short) bitReader.readBits(3);
        }
        context.setTableC(buildHuffmanTable(144, 7, 8, context.getTableD()));
    }

    /**
     * Twenty 4-bit lengths, one for each pretree symbol.
     */
    private short[] readPretreeLengths() {
        short[] lengths = new short[20];
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = (short) bitReader.readBits(4);
        }
        return lengths;
    }

    /**
     * Each pretree symbol below 17 encodes a new length as (current length − symbol) mod 17:
     * current 3 and symbol 5 give 15. Symbol 17 writes 4 to 19 zeros, 18 writes 20 to 51 zeros,
     * and 19 writes 4 or 5 copies of one delta-coded value; any symbol above 19 throws.
     */
    private void readCodeLengths(int start, int end, short[] lengths, short[] pretreeTable, short[] pretreeLengths) {
        int pos = start;
        while (pos < end) {
            int symbol = decodeSymbol(pretreeTable, pretreeLengths, 6, 20);
            if (symbol > 19) {
                throw new CorruptedDocumentException("Tree Code isn't correct.");
            }
            if (symbol == 17) {
                pos = fillRange(lengths, pos, bitReader.readBits(4) + 4, (short) 0);
                continue;
            }
            if (symbol == 18) {
                pos = fillRange(lengths, pos, bitReader.readBits(5) + 20, (short) 0);
                continue;
            }
            if (symbol == 19) {
                int repeat = bitReader.readBits(1) + 4;
                int prevSym = decodeSymbol(pretreeTable, pretreeLengths, 6, 20);
                // The delta is taken from the entry at the run's first position and then written
                // over the whole run.
                int delta = lengths[pos] - prevSym;
                if (delta < 0) {
                    delta += 17;
                }
                pos = fillRange(lengths, pos, repeat, (short) delta);
                continue;
            }
            int diff = lengths[pos] - symbol;
            if (diff < 0) {
                diff += 17;
            }
            lengths[pos] = (short) diff;
            pos++;
        }
    }

    /**
     * Tree walking starts with the bit after the direct lookup bits.
     */
    private int decodeSymbol(short[] table, short[] lengths, int bits, int limit) {
        return decodeSymbolLimit(table, lengths, bits, bits, limit);
    }

    /**
     * Looks the peeked bits up directly; values at or above limit are tree nodes, followed one
     * peeked bit at a time through children 2s and 2s+1 until a symbol appears. Bits are consumed
     * only afterwards, by the symbol's own code length, and every index is checked so bad input
     * throws instead of leaving the array.
     */
    private int decodeSymbolLimit(short[] table, short[] lengths, int bits, int startBit, int limit) {
        int index = bitReader.peekBits(bits);
        checkIndex(index, table.length);
        short s = table[index];
        if (s >= limit) {
            int bit = startBit;
            do {
                index = (s << 1) + bitReader.peekBit(++bit);
                checkIndex(index, table.length);
                s = table[index];
            }
            while (s >= limit);
        }
        checkIndex(s, lengths.length);
        bitReader.readBits(lengths[s]);
        return s;
    }

    private static void checkIndex(int index, int length) {
        if (index < 0 || index >= length) {
            throw new CorruptedDocumentException("Invalid symbol.");
        }
    }

    /**
     * contextD always drops by the block size; translation runs only for blocks larger than 6 with
     * flagB set, and starts from contextD as it was before the drop.
     */
    private void postProcess() {
        if (context.getContextC() > 6 && context.isFlagB()) {
            long offset = context.getContextD();
            context.setContextD(context.getContextD() - context.getContextC());
            translateE8(offset);
        } else {
            context.setContextD(context.getContextD() - context.getContextC());
        }
    }

    // Converts the absolute targets after 0xE8 bytes back to relative offsets.
    private void translateE8(long offset) {
        // Bytes that are not 0xE8 advance by one; after an 0xE8 the four following bytes are read,
        // passed in reverse order, and the scan skips all five bytes.
        long currentOffset = offset;
        int pos = 0;
        // Scanning stops 10 bytes before the block size, and where fewer than five bytes remain in
        // the buffer.
        while (pos < context.getContextC() - 10 && pos + 4 < outputBuffer.length) {
            if (TypeCast.toInt32(Byte.valueOf(outputBuffer[pos]), 6) != 0xe8) {
                pos++;
                currentOffset++;
                continue;
            }
            long value = BigEndianConverter.toInt64(new byte[] { outputBuffer[pos + 4], outputBuffer[pos + 3], outputBuffer[pos + 2], outputBuffer[pos + 1] }, 0);
            // Only values from −currentOffset up to valueA are rewritten: with currentOffset 100
            // and valueA 1000, 150 becomes 50 and −40 becomes 960.
            if (value >= -currentOffset && value < context.getValueA()) {
                long translated = value >= 0 ? value - currentOffset : value + context.getValueA();
                // The result is stored back low byte first.
                outputBuffer[pos + 1] = (byte) translated;
                outputBuffer[pos + 2] = (byte) (translated >> 8);
                outputBuffer[pos + 3] = (byte) (translated >> 16);
                outputBuffer[pos + 4] = (byte) (translated >> 24);
            }
            pos += 5;
            currentOffset += 5;
        }
    }

    /**
     * Copies raw bytes one by one; when the bytes left in the block would pass contextC, it copies
     * only up to position contextC and keeps the difference in contextD.
     */
    private void copyUncompressed() {
        if (getContentLength() + context.getContextD() <= context.getContextC()) {
            for (int pos = getContentLength(); pos < getContentLength() + context.getContextD(); pos++) {
                checkIndex(pos, outputBuffer.length);
                outputBuffer[pos] = bitReader.readByte();
            }
            setContentLength(getContentLength() + context.getContextD());
            context.setContextD(0);
        } else {
            for (int pos = getContentLength(); pos < context.getContextC(); pos++) {
                checkIndex(pos, outputBuffer.length);
                outputBuffer[pos] = bitReader.readByte();
            }
            setContentLength(context.getContextC());
            context.setContextD(context.getContextC() - getContentLength());
        }
    }

    /**
     * Symbols below 256 are literal bytes; above that, code − 256 holds a length header in its low
     * 3 bits and a slot above them, so symbol 300 gives code 44, length 4 + 2 = 6 and slot 5.
     * Slots 0 to 2 reuse recent distances, and any other slot reads a new distance and shifts it
     * into the list.
     */
    private void decodeAligned(int end, byte[] source) {
        for (int pos = getContentLength(); pos < end; pos++) {
            if (bitReader.peekBits(12) >= context.getTableE().length) {
                throw new CorruptedDocumentException("Error decompressing aligned block.");
            }
            int symbol = decodeSymbol(context.getTableE(), context.getTableF(), 12, 512);
            if (symbol < 256) {
                outputBuffer[pos] = (byte) symbol;
            } else {
                symbol -= 256;
                int length = readLength(symbol);
                length += 2;
                int slot = symbol >> 3;
                int distance;
                if (slot > 2) {
                    distance = readAlignedDistance(slot);
                    context.setSizeC(context.getSizeB());
                    context.setSizeB(context.getSizeA());
                    context.setSizeA(distance);
                } else {
                    distance = selectRecentOffset(slot);
                }
                // matchEnd is the index of the match's last byte; a match that would pass end is
                // dropped and decoding stops at end.
                int matchEnd = pos + length - 1;
                if (matchEnd > end) {
                    setContentLength(end);
                    return;
                }
                copyMatch(distance, length, source, pos);
                // The loop's increment then moves pos to the byte after the match.
                pos = matchEnd;
            }
        }
        setContentLength(end);
    }

    /**
     * A header of 7 adds a symbol from the secondary tree: symbol 10 gives 17, and the caller's +2
     * makes a match of 19.
     */
    private int readLength(int code) {
        int len = code & 7;
        if (len == 7) {
            len += decodeSymbol(context.getTableA(), context.getTableB(), 12, 249);
        }
        return len;
    }

    /**
     * For more than 3 extra bits the upper bits are read directly and shifted left by 3, and the
     * low 3 bits come from the aligned tree: slot 10 gives 30 + 8·bit + symbol. Exactly 3 bits
     * come only from the tree, 1 or 2 are read directly, and 0, as for slot 3, gives distance 1.
     */
    private int readAlignedDistance(int slot) {
        int extraBits = positionSlots[slot];
        int baseDist = positionBases[slot] - 2;
        int dist;
        if (extraBits > 3) {
            extraBits -= 3;
            dist = baseDist + (bitReader.readBits(extraBits) << 3) + decodeSymbolLimit(context.getTableC(), context.getTableD(), 7, 7, 512);
        } else if (extraBits == 3) {
            dist = baseDist + decodeSymbolLimit(context.getTableC(), context.getTableD(), 7, 7, 512);
        } else if (extraBits > 0) {
            dist = baseDist + bitReader.readBits(extraBits);
        } else {
            dist = 1;
        }
        return dist;
    }

    /**
     * Works like decodeAligned, but every distance comes from decodeDistance, which reads its
     * extra bits directly.
     */
    private void decodeVerbatim(int end, byte[] source) {
        for (int pos = getContentLength(); pos < end; pos++) {
            int symbol = decodeSymbol(context.getTableE(), context.getTableF(), 12, 512);
            if (symbol < 256) {
                outputBuffer[pos] = (byte) symbol;
            } else {
                symbol -= 256;
                int length = readLength(symbol);
                length += 2;
                int distance = decodeDistance(symbol);
                int matchEnd = pos + length - 1;
                if (matchEnd > end) {
                    setContentLength(end);
                    return;
                }
                copyMatch(distance, length, source, pos);
                pos = matchEnd;
            }
        }
        setContentLength(end);
    }

    /**
     * Slot 3 yields 1 and higher slots yield base − 2 plus the extra bits; each new distance
     * shifts sizeA to sizeB and sizeB to sizeC.
     */
    private int decodeDistance(int code) {
        int dist;
        int slot = code >> 3;
        if (slot > 2) {
            if (slot != 3) {
                short extra = positionSlots[slot];
                long extraVal = bitReader.readBits(extra);
                dist = (int) (positionBases[slot] - 2 + extraVal);
            } else {
                dist = 1;
            }
            context.setSizeC(context.getSizeB());
            context.setSizeB(context.getSizeA());
            context.setSizeA(dist);
        } else {
            dist = selectRecentOffset(slot);
        }
        return dist;
    }

    /**
     * Slot 0 reuses sizeA unchanged; slot 1 swaps sizeA with sizeB and slot 2 swaps it with sizeC,
     * so with 10, 20, 30 slot 2 returns 30 and leaves sizeA 30 and sizeC 10.
     */
    private int selectRecentOffset(int slot) {
        int offset;
        if (slot == 0) {
            offset = context.getSizeA();
        } else if (slot == 1) {
            offset = context.getSizeB();
            context.setSizeB(context.getSizeA());
            context.setSizeA(offset);
        } else {
            offset = context.getSizeC();
            context.setSizeC(context.getSizeA());
            context.setSizeA(offset);
        }
        return offset;
    }

    /**
     * A non-negative source position copies from earlier output; because copying runs forward byte
     * by byte, distance 1 with length 5 repeats one byte five times. A match that lies wholly
     * before position 0 reads from the end of the source array, and one that straddles 0 copies
     * the source's tail and then continues from the start of the output.
     */
    private void copyMatch(int distance, int length, byte[] source, int pos) {
        int len = length;
        int dst = pos;
        int src = dst - distance;
        if (src >= 0) {
            copyBytes(outputBuffer, len, dst, src, outputBuffer.length);
        } else if (len + src <= 0) {
            int srcAvail = source.length + src;
            if (srcAvail >= 0) {
                copyBytes(source, len, dst, srcAvail, MathHelper.min(source.length, outputBuffer.length));
            }
        } else {
            int srcAvail = source.length + src;
            if (srcAvail >= 0) {
                for (; srcAvail < MathHelper.min(source.length, outputBuffer.length) && dst < outputBuffer.length; dst++, srcAvail++) {
                    outputBuffer[dst] = source[srcAvail];
                }
            }
            int start = len + srcAvail - source.length;
            copyBytes(outputBuffer, start, dst, 0, outputBuffer.length);
        }
    }

    /**
     * Stops at whichever comes first: count exhausted, readPos reaching limit, or the end of
     * outputBuffer; it always writes into outputBuffer, whatever array it reads from.
     */
    private void copyBytes(byte[] source, int count, int dstPos, int srcPos, int limit) {
        int writePos = dstPos;
        int readPos = srcPos;
        while (count > 0 && readPos < limit && writePos < outputBuffer.length) {
            outputBuffer[writePos] = source[readPos];
            count--;
            writePos++;
            readPos++;
        }
    }

    /**
     * Carries the code position reached and the next code length from buildHuffmanTable to
     * fillCodeTable; equality compares both fields.
     */
    private static class CursorPosition extends ValueBase {

        private final long outputPos;

        private final long bitPos;

        public CursorPosition() {
            this.outputPos = 0;
            this.bitPos = 0;
        }

        public CursorPosition(long outputPos, long bitPos) {
            this.outputPos = outputPos;
            this.bitPos = bitPos;
        }

        public final long getOutputPos() {
            return outputPos;
        }

        public final long getBitPos() {
            return bitPos;
        }

        public void copyFrom(CursorPosition other) {
        }

        public CursorPosition copy() {
            CursorPosition copy = new CursorPosition();
            copyFrom(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isSameAs(CursorPosition other) {
            return other.outputPos == this.outputPos
                    && other.bitPos == this.bitPos;
        }

        @Override
        public boolean equals(Object obj) {
            if (Objects2.referenceEquals(null, obj)) {
                return false;
            }
            if (Objects2.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CursorPosition)) {
                return false;
            }
            return isSameAs((CursorPosition) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

    }

}
