/*
 * Keeps a per-stream map of earlier records so a matching record can be written from its cached
 * counterpart. Subclasses decide how a key comes from a stored entry and from raw data; add fills
 * the map, start empties it for each new stream, and tryWrite looks a record up and writes it.
 */
package com.belvovio.parser.internal.output;

import java.util.HashMap;

abstract class RecordCache extends RecordProcessor {
    protected final HashMap cache = new HashMap();

    protected abstract Object keyOfEntry(RecordEntry entry);

    protected abstract Object keyOfData(byte[] data);

    protected RecordCache(WriterContext context, WriterSettings settings) {
        super(context, settings);
    }

    @Override
    void start(RecordStream stream, int position) {
        super.start(stream, position);
        this.cache.clear();
    }

    protected void add(RecordEntry entry) {
        this.cache.put(keyOfEntry(entry), entry);
    }

    protected boolean tryWrite(int i, RecordEntry entry) {
        Object key = keyOfData(entry.data);
        Object cached = this.cache.get(key);
        if (cached == null) {
            return false;
        }
        CachedRecord record = (CachedRecord) cached;
        CipherStep step = record.getStep();
        // A hit spanning exactly the cached step's positions is dropped from the map, so later
        // lookups of that key miss.
        if (entry.startPosition == step.startPosition && entry.endPosition == step.endPosition) {
            this.cache.remove(key);
        }
        if (record.isMarked()) {
            entry.setMarked(true);
        }
        // When disabled, a hit still returns false, though the marked flag has already been
        // copied.
        if (this.enabled) {
            write(i, record, entry);
            return true;
        }
        return false;
    }
}
