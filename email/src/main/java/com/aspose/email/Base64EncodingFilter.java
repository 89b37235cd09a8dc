package com.aspose.email;

import com.aspose.email.system.Array;

class Base64EncodingFilter extends ByteCodec implements Cloneable {

    private int state;
    private boolean bufferReady;
    private int bufferPosition;
    private int bufferLength;
    private int lineLength;
    private int tailCount;

    private byte[] encodedBuffer = new byte[63];
    private byte[] tailBytes = new byte[3];

    private final static byte[] headerBytes = com.aspose.email.internal.text
            .TextEncoding.getDefaultEncoding().getBytes(StringDecoder.decode(new byte[]{}));

    private final static byte[] prefixBytes = com.aspose.email.internal.text
            .TextEncoding.getDefaultEncoding().getBytes(StringDecoder.decode(new byte[]{}));

    private byte[] prevailTrailerBytes;

    private final static byte[] lineTerminator = { 13, 10 };

    public Base64EncodingFilter() {
        super();
    }

    @Override
    final ByteCodec copy() {
        Base64EncodingFilter clone = (Base64EncodingFilter) cloneObject();
        clone.encodedBuffer = com.aspose.email.internal.hu.ResponseCodeFormatter.castTo(
                Array.unboxing((Array) Array.boxing(encodedBuffer).deepClone()), byte[].class);
        clone.tailBytes = com.aspose.email.internal.hu.ResponseCodeFormatter.castTo(
                Array.unboxing((Array) Array.boxing(tailBytes).deepClone()), byte[].class);
        if (prevailTrailerBytes != null) {
            clone.prevailTrailerBytes = com.aspose.email.internal.hu.ResponseCodeFormatter.castTo(
                    Array.unboxing((Array) Array.boxing(prevailTrailerBytes).deepClone()), byte[].class);
        }
        return clone;
    }

    @Override
    final void process(byte[] inBuffer, int inPos, int inCount,
                           byte[] outBuffer, int outPos, int outCount, boolean finalBlock,
                           CodecProgress r) {
        // Validate parameters
        ByteCodec.validateArguments(inBuffer, inPos, inCount, outBuffer, outPos, outCount);

        // At the start of a run, reset the buffers and queue the prefix line when a trailer is set
        if (state == 0) {

            bufferReady = false;
            bufferLength = 0;
            Array.clear(Array.boxing(tailBytes), 0, tailBytes.length);
            tailCount = 0;

            if (prevailTrailerBytes != null) {
                System.arraycopy(prefixBytes, 0, encodedBuffer, 0, prefixBytes.length);
                bufferLength = prefixBytes.length;
                System.arraycopy(prevailTrailerBytes, 0, encodedBuffer, bufferLength, prevailTrailerBytes.length);
                bufferLength += prevailTrailerBytes.length;
                System.arraycopy(lineTerminator, 0, encodedBuffer, bufferLength, lineTerminator.length);
                bufferLength += lineTerminator.length;
                bufferPosition = 0;
                bufferReady = true;
                state++;
            }
        }

        // Initialize the "operation result" object
        r.setInputCount(inPos);
        r.setOutputCount(outPos);

        // Encode as much of the input as we can...
        while (true) {
            // If we need to package up the temp encodedBuffer,
            if (bufferReady) {
                // Copy from temp encodedBuffer to the output stream...
                int copiedBytes = com.aspose.email.internal.util.MathHelper
                        .min(bufferLength, outCount);
                System.arraycopy(encodedBuffer, bufferPosition, outBuffer, outPos, copiedBytes);

                // Remove any written bytes from the buffer...
                outCount -= copiedBytes;
                outPos += copiedBytes;
                bufferLength -= copiedBytes;
                bufferPosition += copiedBytes;

                // If there are still remaining bytes to write,
                // Update the "operation result" object, and return.
                if (bufferLength != 0) {
                    r.setInputCount(inPos - r.getInputCount());
                    r.setOutputCount(outPos - r.getOutputCount());
                    r.setCompleted((inCount == 0) && (!finalBlock ||
                            (bufferLength == 0)));

                    if (finalBlock && r.isCompleted())
                        state = 0;
                    break;
                }

                // A three-byte line was written: finish, or queue the header bytes when a trailer is set
                bufferReady = false;
                if (3 == bufferPosition) {
                    if (prevailTrailerBytes == null) {
                        r.setInputCount(inPos - r.getInputCount());
                        r.setOutputCount(outPos - r.getOutputCount());
                        r.setCompleted((inCount == 0) && (!finalBlock ||
                                (bufferLength == 0)));

                        if (finalBlock && r.isCompleted())
                            state = 0;
                        break;
                    } else {
                        System.arraycopy(headerBytes, 0, encodedBuffer, 0, headerBytes.length);
                        bufferLength = headerBytes.length;
                        bufferPosition = 0;
                        bufferReady = true;
                        continue;
                    }
                }

                // With a trailer, stop after a five-byte line that starts with 'e'
                if (5 == bufferPosition && prevailTrailerBytes != null && encodedBuffer[0] == (byte) ('e')) {
                    r.setInputCount(inPos - r.getInputCount());
                    r.setOutputCount(outPos - r.getOutputCount());
                    r.setCompleted((inCount == 0) && (!finalBlock ||
                            (bufferLength == 0)));

                    if (finalBlock && r.isCompleted())
                        state = 0;
                    break;
                }

                // Back to the start of the temp encodedBuffer
                bufferPosition = 0;
            }


            // If the buffer is empty, start a new line with a placeholder for its length character
            if (bufferLength == 0) {

                // Reset the output encodedBuffer
                encodedBuffer[bufferLength++] = (byte) (0);
                bufferPosition = 0;
                lineLength = 0;

                state++;
            }

            // Convert valid, non-padding data bytes
            for (; inCount != 0 || finalBlock; ) {
                // Read in in-bytes until we have enough to encode
                if (inCount != 0) {
                    int bytesNeeded = 3 - tailCount;
                    int bytesToRead = com.aspose.email.internal.util.MathHelper
                            .min(bytesNeeded, inCount);

                    if ((bytesToRead & 2) != 0) {
                        tailBytes[tailCount++] = inBuffer[inPos++];
                        tailBytes[tailCount++] = inBuffer[inPos++];
                    }
                    if ((bytesToRead & 1) != 0) {
                        tailBytes[tailCount++] = inBuffer[inPos++];
                    }

                    inCount -= bytesToRead;

                    if (tailCount != 3)
                        continue;
                }
                if (tailCount != 0) {
                    if (3 != tailCount) {
                        // Pad a partial group with zeros
                        Array.clear(Array.boxing(tailBytes), tailCount, 3 - tailCount);
                    }

                    encodedBuffer[bufferLength++] =
                            toBase64Char((tailBytes[0] & 0xFF) >> 2);

                    encodedBuffer[bufferLength++] =
                            toBase64Char(((tailBytes[0] & 0xFF) << 4) | ((tailBytes[1] & 0xFF) >> 4));

                    encodedBuffer[bufferLength++] =
                            toBase64Char(((tailBytes[1] & 0xFF) << 2) | ((tailBytes[2] & 0xFF) >> 6));

                    encodedBuffer[bufferLength++] =
                            toBase64Char((tailBytes[2] & 0xFF));

                    lineLength += tailCount;
                    tailCount = 0;
                }

                // Keep filling until the line is full or the final input is consumed
                if (bufferLength != 61 && (!finalBlock || inCount != 0))
                    continue;

                // Encode the number of data bytes written to the line
                encodedBuffer[0] = toBase64Char(lineLength);

                // Terminate the line...
                encodedBuffer[bufferLength++] = (byte) ('\r');
                encodedBuffer[bufferLength++] = (byte) ('\n');

                bufferReady = true;
                break;
            }

            if (!bufferReady) {
                r.setInputCount(inPos - r.getInputCount());
                r.setOutputCount(outPos - r.getOutputCount());
                r.setCompleted((inCount == 0) && (!finalBlock ||
                        (bufferLength == 0)));

                if (finalBlock && r.isCompleted())
                    state = 0;
                break;
            }
        }
    }

    @Override
    final void reset() {
        this.state = 0;
        this.bufferPosition = 0;
        this.bufferLength = 0;
        this.lineLength = 0;
        this.tailCount = 0;
    }

    // Static helper functions

    // Maps the low six bits of a value to a printable character; zero becomes '`'
    private static byte toBase64Char(int b) {
        final int b1 = (b & 0x3F);
        if (b1 != 0)
            return (byte) (b1 + 0x20);
        else
            return (byte) '`';
    }

    /**
     * Creates a new object that is a copy of the current instance.
     * @return A new object that is a copy of this instance.
     */
    protected Object cloneObject(){
        try{
            return clone();
        }
        catch (CloneNotSupportedException ex){
            throw new IllegalStateException(ex);
        }
    }
}
