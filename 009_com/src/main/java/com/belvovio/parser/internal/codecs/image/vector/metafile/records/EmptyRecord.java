package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

/**
 * Reads a word but never applies it. Render comes from the base.
 */
public final class EmptyRecord extends WordRecord {
    @Override
    public int getType() {
        return 0x107;
    }
}
