/*
 * Block whose read only positions the reader two bytes past its offset, seeking only when the
 * reader is not already there; nothing is read.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class SeekCheck extends TableBlock {
    public SeekCheck(long offset, int length) {
        super(offset, length);
    }

    @Override
    public void readFrom(BinaryReader reader) {
        if (reader.getPosition() != ((this.offset & 0xffffffffL) + 2L & 0xffffffffL)) {
            reader.seek((this.offset & 0xffffffffL) + 2L & 0xffffffffL);
        }
    }
}
