/*
 * Reads a fixed layout of four single-byte flags followed by three longs, after the base class has
 * parsed its header, and leaves the caller's index and length cursors as they were.
 */
package com.aspose.email;

class BinaryStructure extends AutodiscoverItem {
    private long fileSize;
    private byte flagsB;
    private long offsetC;
    private long offsetD;
    private byte flagsE;
    private byte flagsF;
    private byte flagsG;

    public BinaryStructure() {

    }

    public BinaryStructure(byte[] data, int[] index, int[] length) {
        super(data, index, length);
        int sourceIndex = index[0];
        int sourceLength = length[0];

        // Steps the cursor back by the base header length and widens the length to match, so the
        // flag bytes are read from that many bytes before the incoming index.
        index[0] -= super.headerLength();
        length[0] += super.headerLength();

        flagsF = data[index[0]++];
        flagsE = data[index[0]++];
        flagsB = data[index[0]++];
        flagsG = data[index[0]++];

        offsetC = BinaryReader.readLong(data, index, length);
        offsetD = BinaryReader.readLong(data, index, length);
        fileSize = BinaryReader.readLong(data, index, length);

        // Restoring both cursors discards every advance made by the reads above.
        index[0] = sourceIndex;
        length[0] = sourceLength;
    }

}
