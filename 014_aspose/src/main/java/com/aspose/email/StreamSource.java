/*
 * Gives random-access reads over a Stream by setting its position before each read. On release,
 * the stream is closed only when it was handed over as owned.
 */
package com.aspose.email;

class StreamSource extends RandomAccessSource {
    private final boolean ownsStream;
    private com.aspose.email.system.io.Stream s;

    public StreamSource(com.aspose.email.system.io.Stream stream, boolean ownsStream) {
        this.s = stream;
        this.ownsStream = ownsStream;
    }

    @Override
    protected void onReleased() {
        if (this.ownsStream) {
            this.s.close();
        }
        // After release the field is null, so a later readAt or getLength fails with
        // NullPointerException.
        this.s = null;
        super.onReleased();
    }

    @Override
    int readAt(long pos, byte[] buffer, int offset, int count) {
        // Seeking first makes each call independent of where the previous read left the stream,
        // which must therefore support setPosition.
        this.s.setPosition(pos);
        return this.s.read(buffer, offset, count);
    }

    @Override
    long getLength() {
        return this.s.getLength();
    }
}
