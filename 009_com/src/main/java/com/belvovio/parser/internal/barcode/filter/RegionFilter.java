/*
 * Base for filters that turn SourceData into a TextBuilder. Subclasses implement applyTo, and
 * process returns the result field once applyTo finishes. ResultCache keeps RegionData per integer
 * key and holds the first entry stored for each key.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.engine.barcode.internal.generic.KeyedTable;
import com.belvovio.parser.internal.core.engine.barcode.internal.input.SourceData;
import com.belvovio.parser.internal.core.engine.barcode.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.core.engine.barcode.internal.regions.RegionData;

public abstract class RegionFilter {
    private int regionValue;
    protected TextBuilder result;
    protected ResultCache cache;

    protected int getRegionValue() {
        return this.regionValue;
    }

    protected void setRegionValue(int n) {
        this.regionValue = n;
    }

    protected abstract void applyTo(SourceData data, int length);

    /**
     * Any RuntimeException from applyTo makes process return null. Otherwise it returns result as
     * applyTo left it, which is null if no value was ever assigned.
     */
    public TextBuilder process(SourceData data) {
        try {
            this.applyTo(data, (int) data.getLength());
        } catch (RuntimeException runtimeException) {
            return null;
        }
        return this.result;
    }

    public static class ResultCache {
        private final KeyedTable<Integer, RegionData> entries = new KeyedTable<Integer, RegionData>();

        /**
         * The first write wins: a second store under the same key is ignored, so store(3, a)
         * followed by store(3, b) leaves a.
         */
        public void store(Integer n, RegionData entity) {
            if (!this.entries.containsKey(n)) {
                this.entries.add(n, entity);
            }
        }

        /**
         * Returns null for a key that was never stored.
         */
        public RegionData lookup(Integer n) {
            if (this.entries.containsKey(n)) {
                return this.entries.get(n);
            }
            return null;
        }
    }
}
