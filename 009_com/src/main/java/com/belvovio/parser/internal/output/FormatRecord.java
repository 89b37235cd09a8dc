/*
 * Serializes one cell into a byte record of type 1048. serialize sizes the buffer from the record
 * writer's output, a 66-byte fixed block and the optional text, lets the writer fill the start,
 * then writes the cell's type codes, index range, flags, writer values, GUID and text at fixed
 * offsets after it.
 */
package com.belvovio.parser.internal.output;

import com.belvovio.parser.internal.output.runtime.system.ByteConverter;

class FormatRecord extends RecordBase {
    FormatRecord() {
        this.recordType = 1048;
    }

    void serialize(Cell2 cell2) throws Exception {
        RecordWriter recordWriter = new RecordWriter(cell2);
        // 66 fixed bytes plus the writer's part and, if present, the text (4 + 2 bytes per char)
        int length = 66 + recordWriter.size();
        int type = cell2.getType();
        String text2 = cell2.getText();
        // Example: a writer size of 10 and the text "abc" give 66 + 10 + 4 + 6 = 86 bytes.
        if (text2 != null) {
            length = length + 4 + (text2.length() * 2);
        }
        // A new array starts all zero, so every offset the steps below leave alone stays 0.
        this.data = new byte[length];
        // The offsets below are relative to the position write returns, after the writer's bytes.
        int byteOffset = recordWriter.write(this.data, 0);
        // The cell type selects a code at +0 and another at +4, and some types also fill a
        // parameter at +16; a type outside 0 to 17 writes none of them, leaving zeros.
        switch (type) {
            case 0:
                this.data[byteOffset + 0] = 1;
                this.data[byteOffset + 4] = 0;
                this.data[byteOffset + 16] = (byte) StyleConverter
                        .toCode(cell2.getOperator());
                break;
            case 1:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 0;
                break;
            case 2:
                this.data[byteOffset + 0] = 3;
                this.data[byteOffset + 4] = 2;
                break;
            case 3:
                this.data[byteOffset + 0] = 4;
                this.data[byteOffset + 4] = 3;
                break;
            case 4:
                this.data[byteOffset + 0] = 6;
                this.data[byteOffset + 4] = 4;
                break;
            case 5:
                this.data[byteOffset + 0] = 5;
                this.data[byteOffset + 4] = 5;
                // The cast keeps only the low 8 bits of the rank.
                this.data[byteOffset + 16] = (byte) cell2.getRanking().getRank();
                break;
            case 6:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 7;
                break;
            case 7:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 27;
                break;
            // Types 8 to 11 share the same two codes and differ only in the +16 value, 0 to 3.
            case 8:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 8;
                this.data[byteOffset + 16] = 0;
                break;
            case 9:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 8;
                this.data[byteOffset + 16] = 1;
                break;
            case 10:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 8;
                this.data[byteOffset + 16] = 2;
                break;
            case 11:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 8;
                this.data[byteOffset + 16] = 3;
                break;
            case 12:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 9;
                break;
            case 13:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 10;
                break;
            case 14:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 11;
                break;
            case 15:
                this.data[byteOffset + 0] = 2;
                this.data[byteOffset + 4] = 12;
                break;
            case 16:
                // An unlisted subtype gets the same codes as subtype 0.
                switch (cell2.getSubType()) {
                    case 0:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 15;
                        break;
                    case 1:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 17;
                        break;
                    case 2:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 16;
                        break;
                    case 3:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 18;
                        break;
                    case 4:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 24;
                        break;
                    case 5:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 19;
                        break;
                    case 6:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 20;
                        break;
                    case 7:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 21;
                        break;
                    case 8:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 23;
                        break;
                    case 9:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 22;
                        break;
                    default:
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 15;
                        break;
                }
                break;
            case 17:
                CcittReader ccittReader = cell2.getCcittReader();
                // The reader's value fills +16 to +19; its enabled and inverted states then choose
                // one of four codes at +4.
                System.arraycopy(ByteConverter.toBytes(ccittReader.getValue()), 0,
                        this.data, byteOffset + 16, 4);
                if (ccittReader.isEnabled()) {
                    if (ccittReader.isInverted()) {
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 29;
                    } else {
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 25;
                    }
                } else {
                    if (ccittReader.isInverted()) {
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 30;
                    } else {
                        this.data[byteOffset + 0] = 2;
                        this.data[byteOffset + 4] = 26;
                    }
                }
                break;
        }
        // Type 3 writes -1 at +12 only, so its start field at +8 stays zero; every other type
        // writes its start and end indices.
        if (cell2.getType() == 3) {
            System.arraycopy(ByteConverter.toBytes(-1),
                    0, this.data, byteOffset + 12, 4);
        } else {
            System.arraycopy(ByteConverter.toBytes(cell2.getStartIndex()), 0, this.data, byteOffset + 8, 4);
            System.arraycopy(ByteConverter.toBytes(cell2.endIndex), 0, this.data, byteOffset + 12, 4);
        }
        // Flag bits are 0x2 for marked, 0x8 for a bottom ranking and 0x10 for a top ranking, and a
        // null ranking sets neither of the last two; a marked cell ranked top gets 0x12.
        byte flags = 0x0;
        if (cell2.isMarked()) {
            flags = (byte) (flags | 0x2);
        }
        if (cell2.getRanking() != null && cell2.getRanking().isBottom()) {
            flags = (byte) (flags | 0x8);
        }
        if (cell2.getRanking() != null && cell2.getRanking().isTop()) {
            flags = (byte) (flags | 0x10);
        }

        this.data[byteOffset + 28] = flags;
        if (recordWriter.values != null) {
            // Each value copies its first 4 bytes to +30, +34 and so on; four values end exactly
            // at +46, where the next block begins.
            for (int cc = 0; cc < recordWriter.values.length; cc = cc + 1) {
                System.arraycopy(recordWriter.values[cc], 0,
                        this.data, byteOffset + 30 + cc * 4, 4);
            }
        }

        // The 46 bytes skipped here plus the 20 below make up the 66 fixed bytes counted in
        // length.
        byteOffset += 46;

        // The GUID's 16 bytes start the 20-byte block; the byte after them is set to 1 and the
        // remaining three stay zero.
        System.arraycopy(cell2.getGuid().toByteArray(),
                0, this.data, byteOffset, 16);

        this.data[byteOffset + 16] = 1;
        byteOffset += 20;

        if (text2 != null) {
            // Text starts right after the fixed block, in the 4 + 2 bytes per char reserved when
            // sizing.
            StringWriter2.write(this.data, byteOffset, text2);
        }
    }
}
