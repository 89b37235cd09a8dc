/*
 * Decodes uuencoded text incrementally, so transform may be called repeatedly with any input and
 * output sizes. Between calls it buffers one text line in lineBuffer, plus any decoded bytes that
 * did not fit in tripletBuffer. processLine classifies each complete line as a begin line (whose
 * file name is kept for getDecodedName), a data line, a zero-length or end line that stops
 * decoding, or something to ignore. state moves through 0 (fresh), 1 (before data), 2 (decoding)
 * and 3 (finished); a completed flush returns it to 0.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.Array;

class UuDecoder extends CodecBase implements Cloneable {
    @Override
    final CodecBase cloneCodec() throws CloneNotSupportedException {
        UuDecoder result = ObjectConverter.cast(super.clone(), UuDecoder.class);

        result.tripletBuffer = ObjectConverter.cast(Array.unboxing((Array)Array.boxing(tripletBuffer).deepClone()), byte[].class);
        result.lineBuffer = ObjectConverter.cast(Array.unboxing((Array)Array.boxing(lineBuffer).deepClone()), byte[].class);
        if (decodedName != null)
            result.decodedName = ObjectConverter.cast(Array.unboxing((Array)Array.boxing(decodedName).deepClone()), byte[].class);

        return result;
    }

    @Override
    final void transform(byte[] input, int inOff, int inLen, byte[] output, int outOff, int outLen, boolean flush, Cursor cursor) {
        byte ch;
        int inEnd;

        validateArguments(input, inOff, inLen, output, outOff, outLen);

        if (state == 0) {
            inData = false;
            lineFill = 0;
            expectedLength = 0;
            tripletCount = 0;
            state = 1;
        }

        inEnd = inOff + inLen;
        cursor.setIndex(inOff);
        // The cursor holds the starting input and output offsets for now; the end of the method
        // turns them into counts consumed and produced.
        cursor.setCount(outOff);

        // Bytes decoded in an earlier call that did not fit are emitted first. At most three are
        // pending, and the two bit tests copy 2 and/or 1 of them.
        if (tripletCount != 0) {
            int count = MathUtils.min(outLen, tripletCount);

            if ((count & 2) != 0) {
                output[outOff++] = tripletBuffer[tripletOffset++];
                output[outOff++] = tripletBuffer[tripletOffset++];
            }

            if ((count & 1) != 0) {
                output[outOff++] = tripletBuffer[tripletOffset++];
            }

            outLen -= count;
            tripletCount -= count;
            // If the output is still too small, the call reports no input consumed, the bytes
            // produced, and not finished, so the caller can retry with more room.
            if (tripletCount != 0) {
                cursor.setIndex(0);
                cursor.setCount(count);
                cursor.setEnabled(false);

                return;
            }
            tripletOffset = 0;
        }

        byte[] quad = new byte[4];

        for (; ; ) {
            if (inData) {
                // Whole groups are decoded straight into the output, four characters to three
                // bytes. For example, 0V%T gives the 6-bit values 16, 54, 5 and 52, which pack
                // into the bytes of Cat.
                int count = MathUtils.min(outLen / 3, expectedLength / 3);
                for (int q = 0; q < count; q++) {
                    quad[0] = decodeChar(lineBuffer[linePos]);
                    quad[1] = decodeChar(lineBuffer[linePos + 1]);
                    quad[2] = decodeChar(lineBuffer[linePos + 2]);
                    quad[3] = decodeChar(lineBuffer[linePos + 3]);

                    output[outOff] = (byte)(((quad[0] & 0xFF) << 2) | ((quad[1] & 0xFF) >> 4));
                    output[outOff + 1] = (byte)(((quad[1] & 0xFF) << 4) | ((quad[2] & 0xFF) >> 2));
                    output[outOff + 2] = (byte)(((quad[2] & 0xFF) << 6) | (quad[3] & 0xFF));

                    linePos += 4;
                    outOff += 3;
                }

                expectedLength -= 3 * count;
                outLen -= 3 * count;
                tripletCount = 0;

                // One more group is decoded when the output has only one or two bytes free, or
                // when the line's last group carries fewer than three bytes. Bytes that do not fit
                // wait in tripletBuffer. For example, with 5 bytes expected and 6 bytes of output,
                // the loop above writes 3 and this step writes the last 2.
                if (0 < outLen && 0 < expectedLength) {
                    quad[0] = decodeChar(lineBuffer[linePos]);
                    quad[1] = decodeChar(lineBuffer[linePos + 1]);
                    quad[2] = decodeChar(lineBuffer[linePos + 2]);
                    quad[3] = decodeChar(lineBuffer[linePos + 3]);

                    tripletCount = MathUtils.min(expectedLength, 3);
                    tripletOffset = 0;

                    tripletBuffer[0] = (byte)(((quad[0] & 0xFF) << 2) | ((quad[1] & 0xFF) >> 4));
                    tripletBuffer[1] = (byte)(((quad[1] & 0xFF) << 4) | ((quad[2] & 0xFF) >> 2));
                    tripletBuffer[2] = (byte)(((quad[2] & 0xFF) << 6) | (quad[3] & 0xFF));

                    expectedLength -= tripletCount;
                    linePos += 4;

                    int used = MathUtils.min(outLen, tripletCount);

                    if ((used & 2) != 0) {
                        output[outOff++] = tripletBuffer[tripletOffset++];
                        output[outOff++] = tripletBuffer[tripletOffset++];
                    }

                    if ((used & 1) != 0) {
                        output[outOff++] = tripletBuffer[tripletOffset++];
                    }

                    outLen -= used;
                    tripletCount -= used;
                }

                if (expectedLength == 0) {
                    linePos = 0;
                    lineFill = 0;
                    inData = false;
                }

                // When the output is full, inData stays set and decoding resumes at linePos on the
                // next call.
                if (outLen == 0) {
                    break;
                }
            }

            for (; ; ) {
                // On flush, a last line with no newline is ended by a synthetic newline so that it
                // is still processed.
                if (inEnd != inOff || (flush && lineFill != 0)) {
                    ch = (inEnd != inOff) ? input[inOff++] : (byte)'\n';

                    if ((byte)'\n' != ch) {
                        if (lineFill == lineBuffer.length) {
                            throw new EmailInternalException("Invalid data");
                        }

                        lineBuffer[lineFill++] = ch;

                        continue;
                    }
                } else
                    break;

                if (!processLine() && expectedLength != 0) {
                    throw new EmailInternalException("Invalid data");
                }

                // A data line with bytes to decode sets inData and returns to the outer loop; any
                // other line is discarded.
                if (expectedLength != 0) {
                    inData = true;
                    break;
                } else
                    lineFill = 0;
            }

            if (!inData) {
                break;
            }
        }

        cursor.setIndex(inOff - cursor.getIndex());
        cursor.setCount(outOff - cursor.getCount());
        // The call is finished only when all input is consumed and, when flushing, no decoded
        // bytes or line data remain.
        cursor.setEnabled(inEnd == inOff && (!flush || (tripletCount == 0 && !inData)));

        if (flush && cursor.isEnabled()) {
            state = 0;
        }
    }

    @Override
    protected void finish(boolean flush) {
        super.finish(flush);
    }

    @Override
    final void reset() {
        state = 0;
        decodedName = null;
    }

    private static byte decodeChar(byte value) {
        // Maps a character to its 6-bit value. Backquote (0x60) gives 0, the same as space; any
        // other character has 0x20 subtracted and keeps 6 bits, so ! gives 1 and M gives 45.
        return (byte)((value == 0x60) ? 0 : (int)(((value & 0xFF) - 0x20) & 0x3F));
    }

    private boolean processLine() {
        int saved = lineFill;
        int lenByte;
        int quanta;
        int pad;
        int expected;

        expectedLength = 0;

        // Trimming lowers lineFill but leaves the bytes in lineBuffer, and saved keeps the
        // original length. That lets a data line whose trailing space characters were trimmed be
        // restored below.
        while (0 < lineFill && isWhitespace(lineBuffer[lineFill - 1])) {
            --lineFill;
        }

        if (0 == lineFill) {
            return true;
        }

        // Before any data, a begin line is parsed as begin, whitespace, an octal mode, whitespace,
        // then the file name, so begin 644 a.txt keeps a.txt. Malformed begin lines are ignored,
        // and names longer than 128 bytes are not kept.
        if (state == 1) {
            if (regionMatches(lineBuffer, 0, beginMarker, lineFill)) {
                int p;

                int rem = lineFill - beginMarker.length;
                for (p = beginMarker.length; 0 != rem && isWhitespace(lineBuffer[p]); ++p, --rem) {
                }

                if (0 == rem || (lineBuffer[p] & 0xFF) < '0' || (lineBuffer[p] & 0xFF) > '7') {
                    return true;
                }

                do {
                    ++p;
                }
                while (0 != --rem && (lineBuffer[p] & 0xFF) >= '0' && (lineBuffer[p] & 0xFF) <= '7');

                if (0 == rem || !isWhitespace(lineBuffer[p])) {
                    return true;
                }

                do {
                    ++p;
                }
                while (0 != --rem && isWhitespace(lineBuffer[p]));

                if (rem <= 128) {
                    decodedName = new byte[rem];
                    copy(lineBuffer, p, decodedName, 0, rem);
                }

                return true;
            }
        } else if (state == 3) {
            return true;
        } else if (regionMatches(lineBuffer, 0, beginMarker, lineFill)) {
            return true;
        }

        checkLength:
        if (true) {
            // The first character gives the decoded byte count, and expected is the line length
            // that count implies: 1 length character, plus 4 per full triple, plus 2 or 3
            // characters for 1 or 2 leftover bytes. M gives 45 bytes and 61 characters. % gives 5
            // bytes, expected 8 and pad 1.
            lenByte = decodeChar(lineBuffer[0]) & 0xFF;
            quanta = lenByte / 3;
            pad = 0;

            int fraction = lenByte % 3;
            if (0 != fraction) {
                pad = 4 - ++fraction;
            }
            expected = 4 * quanta + fraction + 1;

            // A line shorter than expected is accepted only if trimming removed the missing
            // characters, that is, only if its original length reaches expected.
            if (lineFill < expected) {
                if (saved < expected) {
                    break checkLength;
                }
                lineFill = expected;
            }

            // A line whose length does not fit its length byte may still be the end marker
            if (expected == lineFill || expected + pad == lineFill) {
            } else if (expected + 1 == lineFill || expected + pad + 1 == lineFill) {
                // The line may appear with or without its padding, and one extra trailing
                // character is tolerated and dropped. Any other length means the line is not data.
                --lineFill;
            } else {
                break checkLength;
            }

            expectedLength = lenByte;

            // An unpadded line gets 1 or 2 space characters appended, which decode to 0, so the
            // last group has four characters.
            if (0 != pad && expected == lineFill) {
                lineBuffer[expected] = 0x20;
                if (1 < pad) {
                    lineBuffer[expected + 1] = 0x20;
                }
                lineFill += pad;
            }

            // The length character is dropped from the count, and decoding starts at linePos 1.
            --lineFill;
            linePos = 1;

            if (0 == expectedLength) {
                state = 3;
            } else {
                state = 2;
            }

            return true;
        }

        // A line that fails the length check may be the end marker. For example, end reads as
        // length 5 and expects 8 characters, so it falls through to here.
        if (regionMatches(lineBuffer, 0, endMarker, lineFill)) {
            state = 3;
            return true;
        }

        return false;
    }

    public String getDecodedName() {
        if (null != decodedName) {
            return ByteEncoding.getInstance().getString(decodedName);
        }

        return "";
    }

    private static final byte[] beginMarker = ByteEncoding.getInstance().getBytes("begin ");
    private static final byte[] endMarker = ByteEncoding.getInstance().getBytes("end");

    /**
     * Holds one decoded group waiting for output space; tripletOffset is the next byte to emit and
     * tripletCount is how many remain.
     */
    private byte[] tripletBuffer = new byte[3];
    private int tripletOffset;
    private int tripletCount;
    private byte[] lineBuffer = new byte[130];
    private int expectedLength;
    private int linePos;
    private int lineFill;
    private byte[] decodedName;
    private boolean inData;
    private int state;
}
