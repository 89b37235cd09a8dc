/*
 * Reads an 'mAB ' lookup tag. It reads the channel counts, then five offsets, each relative to the
 * start of the tag. Every non-zero offset is followed by a seek and a read of that element, in the
 * order B curves, matrix, M curves, CLUT and A curves. An offset of zero leaves that element
 * unread. readCurves fills each slot of a curve array in turn; before each curve it peeks at the
 * type signature and rewinds, so the curve's own read starts at its signature.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.exceptions.NotSupportedException;

class LutAtoBTag extends TagBase {
    private int inputChannelCount;

    @Override
    public void read(IccReader reader) {
        // This position is recorded before anything is read, because every offset below is counted
        // from the tag start.
        long tagBeginnig = reader.getPosition();
        signature = (int) (reader.readUInt32() & 0xffffffffL);
        validateSignature();
        reserved = reader.readUInt32();
        inputChannels = reader.readByte();
        outputChannels = reader.readByte();
        inputChannelCount = reader.readUInt16();
        // Offsets of the B curves, matrix, M curves, CLUT and A curves, relative to the tag start
        long[] temp = reader.readUInt32Array(5);
        // The offsets are masked to treat them as unsigned 32-bit values before they are added to
        // the start position.
        if ((temp[0] & 0xffffffffL) != 0) {
            reader.seek(tagBeginnig + (temp[0] & 0xffffffffL));
            readCurves(getBCurves(), reader);
        }
        if ((temp[1] & 0xffffffffL) != 0) {
            reader.seek(tagBeginnig + (temp[1] & 0xffffffffL));
            // The matrix is read as twelve fixed-point values.
            setMatrix(reader.readFixedArray(3 * 4));
        }
        if ((temp[2] & 0xffffffffL) != 0) {
            reader.seek(tagBeginnig + (temp[2] & 0xffffffffL));
            readCurves(getMCurves(), reader);
        }
        if ((temp[3] & 0xffffffffL) != 0) {
            reader.seek(tagBeginnig + (temp[3] & 0xffffffffL));
            createClut((byte) 0, (byte) 0).readFrom(reader);
        }
        if ((temp[4] & 0xffffffffL) != 0) {
            reader.seek(tagBeginnig + (temp[4] & 0xffffffffL));
            readCurves(getACurves(), reader);
        }
    }

    @Override
    protected void validateSignature() {
        // 'mAB ' type signature
        if (signature != 1833058592) {
            throw new InvalidIccException();
        }
    }

    private static void readCurves(CurveTag[] curves, IccReader reader) {
        TagRegistry instance;
        // The byte counter is masked with 0xff so it counts and indexes as unsigned, from 0 to
        // 255. The length of the array sets how many curves are read.
        for (byte i = 0; (i & 0xff) < curves.length; i++) {
            long tagBeginning = reader.getPosition();
            int tagSignature = (int) (reader.readUInt32() & 0xffffffffL);
            // Rewinds to the signature so the created curve reads its own header.
            reader.seek(tagBeginning);
            switch (tagSignature) {
                case 1668641398:
                case 1885434465:
                    instance = TagRegistry.create(tagSignature);
                    curves[i & 0xff] = (CurveTag) instance;
                    curves[i & 0xff].read(reader);
                    break;
                // Any curve type other than the two accepted signatures throws
                // NotSupportedException.
                default:
                    throw new NotSupportedException(ErrorMessages.get(""));
            }
        }
    }
}
