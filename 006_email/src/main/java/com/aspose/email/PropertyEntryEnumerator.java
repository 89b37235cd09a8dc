/*
 * Walks the schema entries of a PropertyStore, decoding each entry's value from one byte buffer
 * into a StoredProperty, and acts as both its own Iterable and its own iterator. hasNext does the
 * work: it reads the entry at index, stores the result in current and advances. next only returns
 * what the last hasNext produced, so calling next twice without hasNext repeats an item. reset
 * rewinds index for another pass.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class PropertyEntryEnumerator implements IGenericEnumerable, IGenericEnumerator
{
    private final PropertyStore store;
    private int index = 0;
    private StoredProperty current;
    private final long length;
    private final byte[] data;

    public final byte[] getData()
    {
        return data;
    }

    public final long getLength()
    {
        return length;
    }

    public final StoredProperty getCurrent()
    {
        return current;
    }

    public PropertyEntryEnumerator(byte[] propertyData, PropertyStore storeRef)
    {
        store = storeRef;
        data = propertyData;
        // The first four bytes of the buffer are read as an unsigned 32-bit length.
        length = BitConverter.toUInt32(data, 0);
    }

    @Override
    public final IGenericEnumerator iterator()
    {
        // Returns this, so every loop shares one index, and a second loop ends at once unless
        // reset is called first.
        return this;
    }

	@Override
	public final boolean hasNext()
    {
        if (index < store.getSchema().getEntries().length)
        {
            PropertyEntry entry = store.getSchema().getEntries()[index];
            byte[] propertyData = null;
            try
            {
                propertyData = store.readValue(entry, data);
            }
            catch (RuntimeException ex)
            {
                // A failed read still yields a property, with null data, so iteration continues
                // past bad entries.
                propertyData = null;
            }
            // Masking makes the id unsigned; for example, an id of -1 becomes 4294967295.
            current = new StoredProperty(entry.getId() & 0xFFFFFFFFL, propertyData, true);
            index++;
            return true;
        }
        else
        {
            return false;
        }
    }

    public final StoredProperty getEntry(long id)
    {
        // The lookup uses the stored length rather than the buffer; when no value is found the
        // result is null.
        byte[] propertyData = store.findValue(getLength(), id);
        if (propertyData != null)
        {
            return new StoredProperty(id, propertyData, true);
        }
        else
        {
            return null;
        }
    }

    @Override
    public final void reset()
    {
        index = 0;
    }

    @Override
    public final void dispose()
    {
    }

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() { return getCurrent(); }
}
