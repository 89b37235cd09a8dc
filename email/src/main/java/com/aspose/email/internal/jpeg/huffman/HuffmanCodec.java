/*
 * Base for the Huffman encoders: subclasses gather symbol statistics, build tables, and encode and
 * write blocks through the shared EncodeContext. buildHuffmanTable turns symbol frequencies into a
 * ComponentTable. It merges the two rarest entries until one remains, caps code lengths at 16 bits
 * and lists the symbols by code length.
 */
package com.aspose.email.internal.jpeg.huffman;

import com.aspose.email.internal.jpeg3.Block;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.EncodeContext;
import com.aspose.email.system.Array;

public abstract class HuffmanCodec {
    protected static int maxBits = 10;
    private EncodeContext scan;

    protected HuffmanCodec(EncodeContext ctx) {
        this.setScan(ctx);
    }

    public EncodeContext getScan() {
        return this.scan;
    }

    public void setScan(EncodeContext value) {
        this.scan = value;
    }

    public abstract ComponentTable[] buildTables();

    public abstract void encodeBlocks(Block[] block);

    public abstract void flush();

    public abstract void writeBlocks(Block[] block);

    public abstract void prepareTables();

    public abstract void resetStats();

    protected ComponentTable buildHuffmanTable(long[] freqs) {
        ComponentTable table = new ComponentTable();

        byte[] bitCounts = new byte[33];
        int[] codeSize = new int[257];
        int[] others = new int[257];

        for (int index = 0; index < 257; ++index) {
            others[index] = -1;
        }

        // freqs needs 257 entries and is consumed. Reserved entry 256 takes one longest code,
        // which is later removed from the counts so that no real symbol gets it.
        freqs[256] = 1L;

        while (true) {
            int lowest = -1;
            long minValue = Long.MAX_VALUE;
            for (int index = 0; index <= 256; ++index) {
                // Ties go to the highest index.
                if (freqs[index] != 0L && freqs[index] <= minValue) {
                    minValue = freqs[index];
                    lowest = index;
                }
            }

            int valueToPair = -1;
            long numberInPair = Long.MAX_VALUE;
            for (int index = 0; index <= 256; ++index) {
                if (freqs[index] != 0L && freqs[index] <= numberInPair && index != lowest) {
                    numberInPair = freqs[index];
                    valueToPair = index;
                }
            }

            // With no second non-zero entry left, the tree is complete.
            if (valueToPair < 0) {
                for (int index = 0; index <= 256; ++index) {
                    if (codeSize[index] != 0) {
                        ++bitCounts[codeSize[index]];
                    }
                }

                // limit the code lengths to 16 bits
                int index;
                for (index = 32; index > 16; --index) {
                    while ((bitCounts[index] & 255) > 0) {
                        int leftIndex;
                        // Finds the nearest length at least two shorter that still has codes.
                        for (leftIndex = index - 2; bitCounts[leftIndex] == 0; --leftIndex) {
                        }

                        // Two codes at the over-long length become one code a bit shorter, and one
                        // code at leftIndex splits into two codes a bit longer; e.g. two codes at
                        // 17 and one at 15 become three at 16.
                        bitCounts[index] = (byte) ((bitCounts[index] & 255) - 2);
                        ++bitCounts[index - 1];
                        bitCounts[leftIndex + 1] = (byte) ((bitCounts[leftIndex + 1] & 255) + 2);
                        --bitCounts[leftIndex];
                    }
                }

                while (bitCounts[index] == 0) {
                    --index;
                }

                --bitCounts[index];
                Array.copy(Array.boxing(bitCounts), 0, Array.boxing(table.getBitCounts()), 0, Array.boxing(table.getBitCounts()).getLength());
                int j = 0;

                // Symbols are listed by code length, then by value; index 256 is never visited.
                for (index = 1; index <= 32; ++index) {
                    for (int jndex = 0; jndex <= 255; ++jndex) {
                        if (codeSize[jndex] == index) {
                            table.getSymbols()[j] = (byte) jndex;
                            ++j;
                        }
                    }
                }

                table.build();
                return table;
            }

            // Every symbol in both merged chains gets one bit longer, and others links each symbol
            // to the next one in its group.
            freqs[lowest] += freqs[valueToPair];
            freqs[valueToPair] = 0L;
            ++codeSize[lowest];

            while (others[lowest] >= 0) {
                lowest = others[lowest];
                ++codeSize[lowest];
            }

            others[lowest] = valueToPair;
            ++codeSize[valueToPair];

            while (others[valueToPair] >= 0) {
                valueToPair = others[valueToPair];
                ++codeSize[valueToPair];
            }
        }
    }
}
