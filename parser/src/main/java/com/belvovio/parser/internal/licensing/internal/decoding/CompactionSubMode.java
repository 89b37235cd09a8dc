/*
 * Four compaction sub-modes; cloneValues returns a separate copy of the values array.
 */
package com.belvovio.parser.internal.licensing.internal.decoding;

public enum CompactionSubMode {
    Alpha,
    Lower,
    Mixed,
    Punct,
    ;

    public static CompactionSubMode[] cloneValues() {
        return values().clone();
    }
}
