package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.detectors;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.tags.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

/**
 * Typed detector strategy.
 */
public interface Detector {
    /**
     * Attempts to read TIFF tags starting at {@code offset}. Returns {@code true} if the tags were read.
     */
    boolean detect(ByteRangeReader reader, long offset, EntryList<IfdEntry> tags);
}
