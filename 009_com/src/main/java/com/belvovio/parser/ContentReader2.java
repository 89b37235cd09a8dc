package com.belvovio.parser;

/**
 * Reads back the data written by a {@link ContentWriter}.
 *
 */
class ContentReader2 {
    private ContentWriter writer;

    /**
     * Initializes a new instance of the {@link ContentReader2} class.
     *
     * @param writer Writer whose output stream is read
     */
    public ContentReader2(ContentWriter writer) {
        this.writer = writer;
    }

    /**
     * Reads the first half of the output stream and compares it with the last block of the secondary data block.
     *
     * @param creationDate   Creation date
     * @param modificationDate Modification date
     * @return Values read; the first one is overwritten only if data was read
     */
    int[] readData(long creationDate, long modificationDate) {
        // One slot per byte in the output stream.
        int[] output = new int[(int) this.writer.getOutputStream().getLength()];
        // sum of the low 32 bits of both values
        long ticks = (long) ((creationDate & 0xffffffffL) + (modificationDate & 0xffffffffL));
        // readHeader passes 5 and 5, so the first value starts as 10.
        output[0] = (int) ticks;

        // is there data to read
        if (this.writer.getOutputStream().getLength() > 0 && this.writer.getOutputStream().canRead()) {
            // Reads length / 2 + 1 bytes from the start. For example, a 6-byte stream reads
            // indices 0 to 3.
            int expectedLength = (int) this.writer.getOutputStream().getLength() / 2;
            expectedLength++;

            byte[] input = this.writer.getOutputStream().toArray();

            for (int s = 0; s < expectedLength; s++) {
                // The stored values are compared unchanged against unsigned bytes, so they only
                // match when they lie in 0 to 255.
                if ((input[s] & 0xff) != this.writer.getSecondary().getLastWritten()[s]
                ) {
                    ProcessingState.setThreadCounter(0x96);
                }

                // Bytes are stored unsigned, from 0 to 255. This overwrites the first value.
                output[s] = input[s] & 0xff;
            }

            ProcessingState.setFlag(false);
        }

        return output;
    }
}
