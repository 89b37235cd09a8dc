/*
 * A parameterless record with type code 0 that holds no state and draws nothing of its own.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.records.ParameterlessRecord;

public final class EmptyRecord extends ParameterlessRecord {
    public EmptyRecord() {
    }

    @Override
    public int getType() {
        return 0;
    }
}
