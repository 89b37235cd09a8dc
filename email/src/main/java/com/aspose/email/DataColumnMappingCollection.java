/*
 * Collects column mappings in a concurrent FIFO queue that keeps insertion order for iteration.
 * Mappings can only be appended, and there is no lookup by name, so reading them back means
 * iterating.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DataColumnMappingCollection implements ICollection<DataColumnMapping>
{

    /**
     * ConcurrentLinkedQueue iterators are weakly consistent: they do not throw when mappings are
     * added during iteration, and they may or may not show those additions.
     */
    private final ConcurrentLinkedQueue<DataColumnMapping> mappings = new ConcurrentLinkedQueue<>();

    class MappingIterator implements IEnumerator
    {
        private Iterator<DataColumnMapping> items = mappings.iterator();

        @Override
        public void remove()
        {
            // Removes the last returned mapping from the underlying queue itself.
            items.remove();
        }

        @Override
        public boolean hasNext()
        {
            return items.hasNext();
        }

        public DataColumnMapping nextMapping()
        {
            return items.next();
        }

        @Override
        public void reset()
        {
            // Restarts from the current head of the queue.
            items = mappings.iterator();
        }

        @Override
        public Object next()
        {
            return nextMapping();
        }
    }

    @Override
    public IEnumerator<DataColumnMapping> iterator()
    {
        return new MappingIterator();
    }

    @Override
    public void copyTo(Array arg0, int arg1)
    {
    }

    @Override
    public Object getSyncRoot()
    {
        return null;
    }

    @Override
    public boolean isSynchronized()
    {
        return false;
    }

    @Override
    public int size()
    {
        // ConcurrentLinkedQueue.size traverses the whole queue, so its cost grows with the number
        // of mappings.
        return mappings.size();
    }

    public void addItem(DataColumnMapping dataColumnMapping)
    {
        // ConcurrentLinkedQueue rejects null with a NullPointerException.
        mappings.add(dataColumnMapping);
    }
}
