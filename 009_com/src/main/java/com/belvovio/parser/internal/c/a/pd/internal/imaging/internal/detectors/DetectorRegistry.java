/*
 * Picks the first detection strategy that can read TIFF tags at a given offset. A static list of
 * detectors is filled once, when the class loads. detect walks that list in order, passes the same
 * output list to every detector, and returns the tags of the first one that reports success.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.detectors;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.tags.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

import java.util.Iterator;

/**
 * Registry that tries all known detection strategies in priority order.
 */
public final class DetectorRegistry {
    private static final EntryList<Detector> detectors = new EntryList<>();

    static {
        // Registration order is the trial order, and RawDetector, which checks no signature, is
        // added last.
        detectors.addItem(new GeneraleDetector());
        detectors.addItem(new SignatureDetector());
        detectors.addItem(new PrefixDetector());
        detectors.addItem(new FixedDetector());
        detectors.addItem(new OffsetDetector());
        detectors.addItem(new MultiPrefixDetector());
        detectors.addItem(new RawDetector());
    }

    /**
     * Tries all registered detectors and returns the first successful result, or {@code null} if none succeeds.
     */
    public static IfdEntry[] detect(ByteRangeReader reader, long offset) {
        EntryList<IfdEntry> tags = new EntryList<IfdEntry>();
        Iterator iterator = detectors.entryIterator();
        while (iterator.hasNext()) {
            Detector detector = (Detector) iterator.next();
            if (detector.detect(reader, offset, tags)) {
                return tags.toArray(new IfdEntry[0]);
            }
        }
        // Null rather than an empty array means no detector succeeded, so callers must check for
        // it.
        return null;
    }
}
