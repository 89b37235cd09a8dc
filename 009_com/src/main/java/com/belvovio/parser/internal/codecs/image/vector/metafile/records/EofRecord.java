package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.codecs.image.vector.metafile.base.ParameterlessRecord;

/**
 * Carries no parameters and adds no render step. Only its type identifies it.
 */
public final class EofRecord extends ParameterlessRecord {
    @Override
    public int getType() {
        return 0x35;
    }
}
