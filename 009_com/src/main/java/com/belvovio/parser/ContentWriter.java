package com.belvovio.parser;

/**
 * Writes data to an in-memory stream and compares it with the last block written by a secondary data block.
 */
class ContentWriter {
    private final com.belvovio.parser.internal.c.a.ms.System.IO.i outputStream = new com.belvovio.parser.internal.c.a.ms.System.IO.i();

    /** 
     * Stream receiving the encoded sentinel bytes
     */
    private final com.belvovio.parser.internal.c.a.ms.System.IO.i checkStream = new com.belvovio.parser.internal.c.a.ms.System.IO.i();

    private byte[] flags;
	private int attempts = 0;

    private int limit = -1;
    private int limb = 0;
    private final DataBlock primary;
    private DataBlock secondary;

    /** 
     * Initializes a new instance of the <see cref="ContentWriter"/> class.
     *
     * @param primary Data block returned by attachContext.
     * @param data Bytes to write.
     * @param isProtected If it differs from isDrm, the first two values of data are taken as counters.
     * @param isDrm Value compared with isProtected.
     */
    public ContentWriter(DataBlock primary, int[] data, boolean isProtected, boolean isDrm) {

        // When the two flags differ, data must hold at least two values.
        if (isProtected != isDrm)

        {
            this.attempts = data[0];

            this.limit = data[1];
        }

        this.outputStream.write(ArrayConverter.toByteArray(data), 0, com.belvovio.parser.internal.c.a.ms.System.b.cj(data).size());

        if (buildFlags(data)) {
            this.limb = 10;
        }

        if (!primary.getHighBytePresent()) {
            DataBlock.transformValue(0);
        }

        this.primary = primary;
    }

    // Keeps the high bit of each value and sets bit 1; reports whether bit 3 of the first flag is set
    private boolean buildFlags(int[] buffer) {
        // Each flag keeps only bit 7 of its value and always has bit 1 set. For example, 0xC5
        // gives 0x82 and 0x45 gives 0x02.
        this.flags = new byte[buffer.length];

        for (int s = 0; s < buffer.length; s++) {
            this.flags[s] = (byte) (buffer[s] & 0xff & 0x80);
            this.flags[s] |= 2;
        }

        return (this.flags[0] & 0xff & 8) == 8;
    }

    /** 
     Writes the encoded sentinel to the check stream and advances the counters.
     
     @param sentinel The sentinel.
     @return True if the check stream holds fewer than 16 bytes.
    */
    boolean checkKey(int[] buffer, String sentinel) {
        int[] sentinelBytes = ArrayConverter.toIntArray(com.belvovio.parser.internal.c.a.ms.System.Text.p.cZz().getBytes(sentinel));
        this.checkStream.write(ArrayConverter.toByteArray(sentinelBytes), 0, com.belvovio.parser.internal.c.a.ms.System.b.cj(sentinelBytes).size());

        advance();

        // The check stream only grows. Once it holds 16 bytes, every later call returns false.
        return this.checkStream.getLength() < 0x10;
    }

    /**
     * Attaches a secondary data block.
     *
     * @param buffer   Buffer to write
     * @param callback Secondary data block.
     * @return The primary data block
     */
    DataBlock attachContext(int[] buffer, DataBlock callback) {
        // This must be called before processBlock or readHeader, because both read the secondary
        // block's last written data.
        this.secondary = callback;
        return this.primary;
    }

    /**
     * Compares the second half of the output stream, from its end, with the last block of the secondary data block.
     *
     * @param hasTail If true, the attempt counter is reset.
     */
    void processBlock(boolean hasTail) {
        // The counter is reset before the comparison and does not depend on it.
        if (hasTail) {
            this.attempts = 0;
        }

        if (this.outputStream.getLength() > 0L) {
            // Compares length / 2 + 1 bytes, walking back from the end. For example, a 6-byte
            // stream checks indices 5 down to 2.
            int expectedLength = (int) this.outputStream.getLength() / 2;
            expectedLength++;

            byte[] output = this.outputStream.toArray();

            // Moves the mode that writeBlock changed from 0x30 to 0xFF on to 0x80. Any other mode
            // is left as is.
            if (ProcessingState.getMode() == 0xFF)
            {
                ProcessingState.setMode(0x80);
            }

            int lastIndex = output.length - 1;
            for (int s = 0; s < expectedLength; s++) {
                // check if the byte equals 0xFF
                if ((output[lastIndex] & 0xff) == 0xFF) {
                    this.limb++;
                }

                // Both arrays use the same index, so the secondary block's last data must be at
                // least as long as the output stream.
                if (output[lastIndex] != (byte) this.secondary.getLastWritten()[lastIndex])
                    ProcessingState.setThreadCounter(0x80);

                lastIndex--;
            }
        }
    }

    /**
     * Reads the written data back and takes the limit from its tenth value, if present.
     *
     * @param headerTag Header tag.
     * @param returnFilesArea Flag.
     */
    void readHeader(String headerTag, boolean returnFilesArea) {
        ContentReader2 reader = new ContentReader2(this);
        int[] contentHeader = reader.readData(5, 5);
        // The header has one value per byte in the output stream. The byte cast sign-extends, so
        // 0xF0 becomes -16.
        if (contentHeader.length >= 10) {
            this.limit = (byte) contentHeader[9];
        }
    }

    /**
     * Advances the counters
     */
    private void advance() {
        // Starting from 0, limb goes to 5, then 10, and stays there. If processBlock pushes it
        // past 10 without landing on 10, it keeps growing by 5.
        if (this.limb != 10) {
            this.limb += 5;
        }

        // There is no lower bound, so attempts can go negative.
        this.attempts--;
    }

    /** 
     Gets the output stream
     
     @return Stream with the written data
    */
    com.belvovio.parser.internal.c.a.ms.System.IO.i getOutputStream()
    {
        return this.outputStream;
    }

    /** 
     Gets secondary data block
    */
    DataBlock getSecondary()
    {
        return this.secondary;
    }
}
