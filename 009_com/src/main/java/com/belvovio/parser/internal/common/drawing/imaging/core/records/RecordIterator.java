/*
 * Iterates a MetafileRecordReader's records and picks the source once, at construction. It uses
 * the reader's own list when a placeable header is set or no metafile was assembled, and otherwise
 * the assembled metafile's record iterator. Any failure passed to handleError is rethrown as a
 * FormatException, so no record is skipped.
 */
package com.belvovio.parser.internal.common.drawing.imaging.core.records;

import com.belvovio.parser.internal.common.drawing.imaging.core.errors.FormatException;
import com.belvovio.parser.internal.metafile.MetafileRecord;

import java.util.Iterator;

public class RecordIterator implements ErrorAwareIterator {
    private Iterator<MetafileRecord> iterator;

    public RecordIterator(MetafileRecordReader reader) {
        // A placeable header takes precedence even when a metafile has been assembled.
        if (reader.getPlaceableHeader() != null) {
            iterator = reader.records.iterator();
        } else if (reader.getMetafile() != null) {
            iterator = reader.getMetafile().getRecordIterator();
        } else {
            iterator = reader.records.iterator();
        }
    }

    @Override
    public void handleError(Exception exception) throws FormatException {
        throw new FormatException(exception);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public void remove() {
        // With the reader's list as source, this removes the record from the reader itself.
        iterator.remove();
    }

    @Override
    public MetafileRecord next() {
        return nextRecord();
    }

    public MetafileRecord nextRecord() {
        return iterator.next();
    }
}
