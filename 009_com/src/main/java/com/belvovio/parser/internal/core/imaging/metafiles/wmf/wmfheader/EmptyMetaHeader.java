/*
 * MetaRecord that reports a size of 0, so it takes up no bytes in a layout.
 */
package com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader;

import com.belvovio.parser.internal.core.imaging.metafiles.wmf.records.MetaRecord;

public final class EmptyMetaHeader extends MetaRecord {
    @Override
    public int size() {
        return 0;
    }
}
