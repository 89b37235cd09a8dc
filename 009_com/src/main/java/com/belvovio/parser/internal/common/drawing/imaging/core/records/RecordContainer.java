/*
 * Keeps metafile records in insertion order in an ArrayList that subclasses share, and subclasses
 * may override addRecord to change how records are stored.
 */
package com.belvovio.parser.internal.common.drawing.imaging.core.records;

import com.belvovio.parser.internal.metafile.MetafileRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecordContainer {

    protected List<MetafileRecord> records = new ArrayList<MetafileRecord>();

    /**
     * Adds meta record to records list.
     */
    public void addRecord(MetafileRecord record) {
        this.records.add(record);
    }

    /**
     * Returns all meta records.
     */
    public Collection<MetafileRecord> getRecords() {
        // Returns the live list itself, so callers see later additions.
        return this.records;
    }
}
