package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

/**
* Represent data structure, which can be enumerated
*/
class RecordIterator implements IGenericEnumerable, IGenericEnumerator {

    /** The reader. */
    private final RecordReader reader;
    
    /** The data. */
    private final byte[] data;
    
    /** The index. */
    private final long index;
    
    /** The current. */
    private MapiRawProperty current;

    /** The position. */
    private int position = 0;

    /**
     * Initializes a new instance of the class.
     * 
     * @param data
     *            the data.
     * @param reader
     *            the reader.
     */
    public RecordIterator(byte[] data, RecordReader reader) {
        this.reader = reader;
        this.data = data;
        this.index = BitConverter.toUInt32(this.data, 0);
    }

    /**
     * Gets the data.
     * 
     * @return the data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Gets the index.
     * 
     * @return the index.
     */
    public long getIndex() {
        return index;
    }

    /**
     * Gets the current.
     * 
     * @return the current.
     */
    public MapiRawProperty getCurrent() {
        return current;
    }

    /**
     * Gets the iterator.
     * 
     * @return the enumerator.
     */
    @Override
    public IGenericEnumerator iterator() {
        return this;
    }

    /**
     * Reads the next property into the current value.
     * 
     * @return true, if a property was read.
     */
    @Override
    public boolean hasNext() {
        if (position < reader.getSchema().getEntries().length) {
            PropertyEntry descriptor = reader.getSchema().getEntries()[position];

            byte[] value = null;
            try {
                value = reader.readValue(descriptor, this.data);
            } catch (RuntimeException x) {
                value = null;
            }

            this.current = new MapiRawProperty(descriptor.getId() & 0xffffffffL /* UInt32 */, value, true);
            position++;

            return true;
        }

        return false;
    }

    /**
     * Retrieves Mapi record.
     * 
     * @param id
     *            the id.
     * @return the record.
     */
    public MapiRawProperty getRecord(long id) {
        byte[] data = reader.readRecord(this.getIndex(), id);
        if (data != null) {
            return new MapiRawProperty(id, data, true);
        }

        return null;
    }

    /**
     * Resets this instance.
     */
    @Override
    public void reset() {
        position = 0;
    }
    
    @Override
    public void dispose() {
         
    }
    
    /**
     * Removes this instance.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Gets the next instance.
     * 
     * @return the next instance.
     */
    @Override
    public Object next() {
        return this.getCurrent();
    }
}
