/*
 * Uuencodes bytes incrementally. process accepts any input and output sizes, packs each 3 input
 * bytes into 4 printable characters, and builds lines of up to 45 bytes in lineBuffer. Finished
 * lines are copied to the output as room allows. A begin line and an end line are added only when
 * fileName is set. A flush writes the last partial group and line, then a zero-length line, and a
 * completed flush returns state to 0.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.Array;

class UuEncoder extends ByteCodec implements Cloneable {
    public UuEncoder() {
    }

    @Override
    final ByteCodec copy() throws CloneNotSupportedException {
        UuEncoder result = ObjectConverter.cast(super.clone(), UuEncoder.class);

        result.lineBuffer = ObjectConverter.cast(Array.unboxing((Array)Array.boxing(lineBuffer).deepClone()), byte[].class);
        result.tripletBuffer = ObjectConverter.cast(Array.unboxing((Array)Array.boxing(tripletBuffer).deepClone()), byte[].class);

        if (fileName != null) {
            result.fileName = ObjectConverter.cast(Array.unboxing((Array)Array.boxing(fileName).deepClone()), byte[].class);
        }

        return result;
    }

    @Override
    final void process(byte[] input, int inOff, int inLen, byte[] output, int outOff, int outLen, boolean flush, CodecProgress cursor) {
        int count;

        validateArguments(input, inOff, inLen, output, outOff, outLen);

        // When a stream starts and a file name is set, a line made of begin 600, the name and CRLF
        // is queued first.
        if (0 == state) {
            lineReady = false;
            lineLength = 0;
            Array.clear(Array.boxing(tripletBuffer), 0, tripletBuffer.length);
            tripletLength = 0;

            if (null != fileName) {
                BaseDecoder.copyRange(beginMarker, 0, lineBuffer, 0, beginMarker.length);
                lineLength = beginMarker.length;
                BaseDecoder.copyRange(fileName, 0, lineBuffer, lineLength, fileName.length);
                lineLength += fileName.length;
                BaseDecoder.copyRange(crlf, 0, lineBuffer, lineLength, crlf.length);
                lineLength += crlf.length;

                lineOffset = 0;
                lineReady = true;
                ++state;
            }
        }

        cursor.setInputCount(inOff);
        cursor.setOutputCount(outOff);

        for (; ; ) {
            // A finished line is copied out; if the output fills before it is done, the rest waits
            // for the next call.
            if (lineReady) {
                final int bytesToCopy = MathUtils.min(lineLength, outLen);
                BaseDecoder.copyRange(lineBuffer, lineOffset, output, outOff, bytesToCopy);
                outLen -= bytesToCopy;
                outOff += bytesToCopy;
                lineLength -= bytesToCopy;
                lineOffset += bytesToCopy;

                if (0 != lineLength) {
                    break;
                }

                lineReady = false;

                // lineOffset now equals the length of the line just sent. A 3-byte line is the
                // backquote-plus-CRLF line that a flush writes last, after which end plus CRLF is
                // queued when a name is set. A 5-byte line starting with e is that end line.
                if (3 == lineOffset) {
                    if (null != fileName) {
                        BaseDecoder.copyRange(endMarker, 0, lineBuffer, 0, endMarker.length);
                        lineLength = endMarker.length;
                        lineOffset = 0;
                        lineReady = true;
                        continue;
                    }
                    break;
                } else if (5 == lineOffset && null != fileName && lineBuffer[0] == 'e') {
                    break;
                }

                lineOffset = 0;
            }

            // A new line reserves byte 0 for its length character, which is filled in when the
            // line closes.
            if (0 == lineLength) {
                lineBuffer[lineLength++] = 0;
                lineOffset = lineCount = 0;
                ++state;
            }

            // Input is gathered into 3-byte groups; unless flushing, an incomplete group waits for
            // more input.
            while (0 != inLen || flush) {
                if (0 != inLen) {
                    count = tripletBuffer.length;
                    count = MathUtils.min(count - tripletLength, inLen);

                    if ((count & 2) != 0) {
                        tripletBuffer[tripletLength++] = input[inOff++];
                        tripletBuffer[tripletLength++] = input[inOff++];
                    }

                    if ((count & 1) != 0) {
                        tripletBuffer[tripletLength++] = input[inOff++];
                    }

                    inLen -= count;

                    if (tripletBuffer.length != tripletLength) {
                        continue;
                    }
                }

                // On flush, a short group is zero-filled before encoding, but lineCount adds only
                // the real bytes. For example, Cat (0x43 0x61 0x74) gives the 6-bit values 16, 54,
                // 5 and 52, written as 0V%T.
                if (0 != tripletLength) {
                    if (tripletBuffer.length != tripletLength) {
                        Array.clear(Array.boxing(tripletBuffer), tripletLength, tripletBuffer.length - tripletLength);
                    }

                    lineBuffer[lineLength++] = encodeChar((tripletBuffer[0] & 0xFF) >> 2);
                    lineBuffer[lineLength++] = encodeChar(((tripletBuffer[0] & 0xFF) << 4) | ((tripletBuffer[1] & 0xFF) >> 4));
                    lineBuffer[lineLength++] = encodeChar(((tripletBuffer[1] & 0xFF) << 2) | ((tripletBuffer[2] & 0xFF) >> 6));
                    lineBuffer[lineLength++] = encodeChar(tripletBuffer[2] & 0xFF);
                    lineCount += tripletLength;
                    tripletLength = 0;
                }

                // A line closes at 61 bytes (the length character plus 15 groups, i.e. 45 input
                // bytes) or when flushing with the input used up. The length character and CRLF
                // bring it to 63 bytes, the buffer's size. An empty tail on flush becomes the
                // backquote-only line.
                if (0x3D == lineLength || (flush && 0 == inLen)) {
                    lineBuffer[0] = encodeChar(lineCount);
                    lineBuffer[lineLength++] = (byte)'\r';
                    lineBuffer[lineLength++] = (byte)'\n';
                    lineReady = true;
                    break;
                }
            }

            if (!lineReady) {
                break;
            }
        }

        cursor.setInputCount(inOff - cursor.getInputCount());
        cursor.setOutputCount(outOff - cursor.getOutputCount());
        // The call is complete once all input is taken and, when flushing, nothing remains to
        // copy.
        cursor.setCompleted((0 == inLen) && (!flush || (0 == lineLength)));

        if (flush && cursor.isCompleted()) {
            state = 0;
        }
    }

    @Override
    final void reset() {
        state = 0;
        lineOffset = 0;
        lineLength = 0;
        lineCount = 0;
        tripletLength = 0;
    }

    private static byte encodeChar(int value) {
        // Maps a 6-bit value to a character by adding 0x20, except that 0 becomes backquote (0x60)
        // rather than space. For example, 5 gives % and 45 gives M.
        return (value & 0x3F) != 0 ? (byte)((value & 0x3F) + 0x20) : (byte)(0x60);
    }

    private static final byte[] beginMarker = ByteEncoding.getInstance().getBytes("begin 600 ");
    private static final byte[] crlf = { '\r', '\n' };
    private static final byte[] endMarker = ByteEncoding.getInstance().getBytes("end\r\n");

    private byte[] fileName;

    private byte[] lineBuffer = new byte[0x3F];
    private int lineOffset;
    private int lineLength;
    private int lineCount;
    private byte[] tripletBuffer = new byte[3];
    private int tripletLength;
    private boolean lineReady;
    private int state;
}
