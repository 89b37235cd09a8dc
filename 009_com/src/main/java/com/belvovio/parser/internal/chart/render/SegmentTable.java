/*
 * Keeps numbered RecordFactory slots and turns them into a SegmentList. Callers fill slots by id
 * with listeners or field entries, then call build. build creates one ShapeSegment per slot, and
 * every slot shares one PageCache.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

class SegmentTable {
    private final Dictionary<Integer, RecordFactory> slots;
    private final PageCache store = new PageCache();
    private final SegmentOptions options;

    /**
     * Creates count empty slots keyed 1 to count. With count 0 the table starts empty.
     */
    public SegmentTable(SegmentOptions options,int count) {
        this.options = options;
        this.slots = new Dictionary<>(count);

        // slot keys are 1-based
        for(int i = 1; i <= count; ++i) {
            this.slots.addItem(i,new RecordFactory());
        }

    }

    public final PageCache getStore() {
        return this.store;
    }

    public final void setSegments(int id,GenericList<Listener> listeners) {
        this.slots.get_Item(id).addListener(listeners);
    }

    public final void setSegment(int id,byte field,RecordEntry entry) {
        this.slots.get_Item(id).setItem(field,entry);
    }

    /**
     * In compact mode exactly two segments are built, whatever the slot count. Otherwise one is
     * built per slot. Missing slots are created on demand, so compact mode over a one-slot table
     * adds slot 2. Each stream gets its 0-based position, the shared store and the same seed.
     */
    public final SegmentList build(int seed) {
        int count = this.options.isCompact() ? 2 : this.slots.size();
        ShapeSegment[] runs = new ShapeSegment[count];

        for(int index = 0; index < count; ++index) {
            if (!this.slots.containsKey(index + 1)) {
                this.slots.set_Item(index + 1,new RecordFactory());
            }

            runs[index] = this.slots.get_Item(index + 1).createStream(index,this.getStore(),seed);
        }

        return new SegmentList(runs);
    }
}
