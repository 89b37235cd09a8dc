/*
 * Compresses bytes with LZW into a bit stream, most significant bit first, sent to the wrapped
 * output. If the predictor type is not 1, the bytes first pass through PngPredictor. Each write
 * resets the bit state and dictionary, then compress walks the input, using findSlot to look up
 * prefix-plus-byte pairs in three parallel hash tables and emitting codes through writeCode and
 * writeBit. Codes start at 9 bits and grow to 12, and a full table triggers a clear code and a
 * reset. Every write ends with END_CODE and a padded final byte.
 */
package com.aspose.slides.internal.engine.shared.internal.core;

import com.aspose.slides.shared.core.ArrayUtil;
import com.aspose.slides.shared.core.io.ByteArrayStream;
import com.aspose.slides.internal.system.io.ByteStream;

public class LzwEncoder extends StreamFilter 
{
	private ByteArrayStream input;

	/**
	 * Parallel tables indexed by hash slot: codeTable holds the code given to a pair, or NO_CODE
	 * when the slot is empty, and prefixTable and suffixTable hold that pair.
	 */
	private final int[] codeTable = new int[HASH_SIZE];
	private final int[] prefixTable = new int[HASH_SIZE];
	private final byte[] suffixTable = new byte[HASH_SIZE];

 	/**
 	 * bitMask marks the next bit to fill in bitBuffer, stepping from 128 down to 1, and codeSize
 	 * is the current code width in bits.
 	 */
 	private int bitBuffer;
 	private int bitMask;
 	private int codeSize;

    private PngPredictor predictor;

    private static final int HASH_SIZE = 5021;
    private static final int CLEAR_CODE = 256;
    private static final int END_CODE = 257;
    private static final int NO_CODE = -1;
    private static final int MAX_CODE_SIZE = 12;

    public LzwEncoder(ByteStream output) 
    {
        super(output);
    }

    public LzwEncoder(ByteStream output,int predictorType, int colors, 
    	int columns, int bitsPerComponent) 
    {
    	this(output);

        if (predictorType != 1)
        {
            predictor = new PngPredictor(predictorType, colors, columns, bitsPerComponent);
        }
        else
        {
        	predictor = null;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length)  	
    {
        if (predictor != null) 
        {
            // The predicted stream is rewound so that compress reads it from its first byte.
            input = predictor.applyPredictor(new ByteArrayStream(buffer, offset, length));
            input.setPosition(0);
        } 
        else 
        {
            input = new ByteArrayStream(buffer, offset, length);
        }

        resetState();
        clearTable();
        compress();
     }

     private void resetState()
     {
    	bitBuffer = 0;
     	bitMask = 128;
     	codeSize = 9;
     }

     private void clearTable()
     {
        for (int i = 0; i < ArrayUtil.asList(codeTable).length(); i++)
        {
            codeTable[i] = NO_CODE;
        }
     }

     private void flushBits()
     {
        if (bitMask != 128)
        {
            output.write((byte)bitBuffer);
    	}
     }

     private void writeBit(boolean one)
     {
        if (one)
        {
            bitBuffer |= bitMask;
        }

        bitMask >>= 1;

        if (bitMask == 0)
        {
            output.write((byte)bitBuffer);
            bitBuffer = 0;
            bitMask = 128;
        }
     }

     private void writeCode(int code)
     {
        // Emits the low codeSize bits, most significant first; for example CLEAR_CODE 256 at 9
        // bits gives a 1 followed by eight 0s.
        for (int mask = (1 << (codeSize - 1)); mask != 0; mask >>= 1)
        {
            writeBit((mask & code) != 0);
        }
     }

     private void compress()
     {
        int nextCode = CLEAR_CODE + 2;
        int prefix = input.read();

        if (prefix == NO_CODE)
        {
            prefix = END_CODE;
        }

        writeCode(CLEAR_CODE);

        int value;

        while ((value = input.read()) != -1)
        {
            int slot = findSlot(prefix, value);
            // Once nextCode reaches 2^codeSize (512 at 9 bits), codes widen by one bit. At 12 bits
            // the table is full, so the prefix is emitted, a clear code follows, and value starts
            // a new string with 9-bit codes.
            if (nextCode == (1 << codeSize))
            {
                if (codeSize < MAX_CODE_SIZE)
                {
                    codeSize++;
                }
                else 
                {
                    writeCode(prefix);
                    prefix = value;
                    nextCode = CLEAR_CODE + 2;
            		clearTable();
            		writeCode(CLEAR_CODE);
            		codeSize = 9;
                    continue;
                }
            }

            if (codeTable[slot] != NO_CODE)
            {
                prefix = codeTable[slot];
            }
            else 
            {
                codeTable[slot] = nextCode++;
                prefixTable[slot] = prefix;
                suffixTable[slot] = (byte)value;
                writeCode(prefix);
                prefix = value;
            }
        }

        writeCode(prefix);
        writeCode(END_CODE);
        flushBits();
     }

     private int findSlot(int prefix, int value)
     {
		// Hashes the pair, then probes downward in steps of HASH_SIZE - slot, wrapping below zero,
		// until it finds the pair or an empty slot; for example prefix 65 and value 66 at 9 bits
		// give 132 ^ 65 = 197.
		int slot = (value << (codeSize - 8)) ^ prefix;
        int step = (slot == 0) ? 1 : HASH_SIZE - slot;

        while (codeTable[slot] != NO_CODE && 
        	(prefixTable[slot] != prefix || suffixTable[slot] != (byte)value)) 
        {
            slot -= step;
            if (slot < 0)
            {
                slot += HASH_SIZE;
            }
        }
        return slot;
     }
}
