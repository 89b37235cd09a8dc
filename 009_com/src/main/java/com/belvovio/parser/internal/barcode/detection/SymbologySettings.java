/*
 * Base for per-symbology settings. It holds the pattern table and the start and stop code maps,
 * all null until a subclass constructor fills them, plus default ratios, minimum length, bar
 * offset and inversion that subclasses may override.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.components.imaging.barcode.internal.collections.KeyValueMap;

abstract class SymbologySettings extends ByteSequenceOps {
    public PatternSet patternTable = null;
    public KeyValueMap<Integer, Integer> startCodes;
    public KeyValueMap<Integer, Integer> stopCodes;

    //region Basic settings

    public float getNarrowRatio() {
        return 0.7f;
    }

    public float getWideRatio() {
        return 0.7f;
    }

    public float getQuietZoneRatio() {
        return 0.7f;
    }

    public float getMaxRatio() {
        return 4;
    }

    public int getMinLength() {
        // Code128Settings raises this minimum from six to eight.
        return 6;
    }

    public float getBarOffset() {
        return 0;
    }

    public boolean isInverted() {
        return false;
    }

    //endregion
}
