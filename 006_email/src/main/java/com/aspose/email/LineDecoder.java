/*
 * Decodes lines of printable characters back into bytes, keeping state between calls so that input
 * and output can arrive in pieces. decode gathers raw bytes into lineBuffer until a newline and
 * hands each line to processLine, which checks the line's length against the count carried by its
 * first character and sets lineLength. decode then turns each four characters into three bytes. A
 * short last group that does not fit the caller's output waits in pendingBytes for the next call.
 * state goes from 0 (fresh) to 1 (before data) to 2 (in data), and to 3 after an end marker or a
 * data line with a count of zero; getTrailerText reads back a name recorded from a header line.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.text.EncodingHelper;

class LineDecoder extends StreamTransform implements Cloneable
{
    /**
     * Up to three decoded bytes from the last group that did not fit the caller's output;
     * pendingIndex is the next one to emit and pendingLength is how many remain.
     */
    private byte[] pendingBytes = new byte[3];
    private int pendingIndex;
    private int pendingLength;
    /**
     * Holds one raw line of up to 65 * 2 = 130 bytes, including any padding spaces processLine
     * appends; a longer line makes decode throw.
     */
    private byte[] lineBuffer = new byte[65 * 2];
    /**
     * Decoded bytes still to come from the current line, set from its count character by
     * processLine.
     */
    private int lineLength;
    /**
     * Index in lineBuffer of the next four-character group; processLine sets it to 1 so that the
     * count character is skipped.
     */
    private int readPosition;
    /**
     * Raw bytes gathered for the current line; after processLine it marks the end of the usable
     * characters.
     */
    private int bufferCount;
    private static final byte[] END_MARKER = EncodingHelper.getAsciiEncoding().getBytes(XorStringDecoder.decode(new byte[] {}));
    /**
     * Text after the mode digits of a header line, kept only if it is at most 128 bytes; null
     * until such a header is seen, and again after reset.
     */
    private byte[] trailer;
    /**
     * True while a validated line still has bytes to decode, so that the next pass decodes them
     * before reading more input.
     */
    private boolean endOfLine;
    private static final byte[] HEADER_MARKER = EncodingHelper.getAsciiEncoding().getBytes(XorStringDecoder.decode(new byte[] {}));
    /**
     * 0 is fresh, 1 is expecting a header or data, 2 is inside data and 3 is finished; processLine
     * ignores every line in state 3.
     */
    private int state;
    
    /**
     * Object.clone is shallow, so the copy would share its buffers with this decoder; deep clones
     * of the arrays let both decode independently, while the static markers stay shared.
     */
    @Override
    final StreamTransform copy()
    {
        final LineDecoder decoder = (LineDecoder)this.cloneObject();
        decoder.pendingBytes = (byte[])TypeCast.cast(Array.boxing(this.pendingBytes).deepClone(), byte[].class);
        decoder.lineBuffer = (byte[])TypeCast.cast(Array.boxing(this.lineBuffer).deepClone(), byte[].class);
        // trailer is null until a header with a short enough name is read.
        if (this.trailer != null)
        {
            decoder.trailer = (byte[])TypeCast.cast(Array.boxing(this.trailer).deepClone(), byte[].class);
        }
        return decoder;
    }
    
    /**
     * Reads up to count bytes from data and writes up to outputSize bytes to output, reporting in
     * result how many of each it used and whether the work finished. A call can stop early when
     * the output is full, and the caller repeats it with the unread input.
     */
    @Override
    final void decode(final byte[] data, int offset, final int count, final byte[] output, int outputOffset, int outputSize, final boolean isFinalBlock, final TransformResult result)
    {
        StreamTransform.validateArguments(data, offset, count, output, outputOffset, outputSize);
        // A fresh decoder, or one that has finished a final block, starts again with empty
        // buffers.
        if (this.state == 0)
        {
            this.pendingLength = 0;
            this.lineLength = 0;
            this.bufferCount = 0;
            this.endOfLine = false;
            this.state = 1;
        }
        final int limit = offset + count;
        // The start offsets are parked in result here and subtracted at the end to give counts.
        result.setBytesRead(offset);
        result.setBytesWritten(outputOffset);
        if (this.pendingLength != 0)
        {
            // copied is 0 to 3: bit 2 moves two bytes and bit 1 moves one, so a value of 3 moves
            // all three.
            final int copied = IntMath.min(outputSize, this.pendingLength);
            if ((copied & 0x2) != 0x0)
            {
                output[outputOffset++] = this.pendingBytes[this.pendingIndex++];
                output[outputOffset++] = this.pendingBytes[this.pendingIndex++];
            }
            if ((copied & 0x1) != 0x0)
            {
                output[outputOffset++] = this.pendingBytes[this.pendingIndex++];
            }
            outputSize -= copied;
            this.pendingLength -= copied;
            // The output filled before the held bytes ran out, so the call reports no input read
            // and returns incomplete, keeping the rest for the next call.
            if (this.pendingLength != 0)
            {
                result.setBytesRead(0);
                result.setBytesWritten(copied);
                result.setCompleted(false);
                return;
            }
            this.pendingIndex = 0;
        }
        final byte[] quad = new byte[4];
        do
        {
            if (this.endOfLine)
            {
                // Only whole groups that fit both the output and the remaining count are decoded
                // here; lineLength 45 with outputSize 10 gives 3 groups, or 9 bytes.
                int groups = IntMath.min(outputSize / 3, this.lineLength / 3);
                for (int i = 0; i < groups; ++i)
                {
                    quad[0] = decodeChar(this.lineBuffer[this.readPosition]);
                    quad[1] = decodeChar(this.lineBuffer[this.readPosition + 1]);
                    quad[2] = decodeChar(this.lineBuffer[this.readPosition + 2]);
                    quad[3] = decodeChar(this.lineBuffer[this.readPosition + 3]);
                    // Four 6-bit values make three bytes: the values 1, 2, 3 and 4 give 4, 32 and
                    // 196 (unsigned).
                    output[outputOffset] = (byte)((quad[0] & 0xFF) << 2 | (quad[1] & 0xFF) >> 4);
                    output[outputOffset + 1] = (byte)((quad[1] & 0xFF) << 4 | (quad[2] & 0xFF) >> 2);
                    output[outputOffset + 2] = (byte)((quad[2] & 0xFF) << 6 | (quad[3] & 0xFF));
                    this.readPosition += 4;
                    outputOffset += 3;
                }
                this.lineLength -= 3 * groups;
                outputSize -= 3 * groups;
                this.pendingLength = 0;
                // When the last group carries 1 or 2 bytes, or the output has room for fewer than
                // three, the group is decoded in full and only what fits is written, with the rest
                // held in pendingBytes; lineLength 2 with outputSize 1 writes one byte and holds
                // one.
                if (outputSize > 0 && this.lineLength > 0)
                {
                    quad[0] = decodeChar(this.lineBuffer[this.readPosition]);
                    quad[1] = decodeChar(this.lineBuffer[this.readPosition + 1]);
                    quad[2] = decodeChar(this.lineBuffer[this.readPosition + 2]);
                    quad[3] = decodeChar(this.lineBuffer[this.readPosition + 3]);
                    this.pendingLength = IntMath.min(this.lineLength, 3);
                    this.pendingIndex = 0;
                    this.pendingBytes[0] = (byte)((quad[0] & 0xFF) << 2 | (quad[1] & 0xFF) >> 4);
                    this.pendingBytes[1] = (byte)((quad[1] & 0xFF) << 4 | (quad[2] & 0xFF) >> 2);
                    this.pendingBytes[2] = (byte)((quad[2] & 0xFF) << 6 | (quad[3] & 0xFF));
                    this.lineLength -= this.pendingLength;
                    this.readPosition += 4;
                    groups = IntMath.min(outputSize, this.pendingLength);
                    if ((groups & 0x2) != 0x0)
                    {
                        output[outputOffset++] = this.pendingBytes[this.pendingIndex++];
                        output[outputOffset++] = this.pendingBytes[this.pendingIndex++];
                    }
                    if ((groups & 0x1) != 0x0)
                    {
                        output[outputOffset++] = this.pendingBytes[this.pendingIndex++];
                    }
                    outputSize -= groups;
                    this.pendingLength -= groups;
                }
                // The line is used up, so lineBuffer takes the next line from index 0.
                if (this.lineLength == 0)
                {
                    this.readPosition = 0;
                    this.bufferCount = 0;
                    this.endOfLine = false;
                }
                // No room is left, so any remaining line waits for the next call and no more input
                // is read.
                if (outputSize == 0)
                {
                    break;
                }
            }
            byte b;
            // At the end of a final block, a last line with no newline is handled as if a newline
            // followed it.
            while (limit != offset || (isFinalBlock && this.bufferCount != 0))
            {
                if (limit != offset)
                {
                    b = data[offset++];
                }
                else
                {
                    b = 10;
                }
                if (10 == b)
                {
                    // A line that yields bytes stops the scan so that the outer loop can decode
                    // it; any line that yields none only clears the buffer.
                    if (this.processLine() || this.lineLength == 0)
                    {
                        if (this.lineLength != 0)
                        {
                            this.endOfLine = true;
                            break;
                        }
                        this.bufferCount = 0;
                    }
                    else
                    {
                        throw new TransformException(XorStringDecoder.decode(new byte[] {}));
                    }
                }
                else
                {
                    // lineBuffer is full and no newline has arrived.
                    if (this.bufferCount == this.lineBuffer.length)
                    {
                        throw new TransformException(XorStringDecoder.decode(new byte[] {}));
                    }
                    this.lineBuffer[this.bufferCount++] = b;
                }
            }
        } while (this.endOfLine);
        
        result.setBytesRead(offset - result.getBytesRead());
        result.setBytesWritten(outputOffset - result.getBytesWritten());
        // Completion needs all input consumed and, for a final block, no held bytes and no
        // undecoded line left.
        result.setCompleted(limit == offset && !(isFinalBlock && (this.pendingLength != 0 || this.endOfLine)));
        // A finished final block returns the decoder to state 0, so the next call starts a new
        // stream.
        if (isFinalBlock && result.isCompleted())
        {
            this.state = 0;
        }
    }
    
    @Override
    final void reset()
    {
        // Setting state to 0 makes the next decode clear its counters, while the header name is
        // dropped at once.
        this.state = 0;
        this.trailer = null;
    }
    
    /**
     * Maps a character to its 6-bit value by subtracting 32 and keeping the low six bits, with 96
     * also giving 0: space (32) gives 0, 33 gives 1 and 77 gives 45.
     */
    private static byte decodeChar(final byte b)
    {
        if (b == 96)
        {
            return 0;
        }
        return (byte)((b & 0xFF) - 32 & 0x3F);
    }
    
    // Checks the buffered line and sets lineLength to the number of bytes it carries.
    private boolean processLine()
    {
        // Every return before the count is accepted leaves lineLength at 0, so decode produces
        // nothing for that line.
        this.lineLength = 0;
        int originalCount = this.bufferCount;
        // Trailing whitespace is trimmed first, but the bytes stay in lineBuffer, which lets the
        // short-line case below take them back.
        while (this.bufferCount > 0 && StreamTransform.isWhitespace(this.lineBuffer[this.bufferCount - 1]))
        {
            --this.bufferCount;
        }
        if (this.bufferCount == 0)
        {
            return true;
        }
        // Before any data, a line matching the header marker is scanned for octal mode digits (48
        // to 55) and a following name, and it yields no bytes whatever its shape; a line that does
        // not match falls through and is decoded as data.
        if (this.state == 1)
        {
            if (StreamTransform.matchesMarker(this.lineBuffer, 0, LineDecoder.HEADER_MARKER, this.bufferCount))
            {
                int remaining = this.bufferCount - 6;
                int position = 6;
                while (remaining != 0 && StreamTransform.isWhitespace(this.lineBuffer[position]))
                {
                    ++position;
                    --remaining;
                }
                if (remaining == 0 || (this.lineBuffer[position] & 0xFF) < 48 || (this.lineBuffer[position] & 0xFF) > 55)
                {
                    return true;
                }
                do
                {
                    ++position;
                }
                while (--remaining != 0 && (this.lineBuffer[position] & 0xFF) >= 48 && (this.lineBuffer[position] & 0xFF) <= 55);
                if (remaining == 0 || !StreamTransform.isWhitespace(this.lineBuffer[position]))
                {
                    return true;
                }
                while (true)
                {
                    ++position;
                    if (--remaining == 0 || !StreamTransform.isWhitespace(this.lineBuffer[position]))
                    {
                        break;
                    }
                }
                // Names longer than 128 bytes are not kept.
                if (remaining <= 128)
                {
                    StreamTransform.copyBytes(this.lineBuffer, position, this.trailer = new byte[remaining], 0, remaining);
                }
                return true;
            }
        }
        else
        {
            // Once the data has ended, every line is ignored.
            if (this.state == 3)
            {
                return true;
            }
            // A header line met inside the data yields no bytes.
            if (StreamTransform.matchesMarker(this.lineBuffer, 0, LineDecoder.HEADER_MARKER, this.bufferCount))
            {
                return true;
            }
        }
        // The first character gives the decoded byte count n. Each full group of three bytes takes
        // four characters, and a last group of 1 or 2 bytes takes 2 or 3 characters, with padding
        // holding the number missing to make four: n 45 expects 61 characters, and n 4 expects 4 +
        // 2 + 1 = 7 with padding 2.
        final byte b = decodeChar(this.lineBuffer[0]);
        final int byteCount = b & 0xFF;
        int padding = 0;
        int remainder;
        if ((remainder = byteCount % 3) != 0)
        {
            ++remainder;
            padding = 4 - remainder;
        }
        final int expectedLength = 4 * (byteCount / 3) + remainder + 1;
        // The line is too short after trimming. If the untrimmed line was long enough, the trimmed
        // spaces were data characters and extending bufferCount restores them; otherwise the line
        // counts only if it is the end marker.
        if (this.bufferCount < expectedLength)
        {
            if (originalCount < expectedLength)
            {
                if (StreamTransform.matchesMarker(this.lineBuffer, 0, LineDecoder.END_MARKER, this.bufferCount))
                {
                    this.state = 3;
                    return true;
                }
                return false;
            }
            this.bufferCount = expectedLength;
        }
        // Accepted lengths are the exact length or the length with padding, either one optionally
        // with one extra character, which is dropped.
        if (expectedLength != this.bufferCount && expectedLength + padding != this.bufferCount)
        {
            if (expectedLength + 1 != this.bufferCount && expectedLength + padding + 1 != this.bufferCount)
            {
                if (StreamTransform.matchesMarker(this.lineBuffer, 0, LineDecoder.END_MARKER, this.bufferCount))
                {
                    this.state = 3;
                    return true;
                }
                return false;
            }
            else
            {
                --this.bufferCount;
            }
        }
        this.lineLength = byteCount;
        // An unpadded short group gets spaces, which decode to zero, so the group loop always
        // reads four characters; for n 4 the line grows from 7 to 9 bytes.
        if (padding != 0 && expectedLength == this.bufferCount)
        {
            this.lineBuffer[expectedLength] = 32;
            if (padding > 1)
            {
                this.lineBuffer[expectedLength + 1] = 32;
            }
            this.bufferCount += padding;
        }
        // Takes the count character out of bufferCount; decoding starts at index 1.
        --this.bufferCount;
        this.readPosition = 1;
        // A count of zero ends the data.
        this.state = ((this.lineLength == 0) ? 3 : 2);
        return true;
    }
    
    /**
     * Returns the header name as ASCII text, or an empty string when no name was kept.
     */
    public final String getTrailerText()
    {
        if (this.trailer != null)
        {
            return EncodingHelper.getAsciiEncoding().getString(this.trailer);
        }
        return "";
    }
    
    /**
     * The class implements Cloneable, so Object.clone does not throw the checked exception; it is
     * still rethrown unchecked.
     */
    protected Object cloneObject()
    {
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
