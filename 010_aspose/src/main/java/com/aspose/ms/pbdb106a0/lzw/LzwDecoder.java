/*
 * Reads variable-width LZW codes from a stream split into blocks, each a length byte followed by
 * that many data bytes. readCode packs bytes into bitBuffer least significant bit first, refilling
 * through readChunk when a block runs out. It then cuts one code of the inherited current width. A
 * zero-length block ends the data and yields the end code. decodeCode slides through the bits one
 * at a time until a clear code appears, and onCodeBitsChanged keeps codeMask2 matching the width.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.Options;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.ArgumentNullException;

/**
 Decodes LZW codes read from length-prefixed data blocks of a stream
 */
public class LzwDecoder extends LzwDecoderBase
{

    //#region Private Fields

    private final int headerSize;
    private final SubStream inputStream;
    private byte[] buffer;
    private int bitBuffer;
    private int bitCount;
    /**
     * Index of the next unread byte in buffer; block data starts at headerSize.
     */
    private int bufferPos;
    private int codeMask2;
    /**
     * One past the last data byte of the current block, that is headerSize plus its length; it
     * becomes 0 after a zero-length block.
     */
    private int bufferLimit;
    /**
     * previousCodeBits and savedBitCount snapshot bitBuffer and bitCount just before the last code
     * was removed, so rewindBits can back up.
     */
    private int previousCodeBits;
    private int savedBitCount;
    //#endregion

    //#region Constructor


    public LzwDecoder(SubStream inputStream, int tableBitsSize)
    {
        this(inputStream, tableBitsSize, 0, 1);
    }

    /**
     Initialize an instance of the LzwDecoder class
     */
    protected LzwDecoder(SubStream inputStream, int minDictionarySize, int maxDictionarySize, int segmentSize)
    {

        super(minDictionarySize, maxDictionarySize);

        if (inputStream == null)
        {
            throw new ArgumentNullException("streamContainer");
        }
        this.inputStream = inputStream;
        headerSize = segmentSize;
        // A block's length is one byte, so its data never exceeds 255 bytes after the header.
        buffer = new byte[255 + headerSize];

        // Dont forget to reset custom stuff when lzw table is cleared.
        codeMask2 = (1 << getCurrentCodeBits()) - 1;

        // With position and limit both at headerSize, the first readCode finds no bytes and
        // fetches a block.
        bufferLimit = headerSize;
        bufferPos = headerSize;
    }

    //#endregion

    //#region Methods

    protected byte[] getBuffer()
    {
        return this.buffer;
    }

    protected void setBuffer(byte[] value)
    {
        buffer = value;
    }

    protected SubStream getInputStream()
    {
        return this.inputStream;
    }

    /**
     Reads next code
     */
    @Override
    protected Options readCode()
    {
        Options tempVar = new Options();
        tempVar.flag = true;
        Options result = (tempVar);
        int val = getEndCode();

        // Each new byte is placed above the bits already held; with 9-bit codes two bytes give 16
        // bits, one code is cut and 7 bits carry over.
        while (bitCount < getCurrentCodeBits())
        {
            if (bufferPos < bufferLimit)
            {
                int b = buffer[bufferPos++] & 255;
                bitBuffer |= b << bitCount;
                bitCount += 8;
                continue;
            }

            // A short read ends decoding at once, returning readChunk's result with flag false and
            // the message in name.
            Options tempVar2 = readChunk();
            Options temp = tempVar2.copy();
            if (!temp.flag)
            {
                return (temp);
            }

            bufferLimit = temp.level;

            // A zero-length block leaves bufferLimit at 0 and exits, so the result is the end code
            // and no bits are consumed.
            if (bufferLimit > 0)
            {
                bufferLimit += headerSize;
                bufferPos = headerSize;
                continue;
            }

            break;
        }

        if (bufferLimit > 0)
        {
            // With 9-bit codes codeMask2 is 511, keeping only the low 9 bits as the code.
            val = bitBuffer & codeMask2;
            previousCodeBits = bitBuffer;
            bitBuffer >>= getCurrentCodeBits();
            savedBitCount = bitCount;
            bitCount -= getCurrentCodeBits();
        }

        result.level = val;
        return result;
    }

    /**
     Decodes code
     */
    @Override
    protected Options decodeCode()
    {
        Options result = readCode().copy();

        // While data remains and the value read is not the clear code, it backs up and rereads one
        // bit later; a failed read or exhausted data stops the search.
        while (bufferLimit != 0 && result.flag && result.level != getClearCode())
        {
            rewindBits();
            result = readCode().copy();
        }

        return result;
    }

    /**
     Restores the bit buffer to the last read code, dropping one bit
     */
    protected void rewindBits()
    {
        // Only valid right after readCode removed a code: the buffer returns to that state and one
        // bit is dropped.
        bitBuffer = previousCodeBits;
        bitBuffer >>= 1;
        bitCount = savedBitCount;
        bitCount--;
    }

    @Override
    protected void onCodeBitsChanged()
    {
        // Runs only when the width actually changes, so the constructor sets codeMask2 for the
        // starting width itself.
        codeMask2 = (1 << getCurrentCodeBits()) - 1;
    }

    /**
     Reads next data chunk
     */
    protected Options readChunk()
    {
        Options tempVar = new Options();
        tempVar.flag = false;
        Options result = (tempVar);
        // The length byte lands in buffer[0] and the data from index 1; either short read leaves
        // flag false.
        if (inputStream.readRaw(buffer, 0, 1) != 1)
        {
            result.name = "Unexpected end of stream. Cannot decompress data.";
        }
        else
        {
            int size = buffer[0] & 255;

            if (inputStream.readRaw(buffer, 1, size) == size)
            {
                result.flag = true;
                result.level = size;
            }
            else
            {
                result.name = "Unexpected end of stream. Cannot decompress data.";
            }
        }
        return result;
    }

    //#endregion
}
